/*
 * A view animation that turns a view about the Y axis around a given pivot while moving it along
 * Z. The framework calls initialize, which creates the Camera, before each applyTransformation
 * frame. Each frame builds the matrix afresh from interpolatedTime alone.
 */
package com.melnerio.activity.map;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 绕Y轴的3D翻转动画：角度从fromDegrees转到toDegrees，转动中心(centerX, centerY)，
 * 同时沿Z轴推远depthZ：reverse为true时越转越远，为false时由远及近。
 */
public class Rotate3d extends Animation {
	private final float fromDegrees;
	private final float toDegrees;
	private final float centerX;
	private final float centerY;
	private final float depthZ;
	private final boolean reverse;
	private Camera camera;

	public Rotate3d(float fromDegrees, float toDegrees, float centerX, float centerY, float depthZ,
			boolean reverse) {
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
		this.centerX = centerX;
		this.centerY = centerY;
		this.depthZ = depthZ;
		this.reverse = reverse;
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		// applyTransformation uses this Camera, so initialize must have run first.
		camera = new Camera();
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// Linear interpolation. From 0 to 90 degrees at interpolatedTime 0.5 gives 45.
		float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
		// With reverse true, depth grows from 0 to depthZ. With reverse false, it shrinks from
		// depthZ to 0. For depthZ 300 at time 0.25, that is 75 and 225 respectively.
		float depth = depthZ * (reverse ? interpolatedTime : 1f - interpolatedTime);
		Matrix matrix = t.getMatrix();
		// save and restore keep the translate and rotate from piling up across frames on the
		// shared Camera.
		camera.save();
		camera.translate(0f, 0f, depth);
		camera.rotateY(degrees);
		camera.getMatrix(matrix);
		camera.restore();
		// 以(centerX, centerY)为中心
		matrix.preTranslate(-centerX, -centerY);
		// Shifting by minus the center before the camera matrix and back after it makes the turn
		// happen about (centerX, centerY) instead of the view's top-left corner.
		matrix.postTranslate(centerX, centerY);
	}
}
