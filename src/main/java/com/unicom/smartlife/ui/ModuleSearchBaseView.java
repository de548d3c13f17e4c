/*
 * Builds a foldable section: a header inflated from item_modulebase with a title, an icon and an
 * arrow, with the subclass's content view stacked beneath it. Subclasses supply the title, icon
 * resource, optional more-URL and content through initTitle, initIcon, initMoreUrl and initView. A
 * tap on the header opens DetailActivity with the title and URL when a URL is given, and otherwise
 * folds the content as the arrow does.
 */
package com.unicom.smartlife.ui;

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
import com.unicom.smartlife.ui.citylist.ModuleInterface;
import com.unicom.smartlife.utils.StringUtil;

@SuppressLint("NewApi")
public abstract class ModuleSearchBaseView extends  LinearLayout implements ModuleInterface {
	private TextView tv_baseall,tv_title;
	protected Context mcontext;
	private ImageView iv_icon,iv_arrow;
	private LinearLayout moduleContainer,ll_title;
	private View moduleContent;

	public ModuleSearchBaseView(Context context) {
		this(context, null);
	}

	public ModuleSearchBaseView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ModuleSearchBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// init calls the subclass hooks from the constructor, before the subclass's own field
		// initializers have run, so those hooks must not depend on its instance fields.
		init(context);
	}
	private void init(Context context){
		this.mcontext = context;
		moduleContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_modulebase,null);
		tv_title = (TextView) moduleContainer.findViewById(R.id.tv_title);
		tv_baseall = (TextView) moduleContainer.findViewById(R.id.tv_baseall);
		// tv_baseall starts hidden and nothing in this class shows it again.
		tv_baseall.setVisibility(View.GONE);
		iv_icon = (ImageView) moduleContainer.findViewById(R.id.iv_icon);
		iv_arrow = (ImageView) moduleContainer.findViewById(R.id.iv_arrow);
		ll_title = (LinearLayout) moduleContainer.findViewById(R.id.ll_title);
		tv_title.setText(initTitle());
		iv_icon.setImageResource(initIcon());
		iv_icon.setScaleType(ImageView.ScaleType.FIT_START);
		ll_title.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				if(StringUtil.isNullOrEmpty(initMoreUrl())){
					toggleFolder();
				}else {
					Intent intent = new Intent(mcontext,DetailActivity.class);
					intent.putExtra("title", initTitle());
					intent.putExtra("path", initMoreUrl());
					mcontext.startActivity(intent);
				}
			}
		});
		iv_icon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				///TODO 搜索模块点击小图标未写
			}
		});
		iv_arrow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleFolder();
			}
		});
		addView(moduleContainer);
		// initView must return a view, because its layout params are set straight away; the bottom
		// margin of 48 is in pixels.
		moduleContent =initView();
		LayoutParams lp = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp.setMargins(0,0,0,48);
		moduleContent.setLayoutParams(lp);
		addView(moduleContent);		
	}

	@Override
	public void toggleFolder() {
		if(moduleContent!=null){
			// Hiding the content shows the down arrow, and showing it again shows the right arrow.
			if(moduleContent.getVisibility()==View.VISIBLE){
				moduleContent.setVisibility(View.GONE);
				iv_arrow.setImageResource(R.drawable.arrow_down_normal);
			} else {
				moduleContent.setVisibility(View.VISIBLE);
				iv_arrow.setImageResource(R.drawable.arrow_right_normal);
			}
		}
	}

}
