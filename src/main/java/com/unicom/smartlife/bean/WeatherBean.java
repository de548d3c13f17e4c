/*
 * Read-only weather response nested three levels: the top holds an error code and a list of
 * Result, and each Result holds pm25 text plus lists of Index and WeatherData. No list is created
 * here, so any of them can be null and callers should check size before reading element 0.
 */
package com.unicom.smartlife.bean;

import java.util.List;

/**
 * 天气：error为0时有效，results[0]为当前城市，其weather_data[0]为今天，index为生活指数
 */
public class WeatherBean extends BaseBean {

	/**
	 * An int, compared numerically against 0.
	 */
	private int error;
	private List<Result> results;

	public int getError() {
		return error;
	}

	public List<Result> getResults() {
		return results;
	}

	/**
	 * Static nested classes keep the response types together; refer to them as WeatherBean.Result,
	 * WeatherBean.Index and WeatherBean.WeatherData.
	 */
	public static class Result extends BaseBean {

		private String pm25;
		private List<Index> index;
		private List<WeatherData> weather_data;

		public String getPm25() {
			return pm25;
		}

		public List<Index> getIndex() {
			return index;
		}

		public List<WeatherData> getWeather_data() {
			return weather_data;
		}
	}

	public static class Index extends BaseBean {

		private String title;
		private String zs;

		public String getTitle() {
			return title;
		}

		public String getZs() {
			return zs;
		}
	}

	/**
	 * One day's forecast; every field, temperature included, is a string and is not parsed here.
	 */
	public static class WeatherData extends BaseBean {

		private String date;
		private String dayPictureUrl;
		private String weather;
		private String wind;
		private String temperature;

		public String getDate() {
			return date;
		}

		public String getDayPictureUrl() {
			return dayPictureUrl;
		}

		public String getWeather() {
			return weather;
		}

		public String getWind() {
			return wind;
		}

		public String getTemperature() {
			return temperature;
		}
	}
}
