/*
 * Activity that lists new-car news items with pull-to-refresh and load-more, and opens a web
 * detail screen for a tapped item. onCreate wires the list and starts a manual refresh. onRefresh
 * and onMore set pageNo and call initData, whose callback merges parsed rows into data and posts
 * REFRESH, HIDEMORE, LVCANCEL or ERROR to the handler. handleMsg applies the first three to the
 * adapter and list indicators. The paging rules match the top-news fragment.
 */
package com.unicom.smartlife.ui.citylist.sub;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.adapter.XinCheAdapter;
import com.unicom.smartlife.bean.ResultBaseBean;
import com.unicom.smartlife.bean.XinCheBean;
import com.unicom.smartlife.ui.DetailActivity;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;
import com.unicom.smartlife.utils.Logger;
import com.unicom.smartlife.utils.StringUtil;
import com.unicom.smartlife.view.MoMoRefreshListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

public class XinchezixunActivity extends MyBaseActivity implements AdapterView.OnItemClickListener, MoMoRefreshListView.OnRefreshListener, MoMoRefreshListView.OnMoreListener, MoMoRefreshListView.OnCancelListener
{

	/**
	 * Rows shown by the adapter. It is only handed to the adapter when REFRESH is handled.
	 */
	private ArrayList<XinCheBean> data;

	private MoMoRefreshListView lv;
	private XinCheAdapter adapter;

	private final String TAG="XinchezixunActivity";
	private final int pageStartNo = 1;
	private int pageSize = 10;
	/**
	 * 1-based. It is stepped back, never below pageStartNo, when a response carries no list or the
	 * request fails, so the next load-more repeats that page.
	 */
	private int pageNo = pageStartNo;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xinchezixun);
		initTitle();
		this.setTitleMid("新车资讯");

		// The title bar is set up before the list is looked up. onLeftClick finishes the activity.
		lv = (MoMoRefreshListView) findViewById(R.id.lv);

		adapter = new XinCheAdapter(context);
		data = new ArrayList<XinCheBean>();

		lv.setAdapter(adapter);

		lv.setOnItemClickListener(this);
		lv.setOnRefreshListener(this);
		lv.setOnMoreListener(this);
		lv.setOnCancelListener(this);
		// Triggers onRefresh, and through it the first request for page 1.
		lv.onManualRefresh();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		if (data != null)
		{
			data.clear();
			data = null;
		}
	}

	public void initData()
	{
		AppApplication.dataProvider.getXinCheZiXun( pageNo, pageSize, new AjaxCallBack<Object>()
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
						Type dataType = new TypeToken<List<XinCheBean>>()
						{
						}.getType();//data数据类型
						Logger.i(TAG, result.getData() == null ? "result.getData()==null" : result.getData().toString());
						if (result.getData() != null)
						{
							// With pageSize 10, a reply of fewer than 10 rows hides load-more
							// because it is taken as the last page.
							ArrayList<XinCheBean> tempdata = (ArrayList<XinCheBean>) GsonUtil.getGson().fromJson(GsonUtil.getJson(result.getData()), dataType);
							if (tempdata == null || tempdata.size() < pageSize)
							{
								handler.sendEmptyMessage(Common.HIDEMORE);
							}
							if (tempdata != null)
							{
								// Rows are cleared only when page 1 succeeds, so a failed refresh
								// keeps the old list visible.
								if (pageNo == pageStartNo)
								{
									data.clear();
								}
								data.addAll(tempdata);
								handler.sendEmptyMessage(Common.REFRESH);
							}
							else
							{
								// Unparseable list: the page is stepped back and the indicators
								// are stopped with LVCANCEL rather than rebinding.
								if (pageNo > pageStartNo)
								{
									pageNo--;
								}
								handler.sendEmptyMessage(Common.LVCANCEL);
							}
						}
						else
						{
							Logger.e(TAG, "result.getObj() == null");
							// Even with no data, REFRESH follows so the indicators stop and the
							// adapter is rebound.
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
						// Non-success code or no parsable envelope: the page is rolled back and
						// the server message, or a fixed text, is posted as ERROR.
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
					// Parse exceptions stop the indicators and report an error. pageNo is left as
					// it is here.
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
				// Network failure moves pageNo back, so the next load-more repeats the same page
				// number.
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
	protected void onLeftClick(View v)
	{
		finish();
	}

	@Override
	protected void onRightClick(View v)
	{

	}

	@Override
	protected void handleMsg(Message msg)
	{
		// REFRESH rebinds and stops both indicators, HIDEMORE hides load-more, and LVCANCEL stops the
		// indicators only.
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

	@Override
	public void onCancel()
	{
		lv.onRefreshComplete();
		lv.onMoreloadComplete();
	}

	@Override
	public void onMore()
	{
		// Advanced before the request. The callbacks above move it back on an empty or failed
		// reply.
		pageNo++;
		initData();

	}

	@Override
	public void onRefresh()
	{
		// A pull-to-refresh always restarts at page 1. The old rows stay until that page arrives.
		pageNo = pageStartNo;
		initData();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		//跳转详情页面
		String date =data.get(position-lv.getHeaderViewsCount()).getYtime();
		String dateTime= "";
		if(!StringUtil.isNullOrEmpty(date)){
			// Keeps the text before the first space, turns dashes into slashes and adds a slash,
			// e.g. "a-b-c d" gives "a/b/c/". Without a ytime value, the path is just id + ".html".
			String[] result= date.split(" ");
			dateTime=result[0].replace("-", "/")+"/";
		}
		
		// The position is offset by the header count to index data. The full page address built
		// from ytime and id is passed as "path", together with the title.
		Intent intent = new Intent(context,DetailActivity.class);
		intent.putExtra("title", data.get(position-lv.getHeaderViewsCount()).getTitle());
		intent.putExtra("path", "http://203.0.113.1:80/mobile/news/" +  dateTime+ data.get(position-lv.getHeaderViewsCount()).getId() + ".html");
		startActivity(intent);
	}

}
