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

public class SurfaceViewDrawActivity2 extends Activity {

	private Paint mPaint;
	private Paint mPaint1;
	private PointF Pointp = new PointF();
	private double maxLoad=5;
	float x_kd;
	float y_gd;
	private float MAXY=1;
	private PointF TitlePoint;
	private int XLen;
	private int YLen;
	private long maxTime = 0;
	int x_yd;
	int y_yd;
	private String djlx="";
	
	
	private SurfaceHolder surfaceholder;
	private int[] Y;
	
	// 绘制δ-lgt曲线：坐标轴、刻度、标注以及数据点和连线
    void slgtkb(List<STdat> glWydStdts){
		
		// Integer division, so YLen 900 gives -50. This shifts the whole plot up by about 1/18 of
		// the height to leave room for the tick labels below the x axis.
		int bottom = -YLen / 18;
		// The locked width is Y.length, not XLen. Drawing is only posted by the
		// unlockCanvasAndPost at the end, after every element is drawn.
		Canvas canvas = surfaceholder.lockCanvas(new Rect(0,0,Y.length,this.getWindowManager().getDefaultDisplay().getHeight()));
		mPaint.setAntiAlias(true);
		mPaint.setStrokeWidth(2);
		canvas.drawColor(Color.rgb(247, 247, 247));
		
		mPaint1.setTextSize(40);
		mPaint1.setColor(Color.rgb(80, 80, 80));
		mPaint1.setTextAlign(Paint.Align.CENTER);
		
		canvas.drawText("δ-lgt 曲线", TitlePoint.x , Pointp.y + bottom -10f, mPaint1);
		
		mPaint.setTextSize(35);
		mPaint.setColor(Color.rgb(250, 0, 0));
		mPaint.setStrokeWidth(4);
		// 画x轴
		canvas.drawLine(Pointp.x, Pointp.y + YLen + bottom, Pointp.x + XLen,
				Pointp.y + YLen + bottom, mPaint);
		// 画y轴
		canvas.drawLine(Pointp.x, Pointp.y + bottom / 2, Pointp.x, Pointp.y
				+ YLen + bottom, mPaint);
		// These two short strokes form the arrowhead at the right end of the x axis.
		canvas.drawLine(Pointp.x + XLen, Pointp.y + YLen + bottom, Pointp.x + XLen - 10f,
				Pointp.y - 5f + YLen + bottom, mPaint);
		canvas.drawLine(Pointp.x + XLen, Pointp.y + YLen + bottom, Pointp.x + XLen - 10f,
				Pointp.y + 5f + YLen + bottom, mPaint);

		// 画x轴文字
		mPaint.setTextAlign(Paint.Align.LEFT);
		mPaint.setColor(Color.rgb(80, 80, 80));
		canvas.drawText("lgt(min)", Pointp.x + XLen -35f,Pointp.y - 43f
				+ YLen + bottom+12f, mPaint);
		mPaint.setColor(Color.rgb(250, 0, 0));
		// These two short strokes form the arrowhead at the top of the y axis.
		canvas.drawLine(Pointp.x, Pointp.y + bottom / 2, Pointp.x - 5f, Pointp.y
				+ 10f + bottom / 2, mPaint);
		canvas.drawLine(Pointp.x, Pointp.y + bottom / 2, Pointp.x + 5, Pointp.y
				+ 10 + bottom / 2, mPaint);
		// 画y轴文字
		mPaint.setTextAlign(Paint.Align.LEFT);
		mPaint.setColor(Color.rgb(80, 80, 80));
		canvas.drawText("δ(mm)", x_yd + 12 + 5, y_yd + 10, mPaint);
		mPaint.setColor(Color.rgb(250, 0, 0));
		// 画x轴线上的点
		float temxstep = x_yd;
		// A maxTime of 1000 or more needs a fourth decade (up to 10000 min). Otherwise three
		// decades up to 1000 are drawn. The point mapping below divides by the same 4 or 3.
		if (maxTime >= 1000) {
			// This is the pixel width of one decade. For example, x_kd 100 gives 500/4 = 125.
			int timexstep = ((int) (x_kd) * 5) / 4;
			for (int i = 0; i < 4; i++) {
				temxstep = temxstep + timexstep;
				canvas.drawLine(temxstep, y_yd + YLen + bottom, temxstep,
						y_yd - 20 + YLen + bottom, mPaint);
			}
			// 每个数量级内的对数刻度
			for (int i = 0; i < 4; i++) {
				for (int j = 1; j < 11; j++) {
					// These are minor ticks at log10(1..10) within each decade. j = 10 lands on
					// the next decade line. With timexstep 125, j = 2 sits 37 px into the decade.
					temxstep = x_yd + i * (timexstep) + (int) (timexstep * Math.log10(j));
					canvas.drawLine(temxstep, y_yd + YLen + bottom, temxstep,
							y_yd - 10 + YLen + bottom, mPaint);
				}
			}

			// There is one label per decade boundary, so there is one more label than decades.
			String[] xValue = { "1", "10", "100", "1000", "10000" };
			temxstep = x_yd;
			for (int i = 0; i < xValue.length; i++) {
				mPaint.setColor(Color.rgb(80, 80, 80));
				mPaint.setTextAlign(Paint.Align.CENTER);
				if (i == 0) {
					canvas.drawText(xValue[i], temxstep, Pointp.y + 15 + YLen
							+ bottom + 28, mPaint);
				} else if (i == 1) {
					canvas.drawText(xValue[i], temxstep, Pointp.y + 15 + YLen
							+ bottom + 28, mPaint);
				} else {
					canvas.drawText(xValue[i], temxstep, Pointp.y + 15 + YLen
							+ bottom + 28, mPaint);
				}
				temxstep = temxstep + timexstep;
			}

		} else {
			// This is the three-decade width. For example, x_kd 90 gives 450/3 = 150.
			int timexstep = (int) (((int) (x_kd)) * 5) / 3;
			for (int i = 0; i < 3; i++) {
				temxstep = temxstep + timexstep;
				canvas.drawLine(temxstep, y_yd + YLen + bottom, temxstep,
						y_yd - 20 + YLen + bottom, mPaint);
			}
			// 每个数量级内的对数刻度
			for (int i = 0; i < 3; i++) {
				for (int j = 1; j < 11; j++) {
					temxstep = x_yd + i * (timexstep) + ((int) (timexstep * Math.log10(j)));
					canvas.drawLine(temxstep, y_yd + YLen + bottom, temxstep,
							y_yd - 10 + YLen + bottom, mPaint);
				}
			}

			String[] xValue = { "1", "10", "100", "1000" };
			temxstep = x_yd;
			for (int i = 0; i < xValue.length; i++) {
				mPaint.setColor(Color.rgb(80, 80, 80));
				mPaint.setTextAlign(Paint.Align.CENTER);
				if (i == 0) {
					canvas.drawText(xValue[i], temxstep, Pointp.y + 15 + YLen
							+ bottom + 28, mPaint);
				} else if (i == 1) {
					canvas.drawText(xValue[i], temxstep, Pointp.y + 15 + YLen
							+ bottom + 28, mPaint);
				} else {
					canvas.drawText(xValue[i], temxstep, Pointp.y + 15 + YLen
							+ bottom + 28, mPaint);
				}
				temxstep = temxstep + timexstep;
			}
		}

		// 画Y轴文字
		temxstep = y_yd + YLen + bottom;
		String value[] = { "0.00", "1.00", "2.00", "3.00", "4.00", "5.00" };
		// The y labels are multiples of MAXY, so MAXY 0.5 gives 0.00 to 2.50. The curve mapping
		// below scales by MAXY * 5 to match the top label.
		value[1] = String.format("%.2f", MAXY);
		value[2] = String.format("%.2f", 2 * MAXY);
		value[3] = String.format("%.2f", 3 * MAXY);
		value[4] = String.format("%.2f", 4 * MAXY);
		value[5] = String.format("%.2f", 5 * MAXY);
		for (int i = 0; i < value.length; i++) {
			canvas.drawText(value[i], x_kd * 3 / 5, temxstep + 10, mPaint);
			temxstep = temxstep - y_gd;
		}

		mPaint.setColor(Color.rgb(250, 0, 0));
		// 画y轴线上面的点
		temxstep = y_yd + YLen + bottom;
		for (int i = 0; i < 5; i++) {
			temxstep = temxstep - y_gd;
			canvas.drawLine(Pointp.x, temxstep, Pointp.x + 20, temxstep, mPaint);
		}
		temxstep = y_yd + YLen + bottom;
		// There are five minor ticks per major y step (5 x 5 = 25 in total).
		for (int i = 0; i < 25; i++) {
			temxstep = temxstep - y_gd / 5;
			canvas.drawLine(x_yd, temxstep, x_yd + 10, temxstep, mPaint);
		}

		mPaint.setColor(Color.rgb(48, 182, 221));
		mPaint.setStrokeWidth(3);
		mPaint.setTextAlign(Paint.Align.LEFT);

		// Count numbers the load stages. It starts at 1 and grows each time the load differs from
		// the previous record.
		int Count = 1;
		// This flag is set once maxLoad has been reached. After that, the first record with a
		// lower load ends the drawing, so the unloading part is never plotted.
		int diaoban=0;
		if (maxTime >= 1000) {
			for (int i = 0; i < glWydStdts.size(); i++) {
				if (i > 0) {

					// A time of "0" cannot go on a log axis, because log10(0) is negative
					// infinity. The first non-zero point after it has no line leading in, so only
					// its dot is drawn here.
					if (glWydStdts.get(i - 1).getsTIME().equals("0")) {
						// This is the x mapping: log10(t) times the usable width over 4 decades.
						// For example, XLen 900 gives 850/4 = 212.5 px per decade, so t = 100
						// lands 425 px right of x_yd.
						float x1 = x_yd + (int) (Math.log10(Integer.parseInt(glWydStdts.get(i).getsTIME())) * (XLen - XLen / 18) / 4.0);
						// This is the y mapping: displacement over (5 * MAXY) of the usable
						// height, measured up from the axis. For example, YLen 900, MAXY 1 and sWY
						// 2 give 850 * 2/5 = 340 px above the axis.
						float y1 = y_yd + YLen + bottom - glWydStdts.get(i).getsWY() * (YLen - YLen / 18) / (MAXY * 5f);
						canvas.drawCircle(x1, y1, 8, mPaint);
					}

					if(glWydStdts.get(i).getsHZ()!=glWydStdts.get(i-1).getsHZ()){
						Count++;
					}
					
				}

				// A segment is drawn only between two consecutive non-zero times, and its end
				// point gets a dot.
				if (!glWydStdts.get(i).getsTIME().equals("0") && !glWydStdts.get(i-1).getsTIME().equals("0"))
				{
					float x1 = x_yd + (int) (Math.log10(Integer.parseInt(glWydStdts.get(i-1).getsTIME())) * (XLen - XLen / 18) / 4.0);
					float x2 = x_yd + (int) (Math.log10(Integer.parseInt(glWydStdts.get(i).getsTIME())) * (XLen - XLen / 18) / 4.0);
					float y1 = y_yd + YLen + bottom - glWydStdts.get(i-1).getsWY() * (YLen - YLen / 18) / (MAXY * 5f);
					float y2 = y_yd + YLen + bottom - glWydStdts.get(i).getsWY() * (YLen - YLen / 18) / (MAXY * 5f);
					canvas.drawLine(x1, y1, x2, y2, mPaint);
					float x = x_yd + (int) (Math.log10(Integer.parseInt(glWydStdts.get(i).getsTIME())) * (XLen - XLen / 18) / 4.0);
					float y = y_yd + YLen + bottom - glWydStdts.get(i).getsWY() * (YLen - YLen / 18) / (MAXY * 5f);
					canvas.drawCircle(x, y, 8, mPaint);
				}
				

				String zsz;
				// A djlx of "0" labels the load in kPa. Any other value labels it in kN.
				zsz=djlx.equals("0")?"("+Count+")"+glWydStdts.get(i).getsHZ()+"(kPa)":"("+Count+")"+glWydStdts.get(i).getsHZ()+"(kN)";
				mPaint.setColor(Color.rgb(80, 80, 80));
				// A label is drawn only at the last record of each load stage, offset right of the
				// point by x_kd + 40.
				if (i<glWydStdts.size()-1&&glWydStdts.get(i).getsHZ()!=glWydStdts.get(i+1).getsHZ()) {
					float x = (int) (Math.log10(Integer.parseInt(glWydStdts.get(i).getsTIME())) * (XLen - XLen / 18) / 4.0) + x_kd + 40f;
					float y = y_yd + YLen + bottom - glWydStdts.get(i).getsWY() * (YLen - YLen / 18) / (MAXY * 5f);
		
					canvas.drawText(zsz, x, y+10, mPaint);
				}
				// The final record is also labelled if it is at maxLoad, since there is no
				// following stage change to trigger the label.
				if (i==glWydStdts.size()-1&&glWydStdts.get(i).getsHZ()==maxLoad) {
					float x = (int) (Math.log10(Integer.parseInt(glWydStdts.get(i).getsTIME())) * (XLen - XLen / 18) / 4.0) + x_kd + 40f;
					float y = y_yd + YLen + bottom - glWydStdts.get(i).getsWY() * (YLen - YLen / 18) / (MAXY * 5f);
					
					canvas.drawText(zsz, x, y+10, mPaint);
				}
				mPaint.setColor(Color.rgb(48, 182, 221));
				
				if(glWydStdts.get(i).getsHZ()==maxLoad) {
					diaoban=1;
				}
				if(diaoban==1&&glWydStdts.get(i).getsHZ()<maxLoad){
					break;
					
				}
			}
		} else {
			for (int i = 0; i < glWydStdts.size(); i++) {
				
				if (i > 0) {
					// The three-decade branch works the same way as above but divides by 3.0. Here
					// the lone dot is drawn only when the current time is non-zero.
					if (glWydStdts.get(i - 1).getsTIME().equals("0") && !glWydStdts.get(i).getsTIME().equals("0")) { 
						float x1 = x_yd + (int) (Math.log10(Integer.parseInt(glWydStdts.get(i).getsTIME())) * (XLen - XLen / 18) / 3.0);
						float y1 = y_yd + YLen + bottom - glWydStdts.get(i).getsWY() * (YLen - YLen / 18) / (MAXY * 5f);
						canvas.drawCircle(x1, y1, 8, mPaint);
					}					
					
					if(glWydStdts.get(i).getsHZ()!=glWydStdts.get(i-1).getsHZ()){
						Count++;
					}
				}
				if (!glWydStdts.get(i).getsTIME().equals("0") && !glWydStdts.get(i-1).getsTIME().equals("0"))
				{
					float x1 = x_yd + (int) (Math.log10(Integer.parseInt(glWydStdts.get(i-1).getsTIME())) * (XLen - XLen / 18) / 3.0);
					float x2 = x_yd + (int) (Math.log10(Integer.parseInt(glWydStdts.get(i).getsTIME())) * (XLen - XLen / 18) / 3.0);
					float y1 = y_yd + YLen + bottom - glWydStdts.get(i-1).getsWY() * (YLen - YLen / 18) / (MAXY * 5f);
					float y2 = y_yd + YLen + bottom - glWydStdts.get(i).getsWY() * (YLen - YLen / 18) / (MAXY * 5f);
					canvas.drawLine(x1, y1, x2, y2, mPaint);
					float x = x_yd + (int) (Math.log10(Integer.parseInt(glWydStdts.get(i).getsTIME())) * (XLen - XLen / 18) / 3.0);
					float y = y_yd + YLen + bottom - glWydStdts.get(i).getsWY() * (YLen - YLen / 18) / (MAXY * 5f);
					canvas.drawCircle(x, y, 8, mPaint);
				}
				
				String zsz;
				zsz=djlx.equals("0")?"("+Count+")"+glWydStdts.get(i).getsHZ()+"(kPa)":"("+Count+")"+glWydStdts.get(i).getsHZ()+"(kN)";
				mPaint.setColor(Color.rgb(80, 80, 80));
				if (i<glWydStdts.size()-1&&glWydStdts.get(i).getsHZ()!=glWydStdts.get(i+1).getsHZ()) {
					float x = (int) (Math.log10(Integer.parseInt(glWydStdts.get(i).getsTIME())) * (XLen - XLen / 18) / 3.0) + x_kd + 40f;
					float y = y_yd + YLen + bottom - glWydStdts.get(i).getsWY() * (YLen - YLen / 18) / (MAXY * 5f);
					
					canvas.drawText(zsz, x, y+10, mPaint);
				}
				if (i==glWydStdts.size()-1&&glWydStdts.get(i).getsHZ()==maxLoad) {
					float x = (int) (Math.log10(Integer.parseInt(glWydStdts.get(i).getsTIME())) * (XLen - XLen / 18) / 3.0) + x_kd + 40f;
					float y = y_yd + YLen + bottom - glWydStdts.get(i).getsWY() * (YLen - YLen / 18) / (MAXY * 5f);
					
					canvas.drawText(zsz, x, y+10, mPaint);
				}
				mPaint.setColor(Color.rgb(48, 182, 221));
				// This makes the same unloading cutoff as the four-decade branch.
				if (glWydStdts.get(i).getsHZ()==maxLoad&&diaoban==0) {
					diaoban=1;
				}

				
				if(diaoban==1&&glWydStdts.get(i).getsHZ()<maxLoad){
					
					break;
					
				}

			}

		}

		surfaceholder.unlockCanvasAndPost(canvas);
	}

}
