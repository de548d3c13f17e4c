/*
 * Hosts the web page named by the "path" extra and intercepts its link navigation. Tel links with
 * seven or more digits open the dialer, _lifeApi: links carry JSON commands, and every other URL
 * is loaded in the same WebView. For command function "1", it either sends the user to login or
 * fetches the user's profile and hands selected fields back to the page through its JavaScript
 * _life_callback. Progress and errors are signalled to the base activity's handler as Common
 * message codes, and the page is blanked on pause and reloaded on resume.
 */
package com.unicom.smartlife.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.ClientUserInfoBean;
import com.unicom.smartlife.bean.LifeApiBean;
import com.unicom.smartlife.bean.ResultBaseBean;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;
import com.unicom.smartlife.utils.Logger;
import com.unicom.smartlife.utils.StringUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 专门服务于js跳转的webview
 */
public class DetailJSActivity extends MyBaseActivity
{
	private static final String TAG = "DetailActivity";

	private WebView wv;
	private String path;
	private boolean isLoaded = false;
	private String title;

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail);

		path = getIntent().getStringExtra("path");
		title = getIntent().getStringExtra("title");

		initTitle();
		setTitleMid(title);
		wv = (WebView) findViewById(R.id.wv);
		wv.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onCloseWindow(WebView window) {
				// close requests from the page are ignored
			}

		});
		wv.setWebViewClient(new WebViewClient()
		{
			public void onPageStarted(WebView view, String url, Bitmap favicon)
			{
				super.onPageStarted(view, url, favicon);
				handler.sendEmptyMessage(Common.SHOWPROGRESS);
			}

			public void onPageFinished(WebView view, String url)
			{
				super.onPageFinished(view, url);
				handler.sendEmptyMessage(Common.HIDEPROGRESS);
			}

			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
			{
				handler.sendEmptyMessage(Common.HIDEPROGRESS);
				Logger.i("", "----errorCode=" + errorCode);
				Logger.i("", "----description=" + description);
				Logger.i("", "----failingUrl=" + failingUrl);
				// Replaces the failed page with a short plain-text notice, so the view shows that
				// instead of the page that failed.
				view.loadDataWithBaseURL(null, "网页加载失败", "text/html", "utf-8", null);
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{

				Logger.e("shouldOverrideUrlLoading", url);
				
				// matches requires the whole URL to fit. So tel:1234567 opens the dialer, while
				// tel:123 or a number with + or dashes falls through to the last branch and is
				// loaded in the WebView.
				if(url.matches("tel:[0-9]{7,}") ){
					
					//调起拨号系统
					startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
					
				}else if (url.startsWith("_lifeApi:"))
				{
					

					LifeApiBean sjb = praseWebJson(url);
					// The command runs only when it parses and the page issuing it has the same
					// host, ignoring case, as the URL first loaded from path.
					if (sjb != null && isTrustedPage(view.getUrl()))
					{
						if("1".equals(sjb.getFun())){
							Boolean isLogin = AppApplication.preferenceProvider.getStatus();
							if(!isLogin){
								Intent intent = new Intent(context,LoginActivity.class);
								startActivity(intent);
							}else{
								getUserInfo(sjb.getClient_id());
							}
							
						}
					}

				} else
				{
					view.loadUrl(url);
					Logger.i(TAG, "-----url=" + url);
				}
				// Returning true for every URL means the WebView never navigates on its own; each
				// branch above decides what happens.
				return true;
			}
		});
		setDefaultSetting(wv);
		wv.loadUrl(path);

	}

	private void setDefaultSetting(WebView webView)
	{
		WebSettings mWebSettings = wv.getSettings();

		mWebSettings.setJavaScriptEnabled(true);// 支持js代码
		mWebSettings.setPluginState(WebSettings.PluginState.ON);// 支持插件
		mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 单行显示
		mWebSettings.setDomStorageEnabled(true);// 打开本地缓存提供JS调用
		mWebSettings.setDatabaseEnabled(true);// 打开数据库
		mWebSettings.setAppCacheEnabled(false);// 禁止应用缓存
		mWebSettings.setLoadWithOverviewMode(true);
		mWebSettings.setUseWideViewPort(true);

	}

	private String pausedUrl;

	@Override
	protected void onPause()
	{
		// The URL is saved before about:blank is loaded so that onResume can return to the same
		// address. Blanking stops the page from running while paused, at the cost of a full reload
		// and lost page state.
		pausedUrl = wv.getUrl();
		wv.loadUrl("about:blank");
		wv.onPause();
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		wv.onResume();
		if (pausedUrl != null)
		{
			wv.loadUrl(pausedUrl);
			pausedUrl = null;
		}
		super.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCoder, KeyEvent event)
	{
		// Back first walks the WebView history; only when none is left does it close the activity.
		if (wv.canGoBack() && keyCoder == KeyEvent.KEYCODE_BACK)
		{
			wv.goBack();
			return true;

		} else if (keyCoder == KeyEvent.KEYCODE_BACK)
		{
			finish();
			return true;
		}
		return super.onKeyDown(keyCoder, event);
	}

	// 解析json
	private LifeApiBean praseWebJson(String json)
	{
		LifeApiBean sjb = null;
		if (!StringUtil.isNullOrEmpty(json))
		{

			try
			{

				// Everything up to and including the first _lifeApi: is cut off, so _lifeApi:{...}
				// leaves {...} for Gson. Any parse exception is logged and null is returned.
				int firstChar = json.indexOf("_lifeApi:")
						+ "_lifeApi:".length();
				json = json.substring(firstChar);
				Type dataType = new TypeToken<LifeApiBean>()
				{
				}.getType();
				sjb = GsonUtil.getGson().fromJson(json,
						dataType);

			} catch (Exception e)
			{
				Logger.e(TAG, e.toString());
			}
		}

		return sjb;
	}

	private boolean isTrustedPage(String pageUrl)
	{
		// Returns false when either URL is missing or path has no host. Otherwise both hosts must
		// match ignoring case, so a page that navigated to another host cannot issue commands.
		if (pageUrl == null || path == null) return false;
		String host = Uri.parse(path).getHost();
		return host != null && host.equalsIgnoreCase(Uri.parse(pageUrl).getHost());
	}
	
	private void getUserInfo(String client_id){
		AppApplication.dataProvider.getUserInfoNew(client_id, new AjaxCallBack<Object>()
		{

			@Override
			public void onStart()
			{
				Logger.e(TAG, "!!!!!!!!!!!!!!!!!");
				super.onStart();
				handler.sendEmptyMessage(Common.SHOWPROGRESS);
			}

			@Override
			public void onSuccess(Object t)
			{
				handler.sendEmptyMessage(Common.HIDEPROGRESS);
				super.onSuccess(t);

				try
				{
					// Two codes must pass: the outer result code 00000 and, inside the data,
					// return_code 0000. A failure of either ends in an ERROR message with the 登录失败
					// text.
					ResultBaseBean result = GsonUtil.getResult(t.toString());

					if (result == null || !"00000".equals(result.getCode()))
					{
						// 失败
						Message msg = new Message();
						msg.what = Common.ERROR;
						msg.obj = "登录失败";
						handler.sendMessage(msg);
						return;
					}

					Type dataType = new TypeToken<ClientUserInfoBean>()
					{
					}.getType();
					ClientUserInfoBean tempdata = null;
					// When data is null, no callback, success or error message is sent; the
					// progress indicator was already hidden above.
					if (result.getData() != null)
					{
						tempdata = GsonUtil.getGson().fromJson(
								GsonUtil.getJson(result.getData()), dataType);
						if ("0000".equals(tempdata.getReturn_code()))
						{	
							Map<String, String> map = new HashMap<String, String>();
				        	map.put("mobilePhone", tempdata.getMobilePhone());
				        	map.put("nickName", tempdata.getNickName());
				        	map.put("icon", tempdata.getIcon());
				        	map.put("sex", tempdata.getSex());
				        	String jsonData = GsonUtil.getJson(map);
				        	// The map is serialised to JSON and wrapped in single quotes as the
				        	// argument of the page's _life_callback function.
				        	wv.loadUrl("javascript:_life_callback('"+jsonData+"')");
				        	handler.sendEmptyMessage(Common.SUCCESS);
							
						}else{
							//失败
							Message msg = new Message();
							msg.what = Common.ERROR;
							msg.obj = "登录失败";
							handler.sendMessage(msg);
						}
					}
				} catch (Exception e)
				{
					// Any exception thrown while parsing or building the callback ends in the same
					// ERROR text as a rejected code.
					handler.sendEmptyMessage(Common.HIDEPROGRESS);
					e.printStackTrace();
					Message msg = new Message();
					msg.what = Common.ERROR;
					msg.obj = "登录失败";
					handler.sendMessage(msg);
					
				}

			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg)
			{
				// A network failure passes the library's strMsg through unchanged as the ERROR
				// text.
				Logger.e(TAG, t.toString() + "");
				handler.sendEmptyMessage(Common.HIDEPROGRESS);
				Message msg = new Message();
				msg.what = Common.ERROR;
				msg.obj = strMsg;
				handler.sendMessage(msg);
			}

		});
	}

	protected void handleMsg(Message msg)
	{
	}

	protected void onLeftClick(View v)
	{
		finish();
	}

	protected void onRightClick(View v)
	{

	}
}
