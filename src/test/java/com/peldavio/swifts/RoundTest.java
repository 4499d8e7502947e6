package com.peldavio.swifts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.PowerManager;
import android.preference.PreferenceManager;

import com.peldavio.sprites.Halcon;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RoundTest {

	/** How many sounds the round has played. */
	private static int sonidos(GameView g) {
		SoundPool pool = ReflectionHelpers.getField(
				ReflectionHelpers.getField(g.playState, "audio"), "soundPool");
		List<?> tocados = ReflectionHelpers.getField(shadowOf(pool), "playedSounds");
		return tocados.size();
	}

	private static void empiezaRonda(Partida partida) {
		GameView g = partida.gameView;
		partida.toca(g.menuState.play);
		partida.toca(g.widthPixels / 2f, g.heightPixels / 2f);
		// The first event calibrates the level; the second, a slight tremor, holds it.
		partida.inclina(0, 5, 5);
		partida.inclina(0.5f, 5, 5);
	}

	@Test
	public void theHawkEndsTheRoundAndABeatenHighScoreIsKeptSentAndRanked() throws Exception {
		try (Servidor servidor = new Servidor(); Partida partida = new Partida()) {
			GameView g = partida.gameView;
			empiezaRonda(partida);
			partida.frame();
			int puntos = g.playState.puntuacion.puntos();
			partida.frame();
			assertTrue(g.playState.puntuacion.puntos() > puntos);
			assertEquals(0, sonidos(g));
			// Steered 9 px aside for one frame: the hawk's 6 px steps end 3 px off the bird.
			partida.inclina(-2.25f, 5, 5);
			partida.frame();
			partida.inclina(0.5f, 5, 5);

			// After 10 s the hawk rises with its cry, homes on the bird and catches it.
			partida.espera(() -> sonidos(g) > 0, 15000);
			assertTrue(g.playState.halcon.isVisible());
			assertEquals(1, sonidos(g));
			assertFalse(partida.muestra("choque"));
			partida.espera(() -> g.playState.isColision(), 10000);
			assertTrue(g.gameOverState.getEstado());
			assertTrue(partida.muestra("choque"));
			partida.espera(() -> g.gameOverState.finGameOver, 10000);

			int score = g.playState.puntuacion.puntos();
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(partida.activity);
			// The upload thread keeps the score only once the server has answered.
			partida.espera(() -> pref.getInt("score0", 0) != 0, 5000);
			assertEquals(score, (int) servidor.server.score(""));
			assertEquals(score, pref.getInt("score0", 0));

			partida.toca(0, 0);
			assertTrue(g.menuState.getEstado());
			assertFalse(g.playState.getEstado());

			partida.toca(g.menuState.scores);
			assertTrue(partida.frame().contains("LOADING"));
			partida.espera(() -> partida.frame().contains("YOU"), 10000);
			List<String> tabla = partida.frame();
			assertTrue(tabla.containsAll(List.of("1", "YOU", "Swifts", Integer.toString(score), "Spain")));
		}
	}

	/** How far the hawk climbs the screen in one frame. */
	private static int paso(Partida partida, Halcon halcon) {
		int y = halcon.PicoY();
		partida.frame();
		return y - halcon.PicoY();
	}

	@Test
	public void theHawkDivesFasterAtAHighBirdThanAtALowOne() throws Exception {
		try (Partida partida = new Partida()) {
			GameView g = partida.gameView;
			Halcon halcon = g.playState.halcon;
			empiezaRonda(partida);
			partida.espera(() -> halcon.getEstado() == 3, 20000);
			assertEquals(6, paso(partida, halcon));
			// Diving at top speed the bird loses 10 a frame down to 80, easing back (speed 15)
			// lifts it to 85 and one more dive leaves it at 75: low for the hawk, yet above the
			// trees, which only a bird below 75 can hit.
			partida.inclina(0, -20, -20);
			for (int i = 0; i < 7; i++)
				paso(partida, halcon);
			partida.inclina(0, 10, 15);
			paso(partida, halcon);
			partida.inclina(0, -10, -10);
			assertEquals(3, paso(partida, halcon));
			assertEquals(75, g.playState.bird.Altura(), 0);
		}
	}

	@Test
	public void tiltingSteersTheBirdAndTopSpeedPlaysItsCall() {
		try (Partida partida = new Partida()) {
			GameView g = partida.gameView;
			empiezaRonda(partida);
			// Tilted forward: faster and lower.
			partida.inclina(0, 0, 5);
			for (int i = 0; i < 12; i++)
				partida.frame();
			int puntos = g.playState.puntuacion.puntos();
			partida.frame();
			assertEquals(30, g.playState.puntuacion.puntos() - puntos);
			assertTrue(g.playState.bird.Altura() < 150);
			assertEquals(1, sonidos(g));

			// Leaving mid-round lets the screen turn off again.
			PowerManager.WakeLock luz = g.wl;
			assertTrue(luz.isHeld());
			partida.close();
			assertFalse(luz.isHeld());
		}
	}

	@Test
	public void aTiltThroughLevelIsFelt() {
		try (Partida partida = new Partida()) {
			GameView g = partida.gameView;
			empiezaRonda(partida);
			partida.inclina(0.5f, -5, -5);
			partida.frame();
			assertTrue(g.playState.bird.Altura() < 150);
		}
	}

	@Test
	public void withMusicOffTopSpeedPlaysNothing() {
		try (Partida partida = new Partida()) {
			GameView g = partida.gameView;
			partida.toca(g.menuState.music);
			assertFalse(g.menuState.music.activo);
			empiezaRonda(partida);
			partida.inclina(0, 0, 5);
			for (int i = 0; i < 13; i++)
				partida.frame();
			assertEquals(0, sonidos(g));
		}
	}
}
