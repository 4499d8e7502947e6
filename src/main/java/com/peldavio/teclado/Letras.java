package com.peldavio.teclado;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Esta clase es una letra dentro del teclado.
 */
public class Letras {
    /**
     *Variables posición necesarias para el funcionamiento del teclado.
     *La Y máxima y mínima delimitan verticalmente la zona de la letra.
     *La X máxima y mínima delimitan horizontalmente la zona de la letra.
     *La posición del texto es el propio lugar donde el texto se va a colocar.
     */
    private float x, maxX, y, maxY, posX, posY, size;
    /**
     * Color con el que se pintará la letra.
     */
    private int color;

    /**
     * La letra que se dibujará adentro de cada uno de los caracteres.
     */
    private String letra;

    /**
     * Información necesaria de la situación exacta de donde se va a crear.
     * @param x posición mínima de la x
     * @param maxX posición máxima de la x
     * @param y posición mínima de la y
     * @param maxY posición máxima de la y
     * @param posX posición exacta de la x
     * @param posY posición exacta de la y
     * @param size El tamaño del texto
     * @param color El color a pintar
     * @param letra La letra que se dibujará.
     */
    public Letras(String letra,float x, float maxX, float y, float maxY, float posX, float posY, float size, int color)
    {
        this.letra = letra;
        this.x = x;
        this.maxX = maxX;
        this.y = y;
        this.maxY = maxY;
        this.posX = posX;
        this.posY = posY;
        this.size = size;
        this.color = color;
    }

    /**
     * Comprueba si se ha tocado esta letra.
     * @param x posición x del dedo
     * @param y posición y del dedo
     * @return La letra si se ha tocado dentro de sus límites, o una cadena vacía si no
     */
    public String isPulsado(float x, float y)
    {
        // Both bounds are strict, so a touch exactly on an edge matches no letter, even where two
        // letters share a border. A miss returns an empty string, never null.
        if(x>this.x&&x<maxX)
            if(y>this.y&&y<maxY)
                return letra;
            else
                return "";
        else
            return "";
    }

    public void onDraw(Canvas canvas, Paint pen)
    {
        // The Paint is shared and left changed, so the caller's pen keeps this letter's color and
        // size after the call.
        pen.setColor(this.color);
        pen.setTextSize(size);


        // posY is the text baseline, and neither position is checked against the touch bounds.
        canvas.drawText(letra, posX, posY, pen); //Dibujado del texto.
    }
}
