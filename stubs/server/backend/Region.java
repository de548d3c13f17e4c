/* Stand-in backend (see Backend): regions, config and version (main/*, version/*). */
package backend;

class Region {
    static void register(final Backend b) {
        // the cities
        b.on("main/getarea.do", req -> b.data.list("cities"));
        // the districts of a city
        b.on("main/getareacounty.do", req -> b.data.where("counties", "cityNo", req.get("areaNo")));
    }
}
