/* Part of the backend stand-in (see BackendServer). */
package stubserver;

final class Accounts {
	static void register() {
	}
}
