/*
 * Fetches the weather for a city name and delivers it as a WeatherBean. The start method passes
 * the city to the provider together with the callback from getAjaxCallBack. The onResultSuccess
 * method parses the received data, keeps the bean in a field and hands it to the listener if one
 * is set.
 */
package com.unicom.smartlife.provider.manager;

import android.content.Context;

import com.google.gson.JsonIOException;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.WeatherBean;
import com.unicom.smartlife.utils.GsonUtil;

public class WeatherManager extends DataManager {

    public interface WeatherListener {
        void setWeather(WeatherBean bean);
    }

    WeatherListener dataListener;

    public void start(String cityName) {
        AppApplication.dataProvider.getWeather(cityName, getAjaxCallBack());
    }

    /**
     * Unlike the setters in the sibling managers, this one accepts null, which clears the
     * listener.
     */
    public void setDataListener(WeatherListener dataListener) {
        this.dataListener = dataListener;
    }

    public WeatherManager(Context context) {
        super(context);
    }

    /**
     * Holds the most recently parsed bean and is overwritten on each success.
     */
    private WeatherBean data;

    @Override
    public void onResultSuccess(Object data) throws JsonIOException {
        // The data is serialized back to JSON and parsed again, because the parameter is a plain
        // Object rather than a WeatherBean.
        this.data = (WeatherBean) GsonUtil.getObject(GsonUtil.getJson(data), WeatherBean.class);
        if (dataListener != null) {
            dataListener.setWeather(this.data);
        }
    }
}
