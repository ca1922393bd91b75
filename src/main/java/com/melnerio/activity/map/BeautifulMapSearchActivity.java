/*
 * Map search screen: it starts from the term and city passed in the intent, shows saved search
 * history from SearchListDao and the user's server merchants, and runs a paged merchant search
 * when the search button is tapped. Pull-to-refresh and load-more on the XListView move pageIndex
 * and call getDate, whose response replaces or extends the result list and hides the history and
 * server-merchant sections. pageIndex and totalCount are shared by every request: failures roll
 * pageIndex back, and totalCount is written by both the server-merchant response and each search
 * response, so whichever arrives last sets the limit onLoadMore checks.
 */
package com.melnerio.activity.map;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.DPSY_gsjjActivity;
import com.melnerio.activity.R;
import com.melnerio.activity.bean.ServerTradeBean;
import com.melnerio.activity.bean.ServerTradeBean.ServerInfo;
import com.melnerio.activity.map.BeautifulMapMerchantBean.MerchantBean;
import com.melnerio.adapter.BeautifulMapSearch_AllMerchantListAdapter;
import com.melnerio.adapter.BeautifulMapSearch_SearchListAdapter;
import com.melnerio.adapter.BeautifulMapSearch_ServerMerchantAdapter;
import com.melnerio.dao.SearchInfo;
import com.melnerio.dao.SearchListDao;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.util.PreferencesUtils;
import com.melnerio.wight.xlist.XListView;
import com.melnerio.wight.xlist.XListView.IXListViewListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class BeautifulMapSearchActivity extends BaseActivity implements IXListViewListener{

	private LinearLayout clear_search_layout,servermerchant_layout,sercherlist_layout ;
	private LinearLayout no_servermerchant_layout,no_sercherlist_layout,no_all_merchant_list;
	private ListView sercher_list,merchant_list ;
	private EditText header_map_search_2 ;
	private TextView header_search ;
	private BeautifulMapSearch_AllMerchantListAdapter allMerchantListAdapter ;
	private BeautifulMapSearch_ServerMerchantAdapter serverMerchantAdapter ;
	private BeautifulMapSearch_SearchListAdapter searchListAdapter ;
	
	private XListView xListView ;
	private ArrayList<MerchantBean> merchantList ;
	private SearchListDao searchListDao ;
	/**
	 * Replaced in onCreate by the intent extra, which is null if the caller did not pass one.
	 */
	private String city = "" ;
	private String searchName ;
	
	/**
	 * One-based page of search results last requested; getDate reads it, so it must be set before
	 * each call.
	 */
	private int pageIndex = 1 ;
	/**
	 * Starts at 1 so that a load-more before any search moves pageIndex to 2, which is above the
	 * limit, and sends no request.
	 */
	private int totalCount = 1 ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_beatifulmap_search);
		setHeader("", true);
		Intent intent = getIntent();
		searchName = intent.getStringExtra("searchName");
		city = intent.getStringExtra("city");
		// Must run first: the two loaders below touch views and searchListDao that initView sets
		// up.
		initView();
		// Asynchronous; its views update when the response arrives. The merchant search itself is
		// not run on opening, only on the search button or a pull.
		getServerMerchant();
		getSearchList();
		
	}

	private void initView() {
		searchListDao = SearchListDao.getInstance(this);
		header_map_search_2 = (EditText) findViewById(R.id.header_map_search_2);
		header_map_search_2.setVisibility(View.VISIBLE);
		header_map_search_2.setText(searchName);
		
		xListView = (XListView) findViewById(R.id.xListView);
		xListView.setPullLoadEnable(true);
		xListView.setPullRefreshEnable(true);
		xListView.setTheOnlyMark("BeautifulMapSearchActivity") ;
		xListView.setXListViewListener(this);
		xListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Starts DPSY_gsjjActivity with the tapped search result's ID under merchantID.
				Intent intent = new Intent(BeautifulMapSearchActivity.this, DPSY_gsjjActivity.class) ;
				intent.putExtra("merchantID", allMerchantListAdapter.getList().get(arg2-1).getID()) ;    //减一的原因：xlistview有一个header
				startActivity(intent);
			}
		});
		no_all_merchant_list = (LinearLayout) findViewById(R.id.no_all_merchant_list);
		header_search = (TextView) findViewById(R.id.header_search);
		header_search.setVisibility(View.VISIBLE);
		header_search.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
				
				// An empty term skips the history update below but still runs a search with an
				// empty name.
				String search_name = header_map_search_2.getText().toString().trim();
                if ("".equals(search_name)|| search_name == null) {
                } else {

                    // 判断是否有相同的数据， 有则删除
    				List<SearchInfo> searchInfoList = searchListDao.getsearchListsFormDb(); 
                    // Deletes every stored entry with the same title, then adds it back once, so a
                    // repeated term appears only once; searching "a" with history [a, b] removes
                    // "a" and stores it again.
                    for (int i = 0; i < searchInfoList.size(); i++) {
                        if (searchInfoList.get(i).getTitle().equals(search_name)) {
                        	searchListDao.deletesearchList(searchInfoList.get(i));
                        }
                    }
                    SearchInfo searchInfo = new SearchInfo();
                    searchInfo.setTitle(search_name);
                    searchListDao.createOrUpdatesearchList(searchInfo);
                }
				
				// A new search starts again from the first page.
				pageIndex = 1 ;
				searchName = search_name ;
				// The map that opened this screen takes the last search when the user goes back.
				setResult(RESULT_OK, new Intent().putExtra("search_name", searchName));
				
				// Reads the pageIndex and searchName assigned just above, so those assignments
				// must come first.
				getDate();
				
			}
		});
		servermerchant_layout = (LinearLayout) findViewById(R.id.servermerchant_layout);
		sercherlist_layout = (LinearLayout) findViewById(R.id.sercherlist_layout);
		no_servermerchant_layout = (LinearLayout) findViewById(R.id.no_servermerchant_layout);
		no_sercherlist_layout = (LinearLayout) findViewById(R.id.no_sercherlist_layout);
		clear_search_layout = (LinearLayout) findViewById(R.id.clear_search_layout);
		clear_search_layout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The list is reloaded right after clearing; finding it empty, getSearchList hides
				// it and shows the empty layout.
				searchListDao.clearsearchLists();
				getSearchList();
				Toast.makeText(BeautifulMapSearchActivity.this, "清除成功", Toast.LENGTH_SHORT).show();
			}
		});
		sercher_list = (ListView) findViewById(R.id.sercher_list);
		sercher_list.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Only fills the search box; the search runs when the search button is tapped.
				header_map_search_2.setText(searchListAdapter.getList().get(arg2).getTitle());
			}
		});
		merchant_list = (ListView) findViewById(R.id.merchant_list);
		merchant_list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(BeautifulMapSearchActivity.this ,DPSY_gsjjActivity.class) ;
				// The position is used as is because this plain ListView has no header row, unlike
				// xListView.
				intent.putExtra("merchantID", serverMerchantAdapter.getList().get(arg2).getID()) ;
				startActivity(intent);
			}
		});
	}
	
	
	/**
	 * Requests page pageIndex of the merchant list filtered only by city and searchName; every
	 * other filter is sent empty. On status "100" page 1 replaces the adapter's rows and later
	 * pages are appended; on any other status or a network failure the page counter is rolled
	 * back.
	 */
	private void getDate() {
		
		
		int pageNum = pageIndex ;
		String merchantType = "" ;
		String area1Id = "" ;
		String area2Id = "" ;
		String lng = "" ;
		String lat = "" ;
		String cityLon = "" ;
		String cityLat = "" ;
		String praise = "" ;    //好评度
		String score = "" ;
		String distance = "" ;  
		
		RequstClient.customerAllMerchantList(pageNum+"", merchantType, area1Id, area2Id ,lng ,lat, cityLon, cityLat, city, praise, score, distance , searchName ,new CustomResponseHandler(this,true) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String content) {
				super.onSuccess(statusCode, headers, content);
				try {
					JSONObject obj = new JSONObject(content);
					if (obj.getString("status").equals("100")) {
						
						BeautifulMapMerchantBean merchantBean = new Gson().fromJson(content, BeautifulMapMerchantBean.class) ;
						// Refreshed on every response, so a changed result count moves the
						// load-more limit.
						totalCount = merchantBean.getTotalPageNum() ;
						merchantList = merchantBean.getData() ;
						if (merchantList != null && merchantList.size() > 0) {
							xListView.setVisibility(View.VISIBLE);
							no_all_merchant_list.setVisibility(View.GONE);
							// Results take the screen: the history and server-merchant sections
							// are hidden.
							servermerchant_layout.setVisibility(View.GONE);
							sercherlist_layout.setVisibility(View.GONE);
							// Built once and reused; later responses only refresh or append its
							// rows.
							if (allMerchantListAdapter == null) {
								allMerchantListAdapter = new BeautifulMapSearch_AllMerchantListAdapter(BeautifulMapSearchActivity.this) ;
								xListView.setAdapter(allMerchantListAdapter);
							}
							
							if (pageIndex == 1) {
								allMerchantListAdapter.refresh(merchantList);
							}else {
								allMerchantListAdapter.add(merchantList);
							}
							// With 3 pages, loading page 3 hides the footer and pages 1 and 2 show
							// it.
							if (pageIndex == totalCount) {
								xListView.hideFooter() ;
							}else {
								xListView.showFooter() ;
							}
						
							
						}else {
							// An empty page hides the whole list, including when it is a later
							// page after earlier results.
							xListView.setVisibility(View.GONE);
							no_all_merchant_list.setVisibility(View.VISIBLE);
						}
						endUpData() ;
					} else {
						// Rolls back so the next load-more asks for the same page again: failing
						// on page 3 leaves pageIndex at 2, and load-more then requests 3.
						if (pageIndex > 1) {
							pageIndex--;
						}
						String msg = obj.getString("msg");
						Toast.makeText(BeautifulMapSearchActivity.this, msg, Toast.LENGTH_SHORT).show();
						endUpData() ;
					}
				} catch (Exception e) {
					e.getMessage();
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(statusCode, headers, responseBody, error);
				// Same rollback on a network failure; page 1 is never rolled below 1.
				if (pageIndex > 1) {
					pageIndex--;
				}
				endUpData() ;
			}
		}) ;
	}
	/**
	 * Ends both the refresh and load-more indicators; called on each handled outcome so the list
	 * leaves its loading state.
	 */
	private void endUpData() {
		xListView.stopLoadMore();
        xListView.stopRefresh();
	}
	@Override
	public void onRefresh() {
		// Resetting to page 1 makes the response replace the list rather than append to it.
		pageIndex = 1 ;
		getDate();
	}
	@Override
	public void onLoadMore() {
		// The counter advances before the check, so past the last page it keeps rising with no
		// request sent; the loading state is stopped.
		pageIndex ++ ;
		// With totalCount 3 and pageIndex 3, the increment gives 4, which fails this check, so no
		// request is sent.
		if (pageIndex <= totalCount) {
			getDate() ;
		} else {
			endUpData() ;
		}
	}
	/**
	 * Reads history from the database on each call. The adapter is built only on the first
	 * non-empty read, and later calls pass it no new list.
	 */
	private void getSearchList() {
		
		List<SearchInfo> searchInfoList = searchListDao.getsearchListsFormDb();
		if (searchInfoList != null && searchInfoList.size() > 0) {
			sercher_list.setVisibility(View.VISIBLE);
			no_sercherlist_layout.setVisibility(View.GONE);
			clear_search_layout.setVisibility(View.VISIBLE);
			if (searchListAdapter == null) {
				searchListAdapter = new BeautifulMapSearch_SearchListAdapter(this, searchInfoList) ;
				sercher_list.setAdapter(searchListAdapter);
			}
			
		} else {

			sercher_list.setVisibility(View.GONE);
			clear_search_layout.setVisibility(View.GONE);
			no_sercherlist_layout.setVisibility(View.VISIBLE);
			
		}
	}
	
	/**
	 * Fetches the user's server merchants using the stored user ID and the current pageIndex,
	 * which is 1 when called from onCreate.
	 */
	private void getServerMerchant() {
		PreferencesUtils pre = PreferencesUtils.getInstance(this);
		String userid = pre.getUserId();
		RequstClient.getServerTradeName(userid, pageIndex+"", new CustomResponseHandler(this, true	) {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String content) {
						super.onSuccess(statusCode, headers, content);
						try {
							JSONObject obj = new JSONObject(content);
							if (obj.getString("status").equals("100")) {
								ServerTradeBean serverTradeBean = new Gson().fromJson(content, ServerTradeBean.class) ;
								// Writes the same totalCount that the search paging uses.
								totalCount = serverTradeBean.getTotalPageNum() ;
								ArrayList<ServerInfo> serverInfoList = serverTradeBean.getData() ;
								if (serverInfoList != null && serverInfoList.size() > 0) {
									servermerchant_layout.setVisibility(View.VISIBLE);
									merchant_list.setVisibility(View.VISIBLE);
									no_servermerchant_layout.setVisibility(View.GONE);
									// Created only on the first non-empty response; later
									// responses do not pass their rows to it.
									if (serverMerchantAdapter == null) {
										serverMerchantAdapter = new BeautifulMapSearch_ServerMerchantAdapter(BeautifulMapSearchActivity.this, serverInfoList);
										merchant_list.setAdapter(serverMerchantAdapter) ;
									}
								}else {
									merchant_list.setVisibility(View.GONE);
									no_servermerchant_layout.setVisibility(View.VISIBLE);
									servermerchant_layout.setVisibility(View.GONE);
								}
							} else {
								String msg = obj.getString("msg");
								Toast.makeText(BeautifulMapSearchActivity.this, msg, Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							e.getMessage();
						}
					}
				});
	}
}
