// Stand-in for the app's remote config host, which can't be had here: a small HTTP server
// that answers each GET with the file under a folder at the request's path (404 when there is none).
// It also takes proxy-form requests (an absolute URL), as the app reaches it as its HTTP proxy.
// Run: java stubs/ConfigServer.java [port] [folder]   (defaults: 8765 stubs/config)

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ConfigServer {
	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
		Path root = Paths.get(args.length > 1 ? args[1] : "stubs/config").toAbsolutePath().normalize();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			Path file = root.resolve("." + exchange.getRequestURI().getPath()).normalize();
			if (file.startsWith(root) && Files.isRegularFile(file)) {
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
