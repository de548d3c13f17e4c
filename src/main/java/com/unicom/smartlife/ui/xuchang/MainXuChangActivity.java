/*
 * Hosts the app's four main pages in a ViewPager that keeps all of them loaded. Bottom-tab taps
 * and swipes both go through refreshContentFragment, which keeps the tab selection, title text and
 * pager position in step. The first page reports a title alpha while it scrolls and signals when
 * drag editing starts; the title fades only while that page is shown, and a confirm bar ends the
 * drag. The left title shows the selected city, refreshed on each resume, and opens the city list.
 * The right title opens login or settings depending on the stored status, and a version check
 * starts at creation.
 */
package com.unicom.smartlife.ui.xuchang;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.adapter.MyFragmentPagerAdapter;
import com.unicom.smartlife.ui.LoginActivity;
import com.unicom.smartlife.ui.SystemConfig;
import com.unicom.smartlife.ui.citylist.CityListActivity;
import com.unicom.smartlife.utils.UpdateManager;

import java.util.ArrayList;

/**
 * 主界面：四个页面（首页、城市生活、综合查询、我的）在ViewPager中，由底部四个按钮切换。
 * 标题左侧为当前城市（进入城市列表），右侧进入登录或设置；首页拖动应用时显示"完成"按钮。
 */
public class MainXuChangActivity extends MyBaseActivity implements View.OnClickListener,
		ViewPager.OnPageChangeListener, DragStartListener, ScrollTitleAlphaListener {

	/**
	 * Title strings indexed by page position; the order must match the fragments list below.
	 */
	private static final int[] TITLES = { R.string.xu_chang_main_title1, R.string.xu_chang_main_title2,
			R.string.xu_chang_main_title3, R.string.xu_chang_main_title4 };

	private ViewPager viewPager;
	/**
	 * Bottom tab images in page order, so the array index equals the page position.
	 */
	private ImageView[] tabs;
	private View title, popupConfirm;
	private TextView tv_city, tv_title_mid;
	/**
	 * Kept so the confirm button can end drag editing on the first page.
	 */
	private Main1Fragment main1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_xu_chang);
		initTitle();
		title = findViewById(R.id.main_title);
		tv_city = (TextView) findViewById(R.id.common_title_left);
		tv_title_mid = (TextView) findViewById(R.id.common_title_middle);
		popupConfirm = findViewById(R.id.popup_confirm);
		findViewById(R.id.btn_drag_confirm).setOnClickListener(this);

		tabs = new ImageView[] { (ImageView) findViewById(R.id.iv_main_xu_chang_index1),
				(ImageView) findViewById(R.id.iv_main_xu_chang_index2),
				(ImageView) findViewById(R.id.iv_main_xu_chang_index3),
				(ImageView) findViewById(R.id.iv_main_xu_chang_index4) };
		for (ImageView tab : tabs) {
			tab.setOnClickListener(this);
		}

		main1 = new Main1Fragment();
		main1.setDragStartListener(this);
		main1.setScrollTitleAlphaListener(this);
		ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(main1);
		fragments.add(new Main2Fragment());
		fragments.add(new Main3Fragment());
		fragments.add(new Main4Fragment());
		viewPager = (ViewPager) findViewById(R.id.vp_xuchang);
		viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments));
		// An offscreen limit equal to the page count keeps every fragment alive while switching.
		viewPager.setOffscreenPageLimit(fragments.size());
		// Swipes come back through onPageSelected into refreshContentFragment.
		viewPager.addOnPageChangeListener(this);
		refreshContentFragment(0);
		new UpdateManager(this).updateVersion();
	}

	@Override
	protected void onResume() {
		super.onResume();
		tv_city.setText(AppApplication.preferenceProvider.getCitySelected());
	}

	/**
	 * 切换到第pos页（0到3）
	 */
	public void refreshContentFragment(int pos) {
		// pos must be 0 to 3; a larger value would run past the end of TITLES.
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setSelected(i == pos);
		}
		tv_title_mid.setText(TITLES[pos]);
		// 只有首页的标题随滚动变透明，其他页标题不透明
		if (pos != 0) {
			// setAlpha always applies 255, so leaving the first page restores an opaque title
			// whatever its scroll alpha was.
			setAlpha(255);
		}
		// Setting the page is skipped when it is already current, as it is when this call comes
		// from onPageSelected.
		if (viewPager.getCurrentItem() != pos) {
			viewPager.setCurrentItem(pos);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_main_xu_chang_index1:
			refreshContentFragment(0);
			break;
		case R.id.iv_main_xu_chang_index2:
			refreshContentFragment(1);
			break;
		case R.id.iv_main_xu_chang_index3:
			refreshContentFragment(2);
			break;
		case R.id.iv_main_xu_chang_index4:
			refreshContentFragment(3);
			break;
		case R.id.btn_drag_confirm:
			// 结束拖动编辑，保存应用顺序
			main1.stopViewOnDrag();
			// The hide animation is started and the bar is set GONE in the same step.
			popupConfirm.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_popup_confirm_hide));
			popupConfirm.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	@Override
	public void startDrag() {
		// The bar is made visible before its show animation so the animation can be seen.
		popupConfirm.setVisibility(View.VISIBLE);
		popupConfirm.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_popup_confirm_show));
	}

	@Override
	public void setAlpha(int alpha) {
		// Alpha from the first page is applied only while that page is current, but 255 always
		// applies. mutate() keeps the change off other views that share the same background
		// drawable.
		if (viewPager.getCurrentItem() == 0 || alpha == 255) {
			title.getBackground().mutate().setAlpha(alpha);
		}
	}

	@Override
	public void onPageSelected(int position) {
		refreshContentFragment(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	protected void onLeftClick(View v) {
		startActivity(new Intent(this, CityListActivity.class));
	}

	@Override
	protected void onRightClick(View v) {
		// A false status opens login; otherwise the settings screen opens.
		if (!AppApplication.preferenceProvider.getStatus()) {
			startActivity(new Intent(this, LoginActivity.class));
		} else {
			startActivity(new Intent(this, SystemConfig.class));
		}
	}

	@Override
	protected void handleMsg(Message msg) {
	}
}
