package com.example.jcqmobilesystem;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import com.example.jcqmobilesystem.utils.hzDat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Draws the load–elastic displacement and load–plastic displacement chart onto the SurfaceHolder's
 * canvas. The load axis is vertical at the horizontal centre, with Sp plotted to the right and Se
 * to the left.
 */
public class SurfaceViewDrawActivity2 extends Activity
{
	private SurfaceHolder surfaceholder;

	private Paint mPaint;
	private Paint mPaint1;
    private int YLen;//y轴长度
    private int XLen;//x轴长度
    private int[] Y;//其长度作为画布宽度
    int x_yd;
    int y_yd;
	float y_gd;//步长
	float x_kd;
    private PointF Pointp = new PointF();//坐标轴
    private PointF TitlePoint;//标题
    private float MAXX = 1;
    private float MAXY = 1;
    private int gfxz = 0;
    /** 画荷载弹性位移、荷载塑性位移曲线 */
	void slgQmg(List<hzDat> loadpoint)
    {
        // All of this is integer arithmetic before it is stored as a float. For example, YLen =
        // 900 gives (900 - 50) / 5 = 170. The 1/18 margin is reserved above the top grid line.
        y_gd = (YLen - YLen / 18) / 5;//5代表分为5格
        // Horizontally, each side of the centre spans half of this width. So one tick, (int) x_kd
        // / 2, is one tenth of (XLen - XLen / 18).
        x_kd = (XLen - XLen / 18) / 5;

        //XLen是x轴长度
        //坐标轴整体向上的偏移量
        int yOffset = -YLen / 18;

		//得到不同的荷载等级
		List<Float> hz = new ArrayList<Float>();
		Float Number = 0f;
		// Collects each distinct load once, then sorts ascending. Duplicates are detected by exact
		// float equality, so 10.0 and 10.000001 count as two levels. An empty list leaves hz
		// empty.
		for (int i = 0; i < loadpoint.size(); i++)
		{
			if (i == 0)
			{
				Number = loadpoint.get(i).getsHZ();
			}
			int a = 0;
			Float bb = loadpoint.get(i).getsHZ();
			for (int p = 0; p < hz.size(); p++)
			{
				if (bb.floatValue() == hz.get(p))
				{
					a = 1;
				}
			}
			if (a == 0)
			{
				hz.add(bb);
			}
		}
		Collections.sort(hz);

        int bs = 0;
        // bs becomes 1 when any later point has the same load as the first point. This decides
        // which level is the unloading return point below.
        if (loadpoint.size() > 0)
        {
            Number = loadpoint.get(0).getsHZ();
            for (int j = 1; j < loadpoint.size(); j++)
            {
                if(Number == loadpoint.get(j).getsHZ())
                {
                    bs = 1;
                }
            }
        }

        // The locked width is Y.length, not XLen, so the array length sets the drawable width.
        // lockCanvas must be matched by the unlockCanvasAndPost at the end. If anything between
        // them throws, the surface stays locked.
        Canvas mCanvas =surfaceholder.lockCanvas(new Rect(0,0,Y.length, this.getWindowManager().getDefaultDisplay().getHeight()));
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(2);
        mCanvas.drawColor(Color.rgb(247, 247, 247));

        //写标题
        int yty = 40;
        mPaint1.setTextSize(yty);
        mPaint1.setColor(Color.rgb(80, 80, 80));
        mPaint1.setTextAlign(Paint.Align.CENTER);
        mCanvas.drawText("荷载弹性位移、荷载塑性位移曲线", TitlePoint.x , Pointp.y+yOffset-10.0f, mPaint1);

        //画直角坐标
        int ytl = 35;
        mPaint.setTextSize(ytl);
        mPaint.setColor(Color.rgb(250, 0, 0));
        mPaint.setStrokeWidth(4);
        // Horizontal axis with arrowheads at both ends, because displacement runs in both
        // directions from the centre.
        mCanvas.drawLine(Pointp.x, Pointp.y + YLen + yOffset, Pointp.x + XLen,
                Pointp.y + YLen + yOffset, mPaint);
        // The vertical load axis sits at the horizontal centre. It starts half the top offset
        // above Pointp.y.
        mCanvas.drawLine(Pointp.x + XLen / 2, Pointp.y + yOffset / 2, Pointp.x
                + XLen / 2, Pointp.y + YLen + yOffset, mPaint);
        mCanvas.drawLine(Pointp.x + XLen, Pointp.y + YLen + yOffset, Pointp.x
                + XLen - 10, Pointp.y - 5 + YLen + yOffset, mPaint);
        mCanvas.drawLine(Pointp.x + XLen, Pointp.y + YLen + yOffset, Pointp.x
                        + XLen - 10, Pointp.y + 5 + YLen + yOffset, mPaint);
        mCanvas.drawLine(Pointp.x, Pointp.y + YLen + yOffset, Pointp.x + 10, Pointp.y - 5 + YLen + yOffset, mPaint);
        mCanvas.drawLine(Pointp.x, Pointp.y + YLen + yOffset, Pointp.x + 10, Pointp.y + 5 + YLen + yOffset,
                mPaint);

        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setColor(Color.rgb(80, 80, 80));
        mCanvas.drawText("Sp(mm)", Pointp.x + XLen - 44,
                Pointp.y - 43 + YLen + yOffset + 12, mPaint);
        mCanvas.drawText("Se(mm)", Pointp.x - 35, Pointp.y - 43 + YLen + yOffset + 12,
                mPaint);

        mPaint.setColor(Color.rgb(250, 0, 0));
        mCanvas.drawLine(Pointp.x + XLen / 2, Pointp.y + yOffset / 2,
                Pointp.x + XLen / 2 - 5, Pointp.y + 10 + yOffset / 2, mPaint);
        mCanvas.drawLine(Pointp.x + XLen / 2, Pointp.y + yOffset / 2,
                Pointp.x + XLen / 2 + 5, Pointp.y + 10 + yOffset / 2, mPaint);
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setColor(Color.rgb(80, 80, 80));
        mCanvas.drawText("P(kN)", x_yd + XLen / 2 - 100, y_yd + 10,
                mPaint);

        //画刻度
        mPaint.setColor(Color.rgb(250, 0, 0));
        float ycc = Pointp.x + XLen / 2;
        float yjd = Pointp.x + XLen / 2;
        // Five ticks on each side, stepping (int) x_kd / 2 outward from the centre. The int cast
        // drops fractions, so the ticks can fall slightly short of the axis end.
        for (int i = 0; i < 5; i++)
        {
            ycc = ycc + (int) x_kd / 2;
            mCanvas.drawLine(ycc, y_yd + YLen
                    + yOffset, ycc, y_yd + YLen + yOffset - 15, mPaint);
            yjd = yjd - (int) x_kd / 2;
            mCanvas.drawLine(yjd, y_yd + YLen
                            + yOffset, yjd, y_yd + YLen + yOffset - 15, mPaint);
        }

        String[] bilixs = new String[] {"0", "1", "2", "3","4","5" };

        // Labels are multiples of MAXY. One tick on either side therefore stands for MAXY mm,
        // which matches the divisor MAXY*5*2 used when plotting points.
        bilixs[1]=String.format("%.2f",MAXY);
        bilixs[2]=String.format("%.2f",MAXY*2);
        bilixs[3]=String.format("%.2f",MAXY*3);
        bilixs[4]=String.format("%.2f",MAXY*4);
        bilixs[5]=String.format("%.2f",MAXY*5);

        //画坐标值
        float Tempstep_x = Pointp.x + XLen / 2;
        float Tempstep_y = Pointp.x + XLen / 2;

        for (int i = 0; i <= 5; i++)
        {
            mPaint.setColor(Color.rgb(80, 80, 80));
            mPaint.setTextAlign(Paint.Align.CENTER);

            // Only ticks 0, 1, 3 and 5 are labelled on each side. This leaves gaps so the text
            // does not overlap.
            if (i == 0 || i == 1 || i == 3 || i == 5) {
                mCanvas.drawText(bilixs[i], Tempstep_x, Pointp.y + 15 + YLen
                                + yOffset + 28, mPaint);
            }
            Tempstep_x = Tempstep_x + (int) x_kd / 2;

            if (i == 0 || i == 1 || i == 3 || i == 5) {
                mCanvas.drawText(bilixs[i], Tempstep_y, Pointp.y + 15 + YLen
                                + yOffset + 28, mPaint);
            }
            Tempstep_y = Tempstep_y - (int) x_kd / 2;
        }

        //y轴坐标值
        mPaint.setColor(Color.rgb(80, 80, 80));
        float xsy = Pointp.x + XLen;
        float ydyy = YLen + yOffset + y_yd;
        for (int i = 0; i < hz.size(); i++) {
            String a = String.valueOf(hz.get(i));
            // Load maps to height as load * (YLen - YLen/18) / (MAXX*5). A load equal to MAXX
            // therefore lands one grid step, y_gd, above the axis. For example, YLen = 900 and
            // MAXX = 20 put 40 kN at 2 * 170 = 340 px up. A zero MAXX divides by zero and yields
            // infinite positions.
            mCanvas.drawText(a, xsy, ydyy - hz.get(i) * (YLen - YLen / 18) / (MAXX*5) + 10, mPaint);

        }

        //画y轴刻度
        mPaint.setColor(Color.rgb(250, 0, 0));
        for (int i = 0; i < hz.size(); i++) {

            mCanvas.drawLine(Pointp.x + XLen / 2, YLen
                            + yOffset + y_yd - hz.get(i) * (YLen - YLen / 18) / (MAXX*5), Pointp.x + 15 + XLen / 2,
                    YLen + yOffset + y_yd - hz.get(i) * (YLen - YLen / 18) / (MAXX*5), mPaint);//画荷载刻度（根据荷载结果画荷载点）
        }

        //画荷载点
        mPaint.setColor(Color.rgb(48, 182, 221));
        List<Float> sp = new ArrayList<Float>();
        List<Float> se = new ArrayList<Float>();
        List<Float> sp1 = new ArrayList<Float>();
        float spspdfzl=0;

        //初始阶段弹性位移点
        if (bs == 1)//首个荷载重复出现
        {
            spspdfzl = hz.get(0);
        }
        else
        {
            if (hz.size() > 1)
            {
                spspdfzl = hz.get(1);
            }
        }

        //按形状代码分组绘制
        if ( (gfxz == 107) || (gfxz == 109) || (gfxz == 111) ||(gfxz == 112) || (gfxz == 124) ||(gfxz == 125) || (gfxz == 127) ||(gfxz == 130) ||
                (gfxz == 20) || (gfxz == 23) || (gfxz == 25) || (gfxz == 26) || (gfxz == 27) || (gfxz == 36) || (gfxz == 38) ||
                (gfxz == 39) || (gfxz == 40) || (gfxz == 41) || (gfxz == 43) ||  (gfxz == 66) || (gfxz == 67)  ||
                (gfxz==95) || (gfxz==99) )
        {
            float dfmaxsdctfcu=0;
            float peakLjcj=0;
            for (int i = 0; i < loadpoint.size(); i++)
            {
                // >= lets a repeated peak load refresh peakLjcj with the later displacement. A
                // point that drops to spspdfzl records three values: that cycle's peak load, the
                // displacement at the peak, and the displacement after return. Loads that fall
                // between the two are ignored.
                if ((float) loadpoint.get(i).getsHZ() >= dfmaxsdctfcu)
                {
                    dfmaxsdctfcu = loadpoint.get(i).getsHZ();
                    peakLjcj = loadpoint.get(i).getLjcj();
                }
                else if ((float) loadpoint.get(i).getsHZ() == spspdfzl)
                {
                    sp1.add(dfmaxsdctfcu);
                    se.add(peakLjcj);
                    sp.add(loadpoint.get(i).getLjcj());
                }
            }
            // The right-hand curve plots the displacement remaining after each unload (Sp) against
            // the peak load of that cycle. It starts from the return level on the load axis.
            for (int m = 0; m < sp1.size(); m++)
            {
                if (m == 0)//第一个点从初始荷载出发
                {
                    mCanvas.drawCircle(Pointp.x + XLen / 2, YLen + yOffset + y_yd - (YLen - YLen / 18) * spspdfzl / (MAXX*5), 8,
                            mPaint);
                    mCanvas.drawLine(Pointp.x + XLen / 2, YLen + yOffset + y_yd - (YLen - YLen / 18) * spspdfzl / (MAXX*5),
                            Pointp.x + XLen / 2 + (sp.get(m)) * (XLen - XLen / 18) / (MAXY*5*2), YLen + yOffset + y_yd - sp1.get(m) * (YLen - YLen / 18) / (MAXX*5), mPaint);

                    mCanvas.drawCircle(Pointp.x + XLen / 2 + (sp.get(m)) * (XLen - XLen / 18) / (MAXY*5*2),
                            YLen + yOffset + y_yd - sp1.get(m) * (YLen - YLen / 18) / (MAXX*5), 8, mPaint);
                }
                else
                {
                    mCanvas.drawLine(Pointp.x + XLen / 2 + (sp.get(m-1)) * (XLen - XLen / 18) / (MAXY*5*2),
                            YLen + yOffset + y_yd - sp1.get(m-1) * (YLen - YLen / 18) / (MAXX*5),
                            Pointp.x + XLen / 2 + (sp.get(m)) * (XLen - XLen / 18) / (MAXY*5*2), YLen + yOffset + y_yd - sp1.get(m) * (YLen - YLen / 18) / (MAXX*5), mPaint);

                    mCanvas.drawCircle(Pointp.x + XLen / 2 + (sp.get(m)) * (XLen - XLen / 18) / (MAXY*5*2),
                            YLen + yOffset + y_yd - sp1.get(m) * (YLen - YLen / 18) / (MAXX*5), 8, mPaint);
                }
            }
            // The left-hand curve plots se - sp, the part recovered on unloading (Se), against the
            // same peak loads.
            for (int m = 0; m < sp1.size(); m++)
            {
                if (m == 0)
                {
                    mCanvas.drawCircle(Pointp.x + XLen / 2, YLen + yOffset + y_yd - (YLen - YLen / 18) * spspdfzl / (MAXX*5), 8,
                            mPaint);
                    mCanvas.drawLine(Pointp.x + XLen / 2, YLen + yOffset + y_yd - (YLen - YLen / 18) * spspdfzl / (MAXX*5),
                            Pointp.x + XLen / 2 - (se.get(m) - sp.get(m)) * (XLen - XLen / 18) / (MAXY*5*2), YLen + yOffset + y_yd - sp1.get(m) * (YLen - YLen / 18) / (MAXX*5), mPaint);

                    mCanvas.drawCircle(Pointp.x + XLen / 2 - (se.get(m) - sp.get(m)) * (XLen - XLen / 18) / (MAXY*5*2),
                            YLen + yOffset + y_yd - sp1.get(m) * (YLen - YLen / 18) / (MAXX*5), 8, mPaint);
                }
                else
                {
                    mCanvas.drawLine(Pointp.x + XLen / 2 - (se.get(m-1) - sp.get(m-1)) * (XLen - XLen / 18) / (MAXY*5*2),
                            YLen + yOffset + y_yd - sp1.get(m-1) * (YLen - YLen / 18) / (MAXX*5),
                            Pointp.x + XLen / 2 - (se.get(m) - sp.get(m)) * (XLen - XLen / 18) / (MAXY*5*2), YLen + yOffset + y_yd - sp1.get(m) * (YLen - YLen / 18) / (MAXX*5), mPaint);

                    mCanvas.drawCircle(Pointp.x + XLen / 2 - (se.get(m) - sp.get(m)) * (XLen - XLen / 18) / (MAXY*5*2),
                            YLen + yOffset + y_yd - sp1.get(m) * (YLen - YLen / 18) / (MAXX*5), 8, mPaint);
                }
            }
        }
        else if ( (gfxz==113) || (gfxz==114) || (gfxz==116) || (gfxz==126) || (gfxz==128) || (gfxz==129) || (gfxz==131) ||  (gfxz==132) || (gfxz==134) || (gfxz==135) )
        {
            float dfmaxsdctfcu = 0;
            int levelCount = 0;
            for (int i = 0; i < loadpoint.size(); i++)
            {
                // Only strictly higher loads start a new level, in loading order. Any other point
                // whose load exactly equals an earlier level adds its displacement to sp. Because
                // of the break, only the first matching level is used.
                if ((float) loadpoint.get(i).getsHZ() > dfmaxsdctfcu)
                {
                    dfmaxsdctfcu = loadpoint.get(i).getsHZ();
                    float sds = loadpoint.get(i).getLjcj();
                    sp1.add(dfmaxsdctfcu);
                    se.add(sds);
                    levelCount++;
                }
                else
                {
                    for (int m = 0; m < levelCount; m++)
                    {
                        if (sp1.get(m) == loadpoint.get(i).getsHZ())
                        {
                            sp.add(loadpoint.get(i).getLjcj());
                            break;
                        }
                    }
                }
            }


            if (sp.size() > 0)
            {
                // When the first unload displacement is not positive, or the last load exceeds 50,
                // the final point's displacement is also appended. This relies on loadpoint being
                // non-empty, which holds whenever sp has entries.
                if ((float)sp.get(0) <= 0 || loadpoint.get(loadpoint.size() - 1).getsHZ() > 50)
                {
                    sp.add(loadpoint.get(loadpoint.size() - 1).getLjcj());
                }

                // Unloading visits levels from high to low. Reversing lines sp up with sp1's
                // ascending order.
                Collections.reverse(sp);

                // Zeros are padded until sp has at least sp1.size() - 1 entries. Levels with no
                // unload reading are plotted as if their displacement were zero.
                if (((sp1.size() - sp.size()) > 1))
                {
                    for (int i = 0; i < sp1.size() - sp.size() - 1; i++)
                    {
                        sp.add(0f);
                    }
                }

                // dfylse is the offset taken from the lowest level. Each right-hand point is drawn
                // as this offset minus that level's own sp - se.
                float dfylse = sp.get(0) - se.get(0);

                // Index 0 is a bare point on the load axis. Index 1 reads sp at h, while later
                // indexes start each segment from the previous level's value. The top level ends
                // at dfylse itself.
                for (int h = 0; h < sp1.size(); h++)
                {
                    if (h == 0)
                    {
                        mCanvas.drawCircle(Pointp.x + XLen / 2, YLen + yOffset + y_yd - sp1.get(h) * (YLen - YLen / 18) / (MAXX*5), 8,
                                mPaint);
                    }
                    else if (h == 1)
                    {
                        float qxdian = sp.get(h) - se.get(h);
                        mCanvas.drawLine(Pointp.x + XLen / 2, YLen + yOffset + y_yd - sp1.get(h-1) * (YLen - YLen / 18) / (MAXX*5),
                                Pointp.x + XLen / 2 + (dfylse - qxdian) * (XLen - XLen / 18) / (MAXY*5*2), YLen + yOffset + y_yd - sp1.get(h) * (YLen - YLen / 18) / (MAXX*5), mPaint);
                        mCanvas.drawCircle(Pointp.x + XLen / 2 + (dfylse - qxdian) * (XLen - XLen / 18) / (MAXY*5*2),
                                YLen + yOffset + y_yd - sp1.get(h) * (YLen - YLen / 18) / (MAXX*5), 8, mPaint);
                    }
                    else if (h == (sp1.size() - 1))
                    {
                        float qxdian = sp.get(h - 1) - se.get(h - 1);
                        mCanvas.drawLine(Pointp.x + XLen / 2 + (dfylse - qxdian) * (XLen - XLen / 18) / (MAXY*5*2),
                                YLen + yOffset + y_yd - sp1.get(h-1) * (YLen - YLen / 18) / (MAXX*5),
                                Pointp.x + XLen / 2 + (dfylse) * (XLen - XLen / 18) / (MAXY*5*2), YLen + yOffset + y_yd - sp1.get(h) * (YLen - YLen / 18) / (MAXX*5), mPaint);
                        mCanvas.drawCircle(Pointp.x + XLen / 2 + (dfylse) * (XLen - XLen / 18) / (MAXY*5*2),
                                YLen + yOffset + y_yd - sp1.get(h) * (YLen - YLen / 18) / (MAXX*5), 8, mPaint);
                    }
                    else
                    {
                        float qxdian = sp.get(h - 1) - se.get(h - 1);
                        mCanvas.drawLine(Pointp.x + XLen / 2 + (dfylse - qxdian) * (XLen - XLen / 18) / (MAXY*5*2),
                                YLen + yOffset + y_yd - sp1.get(h-1) * (YLen - YLen / 18) / (MAXX*5),
                                Pointp.x + XLen / 2 + (dfylse - (sp.get(h) - se.get(h))) * (XLen - XLen / 18) / (MAXY*5*2), YLen + yOffset + y_yd - sp1.get(h) * (YLen - YLen / 18) / (MAXX*5), mPaint);
                        mCanvas.drawCircle(Pointp.x + XLen / 2 + (dfylse - (sp.get(h) - se.get(h))) * (XLen - XLen / 18) / (MAXY*5*2),
                                YLen + yOffset + y_yd - sp1.get(h) * (YLen - YLen / 18) / (MAXX*5), 8, mPaint);
                    }
                }

                // The left-hand curve uses each level's sp minus dfylse, except the top level,
                // which uses se instead of sp.
                for (int h = 0; h < sp1.size(); h++)
                {
                    if (h == 0)
                    {
                        mCanvas.drawCircle(Pointp.x + XLen / 2, YLen + yOffset + y_yd - sp1.get(h) * (YLen - YLen / 18) / (MAXX*5), 8,
                                mPaint);
                    }
                    else if (h == 1)
                    {
                        float qxdian = sp.get(h) - dfylse;
                        mCanvas.drawLine(Pointp.x + XLen / 2, YLen + yOffset + y_yd - sp1.get(h-1) * (YLen - YLen / 18) / (MAXX*5),
                                Pointp.x + XLen / 2 - (qxdian) * (XLen - XLen / 18) / (MAXY*5*2), YLen + yOffset + y_yd - sp1.get(h) * (YLen - YLen / 18) / (MAXX*5), mPaint);
                        mCanvas.drawCircle(Pointp.x + XLen / 2 - (qxdian) * (XLen - XLen / 18) / (MAXY*5*2),
                                YLen + yOffset + y_yd - sp1.get(h) * (YLen - YLen / 18) / (MAXX*5), 8, mPaint);
                    }
                    else if (h == (sp1.size() - 1))
                    {
                        float qxdian = sp.get(h - 1) - dfylse;
                        mCanvas.drawLine(Pointp.x + XLen / 2 - (qxdian) * (XLen - XLen / 18) / (MAXY*5*2),
                                YLen + yOffset + y_yd - sp1.get(h-1) * (YLen - YLen / 18) / (MAXX*5),
                                Pointp.x + XLen / 2 - (se.get(h) - dfylse) * (XLen - XLen / 18) / (MAXY*5*2), YLen + yOffset + y_yd - sp1.get(h) * (YLen - YLen / 18) / (MAXX*5), mPaint);
                        mCanvas.drawCircle(Pointp.x + XLen / 2 - (se.get(h) - dfylse) * (XLen - XLen / 18) / (MAXY*5*2),
                                YLen + yOffset + y_yd - sp1.get(h) * (YLen - YLen / 18) / (MAXX*5), 8, mPaint);
                    }
                    else
                    {
                        float qxdian = sp.get(h - 1) - dfylse;
                        mCanvas.drawLine(Pointp.x + XLen / 2 - (qxdian) * (XLen - XLen / 18) / (MAXY*5*2),
                                YLen + yOffset + y_yd - sp1.get(h-1) * (YLen - YLen / 18) / (MAXX*5),
                                Pointp.x + XLen / 2 - (sp.get(h) - dfylse) * (XLen - XLen / 18) / (MAXY*5*2), YLen + yOffset + y_yd - sp1.get(h) * (YLen - YLen / 18) / (MAXX*5), mPaint);
                        mCanvas.drawCircle(Pointp.x + XLen / 2 - (sp.get(h) - dfylse) * (XLen - XLen / 18) / (MAXY*5*2),
                                YLen + yOffset + y_yd - sp1.get(h) * (YLen - YLen / 18) / (MAXX*5), 8, mPaint);
                    }
                }
            }

        }


		// Posts the frame. Until this runs, nothing drawn above is shown.
		surfaceholder.unlockCanvasAndPost(mCanvas);
	}

}
