package com.peldavio.conexion;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts name/value pairs to a URL and parses the JSON reply.
 */
public class JSONParser {

	private Context context;

	public JSONParser(Context context) {
		this.context = context;
	}

	public boolean isOnline() {
		return new Conexion(null, context).isOnline();
	}

	/**
	 * The pairs go out form-encoded; size is the connect and read timeout in seconds. A failed
	 * request or a reply that is not JSON gives back an empty JSONObject, never null.
	 */
	public JSONObject getJSONFromUrl(String url, List<NameValuePair> params, int size) {
		try {
			StringBuilder cuerpo = new StringBuilder();
			for (NameValuePair par : params) {
				if (cuerpo.length() > 0)
					cuerpo.append('&');
				cuerpo.append(URLEncoder.encode(par.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(par.getValue(), "UTF-8"));
			}

			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(size * 1000);
			conn.setReadTimeout(size * 1000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = conn.getOutputStream()) {
				out.write(cuerpo.toString().getBytes("UTF-8"));
			}

			ByteArrayOutputStream respuesta = new ByteArrayOutputStream();
			try (InputStream in = conn.getInputStream()) {
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) != -1;)
					respuesta.write(buffer, 0, n);
			} finally {
				conn.disconnect();
			}
			return new JSONObject(respuesta.toString("UTF-8"));
		} catch (IOException | JSONException e) {
			Log.e("JSONParser", "Error reading " + url + ": " + e);
			return new JSONObject();
		}
	}
}
