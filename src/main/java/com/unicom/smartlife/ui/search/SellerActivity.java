/*
 * Shows the details of one shop picked from search results, taking a SearchResultBean from the
 * "bean" intent extra. When the bean carries a portal URL, the screen hands off to a web page and
 * closes. Otherwise it fills the name, address and images from the bean, then requests shop info
 * and comments. The shop info reply replaces the bean's text and, through handleMsg, starts a
 * nearby-shops request using the shop's coordinates. Network callbacks store results in shopInfo,
 * data_comment and data_round and post message codes; handleMsg copies the lists into the two
 * adapters, and the click handlers read shopInfo, so they do nothing useful until it has arrived.
 */
package com.unicom.smartlife.ui.search;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.adapter.SellerCommentAdapter;
import com.unicom.smartlife.adapter.SellerRoundAdapter;
import com.unicom.smartlife.bean.ResultBaseBean;
import com.unicom.smartlife.bean.SearchResultBean;
import com.unicom.smartlife.bean.ShopCommentsBean;
import com.unicom.smartlife.bean.ShopInfoBean;
import com.unicom.smartlife.ui.DetailActivity;
import com.unicom.smartlife.utils.GsonUtil;
import com.unicom.smartlife.utils.Logger;
import com.unicom.smartlife.utils.StringUtil;
import com.unicom.smartlife.view.MyListViewWithoutScroll;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.http.AjaxCallBack;

// 搜索结果之--商家信息详情
public class SellerActivity extends MyBaseActivity
{

    private final String TAG = "SellerActivity";

    private TextView tv_name;
    private TextView tv_add;
    private ImageView iv_phone;
    private ImageView imageView2;
    private TextView tv_morearound;

    private LinearLayout ll_item0;
    private LinearLayout ll_item1;
    private LinearLayout ll_item2;
    private LinearLayout ll_item3;
    private LinearLayout llAddComment;
    private LinearLayout llGetMoreComment;
    private LinearLayout ll_location;
    private LinearLayout ll_mobile;

    /**
     * Search hit passed in through the "bean" extra; its id keys both the shop info and comment
     * requests, so it must be non-null before initView runs.
     */
    private SearchResultBean bean;
    /**
     * Null until the shop info request succeeds; the location, phone and route clicks check it,
     * and handleMsg reads it to refresh the header and start the nearby query.
     */
    private ShopInfoBean shopInfo;
    /**
     * Nearby shops filled by getMerchatsInfo; cleared and refilled only when a reply has at least
     * one entry, so an empty or failed reply leaves the previous list in place.
     */
    private ArrayList<SearchResultBean> data_round;
    private SellerRoundAdapter adpater_round;
    private MyListViewWithoutScroll lv_round;
    
    /**
     * Holds at most three comments taken from the end of the reply in reverse order; handleMsg
     * hands it to adpater_comment.
     */
    private ArrayList<ShopCommentsBean> data_comment;
    private SellerCommentAdapter adpater_comment;
    private MyListViewWithoutScroll lv_comment;
    
    FinalBitmap fb;
    
    private TextView tvNoCommentTip;
    private View line_comment;

    /**
     * Private message code posted after either the comments or the nearby shops load; handleMsg
     * then pushes both lists into their adapters, so each load also refreshes the other list.
     */
    private static final int GET_SHOPROUND_SUCCESS = 10010;

    private final int pageStartNo = 1;
    private int pageSize = 10;
    private int pageNo = 1;

