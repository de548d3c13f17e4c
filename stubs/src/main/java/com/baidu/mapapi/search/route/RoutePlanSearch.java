/*
 * Stand-in for the Baidu route planner (a search server no registry serves), answering from
 * SearchData on the main looper. A transit search places both ends (a point, or a place or stop
 * named in the city), then takes every line of the city with a stop within 1 km of each end: a
 * plan walks to the stop nearest the start, rides the line (either way) to the stop nearest the
 * end, and walks on. Plans come shortest first; no line near both ends gives no result.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchData;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.VehicleInfo;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.Collections;
import java.util.Comparator;

public class RoutePlanSearch {
    private static final double NEAR = 1000;
    private static final double WALK_SPEED = 1.2, RIDE_SPEED = 6;
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void destroy() {
        listener = null;
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean transitSearch(TransitRoutePlanOption option) {
        final TransitRouteResult result = new TransitRouteResult();
        SearchData.City city = SearchData.city(option.city);
        LatLng from = place(city, option.from), to = place(city, option.to);
        if (city != null && from != null && to != null) {
            for (SearchData.Line line : city.lines) {
                int board = nearest(line, from), alight = nearest(line, to);
                if (board < 0 || alight < 0 || board == alight) {
                    continue;
                }
                SearchData.Stop on = line.stops.get(board), off = line.stops.get(alight);
                int ride = 0;
                for (int i = Math.min(board, alight); i < Math.max(board, alight); i++) {
                    ride += (int) DistanceUtil.getDistance(line.stops.get(i).location, line.stops.get(i + 1).location);
                }
                String name = line.name.replaceAll("\\(.*", "");
                RouteNode start = new RouteNode("起点", from), end = new RouteNode("终点", to);
                RouteNode onNode = new RouteNode(on.name, on.location), offNode = new RouteNode(off.name, off.location);
                TransitRouteLine plan = new TransitRouteLine();
                plan.steps.add(walk(start, onNode, "步行至" + on.name));
                plan.steps.add(new TransitRouteLine.TransitStep(line.subway
                        ? TransitRouteLine.TransitStep.TransitRouteStepType.SUBWAY
                        : TransitRouteLine.TransitStep.TransitRouteStepType.BUSLINE,
                        onNode, offNode, new VehicleInfo(name),
                        "乘坐" + name + "，经过" + Math.abs(alight - board) + "站，到达" + off.name,
                        ride, (int) (ride / RIDE_SPEED)));
                plan.steps.add(walk(offNode, end, "步行至终点"));
                result.lines.add(plan);
            }
            Collections.sort(result.lines, new Comparator<TransitRouteLine>() {
                @Override
                public int compare(TransitRouteLine a, TransitRouteLine b) {
                    return a.getDuration() - b.getDuration();
                }
            });
        }
        if (result.lines.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        SearchData.deliver(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetTransitRouteResult(result);
                }
            }
        });
        return true;
    }

    private static LatLng place(SearchData.City city, PlanNode node) {
        return node.location != null ? node.location : SearchData.locate(city, node.name);
    }

    /** Index of the line's stop nearest the point, if it lies within NEAR; else -1. */
    private static int nearest(SearchData.Line line, LatLng point) {
        int best = -1;
        double bestDistance = NEAR;
        for (int i = 0; i < line.stops.size(); i++) {
            double d = DistanceUtil.getDistance(line.stops.get(i).location, point);
            if (d <= bestDistance) {
                bestDistance = d;
                best = i;
            }
        }
        return best;
    }

    private static TransitRouteLine.TransitStep walk(RouteNode from, RouteNode to, String instructions) {
        int distance = (int) DistanceUtil.getDistance(from.getLocation(), to.getLocation());
        return new TransitRouteLine.TransitStep(TransitRouteLine.TransitStep.TransitRouteStepType.WAKLING,
                from, to, null, instructions, distance, (int) (distance / WALK_SPEED));
    }
}
