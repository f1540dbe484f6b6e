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

/**
 * Draws an s-lgQ chart onto a SurfaceHolder. Load is on a base-10 log scale along X, and
 * settlement is on a linear scale along Y starting from the origin.
 */
public class SurfaceViewDrawActivity2 extends Activity {

    /**
     * Only its length is used here, as the width of the locked drawing area.
     */
    private int Y[];

    private int YLen;
    private int XLen;
    private String XName = "p(kPa)";//x轴名称
    private String YName = "s(mm)";//y轴名称
    private PointF Pointp = new PointF();//原点
    private PointF TitlePoint;
    private String Title;
    int x_yd, y_yd;//坐标轴原点
    float x_kd;//x轴刻度间距
    float y_gd;//y轴刻度间距
    private double maxLoad = 5; //最大载荷
    /**
     * MAXX chooses how many load decades the X axis shows. MAXY is the settlement value of one
     * major Y interval.
     */
    private float MAXX = 1, MAXY = 1;

    private SurfaceHolder surfaceholder;
    private Paint mPaint;
    private Paint mPaint1;

    /*绘制s-lgQ曲线*/
    void slgQ(List<hzDat> lists) {
        // The dirty rectangle is as wide as the Y array and as tall as the display, so anything
        // drawn right of Y.length is not redrawn.
        Canvas canvas = surfaceholder.lockCanvas(new Rect(0, 0, Y.length, getWindowManager().getDefaultDisplay().getHeight()));
        //抗锯齿
        mPaint.setAntiAlias(true);
        //宽度
        mPaint.setStrokeWidth(2);
        //画布背景色
        canvas.drawColor(Color.rgb(247, 247, 247));

        //画标题

        mPaint1.setTextSize(40);
        mPaint1.setColor(Color.rgb(80, 80, 80));
        //文字居中的方式
        mPaint1.setTextAlign(Paint.Align.CENTER);

        //设置标题
        canvas.drawText(Title, TitlePoint.x, Pointp.y + YLen, mPaint1);

        //画x,y轴
        mPaint.setTextSize(35);
        mPaint.setColor(Color.rgb(250, 0, 0));
        mPaint.setStrokeWidth(4);
        //x,y坐标长度设置
        canvas.drawLine(Pointp.x, Pointp.y, Pointp.x + XLen, Pointp.y, mPaint);//x，起始坐标x，y，终点坐标X，Y，画笔
        // The Y axis is drawn from the origin toward Pointp.y + YLen, and its arrow is at that
        // end.
        canvas.drawLine(Pointp.x, Pointp.y, Pointp.x, Pointp.y + YLen, mPaint);//y
        //坐标轴箭头
        canvas.drawLine(Pointp.x + XLen, Pointp.y, Pointp.x + XLen - 10, Pointp.y - 5, mPaint);
        canvas.drawLine(Pointp.x + XLen, Pointp.y, Pointp.x + XLen - 10, Pointp.y + 5, mPaint);


        //x轴名称
        mPaint.setTextAlign(Paint.Align.LEFT);//起点在左
        mPaint.setColor(Color.rgb(80, 80, 80));
        // The offsets pull the X name back from the arrow tip so the text stays inside the axis
        // length.
        canvas.drawText(XName, Pointp.x + XLen - 44, Pointp.y + 43, mPaint);

        mPaint.setColor(Color.rgb(250, 0, 0));
        //y轴箭头
        canvas.drawLine(Pointp.x, Pointp.y + YLen, Pointp.x - 5, Pointp.y + YLen - 10, mPaint);
        canvas.drawLine(Pointp.x, Pointp.y + YLen, Pointp.x + 5, Pointp.y + YLen - 10, mPaint);

        //y轴名称
        mPaint.setTextAlign(Paint.Align.LEFT);//起点在左
        mPaint.setColor(Color.rgb(80, 80, 80));
        // The name is placed just past the end of the Y axis, relative to x_yd/y_yd rather than
        // Pointp.
        canvas.drawText(YName, x_yd + 12, y_yd + YLen + 15, mPaint);
        mPaint.setColor(Color.rgb(250, 0, 0));

        //x轴数字
        float temp = x_yd;


        // Five decades cover loads 1 to 100000, labelled at each x_kd step.
        if (MAXX >= 2000) {
            for (int i = 0; i < 5; i++) {
                // The step is truncated to an int before it is added, so major ticks can drift
                // left of the labels when x_kd is fractional.
                temp += (int) x_kd;

                canvas.drawLine(temp, y_yd, temp, y_yd + 20, mPaint);
            }


            /*x轴tag标*/
            temp = x_yd;
            for (int j = 0; j < 5; j++) {
                for (int i = 1; i < 11; i++) {
                    // Minor ticks inside each decade sit at x_kd * log10(i) for i = 1..10,
                    // truncated to int. For example, x_kd = 100 puts i = 2 at 30. The i = 10 tick
                    // coincides with the next major tick.
                    temp = (float) (x_yd + j * x_kd + (int) (x_kd * Math.log10(i)));
                    canvas.drawLine(temp, y_yd, temp, y_yd + 10, mPaint);
                }
            }
            /*X标记*/
            String[] Xtag = new String[]{"1", "10", "100", "1000", "10000", "100000"};
            temp = x_yd;
            // Six labels are placed for five decades, because both ends of the axis carry a label.
            for (int i = 0; i < 6; i++) {
                mPaint.setColor(Color.rgb(80, 80, 80));
                mPaint.setTextAlign(Paint.Align.CENTER);//x坐标标记居中
                if (i == 0) {
                    canvas.drawText(Xtag[i], temp, Pointp.y - 15, mPaint);
                } else if (i == 1) {
                    canvas.drawText(Xtag[i], temp, Pointp.y - 15, mPaint);
                } else {
                    canvas.drawText(Xtag[i], temp, Pointp.y - 15, mPaint);
                }

                temp += x_kd;
            }
        } else if (MAXX >= 200) {
            // Four decades are stretched over the width that five decades of x_kd would take. For
            // example, x_kd = 100 gives a step of 125.
            float mxStep = x_kd * 5 / 4;

            for (int i = 0; i < 4; i++) {
                temp += mxStep;
                canvas.drawLine(temp, y_yd, temp, y_yd + 20, mPaint);
            }


            /*x轴tag标*/
            temp = x_yd;
            for (int j = 0; j < 4; j++) {
                for (int i = 1; i < 11; i++) {
                    temp = (float) (x_yd + j * mxStep + (int) (mxStep * Math.log10(i)));
                    canvas.drawLine(temp, y_yd, temp, y_yd + 10, mPaint);
                }
            }
            /*X标记*/
            String[] Xtag = new String[]{"1", "10", "100", "1000", "10000"};
            temp = x_yd;
            for (int i = 0; i < 5; i++) {
                mPaint.setColor(Color.rgb(80, 80, 80));
                mPaint.setTextAlign(Paint.Align.CENTER);//x坐标标记居中
                if (i == 0) {
                    canvas.drawText(Xtag[i], temp, Pointp.y - 15, mPaint);
                } else if (i == 1) {
                    canvas.drawText(Xtag[i], temp, Pointp.y - 15, mPaint);
                } else {
                    canvas.drawText(Xtag[i], temp, Pointp.y - 15, mPaint);
                }

                temp += mxStep;
            }

        } else {
            // Three decades fill the same width as five x_kd steps. For example, x_kd = 100 gives
            // a step of about 166.7.
            float mxStep = x_kd * 5 / 3;

            for (int i = 0; i < 3; i++) {
                temp += mxStep;
                canvas.drawLine(temp, y_yd, temp, y_yd + 20, mPaint);
            }


            /*x轴tag标*/
            temp = x_yd;
            for (int j = 0; j < 3; j++) {
                for (int i = 1; i < 11; i++) {
                    temp = (float) (x_yd + j * mxStep + (int) (mxStep * Math.log10(i)));
                    canvas.drawLine(temp, y_yd, temp, y_yd + 10, mPaint);
                }
            }
            /*X标记*/
            String[] Xtag = new String[]{"1", "10", "100", "1000"};
            temp = x_yd;
            for (int i = 0; i < 4; i++) {
                mPaint.setColor(Color.rgb(80, 80, 80));
                mPaint.setTextAlign(Paint.Align.CENTER);//x坐标标记居中
                if (i == 0) {
                    canvas.drawText(Xtag[i], temp, Pointp.y - 15, mPaint);
                } else if (i == 1) {
                    canvas.drawText(Xtag[i], temp, Pointp.y - 15, mPaint);
                } else {
                    canvas.drawText(Xtag[i], temp, Pointp.y - 15, mPaint);
                }

                temp += mxStep;
            }

        }


        //y轴数字
        temp = y_yd;
        String[] tagy = new String[]{"0.00", "1.00", "2.00", "3.00", "4.00", "5.00"};
        // The Y labels are multiples of MAXY. For example, MAXY = 2 gives 0.00, 2.00 … 10.00,
        // which matches the 5 * MAXY full scale used when plotting.
        tagy[1] = String.format("%.2f", MAXY);
        tagy[2] = String.format("%.2f", MAXY * 2);
        tagy[3] = String.format("%.2f", MAXY * 3);
        tagy[4] = String.format("%.2f", MAXY * 4);
        tagy[5] = String.format("%.2f", MAXY * 5);
        temp = y_yd;
        for (int i = 0; i < 6; i++) {

            // The label x position comes from x_kd alone, not from Pointp, so labels move with the
            // tick spacing rather than with the origin.
            canvas.drawText(tagy[i], x_kd * 3 / 5 , temp + 10, mPaint);

            temp += y_gd;
        }
        //y轴标记
        mPaint.setColor(Color.rgb(250, 0, 0));
        temp = y_yd;
        // Major Y ticks start one interval past the origin, so no tick is drawn at zero.
        for (int i = 0; i < 5; i++) {
            temp += y_gd;
            canvas.drawLine(Pointp.x, temp, Pointp.x + 20, temp, mPaint);
        }
        //y轴tag标记
        temp = y_yd;
        // 25 minor ticks give five per major Y interval of y_gd.
        for (int i = 0; i < 25; i++) {
            temp += y_gd / 5;
            canvas.drawLine(x_yd, temp, x_yd + 10, temp, mPaint);
        }

        //画图
        mPaint.setColor(Color.rgb(48, 182, 221));
        // The curve uses a thinner stroke than the axes, which were drawn at width 4.
        mPaint.setStrokeWidth(3);

        // Plotting picks its decade count from MAXX. The count has to agree with the branch that
        // drew the axis ticks above, or points will not line up with the labels.
        if (MAXX >= 2000) {
            for (int i = 0; i < lists.size(); i++) {
                /*第一个点从原点连线*/
                if (i == 0) {
                    // Horizontal position is log10(load) spread over XLen minus an eighteenth,
                    // across 5 decades. For example, XLen = 900 gives 900 - 50 = 850 usable
                    // pixels, so a load of 100 lands at 2 * 850 / 5 = 340. A load of 0 gives
                    // Math.log10 = negative infinity.
                    canvas.drawLine(x_yd, y_yd, x_yd + (int) (Math.log10(lists.get(i).getsHZ()) * (XLen - XLen / 18) / 5), y_yd + (lists.get(i).getLjcj() * (YLen - YLen / 18) / (5 * MAXY)), mPaint);//起始加载点
                    canvas.drawCircle(x_yd + (int) (Math.log10(lists.get(i).getsHZ()) * (XLen - XLen / 18) / 5), y_yd + (lists.get(i).getLjcj() * (YLen - YLen / 18) / (5 * MAXY)), 8, mPaint);
                    // The exact double comparison with maxLoad ends the curve at that point, and
                    // later list entries are not drawn. If no entry equals maxLoad exactly, every
                    // point is drawn.
                    if (lists.get(i).getsHZ() == maxLoad) {
                        /*到达最大载荷时停止*/
                        break;
                    }
                } else {
                    // Each later point is joined to the previous list entry, so the list order
                    // sets the order of the curve.
                    canvas.drawLine(
                            x_yd + (int) (Math.log10(lists.get(i - 1).getsHZ()) * (XLen - XLen / 18) / 5),
                            y_yd + (lists.get(i - 1).getLjcj() * (YLen - YLen / 18) / (5 * MAXY))
                            , x_yd + (int) (Math.log10(lists.get(i).getsHZ()) * (XLen - XLen / 18) / 5), y_yd + (lists.get(i).getLjcj() * (YLen - YLen / 18) / (5 * MAXY)),
                            mPaint);
                    canvas.drawCircle(x_yd + (int) (Math.log10(lists.get(i).getsHZ()) * (XLen - XLen / 18) / 5), y_yd + (lists.get(i).getLjcj() * (YLen - YLen / 18) / (5 * MAXY)), 8, mPaint);
                    if (lists.get(i).getsHZ() == maxLoad) {
                        /*到达最大载荷时停止*/
                        break;
                    }
                }
            }
        } else if (MAXX > 200) {
            for (int i = 0; i < lists.size(); i++) {
                /*第一个点从原点连线*/
                if (i == 0) {
                    // The divisor of 4 must match the four decades drawn on the axis for this MAXX
                    // range.
                    canvas.drawLine(x_yd, y_yd, x_yd + (int) (Math.log10(lists.get(i).getsHZ()) * (XLen - XLen / 18) / 4), y_yd + (lists.get(i).getLjcj() * (YLen - YLen / 18) / (5 * MAXY)), mPaint);//起始加载点
                    canvas.drawCircle(x_yd + (int) (Math.log10(lists.get(i).getsHZ()) * (XLen - XLen / 18) / 4), y_yd + (lists.get(i).getLjcj() * (YLen - YLen / 18) / (5 * MAXY)), 8, mPaint);
                    if (lists.get(i).getsHZ() == maxLoad) {
                        /*到达最大载荷时停止*/
                        break;
                    }
                } else {
                    canvas.drawLine(
                            x_yd + (int) (Math.log10(lists.get(i - 1).getsHZ()) * (XLen - XLen / 18) / 4),
                            y_yd + (lists.get(i - 1).getLjcj() * (YLen - YLen / 18) / (5 * MAXY))
                            , x_yd + (int) (Math.log10(lists.get(i).getsHZ()) * (XLen - XLen / 18) / 4), y_yd + (lists.get(i).getLjcj() * (YLen - YLen / 18) / (5 * MAXY)),
                            mPaint);
                    canvas.drawCircle(x_yd + (int) (Math.log10(lists.get(i).getsHZ()) * (XLen - XLen / 18) / 4), y_yd + (lists.get(i).getLjcj() * (YLen - YLen / 18) / (5 * MAXY)), 8, mPaint);
                    if (lists.get(i).getsHZ() == maxLoad) {
                        /*到达最大载荷时停止*/
                        break;
                    }
                }
            }

        } else {
            for (int i = 0; i < lists.size(); i++) {
                /*第一个点从原点连线*/
                if (i == 0) {
                    // The divisor of 3 must match the three decades drawn on the axis for this
                    // MAXX range.
                    canvas.drawLine(x_yd, y_yd, x_yd + (int) (Math.log10(lists.get(i).getsHZ()) * (XLen - XLen / 18) / 3), y_yd + (lists.get(i).getLjcj() * (YLen - YLen / 18) / (5 * MAXY)), mPaint);//起始加载点
                    canvas.drawCircle(x_yd + (int) (Math.log10(lists.get(i).getsHZ()) * (XLen - XLen / 18) / 3), y_yd + (lists.get(i).getLjcj() * (YLen - YLen / 18) / (5 * MAXY)), 8, mPaint);
                    if (lists.get(i).getsHZ() == maxLoad) {
                        /*到达最大载荷时停止*/
                        break;
                    }
                } else {
                    canvas.drawLine(
                            x_yd + (int) (Math.log10(lists.get(i - 1).getsHZ()) * (XLen - XLen / 18) / 3),
                            y_yd + (lists.get(i - 1).getLjcj() * (YLen - YLen / 18) / (5 * MAXY))
                            , x_yd + (int) (Math.log10(lists.get(i).getsHZ()) * (XLen - XLen / 18) / 3), y_yd + (lists.get(i).getLjcj() * (YLen - YLen / 18) / (5 * MAXY)),
                            mPaint);
                    canvas.drawCircle(x_yd + (int) (Math.log10(lists.get(i).getsHZ()) * (XLen - XLen / 18) / 3), y_yd + (lists.get(i).getLjcj() * (YLen - YLen / 18) / (5 * MAXY)), 8, mPaint);
                    if (lists.get(i).getsHZ() == maxLoad) {
                        /*到达最大载荷时停止*/
                        break;
                    }
                }
            }
        }
        // The canvas must be posted to release the lock taken at the start, or the surface stays
        // locked.
        surfaceholder.unlockCanvasAndPost(canvas);
    }


}
