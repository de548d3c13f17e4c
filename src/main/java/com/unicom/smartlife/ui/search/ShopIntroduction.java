/*
 * Displays a shop's introduction by reading the ShopInfoBean passed under the "shopInfo" extra and
 * showing its getShopTag() text in a single TextView.
 */
package com.unicom.smartlife.ui.search;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.ShopInfoBean;

/**
 * 商家简介
 */
public class ShopIntroduction extends MyBaseActivity {
    
	private TextView tv_introduction;
	
	private ShopInfoBean shop;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopintroduction);
		initTitle();
		setTitleMid("商家简介");
		initView();
		// initView must run first because initData writes into tv_introduction.
		initData();
	}
	private void initView() {
		tv_introduction = (TextView) findViewById(R.id.tv_intorduction);
		
	}
	private void initData() {
		// The caller must supply a ShopInfoBean under "shopInfo"; if it is absent, shop is null
		// and the next line throws.
		shop = (ShopInfoBean) getIntent().getSerializableExtra("shopInfo");
		tv_introduction.setText(shop.getShopTag());
	}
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

}
