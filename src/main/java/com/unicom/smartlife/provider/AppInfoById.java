/*
 * Maps grid-entry ids to a display bean and opens the screen behind each entry. Four parallel
 * static arrays, ids, titleResIds, iconResIds and indexs, share positions, so position i of each
 * describes one entry. getAppInfoById finds an id's position and copies that row into an
 * AppInfoBean. The bean's toWhereIndex value is the index that startActivityByIndex switches on.
 * That switch starts an activity, often DetailActivity with title and path extras, or refreshes a
 * fragment of the calling activity. Adding or removing an entry needs the same change at the same
 * position in all four arrays.
 */
package com.unicom.smartlife.provider;

import android.content.Context;
import android.content.Intent;

import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.AppInfoBean;
import com.unicom.smartlife.ui.DetailActivity;
import com.unicom.smartlife.ui.DetailDulesActivity;
import com.unicom.smartlife.ui.LoginActivity;
import com.unicom.smartlife.ui.citylist.AddInformationActivity;
import com.unicom.smartlife.ui.citylist.sub.BanshiActivity;
import com.unicom.smartlife.ui.citylist.sub.HighWayActivity;
import com.unicom.smartlife.ui.citylist.sub.MobileSearchActivity;
import com.unicom.smartlife.ui.citylist.sub.NewsActivityTest;
import com.unicom.smartlife.ui.citylist.sub.OilSearchActivity;
import com.unicom.smartlife.ui.citylist.sub.PersonIdSearchActivity;
import com.unicom.smartlife.ui.other.XuChangMoreActivity;
import com.unicom.smartlife.ui.search.BusLineSearchActivity;
import com.unicom.smartlife.ui.search.SearchResultActivity;
import com.unicom.smartlife.ui.search.route.TransitRouteLineActivity;
import com.unicom.smartlife.ui.xuchang.MainXuChangActivity;
import com.unicom.smartlife.ui.zzshangjiequ.AboutTenementActivity;
import com.unicom.smartlife.ui.zzshangjiequ.NavigationActivity;

public class AppInfoById {
	/**
	 * All members are static, and this constructor throws UnsupportedOperationException, so no
	 * instance can be made.
	 */
	public AppInfoById(){
		 throw new UnsupportedOperationException();
	}
	/**
	 * Lookup keys are matched with equals, so only the exact three-character string matches; for
	 * example, "5" does not find "005". The array is public and mutable, and getAllIds hands out
	 * this same instance, so writes by any caller change later lookups and counts.
	 */
	public static String[] ids = new String[] { "000", "001", "002", "003",
			 "005", "006", "007", "008", "009", "010", "011", "012",
			 "014", "015", "016",  "022",
			"023", "024", "025" };
	/**
	 * Holds the title string for each entry. It must keep the same length and order as ids, since
	 * getAppInfoById reads it at the position where the id matched; a shorter array would throw
	 * ArrayIndexOutOfBoundsException there.
	 */
	static int[] titleResIds = new int[] { R.string.app_title_more,
			R.string.app_title_news, R.string.app_title_phonenumber,
			R.string.app_title_housekeeping, R.string.app_title_apply,
			R.string.app_title_hotel,
			R.string.app_title_plane,
			R.string.app_title_phone_loc,
			R.string.app_title_oilprice, R.string.app_title_idcard,
			R.string.app_title_lottery, R.string.app_title_huoche,
			R.string.app_title_henanshijie, R.string.app_title_woshijie,
			R.string.app_title_zhangzhongyule,
			R.string.app_title_detailcar,
			R.string.app_title_wozhidao, R.string.app_title_highway_msg,R.string.app_title_route_line };

	/**
	 * Holds the grid icon for each entry, kept in step with ids by position in the same way as
	 * titleResIds.
	 */
	static int[] iconResIds = new int[] { R.drawable.main_grid_more,
			R.drawable.main_grid_news, R.drawable.main_grid_phonenumber,
			R.drawable.main_grid_housekeeping,
			R.drawable.main_grid_apply,
			R.drawable.main_grid_hotel,
			R.drawable.main_grid_plane,
			R.drawable.main_grid_phoneloc,
			R.drawable.main_grid_oilprice, R.drawable.main_grid_idcard,
			R.drawable.main_grid_lottery, R.drawable.main_grid_hotline,
			R.drawable.play_logo, R.drawable.woshijie,
			R.drawable.zhangzhongyule,
			R.drawable.main_grid_carillegal, R.drawable.main_grid_wozhidao,R.drawable.main_grid_highway ,R.drawable.main_grid_bus};

