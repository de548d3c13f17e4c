/*
 * Groups one jokes object and three content lists (movies, lottery results and today-in-history
 * items) into one BaseBean. Any block that is never set stays null.
 */
package com.unicom.smartlife.bean;

import java.util.List;

public class ModulBean extends BaseBean {
	private ModulJokes jokes;
	/**
	 * Typed as List rather than ArrayList, so the setter accepts any List implementation.
	 */
	private List<MovieBean> movie;
	private List<ModulLottery> lottery;
	private List<ModulHistorytoday> historytoday;
	public ModulJokes getJokes() {
		return jokes;
	}
	public void setJokes(ModulJokes jokes) {
		this.jokes = jokes;
	}
	public List<MovieBean> getMovie() {
		return movie;
	}
	public void setMovie(List<MovieBean> movie) {
		this.movie = movie;
	}
	public List<ModulLottery> getLottery() {
		return lottery;
	}
	public void setLottery(List<ModulLottery> lottery) {
		this.lottery = lottery;
	}
	public List<ModulHistorytoday> getHistorytoday() {
		return historytoday;
	}
	public void setHistorytoday(List<ModulHistorytoday> historytoday) {
		this.historytoday = historytoday;
	}
	
}