    private Bitmap laodfailBitmap;
    private Bitmap loadingBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Both branches below need a non-null bean; with no extra, the activity sets no layout at
        // all.
        bean = (SearchResultBean) getIntent().getSerializableExtra("bean");
        if (bean != null)
        {
            String url = bean.getMenhuUrl();
            if (!StringUtil.isNullOrEmpty(url))
            {
                // 跳转到网页
                Intent urlIntent = new Intent(this, DetailActivity.class);
                urlIntent.putExtra("path", "http://" + url);
                urlIntent.putExtra("title", "商家详情");
                startActivity(urlIntent);
                finish();
            }
            else
            {
                setContentView(R.layout.activity_search_seller);
                initView();
            }

        }

    }

    private void initView()
    {
        initTitle();
        setTitleMid("商家详情");
        
        loadingBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_newsloading);
        laodfailBitmap = 	BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_newsloading);
        // FinalBitmap loads the shop images from URLs into the ImageViews filled below and in
        // handleMsg.
        fb = FinalBitmap.create(context);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_add = (TextView) findViewById(R.id.tv_add);
        iv_phone = (ImageView)findViewById(R.id.tv_phone);
        imageView2 = (ImageView) findViewById(R.id.imageView2);
        tv_morearound = (TextView) findViewById(R.id.tv_morearound);
        ll_item0 = (LinearLayout) findViewById(R.id.ll_item0);
        ll_item1 = (LinearLayout) findViewById(R.id.ll_item1);
        ll_item2 = (LinearLayout) findViewById(R.id.ll_item2);
        ll_item3 = (LinearLayout) findViewById(R.id.ll_item3);
        
        ll_item0.setOnClickListener(new View.OnClickListener()
		{
        	
			@Override
			public void onClick(View v)
			{
				// The route screen label comes from the "merchats" extra of the launching intent,
				// not from shopInfo, so it is null when the caller did not set that extra.
				String shopname = getIntent().getStringExtra("merchats");
				Logger.i(shopname, "================" + shopname);
				// 商家详情尚未加载时没有坐标
				if (shopInfo == null)
				{
					return;
				}
				
				Intent line = new Intent(SellerActivity.this,RouteLineMap.class);
				line.putExtra("merchats", shopname);
				// Coordinates are passed as the strings ShopInfoBean returns, in the same X then Y
				// order that getMerchatsInfo receives as lon and lat.
				line.putExtra("shopX", shopInfo.getShopX());
				line.putExtra("shopY", shopInfo.getShopY());
				startActivity(line);
			}
		});
        ll_item1.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
			}
		});
        ll_item2.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
			}
			
		});
        ll_item3.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
			}
		});

        ll_location = (LinearLayout) findViewById(R.id.ll_location);
        ll_mobile = (LinearLayout) findViewById(R.id.ll_mobile);
        ll_location.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            	// A loaded shopInfo with a null X does nothing at all; the toast shows only while
            	// shopInfo has not loaded.
            	if(shopInfo != null)
        		{
        			if(shopInfo.getShopX() != null)
        			{
        				Intent intent = new Intent(context, LocationMapActivity.class);
        				intent.putExtra("shopInfo", shopInfo);
        				startActivity(intent);
        			}
        		}
        		else {
        			showCustomToast("没有有效的经纬度");
				}
            }
        });
        ll_mobile.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            	// ACTION_DIAL opens the dialer with the number filled in and does not place the
            	// call; a missing or empty number shows the toast instead.
            	if(shopInfo != null && !StringUtil.isNullOrEmpty(shopInfo.getTel()))
        		{
        			Intent intentPhone = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + shopInfo.getTel()));
                    context.startActivity(intentPhone);
        		}
        		else {
        			showCustomToast("没有有效的号码");
				}
            }
        });
        llAddComment = (LinearLayout) findViewById(R.id.ll_addcomment);
        llGetMoreComment = (LinearLayout) findViewById(R.id.ll_getmorecomment);
        llAddComment.setOnClickListener(new View.OnClickListener()
        {
			
			@Override
			public void onClick(View arg0)
			{
			}
        });
        
        tvNoCommentTip = (TextView)findViewById(R.id.tv_tip_nocomment);
        line_comment = findViewById(R.id.line_incomment); 

        // Re-reads the same extra that onCreate already stored, so the value does not change here.
        bean = (SearchResultBean) getIntent().getSerializableExtra("bean");
        adpater_round = new SellerRoundAdapter(this);
        data_round = new ArrayList<SearchResultBean>();
        lv_round = (MyListViewWithoutScroll) findViewById(R.id.lv_round);
        lv_round.setAdapter(adpater_round);
        lv_round.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
            }
        });
        
        tv_morearound.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            }
        });
        adpater_comment = new SellerCommentAdapter(this);
        data_comment = new ArrayList<ShopCommentsBean>();
        lv_comment = (MyListViewWithoutScroll) findViewById(R.id.lv_comment);
        lv_comment.setAdapter(adpater_comment);
        lv_comment.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
            }
        });

        // The header is first filled from the search hit so it shows at once; handleMsg overwrites
        // the name, address and phone image when shopInfo arrives.
        if (bean != null)
        {
            tv_name.setText(bean.getShopName());
            tv_add.setText(bean.getShopAddress());
            fb.display(iv_phone, "http://203.0.113.10:80/"+bean.getTelephone());
            fb.display(imageView2, "http://203.0.113.10:80/"+bean.getSimg(),loadingBitmap,laodfailBitmap);
        }
        initData();
    }

    /**
     * Shop info and comments are requested here. The nearby shops follow from the shop info
     * success, and onActivityResult reloads the comments.
     */
    private void initData()
    {

        getShopInfo();
        getShopComments();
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
        switch (msg.what)
        {
            case GET_SHOPROUND_SUCCESS:
                // Each list is pushed only when non-empty, so an empty reply never blanks an
                // adapter that already holds data.
                if (data_round != null && data_round.size() > 0)
                {
                    adpater_round.setData(data_round);
                    adpater_round.notifyDataSetChanged();
                }
                //网络数据
                if(data_comment != null && data_comment.size() > 0)
                {
                	adpater_comment.setData(data_comment);
                	adpater_comment.notifyDataSetChanged();
                }
                break;
            // Runs once for each successful shop info reply, and the nearby request starts only
            // from here, after the coordinates are known.
            case R.id.handler_commen_GET_SHOPINFO_SUCCESS:
            	//获取到商家详情的数据
            	if(shopInfo != null)
            	{
            		tv_name.setText(shopInfo.getShopName());
                    tv_add.setText(shopInfo.getShopAddress());
                    fb.display(iv_phone, "http://203.0.113.10:80/"+shopInfo.getTelImg());
            		//获取同区域商户
                    getMerchatsInfo(shopInfo.getShopX(), shopInfo.getShopY());
            		
            	}
            	break;
        }
    }

    private void getShopInfo()
    {
        // The same bean id keys getShopComments, so both replies describe the same shop.
        String id = bean.getId();
        AppApplication.dataProvider.getShopInfo(id, new AjaxCallBack<Object>()
        {
            @Override
            public void onStart()
            {
                super.onStart();
                handler.sendEmptyMessage(R.id.handler_commen_GET_DATA_START);
            }

            @Override
            public void onSuccess(Object t)
            {
            	super.onSuccess(t);
            	// The loading-end message is posted as soon as any reply arrives, before parsing,
            	// so loading ends even when the data later proves empty or unreadable.
            	handler.sendEmptyMessage(R.id.handler_commen_GET_DATA_SUCCESS);
				try {
					ResultBaseBean result = GsonUtil.getResult(t.toString());
					// Only code "00000" counts as success; a null code throws here and lands in
					// the catch as a parse failure.
					if (result != null && result.getCode().equals("00000"))
		            {
						Logger.i("SellerActivity商店詳情", result.getData().toString());
		            	// The data field passes through GsonUtil.getJson and GsonUtil.getObject
		            	// with ShopInfoBean.class to become a typed bean; the success message is
		            	// posted only after shopInfo is assigned, so handleMsg sees the new value.
		            	shopInfo  = (ShopInfoBean) GsonUtil.getObject(GsonUtil.getJson(result.getData()), ShopInfoBean.class);
		            	handler.sendEmptyMessage(R.id.handler_commen_GET_SHOPINFO_SUCCESS);
		            }else
		            {
		            	Logger.i(TAG, "获取商店信息为空");
		            	Message msg = new Message();
						msg.what = R.id.handler_commen_GET_DATA_ERROR;
						msg.obj = "获取商店信息为空";
						handler.sendMessage(msg);
		            }
					
				} catch (Exception e) {
					e.printStackTrace();
					Logger.i(TAG, "商店详情解析失败");
					Message msg = new Message();
					msg.what = R.id.handler_commen_GET_DATA_ERROR;
					msg.obj = "商店详情解析失败";
					handler.sendMessage(msg);
				}
                

            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg)
            {
            	super.onFailure(t, errorNo, strMsg);
            	Logger.i(TAG, "获取商店详情时网络错误");
            	// As in onSuccess, the loading-end message goes first, then the error message with
            	// its text in msg.obj.
            	handler.sendEmptyMessage(R.id.handler_commen_GET_DATA_SUCCESS);
				Message msg = new Message();
				msg.what = R.id.handler_commen_GET_DATA_ERROR;
				msg.obj = "获取商店详情时网络错误";
				handler.sendMessage(msg);

            }
        });
    }
    
    private void getShopComments()
    {
        String shopInfoId = bean.getId();
        // The comment reply is handled on its own, so it and the shop info reply may arrive in
        // either order without depending on each other.
        AppApplication.dataProvider.getShopComments(shopInfoId,"1", new AjaxCallBack<Object>()
        {
            @Override
            public void onStart()
            {
                super.onStart();
                handler.sendEmptyMessage(R.id.handler_commen_GET_DATA_START);
            }

            @Override
            public void onSuccess(Object t)
            {
            	super.onSuccess(t);
            	handler.sendEmptyMessage(R.id.handler_commen_GET_DATA_SUCCESS);
				//获取网络数据
            	try {
					ResultBaseBean result = GsonUtil.getResult(t.toString());
					if (result != null && result.getCode().equals("00000"))
		            {
						// An anonymous TypeToken subclass keeps the generic element type, so Gson
						// builds ShopCommentsBean objects for the list.
						Type type = new TypeToken<ArrayList<ShopCommentsBean>>()
		                {
		                }.getType();
		                ArrayList<ShopCommentsBean> tempData = GsonUtil.getGson().fromJson(GsonUtil.getJson(result.getData()), type);
		                if (tempData != null && tempData.size() > 0)
		                {
		                	// Clearing first makes a reload replace the shown comments instead of
		                	// appending to them.
		                	data_comment.clear();
		                	// 最多取最后三条评论
		                	for(int i=0; i<Math.min(3, tempData.size()); i++)
		                	{
		                		// Index size-1-i walks back from the end: with five comments
		                		// c0..c4 the loop runs i=0,1,2 and adds c4, c3, c2; with two
		                		// comments it adds c1, c0.
		                		data_comment.add(tempData.get(tempData.size()-1-i));
		                	}
		                	// The comment list, its divider and the more-comments row are shown
		                	// together here and hidden together in the else branch, while the
		                	// no-comment tip does the opposite.
		                	tvNoCommentTip.setVisibility(View.GONE);
		                	llGetMoreComment.setVisibility(View.VISIBLE);
		                	line_comment.setVisibility(View.VISIBLE);
		                	lv_comment.setVisibility(View.VISIBLE);
		                	// handleMsg copies data_comment into the adapter on this message, and
		                	// also re-pushes data_round if it is already loaded.
		                	handler.sendEmptyMessage(GET_SHOPROUND_SUCCESS);
		                }else
		                {
		                	// A null or empty list after a success code counts as no comments, not
		                	// as an error, so no error message is posted.
		                	tvNoCommentTip.setVisibility(View.VISIBLE);
		                	llGetMoreComment.setVisibility(View.GONE);
		                	line_comment.setVisibility(View.GONE);
		                	lv_comment.setVisibility(View.GONE);
		                	Logger.i(TAG, "商店评论详情数据解析错误或者无评论");
		                }
                    }else
		            {
		            	Logger.i(TAG, "获取商店评论详情数据为空");
		            	Message msg = new Message();
						msg.what = R.id.handler_commen_GET_DATA_ERROR;
						msg.obj = "获取商店评论详情数据为空";
						handler.sendMessage(msg);
		            }
					
				} catch (Exception e) {
					e.printStackTrace();
					Logger.i(TAG, "商店评论详情解析失败");
					Message msg = new Message();
					// A parse failure here posts GET_DATA_NOMORE before the error message, unlike
					// the other failure paths.
					handler.sendEmptyMessage(R.id.handler_commen_GET_DATA_NOMORE);
					msg.what = R.id.handler_commen_GET_DATA_ERROR;
					msg.obj = "商店评论详情解析失败";
					handler.sendMessage(msg);
				}
                
                
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg)
            {
            	super.onFailure(t, errorNo, strMsg);
            	Logger.i(TAG, "获取评论详情时网络错误");
            	handler.sendEmptyMessage(R.id.handler_commen_GET_DATA_SUCCESS);
				Message msg = new Message();
				msg.what = R.id.handler_commen_GET_DATA_ERROR;
				msg.obj = "获取商店详情时网络错误";
				handler.sendMessage(msg);

            }
        });
    }
    
    /*
     * 按经纬度获取周边商户
     */
    private void getMerchatsInfo(String lon, String lat)
	{
    	// Called only from handleMsg after shop info loads, with the shop's X and Y passed as lon
    	// and lat.
    	AppApplication.dataProvider.getMerchatsInfo(lon,lat, new AjaxCallBack<Object>()
    	{
    		@Override
    		public void onStart()
    		{
    			super.onStart();
    			handler.sendEmptyMessage(R.id.handler_commen_GET_DATA_START);
    		}
			@Override
			public void onSuccess(Object t)
			{
				Logger.e(TAG, "========================result" + t.toString());
				// One message from obtainMessage is filled by whichever branch reports the error.
				Message msg = handler.obtainMessage();
				ResultBaseBean result = null;
				try
				{
					handler.sendEmptyMessage(R.id.handler_commen_GET_DATA_SUCCESS);
					result = GsonUtil.getResult(t.toString());
					// Comparing from the literal side lets a null code fall to the else branch,
					// which only logs and posts no error message.
					if (result != null && "00000".equals(result.getCode()))
					{
						
						Type dataType = new TypeToken<List<SearchResultBean>>()
						{
						}
						.getType();
						ArrayList<SearchResultBean> tempdata = GsonUtil.getGson().fromJson(
								GsonUtil.getJson(result.getData()), dataType);
						Logger.e(TAG, "========================data"
							+ tempdata.size());
						if (tempdata != null && tempdata.size() > 0)
						{
							// The previous nearby list is replaced only here, once a non-empty
							// reply has parsed.
							data_round.clear();
							data_round.addAll(tempdata);
							handler.sendEmptyMessage(GET_SHOPROUND_SUCCESS);
						}
						else
						{
							// An empty nearby list is reported the same way as a failed query.
							msg.what = R.id.handler_commen_GET_DATA_ERROR;
							msg.obj = "查询失败";
							handler.sendMessage(msg);
						}
					}else
					{
						Logger.i(TAG, "错误码：" + result.getCode());
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
					msg.what = R.id.handler_commen_GET_DATA_ERROR;
					msg.obj = "查询失败";
					handler.sendMessage(msg);
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg)
			{
				// A network failure ends the loading and reports an error. The nearby list keeps
				// whatever it showed before.
				Logger.e(TAG, "" + t.toString());
				handler.sendEmptyMessage(R.id.handler_commen_GET_DATA_SUCCESS);
				Message msg = handler.obtainMessage();
				msg.what = R.id.handler_commen_GET_DATA_ERROR;
				msg.obj = "查询失败";
				handler.sendMessage(msg);
			}
		});
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        
        // Request code 1 with RESULT_CANCELED is the only case that reloads comments; any other
        // request code or result is ignored.
        switch (requestCode)
        {
        case 1:
            // Comments are first loaded from initData and reloaded from this path.
            if (resultCode == RESULT_CANCELED)
            {
                getShopComments();
            }
            break;

        default:
            break;
        }
    }
}
