/*
 * Posts a feedback text with the member id and logintel. A success reply calls onFeedBackSuccess
 * without using the reply data, and errors go to the base class state listener.
 */
package com.unicom.smartlife.provider.manager;

import android.content.Context;

import com.google.gson.JsonIOException;
import com.unicom.smartlife.AppApplication;

public class FeedBackManager extends DataManager {

	public void start(String memberid, String content,String logintel) {
		AppApplication.dataProvider.addFeedback(memberid, content,logintel, getAjaxCallBack());

	}

	public FeedBackManager(Context context) {
		super(context);

	}

	@Override
	public void onResultSuccess(Object data) throws JsonIOException {
		if (dataListener != null) {
			dataListener.onFeedBackSuccess();
		}
	}

	private FeedBackListener dataListener;

	/**
	 * Null is ignored, so the current listener is kept.
	 */
	public void setDataListener(FeedBackListener dataListener) {
		if (dataListener != null) {
			this.dataListener = dataListener;
		}
	}

	public interface FeedBackListener {
		public void onFeedBackSuccess();
	}

}
