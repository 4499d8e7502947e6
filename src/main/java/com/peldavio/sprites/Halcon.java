/*
 * A hawk sprite rises from the bottom of the screen, chases the crosshair (PuntoMira) and then
 * drops back out of view. Its movement is driven by the number in estado, which HalconThread sets
 * and update moves forward. onDraw is the per-frame entry point: while the hawk is visible it
 * calls update, picks one of three frames from velocidad, plays the cry when the fastest frame
 * begins, and draws. State 1 rises, 2 waits in position, 3 chases the crosshair through Ataque, 4
 * falls back out of view, and 0 means hidden; inicial resets position and speed before each
 * appearance.
 */
package com.peldavio.sprites;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;

import com.peldavio.sonido.AndroidAudio;
import com.peldavio.sonido.Sound;
import com.peldavio.swifts.Config;
import com.peldavio.swifts.GameView;
import com.peldavio.swifts.R;

public class Halcon{
	/**
	 * Stays null when no AndroidAudio is passed, so each play call first checks it.
	 */
	private Sound halconsound = null;
    private boolean sonido = true;
    /**
     * Latch so the cry plays once per entry into top speed; it is cleared whenever velocidad falls
     * below 25.
     */
    private boolean sonidoactivado;
    private boolean cazado=false;
	private Bitmap frame0,frame1,frame2;
	private Bitmap bmp;
	private int width,height;
	private float escala;
	private Config config;
	private boolean visible;
	private float density;
	private int estado=0;
	/**
	 * Set through AlturaBird; above 75 it makes Ataque take 6-pixel steps and add 4 to the speed
	 * per frame, otherwise 3 pixels and 1.
	 */
	private float alturaBird;
	private boolean isPuntomira;
	private float altura;
	/**
	 * Starts at 5 in inicial, grows in Ataque up to 30, and chooses the drawn frame.
	 */
	private float velocidad;
	private int paso;
	/**
	 * The beak point: the horizontal centre and the top edge of the drawn sprite.
	 */
	private int picox,picoy;
	
	public Halcon(GameView gameview,AndroidAudio audio,Config config){
		
		if (audio!=null) halconsound = audio.newSound("halcon.ogg");
		this.config=config;
		density=config.DENSITY;
	    frame0 = BitmapFactory.decodeResource(gameview.context.getResources(),R.drawable.halcon0);
		frame1 = BitmapFactory.decodeResource(gameview.context.getResources(),R.drawable.halcon1);
		frame2 = BitmapFactory.decodeResource(gameview.context.getResources(),R.drawable.halcon2);
		bmp=frame0;
		width = (int) (bmp.getWidth()/density);
		height = (int) (bmp.getHeight()/density);
		width=bmp.getWidth();
		height=bmp.getHeight();
		escala=1;
		visible=false;
		inicial();
		
	}
	
	
	public void onDraw(Canvas canvas,PuntoMira puntomira){
		if (visible){
			escala=altura/150;
	  	  	if (escala<0.4) escala=0.4f;
			escala=1.5f;
			update(puntomira);
			// Trace from 5 with +4 per frame: 9 draws frame0, 13 to 21 draw frame1, and 25
			// switches to frame2 and plays the cry once, then the speed holds at 30.
			if (velocidad<10){
				bmp=frame0;
				sonidoactivado=false;
			}
			else if (velocidad<25){
				bmp=frame1;
				sonidoactivado=false;
			}
			else{
				if (halconsound!=null && sonido && sonidoactivado==false){
					sonidoactivado=true;
					halconsound.play(5);
				}
				bmp=frame2;
			}
			// Sizes are divided by density for the destination and multiplied back for the source,
			// so the source covers about the whole bitmap.
			width = (int) (bmp.getWidth()/density);
			height = (int) (bmp.getHeight()/density);	
			int x1 = (int) (picox-width*escala/2);
			int y1 = picoy;
			int x2 = (int) (picox+width*escala/2);
			int y2 = (int) (picoy+height*escala);
            Rect src = new Rect(0, 0, (int)(width*density), (int)(height*density)); 
            Rect dst = new Rect(x1, y1, x2, y2);
            canvas.drawBitmap(bmp, src, dst, null);
		}
	}
	
