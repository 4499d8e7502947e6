package com.peldavio.sprites.secundarios;

import android.graphics.Bitmap;

import com.peldavio.swifts.Config;
import com.peldavio.swifts.GameView;

/**
 * Menu button that leads to the Ready screen.
 */
public class PlaySprite extends BotonSprite {
	public PlaySprite(GameView gameView, Bitmap bmp, Config config) {
		super(bmp, config, 3 / 8f);
	}
}
