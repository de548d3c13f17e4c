/*
 * Shows the logged-in member's profile, read from the shared preference store, lets the user edit
 * it, and saves it through an update parser whose reply reaches handleMsg through the base
 * activity's handler. Tapping the avatar opens a picture chooser whose photo callback starts the
 * camera on a temp file. When the camera returns, that file is posted to the upload endpoint and
 * the returned icon path is kept in a field. The save request sends that icon with the edited
 * fields, so a new avatar reaches the stored profile only after a successful save, which also
 * rewrites the preferences from the form and closes the screen.
 */
package com.unicom.smartlife.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.InfoBean;
import com.unicom.smartlife.provider.PreferenceProvider;
import com.unicom.smartlife.provider.parse.user.UpdateUserInfoParse;
import com.unicom.smartlife.utils.CircularImageView;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;
import com.unicom.smartlife.utils.ImageDownloader;
import com.unicom.smartlife.utils.UriUtil;
import com.unicom.smartlife.view.PWPicSelect;

import java.io.File;
import java.util.Map;

/**
 * 个人资料：修改姓名、昵称、性别、邮箱、QQ、签名并保存（member/update.do），点头像拍照上传新头像
 * （member/upload.do），修改密码，退出登录
 */
public class UpdataUserInfo extends MyBaseActivity implements View.OnClickListener, PWPicSelect.ToPhoto {

	/**
	 * Request code that ties the camera result back to photo(); onActivityResult ignores any other
	 * code.
	 */
	private static final int TAKE_PICTURE = 10001;
	private static final String[] SEXES = { "男", "女" };

