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

public class SurfaceViewDrawActivity2 extends Activity {
    private int XLen,YLen;
    private int[] Y;
    private Paint mPaint,mPaint1;
    private SurfaceHolder surfaceholder;
    //第2步声明画布的起始点（x左，y下）。
    int x_yd,y_yd;
    //第3步声明坐标系的坐标名
    private String XName="p(kPa)";
    private String YName= "s(mm)";
    private String Title;
    //第4步声明原点坐标,标题坐标
    private PointF Pointp=new PointF();
    private PointF TitlePoint;
    private double maxLoad = 5;//最大荷载
    //X轴、Y轴的最大刻度值
    private float MAXY=1;
    private float MAXX=1;
    //第5步声明X轴的步进
    float x_kd;
    //第6步声明Y轴的步进
    float y_gd;

    //第7步画坐标系
    void slgQzph(List<hzDat> points){
        // biaogao is a negative vertical offset. Integer division runs left to right, so with YLen
        // = 900 it is -(900/6/3) = -50.
        int biaogao=-YLen/6/3;
        int y0=y_yd+biaogao;
        // The lock rectangle is as wide as the Y array's length and as tall as the display, so the
        // Y array's size sets how much of the surface is redrawn.
        Rect rect = new Rect(0,0,Y.length,getWindowManager().getDefaultDisplay().getHeight());
        Canvas canvas=surfaceholder.lockCanvas(rect);//利用该对象画布局
        //第8步：开始画线，浅灰色的背景；
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(2);
        canvas.drawColor(Color.rgb(247, 247, 247));

        //绘制标题、坐标名字

        mPaint1.setTextSize(40);
        mPaint1.setColor(Color.rgb(80, 80, 80));
        mPaint1.setTextAlign(Paint.Align.CENTER);
        // The title is placed at Pointp.y+YLen without biaogao, so it sits below the axis area
        // near the bottom edge.
        canvas.drawText(Title,TitlePoint.x,Pointp.y+YLen, mPaint1);//bottom center
        mPaint.setTextSize(35);
        mPaint.setColor(Color.rgb(250, 0, 0));
        mPaint.setStrokeWidth(4);
        //x轴
        canvas.drawLine(Pointp.x, Pointp.y+YLen/2+biaogao, Pointp.x+XLen, Pointp.y+YLen/2+biaogao, mPaint);
        //Y轴
        canvas.drawLine(Pointp.x,Pointp.y+biaogao,Pointp.x,Pointp.y+YLen+biaogao,mPaint);
        //x轴箭头线（上）
        canvas.drawLine(Pointp.x+XLen, Pointp.y+YLen/2+biaogao, Pointp.x+XLen-10, Pointp.y-5+YLen/2+biaogao, mPaint);
        //x轴箭头线（下）
        canvas.drawLine(Pointp.x+XLen, Pointp.y+YLen/2+biaogao, Pointp.x+XLen-10, Pointp.y+5+YLen/2+biaogao, mPaint);
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setColor(Color.rgb(80, 80, 80));
        canvas.drawText(XName, Pointp.x+XLen-44, Pointp.y-25+YLen/2+biaogao, mPaint);
        mPaint.setColor(Color.rgb(250, 0, 0));
        //y轴下端箭头线
        canvas.drawLine(Pointp.x,Pointp.y+YLen+biaogao,Pointp.x-5,Pointp.y+YLen-10+biaogao,mPaint);
        //y轴下端箭头线
        canvas.drawLine(Pointp.x,Pointp.y+YLen+biaogao,Pointp.x+5,Pointp.y+YLen-10+biaogao, mPaint);
        //y轴上端箭头线
        canvas.drawLine(Pointp.x, Pointp.y+biaogao, Pointp.x-5, Pointp.y+10+biaogao, mPaint);
        //y轴上端箭头线
        canvas.drawLine(Pointp.x, Pointp.y+biaogao, Pointp.x+5, Pointp.y+10+biaogao, mPaint);
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setColor(Color.rgb(80, 80, 80));
        canvas.drawText(YName, x_yd+12, YLen+y0+15, mPaint);
        mPaint.setColor(Color.rgb(250, 0, 0));

        //X轴为对数刻度，按MAXX确定数量级个数
        float left=x_yd;
        String[] XValue=null;
        if (MAXX>=2000){
            for (int i = 0; i < 5; i++) {
                left+=(int)x_kd;
                canvas.drawLine(left,YLen/2+y0,left,YLen/2+y0-20,mPaint);
            }
            left=x_yd;
            for (int j = 0; j < 5; j++) {
                for (int k = 1; k < 11; k++) {
                    // Minor ticks fall at log10(k) of each decade. With x_kd = 100 and k = 2, the
                    // tick sits 30 px into the decade, because (int)(100*0.301) = 30.
                    float xx=(float) (x_yd+j*x_kd+(int) (x_kd*Math.log10(k)));
                    canvas.drawLine(xx,YLen/2+y0,xx,YLen/2+y0-10,mPaint);
                }
            }

            XValue=new String[]{"1","10","100","1000","10000","100000"};
            for (int i = 0; i < XValue.length; i++) {
                mPaint.setColor(Color.rgb(80, 80, 80));
                mPaint.setTextAlign(Paint.Align.CENTER);
                if(i==0){
                    canvas.drawText(XValue[i], left, Pointp.y+32+YLen/2, mPaint);

                }else if(i==1){
                    canvas.drawText(XValue[i], left, Pointp.y+32+YLen/2, mPaint);

                }else {
                    canvas.drawText(XValue[i], left, Pointp.y+32+YLen/2, mPaint);
                }
                // left was reset to x_yd earlier, so label i lands on the i-th decade boundary.
                left+=x_kd;
            }
        }else if(MAXX>=200){
            float change=x_kd*5f/4f;
            for (int i = 0; i < 4; i++) {
                left+=change;
                canvas.drawLine(left,YLen/2+y0,left,YLen/2+y0-20,mPaint);
            }
            left=x_yd;
            for (int j = 0; j < 4; j++) {
                for (int k = 1; k < 11; k++) {
                    float xx=(float) (x_yd+j*change+(int) (change*Math.log10(k)));
                    canvas.drawLine(xx,YLen/2+y0,xx,YLen/2+y0-10,mPaint);
                }
            }

            XValue=new String[]{"1","10","100","1000","10000"};
            for (int i = 0; i < XValue.length; i++) {
                mPaint.setColor(Color.rgb(80, 80, 80));
                mPaint.setTextAlign(Paint.Align.CENTER);
                // The "1" label is skipped in this branch, so the origin is unlabeled, while the
                // branch for MAXX of 2000 or more labels it.
                if(i!=0){
                    if(i==1){
                        canvas.drawText(XValue[i], left, Pointp.y+32+YLen/2, mPaint);

                    }else {
                        canvas.drawText(XValue[i], left, Pointp.y+32+YLen/2, mPaint);
                    }
                }
                left+=change;
            }
        }else {
            float change=x_kd*5f/3f;
            for (int i = 0; i < 3; i++) {
                left+=change;
                canvas.drawLine(left,YLen/2+y0,left,YLen/2+y0-20,mPaint);
            }
            left=x_yd;
            for (int j = 0; j < 3; j++) {
                for (int k = 1; k < 11; k++) {
                    float xx=(float) (x_yd+j*change+(int) (change*Math.log10(k)));
                    canvas.drawLine(xx,YLen/2+y0,xx,YLen/2+y0-10,mPaint);
                }
            }

            XValue=new String[]{"1","10","100","1000"};
            for (int i = 0; i < XValue.length; i++) {
                mPaint.setColor(Color.rgb(80, 80, 80));
                mPaint.setTextAlign(Paint.Align.CENTER);
                if(i!=0){
                    if(i==1){
                        // Only this branch adds biaogao to the label's y position; the other two
                        // branches leave it out.
                        canvas.drawText(XValue[i], left, Pointp.y+32+YLen/2+biaogao, mPaint);

                    }else {
                        canvas.drawText(XValue[i], left, Pointp.y+32+YLen/2+biaogao, mPaint);
                    }
                }
                left+=change;
            }
        }

        //画Y轴数字（x轴上下对称）
        float distance=YLen/2+y0;
        float distance1=YLen/2+y0;
        // Each label is a multiple of MAXY. These strings overwrite the placeholder values at
        // indices 1 to 5, so only "0.00" is used as written.
        String[] YValue={"0.00","1.00","2.00","3.00","4.00","5.00"};
        YValue[1]=String.format("%.2f", MAXY);
        YValue[2]=String.format("%.2f", MAXY*2);
        YValue[3]=String.format("%.2f", MAXY*3);
        YValue[4]=String.format("%.2f", MAXY*4);
        YValue[5]=String.format("%.2f", MAXY*5);
        distance=YLen/2+y0;
        for(int i=0;i<YValue.length;i++){
            // Each value is printed twice, stepping down and up by y_gd/2 from the X axis, so
            // settlement reads as positive on both sides. The "0.00" label is printed twice at the
            // same spot.
            canvas.drawText(YValue[i], x_kd*3/5, distance+10, mPaint);
            distance+=y_gd/2;
            canvas.drawText(YValue[i], x_kd*3/5, distance1+10, mPaint);
            distance1-=y_gd/2;
        }

        mPaint.setColor(Color.rgb(250, 0, 0));
        distance=YLen/2+y0;
        distance1=YLen/2+y0;
        for(int i=0;i<5;i++){
            distance+=y_gd/2;
            canvas.drawLine(Pointp.x, distance, Pointp.x+20, distance, mPaint);
            distance1-=y_gd/2;
            canvas.drawLine(Pointp.x, distance1, Pointp.x+20, distance1, mPaint);
        }

        distance=YLen/2+y0;
        distance1=YLen/2+y0;
        // There are 25 minor ticks per side, 5 per major step of y_gd/2, covering the same span as
        // the 5 major ticks.
        for(int j=0;j<25;j++){
            distance+=(y_gd/5/2);
            canvas.drawLine(x_yd,distance,x_yd+10,distance,mPaint);
            distance1-=(y_gd/5/2);
            canvas.drawLine(x_yd,distance1,x_yd+10,distance1,mPaint);
        }
         /*
         *画曲线，配置画笔颜色蓝色
         */
        mPaint.setColor(Color.rgb(48,182,221));
        mPaint.setStrokeWidth(3);
        //Ljisb曲线画在x轴上方
        if(MAXX>=2000){
            for(int i=0;i<points.size();i++){
                if(i==0){
                    // x = x_yd + (XLen - XLen/18) * log10(sHZ) / decades. y is scaled so that
                    // 5*MAXY spans YLen/2 - YLen/36 px above the axis. The first segment starts at
                    // the origin. sHZ must be above 0, or log10 returns -Infinity or NaN.
                    canvas.drawLine(x_yd, YLen/2+y0, x_yd+(int)((XLen-XLen/6/3)*Math.log10(points.get(i).getsHZ())/5), YLen/2+y0-  points.get(i).getLjisb()*(YLen/2-YLen/6/3/2)/(MAXY*5), mPaint);

                    canvas.drawCircle(x_yd+(int)((XLen-XLen/6/3)*Math.log10(points.get(i).getsHZ())/5), YLen/2+y0-  points.get(i).getLjisb()*(YLen/2-YLen/6/3/2)/(MAXY*5), 8, mPaint);
                    // This is an exact double comparison with maxLoad (default 5). A load that
                    // only approximately equals maxLoad will not stop the drawing.
                    if(points.get(i).getsHZ()==maxLoad){
                        break;
                    }
                }else{
                    canvas.drawLine(x_yd+(int)((XLen-XLen/6/3)*Math.log10(points.get(i-1).getsHZ())/5), YLen/2+y0-  points.get(i-1).getLjisb()*(YLen/2-YLen/6/3/2)/(MAXY*5),
                            x_yd+(int)((XLen-XLen/6/3)*Math.log10(points.get(i).getsHZ())/5), YLen/2+y0-  points.get(i).getLjisb()*(YLen/2-YLen/6/3/2)/(MAXY*5), mPaint);
                    canvas.drawCircle(x_yd+(int)((XLen-XLen/6/3)*Math.log10(points.get(i).getsHZ())/5), YLen/2+y0-  points.get(i).getLjisb()*(YLen/2-YLen/6/3/2)/(MAXY*5), 8, mPaint);
                    if(points.get(i).getsHZ()==maxLoad){
                        break;
                    }
                }
            }

        }else if(MAXX<2000&&MAXX>200){
            for(int i=0;i<points.size();i++){
                if(i==0){
                    canvas.drawLine(x_yd, YLen/2+y0, x_yd+(int)((XLen-XLen/6/3)*Math.log10(points.get(i).getsHZ())/4), YLen/2+y0-  points.get(i).getLjisb()*(YLen/2-YLen/6/3/2)/(MAXY*5), mPaint);

                    canvas.drawCircle(x_yd+(int)((XLen-XLen/6/3)*Math.log10(points.get(i).getsHZ())/4), YLen/2+y0-  points.get(i).getLjisb()*(YLen/2-YLen/6/3/2)/(MAXY*5), 8, mPaint);
                    if(points.get(i).getsHZ()==maxLoad){
                        break;
                    }
                }else{
                    // In this branch the later segments use (YLen-YLen/6/3)/2 for the Y scale,
                    // while the first point uses YLen/2-YLen/6/3/2. Integer truncation can make
                    // these differ by a pixel.
                    canvas.drawLine(x_yd+(int)((XLen-XLen/6/3)*Math.log10(points.get(i-1).getsHZ())/4), YLen/2+y0-  points.get(i-1).getLjisb()*(YLen-YLen/6/3)/2/(MAXY*5),
                            x_yd+(int)((XLen-XLen/6/3)*Math.log10(points.get(i).getsHZ())/4), YLen/2+y0-  points.get(i ).getLjisb()*(YLen-YLen/6/3)/2/(MAXY*5), mPaint);
                    canvas.drawCircle(x_yd+(int)((XLen-XLen/6/3)*Math.log10(points.get(i).getsHZ())/4), YLen/2+y0-  points.get(i).getLjisb()*(YLen-YLen/6/3)/2/(MAXY*5), 8, mPaint);
                    if(points.get(i).getsHZ()==maxLoad){
                        break;
                    }
                }
            }
        }else{
            for(int i=0;i<points.size();i++){
                if(i==0){
                    canvas.drawLine(x_yd, YLen/2+y0, x_yd+(int)((XLen-XLen/6/3)*Math.log10(points.get(i).getsHZ())/3), YLen/2+y0-  points.get(i).getLjisb()*(YLen/2-YLen/6/3/2)/(MAXY*5), mPaint);

                    canvas.drawCircle(x_yd+(int)((XLen-XLen/6/3)*Math.log10(points.get(i).getsHZ())/3), YLen/2+y0-  points.get(i).getLjisb()*(YLen/2-YLen/6/3/2)/(MAXY*5), 8, mPaint);
                    if(points.get(i).getsHZ()==maxLoad){
                        break;
                    }
                }else{
                    canvas.drawLine(x_yd+(int)((XLen-XLen/6/3)*Math.log10(points.get(i-1).getsHZ())/3), YLen/2+y0-  points.get(i-1).getLjisb()*(YLen/2-YLen/6/3/2)/(MAXY*5),
                            x_yd+(int)((XLen-XLen/6/3)*Math.log10(points.get(i).getsHZ())/3), YLen/2+y0-  points.get(i).getLjisb()*(YLen/2-YLen/6/3/2)/(MAXY*5), mPaint);
                    canvas.drawCircle(x_yd+(int)((XLen-XLen/6/3)*Math.log10(points.get(i).getsHZ())/3), YLen/2+y0-  points.get(i).getLjisb()*(YLen/2-YLen/6/3/2)/(MAXY*5), 8, mPaint);
                    if(points.get(i).getsHZ()==maxLoad){
                        break;
                    }
                }
            }
        }

        //Ljixc曲线画在x轴下方
        if(MAXX>=2000){
            for(int i=0;i<points.size();i++){
                if(i==0){
                    canvas.drawLine(x_yd, YLen/2+y0, x_yd+(int)((XLen-XLen/6/3)*Math.log10(points.get(i).getsHZ())/5), YLen/2+y0+  points.get(i).getLjixc()*(YLen/2-YLen/6/3/2)/(MAXY*5), mPaint);
                    canvas.drawCircle(x_yd+(int)((XLen-XLen/6/3)*Math.log10(points.get(i).getsHZ())/5), YLen/2+y0+  points.get(i).getLjixc()*(YLen/2-YLen/6/3/2)/(MAXY*5), 8, mPaint);
                    if(points.get(i).getsHZ()==maxLoad){
                        break;
                    }
                }else{
                    canvas.drawLine(x_yd+(int)((XLen-XLen/6/3)*Math.log10(points.get(i-1).getsHZ())/5), YLen/2+y0+  points.get(i-1).getLjixc()*(YLen/2-YLen/6/3/2)/(MAXY*5),
                            x_yd+(int)((XLen-XLen/6/3)*Math.log10(points.get(i).getsHZ())/5), YLen/2+y0+  points.get(i).getLjixc()*(YLen/2-YLen/6/3/2)/(MAXY*5), mPaint);
                    canvas.drawCircle(x_yd+(int)((XLen-XLen/6/3)*Math.log10(points.get(i).getsHZ())/5), YLen/2+y0+  points.get(i).getLjixc()*(YLen/2-YLen/6/3/2)/(MAXY*5), 8, mPaint);
                    if(points.get(i).getsHZ()==maxLoad){
                        break;
                    }
                }
            }
        }else if(MAXX<2000&&MAXX>200){
            for(int i=0;i<points.size();i++){
                if(i==0){
                    canvas.drawLine(x_yd, YLen/2+y0, x_yd+(int)((XLen-XLen/6/3)*Math.log10(points.get(i).getsHZ())/4), YLen/2+y0+  points.get(i).getLjixc()*(YLen/2-YLen/6/3/2)/(MAXY*5), mPaint);
                    canvas.drawCircle(x_yd+(int)((XLen-XLen/6/3)*Math.log10(points.get(i).getsHZ())/4), YLen/2+y0+  points.get(i).getLjixc()*(YLen/2-YLen/6/3/2)/(MAXY*5), 8, mPaint);
                    if(points.get(i).getsHZ()==maxLoad){
                        break;
                    }
                }else{
                    canvas.drawLine(x_yd+(int)((XLen-XLen/6/3)*Math.log10(points.get(i-1).getsHZ())/4), YLen/2+y0+  points.get(i-1).getLjixc()*(YLen-YLen/6/3)/2/(MAXY*5),
                            x_yd+(int)((XLen-XLen/6/3)*Math.log10(points.get(i).getsHZ())/4), YLen/2+y0+  points.get(i).getLjixc()*(YLen-YLen/6/3)/2/(MAXY*5), mPaint);
                    canvas.drawCircle(x_yd+(int)((XLen-XLen/6/3)*Math.log10(points.get(i).getsHZ())/4), YLen/2+y0+  points.get(i).getLjixc()*(YLen-YLen/6/3)/2/(MAXY*5), 8, mPaint);
                    if(points.get(i).getsHZ()==maxLoad){
                        break;
                    }
                }
            }
        }else{
            for(int i=0;i<points.size();i++){
                if(i==0){
                    canvas.drawLine(x_yd, YLen/2+y0, x_yd+(int)((XLen-XLen/6/3)*Math.log10(points.get(i).getsHZ())/3), YLen/2+y0+  points.get(i).getLjixc()*(YLen/2-YLen/6/3/2)/(MAXY*5), mPaint);
                    canvas.drawCircle(x_yd+(int)((XLen-XLen/6/3)*Math.log10(points.get(i).getsHZ())/3), YLen/2+y0+  points.get(i).getLjixc()*(YLen/2-YLen/6/3/2)/(MAXY*5), 8, mPaint);
                    if(points.get(i).getsHZ()==maxLoad){
                        break;
                    }
                }else{
                    canvas.drawLine(x_yd+(int)((XLen-XLen/6/3)*Math.log10(points.get(i-1).getsHZ())/3), YLen/2+y0+  points.get(i-1).getLjixc()*(YLen/2-YLen/6/3/2)/(MAXY*5),
                            x_yd+(int)((XLen-XLen/6/3)*Math.log10(points.get(i).getsHZ())/3), YLen/2+y0+  points.get(i).getLjixc()*(YLen/2-YLen/6/3/2)/(MAXY*5), mPaint);
                    canvas.drawCircle(x_yd+(int)((XLen-XLen/6/3)*Math.log10(points.get(i).getsHZ())/3), YLen/2+y0+  points.get(i).getLjixc()*(YLen/2-YLen/6/3/2)/(MAXY*5), 8, mPaint);
                    if(points.get(i).getsHZ()==maxLoad){
                        break;
                    }
                }
            }
        }
        // The canvas must be posted, or the surface stays locked and nothing appears. An exception
        // earlier in the method skips this call.
        surfaceholder.unlockCanvasAndPost(canvas);//解锁刷新
    }
}
