/*
 * Shows the high-score table: a parchment, a back button, two flag tabs (world and the player's
 * own country) and up to two ranked lists of records. A ScoresThread fetches the rankings in the
 * background; onDraw starts or restarts it, copies its JSON into Records lists once per result,
 * sorts them by position and paints them. A separate AsyncTask asks the server which flag belongs
 * to the player, and that creates the second tab. Touch switches between the tabs using the
 * rectangles the flags stored during their last draw.
 */
package com.peldavio.estados;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.text.Html;
import android.util.Log;

import com.peldavio.conexion.Conexion;
import com.peldavio.conexion.JSONParser;
import com.peldavio.paises.Banderas;
import com.peldavio.paises.Records;
import com.peldavio.sprites.secundarios.Bt_AtrasSprite;
import com.peldavio.sprites.secundarios.PapiroSprite;
import com.peldavio.swifts.Config;
import com.peldavio.swifts.GameView;
import com.peldavio.swifts.R;
import com.peldavio.swifts.ScoresThread;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ScoresState {

	Context context;
	private Config config;
	private PapiroSprite papiro;
	public Bt_AtrasSprite Bt_atras;
	/**
	 * Endpoint that CargaIP queries to learn the player's flag file name.
	 */
	String URL="http://scores.example/Puntuaciones/index.php";
	private Paint pen;
	private Typeface font;
	private ScoresThread hiloScores;
	/**
	 * Row count handed to every ScoresThread this class creates.
	 */
	int cantidad=14;
	/**
	 * Filled from the thread's JSON on the first frame after a result arrives, then held in sorted
	 * order; each list is cleared when a new thread replaces the old one.
	 */
	private ArrayList<Records> world=new ArrayList<Records>();
	private ArrayList<Records> country=new ArrayList<Records>();
	private boolean estado;
	private Banderas mundo;
	/**
	 * Stays null until CargaIP succeeds, so every use checks for null first.
	 */
	private Banderas tupais;
	private String tubandera;
	private boolean categoriapulsada=true; //true= world
	
	/**
	 * Bitmaps, font and the world flag are loaded here; the flag lookup starts at once, while the
	 * score thread is only built and is first started by onDraw.
	 */
	public ScoresState(Context _context, GameView gameview,Config _config){
		this.config=_config;
		this.context=_context;
		estado=false;
		papiro=new PapiroSprite(gameview,
				BitmapFactory.decodeResource(_context.getResources(), R.drawable.papiro),config);
		Bt_atras= new Bt_AtrasSprite(gameview,
				BitmapFactory.decodeResource(_context.getResources(), R.drawable.bt_atras),config);
		pen=new Paint();
		font= Typeface.createFromAsset(context.getAssets(),"gloriahallelujah.ttf");
		mundo= new Banderas("onu.png", context);
		mundo.activo=true;
		CargaIP nuevaTarea= new CargaIP();
		nuevaTarea.execute();
		
		// Created but not started; a thread left in the NEW state is what onDraw looks for.
		hiloScores= new ScoresThread(context, cantidad);
	}
	
	
	public boolean getEstado(){
		return estado;
	}
	
	
	/**
	 * Only turning the state off has a side effect: the running thread is told to stop.
	 */
	public void setEstado(boolean _estado){
		this.estado=_estado;
		if(!estado){
			hiloScores.setRunning(false);
		}

	}
	public boolean resultado=false;
@SuppressLint({ "WrongCall", "DrawAllocation" })
	public void onDraw(Canvas canvas){
	 long tiempo = System.currentTimeMillis();
		// Refetches while no result exists or when the last one is stale: a result stamped at T is
		// refreshed once the clock passes T+50000 ms.
		if(!hiloScores.resultado || hiloScores.tiempo+50000<tiempo){
		if(hiloScores.getState() == Thread.State.NEW){
            hiloScores.setRunning(true);
            hiloScores.start();
        }
		// A finished thread can't be restarted, so a new one replaces it; the lists are cleared
		// first so the parsing blocks below refill them from the new data.
		if(hiloScores.getState() == Thread.State.TERMINATED){
			world.clear();
			country.clear();
	       hiloScores= new ScoresThread(context, cantidad);
	       hiloScores.setRunning(true);
	       hiloScores.start();
	        }
		}
		papiro.onDraw(canvas);
		Bt_atras.onDraw(canvas);
		
		if(mundo.isCargado()){
			// The world flag sits a third of the way into the free width; with DWIDTH 480 and a 62
			// px bitmap that is (480-62)/3 = 139. The country flag below uses two thirds, 278.
			mundo.onDraw(canvas, (int) ((config.DWIDTH - mundo.bmp.getWidth()) / 3.0F), (int)(5*papiro.escala), (int)(62*papiro.escala),(int)(31*papiro.escala));
		}
		
		if(tupais!=null && tupais.isCargado()){
			tupais.onDraw(canvas, (int)((((config.DWIDTH - tupais.bmp.getWidth()) / 3.0F))*2), (int)(5*papiro.escala), (int)(62*papiro.escala),(int)(31*papiro.escala));
		}
		
		if(!hiloScores.resultado){
		pen.setTextSize(30*papiro.escala);
       	 pen.setColor(Color.MAGENTA);
       	 canvas.drawText("LOADING", config.DWIDTH/3.0F, config.DHEIGHT/2.0F, pen);
		// Connectivity is checked on every frame while loading, so the failure line appears and
		// disappears as the network changes.
		boolean valido= new JSONParser(context).isOnline();
			 if(!valido){//no hay conex
				 pen.setTextSize(10*papiro.escala);
	       	 canvas.drawText("Conection failed", config.DWIDTH/3.0F, (config.DHEIGHT/4.0F)*3, pen);
			 }
		}
		
		if(categoriapulsada){
        // Parsing runs only while the list is empty, so one result is turned into Records once,
        // not on every frame.
        if(hiloScores.resultado && world.isEmpty()){ 
       	 synchronized(hiloScores.world) { 
       	 try {
            	 
          	 // The new rows arrive in key order, so sorting is forced for the next muestraArray
          	 // call.
          	 ordenado=false;
            Iterator<String> iterador = hiloScores.world.keys();
            while (iterador.hasNext())
            {String key = iterador.next();
          Object fila = hiloScores.world.get(key);
          // Each value holds one row encoded as JSON text, which is parsed again into its own
          // object.
          JSONObject dato = new JSONObject(fila.toString());
          
          int posicion= Integer.parseInt(dato.getString("posicion"));
          // Text fields may carry HTML entities; fromHtml turns them into plain characters.
          CharSequence nick = Html.fromHtml(dato.getString("nick"));
          int puntuacion=Integer.parseInt(dato.getString("puntuacion"));
          CharSequence pais=Html.fromHtml(dato.getString("pais"));
          CharSequence Vcountry = Html.fromHtml(dato.getString("country"));
          CharSequence bandera=Html.fromHtml(dato.getString("bandera"));
          String you=dato.getString("you");
          
          Records valor=new Records(context, posicion, nick.toString(), puntuacion, pais.toString(), Vcountry.toString(),bandera.toString(),you);
          world.add(valor);
          
            }
          
           }catch(JSONException e) 
          {e.printStackTrace(); }

       	 }       	 
    }
        //comprueba si hay datos (sincronizado), compone la lista y la muestra
        world=muestraArray(world, canvas);
          
	}//fin categoriapulsada
	
		if(!categoriapulsada){
	        // Same steps as the world block, fed from the thread's country data.
	        if(hiloScores.resultado && country.isEmpty()){ 
	       	 synchronized(hiloScores.country) { 
	       	 try {
	            	 
	          	 ordenado=false;
	            Iterator<String> iterador = hiloScores.country.keys();
	            while (iterador.hasNext())
	            {String key = iterador.next();
	          Object fila = hiloScores.country.get(key);
	          JSONObject dato = new JSONObject(fila.toString());
	          
	          int posicion= Integer.parseInt(dato.getString("posicion"));
	          CharSequence nick = Html.fromHtml(dato.getString("nick"));
	          int puntuacion=Integer.parseInt(dato.getString("puntuacion"));
	          CharSequence pais=Html.fromHtml(dato.getString("pais"));
	          CharSequence Vcountry = Html.fromHtml(dato.getString("country"));
	          CharSequence bandera=Html.fromHtml(dato.getString("bandera"));
	          String you=dato.getString("you");
	          
	          Records valor=new Records(context, posicion, nick.toString(), puntuacion, pais.toString(), Vcountry.toString(),bandera.toString(),you);
	          country.add(valor);
	          
	            }
	          
	           }catch(JSONException e) 
	          {e.printStackTrace(); }

	       	 }       	 
	    }
	        //comprueba si hay datos (sincronizado), compone la lista y la muestra
	        country=muestraArray(country, canvas);
	          
		}//fin categoriapulsada

	}//fin onDraw


//ordena la lista si hace falta y la dibuja
@SuppressLint("WrongCall")
private  ArrayList<Records> muestraArray(ArrayList<Records> lista,Canvas canvas) {
	float tamanoLetra=18*papiro.escala;
	if(!ordenado){
		lista=OrdenaLista(lista);
	}
	
	
	
	// Despite the name this is the vertical baseline of the current row, starting at 160 scaled
	// units.
	int x_texto=(int) (160*papiro.escala);
		for(int i=0;i<lista.size();i++){
		// Typeface and size are set again for each row because a long country name below shrinks
		// the shared pen.
		pen.setTypeface(font);	
		pen.setTextSize(tamanoLetra);
		
		//si es el jugador pintamos de otro color
		if(lista.get(i).isYou()){
        Paint pen2= new Paint();
        pen2.setColor(Color.BLUE);	
        pen2.setTypeface(font);
        pen2.setTextSize(tamanoLetra);
        //efecta para mostrar si estas en el tater, diez mil, cien mil ....
       if(lista.get(i).getPosicion()+1 > 1000000){
       	canvas.drawText("+1mil", 55*papiro.escala, x_texto, pen2);	
       }
       	else if(lista.get(i).getPosicion()+1 > 100000){
       		canvas.drawText("+100th", 50*papiro.escala, x_texto, pen2);	
       	}
       	else if(lista.get(i).getPosicion()+1 > 10000){
       		canvas.drawText("+10th", 50*papiro.escala, x_texto, pen2);	
       	}
       	else if(lista.get(i).getPosicion()+1 > 1000){
       		canvas.drawText("+1th", 45*papiro.escala, x_texto, pen2);	
       	}
       	else if(lista.get(i).getPosicion()+1 > 100){
       		canvas.drawText("+100", 60*papiro.escala, x_texto, pen2);	
       	}
       else{
       canvas.drawText(lista.get(i).getPosicionS(), 70*papiro.escala, x_texto, pen2);
       }
       pen.setColor(Color.BLUE);
       canvas.drawText("YOU", (papiro.x+8)*papiro.escala, x_texto, pen);
		}	
		else{
		pen.setColor(Color.MAGENTA);
		canvas.drawText(lista.get(i).getPosicionS(), 70*papiro.escala, x_texto, pen);
		}
    	canvas.drawText(lista.get(i).getNick(), 95*papiro.escala, x_texto, pen);
    	canvas.drawText(lista.get(i).getPuntuacionS(), 220*papiro.escala, x_texto, pen);  
    	
    	// Rows whose flag hasn't arrived are drawn without it; Banderas retries the download from
    	// its own onDraw.
    	if(lista.get(i).getBandera().isCargado()){
    		lista.get(i).getBandera().onDraw(canvas, (int)(270*papiro.escala), x_texto-(int)(15*papiro.escala),(int)(31*papiro.escala),(int)(15*papiro.escala)); 
    	}
    	
      	// Names longer than 14 characters are drawn 3 units smaller.
      	if(lista.get(i).getCountry().length()>14){
          	pen.setTextSize(tamanoLetra-3);	
          	}
    	
    	canvas.drawText(lista.get(i).getCountry(), 310*papiro.escala, x_texto, pen);    
    	x_texto+=(int) (35*papiro.escala);	
		}
		return lista;		
	}

/**
 * Shared by both lists; set true by OrdenaLista and reset whenever fresh rows are parsed.
 */
private boolean ordenado=false;
	//ordena la lista por posicion
	private ArrayList<Records> OrdenaLista(ArrayList<Records> lista) {
		ArrayList<Records> lista2=new ArrayList<Records>(); //lista auxiliar para pasar de un array a otro
		int i=0;
		int indice=0;
		while(!lista.isEmpty()){
			int posicion=lista.get(i).getPosicion();
			if(posicion<=indice){//si la posicion elegida no pasa del indice del array a ordenar lo añadimos y otro a por el indice siguiente
			lista2.add(lista.get(i));
			lista.remove(i);
			indice++;//igual al indice-inicial mas uno, porque lo hemos encontrado.
			// Set to -1 so the i++ below restarts the scan at index 0.
			i=-1;//resetea el bucle
			}
			
			// A single remaining record is appended whatever its position, which ends the loop.
			if(lista.size()==1){//ultimo elemento, lo añadimos y salimos
		lista2.add(lista.get(0));
		lista.remove(0);		
			}
		i++;
			if(i>=lista.size()){//ninguna tiene esa posicion (hay un hueco): a por la siguiente
			i=0;
			indice++;
			}
		}
		ordenado=true;
	return lista2;
	}
		
	
	/**
	 * Background lookup of the player's flag name; a successful result creates the country tab on
	 * the UI thread.
	 */
	private class CargaIP extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
		String bandera=null;
			Log.e("doInBackground", "Entra en doInBackground de Scores");
			Conexion conex=new Conexion(URL,context);

			if( conex.isOnline()){
				Conexion conex2= new Conexion(URL,context);
				JSONObject devuelto;
				try {
					// The JSON reply must contain a "bandera" field; a missing field leaves the
					// result null.
					devuelto = conex2.LeeIP("leeIP", 60);
				
					bandera=devuelto.getString("bandera");
				} catch (JSONException e1) {
					Log.e("cargaIP","justo aqui");
				}
		
				
			}
			return bandera;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Null means offline or a failed reply, and the country tab then never appears.
			if(result!=null){
				tubandera=result;
				tupais= new Banderas(tubandera,context);	
				tupais.activo=false;
			}
		}
	}
	
	
	//===================FUNCIONES TOUCH===================
	public void Touch(float x, float y) {
	if(mundo.isPulsado(x, y)){
		mundo.activo=true;
		if(tupais!=null){
			tupais.activo=false;
		}
		categoriapulsada=true;
	}else if(tupais!=null && tupais.isPulsado(x, y)){
		mundo.activo=false;
		tupais.activo=true;
		categoriapulsada=false;
	}

			
	}


		
	
}
