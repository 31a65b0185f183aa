/*
 * Part of the backend stand-in (see BackendServer): the file storage behind the StorageURL and
 * DefaultStorageURL that SignIn returns (https://www.vendor.example/storage/<container>/<file>?...),
 * and CreateContainer, which hands out the company's container URL for uploads. A PUT stores the
 * file in memory, a GET serves it back; an image the store's data names and nobody uploaded is
 * drawn as a plain picture, standing in for the backend's stock images. The checkout's receipt is kept here too (keep).
 */
package stubserver;

import com.google.gson.JsonArray;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

final class Files {
	private static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();

	static void register() {
		BackendServer.method("CreateContainer", Files::createContainer);
		BackendServer.method("storage", Files::storage);
		BackendServer.method("ProcessAttachment", Files::processAttachment);
	}

	/** The signed-in user's company container, as [{Key, Value: URL}]; the app puts "/<file>" before its '?'. */
	static Object createContainer(Call call) {
		JsonArray result = new JsonArray();
		Accounts.pair(result, "ContainerURL", Accounts.text(Accounts.companyOf(call.user()), "StorageURL"));
		return Accounts.result("CreateContainerResult", result);
	}

	/**
	 * {newFileName, oldFilePath, interactorID}: the signed-in user's upload under newFileName takes
	 * the place of the file at oldFilePath (a name, path or URL), which is removed.
	 */
	static Object processAttachment(Call call) {
		call.user();
		String old = String.valueOf(call.param("oldFilePath"));
		String oldName = old.contains("?") ? old.substring(0, old.indexOf('?')) : old;
		String name = oldName.substring(oldName.lastIndexOf('/') + 1);
		if (!name.isEmpty() && !name.equals(call.param("newFileName")))
			FILES.keySet().removeIf(path -> path.endsWith("/" + name));
		return Accounts.result("ProcessAttachmentResult", true);
	}

	/** Stores text as the file the storage URL names, as an upload would; returns the URL. */
	static String keep(String url, String text) {
		FILES.put(java.net.URI.create(url).getPath(), text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
		return url;
	}

	/** PUT stores the body under the path; GET serves what is stored there. */
	static Object storage(Call call) throws IOException {
		if (call.httpMethod.equals("PUT")) {
			FILES.put(call.path, call.raw);
			return "";
		}
		byte[] file = FILES.get(call.path);
		if (file != null)
			return file;
		String name = call.path.substring(call.path.lastIndexOf('/') + 1);
		boolean named;
		synchronized (Store.class) {
			named = Store.DATA.toString().contains("\"" + name + "\"");
		}
		if (!named || !name.matches(".+\\.(png|jpg|jpeg)"))
			throw new BackendServer.Failure(404, "No file " + call.path);
		return picture(name);
	}

	/** A plain PNG in a colour taken from the name. */
	static byte[] picture(String name) throws IOException {
		BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		int[] pixels = new int[64 * 64];
		Arrays.fill(pixels, name.hashCode() & 0xFFFFFF);
		image.setRGB(0, 0, 64, 64, pixels, 0, 64);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
