/* Paths of the backend stand-in (see Backend) that the part "net" calls. */
package backend;

final class NetRoutes {
    private NetRoutes() {
    }

    static void register(Backend b) {
    }
}
