/*
 * Hosts the red and black rankings as two swipeable tabs. initView sets the title, builds a pager
 * adapter over HotFragment and then BlackFragment, and binds the tab strip to the pager. The left
 * title button finishes the activity.
 */
package com.unicom.smartlife.ui.other.hotblacklist;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.adapter.MyFragmentPagerAdapter;
import com.unicom.smartlife.view.PagerSmallTabStrip;

import java.util.ArrayList;

/**
 * 红黑榜
 */
public class HotOrBlackListActivity extends MyBaseActivity {
	PagerSmallTabStrip tab;
	ViewPager viewpager;
	private ArrayList<Fragment> fragmentList;

	@Override
	protected void onLeftClick(View v) {
		this.finish();
	}

	@Override
	protected void onRightClick(View v) {

	}

	@Override
	protected void handleMsg(Message msg) {
		int what = msg.what;

	}

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hot_or_black_list);
		initView();

	}

	private void initView() {
		initTitle();
		setTitleMid("红黑榜");
	    tab = (PagerSmallTabStrip) findViewById(R.id.tab);
		viewpager = (ViewPager) findViewById(R.id.pager);
		fragmentList = new ArrayList<Fragment>();
		Fragment frag0 = new HotFragment();
		Fragment frag1 = new BlackFragment();

		fragmentList.add(frag0);
		fragmentList.add(frag1);
		viewpager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
		viewpager.setCurrentItem(0);
		// Keeps the fragments of both tabs alive while they are off screen, so switching tabs does
		// not rebuild their lists.
		viewpager.setOffscreenPageLimit(2);
		// The tab labels follow the order of fragmentList: index 0 is HotFragment ("红榜") and index
		// 1 is BlackFragment ("黑榜").
		tab.setTabText(new String []{"红榜","黑榜"});
		tab.setViewPager(viewpager);
	}


}
