package com.melnerio.wight.imageshow;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放的图片：双指缩放、双击放大/还原，放大后可拖动。
 * 图片先按视图大小居中缩放显示，这时(未放大)交给外层ViewPager翻页；
 * 放大后拖到左右边缘时 onLeftSide/onRightSide 为true，ViewPager据此决定是否翻页。
 */
public class TouchImageView extends ImageView {
	private static final float MAX_SCALE = 4f;
	private static final float DOUBLE_TAP_SCALE = 2f;

	/** 图片左边缘已贴着视图左边 */
	public boolean onLeftSide = true;
	/** 图片右边缘已贴着视图右边 */
	public boolean onRightSide = true;

	private Matrix baseMatrix = new Matrix(); // 适应视图的初始变换
	private Matrix userMatrix = new Matrix(); // 用户的缩放与平移
	private Matrix drawMatrix = new Matrix();
	private float userScale = 1f;
	private ScaleGestureDetector scaleDetector;
	private GestureDetector gestureDetector;

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				return true;
			}
		});
		// 双击由下面的手势处理，不用双击拖动缩放
		scaleDetector.setQuickScaleEnabled(false);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				if (userScale > 1f) {
					userMatrix.postTranslate(-distanceX, -distanceY);
					applyMatrix();
				}
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				if (userScale > 1f) {
					userMatrix.reset();
					userScale = 1f;
					applyMatrix();
				} else {
					zoom(DOUBLE_TAP_SCALE, e.getX(), e.getY());
				}
				return true;
			}
		});
	}

	/** 未放大时外层可以翻页 */
	public boolean pagerCanScroll() {
		return userScale <= 1f;
	}

	private void zoom(float factor, float focusX, float focusY) {
		float scale = Math.max(1f, Math.min(MAX_SCALE, userScale * factor));
		factor = scale / userScale;
		userScale = scale;
		userMatrix.postScale(factor, factor, focusX, focusY);
		applyMatrix();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		userMatrix.reset();
		userScale = 1f;
		fitImage();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitImage();
	}

	/** 图片等比缩放到视图内并居中 */
	private void fitImage() {
		Drawable d = getDrawable();
		if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
			return;
		}
		RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		RectF dst = new RectF(0, 0, getWidth(), getHeight());
		baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
		applyMatrix();
	}

	/** 限制平移范围(图片比视图小的方向居中)，更新左右边缘标记并显示 */
	private void applyMatrix() {
		Drawable d = getDrawable();
		if (d == null) {
			return;
		}
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(userMatrix);
		RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		drawMatrix.mapRect(rect);
		float dx = fixTranslation(rect.left, rect.right, getWidth());
		float dy = fixTranslation(rect.top, rect.bottom, getHeight());
		userMatrix.postTranslate(dx, dy);
		drawMatrix.postTranslate(dx, dy);
		onLeftSide = rect.left + dx >= -1;
		onRightSide = rect.right + dx <= getWidth() + 1;
		setImageMatrix(drawMatrix);
	}

	private float fixTranslation(float start, float end, int size) {
		if (end - start <= size) {
			return (size - (end - start)) / 2 - start;
		}
		if (start > 0) {
			return -start;
		}
		if (end < size) {
			return size - end;
		}
		return 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		if (!scaleDetector.isInProgress()) {
			gestureDetector.onTouchEvent(event);
		}
		return true;
	}
}
