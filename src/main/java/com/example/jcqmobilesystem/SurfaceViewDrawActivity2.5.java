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
 * Activity that draws the δ-lgU curve of a static load test onto a SurfaceView, with a log-scaled
 * load axis and a linear displacement axis.
 */
public class SurfaceViewDrawActivity2 extends Activity {
//绘图页面2
    private int[] Y;
    private SurfaceHolder surfaceholder;
    private Paint mPaint;
    private Paint mPaint1;
    private int XLen;
    private int YLen;
    float x_kd;
    int x_yd;
    float y_gd;
    int y_yd;

    private PointF TitlePoint;
    private PointF Pointp = new PointF();
    /**
     * Load value that ends the curve: drawing stops after the first point whose sHZ equals this
     * exactly, as a double.
     */
    private double maxLoad = 5;
    /**
     * Selects the x-axis layout: 2000 or more gives 5 decades (1 to 100000), 200 or more gives 4
     * decades, anything else gives 3.
     */
    private float MAXX = 1;
    /**
     * Value of one major y division. The y labels are 0, MAXY, 2·MAXY … 5·MAXY, and the curve
     * scale divides by MAXY·5.
     */
    private float MAXY = 1;



    /**
     * 绘制静载试验的图-δ-lgU曲线
     */


    void slgQkb(List<hzDat> Jloadpoints) {
        // 坐标轴整体向上偏移量
        int yOffset = -YLen / 18;

        //----------------------------------------------------------------
        Canvas Jcanvas = surfaceholder.lockCanvas(new Rect(0, 0, Y.length, this.getWindowManager().getDefaultDisplay().getHeight()));
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(2);
        Jcanvas.drawColor(Color.rgb(247, 247, 247));
        mPaint1.setTextSize(40);
        mPaint1.setColor(Color.rgb(80, 80, 80));
        mPaint1.setTextAlign(Paint.Align.CENTER);
        Jcanvas.drawText("δ-lgU 曲线", TitlePoint.x, Pointp.y + yOffset - 10, mPaint1);
        //-绘制坐标轴线----------------------------------------------------------------

        //绘制X轴线
        mPaint.setTextSize(35);
        mPaint.setColor(Color.rgb(250, 0, 0));
        mPaint.setStrokeWidth(4);
        Jcanvas.drawLine(Pointp.x, Pointp.y + YLen + yOffset, Pointp.x + XLen, Pointp.y + YLen + yOffset, mPaint);
        //绘制y轴线
        Jcanvas.drawLine(Pointp.x, Pointp.y + yOffset / 2, Pointp.x, Pointp.y + YLen + yOffset, mPaint);

        //绘制X轴箭头
        Jcanvas.drawLine(Pointp.x + XLen, Pointp.y + YLen + yOffset, Pointp.x + XLen - 10, Pointp.y - 5 + YLen + yOffset, mPaint);
        Jcanvas.drawLine(Pointp.x + XLen, Pointp.y + YLen + yOffset, Pointp.x + XLen - 10, Pointp.y + 5 + YLen + yOffset, mPaint);
        //绘制X轴说明文字
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setColor(Color.rgb(80, 80, 80));
        Jcanvas.drawText("lgU(kN)", Pointp.x + XLen - 44, Pointp.y - 43 + YLen + yOffset + 12, mPaint);
        //绘制Y轴箭头
        mPaint.setColor(Color.rgb(250, 0, 0));
        Jcanvas.drawLine(Pointp.x, Pointp.y + yOffset / 2, Pointp.x - 5, Pointp.y + 10 + yOffset / 2, mPaint);
        Jcanvas.drawLine(Pointp.x, Pointp.y + yOffset / 2, Pointp.x + 5, Pointp.y + 10 + yOffset / 2, mPaint);
        //绘制y轴说明文字
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setColor(Color.rgb(80, 80, 80));
        Jcanvas.drawText("δ(mm)", x_yd + 12 + 5, y_yd + 10, mPaint);

        //绘制x轴刻度线-------------------------------------------------------------
        mPaint.setColor(Color.rgb(250, 0, 0));
        float i = x_yd;
        //绘制x轴大刻度线
        if (MAXX >= 2000) {
            // Five decades of x_kd pixels each. The cast truncates each step, so the last tick can
            // fall up to 5 px short of 5·x_kd.
            for (int k = 0; k < 5; k++) {
                i += (int) x_kd;
                Jcanvas.drawLine(i, y_yd + YLen + yOffset, i, y_yd - 20 + YLen + yOffset, mPaint);
            }
        } else if (MAXX >= 200) {
            // Four decades are spread over the same 5·x_kd width, so each is 1.25·x_kd wide. With
            // x_kd = 100 that is 125 px.
            float cStep = 5.00f * x_kd / 4;
            for (int k = 0; k < 4; k++) {
                i += cStep;
                Jcanvas.drawLine(i, y_yd + YLen + yOffset, i, y_yd - 20 + YLen + yOffset, mPaint);
            }
        } else {
            // Three decades over 5·x_kd make each one about 1.667·x_kd wide.
            float cStep = 5.00f * x_kd / 3;
            for (int k = 0; k < 3; k++) {
                i += cStep;
                Jcanvas.drawLine(i, y_yd + YLen + yOffset, i, y_yd - 20 + YLen + yOffset, mPaint);
            }
        }


        //绘制x轴小刻度线
        if (MAXX >= 2000) {

            // Minor ticks sit at log10(t) of a decade width for t = 1..10. With x_kd = 100, t = 2
            // lands 30 px past the decade start. The t = 1 and t = 10 ticks fall on the major tick
            // positions.
            float p = x_yd;
            for (int k = 0; k < 5; k++) {
                for (int t = 1; t < 11; t++) {
                    p = x_yd + k * x_kd + (int) (x_kd * Math.log10(t));
                    Jcanvas.drawLine(p, y_yd + YLen + yOffset, p, y_yd - 10 + YLen + yOffset, mPaint);
                }
            }

        } else if (MAXX >= 200) {
            float cStep = 5.00f * x_kd / 4;
            float p = x_yd;
            for (int k = 0; k < 4; k++) {
                for (int t = 1; t < 11; t++) {
                    p = x_yd + k * cStep + (int) (cStep * Math.log10(t));
                    Jcanvas.drawLine(p, y_yd + YLen + yOffset, p, y_yd - 10 + YLen + yOffset, mPaint);
                }
            }
        } else {
            float cStep = 5.00f * x_kd / 3;
            float p = x_yd;
            for (int k = 0; k < 3; k++) {
                for (int t = 1; t < 11; t++) {
                    p = x_yd + k * cStep + (int) (cStep * Math.log10(t));
                    Jcanvas.drawLine(p, y_yd + YLen + yOffset, p, y_yd - 10 + YLen + yOffset, mPaint);
                }
            }
        }

        //绘制x轴刻度值------------------------------------------------------
        float j = x_yd;
        // There is one label more than there are decades, because each label sits on a decade
        // boundary starting at the origin. The label spacing must match the major tick step used
        // above.
        if (MAXX >= 2000) {
            String SHZ[] = {"1", "10", "100", "1000", "10000", "100000"};  //X轴刻度值
            for (int k = 0; k < 6; k++) {
                mPaint.setColor(Color.rgb(80, 80, 80));
                mPaint.setTextAlign(Paint.Align.CENTER);
                if (k == 0) {
                    Jcanvas.drawText(SHZ[k], j, Pointp.y + 15 + YLen + yOffset + 28, mPaint);
                } else if (k == 1) {
                    Jcanvas.drawText(SHZ[k], j, Pointp.y + 15 + YLen + yOffset + 28, mPaint);
                } else {
                    Jcanvas.drawText(SHZ[k], j, Pointp.y + 15 + YLen + yOffset + 28, mPaint);
                }

                j += x_kd;
            }
        } else if (MAXX >= 200) {
            float cStep = 5.00f * x_kd / 4;
            String SHZ[] = {"1", "10", "100", "1000", "10000"};  //X轴刻度值
            for (int k = 0; k < 5; k++) {
                mPaint.setColor(Color.rgb(80, 80, 80));
                mPaint.setTextAlign(Paint.Align.CENTER);
                if (k == 0) {
                    Jcanvas.drawText(SHZ[k], j, Pointp.y + 15 + YLen + yOffset + 28, mPaint);
                } else if (k == 1) {
                    Jcanvas.drawText(SHZ[k], j, Pointp.y + 15 + YLen + yOffset + 28, mPaint);
                } else {
                    Jcanvas.drawText(SHZ[k], j, Pointp.y + 15 + YLen + yOffset + 28, mPaint);
                }
                j += cStep;
            }
        } else {
            float cStep = 5.00f * x_kd / 3;
            String SHZ[] = {"1", "10", "100", "1000"};  //X轴刻度值
            for (int k = 0; k < 4; k++) {
                mPaint.setColor(Color.rgb(80, 80, 80));
                mPaint.setTextAlign(Paint.Align.CENTER);
                if (k == 0) {
                    Jcanvas.drawText(SHZ[k], j, Pointp.y + 15 + YLen + yOffset + 28, mPaint);
                } else if (k == 1) {
                    Jcanvas.drawText(SHZ[k], j, Pointp.y + 15 + YLen + yOffset + 28, mPaint);
                } else {
                    Jcanvas.drawText(SHZ[k], j, Pointp.y + 15 + YLen + yOffset + 28, mPaint);
                }

                j += cStep;
            }
        }

        //绘制y轴刻度值--------------------------------------------------------------
        float b = y_yd;
        //绘制6个刻度值

        String SHZ1[] = {"0.00", "1.00", "2.00", "3.00", "4.00", "5.00"};  //Y轴刻度值
        // The fixed texts are placeholders that are always replaced by multiples of MAXY with two
        // decimals.
        SHZ1[1] = String.format("%.2f", MAXY);
        SHZ1[2] = String.format("%.2f", MAXY * 2);
        SHZ1[3] = String.format("%.2f", MAXY * 3);
        SHZ1[4] = String.format("%.2f", MAXY * 4);
        SHZ1[5] = String.format("%.2f", MAXY * 5);
        // Labels start at the x-axis line and climb by y_gd, so the y_gd spacing must agree with
        // the major tick loop below.
        b = y_yd + YLen + yOffset;
        for (int k = 0; k < 6; k++) {
            Jcanvas.drawText(SHZ1[k], x_kd * 3 / 5, b + 10, mPaint);

            b -= y_gd;
        }
        //绘制y轴大、小刻度线
        //绘制y轴大刻度线
        mPaint.setColor(Color.rgb(250, 0, 0));
        float q = y_yd + YLen + yOffset;
        for (int k = 0; k < 5; k++) {
            q -= y_gd;
            Jcanvas.drawLine(Pointp.x, q, Pointp.x + 20, q, mPaint);
        }
        //绘制y轴小刻度线-------
        float w = y_yd + YLen + yOffset;
        // 25 minor ticks give 5 per major division, each one fifth of y_gd.
        for (int k = 0; k < 25; k++) {
            w -= y_gd / 5;
            Jcanvas.drawLine(x_yd, w, x_yd + 10, w, mPaint);
        }


//--绘制荷载位移曲线---------------------------------------------------------------

        //绘制δ-lgU曲线
        mPaint.setColor(Color.rgb(48, 182, 221));
        mPaint.setStrokeWidth(3);
        int mDivisor = 18;
        float h = YLen + yOffset + y_yd;
        // Usable curve width is XLen less one eighteenth of it. With XLen = 900 this is 850, so a
        // load of 100 in the 5-decade layout maps to 850·2/5 = 340 px right of x_yd.
        int kPLoadStep = (XLen - XLen / mDivisor);
        double kPLoadStep1;
        // The divisor in each branch (5, 4, 3) must equal the decade count of the matching axis
        // layout, or the points will not line up with the ticks.
        if (MAXX >= 2000) {
            for (int k = 0; k < Jloadpoints.size(); k++) {
                // The first segment starts at the origin, taking load 1 and displacement 0 as its
                // base, and runs to the first measured point.
                if (k == 0) {
                    kPLoadStep1 = Math.log10(Jloadpoints.get(k).getsHZ());
                    // Displacement is plotted downward from h, scaled so that 5·MAXY spans YLen
                    // less one eighteenth.
                    Jcanvas.drawLine(x_yd, h, x_yd + (int) ((kPLoadStep * kPLoadStep1 / 5)), h - ((Jloadpoints.get(k).getLjcj()) * (YLen - YLen / mDivisor) / (MAXY * 5)), mPaint);
                    kPLoadStep1 = Math.log10(Jloadpoints.get(k).getsHZ());
                    Jcanvas.drawCircle(x_yd + (int) ((kPLoadStep * kPLoadStep1 / 5)), h - ((Jloadpoints.get(k).getLjcj()) * (YLen - YLen / mDivisor) / (MAXY * 5)), 8, mPaint);
                    // Points after the one that reaches maxLoad are never drawn, even though they
                    // are still in the list.
                    if (Jloadpoints.get(k).getsHZ() == (maxLoad)) {
                        break;
                    }
                } else {
                    // Each later segment joins the previous point to this one. Both ends are
                    // recomputed from the list rather than carried over from the last pass.
                    kPLoadStep1 = Math.log10(Jloadpoints.get(k - 1).getsHZ());
                    float i1 = h - ((Jloadpoints.get(k - 1).getLjcj()) * (YLen - YLen / mDivisor) / (MAXY * 5));
                    double kPLoadStep2 = Math.log10(Jloadpoints.get(k).getsHZ());
                    Jcanvas.drawLine(x_yd + (int) ((kPLoadStep * kPLoadStep1 / 5)), i1, x_yd + (int) ((kPLoadStep * kPLoadStep2 / 5)), h - ((Jloadpoints.get(k).getLjcj()) * (YLen - YLen / mDivisor) / (MAXY * 5)), mPaint);
                    kPLoadStep1 = Math.log10(Jloadpoints.get(k).getsHZ());
                    Jcanvas.drawCircle(x_yd + (int) ((kPLoadStep * kPLoadStep1 / 5)), h - ((Jloadpoints.get(k).getLjcj()) * (YLen - YLen / mDivisor) / (MAXY * 5)), 8, mPaint);
                    if (Jloadpoints.get(k).getsHZ() == (maxLoad)) {
                        break;
                    }
                }


            }
        } else if (MAXX >= 200) {
            for (int k = 0; k < Jloadpoints.size(); k++) {
                if (k == 0) {
                    kPLoadStep1 = Math.log10(Jloadpoints.get(k).getsHZ());
                    Jcanvas.drawLine(x_yd, h, x_yd + (int) ((kPLoadStep * kPLoadStep1 / 4)), h - ((Jloadpoints.get(k).getLjcj()) * (YLen - YLen / mDivisor) / (MAXY * 5)), mPaint);
                    kPLoadStep1 = Math.log10(Jloadpoints.get(k).getsHZ());
                    Jcanvas.drawCircle(x_yd + (int) ((kPLoadStep * kPLoadStep1 / 4)), h - ((Jloadpoints.get(k).getLjcj()) * (YLen - YLen / mDivisor) / (MAXY * 5)), 8, mPaint);
                    if (Jloadpoints.get(k).getsHZ() == (maxLoad)) {
                        break;
                    }
                } else {
                    kPLoadStep1 = Math.log10(Jloadpoints.get(k - 1).getsHZ());
                    float i1 = h - ((Jloadpoints.get(k - 1).getLjcj()) * (YLen - YLen / mDivisor) / (MAXY * 5));
                    double kPLoadStep2 = Math.log10(Jloadpoints.get(k).getsHZ());
                    Jcanvas.drawLine(x_yd + (int) ((kPLoadStep * kPLoadStep1 / 4)), i1, x_yd + (int) ((kPLoadStep * kPLoadStep2 / 4)), h - ((Jloadpoints.get(k).getLjcj()) * (YLen - YLen / mDivisor) / (MAXY * 5)), mPaint);
                    kPLoadStep1 = Math.log10(Jloadpoints.get(k).getsHZ());
                    Jcanvas.drawCircle(x_yd + (int) ((kPLoadStep * kPLoadStep1 / 4)), h - ((Jloadpoints.get(k).getLjcj()) * (YLen - YLen / mDivisor) / (MAXY * 5)), 8, mPaint);
                    if (Jloadpoints.get(k).getsHZ() == (maxLoad)) {
                        break;
                    }
                }


            }
        } else {
            for (int k = 0; k < Jloadpoints.size(); k++) {
                if (k == 0) {
                    kPLoadStep1 = Math.log10(Jloadpoints.get(k).getsHZ());
                    Jcanvas.drawLine(x_yd, h, x_yd + (int) ((kPLoadStep * kPLoadStep1 / 3)), h - ((Jloadpoints.get(k).getLjcj()) * (YLen - YLen / mDivisor) / (MAXY * 5)), mPaint);
                    kPLoadStep1 = Math.log10(Jloadpoints.get(k).getsHZ());
                    Jcanvas.drawCircle(x_yd + (int) ((kPLoadStep * kPLoadStep1 / 3)), h - ((Jloadpoints.get(k).getLjcj()) * (YLen - YLen / mDivisor) / (MAXY * 5)), 8, mPaint);
                    if (Jloadpoints.get(k).getsHZ() == (maxLoad)) {
                        break;
                    }
                } else {
                    kPLoadStep1 = Math.log10(Jloadpoints.get(k - 1).getsHZ());
                    float i1 = h - ((Jloadpoints.get(k - 1).getLjcj()) * (YLen - YLen / mDivisor) / (MAXY * 5));
                    double kPLoadStep2 = Math.log10(Jloadpoints.get(k).getsHZ());
                    Jcanvas.drawLine(x_yd + (int) ((kPLoadStep * kPLoadStep1 / 3)), i1, x_yd + (int) ((kPLoadStep * kPLoadStep2 / 3)), h - ((Jloadpoints.get(k).getLjcj()) * (YLen - YLen / mDivisor) / (MAXY * 5)), mPaint);
                    kPLoadStep1 = Math.log10(Jloadpoints.get(k).getsHZ());
                    Jcanvas.drawCircle(x_yd + (int) ((kPLoadStep * kPLoadStep1 / 3)), h - ((Jloadpoints.get(k).getLjcj()) * (YLen - YLen / mDivisor) / (MAXY * 5)), 8, mPaint);
                    if (Jloadpoints.get(k).getsHZ() == (maxLoad)) {
                        break;
                    }
                }


            }
        }


        // This releases the canvas locked at the start and shows the frame. Every lockCanvas needs
        // this call, or the surface stays locked.
        surfaceholder.unlockCanvasAndPost(Jcanvas);
    }






}
