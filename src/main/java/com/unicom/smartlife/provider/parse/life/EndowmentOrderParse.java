/*
 * Submits an order through endowmentOrder, either with all ten fields or in a short six-field
 * form. It posts SUCCESS with no data when the provider reports success. Both start overloads use
 * the inherited callback, so they share the same success handling.
 */
package com.unicom.smartlife.provider.parse.life;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;

public class EndowmentOrderParse extends DataParse {
	public EndowmentOrderParse(@NonNull Context context, int eventType, @NonNull Handler handler) {
        super(context, eventType, handler);
    }

    public void start(String uid, String RecipientsName, String Phone, String Address, String StreetName,
                      String OpenID, String ServiceOption, String ExpectTime, String EmergencyDegree, String Remark) {
        AppApplication.dataProvider.endowmentOrder(uid, RecipientsName, Phone, Address, StreetName,
                OpenID, ServiceOption, ExpectTime, EmergencyDegree, Remark, getAjaxCallBack());
    }

    /**
     * In the short form, uid, StreetName, EmergencyDegree and Remark are sent as empty strings.
     * For example, start("A", "1", "addr", "o", "s", "t") becomes endowmentOrder("", "A", "1",
     * "addr", "", "o", "s", "t", "", "", callback).
     */
    public void start(String RecipientsName, String Phone,  String Address,String OpenID,
                       String ServiceOption,String ExpectTime) {
        AppApplication.dataProvider.endowmentOrder("", RecipientsName, Phone, Address, "",
                OpenID, ServiceOption, ExpectTime, "", "", getAjaxCallBack());
    }


    /**
     * Success posts SUCCESS with null, and both overloads share this.
     */
    @Override
    protected void onResultSuccess(Object result) throws JsonParseException {
        handlerMessage(Common.SUCCESS, null);
    }

}