    private void update(PuntoMira puntomira){
	  if (estado==1) {
		  picoy-=3;
		  // The rise stops once the top edge is at most one bitmap height, in pixels, above
		  // DHEIGHT.
		  if (picoy<=(int)(config.DHEIGHT-bmp.getHeight())){
			  estado=2;
			  isPuntomira=true;
		  }
	  }
	  // Each frame chases the crosshair's current centre, so the target moves with it.
	  if (estado==3) Ataque(puntomira.centroX(),puntomira.centroY());
	  if (estado==4){
		  picoy+=3;
		  // Once the top edge passes below DHEIGHT the sprite is out of view; state 0 lets
		  // HalconThread schedule the next pass.
		  if (picoy>config.DHEIGHT){
			  estado=0;
			  visible=false;
		  }
	  }
	}
	
	/**
	 * Steps each axis toward the target on its own, so the hawk moves diagonally until one axis
	 * matches. Example: picox 100, target 110, paso 6 gives 106, then the gap of 4 snaps it to
	 * 110.
	 */
	private void Ataque(int posicionx,int posiciony){
		if (alturaBird>75){
			velocidad+=4;
			paso=6;
		}else{
			velocidad+=1;
			paso=3;
		}
		if (velocidad>=30) velocidad=30;
		
		if (picox != posicionx){
			// Within one step the axis snaps, so exact equality below can be reached.
			if (Math.abs(picox-posicionx)<paso) picox=posicionx;
			else if (picox>posicionx) picox-=paso;
			else	picox+=paso;
		}
		if (picoy != posiciony){
			if (Math.abs(picoy-posiciony)<paso) picoy=posiciony;
			else if (picoy>posiciony) picoy-=paso;
			else	picoy+=paso;
		}
		// cazado stays true until inicial or isCazado(int,int) sets it again.
		if (picox==posicionx && picoy==posiciony){
			cazado=true;
		}
	}
	
	/**
	 * picoy equal to DHEIGHT puts the sprite's top edge at the bottom, so the hawk starts just out
	 * of view; estado and visibility are left unchanged.
	 */
	public void inicial(){
		altura=150;
		escala=altura/150;
		picox=(int)(config.DWIDTH/2);
		picoy=(int)config.DHEIGHT;
		cazado=false;
		velocidad=5;
	}
	
	public boolean isVisible(){
		return visible;
	}
	
	public void setPuntoMira(boolean valor){
		isPuntomira=valor;
	}
	
	public boolean isPuntoMira(){
		return isPuntomira;
	}
	
	public void setSonido(boolean music){
		sonido=music;
	}
	
	public int PicoX(){
		return picox;
	}
	public int PicoY(){
		return picoy;
	}
	
	public void setVisible(boolean b){
		visible=b;
	}
	
	public void setEstado(int i){
		estado=i;
	}
	
	public int getEstado(){
		return estado;
	}
	
	/**
	 * Replaces cazado with an exact match on both axes, so an earlier hit from Ataque is cleared
	 * if the bird has moved.
	 */
	public boolean isCazado(int birdx,int birdy){
		if (picox==birdx && picoy==birdy) cazado=true;
		else cazado=false;
		return cazado;
		
	}
	
	public boolean isCazado(){
		return cazado;
	}
	
	/**
	 * Plays without checking the sonidoactivado latch.
	 */
	public void sonido(){
		if (halconsound!=null && sonido) halconsound.play(5);
		
	}
	
	public void AlturaBird(float alt){
		alturaBird=alt;
	}
	
	/**
	 * Scales with a filtered matrix of w/width by h/height; for example, 200x100 to 140x70 gives
	 * factors of 0.7 on both axes.
	 */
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
