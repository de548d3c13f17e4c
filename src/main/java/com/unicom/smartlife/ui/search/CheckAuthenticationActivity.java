/*
 * Looks up a shop by the phone number typed in and shows its name along with whether it is
 * authenticated. checkPhone trims the input, rejects an empty value, and sends the number with the
 * city code from preferences. The callback shows progress when the request starts and hides it on
 * both success and failure.
 */
package com.unicom.smartlife.ui.search;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.ResultBaseBean;
import com.unicom.smartlife.bean.ShopInfoBean;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;
import com.unicom.smartlife.utils.StringUtil;

import net.tsz.afinal.http.AjaxCallBack;

public class CheckAuthenticationActivity extends MyBaseActivity implements View.OnClickListener {
	private EditText et_shopphone;
	private Button btn_check;
	private ShopInfoBean shop;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_authentication_check);
		initTitle();
		setTitleMid("店铺查询界面");
		initView();
		initData();
	}
	private void initView() {
		btn_check = (Button) findViewById(R.id.btn_check_phone);
		et_shopphone = (EditText) findViewById(R.id.et_shopphone);
		btn_check.setOnClickListener(this);
	}

	private void initData() {
	}

	@Override
	protected void onLeftClick(View v) {
		finish();
	}

	@Override
	protected void onRightClick(View v) {

	}
	@Override
	public void onClick(View view) {
		checkPhone();
	}
	private void checkPhone() {
		String phone = et_shopphone.getText().toString().trim();
		if (StringUtil.isNullOrEmpty(phone)) {
			showCustomToast("商铺电话不能为空");
			return;
		}
		AppApplication.dataProvider.getShopInfoWithPhone(phone, AppApplication.preferenceProvider.getCityCode(),
				new AjaxCallBack<Object>() {
					@Override
					public void onStart() {
						handler.sendEmptyMessage(Common.SHOWPROGRESS);
					}

					@Override
					public void onSuccess(Object t) {
						handler.sendEmptyMessage(Common.HIDEPROGRESS);
						ResultBaseBean result = GsonUtil.getResult(t.toString());
						// checkToken sees every parsed result, failures included, before the code
						// is checked.
						checkToken(result);
						// Success needs code "00000" and a non-null data field; a null parse
						// reports a failed query, and any other case reports that the shop was not
						// found.
						if (result == null || !"00000".equals(result.getCode()) || result.getData() == null) {
							showCustomToast(result == null ? "查询失败" : "获取商铺信息不存在");
							return;
						}
						// The data field is turned back into JSON and parsed again as a
						// ShopInfoBean, which the toast then reads.
						shop = GsonUtil.getGson().fromJson(GsonUtil.getJson(result.getData()), ShopInfoBean.class);
						// Only an authentication value of exactly "1" counts as authenticated;
						// anything else, null included, reads as not authenticated.
						showCustomToast(shop.getShopName() + ("1".equals(shop.getAuthentication()) ? "：已认证" : "：未认证"));
					}

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						handler.sendEmptyMessage(Common.HIDEPROGRESS);
						showCustomToast("获取商铺信息出错");
					}
				});
	}
	@Override
	protected void handleMsg(Message msg) {

	}
}
