/*
 * Shows a project's rating summary and its first batch of comments from a ProjectComment that the
 * host passes in through setData, which must run before onCreateView because initViews reads that
 * object at once. initViews fills the total count, the overall score text, the sub-rating bars and
 * the overall bar, then inflates one row per comment straight into a LinearLayout rather than
 * through a list adapter. The "more" link appears only when this batch holds at least ten
 * comments, and it opens ProjectMoreCommentActivity with the stored project and merchant IDs.
 * onResume and onPause report the page to StatService under one label.
 */
package com.melnerio.activity.project;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.melnerio.activity.R;
import com.melnerio.activity.bean.ProjectComment;
import com.melnerio.adapter.GridViewAdapter;
import com.melnerio.adapter.ProjectEvaluationListAdapter;
import com.melnerio.wight.NoScrollGridView;
import com.melnerio.wight.xlist.XListView;

import java.util.ArrayList;

/**
 * Takes the hosting ScrollView in its constructor instead of through arguments, which is why the
 * ValidFragment lint check is suppressed here.
 */
@SuppressLint({ "NewApi", "ValidFragment" })
public class ProjectEvaluationFragment extends Fragment implements XListView.IXListViewListener {
	private View rootView;
	private XListView xListView;
	private int pageIndex = 1;
	private int totalCount = 1;
	private ScrollView scrollView;

	private TextView evaluation_num;
	private TextView more_comment;

	private TextView evaluation_rating_text;
	private RatingBar evaluation_rating;
	private TextView evaluation_rating_num;

	private RatingBar evaluation_dianpuhuanjing_rating;
	private RatingBar evaluation_fuwutaidu_rating;
	private RatingBar evaluation_jishijishu_rating;
	private RatingBar evaluation_xiangmuxiaoguo_rating;
	private RatingBar evaluation_xinyuanquan_rating;

	private ProjectEvaluationListAdapter projectEvaluationListAdapter;
	private ArrayList<ProjectComment.Comment> projectCommentList;
	private LinearLayout comment_list_layout;

	private ProjectComment projectComment;

	private String projectID;
	private String merchantId;

	public ProjectEvaluationFragment(ScrollView scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflates without a parent, so layout params from the container are not applied; the
		// fragment manager attaches the returned view itself.
		rootView = View.inflate(getActivity(), R.layout.fragment_projectevaluation, null);
		initViews();
		return rootView;
	}

	// Only stores the data; nothing is redrawn, so calling it after the view exists has no visible
	// effect until the view is created again.
	public void setData(ProjectComment projectComment_, String projectID, String merchantId) {
		this.projectID = projectID;
		this.merchantId = merchantId;
		projectComment = projectComment_;
		projectCommentList = projectComment.getProjectComment();

	}

