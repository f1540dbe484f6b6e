package com.example.jcqmobilesystem;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import com.example.jcqmobilesystem.utils.hzDat;
import java.util.List;

//曲线动态绘制
public class SurfaceViewDrawActivity extends Activity {
    private Paint mPaint,mPaint1;
    int x_yd;
    int y_yd;
    float x_kd;
    float y_gd;
    private String XName = "p(kPa)";
    private String YName = "s(mm)";
    private String Title;
    private PointF TitlePoint;
    private PointF Pointp = new PointF();
    private int XLen;
    private int YLen;
    private int[] Y;
    private float MAXX = 1.0f, MAXY = 1.0f;
    private SurfaceHolder surfaceholder;


    private double maxLoad=(double)5;
     /**
      * Draws one frame of a chart: a log-scale X axis (p) centred vertically, with two curves
      * mirrored about it. Each point's getLjisb() value is plotted above the X axis and its
      * getLjixc() value below. The chart geometry (x_yd, y_yd, x_kd, y_gd, XLen, YLen, Pointp,
      * TitlePoint, Y, MAXX, MAXY, Title) and both paints must be set before this is called.
      */
     void slgQzph(List<hzDat> AllCircrveList) {

        // Only a band as wide as Y.length and as tall as the display is locked, so anything drawn
        // outside that width is not posted. lockCanvas can return null when the surface is not
        // ready, and every draw below depends on it.
        Canvas canvas = surfaceholder.lockCanvas(new Rect(0, 0, Y.length,
                getWindowManager().getDefaultDisplay().getHeight()));
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(2);
        //设置画布颜色
        canvas.drawColor(Color.rgb(247, 247, 247));
        //设置标题
        mPaint1.setTextSize(40);
        mPaint1.setColor(Color.rgb(80, 80, 80));

        mPaint1.setTextAlign(Align.CENTER);
        canvas.drawText(Title, TitlePoint.x, Pointp.y + YLen, mPaint1);
        //画 X，Y轴
        mPaint.setTextSize(35);
        mPaint.setColor(Color.rgb(250, 0, 0));
        mPaint.setStrokeWidth(4);
        // Shifts the whole chart up by one eighteenth of YLen. With YLen = 900, distY = -50, so
        // the X axis sits at Pointp.y + 400 rather than + 450.
        int distY = -YLen / 18;
        //X轴
        canvas.drawLine(Pointp.x, Pointp.y + YLen / 2+distY, Pointp.x + XLen,
                Pointp.y + YLen / 2+distY, mPaint);
        //Y轴
        canvas.drawLine(Pointp.x, Pointp.y + distY ,
                Pointp.x, Pointp.y + YLen+distY, mPaint);

        //X轴箭头
        canvas.drawLine(Pointp.x + XLen, Pointp.y + YLen / 2+distY,
                Pointp.x + XLen - 10, Pointp.y - 5 + YLen / 2+distY, mPaint);
        // The two short strokes form an arrow head on the right end of the X axis, 10 px back and
        // 5 px to each side.
        canvas.drawLine(Pointp.x + XLen,  Pointp.y + YLen / 2+distY,
                Pointp.x + XLen - 10,  Pointp.y + 5 + YLen / 2+distY, mPaint);
        mPaint.setTextAlign(Align.LEFT);
        mPaint.setColor(Color.rgb(80, 80, 80));
        canvas.drawText(XName, Pointp.x + XLen - 44, Pointp.y - 25
                + YLen / 2 + distY, mPaint);
        //Y轴箭头
        mPaint.setColor(Color.rgb(250, 0, 0));
        canvas.drawLine(Pointp.x,  Pointp.y + YLen+distY,
                Pointp.x - 5,  Pointp.y + YLen - 10+distY, mPaint);
        canvas.drawLine(Pointp.x,  Pointp.y + YLen+distY,
                Pointp.x + 5,  Pointp.y + YLen - 10+distY, mPaint);
        // The Y axis has arrow heads at both ends because it carries values in both directions
        // from the centred X axis.
        canvas.drawLine(Pointp.x,  (Pointp.y + distY),
                Pointp.x - 5,  (Pointp.y + 10+distY), mPaint);
        canvas.drawLine(Pointp.x,  (Pointp.y + distY),
                Pointp.x + 5,  (Pointp.y + 10+distY), mPaint);
        mPaint.setTextAlign(Align.LEFT);
        mPaint.setColor(Color.rgb(80, 80, 80));

        // The Y label is positioned from x_yd and y_yd rather than Pointp. It only lines up with
        // the axis if those fields hold the same origin as Pointp.
        canvas.drawText(YName, x_yd + 12,
                YLen + y_yd +distY+15 , mPaint);

        //画横坐标的刻度
        mPaint.setColor(Color.rgb(250, 0, 0));
        //画X轴中间的 大刻度 短横线

        float startX = x_yd;
        // MAXX selects how many decades the log X axis spans. At 2000 or more it spans five, from
        // 200 up to 2000 it spans four, and below 200 it spans three. The curve branches further
        // down use the same thresholds and the same decade count, so ticks and points line up.
        if(MAXX>=2000){
            for (int i = 0; i < 5; i++) {
                // Each big tick marks a power of ten, one x_kd apart. The (int) cast drops any
                // fraction of x_kd, so with a fractional x_kd these ticks drift from the small
                // ticks, which use the exact x_kd.
                startX += (int) (x_kd);
                canvas.drawLine(startX, YLen / 2 + y_yd + distY,
                        startX, y_yd-20+distY + YLen / 2, mPaint);
            }//画X轴中间的小刻度  短横线10个
            float startX1 = x_yd;
            for (int i = 0; i < 5; i++) {
                for (int j = 1; j < 11; j++) {
                    // Small ticks at 1..10 within each decade are offset by log10(j) of the decade
                    // width. With x_kd = 100 the ticks for 2, 5 and 10 land at +30, +69 and +100
                    // px. The j = 10 tick coincides with the next big tick.
                    startX1 = x_yd + i * x_kd + (int) (x_kd * Math.log10(j));
                    canvas.drawLine(startX1, YLen / 2 + y_yd + distY,
                            startX1, y_yd-10 +distY + YLen / 2, mPaint);
                }
            }
            //画X轴中间的大刻度对应数字标出
            String[] XValues = new String[]{"1", "10",
                    "100", "1000", "10000", "100000"};
            startX1=x_yd;
            // The loop starts at 1, so the label "1" is never drawn, and the i == 0 branch cannot
            // run. Label i is placed at x_yd + (i-1)*x_kd, so "10" sits on the origin and each
            // later label sits one decade further along.
            for (int i = 1; i < 6; i++) {
                mPaint.setColor(Color.rgb(80, 80, 80));
                mPaint.setTextAlign(Align.CENTER);
                if (i == 0) {
                    canvas.drawText(XValues[i], startX1, Pointp.y + 32+ YLen / 2+ distY, mPaint);
                } else if (i == 1) {
                    canvas.drawText(XValues[i], startX1, Pointp.y + 32
                            + YLen / 2 + distY, mPaint);
                } else {
                    canvas.drawText(XValues[i], startX1, Pointp.y + 32
                            + YLen / 2 + distY, mPaint);
                }
                startX1 += x_kd;
            }
        }else if(MAXX>=200){
            // Four decades share the width that five steps of x_kd would take. With x_kd = 100
            // each decade is 125 px, so the axis still ends at x_yd + 500.
            float decadeStep=(5*x_kd)/4;
            //X轴中间的大刻度
            for (int i = 0; i < 4; i++) {
                startX += decadeStep;
                canvas.drawLine(startX, YLen / 2+y_yd+distY,
                        startX, y_yd-20+distY + YLen / 2, mPaint);
            }//X轴中间的小刻度
            float startX1 = x_yd;
            for (int i = 0; i < 4; i++) {
                for (int j = 1; j < 11; j++) {
                    startX1 = x_yd + i * decadeStep + (int) (decadeStep * Math.log10(j));
                    canvas.drawLine(startX1, YLen / 2+y_yd+distY,
                            startX1, y_yd-10 +distY+ YLen / 2, mPaint);
                }
            }
            //画X轴中间的大刻度对应数字标出
            String[] XValues1 = new String[]{"1", "10",
                    "100", "1000", "10000"};
            startX1=x_yd;
            for (int i = 1; i < 5; i++) {
                mPaint.setColor(Color.rgb(80, 80, 80));
                mPaint.setTextAlign(Align.CENTER);
                if (i == 0) {
                } else if (i == 1) {
                    canvas.drawText(XValues1[i], startX1, Pointp.y + 32
                            + YLen / 2 + distY, mPaint);
                } else {
                    canvas.drawText(XValues1[i], startX1, Pointp.y + 32
                            + YLen / 2 + distY, mPaint);
                }
                startX1 += decadeStep;
            }
        }else{
            // Three decades share the same width. With x_kd = 100 each decade is about 166.7 px.
            float decadeStep=(x_kd*5)/3;
            //X轴中间的大刻度
            for (int i = 0; i < 3; i++) {
                startX += decadeStep;
                canvas.drawLine(startX, YLen / 2+y_yd+distY,
                        startX, y_yd-20+distY + YLen / 2, mPaint);
            }//X轴中间的小刻度
            float startX1 = x_yd;
            for (int i = 0; i < 3; i++) {
                for (int j = 1; j < 11; j++) {
                    startX1 = x_yd + i * decadeStep + (int) (decadeStep * Math.log10(j));
                    canvas.drawLine(startX1, YLen / 2+y_yd+distY,
                            startX1, y_yd-10 +distY+ YLen / 2, mPaint);
                }
            }
            //画X轴中间的大刻度对应数字标出
            String[] XValues1 = new String[]{"1", "10",
                    "100", "1000"};
            startX1=x_yd;
            for (int i = 1; i < 4; i++) {
                mPaint.setColor(Color.rgb(80, 80, 80));
                mPaint.setTextAlign(Align.CENTER);
                if (i == 0) {
                } else if (i == 1) {
                    canvas.drawText(XValues1[i], startX1, Pointp.y + 32
                            + YLen / 2 + distY, mPaint);
                } else {
                    canvas.drawText(XValues1[i], startX1, Pointp.y + 32
                            + YLen / 2 + distY, mPaint);
                }
                startX1 += decadeStep;
            }
        }

        //画纵坐标的刻度
        float startY = 0;
        startY = YLen / 2 + y_yd+distY;
        float startY_ = YLen / 2 + y_yd+distY;
        // The six labels are 0 to 5 multiples of MAXY, so MAXY is the value of one big Y step.
        // With MAXY = 2.5 they read 0.00, 2.50, 5.00, 7.50, 10.00 and 12.50.
        String[] XValues ={"0.00","1.00","2.00","3.00","4.00","5.00"};
        XValues[1]= String.format("%.2f",MAXY);
        XValues[2]= String.format("%.2f",(2*MAXY));
        XValues[3]= String.format("%.2f",(3*MAXY));
        XValues[4]= String.format("%.2f",(4*MAXY));
        XValues[5]= String.format("%.2f",(5*MAXY));
        //画正数的y轴上的文字
        startY = YLen / 2  + y_yd+distY;
        for (int i = 0; i < 6; i++) {
            // Labels are drawn at x = x_kd*3/5, which is independent of the axis origin. The +10
            // roughly centres 35 px text on the tick.
            canvas.drawText(XValues[i], x_kd * 3 / 5 , startY + 10, mPaint);
            // Each labelled step is half of y_gd. Below the X axis the labels go down the screen
            // and above it they go up, with the same values on both sides.
            startY += y_gd/2;
        }
        //画负数的y轴上的文字
        startY_ = YLen / 2 + y_yd+distY;
        // The same positive texts are reused for the upper half, so the sign of a value is shown
        // by which side of the X axis it lies on, not by a minus sign.
        for (int i = 0; i < 6; i++) {
            canvas.drawText(XValues[i], x_kd*3 / 5, startY_ + 10, mPaint);
            startY_ -= y_gd/2;
        }





        //Y轴中间的大刻度 长横线
        mPaint.setColor(Color.rgb(250, 0, 0));
        startY = YLen / 2 + y_yd+distY;
        startY_ = YLen / 2 + y_yd+distY;
        for (int i = 0; i < 5; i++) {
            startY += y_gd/2;
            canvas.drawLine(Pointp.x, startY, Pointp.x + 20, startY,
                    mPaint);
            startY_ -= y_gd/2;
            canvas.drawLine(Pointp.x, startY_, Pointp.x + 20, startY_,
                    mPaint);
        }
        //Y轴中间的小刻度  短横线
        startY = YLen / 2 + y_yd+distY;
        startY_ = YLen / 2 + y_yd+distY;
        // There are five small ticks per big step (y_gd/10 apart), so 25 of them cover the five
        // labelled steps on each side.
        for (int i = 0; i < 25; i++) {
            startY += y_gd/5/2;
            canvas.drawLine(x_yd, startY, x_yd + 10, startY,
                    mPaint);
            startY_ -= y_gd/5/2;
            canvas.drawLine(x_yd, startY_, x_yd + 10, startY_,
                    mPaint);
        }
        //画曲线

        mPaint.setColor(Color.rgb(48,182,221));
        mPaint.setStrokeWidth(3);


        // Point X = x_yd + log10(getsHZ()) * (XLen - XLen/18) / decades. It is floored to int. A
        // getsHZ() of 1 maps to the origin. A value of 0 or less gives -Infinity or NaN from log10
        // and yields an unusable coordinate.
        if(MAXX>=2000){
            for (int i = 0; i < AllCircrveList.size(); i++) {
                // The first point is joined to the chart origin, so the curve always starts at
                // load 1 (log 0) and value 0.
                if(i==0){
                    // Point Y = centre - getLjisb() * (YLen/2 - YLen/36) / (5*MAXY), so a value of
                    // 5*MAXY reaches near the top end of the Y axis. With YLen = 900 and MAXY = 2,
                    // a value of 4 rises 425*4/10 = 170 px.
                    canvas.drawLine(x_yd, YLen / 2 +distY+ y_yd
                            , x_yd + (int) (Math.log10(AllCircrveList.get(i).getsHZ()) *
                                    (XLen-XLen/18)/5)
                            , YLen / 2+distY + y_yd- AllCircrveList.get(i).getLjisb() *
                                    (YLen/2  - YLen/18/2) / (5*MAXY), mPaint);
                    canvas.drawCircle(x_yd + (int) (Math.log10(AllCircrveList.get(i).getsHZ()) *
                            (XLen-XLen/18)/5),YLen / 2+distY + y_yd- AllCircrveList.get(i).getLjisb() *
                            (YLen/2  - YLen/18/2) / (5*MAXY),8,mPaint);//实心圆
                    // Drawing stops after the first point whose load equals maxLoad exactly (5.0).
                    // Later entries are ignored, and a list without that exact value is drawn in
                    // full.
                    if(AllCircrveList.get(i).getsHZ()==maxLoad)
                        break;
                }else{
                    canvas.drawLine(x_yd + (int) (Math.log10(AllCircrveList.get((i - 1)).getsHZ()) *
                            (XLen-XLen/18)/5),
                            YLen / 2+distY + y_yd- AllCircrveList.get((i - 1)).getLjisb() *
                                    (YLen/2  - YLen/18/2) / (5*MAXY),
                            x_yd + (int) (Math.log10(AllCircrveList.get((i)).getsHZ()) *
                                    (XLen-XLen/18)/5),
                            YLen / 2+distY + y_yd- AllCircrveList.get(i).getLjisb() *
                                    (YLen/2  - YLen/18/2) / (5*MAXY),mPaint);
                    canvas.drawCircle(x_yd + (int) (Math.log10(AllCircrveList.get(i).getsHZ()) *
                            (XLen-XLen/18)/5),YLen / 2+distY + y_yd- AllCircrveList.get(i).getLjisb() *
                            (YLen/2  - YLen/18/2) / (5*MAXY),8,mPaint);//实心圆
                    if(AllCircrveList.get(i).getsHZ()==maxLoad)
                        break;
                }
            }
        }else if (MAXX<2000&&MAXX>=200){
            for (int i = 0; i < AllCircrveList.size(); i++) {
                if(i==0){
                    canvas.drawLine(x_yd, YLen / 2 +distY+ y_yd
                            , x_yd + (int) (Math.log10(AllCircrveList.get(i).getsHZ()) *
                                    (XLen-XLen/18)/4)
                            , YLen / 2+distY + y_yd- AllCircrveList.get(i).getLjisb() *
                                    (YLen/2  - YLen/18/2) / (5*MAXY), mPaint);
                    canvas.drawCircle(x_yd + (int) (Math.log10(AllCircrveList.get(i).getsHZ()) *
                            (XLen-XLen/18)/4),YLen / 2+distY + y_yd- AllCircrveList.get(i).getLjisb() *
                            (YLen/2  - YLen/18/2) / (5*MAXY),8,mPaint);//实心圆
                    if(AllCircrveList.get(i).getsHZ()==maxLoad)
                        break;
                }else{
                    // Here the scale is written as (YLen - YLen/18)/2. With integer YLen this can
                    // differ by a pixel from the (YLen/2 - YLen/18/2) form used for the first
                    // point.
                    canvas.drawLine(x_yd + (int) (Math.log10(AllCircrveList.get((i - 1)).getsHZ()) *
                            (XLen-XLen/18)/4),
                            YLen / 2+distY + y_yd- AllCircrveList.get((i - 1)).getLjisb() *
                                    (YLen  - YLen/18)/2 / (5*MAXY),
                            x_yd + (int) (Math.log10(AllCircrveList.get((i)).getsHZ()) *
                                    (XLen-XLen/18)/4),
                            YLen / 2+distY + y_yd- AllCircrveList.get(i).getLjisb() *
                                    (YLen - YLen/18)/2 / (5*MAXY),mPaint);
                    canvas.drawCircle(x_yd + (int) (Math.log10(AllCircrveList.get(i).getsHZ()) *
                            (XLen-XLen/18)/4),YLen / 2+distY + y_yd- AllCircrveList.get(i).getLjisb() *
                            (YLen - YLen/18)/2 / (5*MAXY),8,mPaint);//实心圆
                    if(AllCircrveList.get(i).getsHZ()==maxLoad)
                        break;
                }
            }
        }else{
            for (int i = 0; i < AllCircrveList.size(); i++) {
                if(i==0){
                    canvas.drawLine(x_yd, YLen / 2 +distY+ y_yd
                            , x_yd + (int) (Math.log10(AllCircrveList.get(i).getsHZ()) *
                                    (XLen-XLen/18)/3)
                            , YLen / 2+distY + y_yd- AllCircrveList.get(i).getLjisb() *
                                    (YLen/2  - YLen/18/2) / (5*MAXY), mPaint);
                    canvas.drawCircle(x_yd + (int) (Math.log10(AllCircrveList.get(i).getsHZ()) *
                            (XLen-XLen/18)/3),YLen / 2+distY + y_yd- AllCircrveList.get(i).getLjisb() *
                            (YLen/2  - YLen/18/2) / (5*MAXY),8,mPaint);//实心圆
                    if(AllCircrveList.get(i).getsHZ()==maxLoad)
                        break;
                }else{
                    canvas.drawLine(x_yd + (int) (Math.log10(AllCircrveList.get((i - 1)).getsHZ()) *
                            (XLen-XLen/18)/3),
                            YLen / 2+distY + y_yd- AllCircrveList.get((i - 1)).getLjisb() *
                                    (YLen/2  - YLen/18/2) / (5*MAXY),
                            x_yd + (int) (Math.log10(AllCircrveList.get((i)).getsHZ()) *
                                    (XLen-XLen/18)/3),
                            YLen / 2+distY + y_yd- AllCircrveList.get(i).getLjisb() *
                                    (YLen/2  - YLen/18/2) / (5*MAXY),mPaint);
                    canvas.drawCircle(x_yd + (int) (Math.log10(AllCircrveList.get(i).getsHZ()) *
                            (XLen-XLen/18)/3),YLen / 2+distY + y_yd- AllCircrveList.get(i).getLjisb() *
                            (YLen/2  - YLen/18/2) / (5*MAXY),8,mPaint);//实心圆
                    if(AllCircrveList.get(i).getsHZ()==maxLoad)
                        break;
                }
            }
        }





        // The second curve repeats the first but adds getLjixc() instead of subtracting. It
        // therefore grows downward from the X axis using the same scale, decade count and maxLoad
        // cut-off.
        if(MAXX>=2000) {

            for (int i = 0; i < AllCircrveList.size(); i++) {
                if (i == 0) {
                    canvas.drawLine(x_yd, YLen / 2 + distY + y_yd
                            , x_yd + (int) (Math.log10(AllCircrveList.get(i).getsHZ()) *
                                    (XLen - XLen / 18) / 5)
                            , YLen / 2 + distY + y_yd + AllCircrveList.get(i).getLjixc() *
                                    (YLen / 2 - YLen / 18 / 2) / (5 * MAXY), mPaint);
                    canvas.drawCircle(x_yd + (int) (Math.log10(AllCircrveList.get(i).getsHZ()) *
                            (XLen - XLen / 18) / 5), YLen / 2 + distY + y_yd + AllCircrveList.get(i).getLjixc() *
                            (YLen / 2 - YLen / 18 / 2) / (5 * MAXY), 8, mPaint);//实心圆
                    if (AllCircrveList.get(i).getsHZ() == maxLoad)
                        break;
                } else {
                    canvas.drawLine(x_yd + (int) (Math.log10(AllCircrveList.get((i - 1)).getsHZ()) *
                            (XLen - XLen / 18) / 5),
                            YLen / 2 + distY + y_yd + AllCircrveList.get((i - 1)).getLjixc() *
                                    (YLen / 2 - YLen / 18 / 2) / (5 * MAXY),
                            x_yd + (int) (Math.log10(AllCircrveList.get((i)).getsHZ()) *
                                    (XLen - XLen / 18) / 5),
                            YLen / 2 + distY + y_yd + AllCircrveList.get(i).getLjixc() *
                                    (YLen / 2 - YLen / 18 / 2) / (5 * MAXY), mPaint);
                    canvas.drawCircle(x_yd + (int) (Math.log10(AllCircrveList.get(i).getsHZ()) *
                            (XLen - XLen / 18) / 5), YLen / 2 + distY + y_yd + AllCircrveList.get(i).getLjixc() *
                            (YLen / 2 - YLen / 18 / 2) / (5 * MAXY), 8, mPaint);//实心圆
                    if (AllCircrveList.get(i).getsHZ() == maxLoad)
                        break;
                }
            }
        }else if(MAXX<2000&&MAXX>=200){
            for (int i = 0; i < AllCircrveList.size(); i++) {
                if(i==0){
                    canvas.drawLine(x_yd, YLen / 2 +distY+ y_yd
                            , x_yd + (int) (Math.log10(AllCircrveList.get(i).getsHZ()) *
                                    (XLen-XLen/18)/4)
                            , YLen / 2+distY + y_yd+ AllCircrveList.get(i).getLjixc() *
                                    (YLen/2  - YLen/18/2) / (5*MAXY), mPaint);
                    canvas.drawCircle(x_yd + (int) (Math.log10(AllCircrveList.get(i).getsHZ()) *
                            (XLen-XLen/18)/4),YLen / 2+distY + y_yd+ AllCircrveList.get(i).getLjixc() *
                            (YLen/2  - YLen/18/2) / (5*MAXY),8,mPaint);//实心圆
                    if(AllCircrveList.get(i).getsHZ()==maxLoad)
                        break;
                }else{
                    canvas.drawLine(x_yd + (int) (Math.log10(AllCircrveList.get((i - 1)).getsHZ()) *
                            (XLen-XLen/18)/4),
                            YLen / 2+distY + y_yd+ AllCircrveList.get((i - 1)).getLjixc() *
                                    (YLen  - YLen/18)/2 / (5*MAXY),
                            x_yd + (int) (Math.log10(AllCircrveList.get((i)).getsHZ()) *
                                    (XLen-XLen/18)/4),
                            YLen / 2+distY + y_yd+ AllCircrveList.get(i).getLjixc() *
                                    (YLen - YLen/18)/2 / (5*MAXY),mPaint);
                    canvas.drawCircle(x_yd + (int) (Math.log10(AllCircrveList.get(i).getsHZ()) *
                            (XLen-XLen/18)/4),YLen / 2+distY + y_yd+ AllCircrveList.get(i).getLjixc() *
                            (YLen - YLen/18)/2 / (5*MAXY),8,mPaint);//实心圆
                    if(AllCircrveList.get(i).getsHZ()==maxLoad)
                        break;
                }
            }
        }else{
            for (int i = 0; i < AllCircrveList.size(); i++) {
                if(i==0){
                    canvas.drawLine(x_yd, YLen / 2 +distY+ y_yd
                            , x_yd + (int) (Math.log10(AllCircrveList.get(i).getsHZ()) *
                                    (XLen-XLen/18)/3)
                            , YLen / 2+distY + y_yd+ AllCircrveList.get(i).getLjixc() *
                                    (YLen/2  - YLen/18/2) / (5*MAXY), mPaint);
                    canvas.drawCircle(x_yd + (int) (Math.log10(AllCircrveList.get(i).getsHZ()) *
                            (XLen-XLen/18)/3),YLen / 2+distY + y_yd+ AllCircrveList.get(i).getLjixc() *
                            (YLen/2  - YLen/18/2) / (5*MAXY),8,mPaint);//实心圆
                    if(AllCircrveList.get(i).getsHZ()==maxLoad)
                        break;
                }else{
                    canvas.drawLine(x_yd + (int) (Math.log10(AllCircrveList.get((i - 1)).getsHZ()) *
                            (XLen-XLen/18)/3),
                            YLen / 2+distY + y_yd+ AllCircrveList.get((i - 1)).getLjixc() *
                                    (YLen/2  - YLen/18/2) / (5*MAXY),
                            x_yd + (int) (Math.log10(AllCircrveList.get((i)).getsHZ()) *
                                    (XLen-XLen/18)/3),
                            YLen / 2+distY + y_yd+ AllCircrveList.get(i).getLjixc() *
                                    (YLen/2  - YLen/18/2) / (5*MAXY),mPaint);
                    canvas.drawCircle(x_yd + (int) (Math.log10(AllCircrveList.get(i).getsHZ()) *
                            (XLen-XLen/18)/3),YLen / 2+distY + y_yd+ AllCircrveList.get(i).getLjixc() *
                            (YLen/2  - YLen/18/2) / (5*MAXY),8,mPaint);//实心圆
                    if(AllCircrveList.get(i).getsHZ()==maxLoad)
                        break;
                }
            }

        }

        // The canvas must be posted even when the list is empty, otherwise the surface stays
        // locked and the next lockCanvas call fails.
        surfaceholder.unlockCanvasAndPost(canvas);
    }





}
