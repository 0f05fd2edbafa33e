/* Paths of the backend stand-in (see Backend) that the part "shop" calls. */
package backend;

final class ShopRoutes {
    private ShopRoutes() {
    }

    static void register(Backend b) {
    }
}
