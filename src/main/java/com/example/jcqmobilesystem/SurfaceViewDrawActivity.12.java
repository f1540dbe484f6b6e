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
	//图标的宽高
	private int XLen;
	private int YLen;
	
	//绘图相关
	private SurfaceHolder surfaceholder;
	private Paint mPaint;
	private Paint mPaint1;
	private int[] Y;
	float x_kd;//线间距
	float y_gd;//线间距
	private PointF Pointp=new PointF();
	private PointF TitlePoint;
	private float MAXX=1.0f;//样本X轴最大值
	private float MAXY=1.0f;//样本Y轴最大值
	int x_yd;
	int y_yd;
	private String djlx = "";
	private int gfxz = 0;

	//画载荷曲线图
	void slgQmg(List<hzDat> loadPoints)
	{
		// Integer division runs before the float store, so x_kd and y_gd are whole numbers. For
		// XLen=900: 900/18=50, (900-50)/5=170.
		x_kd = (XLen - XLen / 18) / 5;
		y_gd = (YLen - YLen / 18) / 5;
		//不重复的荷载值，升序排列
		List<Float> list1=new ArrayList<Float>();
		// Collects each distinct load once, using exact float equality. Duplicates are dropped,
		// and the list is sorted ascending at line 59.
		for(int i = 0; i < loadPoints.size(); i++) {
			if (i == 0) {
				loadPoints.get(i).getsHZ();
			}
			float load = loadPoints.get(i).getsHZ();
			boolean exists = false;
			for (int j = 0; j < list1.size(); j++) {
				if (load == list1.get(j).floatValue()) {
					exists = true;
				}
			}
			if (!exists) {
				list1.add(load);
			}
		}
		Collections.sort(list1);
		//首点荷载是否再次出现
		boolean isPositiveInteger = false;
		// True only when the first sample's load comes back later in the list. That choice selects
		// which distinct load becomes firstNum.
		if (loadPoints.size() > 0) {
			float firstLoad = loadPoints.get(0).getsHZ();
			for (int i = 1; i < loadPoints.size(); i++) {
				if (firstLoad == loadPoints.get(i).getsHZ()) {
					isPositiveInteger = true;
				}
			}
		}
		
		// The locked region is Y.length wide and as tall as the display. Drawing outside it is
		// clipped.
		Canvas canvas = surfaceholder.lockCanvas(new Rect(0, 0, Y.length,
				getWindowManager().getDefaultDisplay().getHeight()));
		mPaint.setAntiAlias(true);// 去除锯齿
		mPaint.setStrokeWidth(2);
		canvas.drawColor(Color.rgb(247, 247, 247));// 整个背景颜色
		//大标题
		mPaint1.setTextSize(40);
		mPaint1.setColor(Color.rgb(80, 80, 80));
		mPaint1.setTextAlign(Paint.Align.CENTER);
		canvas.drawText("荷载弹性位移、荷载塑性位移曲线", TitlePoint.x, Pointp.y - YLen / 18 - 10, mPaint1);
		//边距
		int codinateBoundary = YLen / 18; //坐标轴边距
		//X轴、Y轴
		mPaint.setTextSize(35);
		mPaint.setColor(Color.rgb(250, 0, 0));// 设置红色
		mPaint.setStrokeWidth(4);
		// The X axis runs along the bottom, codinateBoundary above YLen. The Y axis is vertical at
		// the horizontal centre, so the two curves sit on either side of it.
		canvas.drawLine(Pointp.x, Pointp.y + YLen - codinateBoundary, Pointp.x + XLen, Pointp.y + YLen - codinateBoundary, mPaint);
		canvas.drawLine(Pointp.x + XLen / 2, Pointp.y - codinateBoundary / 2, Pointp.x + XLen / 2, Pointp.y + YLen - codinateBoundary, mPaint);
		//X轴两端箭头
		canvas.drawLine(Pointp.x + XLen, Pointp.y + YLen - codinateBoundary, Pointp.x + XLen - 10, Pointp.y - 5 + YLen - codinateBoundary, mPaint);   
		canvas.drawLine(Pointp.x + XLen, Pointp.y + YLen - codinateBoundary, Pointp.x + XLen - 10, Pointp.y + 5 + YLen - codinateBoundary, mPaint);    
		canvas.drawLine(Pointp.x, Pointp.y + YLen - codinateBoundary, Pointp.x + 10, Pointp.y - 5 + YLen - codinateBoundary, mPaint);   
		canvas.drawLine(Pointp.x, Pointp.y + YLen - codinateBoundary, Pointp.x + 10, Pointp.y + 5 + YLen - codinateBoundary, mPaint); 
		//“Sp(mm)”和“Se(mm)”
		mPaint.setTextAlign(Paint.Align.LEFT);
		mPaint.setColor(Color.rgb(80, 80, 80));
		canvas.drawText("Sp(mm)", Pointp.x + XLen - 44, Pointp.y - 43 + YLen - codinateBoundary + 12, mPaint);
		canvas.drawText("Se(mm)", Pointp.x - 35, Pointp.y - 43 + YLen - codinateBoundary + 12, mPaint);
		//Y轴箭头
		mPaint.setColor(Color.rgb(250, 0, 0));
		canvas.drawLine(Pointp.x + XLen / 2, Pointp.y - codinateBoundary / 2, Pointp.x + XLen / 2 - 5, Pointp.y + 10 - codinateBoundary / 2, mPaint);   
		canvas.drawLine(Pointp.x + XLen / 2, Pointp.y - codinateBoundary / 2, Pointp.x + XLen / 2 + 5, Pointp.y + 10 - codinateBoundary / 2, mPaint);   
		//“P(kN)”、“Q(kN)”
		mPaint.setTextAlign(Paint.Align.LEFT);
		mPaint.setColor(Color.rgb(80, 80, 80));
		// These gfxz codes label the vertical axis Q(kN). Every other code uses P(kN).
		if (gfxz == 111 || gfxz == 112 || gfxz == 55 || gfxz == 56 || gfxz == 42 || gfxz == 44 || gfxz == 95 || gfxz == 96 || gfxz == 97 || gfxz == 98 
			|| gfxz == 99 || gfxz == 141 || gfxz == 142 || gfxz == 180 || gfxz == 181 || gfxz == 182 || gfxz == 183 || gfxz == 184 || gfxz == 190|| gfxz == 191 
			|| gfxz == 192 || gfxz == 193 || gfxz == 194) {
			canvas.drawText("Q(kN)", x_yd + XLen / 2 - 100, y_yd + 10, mPaint); //“Q(kN)”
		} else {
			canvas.drawText("P(kN)", x_yd + XLen / 2 - 100, y_yd + 10, mPaint); //其余为“P(kN)”
		}
		//坐标轴刻度线
		mPaint.setColor(Color.rgb(250, 0, 0));
		//X轴刻度
		float maxP = Pointp.x + XLen / 2;
		float maxN = Pointp.x + XLen / 2;
		// Ticks are placed every (int)x_kd/2 px, five on each side of the centre axis. For
		// x_kd=170 that is 85 px apart, spanning 425 px per side.
		for(int i = 0; i < 5; i++) {
			maxP = maxP + (int)x_kd / 2;
			canvas.drawLine(maxP, y_yd + YLen - codinateBoundary, maxP, y_yd + YLen - codinateBoundary - 15, mPaint);
			maxN = maxN - (int)x_kd / 2;
			canvas.drawLine(maxN, y_yd + YLen - codinateBoundary, maxN, y_yd + YLen - codinateBoundary - 15, mPaint);
		}
		//X轴刻度值
		String value[] = {"0","1","2","3","4","5"};
		// Both halves of the X axis share the labels 0..5*MAXY. Only indices 0, 1, 3 and 5 are
		// drawn, at every other tick.
		value[1]=String.format("%.2f", (float)MAXY);//刻度加2位小数
		value[2]=String.format("%.2f", (float)MAXY*2);//刻度加2位小数
		value[3]=String.format("%.2f", (float)MAXY*3);//刻度加2位小数
		value[4]=String.format("%.2f", (float)MAXY*4);//刻度加2位小数
		value[5]=String.format("%.2f", (float)MAXY*5);//刻度加2位小数
		maxP = Pointp.x + XLen / 2;
		maxN = Pointp.x + XLen / 2;
		for(int i = 0; i <= 5; i++) {
			mPaint.setColor(Color.rgb(80, 80, 80));
			mPaint.setTextAlign(Paint.Align.CENTER);
			if (i == 0||i == 1 ||i == 3||i == 5)
				canvas.drawText(value[i], maxP, Pointp.y + 15 + YLen - codinateBoundary + 28, mPaint);
			maxP = maxP + (int)x_kd / 2;
			if (i == 0||i == 1 ||i == 3||i == 5)
				canvas.drawText(value[i], maxN, Pointp.y + 15 + YLen - codinateBoundary + 28, mPaint);
			maxN = maxN - (int)x_kd / 2;
		}
		//Y轴荷载值
		mPaint.setColor(Color.rgb(80, 80, 80));
		for(int i = 0; i < list1.size(); i++) {
			String maxPoint = String.valueOf(list1.get(i));
			// Load maps to y upward from the axis at YLen - boundary + y_yd, and 5*MAXX reaches
			// the full height. For YLen=900, boundary=50 and MAXX=100, a load of 250 sits
			// 850*250/500=425 px above the axis.
			canvas.drawText(maxPoint, Pointp.x + XLen, YLen - codinateBoundary + y_yd - list1.get(i) * (YLen - codinateBoundary) / (MAXX * 5) + 10, mPaint);
		}
		//Y轴刻度线
		mPaint.setColor(Color.rgb(250, 0, 0));
		for(int i = 0; i < list1.size(); i++) {
			canvas.drawLine(Pointp.x + XLen / 2, YLen - codinateBoundary + y_yd - list1.get(i) * (YLen - codinateBoundary) / (MAXX * 5), 
			Pointp.x + 15 + XLen / 2, YLen - codinateBoundary + y_yd - list1.get(i) * (YLen - codinateBoundary) / (MAXX * 5), mPaint);
		}
		//绘制折线
		mPaint.setColor(Color.rgb(48,182,221));
		List<Float> list3=new ArrayList<Float>();//加载点荷载
		List<Float> list4=new ArrayList<Float>();//加载点累计沉降
		List<Float> list5=new ArrayList<Float>();//卸载回弹量
		float firstNum = 0.0f;
		//取首点
		if (isPositiveInteger) {
			// If the first load recurs, the curve starts from the smallest distinct load.
			// Otherwise it starts from the second smallest. With fewer than two distinct loads and
			// no recurrence, firstNum stays 0. isPositiveInteger needs at least two samples, so
			// list1 is not empty here.
			firstNum = list1.get(0);
		} else {
			if (list1.size() > 1) {
				firstNum = list1.get(1);
			}
		}
		//提取加载点与卸载点
		if (gfxz == 21 || gfxz == 22 || gfxz == 24 || gfxz == 28 || gfxz == 29 || gfxz == 30
				|| gfxz == 37 || gfxz == 42 || gfxz == 44 || gfxz == 55 || gfxz == 56 
				|| gfxz == 94 || gfxz == 96 || gfxz == 97 || gfxz == 99 || gfxz == 105
				|| gfxz == 106 || gfxz == 108 || gfxz == 126 || gfxz == 128 || gfxz == 129 
				|| gfxz == 131 || gfxz == 132 || gfxz == 134 || gfxz == 135 || gfxz == 113 
				|| gfxz == 114 || gfxz == 116 || gfxz == 274 || gfxz == 275 || gfxz == 276
				|| djlx.equals("6")) {
			// A sample whose load beats the running maximum is a loading step. Its load goes to
			// list3 and its cumulative settlement to list4. Any other sample whose load equals an
			// earlier step adds its settlement to list5, in encounter order.
			float maxPoint = 0;
			int count = 0;
			for(int i = 0; i < loadPoints.size(); i++)
			{
				if(loadPoints.get(i).getsHZ() > maxPoint)
				{
					maxPoint=loadPoints.get(i).getsHZ();
					float yNum = loadPoints.get(i).getLjcj();
					list3.add(maxPoint);
					list4.add(yNum);
					count++;
				} 
				else {
					//卸载时找荷载相同的加载点
					for (int j = 0; j < count; j++) {
						if (list3.get(j).floatValue() == loadPoints.get(i).getsHZ()) {
							list5.add(loadPoints.get(i).getLjcj());
							break;
						}
					}
				}
			}
			if (list5.size() > 0) {
				//补上末点
				if (list5.get(0) <= 0 || loadPoints.get(loadPoints.size() - 1).getsHZ() > 50) {
					list5.add(loadPoints.get(loadPoints.size() - 1).getLjcj());
				}
				Collections.reverse(list5);
				//卸载点不足时补0
				if (list3.size() - list5.size() > 1) {
					int padCount = list3.size() - list5.size() - 1;
					for (int i = 0; i < padCount; i++) {
						list5.add(0.0f);
					}
				}
				// Offset between the first rebound and the first settlement. The right-hand curve
				// plots firstDiff minus each step's (rebound - settlement).
				float firstDiff = list5.get(0) - list4.get(0);
				//绘制曲线的点
				for(int i = 0; i < list3.size(); i++)
				{
					//第一个点
					if (i == 0) {
						canvas.drawCircle(Pointp.x + XLen / 2, YLen - codinateBoundary + y_yd - list3.get(i) * (YLen - codinateBoundary) / (MAXX * 5), 8, mPaint);
					} else if (i == 1) {
						//曲线
						canvas.drawLine(Pointp.x + XLen / 2, YLen - codinateBoundary + y_yd - list3.get(i - 1) * (YLen - codinateBoundary) / (MAXX * 5), 
								Pointp.x + XLen / 2 + (firstDiff - (list5.get(i) - list4.get(i))) * (XLen - XLen / 18) / (MAXY * 5 * 2), 
								YLen - codinateBoundary + y_yd - list3.get(i) * (YLen - codinateBoundary) / (MAXX * 5), mPaint);
						canvas.drawCircle(Pointp.x + XLen / 2 + (firstDiff - (list5.get(i) - list4.get(i))) * (XLen - XLen / 18) / (MAXY * 5 * 2), 
								YLen - codinateBoundary + y_yd - list3.get(i) * (YLen - codinateBoundary) / (MAXX * 5), 8, mPaint);
					} else if (i == count - 1) {//最后一个点
						//曲线
						canvas.drawLine(Pointp.x + XLen / 2 + (firstDiff - (list5.get(i - 1) - list4.get(i - 1))) * (XLen - XLen / 18) / (MAXY * 5 * 2),
								YLen - codinateBoundary + y_yd - list3.get(i - 1) * (YLen - codinateBoundary) / (MAXX * 5), 
								Pointp.x + XLen / 2 + (XLen - XLen / 18) * firstDiff / (MAXY * 5 * 2), 
								YLen - codinateBoundary + y_yd - list3.get(i) * (YLen - codinateBoundary) / (MAXX * 5), mPaint);
						canvas.drawCircle(Pointp.x + XLen / 2 + (XLen - XLen / 18) * firstDiff / (MAXY * 5 * 2), 
								YLen - codinateBoundary + y_yd - list3.get(i) * (YLen - codinateBoundary) / (MAXX * 5), 8, mPaint);
					} else {//另外点
						//曲线
						canvas.drawLine(Pointp.x + XLen / 2 + (firstDiff - (list5.get(i - 1) - list4.get(i - 1))) * (XLen - XLen / 18) / (MAXY * 5 * 2),
								YLen - codinateBoundary + y_yd - list3.get(i - 1) * (YLen - codinateBoundary) / (MAXX * 5), 
								Pointp.x + XLen / 2 + (firstDiff - (list5.get(i) - list4.get(i))) * (XLen - XLen / 18) / (MAXY * 5 * 2), 
								YLen - codinateBoundary + y_yd - list3.get(i) * (YLen - codinateBoundary) / (MAXX * 5), mPaint);
						canvas.drawCircle(Pointp.x + XLen / 2 + (firstDiff - (list5.get(i) - list4.get(i))) * (XLen - XLen / 18) / (MAXY * 5 * 2), 
								YLen - codinateBoundary + y_yd - list3.get(i) * (YLen - codinateBoundary) / (MAXX * 5), 8, mPaint);
					}
				}
				// Mirrors the steps to the left of the centre axis, using (rebound - firstDiff).
				// The last step uses list4 instead.
				for(int i = 0; i < list3.size(); i++)
				{
					//第一个点
					if (i == 0) {
						canvas.drawCircle(Pointp.x + XLen / 2, YLen - codinateBoundary + y_yd - list3.get(i) * (YLen - codinateBoundary) / (MAXX * 5), 8, mPaint);
					} else if (i == 1) {
						//曲线
						canvas.drawLine(Pointp.x + XLen / 2, YLen - codinateBoundary + y_yd - list3.get(i - 1) * (YLen - codinateBoundary) / (MAXX * 5), 
								Pointp.x + XLen / 2 - (list5.get(i) - firstDiff) * (XLen - XLen / 18) / (MAXY * 5 * 2), 
								YLen - codinateBoundary + y_yd - list3.get(i) * (YLen - codinateBoundary) / (MAXX * 5), mPaint);
						canvas.drawCircle(Pointp.x + XLen / 2 - (list5.get(i) - firstDiff) * (XLen - XLen / 18) / (MAXY * 5 * 2), 
								YLen - codinateBoundary + y_yd - list3.get(i) * (YLen - codinateBoundary) / (MAXX * 5), 8, mPaint);
					} else if (i == count - 1) {//最后一个点
						//曲线
						canvas.drawLine(Pointp.x + XLen / 2 - (list5.get(i - 1) - firstDiff) * (XLen - XLen / 18) / (MAXY * 5 * 2),
								YLen - codinateBoundary + y_yd - list3.get(i - 1) * (YLen - codinateBoundary) / (MAXX * 5), 
								Pointp.x + XLen / 2 - (list4.get(i) - firstDiff) * (XLen - XLen / 18) / (MAXY * 5 * 2), 
								YLen - codinateBoundary + y_yd - list3.get(i) * (YLen - codinateBoundary) / (MAXX * 5), mPaint);
						canvas.drawCircle(Pointp.x + XLen / 2 - (list4.get(i) - firstDiff) * (XLen - XLen / 18) / (MAXY * 5 * 2), 
								YLen - codinateBoundary + y_yd - list3.get(i) * (YLen - codinateBoundary) / (MAXX * 5), 8, mPaint);
					} else {//另外点
						//曲线
						canvas.drawLine(Pointp.x + XLen / 2 - (list5.get(i - 1) - firstDiff) * (XLen - XLen / 18) / (MAXY * 5 * 2),
								YLen - codinateBoundary + y_yd - list3.get(i - 1) * (YLen - codinateBoundary) / (MAXX * 5), 
								Pointp.x + XLen / 2 - (list5.get(i) - firstDiff) * (XLen - XLen / 18) / (MAXY * 5 * 2), 
								YLen - codinateBoundary + y_yd - list3.get(i) * (YLen - codinateBoundary) / (MAXX * 5), mPaint);
						canvas.drawCircle(Pointp.x + XLen / 2 - (list5.get(i) - firstDiff) * (XLen - XLen / 18) / (MAXY * 5 * 2), 
								YLen - codinateBoundary + y_yd - list3.get(i) * (YLen - codinateBoundary) / (MAXX * 5), 8, mPaint);
					}
				}
			}
		} else if (gfxz == 20 || gfxz == 23 || gfxz == 25 || gfxz == 26 || gfxz == 27
				|| gfxz == 36 || gfxz == 38 || gfxz == 39 || gfxz == 40 || gfxz == 41 
				|| gfxz == 43  || gfxz == 66 || gfxz == 67 || gfxz == 95 || gfxz == 98 
				|| gfxz == 110 || gfxz == 117 || gfxz == 124 || gfxz == 125 || gfxz == 127 
				|| gfxz == 130 || gfxz == 133  || gfxz == 107 || gfxz == 109 || gfxz == 111 
				|| gfxz == 112 || gfxz == 205 || gfxz == 206 || gfxz == 243 || gfxz == 244
				|| gfxz == 264 || gfxz == 265 || gfxz == 266
				|| djlx.equals("3")){
			float maxPoint = 0;
			// flag is true after an unloading sample. The next rise then opens a new step with
			// rebound 0. Consecutive rises overwrite that step with the higher load and its
			// settlement.
			boolean flag = true;
			for(int i = 0; i < loadPoints.size(); i++)
			{
				if(loadPoints.get(i).getsHZ() > maxPoint)
				{
					maxPoint=loadPoints.get(i).getsHZ();
					float yNum = loadPoints.get(i).getLjcj();
					if (flag == true) {
						list3.add(maxPoint);
						list4.add(yNum);
						list5.add(0.0f);
					} else {
						if (list3.get(list3.size() - 1) < maxPoint) {
							list3.set(list3.size() - 1, maxPoint);
							list4.set(list3.size() - 1, yNum);
						}
					}
					flag = false;
				} 
				else {
					// Only an unload back to firstNum records a rebound, and it goes into the most
					// recent step's list5 entry.
					if (loadPoints.get(i).getsHZ() == firstNum) {
						float yNum = loadPoints.get(i).getLjcj();
						list5.set(list5.size() - 1, yNum);
					}
					flag = true;
				}
			}
			//绘制曲线的点
			for(int i = 0; i < list3.size(); i++)
			{
				//第一个点
				if (i == 0) {
					//曲线
					canvas.drawCircle(Pointp.x + XLen / 2, YLen - codinateBoundary + y_yd - (YLen - codinateBoundary) * firstNum / (MAXX * 5), 8, mPaint);
					// The first segment starts on the centre axis at the height of firstNum, not
					// at zero load.
					canvas.drawLine(Pointp.x + XLen / 2, YLen - codinateBoundary + y_yd - (YLen - codinateBoundary) * firstNum / (MAXX * 5), 
							Pointp.x + XLen / 2 + list5.get(i) * (XLen - XLen / 18) / (MAXY * 5 * 2), 
							YLen - codinateBoundary + y_yd - list3.get(i) * (YLen - codinateBoundary) / (MAXX * 5), mPaint);
					canvas.drawCircle(Pointp.x + XLen / 2 + list5.get(i) * (XLen - XLen / 18) / (MAXY * 5 * 2), 
							YLen - codinateBoundary + y_yd - list3.get(i) * (YLen - codinateBoundary) / (MAXX * 5), 8, mPaint);
				} else {//另外点
					//曲线
					canvas.drawLine(Pointp.x + XLen / 2 + list5.get(i - 1) * (XLen - XLen / 18) / (MAXY * 5 * 2),
							YLen - codinateBoundary + y_yd - list3.get(i - 1) * (YLen - codinateBoundary) / (MAXX * 5), 
							Pointp.x + XLen / 2 + list5.get(i) * (XLen - XLen / 18) / (MAXY * 5 * 2), 
							YLen - codinateBoundary + y_yd - list3.get(i) * (YLen - codinateBoundary) / (MAXX * 5), mPaint);
					canvas.drawCircle(Pointp.x + XLen / 2 + list5.get(i) * (XLen - XLen / 18) / (MAXY * 5 * 2), 
							YLen - codinateBoundary + y_yd - list3.get(i) * (YLen - codinateBoundary) / (MAXX * 5), 8, mPaint);
				}
			}
			for(int i = 0; i < list3.size(); i++)
			{
				//第一个点
				if (i == 0) {
					//曲线
					canvas.drawCircle(Pointp.x + XLen / 2, YLen - codinateBoundary + y_yd - (YLen - codinateBoundary) * firstNum / (MAXX * 5), 8, mPaint);
					// The left side plots settlement minus rebound for each step.
					canvas.drawLine(Pointp.x + XLen / 2, YLen - codinateBoundary + y_yd - (YLen - codinateBoundary) * firstNum / (MAXX * 5), 
							Pointp.x + XLen / 2 - (list4.get(i) - list5.get(i)) * (XLen - XLen / 18) / (MAXY * 5 * 2), 
							YLen - codinateBoundary + y_yd - list3.get(i) * (YLen - codinateBoundary) / (MAXX * 5), mPaint);
					canvas.drawCircle(Pointp.x + XLen / 2 - (list4.get(i) - list5.get(i)) * (XLen - XLen / 18) / (MAXY * 5 * 2), 
							YLen - codinateBoundary + y_yd - list3.get(i) * (YLen - codinateBoundary) / (MAXX * 5), 8, mPaint);
				} else {//另外点
					//曲线
					canvas.drawLine(Pointp.x + XLen / 2 - (list4.get(i - 1) - list5.get(i - 1)) * (XLen - XLen / 18) / (MAXY * 5 * 2),
							YLen - codinateBoundary + y_yd - list3.get(i - 1) * (YLen - codinateBoundary) / (MAXX * 5), 
							Pointp.x + XLen / 2 - (list4.get(i) - list5.get(i)) * (XLen - XLen / 18) / (MAXY * 5 * 2), 
							YLen - codinateBoundary + y_yd - list3.get(i) * (YLen - codinateBoundary) / (MAXX * 5), mPaint);
					canvas.drawCircle(Pointp.x + XLen / 2 - (list4.get(i) - list5.get(i)) * (XLen - XLen / 18) / (MAXY * 5 * 2), 
							YLen - codinateBoundary + y_yd - list3.get(i) * (YLen - codinateBoundary) / (MAXX * 5), 8, mPaint);
				}
			}
		}
		// Must pair with lockCanvas above. Without it the surface stays locked and nothing is
		// shown.
		surfaceholder.unlockCanvasAndPost(canvas);
    }
    
}
