package com.example.jcqmobilesystem;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import com.example.jcqmobilesystem.utils.JcqDataSPHzb;
import java.util.List;

public class SurfaceViewDrawActivity2 extends Activity {
	private String Title, YName = "s(mm)";
	private Paint mPaint, mPaint1;
	private int XLen, YLen;
	int x_yd, y_yd;// 坐标原点

	float x_kd, y_gd;// 网格大小
	private PointF TitlePoint, Pointp = new PointF();// 标题坐标点，坐标原点

	private int[] Y;// 画布缓冲区
	private SurfaceHolder surfaceholder;
	private double maxLoad=5;

	// 纵轴最大刻度
	private float MAXY = 1;
    // 绘图入口
	void QSsp(List<JcqDataSPHzb> JcqDataSPHzblist) {
		// 初始化最大刻度
		MAXY = (float)ShujusActivity.MAXYSP;
		// MAXY below 0.5 becomes 0.5, and values between 0.5 and 1 become 1. Exactly 0.5, and 1 or
		// more, are kept. MAXY is a divisor when points are placed, so it must never be 0.
		if (MAXY < 0.5){ MAXY = (float) 0.5;}
		else if (MAXY > 0.5 && MAXY < 1){ MAXY = (float) 1;}
		// Xnum 为横坐标刻度数，hzStep 为每个刻度对应的载荷
		int Xnum = 10;
		double hzStep;

		// The step is the load of the sixth record minus the first. Xnum is maxLoad / step,
		// truncated and never below 10. For example, a step of 0.1 gives 50 cells, and a step of 1
		// gives 5, which is raised to 10. A zero step keeps 10.
		if (JcqDataSPHzblist.size() > 5) {// 确定X轴
			hzStep = Double.valueOf(JcqDataSPHzblist.get(5).getHz()) - Double.valueOf(JcqDataSPHzblist.get(0).getHz());
			if(hzStep!= 0){
				Xnum = (int) ((maxLoad) / hzStep);}
			if (Xnum < 10) {
				Xnum = 10;
			}
		} else if (JcqDataSPHzblist.size() > 0) {
			// With 1 to 5 records, the first load itself is used as the step.
			hzStep = Double.valueOf(JcqDataSPHzblist.get(0).getHz());
		} else {
			// With an empty list, 100 only drives the tick labels; no data points are drawn.
			hzStep = 100;
		}
		Title = "H-t-Y0 曲线";

		Canvas canvas;
		// 锁定画布
		canvas = surfaceholder.lockCanvas(new Rect(0, 0, Y.length,
				this.getWindowManager().getDefaultDisplay().getHeight()));
		mPaint.setAntiAlias(true);// 设定是否使用抗锯齿功能
		mPaint.setStrokeWidth(2);// 设定画笔宽度，单位px
		canvas.drawColor(Color.rgb(247, 247, 247));// 背景
		mPaint1.setTextSize(40);
		mPaint1.setColor(Color.rgb(80, 80, 80));
		mPaint1.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(Title, TitlePoint.x, Pointp.y + YLen, mPaint1);// 画标题
        // x轴
		mPaint.setTextSize(35);// 字号
		mPaint.setColor(Color.rgb(250, 0, 0));// 字体颜色
		mPaint.setStrokeWidth(4);// 画笔宽度
		canvas.drawLine(x_yd, y_yd - 50, x_yd + XLen, y_yd - 50, mPaint);// 双线横坐标上刻度
		canvas.drawLine(x_yd, y_yd + 50, x_yd + XLen, y_yd + 50, mPaint);// 双线横坐标下刻度
		canvas.drawLine(x_yd, y_yd - 50, x_yd, y_yd + YLen+30, mPaint);// 竖坐标
		canvas.drawLine(Pointp.x + XLen, Pointp.y+50, Pointp.x + XLen -10, Pointp.y - 5 + 50, mPaint);// x轴箭头
		canvas.drawLine(Pointp.x + XLen, Pointp.y+50, Pointp.x + XLen -10, Pointp.y + 5+ 50, mPaint);
		mPaint.setTextAlign(Paint.Align.LEFT);
		mPaint.setColor(Color.rgb(80, 80, 80));
		canvas.drawText("时间t(h)", Pointp.x + XLen - 15, Pointp.y + 43 - 50, mPaint);
		canvas.drawText("H(10kN)", Pointp.x + XLen - 15, Pointp.y + 43 + 50, mPaint);
		// y轴
		mPaint.setColor(Color.rgb(250, 0, 0));
		canvas.drawLine(Pointp.x, Pointp.y + YLen+30, Pointp.x - 5, Pointp.y + YLen - 10+30, mPaint);// y轴箭头
		canvas.drawLine(Pointp.x, Pointp.y + YLen+30, Pointp.x + 5, Pointp.y + YLen -10+30, mPaint);
		mPaint.setTextAlign(Paint.Align.LEFT);
		mPaint.setColor(Color.rgb(80, 80, 80));
		YName="Y0(mm)";
		canvas.drawText(YName, x_yd + 15, y_yd + YLen + 20 - 2, mPaint);
		// 刻度
		mPaint.setTextSize(35);
		mPaint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText("0", x_yd-1, y_yd-50-15, mPaint);
		mPaint.setColor(Color.rgb(250, 0, 0));
		int index=0;
		for (int i = 1; i < Xnum + 1; i++) {
			// Ticks span XLen minus 1/18 of it, split into Xnum cells. For example, XLen 1800 and
			// Xnum 10 give cells of 170 px.
			canvas.drawLine(x_yd + ((i * (XLen - XLen / 18.0F)) / Xnum), y_yd -50,
					x_yd + ((i * (XLen - XLen / 18.0F)) / Xnum), y_yd + 50, mPaint);// 横坐标刻度线
			mPaint.setTextSize(32);
			mPaint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText("o", x_yd + ((i * (XLen - XLen / 18.0F)) / Xnum) - ((XLen - XLen / 18.0F) / Xnum) / 2, y_yd - 20,
					mPaint);
			canvas.drawLine(x_yd + ((i * (XLen - XLen / 18.0F)) / Xnum) - ((XLen - XLen / 18.0F) / Xnum) * 6 / 10, y_yd - 50 / 3.0F,
					x_yd + ((i * (XLen - XLen / 18.0F)) / Xnum) - ((XLen - XLen / 18.0F) / Xnum) * 6 / 10, y_yd + 50 / 3.0F, mPaint);// 数据点间隔刻度
			canvas.drawLine(x_yd + ((i * (XLen - XLen / 18.0F)) / Xnum) - ((XLen - XLen / 18.0F) / Xnum) * 4 / 10, y_yd - 50 / 3.0F,
					x_yd + ((i * (XLen - XLen / 18.0F)) / Xnum) - ((XLen - XLen / 18.0F) / Xnum) * 4 / 10, y_yd + 50 / 3.0F, mPaint);
			// 数据点间隔*刻度

			canvas.drawLine(x_yd + ((i * (XLen - XLen / 18.0F)) / Xnum) - ((XLen - XLen / 18.0F) / Xnum) * 6 / 10 - 5,
					y_yd + 50 / 3.0F - 10, x_yd + ((i * (XLen - XLen / 18.0F)) / Xnum) - ((XLen - XLen / 18.0F) / Xnum) * 6 / 10,
					y_yd + 50 / 3.0F, mPaint);
			canvas.drawLine(x_yd + ((i * (XLen - XLen / 18.0F)) / Xnum) - ((XLen - XLen / 18.0F) / Xnum) * 4 / 10, y_yd - 50 / 3.0F,
					x_yd + ((i * (XLen - XLen / 18.0F)) / Xnum) - ((XLen - XLen / 18.0F) / Xnum) * 4 / 10 + 5,
					y_yd - 50 / 3.0F + 10, mPaint);

			mPaint.setTextSize(26);
			mPaint.setTextAlign(Paint.Align.CENTER);
			// The load axis is in units of 10 kN, so cell i is labelled i*step/10. For example, a
			// step of 20 at i=3 gives "6.0".
			double a = i * hzStep / 10;
			String am = String.format("%.1f", a);
			canvas.drawText((am), x_yd + ((i * (XLen - XLen / 18.0F)) / Xnum) - ((XLen - XLen / 18.0F) / Xnum) / 2, y_yd + 40, mPaint);
			// Every second cell gets the next integer on the time axis above the double line.
			if (i % 2 == 0) {
				index++;
				mPaint.setTextSize(35);
				mPaint.setTextAlign(Paint.Align.CENTER);
				canvas.drawText(String.valueOf(index), x_yd + ((i * (XLen - XLen / 18.0F)) / Xnum) - 1, y_yd - 50 - 15, mPaint);
			}
		}
		mPaint.setTextSize(35);
		float dy = y_yd;

		// The labels are 0, MAXY, then 4, 6, 8 and 10 times MAXY. For example, MAXY 1 gives 0.00,
		// 1.00, 4.00, 6.00, 8.00 and 10.00.
		String[] str = {"0.00", "1.00", "2.00", "3.00", "4.00", "5.00"};
		str[1] = String.format("%.2f", MAXY);
		str[2] = String.format("%.2f", MAXY * 4);
		str[3] = String.format("%.2f", MAXY * 6);
		str[4] = String.format("%.2f", MAXY * 8);
		str[5] = String.format("%.2f", MAXY * 10);

		for (int i = 0; i < 6; i++) {
			mPaint.setTextAlign(Paint.Align.CENTER);// 双线纵坐标
			canvas.drawText(str[i], (x_kd * 3) / 5, dy + 10 +50, mPaint);
			dy = dy + y_gd;
		}
		mPaint.setColor(Color.rgb(250, 0, 0));// 字体颜色
		int i = 0;
		float ky = y_yd + 50;
		// 纵坐标小刻度
		for (i = 0; i < 25; i++) {
			ky = ky + y_gd / 5;
			canvas.drawLine(Pointp.x, ky, Pointp.x + 10, ky, mPaint);
		}
		ky = y_yd + 50;
		for (i = 0; i < 5; i++) {
			ky = ky + y_gd;

			canvas.drawLine(Pointp.x, ky, Pointp.x + 20, ky, mPaint);// 纵坐标大刻度
		}
		// 画数据点
		mPaint.setColor(Color.rgb(48, 182, 221));//蓝色
			mPaint.setStrokeWidth(3);// 画笔宽度
			// The curve starts at the origin on the lower line of the double axis.
			int j = x_yd;
			int k = y_yd + 50;
			for (i = 0; i < JcqDataSPHzblist.size(); i++) {
				// A record's load picks its cell, (Hz/step - 1) cells from the origin. Xh then
				// picks one of 5 slots in that cell, and the midpoint sits 2/3 into the slot. The
				// width uses integer division, so 1800 gives 1700/10 = 170 px per cell.
				float midX = (int) (x_yd + (Double.parseDouble(JcqDataSPHzblist.get(i).getHz()) / hzStep - 1)
								* ((XLen - XLen / 18) / Xnum)
								+ ((Double.parseDouble(JcqDataSPHzblist.get(i).getXh()) - 1 )
								* (XLen - XLen / 18) + (XLen - XLen / 18) * 2 / 3) / (Xnum * 5));
				// Y grows downward: MAXY*10 mm maps to YLen minus 1/18 of it below the lower line.
				float midY = (int) ((y_yd + 50) + Double.parseDouble(JcqDataSPHzblist.get(i).getWy2()) * (YLen - YLen / 18)
								/ (MAXY * 10));
				canvas.drawLine(j,
						k,
						midX,
						midY,
						mPaint);
				// The segment ends at the slot's right edge with Wy4. This point is reused as the
				// next segment's start, so the curve stays continuous.
				j = (int)
						(x_yd + (Double.parseDouble(JcqDataSPHzblist.get(i).getHz()) / hzStep - 1)
								* ((XLen - XLen / 18) / Xnum)
								+ (Double.parseDouble(JcqDataSPHzblist.get(i).getXh()) - 1 + 1) * (XLen - XLen / 18)
								/ (Xnum * 5));
				k = (int)
						((y_yd + 50) + Double.parseDouble(JcqDataSPHzblist.get(i).getWy4())
								* (YLen - YLen / 18) / (MAXY * 10));
				canvas.drawLine(midX,
						midY,
						j,
						k,
						mPaint);
					}
		// Only this call releases the lock and shows the frame.
		surfaceholder.unlockCanvasAndPost(canvas);// 提交画布
	}
}
