package com.melnerio.activity.bean;

import java.util.List;

/**
 * The beds of the mobile car and their schedules, parsed by Gson from the merchant reply.
 */
public class BeautifulMoblieCarBedIds {

	/**
	 * Gson leaves a list null when the reply lacks its key, so callers must check before
	 * iterating.
	 */
	private List<String> bedIds;
	private List<BedsForBay> bedsForBay;

	public List<String> getBedIds() {
		return bedIds;
	}
	public List<BedsForBay> getBedsForBay() {
		return bedsForBay;
	}

	/** 一天的分组 */
	public static class BedsForBay {
		/**
		 * This is null when the day's entry has no "beds" key.
		 */
		private List<Bed> beds;

		public List<Bed> getBeds() {
			return beds;
		}
	}

	/** 床或席梦思椅子 */
	public static class Bed {
		private String bedId;
		private List<Schedule> schedules;

		public String getBedId() {
			return bedId;
		}
		public List<Schedule> getSchedules() {
			return schedules;
		}
	}

	/** 排期 */
	public static class Schedule {
		/**
		 * The dates are kept as the text the server sends. Nothing here parses them.
		 */
		private String startDate;
		private String endDate;

		public String getStartDate() {
			return startDate;
		}
		public String getEndDate() {
			return endDate;
		}
	}
}
