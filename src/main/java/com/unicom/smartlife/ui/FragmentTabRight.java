/*
 * Right-hand tab fragment that shows either a login/register panel or a logged-in panel with the
 * user's name, avatar and three bill modules. onResume picks the panel from the stored login
 * status. When the user is logged in, it calls initData, whose getTotalInfo callbacks parse a
 * TotalInfoBean into the data field and post REFRESH or ERROR to the handler. handleMsg then
 * pushes that data into the modules and loads the avatar, or it shows a toast. When the user is
 * logged out, the modules are reset through setView instead of loading data.
 */
package com.unicom.smartlife.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.MyBaseFragment;
import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.InsuranceListBean;
import com.unicom.smartlife.bean.ResultBaseBean;
import com.unicom.smartlife.bean.TotalInfoBean;
import com.unicom.smartlife.ui.life.ModuleLifeGerenzhangdan;
import com.unicom.smartlife.ui.life.ModuleLifeHuizongzhangdan;
import com.unicom.smartlife.ui.life.ModuleLifeJiatingzhangdan;
import com.unicom.smartlife.utils.CircularImageView;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;
import com.unicom.smartlife.utils.ImageDownloader;
import com.unicom.smartlife.utils.Logger;
import com.unicom.smartlife.utils.StringUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;

import net.tsz.afinal.http.AjaxCallBack;

public class FragmentTabRight extends MyBaseFragment implements View.OnClickListener {
    private final String TAG = "FragmentTabRight";
    private View mView;
    private Context context;
    private LinearLayout no_login;
    private LinearLayout has_login;
    private TextView tv_info0, tv_info1, tv_info2, tv_info3;
    private TextView login, name;
    private TextView register;
    private ModuleLifeGerenzhangdan module_gerenzhangdan;
    private ModuleLifeHuizongzhangdan module_huizongzhangdan;
    private ModuleLifeJiatingzhangdan module_jiatingzhangdan;
    private CircularImageView iv_icon;
    private TotalInfoBean data;
    private ImageDownloader imageDownloader;

    public FragmentTabRight() {
    }

    /**
     * Pager adapter that serves fragments from the list given at construction; the page count and
     * page order follow that list.
     */
    class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        ArrayList<Fragment> list;

        public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Fragment getItem(int arg0) {
            return list.get(arg0);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.v(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        // The context is set here and used by onCreateView for the image downloader, so creation
        // must come before view creation.
        context = getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();


        // onResume dereferences the panels and modules, so onCreateView must already have run, as
        // the fragment lifecycle orders it.
        if (!AppApplication.preferenceProvider.checkUserStatus()) {
            no_login.setVisibility(View.VISIBLE);
            has_login.setVisibility(View.GONE);
        } else {
            no_login.setVisibility(View.GONE);
            has_login.setVisibility(View.VISIBLE);
        }

        if (AppApplication.preferenceProvider.checkUserStatus()) {
            // Data is fetched again on every resume while the user is logged in, so a login
            // completed in another screen shows when the user returns.
            initData();
            //查看保单 设置可见状态
            module_huizongzhangdan.setvisibleView();
        } else {
            module_jiatingzhangdan.setView();
            module_gerenzhangdan.setView();
            module_huizongzhangdan.setView();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.v(TAG, "onCreateView");
        // The view is built once and reused; it is detached from any old parent before being
        // returned.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_maintab_right2, container, false);
            imageDownloader = new ImageDownloader(context);
            no_login = (LinearLayout) mView.findViewById(R.id.ll_no_login);
            has_login = (LinearLayout) mView.findViewById(R.id.ll_have_loginin);

            login = (TextView) mView.findViewById(R.id.tv_login);
            register = (TextView) mView.findViewById(R.id.tv_register);


            name = (TextView) mView.findViewById(R.id.tv_name);

            iv_icon = (CircularImageView) mView.findViewById(R.id.iv_icon);
            module_gerenzhangdan = (ModuleLifeGerenzhangdan) mView.findViewById(R.id.module_gerenzhangdan);
            module_jiatingzhangdan = (ModuleLifeJiatingzhangdan) mView.findViewById(R.id.module_jiatingzhangdan);
            module_huizongzhangdan = (ModuleLifeHuizongzhangdan) mView.findViewById(R.id.module_huizongzhangdan);
            login.setOnClickListener(this);
            register.setOnClickListener(this);


        }
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        return mView;
    }

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case Common.REFRESH:
                module_gerenzhangdan.setData(data);
                module_jiatingzhangdan.setData(data);

                // The summary module receives data only when getStatus is true, even though the
                // request that leads to REFRESH was gated by checkUserStatus.
                if (AppApplication.preferenceProvider.getStatus()) {
                    module_huizongzhangdan.setData(data);
                }
                // Shows the nickname, falling back to the mobile phone number when the nickname is
                // null or empty.
                name.setText(StringUtil.isNullOrEmpty(AppApplication.preferenceProvider.getNickName()) ? AppApplication.preferenceProvider.getMobilePhone() : AppApplication.preferenceProvider.getNickName());

                // Only the text before the first comma of the stored icon value is used, appended
                // to a fixed server base; with no comma, the whole value is used.
                String[] temp = AppApplication.preferenceProvider.getIcon().split(",");
                String iconurl = "http://203.0.113.20:80/" + temp[0];
                imageDownloader.download(iconurl, iv_icon, ImageDownloader.DefaultImageType.FACEICON);
                break;
            case Common.ERROR:
                // Uses the attached message text when there is one and a default failure text
                // otherwise.
                showCustomToast(msg.obj == null ? "查询失败" : msg.obj.toString());
                break;
            default:
                break;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Clears the support Fragment's private child manager field by reflection so that it
            // is not kept after detach. If the field is missing or inaccessible, the exception is
            // rethrown unchecked and the detach fails.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_register:
                Intent intent = new Intent(getActivity(), RegistActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.tv_login:
                Intent intent2 = new Intent(getActivity(), LoginActivity.class);
                getActivity().startActivity(intent2);
                break;
        }

    }

