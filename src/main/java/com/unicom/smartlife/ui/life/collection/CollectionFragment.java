/*
 * Holds the two favourites tabs, shops and news, in a ViewPager with a tab strip above it. Each
 * onCreateView builds new ShopFragment and NewsFragment instances, wraps them in an adapter on the
 * child fragment manager and binds the strip to the pager.
 */
package com.unicom.smartlife.ui.life.collection;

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

import com.unicom.smartlife.MyBaseFragment;
import com.unicom.smartlife.R;
import com.unicom.smartlife.utils.Logger;
import com.unicom.smartlife.view.PagerSmallTabStrip;

import java.util.ArrayList;

public class CollectionFragment extends MyBaseFragment {
	private Context context;
	PagerSmallTabStrip tab;
	ViewPager viewpager;
	private ArrayList<Fragment> fragmentList;
	private final String TAG = "CollectionFragment";

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger.v(TAG, "onCreate ");
		super.onCreate(savedInstanceState);
		context = this.getActivity();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.v(TAG, "onCreateView ");
		// Inflated without a parent and returned as this fragment's view.
		View view = inflater.inflate(R.layout.fragment_collection_container, null);
		tab = (PagerSmallTabStrip) view.findViewById(R.id.tab);
		viewpager = (ViewPager) view.findViewById(R.id.pager);
		// The list order sets the page index: shops are page 0 and news is page 1.
		fragmentList = new ArrayList<Fragment>();
		Fragment frag0 = new ShopFragment();
		Fragment frag1 = new NewsFragment();
		fragmentList.add(frag0);
		fragmentList.add(frag1);
		// The child fragment manager keeps the tab fragments nested inside this fragment rather
		// than in the activity.
		viewpager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(),fragmentList));
		viewpager.setCurrentItem(0);
		// With only two pages, a limit of 2 keeps both tab fragments alive while the user switches
		// between them.
		viewpager.setOffscreenPageLimit(2);
		// Labels must stay in the same order as fragmentList; setViewPager comes after the adapter
		// is set.
		tab.setTabText(new String[] { "商家", "新闻" });
		tab.setViewPager(viewpager);
		return view;
	}
	@Override
	public void onResume() {
		Logger.v(TAG, "onResume ");
		super.onResume();
	}
	
	/**
	 * Serves pages straight from the list it is given; the count is the list size, 2 here.
	 */
	class MyFragmentPagerAdapter extends FragmentPagerAdapter{

		ArrayList<Fragment> list ;
		public MyFragmentPagerAdapter(FragmentManager fm,ArrayList<Fragment> list) {
			super(fm);
			this.list = list;
		}
		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Fragment getItem(int index) {
			return list.get(index);
		}
		
	}
	@Override
	protected void handleMsg(Message msg) {
		int what = msg.what;
		switch (what) {

		default:
			break;
		}
	}
	
}
