/*
 * Wraps one shared Gson instance for JSON conversion and, for server responses, parses a
 * ResultBaseBean while keeping the stored token pair in sync with the token the response carries.
 */
package com.unicom.smartlife.utils;

import com.google.gson.Gson;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.ResultBaseBean;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class GsonUtil {
	private static Gson gson = new Gson();

	public static Gson getGson() {
		return gson;
	}

	public static <T> T getObject(String json, Class<T> cls) {
		return gson.fromJson(json, cls);
	}

	public static Map getMap(String json) {
		// Untyped parsing: Gson yields nested maps and lists, and JSON numbers come back as
		// Double.
		return gson.fromJson(json, Map.class);
	}

	public static List getList(String json) {
		return gson.fromJson(json, List.class);
	}

	public static String getJson(Object src, Type typeOfSrc) {
		return gson.toJson(src, typeOfSrc);
	}

	public static String getJson(Object src) {
		return gson.toJson(src);
	}

	/**
	 * Parses the response and rotates tokens. Rotation happens only if a current token is stored
	 * and the response token differs from it, and also from the last token when one is stored.
	 * Then the current token moves to last and the new one becomes current. Example: current A, no
	 * last, response B gives last A, current B; a later response still carrying A matches last, so
	 * nothing changes.
	 */
	public static ResultBaseBean getResult(String json) {
		ResultBaseBean bean = (ResultBaseBean) gson.fromJson(json,
				ResultBaseBean.class);
		if (bean != null && !StringUtil.isNullOrEmpty(bean.getToken())) {
			String token = AppApplication.preferenceProvider.getAKey();
			String newtoken = bean.getToken();
			String latoken = AppApplication.preferenceProvider.getLastToken();

			if (!StringUtil.isNullOrEmpty(token)) {
				if (!StringUtil.isNullOrEmpty(latoken)) {
					if (!newtoken.equals(token) && !newtoken.equals(latoken)) {
						AppApplication.preferenceProvider.setLastToken(token);
						AppApplication.preferenceProvider.setAKey(newtoken);
					}
				} else {
					if (!newtoken.equals(token)) {
						AppApplication.preferenceProvider.setLastToken(token);
						AppApplication.preferenceProvider.setAKey(newtoken);
					}
				}
			}
		}
		// 返回码为00997时清空用户信息
		if (bean != null && "00997".equals(bean.getCode())) {
			AppApplication.preferenceProvider.clearUserInfo();
		}
		return bean;
	}

}
