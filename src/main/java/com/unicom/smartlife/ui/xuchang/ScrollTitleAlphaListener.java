package com.unicom.smartlife.ui.xuchang;

/**
 * Implemented by the host; told the title's opacity (0 to 255) as the first page scrolls.
 */
public interface ScrollTitleAlphaListener {
    void setAlpha(int alpha);
}
