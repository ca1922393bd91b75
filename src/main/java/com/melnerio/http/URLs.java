/*
 * Holds the server base addresses, which setServer fills at startup, and the fixed path names of
 * the server calls. The base fields are plain static strings and stay null until setServer has
 * run, so a request built before that sees null. The path constants are compile-time strings whose
 * values equal their names.
 */
package com.melnerio.http;

/**
 * 服务器地址及各接口路径。基地址来自 AndroidManifest.xml 的 meta-data server_url（AppContext 启动时设置）。
 */
public class URLs {

	/** 接口服务器 */
	public static String SERVER_URL;
	/** 图片上传服务器 */
	public static String IMAGE_URL;
	/** 运势服务 */
	public static String MYYUNSHI_URL;
	/** 运势服务的密钥，由 queryStartKey 取得 */
	public static String MYYUNSHI_KEY = "";

	/**
	 * All three bases come from the one argument: the interface and image servers are the same
	 * address, and the fortune service sits under it. No separator is inserted, so for a base
	 * ending in "/app/" the fortune address is that base followed directly by "yunshi". A base
	 * without a trailing slash runs the two together.
	 */
	public static void setServer(String server) {
		SERVER_URL = server;
		IMAGE_URL = server;
		MYYUNSHI_URL = server + "yunshi";
	}

