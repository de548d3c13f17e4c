/*
 * Fetches a PersonIdInfoBean for an id string. start(pid) forwards the id and the inherited
 * callback to the data provider. onResultSuccess parses the reply into that bean and passes it to
 * handlerMessage with Common.SUCCESS.
 */
package com.unicom.smartlife.provider.parse.city.more;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.PersonIdInfoBean;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;

public class GetPersonIdInfoParse extends DataParse {


    public GetPersonIdInfoParse(@NonNull Context context, int requestCode, @NonNull Handler handler) {
        super(context, requestCode, handler);
    }

    /**
     * pid is sent as given; nothing here checks its format or whether it is empty.
     */
    public void start(String pid) {
        AppApplication.dataProvider.getPersonIdInfo(pid,
                getAjaxCallBack());
    }

    @Override
    protected void onResultSuccess(Object o) throws JsonParseException {
        PersonIdInfoBean data = GsonUtil.getGson().fromJson(GsonUtil.getJson(o), PersonIdInfoBean.class);

        handlerMessage(Common.SUCCESS, data);
    }
}
