/*
 * Reuses AccumulationAdapter unchanged, so every item must again be a GJJBean.
 */
package com.unicom.smartlife.adapter;

import android.content.Context;

/**
 * 个人账单页的缴存记录：与公积金缴存记录同一列表（getGJJListInfo）
 */
public class PersonInfoAdapter extends AccumulationAdapter {

	public PersonInfoAdapter(Context context) {
		super(context);
	}
}
