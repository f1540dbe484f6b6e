/*
 * Draws load-test charts on a SurfaceView. onCreate takes the shared result lists held in static
 * fields of ShujusActivity, restoring them from the Application object when hzbDB is empty.
 * connect() then turns them into hzDat, STdat and JcqDataSPHzb lists, sets the scale fields MAXX,
 * MAXY, maxLoad and maxTime, and posts a message so mHandler draws the current chart. Three chart
 * kinds (signal 1, 2 and 3, switched by the SegmentView) are each rendered by a method family that
 * djlx picks, and gfxz also picks titles and point rules in some of them. Each chart method locks
 * the whole screen-sized rectangle, repaints background, axes, ticks and labels from the layout
 * fields init() sets once, plots the data and posts the canvas. The two Paint objects and fields
 * such as Title, XName, YName and MAXY are shared between draws, so each method sets the paint
 * values it needs, and a few methods leave changed values behind.
 */
package com.example.jcqmobilesystem;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint.Align;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 绘制曲线
 */
public class SurfaceViewDrawActivity extends Activity {

	SocketThread st;// Socket 连接
	/**
	 * Both streams are set to null after closing, so that whichever of doThread's finally block
	 * and onDestroy runs second finds nothing left to close.
	 */
	BufferedReader mBufferedReader = null;// 读取流
	PrintWriter mPrintWriter = null;// 写入流
	/**
	 * Accumulates every line doThread reads, concatenated with no separator between lines.
	 */
	private String reMsg = "";// 接收的消息
	/**
	 * Selects the drawing family for each chart kind. It is copied from ShujusActivity.djlx in
	 * onCreate, or derived from gfxz by setdjlxType() when that copy is empty. Every dispatch
	 * compares it with the literals "0" to "7" through equals, so it must not be null.
	 */
	private String djlx = "";

	/**
	 * Shown during onCreate and dismissed by the handler once a chart has been drawn, or by
	 * doThread when reading fails before any line arrived.
	 */
	ProgressDialog progressDialog = null;
	/**
	 * Static, so it always refers to the surface of the most recently created instance of this
	 * activity.
	 */
	public static SurfaceView surface_draw;// 绘图面板
	public static int surfaceflag;
	/**
	 * Holder of surface_draw. Every chart method locks and posts its canvas through it, and the
	 * handler checks that its surface is valid before drawing.
	 */
	private SurfaceHolder surfaceholder;

	/**
	 * Shared by all chart methods for axes, ticks, labels and curves. Color, stroke width, text
	 * size and alignment are set again before each use, but a path effect set by slgtmg stays on
	 * this paint for later charts.
	 */
	private Paint mPaint;
	/**
	 * Used only for chart titles, at text size 40 and centered on TitlePoint.x.
	 */
	private Paint mPaint1;
	/**
	 * Tab control whose clicks set signal and redraw at once, without going through mHandler.
	 */
	private SegmentView mSegmentView;

	// 坐标轴名称
	private String XName = "p(kPa)";
	/**
	 * XName and YName are drawn by the chart methods that take axis names from fields. The handler
	 * and segment clicks reset XName for each chart kind, while YName is changed only by QSsp, to
	 * "Y0(mm)", and keeps that value afterwards.
	 */
	private String YName = "s(mm)";

	/**
	 * Set for each chart kind before dispatch. Several methods draw fixed title strings and ignore
	 * it, and QSsp overwrites it.
	 */
	private String Title;// 图表的名称
	/**
	 * Only its x value, half the screen width, is read; every method chooses its own y for the
	 * title.
	 */
	private PointF TitlePoint;
	/**
	 * Margins in pixels built by setCoordinatesPadding from x_yd and y_yd; PL and PR feed XLen, PT
	 * and PB feed YLen.
	 */
	private int PL;
	private int PR;
	private int PT;
	private int PB;
	/**
	 * Axis lengths from init(). Most plots scale data to XLen - XLen/18 and YLen - YLen/18, which
	 * equals five major tick steps, so the last eighteenth of each axis lies beyond the last major
	 * tick.
	 */
	private int XLen, YLen;// 坐标轴长度
	/**
	 * One int per screen-width pixel, filled in onCreate. The chart methods read only its length,
	 * as the right edge of the rectangle they lock.
	 */
	private int[] Y;
	/**
	 * Set to (x_yd, y_yd) in init(), so Pointp and the x_yd/y_yd pair name the same origin in the
	 * drawing code.
	 */
	private PointF Pointp = new PointF();
	/**
	 * Set from ShujusActivity.hzMax by connect(), truncated through long; the default 5 holds only
	 * until then. Linear charts label their load ticks with fifths of it, and most log and time
	 * charts stop plotting after the first point whose load equals it exactly.
	 */
	private double maxLoad = 5;// 最大荷载值
	/**
	 * Set to hzMax/5 by connect(), so MAXX*5 in the linear plots is the full load range. The log
	 * plots compare it with 200 and 2000 to choose 3, 4 or 5 decades.
	 */
	private float MAXX = 1;// X 最大值
	/**
	 * Value of one major y tick. connect() sets it from wyMax, and QSsp replaces it with MAXYSP,
	 * which stays in effect until the next connect().
	 */
	private float MAXY = 1;// 最大的Y
	/**
	 * Copied from ShujusActivity.stmaxTime; 1000 or more gives the time-log charts 4 decades
	 * instead of 3.
	 */
	private long maxTime = 0;// 最长时间

	// 坐标原点
	int x_yd;
	/**
	 * x_yd is 3/20 of the screen width and y_yd 1/12 of its height, both set in init(); most
	 * charts measure every position from them.
	 */
	int y_yd;
	/**
	 * Major tick spacing: one fifth of XLen - XLen/18, worked out in int arithmetic before being
	 * stored, so it holds a whole number. y_gd below is made the same way from YLen.
	 */
	float x_kd;
	float y_gd;
	/**
	 * Baseline of the sine values stored in Y.
	 */
	private int centerY;

	/**
	 * Screen height. onCreate also applies it as the SurfaceView's height, so the surface matches
	 * the rectangle each chart locks.
	 */
	private int h;// 图表的高度
	private int w;// 图表的宽度
	/**
	 * Set to 1 by the handler after it draws. onResume rebuilds and redraws only when it is 1.
	 */
	public int flag = 0;// 绘制完成后置 1

	/**
	 * Rebuilt by connect() on each call. hzDats feeds the load charts, stDats the time charts,
	 * hzbDBSP the djlx "4" load charts, and slgtmg reads both hzDats and its STdat argument.
	 */
	List<hzDat> hzDats;
	List<STdat> stDats;
	List<JcqDataSPHzb> hzbDBSP;

	/**
	 * Interrupted and cleared in onDestroy when it is not null.
	 */
	Thread thread = null;

	private int signal = 1;// 1 - q-s曲线 2 - lgq-s曲线 3 - lgt-s曲线
	/**
	 * Parsed from ShujusActivity.guifan in onCreate and left at 0 when that string is empty.
	 * setdjlxType uses it to derive djlx, and QSmg and slgQmg use it to pick titles, axis names
	 * and how points are extracted.
	 */
	private int gfxz = 0;

