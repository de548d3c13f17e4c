/*
 * Shows the signed-in member's saved shops as a paged pull-to-refresh list. Tapping a row opens
 * the shop's detail, and a long press deletes the favourite after a confirming dialog. Refresh,
 * load-more and resume set pageNo and call initData, which starts GetFavoriteListManager; its
 * callbacks fill the shared data list and post codes to handler, and handleMsg then redraws the
 * adapter and ends the list indicators. A confirmed delete goes through CollectionDeleteManager,
 * whose success posts DELETE_SUCCESS and triggers a manual refresh. pageNo is shared by every
 * path, so a page that comes back null or empty steps it back.
 */
package com.unicom.smartlife.ui.life.collection;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.MyBaseFragment;
import com.unicom.smartlife.R;
import com.unicom.smartlife.adapter.FavoriteSearchResultAdapter;
import com.unicom.smartlife.bean.MyFavoriteBean;
import com.unicom.smartlife.provider.manager.CollectionDeleteManager;
import com.unicom.smartlife.provider.manager.DataManager;
import com.unicom.smartlife.provider.manager.GetFavoriteListManager;
import com.unicom.smartlife.ui.search.MidDetailActivity;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.Logger;
import com.unicom.smartlife.utils.StringUtil;
import com.unicom.smartlife.view.MoMoRefreshListView;

import java.util.ArrayList;

