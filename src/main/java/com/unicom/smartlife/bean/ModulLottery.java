/*
 * Read-only draw result: type, dates and the drawn numbers, all kept as strings that callers must
 * parse themselves.
 */
package com.unicom.smartlife.bean;

/**
 * 彩票开奖
 */
public class ModulLottery extends BaseBean {

	private String type;
	private String dates;
	private String generaNumber;

	public String getType() {
		return type;
	}

	public String getDates() {
		return dates;
	}

	public String getGeneraNumber() {
		return generaNumber;
	}
}
