/*
 * Stand-in for the app's backend (outside code that cannot be had here): a small HTTPS server on
 * 127.0.0.1:443 (and plain HTTP on 127.0.0.1:80 for the one http:// host) that answers the
 * methods the app calls, computed from its in-memory store (Store, loaded from the *.json files
 * beside this folder). The app's URLs stay as they are: stubs/server/hosts maps every host the code
 * names to 127.0.0.1 (-Djdk.net.hosts.file) and the JVM trusts target/stub-server.p12
 * (-Djavax.net.ssl.trustStore). The method is the last path segment of a URL.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BackendServer {

	/** One backend method: computes its answer from the call and the store. */
	public interface Method {
		Object handle(Call call) throws Exception;
	}

	/** Thrown by a method to answer with an HTTP error status. */
	public static final class Failure extends RuntimeException {
		final int status;

		public Failure(int status, String message) {
			super(message);
			this.status = status;
		}
	}

	static final Gson GSON = new com.google.gson.GsonBuilder().disableHtmlEscaping().create();
	private static final Map<String, Method> METHODS = new HashMap<>();
	private static boolean started;

	public static void method(String name, Method method) {
		METHODS.put(name, method);
	}

	/** Starts the server once; later calls do nothing. */
	public static synchronized void start() throws Exception {
		if (started)
			return;
		Store.load();
		Accounts.register();
		Requests.register();
		Files.register();
		char[] password = "changeit".toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/stub-server.p12"))) {
			keys.load(in, password);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("stub.port", 443)), 50);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("stub.httpPort", 80)), 50);
		for (HttpServer server : new HttpServer[] { https, http }) {
			server.createContext("/", BackendServer::serve);
			server.setExecutor(Executors.newCachedThreadPool());
			server.start();
		}
		started = true;
	}

	private static void serve(HttpExchange exchange) throws IOException {
		int status = 200;
		byte[] body;
		String type = "application/json; charset=utf-8";
		try {
			Call call = new Call(exchange);
			Method method = METHODS.get(call.name);
			if (method == null)
				throw new Failure(404, "No method " + call.name);
			Object result = method.handle(call);
			if (result instanceof byte[]) {
				body = (byte[]) result;
				type = call.path.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
			} else if (result instanceof String) {
				body = ((String) result).getBytes(StandardCharsets.UTF_8);
			} else {
				body = GSON.toJson(result instanceof JsonElement ? (JsonElement) result : GSON.toJsonTree(result))
						.getBytes(StandardCharsets.UTF_8);
			}
			call.responseHeaders.forEach((k, v) -> exchange.getResponseHeaders().add(k, v));
		} catch (Failure f) {
			status = f.status;
			body = f.getMessage().getBytes(StandardCharsets.UTF_8);
			type = "text/plain; charset=utf-8";
		} catch (Exception e) {
			status = 500;
			body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
			type = "text/plain; charset=utf-8";
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** Starts the stand-in alone, until the process is stopped. */
	public static void main(String[] args) throws Exception {
		start();
		System.out.println("backend stand-in listening on 127.0.0.1:443 and :80");
		Thread.currentThread().join();
	}
}
