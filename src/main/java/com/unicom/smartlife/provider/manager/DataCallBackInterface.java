package com.unicom.smartlife.provider.manager;

import com.google.gson.JsonIOException;

/**
 * Package-private contract that DataManager implements. Its shared ajax callback routes request
 * start, server results and transport failures into these methods.
 */
interface DataCallBackInterface {
	
	/**
	 * Gson转换异常(依赖于GsonUtil)
	 */
	public void onResultSuccess(Object data) throws JsonIOException;

	/**
	 * 返回结果 ，errorCode 错误码(依赖于资源文件id) ，errorMsg 错误信息
	 * 
	 * @param errorCode
	 *            错误代码
	 * @param errorMsg
	 *            错误信息
	 */
	public void onResultError(String errorCode, String errorMsg);

	/**
	 * 底层请求失败或异常
	 * @param t
	 *            异常信息
	 * @param errorNo
	 *            错误代码
	 * @param strMsg
	 *            错误信息
	 */
	public void onAjaxFailure(Throwable t, int errorNo, String strMsg);

	/**
	 * 请求开始
	 */
	public void onAjaxStart();
}
