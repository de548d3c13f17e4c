/*
 * onCreate sets the title from the intent, enables JavaScript and DOM storage, installs a
 * WebViewClient and loads the page; the client drives a progress indicator through the inherited
 * handler on each page start and finish. Back presses go through web history before leaving, and
 * the left title button finishes the activity.
 */
package com.unicom.smartlife.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.utils.Common;

/**
 * 网页：标题为"title"，打开"path"；tel:链接打开拨号，返回键先在网页中后退
 */
public class DetailActivity extends MyBaseActivity {

	private WebView wv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail);
		initTitle();
		setTitleMid(getIntent().getStringExtra("title"));
		wv = (WebView) findViewById(R.id.wv);
		WebSettings settings = wv.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		wv.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// Signals the handler from MyBaseActivity with Common.SHOWPROGRESS; onPageFinished
				// sends the matching HIDEPROGRESS.
				handler.sendEmptyMessage(Common.SHOWPROGRESS);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				handler.sendEmptyMessage(Common.HIDEPROGRESS);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true stops the WebView from loading tel: itself; other URLs return
				// false and load in place.
				if (url.startsWith("tel:")) {
					startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
					return true;
				}
				return false;
			}
		});
		wv.loadUrl(getIntent().getStringExtra("path"));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes back only when history exists; otherwise the base handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK && wv.canGoBack()) {
			wv.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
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
