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
	private Paint mPaint, mPaint1;
	private SurfaceHolder surfaceholder;
	private PointF TitlePoint;
	private String Title;
	private String XName = "p(kPa)";
	private String YName = "s(mm)";
	private PointF Pointp = new PointF();// 坐标轴起点
	private int XLen;// X轴长度
	private int YLen;// Y轴长度
	private double maxLoad = 5;
	private int[] Y;
	private float MAXX = (float) 1;// X轴每格对应值
	private float MAXY = (float) 1;// Y轴每格对应值
	int x_yd, y_yd;
	float x_kd, y_gd;
	// 绘图过程
	void QSzph(List<hzDat> list) {
		// 图表整体上移 YLen / 18
		int offset = -YLen / 18;
		int top = y_yd + offset;

		// 开始绘图过程
		Canvas canvas = surfaceholder.lockCanvas(new Rect(0, 0, Y.length,
				getWindowManager().getDefaultDisplay().getHeight()));
		mPaint.setAntiAlias(true);
		mPaint.setStrokeWidth(2);
		canvas.drawColor(Color.rgb(247, 247, 247));

		mPaint1.setTextSize(40);
		mPaint1.setColor(Color.rgb(80, 80, 80));
		mPaint1.setTextAlign(Paint.Align.CENTER);
		// 绘制标题文本
		canvas.drawText(Title, TitlePoint.x, Pointp.y + YLen, mPaint1);

		mPaint.setTextSize(35);
		mPaint.setColor(Color.rgb(250, 0, 0));
		mPaint.setStrokeWidth(4);
		// 绘制坐标轴
		canvas.drawLine(x_yd, top + YLen / 2, x_yd + XLen, top + YLen / 2, mPaint);
		canvas.drawLine(x_yd, top, x_yd, top + YLen, mPaint);

		// 绘制X箭头
		canvas.drawLine(Pointp.x + XLen, Pointp.y + YLen / 2 + offset, Pointp.x + XLen - 10, Pointp.y - 5 + YLen / 2 + offset, mPaint);
		canvas.drawLine(Pointp.x + XLen, Pointp.y + YLen / 2 + offset, Pointp.x + XLen - 10, Pointp.y + 5 + YLen / 2 + offset, mPaint);
		mPaint.setTextAlign(Paint.Align.LEFT);
		mPaint.setColor(Color.rgb(80, 80, 80));
		// 绘制X标注
		canvas.drawText(XName, Pointp.x + XLen - 15, Pointp.y - 25 + YLen / 2 + offset, mPaint);
		// 绘制Y箭头
		mPaint.setColor(Color.rgb(250, 0, 0));
		canvas.drawLine(Pointp.x, Pointp.y + YLen + offset, Pointp.x - 5, Pointp.y + YLen - 10 + offset, mPaint);
		canvas.drawLine(Pointp.x, Pointp.y + YLen + offset, Pointp.x + 5, Pointp.y + YLen - 10 + offset, mPaint);
		canvas.drawLine(Pointp.x, Pointp.y + offset, Pointp.x - 5, Pointp.y + 10 + offset, mPaint);
		canvas.drawLine(Pointp.x, Pointp.y + offset, Pointp.x + 5, Pointp.y + 10 + offset, mPaint);
		mPaint.setTextAlign(Paint.Align.LEFT);
		mPaint.setColor(Color.rgb(80, 80, 80));
		// 绘制Y标注
		canvas.drawText(YName, x_yd + 12, top + YLen + 15, mPaint);

		// 绘制刻度
		String strX[] = { "0", "100", "200", "300", "400", "500" };
		// The cast binds before the multiply and divide, so ticks are integer fractions of the
		// truncated maxLoad: with maxLoad 12.7 the labels are 2, 4, 7, 9, 12.
		strX[1] = Integer.valueOf((int) maxLoad / 5).toString();
		strX[2] = Integer.valueOf((int) maxLoad * 2 / 5).toString();
		strX[3] = Integer.valueOf((int) maxLoad * 3 / 5).toString();
		strX[4] = Integer.valueOf((int) maxLoad * 4 / 5).toString();
		strX[5] = Integer.valueOf((int) maxLoad).toString();
		float m = x_yd;
		int i;
		for (i = 0; i < 6; i++) {
			mPaint.setTextAlign(Paint.Align.CENTER);
			// 绘制刻度值
			if (i != 0)
				canvas.drawText(strX[i], m, Pointp.y + 32.0f + YLen / 2 + offset, mPaint);
			m = m + x_kd;
		}


		float oy = top + YLen / 2;
		float ny = top + YLen / 2;
		// Y labels are MAXY steps of 0.00 to 5.00, drawn both below and above the X axis with the
		// same positive values.
		String strY[] = { "0.00", "1.00", "2.00", "3.00", "4.00", "5.00" };
		strY[1] = String.format("%.2f", (float) (MAXY));
		strY[2] = String.format("%.2f", (float) (MAXY * 2));
		strY[3] = String.format("%.2f", (float) (MAXY * 3));
		strY[4] = String.format("%.2f", (float) (MAXY * 4));
		strY[5] = String.format("%.2f", (float) (MAXY * 5));
		for (i = 0; i < 6; i++) {
			mPaint.setTextAlign(Paint.Align.CENTER);
			// 绘制刻度值
			canvas.drawText(strY[i], x_kd * 3 / 5, oy + 10, mPaint);
			oy = oy + y_gd / 2;
			// 绘制刻度值
			if (i > 0) {
				ny = ny - y_gd / 2;
				canvas.drawText(strY[i], x_kd * 3 / 5, ny + 10, mPaint);
			}
		}

		// 绘制坐标轴刻度线
		mPaint.setColor(Color.rgb(250, 0, 0));
		m = x_yd;
		float n1 = top + YLen / 2;
		float n2 = top + YLen / 2;

		// There are 25 minor ticks, five per major division, across the five X divisions. Each Y
		// half gets 25 ticks one tenth of y_gd apart.
		for (i = 0; i < 25; i++) {
			m = m + x_kd / 5;
			canvas.drawLine(m, Pointp.y + YLen / 2 + offset, m, Pointp.y - 10 + YLen / 2 + offset, mPaint);
			n1 = n1 + y_gd / 5 / 2;
			canvas.drawLine(Pointp.x, n1, Pointp.x + 10, n1, mPaint);
			n2 = n2 - y_gd / 5 / 2;
			canvas.drawLine(Pointp.x, n2, Pointp.x + 10, n2, mPaint);
		}
		// 绘制X、Y坐标轴主刻度线
		m = x_yd;
		n1 = top + YLen / 2;
		n2 = top + YLen / 2;
		// The major ticks are 20 px long and the minor ticks 10 px, so majors stand out at each
		// x_kd and half of y_gd.
		for (i = 0; i < 5; i++) {
			m = m + x_kd;
			n1 = n1 + y_gd / 2;
			n2 = n2 - y_gd / 2;
			canvas.drawLine(m, Pointp.y + YLen / 2 + offset, m, Pointp.y - 20 + YLen / 2 + offset, mPaint);
			canvas.drawLine(Pointp.x, n1, Pointp.x + 20, n1, mPaint);
			canvas.drawLine(Pointp.x, n2, Pointp.x + 20, n2, mPaint);
		}

		// 开始画数据曲线
		mPaint.setColor(Color.rgb(48, 182, 221));
		mPaint.setStrokeWidth(3);
		// The Ljisb points are plotted above the axis. X maps sHZ over MAXX * 5 onto XLen less an
		// eighteenth, so the last tick value does not land on the arrowhead. Y maps over MAXY * 5
		// onto half of YLen less its own eighteenth.
		for (int i1 = 0; i1 < list.size(); i1++) {
			// Ljisb 曲线，向上绘制
			if (i1 == 0) {
				canvas.drawLine(x_yd, top + YLen / 2, x_yd + (float) (list.get(i1).getsHZ()) * (XLen - XLen / 18) / (MAXX * 5),
						(top + YLen / 2) - (float) (list.get(i1).getLjisb()) * (YLen / 2 - YLen / 2 / 18) / (MAXY * 5), mPaint);
				canvas.drawCircle(x_yd + (float) (list.get(i1).getsHZ()) * (XLen - XLen / 18) / (MAXX * 5),
						(top + YLen / 2) - (float) (list.get(i1).getLjisb()) * (YLen / 2 - YLen / 18 / 2) / (MAXY * 5), 8, mPaint);
			} else {
				canvas.drawLine(x_yd + (float) (list.get(i1 - 1).getsHZ()) * (XLen - XLen / 18) / (MAXX * 5),
						(top + YLen / 2) - (float) (list.get(i1 - 1).getLjisb()) * (YLen / 2 - YLen / 18 / 2) / (MAXY * 5),
						x_yd + (float) (list.get(i1).getsHZ()) * (XLen - XLen / 18) / (MAXX * 5),
						(top + YLen / 2) - (float) (list.get(i1).getLjisb()) * (YLen / 2 - YLen / 18 / 2) / (MAXY * 5), mPaint);
				canvas.drawCircle(x_yd + (float) (list.get(i1).getsHZ()) * (XLen - XLen / 18) / (MAXX * 5),
						(top + YLen / 2) - (float) (list.get(i1).getLjisb()) * (YLen / 2 - YLen / 18 / 2) / (MAXY * 5), 8, mPaint);

			}

		}
		// The Ljixc points use the same X mapping but are added to the axis line, so this curve
		// runs downward from the origin.
		for (int i2 = 0; i2 < list.size(); i2++) {
			// Ljixc 曲线，向下绘制
			if (i2 == 0) {

				canvas.drawLine(x_yd, top + YLen / 2, x_yd + (float) (list.get(i2).getsHZ()) * (XLen - XLen / 18) / (MAXX * 5),
						(top + YLen / 2) + (float) (list.get(i2).getLjixc()) * (YLen / 2 - YLen / 2 / 18) / (MAXY * 5), mPaint);
				canvas.drawCircle(x_yd + (float) (list.get(i2).getsHZ()) * (XLen - XLen / 18) / (MAXX * 5),
						(top + YLen / 2) + (float) (list.get(i2).getLjixc()) * (YLen / 2 - YLen / 18 / 2) / (MAXY * 5), 8, mPaint);
			} else {
				canvas.drawLine(x_yd + (float) (list.get(i2 - 1).getsHZ()) * (XLen - XLen / 18) / (MAXX * 5),
						(top + YLen / 2) + (float) (list.get(i2 - 1).getLjixc()) * (YLen / 2 - YLen / 18 / 2) / (MAXY * 5),
						x_yd + (float) (list.get(i2).getsHZ()) * (XLen - XLen / 18) / (MAXX * 5),
						(top + YLen / 2) + (float) (list.get(i2).getLjixc()) * (YLen / 2 - YLen / 18 / 2) / (MAXY * 5), mPaint);
				canvas.drawCircle(x_yd + (float) (list.get(i2).getsHZ()) * (XLen - XLen / 18) / (MAXX * 5),
						(top + YLen / 2) + (float) (list.get(i2).getLjixc()) * (YLen / 2 - YLen / 18 / 2) / (MAXY * 5), 8, mPaint);
			}

		}
		// The canvas must be posted even when the list is empty, or the surface stays locked.
		surfaceholder.unlockCanvasAndPost(canvas);
	}


}
