/*
 * Draws one cell-sized tile cut from a sprite sheet decoded from a drawable resource, at a
 * position that callers can move. The sheet is read as a grid three cells wide, and posSprite
 * picks a cell row by row. onDraw scales that cell by the display density and draws it onto the
 * square from (x, y) to (xX, yY). The constructor and Reubicar keep xX and yY equal to x and y
 * plus the cell size. resizeImage is a static helper that stretches any bitmap to a given size.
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

public class TrigoJoven {

	private int tamanoCelda;
	private float density;
	private Bitmap bmp;

	public int x;
	public int y;
	public int altura;

	public int bloqueox1;
	public int bloqueox2;
	/**
	 * Index of the cell in the sheet: the column is posSprite % 3 and the row is posSprite / 3.
	 */
	public int posSprite;

	public int xX;
	public int yY;

	public TrigoJoven(GameView gameView, Config config,int Nsprite,int x, int y) {

		bmp = BitmapFactory.decodeResource(gameView.getResources(),
				R.drawable.trigojoven);

		tamanoCelda = config.tamanoCelda;
		density = config.DENSITY;

		posSprite=Nsprite;

		this.x = x;
		this.y = y;

		this.xX = tamanoCelda + x;
		this.yY = tamanoCelda + y;

		// altura is a third of the cell. Integer division drops the remainder, so the default 32
		// cell gives 10.
		altura = tamanoCelda / 3;

	}

	/**
	 * xX and yY must be recomputed along with x and y, or the drawn square would change size.
	 */
	public void Reubicar(int x, int y) {
		this.x = x;
		this.y = y;

		this.xX = tamanoCelda + x;
		this.yY = tamanoCelda + y;

	}

	public void onDraw(Canvas canvas) {

		// For posSprite 4 with a 32 cell, column 1 and row 1 give x 32..64 and y 32..64 in cell
		// units.
		int Nx1=(posSprite%3)*tamanoCelda;
		int Nx2=(posSprite%3)*tamanoCelda+tamanoCelda;

		int Ny1=(posSprite/3)*tamanoCelda;
		int Ny2=(posSprite/3)*tamanoCelda+tamanoCelda;

		// Cell units are multiplied by density to index the decoded bitmap, so at density 2 the
		// cell above reads 64..128.
		Rect src = new Rect((int) (Nx1 * density),
				(int) (Ny1 * density), (int) (Nx2 * density),
				(int) (Ny2 * density));
		Rect dst = new Rect(x, y, this.xX, this.yY);

		canvas.drawBitmap(bmp, src, dst, null);
	}

	/**
	 * Scales the whole bitmap by w/width and h/height with filtering. For example, a 64x32 bitmap
	 * resized to 128x128 is scaled by 2 and 4.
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

	public Bitmap getBitmap() {
		return bmp;
	}

}
