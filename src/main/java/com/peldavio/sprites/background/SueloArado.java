/*
 * Draws one plowed-ground tile, taken from a sheet by its index posSprite, into a screen square
 * one cell wide. altura stays 0, and the corners xX, yY are recomputed whenever the tile is placed
 * or moved by Reubicar.
 */
package com.peldavio.sprites.background;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;

import com.peldavio.swifts.Config;
import com.peldavio.swifts.GameView;
import com.peldavio.swifts.R;

public class SueloArado {
	
	private Bitmap bmp; // imagen de suelo arado
	public int x, y, xX, yY; // ubicación real del sprite
	public int posSprite; // posición del sprite en la imagen bmp
	public int altura; // altura del objeto en este caso 0
	public int bloqueox1, bloqueox2;
	private int tamanoCelda; // tamaño del sprite
	private float density; //densidad de la imagen
	
	
	public SueloArado(GameView view, Config config, int Nsprite, int x, int y) {
		bmp = BitmapFactory.decodeResource(view.getResources(),
				R.drawable.sueloarado);
		tamanoCelda = config.tamanoCelda;
		density = config.DENSITY;
		
		posSprite = Nsprite;
		this.x = x;
		this.y = y;
		
		xX = tamanoCelda+x;
		yY = tamanoCelda+y;

		altura = 0;
	}

	/**
	 * Keeps xX and yY tied to the new x and y, so the next onDraw targets the new cell.
	 */
	public void Reubicar(int x, int y) {
		this.x = x;
		this.y = y;
		xX = tamanoCelda+x;
		yY = tamanoCelda+y;
	}

	public void onDraw(Canvas canvas) {
		// The column is posSprite mod 3 and the row is posSprite divided by 3. Index 5 with a 32
		// cell gives xl=64, xb=96, yl=32 and yb=64.
		int xl = posSprite % 3 * tamanoCelda;
		int xb = (posSprite % 3 * tamanoCelda + tamanoCelda);
		int yl = posSprite / 3 * tamanoCelda;
		int yb = (posSprite / 3 * tamanoCelda + tamanoCelda);
		
		Rect src = new Rect((int) (xl * density), (int) (yl * density),
				(int) (xb * density), (int) (yb * density));
		Rect dst = new Rect(x, y, xX, yY);
				
		// A null paint draws with default settings. The source cell is stretched to fit dst when
		// their sizes differ, as happens with density above 1.
		canvas.drawBitmap(bmp, src, dst, null);
	}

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
