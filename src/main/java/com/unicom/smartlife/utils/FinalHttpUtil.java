/*
 * Sends HTTP requests through a new FinalHttp per call, always adding the user token read from
 * AppApplication.preferenceProvider.getAKey(), either as a "token" parameter or appended to the
 * URL for the plain GET, and hands the response to the caller's AjaxCallBack.
 */
package com.unicom.smartlife.utils;

import com.unicom.smartlife.AppApplication;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class FinalHttpUtil {
	
	// Post请求
	public static void post(String url,
			AjaxCallBack<? extends Object> ajaxCallBack) {
		FinalHttp fh = new FinalHttp();
		Map<String, String> params = new HashMap<String, String>();
		// 日志在加入token前输出，避免泄露token
		Logger.i("FinalHttpUtil","-----请求："+url+"?"+new AjaxParams(params));
		params.put("token", AppApplication.preferenceProvider.getAKey());
		fh.post(url, new AjaxParams(params), ajaxCallBack);
	}

	/**
	 * The caller's map is modified: a "token" entry is added, replacing any existing one.
	 */
	public static void post(String url, Map<String, String> params,
			AjaxCallBack<? extends Object> ajaxCallBack) {
		FinalHttp fh = new FinalHttp();
		// Logged before the token is put, so the log shows only what the caller supplied.
		Logger.i("FinalHttpUtil","-----请求："+url+"?"+new AjaxParams(params));
		params.put("token", AppApplication.preferenceProvider.getAKey());
		fh.post(url, new AjaxParams(params), ajaxCallBack);
	}
	
	// GET请求
	public static void get(String url, AjaxCallBack<? extends Object> ajaxCallBack) {
		FinalHttp fh = new FinalHttp();
		// If url already contains "?", the token is appended with "&"; otherwise with "?".
		int a=url.lastIndexOf("?");
    	String ss = a >= 0 ? (String) url.subSequence(a,a+1) : null;
		if (ss !=null) {
			Logger.i("url", "------------------"+url);
			url += "&token="+ AppApplication.preferenceProvider.getAKey();
			fh.get(url, ajaxCallBack);
		} else {
			Logger.i("url", "------------------"+url);
			url += "?token="+ AppApplication.preferenceProvider.getAKey();
			fh.get(url, ajaxCallBack);
		}
	}
	
	public static void get(String url, Map<String, String> params,
			AjaxCallBack<? extends Object> ajaxCallBack) {
		FinalHttp fh = new FinalHttp();
		// As with post, the caller's map gains a "token" entry.
		params.put("token", AppApplication.preferenceProvider.getAKey());
		fh.get(url, new AjaxParams(params), ajaxCallBack);

	}
}
