/*
 * Builds and draws a scrolling grid of terrain cells. The background field is a list of rows, and
 * row 0 is drawn at the bottom of the screen. The constructor loads one bitmap per terrain type
 * through Cargabmp. RellenaBackground then appends randomly chosen lake, ploughed or planted
 * blocks, each followed by blank SUELO rows, until there are at least minCelda rows. onDraw paints
 * the full ground layer, then repositions and draws every cell using the scroll offset it
 * receives. PosicionNuevoArbol searches the grid for open ground, and borraLinea and tamano let
 * callers remove rows and read the row count.
 */
package com.peldavio.background;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.peldavio.sprites.background.Agua;
import com.peldavio.sprites.background.Arena;
import com.peldavio.sprites.background.ArenaAgua;
import com.peldavio.sprites.background.HierbaAlta;
import com.peldavio.sprites.background.Planta;
import com.peldavio.sprites.background.Suelo;
import com.peldavio.sprites.background.SueloArado;
import com.peldavio.sprites.background.Trigo;
import com.peldavio.sprites.background.TrigoJoven;
import com.peldavio.sprites.background.Troncos;
import com.peldavio.swifts.Config;
import com.peldavio.swifts.GameView;

import java.util.ArrayList;
import java.util.Random;

public class Background {
	/**
	 * Rows of cells. Index 0 is the bottom row on screen, and new rows are always appended at the
	 * end, which is drawn furthest up.
	 */
	private ArrayList<ArrayList<Celda>> background;
	public int minCelda;
	private int DHeight;
	private int tamanoCelda;
	private int WidthCelda;
	private int HeightCelda;
	/**
	 * onDraw indexes this list by a cell's tipo, so the order in which Cargabmp adds bitmaps
	 * decides which image each type gets.
	 */
	private ArrayList<Bitmap> bmps;
	private Config config;
	private GameView gameView;

	// Creamos todos los Sprites por seguridad de que esten cargado!

	private Suelo suelo;
	private Agua agua;
	private Arena arena;
	private ArenaAgua arenaagua;
	private HierbaAlta hierbaalta;
	private Planta planta;
	private Sacos saco;
	private SueloArado sueloarado;
	private Trigo trigo;
	private TrigoJoven trigojoven;
	private Troncos troncos;

	public Background(GameView gameView, Config config) {
		super();
		this.background = new ArrayList<ArrayList<Celda>>();
		this.bmps = new ArrayList<Bitmap>();
		this.config = config;
		this.gameView = gameView;
		this.tamanoCelda = config.tamanoCelda;
		this.WidthCelda = config.WidthCelda;
		this.HeightCelda = config.HeightCelda;
		// Lower bound on the row count for RellenaBackground, for example (int)(20 * 1.5) = 30
		// rows when HeightCelda is 20.
		this.minCelda = (int) (HeightCelda * 1.5);
		// Must be set before Cargabmp, because every sprite is built with DHeight.
		this.DHeight = (int) config.DHEIGHT;
		Cargabmp();
		RellenaBackground();

	}

