/*
 * Shows the user's personal page: a view built once that switches between a logged-out panel with
 * login and register links and a logged-in panel with a name, an avatar and bill modules. Each
 * onResume reads the login status from AppApplication.preferenceProvider again. When logged in, it
 * fills in the user info and starts GetTotalInfoParse with the member id. The parse reports back
 * through the inherited handler, and handleSuccessMessage passes the TotalInfoBean to the three
 * bill modules. onCreateView must run before onResume, because it binds every view field that
 * onResume uses.
 */
package com.unicom.smartlife.ui.xuchang;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.TotalInfoBean;
import com.unicom.smartlife.provider.parse.life.check.GetTotalInfoParse;
import com.unicom.smartlife.ui.AppFragment;
import com.unicom.smartlife.ui.LoginActivity;
import com.unicom.smartlife.ui.RegistActivity;
import com.unicom.smartlife.ui.life.ModuleLifeEndowmentOrder;
import com.unicom.smartlife.ui.life.ModuleLifeGerenzhangdan;
import com.unicom.smartlife.ui.life.ModuleLifeHuizongzhangdan;
import com.unicom.smartlife.ui.life.ModuleLifeJiatingzhangdan;
import com.unicom.smartlife.utils.CircularImageView;
import com.unicom.smartlife.utils.ImageDownloader;
import com.unicom.smartlife.utils.StringUtil;

public class Main4Fragment extends AppFragment implements View.OnClickListener {

    private View mView;
    private ImageDownloader imageDownloader;
    private LinearLayout no_login;
    private LinearLayout has_login;
    private TextView login;
    private TextView register;
    private TextView name;
    private CircularImageView iv_icon;
    private ModuleLifeGerenzhangdan module_gerenzhangdan;
    private ModuleLifeHuizongzhangdan module_huizongzhangdan;
    private ModuleLifeJiatingzhangdan module_jiatingzhangdan;
    private ModuleLifeEndowmentOrder moduleLifeEndowmentOrder;

    private GetTotalInfoParse getTotalInfoParse;
    /**
     * This is a compile-time constant, so it can be used as a case label in handleSuccessMessage.
     * It is passed to the parse so that the reply comes back tagged with this code.
     */
    private final int totalRequestCode = 1000;

    @Override
    protected void handleMsg(Message msg) {


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view and its bound fields are kept across calls, so the fragment's view is
        // inflated and wired only once.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_main4, container, false);
            imageDownloader = new ImageDownloader(mContext);
            no_login = (LinearLayout) mView.findViewById(R.id.ll_no_login);
            has_login = (LinearLayout) mView.findViewById(R.id.ll_have_loginin);
            login = (TextView) mView.findViewById(R.id.tv_login);
            register = (TextView) mView.findViewById(R.id.tv_register);
            name = (TextView) mView.findViewById(R.id.tv_name);
            iv_icon = (CircularImageView) mView.findViewById(R.id.iv_icon);
            module_gerenzhangdan = (ModuleLifeGerenzhangdan) mView.findViewById(R.id.module_gerenzhangdan);
            module_jiatingzhangdan = (ModuleLifeJiatingzhangdan) mView.findViewById(R.id.module_jiatingzhangdan);
            module_huizongzhangdan = (ModuleLifeHuizongzhangdan) mView.findViewById(R.id.module_huizongzhangdan);
            moduleLifeEndowmentOrder = (ModuleLifeEndowmentOrder) mView.findViewById(R.id.module_endowment_order);
            getTotalInfoParse = new GetTotalInfoParse(mContext, totalRequestCode, handler);
            login.setOnClickListener(this);
            register.setOnClickListener(this);
        }
        // A cached view may still be attached to the container from an earlier call. Android
        // allows only one parent per view, so it is detached first; otherwise adding it again
        // would throw.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!AppApplication.preferenceProvider.getStatus()) {
            no_login.setVisibility(View.VISIBLE);
            has_login.setVisibility(View.GONE);
        } else {
            no_login.setVisibility(View.GONE);
            has_login.setVisibility(View.VISIBLE);
            updateShowUserInfo();
            loadData();
        }
        // This tests the same status as the branch above. Logged-in users get only setvisibleView
        // on the summary module, while logged-out users get setView on all three bill modules.
        if (AppApplication.preferenceProvider.getStatus()) {
            module_huizongzhangdan.setvisibleView();
        } else {
            module_jiatingzhangdan.setView();
            module_gerenzhangdan.setView();
            module_huizongzhangdan.setView();
        }

        doCheckVisible();

        // This is the last call on the endowment module in onResume, so the city-code result is
        // the visibility onResume leaves it with.
        if ("root-32-7".equals(AppApplication.preferenceProvider.getCityCode())) {
            moduleLifeEndowmentOrder.setVisibility(View.VISIBLE);
        } else {
            moduleLifeEndowmentOrder.setVisibility(View.GONE);
        }
    }

    private void updateShowUserInfo() {
        if (name != null) {

            String userName = AppApplication.preferenceProvider.getNickName();
            // The phone number is the fallback when no nickname is stored, so the name field is
            // always set from one of the two.
            if (StringUtil.isNullOrEmpty(userName)) {
                userName = AppApplication.preferenceProvider.getMobilePhone();
                name.setText(userName);
            } else {
                name.setText(userName);
            }
        }
        if (iv_icon != null) {
            // The stored icon value is split on commas and only the first entry is used. A value
            // without commas is used whole. The avatar is downloaded into the circular view with
            // the face-icon default.
            String[] temp = AppApplication.preferenceProvider.getIcon().split(",");
            String iconurl = "http://203.0.113.10:80/" + temp[0];
            imageDownloader.download(iconurl, iv_icon, ImageDownloader.DefaultImageType.FACEICON);
        }
    }

    @Override
    protected void handleSuccessMessage(int requestCode, Object result) {
        super.handleSuccessMessage(requestCode, result);
        switch (requestCode) {

            case totalRequestCode:
                TotalInfoBean data = (TotalInfoBean) result;
                // The status is checked again when the reply arrives, so a result that comes in
                // after logout is not shown in the modules.
                if (AppApplication.preferenceProvider.getStatus()) {
                    module_gerenzhangdan.setData(data);
                    module_jiatingzhangdan.setData(data);
                    module_huizongzhangdan.setData(data);
                }
                break;

            default:
                break;
        }
    }

    private void loadData() {
        String memberId = AppApplication.preferenceProvider.getId();
        // The request runs asynchronously. Its result returns through handleSuccessMessage under
        // totalRequestCode, not here.
        getTotalInfoParse.start(memberId);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_register:
                Intent intent = new Intent(mContext, RegistActivity.class);
                mContext.startActivity(intent);
                break;

            case R.id.tv_login:
                // This reuses the intent variable declared in the register case, which is allowed
                // because both cases share one switch block scope.
                intent = new Intent(mContext, LoginActivity.class);
                mContext.startActivity(intent);
                break;


        }
    }

    /**
     * 【设置动态项可见性】
     */

    private void doCheckVisible() {
        // Each module's visibility is checked by its label through AppApplication. This runs after
        // the login-based setup in onResume.
        AppApplication.checkAndSetVisible(module_jiatingzhangdan,"家庭账单");
        AppApplication.checkAndSetVisible(module_gerenzhangdan,"个人账单");
        AppApplication.checkAndSetVisible(module_huizongzhangdan,"汇总账单");
        AppApplication.checkAndSetVisible(moduleLifeEndowmentOrder,"养老预定");
    }
}
