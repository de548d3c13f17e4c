/*
 * Shows a screen of personal service guides: a grid of categories, a category spinner, and a paged
 * pull-to-refresh list of guides for the chosen category. initTypesData fetches the categories
 * first; its reply fills types and posts REFRESHDATA, and handleMsg then puts that same list into
 * both the grid and the spinner. Choosing a spinner entry sets typeid and loads page 1 through
 * initData, while onMore and onRefresh move pageNo forward or back to 1 before loading. The
 * network callbacks change data, types and pageNo and post message codes, and handleMsg applies
 * them to the adapters and closes the list indicators.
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
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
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
import com.unicom.smartlife.view.MoMoRefreshListView.OnCancelListener;
import com.unicom.smartlife.view.MoMoRefreshListView.OnMoreListener;
import com.unicom.smartlife.view.MoMoRefreshListView.OnRefreshListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

public class BanshiPersonFragment extends MyBaseFragment implements OnItemSelectedListener,OnItemClickListener,OnRefreshListener,OnMoreListener,OnCancelListener{
	private final String TAG = "BanshiPersonFragment";
	private Context context;
	private BanshiAdapter adapter;
	private BanshiTypeAdapter btAdapter;
	private MoMoRefreshListView lv ;
	private GridView gv ;
	private View mView;
	/**
	 * Category filter sent with every guide request; it stays empty until a spinner entry is
	 * picked.
	 */
	private String typeid = "";
	/**
	 * A page shorter than this is taken as the last one, and load-more is hidden (HIDEMORE).
	 */
	private int pageSize = 10;
	/**
	 * One-based page index. onMore raises it before requesting, and several failure branches step
	 * it back, never below 1.
	 */
	private int pageNo = 1;
	private Spinner sp_choosetype;
	/**
	 * Stays null until the category reply parses; the spinner, the grid and onRefresh all read it.
	 */
	private ArrayList<BanshiTypeBean> types;
	/**
	 * Guides gathered across every loaded page. REFRESH hands it to the adapter, and list clicks
	 * index into it.
	 */
	private ArrayList<BanshiBean> data;
	private ArrayAdapter<String> typesadapter;
	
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
		// The view is inflated and wired only on the first call, so later calls reuse the same
		// listeners, adapters and loaded data.
		if(mView == null){
			mView = inflater.inflate(R.layout.fragment_banshi_person_new, container, false);

			//设置gridView和适配器
			gv = (GridView) mView.findViewById(R.id.banshi_type_gridView);
			btAdapter = new BanshiTypeAdapter(context,"person");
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
			// Picking a type starts over at page 1 with an empty list. Spinner positions index
			// straight into types, because REFRESHDATA fills the spinner from types in the same order.
			sp_choosetype.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					typeid = types.get(position).getId();
					pageNo = 1;
					// Clearing here empties the list at once; the page-1 reply clears it again
					// before adding.
					if(data != null){
						data.clear();
					}
					
					if(types != null && types.size() > 0){
						initData();
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
					
				}
			});
			
			initTypesData();

			// If this refresh reaches onRefresh before the category reply, types is still null, so
			// only the indicator is closed and no guides load.
			lv.onManualRefresh();
		}
		// A reused mView can still be attached to an earlier container, and a View may have only
		// one parent, so it is detached before being returned.
		ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
		return mView;
	}

	
	public void initData() {
		
		// Fetches page pageNo for typeid. Page 1 replaces data and later pages append to it; each
		// outcome is posted to handleMsg as a message code.
		AppApplication.dataProvider.getBanshiGRzhinans("0", typeid, pageNo, "", "",new AjaxCallBack<Object>() {

			@Override
			public void onStart() {
				super.onStart();
				handler.sendEmptyMessage(Common.SHOWPROGRESS);
			}
			@Override
			public void onSuccess(Object t) {
				handler.sendEmptyMessage(Common.HIDEPROGRESS);
				
				Logger.e(TAG, "1111111111111111111111"+t.toString());
				try {
					ResultBaseBean result = GsonUtil.getResult(t.toString());
					if(result != null && "00000".equals(result.getCode())){
						// The TypeToken keeps the generic element type, so Gson builds BanshiBean
						// objects and not plain maps.
						Type type = new TypeToken<List<BanshiBean>>() {}.getType();
						if(result.getData()!= null){
							ArrayList<BanshiBean> tempdata =  (ArrayList<BanshiBean>) GsonUtil.getGson().fromJson(GsonUtil.getJson(result.getData()), type);
							
							// With pageSize 10, a reply of 7 items is taken as the last page and
							// hides load-more. A reply of exactly 10 keeps load-more shown, so the
							// next request may return an empty page, which then hides it.
							if(tempdata == null || tempdata.size()<pageSize){
								handler.sendEmptyMessage(Common.HIDEMORE);
							}
							if(tempdata != null){
								// Page 1 replaces the list, so a refresh does not repeat entries
								// already shown.
								if(pageNo == 1){
									data.clear();
								}
								data.addAll(tempdata);
								handler.sendEmptyMessage(Common.REFRESH);  	
							}else{
								// A null parse counts as no page: the counter steps back, so the
								// next load-more asks for the same page again.
								if(pageNo > 1)
								pageNo--;
								handler.sendEmptyMessage(Common.LVCANCEL);
							}
						}else{
							Logger.e(TAG, "result.getObj() == null");
							// A success reply with no data counts as the end: load-more hides, the
							// page steps back, and REFRESH redraws what is already loaded.
							handler.sendEmptyMessage(Common.HIDEMORE);
							if(pageNo > 1)
							pageNo--;
							handler.sendEmptyMessage(Common.REFRESH);
						}
					}else{
						// LVCANCEL ends the refresh and load-more indicators before the error text
						// is posted.
						handler.sendEmptyMessage(Common.LVCANCEL);
						if(pageNo > 1)
						pageNo--;
						Message msg = new Message();
						msg.what = Common.ERROR;
						// Without a parsed result a fixed text is shown; otherwise the server's
						// own message.
						msg.obj = (result == null) ? "查询失败":result.getMsg();
						handler.sendMessage(msg);
					}
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(Common.LVCANCEL);
					Message msg = new Message();
					msg.what = Common.ERROR;
					msg.obj = "查询失败";
					handler.sendMessage(msg);
				}
			}
			
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				Logger.e(TAG, ""+t.toString());
				handler.sendEmptyMessage(Common.LVCANCEL);
				// A failed request leaves no page loaded, so the counter returns to the last page
				// that succeeded.
				if(pageNo > 1)
				pageNo--;
				handler.sendEmptyMessage(Common.HIDEPROGRESS);
				Message msg = new Message();
				msg.what = Common.ERROR;
				msg.obj = strMsg;
				handler.sendMessage(msg);
			}
		});
	}
	
	//获取办理分类
	protected void initTypesData(){
		
		// On success the parsed list is stored in types and REFRESHDATA rebuilds the grid and
		// spinner; each failure posts a single ERROR message.
		AppApplication.dataProvider.getBanshiPersonTypes(new AjaxCallBack<Object>() {

			@Override
			public void onStart() {
				super.onStart();
				handler.sendEmptyMessage(Common.SHOWPROGRESS);
			}

			@Override
			public void onSuccess(Object t) {
				Logger.e(TAG, "yyyyyyyyyyyyyyyyyy"+t.toString());
				final Message msg = handler.obtainMessage();
				try {
					// Progress is hidden before parsing, so it is dismissed whichever branch
					// follows.
					handler.sendEmptyMessage(Common.HIDEPROGRESS);
					ResultBaseBean result = GsonUtil.getResult(t.toString());
					if(result != null && "00000".equals(result.getCode())){
						Type type = new TypeToken<ArrayList<BanshiTypeBean>>() {
						}.getType();
						
						types = GsonUtil
								.getGson()
								.fromJson(
										GsonUtil.getJson(result.getData()),
										type);
						if(types != null){
							handler.sendEmptyMessage(Common.REFRESHDATA);
						}else{
							msg.what = Common.ERROR;
							msg.obj = "查询分类失败";
							handler.sendMessage(msg);
						}
					}else{
						msg.what = Common.ERROR;
						msg.obj = (result == null) ? "查询分类失败":result.getMsg();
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
		// Applies on the handler what the callbacks left in data and types. Codes not listed, such
		// as ERROR, do nothing in this switch.
		switch (msg.what) {
		case Common.REFRESH:
			if(adapter != null && data != null){
				 adapter.setData(data);
				 adapter.notifyDataSetChanged();
			}
			// The same REFRESH ends either a pull-down refresh or a load-more, so both indicators
			// are closed.
			lv.onRefreshComplete();
			lv.onMoreloadComplete();
			break;
		case Common.LVCANCEL:
			lv.onRefreshComplete();
			lv.onMoreloadComplete();
			break;
		case Common.HIDEMORE:
			lv.hideMoreload();
			break;
		case Common.REFRESHDATA:
			// A new adapter is built on every category reply, so a repeated reply replaces the
			// spinner labels instead of adding to them.
			typesadapter = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_spinner_dropdown_item);
			for (BanshiTypeBean st : types) {
				typesadapter.add(st.getServName());
			}
			
			//gridView设置
			btAdapter.setData(types);
			Logger.e("btAdapter.setData", ""+types.size());
			((BanshiTypeAdapter)gv.getAdapter()).notifyDataSetChanged();
			
			sp_choosetype.setAdapter(typesadapter);
			break;
		default:
			break;
		}
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// The guide list and the category grid both send clicks here, told apart by view id.
		switch (parent.getId()) {
		case R.id.lv:
			final Intent intent = new Intent(getActivity(),DetailActivity.class);
			// List positions count header rows, so the header count is subtracted before indexing
			// data; with one header, position 1 opens data[0].
			intent.putExtra("path", "http://203.0.113.10:80/mobile/guide/"+data.get(position-lv.getHeaderViewsCount()).getGuideId()+".html");
			intent.putExtra("title", "办事详情");
			getActivity().startActivity(intent);
			break;
		case R.id.banshi_type_gridView:
			// Cells for which isEmptyData is true open nothing; the others open BanshiListActivity
			// with the cell's id and name.
			if(!btAdapter.isEmptyData(position)){
				Intent intent2 = new Intent(getActivity(),BanshiListActivity.class);
				intent2.putExtra("typeid", btAdapter.getItem(position).getId());
				intent2.putExtra("listTitle", btAdapter.getItem(position).getServName());
				intent2.putExtra("BanshiType", "0");
				getActivity().startActivity(intent2);
			}
			
			break;
		default:
			break;
		}

	}


	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Opens the same category list that a grid click opens, for the selected position.
		if(!btAdapter.isEmptyData(position)){
			Intent intent2 = new Intent(getActivity(),BanshiListActivity.class);
			intent2.putExtra("typeid", btAdapter.getItem(position).getId());
			intent2.putExtra("listTitle", btAdapter.getItem(position).getServName());
			intent2.putExtra("BanshiType", "0");
			getActivity().startActivity(intent2);
		}
	}


	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}


	@Override
	public void onCancel() {
		// Only the indicators close. No request is stopped here, so one already sent still posts
		// its result.
		lv.onRefreshComplete();
		lv.onMoreloadComplete();
	}


	@Override
	public void onMore() {
		// The page is advanced before the request so initData asks for the next one; after page 1,
		// pageNo becomes 2.
		pageNo++;
		initData();
	}

	@Override
	public void onRefresh() {
		pageNo = 1;
		// Guides can only be queried once categories exist; otherwise the refresh indicator is
		// just closed.
		if(types!= null && types.size()>0){
			initData();
		}else{
			handler.sendEmptyMessage(Common.LVCANCEL);
		}
	}


	public BanshiTypeAdapter getBtAdapter() {
		return btAdapter;
	}


	public void setBtAdapter(BanshiTypeAdapter btAdapter) {
		this.btAdapter = btAdapter;
	}
	
}
