/*
 * Runs the about screen: app name and version, links that open the introduction and user agreement
 * in DetailActivity, and a version check. checkVersion starts CheckVersionManager;
 * onCheckVersionSuccess stores the VersionBean and posts REFRESH, and handleMsg then runs initData
 * on the handler thread. initData either reports that the app is up to date or shows a
 * NoticeDialog that starts the download through UpdateVersionManager. Download progress arrives
 * through sendProgress, is kept in progress and applied to the dialog by the REFRESH_PROGRESS
 * message. Error texts from the check come in through setErrorInfo and are shown as toasts.
 */
package com.unicom.smartlife.ui.other;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.VersionBean;
import com.unicom.smartlife.provider.manager.CheckVersionManager;
import com.unicom.smartlife.provider.manager.DataManager;
import com.unicom.smartlife.provider.manager.UpdateVersionManager;
import com.unicom.smartlife.ui.DetailActivity;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.StringUtil;
import com.unicom.smartlife.view.NoticeDialog;

public class VersionActivity extends MyBaseActivity implements
		View.OnClickListener, CheckVersionManager.CheckVersionListener,
		UpdateVersionManager.UpdateVersionInterface,
		DataManager.StateMsgListener {
	private final String TAG = "VersionActivity";
	/**
	 * 刷新进度状态
	 */
	private final int REFRESH_PROGRESS = 123122;
	private VersionBean data;
	private CheckVersionManager dataManager;
	private UpdateVersionManager updateVersionManager;
	private NoticeDialog mDialog;
	private String downloadUrl;
	private String updataMsg;
	private int newVersionCode;
	/**
	 * True only when the server's isUpdate value is "0"; it is passed to NoticeDialog.
	 */
	private boolean canCancel;
	/**
	 * Written by sendProgress and read later by refreshProgress on the handler thread.
	 */
	private int progress;// 进度
	private LinearLayout ll_introduced;// 软件介绍
	private LinearLayout ll_checkversion;// 检查更新
	private TextView tv_version;

	private TextView tv_app_name;
	private TextView tv_app_version;
	private TextView tv_article;
	private TextView tv_copyright;

	public static void start(Context startcontext) {
		Intent intent = new Intent(startcontext, VersionActivity.class);
		startcontext.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_version);
		initView();
	}

	private void initView() {
		initTitle();
		setTitleMid("关于我们");

		tv_app_name = (TextView) findViewById(R.id.tv_app_name);
		tv_app_name.setText(this.getResources().getString(R.string.app_name));
		tv_app_version = (TextView) findViewById(R.id.tv_app_version);
		tv_app_version.setText("version " + AppApplication.mVersionName);

		ll_introduced = (LinearLayout) findViewById(R.id.ll_introduced);
		ll_introduced.setOnClickListener(this);

		ll_checkversion = (LinearLayout) findViewById(R.id.ll_checkversion);
		ll_checkversion.setOnClickListener(this);
		tv_version = (TextView) findViewById(R.id.tv_version);
		tv_version.setVisibility(View.GONE);

		tv_article = (TextView) findViewById(R.id.tv_article);
		// setPaintFlags replaces every paint flag with the underline flag alone, so anti-aliasing
		// is switched back on afterwards.
		tv_article.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		tv_article.getPaint().setAntiAlias(true);
		tv_article.setOnClickListener(this);

		tv_copyright = (TextView) findViewById(R.id.tv_copyright);

		dataManager = new CheckVersionManager(context);
		dataManager.setDataListener(this);
		dataManager.setMsgListener(this);

		updateVersionManager = new UpdateVersionManager(context);
		updateVersionManager.setProgressListener(this);
		// A version code stored in preferences that is higher than the running one shows the label
		// without any network check. For example, a stored 12 against a running 11 shows the text.
		if (AppApplication.preferenceProvider.getVersionStatus() > AppApplication.mVersionCode) {
			showHasNew(true, "有新版本");
		}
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
		switch (msg.what) {
		case Common.REFRESH:
			// REFRESH is posted even when the check delivered null. This guard keeps initData from
			// reading a null bean; a bean kept from an earlier check is evaluated again.
			if (data != null)
				initData();
			break;
		case REFRESH_PROGRESS:
			refreshProgress();
			break;
		case Common.ERROR:
			if (null != msg.obj)
				showCustomToast((String) msg.obj);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		// 功能介绍
		case R.id.ll_introduced:
			intent = new Intent(context, DetailActivity.class);
			intent.putExtra("path",
					"http://203.0.113.10:80/aboutus/root-32-7.html");
			intent.putExtra("title", "功能介绍");
			startActivity(intent);
			break;
		// 检查更新
		case R.id.ll_checkversion:
			checkVersion();
			break;
		case R.id.tv_article:
			intent = new Intent(context, DetailActivity.class);
			intent.putExtra("path",
					"http://203.0.113.10:80/service/root-32-7.html");
			intent.putExtra("title", "用户协议");
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	/**
	 * 检查版本更新
	 */
	private void checkVersion() {
		String areaCode = "root-32-7";
		// The manager reports back through onCheckVersionSuccess and setErrorInfo, which were
		// registered in initView.
		dataManager.start(areaCode);
	}

	/**
	 * 更新进度条
	 */
	private void refreshProgress() {
		// The dialog exists only after a newer version has been found; progress reported before
		// that is dropped.
		if (mDialog != null)
			mDialog.setProgress(progress);
	}

	private void initData() {
		downloadUrl = data.getUrl();
		updataMsg = data.getRemarks();
		newVersionCode = data.getVersionFlag();
		String versionNum = data.getVersionNum();
		canCancel = "0".equals(data.getIsUpdate()) ? true : false;

		// With an empty download URL nothing is shown at all, not even the up-to-date text.
		if (!StringUtil.isNullOrEmpty(downloadUrl)) {
			// Equal codes count as up to date. For example, versionFlag 10 with running code 10
			// shows the up-to-date text and toast.
			if (newVersionCode <= AppApplication.mVersionCode) {
				showHasNew(false, versionNum);
			} else {
				// The dialog is built once and reused, so later checks keep the first message and
				// cancel setting. The click listener reads the downloadUrl field when clicked, so
				// it uses the newest URL.
				if (mDialog == null) {
					mDialog = new NoticeDialog(context, updataMsg, canCancel,
							new NoticeDialog.OnUpdateClickListener() {
								@Override
								public void onUpdate(NoticeDialog dialog,
										View v) {
									dialog.showProgress();
									updateVersionManager
											.downloadApk(downloadUrl);
								}
							});
					mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							// Cancelling the dialog sets the manager's intercept flag.
							updateVersionManager.setInterceptFlag(true);
						}
					});
				}
				showHasNew(true, versionNum);
				mDialog.show();
			}
		}
	}

	/**
	 * When flag is true, the given text is shown. When it is false, a fixed up-to-date text is
	 * shown together with a toast. Either way the label becomes visible.
	 */
	private void showHasNew(boolean flag, String newVersion) {
		if (flag) {
			tv_version.setText(newVersion);
		} else {
			tv_version.setText("已经是最新版本");
			showCustomToast("已经是最新版本");
		}
		tv_version.setVisibility(View.VISIBLE);
	}

	@Override
	public void onCheckVersionSuccess(VersionBean data) {
		// A null result keeps the previous bean, but REFRESH is still posted.
		if (data != null)
			this.data = data;
		handler.sendEmptyMessage(Common.REFRESH);
	}

	@Override
	public void sendProgress(int progress) {
		this.progress = progress;
		// The value is handed to the handler, so the dialog is updated by handleMsg rather than by
		// the caller.
		handler.sendEmptyMessage(REFRESH_PROGRESS);

	}

	@Override
	public void requestStart() {

	}

	@Override
	public void requestFailure(String errMsg) {

	}

	@Override
	public void setErrorInfo(String errorInfo) {
		// Null or empty error texts are dropped. Others go to message ERROR, which shows a toast.
		if (!StringUtil.isNullOrEmpty(errorInfo)) {
			Message msg = handler.obtainMessage();
			msg.what = Common.ERROR;
			msg.obj = errorInfo;
			handler.sendMessage(msg);
		}
	}
}
