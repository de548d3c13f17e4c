/*
 * Shows the red-list ranking as a paged, pull-to-refresh list, following the same flow as the
 * black list but without row taps. onRefresh and onMore set pageNo and call initData, which
 * requests rank type "0". SUCCESS messages tagged with searchCode go to SearchResultSuccess, which
 * merges rows into data. REFRESH then hands data to the adapter and ends the list's loading
 * states.
 */
package com.unicom.smartlife.ui.other.hotblacklist;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.unicom.smartlife.MyBaseFragment;
import com.unicom.smartlife.R;
import com.unicom.smartlife.adapter.SearchResultAdapter;
import com.unicom.smartlife.bean.SearchResultBean;
import com.unicom.smartlife.provider.parse.search.SearchShopListParse;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.view.MoMoRefreshListView;

import java.util.ArrayList;

public class HotFragment extends MyBaseFragment implements MoMoRefreshListView.OnRefreshListener,
		MoMoRefreshListView.OnCancelListener, MoMoRefreshListView.OnMoreListener, AdapterView.OnItemClickListener {

	private Context context;
	private MoMoRefreshListView lv;
	private View mView;
	private SearchResultAdapter adapter;
	private ArrayList<SearchResultBean> data;


	/** 查询红榜、黑榜 */
	private SearchShopListParse searchShopListParse;
	private final int pageStartNo = 1;
	// 默认每页10条
	private int pageSize = 10;
	// 默认初始页数1
	private int pageNo = 1;
	/**
	 * Given to SearchShopListParse and compared with msg.arg1 in handleMsg, so only tagged results
	 * are merged.
	 */
	private final int searchCode = 123122;

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
			case Common.SUCCESS:
				switch (msg.arg1) {
					case searchCode:
						SearchResultSuccess(msg.obj);
						break;
					default:
						break;
				}
				break;
			// 更新数据
			case Common.REFRESH:
				if (adapter != null && data != null) {
					adapter.setData(data);
					adapter.notifyDataSetChanged();
				}
				lv.onRefreshComplete();
				lv.onMoreloadComplete();
				break;
			case Common.HIDEMORE:
				lv.hideMoreload();
				break;
			case Common.LVCANCEL:
				lv.onRefreshComplete();
				lv.onMoreloadComplete();
				break;
			default:
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		//Inflate the layout for this fragment
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_hot, container, false);
			lv = (MoMoRefreshListView) mView.findViewById(R.id.lv);

			adapter = new SearchResultAdapter(context);
			data = new ArrayList<SearchResultBean>();
			lv.setAdapter(adapter);
			lv.setOnRefreshListener(this);
			lv.setOnCancelListener(this);
			lv.setOnMoreListener(this);
			lv.setOnItemClickListener(this);

			searchShopListParse = new SearchShopListParse(context, searchCode, handler);

			// Runs only when the view is first built, so a recreated view keeps its rows.
			lv.onManualRefresh();

		}
		// The cached mView is detached from any earlier container, because a view may have only
		// one parent.
		ViewGroup parent = (ViewGroup) mView.getParent();
		if (parent != null) {
			parent.removeView(mView);
		}
		return mView;
	}

	/** 查询红榜、黑榜数据 */
	private void initData() {
		// 查询红榜
		searchShopListParse.searchHotOrBlack(pageNo, pageSize, "0");
	}

	/** 查询红榜、黑榜成功 */
	@SuppressWarnings("unchecked")
	private void SearchResultSuccess(Object obj) {
		ArrayList<SearchResultBean> tempData = (ArrayList<SearchResultBean>) obj;
		// A short page, for example 4 rows at pageSize 10, hides the load-more footer because no
		// further page is expected.
		if (tempData == null || tempData.size() < pageSize) {
			// 清除更多组件
			handler.sendEmptyMessage(Common.HIDEMORE);
			handler.sendEmptyMessage(Common.REFRESH);
		}
		if (tempData != null) {
			// A refresh (page 1) replaces the rows, and later pages append to them.
			if (pageNo == 1) {
				data.clear();
			}
			for (int i = 0; i < tempData.size(); i++) {
				// 根据type 来判断它是红榜还是黑榜，黑榜就是1，红榜就是0
				if ("0".equals(tempData.get(i).getRankType())) {
					data.add(tempData.get(i));
				}
			}

			tempData.clear();
			handler.sendEmptyMessage(Common.REFRESH);
		} else {
			// A null result rolls back the increment made by onMore, so retrying loads the same
			// page; pageNo never drops below 1.
			if (pageNo > 1) {
				pageNo--;
			}
		}
	}


	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onCancel() {
		lv.onRefreshComplete();
		lv.onMoreloadComplete();
	}

	@Override
	public void onMore() {
		// 加载更多
		pageNo++;
		initData();
	}

	@Override
	public void onRefresh() {
		// 刷新
		pageNo = pageStartNo;
		initData();
	}

	/**
	 * Taps on red-list rows are accepted but have no effect.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

}
