/*
 * Holds the person and company guide fragments as two tabs of a ViewPager, labelled by a tab strip
 * bound to the pager. Child pages are managed through this fragment's child fragment manager. The
 * TYPE_ constants are passed as the BanshiType extra to BanshiListActivity, which uses them to
 * pick its query.
 */
package com.unicom.smartlife.ui.citylist.sub;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.unicom.smartlife.MyBaseFragment;
import com.unicom.smartlife.R;
import com.unicom.smartlife.utils.Logger;
import com.unicom.smartlife.view.PagerSmallTabStripWhiteBg;

import java.util.ArrayList;

public class BanshiFragment extends MyBaseFragment {
	private final String TAG = "BanshiFragment";
	private Context context;

	PagerSmallTabStripWhiteBg tab;
	ViewPager viewpager;
	private ArrayList<Fragment> fragmentList;

	/**
	 * BanshiListActivity compares its BanshiType extra against these two values, and any other
	 * value loads nothing there.
	 */
	public static final String TYPE_PERSON = "0";
	public static final String TYPE_COMPANY = "1";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger.v("BanshiFragment", "onCreate ");
		super.onCreate(savedInstanceState);
		context = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.v("BanshiFragment", "onCreateView ");
		View view = inflater.inflate(R.layout.fragment_banshi_container, null);
		tab = (PagerSmallTabStripWhiteBg) view.findViewById(R.id.tab);
		viewpager = (ViewPager) view.findViewById(R.id.pager);
		// List order is tab order: index 0 is the person page and index 1 the company page,
		// matching the labels set below.
		fragmentList = new ArrayList<Fragment>();
		Fragment frag0 = new BanshiPersonFragment();
		Fragment frag1 = new BanshiCompanyFragment();
		fragmentList.add(frag0);
		fragmentList.add(frag1);

		// The child fragment manager is used because the pages are nested inside this fragment.
		viewpager.setAdapter(new MyFragmentPagerAdapter(
				getChildFragmentManager(), fragmentList));
		viewpager.setCurrentItem(0);
		// A limit of 2 keeps the other page alive when it is off screen, so it is not rebuilt on
		// every swipe.
		viewpager.setOffscreenPageLimit(2);
		viewpager.setOnPageChangeListener(new MyOnPageChangeListener());
		tab.setTabText(new String[] { "个人办事", "企业办事" });
		tab.setViewPager(viewpager);

		return view;
	}

	/**
	 * Requires onCreateView to have run, since viewpager is set there, and a LinearLayout parent,
	 * because of the cast on the layout params.
	 */
	public void setPagerHeight(int height) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewpager
				.getLayoutParams();
		lp.height = height;
		viewpager.setLayoutParams(lp);
	}

	@Override
	public void onResume() {
		Logger.v("BanshiFragment", "onResume ");
		super.onResume();
	}

	@Override
	protected void handleMsg(Message msg) {
		int what = msg.what;
	}

	/**
	 * Returns the same fragment instances from the fixed list and never creates new ones.
	 */
	class MyFragmentPagerAdapter extends FragmentPagerAdapter {
		ArrayList<Fragment> list;

		public MyFragmentPagerAdapter(FragmentManager fm,
				ArrayList<Fragment> list) {
			super(fm);
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Fragment getItem(int arg0) {
			return list.get(arg0);
		}

	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * state滑动中的状态 有三种状态（0，1，2） 1：正在滑动 2：滑动完毕 0：什么都没做
		 */
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		/**
		 * position :当前页面，及你点击滑动的页面
		 * positionOffset:当前页面偏移的百分比
		 * positionOffsetPixels:当前页面偏移的像素位置
		 */
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		/**
		 * 页面停住的事件回调
		 */
		@Override
		public void onPageSelected(int arg0) {
			if (fragmentList.get(arg0).getClass()
					.equals(BanshiCompanyFragment.class)
					|| !fragmentList.get(arg0).getClass()
							.equals(BanshiPersonFragment.class)) {

			}

		}

	}

}
