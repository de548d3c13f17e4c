/*
 * Displays a constellation fortune as nine labeled text lines. initView binds the nine text views.
 * setDatas later writes each ModulConstellation field into its view after a fixed label prefix.
 * The generic setData and refreshData hooks are empty.
 */
package com.unicom.smartlife.ui.citylist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.BaseBean;
import com.unicom.smartlife.bean.ModulConstellation;

import java.util.ArrayList;

public class ModuleFortune extends ModuleBaseView {
	private TextView tv_all,tv_love,tv_work,tv_money,tv_health,tv_color,tv_number,tv_QFriend,tv_summary;
    
	
	public ModuleFortune(Context context) {
		super(context);
	}
	
	public ModuleFortune(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ModuleFortune(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void setData(ArrayList<BaseBean> data) {
	}

	@Override
	public void refreshData() {
	}	

	@Override
	public String initMoreUrl() {
		return "http://m.xzw.com/fortune/";
	}

	@Override
	public View initView() {
		// The views are bound here, so setDatas must run after initView; otherwise the text view
		// fields are still null.
		LinearLayout liLayout = (LinearLayout) LayoutInflater.from(mcontext).inflate(R.layout.item_left_fortune, null);
		tv_all=(TextView) liLayout.findViewById(R.id.tv_all);
		tv_love=(TextView) liLayout.findViewById(R.id.tv_love);
		tv_work=(TextView) liLayout.findViewById(R.id.tv_work);
		tv_money=(TextView) liLayout.findViewById(R.id.tv_money);
		tv_health=(TextView) liLayout.findViewById(R.id.tv_health);
		tv_color=(TextView) liLayout.findViewById(R.id.tv_color);
		tv_number=(TextView) liLayout.findViewById(R.id.tv_number);
		tv_QFriend=(TextView) liLayout.findViewById(R.id.tv_QFriend);
		tv_summary=(TextView) liLayout.findViewById(R.id.tv_summary);
		return liLayout;
	}
	public void setDatas(ModulConstellation constellation) {
		// A null bean leaves the text from the previous call in place.
		if(constellation!=null){
			// Each value is appended to its label by string concatenation, so a getter that
			// returns null shows the word null after the label.
			tv_all.setText("综合："+constellation.getAll());
			tv_love.setText("爱情："+constellation.getLove());
			tv_work.setText("工作："+constellation.getWork());
			tv_money.setText("财运："+constellation.getMoney());
			tv_health.setText("健康："+constellation.getHealth());
			tv_color.setText("幸运色："+constellation.getColor());
			tv_number.setText("幸运数字："+constellation.getNumber());
			tv_QFriend.setText("速配星座："+constellation.getQFriend());
			tv_summary.setText("运势："+constellation.getSummary());

		}
	}

	@Override
	public String initTitle() {
		return getResources().getString(R.string.ml_fortune);
	}

	@Override
	public int initIcon() {
		
		return R.drawable.moduleicon4;
	}
	
	@Override
	public Class<?> initIntent() {
		return null;
	}
	
}
