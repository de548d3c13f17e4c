/*
 * Callback fired when a long press puts the app grid into drag mode.
 */
package com.unicom.smartlife.ui.xuchang;

public interface DragStartListener {
    void startDrag();
}