	private void initViews() {
		comment_list_layout = (LinearLayout) rootView.findViewById(R.id.comment_list_layout);
		evaluation_num = (TextView) rootView.findViewById(R.id.evaluation_num);

		more_comment = (TextView) rootView.findViewById(R.id.more_comment);

		// The empty-string test comes first and a null total also fails the second test, so both
		// empty and null fall through to the "0" label.
		if (!"".equals(projectComment.getTotalNum()) && projectComment.getTotalNum() != null) {
			evaluation_num.setText("项目评价（" + projectComment.getTotalNum() + "条）");

		} else {
			evaluation_num.setText("项目评价（0条）");
		}

		// The threshold is inclusive: a batch of exactly 10 comments shows the link, while 9 hides
		// it, so a short first batch means there is nothing more to open.
		if (projectCommentList != null && projectCommentList.size() >= 10) {
			more_comment.setVisibility(View.VISIBLE);
		} else {
			more_comment.setVisibility(View.GONE);
		}
		more_comment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The two extras use the exact keys that ProjectMoreCommentActivity reads in
				// onCreate; renaming either side breaks the hand-off.
				Intent intent = new Intent(getActivity(), ProjectMoreCommentActivity.class);
				intent.putExtra("projectID", projectID);
				intent.putExtra("merchantId", merchantId);
				startActivity(intent);
			}
		});
		evaluation_rating_text = (TextView) rootView.findViewById(R.id.evaluation_rating_text);
		evaluation_rating_text.setText(projectComment.getSCORE() + "分");

		evaluation_rating_num = (TextView) rootView.findViewById(R.id.evaluation_rating_num);
		evaluation_rating_num.setText(projectComment.getPEOPLES() + "条评论");

		evaluation_dianpuhuanjing_rating = (RatingBar) rootView.findViewById(R.id.evaluation_dianpuhuanjing_rating);
		evaluation_fuwutaidu_rating = (RatingBar) rootView.findViewById(R.id.evaluation_fuwutaidu_rating);
		evaluation_jishijishu_rating = (RatingBar) rootView.findViewById(R.id.evaluation_jishijishu_rating);
		evaluation_xinyuanquan_rating = (RatingBar) rootView.findViewById(R.id.evaluation_xinyuanquan_rating);
		evaluation_xiangmuxiaoguo_rating = (RatingBar) rootView.findViewById(R.id.evaluation_xiangmuxiaoguo_rating);
		evaluation_rating = (RatingBar) rootView.findViewById(R.id.evaluation_rating);

		// Each sub-rating bar is filled from its own numbered sub-score getter, and the last two
		// bars take SUB_SCORE6 and SUB_SCORE5 in that order, so keep this mapping in step with the
		// layout ids.
		evaluation_dianpuhuanjing_rating.setRating(Float.valueOf(projectComment.getSUB_SCORE1()));
		evaluation_fuwutaidu_rating.setRating(Float.valueOf(projectComment.getSUB_SCORE2()));
		evaluation_jishijishu_rating.setRating(Float.valueOf(projectComment.getSUB_SCORE3()));
		evaluation_xinyuanquan_rating.setRating(Float.valueOf(projectComment.getSUB_SCORE6()));
		evaluation_xiangmuxiaoguo_rating.setRating(Float.valueOf(projectComment.getSUB_SCORE5()));
		evaluation_rating.setRating(Float.valueOf(projectComment.getSCORE()));

		// Every comment in the list becomes a row added to the layout, so the whole batch is built
		// at once and a long list costs one inflated view per comment.
		if (projectCommentList != null && projectCommentList.size() > 0) {
			for (int i = 0; i < projectCommentList.size(); i++) {
				ProjectComment.Comment comment = projectCommentList.get(i);
				View view = View.inflate(getActivity(), R.layout.item_projectevaluation_list, null);

				RatingBar item_rating = (RatingBar) view.findViewById(R.id.item_rating);
				NoScrollGridView item_gridView = (NoScrollGridView) view.findViewById(R.id.item_gridView);
				TextView item_userid = (TextView) view.findViewById(R.id.item_userid);
				TextView item_date = (TextView) view.findViewById(R.id.item_date);
				TextView item_content = (TextView) view.findViewById(R.id.item_content);
				View item_line = view.findViewById(R.id.item_line);
				// A missing or empty score leaves the row's RatingBar at whatever the item layout
				// declares, instead of failing in parseFloat.
				if (!"".equals(comment.getSCORE()) && comment.getSCORE() != null) {
					item_rating.setRating(Float.parseFloat(comment.getSCORE()));
				}
				item_userid.setText(comment.getNICKNAME());
				item_date.setText(comment.getCREATE_DATE());
				item_content.setText(comment.getCONTENT());
				String urls = comment.getPICTURE_URL();
				if (!"".equals(urls) && urls != null) {
					// Picture URLs arrive as one comma-separated string; for example "a.jpg,b.jpg"
					// yields a two-cell grid, and a row without pictures keeps an empty grid with
					// no adapter.
					String[] urls_arr = urls.split(",");
					GridViewAdapter adapter = new GridViewAdapter(getActivity(), urls_arr);
					item_gridView.setAdapter(adapter);
				}
				comment_list_layout.addView(view);
			}
		}
	}

	private void endUpData() {
		xListView.stopLoadMore();
		xListView.stopRefresh();
	}

	@Override
	public void onRefresh() {
		// Both pull callbacks only move pageIndex and request nothing.
		pageIndex = 1;
	}

	@Override
	public void onLoadMore() {
		pageIndex++;

	}

	@Override
	public void onResume() {
		super.onResume();
		// The label must match the one in onPause so the page start and end pair up in the
		// statistics.
		StatService.onPageStart(getActivity(), "项目评价");
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(getActivity(), "项目评价");
	}
}
