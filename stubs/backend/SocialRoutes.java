/* Paths of the backend stand-in (see Backend) that the part "social" calls. */
package backend;

final class SocialRoutes {
    private SocialRoutes() {
    }

    static void register(Backend b) {
    }
}
