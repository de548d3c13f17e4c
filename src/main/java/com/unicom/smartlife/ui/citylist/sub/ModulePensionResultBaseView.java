/*
 * Foldable LinearLayout module made of a shared header (title, "all" label and arrow) followed by
 * a content view supplied by the subclass. The constructor chain ends in init, which reads the
 * subclass hooks and wires the click listeners. A tap either opens the activity from initIntent,
 * opens DetailActivity with initMoreUrl, or folds the content. toggleFolder flips the content
 * between visible and gone and swaps the arrow image to match.
 */
package com.unicom.smartlife.ui.citylist.sub;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.unicom.smartlife.R;
import com.unicom.smartlife.ui.DetailActivity;
import com.unicom.smartlife.ui.citylist.ModuleInterface;
import com.unicom.smartlife.utils.Logger;
import com.unicom.smartlife.utils.StringUtil;

@SuppressLint("NewApi")
public abstract class ModulePensionResultBaseView extends LinearLayout implements ModuleInterface{

	protected Context mcontext;
	protected LinearLayout moduleContainer;
	protected View moduleContent;
	protected TextView tv_title;
	protected ImageView iv_icon;
	protected ImageView iv_arrow;
	protected LinearLayout ll_title;
	protected TextView tv_baseall;

	public ModulePensionResultBaseView(Context context) {
		this(context, null);
	}

	public ModulePensionResultBaseView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Both shorter constructors funnel here, so init runs once per instance.
	 */
	public ModulePensionResultBaseView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Runs inside the super constructor chain, so initTitle, showButtonAll and initView execute
	 * before any subclass constructor body or field initializer; subclass hooks must not depend on
	 * their own initialized fields.
	 */
	private void init(Context context) {
		mcontext = context;
		moduleContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_modulepension_result, null);
		tv_title = (TextView) moduleContainer.findViewById(R.id.tv_title);
		iv_arrow = (ImageView) moduleContainer.findViewById(R.id.iv_arrow);
		ll_title = (LinearLayout) moduleContainer.findViewById(R.id.ll_title);
		tv_baseall = (TextView) moduleContainer.findViewById(R.id.tv_baseall);
		tv_title.setText(initTitle());
		// INVISIBLE rather than GONE keeps the header's spacing when the label and arrow are
		// hidden.
		if (!showButtonAll()) {
			tv_baseall.setVisibility(View.INVISIBLE);
			iv_arrow.setVisibility(View.INVISIBLE);
		}
		
		ll_title.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Priority: an intent class wins, then a non-empty URL opens DetailActivity, and
				// only when both are missing does the header tap fold the content. Each hook is
				// called twice here, so it should return the same value each time.
				if (initIntent() != null) {
					Intent intent = new Intent(mcontext, initIntent());
					mcontext.startActivity(intent);
				} else {
					if (StringUtil.isNullOrEmpty(initMoreUrl())) {
						toggleFolder();
					} else {
						Intent intent = new Intent(mcontext, DetailActivity.class);
						intent.putExtra("title", initTitle());
						intent.putExtra("path", initMoreUrl());
						mcontext.startActivity(intent);
					}
				}
			}
		});
		
		
		iv_arrow.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				toggleFolder();
			}
		});
		// Header is added first and content second, which fixes their order in this layout.
		addView(moduleContainer);
		moduleContent = initView();
		Logger.e("moduleContent", (moduleContent==null)+"1");
		// Unlike the header, a content tap with neither intent nor URL does nothing instead of
		// folding.
		moduleContent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (initIntent() != null) {
					Intent intent = new Intent(mcontext, initIntent());
					mcontext.startActivity(intent);
				} else {
					if (!StringUtil.isNullOrEmpty(initMoreUrl())) {
						Intent intent = new Intent(mcontext, DetailActivity.class);
						intent.putExtra("title", initTitle());
						intent.putExtra("path", initMoreUrl());
						mcontext.startActivity(intent);
					}
				}

			}
		});
		addView(moduleContent);
	}

	@Override
	public void toggleFolder() {
		if (moduleContent != null) {
			if (moduleContent.getVisibility() == View.VISIBLE) {
				moduleContent.setVisibility(View.GONE);
				iv_arrow.setImageResource(R.drawable.arrow_down_normal);
			} else {
				moduleContent.setVisibility(View.VISIBLE);
				iv_arrow.setImageResource(R.drawable.arrow_right_normal);
			}
		}
	}

	@Override
	public boolean showButtonAll() {
		return true;
	}

	public abstract Class<?> initIntent();
}
