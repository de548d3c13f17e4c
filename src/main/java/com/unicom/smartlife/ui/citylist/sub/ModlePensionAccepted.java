/*
 * Pension-result module that inflates its own content layout and creates a list adapter, while the
 * base class supplies the foldable title bar around it. The base constructor calls initView, which
 * creates the adapter through initData. setData and refreshData then forward to that adapter, so
 * they depend on initView having already run. With no intent and no URL, tapping the title bar
 * only folds or unfolds the content.
 */
package com.unicom.smartlife.ui.citylist.sub;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.unicom.smartlife.R;
import com.unicom.smartlife.adapter.PensionAcceptAdapter;
import com.unicom.smartlife.bean.BaseBean;
import com.unicom.smartlife.utils.Logger;

import java.util.ArrayList;

public class ModlePensionAccepted extends ModulePensionResultBaseView{

	private Context context;
	private ListView lv;
	private PensionAcceptAdapter acceptAdapter;

	public ModlePensionAccepted(Context context) {
		super(context);
	}

	public ModlePensionAccepted(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ModlePensionAccepted(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public Class<?> initIntent() {
		return null;
	}

	@Override
	public void setData(ArrayList<BaseBean> datalist) {
		this.acceptAdapter.setData(datalist);
	}

	@Override
	public void refreshData() {
		acceptAdapter.notifyDataSetChanged();
	}

	@Override
	public String initMoreUrl() {
		return null;
	}


	@Override
	public View initView() {
		Logger.e("initView", mcontext==null?"null":"notnull");
		// Inflated with no parent because the base class adds the returned view as its content
		// child.
		LinearLayout liLayout = (LinearLayout) LayoutInflater.from(mcontext).inflate(R.layout.modle_pension_accepted, null);
		initData();
		return liLayout;
	}





	private void initData() {
		acceptAdapter = new PensionAcceptAdapter(mcontext);
	}
	

	@Override
	public String initTitle() {
		return null;
	}

	@Override
	public int initIcon() {
		return 0;
	}
	
}
