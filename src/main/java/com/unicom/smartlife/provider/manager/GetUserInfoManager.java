/*
 * Loads a member's profile using the member id and session id, reads the reply into UserBean and
 * passes it to a listener. The last result is kept in data, and errors go to the base class state
 * listener.
 */
package com.unicom.smartlife.provider.manager;

import android.content.Context;

import com.google.gson.JsonIOException;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.UserBean;
import com.unicom.smartlife.utils.GsonUtil;

public class GetUserInfoManager extends DataManager {

	public void setDataListener(UserInfoListener dataListener) {
		// Null is ignored, so a set listener stays until it is replaced.
		if (dataListener != null) {
			this.dataListener = dataListener;
		}
	}

	public void start(String memberid, String sessionid) {
		AppApplication.dataProvider.getUserInfo(memberid, sessionid, getAjaxCallBack());
	}

	UserBean data;

	public GetUserInfoManager(Context context) {
		super(context);
	}

	UserInfoListener dataListener;

	@Override
	public void onResultSuccess(Object obj) throws JsonIOException {
		
		// The reply data is turned back into JSON and read into UserBean.
		data = (UserBean) GsonUtil.getObject(GsonUtil.getJson(obj), UserBean.class);

		if (dataListener != null) {
			dataListener.setUserInfo(data);
		}
	}
	
	public interface UserInfoListener {

		public void setUserInfo(UserBean data);
	}

}
