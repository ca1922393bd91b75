package com.melnerio.activity.bean;

/**
 * The gift and the default delivery address shown before an exchange or a draw, parsed by Gson;
 * field names are the JSON keys.
 */
public class ExchangeInitBean {

	/**
	 * This is null when the reply has no "data" object. Inside, addressID uses mixed case and must
	 * keep that exact spelling to be filled.
	 */
	private ExchangeInitInfo data;

	public ExchangeInitInfo getData() {
		return data;
	}

	public static class ExchangeInitInfo {
		/**
		 * The delivery fields come with the gift in the same object.
		 */
		private String NAME;//礼品名称
		private String SCORE_PRICE;//所需积分
		private String REMARK;//礼品说明
		private String URL;//礼品图片
		private String addressID;//收货地址ID
		private String USERNAME;//收货人
		private String USERPHONE;//收货人电话
		private String ADDRESS;//收货地址

		public String getNAME() {
			return NAME;
		}
		public String getSCORE_PRICE() {
			return SCORE_PRICE;
		}
		public String getREMARK() {
			return REMARK;
		}
		public String getURL() {
			return URL;
		}
		public String getAddressID() {
			return addressID;
		}
		public String getUSERNAME() {
			return USERNAME;
		}
		public String getUSERPHONE() {
			return USERPHONE;
		}
		public String getADDRESS() {
			return ADDRESS;
		}
	}
}
