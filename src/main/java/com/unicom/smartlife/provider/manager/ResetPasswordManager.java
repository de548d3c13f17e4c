/*
 * Sends a phone number, validation code and new password to the provider's resetPassword call and
 * notifies a listener with no payload when onResultSuccess runs, so the caller must set the
 * listener before the response comes back.
 */
package com.unicom.smartlife.provider.manager;

import android.content.Context;

import com.google.gson.JsonIOException;
import com.unicom.smartlife.AppApplication;

public class ResetPasswordManager extends DataManager {

    public interface ResetPasswordListener {
        void resetPasswordSuccess();
    }

    private ResetPasswordListener dataListener;

    /**
     * The callback handed to the provider comes from the DataManager base, which in turn invokes
     * onResultSuccess below.
     */
    public void start(String mobilephone, String validateCode, String password) {
        AppApplication.dataProvider.resetPassword(mobilephone, validateCode, password, getAjaxCallBack());
    }

    /**
     * Null is ignored, so a listener once set cannot be cleared here.
     */
    public void setDataListener(ResetPasswordListener dataListener) {
        if (dataListener != null) {
            this.dataListener = dataListener;
        }
    }

    public ResetPasswordManager(Context context) {
        super(context);
    }

    /**
     * The response data is not read.
     */
    @Override
    public void onResultSuccess(Object data) throws JsonIOException {
        if (dataListener != null) {
            dataListener.resetPasswordSuccess();
        }
    }
}
