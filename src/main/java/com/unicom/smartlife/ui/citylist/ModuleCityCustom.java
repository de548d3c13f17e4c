/*
 * Shows up to four custom-tag tiles from a CustomTagBean and opens CustomTagActivity for the
 * tapped tile. initView inflates the layout and fills the tile-container and image arrays by
 * looking up ids built from names. setDatas then stores the bean, loads each tile's picture and
 * attaches one shared click listener. When a tile is tapped, the listener reads the stored bean
 * again to get that entry's title and id. setDatas needs initView to have filled the arrays, and
 * the listener needs setDatas to have stored a bean.
 */
package com.unicom.smartlife.ui.citylist;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.BaseBean;
import com.unicom.smartlife.bean.CustomTagBean;
import com.unicom.smartlife.ui.search.CustomTagActivity;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.StringUtil;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

public class ModuleCityCustom extends ModuleBaseView {
	LinearLayout lls[];
	ImageView iv_customs[];
	/**
	 * Number of tile slots. It sets the size of both view arrays and caps how many info entries
	 * are shown.
	 */
	final int dataSize=4;
	FinalBitmap fb; 
	
	public ModuleCityCustom(Context context) {
		super(context);
	}
	
	public ModuleCityCustom(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ModuleCityCustom(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void setData(ArrayList<BaseBean> data) {

	}

    /**
     * The last non-null bean passed to setDatas. The click listener reads its info list again each
     * time a tile is tapped.
     */
    CustomTagBean customTagBean;

    public void setDatas(CustomTagBean datas) {
    	// A null bean hides the whole module instead of clearing the tiles one by one.
    	if(datas!=null) {
    	    customTagBean=datas;
    		setVisibility(View.VISIBLE);
    		// The bitmap loader is built on the first non-null data and reused by later calls, so
    		// its thread, size and disk cache settings are applied only once.
    		if(fb==null) {
    			 fb= FinalBitmap.create(mcontext);
    			 fb.configBitmapLoadThreadSize(5);
    			 fb.configBitmapMaxHeight(1200);
    			 fb.configBitmapMaxWidth(1920);
    			 fb.configDiskCachePath(Common.DiskCachePath);
    			 fb.configDiskCacheSize(3072);
    		}
    		String title = datas.getName();
    		setTitle(title);
    		ArrayList<CustomTagBean.InfoBean> infos=new ArrayList<>();
    		infos.addAll(datas.getInfo());
    		int size;
    		// The shown count is the smaller of the slot count and the entry count. For example, 6
    		// entries give 4 and 2 entries give 2.
    		if(dataSize>=infos.size()) {
    			 size=infos.size();
    		}else {
    			size=dataSize;
    		}
    		for(int i=0;i<size;i++) {
    			// An entry with no picture starts no image load, but its tile still gets the click
    			// listener below.
    			if(!StringUtil.isNullOrEmpty(infos.get(i).getPicture())) {
    				fb.display(iv_customs[i], "http://203.0.113.10:80/" + infos.get(i).getPicture());
    			}
    			lls[i].setOnClickListener(mOnClickListener);
    		}
    		// Slots past the shown count lose their listener. With 2 entries, tiles 2 and 3 ignore
    		// taps.
    		for(int i=size;i<dataSize;i++) {
    			lls[i].setOnClickListener(null);
    		}
    	}else {
    		setVisibility(View.GONE);
    	}
    }

	@Override
	public String initMoreUrl() {
		return null;
	}

	@Override
	public void refreshData() {
		
	}	
	
	View.OnClickListener mOnClickListener=new OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent detailsIntent=new Intent(mcontext,CustomTagActivity.class);
			// The list is rebuilt from the stored bean at tap time, so the indices below line up
			// with the order setDatas used.
			ArrayList<CustomTagBean.InfoBean> infos=new ArrayList<>();
			infos.addAll(customTagBean.getInfo());
			// Defaults used when the tapped entry is null or has an empty title or id. The id then
			// falls back to an empty string.
			String cusTagTitle="无结果";
			String cusTagId = "";
			// Each case maps one tile id to the entry at the same index, matching the ll_custom0
			// to ll_custom3 names resolved in initView.
			switch (v.getId()) {  
		      case R.id.ll_custom0: {
				  if(infos.get(0)!=null) {
					  if(!StringUtil.isNullOrEmpty(infos.get(0).getTitle())) {
						  cusTagTitle = infos.get(0).getTitle();
					  }

					  if(!StringUtil.isNullOrEmpty(infos.get(0).getInfoId())) {
						  cusTagId = infos.get(0).getInfoId();
					  }
				  }
				  break;
			  }
		      case R.id.ll_custom1: {
				  if(infos.get(1)!=null) {
					  if(!StringUtil.isNullOrEmpty(infos.get(1).getTitle())) {
						  cusTagTitle = infos.get(1).getTitle();
					  }

					  if(!StringUtil.isNullOrEmpty(infos.get(1).getInfoId())) {
						  cusTagId = infos.get(1).getInfoId();
					  }
				  }
				  break;
			  }
		      case R.id.ll_custom2: {
				  if(infos.get(2)!=null) {
					  if(!StringUtil.isNullOrEmpty(infos.get(2).getTitle())) {
						  cusTagTitle = infos.get(2).getTitle();
					  }

					  if(!StringUtil.isNullOrEmpty(infos.get(2).getInfoId())) {
						  cusTagId = infos.get(2).getInfoId();
					  }
				  }
				  break;
			  }
		      case R.id.ll_custom3: {
				  if(infos.get(3)!=null) {
					  if(!StringUtil.isNullOrEmpty(infos.get(3).getTitle())) {
						  cusTagTitle = infos.get(3).getTitle();
					  }

					  if(!StringUtil.isNullOrEmpty(infos.get(3).getInfoId())) {
						  cusTagId = infos.get(3).getInfoId();
					  }
				  }
				  break;
			  }
		  	}
			detailsIntent.putExtra("title",cusTagTitle);
			detailsIntent.putExtra("customTag",cusTagId);
			mcontext.startActivity(detailsIntent);
		}
	};
	
	@Override
	public View initView() {
		View ll = LayoutInflater.from(mcontext).inflate(R.layout.module_city_custom, null);
		lls=new LinearLayout[dataSize];
		iv_customs=new ImageView[dataSize];
		for(int i=0;i<dataSize;i++) {
			// Ids are resolved by name, so the layout must define ll_custom0 to ll_custom3 and
			// iv_custom0 to iv_custom3.
			lls[i]=(LinearLayout) ll.findViewById(getResources().getIdentifier("ll_custom" + i, "id", mcontext.getPackageName()));
			iv_customs[i]=(ImageView) ll.findViewById(getResources().getIdentifier("iv_custom" + i, "id", mcontext.getPackageName()));
		}

		return ll;
	}

	@Override
	public String initTitle() {
		// The title is a fixed literal rather than a string resource, unlike the sibling modules.
		return "自定义";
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
	public boolean showButtonAll() {
		return false;
	}	
}
