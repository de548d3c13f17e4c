/*
 * Builds the home tab screen. On creation it fires asynchronous requests for weather, home cards,
 * commodities, phone info, news, new-car info and posters; each callback parses a shared result
 * wrapper and pushes the data into views. The layout is inflated once, cached and reused. Because
 * the requests start in onCreate, before onCreateView runs, a callback can arrive while view
 * fields are still null, so several of them check first, and shopping rows are held and re-applied
 * when the view is built. Sorted poster data is kept so that taps open the matching page. Other
 * taps launch activities or pages with fixed extras. Scroll events are relayed to an optional
 * listener, and the news ticker scrolls only while the fragment is resumed.
 */
package com.unicom.smartlife.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.MainActivity;
import com.unicom.smartlife.MainActivity2;
import com.unicom.smartlife.MyBaseFragment;
import com.unicom.smartlife.R;
import com.unicom.smartlife.adapter.AutoScrollAdapter;
import com.unicom.smartlife.bean.MainLeftPhoneInfoBean;
import com.unicom.smartlife.bean.ModulBean;
import com.unicom.smartlife.bean.NewsBean2;
import com.unicom.smartlife.bean.PosterInfoBean;
import com.unicom.smartlife.bean.ResultBaseBean;
import com.unicom.smartlife.bean.RowsBean;
import com.unicom.smartlife.bean.ShoppingBean;
import com.unicom.smartlife.bean.WeatherBean;
import com.unicom.smartlife.bean.XinCheBean;
import com.unicom.smartlife.provider.manager.GetCommodityInfoManager;
import com.unicom.smartlife.provider.manager.GetNewCarInfoManager;
import com.unicom.smartlife.provider.manager.GetNewsManager;
import com.unicom.smartlife.provider.manager.GetPhoneShowInfoManager;
import com.unicom.smartlife.provider.manager.GetPosterInfoManager;
import com.unicom.smartlife.provider.manager.HomeDataManager;
import com.unicom.smartlife.provider.manager.WeatherManager;
import com.unicom.smartlife.ui.citylist.ModuleAty;
import com.unicom.smartlife.ui.citylist.ModuleCar;
import com.unicom.smartlife.ui.citylist.ModuleFilm;
import com.unicom.smartlife.ui.citylist.ModuleHistory;
import com.unicom.smartlife.ui.citylist.ModuleJoke;
import com.unicom.smartlife.ui.citylist.ModuleLottery;
import com.unicom.smartlife.ui.citylist.ModulePhone;
import com.unicom.smartlife.ui.citylist.ModuleShopping;
import com.unicom.smartlife.ui.citylist.ModuleTour;
import com.unicom.smartlife.ui.citylist.sub.BanshiActivity;
import com.unicom.smartlife.ui.citylist.sub.NewsActivity;
import com.unicom.smartlife.ui.citylist.sub.NewsActivityTest;
import com.unicom.smartlife.ui.other.MoreActivity;
import com.unicom.smartlife.ui.search.SearchResultActivity;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;
import com.unicom.smartlife.utils.ImageUtil;
import com.unicom.smartlife.utils.Logger;
import com.unicom.smartlife.utils.StringUtil;
import com.unicom.smartlife.view.AutoScrollListView;
import com.unicom.smartlife.view.MyListViewWithoutScroll;
import com.unicom.smartlife.view.pullable.PullableScrollView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * Acts as its own click listener: onClick dispatches on the view id for every view registered in
 * onCreateView and setPosterInfo.
 */
