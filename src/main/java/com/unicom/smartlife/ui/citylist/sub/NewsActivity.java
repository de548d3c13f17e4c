/*
 * Shows a paged list of news items on a MoMoRefreshListView and opens the tapped item in
 * NewsDetailActivity. onRefresh resets pageNo to the first page and onMore advances it. Both then
 * call initData, which requests that page for CHANNEL_NEWS. Page 1 replaces data and later pages
 * are appended. The callback controls the list through handler messages: REFRESH pushes data to
 * the adapter, HIDEMORE hides load-more and LVCANCEL ends the indicators. Failure paths move
 * pageNo back so that the next load-more asks for the same page again.
 */
package com.unicom.smartlife.ui.citylist.sub;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.MyBaseActivity;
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

public class NewsActivity extends MyBaseActivity implements AdapterView.OnItemClickListener,
		MoMoRefreshListView.OnRefreshListener, MoMoRefreshListView.OnMoreListener,MoMoRefreshListView.OnCancelListener {
	private final String TAG = NewsActivity.class.getSimpleName();
	private TextView news_sort_tv1;
	private TextView news_sort_tv2;
	private TextView news_sort_tv3;
	private TextView news_sort_tv4;
	private MoMoRefreshListView lv;

	private ArrayList<NewsBean2> data ;
    private NewsAdapter adapter;
    /**
     * Channel values passed to getNewsList. This activity only ever sends CHANNEL_NEWS.
     */
    public static final  String CHANNEL_NEWS = "0";
    public static final  String CHANNEL_CAR = "1";

	private final int pageStartNo = 1;
	private int pageSize = 10;
	/**
	 * 1-based page counter. For example, on page 3 onMore sets it to 4, and if that request fails,
	 * returns no rows or cannot be parsed, it drops back to 3.
	 */
	private int pageNo = pageStartNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news);
		
		initTitle();
		setTitleMid("生活资讯");
		news_sort_tv1=(TextView) findViewById(R.id.news_sort_tv1);
		news_sort_tv2=(TextView) findViewById(R.id.news_sort_tv2);
		news_sort_tv3=(TextView)findViewById(R.id.news_sort_tv3);
		news_sort_tv4=(TextView)findViewById(R.id.news_sort_tv4);
		lv=(MoMoRefreshListView)findViewById(R.id.lv);
        adapter=new NewsAdapter(context);
        data = new ArrayList<NewsBean2>();
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        lv.setOnRefreshListener(this);
        lv.setOnMoreListener(this);
        lv.setOnCancelListener(this);
        //手动刷新
        lv.onManualRefresh();
	}
    
    @Override
    public void onDestroy(){
    	super.onDestroy();
    	// data is emptied and released once the activity is destroyed.
    	if(data!=null){
    		data.clear();
    		data=null;
    	}	
    }


	public void initData() {
		AppApplication.dataProvider.getNewsList(pageNo,pageSize,CHANNEL_NEWS,"",new AjaxCallBack<Object>() {

			@Override
			public void onStart() {
				super.onStart();
			}
			@Override
			public void onSuccess(Object t) {
				Logger.e(TAG, "生活资讯" + t.toString());
				
				try {
					ResultBaseBean result = GsonUtil.getResult(t.toString());
					if (result != null && "00000".equals(result.getCode())) {

						Type dataType = new TypeToken<List<NewsBean2>>() {
						}.getType();
						Logger.i(TAG,result.getData()==null?"result.getData()==null":result.getData().toString());
						if (result.getData() != null) {
							ArrayList<NewsBean2> tempdata = GsonUtil
									.getGson().fromJson(
											GsonUtil.getJson(result.getData()),
											dataType);
							// A page shorter than pageSize, for example 7 of 10, or a missing page
							// is taken as the last one. HIDEMORE then hides load-more.
							if(tempdata==null||tempdata.size()<pageSize){
								handler.sendEmptyMessage(Common.HIDEMORE);
							}
							if (tempdata != null ) {
								// Page 1 replaces the list and later pages append to it. For
								// example, page 2 with 10 rows grows a 10-row list to 20.
								if(pageNo==pageStartNo){
								data.clear();
								}
								data.addAll(tempdata);
								handler.sendEmptyMessage(Common.REFRESH);
							} else if(pageNo>pageStartNo){
								pageNo--;
							}
						} else {
							Logger.e(TAG, "result.getObj() == null");
							// A response with no data counts as the end of the list. REFRESH is
							// still posted so both indicators stop.
							handler.sendEmptyMessage(Common.HIDEMORE);
							if(pageNo>pageStartNo){
								pageNo--;
							}
							handler.sendEmptyMessage(Common.REFRESH);
						}
					} else {
						Message msg = new Message();
						// LVCANCEL only stops the refresh and load-more indicators. The list
						// contents stay as they were.
						handler.sendEmptyMessage(Common.LVCANCEL);
						// pageNo is not rolled back here, unlike the exception and failure paths.
						msg.what = Common.ERROR;
						msg.obj = (result == null ? "查询失败"
								: result.getMsg());
						handler.sendMessage(msg);
					}
				} catch (Exception e) {
					e.printStackTrace();
					if(pageNo>pageStartNo){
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
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// strMsg comes from the HTTP library and is shown to the user unchanged.
				Logger.e(TAG,""+t.toString());
				if(pageNo>pageStartNo){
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
	protected void onLeftClick(View v) {
		finish();
	}

	@Override
	protected void onRightClick(View v) {
	}
	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case Common.REFRESH:
			// The same data list is passed each time. The adapter shows whatever has been added to
			// it so far.
			adapter.setData(data);
			adapter.notifyDataSetChanged();
			lv.onRefreshComplete();
			lv.onMoreloadComplete();
			break;
		case Common.HIDEMORE:
			// In the success path HIDEMORE is queued before REFRESH, so load-more is hidden first
			// and then the completion calls run.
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
	public void onCancel() {
		lv.onRefreshComplete();
		lv.onMoreloadComplete();
	}
	@Override
	public void onMore() {
		// The page number rises before the request, which reads pageNo when it is built.
		pageNo++;
		initData();
	}
	@Override
	public void onRefresh() {
		pageNo = pageStartNo;
		initData();
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Header rows count toward position, so they are subtracted. With one header, a tap on
		// position 1 reads data index 0.
		String date=data.get(position-lv.getHeaderViewsCount()).getYtime();
		String url="";
		if(!StringUtil.isNullOrEmpty(date)){
			String[] result = date.split(" ");
			// The date part of ytime, the text before the first space, has its dashes turned into
			// slashes and a trailing slash added, so "yyyy-MM-dd HH:mm:ss" gives "yyyy/MM/dd/". An
			// empty ytime leaves the path as just the id plus ".html".
			url=result[0].replace("-", "/")+"/";
		}
		Intent i=new Intent(context,NewsDetailActivity.class);
		Logger.i(TAG, "-----------");
		Logger.i(TAG, "http://203.0.113.34:80/mobile/news/"+url+data.get(position-lv.getHeaderViewsCount()).getId()+".html");
		// NewsDetailActivity puts its news host in front of the path and likes or favourites by newsId.
		i.putExtra("path", url+data.get(position-lv.getHeaderViewsCount()).getId()+".html");
		// newsId and title are read from the same row as the path, using the same header-adjusted
		// index.
		i.putExtra("newsId", data.get(position-lv.getHeaderViewsCount()).getId());
		i.putExtra("title", data.get(position-lv.getHeaderViewsCount()).getTitle());
		startActivity(i);
	}
}
