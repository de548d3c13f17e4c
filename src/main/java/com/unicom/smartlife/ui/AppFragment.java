/*
 * Base fragment that stores the Context handed to onAttach in mContext, so subclasses can use it
 * from attachment onward.
 */
package com.unicom.smartlife.ui;

import android.content.Context;

import com.unicom.smartlife.MyBaseFragment;

/**
 * 主页各页的基类，mContext在关联到页面时即可用
 */
public abstract class AppFragment extends MyBaseFragment {

	protected Context mContext;

	@Override
	public void onAttach(Context context) {
		// Runs the base attach handling before the field is set.
		super.onAttach(context);
		mContext = context;
	}
}
