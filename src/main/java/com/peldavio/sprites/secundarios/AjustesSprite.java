package com.peldavio.sprites.secundarios;

import android.graphics.Bitmap;

import com.peldavio.swifts.Config;
import com.peldavio.swifts.GameView;

/**
 * Menu button that opens the settings screen.
 */
public class AjustesSprite extends BotonSprite {
	public AjustesSprite(GameView gameView, Bitmap bmp, Config config) {
		super(bmp, config, 3 / 4f);
	}
}
