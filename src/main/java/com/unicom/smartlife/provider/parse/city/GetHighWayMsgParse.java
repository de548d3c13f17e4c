/*
 * Fetches highway information and posts its append text with SUCCESS. This class overrides
 * getAjaxCallBack, so the response is parsed as a HighWayBean rather than a ResultBaseBean and no
 * "00000" check applies. A non-empty append string is the only success test, and an empty append,
 * a null bean or a parse error posts ERROR with a fixed message.
 */
package com.unicom.smartlife.provider.parse.city;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.HighWayBean;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.AppLogger;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;
import com.unicom.smartlife.utils.Logger;
import com.unicom.smartlife.utils.StringUtil;

import net.tsz.afinal.http.AjaxCallBack;

public class GetHighWayMsgParse extends DataParse {
    public GetHighWayMsgParse(@NonNull Context context, int requestCode, @NonNull Handler handler) {
        super(context, requestCode, handler);
    }

    public void start() {
        AppApplication.dataProvider.getHighWayMsg(getAjaxCallBack());
    }

    @Override
    protected void onResultSuccess(Object data) throws JsonParseException {
        handlerMessage(Common.SUCCESS, data.toString());
    }

    /**
     * Each call builds a new callback, so every start gets its own instance instead of the base
     * class's shared one.
     */
    @Override
    protected AjaxCallBack<Object> getAjaxCallBack() {
        return new AjaxCallBack<Object>() {
            // This behaves like the base callback: it logs and then sends SHOWPROGRESS through
            // onAjaxStart.
            @Override
            public void onStart() {
                super.onStart();
                AppLogger.v("onStart()");
                onAjaxStart();
            }

            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                Logger.e("onSuccess", o.toString());
                // This is sent before parsing and without checking isShowLoad, so it goes out on
                // every success response.
                handlerMessage(Common.HIDEPROGRESS, null);
                try {
                    HighWayBean result = GsonUtil.getObject(o.toString(), HighWayBean.class);
                    if (result != null) {
                        if (!StringUtil.isNullOrEmpty(result.getAppend())) {
                            // Only the append string reaches onResultSuccess, which posts it as
                            // text with SUCCESS.
                            onResultSuccess(result.getAppend());

                        } else {
                            // A null code, like the empty ones below, skips the resource lookup in
                            // getErrorMsg, so the fixed text is shown.
                            onResultError(null, "高速信息查询失败");
                        }
                    } else {
                        onResultError("", "高速信息查询失败");
                    }
                } catch (JsonParseException e) {
                    // A parse error ends the same way as an empty result.
                    e.printStackTrace();
                    onResultError("", "高速信息查询失败");
                }
            }

            // As in the base callback, a transport failure sends only HIDEPROGRESS and no ERROR
            // message.
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                AppLogger.e("onFailure()");
                onAjaxFailure(t, errorNo, strMsg);
            }

        };
    }
}