	/** Rellena el fondo con bloques aleatorios hasta tener al menos minCelda filas.
	 */
	public void RellenaBackground() {
		Random ran = new Random();
		// Blocks are appended whole, so the final size can pass minCelda by up to one block plus
		// its blank rows. Calling this again after removals tops the grid back up at its upper
		// end.
		while (background.size() < minCelda) {
			// nextInt(1000) % 5 is spread evenly over 0..4 because 1000 is a multiple of 5. A 0
			// adds a lake and a 1 adds ploughed land, while 2, 3 and 4 all add a plantation, so
			// plantations come up three times in five.
			int elemento = ran.nextInt(1000) % 5;
			switch (elemento) {
			case 0:
				AnadirLago();
				break;

			case 1:
				AnadirTerrenoArado();
				break;

			case 2:
				AnadirTerrenoPlantacion();
				break;

			default:
				AnadirTerrenoPlantacion();
			}
		}
		
	}
	/**
	 * Returns candidate {column, row} pairs for a tree. A cell qualifies when it and the two cells
	 * to its left are SUELO in its own row and in the two rows below it (lower indices), a 3x3
	 * patch of open ground. Each qualifying cell is kept with a one-in-four chance, and
	 * neighbouring picks may overlap.
	 */
	public ArrayList<int[]> PosicionNuevoArbol(int tamanoBackground){
		ArrayList<int[]> vector = new ArrayList<int[]>();
		Random ran = new Random();
		
		int i;
		// Rows i-1 and i-2 are read, so a start of 0 is mapped to 2 and a nonzero start should be
		// at least 2. The scan stops two rows short of the top and checks columns 2 to
		// WidthCelda-3.
		if (tamanoBackground == 0) i= 2; else i= tamanoBackground;
		
		for (; i<background.size()-2; i++){
			for (int j=2; j<WidthCelda-2; j++){
				if (background.get(i).get(j).getTipo()==Config.SUELO){
					if (background.get(i).get(j-1).getTipo()==Config.SUELO
							&& background.get(i).get(j-2).getTipo()==Config.SUELO ){
						if (background.get(i-1).get(j).getTipo()==Config.SUELO
								&& background.get(i-1).get(j-1).getTipo()==Config.SUELO
								&& background.get(i-1).get(j-2).getTipo()==Config.SUELO ){
							if (background.get(i-2).get(j).getTipo()==Config.SUELO
									&& background.get(i-2).get(j-1).getTipo()==Config.SUELO
									&& background.get(i-2).get(j-2).getTipo()==Config.SUELO ){
								int poner = ran.nextInt(4);
								if (poner==0){
									int [] pos = { j,i }; //recordamos i=y j=x
									vector.add(pos);
									// Setting j past the loop limit ends this row, but only for
									// picks in the right third. With WidthCelda 12, 12/3*2 is 8,
									// so a pick at column 9 ends the row while a pick at column 5
									// lets the scan go on.
									if (j >WidthCelda/3*2 ) j=WidthCelda; //hacemos para solo poner uno por fila
								}
							}
						}
					}	
				}
			}
		}

	    return vector;		
	}
	/** dibuja
	 */
	@SuppressLint("WrongCall")
	public float onDraw(Canvas canvas, float coordenada) {
		// coordenada is the vertical scroll offset added to every cell's y, and it is returned
		// unchanged. Positions come from row indices on every call, so rows removed by borraLinea
		// move the rest down one cell height on the next frame.
		int tempoY;
		//aquí se pinta el suelo completo y sobre el se dibujan los demás
		suelo.OnDrawCompleto(canvas);
		for (int i=0;i<background.size(); i++){
			for (int j=0;j<background.get(i).size(); j++){
				// Rows are stacked upwards from the bottom edge. For example, DHeight 800 and
				// tamanoCelda 40 give y 759 for row 0 and 679 for row 2, before the scroll offset
				// is added.
				tempoY = DHeight - tamanoCelda - 1 - (tamanoCelda * i);
				int x=j*tamanoCelda;
				// Reubicar also sets the right and bottom edges to x+tamanoCelda and
				// y+tamanoCelda, which form the destination rectangle that Celda.onDraw draws
				// into.
				background.get(i).get(j).Reubicar(x, (int) (tempoY+coordenada) );//recoloca en coordenadas dinamicas
				background.get(i).get(j).onDraw(canvas, bmps.get(background.get(i).get(j).getTipo()));
			}
		}
		return coordenada;
	}

	/**
	 * Each sprite is built once here, and only its bitmap is kept. The add order runs suelo, agua,
	 * arena, arenaagua, hierbaalta, planta, sueloarado, trigo, trigojoven, troncos, so the tipo
	 * values used by cells must match these indices 0 to 9.
	 */
	private void Cargabmp() {
		suelo = new Suelo(gameView, config);
		agua = new Agua(gameView, config, DHeight, DHeight);
		arena = new Arena(gameView, config, DHeight, DHeight, DHeight);
		arenaagua = new ArenaAgua(gameView, config, DHeight, DHeight, DHeight);
		hierbaalta = new HierbaAlta(gameView, config, DHeight, DHeight, DHeight);
		planta = new Planta(gameView, config, DHeight, DHeight, DHeight);
		sueloarado = new SueloArado(gameView, config, DHeight, DHeight, DHeight);
		trigo = new Trigo(gameView, config, DHeight, DHeight, DHeight);
		trigojoven = new TrigoJoven(gameView, config, DHeight, DHeight, DHeight);
		troncos = new Troncos(gameView, config, DHeight, DHeight);

		bmps.add(suelo.getBitmap());
		bmps.add(agua.getBitmap());
		bmps.add(arena.getBitmap());
		bmps.add(arenaagua.getBitmap());
		bmps.add(hierbaalta.getBitmap());
		bmps.add(planta.getBitmap());
		bmps.add(sueloarado.getBitmap());
		bmps.add(trigo.getBitmap());
		bmps.add(trigojoven.getBitmap());
		bmps.add(troncos.getBitmap());
	}

