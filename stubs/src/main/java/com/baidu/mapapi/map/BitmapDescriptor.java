/* Stand-in for the Baidu map SDK (a map renderer no registry serves): a marker's image, which the
 * stand-in does not draw. */
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
