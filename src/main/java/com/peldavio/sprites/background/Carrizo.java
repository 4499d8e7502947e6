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
 * Implementa el carrizo; en el constructor deja el sprite listo, 
 * en onDraw se muestra en pantalla y en reubicar se muestra en otro lugar.
 */
public class Carrizo {
	
	/**
	 * Each instance decodes the resource again, so every tile holds its own Bitmap.
	 */
	private Bitmap bmp; // imagen de carrizo
	public int x, y; // ubicación real del sprite
	/**
	 * These are stored, not computed, so they must follow every change of x or y; assigning the
	 * public x or y directly leaves them stale.
	 */
	public int xX, yY; // esquina inferior derecha del sprite
	public int altura; // altura del objeto, en este caso el tamaño de una celda
	public int posSprite; // posición del sprite en la imagen bmp
	public int bloqueox1, bloqueox2;
	private int tamanoCelda; // tamaño del sprite
	private float density; //densidad de la imagen

	
	/**
	 * Constructor de Carrizo
	 * @param view vista asociado
	 * @param config configuración con el tamaño de celda y la densidad
	 * @param Nsprite número del sprite que debe ubicarse
	 * @param x ubicación en x
	 * @param y ubicación en y
	 */
	public Carrizo(GameView view, Config config, int Nsprite, int x, int y) {
		bmp = BitmapFactory.decodeResource(view.getResources(),
				R.drawable.carrizo);
		tamanoCelda = config.tamanoCelda;
		density = config.DENSITY;
		
		posSprite = Nsprite;
		this.x = x;
		this.y = y;
		
		xX = tamanoCelda+x;
		yY = tamanoCelda+y;

		// The reed is one full cell high, unlike the flat tiles, which have altura 0.
		altura = tamanoCelda;
	}	
	
	/**
	 * Ubica nuevamente al sprite en x, y
	 * @param x
	 * @param y
	 */
	public void Reubicar(int x, int y) {
		this.x = x;
		this.y = y;
		// Keeps the corner one cell beyond the new x and y.
		xX = tamanoCelda+x;
		yY = tamanoCelda+y;
	}

	public void onDraw(Canvas canvas) {
		int xl, xr, yl, yb;
		// The sheet is three cells wide: posSprite % 3 is the column and posSprite / 3 the row.
		// With posSprite 2 and tamanoCelda 32 the cell spans 64 to 96 in x and 0 to 32 in y.
		xl = posSprite % 3 * tamanoCelda;
		xr = (posSprite % 3 * tamanoCelda + tamanoCelda);
		yl = posSprite / 3 * tamanoCelda;
		yb = (posSprite / 3 * tamanoCelda + tamanoCelda);				
		
		// Only the source is scaled by density and truncated; the destination is tamanoCelda on
		// screen.
		Rect src = new Rect((int) (xl * density), (int) (yl * density),
				(int) (xr * density), (int) (yb * density));
		Rect dst = new Rect(x, y, xX, yY);
		
		//ubica el sprite de pixel xl, yl a pixel xr, yb, dentro del
		//recuadro que comienza en x, y y termina en xX y yY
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
}
