/*
 * Draws a single cell-sized image, the top-left cell of a drawable resource, at a movable
 * position. The constructor and Reubicar set the position x, y together with the opposite corner
 * xX, yY. onDraw stretches the density-scaled cell over that square. CambiaBloqueo only records
 * two x values for other code to read, and resizeImage is a static bitmap stretcher.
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

public class Troncos {

	private int tamanoCelda;
	private float density;

	public int x;
	public int y;
	public int altura;

	public int bloqueox1;
	public int bloqueox2;

	public int xX;
	public int yY;

	private Bitmap bmp;

	public Troncos(GameView gameView,Config config, int x, int y) {

		bmp = BitmapFactory.decodeResource(gameView.getResources(),
				R.drawable.troncos);

		tamanoCelda = config.tamanoCelda;
		density = config.DENSITY;

		this.x = x;
		this.y = y;

		this.xX = tamanoCelda + x;
		this.yY = tamanoCelda + y;

		// altura is a full cell, which is 32 with the default cell size.
		altura = tamanoCelda;
	}

	public void Reubicar(int x, int y) {
		this.x = x;
		this.y = y;

		this.xX = tamanoCelda + x;
		this.yY = tamanoCelda + y;

	}

	public void onDraw(Canvas canvas) {

		// Only the first cell of the sheet is read. Multiplying by density turns cell units into
		// bitmap pixels, so at density 1.5 a 32 cell reads 0..48.
		Rect src = new Rect((int) (0 * density),
				(int) (0 * density), (int) (tamanoCelda * density),
				(int) (tamanoCelda * density));
		Rect dst = new Rect(x, y, this.xX, this.yY);

		canvas.drawBitmap(bmp, src, dst, null);
	}

	/**
	 * Stretches the whole bitmap to w by h through a scale matrix with filtering. For example,
	 * 100x50 resized to 50x50 gives factors 0.5 and 1.
	 */
	public static Bitmap resizeImage(Bitmap bmp, int w, int h) {

		Bitmap BitmapOrg = bmp;

		int width = BitmapOrg.getWidth();
		int height = BitmapOrg.getHeight();
		int newWidth = w;
		int newHeight = h;

		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;

		Matrix matrix = new Matrix();

		matrix.postScale(scaleWidth, scaleHeight);

		Bitmap resizedBitmap = Bitmap.createBitmap(BitmapOrg, 0, 0, width,
				height, matrix, true);

		return resizedBitmap;
	}
	
	/**
	 * The two bounds are stored as given, with no check that x1 is below x2.
	 */
	public void CambiaBloqueo(int x1,int x2){
		this.bloqueox1=x1;
		this.bloqueox2=x2;
	}

	public Bitmap getBitmap() {
		return (bmp);
	}

}
