/*
 * Phone directory screen that loads a two-level category tree and offers four ways to start a
 * search: shortcut tabs, typed text, push-to-talk voice, and tapping a subcategory. Each path
 * opens SearchResultActivity, passing either a "keyword" extra or a "title" and "shopType" pair.
 * The network callback fills the shared data list and posts progress, error and REFRESH messages
 * to the inherited handler. handleMsg answers REFRESH by handing the list to the adapter. Voice
 * results arrive in chunks keyed by sequence number and are joined only when the recognizer marks
 * the final chunk.
 */
package com.unicom.smartlife.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.adapter.ShopTypeInfoAdapter;
import com.unicom.smartlife.bean.ResultBaseBean;
import com.unicom.smartlife.bean.ShopTypeChildBean;
import com.unicom.smartlife.bean.ShopTypeParentBean;
import com.unicom.smartlife.ui.search.SearchResultActivity;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;
import com.unicom.smartlife.utils.JsonParser;
import com.unicom.smartlife.utils.Logger;
import com.unicom.smartlife.utils.SpeechSearchUtil;
import com.unicom.smartlife.utils.StringUtil;
import com.unicom.smartlife.view.CustomExpandableListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 电话黄页
 *
 */
public class CatagoryActivity extends MyBaseActivity implements
		View.OnClickListener,View.OnTouchListener,ExpandableListView.OnChildClickListener {
	private final String TAG = "CatagoryActivity";
	private Context context;
	/**
	 * 语音识别类
	 */
	private SpeechSearchUtil mSpeechUtil;
	/**
	 * 语音识别结果
	 */
	private HashMap<String,String> mIatResults = new LinkedHashMap<>();
	private ShopTypeInfoAdapter adapter;
	private CustomExpandableListView eplv;
	ArrayList<ShopTypeParentBean> data;
	
	/* 分类标签 */
	private LinearLayout ll_shop;
	private LinearLayout ll_food;
	private LinearLayout ll_hotal;
	private LinearLayout ll_ticket;
	/**
	 * 输入框,键盘搜索按钮
	 */
	private EditText et_keyword;
	private Button btn_search;
	/**
	 * 语音/键盘切换按钮,语音按钮
	 */
	private ImageView iv_left;
	private Button btn_voice;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_catagory);
		context =  this;
		// initView must come first, because the load callbacks use data, adapter and handler.
		initView();
		initData();
	}
	
	
	
	private void initView() {
		//标题栏
		initTitle();
		setTitleMid("电话黄页");
		
		//标签栏
		ll_shop = (LinearLayout) findViewById(R.id.ll_shop);
		ll_shop.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				setKeyword("健身");
			}
		});
		ll_food = (LinearLayout) findViewById(R.id.ll_food);
		ll_food.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				setKeyword("美食");				
			}
		});
		ll_hotal = (LinearLayout) findViewById(R.id.ll_hotal);
		ll_hotal.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				setKeyword("酒店");				
			}
		});
		ll_ticket = (LinearLayout) findViewById(R.id.ll_ticket);
		ll_ticket.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				setKeyword("门票");				
			}
		});
		//分类列表
        eplv = (CustomExpandableListView) findViewById(R.id.ELV);
		adapter = new ShopTypeInfoAdapter(context);
		// The list stays empty until a successful load. The adapter receives it only on message
		// REFRESH.
		data = new ArrayList<>();

		eplv.setAdapter(adapter);
		eplv.setOnChildClickListener(this);
		
		//语音识别
		mSpeechUtil=new SpeechSearchUtil(context);
		mSpeechUtil.setListener(mRecognizerDialogListener);
		
		//搜索栏
		et_keyword = (EditText) findViewById(R.id.et_keyword);
		btn_search = (Button) findViewById(R.id.btn_search);
		btn_search.setOnClickListener(this);
		
		iv_left = (ImageView) findViewById(R.id.iv_search_voice_keyboard);
		iv_left.setOnClickListener(this);
		
		btn_voice = (Button) findViewById(R.id.btn_search_speak);
		btn_voice.setOnTouchListener(this);

	}
	
	
	private void initData(){
		// Progress is shown when the request starts and hidden on both success and failure before
		// the outcome is handled.
		AppApplication.dataProvider.getShopTypeFather(new AjaxCallBack<Object>() {

			@Override
			public void onStart() {
				super.onStart();
				handler.sendEmptyMessage(Common.SHOWPROGRESS);
			}
			
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				
				Logger.i(TAG, "-----getShopTypeFather():"+t.toString());
				handler.sendEmptyMessage(Common.HIDEPROGRESS);
				try {
					ResultBaseBean result = GsonUtil.getResult(t.toString());
					// Only a result code of exactly "00000" counts. A null result or any other
					// code gives a generic error toast.
					if(result!=null&&"00000".equals(result.getCode())){
						Type dataType = new TypeToken<ArrayList<ShopTypeParentBean>>(){}.getType();
						// With a good code but null or empty data, no error is shown and the list
						// keeps its earlier contents.
						if(result.getData()!=null){
							// The data field is serialized back to JSON and parsed again with the
							// TypeToken, so Gson builds a typed ArrayList of parent beans.
							ArrayList<ShopTypeParentBean> tempdata = GsonUtil.getGson().fromJson(GsonUtil.getJson(result.getData()), dataType);
							if(tempdata!=null&&tempdata.size()>0){
								// Clearing and refilling keeps the same list object that REFRESH
								// gives to the adapter.
								CatagoryActivity.this.data.clear();
								CatagoryActivity.this.data.addAll(tempdata);
								handler.sendEmptyMessage(Common.REFRESH);
							}
						}
						
					}else{
						Message msg = new Message();
						msg.what = Common.ERROR;
						msg.obj = "未知错误";
						handler.sendMessage(msg);
					}
				} catch (Exception e) {
					e.printStackTrace();
					Message msg = new Message();
					msg.what = Common.ERROR;
					msg.obj = "数据解析错误";
					handler.sendMessage(msg);
				}
				
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				handler.sendEmptyMessage(Common.HIDEPROGRESS);
				Message msg = new Message();
				msg.what = Common.ERROR;
				msg.obj = "服务器出了点儿问题";
				handler.sendMessage(msg);
			}
			
		});
		
	}
	
    @Override
	protected void onDestroy() {
		super.onDestroy();
		// The recognizer is released after super.onDestroy.
		mSpeechUtil.destroy();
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
		switch(msg.what){
		case Common.REFRESH:
			adapter.setDatas(data);
			adapter.notifyDataSetChanged();
			break;
		}
		
	}
	
	@Override
	public void onClick(View v) {
		
		// The search button passes the typed text unchecked, so an empty string still opens the
		// result page. The voice path skips empty results.
		switch (v.getId()) {
		case R.id.btn_search:
			String keyword = et_keyword.getText().toString();
			setKeyword(keyword);
			break;

		case R.id.iv_search_voice_keyboard:
			// A selected iv_left means voice mode. A tap switches to the other mode and swaps the
			// icon and visible controls to match.
			if(iv_left.isSelected()){
				iv_left.setSelected(false);
				iv_left.setImageResource(R.drawable.im_search_btn_voice);
				et_keyword.setVisibility(View.VISIBLE);
				btn_search.setVisibility(View.VISIBLE);
				btn_voice.setVisibility(View.GONE);

			}else{
				iv_left.setImageResource(R.drawable.im_search_btn_keyboard);
				iv_left.setSelected(true);
				et_keyword.setVisibility(View.GONE);
				btn_search.setVisibility(View.GONE);
				btn_voice.setVisibility(View.VISIBLE);
			}

			break;
		default:
			break;
		}
		
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		   
        boolean ret = false;
        // Returns true only for the voice button. Consuming the whole gesture makes sure its
        // ACTION_UP or ACTION_CANCEL comes back here to stop recording.
        if (v.getId() == R.id.btn_search_speak) {
            ret = true;
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The selected flag keeps a repeated ACTION_DOWN from starting the recognizer
                // twice. Only an ACTION_UP or ACTION_CANCEL while selected stops it.
                if (!this.btn_voice.isSelected()) {
                	this.btn_voice.setSelected(true);
                	this.btn_voice.setText("松开 取消");
                	this.btn_voice.setBackgroundResource(R.drawable.im_search_btn_bg_pressed);
                    mSpeechUtil.start();
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (this.btn_voice.isSelected()) {
                	this.btn_voice.setText("按下 说话");
                	this.btn_voice.setSelected(false);
                	this.btn_voice.setBackgroundResource(R.drawable.im_search_btn_bg_normal);
                    mSpeechUtil.stop();
                }
                break;

            default:
                break;
            }
        }
       return ret;

	}

	
	public void setKeyword(String keyword){
		
		Intent intent = new Intent(context, SearchResultActivity.class);
		intent.putExtra("keyword", keyword);
		startActivity(intent);
	}
	

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		
		Intent intent = new Intent(context, SearchResultActivity.class);
		// The title joins the parent and child type names with a dash. Parent "A" and child "B"
		// give "A-B". The child's id goes in as shopType.
		intent.putExtra("title", 
				data.get(groupPosition).getType()
				+"-"+((ShopTypeChildBean) data.get(groupPosition).getShopType().get(childPosition)).getType());
		intent.putExtra("shopType", ((ShopTypeChildBean) data.get(groupPosition).getShopType().get(childPosition)).getId());
		startActivity(intent);
		// Returning true marks the click as handled.
		return true;
	}
	
	/**
	 * 科大语音识别回调
	 */
	private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {
		@Override
		public void onResult(RecognizerResult results, boolean isLast) {
			String text = JsonParser.parseIatResult(results.getResultString());
			String sn = null;
			boolean ls = false;
			try {
				// If the raw string is not valid JSON, ls stays false and this chunk does not
				// flush the map.
				JSONObject resultJson = new JSONObject(results.getResultString());
				sn = resultJson.optString("sn");
				ls = resultJson.optBoolean("ls");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			mIatResults.put(sn, text);
			if(ls){
				StringBuffer resultBuffer = new StringBuffer();
				for (String key : mIatResults.keySet()) {
					resultBuffer.append(mIatResults.get(key));
				}
				String keyword = resultBuffer.toString();
				// Cleared before searching so the next session starts empty.
				mIatResults.clear();
				printResult(keyword);	
			}
		}

		@Override
		public void onError(SpeechError error) {
		}

	};
	

	/**
	 * 用识别结果打开搜索结果页
	 */
	private void printResult(String keyword){
	
		// A null or empty recognition result opens nothing.
		if(!StringUtil.isNullOrEmpty(keyword) ){
			Intent intent = new Intent(context, SearchResultActivity.class);
			intent.putExtra("keyword", keyword);
			startActivity(intent);
		} 
		
	}

}
