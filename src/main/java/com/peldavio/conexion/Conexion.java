/*
 * Builds form-style parameter lists for a remote service and hands each one, with a caller-given
 * size, to a single JSONParser bound to the URL fixed at construction. Every request method puts a
 * "tag" pair first, converts int arguments to decimal strings and returns the JSONParser result
 * unchanged. isOnline is a separate check on the device's active network, and none of the request
 * methods call it.
 */
package com.peldavio.conexion;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class Conexion {

	private Context context;
	private String URL;
	private JSONParser jsonParser;

	/**
	 * The context is kept for isOnline and is also given to the JSONParser; the URL is reused by
	 * every request.
	 */
	public Conexion(String URL, Context context) {
		this.context = context;
		this.URL = URL;
		jsonParser = new JSONParser(context);

	}

	/**
	 * Returns false when there is no active network (getActiveNetworkInfo gives null), and
	 * otherwise reports whether that network is connected; it reflects only the state at the
	 * moment of the call.
	 */
	public boolean isOnline() {

		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo netInfo = connectivity.getActiveNetworkInfo();

		return netInfo != null && netInfo.isConnected();
	}

	/**
	 * Sends tag, usuario, aplicacion and version in that order; Aplicacion 7 travels as "7". size
	 * is passed straight to getJSONFromUrl and is not read here.
	 */
	public JSONObject EnviarDatos(String tag, String Usuario, int Aplicacion,
			String Version, int size) {
		JSONObject json;
		// List Parametros to submit
		List<NameValuePair> parametros = new ArrayList<NameValuePair>();
		parametros.add(new BasicNameValuePair("tag", tag));
		parametros.add(new BasicNameValuePair("usuario", Usuario));
		parametros.add(new BasicNameValuePair("aplicacion", Integer
				.toString(Aplicacion)));
		parametros.add(new BasicNameValuePair("version", Version));
		// getting JSON string from URL
		json = jsonParser.getJSONFromUrl(URL, parametros, size);
		return json;

	}

	/**
	 * Unlike the other requests, the tag is fixed to "consultavalor", so the caller supplies only
	 * ultimovalor.
	 */
	public JSONObject consultaeuribor(String ultimovalor, int size) {
		JSONObject json;
		// List Parametros to submit
		List<NameValuePair> parametros = new ArrayList<NameValuePair>();
		parametros.add(new BasicNameValuePair("tag", "consultavalor"));
		parametros.add(new BasicNameValuePair("ultimovalor", ultimovalor));
		// getting JSON string from URL
		json = jsonParser.getJSONFromUrl(URL, parametros, size);
		return json;

	}

	/**
	 * Only the tag and the application number are sent.
	 */
	public JSONObject ConsultaPublicidad(String etiqueta, int Aplicacion,
			int size) {
		JSONObject json;
		// List Parametros to submit
		List<NameValuePair> parametros = new ArrayList<NameValuePair>();

		parametros.add(new BasicNameValuePair("tag", etiqueta));

		parametros.add(new BasicNameValuePair("aplicacion", Integer
				.toString(Aplicacion)));

		// getting JSON string from URL
		json = jsonParser.getJSONFromUrl(URL, parametros, size);
		return json;

	}

	/**
	 * Sends all six pairs; nivel 2 and score 150 become "2" and "150".
	 */
	public JSONObject GuardaScore(String etiqueta, String tabla,
			String Usuario, String nick, int nivel, int score, int size) {
		JSONObject json;
		// List Parametros to submit
		List<NameValuePair> parametros = new ArrayList<NameValuePair>();
		parametros.add(new BasicNameValuePair("tag", etiqueta));
		parametros.add(new BasicNameValuePair("tabla", tabla));
		parametros.add(new BasicNameValuePair("usuario", Usuario));
		parametros.add(new BasicNameValuePair("nick", nick));
		parametros.add(new BasicNameValuePair("nivel", Integer.toString(nivel)));
		parametros.add(new BasicNameValuePair("score", Integer.toString(score)));

		// getting JSON string from URL
		json = jsonParser.getJSONFromUrl(URL, parametros, size);
		return json;

	}

	/**
	 * Sends the same pairs as GuardaScore, without nivel and score.
	 */
	public JSONObject GuardaNick(String etiqueta, String tabla,
			String Usuario, String nick, int size) {
		JSONObject json;
		// List Parametros to submit
		List<NameValuePair> parametros = new ArrayList<NameValuePair>();
		parametros.add(new BasicNameValuePair("tag", etiqueta));
		parametros.add(new BasicNameValuePair("tabla", tabla));
		parametros.add(new BasicNameValuePair("usuario", Usuario));
		parametros.add(new BasicNameValuePair("nick", nick));

		// getting JSON string from URL
		json = jsonParser.getJSONFromUrl(URL, parametros, size);
		return json;
	}

	/**
	 * cantidad is sent as its decimal string after the table, user and nivel.
	 */
	public JSONObject LeeScore(String etiqueta, String tabla, String Usuario,
			int nivel, int cantidad, int size) {
		JSONObject json;
		// List Parametros to submit
		List<NameValuePair> parametros = new ArrayList<NameValuePair>();
		parametros.add(new BasicNameValuePair("tag", etiqueta));
		parametros.add(new BasicNameValuePair("tabla", tabla));
		parametros.add(new BasicNameValuePair("usuario", Usuario));
		parametros.add(new BasicNameValuePair("nivel", Integer.toString(nivel)));
		parametros
				.add(new BasicNameValuePair("cantidad", Integer
						.toString(cantidad)));

		// getting JSON string from URL
		json = jsonParser.getJSONFromUrl(URL, parametros, size);
		return json;
	}

	/**
	 * Sends the tag alone and returns whatever JSONParser gives for that single pair.
	 */
	public JSONObject LeeIP(String etiqueta, int size) {
		JSONObject json;
		// List Parametros to submit
		List<NameValuePair> parametros = new ArrayList<NameValuePair>();
		parametros.add(new BasicNameValuePair("tag", etiqueta));

		// getting JSON string from URL
		json = jsonParser.getJSONFromUrl(URL, parametros, size);
		return json;
	}

}
