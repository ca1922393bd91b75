/*
 * Builds an html fragment for a WebView from a list of sections, adding each section's title, text
 * and pictures in list order. An empty list gives an empty string.
 */
package com.melnerio.util;

import com.melnerio.activity.bean.HtmlDataList;

import java.util.ArrayList;
import java.util.List;

/**
 * 把若干段（标题、文字、图片）拼成给 WebView 显示的 html
 */
public class SpliceHtml {

	/** 只拼有文字或有图片的段；每段依次为标题、文字、图片 */
	public static String initWebDataList(ArrayList<HtmlDataList> dataList) {
		StringBuilder data = new StringBuilder();
		for (HtmlDataList item : dataList) {
			String content = item.getHtmlContent();
			List<String> imgs = item.getImgs();
			boolean hasContent = content != null && !"".equals(content);
			boolean hasImgs = imgs != null && imgs.size() > 0;
			// A section with neither text nor pictures is dropped, title included. Title "T" with
			// empty text and pictures ["a.jpg"] gives <span>T</span><img src='a.jpg'/>.
			if (hasContent || hasImgs) {
				//标题
				data.append("<span>").append(item.getHtmlTitle()).append("</span>");
				//内容
				if (hasContent) {
					data.append("<div>").append(content).append("</div>");
				}
				//图片
				if (hasImgs) {
					for (String img : imgs) {
						data.append("<img src='").append(img).append("'/>");
					}
				}
			}
		}
		return data.toString();
	}
}
