package com.unicom.smartlife.provider.parse.user;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.UserBean;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;

/**
 * Stores the last parsed UserBean so it can be passed on with the success message.
 */
public class GetUserInfoParse extends DataParse {

    private UserBean data;

    public void start(String mobilePhone,String token) {
        AppApplication.dataProvider.getUserInfo(mobilePhone,token, getAjaxCallBack());
    }

    public GetUserInfoParse(@NonNull Context context, int requestCode, @NonNull Handler handler) {
        super(context,requestCode,handler);
    }

    /**
     * Turns the raw result back into JSON, then reads it as a UserBean. The bean is kept in the
     * field and also sent as the SUCCESS message object.
     */
    @Override
    protected void onResultSuccess(Object data) throws JsonParseException {
        this.data = (UserBean) GsonUtil.getObject(GsonUtil.getJson(data), UserBean.class);
        handlerMessage(Common.SUCCESS, this.data);
    }
}