	/**
	 * Appends the lake's rows to the grid, each one padded or cut to WidthCelda cells, then a run
	 * of blank rows.
	 */
	private void AnadirLago() {

		Lago lago = new Lago(gameView, config);
		Random ran = new Random();

		int tamanio = WidthCelda + (lago.Lista().get(0).size() - 3) * 2;
		int posInicial = ran.nextInt(tamanio) - lago.Lista().size() - 2; //esto de restar es para no salirnos del tablero fuera por la izquierda.
		
		posInicial=1; //dejamos el lago a la izquierda de toooodo.
		
		if (posInicial < 0) { // empezamos fuera del tablero--> y nos tenemos que purgar un poquito
			for (int i = 0; i < lago.Lista().size(); i++) {
				ArrayList<Celda> sublista = new ArrayList<Celda>();
				for (int j = -posInicial; j < lago.Lista().size(); j++) {
					sublista.add(lago.Lista().get(i).get(j));
				}
				for (int j = lago.Lista().size() + posInicial; j < WidthCelda; j++) {
					sublista.add(new Celda(Config.SUELO, config, 0, 0, 0,0));
				}
				background.add(sublista);
			}
		} else { // + de 0:

			// With posInicial 1, a lake wider than WidthCelda-1 is cut. For WidthCelda 10 and a
			// 12-wide lake, each row gets one SUELO cell, then lake columns 0 to 8.
			if (lago.Lista().get(0).size() + posInicial > WidthCelda) {
				for (int i = 0; i < lago.Lista().size(); i++) {
					ArrayList<Celda> sublista = new ArrayList<Celda>();
					//rellenamos la izquierDA CON RONDAS
					for (int j = 0; j < posInicial; j++) {
						// Filler cells use sprite 0, altura 0 and position 0,0. onDraw sets their
						// real position before drawing them.
						sublista.add(new Celda(Config.SUELO, config, 0, 0, 0,0));
					}
					//lago
					for (int j = posInicial; j < WidthCelda; j++) {
						sublista.add(lago.Lista().get(i).get(j-posInicial));
					}
					background.add(sublista);
				}
			}
			else{
				// Otherwise the lake fits and each row is padded on both sides. WidthCelda 10 and
				// a 6-wide lake give 1 SUELO cell, 6 lake cells and 3 SUELO cells.
				for (int i = 0; i < lago.Lista().size(); i++) {
					ArrayList<Celda> sublista = new ArrayList<Celda>();
					for (int j = 0; j < posInicial; j++) {
						sublista.add(new Celda(Config.SUELO, config, 0, 0, 0,0));
					}
					for (int j = 0; j < lago.Lista().get(i).size(); j++) {
						sublista.add(lago.Lista().get(i).get(j));
					}
					//Rellenamos a la derecha
					int rellenado = sublista.size();
					for (int j = rellenado; j < WidthCelda; j++) {
						sublista.add(new Celda(Config.SUELO, config, 0, 0, 0,0));
					}
					background.add(sublista);
				}
				
			}
		}
		AnadirLineasBlanco();
	}
	
	/**
	 * Same layout steps as AnadirLago, applied to a ploughed-field block. tamano is the width of
	 * its first row and decides whether rows are cut or padded.
	 */
	private void AnadirTerrenoArado() {

		TerrenoArado terreno = new TerrenoArado(gameView, config);
		int tamano = terreno.Lista().get(0).size();
		Random ran = new Random();

		int tamanio = WidthCelda + (terreno.Lista().get(0).size() - 3) * 2;
		int posInicial = ran.nextInt(tamanio) - terreno.Lista().size() - 2; //esto de restar es para no salirnos del tablero fuera por la izquierda.
		
		posInicial=1;
		
		if (posInicial < 0) { // empezamos fuera del tablero--> y nos tenemos que purgar un poquito
			for (int i = 0; i < terreno.Lista().size(); i++) {
				ArrayList<Celda> sublista = new ArrayList<Celda>();
				for (int j = -posInicial; j < terreno.Lista().size(); j++) {
					sublista.add(terreno.Lista().get(i).get(j));
				}
				for (int j = terreno.Lista().size() + posInicial; j < WidthCelda; j++) {
					sublista.add(new Celda(Config.SUELO, config, 0, 0, 0,0));
				}
				background.add(sublista);
			}
		} else { // + de 0:

			if (tamano + posInicial > WidthCelda) {
				for (int i = 0; i < terreno.Lista().size(); i++) {
					ArrayList<Celda> sublista = new ArrayList<Celda>();
					//rellenamos la izquierDA CON RONDAS
					for (int j = 0; j < posInicial; j++) {
						sublista.add(new Celda(Config.SUELO, config, 0, 0, 0,0));
					}
					for (int j = posInicial; j < WidthCelda; j++) {
						sublista.add(terreno.Lista().get(i).get(j-posInicial));
					}
					background.add(sublista);
				}
			}
			else{
				for (int i = 0; i < terreno.Lista().size(); i++) {
					ArrayList<Celda> sublista = new ArrayList<Celda>();
					for (int j = 0; j < posInicial; j++) {
						sublista.add(new Celda(Config.SUELO, config, 0, 0, 0,0));
					}
					for (int j = 0; j < terreno.Lista().get(i).size(); j++) {
						sublista.add(terreno.Lista().get(i).get(j));
					}
					//Rellenamos a la derecha
					int rellenado = sublista.size();
					for (int j = rellenado; j < WidthCelda; j++) {
						sublista.add(new Celda(Config.SUELO, config, 0, 0, 0,0));
					}
					background.add(sublista);
				}
				
			}
		}
		AnadirLineasBlanco();
	}
	
