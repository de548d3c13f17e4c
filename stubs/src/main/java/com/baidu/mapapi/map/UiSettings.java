/* Stand-in for the Baidu map SDK (a map renderer no registry serves): the gesture switch; the
 * stand-in has no gestures to switch. */
package com.baidu.mapapi.map;

public class UiSettings {
    public void setAllGesturesEnabled(boolean enabled) {
    }
}
