/*
 * A crosshair that homes in on the bird and then locks onto it. A centrox of 0 means inactive:
 * cero sets it, update does nothing while it holds, and HalconThread activates it through inicial
 * at the hawk's beak. update moves the centre a fixed step per axis until it meets the bird, then
 * sets fijado; once locked, the centre copies the bird exactly. Halcon's attack chases this
 * centre, so the hawk follows the crosshair.
 */
package com.peldavio.sprites;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;

import com.peldavio.swifts.Config;
import com.peldavio.swifts.GameView;

public class PuntoMira {
	private Bitmap bmp;
	private int width,height;
	private boolean fijado=false;
	private int centrox,centroy;
	private float altura;
	float density;
	Config config;
	
	public PuntoMira(GameView gameview,Bitmap bmp,Config config){
		this.config=config;
		// The image is kept at 70% of the size passed in.
		this.bmp=resizeImage(bmp,(int)(bmp.getWidth()*0.7),(int)(bmp.getHeight()*0.7));
		centrox=0;	
		this.density=config.DENSITY;
	}
	
	public void onDraw(Canvas canvas){
		float escala=altura/150;
		escala=1;
		width = (int) (bmp.getWidth()/density);
		height = (int) (bmp.getHeight()/density);	
		// Drawn centred on the crosshair centre.
		int x1 = (int) (centrox-width*escala/2);
		int y1 = (int) (centroy-height*escala/2);
		int x2 = (int) (centrox+width*escala/2);
		int y2 = (int) (centroy+height*escala/2);
        Rect src = new Rect(0, 0, (int)(width*density), (int)(height*density)); 
        Rect dst = new Rect(x1, y1, x2, y2);
        canvas.drawBitmap(bmp, src, dst, null);
	}
	
	public void update(int birdx,int birdy,float altura){
		// The step is 6 pixels above altura 75, otherwise 3.
		int paso=6;
		if (altura>75) paso=6;
		else paso=3;
		if (centrox!=0){ 
			this.altura=altura;
			if (fijado){
				centrox=birdx;
				centroy=birdy;
			}else{
				// The lock is tested before moving, so it is set on the call after the centre
				// reaches the bird. Example: centre 100, bird 104, step 6: this call snaps to 104,
				// and the next call sets fijado if the bird stays put.
				if (centrox == birdx && centroy==birdy) fijado=true;
					
				if (centrox != birdx){
					if (Math.abs(centrox-birdx)<paso) centrox=birdx;
					else if (centrox>birdx) centrox-=paso;
					else	centrox+=paso;
				}
				if (centroy != birdy){
					if (Math.abs(centroy-birdy)<paso) centroy=birdy;
					else if (centroy>birdy) centroy-=paso;
					else	centroy+=paso;
				}
			}
		}
	}
	
	public void inicial(int xinic , int yinic){
		centrox=xinic;
		centroy=yinic;
		fijado=false;
		this.altura=150;
	}
	
	/**
	 * Leaves centroy unchanged; only centrox is the inactive marker.
	 */
	public void cero(){
		centrox=0;
		fijado=false;
	}
	
	public int centroX(){
		return centrox;
	}
	
	public int centroY(){
		return centroy;
	}
	
	public boolean isFijado(){
		return fijado;
	}
	
	public void noFijado(){
		fijado=false;
	}
	
	public static Bitmap resizeImage(Bitmap bmp,int w,int h){
        Bitmap BitmapOrg = bmp;
       
        int width = BitmapOrg.getWidth();
        int height = BitmapOrg.getHeight();
     
        int newWidth = w;
        int newHeight = h;
     
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
     
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);     
       
        Bitmap resizedBitmap = Bitmap.createBitmap(BitmapOrg, 0, 0, width, height, matrix, true);
        
       
        return resizedBitmap;
}
}
