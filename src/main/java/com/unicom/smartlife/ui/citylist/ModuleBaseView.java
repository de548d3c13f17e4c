/*
 * Base for module cards: a header row inflated from R.layout.item_modulebase and a body view
 * supplied by the subclass through initView, both added to this LinearLayout. All setup happens in
 * init, run from the three-argument constructor, so subclass hooks such as initTitle,
 * showButtonAll, initView, initIntent and initMoreUrl execute before any subclass constructor body
 * or field initializer. Header and body clicks open initIntent's activity first, else
 * DetailActivity for initMoreUrl, and only the header falls back to folding the body.
 */
package com.unicom.smartlife.ui.citylist;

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
import com.unicom.smartlife.utils.StringUtil;

/**
 * 所有模块的基类
 * 
 */
@SuppressLint("NewApi")
public abstract class ModuleBaseView extends LinearLayout implements
		ModuleInterface {

	public abstract Class<?> initIntent();

	private LinearLayout ll_title;
	private ImageView iv_arrow, iv_icon;
	private TextView tv_title, tv_baseall;

	private LinearLayout moduleContainer;
	protected Context mcontext;
	private View moduleContent;

	public ModuleBaseView(Context context) {
		// Both shorter constructors chain down to the three-argument one, so init runs exactly
		// once.
		this(context, null);
	}

	public ModuleBaseView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ModuleBaseView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(final Context context) {
		// Set first because subclass initView implementations read mcontext.
		mcontext = context;
		moduleContainer = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.item_modulebase, null);
		tv_title = (TextView) moduleContainer.findViewById(R.id.tv_title);
		iv_arrow = (ImageView) moduleContainer.findViewById(R.id.iv_arrow);
		ll_title = (LinearLayout) moduleContainer.findViewById(R.id.ll_title);
		tv_baseall = (TextView) moduleContainer.findViewById(R.id.tv_baseall);
		tv_title.setText(initTitle());
		// Hidden with INVISIBLE rather than GONE, so the header keeps its layout space.
		if (!showButtonAll()) {
			tv_baseall.setVisibility(View.INVISIBLE);
			iv_arrow.setVisibility(View.INVISIBLE);
		}

		ll_title.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// An intent class wins, then a non-empty more-URL opens DetailActivity; only when
				// both are absent does the header fold or unfold the body.
				if (initIntent() != null) {
					Intent intent = new Intent(mcontext, initIntent());
					mcontext.startActivity(intent);
				} else if (StringUtil.isNullOrEmpty(initMoreUrl())) {
					toggleFolder();
				} else {
					Intent intent = new Intent(mcontext, DetailActivity.class);
					intent.putExtra("title", initTitle());
					intent.putExtra("path", initMoreUrl());
					mcontext.startActivity(intent);
				}
			}
		});

		iv_arrow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleFolder();
			}
		});
		// The header is added before the body so it is the first child, and initView runs only
		// after the header exists.
		addView(moduleContainer);
		moduleContent = initView();
		moduleContent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (initIntent() != null) {
					Intent intent = new Intent(mcontext, initIntent());
					mcontext.startActivity(intent);
				} else if (!StringUtil.isNullOrEmpty(initMoreUrl())) {
					Intent intent = new Intent(mcontext, DetailActivity.class);
					intent.putExtra("title", initTitle());
					intent.putExtra("path", initMoreUrl());
					mcontext.startActivity(intent);
				}
			}
		});
		addView(moduleContent);
	}

	/**
	 * 切换模块内容显示状态
	 */
	@Override
	public void toggleFolder() {
		if (moduleContent != null) {
			// Any state other than VISIBLE, INVISIBLE included, counts as folded and becomes
			// VISIBLE; the arrow image swaps to match.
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

	protected void setTitle(String string) {
		tv_title.setText(string);
	}
}
