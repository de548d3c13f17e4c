/*
 * Submits a driving licence record through the data provider and notifies the handler when the
 * reply arrives. Nothing is posted until start is called, because start is the only place in this
 * class that issues the request and hands over the callback.
 */
package com.unicom.smartlife.provider.parse.city.car;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;

public class AddLicenseInfoParse extends DataParse {

	public AddLicenseInfoParse(@NonNull Context context, int failedCode,
			@NonNull Handler handler) {
		super(context, failedCode, handler);
	}

	/**
	 * The fifteen strings are passed to addDuleCard by position, so their order must match that
	 * method's parameters. Owner_phone comes last here, after Creattime.
	 */
	public void start(String ID, String Member_id, String Member_id_no,
			String License_no, String License_file_no, String License_class,
			String Issue_date, String Valid_from, String Valid_for,
			String Name, String Sex, String Nationality, String Address,
			String Creattime, String Owner_phone) {
		AppApplication.dataProvider.addDuleCard(ID, Member_id, Member_id_no,
				License_no, License_file_no, License_class, Issue_date,
				Valid_from, Valid_for, Name, Sex, Nationality, Address,
				Creattime, Owner_phone,getAjaxCallBack());
	}

	@Override
	protected void onResultSuccess(Object target) throws JsonParseException {
		// The response body is discarded, and only SUCCESS with a null payload reaches the handler.
		handlerMessage(Common.SUCCESS, null);
	}
}
