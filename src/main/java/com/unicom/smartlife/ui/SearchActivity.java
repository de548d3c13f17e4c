/*
 * Lets the user enter a search keyword by typing or by holding a voice button, then opens the
 * search result screen with it, and shows up to six saved search history entries under the input
 * box. Typed text reaches setInputText through the Enter key or the right title button via
 * toSearch. Spoken text reaches it through the popup's touch handler, which starts and stops
 * mSpeechUtil; mRecognizerDialogListener then joins the recognized fragments and searches once the
 * last one arrives. History is reloaded from historyDBUtils on resume and whenever the input box
 * gains focus. Clearing the history asks for confirmation first.
 */
package com.unicom.smartlife.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.adapter.ModuleAdapter;
import com.unicom.smartlife.adapter.SearchHistoryAdapter;
import com.unicom.smartlife.bean.SearchHistoryBean;
import com.unicom.smartlife.db.SearchHistoryDBUtils;
import com.unicom.smartlife.ui.search.MidDetailActivity;
import com.unicom.smartlife.ui.search.SearchResultActivity;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.DensityUtils;
import com.unicom.smartlife.utils.JsonParser;
import com.unicom.smartlife.utils.Logger;
import com.unicom.smartlife.utils.SpeechSearchUtil;
import com.unicom.smartlife.utils.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends MyBaseActivity implements View.OnClickListener ,View.OnTouchListener,View.OnFocusChangeListener,AdapterView.OnItemClickListener {

	private SpeechSearchUtil mSpeechUtil;//语音识别类
	/**
	 * Recognized fragments keyed by their "sn" value; the LinkedHashMap keeps insertion order, so
	 * joining the values yields the fragments in arrival order.
	 */
	private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
	
	private EditText et_main_title_search;
	private ModuleAdapter adapter;
	private ArrayList<String> data;
	private ListView lv;
	private ImageView iv_show_voice_search;//显示语音搜索按钮
	private PopupWindow popupWindowShowVoiceBtn;//语音搜索框
	private LinearLayout llayoutBtnVoiceSearch;//语音搜索按钮
	//搜索历史记录

	private SearchHistoryDBUtils historyDBUtils;
	private SearchHistoryAdapter adapter_search_history ;
	/**
	 * The last list loaded from the history store, already reversed; onClick checks it to decide
	 * whether the clear dialog is offered.
	 */
	ArrayList<SearchHistoryBean> data_search_history;
	private TextView tv_clearhistory;//清空历史按钮
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		// Created before initView because requestFocus there can fire onFocusChange, which reads
		// the history store.
		historyDBUtils = new SearchHistoryDBUtils(context);
		initView();
	}


	private void initView() {
		initTitle();
		
		setTitle("");
		et_main_title_search = (EditText)findViewById(R.id.et_main_title_search);
				
		mSpeechUtil = new SpeechSearchUtil(context);//语音识别工具
		// Final recognition results go to mRecognizerDialogListener, which starts the search by
		// itself.
		mSpeechUtil.setListener(mRecognizerDialogListener);
		tv_clearhistory=(TextView)findViewById(R.id.tv_clearhistory);
		tv_clearhistory.setOnClickListener(this);
		lv = (ListView)findViewById(R.id.lv);//历史记录显示框
		adapter_search_history =new SearchHistoryAdapter(context);
		
		lv.setAdapter(adapter_search_history);
		
		lv.setOnItemClickListener(this);
		
		iv_show_voice_search = (ImageView)findViewById(R.id.iv_show_voice_search);
		iv_show_voice_search.setOnClickListener(this);
		
		//  接受回车事件打开搜索结果activity
		et_main_title_search.setOnFocusChangeListener(this);
		et_main_title_search.setFocusable(true);		
		
		et_main_title_search.setFocusableInTouchMode(true);		
		// 得到焦点		
		et_main_title_search.requestFocus();	
		
		et_main_title_search.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean consumed = false;  
				// Acting only on ACTION_UP makes one key press start one search instead of two,
				// one for down and one for up.
				if (event.getAction() == KeyEvent.ACTION_UP) {  
				    switch (keyCode) {  
				    case KeyEvent.KEYCODE_ENTER:
				    // Keycode 84 is handled exactly like Enter.
				    case 84 :  
				        toSearch();
				    	consumed = true;  
				    	break;  
				    }  
				} 
				// Returning false for other keys lets the EditText handle ordinary typing.
				return consumed;  
			}		
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The list is reversed and capped at six entries. Example: with 10 stored entries, items 0
		// to 5 of the reversed list are shown; with 4 entries, all 4 are shown.
		if(adapter_search_history != null){
			lv.setVisibility(View.VISIBLE);
			// Kept in the field so the clear-history click can check whether anything is loaded.
			data_search_history = historyDBUtils.getAllFoot();
			if(data_search_history != null && data_search_history.size()>=0){
				Collections.reverse(data_search_history);
				if(data_search_history.size()<7){
					adapter_search_history.setData(data_search_history);
					adapter_search_history.notifyDataSetChanged();
				}else{
					ArrayList<SearchHistoryBean> data_search_history_more  = new ArrayList<SearchHistoryBean>();
					for (int i = 0; i < 6; i++) {
						data_search_history_more.add(data_search_history.get(i));
					}
					adapter_search_history.setData(data_search_history_more);
					adapter_search_history.notifyDataSetChanged();
				}
			}
		}
	}

	/**
	 * 语音识别返回结果
	 */
	private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener(){

		@Override
		public void onResult(RecognizerResult results, boolean isLast) {
			String text = JsonParser.parseIatResult(results.getResultString());
			
			String sn = null;
			boolean ls = false;
			// 读取json结果中的sn字段
			try {
				JSONObject resultJson = new JSONObject(results.getResultString());
				// If parsing fails, sn stays null and ls stays false, so the text is stored under
				// a null key and nothing is searched yet.
				sn = resultJson.optString("sn");
				ls = resultJson.optBoolean("ls");
			} catch (JSONException e) {
				e.printStackTrace();
			}

			mIatResults.put(sn, text);

			// On the last fragment the pieces are joined in order, and the map is cleared so the
			// next session starts empty. Example: "sn" 1 gives "hello", "sn" 2 gives " world" with
			// "ls" true, so the keyword becomes "hello world".
			if(ls){
				StringBuffer resultBuffer = new StringBuffer();
				for (String key : mIatResults.keySet()) {
					resultBuffer.append(mIatResults.get(key));
				}
				String keyword = resultBuffer.toString();
				mIatResults.clear();
				setInputText(keyword);
			}			
		}

		@Override
		public void onError(SpeechError error) {
		}
		
	};

	@Override
	protected void onDestroy() {
		// The recognizer is released before the base class tears the activity down.
		mSpeechUtil.destroy();
		super.onDestroy();
	}	

	@Override
	protected void onLeftClick(View view) {
		this.finish();
	}
	
	@Override
	protected void onRightClick(View view) {
		toSearch();		
	}
	/**
	 * 跳转到搜索结果页面
	 */
	private void toSearch(){
		// Typed text goes through the same path as a voice result.
		setInputText(et_main_title_search.getText().toString());
	}
	
	/**
	 * 完成搜索跳转
	 * @param input
	 */
	private void setInputText(String input){
		// Null or empty input shows a toast and does not navigate; otherwise the box is updated so
		// a spoken keyword becomes visible too.
		if(!StringUtil.isNullOrEmpty(input)){
			et_main_title_search.setText(input);				

			Intent intent = new Intent(context,SearchResultActivity.class);
			intent.putExtra("keyword", input);
			startActivity(intent);
			
		}else{
			String error="关键字不能为空";
			showCustomToast(error);
		}
	}

	@Override
	protected void handleMsg(Message msg) {
		// REFRESH pushes data into the adapter only when data is not null.
		switch (msg.what) {
		case Common.REFRESH:
			if(data !=null){
				adapter.setData(data);
				adapter.notifyDataSetChanged();
			}			
			break;
		default:
			break;
		}		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		SearchHistoryBean temp = (SearchHistoryBean) adapter_search_history.getItem(position);
		// An entry with a shop name opens the detail screen using its id; otherwise its id is
		// passed as the search keyword. The id field therefore holds either a shop id or a
		// keyword.
		if(!StringUtil.isNullOrEmpty(temp.getShopName())){
			Intent intent = new Intent(context, MidDetailActivity.class);
			intent.putExtra("id", temp.getId());
			startActivity(intent);
		}else{
			Intent intent = new Intent(context, SearchResultActivity.class);
			intent.putExtra("keyword", temp.getId());
			startActivity(intent);
		}
	}


	@Override
	public void onFocusChange(View v, boolean hasFocus) {
				
		if(hasFocus){
			Logger.e("onFocusChange","hasFocus");
			lv.setVisibility(View.VISIBLE);
			// Same loading as onResume: reverse, then cap at six.
			data_search_history = historyDBUtils.getAllFoot();
			if(data_search_history != null && data_search_history.size()>=0){
				Collections.reverse(data_search_history);
				if(data_search_history.size()<7){
					adapter_search_history.setData(data_search_history);
					adapter_search_history.notifyDataSetChanged();
				}else{
					ArrayList<SearchHistoryBean> data_search_history_more  = new ArrayList<SearchHistoryBean>();
					for (int i = 0; i < 6; i++) {
						data_search_history_more.add(data_search_history.get(i));
					}
					adapter_search_history.setData(data_search_history_more);
					adapter_search_history.notifyDataSetChanged();
				}
			}			
		}
		else{
			Logger.e("onFocusChange","LostFocus");
			
			// GONE rather than INVISIBLE, so the hidden list takes no space.
			lv.setVisibility(View.GONE);
		}
					
	}


	@Override
	public boolean onTouch(View v, MotionEvent motionEvent) {
		// Events are consumed only for the voice button while a recognizer exists; returning false
		// elsewhere leaves them to normal handling.
		boolean ret = true;

		if(v.getId()== R.id.ll_btn_voice_search){
			if(mSpeechUtil != null){
				switch (motionEvent.getAction()) {
				// Hold to talk: pressing starts recording, and releasing or a cancelled gesture
				// stops it, so recognition never keeps running after the touch ends.
				case MotionEvent.ACTION_DOWN:
					// 按下语音识别按钮				
					llayoutBtnVoiceSearch.setPressed(true);							
					mSpeechUtil.start();						
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					// 松开按钮
					llayoutBtnVoiceSearch.setPressed(false);						
					mSpeechUtil.stop();											

					break;			
				}		
			}else{
				ret = false;
			}
		}else{
			ret = false;
		}

		return ret;
	}


	@Override
	public void onClick(View paramView) {
		switch (paramView.getId()) {
		case R.id.tv_clearhistory:
			// The dialog appears only when a loaded list is non-empty; otherwise the click does
			// nothing.
			if(historyDBUtils != null && data_search_history != null){
				if(data_search_history.size()>0){
					AlertDialog.Builder builder = new AlertDialog.Builder(this);  
					builder.setMessage("确认清除全部记录吗？");  
					builder.setTitle("提示");  


					builder.setPositiveButton("确认",  
							new DialogInterface.OnClickListener() {  
						@Override  
						public void onClick(DialogInterface dialog, int which) {  
							dialog.dismiss();  
							// After deleting from the store, the list is replaced with an empty
							// one, so both the adapter and the size check above see no entries.
							historyDBUtils.deleteAllFoot();												
							data_search_history=new ArrayList<SearchHistoryBean>();
							adapter_search_history.setData(data_search_history);
							adapter_search_history.notifyDataSetChanged();
						}  
					});  

					builder.setNegativeButton("取消",  
							new DialogInterface.OnClickListener() {  
						@Override  
						public void onClick(DialogInterface dialog, int which) {  
							dialog.dismiss();  
						}  
					});  
					builder.create().show();
				}	
			}
			
				
			break;
		case R.id.iv_show_voice_search:
			// 隐藏软键盘
			hideInputWindow(iv_show_voice_search);
			showPopupwindows(iv_show_voice_search);
			break;
		}

	}

	/**
	 * 显示语音搜索按钮框
	 */
	public void showPopupwindows(View view) {
		// The popup is built once and reused. llayoutBtnVoiceSearch is assigned only here, so its
		// touch handling can start only after the first show.
		if(popupWindowShowVoiceBtn == null){
			View contentView = LayoutInflater.from(context).inflate(
					R.layout.popupwindow_voice_search, null);
			// 200dp is converted to pixels for the popup height; the width fills the parent.
			int height = DensityUtils.dp2px(context, 200);
			popupWindowShowVoiceBtn = new PopupWindow(contentView,
					LayoutParams.FILL_PARENT, height, true);

			llayoutBtnVoiceSearch = (LinearLayout) contentView
					.findViewById(R.id.ll_btn_voice_search);
			llayoutBtnVoiceSearch.setOnTouchListener(this);	
			popupWindowShowVoiceBtn.setTouchable(true);
			popupWindowShowVoiceBtn.setBackgroundDrawable(new BitmapDrawable());
		}		
		popupWindowShowVoiceBtn.showAtLocation(view, Gravity.BOTTOM, 0, 0);
	}
}
