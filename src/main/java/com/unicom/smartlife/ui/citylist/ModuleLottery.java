/*
 * Card showing the latest draws of two lotteries, each as a type label, a date and a row of round
 * number badges. initView looks up the labels and the two badge rows. setDatas reads the first two
 * list entries and rebuilds both rows from their space-separated number strings.
 */
package com.unicom.smartlife.ui.citylist;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.BaseBean;
import com.unicom.smartlife.bean.ModulLottery;
import com.unicom.smartlife.utils.ImageUtil;
import com.unicom.smartlife.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 彩票-视图
 */
public class ModuleLottery  extends ModuleBaseView {

	public ModuleLottery(Context context) {
		super(context);
	}

	public ModuleLottery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ModuleLottery(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	private LinearLayout ll_lottery1,ll_lottery2;
	private TextView tv_type1,tv_date1,tv_number1,tv_type2,tv_date2,tv_number2;
	
 
	@Override
	public void setData(ArrayList<BaseBean> data) {
	}

	@Override
	public void refreshData() {
	}

	@Override
	public String initMoreUrl() {
		return "http://touch.lecai.com/#path=page%2Fmain";
	}

	@Override
	public View initView() {
		LinearLayout liLayout = (LinearLayout) LayoutInflater.from(mcontext)
				.inflate(R.layout.item_left_lottery, null);
		tv_type1 = (TextView) liLayout.findViewById(R.id.tv_type1);
		tv_date1 = (TextView) liLayout.findViewById(R.id.tv_date1);
		tv_number1 = (TextView) liLayout.findViewById(R.id.tv_number1);
		tv_type2 = (TextView) liLayout.findViewById(R.id.tv_type2);
		tv_date2 = (TextView) liLayout.findViewById(R.id.tv_date2);
		tv_number2 = (TextView) liLayout.findViewById(R.id.tv_number2); 
		ll_lottery1   	= (LinearLayout) liLayout.findViewById(R.id.ll_lottery1);
		ll_lottery2   	= (LinearLayout) liLayout.findViewById(R.id.ll_lottery2); 
		return liLayout;
		}
		  
	@Override
	public String initTitle() {
		return getResources().getString(R.string.ml_lottery);
	}

	@Override
	public int initIcon() {
		return R.drawable.moduleicon3;
	}

	@Override
	public Class<?> initIntent() {
		return null;
	}

	public void setDatas(List<ModulLottery> lottery) {
		// A null list or one with fewer than two entries leaves the card unchanged, because this
		// branch fills both rows together.
		if (lottery !=null && lottery.size() >1) {
		tv_type1.setText(lottery.get(0).getType());
		tv_date1.setText(lottery.get(0).getDates());
		String[] strings =lottery.get(0).getGeneraNumber().split(" ") ;

		// Each badge is a 24dp square with 3-pixel margins, and this one params object is shared
		// by every badge in both rows.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ImageUtil.dip2px(mcontext, 24),ImageUtil.dip2px(mcontext, 24));
		layoutParams.setMargins(3, 3, 3, 3); 
		// Clearing first keeps repeated calls from stacking the old badges next to the new ones.
		ll_lottery1.removeAllViews();
		// One badge is made per token from splitting on a single space, so a double space in the
		// string produces an empty badge.
		for(int i=0;i<strings.length;i++){
			TextView textView1 = new TextView(mcontext);
			textView1.setText(strings[i]);  
			textView1.setTextColor(Color.WHITE);
			textView1.setGravity(Gravity.CENTER);
				// The sixth and seventh badges get the blue background: for "01 02 03 04 05 06
				// 07", badges 06 and 07 are blue and the rest use the default.
				if(i == 5 || i == 6){
					textView1.setBackgroundResource(R.drawable.tv_caipiao_blue);

				}else{
					textView1.setBackgroundResource(R.drawable.tv_caipiao);

				}
			ll_lottery1.addView(textView1,layoutParams);
				}    
			
		tv_type2.setText(lottery.get(1).getType());
		tv_date2.setText(lottery.get(1).getDates());
		String[] strings2 =lottery.get(1).getGeneraNumber().split(" ") ;
			
		ll_lottery2.removeAllViews();
		// The second row draws every number with the default background and has no blue positions.
		for(int i=0;i<strings2.length;i++){
			TextView textView1 = new TextView(mcontext);
				 
			textView1.setText(strings2[i]);  
			textView1.setTextColor(Color.WHITE);
			textView1.setGravity(Gravity.CENTER);
	  
					textView1.setBackgroundResource(R.drawable.tv_caipiao);

			 
			ll_lottery2.addView(textView1,layoutParams);
				}  
		
		
		Logger.i("keyi", "--------------lottery");
		}
	}


}
