/* Paths of the backend stand-in (see Backend) that the part "lottery" calls. */
package backend;

final class LotteryRoutes {
    private LotteryRoutes() {
    }

    static void register(Backend b) {
    }
}
