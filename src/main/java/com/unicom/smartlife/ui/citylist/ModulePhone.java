/*
 * Card of five image tiles whose pictures and links come from a list of beans, plus a more-link
 * read from a remote config value. setDatas sorts the beans by grid position, loads each picture
 * into a tile with a lazily created FinalBitmap, and binds a click that opens DetailActivity. The
 * tile views are found in initView, so setDatas relies on it having run. The more-link is
 * requested whenever setDatas finds it still empty.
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

import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.BaseBean;
import com.unicom.smartlife.bean.MainLeftPhoneInfoBean;
import com.unicom.smartlife.bean.ResultBaseBean;
import com.unicom.smartlife.ui.DetailActivity;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;
import com.unicom.smartlife.utils.Logger;
import com.unicom.smartlife.utils.ScreenUtils;
import com.unicom.smartlife.utils.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

/**
 * 流量专区-视图
 */
public class ModulePhone extends ModuleBaseView {

	public ModulePhone(Context context) {
		super(context);
	}

	public ModulePhone(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ModulePhone(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Number of tiles, also used as the image loader's thread count.
	 */
	private final int dataSize = 5;  
	private ImageView[] iv_phone;
	private FinalBitmap fb ;

	@Override
	public void setData(ArrayList<BaseBean> data) {
	}

	public void setDatas(ArrayList<MainLeftPhoneInfoBean> data) {
		if (StringUtil.isNullOrEmpty(url)) {
			getConfigValue();
		}
		// Shows min(5, list size) tiles: 3 beans fill tiles 0 to 2 and leave tiles 3 and 4
		// untouched.
		int size = 5;
		if (data != null && data.size()<5) { 
			size = data.size();  
		} 
		if (data != null) {
			// The loader is created and configured once, then reused on later calls.
			if (fb==null) {
				fb = FinalBitmap.create(mcontext);
				fb.configBitmapLoadThreadSize(dataSize);
				fb.configBitmapMaxHeight(1200);
				fb.configBitmapMaxWidth(1920);
				fb.configDiskCachePath(Common.DiskCachePath);
				fb.configDiskCacheSize(3072); 
			}
			// order by grid position: row X first, then row Y
			Comparator<MainLeftPhoneInfoBean> comparator = new Comparator<MainLeftPhoneInfoBean>() {
				
				@Override
				public int compare(MainLeftPhoneInfoBean lhs, MainLeftPhoneInfoBean rhs) {
					// Position key is rowX*10+rowY: rowX 1, rowY 2 gives 12, which sorts before
					// rowX 2, rowY 0 at 20. This order holds while rowY stays below 10.
					int l = lhs.getRowX()*10 + lhs.getRowY(); 
					int r = rhs.getRowX()*10 + rhs.getRowY(); 
					return l - r; 
				}
			};
			// Sorting is done in place, so the caller's list is reordered too.
			Collections.sort(data, comparator);
			for (int i = 0; i < size; i++) { 
				String url = "http://203.0.113.10:80/"+ data.get(i).getPicture() ; 
				fb.display(iv_phone[i], url) ;
				bindURL(iv_phone[i], data.get(i).getLinkUrl()); 
			}
		}

	}
	
	public void bindURL(ImageView iv ,final String url) {
		iv.setOnClickListener(new OnClickListener() {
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
	String url="";
	@Override
	public String initMoreUrl() {
		// Returns null until the config request has filled url, so a more-link only appears after
		// that reply arrives.
		return StringUtil.isNullOrEmpty(url)?null:url;
	}
	
	private void getConfigValue() {
		AppApplication.dataProvider.getConfigValue("unicom.mall.h5", new AjaxCallBack<Object>() {

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(Object t) {
				Logger.i("", t.toString());
				try {
					ResultBaseBean result = GsonUtil.getResult(t.toString());
					// The link is taken from the "value" field of the data object. A missing field
					// throws JSONException, which is caught and leaves url empty, so the next
					// setDatas call requests it again.
					if (result != null && "00000".equals(result.getCode()) && result.getData() != null) {
						JSONObject jsonData = new JSONObject(GsonUtil.getJson(result.getData()));
						url = jsonData.getString("value");
					} 
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}
		});
	}
	@SuppressLint("WrongCall")
	@Override
	public View initView() {
		LinearLayout liLayout = (LinearLayout) LayoutInflater.from(mcontext)
				.inflate(R.layout.modulephone, null);
		iv_phone = new ImageView[5];
		// Tiles are resolved by name, iv_phone0 to iv_phone4, through getIdentifier.
		for (int i = 0; i < dataSize; i++) {
			iv_phone[i] = (ImageView) liLayout.findViewById(getResources().getIdentifier("iv_phone"+i, "id", mcontext.getPackageName()));
		} 
		
		return liLayout;
	}

	@Override
	public String initTitle() {
		return getContext().getString(R.string.ml_phone);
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
		// The incoming specs are ignored: width is the screen width and height is capped at
		// width*410/460. For example, a width of 1080 gives a height of at most 962.
		heightSpec = widthSpec*410/460; 
		Logger.i("aaa", "-----widthSpec=" + widthSpec + "heightSpec=" + heightSpec);
		super.onMeasure(View.MeasureSpec.makeMeasureSpec(widthSpec,
				View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(
						heightSpec, View.MeasureSpec.AT_MOST));
	} 
}
