/*
 * Runs paged shop searches and delivers the hits as a list of SearchResultBean. Three entry points
 * share the single provider call getSearchResultsList: a keyword and type search, a
 * hot-or-blacklist ranking query and a custom-tag query. Each fills only its own arguments and
 * passes null for the rest. The parsed list is stored in the data field and posted.
 */
package com.unicom.smartlife.provider.parse.search;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.SearchResultBean;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 商户查询结果
 */
public class SearchShopListParse extends DataParse {
    /**
     * Holds the list from the most recent successful reply and is replaced on each success. It
     * stays unchanged when an error arrives, and is null before the first success.
     */
    ArrayList<SearchResultBean> data;
    /**
     * rankType 0热门 1 黑名单
     */
    public static final String RANK_TYPE_HOT = "0";
    /**
     * Passed as rankType to searchHotOrBlack, so the provider receives the string form.
     */
    public static final String RANK_TYPE_BLACK = "1";

    public SearchShopListParse(@NonNull Context context, int dataCode, @NonNull Handler handler) {
        super(context, dataCode, handler);
    }

    /**
     * 搜索
     *
     * @param key         查询关键词
     * @param fatherType  父类
     * @param sonType     子类
     * @param areaCode    地域code
     * @param sordName    排序字段
     * @param desc_asc    正序倒序
     */
    public void searchShopInfo(int pageNo, int pageSize, String key, String fatherType, String sonType, String areaCode, String
            sordName, String desc_asc) {
        // sonType is passed in the fourth slot and fatherType in the fifth. The two nulls fill the
        // slots the other searches use for rankType and shopTag.
        AppApplication.dataProvider.getSearchResultsList(pageNo, pageSize, key, sonType, fatherType,
                areaCode, sordName, desc_asc, null, null, getAjaxCallBack());
    }

    /**
     * 查询黑名单或热门商铺
     *
     * @param rankType 0热门 1 黑名单
     */
    public void searchHotOrBlack(int pageNo, int pageSize, String rankType) {
        // Only rankType is set, for example RANK_TYPE_HOT for the hot list. The keyword, type,
        // area and sort slots are null.
        AppApplication.dataProvider.getSearchResultsList(pageNo, pageSize, null, null, null,
                null, null, null, rankType, null, getAjaxCallBack());
    }

    /**
     * 根据标签进行查询
     */
    public void searchByCustomTag(int pageNo, int pageSize, String shopTag) {
        // Only shopTag, the last slot before the callback, is set.
        AppApplication.dataProvider.getSearchResultsList(pageNo, pageSize, null, null, null,
                null, null, null, null, shopTag, getAjaxCallBack());
    }


    @Override
    protected void onResultSuccess(Object o) throws JsonParseException {
        Type type = new TypeToken<List<SearchResultBean>>() {
        }.getType();
        data = GsonUtil.getGson().fromJson(GsonUtil.getJson(o), type);
        handlerMessage(Common.SUCCESS, data);
    }

    /**
     * Only one error code is diverted. Every other code and message goes unchanged to
     * DataParse.onResultError.
     */
    @Override
    protected void onResultError(String errorCode, String errorMsg) {
        // Error 06001 is posted as a success with a null list, not as an error. The Handler must
        // accept null under SUCCESS.
        if ("06001".equals(errorCode)) {
            handlerMessage(Common.SUCCESS, null);
        } else {
            super.onResultError(errorCode, errorMsg);
        }
    }

}
