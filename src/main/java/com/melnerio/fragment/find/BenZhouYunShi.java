package com.melnerio.fragment.find;

/**
 * This week's fortune, parsed by Gson from the "result" object; field names are the JSON keys.
 */
public class BenZhouYunShi {

	/**
	 * Any key missing from the JSON leaves its field null.
	 */
	private String health;//健康
	private String job;//事业
	private String love;//爱情
	private String money;//财运

	public String getHealth() {
		return health;
	}
	public String getJob() {
		return job;
	}
	public String getLove() {
		return love;
	}
	public String getMoney() {
		return money;
	}
}
