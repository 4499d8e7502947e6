package com.peldavio.sprites.background;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;

import com.peldavio.swifts.Config;
import com.peldavio.swifts.GameView;
import com.peldavio.swifts.R;

/**
 * Implementa el agua.
 */
public class Agua {
	
	/**
	 * Each instance decodes the resource again, so every water tile holds its own Bitmap.
	 */
	private Bitmap bmp; // imagen de agua
	public int x, y; // ubicación real del sprite
	public int altura; // altura del objeto, en este caso 0
	public int bloqueox1, bloqueox2;
	private int tamanoCelda; // tamaño del sprite
	private float density; //densidad de la imagen
	
	/**
	 * Constructor de Agua
	 * @param view vista asociado
	 * @param config configuración con el tamaño de celda y la densidad
	 * @param x ubicación en x
	 * @param y ubicación en y
	 */
	public Agua(GameView view, Config config, int x, int y) {
		tamanoCelda = config.tamanoCelda;
		density = config.DENSITY;
		
		bmp = BitmapFactory.decodeResource(view.getResources(),
			R.drawable.agua);
		
		this.x = x;
		this.y = y;

		altura = 0;
	}	
	
	public Bitmap getBitmap() {
		return bmp;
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
	 * The edges are computed on every call, so Reubicar only has to update x and y.
	 */
	public int yY() {
		return y + tamanoCelda;
	}

	public int xX() {
		return x + tamanoCelda;
	}

	public void onDraw(Canvas canvas) {
		// Always the top-left cell of the image. With tamanoCelda 32 and density 1.5 the source is
		// (0,0)-(48,48), drawn into a 32 by 32 square on screen.
		int xl = 0;
		int xr = tamanoCelda;
		int yl = 0;
		int yb = tamanoCelda;			
		
		// Rectanglo de origen 
		Rect src = new Rect((int) (xl * density), (int) (yl * density),
				(int) (xr * density), (int) (yb * density));
		
		// Rectangulo de Destino
		Rect dst = new Rect(x, y, xX(), yY());
				
		canvas.drawBitmap(bmp, src, dst, null);	
	}

	/**
	 * Returns a filtered copy scaled by w / width and h / height. A 96 by 64 image into 48 by 48
	 * gives factors 0.5 and 0.75. A zero width or height gives an infinite factor.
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

}
