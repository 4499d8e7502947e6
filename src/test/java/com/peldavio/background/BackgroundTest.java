package com.peldavio.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.peldavio.swifts.Config;
import com.peldavio.swifts.GameView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

	/**
	 * On a 540-pixel-wide screen (17 cells) a lake or ploughed block is wider than the screen
	 * from its second column on; every row still fills the screen, whatever the blocks drawn.
	 */
	@Test
	@org.robolectric.annotation.Config(qualifiers = "w540dp-h960dp-mdpi")
	public void blocksWiderThanTheScreenFillEveryRow() {
		Context context = RuntimeEnvironment.getApplication();
		GameView gameView = new GameView(context, null);
		Config config = new Config(context);
		assertEquals(17, config.WidthCelda);
		for (int i = 0; i < 40; i++) {
			Background background = new Background(gameView, config);
			assertTrue(background.tamano() >= background.minCelda);
			background.PosicionNuevoArbol(0);
		}
	}

	@Test
	public void plantationsAreListedBottomRowFirstWithOneCrop() {
		Context context = RuntimeEnvironment.getApplication();
		Config config = new Config(context);
		List<Integer> cultivos = Arrays.asList(Config.HIERBAALTA, Config.PLANTA, Config.TRIGO,
				Config.TRIGOJOVEN);
		for (int i = 0; i < 20; i++) {
			ArrayList<ArrayList<Celda>> lista = new TerrenoPlantacion(null, config).Lista();
			// The top row starts with the field's top left corner, tile 6.
			int cultivo = lista.get(lista.size() - 1).get(0).getTipo();
			assertTrue(cultivos.contains(cultivo));
			for (ArrayList<Celda> fila : lista)
				for (Celda celda : fila)
					assertTrue(celda.getTipo() == 0 || celda.getTipo() == cultivo);
		}
	}
}
