/*
 * Requests a validation code through the provider's getForgetValidateCode call for a phone number
 * and notifies a listener with no payload when onResultSuccess runs.
 */
package com.unicom.smartlife.provider.manager;

import android.content.Context;

import com.google.gson.JsonIOException;
import com.unicom.smartlife.AppApplication;

public class ResetSMSManager extends DataManager {
    public interface ResetSMSListener {
        void SMSSuccess();
    }

    private ResetSMSListener dataListener;

    /**
     * A null argument is ignored, so the earlier listener stays in place.
     */
    public void setDataListener(ResetSMSListener dataListener) {
        if (dataListener != null) {
            this.dataListener = dataListener;
        }
    }

    public ResetSMSManager(Context context) {
        super(context);
    }

    public void start(String mobilePhone) {
        AppApplication.dataProvider.getForgetValidateCode(mobilePhone, getAjaxCallBack());
    }

    /**
     * Only the success itself is passed on; the response data is unused.
     */
    @Override
    public void onResultSuccess(Object data) throws JsonIOException {
        if (dataListener != null) {
            dataListener.SMSSuccess();
        }
    }

}
