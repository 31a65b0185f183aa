/* Part of the backend stand-in (see BackendServer): one request, as the methods read it. */
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Call {
	/** The backend method: the last path segment, or "storage" for a file under /storage/ (Files). */
	public final String name;
	public final String httpMethod;
	public final String path;
	public final byte[] raw;
	/** The JSON body of a POST or PUT, else the "json" header a GET carries, else empty. */
	public final JsonObject body;
	public final Map<String, String> query = new LinkedHashMap<>();
	/** The query string as sent ("" if none): some methods take a bare value, as in GetInteractor?42. */
	public final String queryString;
	public final String cookie;
	final Map<String, String> responseHeaders = new LinkedHashMap<>();

	Call(HttpExchange exchange) throws IOException {
		httpMethod = exchange.getRequestMethod();
		path = exchange.getRequestURI().getPath();
		name = path.startsWith("/storage/") ? "storage" : path.substring(path.lastIndexOf('/') + 1);
		raw = exchange.getRequestBody().readAllBytes();
		String rawQuery = exchange.getRequestURI().getRawQuery();
		queryString = rawQuery == null ? "" : URLDecoder.decode(rawQuery, StandardCharsets.UTF_8);
		if (rawQuery != null)
			for (String pair : rawQuery.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0)
					query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
							URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		String text = new String(raw, StandardCharsets.UTF_8).trim();
		if (text.isEmpty())
			text = exchange.getRequestHeaders().getFirst("json");
		JsonObject parsed = new JsonObject();
		if (text != null && text.startsWith("{"))
			parsed = JsonParser.parseString(text).getAsJsonObject();
		body = parsed;
		cookie = exchange.getRequestHeaders().getFirst("cookie");
	}

	/** A parameter by name: from the JSON body, else from the query string; null if absent. */
	public String param(String key) {
		if (body.has(key) && !body.get(key).isJsonNull())
			return body.get(key).isJsonPrimitive() ? body.get(key).getAsString() : body.get(key).toString();
		return query.get(key);
	}

	/** The signed-in user the cookie names; a 401 if there is none. */
	public JsonObject user() {
		JsonObject user = Store.session(cookie);
		if (user == null)
			throw new BackendServer.Failure(401, "Not signed in");
		return user;
	}

	public void header(String name, String value) {
		responseHeaders.put(name, value);
	}
}
