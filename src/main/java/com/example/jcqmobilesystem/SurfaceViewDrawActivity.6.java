package com.example.jcqmobilesystem;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import com.example.jcqmobilesystem.utils.hzDat;
import java.util.List;

public class SurfaceViewDrawActivity extends Activity {

	int x_yd;
	private int[] Y;

	private SurfaceHolder surfaceholder;

	private Paint mPaint;
	private Paint mPaint1;

	int y_yd;

	private int XLen;
	private int YLen;

	float x_kd;
	float y_gd;

	private float MAXX = 1.0F;
	private float MAXY = 1.0F;

	private PointF TitlePoint;
	private PointF Pointp = new PointF();
	private double maxLoad = 5.0;

	//绘制δ-lgU曲线
	void slgQkb(List<hzDat> loadPointList) {
		// YBottom is negative, and integer division floors it, so it lifts the plot above the
		// surface. For example, YLen 900 gives -50, and every axis coordinate below is offset by
		// it.
		int YBottom = -YLen / 18;
		SurfaceHolder surfaceholder = this.surfaceholder;
		// The clip width comes from the length of Y, not from XLen, so anything drawn to the right
		// of Y.length pixels is clipped.
		Rect surfaceClipArea = new Rect(0, 0, Y.length, getWindowManager()
				.getDefaultDisplay().getHeight());
		// The canvas stays locked until unlockCanvasAndPost at the end of this method. Every path
		// through the drawing must reach that call, or the surface stays held.
		Canvas canvas = surfaceholder.lockCanvas(surfaceClipArea);

		mPaint.setAntiAlias(true);
		mPaint.setStrokeWidth(2.f);
		canvas.drawColor(Color.rgb(247, 247, 247));

		mPaint1.setTextSize(40);
		mPaint1.setColor(Color.rgb(80, 80, 80));
		mPaint1.setTextAlign(Paint.Align.CENTER);
		// Because YBottom is negative, the title baseline sits 10 px above Pointp.y + YBottom,
		// above the top of the vertical axis.
		canvas.drawText("δ-lgU 曲线", TitlePoint.x, Pointp.y + YBottom - 10, mPaint1);

		mPaint.setTextSize(35);
		mPaint.setColor(Color.rgb(250, 0, 0));
		mPaint.setStrokeWidth(4.0f);
		// The horizontal axis and the arrow heads that follow share the baseline Pointp.y + YLen +
		// YBottom.
		canvas.drawLine(Pointp.x, Pointp.y + YLen + YBottom, Pointp.x + XLen,
				Pointp.y + YLen + YBottom, mPaint);
		canvas.drawLine(Pointp.x, Pointp.y + YBottom / 2, Pointp.x, Pointp.y
				+ YLen + YBottom, mPaint);

		canvas.drawLine(Pointp.x + XLen, Pointp.y + YLen + YBottom, Pointp.x
				+ XLen - 10.0f, Pointp.y - 5.0f + YLen + YBottom, mPaint);
		canvas.drawLine(Pointp.x + XLen, Pointp.y + YLen + YBottom, Pointp.x
				+ XLen - 10.0f, Pointp.y + 5.0f + YLen + YBottom, mPaint);
		mPaint.setTextAlign(Paint.Align.LEFT);
		mPaint.setColor(Color.rgb(80, 80, 80));
		canvas.drawText("lgU(kN)", Pointp.x + XLen - 44.0f, Pointp.y - 43.0f
				+ YLen + YBottom + 12.0f, mPaint);

		mPaint.setColor(Color.rgb(250, 0, 0));
		canvas.drawLine(Pointp.x, Pointp.y + YBottom / 2, Pointp.x - 5.0f,
				Pointp.y + 10.f + YBottom / 2, mPaint);
		canvas.drawLine(Pointp.x, Pointp.y + YBottom / 2, Pointp.x +5.0f,
				Pointp.y + 10.f + YBottom / 2, mPaint);
		mPaint.setTextAlign(Paint.Align.LEFT);
		mPaint.setColor(Color.rgb(80, 80, 80));
		// This label is placed from x_yd and y_yd rather than Pointp, so the two pairs must stay
		// consistent for it to line up with the vertical axis.
		canvas.drawText("δ(mm)", x_yd + 12 + 5, y_yd + 10, mPaint);

		mPaint.setColor(Color.rgb(250, 0, 0));

		float xo = x_yd;
		// MAXX chooses how many decades the log axis spans: five from 2000 up, four from 200 up,
		// otherwise three. The decade width is x_kd, x_kd*5/4 or x_kd*5/3, so the total is always
		// 5*x_kd. For example, x_kd 100 gives 5x100, 4x125 or 3x166.67.
		if (MAXX >= 2000) {
			float x = (float) (x_kd);
			for (int i = 0; i < 5; i++) {
				xo += (int) (x);
				canvas.drawLine(xo, y_yd + YLen + YBottom, xo, y_yd - 20
						+ YLen + YBottom, mPaint);
			}
			xo = x_yd;
			// 每个十倍程内的对数刻度
			for (int j = 0; j < 5; j++) {
				for (int b = 1; b < 11; b++) {
					// Minor ticks sit at log10(b) of a decade, truncated to whole pixels. With a
					// decade of 100, b=2 lands at 30, b=5 at 69, and b=10 coincides with the next
					// major tick.
					float b1 = x_yd + j * x_kd
							+ (int) (x * Math.log10(b));
					canvas.drawLine(b1, y_yd + YLen + YBottom, b1, y_yd
							- 10 + YLen + YBottom, mPaint);
				}
			}
			// There are one more label than decades, since both ends of the axis get a label.
			String[] Xs = new String[] { "1", "10", "100", "1000", "10000",
					"100000" };
			float x1 = x_yd;
			for (int k = 0; k < 6; k++) {

				mPaint.setColor(Color.rgb(80, 80, 80));
				mPaint.setTextAlign(Paint.Align.CENTER);
				if (k == 0) {
					canvas.drawText(Xs[k], x1, Pointp.y + 15.0f + YLen
							+ YBottom + 28, mPaint);
				} else if (k == 1) {
					canvas.drawText(Xs[k], x1, Pointp.y + 15.0f + YLen
							+ YBottom + 28, mPaint);
				} else {
					canvas.drawText(Xs[k], x1, Pointp.y + 15.0f + YLen
							+ YBottom + 28, mPaint);
				}
				// Labels advance by the same decade width as the major ticks, so each label sits
				// on its tick.
				x1 += x_kd;
			}
		} else if (MAXX >= 200) {

			float x = (float) (x_kd * 5 / 4);
			for (int j = 0; j < 4; j++) {
				xo += x;
				canvas.drawLine(xo, y_yd + YLen + YBottom, xo, y_yd - 20
						+ YLen + YBottom, mPaint);
			}
			xo = x_yd;
			for (int j = 0; j < 4; j++) {
				for (int b = 1; b < 11; b++) {
					float b1 = x_yd + j * x + (int) (x * Math.log10(b));
					canvas.drawLine(b1, y_yd + YLen + YBottom, b1, y_yd
							- 10 + YLen + YBottom, mPaint);
				}
			}
			String[] Xs = new String[] { "1", "10", "100", "1000", "10000" };
			float x1 = x_yd;
			for (int k = 0; k < 5; k++) {

				mPaint.setColor(Color.rgb(80, 80, 80));
				mPaint.setTextAlign(Paint.Align.CENTER);
				if (k == 0) {
					canvas.drawText(Xs[k], x1, Pointp.y + 15.0f + YLen
							+ YBottom + 28, mPaint);
				} else if (k == 1) {
					canvas.drawText(Xs[k], x1, Pointp.y + 15.0f + YLen
							+ YBottom + 28, mPaint);
				} else {
					canvas.drawText(Xs[k], x1, Pointp.y + 15.0f + YLen
							+ YBottom + 28, mPaint);
				}
				x1 += x;
			}
		} else {

			float x = (float) (x_kd * 5 / 3);
			for (int j = 0; j < 3; j++) {
				xo += x;
				canvas.drawLine(xo, y_yd + YLen + YBottom, xo, y_yd - 20
						+ YLen + YBottom, mPaint);
			}
			xo = x_yd;
			for (int j = 0; j < 3; j++) {
				for (int b = 1; b < 11; b++) {
					float b1 = x_yd + j * x + (int) (x * Math.log10(b));
					canvas.drawLine(b1, y_yd + YLen + YBottom, b1, y_yd
							- 10 + YLen + YBottom, mPaint);
				}
			}
			String[] Xs = new String[] { "1", "10", "100", "1000" };
			float x1 = x_yd;
			for (int k = 0; k < 4; k++) {

				mPaint.setColor(Color.rgb(80, 80, 80));
				mPaint.setTextAlign(Paint.Align.CENTER);
				if (k == 0) {
					canvas.drawText(Xs[k], x1, Pointp.y + 15.0f + YLen
							+ YBottom + 28, mPaint);
				} else if (k == 1) {
					canvas.drawText(Xs[k], x1, Pointp.y + 15.0f + YLen
							+ YBottom + 28, mPaint);
				} else {
					canvas.drawText(Xs[k], x1, Pointp.y + 15.0f + YLen
							+ YBottom + 28, mPaint);
				}
				x1 += x;
			}
		}

		// These literals are only defaults. Entries 1 to 5 are overwritten with multiples of MAXY;
		// for example, MAXY 2.5 gives 2.50, 5.00 up to 12.50.
		String[] Ys = new String[] { "0.00", "1.00", "2.00", "3.00", "4.00",
				"5.00" };
		Ys[1] = String.format("%.2f", MAXY * 1);
		Ys[2] = String.format("%.2f", MAXY * 2);
		Ys[3] = String.format("%.2f", MAXY * 3);
		Ys[4] = String.format("%.2f", MAXY * 4);
		Ys[5] = String.format("%.2f", MAXY * 5);

		float y1 = y_yd + YLen + YBottom;
		for (int i = 0; i < 6; i++) {

			// This text is drawn with the gray paint left over from the X labels, because the
			// color is not reset before it.
			canvas.drawText(Ys[i], x_kd * 3 / 5, y1 + 0 + 10, mPaint);
			y1 -= y_gd;
		}
		mPaint.setColor(Color.rgb(250, 0, 0));
		y1 = y_yd + YLen + YBottom;
		// Five major ticks are drawn y_gd apart, starting one step above the baseline so the
		// origin gets none.
		for (int j = 0; j < 5; j++) {
			y1 -= y_gd;
			canvas.drawLine(Pointp.x, y1, Pointp.x + 20.0f, y1, mPaint);
		}
		y1 = y_yd + YLen + YBottom;
		// Twenty-five minor ticks give five per major interval, each y_gd/5 apart.
		for (int l = 0; l < 25; l++) {
			y1 -= y_gd / 5;
			canvas.drawLine(x_yd, y1, x_yd + 10, y1, mPaint);
		}
		mPaint.setColor(Color.rgb(48, 182, 221));
		mPaint.setStrokeWidth(3.f);
		int i = 0;
		// The decade divisor in the point x formula (5, 4 or 3) must match the tick branch above
		// it. A point's x is log10(load) * (XLen - XLen/18) / decades; for example, load 100 with
		// XLen 900 and 5 decades gives 2 * 850 / 5 = 340 px from x_yd. A load of 1 plots at x_yd.
		// Its y is Ljcj scaled so that 5*MAXY reaches YLen - YLen/18.
		if (MAXX >= 2000) {
			for (i = 0; i < loadPointList.size(); i++) {
				if (i == 0) {
					// The first segment always starts at the axis origin, so the curve is joined
					// to (x_yd, baseline) even though load 1 is log 0.
					canvas.drawLine(x_yd, y_yd + YLen + YBottom, x_yd
							+ (int) (Math.log10(loadPointList.get(i).getsHZ())
							* (XLen - XLen / 18) / 5),
							YBottom + y_yd
									+ YLen
									- (loadPointList.get(i).getLjcj()
									* (YLen - YLen / 18) / (5 * MAXY)),
							mPaint);
					canvas.drawCircle(
							x_yd
									+ (int) (Math
									.log10(loadPointList.get(i).getsHZ())
									* (XLen - XLen / 18) / 5),
							YBottom + y_yd
									+ YLen
									- (loadPointList.get(i).getLjcj()
									* (YLen - YLen / 18) / (5 * MAXY)),
							8, mPaint);
					// Drawing stops after the first point whose load equals maxLoad exactly. This
					// is a double equality, and points after it in the list are never plotted. An
					// empty list draws no curve, but the axes are still posted.
					if (loadPointList.get(i).getsHZ() == maxLoad) {
						break;
					}
				} else {
					// Each later point is joined to the one before it, so the list order is the
					// order the curve is drawn in.
					canvas.drawLine(
							x_yd
									+ (int) (Math.log10(loadPointList.get(i - 1)
									.getsHZ())
									* (XLen - XLen / 18) / 5),
							YBottom + y_yd
									+ YLen
									- (loadPointList.get(i - 1).getLjcj()
									* (YLen - YLen / 18) / (5 * MAXY)),
							x_yd
									+ (int) (Math
									.log10(loadPointList.get(i).getsHZ())
									* (XLen - XLen / 18) / 5),
							YBottom + y_yd
									+ YLen
									- (loadPointList.get(i).getLjcj()
									* (YLen - YLen / 18) / (5 * MAXY)),
							mPaint);

					canvas.drawCircle(
							x_yd
									+ (int) (Math
									.log10(loadPointList.get(i).getsHZ())
									* (XLen - XLen / 18) / 5),
							YBottom + y_yd
									+ YLen
									- (loadPointList.get(i).getLjcj()
									* (YLen - YLen / 18) / (5 * MAXY)),
							8, mPaint);
					if (loadPointList.get(i).getsHZ() == maxLoad) {
						break;
					}
				}
			}
		} else if (MAXX < 2000 && MAXX > 200) {
			for (i = 0; i < loadPointList.size(); i++) {
				if (i == 0) {
					canvas.drawLine(x_yd, YBottom + YLen + y_yd, x_yd
							+ (int) (Math.log10(loadPointList.get(i).getsHZ())
							* (XLen - XLen / 18) / 4),
							YBottom + y_yd
									+ YLen
									- (loadPointList.get(i).getLjcj()
									* (YLen - YLen / 18) / (5 * MAXY)),
							mPaint);
					canvas.drawCircle(
							x_yd
									+ (int) (Math
									.log10(loadPointList.get(i).getsHZ())
									* (XLen - XLen / 18) / 4),
							YBottom + y_yd
									+ YLen
									- (loadPointList.get(i).getLjcj()
									* (YLen - YLen / 18) / (5 * MAXY)), 8,
							mPaint);
					if (loadPointList.get(i).getsHZ() == maxLoad) {
						break;
					}
				} else {
					canvas.drawLine(
							x_yd
									+ (int) (Math.log10(loadPointList.get(i - 1)
									.getsHZ())
									* (XLen - XLen / 18) / 4),
							YBottom + y_yd
									+ YLen
									- (loadPointList.get(i - 1).getLjcj()
									* (YLen - YLen / 18) / (5 * MAXY)),
							x_yd
									+ (int) (Math
									.log10(loadPointList.get(i).getsHZ())
									* (XLen - XLen / 18) / 4),
							YBottom + y_yd
									+ YLen
									- (loadPointList.get(i).getLjcj()
									* (YLen - YLen / 18) / (5 * MAXY)),
							mPaint);

					canvas.drawCircle(
							x_yd
									+ (int) (Math
									.log10(loadPointList.get(i).getsHZ())
									* (XLen - XLen / 18) / 4),
							YBottom + y_yd
									+ YLen
									- (loadPointList.get(i).getLjcj()
									* (YLen - YLen / 18) / (5 * MAXY)), 8,
							mPaint);
					if (loadPointList.get(i).getsHZ() == maxLoad) {
						break;
					}
				}
			}
		} else {
			for (i = 0; i < loadPointList.size(); i++) {
				if (i == 0) {
					canvas.drawLine(x_yd, y_yd + YLen + YBottom, x_yd
							+ (int) (Math.log10(loadPointList.get(i).getsHZ())
							* (XLen - XLen / 18) / 3),
							YBottom + y_yd
									+ YLen
									- (loadPointList.get(i).getLjcj()
									* (YLen - YLen / 18) / (5 * MAXY)),
							mPaint);
					canvas.drawCircle(
							x_yd
									+ (int) (Math
									.log10(loadPointList.get(i).getsHZ())
									* (XLen - XLen / 18) / 3),
							YBottom + y_yd
									+ YLen
									- (loadPointList.get(i).getLjcj()
									* (YLen - YLen / 18) / (5 * MAXY)), 8,
							mPaint);
					if (loadPointList.get(i).getsHZ() == maxLoad) {
						break;
					}
				} else {
					canvas.drawLine(
							x_yd
									+ (int) (Math.log10(loadPointList.get(i - 1)
									.getsHZ())
									* (XLen - XLen / 18) / 3),
							YBottom + y_yd
									+ YLen
									- (loadPointList.get(i - 1).getLjcj()
									* (YLen - YLen / 18) / (5 * MAXY)),
							x_yd
									+ (int) (Math
									.log10(loadPointList.get(i).getsHZ())
									* (XLen - XLen / 18) / 3),
							YBottom + y_yd
									+ YLen
									- (loadPointList.get(i).getLjcj()
									* (YLen - YLen / 18) / (5 * MAXY)),
							mPaint);

					canvas.drawCircle(
							x_yd
									+ (int) (Math
									.log10(loadPointList.get(i).getsHZ())
									* (XLen - XLen / 18) / 3),
							YBottom + y_yd
									+ YLen
									- (loadPointList.get(i).getLjcj()
									* (YLen - YLen / 18) / (5 * MAXY)), 8,
							mPaint);
					if (loadPointList.get(i).getsHZ() == maxLoad) {
						break;
					}
				}
			}

		}
		// Posting releases the lock taken at lockCanvas and shows the frame. Nothing drawn after
		// this would appear.
		this.surfaceholder.unlockCanvasAndPost(canvas);
	}

}
