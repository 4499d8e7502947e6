package com.peldavio.sprites.secundarios;

import android.graphics.Bitmap;

import com.peldavio.swifts.Config;
import com.peldavio.swifts.GameView;

/**
 * Menu button that opens the scores screen.
 */
public class ScoresSprite extends BotonSprite {
	public ScoresSprite(GameView gameView, Bitmap bmp, Config config) {
		super(bmp, config, 1 / 2f);
	}
}
