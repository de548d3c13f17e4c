/*
 * Builds a car-services module card on top of ModuleBaseView, whose constructor calls initView
 * while this object is still being built. initView inflates R.layout.modulecar, keeps references
 * to its titles, scores, images and four row layouts, and sends row clicks through one shared
 * listener that picks a screen by view id. Two rows need a signed-in user and open LoginActivity
 * otherwise. With no intent and no more-URL supplied, the header click falls back to folding the
 * card.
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

import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.BaseBean;
import com.unicom.smartlife.provider.parse.city.GetModuleParse;
import com.unicom.smartlife.ui.DetailActivity;
import com.unicom.smartlife.ui.DetailDulesActivity;
import com.unicom.smartlife.ui.LoginActivity;
import com.unicom.smartlife.ui.citylist.sub.MoveCarList;
import com.unicom.smartlife.ui.citylist.sub.XinchezixunActivity;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

public class ModuleBase extends ModuleBaseView {

	private TextView tv_title0, tv_score0, tv_title1, tv_score1, tv_title2,
			tv_score2, tv_title3, tv_score3;
	private ImageView img0, img1, img2, img3;
	private LinearLayout ll_car0, ll_car1, ll_car2, ll_car3;
	private FinalBitmap fb;
	public ModuleBase(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ModuleBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ModuleBase(Context context) {
		super(context);
	}
	private GetModuleParse getModuleParse;

	public void initData() {
	}
@Override
public void setData(ArrayList<BaseBean> gasPrice){
	if(gasPrice!=null&&gasPrice.size()>4){
	}
}
	@Override
	public void refreshData() {


	}

	@Override
	public String initMoreUrl() {
		// initIntent also returns null, so ModuleBaseView decides the header click by
		// StringUtil.isNullOrEmpty of this value: an empty result toggles the content, otherwise
		// DetailActivity opens.
		return null;
	}

	@Override
	public View initView() {
		// mcontext is already set here because ModuleBaseView.init assigns it before calling
		// initView.
		LayoutInflater mInflater = LayoutInflater.from(mcontext);
		View layout = mInflater.inflate(
				R.layout.modulecar, null);

		tv_title0 = (TextView) layout.findViewById(R.id.tv_title0);
		tv_title1 = (TextView) layout.findViewById(R.id.tv_title1);
		tv_title2 = (TextView) layout.findViewById(R.id.tv_title2);
		tv_title3 = (TextView) layout.findViewById(R.id.tv_title3);
		tv_score0 = (TextView) layout.findViewById(R.id.tv_score0);
		tv_score1 = (TextView) layout.findViewById(R.id.tv_score1);
		tv_score2 = (TextView) layout.findViewById(R.id.tv_score2);
		tv_score3 = (TextView) layout.findViewById(R.id.tv_score3);
		img0 = (ImageView) layout.findViewById(R.id.iv0);
		img0 = (ImageView) layout.findViewById(R.id.iv1);
		img0 = (ImageView) layout.findViewById(R.id.iv2);
		img0 = (ImageView) layout.findViewById(R.id.iv3);
		ll_car0 = (LinearLayout) layout.findViewById(R.id.ll_car0);
		ll_car1 = (LinearLayout) layout.findViewById(R.id.ll_car1);
		ll_car2 = (LinearLayout) layout.findViewById(R.id.ll_car2);
		ll_car3 = (LinearLayout) layout.findViewById(R.id.ll_car3);

		// One listener serves all four rows; the switch on v.getId() picks the target, and any
		// other id reaches default and does nothing.
		OnClickListener myClickListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.ll_car0:
					// A false checkUserStatus result opens LoginActivity instead of MoveCarList.
					if (!AppApplication.preferenceProvider.checkUserStatus()) {
						Intent intent = new Intent(mcontext, LoginActivity.class);
						mcontext.startActivity(intent);
					} else {
						Intent intent = new Intent(mcontext, MoveCarList.class);
						mcontext.startActivity(intent);
					}
					break;
				case R.id.ll_car1:
					// Uses the same "title" and "path" extras keys that ModuleBaseView passes to
					// DetailActivity, here with a fixed title and page address.
					Intent intent = new Intent(mcontext,
							DetailActivity.class);
					intent.putExtra("title",
							"汽车保养");
					intent.putExtra("path",
							"http://www.cheguchina.com:8086/WeiXin/maintain/maintainsearch.html");
					mcontext.startActivity(intent);
					break;
				case R.id.ll_car2:
					// Same login gate as the first row, leading to DetailDulesActivity only when
					// checkUserStatus returns true.
					if (!AppApplication.preferenceProvider.checkUserStatus()) {
						Intent intent1 = new Intent(mcontext, LoginActivity.class);
						mcontext.startActivity(intent1);
						}else {
							Intent intent2 = new Intent(mcontext,
									DetailDulesActivity.class);
							mcontext.startActivity(intent2);
						}
					break;
				case R.id.ll_car3:
					Intent intent3 = new Intent(mcontext,
							XinchezixunActivity.class);
					mcontext.startActivity(intent3);
					break;
				default:
					break;
				}
			}
		};
		ll_car0.setOnClickListener(myClickListener);
		ll_car1.setOnClickListener(myClickListener);
		ll_car2.setOnClickListener(myClickListener);
		ll_car3.setOnClickListener(myClickListener);

		return layout;
	}

	@Override
	public String initTitle() {
		
		// Called from the superclass constructor to fill the header, so it must not depend on
		// fields this class sets later.
		return getResources().getString(R.string.modulecar);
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
		
		// false makes ModuleBaseView hide the header's all-label and arrow with INVISIBLE, so they
		// still keep their space.
		return false;
	}

}
