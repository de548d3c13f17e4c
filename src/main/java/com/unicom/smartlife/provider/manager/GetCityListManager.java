/*
 * Fetches the city list, parses the reply into CityBean objects, sorts them and hands the list to
 * a listener. The parsed list is kept in data, and each success replaces it.
 */
package com.unicom.smartlife.provider.manager;

import android.content.Context;

import com.google.gson.JsonIOException;
import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.CityBean;
import com.unicom.smartlife.utils.GsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class GetCityListManager extends DataManager {
	public void start() {
		AppApplication.dataProvider.getCityList(getAjaxCallBack());
	}

	ArrayList<CityBean> data;

	public GetCityListManager(Context context) {
		super(context);
	}

	@Override
	public void onResultSuccess(Object obj) throws JsonIOException {

		Type dataType = new TypeToken<ArrayList<CityBean>>() {
		}.getType();
		// The reply data is turned back into JSON text and read through a TypeToken, so Gson can
		// build the generic ArrayList.
		data = GsonUtil.getGson().fromJson(
				GsonUtil.getJson(obj), dataType);
		
		// A null or empty list skips sorting and still goes to the listener as is.
		if(data != null && data.size() > 0){
			Comparator<CityBean> comparator=new Comparator<CityBean>() {
				@Override
				public int compare(CityBean lb, CityBean rb) {
					
					// Sorts by ascending sort value. For example, sort values 3, 1, 2 come out as
					// 1, 2, 3.
					return lb.getSort() - rb.getSort();
				}
			};
			Collections.sort(data,comparator);
		}
		
		if (dataListener != null) {
			dataListener.setCityList(data);
		}
	}

	private CityListListener dataListener;

	public void setDataListener(CityListListener dataListener) {
		if (dataListener != null) {
			this.dataListener = dataListener;
		}
	}

	public interface CityListListener {
		public void setCityList(ArrayList<CityBean> data);
	}

}
