/*
 * Decides for each gesture whether a swipe turns the page or stays with the zoomable image held in
 * mCurrentView. Both touch callbacks get the finger's offset from the last ACTION_DOWN through
 * handleMotionEvent. They pass the event to ViewPager only when the image allows paging, or when
 * the image sits against the edge the swipe moves away from. mCurrentView must be assigned before
 * any touch event arrives, because both callbacks read it unconditionally.
 */
package com.melnerio.wight.imageshow;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ImageShowViewPager extends ViewPager {
    /**
     * Position of the first pointer at the latest ACTION_DOWN, used as the origin for every
     * offset.
     */
    PointF last;
    public TouchImageView mCurrentView; // 记录正在显示的ImageView

    public ImageShowViewPager(Context context) {
        super(context);
    }

    public ImageShowViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 计算手指相对按下位置的移动距离，用于判断图片放大时是否交给父组件ViewPager处理touch事件
     */
    private float[] handleMotionEvent(MotionEvent ev) {
        // Returns null for ACTION_DOWN and for any action other than move or up, and callers treat
        // null as no movement yet; for example, a down at x=100 followed by a move to x=60 gives
        // {-40, dy}.
        float[] difference = null;
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                last = new PointF(ev.getX(0), ev.getY(0));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                PointF curr = new PointF(ev.getX(0), ev.getY(0));
                difference = new float[]{
                        curr.x - last.x, curr.y - last.y
                };
                break;
        }
        return difference;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = false;
        // On release the superclass always gets the event first, so the pager sees the gesture end
        // even when the checks below hold it back.
        if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            super.onTouchEvent(ev);
        }
        float[] difference = handleMotionEvent(ev);
        if (mCurrentView.pagerCanScroll()) {
            handled = super.onTouchEvent(ev);
        } else {
            // A leftward drag (negative x offset) turns the page only when the image is at its
            // right edge, and a rightward drag only when it is at its left edge.
            if (difference != null && mCurrentView.onRightSide
                    && difference[0] < 0) {
                handled = super.onTouchEvent(ev);
            } else if (difference != null && mCurrentView.onLeftSide
                    && difference[0] > 0) {
                handled = super.onTouchEvent(ev);
            } else if (difference == null
                    && (mCurrentView.onLeftSide || mCurrentView.onRightSide)) {
                handled = super.onTouchEvent(ev);
            }
        }
        return handled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean handled = false;
        if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            super.onInterceptTouchEvent(ev);
        }
        float[] difference = handleMotionEvent(ev);
        if (mCurrentView.pagerCanScroll()) {
            handled = super.onInterceptTouchEvent(ev);

        } else {

            if (difference != null && mCurrentView.onRightSide
                    && difference[0] < 0) {
                handled = super.onInterceptTouchEvent(ev);
            } else if (difference != null && mCurrentView.onLeftSide
                    && difference[0] > 0) {

                handled = super.onInterceptTouchEvent(ev);
            } else if (difference == null
                    && (mCurrentView.onLeftSide || mCurrentView.onRightSide)) {
                handled = super.onInterceptTouchEvent(ev);
            }
        }
        return handled;
    }
}
