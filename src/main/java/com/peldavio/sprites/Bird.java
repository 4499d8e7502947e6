/*
 * Player sprite that turns device tilt into on-screen motion, speed and altitude. MoveXYZ stores
 * the current tilt in the shared Config, and InicialXYZ stores the neutral baseline there. Update
 * compares the two to move the bird, change the shared Config.VELOCIDAD and the local altura, pick
 * one of three wing frames by speed, and compute the destination rectangle. onDraw only paints
 * that rectangle, so Update must run before each onDraw. inicial restores the start position,
 * speed and altitude and clears the collision tint.
 */
package com.peldavio.sprites;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import com.peldavio.sonido.AndroidAudio;
import com.peldavio.sonido.Sound;
import com.peldavio.swifts.Config;
import com.peldavio.swifts.GameView;
import com.peldavio.swifts.R;

public class Bird {
	
    private int width,height;
    private int x_inicial,y_inicial; // posicion inicial del pajaro
    /**
     * Destination rectangle computed by Update and consumed by onDraw; it stays at zero until the
     * first Update.
     */
    private int x3,x4,y3,y4;        // coordenadas del mapa de bits
    /**
     * Top-centre anchor of the bird: the drawn rectangle is centred on picox and starts at picoy.
     */
    private int picox,picoy;
    private int centrox,centroy;
    private float density;					
    private Bitmap frame0;
	private Bitmap frame1;
	private Bitmap frame2;
	private Bitmap bmp;
	private Sound vencejo=null;
	/**
	 * Kept between 1 and 150 by Update; inicial sets it to 150.
	 */
	public float altura;	
	/**
	 * Drawing scale derived from altura in Update, never below 0.4.
	 */
	private float escala;
	private boolean colision=false;
	private boolean sonido=true;
	private Config config;
	/**
	 * Latch so the sound plays once per entry into the fastest frame; it re-arms when speed drops
	 * under 25.
	 */
	private boolean sonidoactivado=false;

