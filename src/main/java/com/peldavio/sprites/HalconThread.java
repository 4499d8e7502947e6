/*
 * A background loop that times the hawk's appearances and moves it through its states.
 * setRunning(true) has to come before start, because running begins false and the loop would end
 * at once. The first appearance waits PRIMER (10 s) and later ones wait SIGUIENTES (5 s), counted
 * from when the hawk returns to state 0. While visible, the loop places the crosshair at the beak,
 * starts the attack when the crosshair locks on, and forces a retreat after timeAtaque.
 */
package com.peldavio.sprites;

public class HalconThread extends Thread{
	private volatile boolean running=false;
	private Halcon halcon;
	private PuntoMira puntomira;
	private long tiempoInicial=System.currentTimeMillis();
	public long tiempo=System.currentTimeMillis();
	private long tiempo2;
	static final long SEGUNDO=1000L;
	private long PRIMER=10*SEGUNDO;
	private long SIGUIENTES=5*SEGUNDO;
	private long timePausa=PRIMER;
	private long timeAtaque=200*SEGUNDO;


	public HalconThread(Halcon halcon, PuntoMira puntomira){
		this.halcon=halcon;
		this.puntomira=puntomira;
		running=false;
	}
	
	/**
	 * Starting resets every timer and puts the hawk hidden in state 1, so the first pass of the
	 * loop shows it.
	 */
	public void setRunning(boolean run){
		running=run;
		if (run){
			tiempoInicial=System.currentTimeMillis();
			tiempo=System.currentTimeMillis();
			timePausa=PRIMER;
			tiempo2=0;
			halcon.setVisible(false);
			halcon.setPuntoMira(false);
			halcon.setEstado(1);
			puntomira.cero();
		}	
	}
	
	@Override
    public void run() {
        try {
            while (running) {
                {
                    // tiempo is refreshed only at the end of each pass, so this check uses the
                    // previous pass's time.
                    if ((tiempo-tiempoInicial)>(timePausa)) {
                 	   sleep(10);
	                 	if (!halcon.isVisible()){
		            		// This runs on every hidden pass, so tiempo2 ends up holding the time
		            		// the hawk was last shown.
		            		tiempo2=System.currentTimeMillis();
		            		// State 0 means the hawk just left: restart the wait at 5 s and set
		            		// state 1 so the next elapsed wait shows it again.
		            		if (halcon.getEstado()==0){	
		            			tiempoInicial=System.currentTimeMillis();
		            			timePausa=SIGUIENTES;
		            			halcon.setEstado(1);
		            		}
		            		else{
		                 		halcon.inicial();
			                 	halcon.setVisible(true);
			                 	halcon.sonido();
			                 	halcon.setEstado(1);
		                 	}
	            		}
	                 	else if ((tiempo-tiempo2)>timeAtaque){
				            	if (halcon.getEstado()==3 || halcon.getEstado()==2){
				            		halcon.setEstado(4);
				            		halcon.setPuntoMira(false);
					   				puntomira.cero();
				            	}
				            
				   				if (halcon.getEstado()==0){
					   				tiempoInicial=System.currentTimeMillis();
					   				timePausa=SIGUIENTES;
				   				}
	            		}	 
                    	else{
		                   	if (halcon.getEstado()==2 ){ 
		            			 // A centre below 10 marks the crosshair as not placed, since cero
		            			 // sets it to 0; it is then started at the beak.
		            			 if (puntomira.centroX()<10){
		            				 puntomira.inicial(halcon.PicoX(),halcon.PicoY());
		            			 }
				               }
		                   	 // fijado is set by PuntoMira.update when the crosshair reaches the
		                   	 // bird.
		                   	 if ( puntomira.isFijado()){
		                		 	halcon.setEstado(3);
		                	 }
	               		}
               		}
                    tiempo=System.currentTimeMillis();
                }
            }
            halcon.setEstado(0);
        } catch (InterruptedException ie) {
			ie.printStackTrace();
			
		}
	}
}
