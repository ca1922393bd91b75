// Stand-in for Baidu statistics' SendStrategyEnum: when the statistics log is sent. Only the
// values the app names.
package com.baidu.mobstat;

public enum SendStrategyEnum {
	SET_TIME_INTERVAL, ONCE_A_DAY
}
