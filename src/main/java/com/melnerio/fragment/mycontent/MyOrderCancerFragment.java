/*
 * Lists the user's cancelled orders in a pull-to-refresh list that loads one page per request,
 * with a popup that filters by merchant. getMyOrderAllListInfo is the only loader: initData,
 * onRefresh, onLoadMore and a popup choice each set pIndex and selectedMerchantId and then call
 * it. Its success callback appends rows to dataList, merges merchants into merchantList and shows
 * or hides the footer based on totalCount. Because these paths share pIndex and dataList, loading
 * a fresh first page needs pIndex reset to 1 and a new dataList before the call. Tapping a row
 * copies its projects into the static projectList and opens MyOrderPublicActivity.
 */
package com.melnerio.fragment.mycontent;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.melnerio.activity.R;
import com.melnerio.adapter.MyOrderPublicAdapter;
import com.melnerio.adapter.ProjectTypeDialogAdapter;
import com.melnerio.fragment.mycontent.MyOrderBean.MyOrderMerchant;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.util.PreferencesUtils;
import com.melnerio.util.Utils;
import com.melnerio.wight.xlist.XListView;
import com.melnerio.wight.xlist.XListView.IXListViewListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderCancerFragment extends Fragment implements OnClickListener,IXListViewListener{

	private LinearLayout ll_no_notice,ll_no_network;
	private TextView shaixuan;
	private View rootview;
	private XListView lv_cancer;

	private MyOrderPublicAdapter cancelAdpter;

	private List<MyOrderData> dataList;
	private PopupWindow typePopWindow;
	private List<MyOrderMerchant> merchantList;
	/**
	 * Overwritten on every row tap with the tapped order's projects just before
	 * MyOrderPublicActivity starts; being static, it holds the last tapped order's list across
	 * fragment instances.
	 */
	public static List<MyOrderProject> projectList;
	/**
	 * pIndex is the page last requested, starting at 1; totalCount is the page count from the last
	 * successful response.
	 */
	private int pIndex=1;
	private int totalCount=1;
	/**
	 * Replaced by the stored user ID in onActivityCreated before any request is made.
	 */
	private String custormId="961";
	/**
	 * Empty means no merchant filter; a popup choice sets it, and refresh and load-more reuse it
	 * so they stay on the same merchant.
	 */
	private String selectedMerchantId="";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootview = inflater.inflate(R.layout.fragment_my_order_public, null);
		return rootview;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The user ID is read before initData so the first request already uses it, and initView
		// runs first because the success callback writes to the views it looks up.
		custormId = PreferencesUtils.getInstance(getActivity()).getUserId();
		initView();
		initData();
	}

	private void initView() {
		// The filter button lives in the host activity's layout, not in this fragment's, so it is
		// looked up through getActivity() and made visible here.
		shaixuan=(TextView)getActivity().findViewById(R.id.shaixuan);
		shaixuan.setVisibility(View.VISIBLE);
		ll_no_notice=(LinearLayout)rootview.findViewById(R.id.ll_no_notice);
		ll_no_network =(LinearLayout)rootview.findViewById(R.id.ll_no_network);
		lv_cancer=(XListView)rootview.findViewById(R.id.lv_order_public);
		lv_cancer.setPullLoadEnable(true);
		lv_cancer.setPullRefreshEnable(true);
		lv_cancer.setTheOnlyMark("MyOrderCancerFragment");
		lv_cancer.setXListViewListener(this);
		
		lv_cancer.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// Tapping the first order row gives position 1, which maps to index 0 of dataList.
				position=position-1;//列表头部占第一个位置
				projectList=new ArrayList<MyOrderProject>();
				projectList.addAll(dataList.get(position).getProjectList());
				Intent intent=new Intent(getActivity(),MyOrderPublicActivity.class);
				intent.putExtra("isType", "cancerType");
				intent.putExtra("orderAmount", dataList.get(position).getDISCOUNT_AFTER_AMOUNT());
				startActivity(intent);
			}
		});
		shaixuan.setOnClickListener(this);
	}

	private void initData() {
		merchantList=new ArrayList<MyOrderMerchant>();
		dataList=new ArrayList<MyOrderData>();
		//get getMyOrderLists
		if (Utils.isNetworkConnected(getActivity())) {
			// The first page is requested with an empty merchant ID, so it is not filtered.
			getMyOrderAllListInfo("", "2000",""+pIndex);
		} else{
			ll_no_network.setVisibility(View.VISIBLE);
			ll_no_notice.setVisibility(View.GONE);
		}
		
		
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.shaixuan:
			// Shows a toast instead of an empty popup while no merchants have been loaded,
			// including before the first response arrives.
			if (merchantList==null||merchantList.size()==0) {
				Toast.makeText(getActivity(), "暂无商家！", Toast.LENGTH_LONG).show();
			} else{
				showTypeWindow();
			}
			break;
		default:
			break;
		}
	}
	public void getMyOrderAllListInfo(String merchantId,String type,String pageIndex){
		RequstClient.getMyOrderLists(custormId, merchantId,type,pageIndex, new CustomResponseHandler(
				getActivity(), true) {
			@Override
			public void onFinish() {
				super.onFinish();
			}			
			@Override
			public void onSuccess(int statusCode, Header[] headers, String content) {
				super.onSuccess(statusCode, headers, content);
				try {
					JSONObject obj=new JSONObject(content);
					obj.getString("msg");
					// Only status "100" is handled; any other status leaves the list and footer
					// unchanged and only ends the loading state.
					if(obj.getString("status").equals("100")){
						MyOrderBean myOrderBean=new Gson().fromJson(content, MyOrderBean.class);
						// Parsed from a string; a value of 0 is treated below the same as being on
						// the last page.
						totalCount=Integer.valueOf(myOrderBean.getTotalPageNum());
						if(myOrderBean.getMerchantList()!=null){
							// Page 1 replaces the merchant list and later pages merge into it.
							// Before each check the inner loop gathers every current ID into
							// listRemove, and a merchant is appended only if its ID is not there,
							// so an ID repeated within a page or across pages is added once.
							if (pIndex==1) {
								merchantList=new ArrayList<MyOrderMerchant>();
								merchantList.addAll(myOrderBean.getMerchantList());
							} else {
								MyOrderMerchant myOrderMerchat=null;
								List<MyOrderMerchant > mList=new ArrayList<MyOrderMerchant>();
								mList.addAll(myOrderBean.getMerchantList());
								List<String> listRemove=new ArrayList<String>();
								String merchantId;
								for(int j=0;j<mList.size();j++){
									merchantId=mList.get(j).getID();
									for(int i=0;i<merchantList.size();i++){
										myOrderMerchat
										=merchantList.get(i);
										listRemove.add( myOrderMerchat.getID());
									}
									if(!listRemove.contains(merchantId)){
										merchantList.add(mList.get(j));
									}
								}
								
							}
						}
						if (myOrderBean.getData()!=null) {
							dataList.addAll(myOrderBean.getData());
						}
						if(dataList.size()==0){
							ll_no_network.setVisibility(View.GONE);
							ll_no_notice.setVisibility(View.VISIBLE);
						} else{
							ll_no_network.setVisibility(View.GONE);
							ll_no_notice.setVisibility(View.GONE);
						}
						
						// Page 1 builds a new adapter around the current dataList, which matters
						// because refresh and the filter swap in a new list; later pages only
						// notify the adapter, which already holds that same list.
						if (pIndex==1) {
							cancelAdpter=new MyOrderPublicAdapter(getActivity(), dataList);
							lv_cancer.setAdapter(cancelAdpter);
							cancelAdpter.setType("cancelType");
						} else {
							cancelAdpter.notifyDataSetChanged();
						}
						// With 3 pages, pIndex 3 hides the footer, while pIndex 2 shows it so that
						// another load can be pulled.
						if(pIndex==totalCount||totalCount==0){
							lv_cancer.hideFooter();
						} else{
							lv_cancer.showFooter();
						}
						lv_cancer.stopLoadMore();
					} else {
						if (pIndex > 1) {
							pIndex--;
						}
						lv_cancer.stopLoadMore();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
								
			}
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(statusCode, headers, responseBody, error);
				// Rolling pIndex back makes the next load-more ask for the same page again: a
				// failed request for page 3 leaves pIndex at 2, and onLoadMore raises it back to
				// 3.
				if (pIndex > 1) {
					pIndex--;
				}
				lv_cancer.stopLoadMore();
			}
		});
	}
	
	public void showTypeWindow(){
		//获取屏幕尺寸
		DisplayMetrics disPlayer=new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(disPlayer);
		//获取填充PopupWindow的View，给View找到ListView添加相应的数据
		View view=LayoutInflater.from(getActivity()).inflate(R.layout.project_type_dialog, null);
		typePopWindow=new PopupWindow(view);
		typePopWindow.setFocusable(true);
		typePopWindow.setOutsideTouchable(true);
		// The popup is 80% of the screen width, so 1080 pixels gives 864; the integer math
		// multiplies before it divides.
		typePopWindow.setWidth(disPlayer.widthPixels*8/10);
		typePopWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		typePopWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.fx_bg));
		//获取ListView的实例
		ListView listView=(ListView)view.findViewById(R.id.lv_project_type);
		if(merchantList!=null){
			typePopWindow.showAsDropDown(shaixuan);
			ProjectTypeDialogAdapter adapter=new ProjectTypeDialogAdapter(getActivity(), merchantList,"OrderMerchant");
			listView.setAdapter(adapter);
		} 
		
		listView.setOnItemClickListener(new OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				// Starts over at page 1 with an empty list for the chosen merchant.
				pIndex=1;
				typePopWindow.dismiss();
				dataList=new ArrayList<MyOrderData>();
				selectedMerchantId=merchantList.get(position).getID();
				getMyOrderAllListInfo(selectedMerchantId, "2000",""+pIndex);
			}
		});
	}

	@Override
	public void onRefresh() {
		// Pull-down redraws the rows already loaded, then loads page 1 again.
		if (cancelAdpter!=null) {
			cancelAdpter.refresh(dataList);
		}
		pIndex=1;
		dataList=new ArrayList<MyOrderData>();
		getMyOrderAllListInfo(selectedMerchantId, "2000",""+pIndex);
		// stopRefresh is called right after the request is issued, not from the request's
		// callbacks.
		lv_cancer.stopRefresh();
	}

	@Override
	public void onLoadMore() {
		// pIndex is raised before the check, so past the last page it stays above totalCount until
		// a refresh or a filter choice sets it back to 1; with 3 pages, a pull at pIndex 3 makes
		// it 4 and sends no request.
		pIndex++;
		if(pIndex<=totalCount){
			getMyOrderAllListInfo(selectedMerchantId, "2000",""+pIndex);
		}else{
			lv_cancer.stopLoadMore();
		}
		
	}
	@Override
	public void onResume() {
		super.onResume();
		// Page timing for StatService: onPageStart here and onPageEnd in onPause use the same
		// label, so the two must stay matched.
		StatService.onPageStart(getActivity(), "已取消");
	}
	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(getActivity(), "已取消");
	}
}
