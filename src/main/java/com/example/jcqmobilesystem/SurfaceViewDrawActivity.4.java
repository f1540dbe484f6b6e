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
 * Draws the settlement versus log-time (s-lgt) chart onto the SurfaceHolder's canvas. The time
 * axis runs along the top and settlement increases downward.
 */
public class SurfaceViewDrawActivity extends Activity {

	// 定义一个SurfaceHolder
	private SurfaceHolder surfaceholder;
	// 定义一个Paint对象
	private Paint mPaint;
	// 标题画笔
	private Paint mPaint1;
	// 定义纵坐标数组
	private int[] Y;

	private int XLen;
	// 坐标轴Y轴长度
	private int YLen;
	// 坐标轴的标名字
	private String XName = "p(kPa)";
	private String YName = "s(mm)";
	// 标题字符
	private String Title;
	// 坐标系中心点
	private PointF Pointp = new PointF();
	// 标题的中心
	private PointF TitlePoint;

	float x_kd;
	float y_gd;
	int x_yd;
	int y_yd;

	/**
	 * Load of the final stage. Points are drawn until the load falls below this value after having
	 * reached it.
	 */
	private double maxLoad = 5;// 最大荷载值，默认为5
	/**
	 * Settlement value of one Y tick. The axis shows five ticks, so it spans 0 to 5*MAXY.
	 */
	private float MAXY = 1;// 默认为1，用来计算Y坐标轴的位置点
	private long maxTime = 0;
	private String djlx = "";

