// Stand-in for the actor feed server, which can't be reached here: on 127.0.0.1, /api/actor.php?id=N answers
// its folder's actorN.json (else 404), other paths its files by name. start() points the JVM's HTTP proxy at it.
package feed;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class FeedServer {
	public static HttpServer start(String folder) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath(), query = exchange.getRequestURI().getQuery();
			File file = new File(folder, path.endsWith("/actor.php") && String.valueOf(query).matches("id=\\d+")
					? "actor" + query.substring(3) + ".json" : path.substring(path.lastIndexOf('/') + 1));
			byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null)
				exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		return server;
	}
}
