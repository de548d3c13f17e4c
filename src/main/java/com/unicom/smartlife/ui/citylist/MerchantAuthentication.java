/*
 * Collects a merchant authentication request: the user looks up a shop by phone number (or gets it
 * from the "shopInfo" extra), attaches document photos taken with the camera, and uploads them
 * with the company name and type. A successful lookup or a supplied shop sets shop and checked,
 * and both the submit button and the title's right action refuse to upload until checked is true.
 * Tapping a photo row records currentItem and opens the picture dialog, whose photo() callback
 * starts the camera writing to path; onActivityResult or onResume then compresses the capture and
 * stores the result in the adapter slot for currentItem. Progress and error messages go through
 * the inherited handler, and path, checked, shop and currentItem are kept in the saved-instance
 * bundle.
 */
package com.unicom.smartlife.ui.citylist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.adapter.CompanyPhotoAdapter;
import com.unicom.smartlife.adapter.CompanyTypeAdapter;
import com.unicom.smartlife.bean.InfoBean;
import com.unicom.smartlife.bean.ResultBaseBean;
import com.unicom.smartlife.bean.ShopInfoBean;
import com.unicom.smartlife.utils.Bimp;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.FileUtil;
import com.unicom.smartlife.utils.FileUtils;
import com.unicom.smartlife.utils.GsonUtil;
import com.unicom.smartlife.utils.Logger;
import com.unicom.smartlife.utils.StringUtil;
import com.unicom.smartlife.utils.UriUtil;
import com.unicom.smartlife.view.MyListViewWithoutScroll;
import com.unicom.smartlife.view.PWPicSelect;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.http.AjaxCallBack;

public class MerchantAuthentication extends MyBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, PWPicSelect.ToPhoto {

    /**
     * Extra key under which the pending capture path is returned with RESULT_OK in
     * onRestoreInstanceState.
     */
    public static final String IMAGE_PATH = "image_path";

    private static final String TAG = "MerchantAuthentication";

    /**
     * Request code for the camera intent started in photo(); onActivityResult only acts on this
     * code.
     */
    private static final int TAKE_PICTURE = 899;

    private static final int UPDATE_TIME = 5000;// 5秒钟
    private static int LOCATION_COUTNS = 0;

    private ImageView targetIV;
    private LinearLayout ll_shop_check;

    private FinalBitmap fb;
    private Bitmap loadingBitmap;
    private Bitmap laodfailBitmap;

    private EditText et_company_name, et_company_shop_phone;
    private TextView et_company_shopname;
    private TextView et_company_shopaddress;
    private Button btn_check_shop, btn_authentication_submit;
    private Spinner sp_company_type;
    private MyListViewWithoutScroll lv_photo;
    private CompanyTypeAdapter ctAdapter;
    private CompanyPhotoAdapter cpAdapter;

    /**
     * Adapter position of the photo row last tapped; the next processed capture is written into
     * this slot.
     */
    private int currentItem;

    private int upLoadIndex;
    /**
     * Gate for uploading: set when shop comes from the intent, when a lookup returns shop data, or
     * from the restored bundle.
     */
    private boolean checked = false;

    private LocationClient locationClient = null; // 声明LocationClient类

