/* Stand-in for the Umeng share SDK (a share service no registry serves): takes the share
 * activity's results, which the stand-in's share board never produces. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

public class UMShareAPI {
    public static UMShareAPI get(Activity activity) {
        return new UMShareAPI();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
