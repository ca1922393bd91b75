package com.melnerio.activity.bean;

import java.util.ArrayList;

/**
 * One page of beauty messages (引导美消息), parsed by Gson; field names are the JSON keys.
 */
public class YDMMessageBean {

	private ArrayList<MessageInfo> data;

	public ArrayList<MessageInfo> getData() {
		return data;
	}

	/**
	 * One message; YDMMessageFindAdapter shows it and FindMessageDatailsActivity opens it by ID.
	 */
	public static class MessageInfo {
		/**
		 * Upper-case names are the JSON keys; ID and PUBLISHDATE stay text, and nothing here
		 * parses them.
		 */
		private String ID;
		private String TITLE;
		private String PUBLISHDATE;
		private String PIC;

		public String getID() {
			return ID;
		}
		public String getTITLE() {
			return TITLE;
		}
		public String getPUBLISHDATE() {
			return PUBLISHDATE;
		}
		public String getPIC() {
			return PIC;
		}
	}
}
