/*
 * Requests a page of shopping items and passes the parsed ShoppingBean to a listener. Two start
 * overloads fill the provider's long argument list, and filters the caller does not give are sent
 * as empty strings.
 */
package com.unicom.smartlife.provider.manager;

import android.content.Context;

import com.google.gson.JsonIOException;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.ShoppingBean;
import com.unicom.smartlife.utils.GsonUtil;

public class GetCommodityInfoManager extends DataManager {

	public GetCommodityInfoManager(Context context) {
		super(context);
	}

	/**
	 * The category id is fixed to "326", and only page number, page size and city come from the
	 * caller.
	 */
	public void start(int pageno, int pagesize, String cityid) {
		AppApplication.dataProvider.getShoppingInfo(pageno, pagesize, "326", "", cityid, "", "", "", "","","","", getAjaxCallBack());
	}

	/**
	 * The three trailing provider arguments are always empty in this form.
	 */
	public void start(int pageno, int pagesize, String catid,
			String subcatid, String cityid, String districtid, String name, String sort,String desc) {
		AppApplication.dataProvider.getShoppingInfo(pageno, pagesize, catid, subcatid,
				cityid, districtid, name,sort,desc,"","","",getAjaxCallBack());
	}

	ShoppingBean data;
	CommodityInfoListener dataListener;

	public void setDataListener(CommodityInfoListener dataListener) {
		this.dataListener = dataListener;
	}

	@Override
	public void onResultSuccess(Object obj) throws JsonIOException {
		// The reply data is turned into JSON text and read into ShoppingBean, and the result
		// replaces data.
		data = (ShoppingBean) GsonUtil.getObject(GsonUtil.getJson(obj).toString(), ShoppingBean.class);
		if (dataListener != null) {
			dataListener.getCommodityInfo(data);
		}
	}

	public interface CommodityInfoListener {
		public void getCommodityInfo(ShoppingBean data);
	}

}