	// 读取服务端返回的数据，结束后关闭读写流
	private Runnable doThread = new Runnable() {
		@Override
		public void run() {
			// This local flag hides the field of the same name. It only records whether a line
			// arrived during this run, so the failure paths report an error only when nothing was
			// read.
			int flag = 0;
			try {
				// Each readLine blocks for at most 10000 ms; a longer wait ends the loop through
				// SocketTimeoutException.
				st.getSocket().setSoTimeout(10000);
				while (true) {
					String tmpStr = mBufferedReader.readLine();
					// A null line (end of stream) or an empty line ends reading normally and goes
					// straight to the finally block.
					if (tmpStr == null || tmpStr.length() == 0) {
						break;
					}
					// Lines are appended to reMsg before the redraw request, so the handler can
					// see the text received so far.
					reMsg += tmpStr;

					// One what = 1 message is sent per line read, so the handler redraws the
					// current chart once for each line.
					Message msg = new Message();
					msg.what = 1;
					mHandler.sendMessage(msg);
					st.AllClose();
					flag = 1;
				}

			} catch (SocketTimeoutException e) {
				// After a timeout the error is reported only if no line arrived: the dialog is
				// dismissed and what = 2 is posted. Once a line has arrived, the timeout is only
				// logged.
				e.printStackTrace();
				if (flag == 0) {
					progressDialog.dismiss();
					try {
						st.AllClose();
						Message msg = new Message();
						msg.what = 2;
						mHandler.sendMessage(msg);
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
			} catch (Exception e) {
				// Any other failure follows the same path as a timeout, again only when no line
				// was read.
				e.printStackTrace();

				if (flag == 0) {
					progressDialog.dismiss();
					try {
						st.AllClose();
						Message msg = new Message();
						msg.what = 2;
						mHandler.sendMessage(msg);
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
			} finally {
				// Runs after normal end and after either failure; the streams are set to null here
				// so that onDestroy does not close them again.
				if (mBufferedReader != null
						|| mPrintWriter != null) {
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
		}
	};

	/**
	 * Created while the activity is being constructed, so it runs on the main thread. connect(),
	 * the surfaceCreated callback and doThread all request redraws by sending it messages.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// Only what = 1 is acted on, and only while the surface is valid. A message that
			// arrives before the surface exists is dropped; the surfaceCreated callback then sends
			// another one.
			if (msg.what == 1 && surfaceholder.getSurface().isValid()) {
				// signal is 1, 2 or 3 as set by the segment clicks. Each branch sets XName and
				// Title first, because the plain chart methods read those fields, and then
				// dispatches on djlx. A djlx outside "0" to "7" draws nothing, yet flag is still
				// set and the dialog dismissed.
				if (signal == 1) {
					if (djlx.equals("0"))
						XName = "p(kPa)";
					else
						XName = "Q(kN)";

					Title = "Q-s 曲线";

					// djlx "0", "1" and "7" share the plain chart methods. "0" only changes the
					// unit in XName to kPa.
					if (djlx.equals("0") || djlx.equals("1")
							|| djlx.equals("7"))
						QS(hzDats);
					else if (djlx.equals("5"))
						QSkb(hzDats);
					else if (djlx.equals("2"))
						QSzph(hzDats);
					else if (djlx.equals("3") || djlx.equals("6"))
						QSmg(hzDats);
					else if (djlx.equals("4"))
						QSsp(hzbDBSP);

				} else if (signal == 2) {
					// The log chart keeps the same djlx grouping; only the axis names change to
					// their lg forms.
					if (djlx.equals("0"))
						XName = "lgp(kPa)";
					else
						XName = "lgQ(kN)";
					Title = "s-lgQ 曲线";

					if (djlx.equals("0") || djlx.equals("1")
							|| djlx.equals("7"))
						slgQ(hzDats);
					else if (djlx.equals("5"))
						slgQkb(hzDats);
					else if (djlx.equals("2"))
						slgQzph(hzDats);
					else if (djlx.equals("3") || djlx.equals("6"))
						slgQmg(hzDats);
					else if (djlx.equals("4"))
						slgQsp(hzbDBSP);
				} else if (signal == 3) {
					// The time chart's axis name does not depend on djlx.
					XName = "lgt(min)";
					Title = "s-lgt 曲线";

					// For the time chart, djlx "4" falls back to the plain slgt with stDats
					// instead of a method that reads hzbDBSP.
					if (djlx.equals("0") || djlx.equals("1")
							|| djlx.equals("7"))
						slgt(stDats);
					else if (djlx.equals("5"))
						slgtkb(stDats);
					else if (djlx.equals("2"))
						slgtzph(stDats);
					else if (djlx.equals("3") || djlx.equals("6"))
						slgtmg(stDats);
					else if (djlx.equals("4"))
						slgt(stDats);
				}

				// Setting flag makes onResume rebuild the lists and redraw whenever the activity
				// returns to the foreground after this point.
				flag = 1;
				progressDialog.dismiss();
			}
		}
	};

	@SuppressWarnings("static-access")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quxian);
		// guifan must hold an integer whenever it is not empty, or parseInt throws
		// NumberFormatException before the layout is set up.
		if (ShujusActivity.guifan.length() > 0) {
			gfxz = Integer.parseInt(ShujusActivity.guifan);
		}
		
		// When the shared lists are empty, they are restored from the Application object, for
		// example after the process is recreated. The djlx value is read after this restore.
		if (ShujusActivity.hzbDB.size() == 0) {
			// getApplication() must return an Entity, or this cast throws ClassCastException.
			Entity app1 = ((Entity) getApplication());
			if (app1.getHzbDB() != null) {
				ShujusActivity.hzbDB = app1.getHzbDB();
				ShujusActivity.slgtDB = app1.getSlgtDB();
				ShujusActivity.wyMax = app1.getWyMax();
				ShujusActivity.hzMax = app1.getHzMax();
				ShujusActivity.djlx = app1.getDjlx();
			}
		}
		djlx = ShujusActivity.djlx;
		// An empty djlx is derived from gfxz. The result is kept only in this activity's field and
		// is not written back to ShujusActivity.
		if (djlx.equals("")) {
			setdjlxType();
		}
		surfaceflag =1;
		surface_draw = (SurfaceView) this.findViewById(R.id.surfaceview_draw);
		surfaceholder = surface_draw.getHolder();
		// Drawing has to wait for the surface. surfaceCreated posts what = 1 so a chart appears as
		// soon as the surface exists, including each time the surface is created again.
		surfaceholder.addCallback(new SurfaceHolder.Callback() {
			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				mHandler.sendEmptyMessage(1);
			}

			@Override
			public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			}

			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {
			}
		});
		// Puts the surface above the activity's window, so the chart is not covered by other views
		// in the layout.
		surface_draw.setZOrderOnTop(true);
		// The surface is made as tall as the screen to match the height of the rectangle every
		// chart method locks.
		h = getWindowManager().getDefaultDisplay().getHeight();
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) surface_draw
				.getLayoutParams();
		layoutParams.height = h;
		surface_draw.setLayoutParams(layoutParams);

		MyApplication.getInstance().addActivity(this);
		// init() must run before any chart is drawn, because it sets the origin, axis lengths and
		// tick spacing that every chart method reads.
		init();
		// Only the sine values in Y depend on this center.
		centerY = 300;
		// Y has one entry per screen-width pixel, Y[x-1] = 300 + (int)(100*sin(2x°)); for x = 45
		// that is 300 + 100 = 400.
		Y = new int[getWindowManager().getDefaultDisplay().getWidth()];
		for (int x = 1; x < Y.length + 1; x++) {
			Y[x - 1] = centerY + (int) (100 * Math
					.sin(2 * x * Math.PI / 180));
		}
		
		// The dialog stays up while data is prepared; touches outside it do not close it.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在加载...");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();

		mSegmentView = (SegmentView) findViewById(R.id.segmentview);
		// Segment clicks draw directly on the UI thread. They bypass the handler's surface-valid
		// check and do not change flag or the dialog.
		mSegmentView.setOnSegmentViewClickListener(new SegmentView.onSegmentViewClickListener() {

			@Override
			public void onSegmentViewClick(View v, int position) {
				// Positions 0, 1 and 2 select signal 1, 2 and 3; signal is stored first so that a
				// later handler redraw or the full-screen button uses the same chart kind.
				switch (position) {
				case 0:
					signal = 1;
					// XName and Title are set before the draw call because the plain chart methods
					// read them.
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
					// Time charts read stDats for every djlx.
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
						 // djlx "4" uses the plain slgt here too, as in the handler.
						 slgt(stDats);
						
					}
					break;
				default:
					break;
				}
			}
		});
		// connect() runs last, after init() has set the layout values its draw request depends on
		// and after the dialog exists for the handler to dismiss.
		connect();
	}

	/**
	 * Opens SurfaceViewDrawActivity2 for a result with request code 1, passing the current chart
	 * kind as the string extra "signal", such as "2". Nothing happens while hzbDB is empty.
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

	/**
	 * Computes the layout shared by every chart. For a 1080 x 1920 display: x_yd = 1080/20*3 = 162
	 * and y_yd = 1920/12 = 160; then PL = 162, PR = 129, PT = 160 and PB = 368, so XLen = 1080 -
	 * 162 - 129 = 789 and YLen = 1920 - 368 - 160 - 240 = 1152.
	 */
	private void init() {
		WindowManager wm = getWindowManager();
		h = wm.getDefaultDisplay().getHeight();
		w = wm.getDefaultDisplay().getWidth();

		mPaint = new Paint();
		mPaint1 = new Paint();

		setTitleName("Q-s 曲线");

		// TitlePoint.y is set to h/12, but the drawing code reads only TitlePoint.x.
		TitlePoint = new PointF(w / 2, h / 12);
		x_yd = w / 20 * 3;
		y_yd = h / 12;

		// setCoordinatesPadding reads x_yd and y_yd, so it must run after they are assigned.
		setCoordinatesPadding(0, 0, 0, 0);

		// XLen and YLen must be computed before x_kd and y_gd, which are derived from them.
		XLen = w - PL - PR;
		YLen = h - PB - PT - y_yd * 3 / 2;

		Pointp.set(x_yd, y_yd);

		// The int division happens before the float store. With XLen 789: 789/18 = 43 and (789 -
		// 43)/5 = 149. With YLen 1152: (1152 - 64)/5 = 217, the remainder of 1088/5 being dropped.
		x_kd = (XLen - XLen / 18) / 5;
		y_gd = (YLen - YLen / 18) / 5;

	}

	public void setTitleName(String t) {
		Title = t;
	}

	/**
	 * Adds fixed fractions of the origin offsets to the given margins, all in int arithmetic: left
	 * gets x_yd, right 4/5 of x_yd, top y_yd and bottom 23/10 of y_yd. With x_yd 162 and y_yd 160
	 * and zero arguments, that gives 162, 129, 160 and 368.
	 */
	public void setCoordinatesPadding(int left, int right, int top, int bottom) {
		PL = left + x_yd;
		PR = right + x_yd * 4 / 5;
		PT = top + y_yd;
		PB = bottom + y_yd * 23 / 10;
	}
	/**
	 * Q-s曲线
	 */
	void QS(List<hzDat> hzDBQS) {
		// Linear load-settlement chart with the origin at top-left: loads run to the right and
		// settlement runs downward. The lock rectangle spans the screen width (Y.length) by the
		// screen height.
		@SuppressWarnings("static-access")
		Canvas canvas = surfaceholder.lockCanvas(new Rect(0, 0, Y.length,
				getWindowManager().getDefaultDisplay().getHeight()));
		// Every chart repaints the whole area; the background fill below erases whatever chart was
		// shown before.
		mPaint.setAntiAlias(true);// 消除锯齿
		mPaint.setStrokeWidth(2);
		canvas.drawColor(Color.rgb(247, 247, 247)); // 背景色

		// 标题
		mPaint1.setTextSize(40);
		mPaint1.setColor(Color.rgb(80, 80, 80));
		mPaint1.setTextAlign(Paint.Align.CENTER);

		// The title goes at the bottom end of the y range, y = Pointp.y + YLen, below the plot.
		canvas.drawText(Title, TitlePoint.x, Pointp.y + YLen, mPaint1);
		// 画坐标轴
		mPaint.setTextSize(35);
		mPaint.setColor(Color.rgb(250, 0, 0));
		mPaint.setStrokeWidth(4);
		// The x axis runs along the top at y_yd and the y axis runs down from it, so larger
		// settlements are drawn lower.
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
		// The x name sits just below the axis near its right end, 43 px under it.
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
		// YName is drawn beside the lower end of the y axis, 15 px below it.
		canvas.drawText(YName, x_yd + 12, y_yd + YLen + 15, mPaint);
		
		// 画X轴文字
		String[] XValue = { "0", "100", "200", "300", "400", "500" };
		// Load labels are fifths of maxLoad in int arithmetic: maxLoad 1000 gives 0, 200, 400,
		// 600, 800, 1000, and maxLoad 7 gives 0, 1, 2, 4, 5, 7.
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
				// Only the zero label is shifted 5 px left; the others are centered on their major
				// ticks, one every x_kd.
				canvas.drawText(XValue[i], extent - 5, Pointp.y - 15, mPaint);
			} else {
				canvas.drawText(XValue[i], extent, Pointp.y - 15, mPaint);
			}
			extent += x_kd;
		}

		// 画Y轴文字
		String[] YValue = { "0.00", "1.00", "2.00", "3.00", "4.00", "5.00" };
		// Settlement labels are k*MAXY with two decimals, one for each y_gd step down from y_yd;
		// MAXY 0.5 gives 0.00, 0.50 and so on up to 2.50.
		YValue[1] = String.format("%.2f", MAXY);
		YValue[2] = String.format("%.2f", MAXY * 2);
		YValue[3] = String.format("%.2f", MAXY * 3);
		YValue[4] = String.format("%.2f", MAXY * 4);
		YValue[5] = String.format("%.2f", MAXY * 5);
		extent1 = y_yd;
		for (int i = 0; i < YValue.length; i++) {
			mPaint.setTextAlign(Paint.Align.CENTER);
			// Labels are centered at x = 3/5 of x_kd; with x_kd 149 that is x = 89.4, left of the
			// y axis at 162.
			canvas.drawText(YValue[i], x_kd * 3 / 5, extent1 + 10, mPaint);
			extent1 += y_gd;
		}

		mPaint.setColor(Color.rgb(250, 0, 0));
		// 画X轴和Y轴小刻度
		extent = x_yd;
		extent1 = y_yd;
		// 25 minor ticks per axis, one for every fifth of a major step, are drawn in the same
		// loop; they are 10 px long against 20 px for the major ticks.
		for (int i = 0; i < 5 * 5; i++) {
			extent += x_kd / 5;
			canvas.drawLine(extent, Pointp.y, extent, Pointp.y + 10, mPaint);
			extent1 += y_gd / 5;
			canvas.drawLine(Pointp.x, extent1, Pointp.x + 10, extent1, mPaint);
		}
		// 画X轴和Y轴大刻度
		extent = x_yd;
		extent1 = y_yd;
		// Five major ticks per axis; the origin itself gets none.
		for (int i = 0; i < 5; i++) {
			extent += x_kd;
			extent1 += y_gd;
			canvas.drawLine(extent, Pointp.y, extent, Pointp.y + 20, mPaint);
			canvas.drawLine(Pointp.x, extent1, Pointp.x + 20, extent1, mPaint);
		}


		// The curve switches to blue at width 3, after the red width-4 axes.
		mPaint.setColor(Color.rgb(48, 182, 221));
		mPaint.setStrokeWidth(3);
		// Each point maps as x = x_yd + load*(XLen - XLen/18)/(MAXX*5) and y = y_yd + Ljcj*(YLen -
		// YLen/18)/(MAXY*5). With 746 usable pixels, hzMax 1000 (MAXX 200) and load 400: x = 162 +
		// 400*746/1000 = 460.4. The first point is joined to the origin, each later one to its
		// predecessor, and every point gets an 8 px circle.
		for (int i = 0; i < hzDBQS.size(); i++) {
			if (i == 0) {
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
		// The canvas must be posted even when the list is empty, or the surface stays locked.
		this.surfaceholder.unlockCanvasAndPost(canvas);
	}

	/**
	 * Log-load version of QS. It keeps QS's top-left origin and downward settlement axis, but
	 * places loads by log10 in 3, 4 or 5 decades chosen from MAXX, and stops after the first point
	 * at maxLoad.
	 */
	void slgQ(List<hzDat> lists)
	{
		Canvas canvas=surfaceholder.lockCanvas(new Rect(0, 0, Y.length, getWindowManager().getDefaultDisplay().getHeight()));
		mPaint.setAntiAlias(true);
		mPaint.setStrokeWidth(2f);
		canvas.drawColor(Color.rgb(247,247,247));//整体背景色
		mPaint1.setTextSize(40f);
		mPaint1.setColor(Color.rgb(80,80,80));
		mPaint1.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(Title,TitlePoint.x,Pointp.y+YLen,mPaint1);
		mPaint.setTextSize(35f);
		mPaint.setColor(Color.rgb(250,0,0));
		mPaint.setStrokeWidth(4f);
		///画箭头
		canvas.drawLine(Pointp.x, Pointp.y, Pointp.x+XLen, Pointp.y, mPaint);
		canvas.drawLine(Pointp.x, Pointp.y, Pointp.x, Pointp.y+YLen, mPaint);
		canvas.drawLine(Pointp.x+XLen, Pointp.y, Pointp.x+XLen-10, Pointp.y-5, mPaint);
		canvas.drawLine(Pointp.x+XLen, Pointp.y, Pointp.x+XLen-10, Pointp.y+5, mPaint);
		mPaint.setTextAlign(Paint.Align.LEFT);
		mPaint.setColor(Color.rgb(80,80,80));
		canvas.drawText(XName, Pointp.x+XLen-44, Pointp.y+43, mPaint);
		mPaint.setColor(Color.rgb(250,0,0));
		canvas.drawLine(Pointp.x, Pointp.y+YLen, Pointp.x-5, Pointp.y+YLen-10, mPaint);
		canvas.drawLine(Pointp.x, Pointp.y+YLen, Pointp.x+5, Pointp.y+YLen-10, mPaint);
		mPaint.setTextAlign(Paint.Align.LEFT);
		mPaint.setColor(Color.rgb(80,80,80));
		canvas.drawText(YName, x_yd+12, y_yd+YLen+15, mPaint);
		mPaint.setColor(Color.rgb(250,0,0));
		
		
		float start;
		String[] string;
		
		
		// MAXX is hzMax/5, so MAXX >= 2000 means hzMax >= 10000 and gets 5 decades (labels 1 to
		// 100000). MAXX >= 200 gets 4 decades and smaller values get 3. Each decade is 5*x_kd/n
		// wide for n decades, so the decades always fill five major steps.
		if(MAXX>=2000)
		{
			float xInterval=x_kd;
		
			start=x_yd;
			for(int i=0;i<5;i++){
				start+=(int)xInterval;
				canvas.drawLine(start,y_yd, start, y_yd+20, mPaint);
				}
			start=x_yd;
			// minor ticks on the logarithmic x axis
			for(int i=0;i<5;i++){
			
				// Within each decade, minor ticks sit at log10(j) of its width for j = 1 to 10, so
				// j = 1 and j = 10 fall on the decade's major ticks. With x_kd 149, j = 2 lies
				// (int)(149*0.301) = 44 px into the decade.
				for(int j=1;j<11;j++){
					canvas.drawLine(x_yd+i*x_kd+(int)(x_kd*Math.log10(j)), y_yd, x_yd+i*x_kd+(int)(x_kd*Math.log10(j)), y_yd+10, mPaint);
				}
			}
		
			string=new String[]{"1","10","100","1000","10000","100000"};
			start=x_yd;
			for(int i=0;i<6;i++)
			{
			mPaint.setColor(Color.rgb(80,80,80));
			mPaint.setTextAlign(Paint.Align.CENTER);   //将文字居中对齐
			// Label i is centered at x_yd + i*xInterval, on decade tick i, 15 px above the x axis.
			if(i==0){
			canvas.drawText(string[i], start, Pointp.y-15, mPaint);
			}
			else if(i==1){
			canvas.drawText(string[i], start, Pointp.y-15, mPaint);
			}
			else{
			canvas.drawText(string[i], start, Pointp.y-15, mPaint);
			}
			start+=xInterval;
			}
		}
		else if(MAXX>=200)
		{
			// x_kd is a float, so x_kd*5/4 is float arithmetic: 149*5/4 = 186.25.
			float xInterval=x_kd*5/4;	
			start=x_yd;
			for(int i=0;i<4;i++){
				start+=xInterval;
				canvas.drawLine(start,y_yd, start, y_yd+20, mPaint);
				}
			start=x_yd;
			// minor ticks on the logarithmic x axis
			for(int i=0;i<4;i++){
				for(int j=1;j<11;j++){
					canvas.drawLine(x_yd+i*xInterval+(int)(xInterval*Math.log10(j)), y_yd, x_yd+i*xInterval+(int)(xInterval*Math.log10(j)), y_yd+10, mPaint);
					}
				}		
			string=new String[]{"1","10","100","1000","10000"};
			start=x_yd;
			for(int i=0;i<5;i++)
			{
			mPaint.setColor(Color.rgb(80,80,80));
			mPaint.setTextAlign(Paint.Align.CENTER);   //将文字居中对齐
			if(i==0){
			canvas.drawText(string[i], start, Pointp.y-15, mPaint);
			}
			else if(i==1){
			canvas.drawText(string[i], start, Pointp.y-15, mPaint);
			}
			else{
			canvas.drawText(string[i], start, Pointp.y-15, mPaint);
			}
			start+=xInterval;
			}
		
				
			}
		else
		{
			// With 3 decades each one spans x_kd*5/3, 248.33 px when x_kd is 149, and labels run
			// from 1 to 1000.
			float xInterval=x_kd*5/3;	
			start=x_yd;
			for(int i=0;i<3;i++){
				start+=xInterval;
				canvas.drawLine(start,y_yd, start, y_yd+20, mPaint);
				}
			start=x_yd;
			// minor ticks on the logarithmic x axis
			for(int i=0;i<3;i++){
				for(int j=1;j<11;j++){
					canvas.drawLine(x_yd+i*xInterval+(int)(xInterval*Math.log10(j)), y_yd, x_yd+i*xInterval+(int)(xInterval*Math.log10(j)), y_yd+10, mPaint);
					}
				}		
			string=new String[]{"1","10","100","1000"};
			start=x_yd;
			for(int i=0;i<4;i++)
			{
			mPaint.setColor(Color.rgb(80,80,80));
			mPaint.setTextAlign(Paint.Align.CENTER);   //将文字居中对齐
			if(i==0){
			canvas.drawText(string[i], start, Pointp.y-15, mPaint);
			}
			else if(i==1){
			canvas.drawText(string[i], start, Pointp.y-15, mPaint);
			}
			else{
			canvas.drawText(string[i], start, Pointp.y-15, mPaint);
			}
			start+=xInterval;
			}
	
		}
		// The settlement labels and ticks below match QS.
		start=y_yd;
		string=new String[]{"0.00","1.00","2.00","3.00","4.00","5.00"};
		string[1]=String.format("%.2f", MAXY);
		string[2]=String.format("%.2f",MAXY*2);
		string[3]=String.format("%.2f", MAXY*3);
		string[4]=String.format("%.2f",MAXY*4);
		string[5]=String.format("%.2f",MAXY*5);
		for(int i=0;i<6;i++)
		{	
		canvas.drawText(string[i],x_kd*3/5, start+10, mPaint);
		start+=y_gd;
		}
		mPaint.setColor(Color.rgb(250,0,0));
		start=y_yd;
		for(int i=0;i<5;i++){			
			start+=y_gd;	
			canvas.drawLine(Pointp.x, start, Pointp.x+20, start, mPaint);
		}
		start=y_yd;
		for(int i=0;i<25;i++)
		{
			start+=y_gd/5;
			canvas.drawLine(x_yd, start, x_yd+10, start, mPaint);
		}
		mPaint.setColor(Color.rgb(48,182,221));
		mPaint.setStrokeWidth(3);
		// Plotting reuses the decade split from the tick section.
		if(MAXX>=2000)
		{
			// xshangyiyf and yshangyidian carry the previous point's pixel position, so each
			// segment starts where the previous one ended.
			float xshangyiyf = 0;
			float yshangyidian = 0;
			float xdqlogl;
			float ydqdian;
			
			for(int i=0;i<lists.size();i++)
			{
				if(i==0)
				{
					// x = x_yd + (int)((XLen - XLen/18)*log10(load)/5): a load of 1 lands on the y
					// axis, and a load of 1000 with 746 usable pixels lands 447 px right, on the
					// third decade tick. Loads must be positive for log10 to give a finite
					// position.
					xshangyiyf=x_yd+(int)((XLen-XLen/18)*Math.log10(lists.get(i).getsHZ())/5.0);
					yshangyidian=y_yd+(YLen-YLen/18)*lists.get(i).getLjcj()/(MAXY*5);
					canvas.drawLine(x_yd, y_yd, xshangyiyf,yshangyidian, mPaint);
					xdqlogl=x_yd+(int)((XLen-XLen/18)*Math.log10(lists.get(i).getsHZ())/5.0);
					ydqdian=y_yd+(YLen-YLen/18)*lists.get(i).getLjcj()/(MAXY*5);
					canvas.drawCircle(xdqlogl, ydqdian, 8, mPaint);
						// Plotting stops right after the first point whose load equals maxLoad
						// exactly, so records after it are not drawn.
						if(lists.get(i).getsHZ() ==maxLoad)
					{
						break;
					}
				}
				else
				{
					
					// Each later point is first joined from the stored previous position, then
					// becomes the new previous position.
					canvas.drawLine(xshangyiyf, yshangyidian,x_yd+(int)((XLen-XLen/18)*Math.log10(lists.get(i).getsHZ())/5.0),y_yd+(YLen-YLen/18)*lists.get(i).getLjcj()/(MAXY*5), mPaint);
					xshangyiyf=x_yd+(int)((XLen-XLen/18)*Math.log10(lists.get(i).getsHZ())/5.0);
					yshangyidian=y_yd+(YLen-YLen/18)*lists.get(i).getLjcj()/(MAXY*5);
					xdqlogl=x_yd+(int)((XLen-XLen/18)*Math.log10(lists.get(i).getsHZ())/5.0);
					ydqdian=y_yd+(YLen-YLen/18)*lists.get(i).getLjcj()/(MAXY*5);

					canvas.drawCircle(xdqlogl, ydqdian, 8, mPaint);
						if(lists.get(i).getsHZ() ==maxLoad)
					{
						break;
					}
					
				}
				
				}
			
		}
		else if(MAXX<2000&&MAXX>=200)
		{
			float xshangyiyf = 0; 
			float yshangyidian = 0;
			float xdqlogl;
			float ydqdian;
			
			for(int i=0;i<lists.size();i++)
			{
				if(i==0)
				{
					// With 4 decades the divisor is the int 4, but the product is already a
					// double, so nothing is truncated before the cast.
					xshangyiyf=x_yd+(int)((XLen-XLen/18)*Math.log10(lists.get(i).getsHZ())/4);
					yshangyidian=y_yd+(YLen-YLen/18)*lists.get(i).getLjcj()/(MAXY*5);
					canvas.drawLine(x_yd, y_yd, xshangyiyf,yshangyidian, mPaint);
					xdqlogl=x_yd+(int)((XLen-XLen/18)*Math.log10(lists.get(i).getsHZ())/4);
					ydqdian=y_yd+(YLen-YLen/18)*lists.get(i).getLjcj()/(MAXY*5);
					canvas.drawCircle(xdqlogl, ydqdian, 8, mPaint);
					if(lists.get(i).getsHZ() ==maxLoad)
				{
					break;
				}
			}
			else
			{
					
				canvas.drawLine(xshangyiyf, yshangyidian,x_yd+(int)((XLen-XLen/18)*Math.log10(lists.get(i).getsHZ())/4),y_yd+(YLen-YLen/18)*lists.get(i).getLjcj()/(MAXY*5), mPaint);
				xshangyiyf=x_yd+(int)((XLen-XLen/18)*Math.log10(lists.get(i).getsHZ())/4);
				yshangyidian=y_yd+(YLen-YLen/18)*lists.get(i).getLjcj()/(MAXY*5);
				xdqlogl=x_yd+(int)((XLen-XLen/18)*Math.log10(lists.get(i).getsHZ())/4);
				ydqdian=y_yd+(YLen-YLen/18)*lists.get(i).getLjcj()/(MAXY*5);
				canvas.drawCircle(xdqlogl, ydqdian, 8, mPaint);
					if(lists.get(i).getsHZ() ==maxLoad)
				{
					break;
				}
				
			}
			
			}
		}
		else
		{
			float xshangyiyf = 0;
			float yshangyidian = 0;
			float xdqlogl;
			float ydqdian;
			
			for(int i=0;i<lists.size();i++)
			{
				if(i==0)
				{
					// With 3 decades a load of 100 with 746 usable pixels lands 497 px right of
					// x_yd, two thirds of the usable width.
					xshangyiyf=x_yd+(int)((XLen-XLen/18)*Math.log10(lists.get(i).getsHZ())/3.0);
					yshangyidian=y_yd+(YLen-YLen/18)*lists.get(i).getLjcj()/(MAXY*5);
					canvas.drawLine(x_yd, y_yd, xshangyiyf,yshangyidian, mPaint);
					xdqlogl=x_yd+(int)((XLen-XLen/18)*Math.log10(lists.get(i).getsHZ())/3.0);
					ydqdian=y_yd+(YLen-YLen/18)*lists.get(i).getLjcj()/(MAXY*5);
					canvas.drawCircle(xdqlogl, ydqdian, 8, mPaint);
						if(lists.get(i).getsHZ() ==maxLoad)
					{
						break;
					}
				}
				else 
				{
					canvas.drawLine(xshangyiyf, yshangyidian,x_yd+(int)((XLen-XLen/18)*Math.log10(lists.get(i).getsHZ())/3.0),y_yd+(YLen-YLen/18)*lists.get(i).getLjcj()/(MAXY*5), mPaint);
					xshangyiyf=x_yd+(int)((XLen-XLen/18)*Math.log10(lists.get(i).getsHZ())/3.0);
					yshangyidian=y_yd+(YLen-YLen/18)*lists.get(i).getLjcj()/(MAXY*5);
					xdqlogl=x_yd+(int)((XLen-XLen/18)*Math.log10(lists.get(i).getsHZ())/3.0);
					ydqdian=y_yd+(YLen-YLen/18)*lists.get(i).getLjcj()/(MAXY*5);
					canvas.drawCircle(xdqlogl, ydqdian, 8, mPaint);	
						if(lists.get(i).getsHZ() ==maxLoad)
					{
						break;
					}
				}
				
				}
		}
		surfaceholder.unlockCanvasAndPost(canvas);
		
	}

    /**
     * 绘制s-lgt曲线（沉降-时间对数曲线）
     */
	void slgt(List<STdat> possData) {
		// Settlement against log time, with the same top-left origin and downward settlement as
		// QS. The axis has 4 time decades when maxTime >= 1000 and 3 otherwise. Points come from
		// stDats, whose sTIME strings hold whole numbers written by connect().
		Canvas canvas = surfaceholder.lockCanvas(new Rect(0, 0, Y.length, getWindowManager()
				.getDefaultDisplay().getHeight()));
		// 开启反锯齿
		mPaint.setAntiAlias(true);
		mPaint.setStrokeWidth(2);
		canvas.drawColor(Color.rgb(247, 247, 247));
		mPaint1.setTextSize(40);
		mPaint1.setColor(Color.rgb(80, 80, 80));
		mPaint1.setTextAlign(Paint.Align.CENTER);

		// 绘制标题
		canvas.drawText(Title, TitlePoint.x, Pointp.y + YLen, mPaint1);
		mPaint.setTextSize(35);
		//设置画笔颜色
		mPaint.setColor(Color.rgb(250, 0, 0));
		// 设置宽度
		mPaint.setStrokeWidth(4);

		// x轴和y轴
		canvas.drawLine(Pointp.x, Pointp.y, Pointp.x + XLen, Pointp.y, mPaint);
		canvas.drawLine(Pointp.x, Pointp.y, Pointp.x, Pointp.y + YLen, mPaint);


		// 箭头  右
		canvas.drawLine(Pointp.x + XLen, Pointp.y,
				Pointp.x + XLen - 10, Pointp.y - 5, mPaint);
		canvas.drawLine(Pointp.x + XLen, Pointp.y,
				Pointp.x + XLen - 10, Pointp.y + 5, mPaint);
		// 标注

		mPaint.setTextAlign(Paint.Align.LEFT);
		mPaint.setColor(Color.rgb(80, 80, 80));

		canvas.drawText(XName, Pointp.x + XLen - 35, Pointp.y + 43, mPaint);
		// 加箭头
		mPaint.setColor(Color.rgb(250, 0, 0));
		canvas.drawLine(Pointp.x, Pointp.y + YLen, Pointp.x - 5, Pointp.y + YLen - 10, mPaint);
		canvas.drawLine(Pointp.x, Pointp.y + YLen, Pointp.x + 5, Pointp.y + YLen - 10, mPaint);
		mPaint.setTextAlign(Paint.Align.LEFT);
		mPaint.setColor(Color.rgb(80, 80, 80));
		canvas.drawText(YName, x_yd + 12, y_yd + YLen + 15, mPaint);

		// 绘制X轴坐标
		mPaint.setColor(Color.rgb(250, 0, 0));
		/**X坐标轴各个刻度值**/
		float step;
		float step2;
		float tempX = x_yd;

		// maxTime decides the decade count here, not MAXX as in the load charts.
		if(maxTime>=1000) {
			// The cast applies to x_kd alone, so step is worked out in int arithmetic: (149*5)/4 =
			// 186.
			step = (int) x_kd * 5 / 4;
			// 画线
			for (int i = 0; i < 4; i++) {
				tempX += step;
				canvas.drawLine(tempX, y_yd, tempX, y_yd + 20, mPaint);
			}
			tempX = x_yd;
			// 对数线
			for(int k = 0; k < 4; k++){
				for(int c = 1; c < 11; c++){
					// Minor tick c of decade k sits at x_yd + k*step + (int)(step*log10(c)).
					step2 = tempX + (int)(step*Math.log10(c)) + step*k;
					canvas.drawLine(step2, y_yd, step2, y_yd + 10,
							mPaint);
				}
			}
			// 标注时间
			tempX = x_yd;
			// Labels are centered on the decade ticks, 1 at the origin and up to 10000.
			String str2[] = { "1","10","100","1000","10000" };
			for (int i = 0; i < 5; i++) {
				mPaint.setColor(Color.rgb(80, 80, 80));
				mPaint.setTextAlign(Paint.Align.CENTER);
				if (i == 0){
					canvas.drawText(str2[i], tempX , Pointp.y - 15, mPaint);
				}
				else if (i == 1){
					canvas.drawText(str2[i], tempX , Pointp.y - 15, mPaint);
				}
				else{
					canvas.drawText(str2[i], tempX , Pointp.y - 15, mPaint);
				}
				tempX += step;
			}

		} else {
			step = (int) x_kd * 5 / 3;
			// 画线
			for (int i = 0; i < 3; i++) {
				tempX += step;
				canvas.drawLine(tempX, y_yd, tempX, y_yd + 20, mPaint);
			}
			tempX = x_yd;
			// 对数线
			for(int k = 0; k < 3; k++){
				for(int c = 1; c < 11; c++){
					step2 = tempX + (int)(step*Math.log10(c)) + step*k;
					canvas.drawLine(step2, y_yd, step2, y_yd + 10,
							mPaint);
				}
			}
			// 标注时间
			tempX = x_yd;
			String str2[] = { "1","10","100","1000"};
			for (int i = 0; i < 4; i++) {
				mPaint.setColor(Color.rgb(80, 80, 80));
				mPaint.setTextAlign(Paint.Align.CENTER);
				if (i == 0){
					canvas.drawText(str2[i], tempX , Pointp.y - 15, mPaint);
				}
				else if (i == 1){
					canvas.drawText(str2[i], tempX , Pointp.y - 15, mPaint);
				}
				else{
					canvas.drawText(str2[i], tempX , Pointp.y - 15, mPaint);
				}
				tempX += step;
			}
		}


		// 画Y 轴坐标各个刻度值
		String str[] = { "0.00", "1.00", "2.00", "3.00", "4.00", "5.00" };

		// Settlement labels and ticks match QS.
		str[1] = String.format("%.2f", MAXY);
		str[2] = String.format("%.2f", MAXY * 2);
		str[3] = String.format("%.2f", MAXY * 3);
		str[4] = String.format("%.2f", MAXY * 4);
		str[5] = String.format("%.2f", MAXY * 5);

		float tempY = y_yd;
		for (int i = 0; i < 6; i++) {
			canvas.drawText(str[i], (x_kd * 3 / 5), tempY + 10, mPaint);
			tempY += y_gd;
		}

		// 绘制Y轴刻度
		mPaint.setColor(Color.rgb(250, 0, 0));
		float yTemp = y_yd;
		for (int i = 0; i < 5; i++) {
			yTemp += y_gd;
			canvas.drawLine(Pointp.x, yTemp, Pointp.x + 20, yTemp, mPaint);
		}
		// 绘制小线
		for (int i = 0; i < (6 - 1) * 5; i++) {
			float x = x_yd, y = y_yd;
			float stepY = y_gd / 5;
			y += stepY * (i + 1);
			canvas.drawLine(x, y, x + 10, y, mPaint);
		}

		mPaint.setColor(Color.rgb(48, 182, 221));
		mPaint.setStrokeWidth(3);
		// jili counts load stages. It starts at 1 and rises each time a record's load differs from
		// the previous record's.
		int jili = 1;
		mPaint.setTextAlign(Paint.Align.LEFT);
		// startDraw turns true at the first record whose load equals maxLoad. The first later
		// record with a smaller load is still drawn and labelled, and then the loop ends.
		boolean startDraw = false;

        /**
         * 最大时间不小于1000时，横轴取4个对数周期
         */
		if(maxTime>=1000){
			for(int j = 0; j< possData.size();j++){//数据点数目的循环
				if(j>0){//不是第一个数据
					// A record whose previous time is "0" starts a new segment: it gets a circle
					// but is not joined to the record before it.
					if(possData.get(j-1).getsTIME().equals("0")){
						int x;
						float y;
						// x = x_yd + (int)(log10(t)*(XLen - XLen/18)/4); with 746 usable pixels, t
						// = 100 gives 162 + 373 = 535. sTIME must parse as an int, or parseInt
						// throws NumberFormatException.
						x = x_yd+(int)((Math.log10(Integer.parseInt(possData.get(j).getsTIME())))*(XLen - XLen/18)/(double)4);
						y = y_yd + possData.get(j).getsWY()*(YLen - YLen/18)/(5*MAXY);
						canvas.drawCircle(x, y, 8, mPaint);
					}
					// Stage counting compares the long loads for inequality, so any change in load
					// starts a new stage.
					if (possData.get(j-1).getsHZ()!= possData.get(j).getsHZ()){//判断荷载值是否相同，不同的话就将组数加一
						jili ++;
					}
				}

				// Two consecutive records are joined only when neither time is "0".
				if(j > 0 && !possData.get(j).getsTIME().equals("0")
						&& !possData.get(j-1).getsTIME().equals("0")){
					/**
					 * XLen -XLen/18是为了显示对数轴上刻度4周期内的位移值
					 * */
					int x1;
					float y1;
					x1 = x_yd + (int)((Math.log10(Integer.parseInt(possData.get(j-1).getsTIME())))*(XLen - XLen/18)/(double)4);
					y1 = y_yd + possData.get(j-1).getsWY()*(YLen-YLen/18)/(5*MAXY);
					int x2;
					float y2;
					x2 = x_yd + (int)((Math.log10(Integer.parseInt(possData.get(j).getsTIME())))*(XLen - XLen/18)/(double)4);
					y2 = y_yd + possData.get(j).getsWY()*(YLen-YLen/18)/(5*MAXY);
					canvas.drawLine(x1, y1, x2, y2, mPaint);
					int x;
					float y;
					x = x_yd + (int)((Math.log10(Integer.parseInt(possData.get(j).getsTIME())))*(XLen - XLen/18)/(double)4);
					y = y_yd + possData.get(j).getsWY()*(YLen - YLen/18)/(5*MAXY);
					canvas.drawCircle(x, y, 8, mPaint);
				}
				// The label reads stage, load and unit, e.g. "(3)300(kN)", with kPa used only for
				// djlx "0".
				String jilistr = "";
				if(djlx.equals("0")){
					jilistr = "("+jili+")"+ possData.get(j).getsHZ() + "(kPa)";
				} else {
					jilistr = "("+jili+")"+ possData.get(j).getsHZ() + "(kN)";
				}
				mPaint.setColor(Color.rgb(80, 80, 80));
                /**当前点是本级荷载的最后一点时，标注级数和荷载值*/
				if(j<possData.size()-1) {
					if (possData.get(j).getsHZ() != possData.get(j+1).getsHZ()) {
						float x, y;
						x = x_kd +40				/**绘制组号的横坐标偏移量，为了不影响折线**/
								+ (int) ((Math.log10(Integer.parseInt(possData.get(j).getsTIME()))) * (XLen - XLen / 18) / (double) 4);
						// The label sits 10 px below the point's y. Its x is x_kd + 40 plus the
						// point's log offset, measured from the left edge rather than from x_yd.
						y = y_yd + possData.get(j).getsWY() * (YLen - YLen / 18) / (5 * MAXY) + 10;
						canvas.drawText(jilistr, x, y, mPaint);
					}
				}
				if(j == possData.size()-1){//最后一个点且荷载为最大荷载时标注
					// The final record gets a label only when its load equals maxLoad, because no
					// following record exists to show a stage change.
					if (possData.get(j).getsHZ() == maxLoad) {
						float x, y;
						x = x_kd +40
								+ (int) ((Math.log10(Integer.parseInt(possData.get(j).getsTIME()))) * (XLen - XLen / 18) / (double) 4);
						y = y_yd + possData.get(j).getsWY() * (YLen - YLen / 18) / (5 * MAXY) + 10;
						canvas.drawText(jilistr, x, y, mPaint);
					}
				}
				mPaint.setColor(Color.rgb(48, 182, 221));
                /**达到最大荷载后荷载减小即为卸载，停止绘制*/
				if(possData.get(j).getsHZ() == maxLoad){
					startDraw = true;
				}
				if(startDraw == true && possData.get(j).getsHZ() < maxLoad) {
					break;
				}
			}
		}else{
            /**最大时间小于1000时，横轴取3个对数周期*/
			for(int j = 0; j< possData.size();j++){//数据点数目的循环


				if(j>0){//不是第一个数据
					// In the 3-decade branch, a record after a "0" time is circled only when its
					// own time is not "0".
					if(possData.get(j-1).getsTIME().equals("0") &&
							!possData.get(j).getsTIME().equals("0")){
						int x;
						float y;
						// x = x_yd + (int)(log10(t)*(XLen - XLen/18)/3); with 746 usable pixels, t
						// = 10 gives 162 + 248 = 410.
						x = x_yd+(int)((Math.log10(Integer.parseInt(possData.get(j).getsTIME())))*(XLen - XLen/18)/(double)3);
						y = y_yd + possData.get(j).getsWY()*(YLen - YLen/18)/(5*MAXY);
						canvas.drawCircle(x, y, 8, mPaint);
					}
					if (possData.get(j-1).getsHZ()!= possData.get(j).getsHZ()){//判断荷载值是否相同，不同的话就将组数加一
						jili ++;
					}
				}

				if(j > 0 && !possData.get(j).getsTIME().equals("0")
						&& !possData.get(j-1).getsTIME().equals("0")){
					/**
					 * XLen -XLen/18是为了显示对数轴上刻度3周期内的位移值
					 * */
					int x1;
					float y1;
					x1 = x_yd + (int)((Math.log10(Integer.parseInt(possData.get(j-1).getsTIME())))*(XLen - XLen/18)/(double)3);
					y1 = y_yd + possData.get(j-1).getsWY()*(YLen-YLen/18)/(5*MAXY);
					int x2;
					float y2;
					x2 = x_yd + (int)((Math.log10(Integer.parseInt(possData.get(j).getsTIME())))*(XLen - XLen/18)/(double)3);
					y2 = y_yd + possData.get(j).getsWY()*(YLen-YLen/18)/(5*MAXY);
					canvas.drawLine(x1, y1, x2, y2, mPaint);
					int x;
					float y;
					x = x_yd + (int)((Math.log10(Integer.parseInt(possData.get(j).getsTIME())))*(XLen - XLen/18)/(double)3);
					y = y_yd + possData.get(j).getsWY()*(YLen - YLen/18)/(5*MAXY);
					canvas.drawCircle(x, y, 8, mPaint);
				}
				String jilistr = "";
				if(djlx.equals("0")){
					jilistr = "("+jili+")"+ possData.get(j).getsHZ() + "(kPa)";
				} else {
					jilistr = "("+jili+")"+ possData.get(j).getsHZ() + "(kN)";
				}
				mPaint.setColor(Color.rgb(80, 80, 80));
                /**当前点是本级荷载的最后一点时，标注级数和荷载值*/
				if(j<possData.size()-1) {
					if (possData.get(j).getsHZ() != possData.get(j+1).getsHZ()) {
						float x, y;
						x = x_kd +40				/**绘制组号的横坐标偏移量，为了不影响折线**/
								+ (int) ((Math.log10(Integer.parseInt(possData.get(j).getsTIME()))) * (XLen - XLen / 18) / (double) 3);
						y = y_yd + possData.get(j).getsWY() * (YLen - YLen / 18) / (5 * MAXY) + 10;
						canvas.drawText(jilistr, x, y, mPaint);
					}
				}
				if(j == possData.size()-1){//最后一个点且荷载为最大荷载时标注
					if (possData.get(j).getsHZ() == maxLoad) {
						float x, y;
						x = x_kd +40
								+ (int) ((Math.log10(Integer.parseInt(possData.get(j).getsTIME()))) * (XLen - XLen / 18) / (double) 3);
						y = y_yd + possData.get(j).getsWY() * (YLen - YLen / 18) / (5 * MAXY) + 10;
						canvas.drawText(jilistr, x, y, mPaint);
					}
				}
				mPaint.setColor(Color.rgb(48, 182, 221));
                /**达到最大荷载后荷载减小即为卸载，停止绘制*/
				if(possData.get(j).getsHZ() == maxLoad && startDraw == false){
					startDraw = true;
				}
				if(startDraw == true && possData.get(j).getsHZ() < maxLoad) {
					break;
				}
			}
		}
		surfaceholder.unlockCanvasAndPost(canvas);
	}

    /**
     * Rebuilds hzDats, stDats and hzbDBSP as new lists from ShujusActivity, sets the scale fields,
     * and posts what = 1 so the handler draws the current chart. Number strings go through
     * Float.valueOf, Double.valueOf and Integer.parseInt, which throw NumberFormatException on
     * text that is not a number. It is called from onCreate, and from onResume once a chart has
     * been drawn.
     */
    public void connect() {
		/*
		 * 把试验中的荷载记录保存在集合中，
		 * 并使handler发送通知来重新绘制荷载曲线
		 */
        hzDats = new ArrayList<hzDat>();
        stDats = new ArrayList<STdat>();
        hzbDBSP = new ArrayList<JcqDataSPHzb>();

        // Each hzDat is built from the strings of one hzbDB entry, in list order, so plot order
        // follows record order.
        for (int i = 0; i < ShujusActivity.hzbDB.size(); i++) {
            hzDat load = new hzDat();
            load.setsHZ(Float.valueOf(ShujusActivity.hzbDB.get(i).getStrkzhz()));
            load.setBjcj(Float.valueOf(ShujusActivity.hzbDB.get(i).getBjicj()));
            load.setBjls(ShujusActivity.hzbDB.get(i).getBjitime());
            load.setLjcj(Float.valueOf(ShujusActivity.hzbDB.get(i).getLjicj()));
            load.setLjsj(ShujusActivity.hzbDB.get(i).getLjitime());

            // Only djlx "2" reads the four extra values that QSzph and slgQzph plot above and
            // below the axis.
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
        // Each JcqDataSPHzb is rebuilt field by field; QSsp and slgQsp parse its Hz, Xh and Wy
        // strings when they draw.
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

        // With hzMax 1000: MAXX = 200 and maxLoad = 1000. maxLoad goes through long, so hzMax
        // 1234.5 gives 1234, and a load of 1234.5 would then never equal maxLoad.
        MAXX = (float) (ShujusActivity.hzMax / 5.0);// 荷载（X轴）每格的值
        MAXY = (float) ShujusActivity.wyMax;// 位移（Y轴）每格的值
        maxLoad = (long) ShujusActivity.hzMax;
        // stmaxTime is truncated to whole units as well.
        maxTime = (long) ShujusActivity.stmaxTime;

        // 读取静载试验的原始数据
        for (int i = 0; i < ShujusActivity.slgtDB.size(); i++) {
            STdat tdat = new STdat();
            // The load is parsed as a double and truncated to long, so every STdat load is a whole
            // number.
            tdat.setsHZ(Double.valueOf(ShujusActivity.slgtDB.get(i).getStrkzhz()).longValue());
            tdat.setJb(Integer.parseInt(ShujusActivity.slgtDB.get(i).getJs()));
            // The time is truncated to an int and stored back as a string: "12.7" becomes "12" and
            // "0.5" becomes "0", which the time charts then treat as a segment break.
            tdat.setsTIME(String.valueOf((int) Double.parseDouble((ShujusActivity.slgtDB.get(i).getTimejg()))));
            tdat.setsWY(Float.parseFloat(ShujusActivity.slgtDB.get(i).getWy()));

            // The two extra displacement fields are read only for djlx "2"; slgtzph plots them.
            if (djlx.equals("2")) {
                tdat.setSbwy(Float.parseFloat(ShujusActivity.slgtDB.get(i).getSbwy()));
                tdat.setXcwy(Float.parseFloat(ShujusActivity.slgtDB.get(i).getXcwy()));
            }
            stDats.add(tdat);
        }

        // The draw request is posted rather than drawn here, so the handler can check the surface
        // is valid first.
        Message message = new Message();// 使用handler更新主界面
        message.what = 1;
        mHandler.sendMessage(message);
    }

    /**
     * Fills the entire surface with black; lockCanvas(null) locks the whole surface instead of a
     * given rectangle.
     */
    void ClearDraw() {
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
        // 0 is View.VISIBLE.
        surface_draw.setVisibility(0);
        // flag is 1 only after the handler has drawn, so returning to a screen that already shows
        // a chart rebuilds the lists from ShujusActivity and redraws it.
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
        // The thread is only interrupted, not waited for.
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
        // Streams still open are closed the same way as at the end of doThread and then set to
        // null.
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

        // border is negative, -64 when YLen is 1152, so the whole chart moves up by YLen/18.
        // Unlike QS, the x axis lies at the bottom, y = y_yd + YLen + border (1248 in this
        // example), and values grow upward.
        final int border = -YLen / 18;//设置坐标轴y轴起点离开边框的距离

        Rect re = new Rect(0, 0, Y.length, this.getWindowManager().getDefaultDisplay().getHeight());//设置绘图区域(矩形)
        Canvas canvas = surfaceholder.lockCanvas(re);//锁定绘图矩形区域，并获得矩形框的Canvas绘图对象
        mPaint.setAntiAlias(true);//设置消除锯齿
        mPaint.setStrokeWidth(2);//规定线的粗细，默认为0
        canvas.drawColor(Color.rgb(247, 247, 247));
        mPaint1.setTextSize(40);//设置绘制文字大小
        mPaint1.setColor(Color.rgb(80, 80, 80));
        mPaint1.setTextAlign(Paint.Align.CENTER);//将标题放在绘图区域的顶部正中间
        // The title here is a fixed string placed above the plot; the Title field is not read.
        canvas.drawText("U-\u03B4 曲线", TitlePoint.x, Pointp.y + border - 10, mPaint1);
        mPaint.setTextSize(35);//设置绘制文字大小
        mPaint.setColor(Color.rgb(250, 0, 0));
        mPaint.setStrokeWidth(4);
        // The x axis is drawn at the bottom line, and the y axis rises from it to half a border
        // above y_yd.
        canvas.drawLine(x_yd, y_yd + YLen + border, x_yd + XLen, y_yd + YLen
                + border, mPaint);// 绘制X轴
        // The y axis starts at y_yd + border/2, so its arrow head sits 32 px above y_yd when
        // border is -64.
        canvas.drawLine(x_yd, y_yd + border / 2, x_yd, y_yd + YLen + border, mPaint);//绘制Y轴
        //绘制X轴箭头
        canvas.drawLine(Pointp.x + XLen, Pointp.y + YLen + border,
                Pointp.x + XLen - 10, Pointp.y - 5 + YLen + border, mPaint);//绘制最上面的线
        canvas.drawLine(Pointp.x + XLen, Pointp.y + YLen + border,
                Pointp.x + XLen - 10, Pointp.y + 5 + YLen + border, mPaint);
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setColor(Color.rgb(80, 80, 80));
        // The axis names are fixed strings, not XName and YName; "U(kN)" sits just above the right
        // end of the bottom axis.
        canvas.drawText("U(kN)", Pointp.x + XLen - 15,Pointp.y + border - 43 + YLen + 12, mPaint);
        //绘制Y轴箭头
        mPaint.setColor(Color.rgb(250, 0, 0));
        canvas.drawLine(Pointp.x, Pointp.y + border / 2, Pointp.x - 5,Pointp.y + 10 + border / 2, mPaint);
        canvas.drawLine(Pointp.x, Pointp.y + border / 2, Pointp.x + 5,Pointp.y + 10 + border / 2, mPaint);
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setColor(Color.rgb(80, 80, 80));
        canvas.drawText("\u03B4(mm)", x_yd + 12 + 5, y_yd + 10, mPaint);
        String[] xHz = {"0", "100", "200", "300", "400", "500"};
        // Load labels are fifths of maxLoad truncated to int, as in QS, drawn 43 px below the
        // bottom axis.
        xHz[1] = ((Integer) ((int) maxLoad / 5)).toString();
        xHz[2] = ((Integer) ((int) maxLoad * 2 / 5)).toString();
        xHz[3] = ((Integer) ((int) maxLoad * 3 / 5)).toString();
        xHz[4] = ((Integer) ((int) maxLoad * 4 / 5)).toString();
        xHz[5] = ((Integer) ((int) maxLoad)).toString();

        //x轴5等分
        float h = x_yd;
        // vPace1 starts on the bottom axis and moves up by y_gd, so label 0.00 sits on the axis
        // and k*MAXY sits k steps above it.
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
            // Settlement labels are centered at 3/5 of x_kd, left of the y axis.
            canvas.drawText(xMink[i], x_kd * 3 / 5, vPace1 + 10, mPaint);
            vPace1 = vPace1 - y_gd;
        }

        mPaint.setColor(Color.rgb(250, 0, 0));// 用于绘制刻度
        h = x_yd;
        float P_Y = y_yd + YLen + border;
        // Minor ticks point up from the bottom axis and right from the y axis, one every fifth of
        // a major step.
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

        // Points map as x = x_yd + load*(XLen - XLen/18)/(MAXX*5) and y = axis - Ljcj*(YLen -
        // YLen/18)/(MAXY*5). With the axis at 1248, MAXY 1 and Ljcj 2.5: 1248 - 2.5*1088/5 = 704.
        // All records are drawn, with no maxLoad stop.
        for (int i = 0; i < list.size(); i++) {//循环画线
            if (i == 0) { // 第一个点从原点开始连线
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

        surfaceholder.unlockCanvasAndPost(canvas);// 更新画布内容
    }

	//绘制δ-lgU曲线
	void slgQkb(List<hzDat> loadPointList) {
		// Log-load version of QSkb. It keeps the raised bottom axis and upward values, places
		// loads as slgQ does with the same 3, 4 or 5 decade choice from MAXX, and stops after the
		// first point at maxLoad.
		int YBottom = -YLen / 18;
		// The local variable shadows the field but refers to the same holder; the final unlock
		// uses the field.
		SurfaceHolder surfaceholder = this.surfaceholder;
		Rect surfaceClipArea = new Rect(0, 0, Y.length, getWindowManager()
				.getDefaultDisplay().getHeight());
		Canvas canvas = surfaceholder.lockCanvas(surfaceClipArea);

		mPaint.setAntiAlias(true);
		mPaint.setStrokeWidth(2.f);
		canvas.drawColor(Color.rgb(247, 247, 247));

		mPaint1.setTextSize(40);
		mPaint1.setColor(Color.rgb(80, 80, 80));
		mPaint1.setTextAlign(Paint.Align.CENTER);
		canvas.drawText("δ-lgU 曲线", TitlePoint.x, Pointp.y + YBottom - 10, mPaint1);

		mPaint.setTextSize(35);
		mPaint.setColor(Color.rgb(250, 0, 0));
		mPaint.setStrokeWidth(4.0f);
		// The bottom axis lies at Pointp.y + YLen + YBottom, YLen/18 above where QS would put it.
		canvas.drawLine(Pointp.x, Pointp.y + YLen + YBottom, Pointp.x + XLen,
				Pointp.y + YLen + YBottom, mPaint);
		canvas.drawLine(Pointp.x, Pointp.y + YBottom / 2, Pointp.x, Pointp.y
				+ YLen + YBottom, mPaint);

		canvas.drawLine(Pointp.x + XLen, Pointp.y + YLen + YBottom, Pointp.x
				+ XLen - 10.0f, Pointp.y - 5.0f + YLen + YBottom, mPaint);
		canvas.drawLine(Pointp.x + XLen, Pointp.y + YLen + YBottom, Pointp.x
				+ XLen - 10.0f, Pointp.y + 5.0f + YLen + YBottom, mPaint);
		mPaint.setTextAlign(Paint.Align.LEFT);
		mPaint.setColor(Color.rgb(80, 80, 80));
		canvas.drawText("lgU(kN)", Pointp.x + XLen - 44.0f, Pointp.y - 43.0f
				+ YLen + YBottom + 12.0f, mPaint);

		mPaint.setColor(Color.rgb(250, 0, 0));
		canvas.drawLine(Pointp.x, Pointp.y + YBottom / 2, Pointp.x - 5.0f,
				Pointp.y + 10.f + YBottom / 2, mPaint);
		canvas.drawLine(Pointp.x, Pointp.y + YBottom / 2, Pointp.x +5.0f,
				Pointp.y + 10.f + YBottom / 2, mPaint);
		mPaint.setTextAlign(Paint.Align.LEFT);
		mPaint.setColor(Color.rgb(80, 80, 80));
		canvas.drawText("δ(mm)", x_yd + 12 + 5, y_yd + 10, mPaint);

		mPaint.setColor(Color.rgb(250, 0, 0));

		// xo walks across the major decade ticks.
		float xo = x_yd;
		// The decade split follows slgQ: MAXX >= 2000 gives 5 decades of x_kd each, MAXX >= 200
		// gives 4 of x_kd*5/4, and anything smaller 3 of x_kd*5/3.
		if (MAXX >= 2000) {
			float x = (float) (x_kd);
			for (int i = 0; i < 5; i++) {
				xo += (int) (x);
				canvas.drawLine(xo, y_yd + YLen + YBottom, xo, y_yd - 20
						+ YLen + YBottom, mPaint);
			}
			xo = x_yd;
			// 每个十倍程内的对数刻度
			for (int j = 0; j < 5; j++) {
				for (int b = 1; b < 11; b++) {
					// Minor ticks point up from the bottom axis at log10(b) of each decade, for b
					// = 1 to 10.
					float b1 = x_yd + j * x_kd
							+ (int) (x * Math.log10(b));
					canvas.drawLine(b1, y_yd + YLen + YBottom, b1, y_yd
							- 10 + YLen + YBottom, mPaint);
				}
			}
			String[] Xs = new String[] { "1", "10", "100", "1000", "10000",
					"100000" };
			float x1 = x_yd;
			for (int k = 0; k < 6; k++) {

				mPaint.setColor(Color.rgb(80, 80, 80));
				mPaint.setTextAlign(Paint.Align.CENTER);
				if (k == 0) {
					// Decade labels sit 43 px below the bottom axis, each centered on its tick.
					canvas.drawText(Xs[k], x1, Pointp.y + 15.0f + YLen
							+ YBottom + 28, mPaint);
				} else if (k == 1) {
					canvas.drawText(Xs[k], x1, Pointp.y + 15.0f + YLen
							+ YBottom + 28, mPaint);
				} else {
					canvas.drawText(Xs[k], x1, Pointp.y + 15.0f + YLen
							+ YBottom + 28, mPaint);
				}
				x1 += x_kd;
			}
		} else if (MAXX >= 200) {

			float x = (float) (x_kd * 5 / 4);
			for (int j = 0; j < 4; j++) {
				xo += x;
				canvas.drawLine(xo, y_yd + YLen + YBottom, xo, y_yd - 20
						+ YLen + YBottom, mPaint);
			}
			xo = x_yd;
			for (int j = 0; j < 4; j++) {
				for (int b = 1; b < 11; b++) {
					float b1 = x_yd + j * x + (int) (x * Math.log10(b));
					canvas.drawLine(b1, y_yd + YLen + YBottom, b1, y_yd
							- 10 + YLen + YBottom, mPaint);
				}
			}
			String[] Xs = new String[] { "1", "10", "100", "1000", "10000" };
			float x1 = x_yd;
			for (int k = 0; k < 5; k++) {

				mPaint.setColor(Color.rgb(80, 80, 80));
				mPaint.setTextAlign(Paint.Align.CENTER);
				if (k == 0) {
					canvas.drawText(Xs[k], x1, Pointp.y + 15.0f + YLen
							+ YBottom + 28, mPaint);
				} else if (k == 1) {
					canvas.drawText(Xs[k], x1, Pointp.y + 15.0f + YLen
							+ YBottom + 28, mPaint);
				} else {
					canvas.drawText(Xs[k], x1, Pointp.y + 15.0f + YLen
							+ YBottom + 28, mPaint);
				}
				x1 += x;
			}
		} else {

			float x = (float) (x_kd * 5 / 3);
			for (int j = 0; j < 3; j++) {
				xo += x;
				canvas.drawLine(xo, y_yd + YLen + YBottom, xo, y_yd - 20
						+ YLen + YBottom, mPaint);
			}
			xo = x_yd;
			for (int j = 0; j < 3; j++) {
				for (int b = 1; b < 11; b++) {
					float b1 = x_yd + j * x + (int) (x * Math.log10(b));
					canvas.drawLine(b1, y_yd + YLen + YBottom, b1, y_yd
							- 10 + YLen + YBottom, mPaint);
				}
			}
			String[] Xs = new String[] { "1", "10", "100", "1000" };
			float x1 = x_yd;
			for (int k = 0; k < 4; k++) {

				mPaint.setColor(Color.rgb(80, 80, 80));
				mPaint.setTextAlign(Paint.Align.CENTER);
				if (k == 0) {
					canvas.drawText(Xs[k], x1, Pointp.y + 15.0f + YLen
							+ YBottom + 28, mPaint);
				} else if (k == 1) {
					canvas.drawText(Xs[k], x1, Pointp.y + 15.0f + YLen
							+ YBottom + 28, mPaint);
				} else {
					canvas.drawText(Xs[k], x1, Pointp.y + 15.0f + YLen
							+ YBottom + 28, mPaint);
				}
				x1 += x;
			}
		}

		String[] Ys = new String[] { "0.00", "1.00", "2.00", "3.00", "4.00",
				"5.00" };
		Ys[1] = String.format("%.2f", MAXY * 1);
		Ys[2] = String.format("%.2f", MAXY * 2);
		Ys[3] = String.format("%.2f", MAXY * 3);
		Ys[4] = String.format("%.2f", MAXY * 4);
		Ys[5] = String.format("%.2f", MAXY * 5);

		// Settlement labels climb from the bottom axis; label i sits i*y_gd above it.
		float y1 = y_yd + YLen + YBottom;
		for (int i = 0; i < 6; i++) {

			canvas.drawText(Ys[i], x_kd * 3 / 5, y1 + 0 + 10, mPaint);
			y1 -= y_gd;
		}
		mPaint.setColor(Color.rgb(250, 0, 0));
		y1 = y_yd + YLen + YBottom;
		for (int j = 0; j < 5; j++) {
			y1 -= y_gd;
			canvas.drawLine(Pointp.x, y1, Pointp.x + 20.0f, y1, mPaint);
		}
		y1 = y_yd + YLen + YBottom;
		// 25 minor y ticks, one every fifth of y_gd going up.
		for (int l = 0; l < 25; l++) {
			y1 -= y_gd / 5;
			canvas.drawLine(x_yd, y1, x_yd + 10, y1, mPaint);
		}
		mPaint.setColor(Color.rgb(48, 182, 221));
		mPaint.setStrokeWidth(3.f);
		int i = 0;
		// Points use x = x_yd + (int)(log10(load)*(XLen - XLen/18)/decades) and y = axis -
		// Ljcj*(YLen - YLen/18)/(5*MAXY). The first is joined from the origin, and plotting stops
		// after the first point at maxLoad.
		if (MAXX >= 2000) {
			for (i = 0; i < loadPointList.size(); i++) {
				if (i == 0) {
					canvas.drawLine(x_yd, y_yd + YLen + YBottom, x_yd
							+ (int) (Math.log10(loadPointList.get(i).getsHZ())
							* (XLen - XLen / 18) / 5),
							YBottom + y_yd
									+ YLen
									- (loadPointList.get(i).getLjcj()
									* (YLen - YLen / 18) / (5 * MAXY)),
							mPaint);
					canvas.drawCircle(
							x_yd
									+ (int) (Math
									.log10(loadPointList.get(i).getsHZ())
									* (XLen - XLen / 18) / 5),
							YBottom + y_yd
									+ YLen
									- (loadPointList.get(i).getLjcj()
									* (YLen - YLen / 18) / (5 * MAXY)),
							8, mPaint);
					if (loadPointList.get(i).getsHZ() == maxLoad) {
						break;
					}
				} else {
					canvas.drawLine(
							x_yd
									+ (int) (Math.log10(loadPointList.get(i - 1)
									.getsHZ())
									* (XLen - XLen / 18) / 5),
							YBottom + y_yd
									+ YLen
									- (loadPointList.get(i - 1).getLjcj()
									* (YLen - YLen / 18) / (5 * MAXY)),
							x_yd
									+ (int) (Math
									.log10(loadPointList.get(i).getsHZ())
									* (XLen - XLen / 18) / 5),
							YBottom + y_yd
									+ YLen
									- (loadPointList.get(i).getLjcj()
									* (YLen - YLen / 18) / (5 * MAXY)),
							mPaint);

					canvas.drawCircle(
							x_yd
									+ (int) (Math
									.log10(loadPointList.get(i).getsHZ())
									* (XLen - XLen / 18) / 5),
							YBottom + y_yd
									+ YLen
									- (loadPointList.get(i).getLjcj()
									* (YLen - YLen / 18) / (5 * MAXY)),
							8, mPaint);
					if (loadPointList.get(i).getsHZ() == maxLoad) {
						break;
					}
				}
			}
		} else if (MAXX < 2000 && MAXX >= 200) {
			for (i = 0; i < loadPointList.size(); i++) {
				if (i == 0) {
					canvas.drawLine(x_yd, YBottom + YLen + y_yd, x_yd
							+ (int) (Math.log10(loadPointList.get(i).getsHZ())
							* (XLen - XLen / 18) / 4),
							YBottom + y_yd
									+ YLen
									- (loadPointList.get(i).getLjcj()
									* (YLen - YLen / 18) / (5 * MAXY)),
							mPaint);
					canvas.drawCircle(
							x_yd
									+ (int) (Math
									.log10(loadPointList.get(i).getsHZ())
									* (XLen - XLen / 18) / 4),
							YBottom + y_yd
									+ YLen
									- (loadPointList.get(i).getLjcj()
									* (YLen - YLen / 18) / (5 * MAXY)), 8,
							mPaint);
					if (loadPointList.get(i).getsHZ() == maxLoad) {
						break;
					}
				} else {
					canvas.drawLine(
							x_yd
									+ (int) (Math.log10(loadPointList.get(i - 1)
									.getsHZ())
									* (XLen - XLen / 18) / 4),
							YBottom + y_yd
									+ YLen
									- (loadPointList.get(i - 1).getLjcj()
									* (YLen - YLen / 18) / (5 * MAXY)),
							x_yd
									+ (int) (Math
									.log10(loadPointList.get(i).getsHZ())
									* (XLen - XLen / 18) / 4),
							YBottom + y_yd
									+ YLen
									- (loadPointList.get(i).getLjcj()
									* (YLen - YLen / 18) / (5 * MAXY)),
							mPaint);

					canvas.drawCircle(
							x_yd
									+ (int) (Math
									.log10(loadPointList.get(i).getsHZ())
									* (XLen - XLen / 18) / 4),
							YBottom + y_yd
									+ YLen
									- (loadPointList.get(i).getLjcj()
									* (YLen - YLen / 18) / (5 * MAXY)), 8,
							mPaint);
					if (loadPointList.get(i).getsHZ() == maxLoad) {
						break;
					}
				}
			}
		} else {
			for (i = 0; i < loadPointList.size(); i++) {
				if (i == 0) {
					canvas.drawLine(x_yd, y_yd + YLen + YBottom, x_yd
							+ (int) (Math.log10(loadPointList.get(i).getsHZ())
							* (XLen - XLen / 18) / 3),
							YBottom + y_yd
									+ YLen
									- (loadPointList.get(i).getLjcj()
									* (YLen - YLen / 18) / (5 * MAXY)),
							mPaint);
					canvas.drawCircle(
							x_yd
									+ (int) (Math
									.log10(loadPointList.get(i).getsHZ())
									* (XLen - XLen / 18) / 3),
							YBottom + y_yd
									+ YLen
									- (loadPointList.get(i).getLjcj()
									* (YLen - YLen / 18) / (5 * MAXY)), 8,
							mPaint);
					if (loadPointList.get(i).getsHZ() == maxLoad) {
						break;
					}
				} else {
					canvas.drawLine(
							x_yd
									+ (int) (Math.log10(loadPointList.get(i - 1)
									.getsHZ())
									* (XLen - XLen / 18) / 3),
							YBottom + y_yd
									+ YLen
									- (loadPointList.get(i - 1).getLjcj()
									* (YLen - YLen / 18) / (5 * MAXY)),
							x_yd
									+ (int) (Math
									.log10(loadPointList.get(i).getsHZ())
									* (XLen - XLen / 18) / 3),
							YBottom + y_yd
									+ YLen
									- (loadPointList.get(i).getLjcj()
									* (YLen - YLen / 18) / (5 * MAXY)),
							mPaint);

					canvas.drawCircle(
							x_yd
									+ (int) (Math
									.log10(loadPointList.get(i).getsHZ())
									* (XLen - XLen / 18) / 3),
							YBottom + y_yd
									+ YLen
									- (loadPointList.get(i).getLjcj()
									* (YLen - YLen / 18) / (5 * MAXY)), 8,
							mPaint);
					if (loadPointList.get(i).getsHZ() == maxLoad) {
						break;
					}
				}
			}

		}
		this.surfaceholder.unlockCanvasAndPost(canvas);
	}

	// 绘制 δ-lgt 曲线
	void slgtkb(List<STdat> list) {
		// Time-log chart in QSkb's layout: the bottom axis is raised by YLen/18 and settlement
		// goes up. It uses 4 decades when maxTime >= 1000 and 3 otherwise. Stage counting, labels,
		// segment breaks at "0" times and the stop after unloading follow slgt.
		int tm = -YLen / 18;
		Canvas canvas = surfaceholder.lockCanvas(new Rect(0, 0, Y.length, getWindowManager().getDefaultDisplay().getHeight()));
		mPaint.setAntiAlias(true);
		mPaint.setStrokeWidth(2);

		float tmp;
		canvas.drawColor(Color.rgb(247,247,247));
		// 画上面的曲线标题
		mPaint1.setTextSize(40);
		mPaint1.setColor(Color.rgb(80, 80, 80));
		mPaint1.setTextAlign(Paint.Align.CENTER);
		canvas.drawText("δ-lgt 曲线", TitlePoint.x , Pointp.y + tm-10, mPaint1);

		// x坐标轴
		mPaint.setTextSize(35);
		mPaint.setColor(Color.rgb(250, 0, 0));
		mPaint.setStrokeWidth(4);
		// The axes mirror QSkb: the x axis is at the bottom and the y axis rises to half a margin
		// above y_yd.
		canvas.drawLine(Pointp.x, Pointp.y + YLen + tm, Pointp.x + XLen, Pointp.y + YLen + tm, mPaint);   // x轴
		canvas.drawLine(Pointp.x, Pointp.y + tm/2, Pointp.x, Pointp.y + YLen + tm, mPaint);   			// y轴
		//画箭头
		canvas.drawLine(Pointp.x + XLen, Pointp.y + YLen + tm, Pointp.x + XLen-10,(Pointp.y - 5) + YLen + tm, mPaint);
		canvas.drawLine(Pointp.x + XLen, Pointp.y + YLen + tm, Pointp.x + XLen-10,(Pointp.y + 5) + YLen + tm, mPaint);
		//画坐标轴上的文字
		mPaint.setTextAlign(Paint.Align.LEFT);
		mPaint.setColor(Color.rgb(80, 80, 80));
		// The axis names are fixed strings here; XName is not read.
		canvas.drawText("lgt(min)", Pointp.x + XLen-35, (Pointp.y - 43) + YLen + tm+12, mPaint);  //xaxis
		//画箭头
		mPaint.setColor(Color.rgb(250, 0, 0));
		canvas.drawLine(Pointp.x, Pointp.y+tm/2, Pointp.x-5,Pointp.y+10+tm/2, mPaint);   //y轴箭头
		canvas.drawLine(Pointp.x, Pointp.y+tm/2, Pointp.x+5,Pointp.y+10+tm/2, mPaint);   //y轴箭头

		mPaint.setTextAlign(Paint.Align.LEFT);
		mPaint.setColor(Color.rgb(80, 80, 80));
		canvas.drawText("δ(mm)", x_yd + 12+5, y_yd + 10, mPaint);  //yaxis
		mPaint.setColor(Color.rgb(250, 0, 0));

		/*
		 * x坐标
		 */
		tmp = x_yd;
		// 最大时间不小于1000时画4个数量级
		if (maxTime >= 1000) {
			// 刻度线的间隔
			int xplus = (int) x_kd * 5 / 4;
			// x 轴主刻度线
			for (int m = 0; m < 4; m++) {
				tmp += xplus;
				// The major ticks step by xplus, which is worked out in int arithmetic: (149*5)/4
				// = 186.
				canvas.drawLine(tmp, y_yd + YLen + tm, tmp, y_yd
						- 20 + YLen + tm, mPaint);
			}
			// x 轴对数刻度线
			for (int m = 0; m < 4; m++) {
				for (int n = 1; n < 11; n++) {
					// Minor tick n of decade m sits at x_yd + m*xplus + (int)(xplus*log10(n)).
					canvas.drawLine(x_yd + xplus * m
							+ (int) (xplus * (Math.log10(n))), y_yd + YLen + tm, x_yd
							+ xplus * m + (int) (xplus * (Math.log10(n))), y_yd
							- 10 + YLen + tm, mPaint);  // 刻度线
				}
			}


			String[] xValues = new String[] { "1", "10", "100", "1000", "10000" };
			tmp = x_yd;
			// x坐标轴上的刻度
			for (int m = 0; m < 5; m++) {
				// 设置文字颜色
				mPaint.setColor(Color.rgb(80, 80, 80));
				// 设置对齐方式
				mPaint.setTextAlign(Paint.Align.CENTER);
				if (m == 0)
					canvas.drawText(xValues[m], tmp, Pointp.y + 15 + YLen + tm + 28, mPaint);  //  x轴刻度的文字
				else if (m == 1)
					canvas.drawText(xValues[m], tmp, Pointp.y + 15 + YLen + tm + 28, mPaint);
				else
					canvas.drawText(xValues[m], tmp, Pointp.y + 15 + YLen + tm + 28, mPaint);
				tmp += xplus;
			}
		// 小于1000时画3个数量级
		} else {
			// 刻度线的间隔
			float xplus = (int) x_kd * 5 / 3;
			// x 轴主刻度线
			for (int m = 0; m < 3; m++) {
				tmp += xplus;
				canvas.drawLine(tmp, y_yd + YLen + tm, tmp, y_yd
						- 20 + YLen + tm, mPaint);
			}
			// x 轴对数刻度线
			for (int m = 0; m < 3; m++) {
				for (int n = 1; n < 11; n++) {
					canvas.drawLine(x_yd + xplus * m
							+ (int) (xplus * (Math.log10(n))), y_yd + YLen + tm, x_yd
							+ xplus * m + (int) (xplus * (Math.log10(n))), y_yd
							- 10 + YLen + tm, mPaint);
				}
			}
			String[] xValues = new String[] { "1", "10", "100", "1000" };
			tmp = x_yd;
			// x坐标轴上的刻度
			for (int m = 0; m < 4; m++) {
				// 设置文字颜色
				mPaint.setColor(Color.rgb(80, 80, 80));
				// 设置对齐方式
				mPaint.setTextAlign(Paint.Align.CENTER);
				if (m == 0)
					canvas.drawText(xValues[m], tmp, Pointp.y + 15 + YLen + tm + 28, mPaint);  //  x轴刻度的文字
				else if (m == 1)
					canvas.drawText(xValues[m], tmp, Pointp.y + 15 + YLen + tm + 28, mPaint);
				else
					canvas.drawText(xValues[m], tmp, Pointp.y + 15 + YLen + tm + 28, mPaint);
				tmp += xplus;
			}
		}

		// y轴刻度值
		String[] yValues = new String[] { "0.00", "1.00", "2.00", "3.00", "4.00", "5.00" };
		yValues[1] = String.format ("%.2f", MAXY );
		yValues[2] = String.format ("%.2f", MAXY * 2 );
		yValues[3] = String.format ("%.2f", MAXY * 3 );
		yValues[4] = String.format ("%.2f", MAXY * 4 );
		yValues[5] = String.format ("%.2f", MAXY * 5 );
		// tmp starts on the bottom axis and rises one y_gd per label.
		tmp=y_yd+YLen + tm;
		for (int i = 0; i < 6; i++) {
			canvas.drawText(yValues[i], x_kd * 3 / 5, tmp + 10, mPaint);  //  纵坐标的数值
			tmp -= y_gd;
		}
		// y轴主刻度线
		mPaint.setColor(Color.rgb(250, 0, 0));
		tmp=y_yd+YLen + tm;
		for (int i = 0; i < 5; i++) {
			tmp -= y_gd;
			canvas.drawLine(Pointp.x, tmp, Pointp.x+20, tmp, mPaint);
		}
		// y坐标的小刻度线
		tmp = y_yd+YLen + tm;
		for (int i = 0; i < 25; i++) {
			tmp = tmp - y_gd / 5;
			canvas.drawLine(x_yd, tmp , x_yd + 10, tmp, mPaint);
		}
		mPaint.setColor(Color.rgb(48, 182, 221));
		mPaint.setStrokeWidth(3);
		mPaint.setTextAlign(Paint.Align.LEFT);


		/* 如果时间大于1000  */
		if (maxTime >= 1000) {
			// cishu and z play the roles of jili and startDraw in slgt: a stage counter starting
			// at 1, and a marker set once maxLoad has been reached.
			int cishu = 1;
			int z = 0;
			for (int i = 0; i < list.size(); i++) {
				/*
				 *  上一点时间为0时，画出本点的圆圈
				 */
				if (i > 0) {
					if (list.get(i - 1).getsTIME().equals("0")) {
						// y = bottom axis - settlement*(YLen - YLen/18)/(MAXY*5), so larger
						// settlement is drawn higher.
						canvas.drawCircle(x_yd
										+ (int) ((XLen - XLen / 18)
										* (Math.log10(Integer.parseInt(list
										.get(i).getsTIME()))) / 4),

                              	YLen + tm + y_yd - list.get(i).getsWY() * (YLen - YLen /18) / (MAXY*5), 8,
								mPaint);
					}
					// 荷载变化时级数加一
					if (list.get(i - 1).getsHZ() != list.get(i).getsHZ())
						cishu++;
				}
				/* 连接相邻两点并画出圆点 */
				if (i > 0 && !list.get(i).getsTIME().equals("0")&&!list.get(i-1).getsTIME().equals("0")) {
					canvas.drawLine(x_yd
									+ (int) ((XLen - XLen / 18)
									* (Math.log10(Integer.parseInt(list.get(i-1).getsTIME())))/4),
							tm + y_yd+YLen - list.get(i - 1).getsWY() * (YLen - YLen / 18)
									/ (MAXY*5), x_yd
									+ (int) ((XLen - XLen / 18)
									* (Math.log10(Integer.parseInt(list.get(i).getsTIME())))/4),
							tm + y_yd+YLen - list.get(i).getsWY() * (YLen - YLen / 18)
									/(MAXY*5),mPaint);

					canvas.drawCircle(x_yd
									+ (int) ((XLen - XLen / 18)
									* (Math.log10(Integer.parseInt(list.get(i).getsTIME()))) / 4),
							tm + y_yd+YLen - list.get(i).getsWY() * (YLen - YLen / 18) / (MAXY*5), 8,
							mPaint);
				}
				// 在荷载级变化处标注荷载
				String msg = "";
				if (djlx.equals("0"))
					msg = "(" + cishu + ")" + list.get(i).getsHZ() + "(kPa)";
				else
					msg = "(" + cishu + ")" + list.get(i).getsHZ() + "(kN)";

				mPaint.setColor(Color.rgb(80, 80, 80));
				if (i < list.size() - 1) {
					// The stage label is drawn at the last record of each load stage. Its x starts
					// from x_kd + 40 rather than x_yd, and its y is 10 px below the point.
					if (list.get(i).getsHZ() != list.get(i + 1).getsHZ())
						canvas.drawText(
								msg,
								(int) ((XLen - XLen / 18) * (Math
										.log10(Integer.parseInt(list
												.get(i).getsTIME()))) / 4)
										+ x_kd
										+ 40,
								y_yd + YLen + tm - list.get(i).getsWY()
										* (YLen - YLen / 18) / (MAXY*5) + 10,
								mPaint);
				} else if (i == list.size() - 1) {
					if (list.get(i).getsHZ() == maxLoad)
						canvas.drawText(
								msg,
								(int) ((XLen - XLen / 18) * (Math
										.log10(Integer.parseInt(list
												.get(i).getsTIME()))) / 4)
										+ x_kd
										+ 40,
								tm + y_yd + YLen - list.get(i).getsWY()
										* (YLen - YLen / 18) / (MAXY*5) + 10,
								mPaint);
				}

				mPaint.setColor(Color.rgb(48, 182, 221));
				// 达到最大荷载后荷载下降时停止
				if (list.get(i).getsHZ() == maxLoad)
					z = 1;
				// The first record below maxLoad after the peak is still drawn and labelled; the
				// loop then ends.
				if (z == 1 && list.get(i).getsHZ() < maxLoad)
					break;
			}
			// 如果小于1000
		} else {

			int cishu = 1;
			int z = 0;
			for (int i = 0; i < list.size(); i++) {
				/*
				 * 画出卸土和加土的转折圆圈
				 */
				if (i > 0) {
					// In the 3-decade branch, a record after a "0" time is circled only when its
					// own time is not "0".
					if (list.get(i - 1).getsTIME().equals("0")&&!list.get(i).getsTIME().equals("0")) {
						canvas.drawCircle(x_yd
										+ (int) ((XLen - XLen / 18)
										* (Math.log10(Integer.parseInt(list
										.get(i).getsTIME()))) / 3),

										YLen + tm + y_yd - list.get(i).getsWY() * (YLen - YLen /18) / (MAXY*5), 8,
								mPaint);
					}
					// 荷载变化时级数加一
					if (list.get(i - 1).getsHZ() != list.get(i).getsHZ())
						cishu++;
				}
				/* 连接相邻两点并画出圆点 */
				if (i > 0 && !list.get(i).getsTIME().equals("0")&&!list.get(i-1).getsTIME().equals("0")) {
					canvas.drawLine(x_yd
									+ (int) ((XLen - XLen / 18)
									* (Math.log10(Integer.parseInt(list.get(i-1).getsTIME())))/3),
							tm + y_yd+YLen - list.get(i - 1).getsWY() * (YLen - YLen / 18)
									/ (MAXY*5), x_yd
									+ (int) ((XLen - XLen / 18)
									* (Math.log10(Integer.parseInt(list.get(i).getsTIME())))/3),
							tm + y_yd+YLen - list.get(i).getsWY() * (YLen - YLen / 18)
									/(MAXY*5),mPaint);

					canvas.drawCircle(x_yd
									+ (int) ((XLen - XLen / 18)
									* (Math.log10(Integer.parseInt(list.get(i).getsTIME()))) / 3),
							tm + y_yd+YLen - list.get(i).getsWY() * (YLen - YLen / 18) / (MAXY*5), 8,
							mPaint);
				}
				// 在荷载级变化处标注荷载
				String msg = "";
				if (djlx.equals("0"))
					msg = "(" + cishu + ")" + list.get(i).getsHZ() + "(kPa)";
				else
					msg = "(" + cishu + ")" + list.get(i).getsHZ() + "(kN)";

				mPaint.setColor(Color.rgb(80, 80, 80));
				if (i < list.size() - 1) {
					if (list.get(i).getsHZ() != list.get(i + 1).getsHZ())
						canvas.drawText(
								msg,
								(int) ((XLen - XLen / 18) * (Math
										.log10(Integer.parseInt(list
												.get(i).getsTIME()))) / 3)
										+ x_kd
										+ 40,
								y_yd + YLen + tm - list.get(i).getsWY()
										* (YLen - YLen / 18) / (MAXY*5) + 10,
								mPaint);
				} else if (i == list.size() - 1) {
					if (list.get(i).getsHZ() == maxLoad)
						canvas.drawText(
								msg,
								(int) ((XLen - XLen / 18) * (Math
										.log10(Integer.parseInt(list
												.get(i).getsTIME()))) / 3)
										+ x_kd
										+ 40,
								tm + y_yd + YLen - list.get(i).getsWY()
										* (YLen - YLen / 18) / (MAXY*5) + 10,
								mPaint);
				}
				mPaint.setColor(Color.rgb(48, 182, 221));

				// 达到最大荷载后荷载下降时停止
				if (list.get(i).getsHZ() == maxLoad && z == 0)
					z = 1;
				if (z == 1 && list.get(i).getsHZ() < maxLoad)
					break;
			}
		}
		surfaceholder.unlockCanvasAndPost(canvas);
	}

	// 绘图过程
	void QSzph(List<hzDat> list) {
		// 图表整体上移 YLen / 18
		int offset = -YLen / 18;
		// Two-sided linear chart. The load axis runs through the middle at top + YLen/2; Ljisb is
		// drawn above it and Ljixc below, each half using half the tick spacing. With y_yd 160 and
		// YLen 1152, offset is -64, top is 96 and the middle axis lies at 672.
		int top = y_yd + offset;

		// 开始绘图过程
		Canvas canvas = surfaceholder.lockCanvas(new Rect(0, 0, Y.length,
				getWindowManager().getDefaultDisplay().getHeight()));
		mPaint.setAntiAlias(true);
		mPaint.setStrokeWidth(2);
		canvas.drawColor(Color.rgb(247, 247, 247));

		mPaint1.setTextSize(40);
		mPaint1.setColor(Color.rgb(80, 80, 80));
		mPaint1.setTextAlign(Paint.Align.CENTER);
		// 绘制标题文本
		canvas.drawText(Title, TitlePoint.x, Pointp.y + YLen, mPaint1);

		mPaint.setTextSize(35);
		mPaint.setColor(Color.rgb(250, 0, 0));
		mPaint.setStrokeWidth(4);
		// 绘制坐标轴
		canvas.drawLine(x_yd, top + YLen / 2, x_yd + XLen, top + YLen / 2, mPaint);
		// The y axis spans the full height from top to top + YLen, crossing the load axis at its
		// middle.
		canvas.drawLine(x_yd, top, x_yd, top + YLen, mPaint);

		// 绘制X箭头
		canvas.drawLine(Pointp.x + XLen, Pointp.y + YLen / 2 + offset, Pointp.x + XLen - 10, Pointp.y - 5 + YLen / 2 + offset, mPaint);
		canvas.drawLine(Pointp.x + XLen, Pointp.y + YLen / 2 + offset, Pointp.x + XLen - 10, Pointp.y + 5 + YLen / 2 + offset, mPaint);
		mPaint.setTextAlign(Paint.Align.LEFT);
		mPaint.setColor(Color.rgb(80, 80, 80));
		// 绘制X标注
		canvas.drawText(XName, Pointp.x + XLen - 15, Pointp.y - 25 + YLen / 2 + offset, mPaint);
		// 绘制Y箭头
		mPaint.setColor(Color.rgb(250, 0, 0));
		// Arrow heads are drawn at both ends of the y axis, because it extends both ways from the
		// load axis.
		canvas.drawLine(Pointp.x, Pointp.y + YLen + offset, Pointp.x - 5, Pointp.y + YLen - 10 + offset, mPaint);
		canvas.drawLine(Pointp.x, Pointp.y + YLen + offset, Pointp.x + 5, Pointp.y + YLen - 10 + offset, mPaint);
		canvas.drawLine(Pointp.x, Pointp.y + offset, Pointp.x - 5, Pointp.y + 10 + offset, mPaint);
		canvas.drawLine(Pointp.x, Pointp.y + offset, Pointp.x + 5, Pointp.y + 10 + offset, mPaint);
		mPaint.setTextAlign(Paint.Align.LEFT);
		mPaint.setColor(Color.rgb(80, 80, 80));
		// 绘制Y标注
		canvas.drawText(YName, x_yd + 12, top + YLen + 15, mPaint);

		// 绘制刻度
		String strX[] = { "0", "100", "200", "300", "400", "500" };
		// Load labels are fifths of maxLoad truncated to int, drawn 32 px below the middle axis.
		strX[1] = Integer.valueOf((int) maxLoad / 5).toString();
		strX[2] = Integer.valueOf((int) maxLoad * 2 / 5).toString();
		strX[3] = Integer.valueOf((int) maxLoad * 3 / 5).toString();
		strX[4] = Integer.valueOf((int) maxLoad * 4 / 5).toString();
		strX[5] = Integer.valueOf((int) maxLoad).toString();
		float m = x_yd;
		int i;
		// The zero load label is skipped; the y labels already show 0.00 at the origin.
		for (i = 0; i < 6; i++) {
			mPaint.setTextAlign(Paint.Align.CENTER);
			// 绘制刻度值
			if (i != 0)
				canvas.drawText(strX[i], m, Pointp.y + 32.0f + YLen / 2 + offset, mPaint);
			m = m + x_kd;
		}


		// oy walks down from the middle axis and ny walks up, each in half-y_gd steps.
		float oy = top + YLen / 2;
		float ny = top + YLen / 2;
		String strY[] = { "0.00", "1.00", "2.00", "3.00", "4.00", "5.00" };
		strY[1] = String.format("%.2f", (float) (MAXY));
		strY[2] = String.format("%.2f", (float) (MAXY * 2));
		strY[3] = String.format("%.2f", (float) (MAXY * 3));
		strY[4] = String.format("%.2f", (float) (MAXY * 4));
		strY[5] = String.format("%.2f", (float) (MAXY * 5));
		// Each value is drawn below the axis at middle + i*y_gd/2 and, from i = 1, above it at
		// middle - i*y_gd/2, so 0.00 appears only once.
		for (i = 0; i < 6; i++) {
			mPaint.setTextAlign(Paint.Align.CENTER);
			// 绘制刻度值
			canvas.drawText(strY[i], x_kd * 3 / 5, oy + 10, mPaint);
			oy = oy + y_gd / 2;
			// 绘制刻度值
			if (i > 0) {
				ny = ny - y_gd / 2;
				canvas.drawText(strY[i], x_kd * 3 / 5, ny + 10, mPaint);
			}
		}

		// 绘制坐标轴刻度线
		mPaint.setColor(Color.rgb(250, 0, 0));
		m = x_yd;
		float n1 = top + YLen / 2;
		float n2 = top + YLen / 2;

		// 25 minor ticks on each half, one every tenth of y_gd, are drawn together with the 25
		// minor load ticks.
		for (i = 0; i < 25; i++) {
			m = m + x_kd / 5;
			canvas.drawLine(m, Pointp.y + YLen / 2 + offset, m, Pointp.y - 10 + YLen / 2 + offset, mPaint);
			n1 = n1 + y_gd / 5 / 2;
			canvas.drawLine(Pointp.x, n1, Pointp.x + 10, n1, mPaint);
			n2 = n2 - y_gd / 5 / 2;
			canvas.drawLine(Pointp.x, n2, Pointp.x + 10, n2, mPaint);
		}
		// 绘制X、Y坐标轴主刻度线
		m = x_yd;
		n1 = top + YLen / 2;
		n2 = top + YLen / 2;
		for (i = 0; i < 5; i++) {
			m = m + x_kd;
			n1 = n1 + y_gd / 2;
			n2 = n2 - y_gd / 2;
			canvas.drawLine(m, Pointp.y + YLen / 2 + offset, m, Pointp.y - 20 + YLen / 2 + offset, mPaint);
			canvas.drawLine(Pointp.x, n1, Pointp.x + 20, n1, mPaint);
			canvas.drawLine(Pointp.x, n2, Pointp.x + 20, n2, mPaint);
		}

		// 开始画数据曲线
		mPaint.setColor(Color.rgb(48, 182, 221));
		mPaint.setStrokeWidth(3);
		// Ljisb curve: y = middle - Ljisb*(YLen/2 - YLen/2/18)/(MAXY*5). With YLen 1152 the half
		// scale is 576 - 32 = 544, so with MAXY 1 an Ljisb of 2 sits 217.6 px above the axis. The
		// first point is joined from the origin on the middle axis.
		for (int i1 = 0; i1 < list.size(); i1++) {
			// Ljisb 曲线，向上绘制
			if (i1 == 0) {
				canvas.drawLine(x_yd, top + YLen / 2, x_yd + (float) (list.get(i1).getsHZ()) * (XLen - XLen / 18) / (MAXX * 5),
						(top + YLen / 2) - (float) (list.get(i1).getLjisb()) * (YLen / 2 - YLen / 2 / 18) / (MAXY * 5), mPaint);
				canvas.drawCircle(x_yd + (float) (list.get(i1).getsHZ()) * (XLen - XLen / 18) / (MAXX * 5),
						(top + YLen / 2) - (float) (list.get(i1).getLjisb()) * (YLen / 2 - YLen / 18 / 2) / (MAXY * 5), 8, mPaint);
			} else {
				canvas.drawLine(x_yd + (float) (list.get(i1 - 1).getsHZ()) * (XLen - XLen / 18) / (MAXX * 5),
						(top + YLen / 2) - (float) (list.get(i1 - 1).getLjisb()) * (YLen / 2 - YLen / 18 / 2) / (MAXY * 5),
						x_yd + (float) (list.get(i1).getsHZ()) * (XLen - XLen / 18) / (MAXX * 5),
						(top + YLen / 2) - (float) (list.get(i1).getLjisb()) * (YLen / 2 - YLen / 18 / 2) / (MAXY * 5), mPaint);
				canvas.drawCircle(x_yd + (float) (list.get(i1).getsHZ()) * (XLen - XLen / 18) / (MAXX * 5),
						(top + YLen / 2) - (float) (list.get(i1).getLjisb()) * (YLen / 2 - YLen / 18 / 2) / (MAXY * 5), 8, mPaint);

			}

		}
		// Ljixc curve: the same mapping mirrored below the axis. Both curves use every record,
		// with no maxLoad stop.
		for (int i2 = 0; i2 < list.size(); i2++) {
			// Ljixc 曲线，向下绘制
			if (i2 == 0) {

				canvas.drawLine(x_yd, top + YLen / 2, x_yd + (float) (list.get(i2).getsHZ()) * (XLen - XLen / 18) / (MAXX * 5),
						(top + YLen / 2) + (float) (list.get(i2).getLjixc()) * (YLen / 2 - YLen / 2 / 18) / (MAXY * 5), mPaint);
				canvas.drawCircle(x_yd + (float) (list.get(i2).getsHZ()) * (XLen - XLen / 18) / (MAXX * 5),
						(top + YLen / 2) + (float) (list.get(i2).getLjixc()) * (YLen / 2 - YLen / 18 / 2) / (MAXY * 5), 8, mPaint);
			} else {
				canvas.drawLine(x_yd + (float) (list.get(i2 - 1).getsHZ()) * (XLen - XLen / 18) / (MAXX * 5),
						(top + YLen / 2) + (float) (list.get(i2 - 1).getLjixc()) * (YLen / 2 - YLen / 18 / 2) / (MAXY * 5),
						x_yd + (float) (list.get(i2).getsHZ()) * (XLen - XLen / 18) / (MAXX * 5),
						(top + YLen / 2) + (float) (list.get(i2).getLjixc()) * (YLen / 2 - YLen / 18 / 2) / (MAXY * 5), mPaint);
				canvas.drawCircle(x_yd + (float) (list.get(i2).getsHZ()) * (XLen - XLen / 18) / (MAXX * 5),
						(top + YLen / 2) + (float) (list.get(i2).getLjixc()) * (YLen / 2 - YLen / 18 / 2) / (MAXY * 5), 8, mPaint);
			}

		}
		surfaceholder.unlockCanvasAndPost(canvas);
	}

     /**
      * Log-load version of QSzph: the load axis runs through the middle, and 3, 4 or 5 decades are
      * chosen from MAXX as in slgQ. Ljisb is drawn upward and Ljixc downward, and each curve stops
      * after its first point at maxLoad.
      */
     void slgQzph(List<hzDat> AllCircrveList) {

        Canvas canvas = surfaceholder.lockCanvas(new Rect(0, 0, Y.length,
                getWindowManager().getDefaultDisplay().getHeight()));
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(2);
        //设置画布颜色
        canvas.drawColor(Color.rgb(247, 247, 247));
        //设置标题
        mPaint1.setTextSize(40);
        mPaint1.setColor(Color.rgb(80, 80, 80));

        mPaint1.setTextAlign(Align.CENTER);
        canvas.drawText(Title, TitlePoint.x, Pointp.y + YLen, mPaint1);
        //画 X，Y轴
        mPaint.setTextSize(35);
        mPaint.setColor(Color.rgb(250, 0, 0));
        mPaint.setStrokeWidth(4);
        // distY = -YLen/18 moves the whole chart up, as offset does in QSzph; the middle axis lies
        // at y_yd + YLen/2 + distY.
        int distY = -YLen / 18;
        //X轴
        canvas.drawLine(Pointp.x, Pointp.y + YLen / 2+distY, Pointp.x + XLen,
                Pointp.y + YLen / 2+distY, mPaint);
        //Y轴
        canvas.drawLine(Pointp.x, Pointp.y + distY ,
                Pointp.x, Pointp.y + YLen+distY, mPaint);

        //X轴箭头
        canvas.drawLine(Pointp.x + XLen, Pointp.y + YLen / 2+distY,
                Pointp.x + XLen - 10, Pointp.y - 5 + YLen / 2+distY, mPaint);
        canvas.drawLine(Pointp.x + XLen,  Pointp.y + YLen / 2+distY,
                Pointp.x + XLen - 10,  Pointp.y + 5 + YLen / 2+distY, mPaint);
        mPaint.setTextAlign(Align.LEFT);
        mPaint.setColor(Color.rgb(80, 80, 80));
        canvas.drawText(XName, Pointp.x + XLen - 44, Pointp.y - 25
                + YLen / 2 + distY, mPaint);
        //Y轴箭头
        mPaint.setColor(Color.rgb(250, 0, 0));
        canvas.drawLine(Pointp.x,  Pointp.y + YLen+distY,
                Pointp.x - 5,  Pointp.y + YLen - 10+distY, mPaint);
        canvas.drawLine(Pointp.x,  Pointp.y + YLen+distY,
                Pointp.x + 5,  Pointp.y + YLen - 10+distY, mPaint);
        canvas.drawLine(Pointp.x,  (Pointp.y + distY),
                Pointp.x - 5,  (Pointp.y + 10+distY), mPaint);
        canvas.drawLine(Pointp.x,  (Pointp.y + distY),
                Pointp.x + 5,  (Pointp.y + 10+distY), mPaint);
        mPaint.setTextAlign(Align.LEFT);
        mPaint.setColor(Color.rgb(80, 80, 80));

        // YName sits beside the lower end of the y axis.
        canvas.drawText(YName, x_yd + 12,
                YLen + y_yd +distY+15 , mPaint);

        //画横坐标的刻度
        mPaint.setColor(Color.rgb(250, 0, 0));
        //画X轴中间的 大刻度 短横线

        float startX = x_yd;
        // The decade split follows slgQ: MAXX >= 2000 gives 5 decades of x_kd each.
        if(MAXX>=2000){
            for (int i = 0; i < 5; i++) {
                startX += (int) (x_kd);
                canvas.drawLine(startX, YLen / 2 + y_yd + distY,
                        startX, y_yd-20+distY + YLen / 2, mPaint);
            }//画X轴中间的小刻度  短横线10个
            float startX1 = x_yd;
            for (int i = 0; i < 5; i++) {
                for (int j = 1; j < 11; j++) {
                    // Within decade i, minor tick j sits at x_yd + i*x_kd + (int)(x_kd*log10(j)),
                    // pointing up from the middle axis.
                    startX1 = x_yd + i * x_kd + (int) (x_kd * Math.log10(j));
                    canvas.drawLine(startX1, YLen / 2 + y_yd + distY,
                            startX1, y_yd-10 +distY + YLen / 2, mPaint);
                }
            }
            //画X轴中间的大刻度对应数字标出
            String[] XValues = new String[]{"1", "10",
                    "100", "1000", "10000", "100000"};
            startX1=x_yd;
            // Label i is placed at x_yd + i*x_kd, so each label sits on its decade tick.
            for (int i = 0; i < 6; i++) {
                mPaint.setColor(Color.rgb(80, 80, 80));
                mPaint.setTextAlign(Align.CENTER);
                if (i == 0) {
                    canvas.drawText(XValues[i], startX1, Pointp.y + 32+ YLen / 2+ distY, mPaint);
                } else if (i == 1) {
                    canvas.drawText(XValues[i], startX1, Pointp.y + 32
                            + YLen / 2 + distY, mPaint);
                } else {
                    canvas.drawText(XValues[i], startX1, Pointp.y + 32
                            + YLen / 2 + distY, mPaint);
                }
                startX1 += x_kd;
            }
        }else if(MAXX>=200){
            // With 4 decades each spans 5*x_kd/4, 186.25 px when x_kd is 149.
            float decadeStep=(5*x_kd)/4;
            //X轴中间的大刻度
            for (int i = 0; i < 4; i++) {
                startX += decadeStep;
                canvas.drawLine(startX, YLen / 2+y_yd+distY,
                        startX, y_yd-20+distY + YLen / 2, mPaint);
            }//X轴中间的小刻度
            float startX1 = x_yd;
            for (int i = 0; i < 4; i++) {
                for (int j = 1; j < 11; j++) {
                    startX1 = x_yd + i * decadeStep + (int) (decadeStep * Math.log10(j));
                    canvas.drawLine(startX1, YLen / 2+y_yd+distY,
                            startX1, y_yd-10 +distY+ YLen / 2, mPaint);
                }
            }
            //画X轴中间的大刻度对应数字标出
            String[] XValues1 = new String[]{"1", "10",
                    "100", "1000", "10000"};
            startX1=x_yd;
            for (int i = 0; i < 5; i++) {
                mPaint.setColor(Color.rgb(80, 80, 80));
                mPaint.setTextAlign(Align.CENTER);
                // The "1" label at the origin is left out in the 4- and 3-decade branches; the
                // 5-decade branch draws it.
                if (i == 0) {
                } else if (i == 1) {
                    canvas.drawText(XValues1[i], startX1, Pointp.y + 32
                            + YLen / 2 + distY, mPaint);
                } else {
                    canvas.drawText(XValues1[i], startX1, Pointp.y + 32
                            + YLen / 2 + distY, mPaint);
                }
                startX1 += decadeStep;
            }
        }else{
            float decadeStep=(x_kd*5)/3;
            //X轴中间的大刻度
            for (int i = 0; i < 3; i++) {
                startX += decadeStep;
                canvas.drawLine(startX, YLen / 2+y_yd+distY,
                        startX, y_yd-20+distY + YLen / 2, mPaint);
            }//X轴中间的小刻度
            float startX1 = x_yd;
            for (int i = 0; i < 3; i++) {
                for (int j = 1; j < 11; j++) {
                    startX1 = x_yd + i * decadeStep + (int) (decadeStep * Math.log10(j));
                    canvas.drawLine(startX1, YLen / 2+y_yd+distY,
                            startX1, y_yd-10 +distY+ YLen / 2, mPaint);
                }
            }
            //画X轴中间的大刻度对应数字标出
            String[] XValues1 = new String[]{"1", "10",
                    "100", "1000"};
            startX1=x_yd;
            for (int i = 0; i < 4; i++) {
                mPaint.setColor(Color.rgb(80, 80, 80));
                mPaint.setTextAlign(Align.CENTER);
                if (i == 0) {
                } else if (i == 1) {
                    canvas.drawText(XValues1[i], startX1, Pointp.y + 32
                            + YLen / 2 + distY, mPaint);
                } else {
                    canvas.drawText(XValues1[i], startX1, Pointp.y + 32
                            + YLen / 2 + distY, mPaint);
                }
                startX1 += decadeStep;
            }
        }

        //画纵坐标的刻度
        float startY = 0;
        // Both walkers start on the middle axis; startY goes down and startY_ goes up, in
        // half-y_gd steps.
        startY = YLen / 2 + y_yd+distY;
        float startY_ = YLen / 2 + y_yd+distY;
        String[] XValues ={"0.00","1.00","2.00","3.00","4.00","5.00"};
        XValues[1]= String.format("%.2f",MAXY);
        XValues[2]= String.format("%.2f",(2*MAXY));
        XValues[3]= String.format("%.2f",(3*MAXY));
        XValues[4]= String.format("%.2f",(4*MAXY));
        XValues[5]= String.format("%.2f",(5*MAXY));
        //画正数的y轴上的文字
        startY = YLen / 2  + y_yd+distY;
        // The same label list is drawn downward and then upward from the axis, so 0.00 is written
        // twice at the same place.
        for (int i = 0; i < 6; i++) {
            canvas.drawText(XValues[i], x_kd * 3 / 5 , startY + 10, mPaint);
            startY += y_gd/2;
        }
        //画负数的y轴上的文字
        startY_ = YLen / 2 + y_yd+distY;
        for (int i = 0; i < 6; i++) {
            canvas.drawText(XValues[i], x_kd*3 / 5, startY_ + 10, mPaint);
            startY_ -= y_gd/2;
        }





        //Y轴中间的大刻度 长横线
        mPaint.setColor(Color.rgb(250, 0, 0));
        startY = YLen / 2 + y_yd+distY;
        startY_ = YLen / 2 + y_yd+distY;
        for (int i = 0; i < 5; i++) {
            startY += y_gd/2;
            canvas.drawLine(Pointp.x, startY, Pointp.x + 20, startY,
                    mPaint);
            startY_ -= y_gd/2;
            canvas.drawLine(Pointp.x, startY_, Pointp.x + 20, startY_,
                    mPaint);
        }
        //Y轴中间的小刻度  短横线
        startY = YLen / 2 + y_yd+distY;
        startY_ = YLen / 2 + y_yd+distY;
        // 25 minor ticks per half, one every tenth of y_gd.
        for (int i = 0; i < 25; i++) {
            startY += y_gd/5/2;
            canvas.drawLine(x_yd, startY, x_yd + 10, startY,
                    mPaint);
            startY_ -= y_gd/5/2;
            canvas.drawLine(x_yd, startY_, x_yd + 10, startY_,
                    mPaint);
        }
        //画曲线

        mPaint.setColor(Color.rgb(48,182,221));
        mPaint.setStrokeWidth(3);


        // Ljisb curve: x = x_yd + (int)(log10(load)*(XLen - XLen/18)/decades) and y = middle -
        // Ljisb*(half usable height)/(5*MAXY). With 746 usable pixels and 5 decades, a load of
        // 1000 lands 447 px right of x_yd.
        if(MAXX>=2000){
            for (int i = 0; i < AllCircrveList.size(); i++) {
                if(i==0){
                    canvas.drawLine(x_yd, YLen / 2 +distY+ y_yd
                            , x_yd + (int) (Math.log10(AllCircrveList.get(i).getsHZ()) *
                                    (XLen-XLen/18)/5)
                            , YLen / 2+distY + y_yd- AllCircrveList.get(i).getLjisb() *
                                    (YLen/2  - YLen/18/2) / (5*MAXY), mPaint);
                    canvas.drawCircle(x_yd + (int) (Math.log10(AllCircrveList.get(i).getsHZ()) *
                            (XLen-XLen/18)/5),YLen / 2+distY + y_yd- AllCircrveList.get(i).getLjisb() *
                            (YLen/2  - YLen/18/2) / (5*MAXY),8,mPaint);//实心圆
                    // The curve ends after its first point whose load equals maxLoad.
                    if(AllCircrveList.get(i).getsHZ()==maxLoad)
                        break;
                }else{
                    canvas.drawLine(x_yd + (int) (Math.log10(AllCircrveList.get((i - 1)).getsHZ()) *
                            (XLen-XLen/18)/5),
                            YLen / 2+distY + y_yd- AllCircrveList.get((i - 1)).getLjisb() *
                                    (YLen/2  - YLen/18/2) / (5*MAXY),
                            x_yd + (int) (Math.log10(AllCircrveList.get((i)).getsHZ()) *
                                    (XLen-XLen/18)/5),
                            YLen / 2+distY + y_yd- AllCircrveList.get(i).getLjisb() *
                                    (YLen/2  - YLen/18/2) / (5*MAXY),mPaint);
                    canvas.drawCircle(x_yd + (int) (Math.log10(AllCircrveList.get(i).getsHZ()) *
                            (XLen-XLen/18)/5),YLen / 2+distY + y_yd- AllCircrveList.get(i).getLjisb() *
                            (YLen/2  - YLen/18/2) / (5*MAXY),8,mPaint);//实心圆
                    if(AllCircrveList.get(i).getsHZ()==maxLoad)
                        break;
                }
            }
        }else if (MAXX<2000&&MAXX>=200){
            for (int i = 0; i < AllCircrveList.size(); i++) {
                if(i==0){
                    canvas.drawLine(x_yd, YLen / 2 +distY+ y_yd
                            , x_yd + (int) (Math.log10(AllCircrveList.get(i).getsHZ()) *
                                    (XLen-XLen/18)/4)
                            , YLen / 2+distY + y_yd- AllCircrveList.get(i).getLjisb() *
                                    (YLen/2  - YLen/18/2) / (5*MAXY), mPaint);
                    canvas.drawCircle(x_yd + (int) (Math.log10(AllCircrveList.get(i).getsHZ()) *
                            (XLen-XLen/18)/4),YLen / 2+distY + y_yd- AllCircrveList.get(i).getLjisb() *
                            (YLen/2  - YLen/18/2) / (5*MAXY),8,mPaint);//实心圆
                    if(AllCircrveList.get(i).getsHZ()==maxLoad)
                        break;
                }else{
                    canvas.drawLine(x_yd + (int) (Math.log10(AllCircrveList.get((i - 1)).getsHZ()) *
                            (XLen-XLen/18)/4),
                            YLen / 2+distY + y_yd- AllCircrveList.get((i - 1)).getLjisb() *
                                    (YLen  - YLen/18)/2 / (5*MAXY),
                            x_yd + (int) (Math.log10(AllCircrveList.get((i)).getsHZ()) *
                                    (XLen-XLen/18)/4),
                            YLen / 2+distY + y_yd- AllCircrveList.get(i).getLjisb() *
                                    (YLen - YLen/18)/2 / (5*MAXY),mPaint);
                    canvas.drawCircle(x_yd + (int) (Math.log10(AllCircrveList.get(i).getsHZ()) *
                            (XLen-XLen/18)/4),YLen / 2+distY + y_yd- AllCircrveList.get(i).getLjisb() *
                            (YLen - YLen/18)/2 / (5*MAXY),8,mPaint);//实心圆
                    if(AllCircrveList.get(i).getsHZ()==maxLoad)
                        break;
                }
            }
        }else{
            for (int i = 0; i < AllCircrveList.size(); i++) {
                if(i==0){
                    canvas.drawLine(x_yd, YLen / 2 +distY+ y_yd
                            , x_yd + (int) (Math.log10(AllCircrveList.get(i).getsHZ()) *
                                    (XLen-XLen/18)/3)
                            , YLen / 2+distY + y_yd- AllCircrveList.get(i).getLjisb() *
                                    (YLen/2  - YLen/18/2) / (5*MAXY), mPaint);
                    canvas.drawCircle(x_yd + (int) (Math.log10(AllCircrveList.get(i).getsHZ()) *
                            (XLen-XLen/18)/3),YLen / 2+distY + y_yd- AllCircrveList.get(i).getLjisb() *
                            (YLen/2  - YLen/18/2) / (5*MAXY),8,mPaint);//实心圆
                    if(AllCircrveList.get(i).getsHZ()==maxLoad)
                        break;
                }else{
                    canvas.drawLine(x_yd + (int) (Math.log10(AllCircrveList.get((i - 1)).getsHZ()) *
                            (XLen-XLen/18)/3),
                            YLen / 2+distY + y_yd- AllCircrveList.get((i - 1)).getLjisb() *
                                    (YLen/2  - YLen/18/2) / (5*MAXY),
                            x_yd + (int) (Math.log10(AllCircrveList.get((i)).getsHZ()) *
                                    (XLen-XLen/18)/3),
                            YLen / 2+distY + y_yd- AllCircrveList.get(i).getLjisb() *
                                    (YLen/2  - YLen/18/2) / (5*MAXY),mPaint);
                    canvas.drawCircle(x_yd + (int) (Math.log10(AllCircrveList.get(i).getsHZ()) *
                            (XLen-XLen/18)/3),YLen / 2+distY + y_yd- AllCircrveList.get(i).getLjisb() *
                            (YLen/2  - YLen/18/2) / (5*MAXY),8,mPaint);//实心圆
                    if(AllCircrveList.get(i).getsHZ()==maxLoad)
                        break;
                }
            }
        }





        // Second pass: Ljixc at the same x positions, drawn below the axis, with the same stop at
        // maxLoad.
        if(MAXX>=2000) {

            for (int i = 0; i < AllCircrveList.size(); i++) {
                if (i == 0) {
                    canvas.drawLine(x_yd, YLen / 2 + distY + y_yd
                            , x_yd + (int) (Math.log10(AllCircrveList.get(i).getsHZ()) *
                                    (XLen - XLen / 18) / 5)
                            , YLen / 2 + distY + y_yd + AllCircrveList.get(i).getLjixc() *
                                    (YLen / 2 - YLen / 18 / 2) / (5 * MAXY), mPaint);
                    canvas.drawCircle(x_yd + (int) (Math.log10(AllCircrveList.get(i).getsHZ()) *
                            (XLen - XLen / 18) / 5), YLen / 2 + distY + y_yd + AllCircrveList.get(i).getLjixc() *
                            (YLen / 2 - YLen / 18 / 2) / (5 * MAXY), 8, mPaint);//实心圆
                    if (AllCircrveList.get(i).getsHZ() == maxLoad)
                        break;
                } else {
                    canvas.drawLine(x_yd + (int) (Math.log10(AllCircrveList.get((i - 1)).getsHZ()) *
                            (XLen - XLen / 18) / 5),
                            YLen / 2 + distY + y_yd + AllCircrveList.get((i - 1)).getLjixc() *
                                    (YLen / 2 - YLen / 18 / 2) / (5 * MAXY),
                            x_yd + (int) (Math.log10(AllCircrveList.get((i)).getsHZ()) *
                                    (XLen - XLen / 18) / 5),
                            YLen / 2 + distY + y_yd + AllCircrveList.get(i).getLjixc() *
                                    (YLen / 2 - YLen / 18 / 2) / (5 * MAXY), mPaint);
                    canvas.drawCircle(x_yd + (int) (Math.log10(AllCircrveList.get(i).getsHZ()) *
                            (XLen - XLen / 18) / 5), YLen / 2 + distY + y_yd + AllCircrveList.get(i).getLjixc() *
                            (YLen / 2 - YLen / 18 / 2) / (5 * MAXY), 8, mPaint);//实心圆
                    if (AllCircrveList.get(i).getsHZ() == maxLoad)
                        break;
                }
            }
        }else if(MAXX<2000&&MAXX>=200){
            for (int i = 0; i < AllCircrveList.size(); i++) {
                if(i==0){
                    canvas.drawLine(x_yd, YLen / 2 +distY+ y_yd
                            , x_yd + (int) (Math.log10(AllCircrveList.get(i).getsHZ()) *
                                    (XLen-XLen/18)/4)
                            , YLen / 2+distY + y_yd+ AllCircrveList.get(i).getLjixc() *
                                    (YLen/2  - YLen/18/2) / (5*MAXY), mPaint);
                    canvas.drawCircle(x_yd + (int) (Math.log10(AllCircrveList.get(i).getsHZ()) *
                            (XLen-XLen/18)/4),YLen / 2+distY + y_yd+ AllCircrveList.get(i).getLjixc() *
                            (YLen/2  - YLen/18/2) / (5*MAXY),8,mPaint);//实心圆
                    if(AllCircrveList.get(i).getsHZ()==maxLoad)
                        break;
                }else{
                    canvas.drawLine(x_yd + (int) (Math.log10(AllCircrveList.get((i - 1)).getsHZ()) *
                            (XLen-XLen/18)/4),
                            YLen / 2+distY + y_yd+ AllCircrveList.get((i - 1)).getLjixc() *
                                    (YLen  - YLen/18)/2 / (5*MAXY),
                            x_yd + (int) (Math.log10(AllCircrveList.get((i)).getsHZ()) *
                                    (XLen-XLen/18)/4),
                            YLen / 2+distY + y_yd+ AllCircrveList.get(i).getLjixc() *
                                    (YLen - YLen/18)/2 / (5*MAXY),mPaint);
                    canvas.drawCircle(x_yd + (int) (Math.log10(AllCircrveList.get(i).getsHZ()) *
                            (XLen-XLen/18)/4),YLen / 2+distY + y_yd+ AllCircrveList.get(i).getLjixc() *
                            (YLen - YLen/18)/2 / (5*MAXY),8,mPaint);//实心圆
                    if(AllCircrveList.get(i).getsHZ()==maxLoad)
                        break;
                }
            }
        }else{
            for (int i = 0; i < AllCircrveList.size(); i++) {
                if(i==0){
                    canvas.drawLine(x_yd, YLen / 2 +distY+ y_yd
                            , x_yd + (int) (Math.log10(AllCircrveList.get(i).getsHZ()) *
                                    (XLen-XLen/18)/3)
                            , YLen / 2+distY + y_yd+ AllCircrveList.get(i).getLjixc() *
                                    (YLen/2  - YLen/18/2) / (5*MAXY), mPaint);
                    canvas.drawCircle(x_yd + (int) (Math.log10(AllCircrveList.get(i).getsHZ()) *
                            (XLen-XLen/18)/3),YLen / 2+distY + y_yd+ AllCircrveList.get(i).getLjixc() *
                            (YLen/2  - YLen/18/2) / (5*MAXY),8,mPaint);//实心圆
                    if(AllCircrveList.get(i).getsHZ()==maxLoad)
                        break;
                }else{
                    canvas.drawLine(x_yd + (int) (Math.log10(AllCircrveList.get((i - 1)).getsHZ()) *
                            (XLen-XLen/18)/3),
                            YLen / 2+distY + y_yd+ AllCircrveList.get((i - 1)).getLjixc() *
                                    (YLen/2  - YLen/18/2) / (5*MAXY),
                            x_yd + (int) (Math.log10(AllCircrveList.get((i)).getsHZ()) *
                                    (XLen-XLen/18)/3),
                            YLen / 2+distY + y_yd+ AllCircrveList.get(i).getLjixc() *
                                    (YLen/2  - YLen/18/2) / (5*MAXY),mPaint);
                    canvas.drawCircle(x_yd + (int) (Math.log10(AllCircrveList.get(i).getsHZ()) *
                            (XLen-XLen/18)/3),YLen / 2+distY + y_yd+ AllCircrveList.get(i).getLjixc() *
                            (YLen/2  - YLen/18/2) / (5*MAXY),8,mPaint);//实心圆
                    if(AllCircrveList.get(i).getsHZ()==maxLoad)
                        break;
                }
            }

        }

        surfaceholder.unlockCanvasAndPost(canvas);
    }

    /**
     * Two-sided time-log chart: the time axis runs through the middle, Xcwy is plotted below it
     * and Sbwy above. It has 4 decades when maxTime >= 1000 and 3 otherwise. Each curve is drawn
     * in its own pass with its own stage counter, segment breaks at "0" times and a stop after the
     * first drop below maxLoad.
     */
    void slgtzph(List<STdat> hdlist){//画图
        // yadd = -YLen/18 raises the chart, and yy is the raised y_yd; the middle axis lies at
        // YLen/2 + yy.
        int yadd=-YLen/18;
        int yy=y_yd+yadd;
        Canvas canvas = surfaceholder.lockCanvas(new Rect(0, 0, this.Y.length, getWindowManager().getDefaultDisplay().getHeight()));// 关键:获取画布
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(2);
        // 3.画布背景
        canvas.drawColor(Color.rgb(247,247,247));		//改变整个界面的	背景（区域划分线）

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
        canvas.drawLine(Pointp.x + XLen,    Pointp.y + YLen / 2+yadd,Pointp.x + XLen-10, Pointp.y - 5 + YLen / 2 +yadd, mPaint);
        canvas.drawLine(Pointp.x + XLen,    Pointp.y + YLen / 2+yadd, Pointp.x + XLen-10, Pointp.y + 5 + YLen / 2 +yadd, mPaint);
        // 名称
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setColor(Color.rgb(80, 80, 80));
        canvas.drawText(XName, Pointp.x + XLen - 35, Pointp.y - 25 + YLen / 2+yadd, mPaint);
        mPaint.setColor(Color.rgb(250, 0, 0));
        canvas.drawLine(Pointp.x, Pointp.y + YLen+yadd, Pointp.x - 5, Pointp.y + YLen - 10+yadd, mPaint);
        canvas.drawLine(Pointp.x, Pointp.y + YLen+yadd, Pointp.x + 5, Pointp.y + YLen - 10+yadd, mPaint);

        canvas.drawLine(Pointp.x, Pointp.y+yadd, Pointp.x - 5, Pointp.y +10+yadd, mPaint);
        canvas.drawLine(Pointp.x, Pointp.y+yadd, Pointp.x + 5, Pointp.y +10+yadd, mPaint);
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setColor(Color.rgb(80, 80, 80));
        // YName is written just below the lower arrow of the y axis.
        canvas.drawText(YName, x_yd + 12,YLen+yy+15, mPaint);

        // 每坐标值-线span
        mPaint.setColor(Color.rgb(250,0,0));//刻度线
        float xi=x_yd;
        if(maxTime>=1000){
            // The cast applies to x_kd alone, so the decade width is an int: (149*5)/4 = 186.
            int xspan1=((int) x_kd) *5/4;
            for (int i = 0; i < 4; i++) {
                xi = xi+xspan1;
                canvas.drawLine(xi, YLen/2+yy, xi, yy-20+YLen/2, mPaint);
            }
            xi=x_yd;
            for (int i = 0; i < 4; i++) {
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
                // The "1" label at the origin is not drawn; labels 10 and up are centered on their
                // decade ticks.
                if(i==0){

                }else if(i==1){
                    canvas.drawText(strs[i], xi1, Pointp.y  + 32 + YLen/2+yadd, mPaint);
                }else{
                    canvas.drawText(strs[i], xi1, Pointp.y  + 32 + YLen/2+yadd, mPaint);
                }
                xi1 = xi1+xspan1;

            }
        }else{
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
        strs[1] = String.format("%.2f", MAXY);
        strs[2] = String.format("%.2f", MAXY*2);
        strs[3] = String.format("%.2f", MAXY*3);
        strs[4] = String.format("%.2f", MAXY*4);
        strs[5] = String.format("%.2f", MAXY*5);
        // 每坐标值一线二
        float yi1=YLen/2+yy;
        float yi2=YLen/2+yy;
        // Each label is drawn twice, going down (yi1) and up (yi2) from the middle axis in
        // half-y_gd steps, so 0.00 lands twice on the axis.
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
        // 25 minor ticks per half, one every tenth of y_gd.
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
        // Xcwy pass: y = middle + Xcwy*(YLen - YLen/18)/2/(MAXY*5), so positive values go down
        // from the axis.
        if(maxTime>=1000){
            int xAdd=1;
            boolean max=false;
            for(int i=0;i<hdlist.size();i++){
                // A record right after a "0" time opens a new Xcwy segment with only a circle.
                if (i > 0 && hdlist.get(i - 1).getsTIME().equals("0")) {
                    // x = x_yd + log10(t)*(XLen-XLen/18)/4. With t=100 and XLen=900 this is
                    // x_yd+425. The time string must parse as an int, or parseInt throws
                    // NumberFormatException.
                    int intlgj = (x_yd + (int)( (Math.log10(Integer.parseInt(hdlist.get(i).getsTIME())) * (XLen-XLen/18) / 4)));
                    canvas.drawCircle(intlgj, YLen / 2+yy  + hdlist.get(i).getXcwy() * (YLen-YLen/18) /2/(MAXY*5), 8, mPaint);
                }
                // xAdd counts load stages like jili in slgt, starting again at 1 in each pass.
                if(i>0&&hdlist.get(i-1).getsHZ()!=hdlist.get(i).getsHZ()){
                    xAdd++;
                }
                if (i > 0 && !hdlist.get(i).getsTIME().equals("0") && !hdlist.get(i - 1).getsTIME().equals("0")) {
                    int xpointi = (x_yd + (int)( (Math.log10(Integer.parseInt(hdlist.get(i-1).getsTIME())) * (XLen-XLen/18) / 4)));
                    int xpointiE = (x_yd + (int)( (Math.log10(Integer.parseInt(hdlist.get(i).getsTIME())) * (XLen-XLen/18) / 4)));
                    canvas.drawLine(xpointi, YLen / 2+yy  + hdlist.get(i - 1).getXcwy() * (YLen-YLen/18) /2/(MAXY*5), xpointiE, YLen / 2+yy  + hdlist.get(i).getXcwy() * (YLen-YLen/18) /2/(MAXY*5), mPaint);
                    canvas.drawCircle(x_yd + (int)( (Math.log10(Integer.parseInt(hdlist.get(i).getsTIME())) * (XLen-XLen/18) / 4)), YLen / 2 +yy  + hdlist.get(i).getXcwy() * (YLen-YLen/18) /2/(MAXY*5), 8, mPaint);
                }
                String hztext="";
                if(djlx.equals("0")){
                    hztext = "("+xAdd+")"+hdlist.get(i).getsHZ()+"(kPa)";
                }else{
                    hztext = "("+xAdd+")"+hdlist.get(i).getsHZ()+"(kN)";
                }
                mPaint.setColor(Color.rgb(80, 80, 80));
                // The stage label goes at the last record of each stage, or at the final record
                // when its load equals maxLoad.
                if(i<hdlist.size()-1&&hdlist.get(i).getsHZ()!=hdlist.get(i+1).getsHZ()){
                    int intlg = (int) ((Math.log10(Integer.parseInt(hdlist.get(i).getsTIME())) * (XLen-XLen/18) / 4D));
                    canvas.drawText(hztext, intlg+x_kd+40, YLen / 2+yy + hdlist.get(i).getXcwy() * (YLen-YLen/18) /2/(MAXY*5) +10, mPaint);
                }else  if(i==hdlist.size()-1&&hdlist.get(i).getsHZ()==maxLoad){
                    int intlg = (int) ((Math.log10(Integer.parseInt(hdlist.get(i).getsTIME())) * (XLen-XLen/18) / 4D));
                    canvas.drawText(hztext, intlg+x_kd+40, YLen / 2+yy + hdlist.get(i).getXcwy() * (YLen-YLen/18) /2/(MAXY*5) +10, mPaint);
                }
                mPaint.setColor(Color.rgb(48,182,221));
                if(hdlist.get(i).getsHZ()==maxLoad){
                    max=true;
                }
                // As in slgt, the first record below maxLoad after the peak is still drawn before
                // the pass stops.
                if(max&&(hdlist.get(i).getsHZ()<maxLoad)){
                    break;
                }
            }
        }else{
            int xAdd=1;
            boolean max=false;
            for(int i=0;i<hdlist.size();i++){
                // In the 3-decade pass, the opening circle is drawn only when the record's own
                // time is not "0".
                if (i > 0 && hdlist.get(i - 1).getsTIME().equals("0")) {
                    if (!hdlist.get(i).getsTIME().equals("0")) {
                        int intlgj = (x_yd + (int)( (Math.log10(Integer.parseInt(hdlist.get(i).getsTIME())) * (XLen-XLen/18) / 3)));
                        canvas.drawCircle(intlgj, YLen / 2+yy  + hdlist.get(i).getXcwy() * (YLen-YLen/18) /2/(MAXY*5), 8, mPaint);
                    }
                }
                if(i>0&&hdlist.get(i-1).getsHZ()!=hdlist.get(i).getsHZ()){
                    xAdd++;
                }
                if (i > 0 && !hdlist.get(i).getsTIME().equals("0") && !hdlist.get(i - 1).getsTIME().equals("0")) {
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
        // Sbwy pass: the same x positions, with y = middle - Sbwy*(YLen - YLen/18)/2/(MAXY*5), so
        // positive values go up. Its stage labels are written again at the same x, at the Sbwy
        // height.
        if(maxTime>=1000){
            int xAdd=1;
            boolean max=false;
            for(int i=0;i<hdlist.size();i++){
                if (i > 0 && hdlist.get(i - 1).getsTIME().equals("0")) {
                    int intlgj = (x_yd + (int)( (Math.log10(Integer.parseInt(hdlist.get(i).getsTIME())) * (XLen-XLen/18) / 4)));
                    // Circles after a "0" time sit above the axis, mirroring the Xcwy pass.
                    canvas.drawCircle(intlgj, YLen / 2 +yy - hdlist.get(i).getSbwy() * (YLen-YLen/18) /2/(MAXY*5), 8, mPaint);
                }
                if(i>0&&hdlist.get(i-1).getsHZ()!=hdlist.get(i).getsHZ()){
                    xAdd++;
                }
                if (i > 0 && !hdlist.get(i).getsTIME().equals("0") && !hdlist.get(i - 1).getsTIME().equals("0")) {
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
                if (i > 0 && !hdlist.get(i).getsTIME().equals("0") && !hdlist.get(i - 1).getsTIME().equals("0")) {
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
        surfaceholder.unlockCanvasAndPost(canvas);//解锁
    }

	/*
	 * 绘制加载曲线
	 */
	void QSmg(List<hzDat> datalist) {
		// Each distinct load value is kept once, in the order first seen, and compared as float.
		List<Float> ljcjlist = new ArrayList<Float>();
		for (int i = 0; i < datalist.size(); i ++) {
			if (i == 0) {
				float ljcj = datalist.get(i).getsHZ();
			}
			// Despite the list's name, the value collected is the load from getsHZ.
			float ljcj = datalist.get(i).getsHZ();
			boolean ret = false;
			for (int j = 0; j < ljcjlist.size(); j ++){
				if (ljcj == ljcjlist.get(j)) {
					ret = true;
				}
			}
			if (!ret) {
				ljcjlist.add(ljcj);
			}
		}
		// Sorted ascending, the distinct loads become the y-axis tick positions.
		Collections.sort(ljcjlist);
		// -YLen/(3*6) equals -YLen/18, the same upward shift as in QSkb. This chart swaps the axes
		// of QS: Ljcj runs along the bottom axis and the load goes up the y axis.
		int yaxisunderlen = -YLen / (3 * 6);
		Canvas c = surfaceholder.lockCanvas(new Rect(0, 0, Y.length, getWindowManager().getDefaultDisplay().getHeight()));
		mPaint.setAntiAlias(true);//抗锯齿
		mPaint.setStrokeWidth(2);
		c.drawColor(Color.rgb(247, 247, 247));
		mPaint.setColor(Color.rgb(250, 0, 0));//红色
		mPaint.setStrokeWidth(4);
	    // 横线
        c.drawLine(x_yd, y_yd + YLen + yaxisunderlen, x_yd + XLen, y_yd + YLen + yaxisunderlen, mPaint);
        // 竖线
        c.drawLine(x_yd, y_yd + yaxisunderlen / 2, x_yd, y_yd + YLen + yaxisunderlen, mPaint);
        // X的三角坐标
        c.drawLine(Pointp.x + XLen, Pointp.y + YLen + yaxisunderlen, 
        		Pointp.x + XLen - 10, Pointp.y - 5 + YLen + yaxisunderlen, mPaint);
        c.drawLine(Pointp.x + XLen, Pointp.y + YLen + yaxisunderlen, 
        		Pointp.x + XLen - 10, Pointp.y + 5 + YLen + yaxisunderlen, mPaint);
        // Y的三角坐标
        mPaint.setColor(Color.rgb(250, 0, 0));//红色
        c.drawLine(Pointp.x, Pointp.y + yaxisunderlen / 2, 
        		Pointp.x - 5, Pointp.y + 10 + yaxisunderlen / 2, mPaint);
        c.drawLine(Pointp.x, Pointp.y + yaxisunderlen / 2, 
        		Pointp.x + 5, Pointp.y + 10 + yaxisunderlen / 2, mPaint);
        // gfxz picks the title and the axis names. The codes listed here give "Q-s 曲线" with Q(kN),
        // 284 gives "P-W 曲线" with W(mm), and every other value gives "P-s 曲线" with S(mm).
        if ((gfxz == 27) || (gfxz == 28) || (gfxz == 29) || (gfxz == 30) 
        		|| (gfxz == 111) || (gfxz == 112)
        		|| (gfxz == 55) || (gfxz == 56)
        		|| (gfxz == 42) || (gfxz == 44)
        		|| (gfxz == 95) || (gfxz == 96) || (gfxz == 97) 
        		|| (gfxz == 98) || (gfxz == 99) || (gfxz == 141) || (gfxz == 142)
        		|| (gfxz == 180) || (gfxz == 181) || (gfxz == 182) || (gfxz == 183) || (gfxz == 184)
        		|| (gfxz == 190) || (gfxz == 191) || (gfxz == 192) || (gfxz == 193) || (gfxz == 194)) {
        	// 绘制曲线标题
            mPaint1.setTextSize(40);
    		mPaint1.setColor(Color.rgb(80, 80, 80));
    		mPaint1.setTextAlign(Paint.Align.CENTER);//设置字体居中
        	c.drawText("Q-s 曲线", TitlePoint.x, Pointp.y + yaxisunderlen - 10, mPaint1);
        	// 绘制坐标轴标题
        	mPaint.setTextSize(35);
    		mPaint.setColor(Color.rgb(250, 0, 0));
    		mPaint.setTextAlign(Paint.Align.LEFT);
    		mPaint.setColor(Color.rgb(80, 80, 80));
        	c.drawText("s(mm)", Pointp.x + XLen - 15, Pointp.y - 43 + YLen + yaxisunderlen + 12, mPaint);
        	mPaint.setTextAlign(Paint.Align.LEFT);
    		mPaint.setColor(Color.rgb(80, 80, 80));
        	c.drawText("Q(kN)", x_yd + 12 + 5, y_yd + 10, mPaint);
        } else if (gfxz == 284) {
        	// 绘制曲线标题
            mPaint1.setTextSize(40);
    		mPaint1.setColor(Color.rgb(80, 80, 80));
    		mPaint1.setTextAlign(Paint.Align.CENTER);//设置字体居中
        	c.drawText("P-W 曲线", TitlePoint.x, Pointp.y + yaxisunderlen - 10, mPaint1);
        	// 绘制坐标轴标题
        	mPaint.setTextSize(35);
    		mPaint.setColor(Color.rgb(250, 0, 0));
    		mPaint.setTextAlign(Paint.Align.LEFT);
    		mPaint.setColor(Color.rgb(80, 80, 80));
        	c.drawText("W(mm)", Pointp.x + XLen - 15, Pointp.y - 43 + YLen + yaxisunderlen + 12, mPaint);
        	mPaint.setTextAlign(Paint.Align.LEFT);
    		mPaint.setColor(Color.rgb(80, 80, 80));
        	c.drawText("P(kN)", x_yd + 12 + 5, y_yd + 10, mPaint);
        } else {
        	// 绘制曲线标题
            mPaint1.setTextSize(40);
    		mPaint1.setColor(Color.rgb(80, 80, 80));
    		mPaint1.setTextAlign(Paint.Align.CENTER);//设置字体居中
        	c.drawText("P-s 曲线", TitlePoint.x, Pointp.y + yaxisunderlen - 10, mPaint1);
        	// 绘制坐标轴标题
        	mPaint.setTextSize(35);
    		mPaint.setColor(Color.rgb(250, 0, 0));
    		mPaint.setTextAlign(Paint.Align.LEFT);
    		mPaint.setColor(Color.rgb(80, 80, 80));
        	c.drawText("S(mm)", Pointp.x + XLen - 15, Pointp.y - 43 + YLen + yaxisunderlen + 12, mPaint);
        	mPaint.setTextAlign(Paint.Align.LEFT);
    		mPaint.setColor(Color.rgb(80, 80, 80));
        	c.drawText("P(kN)", x_yd + 12 + 5, y_yd + 10, mPaint);
        }
        
        mPaint.setColor(Color.rgb(80, 80, 80));
        // 在Y轴绘制刻度值
        int olddashlen = y_yd;
        float mYLen = YLen;
        // Each distinct load is written at its own height, y = axis - load*(YLen -
        // YLen/18)/(5*MAXX), so the y ticks follow the data rather than fixed steps. With MAXX 200
        // and load 500 that is 500*1088/1000 = 544 px above the axis.
        for (int i = 0; i < ljcjlist.size(); i ++) {
        	String data = String.valueOf(ljcjlist.get(i));
			// The text is String.valueOf of a float, e.g. "500.0", placed 4/5 of x_kd to the left
			// of the y axis.
			c.drawText(data, Pointp.x - x_kd * 4 / 5, y_yd + YLen + yaxisunderlen 
					- ljcjlist.get(i) * (YLen - YLen / 18) / (5 * MAXX) + 10, mPaint);
		}
        // 在Y轴绘制刻度线
        mPaint.setColor(Color.rgb(250, 0, 0));
        olddashlen = y_yd;
        mYLen = YLen;
        for (int i = 0; i < ljcjlist.size(); i ++) {
        	c.drawLine(Pointp.x, y_yd + YLen + yaxisunderlen 
					- ljcjlist.get(i) * (YLen - YLen / 18) / (5 * MAXX),
					Pointp.x + 15, y_yd + YLen + yaxisunderlen 
					- ljcjlist.get(i) * (YLen - YLen / 18) / (5 * MAXX), mPaint);     
        }
        // 在X轴绘制刻度值
        float olddashlen1 = x_yd;
		float mXLen = XLen;
        mPaint.setColor(Color.rgb(80, 80, 80));
		// The bottom labels are settlement values k*MAXY, one per x_kd, drawn 43 px below the
		// axis.
		String[] data_x = new String[]{"0.00", "1.00", "2.00", "3.00", "4.00", "5.00"};
		data_x[1] = String.format("%.2f", MAXY);
		data_x[2] = String.format("%.2f", 2 * MAXY);
		data_x[3] = String.format("%.2f", 3 * MAXY);
		data_x[4] = String.format("%.2f", 4 * MAXY);
		data_x[5] = String.format("%.2f", 5 * MAXY);

		for (int i = 0; i < 6; i ++) {
			mPaint.setTextAlign(Paint.Align.CENTER);
			if (i == 0) {
				c.drawText(data_x[i], olddashlen1 - 5, Pointp.y + 15 + YLen + yaxisunderlen + 28, mPaint);
			} else {
				c.drawText(data_x[i], olddashlen1, Pointp.y + 15 + YLen + yaxisunderlen + 28, mPaint);
			}
			olddashlen1 += x_kd;
		}
		// 在X轴绘制刻度线
        mPaint.setColor(Color.rgb(250, 0, 0));
        olddashlen1 = x_yd;
		mXLen = XLen;
		// Five major ticks, 15 px long, point up from the bottom axis; this chart has no minor
		// ticks.
		for (int i = 0; i < 5; i ++) {
			olddashlen1 += x_kd;
			c.drawLine(olddashlen1, Pointp.y + YLen + yaxisunderlen, 
					olddashlen1, Pointp.y - 15 + YLen + yaxisunderlen, mPaint);
		}

		// 绘制曲线
		mPaint.setColor(Color.rgb(48, 182, 221));
		mPaint.setStrokeWidth(3);
        // Each point maps as x = x_yd + Ljcj*(XLen - XLen/18)/(MAXY*5) and y = axis - load*(YLen -
        // YLen/18)/(5*MAXX). Points are joined in record order, starting from the origin.
        for (int i = 0; i < datalist.size(); i ++) {
        	if (i == 0) {
    			c.drawLine(x_yd, y_yd + YLen + yaxisunderlen,
    					x_yd + datalist.get(i).getLjcj() * (XLen - XLen / 18) / (MAXY * 5),
    					y_yd + YLen + yaxisunderlen - datalist.get(i).getsHZ() 
    					* (YLen - YLen / 18) / (5 * MAXX), mPaint);
    			c.drawCircle(x_yd + datalist.get(i).getLjcj() * (XLen - XLen / 18) / (MAXY * 5),
    					y_yd + YLen + yaxisunderlen - datalist.get(i).getsHZ() 
    					* (YLen - YLen / 18) / (5 * MAXX), 8, mPaint);
        	} else {
        		c.drawLine(x_yd + datalist.get(i - 1).getLjcj() * (XLen - XLen / 18) / (MAXY * 5),
    					y_yd + YLen + yaxisunderlen - datalist.get(i - 1).getsHZ()
    					* (YLen - YLen / 18) / (5 * MAXX),
        				x_yd + datalist.get(i).getLjcj() * (XLen - XLen / 18) / (MAXY * 5),
    					y_yd + YLen + yaxisunderlen - datalist.get(i).getsHZ() 
    					* (YLen - YLen / 18) / (5 * MAXX), mPaint);
        		c.drawCircle(x_yd + datalist.get(i).getLjcj() * (XLen - XLen / 18) / (MAXY * 5),
    					y_yd + YLen + yaxisunderlen - datalist.get(i).getsHZ() 
    					* (YLen - YLen / 18) / (5 * MAXX), 8, mPaint);
        	}
		}
        surfaceholder.unlockCanvasAndPost(c);
	}

	//画载荷曲线图
	void slgQmg(List<hzDat> loadPoints)
	{
		// Reassigns x_kd and y_gd with the same formulas init() uses, so their values change only
		// if XLen or YLen have changed.
		x_kd = (XLen - XLen / 18) / 5;
		y_gd = (YLen - YLen / 18) / 5;
		//不重复的荷载值，升序排列
		List<Float> list1=new ArrayList<Float>();
		// list1 gets each distinct load once, compared as float.
		for(int i = 0; i < loadPoints.size(); i++) {
			if (i == 0) {
				loadPoints.get(i).getsHZ();
			}
			float load = loadPoints.get(i).getsHZ();
			boolean exists = false;
			for (int j = 0; j < list1.size(); j++) {
				if (load == list1.get(j).floatValue()) {
					exists = true;
				}
			}
			if (!exists) {
				list1.add(load);
			}
		}
		// list1 sorted ascending supplies the y ticks and firstNum.
		Collections.sort(list1);
		//首点荷载是否再次出现
		boolean isPositiveInteger = false;
		// isPositiveInteger becomes true when the first record's load occurs again later in the
		// list; it decides firstNum below.
		if (loadPoints.size() > 0) {
			float firstLoad = loadPoints.get(0).getsHZ();
			for (int i = 1; i < loadPoints.size(); i++) {
				if (firstLoad == loadPoints.get(i).getsHZ()) {
					isPositiveInteger = true;
				}
			}
		}
		
		Canvas canvas = surfaceholder.lockCanvas(new Rect(0, 0, Y.length,
				getWindowManager().getDefaultDisplay().getHeight()));
		mPaint.setAntiAlias(true);// 去除锯齿
		mPaint.setStrokeWidth(2);
		canvas.drawColor(Color.rgb(247, 247, 247));// 整个背景颜色
		//大标题
		mPaint1.setTextSize(40);
		mPaint1.setColor(Color.rgb(80, 80, 80));
		mPaint1.setTextAlign(Paint.Align.CENTER);
		// The title is fixed text drawn above the raised plot.
		canvas.drawText("荷载弹性位移、荷载塑性位移曲线", TitlePoint.x, Pointp.y - YLen / 18 - 10, mPaint1);
		//边距
		int codinateBoundary = YLen / 18; //坐标轴边距
		//X轴、Y轴
		mPaint.setTextSize(35);
		mPaint.setColor(Color.rgb(250, 0, 0));// 设置红色
		mPaint.setStrokeWidth(4);
		// The bottom axis is raised by YLen/18 like QSkb's. The load axis stands in the center at
		// x = Pointp.x + XLen/2, and values spread to both sides of it.
		canvas.drawLine(Pointp.x, Pointp.y + YLen - codinateBoundary, Pointp.x + XLen, Pointp.y + YLen - codinateBoundary, mPaint);
		// The vertical axis starts half a margin above y_yd, where its arrow head is drawn.
		canvas.drawLine(Pointp.x + XLen / 2, Pointp.y - codinateBoundary / 2, Pointp.x + XLen / 2, Pointp.y + YLen - codinateBoundary, mPaint);
		//X轴两端箭头
		canvas.drawLine(Pointp.x + XLen, Pointp.y + YLen - codinateBoundary, Pointp.x + XLen - 10, Pointp.y - 5 + YLen - codinateBoundary, mPaint);   
		canvas.drawLine(Pointp.x + XLen, Pointp.y + YLen - codinateBoundary, Pointp.x + XLen - 10, Pointp.y + 5 + YLen - codinateBoundary, mPaint);    
		// The bottom axis has an arrow head at each end, because values run both left and right
		// from the center.
		canvas.drawLine(Pointp.x, Pointp.y + YLen - codinateBoundary, Pointp.x + 10, Pointp.y - 5 + YLen - codinateBoundary, mPaint);   
		canvas.drawLine(Pointp.x, Pointp.y + YLen - codinateBoundary, Pointp.x + 10, Pointp.y + 5 + YLen - codinateBoundary, mPaint); 
		//“Sp(mm)”和“Se(mm)”
		mPaint.setTextAlign(Paint.Align.LEFT);
		mPaint.setColor(Color.rgb(80, 80, 80));
		canvas.drawText("Sp(mm)", Pointp.x + XLen - 44, Pointp.y - 43 + YLen - codinateBoundary + 12, mPaint);
		canvas.drawText("Se(mm)", Pointp.x - 35, Pointp.y - 43 + YLen - codinateBoundary + 12, mPaint);
		//Y轴箭头
		mPaint.setColor(Color.rgb(250, 0, 0));
		canvas.drawLine(Pointp.x + XLen / 2, Pointp.y - codinateBoundary / 2, Pointp.x + XLen / 2 - 5, Pointp.y + 10 - codinateBoundary / 2, mPaint);   
		canvas.drawLine(Pointp.x + XLen / 2, Pointp.y - codinateBoundary / 2, Pointp.x + XLen / 2 + 5, Pointp.y + 10 - codinateBoundary / 2, mPaint);   
		//“P(kN)”、“Q(kN)”
		mPaint.setTextAlign(Paint.Align.LEFT);
		mPaint.setColor(Color.rgb(80, 80, 80));
		// gfxz chooses "Q(kN)" or "P(kN)" as the vertical axis name, written 100 px left of the
		// center axis.
		if (gfxz == 111 || gfxz == 112 || gfxz == 55 || gfxz == 56 || gfxz == 42 || gfxz == 44 || gfxz == 95 || gfxz == 96 || gfxz == 97 || gfxz == 98 
			|| gfxz == 99 || gfxz == 141 || gfxz == 142 || gfxz == 180 || gfxz == 181 || gfxz == 182 || gfxz == 183 || gfxz == 184 || gfxz == 190|| gfxz == 191 
			|| gfxz == 192 || gfxz == 193 || gfxz == 194) {
			canvas.drawText("Q(kN)", x_yd + XLen / 2 - 100, y_yd + 10, mPaint); //“Q(kN)”
		} else {
			canvas.drawText("P(kN)", x_yd + XLen / 2 - 100, y_yd + 10, mPaint); //其余为“P(kN)”
		}
		//坐标轴刻度线
		mPaint.setColor(Color.rgb(250, 0, 0));
		//X轴刻度
		float maxP = Pointp.x + XLen / 2;
		float maxN = Pointp.x + XLen / 2;
		// Five ticks on each side, (int)x_kd/2 px apart from the center: 74 px apart when x_kd is
		// 149.
		for(int i = 0; i < 5; i++) {
			maxP = maxP + (int)x_kd / 2;
			canvas.drawLine(maxP, y_yd + YLen - codinateBoundary, maxP, y_yd + YLen - codinateBoundary - 15, mPaint);
			maxN = maxN - (int)x_kd / 2;
			canvas.drawLine(maxN, y_yd + YLen - codinateBoundary, maxN, y_yd + YLen - codinateBoundary - 15, mPaint);
		}
		//X轴刻度值
		String value[] = {"0","1","2","3","4","5"};
		value[1]=String.format("%.2f", (float)MAXY);//刻度加2位小数
		value[2]=String.format("%.2f", (float)MAXY*2);//刻度加2位小数
		value[3]=String.format("%.2f", (float)MAXY*3);//刻度加2位小数
		value[4]=String.format("%.2f", (float)MAXY*4);//刻度加2位小数
		value[5]=String.format("%.2f", (float)MAXY*5);//刻度加2位小数
		maxP = Pointp.x + XLen / 2;
		maxN = Pointp.x + XLen / 2;
		// Label i shows i*MAXY at i half-steps from the center on both sides, but only for i = 0,
		// 1, 3 and 5; the 0 is drawn twice at the center.
		for(int i = 0; i <= 5; i++) {
			mPaint.setColor(Color.rgb(80, 80, 80));
			mPaint.setTextAlign(Paint.Align.CENTER);
			if (i == 0||i == 1 ||i == 3||i == 5)
				canvas.drawText(value[i], maxP, Pointp.y + 15 + YLen - codinateBoundary + 28, mPaint);
			maxP = maxP + (int)x_kd / 2;
			if (i == 0||i == 1 ||i == 3||i == 5)
				canvas.drawText(value[i], maxN, Pointp.y + 15 + YLen - codinateBoundary + 28, mPaint);
			maxN = maxN - (int)x_kd / 2;
		}
		//Y轴荷载值
		mPaint.setColor(Color.rgb(80, 80, 80));
		// Load values are written at the right end, x = Pointp.x + XLen, at y = bottom -
		// load*(YLen - YLen/18)/(MAXX*5).
		for(int i = 0; i < list1.size(); i++) {
			String maxPoint = String.valueOf(list1.get(i));
			canvas.drawText(maxPoint, Pointp.x + XLen, YLen - codinateBoundary + y_yd - list1.get(i) * (YLen - codinateBoundary) / (MAXX * 5) + 10, mPaint);
		}
		//Y轴刻度线
		mPaint.setColor(Color.rgb(250, 0, 0));
		for(int i = 0; i < list1.size(); i++) {
			canvas.drawLine(Pointp.x + XLen / 2, YLen - codinateBoundary + y_yd - list1.get(i) * (YLen - codinateBoundary) / (MAXX * 5), 
			Pointp.x + 15 + XLen / 2, YLen - codinateBoundary + y_yd - list1.get(i) * (YLen - codinateBoundary) / (MAXX * 5), mPaint);
		}
		//绘制折线
		mPaint.setColor(Color.rgb(48,182,221));
		List<Float> list3=new ArrayList<Float>();//加载点荷载
		List<Float> list4=new ArrayList<Float>();//加载点累计沉降
		List<Float> list5=new ArrayList<Float>();//卸载回弹量
		// firstNum stays 0 unless list1 supplies a value below.
		float firstNum = 0.0f;
		//取首点
		if (isPositiveInteger) {
			// firstNum is the smallest load when the first load recurs, otherwise the second
			// smallest. With only one distinct load and no recurrence it stays 0.
			firstNum = list1.get(0);
		} else {
			if (list1.size() > 1) {
				firstNum = list1.get(1);
			}
		}
		//提取加载点与卸载点
		if (gfxz == 21 || gfxz == 22 || gfxz == 24 || gfxz == 28 || gfxz == 29 || gfxz == 30
				|| gfxz == 37 || gfxz == 42 || gfxz == 44 || gfxz == 55 || gfxz == 56 
				|| gfxz == 94 || gfxz == 96 || gfxz == 97 || gfxz == 99 || gfxz == 105
				|| gfxz == 106 || gfxz == 108 || gfxz == 126 || gfxz == 128 || gfxz == 129 
				|| gfxz == 131 || gfxz == 132 || gfxz == 134 || gfxz == 135 || gfxz == 113 
				|| gfxz == 114 || gfxz == 116 || gfxz == 274 || gfxz == 275 || gfxz == 276
				|| djlx.equals("6")) {
			// list3 and list4 collect each record that sets a new running maximum load, together
			// with its Ljcj. Any other record whose load matches an earlier list3 entry appends
			// its Ljcj to list5. Loads 100, 200, 300, 200, 100, 0 with Ljcj 1, 2, 3, 2.8, 2.5, 2
			// give list3 = [100, 200, 300], list4 = [1, 2, 3] and list5 = [2.8, 2.5].
			float maxPoint = 0;
			int count = 0;
			for(int i = 0; i < loadPoints.size(); i++)
			{
				if(loadPoints.get(i).getsHZ() > maxPoint)
				{
					maxPoint=loadPoints.get(i).getsHZ();
					float yNum = loadPoints.get(i).getLjcj();
					list3.add(maxPoint);
					list4.add(yNum);
					count++;
				} 
				else {
					//卸载时找荷载相同的加载点
					for (int j = 0; j < count; j++) {
						// The search stops at the first list3 entry equal to the load, so each
						// record adds at most one value.
						if (list3.get(j).floatValue() == loadPoints.get(i).getsHZ()) {
							list5.add(loadPoints.get(i).getLjcj());
							break;
						}
					}
				}
			}
			// Nothing is plotted in this branch unless some record matched. The last record's Ljcj
			// is appended when list5's first value is not positive or when the last load exceeds
			// 50. In the example the last load is 0 and 2.8 is positive, so nothing is appended.
			if (list5.size() > 0) {
				//补上末点
				if (list5.get(0) <= 0 || loadPoints.get(loadPoints.size() - 1).getsHZ() > 50) {
					list5.add(loadPoints.get(loadPoints.size() - 1).getLjcj());
				}
				// After the reverse, list5 pairs with list3 from the smallest load up; the example
				// becomes [2.5, 2.8].
				Collections.reverse(list5);
				//卸载点不足时补0
				if (list3.size() - list5.size() > 1) {
					// Zeros are added until list5 has one entry fewer than list3.
					int padCount = list3.size() - list5.size() - 1;
					for (int i = 0; i < padCount; i++) {
						list5.add(0.0f);
					}
				}
				// firstDiff = list5[0] - list4[0]; in the example 2.5 - 1 = 1.5.
				float firstDiff = list5.get(0) - list4.get(0);
				//绘制曲线的点
				for(int i = 0; i < list3.size(); i++)
				{
					//第一个点
					if (i == 0) {
						// Right-hand curve: point i sits firstDiff - (list5[i] - list4[i]) right
						// of the center, and the last point (i == count - 1) sits at firstDiff.
						// The scale puts 5*MAXY at half the usable width. The example gives 0, 0.7
						// and 1.5.
						canvas.drawCircle(Pointp.x + XLen / 2, YLen - codinateBoundary + y_yd - list3.get(i) * (YLen - codinateBoundary) / (MAXX * 5), 8, mPaint);
					} else if (i == 1) {
						//曲线
						canvas.drawLine(Pointp.x + XLen / 2, YLen - codinateBoundary + y_yd - list3.get(i - 1) * (YLen - codinateBoundary) / (MAXX * 5), 
								Pointp.x + XLen / 2 + (firstDiff - (list5.get(i) - list4.get(i))) * (XLen - XLen / 18) / (MAXY * 5 * 2), 
								YLen - codinateBoundary + y_yd - list3.get(i) * (YLen - codinateBoundary) / (MAXX * 5), mPaint);
						canvas.drawCircle(Pointp.x + XLen / 2 + (firstDiff - (list5.get(i) - list4.get(i))) * (XLen - XLen / 18) / (MAXY * 5 * 2), 
								YLen - codinateBoundary + y_yd - list3.get(i) * (YLen - codinateBoundary) / (MAXX * 5), 8, mPaint);
					} else if (i == count - 1) {//最后一个点
						//曲线
						canvas.drawLine(Pointp.x + XLen / 2 + (firstDiff - (list5.get(i - 1) - list4.get(i - 1))) * (XLen - XLen / 18) / (MAXY * 5 * 2),
								YLen - codinateBoundary + y_yd - list3.get(i - 1) * (YLen - codinateBoundary) / (MAXX * 5), 
								Pointp.x + XLen / 2 + (XLen - XLen / 18) * firstDiff / (MAXY * 5 * 2), 
								YLen - codinateBoundary + y_yd - list3.get(i) * (YLen - codinateBoundary) / (MAXX * 5), mPaint);
						canvas.drawCircle(Pointp.x + XLen / 2 + (XLen - XLen / 18) * firstDiff / (MAXY * 5 * 2), 
								YLen - codinateBoundary + y_yd - list3.get(i) * (YLen - codinateBoundary) / (MAXX * 5), 8, mPaint);
					} else {//另外点
						//曲线
						canvas.drawLine(Pointp.x + XLen / 2 + (firstDiff - (list5.get(i - 1) - list4.get(i - 1))) * (XLen - XLen / 18) / (MAXY * 5 * 2),
								YLen - codinateBoundary + y_yd - list3.get(i - 1) * (YLen - codinateBoundary) / (MAXX * 5), 
								Pointp.x + XLen / 2 + (firstDiff - (list5.get(i) - list4.get(i))) * (XLen - XLen / 18) / (MAXY * 5 * 2), 
								YLen - codinateBoundary + y_yd - list3.get(i) * (YLen - codinateBoundary) / (MAXX * 5), mPaint);
						canvas.drawCircle(Pointp.x + XLen / 2 + (firstDiff - (list5.get(i) - list4.get(i))) * (XLen - XLen / 18) / (MAXY * 5 * 2), 
								YLen - codinateBoundary + y_yd - list3.get(i) * (YLen - codinateBoundary) / (MAXX * 5), 8, mPaint);
					}
				}
				// Left-hand curve: point i sits list5[i] - firstDiff left of the center, and the
				// last point list4[i] - firstDiff; in the example 0, 1.3 and 1.5.
				for(int i = 0; i < list3.size(); i++)
				{
					//第一个点
					if (i == 0) {
						canvas.drawCircle(Pointp.x + XLen / 2, YLen - codinateBoundary + y_yd - list3.get(i) * (YLen - codinateBoundary) / (MAXX * 5), 8, mPaint);
					} else if (i == 1) {
						//曲线
						canvas.drawLine(Pointp.x + XLen / 2, YLen - codinateBoundary + y_yd - list3.get(i - 1) * (YLen - codinateBoundary) / (MAXX * 5), 
								Pointp.x + XLen / 2 - (list5.get(i) - firstDiff) * (XLen - XLen / 18) / (MAXY * 5 * 2), 
								YLen - codinateBoundary + y_yd - list3.get(i) * (YLen - codinateBoundary) / (MAXX * 5), mPaint);
						canvas.drawCircle(Pointp.x + XLen / 2 - (list5.get(i) - firstDiff) * (XLen - XLen / 18) / (MAXY * 5 * 2), 
								YLen - codinateBoundary + y_yd - list3.get(i) * (YLen - codinateBoundary) / (MAXX * 5), 8, mPaint);
					} else if (i == count - 1) {//最后一个点
						//曲线
						canvas.drawLine(Pointp.x + XLen / 2 - (list5.get(i - 1) - firstDiff) * (XLen - XLen / 18) / (MAXY * 5 * 2),
								YLen - codinateBoundary + y_yd - list3.get(i - 1) * (YLen - codinateBoundary) / (MAXX * 5), 
								Pointp.x + XLen / 2 - (list4.get(i) - firstDiff) * (XLen - XLen / 18) / (MAXY * 5 * 2), 
								YLen - codinateBoundary + y_yd - list3.get(i) * (YLen - codinateBoundary) / (MAXX * 5), mPaint);
						canvas.drawCircle(Pointp.x + XLen / 2 - (list4.get(i) - firstDiff) * (XLen - XLen / 18) / (MAXY * 5 * 2), 
								YLen - codinateBoundary + y_yd - list3.get(i) * (YLen - codinateBoundary) / (MAXX * 5), 8, mPaint);
					} else {//另外点
						//曲线
						canvas.drawLine(Pointp.x + XLen / 2 - (list5.get(i - 1) - firstDiff) * (XLen - XLen / 18) / (MAXY * 5 * 2),
								YLen - codinateBoundary + y_yd - list3.get(i - 1) * (YLen - codinateBoundary) / (MAXX * 5), 
								Pointp.x + XLen / 2 - (list5.get(i) - firstDiff) * (XLen - XLen / 18) / (MAXY * 5 * 2), 
								YLen - codinateBoundary + y_yd - list3.get(i) * (YLen - codinateBoundary) / (MAXX * 5), mPaint);
						canvas.drawCircle(Pointp.x + XLen / 2 - (list5.get(i) - firstDiff) * (XLen - XLen / 18) / (MAXY * 5 * 2), 
								YLen - codinateBoundary + y_yd - list3.get(i) * (YLen - codinateBoundary) / (MAXX * 5), 8, mPaint);
					}
				}
			}
		} else if (gfxz == 20 || gfxz == 23 || gfxz == 25 || gfxz == 26 || gfxz == 27
				|| gfxz == 36 || gfxz == 38 || gfxz == 39 || gfxz == 40 || gfxz == 41 
				|| gfxz == 43  || gfxz == 66 || gfxz == 67 || gfxz == 95 || gfxz == 98 
				|| gfxz == 110 || gfxz == 117 || gfxz == 124 || gfxz == 125 || gfxz == 127 
				|| gfxz == 130 || gfxz == 133  || gfxz == 107 || gfxz == 109 || gfxz == 111 
				|| gfxz == 112 || gfxz == 205 || gfxz == 206 || gfxz == 243 || gfxz == 244
				|| gfxz == 264 || gfxz == 265 || gfxz == 266
				|| djlx.equals("3")){
			// Second rule. A rise right after a drop opens a new entry with list5 set to 0, and
			// further rises before the next drop raise that entry's load and Ljcj. Loads 100, 200,
			// 100, 300 with Ljcj 1, 2, 1.5, 3 and firstNum 100 give list3 = [200, 300], list4 =
			// [2, 3] and list5 = [1.5, 0].
			float maxPoint = 0;
			boolean flag = true;
			for(int i = 0; i < loadPoints.size(); i++)
			{
				if(loadPoints.get(i).getsHZ() > maxPoint)
				{
					maxPoint=loadPoints.get(i).getsHZ();
					float yNum = loadPoints.get(i).getLjcj();
					// flag is true at the start and after every drop, so the first record always
					// opens an entry.
					if (flag == true) {
						list3.add(maxPoint);
						list4.add(yNum);
						list5.add(0.0f);
					} else {
						if (list3.get(list3.size() - 1) < maxPoint) {
							list3.set(list3.size() - 1, maxPoint);
							list4.set(list3.size() - 1, yNum);
						}
					}
					flag = false;
				} 
				else {
					// Only a drop exactly to firstNum stores a value; drops to other loads only
					// set flag, so the next rise opens a new entry.
					if (loadPoints.get(i).getsHZ() == firstNum && list5.size() > 0) {
						float yNum = loadPoints.get(i).getLjcj();
						list5.set(list5.size() - 1, yNum);
					}
					flag = true;
				}
			}
			//绘制曲线的点
			for(int i = 0; i < list3.size(); i++)
			{
				//第一个点
				if (i == 0) {
					//曲线
					canvas.drawCircle(Pointp.x + XLen / 2, YLen - codinateBoundary + y_yd - (YLen - codinateBoundary) * firstNum / (MAXX * 5), 8, mPaint);
					// Both curves start at the center, at firstNum's height. The right curve steps
					// to list5[i] at each entry's load height; in the example its points are 1.5
					// and 0.
					canvas.drawLine(Pointp.x + XLen / 2, YLen - codinateBoundary + y_yd - (YLen - codinateBoundary) * firstNum / (MAXX * 5), 
							Pointp.x + XLen / 2 + list5.get(i) * (XLen - XLen / 18) / (MAXY * 5 * 2), 
							YLen - codinateBoundary + y_yd - list3.get(i) * (YLen - codinateBoundary) / (MAXX * 5), mPaint);
					canvas.drawCircle(Pointp.x + XLen / 2 + list5.get(i) * (XLen - XLen / 18) / (MAXY * 5 * 2), 
							YLen - codinateBoundary + y_yd - list3.get(i) * (YLen - codinateBoundary) / (MAXX * 5), 8, mPaint);
				} else {//另外点
					//曲线
					canvas.drawLine(Pointp.x + XLen / 2 + list5.get(i - 1) * (XLen - XLen / 18) / (MAXY * 5 * 2),
							YLen - codinateBoundary + y_yd - list3.get(i - 1) * (YLen - codinateBoundary) / (MAXX * 5), 
							Pointp.x + XLen / 2 + list5.get(i) * (XLen - XLen / 18) / (MAXY * 5 * 2), 
							YLen - codinateBoundary + y_yd - list3.get(i) * (YLen - codinateBoundary) / (MAXX * 5), mPaint);
					canvas.drawCircle(Pointp.x + XLen / 2 + list5.get(i) * (XLen - XLen / 18) / (MAXY * 5 * 2), 
							YLen - codinateBoundary + y_yd - list3.get(i) * (YLen - codinateBoundary) / (MAXX * 5), 8, mPaint);
				}
			}
			for(int i = 0; i < list3.size(); i++)
			{
				//第一个点
				if (i == 0) {
					//曲线
					canvas.drawCircle(Pointp.x + XLen / 2, YLen - codinateBoundary + y_yd - (YLen - codinateBoundary) * firstNum / (MAXX * 5), 8, mPaint);
					// The left curve steps to list4[i] - list5[i] at each entry's load height; in
					// the example 0.5 and 3.
					canvas.drawLine(Pointp.x + XLen / 2, YLen - codinateBoundary + y_yd - (YLen - codinateBoundary) * firstNum / (MAXX * 5), 
							Pointp.x + XLen / 2 - (list4.get(i) - list5.get(i)) * (XLen - XLen / 18) / (MAXY * 5 * 2), 
							YLen - codinateBoundary + y_yd - list3.get(i) * (YLen - codinateBoundary) / (MAXX * 5), mPaint);
					canvas.drawCircle(Pointp.x + XLen / 2 - (list4.get(i) - list5.get(i)) * (XLen - XLen / 18) / (MAXY * 5 * 2), 
							YLen - codinateBoundary + y_yd - list3.get(i) * (YLen - codinateBoundary) / (MAXX * 5), 8, mPaint);
				} else {//另外点
					//曲线
					canvas.drawLine(Pointp.x + XLen / 2 - (list4.get(i - 1) - list5.get(i - 1)) * (XLen - XLen / 18) / (MAXY * 5 * 2),
							YLen - codinateBoundary + y_yd - list3.get(i - 1) * (YLen - codinateBoundary) / (MAXX * 5), 
							Pointp.x + XLen / 2 - (list4.get(i) - list5.get(i)) * (XLen - XLen / 18) / (MAXY * 5 * 2), 
							YLen - codinateBoundary + y_yd - list3.get(i) * (YLen - codinateBoundary) / (MAXX * 5), mPaint);
					canvas.drawCircle(Pointp.x + XLen / 2 - (list4.get(i) - list5.get(i)) * (XLen - XLen / 18) / (MAXY * 5 * 2), 
							YLen - codinateBoundary + y_yd - list3.get(i) * (YLen - codinateBoundary) / (MAXX * 5), 8, mPaint);
				}
			}
		}
		// When gfxz matches neither list and djlx is neither "6" nor "3", only the axes and labels
		// are posted.
		surfaceholder.unlockCanvasAndPost(canvas);
    }

	// 绘制 s-lgt 曲线：坐标轴、刻度、参考虚线及数据点连线
	void slgtmg(List<STdat> s) {
		// su, sy and st hold load, settlement and time for each point kept, in matching order.
		List<Float> su = new ArrayList<Float>();
		List<Float> sy = new ArrayList<Float>();
		List<Float> st = new ArrayList<Float>();
		Float max_y = 0f;// y轴最大值
		Float max_x = 0f;// x轴最大值
		Float su_fir = 0f;
		// A hzDats entry at index jl qualifies when its getBjls value parses to 15 or more. The
		// STdat records with getJb equal to jl + 1 then feed the curve, in their list order.
		for(int jl=0;jl<hzDats.size();jl++){
			// Float.parseFloat throws NumberFormatException if getBjls is not a number.
			if(Float.parseFloat(hzDats.get(jl).getBjls())>=15) {
				//y值存储
				for (int i = 0; i < s.size(); i++) {
					if ((jl + 1) == s.get(i).getJb()) {
						su_fir = Float.valueOf((float) s.get(i).getsHZ());
						Float sywy_y = s.get(i).getsWY();
						Float sywy_x = Float.valueOf(s.get(i).getsTIME());
						if (sywy_y > max_y) {
							max_y = sywy_y;
						}
						if (sywy_x > max_x) {
							max_x = sywy_x;
						}
						// Records with time 0 still count toward max_x and max_y but are not
						// plotted, so log10 below only sees positive times.
						if (sywy_x > 0) {
							su.add(su_fir);
							sy.add(sywy_y);
							st.add(sywy_x);
						}
					}
				}
			}
		}
		// sy_lab is a fifth of the largest settlement, so the top y label equals max_y.
		Float sy_lab=max_y/5;
		// te = -YLen/18 raises the chart, as border does in QSkb.
		int te =-(YLen/18);//y轴偏差值
        Rect rect = new Rect(0,0,Y.length, getWindowManager().getDefaultDisplay().getHeight());// 定义绘制区域的矩形
		Canvas canvas = surfaceholder.lockCanvas(rect);
		mPaint.setAntiAlias(true);
		mPaint.setStrokeWidth(2);
		canvas.drawColor(Color.rgb(247,247,247));
		mPaint1.setTextSize(40);
		mPaint1.setColor(Color.rgb(80,80,80));
		mPaint1.setTextAlign(Paint.Align.CENTER);
		canvas.drawText("s-lgt 曲线", TitlePoint.x,  Pointp.y+te-10, mPaint1);
		mPaint.setTextSize(35);
		mPaint.setColor(Color.rgb(250,0,0));
		mPaint.setStrokeWidth(4);
		canvas.drawLine(Pointp.x,  Pointp.y+YLen+te, Pointp.x + XLen,  Pointp.y +YLen+te, mPaint);						//绘制x轴线
		canvas.drawLine( Pointp.x,  Pointp.y+te/2, Pointp.x,  Pointp.y + YLen+te, mPaint);								//绘制y轴线
		canvas.drawLine(Pointp.x + XLen,  Pointp.y +YLen+te,  Pointp.x + XLen - 10,  Pointp.y - 5 +YLen+te, mPaint);		//绘制箭头
		canvas.drawLine(Pointp.x + XLen,  Pointp.y +YLen+te,  Pointp.x + XLen - 10,  Pointp.y + 5 +YLen+te, mPaint);		//绘制箭头   
		mPaint.setTextAlign(Paint.Align.LEFT);
		mPaint.setColor(Color.rgb(80,80,80));
		canvas.drawText("t(min)", Pointp.x + XLen - 35, Pointp.y - 43 +YLen + te+12, mPaint);
		mPaint.setColor(Color.rgb(250,0,0));
		canvas.drawLine( Pointp.x, Pointp.y+te/2,  Pointp.x - 5,  Pointp.y + 10+te/2, mPaint);							//绘制y轴上的箭头   
		canvas.drawLine( Pointp.x, Pointp.y+te/2,  Pointp.x + 5,  Pointp.y + 10+te/2, mPaint);
		mPaint.setTextAlign(Paint.Align.LEFT);
		mPaint.setColor(Color.rgb(80,80,80));
		// The y name is written just above y_yd.
		canvas.drawText("s(mm)", x_yd+ 12+5, y_yd-10, mPaint);
		mPaint.setColor(Color.rgb(250,0,0));
		int xLabVal=x_yd;
		int yLabVal=y_yd;
		//x轴时间值赋值
		float t_end=0.0f;
		// i_num is the index of the last tick drawn, and t_end is the time placed at the right end
		// of the usable width.
		int i_num=0;
		// Above 60, i_num and t_end pick the tick value that ends the range holding max_x: max_x =
		// 250 gives i_num 16 and t_end 300, and anything from above 1140 to 1440 gives t_end 1200.
		if (max_x>60){
			List<Integer> xlab_val = new ArrayList<Integer>();
			xlab_val.add(1);
			xlab_val.add(2);
			xlab_val.add(3);
			xlab_val.add(5);
			xlab_val.add(7);
			xlab_val.add(10);
			xlab_val.add(15);
			xlab_val.add(20);
			xlab_val.add(30);
			xlab_val.add(45);
			xlab_val.add(60);
			xlab_val.add(80);
			xlab_val.add(100);
			xlab_val.add(120);
			xlab_val.add(180);
			xlab_val.add(240);
			xlab_val.add(300);
			xlab_val.add(360);
			xlab_val.add(420);
			xlab_val.add(480);
			xlab_val.add(540);
			xlab_val.add(600);
			xlab_val.add(660);
			xlab_val.add(720);
			xlab_val.add(780);
			xlab_val.add(840);
			xlab_val.add(900);
			xlab_val.add(960);
			xlab_val.add(1020);
			xlab_val.add(1080);
			xlab_val.add(1140);
			xlab_val.add(1200);
			xlab_val.add(1260);
			xlab_val.add(1320);
			xlab_val.add(1380);
			xlab_val.add(1440);
			if (max_x>60&&max_x<=80){
				i_num=11;
				t_end=80f;
			}
			else if (max_x>80&&max_x<=100){
				i_num=12;
				t_end=100f;
			}
			else if (max_x>100&&max_x<=120){
				i_num=13;
				t_end=120f;
			}
			else if (max_x>120&&max_x<=180){
				i_num=14;
				t_end=180f;
			}
			else if (max_x>180&&max_x<=240){
				i_num=15;
				t_end=240f;
			}
			else if (max_x>240&&max_x<=300){
				i_num=16;
				t_end=300f;
			}
			else if (max_x>300&&max_x<=360){
				i_num=17;
				t_end=360f;
			}
			else if (max_x>360&&max_x<=420){
				i_num=18;
				t_end=420f;
			}
			else if (max_x>420&&max_x<=480){
				i_num=19;
				t_end=480f;
			}
			else if (max_x>480&&max_x<=540){
				i_num=20;
				t_end=540f;
			}
			else if (max_x>540&&max_x<=600){
				i_num=21;
				t_end=600f;
			}
			else if (max_x>600&&max_x<=660){
				i_num=22;
				t_end=660f;
			}
			else if (max_x>660&&max_x<=720){
				i_num=23;
				t_end=720f;
			}
			else if (max_x>720&&max_x<=780){
				i_num=24;
				t_end=780f;
			}
			else if (max_x>780&&max_x<=840){
				i_num=25;
				t_end=840f;
			}
			else if (max_x>840&&max_x<=900){
				i_num=26;
				t_end=900f;
			}
			else if (max_x>900&&max_x<=960){
				i_num=27;
				t_end=960f;
			}
			else if (max_x>960&&max_x<=1020){
				i_num=28;
				t_end=1020f;
			}
			else if (max_x>1020&&max_x<=1080){
				i_num=29;
				t_end=1080f;
			}
			else if (max_x>1080&&max_x<=1140){
				i_num=30;
				t_end=1140f;
			}
			else if ((max_x>1140&&max_x<=1200)||(max_x>1200&&max_x<=1260)||(max_x>1260&&max_x<=1320)||(max_x>1320&&max_x<=1380)||(max_x>1380&&max_x<=1440)){
				// The last range keeps the axis ending at 1200 for all five of its sub-ranges.
				i_num=31;
				t_end=1200f;
			}
			// Tick x = x_yd + log10(v)*(XLen - XLen/18)/log10(t_end), so t_end lands at the end of
			// the usable width. With t_end 300 and 746 px, v = 60 lands 535 px right of x_yd.
			for (int i = 0; i <= i_num; i++) {
				// 对数刻度下的x坐标
				float sloX = (float) (xLabVal + Math.log10(xlab_val.get(i)) * (XLen - XLen / 18) / Math.log10(t_end));
				mPaint.setColor(Color.rgb(250,0,0));
				canvas.drawLine(sloX, yLabVal + YLen+te, sloX, yLabVal - 15 +  YLen+te, mPaint);
				mPaint.setColor(Color.rgb(80,80,80));
				mPaint.setTextAlign(Paint.Align.CENTER);
				// Labels thin out as the tick count grows. Up to index 11 every tick is labelled.
				// At 12, indices below 11 and the last are labelled. From 13 to 17: indices below
				// 11, even indices between 11 and i_num - 1, and the last. Above 17: indices below
				// 7, indices 9 and 12, multiples of 5 above 12 and below i_num - 5, and the last.
				if (i_num<=11){
					canvas.drawText( String.valueOf(xlab_val.get(i)), sloX, Pointp.y + 15+ YLen +te + 28 , mPaint);
				}else if (i_num==12){
					if (i < 11) {
						canvas.drawText(String.valueOf(xlab_val.get(i)), sloX, Pointp.y + 15 + YLen + te + 28, mPaint);
					} else if (i == i_num) {
						canvas.drawText(String.valueOf(xlab_val.get(i)), sloX, Pointp.y + 15 + YLen + te + 28, mPaint);
					}
				}else if (i_num>=13&&i_num<=17){
					if (i < 11) {
						canvas.drawText(String.valueOf(xlab_val.get(i)), sloX, Pointp.y + 15 + YLen + te + 28, mPaint);
					}else if (i > 11 && i < i_num - 1){
						if (i % 2 == 0) {
							canvas.drawText(String.valueOf(xlab_val.get(i)), sloX, Pointp.y + 15 + YLen + te + 28, mPaint);
						}
					}else if (i == i_num) {
						canvas.drawText(String.valueOf(xlab_val.get(i)), sloX, Pointp.y + 15 + YLen + te + 28, mPaint);
					}
				}else {
					if (i < 7) {
						canvas.drawText(String.valueOf(xlab_val.get(i)), sloX, Pointp.y + 15 + YLen + te + 28, mPaint);
					} else if (i >= 9 && i <= 12) {
						if (i % 3 == 0) {
							canvas.drawText(String.valueOf(xlab_val.get(i)), sloX, Pointp.y + 15 + YLen + te + 28, mPaint);
						}
					} else if (i > 12 && i < i_num - 5) {
						if (i % 5 == 0) {
							canvas.drawText(String.valueOf(xlab_val.get(i)), sloX, Pointp.y + 15 + YLen + te + 28, mPaint);
						}
					} else if (i == i_num) {
						canvas.drawText(String.valueOf(xlab_val.get(i)), sloX, Pointp.y + 15 + YLen + te + 28, mPaint);
					}
				}
			}
		}else{
			List<Integer> xlab_val = new ArrayList<Integer>();
			xlab_val.add(1);
			xlab_val.add(2);
			xlab_val.add(3);
			xlab_val.add(5);
			xlab_val.add(7);
			xlab_val.add(10);
			xlab_val.add(15);
			xlab_val.add(20);
			xlab_val.add(30);
			xlab_val.add(45);
			xlab_val.add(60);
			// Up to 60 minutes the axis ends at 60 and all eleven ticks from 1 to 60 are labelled.
			for(int i=0;i<=10;i++) {
				// With 746 px, tick 15 lands at log10(15)/log10(60) of it, 490 px right of x_yd.
				float sloX = (float) (xLabVal+ Math.log10(xlab_val.get(i)) * (XLen-XLen/18)   / Math.log10(60));
				mPaint.setColor(Color.rgb(250,0,0));
				canvas.drawLine(sloX, yLabVal + YLen+te, sloX, yLabVal - 15 +  YLen+te, mPaint);
				mPaint.setColor(Color.rgb(80,80,80));
				mPaint.setTextAlign(Paint.Align.CENTER);
				canvas.drawText( String.valueOf(xlab_val.get(i)), sloX, 15 + Pointp.y+ YLen +te + 28, mPaint);
			}
		}
		//y轴数据赋值
		String[] yLabel_val = { "0.00", "1.00", "2.00","3.00","4.00","5.00", };
		// Y labels are multiples of max_y/5 with two decimals.
		yLabel_val[1]=  String.format("%.2f", sy_lab);
		yLabel_val[2]=  String.format("%.2f", sy_lab*2);
		yLabel_val[3]=  String.format("%.2f", sy_lab*3);
		yLabel_val[4]=  String.format("%.2f", sy_lab*4);
		yLabel_val[5]=  String.format("%.2f", sy_lab*5);
		int yLabVal_cal=y_yd;
		int xLabVal_cal=x_yd;
		float sloY = y_yd+YLen+te;													//y轴方向上的坐标
		for(int i=0;i<6;i++) {
			mPaint.setColor(Color.rgb(80,80,80));
			mPaint.setTextAlign(Paint.Align.CENTER);
			// Values are centered at Pointp.x - 3/5 of x_kd, left of the axis, rising one y_gd per
			// step from the bottom axis.
			canvas.drawText( yLabel_val[i], Pointp.x -x_kd*3/5, sloY + 10, mPaint);
			sloY -= y_gd;								// 坐标轴向上偏移
		}
		mPaint.setColor(Color.rgb(250,0,0));
		sloY = y_yd+YLen+te;
		for (int i = 0; i < 5; i++) {
			sloY = sloY - y_gd;
			canvas.drawLine( Pointp.x, sloY,  Pointp.x + 15, sloY, mPaint);					//标记点，方向向右
		}
		mPaint.setColor(Color.rgb(48, 182, 221));
		mPaint.setStrokeWidth(3f);
		mPaint.setTextAlign(Paint.Align.LEFT);
		// The dashed red guides are vertical lines at t = 15 and 60, and at 300 once max_x reaches
		// 300. In their height term sy_lab*5 cancels, so each spans the full usable height. The
		// line from t = 1 runs along the top to the last guide.
		if(max_x>60){
			mPaint.setColor(Color.rgb(250,0,0));
			PathEffect effects = new DashPathEffect(new float[]{3,2}, 0);
			mPaint.setPathEffect(effects);
			// The guide x positions use the same log mapping as the ticks.
			canvas.drawLine((float) (xLabVal_cal + Math.log10(15) * (XLen - XLen / 18) / Math.log10(t_end)), yLabVal + YLen + te, (float) (xLabVal_cal + Math.log10(15) * (XLen - XLen / 18) / Math.log10(t_end)), yLabVal + YLen + te - sy_lab * 5.0f * (YLen - YLen / 18) / (sy_lab * 5.0f), mPaint);
			canvas.drawLine((float) (xLabVal_cal + Math.log10(60) * (XLen - XLen / 18) / Math.log10(t_end)), yLabVal + YLen + te, (float) (xLabVal_cal + Math.log10(60) * (XLen - XLen / 18) / Math.log10(t_end)), yLabVal + YLen + te - sy_lab * 5.0f * (YLen - YLen / 18) / (sy_lab * 5.0f), mPaint);
			canvas.drawLine((float) (xLabVal_cal + Math.log10(1) * (XLen - XLen / 18) / Math.log10(t_end)), yLabVal + YLen + te - (YLen - YLen / 18), (float) (xLabVal_cal + Math.log10(60) * (XLen - XLen / 18) / Math.log10(t_end)), yLabVal + YLen + te - sy_lab * 5.0f * (YLen - YLen / 18) / (sy_lab * 5.0f), mPaint);
			if(max_x>=300) {
				canvas.drawLine((float) (xLabVal_cal + Math.log10(300) * (XLen - XLen / 18) / Math.log10(t_end)), yLabVal + YLen + te, (float) (xLabVal_cal + Math.log10(300) * (XLen - XLen / 18) / Math.log10(t_end)), yLabVal + YLen + te - sy_lab * 5.0f * (YLen - YLen / 18) / (sy_lab * 5.0f), mPaint);
				canvas.drawLine((float) (xLabVal_cal + Math.log10(1) * (XLen - XLen / 18) / Math.log10(t_end)), yLabVal + YLen + te - (YLen - YLen / 18), (float) (xLabVal_cal + Math.log10(300) * (XLen - XLen / 18) / Math.log10(t_end)), yLabVal + YLen + te - sy_lab * 5.0f * (YLen - YLen / 18) / (sy_lab * 5.0f), mPaint);
			}
			mPaint.setColor(Color.rgb(48, 182, 221));
			// A dash of 3 with a gap of 0 makes mPaint draw solid lines again; the effect stays on
			// the shared paint for later charts.
			PathEffect effects1 = new DashPathEffect(new float[]{3,0}, 0);
			mPaint.setPathEffect(effects1);
			if(su.size()>0){
				su_fir=su.get(0);
			}
			// Consecutive kept points with the same load are joined; a change of load starts a new
			// run without a joining segment.
			int num_c=0;
			for (int i = 0; i < su.size(); i++) {
				// su_fir holds the current run's load; the first point of each run only resets the
				// counter.
				if ((su_fir.floatValue()==su.get(i).floatValue())&&i>0) {
					num_c++;
					canvas.drawLine((float) (xLabVal_cal + Math.log10(st.get(i - 1)) * (XLen - XLen / 18) / Math.log10(t_end)), yLabVal + YLen + te - (float) sy.get(i - 1) * (YLen - YLen / 18) / (sy_lab * 5.0f), (float) (xLabVal_cal + Math.log10(st.get(i)) * (XLen - XLen / 18) / Math.log10(t_end)), yLabVal + YLen + te - (float) sy.get(i) * (YLen - YLen / 18) / (sy_lab * 5.0f), mPaint);
					// num_c counts segments in the run, so the load value is written once per run,
					// at its fifth segment, and not at all for runs of fewer than six points.
					if (num_c==5) {
						String txt=String.valueOf(su.get(i));
						canvas.drawText( txt, (int) (xLabVal_cal + Math.log10(st.get(i)) * (XLen - XLen / 18) / Math.log10(t_end)), yLabVal + YLen + te - (float) sy.get(i - 1) * (YLen - YLen / 18) / (sy_lab * 5.0f) - 8, mPaint);
					}
				} else {
					su_fir = su.get(i);
					num_c=0;
				}
			}
		}else {
			// Same drawing with the axis fixed to end at t = 60.
			mPaint.setColor(Color.rgb(250,0,0));
			PathEffect effects = new DashPathEffect(new float[]{3, 2}, 0);
			mPaint.setPathEffect(effects);
			canvas.drawLine((float) (xLabVal_cal + Math.log10(15) * (XLen - XLen / 18) / Math.log10(60)), yLabVal + YLen + te, (float) (xLabVal_cal + Math.log10(15) * (XLen - XLen / 18) / Math.log10(60)), yLabVal + YLen + te - sy_lab * 5.0f * (YLen - YLen / 18) / (sy_lab * 5.0f), mPaint);
			canvas.drawLine((float) (xLabVal_cal + Math.log10(60) * (XLen - XLen / 18) / Math.log10(60)), yLabVal + YLen + te, (float) (xLabVal_cal + Math.log10(60) * (XLen - XLen / 18) / Math.log10(60)), yLabVal + YLen + te - sy_lab * 5.0f * (YLen - YLen / 18) / (sy_lab * 5.0f), mPaint);
			canvas.drawLine((float) (xLabVal_cal + Math.log10(1) * (XLen - XLen / 18) / Math.log10(60)), yLabVal + YLen + te - (YLen - YLen / 18), (float) (xLabVal_cal + Math.log10(60) * (XLen - XLen / 18) / Math.log10(60)), yLabVal + YLen + te - sy_lab * 5.0f * (YLen - YLen / 18) / (sy_lab * 5.0f), mPaint);
			mPaint.setColor(Color.rgb(48, 182, 221));
			PathEffect effects1 = new DashPathEffect(new float[]{3, 0}, 0);
			mPaint.setPathEffect(effects1);
			if (su.size() > 0) {
				su_fir = su.get(0);
			}
			int num_c = 0;
			for (int i = 0; i < su.size(); i++) {
				if ((su_fir.floatValue() == su.get(i).floatValue()) && i > 0) {
					num_c++;
					canvas.drawLine((float) (xLabVal_cal + Math.log10(st.get(i - 1)) * (XLen - XLen / 18) / Math.log10(60)), yLabVal + YLen + te - (float) sy.get(i - 1) * (YLen - YLen / 18) / (sy_lab * 5.0f), (float) (xLabVal_cal + Math.log10(st.get(i)) * (XLen - XLen / 18) / Math.log10(60)), yLabVal + YLen + te - (float) sy.get(i) * (YLen - YLen / 18) / (sy_lab * 5.0f), mPaint);
					if (num_c == 5) {
						String txt = String.valueOf(su.get(i));
						canvas.drawText(txt, (int) (xLabVal_cal + Math.log10(st.get(i)) * (XLen - XLen / 18) / Math.log10(60)), yLabVal + YLen + te - (float) sy.get(i - 1) * (YLen - YLen / 18) / (sy_lab * 5.0f) - 8, mPaint);
					}
				} else {
					su_fir = su.get(i);
					num_c = 0;
				}
			}
		}
		surfaceholder.unlockCanvasAndPost(canvas);// 更新屏幕
	}

//    H-t-Y0曲线
    void QSsp(List<JcqDataSPHzb> listData) {
        // MAXY is replaced by MAXYSP, raised to 0.5 below 0.5 and to 1 between 0.5 and 1; exactly
        // 0.5 and values of 1 or more are kept. The field keeps this value for later charts until
        // connect() runs again.
        MAXY = (float) ShujusActivity.MAXYSP;
        if (MAXY<0.5){
            MAXY=(float)0.5;
        }else if (MAXY>0.5 && MAXY<1){
            MAXY=1;
        }
        // numberX is the number of cells on the load band and a the load per cell.
        int numberX =10;
        double a=100;

        // With more than 5 records, a is the load difference between records 5 and 0, and numberX
        // = maxLoad/a, at least 10. Records 0 at 100 and 5 at 600 with maxLoad 2000 give a = 500
        // and numberX 4, raised to 10. With 5 or fewer records, a is the first load (100 for an
        // empty list) and there are 10 cells.
        if (listData.size()>5){
            a=Double.valueOf(listData.get(5).getHz())-Double.valueOf(listData.get(0).getHz());
            if(a!=0){
                numberX=(int) (maxLoad/a);
            }
            if(numberX<10){
                numberX=10;
            }
        }else {
            if (listData.size()>0){
                a=Double.valueOf(listData.get(0).getHz());
            }else {
                a=100;
            }
        }

        //画线
        Title="H-t-Y0 曲线";
        // Title is overwritten and stays "H-t-Y0 曲线" until the handler or a segment click sets it
        // again.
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
        // The time name is written above the band and the load name below it.
        canvas.drawText("时间t(h)", Pointp.x+XLen-15, Pointp.y+43-50, mPaint);
        canvas.drawText("H(10kN)", Pointp.x+XLen-15, Pointp.y+43+50, mPaint);
        //纵坐标 箭头合文字（坐标轴）
        mPaint.setColor(Color.rgb(250,0,0));
        canvas.drawLine(Pointp.x, Pointp.y+YLen+30, Pointp.x-5,Pointp.y+YLen-10+30, mPaint);//纵轴箭头左边
        canvas.drawLine(Pointp.x, Pointp.y+YLen+30, Pointp.x+5,Pointp.y+YLen-10+30, mPaint);//纵轴箭头右边
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setColor(Color.rgb(80,80,80));
        // YName keeps this value afterwards, since this class sets it nowhere else.
        YName="Y0(mm)";
        canvas.drawText(YName, x_yd+15, y_yd+YLen+18, mPaint);
        //0 标识
        mPaint.setTextSize((float) 35.0);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // The "0" marks the start of the band; counts at later cell boundaries follow the same
        // placement.
        canvas.drawText("0", x_yd-1, y_yd-50-15, mPaint);

//点的大刻度绘制(横坐标)
        mPaint.setColor(Color.rgb(250,0,0));
        // n counts the numbered cell boundaries.
        int i,n=0;
        //横的大刻度
        for(i=1;i<numberX+1;i++)
        {
            // a1 here is the band half-height for the hooked marks, a local separate from the load
            // step a.
            float a1=(float) 50.0;
            // Cell boundary i lies at x_yd + i*(XLen - XLen/18f)/numberX, in float arithmetic.
            canvas.drawLine(x_yd+(XLen-XLen/18f)*i/numberX, y_yd-50, x_yd+(XLen-XLen/18f)*i/numberX, y_yd+50, mPaint);
            mPaint.setTextSize((float) 32.0);
            mPaint.setTextAlign(Paint.Align.CENTER);
            // Each cell gets an "o" centered in its upper half.
            canvas.drawText("o", this.x_yd+(XLen-XLen/18f)*i/numberX-(XLen-XLen/18f)/numberX/2, y_yd-20, mPaint);//画文字

            //标记点
            canvas.drawLine(x_yd+(XLen-XLen/18f)*i/numberX-(XLen-XLen/18f)/numberX*6/10, y_yd-a1/3, x_yd+(XLen-XLen/18f)*i/numberX-(XLen-XLen/18f)/numberX*6/10, y_yd+a1/3, mPaint);
            // Two short marks at 4/10 and 6/10 of the cell width, each with a 5 px hook at one
            // end, fill the middle of the cell.
            canvas.drawLine(x_yd+(XLen-XLen/18f)*i/numberX-(XLen-XLen/18f)/numberX*4/10, y_yd-a1/3, x_yd+(XLen-XLen/18f)*i/numberX-(XLen-XLen/18f)/numberX*4/10, y_yd+a1/3, mPaint);

            canvas.drawLine(x_yd+(XLen-XLen/18f)*i/numberX-(XLen-XLen/18f)/numberX*6/10-5, y_yd+a1/3-10, x_yd+(XLen-XLen/18f)*i/numberX-(XLen-XLen/18f)/numberX*6/10, y_yd+a1/3, mPaint);
            canvas.drawLine(x_yd+(XLen-XLen/18f)*i/numberX-(XLen-XLen/18f)/numberX*4/10, y_yd-a1/3, x_yd+(XLen-XLen/18f)*i/numberX-(XLen-XLen/18f)/numberX*4/10+5, y_yd-a1/3+10, mPaint);

            mPaint.setTextSize((float) 26.0);
            mPaint.setTextAlign(Paint.Align.CENTER);
            // The cell value is i*a/10 with one decimal; a = 500 gives 50.0, 100.0 and so on.
            canvas.drawText(String.format("%.1f",i*a/10), x_yd+(XLen-XLen/18f)*i/numberX-(XLen-XLen/18f)/numberX/2, y_yd+40, mPaint);//画文字
            // Every second boundary (i = 2, 4, ...) is numbered 1, 2, ... above the band, so 10
            // cells give labels 1 to 5.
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
        // Y labels step 2*MAXY per y_gd from y_yd + 50, so the axis reaches 10*MAXY.
        kkk[1]=String.format("%.2f",MAXY*2);
        kkk[2]=String.format("%.2f",MAXY*4);
        kkk[3]=String.format("%.2f",MAXY*6);
        kkk[4]=String.format("%.2f",MAXY*8);
        kkk[5]=String.format("%.2f",MAXY*10);
        for(m=0;m<6;m++){
            mPaint.setTextAlign(Paint.Align.CENTER);
            // Label m sits at y_yd + 50 + m*y_gd, plus 10 px for the baseline.
            canvas.drawText(kkk[m], x_kd*3/5 ,G+10+50, mPaint);//画文字
            G+=y_gd;
        }
        mPaint.setColor(Color.rgb(250,0,0));
        //纵的大刻度
        int x=x_yd;
        float a1=y_yd+50;
        // 25 minor and then 5 major ticks go down the y axis from the band's lower edge.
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
        // The curve starts at (x_yd, y_yd + 50). Each record adds two segments, to its Wy2 point
        // and then its Wy4 point, and the Wy4 point is the start for the next record.
        x1 = x_yd +0;
        y1 = y_yd +50;
        for (i = 0; i < listData.size(); i++) {
            // x2 = x_yd + (hz/a - 1)*cell + ((xh - 1)*W + 2W/3)/(5*numberX), with W = XLen -
            // XLen/18 and cell = W/numberX in int. For W 746 and numberX 10 (cell 74), hz = 2a and
            // xh 3 give 162 + 74 + (1492 + 497)/50 = 275.78, stored as 275.
            x2=(int) (x_yd +(Double.parseDouble(listData.get(i).getHz())/a-1)*((XLen-XLen/18)/numberX)+((Double.parseDouble(listData.get(i).getXh())-1)*(XLen-XLen/18)+(XLen-XLen/18)*2/3)/(5*numberX));
            // y = y_yd + 50 + Wy2*(YLen - YLen/18)/(10*MAXY), so 10*MAXY lands on the last y tick,
            // five y_gd below the band.
            y2=(int) (y_yd+50+(Double.parseDouble(listData.get(i).getWy2()))*(YLen-YLen/18)/(10*MAXY));
            canvas.drawLine(x1, y1, x2, y2, mPaint);
            // x3 drops the 2W/3 term and adds one fifth-cell step: 162 + 74 + 3*746/50 = 280.76,
            // stored as 280.
            x3=(int) (x_yd +(Double.parseDouble(listData.get(i).getHz())/a-1)*((XLen-XLen/18)/numberX)+((Double.parseDouble(listData.get(i).getXh()))-1+1)*(XLen-XLen/18)/(5*numberX));
            y3=(int) (y_yd+50+(Double.parseDouble(listData.get(i).getWy4()))*(YLen-YLen/18)/(10*MAXY));
            canvas.drawLine(x2, y2, x3, y3, mPaint);
            // The int points are carried into the next record's first segment.
            x1=x3;
            y1=y3;
        }
        surfaceholder.unlockCanvasAndPost(canvas);// 解锁画布，提交画好的图像

    }

    /**
     * Plots the change in Wy2 between successive plotted records against load, on a bottom-axis
     * chart raised by YLen/18 like QSkb. Only records whose Xh text is "5" or "5.00" are plotted.
     */
    void slgQsp(List<JcqDataSPHzb> hzList){

        //绘图
        //每步间隔，绘制的多少个点
        int total = 10;
        // step is the number of hzMax-wide steps across the axis; it starts at 10.
        int step = total;
        double hzMax = 100;
        // With more than 5 records, hzMax = hz[5] - hz[0] and step = maxLoad/hzMax, at least 10.
        // Otherwise step stays 10 and hzMax is the first load, or 100 for an empty list.
        if(hzList.size()>5){
            hzMax = Double.valueOf(hzList.get(5).getHz())-Double.valueOf(hzList.get(0).getHz());
            if(hzMax !=0) {
                step = (int) ((maxLoad) / hzMax);
            }
            if(step<total){
                step = total;
            }


        }else {
            if(hzList.size()>0){
                hzMax = Double.valueOf(hzList.get(0).getHz());
            }
        }



        //计算y轴最大位移量
        float wyroup = (float) ShujusActivity.wyMax;
        // wyroup is the full y range. It is raised to 1% of hzMax when wyMax/hzMax is below 0.01:
        // wyMax 0.5 and hzMax 100 give 1.
        if(wyroup/hzMax<0.01){
            wyroup = (float) (hzMax*0.01);
        }
        // offset_y = -YLen/18 raises the whole chart, as border does in QSkb.
        int offset_y = -YLen/18;
        Canvas canvas = surfaceholder.lockCanvas(new Rect(0,0,Y.length,getWindowManager().getDefaultDisplay().getHeight()));
        mPaint.setAntiAlias(true);

        mPaint.setStrokeWidth(2);
        canvas.drawColor(Color.rgb(247,247,247));//颜色样式
        mPaint1.setTextSize(40);//图像标题
        mPaint1.setColor(Color.rgb(80, 80, 80));
        mPaint1.setTextAlign(Paint.Align.CENTER);
        // The title is a fixed string placed above the raised plot.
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

        // The y name is a fixed string written just right of the y axis near its top.
        canvas.drawText("△Y0/△H(mm/kN)", x_yd + 12 + 5, y_yd + 10, mPaint);

        String[] xLabelTemp_1 ={"0","100","200","300","400","500"};
        Double xLabelTemp1 = 0.0;
        Double xLabelTemp2 = 0.0;
        Double xLabelTemp3 = 0.0;
        Double xLabelTemp4 = 0.0;
        Double xLabelTemp5 = 0.0;
        // If hzMax*step exceeds maxLoad, the axis spans hzMax*step; otherwise maxLoad. Each label
        // is k/50 of the span. maxLoad 1000, hzMax 100 and step 10 give 20, 40, 60, 80, 100.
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
        // One decimal is shown when the first label has a fraction and none otherwise, and all
        // five labels follow that choice.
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
                // Only the zero label is shifted 5 px left; labels sit 43 px below the bottom
                // axis, one per x_kd.
                canvas.drawText(xLabelTemp_1[i], tempx -5, Pointp.y + 15 + YLen + offset_y+28, mPaint);
            } else {
                canvas.drawText(xLabelTemp_1[i], tempx, Pointp.y + 15 + YLen + offset_y+28, mPaint);
            }

            tempx += x_kd;
        }
        mPaint.setColor(Color.rgb(250, 0, 0));
        tempx = x_yd ;
        tempy = y_yd  + YLen+offset_y;
        // Minor ticks on both axes, one every fifth of a major step.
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
        // Y labels are k/5 of wyroup/hzMax with two decimals: wyroup 1 and hzMax 100 give 0.00 for
        // every step.
        yLabelTemp[1] = String.format("%.2f",wyroup/hzMax/5);
        yLabelTemp[2] = String.format("%.2f",wyroup*2/hzMax/5);
        yLabelTemp[3] = String.format("%.2f",wyroup*3/hzMax/5);
        yLabelTemp[4] = String.format("%.2f",wyroup*4/hzMax/5);
        yLabelTemp[5] = String.format("%.2f",wyroup*5/hzMax/5);
        for (int i = 0; i < 6; i++) {
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(yLabelTemp[i], x_kd*3/5, tempy + 10, mPaint);
            tempy -= y_gd;
        }

        mPaint.setColor(Color.rgb(250, 0, 0));

        tempx = x_yd  ;
        tempy = y_yd  + YLen+offset_y;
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
        // Plotting starts at the origin on the bottom axis. x = x_yd + hz*(XLen -
        // XLen/18)/(hzMax*step), and the height above the axis is (Wy2 - previous plotted
        // Wy2)*(YLen - YLen/18)/wyroup, with the previous value starting at 0.
        for(int i = 0;i<hzList.size();i++){
            // Xh is compared as text, so "5.0" does not match.
            if(hzList.get(i).getXh().equals("5")||hzList.get(i).getXh().equals("5.00")){
                tempx2 = (int)(x_yd+(Double.parseDouble(hzList.get(i).getHz()))*(XLen-XLen/18)/(hzMax*step));
                // With wyroup 1 and 1088 usable pixels, a Wy2 change of 0.25 puts the point 272 px
                // above the axis.
                tempy2 = (int)(y_yd + YLen+offset_y - ((Double.parseDouble(hzList.get(i).getWy2()) - wyTemp)*(YLen-YLen/18))/wyroup);
                canvas.drawLine(tempx, tempy, tempx2, tempy2, mPaint);
                canvas.drawCircle(tempx2, tempy2, 8, mPaint);
                tempx = tempx2;
                tempy = tempy2;
                // wyTemp advances only on plotted records, so each height is measured against the
                // previous plotted record.
                wyTemp = Double.parseDouble(hzList.get(i).getWy2());
            }

        }
        surfaceholder.unlockCanvasAndPost(canvas);
    }

    /**
     * Maps gfxz to a djlx of "2", "3", "6", "4" or "5" by set membership. A code in none of the
     * sets leaves djlx unchanged, which is "" when called from onCreate, so the handler then draws
     * no chart. Only this activity's field is written.
     */
    public void setdjlxType(){
        // The sets are checked in order, so a code listed in an earlier set decides the result.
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
