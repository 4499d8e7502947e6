package com.peldavio.swifts;

import android.app.Activity;
import android.os.Bundle;

/**
 * Launcher: shows the game view and hands it the two banner spaces it shows and hides.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		GameView gameView = findViewById(R.id.gameView);
		gameView.vistas.add(findViewById(R.id.banner1));
		gameView.vistas.add(findViewById(R.id.banner2));
	}
}
