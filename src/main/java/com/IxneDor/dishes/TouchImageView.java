package com.IxneDor.dishes;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that zooms with a pinch, between its own size and setMaxZoom; a tap still clicks.
 */
public class TouchImageView extends ImageView {

	Matrix matrix = new Matrix();
	float saveScale = 1f;
	float maxScale = 3f;
	ScaleGestureDetector mScaleDetector;
	GestureDetector mTapDetector;

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float scaleFactor = Math.max(1f / saveScale, Math.min(detector.getScaleFactor(), maxScale / saveScale));
				saveScale *= scaleFactor;
				matrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
				setImageMatrix(matrix);
				return true;
			}
		});
		mTapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				return performClick();
			}
		});
	}

	public void setMaxZoom(float x) {
		maxScale = x;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		mScaleDetector.onTouchEvent(event);
		mTapDetector.onTouchEvent(event);
		return true;
	}
}
