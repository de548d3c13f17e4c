/*
 * Card with five fixed tour slots, each an image plus a clickable area that opens DetailActivity
 * at the item's deal link. initView looks up the slots by name. setDatas fills them from the first
 * five beans, loading images with a lazily created FinalBitmap. onMeasure sizes the card from the
 * screen width at a fixed aspect ratio.
 */
package com.unicom.smartlife.ui.citylist;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.mapapi.model.LatLng;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.BaseBean;
import com.unicom.smartlife.bean.MainLeftShopInfoBean;
import com.unicom.smartlife.ui.DetailActivity;
import com.unicom.smartlife.utils.Logger;
import com.unicom.smartlife.utils.ScreenUtils;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

/**
 * 周边游-视图
 */
public class ModuleTour extends ModuleBaseView {

	public ModuleTour(Context context) {
		super(context);
	}

	public ModuleTour(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ModuleTour(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	final int dataSize = 5;  
	private ImageView iv_tinyimage[] ;
	private FinalBitmap fb ;
	private Context context;
	private LinearLayout ll_submenu[] ;

	@Override
	public void setData(ArrayList<BaseBean> data) {
	}

	public void setDatas(ArrayList<MainLeftShopInfoBean> data) {
		// Needs at least five beans. A shorter or null list leaves every slot as it was, and beans
		// past the fifth are ignored.
		if (data != null  && data.size()>=dataSize) {
			if (fb==null) {
				fb = FinalBitmap.create(mcontext);
			}
			// The saved location is parsed before any slot is filled, so a missing or non-numeric
			// stored value throws before any image loads.
			double lat = Double
					.parseDouble(AppApplication.preferenceProvider
							.getMyLocationLat());
			double lon = Double
					.parseDouble(AppApplication.preferenceProvider
							.getMyLocationLon());
			final LatLng location = new LatLng(lat,lon);
		 
			for (int i = 0; i < dataSize; i++) {
				fb.display(iv_tinyimage[i], data.get(i).getTinyimage()) ;
				bindURL(ll_submenu[i], data.get(i).getDealmurl());
			}
		}

	}
	
	/**
	 * A click on the given slot opens DetailActivity with this card's title and the url bound at
	 * this call.
	 */
	public void bindURL(LinearLayout linearLayout ,final String url) {
		linearLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mcontext, DetailActivity.class);
				intent.putExtra("title", initTitle());
				intent.putExtra("path", url);
				mcontext.startActivity(intent); 
			}
	    });
	}

	@Override
	public void refreshData() {
	}

	@Override
	public String initMoreUrl() {
		return "";
	}

	@Override
	public View initView() {
		LinearLayout liLayout = (LinearLayout) LayoutInflater.from(mcontext)
				.inflate(R.layout.moduletour, null);
		iv_tinyimage = new ImageView[dataSize];
		ll_submenu = new LinearLayout[dataSize];
		// Slots are resolved by name: iv_tour0 to iv_tour4 for the images and ll_submenu0 to
		// ll_submenu4 for the click areas.
		for (int i = 0; i < dataSize; i++) {
			iv_tinyimage[i] = (ImageView) liLayout.findViewById(getResources().getIdentifier("iv_tour"+i, "id", mcontext.getPackageName()));
			ll_submenu[i] = (LinearLayout) liLayout.findViewById(getResources().getIdentifier("ll_submenu"+i, "id", mcontext.getPackageName()));
		} 
		
		return liLayout;
	}

	@Override
	public String initTitle() {
		return getResources().getString(R.string.ml_tour);
	}

	@Override
	public int initIcon() {
		return R.drawable.moduleicon6;
	}

	@Override
	public Class<?> initIntent() {
		return null;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int w = ScreenUtils.getScreenWidth(mcontext);
		int widthSpec ,heightSpec ; 
		widthSpec = View.MeasureSpec.getSize(w) ;
		// Both dimensions are exact and ignore the parent's specs. For example, a 1040-pixel-wide
		// screen gives a height of 1040*280/520 = 560.
		heightSpec = widthSpec*280/520; 
		Logger.i("aaa", "-----widthSpec=" + widthSpec + "heightSpec=" + heightSpec);
		super.onMeasure(View.MeasureSpec.makeMeasureSpec(widthSpec,
				View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(
						heightSpec, View.MeasureSpec.EXACTLY));
	}
}
