/*
 * Requests a validation code for a phone number through the shared data provider, passing it the
 * callback from getAjaxCallBack, and notifies a listener with no payload when onResultSuccess
 * runs.
 */
package com.unicom.smartlife.provider.manager;

import android.content.Context;

import com.google.gson.JsonIOException;
import com.unicom.smartlife.AppApplication;

public class RegistSendSMSManager extends DataManager {

    public interface RegistSMSListener {
        void SMSSuccess();
    }

    private RegistSMSListener dataListener;

    /**
     * A null argument is ignored, so a listener once set cannot be cleared through this method.
     */
    public void setDataListener(RegistSMSListener dataListener) {
        if (dataListener != null) {
            this.dataListener = dataListener;
        }
    }

    public void start(String mobilePhone) {
        AppApplication.dataProvider.getValidateCode(mobilePhone, getAjaxCallBack());
    }

    public RegistSendSMSManager(Context context) {
        super(context);
    }

    /**
     * The response data is not read; the listener learns only that the request succeeded.
     */
    @Override
    public void onResultSuccess(Object data) throws JsonIOException {
        if (dataListener != null) {
            dataListener.SMSSuccess();
        }
    }
}
