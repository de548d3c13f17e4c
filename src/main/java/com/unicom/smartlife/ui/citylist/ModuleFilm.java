/*
 * Shows up to five movies, each with a name, score and poster, and sizes itself from the screen
 * width. initView builds four parallel view arrays by looking up ids built from names. setDatas
 * fills slot i of each array from the i-th MovieBean and loads posters through a FinalBitmap it
 * creates when first needed. onMeasure does not use the parent's specs: it forces the width to the
 * screen width and caps the height at 510/625 of that width.
 */
package com.unicom.smartlife.ui.citylist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.BaseBean;
import com.unicom.smartlife.bean.MovieBean;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.Logger;
import com.unicom.smartlife.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class ModuleFilm extends ModuleBaseView {
	private ImageView iv0,iv1,iv2,iv3,iv4;
	private ImageView[] iv;
	private TextView tv_title0,tv_title1,tv_title2,tv_title3,tv_title4;
	private TextView[] tv_title;
	private TextView tv_type0,tv_type1,tv_type2,tv_type3,tv_type4;
	private TextView[] tv_type;
	private LinearLayout[] ll_film;
	private LinearLayout ll_refresh;
	/**
	 * Slot count. It sets the size of all four view arrays and caps how many movies are shown.
	 */
	private final int dataSize=5;
	private FinalBitmap fb;
	
	public ModuleFilm(Context context) {
		super(context);
	}
	
	public ModuleFilm(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ModuleFilm(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void setData(ArrayList<BaseBean> data) {
		
	}

	public void setDatas(List<MovieBean> data) {
		// A null list leaves the module as it was, with nothing hidden or cleared.
		if(data!=null) {
			if(fb==null) {
				fb= FinalBitmap.create(mcontext);
				fb.configBitmapLoadThreadSize(5);
				fb.configBitmapMaxHeight(1200);
				fb.configBitmapMaxWidth(1920);
				fb.configDiskCachePath(Common.DiskCachePath);
				fb.configDiskCacheSize(3072);
			}
			int size;
			// The shown count is the smaller of the slot count and the list size. 8 movies give 5,
			// while 3 give 3 and leave slots 3 and 4 unchanged.
			if(dataSize>=data.size()) {
				size=data.size();
			}else {
				size=dataSize;
			}
			for(int i=0;i<size;i++) {
				tv_title[i].setText(data.get(i).getMovie_name());
				// The score goes into the tv_type view, which initView resolved from the
				// tv_flscore ids, and is recolored.
				tv_type[i].setText(data.get(i).getMovie_score());
				tv_type[i].setTextColor(getResources().getColor(R.color.title_bg));
				// The poster URL is passed to the loader exactly as the bean holds it, with no
				// prefix added and no empty check.
				fb.display(iv[i], data.get(i).getMovie_picture());
				// Only filled slots get the gradient background, so empty slots keep the layout's
				// own background.
				ll_film[i].setBackgroundResource(R.drawable.shop_jianbian_bg);
			}
		}
	}

	@Override
	public void refreshData() {
		
	}	

	@Override
	public String initMoreUrl() {
		return "http://m.mtime.cn";
	}

	@Override
	public View initView() {
		LinearLayout liLayout = (LinearLayout) LayoutInflater.from(mcontext).inflate(R.layout.item_left_film, null);
		iv=new ImageView[dataSize];
		tv_title=new TextView[dataSize];
		tv_type=new TextView[dataSize];
		ll_film=new LinearLayout[dataSize];
		for(int i=0;i<dataSize;i++) {
			iv[i]=(ImageView) liLayout.findViewById(getResources().getIdentifier("iv" + i, "id", mcontext.getPackageName()));
			tv_title[i]=(TextView) liLayout.findViewById(getResources().getIdentifier("tv_title" + i, "id", mcontext.getPackageName()));
			// The score views are looked up by the tv_flscore names, not tv_type names.
			tv_type[i]=(TextView) liLayout.findViewById(getResources().getIdentifier("tv_flscore" + i, "id", mcontext.getPackageName()));
			ll_film[i]= (LinearLayout) liLayout.findViewById(getResources().getIdentifier("ll_film" + i, "id", mcontext.getPackageName()));
		}
		return liLayout;
	}

	@Override
	public String initTitle() {
		return getResources().getString(R.string.ml_film);
	}

	@Override
	public int initIcon() {
		
		return R.drawable.moduleicon2;
	}
	
	@Override
	public Class<?> initIntent() {
		return null;
	}
	
    @Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = ScreenUtils.getScreenWidth(mcontext);
		// getSize is applied to a plain pixel count. It only masks off the top mode bits, so an
		// ordinary screen width passes through unchanged.
		int widthSpec = MeasureSpec.getSize(widthSize);
		// height keeps a 625:510 aspect ratio to the screen width
		int heightSpec = widthSpec * 510 / 625;
		Logger.i("aaa", "-----widthSpec="+widthSpec+"heightSpec="+heightSpec);
		// On a 1080 px wide screen, the height is 1080 * 510 / 625 = 550800 / 625 = 881 after
		// integer division. The width is EXACTLY 1080 and the height is AT_MOST 881, so the
		// content may measure shorter.
		super.onMeasure(MeasureSpec.makeMeasureSpec(widthSpec, MeasureSpec.EXACTLY),
			MeasureSpec.makeMeasureSpec(heightSpec, MeasureSpec.AT_MOST));
	}   
}
