/*
 * Shows push-notification switches for news, activities and notices and keeps them in step with
 * the server settings stored under the channel id from preferences. On open, getNotifyInfo loads
 * the stored "Y"/"N" values and clicks any switch that disagrees. A tap sends the opposite of the
 * switch's current state through the matching dataProvider call, and the switch is set to that
 * value only after a "00000" result. Progress and outcome go to the handler as SHOWPROGRESS,
 * HIDEPROGRESS, SUCCESS and ERROR messages, with any error text in obj.
 */
package com.unicom.smartlife.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.NotifyInfoBean;
import com.unicom.smartlife.bean.ResultBaseBean;
import com.unicom.smartlife.provider.PreferenceProvider;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;
import com.unicom.smartlife.utils.Logger;
import com.unicom.smartlife.view.SwitchView;

import java.lang.reflect.Type;

import net.tsz.afinal.http.AjaxCallBack;

public class MessageSetting extends MyBaseActivity {
	private SwitchView messageSW, waterSW, electroSW, gasSW, hotNewsSW,
			eventInfoSW, newEventSW,notifyNoticeSW, pushNotifySW;// 总消息开关,水、电、气开关,热点推荐，便民通知推送,推送消息开关
	private TextView waterTv, electroTv, gasTv;
	private String TAG = "MessageSettingActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_push);

