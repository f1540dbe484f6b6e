package com.example.jcqmobilesystem;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.example.jcqmobilesystem.utils.JcqDataSPHzb;
import com.example.jcqmobilesystem.utils.STdat;
import com.example.jcqmobilesystem.utils.hzDat;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

public class SurfaceViewDrawActivity extends Activity {
    private SurfaceHolder surfaceholder;
    public static SurfaceView surface_draw;
    private PointF Pointp = new PointF();// 绘图区域的原点坐标对象
    private int XLen;// 存储绘图区域的x坐标的范围
    private int YLen;//存储绘图区域的y坐标的范围
    private int[] Y; // 存储绘图区域Y轴的量度
    private double maxLoad = 5.0;// 存储荷载的最大值
    private float MAXX = 1.0F;// X轴（荷载）每格的值
    private float MAXY = 1.0F;// Y轴（位移）每格的值
    // 字体画笔
    private Paint mPaint;
    private Paint mPaint1;
    private PointF TitlePoint;//绘图区域标题坐标对象
    float x_kd;// X轴每格的宽度
    int x_yd;// 坐标原点的x值
    float y_gd;// Y轴每格的高度
    int y_yd;// 坐标原点的y值
    Thread thread = null;

    List<hzDat> hzDats;
    List<STdat> stDats;
    List<JcqDataSPHzb> hzbDBSP;

    BufferedReader mBufferedReader = null; // 创建BufferedReader对象，用于读取输入流
    PrintWriter mPrintWriter = null; // 创建PrintWriter对象，用于输出到输出流

    private String djlx = "";
    public int flag = 0; //绘图

    public void connect() {
		/*
		 * 把试验中的荷载记录保存在集合中，
		 * 并使handler发送通知来重新绘制荷载曲线
		 */
        hzDats = new ArrayList<hzDat>();
        stDats = new ArrayList<STdat>();
        hzbDBSP = new ArrayList<JcqDataSPHzb>();

        for (int i = 0; i < ShujusActivity.hzbDB.size(); i++) {
            hzDat load = new hzDat();
            load.setsHZ(Float.valueOf(ShujusActivity.hzbDB.get(i).getStrkzhz()));
            load.setBjcj(Float.valueOf(ShujusActivity.hzbDB.get(i).getBjicj()));
            load.setBjls(ShujusActivity.hzbDB.get(i).getBjitime());
            load.setLjcj(Float.valueOf(ShujusActivity.hzbDB.get(i).getLjicj()));
            load.setLjsj(ShujusActivity.hzbDB.get(i).getLjitime());

            // Lateral and settlement fields are read only when djlx is "2"; for other values they
            // stay at their defaults.
            if (djlx.equals("2")) {
                load.setBjixc(Float.valueOf(ShujusActivity.hzbDB.get(i).getBjixc()));
                load.setLjixc(Float.valueOf(ShujusActivity.hzbDB.get(i).getLjixc()));
                load.setBjisb(Float.valueOf(ShujusActivity.hzbDB.get(i).getBjisb()));
                load.setLjisb(Float.valueOf(ShujusActivity.hzbDB.get(i).getLjisb()));
            }

            hzDats.add(load);
        }

        // 保存静载试验HZB的数据
        if (!hzbDBSP.isEmpty()) {
            hzbDBSP.clear();
        }
        for (int i = 0; i < ShujusActivity.hzbDBSP.size(); i++) {
            JcqDataSPHzb hzb = new JcqDataSPHzb();
            hzb.setHz(ShujusActivity.hzbDBSP.get(i).getHz());
            hzb.setTime(ShujusActivity.hzbDBSP.get(i).getTime());
            hzb.setXh(ShujusActivity.hzbDBSP.get(i).getXh());

            hzb.setWy1(ShujusActivity.hzbDBSP.get(i).getWy1());
            hzb.setWy2(ShujusActivity.hzbDBSP.get(i).getWy2());
            hzb.setWy3(ShujusActivity.hzbDBSP.get(i).getWy3());
            hzb.setWy4(ShujusActivity.hzbDBSP.get(i).getWy4());
            hzbDBSP.add(hzb);
        }

        // The X axis carries five major divisions, so each division is one fifth of hzMax; with
        // hzMax 1000 a division is 200. MAXY takes wyMax whole, so the top Y label reads five
        // times wyMax.
        MAXX = (float) (ShujusActivity.hzMax / 5.0);// 荷载（X轴）每格的值
        MAXY = (float) ShujusActivity.wyMax;// 位移（Y轴）每格的值
        // The long cast drops the fraction of hzMax; the axis labels are then integer fifths, so
        // 1003.7 becomes 1003 and labels read 0, 200, 401, 601, 802, 1003.
        maxLoad = (long) ShujusActivity.hzMax;

        // 读取静载试验的原始数据
        for (int i = 0; i < ShujusActivity.slgtDB.size(); i++) {
            STdat tdat = new STdat();
            // Load is parsed as a double and truncated to a long; a non-numeric string throws
            // NumberFormatException and stops the whole load, so no redraw message is sent.
            tdat.setsHZ(Double.valueOf(ShujusActivity.slgtDB.get(i).getStrkzhz()).longValue());
            tdat.setJb(Integer.parseInt(ShujusActivity.slgtDB.get(i).getJs()));
            tdat.setsTIME(String.valueOf((int) Double.parseDouble((ShujusActivity.slgtDB.get(i).getTimejg()))));
            tdat.setsWY(Float.parseFloat(ShujusActivity.slgtDB.get(i).getWy()));

            if (djlx.equals("2")) {
                tdat.setSbwy(Float.parseFloat(ShujusActivity.slgtDB.get(i).getSbwy()));
                tdat.setXcwy(Float.parseFloat(ShujusActivity.slgtDB.get(i).getXcwy()));
            }
            stDats.add(tdat);
        }

        // The redraw is posted through mHandler instead of drawn here, so the surface is touched
        // from the handler's thread after all three lists are filled.
        Message message = new Message();// 使用handler更新主界面
        message.what = 1;
        mHandler.sendMessage(message);
    }

