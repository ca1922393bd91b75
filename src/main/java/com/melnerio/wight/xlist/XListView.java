/*
 * ListView with pull-to-refresh and load-more. The header row's content grows with downward drags,
 * divided by 1.8; releasing past its full height calls onRefresh and keeps it open until
 * stopRefresh. The footer's content gains a bottom margin on upward drags at the bottom; releasing
 * past 50px, or tapping it, calls onLoadMore until stopLoadMore. A Scroller animates either part
 * closed, and computeScroll applies each step to whichever part mScrollHeader names. The last
 * refresh time is kept in SharedPreferences under mOnlyMark.
 */
package com.melnerio.wight.xlist;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import com.melnerio.activity.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 下拉刷新、上拉加载更多的ListView。头部占第0行，底部在数据之后。
 */
public class XListView extends ListView {
	private static final float OFFSET_RADIO = 1.8f; // 拖动距离与头部/底部伸出距离之比
	private static final int PULL_LOAD_MORE_DELTA = 50; // 上拉超过这个距离(px)松开即加载
	private static final int SCROLL_DURATION = 400;

	private IXListViewListener mListener;
	private Scroller mScroller;
	private boolean mScrollHeader; // Scroller 正在收起的是头部还是底部
	/**
	 * -1 means no previous position; onTouchEvent then uses the first event it sees as the start.
	 */
	private float mLastY = -1;

	// 头部
	private View mHeaderView;
	private View mHeaderContent;
	private int mHeaderHeight;
	private ImageView mHeaderArrow;
	private ProgressBar mHeaderProgress;
	private TextView mHeaderHint;
	private TextView mHeaderTime;
	private RotateAnimation mRotateUp, mRotateDown;
	/**
	 * Last ready state; the arrow animates only when it flips.
	 */
	private boolean mHeaderReady;
	private boolean mEnablePullRefresh = true;
	private boolean mPullRefreshing = false;

	// 底部
	private View mFooterView;
	private View mFooterContent;
	private ProgressBar mFooterProgress;
	private TextView mFooterHint;
	/**
	 * Keeps repeated setAdapter calls from adding a second footer.
	 */
	private boolean mFooterAdded;
	private boolean mEnablePullLoad;
	private boolean mFooterHidden;
	private boolean mPullLoading;

	/** 区分各个列表的标记，上次刷新时间按它保存 */
	private String mOnlyMark = "";

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		LayoutInflater inflater = LayoutInflater.from(context);

		mHeaderView = inflater.inflate(R.layout.xlistview_header, null);
		mHeaderContent = mHeaderView.findViewById(R.id.xlistview_header_content);
		// Needs a fixed height on the content in the layout. It is the pull distance for
		// release-to-refresh and the height held during a refresh.
		mHeaderHeight = mHeaderContent.getLayoutParams().height;
		mHeaderArrow = (ImageView) mHeaderView.findViewById(R.id.xlistview_header_arrow);
		mHeaderProgress = (ProgressBar) mHeaderView.findViewById(R.id.xlistview_header_progressbar);
		mHeaderHint = (TextView) mHeaderView.findViewById(R.id.xlistview_header_hint_textview);
		mHeaderTime = (TextView) mHeaderView.findViewById(R.id.xlistview_header_time);
		// 头部高度从0开始，随手指拉出
		setHeaderVisibleHeight(0);
		addHeaderView(mHeaderView);

		mRotateUp = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		mRotateUp.setDuration(180);
		// fillAfter keeps the arrow in its end position between animations.
		mRotateUp.setFillAfter(true);
		mRotateDown = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		mRotateDown.setDuration(180);
		mRotateDown.setFillAfter(true);

