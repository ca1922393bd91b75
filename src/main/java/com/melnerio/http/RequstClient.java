/*
 * Wraps the app's server requests as static methods that build form parameters and send them
 * through one shared AsyncHttpClient. Most builders fill a RequestParams with fixed key names and
 * call post, which appends the path to URLs.SERVER_URL, logs only the address and hands the
 * request to the client; get does the same but also logs the parameters. imgUpload and
 * postMyYunShi skip that prefix and use URLs.IMAGE_URL and URLs.MYYUNSHI_URL instead. The client
 * and its timeout are set up once in the static initializer, so all calls share them. Calls return
 * at once, and results or failures reach the caller only through the AsyncHttpResponseHandler it
 * passes in.
 */
package com.melnerio.http;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.melnerio.util.LogUtil;

/**
 * All members are static, so the class is used without an instance, and the client below is its
 * only mutable state.
 */
public class RequstClient {

	/**
	 * There is one client for the whole process, assigned once in the static block. Every request
	 * path here ends in a call on it, so any setting changed on it affects all endpoints.
	 */
	private static AsyncHttpClient mClient = null;

	/**
	 * The value is in milliseconds, as AsyncHttpClient.setTimeout expects: 10 * 1000 = 10000 ms,
	 * or ten seconds per request.
	 */
	private static final int TIMEOUT_SECOND = 10 * 1000;
	/**
	 * This log tag is used by post, get and postMyYunShi; imgUpload writes no log line.
	 */
	private static final String TAG = "RequstClient";

	static {
		// This runs once when the class is first loaded, so the client exists before the first
		// static request method uses it.
		mClient = new AsyncHttpClient();
		// The timeout is set on the shared instance, so it applies to every request sent through
		// this class, including the image and fortune hosts.
		mClient.setTimeout(TIMEOUT_SECOND);
	}

	/**
	 * This overload is for endpoints with no body fields. It passes null params so that the
	 * three-argument post still adds the base address and writes the log line.
	 */
	public static void post(String url, AsyncHttpResponseHandler mHandler) {

		post(url, null, mHandler);

	}

	/**
	 * This is the GET version of the two-argument overload: params are null, so the three-argument
	 * get takes its no-params logging branch.
	 */
	public static void get(String url, AsyncHttpResponseHandler mHandler) {

		get(url, null, mHandler);

	}

	/**
	 * This is the central POST path for every builder except imgUpload and getMyYunShiData. The
	 * path is joined to URLs.SERVER_URL by plain string concatenation, so for a base "B" and path
	 * "P" the request goes to "BP", and any separator must already be in one of the two constants.
	 */
	public static void post(String url, RequestParams params,
			AsyncHttpResponseHandler mHandler) {
		// 参数中可能含有密码或令牌，只记录地址
		LogUtil.i(TAG, URLs.SERVER_URL + url);
		// The call returns immediately; the outcome arrives later through mHandler's callbacks,
		// not as a return value or an exception here.
		mClient.post(URLs.SERVER_URL + url, params, mHandler);
	}

	/**
	 * This is the GET counterpart of post, with the same base-address concatenation. The client
	 * encodes params into the query string itself, so this method adds nothing to the URL.
	 */
	public static void get(String url, RequestParams params,
			AsyncHttpResponseHandler mHandler) {

		// The null check is needed because calling toString on null params would throw; the
		// two-argument get always arrives here with null.
		if (params != null) {
			// The "?" and params.toString() only mimic the final query for the log; the actual
			// request is built from params by mClient.get.
			LogUtil.i(TAG, "发起get请求:" + URLs.SERVER_URL + url + "?"
					+ params.toString());
		} else {
			LogUtil.i(TAG, "发起get请求:" + URLs.SERVER_URL + url);
		}
		mClient.get(URLs.SERVER_URL + url, params, mHandler);
	}
	
	
	/**
	 * Posts an image payload to a separate host, URLs.IMAGE_URL plus URLs.getImagePathForUpload,
	 * and does not go through post, so there is no SERVER_URL prefix and no log line.
	 */
	public static void imgUpload(String data,String fileType,String userid,AsyncHttpResponseHandler handler){
		// Unlike the builders below, this body has no try/catch, so an exception thrown while
		// building or dispatching the request reaches the caller.
		RequestParams params = new RequestParams();
		// Because data is a String, it is sent as an ordinary form field rather than a file part,
		// and the caller must already have turned the image into text.
		params.put("data", data);
		// These keys are all lower-case (filetype, userid), while other methods send userID,
		// userId or customerId. Each key string belongs to its endpoint and must match exactly.
		params.put("filetype", fileType);
		params.put("userid", userid);
		mClient.post(URLs.IMAGE_URL + URLs.getImagePathForUpload, params, handler);
		
	}

