/*
 * Builds a home screen of content modules (banner carousel, phone, film, shopping, car, a pair of
 * poster images and a custom tag block), most of them shown or hidden by a named switch in
 * AppApplication. onCreateView inflates the layout once and caches it, wiring one parser per
 * module to the shared handler with its own message code. initData then starts each enabled parser
 * for the stored city code. Results arrive in handleSuccessMessage, which uses the code to pick
 * the module to fill; poster results go through setPosterInfo, whose two image slots open
 * DetailActivity via onClick. onResume reloads when the stored city changed, and onPause and
 * onResume stop and restart the banner rotation.
 */
package com.unicom.smartlife.ui.xuchang;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allthelucky.common.view.ImageIndicatorView;
import com.allthelucky.common.view.network.NetworkImageIndicatorView;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.BannerBean;
import com.unicom.smartlife.bean.CustomTagBean;
import com.unicom.smartlife.bean.MainLeftPhoneInfoBean;
import com.unicom.smartlife.bean.ModulBean;
import com.unicom.smartlife.bean.PosterInfoBean;
import com.unicom.smartlife.bean.RowsBean;
import com.unicom.smartlife.bean.ShoppingBean;
import com.unicom.smartlife.bean.XinCheBean;
import com.unicom.smartlife.provider.parse.city.GetBannerParse;
import com.unicom.smartlife.provider.parse.city.GetHomeDataParse;
import com.unicom.smartlife.provider.parse.city.GetIndexShopTagParse;
import com.unicom.smartlife.provider.parse.city.GetPhoneInfoParse;
import com.unicom.smartlife.provider.parse.city.GetPosterInfoParse;
import com.unicom.smartlife.provider.parse.city.GetShoppingInfoParse;
import com.unicom.smartlife.provider.parse.city.car.GetNewCarInfoParse;
import com.unicom.smartlife.ui.AppFragment;
import com.unicom.smartlife.ui.DetailActivity;
import com.unicom.smartlife.ui.citylist.ModuleCar;
import com.unicom.smartlife.ui.citylist.ModuleCityCustom;
import com.unicom.smartlife.ui.citylist.ModuleFilm;
import com.unicom.smartlife.ui.citylist.ModulePhone;
import com.unicom.smartlife.ui.citylist.ModuleShopping;
import com.unicom.smartlife.utils.ImageDownloader;
import com.unicom.smartlife.utils.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * The fragment is its own click listener for the two poster images; setPosterInfo attaches or
 * removes it per slot.
 */
public class Main2Fragment extends AppFragment implements View.OnClickListener{
	/**
	 * Kept across onCreateView calls so the layout, the view lookups and the parsers are created
	 * only once per fragment instance.
	 */
	private View mView;
	private NetworkImageIndicatorView netimg;
	private LinearLayout ll_two_img,ll_top_banner;
	private ImageView iv_one_img,iv_two_img;
	private GetHomeDataParse getHomeDataParse;
	private GetNewCarInfoParse getNewCarInfoParse;//获取新车信息
	private GetPhoneInfoParse getPhoneInfoParse;
	private GetShoppingInfoParse getShoppingInfoParse;
	private GetBannerParse getBannerParse;
	private GetPosterInfoParse getPosterInfoParse;//获取海报信息
	private GetIndexShopTagParse getIndexShopTagParse;
	private String cityCode;
	private ModuleCar ml_car;
	private ModulePhone ml_phone;
	private ModuleFilm ml_film;
	private ModuleShopping ml_shopping;
	private ModuleCityCustom ml_custom_tag;//自定义模块,显示后台tag标签

