package com.peldavio.sprites.secundarios;

import android.graphics.Bitmap;

import com.peldavio.swifts.Config;
import com.peldavio.swifts.GameView;

/**
 * Background of the scores and settings screens: it fills the screen. Their layouts are made
 * for a 480-pixel-wide screen, so escala is the width over 480.
 */
public class PapiroSprite extends BotonSprite {
	public float escala;


	public PapiroSprite(GameView gameView, Bitmap bmp, Config config) {
		super(bmp, 0, 0, (int) config.DWIDTH, (int) config.DHEIGHT);
		escala = config.DWIDTH / 480f;
	}
}
