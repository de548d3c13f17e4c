/*
 * Logs in with a name and password and pulls the token out of the reply. start sends both to the
 * data provider with the inherited callback. onResultSuccess parses the reply text into the nested
 * TokenHolder, copies its token into the token field and forwards that string with Common.SUCCESS.
 */
package com.unicom.smartlife.provider.parse.common;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.BaseBean;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;

public class LoginParse extends DataParse {

    //返回的token
    private String token;

    public LoginParse(@NonNull Context context, int requestCode, @NonNull Handler handler) {
        super(context, requestCode, handler);
    }

    public void start(String loginName, String password) {
        AppApplication.dataProvider.login(loginName, password, getAjaxCallBack());
    }

    //返回泛型对象token
    private class TokenHolder extends BaseBean{
        String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }

    @Override
    protected void onResultSuccess(Object object) throws JsonParseException {
        // Unlike the other parsers, this one parses object.toString() through GsonUtil.getObject
        // instead of GsonUtil.getJson, and then casts the result to TokenHolder.
        TokenHolder tokenHolder = (TokenHolder) GsonUtil.getObject(object.toString(), TokenHolder.class);
        token = tokenHolder.getToken();
        handlerMessage(Common.SUCCESS, token);
    }
}
