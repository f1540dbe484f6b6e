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

    private String Title;
    private String XName = "p(kPa)";
    private String YName = "s(mm)";

    private int[] Y;
    private Paint mPaint;
    private Paint mPaint1;
    private int XLen;
    private int YLen;
    private PointF Pointp = new PointF();
    private PointF TitlePoint;
    private SurfaceHolder surfaceholder;
    float x_kd;  // X坐标间距
    float y_gd;  // 与x轴平行的y坐标上格的间距
    int x_yd;      // 与y坐标重叠的X坐标，原点坐标
    int y_yd;        // 原点高度

    private double maxLoad=5;
    private float MAXY=1;
    private long maxTime=0;
    private String djlx="";

    void slgtzph(List<STdat> mListData){
        // Everything is shifted up by one eighteenth of the Y length. For example, YLen = 900
        // gives YLen1 = -50, so the axes start 50 px higher than Pointp.
        int YLen1 = -YLen/18;
        int XOrigin = 0;
        int y_yd1=this.y_yd + YLen1;//y轴距离顶端的坐标

        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(2);

        //-----锁定画布
        Canvas canvas = surfaceholder.lockCanvas(new Rect(XOrigin, 0, Y.length,getWindowManager().getDefaultDisplay().getHeight()));

        //-----画布背景色
        canvas.drawColor(Color.rgb(247, 247, 247));
        //-----画笔大小
        mPaint1.setTextSize(40);
        //-----画笔的颜色
        mPaint1.setColor(Color.rgb(80, 80, 80));
        mPaint1.setTextAlign(Paint.Align.CENTER);	//居中显示
        // The title is drawn at the bottom edge of the plot area, Pointp.y + YLen, and is centred
        // on TitlePoint.x.
        canvas.drawText(Title, TitlePoint.x, Pointp.y + YLen, mPaint1);

        //-----画笔大小
        mPaint.setTextSize(35);
        //-----画笔的颜色
        mPaint.setColor(Color.rgb(250, 0, 0));
        mPaint.setStrokeWidth(4);
        //X轴
        canvas.drawLine(Pointp.x, Pointp.y + YLen / 2+YLen1, Pointp.x + XLen, Pointp.y + YLen / 2+YLen1, mPaint);
        //Y轴
        canvas.drawLine(Pointp.x, Pointp.y+YLen1, Pointp.x, Pointp.y + YLen+YLen1, mPaint);
        // These two short strokes form the arrowhead at the right end of the X axis.
        canvas.drawLine(Pointp.x + XLen, Pointp.y + YLen / 2+YLen1, Pointp.x + XLen - 10, Pointp.y - 5 + YLen / 2+YLen1, mPaint);
        canvas.drawLine(Pointp.x + XLen, Pointp.y + YLen / 2+YLen1, Pointp.x + XLen - 10, Pointp.y + 5 + YLen / 2+YLen1, mPaint);
        //x轴横线右端标注
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setColor(Color.rgb(80, 80, 80));
        // The X axis name sits just left of the arrow tip and 25 px above the axis.
        canvas.drawText(XName, Pointp.x + XLen - 35, Pointp.y + YLen / 2 - 25+YLen1, mPaint);

        mPaint.setColor(Color.rgb(250, 0, 0));
        // Arrowhead at the lower end of the Y axis.
        canvas.drawLine(Pointp.x, Pointp.y + YLen+YLen1, Pointp.x - 5, Pointp.y + YLen - 10+YLen1, mPaint);
        canvas.drawLine(Pointp.x, Pointp.y + YLen+YLen1, Pointp.x + 5, Pointp.y + YLen - 10+YLen1, mPaint);
        //y轴竖线上端标注
        canvas.drawLine(Pointp.x, Pointp.y+YLen1, Pointp.x - 5, Pointp.y + 10+YLen1, mPaint);
        canvas.drawLine(Pointp.x, Pointp.y+YLen1, Pointp.x + 5, Pointp.y + 10+YLen1, mPaint);
        //y轴竖线右边标注
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setColor(Color.rgb(80, 80, 80));
        // The Y axis name is placed near the bottom of the Y axis, 12 px to the right of it.
        canvas.drawText(YName, x_yd + 12, YLen + y_yd1 + 15, mPaint);

        //小标尺
        mPaint.setColor(Color.rgb(250, 0, 0));

        //X轴坐标点
        float Xpoint = x_yd;
        // From a maximum time of 1000 upward, the log time axis covers four decades (1 to 10000).
        // Below that it covers three decades (1 to 1000).
        if(maxTime>=1000) {
            // Each decade is x_kd*5/4 px wide, using integer math. For example, x_kd = 200 gives
            // 250 px per decade.
            int lenX1 = ((int) x_kd) * 5 / 4;
            for (int i = 0; i<4; i++) {
                Xpoint = Xpoint + lenX1;
                canvas.drawLine(Xpoint, y_yd1 + YLen / 2, Xpoint, y_yd1 - 20+ YLen / 2, mPaint);
            }
            Xpoint=x_yd;
            for (int i = 0; i<4; i++) {
                for (int ii = 1; ii < 11; ii++) {
                    // Minor ticks are placed at log10(1..10) within each decade. For example, ii =
                    // 2 lands 0.301*250 ≈ 75 px into a 250 px decade. ii = 10 coincides with the
                    // next major tick.
                    float Xpoint1 = Xpoint + i*lenX1+(int)(lenX1*Math.log10(ii));
                    canvas.drawLine(Xpoint1, y_yd1 + YLen / 2, Xpoint1, y_yd1 - 10+ YLen / 2, mPaint);
                }
            }
            String[] str={"1","10","100","1000","10000"};
            Xpoint = x_yd;
            for (int i = 0; i<5; i++) {
                //X轴文本
                //-----画笔的颜色
                mPaint.setColor(Color.rgb(80, 80, 80));
                mPaint.setTextAlign(Paint.Align.CENTER);
                // Index 0 is the origin, time 1, and is left without a label. The label "10"
                // therefore appears at the first major tick.
                if(i == 0){
                    // 原点处不标注
                }else if (i == 1){
                    canvas.drawText(str[i], Xpoint, Pointp.y + 32 + YLen / 2+YLen1, mPaint);
                }else{
                    canvas.drawText(str[i], Xpoint, Pointp.y + 32 + YLen / 2+YLen1, mPaint);
                }
                Xpoint = Xpoint + lenX1;
            }
        }else {
            //X轴坐标刻度
            float lenX = ((int) x_kd) * 5 / 3;
            int num = 3;

            for (int i = 0; i < num; i++) {
                Xpoint = Xpoint + lenX;
                canvas.drawLine(Xpoint, y_yd1 + YLen / 2, Xpoint, y_yd1 - 20+ YLen / 2, mPaint);
            }
            Xpoint=x_yd;
            for (int i = 0; i<num; i++) {
                for (int ii = 1; ii < 11; ii++) {
                    float Xpoint1 = Xpoint + i*lenX+(int)(lenX*Math.log10(ii));
                    canvas.drawLine(Xpoint1, y_yd1 + YLen / 2, Xpoint1, y_yd1 - 10+ YLen / 2, mPaint);
                }
            }
            String[] str={"1","10","100","1000"};
            Xpoint = x_yd;
            for (int i = 0; i<num+1; i++) {
                //X轴文本
                //-----画笔的颜色
                mPaint.setColor(Color.rgb(80, 80, 80));
                mPaint.setTextAlign(Paint.Align.CENTER);
                if(i ==0){
                    // 原点处不标注
                }else if (i == 1){
                    canvas.drawText(str[i], Xpoint, Pointp.y + 32 + YLen / 2+YLen1, mPaint);
                }else{
                    canvas.drawText(str[i], Xpoint, Pointp.y + 32 + YLen / 2+YLen1, mPaint);
                }
                Xpoint = Xpoint + lenX;
            }
        }
        //Y轴坐标点
        String str[]={"0.00","1.00","2.00","3.00","4.00","5.00"};
        // The Y labels are multiples of MAXY, with five major steps on each side of the axis. For
        // example, MAXY = 0.5 gives 0.00, 0.50 up to 2.50.
        str[1]=String.format("%.2f",MAXY*1f);
        str[2]=String.format("%.2f",MAXY*2f);
        str[3]=String.format("%.2f",MAXY*3f);
        str[4]=String.format("%.2f",MAXY*4f);
        str[5]=String.format("%.2f",MAXY*5f);
        float Ypointt = YLen/2 + y_yd1 ;	//Y轴坐标点-向下
        float Ypointf = YLen/2 + y_yd1 ;	//Y轴坐标点-向上
        // The same label list is written going downward and upward from the X axis, in steps of
        // y_gd/2. Both sides therefore read as positive magnitudes.
        for (int i = 0; i <6; i++) {
            canvas.drawText(str[i], x_kd*3/5, Ypointt+10, mPaint);
            Ypointt = Ypointt + y_gd/2;
            canvas.drawText(str[i], x_kd*3/5, Ypointf+10, mPaint);
            Ypointf = Ypointf -y_gd/2 ;
        }
        mPaint.setColor(Color.rgb(250, 0, 0));
        int num = 5;
        Ypointt = YLen/2 + y_yd1;
        Ypointf = YLen/2 + y_yd1 ;
        // Major Y ticks start one step away from the axis, so no tick is drawn on the X axis
        // itself.
        for (int i = 0; i <num; i++) {
            Ypointt = Ypointt + y_gd/2	;
            canvas.drawLine(Pointp.x, Ypointt, Pointp.x + 20, Ypointt, mPaint);
            Ypointf = Ypointf - y_gd/2 ;
            canvas.drawLine(Pointp.x, Ypointf, Pointp.x + 20, Ypointf, mPaint);
        }
        int num1=25;
        Ypointt = YLen/2 + y_yd1;//y轴距离顶端的坐标
        Ypointf = YLen/2 + y_yd1 ;
        // There are 25 minor ticks on each side, each y_gd/10 apart. This makes five minor ticks
        // per major step.
        for (int i = 0; i <num1; i++) {
            Ypointt = Ypointt + y_gd/5	/2;
            canvas.drawLine(x_yd, Ypointt, x_yd + 10, Ypointt, mPaint);
            Ypointf = Ypointf - y_gd/5/2 ;
            canvas.drawLine(x_yd, Ypointf, x_yd + 10,Ypointf, mPaint);
        }

        mPaint.setColor(Color.rgb(48, 182, 221));
        mPaint.setStrokeWidth(3);
        mPaint.setTextAlign(Paint.Align.LEFT);
        // hzxh is the 1-based load stage number. It grows each time the load value changes between
        // consecutive records.
        int hzxh=1;
        int judgez1=0;//标识变量，荷载达到最大值后置1
        //绘制xcwy数据
        if(maxTime>=1000) {//当最大时间不小于1000时，对时间取对数后坐标轴画法
            for (int i = 0; i < mListData.size() ; i++) {
                //用直线连接各个测试点
                if (i > 0) {
                    if (mListData.get(i - 1).getsTIME().equals("0")) {   //前一点时间为零时，单独画出当前点
                        // The time is mapped as x_yd + log10(t) * (XLen - XLen/18) / 3. For
                        // example, XLen = 900 and t = 100 give 2 * 850/3 ≈ 566 px.
                        double x = Math.log10(Integer.parseInt(mListData.get(i).getsTIME()))*(XLen-XLen/18)/3;
                        int newX=(int)x;
                        // Xcwy is drawn below the axis. MAXY*5 maps to half of (YLen - YLen/18).
                        // For example, YLen = 900, MAXY = 1 and Xcwy = 2.5 give 2.5 * 850/2/5 =
                        // 212.5 px below the axis.
                        canvas.drawCircle(x_yd + newX, (YLen / 2 + y_yd1) + (mListData.get(i).getXcwy()) * (YLen-YLen/18) / 2 / (MAXY * 5), 8, mPaint);
                    }

                    if (mListData.get(i - 1).getsHZ() != mListData.get(i).getsHZ()) {
                        hzxh++;
                    }
                }
                //--------当前时间有数值的情况
                if (!mListData.get(i).getsTIME().equals("0")) {   //时间非零
                    if (!mListData.get(i - 1).getsTIME().equals("0")) {  //前一组时间也大于零，此时找两点时间的对数值距离，画直线即可
                        // In this branch the divisor is 4, so four decades fill the width. For
                        // example, XLen = 900 and t = 1000 give 3 * 212 = 637 px.
                        double x = Math.log10(Integer.parseInt(mListData.get(i - 1).getsTIME()))*(XLen-XLen/18)/4;
                        double x1 = Math.log10(Integer.parseInt(mListData.get(i).getsTIME()))*(XLen-XLen/18)/4;
                        // Consecutive points with nonzero times are joined by a line, and the
                        // current point is marked with an 8 px circle.
                        canvas.drawLine(x_yd + (int)x, (YLen / 2 + y_yd1) + (mListData.get(i - 1).getXcwy()) * (YLen-YLen/18) / 2 / (MAXY * 5),
                                x_yd + (int)x1,(YLen / 2 + y_yd1) + (mListData.get(i).getXcwy()) * (YLen-YLen/18) / 2 / (MAXY * 5), mPaint);
                        canvas.drawCircle(x_yd + (int)x1, (YLen / 2 + y_yd1) + (mListData.get(i).getXcwy()) * (YLen-YLen/18) / 2 / (MAXY * 5), 8, mPaint);
                    }
                }

                //标注各级荷载
                String hzo="";
                // A djlx value of "0" labels loads in kPa. Any other value labels them in kN.
                if (djlx.equals("0")) {
                    hzo="("+hzxh+")"+mListData.get(i).getsHZ()+"(kPa)";
                } else {
                    hzo="("+hzxh+")"+mListData.get(i).getsHZ()+"(kN)";
                }
                mPaint.setColor(Color.rgb(80, 80, 80));
                double hztime = Math.log10(Integer.parseInt(mListData.get(i).getsTIME()))*(XLen-XLen/18)/4;
                int newhztime=(int)hztime;
                if (i < mListData.size()-1) {
                    // A stage label is written only at the last record of each load stage, where
                    // the next record has a different load.
                    if (mListData.get(i).getsHZ() != mListData.get(i + 1).getsHZ()) {
                        canvas.drawText(hzo, x_kd + newhztime+40,
                                (YLen / 2 + y_yd1) + (mListData.get(i).getXcwy()) * (YLen-YLen/18) / 2 / (MAXY * 5)+10, mPaint);
                    }
                }
                // The final record gets a label only when it is at maxLoad. Otherwise the last
                // stage stays unlabelled.
                if (i == mListData.size()-1 && mListData.get(i).getsHZ()==maxLoad) {
                    canvas.drawText(hzo, x_kd + newhztime+40,
                            (YLen / 2 + y_yd1) + (mListData.get(i).getXcwy()) * (YLen-YLen/18) / 2 / (MAXY * 5)+10, mPaint);
                }

                // The drawing colour is restored here after the grey label text.
                mPaint.setColor(Color.rgb(48, 182, 221));
                // Once maxLoad has been reached, the first later record with a smaller load ends
                // the loop. Records from the unloading phase are therefore never drawn.
                if (mListData.get(i).getsHZ() == maxLoad) {      //荷载达到最大值
                    judgez1 = 1;
                }
                if (judgez1 == 1) {
                    if (mListData.get(i).getsHZ() < maxLoad) {
                        break;
                    }
                }
            }
        }else { //当最大时间小于1000时，对时间取对数后坐标轴画法
            for (int i = 0; i < mListData.size() ; i++) {
                //用直线连接各个测试点
                if (i > 0) {
                    // In this branch, a point that follows a zero-time record is drawn only if its
                    // own time is nonzero.
                    if (mListData.get(i - 1).getsTIME().equals("0") && !mListData.get(i).getsTIME().equals("0")) {   //前一点时间为零时，单独画出当前点
                        double x = Math.log10(Integer.parseInt(mListData.get(i).getsTIME()))*(XLen-XLen/18)/3;
                        int newX=(int)x;
                        canvas.drawCircle(x_yd + newX, (YLen / 2 + y_yd1) + (mListData.get(i).getXcwy()) * (YLen-YLen/18) / 2 / (MAXY * 5), 8, mPaint);
                    }
                    if (mListData.get(i - 1).getsHZ() != mListData.get(i).getsHZ()) {
                        hzxh++;
                    }
                }
                //--------当前时间有数值的情况
                if (!mListData.get(i).getsTIME().equals("0")) {   //时间非零
                    if (!mListData.get(i - 1).getsTIME().equals("0")) {  //前一组时间也大于零，此时找两点时间的对数值距离，画直线即可
                        // With three decades, the divisor is 3. This matches the tick spacing
                        // drawn above for this case.
                        double x = Math.log10(Integer.parseInt(mListData.get(i - 1).getsTIME()))*(XLen-XLen/18)/3;
                        double x1 = Math.log10(Integer.parseInt(mListData.get(i).getsTIME()))*(XLen-XLen/18)/3;
                        canvas.drawLine(x_yd + (int)x, (YLen / 2 + y_yd1) + (mListData.get(i - 1).getXcwy()) * (YLen-YLen/18) / 2 / (MAXY * 5),
                                x_yd + (int)x1,(YLen / 2 + y_yd1) + (mListData.get(i).getXcwy()) * (YLen-YLen/18) / 2 / (MAXY * 5), mPaint);
                        canvas.drawCircle(x_yd + (int)x1, (YLen / 2 + y_yd1) + (mListData.get(i).getXcwy()) * (YLen-YLen/18) / 2 / (MAXY * 5), 8, mPaint);
                    }
                }

                //标注各级荷载
                String hzo="";
                if (djlx.equals("0")) {
                    hzo="("+hzxh+")"+mListData.get(i).getsHZ()+"(kPa)";
                } else {
                    hzo="("+hzxh+")"+mListData.get(i).getsHZ()+"(kN)";
                }
                mPaint.setColor(Color.rgb(80, 80, 80));
                double hztime = Math.log10(Integer.parseInt(mListData.get(i).getsTIME()))*(XLen-XLen/18)/3;
                int newhztime=(int)hztime;
                if (i < mListData.size()-1) {
                    if (mListData.get(i).getsHZ() != mListData.get(i + 1).getsHZ()) {
                        canvas.drawText(hzo, x_kd + newhztime+40,
                                (YLen / 2 + y_yd1) + (mListData.get(i).getXcwy()) * (YLen-YLen/18) / 2 / (MAXY * 5)+10, mPaint);
                    }
                }
                if (i == mListData.size()-1 && mListData.get(i).getsHZ()==maxLoad) {
                    canvas.drawText(hzo, x_kd + newhztime+40,
                            (YLen / 2 + y_yd1) + (mListData.get(i).getXcwy()) * (YLen-YLen/18) / 2 / (MAXY * 5)+10, mPaint);
                }

                mPaint.setColor(Color.rgb(48, 182, 221));
                if (mListData.get(i).getsHZ() == maxLoad) {      //荷载达到最大值
                    // judgez1 only ever moves from 0 to 1. Later records at maxLoad leave it
                    // unchanged.
                    if(judgez1==0) {
                        judgez1 = 1;
                    }
                }
                if (judgez1 == 1) {
                    if (mListData.get(i).getsHZ() < maxLoad) {
                        break;
                    }
                }
            }
        }
        //绘制sbwy数据
        hzxh=1;
        // The stage counter and the max-load flag are reset so that the second series is numbered
        // and cut off independently of the first.
        judgez1=0;
        if(maxTime>=1000) {//当最大时间不小于1000时，对时间取对数后坐标轴画法
            for (int i = 0; i < mListData.size() ; i++) {
                //用直线连接各个测试点
                if (i > 0) {
                    if (mListData.get(i - 1).getsTIME().equals("0")) {   //前一点时间为零时，单独画出当前点
                        double x = Math.log10(Integer.parseInt(mListData.get(i).getsTIME()))*(XLen-XLen/18)/3;
                        int newX=(int)x;
                        // Sbwy is drawn above the axis, which is why it is subtracted, using the
                        // same scale as Xcwy.
                        canvas.drawCircle(x_yd + newX, (YLen / 2 + y_yd1) - (mListData.get(i).getSbwy()) * (YLen-YLen/18) / 2 / (MAXY * 5), 8, mPaint);
                    }
                    if (mListData.get(i - 1).getsHZ() != mListData.get(i).getsHZ()) {
                        hzxh++;
                    }
                }
                //--------当前时间有数值的情况
                if (!mListData.get(i).getsTIME().equals("0")) {   //时间非零
                    if (!mListData.get(i - 1).getsTIME().equals("0")) {  //前一组时间也大于零，此时找两点时间的对数值距离，画直线即可
                        double x = Math.log10(Integer.parseInt(mListData.get(i - 1).getsTIME()))*(XLen-XLen/18)/4;
                        double x1 = Math.log10(Integer.parseInt(mListData.get(i).getsTIME()))*(XLen-XLen/18)/4;
                        canvas.drawLine(x_yd + (int)x, (YLen / 2 + y_yd1) - (mListData.get(i - 1).getSbwy()) * (YLen-YLen/18) / 2 / (MAXY * 5),
                                x_yd + (int)x1,(YLen / 2 + y_yd1) - (mListData.get(i).getSbwy()) * (YLen-YLen/18) / 2 / (MAXY * 5), mPaint);
                        canvas.drawCircle(x_yd + (int)x1, (YLen / 2 + y_yd1) - (mListData.get(i).getSbwy()) * (YLen-YLen/18) / 2 / (MAXY * 5), 8, mPaint);
                    }
                }

                //标注各级荷载
                String hzo="";
                if (djlx.equals("0")) {
                    hzo="("+hzxh+")"+mListData.get(i).getsHZ()+"(kPa)";
                } else {
                    hzo="("+hzxh+")"+mListData.get(i).getsHZ()+"(kN)";
                }
                mPaint.setColor(Color.rgb(80, 80, 80));
                double hztime = Math.log10(Integer.parseInt(mListData.get(i).getsTIME()))*(XLen-XLen/18)/4;
                int newhztime=(int)hztime;
                if (i < mListData.size()-1) {
                    if (mListData.get(i).getsHZ() != mListData.get(i + 1).getsHZ()) {
                        canvas.drawText(hzo, x_kd + newhztime+40,
                                (YLen / 2 + y_yd1) - (mListData.get(i).getSbwy()) * (YLen-YLen/18) / 2 / (MAXY * 5)+10, mPaint);
                    }
                }
                if (i == mListData.size()-1 && mListData.get(i).getsHZ()==maxLoad) {
                    canvas.drawText(hzo, x_kd + newhztime+40,
                            (YLen / 2 + y_yd1) - (mListData.get(i).getSbwy()) * (YLen-YLen/18) / 2 / (MAXY * 5)+10, mPaint);
                }

                mPaint.setColor(Color.rgb(48, 182, 221));
                if (mListData.get(i).getsHZ() == maxLoad) {      //荷载达到最大值
                    judgez1 = 1;
                }
                if (judgez1 == 1) {
                    if (mListData.get(i).getsHZ() < maxLoad) {
                        break;
                    }
                }
            }
        }else { //当最大时间小于1000时，对时间取对数后坐标轴画法
            for (int i = 0; i < mListData.size() ; i++) {
                //用直线连接各个测试点
                if (i > 0) {
                    if (mListData.get(i - 1).getsTIME().equals("0") && !mListData.get(i).getsTIME().equals("0")) {   //前一点时间为零时，单独画出当前点
                        double x = Math.log10(Integer.parseInt(mListData.get(i).getsTIME()))*(XLen-XLen/18)/3;
                        int newX=(int)x;
                        canvas.drawCircle(x_yd + newX, (YLen / 2 + y_yd1) - (mListData.get(i).getSbwy()) * (YLen-YLen/18) / 2 / (MAXY * 5), 8, mPaint);
                    }
                    if (mListData.get(i - 1).getsHZ() != mListData.get(i).getsHZ()) {
                        hzxh++;
                    }
                }
                //--------当前时间有数值的情况
                if (!mListData.get(i).getsTIME().equals("0")) {   //时间非零
                    if (!mListData.get(i - 1).getsTIME().equals("0")) {  //前一组时间也大于零，此时找两点时间的对数值距离，画直线即可
                        double x = Math.log10(Integer.parseInt(mListData.get(i - 1).getsTIME()))*(XLen-XLen/18)/3;
                        double x1 = Math.log10(Integer.parseInt(mListData.get(i).getsTIME()))*(XLen-XLen/18)/3;
                        canvas.drawLine(x_yd + (int)x, (YLen / 2 + y_yd1) - (mListData.get(i - 1).getSbwy()) * (YLen-YLen/18) / 2 / (MAXY * 5),
                                x_yd + (int)x1,(YLen / 2 + y_yd1) - (mListData.get(i).getSbwy()) * (YLen-YLen/18) / 2 / (MAXY * 5), mPaint);
                        canvas.drawCircle(x_yd + (int)x1, (YLen / 2 + y_yd1) - (mListData.get(i).getSbwy()) * (YLen-YLen/18) / 2 / (MAXY * 5), 8, mPaint);
                    }
                }
                //标注各级荷载
                String hzo="";
                if (djlx.equals("0")) {
                    hzo="("+hzxh+")"+mListData.get(i).getsHZ()+"(kPa)";
                } else {
                    hzo="("+hzxh+")"+mListData.get(i).getsHZ()+"(kN)";
                }
                mPaint.setColor(Color.rgb(80, 80, 80));
                double hztime = Math.log10(Integer.parseInt(mListData.get(i).getsTIME()))*(XLen-XLen/18)/3;
                int newhztime=(int)hztime;
                if (i < mListData.size()-1) {
                    if (mListData.get(i).getsHZ() != mListData.get(i + 1).getsHZ()) {
                        canvas.drawText(hzo, x_kd + newhztime+40,
                                (YLen / 2 + y_yd1) - (mListData.get(i).getSbwy()) * (YLen-YLen/18) / 2 / (MAXY * 5)+10, mPaint);
                    }
                }
                if (i == mListData.size()-1 && mListData.get(i).getsHZ()==maxLoad) {
                    canvas.drawText(hzo, x_kd + newhztime+40,
                            (YLen / 2 + y_yd1) - (mListData.get(i).getSbwy()) * (YLen-YLen/18) / 2 / (MAXY * 5)+10, mPaint);
                }

                mPaint.setColor(Color.rgb(48, 182, 221));
                if (mListData.get(i).getsHZ() == maxLoad) {      //荷载达到最大值
                    if(judgez1==0) {
                        judgez1 = 1;
                    }
                }
                if (judgez1 == 1) {
                    if (mListData.get(i).getsHZ() < maxLoad) {
                        break;
                    }
                }
            }
        }
        // This posts the frame. The canvas must not be used after this call.
        surfaceholder.unlockCanvasAndPost(canvas);
    }
}
