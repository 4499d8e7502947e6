package com.peldavio.swifts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.peldavio.conexion.Conexion;
import com.peldavio.paises.Banderas;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ScoresTest {

	private static final String URL = "http://scores.example/Puntuaciones/index.php";

	private static void toca(Partida partida, Banderas bandera) {
		int x = ReflectionHelpers.getField(bandera, "x");
		int xX = ReflectionHelpers.getField(bandera, "xX");
		int y = ReflectionHelpers.getField(bandera, "y");
		int yY = ReflectionHelpers.getField(bandera, "yY");
		partida.toca((x + xX) / 2f, (y + yY) / 2f);
	}

	@Test
	public void withNoNetworkTheScreenSaysTheConnectionFailed() {
		try (Partida partida = new Partida()) {
			ConnectivityManager red = (ConnectivityManager) partida.activity
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			shadowOf(red).setActiveNetworkInfo(null);
			partida.toca(partida.gameView.menuState.scores);
			List<String> textos = partida.frame();
			assertTrue(textos.contains("LOADING"));
			assertTrue(textos.contains("Conection failed"));
		}
	}

	@Test
	public void thePlayersRowOutsideTheTopComesLastAndTheFlagsSwitchTables() throws Exception {
		try (Servidor servidor = new Servidor(); Partida partida = new Partida()) {
			Conexion conexion = new Conexion(URL, partida.activity);
			for (int i = 0; i < 15; i++)
				conexion.GuardaScore("guardascore", "swifts", "p" + i, "N" + i, 0, 100 + i, 60);
			// N13 ties N14, and both rows are ranked 1.
			conexion.GuardaScore("guardascore", "swifts", "p13", "N13", 0, 114, 60);
			conexion.GuardaScore("guardascore", "swifts", "", "Swifts", 0, 5, 60);

			GameView g = partida.gameView;
			partida.toca(g.menuState.scores);
			partida.espera(() -> partida.frame().contains("YOU"), 10000);
			List<String> textos = partida.frame();
			// The best 14, then the player's own row at its real rank.
			assertTrue(textos.containsAll(List.of("N14", "N1", "16", "Swifts")));
			assertFalse(textos.contains("N0"));
			assertEquals(2, Collections.frequency(textos, "1"));
			assertTrue(textos.indexOf("N1") < textos.indexOf("YOU"));
			assertTrue(textos.indexOf("YOU") < textos.indexOf("Swifts"));

			Banderas mundo = ReflectionHelpers.getField(g.scoresState, "mundo");
			partida.espera(() -> {
				Banderas pais = ReflectionHelpers.getField(g.scoresState, "tupais");
				return mundo.isCargado() && pais != null && pais.isCargado();
			}, 10000);
			partida.frame();
			Banderas pais = ReflectionHelpers.getField(g.scoresState, "tupais");

			toca(partida, pais);
			assertTrue(pais.activo);
			assertFalse(mundo.activo);
			assertTrue(partida.frame().containsAll(List.of("YOU", "Swifts", "Spain")));

			toca(partida, mundo);
			assertTrue(mundo.activo);
			assertFalse(pais.activo);
			assertTrue(g.scoresState.getEstado());
		}
	}
}
