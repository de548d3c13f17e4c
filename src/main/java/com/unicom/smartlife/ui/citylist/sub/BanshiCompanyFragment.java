/*
 * Shows company service-guide categories and a paged list of guides on one cached view. The first
 * onCreateView builds the view and wires a category GridView, a refreshable list and a category
 * Spinner. It then requests the category list and starts a manual refresh of the guide list. Both
 * requests answer through dataProvider callbacks that post handler messages (SHOWPROGRESS,
 * REFRESHDATA, REFRESH, HIDEMORE, LVCANCEL, ERROR), and handleMsg applies those messages to the
 * views. The shared paging state is pageNo plus the data list. onMore advances pageNo before
 * requesting, a failed or null page rolls it back, and a spinner selection or refresh restarts it
 * at 1.
 */
package com.unicom.smartlife.ui.citylist.sub;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.Spinner;

import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.MyBaseFragment;
import com.unicom.smartlife.R;
import com.unicom.smartlife.adapter.BanshiAdapter;
import com.unicom.smartlife.adapter.BanshiTypeAdapter;
import com.unicom.smartlife.bean.BanshiBean;
import com.unicom.smartlife.bean.BanshiTypeBean;
import com.unicom.smartlife.bean.ResultBaseBean;
import com.unicom.smartlife.ui.DetailActivity;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;
import com.unicom.smartlife.utils.Logger;
import com.unicom.smartlife.view.MoMoRefreshListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

