/*
 * Shows the "家庭账单" household-bill module: a panel of eight clickable rows, two of which, water and
 * gas, can show a bill date. initView inflates the panel and must run first, because it is the
 * only place the row and text-view fields get assigned. setData(TotalInfoBean) then fills or hides
 * the water and gas dates, and setView hides the first five labels when the user is logged out.
 * Clicks on the water and gas rows mark them read in AppApplication's static flags before opening
 * their list screen, or open the login screen instead; the other rows only show a toast.
 */
package com.unicom.smartlife.ui.life;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.BaseBean;
import com.unicom.smartlife.bean.GasListBean;
import com.unicom.smartlife.bean.TotalInfoBean;
import com.unicom.smartlife.bean.WaterListBean;
import com.unicom.smartlife.ui.LoginActivity;
import com.unicom.smartlife.ui.check.GasBindList;
import com.unicom.smartlife.ui.check.WaterActivity;
import com.unicom.smartlife.ui.check.WaterBindList;
import com.unicom.smartlife.utils.StringUtil;

import java.util.ArrayList;

public class ModuleLifeJiatingzhangdan extends ModuleLifeBaseView implements
		View.OnClickListener {
	/**
	 * Row containers ll_container0..7 map by index to the click cases in onClick; 0 is water and 2
	 * is gas.
	 */
	private LinearLayout ll_container0, ll_container1, ll_container2,
			ll_container3, ll_container4, ll_container5, ll_container6,
			ll_container7;
	/**
	 * Label views in the same index order as the containers; only tv_info0 and tv_info2 ever
	 * receive text.
	 */
	private TextView tv_info0, tv_info1, tv_info2, tv_info3, tv_info4,
			tv_info5, tv_info6, tv_info7;
	/**
	 * Reused across clicks; each launching case replaces it before calling startActivity.
	 */
	private Intent intent;

	public ModuleLifeJiatingzhangdan(Context context) {
		super(context);
	}

	public ModuleLifeJiatingzhangdan(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ModuleLifeJiatingzhangdan(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * The list-based feed from the base class is ignored; this module is fed through the
	 * TotalInfoBean overload.
	 */
	@Override
	public void setData(ArrayList<BaseBean> data) {

	}

	/**
	 * A null bean changes nothing, so labels keep whatever visibility they had before.
	 */
	public void setData(TotalInfoBean data) {
		if (data != null) {
			// The water date is shown only when all three hold: the list exists, it is non-empty,
			// and the bind state is 0; otherwise the label is hidden.
			if (data.getWaterList() != null && data.getWaterList().size() > 0
					&& data.getWaterBindState() == 0) {
				tv_info0.setText(StringUtil.subString(((WaterListBean) data.getWaterList()
						.get(0)).getFeeEndDate(), 7));
				// The highlight is applied only while the static unread flag is false; the label
				// is never switched back to grey here, only in onClick.
				if (!AppApplication.waterIsRead) {
					tv_info0.setTextColor(getResources().getColor(
							R.color.title_bg));
				}
				tv_info0.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE rather than GONE keeps the label's space, so the row layout does not
				// shift.
				tv_info0.setVisibility(View.INVISIBLE);
			}
			// Same rule as water, using the gas list, the gas bind state and the gasIsRead flag.
			if (data.getGasList() != null && data.getGasList().size() > 0
					&& data.getGasBindState() == 0) {
				tv_info2.setText(StringUtil.subString(((GasListBean) data.getGasList().get(0))
						.getFeeEndDate(), 7));
				if (!AppApplication.gasIsRead) {
					tv_info2.setTextColor(getResources().getColor(
							R.color.title_bg));
				}
				tv_info2.setVisibility(View.VISIBLE);
			} else {
				tv_info2.setVisibility(View.INVISIBLE);
			}

		}
	}

	/**
	 * 根据是否登录判断隐藏某些控件
	 */
	public void setView() {
		// Only the logged-out case is handled; logging in does not make the labels visible again
		// here, that is left to setData. tv_info5 to tv_info7 are not touched.
		if (!AppApplication.preferenceProvider.getStatus()) {
			tv_info0.setVisibility(View.INVISIBLE);
			tv_info1.setVisibility(View.INVISIBLE);
			tv_info2.setVisibility(View.INVISIBLE);
			tv_info3.setVisibility(View.INVISIBLE);
			tv_info4.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void refreshData() {

	}

	@Override
	public String initMoreUrl() {
		return null;
	}

	@Override
	public View initView() {
		// Inflated with no parent; the returned view is handed to the base class.
		View jiatingzhangdan = LayoutInflater.from(mcontext).inflate(
				R.layout.include_module_jiatingzhangdan, null);
		ll_container0 = (LinearLayout) jiatingzhangdan
				.findViewById(R.id.ll_container0);
		ll_container1 = (LinearLayout) jiatingzhangdan
				.findViewById(R.id.ll_container1);
		ll_container2 = (LinearLayout) jiatingzhangdan
				.findViewById(R.id.ll_container2);
		ll_container3 = (LinearLayout) jiatingzhangdan
				.findViewById(R.id.ll_container3);
		ll_container4 = (LinearLayout) jiatingzhangdan
				.findViewById(R.id.ll_container4);
		ll_container5 = (LinearLayout) jiatingzhangdan
				.findViewById(R.id.ll_container5);
		ll_container6 = (LinearLayout) jiatingzhangdan
				.findViewById(R.id.ll_container6);
		ll_container7 = (LinearLayout) jiatingzhangdan
				.findViewById(R.id.ll_container7);

		// All eight rows share this one listener and are told apart by view id in onClick.
		ll_container0.setOnClickListener(this);
		ll_container1.setOnClickListener(this);
		ll_container2.setOnClickListener(this);
		ll_container3.setOnClickListener(this);
		ll_container4.setOnClickListener(this);
		ll_container5.setOnClickListener(this);
		ll_container6.setOnClickListener(this);
		ll_container7.setOnClickListener(this);

		AppApplication.checkAndSetVisible(ll_container0, "水费查询");

		// Must stay inside initView: setData, setView and onClick dereference these fields and
		// would throw if called before this point.
		tv_info0 = (TextView) jiatingzhangdan.findViewById(R.id.tv_info0);
		tv_info1 = (TextView) jiatingzhangdan.findViewById(R.id.tv_info1);
		tv_info2 = (TextView) jiatingzhangdan.findViewById(R.id.tv_info2);
		tv_info3 = (TextView) jiatingzhangdan.findViewById(R.id.tv_info3);
		tv_info4 = (TextView) jiatingzhangdan.findViewById(R.id.tv_info4);
		tv_info5 = (TextView) jiatingzhangdan.findViewById(R.id.tv_info5);
		tv_info6 = (TextView) jiatingzhangdan.findViewById(R.id.tv_info6);
		tv_info7 = (TextView) jiatingzhangdan.findViewById(R.id.tv_info7);
		return jiatingzhangdan;
	}

	@Override
	public String initTitle() {
		return "家庭账单";
	}

	@Override
	public int initIcon() {
		return R.drawable.life_jiating;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_container0:// 水费查询
			// The read flag and the grey colour are set only on the logged-in branch, so a
			// logged-out tap leaves the highlight in place.
			if (AppApplication.preferenceProvider.checkUserStatus()) {
				// Setting the static flag stops later setData calls from re-applying the highlight
				// colour.
				AppApplication.waterIsRead = true;
				tv_info0.setTextColor(getResources()
						.getColor(R.color.bgray));
				intent = new Intent(mcontext, WaterBindList.class);
				mcontext.startActivity(intent);
			} else {
				intent = new Intent(mcontext, LoginActivity.class);
				mcontext.startActivity(intent);
			}
			break;
		// Rows 1 and 3 to 7 only show a toast; row 3 passes the literal 1, which equals
		// Toast.LENGTH_LONG.
		case R.id.ll_container1:
			Toast.makeText(mcontext, "正在开发中。。。。", Toast.LENGTH_LONG)
					.show();
			break;
		case R.id.ll_container2:// 燃气账单
			if (AppApplication.preferenceProvider.checkUserStatus()) {
				AppApplication.gasIsRead = true;
				tv_info2.setTextColor(getResources()
						.getColor(R.color.bgray));
				intent = new Intent(mcontext, GasBindList.class);
				mcontext.startActivity(intent);
			} else {
				intent = new Intent(mcontext, LoginActivity.class);
				mcontext.startActivity(intent);
			}
			break;
		case R.id.ll_container3:
			Toast.makeText(mcontext, "正在开发中。。。。", 1).show();
			break;
		case R.id.ll_container4:
			intent = new Intent(mcontext, WaterActivity.class);
			Toast.makeText(mcontext, "正在开发中。。。。", Toast.LENGTH_LONG)
					.show();
			break;
		case R.id.ll_container5:
			Toast.makeText(mcontext, "正在开发中。。。。", Toast.LENGTH_LONG)
					.show();
			break;
		case R.id.ll_container6:
			Toast.makeText(mcontext, "正在开发中。。。。", Toast.LENGTH_LONG)
					.show();
			break;
		case R.id.ll_container7:
			Toast.makeText(mcontext, "正在开发中。。。。", Toast.LENGTH_LONG)
					.show();
			break;

		default:
			break;
		}

	}

	@Override
	public Class<?> initIntent() {
		return null;
	}

	@Override
	public boolean needLogin() {
		// False because this module checks login itself, per row, inside onClick.
		return false;
	}

}
