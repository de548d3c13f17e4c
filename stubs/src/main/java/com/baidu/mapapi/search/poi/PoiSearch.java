/*
 * Stand-in for the Baidu POI search (a search server no registry serves), answering from
 * SearchData on the main looper. A city search finds the lines, stops and places of the city whose
 * name holds the keyword; a detail search finds a stop (its address lists the lines that serve it)
 * or a place by uid.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchData;
import com.baidu.mapapi.search.core.SearchResult;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void destroy() {
        listener = null;
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * Every match comes back in one list with no paging, unlike the Baidu service, whose city
     * search hands back one page of places at a time.
     */
    public boolean searchInCity(PoiCitySearchOption option) {
        final PoiResult result = new PoiResult();
        SearchData.City city = SearchData.city(option.city);
        String keyword = option.keyword == null ? "" : option.keyword.trim();
        if (city != null && !keyword.isEmpty()) {
            for (SearchData.Line line : city.lines) {
                if (line.name.contains(keyword)) {
                    result.pois.add(info(line.uid, line.name, city.name,
                            line.subway ? PoiInfo.POITYPE.SUBWAY_LINE : PoiInfo.POITYPE.BUS_LINE, null));
                }
            }
            for (SearchData.Stop stop : city.stops.values()) {
                if (stop.name.contains(keyword)) {
                    result.pois.add(info(stop.uid, stop.name, city.name, PoiInfo.POITYPE.BUS_STATION, stop.location));
                }
            }
            for (SearchData.Place place : city.places) {
                if (place.name.contains(keyword)) {
                    result.pois.add(info(place.uid, place.name, city.name, PoiInfo.POITYPE.POINT, place.location));
                }
            }
        }
        if (result.pois.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        SearchData.deliver(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    public boolean searchPoiDetail(PoiDetailSearchOption option) {
        final PoiDetailResult result = new PoiDetailResult();
        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        for (SearchData.City city : SearchData.cities()) {
            SearchData.Stop stop = city.stops.get(option.uid);
            if (stop != null) {
                StringBuilder lines = new StringBuilder();
                for (SearchData.Line line : city.lines) {
                    if (line.stops.contains(stop)) {
                        // Each line name is cut at its first "(", so a line named "1路(北站-南站)" adds
                        // "1路"; the Baidu service gives a street address here, not line names.
                        lines.append(lines.length() > 0 ? ";" : "").append(line.name.replaceAll("\\(.*", ""));
                    }
                }
                result.address = lines.toString();
                result.error = SearchResult.ERRORNO.NO_ERROR;
            }
            for (SearchData.Place place : city.places) {
                if (place.uid.equals(option.uid)) {
                    result.address = place.address;
                    result.error = SearchResult.ERRORNO.NO_ERROR;
                }
            }
        }
        SearchData.deliver(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiDetailResult(result);
                }
            }
        });
        return true;
    }

    private static PoiInfo info(String uid, String name, String city, PoiInfo.POITYPE type,
                                com.baidu.mapapi.model.LatLng location) {
        PoiInfo info = new PoiInfo();
        info.uid = uid;
        info.name = name;
        info.city = city;
        info.type = type;
        info.location = location;
        return info;
    }
}