public class BanshiCompanyFragment extends MyBaseFragment implements
		AdapterView.OnItemClickListener, MoMoRefreshListView.OnRefreshListener,
		MoMoRefreshListView.OnMoreListener,
		MoMoRefreshListView.OnCancelListener {
	private final String TAG = "BanshiPersonFragment";
	private Context context;
	private View mView;
	private GridView gv;
	private BanshiTypeAdapter btAdapter;
	private MoMoRefreshListView lv;
	private BanshiAdapter adapter;
	private ArrayList<BanshiBean> data;
	private ArrayAdapter<String> typesadapter;
	private ArrayList<BanshiTypeBean> types;
	private Spinner sp_choosetype;
 
	/**
	 * Category id sent with every guide-list request; it stays empty until the spinner reports a
	 * selection.
	 */
	private String typeid = "";
	// 分页控制
	private int pageSize = 10;
	/**
	 * The 1-based page being requested; every decrement in this class is guarded so it never drops
	 * below 1.
	 */
	private int pageNo = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger.v(TAG, "onCreate");
		super.onCreate(savedInstanceState);
		context = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.v(TAG, "onCreateView");
		// The root view is built only once and reused when the view is recreated, so adapters,
		// loaded data and paging survive; the two requests below also run only on this first pass.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_banshi_person_new,
					container, false);
			gv = (GridView) mView.findViewById(R.id.banshi_type_gridView);
			btAdapter = new BanshiTypeAdapter(context, "company");
			// The grid and the list share this fragment as click listener, and onItemClick tells
			// them apart by view id.
			gv.setOnItemClickListener(this);
			gv.setAdapter(btAdapter);
			lv = (MoMoRefreshListView) mView.findViewById(R.id.lv);

			sp_choosetype = (Spinner) mView.findViewById(R.id.spinner);

			adapter = new BanshiAdapter(context);
			data = new ArrayList<BanshiBean>();

			lv.setAdapter(adapter);
			lv.setOnRefreshListener(this);
			lv.setOnCancelListener(this);
			lv.setOnMoreListener(this);
			lv.setOnItemClickListener(this);

			sp_choosetype
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> arg0,
								View arg1, int arg2, long arg3) {
							// arg2 indexes types directly because handleMsg fills the spinner
							// adapter in the same order as types. Choosing a category restarts
							// paging at page 1 and empties the current list before loading.
							typeid = types.get(arg2).getId();
							pageNo = 1;
							if (data != null) {
								data.clear();
							}
							if (types != null && types.size() > 0)
								initData();
						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {

						}
					});

			// Categories arrive asynchronously; if the manual refresh below reaches onRefresh
			// before they do, onRefresh only ends the indicator.
			initTypesData();
			lv.onManualRefresh();
		}

		// 缓存的rootView需要判断是否已经被加过parent，
		// 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
		ViewGroup parent = (ViewGroup) mView.getParent();
		if (parent != null) {
			parent.removeView(mView);
		}
		return mView;
	}

	public void initData() {
		// Requests page pageNo of company guides for typeid; the callback turns the reply into
		// data changes and handler messages.
		AppApplication.dataProvider.getBanshiQYzhinans("1", typeid, pageNo,
				new AjaxCallBack<Object>() {
					@Override
					public void onStart() {
						super.onStart();
						handler.sendEmptyMessage(Common.SHOWPROGRESS);
					}

					@Override
					public void onSuccess(Object t) {
						handler.sendEmptyMessage(Common.HIDEPROGRESS);
						try {
							ResultBaseBean result = GsonUtil.getResult(t
									.toString());
							// Only a parsed result whose code equals "00000" counts as success;
							// anything else takes the error branch below.
							if (result != null
									&& "00000".equals(result.getCode())) {
								Type dataType = new TypeToken<List<BanshiBean>>() {
								}.getType();
								if (result.getData() != null) {// 有数据
									ArrayList<BanshiBean> tempdata = GsonUtil
											.getGson().fromJson(
													GsonUtil.getJson(result
															.getData()),
													dataType);
									// Example with pageSize 10: a page of 7 items posts HIDEMORE;
									// a full page of 10 leaves load-more available, so the
									// following onMore may come back empty or null.
									if (tempdata == null
											|| tempdata.size() < pageSize) {
										handler.sendEmptyMessage(Common.HIDEMORE);
									}
									if (tempdata != null) {
										// Page 1 replaces the list contents, and later pages are
										// appended.
										if (pageNo == 1) { // 第一次请求或者刷新

											data.clear();
										}
										data.addAll(tempdata);
										handler.sendEmptyMessage(Common.REFRESH);
									} else {
										// Undoes the increment made in onMore, so the next
										// load-more asks for the same page again.
										if (pageNo > 1) {
											pageNo--;
										}
									}
								} else { // 没有数据

									// No data is treated as the end of the list. REFRESH is still
									// sent so the refresh and load-more indicators stop.
									Logger.e(TAG, "result.getObj() == null");
									handler.sendEmptyMessage(Common.HIDEMORE);
									if (pageNo > 1) {
										pageNo--;
									}
									handler.sendEmptyMessage(Common.REFRESH);
								}
							} else { // 请求失败
								// Server refusal: ends both list indicators, rolls back the page,
								// and posts an ERROR carrying the server message, or a fixed text
								// when nothing parsed.
								handler.sendEmptyMessage(Common.LVCANCEL);
								if (pageNo > 1) {
									pageNo--;
								}
								Message msg = new Message();
								msg.what = Common.ERROR;
								msg.obj = result == null ? "查询失败" : result
										.getMsg();
								handler.sendMessage(msg);
							}
						} catch (Exception e) {
							// Parse or conversion errors end the list indicators and post a fixed
							// error text.
							e.printStackTrace();
							handler.sendEmptyMessage(Common.LVCANCEL);
							Message msg = new Message();
							msg.what = Common.ERROR;
							msg.obj = "查询失败";
							handler.sendMessage(msg);
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						// Network failure: ends the indicators, rolls back the page, hides
						// progress and posts the library's message as the ERROR text.
						Logger.e(TAG, "" + t.toString());
						handler.sendEmptyMessage(Common.LVCANCEL);
						if (pageNo > 1) {
							pageNo--;
						}
						handler.sendEmptyMessage(Common.HIDEPROGRESS);
						Message msg = new Message();
						msg.what = Common.ERROR;
						msg.obj = strMsg;
						handler.sendMessage(msg);
					}

				}
		);
	}

	/**
	 * Loads the company categories. On success it replaces types and posts REFRESHDATA; a null
	 * list, a non-success code or an exception posts an ERROR instead.
	 */
	protected void initTypesData() {

		AppApplication.dataProvider.getBanshiQiyeTypes(new AjaxCallBack<Object>(){
			@Override
			public void onStart() {
				super.onStart();
				handler.sendEmptyMessage(Common.SHOWPROGRESS);
			}
			
			@Override
			public void onSuccess(Object t) {
				

				// A single obtained message serves whichever error branch runs, and at most one of
				// them sends it.
				Message msg = handler.obtainMessage();
				try {
					handler.sendEmptyMessage(Common.HIDEPROGRESS);
					ResultBaseBean result = GsonUtil.getResult(t.toString());
					if (result != null && "00000".equals(result.getCode())) {
							Type dataType = new TypeToken<ArrayList<BanshiTypeBean>>() {
								}.getType();
							 // types is shared with the spinner listener, onRefresh and handleMsg,
							 // which all read it after this assignment.
							 types = GsonUtil.getGson().fromJson(
										GsonUtil.getJson(result.getData()),
										dataType);
							
						
						if (types != null) {
							handler.sendEmptyMessage(Common.REFRESHDATA);
						} else {
							msg.what = Common.ERROR;
							msg.obj = "查询分类失败";
							handler.sendMessage(msg);
						}
					} else {
						msg.what = Common.ERROR;
						msg.obj = result == null ? "查询分类失败" : result
								.getMsg();
						handler.sendMessage(msg);
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg.what = Common.ERROR;
					msg.obj = "查询分类失败";
					handler.sendMessage(msg);
				}
				
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				Logger.e(TAG, "" + t.toString());
				handler.sendEmptyMessage(Common.HIDEPROGRESS);
				Message msg = new Message();
				msg.what = Common.ERROR;
				msg.obj = strMsg;
				handler.sendMessage(msg);
			}
		});
	}

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case Common.REFRESHDATA:
			// Builds the spinner entries from servName in types order so spinner positions match
			// types indices. The same list feeds the grid, and the spinner's first selection
			// report after its adapter is set fills typeid and starts the first list load.
			typesadapter = new ArrayAdapter<String>(getActivity(),
					android.R.layout.simple_spinner_dropdown_item);
			for (BanshiTypeBean bean : types) {
				typesadapter.add(bean.getServName());
			}

			btAdapter.setData(types);
			Logger.e("btAdapter.setData", types.size() + "");
			((BanshiTypeAdapter) gv.getAdapter()).notifyDataSetChanged();
			sp_choosetype.setAdapter(typesadapter);
			break;
		// Pushes the shared list to the adapter and ends both refresh and load-more indicators.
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
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (parent.getId()) {
		case R.id.lv:
			// Header rows shift list positions: with one header, position 3 maps to data index 2.
			// The guide id from that index is built into the detail page path.
			Intent intent = new Intent(getActivity(), DetailActivity.class);
			intent.putExtra(
					"path",
					"http://203.0.113.10:80/mobile/guide/"
							+ data.get(position - lv.getHeaderViewsCount())
									.getGuideId() + ".html");
			intent.putExtra("title", "办事详情");
			getActivity().startActivity(intent);
			break;
		case R.id.banshi_type_gridView:
			// Grid cells that the adapter reports as empty do nothing when tapped.
			if (!btAdapter.isEmptyData(position)) {
				Intent intent1 = new Intent(getActivity(),
						BanshiListActivity.class);
				intent1.putExtra("typeid", btAdapter.getItem(position).getId());
				intent1.putExtra("listTitle", btAdapter.getItem(position)
						.getServName());
				// TYPE_COMPANY makes BanshiListActivity run the company query for this category.
				intent1.putExtra("BanshiType", BanshiFragment.TYPE_COMPANY);
				getActivity().startActivity(intent1);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Cancelling only ends the indicators and leaves pageNo as it is.
	 */
	@Override
	public void onCancel() {
		lv.onRefreshComplete();
		lv.onMoreloadComplete();
	}

	@Override
	public void onMore() {
		// The page is advanced before the request; it is rolled back when a null page arrives
		// or the request fails.
		pageNo++;
		initData();
	}

	@Override
	public void onRefresh() {
		// Without loaded categories there is nothing to query, so the refresh is just ended via
		// LVCANCEL.
		pageNo = 1;
		if (types != null && types.size() > 0)
			initData();
		else
			handler.sendEmptyMessage(Common.LVCANCEL);
	}

	public BanshiTypeAdapter getBtAdapter() {
		return btAdapter;
	}

	public void setBtAdapter(BanshiTypeAdapter btAdapter) {
		this.btAdapter = btAdapter;
	}

}
