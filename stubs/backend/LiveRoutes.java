/* Paths of the backend stand-in (see Backend) that the part "live" calls. */
package backend;

final class LiveRoutes {
    private LiveRoutes() {
    }

    static void register(Backend b) {
    }
}
