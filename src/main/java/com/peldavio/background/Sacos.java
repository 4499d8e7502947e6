/*
 * Builds a two-by-two grid of sack cells as a list of rows and hands it out through Lista; the
 * upper row takes sacos entries 0 and 1, the lower row 2 and 3.
 */
package com.peldavio.background;

import com.peldavio.swifts.Config;
import com.peldavio.swifts.GameView;

import java.util.ArrayList;

public class Sacos {

    /**
     * Entries are read in row-major order, so grid position i gets sacos[i].
     */
    int[] sacos = {0,1,2,3};
    ArrayList<ArrayList<Celda>> lista;

    public Sacos(GameView gameView, Config cfg){
        ArrayList<Celda> listaSuperior;
        ArrayList<Celda> listaInferior;

        lista=new ArrayList<>();

            listaSuperior=new ArrayList<>();
            listaSuperior.add(new Celda(Config.SACO,cfg,sacos[0],0,0,20));
            listaSuperior.add(new Celda(Config.SACO,cfg,sacos[1],0,0,20));
            lista.add(listaSuperior);

            listaInferior=new ArrayList<>();
            listaInferior.add(new Celda(Config.SACO,cfg,sacos[2],0,0,20));
            listaInferior.add(new Celda(Config.SACO,cfg,sacos[3],0,0,20));
            lista.add(listaInferior);

    }
    /**
     * Returns the internal list itself, so a caller's changes reach this object.
     */
    public ArrayList<ArrayList<Celda>> Lista(){
        return lista;
    }

}
