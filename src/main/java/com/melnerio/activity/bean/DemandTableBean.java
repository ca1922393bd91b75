/*
 * Gson builds a tree that runs from beauty type down to body parts, symptom types and single
 * symptoms; a list missing from the JSON stays null rather than empty. Only the symptom level can
 * be changed: setStatus marks a symptom and setSymptomCfg replaces a type's list, so screens
 * record choices in place on the parsed tree.
 */
package com.melnerio.activity.bean;

import java.util.ArrayList;

/**
 * The interrogation table of one beauty type: body parts, their symptom types and symptoms.
 * Parsed by Gson; field names are the JSON keys.
 */
public class DemandTableBean {

	private ArrayList<BeautyType> beautyTypes;

	public ArrayList<BeautyType> getBeautyTypes() {
		return beautyTypes;
	}

	/** 美容类型 */
	public static class BeautyType {
		private ArrayList<BodyPart> bodyPartCfg;

		public ArrayList<BodyPart> getBodyPartCfg() {
			return bodyPartCfg;
		}
	}

	/** 部位 */
	public static class BodyPart {
		private String id;
		private String partName;
		private String url;
		private ArrayList<SymptomTypeCfg> symptomTypeCfg;

		public String getId() {
			return id;
		}
		public String getPartName() {
			return partName;
		}
		public String getUrl() {
			return url;
		}
		public ArrayList<SymptomTypeCfg> getSymptomTypeCfg() {
			return symptomTypeCfg;
		}
	}

	/** 症状类型 */
	public static class SymptomTypeCfg {
		private String typeName;
		private ArrayList<SymptomCfg> symptomCfg;

		public String getTypeName() {
			return typeName;
		}
		public ArrayList<SymptomCfg> getSymptomCfg() {
			return symptomCfg;
		}
		public void setSymptomCfg(ArrayList<SymptomCfg> symptomCfg) {
			this.symptomCfg = symptomCfg;
		}
	}

	/** 症状；status 0 为选中，-1 为未选 */
	public static class SymptomCfg {
		private String id;
		private String content;
		/**
		 * A symptom whose JSON has no status parses as 0, which by the rule above counts as
		 * selected.
		 */
		private int status;

		public String getId() {
			return id;
		}
		public String getContent() {
			return content;
		}
		public int getStatus() {
			return status;
		}
		public void setStatus(int status) {
			this.status = status;
		}
	}
}
