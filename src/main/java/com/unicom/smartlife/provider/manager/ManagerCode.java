/*
 * Holds one public result-code string constant, with the same value as ParseSpecialCode.NO_DATA.
 */
package com.unicom.smartlife.provider.manager;

public class ManagerCode {

	public static final String NO_DATA = "06001";	// 没有更多数据了

}
