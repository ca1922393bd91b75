/*
 * Draws a wheel picker: items from a WheelViewAdapter are laid out in an off-screen vertical
 * LinearLayout around currentItem, then drawn through a shifted, clipped canvas. Drags call
 * doScroll directly. Flings drive a Scroller, and the animation runnable feeds its positions to
 * doScroll frame by frame. doScroll turns the pixel offset into whole-item steps, changes
 * currentItem and keeps the remainder in scrollingOffset; justify then animates that remainder to
 * an item boundary. Scroll listeners hear start once per gesture and finish after justifying, and
 * change listeners hear every item change.
 */
package com.melnerio.wight.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.melnerio.wight.wheelview.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 滚轮选择控件：上下拖动或甩动选择一项，停下后对齐到中间一项。
 * 子项视图由 WheelViewAdapter 给出，排在一个竖直的LinearLayout里画出来。
 */
public class WheelView extends View {
	private WheelViewAdapter viewAdapter;
	private int currentItem = 0;
	private int visibleItems = 5;
	private boolean isCyclic = false;

	/** 拖动造成的偏移，正数表示内容向下移 */
	private int scrollingOffset;
	/**
	 * True from the first drag or fling until finishScrolling, so start and finish listeners each
	 * fire once per gesture.
	 */
	private boolean isScrollingPerformed;
	/**
	 * Set while the snap animation runs, so the runnable ends scrolling when the Scroller stops
	 * instead of justifying again.
	 */
	private boolean isJustifying;
	/**
	 * Keeps ACTION_UP from justifying during a fling, because the runnable justifies once the
	 * fling stops; cleared on the next down.
	 */
	private boolean isFlinging;
	/**
	 * The Scroller reports positions counted from 0, so this holds the previous one and only the
	 * difference reaches doScroll.
	 */
	private int lastScrollY;
	private Scroller scroller;
	private GestureDetector gestureDetector;

	/** 当前显示的子项：currentItem 上下各 visibleItems/2+1 项 */
	private LinearLayout itemsLayout;
	private LinkedList<View> recycledItems = new LinkedList<View>();
	private Paint linePaint = new Paint();
	private Paint shadowPaint = new Paint();

