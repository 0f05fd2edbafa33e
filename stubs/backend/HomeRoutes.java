/* Paths of the backend stand-in (see Backend) that the part "home" calls. */
package backend;

final class HomeRoutes {
    private HomeRoutes() {
    }

    static void register(Backend b) {
    }
}
