/*
 * Loads the area list for an area id, parses the reply into CountryBean objects and passes the
 * list to a listener. The last list is also kept in data.
 */
package com.unicom.smartlife.provider.manager;

import android.content.Context;

import com.google.gson.JsonIOException;
import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.CountryBean;
import com.unicom.smartlife.utils.GsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class GetCountryManager extends DataManager {
	public void start(String areaid) {
		AppApplication.dataProvider.getAreaNoList(areaid, getAjaxCallBack());
	}

	private ArrayList<CountryBean> data;

	public GetCountryManager(Context context) {
		super(context);

	}

	private GetCountryListener dataListener;

	/**
	 * Null is stored as is, which stops the success callback.
	 */
	public void setDataListener(GetCountryListener dataListener) {
		this.dataListener = dataListener;
	}

	@Override
	public void onResultSuccess(Object obj) throws JsonIOException {

		Type dataType = new TypeToken<ArrayList<CountryBean>>() {
		}.getType();
		// A TypeToken is needed because Gson cannot learn the element type of a generic list from
		// the class alone.
		data = GsonUtil.getGson().fromJson(GsonUtil.getJson(obj), dataType);

		if (dataListener != null) {
			dataListener.getCountryList(data);
		}
	}

	public interface GetCountryListener {
		public void getCountryList(ArrayList<CountryBean> data);
	}

}
