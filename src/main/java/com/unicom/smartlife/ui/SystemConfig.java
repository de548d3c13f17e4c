/*
 * Settings screen that shows the user's nickname, phone, avatar, cache size and a new-version
 * marker, with rows leading to login or profile editing, message settings, feedback, the about
 * page and cache clearing. onCreate only sets the layout and title bar. initComponant finds the
 * views, reads the values from preferenceProvider and attaches the listeners, and onResume calls
 * it on every resume, so the shown values follow changes made on other screens. The account and
 * feedback rows check login status to choose between the login screen and their target. Returning
 * from profile editing with RESULT_MODIFYUSER reloads the avatar.
 */
package com.unicom.smartlife.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.ui.other.FeedBackActivity;
import com.unicom.smartlife.ui.other.VersionActivity;
import com.unicom.smartlife.utils.CacheHelper;
import com.unicom.smartlife.utils.CircularImageView;
import com.unicom.smartlife.utils.ImageDownloader;

import net.tsz.afinal.FinalBitmap;

public class SystemConfig extends MyBaseActivity {

	private TextView newVersion;
	private LinearLayout acount, messageSetting, suggestionReflect, about,clearCache;
	private TextView cacheSize,name_tv,phone_tv;
	private CircularImageView user_icon;
	/**
	 * Result code that profile editing returns; onActivityResult matches on it without looking at
	 * the request code.
	 */
	public static final int RESULT_MODIFYUSER = 1;
	private FinalBitmap fb;
	private ImageDownloader imageDownloader;
	private Bitmap loadingBitmap ,laodfailBitmap ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_systemconfig);
		initTitle();		
	}
	/**
	 * Runs on every resume, so it re-reads the preferences, recomputes the cache size,
	 * re-downloads the avatar and re-attaches the listeners each time.
	 */
	public void initComponant() {
		setTitleMid("设置");
		
		imageDownloader = new ImageDownloader(context);
		loadingBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_default);
		laodfailBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_default);
		name_tv=(TextView) findViewById(R.id.systemconfig_name_tv);
		phone_tv=(TextView) findViewById(R.id.systemconfig_phone_tv);
		user_icon=(CircularImageView) findViewById(R.id.user_icon);
		cacheSize = (TextView) findViewById(R.id.systemconfig_cachesize_tv);
		acount=(LinearLayout) findViewById(R.id.ll_userInfo);
		messageSetting=(LinearLayout) findViewById(R.id.ll_messageSetting);
		suggestionReflect=(LinearLayout) findViewById(R.id.ll_suggestionReflect);
		about=(LinearLayout) findViewById(R.id.ll_about);
		clearCache=(LinearLayout) findViewById(R.id.ll_clearCache);
		newVersion=(TextView) findViewById(R.id.systemconfig_newversion_tv);
		name_tv.setText(AppApplication.preferenceProvider.getNickName());		
		phone_tv.setText(AppApplication.preferenceProvider.getMobilePhone());	
		// If reading the cache size throws, the label keeps its previous text and the trace is
		// only printed.
		try {
			cacheSize.setText(CacheHelper.getCacheSize(context)+"");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		getVersionStatus();
		// The avatar URL is the stored icon path appended to a fixed server base.
		imageDownloader.download("http://203.0.113.34:80/" +AppApplication.preferenceProvider.getIcon(), user_icon, ImageDownloader.DefaultImageType.FACEICON);

		acount.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Logged-out users go to login. Logged-in users open the editor for a result with
				// request code 1, so onActivityResult can refresh the avatar.
				if(!AppApplication.preferenceProvider.getStatus()){
					Intent intent=new Intent(SystemConfig.this, LoginActivity.class);
					startActivity(intent);
				}else{
					Intent intent=new Intent(SystemConfig.this, UpdataUserInfo.class);
					startActivityForResult(intent, 1);
				}
			}
		});

		messageSetting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(SystemConfig.this,MessageSetting.class);
				startActivity(intent);
			}
		});

		suggestionReflect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(AppApplication.preferenceProvider.getStatus()){
					Intent intent=new Intent(context, FeedBackActivity.class);
					startActivity(intent);
				}else{
					Intent intent=new Intent(context, LoginActivity.class);
					startActivity(intent);
				}
				}
		});

		about.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context,VersionActivity.class);
				startActivity(intent);
			}
		});

		clearCache.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				CacheHelper.cleanApplicationData(context);
				try {
					// The size is read again after clearing, so the label shows the new value.
					cacheSize.setText(CacheHelper.getCacheSize(context)+"");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		user_icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {				

			}
		});	
	}

	private void getVersionStatus() {
		int verStatus = AppApplication.preferenceProvider.getVersionStatus();
		// The marker shows only when the stored version is greater than the running one. Example:
		// stored 12 and running 11 shows it; equal values hide it with INVISIBLE, which keeps its
		// space.
		if(verStatus>AppApplication.mVersionCode){
			newVersion.setVisibility(View.VISIBLE);
		}else{
			newVersion.setVisibility(View.INVISIBLE);
		}
		
	}
	@Override
	protected void onLeftClick(View view) {
		this.finish();
	}
	
	@Override
	protected void onRightClick(View view) {
		if (!AppApplication.preferenceProvider.getStatus()) {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, UpdataUserInfo.class);
			// Started without requesting a result, so the avatar reload in onActivityResult does
			// not run; onResume still redraws the screen.
			startActivity(intent);
		}
	}

	@Override
	protected void handleMsg(Message msg) {

	}
	@Override
	protected void onResume() {
		super.onResume();
		initComponant();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);				
		// Only resultCode is checked, so any screen returning RESULT_MODIFYUSER triggers the
		// reload.
		switch (resultCode) {
		case RESULT_MODIFYUSER:	
			imageDownloader.download("http://203.0.113.34:80/" + AppApplication.preferenceProvider.getIcon(), user_icon, ImageDownloader.DefaultImageType.FACEICON);

			break;
		}
	}

}
