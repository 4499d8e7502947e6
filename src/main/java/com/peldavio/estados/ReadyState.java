/*
 * Shows the ready sprite while estado is on; setEstado only flips the flag and resets nothing in
 * the sprite.
 */
package com.peldavio.estados;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.peldavio.sprites.secundarios.ReadySprite;
import com.peldavio.swifts.Config;
import com.peldavio.swifts.GameView;
import com.peldavio.swifts.R;

public class ReadyState {
	private Config config;
	public boolean estado;
	private ReadySprite ready;
	
	public ReadyState(Context context, GameView gameView, Config config){
		this.config = config;
		estado = false;
		ready = new ReadySprite(gameView,
				BitmapFactory.decodeResource(context.getResources(), R.drawable.ready), config);
	}
	
	public void setEstado(boolean estado){
		this.estado = estado;
	}
	
	public boolean getEstado(){
		return estado;
	}
	
	@SuppressLint("WrongCall")
	public void onDraw(Canvas canvas){
		if(estado){
			ready.onDraw(canvas);
		}
	}
	
	/**
	 * Returns true for any coordinates, so every touch passed here counts as a press of the ready
	 * sprite.
	 */
	public boolean isPulsado(float x, float y){
		
		
		
		return true;
	}
}
