/*
 * Fetches the current user's elderly-care bookings by the stored mobile phone and shows them in a
 * list together with their count. onCreate starts the request in initData and then builds the list
 * in initView. The AjaxCallBack posts SHOWPROGRESS when the request starts and HIDEPROGRESS when
 * it ends. On success it parses the reply into PensionResultBean items for PensionResultAdapter,
 * and each failure path posts Common.ERROR with its text in obj.
 */
package com.unicom.smartlife.ui.life.endowment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.adapter.PensionResultAdapter;
import com.unicom.smartlife.bean.PensionResultBean;
import com.unicom.smartlife.bean.ResultBaseBean;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;
import com.unicom.smartlife.utils.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

//养老预约结果列表
public class PensionResultActivity extends MyBaseActivity {
	private static final String TAG="PensionResultActivity";
	private ListView lv;
	private PensionResultAdapter prAdapter;
	private TextView tv_countRecord;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The context field must be set before initView, which builds the adapter with it.
		context=this;
		setContentView(R.layout.activity_pension_result);
		initTitle();
		setTitleMid("养老预约查询结果");
		setTitleText("返回", "养老预约查询结果", "");
		// onSuccess fills prAdapter and tv_countRecord, which initView assigns after this request
		// is started.
		initData();
		initView();
	}

	private void initView(){
		lv=(ListView)findViewById(R.id.lv_pension_result);
		tv_countRecord=(TextView)findViewById(R.id.tv_countrecord);
		prAdapter=new PensionResultAdapter(context);
		lv.setAdapter(prAdapter);
	}
	
	private void initData(){
		AppApplication.dataProvider.getPensionResult(AppApplication.preferenceProvider.getMobilePhone(), new AjaxCallBack<Object>(){

			@Override
			public void onStart() {
				super.onStart();
				handler.sendEmptyMessage(Common.SHOWPROGRESS);
			}

			@Override
			public void onSuccess(Object t) {
				// HIDEPROGRESS is sent before parsing. On a parse exception it is sent a second time.
				handler.sendEmptyMessage(Common.HIDEPROGRESS);
				super.onSuccess(t);
				Logger.e(TAG,t.toString());
				try{
					ResultBaseBean result=GsonUtil.getResult(t.toString());
					// "00000" carries the list, "10005" reports that there are no bookings, and
					// any other code or a null result reports a query failure. Errors go out as
					// ERROR with the text in obj.
					if (result!=null&&"00000".equals(result.getCode())){
						// TypeToken keeps the generic element type that a plain class literal
						// would lose to erasure.
						Type dataType=new TypeToken<ArrayList<PensionResultBean>>(){}.getType();
						// A success reply with no data leaves the list and the count untouched.
						if (result.getData()!=null){
							// The data part is serialised back to JSON and parsed again as a bean
							// list; with three bookings the count label reads "3".
							List<PensionResultBean> tempdata=GsonUtil.getGson().fromJson(GsonUtil.getJson(result.getData()), dataType);
							prAdapter.setData(tempdata);
							tv_countRecord.setText(""+tempdata.size());
							prAdapter.notifyDataSetChanged();
						}
					}else if (result!=null&&"10005".equals(result.getCode())){
						Message msg=new Message();
						msg.what=Common.ERROR;
						msg.obj="没有预约";
						handler.sendMessage(msg);
					}else{
						Message msg=new Message();
						msg.what=Common.ERROR;
						msg.obj="查询失败";
						handler.sendMessage(msg);
					}
				}catch(Exception e){
					handler.sendEmptyMessage(Common.HIDEPROGRESS);
					e.printStackTrace();
					Message msg=new Message();
					msg.what=Common.ERROR;
					msg.obj="查询失败";
					handler.sendMessage(msg);
				}
				
				
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				Logger.e(TAG, ""+t.toString());
				handler.sendEmptyMessage(Common.HIDEPROGRESS);
				Message msg=new Message();
				msg.what=Common.ERROR;
				// The library's failure text is shown as it is.
				msg.obj=strMsg;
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
		
	}


}
