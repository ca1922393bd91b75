/*
 * Shows one store product: onCreate reads the product and merchant ids from the intent and the
 * user id from preferences, then requests the product detail. A status "100" response is parsed
 * into data. That data then feeds the picture area, the name and price labels and both tab
 * fragments. The introduction and evaluation tabs share one container; switching hides both and
 * then shows or adds one. The collect icon sends isCollect with a favourite request and keeps the
 * state the server returns. The comment screen reports back through onActivityResult, which
 * reloads the evaluation tab.
 */
package com.melnerio.activity.retallstore;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.R;
import com.melnerio.activity.bean.StoreProductDetail;
import com.melnerio.adapter.GalleryViewflowRetallStoreAdapter;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.util.ImageManager;
import com.melnerio.util.PreferencesUtils;
import com.melnerio.wight.CircleFlowIndicator;
import com.melnerio.wight.ViewFlow;

import org.apache.http.Header;
import org.json.JSONObject;

public class RetallStoreDetailActivity extends BaseActivity implements View.OnClickListener {
	
	
	/**
	 * title, merchantId and productId come from the launching intent and customerId from stored
	 * preferences; all four are set in onCreate before any request is sent and are passed
	 * unchanged to the detail, collect and comment calls.
	 */
	private String title,merchantId,productId,customerId;
	
	private StoreProductDetail data;
	
	private TextView mIntroduction_text,mEvaluation_text;
	private FragmentManager fragmentManager;

	private ImageView show_Detail_topImg,collect_shopping_img;
	private TextView shop_name,COST_PRICE,CURRENT_PRICE,shop_Total;
	
	private RetallStoreProductIntroduction mIntroduction;
	private RetallStoreProductEvaluation mEvaluation;
	
	/**
	 * Seeded from the detail response and then replaced by the collectStatus of each collect
	 * response, so every collect request sends the state the server last returned; only "0" and
	 * "1" produce a toast.
	 */
	private String isCollect;
	
	
	private LinearLayout dianping_shopping_layout;
	
	//图片的动画效果
	
