/*
 * Shows a retail store's products in a grid and lets the user narrow them by category, body part
 * and scheme through two dropdown popups. onCreate builds both popups first and then calls
 * getAllData, whose response handler fills the product grid and the category grid inside the top
 * popup. Picking a category fills the body-part column of the filter popup. Picking a body part
 * binds the scheme list. Picking a scheme, or the body part's "全部" entry, calls getAllData again
 * with the chosen ids. Both popups dim the window while open, and their dismiss listeners restore
 * it.
 */
package com.melnerio.activity.retallstore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.melnerio.activity.R;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.util.DensityUtil;
import com.melnerio.util.ImageManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * The activity owns all popup, grid and list views as fields because the nested response and click
 * callbacks reach them long after onCreate has returned.
 */
public class RetallStoreActivity extends Activity implements OnClickListener {
	private ImageView back;

	/**
	 * Backs the product grid; it is replaced by the list from each successful non-empty response.
	 */
	private ArrayList<RetallStoreShowData> data;
	private PopupWindow TypePopWindow;
	private PopupWindow topTypePopWindow;
	/**
	 * Categories from the latest response, with a local "全部" entry inserted at index 0, so grid
	 * positions index this list directly.
	 */
	private ArrayList<RetallStoreButyType> butyType;// butyType类型

