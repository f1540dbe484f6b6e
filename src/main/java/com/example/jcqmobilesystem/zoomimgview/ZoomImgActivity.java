/*
 * Shows the bytes in BeiAnShuPhoto.zoomimg as a bitmap, or a drawable when they are null, and lets
 * the user pinch to zoom and drag with one finger. Both gestures post onto the same Matrix and
 * push it to the ImageView, so each change builds on all earlier ones. The touch listener gets
 * every event first and passes it to the scale detector. Only after that does it apply a
 * one-finger drag, measured from the previous event's position.
 */
package com.example.jcqmobilesystem.zoomimgview;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.example.jcqmobilesystem.BeiAnShuPhoto;
import com.example.jcqmobilesystem.R;

/**
 * 附件图片全屏查看：显示BeiAnShuPhoto.zoomimg（当前页的图片，未取到时为null），两指缩放，单指拖动。
 */
public class ZoomImgActivity extends Activity {
	private ImageView iv;
	private Matrix matrix = new Matrix();
	private ScaleGestureDetector scaleGestureDetector;
	/**
	 * Set on every event, including the first down, so each move is measured from the last point
	 * seen.
	 */
	private float lastX, lastY;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.zoomimg);
		iv = (ImageView) findViewById(R.id.iv_zoomimg);
		byte[] img = BeiAnShuPhoto.zoomimg;
		if (img == null) {
			iv.setImageResource(R.drawable.zw);
		} else {
			iv.setImageBitmap(BitmapFactory.decodeByteArray(img, 0, img.length));
		}
		scaleGestureDetector = new ScaleGestureDetector(this, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				iv.setImageMatrix(matrix);
				return true;
			}
		});
		iv.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// 第一次触摸时从居中显示的位置开始，改用矩阵
				if (iv.getScaleType() != ImageView.ScaleType.MATRIX) {
					// Copying the centred matrix before switching keeps the image where it was
					// drawn, instead of letting it jump to its unscaled top-left position.
					matrix.set(iv.getImageMatrix());
					iv.setScaleType(ImageView.ScaleType.MATRIX);
				}
				scaleGestureDetector.onTouchEvent(event);
				if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1) {
					matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
					iv.setImageMatrix(matrix);
				}
				lastX = event.getX();
				lastY = event.getY();
				return true;
			}
		});
	}
}
