/*
 * Base for every request manager here. A subclass starts its request with getAjaxCallBack, and the
 * shared callback turns the HTTP outcome into onAjaxStart, onResultSuccess, onResultError or
 * onAjaxFailure. Successes go to the subclass, while start, error and failure notices go to one
 * StateMsgListener. Error text comes from the reply message, else from a string resource named
 * after the code, else from a default.
 */
package com.unicom.smartlife.provider.manager;

import android.content.Context;

import com.google.gson.JsonIOException;
import com.unicom.smartlife.bean.ResultBaseBean;
import com.unicom.smartlife.utils.AppLogger;
import com.unicom.smartlife.utils.GsonUtil;
import com.unicom.smartlife.utils.StringUtil;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * DataManagers基类，便于项目统一处理请求
 */
public abstract class DataManager implements DataCallBackInterface {
	Context context;

	private StateMsgListener msgListener;

	public void setMsgListener(StateMsgListener msgListener) {
		if (msgListener != null) {
			this.msgListener = msgListener;
		}
	}

	public StateMsgListener getMsgListener() {
		return msgListener;
	}

	public DataManager(Context context) {
		this.context = context;
	}

	/**
	 * 向服务端请求数据的回调接口。
	 */
	private AjaxCallBack<Object> ajaxCallBack = new AjaxCallBack<Object>() {

		@Override
		public void onStart() {
			super.onStart();
			onAjaxStart();
			AppLogger.i("开始一个请求");
		}

		@Override
		public void onSuccess(Object t) {
			super.onSuccess(t);
			AppLogger.i(t.toString());

			ResultBaseBean result;
			try {
				result = GsonUtil.getResult(t.toString());

				// Only the code "00000" counts as success. Any other code, null included, goes to
				// onResultError with the server's code and message.
				if (result != null && "00000".equals(result.getCode())) {
					onResultSuccess(result.getData());
				} else if (result != null) {
					onResultError(result.getCode(), result.getMsg());
				} else {
					// When nothing can be parsed, onResultError gets two nulls and keeps its
					// default text.
					onResultError(null, null);
				}
			} catch (JsonIOException e) {
				e.printStackTrace();
			}

		}

		@Override
		public void onFailure(Throwable t, int errorNo, String strMsg) {
			super.onFailure(t, errorNo, strMsg);
			onAjaxFailure(t, errorNo, strMsg);

			if (!StringUtil.isNullOrEmpty(strMsg)) {
				AppLogger.e(strMsg, t);
			}

		}

	};

	public AjaxCallBack<Object> getAjaxCallBack() {
		return ajaxCallBack;
	}

	@Override
	public void onAjaxStart() {
		if (msgListener != null) {
			msgListener.requestStart();
		}

	}

	@Override
	public void onResultError(String errorCode, String errorMsg) {
		String msg = "系统出了点儿问题，请重试";

		// Example: code "123" with an empty message looks up the resource "code123". An empty code
		// keeps the default text.
		if (StringUtil.isNullOrEmpty(errorMsg)) {
			// 没有错误信息，按错误码取资源中的提示
			if (!StringUtil.isNullOrEmpty(errorCode)) {
				msg = getErrorMsg(errorCode);
			}
		} else {
			msg = errorMsg;
		}

		if (!StringUtil.isNullOrEmpty(msg) && msgListener != null) {
			msgListener.setErrorInfo(msg);
		}
	}

	@Override
	public void onAjaxFailure(Throwable t, int errorNo, String strMsg) {
		if (msgListener != null) {
			msgListener.requestFailure(strMsg);
		}
	}

	/**
	 * 得到错误信息
	 * 
	 * @param errorCode
	 *            错误代码
	 * @return String
	 */
	protected String getErrorMsg(String errorCode) {
		String msg = "系统出了点儿问题，请重试";
		if (!StringUtil.isNullOrEmpty(errorCode)) {
			String codeStr = "code";
			codeStr = codeStr + errorCode;
			// getIdentifier returns 0 when no string resource has that name, so the default text
			// stays.
			int textId = context.getResources().getIdentifier(codeStr, "string", context.getApplicationContext().getPackageName());
			if (textId != 0) {
				msg = context.getResources().getString(textId);
			}
		}
		return msg;
	}

	/**
	 * 请求开始、错误、失败的回调接口。
	 */
	public interface StateMsgListener {

		public void requestStart();

		public void setErrorInfo(String info);

		public void requestFailure(String strMsg);
	}

}
