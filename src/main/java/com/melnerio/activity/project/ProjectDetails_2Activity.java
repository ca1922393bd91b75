/*
 * Shows the detail page for one project and lets the user like it, collect it, share it and switch
 * between two content tabs. onCreate takes the user id from preferences and the project and
 * merchant ids from the launching intent, finds the views in init, and then calls getData. When
 * getData succeeds, it fills in the header, prices, like and collect state, and opens the first
 * tab. The like and collect handlers send the current status to the server and redraw from the
 * reply. The tabs hide both fragments, then add or show one inside content_frame and pass it its
 * section of the loaded projectDetail.
 */
package com.melnerio.activity.project;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.DPSY_gsjjActivity;
import com.melnerio.activity.R;
import com.melnerio.activity.ShareSDKUtils;
import com.melnerio.activity.bean.ProjectDetailBean;
import com.melnerio.activity.bean.ProjectHead;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.http.URLs;
import com.melnerio.util.ImageManager;
import com.melnerio.util.PreferencesUtils;
import com.melnerio.util.Utils;

import org.json.JSONObject;

public class ProjectDetails_2Activity extends BaseActivity {
	//头部分享按钮
	private ImageView header_share;
	/**项目介绍,效果分享*/
	private TextView project_Introduction,project_EffectSharing;
	/**tab切换*/
	private LinearLayout project_Introduction_layout,project_EffectSharing_layout,project_Introduction_line,project_EffectSharing_line;
	/**合计*/
	private TextView projectdetail_allprice;
	/**收藏*/
	private TextView projectdetail_shoucang;
	/**商家名称*/
	private TextView merchantn_name;
	private LinearLayout merchantn_name_layout;
	/**请求获取数据*/
	private ProjectDetailBean projectDetail;
	//头布局顶部:头部图片展示
			/**图片*/
			private ImageView head_show_img;//图片展示
			/**
			 * Shows the car icon or the store icon, chosen by the merchant type in the loaded
			 * header.
			 */
			private ImageView projectdetail_store_image;//店铺
			/**名称*/
			private TextView head_show_title;
			/**原价,价格,赞数量,收藏数量*/
			private TextView project_original_price,project_price,project_zan_num,project_shoucang_num;
			/**赞*/
			private ImageView dian_zan;
			/**
			 * Tap target for liking; its listener calls dianZan.
			 */
			private LinearLayout dian_zan_layout;
			/**项目id*/
			private String projectId;
			/**商家id*/
			private String merchantId;
			/**登录者的门店会员id*/
			private String customerId;
			
