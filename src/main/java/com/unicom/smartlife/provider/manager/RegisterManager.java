/*
 * Sends a phone number, validation code and password to the provider's register call and notifies
 * a listener when onResultSuccess runs; the listener field is read only at that moment, so it must
 * be set before the response comes back.
 */
package com.unicom.smartlife.provider.manager;

import android.content.Context;

import com.google.gson.JsonIOException;
import com.unicom.smartlife.AppApplication;

public class RegisterManager extends DataManager {

    public interface RegisterListener {
        void registerSuccess();
    }

    /**
     * Package-private, unlike the private listener fields in the sibling managers.
     */
    RegisterListener dataListener;

    public void start(String mobilePhone, String validateCode, String password) {
        AppApplication.dataProvider.register(mobilePhone, validateCode, password, getAjaxCallBack());
    }

    /**
     * Null is ignored, so an existing listener stays in place.
     */
    public void setDataListener(RegisterListener dataListener) {
        if (dataListener != null) {
            this.dataListener = dataListener;
        }
    }

    public RegisterManager(Context context) {
        super(context);
    }

    /**
     * The response data is ignored; the listener gets no payload.
     */
    @Override
    public void onResultSuccess(Object data) throws JsonIOException {
        if (dataListener != null) {
            dataListener.registerSuccess();
        }
    }
}
