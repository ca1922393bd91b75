/*
 * Shows one project fetched from the server, using the project and merchant IDs passed in the
 * starting Intent. The response fills the header views, keeps a ProjectDetailBean, and starts
 * projectList with the project itself. The four tab headers switch between lazily created
 * fragments, and the collocation fragment reports picks back through the OnBackProjectItem
 * callbacks, which grow or shrink projectList. Booking and collecting send the comma-joined IDs of
 * that list. onResume sums the list's prices into the total. init must run before getData because
 * the response callback writes into the views that init binds.
 */
package com.melnerio.activity.project;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.DPSY_gsjjActivity;
import com.melnerio.activity.R;
import com.melnerio.activity.ShareSDKUtils;
import com.melnerio.activity.bean.Project;
import com.melnerio.activity.bean.ProjectDetailBean;
import com.melnerio.activity.bean.ProjectHead;
import com.melnerio.activity.bean.interfacebean.OnBackProjectItem;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.http.URLs;
import com.melnerio.util.ImageManager;
import com.melnerio.util.MathUtil;
import com.melnerio.util.PreferencesUtils;
import com.melnerio.util.Utils;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Implements OnBackProjectItem so the collocation fragment can add projects to, or remove them
 * from, projectList through this screen.
 */
public class ProjectDetailsActivity extends BaseActivity implements OnBackProjectItem {

	/**
	 * Handed to the evaluation fragment's constructor the first time tab 3 is selected.
	 */
	private ScrollView scrollView;
	private LinearLayout project_Introduction_layout, project_EffectSharing_layout, project_Evaluation_layout, project_Collocation_layout,
			merchantn_name_layout;
	private LinearLayout dian_zan_layout;
	private LinearLayout project_Introduction_line, project_EffectSharing_line, project_Evaluation_line, project_Collocation_line,
			projectdetail_shoucang;
	private TextView project_Introduction, project_EffectSharing, project_Evaluation, project_Collocation, projectdetail_allprice, merchantn_name, head_show_title;
	private TextView project_rating_text, project_price, project_order, project_zan_num, project_original_price, lijiyuyue;
	private RatingBar project_rating;
	private ImageView dian_zan, head_show_img, projectdetail_shoucang_image, projectdetail_store_image, header_share;
	/**
	 * Assigned at the end of init, and used only by setTabSelection.
	 */
	private FragmentManager fragmentManager;
	/**
	 * Each of the four tab fragments stays null until its tab is first selected. After that it is
	 * kept and only hidden or shown.
	 */
	private ProjectIntroductionFragment projectIntroductionFragment;
	private ProjectEffectSharingFragment projectEffectSharingFragment;
	private ProjectEvaluationFragment projectEvaluationFragment;
	private ProjectCollocationFragment projectCollocationFragment;
	/**
	 * praiseStatus and collectStatus hold the last state the server reported. Each toggle request
	 * sends the current value, and the response replaces it.
	 */
	private String projectId, merchantId, customerId, praiseStatus, collectStatus;
	/**
	 * Stays null until a detail response succeeds. setTabSelection does nothing while it is null.
	 */
	private ProjectDetailBean projectDetail;
	/**
	 * Read from the Intent and only compared against "DPSY_gsjjActivity" in the merchant-name
	 * click handler.
	 */
	private String fromActivity;
	/**
	 * The first picture URL from the loaded header. It stays null when the header has no pictures,
	 * and the share handler then falls back to the app icon.
	 */
	private String shareImage;

	/**
	 * 项目列表
	 */
	public ArrayList<Project> projectList = new ArrayList<Project>();

