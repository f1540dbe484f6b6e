package com.example.jcqmobilesystem;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.example.jcqmobilesystem.utils.Entity;
import com.example.jcqmobilesystem.utils.JcqDataSPHzb;
import com.example.jcqmobilesystem.utils.MyApplication;
import com.example.jcqmobilesystem.utils.STdat;
import com.example.jcqmobilesystem.utils.SegmentView;
import com.example.jcqmobilesystem.utils.hzDat;
import java.util.List;

/**
 * Draws load-test curves (Q-s, s-lgQ, s-lgt) onto a SurfaceView. Axes run rightward for load or
 * time and downward for settlement, so larger settlement plots lower on screen.
 */
public class SurfaceViewDrawActivity extends Activity {
	private SurfaceHolder surfaceholder;
	private String XName = "p(kPa)";
	private String YName = "s(mm)";
	private Paint mPaint;
	private Paint mPaint1;
	private int PL;
	private int PR;
	private int PB;
	private int PT;
	private int XLen;
	private int YLen;
	private PointF Pointp = new PointF();
	private PointF TitlePoint;
	private int w;
	private int h;
	private String Title;
	private int x_yd;
	private int y_yd;
	private int centerY;
	private int[] Y;
	public static int surfaceflag;
	public static SurfaceView surface_draw;
	private double maxLoad = 5.0;
	private float MAXX = 1;
	private float MAXY = 1;
	List<hzDat> hzDats;
	List<STdat> stDats;
	List<JcqDataSPHzb> hzbDBSP;
	private String djlx = "";
	float y_gd;
	float x_kd;
	ProgressDialog progressDialog = null;
	private SegmentView mSegmentView;
	private int signal = 1;
	private int gfxz = 0;

