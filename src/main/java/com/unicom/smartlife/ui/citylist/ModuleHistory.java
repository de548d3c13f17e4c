/*
 * Card showing a list of "on this day in history" entries under a date label. initView inflates
 * the layout and keeps the list and date views. setDatas then fills them, so it must run after
 * initView. The generic setData and refreshData hooks do nothing here, and initIntent returns
 * null.
 */
package com.unicom.smartlife.ui.citylist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.unicom.smartlife.R;
import com.unicom.smartlife.adapter.HistoryAdapter;
import com.unicom.smartlife.bean.BaseBean;
import com.unicom.smartlife.bean.ModulHistorytoday;
import com.unicom.smartlife.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史上的今天-视图
 */
public class ModuleHistory  extends ModuleBaseView {

	public ModuleHistory(Context context) {
		super(context);
	}

	public ModuleHistory(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ModuleHistory(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	private ListView listView;
	private TextView tv_time;

	/**
	 * Left empty because entries arrive through setDatas as typed beans instead of this BaseBean
	 * list.
	 */
	@Override
	public void setData(ArrayList<BaseBean> data) {
	}

	@Override
	public void refreshData() {
	}

	@Override
	public String initMoreUrl() {
		return "http://v1.api.example/resource/card-goHistoryPage.do";
	}

	@Override
	public View initView() {
		LinearLayout liLayout = (LinearLayout) LayoutInflater.from(mcontext)
				.inflate(R.layout.item_left_history, null);
		listView = (ListView) liLayout.findViewById(R.id.listView);
		tv_time = (TextView) liLayout.findViewById(R.id.tv_time);
		return liLayout;
	}

	@Override
	public String initTitle() {
		return getResources().getString(R.string.ml_history);
	}

	@Override
	public int initIcon() {
		return R.drawable.moduleicon6;
	}

	@Override
	public Class<?> initIntent() {
		return null;
	}

	/**
	 * Stamps the label with DateUtil.getTime() and attaches a fresh HistoryAdapter on every call,
	 * so earlier entries are replaced rather than appended.
	 */
	public void setDatas(List<ModulHistorytoday> historytoday) {
		tv_time.setText(DateUtil.getTime());
		HistoryAdapter adapter = new HistoryAdapter(mcontext);
		listView.setAdapter(adapter);
		adapter.setData(historytoday);
	}
}
