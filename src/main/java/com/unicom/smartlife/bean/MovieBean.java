/*
 * Read-only film entry; the score is a string, so sort or compare it only after parsing.
 */
package com.unicom.smartlife.bean;

/**
 * 影讯
 */
public class MovieBean extends BaseBean {

	private String movie_name;
	private String movie_score;
	private String movie_picture;

	public String getMovie_name() {
		return movie_name;
	}

	public String getMovie_score() {
		return movie_score;
	}

	public String getMovie_picture() {
		return movie_picture;
	}
}
