/* Stand-in for the Baidu map SDK (a map renderer no registry serves): the image of a marker or an
 * info window, which the stand-in does not draw; one made from a view keeps that view. */
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptor {
    /** The view it was made from, if any. */
    final View view;

    BitmapDescriptor(View view) {
        this.view = view;
    }
}
