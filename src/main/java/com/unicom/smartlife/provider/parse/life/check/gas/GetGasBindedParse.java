/*
 * Fetches one page of gas accounts bound to a user and hands them to a Handler as a list. start
 * sends the uid and page number through AppApplication.dataProvider.getGasBindedInfo with the
 * callback from getAjaxCallBack. onResultSuccess turns the result into JSON via GsonUtil.getJson,
 * parses it as a list of GasBindedInfo and posts that list with Common.SUCCESS.
 */
package com.unicom.smartlife.provider.parse.life.check.gas;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.GasBindedInfo;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GetGasBindedParse extends DataParse {

    public GetGasBindedParse(@NonNull Context context, int what, @NonNull Handler handler) {
        super(context, what, handler);
    }

    public void start(String uid, String pageNo) {
        // pageNo is already a String, so the concatenation passes it as it is, except that null
        // becomes the text "null".
        AppApplication.dataProvider.getGasBindedInfo(uid, "" + pageNo, getAjaxCallBack());
    }

    @Override
    protected void onResultSuccess(Object result) throws JsonParseException {
        // The anonymous TypeToken subclass keeps the generic element type, which List.class would
        // lose. For a List type Gson builds an ArrayList, which is why the result fits the
        // ArrayList variable below.
        Type dataType = new TypeToken<List<GasBindedInfo>>() {
        }.getType();

        ArrayList<GasBindedInfo> beans = GsonUtil.getGson().fromJson(GsonUtil.getJson(result), dataType);
        handlerMessage(Common.SUCCESS, beans);
    }
}
