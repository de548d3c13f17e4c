/*
 * Stand-in for the Baidu search servers (no registry serves them): the data they answer from,
 * read once from the class-path file baidu-search.json (cities, each with its stops, bus and
 * subway lines and places), and the main-looper delivery of the answers.
 */
package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

public class SearchData {

    public static class Stop {
        public String uid, name;
        public LatLng location;
    }

    public static class Line {
        public String uid, name, start, end;
        public boolean subway;
        public final List<Stop> stops = new ArrayList<Stop>();
    }

    public static class Place {
        public String uid, name, address;
        public LatLng location;
    }

    public static class City {
        public String name;
        public final Map<String, Stop> stops = new LinkedHashMap<String, Stop>();
        public final List<Line> lines = new ArrayList<Line>();
        public final List<Place> places = new ArrayList<Place>();
    }

    private static List<City> cities;

    public static synchronized List<City> cities() {
        if (cities == null) {
            cities = new ArrayList<City>();
            try (InputStream in = SearchData.class.getResourceAsStream("/baidu-search.json");
                 Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                JSONArray all = new JSONObject(s.next()).getJSONArray("cities");
                for (int i = 0; i < all.length(); i++) {
                    JSONObject c = all.getJSONObject(i);
                    City city = new City();
                    city.name = c.getString("name");
                    JSONArray stops = c.getJSONArray("stops");
                    for (int j = 0; j < stops.length(); j++) {
                        JSONObject o = stops.getJSONObject(j);
                        Stop stop = new Stop();
                        stop.uid = o.getString("uid");
                        stop.name = o.getString("name");
                        stop.location = new LatLng(o.getDouble("lat"), o.getDouble("lng"));
                        city.stops.put(stop.uid, stop);
                    }
                    JSONArray lines = c.getJSONArray("lines");
                    for (int j = 0; j < lines.length(); j++) {
                        JSONObject o = lines.getJSONObject(j);
                        Line line = new Line();
                        line.uid = o.getString("uid");
                        line.name = o.getString("name");
                        line.subway = o.optBoolean("subway");
                        line.start = o.getString("start");
                        line.end = o.getString("end");
                        JSONArray ids = o.getJSONArray("stops");
                        for (int k = 0; k < ids.length(); k++) {
                            line.stops.add(city.stops.get(ids.getString(k)));
                        }
                        city.lines.add(line);
                    }
                    JSONArray places = c.getJSONArray("places");
                    for (int j = 0; j < places.length(); j++) {
                        JSONObject o = places.getJSONObject(j);
                        Place place = new Place();
                        place.uid = o.getString("uid");
                        place.name = o.getString("name");
                        place.address = o.getString("address");
                        place.location = new LatLng(o.getDouble("lat"), o.getDouble("lng"));
                        city.places.add(place);
                    }
                    cities.add(city);
                }
            } catch (Exception e) {
                throw new IllegalStateException("baidu-search.json: " + e, e);
            }
        }
        return cities;
    }

    /** The city of that name, with or without its trailing 市; null when the data has none. */
    public static City city(String name) {
        if (name == null) {
            return null;
        }
        for (City c : cities()) {
            if (c.name.equals(name) || c.name.equals(name + "市")) {
                return c;
            }
        }
        return null;
    }

    /** The point of a place or stop of that name in the city, or null. */
    public static LatLng locate(City city, String name) {
        if (city == null || name == null) {
            return null;
        }
        for (Place p : city.places) {
            if (p.name.equals(name)) {
                return p.location;
            }
        }
        for (Stop s : city.stops.values()) {
            if (s.name.equals(name)) {
                return s.location;
            }
        }
        return null;
    }

    public static void deliver(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
