package com.example.jcqmobilesystem;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import com.example.jcqmobilesystem.utils.JcqDataSPHzb;
import java.util.List;

public class SurfaceViewDrawActivity extends Activity {

    private int XLen;
    private int YLen;
    int x_yd;
    int y_yd;
    float x_kd;
    float y_gd;
    private int[] Y;

    private double maxLoad=5;
    private SurfaceHolder surfaceholder;
    private String YName = "s(mm)";
    private String Title;
    private PointF TitlePoint;
    private PointF Pointp = new PointF();
    private Paint mPaint;
    private Paint mPaint1;
    private float MAXY=1;//sp->y



//    H-t-Y0曲线
    void QSsp(List<JcqDataSPHzb> listData) {
        // Axis scale floor: values below 0.5 become 0.5, and values strictly between 0.5 and 1
        // become 1. Exactly 0.5 or anything 1 and above is kept. The Y0 axis then spans 10*MAXY,
        // labelled in steps of MAXY*2.
        MAXY = (float) ShujusActivity.MAXYSP;
        if (MAXY<0.5){
            MAXY=(float)0.5;
        }else if (MAXY>0.5 && MAXY<1){
            MAXY=1;
        }
        int numberX =10;
        double a=100;

        // With six or more rows, the step a is Hz of row 5 minus Hz of row 0. numberX becomes
        // maxLoad/a truncated, with a minimum of 10. For example, a=0.25 gives 5/0.25=20
        // intervals. A negative a gives a negative quotient, which is raised to 10.
        if (listData.size()>5){
            a=Double.valueOf(listData.get(5).getHz())-Double.valueOf(listData.get(0).getHz());
            if(a!=0){
                numberX=(int) (maxLoad/a);
            }
            if(numberX<10){
                numberX=10;
            }
        }else {
            // With fewer than six rows, the step is the first row's Hz, or 100 when the list is
            // empty, and numberX stays 10.
            if (listData.size()>0){
                a=Double.valueOf(listData.get(0).getHz());
            }else {
                a=100;
            }
        }

        //画线
        Title="H-t-Y0 曲线";
        // The lock width is Y.length rather than XLen. The canvas must be released by
        // unlockCanvasAndPost at the end of this method.
        Canvas canvas = surfaceholder.lockCanvas(new Rect(0, 0, Y.length,
                this.getWindowManager().getDefaultDisplay().getHeight()));// 关键：获取画布
        mPaint.setAntiAlias(true); //消除锯齿
        mPaint.setStrokeWidth((float)2.0);
        canvas.drawColor(Color.rgb(247,247,247));
//        原点和标题名称
        mPaint1.setTextSize((float)40.0);
        mPaint1.setColor(Color.rgb(80,80,80));
        mPaint1.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(Title,TitlePoint.x,Pointp.y+YLen,mPaint1);
        //横坐标 XY轴的线（坐标轴）
        mPaint.setTextSize((float) 35.0);
        mPaint.setColor(Color.rgb(250,0,0));
        mPaint.setStrokeWidth((float) 4.0);
        //横坐标 竖线（坐标轴）
        canvas.drawLine(x_yd,y_yd-50,x_yd+XLen,y_yd-50,mPaint);//y0轴
        canvas.drawLine(x_yd,y_yd+50,x_yd+XLen,y_yd+50,mPaint);//y0轴
        canvas.drawLine(x_yd,y_yd-50,x_yd,y_yd+YLen+30,mPaint);//y轴
        //横坐标 箭头（坐标轴）
        canvas.drawLine(Pointp.x+XLen, Pointp.y+50, Pointp.x+XLen-10, Pointp.y-5+50, mPaint);//画横坐标的向上箭头
        canvas.drawLine(Pointp.x+XLen, Pointp.y+50, Pointp.x+XLen-10, Pointp.y+5+50, mPaint);//画横坐标的向下箭头
        //横坐标（文字）
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setColor(Color.rgb(80,80,80));
        canvas.drawText("时间t(h)", Pointp.x+XLen-15, Pointp.y+43-50, mPaint);
        canvas.drawText("H(10kN)", Pointp.x+XLen-15, Pointp.y+43+50, mPaint);
        //纵坐标 箭头合文字（坐标轴）
        mPaint.setColor(Color.rgb(250,0,0));
        canvas.drawLine(Pointp.x, Pointp.y+YLen+30, Pointp.x-5,Pointp.y+YLen-10+30, mPaint);//纵轴箭头左边
        canvas.drawLine(Pointp.x, Pointp.y+YLen+30, Pointp.x+5,Pointp.y+YLen-10+30, mPaint);//纵轴箭头右边
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setColor(Color.rgb(80,80,80));
        YName="Y0(mm)";
        canvas.drawText(YName, x_yd+15, y_yd+YLen+18, mPaint);
        //0 标识
        mPaint.setTextSize((float) 35.0);
        mPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("0", x_yd-1, y_yd-50-15, mPaint);

//点的大刻度绘制(横坐标)
        mPaint.setColor(Color.rgb(250,0,0));
        int i,n=0;
        //横的大刻度
        for(i=1;i<numberX+1;i++)
        {
            float a1=(float) 50.0;
            // Ticks are spread over XLen minus one eighteenth, which leaves room for the arrow and
            // the axis label at the right end.
            canvas.drawLine(x_yd+(XLen-XLen/18f)*i/numberX, y_yd-50, x_yd+(XLen-XLen/18f)*i/numberX, y_yd+50, mPaint);
            mPaint.setTextSize((float) 32.0);
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("o", this.x_yd+(XLen-XLen/18f)*i/numberX-(XLen-XLen/18f)/numberX/2, y_yd-20, mPaint);//画文字

            //标记点
            canvas.drawLine(x_yd+(XLen-XLen/18f)*i/numberX-(XLen-XLen/18f)/numberX*6/10, y_yd-a1/3, x_yd+(XLen-XLen/18f)*i/numberX-(XLen-XLen/18f)/numberX*6/10, y_yd+a1/3, mPaint);
            canvas.drawLine(x_yd+(XLen-XLen/18f)*i/numberX-(XLen-XLen/18f)/numberX*4/10, y_yd-a1/3, x_yd+(XLen-XLen/18f)*i/numberX-(XLen-XLen/18f)/numberX*4/10, y_yd+a1/3, mPaint);

            canvas.drawLine(x_yd+(XLen-XLen/18f)*i/numberX-(XLen-XLen/18f)/numberX*6/10-5, y_yd+a1/3-10, x_yd+(XLen-XLen/18f)*i/numberX-(XLen-XLen/18f)/numberX*6/10, y_yd+a1/3, mPaint);
            canvas.drawLine(x_yd+(XLen-XLen/18f)*i/numberX-(XLen-XLen/18f)/numberX*4/10, y_yd-a1/3, x_yd+(XLen-XLen/18f)*i/numberX-(XLen-XLen/18f)/numberX*4/10+5, y_yd-a1/3+10, mPaint);

            mPaint.setTextSize((float) 26.0);
            mPaint.setTextAlign(Paint.Align.CENTER);
            // Each interval is labelled i*a/10. For example, with a=100 the third label reads
            // 30.0.
            canvas.drawText(String.format("%.1f",i*a/10), x_yd+(XLen-XLen/18f)*i/numberX-(XLen-XLen/18f)/numberX/2, y_yd+40, mPaint);//画文字
            // Only every second tick gets a time number, so the numbers count 1, 2, 3 at i = 2, 4,
            // 6.
            if (i%2==0){
                n++;
                mPaint.setTextSize((float) 35.0);
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(String.valueOf(n), x_yd+(XLen-XLen/18f)*i/numberX - 1, y_yd-50-15, mPaint);//画文字
            }
        }

//纵坐标Y0
        mPaint.setTextSize((float) 35.0);
        int m;
        float G=this.y_yd;
        String[] kkk={"0.00","1.00","2.00","3.00","4.00","5.00"};
        kkk[1]=String.format("%.2f",MAXY*2);
        kkk[2]=String.format("%.2f",MAXY*4);
        kkk[3]=String.format("%.2f",MAXY*6);
        kkk[4]=String.format("%.2f",MAXY*8);
        kkk[5]=String.format("%.2f",MAXY*10);
        // Six labels are placed y_gd apart, starting 60 px below y_yd, to match the five major
        // ticks below.
        for(m=0;m<6;m++){
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(kkk[m], x_kd*3/5 ,G+10+50, mPaint);//画文字
            G+=y_gd;
        }
        mPaint.setColor(Color.rgb(250,0,0));
        //纵的大刻度
        int x=x_yd;
        float a1=y_yd+50;
        // 25 minor ticks, y_gd/5 apart, cover the same five y_gd spans as the major ticks.
        for(m=0;m<25;m++){
            a1=a1+y_gd/5;
            canvas.drawLine(Pointp.x,a1,Pointp.x+10,a1,mPaint);
        }
        x=x_yd;
        a1=y_yd+50;
        for(m=0;m<5;m++){
            a1=a1+y_gd;
            canvas.drawLine(Pointp.x,a1,Pointp.x+20,a1,mPaint);
        }

        //画线
        mPaint.setColor(Color.rgb(48,182,221)); //画笔为蓝色
        mPaint.setStrokeWidth((float) 3.0);//画笔为3个像素
        int x1 = 0,x2=0,x3=0;
        float y1 = 0,y2=0,y3=0;
        x1 = x_yd +0;
        y1 = y_yd +50;
        for (i = 0; i < listData.size(); i++) {
            // Hz/a-1 selects the load interval. Xh then selects one of five sub-slots inside it,
            // and the point sits at 2/3 of that sub-slot. Here (XLen-XLen/18)/numberX is integer
            // division, so the interval width is truncated.
            x2=(int) (x_yd +(Double.parseDouble(listData.get(i).getHz())/a-1)*((XLen-XLen/18)/numberX)+((Double.parseDouble(listData.get(i).getXh())-1)*(XLen-XLen/18)+(XLen-XLen/18)*2/3)/(5*numberX));
            // Y0 is scaled so that 10*MAXY maps to YLen minus one eighteenth, below the lower y0
            // line at y_yd+50.
            y2=(int) (y_yd+50+(Double.parseDouble(listData.get(i).getWy2()))*(YLen-YLen/18)/(10*MAXY));
            canvas.drawLine(x1, y1, x2, y2, mPaint);
            // The second point of each row lands at the end of the same sub-slot and uses Wy4, so
            // each row draws two segments.
            x3=(int) (x_yd +(Double.parseDouble(listData.get(i).getHz())/a-1)*((XLen-XLen/18)/numberX)+((Double.parseDouble(listData.get(i).getXh()))-1+1)*(XLen-XLen/18)/(5*numberX));
            y3=(int) (y_yd+50+(Double.parseDouble(listData.get(i).getWy4()))*(YLen-YLen/18)/(10*MAXY));
            canvas.drawLine(x2, y2, x3, y3, mPaint);
            // The next row's line starts where this row ended, keeping the curve continuous from
            // the origin.
            x1=x3;
            y1=y3;
        }
        surfaceholder.unlockCanvasAndPost(canvas);// 解锁画布，提交画好的图像

    }


}
