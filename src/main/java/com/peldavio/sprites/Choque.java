package com.peldavio.sprites;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Crash mark, centred where the bird's beak hit, carried down with the scrolling ground.
 */
public class Choque {
	private Bitmap bmp;
	private int x, y;

	public Choque(Bitmap bmp, int x, int y) {
		this.bmp = bmp;
		ChoqueInicial(x, y);
	}

	public void ChoqueInicial(int x, int y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * The ground moves down by the speed on every frame.
	 */
	public void Update(int velocidad) {
		y += velocidad;
	}

	public void onDraw(Canvas canvas) {
		canvas.drawBitmap(bmp, x - bmp.getWidth() / 2, y - bmp.getHeight() / 2, null);
	}
}
