package com.peldavio.sprites.secundarios;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.peldavio.swifts.Config;

/**
 * A bitmap drawn into a fixed box, which a touch inside the box presses.
 */
public class BotonSprite {
	private Bitmap bmp;

	public int x;
	public int y;

	public int xX;
	public int yY;

	public BotonSprite(Bitmap bmp, int x, int y, int xX, int yY) {
		this.bmp = bmp;
		this.x = x;
		this.y = y;
		this.xX = xX;
		this.yY = yY;
	}

	/**
	 * At the bitmap's own size, its top left corner at (x, y).
	 */
	public BotonSprite(Bitmap bmp, int x, int y) {
		this(bmp, x, y, x + bmp.getWidth(), y + bmp.getHeight());
	}

	/**
	 * Centred across the screen, its top at the given fraction of the screen height.
	 */
	public BotonSprite(Bitmap bmp, Config config, float alto) {
		this(bmp, (int) ((config.DWIDTH - bmp.getWidth()) / 2), (int) (config.DHEIGHT * alto));
	}

	public void onDraw(Canvas canvas) {
		Rect src = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
		Rect dst = new Rect(this.x, this.y, this.xX, this.yY);
		canvas.drawBitmap(bmp, src, dst, null);
	}

	/**
	 * The comparisons are strict, so touches exactly on an edge do not count.
	 */
	public boolean isPulsado(float historicalX, float historicalY) {
		return historicalX > this.x && historicalX < this.xX && historicalY > this.y
				&& historicalY < this.yY;
	}
}
