package com.example.jcqmobilesystem;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import com.example.jcqmobilesystem.utils.STdat;
import com.example.jcqmobilesystem.utils.hzDat;
import java.util.ArrayList;
import java.util.List;

public class SurfaceViewDrawActivity extends Activity {
	private Paint mPaint;
	private Paint mPaint1;
	private int[] Y;
	private int XLen;
	private int YLen;
	private SurfaceHolder surfaceholder;
	private PointF TitlePoint;
	private PointF Pointp = new PointF();
	float x_kd; // X轴间隔
	float y_gd;
	int x_yd;//X轴原点
	int y_yd;
	List<hzDat> hzDats;

	// 绘制 s-lgt 曲线：坐标轴、刻度、参考虚线及数据点连线
	void slgtmg(List<STdat> s) {
		List<Float> su = new ArrayList<Float>();
		List<Float> sy = new ArrayList<Float>();
		List<Float> st = new ArrayList<Float>();
		Float max_y = 0f;// y轴最大值
		Float max_x = 0f;// x轴最大值
		Float su_fir = 0f;
		for(int jl=0;jl<hzDats.size();jl++){
			if(Float.parseFloat(hzDats.get(jl).getBjls())>=15) {
				//y值存储
				for (int i = 0; i < s.size(); i++) {
					if ((jl + 1) == s.get(i).getJb()) {
						su_fir = Float.valueOf((float) s.get(i).getsHZ());
						Float sywy_y = s.get(i).getsWY();
						Float sywy_x = Float.valueOf(s.get(i).getsTIME());
						if (sywy_y > max_y) {
							max_y = sywy_y;
						}
						if (sywy_x > max_x) {
							max_x = sywy_x;
						}
						if (sywy_x > 0) {
							su.add(su_fir);
							sy.add(sywy_y);
							st.add(sywy_x);
						}
					}
				}
			}
		}
		// Five equal y intervals up to the largest displacement, e.g. max_y 2.5 gives ticks 0.50,
		// 1.00 … 2.50. If no point matched, max_y stays 0, sy_lab is 0 and the y scale below
		// divides by zero.
		Float sy_lab=max_y/5;
		int te =-(YLen/18);//y轴偏差值
        // The lock area is Y.length wide and the display height tall, so Y must be sized to the
        // drawing width before this runs.
        Rect rect = new Rect(0,0,Y.length, getWindowManager().getDefaultDisplay().getHeight());// 定义绘制区域的矩形
		Canvas canvas = surfaceholder.lockCanvas(rect);
		mPaint.setAntiAlias(true);
		mPaint.setStrokeWidth(2);
		canvas.drawColor(Color.rgb(247,247,247));
		mPaint1.setTextSize(40);
		mPaint1.setColor(Color.rgb(80,80,80));
		mPaint1.setTextAlign(Paint.Align.CENTER);
		canvas.drawText("s-lgt 曲线", TitlePoint.x,  Pointp.y+te-10, mPaint1);
		mPaint.setTextSize(35);
		mPaint.setColor(Color.rgb(250,0,0));
		mPaint.setStrokeWidth(4);
		canvas.drawLine(Pointp.x,  Pointp.y+YLen+te, Pointp.x + XLen,  Pointp.y +YLen+te, mPaint);						//绘制x轴线
		canvas.drawLine( Pointp.x,  Pointp.y+te/2, Pointp.x,  Pointp.y + YLen+te, mPaint);								//绘制y轴线
		canvas.drawLine(Pointp.x + XLen,  Pointp.y +YLen+te,  Pointp.x + XLen - 10,  Pointp.y - 5 +YLen+te, mPaint);		//绘制箭头
		canvas.drawLine(Pointp.x + XLen,  Pointp.y +YLen+te,  Pointp.x + XLen - 10,  Pointp.y + 5 +YLen+te, mPaint);		//绘制箭头   
		mPaint.setTextAlign(Paint.Align.LEFT);
		mPaint.setColor(Color.rgb(80,80,80));
		canvas.drawText("t(min)", Pointp.x + XLen - 35, Pointp.y - 43 +YLen + te+12, mPaint);
		mPaint.setColor(Color.rgb(250,0,0));
		canvas.drawLine( Pointp.x, Pointp.y+te/2,  Pointp.x - 5,  Pointp.y + 10+te/2, mPaint);							//绘制y轴上的箭头   
		canvas.drawLine( Pointp.x, Pointp.y+te/2,  Pointp.x + 5,  Pointp.y + 10+te/2, mPaint);
		mPaint.setTextAlign(Paint.Align.LEFT);
		mPaint.setColor(Color.rgb(80,80,80));
		canvas.drawText("s(mm)", x_yd+ 12+5, y_yd-10, mPaint);
		mPaint.setColor(Color.rgb(250,0,0));
		int xLabVal=x_yd;
		int yLabVal=y_yd;
		//x轴时间值赋值
		float t_end=0.0f;
		int i_num=0;
		// Above 60 minutes the log x axis ends at the next value of xlab_val; up to 60 it always
		// ends at 60.
		if (max_x>60){
			// i_num is the index of the last tick drawn, so each i_num below must equal the
			// position of t_end in this list: index 11 holds 80, index 31 holds 1200.
			List<Integer> xlab_val = new ArrayList<Integer>();
			xlab_val.add(1);
			xlab_val.add(2);
			xlab_val.add(3);
			xlab_val.add(5);
			xlab_val.add(7);
			xlab_val.add(10);
			xlab_val.add(15);
			xlab_val.add(20);
			xlab_val.add(30);
			xlab_val.add(45);
			xlab_val.add(60);
			xlab_val.add(80);
			xlab_val.add(100);
			xlab_val.add(120);
			xlab_val.add(180);
			xlab_val.add(240);
			xlab_val.add(300);
			xlab_val.add(360);
			xlab_val.add(420);
			xlab_val.add(480);
			xlab_val.add(540);
			xlab_val.add(600);
			xlab_val.add(660);
			xlab_val.add(720);
			xlab_val.add(780);
			xlab_val.add(840);
			xlab_val.add(900);
			xlab_val.add(960);
			xlab_val.add(1020);
			xlab_val.add(1080);
			xlab_val.add(1140);
			xlab_val.add(1200);
			xlab_val.add(1260);
			xlab_val.add(1320);
			xlab_val.add(1380);
			xlab_val.add(1440);
			if (max_x>60&&max_x<=80){
				i_num=11;
				t_end=80f;
			}
			else if (max_x>80&&max_x<=100){
				i_num=12;
				t_end=100f;
			}
			else if (max_x>100&&max_x<=120){
				i_num=13;
				t_end=120f;
			}
			else if (max_x>120&&max_x<=180){
				i_num=14;
				t_end=180f;
			}
			else if (max_x>180&&max_x<=240){
				i_num=15;
				t_end=240f;
			}
			else if (max_x>240&&max_x<=300){
				i_num=16;
				t_end=300f;
			}
			else if (max_x>300&&max_x<=360){
				i_num=17;
				t_end=360f;
			}
			else if (max_x>360&&max_x<=420){
				i_num=18;
				t_end=420f;
			}
			else if (max_x>420&&max_x<=480){
				i_num=19;
				t_end=480f;
			}
			else if (max_x>480&&max_x<=540){
				i_num=20;
				t_end=540f;
			}
			else if (max_x>540&&max_x<=600){
				i_num=21;
				t_end=600f;
			}
			else if (max_x>600&&max_x<=660){
				i_num=22;
				t_end=660f;
			}
			else if (max_x>660&&max_x<=720){
				i_num=23;
				t_end=720f;
			}
			else if (max_x>720&&max_x<=780){
				i_num=24;
				t_end=780f;
			}
			else if (max_x>780&&max_x<=840){
				i_num=25;
				t_end=840f;
			}
			else if (max_x>840&&max_x<=900){
				i_num=26;
				t_end=900f;
			}
			else if (max_x>900&&max_x<=960){
				i_num=27;
				t_end=960f;
			}
			else if (max_x>960&&max_x<=1020){
				i_num=28;
				t_end=1020f;
			}
			else if (max_x>1020&&max_x<=1080){
				i_num=29;
				t_end=1080f;
			}
			else if (max_x>1080&&max_x<=1140){
				i_num=30;
				t_end=1140f;
			}
			else if ((max_x>1140&&max_x<=1200)||(max_x>1200&&max_x<=1260)||(max_x>1260&&max_x<=1320)||(max_x>1320&&max_x<=1380)||(max_x>1380&&max_x<=1440)){
				i_num=31;
				t_end=1200f;
			}
			// The tick position is log10(t) / log10(t_end) of the usable length XLen - XLen/18.
			// For example, with XLen 900 the usable length is 850, so t = 10 on a 100-minute axis
			// sits 425 px right of x_yd.
			for (int i = 0; i <= i_num; i++) {
				// 对数刻度下的x坐标
				float sloX = (float) (xLabVal + Math.log10(xlab_val.get(i)) * (XLen - XLen / 18) / Math.log10(t_end));
				mPaint.setColor(Color.rgb(250,0,0));
				canvas.drawLine(sloX, yLabVal + YLen+te, sloX, yLabVal - 15 +  YLen+te, mPaint);
				mPaint.setColor(Color.rgb(80,80,80));
				mPaint.setTextAlign(Paint.Align.CENTER);
				// Labels are thinned as the axis grows so that the text does not overlap. Tick
				// marks are still drawn for every value up to i_num.
				if (i_num<=11){
					canvas.drawText( String.valueOf(xlab_val.get(i)), sloX, Pointp.y + 15+ YLen +te + 28 , mPaint);
				}else if (i_num==12){
					if (i < 11) {
						canvas.drawText(String.valueOf(xlab_val.get(i)), sloX, Pointp.y + 15 + YLen + te + 28, mPaint);
					} else if (i == i_num) {
						canvas.drawText(String.valueOf(xlab_val.get(i)), sloX, Pointp.y + 15 + YLen + te + 28, mPaint);
					}
				}else if (i_num>=13&&i_num<=17){
					if (i < 11) {
						canvas.drawText(String.valueOf(xlab_val.get(i)), sloX, Pointp.y + 15 + YLen + te + 28, mPaint);
					}else if (i > 11 && i < i_num - 1){
						if (i % 2 == 0) {
							canvas.drawText(String.valueOf(xlab_val.get(i)), sloX, Pointp.y + 15 + YLen + te + 28, mPaint);
						}
					}else if (i == i_num) {
						canvas.drawText(String.valueOf(xlab_val.get(i)), sloX, Pointp.y + 15 + YLen + te + 28, mPaint);
					}
				}else {
					if (i < 7) {
						canvas.drawText(String.valueOf(xlab_val.get(i)), sloX, Pointp.y + 15 + YLen + te + 28, mPaint);
					} else if (i >= 9 && i <= 12) {
						if (i % 3 == 0) {
							canvas.drawText(String.valueOf(xlab_val.get(i)), sloX, Pointp.y + 15 + YLen + te + 28, mPaint);
						}
					} else if (i > 12 && i < i_num - 5) {
						if (i % 5 == 0) {
							canvas.drawText(String.valueOf(xlab_val.get(i)), sloX, Pointp.y + 15 + YLen + te + 28, mPaint);
						}
					} else if (i == i_num) {
						canvas.drawText(String.valueOf(xlab_val.get(i)), sloX, Pointp.y + 15 + YLen + te + 28, mPaint);
					}
				}
			}
		}else{
			List<Integer> xlab_val = new ArrayList<Integer>();
			xlab_val.add(1);
			xlab_val.add(2);
			xlab_val.add(3);
			xlab_val.add(5);
			xlab_val.add(7);
			xlab_val.add(10);
			xlab_val.add(15);
			xlab_val.add(20);
			xlab_val.add(30);
			xlab_val.add(45);
			xlab_val.add(60);
			for(int i=0;i<=10;i++) {
				float sloX = (float) (xLabVal+ Math.log10(xlab_val.get(i)) * (XLen-XLen/18)   / Math.log10(60));
				mPaint.setColor(Color.rgb(250,0,0));
				canvas.drawLine(sloX, yLabVal + YLen+te, sloX, yLabVal - 15 +  YLen+te, mPaint);
				mPaint.setColor(Color.rgb(80,80,80));
				mPaint.setTextAlign(Paint.Align.CENTER);
				canvas.drawText( String.valueOf(xlab_val.get(i)), sloX, 15 + Pointp.y+ YLen +te + 28, mPaint);
			}
		}
		//y轴数据赋值
		String[] yLabel_val = { "0.00", "1.00", "2.00","3.00","4.00","5.00", };
		// The labels are formatted with %.2f using the default locale, so some locales print a
		// comma as the decimal mark.
		yLabel_val[1]=  String.format("%.2f", sy_lab);
		yLabel_val[2]=  String.format("%.2f", sy_lab*2);
		yLabel_val[3]=  String.format("%.2f", sy_lab*3);
		yLabel_val[4]=  String.format("%.2f", sy_lab*4);
		yLabel_val[5]=  String.format("%.2f", sy_lab*5);
		int yLabVal_cal=y_yd;
		int xLabVal_cal=x_yd;
		// sloY starts at the x-axis line, which is the zero of the y scale, and moves up one y_gd
		// per label, so there are six labels at spacing y_gd.
		float sloY = y_yd+YLen+te;													//y轴方向上的坐标
		for(int i=0;i<6;i++) {
			mPaint.setColor(Color.rgb(80,80,80));
			mPaint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText( yLabel_val[i], Pointp.x -x_kd*3/5, sloY + 10, mPaint);
			sloY -= y_gd;								// 坐标轴向上偏移
		}
		mPaint.setColor(Color.rgb(250,0,0));
		sloY = y_yd+YLen+te;
		for (int i = 0; i < 5; i++) {
			sloY = sloY - y_gd;
			canvas.drawLine( Pointp.x, sloY,  Pointp.x + 15, sloY, mPaint);					//标记点，方向向右
		}
		mPaint.setColor(Color.rgb(48, 182, 221));
		mPaint.setStrokeWidth(3f);
		mPaint.setTextAlign(Paint.Align.LEFT);
		if(max_x>60){
			mPaint.setColor(Color.rgb(250,0,0));
			PathEffect effects = new DashPathEffect(new float[]{3,2}, 0);
			mPaint.setPathEffect(effects);
			// The reference verticals span the full usable height, because the factor sy_lab*5 in
			// the numerator cancels the one in the denominator. At 15 and 60 min they sit at
			// log10(15)/log10(t_end) and log10(60)/log10(t_end) of the axis.
			canvas.drawLine((float) (xLabVal_cal + Math.log10(15) * (XLen - XLen / 18) / Math.log10(t_end)), yLabVal + YLen + te, (float) (xLabVal_cal + Math.log10(15) * (XLen - XLen / 18) / Math.log10(t_end)), yLabVal + YLen + te - sy_lab * 5.0f * (YLen - YLen / 18) / (sy_lab * 5.0f), mPaint);
			canvas.drawLine((float) (xLabVal_cal + Math.log10(60) * (XLen - XLen / 18) / Math.log10(t_end)), yLabVal + YLen + te, (float) (xLabVal_cal + Math.log10(60) * (XLen - XLen / 18) / Math.log10(t_end)), yLabVal + YLen + te - sy_lab * 5.0f * (YLen - YLen / 18) / (sy_lab * 5.0f), mPaint);
			// This diagonal runs from the top of the plot at t = 1 down to the foot of the
			// 60-minute line. The 300-minute pair below is drawn only once the data reach 300 min.
			canvas.drawLine((float) (xLabVal_cal + Math.log10(1) * (XLen - XLen / 18) / Math.log10(t_end)), yLabVal + YLen + te - (YLen - YLen / 18), (float) (xLabVal_cal + Math.log10(60) * (XLen - XLen / 18) / Math.log10(t_end)), yLabVal + YLen + te - sy_lab * 5.0f * (YLen - YLen / 18) / (sy_lab * 5.0f), mPaint);
			if(max_x>=300) {
				canvas.drawLine((float) (xLabVal_cal + Math.log10(300) * (XLen - XLen / 18) / Math.log10(t_end)), yLabVal + YLen + te, (float) (xLabVal_cal + Math.log10(300) * (XLen - XLen / 18) / Math.log10(t_end)), yLabVal + YLen + te - sy_lab * 5.0f * (YLen - YLen / 18) / (sy_lab * 5.0f), mPaint);
				canvas.drawLine((float) (xLabVal_cal + Math.log10(1) * (XLen - XLen / 18) / Math.log10(t_end)), yLabVal + YLen + te - (YLen - YLen / 18), (float) (xLabVal_cal + Math.log10(300) * (XLen - XLen / 18) / Math.log10(t_end)), yLabVal + YLen + te - sy_lab * 5.0f * (YLen - YLen / 18) / (sy_lab * 5.0f), mPaint);
			}
			mPaint.setColor(Color.rgb(48, 182, 221));
			// An interval pattern with gap 0 gives a solid line. The pattern has to be replaced
			// here, or the dashed effect would carry over to the data curve.
			PathEffect effects1 = new DashPathEffect(new float[]{3,0}, 0);
			mPaint.setPathEffect(effects1);
			// The data are drawn as one polyline per run of equal su values. A segment is drawn
			// only between neighbours in the same run, so nothing joins two load steps.
			if(su.size()>0){
				su_fir=su.get(0);
			}
			int num_c=0;
			for (int i = 0; i < su.size(); i++) {
				// The first point of each run only resets the counter. On the 5th segment of a
				// run, the run's su value is written near its end. A run shorter than six points
				// gets no label.
				if ((su_fir.floatValue()==su.get(i).floatValue())&&i>0) {
					num_c++;
					// The y position is sy * usableHeight / (5 * sy_lab), so the largest
					// displacement reaches the top of the usable height.
					canvas.drawLine((float) (xLabVal_cal + Math.log10(st.get(i - 1)) * (XLen - XLen / 18) / Math.log10(t_end)), yLabVal + YLen + te - (float) sy.get(i - 1) * (YLen - YLen / 18) / (sy_lab * 5.0f), (float) (xLabVal_cal + Math.log10(st.get(i)) * (XLen - XLen / 18) / Math.log10(t_end)), yLabVal + YLen + te - (float) sy.get(i) * (YLen - YLen / 18) / (sy_lab * 5.0f), mPaint);
					if (num_c==5) {
						String txt=String.valueOf(su.get(i));
						canvas.drawText( txt, (int) (xLabVal_cal + Math.log10(st.get(i)) * (XLen - XLen / 18) / Math.log10(t_end)), yLabVal + YLen + te - (float) sy.get(i - 1) * (YLen - YLen / 18) / (sy_lab * 5.0f) - 8, mPaint);
					}
				} else {
					su_fir = su.get(i);
					num_c=0;
				}
			}
		}else {
			mPaint.setColor(Color.rgb(250,0,0));
			PathEffect effects = new DashPathEffect(new float[]{3, 2}, 0);
			mPaint.setPathEffect(effects);
			canvas.drawLine((float) (xLabVal_cal + Math.log10(15) * (XLen - XLen / 18) / Math.log10(60)), yLabVal + YLen + te, (float) (xLabVal_cal + Math.log10(15) * (XLen - XLen / 18) / Math.log10(60)), yLabVal + YLen + te - sy_lab * 5.0f * (YLen - YLen / 18) / (sy_lab * 5.0f), mPaint);
			canvas.drawLine((float) (xLabVal_cal + Math.log10(60) * (XLen - XLen / 18) / Math.log10(60)), yLabVal + YLen + te, (float) (xLabVal_cal + Math.log10(60) * (XLen - XLen / 18) / Math.log10(60)), yLabVal + YLen + te - sy_lab * 5.0f * (YLen - YLen / 18) / (sy_lab * 5.0f), mPaint);
			canvas.drawLine((float) (xLabVal_cal + Math.log10(1) * (XLen - XLen / 18) / Math.log10(60)), yLabVal + YLen + te - (YLen - YLen / 18), (float) (xLabVal_cal + Math.log10(60) * (XLen - XLen / 18) / Math.log10(60)), yLabVal + YLen + te - sy_lab * 5.0f * (YLen - YLen / 18) / (sy_lab * 5.0f), mPaint);
			mPaint.setColor(Color.rgb(48, 182, 221));
			PathEffect effects1 = new DashPathEffect(new float[]{3, 0}, 0);
			mPaint.setPathEffect(effects1);
			if (su.size() > 0) {
				su_fir = su.get(0);
			}
			int num_c = 0;
			for (int i = 0; i < su.size(); i++) {
				if ((su_fir.floatValue() == su.get(i).floatValue()) && i > 0) {
					num_c++;
					canvas.drawLine((float) (xLabVal_cal + Math.log10(st.get(i - 1)) * (XLen - XLen / 18) / Math.log10(60)), yLabVal + YLen + te - (float) sy.get(i - 1) * (YLen - YLen / 18) / (sy_lab * 5.0f), (float) (xLabVal_cal + Math.log10(st.get(i)) * (XLen - XLen / 18) / Math.log10(60)), yLabVal + YLen + te - (float) sy.get(i) * (YLen - YLen / 18) / (sy_lab * 5.0f), mPaint);
					if (num_c == 5) {
						String txt = String.valueOf(su.get(i));
						canvas.drawText(txt, (int) (xLabVal_cal + Math.log10(st.get(i)) * (XLen - XLen / 18) / Math.log10(60)), yLabVal + YLen + te - (float) sy.get(i - 1) * (YLen - YLen / 18) / (sy_lab * 5.0f) - 8, mPaint);
					}
				} else {
					su_fir = su.get(i);
					num_c = 0;
				}
			}
		}
		// The canvas locked above must be posted here every time, or the surface stays locked and
		// later draws fail.
		surfaceholder.unlockCanvasAndPost(canvas);// 更新屏幕
	}
}
