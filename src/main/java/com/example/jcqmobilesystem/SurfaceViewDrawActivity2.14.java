package com.example.jcqmobilesystem;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import com.example.jcqmobilesystem.utils.JcqDataSPHzb;
import java.util.List;

public class SurfaceViewDrawActivity2 extends Activity {

	private SurfaceHolder surfaceholder;
	// 画笔
	private Paint mPaint;
	private int YLen; // Y轴长度(像素宽度)
	private int XLen; // X轴长度(像素宽度)
	private Paint mPaint1;
	private PointF TitlePoint;
	private PointF Pointp = new PointF();
	private double maxLoad = 5;
	private int[] Y;

	// 电极类型
	private String djlx = "";
	private int gfxz = 0;

	float x_kd;// X轴坐标间隔（像素）
	float y_gd;// Y轴坐标间隔（像素）

	int x_yd;
	int y_yd;

	// 绘制H0--△Y0/△H0曲线
	void slgQsp(List<JcqDataSPHzb> spJclist) {
		double hmax = 0;
		int times = 10;
		int spCount = spJclist.size();
		if (spCount > 5) {
			// The step between the first and sixth readings sets the scale. times is the whole
			// number of such steps that fit in maxLoad, never below 10. A negative or very large
			// step also ends at 10.
			hmax = Double.valueOf(spJclist.get(5).getHz())
					- Double.valueOf(spJclist.get(0).getHz());
			if (hmax != 0) {
				times = (int) (maxLoad / hmax);
			}
			if (times < 10) {
				times = 10;
			}
		} else if (spJclist.size() > 0) {
			// With one to five readings, the first Hz value stands in for the step and times stays
			// 10.
			hmax = Double.valueOf(spJclist.get(0).getHz());
		} else {
			hmax = 100;
		}
		float yMaxs = (float) ShujusActivity.wyMax;
		// This keeps yMaxs at least 1% of hmax so the Y labels, which divide yMaxs by hmax, do not
		// round to zero.
		if (yMaxs/hmax<0.01) {
			yMaxs=(float) (hmax*0.01);
		}
		// intervalY is negative, so adding it moves every axis element up by one eighteenth of
		// YLen.
		int intervalY = -YLen / 18;// 上边空出一些距离

		// Only the region as wide as Y.length and as tall as the display is locked, so drawing
		// outside it is not shown.
		Canvas canvas = surfaceholder.lockCanvas(new Rect(0, 0,
				Y.length, getWindowManager()
						.getDefaultDisplay().getHeight()));

		// 抗锯齿
		mPaint.setAntiAlias(true);
		mPaint.setStrokeWidth(2);
		// 给背景填充颜色
		canvas.drawColor(Color.rgb(247, 247, 247));
		String title = "";// 标题

		// 实例化标题画笔（画笔）
		mPaint1.setTextSize(40);
		mPaint1.setColor(Color.rgb(80, 80, 80));
		mPaint1.setTextAlign(Align.CENTER);

		// 标题
		title = "H0--△Y0/△H0 曲线";

		canvas.drawText(title, TitlePoint.x, Pointp.y + intervalY + (float) -10,
				mPaint1);

		/* 以下为绘制坐标轴 */
		mPaint.setTextSize(35);// 设置大小
		mPaint.setColor(Color.rgb(250, 0, 0));
		mPaint.setStrokeWidth(4);

		// 绘制横坐标轴
		canvas.drawLine(x_yd, y_yd + YLen + intervalY, x_yd + XLen,
				y_yd + YLen + intervalY, mPaint);
		canvas.drawLine(x_yd, y_yd + intervalY / 2, x_yd, y_yd
				+ YLen + intervalY, mPaint); // 纵坐标轴

		// 绘制横坐标标志三角
		canvas.drawLine(Pointp.x + XLen, Pointp.y + YLen+ intervalY,
				Pointp.x - (float) 10 + XLen, Pointp.y - (float) 5 + YLen+ intervalY, mPaint);
		canvas.drawLine(Pointp.x + XLen, Pointp.y + YLen+ intervalY,
				Pointp.x - (float) 10 + XLen, Pointp.y + (float) 5 + YLen+ intervalY, mPaint);

		mPaint.setTextAlign(Align.LEFT);
		mPaint.setColor(Color.rgb(80, 80, 80));
		// 横坐标文字
		canvas.drawText("H(10kN)", Pointp.x - (float) 15+ XLen,
				Pointp.y + YLen + intervalY - (float) 43
						+ (float) 12, mPaint);
		mPaint.setColor(Color.rgb(250, 0, 0));
		// 纵坐标标志三角
		canvas.drawLine(Pointp.x, Pointp.y + intervalY / 2, Pointp.x - (float) 5,
				Pointp.y + intervalY / 2 + (float) 10, mPaint);
		canvas.drawLine(Pointp.x, Pointp.y + intervalY / 2, Pointp.x + (float) 5,
				Pointp.y + intervalY / 2 + (float) 10, mPaint);

		mPaint.setTextAlign(Align.LEFT);
		mPaint.setColor(Color.rgb(80, 80, 80));
		canvas.drawText("△Y0/△H(mm/kN)", x_yd + 12 + 5, y_yd + 10, mPaint);

		// 绘制X坐标值
		String[] hs = { "0", "100", "200", "300", "400", "500" };
		Double h1 = 0.0;
		Double h2 = 0.0;
		Double h3 = 0.0;
		Double h4 = 0.0;
		Double h5 = 0.0;

		// 将坐标轴分为6份
		double hTotal = times * hmax;
		if (maxLoad >= hTotal) {
			h1 = maxLoad*1.0 / 50;// 第一份的h值
			h2 = maxLoad*2.0 / 50;// 第二份的h值
			h3 = maxLoad*3.0 / 50;// 第三份的h值
			h4 = maxLoad*4.0 / 50;// 第四份的h值
			h5 = maxLoad*5.0 / 50;// 第五份的h值
		} else {
			h1 = 1.0 * hTotal / 50;// 第一份的h值
			h2 = 2.0 * hTotal / 50;// 第二份的h值
			h3 = 3.0 * hTotal / 50;// 第三份的h值
			h4 = 4.0 * hTotal / 50;// 第四份的h值
			h5 = hTotal * 5.0 / 50;// 第五份的h值
		}

		// One decimal is shown only when the first label has a fraction. Later labels with a
		// fraction are then rounded too.
		if (h1 - (int) Math.floor(h1) > 0) {
			hs[1] = String.format("%.1f", h1);
			hs[2] = String.format("%.1f", h2);
			hs[3] = String.format("%.1f", h3);
			hs[4] = String.format("%.1f", h4);
			hs[5] = String.format("%.1f", h5);
		} else {
			hs[1] = String.format("%.0f", h1);
			hs[2] = String.format("%.0f", h2);
			hs[3] = String.format("%.0f", h3);
			hs[4] = String.format("%.0f", h4);
			hs[5] = String.format("%.0f", h5);
		}

		float tTempX = x_yd;
		float tTempY = y_yd + YLen + intervalY;

		int iii = 0;
		for (iii = 0; iii < 6; iii++) {
			mPaint.setTextAlign(Align.CENTER);// 设置文字居中
			if (iii == 0) // 首个字符
				canvas.drawText(hs[iii], tTempX - (float) 5, Pointp.y
						+ (float) 15 + YLen + intervalY + (float) 28, mPaint);
			else
				canvas.drawText(hs[iii], tTempX, Pointp.y + (float) 15 + YLen
						+ intervalY + (float) 28, mPaint);
			tTempX += x_kd;
		}

		// 绘制横坐标尺
		mPaint.setColor(Color.rgb(250, 0, 0));
		tTempX = x_yd;
		tTempY = y_yd + YLen + intervalY;
		// 25 minor ticks, each a fifth of a major interval, cover the five major intervals on both
		// axes.
		for (iii = 0; iii < 25; iii++) {
			tTempX += x_kd / 5;
			canvas.drawLine(tTempX, Pointp.y + YLen + intervalY, tTempX,
					Pointp.y - (float) 10 + YLen + intervalY, mPaint);
			tTempY -= y_gd / 5;
			canvas.drawLine(Pointp.x, tTempY, Pointp.x + (float) 10, tTempY,
					mPaint);
		}

		tTempX = x_yd;
		tTempY = y_yd + YLen + intervalY;
		for (iii = 0; iii < 5; iii++) {
			tTempX += x_kd;
			tTempY -= y_gd;
			canvas.drawLine(tTempX, Pointp.y + YLen + intervalY, tTempX,
					Pointp.y - (float) 20 + YLen + intervalY, mPaint);
			canvas.drawLine(Pointp.x, tTempY, Pointp.x + (float) 20, tTempY,
					mPaint);
		}

		// *****绘制纵坐标值
		float tTempY2 = y_yd + YLen + intervalY;

		String[] wys = { "0.00", "1.00", "2.00", "3.00", "4.00", "5.00" };
		// Each Y label is k fifths of yMaxs per unit of hmax, so the top label equals yMaxs /
		// hmax.
		wys[1] = String.format("%.2f", yMaxs * 1 / hmax / 5);
		wys[2] = String.format("%.2f", yMaxs * 2 / hmax / 5);
		wys[3] = String.format("%.2f", yMaxs * 3 / hmax / 5);
		wys[4] = String.format("%.2f", yMaxs * 4 / hmax / 5);
		wys[5] = String.format("%.2f", yMaxs * 5 / hmax / 5);

		for (int i = 0; i < 6; i++) {
			mPaint.setTextAlign(Align.CENTER);
			// Y labels sit left of the axis at three fifths of one X interval, not relative to
			// x_yd.
			canvas.drawText(wys[i], (float) 3 * x_kd / 5, tTempY2 + (float) 10, mPaint);
			tTempY2 -= y_gd;
		}
		mPaint.setColor(Color.rgb(250, 0, 0));
		tTempX = x_yd;
		tTempY = y_yd + YLen + intervalY;
		// This redraws the Y minor ticks drawn by the earlier loop at the same positions.
		for (iii = 0; iii < 25; iii++) {
			tTempY -= y_gd / 5;
			canvas.drawLine(Pointp.x, tTempY, Pointp.x + (float) 10, tTempY,
					mPaint);
		}

		mPaint.setColor(Color.rgb(48, 182, 221));
		mPaint.setStrokeWidth(3);
		float x, y;
		int ox, oy;
		// The curve starts at the axis origin, so the first segment runs from the origin to the
		// first point.
		ox = x_yd;
		oy = y_yd + YLen + intervalY;
		// h starts at 0 so the first point plots its whole Wy2 value.
		double h = 0;// 上一个点的位移
		for (int i = 0; i < spJclist.size(); i++) {
			// Only readings whose Xh is "5" or "5.00" are plotted. Every other entry is skipped
			// and does not update h.
			if (spJclist.get(i).getXh().equals("5")||spJclist.get(i).getXh().equals("5.00")) {
				// XLen / 18 is integer division. hTotal maps to slightly less than the full axis
				// length, and pixel values are truncated to int.
				x = (int) (x_yd + Double.parseDouble(spJclist.get(i).getHz()) * (XLen - XLen / 18) / hTotal);
				// The height is the change in Wy2 from the previous plotted point, not its
				// absolute value, scaled so yMaxs fills YLen less one eighteenth.
				y = (int) (y_yd
						+ YLen
						+ intervalY
						-(Double.parseDouble(spJclist.get(i).getWy2())-h)* (YLen - YLen / 18) / yMaxs);
				canvas.drawLine(ox, oy, x, y, mPaint);
				canvas.drawCircle(x, y, 8, mPaint);
				ox = (int) x;
				oy = (int) y;
				h=Double.parseDouble(spJclist.get(i).getWy2());
			}
		}
		// The canvas must be posted after every draw, or the surface stays locked.
		surfaceholder.unlockCanvasAndPost(canvas);
	}

