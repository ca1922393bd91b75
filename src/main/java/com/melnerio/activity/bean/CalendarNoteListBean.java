package com.melnerio.activity.bean;

import java.util.ArrayList;

/**
 * The days of the calendar that hold notes, parsed by Gson; field names are the JSON keys.
 */
public class CalendarNoteListBean {

	/**
	 * This is null when the reply has no "data" key.
	 */
	private ArrayList<NoteBean> data;

	public ArrayList<NoteBean> getData() {
		return data;
	}

	public static class NoteBean {
		/**
		 * Both fields are copied as text, and their names must stay equal to the JSON keys.
		 */
		private String NOTEDATE;//记事日期
		private String TAG;//小红点标记

		public String getNOTEDATE() {
			return NOTEDATE;
		}
		public String getTAG() {
			return TAG;
		}
	}
}
