/*
 * Looks up a configuration value by key through the provider and posts the value string with
 * SUCCESS, reading the response data as an object with a value field.
 */
package com.unicom.smartlife.provider.parse.city;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;

public class GetConfigValueParse extends DataParse {

    public GetConfigValueParse(@NonNull Context context, int requestCode, @NonNull Handler handler) {
        super(context, requestCode, handler);
    }

    /**
     * This is the target type for Gson, and only its value field is read.
     */
    class ValueHolder {

        String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }


    }

    /**
     * The key is passed straight to the provider, and the result arrives as SUCCESS with the value
     * string or as ERROR.
     */
    public void start(String key) {
        AppApplication.dataProvider.getConfigValue(key,getAjaxCallBack());
    }
    /**
     * Requests a fixed config key. The result arrives the same way as start(), as SUCCESS with the
     * value string.
     */
    public void getPhoneUrl() {
        AppApplication.dataProvider.getConfigValue("unicom.mall.h5",getAjaxCallBack());
    }
    /**
     * The data is serialized back to JSON and parsed into a ValueHolder; only its value is posted,
     * which is null when the value field is absent.
     */
    @Override
    protected void onResultSuccess(Object data) throws JsonParseException {
        ValueHolder data1 = GsonUtil.getObject(GsonUtil.getJson(data), ValueHolder.class);
        String contacts = data1.getValue();
        handlerMessage(Common.SUCCESS, contacts);
    }

}