    protected void initData() {

        // The stored member id selects whose totals are fetched.
        String memberId = AppApplication.preferenceProvider.getId();

        AppApplication.dataProvider.getTotalInfo(memberId, new AjaxCallBack<Object>() {
            @Override
            public void onStart() {
                Logger.e(TAG, "!!!!!!!!!!!!!!!!!");
                super.onStart();
                handler.sendEmptyMessage(Common.SHOWPROGRESS);
            }

            ;

            @Override
            public void onSuccess(Object t) {
                Message msg = handler.obtainMessage();
                try {

                    // Progress is hidden before parsing, so it disappears whether the response
                    // succeeds, fails or throws.
                    handler.sendEmptyMessage(Common.HIDEPROGRESS);
                    ResultBaseBean result = GsonUtil.getResult(t.toString());
                    if (result != null && "00000".equals(result.getCode())) {
                        Type dataType = new TypeToken<TotalInfoBean>() {
                        }.getType();
                        if (result.getData() != null) {
                            // data is overwritten only when the response carries data; otherwise
                            // the field keeps the bean from the previous response, and REFRESH can
                            // still be sent for it.
                            data = GsonUtil.getGson().fromJson(GsonUtil.getJson(result.getData()), dataType);

                            // save user orgId
                            if (data.getInsuranceList() != null && data.getInsuranceList().size() > 0) {
                                AppApplication.preferenceProvider.setOrgId(((InsuranceListBean) data.getInsuranceList().get(0)).getId());
                            }
                        }
                        if (data != null) {
                            handler.sendEmptyMessage(Common.REFRESH);
                        }
                    } else {
                        // A non-success code shows the server's message, or the default text when
                        // the body could not be parsed into a result.
                        msg.what = Common.ERROR;
                        msg.obj = (result == null) ? "查询失败" : result.getMsg();
                        handler.sendMessage(msg);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    msg.what = Common.ERROR;
                    msg.obj = "查询失败";
                    handler.sendMessage(msg);
                }
            }

            ;

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                // A failure hides progress and reports the library's error string; if that string
                // is null, handleMsg falls back to the default text.
                Logger.e(TAG, "" + t.toString());
                handler.sendEmptyMessage(Common.HIDEPROGRESS);
                Message msg = new Message();
                msg.what = Common.ERROR;
                msg.obj = strMsg;
                handler.sendMessage(msg);
            }

            ;

        });
    }

}
