package com.peldavio.swifts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private static final String[] FILAS = { "1234567890", "QWERTYUIOP", "ASDFGHJKL", "ZXCVBNM<" };

	/** Touches the key of the on-screen keyboard, laid out for 480 pixels and scaled. */
	private static void teclea(Partida partida, char tecla) {
		float escala = partida.gameView.widthPixels / 480f;
		for (int fila = 0; fila < FILAS.length; fila++) {
			int columna = FILAS[fila].indexOf(tecla);
			if (columna >= 0)
				partida.toca((40 + 44 * columna) * escala, (328 + 64 * fila) * escala);
		}
	}

	@Test
	public void theTypedNickIsStoredAndSentAndAnEmptyOneBecomesSwifts() throws Exception {
		try (Servidor servidor = new Servidor(); Partida partida = new Partida()) {
			GameView g = partida.gameView;
			SharedPreferences preferencias = PreferenceManager
					.getDefaultSharedPreferences(partida.activity);

			partida.toca(g.menuState.ajustes);
			for (int i = 0; i < "Swifts".length(); i++)
				teclea(partida, '<');
			for (char tecla : "ANAX<2".toCharArray())
				teclea(partida, tecla);
			// A touch on no key changes nothing.
			partida.toca(2, 2);
			assertEquals("ANA2", g.ajustesState.nick);
			assertTrue(partida.frame().contains("ANA2_"));

			partida.toca(g.ajustesState.Bt_atras);
			assertTrue(g.menuState.getEstado());
			assertEquals("ANA2", preferencias.getString("nick", null));
			partida.espera(() -> "ANA2".equals(servidor.server.nick("")), 5000);

			partida.toca(g.menuState.ajustes);
			for (int i = 0; i < 5; i++)
				teclea(partida, '<');
			partida.toca(g.ajustesState.Bt_atras);
			assertEquals("Swifts", preferencias.getString("nick", null));
			partida.espera(() -> "Swifts".equals(servidor.server.nick("")), 5000);
		}
	}
}
