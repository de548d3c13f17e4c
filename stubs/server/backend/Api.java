/* Stand-in backend (see Backend): the API paths, registered by area. */
package backend;

class Api {
    static void register(Backend b) {
        Region.register(b);
        Account.register(b);
        News.register(b);
        Favorites.register(b);
        Home.register(b);
        Shops.register(b);
        Groupon.register(b);
        Settings.register(b);
        Life.register(b);
        Cars.register(b);
        Lookups.register(b);
    }
}
