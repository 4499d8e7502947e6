package com.peldavio.background;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.peldavio.swifts.Config;

/**
 * One grid square: its tipo picks the bitmap, NSprite picks the tile within that bitmap, and x, y
 * give its screen position.
 */
public class Celda {

	private int tipo;
	private int x, y, xX, yY;
	private int tamanoCelda;
	private int NSprite;
	private float density;
	private int[][] altura= new int[3][2]; //un numero de altura y uno para el color del fondo.

	public Celda(int tipo, Config config, int NumSprite, int x, int y, int altura) {
		super();
		this.altura[0][1]=150;
		this.tipo = tipo;
		this.density = config.DENSITY;
		this.NSprite = NumSprite;
		this.x = x;
		this.y = y;
		this.tamanoCelda = config.tamanoCelda;
		this.xX = tamanoCelda + x;
		this.yY = tamanoCelda + y;
		this.altura[0][0]=altura; //altura normal la "via" principal
		this.altura[0][1]=150; //color de fonod por defecto que sea intermedio (0, mas oscuro, 255 mas claro)
	}

	/**
	 * The sheet is 3 tiles wide. For example, NSprite 4 with tamanoCelda 32 and density 2 gives
	 * column 1, row 1, so src (64,64,128,128).
	 */
	public void onDraw(Canvas canvas, Bitmap bmp) {
		// (Rect area de dibujado de la imagen en el bmp, Rect area del elemento
		// en pantalla)
		Rect src = new Rect((int) (((NSprite % 3 * tamanoCelda) * density)),
				(int) (((NSprite / 3 * tamanoCelda) * density)),
				(int) (((NSprite % 3 * tamanoCelda + tamanoCelda) * density)),
				(int) (((NSprite / 3 * tamanoCelda + tamanoCelda) * density)));
		// The screen rect is not scaled by density.
		Rect dst = new Rect(x, y, xX, yY);

		canvas.drawBitmap(bmp, src, dst, null);
	}

	public int getTipo() {
		return tipo;
	}

	public void Reubicar(int x, int y) {
		this.x = x;
		this.y = y;
		this.xX = tamanoCelda + x;
		this.yY = tamanoCelda + y;
		return;
	}
	
	public void setAltura(int[][] i){
		this.altura=i;
	}
	
	/**
	 * This gives back the array itself, so changes made by the caller change this cell.
	 */
	public int[][] getAltura(){
		return this.altura;
	}
	public void setTipo(int t){
		this.tipo = t;
	}
}
