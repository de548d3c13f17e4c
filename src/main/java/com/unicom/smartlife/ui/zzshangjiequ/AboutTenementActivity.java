/*
 * Activity for the property-management screen: onCreate inflates its layout, then initView sets up
 * the title bar and registers this activity as click listener for the ll_submenu0 row; the left
 * title button closes the screen.
 */
package com.unicom.smartlife.ui.zzshangjiequ;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;

/**
 * 类描述：关于物业管理
 */
public class AboutTenementActivity extends MyBaseActivity implements View.OnClickListener {

    @Override
    protected void onLeftClick(View v) {
        finish();
    }

    @Override
    protected void onRightClick(View v) {

    }

    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_tenement);
        // Must follow setContentView, because initView looks up ll_submenu0 in the inflated layout
        // and findViewById would return null before it.
        initView();
    }

    private void initView() {
        initTitle();
        setTitleMid("物业管理");
        findViewById(R.id.ll_submenu0).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
