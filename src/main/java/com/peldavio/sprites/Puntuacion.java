/*
 * Draws a score from a bitmap strip of ten equal slices, where slice j holds the glyph for digit
 * j. isPunto adds points, inicio resets them to zero, and onDraw writes the digits leftward from
 * x.
 */
package com.peldavio.sprites;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.peldavio.swifts.Config;
import com.peldavio.swifts.GameView;

public class Puntuacion {
	private Bitmap bmp;
	private int puntos;
	boolean musica;
	public int x,y;
	Config config;
	
	public Puntuacion(GameView gameview,Bitmap bmp,int x,int y,Config config){
		this.config=config;
		this.bmp=bmp;
		puntos=0;
		this.x=x;
		this.y=y;
	}
	
	public void onDraw(Canvas canvas){
		float cociente;
		float m;
		int punt;
		int x1,y1,x2,y2;
		// A negative total skips the loop, so nothing is drawn.
		if (puntos != 0){
			int i=0;
			int j;
			punt=puntos;
			// draw digits right to left, one slice of the digit strip per digit
			while (punt>0){
				m = punt/10.0f;
	 			cociente = (float) Math.floor(m);
	 			j=(int) (punt-10*cociente); 
	 			cociente = (float) Math.floor(punt/10);
		 		punt=(int) cociente;
				x1 = bmp.getWidth()*j/10;
				x2 = x1+bmp.getWidth()/10;
				y1=0;
				y2=bmp.getHeight();
				// Each digit is shifted left by the bitmap's height times i, plus 2.
				int x3=x-(bmp.getHeight()*i+2);
				int x4=x+bmp.getWidth()/10-(bmp.getHeight()*i+2);
				int y3=y;
				int y4=y+bmp.getHeight()+2;
				Rect src = new Rect(x1, y1, x2, y2); 
		        Rect dst = new Rect(x3, y3, x4, y4);
		        canvas.drawBitmap(bmp, src, dst, null);
		        i++;
			}
		}
		else{
			// Zero draws slice 0 at x with no shift.
			x1=0;
			x2=bmp.getWidth()/10;
			y1=0;
			y2=bmp.getHeight();
			int x3=x;
			int x4=x+bmp.getWidth()/10;
			int y3=y;
			int y4=y+bmp.getHeight();
			Rect src = new Rect(x1, y1, x2, y2); // The rectangle to be drawn from the bitmap
	        Rect dst = new Rect(x3, y3, x4, y4);
	        canvas.drawBitmap(bmp,src,dst,null);
		}
		
	}
	
	/**
	 * Adds the given amount with no upper limit.
	 */
	public void isPunto(int velocidad){
        puntos+=velocidad;
	}
	
	public void inicio(){
		puntos=0;
	}
	
	public int puntos(){
		return puntos;
		
	}
	
	public void musica(boolean musica){
		this.musica=musica;
	}
	
}
