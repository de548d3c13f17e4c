/*
 * Loads one shop by the "id" extra at creation and fills the page when the reply arrives. A shop
 * with a portal URL is opened as a web page instead, and this screen closes. The phone number is
 * shown only as a server-made image, and the dialable number is requested again on each tap of the
 * call button. Both replies share the handler and are told apart by arg1. The loaded shop is kept
 * so the introduction row can pass it on.
 */
package com.unicom.smartlife.ui.search;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.ShopInfoBean;
import com.unicom.smartlife.bean.ToShopInfoTelBean;
import com.unicom.smartlife.provider.parse.search.SearchShopInfoParse;
import com.unicom.smartlife.provider.parse.search.ToShopInfoTelParse;
import com.unicom.smartlife.ui.DetailActivity;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.StringUtil;

import net.tsz.afinal.FinalBitmap;

/**
 * 商家详情：按"id"查询商家信息（名称、认证、评分、地址、电话图片、简介），拨号时再查询电话；
 * 有门户网址的商家直接打开其网页；点简介一栏打开商家简介
 */
public class MidDetailActivity extends MyBaseActivity {

	/**
	 * Request codes returned in msg.arg1 to tell the two replies apart.
	 */
	private final int GET_SHOPINFO_SUCCESS = 123122;
	private final int GET_TEL_SUCCESS = 123123;

	private String id;
	private TextView tv_name, tv_shop_address, tv_introduce;
	private ImageView iv_detail_vip, iv_phone;
	private RatingBar ratingbar_sorce;
	private ToShopInfoTelParse toShopInfoTelParse;
	/**
	 * Null until the shop info reply arrives, so until then tapping the introduction row does
	 * nothing.
	 */
	private ShopInfoBean shop;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mid_detail);
		initTitle();
		setTitleMid("商家详情");
		id = getIntent().getStringExtra("id");
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_shop_address = (TextView) findViewById(R.id.tv_shop_address);
		tv_introduce = (TextView) findViewById(R.id.tv_introduce);
		iv_detail_vip = (ImageView) findViewById(R.id.iv_detail_vip);
		iv_phone = (ImageView) findViewById(R.id.iv_phone);
		ratingbar_sorce = (RatingBar) findViewById(R.id.ratingbar_sorce);
		toShopInfoTelParse = new ToShopInfoTelParse(context, GET_TEL_SUCCESS, handler);
		findViewById(R.id.iv_phone_call).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap sends a fresh request; no earlier number is reused.
				toShopInfoTelParse.start(id);
			}
		});
		findViewById(R.id.ll_shop_introduce).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (shop != null) {
					startActivity(new Intent(context, ShopIntroduction.class).putExtra("shopInfo", shop));
				}
			}
		});
		new SearchShopInfoParse(context, GET_SHOPINFO_SUCCESS, handler).start(id);
	}

	@Override
	protected void onLeftClick(View v) {
		finish();
	}

	@Override
	protected void onRightClick(View v) {
	}

	@Override
	protected void handleMsg(Message msg) {
		// Non-SUCCESS messages are dropped, so a failed phone lookup shows no toast.
		if (msg.what != Common.SUCCESS) {
			return;
		}
		switch (msg.arg1) {
		case GET_SHOPINFO_SUCCESS:
			// showShop returns at once on a null bean.
			showShop((ShopInfoBean) msg.obj);
			break;
		case GET_TEL_SUCCESS:
			ToShopInfoTelBean tel = (ToShopInfoTelBean) msg.obj;
			if (tel != null && !StringUtil.isNullOrEmpty(tel.getTel())) {
				// ACTION_DIAL opens the dialer with the number filled in; the user still places
				// the call.
				startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel.getTel())));
			} else {
				showCustomToast("没有有效的号码");
			}
			break;
		default:
			break;
		}
	}

	private void showShop(ShopInfoBean shop) {
		if (shop == null) {
			return;
		}
		this.shop = shop;
		if (!StringUtil.isNullOrEmpty(shop.getMenhuUrl())) {
			Intent urlIntent = new Intent(this, DetailActivity.class);
			urlIntent.putExtra("path", "http://" + shop.getMenhuUrl());
			urlIntent.putExtra("title", "商家详情");
			startActivity(urlIntent);
			finish();
			return;
		}
		tv_name.setText(shop.getShopName());
		tv_shop_address.setText(shop.getShopAddress());
		tv_introduce.setText(shop.getShopDesc());
		// The verified badge is shown only when authentication is exactly "1".
		iv_detail_vip.setVisibility("1".equals(shop.getAuthentication()) ? View.VISIBLE : View.GONE);
		// An empty score counts as 0, and 0 is displayed as 3 stars; for example "4.5" shows 4.5,
		// while "" or "0" shows 3.
		float score = StringUtil.isNullOrEmpty(shop.getScore()) ? 0 : Float.parseFloat(shop.getScore());
		ratingbar_sorce.setRating(score == 0 ? 3 : score);
		// 电话号码由服务器生成图片显示
		FinalBitmap.create(context).display(iv_phone, "http://203.0.113.10:80/" + shop.getTelImg());
	}
}
