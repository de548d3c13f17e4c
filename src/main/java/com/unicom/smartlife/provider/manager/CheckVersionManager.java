/*
 * Asks the server about a newer app version for the given version code and hands the parsed
 * VersionBean to a listener. On success the reply data is turned back into JSON and read into
 * VersionBean, then stored in data and passed on.
 */
package com.unicom.smartlife.provider.manager;

import android.content.Context;

import com.google.gson.JsonIOException;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.VersionBean;
import com.unicom.smartlife.utils.GsonUtil;

/**
 * 检查应用版本更新
 */
public class CheckVersionManager extends DataManager {

	VersionBean data;
	private CheckVersionListener listener;

	public CheckVersionManager(Context context) {
		super(context);
	}
	
	public void start(String versioncode) {

		AppApplication.dataProvider.getUpdateVersion(versioncode, getAjaxCallBack());
	}
	
	@Override
	public void onResultSuccess(Object data) throws JsonIOException {
		
		this.data = (VersionBean) GsonUtil.getObject(GsonUtil.getJson(data), VersionBean.class);
		if(listener != null){
			listener.onCheckVersionSuccess(this.data);
		}
	}
	
	/**
	 * Replaces the resource lookup, so any error reply that has a code but no message shows this
	 * one fixed text.
	 */
	@Override
	protected String getErrorMsg(String code) {
		return "没有版本更新信息";
	}

	public void setDataListener(CheckVersionListener dataListener) {
		this.listener = dataListener;
	}

	public interface CheckVersionListener {
		public void onCheckVersionSuccess(VersionBean flashInfo);
	}

}
