/*
 * Stand-in for the movie site, which can't be reached here: a small HTTP server on loopback that
 * answers each GET with the file at that path under the folder it is given, or 404.
 * Run it with: java -cp target/classes moviesite.MovieSite <folder> <port>
 */
package moviesite;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class MovieSite {
	private final HttpServer server;

	/** Port 0 takes any free port. */
	public MovieSite(final File folder, int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				// Only the path selects the answer: query and headers are ignored, and no content
				// type is sent.
				File file = new File(folder, exchange.getRequestURI().getPath());
				if (file.isFile()) {
					exchange.sendResponseHeaders(200, file.length());
					Files.copy(file.toPath(), exchange.getResponseBody());
				} else {
					exchange.sendResponseHeaders(404, -1);
				}
				exchange.close();
			}
		});
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		MovieSite site = new MovieSite(new File(args[0]), Integer.parseInt(args[1]));
		System.out.println("Serving " + args[0] + " at http://127.0.0.1:" + site.getPort() + "/");
	}
}
