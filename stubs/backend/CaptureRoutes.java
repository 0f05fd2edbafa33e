/* Paths of the backend stand-in (see Backend) that the part "capture" calls. */
package backend;

final class CaptureRoutes {
    private CaptureRoutes() {
    }

    static void register(Backend b) {
    }
}
