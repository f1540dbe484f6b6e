package com.example.jcqmobilesystem;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import com.example.jcqmobilesystem.utils.hzDat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SurfaceViewDrawActivity2 extends Activity {
	private PointF Pointp = new PointF(); // 原点
	private PointF TitlePoint; // 标题的中点
	private int XLen, YLen;
	private SurfaceHolder surfaceholder;
	private int[] Y;
	private float MAXX = (float) 1; // P方向每格的数值
	private float MAXY = (float) 1; // S方向每格的数值
	private Paint mPaint; // 画笔
	private Paint mPaint1;
	int x_yd; // 原点横坐标
	int y_yd; // y轴起始坐标
	float x_kd; // 坐标间隔


	// P-S曲线图
	void QSmg(List<hzDat> loadPointList) {
		// 以下处理x集合
		List<Float> xList = new ArrayList<>();
		// Collects the distinct load values using exact float equality, so each load level gets
		// one P label and tick even when it repeats.
		for (int i = 0; i < loadPointList.size(); i++) {
			if (i == 0) {
				Float.valueOf(loadPointList.get(i).getsHZ());
			}
			boolean isExist = false;
			Float f = loadPointList.get(i).getsHZ();
			for (int j = 0; j < xList.size(); j++) {
				// 如果已存在则标记
				if (f.floatValue() == xList.get(j).floatValue()) {
					isExist = true;
				}
			}
			if (!isExist) {
				xList.add(f);
			}
		}
		// 排序
		Collections.sort(xList);
		// 坐标轴的纵向偏移量
		int rim = -YLen / 18;

		// Locks a region Y.length pixels wide and the full display height. The canvas is drawn on
		// until unlockCanvasAndPost at the end, which must always pair with this lock.
		Canvas canvas = surfaceholder.lockCanvas(new Rect(0, 0,
				Y.length, getWindowManager()
				.getDefaultDisplay().getHeight()));// 关键:获取画布
		mPaint.setAntiAlias(true);
		mPaint.setStrokeWidth(2);
		canvas.drawColor(Color.rgb(247, 247, 247));
		mPaint1.setTextSize(40);
		mPaint1.setColor(Color.rgb(80, 80, 80));
		mPaint1.setTextAlign(Paint.Align.CENTER);
		canvas.drawText("P-s 曲线", TitlePoint.x, Pointp.y + rim - 10,
				mPaint1);
		// 绘制坐标轴箭头
		mPaint.setTextSize(35);
		mPaint.setColor(Color.rgb(250, 0, 0));
		mPaint.setStrokeWidth(4);
		canvas.drawLine(x_yd, y_yd + YLen + rim, x_yd + XLen, y_yd
				+ YLen + rim, mPaint);
		canvas.drawLine(x_yd, y_yd + rim / 2, x_yd, y_yd + YLen + rim, mPaint);
		canvas.drawLine(Pointp.x + XLen, Pointp.y + YLen + rim, Pointp.x + XLen - 10,
				Pointp.y + YLen + rim - 5, mPaint);
		canvas.drawLine(Pointp.x + XLen, Pointp.y + YLen + rim, Pointp.x + XLen - 10,
				Pointp.y + YLen + rim + 5, mPaint);
		mPaint.setTextAlign(Paint.Align.LEFT);
		mPaint.setColor(Color.rgb(80, 80, 80));
		canvas.drawText("S(mm)", Pointp.x + XLen - 15,
				Pointp.y + YLen + rim - 43 + 12, mPaint);
		mPaint.setColor(Color.rgb(250, 0, 0));
		canvas.drawLine(Pointp.x, Pointp.y + rim / 2, Pointp.x - 5,
				Pointp.y + 10 + rim / 2, mPaint);
		canvas.drawLine(Pointp.x, Pointp.y + rim / 2, Pointp.x + 5,
				Pointp.y + 10 + rim / 2, mPaint);
		mPaint.setTextAlign(Paint.Align.LEFT);
		mPaint.setColor(Color.rgb(80, 80, 80));
		canvas.drawText("P(kN)", x_yd + 12 + 5, y_yd + 10, mPaint);
		// 绘制P
		mPaint.setColor(Color.rgb(80, 80, 80));
		int y0 = y_yd + YLen;
		for (int i = 0; i < xList.size(); i++) {
			String s =  String.valueOf(xList.get(i).floatValue());
			// Maps a load value to a height above the S axis, with 5·MAXX spread over YLen -
			// YLen/18 pixels. For example, YLen = 360 and MAXX = 10 put a value of 25 at 25·340/50
			// = 170 px above the axis.
			canvas.drawText(s, Pointp.x - x_kd * 4 / 5, YLen
					+ rim + y_yd - xList.get(i) * (YLen - YLen / 18) / (MAXX * 5) + 10, mPaint);
		}
		// 绘制P的刻度
		mPaint.setColor(Color.rgb(250, 0, 0));
		y0 = y_yd + YLen;
		for (int i = 0; i < xList.size(); i++) {
			canvas.drawLine(Pointp.x, YLen
					+ rim + y_yd - xList.get(i) * (YLen - YLen / 18) / (MAXX * 5), Pointp.x + 15, YLen
					+ rim + y_yd - xList.get(i) * (YLen - YLen / 18) / (MAXX * 5), mPaint);
		}
		// 绘制S
		String scale[] = { "0.00", "1.00", "2.00", "3.00", "4.00", "5.00" };
		// S labels are multiples of MAXY to two decimals, one per x_kd step along the axis.
		scale[1] = String.format("%.2f", MAXY);
		scale[2] = String.format("%.2f", MAXY * 2);
		scale[3] = String.format("%.2f", MAXY * 3);
		scale[4] = String.format("%.2f", MAXY * 4);
		scale[5] = String.format("%.2f", MAXY * 5);
		float space = x_yd; // 原点横坐标
		y0 = y_yd + YLen;
		mPaint.setColor(Color.rgb(80, 80, 80));
		// Draws six labels from 0 to 5 grid steps. The 0 label is nudged 5 px left, away from the
		// P axis.
		for (int i = 0; i <= 5; i++) {
			mPaint.setTextAlign(Paint.Align.CENTER);
			if (i == 0) {
				canvas.drawText(scale[i], space - 5, Pointp.y + 15 + YLen + rim + 28, mPaint);
			} else {
				canvas.drawText(scale[i], space, Pointp.y + 15 + YLen + rim + 28, mPaint);
			}
			space += x_kd;
		}
		// 绘制S刻度
		mPaint.setColor(Color.rgb(250, 0, 0));
		float count = x_yd; // 原点横坐标
		y0 = y_yd + YLen;
		// Draws only five ticks, skipping the origin, because the P axis already marks it.
		for (int i = 0; i < 5; i++) {
			count += x_kd;
			canvas.drawLine(count, Pointp.y + YLen + rim,
					count, Pointp.y - 15 + YLen + rim, mPaint);
		}
		// 绘制点
		mPaint.setColor(Color.rgb(48, 182, 221));
		mPaint.setStrokeWidth(3);
		// Points are joined in list order rather than sorted order. S comes from getLjcj scaled by
		// MAXY, and P comes from getsHZ scaled by MAXX. An empty list leaves only the axes and
		// labels.
		for (int j = 0; j < loadPointList.size(); j++) {
			// 绘制折线
			if (j == 0) {
				// 直接从原点绘制至第一个点
				canvas.drawLine(x_yd, y_yd + YLen + rim,
						x_yd + loadPointList.get(j).getLjcj()
								* (XLen - XLen / 18) / (MAXY * 5),
						y_yd
								+ YLen
								+ rim
								- loadPointList.get(j).getsHZ()
								* (YLen - YLen / 18)
								/ (MAXX * 5), mPaint);
				// 描点
				canvas.drawCircle(x_yd + loadPointList.get(j).getLjcj()
						* (XLen - XLen / 18) / (MAXY * 5),
						y_yd
								+ YLen
								+ rim
								- loadPointList.get(j).getsHZ()
								* (YLen - YLen / 18)
								/ (MAXX * 5), 8, mPaint);
			} else {
				// 折线从前一个点绘制至相邻的下一个点
				canvas.drawLine(x_yd + loadPointList.get(j - 1).getLjcj()
						* (XLen - XLen / 18) / (MAXY * 5),
						y_yd
								+ YLen
								+ rim
								- loadPointList.get(j - 1).getsHZ()
								* (YLen - YLen / 18)
								/ (MAXX * 5),
						x_yd + loadPointList.get(j).getLjcj()
								* (XLen - XLen / 18) / (MAXY * 5),
						y_yd
								+ YLen
								+ rim
								- loadPointList.get(j).getsHZ()
								* (YLen - YLen / 18)
								/ (MAXX * 5), mPaint);
				// 描点
				canvas.drawCircle(x_yd + loadPointList.get(j).getLjcj()
						* (XLen - XLen / 18) / (MAXY * 5),
						y_yd
								+ YLen
								+ rim
								- loadPointList.get(j).getsHZ()
								* (YLen - YLen / 18)
								/ (MAXX * 5), 8, mPaint);
			}
		}

		// Posts the drawing to the screen and releases the lock taken above.
		surfaceholder.unlockCanvasAndPost(canvas);// 解锁画布，更新屏幕显示内容
	}
}
