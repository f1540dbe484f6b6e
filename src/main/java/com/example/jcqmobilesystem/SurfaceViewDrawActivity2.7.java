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

public class SurfaceViewDrawActivity2 extends Activity {
	private SurfaceHolder surfaceholder;

	private Paint mPaint;
	private Paint mPaint1;

	private int XLen, YLen;

	// 画布宽度取该数组的长度
	private int[] Y;

	private String XName = "p(kPa)";
	private String YName = "s(mm)";
	private String Title;
	private PointF TitlePoint;
	private PointF Pointp = new PointF();
	int x_yd;
	int y_yd;

	float y_gd;
	float x_kd;

	private double maxLoad=5;

	private float MAXX = 1;;// 用于存储每页的最大荷载及对应最大位移的数值
	private float MAXY = 1;;

	/**
	 * Draws one page of the chart on the surface: a horizontal load axis with getLjisb plotted
	 * above it and getLjixc mirrored below it. An empty list draws only the axes and labels. MAXX
	 * and MAXY must be nonzero because every point divides by them.
	 */
	void QSzph(final List<hzDat> loadPoints) {
		// Integer division. The whole chart is lifted by one eighteenth of YLen; for example, YLen
		// 720 gives -40.
		int yOffset = -YLen / 18;

		// Every horizontal line below is built from originY + YLen / 2, the zero line shared by
		// both curves.
		int originY = y_yd + yOffset;
		// lockCanvas returns null while the surface does not exist, so this must only run after
		// the surface is created. The canvas width is taken from Y.length.
		Canvas canvas = surfaceholder.lockCanvas(new Rect(0, 0,
				Y.length, getWindowManager().getDefaultDisplay()
						.getHeight()));// 关键:获取画布
		mPaint.setAntiAlias(true); // 抗锯齿
		mPaint.setStrokeWidth(2);
		canvas.drawColor(Color.rgb(247, 247, 247)); // 清除背景

		// 绘制图表的名称
		mPaint1.setTextSize(40);
		mPaint1.setColor(Color.rgb(80, 80, 80));
		mPaint1.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(Title, TitlePoint.x, Pointp.y + YLen, mPaint1);

		mPaint.setTextSize(35);
		mPaint.setColor(Color.rgb(250, 0, 0));
		mPaint.setStrokeWidth(4);

		// 横轴
		canvas.drawLine(x_yd, originY + YLen / 2, x_yd + XLen, originY + YLen / 2,
				mPaint);
		canvas.drawLine(x_yd, originY, x_yd, originY + YLen, mPaint);// 纵轴
		// 绘制坐标轴上的箭头
		canvas.drawLine(Pointp.x + XLen, Pointp.y + YLen / 2 + yOffset, Pointp.x + XLen
				- 10, Pointp.y - 5 + YLen / 2 + yOffset, mPaint);
		canvas.drawLine(Pointp.x + XLen, Pointp.y + YLen / 2 + yOffset, Pointp.x + XLen
				- 10, Pointp.y + 5 + YLen / 2 + yOffset, mPaint);
		mPaint.setTextAlign(Paint.Align.LEFT);
		mPaint.setColor(Color.rgb(80, 80, 80));
		canvas.drawText(XName, Pointp.x + XLen - 15, Pointp.y - 25 + YLen / 2 + yOffset,
				mPaint);

		// 纵坐标的箭头
		mPaint.setColor(Color.rgb(250, 0, 0));
		canvas.drawLine(Pointp.x, Pointp.y + YLen + yOffset, Pointp.x - 5, Pointp.y
				+ YLen - 10 + yOffset, mPaint);
		canvas.drawLine(Pointp.x, Pointp.y + YLen + yOffset, Pointp.x + 5, Pointp.y
				+ YLen - 10 + yOffset, mPaint);
		canvas.drawLine(Pointp.x, Pointp.y + yOffset, Pointp.x - 5, Pointp.y + 10 + yOffset, mPaint);
		canvas.drawLine(Pointp.x, Pointp.y + yOffset, Pointp.x + 5, Pointp.y + 10 + yOffset, mPaint);
		mPaint.setTextAlign(Paint.Align.LEFT);
		mPaint.setColor(Color.rgb(80, 80, 80));
		canvas.drawText(YName, x_yd + 12, originY + YLen + 15, mPaint);
		// 坐标轴的刻度值标注
		String deegreeNum[] = new String[] { "0", "100", "200", "300", "400",
				"500" };// 注意每页最大荷载值
		// Integer division of the truncated maxLoad. For example, maxLoad 5 gives 1, 2, 3, 4, 5,
		// and maxLoad 7 gives 1, 2, 4, 5, 7.
		deegreeNum[1] =       Integer.valueOf(((int)maxLoad)/5).toString();
		deegreeNum[2] =       Integer.valueOf(((int)maxLoad)*2/5).toString();
		deegreeNum[3] = Integer.valueOf(((int)maxLoad)*3/5).toString();
		deegreeNum[4] = Integer.valueOf(((int)maxLoad)*4/5).toString();
		deegreeNum[5] = Integer.valueOf(((int)maxLoad) ).toString();
		float xValue = x_yd;
		for (int i = 0; i < 6; i++) {
			mPaint.setTextAlign(Paint.Align.CENTER);
			// The zero label is skipped on the X axis; the "0.00" of the Y labels already marks
			// the origin.
			if (i != 0)
				canvas.drawText(deegreeNum[i], xValue, Pointp.y + 32 + YLen
						/ 2 + yOffset, mPaint);
			xValue += x_kd;// 画X轴坐标刻度值

		}

		float intervalValue = YLen / 2 + originY;// 刻度值的纵坐标
		float downIntervalValue = YLen / 2 + originY;

		String intervalNum[] = new String[] { "0.00", "1.00", "2.00", "3.00",
				"4.00", "5.00" };// 刻度值，注意每页最大位移值
		// Each major Y step is MAXY. The labels run from 0 to 5 * MAXY in both directions.
		intervalNum[1] = String.format("%.2f", MAXY);
		intervalNum[2] = String.format("%.2f", MAXY * 2);
		intervalNum[3] = String.format("%.2f", MAXY * 3);
		intervalNum[4] = String.format("%.2f", MAXY * 4);
		intervalNum[5] = String.format("%.2f", MAXY * 5);
		for (int i = 0; i < 6; i++) {
			mPaint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText(intervalNum[i], x_kd * 3 / 5, intervalValue + 10,
					mPaint);
			intervalValue += (y_gd / 2);// 画Y轴坐标刻度值

			// Index 0 is the shared zero line, so it is written only once. The other labels repeat
			// above it.
			if (i>0) {
				downIntervalValue -= (y_gd / 2);
				canvas.drawText(intervalNum[i], x_kd * 3 / 5,
						downIntervalValue + 10, mPaint);
			}

		}

		mPaint.setColor(Color.rgb(250, 0, 0));
		// 小刻度
		float oldx = x_yd;
		float upIntervalValue = YLen / 2 + originY;
		downIntervalValue = YLen / 2 + originY;
		// 25 minor ticks make 5 per major division: x_kd / 5 across, and y_gd / 10 up and down.
		for (int i = 0; i < 25; i++) {

			oldx += x_kd / 5;
			canvas.drawLine(oldx, Pointp.y + YLen / 2 + yOffset, oldx, Pointp.y - 10
					+ YLen / 2 + yOffset, mPaint);

			upIntervalValue += (y_gd / 5 / 2);
			canvas.drawLine(Pointp.x, upIntervalValue, Pointp.x + 10,
					upIntervalValue, mPaint);
			downIntervalValue -= (y_gd / 5 / 2);
			canvas.drawLine(Pointp.x, downIntervalValue, Pointp.x + 10,
					downIntervalValue, mPaint);
		}
		// 大刻度

		oldx = x_yd;
		upIntervalValue = YLen / 2 + originY;
		downIntervalValue = YLen / 2 + originY;
		// Major ticks are spaced x_kd across and y_gd / 2 vertically, matching the label spacing
		// above.
		for (int i = 0; i < 5; i++) {
			oldx = oldx + x_kd;

			upIntervalValue += (y_gd / 2);
			downIntervalValue -= (y_gd / 2);
			canvas.drawLine(oldx, Pointp.y + YLen / 2 + yOffset, oldx, Pointp.y - 20
					+ YLen / 2 + yOffset, mPaint);

			canvas.drawLine(Pointp.x, upIntervalValue, Pointp.x + 20,
					upIntervalValue, mPaint);
			canvas.drawLine(Pointp.x, downIntervalValue, Pointp.x + 20,
					downIntervalValue, mPaint);
		}

		// 画折线
		mPaint.setColor(Color.rgb(48, 182, 221)); // 折线颜色
		// This paint is shared with the axes, so the color and width must be set before the curves
		// are drawn.
		mPaint.setStrokeWidth(3);
		// A point is mapped by x = x_yd + sHZ * (XLen - XLen / 18) / (5 * MAXX). For example, with
		// XLen 900 and MAXX 1, sHZ 5 lands 850 px right of x_yd, which leaves a margin before the
		// arrow. Y uses the half height the same way.
		for (int i = 0; i < loadPoints.size(); i++) {
			// The first segment starts at the origin, so each curve begins from zero load.
			if (i == 0) {

				canvas.drawLine(x_yd, originY + YLen / 2, x_yd
						+ ((float) loadPoints.get(i).getsHZ())
						* (XLen - XLen / 18) / (5 * MAXX), originY + YLen / 2
						- ((float) loadPoints.get(i).getLjisb())
						* (YLen / 2 - YLen / 2 / 18) / (5 * MAXY), mPaint);
				canvas.drawCircle(
						x_yd + ((float) loadPoints.get(i).getsHZ())
								* (XLen - XLen / 18) / (5 * MAXX), originY
								+ YLen / 2 - ((float) loadPoints.get(i).getLjisb())
								* (YLen / 2 - YLen / 18 / 2) / (5 * MAXY), 8,
						mPaint);

			} else {
				canvas.drawLine(x_yd + ((float) loadPoints.get(i - 1).getsHZ())
						* (XLen - XLen / 18) / (5 * MAXX), originY + YLen / 2
						- ((float) loadPoints.get(i - 1).getLjisb())
						* (YLen / 2 - YLen / 18 / 2) / (5 * MAXY), x_yd
						+ ((float) loadPoints.get(i).getsHZ()) * (XLen - XLen / 18)
						/ (5 * MAXX), originY + YLen / 2
						- ((float) loadPoints.get(i).getLjisb())
						* (YLen / 2 - YLen / 18 / 2) / (5 * MAXY), mPaint);
				canvas.drawCircle(
						x_yd+ ((float) loadPoints.get(i).getsHZ())
								* (XLen - XLen / 18) / (5 * MAXX), originY
								+ YLen / 2 - ((float) loadPoints.get(i).getLjisb())
								* (YLen / 2 - YLen / 18/2) / (5 * MAXY), 8,
						mPaint);
			}
		}

		// Same mapping as above, but getLjixc is added, so it is drawn below the zero line.
		for (int i = 0; i < loadPoints.size(); i++) {
			if (i == 0) {
				canvas.drawLine(x_yd, originY + YLen / 2, x_yd
						+ ((float) loadPoints.get(i).getsHZ())
						* (XLen - XLen / 18) / (5 * MAXX), originY + YLen / 2
						+ ((float) loadPoints.get(i).getLjixc())
						* (YLen / 2 - YLen / 2 / 18) / (5 * MAXY), mPaint);
				canvas.drawCircle(
						x_yd + ((float) loadPoints.get(i).getsHZ())
								* (XLen - XLen / 18) / (5 * MAXX), originY
								+ YLen / 2 + ((float) loadPoints.get(i).getLjixc())
								* (YLen / 2 - YLen / 18 / 2) / (5 * MAXY), 8,
						mPaint);
			} else {
				canvas.drawLine(x_yd + ((float) loadPoints.get(i - 1).getsHZ())
						* (XLen - XLen / 18) / (5 * MAXX), originY + YLen / 2
						+ ((float) loadPoints.get(i - 1).getLjixc())
						* (YLen / 2 - YLen / 18 / 2) / (5 * MAXY), x_yd
						+ ((float) loadPoints.get(i).getsHZ()) * (XLen - XLen / 18)
						/ (5 * MAXX), originY + YLen / 2
						+ ((float) loadPoints.get(i).getLjixc())
						* (YLen / 2 - YLen / 18 / 2) / (5 * MAXY), mPaint);
				canvas.drawCircle(
						x_yd + ((float) loadPoints.get(i).getsHZ())
								* (XLen - XLen / 18) / (5 * MAXX), originY
								+ YLen / 2 + ((float) loadPoints.get(i).getLjixc())
								* (YLen / 2 - YLen / 18 / 2) / (5 * MAXY), 8,
						mPaint);
			}
		}

		// Must run after every draw to show the frame. An exception before this line leaves the
		// canvas locked.
		surfaceholder.unlockCanvasAndPost(canvas);
	}

}
