package com.peldavio.sprites;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.Log;

import com.peldavio.swifts.Config;

/**
 * Tree obstacle placed on a cell grid. x,y give the cell of the tree top, and Update turns them
 * into pixel rectangles.
 */
public class Arbol { 
	
	public int Nbmp;
	private Config config;
	private int x,y;  // posicion del pico del arbol;
	private int[][] hueco1=new int[2][2]; // array para posiciones de hueco grande izqda.
	private int[][] hueco2=new int[2][2]; // array para posiciones de hueco grande dcha. 
	private int tamanoCelda,HeightCelda; // Tamaño de la celda y del Alto	
	private int width,height; // anchura y altura del bitmap 
	private int x1,x2,y1,y2;  // posicion coordenadas rectangulo de bmp
	private boolean entro=false;
	
	public Arbol(int Nbmp,int x,int y,Config config){
		this.config=config;
		this.x=x;
		this.y=y;
		tamanoCelda=config.tamanoCelda;
		// Number of cell rows that fit the screen height. Trees with y above this row are neither
		// updated nor drawn.
		HeightCelda=(int) (config.DHEIGHT/tamanoCelda);
		this.Nbmp=Nbmp;		
	}
	
	//Dibuja el arbol si esta dentro de la pantalla
    public void onDraw(Canvas canvas,Bitmap bmp) {
    	// Draws with x1..y2, width and height from the last Update call, so Update must run before
    	// this for the current frame.
    	if (y<HeightCelda+1){
    		bmp=resizeImage(bmp,(int) (bmp.getWidth()/config.DENSITY),(int) (bmp.getHeight()/config.DENSITY));   	
    		Rect src = new Rect(0,0,width,height);
    		Rect dst = new Rect(x1, y1, x2, y2);
    		canvas.drawBitmap(bmp, src, dst, null); 	
    	}
    }
    
    public void Update(Canvas canvas,Bitmap bmp,float coordenada){
    	if (y<HeightCelda+1){							
			// Row 0 sits one cell above the bottom edge, and each row moves one cell up. Example:
			// DHEIGHT 800, cell 40, y=2 gives posy 800-40-1-80=679.
			int posy=(int) config.DHEIGHT - tamanoCelda - 1 -(y*tamanoCelda);
			int posx=(x*tamanoCelda);
			int coord=(int) (coordenada);
					
			bmp=resizeImage(bmp,(int) (bmp.getWidth()/config.DENSITY),(int) (bmp.getHeight()/config.DENSITY));

			width=bmp.getWidth();
			height=bmp.getHeight();
			
			//Rectangulo en dibujo donde se pintara el arbol unos pixel encima
			x1=posx-tamanoCelda;
			// The rectangle is the resized bitmap's height, ends two cells below posy, and is
			// shifted by the scroll value coordenada.
			y1=posy+coord-height+(tamanoCelda*2);
			x2=posx+width-tamanoCelda;
			y2=posy+coord+(tamanoCelda*2);
			
			//Matriz de celdas inferiores al hueco del arbol
			int xinter1=x1+((x2-x1)/8)*3;
			int xinter2=x1+((x2-x1)/8)*5;
			int yinter1=y1+((y2-y1)/8)*5;
			
			
			hueco1[0][0]=x1; hueco1[0][1]=xinter1;  // X adhesivo izqdo.
			hueco1[1][0]=yinter1; hueco1[1][1]=y2;  // Y adhesivo izqdo.
			
			
			hueco2[0][0]=xinter2;  hueco2[0][1]=x2; // X adhesivo dcho.
			hueco2[1][0]=yinter1;  hueco2[1][1]=y2; // Y adhesivo dcho.				
    	}
    }

	public boolean isColision(int picoX, int picoY,float altura,int width, int height, Canvas canvas) {
        // Return true if Bird is colliding with this tree
		
		int birdx1=picoX-(width/2);
		int birdx2=picoX+(width/2);
		int birdy1=picoY;
		int birdy2=picoY+height;
		
		float alturaBird=altura/2;
		
		boolean toque=false;
		
		// entro only ever becomes true, and nothing here resets it. Once the bird passes through
		// the hole cleanly, this tree never reports a hit again.
		if (birdx2>x1 && birdx1<x2 && birdy1>y1 && birdy2<y2 && entro==false){
			// Free height is the lower 3/8 of the rectangle, from yinter1 to y2.
			int alturalibre=y2-hueco2[1][0];
			// 2*alturaBird equals altura, so a bird taller than the hole hits the crown.
			if (2*alturaBird>alturalibre){  // choca con la copa del arbol				
				if (birdx2>hueco1[0][0] && birdx1<hueco2[0][1] && birdy1<hueco2[1][0]){										
					Log.e("Arboles", "Chochamos con la copa del arbol");
					toque=true;
				}
			}else{
				if (birdx2>hueco1[0][1] && birdx2<hueco2[0][0]){ // rozamos el lado				
					Log.e("Arboles", "Rozamos lado derecho");
					toque=true;
				}else if(birdx1<hueco2[0][0] && birdx1>hueco1[0][1]){
					Log.e("Arboles", "Rozamos lado izquierdo");
					toque=true;
				}else if (birdx2>hueco1[0][1] && birdx1<hueco2[0][0] && picoY-alturaBird<hueco1[1][1] && picoY-alturaBird>y1){
					Log.e("Arboles", "Chocamos con el arbol="+ Boolean.toString(true));								
					toque=true;
				}else{
					entro=true;
				}
			}
		}
		return toque;
	}
	
	public boolean isFinPuntoMira(int picoX, int picoY,float altura, int width, int height){
		// True while the beak is inside the rectangle and above the top of the hole.
		return (picoX>x1 && picoX<x2 && picoY>y1 && picoY<hueco2[1][0]);
	}
	
	public boolean OcultarBird(int picoX, int picoY,float altura, int width, int height){
		int alturalibre=y2-hueco2[1][0];
		// True when altura fits within the hole's height.
		return (!(altura>alturalibre));
	}
    
    public boolean Eliminar(){
    	// The tree can be dropped once its top edge has scrolled below the screen.
    	if (y1>config.DHEIGHT){
        	return true;
    	}else{
    		return false;
    	}	
    }
    
    public void Reestructura(){
    	// Lowering the row moves the tree one cell down on screen.
    	y=y-1;
    }
    
    public static Bitmap resizeImage(Bitmap bmp, int w, int h) {
    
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