public class FragmentTabLeft extends MyBaseFragment implements View.OnClickListener {
	private final String TAG = "FragmentTabLeft";
	private View mView;
	private PullableScrollView scrollview;
	private TextView tv_pm25, tv_weather, tv_temperature, tv_weather_description, tv_wind, tv_dress, tv_wash_car;
	private LinearLayout ll_weather;
	private ImageView iv_weather, iv_city_news, iv_one_img, iv_two_img;
	private AutoScrollListView ll_scroll;
	/**
	 * Screen width in pixels, set in onCreate. The fragment lifecycle runs onCreate before
	 * onCreateView, so the poster sizing there sees the real value rather than 0.
	 */
	int width = 0;
	private Context context;
	/**
	 * Image loader shared by the weather icon and the two posters, configured in onCreate with
	 * five load threads, a size cap and a disk cache path.
	 */
	private FinalBitmap fb;
	/**
	 * Placeholder used both while loading and on failure; both bitmaps are decoded from the same
	 * drawable.
	 */
	private Bitmap loadingBitmap;
	private Bitmap laodfailBitmap;
	private ModuleFilm ml_film;
	private ModuleJoke ml_joke;
	private ModuleHistory ml_history;
	private ModuleCar ml_car;
	private ModuleShopping ml_shopping;
	private ModuleLottery ml_lottery;
	private AutoScrollAdapter as_adapter;
	private ModuleTour ml_tour;
	private ModuleAty ml_activity;
	private ModulePhone ml_phone;
	private MyListViewWithoutScroll listView;
	private ModulBean homeresult;
	/**
	 * Commodity rows kept when they arrive before ml_shopping exists, so onCreateView can apply
	 * them once the module is found.
	 */
	private ArrayList<RowsBean> shoppingData;
	/**
	 * Posters sorted by position. Entries 0 and 1 feed the two poster images and their tap
	 * targets. Null until the first poster reply or reset.
	 */
	private ArrayList<PosterInfoBean> PosterInfo;
	HomeDataManager homeDataManager;
	WeatherManager weatherManager;
	GetNewsManager getNewsManager;
	GetNewCarInfoManager getNewCarInfoManager;
	GetPosterInfoManager getPosterInfoManager;
	GetCommodityInfoManager getCommodityInfoManager;
	GetPhoneShowInfoManager getPhoneShowInfoManager;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger.v(TAG, "onCreate");
		super.onCreate(savedInstanceState);
		context = getActivity();
		fb = FinalBitmap.create(context);
		fb.configBitmapLoadThreadSize(5);
		fb.configBitmapMaxHeight(ImageUtil.dip2px(context, 66));
		fb.configBitmapMaxWidth(ImageUtil.dip2px(context, 86));
		fb.configDiskCachePath(Common.DiskCachePath);
		loadingBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_men);
		laodfailBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_men);
		// Requests start here, before any view exists, so their callbacks may run while view
		// fields are still null.
		initDate();
		width = getScreenWidth(context);
		Logger.i(TAG, "---" + width);
	}

	@Override
	public void onResume() {
		// ll_scroll is null until onCreateView has run. Auto-scroll is restarted only if it is not
		// already running.
		if (ll_scroll != null && !ll_scroll.IsScrolling()) {
			ll_scroll.startScroll();
		}
		super.onResume();
		Logger.v(TAG, "onResume");
	}
	
	@Override
	public void onPause() {
		// Stops the ticker when the fragment leaves the foreground, pairing with the start in
		// onResume.
		if(ll_scroll != null && ll_scroll.IsScrolling()) {
			ll_scroll.stopScroll();
		}
		super.onPause();
	}
	
	/**
	 * Starts six independent requests here plus the poster request; their replies may arrive in
	 * any order. Each reply is read through the result wrapper, and its code must equal the
	 * success string before data is used. The progress indicator is shown when the weather request
	 * starts and hidden by the commodity success or a failed news request.
	 */
	public void initDate() {
		AppApplication.dataProvider.getWeather(AppApplication.preferenceProvider.getCitySelected(), new AjaxCallBack<Object>() {
			@Override
			public void onStart() {
				super.onStart();
				// Shown here, but hidden by the commodity or news callbacks, not by this request.
				handler.sendEmptyMessage(Common.SHOWPROGRESS);
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				try {
					ResultBaseBean result = GsonUtil.getResult(t.toString());
					// A non-success code or an unparseable reply leaves the weather views
					// untouched. Any exception in this block is swallowed silently.
					if (result == null || !"00000".equals(result.getCode()))
						return;
					WeatherBean bean = GsonUtil.getObject(GsonUtil.getJson(result.getData()), WeatherBean.class);
					// Only a zero error field fills the views. Every value is taken from the first
					// result and its first day entry.
					if (bean.getError() == 0) {
						tv_pm25.setText(bean.getResults().get(0).getPm25());
						String temp = bean.getResults().get(0).getWeather_data().get(0).getDate();
						if (!StringUtil.isNullOrEmpty(temp)) {
							// Keeps the text between the full-width colon and the closing
							// parenthesis of the date field; that part is shown as the
							// temperature.
							temp = StringUtil.substringBetween(temp, "：", ")");
							// shrink the text as the temperature gets longer
							switch (StringUtil.count2BytesChar(temp)) {
							// A count of 2 gives size 64, 3 gives 48 and 4 gives 32; any other
							// count keeps the size set by the layout or by an earlier reply.
							case 2:
								tv_temperature.setTextSize(64);
								break;
							case 3:
								tv_temperature.setTextSize(48);
								break;
							case 4:
								tv_temperature.setTextSize(32);
								break;
							}
							tv_temperature.setText(temp);
							// The icon is made visible and loaded only when a picture URL is
							// present; otherwise its visibility stays as before.
							if (bean.getResults().get(0).getWeather_data().get(0).getDayPictureUrl() != null) {
								iv_weather.setVisibility(View.VISIBLE);
								fb.display(iv_weather, bean.getResults().get(0).getWeather_data().get(0).getDayPictureUrl(),loadingBitmap,laodfailBitmap);
							}
							tv_weather.setText(bean.getResults().get(0).getWeather_data().get(0).getTemperature());
							tv_weather_description.setText(bean.getResults().get(0).getWeather_data().get(0).getWeather());
							tv_wind.setText(bean.getResults().get(0).getWeather_data().get(0).getWind());
							// Index entry 0 supplies the dress text and entry 1 the car-wash text.
							// With fewer than two entries the second read throws, and the catch
							// ends the update after the dress text is set.
							tv_dress.setText(bean.getResults().get(0).getIndex().get(0).getZs());
							tv_wash_car.setText(bean.getResults().get(0).getIndex().get(1).getZs());
						}
					}

				} catch (Exception e) {
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}
		});
		AppApplication.dataProvider.getHomeData("",new AjaxCallBack<Object>() {
			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				Logger.v(TAG + ".getHomeData()", "--------------------homedata-" + t.toString());
				try {
					ResultBaseBean result = GsonUtil.getResult(t.toString());
					if (result != null && "00000".equals(result.getCode())) {
						// Kept in homeresult and spread across several modules below. A module
						// that is still null drops its part of the data.
						homeresult = GsonUtil.getObject(GsonUtil.getJson(result.getData()),ModulBean.class);
						
						// Film data is applied only for a non-empty list, whereas lottery data
						// below is passed even when it is null.
						if(homeresult.getMovie()!=null&&homeresult.getMovie().size()>0 && ml_film != null) {
							ml_film.setDatas(homeresult.getMovie());
						}
						// The same reply carries the joke, lottery and history cards' data.
						if (homeresult.getJokes() != null && ml_joke != null) {
							ml_joke.setDatas(homeresult.getJokes());
						}
						if (ml_lottery != null) {
							ml_lottery.setDatas(homeresult.getLottery());
						}
						if (homeresult.getHistorytoday() != null && ml_history != null) {
							ml_history.setDatas(homeresult.getHistorytoday());
						}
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
		
		AppApplication.dataProvider.getCommodityInfo(5, new AjaxCallBack<Object>() {
			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				// Hides the progress indicator before parsing, so it is hidden even when the reply
				// code is not the success code.
				handler.sendEmptyMessage(Common.HIDEPROGRESS);
				Logger.v(TAG + ".getCommodityInfo()", "------getCommodityInfo," + t.toString());
				try {
					ResultBaseBean result = GsonUtil.getResult(t.toString());
					if (result == null || !"00000".equals(result.getCode()))
						return;
					if (result.getData() != null) {
						ShoppingBean shop = GsonUtil.getObject(GsonUtil.getJson(result.getData()).toString(), ShoppingBean.class);
						ArrayList<RowsBean> tempdata = shop.getRows();
						if (tempdata != null ) {
							// Stored so onCreateView can apply it if this reply arrives before the
							// view is created.
							shoppingData = tempdata;
							if (ml_shopping != null) {
								ml_shopping.setDatas(tempdata);
							}
						}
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
		AppApplication.dataProvider.getPhoneInfo(new AjaxCallBack<Object>() {
			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				Logger.v("FragmentTabLeft.getPhoneInfo()", "------getPhoneInfo," + t.toString());
				try {
					ResultBaseBean result = GsonUtil.getResult(t.toString());
					if (result == null || !"00000".equals(result.getCode()))
						return;

					// A TypeToken keeps the generic element type that Gson would otherwise lose,
					// so each element is parsed as MainLeftPhoneInfoBean.
					Type dataType = new TypeToken<ArrayList<MainLeftPhoneInfoBean>>() {
					}.getType();
					if (result.getData() != null) {
						ArrayList<MainLeftPhoneInfoBean> tempdata = GsonUtil.getGson().fromJson(GsonUtil.getJson(result.getData()), dataType);
						if (tempdata != null) {
							ml_phone.setDatas(tempdata);
						}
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
		
		AppApplication.dataProvider.getNews(1, 10,new AjaxCallBack<Object>() {
			@Override
			public void onStart() {
				super.onStart();
			}
			
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				Logger.v(TAG, "getNews" + t.toString());
				try {
					ResultBaseBean result = GsonUtil.getResult(t.toString());
					if (result != null && "00000".equals(result.getCode())) {
						Type dataType = new TypeToken<List<NewsBean2>>() {}.getType();
						if (result.getData() != null) {
							ArrayList<NewsBean2> tempdata = GsonUtil.getGson().fromJson(GsonUtil.getJson(result.getData()), dataType);
							// Replaces the ticker items. A non-success code clears them instead,
							// while a reply with no data field leaves the previous items in place.
							as_adapter.setData(tempdata);
							as_adapter.notifyDataSetChanged();
						}
					} else {
						as_adapter.setData(null);
						as_adapter.notifyDataSetChanged();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// Along with the commodity success, this is one of the two places that hide the
				// progress indicator.
				handler.sendEmptyMessage(Common.HIDEPROGRESS);
			}
		});

		AppApplication.dataProvider.getXinCheZiXun(1, 1,new AjaxCallBack<Object>() {
			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(Object t) {
				try {
					ResultBaseBean result = GsonUtil.getResult(t.toString());
					if (result != null && "00000".equals(result.getCode())) {
						Type dataType = new TypeToken<ArrayList<XinCheBean>>() {}.getType();
						Logger.i(TAG, result.getData() == null ? "result.getData()==null" : result.getData().toString());
						if (result.getData() != null) {
							ArrayList<XinCheBean> tempdata = GsonUtil.getGson().fromJson(GsonUtil.getJson(result.getData()),dataType);
									// The first item's title, when present, replaces the text of
									// tv_score3 inside the car module. An empty list leaves that
									// text unchanged.
									TextView tv = (TextView) ml_car.findViewById(R.id.tv_score3);
									if(tempdata.size()>0&&tempdata.get(0)!=null&&tempdata.get(0).getTitle()!=null){
										tv.setText(tempdata.get(0).getTitle());
									}
						}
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
		// Issued last; its reply is handled through setPosterInfo.
		getPosterInfo();
	}


	/**
	 * Fetches poster entries. A non-success code or an empty list resets the posters to defaults
	 * through setPosterInfo(null). A reply without a data field changes nothing, and a parse error
	 * is only logged.
	 */
	private void getPosterInfo() {
		
		AppApplication.dataProvider.getPosterInfo(new AjaxCallBack<Object>() {
			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(Object t) {
				Logger.i(TAG, "-----h活动展示" + t.toString());
				try {
					ResultBaseBean result = GsonUtil.getResult(t.toString());
					if (result == null || !"00000".equals(result.getCode())) {
						setPosterInfo(null);
						return;
					}
					Type dataType = new TypeToken<ArrayList<PosterInfoBean>>() {}.getType();
					if (result.getData() != null) {
						ArrayList<PosterInfoBean> tempdata = GsonUtil.getGson().fromJson(GsonUtil.getJson(result.getData()), dataType);
						if (tempdata != null&&tempdata.size()>0) {
							setPosterInfo(tempdata);
						} else {
							setPosterInfo(null);
						}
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

	/**
	 * Rebuilds PosterInfo in place, clearing it first, so a null argument leaves it empty.
	 * Non-null data is sorted, and the first two entries are loaded into the two images, each with
	 * its own placeholder. A single entry leaves the second image as it was.
	 */
	private void setPosterInfo(ArrayList<PosterInfoBean> tempdata) {
		if (PosterInfo == null) {
			PosterInfo = new ArrayList<PosterInfoBean>();
		}
		PosterInfo.clear();
		if (tempdata != null) {
			
			// order posters by row, then by column
			Comparator<PosterInfoBean> comparator = new Comparator<PosterInfoBean>(){
				@Override
				public int compare(PosterInfoBean lhs, PosterInfoBean rhs) {
					// The position key is row times ten plus column. Row 1, column 2 gives 12 and
					// row 2, column 0 gives 20, so the first sorts earlier. Row-first order holds
					// while column values stay within 0 to 9.
					int lxy = lhs.getRowX()*10+lhs.getRowY();
					int rxy = rhs.getRowX()*10+rhs.getRowY();
					return lxy-rxy;
				}
		         
		    };
			
			// Sorts the caller's list in place before copying it into PosterInfo.
			Collections.sort(tempdata,comparator); 
			PosterInfo.addAll(tempdata);
			if (PosterInfo.size() > 0) {
				Bitmap mloadingBitmap1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.zjhb);
				Bitmap mlaodfailBitmap1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.zjhb);
				// The picture path from the reply is appended to a fixed server base address.
				fb.display(iv_one_img, "http://203.0.113.10:80/" + PosterInfo.get(0).getPicture(), mloadingBitmap1, mlaodfailBitmap1);
				iv_one_img.setOnClickListener(this);
			}
			if (PosterInfo.size() > 1) {
				Bitmap mloadingBitmap2 = BitmapFactory.decodeResource(context.getResources(), R.drawable.item_left_1);
				Bitmap mlaodfailBitmap2 = BitmapFactory.decodeResource(context.getResources(), R.drawable.item_left_1);
				fb.display(iv_two_img, "http://203.0.113.10:80/" + PosterInfo.get(1).getPicture(), mloadingBitmap2, mlaodfailBitmap2);
				iv_two_img.setOnClickListener(this);
			}
		} else {
			// Restores the default drawables and removes the listeners, so these images ignore
			// taps until posters arrive again.
			iv_one_img.setImageResource(R.drawable.zjhb);
			iv_two_img.setImageResource(R.drawable.item_left_1);
			iv_one_img.setOnClickListener(null);
			iv_two_img.setOnClickListener(null);
		}
	}

	/**
	 * Inflates and wires the layout only on the first call and returns the same view afterwards,
	 * so view contents and listeners survive later calls.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger.v(TAG, "onCreateView");
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_maintab_left, container, false);
			mView.findViewById(R.id.ll_main_submenu0).setOnClickListener(this);
			mView.findViewById(R.id.ll_main_submenu1).setOnClickListener(this);
			mView.findViewById(R.id.ll_main_submenu2).setOnClickListener(this);
			mView.findViewById(R.id.ll_main_submenu3).setOnClickListener(this);
			mView.findViewById(R.id.ll_main_submenu4).setOnClickListener(this);
			mView.findViewById(R.id.ll_main_submenu5).setOnClickListener(this);
			mView.findViewById(R.id.ll_main_submenu6).setOnClickListener(this);
			mView.findViewById(R.id.ll_main_submenu7).setOnClickListener(this);
			scrollview = (PullableScrollView) mView.findViewById(R.id.scrollview);
			ll_weather = (LinearLayout) mView.findViewById(R.id.ll_weather);
			ll_weather.setOnClickListener(this);
			tv_pm25 = (TextView) mView.findViewById(R.id.tv_pm25);
			tv_weather = (TextView) mView.findViewById(R.id.tv_weather);
			iv_weather = (ImageView) mView.findViewById(R.id.iv_weather);
			tv_temperature = (TextView) mView.findViewById(R.id.tv_temperature);
			tv_weather_description = (TextView) mView.findViewById(R.id.tv_weather_description);
			tv_wind = (TextView) mView.findViewById(R.id.tv_wind);
			tv_dress = (TextView) mView.findViewById(R.id.tv_dress);
			tv_wash_car = (TextView) mView.findViewById(R.id.tv_wash_car);
			iv_city_news = (ImageView) mView.findViewById(R.id.iv_city_news);
			iv_city_news.setOnClickListener(this);
			ll_scroll = (AutoScrollListView) mView.findViewById(R.id.ll_scroll);
			as_adapter = new AutoScrollAdapter(context);
			ll_scroll.setAdapter(as_adapter);
			iv_one_img = (ImageView) mView.findViewById(R.id.iv_one_img);
			iv_two_img = (ImageView) mView.findViewById(R.id.iv_two_img);
			// Both images receive (width − 20)/2 and (width − 20)/5. On a 1080-pixel-wide screen
			// that is 530 and 212.
			setWH((width-2*10)/2, (width-2*10)/5, iv_one_img);
			setWH((width-2*10)/2, (width-2*10)/5, iv_two_img);
			ml_car = (ModuleCar) mView.findViewById(R.id.ml_car);
			ml_phone = (ModulePhone) mView.findViewById(R.id.ml_phone);
			ml_film = (ModuleFilm) mView.findViewById(R.id.ml_film);
			ml_shopping = (ModuleShopping) mView.findViewById(R.id.ml_shopping);
			// Applies commodity rows that arrived before this view existed.
			if (shoppingData != null) {
				ml_shopping.setDatas(shoppingData);
			}
			ml_lottery = (ModuleLottery) mView.findViewById(R.id.ml_lottery);
			ml_joke = (ModuleJoke) mView.findViewById(R.id.ml_joke);
			ml_history = (ModuleHistory) mView.findViewById(R.id.ml_history);
			ml_tour = (ModuleTour) mView.findViewById(R.id.ml_tour);
			// Relays the page's scroll changes to the registered listener, if there is one.
			scrollview.setOnScrollChangedListener(new PullableScrollView.OnScrollChangedListener() {
				@Override
				public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
					if(listener!=null){
						listener.onScrollChanged(who, l, t, oldl, oldt);
					}
				}
			});

			
		}

		// the cached view may still be attached to a previous container
		ViewGroup parent = (ViewGroup) mView.getParent();
		// Detaching the cached view first avoids adding a view that already has a parent, which
		// Android rejects.
		if (parent != null) {
			parent.removeView(mView);
		}
		return mView;
	}
	
	/**
	 * Optional; scroll events are dropped while it is null.
	 */
	scrollListener listener;
	
	/**
	 * Callback for the page scroll position, receiving the current and previous x and y offsets
	 * from the ScrollView.
	 */
	public interface scrollListener{
		public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt);
	}
	
	public void setOnScrollListener(scrollListener listener){
		this.listener = listener;
	}

	/**
	 * Gives the left poster a 5-pixel right margin and the right poster a 5-pixel left margin,
	 * leaving a gap between them; any other image gets no margin change. The image's layout params
	 * must be LinearLayout params, or the cast throws.
	 */
	private void setWH(int weigth, int height, ImageView img) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img.getLayoutParams();
		params.height = height;
		params.width = height;
		if (img == iv_one_img) {
			params.setMargins(0, 0, 5, 0);
		} else if (img == iv_two_img) {
			params.setMargins(5, 0, 0, 0);
		}
		img.setLayoutParams(params);
	}

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_one_img:
			Intent intent = new Intent(context, DetailActivity.class);
			if (PosterInfo != null && PosterInfo.size() > 0) {
				intent.putExtra("title", PosterInfo.get(0).getTitle());
				intent.putExtra("path", PosterInfo.get(0).getLinkUrl());
			} else {
				intent.putExtra("title", getResources().getString(R.string.ml_fuli));
				intent.putExtra("path", "http://203.0.113.10:80/mobile/hb/hb.html");
			}
			startActivity(intent);
			break;
		case R.id.iv_two_img:
			intent = new Intent(context, DetailActivity.class);
			if (PosterInfo != null && PosterInfo.size() > 1) {
				intent.putExtra("title", PosterInfo.get(1).getTitle());
				intent.putExtra("path", PosterInfo.get(1).getLinkUrl());
			} else {
				intent.putExtra("title", getResources().getString(R.string.ml_activity));
				intent.putExtra("path", "http://mp.weixin.qq.com/s?__biz=MzAwODAxNDU4OQ==&mid=401594404&idx=1&sn=03be1344ddc41ffdd790a898cecafdfe&scene=23&srcid=1221nHxowUSFsJwr7e4weagc#rd");
			}
			startActivity(intent);
			break;
		case R.id.ll_weather:
			intent = new Intent(context, DetailActivity.class);
			intent.putExtra("title", "天气");
			// The weather page address is built from the city code stored in preferences at the
			// time of the tap.
			intent.putExtra("path", "http://203.0.113.10:80/platform/weather_" + AppApplication.preferenceProvider.getCityCode() + ".html");
			startActivity(intent);
			break;
		case R.id.iv_city_news:
			intent = new Intent(context, NewsActivity.class);
			startActivity(intent);
			break;
		case R.id.ll_main_submenu0:
			intent = new Intent(context, NewsActivityTest.class);
			startActivity(intent);
			break;
		case R.id.ll_main_submenu1:
			// Asks whichever of the two host activity types is attached to switch to content index
			// 1; any other host ignores the tap.
			if (getActivity() instanceof MainActivity2) {
				((MainActivity2) getActivity()).refreshContentFragment(1);
			} else if (getActivity() instanceof MainActivity) {
				((MainActivity) getActivity()).refreshContentFragment(1);
			}
			break;
		case R.id.ll_main_submenu2:
			intent = new Intent(context, SearchResultActivity.class);
			intent.putExtra("shopType", "10040000");
			startActivity(intent);
			break;
		case R.id.ll_main_submenu3:
			intent = new Intent(context, BanshiActivity.class);
			startActivity(intent);
			break;
		case R.id.ll_main_submenu4:
			intent = new Intent(context, DetailActivity.class);
			intent.putExtra("title", "求职招聘");
			intent.putExtra("path", "http://www.114hr.net/wap/wap_weixin.php?act=index116114");
			startActivity(intent);
			break;
		case R.id.ll_main_submenu5:
			intent = new Intent(context, DetailActivity.class);
			intent.putExtra("title", "酒店查询");
			intent.putExtra("path", "http://touch.qunar.com/h5/hotel/?bd_source=hnly");
			startActivity(intent);
			break;
		case R.id.ll_main_submenu6:
			intent = new Intent(context, DetailActivity.class);
			intent.putExtra("title", "机票查询");
			intent.putExtra("path", "http://touch.qunar.com/h5/flight/bargainflight?bd_source=hnly&destCity=%E4%BB%BB%E6%84%8F%E5%9F%8E%E5%B8%82&startCity=%E9%83%91%E5%B7%9E");
			startActivity(intent);
			break;
		case R.id.ll_main_submenu7:
			intent = new Intent(context,MoreActivity.class);
			startActivity(intent);
			break;
		}

	}
	/**
	 * Returns the default display's width in pixels at call time. It is called once in onCreate,
	 * so a later rotation does not update width.
	 */
	public int getScreenWidth(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics.widthPixels;
	}
}
