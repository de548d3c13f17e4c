/*
 * Inflates a food module layout and makes one of its cards open HotOrBlackListActivity. All the
 * work happens in initView, which binds some title, score and image views plus two card containers
 * and gives both containers one shared listener. The data and refresh hooks are empty, so no code
 * here writes to the bound views.
 */
package com.unicom.smartlife.ui.citylist;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.BaseBean;
import com.unicom.smartlife.ui.other.hotblacklist.HotOrBlackListActivity;

import java.util.ArrayList;

public class ModuleDelicious extends ModuleBaseView{
	private TextView tv_title0;
	private TextView tv_title1;
	private TextView tv_title2;
	private TextView tv_title3;
	private TextView tv_score0;
	private TextView tv_score1;
	private TextView tv_score2;
	private TextView tv_score3;
	private ImageView img0;
	private ImageView img1;
	private ImageView img2;
	private ImageView img3;
	private LinearLayout ll_car0;
	private LinearLayout ll_car1;
	private LinearLayout ll_car2;
	private LinearLayout ll_car3;
	public ModuleDelicious(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	public ModuleDelicious(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ModuleDelicious(Context context) {
		super(context);
	}

	@Override
	public void setData(ArrayList<BaseBean> data) {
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
		// Inflating with a null parent means layout params on the layout's root element are not
		// applied to the returned view.
		View linearLayout = LayoutInflater.from(mcontext).inflate(R.layout.moduledelicious, null);
		tv_title0 = (TextView) linearLayout.findViewById(R.id.tv_title0);
		tv_title1 = (TextView) linearLayout.findViewById(R.id.tv_title1);
		tv_score0 = (TextView) linearLayout.findViewById(R.id.tv_score0);
		tv_score1= (TextView) linearLayout.findViewById(R.id.tv_score1);
		img0 = (ImageView) linearLayout.findViewById(R.id.iv0);
		img0 = (ImageView) linearLayout.findViewById(R.id.iv1);
		ll_car0 = (LinearLayout) linearLayout.findViewById(R.id.ll_car0);
		ll_car1 = (LinearLayout) linearLayout.findViewById(R.id.ll_car1);

		// One listener serves both cards and dispatches on the clicked view's id. Only ll_car1 has
		// a case, so a tap on ll_car0 reaches the switch and does nothing.
		View.OnClickListener myClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
					case R.id.ll_car1: {
						Intent intent = new Intent(mcontext, HotOrBlackListActivity.class);
						mcontext.startActivity(intent);
						break;
					}
				}
			}
		};

		// Both containers must exist in moduledelicious, because setOnClickListener is called on
		// each without a null check.
		ll_car0.setOnClickListener(myClickListener);
		ll_car1.setOnClickListener(myClickListener);
		return linearLayout;
	}

	@Override
	public String initTitle() {
		// The title comes from a string resource, while the more-URL and intent hooks return null.
		return getResources().getString(R.string.moduledelicious);
	}

	@Override
	public int initIcon() {

		return R.drawable.moduleicon2;
	}

	@Override
	public Class<?> initIntent() {

		return null;
	}

	@Override
	public boolean showButtonAll() {
		return false;
	}

}