	/**
	 * The path constants are sorted by value, and each value is exactly the constant's name.
	 * Renaming a constant in code leaves the request path unchanged, while editing a value changes
	 * what the server is asked for. Being static final String literals, they are inlined into the
	 * classes that use them, so a changed value takes effect only when those classes are
	 * recompiled too.
	 */
	public static final String addTodayMobileDiary = "addTodayMobileDiary";
	public static final String addUploadEvaluation = "addUploadEvaluation";
	public static final String addUploadImageForDiary = "addUploadImageForDiary";
	public static final String beautifulStandardList = "beautifulStandardList";
	public static final String beautyRecordInfoById = "beautyRecordInfoById";
	public static final String buyCustomerOrder = "buyCustomerOrder";
	public static final String cancelConfirmOrder = "cancelConfirmOrder";
	public static final String commodityExchange = "commodityExchange";
	public static final String confirmOrder = "confirmOrder";
	public static final String customerAddCollect = "customerAddCollect";
	public static final String customerAddCollectForAppForC = "customerAddCollectForAppForC";
	public static final String customerAddCustomerAddress = "customerAddCustomerAddress";
	public static final String customerAllMerchantList = "customerAllMerchantList";
	public static final String customerBannerImageList = "customerBannerImageList";
	public static final String customerCityAllList = "customerCityAllList";
	public static final String customerCityList = "customerCityList";
	public static final String customerCommodityDetailDraw = "customerCommodityDetailDraw";
	public static final String customerCommodityDetailExchange = "customerCommodityDetailExchange";
	public static final String customerCouponList = "customerCouponList";
	public static final String customerGetCustomerAddressList = "customerGetCustomerAddressList";
	public static final String customerGetMUserInfo = "customerGetMUserInfo";
	public static final String customerMapMerchantList = "customerMapMerchantList";
	public static final String customerMerchantShare = "customerMerchantShare";
	public static final String customerMobileDiaryBeanByDateForApp = "customerMobileDiaryBeanByDateForApp";
	public static final String customerMobileMerchantStoreProductAddCommentForC = "customerMobileMerchantStoreProductAddCommentForC";
	public static final String customerMobileMerchantStoreProductCommentForC = "customerMobileMerchantStoreProductCommentForC";
	public static final String customerMobileMerchantStoreProductDetailForC = "customerMobileMerchantStoreProductDetailForC";
	public static final String customerMobileMerchantStoreProductForC = "customerMobileMerchantStoreProductForC";
	public static final String customerModifyOrder = "customerModifyOrder";
	public static final String customerProvinceList = "customerProvinceList";
	public static final String customerScoreDrawForApp = "customerScoreDrawForApp";
	/**
	 * The three customerScoreDraw_ entries are separate calls that share a prefix. Their values
	 * keep the underscore and suffix exactly as spelled.
	 */
	public static final String customerScoreDraw_lijichoujiang = "customerScoreDraw_lijichoujiang";
	public static final String customerScoreDraw_lijiduihuang = "customerScoreDraw_lijiduihuang";
	public static final String customerScoreDraw_querenduihuan = "customerScoreDraw_querenduihuan";
	public static final String customerScoreDrawlist = "customerScoreDrawlist";
	public static final String customerUpdateCustomerAddress = "customerUpdateCustomerAddress";
	public static final String customerUpdateMUserInfo = "customerUpdateMUserInfo";
	public static final String customerdelCustomerAddress = "customerdelCustomerAddress";
	public static final String customermobileComplaintUpForC = "customermobileComplaintUpForC";
	public static final String deleteForDiary = "deleteForDiary";
	public static final String deleteMobileDiary = "deleteMobileDiary";
	public static final String deleteOrAddCollect = "deleteOrAddCollect";
	public static final String diagnoseBeautyType = "diagnoseBeautyType";
	public static final String diagnoseSymptoms = "diagnoseSymptoms";
	public static final String eventCouponDetail = "eventCouponDetail";
	public static final String eventCouponShareForC = "eventCouponShareForC";
	public static final String exchangeInit = "exchangeInit";
	public static final String exchangeRecordList = "exchangeRecordList";
	public static final String getBeautyDiaryList = "getBeautyDiaryList";
	public static final String getBeautyMerchantLists = "getBeautyMerchantLists";
	public static final String getBeautyRecodeProjectProduct = "getBeautyRecodeProjectProduct";
	public static final String getBeautyRecordLists = "getBeautyRecordLists";
	public static final String getBeenEvaluatedList = "getBeenEvaluatedList";
	public static final String getCollectionProject = "getCollectionProject";
	public static final String getCoupon = "getCoupon";
	public static final String getCustomerDoneProject = "getCustomerDoneProject";
	public static final String getCustomerDoneProjectItem = "getCustomerDoneProjectItem";
	public static final String getCustomerGetMerchantAllEvent = "getCustomerGetMerchantAllEvent";
	public static final String getCustomerGetMerchantEventById = "getCustomerGetMerchantEventById";
	public static final String getCustomerMerchantAssess = "getCustomerMerchantAssess";
	public static final String getCustomerMerchantHomeComponentForAppForC = "getCustomerMerchantHomeComponentForAppForC";
	public static final String getCustomerMerchantInForC = "getCustomerMerchantInForC";
	public static final String getCustomerNoticeLists = "getCustomerNoticeLists";
	public static final String getCustomerOrderLists = "getCustomerOrderLists";
	public static final String getCustomerQueryProjectCategoryListForAppForC = "getCustomerQueryProjectCategoryListForAppForC";
	public static final String getCustomerdeleteOrAddPraise = "getCustomerdeleteOrAddPraise";
	public static final String getDiaryAndHistoryNeed = "getDiaryAndHistoryNeed";
	public static final String getGerchantListForAppForC = "getGerchantListForAppForC";
	public static final String getImagePathForUpload = "getImagePathForUpload";
	public static final String getMobileNewsDetail = "getMobileNewsDetail";
	public static final String getMobileNewsList = "getMobileNewsList";
	public static final String getProjectOrderDetail = "getProjectOrderDetail";
	public static final String getQueryGameListForC = "getQueryGameListForC";
	public static final String getServerTradeName = "getServerTradeName";
	public static final String getTreatmentPlanList = "getTreatmentPlanList";
	public static final String getUpdateGameClickCount = "getUpdateGameClickCount";
	public static final String login = "login";
	public static final String lookBeautyStandardInfo = "lookBeautyStandardInfo";
	public static final String mallRule = "mallRule";
	public static final String mobileNewsDetail = "mobileNewsDetail";
	public static final String mobileNoteDetail = "mobileNoteDetail";
	public static final String mobileVersionCheckForC = "mobileVersionCheckForC";
	public static final String mobilemobileNoteList = "mobilemobileNoteList";
	public static final String otherMerchantList = "otherMerchantList";
	public static final String outLogin = "outLogin";
	public static final String projectAddPraise = "projectAddPraise";
	public static final String projectCommentForC = "projectCommentForC";
	public static final String projectDetail = "projectDetail";
	public static final String queryDiagnoseBeautyTypeForC = "queryDiagnoseBeautyTypeForC";
	public static final String queryMerchantEvent = "queryMerchantEvent";
	public static final String queryPlatformEvent = "queryPlatformEvent";
	/**
	 * The response to this call supplies MYYUNSHI_KEY, which keeps its initial value until then.
	 */
	public static final String queryStartKey = "queryStartKey";
	/**
	 * register1, register2 and register3 are three distinct paths, and the digit is part of each
	 * value.
	 */
	public static final String register1 = "register1";
	public static final String register2 = "register2";
	public static final String register3 = "register3";
	public static final String scoreCommodityList = "scoreCommodityList";
	public static final String scorerecordList = "scorerecordList";
	public static final String upDatePassWord = "upDatePassWord";
	public static final String updateMyNoticeStatus = "updateMyNoticeStatus";
	public static final String updateTodayMobileDiary = "updateTodayMobileDiary";
}