    void ClearDraw() {
        // Clears the whole surface to black; the canvas must be posted back to release the lock.
        Canvas c = surfaceholder.lockCanvas(null);
        c.drawColor(Color.BLACK);
        surfaceholder.unlockCanvasAndPost(c);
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
        surface_draw.setVisibility(0);
        // Data is reloaded on every resume once flag is 1, rebuilding the lists from
        // ShujusActivity each time.
        if (flag == 1) {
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
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
        // Entered when either stream is non-null, but both are then closed, so one null stream
        // raises NullPointerException.
        if (mBufferedReader != null || mPrintWriter != null) {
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


    // 绘制静载荷载曲线（即u-delta曲线）
    void QSkb(List<hzDat> list) {

        // The negative offset lifts the X axis above the bottom of the YLen range; with YLen 900
        // it is -50, and the Y axis top starts half of that, 25 above y_yd.
        final int border = -YLen / 18;//设置坐标轴y轴起点离开边框的距离

        // The locked rectangle is as wide as the Y array and as tall as the display, so Y must be
        // sized to the drawing width before this runs.
        Rect re = new Rect(0, 0, Y.length, this.getWindowManager().getDefaultDisplay().getHeight());//设置绘图区域(矩形)
        // lockCanvas returns null while the surface is not ready; every draw below needs a valid
        // canvas and must end with unlockCanvasAndPost.
        Canvas canvas = surfaceholder.lockCanvas(re);//锁定绘图矩形区域，并获得矩形框的Canvas绘图对象
        mPaint.setAntiAlias(true);//设置消除锯齿
        mPaint.setStrokeWidth(2);//规定线的粗细，默认为0
        canvas.drawColor(Color.rgb(247, 247, 247));
        mPaint1.setTextSize(40);//设置绘制文字大小
        mPaint1.setColor(Color.rgb(80, 80, 80));
        mPaint1.setTextAlign(Paint.Align.CENTER);//将标题放在绘图区域的顶部正中间
        canvas.drawText("U-\u03B4 曲线", TitlePoint.x, Pointp.y + border - 10, mPaint1);
        mPaint.setTextSize(35);//设置绘制文字大小
        mPaint.setColor(Color.rgb(250, 0, 0));
        mPaint.setStrokeWidth(4);
        canvas.drawLine(x_yd, y_yd + YLen + border, x_yd + XLen, y_yd + YLen
                + border, mPaint);// 绘制X轴
        canvas.drawLine(x_yd, y_yd + border / 2, x_yd, y_yd + YLen + border, mPaint);//绘制Y轴
        //绘制X轴箭头
        canvas.drawLine(Pointp.x + XLen, Pointp.y + YLen + border,
                Pointp.x + XLen - 10, Pointp.y - 5 + YLen + border, mPaint);//绘制最上面的线
        canvas.drawLine(Pointp.x + XLen, Pointp.y + YLen + border,
                Pointp.x + XLen - 10, Pointp.y + 5 + YLen + border, mPaint);
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setColor(Color.rgb(80, 80, 80));
        canvas.drawText("U(kN)", Pointp.x + XLen - 15,Pointp.y + border - 43 + YLen + 12, mPaint);
        //绘制Y轴箭头
        mPaint.setColor(Color.rgb(250, 0, 0));
        canvas.drawLine(Pointp.x, Pointp.y + border / 2, Pointp.x - 5,Pointp.y + 10 + border / 2, mPaint);
        canvas.drawLine(Pointp.x, Pointp.y + border / 2, Pointp.x + 5,Pointp.y + 10 + border / 2, mPaint);
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setColor(Color.rgb(80, 80, 80));
        canvas.drawText("\u03B4(mm)", x_yd + 12 + 5, y_yd + 10, mPaint);
        String[] xHz = {"0", "100", "200", "300", "400", "500"};
        // Integer division truncates each label, so labels can differ slightly from the true
        // multiples of MAXX used to place the points.
        xHz[1] = ((Integer) ((int) maxLoad / 5)).toString();
        xHz[2] = ((Integer) ((int) maxLoad * 2 / 5)).toString();
        xHz[3] = ((Integer) ((int) maxLoad * 3 / 5)).toString();
        xHz[4] = ((Integer) ((int) maxLoad * 4 / 5)).toString();
        xHz[5] = ((Integer) ((int) maxLoad)).toString();

        //x轴5等分
        float h = x_yd;
        float vPace1 = y_yd + YLen + border;
        for (int i = 0; i < 6; i++) {
            mPaint.setTextAlign(Paint.Align.CENTER);
            if (i == 0) {
                canvas.drawText(xHz[i], h - 5, Pointp.y + 15 + YLen + border + 28, mPaint);// 设置X轴坐标上的数字
            } else {
                canvas.drawText(xHz[i], h, Pointp.y + 15 + YLen + border + 28, mPaint);// 设置X轴坐标上的数字
            }
            h = h + x_kd;
        }// 利用循环设置X轴坐标尺上的数字

        String[] xMink = new String[] {"0.00","1.00","2.00","3.00","4.00","5.00"};//字符数组存储位移刻度值

        xMink[1] = String.format("%.2f", MAXY);
        xMink[2] = String.format("%.2f", MAXY * 2);
        xMink[3] = String.format("%.2f", MAXY * 3);
        xMink[4] = String.format("%.2f", MAXY * 4);
        xMink[5] = String.format("%.2f", MAXY * 5);

        for (int i = 0; i < 6; i++) {// 利用循环设置Y轴坐标尺上的数字
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(xMink[i], x_kd * 3 / 5, vPace1 + 10, mPaint);
            vPace1 = vPace1 - y_gd;
        }

        mPaint.setColor(Color.rgb(250, 0, 0));// 用于绘制刻度
        h = x_yd;
        float P_Y = y_yd + YLen + border;
        // Twenty-five minor ticks per axis give five per major division, matching the six labels
        // drawn at 0 to 5 divisions.
        for (int i = 0; i < 25; i++) {
            h = h + x_kd / 5;
            canvas.drawLine(h, Pointp.y + YLen + border, h,
                    Pointp.y - 10 + YLen + border, mPaint);
            P_Y = P_Y - y_gd / 5;
            canvas.drawLine(Pointp.x, P_Y, Pointp.x + 10, P_Y, mPaint);
        }
        h = x_yd;
        P_Y = y_yd + YLen + border;

        for (int i = 0; i < 5; i++) {
            h = h + x_kd;
            P_Y = P_Y - y_gd;
            canvas.drawLine(h, Pointp.y + YLen + border, h, Pointp.y - 20 + YLen + border, mPaint);
            canvas.drawLine(Pointp.x, P_Y, Pointp.x + 20, P_Y, mPaint);
        }

        mPaint.setColor(Color.rgb(48, 182, 221)); //colorblue  最后是结果曲线
        mPaint.setStrokeWidth(3);

        for (int i = 0; i < list.size(); i++) {//循环画线
            if (i == 0) { // 第一个点从原点开始连线
                // The first segment starts at the axis origin so the curve always begins at zero
                // load and zero displacement.
                canvas.drawLine(x_yd, y_yd + YLen + border,
                        x_yd + (list.get(i).getsHZ() * (XLen - XLen / 18)) / (MAXX * 5),
                        y_yd + YLen + border - (list.get(i).getLjcj() * (YLen - YLen / 18)) / (MAXY * 5),
                        mPaint);
                canvas.drawCircle(x_yd + (list.get(i).getsHZ() * (XLen - XLen / 18)) / (MAXX * 5),
                        y_yd + YLen + border - (list.get(i).getLjcj() * (YLen - YLen / 18)) / (MAXY * 5), 8, mPaint);
            } else {
                canvas.drawLine(x_yd + (list.get(i - 1).getsHZ() * (XLen - XLen / 18)) / (MAXX * 5),
                        y_yd + YLen + border - (list.get(i - 1).getLjcj() * (YLen - YLen / 18)) / (MAXY * 5),
                        x_yd + (list.get(i).getsHZ() * (XLen - XLen / 18)) / (MAXX * 5),
                        y_yd + YLen + border - (list.get(i).getLjcj() * (YLen - YLen / 18)) / (MAXY * 5),
                        mPaint);
                canvas.drawCircle(x_yd + (list.get(i).getsHZ() * (XLen - XLen / 18)) / (MAXX * 5),
                        y_yd + YLen + border - (list.get(i).getLjcj() * (YLen - YLen / 18)) / (MAXY * 5), 8, mPaint);
            }
        }

        // Posting releases the lock; skipping it leaves the surface locked and later lockCanvas
        // calls fail.
        surfaceholder.unlockCanvasAndPost(canvas);// 更新画布内容
    }

}
