/*
 * Shows a product's comments page by page in an XListView. The first request goes out when the
 * view is created, pull-to-refresh reloads page 1, and pull-up asks for the next page until
 * pageIndex reaches the server's page count. Page 1 replaces the adapter's rows, while later pages
 * are appended. A non-success or failed response moves pageIndex back by one, so the same page is
 * asked for again.
 */
package com.melnerio.activity.retallstore;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.melnerio.activity.R;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.wight.xlist.XListView;

import org.apache.http.Header;
import org.json.JSONObject;

public class RetallStoreProductEvaluation extends Fragment implements XListView.IXListViewListener{

	private View view;
	/**
	 * Page numbers start at 1, and pageIndex is sent as a string with each request.
	 */
	private int pageIndex = 1;//当前页数
	/**
	 * Holds the response's total page count, not a comment count; while it is still 1, load-more
	 * sends nothing.
	 */
	private int totalCount = 1;
	
	private String productId,merchantId;
	
	private XListView xListView;
	private RetallStoreCommentListBean data;
	private RetallStoreProductEvaluationAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.retallstore_product_evaluation, null);
		xListView = (XListView) view.findViewById(R.id.xListView);
		xListView.setPullLoadEnable(true);
		xListView.setPullRefreshEnable(true);
		xListView.setTheOnlyMark("RetallStoreProductEvaluation");
		xListView.setXListViewListener(this);
		getStoreProductCommentList();
		return view;
	}
	
	/**
	 * Must be called before the view is created, whose request reads these fields.
	 */
	public void setID(String productId_,String merchantId_){
          productId = productId_;
          merchantId = merchantId_;
	}
	/**
	 * Reloads whatever page pageIndex currently holds without resetting it to 1, so only when it
	 * is 1 are the rows replaced.
	 */
	public void  shuaxin(){
		getStoreProductCommentList();
	}
	private void getStoreProductCommentList() {
		RequstClient.getStoreProductCommentList(pageIndex+"", productId, merchantId, new CustomResponseHandler(getActivity(),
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
						data = new Gson().fromJson(content, RetallStoreCommentListBean.class);
						
						totalCount = data.getTotalPageNum();
						// An empty or missing list leaves the adapter and footer unchanged, and
						// the adapter is only created on the first non-empty page.
						if(data.getCommentList() != null && data.getCommentList().size() != 0){
							if (adapter == null) {   
								adapter = new RetallStoreProductEvaluationAdapter(getActivity());
								xListView.setAdapter(adapter);
							}
							//显示
							if (pageIndex == 1)
								adapter.refresh(data.getCommentList());
							else
								adapter.add(data.getCommentList());
							// With 3 pages, loading page 3 hides the footer, while pages 1 and 2
							// keep it shown.
							if (pageIndex == totalCount) {
								xListView.hideFooter();
							} else {
								xListView.showFooter(); 
							}
						}
						endUpData();
					}else{
						// Stepping back keeps pageIndex on the last loaded page: if page 2 fails
						// the index returns to 1 and the next load-more asks for page 2 again;
						// page 1 is never decremented.
						if (pageIndex > 1) {
							pageIndex--;
						}
						endUpData();
						String msg = obj.getString("msg");
						Toast.makeText(getActivity(), msg , Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					e.getMessage();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(statusCode, headers, responseBody, error);
				if (pageIndex > 1) {
					pageIndex--;
				}
				endUpData();
			}
		});
	}
	/**
	 * Both indicators are stopped whatever started the request, since the handler does not track
	 * whether it was a refresh or a load-more.
	 */
	private void endUpData() {
		xListView.stopLoadMore();
		xListView.stopRefresh();
	}

	
	@Override
	public void onRefresh() {
		pageIndex = 1;
		getStoreProductCommentList();
	}

	@Override
	public void onLoadMore() {
		// The index is incremented even when it passes totalCount; in that case no request is sent
		// and the loading indicator is stopped here.
		pageIndex++;
		if(pageIndex<=totalCount){
			getStoreProductCommentList();
		} else {
			endUpData();
		}
	}

}