public class ShopFragment extends MyBaseFragment implements AdapterView.OnItemClickListener, MoMoRefreshListView.OnRefreshListener,
		MoMoRefreshListView.OnMoreListener, MoMoRefreshListView.OnCancelListener, AdapterView.OnItemLongClickListener,
		DataManager.StateMsgListener, CollectionDeleteManager.CollectionDeleteListener, GetFavoriteListManager.GetFavoriteListListener {
	private Context context;
	private View mView;
	private MoMoRefreshListView lv;
	private FavoriteSearchResultAdapter adapter;
	/**
	 * Holds every loaded page in order; the favourite-list callbacks append to it or replace it,
	 * and the adapter is given this list on each REFRESH.
	 */
	private ArrayList<MyFavoriteBean> data;
	private CollectionDeleteManager collectionDeleteManager;
	private GetFavoriteListManager getFavoriteListManager;
	private final String TAG="ShopFragment";
	
	private String memberID="";
	private int pageSize=10;
	/**
	 * One-based page the next request asks for; onMore raises it before requesting and a null or
	 * empty reply lowers it again, so the next load-more asks for the same page.
	 */
	private int pageNo=1;
	/**
	 * Set when the dialog opens and read when its confirm button is pressed, so the delete uses
	 * the id of the row most recently long-pressed.
	 */
	private String deleteId;
	
	/**
	 * Message code private to this fragment, dispatched in handleMsg next to the Common codes.
	 */
	private final int DELETE_SUCCESS=123122;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger.v(TAG, "onCreate");
		super.onCreate(savedInstanceState);
		// The member id is read only here; if it is empty, every later initData reports an error
		// instead of requesting.
		memberID=AppApplication.preferenceProvider.getId();
		context = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger.v(TAG, "onCreateView");
		// The view, adapter and managers are built only once per fragment instance; later calls
		// reuse mView with its list state.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_collection_shop, container, false);
			lv = (MoMoRefreshListView) mView.findViewById(R.id.lv);
			adapter = new FavoriteSearchResultAdapter(context);
			data = new ArrayList<MyFavoriteBean>();
			lv.setAdapter(adapter);
			lv.setOnRefreshListener(this);
			lv.setOnCancelListener(this);
			lv.setOnMoreListener(this);
			lv.setOnItemClickListener(this);
			lv.setOnItemLongClickListener(this);
			
			//删除收藏管理
			collectionDeleteManager=new CollectionDeleteManager(context);
			collectionDeleteManager.setMsgListener(this);
			collectionDeleteManager.setDataListener(this);
			
			//获取收藏列表管理
			getFavoriteListManager=new GetFavoriteListManager(context);
			getFavoriteListManager.setMsgListener(this);
			getFavoriteListManager.setDataListener(this);
			
			// Starts a load as soon as the list is built; onResume also asks for page 1
			// afterwards.
			lv.onManualRefresh();
			
		}
		// A reused mView may still be attached to an earlier container, and Android rejects adding
		// a view that already has a parent, so it is detached first.
		ViewGroup parent = (ViewGroup) mView.getParent();
		if (null != parent) {
			parent.removeView(mView);
		}
		return mView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Every resume reloads from page 1, which replaces the shown list.
		pageNo=1;
		initData();
	}
	
	public void initData(){
		// Without a member id no request is sent, and the error goes out through handler as
		// Common.ERROR.
		if (StringUtil.isNullOrEmpty(memberID)){
			setErrorInfo("用户信息有误");
		}else{
			getFavoriteListManager.start(pageNo, pageSize, memberID, "0");
		}
		
	}

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case Common.REFRESH:
			// adapter and data stay null until onCreateView has run.
			if (adapter != null && data != null) {
				adapter.setData(data);
				adapter.notifyDataSetChanged();
			}
			// Both indicators are ended because REFRESH answers either a pull-refresh or a
			// load-more.
			lv.onRefreshComplete();//刷新完毕
			lv.onMoreloadComplete();//加载完毕
			break;
		case Common.HIDEMORE:
			lv.hideMoreload();
			break;
		case Common.LVCANCEL:
			lv.onRefreshComplete();//刷新完毕
			lv.onMoreloadComplete();
			break;
		case DELETE_SUCCESS:
			showCustomToast("删除成功");
			// After a delete the list is reloaded from the server instead of the row being removed
			// locally.
			lv.onManualRefresh();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCancel() {
		lv.onRefreshComplete();//刷新完毕
		lv.onMoreloadComplete();//加载完毕
	}

	@Override
	public void onMore() {
		pageNo+=1;
		initData();
	}

	@Override
	public void onRefresh() {
		pageNo=1;
		initData();
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		showDeleteDialog(position);
		// Returning true consumes the long press, so it is not also handled as an item click.
		return true;
	}
	
	private void showDeleteDialog(int position){
		// Adapter positions include list headers, so the header count is subtracted; with one
		// header, position 3 maps to data index 2.
		deleteId = data.get(position-lv.getHeaderViewsCount()).getId();
		if (StringUtil.isNullOrEmpty(deleteId)){
			setErrorInfo("收藏列表信息出了点儿错误");
		}else{
			AlertDialog.Builder builder=new AlertDialog.Builder(context);
			builder.setTitle("是否删除收藏").setPositiveButton("确定", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					deleteFavorite(deleteId);
				}
			}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			AlertDialog dialog=builder.create();
			dialog.show();
		}
	}
	
	private void deleteFavorite(String id){
		collectionDeleteManager.start(id);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(context, MidDetailActivity.class);
		// Uses the same header offset as showDeleteDialog; a row without a shop news id reports an
		// error instead of opening the detail screen.
		String intentId = data.get(position-lv.getHeaderViewsCount()).getShopNewsId();
		if (StringUtil.isNullOrEmpty(intentId)){
			setErrorInfo("商店信息有误");
		}else{
			intent.putExtra("id", data.get(position-lv.getHeaderViewsCount()).getShopNewsId());
			context.startActivity(intent);
		}
		
	}

	@Override
	public void requestStart() {
		
	}

	@Override
	public void setErrorInfo(String error) {
		// Null or empty messages are dropped.
		if (!StringUtil.isNullOrEmpty(error)){
			Message msg=handler.obtainMessage();
			msg.what=Common.ERROR;
			msg.obj=error;
			handler.sendMessage(msg);
		}
		
	}

	@Override
	public void requestFailure(String strMsg) {
		// Any request failure only ends the refresh and load-more indicators; the shown rows stay
		// as they were.
		handler.sendEmptyMessage(Common.LVCANCEL);
	}

	@Override
	public void collectionDeleteSuccess() {
		handler.sendEmptyMessage(DELETE_SUCCESS);
		
	}

	@Override
	public void getFavoriteList(ArrayList<MyFavoriteBean> data) {
		// A short page means there is nothing further: with pageSize 10, a reply of 7 items hides
		// load-more, while a full reply of 10 leaves it shown.
		if (data==null||data.size()<pageSize) {
			handler.sendEmptyMessage(Common.HIDEMORE);
		}
		
		if (data!=null){
			// The parameter data shadows the field, so this.data is the shared list; page 1
			// replaces its contents and later pages append.
			if (pageNo==1){
				this.data.clear();
			}
			this.data.addAll(data);
			// The incoming list is emptied once its items have been copied into this.data.
			data.clear();
			handler.sendEmptyMessage(Common.REFRESH);
		}else{
			// A null reply on a later page undoes the increment from onMore, for example page 3
			// goes back to 2.
			if (pageNo>1){
				pageNo--;
			}
		}
		
	}

	@Override
	public void getNoData() {
		// The shown list is cleared only on page 1, the page steps back, then HIDEMORE hides
		// load-more before REFRESH redraws and ends the indicators.
		if (pageNo==1){
			data.clear();
		}
		if (pageNo>1){
			pageNo--;
		}
		handler.sendEmptyMessage(Common.HIDEMORE);
		handler.sendEmptyMessage(Common.REFRESH);
		
	}

	@Override
	public void onDestroy() {
		if (data!=null){
			data.clear();
		}
		
		super.onDestroy();
	}
	
}
