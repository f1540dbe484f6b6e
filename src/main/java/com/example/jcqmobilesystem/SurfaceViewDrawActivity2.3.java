package com.example.jcqmobilesystem;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import com.example.jcqmobilesystem.utils.STdat;
import com.example.jcqmobilesystem.utils.hzDat;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

public class SurfaceViewDrawActivity2 extends Activity {
	private Paint mPaint, mPaint1;
	private String Title;

	public static SurfaceView surface_draw;

	private SurfaceHolder surfaceholder;

	private int XLen, YLen;  //线度

	private PointF Pointp = new PointF();
	private int[] Y;

	Thread thread = null;
	BufferedReader mBufferedReader = null;
	PrintWriter mPrintWriter = null;

	private String djlx = "";
	public int flag = 0;

	List<STdat> stDats;
	List<hzDat> hzDats;

	float x_kd, y_gd;
	int x_yd, y_yd;

	private String XName = "p(kPa)"; // x轴的名字
	private String YName = "s(mm)"; // y轴的名字

	private double maxLoad = 5.0;
	private float MAXX = 1.0f; // MAXX、MAXY分别为压力和位移的每格刻度值
	private float MAXY = 1.0f;

	private long maxTime = 0;
	private PointF TitlePoint;
	/**
	 * Draws the settlement-vs-time curve for mList: time on a log scale along the horizontal axis,
	 * settlement growing downward from Pointp.y. The surface must already be created. The locked
	 * region is Y.length wide and as tall as the display.
	 */
	void slgt(List<STdat> mList) {
		Canvas canvas = surfaceholder.lockCanvas(new Rect(0,0,Y.length,
				getWindowManager().getDefaultDisplay().getHeight()));

		mPaint.setAntiAlias(true);
		mPaint.setStrokeWidth(2);

		// 清屏
		canvas.drawColor(Color.rgb(247, 247, 247));

		// 在画布上画一行字
		mPaint1.setTextSize(40);
		mPaint1.setColor(Color.rgb(80, 80, 80));
		mPaint1.setTextAlign(Align.CENTER);
		canvas.drawText(Title, TitlePoint.x, Pointp.y+ YLen, mPaint1);

		// 画X轴和Y轴
		mPaint.setTextSize(35);
		mPaint.setColor(Color.rgb(250, 0, 0));
		mPaint.setStrokeWidth(4);

		canvas.drawLine(Pointp.x, Pointp.y, Pointp.x + XLen, Pointp.y, mPaint);
		canvas.drawLine(Pointp.x, Pointp.y, Pointp.x, Pointp.y + YLen, mPaint);

		canvas.drawLine(Pointp.x + XLen, Pointp.y, Pointp.x + XLen - 10,
				Pointp.y - 5, mPaint);
		canvas.drawLine(Pointp.x + XLen, Pointp.y, Pointp.x + XLen - 10,
				Pointp.y + 5, mPaint);

		mPaint.setTextAlign(Align.LEFT);
        mPaint.setColor(Color.rgb(80, 80, 80));
		canvas.drawText(XName, Pointp.x + XLen - 35, Pointp.y + 43,
				mPaint);
		mPaint.setColor(Color.rgb(250, 0, 0));

		canvas.drawLine(Pointp.x, Pointp.y + YLen, Pointp.x - 5, Pointp.y
				+ YLen - 10, mPaint);
		canvas.drawLine(Pointp.x, Pointp.y + YLen, Pointp.x + 5, Pointp.y
				+ YLen - 10, mPaint);

		mPaint.setTextAlign(Align.LEFT);  //字在左边
        mPaint.setColor(Color.rgb(80, 80, 80));
		canvas.drawText(YName, x_yd+12, y_yd + YLen+15, mPaint);
        mPaint.setColor(Color.rgb(250, 0, 0));

	//画轴标
		float x,y;
		x=x_yd;
		y=y_yd;
		if(maxTime>=1000){
 			// The cast binds to x_kd alone, so it truncates before scaling. For example, x_kd =
 			// 100.7 gives px = 100*5/4 = 125 pixels per decade. With four decades this covers 1 to
 			// 10000.
 			int px=(int) x_kd*5/4;
			//画X轴标
			for(int xc=0;xc<4;xc++){
				x+=px;
				canvas.drawLine(x, y, x, y+20, mPaint);
			}
			//画X轴小标（对数刻度）
			x=x_yd;
			String []sXC4={"1","10","100","1000","10000"};
			for(int i=0;i<4;i++){
				for(int j=1;j<11;j++){
					// Minor ticks sit at log10(j) inside each decade. j = 1 lands on the decade
					// start and j = 10 on the next major tick.
					canvas.drawLine(x_yd+px*i+(int) (px*Math.log10(j)),y_yd, x_yd+px*i+(int) (px*Math.log10(j)),y_yd+10, mPaint);
				}
			}
			//画X轴字标
			x=x_yd;
			for (int i = 0; i < 5; i++){
				mPaint.setColor(Color.rgb(80, 80, 80));
				mPaint.setTextAlign(Align.CENTER);  //字居中
				if(i==0){
					canvas.drawText(sXC4[i],x, Pointp.y - 15, mPaint);
				}else if(i==1){
					canvas.drawText(sXC4[i], x, Pointp.y - 15, mPaint);
				}else{
					canvas.drawText(sXC4[i], x, Pointp.y - 15, mPaint);
				}
				x+=px;
			}
			
		}else{
			//画X轴标
			int px= (int) x_kd*5/3;

			for(int xc=0;xc<3;xc++){
				x+=px;
				canvas.drawLine(x, y, x, y+20, mPaint);
			}
			//画X轴小标（对数刻度）
			x=x_yd;
			for(int i=0;i<3;i++){
				for(int j=1;j<11;j++){
					canvas.drawLine(x_yd+px*i+(int) (px*Math.log10(j)),y_yd, x_yd+px*i+(int) (px*Math.log10(j)),y_yd+10, mPaint);
				}
			}
			//画X轴字标
			String []sXC3={"1","10","100","1000"};
			x=x_yd;
			for (int i = 0; i < 4; i++){
				mPaint.setColor(Color.rgb(80, 80, 80));
				mPaint.setTextAlign(Align.CENTER);  //字居中
				if(i==0){
					canvas.drawText(sXC3[i],x, Pointp.y - 15, mPaint);
				}else if(i==1){
					canvas.drawText(sXC3[i], x, Pointp.y - 15, mPaint);
				}else{
					canvas.drawText(sXC3[i], x, Pointp.y - 15, mPaint);
				}
				x+=px;
			}	
		}
		
		//画Y轴标
		y=y_yd;
		String []sYC4={"0.00","1.00","2.00","3.00","4.00","5.00"};
		// Labels are multiples of MAXY, so full scale is MAXY*5. For example, MAXY = 2.5 gives
		// 0.00, 2.50 … 12.50.
		sYC4[1]=String.format("%.2f", MAXY);  //四舍五入保留两位小数
		sYC4[2]=String.format("%.2f", MAXY*2);  //四舍五入保留两位小数
		sYC4[3]=String.format("%.2f", MAXY*3);  //四舍五入保留两位小数
		sYC4[4]=String.format("%.2f", MAXY*4);  //四舍五入保留两位小数
		sYC4[5]=String.format("%.2f", MAXY*5);  //四舍五入保留两位小数
		y=y_yd;
		for (int i = 0; i < 6; i++)
		{	
			canvas.drawText(sYC4[i], x_kd*3/5, y + 10, mPaint);
			y += y_gd;

		}
		 // 画Y轴刻度
		mPaint.setColor(Color.rgb(250, 0, 0));
		y = y_yd;
		for (int i = 0; i < 5 ; i++)
		{
			y += y_gd;

			canvas.drawLine(Pointp.x, y, Pointp.x + 20, y, mPaint);

		}
		
		//画Y轴小标
		y=y_yd;
		// Five minor ticks per major step: 25 in total across the five major steps.
		for (int i = 0; i < 25 ; i++)
		{
			y += y_gd/5;

			canvas.drawLine(x_yd, y, x_yd+10,y, mPaint);

		}
 

		mPaint.setColor(Color.rgb(48, 182, 221));
		mPaint.setStrokeWidth(3);
		mPaint.setTextAlign(Align.LEFT);

		// jcs is the stage number shown in labels. It rises by one each time the load changes
		// between consecutive records.
		int jcs=1;
		String bs="";
		
	if(maxTime>=1000){
		int flag=0;
		for (int i = 0; i < mList.size(); i++)
		{ //画注意点
			if(i>0){  //画注意点
				if(mList.get(i-1).getsTIME().equals("0")){
					// The vertical position maps settlement so that MAXY*5 reaches YLen - YLen/18.
					// For YLen = 900 that is 850 px. This marker uses /3 per decade while the
					// curve in this branch uses /4.
					canvas.drawCircle(x_yd
							+ (int) ((XLen - XLen/18) * Math.log10((Integer.parseInt(mList.get(i).getsTIME())))/3),
							y_yd+(YLen-YLen/18)* mList.get(i).getsWY() / (MAXY*5), 8f, mPaint);	
				}
				if(mList.get(i-1).getsHZ()!=mList.get(i).getsHZ()){
					jcs++;
				}
				
			}				
			// A time of "0" is never plotted, because log10(0) is negative infinity. A segment is
			// drawn only when both ends have nonzero times.
			if(!mList.get(i).getsTIME().equals("0")){
				if(!mList.get(i-1).getsTIME().equals("0")){
					canvas.drawLine(x_yd
							+ (int) ((XLen - XLen/18) * Math.log10((Integer.parseInt(mList.get(i-1).getsTIME())))/4),
							y_yd+(YLen-YLen/18)* mList.get(i-1).getsWY()/ (MAXY*5),
							x_yd
							+ (int) ((XLen  - XLen/18) * Math.log10((Integer.parseInt(mList.get(i).getsTIME())))/4),
							y_yd+(YLen-YLen/18) * mList.get(i).getsWY() / (MAXY*5), mPaint);
					canvas.drawCircle(x_yd
							+ (int) ((XLen - XLen/18) * Math.log10((Integer.parseInt(mList.get(i).getsTIME())))/4),
							y_yd+(YLen-YLen/18)* mList.get(i).getsWY() / (MAXY*5), 8f, mPaint);	
				}
			}
	
			if(djlx.equals("0")){
				bs="("+jcs+")"+mList.get(i).getsHZ()+"(kPa)";
			}
			else{
				bs="("+jcs+")"+mList.get(i).getsHZ()+"(kN)";
			}
		    mPaint.setColor(Color.rgb(80, 80, 80));
				
			if(i<mList.size()-1){
				// The stage label goes at the last record of each load level. It is shifted x_kd +
				// 40 to the right of that point.
				if( mList.get(i).getsHZ()!=mList.get(i+1).getsHZ() ){					
					canvas.drawText(bs,  (int) ((XLen - XLen/18) * Math.log10((Integer.parseInt(mList.get(i).getsTIME())))/4) + x_kd + 40,
							y_yd+(YLen-YLen/18) * mList.get(i).getsWY() / (MAXY*5)+ 10, mPaint);	
				}
			}else{					
				// The final record gets a label only if it is at maxLoad. This is an exact
				// float/long equality.
				if( mList.get(i).getsHZ()==maxLoad ){					
					canvas.drawText(bs,  (int) ((XLen - XLen/18) * Math.log10((Integer.parseInt(mList.get(i).getsTIME())))/4) + x_kd + 40,
							y_yd+(YLen-YLen/18)* mList.get(i).getsWY() / (MAXY*5) + 10, mPaint);	
				}
			}

           mPaint.setColor(Color.rgb(48, 182, 221));
//			增加判断，如果当前荷载值小于最大荷载则跳出循环
         if(mList.get(i).getsHZ()==maxLoad){
        	 flag=1;
         }
 			if(flag==1&&mList.get(i).getsHZ()<maxLoad){ 
 				break;
 			}  
		}
	}else{
			int flag=0;
			for (int i = 0; i < mList.size(); i++)
			{ //画注意点
				if(i>0){  //画注意点
					// This branch marks only the first nonzero time after a "0" record, which is
					// the start of a stage.
					if(mList.get(i-1).getsTIME().equals("0")&&!mList.get(i).getsTIME().equals("0")){
						canvas.drawCircle(x_yd
								+ (int) ((XLen - XLen/18) * Math.log10((Integer.parseInt(mList.get(i).getsTIME())))/3),
								y_yd+(YLen-YLen/18)* mList.get(i).getsWY() / (MAXY*5), 8f, mPaint);	
					}
					if(mList.get(i-1).getsHZ()!=mList.get(i).getsHZ()){
						jcs++;
					}
					
				}				
				if(!mList.get(i).getsTIME().equals("0")){
					if(!mList.get(i-1).getsTIME().equals("0")){
						canvas.drawLine(x_yd
								+ (int) ((XLen - XLen/18) * Math.log10((Integer.parseInt(mList.get(i-1).getsTIME())))/3),
								y_yd+(YLen-YLen/18)* mList.get(i-1).getsWY()/ (MAXY*5),
								x_yd
								+ (int) ((XLen  - XLen/18) * Math.log10((Integer.parseInt(mList.get(i).getsTIME())))/3),
								y_yd+(YLen-YLen/18) * mList.get(i).getsWY() / (MAXY*5), mPaint);
						canvas.drawCircle(x_yd
								+ (int) ((XLen - XLen/18) * Math.log10((Integer.parseInt(mList.get(i).getsTIME())))/3),
								y_yd+(YLen-YLen/18)* mList.get(i).getsWY() / (MAXY*5), 8f, mPaint);	
					}
				}
		
				if(djlx.equals("0")){
					bs="("+jcs+")"+mList.get(i).getsHZ()+"(kPa)";
				}
				else{
					bs="("+jcs+")"+mList.get(i).getsHZ()+"(kN)";
				}
			    mPaint.setColor(Color.rgb(80, 80, 80));
					
				if(i<mList.size()-1){
					if( mList.get(i).getsHZ()!=mList.get(i+1).getsHZ() ){					
						canvas.drawText(bs,  (int) ((XLen - XLen/18) * Math.log10((Integer.parseInt(mList.get(i).getsTIME())))/3) + x_kd + 40,
								y_yd+(YLen-YLen/18) * mList.get(i).getsWY() / (MAXY*5)+ 10, mPaint);	
					}
				}else{					
					if( mList.get(i).getsHZ()==maxLoad ){					
						canvas.drawText(bs,  (int) ((XLen - XLen/18) * Math.log10((Integer.parseInt(mList.get(i).getsTIME())))/3) + x_kd + 40,
								y_yd+(YLen-YLen/18)* mList.get(i).getsWY() / (MAXY*5) + 10, mPaint);	
					}
				}

	           mPaint.setColor(Color.rgb(48, 182, 221));
//				增加判断，如果当前荷载值小于最大荷载则跳出循环
	         if(mList.get(i).getsHZ()==maxLoad && flag==0){
	        	 flag=1;
	         }
	         
	 			if(flag==1&&mList.get(i).getsHZ()<maxLoad){ 
	 				break;
	 			}  
			}
		}
 
		surfaceholder.unlockCanvasAndPost(canvas);

	}

