/*
 * Loads the city list and hands it on sorted. start requests it with the inherited callback.
 * onResultSuccess parses the reply into an ArrayList of CityBean and keeps it in the data field.
 * It then sorts the list by each item's getSort value and forwards it with Common.SUCCESS.
 */
package com.unicom.smartlife.provider.parse.common;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.CityBean;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

//获取地域全部地级市区域列表
public class GetCityListParse extends DataParse {

    /**
     * Holds the list from the latest reply; each success overwrites it.
     */
    ArrayList<CityBean> data;

    public void start() {
        AppApplication.dataProvider.getCityList(getAjaxCallBack());
    }

    public GetCityListParse(@NonNull Context context, int requestCode, @NonNull Handler handler) {
        super(context, requestCode, handler);
    }

    @Override
    protected void onResultSuccess(Object o) throws JsonParseException {
        Type dataType = new TypeToken<ArrayList<CityBean>>() {
        }.getType();

        data = GsonUtil.getGson().fromJson(GsonUtil.getJson(o), dataType);

        // A null or empty result skips sorting and is forwarded as it is.
        if (data != null && data.size() > 0) {
            //比较器
            Comparator<CityBean> comparator = new Comparator<CityBean>() {
                @Override
                public int compare(CityBean lb, CityBean rb) {
                    // Sorts in ascending order of getSort. For sorts 3 and 1 the result is 2, so
                    // the item with 3 moves after the one with 1. Collections.sort is stable, so
                    // items with equal values keep the order of the reply.
                    return lb.getSort() - rb.getSort();
                }
            };
            Collections.sort(data, comparator);
        }

        handlerMessage(Common.SUCCESS, data);
    }
}
