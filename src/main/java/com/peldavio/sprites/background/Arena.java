package com.peldavio.sprites.background;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;

import com.peldavio.swifts.Config;
import com.peldavio.swifts.GameView;
import com.peldavio.swifts.R;

/**
 * The lint suppression covers the Rect objects created on every onDraw call.
 */
@SuppressLint("DrawAllocation") public class Arena {
	
	private Bitmap bmp; // imagen de arena
	public int x, y; // ubicación real del sprite
	public int altura; // altura del objeto, en este caso 0
	public int posSprite; // posición del sprite en la imagen bmp
	public int bloqueox1, bloqueox2;
	private int tamanoCelda; // tamaño del sprite
	private float density; //densidad de la imagen
	
	/**
	 * Constructor de Arena
	 * @param view vista asociado
	 * @param config configuración con el tamaño de celda y la densidad
	 * @param Nsprite número del sprite que debe ubicarse
	 * @param x ubicación en x
	 * @param y ubicación en y
	 */
	public Arena(GameView view, Config config, int Nsprite, int x, int y) {
		// Each instance decodes the resource again, so every tile holds its own Bitmap.
		bmp = BitmapFactory.decodeResource(view.getResources(),
				R.drawable.arena);
		posSprite = Nsprite;
		tamanoCelda = config.tamanoCelda;
		density = config.DENSITY;
		
		this.x = x;
		this.y = y;

		altura = 0;
	}	
	
	/**
	 * Ubica nuevamente al sprite en x, y
	 * @param x
	 * @param y
	 */
	public void Reubicar(int x, int y) {
		this.x = x;
		this.y = y; 
	}

	/**
	 * The edges are computed per call, so x and y can be changed directly without leaving them
	 * stale.
	 */
	public int yY() {
		return y + tamanoCelda;
	}

	public int xX() {
		return x + tamanoCelda;
	}

	@SuppressLint("DrawAllocation")
	public void onDraw(Canvas canvas) {
		int xl, xr, yl, yb;
		// The image is a sheet three cells wide: posSprite % 3 is the column and posSprite / 3 the
		// row. With posSprite 4 and tamanoCelda 32 the cell spans 32 to 64 on both axes.
		xl = posSprite % 3 * tamanoCelda;
		xr = (posSprite % 3 * tamanoCelda + tamanoCelda);
		yl = posSprite / 3 * tamanoCelda;
		yb = (posSprite / 3 * tamanoCelda + tamanoCelda);				
		
		// Source coordinates are multiplied by density and truncated, while the destination stays
		// tamanoCelda wide; with density 1.33, 64 becomes 85.
		Rect src = new Rect((int) (xl * density), (int) (yl * density),
				(int) (xr * density), (int) (yb * density));
		Rect dst = new Rect(x, y, xX(), yY());
		
		//ubica el sprite de pixel xl, yl a pixel xr, yb, dentro del
		//recuadro que comienza en x, y y termina en xX() y yY()
		canvas.drawBitmap(bmp, src, dst, null);	
	}

	/**
	 * Returns a filtered bitmap scaled by w / width and h / height.
	 */
	public static Bitmap resizeImage(Bitmap bmp, int w, int h) {
		Bitmap BitmapOrg = bmp;

		int width = BitmapOrg.getWidth();
		int height = BitmapOrg.getHeight();
		int newWidth = w;
		int newHeight = h;

		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		// create a matrix for the manipulation
		Matrix matrix = new Matrix();
		// resize the bit map
		matrix.postScale(scaleWidth, scaleHeight);

		Bitmap resizedBitmap = Bitmap.createBitmap(BitmapOrg, 0, 0, width,
				height, matrix, true);
		return resizedBitmap;
	}

	public Bitmap getBitmap() {
		return bmp;
	}

}
