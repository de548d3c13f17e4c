/*
 * Loads one page of a member's favorites of the given collect type and passes the parsed list to a
 * listener. An error reply with code "06001" is turned into getNoData instead of an error message.
 * All other codes use the base class handling.
 */
package com.unicom.smartlife.provider.manager;

import android.content.Context;

import com.google.gson.JsonIOException;
import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.MyFavoriteBean;
import com.unicom.smartlife.utils.GsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GetFavoriteListManager extends DataManager {
	public void start(int pageno, int pagesize, String memberid,
			String collectType) {
		AppApplication.dataProvider.getfavoritelist(pageno, pagesize, memberid, collectType,
				getAjaxCallBack());
	}

	private GetFavoriteListListener dataListener;

	public void setDataListener(GetFavoriteListListener dataListener) {
		// Null is ignored, so a set listener stays until it is replaced.
		if (dataListener != null) {
			this.dataListener = dataListener;
		}
	}

	ArrayList<MyFavoriteBean> data;

	public GetFavoriteListManager(Context context) {
		super(context);
	}

	@Override
	public void onResultSuccess(Object obj) throws JsonIOException {

		Type dataType = new TypeToken<List<MyFavoriteBean>>(){}.getType();
		// The reply data is turned back into JSON text and read as a list of MyFavoriteBean
		// through the TypeToken.
		data = GsonUtil.getGson().fromJson(
				GsonUtil.getJson(obj), dataType);

		if (dataListener != null) {
			dataListener.getFavoriteList(data);
		}
	}

	public interface GetFavoriteListListener {
		public void getFavoriteList(ArrayList<MyFavoriteBean> data);
		public void getNoData();
	}
	@Override
	public void onResultError(String errorCode, String errorMsg) {
		// With code "06001" the state listener gets no error text. Only getNoData is called, and
		// nothing at all happens when no data listener is set.
		if("06001".equals(errorCode)){
			if (dataListener != null) {
				dataListener.getNoData();
			}
		}else{
			super.onResultError(errorCode, errorMsg);
		}
		
		
	}
}
