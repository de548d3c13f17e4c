/*
 * Wraps one Baidu Maps transit route, and its constructor turns the route into display strings: a
 * title joining the bus and subway line names, the total walking distance, the overall length and
 * an approximate duration. The derived fields also have setters, so later calls can overwrite them
 * without changing the stored route.
 */
package com.unicom.smartlife.bean;

import com.baidu.mapapi.search.route.TransitRouteLine;

import java.util.List;

/**
 * 路线搜索结果路线
 * 
 */
public class RouteLineInfoBean {
	private String title;

	private String distance;// 路线距离

	private String routeTime;// 时间

	private String walkDistance;

	private int walkDis;

	private int duration;

	private TransitRouteLine transitRouteLine;

	/**
	 * The route must not be null, because its steps are read at once. Only bus and subway steps
	 * add to the title, joined by arrows, so the steps walk, bus A, subway B give the title A->B.
	 * Walking steps only add their distance to walkDis, and other step types are skipped.
	 */
	public RouteLineInfoBean(TransitRouteLine transitRouteLine) {
		this.transitRouteLine = transitRouteLine;
		List<TransitRouteLine.TransitStep> steps = transitRouteLine.getAllStep();
		title = "";
		walkDis = 0;
		for (int j = 0; j < steps.size(); j++) {
			if (steps.get(j).getStepType() == TransitRouteLine.TransitStep.TransitRouteStepType.BUSLINE
					|| steps.get(j).getStepType() == TransitRouteLine.TransitStep.TransitRouteStepType.SUBWAY) {
				if (!"".equals(title)) {
					title += "->";
				}
				title += steps.get(j).getVehicleInfo().getTitle();
			} else if (steps.get(j).getStepType() == TransitRouteLine.TransitStep.TransitRouteStepType.WAKLING) {
				walkDis += steps.get(j).getDistance();
			}
		}

		// Above 1000 metres the distance is shown in kilometres to one decimal, so 1500 gives 1.5;
		// exactly 1000 stays in metres.
		if (walkDis > 1000) {
			double dis = walkDis / 1000.0;
			walkDistance = String.format("步行 %.1f 公里", dis);
		} else {
			walkDistance = "步行" + walkDis + "米";
		}
		int allDis = transitRouteLine.getDistance();
		if (allDis > 1000) {
			double dis = allDis / 1000.0;
			distance = String.format("总长 %.1f 公里", dis);
		} else {
			distance = "总长" + allDis + "米";
		}
		duration = transitRouteLine.getDuration();
		routeTime = getTimeStr(duration);
	}

	/**
	 * Takes seconds. Below 1 it returns a fixed phrase; under 60 it shows seconds, under 3600
	 * minutes, and otherwise whole hours plus the leftover minutes. For 5400, v is 90 and v2 is
	 * 1.5, which gives 1 hour and 30 minutes.
	 */
	String getTimeStr(int time) {
		String result = "约";
		if (time < 1) {
			return "很短的时间";
		}
		double v = time * 1.0 / 60;
		if (v < 1) {
			result += String.format("%.0f", time * 1.0) + "秒";
		} else {
			double v2 = v / 60;
			if (v2 < 1) {
				result += String.format("%.0f", v) + "分钟";
			} else {
				double v3 = v % 60;
				// whole hours only; the remainder is shown as minutes
				result += String.format("%.0f", Math.floor(v2)) + "小时"
						+ String.format("%.0f", v3) + "分钟";
			}
		}
		return result;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getRouteTime() {
		return routeTime;
	}

	public void setRouteTime(String routeTime) {
		this.routeTime = routeTime;
	}

	public String getWalkDistance() {
		return walkDistance;
	}

	public void setWalkDistance(String walkDistance) {
		this.walkDistance = walkDistance;
	}

	public int getWalkDis() {
		return walkDis;
	}

	public void setWalkDis(int walkDis) {
		this.walkDis = walkDis;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public TransitRouteLine getTransitRouteLine() {
		return transitRouteLine;
	}

	public void setTransitRouteLine(TransitRouteLine transitRouteLine) {
		this.transitRouteLine = transitRouteLine;
	}

	

}