	// 从数据列表读取荷载与沉降数据，并通知刷新界面
	public void connect() {
		// Rebuilds both lists from ShujusActivity on every call, so repeated calls never
		// accumulate entries. Every string field must parse as a number, or parsing throws.
		hzDats=new ArrayList<hzDat>();
		stDats = new ArrayList<STdat>();
		for (int i = 0; i < ShujusActivity.hzbDB.size(); i++) {
			hzDat hzDat = new hzDat();
			hzDat.setsHZ(Float.valueOf(ShujusActivity.hzbDB.get(i).getStrkzhz()));
			hzDat.setBjcj(Float.valueOf(ShujusActivity.hzbDB.get(i).getBjicj()));
			hzDat.setBjls(ShujusActivity.hzbDB.get(i).getBjitime());		
			hzDat.setLjcj(Float.valueOf(ShujusActivity.hzbDB.get(i).getLjicj()));
			hzDat.setLjsj(ShujusActivity.hzbDB.get(i).getLjitime());
			// The extra displacement fields are read only when djlx is "2".
			if(djlx.equals("2")){
				hzDat.setBjixc(Float.valueOf(ShujusActivity.hzbDB.get(i).getBjixc()));		
				hzDat.setLjixc(Float.valueOf(ShujusActivity.hzbDB.get(i).getLjixc()));
				hzDat.setBjisb(Float.valueOf(ShujusActivity.hzbDB.get(i).getBjisb()));		
				hzDat.setLjisb(Float.valueOf(ShujusActivity.hzbDB.get(i).getLjisb()));
			}
			hzDats.add(hzDat);
		}

		// MAXX is one fifth of the load maximum. MAXY is the settlement maximum used directly as
		// the per-tick value.
		MAXX=(float) (ShujusActivity.hzMax/5.0);
		MAXY=(float)ShujusActivity.wyMax;
		// The cast to long drops any fraction of hzMax, for example 120.8 becomes 120. sHZ is
		// truncated the same way, so the equality checks in slgt compare whole numbers.
		maxLoad=(long) ShujusActivity.hzMax;
		
		for (int i = 0; i < ShujusActivity.slgtDB.size(); i++) {
			STdat stDat=new STdat();
			stDat.setsHZ(Double.valueOf(ShujusActivity.slgtDB.get(i).getStrkzhz()).longValue());
			stDat.setJb(Integer.parseInt(ShujusActivity.slgtDB.get(i).getJs()));
			// Time is stored as an integer string so slgt can use equals("0") and
			// Integer.parseInt. For example, "2.7" becomes "2" and "0.4" becomes "0".
			stDat.setsTIME(String.valueOf((int) Double.parseDouble(ShujusActivity.slgtDB.get(i).getTimejg())));
			stDat.setsWY(Float.parseFloat(ShujusActivity.slgtDB.get(i).getWy()));		
			if(djlx.equals("2")){
				stDat.setSbwy(Float.parseFloat(ShujusActivity.slgtDB.get(i).getSbwy()));	
				stDat.setXcwy(Float.parseFloat(ShujusActivity.slgtDB.get(i).getXcwy()));
			}
			stDats.add(stDat);
		}
		// 通知刷新界面
		Message m = new Message();
		// what = 1 is the message code that mHandler receives after the lists are ready.
		m.what = 1;
		mHandler.sendMessage(m);
	}
	
	// 清屏
	void ClearDraw() {

		// A null rect locks the whole surface, unlike slgt, which locks only a sub-rectangle.
		Canvas canvas = surfaceholder.lockCanvas(null);// 锁定整个SURFACE
		canvas.drawColor(Color.BLACK);// 整个界面为黑色界面

		surfaceholder.unlockCanvasAndPost(canvas);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		
		super.onResume();
		surface_draw.setVisibility(View.VISIBLE);
	
		// Data is reloaded on resume only when flag is 1.
		if(flag==1){
		connect();	
		}
	}

	@Override
	protected void onPause() {
		
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
 		// The thread is interrupted and dropped so that onDestroy never leaves it referenced.
 		if (thread != null) {
			thread.interrupt();
			thread = null;
		}
 
		if (mBufferedReader != null|| mPrintWriter != null) {
			try {
				mBufferedReader.close();
				mPrintWriter.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

			mBufferedReader = null;
			mPrintWriter = null;
		}
	}

}
