/*
 * Holds one ranking row and starts loading its flag image as soon as it is built. Positions are
 * stored zero-based and shown one-based.
 */
package com.peldavio.paises;

import android.content.Context;

public class Records {
	
	private int posicion;
	private String nick;
	private int puntuacion;
	private String pais;
	private String country;
	private Banderas bmpBandera;
	private String bandera;
	private boolean you;
	
	public Records(Context _context,int posicion, String nick, int puntuacion, String pais, String country, String bandera, String you){
		this.posicion=posicion;
		this.nick=nick;
		this.puntuacion=puntuacion;
		this.pais=pais;	
		this.bandera=bandera;
		this.country=country;
        // Only the exact string "s" marks the row as the current player.
        this.you=you.equals("s");
        this.bmpBandera= new Banderas(bandera,_context);
	}

	public int getPosicion(){
		return posicion;
	}
	
	/**
	 * Shown position is stored plus one: 0 becomes "1".
	 */
	public String getPosicionS(){
		return Integer.toString(posicion+1);
	}
	
	public int getPuntuacion(){
		return puntuacion;
	}
	public String getPuntuacionS(){
		return Integer.toString(puntuacion);
	}
	
	public String getNick(){
		return nick;
	}
	public String getPais(){
		return pais;
	}
	public String getCountry(){
		return country;
	}
	public Banderas getBandera(){
		return bmpBandera;
	}
	public boolean isYou(){
		return you;
	}
}
