package com.peldavio.sprites.secundarios;

import android.graphics.Bitmap;

import com.peldavio.swifts.Config;
import com.peldavio.swifts.GameView;

/**
 * Shown in the middle of the screen before a round starts.
 */
public class ReadySprite extends BotonSprite {
	public ReadySprite(GameView gameView, Bitmap bmp, Config config) {
		super(bmp, (int) ((config.DWIDTH - bmp.getWidth()) / 2),
				(int) ((config.DHEIGHT - bmp.getHeight()) / 2));
	}
}