	/**
	 * Same layout steps as AnadirLago, applied to a plantation block, with tamano choosing between
	 * cutting and padding.
	 */
	private void AnadirTerrenoPlantacion() {

		TerrenoPlantacion terrenoplantado = new TerrenoPlantacion(gameView, config);
		int tamano = terrenoplantado.Lista().get(0).size();
		Random ran = new Random();

		int tamanio = WidthCelda + (terrenoplantado.Lista().get(0).size() - 3) * 2;
		int posInicial = ran.nextInt(tamanio) - terrenoplantado.Lista().size() - 2; //esto de restar es para no salirnos del tablero fuera por la izquierda.
		
		posInicial=1;
		
		if (posInicial < 0) { // empezamos fuera del tablero--> y nos tenemos que purgar un poquito
			for (int i = 0; i < terrenoplantado.Lista().size(); i++) {
				ArrayList<Celda> sublista = new ArrayList<Celda>();
				for (int j = -posInicial; j < terrenoplantado.Lista().size(); j++) {
					sublista.add(terrenoplantado.Lista().get(i).get(j));
				}
				for (int j = terrenoplantado.Lista().size() + posInicial; j < WidthCelda; j++) {
					sublista.add(new Celda(Config.SUELO, config, 0, 0, 0,0));
				}
				background.add(sublista);
			}
		} else { // + de 0:

			if (tamano + posInicial > WidthCelda) {
				for (int i = 0; i < terrenoplantado.Lista().size(); i++) {
					ArrayList<Celda> sublista = new ArrayList<Celda>();
					//rellenamos la izquierDA CON RONDAS
					for (int j = 0; j < posInicial; j++) {
						sublista.add(new Celda(Config.SUELO, config, 0, 0, 0,0));
					}
					for (int j = posInicial; j < WidthCelda; j++) {
						sublista.add(terrenoplantado.Lista().get(i).get(j-posInicial));
					}
					background.add(sublista);
				}
			}
			else{
				for (int i = 0; i < terrenoplantado.Lista().size(); i++) {
					ArrayList<Celda> sublista = new ArrayList<Celda>();
					for (int j = 0; j < posInicial; j++) {
						sublista.add(new Celda(Config.SUELO, config, 0, 0, 0,0));
					}
					for (int j = 0; j < terrenoplantado.Lista().get(i).size(); j++) {
						sublista.add(terrenoplantado.Lista().get(i).get(j));
					}
					//Rellenamos a la derecha
					int rellenado = sublista.size();
					for (int j = rellenado; j < WidthCelda; j++) {
						sublista.add(new Celda(Config.SUELO, config, 0, 0, 0,0));
					}
					background.add(sublista);
				}
				
			}
		}
		AnadirLineasBlanco();
	}

	/** añade lineas en blanco 
	 * 
	 */
	private void AnadirLineasBlanco() {
		// Adds five SUELO rows plus nextInt(4), which is 0 to 3 more, giving 5 to 8 blank rows
		// after each block. These gaps keep blocks apart and give PosicionNuevoArbol rows of open
		// ground.
		int i;
		for (i = 0; i < 5; i++) {
			ArrayList<Celda> sublista = new ArrayList<Celda>();
			for (int j = 0; j < WidthCelda; j++) {
				sublista.add(new Celda(Config.SUELO, config, 0, 0, 0,0));
			}
			background.add(sublista);
		}
		int valor;
		Random ran = new Random();
		valor = ran.nextInt(4);
		for (i = 0; i < valor; i++) {
			ArrayList<Celda> sublista = new ArrayList<Celda>();
			for (int j = 0; j < WidthCelda; j++) {
				sublista.add(new Celda(Config.SUELO, config, 0, 0, 0,0));
			}
			background.add(sublista);
		}

	}

	/** borra una linea del backgraund
	 * 
	 */
	public void borraLinea(int i) {
		// Removing row i shifts every higher row down one index. An index outside 0..size-1 makes
		// ArrayList throw IndexOutOfBoundsException.
		this.background.remove(i);
		return;
	}

	public int tamano() {
		// The row count falls below minCelda after removals until RellenaBackground runs again.
		return background.size();
	}
}
