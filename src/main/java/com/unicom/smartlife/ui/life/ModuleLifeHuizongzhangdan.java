/*
 * A summary-bill card that totals water and gas charges from a TotalInfoBean and shows each amount
 * in its own text view. For water and gas, setData parses each list entry's yjje string as a
 * double and sums it. The text color marks whether that bill has been read. The grand total is the
 * water sum plus the gas sum. The insurance figure is copied as text from the first entry and is
 * left out of the total. setView and setvisibleView hide or show all five amounts based on login
 * status.
 */
package com.unicom.smartlife.ui.life;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.BaseBean;
import com.unicom.smartlife.bean.GasListBean;
import com.unicom.smartlife.bean.InsuranceListBean;
import com.unicom.smartlife.bean.TotalInfoBean;
import com.unicom.smartlife.bean.WaterListBean;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ModuleLifeHuizongzhangdan extends ModuleLifeBaseView{

	private TextView tv_Toatlinfo0;
	private TextView tv_Toatlinfo1;
	private TextView tv_Toatlinfo2;
	private TextView tv_Toatlinfo3;
	private TextView tv_Toatlinfo4;
	private LinearLayout ll_container0;
	private LinearLayout ll_container1;
	private LinearLayout ll_container2;
	private LinearLayout ll_container3;
	private LinearLayout ll_container4;
	/**
	 * Not read or written by any method here.
	 */
	private TotalInfoBean data;

	public ModuleLifeHuizongzhangdan(Context context) {
		super(context);
	}

	public ModuleLifeHuizongzhangdan(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ModuleLifeHuizongzhangdan(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public Class<?> initIntent() {
		return null;
	}

	@Override
	public void setData(ArrayList<BaseBean> data) {
	}

	public void setData(TotalInfoBean data) {
		if (data != null) {
			// Collects only the water and gas sums; a missing or empty list adds nothing.
			Double total = 0.0;
			if (data.getWaterList() != null && data.getWaterList().size() > 0) {
				// An unread water bill uses title_bg as its color and a read one uses bgray, based
				// on the AppApplication.waterIsRead flag.
				if(!AppApplication.waterIsRead){
					tv_Toatlinfo0.setTextColor(getResources().getColor(R.color.title_bg));
				}else{
					tv_Toatlinfo0.setTextColor(getResources().getColor(R.color.bgray));
				}
				double waterCount = 0.0;
				for (int i = 0; i < data.getWaterList().size(); i++) {
					String count = ((WaterListBean) data.getWaterList().get(i)).getYjje();
					// Double.parseDouble throws on a null or non-numeric amount, and the exception
					// leaves setData partway through. Example: amounts "10.5" and "4" sum to 14.5,
					// shown as "14.50".
					double tempc = Double.parseDouble(count);
					waterCount += tempc;
				}
				tv_Toatlinfo0.setText(decimal(waterCount));
				total += waterCount;
			}
			if (data.getInsuranceList() != null
					&& data.getInsuranceList().size() > 0) {
				// Only the first insurance entry is shown, as its raw string, with no formatting
				// and no summing.
				String string = ((InsuranceListBean) data.getInsuranceList().get(0)).getBygryjje();
				tv_Toatlinfo1.setText(string);
			}
			if (data.getGasList() != null && data.getGasList().size() > 0) {
				if(!AppApplication.gasIsRead){
					tv_Toatlinfo2.setTextColor(getResources().getColor(R.color.title_bg));
				}else{
					tv_Toatlinfo2.setTextColor(getResources().getColor(R.color.bgray));
				}
				double gascount = 0.0;
				for (int i = 0; i < data.getGasList().size(); i++) {
					String count = ((GasListBean) data.getGasList().get(i)).getYjje();
					double tempc = Double.parseDouble(count);
					gascount += tempc;
				}
				// Example: water 14.5 and gas amounts "3" give gascount 3.0, shown as "3.00", and
				// a total of 17.5, shown below as "17.50".
				tv_Toatlinfo2.setText(decimal(gascount));
				total += gascount;
			}
			tv_Toatlinfo4.setText(decimal(total));
		}
	}
	
	/**
	 * Hides all five amounts when logged out; setvisibleView is the matching call that shows them
	 * again after login.
	 */
	public void setView(){
		if(!AppApplication.preferenceProvider.getStatus()){
			tv_Toatlinfo0.setVisibility(View.INVISIBLE);
			tv_Toatlinfo1.setVisibility(View.INVISIBLE);
			tv_Toatlinfo2.setVisibility(View.INVISIBLE);
			tv_Toatlinfo3.setVisibility(View.INVISIBLE);
			tv_Toatlinfo4.setVisibility(View.INVISIBLE);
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
		View container = LayoutInflater.from(mcontext).inflate(
				R.layout.include_module_huizongzhangdan, null);
		tv_Toatlinfo0 = (TextView) container
				.findViewById(R.id.tv_Toatlinfo0);
		tv_Toatlinfo1 = (TextView) container
				.findViewById(R.id.tv_Toatlinfo1);
		tv_Toatlinfo2 = (TextView) container
				.findViewById(R.id.tv_Toatlinfo2);
		tv_Toatlinfo3 = (TextView) container
				.findViewById(R.id.tv_Toatlinfo3);
		tv_Toatlinfo4 = (TextView) container
				.findViewById(R.id.tv_Toatlinfo4);
		ll_container0 = (LinearLayout) container
				.findViewById(R.id.ll_container0);
		ll_container1 = (LinearLayout) container
				.findViewById(R.id.ll_container1);
		ll_container2 = (LinearLayout) container
				.findViewById(R.id.ll_container2);
		ll_container3 = (LinearLayout) container
				.findViewById(R.id.ll_container3);
		ll_container4 = (LinearLayout) container
				.findViewById(R.id.ll_container4);
		// Only the water and total rows are gated by checkAndSetVisible.
		AppApplication.checkAndSetVisible(ll_container0, "水费");
		AppApplication.checkAndSetVisible(ll_container4, "合计");
		return container;
	}

	@Override
	public String initTitle() {
		return "汇总账单";
	}

	@Override
	public int initIcon() {
		return R.drawable.life_huizong;
	}

	/**
	 * Does nothing while logged out, so amounts hidden by setView stay hidden until the status
	 * reports logged in.
	 */
	public void setvisibleView() {
		if(AppApplication.preferenceProvider.getStatus()){
			tv_Toatlinfo0.setVisibility(View.VISIBLE);
			tv_Toatlinfo1.setVisibility(View.VISIBLE);
			tv_Toatlinfo2.setVisibility(View.VISIBLE);
			tv_Toatlinfo3.setVisibility(View.VISIBLE);
			tv_Toatlinfo4.setVisibility(View.VISIBLE);
		}

	}
	
	/**
	 * The pattern always prints two decimal places, so 3 becomes "3.00" and 12.5 becomes "12.50".
	 * A new DecimalFormat is built for each call.
	 */
	public String decimal(double counts){
		DecimalFormat df = new DecimalFormat("#.00");
		return df.format(counts);
		
		
	}

	@Override
	public boolean needLogin() {
		return false;
	}

}
