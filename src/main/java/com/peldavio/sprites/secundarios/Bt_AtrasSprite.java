/*
 * Puts the back button at its bitmap's own size, 10 pixels in from the right and bottom edges of
 * the screen.
 */
package com.peldavio.sprites.secundarios;

import android.graphics.Bitmap;

import com.peldavio.swifts.Config;
import com.peldavio.swifts.GameView;

/**
 * Back button, in the bottom right corner.
 */
public class Bt_AtrasSprite extends BotonSprite {
	public Bt_AtrasSprite(GameView gameView, Bitmap bmp, Config config) {
		super(bmp, (int) (config.DWIDTH - bmp.getWidth() - 10),
				(int) (config.DHEIGHT - bmp.getHeight() - 10));
	}
}
