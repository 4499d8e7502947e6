/*
 * Wraps one game-over sprite. Switching the state on restarts the sprite, and each draw while the
 * state is on paints it and raises finGameOver once the sprite's y is at or above the screen's
 * vertical middle.
 */
package com.peldavio.estados;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.peldavio.sprites.GameOverSprite;
import com.peldavio.swifts.Config;
import com.peldavio.swifts.GameView;
import com.peldavio.swifts.R;

public class GameOverState {

	private Config config;
	public boolean estado;
	public boolean finGameOver;
	private GameOverSprite gameOver;
	
	public GameOverState(Context context, GameView gameView, Config config){
		this.config = config;
		estado = false;
		finGameOver = false;
		gameOver = new GameOverSprite(gameView,
				BitmapFactory.decodeResource(context.getResources(), R.drawable.gameover), config);
	}

	
	public void setEstado(boolean estado){
		this.estado = estado;
		//Inicio GameOver
		if(estado){
			gameOver.inicio();
		}
	}
	
	public boolean getEstado(){
		return estado;
	}
	
	
	public void onDraw(Canvas canvas){
		if(estado){
			gameOver.OnDraw(canvas);
			// With DHEIGHT 800 the flag is raised when y reaches 400 or less; nothing in this
			// class sets it back to false.
			if (gameOver.y <= config.DHEIGHT / 2.0f)
				finGameOver = true;
		}
	}
	
	
}
