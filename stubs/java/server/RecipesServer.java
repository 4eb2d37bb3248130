/*
 * Stand-in for the recipes server: serves the files of a folder over HTTP, such as stubs/data
 * (dishes_file.txt, Icons/<sub-category>.png, <Category>/<SubCategory>/<dish>.jpg).
 * Run by itself: java -cp target/classes server.RecipesServer stubs/data 8080
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class RecipesServer {

	/**
	 * Starts serving folder on port (0 takes a free one) and returns the running server.
	 */
	public static HttpServer start(final File folder, int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				File file = new File(folder, exchange.getRequestURI().getPath());
				if (!file.isFile()) {
					exchange.sendResponseHeaders(404, -1);
				} else {
					byte[] body = Files.readAllBytes(file.toPath());
					exchange.sendResponseHeaders(200, body.length);
					OutputStream output = exchange.getResponseBody();
					output.write(body);
					output.close();
				}
				exchange.close();
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(new File(args[0]), Integer.parseInt(args[1]));
		System.out.println("Serving " + args[0] + " at http://localhost:" + server.getAddress().getPort() + "/");
	}
}
