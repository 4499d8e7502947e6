package com.peldavio.swifts;

import java.io.IOException;

import scores.ScoresServer;

/**
 * The scores stand-in on a free port; the JVM's proxy settings send scores.example to it.
 */
class Servidor implements AutoCloseable {
	final ScoresServer server;

	Servidor() throws IOException {
		server = new ScoresServer(0, "ES");
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", Integer.toString(server.port()));
	}

	@Override
	public void close() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop();
	}
}
