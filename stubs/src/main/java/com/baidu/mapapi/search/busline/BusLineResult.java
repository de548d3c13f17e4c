/* Stand-in for the Baidu search SDK (a search server no registry serves): a line with its stops and
 * its first and last departure of the day. */
package com.baidu.mapapi.search.busline;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BusLineResult extends SearchResult {
    String uid, busLineName;
    Date startTime, endTime;
    final List<BusStation> stations = new ArrayList<BusStation>();

    public static class BusStation {
        final String uid, title;

        BusStation(String uid, String title) {
            this.uid = uid;
            this.title = title;
        }

        public String getUid() {
            return uid;
        }

        public String getTitle() {
            return title;
        }
    }

    public String getUid() {
        return uid;
    }

    public String getBusLineName() {
        return busLineName;
    }

    public Date getStartTime() {
        return startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public List<BusStation> getStations() {
        return stations;
    }
}
