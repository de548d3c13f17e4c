/* Stand-in for the Baidu search SDK (a search server no registry serves): one place's detail; for
 * a stop, its address is the names of the lines that serve it, separated by ";". */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
    String address;

    public String getAddress() {
        return address;
    }
}
