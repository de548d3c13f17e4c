/*
 * Requests a paged list of BanshiBean entries from the shared data provider and hands the parsed
 * list on. Either getPerson or getcompany starts the request, and each passes the callback from
 * the inherited getAjaxCallBack. onResultSuccess overrides the DataParse success hook: it passes
 * the reply through GsonUtil.getJson, parses it into a list and hands that list to handlerMessage
 * with Common.SUCCESS.
 */
package com.unicom.smartlife.provider.parse.city.more;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.BanshiBean;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GetBanshiByCoditionParse extends DataParse {


    public GetBanshiByCoditionParse(@NonNull Context context, int requestCode, @NonNull Handler handler) {
        super(context, requestCode, handler);
    }

    public void getPerson(String personServ,int pageNo,String govDepartm,String SystemArea) {
        // The leading "0" is the only fixed value that sets this call apart from getcompany, which
        // sends "1". This variant also sends personServ and SystemArea, which getcompany does not.
        AppApplication.dataProvider.getBanshiGRzhinans("0", personServ,pageNo,govDepartm,SystemArea,
                getAjaxCallBack());
    }

    public void getcompany(String govDepartm,int pageNo) {
        AppApplication.dataProvider.getBanshiQYzhinans("1", govDepartm,pageNo,
                getAjaxCallBack());
    }

    @Override
    protected void onResultSuccess(Object o) throws JsonParseException {
        Type dataType = new TypeToken<List<BanshiBean>>() {
        }.getType();

        ArrayList<BanshiBean> data = GsonUtil.getGson().fromJson(GsonUtil.getJson(o), dataType);

        handlerMessage(Common.SUCCESS, data);
    }
}
