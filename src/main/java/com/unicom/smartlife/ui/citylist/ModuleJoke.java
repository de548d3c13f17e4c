/*
 * Card that shows one joke at a time, picked at random from a list fetched through the app's data
 * provider. Tapping the change area reuses the list cached in tempdata if there is one; otherwise
 * it calls initdata, which requests jokes, parses the reply with Gson and caches the list before
 * showing one. The text view and change area come from initView, so it must run before any joke
 * can be displayed.
 */
package com.unicom.smartlife.ui.citylist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.BaseBean;
import com.unicom.smartlife.bean.ModulJokes;
import com.unicom.smartlife.bean.ResultBaseBean;
import com.unicom.smartlife.utils.GsonUtil;
import com.unicom.smartlife.utils.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 每日一笑-视图
 */
public class ModuleJoke extends ModuleBaseView {

	public ModuleJoke(Context context) {
		super(context);
	}

	public ModuleJoke(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ModuleJoke(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	private TextView tv_content; 
	private LinearLayout ll_change; 
	@Override
	public void setData(ArrayList<BaseBean> data) {
	}

	@Override
	public void refreshData() { 
	}

	@Override
	public String initMoreUrl() {
		return "http://www.qiushibaike.com";
	}

	@Override
	public View initView() {
		LinearLayout liLayout = (LinearLayout) LayoutInflater.from(mcontext)
				.inflate(R.layout.item_left_joke, null);
		tv_content = (TextView) liLayout.findViewById(R.id.tv_content);
		ll_change   = (LinearLayout) liLayout.findViewById(R.id.ll_change);
		// A tap draws a new random joke from the cache without a network call, and it fetches only
		// when nothing is cached yet.
		ll_change.setOnClickListener(new OnClickListener() { 
			@Override
			public void onClick(View arg0) { 
				if (tempdata!=null) {
					setDatas(tempdata);
				}else{
					initdata();
				}
				
			}
		});
		return liLayout;
	}
   
	protected void initdata() { 
		AppApplication.dataProvider.getJokes(new AjaxCallBack<Object>() {

		@Override
		public void onStart() {
			super.onStart();  
		}

		@Override
		public void onSuccess(Object t) {
			super.onSuccess(t);
			Logger.v("joke", "---j---" + t.toString());
			try {
				ResultBaseBean result = GsonUtil.getResult(t.toString());
				Type dataType = new TypeToken<List<ModulJokes>>() {
				}.getType();
				// Only a reply whose code is "00000" is accepted. Any other code leaves tempdata
				// untouched, and parse errors are caught and printed, so the text stays as it was.
				if (result != null && "00000".equals(result.getCode())) { 
					tempdata = GsonUtil.getGson().fromJson(GsonUtil.getJson(result.getData()),dataType);
					setDatas(tempdata);
				}
				  
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
		
		@Override
		public void onFailure(Throwable t, int errorNo, String strMsg) {
			super.onFailure(t, errorNo, strMsg);
		}
		}); 
		}
		
		
	@Override
	public String initTitle() {
		return getResources().getString(R.string.ml_joke);
	}

	@Override
	public int initIcon() {
		return R.drawable.moduleicon5;
	}

	@Override
	public Class<?> initIntent() {
		return null;
	}

	public void setDatas(ModulJokes jokes) {
		if (jokes!=null) {
			tv_content.setText(jokes.getContent());
		} 
	}
	
	/**
	 * Jokes cached from the last successful fetch. It stays null until then, which is what makes a
	 * tap trigger a fetch.
	 */
	ArrayList<ModulJokes> tempdata = null ; 
	private void setDatas(ArrayList<ModulJokes> tempdata) { 
		if (tempdata!=null && tempdata.size() >0) {
			int max = tempdata.size();
			int min = 0;
			Random random = new Random();
			// nextInt(max) already gives 0 to max-1 and min is 0, so the modulo by max+1 leaves it
			// unchanged: with 4 jokes, s is 0, 1, 2 or 3.
			int s = random.nextInt(max)%(max-min+1) + min;
			Logger.v("joke", "---s---"+s); 
			setDatas(tempdata.get(s)) ;
		}  
	}
}
