/* Stand-in for the Baidu suggestion search (a search server no registry serves): completes a
 * keyword with the names of the city's places and stops that hold it, from SearchData, on the main
 * looper; an empty keyword gets no list. */
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.SearchData;
import com.baidu.mapapi.search.core.SearchResult;

public class SuggestionSearch {
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void destroy() {
        listener = null;
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        final SuggestionResult result;
        SearchData.City city = SearchData.city(option.city);
        String keyword = option.keyword == null ? "" : option.keyword.trim();
        if (keyword.isEmpty() || city == null) {
            result = null;
        } else {
            result = new SuggestionResult();
            for (SearchData.Place place : city.places) {
                add(result, place.name, keyword);
            }
            for (SearchData.Stop stop : city.stops.values()) {
                add(result, stop.name, keyword);
            }
            if (result.suggestions.isEmpty()) {
                result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            }
        }
        SearchData.deliver(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetSuggestionResult(result);
                }
            }
        });
        return true;
    }

    private static void add(SuggestionResult result, String name, String keyword) {
        if (name.contains(keyword)) {
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
            info.key = name;
            result.suggestions.add(info);
        }
    }
}
