/* Paths of the backend stand-in (see Backend) that the part "publish" calls. */
package backend;

final class PublishRoutes {
    private PublishRoutes() {
    }

    static void register(Backend b) {
    }
}
