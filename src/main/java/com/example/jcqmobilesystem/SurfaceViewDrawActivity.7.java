package com.example.jcqmobilesystem;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import com.example.jcqmobilesystem.utils.STdat;
import java.util.List;

/**
 * Draws the δ-lgt chart: settlement against the base-10 log of elapsed time, onto the surface held
 * by surfaceholder.
 */
public class SurfaceViewDrawActivity extends Activity {

	private SurfaceHolder surfaceholder;

	private Paint mPaint;
	private Paint mPaint1;
	private int YLen;
	private int XLen;
	private int[] Y;

	int x_yd;
	int y_yd;
	float x_kd;
	float y_gd;
	private PointF Pointp = new PointF();
	private PointF TitlePoint;

	private double maxLoad = 5.0;
	private float MAXY = 1.0F;
	private long maxTime = 0L;
	private String djlx = "";

	// 绘制 δ-lgt 曲线
	void slgtkb(List<STdat> list) {
		// tm lifts the axes above the bottom of the plot box. With YLen 900, tm is -50.
		int tm = -YLen / 18;
		// The canvas lock is Y.length wide and as tall as the display; it must be released by the
		// unlockCanvasAndPost call at the end, or the surface stays locked.
		Canvas canvas = surfaceholder.lockCanvas(new Rect(0, 0, Y.length, getWindowManager().getDefaultDisplay().getHeight()));
		mPaint.setAntiAlias(true);
		mPaint.setStrokeWidth(2);

		float tmp;
		canvas.drawColor(Color.rgb(247,247,247));
		// 画上面的曲线标题
		mPaint1.setTextSize(40);
		mPaint1.setColor(Color.rgb(80, 80, 80));
		mPaint1.setTextAlign(Paint.Align.CENTER);
		canvas.drawText("δ-lgt 曲线", TitlePoint.x , Pointp.y + tm-10, mPaint1);

		// x坐标轴
		mPaint.setTextSize(35);
		mPaint.setColor(Color.rgb(250, 0, 0));
		mPaint.setStrokeWidth(4);
		canvas.drawLine(Pointp.x, Pointp.y + YLen + tm, Pointp.x + XLen, Pointp.y + YLen + tm, mPaint);   // x轴
		canvas.drawLine(Pointp.x, Pointp.y + tm/2, Pointp.x, Pointp.y + YLen + tm, mPaint);   			// y轴
		//画箭头
		canvas.drawLine(Pointp.x + XLen, Pointp.y + YLen + tm, Pointp.x + XLen-10,(Pointp.y - 5) + YLen + tm, mPaint);
		canvas.drawLine(Pointp.x + XLen, Pointp.y + YLen + tm, Pointp.x + XLen-10,(Pointp.y + 5) + YLen + tm, mPaint);
		//画坐标轴上的文字
		mPaint.setTextAlign(Paint.Align.LEFT);
		mPaint.setColor(Color.rgb(80, 80, 80));
		canvas.drawText("lgt(min)", Pointp.x + XLen-35, (Pointp.y - 43) + YLen + tm+12, mPaint);  //xaxis
		//画箭头
		mPaint.setColor(Color.rgb(250, 0, 0));
		canvas.drawLine(Pointp.x, Pointp.y+tm/2, Pointp.x-5,Pointp.y+10+tm/2, mPaint);   //y轴箭头
		canvas.drawLine(Pointp.x, Pointp.y+tm/2, Pointp.x+5,Pointp.y+10+tm/2, mPaint);   //y轴箭头

		mPaint.setTextAlign(Paint.Align.LEFT);
		mPaint.setColor(Color.rgb(80, 80, 80));
		canvas.drawText("δ(mm)", x_yd + 12+5, y_yd + 10, mPaint);  //yaxis
		mPaint.setColor(Color.rgb(250, 0, 0));

		/*
		 * x坐标
		 */
		tmp = x_yd;
		// 最大时间不小于1000时画4个数量级
		if (maxTime >= 1000) {
			// 刻度线的间隔
			int xplus = (int) x_kd * 5 / 4;
			// x 轴主刻度线
			for (int m = 0; m < 4; m++) {
				// (int) casts x_kd before the multiply, so xplus is one decade's width in whole
				// pixels. With x_kd 200.7: 200*5/4 = 250.
				tmp += xplus;
				canvas.drawLine(tmp, y_yd + YLen + tm, tmp, y_yd
						- 20 + YLen + tm, mPaint);
			}
			// x 轴对数刻度线
			for (int m = 0; m < 4; m++) {
				// Minor ticks fall at xplus*log10(n) inside each decade. With xplus 250, n=2 gives
				// 75 and n=5 gives 174. At n=10 the tick lands on the next decade's major tick.
				for (int n = 1; n < 11; n++) {
					canvas.drawLine(x_yd + xplus * m
							+ (int) (xplus * (Math.log10(n))), y_yd + YLen + tm, x_yd
							+ xplus * m + (int) (xplus * (Math.log10(n))), y_yd
							- 10 + YLen + tm, mPaint);  // 刻度线
				}
			}


			// Five labels mark the four decades, starting at the origin x_yd and stepping xplus
			// each time.
			String[] xValues = new String[] { "1", "10", "100", "1000", "10000" };
			tmp = x_yd;
			// x坐标轴上的刻度
			for (int m = 0; m < 5; m++) {
				// 设置文字颜色
				mPaint.setColor(Color.rgb(80, 80, 80));
				// 设置对齐方式
				mPaint.setTextAlign(Paint.Align.CENTER);
				if (m == 0)
					canvas.drawText(xValues[m], tmp, Pointp.y + 15 + YLen + tm + 28, mPaint);  //  x轴刻度的文字
				else if (m == 1)
					canvas.drawText(xValues[m], tmp, Pointp.y + 15 + YLen + tm + 28, mPaint);
				else
					canvas.drawText(xValues[m], tmp, Pointp.y + 15 + YLen + tm + 28, mPaint);
				tmp += xplus;
			}
		// 小于1000时画3个数量级
		} else {
			// 刻度线的间隔
			float xplus = (int) x_kd * 5 / 3;
			// x 轴主刻度线
			for (int m = 0; m < 3; m++) {
				// The three-decade layout keeps the same integer truncation, because (int) x_kd *
				// 5 / 3 is integer arithmetic before it becomes a float.
				tmp += xplus;
				canvas.drawLine(tmp, y_yd + YLen + tm, tmp, y_yd
						- 20 + YLen + tm, mPaint);
			}
			// x 轴对数刻度线
			for (int m = 0; m < 3; m++) {
				for (int n = 1; n < 11; n++) {
					canvas.drawLine(x_yd + xplus * m
							+ (int) (xplus * (Math.log10(n))), y_yd + YLen + tm, x_yd
							+ xplus * m + (int) (xplus * (Math.log10(n))), y_yd
							- 10 + YLen + tm, mPaint);
				}
			}
			String[] xValues = new String[] { "1", "10", "100", "1000" };
			tmp = x_yd;
			// x坐标轴上的刻度
			for (int m = 0; m < 4; m++) {
				// 设置文字颜色
				mPaint.setColor(Color.rgb(80, 80, 80));
				// 设置对齐方式
				mPaint.setTextAlign(Paint.Align.CENTER);
				if (m == 0)
					canvas.drawText(xValues[m], tmp, Pointp.y + 15 + YLen + tm + 28, mPaint);  //  x轴刻度的文字
				else if (m == 1)
					canvas.drawText(xValues[m], tmp, Pointp.y + 15 + YLen + tm + 28, mPaint);
				else
					canvas.drawText(xValues[m], tmp, Pointp.y + 15 + YLen + tm + 28, mPaint);
				tmp += xplus;
			}
		}

		// y轴刻度值
		String[] yValues = new String[] { "0.00", "1.00", "2.00", "3.00", "4.00", "5.00" };
		// Labels are multiples of MAXY, so the top label, MAXY*5, matches the full-scale
		// settlement used when points are plotted.
		yValues[1] = String.format ("%.2f", MAXY );
		yValues[2] = String.format ("%.2f", MAXY * 2 );
		yValues[3] = String.format ("%.2f", MAXY * 3 );
		yValues[4] = String.format ("%.2f", MAXY * 4 );
		yValues[5] = String.format ("%.2f", MAXY * 5 );
		tmp=y_yd+YLen + tm;
		for (int i = 0; i < 6; i++) {
			canvas.drawText(yValues[i], x_kd * 3 / 5, tmp + 10, mPaint);  //  纵坐标的数值
			tmp -= y_gd;
		}
		// y轴主刻度线
		mPaint.setColor(Color.rgb(250, 0, 0));
		tmp=y_yd+YLen + tm;
		for (int i = 0; i < 5; i++) {
			tmp -= y_gd;
			canvas.drawLine(Pointp.x, tmp, Pointp.x+20, tmp, mPaint);
		}
		// y坐标的小刻度线
		tmp = y_yd+YLen + tm;
		// 25 minor ticks give five per major y step of y_gd.
		for (int i = 0; i < 25; i++) {
			tmp = tmp - y_gd / 5;
			canvas.drawLine(x_yd, tmp , x_yd + 10, tmp, mPaint);
		}
		mPaint.setColor(Color.rgb(48, 182, 221));
		mPaint.setStrokeWidth(3);
		mPaint.setTextAlign(Paint.Align.LEFT);


		/* 如果时间大于1000  */
		if (maxTime >= 1000) {
			int cishu = 1;
			int z = 0;
			for (int i = 0; i < list.size(); i++) {
				/*
				 *  上一点时间为0时，画出本点的圆圈
				 */
				if (i > 0) {
					// A time of "0" starts a new run of readings. No line is drawn from it, and
					// the first non-zero point after it gets a circle instead.
					if (list.get(i - 1).getsTIME().equals("0")) {
						// A point's x is x_yd + (XLen - XLen/18) * log10(t) / 4, so four decades
						// span XLen minus a margin. With XLen 1080, t=100 gives 1020*2/4 = 510.
						// Its y is the x-axis height minus sWY scaled so that MAXY*5 reaches YLen
						// - YLen/18.
						canvas.drawCircle(x_yd
										+ (int) ((XLen - XLen / 18)
										* (Math.log10(Integer.parseInt(list
										.get(i).getsTIME()))) / 4),

                              	YLen + tm + y_yd - list.get(i).getsWY() * (YLen - YLen /18) / (MAXY*5), 8,
								mPaint);
					}
					// 荷载变化时级数加一
					if (list.get(i - 1).getsHZ() != list.get(i).getsHZ())
						cishu++;
				}
				/* 连接相邻两点并画出圆点 */
				if (!list.get(i).getsTIME().equals("0")&&!list.get(i-1).getsTIME().equals("0")) {
					canvas.drawLine(x_yd
									+ (int) ((XLen - XLen / 18)
									* (Math.log10(Integer.parseInt(list.get(i-1).getsTIME())))/4),
							tm + y_yd+YLen - list.get(i - 1).getsWY() * (YLen - YLen / 18)
									/ (MAXY*5), x_yd
									+ (int) ((XLen - XLen / 18)
									* (Math.log10(Integer.parseInt(list.get(i).getsTIME())))/4),
							tm + y_yd+YLen - list.get(i).getsWY() * (YLen - YLen / 18)
									/(MAXY*5),mPaint);

					canvas.drawCircle(x_yd
									+ (int) ((XLen - XLen / 18)
									* (Math.log10(Integer.parseInt(list.get(i).getsTIME()))) / 4),
							tm + y_yd+YLen - list.get(i).getsWY() * (YLen - YLen / 18) / (MAXY*5), 8,
							mPaint);
				}
				// 在荷载级变化处标注荷载
				String msg = "";
				// When djlx is "0" the load is labelled in kPa; otherwise it is labelled in kN.
				if (djlx.equals("0"))
					msg = "(" + cishu + ")" + list.get(i).getsHZ() + "(kPa)";
				else
					msg = "(" + cishu + ")" + list.get(i).getsHZ() + "(kN)";

				// Labels use grey. The curve colour is restored after the labels are drawn.
				mPaint.setColor(Color.rgb(80, 80, 80));
				if (i < list.size() - 1) {
					// The stage label is drawn only at the last reading before the load changes.
					// cishu holds that stage's number, counted from 1.
					if (list.get(i).getsHZ() != list.get(i + 1).getsHZ())
						canvas.drawText(
								msg,
								(int) ((XLen - XLen / 18) * (Math
										.log10(Integer.parseInt(list
												.get(i).getsTIME()))) / 4)
										+ x_kd
										+ 40,
								y_yd + YLen + tm - list.get(i).getsWY()
										* (YLen - YLen / 18) / (MAXY*5) + 10,
								mPaint);
				} else if (i == list.size() - 1) {
					// The final reading is labelled only if it sits at maxLoad, compared with
					// exact equality.
					if (list.get(i).getsHZ() == maxLoad)
						canvas.drawText(
								msg,
								(int) ((XLen - XLen / 18) * (Math
										.log10(Integer.parseInt(list
												.get(i).getsTIME()))) / 4)
										+ x_kd
										+ 40,
								tm + y_yd + YLen - list.get(i).getsWY()
										* (YLen - YLen / 18) / (MAXY*5) + 10,
								mPaint);
				}

				mPaint.setColor(Color.rgb(48, 182, 221));
				// 达到最大荷载后荷载下降时停止
				if (list.get(i).getsHZ() == maxLoad)
					z = 1;
				// Once maxLoad has been seen, the first reading with a smaller load ends the loop,
				// so the unloading part is not drawn.
				if (z == 1 && list.get(i).getsHZ() < maxLoad)
					break;
			}
			// 如果小于1000
		} else {

			int cishu = 1;
			int z = 0;
			for (int i = 0; i < list.size(); i++) {
				/*
				 * 画出卸土和加土的转折圆圈
				 */
				if (i > 0) {
					// This branch mirrors the four-decade one but divides by 3. Here the circle
					// also requires the current time to be non-zero.
					if (list.get(i - 1).getsTIME().equals("0")&&!list.get(i).getsTIME().equals("0")) {
						canvas.drawCircle(x_yd
										+ (int) ((XLen - XLen / 18)
										* (Math.log10(Integer.parseInt(list
										.get(i).getsTIME()))) / 3),

										YLen + tm + y_yd - list.get(i).getsWY() * (YLen - YLen /18) / (MAXY*5), 8,
								mPaint);
					}
					// 荷载变化时级数加一
					if (list.get(i - 1).getsHZ() != list.get(i).getsHZ())
						cishu++;
				}
				/* 连接相邻两点并画出圆点 */
				if (!list.get(i).getsTIME().equals("0")&&!list.get(i-1).getsTIME().equals("0")) {
					canvas.drawLine(x_yd
									+ (int) ((XLen - XLen / 18)
									* (Math.log10(Integer.parseInt(list.get(i-1).getsTIME())))/3),
							tm + y_yd+YLen - list.get(i - 1).getsWY() * (YLen - YLen / 18)
									/ (MAXY*5), x_yd
									+ (int) ((XLen - XLen / 18)
									* (Math.log10(Integer.parseInt(list.get(i).getsTIME())))/3),
							tm + y_yd+YLen - list.get(i).getsWY() * (YLen - YLen / 18)
									/(MAXY*5),mPaint);

					canvas.drawCircle(x_yd
									+ (int) ((XLen - XLen / 18)
									* (Math.log10(Integer.parseInt(list.get(i).getsTIME()))) / 3),
							tm + y_yd+YLen - list.get(i).getsWY() * (YLen - YLen / 18) / (MAXY*5), 8,
							mPaint);
				}
				// 在荷载级变化处标注荷载
				String msg = "";
				if (djlx.equals("0"))
					msg = "(" + cishu + ")" + list.get(i).getsHZ() + "(kPa)";
				else
					msg = "(" + cishu + ")" + list.get(i).getsHZ() + "(kN)";

				mPaint.setColor(Color.rgb(80, 80, 80));
				if (i < list.size() - 1) {
					if (list.get(i).getsHZ() != list.get(i + 1).getsHZ())
						canvas.drawText(
								msg,
								(int) ((XLen - XLen / 18) * (Math
										.log10(Integer.parseInt(list
												.get(i).getsTIME()))) / 3)
										+ x_kd
										+ 40,
								y_yd + YLen + tm - list.get(i).getsWY()
										* (YLen - YLen / 18) / (MAXY*5) + 10,
								mPaint);
				} else if (i == list.size() - 1) {
					if (list.get(i).getsHZ() == maxLoad)
						canvas.drawText(
								msg,
								(int) ((XLen - XLen / 18) * (Math
										.log10(Integer.parseInt(list
												.get(i).getsTIME()))) / 3)
										+ x_kd
										+ 40,
								tm + y_yd + YLen - list.get(i).getsWY()
										* (YLen - YLen / 18) / (MAXY*5) + 10,
								mPaint);
				}
				mPaint.setColor(Color.rgb(48, 182, 221));

				// 达到最大荷载后荷载下降时停止
				if (list.get(i).getsHZ() == maxLoad && z == 0)
					z = 1;
				if (z == 1 && list.get(i).getsHZ() < maxLoad)
					break;
			}
		}
		// Posting shows the frame. Everything above is drawn into one locked canvas, so the frame
		// appears all at once.
		surfaceholder.unlockCanvasAndPost(canvas);
	}
}
