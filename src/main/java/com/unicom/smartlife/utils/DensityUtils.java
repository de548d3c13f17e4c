/*
 * Converts between dp and pixels using the display density. dp2px rounds to the nearest pixel, so
 * 11dp at density 1.5 gives 16.5, which becomes 17.
 */
package com.unicom.smartlife.utils;

import android.content.Context;

/**
 * dp与px换算
 */
public class DensityUtils {

	public static int dp2px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static float px2dp(Context context, float px) {
		return px / context.getResources().getDisplayMetrics().density;
	}
}
