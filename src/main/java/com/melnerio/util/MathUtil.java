/*
 * Formats prices to two decimals with half-up rounding through BigDecimal, from a double or a
 * numeric string.
 */
package com.melnerio.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 价格显示：保留两位小数
 */
public class MathUtil {

	/** 保留两位小数（四舍五入），例如 249 得 "249.00" */
	public static String keep2decimal(double value) {
		// valueOf goes through Double.toString, so 2.345 is rounded as written and gives 2.35.
		return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	/** 字符串价格保留两位小数，例如 "99.5" 得 "99.50" */
	public static String stringKeep2Decimal(String value) {
		// Non-numeric text throws NumberFormatException, and null throws NullPointerException.
		return new BigDecimal(value.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	/** 带人民币符号的价格，例如 "99" 得 "￥99.00" */
	public static String priceForAppWithSign(String value) {
		return "￥" + stringKeep2Decimal(value);
	}
}
