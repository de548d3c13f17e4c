/* Stand-in for the Umeng share SDK (a share service no registry serves): the Weibo share callback
 * screen; with no Weibo client to answer it, it closes at once. */
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
