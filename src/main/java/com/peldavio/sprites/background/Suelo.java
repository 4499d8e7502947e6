package com.peldavio.sprites.background;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;

import com.peldavio.swifts.Config;
import com.peldavio.swifts.GameView;
import com.peldavio.swifts.R;

public class Suelo {

	private Bitmap bmp; // imagen de suelo no arado
	public int altura; // altura del objeto, en este caso 0
	private int tamanoCelda; // tamaño del sprite
	private Config config;
	private float density; //densidad de la imagen
	public int bloqueox1, bloqueox2;
	/**
	 * These are set only by Reubicar. Until it is called they are all 0, so onDraw draws into a
	 * zero-size rectangle.
	 */
	private int x, y, right, bottom;

	public Suelo(GameView view, Config config) {
		this.config = config;
		tamanoCelda = config.tamanoCelda;
		density = config.DENSITY;
		
		// Each instance decodes the resource again, so every tile holds its own Bitmap.
		bmp = BitmapFactory.decodeResource(view.getResources(),
			R.drawable.suelo);
		
		altura = 0;
	}	
	
	/**
	 * Ubica nuevamente al sprite en x, y
	 * @param x ubicación x del píxel donde empieza el sprite
	 * @param y ubicación y del píxel donde empieza el sprite
	 */
	public void Reubicar(int x, int y) {
		this.x = x;
		this.y = y; 
		right = tamanoCelda+x;
		bottom = tamanoCelda+y;
	}

	public Bitmap getBitmap() {
		return bmp;
	}

	public void onDraw(Canvas canvas) {
		// Always the top-left cell. With tamanoCelda 32 and density 1.5 the source is
		// (0,0)-(48,48), drawn as a 32 by 32 square.
		int xl = 0;
		int xr = tamanoCelda;
		int yl = 0;
		int yb = tamanoCelda;
		
		Rect src = new Rect((int) (xl * density), (int) (yl * density),
				(int) (xr * density), (int) (yb * density));
		Rect dst = new Rect(x, y, right, bottom);
		canvas.drawBitmap(bmp, src, dst, null);	
	}
	
	// dibuja el suelo estirado sobre toda la pantalla
	public void OnDrawCompleto(Canvas canvas) {
		// Takes a tamanoCelda square from the image, in bitmap pixels without the density factor,
		// and stretches it over the screen size from config, truncated to int.
		Rect src = new Rect(0, 0,
				tamanoCelda, tamanoCelda);
		Rect dst = new Rect(0, 0, (int) config.DWIDTH -1, (int) config.DHEIGHT -1);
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
