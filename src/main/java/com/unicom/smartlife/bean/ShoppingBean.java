/*
 * Read-only page of deals held in a RowsBean list.
 */
package com.unicom.smartlife.bean;

import java.util.ArrayList;

/**
 * 团购列表
 */
public class ShoppingBean extends BaseBean {

	private ArrayList<RowsBean> rows;

	public ArrayList<RowsBean> getRows() {
		return rows;
	}
}
