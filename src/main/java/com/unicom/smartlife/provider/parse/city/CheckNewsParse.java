/*
 * Sends a member id and news id to the provider's checknews call and parses the response data into
 * a CheckNewsBean, which is posted with SUCCESS.
 */
package com.unicom.smartlife.provider.parse.city;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.CheckNewsBean;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;
import com.unicom.smartlife.utils.Logger;

/**
 * Sends only SUCCESS with a CheckNewsBean, or ERROR on error. No SHOWPROGRESS or HIDEPROGRESS is sent, because
 * isShowLoad is false.
 */
public class CheckNewsParse extends DataParse {
    public CheckNewsParse(@NonNull Context context, int requestCode, @NonNull Handler handler) {
        super(context, requestCode, handler);
    }

    /**
     * Every call on the same instance shares the base class's single callback and request code.
     */
    public void start(String memberId, String newsId) {
        AppApplication.dataProvider.checknews(memberId, newsId, getAjaxCallBack());
    }

    /**
     * The data is serialized back to JSON with GsonUtil.getJson and parsed as a CheckNewsBean; a
     * JsonParseException here is caught by the base callback and reported as ERROR.
     */
    @Override
    protected void onResultSuccess(Object data) throws JsonParseException {
        Logger.e("onResultSuccess", data.toString());
        CheckNewsBean checkNewsBean = (CheckNewsBean) GsonUtil.getObject(GsonUtil.getJson(data),CheckNewsBean.class);
        handlerMessage(Common.SUCCESS, checkNewsBean);
    }

    @Override
    protected boolean isShowLoad() {
        return false;
    }
}
