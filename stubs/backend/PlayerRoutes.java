/* Paths of the backend stand-in (see Backend) that the part "player" calls. */
package backend;

final class PlayerRoutes {
    private PlayerRoutes() {
    }

    static void register(Backend b) {
    }
}
