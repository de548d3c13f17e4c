/*
 * Loads the home screen data for an area id, reads the reply into ModulBean and passes it to a
 * listener. The last result is kept in data, and errors take the base class path.
 */
package com.unicom.smartlife.provider.manager;

import android.content.Context;

import com.google.gson.JsonIOException;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.ModulBean;
import com.unicom.smartlife.utils.GsonUtil;

public class HomeDataManager extends DataManager {
	public void start(String areaid) {
		AppApplication.dataProvider.getHomeData(areaid, getAjaxCallBack());
	}

	HomeDataListener dataListener;

	/**
	 * Null is stored as is, which stops the success callback.
	 */
	public void setDataListener(HomeDataListener dataListener) {
		this.dataListener = dataListener;
	}

	private ModulBean data;

	public HomeDataManager(Context context) {
		super(context);

	}

	@Override
	public void onResultSuccess(Object obj) throws JsonIOException {
		// The reply data is turned back into JSON and read into ModulBean.
		data = (ModulBean) GsonUtil.getObject(GsonUtil.getJson(obj),
				ModulBean.class);

		if (dataListener != null) {
			dataListener.getHomeData(data);
		}
	}

	public interface HomeDataListener {

		public void getHomeData(ModulBean data);

	}

}