	/**
	 * Builds the login form and sends it through post, so the address is logged but the form
	 * values are not.
	 */
	public static void login(String account, String passw,String devicetoken,
			AsyncHttpResponseHandler handler) {
		// The same try/catch pattern appears in the builders below: any exception while building
		// params or dispatching is printed and swallowed, so the caller returns normally and the
		// handler may never be called.
		try {
			RequestParams params = new RequestParams();
			// The account is sent under the key telphone, the same spelling the three registration
			// steps use.
			params.put("telphone", account);
			params.put("password", passw);
			// The devicetoken argument goes out under the key deviceos; only the key string
			// reaches the server, not the Java parameter name.
			params.put("deviceos", devicetoken);
			post(URLs.login, params, handler);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * No user id is sent; besides the two passwords, the token is the only field in this form.
	 */
	public static void updataPW(String pass, String newpass,String token,
			AsyncHttpResponseHandler handler) {
		try {
			RequestParams params = new RequestParams();
			// pass is sent as password and newpass as newpassword, so passing the arguments in the
			// wrong order would submit them reversed.
			params.put("password", pass);
			params.put("newpassword", newpass);
			params.put("token", token);
			post(URLs.upDatePassWord, params, handler);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	
	public static void outLogin(String token,
			AsyncHttpResponseHandler handler){
		// Only the session token is sent; this method clears nothing locally, so any local
		// sign-out work falls to the caller's handler.
		try{
			 RequestParams params = new RequestParams();
			 params.put("token",token);
			 post(URLs.outLogin, params, handler);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	//注册验证获取验证码的服务
	public static void register1(String phone, String type,
			AsyncHttpResponseHandler handler){
		// The phone number goes out as telphone, and type is passed through unchanged under its
		// own name.
		try{
			 RequestParams params = new RequestParams();
			 params.put("telphone",phone);
			 params.put("type", type);
			 post(URLs.register1, params, handler);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	//第二步提交验证码的服务
	public static void register2(String phone,String Value,String old,String Time,
			AsyncHttpResponseHandler handler){
		// The entered code is sent as valNumber, old as valNumberOld and Time as createDate,
		// together with the phone number, so the caller must supply all four values itself.
		try{
			 RequestParams params = new RequestParams();
			 params.put("telphone",phone);
			 params.put("valNumber",Value);
			 params.put("valNumberOld", old);
			 params.put("createDate", Time);
			 post(URLs.register2, params, handler);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	//第三步提交注册信息的服务
	public static void register3(String phone,String pass,
			AsyncHttpResponseHandler handler){
		// This class keeps nothing between the three registration calls, so the caller and server
		// must enforce their order; this step sends only phone and password.
		try{
			 RequestParams params = new RequestParams();
			 params.put("telphone",phone);
			 params.put("password",pass);
			 post(URLs.register3, params, handler);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 商城兑换
	 */
	public static void scoreCommodityList(String mScoreOrder,String mPrestart,String limitprice,String mType,String mPage,
			AsyncHttpResponseHandler handler){
		// The argument order differs from the key order: mPrestart becomes minScore, limitprice
		// becomes maxScore, mType becomes commodityTypeID and mPage becomes pageIndex. For
		// example, ("1","0","500","2","1") sends scorePriceOrder=1, minScore=0, maxScore=500,
		// pageIndex=1 and commodityTypeID=2.
		try{
			 RequestParams params = new RequestParams();
			 params.put("scorePriceOrder",mScoreOrder);
			 params.put("minScore", mPrestart);
			 params.put("maxScore", limitprice);
			 params.put("pageIndex", mPage);
			 params.put("commodityTypeID", mType);
			 post(URLs.scoreCommodityList, params, handler);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**我的兑换商品的交易记录**/
	public static void scorerecordList(String userID,String mPage,
			AsyncHttpResponseHandler handler){
		// This sends the same two keys as exchangeRecordList; only the URLs constant tells the two
		// lists apart.
		try{
			 RequestParams params = new RequestParams();
			 params.put("userID",userID);
			 params.put("pageIndex", mPage);
			 post(URLs.scorerecordList, params, handler);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**我的已兑换的商品**/
	public static void exchangeRecordList(String userID,String mPage,
			AsyncHttpResponseHandler handler){
		// The page to fetch comes from the caller-supplied pageIndex string; this class keeps no
		// page counter.
		try{
			 RequestParams params = new RequestParams();
			 params.put("userID",userID);
			 params.put("pageIndex", mPage);
			 post(URLs.exchangeRecordList, params, handler);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**打开积分兑换详情页面**/
	public static void exchangeInit(String commodityID,String userID,
			AsyncHttpResponseHandler handler){
		// commodityID and userID end in an upper-case ID, as in the other points-mall calls near
		// here; the server key spelling must be kept exactly.
		try{
			 RequestParams params = new RequestParams();
			 params.put("commodityID",commodityID);
			 params.put("userID", userID);
			 post(URLs.exchangeInit, params, handler);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	// 填写详细资料
		public static void commodityExchange(String commodityID, String userID, String num,
				String name, String address, String phone,
				AsyncHttpResponseHandler handler) {
			// num is sent as commodityNum, and the recipient fields go out as userName, Address
			// (capitalised) and userPhone. customerScoreDraw_querenduihuan sends the same six keys
			// to a different endpoint.
			try {
				RequestParams params = new RequestParams();
				params.put("commodityID", commodityID);
				params.put("userID", userID);
				params.put("commodityNum", num);
				params.put("userName", name);
				params.put("Address", address);
				params.put("userPhone", phone);
				post(URLs.commodityExchange, params, handler);
			} catch (Exception e) {
				e.printStackTrace();
			}
	}
	
	
	/**查看商城积分抽奖抽奖列表**/
	public static void customerScoreDrawlist(String mScoreOrder,String mPrestart,
			String limitprice,String mType,String mPage,
			AsyncHttpResponseHandler handler){
		// Builds the same five fields as scoreCommodityList, with the same argument-to-key
		// mapping, but posts to the draw list endpoint.
		try{
			 RequestParams params = new RequestParams();
			 params.put("scorePriceOrder",mScoreOrder);
			 params.put("minScore", mPrestart);
			 params.put("maxScore", limitprice);
			 params.put("pageIndex", mPage);
			 params.put("commodityTypeID", mType);
			 post(URLs.customerScoreDrawlist, params, handler);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**查看商城积分抽奖中奖总额**/
	public static void customerScoreDraw_lijichoujiang(String commodityID,String userID,
			AsyncHttpResponseHandler handler){
		// Several mall methods send this same commodityID/userID pair; only the URLs constant
		// decides which result the server returns.
		try{
			 RequestParams params = new RequestParams();
			 params.put("commodityID",commodityID);
			 params.put("userID", userID);
			 post(URLs.customerScoreDraw_lijichoujiang, params, handler);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**查看商城积分抽奖剩余抽奖次数**/
	public static void customerScoreDrawForApp(String commodityID,String userID,
			AsyncHttpResponseHandler handler){
		// This uses the same two-field form as the neighbouring draw calls, posted to
		// URLs.customerScoreDrawForApp.
		try{
			 RequestParams params = new RequestParams();
			 params.put("commodityID",commodityID);
			 params.put("userID", userID);
			 post(URLs.customerScoreDrawForApp, params, handler);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**查看商城积分抽奖获得物品**/
	public static void customerScoreDraw_lijiduihuang(String commodityID,String userID,
			AsyncHttpResponseHandler handler){
		// This uses the same two-field form again, posted to URLs.customerScoreDraw_lijiduihuang.
		try{
			 RequestParams params = new RequestParams();
			 params.put("commodityID",commodityID);
			 params.put("userID", userID);
			 post(URLs.customerScoreDraw_lijiduihuang, params, handler);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**填写商城积分抽奖详细资料**/
	public static void customerScoreDraw_querenduihuan(String commodityID,String userID,String commodityNum
			,String userName,String Address,String userPhone,
			AsyncHttpResponseHandler handler){
		// All six values are forwarded as given; nothing here checks for an empty address or
		// phone, so that validation belongs to the caller.
		try{
			 RequestParams params = new RequestParams();
			 params.put("commodityID",commodityID);
			 params.put("userID", userID);
			 params.put("commodityNum", commodityNum);
			 params.put("userName", userName);
			 params.put("Address", Address);
			 params.put("userPhone", userPhone);
			 post(URLs.customerScoreDraw_querenduihuan, params, handler);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**商城规则**/
	public static void mallRule(AsyncHttpResponseHandler handler){
		// An empty RequestParams is posted rather than null, so the request carries no form
		// fields.
		try{
			 RequestParams params = new RequestParams();
			 post(URLs.mallRule, params, handler);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**诊断测试  的诊断方式**/
	public static void diagnoseBeautyType(AsyncHttpResponseHandler handler){
		// This sends no fields. queryDiagnoseBeautyTypeForC further down also posts an empty form,
		// but to a different endpoint.
		try{
			 RequestParams params = new RequestParams();
			 post(URLs.diagnoseBeautyType, params, handler);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**症状**/
	public static void diagnoseSymptoms(String type,
			AsyncHttpResponseHandler handler){
		// The type argument is sent under the key beautyType.
		try{
			 RequestParams params = new RequestParams();
			 params.put("beautyType", type);
			 post(URLs.diagnoseSymptoms, params, handler);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 优形馆、优色馆、 问题需求
	 * @param symptomIds
	 * @param recommendId
	 * @param userId
	 * @param merchantId
	 * @param solveSchemeID
	 * @param area
	 * @param handler
	 */
	public static void beautyRecordInfoById(String symptomIds,String recommendId,
			String userId,String merchantId,String solveSchemeID,String area,AsyncHttpResponseHandler handler){
		// The ids and the area are forwarded unchanged. solveSchemeID ends in an upper-case ID
		// while the other keys end in Id, and each must be matched letter for letter.
		try{
			 RequestParams params = new RequestParams();
			 params.put("symptomIds", symptomIds);
			 params.put("recommendId", recommendId);
			 params.put("userId", userId);
			 params.put("merchantId", merchantId);      //商家id
			 params.put("solveSchemeID", solveSchemeID);
			 params.put("area", area);
			 post(URLs.beautyRecordInfoById, params, handler);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**项目号或产品号**/
	public static void getBeautyRecodeProjectProduct(String page,String merchantId,String userId,
			String province,String area,String solveId,String type,
			AsyncHttpResponseHandler handler){
		// solveId is sent as solveSchemeID and page as pageIndex, while type and the location
		// fields keep their own names.
		try{
			 RequestParams params = new RequestParams();
			 params.put("pageIndex", page);
			 params.put("merchantId", merchantId);
			 params.put("userId", userId);
			 params.put("province", province);
			 params.put("area", area);
			 params.put("solveSchemeID", solveId);
			 params.put("type", type);
			 post(URLs.getBeautyRecodeProjectProduct, params, handler);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**项目详细信息**/
	public static void projectDetail(String projectId,String merchantId,String userId,
			AsyncHttpResponseHandler handler){
		// The signature order is projectId, merchantId, userId, but userId goes out as customerId
		// and projectId as projectID.
		try{
			 RequestParams params = new RequestParams();
			 params.put("projectID", projectId);
			 params.put("customerId", userId);
			 params.put("merchantId", merchantId);
			 post(URLs.projectDetail, params, handler);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**立即购买**/
	public static void buyCustomerOrder(String projectId,String merchantId,String userId,
			AsyncHttpResponseHandler handler){
		// A single project id is sent under the plural key projectIds, the same key confirmOrder
		// uses, so one id string fills that field.
		try{
			 RequestParams params = new RequestParams();
			 params.put("projectIds", projectId);
			 params.put("merchantId", merchantId);
			 params.put("customerId", userId);
			 post(URLs.buyCustomerOrder, params, handler);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**订单修改**/
	public static void customerModifyOrder(String orderId,
			AsyncHttpResponseHandler handler){
		// The order id key is orderId here, customerOrderId in cancelConfirmOrder and orderID in
		// getPrejectOrderDetail and confirmOrder; each spelling belongs to its own endpoint.
		try{
			 RequestParams params = new RequestParams();
			 params.put("orderId", orderId);
			 post(URLs.customerModifyOrder, params, handler);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**取消订单**/
	public static void cancelConfirmOrder(String orderId,
			AsyncHttpResponseHandler handler){
		// Only the order id is sent; no customer id goes with the cancellation.
		try{
			 RequestParams params = new RequestParams();
			 params.put("customerOrderId", orderId);
			 post(URLs.cancelConfirmOrder, params, handler);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	
	/**提交订单**/
	public static void confirmOrder(String serviceType,String scheduleDate,
			String sex,String name,String phone,String merchantId,String customerId,String projectIds,
			String payStatus,String require,String discountAmount,String orderID,
			AsyncHttpResponseHandler handler){
		// Twelve string fields are forwarded as given under keys named after the arguments.
		// discountAmount and scheduleDate are plain text, so any number or date formatting must
		// happen in the caller before this call.
		try{
			 RequestParams params = new RequestParams();
			 params.put("serviceType", serviceType);
			 params.put("scheduleDate", scheduleDate);
			 params.put("sex", sex);
			 params.put("name", name);
			 params.put("phone", phone);
			 params.put("merchantId", merchantId);
			 params.put("customerId", customerId);
			 params.put("projectIds", projectIds);
			 params.put("payStatus", payStatus);
			 params.put("require", require);
			 params.put("discountAmount", discountAmount);
			 params.put("orderID", orderID);
			 post(URLs.confirmOrder, params, handler);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 添加或取消收藏店家或项目等
	 */
	public static void customerAddCollect(String merchantId,String customerId,String collectType,String targetId,
			String collectStatus,AsyncHttpResponseHandler handler){
		// These keys carry the paramMap. prefix, unlike deleteOrAddCollect below, which sends bare
		// merchantId, customerId and collectStatus to its own endpoint.
		try{
			 RequestParams params = new RequestParams();
			 params.put("paramMap.merchantId", merchantId);
			 params.put("paramMap.customerId", customerId);
			 params.put("paramMap.collectType", collectType);      //2 商家、3 项目、4 产品
			 params.put("paramMap.targetId", targetId);
			 params.put("paramMap.collectStatus", collectStatus);
			 post(URLs.customerAddCollect, params, handler);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 添加对某个项目的点赞
	 */
	public static void projectAddPraise(String projectId,String customerId,String praiseStatus,
			AsyncHttpResponseHandler handler){
		// praiseStatus is passed through unchanged; getCustomerdeleteOrAddPraise uses the same key
		// for merchant likes.
		try{
			 RequestParams params = new RequestParams();
			 params.put("projectID", projectId);
			 params.put("customerId", customerId);
			 params.put("praiseStatus", praiseStatus);
			 post(URLs.projectAddPraise, params, handler);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 收藏或取消收藏机构
	 * @param colletType    1:收藏,0:取消
	 */
	public static void deleteOrAddCollect(String customerId,String merchantId,String colletType
			,AsyncHttpResponseHandler handler){
		// customerId comes first in the signature but merchantId is put first. The order of puts
		// does not matter because each value is read by key, and colletType goes out as
		// collectStatus.
		try{
			 RequestParams params = new RequestParams();
			 params.put("merchantId", merchantId);
			 params.put("customerId", customerId);
			 params.put("collectStatus", colletType);
			 post(URLs.deleteOrAddCollect, params, handler);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 查询平台发布的活动
	 */
	public static void queryPlatformEvent(String page,String CommType,
			AsyncHttpResponseHandler handler){
		// CommType is sent under the key type, and page as pageIndex.
		try{
			 RequestParams params = new RequestParams();
			 params.put("pageIndex", page);
			 /**获取的类型  空或0为平台活动，1为商家活动*/
			 params.put("type", CommType);      
			 post(URLs.queryPlatformEvent, params, handler);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 查询 机构 发布的 活动
	 */
	public static void queryMerchantEvent(String pageIndex,String customerId,
			AsyncHttpResponseHandler handler){
		// Only paging and the customer id are sent; no merchant id narrows this query.
		try{
			 RequestParams params = new RequestParams();
			 params.put("pageIndex", pageIndex);
			 params.put("customerId", customerId);
			 post(URLs.queryMerchantEvent, params, handler);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	
	/**
	 * 获取 优惠券  详情
	 * commeId        活动ID
	 * customerId     用户id
	 * mType          活动类型     1：限量 2：不限量 3:0元购  
	 */
	public static void eventCouponDetail(String commeId,String customerId,String mType,
			AsyncHttpResponseHandler handler){
		// All three values keep their argument names as keys, including mType, whereas most
		// methods here rename their arguments.
		try{
			 RequestParams params = new RequestParams();
			 params.put("commeId", commeId);
			 params.put("customerId", customerId);
			 params.put("mType", mType);
			 post(URLs.eventCouponDetail, params, handler);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 领取优惠券 
	 * customerId   用户id
	 * couponId     优惠券id
	 */
	public static void getCoupon(String customerId,String couponId,
			AsyncHttpResponseHandler handler){
		// Only the two ids are sent; no limit or expiry check happens before posting.
		try{
			 RequestParams params = new RequestParams();
			 params.put("customerId", customerId);
			 params.put("couponId", couponId);
			 post(URLs.getCoupon, params, handler);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 查询 优惠券 列表
	 */
	public static void customerCouponList(String customerId,String couponType,String merchantId,String Page,
			AsyncHttpResponseHandler handler){
		// couponType is sent as status and Page as pageIndex, and merchantId is forwarded as
		// given.
		try{
			RequestParams params = new RequestParams();
			params.put("customerId", customerId);
			/** 优惠券1 有效、2失效 或已使用 */
			params.put("status", couponType);
			params.put("merchantId",merchantId);
			params.put("pageIndex", Page);
			post(URLs.customerCouponList, params, handler);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 查询 用户的个人 信息
	 */
	public static void customerGetMUserInfo(String id,
			AsyncHttpResponseHandler handler){
		// The id argument is sent as customerId.
		try{
			RequestParams params = new RequestParams();
			params.put("customerId", id);
			post(URLs.customerGetMUserInfo, params, handler);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 更新 用户信息
	 */
	
	public static void customerUpdateMUserInfo(String id,
			String url,String rname,String Name,String sex,String wechat,
			String email,String birthday,String mood,
			AsyncHttpResponseHandler handler){
		// Nine profile fields use the paramMap. prefix. rname becomes paramMap.name and Name
		// becomes paramMap.nickname, so swapping those two arguments swaps the real name and the
		// nickname.
		try{
			RequestParams params = new RequestParams();
			params.put("paramMap.id", id);
			params.put("paramMap.headurl", url);
			params.put("paramMap.name", rname);
			params.put("paramMap.nickname", Name);
			params.put("paramMap.sex", sex);
			params.put("paramMap.wechat", wechat);
			params.put("paramMap.email", email);
			params.put("paramMap.birthday", birthday);
			params.put("paramMap.mood",mood );
			post(URLs.customerUpdateMUserInfo, params, handler);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	
	/**
	 *  获取 用户的地址列表
	 */
	public static void customerGetCustomerAddressList(String id,
			AsyncHttpResponseHandler handler){
		// The id argument is sent as customerId, the only field in this form.
		try{
			RequestParams params = new RequestParams();
			params.put("customerId", id);
			post(URLs.customerGetCustomerAddressList, params, handler);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**
	 *  添加 用户 地址
	 *  
	 */
	public static void customerAddCustomerAddress(String user,String phone,String address,
			String region,String youbian,String  customerId,String Default,
			AsyncHttpResponseHandler handler){
		// Seven fields use the paramMap. prefix. youbian goes out as paramMap.zipcode, and
		// customerId as paramMap.customer_id, with an underscore unlike the camel-case keys
		// elsewhere.
		try{
			RequestParams params = new RequestParams();
			params.put("paramMap.name", user);                   //收件人的名字
			params.put("paramMap.mobile", phone);              //手机号
			params.put("paramMap.address", address);         //地址 
			params.put("paramMap.region", region);
			params.put("paramMap.zipcode", youbian);             //邮编
			params.put("paramMap.customer_id", customerId);
			params.put("paramMap.default_address", Default);     //1：默认 0 不是默认
			post(URLs.customerAddCustomerAddress, params, handler);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 更新 用户收货地址 
	 */
	public static void customerUpdateCustomerAddress(String addressId,String user,
			String phone,String address,String region,String youbian,String  customerId,
			String Default,AsyncHttpResponseHandler handler){
		// This sends the same seven fields as the add call, plus paramMap.id first, which carries
		// addressId so the request names an existing address.
		try{
			RequestParams params = new RequestParams();
			params.put("paramMap.id", addressId);
			params.put("paramMap.name", user);                   //收件人的名字
			params.put("paramMap.mobile", phone);              //手机号
			params.put("paramMap.address", address);         //地址 
			params.put("paramMap.region", region);
			params.put("paramMap.zipcode", youbian);             //邮编
			params.put("paramMap.customer_id", customerId);
			params.put("paramMap.default_address", Default);     //1：默认 0 不是默认
			post(URLs.customerUpdateCustomerAddress, params, handler);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 删除地址
	 * 
	 */
	public static void customerdelCustomerAddress(String addressId,
			AsyncHttpResponseHandler handler){
		// A single addressId is sent under the key addressdIds, spelled exactly as shown; changing
		// that spelling changes the field the server receives.
		try{
			RequestParams params = new RequestParams();
			params.put("addressdIds", addressId);  
			post(URLs.customerdelCustomerAddress, params, handler);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/***姨妈日记**/
	public static void mobilemobileNoteList(String userid,
			AsyncHttpResponseHandler handler){
		// userid is lower-case here and in mobileNoteDetail, while the diary methods further down
		// send customerId or customerID.
		try{
			RequestParams params = new RequestParams();
			params.put("userid", userid);  
			post(URLs.mobilemobileNoteList, params, handler);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**根据日期查询日志**/
	public static void mobileNoteDetail(String userid,String noteDate, 
			AsyncHttpResponseHandler handler){
		// noteDate goes out as notedate, all lower-case, and its text format is whatever the
		// caller passes.
		try{
			RequestParams params = new RequestParams();
			params.put("userid", userid);  
			params.put("notedate", noteDate);  
			post(URLs.mobileNoteDetail, params, handler);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 确定消费。
	 * 查看用户项目 完成的 列表
	 */
	public static void getDonePrejectList(String customerId,String earbestFrequency, String hightMoney, String openTime, String endTime,
			String keyWord, String type, String merchantId, String page,
			AsyncHttpResponseHandler handler) {
		// Nine fields are sent. earbestFrequency becomes frequencyOrder, hightMoney becomes
		// moneyOrder, openTime and endTime become minDate and maxDate, keyWord becomes projectName
		// and page becomes pageIndex.
		try {
			RequestParams params = new RequestParams();
			params.put("customerID", customerId);
			params.put("frequencyOrder", earbestFrequency);
			params.put("moneyOrder", hightMoney);
			params.put("minDate", openTime);
			params.put("maxDate", endTime);
			params.put("projectName", keyWord);
			/**项目类型    1、轻医美、2、齿科 、 3、优色馆*/
			params.put("beautyType", type);
			/**商家的ID，本地为空**/
			params.put("merchantId", merchantId);
			params.put("pageIndex", page);
			post(URLs.getCustomerDoneProject, params, handler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 确定消费。
	 * 查看用户项目 完成的 某个详情
	 */
	public static void getDonePrejectListItem(String customerId, String projectId, String minDate, String maxDate, 
			AsyncHttpResponseHandler handler) {
		// The date bounds use the same minDate and maxDate keys as getDonePrejectList, so the
		// caller can pass the list's range to keep the detail on the same period.
		try {
			RequestParams params = new RequestParams();
			params.put("customerID", customerId);
			params.put("projectID", projectId);
			params.put("minDate", minDate);
			params.put("maxDate", maxDate);
			post(URLs.getCustomerDoneProjectItem, params, handler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	
	/**
	 * 确定消费。
	 * 获取订单详情
	 * 
	 */
	public static void getPrejectOrderDetail(String orderId,
			AsyncHttpResponseHandler handler) {
		// orderId is sent as orderID, with an upper-case ID.
		try {
			RequestParams params = new RequestParams();
			params.put("orderID", orderId);
			post(URLs.getProjectOrderDetail, params, handler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 发现， 项目
	 * 项目的商家
	 */
	public static void getServerTradeName(String customerId, String pageIndex,
			AsyncHttpResponseHandler handler) {
		// The customer id and page are sent under their own names to URLs.getServerTradeName.
		try {
			RequestParams params = new RequestParams();
			params.put("customerId", customerId);
			params.put("pageIndex", pageIndex);
			post(URLs.getServerTradeName, params, handler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 查询商家列表
	 */
	public static void getGerchantListForAppForC(String merchantId, String merchantType,
			AsyncHttpResponseHandler handler) {
		// The merchant id and merchantType are forwarded as given; no paging field is sent.
		try {
			RequestParams params = new RequestParams();
			params.put("merchantId", merchantId);
			params.put("merchantType", merchantType);
			post(URLs.getGerchantListForAppForC, params, handler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 获得机构里面的 部件
	 */
	public static void getCustomerMerchantHomeComponentForAppForC(String merchantId,
			AsyncHttpResponseHandler handler) {
		// Only the merchant id is sent to the component endpoint.
		try {
			RequestParams params = new RequestParams();
			params.put("merchantId", merchantId);
			post(URLs.getCustomerMerchantHomeComponentForAppForC, params, handler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	
	/**
	 * @param type
	 * @param customerId
	 * @param merchantId
	 * @param pageIndex
	 * @param hander
	 */
	public static void getDiaryAndHistoryNeed(String type,
			String  customerId, String  merchantId, String pageIndex, AsyncHttpResponseHandler hander){
		// The handler parameter here and below is named hander but is used exactly like mHandler.
		// customerId goes out as customerID.
		try{
			RequestParams params = new RequestParams();
			params.put("type",type);          //  1,姨妈日记  2,美丽日历    3, 项目和 需求
			params.put("customerID", customerId);
			params.put("merchantId", merchantId);
			params.put("pageIndex", pageIndex);    
			post(URLs.getDiaryAndHistoryNeed, params, hander);		
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 添加到日记，或者添加到美丽历史
	 */	
	public static void addUploadImageForDiary(String customerId,String merchantId, 
			String imgData, AsyncHttpResponseHandler hander){
		try{
			RequestParams params = new RequestParams();
			params.put("customerID", customerId);     
			// Both null and an empty string mean no merchant. For example, "" leaves the
			// merchantId field out entirely, while "12" sends merchantId=12. The null test must
			// come first because equals on null would throw.
			if(merchantId != null && ! merchantId.equals("")){
				params.put("merchantId", merchantId);  //这个参数如果等于空，就是主动添加的    不等于空是  选择日历或者日记里面的
			}
			
			// imgData is a string sent under the key url, not as a file part.
			params.put("url", imgData); 
			post(URLs.addUploadImageForDiary, params, hander);			
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 删除日历
	 */
	public static void deleteForDiary(String customerId, String data,
			AsyncHttpResponseHandler hander){
		// data is sent as diagnosisID, and the customer id as customerId rather than the
		// customerID used in addUploadImageForDiary.
		try{
			RequestParams params = new RequestParams();
			params.put("customerId", customerId); 
			params.put("diagnosisID", data); 
			post(URLs.deleteForDiary, params, hander);		
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**姨妈日记  美丽日历 **/
	public static void getBeautyDiaryList(String customerId,
			String  type, String  pageIndex,  AsyncHttpResponseHandler hander){
		// type is forwarded unchanged together with customerId and pageIndex.
		try{
			RequestParams params = new RequestParams();
			params.put("customerId",customerId);
			params.put("type", type);
			params.put("pageIndex", pageIndex);
			post(URLs.getBeautyDiaryList, params, hander);		
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**权限查询该项目可以评价的次数**/  
	public static void getBeenEvaluatedList(String projectId, String merchantId,
			AsyncHttpResponseHandler hander){
		// No customer id is sent; only the project and merchant ids go to the endpoint.
		try{
			RequestParams params = new RequestParams();
			params.put("projectId", projectId); 
			params.put("merchantId",merchantId);
			post(URLs.getBeenEvaluatedList, params, hander);		
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 添加评论
	 */
	public static void addUploadEvaluation(String customerId,String projectId, 
			String orderProjectId, String orderId, String merchantId, String shop, String service,
			String project,	String security, String technician, String content,
			String checkName, String photoPath, AsyncHttpResponseHandler hander){
		// Argument names differ from the paramMap keys: customerId becomes commentor, shop becomes
		// environment, project becomes result, security becomes product, technician becomes skill,
		// checkName becomes status and photoPath becomes pictureUrl. Callers must therefore follow
		// the signature order exactly.
		try{
			RequestParams params = new RequestParams();
			params.put("paramMap.commentor", customerId);     
			params.put("paramMap.project_id", projectId);
			params.put("paramMap.orderProjectId", orderProjectId); 
			params.put("paramMap.orderId", orderId);
			params.put("paramMap.merchantId", merchantId);
			params.put("paramMap.environment", shop);
			params.put("paramMap.service", service);
			params.put("paramMap.result", project);
			params.put("paramMap.product", security);
			params.put("paramMap.skill", technician);
			params.put("paramMap.content", content);
			params.put("paramMap.status", checkName);
			params.put("paramMap.pictureUrl", photoPath);

			post(URLs.addUploadEvaluation, params, hander);			
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 诊断测试
	 */
	public static void queryDiagnoseBeautyTypeForC(
			AsyncHttpResponseHandler hander){
		// An empty form is posted to URLs.queryDiagnoseBeautyTypeForC.
		try{
			RequestParams params = new RequestParams();
			post(URLs.queryDiagnoseBeautyTypeForC, params, hander);		
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * 获得自己添加的机构
	 */
	public static void getCustomerMerchantInForC(String userId, String  merchantId,
			AsyncHttpResponseHandler hander){
		// userId is sent as customerId.
		try{
			RequestParams params = new RequestParams();
			params.put("customerId", userId);
			params.put("merchantId", merchantId);
			
			post(URLs.getCustomerMerchantInForC, params, hander);		
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 *手机和机构点赞或者取消点赞
	 */
	public static void getCustomerdeleteOrAddPraise(String customerId, String merchantId,
			String likeOrDel, AsyncHttpResponseHandler hander){
		// likeOrDel is sent as praiseStatus, the same key projectAddPraise uses for projects.
		try{
			RequestParams params = new RequestParams();
			params.put("customerId", customerId);
			params.put("merchantId", merchantId);  
			params.put("praiseStatus", likeOrDel);
			
			post(URLs.getCustomerdeleteOrAddPraise, params, hander);		
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 项目的各个分类
	 */
	public static void getCustomerQueryProjectCategoryListForAppForC(String merchantId,
			String scoreOrder, String salesCountOrder, String peoples, String minPrice, String maxPrice,
			AsyncHttpResponseHandler hander){
		// Five sort and filter fields go with the merchant id, and all are forwarded as text
		// exactly as given, including the price bounds.
		try{
			RequestParams params = new RequestParams();
			params.put("merchantId", merchantId); 
			params.put("scoreOrder",scoreOrder);
			params.put("salesCountOrder", salesCountOrder);
			params.put("peoples", peoples);
			params.put("minPrice", minPrice);
			params.put("maxPrice", maxPrice);
			
			post(URLs.getCustomerQueryProjectCategoryListForAppForC, params, hander);		
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**获取评论列表**/
	public static void getCustomerMerchantAssess(String merchantId,String pageIndex,
			AsyncHttpResponseHandler hander){
		// Comments are fetched one page at a time through pageIndex; the caller tracks which page
		// comes next.
		try{
			RequestParams params = new RequestParams();
			params.put("merchantId", merchantId);
			params.put("pageIndex", pageIndex);
			
			post(URLs.getCustomerMerchantAssess, params, hander);		
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**其它机构列表**/
	public static void otherMerchantList(String merchantId,
			AsyncHttpResponseHandler hander){
		// Only the merchant id is sent, under its own name.
		try{
			RequestParams params = new RequestParams();
			params.put("merchantId", merchantId);
			
			post(URLs.otherMerchantList, params, hander);		
		}catch(Exception e){
			e.printStackTrace();
		}
	}


	/**机构发布的全部活动**/
	public static void getCustomerGetMerchantAllEvent(String merchantId,
			AsyncHttpResponseHandler hander){
		// Only the merchant id is sent, to URLs.getCustomerGetMerchantAllEvent.
		try{
			RequestParams params = new RequestParams();
			params.put("merchantId", merchantId);
			
			post(URLs.getCustomerGetMerchantAllEvent, params, hander);		
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**我的诊断**/
	public static void getTreatmentPlanLists(String customerId,String merchantId,String page,
			AsyncHttpResponseHandler hander){
		// page is sent as pageIndex, and the request posts to URLs.getTreatmentPlanList.
		try{
			RequestParams params = new RequestParams();
			params.put("customerId", customerId);
			params.put("merchantId", merchantId);
			params.put("pageIndex", page);
			
			post(URLs.getTreatmentPlanList, params, hander);		
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**美丽标准列表**/
	public static void getBeautyStandardLists(
			AsyncHttpResponseHandler hander){
		try{
			RequestParams params = new RequestParams();
			// The type id is fixed to "1" on every call, so callers cannot request another
			// standard type through this method.
			params.put("beautyStandardTypeId", "1");
			
			post(URLs.beautifulStandardList, params, hander);		
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**标准详情**/
	public static void lookBeautyStandardinfo(String descId,
			AsyncHttpResponseHandler hander){
		try{
			RequestParams params = new RequestParams();
			// descId is sent under the key beautyStandardDescId.
			params.put("beautyStandardDescId", descId);

			post(URLs.lookBeautyStandardInfo, params, hander);		
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**添加今日姨妈日记**/
	public static void addTodayMobileDiary(String customerId,String content,String time,String img,
			AsyncHttpResponseHandler hander){
		try{
			RequestParams params = new RequestParams();
			
			// Four paramMap fields are sent; time goes as paramMap.date and img as
			// paramMap.resUrl.
			params.put("paramMap.customerId", customerId);
			params.put("paramMap.actioncontent", content);
			params.put("paramMap.date", time);
			params.put("paramMap.resUrl", img);
			
			post(URLs.addTodayMobileDiary, params, hander);		
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**更新今日姨妈日记**/
	public static void updateTodayMobileDiary(String id,String customerId,String content,String img,
			AsyncHttpResponseHandler hander){
		try{
			RequestParams params = new RequestParams();
			// Unlike the add call, this sends paramMap.id to name the entry and sends no date
			// field.
			params.put("paramMap.id", id);
			params.put("paramMap.customerId", customerId);
			params.put("paramMap.actioncontent", content);
			params.put("paramMap.resUrl", img);
			
			post(URLs.updateTodayMobileDiary, params, hander);		
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**删除某天的姨妈日记**/
	public static void deleteMobileDiary(String data,
			AsyncHttpResponseHandler hander){
		try{
			RequestParams params = new RequestParams();
			// The data argument is sent under the key id.
			params.put("id", data);
			
			post(URLs.deleteMobileDiary, params, hander);		
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**  我的订单  **/
	public static void getMyOrderLists(String userId,String merchantId,String status,String page,
			AsyncHttpResponseHandler hander){
		try{
			RequestParams params = new RequestParams();
			// userId goes out as customerId, and status and page are forwarded as strings.
			params.put("customerId", userId);
			params.put("merchantId", merchantId);
			params.put("status",    status);
			params.put("pageIndex",  page);
			
			post(URLs.getCustomerOrderLists, params, hander);		
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**查询机构的具体活动ID**/
	public static void getCustomerGetMerchantEventById(String eventid,
			AsyncHttpResponseHandler hander){
		try{
			RequestParams params = new RequestParams();
			// eventid is an all lower-case key, unlike the camel-case id keys elsewhere.
			params.put("eventid", eventid);
			
			post(URLs.getCustomerGetMerchantEventById, params, hander);		
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**获取优美新闻的列表**/
	public static void getMobileNewsList(String pageIndex,AsyncHttpResponseHandler hander){
		try{
			RequestParams params = new RequestParams();
			// Paging is the only input; the caller supplies the page index.
			params.put("pageIndex", pageIndex);
			
			post(URLs.getMobileNewsList, params, hander);		
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**获得优美新闻的某个新闻详情**/ 
	public static void getMobileNewsDetail(String id,AsyncHttpResponseHandler hander){
		try{
			RequestParams params = new RequestParams();
			// This sends the same single id field as mobileNewsDetail below, but to
			// URLs.getMobileNewsDetail.
			params.put("id", id);
			
			post(URLs.getMobileNewsDetail, params, hander);		
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**获取收藏**/
	public static void getCollectionProject(String customerId,String type,String merchantId
			,String page,AsyncHttpResponseHandler hander){
		try{
			RequestParams params = new RequestParams();
			// type is sent as collectType, the key customerAddCollect sends with the paramMap.
			// prefix.
			params.put("customerId", customerId);
			/**1是商家   2项目 3是产品**/
			params.put("collectType", type);
			params.put("merchantId", merchantId);
			params.put("pageIndex", page);
			post(URLs.getCollectionProject, params, hander);		
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**获取游戏的列表**/
	public static void getQueryGameListForC(AsyncHttpResponseHandler hander){
		try{
			// An empty form is posted to the game list endpoint.
			RequestParams params = new RequestParams();		
			post(URLs.getQueryGameListForC, params, hander);		
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**获取启动页**/
	public static void getQueryStartKey(AsyncHttpResponseHandler hander){
		try{
			RequestParams params = new RequestParams();		
			// An empty form is posted to URLs.queryStartKey.
			post(URLs.queryStartKey, params, hander);		
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**点击游戏**/
	public static void getGameClickNum(String id,AsyncHttpResponseHandler hander){
		try{
			RequestParams params = new RequestParams();	
			// The id is posted to URLs.getUpdateGameClickCount.
			params.put("id", id);
			post(URLs.getUpdateGameClickCount, params, hander);		
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**运势数据接口**/
	public static void getMyYunShiData(String consName,String type,AsyncHttpResponseHandler hander){
		// This goes through postMyYunShi rather than post, because URLs.MYYUNSHI_URL is used as a
		// complete address, not as a path under SERVER_URL.
		try{
			RequestParams params = new RequestParams();		
			params.put("consName", consName);
			params.put("type", type);
			// The key field is filled from URLs.MYYUNSHI_KEY on every call; callers supply only
			// consName and type.
			params.put("key", URLs.MYYUNSHI_KEY);
			postMyYunShi( params, hander);		
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Posts to the single fixed address URLs.MYYUNSHI_URL with no path added, so it serves only
	 * that endpoint, while sharing the client and timeout with every other request.
	 */
	public static void postMyYunShi(RequestParams params,
			AsyncHttpResponseHandler mHandler) {
		// 参数中含有接口密钥，只记录地址
		LogUtil.i(TAG, "发起post请求:" + URLs.MYYUNSHI_URL);
		mClient.post(URLs.MYYUNSHI_URL, params, mHandler);
	}
	
	
	/**获取公告的列表**/
	public static void getMyNoticeLists(String customerId,String merchantId,String pageIndex
				,AsyncHttpResponseHandler hander){
		try{
			RequestParams params = new RequestParams();
			// The customer id, merchant id and page are forwarded under their own names.
			params.put("customerId", customerId);
			params.put("merchantId", merchantId);
			params.put("pageIndex",  pageIndex);
			post(URLs.getCustomerNoticeLists, params, hander);		
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**更新公告的状态**/
	public static void updataMyNoticeStatus(String id,AsyncHttpResponseHandler hander){
		try{
			RequestParams params = new RequestParams();
			// The id argument is sent as noticeId.
			params.put("noticeId", id);
			
			post(URLs.updateMyNoticeStatus, params, hander);		
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**轮播图列表**/
	public static void homepageForApp(AsyncHttpResponseHandler hander){
		try{
			// The method name differs from its endpoint: it posts an empty form to
			// URLs.customerBannerImageList.
			RequestParams params = new RequestParams();
			
			post(URLs.customerBannerImageList, params, hander);		
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Sends one id to URLs.mobileNewsDetail; getMobileNewsDetail above sends the same field to a
	 * different constant.
	 */
	public static void mobileNewsDetail(String id,AsyncHttpResponseHandler mHandler){
		try{
			RequestParams params = new RequestParams();
			params.put("id", id);
			
			post(URLs.mobileNewsDetail, params, mHandler);		
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	
	/**美丽记录 列表**/
	public static void getBeautyRecordLists(String customerId,String merchantId,AsyncHttpResponseHandler mHandler){
		// The customer and merchant ids are forwarded under their own names, with no paging field.
		try{
			RequestParams params = new RequestParams();
			params.put("customerId", customerId);
			params.put("merchantId", merchantId);
			
			post(URLs.getBeautyRecordLists, params, mHandler);		
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**美丽记录 所有的机构**/
	public static void getBeautyMerchantLists(String customerId,AsyncHttpResponseHandler mHandler){
		// Only customerId is sent, which lists the merchants across that customer's records.
		try{
			RequestParams params = new RequestParams();
			params.put("customerId", customerId);
			
			post(URLs.getBeautyMerchantLists, params, mHandler);		
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**分享**/
	public static void eventCouponShareForC(String customerId,AsyncHttpResponseHandler mHandler){
		// Only customerId is sent to the coupon share endpoint.
		try{
			RequestParams params = new RequestParams();
			params.put("customerId", customerId);
			
			post(URLs.eventCouponShareForC, params, mHandler);		
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**机构分享**/
	public static void customerMerchantShare(String customerId,AsyncHttpResponseHandler mHandler){
		// This sends the same single field as eventCouponShareForC, but to
		// URLs.customerMerchantShare.
		try{
			RequestParams params = new RequestParams();
			params.put("customerId", customerId);
			
			post(URLs.customerMerchantShare, params, mHandler);		
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**检查更新**/
	public static void mobileVersionCheckForC(String version,AsyncHttpResponseHandler mHandler){
		// No version comparison happens here; the version string is forwarded as given.
		try{
			RequestParams params = new RequestParams();
			params.put("version", version);
			
			post(URLs.mobileVersionCheckForC, params, mHandler);		
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 查询所有的商家列表 包括附近
	 * pageIndex      page
	 * merchantType    1轻医美
	 * area1Id      省ID
	 * area2Id   城市ID
	 * longitude     经度
	 * latitude      纬度
	 * longitudeMap     经度
	 * latitudeMap   纬度
	 * city         城市名字
	 * praise     是否点赞查询  0点赞最多     1最少
	 * score      是否评价查询  0评价最多     1最少
	 * distance     是否查询附件  0最少消费     1只有一家消费信息  2查询全部  只查询机构无需find    3模糊查找   merchantType
	 *                          0 查询机构
	 */
	public static void customerAllMerchantList(String pageIndex,String merchantType,
			String area1Id,String area2Id,String longitude,String latitude,String longitudeMap,String latitudeMap,String city,
			String praise,String score,String distance,String searchName,
			AsyncHttpResponseHandler mHandler){
		// Thirteen fields are sent under their own argument names. Two coordinate pairs,
		// longitude/latitude and longitudeMap/latitudeMap, are forwarded independently, so each
		// pair must be filled on its own.
		try{
			RequestParams params = new RequestParams();
			params.put("pageIndex", pageIndex);
			params.put("merchantType", merchantType);
			params.put("area1Id", area1Id);
			params.put("area2Id", area2Id);
			params.put("longitude", longitude);
			params.put("latitude", latitude);
			params.put("longitudeMap", longitudeMap);
			params.put("latitudeMap", latitudeMap);
			params.put("city", city);
			params.put("praise", praise);
			params.put("score", score);
			params.put("distance", distance);
			
			// searchName is put last, but like every field it is read by key, so its position in
			// the form does not matter.
			params.put("searchName", searchName);
			post(URLs.customerAllMerchantList, params, mHandler);		
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 地图上的商家列表
	 * @param pageIndex
	 * @param merchantType
	 * @param area1Id
	 * @param area2Id
	 * @param longitude
	 * @param latitude
	 * @param longitudeMap
	 * @param latitudeMap
	 * @param city
	 * @param searchName
	 * @param mHandler
	 */
	public static void customerMapMerchantList(String pageIndex,String merchantType,
			String area1Id,String area2Id,String longitude,String latitude,String longitudeMap,String latitudeMap,String city,
			String searchName,
			AsyncHttpResponseHandler mHandler){
		// This sends the same first nine fields as customerAllMerchantList plus searchName,
		// without praise, score and distance, to the map endpoint.
		try{
			RequestParams params = new RequestParams();
			params.put("pageIndex", pageIndex);
			params.put("merchantType", merchantType);
			params.put("area1Id", area1Id);
			params.put("area2Id", area2Id);
			params.put("longitude", longitude);
			params.put("latitude", latitude);
			params.put("longitudeMap", longitudeMap);
			params.put("latitudeMap", latitudeMap);
			params.put("city", city);
			params.put("searchName", searchName);
			post(URLs.customerMapMerchantList, params, mHandler);		
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 查询所有的省
	 * @param mHandler
	 */
	public static void customerProvinceList(AsyncHttpResponseHandler mHandler){
		try{
			// An empty form is posted to the province endpoint.
			RequestParams params = new RequestParams();
			post(URLs.customerProvinceList, params, mHandler);		
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**查询地址下的城市**/
	public static void customerCityList(String areaId,AsyncHttpResponseHandler mHandler){
		try{
			RequestParams params = new RequestParams();
			// areaId is sent under the key parentAreaId.
			params.put("parentAreaId", areaId);
			post(URLs.customerCityList, params, mHandler);		
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**查询所有城市**/
	public static void customerCityAllList(String localCity,String localType,AsyncHttpResponseHandler mHandler){
		try{
			RequestParams params = new RequestParams();
			// localCity goes out as cityName and localType as type.
			params.put("cityName", localCity);
			params.put("type", localType);
			post(URLs.customerCityAllList, params, mHandler);		
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**投诉**/
	public static void customermobileComplaintUpForC(String content,String name,String phone,String id,AsyncHttpResponseHandler mHandler){
		try{
			// name goes out as userName and id as userId, while content and phone keep their own
			// names.
			RequestParams params = new RequestParams();
			params.put("content", content);
			params.put("userName", name);
			params.put("phone",  phone);
			params.put("userId",  id);
			post(URLs.customermobileComplaintUpForC, params, mHandler);		
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**查看预约兑换**/
	public static void customerCommodityDetailExchange(String id,String userId,AsyncHttpResponseHandler mHandler){
		try{
			RequestParams params = new RequestParams();
			// id is sent as commodityID and userId as userID.
			params.put("commodityID", id);
			params.put("userID", userId);
			
			post(URLs.customerCommodityDetailExchange, params, mHandler);		
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**查看详细的抽奖**/
	public static void customerCommodityDetailDraw(String id,String userId,AsyncHttpResponseHandler mHandler){
		try{
			RequestParams params = new RequestParams();
			// This sends the same two keys as customerCommodityDetailExchange, but to the draw
			// detail endpoint.
			params.put("commodityID", id);
			params.put("userID", userId);
			
			post(URLs.customerCommodityDetailDraw, params, mHandler);		
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**提交产品评论**/
	public static void Submit_Comments(String productId,String content,String score,String creater,String merchantId,AsyncHttpResponseHandler mHandler){
		try{
			// creater is forwarded under the key creater, spelled as shown, and score is sent as
			// text.
			RequestParams params = new RequestParams();
			params.put("productId", productId);
			params.put("content", content);
			params.put("score", score);
			params.put("creater", creater);
			params.put("merchantId", merchantId);
			
			post(URLs.customerMobileMerchantStoreProductAddCommentForC, params, mHandler);		
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**获取产品的评论**/
	public static void getStoreProductCommentList(String page,String productId,String merchantId,AsyncHttpResponseHandler mHandler){
		try{
			// page is sent as pageIndex, together with the product and merchant ids.
			RequestParams params = new RequestParams();
			params.put("pageIndex", page);
			params.put("productId", productId);
			params.put("merchantId", merchantId);
			
			post(URLs.customerMobileMerchantStoreProductCommentForC, params, mHandler);		
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**获取产品的详情**/
	public static void getMerchantStoreProductDetail(String productId,String merchantId,String userId,AsyncHttpResponseHandler mHandler){
		try{
			// userId is sent as customerId.
			RequestParams params = new RequestParams();
			params.put("productId", productId);
			params.put("merchantId", merchantId);
			params.put("customerId", userId);
			
			post(URLs.customerMobileMerchantStoreProductDetailForC, params, mHandler);		
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 添加或取消收藏
	 */
	public static void getCustomerAddCollect(String collectType,String productId,String merchantId,String customerId,
			String collectStatus,AsyncHttpResponseHandler mHandler){
		// Uses the same five paramMap keys as customerAddCollect, but the signature order differs
		// (collectType first, productId sent as targetId) and it posts to
		// URLs.customerAddCollectForAppForC.
		try{
			RequestParams params = new RequestParams();
			params.put("paramMap.targetId", productId);
			params.put("paramMap.merchantId", merchantId);
			params.put("paramMap.collectType", collectType);
			params.put("paramMap.customerId", customerId);
			params.put("paramMap.collectStatus", collectStatus);   //1:收藏,0:取消
			post(URLs.customerAddCollectForAppForC, params, mHandler);		
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**零售的点击 商品列表**/
	public static void getAllDataReallStore(String needType,String merchantId,String bodyPart,String solveScheme,
			AsyncHttpResponseHandler mHandler){
		try{
			// This method and getRetallStroeSearchDate post to the same
			// URLs.customerMobileMerchantStoreProductForC; only the set of fields sent tells the
			// two requests apart.
			RequestParams params = new RequestParams();
			params.put("needType", needType);
			params.put("merchantId", merchantId);
			params.put("bodyPart", bodyPart);
			params.put("solveScheme", solveScheme);
			post(URLs.customerMobileMerchantStoreProductForC, params, mHandler);		
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**零售点击 详细列表商品**/
	public static void getRetallStroeSearchDate(String pageIndex,String productName,String merchantId,
			AsyncHttpResponseHandler mHandler){
		try{
			// Sends only paging, the product name and the merchant, without the needType, bodyPart
			// and solveScheme fields of the call above.
			RequestParams params = new RequestParams();
			params.put("pageIndex", pageIndex);
			params.put("productName", productName);
			params.put("merchantId", merchantId);

			post(URLs.customerMobileMerchantStoreProductForC, params, mHandler);		
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**项目的评论**/
	public static void projectCommentForC(String page,String projectId,String merchantId,
			AsyncHttpResponseHandler mHandler){
		try{
			// projectId is sent as projectID and page as pageIndex.
			RequestParams params = new RequestParams();
			params.put("pageIndex", page);
			params.put("projectID", projectId);
			params.put("merchantId", merchantId);

			post(URLs.projectCommentForC, params, mHandler);		
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Only customerId is sent; no date field goes with this request.
	 */
	public static void customerMobileDiaryBeanByDateForApp(String customerId,AsyncHttpResponseHandler mHandler){
		try{
			RequestParams params = new RequestParams();
			params.put("customerId", customerId);

			post(URLs.customerMobileDiaryBeanByDateForApp, params, mHandler);		
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
