/*
 * Builds a grid of Celda cells for plowed ground by picking one of two hard-coded number layouts
 * at random in the constructor. Each positive number in the chosen layout becomes a plowed-ground
 * cell carrying that number, and each zero becomes a plain ground cell. Rows are stored in reverse
 * layout order. Lista() hands out the finished grid.
 */
package com.peldavio.background;

import com.peldavio.swifts.Config;
import com.peldavio.swifts.GameView;

import java.util.ArrayList;
import java.util.Random;

public class TerrenoArado {
    /**
     * Layouts indexed as [layout][row][column]. The first is 14 rows by 17 columns; the second is
     * 16 rows by 14 columns.
     */
    int[][][] terreno;
    /**
     * Outer list holds rows and inner lists hold columns. It is filled from the layout's last row
     * to its first.
     */
    ArrayList<ArrayList<Celda>> lista;

    public TerrenoArado(GameView  gameView, Config config) {
        terreno = new int[][][]{


                {
                        {6,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,8},
                        {9,10,10,10,10,10,10,10,10,10,10,10,10,10,10,10,11},
                        {9,10,10,10,10,10,10,10,10,10,10,10,10,10,10,10,11},
                        {9,10,10,10,10,10,10,10,10,10,10,10,10,10,1,13,14},
                        {9,10,10,10,10,10,10,10,10,10,10,10,10,10,11,0,0},
                        {9,10,10,10,10,10,10,10,10,10,10,10,10,10,11,0,0},
                        {9,10,10,10,10,10,10,10,10,10,10,10,10,10,11,0,0},
                        {9,10,10,10,10,10,10,10,10,10,10,10,10,10,11,0,0},
                        {9,10,10,10,10,10,10,10,10,10,10,10,10,10,11,0,0},
                        {12,13,13,2,10,10,10,10,10,10,10,10,10,10,11,0,0},
                        {0,0,0,9,10,10,10,10,10,10,10,10,10,10,11,0,0},
                        {0,0,0,9,10,10,10,10,10,10,10,10,10,10,11,0,0},
                        {0,0,0,9,10,10,10,10,10,10,10,10,10,10,11,0,0},
                        {0,0,0,12,13,13,13,13,13,13,13,13,13,13,14,0,0},

                },

                {
                        {0,0,6,7,7,7,7,7,7,7,7,7,7,8},
                        {0,0,9,10,10,10,10,10,10,10,10,10,10,11},
                        {6,7,5,10,10,10,10,10,10,10,10,10,10,11},
                        {9,10,10,10,10,10,10,10,10,10,10,1,13,14},
                        {9,10,10,10,10,10,10,10,10,10,10,11,0,0},
                        {9,10,10,10,10,10,10,10,10,10,10,11,0,0},
                        {9,10,10,10,10,10,10,10,10,10,10,11,0,0},
                        {9,10,10,10,10,10,10,10,10,10,10,11,0,0},
                        {9,10,10,10,10,10,10,10,10,10,10,11,0,0},
                        {9,10,10,10,10,10,10,10,10,10,10,11,0,0},
                        {9,10,10,10,10,10,10,10,10,10,10,11,0,0},
                        {9,10,10,10,10,10,10,10,10,10,10,11,0,0},
                        {9,10,10,10,10,10,10,10,10,10,10,11,0,0},
                        {12,13,2,10,10,10,10,10,10,10,10,11,0,0},
                        {0,0,9,10,10,10,10,10,10,10,10,11,0,0},
                        {0,0,12,13,13,13,13,13,13,13,13,14,0,0},

                }
        };


        lista = new ArrayList<>();
        Random rand = new Random();
        // Yields 0 or 1, since terreno holds two layouts, using a fresh Random on each
        // construction.
        int objetivo = rand.nextInt(terreno.length);
        // Walking y downward reverses row order: for layout 0, y runs from 13 to 0, so
        // lista.get(0) is the layout's bottom row and lista.get(13) its top row.
        for (int y = terreno[objetivo].length-1; y >= 0; y--){
            ArrayList<Celda> listaInterna = new ArrayList<>();
            for (int x = 0; x < terreno[objetivo][y].length; x++){
                // Any value above zero keeps its number in a SUELOARADO cell; zero, or any
                // negative value, gives a SUELO cell with 0.
                if (terreno[objetivo][y][x] > 0){
                    listaInterna.add(new Celda(Config.SUELOARADO, config, terreno[objetivo][y][x],0,0,0));
                }else{
                    listaInterna.add(new Celda(Config.SUELO, config, 0,0,0,0));
                }
            }
            lista.add(listaInterna);
        }


    }

    /**
     * Returns the field itself, not a copy, so a caller's edits change this object's grid.
     */
    public ArrayList<ArrayList<Celda>> Lista(){
        return lista;
    }
}
