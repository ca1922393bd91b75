/*
 * Works on a fixed grid of five-minute slots from 08:00 to 22:00 held as one comma-separated
 * string. Ranges written start-end are expanded into slot lists, lists from several sources are
 * intersected, and the surviving slots are merged back into start-end ranges; isIntersection
 * reuses the expansion to test whether a range overlaps a slot list. fixRetainList relies on the
 * slot order of this grid to find gaps between ranges.
 */
package com.melnerio.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TimeFactory {
	private static final String timeFormat = "08:00,08:05,08:10,08:15,08:20,08:25,08:30,08:35,08:40,08:45,08:50,08:55,09:00,09:05,09:10,09:15,09:20,09:25,09:30,09:35,09:40,09:45,09:50,09:55,10:00,10:05,10:10,10:15,10:20,10:25,10:30,10:35,10:40,10:45,10:50,10:55,11:00,11:05,11:10,11:15,11:20,11:25,11:30,11:35,11:40,11:45,11:50,11:55,12:00,12:05,12:10,12:15,12:20,12:25,12:30,12:35,12:40,12:45,12:50,12:55,13:00,13:05,13:10,13:15,13:20,13:25,13:30,13:35,13:40,13:45,13:50,13:55,14:00,14:05,14:10,14:15,14:20,14:25,14:30,14:35,14:40,14:45,14:50,14:55,15:00,15:05,15:10,15:15,15:20,15:25,15:30,15:35,15:40,15:45,15:50,15:55,16:00,16:05,16:10,16:15,16:20,16:25,16:30,16:35,16:40,16:45,16:50,16:55,17:00,17:05,17:10,17:15,17:20,17:25,17:30,17:35,17:40,17:45,17:50,17:55,18:00,18:05,18:10,18:15,18:20,18:25,18:30,18:35,18:40,18:45,18:50,18:55,19:00,19:05,19:10,19:15,19:20,19:25,19:30,19:35,19:40,19:45,19:50,19:55,20:00,20:05,20:10,20:15,20:20,20:25,20:30,20:35,20:40,20:45,20:50,20:55,21:00,21:05,21:10,21:15,21:20,21:25,21:30,21:35,21:40,21:45,21:50,21:55,22:00";

	// 将 "开始-结束" 形式的时间段拆成 5 分钟一格的时间点（不含结束时间）
	private static List<String> timeToList(String time) {
		List<String> results = new ArrayList<String>();
		String[] timeValue = time.split("-");
		if (timeValue.length == 2) {
			// These are character offsets into the grid; the substring up to the end time ends
			// with a comma, which split drops, so the end slot is excluded: 08:00-08:15 gives
			// 08:00, 08:05, 08:10. Returns empty unless there are two parts with start before end.
			int startIndex = timeFormat.indexOf(timeValue[0]);
			int endIndex = timeFormat.indexOf(timeValue[1]);
			if (startIndex < endIndex) {
				results.addAll(Arrays.asList(timeFormat.substring(startIndex,
						endIndex + 0).split(",")));
			}
		}
		return results;
	}

	public static List<String> timesToList(List<String> times) {
		List<String> results = new ArrayList<String>();
		for (String string : times) {
			results.addAll(timeToList(string));
		}
		return results;
	}

	public static List<String> retainList(List<String> list1, List<String> list2) {
		// Modifies list1 in place and returns the same object, so list1 must be a modifiable list.
		list1.retainAll(list2);
		return list1;
	}

	public static List<String> retainLists(List<List<String>> lists) {
		// The first list is copied so no caller list is changed; the result keeps the first list's
		// order, and no lists at all gives an empty result.
		List<String> results = new ArrayList<String>();
		for (int i = 0; i < lists.size(); i++) {
			if (i == 0) {
				results.addAll(lists.get(i));
			} else {
				retainList(results, lists.get(i));
			}
		}
		return fixRetainList(results);
	}

	/**
	 * 整合全部时间点为 "开始-结束" 形式的时间段
	 */
	public static List<String> fixRetainList(List<String> lists) {
		String[] timeValue = timeFormat.split(",");
		List<String> timeLists = Arrays.asList(timeValue);
		List<String> results = new ArrayList<String>();
		String startTime = "";
		boolean isStart = true;
		// Expects slots in grid order; a range closes when the next slot is more than one grid
		// step away, or at the last element, and its end is the slot after the current one: 08:00,
		// 08:05, 08:15 gives 08:00-08:10 and 08:15-08:20.
		for (int i = 0; i < lists.size(); i++) {
			if (isStart) {
				startTime = lists.get(i);
				isStart = false;
			}
			if (i + 1 <= lists.size() - 1) {
				int startIndex = timeLists.indexOf(lists.get(i));
				int endIndex = timeLists.indexOf(lists.get(i + 1));
				if (endIndex - startIndex > 1) {
					String endTime = timeLists.get(startIndex + 1);
					isStart = true;
					results.add(startTime + "-" + endTime);
				}
			} else {
				int startIndex = timeLists.indexOf(lists.get(i));
				String endTime = timeLists.get(startIndex + 1);
				isStart = true;
				results.add(startTime + "-" + endTime);
			}
		}

		return results;
	}

	public static boolean isIntersection(String value, List<String> lists) {
		boolean result = false;
		// timeToList returns a new list, so retainAll leaves the caller's lists untouched.
		List<String> temps = timeToList(value);
		temps.retainAll(lists);
		if (temps.size() > 0)
			result = true;
		return result;
	}
}
