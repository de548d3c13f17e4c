/*
 * Fetches banners for an area code and channel id and posts them with SUCCESS as a list of
 * BannerBean, while response code "10005" becomes SUCCESS with a null payload and other error
 * codes go through the base class as ERROR.
 */
package com.unicom.smartlife.provider.parse.city;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.BannerBean;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GetBannerParse extends DataParse {

    /**
     * These are channel id values for the channelId argument of start.
     */
    public static final String CHANNELID_LIFE="0";
    public static final String CHANNELID_SEARCH="1";

    public GetBannerParse(@NonNull Context context, int requestCode, @NonNull Handler handler) {
        super(context, requestCode, handler);
    }

    public void start(String areaCode, String channelId) {
        TextUtils.isEmpty(areaCode);
        AppApplication.dataProvider.getBanner(areaCode, channelId, getAjaxCallBack());
    }

    /**
     * Holds the list from the latest successful response.
     */
    ArrayList<BannerBean> data;
    @Override
    protected void onResultSuccess(Object data) throws JsonParseException {
        // A TypeToken is needed because List<BannerBean> cannot be written as a Class literal;
        // Gson uses the captured type to build BannerBean elements.
        Type dataType = new TypeToken<List<BannerBean>>() {
        }.getType();
        this.data = GsonUtil.getGson().fromJson(GsonUtil.getJson(data), dataType);
        handlerMessage(Common.SUCCESS, this.data);

    }

    @Override
    protected void onResultError(String code, String errorMsg) {
        // A handler reading the SUCCESS payload must therefore allow for a null list.
        if ("10005".equals(code)) {
            handlerMessage(Common.SUCCESS, null);
        } else {
            super.onResultError(code, errorMsg);
        }
    }
}
