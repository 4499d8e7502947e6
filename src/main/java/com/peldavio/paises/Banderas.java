/*
 * Holds one flag image fetched over HTTP by name and draws it into a rectangle chosen by the
 * caller. The constructor starts the download at once; onDraw stores the drawn bounds for
 * isPulsado, scales the bitmap to fit and, if an attempt ended without an image, starts a new
 * download. The activo flag decides between opaque and dimmed drawing.
 */
package com.peldavio.paises;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.AsyncTask;

import com.adsdk.sdk.Log;
import com.peldavio.conexion.Conexion;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Banderas {
	
	//localizaciones X,Y, X+ x, Y+y
	private int x,y,xX,yY;
	/**
	 * When false the flag is drawn at alpha 150 to show it is not selected.
	 */
	public boolean activo=true;
	/**
	 * True while a download is in flight; it keeps onDraw from starting a second one.
	 */
	private boolean cargando=true;
	private String URL="http://scores.example/Puntuaciones/Banderas/";
	private Context context;
	public Bitmap bmp;
	public String nombre;
	
	
	public Banderas(String bandera,Context context_){
	this.context=context_;
		this.x=0;
		this.y=0;
		this.xX=0;
		this.yY=0;
		Log.e("Banderas", "Cargando 1 bandera "+bandera);
		this.nombre=bandera;
		cargando=true;
		CargaImagenes nuevaTarea= new CargaImagenes();
		nuevaTarea.execute(URL+bandera);			
	}
	
	public boolean isCargado(){
		if(bmp!=null){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Tests against the rectangle from the last onDraw; before the first draw all bounds are 0, so
	 * no point counts as a hit.
	 */
	public boolean isPulsado(float x_, float y_){
		return (x_>x && x_<xX && y_>y && y_<yY ) ;
	}
	
	public void onDraw(Canvas canvas, int x, int y, int xmaximo, int ymaximo){	
		this.x=x;
		this.xX=x+xmaximo;
		this.y=y;
		this.yY=y+ymaximo;
		if(bmp!=null){
		// The scaled copy replaces the stored bitmap, so later frames rescale an already resized
		// image.
		bmp=resizeImage(bmp,xmaximo,ymaximo);
		Rect src=new Rect(0,0,bmp.getWidth(),bmp.getHeight());
		Rect dst=new Rect(x,y,x+xmaximo,y+ymaximo);
	    if(activo){
		canvas.drawBitmap(bmp, src, dst, null);
	    }else{//semitransparente
	    	Paint mask=new Paint();
			mask.setAlpha(150);
			canvas.drawBitmap(bmp, src, dst, mask);
	    }
		
		
		}else if(!cargando){
			Log.e("Banderas", "cargando de nuevo la bandera "+nombre);
			cargando=true;
			CargaImagenes nuevaTarea= new CargaImagenes();
			nuevaTarea.execute(URL+nombre);
		}
	}
	
	
	private class CargaImagenes extends AsyncTask<String, Void, Bitmap> {
		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Bitmap doInBackground(String... params) {	
			Bitmap imagen=null;	
				Log.e("doInBackground", "doInBackground Banderas carga="+params[0]);
			String url=params[0];
			Conexion conex=new Conexion(url,context);
			if( conex.isOnline()){
				imagen=descargarImagen(url);
				}
			return imagen;
		}

		@Override
		protected void onPostExecute(Bitmap result) {		
			// Runs on the UI thread; a null result clears the loading flag so onDraw will try
			// again.
			cargando=false;
			bmp=result;
		}
		
		 @Override
		 protected void onCancelled() {
	            Log.e("Asyntask", "cancelado");
	            bmp=null;
	            cargando=false;
	        }
	}
	
	  /**
	   * Returns null on any IOException or when the stream can't be decoded as an image.
	   */
	  private Bitmap descargarImagen (String imageHttpAddress){
	    	Bitmap imagen = null;
	        try{
	            URL imageUrl = new URL(imageHttpAddress);
	       		HttpURLConnection conn = (HttpURLConnection)imageUrl.openConnection();
	       		conn.connect();
				InputStream entrada = conn.getInputStream();
				imagen = BitmapFactory.decodeStream(entrada);
				entrada.close();
				conn.disconnect();
			} catch (IOException ex){
	            ex.printStackTrace();
	        }
			return imagen;
	    }
	  
	
	  
	  /**
	   * Scales independently on each axis: a 124x62 bitmap asked for 62x31 gets 0.5 and 0.5, so
	   * the aspect ratio is only kept if the target has the same proportions.
	   */
	  public static Bitmap resizeImage(Bitmap BitmapOrg, int w, int h)
	    {
	     
	        int width = BitmapOrg.getWidth();
	        int height = BitmapOrg.getHeight();
	        int newWidth = w;
	        int newHeight = h;

	        // calculate the scale
	        float scaleWidth = ((float) newWidth) / width;
	        float scaleHeight = ((float) newHeight) / height;

	    
	        // create a matrix for the manipulation
	        Matrix matrix = new Matrix();
	      
	        // resize the Bitmap
	        matrix.postScale(scaleWidth, scaleHeight);

	        // recreate the new Bitmap
	        Bitmap resizedBitmap = Bitmap.createBitmap(BitmapOrg, 0, 0,
	                          width, height, matrix, true);

	         return resizedBitmap;
	   
	    }
	
}
