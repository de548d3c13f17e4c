/*
 * Base class for request parsers that report each request's progress and outcome to an Android
 * Handler. A subclass's start method hands getAjaxCallBack to the data provider; the callback
 * sends SHOWPROGRESS when the request starts. On success it sends HIDEPROGRESS, parses the body as
 * a ResultBaseBean, and routes code "00000" to the subclass's onResultSuccess and any other code
 * to onResultError, which posts ERROR. On a transport failure only HIDEPROGRESS is sent, and every
 * message carries the request code in arg1.
 */
package com.unicom.smartlife.provider.parse;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.unicom.smartlife.bean.ResultBaseBean;
import com.unicom.smartlife.utils.AppLogger;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;
import com.unicom.smartlife.utils.Logger;
import com.unicom.smartlife.utils.StringUtil;

import net.tsz.afinal.http.AjaxCallBack;

public abstract class DataParse {

	protected Context mContext;
	protected int mRequestCode;
	protected Handler mHandler;

	public DataParse(@NonNull Context context, int requestCode, @NonNull Handler handler) {
		this.mContext = context;
		this.mRequestCode = requestCode;
		this.mHandler = handler;
	}

	/**
	 * Null is allowed; handlerMessage then drops every message.
	 */
	public void setHandler(Handler handler){
		this.mHandler = handler;
	}

	/**
	 * There is one instance per parser, so repeated start calls on the same parser share it;
	 * subclasses can supply a different one by overriding getAjaxCallBack.
	 */
	private  AjaxCallBack<Object> ajaxCallBack = new AjaxCallBack<Object>() {
		@Override
		public void onStart() {
			super.onStart();
			AppLogger.v("onStart()");
			onAjaxStart();
		}

		@Override
		public void onSuccess(Object o) {
			super.onSuccess(o);
			Logger.e("onSuccess", o.toString());
			// HIDEPROGRESS is sent before parsing, so it goes out even if parsing throws.
			if (isShowLoad()) {
				handlerMessage(Common.HIDEPROGRESS, null);
			}
			try {
				ResultBaseBean result = GsonUtil.getObject(o.toString(), ResultBaseBean.class);
				// A null result goes to onResultError with an empty code, so getErrorMsg skips the
				// resource lookup and the fixed text is used.
				if (result != null) {
					if ("00000".equals(result.getCode())) {
						onResultSuccess(result.getData());
					} else {
						onResultError(result.getCode(), result.getMsg());
					}
				} else {
					onResultError("", "数据异常，已反馈给服务器");
				}
			} catch (JsonParseException e) {
				// This also catches a JsonParseException thrown from a subclass's onResultSuccess,
				// turning it into an ERROR message.
				e.printStackTrace();
				onResultError("", "数据异常，已反馈给服务器");
			}
		}

		@Override
		public void onFailure(Throwable t, int errorNo, String strMsg) {
			super.onFailure(t, errorNo, strMsg);
			AppLogger.e("onFailure()");
			onAjaxFailure(t, errorNo, strMsg);
		}
	};

	protected AjaxCallBack<Object> getAjaxCallBack() {
		return ajaxCallBack;
	}

	protected void onAjaxStart() {
		AppLogger.i("请求码：" + mRequestCode + "，开始请求。");
		if (isShowLoad()) {
			handlerMessage(Common.SHOWPROGRESS, null);
		}
	}

	protected void onAjaxFailure(Throwable t, int errorNo, String strMsg) {
		AppLogger.e("请求码：" + mRequestCode + "，错误信息：" + strMsg, t);
		if (isShowLoad()) {
			handlerMessage(Common.HIDEPROGRESS, null);
		}
	}

	/**
	 * Runs only for code "00000" and receives the data part of the response.
	 */
	protected abstract void onResultSuccess(Object data) throws JsonParseException;

	protected void onResultError(String code, String errorMsg) {
		String error = getErrorMsg(code, errorMsg);
		handlerMessage(Common.ERROR, error);
	}

	/**
	 * A non-empty code is mapped to a string resource named "code" plus the code; for example,
	 * code "10005" looks up "code10005" in the app's package, and if that resource is found its
	 * text replaces the server's message. Otherwise the server message is kept, or a default text
	 * is used when that message is null or empty.
	 */
	protected String getErrorMsg(String code, String msg) {
		//解析错误信息
		if (!StringUtil.isNullOrEmpty(code)) {
			String codeName = "code" + code;
			int id = mContext.getResources().getIdentifier(codeName, "string", mContext.getApplicationContext().getPackageName());
			if (id != 0) {
				msg = mContext.getResources().getString(id);
				return msg;
			}
		}
		if (StringUtil.isNullOrEmpty(msg)) {
			msg = "系统出了点儿问题，请重试";
		}
		return msg;
	}

	/**
	 * Without a handler the message is silently dropped; arg1 always carries the request code so
	 * one handler can tell several parsers apart, and obj stays unset when o is null.
	 */
	protected void handlerMessage(int what, Object o) {
		if (mHandler != null) {
			Message msg = mHandler.obtainMessage();
			msg.what = what;
			msg.arg1 = mRequestCode;
			if (o != null) {
				msg.obj = o;
			}
			mHandler.sendMessage(msg);
		}
	}

	/**
	 * Subclasses return false to stop SHOWPROGRESS and HIDEPROGRESS from being sent.
	 */
	protected boolean isShowLoad() {
		return true;
	}
}
