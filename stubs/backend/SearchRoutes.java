/* Paths of the backend stand-in (see Backend) that the part "search" calls. */
package backend;

final class SearchRoutes {
    private SearchRoutes() {
    }

    static void register(Backend b) {
    }
}
