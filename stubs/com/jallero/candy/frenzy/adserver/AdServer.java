/*
 * Serves a local folder over HTTP on port 80. showad1.jsp returns showad1.txt, /adicons/ returns
 * the named file from adicons, and a missing file gets 404. adclick.jsp appends each raw query as
 * a line to the click log.
 */
package com.jallero.candy.frenzy.adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

/**
 * Stand-in for the cross-promotion ad server api1.adserver.example (outside code, not part of the
 * game), serving from a folder on 127.0.0.1 port 80, the port the game's URLs use:
 * showad1.jsp answers with the folder's showad1.txt (lines key:package:version),
 * adicons/NAME.png with the folder's adicons/NAME.png, and adclick.jsp appends the click's query
 * to the click log and prints it. The game finds it through a hosts file that names
 * api1.adserver.example 127.0.0.1 (-Djdk.net.hosts.file=stubs/adserver/hosts). Start:
 * java -cp target/classes com.jallero.candy.frenzy.adserver.AdServer [folder [click log]]
 */
public final class AdServer {
	public static HttpServer start(Path folder, Path clickLog) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/showad1.jsp", exchange -> send(exchange, folder.resolve("showad1.txt")));
		server.createContext("/adicons/", exchange ->
				send(exchange, folder.resolve("adicons").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName())));
		server.createContext("/adclick.jsp", exchange -> {
			String click = exchange.getRequestURI().getRawQuery() + "\n";
			Files.write(clickLog, click.getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
			System.out.print("adclick " + click);
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		return server;
	}

	private static void send(HttpExchange exchange, Path file) throws IOException {
		if (!Files.isRegularFile(file)) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] body = Files.readAllBytes(file);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		Path folder = Paths.get(args.length > 0 ? args[0] : "stubs/adserver");
		Path clickLog = Paths.get(args.length > 1 ? args[1] : "target/adclicks.log");
		start(folder, clickLog);
		System.out.println("ad server on 127.0.0.1:80 serving " + folder + ", clicks to " + clickLog);
	}
}
