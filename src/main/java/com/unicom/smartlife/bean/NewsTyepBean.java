/*
 * News category with setters as well as getters, so instances can be created and filled in code
 * rather than only received; each setter simply replaces the stored string, with no validation or
 * null check.
 */
package com.unicom.smartlife.bean;

/**
 * 新闻分类
 */
public class NewsTyepBean extends BaseBean {

	private String areaCode;
	private String channel;
	private String classCode;
	private String className;

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getClassCode() {
		return classCode;
	}

	public void setClassCode(String classCode) {
		this.classCode = classCode;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}
}
