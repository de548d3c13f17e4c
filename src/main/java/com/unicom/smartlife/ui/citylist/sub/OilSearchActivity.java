/*
 * Fetches fuel prices once when the screen opens and shows them, along with the province, in text
 * views. onCreate binds the views and calls initData. Its callback parses the reply into data and
 * posts REFRESH, and handleMsg then writes each price with a currency sign in front. Errors go to
 * the handler as ERROR messages carrying text, and this class's handleMsg acts only on REFRESH.
 */
package com.unicom.smartlife.ui.citylist.sub;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.OilBean;
import com.unicom.smartlife.bean.ResultBaseBean;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;
import com.unicom.smartlife.utils.Logger;

import net.tsz.afinal.http.AjaxCallBack;

public class OilSearchActivity extends MyBaseActivity {

	private Context context;
	private OilBean data;
	private final String TAG = "OilSearchActivity";
	private TextView tv_p0;
	private TextView tv_p90;
	private TextView tv_p93;
	private TextView tv_p97;
	private TextView tv_prov;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_oilsearch);

		context = this;
		initTitle();
		// Left, middle and right title texts; the right one is empty, and onRightClick does
		// nothing.
		setTitleText("返回", "油价查询", "");
		tv_p0 = (TextView) findViewById(R.id.tv_p0);
		tv_p90 = (TextView) findViewById(R.id.tv_p90);
		tv_prov = (TextView) findViewById(R.id.tv_prov);
		tv_p93 = (TextView) findViewById(R.id.tv_p93);
		tv_p97 = (TextView) findViewById(R.id.tv_p97);
		
		initData();
	}

	public void initData() {
		AppApplication.dataProvider.getOilInfo(new AjaxCallBack<Object>() {
			public void onStart() {
				super.onStart();
				// The progress indicator shown here is hidden again at the start of onSuccess or
				// in onFailure.
				handler.sendEmptyMessage(Common.SHOWPROGRESS);
			};

			@Override
			public void onSuccess(Object t) {
				Logger.e(TAG, "" + t.toString());
				// One message is obtained up front. Every path below sends it at most once, as a
				// ERROR carrying the error text.
				Message msg = handler.obtainMessage();
				try {
					// Hidden before parsing so that every later path, including the exception
					// path, leaves the indicator hidden.
					handler.sendEmptyMessage(Common.HIDEPROGRESS);
					ResultBaseBean result = GsonUtil.getResult(t.toString());
					if (result != null
							&& "00000".equals(result.getCode())) {
						
						data = GsonUtil.getGson().fromJson(GsonUtil.getJson(result.getData()), OilBean.class);
						if (data != null) {
							handler.sendEmptyMessage(Common.REFRESH);
						}else{
							msg.what = Common.ERROR;
							msg.obj = "查询失败";
							handler.sendMessage(msg);
						}
					} else {						
						msg.what = Common.ERROR;
						// A non-success reply shows the server's own message; if there was no
						// parseable result at all, the generic failure text is used instead.
						msg.obj = result == null?"查询失败":result.getMsg();
						handler.sendMessage(msg);
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg.what = Common.ERROR;
					msg.obj = "查询失败";
					handler.sendMessage(msg);
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				Logger.e(TAG, "" + t.toString());
				handler.sendEmptyMessage(Common.HIDEPROGRESS);
				Message msg = new Message();
				msg.what = Common.ERROR;
				msg.obj = strMsg;
				// The error text here is the message string passed in by the HTTP library.
				handler.sendMessage(msg);
			}
		});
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
		case Common.REFRESH:

			// REFRESH is only posted after a non-null parse, and this check keeps handleMsg from
			// reading a missing bean.
			if(data!= null)
			{
				tv_p0.setText("¥" + data.getP0());
				tv_p90.setText("¥" + data.getP90());
				tv_p93.setText("¥" + data.getP93());
				tv_p97.setText("¥" + data.getP97());
				tv_prov.setText(data.getProv());
			}
			break;

		default:
			break;
		}
	}
}