	// index passed to startActivityByIndex for each entry of ids
	static int[] indexs = new int[] { 
			0, //更多
			1,
			2,
			3,
			5, // apply
			6, //hotel
			7, //plane
			8,
			9,//oil price
			10, //id card
			11, //lottery
			12,//hotline 出行用 火车票
			14, //henan play
			15,//我视界
			16,//掌中娱乐
			 22 ,
			 23,
			 24//高速服务
			 ,25
	};
	
	
	/**
	 * Returns a new bean for the first position whose id equals the argument, or null when id is
	 * null or not listed. For example, "022" sits at position 15, so the bean gets
	 * R.string.app_title_detailcar, R.drawable.main_grid_carillegal and toWhereIndex 22. In this
	 * table each indexs value equals the numeric value of its id.
	 */
	public static AppInfoBean getAppInfoById(String id) {
		AppInfoBean bean = null;
		if (id != null) {
			for (int i = 0; i < ids.length; i++) {
				if (id.equals(ids[i])) {
					bean = new AppInfoBean();
					bean.setId(ids[i]);
					bean.setTitleResId(titleResIds[i]);
					bean.setIconResId(iconResIds[i]);
					bean.setToWhereIndex(indexs[i]);
					// Stopping at the first hit means a later duplicate of the same id would never
					// be returned.
					break;
				}
			}
		}
		return bean;
	}

	/**
	 * Counts entries from ids alone, which gives the right count only while all four arrays stay
	 * the same length.
	 */
	public static int getAppCount() {
		return ids.length;
	}

