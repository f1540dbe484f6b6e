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

public class SurfaceViewDrawActivity extends Activity {
    private int[] Y;
    private double maxLoad = 5;
    private float MAXY = 1;

    private String Title;
    private PointF TitlePoint;

    private Paint mPaint;
    private Paint mPaint1;
    private SurfaceHolder surfaceholder;

    private int XLen;//X轴的长度
    private int YLen;//Y轴的长度

    int x_yd;//X轴原点坐标
    int y_yd;//Y轴原点坐标

    float x_kd;//x轴一步多少像素
    float y_gd;//y轴一步多少像素

    private String XName="p(kPa)" ;//x轴的名称
    private String YName="s(mm)";//y轴的名称

    private PointF Pointp=new PointF();
    private long maxTime=0;
    private String djlx="";



    void slgtzph(List<STdat> hdlist){//画图
        // Everything is shifted up by one eighteenth of the Y length, so the centre line sits at
        // YLen/2+yy. For example, YLen=900 gives yadd=-50.
        int yadd=-YLen/18;
        int yy=y_yd+yadd;
        // Locks a region as wide as Y.length and as tall as the display, and returns the canvas
        // everything below draws on. It must be paired with unlockCanvasAndPost at the end, or the
        // surface stays locked and later frames cannot draw.
        Canvas canvas = surfaceholder.lockCanvas(new Rect(0, 0, this.Y.length, getWindowManager().getDefaultDisplay().getHeight()));// 关键:获取画布
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(2);
        // 3.画布背景
        canvas.drawColor(Color.rgb(247,247,247));		//改变整个界面的	背景（区域划分线）

        // mPaint1 is used only for the title. mPaint is reused for axes, text and points, so every
        // colour, size and alignment is set again just before it is needed.
        mPaint1.setTextSize(40);// 设置文字
        mPaint1.setColor(Color.rgb(80,80,80));
        mPaint1.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(Title, TitlePoint.x, Pointp.y + YLen, mPaint1);
        mPaint.setTextSize(35);// 设置文字
        mPaint.setColor(Color.rgb(250,0,0));
        mPaint.setStrokeWidth(4);

        //横轴
        canvas.drawLine(Pointp.x,            Pointp.y + YLen/2+yadd, Pointp.x + XLen, Pointp.y + YLen / 2+yadd, mPaint);
        //Y轴
        canvas.drawLine(Pointp.x, Pointp.y+yadd, Pointp.x, Pointp.y + YLen+yadd, mPaint); //Y轴
        // These two short strokes form the arrowhead at the right end of the horizontal axis.
        canvas.drawLine(Pointp.x + XLen,    Pointp.y + YLen / 2+yadd,Pointp.x + XLen-10, Pointp.y - 5 + YLen / 2 +yadd, mPaint);
        canvas.drawLine(Pointp.x + XLen,    Pointp.y + YLen / 2+yadd, Pointp.x + XLen-10, Pointp.y + 5 + YLen / 2 +yadd, mPaint);
        // 名称
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setColor(Color.rgb(80, 80, 80));
        canvas.drawText(XName, Pointp.x + XLen - 35, Pointp.y - 25 + YLen / 2+yadd, mPaint);
        mPaint.setColor(Color.rgb(250, 0, 0));
        // These form the arrowhead at the lower end of the Y axis, and the pair below forms the
        // one at the upper end.
        canvas.drawLine(Pointp.x, Pointp.y + YLen+yadd, Pointp.x - 5, Pointp.y + YLen - 10+yadd, mPaint);
        canvas.drawLine(Pointp.x, Pointp.y + YLen+yadd, Pointp.x + 5, Pointp.y + YLen - 10+yadd, mPaint);

        canvas.drawLine(Pointp.x, Pointp.y+yadd, Pointp.x - 5, Pointp.y +10+yadd, mPaint);
        canvas.drawLine(Pointp.x, Pointp.y+yadd, Pointp.x + 5, Pointp.y +10+yadd, mPaint);
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setColor(Color.rgb(80, 80, 80));
        canvas.drawText(YName, x_yd + 12,YLen+yy+15, mPaint);

        // 每坐标值-线span
        mPaint.setColor(Color.rgb(250,0,0));//刻度线
        float xi=x_yd;
        if(maxTime>=1000){
            // This is the pixel width of one decade when maxTime is at least 1000, giving four
            // decades labelled 1 to 10000. Integer division truncates: x_kd=150.7 gives
            // 150*5/4=187.
            int xspan1=((int) x_kd) *5/4;
            for (int i = 0; i < 4; i++) {
                xi = xi+xspan1;
                canvas.drawLine(xi, YLen/2+yy, xi, yy-20+YLen/2, mPaint);
            }
            xi=x_yd;
            for (int i = 0; i < 4; i++) {
                // Minor ticks fall at log10(j) of the decade width. j=1 lands on the decade start
                // and j=10 on the next decade start, so the major positions get a second, shorter
                // tick.
                for (int j = 1; j< 11; j++){
                    //从x_yd起，每段span1内画10个对数刻度
                    canvas.drawLine(x_yd+i*xspan1+(int)(xspan1*Math.log10(j)),YLen/2+yy,x_yd+i*xspan1+(int)(xspan1*Math.log10(j)),yy-10+YLen/2, mPaint);
                }
            }

            // 每坐标值-名称span
            String[] strs = { "1", "10", "100", "1000","10000"};
            // 每坐标值-线span文字
            float xi1=x_yd;
            for (int i = 0; i < 5; i++) {
                mPaint.setColor(Color.rgb(80, 80, 80));
                mPaint.setTextAlign(Paint.Align.CENTER);
                // Index 0 draws nothing, so no label is drawn at the origin. Labels start at "10",
                // one decade to the right.
                if(i==0){

                }else if(i==1){
                    canvas.drawText(strs[i], xi1, Pointp.y  + 32 + YLen/2+yadd, mPaint);
                }else{
                    canvas.drawText(strs[i], xi1, Pointp.y  + 32 + YLen/2+yadd, mPaint);
                }
                xi1 = xi1+xspan1;

            }
        }else{
            // With maxTime below 1000 only three decades (1 to 1000) are shown, so each is wider:
            // x_kd=150 gives 150*5/3=250.
            int xspan1=((int) x_kd)*5/3;
            for (int i = 0; i < 3; i++) {
                xi = xi+xspan1;
                canvas.drawLine(xi, YLen/2+yy, xi, yy-20+YLen/2, mPaint);
            }
            xi=x_yd;
            for (int i = 0; i < 3; i++) {
                for (int j = 1; j< 11; j++){
                    canvas.drawLine(x_yd+i*xspan1+(int)(xspan1*Math.log10(j)),YLen/2+yy,x_yd+i*xspan1+(int)(xspan1*Math.log10(j)),yy-10+YLen/2, mPaint);
                }
            }
            // 每坐标值-名称span
            String[] strs = { "1", "10", "100", "1000"};
            // 每坐标值-线span文字
            float xi1=x_yd;
            for (int i = 0; i < 4; i++) {
                mPaint.setColor(Color.rgb(80, 80, 80));
                mPaint.setTextAlign(Paint.Align.CENTER);
                if(i==0){

                }else if(i==1){
                    canvas.drawText(strs[i], xi1, Pointp.y  + 32 + YLen/2+yadd, mPaint);
                }else{
                    canvas.drawText(strs[i], xi1, Pointp.y  + 32 + YLen/2+yadd, mPaint);
                }
                xi1 = xi1+xspan1;
            }
        }

        // 纵轴名称span
        String[] strs = { "0.00", "1.00", "2.00", "3.00","4.00", "5.00" };
        // Y labels are multiples of MAXY, so MAXY=0.5 gives 0.50, 1.00 … 2.50. The full axis
        // half-height therefore stands for MAXY*5.
        strs[1] = String.format("%.2f", MAXY);
        strs[2] = String.format("%.2f", MAXY*2);
        strs[3] = String.format("%.2f", MAXY*3);
        strs[4] = String.format("%.2f", MAXY*4);
        strs[5] = String.format("%.2f", MAXY*5);
        // 每坐标值一线二
        float yi1=YLen/2+yy;
        float yi2=YLen/2+yy;
        // The same label set is written both below and above the centre line, one label every
        // y_gd/2, so both halves share the same scale.
        for (int i = 0; i < 6; i++) {
            canvas.drawText(strs[i], x_kd*3 / 5, yi1 + 10, mPaint);
            yi1 += y_gd/2;
            canvas.drawText(strs[i], x_kd*3 / 5, yi2 + 10, mPaint);
            yi2 -= y_gd/2;
        }
        //刻度
        mPaint.setColor(Color.rgb(250,0,0));
        float y1=YLen/2+yy;
        float y2=YLen/2+yy;
        for (int i = 0; i < 5; i++) {
            y1 += y_gd/2;
            canvas.drawLine(Pointp.x,y1,Pointp.x + 20, y1, mPaint);
            y2 -= y_gd/2;
            canvas.drawLine(Pointp.x,y2,Pointp.x + 20, y2, mPaint);
        }

        y1=YLen/2+yy;
        y2=YLen/2+yy;
        // There are 25 small ticks per side, each y_gd/10 apart, which makes five small steps per
        // major step.
        for (int i = 0; i < 5*5; i++) {
            y1 += y_gd/5/2;
            canvas.drawLine(x_yd,y1,x_yd+10, y1, mPaint);
            y2 -= y_gd/5/2;
            canvas.drawLine(x_yd,y2,x_yd+10, y2, mPaint);
        }
        //加点
        mPaint.setColor(Color.rgb(48,182,221));
        mPaint.setStrokeWidth(3);
        mPaint.setTextAlign(Paint.Align.LEFT);
        // The first pair of loops plots getXcwy below the centre line, because the value is added
        // and screen y grows downward. The second pair plots getSbwy above it by subtracting.
        if(maxTime>=1000){
            int xAdd=1;
            boolean max=false;
            for(int i=0;i<hdlist.size();i++){
                // A sample right after a time of "0" is drawn as a lone circle, since log10(0) is
                // not finite and no line can start from that earlier sample.
                if (i > 0 && hdlist.get(i - 1).getsTIME().equals("0")) {
                    // x = x_yd + log10(t)*(XLen-XLen/18)/3. With t=100 and XLen=900 this is
                    // x_yd+566. The time string must parse as an int, or parseInt throws
                    // NumberFormatException.
                    int intlgj = (x_yd + (int)( (Math.log10(Integer.parseInt(hdlist.get(i).getsTIME())) * (XLen-XLen/18) / 3)));
                    // Vertical scale: value*(YLen-YLen/18)/2/(MAXY*5). A value equal to MAXY*5
                    // lands (YLen-YLen/18)/2 pixels from the centre, for example 425 px when
                    // YLen=900.
                    canvas.drawCircle(intlgj, YLen / 2+yy  + hdlist.get(i).getXcwy() * (YLen-YLen/18) /2/(MAXY*5), 8, mPaint);
                }
                // xAdd numbers the load steps. It starts at 1 and increases each time getsHZ
                // differs from the previous sample.
                if(i>0&&hdlist.get(i-1).getsHZ()!=hdlist.get(i).getsHZ()){
                    xAdd++;
                }
                // A segment is drawn only when both this and the previous time are non-zero, which
                // keeps log10 finite at both ends.
                if (!hdlist.get(i).getsTIME().equals("0") && !hdlist.get(i - 1).getsTIME().equals("0")) {
                    int xpointi = (x_yd + (int)( (Math.log10(Integer.parseInt(hdlist.get(i-1).getsTIME())) * (XLen-XLen/18) / 4)));
                    int xpointiE = (x_yd + (int)( (Math.log10(Integer.parseInt(hdlist.get(i).getsTIME())) * (XLen-XLen/18) / 4)));
                    canvas.drawLine(xpointi, YLen / 2+yy  + hdlist.get(i - 1).getXcwy() * (YLen-YLen/18) /2/(MAXY*5), xpointiE, YLen / 2+yy  + hdlist.get(i).getXcwy() * (YLen-YLen/18) /2/(MAXY*5), mPaint);
                    canvas.drawCircle(x_yd + (int)( (Math.log10(Integer.parseInt(hdlist.get(i).getsTIME())) * (XLen-XLen/18) / 4)), YLen / 2 +yy  + hdlist.get(i).getXcwy() * (YLen-YLen/18) /2/(MAXY*5), 8, mPaint);
                }
                String hztext="";
                // djlx "0" labels the load in kPa; any other value labels it in kN.
                if(djlx.equals("0")){
                    hztext = "("+xAdd+")"+hdlist.get(i).getsHZ()+"(kPa)";
                }else{
                    hztext = "("+xAdd+")"+hdlist.get(i).getsHZ()+"(kN)";
                }
                // Text is drawn in grey and the colour is set back to blue afterwards, because the
                // next iteration draws points with the same paint.
                mPaint.setColor(Color.rgb(80, 80, 80));
                // A step label is written at the last sample before the load changes, and also at
                // the final sample when that sample is at maxLoad. The +40 offset and +10 keep the
                // text clear of the point.
                if(i<hdlist.size()-1&&hdlist.get(i).getsHZ()!=hdlist.get(i+1).getsHZ()){
                    int intlg = (int) ((Math.log10(Integer.parseInt(hdlist.get(i).getsTIME())) * (XLen-XLen/18) / 4D));
                    canvas.drawText(hztext, intlg+x_kd+40, YLen / 2+yy + hdlist.get(i).getXcwy() * (YLen-YLen/18) /2/(MAXY*5) +10, mPaint);
                }else  if(i==hdlist.size()-1&&hdlist.get(i).getsHZ()==maxLoad){
                    int intlg = (int) ((Math.log10(Integer.parseInt(hdlist.get(i).getsTIME())) * (XLen-XLen/18) / 4D));
                    canvas.drawText(hztext, intlg+x_kd+40, YLen / 2+yy + hdlist.get(i).getXcwy() * (YLen-YLen/18) /2/(MAXY*5) +10, mPaint);
                }
                mPaint.setColor(Color.rgb(48,182,221));
                // Once a sample at maxLoad has been seen, the first later sample below maxLoad
                // ends the loop, so points after the peak load are not plotted.
                if(hdlist.get(i).getsHZ()==maxLoad){
                    max=true;
                }
                if(max&&(hdlist.get(i).getsHZ()<maxLoad)){
                    break;
                }
            }
        }else{
            int xAdd=1;
            boolean max=false;
            for(int i=0;i<hdlist.size();i++){
                // In this branch the lone circle is drawn only when the current time is also
                // non-zero, so parseInt and log10 never see "0" here.
                if (i > 0 && hdlist.get(i - 1).getsTIME().equals("0")) {
                    if (!hdlist.get(i).getsTIME().equals("0")) {
                        int intlgj = (x_yd + (int)( (Math.log10(Integer.parseInt(hdlist.get(i).getsTIME())) * (XLen-XLen/18) / 3)));
                        canvas.drawCircle(intlgj, YLen / 2+yy  + hdlist.get(i).getXcwy() * (YLen-YLen/18) /2/(MAXY*5), 8, mPaint);
                    }
                }
                if(i>0&&hdlist.get(i-1).getsHZ()!=hdlist.get(i).getsHZ()){
                    xAdd++;
                }
                if (!hdlist.get(i).getsTIME().equals("0") && !hdlist.get(i - 1).getsTIME().equals("0")) {
                    int xpointi = (x_yd + (int)( (Math.log10(Integer.parseInt(hdlist.get(i-1).getsTIME())) * (XLen-XLen/18) / 3)));
                    int xpointiE = (x_yd + (int)( (Math.log10(Integer.parseInt(hdlist.get(i).getsTIME())) * (XLen-XLen/18) / 3)));
                    canvas.drawLine(xpointi, YLen / 2+yy  + hdlist.get(i - 1).getXcwy() * (YLen-YLen/18) /2/(MAXY*5), xpointiE, YLen / 2+yy  + hdlist.get(i).getXcwy() * (YLen-YLen/18) /2/(MAXY*5), mPaint);
                    canvas.drawCircle(x_yd + (int)( (Math.log10(Integer.parseInt(hdlist.get(i).getsTIME())) * (XLen-XLen/18) / 3)), YLen / 2+yy  + hdlist.get(i).getXcwy() * (YLen-YLen/18) /2/(MAXY*5), 8, mPaint);
                }
                String hztext="";
                if(djlx.equals("0")){
                    hztext = "("+xAdd+")"+hdlist.get(i).getsHZ()+"(kPa)";
                }else{
                    hztext = "("+xAdd+")"+hdlist.get(i).getsHZ()+"(kN)";
                }
                mPaint.setColor(Color.rgb(80, 80, 80));
                if(i<hdlist.size()-1&&hdlist.get(i).getsHZ()!=hdlist.get(i+1).getsHZ()){
                    int intlg = (int) ((Math.log10(Integer.parseInt(hdlist.get(i).getsTIME())) * (XLen-XLen/18) / 3D));
                    canvas.drawText(hztext, intlg+x_kd+40, YLen / 2+yy + hdlist.get(i).getXcwy() * (YLen-YLen/18) /2/(MAXY*5) +10, mPaint);
                }else  if(i==hdlist.size()-1&&hdlist.get(i).getsHZ()==maxLoad){
                    int intlg = (int) ((Math.log10(Integer.parseInt(hdlist.get(i).getsTIME())) * (XLen-XLen/18) / 3D));
                    canvas.drawText(hztext, intlg+x_kd+40, YLen / 2+yy + hdlist.get(i).getXcwy() * (YLen-YLen/18) /2/(MAXY*5) +10, mPaint);
                }
                mPaint.setColor(Color.rgb(48,182,221));
                if(hdlist.get(i).getsHZ()==maxLoad&&!max){
                    max=true;
                }
                if(max&&(hdlist.get(i).getsHZ()<maxLoad)){
                    break;
                }
            }
        }
        if(maxTime>=1000){
            int xAdd=1;
            boolean max=false;
            for(int i=0;i<hdlist.size();i++){
                if (i > 0 && hdlist.get(i - 1).getsTIME().equals("0")) {
                    int intlgj = (x_yd + (int)( (Math.log10(Integer.parseInt(hdlist.get(i).getsTIME())) * (XLen-XLen/18) / 3)));
                    canvas.drawCircle(intlgj, YLen / 2 +yy - hdlist.get(i).getSbwy() * (YLen-YLen/18) /2/(MAXY*5), 8, mPaint);
                }
                if(i>0&&hdlist.get(i-1).getsHZ()!=hdlist.get(i).getsHZ()){
                    xAdd++;
                }
                if (!hdlist.get(i).getsTIME().equals("0") && !hdlist.get(i - 1).getsTIME().equals("0")) {
                    int xpointi = (x_yd + (int)( (Math.log10(Integer.parseInt(hdlist.get(i-1).getsTIME())) * (XLen-XLen/18) / 4)));
                    int xpointiE = (x_yd + (int)( (Math.log10(Integer.parseInt(hdlist.get(i).getsTIME())) * (XLen-XLen/18) / 4)));
                    canvas.drawLine(xpointi, YLen / 2 +yy - hdlist.get(i - 1).getSbwy() * (YLen-YLen/18) /2/(MAXY*5), xpointiE, YLen / 2 +yy - hdlist.get(i).getSbwy() * (YLen-YLen/18) /2/(MAXY*5), mPaint);
                    canvas.drawCircle(x_yd + (int)( (Math.log10(Integer.parseInt(hdlist.get(i).getsTIME())) * (XLen-XLen/18) / 4)), YLen / 2 +yy - hdlist.get(i).getSbwy() * (YLen-YLen/18) /2/(MAXY*5), 8, mPaint);
                }
                String hztext="";
                if(djlx.equals("0")){
                    hztext = "("+xAdd+")"+hdlist.get(i).getsHZ()+"(kPa)";
                }else{
                    hztext = "("+xAdd+")"+hdlist.get(i).getsHZ()+"(kN)";
                }
                mPaint.setColor(Color.rgb(80, 80, 80));
                if(i<hdlist.size()-1&&hdlist.get(i).getsHZ()!=hdlist.get(i+1).getsHZ()){
                    int intlg = (int) ((Math.log10(Integer.parseInt(hdlist.get(i).getsTIME())) * (XLen-XLen/18) / 4D));
                    canvas.drawText(hztext, intlg+x_kd+40, YLen / 2 +yy - hdlist.get(i).getSbwy() * (YLen-YLen/18) /2/(MAXY*5) +10, mPaint);
                }else  if(i==hdlist.size()-1&&hdlist.get(i).getsHZ()==maxLoad){
                    int intlg = (int) ((Math.log10(Integer.parseInt(hdlist.get(i).getsTIME())) * (XLen-XLen/18) / 4D));
                    canvas.drawText(hztext, intlg+x_kd+40, YLen / 2 +yy - hdlist.get(i).getSbwy() * (YLen-YLen/18) /2/(MAXY*5) +10, mPaint);
                }
                mPaint.setColor(Color.rgb(48,182,221));
                if(hdlist.get(i).getsHZ()==maxLoad&&!max){
                    max=true;
                }
                if(max&&(hdlist.get(i).getsHZ()<maxLoad)){
                    break;
                }
            }
        }else{
            int xAdd=1;
            boolean max=false;
            for(int i=0;i<hdlist.size();i++){
                if (i > 0 && hdlist.get(i - 1).getsTIME().equals("0")) {
                    if (!hdlist.get(i).getsTIME().equals("0")) {
                        int intlgj = (x_yd + (int)( (Math.log10(Integer.parseInt(hdlist.get(i).getsTIME())) * (XLen-XLen/18) / 3)));
                        canvas.drawCircle(intlgj, YLen / 2+yy - hdlist.get(i).getSbwy() * (YLen-YLen/18) /2/(MAXY*5), 8, mPaint);
                    }
                }
                if(i>0&&hdlist.get(i-1).getsHZ()!=hdlist.get(i).getsHZ()){
                    xAdd++;
                }
                if (!hdlist.get(i).getsTIME().equals("0") && !hdlist.get(i - 1).getsTIME().equals("0")) {
                    int xpointi = (x_yd + (int)( (Math.log10(Integer.parseInt(hdlist.get(i-1).getsTIME())) * (XLen-XLen/18) / 3)));
                    int xpointiE = (x_yd + (int)( (Math.log10(Integer.parseInt(hdlist.get(i).getsTIME())) * (XLen-XLen/18) / 3)));
                    canvas.drawLine(xpointi, YLen / 2+yy - hdlist.get(i - 1).getSbwy() * (YLen-YLen/18) /2/(MAXY*5), xpointiE, YLen / 2+yy - hdlist.get(i).getSbwy() * (YLen-YLen/18) /2/(MAXY*5), mPaint);
                    canvas.drawCircle(x_yd + (int)( (Math.log10(Integer.parseInt(hdlist.get(i).getsTIME())) * (XLen-XLen/18) / 3)), YLen / 2+yy - hdlist.get(i).getSbwy() * (YLen-YLen/18) /2/(MAXY*5), 8, mPaint);
                }
                String hztext="";
                if(djlx.equals("0")){
                    hztext = "("+xAdd+")"+hdlist.get(i).getsHZ()+"(kPa)";
                }else{
                    hztext = "("+xAdd+")"+hdlist.get(i).getsHZ()+"(kN)";
                }
                mPaint.setColor(Color.rgb(80, 80, 80));
                if(i<hdlist.size()-1&&hdlist.get(i).getsHZ()!=hdlist.get(i+1).getsHZ()){
                    int intlg = (int) ((Math.log10(Integer.parseInt(hdlist.get(i).getsTIME())) * (XLen-XLen/18) / 3D));
                    canvas.drawText(hztext, intlg+x_kd+40, YLen / 2+yy - hdlist.get(i).getSbwy() * (YLen-YLen/18) /2/(MAXY*5) +10, mPaint);
                }else  if(i==hdlist.size()-1&&hdlist.get(i).getsHZ()==maxLoad){
                    int intlg = (int) ((Math.log10(Integer.parseInt(hdlist.get(i).getsTIME())) * (XLen-XLen/18) / 3D));
                    canvas.drawText(hztext, intlg+x_kd+40, YLen / 2+yy - hdlist.get(i).getSbwy() * (YLen-YLen/18) /2/(MAXY*5) +10, mPaint);
                }
                mPaint.setColor(Color.rgb(48,182,221));
                if(hdlist.get(i).getsHZ()==maxLoad&&!max){
                    max=true;
                }
                if(max&&(hdlist.get(i).getsHZ()<maxLoad)){
                    break;
                }
            }
        }
        // Posts the finished frame and releases the lock taken at the start. It must run after all
        // drawing, because the canvas is not usable once it has been posted.
        surfaceholder.unlockCanvasAndPost(canvas);//解锁
    }
}
