/* Stand-in for the Umeng share SDK (a share service no registry serves): its log. */
package com.umeng.socialize.utils;

public class Log {
    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
