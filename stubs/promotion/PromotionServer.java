// Stand-in for the maker's promotion server (the More Games list and the first-page ad feed):
// serves the files of one folder over HTTP on 127.0.0.1, ignoring query strings.
// Start: java -cp target/classes promotion.PromotionServer FOLDER PORT
package promotion;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class PromotionServer implements HttpHandler {

	private final File folder;
	private final HttpServer server;

	public PromotionServer(File folder, int port) throws IOException {
		this.folder = folder.getCanonicalFile();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		File file = new File(folder, exchange.getRequestURI().getPath()).getCanonicalFile();
		if (file.isFile() && file.getPath().startsWith(folder.getPath())) {
			byte[] body = Files.readAllBytes(file.toPath());
			// Untyped bytes, as the app reads feeds and images from the stream itself.
			exchange.getResponseHeaders().add("Content-Type", "application/octet-stream");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
		} else {
			exchange.sendResponseHeaders(404, -1);
		}
		exchange.close();
	}

	public static void main(String[] args) throws IOException {
		PromotionServer server = new PromotionServer(new File(args[0]), Integer.parseInt(args[1]));
		System.out.println("Serving " + args[0] + " on http://127.0.0.1:" + server.getPort() + "/");
	}
}