	private EditText et_membername, et_mobilePhone, et_nickname, et_email, et_qq, et_signature;
	private Spinner sp_sex;
	private CircularImageView user_icon;
	/**
	 * Server-relative avatar path: it starts as the stored icon, is replaced after a successful
	 * upload, and is sent with every save.
	 */
	private String icon;
	/**
	 * Path of the file the camera is asked to write; saved in the instance state so it survives
	 * the activity being recreated while the camera is in front.
	 */
	private String path;
	private UpdateUserInfoParse updateUserInfoParse;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.updatauser);
		initTitle();
		setTitleMid("个人资料");
		((TextView) findViewById(R.id.common_title_right)).setText("保存");
		PreferenceProvider p = AppApplication.preferenceProvider;
		et_membername = (EditText) findViewById(R.id.et_membername);
		et_mobilePhone = (EditText) findViewById(R.id.et_mobilePhone);
		et_nickname = (EditText) findViewById(R.id.et_nickname);
		et_email = (EditText) findViewById(R.id.et_email);
		et_qq = (EditText) findViewById(R.id.et_qq);
		et_signature = (EditText) findViewById(R.id.et_signature);
		sp_sex = (Spinner) findViewById(R.id.sp_sex);
		user_icon = (CircularImageView) findViewById(R.id.user_icon);
		sp_sex.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, SEXES));
		// Index 1 is chosen only when the stored sex equals the second entry; any other stored
		// value, including null, selects index 0.
		sp_sex.setSelection(SEXES[1].equals(p.getSex()) ? 1 : 0);
		et_membername.setText(p.getMenberName());
		et_mobilePhone.setText(p.getMobilePhone());
		et_nickname.setText(p.getNickName());
		et_email.setText(p.getEmail());
		et_qq.setText(p.getQQ());
		et_signature.setText(p.getSignature());
		icon = p.getIcon();
		// Restores the pending photo path written by onSaveInstanceState.
		if (savedInstanceState != null) {
			path = savedInstanceState.getString("path");
		}
		// The avatar URL is the server base joined with the stored relative icon path.
		new ImageDownloader(this).download("http://203.0.113.10:80/" + icon, user_icon, ImageDownloader.DefaultImageType.FACEICON);
		user_icon.setOnClickListener(this);
		findViewById(R.id.tv_changepwd).setOnClickListener(this);
		findViewById(R.id.bt_logout).setOnClickListener(this);
		// The parser replies through the shared handler, and the result is handled in handleMsg.
		updateUserInfoParse = new UpdateUserInfoParse(this, 0, handler);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_icon:
			// The chooser calls back through the ToPhoto interface, so choosing to take a photo
			// ends up in photo().
			new PWPicSelect(this, v).setTp(this);
			break;
		case R.id.tv_changepwd:
			startActivity(new Intent(this, ChangePswActivity.class));
			break;
		case R.id.bt_logout:
			// Logout only clears the stored user info and closes this screen; no result code is
			// set.
			AppApplication.preferenceProvider.clearUserInfo();
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void photo() {
		// The millisecond timestamp in the name keeps successive shots from overwriting one
		// another in the temp directory.
		File file = new File(UriUtil.getLocalStorageDir(null, UriUtil.LocalDirType.TEMP), System.currentTimeMillis() + ".jpg");
		path = file.getPath();
		Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// EXTRA_OUTPUT makes the camera write the full image to this file, which is why
		// onActivityResult reads path and not the returned Intent.
		camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		startActivityForResult(camera, TAKE_PICTURE);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("path", path);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The upload starts only for this request, a RESULT_OK and an existing regular file, so a
		// cancelled shot uploads nothing.
		if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK && new File(path).isFile()) {
			uploadIcon(path);
		}
	}

	/** 上传头像，成功后显示新头像，保存时一并提交 */
	private void uploadIcon(final String file) {
		RequestParams params = new RequestParams();
		// The session token goes in the query string and the image is sent as the multipart body
		// field "icon".
		params.addQueryStringParameter("token", AppApplication.preferenceProvider.getAKey());
		params.addBodyParameter("icon", new File(file));
		new HttpUtils().send(HttpRequest.HttpMethod.POST,
				"http://203.0.113.10:80/WoLife-MobileInterface/mobile/member/upload.do?", params,
				new RequestCallBack<String>() {
					@Override
					public void onStart() {
						handler.sendEmptyMessage(Common.SHOWPROGRESS);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						handler.sendEmptyMessage(Common.HIDEPROGRESS);
						InfoBean result = GsonUtil.getObject(responseInfo.result, InfoBean.class);
						// checkToken sees the parsed result before the success code is tested.
						checkToken(result);
						// "00000" is the success code; any other code, or a reply that fails to
						// parse into null, shows the failure toast.
						if (result != null && "00000".equals(result.getCode())) {
							// The data object is re-serialized to JSON and read as a string map,
							// and only its "icon" entry is kept. The preview is decoded from the
							// local file, not downloaded again.
							icon = ((Map<String, String>) GsonUtil.getMap(GsonUtil.getJson(result.getData()))).get("icon");
							Bitmap bitmap = BitmapFactory.decodeFile(file);
							user_icon.setImageBitmap(bitmap);
						} else {
							showCustomToast("头像上传失败");
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						handler.sendEmptyMessage(Common.HIDEPROGRESS);
						showCustomToast("头像上传失败");
					}
				});
	}

	@Override
	protected void onLeftClick(View v) {
		finish();
	}

	/** 保存资料 */
	@Override
	protected void onRightClick(View v) {
		PreferenceProvider p = AppApplication.preferenceProvider;
		// Sends the stored member id and token with every form field, the spinner's selected
		// string as sex, and the current icon path.
		updateUserInfoParse.start(p.getId(), et_membername.getText().toString(), et_mobilePhone.getText().toString(),
				et_nickname.getText().toString(), (String) sp_sex.getSelectedItem(), icon, et_email.getText().toString(),
				et_qq.getText().toString(), et_signature.getText().toString(), p.getAKey());
	}

	@Override
	protected void handleMsg(Message msg) {
		// Only a SUCCESS message is handled; any other message leaves the form and the preferences
		// unchanged.
		if (msg.what == Common.SUCCESS) {
			PreferenceProvider p = AppApplication.preferenceProvider;
			// The preferences are rewritten from the form as it reads now, not from the server
			// reply.
			p.setMenberName(et_membername.getText().toString());
			p.setMobilePhone(et_mobilePhone.getText().toString());
			p.setNickName(et_nickname.getText().toString());
			p.setSex((String) sp_sex.getSelectedItem());
			p.setIcon(icon);
			p.setEmail(et_email.getText().toString());
			p.setQQ(et_qq.getText().toString());
			p.setSignature(et_signature.getText().toString());
			showCustomToast("资料修改成功");
			// The result code tells the calling screen that the profile changed.
			setResult(SystemConfig.RESULT_MODIFYUSER);
			finish();
		}
	}
}