    /**
     * updataData reads the id, name, area id and tel of this shop for the upload.
     */
    private ShopInfoBean shop; // 正确的商户信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.e("MerchantAuthenticationInstanceState", "onCreate");
        setContentView(R.layout.activity_merchantauthentication_new);
        // Bimp.bmp and Bimp.drr are static and read later by onResume and cookCapturePic, so
        // destroyBimp runs before any of that.
        Bimp.destroyBimp();
        if (getIntent().hasExtra("shopInfo")) {
            shop = (ShopInfoBean) getIntent().getSerializableExtra("shopInfo");
        }
        initTitle();
        setTitleMid("商家认证");
        // initView must run after shop is read from the intent, because it hides the check panel
        // and sets checked when shop is present.
        initView();
        initData();
    }

    public void initView() {
        et_company_name = (EditText) findViewById(R.id.et_company_name);
        et_company_shopname = (TextView) findViewById(R.id.et_company_shop_name);
        et_company_shopaddress = (TextView) findViewById(R.id.et_company_shop_address);
        et_company_shop_phone = (EditText) findViewById(R.id.et_company_shop_phone);
        btn_check_shop = (Button) findViewById(R.id.btn_check_shop);
        btn_authentication_submit = (Button) findViewById(R.id.btn_authentication_submit);
        sp_company_type = (Spinner) findViewById(R.id.sp_company_type);
        lv_photo = (MyListViewWithoutScroll) findViewById(R.id.lv_photo);
        ll_shop_check = (LinearLayout) findViewById(R.id.ll_shop_check);
        fb = FinalBitmap.create(context);
        loadingBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_newsloading);
        laodfailBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_newsloading);
        ctAdapter = new CompanyTypeAdapter(context);
        sp_company_type.setAdapter(ctAdapter);
        cpAdapter = new CompanyPhotoAdapter(context);
        lv_photo.setAdapter(cpAdapter);
        lv_photo.setOnItemClickListener(this);
        btn_check_shop.setOnClickListener(this);
        btn_authentication_submit.setOnClickListener(this);
        // A shop passed in by the caller skips the phone lookup step entirely.
        if (shop != null) {
            ll_shop_check.setVisibility(View.GONE);
            checked = true;
        }
    }

    private void initData() {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        // Called before every picture dialog, so each capture starts against the state destroyBimp
        // leaves in Bimp.
        Bimp.destroyBimp();
        currentItem = position;
        // 调用图片选择对话框
        new PWPicSelect(this, parent).setTp(this);
    }

    @Override
    public void onClick(View v) {
        Logger.e("MerchantAuthentication", "PopupWindows" + v.getId());
        switch (v.getId()) {
            case R.id.btn_check_shop:// 检查商家
                checkShop();
                break;
            case R.id.btn_authentication_submit:// 提交申请
                // Same gate as onRightClick: without a confirmed shop only the error message is
                // shown.
                if (checked) {
                    updataData();
                } else {
                    Message strMsg = new Message();
					strMsg.what = Common.ERROR;
					strMsg.obj = "请先确认商铺信息";
					handler.sendMessage(strMsg);
                }
                break;
        }
    }

    /**
     * 通过手机号获取商户信息
     */
    private void checkShop() {
        // Looks the shop up by the typed phone number and the stored city code.
        AppApplication.dataProvider.getShopInfoWithPhone(et_company_shop_phone.getText().toString(), AppApplication.preferenceProvider.getCityCode(),
                new AjaxCallBack<Object>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        // SHOWPROGRESS is sent when a request starts and HIDEPROGRESS when it ends. The pair
                        // brackets every request on this screen.
                        handler.sendEmptyMessage(Common.SHOWPROGRESS);
                    }

                    @Override
                    public void onSuccess(Object t) {
                        super.onSuccess(t);
                        handler.sendEmptyMessage(Common.HIDEPROGRESS);
                        Logger.v("MerchantAuthentication.getShopInfoWithPhone()", "------" + "getShopInfoWithPhone," + t.toString());
                        try {
                            ResultBaseBean result = GsonUtil.getResult(t.toString());
                            // checkToken receives the parsed result before the null test below.
                            checkToken(result);
                            // A null result reports "查询失败"; any code other than "00000" reports
                            // that the shop does not exist.
                            if (result == null || !"00000".equals(result.getCode())) {
                                Message msg = new Message();
                                msg.what = Common.ERROR;
                                msg.obj = result == null ? "查询失败" : "获取商铺信息不存在";
                                handler.sendMessage(msg);
                                return;
                            }
                            Type dataType = new TypeToken<ShopInfoBean>() {
                            }.getType();
                            if (result.getData() != null) {
                                // The generic data object is serialized back to JSON and parsed
                                // again as ShopInfoBean through the TypeToken above.
                                ShopInfoBean tempdata = GsonUtil.getGson().fromJson(GsonUtil.getJson(result.getData()), dataType);
                                // A null parse keeps the previous shop and checked value; a
                                // "00000" response with null data likewise changes nothing.
                                if (tempdata == null) {
                                    return;
                                }
                                shop = tempdata;
                                et_company_shopname.setText(tempdata.getShopName());
                                et_company_shopaddress.setText(tempdata.getShopAddress());
                                // Photo slots are emptied whenever a new shop is accepted, and
                                // only then does checked open the upload.
                                cpAdapter.clearData();
                                checked = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any exception while parsing or filling the views ends with the
                            // generic lookup error message.
                            handler.sendEmptyMessage(Common.HIDEPROGRESS);
                            Message strMsg = new Message();
							strMsg.what = Common.ERROR;
				            strMsg.obj = "获取商铺信息出错";
				            handler.sendMessage(strMsg);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo, String strMsg) {
                        super.onFailure(t, errorNo, strMsg);
                        handler.sendEmptyMessage(Common.HIDEPROGRESS);
                        Message strMs = new Message();
						strMs.what = Common.ERROR;
			            strMs.obj = "获取商铺信息出错";
			            handler.sendMessage(strMs);
                    }
                });
    }

    @Override
    protected void onLeftClick(View v) {
        finish();
    }

    /**
     * 提交资料
     */
    @Override
    protected void onRightClick(View v) {
        // Title-bar variant of the submit button, with the same checked gate.
        if (checked) {
            updataData();
        } else {
            Message strMsg = new Message();
			strMsg.what = Common.ERROR;
			strMsg.obj = "请先确认商铺信息";
			handler.sendMessage(strMsg);
        }
    }

    @Override
    protected void handleMsg(Message msg) {
        // Only IMAGEFILE_BROKEN is handled here; every other message code reaches the default
        // branch.
        switch (msg.what) {
            case Common.IMAGEFILE_BROKEN:
                showCustomToast("图片文件损坏");
                break;
            default:
                break;
        }
    }

    /**
     * 判断图片是否存在
     * 
     * @param path
     * @return
     */
    private boolean imageIsExists(String path) {
        // Returns true only when the file exists and FileUtil accepts it as a picture type; either
        // failure makes the caller send null for that slot.
        if (!FileUtils.fileIsExists(path)) {
            return false;
        }
        if (!FileUtil.isPictureType(path)) {
            return false;
        }
        return true;
    }

    /**
     * Maps adapter slots 0 to 4 to applyPic, organizationCodePics, businessLicensePics,
     * legalPersonCardPics and foodHygienePermits, turning each into a File or null.
     */
    public void updataData() {

        File applyPic, organizationCodePics, businessLicensePics, legalPersonCardPics, foodHygienePermits;
        if (imageIsExists(cpAdapter.getItem(0))) {
            applyPic = new File(cpAdapter.getItem(0));
        } else {
            applyPic = null;
        }

        if (imageIsExists(cpAdapter.getItem(1))) {
            organizationCodePics = new File(cpAdapter.getItem(1));
        } else {
            organizationCodePics = null;
        }

        if (imageIsExists(cpAdapter.getItem(2))) {
            businessLicensePics = new File(cpAdapter.getItem(2));
        } else {

            businessLicensePics = null;
        }

        if (imageIsExists(cpAdapter.getItem(3))) {
            legalPersonCardPics = new File(cpAdapter.getItem(3));
        } else {
            legalPersonCardPics = null;
        }

        if (imageIsExists(cpAdapter.getItem(4))) {
            foodHygienePermits = new File(cpAdapter.getItem(4));
        } else {
            foodHygienePermits = null;
        }

        // Stops the upload with "请添加图片" only when all five slots are null and shop is non-null.
        if (applyPic == null && organizationCodePics == null && businessLicensePics == null && legalPersonCardPics == null && foodHygienePermits == null && shop != null) {
            Message strMsg = new Message();
			strMsg.what = Common.ERROR;
			strMsg.obj = "请添加图片";
			handler.sendMessage(strMsg);
            return;
        }

        // The file arguments follow saveAutentication's order: slots 2, 1, 3, 4, then slot 0 last.
        AppApplication.dataProvider.saveAutentication(et_company_name.getText().toString(), (String) sp_company_type.getSelectedItem(), AppApplication.preferenceProvider.getMobilePhone(), shop.getId(), shop.getShopName(),
                shop.getAreaId(), shop.getTel(), businessLicensePics, organizationCodePics, legalPersonCardPics, foodHygienePermits, applyPic, new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                        Logger.i("response", "================http://203.0.113.10:80/WoLife-MobileInterface/mobile/member/upload.do?");
                        handler.sendEmptyMessage(Common.SHOWPROGRESS);
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendEmptyMessage(Common.HIDEPROGRESS);
                        Logger.e("saveAutentication", "error---- onSuccess----" + responseInfo.toString());

                        try {
                            String response = responseInfo.result;
                            // The response string is parsed into InfoBean; a null result or code
                            // throws into the catch below and shows "上传失败".
                            InfoBean result = (InfoBean) GsonUtil.getObject(response, InfoBean.class);
                            checkToken(result);
                            Logger.e("MerchantAuthentication", result.getCode());
                            Logger.e("saveAutentication", "msg---- onSuccess----" + result.getCode());
                            // "00000" reports success and closes the screen, "03004" means the
                            // shop is already under review, and any other code is reported as a
                            // picture upload failure.
                            if (result.getCode().equals("00000")) {
                                Message strMsg = new Message();
								strMsg.what = Common.FACEUPLOADOK;
								strMsg.obj = "资料上传成功";
								handler.sendMessage(strMsg);
                                finish();
                            } else if (result.getCode().equals("03004")) {
                                Message strMsg = new Message();
                                strMsg.what = Common.ERROR;
                                strMsg.obj = "商家信息已经在认证审核中";
                                handler.sendMessage(strMsg);
                            } else {
                                Message strMsg = new Message();
                                strMsg.what = Common.ERROR;
                                strMsg.obj = "图片上传失败";
                                Logger.i("Common.ERROR", "---- pci no 0----" + strMsg.obj);
                                handler.sendMessage(strMsg);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            Message msg = handler.obtainMessage();
                            msg.what = Common.ERROR;
                            msg.obj = "上传失败";
                            handler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        System.out.println(error.toString());
                        System.out.println(msg.toString());
                        Logger.e("saveAutentication", "error---- onFailure----" + error.toString());
                        Logger.e("saveAutentication", "msg---- onFailure----" + msg.toString());
                        // On transport failure the progress indicator is hidden, then a retry
                        // prompt is shown.
                        handler.sendEmptyMessage(Common.HIDEPROGRESS);
                        Message strMsg = new Message();
                        strMsg.what = Common.ERROR;
                        strMsg.obj = "上传失败请再试一次";
                        Logger.i("Common.ERROR", "---- onFailure----" + strMsg.obj);
                        handler.sendMessage(strMsg);
                    }
                });

    }

    /**
     * File path the camera was told to write to; set by photo(), reset to "" by cookCapturePic,
     * and saved in the bundle so it survives recreation while the camera is open.
     */
    private String path = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            switch (requestCode) {

                case TAKE_PICTURE:
                    Logger.v("MerchantAuthentication", "555555555555=" + Bimp.max + "=" + Bimp.drr.size());
                    // A capture is processed only while Bimp.drr holds fewer than 3 entries.
                    if (Bimp.drr.size() < 3 && resultCode == RESULT_OK) {
                        cookCapturePic(path);
                    }
                    break;
            }

        }
    }

    /**
     * 对系统拍照返回的图片进行处理
     * 
     * @param path
     */
    public void cookCapturePic(String path) {
        // Null or empty paths and files that are missing do nothing except reset the field.
        if (!StringUtil.isNullOrEmpty(path)) {
            File tempfile = new File(path);
            if (tempfile.exists() && tempfile.isFile()) {

                try {
                    // The capture is resized and saved again under its base name; on success the
                    // new path goes to the front of Bimp.drr.
                    Bitmap bmp_capture = Bimp.revitionImageSizeNew(path);
                    // Base name without folder or extension, e.g. "/tmp/123.jpg" gives "123".
                    String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                    String s = FileUtils.saveBitmapR(bmp_capture, newStr);
                    if (s != null) {
                        Bimp.drr.add(0, s);
                    } else {
                        // On failure "" is inserted instead, so index 0 always exists for the
                        // check below, and IMAGEFILE_BROKEN shows a toast.
                        Bimp.drr.add(0, "");
                        handler.sendEmptyMessage(Common.IMAGEFILE_BROKEN);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Bimp.drr.add(0, "");
                    handler.sendEmptyMessage(Common.IMAGEFILE_BROKEN);
                }

                Logger.i("MerchantAuthentication", "4444444444444=" + Bimp.max + "=" + Bimp.drr.get(0));
                // The entry just inserted at index 0 is written into the tapped slot unless it is
                // the "" failure marker.
                if (cpAdapter != null && Bimp.drr.get(0) != "") {
                    cpAdapter.setPathFor(Bimp.drr.get(0), currentItem);
                }
            }
        }
        // The parameter shadows the field, hence this.path; resetting it to "" marks the pending
        // capture as consumed.
        this.path = "";
    }

    @Override
    public void photo() {

        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Each capture gets a new millisecond-stamped .jpg in the temp folder, so earlier captures
        // are not overwritten.
        File file = new File(UriUtil.getLocalStorageDir(null, UriUtil.LocalDirType.TEMP), String.valueOf(System.currentTimeMillis()) + ".jpg");
        // Stored before launch so the result handler knows which file the camera wrote.
        path = file.getPath();
        Uri imageUri = Uri.fromFile(file);
        openCameraIntent.putExtra(MediaStore.Images.Media.ORIENTATION, 0);
        // With EXTRA_OUTPUT the camera writes the full image to this file rather than returning a
        // thumbnail in the result intent.
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        ((FragmentActivity) context).startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When Bimp.bmp holds bitmaps, the first Bimp.drr entry is processed again and assigned to
        // the current slot.
        if (Bimp.bmp.size() > 0 && cpAdapter != null) {
            cookCapturePic(Bimp.drr.get(0));
            cpAdapter.setPathFor(Bimp.drr.get(0), currentItem);
        }
        // Android calls onActivityResult before onResume, so after a handled capture path is
        // already ""; this branch then appends "" to Bimp.drr and cookCapturePic returns at its
        // empty check.
        if (Bimp.bmp.size() == 0 && path != null) {
            Bimp.drr.add(path);
            cookCapturePic(path);
            // A new adapter is built only when none exists; an existing adapter gets the slot from
            // cookCapturePic instead.
            if (cpAdapter == null) {
                cpAdapter = new CompanyPhotoAdapter(this);
                cpAdapter.setPathFor(path, currentItem);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.e("onSaveInstanceState执行了", path + "");
        // path is written as path + "", so a null path is stored as the text "null".
        outState.putString("ImageFilePath", path + "");
        outState.putBoolean("checked", checked);
        outState.putSerializable("shop", shop);
        outState.putInt("currentItem", currentItem);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restores the four fields written in onSaveInstanceState, so a capture started before
        // recreation can still be matched to its slot.
        super.onRestoreInstanceState(savedInstanceState);
        Logger.e("onRestoreInstanceState执行了", path + "");
        if (savedInstanceState != null) {
            path = savedInstanceState.getString("ImageFilePath");
            checked = savedInstanceState.getBoolean("checked");
            shop = (ShopInfoBean) savedInstanceState.getSerializable("shop");
            currentItem = savedInstanceState.getInt("currentItem");
            Logger.e("ImageFilePath~~", path + "");
            File mFile = new File("IMAGEFILEPATH");
            if (mFile.exists()) {
                Intent rsl = new Intent();
                rsl.putExtra(IMAGE_PATH, path);
                setResult(RESULT_OK, rsl);
                finish();
            }
        } else {
            Logger.e("ImageFilePath~~", "ImageFilePath is null");
        }
    }

    /**
     * Grid that lays out every row at full height instead of scrolling inside its own area.
     */
    public class MyGridView extends GridView {

        public MyGridView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        public MyGridView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public MyGridView(Context context) {
            super(context);
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

            // A large AT_MOST height lets the grid measure all children; the value is shifted
            // right by 2 because the top two bits of a MeasureSpec carry the mode.
            int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);

        }

    }
}
