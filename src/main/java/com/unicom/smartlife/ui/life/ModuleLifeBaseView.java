/*
 * A collapsible card for the life screen: a title row with icon and arrow sits above a body view
 * that each subclass supplies. The constructor inflates the title row and then asks the subclass,
 * through its abstract hooks, for the title, icon, body view, target activity, login need and
 * "more" URL. Taps on the title go to that activity, to a login screen, to DetailActivity, or fold
 * the body. toggleFolder shows or hides the body and the divider and swaps the arrow image.
 */
package com.unicom.smartlife.ui.life;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.R;
import com.unicom.smartlife.ui.DetailActivity;
import com.unicom.smartlife.ui.LoginActivity;
import com.unicom.smartlife.ui.citylist.ModuleInterface;
import com.unicom.smartlife.utils.StringUtil;

@SuppressLint("NewApi")
public abstract class ModuleLifeBaseView extends LinearLayout implements ModuleInterface {
	/**
	 * Title row; its click listener picks among opening an activity, opening a URL, or folding the
	 * body.
	 */
	private LinearLayout ll_title;
	private ImageView iv_icon;
	private ImageView iv_arrow;
	private TextView tv_title;
	protected Context mcontext;

	/**
	 * Inflated title layout, added first so it stays above the body.
	 */
	private LinearLayout moduleContainer;

	/**
	 * Body view returned by initView; null means the card has only a title, and toggleFolder then
	 * does nothing.
	 */
	private View moduleContent;

	public ModuleLifeBaseView(Context context) {
		this(context, null);
	}

	public ModuleLifeBaseView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ModuleLifeBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// init runs inside the constructor, so the subclass hooks run before the subclass's own
		// field initializers. Fields set in initView must keep no initializer, or Java would reset
		// them after this call returns.
		init(context);
	}

	private void init(Context context) {
		// Set before initView runs, because subclasses inflate their body with mcontext.
		mcontext = context;
		moduleContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_lifemodulebase, null);
		tv_title = (TextView) moduleContainer.findViewById(R.id.tv_title);
		iv_icon = (ImageView) moduleContainer.findViewById(R.id.iv_icon);
		iv_arrow = (ImageView) moduleContainer.findViewById(R.id.iv_arrow);
		ll_title = (LinearLayout) moduleContainer.findViewById(R.id.ll_title);
		tv_title.setText(initTitle());
		iv_icon.setImageResource(initIcon());
		ll_title.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// initIntent is checked first, so a class returned by it wins over any "more" URL.
				// When needLogin is true and the user is logged out, LoginActivity opens in place
				// of the target.
				if (initIntent() != null) {
					if(needLogin()&&!AppApplication.preferenceProvider.getStatus()){
						Intent intent = new Intent(mcontext,LoginActivity.class);
						mcontext.startActivity(intent);
					}else{
						Intent intent = new Intent(mcontext, initIntent());
						mcontext.startActivity(intent);						
					}
				} else if(StringUtil.isNullOrEmpty(initMoreUrl())){
					toggleFolder();
				}else{
					Intent intent = new Intent(mcontext, DetailActivity.class);
					intent.putExtra("title", initTitle());
					intent.putExtra("path", initMoreUrl());
					mcontext.startActivity(intent);
				}
			}
		});
		iv_icon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		iv_arrow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				toggleFolder();
			}
		});
		// The title row is added before initView is called, so later findViewById calls on this
		// view already reach its children, such as ic_menuline.
		addView(moduleContainer);
		moduleContent = initView();
		if (moduleContent != null) {
			moduleContent.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// A tap on the body opens DetailActivity only when a URL is present; otherwise
					// the tap does nothing.
					if(!StringUtil.isNullOrEmpty(initMoreUrl())){
						Intent intent = new Intent(mcontext, DetailActivity.class);
						intent.putExtra("title", initTitle());
						intent.putExtra("path", initMoreUrl());
						mcontext.startActivity(intent);
					}
				}
			});
			addView(moduleContent);
		}else{
			// With no body the divider line is hidden, so a title-only card shows no trailing
			// rule.
			findViewById(R.id.ic_menuline).setVisibility(View.GONE);
		}
	}

	@Override
	public void toggleFolder() {
		// Visibility is the only folding state; the arrow shows arrow_down_normal when folded and
		// arrow_right_normal when open.
		if (moduleContent != null) {
			if (moduleContent.getVisibility() == View.VISIBLE) {
				moduleContent.setVisibility(View.GONE);
				findViewById(R.id.ic_menuline).setVisibility(View.GONE);
				iv_arrow.setImageResource(R.drawable.arrow_down_normal);
			} else {
				moduleContent.setVisibility(View.VISIBLE);
				findViewById(R.id.ic_menuline).setVisibility(View.VISIBLE);
				iv_arrow.setImageResource(R.drawable.arrow_right_normal);
			}
		}
	}

	@Override
	public boolean showButtonAll() {
		return false;
	}
	
	/**
	 * Return null to have the title row fold the body or open the "more" URL.
	 */
	public abstract Class<?> initIntent();

	/**
	 * Only checked when initIntent returns a class.
	 */
	public abstract boolean needLogin();
}