    /**
     * 绘制s-lgt曲线（沉降-时间对数曲线）
     */
	void slgt(List<STdat> possData) {
		// The canvas must be posted with unlockCanvasAndPost at the end, or the surface stays
		// locked. The locked width is the length of Y.
		Canvas canvas = surfaceholder.lockCanvas(new Rect(0, 0, Y.length, getWindowManager()
				.getDefaultDisplay().getHeight()));
		// 开启反锯齿
		mPaint.setAntiAlias(true);
		mPaint.setStrokeWidth(2);
		canvas.drawColor(Color.rgb(247, 247, 247));
		mPaint1.setTextSize(40);
		mPaint1.setColor(Color.rgb(80, 80, 80));
		mPaint1.setTextAlign(Paint.Align.CENTER);

		// 绘制标题
		canvas.drawText(Title, TitlePoint.x, Pointp.y + YLen, mPaint1);
		mPaint.setTextSize(35);
		//设置画笔颜色
		mPaint.setColor(Color.rgb(250, 0, 0));
		// 设置宽度
		mPaint.setStrokeWidth(4);

		// x轴和y轴
		canvas.drawLine(Pointp.x, Pointp.y, Pointp.x + XLen, Pointp.y, mPaint);
		// Screen y grows downward, so the Y axis runs from the origin down by YLen.
		canvas.drawLine(Pointp.x, Pointp.y, Pointp.x, Pointp.y + YLen, mPaint);


		// 箭头  右
		canvas.drawLine(Pointp.x + XLen, Pointp.y,
				Pointp.x + XLen - 10, Pointp.y - 5, mPaint);
		canvas.drawLine(Pointp.x + XLen, Pointp.y,
				Pointp.x + XLen - 10, Pointp.y + 5, mPaint);
		// 标注

		mPaint.setTextAlign(Paint.Align.LEFT);
		mPaint.setColor(Color.rgb(80, 80, 80));

		canvas.drawText(XName, Pointp.x + XLen - 35, Pointp.y + 43, mPaint);
		// 加箭头
		mPaint.setColor(Color.rgb(250, 0, 0));
		canvas.drawLine(Pointp.x, Pointp.y + YLen, Pointp.x - 5, Pointp.y + YLen - 10, mPaint);
		canvas.drawLine(Pointp.x, Pointp.y + YLen, Pointp.x + 5, Pointp.y + YLen - 10, mPaint);
		mPaint.setTextAlign(Paint.Align.LEFT);
		mPaint.setColor(Color.rgb(80, 80, 80));
		canvas.drawText(YName, x_yd + 12, y_yd + YLen + 15, mPaint);

		// 绘制X轴坐标
		mPaint.setColor(Color.rgb(250, 0, 0));
		/**X坐标轴各个刻度值**/
		float step;
		float step2;
		float tempX = x_yd;

		// Times of 1000 or more get four decades (1 to 10000); shorter tests get three (1 to
		// 1000).
		if(maxTime>=1000) {
			// The cast applies to x_kd only, and the rest is integer arithmetic. For example,
			// x_kd=100 gives 500/4=125 px per decade.
			step = (int) x_kd * 5 / 4;
			// 画线
			for (int i = 0; i < 4; i++) {
				tempX += step;
				canvas.drawLine(tempX, y_yd, tempX, y_yd + 20, mPaint);
			}
			tempX = x_yd;
			// 对数线
			for(int k = 0; k < 4; k++){
				for(int c = 1; c < 11; c++){
					// Minor ticks inside decade k sit at step*log10(c). With step=125, c=2 gives
					// about 37 px and c=10 lands on the next major tick.
					step2 = tempX + (int)(step*Math.log10(c)) + step*k;
					canvas.drawLine(step2, y_yd, step2, y_yd + 10,
							mPaint);
				}
			}
			// 标注时间
			tempX = x_yd;
			String str2[] = { "1","10","100","1000","10000" };
			for (int i = 0; i < 5; i++) {
				mPaint.setColor(Color.rgb(80, 80, 80));
				mPaint.setTextAlign(Paint.Align.CENTER);
				if (i == 0){
					canvas.drawText(str2[i], tempX , Pointp.y - 15, mPaint);
				}
				else if (i == 1){
					canvas.drawText(str2[i], tempX , Pointp.y - 15, mPaint);
				}
				else{
					canvas.drawText(str2[i], tempX , Pointp.y - 15, mPaint);
				}
				tempX += step;
			}

		} else {
			// Same layout with three decades. For example, x_kd=100 gives 500/3=166 px per decade.
			step = (int) x_kd * 5 / 3;
			// 画线
			for (int i = 0; i < 3; i++) {
				tempX += step;
				canvas.drawLine(tempX, y_yd, tempX, y_yd + 20, mPaint);
			}
			tempX = x_yd;
			// 对数线
			for(int k = 0; k < 3; k++){
				for(int c = 1; c < 11; c++){
					step2 = tempX + (int)(step*Math.log10(c)) + step*k;
					canvas.drawLine(step2, y_yd, step2, y_yd + 10,
							mPaint);
				}
			}
			// 标注时间
			tempX = x_yd;
			String str2[] = { "1","10","100","1000"};
			for (int i = 0; i < 4; i++) {
				mPaint.setColor(Color.rgb(80, 80, 80));
				mPaint.setTextAlign(Paint.Align.CENTER);
				if (i == 0){
					canvas.drawText(str2[i], tempX , Pointp.y - 15, mPaint);
				}
				else if (i == 1){
					canvas.drawText(str2[i], tempX , Pointp.y - 15, mPaint);
				}
				else{
					canvas.drawText(str2[i], tempX , Pointp.y - 15, mPaint);
				}
				tempX += step;
			}
		}


		// 画Y 轴坐标各个刻度值
		String str[] = { "0.00", "1.00", "2.00", "3.00", "4.00", "5.00" };

		// Tick labels are multiples of MAXY, so the bottom label always equals the 5*MAXY scale
		// used for the points.
		str[1] = String.format("%.2f", MAXY);
		str[2] = String.format("%.2f", MAXY * 2);
		str[3] = String.format("%.2f", MAXY * 3);
		str[4] = String.format("%.2f", MAXY * 4);
		str[5] = String.format("%.2f", MAXY * 5);

		float tempY = y_yd;
		for (int i = 0; i < 6; i++) {
			canvas.drawText(str[i], (x_kd * 3 / 5), tempY + 10, mPaint);
			tempY += y_gd;
		}

		// 绘制Y轴刻度
		mPaint.setColor(Color.rgb(250, 0, 0));
		float yTemp = y_yd;
		for (int i = 0; i < 5; i++) {
			yTemp += y_gd;
			canvas.drawLine(Pointp.x, yTemp, Pointp.x + 20, yTemp, mPaint);
		}
		// 绘制小线
		for (int i = 0; i < (6 - 1) * 5; i++) {
			float x = x_yd, y = y_yd;
			float stepY = y_gd / 5;
			y += stepY * (i + 1);
			canvas.drawLine(x, y, x + 10, y, mPaint);
		}

		mPaint.setColor(Color.rgb(48, 182, 221));
		mPaint.setStrokeWidth(3);
		// Load stage number. It starts at 1 and goes up each time the load differs from the
		// previous point.
		int jili = 1;
		mPaint.setTextAlign(Paint.Align.LEFT);
		// Becomes true once the maximum load is seen. A later lower load then ends the loop.
		boolean startDraw = false;

        /**
         * 最大时间不小于1000时，横轴取4个对数周期
         */
		if(maxTime>=1000){
			for(int j = 0; j< possData.size();j++){//数据点数目的循环
				if(j>0){//不是第一个数据
					// A point whose predecessor has time "0" has no segment into it, so only its
					// circle is drawn here. Time "0" itself can't be placed because log10(0) is
					// negative infinity.
					if(possData.get(j-1).getsTIME().equals("0")){
						int x;
						float y;
						// Time maps to log10(t) times the usable width over four decades. For
						// example, XLen=720 gives 720-40=680 and 170 px per decade, so t=100 lands
						// at x_yd+340.
						x = x_yd+(int)((Math.log10(Integer.parseInt(possData.get(j).getsTIME())))*(XLen - XLen/18)/(double)4);
						// Leaving YLen/18 unused keeps the 5*MAXY point just above the arrow tip.
						y = y_yd + possData.get(j).getsWY()*(YLen - YLen/18)/(5*MAXY);
						canvas.drawCircle(x, y, 8, mPaint);
					}
					if (possData.get(j-1).getsHZ()!= possData.get(j).getsHZ()){//判断荷载值是否相同，不同的话就将组数加一
						jili ++;
					}
				}

				// Connects the previous point to this one only when both times are non-zero,
				// because log10 of zero has no position.
				if(!possData.get(j).getsTIME().equals("0")
						&& !possData.get(j-1).getsTIME().equals("0")){
					/**
					 * XLen -XLen/18是为了显示对数轴上刻度4周期内的位移值
					 * */
					int x1;
					float y1;
					// The times must parse with Integer.parseInt, so a non-integer time string
					// throws NumberFormatException.
					x1 = x_yd + (int)((Math.log10(Integer.parseInt(possData.get(j-1).getsTIME())))*(XLen - XLen/18)/(double)4);
					y1 = y_yd + possData.get(j-1).getsWY()*(YLen-YLen/18)/(5*MAXY);
					int x2;
					float y2;
					x2 = x_yd + (int)((Math.log10(Integer.parseInt(possData.get(j).getsTIME())))*(XLen - XLen/18)/(double)4);
					y2 = y_yd + possData.get(j).getsWY()*(YLen-YLen/18)/(5*MAXY);
					canvas.drawLine(x1, y1, x2, y2, mPaint);
					int x;
					float y;
					x = x_yd + (int)((Math.log10(Integer.parseInt(possData.get(j).getsTIME())))*(XLen - XLen/18)/(double)4);
					y = y_yd + possData.get(j).getsWY()*(YLen - YLen/18)/(5*MAXY);
					canvas.drawCircle(x, y, 8, mPaint);
				}
				String jilistr = "";
				if(djlx.equals("0")){
					jilistr = "("+jili+")"+ possData.get(j).getsHZ() + "(kPa)";
				} else {
					jilistr = "("+jili+")"+ possData.get(j).getsHZ() + "(kN)";
				}
				mPaint.setColor(Color.rgb(80, 80, 80));
                /**当前点是本级荷载的最后一点时，标注级数和荷载值*/
				if(j<possData.size()-1) {
					if (possData.get(j).getsHZ() != possData.get(j+1).getsHZ()) {
						float x, y;
						// The label x starts at x_kd+40 rather than x_yd so the text sits to the
						// right of the polyline.
						x = x_kd +40				/**绘制组号的横坐标偏移量，为了不影响折线**/
								+ (int) ((Math.log10(Integer.parseInt(possData.get(j).getsTIME()))) * (XLen - XLen / 18) / (double) 4);
						y = y_yd + possData.get(j).getsWY() * (YLen - YLen / 18) / (5 * MAXY) + 10;
						canvas.drawText(jilistr, x, y, mPaint);
					}
				}
				// The final point is labeled only when it is at maximum load, since no following
				// point exists to mark a stage change.
				if(j == possData.size()-1){//最后一个点且荷载为最大荷载时标注
					if (possData.get(j).getsHZ() == maxLoad) {
						float x, y;
						x = x_kd +40
								+ (int) ((Math.log10(Integer.parseInt(possData.get(j).getsTIME()))) * (XLen - XLen / 18) / (double) 4);
						y = y_yd + possData.get(j).getsWY() * (YLen - YLen / 18) / (5 * MAXY) + 10;
						canvas.drawText(jilistr, x, y, mPaint);
					}
				}
				mPaint.setColor(Color.rgb(48, 182, 221));
                /**达到最大荷载后荷载减小即为卸载，停止绘制*/
				if(possData.get(j).getsHZ() == maxLoad){
					startDraw = true;
				}
				// A load below maximum after reaching it means unloading. Those points are
				// excluded from the chart.
				if(startDraw == true && possData.get(j).getsHZ() < maxLoad) {
					break;
				}
			}
		}else{
            /**最大时间小于1000时，横轴取3个对数周期*/
			for(int j = 0; j< possData.size();j++){//数据点数目的循环


				if(j>0){//不是第一个数据
					// Unlike the four-decade branch, this branch also requires the current time to
					// be non-zero before computing log10.
					if(possData.get(j-1).getsTIME().equals("0") &&
							!possData.get(j).getsTIME().equals("0")){
						int x;
						float y;
						// Divides by three decades. For example, a usable width of 680 gives about
						// 226 px per decade.
						x = x_yd+(int)((Math.log10(Integer.parseInt(possData.get(j).getsTIME())))*(XLen - XLen/18)/(double)3);
						y = y_yd + possData.get(j).getsWY()*(YLen - YLen/18)/(5*MAXY);
						canvas.drawCircle(x, y, 8, mPaint);
					}
					if (possData.get(j-1).getsHZ()!= possData.get(j).getsHZ()){//判断荷载值是否相同，不同的话就将组数加一
						jili ++;
					}
				}

				if(!possData.get(j).getsTIME().equals("0")
						&& !possData.get(j-1).getsTIME().equals("0")){
					/**
					 * XLen -XLen/18是为了显示对数轴上刻度3周期内的位移值
					 * */
					int x1;
					float y1;
					x1 = x_yd + (int)((Math.log10(Integer.parseInt(possData.get(j-1).getsTIME())))*(XLen - XLen/18)/(double)3);
					y1 = y_yd + possData.get(j-1).getsWY()*(YLen-YLen/18)/(5*MAXY);
					int x2;
					float y2;
					x2 = x_yd + (int)((Math.log10(Integer.parseInt(possData.get(j).getsTIME())))*(XLen - XLen/18)/(double)3);
					y2 = y_yd + possData.get(j).getsWY()*(YLen-YLen/18)/(5*MAXY);
					canvas.drawLine(x1, y1, x2, y2, mPaint);
					int x;
					float y;
					x = x_yd + (int)((Math.log10(Integer.parseInt(possData.get(j).getsTIME())))*(XLen - XLen/18)/(double)3);
					y = y_yd + possData.get(j).getsWY()*(YLen - YLen/18)/(5*MAXY);
					canvas.drawCircle(x, y, 8, mPaint);
				}
				String jilistr = "";
				if(djlx.equals("0")){
					jilistr = "("+jili+")"+ possData.get(j).getsHZ() + "(kPa)";
				} else {
					jilistr = "("+jili+")"+ possData.get(j).getsHZ() + "(kN)";
				}
				mPaint.setColor(Color.rgb(80, 80, 80));
                /**当前点是本级荷载的最后一点时，标注级数和荷载值*/
				if(j<possData.size()-1) {
					if (possData.get(j).getsHZ() != possData.get(j+1).getsHZ()) {
						float x, y;
						x = x_kd +40				/**绘制组号的横坐标偏移量，为了不影响折线**/
								+ (int) ((Math.log10(Integer.parseInt(possData.get(j).getsTIME()))) * (XLen - XLen / 18) / (double) 3);
						y = y_yd + possData.get(j).getsWY() * (YLen - YLen / 18) / (5 * MAXY) + 10;
						canvas.drawText(jilistr, x, y, mPaint);
					}
				}
				if(j == possData.size()-1){//最后一个点且荷载为最大荷载时标注
					if (possData.get(j).getsHZ() == maxLoad) {
						float x, y;
						x = x_kd +40
								+ (int) ((Math.log10(Integer.parseInt(possData.get(j).getsTIME()))) * (XLen - XLen / 18) / (double) 3);
						y = y_yd + possData.get(j).getsWY() * (YLen - YLen / 18) / (5 * MAXY) + 10;
						canvas.drawText(jilistr, x, y, mPaint);
					}
				}
				mPaint.setColor(Color.rgb(48, 182, 221));
                /**达到最大荷载后荷载减小即为卸载，停止绘制*/
				if(possData.get(j).getsHZ() == maxLoad && startDraw == false){
					startDraw = true;
				}
				if(startDraw == true && possData.get(j).getsHZ() < maxLoad) {
					break;
				}
			}
		}
		// Posts the drawing. This is reached only if no exception was thrown while drawing, so the
		// canvas would remain locked otherwise.
		surfaceholder.unlockCanvasAndPost(canvas);
	}
}
