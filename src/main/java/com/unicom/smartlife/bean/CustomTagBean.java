/*
 * Read-only tag holding a name and a list of merchant entries, each with id, title and picture
 * strings.
 */
package com.unicom.smartlife.bean;

import java.util.ArrayList;

/**
 * 首页自定义标签：标签名和其下的商家
 */
public class CustomTagBean extends BaseBean {

	private String name;
	/**
	 * Nothing here creates the list, so it stays null unless assigned from outside this class.
	 */
	private ArrayList<InfoBean> info;

	public String getName() {
		return name;
	}

	public ArrayList<InfoBean> getInfo() {
		return info;
	}

	/**
	 * Inside this file InfoBean means this nested class, which shadows the package's top-level
	 * InfoBean that extends ResultBaseBean.
	 */
	public static class InfoBean extends BaseBean {

		private String infoId;
		private String title;
		private String picture;

		public String getInfoId() {
			return infoId;
		}

		public String getTitle() {
			return title;
		}

		public String getPicture() {
			return picture;
		}
	}
}
