/*
 * Fetches news items, parses the reply into NewsBean2 objects and passes the list to a listener.
 * The last list is also kept in data. Errors and failures go to the base class state listener.
 */
package com.unicom.smartlife.provider.manager;

import android.content.Context;

import com.google.gson.JsonIOException;
import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.NewsBean2;
import com.unicom.smartlife.utils.GsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GetNewsManager extends DataManager {
	public void start(String areaid) {
		// Always requests page 1 with 10 items.
		AppApplication.dataProvider.getNews(1,10, getAjaxCallBack());
	}

	public GetNewsManager(Context context) {
		super(context);

	}

	private ArrayList<NewsBean2> data;

	private GetNewsListener dataListener;

	/**
	 * Null is stored as is, which stops the success callback.
	 */
	public void setDataListener(GetNewsListener dataListener) {
		this.dataListener = dataListener;
	}

	@Override
	public void onResultSuccess(Object obj) throws JsonIOException {
		// The reply data is turned back into JSON text and read through a TypeToken that carries
		// the element type.
		Type dataType = new TypeToken<List<NewsBean2>>() {
		}.getType();
		data = GsonUtil.getGson().fromJson(
				GsonUtil.getJson(obj), dataType);
		if (dataListener != null) {
			dataListener.getNews(data);
		}
	}

	public interface GetNewsListener {
		public void getNews(ArrayList<NewsBean2> data);
	}
}
