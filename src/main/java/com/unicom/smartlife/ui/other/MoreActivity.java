/*
 * Shows a menu of thirteen entries, ll_submenu0 to ll_submenu12, and sends every click through one
 * onClick. Each entry starts another screen. Some open native search activities. Others open
 * DetailActivity with a "title" and a "path" extra for a web page, or DetailJSActivity with a
 * bundled asset page. One opens merchant authentication, but only when the user is logged in. The
 * screen loads no data of its own, and handleMsg and onRightClick are empty.
 */
package com.unicom.smartlife.ui.other;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.ui.DetailActivity;
import com.unicom.smartlife.ui.DetailJSActivity;
import com.unicom.smartlife.ui.LoginActivity;
import com.unicom.smartlife.ui.citylist.AddInformationActivity;
import com.unicom.smartlife.ui.citylist.MerchantAuthentication;
import com.unicom.smartlife.ui.citylist.sub.MobileSearchActivity;
import com.unicom.smartlife.ui.citylist.sub.OilSearchActivity;
import com.unicom.smartlife.ui.citylist.sub.PersonIdSearchActivity;
import com.unicom.smartlife.ui.search.BusLineSearchActivity;

public class MoreActivity extends MyBaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);
		initTitle();
		setTitleMid("更多");
		// Each entry uses this activity as its listener. A new entry needs both a line here and a
		// case in onClick, or its clicks do nothing.
		findViewById(R.id.ll_submenu0).setOnClickListener(this);
		findViewById(R.id.ll_submenu1).setOnClickListener(this);
		findViewById(R.id.ll_submenu3).setOnClickListener(this);
		findViewById(R.id.ll_submenu2).setOnClickListener(this);
		findViewById(R.id.ll_submenu4).setOnClickListener(this);
		findViewById(R.id.ll_submenu5).setOnClickListener(this);
		findViewById(R.id.ll_submenu6).setOnClickListener(this);
		findViewById(R.id.ll_submenu7).setOnClickListener(this);
		findViewById(R.id.ll_submenu8).setOnClickListener(this);
        findViewById(R.id.ll_submenu9).setOnClickListener(this);
		findViewById(R.id.ll_submenu10).setOnClickListener(this);
		findViewById(R.id.ll_submenu11).setOnClickListener(this);

		findViewById(R.id.ll_submenu12).setOnClickListener(this);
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

	@Override
	public void onClick(View v) {
		Intent intent = null;
		// The cases are matched by view id, so the order in which they are written does not
		// matter.
		switch (v.getId()) {
		case R.id.ll_submenu0:
            intent = new Intent(context, MobileSearchActivity.class);
            startActivity(intent);
			break;
		case R.id.ll_submenu1:
			intent = new Intent(context, OilSearchActivity.class);
			startActivity(intent);
			break;
			case R.id.ll_submenu2:
				intent = new Intent(context, PersonIdSearchActivity.class);
				startActivity(intent);
				break;
		case R.id.ll_submenu3:
			// Each DetailActivity case passes the page title and its address under the keys
			// "title" and "path".
			intent = new Intent(context, DetailActivity.class);
			intent.putExtra("title", "彩票");
			intent.putExtra("path", "http://203.0.113.10:80/index/lottery.html");
			startActivity(intent);
			break;
		case R.id.ll_submenu4:
			intent = new Intent(context, DetailActivity.class);
			intent.putExtra("title", "火车票查询");
			intent.putExtra("path", "http://m.tieyou.com/jy/index.php?param=/default/home.html&opt=cj&utm_source=wo116114");
			startActivity(intent);
			break;
		case R.id.ll_submenu5:
			intent = new Intent(context, BusLineSearchActivity.class);
			startActivity(intent);
			break;
			case R.id.ll_submenu6:
				intent = new Intent(context, DetailActivity.class);
				intent.putExtra("title", "河南视界");
				intent.putExtra("path", "http://video.example/");
				startActivity(intent);
				break;
			case R.id.ll_submenu7:
				intent = new Intent(context, DetailActivity.class);
				intent.putExtra("title", "我视界");
				intent.putExtra("path", "http://www.i3g.tv");
				startActivity(intent);
				break;
			case R.id.ll_submenu8:
				intent = new Intent(context, DetailActivity.class);
				intent.putExtra("title", "掌中娱乐");
				intent.putExtra("path", "http://hnl.mewifi.mobi");
				startActivity(intent);
				break;
			case R.id.ll_submenu9:
				// Opens DetailJSActivity on a page from the app's assets rather than on a web
				// address.
				intent = new Intent(context, DetailJSActivity.class);
				intent.putExtra("title", "test第三方");
				intent.putExtra("path", "file:///android_asset/testJS.html");
				startActivity(intent);
				break;
			case R.id.ll_submenu10:
				// Login state comes from the stored preferences. LoginActivity is started with
				// startActivity, not for a result, so after logging in the user must tap this
				// entry again to reach merchant authentication.
				if (AppApplication.preferenceProvider.getStatus()) {
					// logged in
					intent = new Intent(context, MerchantAuthentication.class);
					startActivity(intent);
				} else {
					// need login
					intent = new Intent(context, LoginActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.ll_submenu11:
				intent = new Intent(context, AddInformationActivity.class);
				startActivity(intent);
				break;
			case R.id.ll_submenu12:
				intent = new Intent(context, DetailActivity.class);
				intent.putExtra("title", "发票真伪");
				intent.putExtra("path", "http://3g.12366.ha.cn/wap/sscx/fpzwcx/fpzwcx.jsp");
				startActivity(intent);
				break;
		// Clicks from any other id are ignored.
		default:
			break;
		}
	}
}
