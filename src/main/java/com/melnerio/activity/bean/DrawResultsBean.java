package com.melnerio.activity.bean;

/**
 * The result of a draw (抽奖), parsed by Gson; field names are the JSON keys.
 */
public class DrawResultsBean {

	/**
	 * This is null when the reply has no "data" object.
	 */
	private Results data;

	public Results getData() {
		return data;
	}

	public static class Results {
		private String URL;//奖品图片

		public String getURL() {
			return URL;
		}
	}
}
