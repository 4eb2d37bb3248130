package com.IxneDor.dishes;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that shows its whole image fitted and centred (zoom 1), zooms with a pinch up to
 * setMaxZoom and moves a zoomed image with a drag, never past its edges; a tap still clicks.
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
				fixTrans();
				return true;
			}
		});
		mTapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				return performClick();
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				matrix.postTranslate(-distanceX, -distanceY);
				fixTrans();
				return true;
			}
		});
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (getDrawable() != null) {
			float scale = Math.min((float) w / getDrawable().getIntrinsicWidth(), (float) h / getDrawable().getIntrinsicHeight());
			matrix.setScale(scale, scale);
			saveScale = 1f;
			fixTrans();
		}
	}

	/** Centres the image along a side where it is smaller than the view, else keeps its edges outside the view. */
	void fixTrans() {
		RectF image = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
		matrix.mapRect(image);
		matrix.postTranslate(fixTrans(image.left, image.right, getWidth()), fixTrans(image.top, image.bottom, getHeight()));
		setImageMatrix(matrix);
	}

	static float fixTrans(float start, float end, float viewSize) {
		if (end - start <= viewSize) {
			return (viewSize - start - end) / 2;
		}
		if (start > 0) {
			return -start;
		}
		return end < viewSize ? viewSize - end : 0;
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
