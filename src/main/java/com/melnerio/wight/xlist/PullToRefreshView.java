/*
 * Turns a vertical LinearLayout into a pull container: a header is inserted above the content and
 * hidden by a negative top margin, and a footer is added after it. During a drag only that header
 * margin changes, damped to 30%, which moves the whole column. Releasing with the header fully
 * shown calls the header listener, and releasing with the footer fully shown calls the footer
 * listener. Touches are then ignored until the matching complete method is called.
 */
package com.melnerio.wight.xlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melnerio.activity.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 包住一个可滚动的子View：在顶部下拉刷新，在底部上拉加载。
 * 头部藏在上方(负的上边距)，拉动时改变头部上边距，整个内容随之移动。
 */
public class PullToRefreshView extends LinearLayout {
	private static final int IDLE = 0, PULL_DOWN = 1, PULL_UP = 2;

	private View mHeaderView, mFooterView;
	private int mHeaderHeight, mFooterHeight;
	private ProgressBar mHeaderProgress, mFooterProgress;
	private TextView mHeaderText, mHeaderUpdatedAt, mFooterText;
	private int mTouchSlop;
	/**
	 * Raw screen y of the previous event; raw values are used because the views move under the
	 * finger.
	 */
	private float mLastY;
	private int mPullState = IDLE;
	/**
	 * True from the start of a refresh or load until the matching complete call; while true,
	 * neither touch method handles events.
	 */
	private boolean mRefreshing;
	private OnHeaderRefreshListener mOnHeaderRefreshListener;
	private OnFooterRefreshListener mOnFooterRefreshListener;

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		LayoutInflater inflater = LayoutInflater.from(getContext());
		mHeaderView = inflater.inflate(R.layout.refresh_header, this, false);
		mHeaderProgress = (ProgressBar) mHeaderView.findViewById(R.id.pull_to_refresh_progress);
		mHeaderText = (TextView) mHeaderView.findViewById(R.id.pull_to_refresh_text);
		mHeaderUpdatedAt = (TextView) mHeaderView.findViewById(R.id.pull_to_refresh_updated_at);
		// Measured before attaching, so this is the view's natural height.
		mHeaderHeight = measureHeight(mHeaderView);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight);
		// A top margin equal to minus the height hides the header above the top edge.
		lp.topMargin = -mHeaderHeight;
		addView(mHeaderView, 0, lp);

		// 底部接在内容之后
		mFooterView = inflater.inflate(R.layout.refresh_footer, this, false);
		mFooterProgress = (ProgressBar) mFooterView.findViewById(R.id.pull_to_load_progress);
		mFooterText = (TextView) mFooterView.findViewById(R.id.pull_to_load_text);
		mFooterHeight = measureHeight(mFooterView);
		addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, mFooterHeight));
	}

	private int measureHeight(View view) {
		view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		return view.getMeasuredHeight();
	}

	/** 头部和底部之间的内容 */
	private View getContentView() {
		// With the header at index 0, the first child declared in the layout sits at index 1, so
		// the scrollable content must be declared first.
		return getChildAt(1);
	}

	/** 内容已到顶时下拉、已到底时上拉，就由这里接管拖动 */
	private boolean startPull(MotionEvent e) {
		float dy = e.getRawY() - mLastY;
		// Moves within the touch slop don't count as a pull.
		if (Math.abs(dy) < mTouchSlop) {
			return false;
		}
		View content = getContentView();
		// canScrollVertically(-1) false means the content is already at its top.
		if (dy > 0 && !content.canScrollVertically(-1)) {
			mPullState = PULL_DOWN;
		} else if (dy < 0 && !content.canScrollVertically(1)) {
			mPullState = PULL_UP;
		} else {
			return false;
		}
		// Restarting the measurement here keeps the slop distance out of the margin.
		mLastY = e.getRawY();
		return true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		if (mRefreshing) {
			return false;
		}
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			mLastY = e.getRawY();
			mPullState = IDLE;
			// Down is not intercepted, so the content still gets taps and its own scrolling.
			return false;
		}
		// Once a pull starts, the gesture is intercepted and the rest of it comes to onTouchEvent.
		return e.getAction() == MotionEvent.ACTION_MOVE && startPull(e);
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (mRefreshing) {
			return false;
		}
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 内容没有接收按下时由这里接收，之后的拖动才能到这里
			mLastY = e.getRawY();
			mPullState = IDLE;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mPullState == IDLE) {
				startPull(e);
				break;
			}
			float dy = e.getRawY() - mLastY;
			mLastY = e.getRawY();
			// Example with header 60: the margin starts at -60, 100px down gives -30, and 200px
			// reaches 0, which shows the release label.
			int margin = getHeaderTopMargin() + (int) (dy * 0.3f);
			if (mPullState == PULL_DOWN) {
				margin = Math.max(margin, -mHeaderHeight);
				mHeaderText.setText(margin >= 0 ? R.string.pull_to_refresh_release_label
						: R.string.pull_to_refresh_pull_label);
			} else {
				// Pulling up only lowers the margin further, moving the whole column up. The
				// footer is fully in view at -header-footer, so with footer 50 that is -110.
				margin = Math.min(margin, -mHeaderHeight);
				mFooterText.setText(margin <= -mHeaderHeight - mFooterHeight
						? R.string.pull_to_refresh_footer_release_label
						: R.string.pull_to_refresh_footer_pull_label);
			}
			setHeaderTopMargin(margin);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			int top = getHeaderTopMargin();
			if (mPullState == PULL_DOWN && top >= 0) {
				headerRefreshing();
			} else if (mPullState == PULL_UP && top <= -mHeaderHeight - mFooterHeight) {
				footerRefreshing();
			} else {
				// Short pulls snap back to the hidden position.
				setHeaderTopMargin(-mHeaderHeight);
			}
			mPullState = IDLE;
			break;
		}
		return true;
	}

	private void headerRefreshing() {
		mRefreshing = true;
		// Margin 0 keeps the header fully visible while refreshing.
		setHeaderTopMargin(0);
		mHeaderProgress.setVisibility(View.VISIBLE);
		mHeaderText.setText(R.string.pull_to_refresh_refreshing_label);
		if (mOnHeaderRefreshListener != null) {
			mOnHeaderRefreshListener.onHeaderRefresh(this);
		}
	}

	private void footerRefreshing() {
		mRefreshing = true;
		// Holds the column shifted so the footer stays fully visible while loading.
		setHeaderTopMargin(-mHeaderHeight - mFooterHeight);
		mFooterProgress.setVisibility(View.VISIBLE);
		mFooterText.setText(R.string.pull_to_refresh_footer_refreshing_label);
		if (mOnFooterRefreshListener != null) {
			mOnFooterRefreshListener.onFooterRefresh(this);
		}
	}

	/** 下拉刷新完成：收起头部，写上更新时间 */
	public void onHeaderRefreshComplete() {
		// Clearing the flag makes touches work again, so this has to follow the listener's work.
		mRefreshing = false;
		setHeaderTopMargin(-mHeaderHeight);
		mHeaderProgress.setVisibility(View.GONE);
		mHeaderText.setText(R.string.pull_to_refresh_pull_label);
		mHeaderUpdatedAt.setText("最近更新：" + new SimpleDateFormat("MM-dd HH:mm").format(new Date()));
	}

	/** 上拉加载完成：收起底部 */
	public void onFooterRefreshComplete() {
		mRefreshing = false;
		setHeaderTopMargin(-mHeaderHeight);
		mFooterProgress.setVisibility(View.GONE);
		mFooterText.setText(R.string.pull_to_refresh_footer_pull_label);
	}

	private int getHeaderTopMargin() {
		return ((LayoutParams) mHeaderView.getLayoutParams()).topMargin;
	}

	private void setHeaderTopMargin(int margin) {
		((LayoutParams) mHeaderView.getLayoutParams()).topMargin = margin;
		mHeaderView.requestLayout();
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener l) {
		mOnHeaderRefreshListener = l;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener l) {
		mOnFooterRefreshListener = l;
	}

	public interface OnHeaderRefreshListener {
		public void onHeaderRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		public void onFooterRefresh(PullToRefreshView view);
	}
}
