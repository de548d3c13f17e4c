/*
 * A modal loading dialog with a spinning icon and one line of text. Touches outside the dialog do
 * not close it.
 */
package com.unicom.smartlife.view;

import android.app.Dialog;
import android.content.Context;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.unicom.smartlife.R;

/**
 * 请求中的加载框：旋转的图标和一行提示
 */
public class FlippingLoadingDialog extends Dialog {

	private TextView mHtvText;
	private ImageView mFivIcon;

	public FlippingLoadingDialog(Context context, String text) {
		super(context, R.style.ACPLDialog);
		setContentView(R.layout.common_flipping_loading_diloag);
		mFivIcon = (ImageView) findViewById(R.id.loadingdialog_fiv_icon);
		mHtvText = (TextView) findViewById(R.id.loadingdialog_htv_text);
		setText(text);
		setCanceledOnTouchOutside(false);
	}

	public void setText(String text) {
		mHtvText.setText(text);
	}

	@Override
	public void show() {
		super.show();
		// The animation starts on each show after the dialog is displayed.
		mFivIcon.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.loading));
	}

	@Override
	public void dismiss() {
		// The animation is cleared before dismissal, so a reused dialog starts spinning afresh on
		// its next show.
		mFivIcon.clearAnimation();
		super.dismiss();
	}
}
