// Stand-in for the app's remote config host, which can't be had here: a small HTTP server
// that answers each GET with the file under a folder at the request's path (404 when there is none).
// It also takes proxy-form requests (an absolute URL), as the app reaches it as its HTTP proxy.
// Run: java stubs/ConfigServer.java <port> <folder>

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ConfigServer {
	public static void main(String[] args) throws Exception {
		int port = Integer.parseInt(args[0]);
		Path root = Paths.get(args[1]).toAbsolutePath().normalize();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			Path file = root.resolve("." + exchange.getRequestURI().getPath()).normalize();
			if (Files.isRegularFile(file)) {
				byte[] body = Files.readAllBytes(file);
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		server.start();
		System.out.println("ConfigServer on 127.0.0.1:" + port + " serving " + root);
	}
}
