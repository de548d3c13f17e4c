/*
 * Read-only holder of one joke text, with no setter.
 */
package com.unicom.smartlife.bean;

/**
 * 笑话
 */
public class ModulJokes extends BaseBean {

	private String content;

	public String getContent() {
		return content;
	}
}
