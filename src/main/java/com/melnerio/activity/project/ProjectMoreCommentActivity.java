/*
 * Lists all comments of one project page by page, starting from the projectID and merchantId
 * extras that the evaluation fragment puts in its intent. getDate requests the current pageIndex
 * through RequstClient, and on status "100" it parses the body with Gson, records the page total
 * and either replaces the adapter contents on page 1 or appends on later pages. Pull-to-refresh
 * resets pageIndex to 1, and load-more advances it, so pageIndex and totalCount are state shared
 * by the request callbacks and the list callbacks. Every outcome ends with endUpData so both
 * loading indicators stop.
 */
package com.melnerio.activity.project;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.R;
import com.melnerio.activity.bean.MoreCommentBean;
import com.melnerio.adapter.ProjectMoreCommentListAdapter;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.wight.xlist.XListView;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

public class ProjectMoreCommentActivity extends BaseActivity implements XListView.IXListViewListener {
	private TextView header_title;
	private XListView xListView;
	private int pageIndex = 1;
	/**
	 * Starts at 1 so a load-more pull before the first response finds page 2 beyond the total and
	 * only stops the spinner.
	 */
	private int totalCount = 1;
	private ArrayList<MoreCommentBean.Comment> projectCommentList;
	private ProjectMoreCommentListAdapter projectMoreCommentListAdapter;

	private String projectID;
	private String merchantId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_projectmorecomment);
		projectID = getIntent().getStringExtra("projectID");
		merchantId = getIntent().getStringExtra("merchantId");
		setHeader("评论", true);
		init();
		getDate();
	}

	private void init() {
		header_title = (TextView) findViewById(R.id.header_title);

		xListView = (XListView) findViewById(R.id.xListView);
		xListView.setPullLoadEnable(true);
		xListView.setPullRefreshEnable(true);
		xListView.setTheOnlyMark("ProjectMoreCommentActivity");
		xListView.setXListViewListener(this);
	}

	private void getDate() {
		RequstClient.projectCommentForC(pageIndex + "", projectID, merchantId, new CustomResponseHandler(this, true) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String content) {
				super.onSuccess(statusCode, headers, content);
				try {
					JSONObject obj = new JSONObject(content);
					// The raw JSON is checked for a status string before the Gson mapping; any
					// other status shows the server's msg as a toast.
					if (obj.getString("status").equals("100")) {
						MoreCommentBean moreCommentBean = new Gson().fromJson(content, MoreCommentBean.class);
						totalCount = moreCommentBean.getTotalPageNum();
						header_title.setText("评论(" + moreCommentBean.getTotalNum() + "条)");
						projectCommentList = moreCommentBean.getProjectComment();
						// An empty or missing page leaves the adapter untouched, so rows already
						// shown stay visible.
						if (projectCommentList != null && projectCommentList.size() > 0) {

							// The adapter is created lazily on the first non-empty page and
							// attached once; later pages reuse it.
							if (projectMoreCommentListAdapter == null) {
								projectMoreCommentListAdapter = new ProjectMoreCommentListAdapter(ProjectMoreCommentActivity.this);
								xListView.setAdapter(projectMoreCommentListAdapter);
							}
							if (pageIndex == 1) {
								projectMoreCommentListAdapter.refresh(projectCommentList);
							} else {
								projectMoreCommentListAdapter.add(projectCommentList);

							}
							// Reaching the last page hides the footer: with totalCount 3, loading
							// page 3 hides it, while pages 1 and 2 show it.
							if (pageIndex == totalCount) {
								xListView.hideFooter();
							} else {
								xListView.showFooter();
							}
						}
						endUpData();
					} else {
						// Steps back the page that just failed so the next pull asks for it again;
						// for example, a failed page 3 returns pageIndex to 2 and the next pull
						// retries page 3.
						if (pageIndex > 1) {
							pageIndex--;
						}
						endUpData();
						String msg = obj.getString("msg");
						Toast.makeText(ProjectMoreCommentActivity.this, msg, Toast.LENGTH_SHORT).show();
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

	private void endUpData() {
		xListView.stopLoadMore();
		xListView.stopRefresh();
	}

	@Override
	public void onRefresh() {
		// Page 1 makes the success branch call refresh, which replaces the list contents instead
		// of appending to them.
		pageIndex = 1;
		getDate();
	}

	@Override
	public void onLoadMore() {
		// The index is increased even when the request is skipped, so after the last page, later
		// pulls keep raising it and only end the loading state.
		pageIndex++;
		if (pageIndex <= totalCount) {
			getDate();
		} else {
			endUpData();
		}

	}
}
