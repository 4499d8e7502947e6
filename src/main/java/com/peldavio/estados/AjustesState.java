package com.peldavio.estados;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.peldavio.sprites.secundarios.Bt_AtrasSprite;
import com.peldavio.sprites.secundarios.PapiroSprite;
import com.peldavio.swifts.Config;
import com.peldavio.swifts.GameView;
import com.peldavio.swifts.R;
import com.peldavio.teclado.Letras;

import java.util.ArrayList;

/**
 * Settings screen: the nick, typed on an on-screen keyboard. Like the scores screen it is laid
 * out for a 480-pixel-wide screen and scaled by papiro.escala.
 */
public class AjustesState {

	/** The key that deletes the last character. */
	static final String BORRAR = "<";
	static final String[] FILAS = { "1234567890", "QWERTYUIOP", "ASDFGHJKL", "ZXCVBNM" + BORRAR };

	private PapiroSprite papiro;
	public Bt_AtrasSprite Bt_atras;
	public String nick;
	private boolean estado;
	private Paint pen;
	private ArrayList<Letras> teclado = new ArrayList<Letras>();

	public AjustesState(Context context, GameView gameView, String nick, Config config) {
		this.nick = nick;
		estado = false;
		papiro = new PapiroSprite(gameView,
				BitmapFactory.decodeResource(context.getResources(), R.drawable.papiro), config);
		Bt_atras = new Bt_AtrasSprite(gameView,
				BitmapFactory.decodeResource(context.getResources(), R.drawable.bt_atras), config);
		pen = new Paint();
		pen.setTypeface(Typeface.createFromAsset(context.getAssets(), "gloriahallelujah.ttf"));

		float escala = papiro.escala;
		for (int fila = 0; fila < FILAS.length; fila++) {
			for (int columna = 0; columna < FILAS[fila].length(); columna++) {
				String letra = FILAS[fila].substring(columna, columna + 1);
				float x = (20 + 44 * columna) * escala;
				float y = (300 + 64 * fila) * escala;
				teclado.add(new Letras(letra, x, x + 40 * escala, y, y + 56 * escala,
						x + 8 * escala, y + 40 * escala, 32 * escala,
						letra.equals(BORRAR) ? Color.RED : Color.BLACK));
			}
		}
	}

	public boolean getEstado() {
		return estado;
	}

	public void setEstado(boolean estado) {
		this.estado = estado;
	}

	@SuppressLint("WrongCall")
	public void onDraw(Canvas canvas) {
		papiro.onDraw(canvas);
		Bt_atras.onDraw(canvas);

		pen.setColor(Color.MAGENTA);
		pen.setTextSize(30 * papiro.escala);
		canvas.drawText("Nick", 40 * papiro.escala, 150 * papiro.escala, pen);
		pen.setColor(Color.BLUE);
		pen.setTextSize(36 * papiro.escala);
		canvas.drawText(nick + "_", 40 * papiro.escala, 220 * papiro.escala, pen);

		for (Letras tecla : teclado) {
			tecla.onDraw(canvas, pen);
		}
	}

	/**
	 * A letter or digit goes to the end of the nick, the delete key takes the last one off, and
	 * a touch on no key changes nothing.
	 */
	public void Touch(float x, float y) {
		for (Letras tecla : teclado) {
			String letra = tecla.isPulsado(x, y);
			if (letra.equals(BORRAR)) {
				if (nick.length() > 0)
					nick = nick.substring(0, nick.length() - 1);
			} else {
				nick += letra;
			}
		}
	}
}
