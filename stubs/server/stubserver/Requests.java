/* Part of the backend stand-in (see BackendServer). */
package stubserver;

final class Requests {
	static void register() {
	}
}
