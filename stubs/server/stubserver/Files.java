/* Part of the backend stand-in (see BackendServer). */
package stubserver;

final class Files {
	static void register() {
	}
}
