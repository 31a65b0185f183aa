/* Part of the backend stand-in (see BackendServer): its in-memory store, loaded from the *.json data files in stubs/server. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class Store {
	/** The top-level keys of every data file, merged. */
	public static final JsonObject DATA = new JsonObject();
	private static final Map<String, JsonObject> SESSIONS = new ConcurrentHashMap<>();
	private static final AtomicInteger IDS = new AtomicInteger(1000);

	static void load() throws IOException {
		File dir = new File(System.getProperty("stub.data", "stubs/server"));
		for (File file : dir.listFiles((d, n) -> n.endsWith(".json"))) {
			JsonObject part = JsonParser.parseString(java.nio.file.Files.readString(file.toPath(), StandardCharsets.UTF_8))
					.getAsJsonObject();
			for (Map.Entry<String, JsonElement> e : part.entrySet())
				DATA.add(e.getKey(), e.getValue());
		}
	}

	/** The array under key, created empty if absent. */
	public static synchronized JsonArray list(String key) {
		if (!DATA.has(key))
			DATA.add(key, new JsonArray());
		return DATA.getAsJsonArray(key);
	}

	/** The first object of list(key) whose field equals value (compared as text), or null. */
	public static synchronized JsonObject find(String key, String field, Object value) {
		for (JsonElement e : list(key)) {
			JsonObject o = e.getAsJsonObject();
			if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(String.valueOf(value)))
				return o;
		}
		return null;
	}

	public static int nextId() {
		return IDS.incrementAndGet();
	}

	static String openSession(JsonObject user) {
		String cookie = ".In4maAuth=" + Integer.toHexString(nextId()) + Long.toHexString(System.nanoTime());
		SESSIONS.put(cookie, user);
		return cookie;
	}

	static JsonObject session(String cookie) {
		if (cookie == null)
			return null;
		for (Map.Entry<String, JsonObject> e : SESSIONS.entrySet())
			if (cookie.contains(e.getKey()))
				return e.getValue();
		return null;
	}
}
