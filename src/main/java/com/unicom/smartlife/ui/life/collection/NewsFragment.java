/*
 * Shows the user's news favourites in a pull-to-refresh list that loads in pages, opens a news
 * item on tap, and deletes a favourite on long press after a confirmation dialog.
 * GetFavoriteListManager and CollectionDeleteManager report back through listener callbacks; these
 * change pageNo and the data list, then post codes to the handler, and handleMsg updates the
 * adapter and the list spinners. pageNo is the shared paging cursor: refresh and resume reset it
 * to 1, onMore advances it, and empty or null results step it back.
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
import com.unicom.smartlife.adapter.FavoriteNewsAdapter;
import com.unicom.smartlife.bean.MyFavoriteBean;
import com.unicom.smartlife.provider.manager.CollectionDeleteManager;
import com.unicom.smartlife.provider.manager.DataManager;
import com.unicom.smartlife.provider.manager.GetFavoriteListManager;
import com.unicom.smartlife.ui.citylist.sub.NewsDetailActivity;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.Logger;
import com.unicom.smartlife.utils.StringUtil;
import com.unicom.smartlife.view.MoMoRefreshListView;

import java.util.ArrayList;

public class NewsFragment extends MyBaseFragment implements AdapterView.OnItemClickListener, MoMoRefreshListView.OnRefreshListener, MoMoRefreshListView.OnMoreListener, MoMoRefreshListView.OnCancelListener,AdapterView.OnItemLongClickListener, DataManager.StateMsgListener, CollectionDeleteManager.CollectionDeleteListener,GetFavoriteListManager.GetFavoriteListListener{
	private View mView;
	private final String TAG = "NewsFragment";
	private MoMoRefreshListView lv;
	private ArrayList<MyFavoriteBean> data;
	private FavoriteNewsAdapter adapter;
	private Context context;
	private CollectionDeleteManager collectionDeleteManager;
	private GetFavoriteListManager getFavoriteListManager;
	private String memberID;
	/**
	 * Also the "full page" threshold: a page shorter than this hides the load-more footer.
	 */
	private int pageSize = 10;// 分页加载时每页显示的条目数
	/**
	 * Starts at 1; page 1 replaces the list and later pages append.
	 */
	private int pageNo = 1;
	/**
	 * Held in a field so the dialog's confirm button deletes the row chosen when the dialog
	 * opened.
	 */
	private String deleteId;
	/**
	 * Must not collide with the literal codes ERROR and REFRESH to LVCANCEL used in this class.
	 */
	private final int DELETE_SUCCESS = 123122;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger.v(TAG, "onCreate");
		super.onCreate(savedInstanceState);
		memberID = AppApplication.preferenceProvider.getId();
		context = this.getActivity();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.v(TAG, "onCreateView");
		// The view is built once and cached, so managers, the adapter and the first manual refresh
		// are set up a single time even if the view is requested again.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_collection_news, container, false);
			lv = (MoMoRefreshListView) mView.findViewById(R.id.lv);
			adapter = new FavoriteNewsAdapter(context);
			data = new ArrayList<MyFavoriteBean>();
			lv.setAdapter(adapter);
			lv.setOnRefreshListener(this);
			lv.setOnCancelListener(this);
			lv.setOnMoreListener(this);
			lv.setOnItemClickListener(this);
			lv.setOnItemLongClickListener(this);
			
			collectionDeleteManager = new CollectionDeleteManager(context);
			collectionDeleteManager.setMsgListener(this);
			collectionDeleteManager.setDataListener(this);
			
			getFavoriteListManager = new GetFavoriteListManager(context);
			getFavoriteListManager.setMsgListener(this);
			getFavoriteListManager.setDataListener(this);
			
			lv.onManualRefresh();
		}
		// The cached view may still be attached to its old container, and a view with a parent
		// cannot be added to a new one, so it is detached first.
		ViewGroup parent = (ViewGroup) mView.getParent();
		if (parent != null) {
			parent.removeView(mView);
		}
		return mView;
	}
	
	/**
	 * Every resume reloads from page 1, which replaces the shown list.
	 */
	@Override
	public void onResume() {
		super.onResume();
		pageNo = 1;
		initData();
	}
	
	/**
	 * A missing member id reports an error and skips the request; otherwise it requests page
	 * pageNo of pageSize items with type "1".
	 */
	public void initData() {
		if (StringUtil.isNullOrEmpty(memberID)) {
			setErrorInfo("用户信息有误");
		} else {
			getFavoriteListManager.start(pageNo,pageSize, memberID, "1");
		}
	}
	
	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		// The adapter receives the whole accumulated list each time, and both spinners are stopped
		// whether the load was a refresh or a load-more.
		case Common.REFRESH:
			if (adapter != null && data != null) {
				adapter.setData(data);
				adapter.notifyDataSetChanged();
			}
			lv.onRefreshComplete();
			lv.onMoreloadComplete();
			break;
		// 加载完成后根据页面加载数据量隐藏展示
		case Common.HIDEMORE:
			lv.hideMoreload();
			break;
		// After a delete, a manual refresh reloads the list so the removed item disappears.
		case DELETE_SUCCESS:
			showCustomToast("删除成功");
			lv.onManualRefresh();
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
		// List positions include the header rows, so the header count is subtracted to index data;
		// the same offset is used for every lookup below.
		String date = data.get(position - lv.getHeaderViewsCount()).getNewsDate();
		String url = "";
		if(!StringUtil.isNullOrEmpty(date)){
			// Only the date part before the first space is kept, with its dashes turned into
			// slashes: "YYYY-MM-DD hh:mm" gives the path prefix "YYYY/MM/DD/". An empty date
			// leaves the prefix empty.
			String[] result = date.split(" ");
			url = result[0].replace("-", "/")
					+ "/";
		}
		Intent intent = new Intent(context, NewsDetailActivity.class);
		Logger.i(TAG, "-----------");
		// The logged path uses getId, while the extras passed on use getShopNewsId.
		Logger.i(TAG, "http://203.0.113.34:80/mobile/news/"
				+ url
				+ data.get(
						position - lv.getHeaderViewsCount()).getId()
				+ ".html");
		intent.putExtra("path", url 
				+ data.get(position - lv.getHeaderViewsCount()).getShopNewsId() + ".html");
		intent.putExtra("newsId", data.get(position - lv.getHeaderViewsCount()).getShopNewsId());
		intent.putExtra("title", data.get(
				position - lv.getHeaderViewsCount()).getTitle());
		startActivity(intent);
	}

	@Override
	public void onCancel() {
		lv.onRefreshComplete();
		lv.onMoreloadComplete();
	}

	@Override
	public void onMore() {
		// The page is advanced before the request; the callbacks step it back if no data comes.
		pageNo++;
		initData();
	}

	@Override
	public void onRefresh() {
		pageNo = 1;
		initData();
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		showDeleteDialog(position);
		return true;
	}

	private void showDeleteDialog(final int position) {
		// Uses the same header offset as onItemClick; an empty id reports an error and no dialog
		// is shown.
		deleteId = data.get(position - lv.getHeaderViewsCount()).getId();
		if (StringUtil.isNullOrEmpty(deleteId)) {
			setErrorInfo("收藏列表信息出了点儿错误");
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle("是否删除收藏")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							deleteFavorite(deleteId);
						}
					})
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			AlertDialog dialog = builder.create();
			dialog.show();
		}
	}

	private void deleteFavorite(String id) {
		collectionDeleteManager.start(id);
	}

	@Override
	public void collectionDeleteSuccess() {
		// Posted to the handler, so the toast and the reload happen in handleMsg.
		handler.sendEmptyMessage(DELETE_SUCCESS);
	}

	@Override
	public void getFavoriteList(ArrayList<MyFavoriteBean> data) {
		// With pageSize 10, a 7-item page hides load-more and is still appended; a null result
		// also hides it, and if pageNo was 3 it drops back to 2 so the next onMore asks for page 3
		// again.
		if (data == null || data.size() < pageSize) {
			handler.sendEmptyMessage(Common.HIDEMORE);
		}
		if (data != null) {
			if (pageNo == 1) {
				this.data.clear();
			}
			this.data.addAll(data);
			// The incoming list is emptied only after its items have been copied into this.data.
			data.clear();
			handler.sendEmptyMessage(Common.REFRESH);
		} else {
			if (pageNo > 1) {
				pageNo--;
			}
		}
	}

	@Override
	public void getNoData() {
		// An empty first page clears the shown list; an empty later page undoes the onMore
		// increment.
		if (pageNo == 1) {
			data.clear();
		}
		if (pageNo > 1) {
			pageNo--;
		}
		// 加载成功后才能做隐藏的处理
		handler.sendEmptyMessage(Common.HIDEMORE);
		handler.sendEmptyMessage(Common.REFRESH);
	}
	
	@Override
	public void requestStart() {

	}

	/**
	 * Always sent, so the footer is hidden and the list is redrawn, including the empty first-page
	 * case.
	 */
	@Override
	public void setErrorInfo(String error) {
		// Null or empty text is dropped. Otherwise it is posted as ERROR with the text in obj, a
		// code this class's switch does not handle.
		if (!StringUtil.isNullOrEmpty(error)) {
			Message msg = handler.obtainMessage();
			msg.what = Common.ERROR;
			msg.obj = error;
			handler.sendMessage(msg);
		}

	}

	@Override
	public void requestFailure(String strMsg) {
		// Only stops the spinners; pageNo and the list are left as they are.
		handler.sendEmptyMessage(Common.LVCANCEL);
	}

	@Override
	public void onDestroy() {
		// Empties the shared list before the fragment is destroyed.
		if (data != null) {
			data.clear();
		}
		super.onDestroy();
	}
}
