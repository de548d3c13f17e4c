/*
 * Removes a favorite by id through the data provider. A success reply calls
 * collectionDeleteSuccess with no data, and errors take the base class path.
 */
package com.unicom.smartlife.provider.manager;

import android.content.Context;

import com.google.gson.JsonIOException;
import com.unicom.smartlife.AppApplication;

public class CollectionDeleteManager extends DataManager {
	public void start(String id) {
		AppApplication.dataProvider.rmFavorite(id, getAjaxCallBack());
	}
	
	CollectionDeleteListener dataListener;
	
	/**
	 * Null is stored as is, which turns the success callback off.
	 */
	public void setDataListener(CollectionDeleteListener dataListener) {
		this.dataListener = dataListener;
	}
	
	public CollectionDeleteManager(Context context) {
		super(context);
	}

	@Override
	public void onResultSuccess(Object data) throws JsonIOException {
		if(dataListener != null) {
			dataListener.collectionDeleteSuccess();
		}
	}
	
	public interface CollectionDeleteListener {
		public void collectionDeleteSuccess();
	}
}
