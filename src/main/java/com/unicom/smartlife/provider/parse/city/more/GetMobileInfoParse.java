/*
 * Looks up one MobileInfoBean for a given mobile string. start(mobile) passes the value and the
 * inherited callback to the data provider. onResultSuccess parses the reply as a single object,
 * not a list, and forwards it with Common.SUCCESS.
 */
package com.unicom.smartlife.provider.parse.city.more;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.MobileInfoBean;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;

public class GetMobileInfoParse extends DataParse {


    public GetMobileInfoParse(@NonNull Context context, int requestCode, @NonNull Handler handler) {
        super(context, requestCode, handler);
    }

    public void start(String mobile) {
        AppApplication.dataProvider.getMobileInfo(mobile,
                getAjaxCallBack());
    }

    @Override
    protected void onResultSuccess(Object o) throws JsonParseException {
        // A plain Class is enough here because the target type has no generic parameters.
        MobileInfoBean data = GsonUtil.getGson().fromJson(GsonUtil.getJson(o), MobileInfoBean.class);

        handlerMessage(Common.SUCCESS, data);
    }
}