	/**被选中*/
			//点赞
			private String praiseStatus;
			//收藏
			private String collectStatus;
	/**分页面*/
			//项目介绍
			private ProjectIntroductionFragment projectIntroductionFragment;
			//效果分享
			private ProjectEffectSharingFragment projectEffectSharingFragment;
	/**fragment */
			private FragmentManager fragmentManager;
			/**分享项目简介**/
			private String shareImage;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_projectdetails_2);
		setHeader("产品详情", true);
		//获取用户信息
		PreferencesUtils pre=PreferencesUtils.getInstance(ProjectDetails_2Activity.this);
		 // Sent with every request here (detail, like, collect).
		 customerId=pre.getUserId();
		//获取传入参数商家id和项目id
		Intent intent=getIntent();
		projectId=intent.getStringExtra("projectId");
		merchantId=intent.getStringExtra("merchantId");
		// init has to run before getData, because the response callback writes into the views that
		// init looks up.
		init();
		getData();
	}
	/**获取网络数据*/
	private void getData() {
		RequstClient.projectDetail(projectId, merchantId, customerId,new CustomResponseHandler(ProjectDetails_2Activity.this, true) {
			@Override
			public void onSuccess(int statusCode, org.apache.http.Header[] headers,
					String content) {
				super.onSuccess(statusCode, headers, content);
				try {
					JSONObject obj = new JSONObject(content);
					// Status "100" is treated as success in all three requests in this class; any
					// other status shows the server's "msg" as a long toast.
					if (obj.getString("status").equals("100")) {
						// The full body is parsed again into the bean and kept in a field, so the
						// tab switches can read its description and share sections later.
						projectDetail=new Gson().fromJson(content, ProjectDetailBean.class);
						//请求数据成功后展现页面数据
						//点赞
						praiseStatus=projectDetail.getPraiseStatus();
						// The status is kept in a field because dianZan sends it back to the
						// server; "1" shows the selected icon.
						if (praiseStatus.equals("1")) {
							dian_zan.setBackgroundResource(R.drawable.projectdetail_zan_selceted);
						}else{
							dian_zan.setBackgroundResource(R.drawable.projectdetail_zan_default);
						}
						//收藏
						collectStatus=projectDetail.getCollectStatus();
						if (collectStatus.equals("1")) {
							projectdetail_shoucang.setText("已收藏");
						}else{
							projectdetail_shoucang.setText("收藏");
						}
						// Merchant type "3" gets the car icon; every other value gets the store
						// icon.
						if (projectDetail.getProjectHeadList().getMerchantType().equals("3")) {
							projectdetail_store_image.setBackgroundResource(R.drawable.projectdetail_car);
						}else{
							projectdetail_store_image.setBackgroundResource(R.drawable.projectdetail_store);
						}
						//商家名称
						merchantn_name.setText(projectDetail.getProjectHeadList().getMerchantName());
						//图片
						if (projectDetail.getProjectHeadList().getPICTURE_URL().length>0) {
							ImageManager.Load(projectDetail.getProjectHeadList().getPICTURE_URL()[0], head_show_img);
						}else{
							head_show_img.setBackgroundResource(R.drawable.image_default_big);
						}
						head_show_title.setText(projectDetail.getProjectHeadList().getNAME());
						// These two texts are replaced by the price block further down.
						project_original_price.setText("原价：￥"+projectDetail.getProjectHeadList().getCOST_PRICE());
						project_price.setText("￥"+projectDetail.getProjectHeadList().getCURRENT_PRICE());
						project_zan_num.setText(projectDetail.getProjectHeadList().getPRAISE());
						ProjectHead projectHead =projectDetail.getProjectHeadList();
						project_shoucang_num.setText(projectDetail.getProjectHeadList().getCOLLECTION_TIME());
						//分享
						header_share.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								String type="产品分享";
								String title=projectDetail.getProjectHeadList().getNAME();
								//没有图片时使用应用图标
								String imageUrl=projectDetail.getProjectHeadList().getPICTURE_URL().length>0?projectDetail.getProjectHeadList().getPICTURE_URL()[0]:null;
								if(imageUrl==null||imageUrl.equals("")||imageUrl.equals("null"))
								{
									Bitmap bmp=BitmapFactory.decodeResource(getResources(), com.melnerio.activity.R.drawable.icon);
									 imageUrl=Utils.saveLogoToSD(bmp);
								}
								// For projectId "42" the link path is
								// "share/projectDetail.do?projectID=42"; the shared text puts
								// URLs.SERVER_URL in front of it.
								String contentUrl="share/projectDetail.do?projectID="+projectId;
								String content="产品详情："+URLs.SERVER_URL+contentUrl;
								ShareSDKUtils.showShare(ProjectDetails_2Activity.this,title,content,imageUrl,contentUrl,type);
							}
						});
						//判断显示价格
						if ("".equals(projectHead.getCURRENT_PRICE()) || projectHead.getCURRENT_PRICE() == null) {
							project_price.setText("¥" + projectHead.getCOST_PRICE());
							project_original_price.setText("");
							projectdetail_allprice.setText("合计：¥"+projectHead.getCOST_PRICE());
						} else {
							project_price.setText("¥" + projectHead.getCURRENT_PRICE());
							project_original_price.setText("¥" + projectHead.getCOST_PRICE());
							projectdetail_allprice.setText("合计：¥"+projectHead.getCURRENT_PRICE());
						}
						//fragment
						setTab1();
						setTabSelection(1);
					}else {
						String msg = obj.getString("msg");
						Toast.makeText(ProjectDetails_2Activity.this, msg,
								Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					// Any exception while parsing or filling stops the update at that point; views
					// already set keep their new values.
					String error = e.getMessage();
				}
			}
		});
	}
	/**点赞*/
	private void dianZan() {
		// Sends the current praiseStatus, and the server's reply decides the new state; for
		// example, sending "0" and getting "1" back switches to the selected icon.
		RequstClient.projectAddPraise(projectId, customerId, praiseStatus, new CustomResponseHandler(ProjectDetails_2Activity.this, true) {
			@Override
			public void onSuccess(int statusCode, org.apache.http.Header[] headers,
					String content) {
				super.onSuccess(statusCode, headers, content);
				try {
					JSONObject obj = new JSONObject(content);
					if (obj.getString("status").equals("100")) {
						//1是已点赞
						praiseStatus=obj.getString("praiseStatus");
						if (praiseStatus.equals("1")) {
							dian_zan.setBackgroundResource(R.drawable.projectdetail_zan_selceted);
						}else{
							dian_zan.setBackgroundResource(R.drawable.projectdetail_zan_default);
						}
						// The displayed like count comes from the reply, not from a local
						// increment.
						project_zan_num.setText(obj.getString("praiseCount"));
					}else{
						String msg = obj.getString("msg");
						Toast.makeText(ProjectDetails_2Activity.this, msg,
								Toast.LENGTH_LONG).show();
					}
					
				} catch (Exception e) {
					String error = e.getMessage();
				}
			}
		});
	}
	private void init(){
		/**头部分享*/
		header_share = (ImageView) findViewById(R.id.header_share);
		header_share.setVisibility(View.VISIBLE);
		//项目介绍
		project_Introduction=(TextView) findViewById(R.id.project_Introduction);
		project_EffectSharing=(TextView) findViewById(R.id.project_EffectSharing);
		project_Introduction_layout=(LinearLayout) findViewById(R.id.project_Introduction_layout);
		project_EffectSharing_layout=(LinearLayout) findViewById(R.id.project_EffectSharing_layout);
		project_Introduction_line=(LinearLayout) findViewById(R.id.project_Introduction_line);
		project_EffectSharing_line=(LinearLayout) findViewById(R.id.project_EffectSharing_line);
		/**合计*/
		projectdetail_allprice=(TextView) findViewById(R.id.projectdetail_allprice);
		/**收藏*/
		projectdetail_shoucang=(TextView) findViewById(R.id.projectdetail_shoucang);
		/**商家名称*/
		merchantn_name_layout=(LinearLayout) findViewById(R.id.merchantn_name_layout);
		// Registered before merchantn_name is looked up below; that works because the click runs
		// later. It opens the merchant page only when the name text is not blank, and passes
		// merchantId as "merchantID".
		merchantn_name_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String merchantnName=merchantn_name.getText().toString().trim();
				if (!"".equals(merchantnName)&&null!=merchantnName) {
					//跳转商家介绍
					Intent intent = new Intent(ProjectDetails_2Activity.this,
							DPSY_gsjjActivity.class);
					intent.putExtra("merchantID", merchantId);
					startActivity(intent);
				}	
			}
		});
		merchantn_name=(TextView) findViewById(R.id.merchantn_name);
		/**头部*/
		projectdetail_store_image=(ImageView) findViewById(R.id.projectdetail_store_image);
		head_show_img=(ImageView) findViewById(R.id.head_show_img);
		head_show_title=(TextView) findViewById(R.id.project_title);
		project_price =(TextView) findViewById(R.id.project_price);
		project_zan_num=(TextView) findViewById(R.id.project_zan_num);
		project_shoucang_num=(TextView) findViewById(R.id.project_shoucang_num);
		/**点赞*/
		dian_zan=(ImageView) findViewById(R.id.dian_zan);
		dian_zan_layout=(LinearLayout) findViewById(R.id.dian_zan_layout);
		dian_zan_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dianZan();
			}
		});
		/**收藏*/
		projectdetail_shoucang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				customerAddOrder();
			}
		});
		/**原价加删除横线*/
		project_original_price = (TextView) findViewById(R.id.project_original_price);
		// The strike-through marks the original price.
		project_original_price.setPaintFlags(
				Paint.STRIKE_THRU_TEXT_FLAG);
		/**tab切换*/
		project_Introduction_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setTab1();
				setTabSelection(1);
			}
		});
		project_EffectSharing_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setTab2();
				setTabSelection(2);
			}
		});
		// setTabSelection depends on this manager.
		fragmentManager=getFragmentManager();
	}
	/**
	 * Index 1 is the introduction tab and 2 is the effect-sharing tab; any other index just hides
	 * both fragments.
	 */
	public  void setTabSelection(int index) {
		/**
		 * fragment是没有viewGroup的,需要使用fragmentManager来获取
		 */
		if (projectDetail == null) {
			return;
		}
		FragmentTransaction transaction =fragmentManager.beginTransaction();
		/**隐藏所有的fragment*/
		hideFragments(transaction);
		switch (index) {
		case 1:
			if (projectIntroductionFragment==null) {
				/**项目介绍*/
				projectIntroductionFragment=new ProjectIntroductionFragment();
				// A fragment is added the first time; later selections only show it again.
				transaction.add(R.id.content_frame, projectIntroductionFragment);
			}else{
				/**如果projectIntroductionFragment不为空则直接显示出来*/
				transaction.show(projectIntroductionFragment);
			}
			// setData runs before the commit, so a fragment added here already has its data when
			// its view is created.
			projectIntroductionFragment.setData(projectDetail.getProjectDescriptionList());
			break;
		case 2:
			if (projectEffectSharingFragment==null) {
				/**效果分享*/
				projectEffectSharingFragment=new ProjectEffectSharingFragment();
				transaction.add(R.id.content_frame, projectEffectSharingFragment);
			}else{
				/**如果projectEffectSharingFragment不为空则直接显示出来*/
				transaction.show(projectEffectSharingFragment);
			}
			projectEffectSharingFragment.setData(projectDetail.getShareResultsList());
			break;
		}
		/**提交修改*/
		transaction.commitAllowingStateLoss();
	}
	/**隐藏所有fragment*/
	private void hideFragments(FragmentTransaction transaction) {
		if (projectIntroductionFragment!=null) {
			transaction.hide(projectIntroductionFragment);
		}
		if (projectEffectSharingFragment!=null) {
			transaction.hide(projectEffectSharingFragment);
		}
	}
	/**第一个tab字体蓝色*/
	private  void setTab1() {
		project_Introduction.setTextColor(getResources().getColor(R.color.text_blue));
		project_EffectSharing.setTextColor(getResources().getColor(R.color.text_333));
		project_Introduction_line.setBackgroundColor(getResources().getColor(R.color.text_blue));
		project_EffectSharing_line.setBackgroundColor(getResources().getColor(R.color.transparent));
	}
	/**第2个tab字体蓝色*/
	private  void setTab2() {
		project_Introduction.setTextColor(getResources().getColor(R.color.text_333));
		project_EffectSharing.setTextColor(getResources().getColor(R.color.text_blue));
		project_Introduction_line.setBackgroundColor(getResources().getColor(R.color.transparent));
		project_EffectSharing_line.setBackgroundColor(getResources().getColor(R.color.text_blue));
	}
	/**添加修改收藏状态*/
	private void customerAddOrder() {
		//收藏类型
		String collectType="3";
		String targetId=projectId;
		// Collect type "3" is sent with the project id as the target; as with likes, the current
		// collectStatus is sent and the reply sets the new one.
		RequstClient.customerAddCollect(merchantId, customerId, collectType, targetId, collectStatus, new CustomResponseHandler(ProjectDetails_2Activity.this, true) {
			@Override
			public void onSuccess(int statusCode, org.apache.http.Header[] headers,
					String content) {
				super.onSuccess(statusCode, headers, content);
				try {
					JSONObject obj = new JSONObject(content);
					if (obj.getString("status").equals("100")) {
						//1是已收藏
						collectStatus=obj.getString("collectStatus");
						if (collectStatus.equals("1")) {
							projectdetail_shoucang.setText("已收藏");
						}else{
							projectdetail_shoucang.setText("收藏");
						}
						// The collection count is read from the reply's "COLLECTION_TIME" key.
						String shoucang_num=obj.getString("COLLECTION_TIME");
						project_shoucang_num.setText(shoucang_num);
					}else{
						String msg = obj.getString("msg");
						Toast.makeText(ProjectDetails_2Activity.this, msg,
								Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					String error = e.getMessage();
				}
			}
		});
	}
	
}
