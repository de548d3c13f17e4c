/*
 * Read-only release info; versionFlag is the only int field, so version order can be compared
 * numerically, while versionNum, url, remarks and isUpdate are strings, isUpdate being compared as
 * text.
 */
package com.unicom.smartlife.bean;

/**
 * 版本信息：versionFlag为版本号，isUpdate为"0"时可以不更新
 */
public class VersionBean extends BaseBean {

	private String versionNum;
	private int versionFlag;
	private String url;
	private String remarks;
	private String isUpdate;

	public String getVersionNum() {
		return versionNum;
	}

	public int getVersionFlag() {
		return versionFlag;
	}

	public String getUrl() {
		return url;
	}

	public String getRemarks() {
		return remarks;
	}

	public String getIsUpdate() {
		return isUpdate;
	}
}
