/*
 * Builds the grid of cells for one plantation block. The constructor picks one of two fixed
 * layouts and one of four crops at random, then turns every layout value into a Celda: values
 * above zero become cells of the chosen crop, and zeros become Config.SUELO cells. The grid is
 * built once, and Lista hands that same grid out.
 */
package com.peldavio.background;

import com.peldavio.swifts.Config;
import com.peldavio.swifts.GameView;

import java.util.ArrayList;
import java.util.Random;

/**
 * A plantation block: one of the layouts below, planted with one of the crops, both picked at
 * random.
 */
public class TerrenoPlantacion {
    /**
     * The two layouts, each a list of rows from top to bottom; the first is 8 rows of 12 values,
     * the second 7 rows of 13 with zero gaps.
     */
    int[][][] terreno;
    static final int[] plantas = {Config.HIERBAALTA, Config.PLANTA, Config.TRIGO, Config.TRIGOJOVEN};
    /**
     * One inner list per row, bottom row first.
     */
    ArrayList<ArrayList<Celda>> lista;

    public TerrenoPlantacion(GameView gameView, Config config) {
        terreno = new int[][][]{

                {
                        {6,7,7,7,7,7,7,7,7,7,7,8},
                        {9,10,10,10,10,10,10,10,10,10,10,11},
                        {9,10,10,10,10,10,10,10,10,10,10,11},
                        {9,10,10,10,10,10,10,10,10,10,10,11},
                        {9,10,10,10,10,10,10,10,10,10,10,11},
                        {9,10,10,10,10,10,10,10,10,10,10,11},
                        {9,10,10,10,10,10,10,10,10,10,10,11},
                        {12,13,13,13,13,13,13,13,13,13,13,14},
                },

                {
                        {6,7,7,7,8,0,0,6,7,7,7,7,8},
                        {9,10,10,10,11,0,0,9,10,10,10,10,11},
                        {9,10,10,10,11,0,0,9,10,10,10,10,11},
                        {9,10,10,10,11,0,0,9,10,10,10,10,11},
                        {12,13,13,13,14,0,0,9,10,10,10,10,11},
                        {0,0,0,0,0,0,0,9,10,10,10,10,11},
                        {0,0,0,0,0,0,0,12,13,13,13,13,14},
                }
        };

        lista = new ArrayList<>();
        Random rand = new Random();
        // Either 0 or 1, so both layouts are equally likely.
        int objetivo = rand.nextInt(terreno.length);
        // Chosen once, so every crop cell in the block gets the same crop.
        int planta = plantas[rand.nextInt(plantas.length)];
        // Rows are read from last to first, so lista.get(0) holds the bottom row.
        for (int y = terreno[objetivo].length-1; y >= 0; y--){
            ArrayList<Celda> listaInterna = new ArrayList<>();
            // Takes each row's own length, so layouts of different widths need no special case.
            for (int x = 0; x < terreno[objetivo][y].length; x++){
                if (terreno[objetivo][y][x] > 0){
                    // The layout value goes along with the crop; only strictly positive values get
                    // the crop.
                    listaInterna.add(new Celda(planta, config, terreno[objetivo][y][x],0,0,0));
                }else{
                    listaInterna.add(new Celda(Config.SUELO, config, 0,0,0,0));
                }
            }
            lista.add(listaInterna);
        }
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public ArrayList<ArrayList<Celda>> Lista(){
        return lista;
    }
}
