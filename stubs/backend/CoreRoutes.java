/* Paths of the backend stand-in (see Backend) that the part "core" calls. */
package backend;

final class CoreRoutes {
    private CoreRoutes() {
    }

    static void register(Backend b) {
    }
}
