/* Stand-in for the Baidu push SDK (a push service no registry serves): accepts the call. */
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {
    public static void startWork(Context context, int loginType, String apiKey) {
    }
}
