/*
 * Sets up process-wide state when the app starts: it creates the shared data and preference
 * providers, reads the package version, and loads the enabled module names. Screens call
 * checkVisible or checkAndSetVisible to show or hide features. These only give correct answers
 * after onCreate has run.
 */
package com.unicom.smartlife;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import com.unicom.smartlife.provider.DataProvider;
import com.unicom.smartlife.provider.PreferenceProvider;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * 应用入口：创建全局的数据与配置提供者，读取版本号和开启的模块（R.array.modules）
 */
public class AppApplication extends Application {

	/**
	 * Static and null until onCreate assigns it, so it must not be read from code that runs before
	 * the Application is created.
	 */
	public static DataProvider dataProvider;
	public static PreferenceProvider preferenceProvider;

	public static String mVersionName = "";
	public static int mVersionCode;

	// 账单是否已读
	public static boolean waterIsRead;
	public static boolean gasIsRead;
	// 团购排序是否升序
	public static boolean isUpSort;

	private static final Set<String> modules = new HashSet<String>();

	@Override
	public void onCreate() {
		super.onCreate();
		dataProvider = new DataProvider(this);
		preferenceProvider = new PreferenceProvider(this);
		try {
			// If the lookup fails, mVersionName keeps its empty default and mVersionCode stays 0.
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			mVersionName = info.versionName;
			mVersionCode = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Clearing first makes the set hold exactly the entries of R.array.modules. Duplicate
		// names in the array collapse to one.
		modules.clear();
		modules.addAll(Arrays.asList(getResources().getStringArray(R.array.modules)));
	}

	/**
	 * 模块是否开启
	 */
	public static boolean checkVisible(String module) {
		// Exact, case-sensitive match. Before onCreate the set is empty, so every module reads as
		// hidden.
		return modules.contains(module);
	}

	/**
	 * 按模块是否开启显示或隐藏view
	 */
	public static void checkAndSetVisible(View view, String module) {
		if (view != null) {
			view.setVisibility(checkVisible(module) ? View.VISIBLE : View.GONE);
		}
	}
}
