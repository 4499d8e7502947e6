package com.peldavio.sprites.secundarios;

import android.graphics.Bitmap;

import com.peldavio.swifts.Config;
import com.peldavio.swifts.GameView;

/**
 * The game's title, at the top of the menu.
 */
public class TituloSprite extends BotonSprite {
	public TituloSprite(GameView gameView, Bitmap bmp, Config config) {
		super(bmp, config, 1 / 6f);
	}
}
