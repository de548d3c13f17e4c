/*
 * Fetches poster entries, parses the reply into PosterInfoBean objects and passes the list to a
 * listener. The last list is kept in data. The request has no parameters, and errors follow the
 * base class handling.
 */
package com.unicom.smartlife.provider.manager;

import android.content.Context;

import com.google.gson.JsonIOException;
import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.PosterInfoBean;
import com.unicom.smartlife.utils.GsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class GetPosterInfoManager extends DataManager {
	public void start() {
		AppApplication.dataProvider.getPosterInfo(getAjaxCallBack());
	}

	ArrayList<PosterInfoBean> data;
	private GetPosterInfoListener dataListener;

	public GetPosterInfoManager(Context context) {
		super(context);
	}

	@Override
	public void onResultSuccess(Object obj) throws JsonIOException {

		// The TypeToken lets Gson build a typed ArrayList from the reply data after it is turned
		// back into JSON text.
		Type dataType = new TypeToken<ArrayList<PosterInfoBean>>() {
		}.getType();
		data = GsonUtil.getGson().fromJson(
				GsonUtil.getJson(obj), dataType);
		if (dataListener != null) {
			dataListener.getPosterInfo(data);
		}
	}

	public interface GetPosterInfoListener {
		public void getPosterInfo(ArrayList<PosterInfoBean> data);
	}

	/**
	 * Null is stored as is, which stops the success callback.
	 */
	public void setDataListener(GetPosterInfoListener dataListener) {
		this.dataListener = dataListener;
	}
}
