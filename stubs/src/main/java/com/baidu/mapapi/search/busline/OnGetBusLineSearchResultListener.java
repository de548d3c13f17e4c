/* Stand-in for the Baidu search SDK (a search server no registry serves): the bus-line listener. */
package com.baidu.mapapi.search.busline;

public interface OnGetBusLineSearchResultListener {
    void onGetBusLineResult(BusLineResult result);
}
