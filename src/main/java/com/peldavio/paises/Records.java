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
	
	public Records(Context _context,int posicion2, String nick2, int puntuacion2, String pais2, String country2, String bandera2, String you2){
		this.posicion=posicion2;
		this.nick=nick2;
		this.puntuacion=puntuacion2;
		this.pais=pais2;	
		this.bandera=bandera2;
		this.country=country2;
        this.you=you2.equals("s");
        this.bmpBandera= new Banderas(bandera2,_context);
	}

	public int getPosicion(){
		return posicion;
	}
	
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