	/**
	 * Posters sorted by setPosterInfo; index 0 backs iv_one_img and index 1 backs iv_two_img, both
	 * in setPosterInfo and in onClick.
	 */
	private ArrayList<PosterInfoBean> PosterInfo;
	/**
	 * Last banner result; the carousel click listener indexes it by position, so it must stay the
	 * same length and order as tempurls, including the duplicated entry added for a single banner.
	 */
	private ArrayList<BannerBean> tempBanners;
	private ArrayList<String> tempurls;
	private ImageDownloader imageDownloader;
	/**
	 * Set only by onPause, so onResume restarts rotation only after a pause and not on the first
	 * resume, when onCreateView has already started it.
	 */
	private boolean bannerPaused;

	/**
	 * Images shown before any banner result arrives; the banner result replaces this array with
	 * full image URLs.
	 */
	private String imgurl[] = {
            "http://203.0.113.10:8090/QthProject/Scienic/1447897026067.jpg"
    };

    private String[] imgurle = {
            "http://203.0.113.10:8090/QthProject/Scienic/1447815255256.jpg",
            "http://203.0.113.10:8090/QthProject/Scienic/1447814873959.jpg",
            "http://203.0.113.10:8090/QthProject/Scienic/1447814873959.jpg",
            "http://203.0.113.10:8090/QthProject/Scienic/1447815255256.jpg",
            "http://203.0.113.10:8090/QthProject/Scienic/1447897026067.jpg"
    };
	/**
	 * Each parser gets one of these codes and handleSuccessMessage switches on it, so the codes
	 * must stay distinct or a result would reach the wrong module.
	 */
	private final int GET_PHONE_SUCCESS=123122;
	private final int GET_FILM_SUCCESS=123121;
	private final int GET_SHOPPING_SUCCESS=123120;
	private final int GET_POSTER_INFO_SUCCESS=123119;
	private final int GET_BANNER_SUCCESS=123118;
	private final int GET_INDEXTAG_SUCCESS=123117;
	private final int GET_NEWCARINFO_SUCCESS=123116;



	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created in onCreate so it exists before setPosterInfo downloads into the poster slots.
		imageDownloader =new ImageDownloader(mContext);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Only the first call inflates and wires everything; later calls reuse the cached view and
		// parsers.
		if(mView==null){
			mView = inflater.inflate(R.layout.fragment_main2,container,false);
			netimg = (NetworkImageIndicatorView)mView.findViewById(R.id.a_netimg);
			tempurls = new ArrayList<>();
			for (int i = 0; i < imgurl.length; i++) {
				tempurls.add(imgurl[i]);
			}
			// A single URL is added twice, so a one-element imgurl yields a two-element list; the
			// banner result applies the same rule.
			if (imgurl.length==1){
				tempurls.add(tempurls.get(0));
			}
			netimg.setupLayoutByImageUrl(tempurls);
			netimg.show();
			netimg.startRun();

			ll_two_img = (LinearLayout)mView.findViewById(R.id.ll_two_img);
			iv_one_img = (ImageView)mView.findViewById(R.id.iv_one_img);
			iv_two_img = (ImageView)mView.findViewById(R.id.iv_two_img);

			// Baseline city code that onResume compares with the stored one to detect a city
			// switch.
			cityCode = AppApplication.preferenceProvider.getCityCode();

			ml_car = (ModuleCar)mView.findViewById(R.id.ml_car);
			ml_phone = (ModulePhone)mView.findViewById(R.id.ml_phone);
			ml_film = (ModuleFilm)mView.findViewById(R.id.ml_film);
			ml_shopping = (ModuleShopping)mView.findViewById(R.id.ml_shopping);
			ll_top_banner = (LinearLayout)mView.findViewById(R.id.ll_top_banner);
			ml_custom_tag = (ModuleCityCustom)mView.findViewById(R.id.ml_custom_tag);
			ml_custom_tag.setVisibility(View.GONE);

			// Each module's visibility follows a named switch; initData and the car result check
			// the same names, so a name changed in one place must change in the other.
			AppApplication.checkAndSetVisible(ll_top_banner,"智慧生活Banner");
			AppApplication.checkAndSetVisible(ml_car,"汽车服务");
			AppApplication.checkAndSetVisible(ml_phone,"新潮数码");
			AppApplication.checkAndSetVisible(ml_film,"影讯");
			AppApplication.checkAndSetVisible(ml_shopping,"美食团购");
            AppApplication.checkAndSetVisible(ll_two_img,"活动");

			// 初始化各模块数据的Parse
			getPhoneInfoParse = new GetPhoneInfoParse(mContext, GET_PHONE_SUCCESS, handler);

			getHomeDataParse = new GetHomeDataParse(mContext, GET_FILM_SUCCESS, handler);
			getShoppingInfoParse = new GetShoppingInfoParse(mContext, GET_SHOPPING_SUCCESS,handler);
			getPosterInfoParse = new GetPosterInfoParse(mContext, GET_POSTER_INFO_SUCCESS, handler);
			getBannerParse = new GetBannerParse(mContext, GET_BANNER_SUCCESS, handler);
			getIndexShopTagParse = new GetIndexShopTagParse(mContext, GET_INDEXTAG_SUCCESS, handler);
			getNewCarInfoParse = new GetNewCarInfoParse(mContext, GET_NEWCARINFO_SUCCESS,handler);
		}
		// The cached view can still be attached to the container of an earlier call; it is
		// detached here because a ViewGroup refuses to add a child that already has a parent.
		ViewGroup p = (ViewGroup)mView.getParent();
		if(p!=null){
			p.removeView(mView);
		}
		// Runs on every onCreateView, even with a reused view, so data is requested again each
		// time the view is recreated.
		initData();
		return mView;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (netimg!=null&&bannerPaused){
			bannerPaused = false;
			netimg.startRun();
		}
		//城市切换后，刷新数据
		if (cityCode!=null&&!cityCode.equals(AppApplication.preferenceProvider.getCityCode())) {
			cityCode = AppApplication.preferenceProvider.getCityCode();
			refreshData();
		}
	}

	@Override
	public void onPause() {
		if (netimg!=null){
			netimg.stopRun();
			bannerPaused = true;
		}
        super.onPause();
    }

	@Override
	public void onDestroy() {
		super.onDestroy();
		netimg.stopRun();
	}

	public void refreshData(){
		initData();
	}

	/**
	 * Reads the city code afresh, so a refresh after a city switch queries the new city; every
	 * request answers asynchronously through the handler.
	 */
	private void initData(){
		cityCode = AppApplication.preferenceProvider.getCityCode();
		if (AppApplication.checkVisible("新潮数码")){
			getPhoneInfoParse.start(cityCode);
		}
		if (AppApplication.checkVisible("影讯")){
			getHomeDataParse.start(cityCode);
		}
		if (AppApplication.checkVisible("美食团购")){
			String shopX="";
			String shopY="";
			String locCity = AppApplication.preferenceProvider.getLocationCity();//定位城市
			String selectedCity = AppApplication.preferenceProvider.getCitySelected();//选择的城市
			// 仅当所选城市即定位城市时才带上当前位置
			if (!TextUtils.isEmpty(selectedCity)&&selectedCity.equals(locCity)){
				shopX = AppApplication.preferenceProvider.getMyLocationLon();
				shopY = AppApplication.preferenceProvider.getMyLocationLat();
			}
			getShoppingInfoParse.start(5,shopX,shopY,cityCode);
		}
		if (AppApplication.checkVisible("活动")){
			getPosterInfoParse.start();
		}
		if (AppApplication.checkVisible("智慧生活Banner")){
			getBannerParse.start(AppApplication.preferenceProvider.getCityCode(), "0");
		}
		// These two requests start whatever the switches say; the car result checks its own switch
		// only when it arrives.
		getIndexShopTagParse.start(cityCode);
		getNewCarInfoParse.start(1,1);
	}

	@Override
	protected void handleMsg(Message msg) {

	}
	@Override
	protected void handleSuccessMessage(int msgType,final Object result) {
		super.handleSuccessMessage(msgType, result);
		switch (msgType){
			case GET_PHONE_SUCCESS:
				ArrayList<MainLeftPhoneInfoBean> tempData1 = (ArrayList<MainLeftPhoneInfoBean>) result;
				if (tempData1!=null){
					ml_phone.setDatas(tempData1);
				}
				break;
			case GET_FILM_SUCCESS:
				ModulBean homeResult = (ModulBean) result;
				// An empty or missing movie list leaves the film module with its previous data.
				if (homeResult.getMovie()!=null&&homeResult.getMovie().size()>0&&ml_film!=null){
					ml_film.setDatas(homeResult.getMovie());
				}
				break;
			case GET_SHOPPING_SUCCESS:
				ShoppingBean shop = (ShoppingBean) result;
				ArrayList<RowsBean> tempData2 = shop.getRows();
				if (tempData2!=null&&ml_shopping!=null){
					ml_shopping.setDatas(tempData2);
				}
				break;
			case GET_POSTER_INFO_SUCCESS://获取海报信息
				ArrayList<PosterInfoBean> tempdata = (ArrayList<PosterInfoBean>) result;
				// A null or empty list is passed on as null, which resets both poster slots to
				// their default images.
				if (tempdata!=null&&tempdata.size()>0){
					setPosterInfo(tempdata);
				}else{
					setPosterInfo(null);
				}
				break;
			case GET_BANNER_SUCCESS:
				tempBanners = (ArrayList<BannerBean>) result;
				// Each image path from the result is prefixed with the server address, so two
				// banners give two URLs in the same order as tempBanners.
				if (tempBanners!=null&&tempBanners.size()>0){
					ll_top_banner.setVisibility(View.VISIBLE);
					imgurl = new String[tempBanners.size()];
					for (int i=0;i<tempBanners.size();i++){
						imgurl[i] = "http://203.0.113.20:80"+tempBanners.get(i).getBannerImg();
					}
					tempurls = new ArrayList<>();
					for (int i = 0; i < tempBanners.size(); i++) {
						tempurls.add(imgurl[i]);
					}
					// Both lists are padded together, so positions 0 and 1 of a single-banner
					// carousel open the same banner.
					if (tempBanners.size()==1){
						tempurls.add(tempurls.get(0));
						tempBanners.add(tempBanners.get(0));
					}
					netimg.setupLayoutByImageUrl(tempurls);
					netimg.show();
					netimg.setOnItemClickListener(new ImageIndicatorView.OnItemClickListener() {
						@Override
						public void OnItemClick(View view, int position) {
							// Positions outside the list and banners without a link are ignored,
							// so a click never indexes past tempBanners.
							if(position>=0&&position<tempBanners.size()){
								String url = tempBanners.get(position).getBannerUrl();
								if (url!=null){
									Intent intent = new Intent(mContext,DetailActivity.class);
									intent.putExtra("title","头条广告");
									intent.putExtra("path",url);
									startActivity(intent);
								}
							}
						}
					});
				}else{
					// An empty result hides the banner area and stops its rotation.
					ll_top_banner.setVisibility(View.GONE);
					netimg.stopRun();
				}
				break;
			case GET_INDEXTAG_SUCCESS:
				CustomTagBean customTagBean = (CustomTagBean) result;
				ml_custom_tag.setDatas(customTagBean);
				break;
			case GET_NEWCARINFO_SUCCESS:
				if (AppApplication.checkVisible("汽车服务")){
					TextView tv = (TextView) ml_car.findViewById(R.id.tv_score3);
					ArrayList<XinCheBean> xinChe = (ArrayList<XinCheBean>) result;
					// Only the first entry's title is shown, and only when the list is non-empty
					// and that entry and its title are present.
					if (xinChe.size()>0&&xinChe.get(0)!=null&&xinChe.get(0).getTitle()!=null){
						tv.setText(xinChe.get(0).getTitle());
					}
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Reuses a single list, cleared on each call, so onClick always sees the latest posters.
	 */
	private void setPosterInfo(ArrayList<PosterInfoBean> tempdata) {
		if (PosterInfo==null){
			PosterInfo = new ArrayList<>();
		}
		PosterInfo.clear();
		if (tempdata!=null){
			final Comparator<PosterInfoBean> comparator = new Comparator<PosterInfoBean>() {
				@Override
				public int compare(PosterInfoBean lhs, PosterInfoBean rhs) {
					// Sort key is X*10+Y, e.g. (1,2) gives 12 and sorts before (2,0) with 20; this
					// orders by X then Y only while Y stays within 0 to 9, since (1,10) would tie
					// with (2,0).
					int lxy = lhs.getRowX()*10+lhs.getRowY();
					int rxy = rhs.getRowX()*10+rhs.getRowY();
					return lxy-rxy;
				}
			};
			Collections.sort(tempdata, comparator);
			PosterInfo.addAll(tempdata);
			if (PosterInfo.size()>0){
				// An empty picture shows the bundled image and removes the click listener, so that
				// slot no longer reaches onClick.
				if (!StringUtil.isNullOrEmpty(PosterInfo.get(0).getPicture())){
					imageDownloader.download("http://203.0.113.20:80/"+PosterInfo.get(0).getPicture(), iv_one_img, ImageDownloader.DefaultImageType.LISTITEM);
					iv_one_img.setOnClickListener(this);
				}else{
					iv_one_img.setImageResource(R.drawable.zjhb);
					iv_one_img.setOnClickListener(null);
				}
			}
			if (PosterInfo.size()>1){
				if (!StringUtil.isNullOrEmpty(PosterInfo.get(1).getPicture())){
					imageDownloader.download("http://203.0.113.20:80/"+PosterInfo.get(1).getPicture(), iv_two_img,ImageDownloader.DefaultImageType.LISTITEM);
					iv_two_img.setOnClickListener(this);
				}else{
					iv_two_img.setImageResource(R.drawable.item_left_1);
					iv_two_img.setOnClickListener(null);
				}
			}else{
				iv_two_img.setImageResource(R.drawable.item_left_1);
				iv_two_img.setOnClickListener(null);
			}
		}else{
			iv_one_img.setImageResource(R.drawable.zjhb);
			iv_two_img.setImageResource(R.drawable.item_left_1);
			iv_one_img.setOnClickListener(null);
			iv_two_img.setOnClickListener(null);
		}
	}

	@Override
	public void onClick(View v) {
		// Each case reads the poster at its slot's index and falls back to a fixed title and page
		// when the list is missing or too short.
		switch (v.getId()){
			case R.id.iv_one_img:
				Intent intent = new Intent(mContext,DetailActivity.class);
				if (PosterInfo!=null&&PosterInfo.size()>0){
					intent.putExtra("title",PosterInfo.get(0).getTitle());
					intent.putExtra("path",PosterInfo.get(0).getLinkUrl());
				}else{
					intent.putExtra("title","我的城市");
					intent.putExtra("path","http://203.0.113.20:80/mobile/hb/hb.html");
				}
                startActivity(intent);
				break;
			case R.id.iv_two_img:
				Intent intent2 = new Intent(mContext,DetailActivity.class);
				if (PosterInfo!=null&&PosterInfo.size()>1){
					intent2.putExtra("title",PosterInfo.get(1).getTitle());
					intent2.putExtra("path",PosterInfo.get(1).getLinkUrl());
				}else{
					// This fallback takes its title from a string resource rather than a literal.
					intent2.putExtra("title",getResources().getString(R.string.ml_activity));
					intent2.putExtra("path", "http://mp.weixin.qq.com/s?__biz=MzAwODAxNDU4OQ==&mid=401594404&idx=1&sn=03be1344ddc41ffdd790a898cecafdfe&scene=23&srcid=1221nHxowUSFsJwr7e4weagc#rd");
				}
				startActivity(intent2);
				break;
			default:
				break;
		}
	}
}
