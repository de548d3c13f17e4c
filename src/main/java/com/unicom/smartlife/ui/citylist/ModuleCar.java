/*
 * Car-services module card: initView inflates R.layout.modulecar, keeps the row titles, scores and
 * images, and attaches one listener to the four row layouts that picks a target screen by view id.
 * The first and third rows call AppApplication.preferenceProvider.checkUserStatus and open
 * LoginActivity when it returns false. The second row opens DetailActivity on a fixed page, and
 * the fourth opens XinchezixunActivity directly. With initIntent and initMoreUrl both null,
 * ModuleBaseView folds the card from its header.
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
import com.unicom.smartlife.ui.DetailActivity;
import com.unicom.smartlife.ui.DetailDulesActivity;
import com.unicom.smartlife.ui.LoginActivity;
import com.unicom.smartlife.ui.citylist.sub.MoveCarList;
import com.unicom.smartlife.ui.citylist.sub.XinchezixunActivity;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

public class ModuleCar extends ModuleBaseView {
	/**
	 * Assigned in initView, which runs inside the superclass constructor; adding initializers such
	 * as = null here would overwrite those values once super returns.
	 */
	private TextView tv_title0, tv_score0, tv_title1, tv_score1, tv_title2,
			tv_score2, tv_title3, tv_score3;
	private ImageView img0, img1, img2, img3;
	private LinearLayout ll_car0, ll_car1, ll_car2, ll_car3;
	private FinalBitmap fb;
	public ModuleCar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ModuleCar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ModuleCar(Context context) {
		super(context);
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
		
		// null here, with initIntent also null, leaves ModuleBaseView to decide by
		// StringUtil.isNullOrEmpty: the header click toggles the body when this counts as empty,
		// and the body click opens nothing.
		return null;
	}

	@Override
	public View initView() {
		LayoutInflater mInflater = LayoutInflater.from(mcontext);
		// Inflated with a null parent, so root layout params from the XML are not applied;
		// ModuleBaseView adds the returned view itself.
		View layout = mInflater.inflate(R.layout.modulecar, null);
		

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
		// The switch has no default branch, so clicks from any other view id are ignored.
		OnClickListener myClickListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.ll_car0:
					// A false checkUserStatus result redirects to LoginActivity; only a true
					// result opens MoveCarList.
					if (!AppApplication.preferenceProvider.checkUserStatus()) {
						Intent intent = new Intent(mcontext, LoginActivity.class);
						mcontext.startActivity(intent);
					} else {
						Intent intent = new Intent(mcontext, MoveCarList.class);
						mcontext.startActivity(intent);
					}
					break;
				case R.id.ll_car1:
					// Extras use the "title" and "path" keys that DetailActivity also receives
					// from ModuleBaseView.
					Intent intent = new Intent(mcontext,
							DetailActivity.class);
					intent.putExtra("title",
							"汽车保养");
					intent.putExtra("path",
							"http://www.cheguchina.com:8086/WeiXin/maintain/maintainsearch.html");
					mcontext.startActivity(intent);
					break;
				case R.id.ll_car2:
					// Same login gate as the first row, leading to DetailDulesActivity.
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
		
		// Read by the superclass constructor to set the header text, before this class's
		// constructor body runs.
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
		
		// Hides the header's all-label and arrow, so folding is reached only by clicking the
		// header row.
		return false;
	}

}
