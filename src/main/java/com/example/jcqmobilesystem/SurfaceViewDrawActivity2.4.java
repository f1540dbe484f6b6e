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

public class SurfaceViewDrawActivity2 extends Activity{
	 private SurfaceHolder surfaceholder;
	 private int[] Y;
	 private Paint mPaint;
	// 原点坐标
	int x_yd ;
	int y_yd;
	// 绘制轴的宽度
	private int XLen;
	private int YLen;
	private Paint mPaint1;
	private PointF TitlePoint;
	// 转折点坐标
	private PointF Pointp = new PointF();
	// 画横纵坐标刻度
	float x_kd;
	float y_gd;
	// 横向最大值
	private double maxLoad = 5;
	// 横向缩放比例
	private float MAXX = 1;
	// 纵向最大值
	private float MAXY = 1;
	void QSkb(List<hzDat> list) {
        // The locked width comes from the length of Y, not from the display; only the height is
        // read from the screen.
        int w = Y.length, h = this.getWindowManager().getDefaultDisplay().getHeight();
        // tab is negative (for YLen 900 it is -50), so adding it lifts the whole chart upward by
        // one eighteenth of the axis height.
        int tab = -YLen / 18;
        SurfaceHolder sh = surfaceholder;// 获取Holder
        // Everything drawn below goes onto this locked canvas; it only appears once
        // unlockCanvasAndPost is called at the end.
        Canvas canvas = sh.lockCanvas(new Rect(0, 0, w, h));
        mPaint.setAntiAlias(true);// 设置抗锯齿
        mPaint.setStrokeWidth(2); //设置画笔大小
        // 填充背景色
        canvas.drawColor(Color.rgb(247, 247, 247));
        mPaint1.setTextSize(40);
        mPaint1.setColor(Color.rgb(80, 80, 80));
        mPaint1.setTextAlign(Paint.Align.CENTER); //文本位置是相对于给定的位置。
        canvas.drawText("U-δ 曲线", TitlePoint.x, Pointp.y + tab - 10, mPaint1);
        // 画横纵坐标
        mPaint.setTextSize(35);
        mPaint.setColor(Color.rgb(250, 0, 0));
        mPaint.setStrokeWidth(4);
        canvas.drawLine(x_yd, y_yd + YLen + tab, x_yd + XLen, y_yd + YLen  + tab, mPaint);
        canvas.drawLine(x_yd, y_yd+ tab/2, x_yd, y_yd + YLen + tab, mPaint);
        // These two short strokes form the arrowhead at the right end of the horizontal axis.
        canvas.drawLine(Pointp.x + XLen, Pointp.y + YLen + tab, Pointp.x + XLen - 10, Pointp.y - 5 + YLen + tab, mPaint);
        canvas.drawLine(Pointp.x + XLen, Pointp.y + YLen + tab, Pointp.x + XLen - 10, Pointp.y + 5 + YLen  + tab, mPaint);
        mPaint.setTextAlign(Paint.Align.LEFT); //文本位置是相对于给定的位置。
        mPaint.setColor(Color.rgb(80, 80, 80));
        canvas.drawText("U(kN)" , Pointp.x + XLen - 15, Pointp.y - 43 + YLen + tab + 12, mPaint);
        mPaint.setColor(Color.rgb(250, 0, 0));
        // These two short strokes form the arrowhead at the top of the vertical axis.
        canvas.drawLine(Pointp.x, Pointp.y + tab/2, Pointp.x - 5, Pointp.y + 10 +tab /2, mPaint);
        canvas.drawLine(Pointp.x, Pointp.y + tab/2, Pointp.x + 5, Pointp.y + 10 +tab /2, mPaint);
        mPaint.setTextAlign(Paint.Align.LEFT); //文本位置是相对于给定的位置。
        mPaint.setColor(Color.rgb(80, 80, 80));
        canvas.drawText("δ(mm)", x_yd +12 + 5, y_yd + 10, mPaint);
        // 画坐标 和 刻度 就是画线
        String horizontolLabels1[] = new String[]{"0", "100", "200","300","400","500"};
        String verticalLabels1[] = new String[]{"0.00", "1.00", "2.00","3.00","4.00","5.00"};

        // maxLoad is cast to int before dividing, so the labels are whole numbers; for maxLoad 5
        // they read 1, 2, 3, 4, 5.
        horizontolLabels1[1] = (Integer.valueOf((int)maxLoad /5).toString());
        horizontolLabels1[2] = (Integer.valueOf((int) maxLoad *2 /5).toString());
        horizontolLabels1[3] = (Integer.valueOf((int) maxLoad *3 /5).toString());
        horizontolLabels1[4] = (Integer.valueOf((int) maxLoad *4 /5).toString());
        horizontolLabels1[5] = (Integer.valueOf((int) maxLoad ).toString());

        // 横坐标
        float baseX = x_yd;
        float baseY = y_yd + YLen + tab;

        for (int i = 0; i < horizontolLabels1.length; i++) {
            mPaint.setTextAlign(Paint.Align.CENTER);  //文本位置是相对于给定的位置。
            if(i==0) {
                // The label spacing x_kd must match the major tick spacing drawn further down, or
                // the labels drift off their ticks.
                canvas.drawText(horizontolLabels1[i], baseX-5,    // 坐标原点X轴的坐标向左偏移5写0(KN)
                        Pointp.y + 15 + YLen + tab + 28, mPaint);
            } else {
                canvas.drawText(horizontolLabels1[i], baseX,
                        Pointp.y + 15 + YLen + tab + 28, mPaint);
            }
            baseX += x_kd;
        }
        verticalLabels1[1] = String.format("%.2f",MAXY);
        verticalLabels1[2] = String.format("%.2f",MAXY*2);
        verticalLabels1[3] = String.format("%.2f",MAXY*3);
        verticalLabels1[4] = String.format("%.2f",MAXY*4);
        verticalLabels1[5] = String.format("%.2f",MAXY*5);
        // 纵坐标
        for (int i = 0; i < verticalLabels1.length; i++) {
            mPaint.setTextAlign(Paint.Align.CENTER);  //文本位置是相对于给定的位置。

            // The x position of the vertical labels depends only on x_kd, not on x_yd, so they
            // stay in a fixed column.
            canvas.drawText(verticalLabels1[i], x_kd*3/5,
                    baseY + 10, mPaint);
            baseY -= y_gd;
        }
        // 横纵坐标的小刻度线
        mPaint.setColor(Color.rgb(250, 0, 0));
        float xx = x_yd;
        float yy = y_yd + YLen + tab;
        // 25 minor ticks give 5 per major division across the 5 divisions, each x_kd/5 and y_gd/5
        // apart.
        for (int i = 0; i < 25; i++)
        {
            xx += x_kd / 5;
            canvas.drawLine(xx, Pointp.y + YLen + tab, xx,
                    Pointp.y - 10 + YLen + tab, mPaint); //竖线从下向上 长度为10
            yy -= y_gd / 5;
            canvas.drawLine(Pointp.x , yy, Pointp.x + 10, yy, mPaint);// 横向移动10
        }
        xx = x_yd;
        yy = y_yd + YLen + tab;
        // Major ticks are 20 long and the minor ticks 10, so the divisions stand out.
        for (int i = 0; i < 5; i++) {
            xx += x_kd;
            yy -= y_gd;
            canvas.drawLine(xx, Pointp.y + YLen + tab, xx, Pointp.y - 20 + YLen + tab, mPaint);
            canvas.drawLine(Pointp.x , yy, Pointp.x + 20, yy, mPaint);
        }
        // 绘制曲线
        mPaint.setColor(Color.rgb(48, 182, 221));
        mPaint.setStrokeWidth(3);
        // With an empty list no curve is drawn. The first point is joined to the origin, and each
        // later point to the one before it.
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                canvas.drawLine(x_yd,
                        y_yd + YLen + tab,
                        x_yd
                                + list.get(i).getsHZ() * (XLen - XLen / 18) / (MAXX * 5),
                        YLen + tab + y_yd
                                - list.get(i).getLjcj()*(YLen - YLen / 18) / (MAXY * 5),
                        mPaint);
                // 画圆点
                canvas.drawCircle(
                        x_yd
                                + list.get(i).getsHZ() * (XLen - XLen / 18) / (MAXX * 5),
                        YLen + tab + y_yd
                                - list.get(i).getLjcj()*(YLen - YLen / 18) / (MAXY * 5), 8,
                        mPaint);
            } else {
                canvas.drawLine(
                        x_yd
                                + list.get(i - 1).getsHZ() * (XLen - XLen / 18) / (MAXX * 5),
                        YLen + tab + y_yd
                                - list.get(i - 1).getLjcj()*(YLen - YLen / 18) / (MAXY * 5),
                        x_yd
                                + list.get(i).getsHZ() * (XLen - XLen / 18) / (MAXX * 5),
                        YLen + tab + y_yd
                                - list.get(i).getLjcj()*(YLen - YLen / 18) / (MAXY * 5),
                        mPaint);
                // 画圆点
                canvas.drawCircle(
                        x_yd
                                + list.get(i).getsHZ() * (XLen - XLen / 18) / (MAXX * 5),
                        YLen + tab + y_yd
                                - list.get(i).getLjcj()*(YLen - YLen / 18) / (MAXY * 5), 8,
                        mPaint);
            }
        }
        // This must pair with the lockCanvas call above; it releases the surface and shows the
        // frame.
        surfaceholder.unlockCanvasAndPost(canvas); //更新视图
    }
}
