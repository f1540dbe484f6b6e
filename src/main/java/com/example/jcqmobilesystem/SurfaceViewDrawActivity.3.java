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

/**
 * Draws a load–settlement chart on a SurfaceView. Pressure runs on a base-10 log x axis and
 * settlement runs downward from the top axis line.
 */
public class SurfaceViewDrawActivity extends Activity {
	private String Title;
	private String XName="p(kPa)";
	private String YName="s(mm)";
	private PointF TitlePoint;
	private PointF Pointp=new PointF();
	private int XLen;
	private int YLen;
	private int[] Y;
	private double maxLoad=5.0;
	float x_kd,y_gd;
	private float MAXY=1,MAXX=1;
	private Paint mPaint;
	private Paint mPaint1;
	private SurfaceHolder surfaceholder;
	int y_yd;
	int x_yd;
	/**
	 * Locks the canvas, redraws the axes, ticks and labels, then plots each point in list order.
	 * It posts the frame only after every step has drawn. The canvas is not posted if any call
	 * throws.
	 */
	void slgQ(List<hzDat> lists)
	{
		// The dirty rectangle is Y.length pixels wide and as tall as the display.
		Canvas canvas=surfaceholder.lockCanvas(new Rect(0, 0, Y.length, getWindowManager().getDefaultDisplay().getHeight()));
		mPaint.setAntiAlias(true);
		mPaint.setStrokeWidth(2f);
		canvas.drawColor(Color.rgb(247,247,247));//整体背景色
		mPaint1.setTextSize(40f);
		mPaint1.setColor(Color.rgb(80,80,80));
		mPaint1.setTextAlign(Paint.Align.CENTER);
		// The title sits at the bottom of the y axis, because the y axis grows downward from
		// Pointp.y.
		canvas.drawText(Title,TitlePoint.x,Pointp.y+YLen,mPaint1);
		mPaint.setTextSize(35f);
		mPaint.setColor(Color.rgb(250,0,0));
		mPaint.setStrokeWidth(4f);
		///画箭头
		canvas.drawLine(Pointp.x, Pointp.y, Pointp.x+XLen, Pointp.y, mPaint);
		canvas.drawLine(Pointp.x, Pointp.y, Pointp.x, Pointp.y+YLen, mPaint);
		canvas.drawLine(Pointp.x+XLen, Pointp.y, Pointp.x+XLen-10, Pointp.y-5, mPaint);
		canvas.drawLine(Pointp.x+XLen, Pointp.y, Pointp.x+XLen-10, Pointp.y+5, mPaint);
		mPaint.setTextAlign(Paint.Align.LEFT);
		mPaint.setColor(Color.rgb(80,80,80));
		canvas.drawText(XName, Pointp.x+XLen-44, Pointp.y+43, mPaint);
		mPaint.setColor(Color.rgb(250,0,0));
		canvas.drawLine(Pointp.x, Pointp.y+YLen, Pointp.x-5, Pointp.y+YLen-10, mPaint);
		canvas.drawLine(Pointp.x, Pointp.y+YLen, Pointp.x+5, Pointp.y+YLen-10, mPaint);
		mPaint.setTextAlign(Paint.Align.LEFT);
		mPaint.setColor(Color.rgb(80,80,80));
		canvas.drawText(YName, x_yd+12, y_yd+YLen+15, mPaint);
		mPaint.setColor(Color.rgb(250,0,0));
		
		
		float start;
		String[] string;
		
		
		// The decade count depends on MAXX: 5 decades from 2000 up, 4 from 200 up, and 3 below
		// that. The whole axis always spans 5*x_kd.
		if(MAXX>=2000)
		{
			float xInterval=x_kd;
		
			start=x_yd;
			for(int i=0;i<5;i++){
				start+=(int)xInterval;
				canvas.drawLine(start,y_yd, start, y_yd+20, mPaint);
				}
			start=x_yd;
			// minor ticks on the logarithmic x axis
			for(int i=0;i<5;i++){
			
				for(int j=1;j<11;j++){
					// Minor ticks sit at log10(j) of a decade width. The tick for j=10 lands on
					// the next major tick.
					canvas.drawLine(x_yd+i*x_kd+(int)(x_kd*Math.log10(j)), y_yd, x_yd+i*x_kd+(int)(x_kd*Math.log10(j)), y_yd+10, mPaint);
				}
			}
		
			string=new String[]{"1","10","100","1000","10000","100000"};
			start=x_yd;
			for(int i=0;i<6;i++)
			{
			mPaint.setColor(Color.rgb(80,80,80));
			mPaint.setTextAlign(Paint.Align.CENTER);   //将文字居中对齐
			if(i==0){
			canvas.drawText(string[i], start, Pointp.y-15, mPaint);
			}
			else if(i==1){
			canvas.drawText(string[i], start, Pointp.y-15, mPaint);
			}
			else{
			canvas.drawText(string[i], start, Pointp.y-15, mPaint);
			}
			start+=xInterval;
			}
		}
		else if(MAXX>=200)
		{
			// Four decades share the width of five. For example, x_kd=100 gives 125 px per decade.
			float xInterval=x_kd*5/4;	
			start=x_yd;
			for(int i=0;i<4;i++){
				start+=xInterval;
				canvas.drawLine(start,y_yd, start, y_yd+20, mPaint);
				}
			start=x_yd;
			// minor ticks on the logarithmic x axis
			for(int i=0;i<4;i++){
				for(int j=1;j<11;j++){
					canvas.drawLine(x_yd+i*xInterval+(int)(xInterval*Math.log10(j)), y_yd, x_yd+i*xInterval+(int)(xInterval*Math.log10(j)), y_yd+10, mPaint);
					}
				}		
			string=new String[]{"1","10","100","1000","10000"};
			start=x_yd;
			for(int i=0;i<5;i++)
			{
			mPaint.setColor(Color.rgb(80,80,80));
			mPaint.setTextAlign(Paint.Align.CENTER);   //将文字居中对齐
			if(i==0){
			canvas.drawText(string[i], start, Pointp.y-15, mPaint);
			}
			else if(i==1){
			canvas.drawText(string[i], start, Pointp.y-15, mPaint);
			}
			else{
			canvas.drawText(string[i], start, Pointp.y-15, mPaint);
			}
			start+=xInterval;
			}
		
				
			}
		else
		{
			// Three decades share the width of five. For example, x_kd=60 gives 100 px per decade.
			float xInterval=x_kd*5/3;	
			start=x_yd;
			for(int i=0;i<3;i++){
				start+=xInterval;
				canvas.drawLine(start,y_yd, start, y_yd+20, mPaint);
				}
			start=x_yd;
			// minor ticks on the logarithmic x axis
			for(int i=0;i<3;i++){
				for(int j=1;j<11;j++){
					canvas.drawLine(x_yd+i*xInterval+(int)(xInterval*Math.log10(j)), y_yd, x_yd+i*xInterval+(int)(xInterval*Math.log10(j)), y_yd+10, mPaint);
					}
				}		
			string=new String[]{"1","10","100","1000"};
			start=x_yd;
			for(int i=0;i<4;i++)
			{
			mPaint.setColor(Color.rgb(80,80,80));
			mPaint.setTextAlign(Paint.Align.CENTER);   //将文字居中对齐
			if(i==0){
			canvas.drawText(string[i], start, Pointp.y-15, mPaint);
			}
			else if(i==1){
			canvas.drawText(string[i], start, Pointp.y-15, mPaint);
			}
			else{
			canvas.drawText(string[i], start, Pointp.y-15, mPaint);
			}
			start+=xInterval;
			}
	
		}
		start=y_yd;
		string=new String[]{"0.00","1.00","2.00","3.00","4.00","5.00"};
		// The y labels are multiples of MAXY, so the axis always shows five equal steps of MAXY.
		string[1]=String.format("%.2f", MAXY);
		string[2]=String.format("%.2f",MAXY*2);
		string[3]=String.format("%.2f", MAXY*3);
		string[4]=String.format("%.2f",MAXY*4);
		string[5]=String.format("%.2f",MAXY*5);
		for(int i=0;i<6;i++)
		{	
		// Labels stand at 3/5 of a decade width from the left edge, left of the y axis line.
		canvas.drawText(string[i],x_kd*3/5, start+10, mPaint);
		start+=y_gd;
		}
		mPaint.setColor(Color.rgb(250,0,0));
		start=y_yd;
		for(int i=0;i<5;i++){			
			start+=y_gd;	
			canvas.drawLine(Pointp.x, start, Pointp.x+20, start, mPaint);
		}
		start=y_yd;
		// There are 25 minor ticks, five per major y step.
		for(int i=0;i<25;i++)
		{
			start+=y_gd/5;
			canvas.drawLine(x_yd, start, x_yd+10, start, mPaint);
		}
		mPaint.setColor(Color.rgb(48,182,221));
		mPaint.setStrokeWidth(3);
		// Plotting reuses the decade split from the tick section. The middle branch here needs
		// MAXX strictly above 200, while the tick section accepts 200 itself.
		if(MAXX>=2000)
		{
			float xshangyiyf = 0;
			float yshangyidian = 0;
			float xdqlogl;
			float ydqdian;
			
			for(int i=0;i<lists.size();i++)
			{
				if(i==0)
				{
					// x = x_yd + (XLen - XLen/18) * log10(p) / decades. XLen/18 is integer
					// division and keeps a margin at the arrow end. For example, with XLen=900 and
					// p=100 over 5 decades, x = x_yd + 850*2/5 = x_yd + 340. The offset is
					// truncated to int.
					xshangyiyf=x_yd+(int)((XLen-XLen/18)*Math.log10(lists.get(i).getsHZ())/5.0);
					// y = y_yd + (YLen - YLen/18) * s / (MAXY*5). For example, with YLen=540,
					// MAXY=2 and s=4, the offset is 510*4/10 = 204 px below the axis.
					yshangyidian=y_yd+(YLen-YLen/18)*lists.get(i).getLjcj()/(MAXY*5);
					// The first segment starts at the axis origin, so the curve appears to begin
					// at zero.
					canvas.drawLine(x_yd, y_yd, xshangyiyf,yshangyidian, mPaint);
					xdqlogl=x_yd+(int)((XLen-XLen/18)*Math.log10(lists.get(i).getsHZ())/5.0);
					ydqdian=y_yd+(YLen-YLen/18)*lists.get(i).getLjcj()/(MAXY*5);
					canvas.drawCircle(xdqlogl, ydqdian, 8, mPaint);
						// Plotting stops after the first point whose load compares exactly equal
						// to maxLoad. Later points, such as unloading steps, are left undrawn.
						if(lists.get(i).getsHZ() ==maxLoad)
					{
						break;
					}
				}
				else
				{
					
					// This joins the previous point to the current one. The previous coordinates
					// are then replaced for the next segment.
					canvas.drawLine(xshangyiyf, yshangyidian,x_yd+(int)((XLen-XLen/18)*Math.log10(lists.get(i).getsHZ())/5.0),y_yd+(YLen-YLen/18)*lists.get(i).getLjcj()/(MAXY*5), mPaint);
					xshangyiyf=x_yd+(int)((XLen-XLen/18)*Math.log10(lists.get(i).getsHZ())/5.0);
					yshangyidian=y_yd+(YLen-YLen/18)*lists.get(i).getLjcj()/(MAXY*5);
					xdqlogl=x_yd+(int)((XLen-XLen/18)*Math.log10(lists.get(i).getsHZ())/5.0);
					ydqdian=y_yd+(YLen-YLen/18)*lists.get(i).getLjcj()/(MAXY*5);

					canvas.drawCircle(xdqlogl, ydqdian, 8, mPaint);
						if(lists.get(i).getsHZ() ==maxLoad)
					{
						break;
					}
					
				}
				
				}
			
		}
		else if(MAXX<2000&&MAXX>200)
		{
			float xshangyiyf = 0; 
			float yshangyidian = 0;
			float xdqlogl;
			float ydqdian;
			
			for(int i=0;i<lists.size();i++)
			{
				if(i==0)
				{
					xshangyiyf=x_yd+(int)((XLen-XLen/18)*Math.log10(lists.get(i).getsHZ())/4);
					yshangyidian=y_yd+(YLen-YLen/18)*lists.get(i).getLjcj()/(MAXY*5);
					canvas.drawLine(x_yd, y_yd, xshangyiyf,yshangyidian, mPaint);
					xdqlogl=x_yd+(int)((XLen-XLen/18)*Math.log10(lists.get(i).getsHZ())/4);
					ydqdian=y_yd+(YLen-YLen/18)*lists.get(i).getLjcj()/(MAXY*5);
					canvas.drawCircle(xdqlogl, ydqdian, 8, mPaint);
					if(lists.get(i).getsHZ() ==maxLoad)
				{
					break;
				}
			}
			else
			{
					
				canvas.drawLine(xshangyiyf, yshangyidian,x_yd+(int)((XLen-XLen/18)*Math.log10(lists.get(i).getsHZ())/4),y_yd+(YLen-YLen/18)*lists.get(i).getLjcj()/(MAXY*5), mPaint);
				xshangyiyf=x_yd+(int)((XLen-XLen/18)*Math.log10(lists.get(i).getsHZ())/4);
				yshangyidian=y_yd+(YLen-YLen/18)*lists.get(i).getLjcj()/(MAXY*5);
				xdqlogl=x_yd+(int)((XLen-XLen/18)*Math.log10(lists.get(i).getsHZ())/4);
				ydqdian=y_yd+(YLen-YLen/18)*lists.get(i).getLjcj()/(MAXY*5);
				canvas.drawCircle(xdqlogl, ydqdian, 8, mPaint);
					if(lists.get(i).getsHZ() ==maxLoad)
				{
					break;
				}
				
			}
			
			}
		}
		else
		{
			float xshangyiyf = 0;
			float yshangyidian = 0;
			float xdqlogl;
			float ydqdian;
			
			for(int i=0;i<lists.size();i++)
			{
				if(i==0)
				{
					xshangyiyf=x_yd+(int)((XLen-XLen/18)*Math.log10(lists.get(i).getsHZ())/3.0);
					yshangyidian=y_yd+(YLen-YLen/18)*lists.get(i).getLjcj()/(MAXY*5);
					canvas.drawLine(x_yd, y_yd, xshangyiyf,yshangyidian, mPaint);
					xdqlogl=x_yd+(int)((XLen-XLen/18)*Math.log10(lists.get(i).getsHZ())/3.0);
					ydqdian=y_yd+(YLen-YLen/18)*lists.get(i).getLjcj()/(MAXY*5);
					canvas.drawCircle(xdqlogl, ydqdian, 8, mPaint);
						if(lists.get(i).getsHZ() ==maxLoad)
					{
						break;
					}
				}
				else 
				{
					canvas.drawLine(xshangyiyf, yshangyidian,x_yd+(int)((XLen-XLen/18)*Math.log10(lists.get(i).getsHZ())/3.0),y_yd+(YLen-YLen/18)*lists.get(i).getLjcj()/(MAXY*5), mPaint);
					xshangyiyf=x_yd+(int)((XLen-XLen/18)*Math.log10(lists.get(i).getsHZ())/3.0);
					yshangyidian=y_yd+(YLen-YLen/18)*lists.get(i).getLjcj()/(MAXY*5);
					xdqlogl=x_yd+(int)((XLen-XLen/18)*Math.log10(lists.get(i).getsHZ())/3.0);
					ydqdian=y_yd+(YLen-YLen/18)*lists.get(i).getLjcj()/(MAXY*5);
					canvas.drawCircle(xdqlogl, ydqdian, 8, mPaint);	
						if(lists.get(i).getsHZ() ==maxLoad)
					{
						break;
					}
				}
				
				}
		}
		// Posting releases the lock. The surface shows nothing from this call until this line
		// runs.
		surfaceholder.unlockCanvasAndPost(canvas);
		
	}
}
