package com.example.jcqmobilesystem;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import com.example.jcqmobilesystem.utils.STdat;
import com.example.jcqmobilesystem.utils.hzDat;
import java.util.ArrayList;
import java.util.List;

public class SurfaceViewDrawActivity2 extends Activity {
	private SurfaceHolder surfaceholder;
	private int[] Y;
	private Paint mPaint, mPaint1;
	private int YLen, XLen;
	private PointF Pointp = new PointF(); //画笔起点位置
	private PointF TitlePoint;    //title位置
	float y_gd;    
	float x_kd;    
	int x_yd;
	int y_yd;
	List<hzDat> hzDats;
	
	
	//识别曲线最高点  这样做是想确保曲线不会溢出显示区域 ；
	void slgtmg(List<STdat> sts){
		List<Float> hz = new ArrayList<Float>();   
		List<Float> wy = new ArrayList<Float>();   
		List<Float> time = new ArrayList<Float>(); //time 为横坐标
		List<Integer> tt = new ArrayList<Integer>();
		String[] ss;//Y坐标显示的数字
		Float maxWy = 0.0f ,maxTime = 0.0f;
		Float thisJb  =  0.0f,units;
		int logcount, allJb;
		float allline;
		//----for循环得到 slgt数值
		for (int i = 0; i < hzDats.size(); i++) {
			// 只统计 Bjls 不小于 15 的级
			if (Float.parseFloat(hzDats.get(i).getBjls()) >= 15) {
				for (int j = 0; j < sts.size(); j++) {
					// Level numbers in sts are 1-based, while hzDats is indexed from 0.
					if (i+1 ==sts.get(j).getJb()){
					thisJb =(float)sts.get(j).getsHZ();
					Float thisWy = sts.get(j).getsWY();
					Float thisTime = Float.valueOf(sts.get(j).getsTIME());
					if (thisWy > maxWy)
						maxWy = thisWy;
					if (thisTime > maxTime)
						maxTime = thisTime;
					// Points with time 0 or less are dropped because log10 would be undefined or
					// negative infinity on the log time axis; they still count toward maxWy and
					// maxTime.
					if (thisTime > 0) {
						hz.add(thisJb);
						wy.add(thisWy);
						time.add(thisTime);
					 }
					}
				   }
				}
			}
		// The top Y tick label is 5 * units = maxWy, so the highest settlement lands exactly on
		// the top tick; if every wy is 0, units is 0 and later divisions by units * 5 give NaN or
		// infinity.
		units = maxWy / 5;  logcount = -YLen / 18;
		// The dirty rectangle is Y.length pixels wide and as tall as the display; lockCanvas can
		// return null when the surface is not ready, and this method does not check for it.
		Canvas canvas = surfaceholder.lockCanvas(new Rect(0, 0,
				Y.length, this.getWindowManager()
						.getDefaultDisplay().getHeight()));
		mPaint.setAntiAlias(true); //设置抗锯齿
		mPaint.setStrokeWidth((float) 2.0);
		canvas.drawColor(Color.rgb(247, 247, 247));
		mPaint1.setTextSize(40);
		mPaint1.setColor(Color.rgb(80, 80, 80));
		mPaint1.setTextAlign(Align.CENTER);
		canvas.drawText("s-lgt 曲线", TitlePoint.x,
				Pointp.y + logcount - 10, mPaint1);
		mPaint.setTextSize(35);
		mPaint.setColor(Color.rgb(250, 0, 0));
		mPaint.setStrokeWidth((float) 4.0);
		// The time axis is drawn at the bottom; logcount = -YLen/18 shifts the whole plot up by
		// one eighteenth of the height.
		canvas.drawLine(Pointp.x,Pointp.y + YLen + logcount,Pointp.x + XLen,Pointp.y + YLen
						+ logcount,mPaint);
		canvas.drawLine(
				Pointp.x,Pointp.y + logcount / 2,Pointp.x, Pointp.y + YLen + logcount,
				mPaint);
		// These two short lines make the arrow head on the right end of the time axis.
		canvas.drawLine(Pointp.x + XLen, Pointp.y + YLen + logcount,Pointp.x
				+ XLen - 10.0f, Pointp.y - 5 + YLen + logcount, mPaint);
		canvas.drawLine(Pointp.x + XLen, Pointp.y + YLen + logcount,Pointp.x
				+ XLen - 10.0f, Pointp.y + 5 + YLen + logcount, mPaint);
		mPaint.setTextAlign(Align.LEFT);
		mPaint.setColor(Color.rgb(80, 80, 80));
		canvas.drawText("t(min)", Pointp.x + XLen - 35 , Pointp.y - 43
				+ YLen + logcount + 12, mPaint);
		mPaint.setColor(Color.rgb(250, 0, 0));
		// These two short lines make the arrow head on the top end of the settlement axis.
		canvas.drawLine(Pointp.x, Pointp.y + logcount / 2,Pointp.x - 5.0f, Pointp.y
				+ 10 + logcount / 2, mPaint);
		canvas.drawLine(Pointp.x, Pointp.y + logcount / 2,Pointp.x + 5.0f, Pointp.y
				+ 10 + logcount / 2, mPaint);
		mPaint.setTextAlign(Align.LEFT);
		mPaint.setColor(Color.rgb(80, 80, 80));
		canvas.drawText("s(mm)", x_yd + 12 + 5  , y_yd - 10 , mPaint);
    	mPaint.setColor(Color.rgb(250, 0, 0));
		//----画坐标 x刻度数字
		if(maxTime > 60){
			tt.add(1);
			tt.add(2);
			tt.add(3);tt.add(5);tt.add(7);tt.add(10);
			tt.add(15);tt.add(20);tt.add(30);
			tt.add(45);tt.add(60); 
			tt.add(80);
			tt.add(100);
			tt.add(120); tt.add(180);
			tt.add(240); tt.add(300);
			tt.add(360); tt.add(420);
			tt.add(480); tt.add(540);
			tt.add(600); tt.add(660);
			tt.add(720); tt.add(780);
			tt.add(840); tt.add(900);
			tt.add(960); tt.add(1020);
			tt.add(1080); tt.add(1140);
			tt.add(1200); tt.add(1260);
			tt.add(1320); tt.add(1380);
			tt.add(1440);
			if((maxTime > 60) && (maxTime <= 80)){
				allJb = 11; allline = 80;
			}
			else if((maxTime > 80) && (maxTime <= 100)){
				allJb = 12; allline = 100;
			}
			else if((maxTime > 100) && (maxTime <= 120)){
				allJb = 13; allline = 120;
			}
			else if((maxTime > 120) && (maxTime <= 180)){
				allJb = 14;allline = 180; 
			}
			else if(maxTime > 180 && (maxTime <= 240)){
				 allJb = 15; allline = 240;
			}
			else if(maxTime > 240 && (maxTime <= 300)){
				allJb = 16; allline = 300;
			}
			else if(maxTime > 300 && (maxTime <= 360)){
				allJb = 17; allline = 360;
			}
			else if(maxTime > 360 && maxTime <= 420){
				allJb = 18; allline = 420; 
			}
			else if(maxTime > 420 && maxTime <= 480){
				allJb = 19; allline = 480;
			}
			else if(maxTime > 480 && maxTime <= 540){
				allJb = 20; allline = 540;
			}
			else if(maxTime > 540 && maxTime <= 600){
				allJb = 21; allline = 600;
			}
			else if(maxTime > 600 && maxTime <=660){
				allJb = 22; allline = 660;
			}
			else if(maxTime > 660 && maxTime <=720){
				allJb = 23; allline = 720;
			}
			else if(maxTime > 720 && maxTime <= 780){
				allJb = 24; allline = 780;
			}
			else if(maxTime > 780 && maxTime <= 840){
				allJb = 25; allline = 840;
			}
			else if(maxTime > 840 && maxTime <= 900){
				allJb = 26; allline = 900;
			}
			else if(maxTime > 900 && maxTime <= 960){
				allJb = 27; allline = 960;
			}
			else if(maxTime > 960 && maxTime <= 1020){
				allJb = 28; allline = 1020;
			}
			else if(maxTime > 1020 && maxTime <= 1080){
				allJb = 29; allline = 1080;
			}
			else if(maxTime > 1080 && maxTime <= 1140){
				allJb = 30; allline = 1140;
			}
			else if((maxTime > 1140 && maxTime <= 1200) || (maxTime > 1200 && maxTime <= 1260) ||
					(maxTime > 1260 && maxTime <= 1320) || (maxTime > 1320 && maxTime <= 1380) ||
						(maxTime > 1380 && maxTime <= 1440)){
				// Every maxTime from 1140 to 1440 maps to allJb 31 and a scale end of 1200, so
				// points past 1200 minutes are plotted beyond the scale end.
				allJb = 31; allline = 1200;
			}
			else{
				// Past 1440, allline 0 makes log10(allline) negative infinity and allJb 0 draws
				// only the tick at 1.
				allJb = 0; allline = 0;
			}
			//log 横坐标
		      for (int i = 0; i <= allJb; i++) {
				mPaint.setColor(Color.rgb(250, 0, 0));
				// Log scale: tick t sits at log10(t) / log10(allline) of the usable width XLen -
				// XLen/18. Example: XLen 900, allline 100, t 10 gives x_yd + 1 * 850 / 2 = x_yd +
				// 425.
				float mX = (float) (x_yd + (Math.log10(tt.get(i)) * (XLen - XLen / 18)) / (Math.log10(allline)));
				// log横坐标
				canvas.drawLine(mX, y_yd + YLen + logcount, mX, y_yd
						- 15 + YLen + logcount, mPaint);
				// log  横坐标显示的数字
					mPaint.setColor(Color.rgb(80, 80, 80));//字体颜色
				mPaint.setTextAlign(Align.CENTER);
				// With more ticks, labels are thinned to keep numbers from overlapping; the last
				// tick (i == allJb) is always labelled in the thinned cases.
				if(allJb <= 11)
					canvas.drawText(String.valueOf(tt.get(i)), mX, Pointp.y
						+ 15 + YLen + logcount + 28, mPaint);
			   else if(allJb == 12){
				   if(i < 11)
					   canvas.drawText(String.valueOf(tt.get(i)), mX, Pointp.y
								+ 15 + YLen + logcount + 28, mPaint);
				   else if(i == allJb)
					   canvas.drawText(String.valueOf(tt.get(i)), mX, Pointp.y
								+ 15 + YLen + logcount + 28, mPaint);
			   }
			   else if(allJb >= 13 && allJb <= 17){
				   if(i < 11)
					   canvas.drawText(String.valueOf(tt.get(i)), mX, Pointp.y
								+ 15 + YLen + logcount + 28, mPaint);
				   else if((i > 11) && i < allJb - 1){
					   if(i%2 == 0)
						   canvas.drawText(String.valueOf(tt.get(i)), mX, Pointp.y
									+ 15 + YLen + logcount + 28, mPaint);
				   }
				   else if (i == allJb){
					   canvas.drawText(String.valueOf(tt.get(i)), mX, Pointp.y
								+ 15 + YLen + logcount + 28, mPaint);
				
				   }
			   }
			   else{
				   if(i < 7)
					   canvas.drawText(String.valueOf(tt.get(i)), mX, Pointp.y
								+ 15 + YLen + logcount + 28, mPaint);
				   else if(i>= 9 && i<=12){
					   if(i%3 == 0){
						   canvas.drawText(String.valueOf(tt.get(i)), mX, Pointp.y
									+ 15 + YLen + logcount + 28, mPaint);
					   }
				   }
				   else if(i > 12 && i < allJb - 5){
					   if(i%5 == 0){
						   canvas.drawText(String.valueOf(tt.get(i)), mX, Pointp.y
									+ 15 + YLen + logcount + 28, mPaint); 
					   }
				   }
				   else if (i == allJb){
					   canvas.drawText(String.valueOf(tt.get(i)), mX, Pointp.y
								+ 15 + YLen + logcount + 28, mPaint);
				   }
			   }
		     }
			}
			else{
				tt.add(1);
				tt.add(2);
				tt.add(3);tt.add(5);
				  tt.add(7);tt.add(10);
				  tt.add(15);tt.add(20);
				  tt.add(30);tt.add(45);
				  tt.add(60); 
		    // Up to 60 minutes the axis always runs from 1 to 60 using the 11 ticks tt[0..10].
		    for(int i = 0;i <= 10;i ++){
		    	mPaint.setColor(Color.rgb(250, 0, 0));
				float mX = (float) (x_yd + (Math.log10(tt.get(i)) * (XLen - XLen / 18)) / (Math.log10(60)));
				// log横坐标
				canvas.drawLine(mX, y_yd + YLen + logcount, mX, y_yd
						- 15 + YLen + logcount, mPaint);
				// ----log 横坐标显示的数字
				    mPaint.setColor(Color.rgb(80, 80, 80));
				mPaint.setTextAlign(Align.CENTER);
				canvas.drawText(String.valueOf(tt.get(i)), mX, Pointp.y
					+ 15 + YLen + logcount + 28, mPaint);
			 }
			// allline is not read in the branch for 60 minutes or less; that branch uses log10(60)
			// directly.
			allline = 0;
			}
		      //----画 y刻度数字
  			ss = new String[] { "0.00", "1.00", "2.00", "3.00", "4.00",
					"5.00" };
			// The Y labels go from 0 to maxWy in five equal steps, formatted to two decimals.
			ss[1] = String.format("%.2f", units);
			ss[2] = String.format("%.2f", 2.0f * units);
			ss[3] = String.format("%.2f", 3.0f * units);
			ss[4] = String.format("%.2f", 4.0f * units);
			ss[5] = String.format("%.2f", 5.0f * units);
			float tt2 = y_yd + YLen + logcount;
			// Six labels for five gaps of y_gd each, starting at the time axis and moving up.
			for (int i = 0; i < 6; i++) {
				mPaint.setColor(Color.rgb(80, 80, 80));
				mPaint.setTextAlign(Align.CENTER);
				canvas.drawText(ss[i], Pointp.x - 3 * x_kd / 5, tt2 + 10,
						mPaint);
				tt2 -= y_gd;
				}
		  // y轴刻度
			mPaint.setColor(Color.rgb(250, 0, 0));
			tt2 = y_yd + YLen + logcount;
			// Five tick marks; the origin gets no tick.
			for (int i = 0; i < 5; i++) {
				tt2 -= y_gd;
				canvas.drawLine(Pointp.x, tt2, Pointp.x + 15, tt2, mPaint);
			}
			mPaint.setColor(Color.rgb(48, 182, 221));
			mPaint.setStrokeWidth((float) 3.0);
			 mPaint.setTextAlign(Align.LEFT);
			 if (maxTime > 60)
			 {
				 mPaint.setColor(Color.rgb(250, 0, 0));
	             // The dash pattern 3 on, 2 off is used for the reference lines. It stays on
	             // mPaint until it is replaced by the pattern below.
	             DashPathEffect df = new DashPathEffect(new float[]{3f, 2f}, 0);   //创建路径效果   虚线
	             mPaint.setPathEffect(df);
              // units * 5 cancels in the height, so each vertical reference line reaches the full
              // plot height YLen - YLen/18 whatever maxWy is.
              canvas.drawLine((float) (x_yd + (Math.log10(15) * (XLen - XLen / 18)) / (Math.log10(allline))), YLen + logcount
					+ y_yd , (float) (x_yd + (Math.log10(15) * (XLen - XLen / 18)) / (Math.log10(allline))), YLen + logcount
					+ y_yd - units * 5 * (YLen-YLen/18) / (units * 5) , mPaint);//s=f(log t) 参考线
              canvas.drawLine((float) (x_yd + (Math.log10(60) * (XLen - XLen / 18)) / (Math.log10(allline))), YLen + logcount
					+ y_yd , (float) (x_yd + (Math.log10(60) * (XLen - XLen / 18)) / (Math.log10(allline))), YLen + logcount
					+ y_yd - units * 5 * (YLen-YLen/18) / (units * 5) , mPaint);//s=f(log t) 参考线
              canvas.drawLine((float) (x_yd + (Math.log10(1) * (XLen - XLen / 18)) / (Math.log10(allline))), YLen + y_yd + logcount - (YLen-YLen/18), (float) (x_yd + (Math.log10(60) * (XLen - XLen / 18)) / (Math.log10(allline))),
					 YLen + logcount + y_yd - units * 5 * (YLen-YLen/18) / (units * 5), mPaint);//s=f(log t) 参考线
              // The 300 minute reference line is added only once the data reaches 300 minutes.
              if(maxTime >= 300){
            	  canvas.drawLine((float) (x_yd + (Math.log10(300) * (XLen - XLen / 18)) / (Math.log10(allline))), YLen + logcount
       					+ y_yd , (float) (x_yd + (Math.log10(300) * (XLen - XLen / 18)) / (Math.log10(allline))), YLen + logcount
       					+ y_yd - units * 5 * (YLen-YLen/18) / (units * 5) , mPaint);//s=f(log t) 参考线
                  canvas.drawLine((float) (x_yd + (Math.log10(1) * (XLen - XLen / 18)) / (Math.log10(allline))), YLen + y_yd + logcount - (YLen-YLen/18),
                		  (float) (x_yd + (Math.log10(300) * (XLen - XLen / 18)) / (Math.log10(allline))),
      					 YLen + logcount + y_yd - units * 5 * (YLen-YLen/18) / (units * 5), mPaint); //s=f(log t) 参考线
              }
              mPaint.setColor(Color.rgb(48, 182, 221));
	          // The pattern {3, 0} has no gaps, so the curve is drawn solid.
	          df = new DashPathEffect(new float[]{3, 0}, 0);   //创建路径效果 实线
	          mPaint.setPathEffect(df);
           // Consecutive points with the same sHZ value form one segment run; a change of sHZ
           // starts a new run without drawing a connecting line.
           if(hz.size() > 0) thisJb = hz.get(0);//取第一组数据的 sHZ
	          int num = 0;
           for (int i = 0; i < hz.size(); i++) {   //s-lgt曲线斜率倾向图
			// i > 0 is required because the segment uses point i - 1.
			if ((thisJb.floatValue() == hz.get(i).floatValue()) && i > 0) {// 连续的同级数据
					canvas.drawLine((float) (x_yd + (Math.log10(time.get(i - 1)) * (XLen - XLen / 18)) / (Math.log10(allline))), 
							YLen + logcount + y_yd - wy.get(i - 1) * 
							(YLen-YLen/18) / (units * 5), 
							(float) (x_yd + (Math.log10(time.get(i)) * (XLen - XLen/18)) / (Math.log10(allline))), 
							YLen + logcount + y_yd - wy.get(i) * 
							(YLen-YLen/18) / (units * 5),	mPaint);
				num = num + 1;
					// The load value is printed once per run, beside the fifth segment; runs with
					// fewer than six points get no label.
					if(num == 5){
						String context = String.valueOf(hz.get(i));
					  canvas.drawText(context, (int)(x_yd + (Math.log10(time.get(i)) * (XLen - XLen / 18)) / (Math.log10(allline))),
						         YLen + logcount + y_yd - wy.get(i - 1) * (YLen-YLen/18) / (units * 5) - 8,mPaint);							       
						}
					}
				else
				{
				thisJb = hz.get(i);// 开始新一级数据
				num = 0;
				}
			 }
             }
			 else
			 {
				 mPaint.setColor(Color.rgb(250, 0, 0));
	             DashPathEffect df = new DashPathEffect(new float[]{3f, 2f}, 0);   //创建路径效果    虚线
	             mPaint.setPathEffect(df);
             canvas.drawLine((float) (x_yd + (Math.log10(15) * (XLen - XLen / 18)) / (Math.log10(60))), YLen + logcount
					+ y_yd , (float) (x_yd + (Math.log10(15) * (XLen - XLen / 18)) / (Math.log10(60))), YLen + logcount
					+ y_yd - units * 5 * (YLen-YLen/18) / (units * 5) , mPaint);//s=f(log t) 参考线
           canvas.drawLine((float) (x_yd + (Math.log10(60) * (XLen - XLen / 18)) / (Math.log10(60))), YLen + logcount
					+ y_yd , (float) (x_yd + (Math.log10(60) * (XLen - XLen / 18)) / (Math.log10(60))), YLen + logcount
					+ y_yd - units * 5 * (YLen-YLen/18) / (units * 5), mPaint);//s=f(log t) 参考线
           canvas.drawLine((float) (x_yd + (Math.log10(1) * (XLen - XLen / 18)) / (Math.log10(60))), YLen + y_yd + logcount - (YLen-YLen/18), (float) (x_yd + (Math.log10(60) * (XLen - XLen / 18)) / (Math.log10(60))),
					 YLen + logcount + y_yd - units * 5 * (YLen-YLen/18) / (units * 5), mPaint);//s=f(log t) 参考线
              mPaint.setColor(Color.rgb(48, 182, 221));
           df = new DashPathEffect(new float[]{3, 0}, 0);   //创建路径效果 实线
	         mPaint.setPathEffect(df);
          if(hz.size() > 0) thisJb = hz.get(0);//取第一组数据的 sHZ
	         int num = 0;
          // This loop matches the one above, except that the scale end is fixed at 60 minutes.
          for (int i = 0; i < hz.size(); i++) {   //s-lgt曲线斜率倾向图
			if ((thisJb.floatValue() == hz.get(i).floatValue()) && i > 0) {// 连续的同级数据
					canvas.drawLine((float) (x_yd + (Math.log10(time.get(i - 1)) * (XLen - XLen / 18)) / (Math.log10(60))), 
							YLen + logcount + y_yd - wy.get(i - 1) * 
							(YLen-YLen/18) / (units * 5), 
							(float) (x_yd + (Math.log10(time.get(i)) * (XLen - XLen/18)) / (Math.log10(60))), 
							YLen + logcount + y_yd - wy.get(i) * 
							(YLen-YLen/18) / (units * 5),	mPaint);
				num = num + 1;
					if(num == 5){
						String context = String.valueOf(hz.get(i));
					  canvas.drawText(context, (int)(x_yd + (Math.log10(time.get(i)) * (XLen - XLen / 18)) / (Math.log10(60))),
						         YLen + logcount + y_yd - wy.get(i - 1) * (YLen-YLen/18) / (units * 5) - 8,mPaint);							       
						}
					}
				else
				{
				thisJb = hz.get(i);// 开始新一级数据
				num = 0;
				}
			}
		}
		// 释放锁
		surfaceholder.unlockCanvasAndPost(canvas);
	}
	

	}
