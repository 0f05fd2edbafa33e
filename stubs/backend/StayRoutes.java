/* Paths of the backend stand-in (see Backend) that the part "stay" calls. */
package backend;

final class StayRoutes {
    private StayRoutes() {
    }

    static void register(Backend b) {
    }
}
