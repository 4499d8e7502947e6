/*
 * Holds screen and grid measurements, plus a few mutable settings, shared by the view and the
 * sprites. The Context constructor reads width, height and density from the display metrics. It
 * then derives the grid size in cells and sets the speed and music flag. The GameView constructor
 * reads only width and height. Both constructors finish by scaling TAMANO_NUMEROS from the screen
 * width.
 */
package com.peldavio.swifts;

import android.content.Context;

public class Config {

	/**
	 * Integer codes for tile kinds, numbered 0 to 11.
	 */
	public static final int SUELO = 0;
	public static final int AGUA = 1;
	public static final int ARENA = 2;
	public static final int ARENAAGUA = 3;
	public static final int HIERBAALTA = 4;
	public static final int PLANTA = 5;
	public static final int SUELOARADO = 6;
	public static final int TRIGO = 7;
	public static final int TRIGOJOVEN = 8;
	public static final int TRONCOS = 9;
	public static final int SACO = 10;
	public static final int ARBOL = 11;

	public static final int alturaInicial=150;

	public float TAMANO_NUMEROS = 1f;

	public float DWIDTH;
	public float DHEIGHT;
	public int tamanoCelda=32;

	public int WidthCelda;
	public int HeightCelda;

	public float DENSITY;
	public float VELOCIDAD;

	/**
	 * The scroll offset in pixels. GameView subtracts one tamanoCelda from it for each whole cell
	 * scrolled past.
	 */
	public float coordenada=0;
	
	public float movxInicial;
	public float movyInicial;
	public float movyzInicial;
	public float movzInicial;
	
	public float movxBird;
	public float movyBird;
	public float movyzBird;
	public float movzBird;
	
	public boolean musica;

	public Config(GameView gameView, int nivel) {

		TAMANO_NUMEROS = 1f;

		 DWIDTH = gameView.getResources().getDisplayMetrics().widthPixels;
		 DHEIGHT = gameView.getResources().getDisplayMetrics().heightPixels;

		CambioConfiguracion();

	}

	public Config(Context context) {

		TAMANO_NUMEROS = 1;
		musica=true;

		 DWIDTH =context.getResources().getDisplayMetrics().widthPixels;
		 DHEIGHT =context.getResources().getDisplayMetrics().heightPixels;
		 DENSITY =context.getResources().getDisplayMetrics().density;

		 // Cells across and down, rounded to the nearest whole cell. For example, a 1080-pixel
		 // width over 32-pixel cells is 33.75, which becomes 34.
		 WidthCelda=Math.round(DWIDTH/tamanoCelda);
		 HeightCelda=Math.round(DHEIGHT/tamanoCelda);

		VELOCIDAD = 5;

		CambioConfiguracion();

	}

	private void CambioConfiguracion() {

		// Scale relative to a 480-pixel-wide screen, so a 720-pixel width gives 1.5.
		TAMANO_NUMEROS = DWIDTH / 480f;

	}
	
	public void Musica(boolean music){
		this.musica=music;
	}

}