	private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	private DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			requestLayout();
			invalidate();
		}
	};

	/**
	 * When the Scroller has stopped, a finished snap ends scrolling and a finished fling starts a
	 * snap, so a fling always ends in justify and then finishScrolling.
	 */
	private Runnable animation = new Runnable() {
		@Override
		public void run() {
			if (scroller.computeScrollOffset()) {
				int y = scroller.getCurrY();
				doScroll(y - lastScrollY);
				lastScrollY = y;
				postOnAnimation(this);
			} else if (isJustifying) {
				isJustifying = false;
				finishScrolling();
			} else {
				justify();
			}
		}
	};

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				startScrolling();
				doScroll((int) -distanceY);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				isFlinging = true;
				startScrolling();
				lastScrollY = 0;
				scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -0x7FFFFFF, 0x7FFFFFF);
				postOnAnimation(animation);
				return true;
			}
		});
		linePaint.setColor(0xFFCCCCCC);
		linePaint.setStrokeWidth(2);
	}

	public void setViewAdapter(WheelViewAdapter adapter) {
		if (viewAdapter != null) {
			viewAdapter.unregisterDataSetObserver(dataObserver);
		}
		viewAdapter = adapter;
		adapter.registerDataSetObserver(dataObserver);
		// 项数变少时(如换月后的天数)当前项不能越界
		if (currentItem >= adapter.getItemsCount()) {
			currentItem = Math.max(adapter.getItemsCount() - 1, 0);
		}
		// Dropping the layout and the pool makes buildItems create views from the new adapter
		// rather than reuse the old adapter's views.
		itemsLayout = null;
		recycledItems.clear();
		requestLayout();
		invalidate();
	}

	public void setCyclic(boolean isCyclic) {
		this.isCyclic = isCyclic;
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * 直接选中index项(不滚动，不触发滚动监听，触发改变监听)。
	 * 循环时index按项数取模；不循环时越界的index不生效。
	 */
	public void setCurrentItem(int index) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		if (isCyclic) {
			// floorMod keeps negative indexes in range: -1 with 10 items becomes 9.
			index = Math.floorMod(index, count);
		} else if (index < 0 || index >= count) {
			return;
		}
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			// Selecting an item discards any partial drag offset; doScroll calls this and then
			// assigns its own remainder afterwards.
			scrollingOffset = 0;
			invalidate();
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	private int getItemsCount() {
		return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
	}

	private void startScrolling() {
		if (!isScrollingPerformed) {
			isScrollingPerformed = true;
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingStarted(this);
			}
		}
	}

	private void finishScrolling() {
		if (isScrollingPerformed) {
			isScrollingPerformed = false;
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingFinished(this);
			}
		}
		invalidate();
	}

	/** 偏移 delta 像素，每满一项高度就换一项 */
	private void doScroll(int delta) {
		int itemHeight = getItemHeight();
		int count = getItemsCount();
		if (itemHeight == 0 || count == 0) {
			return;
		}
		scrollingOffset += delta;
		// Example: itemHeight 40, currentItem 3, offset 0, delta 90 gives offset 90, steps 2, pos
		// 1, remainder 10. Division truncates toward zero, so -90 mirrors it with steps -2, pos 5,
		// remainder -10.
		int steps = scrollingOffset / itemHeight;
		int pos = currentItem - steps;
		if (isCyclic) {
			pos = Math.floorMod(pos, count);
		} else if (pos < 0) {
			steps = currentItem;
			pos = 0;
		} else if (pos >= count) {
			steps = currentItem - count + 1;
			pos = count - 1;
		}
		int offset = scrollingOffset - steps * itemHeight;
		setCurrentItem(pos);
		// 不循环时到头只能多拉出一项的高度
		scrollingOffset = isCyclic ? offset : Math.max(-itemHeight, Math.min(itemHeight, offset));
		invalidate();
	}

	/** 松手后对齐到最近的一项 */
	private void justify() {
		int itemHeight = getItemHeight();
		int offset = scrollingOffset;
		int distance = -offset;
		// Past half an item it snaps to the neighbour: with height 40 and offset 25, distance is
		// 15, the offset reaches 40 and doScroll steps to the previous item with 0 left. Offset 15
		// moves back by 15, and with no neighbour it always returns to 0.
		if (Math.abs(offset) > itemHeight / 2) {
			int target = offset > 0 ? itemHeight : -itemHeight;
			int next = currentItem - (offset > 0 ? 1 : -1);
			if (isCyclic || (next >= 0 && next < getItemsCount())) {
				distance = target - offset;
			}
		}
		isJustifying = true;
		// Even with nothing to move, the runnable is posted so that, with isJustifying set, it
		// calls finishScrolling.
		if (distance == 0) {
			postOnAnimation(animation);
			return;
		}
		lastScrollY = 0;
		scroller.startScroll(0, 0, 0, distance, 300);
		postOnAnimation(animation);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || viewAdapter == null) {
			return true;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Stops any running fling or snap so the finger takes over from where the wheel is
			// now.
			scroller.forceFinished(true);
			removeCallbacks(animation);
			isJustifying = false;
			isFlinging = false;
			if (getParent() != null) {
				// Keeps parent scroll containers from taking the vertical drag.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
		}
		gestureDetector.onTouchEvent(event);
		int action = event.getAction();
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !isFlinging) {
			justify();
		}
		return true;
	}

	private int getItemHeight() {
		if (itemsLayout == null || itemsLayout.getChildCount() == 0) {
			return 0;
		}
		// Every row is taken to be as tall as the first; 0 until buildItems has run.
		return itemsLayout.getChildAt(0).getMeasuredHeight();
	}

	/** 按当前项重建要画的子项 */
	private void buildItems(int width) {
		if (itemsLayout == null) {
			itemsLayout = new LinearLayout(getContext());
			itemsLayout.setOrientation(LinearLayout.VERTICAL);
		}
		for (int i = 0; i < itemsLayout.getChildCount(); i++) {
			recycledItems.add(itemsLayout.getChildAt(i));
		}
		itemsLayout.removeAllViews();
		int count = getItemsCount();
		// With visibleItems 5, half is 3 and 7 rows are built for currentItem-3 to currentItem+3.
		// The extra row on each side fills the gap while the offset is up to one item.
		int half = visibleItems / 2 + 1;
		for (int i = currentItem - half; i <= currentItem + half; i++) {
			int index = isCyclic && count > 0 ? Math.floorMod(i, count) : i;
			View convert = recycledItems.poll();
			// Without wrapping, indexes outside the data get blank rows, so currentItem always
			// sits in the middle slot.
			View view = index >= 0 && index < count
					? viewAdapter.getItem(index, convert, itemsLayout)
					: viewAdapter.getEmptyItem(convert, itemsLayout);
			itemsLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		int widthSpec = width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		// Unspecified height lets each row take its natural height, which getItemHeight reads.
		itemsLayout.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		itemsLayout.layout(0, 0, itemsLayout.getMeasuredWidth(), itemsLayout.getMeasuredHeight());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (viewAdapter == null) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		// The width is fixed only when the parent gives an exact width; otherwise rows wrap and
		// the widest one sets the width.
		buildItems(widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec) : 0);
		int width = resolveSize(itemsLayout.getMeasuredWidth(), widthMeasureSpec);
		int height = resolveSize(getItemHeight() * visibleItems, heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (viewAdapter == null || getItemsCount() == 0) {
			return;
		}
		// Rebuilt on every frame because currentItem may change while scrolling.
		buildItems(getWidth());
		int itemHeight = getItemHeight();
		int half = visibleItems / 2 + 1;
		int centerTop = (getHeight() - itemHeight) / 2;
		canvas.save();
		canvas.clipRect(0, 0, getWidth(), getHeight());
		// Puts row half, which holds currentItem, at centerTop plus the drag offset: view height
		// 200 and itemHeight 40 give centerTop 80 and a shift of -40, so row 3 starts at 80.
		canvas.translate(0, centerTop - half * itemHeight + scrollingOffset);
		itemsLayout.draw(canvas);
		canvas.restore();

		// 中间选中项上下两条线
		canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
		canvas.drawLine(0, centerTop + itemHeight, getWidth(), centerTop + itemHeight, linePaint);
		// 上下渐隐
		int shadow = centerTop;
		// The two bands cover everything above and below the selected row, fading from mostly
		// opaque white at the edges to clear beside the lines.
		shadowPaint.setShader(new LinearGradient(0, 0, 0, shadow, 0xDDFFFFFF, 0x00FFFFFF, Shader.TileMode.CLAMP));
		canvas.drawRect(0, 0, getWidth(), shadow, shadowPaint);
		shadowPaint.setShader(new LinearGradient(0, getHeight() - shadow, 0, getHeight(), 0x00FFFFFF, 0xDDFFFFFF,
				Shader.TileMode.CLAMP));
		canvas.drawRect(0, getHeight() - shadow, getWidth(), getHeight(), shadowPaint);
	}
}
