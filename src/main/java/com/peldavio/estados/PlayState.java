/*
 * Runs one round of play: it owns the bird, the hawk and its sight, the trees, the score, two
 * indicator arrows and the crash sprite, and draws them each frame. setEstado(true) resets the
 * round and starts or restarts the hawk thread. onDraw then advances the shared Config.coordenada,
 * updates the trees and layers them around the bird, and tests for tree and hawk hits. A hit sets
 * colision, stops the hawk thread and switches the frame to the crash animation, after which
 * scoring and tree removal stop until the next reset.
 */
package com.peldavio.estados;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.peldavio.background.Celda;
import com.peldavio.sonido.AndroidAudio;
import com.peldavio.sprites.Arbol;
import com.peldavio.sprites.Bird;
import com.peldavio.sprites.Choque;
import com.peldavio.sprites.Flecha;
import com.peldavio.sprites.Halcon;
import com.peldavio.sprites.HalconThread;
import com.peldavio.sprites.PuntoMira;
import com.peldavio.sprites.Puntuacion;
import com.peldavio.swifts.Config;
import com.peldavio.swifts.GameView;
import com.peldavio.swifts.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@SuppressLint("WrongCall")
public class PlayState {
	private Context context;
	private GameView gameView;
	private Config config;

	private int widthPixels;
	private int heightPixels;
	
	// Arboles
	public List<Arbol> arbol;
	/**
	 * Filled by CargabmpArboles with four bitmaps in slots 0 to 3, which every Arbol's Nbmp must
	 * index.
	 */
	private ArrayList<Bitmap> bmpArbol;
	
	private ArrayList<Celda> background;
	
	private boolean estado;

	AndroidAudio audio = null;

	public Bird bird;
	public Halcon halcon;
	public HalconThread hiloHalcon;

	private PuntoMira puntomira;

	// Colisiones
	public boolean colision;

	private Flecha flechaSpeed;
	private Flecha flechaAltura;

	private Choque choque;

	public Puntuacion puntuacion;

	
	public PlayState(Context context, GameView gameView, Config config){
		background = new ArrayList<Celda>();
		arbol = new ArrayList<Arbol>();
		bmpArbol = new ArrayList<Bitmap>();
		this.context = context;
		this.gameView = gameView;
		this.config = config;
		this.widthPixels = (int) config.DWIDTH;
		this.heightPixels = (int) config.DHEIGHT;
		audio = new AndroidAudio(context);
		
		colision = false;

		estado = false;
		
		// ------------------ Bird -----------------------//
		bird = new Bird(
				gameView,
				(int) (config.DWIDTH / 2.0f),
				(int) (config.DHEIGHT / 8.0f * 5.0f),
				audio,
				config);

		// ----------------- Halcon ----------------------//
		halcon = new Halcon(gameView,
				
				audio, config);

		// ----------------- Punto de mira --------------//
		puntomira = new PuntoMira(gameView,
				BitmapFactory.decodeResource(gameView.getResources(),
						R.drawable.puntomira), config);
		hiloHalcon = new HalconThread(halcon, puntomira);

		// ----------------Puntuacion--------------\\
		puntuacion = new Puntuacion(
				gameView,
				BitmapFactory.decodeResource(gameView.getResources(),
						R.drawable.puntuacion), widthPixels / 3 * 2, 20,
				config);
		puntuacion.musica(config.musica);

		// --------------- Flechas de control ---------------//
		flechaSpeed = new Flecha(
				gameView,
				BitmapFactory.decodeResource(gameView.getResources(),
						R.drawable.flechas), false, config);
		flechaAltura = new Flecha(
				gameView,
				BitmapFactory.decodeResource(gameView.getResources(),
						R.drawable.flechas), true, config);
		// --------------Choque -------------------------------------

		choque = new Choque(BitmapFactory.decodeResource(
				gameView.getResources(), R.drawable.choque), 0, 0);
		
	
		// The tree bitmaps must be loaded before any frame draws a tree.
		CargabmpArboles();
		config.coordenada = 0;
		
	}
	
	
	/**
	 * Turning the state off only clears the flag. Turning it on resets the bird, score, collision,
	 * scroll position and trees, applies the current music setting to the bird and hawk sounds,
	 * and then restarts the hawk thread so it runs against the fresh state.
	 */
	public void setEstado(boolean estado){
		this.estado = estado;
		if(estado){
			//Reseteo
			bird.inicial();
			puntuacion.inicio();
			colision = false;
			config.coordenada = 0;
			borrarArboles();
			bird.setSonido(config.musica);
			halcon.setSonido(config.musica);
			ReiniciarHiloHalcon();
		}
	}
	
	public boolean getEstado(){
		return estado;
	}
	
