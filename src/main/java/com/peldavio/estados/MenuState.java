/*
 * Holds the menu's six sprites, each built from its drawable against the shared GameView and
 * Config, and draws them only while the estado flag is on. The sprites are public fields, so other
 * code can reach each one directly; the music sprite receives both an on and an off bitmap. estado
 * starts false, so nothing is drawn until setEstado(true) is called.
 */
package com.peldavio.estados;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.peldavio.sprites.secundarios.AjustesSprite;
import com.peldavio.sprites.secundarios.CompartirSprite;
import com.peldavio.sprites.secundarios.MusicSprite;
import com.peldavio.sprites.secundarios.PlaySprite;
import com.peldavio.sprites.secundarios.ScoresSprite;
import com.peldavio.sprites.secundarios.TituloSprite;
import com.peldavio.swifts.Config;
import com.peldavio.swifts.GameView;
import com.peldavio.swifts.R;

public class MenuState {
	public TituloSprite titulo;
	public CompartirSprite compartir;
	public AjustesSprite ajustes;
	public PlaySprite play;
	public ScoresSprite scores;
	public MusicSprite music;
	private boolean estado = false;

	
	public MenuState(Context context, GameView gameView, Config config){
		//Menu
		titulo = new TituloSprite(
				gameView,
				BitmapFactory.decodeResource(context.getResources(),
						R.drawable.presentacion), config);
		compartir = new CompartirSprite(gameView,
				BitmapFactory.decodeResource(context.getResources(), R.drawable.compartir), config);
		ajustes = new AjustesSprite(gameView,
				BitmapFactory.decodeResource(context.getResources(), R.drawable.ajustes), config);
		play = new PlaySprite(gameView,
				BitmapFactory.decodeResource(context.getResources(), R.drawable.play), config);
		scores = new ScoresSprite(gameView,
				BitmapFactory.decodeResource(context.getResources(), R.drawable.scores), config);
		music = new MusicSprite(gameView,
				BitmapFactory.decodeResource(context.getResources(), R.drawable.musicon),
				BitmapFactory.decodeResource(context.getResources(), R.drawable.musicoff), config);	
	}
	
	/**
	 * Draw order sets the layering: the title goes first, so the five other sprites are painted
	 * over it.
	 */
	@SuppressLint("WrongCall")
	public void onDraw(Canvas canvas){
		if(estado){
		titulo.onDraw(canvas);
		compartir.onDraw(canvas);
		ajustes.onDraw(canvas);
		play.onDraw(canvas);
		scores.onDraw(canvas);
		music.onDraw(canvas);
		}
	}
	
	public boolean getEstado(){
		return estado;
	}
	
	/**
	 * Only the flag changes here; unlike the game-over and play states, no sprite is reset.
	 */
	public void setEstado(boolean estado){
		this.estado = estado;
	}
}
