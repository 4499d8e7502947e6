package com.peldavio.swifts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.peldavio.sprites.secundarios.BotonSprite;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, as README runs it: the frame is written to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	@Test
	public void theMenuIsDrawnOverTheField() throws Exception {
		try (Partida partida = new Partida()) {
			GameView gameView = partida.gameView;
			assertTrue(gameView.menuState.getEstado());
			assertFalse(gameView.playState.getEstado());

			Bitmap imagen = partida.imagen();
			try (FileOutputStream png = new FileOutputStream(new File("target", "start.png"))) {
				imagen.compress(Bitmap.CompressFormat.PNG, 100, png);
			}

			// The Play button's dark green shows in the middle of its box, over the field.
			BotonSprite play = gameView.menuState.play;
			assertEquals(0xff1b5e20, imagen.getPixel(play.x + 6, (play.y + play.yY) / 2));
			assertEquals(0xff7da34a, imagen.getPixel(2, imagen.getHeight() - 2));
		}
	}
}
