/*
 * Logs in with a username and password and hands the token from the reply to a listener. The reply
 * data is read with org.json rather than Gson. Server errors go through the base class handling,
 * and a bad reply body is reported through the state listener.
 */
package com.unicom.smartlife.provider.manager;

import android.content.Context;

import com.google.gson.JsonIOException;
import com.unicom.smartlife.AppApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginManager extends DataManager {

	LoginListener dataListener;

	public void setDataListener(LoginListener dataListener) {
		// Null is ignored, so a set listener stays until it is replaced.
		if (dataListener != null) {
			this.dataListener = dataListener;
		}
	}

	public void start(String username, String password) {
		AppApplication.dataProvider.login(username, password, getAjaxCallBack());
	}

	public interface LoginListener {

		public void setLoginToken(String token);
	}

	public LoginManager(Context context) {
		super(context);
	}

	/**
	 * Holds the last token read. After a parse failure it keeps its previous value.
	 */
	String token;

	@Override
	public void onResultSuccess(Object data) throws JsonIOException {
		try {
			// Expects the reply data to be a JSON object with a string field token. For example,
			// {"token":"abc"} passes abc to the listener.
			JSONObject json = new JSONObject(data.toString());
			token = json.getString("token");

		} catch (JSONException e) {
			e.printStackTrace();
			// A parse failure shows this text through the state listener. The data listener is
			// not called in that case.
			if (getMsgListener() != null) {
				getMsgListener().setErrorInfo("用户信息有误");
			}
			return;
		}

		if (dataListener != null) {

			dataListener.setLoginToken(token);

		}
	}
}
