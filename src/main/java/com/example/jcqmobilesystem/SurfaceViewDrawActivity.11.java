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

public class SurfaceViewDrawActivity extends Activity {

	private int XLen;
	private int YLen;
	
	private int[] Y;
	private Paint mPaint;
	private Paint mPaint1;
	float x_kd;
	int x_yd;
	int y_yd;
	private PointF Pointp = new PointF();
	private PointF TitlePoint;
	private SurfaceHolder surfaceholder;
	/**
	 * Both start at 1 and act as divisors in the scaling, so a zero value would send every point
	 * to infinity.
	 */
	private float MAXX = 1.0F;
	private float MAXY = 1.0F;
	private int gfxz = 0;
	
	/*
	 * 绘制加载曲线
	 */
	void QSmg(List<hzDat> datalist) {
		// Distinct sHZ values of the data, sorted ascending; each one becomes a Y-axis tick.
		// Equality is exact float comparison, so values differing only by rounding produce
		// separate ticks.
		List<Float> ljcjlist = new ArrayList<Float>();
		for (int i = 0; i < datalist.size(); i ++) {
			if (i == 0) {
				float ljcj = datalist.get(i).getsHZ();
			}
			float ljcj = datalist.get(i).getsHZ();
			boolean ret = false;
			for (int j = 0; j < ljcjlist.size(); j ++){
				if (ljcj == ljcjlist.get(j)) {
					ret = true;
				}
			}
			if (!ret) {
				ljcjlist.add(ljcj);
			}
		}
		Collections.sort(ljcjlist);
		// Integer division, so the result is negative. Example: YLen 360 gives -360/18 = -20,
		// which lifts the X axis and the plotted baseline 20 px above y_yd + YLen.
		int yaxisunderlen = -YLen / (3 * 6);
		// Locks only the strip from x 0 to Y.length wide and the full display height; anything
		// drawn outside it is clipped. lockCanvas returns null while the surface is not ready, so
		// c is used below without a check.
		Canvas c = surfaceholder.lockCanvas(new Rect(0, 0, Y.length, getWindowManager().getDefaultDisplay().getHeight()));
		mPaint.setAntiAlias(true);//抗锯齿
		mPaint.setStrokeWidth(2);
		c.drawColor(Color.rgb(247, 247, 247));
		mPaint.setColor(Color.rgb(250, 0, 0));//红色
		mPaint.setStrokeWidth(4);
	    // 横线
        c.drawLine(x_yd, y_yd + YLen + yaxisunderlen, x_yd + XLen, y_yd + YLen + yaxisunderlen, mPaint);
        // 竖线
        c.drawLine(x_yd, y_yd + yaxisunderlen / 2, x_yd, y_yd + YLen + yaxisunderlen, mPaint);
        // X的三角坐标
        c.drawLine(Pointp.x + XLen, Pointp.y + YLen + yaxisunderlen, 
        		Pointp.x + XLen - 10, Pointp.y - 5 + YLen + yaxisunderlen, mPaint);
        c.drawLine(Pointp.x + XLen, Pointp.y + YLen + yaxisunderlen, 
        		Pointp.x + XLen - 10, Pointp.y + 5 + YLen + yaxisunderlen, mPaint);
        // Y的三角坐标
        mPaint.setColor(Color.rgb(250, 0, 0));//红色
        c.drawLine(Pointp.x, Pointp.y + yaxisunderlen / 2, 
        		Pointp.x - 5, Pointp.y + 10 + yaxisunderlen / 2, mPaint);
        c.drawLine(Pointp.x, Pointp.y + yaxisunderlen / 2, 
        		Pointp.x + 5, Pointp.y + 10 + yaxisunderlen / 2, mPaint);
        // These gfxz codes label the chart Q-s; 284 labels it P-W; any other value, including the
        // initial 0, labels it P-s. Only the text changes, not the scaling.
        if ((gfxz == 27) || (gfxz == 28) || (gfxz == 29) || (gfxz == 30) 
        		|| (gfxz == 111) || (gfxz == 112)
        		|| (gfxz == 55) || (gfxz == 56)
        		|| (gfxz == 42) || (gfxz == 44)
        		|| (gfxz == 95) || (gfxz == 96) || (gfxz == 97) 
        		|| (gfxz == 98) || (gfxz == 99) || (gfxz == 141) || (gfxz == 142)
        		|| (gfxz == 180) || (gfxz == 181) || (gfxz == 182) || (gfxz == 183) || (gfxz == 184)
        		|| (gfxz == 190) || (gfxz == 191) || (gfxz == 192) || (gfxz == 193) || (gfxz == 194)) {
        	// 绘制曲线标题
            mPaint1.setTextSize(40);
    		mPaint1.setColor(Color.rgb(80, 80, 80));
    		mPaint1.setTextAlign(Paint.Align.CENTER);//设置字体居中
        	c.drawText("Q-s 曲线", TitlePoint.x, Pointp.y + yaxisunderlen - 10, mPaint1);
        	// 绘制坐标轴标题
        	mPaint.setTextSize(35);
    		mPaint.setColor(Color.rgb(250, 0, 0));
    		mPaint.setTextAlign(Paint.Align.LEFT);
    		mPaint.setColor(Color.rgb(80, 80, 80));
        	c.drawText("s(mm)", Pointp.x + XLen - 15, Pointp.y - 43 + YLen + yaxisunderlen + 12, mPaint);
        	mPaint.setTextAlign(Paint.Align.LEFT);
    		mPaint.setColor(Color.rgb(80, 80, 80));
        	c.drawText("Q(kN)", x_yd + 12 + 5, y_yd + 10, mPaint);
        } else if (gfxz == 284) {
        	// 绘制曲线标题
            mPaint1.setTextSize(40);
    		mPaint1.setColor(Color.rgb(80, 80, 80));
    		mPaint1.setTextAlign(Paint.Align.CENTER);//设置字体居中
        	c.drawText("P-W 曲线", TitlePoint.x, Pointp.y + yaxisunderlen - 10, mPaint1);
        	// 绘制坐标轴标题
        	mPaint.setTextSize(35);
    		mPaint.setColor(Color.rgb(250, 0, 0));
    		mPaint.setTextAlign(Paint.Align.LEFT);
    		mPaint.setColor(Color.rgb(80, 80, 80));
        	c.drawText("W(mm)", Pointp.x + XLen - 15, Pointp.y - 43 + YLen + yaxisunderlen + 12, mPaint);
        	mPaint.setTextAlign(Paint.Align.LEFT);
    		mPaint.setColor(Color.rgb(80, 80, 80));
        	c.drawText("P(kN)", x_yd + 12 + 5, y_yd + 10, mPaint);
        } else {
        	// 绘制曲线标题
            mPaint1.setTextSize(40);
    		mPaint1.setColor(Color.rgb(80, 80, 80));
    		mPaint1.setTextAlign(Paint.Align.CENTER);//设置字体居中
        	c.drawText("P-s 曲线", TitlePoint.x, Pointp.y + yaxisunderlen - 10, mPaint1);
        	// 绘制坐标轴标题
        	mPaint.setTextSize(35);
    		mPaint.setColor(Color.rgb(250, 0, 0));
    		mPaint.setTextAlign(Paint.Align.LEFT);
    		mPaint.setColor(Color.rgb(80, 80, 80));
        	c.drawText("S(mm)", Pointp.x + XLen - 15, Pointp.y - 43 + YLen + yaxisunderlen + 12, mPaint);
        	mPaint.setTextAlign(Paint.Align.LEFT);
    		mPaint.setColor(Color.rgb(80, 80, 80));
        	c.drawText("P(kN)", x_yd + 12 + 5, y_yd + 10, mPaint);
        }
        
        mPaint.setColor(Color.rgb(80, 80, 80));
        // 在Y轴绘制刻度值
        int olddashlen = y_yd;
        float mYLen = YLen;
        for (int i = 0; i < ljcjlist.size(); i ++) {
        	String data = String.valueOf(ljcjlist.get(i));
			// Y maps value v to baseline - v * (YLen - YLen/18) / (5 * MAXX), so 5 * MAXX reaches
			// the top of the usable height. Example: YLen 360, MAXX 100, v 250 gives 250 * 340 /
			// 500 = 170 px above the baseline. YLen / 18 is integer division.
			c.drawText(data, Pointp.x - x_kd * 4 / 5, y_yd + YLen + yaxisunderlen 
					- ljcjlist.get(i) * (YLen - YLen / 18) / (5 * MAXX) + 10, mPaint);
		}
        // 在Y轴绘制刻度线
        mPaint.setColor(Color.rgb(250, 0, 0));
        olddashlen = y_yd;
        mYLen = YLen;
        for (int i = 0; i < ljcjlist.size(); i ++) {
        	c.drawLine(Pointp.x, y_yd + YLen + yaxisunderlen 
					- ljcjlist.get(i) * (YLen - YLen / 18) / (5 * MAXX),
					Pointp.x + 15, y_yd + YLen + yaxisunderlen 
					- ljcjlist.get(i) * (YLen - YLen / 18) / (5 * MAXX), mPaint);     
        }
        // 在X轴绘制刻度值
        float olddashlen1 = x_yd;
		float mXLen = XLen;
        mPaint.setColor(Color.rgb(80, 80, 80));
		// X labels are the multiples 0 to 5 of MAXY, spaced x_kd apart from x_yd, so x_kd should
		// match (XLen - XLen/18) / 5 for labels to line up with the plotted points.
		String[] data_x = new String[]{"0.00", "1.00", "2.00", "3.00", "4.00", "5.00"};
		data_x[1] = String.format("%.2f", MAXY);
		data_x[2] = String.format("%.2f", 2 * MAXY);
		data_x[3] = String.format("%.2f", 3 * MAXY);
		data_x[4] = String.format("%.2f", 4 * MAXY);
		data_x[5] = String.format("%.2f", 5 * MAXY);

		for (int i = 0; i < 6; i ++) {
			mPaint.setTextAlign(Paint.Align.CENTER);
			if (i == 0) {
				// The zero label is nudged 5 px left so it does not sit on the Y axis line.
				c.drawText(data_x[i], olddashlen1 - 5, Pointp.y + 15 + YLen + yaxisunderlen + 28, mPaint);
			} else {
				c.drawText(data_x[i], olddashlen1, Pointp.y + 15 + YLen + yaxisunderlen + 28, mPaint);
			}
			olddashlen1 += x_kd;
		}
		// 在X轴绘制刻度线
        mPaint.setColor(Color.rgb(250, 0, 0));
        olddashlen1 = x_yd;
		mXLen = XLen;
		// Starts at x_yd + x_kd, so no tick is drawn at the origin, which the Y axis already
		// marks.
		for (int i = 0; i < 5; i ++) {
			olddashlen1 += x_kd;
			c.drawLine(olddashlen1, Pointp.y + YLen + yaxisunderlen, 
					olddashlen1, Pointp.y - 15 + YLen + yaxisunderlen, mPaint);
		}

		// 绘制曲线
		mPaint.setColor(Color.rgb(48, 182, 221));
		mPaint.setStrokeWidth(3);
        // The curve plots getLjcj on X and getsHZ on Y in list order. The first segment starts
        // from the plot origin, so the curve always begins at (0, 0) regardless of the first
        // entry.
        for (int i = 0; i < datalist.size(); i ++) {
        	if (i == 0) {
    			c.drawLine(x_yd, y_yd + YLen + yaxisunderlen,
    					x_yd + datalist.get(i).getLjcj() * (XLen - XLen / 18) / (MAXY * 5),
    					y_yd + YLen + yaxisunderlen - datalist.get(i).getsHZ() 
    					* (YLen - YLen / 18) / (5 * MAXX), mPaint);
    			c.drawCircle(x_yd + datalist.get(i).getLjcj() * (XLen - XLen / 18) / (MAXY * 5),
    					y_yd + YLen + yaxisunderlen - datalist.get(i).getsHZ() 
    					* (YLen - YLen / 18) / (5 * MAXX), 8, mPaint);
        	} else {
        		c.drawLine(x_yd + datalist.get(i - 1).getLjcj() * (XLen - XLen / 18) / (MAXY * 5),
    					y_yd + YLen + yaxisunderlen - datalist.get(i - 1).getsHZ()
    					* (YLen - YLen / 18) / (5 * MAXX),
        				x_yd + datalist.get(i).getLjcj() * (XLen - XLen / 18) / (MAXY * 5),
    					y_yd + YLen + yaxisunderlen - datalist.get(i).getsHZ() 
    					* (YLen - YLen / 18) / (5 * MAXX), mPaint);
        		c.drawCircle(x_yd + datalist.get(i).getLjcj() * (XLen - XLen / 18) / (MAXY * 5),
    					y_yd + YLen + yaxisunderlen - datalist.get(i).getsHZ() 
    					* (YLen - YLen / 18) / (5 * MAXX), 8, mPaint);
        	}
		}
        // Must be called after every successful lockCanvas, or the surface stays locked and later
        // draws are blocked.
        surfaceholder.unlockCanvasAndPost(c);
	}
}
