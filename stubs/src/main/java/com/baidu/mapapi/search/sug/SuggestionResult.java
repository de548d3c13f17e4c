/* Stand-in for the Baidu search SDK (a search server no registry serves): completions of a keyword. */
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class SuggestionResult extends SearchResult {
    final List<SuggestionInfo> suggestions = new ArrayList<SuggestionInfo>();

    public static class SuggestionInfo {
        public String key;
    }

    /** null when nothing was found, as the service answers. */
    public List<SuggestionInfo> getAllSuggestions() {
        return suggestions.isEmpty() ? null : suggestions;
    }
}