	/**
	 * This maps gfxz to an electrode type code. A gfxz value not listed leaves djlx unchanged,
	 * which is "" until it is first set.
	 */
	public void setdjlxType() {
		switch (gfxz) {
		case 15:
		case 31:
		case 45:
		case 50:
		case 51:
		case 52:
		case 61:
		case 80:
		case 82:
		case 83:
		case 84:
		case 179:
			djlx = "2";
			break;
		case 95:
		case 190:
		case 191:
		case 192:
		case 193:
		case 194:
		case 98:
		case 66:
		case 195:
		case 196:
		case 197:
		case 198:
		case 199:
		case 200:
		case 201:
		case 67:
		case 202:
		case 20:
		case 36:
		case 27:
		case 23:
		case 43:
		case 109:
		case 110:
		case 112:
		case 205:
		case 206:
		case 207:
		case 208:
		case 209:
		case 213:
		case 214:
		case 215:
		case 222:
		case 223:
		case 224:
		case 225:
		case 226:
		case 227:
		case 235:
		case 237:
		case 238:
		case 242:
		case 243:
		case 244:
		case 264:
		case 265:
		case 266:
		case 267:
		case 268:
		case 269:
		case 270:
		case 271:
		case 272:
		case 273:
			djlx = "3";
			break;
		case 100:
		case 96:
		case 180:
		case 181:
		case 99:
		case 94:
		case 185:
		case 21:
		case 186:
		case 37:
		case 187:
		case 28:
		case 188:
		case 189:
		case 29:
		case 30:
		case 24:
		case 44:
		case 106:
		case 107:
		case 108:
		case 148:
		case 111:
		case 162:
		case 163:
		case 210:
		case 211:
		case 212:
		case 216:
		case 217:
		case 218:
		case 219:
		case 220:
		case 221:
		case 228:
		case 229:
		case 230:
		case 231:
		case 232:
		case 233:
		case 234:
		case 236:
		case 239:
		case 240:
		case 241:
		case 274:
		case 275:
		case 276:
		case 277:
		case 278:
		case 279:
		case 280:
		case 281:
		case 282:
		case 283:
		case 285:
			djlx = "6";
			break;
		case 62:
		case 76:
		case 93:
		case 77:
		case 144:
		case 145:
		case 157:
		case 158:
		case 159:
		case 160:
		case 170:
		case 171:
		case 165:
		case 166:
		case 203:
			djlx = "4";
			break;
		case 13:
		case 81:
		case 19:
		case 70:
		case 115:
		case 118:
		case 140:
		case 147:
		case 152:
		case 154:
		case 169:
		case 178:
			djlx = "5";
			break;
		}
	}

}
