/*
 * Shows a paged, pull-to-refresh list of news items in a fragment and opens a detail screen for a
 * tapped item. onCreateView builds the list once and starts a manual refresh. The list's refresh
 * and load-more callbacks set pageNo and call initData, whose network callback parses the reply,
 * merges it into data and posts REFRESH, HIDEMORE, LVCANCEL or ERROR messages to the handler.
 * handleMsg applies the first three to the adapter and the list indicators. pageNo is moved
 * forward before a load-more request and moved back when that request yields nothing, so a retry
 * asks for the same page.
 */
package com.unicom.smartlife.ui.citylist.sub;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.MyBaseFragment;
import com.unicom.smartlife.R;
import com.unicom.smartlife.adapter.NewsAdapter;
import com.unicom.smartlife.bean.NewsBean2;
import com.unicom.smartlife.bean.ResultBaseBean;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;
import com.unicom.smartlife.utils.Logger;
import com.unicom.smartlife.utils.StringUtil;
import com.unicom.smartlife.view.MoMoRefreshListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

public class TopNewsFragment extends MyBaseFragment implements AdapterView.OnItemClickListener, MoMoRefreshListView.OnRefreshListener, MoMoRefreshListView.OnMoreListener, MoMoRefreshListView.OnCancelListener
{

	private Context context;
	private View view;

	/**
	 * The list the adapter shows. initData appends to it and handleMsg passes it to the adapter on
	 * REFRESH, so the adapter only sees new rows after that message.
	 */
	private ArrayList<NewsBean2> data;

	private MoMoRefreshListView lv;
	private NewsAdapter adapter;

	private final int pageStartNo = 1;
	private int pageSize = 10;
	/**
	 * 1-based. onMore raises it before the request, onRefresh resets it, and initData never lowers
	 * it below pageStartNo.
	 */
	private int pageNo = pageStartNo;
	private final String TAG = "TopNewsFragment";
	private String classCode = "";

	static TopNewsFragment newInstance(String coun)
	{
		final TopNewsFragment f = new TopNewsFragment();

		final Bundle args = new Bundle();
		// The value is stored under the key "hello" in the arguments bundle.
		args.putString("hello", coun);
		f.setArguments(args);

		return f;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		Logger.v(TAG, "onCreate");
		super.onCreate(savedInstanceState);
		context = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The inflated view is kept across onCreateView calls, so the list, adapter and loaded
		// rows survive when the fragment's view is recreated, and the first refresh runs only
		// once.
		if (view == null)
		{
			view = inflater.inflate(R.layout.activity_news, container, false);

			lv = (MoMoRefreshListView) view.findViewById(R.id.lv);
			adapter = new NewsAdapter(context);
			lv.setAdapter(adapter);
			data = new ArrayList<NewsBean2>();

			lv.setOnItemClickListener(this);
			lv.setOnRefreshListener(this);
			lv.setOnMoreListener(this);
			lv.setOnCancelListener(this);
			lv.onManualRefresh();
		}
		ViewGroup parent = (ViewGroup) view.getParent();
		// A View can have only one parent, so the cached view is detached from its previous
		// container before it is returned for reattachment.
		if (parent != null)
		{
			parent.removeView(view);
		}
		return view;
	}

