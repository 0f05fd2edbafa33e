/* Paths of the backend stand-in (see Backend) that the part "me" calls. */
package backend;

final class MeRoutes {
    private MeRoutes() {
    }

    static void register(Backend b) {
    }
}