	public static String[] getAllIds() {
		return ids;
	}

	
	/**
	 * The index is a bean's toWhereIndex value, not an array position. Each branch builds its
	 * Intent against the given context and starts it from that same context.
	 */
	public static void startActivityByIndex(Context context, int index) {
		Intent intent = null;
		switch (index) {
		case 0:
			intent = new Intent(context, XuChangMoreActivity.class);
			context.startActivity(intent);
			break;
		case 1:
			intent = new Intent(context, NewsActivityTest.class);
			context.startActivity(intent);
			break;
		case 2:
			// The caller must be a MainXuChangActivity, or this cast throws ClassCastException. No
			// new screen opens here; the activity swaps its own content fragment instead.
			MainXuChangActivity mainxushangActivity = (MainXuChangActivity)context;
			mainxushangActivity.refreshContentFragment(2);
			break;
		
		case 3:
			intent = new Intent(context, SearchResultActivity.class);
			// The shop category travels as a string extra, not a number.
			intent.putExtra("shopType", "10040000");
			context.startActivity(intent);
			break;
		case 4:

			intent = new Intent(context, BanshiActivity.class);

			context.startActivity(intent);
			break;
		case 5:
			// Many entries reuse DetailActivity and differ only in their title and path string
			// extras.
			intent = new Intent(context, DetailActivity.class);
			intent.putExtra("title", "求职招聘");
			intent.putExtra("path", "http://www.114hr.net/wap/wap_weixin.php?act=index116114");
			context.startActivity(intent);
			break;
		case 6:
			intent = new Intent(context, DetailActivity.class);

			intent.putExtra("title", "酒店查询");

			intent.putExtra("path", "http://touch.qunar.com/h5/hotel/?bd_source=hnly");

			context.startActivity(intent);
			break;
		case 7:
			intent = new Intent(context, DetailActivity.class);

			intent.putExtra("title", "机票查询");

			intent.putExtra("path", "http://touch.qunar.com/h5/flight/bargainflight?bd_source=hnly&destCity=%E4%BB%BB%E6%84%8F%E5%9F%8E%E5%B8%82&startCity=%E9%83%91%E5%B7%9E");
			
			context.startActivity(intent);
			break;
		case 8:
			intent = new Intent(context, MobileSearchActivity.class);

			context.startActivity(intent);
			break;
		case 9:
			intent = new Intent(context, OilSearchActivity.class);

			context.startActivity(intent);
			break;
		case 10:
			intent = new Intent(context, PersonIdSearchActivity.class);

			context.startActivity(intent);
			break;
		case 11:
			intent = new Intent(context, DetailActivity.class);

			intent.putExtra("title", "彩票");

			intent.putExtra("path",
					"http://203.0.113.34:80/index/lottery.html");

			context.startActivity(intent);
			break;
		case 12:
			intent = new Intent(context, DetailActivity.class);

			intent.putExtra("title", "火车票查询");

			intent.putExtra("path",
					"http://m.tieyou.com/jy/index.php?param=/default/home.html&opt=cj&utm_source=wo116114");

			context.startActivity(intent);
			break;
		case 13:
			intent = new Intent(context, BusLineSearchActivity.class);

			context.startActivity(intent);
			break;
		case 14:
			intent = new Intent(context, DetailActivity.class);

			intent.putExtra("title", "河南视界");

			intent.putExtra("path",
					"http://ha.tv.wo.com.cn/");

			context.startActivity(intent);
			break;
		case 15:
			intent = new Intent(context, DetailActivity.class);

			intent.putExtra("title", "我视界");

			intent.putExtra("path", "http://www.i3g.tv");

			context.startActivity(intent);
			break;
		case 16:
			intent = new Intent(context, DetailActivity.class);

			intent.putExtra("title", "掌中娱乐");

			intent.putExtra("path",
					"http://hnl.mewifi.mobi");

			context.startActivity(intent);
			break;
		case 17:
			// Opens AddInformationActivity only when preferenceProvider.getStatus() returns true,
			// and sends the user to LoginActivity otherwise.
			if (AppApplication.preferenceProvider.getStatus()) {
				intent = new Intent(context, AddInformationActivity.class);
				context.startActivity(intent);
			} else {
				intent = new Intent(context, LoginActivity.class);
				context.startActivity(intent);
			}
			break;
		case 18:
			intent = new Intent(context, DetailActivity.class);

			intent.putExtra("title", "空气水质查询");

			intent.putExtra(
					"path",
					"http://zfb.ipe.org.cn/index.html?city_id=200&city_name=%E9%83%91%E5%B7%9E&monitor_name=%E5%B7%A9%E4%B9%89%E5%B8%82%E6%96%B0%E7%8E%AF%E4%BF%9D%E5%B1%80%E8%87%AA%E5%8A%A8%E7%AB%99&mid=4052&lng=0.000000&lat=0.000000");

			context.startActivity(intent);
			break;
		case 19:
			intent = new Intent(context, DetailActivity.class);

			intent.putExtra("title", "灾害预警");

			intent.putExtra("path",
					"http://www.12379.cn/ais/wwwroot/ali/city/index.html?v=1&citycode=410100");

			context.startActivity(intent);
			break;
		case 20:
			intent = new Intent(context, AboutTenementActivity.class);

			context.startActivity(intent);
			break;
		case 21:
			intent = new Intent(context, NavigationActivity.class);

			context.startActivity(intent);
			break;
		case 22:
			// This gate uses checkUserStatus() rather than the getStatus() used in case 17, so a
			// change to one check does not carry over to the other.
			if (AppApplication.preferenceProvider.checkUserStatus()) {
				intent = new Intent(context, DetailDulesActivity.class);
				context.startActivity(intent);
			} else {
				intent = new Intent(context, LoginActivity.class);
				context.startActivity(intent);
			}
			break;

		case 23:
			intent = new Intent(context, DetailActivity.class);

			intent.putExtra("title", "沃知道");

			intent.putExtra("path",
					"http://inf.10010.com/infoService/mobile/index/mindex.htm");

			context.startActivity(intent);
			break;
			
		case 24:
			// Unlike the DetailActivity entries, this one passes only a title extra and no path.
			intent = new Intent(context, HighWayActivity.class);
			intent.putExtra("title", "高速信息");
			
			context.startActivity(intent);
			break;
		case 25://线路查询
			intent = new Intent(context, TransitRouteLineActivity.class);
			
			
			context.startActivity(intent);
			break;

		// Unknown indexes are ignored without error, so a wrong value in indexs shows up only as a
		// tap that does nothing.
		default:
			break;
		}

	}

}