    public Bird(GameView gameView,int x,int y,AndroidAudio audio,Config config){
    	// With null audio, vencejo stays null and Update never tries to play it.
    	if (audio!=null) this.vencejo= audio.newSound("vencejo.ogg");
    	this.config=config;
    	picox=x;
    	picoy=y; 
    	density=config.DENSITY;
    	x_inicial=x;
    	y_inicial=y;
    	frame0 = BitmapFactory.decodeResource(gameView.context.getResources(),  R.drawable.swifts0);
    	frame1 = BitmapFactory.decodeResource(gameView.context.getResources(),  R.drawable.swifts1);
    	frame2 = BitmapFactory.decodeResource(gameView.context.getResources(),  R.drawable.swifts2);
    	bmp=frame0;
    	// These are raw pixel sizes; Update replaces them with density-divided sizes.
    	width = bmp.getWidth() ;        
        height = bmp.getHeight();
        colision=false;
        escala=1.0f;
    }
    @SuppressLint("DrawAllocation")
	public void onDraw(Canvas canvas) {
    	// Multiplying by density recovers roughly the raw bitmap size, e.g. a 90 px frame at
    	// density 1.5 gives width 60, then src 90.
    	Rect src = new Rect(0,0,(int) (width*density),(int) (height*density));  
    	Rect dst = new Rect(x3, y3, x4, y4);
    	
    	if (colision==false){
    		canvas.drawBitmap(bmp, src, dst, null);
    	}else{
    		// After Colision the bird is drawn at alpha 100 of 255 until inicial clears the flag.
    		Paint mask=new Paint();
    		mask.setAlpha(100);
    		canvas.drawBitmap(bmp, src, dst,mask);
    	}
    }
    public void Update(){
    	// Example: altura 150 gives 1.0, while altura 30 gives 0.2, which is clamped to 0.4.
    	escala=altura/150;
    	if (escala<0.4f) escala=0.4f;
    	centrox=picox;
    	centroy=(int) (picoy+(height*escala)/3);
    	// Left edge computed from the previous frame's width.
    	float x=(picox-width/2);
    	float y=picoy;
    	
    	// Dead zone: sideways tilt under 0.9 is ignored. Otherwise the bird moves 4× the tilt
    	// while its right edge is inside DWIDTH, or steps back 1 px at the edge.
    	if (Math.abs(config.movxBird-config.movxInicial)>0.9){
    		if ((width+x)<config.DWIDTH){
    			picox=(int) (picox+(config.movxBird-config.movxInicial)*4.0f);
    		}else{
    			picox=picox-1;
    		}
    		// If the left edge would go negative, picox snaps to width/2 so the bird sits flush at
    		// x 0.
    		if ((x+((config.movxBird-config.movxInicial)*2.0f))<0){
    			picox=width/2;
    		}
    	}
    		
    	// Pitch is the Y+Z sum stored by MoveXYZ and InicialXYZ.
    	float valor1=Math.abs(config.movyzBird-config.movyzInicial);
    	if (valor1>0.9){
	    	if (config.movyzInicial-config.movyzBird>0.0f){	// desliza hacia arriba 
	    		// incremento de velocidad
	    		if (config.VELOCIDAD<30.0f){
	    			// Speeds up by half the pitch change; e.g. 28 plus a change of 6 gives 31,
	    			// which is clamped to 30.
	    			config.VELOCIDAD=config.VELOCIDAD+(Math.abs((config.movyzInicial-config.movyzBird))/2);
	    		}
	    		
	    		if (config.VELOCIDAD>30.0f){
	    			config.VELOCIDAD=30.0f;    			
	    		}
	    		
	    		// movimiento Y de arriba abajo (Pitch)
	    		if (picoy>config.DHEIGHT/6f){
	    			// Both branches subtract |valor|, so the bird rises by the pitch change while
	    			// below the top sixth of the screen.
	    			float valor=config.movyzBird-config.movyzInicial;
	    			if (valor>0.0f){ 
	    				picoy=(int) (picoy-Math.abs(valor));
	    			}else{
	    				picoy=(int) (picoy-Math.abs(valor));	    				
	    			}	
	    		}
	    	}else{ // desliza hacia abajo
	    		if (config.VELOCIDAD>5.0f){    			
	    			float valor=Math.abs(config.movyzInicial-config.movyzBird);
	    			// Since valor1 exceeds 0.9 here, the 0.1 test always passes; speed drops by
	    			// the full change, with a floor of 5.
	    			if (valor>0.1) config.VELOCIDAD=config.VELOCIDAD-valor;
	    			if (config.VELOCIDAD<5.0f) config.VELOCIDAD=5.0f;
	    		}
	    		// Both branches add |valor|, so the bird sinks while above four sixths of the
	    		// height.
	    		if (picoy<config.DHEIGHT/6f*4){
	    			float valor=config.movyzBird-config.movyzInicial;
	    			if (valor>0.0f){
	    				picoy=(int) (picoy+Math.abs(valor));
	    			}else{
	    				picoy=(int) (picoy+Math.abs(valor));
	    			}	
	    		}
	    	}
	    	
	   		// ganancia o perdida altura
	    	if (config.movyzBird-config.movyzInicial>0.0f){
	    		// Altitude changes by VELOCIDAD/3 per Update, e.g. 10 at top speed 30, and is
	    		// clamped to 1..150.
	    		altura=altura+(config.VELOCIDAD/3);
	    		if (altura>150) altura=150;
	    	}else{
	    		altura=altura-(config.VELOCIDAD/3);
	    		if (altura<1) altura=1f;
	    	}
    	}
    	
    	// Frame by speed: under 10 gives frame0, under 25 gives frame1, otherwise frame2, which
    	// plays the sound once if sonido is on.
    	if (config.VELOCIDAD<10.0f){    		
    		bmp=frame0; // primer turno  		
    	   	sonidoactivado=false;
    	}else if(config.VELOCIDAD<25.0f){
    		bmp=frame1; // segundo turno
    	   	sonidoactivado=false;
    	}else{
    		if (vencejo!=null && sonido==true && sonidoactivado==false){
    			sonidoactivado=true;
    			vencejo.play(5.0f);
    		}
    		bmp=frame2; // tercer turno
    	}
    	// Density-independent sizes, used by onDraw's src and by Width/Height.
    	width = (int) (bmp.getWidth()  / density);        	 
        height = (int) (bmp.getHeight() / density);	    	
	    // Rectangle centred on picox and scaled by escala, from picoy downward.
	    x3 = (int) (picox - width*escala/2);
	    y3 = picoy; 
	    x4 = (int) (picox + width*escala/2);
	    y4 = (int)(picoy + height*escala);    		        
    }
    
    /**
     * Also resets the shared speed to 5, which other readers of Config see. escala only follows
     * the new altura on the next Update.
     */
    public void inicial(){
    	picox=x_inicial;
    	picoy=y_inicial;
    	config.VELOCIDAD=5.0f;
    	altura=150.0f;
    	colision=false;
    }
    
    public void Colision(){
    	colision=true;
    }
    
	public int CentroX(){return centrox;}
	public int CentroY(){return centroy;}
    public int PicoX(){return picox;}
    public int PicoY(){return picoy;}
    public int Width(){return (int) (width*escala);}
    public int Height(){return (int) (height*escala);}
    
    public void setSonido(boolean musica){sonido=musica;}
    
    /**
     * X is stored negated. Update reads these against the InicialXYZ baseline.
     */
    public void MoveXYZ(float movx, float movy,float movz){
    	this.config.movxBird=-movx;
    	this.config.movzBird=movz;
    	this.config.movyzBird=movy+movz;
    }
    
    /**
     * Calling this with the current tilt makes every delta zero, so the bird holds still until the
     * device moves.
     */
    public void InicialXYZ(float X,float Y,float Z){
    	this.config.movxInicial=X;
    	this.config.movzInicial=Z;
    	this.config.movyzInicial=Y+Z;
    }

	public float Altura() {
		return altura;
	}
    
    /**
     * Returns a new bitmap scaled to w×h through a Matrix with filtering enabled.
     */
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
