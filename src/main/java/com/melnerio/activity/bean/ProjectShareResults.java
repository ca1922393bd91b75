/*
 * Holds a project's shared results: a record text with its picture links, and an effect share
 * description, video and picture links. Each field is a plain string or array passed through
 * unchanged, and each is null until set.
 */
package com.melnerio.activity.bean;

public class ProjectShareResults {
		private String BEAUTY_RECORD;
		/**
		 * The EFECT spelling is part of the accessor names, so getEFECT_SHARE_DESC and the related
		 * accessors must be called with that exact spelling; changing it would rename the
		 * properties.
		 */
		private String EFECT_SHARE_DESC;
		private String EFECT_SHARE_VIDEO;
		
		private String[] EFECT_PICTURE_URL;
		private String[] BEAUTY_RECORD_URL;
		
		
		
		public String[] getBEAUTY_RECORD_URL() {
			return BEAUTY_RECORD_URL;
		}
		public void setBEAUTY_RECORD_URL(String[] bEAUTY_RECORD_URL) {
			BEAUTY_RECORD_URL = bEAUTY_RECORD_URL;
		}
		public String getEFECT_SHARE_VIDEO() {
			return EFECT_SHARE_VIDEO;
		}
		public void setEFECT_SHARE_VIDEO(String eFECT_SHARE_VIDEO) {
			EFECT_SHARE_VIDEO = eFECT_SHARE_VIDEO;
		}
		public String[] getEFECT_PICTURE_URL() {
			return EFECT_PICTURE_URL;
		}
		public void setEFECT_PICTURE_URL(String[] eFECT_PICTURE_URL) {
			EFECT_PICTURE_URL = eFECT_PICTURE_URL;
		}
		public String getEFECT_SHARE_DESC() {
			return EFECT_SHARE_DESC;
		}
		public void setEFECT_SHARE_DESC(String eFECT_SHARE_DESC) {
			EFECT_SHARE_DESC = eFECT_SHARE_DESC;
		}
		public String getBEAUTY_RECORD() {
			return BEAUTY_RECORD;
		}
		public void setBEAUTY_RECORD(String bEAUTY_RECORD) {
			BEAUTY_RECORD = bEAUTY_RECORD;
		}

}
