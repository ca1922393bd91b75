/*
 * Data holder for one description entry of a standard category, with a getter and setter for each
 * field. No annotations are shown, so Gson fills these fields by their exact upper-case names from
 * the response. The shown screens read only ID and TITLE, which they pass on as descID and
 * descTitle.
 */
package com.melnerio.fragment.standard;

public class BeautyStandardTwo {

	private String APP_PICTURE_URL;

	private String BEAUTY_STANDARD_ID;

	private String ID;

	private String BEAUTY_STANDARD_NAME;

	private String TITLE_PICTURE;

	private String TITLE;

	public String getAPP_PICTURE_URL() {
		return APP_PICTURE_URL;
	}

	public void setAPP_PICTURE_URL(String aPP_PICTURE_URL) {
		APP_PICTURE_URL = aPP_PICTURE_URL;
	}

	public String getBEAUTY_STANDARD_ID() {
		return BEAUTY_STANDARD_ID;
	}

	public void setBEAUTY_STANDARD_ID(String bEAUTY_STANDARD_ID) {
		BEAUTY_STANDARD_ID = bEAUTY_STANDARD_ID;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getBEAUTY_STANDARD_NAME() {
		return BEAUTY_STANDARD_NAME;
	}

	public void setBEAUTY_STANDARD_NAME(String bEAUTY_STANDARD_NAME) {
		BEAUTY_STANDARD_NAME = bEAUTY_STANDARD_NAME;
	}

	public String getTITLE_PICTURE() {
		return TITLE_PICTURE;
	}

	public void setTITLE_PICTURE(String tITLE_PICTURE) {
		TITLE_PICTURE = tITLE_PICTURE;
	}

	public String getTITLE() {
		return TITLE;
	}

	public void setTITLE(String tITLE) {
		TITLE = tITLE;
	}

}
