/*
 * Shows a full-screen, half-transparent popup at the bottom of the given parent as soon as it is
 * constructed, with a camera item and a cancel item. A tap on either item closes the popup. The
 * camera item first calls the ToPhoto callback, so setTp has to be called after construction,
 * while the window is already showing.
 */
package com.unicom.smartlife.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.unicom.smartlife.R;

/**
 * 底部弹出的选图窗口：拍照交给ToPhoto，取消关闭窗口
 */
public class PWPicSelect extends PopupWindow implements View.OnClickListener {

	public interface ToPhoto {
		void photo();
	}

	private ToPhoto tp;

	public PWPicSelect(Activity activity, View parent) {
		View view = LayoutInflater.from(activity).inflate(R.layout.view_selectpic_popupwindows, null);
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setBackgroundDrawable(new ColorDrawable(0x80000000));
		setFocusable(true);
		setOutsideTouchable(true);
		view.findViewById(R.id.item_popupwindows_camera).setOnClickListener(this);
		view.findViewById(R.id.item_popupwindows_cancel).setOnClickListener(this);
		showAtLocation(parent, Gravity.BOTTOM, 0, 0);
	}

	public void setTp(ToPhoto tp) {
		this.tp = tp;
	}

	@Override
	public void onClick(View v) {
		// With no callback set, a camera tap only closes the window.
		if (v.getId() == R.id.item_popupwindows_camera && tp != null) {
			tp.photo();
		}
		dismiss();
	}
}
