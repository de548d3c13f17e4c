/* Stand-in for the Baidu search SDK (a search server no registry serves): a route's end, a point or
 * a place named in a city. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

public class PlanNode {
    final LatLng location;
    final String city, name;

    private PlanNode(LatLng location, String city, String name) {
        this.location = location;
        this.city = city;
        this.name = name;
    }

    public static PlanNode withLocation(LatLng location) {
        return new PlanNode(location, null, null);
    }

    public static PlanNode withCityNameAndPlaceName(String city, String name) {
        return new PlanNode(null, city, name);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PlanNode)) {
            return false;
        }
        PlanNode n = (PlanNode) o;
        return location != null ? location.equals(n.location)
                : n.location == null && String.valueOf(city).equals(String.valueOf(n.city))
                && String.valueOf(name).equals(String.valueOf(n.name));
    }

    @Override
    public int hashCode() {
        return location != null ? location.hashCode() : String.valueOf(city + name).hashCode();
    }
}