	public void onDraw(Canvas canvas, float coordenada){
		
		boolean birdDraw = false;
		// The shared scroll position advances by one speed step per frame, before anything is
		// drawn.
		config.coordenada += config.VELOCIDAD;		
		// ----------Actualiza posicion del bird

		bird.Update();
		// ------------Arboles--------------------------
		for (int i = arbol.size() - 1; i >= 0; i--) {
			// Walks from the end so that removing index i does not skip a tree; each tree is
			// placed from the caller's coordenada minus two cell sizes, not from the freshly
			// advanced config.coordenada.
			arbol.get(i).Update(canvas, bmpArbol.get(arbol.get(i).Nbmp), coordenada - config.tamanoCelda * 2);

			// When a tree covers the bird, the bird is drawn once, before the first such tree, so
			// it appears underneath; birdDraw stops it from being drawn again later in the frame.
			if (!arbol.get(i).OcultarBird(bird.PicoX(), bird.PicoY(),
					bird.Altura(), bird.Width(), bird.Height())) {
				arbol.get(i).onDraw(canvas, bmpArbol.get(arbol.get(i).Nbmp));
			} else {
				// si el arbol oculta al bird, se pinta el bird antes para
				// que el arbol quede por encima
				if (!birdDraw) {
					bird.onDraw(canvas);
					birdDraw = true;
				}
				arbol.get(i).onDraw(canvas, bmpArbol.get(arbol.get(i).Nbmp));

			}

			if (!colision) {
				// Tree hits and sight resets are tested only while the bird's altura is below 75,
				// so at 75 or more no tree can cause a collision.
				if (bird.altura < 75) {
					// isColision: compruebo si hay colision (chocar con los
					// arboles)
					if (arbol.get(i).isColision(bird.PicoX(), bird.PicoY(),
							bird.Altura(), bird.Width(), bird.Height(), canvas)) {
						bird.Colision();
						choque.ChoqueInicial(bird.PicoX(), bird.PicoY());
						colision = true;

						// Stopping the hawk thread here halts its updates; ReiniciarHiloHalcon
						// starts it again on the next round.
						hiloHalcon.setRunning(false);
					}
					if (arbol.get(i).isFinPuntoMira(bird.PicoX(), bird.PicoY(),
							bird.Altura(), bird.Width(), bird.Height())) {
						puntomira.noFijado();
						puntomira.inicial(halcon.PicoX(), halcon.PicoY());
					}

				}
				// ----------Eliminar los arboles que ya se han representado
				if (arbol.get(i).Eliminar()) {
					arbol.remove(i);
				}

			}

		}

		// ************Sucede cuando chocas*********************************//
		if (colision) {
			// After a crash the bird is no longer drawn; the crash sprite moves with the speed,
			// and the hawk is drawn only when isVisible and isCazado() both hold.
			choque.Update((int) config.VELOCIDAD);
			choque.onDraw(canvas);
			if (halcon.isVisible() && halcon.isCazado()) {
				halcon.onDraw(canvas, puntomira);
			}
		} else {
			if (!birdDraw) {
				bird.onDraw(canvas);
			}

			// The score advances only on frames without a collision.
			puntuacion.isPunto((int) config.VELOCIDAD);
			// ------------------halcon-----------------------

			if (halcon.isVisible()) {
				halcon.AlturaBird(bird.Altura());
				halcon.onDraw(canvas, puntomira);
				if (halcon.isPuntoMira()) {
					puntomira.update(bird.CentroX(), bird.CentroY(), bird.Altura());
					puntomira.onDraw(canvas);
				}
				if (halcon.isCazado(bird.CentroX(), bird.CentroY())) {
					bird.Colision();
					choque.ChoqueInicial(bird.PicoX(), bird.PicoY());
					colision = true;
					hiloHalcon.setRunning(false);
				}
			}

		}

		// The score is drawn after the play objects so it sits on top. The speed arrow below maps
		// VELOCIDAD 5 to 150 and 30 to 0 linearly; for example, 17.5 gives 150 - 12.5*150/25 = 75.
		// The height arrow receives the bird's altura negated.
		puntuacion.onDraw(canvas);
		// ----------Flechas de control ----------//
		// /Actualizo valores para las flechas
		flechaSpeed.onDraw(canvas, false, 150.0f - ((config.VELOCIDAD - 5.0f) * 150.0f / 25.0f));
		flechaAltura.onDraw(canvas, false, -bird.altura);

	}
	
	public boolean isColision(){
		return colision;
	}
	//Funcion que crea los arboles
	public void createarbol(int x, int y) {

		// Para crear el tipo de arbol aleatoriamente
		Random rand = new Random();
		// nextInt(4) gives 0 to 3, and case 1 falls through into default, so every value adds one
		// Arbol of that type at (x, y).
		int Tarbol = rand.nextInt(4);

		switch (Tarbol) {
		case 1:

		default:
			arbol.add(new Arbol(Tarbol, x, y, config));
		}

	}
	
	public void borrarArboles(){
		// Removing the list from itself leaves it empty.
		arbol.removeAll(arbol);
	}
	
	public void setMusic(boolean musica){
		config.musica = musica;
	}
	
	public void setColision(boolean colision){
		this.colision = colision;
	}
	
	private void CargabmpArboles(){
		bmpArbol.add(BitmapFactory.decodeResource(gameView.getResources(),
				R.drawable.arbol1));
		bmpArbol.add(BitmapFactory.decodeResource(gameView.getResources(),
				R.drawable.arbol2));
		bmpArbol.add(BitmapFactory.decodeResource(gameView.getResources(),
				R.drawable.arbol3));
		bmpArbol.add(BitmapFactory.decodeResource(gameView.getResources(),
				R.drawable.arbol4));
	}
	
	public void RestructuraArboles(){
		for (int i = 0; i < arbol.size(); i++) {
			arbol.get(i).Reestructura();
		}
	}
	
	/**
	 * A Java Thread can be started only once. A NEW thread is started; a TERMINATED one is
	 * replaced by a fresh HalconThread over the same hawk and sight; a thread in any other state
	 * only has its running flag set back to true.
	 */
	private void ReiniciarHiloHalcon() {
		hiloHalcon.setRunning(true);
		if (hiloHalcon.getState() == Thread.State.NEW)
			hiloHalcon.start();

		if (hiloHalcon.getState() == Thread.State.TERMINATED) {
			hiloHalcon = new HalconThread(halcon, puntomira);
			hiloHalcon.setRunning(true);
			hiloHalcon.start();
		}
	}
}