		initTitle();
		initComponant();
	}

	/**
	 * Binds the three switches used on this screen, starts the settings load, then wires each
	 * switch's tap to its update call.
	 */
	public void initComponant() {
		setTitleMid("消息设置");
		hotNewsSW = (SwitchView) findViewById(R.id.switch_hotnews);
		eventInfoSW = (SwitchView) findViewById(R.id.switch_eventinfo);
		notifyNoticeSW = (SwitchView) findViewById(R.id.switch_notice);
		// Runs asynchronously; the switches are brought into line with the server only in its
		// success callback.
		getNotifyInfo();
		hotNewsSW.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				updateNewsNotify();
			}
		});
		eventInfoSW.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				updateEvents();
			}
		});
		notifyNoticeSW.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				updateNotice();
			}
		});
	}

	private void getNotifyInfo() {
		PreferenceProvider p = AppApplication.preferenceProvider;
		Logger.v(TAG, "-----getNotifyInfo" + p.getChannelId());
		// The settings are keyed by the channel id held in preferences, the same key that every
		// update call sends.
		AppApplication.dataProvider.getNotifyInfo(p.getChannelId(),
				new AjaxCallBack<Object>() {
					@Override
					public void onStart() {
						// Progress is shown for this load and hidden again in both onSuccess and
						// onFailure.
						handler.sendEmptyMessage(Common.SHOWPROGRESS);
					}
					@Override
					public void onSuccess(Object t) {
						handler.sendEmptyMessage(Common.HIDEPROGRESS);
						try {
							Logger.v(TAG, "-----getNotifyInfo"
									+ t.toString());
							ResultBaseBean result = GsonUtil.getResult(t
									.toString());
							// "00000" is the success code; SUCCESS is posted before the data is
							// parsed, so a parse failure below follows a SUCCESS with an ERROR.
							if (result != null
									&& "00000".equals(result
											.getCode())) {
								handler.sendEmptyMessage(Common.SUCCESS);
								Type dataType = new TypeToken<NotifyInfoBean>() {}.getType();
								if(result.getData()!=null){
									// The data object is turned back into JSON and parsed again as
									// a NotifyInfoBean through the TypeToken type.
									NotifyInfoBean tempdata = GsonUtil.getGson().fromJson(GsonUtil.getJson(result.getData()), dataType);
									//新消息推送
									if(!(tempdata.getNewsInfo().equals("Y")&&hotNewsSW.isOpened())&&!(tempdata.getNewsInfo().equals("N")&&!hotNewsSW.isOpened())){
										hotNewsSW.click();
									}
									//便民活动推送
									if(!(tempdata.getActivityInfo().equals("Y")&&eventInfoSW.isOpened())&&!(tempdata.getActivityInfo().equals("N")&&!eventInfoSW.isOpened())){
										eventInfoSW.click();
									}
									//缴费通知推送
									if(!(tempdata.getNoticeInfo().equals("Y")&&notifyNoticeSW.isOpened())&&!(tempdata.getNoticeInfo().equals("N")&&!notifyNoticeSW.isOpened())){
										notifyNoticeSW.click();
									}
								}
								
							} else {
								// "06001" is reported as no data; any other code, or a result that
								// parsed to null, gives the unknown-error message.
								if(result!=null && "06001".equals(result.getCode())){
									Message msg = new Message();
									msg.what = Common.ERROR;
									msg.obj = "没有数据";
									handler.sendMessage(msg);
								}else{
									Message msg = new Message();
									msg.what = Common.ERROR;
									msg.obj = "未知错误";
									handler.sendMessage(msg);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
							Message msg = new Message();
							msg.what = Common.ERROR;
							msg.obj = "推送获取失败";
							handler.sendMessage(msg);
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						// On a network failure progress is hidden, a cannot-reach-server error is
						// posted and the switches keep their current states.
						handler.sendEmptyMessage(Common.HIDEPROGRESS);
						Message msg = new Message();
						msg.what = Common.ERROR;
						msg.obj = "无法连接到服务器";
						handler.sendMessage(msg);
					}
				});
	}

	private void setSubInvisable() {
		waterSW.setVisibility(View.INVISIBLE);
		electroSW.setVisibility(View.INVISIBLE);
		gasSW.setVisibility(View.INVISIBLE);
	}

	/**
	 * Sends the opposite of what the switch showed when tapped. The switch is set to the sent value
	 * with setOpened only after "00000" comes back, so a failed request leaves it as it was.
	 */
	private void updateNewsNotify() {
		PreferenceProvider p = AppApplication.preferenceProvider;
		final String s=hotNewsSW.isOpened()?"N":"Y";
		AppApplication.dataProvider.setNewsNotify(p.getChannelId(),s,
				new AjaxCallBack<Object>() {
					@Override
					public void onStart() {
					}

					@Override
					public void onSuccess(Object t) {
						handler.sendEmptyMessage(Common.HIDEPROGRESS);
						try {
							Logger.v(TAG, "-----updateNews" + t.toString());
							ResultBaseBean result = GsonUtil.getResult(t
									.toString());
							if (result != null
									&& "00000".equals(result
											.getCode())) {
								handler.sendEmptyMessage(Common.SUCCESS);
								// The state is taken from the value that was sent, not read again
								// here at response time.
								if("N".equals(s)){
									hotNewsSW.setOpened(false);
									Logger.v(TAG, "-----isOpened" + t.toString());
								}else{
								hotNewsSW.setOpened(true);
								Logger.v(TAG, "-----isClose" + t.toString());
								}
							} else {
								// Any code other than "00000", or a null result, leaves the switch
								// unchanged and posts an unknown error.
								Message msg = new Message();
								msg.what = Common.ERROR;
								msg.obj = "未知错误";
								handler.sendMessage(msg);
							}
						} catch (Exception e) {
							// A parse error also leaves the switch as it was.
							e.printStackTrace();
							Message msg = new Message();
							msg.what = Common.ERROR;
							msg.obj = "修改推送失败";
							handler.sendMessage(msg);
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						handler.sendEmptyMessage(Common.HIDEPROGRESS);
						Message msg = new Message();
						msg.what = Common.ERROR;
						msg.obj = "无法连接到服务器";
						handler.sendMessage(msg);
					}
				});
	}
	/**
	 * Same request-then-apply flow as updateNewsNotify, for the activity switch through
	 * setActivityNotify: an open switch sends "N", a closed one "Y", and setOpened follows only a
	 * "00000" reply.
	 */
	private void updateEvents() {
		PreferenceProvider p = AppApplication.preferenceProvider;
		final String s=eventInfoSW.isOpened()?"N":"Y";
		Logger.v(TAG, "-----isOpened" + eventInfoSW.isOpened());
		AppApplication.dataProvider.setActivityNotify(p.getChannelId(),s,
				new AjaxCallBack<Object>() {
					@Override
					public void onStart() {
					}

					@Override
					public void onSuccess(Object t) {
						handler.sendEmptyMessage(Common.HIDEPROGRESS);
						try {
							Logger.v(TAG, "-----updateNews" + t.toString());
							ResultBaseBean result = GsonUtil.getResult(t
									.toString());
							if (result != null
									&& "00000".equals(result
											.getCode())) {
								handler.sendEmptyMessage(Common.SUCCESS);
								if("N".equals(s)){
									eventInfoSW.setOpened(false);
								}else{
									eventInfoSW.setOpened(true);
								}
							} else {
								Message msg = new Message();
								msg.what = Common.ERROR;
								msg.obj = "未知错误";
								handler.sendMessage(msg);
							}
						} catch (Exception e) {
							e.printStackTrace();
							Message msg = new Message();
							msg.what = Common.ERROR;
							msg.obj = "修改推送失败";
							handler.sendMessage(msg);
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						handler.sendEmptyMessage(Common.HIDEPROGRESS);
						Message msg = new Message();
						msg.what = Common.ERROR;
						msg.obj = "无法连接到服务器";
						handler.sendMessage(msg);
					}
				});
	}

	/**
	 * Same flow again, for the notice switch through setNoticeNotify.
	 */
	private void updateNotice() {
		PreferenceProvider p = AppApplication.preferenceProvider;
		final String s=notifyNoticeSW.isOpened()?"N":"Y";
		Logger.v(TAG, "-----isOpened" + notifyNoticeSW.isOpened());
		AppApplication.dataProvider.setNoticeNotify(p.getChannelId(),s,
				new AjaxCallBack<Object>() {
					@Override
					public void onStart() {
					}

					@Override
					public void onSuccess(Object t) {
						handler.sendEmptyMessage(Common.HIDEPROGRESS);
						try {
							Logger.v(TAG, "-----updateNews" + t.toString());
							ResultBaseBean result = GsonUtil.getResult(t
									.toString());
							// Of the three update callbacks, only this one passes the parsed
							// result to checkToken, and it does so before the code is checked;
							// result may already be null here.
							checkToken(result);
							if (result != null
									&& "00000".equals(result
											.getCode())) {
								handler.sendEmptyMessage(Common.SUCCESS);
								if("N".equals(s)){
									notifyNoticeSW.setOpened(false);
								}else{
									notifyNoticeSW.setOpened(true);
								}
							} else {
								Message msg = new Message();
								msg.what = Common.ERROR;
								msg.obj = "未知错误";
								handler.sendMessage(msg);
							}
						} catch (Exception e) {
							e.printStackTrace();
							Message msg = new Message();
							msg.what = Common.ERROR;
							msg.obj = "修改推送失败";
							handler.sendMessage(msg);
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						handler.sendEmptyMessage(Common.HIDEPROGRESS);
						Message msg = new Message();
						msg.what = Common.ERROR;
						msg.obj = "无法连接到服务器";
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

	/**
	 * Left empty, so this class adds no handling of its own for the messages its callbacks post to
	 * the handler.
	 */
	@Override
	protected void handleMsg(Message msg) {

	}

}