		mFooterView = inflater.inflate(R.layout.xlistview_footer, null);
		mFooterContent = mFooterView.findViewById(R.id.xlistview_footer_content);
		mFooterProgress = (ProgressBar) mFooterView.findViewById(R.id.xlistview_footer_progressbar);
		mFooterHint = (TextView) mFooterView.findViewById(R.id.xlistview_footer_hint_textview);
		mFooterContent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		// Stays hidden until setPullLoadEnable(true) is called and the footer isn't hidden.
		mFooterContent.setVisibility(View.GONE);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// 底部只加一次，放在数据之后
		if (!mFooterAdded) {
			mFooterAdded = true;
			addFooterView(mFooterView);
		}
		super.setAdapter(adapter);
	}

	public void setXListViewListener(IXListViewListener l) {
		mListener = l;
	}

	/** 是否允许下拉刷新 */
	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
	}

	/** 是否允许上拉加载更多，不允许时隐藏底部 */
	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		updateFooterVisible();
	}

	/** 没有更多数据时隐藏底部 */
	public void hideFooter() {
		mFooterHidden = true;
		updateFooterVisible();
	}

	/** 还有数据时显示底部 */
	public void showFooter() {
		mFooterHidden = false;
		updateFooterVisible();
	}

	public void setTheOnlyMark(String mark) {
		mOnlyMark = mark;
		mHeaderTime.setText(getPrefs().getString(mOnlyMark, ""));
	}

	/** 结束刷新：记下刷新时间，收起头部 */
	public void stopRefresh() {
		if (mPullRefreshing) {
			mPullRefreshing = false;
			String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
			// Saved per mark in a private preferences file, so each list shows its own last time.
			getPrefs().edit().putString(mOnlyMark, time).apply();
			mHeaderTime.setText(time);
			// The flag is cleared first, so setHeaderState shows the arrow and normal hint and
			// resetHeaderHeight collapses to 0.
			setHeaderState(false);
			resetHeaderHeight();
		}
	}

	/** 结束加载更多 */
	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			mFooterProgress.setVisibility(View.GONE);
			mFooterHint.setVisibility(View.VISIBLE);
			mFooterHint.setText(R.string.xlistview_footer_hint_normal);
		}
	}

	private SharedPreferences getPrefs() {
		return getContext().getSharedPreferences("xlistview_refresh_time", Context.MODE_PRIVATE);
	}

	private boolean canLoadMore() {
		return mEnablePullLoad && !mFooterHidden;
	}

	private void updateFooterVisible() {
		mFooterContent.setVisibility(canLoadMore() ? View.VISIBLE : View.GONE);
	}

	private void startLoadMore() {
		// Keeps a tap and a release from starting two loads at once.
		if (mPullLoading || !canLoadMore()) {
			return;
		}
		mPullLoading = true;
		mFooterHint.setVisibility(View.GONE);
		mFooterProgress.setVisibility(View.VISIBLE);
		if (mListener != null) {
			mListener.onLoadMore();
		}
	}

	private int getHeaderVisibleHeight() {
		return mHeaderContent.getLayoutParams().height;
	}

	private void setHeaderVisibleHeight(int height) {
		mHeaderContent.getLayoutParams().height = Math.max(height, 0);
		mHeaderContent.requestLayout();
	}

	/** 松开可刷新时箭头朝上 */
	private void setHeaderState(boolean ready) {
		if (mPullRefreshing) {
			mHeaderArrow.clearAnimation();
			mHeaderArrow.setVisibility(View.INVISIBLE);
			mHeaderProgress.setVisibility(View.VISIBLE);
			mHeaderHint.setText(R.string.xlistview_header_hint_loading);
			return;
		}
		mHeaderArrow.setVisibility(View.VISIBLE);
		mHeaderProgress.setVisibility(View.INVISIBLE);
		if (ready != mHeaderReady) {
			mHeaderArrow.startAnimation(ready ? mRotateUp : mRotateDown);
		}
		mHeaderReady = ready;
		mHeaderHint.setText(ready ? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal);
	}

	private void updateHeaderHeight(float delta) {
		setHeaderVisibleHeight((int) delta + getHeaderVisibleHeight());
		if (mEnablePullRefresh && !mPullRefreshing) {
			// Ready to refresh once pulled beyond the full height.
			setHeaderState(getHeaderVisibleHeight() > mHeaderHeight);
		}
		// Keeps the list at the header row so the growing header pushes the rows down.
		setSelection(0);
	}

	/** 收起头部：刷新中停在完整高度，否则收回0 */
	private void resetHeaderHeight() {
		int height = getHeaderVisibleHeight();
		// Example with header 100: refreshing at 150 animates to 100, refreshing at 80 stays put,
		// and otherwise it closes to 0.
		int finalHeight = mPullRefreshing && height > mHeaderHeight ? mHeaderHeight : 0;
		if (mPullRefreshing && height <= mHeaderHeight) {
			return;
		}
		mScrollHeader = true;
		mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
		invalidate();
	}

	private int getFooterPull() {
		return ((LinearLayout.LayoutParams) mFooterContent.getLayoutParams()).bottomMargin;
	}

	private void setFooterPull(int margin) {
		((LinearLayout.LayoutParams) mFooterContent.getLayoutParams()).bottomMargin = Math.max(margin, 0);
		mFooterContent.requestLayout();
	}

	private void updateFooterHeight(float delta) {
		setFooterPull(getFooterPull() + (int) delta);
		if (!mPullLoading) {
			mFooterHint.setText(getFooterPull() > PULL_LOAD_MORE_DELTA
					? R.string.xlistview_footer_hint_ready : R.string.xlistview_footer_hint_normal);
		}
	}

	private void resetFooterHeight() {
		int margin = getFooterPull();
		if (margin > 0) {
			mScrollHeader = false;
			mScroller.startScroll(0, margin, 0, -margin, SCROLL_DURATION);
			invalidate();
		}
	}

	private boolean atBottom() {
		// With header and footer added, getAdapter's count includes them, so the last position is
		// the footer row.
		return getAdapter() != null && getLastVisiblePosition() == getAdapter().getCount() - 1;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// Example: a 90px drag down with the first row visible grows the header by 50px.
			if (mEnablePullRefresh && getFirstVisiblePosition() == 0
					&& (getHeaderVisibleHeight() > 0 || deltaY > 0)) {
				// 在顶部下拉：拉出头部
				updateHeaderHeight(deltaY / OFFSET_RADIO);
			} else if (canLoadMore() && atBottom() && (getFooterPull() > 0 || deltaY < 0)) {
				// 在底部上拉：拉出底部
				updateFooterHeight(-deltaY / OFFSET_RADIO);
			}
			break;
		// Any other action, UP and CANCEL included, ends the drag and decides what the release
		// does.
		default:
			mLastY = -1;
			if (getFirstVisiblePosition() == 0 && getHeaderVisibleHeight() > 0) {
				// A refresh starts only when released past full height; resetHeaderHeight then
				// holds the header at that height.
				if (mEnablePullRefresh && !mPullRefreshing && getHeaderVisibleHeight() > mHeaderHeight) {
					mPullRefreshing = true;
					setHeaderState(true);
					if (mListener != null) {
						mListener.onRefresh();
					}
				}
				resetHeaderHeight();
			} else if (getFooterPull() > 0) {
				if (getFooterPull() > PULL_LOAD_MORE_DELTA) {
					startLoadMore();
				}
				resetFooterHeight();
			}
			break;
		}
		// The event always goes on to the ListView as well.
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		// Runs during drawing; each step applies the Scroller's y to the header or footer, and
		// postInvalidate asks for another frame until the Scroller ends.
		if (mScroller.computeScrollOffset()) {
			if (mScrollHeader) {
				setHeaderVisibleHeight(mScroller.getCurrY());
			} else {
				setFooterPull(mScroller.getCurrY());
			}
			postInvalidate();
		}
		super.computeScroll();
	}

	/** 刷新与加载更多的回调 */
	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}
}
