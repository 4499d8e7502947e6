/*
 * Centres the share button across the screen, its top at five eighths of the screen height.
 */
package com.peldavio.sprites.secundarios;

import android.graphics.Bitmap;

import com.peldavio.swifts.Config;
import com.peldavio.swifts.GameView;

/**
 * Menu button that shares the game.
 */
public class CompartirSprite extends BotonSprite {
	public CompartirSprite(GameView gameView, Bitmap bmp, Config config) {
		super(bmp, config, 5 / 8f);
	}
}