	@SuppressWarnings("static-access")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quxian);
		// guifan is parsed as an integer. A non-numeric string throws here, and an empty string
		// keeps gfxz at 0.
		if (ShujusActivity.guifan.length() > 0) {
			gfxz = Integer.parseInt(ShujusActivity.guifan);
		}
		djlx = ShujusActivity.djlx;
		if (djlx.equals("")) {
			setdjlxType();
		}
		
		// When the shared lists are empty, they are restored from the Application object, for
		// example after the process is recreated. The djlx value read above was taken before this
		// restore.
		if (ShujusActivity.hzbDB.size() == 0) {
			Entity app1 = ((Entity) getApplication());
			if (app1.getHzbDB() != null) {
				ShujusActivity.hzbDB = app1.getHzbDB();
				ShujusActivity.slgtDB = app1.getSlgtDB();
				ShujusActivity.wyMax = app1.getWyMax();
				ShujusActivity.hzMax = app1.getHzMax();
				ShujusActivity.djlx = app1.getDjlx();
			}
		}
		surfaceflag =1;
		surface_draw = (SurfaceView) this.findViewById(R.id.surfaceview_draw);
		surfaceholder = surface_draw.getHolder();
		surface_draw.setZOrderOnTop(true);
		h = getWindowManager().getDefaultDisplay().getHeight();
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) surface_draw
				.getLayoutParams();
		layoutParams.height = h;
		surface_draw.setLayoutParams(layoutParams);

		MyApplication.getInstance().addActivity(this);
		init();
		// Y holds a sine table with one entry per pixel of width, centred at 300 with amplitude
		// 100 and a period of 180 px. Its length also sets the width locked for drawing.
		centerY = 300;
		// Y is sized from the display width, and QS locks a canvas exactly that wide.
		Y = new int[getWindowManager().getDefaultDisplay().getWidth()];
		for (int x = 1; x < Y.length + 1; x++) {
			Y[x - 1] = centerY + (int) (100 * Math
					.sin(2 * x * Math.PI / 180));
		}
		
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在加载...");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();

		mSegmentView = (SegmentView) findViewById(R.id.segmentview);
		mSegmentView.setOnSegmentViewClickListener(new SegmentView.onSegmentViewClickListener() {

			@Override
			public void onSegmentViewClick(View v, int position) {
				// Segment positions 0, 1 and 2 map to signal values 1, 2 and 3, which are passed
				// on to the full-screen activity. djlx picks the drawing variant. Any unlisted
				// djlx value draws nothing.
				switch (position) {
				case 0:
					signal = 1;
					if (djlx.equals("0")) {
						XName = "p(kPa)";
					} else {
						XName = "Q(kN)";
					}
					Title = "Q-s 曲线";
					if (djlx.equals("0") || djlx.equals("1")
							|| djlx.equals("7")) {
						QS(hzDats);   
					} else if (djlx.equals("5")) {
						QSkb(hzDats);    
					} else if (djlx.equals("2")) {
						QSzph(hzDats);      
					} else if (djlx.equals("3") || djlx.equals("6")) {
						QSmg(hzDats);
					} else if (djlx.equals("4")) {
						QSsp(hzbDBSP);   
					}
					break;
				case 1:
					signal = 2;
					if (djlx.equals("0")) {
						XName = "lgp(kPa)";
					} else {
						XName = "lgQ(kN)";
					}
					Title = "s-lgQ 曲线";
					if (djlx.equals("0") || djlx.equals("1")
							|| djlx.equals("7")) {
						slgQ(hzDats);
					} else if (djlx.equals("5")) {
						slgQkb(hzDats);
					} else if (djlx.equals("2")) {
						slgQzph(hzDats);
					} else if (djlx.equals("3") || djlx.equals("6")) {
						slgQmg(hzDats);
					} else if (djlx.equals("4")) {
						slgQsp(hzbDBSP);
					}
					break;
				case 2:
					signal = 3;
					XName = "lgt(min)";
					Title = "s-lgt 曲线";
					if (djlx.equals("0") || djlx.equals("1")
							|| djlx.equals("7")) {
						slgt(stDats);
					} else if (djlx.equals("5")) {
						slgtkb(stDats); 
					} else if (djlx.equals("2")) {
						slgtzph(stDats);
					} else if (djlx.equals("3") || djlx.equals("6")) {
						slgtmg(stDats);
					} else if (djlx.equals("4")) {
						 // Type 4 reuses the plain slgt drawing rather than an sp-specific
						 // variant.
						 slgt(stDats);
						
					}
					break;
				default:
					break;
				}
			}
		});
		connect();
	}

	/**
	 * Only opens the full-screen view when data exists. The signal is sent as a string.
	 */
	public void btnQuanPing(View view) {
		if (ShujusActivity.hzbDB.size() > 0) {
			Intent intent = new Intent();
			intent.setClass(SurfaceViewDrawActivity.this,
					SurfaceViewDrawActivity2.class);
			Bundle bundle = new Bundle();
			bundle.putString("signal", signal + "");
			intent.putExtras(bundle);
			startActivityForResult(intent, 1);
		}
	}

	private void init() {
		WindowManager wm = getWindowManager();
		h = wm.getDefaultDisplay().getHeight();
		w = wm.getDefaultDisplay().getWidth();

		mPaint = new Paint();
		mPaint1 = new Paint();

		setTitleName("Q-s 曲线");

		TitlePoint = new PointF(w / 2, h / 12);
		x_yd = w / 20 * 3;
		y_yd = h / 12;

		setCoordinatesPadding(0, 0, 0, 0);

		XLen = w - PL - PR;
		// The y_yd*3/2 reserve leaves room below the Y axis for the title, which is drawn at
		// Pointp.y + YLen.
		YLen = h - PB - PT - y_yd * 3 / 2;

		Pointp.set(x_yd, y_yd);

		// One major tick spans a fifth of the axis minus a 1/18 margin, so the fifth tick stays
		// short of the arrow head. Integer division happens before conversion to float, e.g. XLen
		// 900 gives (900-50)/5 = 170.
		x_kd = (XLen - XLen / 18) / 5;
		y_gd = (YLen - YLen / 18) / 5;

	}

	public void setTitleName(String t) {
		Title = t;
	}

	public void setCoordinatesPadding(int left, int right, int top, int bottom) {
		// Padding is built from x_yd and y_yd, so init() must compute them before calling this.
		// Otherwise PL, PR, PT and PB would use 0 values.
		PL = left + x_yd;
		PR = right + x_yd * 4 / 5;
		PT = top + y_yd;
		PB = bottom + y_yd * 23 / 10;
	}
	/**
	 * Q-s曲线
	 */
	void QS(List<hzDat> hzDBQS) {
		// The locked rect is Y.length wide, which equals the display width, by the full display
		// height. lockCanvas can return null if the surface has not been created yet, and this
		// code does not check for that.
		@SuppressWarnings("static-access")
		Canvas canvas = surfaceholder.lockCanvas(new Rect(0, 0, Y.length,
				getWindowManager().getDefaultDisplay().getHeight()));
		mPaint.setAntiAlias(true);// 消除锯齿
		mPaint.setStrokeWidth(2);
		canvas.drawColor(Color.rgb(247, 247, 247)); // 背景色

		// 标题
		mPaint1.setTextSize(40);
		mPaint1.setColor(Color.rgb(80, 80, 80));
		mPaint1.setTextAlign(Paint.Align.CENTER);

		canvas.drawText(Title, TitlePoint.x, Pointp.y + YLen, mPaint1);
		// 画坐标轴
		mPaint.setTextSize(35);
		mPaint.setColor(Color.rgb(250, 0, 0));
		mPaint.setStrokeWidth(4);
		// The X axis runs along the top edge at y_yd, and the Y axis runs downward from the same
		// origin.
		canvas.drawLine(x_yd, y_yd, (x_yd + XLen), y_yd, mPaint); // x
		canvas.drawLine(x_yd, y_yd, x_yd, (y_yd + YLen), mPaint); // y
		// 画箭头
		canvas.drawLine((Pointp.x + XLen), Pointp.y,
				(Pointp.x + XLen - 10), Pointp.y - 5, mPaint);
		canvas.drawLine((Pointp.x + XLen), Pointp.y,
				(Pointp.x + XLen - 10), Pointp.y + 5, mPaint);
		// 画X轴标题
		mPaint.setTextAlign(Paint.Align.LEFT);
		mPaint.setColor(Color.rgb(80, 80, 80));
		canvas.drawText(XName, (Pointp.x + XLen - 15), Pointp.y + 43, mPaint);

		mPaint.setColor(Color.rgb(250, 0, 0));
		// 画箭头
		canvas.drawLine(Pointp.x, (Pointp.y + YLen), (Pointp.x - 5),
				(Pointp.y + YLen - 10), mPaint);
		canvas.drawLine(Pointp.x, (Pointp.y + YLen), (Pointp.x + 5),
				(Pointp.y + YLen - 10), mPaint);
		// 画Y轴标题
		mPaint.setTextAlign(Paint.Align.LEFT);
		mPaint.setColor(Color.rgb(80, 80, 80));
		canvas.drawText(YName, x_yd + 12, y_yd + YLen + 15, mPaint);
		
		// 画X轴文字
		String[] XValue = { "0", "100", "200", "300", "400", "500" };
		// Labels cast maxLoad to int before dividing. With maxLoad 5.0 they read 1, 2, 3, 4, 5.
		// Fractional loads are truncated, so labels can drift from the positions MAXX gives the
		// points.
		XValue[1] = ((int) maxLoad / 5) + "";
		XValue[2] = (((int) maxLoad * 2) / 5) + "";
		XValue[3] = (((int) maxLoad * 3) / 5) + "";
		XValue[4] = (((int) maxLoad * 4) / 5) + "";
		XValue[5] = ((int) maxLoad) + "";
		float extent = x_yd;
		float extent1 = y_yd;
		for (int i = 0; i < XValue.length; i++) {
			mPaint.setTextAlign(Paint.Align.CENTER);
			if (i == 0) {
				canvas.drawText(XValue[i], extent - 5, Pointp.y - 15, mPaint);
			} else {
				canvas.drawText(XValue[i], extent, Pointp.y - 15, mPaint);
			}
			extent += x_kd;
		}

		// 画Y轴文字
		String[] YValue = { "0.00", "1.00", "2.00", "3.00", "4.00", "5.00" };
		// Y labels are multiples of MAXY, the settlement for one major tick, and must match the
		// divisor used when plotting points.
		YValue[1] = String.format("%.2f", MAXY);
		YValue[2] = String.format("%.2f", MAXY * 2);
		YValue[3] = String.format("%.2f", MAXY * 3);
		YValue[4] = String.format("%.2f", MAXY * 4);
		YValue[5] = String.format("%.2f", MAXY * 5);
		extent1 = y_yd;
		for (int i = 0; i < YValue.length; i++) {
			mPaint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText(YValue[i], x_kd * 3 / 5, extent1 + 10, mPaint);
			extent1 += y_gd;
		}

		mPaint.setColor(Color.rgb(250, 0, 0));
		// 画X轴和Y轴小刻度
		extent = x_yd;
		extent1 = y_yd;
		// Twenty-five minor ticks at a fifth of a major step cover all five major intervals on
		// both axes.
		for (int i = 0; i < 5 * 5; i++) {
			extent += x_kd / 5;
			canvas.drawLine(extent, Pointp.y, extent, Pointp.y + 10, mPaint);
			extent1 += y_gd / 5;
			canvas.drawLine(Pointp.x, extent1, Pointp.x + 10, extent1, mPaint);
		}
		// 画X轴和Y轴大刻度
		extent = x_yd;
		extent1 = y_yd;
		for (int i = 0; i < 5; i++) {
			extent += x_kd;
			extent1 += y_gd;
			canvas.drawLine(extent, Pointp.y, extent, Pointp.y + 20, mPaint);
			canvas.drawLine(Pointp.x, extent1, Pointp.x + 20, extent1, mPaint);
		}


		mPaint.setColor(Color.rgb(48, 182, 221));
		mPaint.setStrokeWidth(3);
		for (int i = 0; i < hzDBQS.size(); i++) {
			if (i == 0) {
				// Plot mapping: a point sits at x_yd + sHZ * (XLen - XLen/18) / (MAXX*5) and y_yd
				// + Ljcj * (YLen - YLen/18) / (MAXY*5). MAXX and MAXY are the values of one major
				// tick. With XLen 900, usable width is 850, so sHZ = 5*MAXX lands on the last
				// major tick. The first point is joined to the origin.
				canvas.drawLine(x_yd, y_yd, x_yd + hzDBQS.get(i)
						.getsHZ()
						* (XLen - XLen / 18) / (MAXX * 5), y_yd
						+ hzDBQS.get(i).getLjcj() * (YLen - YLen / 18)
						/ (MAXY * 5), mPaint);
				canvas.drawCircle(x_yd + hzDBQS.get(i).getsHZ()
						* (XLen - XLen / 18) / (MAXX * 5), y_yd
						+ hzDBQS.get(i).getLjcj() * (YLen - YLen / 18)
						/ (MAXY * 5), 8, mPaint);
			} else {
				canvas.drawLine(
						x_yd
								+ hzDBQS.get(i - 1).getsHZ()
								* (XLen - XLen / 18) / (MAXX * 5),
						y_yd
								+ hzDBQS.get(i - 1).getLjcj()
								* (YLen - YLen / 18) / (MAXY * 5),
						x_yd + hzDBQS.get(i).getsHZ() * (XLen - XLen / 18)
								/ (MAXX * 5),
						y_yd + hzDBQS.get(i).getLjcj()
								* (YLen - YLen / 18) / (MAXY * 5), mPaint);
				canvas.drawCircle(x_yd + hzDBQS.get(i).getsHZ()
						* (XLen - XLen / 18) / (MAXX * 5), y_yd
						+ hzDBQS.get(i).getLjcj() * (YLen - YLen / 18)
						/ (MAXY * 5), 8, mPaint);
			}
		}
		// Every lockCanvas must be matched by this post. An exception thrown between the two would
		// leave the surface locked.
		this.surfaceholder.unlockCanvasAndPost(canvas);
	}
}
