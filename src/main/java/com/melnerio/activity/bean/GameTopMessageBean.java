package com.melnerio.activity.bean;

/**
 * The game shown as the banner on top of the games list (the entry whose SORT is "1").
 */
public class GameTopMessageBean {

	private String SORT;
	private String NAME;
	private String DESCRIPTION;
	private String APP_PIC_URL;
	private String CLICK_COUNT;
	private String ID;
	private String STATUS;
	private String URL;

	/**
	 * The arguments follow the field order. Only the picture and URL can be read back.
	 */
	public GameTopMessageBean(String sORT, String nAME, String dESCRIPTION,
			String aPP_PIC_URL, String cLICK_COUNT, String iD, String sTATUS,
			String uRL) {
		SORT = sORT;
		NAME = nAME;
		DESCRIPTION = dESCRIPTION;
		APP_PIC_URL = aPP_PIC_URL;
		CLICK_COUNT = cLICK_COUNT;
		ID = iD;
		STATUS = sTATUS;
		URL = uRL;
	}

	public String getAPP_PIC_URL() {
		return APP_PIC_URL;
	}
	public String getURL() {
		return URL;
	}
}
