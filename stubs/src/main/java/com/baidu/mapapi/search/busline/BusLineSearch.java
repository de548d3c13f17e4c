/* Stand-in for the Baidu bus-line search (a search server no registry serves): answers a line of
 * the city by uid from SearchData, on the main looper, with its stops in order and its hours. */
package com.baidu.mapapi.search.busline;

import com.baidu.mapapi.search.core.SearchData;
import com.baidu.mapapi.search.core.SearchResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class BusLineSearch {
    private OnGetBusLineSearchResultListener listener;

    public static BusLineSearch newInstance() {
        return new BusLineSearch();
    }

    public void destroy() {
        listener = null;
    }

    public void setOnGetBusLineSearchResultListener(OnGetBusLineSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the Baidu SDK, which sends the request to its servers, this stub answers from the
     * bundled SearchData and always returns true; an unknown city or uid still gives a result,
     * flagged RESULT_NOT_FOUND.
     */
    public boolean searchBusLine(BusLineSearchOption option) {
        final BusLineResult result = new BusLineResult();
        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        SearchData.City city = SearchData.city(option.city);
        if (city != null) {
            for (SearchData.Line line : city.lines) {
                if (line.uid.equals(option.uid)) {
                    result.uid = line.uid;
                    result.busLineName = line.name;
                    result.startTime = today(line.start);
                    result.endTime = today(line.end);
                    for (SearchData.Stop stop : line.stops) {
                        result.stations.add(new BusLineResult.BusStation(stop.uid, stop.name));
                    }
                    result.error = SearchResult.ERRORNO.NO_ERROR;
                }
            }
        }
        SearchData.deliver(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetBusLineResult(result);
                }
            }
        });
        return true;
    }

    private static Date today(String hhmm) {
        try {
            Calendar time = Calendar.getInstance();
            time.setTime(new SimpleDateFormat("HH:mm").parse(hhmm));
            Calendar day = Calendar.getInstance();
            day.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
            day.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
            day.set(Calendar.SECOND, 0);
            day.set(Calendar.MILLISECOND, 0);
            return day.getTime();
        } catch (ParseException e) {
            return null;
        }
    }
}
