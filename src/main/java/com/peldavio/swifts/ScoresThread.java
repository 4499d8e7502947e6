/*
 * Makes one server request on its own thread for up to cantidad entries, tagged with the user id
 * saved in preferences under "Usuario". It then copies the reply's world and country objects key
 * by key into the shared tables. resultado becomes true only after both copies succeed, and tiempo
 * is set just before it.
 */
package com.peldavio.swifts;

import android.content.Context;
import android.preference.PreferenceManager;

import com.peldavio.conexion.Conexion;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the world and country score tables from the server once. ScoresState locks on world and
 * country while it reads them, so they are filled in place and never replaced.
 */
public class ScoresThread extends Thread {

	String URL = "http://scores.example/Puntuaciones/index.php";

	private Context context;
	private int cantidad;
	private volatile boolean running = false;

	public volatile boolean resultado = false;
	public volatile long tiempo = 0;
	public final JSONObject world = new JSONObject();
	public final JSONObject country = new JSONObject();

	public ScoresThread(Context context, int cantidad) {
		this.context = context;
		this.cantidad = cantidad;
	}

	public void setRunning(boolean run) {
		running = run;
	}

	@Override
	public void run() {
		String usuario = PreferenceManager.getDefaultSharedPreferences(context)
				.getString("Usuario", "");
		JSONObject json = new Conexion(URL, context).LeeScore("leescore", "swifts", usuario, 0,
				cantidad, 60);
		// If a stop came while the request was pending, or the reply lacks either table, the
		// tables are left as they were and resultado stays false.
		if (!running || !json.has("world") || !json.has("country"))
			return;
		try {
			copia(json.getJSONObject("world"), world);
			// If this copy throws, world has already been filled, yet resultado stays false.
			copia(json.getJSONObject("country"), country);
		} catch (JSONException e) {
			return;
		}
		tiempo = System.currentTimeMillis();
		resultado = true;
	}

	private static void copia(JSONObject desde, JSONObject hacia) throws JSONException {
		// Holds the same lock that readers take, so a reader never sees half a copy; keys the
		// reply lacks stay in the table.
		synchronized (hacia) {
			Iterator<String> claves = desde.keys();
			while (claves.hasNext()) {
				String clave = claves.next();
				hacia.put(clave, desde.get(clave));
			}
		}
	}
}
