/*
 * An on/off button drawn near the top-left corner. The constructor fixes its hit box and drawn
 * square from the size of the "on" bitmap. onDraw stretches whichever bitmap matches activo into
 * that box. isPulsado both tests a point and flips activo on a hit, so each hit inside the box
 * toggles the state.
 */
package com.peldavio.sprites.secundarios;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.peldavio.swifts.Config;
import com.peldavio.swifts.GameView;

public class MusicSprite {
	private Bitmap bmpOn;
	private Bitmap bmpOff;
	
	public int x;
	public int y;

	public int xX;
	public int yY;
	
	public boolean activo=true;
	
	public MusicSprite(GameView gameView,Bitmap sonidoOn,Bitmap sonidoOff,Config config){
			
			bmpOn=sonidoOn;
			bmpOff=sonidoOff;
			
			x=10;
			y=10;
			
			// Only the "on" bitmap sets the box size, so an "off" bitmap of another size is
			// stretched into the same square.
			xX = this.x + sonidoOn.getWidth();
			yY = this.y + sonidoOn.getHeight();
			
	}
	
	public void onDraw(Canvas canvas) {
		
		if (activo){
			
			Rect src = new Rect(0,0,
		            bmpOn.getWidth(),bmpOn.getHeight());
			
			Rect dst = new Rect(this.x,this.y,this.xX,this.yY);
			
			canvas.drawBitmap(bmpOn, src, dst, null);
			
		}else 
		{
			Rect src = new Rect(0,0,
		            bmpOff.getWidth(),bmpOff.getHeight());
			
			Rect dst = new Rect(this.x,this.y,this.xX,this.yY); 
			
			canvas.drawBitmap(bmpOff, src, dst, null);
			
		}

	}


	

	/**
	 * The bounds are strict: a touch exactly on an edge, such as x equal to 10, counts as a miss
	 * and leaves activo unchanged.
	 */
	public boolean isPulsado(float historicalX, float historicalY) {

		
		boolean isPulsado=true;
		
				
		if (historicalX > this.x && historicalX < this.xX && historicalY > this.y
				&& historicalY < this.yY)
		{
			this.activo=!this.activo;
		}else
			isPulsado=false;
		
		return isPulsado;
	}
	
}
