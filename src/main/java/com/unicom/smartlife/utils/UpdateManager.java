/*
 * Asks CheckVersionManager for version data for the stored city code and receives the answer as
 * its listener. It saves the server's version flag, and if the flag is above the running version
 * code it shows a NoticeDialog. Tapping update starts an APK download whose progress is posted
 * back to the same dialog on the UI thread.
 */
package com.unicom.smartlife.utils;

import android.app.Activity;
import android.view.View;

import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.VersionBean;
import com.unicom.smartlife.provider.manager.CheckVersionManager;
import com.unicom.smartlife.provider.manager.UpdateVersionManager;
import com.unicom.smartlife.view.NoticeDialog;

/**
 * 启动时检查新版本：记下服务器的版本号，有新版本时提示更新并下载
 */
public class UpdateManager implements CheckVersionManager.CheckVersionListener {

	private Activity activity;

	public UpdateManager(Activity activity) {
		this.activity = activity;
	}

	public void updateVersion() {
		CheckVersionManager manager = new CheckVersionManager(activity);
		manager.setDataListener(this);
		manager.start(AppApplication.preferenceProvider.getCityCode());
	}

	@Override
	public void onCheckVersionSuccess(final VersionBean data) {
		// A missing response or an empty download URL stops here, so the version status is saved
		// only when a URL came back.
		if (data == null || StringUtil.isNullOrEmpty(data.getUrl())) {
			return;
		}
		AppApplication.preferenceProvider.setVersionStatus(data.getVersionFlag());
		// The dialog is not shown over an activity that is already finishing.
		if (data.getVersionFlag() > AppApplication.mVersionCode && !activity.isFinishing()) {
			// An isUpdate of "0" makes the dialog closable. Any other value, including null, makes
			// the update mandatory.
			new NoticeDialog(activity, data.getRemarks(), "0".equals(data.getIsUpdate()),
					new NoticeDialog.OnUpdateClickListener() {
						@Override
						public void onUpdate(final NoticeDialog dialog, View v) {
							dialog.showProgress();
							UpdateVersionManager manager = new UpdateVersionManager(activity);
							manager.setProgressListener(new UpdateVersionManager.UpdateVersionInterface() {
								@Override
								public void sendProgress(final int progress) {
									// Progress goes through runOnUiThread, so the dialog's views
									// are changed on the main thread whichever thread reports it.
									activity.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											dialog.setProgress(progress);
										}
									});
								}
							});
							manager.downloadApk(data.getUrl());
						}
					}).show();
		}
	}
}
