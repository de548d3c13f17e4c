/*
 * Read-only record of seven string fields; none is typed as a number, so any arithmetic on them
 * needs parsing first, and nothing in this class assigns them.
 */
package com.unicom.smartlife.bean;

/**
 * 一条违章记录
 */
public class IllegalCarInfoBean extends BaseBean {

	private String wfsj;
	private String wfdz;
	private String wfxwnote;
	private String clbj;
	private String jkbj;
	private String fkje;
	private String wfjf;

	public String getWfsj() {
		return wfsj;
	}

	public String getWfdz() {
		return wfdz;
	}

	public String getWfxwnote() {
		return wfxwnote;
	}

	public String getClbj() {
		return clbj;
	}

	public String getJkbj() {
		return jkbj;
	}

	public String getFkje() {
		return fkje;
	}

	public String getWfjf() {
		return wfjf;
	}
}
