/*
 * Picks the web address for a group-buy detail page before the parent web activity starts.
 * "dealmurl" is used when it is non-empty, otherwise "dealurl", and the choice is written into the
 * "path" extra.
 */
package com.unicom.smartlife.ui.citylist;

import android.os.Bundle;

import com.unicom.smartlife.ui.DetailActivity;
import com.unicom.smartlife.utils.StringUtil;

/**
 * 团购详情：以"title"为标题打开团购的手机版页面（"dealmurl"），没有时打开网页版（"dealurl"）
 */
public class ClusterShopDetal extends DetailActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		String url = getIntent().getStringExtra("dealmurl");
		// This is done before super.onCreate so the "path" extra is already in the intent while
		// the parent's creation runs.
		getIntent().putExtra("path", StringUtil.isNullOrEmpty(url) ? getIntent().getStringExtra("dealurl") : url);
		super.onCreate(savedInstanceState);
	}
}
