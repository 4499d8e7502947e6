/*
 * Draws the flight HUD. A left gauge labelled Speed and a right gauge labelled Altura are built
 * from rectangles placed at fixed pixel offsets from the screen bottom. Each Flecha draws one
 * arrow marker, cropped as one quadrant of a 2×2 sprite sheet. The quadrant depends on the side,
 * nivel and peligro, and the arrow's vertical position follows nivel.
 */
package com.peldavio.sprites;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import com.peldavio.swifts.Config;
import com.peldavio.swifts.GameView;

public class Flecha{ 
		
	private Bitmap bmp;
	/**
	 * Also picks the sheet column and the anchor on the gauge.
	 */
	public boolean posicion; // false=izqda. / true=dcha.
	Config config;
	float density;
	
	public Flecha(GameView gameView,Bitmap bmp,boolean posicion,Config config){
		this.config=config;
		// Shrunk to 40% once; all quadrant maths below uses the shrunk size.
		this.bmp=resizeImage(bmp,(int) (bmp.getWidth()*0.40),(int) (bmp.getHeight()*0.40));
		this.posicion=posicion;
		density=config.DENSITY;
	}
	
	//Dibuja los indicadores de velocidad y altura con su flecha
    public void onDraw(Canvas canvas,boolean peligro,float nivel) {
    	
    	// A new Paint is made on every draw call.
    	Paint paint=new Paint();
    	paint.setColor(Color.BLACK);
    	paint.setTextSize(14);
    	// Gauge top is DHEIGHT-180. Red runs from there to DHEIGHT-105 and black from DHEIGHT-105
    	// to DHEIGHT-30; with DHEIGHT 800 that is red 620..695 and black 695..770.
    	canvas.drawRect(config.DWIDTH-10,75+(config.DHEIGHT-180),config.DWIDTH-7,config.DHEIGHT-30,paint);
    	canvas.drawRect(config.DWIDTH-10,75+(config.DHEIGHT-180),config.DWIDTH-15,78+(config.DHEIGHT-180),paint);
    	canvas.drawRect(10-2,75+(config.DHEIGHT-180),10+1,config.DHEIGHT-30,paint);
    	canvas.drawRect(10+1,75+(config.DHEIGHT-180),10+6,78+(config.DHEIGHT-180),paint);
    	// Extra tick, on the right gauge only, 37 px below the red/black boundary.
    	canvas.drawRect(config.DWIDTH-10,37+(75+(config.DHEIGHT-180)),config.DWIDTH-15,37+(78+(config.DHEIGHT-180)),paint);
    	paint.setColor(Color.RED);
    	canvas.drawRect(config.DWIDTH-10,(config.DHEIGHT-180),config.DWIDTH-7,config.DHEIGHT-30-75,paint);
    	canvas.drawRect(config.DWIDTH-10,73+(config.DHEIGHT-180),config.DWIDTH-15,75+(config.DHEIGHT-180),paint);
    	canvas.drawRect(10-1,(config.DHEIGHT-180),10+1,config.DHEIGHT-30-75,paint);
    	canvas.drawRect(10+1,73+(config.DHEIGHT-180),10+6,75+(config.DHEIGHT-180),paint);
    	canvas.drawText("Speed", 10,config.DHEIGHT-180,paint);
    	canvas.drawText("Altura", config.DWIDTH-50,config.DHEIGHT-180,paint);
    	
    	int x1=0;
    	int x2=0;
    	int y1=0;
    	int y2=0;
    	
    	int x3=0;
    	int x4=0;    	
    	int y3=0;
    	int y4=0;
    	
    	// Left side uses the right column, bottom row when nivel is under 75. Right side uses the
    	// left column, bottom row when -nivel exceeds 75 or peligro is set.
    	if (posicion==false){ 
    		// izqda.
    		x1=bmp.getWidth()/2;
    		x2=bmp.getWidth();
    		if (nivel<75){
    			y1=bmp.getHeight()/2;
    			y2=bmp.getHeight();
    		}else{
    			y1=0;
    			y2=bmp.getHeight()/2-1;
    		}
    	}else{    		
    		x1=0;
    		x2=bmp.getWidth()/2-1;
    		if (-nivel>75 || peligro==true){
    			y1=bmp.getHeight()/2;
    			y2=bmp.getHeight();
    		}else{
    			y1=0;
    			y2=bmp.getHeight()/2-1;	
    		}
    	}
    	if (posicion==false){ // izqda.
    		x3=10;
    		x4=(int) (10+bmp.getWidth());
    		// Arrow height is half the bitmap, one row, shifted up a quarter so it centres on
    		// DHEIGHT-180+nivel.
    		y3=(int) (config.DHEIGHT-180+nivel)-bmp.getHeight()/4;
    		y4=(int)(config.DHEIGHT-180+nivel)+bmp.getHeight()/2-bmp.getHeight()/4;
    	}else{ // dcha.
    		x3=(int) (config.DWIDTH-10)-bmp.getWidth();
    		x4=(int)(config.DWIDTH-10);
    		// The +150 anchors the right arrow at DHEIGHT-30+nivel, so nivel −150 reaches the
    		// gauge top.
    		y3=(int) (config.DHEIGHT-180+150+nivel)-bmp.getHeight()/4;
    		y4=(int)(config.DHEIGHT-180+150+nivel)+bmp.getHeight()/2-bmp.getHeight()/4;
    	}
    	
    	Rect src = new Rect(x1,y1,x2,y2); 
    	Rect dst = new Rect(x3, y3, x4, y4);
    	canvas.drawBitmap(bmp, src, dst, null);
    }
    
    public static Bitmap resizeImage(Bitmap bmp, int w, int h) {
        Bitmap BitmapOrg = bmp;

        int width = BitmapOrg.getWidth();
        int height = BitmapOrg.getHeight();
        int newWidth = w;
        int newHeight = h;

        // calculate the scale
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        // createa matrix for the manipulation

        Matrix matrix = new Matrix();
        // resize the Bit Map
        matrix.postScale(scaleWidth, scaleHeight);

        // recreate the new Bitmap

        Bitmap resizedBitmap = Bitmap.createBitmap(BitmapOrg, 0, 0, width, height, matrix, true);

        return resizedBitmap;

}
}