	/**
	 * Reads the user ID from preferences and the project, merchant and origin values from the
	 * Intent, then binds the views and starts the detail request.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The tab fragments are handed this screen's data, which the system could not give them
		// back: they are built anew, not taken back from the saved state.
		super.onCreate(null);
		setContentView(R.layout.activity_projectdetails);
		setHeader("项目详情", true);
		PreferencesUtils pre = PreferencesUtils.getInstance(this);
		customerId = pre.getUserId();
		Intent intent = getIntent();
		projectId = intent.getStringExtra("projectId");
		merchantId = intent.getStringExtra("merchantId");
		fromActivity = intent.getStringExtra("fromActivity");

		// init has to come first, because the getData callback sets text and images on the views
		// init looks up.
		init();
		getData();
	}

	/**
	 * Requests the project detail for this project, merchant and customer. On success it parses
	 * the whole body with Gson, paints the header, adds the project as the first projectList
	 * entry, and opens tab 1.
	 */
	private void getData() {
		RequstClient.projectDetail(projectId, merchantId, customerId, new CustomResponseHandler(this, true) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String content) {
				super.onSuccess(statusCode, headers, content);
				try {
					JSONObject obj = new JSONObject(content);
					String status = obj.getString("status");
					// Only status "100" counts as success. Any other status shows the server's
					// message and leaves projectDetail null, so the tab clicks will then show no content.
					if (!status.equals("100")) {
						String msg = obj.getString("msg");
						Toast.makeText(ProjectDetailsActivity.this, msg, Toast.LENGTH_LONG).show();
					} else {
						// The same JSON body that held status is mapped in full onto
						// ProjectDetailBean.
						projectDetail = new Gson().fromJson(content, ProjectDetailBean.class);

						// A praise status of "1" shows the selected thumb drawable, and any other
						// value shows the default one. The same rule is applied after each toggle
						// in dianZan.
						praiseStatus = projectDetail.getPraiseStatus();
						if (praiseStatus.equals("1")) {
							dian_zan.setBackgroundResource(R.drawable.projectdetail_zan_selceted);
						} else {
							dian_zan.setBackgroundResource(R.drawable.projectdetail_zan_default);
						}
						collectStatus = projectDetail.getCollectStatus();
						if (collectStatus.equals("1")) {
							projectdetail_shoucang_image.setBackgroundResource(R.drawable.projectdetail_sc_select);
						} else {
							projectdetail_shoucang_image.setBackgroundResource(R.drawable.projectdetail_sc);
						}
						// Merchant type "3" shows the car drawable, and every other type shows the
						// store drawable.
						if (projectDetail.getProjectHeadList().getMerchantType().equals("3")) {
							projectdetail_store_image.setBackgroundResource(R.drawable.projectdetail_car);
						} else {
							projectdetail_store_image.setBackgroundResource(R.drawable.projectdetail_store);
						}
						merchantn_name.setText(projectDetail.getProjectHeadList().getMerchantName());

						// The first picture URL is both loaded into the header image and kept for
						// sharing. With an empty array, a default image is shown and shareImage
						// stays null.
						if (projectDetail.getProjectHeadList().getPICTURE_URL().length > 0) {
							shareImage = projectDetail.getProjectHeadList().getPICTURE_URL()[0];
							ImageManager.Load(projectDetail.getProjectHeadList().getPICTURE_URL()[0], head_show_img);
						} else {
							head_show_img.setBackgroundResource(R.drawable.image_default_big);
						}
						head_show_title.setText(projectDetail.getProjectHeadList().getNAME());

						// SCORE is shown as text with the 分 suffix and also parsed into the rating
						// bar, so "4.5" gives "4.5分" and 4.5 stars. When it is null, the text
						// reads 0分 and the bar is left as it was.
						if (projectDetail.getProjectHeadList().getSCORE() != null) {
							project_rating_text.setText(projectDetail.getProjectHeadList().getSCORE() + "分");
							project_rating.setRating(Float.parseFloat(projectDetail.getProjectHeadList().getSCORE()));
						} else {
							project_rating_text.setText("0分");
						}
						// These price texts are provisional. The block below sets them again with
						// a different currency sign, based on whether CURRENT_PRICE is present.
						project_original_price.setText("原价：￥" + projectDetail.getProjectHeadList().getCOST_PRICE());
						project_price.setText("￥" + projectDetail.getProjectHeadList().getCURRENT_PRICE());
						project_zan_num.setText(projectDetail.getProjectHeadList().getPRAISE());

						if (projectDetail.getProjectHeadList().getSCORE() != null) {
							project_order.setText("已预约：" + projectDetail.getProjectHeadList().getSALES_COUNT());
						} else {
							project_order.setText("已预约：0");
						}
						// The share listener is attached only after a successful load, so until
						// then tapping the visible share button does nothing.
						header_share.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								String type = "项目分享";
								String title = projectDetail.getProjectHeadList().getNAME();
								String imageUrl = shareImage;

								// With no usable image URL, the app icon is decoded and saved
								// through Utils.saveLogoToSD, and the returned value is passed as
								// the image to share.
								if (imageUrl == null || imageUrl.equals("") || imageUrl.equals("null")) {
									Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
									imageUrl = Utils.saveLogoToSD(bmp);
								}
								// The relative path is passed as the share URL, while the share
								// text carries it prefixed with URLs.SERVER_URL.
								String url = "share/projectDetail.do?projectID=" + projectId;
								String content = "项目详情：" + URLs.SERVER_URL + url;
								ShareSDKUtils.showShare(ProjectDetailsActivity.this, title, content, imageUrl, url, type);
							}

						});

						ProjectHead projectHead = projectDetail.getProjectHeadList();
						// Example: CURRENT_PRICE "88" and COST_PRICE "128" give ¥88, a
						// struck-through ¥128 and 合计：¥88. An empty or null current price gives
						// ¥128, a blank original price and 合计：¥128.
						if (!"".equals(projectHead.getCURRENT_PRICE()) && projectHead.getCURRENT_PRICE() != null) {
							project_price.setText("¥" + projectHead.getCURRENT_PRICE());
							project_original_price.setText("¥" + projectHead.getCOST_PRICE());
							projectdetail_allprice.setText("合计：¥" + projectHead.getCURRENT_PRICE());
						} else {
							project_price.setText("¥" + projectHead.getCOST_PRICE());
							project_original_price.setText("");
							projectdetail_allprice.setText("合计：¥" + projectHead.getCOST_PRICE());
						}

						// The header becomes a Project whose SOLVE_SCHEME carries the current
						// price, the field onResume sums first. It is appended, so it is the
						// list's first entry only because getData runs once, from onCreate.
						Project project = new Project();
						project.setNAME(projectHead.getNAME());
						project.setID(projectId);
						project.setCOST_PRICE(projectHead.getCOST_PRICE());
						project.setSOLVE_SCHEME(projectHead.getCURRENT_PRICE());
						project.setSALES_COUNT(projectHead.getSALES_COUNT());
						project.setPROJECT_TYPE_ID(projectDetail.getProjectTypeID());
						projectList.add(project);
						// Now that projectDetail is set, selecting tab 1 actually adds the
						// introduction fragment instead of returning early.
						setTab1();
						setTabSelection(1);

					}

				} catch (Exception e) {
					e.getMessage();

				}

			}
		});
	}

	/**
	 * Sends the current praiseStatus, which is null if the detail has not loaded yet. On success
	 * it applies the new status and praise count that the server returns.
	 */
	private void dianZan() {
		RequstClient.projectAddPraise(projectId, customerId, praiseStatus, new CustomResponseHandler(this, true) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String content) {
				super.onSuccess(statusCode, headers, content);
				try {
					JSONObject obj = new JSONObject(content);
					String status = obj.getString("status");
					if (!status.equals("100")) {
						String msg = obj.getString("msg");
						Toast.makeText(ProjectDetailsActivity.this, msg, Toast.LENGTH_LONG).show();
					} else {

						// Storing the returned status means the next tap sends the updated state.
						praiseStatus = obj.getString("praiseStatus");
						if (praiseStatus.equals("1")) {
							dian_zan.setBackgroundResource(R.drawable.projectdetail_zan_selceted);
						} else {
							dian_zan.setBackgroundResource(R.drawable.projectdetail_zan_default);
						}
						project_zan_num.setText(obj.getString("praiseCount"));
					}

				} catch (Exception e) {
					e.getMessage();

				}

			}
		});
	}

	/**
	 * Binds every view and attaches the click handlers. fragmentManager is set last, which is
	 * enough because only setTabSelection uses it, and that acts only after the detail loads.
	 */
	private void init() {
		header_share = (ImageView) findViewById(R.id.header_share);
		// The shared header hides the share button unless a screen makes it visible, as this one
		// does.
		header_share.setVisibility(View.VISIBLE);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		project_Introduction_layout = (LinearLayout) findViewById(R.id.project_Introduction_layout);
		project_EffectSharing_layout = (LinearLayout) findViewById(R.id.project_EffectSharing_layout);
		project_Evaluation_layout = (LinearLayout) findViewById(R.id.project_Evaluation_layout);
		project_Collocation_layout = (LinearLayout) findViewById(R.id.project_Collocation_layout);

		project_Introduction_line = (LinearLayout) findViewById(R.id.project_Introduction_line);
		project_EffectSharing_line = (LinearLayout) findViewById(R.id.project_EffectSharing_line);
		project_Evaluation_line = (LinearLayout) findViewById(R.id.project_Evaluation_line);
		project_Collocation_line = (LinearLayout) findViewById(R.id.project_Collocation_line);

		project_Introduction = (TextView) findViewById(R.id.project_Introduction);
		project_EffectSharing = (TextView) findViewById(R.id.project_EffectSharing);
		project_Evaluation = (TextView) findViewById(R.id.project_Evaluation);
		project_Collocation = (TextView) findViewById(R.id.project_Collocation);
		projectdetail_allprice = (TextView) findViewById(R.id.projectdetail_allprice);
		projectdetail_shoucang = (LinearLayout) findViewById(R.id.projectdetail_shoucang);
		projectdetail_shoucang_image = (ImageView) findViewById(R.id.projectdetail_shoucang_image);
		lijiyuyue = (TextView) findViewById(R.id.projectdetail_lijiyuyue);

		merchantn_name_layout = (LinearLayout) findViewById(R.id.merchantn_name_layout);
		// The handler reads merchantn_name when clicked, so binding that field a few lines later
		// is fine, since clicks come after init returns.
		merchantn_name_layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String merchantnName = merchantn_name.getText().toString().trim();
				// Until a successful load sets the merchant name, the text is empty, and the click
				// does nothing.
				if ("".equals(merchantnName) || merchantnName == null) {
					return;
				}
				Intent intent = new Intent(ProjectDetailsActivity.this, DPSY_gsjjActivity.class);
				intent.putExtra("merchantID", merchantId);
				startActivity(intent);
				// When this screen was opened with fromActivity "DPSY_gsjjActivity", it also calls
				// back() after starting the merchant screen.
				if (fromActivity != null && fromActivity.equals("DPSY_gsjjActivity")) {
					ProjectDetailsActivity.this.back();
				}
			}
		});
		merchantn_name = (TextView) findViewById(R.id.merchantn_name);
		projectdetail_store_image = (ImageView) findViewById(R.id.projectdetail_store_image);
		head_show_img = (ImageView) findViewById(R.id.head_show_img);
		head_show_title = (TextView) findViewById(R.id.project_title);
		project_rating_text = (TextView) findViewById(R.id.project_rating_text);
		project_rating = (RatingBar) findViewById(R.id.project_rating);
		project_price = (TextView) findViewById(R.id.project_price);
		project_zan_num = (TextView) findViewById(R.id.project_zan_num);
		project_order = (TextView) findViewById(R.id.project_order);
		dian_zan = (ImageView) findViewById(R.id.dian_zan);
		dian_zan_layout = (LinearLayout) findViewById(R.id.dian_zan_layout);
		dian_zan_layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dianZan();
			}
		});

		projectdetail_shoucang.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				customerAddOrder();
			}
		});
		lijiyuyue.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Booking passes every ID in projectList, joined with commas, plus the merchant
				// ID. Collocation picks added through the callbacks are therefore included.
				Intent intent = new Intent(ProjectDetailsActivity.this, MakeAppointmentActivity.class);
				intent.putExtra("projectIds", getProjectIds());
				intent.putExtra("merchantId", merchantId);
				startActivity(intent);
			}
		});

		project_original_price = (TextView) findViewById(R.id.project_original_price);
		// Draws the original price with a line through it.
		project_original_price.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		// Each tab header recolors itself first and then selects its fragment. Before the detail
		// loads, only the colors change, because setTabSelection returns early.
		project_Introduction_layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setTab1();
				setTabSelection(1);
			}
		});

		project_EffectSharing_layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setTab2();
				setTabSelection(2);
			}
		});
		project_Evaluation_layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setTab3();
				setTabSelection(3);
			}
		});
		project_Collocation_layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setTab4();
				setTabSelection(4);
			}
		});

		fragmentManager = getFragmentManager();
	}

	/**
	 * 根据传入的index参数来设置选中的tab页。
	 * 
	 * @param index
	 *            每个tab页对应的下标。1表示项目介绍，2表示效果分享，3表示项目评论，4表示项目搭配。
	 */
	@SuppressLint("CommitTransaction")
	public void setTabSelection(int index) {
		// The fragments are filled from projectDetail, so nothing can be shown before a successful
		// load.
		if (projectDetail == null) {
			return;
		}
		// 开启一个Fragment事务
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
		hideFragments(transaction);
		// For indexes 1 to 4, the fragment is created and added to content_frame on first use, or
		// otherwise shown, and setData is called every time. Any other index leaves every fragment
		// hidden.
		switch (index) {
		case 1:
			if (projectIntroductionFragment == null) {
				projectIntroductionFragment = new ProjectIntroductionFragment();
				transaction.add(R.id.content_frame, projectIntroductionFragment);
			} else {
				transaction.show(projectIntroductionFragment);
			}
			projectIntroductionFragment.setData(projectDetail.getProjectDescriptionList());
			break;
		case 2:
			if (projectEffectSharingFragment == null) {
				projectEffectSharingFragment = new ProjectEffectSharingFragment();
				transaction.add(R.id.content_frame, projectEffectSharingFragment);
			} else {
				transaction.show(projectEffectSharingFragment);
			}
			projectEffectSharingFragment.setData(projectDetail.getShareResultsList());
			break;
		case 3:
			if (projectEvaluationFragment == null) {
				// The evaluation fragment is the only one given the page's ScrollView.
				projectEvaluationFragment = new ProjectEvaluationFragment(scrollView);
				transaction.add(R.id.content_frame, projectEvaluationFragment);
			} else {
				transaction.show(projectEvaluationFragment);
			}
			projectEvaluationFragment.setData(projectDetail.getProjectCommentList(), projectId, merchantId);
			break;
		case 4:
			if (projectCollocationFragment == null) {
				projectCollocationFragment = new ProjectCollocationFragment();
				// Registering this activity lets the collocation fragment report added or removed
				// projects back into projectList.
				projectCollocationFragment.setOnBackProjectItem(this);
				transaction.add(R.id.content_frame, projectCollocationFragment);
			} else {
				transaction.show(projectCollocationFragment);
			}
			// With a null or empty collocation list, setData is skipped, and the fragment keeps
			// whatever data it already had.
			if ((projectDetail.getCollocationProjectList()) != null && projectDetail.getCollocationProjectList().size() > 0) {
				projectCollocationFragment.setData(projectDetail.getCollocationProjectList(), merchantId);
			}
			break;
		}
		// commitAllowingStateLoss avoids the IllegalStateException that commit throws after the
		// activity's state has been saved, for example when a late response arrives.
		transaction.commitAllowingStateLoss();
	}

	/**
	 * Only fragments already created were ever added, so the null ones are skipped.
	 */
	private void hideFragments(FragmentTransaction transaction) {
		if (projectIntroductionFragment != null) {
			transaction.hide(projectIntroductionFragment);
		}
		if (projectEffectSharingFragment != null) {
			transaction.hide(projectEffectSharingFragment);
		}
		if (projectEvaluationFragment != null) {
			transaction.hide(projectEvaluationFragment);
		}
		if (projectCollocationFragment != null) {
			transaction.hide(projectCollocationFragment);
		}
	}

	/**
	 * Marks tab 1 by giving its label and underline the text_blue color, while the other three get
	 * text_333 labels and transparent underlines.
	 */
	private void setTab1() {
		project_Introduction.setTextColor(getResources().getColor(R.color.text_blue));
		project_EffectSharing.setTextColor(getResources().getColor(R.color.text_333));
		project_Evaluation.setTextColor(getResources().getColor(R.color.text_333));
		project_Collocation.setTextColor(getResources().getColor(R.color.text_333));

		project_Introduction_line.setBackgroundColor(getResources().getColor(R.color.text_blue));
		project_EffectSharing_line.setBackgroundColor(getResources().getColor(R.color.transparent));
		project_Evaluation_line.setBackgroundColor(getResources().getColor(R.color.transparent));
		project_Collocation_line.setBackgroundColor(getResources().getColor(R.color.transparent));
	}

	/**
	 * Same pattern as setTab1, with tab 2 highlighted.
	 */
	private void setTab2() {
		project_Introduction.setTextColor(getResources().getColor(R.color.text_333));
		project_EffectSharing.setTextColor(getResources().getColor(R.color.text_blue));
		project_Evaluation.setTextColor(getResources().getColor(R.color.text_333));
		project_Collocation.setTextColor(getResources().getColor(R.color.text_333));

		project_Introduction_line.setBackgroundColor(getResources().getColor(R.color.transparent));
		project_EffectSharing_line.setBackgroundColor(getResources().getColor(R.color.text_blue));
		project_Evaluation_line.setBackgroundColor(getResources().getColor(R.color.transparent));
		project_Collocation_line.setBackgroundColor(getResources().getColor(R.color.transparent));
	}

	/**
	 * Same pattern as setTab1, with tab 3 highlighted.
	 */
	private void setTab3() {
		project_Introduction.setTextColor(getResources().getColor(R.color.text_333));
		project_EffectSharing.setTextColor(getResources().getColor(R.color.text_333));
		project_Evaluation.setTextColor(getResources().getColor(R.color.text_blue));
		project_Collocation.setTextColor(getResources().getColor(R.color.text_333));

		project_Introduction_line.setBackgroundColor(getResources().getColor(R.color.transparent));
		project_EffectSharing_line.setBackgroundColor(getResources().getColor(R.color.transparent));
		project_Evaluation_line.setBackgroundColor(getResources().getColor(R.color.text_blue));
		project_Collocation_line.setBackgroundColor(getResources().getColor(R.color.transparent));
	}

	/**
	 * Same pattern as setTab1, with tab 4 highlighted.
	 */
	private void setTab4() {
		project_Introduction.setTextColor(getResources().getColor(R.color.text_333));
		project_EffectSharing.setTextColor(getResources().getColor(R.color.text_333));
		project_Evaluation.setTextColor(getResources().getColor(R.color.text_333));
		project_Collocation.setTextColor(getResources().getColor(R.color.text_blue));

		project_Introduction_line.setBackgroundColor(getResources().getColor(R.color.transparent));
		project_EffectSharing_line.setBackgroundColor(getResources().getColor(R.color.transparent));
		project_Evaluation_line.setBackgroundColor(getResources().getColor(R.color.transparent));
		project_Collocation_line.setBackgroundColor(getResources().getColor(R.color.text_blue));
	}

	/**
	 * Toggles the collect state using collect type "2" and the current collectStatus. The server's
	 * returned collectStatus then picks the icon and is sent with the next toggle.
	 */
	private void customerAddOrder() {
		String collectType = "2";
		// The target is every ID in projectList, for example "p1,p7" after one collocation pick,
		// not just this project's ID.
		String targetId = getProjectIds();
		RequstClient.customerAddCollect(merchantId, customerId, collectType, targetId, collectStatus, new CustomResponseHandler(this, true) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String content) {
				super.onSuccess(statusCode, headers, content);
				try {
					JSONObject obj = new JSONObject(content);
					String status = obj.getString("status");
					if (!status.equals("100")) {
						String msg = obj.getString("msg");
						Toast.makeText(ProjectDetailsActivity.this, msg, Toast.LENGTH_SHORT).show();
					} else {
						collectStatus = obj.getString("collectStatus");
						if (collectStatus.equals("1")) {
							projectdetail_shoucang_image.setBackgroundResource(R.drawable.projectdetail_sc_select);
						} else {
							projectdetail_shoucang_image.setBackgroundResource(R.drawable.projectdetail_sc);
						}
					}
				} catch (Exception e) {
					e.getMessage();
				}
			}
		});
	}

	/**
	 * Appends the picked project and calls onResume so the total is recomputed right away.
	 */
	@Override
	public void onBackProjectItem(Project item) {
		projectList.add(item);
		onResume();

	}

	/**
	 * Walks the list, removing entries whose ID equals the given one, then recomputes the total
	 * through onResume.
	 */
	@Override
	public void onBackProjectItemId(String id) {
		for (int i = 0; i < projectList.size(); i++) {
			if (projectList.get(i).getID().equals(id)) {
				projectList.remove(i);
			}
		}
		onResume();
	}

	/**
	 * Joins the IDs with commas and no trailing comma, so [A, B, C] gives "A,B,C" and an empty
	 * list gives "".
	 */
	private String getProjectIds() {
		String projectIds = "";
		for (int i = 0; i < projectList.size(); i++) {
			if ((i + 1) == projectList.size()) {
				projectIds += projectList.get(i).getID();
			} else {
				projectIds += projectList.get(i).getID() + ",";
			}
		}
		return projectIds;
	}

	/**
	 * Sums each entry's SOLVE_SCHEME when it is non-empty, else its COST_PRICE, parsing with
	 * Float.parseFloat into a double. For example, 88 and 30.5 sum to 118.5, which is then passed
	 * to MathUtil.keep2decimal for display. An empty list yields a total of zero.
	 */
	@Override
	public void onResume() {
		super.onResume();
		double totalprice = 0;

		for (int i = 0; i < projectList.size(); i++) {
			if (projectList.get(i).getSOLVE_SCHEME() != null && !projectList.get(i).getSOLVE_SCHEME().equals("")) {
				totalprice += Float.parseFloat(projectList.get(i).getSOLVE_SCHEME());
			} else {
				totalprice += Float.parseFloat(projectList.get(i).getCOST_PRICE());
			}
		}
		projectdetail_allprice.setText("合计：¥" + MathUtil.keep2decimal(totalprice));
	}

}