	private ListView retall_store_type_01_content;
	private TextView retall_store_type_01_content_all;
	private TextView retall_store_type;
	private LinearLayout retall_store_type_01;
	private GridView retall_store_top_gridview;
	private TextView retalla_store_seach;
	private RetallStoreMainDataBean jsonAllData;
	private GridView my_retall_store_gridview;
	/**
	 * Body-part labels currently in the filter popup's left column; it is recreated on every
	 * category click and used to highlight the selected label.
	 */
	private List<TextView> viewType = null;
	private LinearLayout search_ll_no_data;
	private ImageView retall_store_Search_;
	private RelativeLayout top_layout;
	private LinearLayout type_layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.retalla_store);
		back = (ImageView) findViewById(R.id.retalla_store_back);//返回
		my_retall_store_gridview = (GridView) findViewById(R.id.my_retall_store_gridview);//gridview
		top_layout = (RelativeLayout) findViewById(R.id.top_layout);
		type_layout = (LinearLayout) findViewById(R.id.type_layout);
		retall_store_type = (TextView) findViewById(R.id.retall_store_type);//删选
		search_ll_no_data = (LinearLayout) findViewById(R.id.search_ll_no_data);
		retall_store_type.setOnClickListener(this);
		// Both popups must exist before getAllData, because its response handler sets an adapter
		// on retall_store_top_gridview, which only toploadTypePopWindow assigns.
		toploadTypePopWindow();
		TypePopWindow();
		back.setOnClickListener(this);
		// First load uses needType "1" with empty body-part and scheme ids; later filtered loads
		// pass "0" together with the chosen ids.
		getAllData("1", "3416", "", "");
		retalla_store_seach = (TextView) findViewById(R.id.retalla_store_seach);//搜索
		retalla_store_seach.setOnClickListener(this);
		retall_store_Search_ = (ImageView) findViewById(R.id.retall_store_Search);//上面搜索
		retall_store_Search_.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.retalla_store_back:
				this.finish();
				break;
			case R.id.retall_store_Search:
				Intent intent = new Intent(RetallStoreActivity.this, RetallStoreSearchActivity.class);
				intent.putExtra("merchantId", "3416");
				startActivity(intent);
				break;
			case R.id.retalla_store_seach://上面搜索
				// Toggles the category popup; opening it dims the window to half alpha, and the
				// dismiss listener undoes that.
				if (topTypePopWindow.isShowing()) {
					topTypePopWindow.dismiss();
				} else {
					topTypePopWindow.showAsDropDown(top_layout);
					backgroundAlpha(0.5f);
				}
				break;
			case R.id.retall_store_type://点击删选
				// The filter button first closes whichever popup is open and only opens the filter
				// popup when neither is showing, so at most one of them is visible.
				if (topTypePopWindow.isShowing()) {
					topTypePopWindow.dismiss();
				} else if (TypePopWindow.isShowing()) {
					TypePopWindow.dismiss();
				} else {
					TypePopWindow.showAsDropDown(type_layout);
					backgroundAlpha(0.5f);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 上搜索点击弹出框
	 */
	private void toploadTypePopWindow() {
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.retall_store_top_item, null);
		// The popup is created once and reused; later responses only swap the adapter on its grid.
		topTypePopWindow = new PopupWindow(layout);
		retall_store_top_gridview = (GridView) layout.findViewById(R.id.retall_store_top_gridview);
		// Focusable plus outside-touchable with a non-null background lets a tap outside close the
		// popup, including on older platform versions that need a background for this.
		topTypePopWindow.setFocusable(true);
		topTypePopWindow.setWidth(LayoutParams.MATCH_PARENT);
		// The window height is a fixed 300 pixels, while the content view is given six 30dp rows
		// converted through DensityUtil.dip2px.
		topTypePopWindow.setHeight(300);
		topTypePopWindow.setTouchable(true);
		topTypePopWindow.setOutsideTouchable(true);
		topTypePopWindow.setBackgroundDrawable(getDrawable());
		LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 30) * 6);
		// Every dismissal path (outside tap, toggle, item click) goes through this listener, so
		// the window is always brought back to full alpha.
		topTypePopWindow.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				backgroundAlpha(1.0f);
			}
		});
		layout.setLayoutParams(parms);
	}

	/**
	 * 删选点击弹出框
	 */
	private void TypePopWindow() {
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.retall_store_type_layout, null);
		// Same setup as the category popup, but 500 pixels high; its views are looked up once here
		// and filled later by the category click handler.
		TypePopWindow = new PopupWindow(layout);
		retall_store_type_01_content = (ListView) layout.findViewById(R.id.retall_store_type_01_content);
		retall_store_type_01_content_all = (TextView) layout.findViewById(R.id.retall_store_type_01_content_all);
		retall_store_type_01 = (LinearLayout) layout.findViewById(R.id.retall_store_type_01);
		TypePopWindow.setFocusable(true);
		TypePopWindow.setWidth(LayoutParams.MATCH_PARENT);
		TypePopWindow.setHeight(500);
		TypePopWindow.setTouchable(true);
		TypePopWindow.setOutsideTouchable(true);
		TypePopWindow.setBackgroundDrawable(getDrawable());
		LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 30) * 6);
		TypePopWindow.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				backgroundAlpha(1.0f);
			}
		});
		layout.setLayoutParams(parms);
	}

	/**
	 * 设置添加屏幕的背景透明度
	 * @param bgAlpha
	 */
	public void backgroundAlpha(float bgAlpha) {
		// Alpha is a whole-window attribute: 0.5 dims the activity behind the popup and 1.0
		// restores it, and it must be written back with setAttributes to take effect.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha; //0.0-1.0
		getWindow().setAttributes(lp);
	}

	/**
	 * 得到透明背景
	 */
	private Drawable getDrawable() {
		// A transparent oval whose only role is to give the popups a non-null background; nothing
		// of it is visible.
		final ShapeDrawable bgdrawable = new ShapeDrawable(
				new OvalShape());
		bgdrawable.getPaint().setColor(
				getResources().getColor(android.R.color.transparent));
		return bgdrawable;
	}


	/**
	 * 获取全部数据
	 */
	private void getAllData(String needType//判断是否搜索 0为搜索最多浏览
			, String merchantId//商家id
			, String bodyPartID//部位id
			, String solveSchemeID//方案id
	) {
		// Each call sends a new request; the handler below rebuilds the product grid and the
		// category grid from the whole response rather than merging with earlier results.
		RequstClient.getAllDataReallStore(needType, merchantId, bodyPartID, solveSchemeID, new CustomResponseHandler(this, true) {
			                                  @Override
			                                  public void onSuccess(int statusCode, Header[] headers, String content) {
				                                  super.onSuccess(statusCode, headers, content);
				                                  try {
					                                  final JSONObject obj = new JSONObject(content);
					                                  // A status of "100" counts as success; any other
					                                  // status shows the server's "msg" text as a toast
					                                  // and leaves the views unchanged.
					                                  if (obj.getString("status").equals("100")) {
						                                  jsonAllData = new Gson().fromJson(content, RetallStoreMainDataBean.class);
						                                  // With no products the empty-state layout replaces
						                                  // the grid; the grid keeps its old adapter but stays
						                                  // hidden.
						                                  if (jsonAllData.getData() == null
								                                  || jsonAllData.getData().size() == 0
								                                  || jsonAllData.getData().equals("null")) {
							                                  search_ll_no_data.setVisibility(View.VISIBLE);
							                                  my_retall_store_gridview.setVisibility(View.GONE);
						                                  } else {
							                                  search_ll_no_data.setVisibility(View.GONE);
							                                  my_retall_store_gridview.setVisibility(View.VISIBLE);
							                                  // Clears the old list, which the previous adapter
							                                  // still references, before a new adapter is bound to
							                                  // the fresh list.
							                                  if (data != null) {
								                                  data.clear();
							                                  }
							                                  data = jsonAllData.getData();
							                                  my_retall_store_gridview.setAdapter(new MyRetallStoreAdapter(data, RetallStoreActivity.this));
						                                  }
						                                  // Categories are refreshed only when the response
						                                  // has some; otherwise the earlier list and grid
						                                  // adapter stay in place.
						                                  if (jsonAllData.getButyType() != null
								                                  && jsonAllData.getButyType().size() != 0) {
							                                  butyType = jsonAllData.getButyType();
							                                  // The placeholder uses "0" for every id-like field
							                                  // and a null body-part list. Because Gson builds a
							                                  // fresh list on each response, exactly one
							                                  // placeholder is added per load.
							                                  butyType.add(0, new RetallStoreButyType("0", "0",
									                                  "0", "全部", "0", "0", null));
							                                  retall_store_top_gridview.setAdapter(new RetallStoreTopTypeTitleAdapter(// 设置 适配器显示劳动类型
									                                  RetallStoreActivity.this, butyType));
							                                  retall_store_top_gridview.setOnItemClickListener(new OnItemClickListener() {
								                                                                                   @Override
								                                                                                   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
									                                                                                   // A new list each time, so the highlight loop below
									                                                                                   // only sees the labels created for this category.
									                                                                                   viewType = new ArrayList<TextView>();
									                                                                                   retalla_store_seach.setText(butyType.get(position).getName());
									                                                                                   // The placeholder row only updates the search label
									                                                                                   // and shows a toast; it does not reload or touch the
									                                                                                   // filter popup.
									                                                                                   if (butyType.get(position).getName().equals("全部")) {
										                                                                                   Toast.makeText(RetallStoreActivity.this, "点击全部暂未处理", Toast.LENGTH_LONG).show();
									                                                                                   } else if (butyType.get(position).getBodyPartCfg().size() > 0) {
										                                                                                   ArrayList<RetallStoreButyTypeBodyPartCfg> getBodyPartCfg = butyType.get(position).getBodyPartCfg();
										                                                                                   // Old labels are removed first so the column matches
										                                                                                   // the chosen category exactly.
										                                                                                   retall_store_type_01.removeAllViews();
										                                                                                   for (int i = 0; i < getBodyPartCfg.size(); i++) {
											                                                                                   View views = View.inflate(RetallStoreActivity.this, R.layout.retall_store_type_listview01_item, null);
											                                                                                   final TextView retall_store_type_text = (TextView) views.findViewById(R.id.retall_store_type_text);
											                                                                                   retall_store_type_text.setText(getBodyPartCfg.get(i).getPartName());
											                                                                                   viewType.add(retall_store_type_text);
											                                                                                   // Copied into finals so each label's click listener
											                                                                                   // keeps its own body-part id and scheme list.
											                                                                                   final String bodyTypeID = getBodyPartCfg.get(i).getId();
											                                                                                   final ArrayList<RetallStoreButyTypeSolveSchemeCfg> dataTypeContent = getBodyPartCfg.get(i).getSolveSchemeCfg();
											                                                                                   retall_store_type_text.setOnClickListener(new OnClickListener() {
												                                                                                                                             @Override
												                                                                                                                             public void onClick(View v) {
													                                                                                                                             // Revealing "全部" and rebinding its listener on each
													                                                                                                                             // body-part click makes it reload with the most
													                                                                                                                             // recently clicked body part and an empty scheme id.
													                                                                                                                             retall_store_type_01_content_all.setVisibility(View.VISIBLE);
													                                                                                                                             retall_store_type_01_content_all.setOnClickListener(new View.OnClickListener() {//全部
														                                                                                                                                                                                                         @Override
														                                                                                                                                                                                                         public void onClick(View v) {
															                                                                                                                                                                                                         getAllData("0", "3416", bodyTypeID, "");
															                                                                                                                                                                                                         if (topTypePopWindow.isShowing()) {
																                                                                                                                                                                                                         topTypePopWindow.dismiss();
															                                                                                                                                                                                                         }
															                                                                                                                                                                                                         if (TypePopWindow.isShowing()) {
																                                                                                                                                                                                                         TypePopWindow.dismiss();
															                                                                                                                                                                                                         }
														                                                                                                                                                                                                         }
													                                                                                                                                                                                                         });
													                                                                                                                             // Compares by reference. The clicked label turns
													                                                                                                                             // white and the others take the retall_store_type
													                                                                                                                             // color; the scheme list is bound only for the
													                                                                                                                             // clicked label.
													                                                                                                                             for (int j = 0; j < viewType.size(); j++) {
														                                                                                                                             if (viewType.get(j) == retall_store_type_text) {
															                                                                                                                             viewType.get(j).setBackgroundColor(getResources().getColor(R.color.white));
															                                                                                                                             retall_store_type_01_content.setAdapter(new MyTypeContentAdapter(RetallStoreActivity.this, dataTypeContent, bodyTypeID));
														                                                                                                                             } else {
															                                                                                                                             viewType.get(j).setBackgroundColor(getResources().getColor(R.color.retall_store_type));
														                                                                                                                             }
													                                                                                                                             }
												                                                                                                                             }
											                                                                                                                             });
											                                                                                   retall_store_type_01.addView(views);
										                                                                                   }
									                                                                                   }
									                                                                                   // Closes the category popup after any pick,
									                                                                                   // including the placeholder, so the user opens the
									                                                                                   // filter popup next.
									                                                                                   topTypePopWindow.dismiss();
								                                                                                   }
							                                                                                   });
						                                  }
					                                  } else {
						                                  final String msg = obj.getString("msg");
						                                  Toast.makeText(RetallStoreActivity.this, msg, Toast.LENGTH_LONG).show();
					                                  }
				                                  }
				                                  catch (Exception e) {
					                                  e.getMessage();
				                                  }
			                                  }
		                                  }
		);
	}

	@Override
	public void onResume() {
		// StatService is called on resume and again on pause, so this screen's visit is recorded
		// between the two.
		StatService.onResume(this);
		super.onResume();
	}

	//百度统计
	@Override
	public void onPause() {
		StatService.onPause(this);
		super.onPause();
	}

	/**
	 * 数据填充
	 */
	private class MyRetallStoreAdapter extends BaseAdapter {
		private ArrayList<RetallStoreShowData> mRetallStores;
		private Context mContext;

		public MyRetallStoreAdapter(ArrayList<RetallStoreShowData> mRetallStores, Context mContext) {
			this.mContext = mContext;
			this.mRetallStores = mRetallStores;
		}

		@Override
		public int getCount() {
			return mRetallStores.size();
		}

		@Override
		public Object getItem(int position) {
			return mRetallStores.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHold mHold;
			// A view holder is created only for new cells; recycled cells reuse the one stored in
			// their tag, which avoids repeated findViewById.
			if (convertView == null) {
				mHold = new ViewHold();
				convertView = View.inflate(mContext, R.layout.retalla_store_gridview_item, null);
				mHold.img = (ImageView) convertView.findViewById(R.id.retalla_store_item_img);
				mHold.name = (TextView) convertView.findViewById(R.id.retalla_store_item_name);
				mHold.money = (TextView) convertView.findViewById(R.id.retalla_store_item_money);
				mHold.buyNum = (TextView) convertView.findViewById(R.id.retalla_store_item_BuyMoney);
				convertView.setTag(mHold);
			} else {
				mHold = (ViewHold) convertView.getTag();
			}
			mHold.name.setText(mRetallStores.get(position).getPROJECTNAME());
			mHold.money.setText("￥" + mRetallStores.get(position).getCURRENT_PRICE());
			// The cost price is shown as the crossed-out old price beside the current one.
			mHold.buyNum.setText("￥" + mRetallStores.get(position).getCOST_PRICE());
			// setFlags replaces the paint's flag set rather than adding to it, so this leaves only
			// the strike-through flag on the recycled view.
			mHold.buyNum.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			ImageManager.Load(mRetallStores.get(position).getPICTURE_URL(), mHold.img);
			// The listener is set again on each bind because a recycled cell may now show a
			// different position.
			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The detail screen receives the title, merchantId and productId extras from
					// the tapped entry.
					Intent mTent = new Intent(mContext, RetallStoreDetailActivity.class);
					mTent.putExtra("title", mRetallStores.get(position).getPROJECTNAME());
					mTent.putExtra("merchantId", mRetallStores.get(position).getMERCHANT_ID());
					mTent.putExtra("productId", mRetallStores.get(position).getID());
					mContext.startActivity(mTent);
				}
			});
			return convertView;
		}

		private class ViewHold {
			private ImageView img;
			private TextView name;
			private TextView money;
			private TextView buyNum;
		}
	}

	/**
	 * 数据填充
	 */
	private class MyTypeContentAdapter extends BaseAdapter {
		private ArrayList<RetallStoreButyTypeSolveSchemeCfg> solveSchemeCfg;
		private Context mContext;
		private String bodyTypeID;

		public MyTypeContentAdapter(Context mContext, ArrayList<RetallStoreButyTypeSolveSchemeCfg> solveSchemeCfg, String bodyTypeID) {
			this.mContext = mContext;
			this.solveSchemeCfg = solveSchemeCfg;
			this.bodyTypeID = bodyTypeID;
		}

		@Override
		public int getCount() {
			return solveSchemeCfg.size();
		}

		@Override
		public Object getItem(int position) {
			return solveSchemeCfg.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewTypeHold viewTypeHold;
			if (convertView == null) {
				convertView = View.inflate(mContext, R.layout.retall_store_type_listview01content_item, null);
				viewTypeHold = new ViewTypeHold();
				viewTypeHold.retall_store_type_text = (TextView) convertView.findViewById(R.id.retall_store_type_text);
				convertView.setTag(viewTypeHold);
			} else {
				viewTypeHold = (ViewTypeHold) convertView.getTag();
			}
			viewTypeHold.retall_store_type_text.setText(solveSchemeCfg.get(position).getContent());
			// A scheme tap reloads the products filtered by body part and scheme, then closes
			// whichever popups are showing, which also restores the window alpha.
			convertView.setOnClickListener(new OnClickListener() {//具体类型点击
				                               @Override
				                               public void onClick(View v) {
					                               getAllData("0", "3416", bodyTypeID, solveSchemeCfg.get(position).getId());
					                               if (topTypePopWindow.isShowing()) {
						                               topTypePopWindow.dismiss();
					                               }
					                               if (TypePopWindow.isShowing()) {
						                               TypePopWindow.dismiss();
					                               }
				                               }
			                               }
			);
			return convertView;
		}
	}
	/**
	 * Holder for the single text view of a scheme row, kept in the row's tag between binds.
	 */
	private class ViewTypeHold {
		private TextView retall_store_type_text;
	}
}
