/* Stand-in for the Baidu search SDK (a search server no registry serves): the suggestion listener. */
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