	private RelativeLayout ViewFlow_Layout;
	/**
	 * The carousel views are looked up only when the product has more than one picture URL, so
	 * they stay null for single-picture products.
	 */
	private ViewFlow viewFlow ;
	private CircleFlowIndicator indic;
	private GalleryViewflowRetallStoreAdapter galleryViewflowAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.retallstore_detail);
		Intent intent = getIntent();
		title = intent.getStringExtra("title");
		merchantId = intent.getStringExtra("merchantId");
		productId = intent.getStringExtra("productId");
		customerId = PreferencesUtils.getInstance(this).getUserId();
		// The detail request is sent last, and views that show product values are bound only once
		// its response arrives, since they read data.
		setHeader(title, true);
		getMerchantStoreProductDetail();
	}
	/**
	 * Binds the product labels and tab switching; it must run only after data is set, because it
	 * reads data.getData() directly.
	 */
	private void init(){

		mIntroduction_text = (TextView) findViewById(R.id.mIntroduction_text);
		mEvaluation_text = (TextView) findViewById(R.id.mEvaluation_text);
		shop_Total  = (TextView) findViewById(R.id.shop_Total);
		collect_shopping_img = (ImageView) findViewById(R.id.collect_shopping_img);
		dianping_shopping_layout = (LinearLayout) findViewById(R.id.dianping_shopping_layout);
		collect_shopping_img.setOnClickListener(this);
		dianping_shopping_layout.setOnClickListener(this);
		shop_name = (TextView) findViewById(R.id.shop_name);
		COST_PRICE = (TextView) findViewById(R.id.COST_PRICE);
		CURRENT_PRICE = (TextView) findViewById(R.id.CURRENT_PRICE);
		shop_name.setText(data.getData().getPRODUCT_NAME());
		COST_PRICE.setText("￥  "+data.getData().getCOST_PRICE());
		CURRENT_PRICE.setText("￥  "+data.getData().getCURRENT_PRICE());
		// The total shows the current price alone, e.g. a current price of 59 gives "总价:￥  59".
		shop_Total.setText("总价:￥  "+data.getData().getCURRENT_PRICE());
		
		mIntroduction_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				setTab_1();
				setTabSelection(1);
			}
		});
		mEvaluation_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				setTab_2();
				setTabSelection(2);
			}
		});
		// fragmentManager has to be assigned before the first setTabSelection call, which begins a
		// transaction on it; setTab_1 only touches the tab labels, so it can run earlier.
		setTab_1();
		fragmentManager = getFragmentManager();
		setTabSelection(1);
	}
	/**
	 * Splits PICTURE_URL on commas to choose the picture area: "a.jpg,b.jpg" gives two entries and
	 * the auto-scrolling ViewFlow with its circle indicator, while "a.jpg", or an empty string,
	 * which splits to one empty entry, gives a single entry and the plain ImageView.
	 */
	private void analyticalData(){
		
		String [] picUrl = data.getData().getPICTURE_URL().split(",");
		
		show_Detail_topImg = (ImageView) findViewById(R.id.show_Detail_topImg);
		ViewFlow_Layout = (RelativeLayout) findViewById(R.id.ViewFlow_Layout);
		if(picUrl.length>1){
			show_Detail_topImg.setVisibility(View.GONE);
			ViewFlow_Layout.setVisibility(View.VISIBLE);
			//图片的动画效果
			viewFlow = (ViewFlow)findViewById(R.id.retall_store_amViewflow);
			indic = (CircleFlowIndicator)findViewById(R.id.retall_store_Viewflowindic);
			indic.setVisibility(View.GONE);
			indic.setVisibility(View.VISIBLE);
			viewFlow.setFlowIndicator(indic);
			viewFlow.setTimeSpan(3000);
			viewFlow.setSelection(20); // 设置初始位置
			galleryViewflowAdapter = new GalleryViewflowRetallStoreAdapter(this,picUrl);
			viewFlow.setAdapter(galleryViewflowAdapter);
			// The side buffer is set to the picture count, so two URLs give a buffer of 2.
			viewFlow.setmSideBuffer(picUrl.length);
			viewFlow.startAutoFlowTimer();
		}else{
			show_Detail_topImg.setVisibility(View.VISIBLE);
			ViewFlow_Layout.setVisibility(View.GONE);
			// With only one entry the whole unsplit string is loaded as the image URL.
			ImageManager.Load(data.getData().getPICTURE_URL(), show_Detail_topImg);
		}
		
	}

	/**
	 * Hides whichever fragments exist, then adds the chosen one on first use or shows it again
	 * later, so each fragment is created once and kept in retallstore_content; index 1 is the
	 * introduction, 2 the evaluation, and any other value only hides both.
	 */
	public void setTabSelection(int index) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		hideFragments(transaction);
		switch (index) {
		case 1:
			if (mIntroduction == null) {
				mIntroduction = new RetallStoreProductIntroduction();
				transaction.add(R.id.retallstore_content, mIntroduction);
			} else {
				transaction.show(mIntroduction);
			}
			// The data is handed over while the transaction is still uncommitted, so the
			// introduction's onCreateView, which reads it, runs after it is set.
			mIntroduction.getIntroductionContent(data.getData(),data.getData().getGUIGE());
			break;
		case 2:
			if (mEvaluation == null) {
				mEvaluation = new RetallStoreProductEvaluation();
				transaction.add(R.id.retallstore_content, mEvaluation);
			} else {
				transaction.show(mEvaluation);
			}
			// The same ordering holds here: the ids are set before the committed add creates the
			// view, which sends the comment request.
			mEvaluation.setID(productId,merchantId);
			break;
		default:
			break;
		}
		// commitAllowingStateLoss lets the switch go through even after the activity state has
		// been saved, in which case the change may not be restored.
		transaction.commitAllowingStateLoss();
	}

	private void hideFragments(FragmentTransaction transaction) {
		if (mIntroduction != null) {
			transaction.hide(mIntroduction);
		}
		if (mEvaluation != null) {
			transaction.hide(mEvaluation);
		}
	}
	private void setTab_1() {
		mIntroduction_text.setSelected(true);
		mEvaluation_text.setSelected(false);
		mIntroduction_text.setTextColor(getResources().getColor(R.color.header_bg));
		mEvaluation_text.setTextColor(getResources().getColor(R.color.black));
		mIntroduction_text.setBackgroundResource(R.drawable.retallstore_select);
		mEvaluation_text.setBackgroundResource(R.drawable.retallstore_introduction_left);
	}
	private void setTab_2() {
		mIntroduction_text.setSelected(false);
		mEvaluation_text.setSelected(true);
		mEvaluation_text.setTextColor(getResources().getColor(R.color.header_bg));
		mIntroduction_text.setTextColor(getResources().getColor(R.color.black));
		mEvaluation_text.setBackgroundResource(R.drawable.retallstore_select);
		mIntroduction_text.setBackgroundResource(R.drawable.retallstore_evaluation_right);
	}
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.collect_shopping_img:
			getCustomerAddCollect();
			break;
		case R.id.dianping_shopping_layout:
			Intent intent = new Intent(this, RetallStoreWriteCommentsActivity.class);
			intent.putExtra("merchantId", merchantId);
			intent.putExtra("productId", productId);
			startActivityForResult(intent, 1);
			break;
		default:
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			android.content.Intent data) {
		// The branch is picked by resultCode, not requestCode: a result code of 1 switches to the
		// evaluation tab, which guarantees mEvaluation exists, and then reloads its comment list.
		switch (resultCode) {
		case 1:
			setTab_2();
			setTabSelection(2);
			mEvaluation.shuaxin();
			break;

		default:
			break;
		}
		
	}
	
	
	/**
	 * 收藏商品
	 * **/
	private void getCustomerAddCollect(){
		// Status "100" means success and its collectStatus replaces isCollect; any other status
		// shows the server's msg instead.
		RequstClient.getCustomerAddCollect("3", productId, merchantId, customerId, isCollect, new CustomResponseHandler(this,
				false) {
			@Override
			public void onFinish() {
				super.onFinish();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String content) {
				super.onSuccess(statusCode, headers, content);
				try {
					JSONObject obj = new JSONObject(content);
					String status = obj.getString("status");// 获取状态编码
					if (status.equals("100")) {
						String collectStatus = obj.getString("collectStatus");//收藏状态
						isCollect = collectStatus;
						if(isCollect.equals("0")){
							Toast.makeText(RetallStoreDetailActivity.this, "已经取消收藏" , Toast.LENGTH_LONG).show();
						}else if(isCollect.equals("1")){ 
							Toast.makeText(RetallStoreDetailActivity.this, "收藏成功" , Toast.LENGTH_LONG).show();
						}
					}else{
						String msg = obj.getString("msg");
						Toast.makeText(RetallStoreDetailActivity.this, msg , Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					e.getMessage();
				}
			}
		});
	}
	
	/**
	 * 商品详情
	 * **/
	private void getMerchantStoreProductDetail(){
		// Only a status "100" response is parsed into StoreProductDetail, and analyticalData runs
		// before init; any other status shows the server's msg and binds no product views.
		RequstClient.getMerchantStoreProductDetail(productId, merchantId, customerId, new CustomResponseHandler(this,
				false) {
			@Override
			public void onFinish() {
				super.onFinish();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String content) {
				super.onSuccess(statusCode, headers, content);
				try {
					JSONObject obj = new JSONObject(content);
					String status = obj.getString("status");// 获取状态编码
					if (status.equals("100")) {
						data = new Gson().fromJson(content, StoreProductDetail.class);
						isCollect= data.getIsCollect();
						analyticalData();
						init();
					}else{
						String msg = obj.getString("msg");
						Toast.makeText(RetallStoreDetailActivity.this, msg , Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					e.getMessage();
				}
			}
		});
	}
}