	public void initData()
	{
		AppApplication.dataProvider.getNews(pageNo, pageSize, new AjaxCallBack<Object>()
		{
			@Override
			public void onStart()
			{
				super.onStart();
			}

			@Override
			public void onSuccess(Object t)
			{
				Logger.e(TAG, "" + t.toString());
				try
				{

					ResultBaseBean result = GsonUtil.getResult(t.toString());

					if (result != null && "00000".equals(result.getCode()))
					{
						// The anonymous TypeToken subclass keeps the generic List<NewsBean2> type
						// for Gson. Gson builds an ArrayList for a List target, which is what the
						// cast on the next lines relies on.
						Type dataType = new TypeToken<List<NewsBean2>>()
						{
						}.getType();//data数据类型
						Logger.i(TAG, result.getData() == null ? "result.getData()==null" : result.getData().toString());
						if (result.getData() != null)
						{
							ArrayList<NewsBean2> tempdata = (ArrayList<NewsBean2>) GsonUtil.getGson().fromJson(GsonUtil.getJson(result.getData()), dataType);
							// A short page marks the end. With pageSize 10, a reply of 7 rows
							// hides load-more. A last page of exactly 10 leaves it visible until
							// the next request returns fewer rows.
							if (tempdata == null || tempdata.size() < pageSize)
							{
								handler.sendEmptyMessage(Common.HIDEMORE);
							}
							if (tempdata != null)
							{
								// The old rows are cleared only once page 1 has actually arrived,
								// so a failed refresh leaves the previous list on screen.
								if (pageNo == pageStartNo)
								{
									data.clear();
								}
								data.addAll(tempdata);
								handler.sendEmptyMessage(Common.REFRESH);
							}
							else
							{
								// Unparseable or null list: the page is stepped back, and only
								// HIDEMORE has been sent.
								if (pageNo > pageStartNo)
								{
									pageNo--;
								}
							}
						}
						else
						{
							Logger.e(TAG, "result.getObj() == null");
							// With no data at all, REFRESH is still sent after the step-back, so
							// the adapter is rebound and both indicators stop.
							handler.sendEmptyMessage(Common.HIDEMORE);
							if (pageNo > pageStartNo)
							{
								pageNo--;
							}

							handler.sendEmptyMessage(Common.REFRESH);
						}

					}
					else
					{
						// A non-success code (anything but "00000") or an unparseable envelope
						// rolls the page back and reports the server message, or a fixed text when
						// there is no result.
						if (pageNo > pageStartNo)
						{
							pageNo--;
						}
						Message msg = new Message();
						handler.sendEmptyMessage(Common.LVCANCEL);
						msg.what = Common.ERROR;
						msg.obj = result == null ? "查询失败" : result.getMsg();
						handler.sendMessage(msg);
					}

				} catch (Exception e)
				{
					e.printStackTrace();
					if (pageNo > pageStartNo)
					{
						pageNo--;
					}
					handler.sendEmptyMessage(Common.LVCANCEL);
					Message msg = new Message();
					msg.what = Common.ERROR;
					msg.obj = "查询失败";
					handler.sendMessage(msg);
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg)
			{
				Logger.e(TAG, "" + t.toString());
				if (pageNo > pageStartNo)
				{
					pageNo--;
				}
				handler.sendEmptyMessage(Common.LVCANCEL);
				handler.sendEmptyMessage(Common.HIDEPROGRESS);
				Message msg = new Message();
				msg.what = Common.ERROR;
				msg.obj = strMsg;
				handler.sendMessage(msg);
			}
		});

	}

	@Override
	public void onCancel()
	{
		lv.onRefreshComplete();
		lv.onMoreloadComplete();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{

		//新闻的详情
		String date = data.get(position - lv.getHeaderViewsCount()).getYtime();
		String dateTime = "";
		if (!StringUtil.isNullOrEmpty(date))
		{
			// Only the part before the first space is kept, with dashes turned into slashes and a
			// trailing slash added. For example, "a-b-c d" becomes "a/b/c/". That part is prefixed
			// to the item id to form the detail path.
			String[] result = date.split(" ");
			dateTime = result[0].replace("-", "/") + "/";
		}

		// The list position includes header rows, so it is offset by getHeaderViewsCount(). With
		// one header, position 3 reads data[2].
		Intent intent = new Intent(context, NewsDetailActivity.class);
		Logger.i(TAG, "-----------");
		Logger.i(TAG, "http://203.0.113.1:80/mobile/news/" + dateTime + data.get(position - lv.getHeaderViewsCount()).getId() + ".html");
		intent.putExtra("path", dateTime + data.get(position - lv.getHeaderViewsCount()).getId() + ".html");
		intent.putExtra("newsId", data.get(position - lv.getHeaderViewsCount()).getId());
		intent.putExtra("title", data.get(position - lv.getHeaderViewsCount()).getTitle());
		intent.putExtra("subtitle", data.get(position - lv.getHeaderViewsCount()).getSubTitle());
		intent.putExtra("imgUrl", data.get(position - lv.getHeaderViewsCount()).getViewimgs());
		startActivity(intent);
	}

	@Override
	public void onMore()
	{
		// Moved forward before the request. initData moves it back if that page brings nothing.
		pageNo++;
		initData();
	}

	@Override
	public void onRefresh()
	{
		pageNo = pageStartNo;
		initData();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// After this, data is null. Any later use of it (a late network callback or item click)
		// would need a null check.
		if (data != null)
		{
			data.clear();
			data = null;
		}
	}

	@Override
	protected void handleMsg(Message msg)
	{
		// REFRESH rebinds data and stops both indicators. HIDEMORE only hides load-more. LVCANCEL stops
		// the indicators without rebinding.
		switch (msg.what)
		{
			case Common.REFRESH:

				adapter.setData(data);
				adapter.notifyDataSetChanged();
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
		}
	}

	public ArrayList<NewsBean2> getData()
	{
		return data;
	}

	/**
	 * Replaces the list that initData appends to. The adapter receives it on the next REFRESH.
	 */
	public void setData(ArrayList<NewsBean2> data)
	{
		this.data = data;
	}

	public MoMoRefreshListView getLv()
	{
		return lv;
	}

	public void setLv(MoMoRefreshListView lv)
	{
		this.lv = lv;
	}

	public String getClassCode()
	{
		return classCode;
	}

	public void setClassCode(String classCode)
	{
		this.classCode = classCode;
	}
}
