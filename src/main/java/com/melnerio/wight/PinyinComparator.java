/*
 * Orders CityInfo items by their FIRSTSTR key: "@" sorts before other keys, "#" sorts after them,
 * and all remaining keys compare in String.compareTo order.
 */
package com.melnerio.wight;

import com.melnerio.activity.bean.CityListBean;

import java.util.Comparator;

public class PinyinComparator implements Comparator<CityListBean.CityInfo> {

	@Override
	public int compare(CityListBean.CityInfo o1, CityListBean.CityInfo o2) {
		if (o1.getFIRSTSTR().equals("@") || o2.getFIRSTSTR().equals("#")) {
			return -1;
		} else if (o1.getFIRSTSTR().equals("#") || o2.getFIRSTSTR().equals("@")) {
			return 1;
		} else {
			return o1.getFIRSTSTR().compareTo(o2.getFIRSTSTR());
		}

	}

}
