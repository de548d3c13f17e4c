/*
 * Shows highway information as HTML in a WebView, under a title taken from the launching intent's
 * "title" extra. onCreate sets up the views and starts GetHighWayMsgParse with the handler and the
 * GET_HIGHWAY_SUCCESS tag. handleMsg loads the returned string once a matching SUCCESS message
 * arrives.
 */
package com.unicom.smartlife.ui.citylist.sub;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.provider.parse.city.GetHighWayMsgParse;
import com.unicom.smartlife.utils.Common;

public class HighWayActivity extends MyBaseActivity {

	private WebView wb_highway_msg ;
	private TextView tv_highway_msg ;
	private GetHighWayMsgParse getHighWayMsgParse;
	/**
	 * Passed to the parser as a tag. handleMsg accepts only replies with what SUCCESS that carry
	 * this value in arg1.
	 */
	private final int GET_HIGHWAY_SUCCESS = 123122;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_highway);
		context = this;
		initView();
		initData();
	}

	private void initView() {
		initTitle();
		setTitleMid(getIntent().getStringExtra("title"));
		wb_highway_msg = (WebView) findViewById(R.id.wb_highway_msg);
		wb_highway_msg.setBackgroundResource(R.drawable.corner_highway_tv);
		wb_highway_msg.setBackgroundColor(Color.argb(0, 0, 0, 0));//不要覆盖文本框设置的圆角背景
	}

	private void initData() {
		// The parser is given the handler, so its result comes back through handleMsg.
		getHighWayMsgParse = new GetHighWayMsgParse(context, GET_HIGHWAY_SUCCESS, handler);
		getHighWayMsgParse.start();
	}

	@Override
	protected void onLeftClick(View view) {
		finish();
	}

	@Override
	protected void onRightClick(View view) {

	}

	@Override
	protected void handleMsg(Message msg) {
		if(msg.what == Common.SUCCESS){
			switch (msg.arg1) {
			case GET_HIGHWAY_SUCCESS:
				//这里是html格式
				String newsData = ((String)msg.obj);
				if(newsData != null){
					// The HTML string is rendered as utf-8 with a null base URL, so relative links
					// in it have nothing to resolve against.
					wb_highway_msg.loadDataWithBaseURL(null, newsData, "text/html", "utf-8", null);
				}
				break;

			default:
				break;
			}
		}
	}
}
