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

// Draws the H0--△Y0/△H0 curve on the surface and maps the gfxz code to a djlx category.
public class SurfaceViewDrawActivity extends Activity {
    private Paint mPaint;
    private Paint mPaint1;
    private int XLen;
    private int YLen;
    private PointF TitlePoint;
    private PointF Pointp = new PointF();
    int x_yd;
    int y_yd;
    float x_kd;
    float y_gd;
    private int []Y;
    private SurfaceHolder surfaceholder;
    private double maxLoad = 5;
    void slgQsp(List<JcqDataSPHzb> hzList){

        //绘图
        //每步间隔，绘制的多少个点
        int total = 10;
        int step = total;
        double hzMax = 100;
        if(hzList.size()>5){
            // With more than five rows, hzMax is the load step between row 5 and row 0, not a
            // maximum; for example 40 - 0 gives 40, and step becomes (int)(5 / 40) = 0, raised to
            // 10 below.
            hzMax = Double.valueOf(hzList.get(5).getHz())-Double.valueOf(hzList.get(0).getHz());
            if(hzMax !=0) {
                // The cast truncates, so any hzMax above maxLoad gives 0 here, and the floor below
                // then forces step back to total.
                step = (int) ((maxLoad) / hzMax);
            }
            // step never drops below total (10), so hzMax*step, the full-scale load used for
            // labels and points, is at least ten load steps.
            if(step<total){
                step = total;
            }


        }else {
            if(hzList.size()>0){
                // With one to five rows, hzMax is the first row's raw load; with no rows it stays
                // at 100 and nothing is plotted.
                hzMax = Double.valueOf(hzList.get(0).getHz());
            }
        }



        //计算y轴最大位移量
        float wyroup = (float) ShujusActivity.wyMax;
        // Keeps the y range at least 1% of hzMax, so the lowest y label is never below 0.01/5 and
        // points are not scaled by a near-zero wyroup; for example, with hzMax 40 the floor is
        // 0.4.
        if(wyroup/hzMax<0.01){
            wyroup = (float) (hzMax*0.01);
        }
        // The whole chart is shifted up by one eighteenth of YLen; every axis, tick and label
        // below adds offset_y, so changing it moves them together.
        int offset_y = -YLen/18;
        // The lock rect is as wide as Y.length pixels and as tall as the display, so Y must be
        // sized to the drawing width; everything drawn here is shown only when unlockCanvasAndPost
        // runs at the end.
        Canvas canvas = surfaceholder.lockCanvas(new Rect(0,0,Y.length,getWindowManager().getDefaultDisplay().getHeight()));
        mPaint.setAntiAlias(true);

        mPaint.setStrokeWidth(2);
        canvas.drawColor(Color.rgb(247,247,247));//颜色样式
        mPaint1.setTextSize(40);//图像标题
        mPaint1.setColor(Color.rgb(80, 80, 80));
        mPaint1.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("H0--△Y0/△H0 曲线", TitlePoint.x,Pointp.y+offset_y-10, mPaint1);
        mPaint.setTextSize(35);
        mPaint.setColor(Color.rgb(250, 0, 0));
        mPaint.setStrokeWidth(4);
        //x轴
        canvas.drawLine(x_yd, y_yd + YLen + offset_y,
                x_yd + XLen, y_yd + YLen + offset_y, mPaint);
        //y轴
        canvas.drawLine(x_yd, y_yd + offset_y / 2,
                x_yd, y_yd + YLen + offset_y, mPaint);
        //x轴箭头
        canvas.drawLine(Pointp.x + XLen, Pointp.y + YLen+offset_y,
                Pointp.x + XLen -10, Pointp.y -5  + YLen+offset_y, mPaint);
        canvas.drawLine(Pointp.x + XLen , Pointp.y + YLen+offset_y,
                Pointp.x + XLen -10, Pointp.y + 5  + YLen+offset_y, mPaint);
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setColor(Color.rgb(80, 80, 80));
        //x轴坐标
        canvas.drawText("H(10kN)",Pointp.x + XLen-15, Pointp.y - 43 + YLen +offset_y+12, mPaint);//x坐标
        //y轴箭头
        mPaint.setColor(Color.rgb(250, 0, 0));
        canvas.drawLine(Pointp.x , Pointp.y + offset_y / 2,
                Pointp.x - 5, Pointp.y + 10  + offset_y / 2, mPaint);
        canvas.drawLine(Pointp.x , Pointp.y + offset_y / 2,
                Pointp.x + 5, Pointp.y + 10 + offset_y / 2, mPaint);

        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setColor(Color.rgb(80, 80, 80));

        canvas.drawText("△Y0/△H(mm/kN)", x_yd + 12 + 5, y_yd + 10, mPaint);

        String[] xLabelTemp_1 ={"0","100","200","300","400","500"};
        Double xLabelTemp1 = 0.0;
        Double xLabelTemp2 = 0.0;
        Double xLabelTemp3 = 0.0;
        Double xLabelTemp4 = 0.0;
        Double xLabelTemp5 = 0.0;
        // Labels use hzMax*step when it is above maxLoad; the /50 divides the full scale into five
        // ticks and then by 10 for the H(10kN) unit, so 40*10 = 400 gives 8, 16, 24, 32, 40.
        if(maxLoad<hzMax*step){
            xLabelTemp1 = hzMax*(step)*(1)/50;
            xLabelTemp2 =  hzMax*(step)*(2)/50;
            xLabelTemp3 = hzMax*(step)*(3)/50;
            xLabelTemp4 = hzMax*(step)*(4)/50;
            xLabelTemp5 = hzMax*(step)*(5)/50;
        }else {

            xLabelTemp1 = maxLoad*(1)/50;
            xLabelTemp2 =  maxLoad*(2)/50;
            xLabelTemp3 = maxLoad*(3)/50;
            xLabelTemp4 = maxLoad*(4)/50;
            xLabelTemp5 = maxLoad*(5)/50;
        }
        // Only the first label is tested for a fraction; the rest are multiples of it and use the
        // same format, so one decimal place is chosen for all or for none.
        if(xLabelTemp1 - (int)Math.floor(xLabelTemp1)>0){//判断是否有小数
            xLabelTemp_1[1] = String.format("%.1f",xLabelTemp1);
            xLabelTemp_1[2] = String.format("%.1f",xLabelTemp2);
            xLabelTemp_1[3] = String.format("%.1f",xLabelTemp3);
            xLabelTemp_1[4] = String.format("%.1f",xLabelTemp4);
            xLabelTemp_1[5] = String.format("%.1f",xLabelTemp5);
        }else {
            xLabelTemp_1[1] = String.format("%.0f",xLabelTemp1);
            xLabelTemp_1[2] = String.format("%.0f",xLabelTemp2);
            xLabelTemp_1[3] = String.format("%.0f",xLabelTemp3);
            xLabelTemp_1[4] = String.format("%.0f",xLabelTemp4);
            xLabelTemp_1[5] = String.format("%.0f",xLabelTemp5);
        }
        //绘制x标注
        float tempx = x_yd;
        float tempy;
        for (int i = 0; i < 6; i++) {
            mPaint.setTextAlign(Paint.Align.CENTER);
            if (i == 0) {
                canvas.drawText(xLabelTemp_1[i], tempx -5, Pointp.y + 15 + YLen + offset_y+28, mPaint);
            } else {
                canvas.drawText(xLabelTemp_1[i], tempx, Pointp.y + 15 + YLen + offset_y+28, mPaint);
            }

            tempx += x_kd;
        }
        mPaint.setColor(Color.rgb(250, 0, 0));
        tempx = x_yd ;
        tempy = y_yd  + YLen+offset_y;
        // Minor ticks: 25 at a fifth of x_kd or y_gd each, which is five per major division across
        // five divisions.
        for (int i = 0; i < 25; i++) {
            tempx = tempx + x_kd/5;
            canvas.drawLine(tempx, Pointp.y + YLen + offset_y,
                    tempx, Pointp.y - 10 + YLen + offset_y, mPaint);
            tempy = tempy - y_gd/5;
            canvas.drawLine(Pointp.x, tempy,
                    Pointp.x + 10, tempy, mPaint);
        }
        tempx = x_yd ;
        tempy = y_yd  + YLen+offset_y;
        for (int i = 0; i < 5; i++) {
            tempx = tempx + x_kd;
            tempy = tempy - y_gd;
            canvas.drawLine(tempx, Pointp.y + YLen + offset_y,
                    tempx, Pointp.y - 20 + YLen + offset_y, mPaint);
            canvas.drawLine(Pointp.x, tempy,
                    Pointp.x + 20, tempy, mPaint);

        }
        //绘制y标注
        tempx = x_yd;
        tempy = y_yd + YLen +offset_y;
        String yLabelTemp[] ={"0.00","1.00","2.00","3.00","4.00","5.00"};
        // y labels divide wyroup by hzMax, giving mm per load step, in five equal parts.
        yLabelTemp[1] = String.format("%.2f",wyroup/hzMax/5);
        yLabelTemp[2] = String.format("%.2f",wyroup*2/hzMax/5);
        yLabelTemp[3] = String.format("%.2f",wyroup*3/hzMax/5);
        yLabelTemp[4] = String.format("%.2f",wyroup*4/hzMax/5);
        yLabelTemp[5] = String.format("%.2f",wyroup*5/hzMax/5);
        for (int i = 0; i < 6; i++) {
            mPaint.setTextAlign(Paint.Align.CENTER);
            // y labels are centered at x_kd*3/5, a fixed offset, not at x_yd.
            canvas.drawText(yLabelTemp[i], x_kd*3/5, tempy + 10, mPaint);
            tempy -= y_gd;
        }

        mPaint.setColor(Color.rgb(250, 0, 0));

        tempx = x_yd  ;
        tempy = y_yd  + YLen+offset_y;
        // Draws the same 25 minor y ticks as the earlier loop again.
        for (int i = 0; i < 25; i++) {
            tempy = tempy - y_gd/5;
            canvas.drawLine(Pointp.x, tempy,
                    Pointp.x+10, tempy, mPaint);
        }

        //循环画点
        mPaint.setColor(Color.rgb(48, 182, 221));
        mPaint.setStrokeWidth(3);
        tempx = x_yd;
        tempy = y_yd  + YLen+offset_y;
        int tempx2 = 0;
        int tempy2 = 0;
        double wyTemp = 0;
        for(int i = 0;i<hzList.size();i++){
            // Only rows whose Xh is "5" or "5.00" are plotted; other rows are skipped.
            if(hzList.get(i).getXh().equals("5")||hzList.get(i).getXh().equals("5.00")){
                // x uses XLen less one eighteenth so the last point stays left of the arrow head;
                // the load is scaled by the same full scale hzMax*step used for the labels.
                tempx2 = (int)(x_yd+(Double.parseDouble(hzList.get(i).getHz()))*(XLen-XLen/18)/(hzMax*step));
                // y plots the change in Wy2 since the previous plotted row, not its raw value,
                // scaled by wyroup over YLen less one eighteenth; the first point is measured from
                // 0.
                tempy2 = (int)(y_yd + YLen+offset_y - ((Double.parseDouble(hzList.get(i).getWy2()) - wyTemp)*(YLen-YLen/18))/wyroup);
                canvas.drawLine(tempx, tempy, tempx2, tempy2, mPaint);
                canvas.drawCircle(tempx2, tempy2, 8, mPaint);
                tempx = tempx2;
                tempy = tempy2;
                // Kept as the baseline so the next point plots its own increment.
                wyTemp = Double.parseDouble(hzList.get(i).getWy2());
            }

        }
        surfaceholder.unlockCanvasAndPost(canvas);
    }
    private String djlx = "";
    private int gfxz = 0;
    /**
     * Maps the gfxz code to a djlx category string. Codes not in any list leave djlx unchanged, so
     * it stays "" unless an earlier call set it.
     */
    public void setdjlxType(){
        if(gfxz ==15||gfxz ==31||gfxz ==45||gfxz ==50||gfxz ==51||gfxz ==52||
                gfxz ==61||gfxz ==80||gfxz ==82||gfxz ==83||gfxz ==84||gfxz ==179){
            djlx ="2";
        }else if(gfxz ==95||gfxz ==190||gfxz ==191||gfxz ==192||gfxz ==193||gfxz ==194||
                gfxz ==98||gfxz ==66||gfxz ==195||gfxz ==196||gfxz ==197||gfxz ==198||
                gfxz ==199||gfxz ==200||gfxz ==201||gfxz ==67||gfxz ==202||
                gfxz ==20||gfxz ==36||gfxz ==27||gfxz ==23||gfxz ==43||
                gfxz ==109||gfxz ==110||gfxz ==112||gfxz ==205||gfxz ==206||gfxz ==207||
                gfxz ==208||gfxz ==209||gfxz ==213||gfxz ==214||gfxz ==215||gfxz ==222||
                gfxz ==223||gfxz ==224||gfxz ==225||gfxz ==226||gfxz ==227||gfxz ==235||
                gfxz ==237||gfxz ==238||gfxz ==242||gfxz ==243||gfxz ==244||gfxz ==264||
                gfxz ==265||gfxz ==266||gfxz ==267||gfxz ==268||gfxz ==269||gfxz ==270||
                gfxz ==271||gfxz ==272||gfxz ==273){
            djlx ="3";
        }else if(gfxz ==100||gfxz ==96||gfxz ==180||gfxz ==181||gfxz ==99||
                gfxz ==94||gfxz ==185||gfxz ==21||gfxz ==186||gfxz ==37||
                gfxz ==187||gfxz ==28||gfxz ==188||gfxz ==189||gfxz ==29||
                gfxz ==30||gfxz ==24||gfxz ==44||gfxz ==106||gfxz ==107||
                gfxz ==108||gfxz ==148||gfxz ==111||gfxz ==162||gfxz ==163||
                gfxz ==210||gfxz ==211||gfxz ==212||gfxz ==216||gfxz ==217||
                gfxz ==218||gfxz ==219||gfxz ==220||gfxz ==221||gfxz ==228||
                gfxz ==229||gfxz ==230||gfxz ==231||gfxz ==232||gfxz ==233||
                gfxz ==234||gfxz ==236||gfxz ==239||gfxz ==240||gfxz ==241||
                gfxz ==274||gfxz ==275||gfxz ==276||gfxz ==277||gfxz ==278||
                gfxz ==279||gfxz ==280||gfxz ==281||gfxz ==282||gfxz ==283||
                gfxz ==285){
            djlx ="6";
        }else if(gfxz ==62||gfxz ==76||gfxz ==93||gfxz ==77||gfxz ==144||
                gfxz ==145||gfxz ==157||gfxz ==158||gfxz ==159||gfxz ==160||
                gfxz ==170||gfxz ==171||gfxz ==165||gfxz ==166||gfxz ==203){
            djlx ="4";
        }else if(gfxz ==13||gfxz ==81||gfxz ==19||gfxz ==70||gfxz ==115||
                gfxz ==118||gfxz ==140||gfxz ==147||gfxz ==152||gfxz ==154||
                gfxz ==169||gfxz ==178){
            djlx ="5";
        }
    }

}
