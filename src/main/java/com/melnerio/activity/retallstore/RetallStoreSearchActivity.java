/*
 * Runs a paged product search for one merchant: the search button reads the query, checks the
 * network and requests page 1, pull-to-refresh asks for page 1 again, and pull-up asks for the
 * page after the last one loaded. Every request goes through one method, and its response handler
 * parses the JSON, updates the page counters and either rebuilds the adapter or adds to the list
 * it shows. The query, merchant id, page counters and list are fields shared by the click handler,
 * the XListView callbacks and that handler, so refresh and load-more only have a query to send
 * after a search has run.
 */
package com.melnerio.activity.retallstore;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.melnerio.activity.R;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.util.Utils;
import com.melnerio.wight.xlist.XListView;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

public class RetallStoreSearchActivity extends Activity implements
		XListView.IXListViewListener, View.OnClickListener {
	private EditText retalla_store_seach_EditText;
	private TextView retall_store_Search;
	/**
	 * Page number sent with the next request; a new search and onRefresh set it to 1, and
	 * onLoadMore sets it to loadedPageIndex + 1.
	 */
	private int pageIndex = 1;
	/**
	 * Total page count reported by the server. It starts at 1 until the first response arrives.
	 */
	private int totalCount = 1;
	/**
	 * Last page number that the server returned successfully for the current search, 0 if none.
	 */
	private int loadedPageIndex = 0;
	private XListView xListView_Search;
	private RetallStoreSearchAdapter mAdapter;
	private ArrayList<RetallStoreSearch.Searchdata> searchList;
	private ImageView retalla_store_back;
	private RetallStoreSearch storeSearch;
	private String productNameID;
	private String merchantId;
	private LinearLayout search_ll_no_data;
	private LinearLayout ll_no_network;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.retall_store_search);
		merchantId = getIntent().getStringExtra("merchantId");
		initView();
	}

	private void initView() {
		xListView_Search = (XListView) findViewById(R.id.xListView_Search);
		xListView_Search.setPullLoadEnable(true);
		xListView_Search.setPullRefreshEnable(true);
		xListView_Search.setTheOnlyMark("RetallStoreSearchActivity");
		xListView_Search.setXListViewListener(this);
		search_ll_no_data = (LinearLayout) findViewById(R.id.search_ll_no_data);
		ll_no_network = (LinearLayout) findViewById(R.id.search_ll_no_network);

		retalla_store_seach_EditText = (EditText) findViewById(R.id.retalla_store_seach_EditText);

		retall_store_Search = (TextView) findViewById(R.id.retall_store_Search);
		retall_store_Search.setOnClickListener(this);

		retalla_store_back = (ImageView) findViewById(R.id.retalla_store_back);
		retalla_store_back.setOnClickListener(this);
	}

	/**
	 * Sends pageIndex, the stored query and merchantId. Only a status of "100" is read as data;
	 * any other status stops both list indicators and shows the server's msg text.
	 */
	private void getRetallStroeSearchDate() {
		RequstClient.getRetallStroeSearchDate(String.valueOf(pageIndex), productNameID,
				merchantId, new CustomResponseHandler(this, true) {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String responseString) {
						super.onSuccess(statusCode, headers, responseString);
						try {
							JSONObject obj = new JSONObject(responseString);
							String status = obj.getString("status");
							if (status.equals("100")) {

								Gson gson = new Gson();
								storeSearch = gson.fromJson(responseString,
										RetallStoreSearch.class);
								// The counters update on every status-100 response, even one with
								// no rows; for example totalPageNum "3" on page 2 gives totalCount
								// 3 and loadedPageIndex 2.
								totalCount = Integer.valueOf(storeSearch
										.getTotalPageNum());
								loadedPageIndex = pageIndex;
								ArrayList<RetallStoreSearch.Searchdata> data = storeSearch
										.getData();
								if (data != null && data.size() != 0) {
									ll_no_network.setVisibility(View.GONE);
									search_ll_no_data.setVisibility(View.GONE);
									xListView_Search.setVisibility(View.VISIBLE);

									// Page 1 replaces the adapter with the new data. Later pages
									// add their rows to the list that the adapter shows.
									if (pageIndex == 1) {
										// searchList and the new adapter hold the same list
										// object, so the addAll on later pages changes what the
										// adapter shows before notifyDataSetChanged runs.
										searchList = data;
										mAdapter = new RetallStoreSearchAdapter(
												data,
												RetallStoreSearchActivity.this);
										xListView_Search.setAdapter(mAdapter);
									} else {
										searchList.addAll(data);
										mAdapter.notifyDataSetChanged();
									}

									// With totalCount 3, pages 1 and 2 show the footer and page 3
									// hides it; a total of 0 also hides it.
									if (pageIndex == totalCount
											|| totalCount == 0) {
										xListView_Search.hideFooter();
									} else {
										xListView_Search.showFooter();
									}
								} else {
									ll_no_network.setVisibility(View.GONE);
									xListView_Search.setVisibility(View.GONE);
									search_ll_no_data
											.setVisibility(View.VISIBLE);
								}

								// Both indicators are stopped because this request may have come
								// from either a refresh or a load-more.
								xListView_Search.stopLoadMore();
								xListView_Search.stopRefresh();

							} else {
								xListView_Search.stopLoadMore();
								xListView_Search.stopRefresh();
								String msg = obj.getString("msg");
								Toast.makeText(RetallStoreSearchActivity.this,
										msg, Toast.LENGTH_LONG).show();
							}

						} catch (Exception e) {
							// Any parse error, such as a missing status key or a non-numeric
							// totalPageNum, ends the handler here.
							e.getMessage();
						}

					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
						super.onFailure(statusCode, headers, responseBody, error);
						// On a transport failure only the indicators are reset; the counters and
						// list stay as they were, so the next load-more asks for the same page
						// again.
						xListView_Search.stopLoadMore();
						xListView_Search.stopRefresh();
					}
				});

	}

	@Override
	public void onResume() {
		StatService.onResume(this);
		super.onResume();
	}

	public void onPause() {
		StatService.onPause(this);
		super.onPause();
	}

	@Override
	public void onRefresh() {
		// Refresh reuses the query stored in productNameID and does not read the text field again.
		pageIndex = 1;
		getRetallStroeSearchDate();
	}

	@Override
	public void onLoadMore() {
		// The next page follows the last page that loaded. Nothing is requested before a page
		// has loaded or once the last page is reached.
		if (loadedPageIndex > 0 && loadedPageIndex < totalCount) {
			pageIndex = loadedPageIndex + 1;
			getRetallStroeSearchDate();
		} else {
			xListView_Search.stopLoadMore();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.retalla_store_back:
			finish();
			break;
		case R.id.retall_store_Search:
			// The query is stored so that later refresh and load-more calls send the same text
			// even if the field is edited afterwards.
			productNameID = retalla_store_seach_EditText.getText().toString();
			if (!TextUtils.isEmpty(productNameID)) {
				if (Utils.isNetworkConnected(this)) {
					// a new search always starts from the first page
					pageIndex = 1;
					// Clearing loadedPageIndex blocks load-more until the first page of this
					// search returns.
					loadedPageIndex = 0;
					getRetallStroeSearchDate();
				} else {
					// When offline, no request is sent and only the no-network panel is shown.
					ll_no_network.setVisibility(View.VISIBLE);
					xListView_Search.setVisibility(View.GONE);
					search_ll_no_data.setVisibility(View.GONE);
				}
			} else {
				Toast.makeText(RetallStoreSearchActivity.this, "请输入搜索内容",
						Toast.LENGTH_LONG).show();
			}
			break;
		}
	}
}
