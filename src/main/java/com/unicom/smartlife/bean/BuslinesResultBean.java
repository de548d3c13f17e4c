/*
 * Turns a Baidu map BusLineResult into strings for display and for storage in an ORMLite table.
 * The converting constructor trims the line name, takes the first and last station titles, and
 * formats the service hours. The no-argument constructor and the setters serve the ORM when it
 * loads rows. Only the annotated fields are columns; nextStation has no annotation and lives only
 * in memory.
 */
package com.unicom.smartlife.bean;

import com.baidu.mapapi.search.busline.BusLineResult;
import com.j256.ormlite.field.DatabaseField;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class BuslinesResultBean extends BaseBean {

	/**
	 * uid is the primary key, so two lines with the same uid map to one table row.
	 */
	@DatabaseField(id = true)
	String uid;
	@DatabaseField
	String busLineName;
	@DatabaseField
	String startStation;
	@DatabaseField
	String endStation;
	@DatabaseField
	String startTime;
	@DatabaseField
	String endTime;
	@DatabaseField
	String city;
	@DatabaseField
	boolean isHistory;
	
	//保存下一站
	String nextStation;

	/**
	 * ORMLite creates objects through a no-argument constructor before filling in the fields.
	 */
	public BuslinesResultBean() {

	}

	public BuslinesResultBean(BusLineResult busLineResult) {
		setUid(busLineResult.getUid());

		// The line name is kept only up to the first "(", so "15(North-South)" becomes "15".
		// Without a "(", the whole name is kept. A null name would throw.
		final String keyPrefix = "(";
		String name = busLineResult.getBusLineName();
		int end = name.indexOf(keyPrefix, 0);
		if (end >= 0) {
			setBusLineName(name.substring(0, end));
		} else {
			setBusLineName(name);
		}

		// With a single station, start and end both get its title. With a null or empty list, both
		// become empty strings.
		List<BusLineResult.BusStation> station = busLineResult.getStations();
		if (station != null && station.size() > 0) {
			int ed = station.size() - 1;

			String startStation = station.get(0).getTitle();
			String endStation = station.get(ed).getTitle();

			setStartStation(startStation);
			setEndStation(endStation);
		} else {
			setStartStation("");
			setEndStation("");
		}

		Date startDate = busLineResult.getStartTime();
		Date endDate = busLineResult.getEndTime();
		// Times use 24-hour HH:mm in the default locale and time zone, so a 05:30 start yields "首
		// 05:30".
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		// Both times are required: if either is null, both fields are set to empty strings, so a
		// half range is never shown.
		if (startDate != null && endDate != null) {
			String startTime = sdf.format(startDate);
			String endTime = sdf.format(endDate);
			setStartTime("首 " + startTime);
			setEndTime("末 " + endTime);
		} else {
			setStartTime("");
			setEndTime("");
		}
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getBusLineName() {
		return busLineName;
	}

	public void setBusLineName(String busLineName) {
		this.busLineName = busLineName;
	}

	public String getStartStation() {
		return startStation;
	}

	public void setStartStation(String startStation) {
		this.startStation = startStation;
	}

	public String getEndStation() {
		return endStation;
	}

	public void setEndStation(String endStation) {
		this.endStation = endStation;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getNextStation() {
		return nextStation;
	}

	public void setNextStation(String nextStation) {
		this.nextStation = nextStation;
	}

	public boolean isHistory() {
		return isHistory;
	}

	public void setHistory(boolean isHistory) {
		this.isHistory = isHistory;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

}
