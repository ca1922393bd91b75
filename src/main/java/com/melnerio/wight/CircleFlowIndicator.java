/*
 * Draws a row of page dots for a ViewFlow. Every page gets an inactive dot, and one active dot is
 * drawn on top at the current page plus the fraction scrolled, so it glides between dots while the
 * user swipes. The ViewFlow reports through onScrolled and onSwitched, which update
 * currentPosition and scrollFraction and redraw. onMeasure sizes the view from the page count, and
 * onSwitched requests a new layout when that count has changed. Nothing is drawn until setViewFlow
 * is called, because without a ViewFlow the count is 0.
 */
package com.melnerio.wight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.melnerio.activity.R;

/**
 * ViewFlow 的圆点指示器：每页一个圆点，当前页的实心圆点随翻页滑动。
 * 属性见 attrs.xml 的 CircleFlowIndicator；fadeOut 大于0时停止滑动这么多毫秒后淡出。
 */
public class CircleFlowIndicator extends View implements FlowIndicator {
	private static final int STYLE_STROKE = 0;
	private static final int STYLE_FILL = 1;

	private float radius;
	private float activeRadius;
	private float circleSeparation;
	private boolean centered;
	private int fadeOutTime;
	private Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private ViewFlow viewFlow;
	private int currentPosition;
	/** 上次测量时的圆点数 */
	private int measuredCount;
	/** 当前页已滑出的比例，-1到1 */
	private float scrollFraction;

	private Runnable fader = new Runnable() {
		@Override
		public void run() {
			// Fades the indicator to fully transparent over 500ms. The view keeps its place and
			// size.
			animate().alpha(0f).setDuration(500);
		}
	};

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleFlowIndicator);
		// Defaults are an opaque white active dot and white at alpha 0x44 for the others.
		int activeColor = a.getColor(R.styleable.CircleFlowIndicator_activeColor, 0xFFFFFFFF);
		int inactiveColor = a.getColor(R.styleable.CircleFlowIndicator_inactiveColor, 0x44FFFFFF);
		// radius defaults to 4dp, activeRadius to radius, and circleSeparation, the
		// centre-to-centre distance, to four radii. At density 2 that is a radius of 8px and a
		// separation of 32px.
		radius = a.getDimension(R.styleable.CircleFlowIndicator_radius, 4 * density);
		activeRadius = a.getDimension(R.styleable.CircleFlowIndicator_activeRadius, radius);
		circleSeparation = a.getDimension(R.styleable.CircleFlowIndicator_circleSeparation, 4 * radius);
		centered = a.getBoolean(R.styleable.CircleFlowIndicator_centered, false);
		fadeOutTime = a.getInt(R.styleable.CircleFlowIndicator_fadeOut, 0);
		setPaint(activePaint, activeColor, a.getInt(R.styleable.CircleFlowIndicator_activeType, STYLE_FILL));
		setPaint(inactivePaint, inactiveColor, a.getInt(R.styleable.CircleFlowIndicator_inactiveType, STYLE_STROKE));
		a.recycle();
	}

	private void setPaint(Paint paint, int color, int type) {
		paint.setColor(color);
		// Type 1 fills; any other value strokes, not only 0.
		paint.setStyle(type == STYLE_FILL ? Paint.Style.FILL : Paint.Style.STROKE);
	}

	@Override
	public void setViewFlow(ViewFlow view) {
		viewFlow = view;
		requestLayout();
		invalidate();
	}

	private int getCount() {
		return viewFlow == null ? 0 : viewFlow.getViewsCount();
	}

	@Override
	public void onScrolled(int h, int v, int oldh, int oldv) {
		if (viewFlow != null && viewFlow.getWidth() > 0) {
			// The scroll offset from the current screen, measured in screen widths. With width
			// 1080, current screen x 1080 and h 1350 it is 0.25, which moves the active dot a
			// quarter of a separation to the right. The width check avoids dividing by zero before
			// layout.
			scrollFraction = (h - viewFlow.getCurrentScreenX()) / (float) viewFlow.getWidth();
		}
		show();
	}

	@Override
	public void onSwitched(View view, int position) {
		currentPosition = position;
		scrollFraction = 0;
		// Relayout happens only when the page count differs from the measured one, since the width
		// depends on it.
		if (getCount() != measuredCount) {
			requestLayout();
		}
		show();
	}

	private void show() {
		invalidate();
		if (fadeOutTime > 0) {
			// Any pending fade and any running animation are cancelled and alpha is restored, so
			// the dots stay visible until fadeOutTime ms after the last scroll or switch.
			removeCallbacks(fader);
			animate().cancel();
			setAlpha(1f);
			postDelayed(fader, fadeOutTime);
		}
	}

	/** 第一个圆点的圆心x */
	private float getStartX() {
		if (centered) {
			int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
			// Centres the span between the first and last dot centres. Content width 200, 5 dots
			// and separation 32 give a span of 128, so the first centre sits 36px right of the
			// left padding.
			return getPaddingLeft() + (contentWidth - (getCount() - 1) * circleSeparation) / 2;
		}
		// Otherwise the first centre sits one radius in from the padding, so the larger circle is
		// not clipped at the edge.
		return getPaddingLeft() + Math.max(radius, activeRadius);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = getCount();
		if (count == 0) {
			return;
		}
		float startX = getStartX();
		float cy = getPaddingTop() + Math.max(radius, activeRadius);
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(startX + i * circleSeparation, cy, radius, inactivePaint);
		}
		// The double modulo keeps the position in [0, count) even for a negative fraction. Count
		// 3, position 0 and fraction -0.25 give 2.75, so the active dot appears beside the last
		// dot.
		float active = ((currentPosition + scrollFraction) % count + count) % count;
		canvas.drawCircle(startX + active * circleSeparation, cy, activeRadius, activePaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measuredCount = getCount();
		float diameter = 2 * Math.max(radius, activeRadius);
		// Width is the span between the first and last centres plus one diameter, and +1 makes up
		// for the truncation to int. For 3 dots with separation 32 and radius 8 that is 64 + 16 +
		// 1 = 81px plus padding, and resolveSize then applies the parent's limits.
		int width = (int) (getPaddingLeft() + getPaddingRight() + Math.max(measuredCount - 1, 0) * circleSeparation
				+ diameter) + 1;
		int height = (int) (getPaddingTop() + getPaddingBottom() + diameter) + 1;
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}
}
