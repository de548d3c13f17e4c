/*
 * Hosts the favourites screen: it sets the collection layout and the title bar, the left button
 * closes the screen, and the right button and message handler do nothing.
 */
package com.unicom.smartlife.ui.life.collection;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;

public class CollectionActivity extends MyBaseActivity {

	private static final String TAG = "CollectionActivity";
	private Context context;
	
	/**
	 * Favourite type codes: "1" marks news and "0" marks shops; NewsFragment passes the same "1"
	 * literal when it fetches its list.
	 */
	public static final String COLLECTION_NEWS_TYEP = "1";
	public static final String COLLECTION_SHOP_TYEP = "0";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collection);
		initTitle();
		// initTitle runs before setTitleMid.
		setTitleMid("我的收藏");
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
		switch (msg.what) {
		default:
			break;
		}
	}	
}
