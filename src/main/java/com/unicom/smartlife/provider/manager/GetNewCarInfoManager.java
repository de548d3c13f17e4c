/*
 * Requests one page of new car entries by page number and size, parses the reply into XinCheBean
 * objects and passes the list to a listener. Errors take the base class path, so this listener
 * only hears of successes.
 */
package com.unicom.smartlife.provider.manager;

import android.content.Context;

import com.google.gson.JsonIOException;
import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.XinCheBean;
import com.unicom.smartlife.utils.GsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class GetNewCarInfoManager extends DataManager {
	public void start(int pageno, int pagesize) {
		AppApplication.dataProvider.getXinCheZiXun(pageno, pagesize, getAjaxCallBack());
	}

	public GetNewCarInfoManager(Context context) {
		super(context);

	}

	private ArrayList<XinCheBean> data;

	private GetNewCarInfoListener dataListener;

	/**
	 * Null is stored as is, which stops the success callback.
	 */
	public void setDataListener(GetNewCarInfoListener dataListener) {
		this.dataListener = dataListener;
	}

	@Override
	public void onResultSuccess(Object obj) throws JsonIOException {
		// The TypeToken lets Gson build a typed ArrayList from the reply data after it is turned
		// back into JSON text.
		Type dataType = new TypeToken<ArrayList<XinCheBean>>() {
		}.getType();
		data = GsonUtil.getGson().fromJson(GsonUtil.getJson(obj), dataType);
		if (dataListener != null) {
			dataListener.getNewCarInfo(data);
		}
	}

	public interface GetNewCarInfoListener {
		public void getNewCarInfo(ArrayList<XinCheBean> data);
	}

}
