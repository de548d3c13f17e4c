/*
 * Fetches a list of news items and posts it with SUCCESS as a list of NewsBean2, while error codes
 * go through the base class as ERROR.
 */
package com.unicom.smartlife.provider.parse.city;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.NewsBean2;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Calls getNews with fixed arguments 1 and 10. The list arrives in SUCCESS.
 */
public class GetHeadLinesParse extends DataParse {
    public GetHeadLinesParse(@NonNull Context context, int requestCode, @NonNull Handler handler) {
        super(context, requestCode, handler);
    }

    public void start( String areaCode){
        AppApplication.dataProvider.getNews(1,10,getAjaxCallBack());
    }

    @Override
    protected void onResultSuccess(Object data) throws JsonParseException {
        // The TypeToken captures the generic list type, so Gson builds NewsBean2 elements rather
        // than maps.
        Type dataType = new TypeToken<List<NewsBean2>>(){}.getType();
        this.data = GsonUtil.getGson().fromJson(GsonUtil.getJson(data), dataType);
        handlerMessage(Common.SUCCESS, this.data);
    }

    /**
     * Keeps the list from the latest successful response.
     */
    private ArrayList<NewsBean2> data;
}
