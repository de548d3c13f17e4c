/*
 * Fetches the home page data for an area code, parses it into a ModulBean and posts it with
 * SUCCESS, while error codes go through the base class as ERROR.
 */
package com.unicom.smartlife.provider.parse.city;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.ModulBean;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;

public class GetHomeDataParse extends DataParse {

    /**
     * Keeps the bean from the latest successful response.
     */
    private ModulBean modulBean;

    public GetHomeDataParse(@NonNull Context context, int requestCode, @NonNull Handler handler) {
        super(context, requestCode, handler);
    }

    public void start(String areaCode) {
        AppApplication.dataProvider.getHomeData(areaCode, getAjaxCallBack());
    }

    /**
     * The data is serialized back to JSON and parsed as a ModulBean; a JsonParseException is
     * caught by the base callback and posted as ERROR.
     */
    @Override
    protected void onResultSuccess(Object data) throws JsonParseException {
        this.modulBean= GsonUtil.getObject(GsonUtil.getJson(data), ModulBean.class);
        handlerMessage(Common.SUCCESS, this.modulBean);
    }

}
