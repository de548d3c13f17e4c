/*
 * Converts one Baidu Maps transit step into display fields: a description, entrance and exit
 * names, a numeric step type, and formatted distance and time strings. The constructor does all
 * the work. A null step leaves every field at its default, so stepType reads 0, the same value as
 * walking.
 */
package com.unicom.smartlife.bean;

import com.baidu.mapapi.search.route.TransitRouteLine;

/**
 * 路线节点详细数据模型
 * 
 */
public class RouteStepBean  extends BaseBean{
	String describe;
	String entrance;
	String exit;
	int stepType;// 0，步行；1，公交；2，地铁
	String distance;// 该小段路线距离
	String time;// 该小段路线时间

	/**
	 * Walking steps use the instruction text and empty stop names. Any other type reads the
	 * vehicle, entrance and exit titles, so those must be present. A non-walking step that is
	 * neither subway nor bus keeps stepType at 0.
	 */
	public RouteStepBean(TransitRouteLine.TransitStep step) {
		if (step == null) {
			return;
		}
		if (step.getStepType() == TransitRouteLine.TransitStep.TransitRouteStepType.WAKLING) {
			describe = step.getInstructions();
			entrance = "";
			exit = "";
			stepType = STEP_TYPE_WALK;
		} else {
			describe = step.getVehicleInfo().getTitle();
			entrance = step.getEntrance().getTitle();
			exit = step.getExit().getTitle();
			if (step.getStepType() == TransitRouteLine.TransitStep.TransitRouteStepType.SUBWAY) {
				stepType = STEP_TYPE_SUBWAY;
			} else if (step.getStepType() == TransitRouteLine.TransitStep.TransitRouteStepType.BUSLINE) {
				stepType = STEP_TYPE_BUS;
			}
		}
		distance = getDistanceFromInt(step.getDistance());
		time = getTimeStr(step.getDuration());
	}

	/**
	 * The distance is in metres: above 1000 it is shown in kilometres to one decimal, so 1500
	 * becomes 1.5 公里, while exactly 1000 stays as 1000 米.
	 */
	String getDistanceFromInt(int d) {
		String result = "共 ";
		if (d > 1000) {
			double dis = d / 1000.0;
			result += String.format("%.1f", dis) + " 公里";
		} else {
			result += d + " 米";
		}
		return result;
	}

	/**
	 * Works the same way as the route line's time helper: 45 gives 45 seconds, 180 gives 3
	 * minutes, and 5400 gives 1 hour and 30 minutes.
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

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public String getEntrance() {
		return entrance;
	}

	public void setEntrance(String entrance) {
		this.entrance = entrance;
	}

	public String getExit() {
		return exit;
	}

	public void setExit(String exit) {
		this.exit = exit;
	}

	public int getStepType() {
		return stepType;
	}

	public void setStepType(int stepType) {
		this.stepType = stepType;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * Possible stepType values. A null or unrecognised step also leaves 0, so 0 alone does not
	 * prove that a step was a walk.
	 */
	public final static int STEP_TYPE_WALK = 0;
	public final static int STEP_TYPE_BUS = 1;
	public final static int STEP_TYPE_SUBWAY = 2;
}
