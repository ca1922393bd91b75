package com.melnerio.wight.emoji;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.melnerio.activity.R;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情：三页表情图片(每页20个加一个删除键)，表情文字在 R.array.emoji01..03 里与图片一一对应，
 * 形如 "[/微笑]"。日记正文里的表情文字显示时换成图片。
 */
public class EmojiUtil {
	public static final int[] emojiImg01 = {
			R.drawable.emoji_01, R.drawable.emoji_02, R.drawable.emoji_03, R.drawable.emoji_04, R.drawable.emoji_05,
			R.drawable.emoji_06, R.drawable.emoji_07, R.drawable.emoji_08, R.drawable.emoji_09, R.drawable.emoji_10,
			R.drawable.emoji_11, R.drawable.emoji_12, R.drawable.emoji_13, R.drawable.emoji_14, R.drawable.emoji_15,
			R.drawable.emoji_16, R.drawable.emoji_17, R.drawable.emoji_18, R.drawable.emoji_19, R.drawable.emoji_20,
			R.drawable.emoji_delete_selector };
	public static final int[] emojiImg02 = {
			R.drawable.emoji_21, R.drawable.emoji_22, R.drawable.emoji_23, R.drawable.emoji_24, R.drawable.emoji_25,
			R.drawable.emoji_26, R.drawable.emoji_27, R.drawable.emoji_28, R.drawable.emoji_29, R.drawable.emoji_30,
			R.drawable.emoji_31, R.drawable.emoji_32, R.drawable.emoji_33, R.drawable.emoji_34, R.drawable.emoji_35,
			R.drawable.emoji_36, R.drawable.emoji_37, R.drawable.emoji_38, R.drawable.emoji_39, R.drawable.emoji_40,
			R.drawable.emoji_delete_selector };
	public static final int[] emojiImg03 = {
			R.drawable.emoji_41, R.drawable.emoji_42, R.drawable.emoji_43, R.drawable.emoji_44, R.drawable.emoji_45,
			R.drawable.emoji_46, R.drawable.emoji_47, R.drawable.emoji_48, R.drawable.emoji_49, R.drawable.emoji_50,
			R.drawable.emoji_51, R.drawable.emoji_52, R.drawable.emoji_53, R.drawable.emoji_54, R.drawable.emoji_55,
			R.drawable.emoji_56, R.drawable.emoji_57, R.drawable.emoji_58, R.drawable.emoji_59, R.drawable.emoji_60,
			R.drawable.emoji_delete_selector };

	private static final Pattern EMOJI = Pattern.compile("\\[/[^\\[\\]]+\\]");
	private static Map<String, Integer> faceMap;

	/** 表情文字 -> 图片资源id */
	public static Map<String, Integer> getLocalFaceMap(Context context) {
		if (faceMap == null) {
			Map<String, Integer> map = new HashMap<String, Integer>();
			putFaces(map, context.getResources().getStringArray(R.array.emoji01), emojiImg01);
			putFaces(map, context.getResources().getStringArray(R.array.emoji02), emojiImg02);
			putFaces(map, context.getResources().getStringArray(R.array.emoji03), emojiImg03);
			faceMap = map;
		}
		return faceMap;
	}

	private static void putFaces(Map<String, Integer> map, String[] names, int[] imgs) {
		// 每页最后一项是删除键，不算表情
		for (int i = 0; i < imgs.length - 1; i++) {
			map.put(names[i], imgs[i]);
		}
	}

	/** 把文字里的表情文字换成表情图片 */
	public static SpannableString paresString(Context context, String content) {
		SpannableString spannable = new SpannableString(content);
		Map<String, Integer> faces = getLocalFaceMap(context);
		Matcher matcher = EMOJI.matcher(content);
		while (matcher.find()) {
			Integer img = faces.get(matcher.group());
			if (img != null) {
				spannable.setSpan(new ImageSpan(context, img), matcher.start(), matcher.end(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return spannable;
	}
}
