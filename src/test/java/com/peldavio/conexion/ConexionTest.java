/*
 * Tests the request helpers against a local echo server that is started before each test and
 * stopped after it. Each Conexion helper must post its tag and fields form-encoded and in a fixed
 * order, and it must give back the echoed fields as JSON. The parser must turn a reply that is not
 * JSON, or a refused connection, into an empty object.
 */
package com.peldavio.conexion;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConexionTest {

	private HttpServer eco;
	private String url;

	/** A server that answers each POST with its form fields as JSON, or with "no json". */
	@Before
	public void arrancaEco() throws Exception {
		// Port 0 lets the system pick a free port, which is read back when url is built.
		eco = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		eco.createContext("/", exchange -> {
			JSONObject campos = new JSONObject();
			String cuerpo = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			try {
				// The body is split on & before anything is decoded, so an & or = inside a value
				// survives only if the client encoded it.
				for (String par : cuerpo.split("&")) {
					// An empty body splits into one empty string, which is skipped here, so an
					// empty parameter list echoes as {}.
					if (par.isEmpty())
						continue;
					// The limit of 2 keeps any further = in the pair with the value.
					String[] partes = par.split("=", 2);
					campos.put(URLDecoder.decode(partes[0], StandardCharsets.UTF_8),
							URLDecoder.decode(partes[1], StandardCharsets.UTF_8));
				}
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			// The /nojson path answers plain text, which reaches the parser's JSON error path;
			// every other path echoes the fields.
			byte[] respuesta = (exchange.getRequestURI().getPath().equals("/nojson") ? "no json"
					: campos.toString()).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, respuesta.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(respuesta);
			}
		});
		eco.start();
		url = "http://127.0.0.1:" + eco.getAddress().getPort() + "/index.php";
	}

	@After
	public void paraEco() {
		eco.stop(0);
	}

	@Test
	public void eachRequestPostsItsTagAndFieldsAndGivesBackTheReply() throws Exception {
		Conexion conexion = new Conexion(url, RuntimeEnvironment.getApplication());
		// The echo adds fields in the order they arrive, so these strings check the field order as
		// well; "u 1" and "Ñu&=" check that a space, a non-ASCII letter, & and = all make the
		// round trip.
		assertEquals("{\"tag\":\"guardascore\",\"tabla\":\"swifts\",\"usuario\":\"u 1\",\"nick\":\"Ñu&=\",\"nivel\":\"0\",\"score\":\"120\"}",
				conexion.GuardaScore("guardascore", "swifts", "u 1", "Ñu&=", 0, 120, 60).toString());
		assertEquals("{\"tag\":\"guardanick\",\"tabla\":\"swifts\",\"usuario\":\"u\",\"nick\":\"N\"}",
				conexion.GuardaNick("guardanick", "swifts", "u", "N", 60).toString());
		assertEquals("{\"tag\":\"leescore\",\"tabla\":\"swifts\",\"usuario\":\"u\",\"nivel\":\"0\",\"cantidad\":\"14\"}",
				conexion.LeeScore("leescore", "swifts", "u", 0, 14, 60).toString());
		// LeeIP sends only its tag.
		assertEquals("{\"tag\":\"leeIP\"}", conexion.LeeIP("leeIP", 60).toString());
		assertEquals("{\"tag\":\"t\",\"usuario\":\"u\",\"aplicacion\":\"3\",\"version\":\"1.0\"}",
				conexion.EnviarDatos("t", "u", 3, "1.0", 60).toString());
		assertEquals("{\"tag\":\"consultavalor\",\"ultimovalor\":\"1.5\"}",
				conexion.consultaeuribor("1.5", 60).toString());
		assertEquals("{\"tag\":\"pub\",\"aplicacion\":\"3\"}",
				conexion.ConsultaPublicidad("pub", 3, 60).toString());
	}

	@Test
	public void aFailedRequestOrAReplyThatIsNotJsonGivesAnEmptyObject() {
		JSONParser parser = new JSONParser(RuntimeEnvironment.getApplication());
		assertEquals(0, parser.getJSONFromUrl(url.replace("index.php", "nojson"),
				new ArrayList<>(), 60).length());
		// With the server stopped, the next request cannot connect and goes down the IOException
		// path.
		eco.stop(0);
		assertEquals(0, parser.getJSONFromUrl(url, new ArrayList<>(), 60).length());
	}
}
