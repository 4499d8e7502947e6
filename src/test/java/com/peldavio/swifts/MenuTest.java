/*
 * Drives the menu by touches on a full game from Partida and checks the state flags each button
 * sets. Scores and settings open their screens, and each back button returns to the menu. The
 * music button toggles, play leads to the ready screen, and a touch there starts play. Share
 * starts a chooser while the menu stays up.
 */
package com.peldavio.swifts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void eachMenuButtonLeadsWhereGameViewSendsIt() {
		try (Partida partida = new Partida()) {
			GameView g = partida.gameView;

			partida.toca(g.menuState.scores);
			assertTrue(g.scoresState.getEstado());
			assertFalse(g.menuState.getEstado());
			partida.toca(g.scoresState.Bt_atras);
			assertFalse(g.scoresState.getEstado());
			assertTrue(g.menuState.getEstado());

			partida.toca(g.menuState.ajustes);
			assertTrue(g.ajustesState.getEstado());
			partida.toca(g.ajustesState.Bt_atras);
			assertFalse(g.ajustesState.getEstado());
			assertTrue(g.menuState.getEstado());

			partida.toca(g.menuState.music);
			assertFalse(g.menuState.music.activo);
			// A second touch turns the music back on.
			partida.toca(g.menuState.music);
			assertTrue(g.menuState.music.activo);

			partida.toca(g.menuState.play);
			assertTrue(g.readyState.getEstado());
			assertFalse(g.menuState.getEstado());
			// The ready sprite is centred on the screen, so a touch at the centre lands on it.
			partida.toca(g.widthPixels / 2f, g.heightPixels / 2f);
			assertTrue(g.playState.getEstado());
			assertFalse(g.readyState.getEstado());
		}
	}

	@Test
	public void shareStartsTheChooserForTheRecommendation() {
		try (Partida partida = new Partida()) {
			partida.toca(partida.gameView.menuState.compartir);

			// Robolectric records the started chooser, and the send intent travels inside it as
			// its EXTRA_INTENT.
			Intent chooser = shadowOf(partida.activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			assertEquals(partida.activity.getString(R.string.tit_share),
					chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
			Intent envio = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, envio.getAction());
			assertTrue(envio.getStringExtra(Intent.EXTRA_TEXT).startsWith("Te recomiendo el juego"));
			// Sharing leaves the menu showing.
			assertTrue(partida.gameView.menuState.getEstado());
		}
	}
}
