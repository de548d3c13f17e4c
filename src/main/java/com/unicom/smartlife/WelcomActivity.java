/*
 * Gives the base activity empty click and message handlers, so this screen adds no behavior.
 */
package com.unicom.smartlife;

import android.os.Message;
import android.view.View;

public class WelcomActivity extends MyBaseActivity {

    @Override
    protected void onLeftClick(View v) {

    }

    @Override
    protected void onRightClick(View v) {

    }

    @Override
    protected void handleMsg(Message msg) {
    }

}
