/*
 * Shows one full-screen test curve on a SurfaceView, picked by the integer "signal" extra of the
 * launching intent and by the curve kind djlx. onCreate takes its data from static fields of
 * ShujusActivity, refilling them from the Application object when the load list is empty, derives
 * djlx from gfxz when it is blank, lays out the pixel geometry in init and then calls connect.
 * connect copies the records into hzDat and STdat lists, sets the shared scales MAXX, MAXY,
 * maxLoad and maxTime, and posts message 1 to mHandler once the surface is valid. The handler
 * calls one drawing method, which locks the canvas, paints axes, ticks, labels and the polyline,
 * and posts it. All drawing methods share mPaint, mPaint1 and the geometry fields, so paint
 * settings left by one method carry into the next draw.
 */
package com.example.jcqmobilesystem;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint.Align;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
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

public class SurfaceViewDrawActivity2 extends Activity {
	/**
	 * Starts at 5.0 and is replaced in connect by hzMax cut to a whole number. The load-axis
	 * labels are fractions of it, and several drawing loops stop once a point's load equals it
	 * exactly.
	 */
	private double maxLoad = 5.0;
	/**
	 * Per-division scales. connect sets MAXX to hzMax / 5 and MAXY to wyMax, so five divisions
	 * span hzMax on the load axis and five times MAXY on the displacement axis. QSsp overwrites
	 * MAXY with its own clamped value until the next connect.
	 */
	private float MAXX=1, MAXY=1;
	/**
	 * Longest time from the shared data. The log-time curves draw four decades, 1 to 10000, when
	 * it is at least 1000, and three decades, 1 to 1000, otherwise.
	 */
	private long maxTime = 0;// max thoi gian


	/**
	 * Plot origin in pixels, set in init to (x_yd, y_yd). Canvas y grows downward, so the Q-s
	 * style plots that use this top origin show settlement increasing down the screen.
	 */
	private PointF Pointp = new PointF();//x y0

	/**
	 * Socket state read by doThread. The thread is interrupted, and the reader and writer are
	 * closed and cleared, in onDestroy.
	 */
	Thread thread = null;// thread xu ly
	BufferedReader mBufferedReader = null;

	SocketThread st;
	PrintWriter mPrintWriter = null;

	/**
	 * Collects every line read by doThread, joined with no separator.
	 */
	private String reMsg = "";

	/**
	 * Rebuilt from scratch on every connect call. hzDats holds one entry per load record and feeds
	 * the load-based curves and slgtmg; stDats holds the time records for the s-lgt family.
	 */
	List<hzDat> hzDats;
	List<STdat> stDats;

	/**
	 * Curve kind code, copied from ShujusActivity or derived from gfxz by setdjlxType. mHandler
	 * switches on it, and the value "0" also makes load labels read kPa instead of kN.
	 */
	private String djlx = "";
	ProgressDialog progressDialog = null;

	/**
	 * Set to 1 by mHandler once a draw message has been handled. onResume calls connect again only
	 * when it is 1, so a resume redraw happens only after a first draw.
	 */
	public int flag=0;
	private Paint mPaint;
	private Paint mPaint1;
	private SegmentView mSegmentView;
	/**
	 * Display height and width in pixels, read in init. Several drawing methods declare locals
	 * named h or w that hide these fields inside their bodies.
	 */
	private int h;
	private int w;
	/**
	 * Paddings around the plot, computed by setCoordinatesPadding from x_yd and y_yd; init reads
	 * them only to derive XLen and YLen.
	 */
	private int PB;
	private int PT;
	private int PL;
	private int PR;
	/**
	 * Axis lengths in pixels from init. Every mapping scales data to XLen - XLen/18 or YLen -
	 * YLen/18, so about one eighteenth of each axis lies past the last major tick, where the
	 * arrowhead is drawn.
	 */
	private int XLen;
	private int YLen;
	/**
	 * Built in init at (w/2, h/12). The drawing methods read only its x, which centres the title
	 * horizontally.
	 */
	private PointF TitlePoint;// Point tieu
	private String XName = "p(kPa)";
	private String YName = "s(mm)";
	/**
	 * Title drawn by the methods that use this field. mHandler sets it for each signal before
	 * dispatching, while QSkb, slgQkb, slgtkb, QSmg, slgQmg, slgtmg and slgQsp draw a fixed title
	 * string instead.
	 */
	private String Title;
	/**
	 * Static reference to the drawing surface; onResume makes it visible again.
	 */
	public static SurfaceView surface_draw;
	private SurfaceHolder surfaceholder;

	/**
	 * Pixel offsets of the plot origin from the left and top edges, set in init to 3/20 of the
	 * width and 1/12 of the height.
	 */
	int x_yd;// x0,y0
	int y_yd;
	/**
	 * Pixels per major division along x and y. init sets each to one fifth of the axis length
	 * minus its eighteenth, truncated to whole pixels.
	 */
	float x_kd;
	float y_gd;
	/**
	 * Centre line of the sine table that onCreate fills into Y.
	 */
	private int centerY;
	/**
	 * One entry per horizontal pixel of the display. Every drawing method uses its length as the
	 * right edge of the canvas area it locks.
	 */
	private int[] Y;

	/**
	 * Integer form of ShujusActivity.guifan, or 0 when that string is empty. setdjlxType maps it
	 * to djlx, and slgQmg uses it to choose one of two ways of splitting elastic and plastic
	 * settlement.
	 */
	private int gfxz = 0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, which is why the title bar and
		// status bar are removed first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.quxian_quanping);


		// gfxz stays 0 when guifan is empty. A non-numeric value makes Integer.parseInt throw, and
		// the activity does not start.
		if(ShujusActivity.guifan.length()>0){
			gfxz = Integer.parseInt(ShujusActivity.guifan);
		}
		// Nhận danh sách dữ liệu q-s động
		if(ShujusActivity.hzbDB.size()==0)
		{
			// The application object must be an Entity. When the static load list is empty, its
			// copies of the record lists and limits refill ShujusActivity; when its own list is
			// null nothing is restored.
			Entity songManager = (Entity)getApplication();
			if(songManager.getHzbDB() != null)
			{
				ShujusActivity.hzbDB = songManager.getHzbDB();
				ShujusActivity.slgtDB= songManager.getSlgtDB();
				ShujusActivity.wyMax = songManager.getWyMax();
				ShujusActivity.hzMax= songManager.getHzMax();
				ShujusActivity.djlx = songManager.getDjlx();
			}
		}
		// djlx is read only after the refill above, and setdjlxType runs only after gfxz is parsed
		// because it switches on gfxz. An unmapped gfxz leaves djlx empty, and mHandler then draws
		// nothing.
		djlx = ShujusActivity.djlx;
		if (djlx.equals("")) {

			setdjlxType();
		}
		// The launching intent must carry a "signal" string extra that holds an integer. mHandler
		// draws only for 1 (load curve), 2 (log-load curve) and 3 (log-time curve).
		signal = Integer.parseInt(getIntent().getExtras().getString("signal"));

		surface_draw = (SurfaceView) findViewById(R.id.surfaceview_draw2);
		surfaceholder = surface_draw.getHolder();
		// The surface is placed on top of the window. Its height is then forced to the full
		// display height, matching the h that init uses for all geometry.
		surface_draw.setZOrderOnTop(true);
		h = this.getWindowManager().getDefaultDisplay().getHeight();
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) surface_draw.getLayoutParams();
		layoutParams.height = h;
		surface_draw.setLayoutParams(layoutParams);

		// Registers this activity with the MyApplication singleton.
		MyApplication.getInstance().addActivity(this);

		// init must run before connect, because every drawing method reads the geometry fields it
		// sets.
		init();

		centerY = 300; // at start:

		// Sized to the display width; the drawing code reads only its length. The loop counter
		// starts at 1, so entry i - 1 holds centerY + 100·sin(2i°). For example i = 45 gives sin
		// 90° = 1, so Y[44] is 400.
		Y = new int[this.getWindowManager().getDefaultDisplay()
				.getWidth()];


		for (int i = 1; i < Y.length + 1; i++) {
			Y[i - 1] = centerY
					+ (int) (100 * Math.sin(i * 2 * Math.PI / 180));
		}

		// The spinner stays up until mHandler dismisses it after drawing, or until doThread gives
		// up. Touches outside the dialog do not close it.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在加载...");// đang tải
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// Kiểu khởi tạo
		// Đặt xem có thể tiếp tục hay không
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		// Builds the data lists and schedules the first draw. The drawing itself runs later, in
		// mHandler.
		connect();

	}

	/**
	 * Đóng màn hình hiện tại
	 */
	public void btnClick(View view) {
		// Has the View-parameter signature that layout click handlers use, and closes this screen.
		this.finish();

	}

	/**
	 * Khởi tạo kích thước, tọa độ và bút vẽ
	 */
	private void init() {
		// Derives every layout value from the display size in pixels. For a 1080 × 1920 display,
		// x_yd is 162 and y_yd is 160, PL is 162, PR is 129, PT is 160 and PB is 368. That gives
		// XLen = 1080 − 162 − 129 = 789 and YLen = 1920 − 368 − 160 − 240 = 1152.
		WindowManager manager = this.getWindowManager();
		h = manager.getDefaultDisplay().getHeight();
		w = manager.getDefaultDisplay().getWidth();
		mPaint = new Paint();
		mPaint1 = new Paint();
		setTitleName("Q-s 曲线");// Xác định tên tiêu đề
		TitlePoint = new PointF(w / 2, h / 12);// Đặt lại điểm

		// w / 20 runs before * 3, so the result is always a multiple of 3: w = 1080 gives 54 × 3 =
		// 162.
		x_yd = w / 20* 3;// set toa do
		y_yd = h / 12;


		// The paddings are computed from x_yd and y_yd, so this call must follow the two lines
		// above. The zero arguments add no extra margin.
		setCoordinatesPadding(0, 0, 0, 0);
		XLen = w - PL - PR;// toa do x
		YLen = h - PB - PT - y_yd * 3 / 2;

		Pointp.set(x_yd, y_yd);

		// The division is done in int arithmetic before assignment, so each step is truncated.
		// XLen 789 gives (789 − 43) / 5 = 149, and YLen 1152 gives (1152 − 64) / 5 = 217. Five
		// steps therefore cover slightly less than the plotted span.
		x_kd = ((XLen) - (int) (XLen / 18)) / 5;
		y_gd = ((YLen) - (int) (YLen / 18)) / 5;


	}
	/**
	 * Tiêu đề
	 * @param name
	 */
	public void setTitleName(String name) {
		Title = name;
	}

	/**
	 * padding
	 * @param left
	 *            left
	 * @param right
	 *            right
	 * @param top
	 *            Top
	 * @param bottom
	 *            bottom
	 */
	public void setCoordinatesPadding(int left, int right, int top, int bottom) {

		// Each padding adds its argument to a fixed share of x_yd or y_yd: left adds x_yd, right
		// 4/5 of x_yd, top y_yd, and bottom 23/10 of y_yd. x_yd and y_yd must be set before this
		// call.
		PL = left + x_yd;
		PR = right + x_yd * 4 / 5;
		PT = top + y_yd;
		PB = bottom + y_yd * 23 / 10;
	}


	/**
	 * Vẽ đường cong Q-s
	 */
	void QS(List<hzDat> q) {
		// Draws load against settlement, with the x axis along the top and settlement growing
		// downward. The first segment starts at the origin, each later one joins the previous
		// point, and every point gets an 8 px dot. lockCanvas returns null before the surface
		// exists, and connect posts the draw message only once the surface is valid.
		Canvas localCanvas = this.surfaceholder.lockCanvas(new Rect(0, 0, Y.length, this.getWindowManager().getDefaultDisplay().getHeight()));
		mPaint.setAntiAlias(true);// anti-aliasing
		mPaint.setStrokeWidth(2);
		// 背景颜色
		localCanvas.drawColor(Color.rgb(247, 247, 247));

		mPaint1.setTextSize(40);//tiêu đề q-s
		mPaint1.setColor(Color.rgb(80, 80, 80));
		mPaint1.setTextAlign(Paint.Align.CENTER);
		// The title is drawn at the bottom end of the downward y axis (Pointp.y + YLen);
		// TitlePoint supplies only its horizontal centre.
		localCanvas.drawText(Title, TitlePoint.x, Pointp.y + YLen, mPaint1);

		mPaint.setTextSize(35);// Kích thước văn bản
		mPaint.setColor(Color.rgb(250, 0, 0));// Màu sắc
		mPaint.setStrokeWidth(4);

		//Thiết lập trục x Y
		localCanvas.drawLine(x_yd, y_yd, x_yd + XLen, y_yd, mPaint);
		// The two axes meet at the top-left origin: x runs right along y_yd, and y runs down for
		// YLen pixels.
		localCanvas.drawLine(x_yd, y_yd, x_yd, y_yd + YLen, mPaint);

		// Two short strokes form the arrowhead at the right end of the x axis. The pair further
		// down does the same at the bottom end of the y axis.
		localCanvas.drawLine(Pointp.x + XLen, Pointp.y, Pointp.x + XLen - 10, Pointp.y - 5, mPaint);
		localCanvas.drawLine(Pointp.x + XLen, Pointp.y, Pointp.x + XLen - 10, Pointp.y + 5, mPaint);
		mPaint.setTextAlign(Paint.Align.LEFT);
		mPaint.setColor(Color.rgb(80, 80, 80));
		// The axis name sits 43 px below the x axis near its right end, on the plot side, because
		// the numeric load labels are drawn above the axis.
		localCanvas.drawText(XName, Pointp.x + XLen - 15, Pointp.y + 43, mPaint);

		//Thiết lập trục y
		mPaint.setColor(Color.rgb(250, 0, 0));
		localCanvas.drawLine(Pointp.x, Pointp.y + YLen, Pointp.x - 5, Pointp.y + YLen - 10, mPaint);
		localCanvas.drawLine(Pointp.x, Pointp.y + YLen, Pointp.x + 5, Pointp.y + YLen - 10, mPaint);
		mPaint.setTextAlign(Paint.Align.LEFT);
		mPaint.setColor(Color.rgb(80, 80, 80));
		localCanvas.drawText(YName, x_yd + 12, y_yd + YLen + 15, mPaint);
		int i = 0;

		// Văn bản trục x
		String[] strxgrid = new String[]{"0", "100",
				"200", "300", "400", "500"};
		// The cast applies to maxLoad before the multiply, so each label is whole-number
		// arithmetic. maxLoad 1234 gives 246, 493, 740, 987 and 1234.
		strxgrid[1] = Integer.valueOf((int) maxLoad / 5).toString();
		strxgrid[2] = Integer.valueOf((int) maxLoad * 2 / 5).toString();
		strxgrid[3] = Integer.valueOf((int) maxLoad * 3 / 5).toString();
		strxgrid[4] = Integer.valueOf((int) maxLoad * 4 / 5).toString();
		strxgrid[5] = Integer.valueOf((int) maxLoad).toString();

		// Gia tri truc x
		float drawx = x_yd;
		float drawy = y_yd;

		// Xử lý trục x
		for (i = 0; i < 6; i++) {
			mPaint.setTextAlign(Paint.Align.CENTER);
			// Labels are centred 15 px above the axis at each major division. The first one is
			// moved 5 px left of the origin.
			if (i == 0) {
				localCanvas.drawText(strxgrid[i], drawx - 5, Pointp.y - 15, mPaint);// 文本
			} else {
				localCanvas.drawText(strxgrid[i], drawx, Pointp.y - 15, mPaint);// 文本
			}
			drawx = drawx + x_kd;
		}

		// truc y xử lý văn bản
		String[] strygrid = new String[]{"0.00",
				"1.00", "2.00", "3.00",
				"4.00", "5.00"};
		// Settlement labels are multiples of MAXY with two decimals: MAXY 2 gives 2.00, 4.00,
		// 6.00, 8.00 and 10.00.
		strygrid[1] = String.format("%.2f", MAXY);
		strygrid[2] = String.format("%.2f", MAXY * 2);
		strygrid[3] = String.format("%.2f", MAXY * 3);
		strygrid[4] = String.format("%.2f", MAXY * 4);
		strygrid[5] = String.format("%.2f", MAXY * 5);

		for (i = 0; i < 6; i++) {
			mPaint.setTextAlign(Paint.Align.CENTER);

			// Labels are centred at the absolute x of x_kd·3/5, left of the y axis at x_yd. With
			// x_kd 149 that is x = 89.4, against an axis at 162.
			localCanvas.drawText(strygrid[i], x_kd * 3 / 5, drawy + 10, mPaint);// 文本
			drawy += y_gd;
		}


		// Vạch chia tỉ lệ x
		mPaint.setColor(Color.rgb(250, 0, 0));
		// Biến đổi bước nhảy trục x
		drawx = x_yd;
		drawy = y_yd;
		// One loop draws 25 minor ticks, each 10 px long and one fifth of a division apart, on
		// both axes. The next loop adds five 20 px major ticks at every fifth of those positions.
		for (i = 0; i < 25; i++) {
			// Tính tọa độ x
			drawx += x_kd * 1 / 5;
			// Vẽ các vạch chia trong trục x
			localCanvas.drawLine(drawx, Pointp.y, drawx, Pointp.y + 10,
					mPaint);
			// Tính tọa độ y
			drawy += y_gd * 1 / 5;
			// Vẽ các vạch chia trong trục y
			localCanvas.drawLine(Pointp.x, drawy, Pointp.x + 10, drawy,
					mPaint);
		}
		// Vạch cách đô x,y
		// Biến đổi bước nhảy trục x
		drawx = x_yd;
		drawy = y_yd;
		// Major ticks are drawn at whole multiples of x_kd and y_gd. Because those steps were
		// truncated, the fifth major tick falls a few pixels short of the plotted span's end.
		for (i = 0; i < 5; i++) {
			// Tính tọa độ x
			drawx += x_kd;
			// Vẽ các vạch chia trong trục x
			localCanvas.drawLine(drawx, Pointp.y, drawx, Pointp.y + 20,
					mPaint);
			// Tính tọa độ y
			drawy += y_gd;
			// Vẽ các vạch chia trong trục y
			localCanvas.drawLine(Pointp.x, drawy, Pointp.x + 20, drawy,
					mPaint);

		}


		mPaint.setColor(Color.rgb(48, 182, 221));
		mPaint.setStrokeWidth(3);// Độ dày dòng
		// Pixel mapping: x = x_yd + load·(XLen − XLen/18) / (MAXX·5), and y = y_yd + getLjcj·(YLen
		// − YLen/18) / (MAXY·5). With XLen 789 and MAXX 200 (hzMax 1000), a load of 500 lands 500
		// × 746 / 1000 = 373 px right of the origin. With YLen 1152 and MAXY 2, a value of 5 lands
		// 544 px below it.
		for (i = 0; i < q.size(); i++) {
			// Points are joined in list order, so the curve follows the records as stored. An
			// empty list leaves only axes and labels on the canvas.
			if (i == 0) {
				localCanvas.drawLine(x_yd, y_yd, x_yd + q.get(i).getsHZ() * (XLen - XLen / 18) / (MAXX * 5), y_yd + q.get(i).getLjcj() * (YLen - YLen / 18) / (MAXY * 5), mPaint);
				localCanvas.drawCircle(x_yd + q.get(i).getsHZ() * (XLen - XLen / 18) / (MAXX * 5), y_yd + q.get(i).getLjcj() * (YLen - YLen / 18) / (MAXY * 5), 8, mPaint);
			} else {
				localCanvas.drawLine(x_yd + q.get(i - 1).getsHZ() * (XLen - XLen / 18) / (MAXX * 5), y_yd + q.get(i - 1).getLjcj() * (YLen - YLen / 18) / (MAXY * 5), x_yd + q.get(i).getsHZ() * (XLen - XLen / 18) / (MAXX * 5), y_yd + q.get(i).getLjcj() * (YLen - YLen / 18) / (MAXY * 5), mPaint);
				localCanvas.drawCircle(x_yd + q.get(i).getsHZ() * (XLen - XLen / 18) / (MAXX * 5), y_yd + q.get(i).getLjcj() * (YLen - YLen / 18) / (MAXY * 5), 8, mPaint);
			}
		}
		// Posting the canvas shows the new frame. Every lockCanvas in this class has one
		// unlockCanvasAndPost at the end of the same method.
		this.surfaceholder.unlockCanvasAndPost(localCanvas);

	}



	/**
	 * Replaced in onCreate by the intent's "signal" extra; mHandler picks the curve family from
	 * it.
	 */
	private int signal = 1;// 1: Q-s, 2: s-lgQ, 3: s-lgt

	// Đọc dữ liệu trả về từ socket
	private Runnable doThread = new Runnable() {
		@Override
		public void run() {
			// Reads lines from mBufferedReader with a 10 s socket timeout. Each non-empty line is
			// appended to reMsg, posts message 1 and closes st; the loop ends at end of stream or
			// on an empty line. If a timeout or other exception comes before any line is read, the
			// dialog is dismissed, st is closed and message 2 is posted. mHandler acts only on
			// message 1.
			boolean isGet = false;
			try {
				st.getSocket().setSoTimeout(10000);
				while (true) {
					String content = mBufferedReader.readLine();
					if (content == null || content.length() == 0) {
						break;
					}
					reMsg += content;
					Message message = new Message();
					message.what = 1;
					mHandler.sendMessage(message);
					st.AllClose();
					isGet = true;
				}
			} catch (SocketTimeoutException e) {
				e.printStackTrace();
				// isGet separates two cases. A failure after some data arrived is only logged; a
				// failure before any data also closes the socket and reports message 2.
				if (!isGet) {
					progressDialog.dismiss();
					try {
						st.AllClose();
						Message message = new Message();
						message.what = 2;
						mHandler.sendMessage(message);
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (!isGet) {
					progressDialog.dismiss();
					try {
						st.AllClose();
						Message message = new Message();
						message.what = 2;
						mHandler.sendMessage(message);
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
			}finally{
				// Runs on every exit path and clears both stream references, so onDestroy sees
				// them as null and skips closing them again.
				if(mBufferedReader != null || mPrintWriter != null) {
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
	 * Created as an activity field, so it is bound to the looper of the main thread, where Android
	 * constructs activities, and all drawing runs there. Only message 1 leads to drawing.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {

				// signal 1 draws load against displacement. Kinds 0, 1 and 7 share QS; 5 uses
				// QSkb; 2 uses QSzph; 3 and 6 use QSmg; 4 uses QSsp with the separate
				// ShujusActivity.hzbDBSP list. Any other kind draws nothing.
				if (signal == 1) {
					if (djlx.equals("0")) {
						XName = "p(kPa)";// tên trục x giá trị s q-s
					} else {
						XName = "Q(kN)";// tên trục x giá trị s q-s
					}
					Title = "Q-s 曲线";
					if (djlx.equals("0") || djlx.equals("1") || djlx.equals("7")) {
						QS(hzDats);
					} else if (djlx.equals("5")) {
						QSkb(hzDats);
					} else if (djlx.equals("2")) {
						QSzph(hzDats);
					} else if (djlx.equals("3") || djlx.equals("6")) {
						QSmg(hzDats);
					} else if (djlx.equals("4")) {
						QSsp(ShujusActivity.hzbDBSP);
					}
				} else if (signal == 2) {
					if (djlx.equals("0")) {
						XName = "lgp(kPa)";
					} else {
						XName = "lgQ(kN)";
					}
					Title = "s-lgQ 曲线";
					if (djlx.equals("0") || djlx.equals("1") || djlx.equals("7")) {
						slgQ(hzDats);
					} else if (djlx.equals("5")) {
						slgQkb(hzDats);
					} else if (djlx.equals("2")) {
						slgQzph(hzDats);
					} else if (djlx.equals("3") || djlx.equals("6")) {
						slgQmg(hzDats);
					} else if (djlx.equals("4")) {
						slgQsp(ShujusActivity.hzbDBSP);
					}
				} else if (signal == 3) {
					XName = "lgt(min)";// Thời gian
					Title = "s-lgt 曲线";

					if (djlx.equals("0") || djlx.equals("1") || djlx.equals("7")) {
						slgt(stDats);
					} else if (djlx.equals("5")) {
						slgtkb(stDats);
					} else if (djlx.equals("2")) {
						slgtzph(stDats);
					} else if (djlx.equals("3") || djlx.equals("6")) {
						slgtmg(stDats);
					} else if (djlx.equals("4")) {
						slgt(stDats);
					}
				}
				// Records that a draw message has been handled, so onResume may redraw, and closes
				// the spinner. This also runs when no branch matched and nothing was drawn.
				flag = 1;
				progressDialog.dismiss();
			}
		}
	};

    /*绘制s-lgQ曲线*/
    void slgQ(List<hzDat> lists) {
        // Draws settlement, growing downward, against the log of load. MAXX sets how many decades
        // are shown: 2000 or more gives five (1 to 100000), 200 or more gives four, and anything
        // lower gives three, each set spread evenly over five major divisions. For example hzMax
        // 1500 gives MAXX 300, so four decades of 149 × 5 / 4 = 186.25 px each.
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
        canvas.drawLine(Pointp.x, Pointp.y, Pointp.x, Pointp.y + YLen, mPaint);//y
        //坐标轴箭头
        canvas.drawLine(Pointp.x + XLen, Pointp.y, Pointp.x + XLen - 10, Pointp.y - 5, mPaint);
        canvas.drawLine(Pointp.x + XLen, Pointp.y, Pointp.x + XLen - 10, Pointp.y + 5, mPaint);


        //x轴名称
        mPaint.setTextAlign(Paint.Align.LEFT);//起点在左
        mPaint.setColor(Color.rgb(80, 80, 80));
        canvas.drawText(XName, Pointp.x + XLen - 44, Pointp.y + 43, mPaint);

        mPaint.setColor(Color.rgb(250, 0, 0));
        //y轴箭头
        canvas.drawLine(Pointp.x, Pointp.y + YLen, Pointp.x - 5, Pointp.y + YLen - 10, mPaint);
        canvas.drawLine(Pointp.x, Pointp.y + YLen, Pointp.x + 5, Pointp.y + YLen - 10, mPaint);

        //y轴名称
        mPaint.setTextAlign(Paint.Align.LEFT);//起点在左
        mPaint.setColor(Color.rgb(80, 80, 80));
        canvas.drawText(YName, x_yd + 12, y_yd + YLen + 15, mPaint);
        mPaint.setColor(Color.rgb(250, 0, 0));

        //x轴数字
        float temp = x_yd;


        // The five-decade branch steps by x_kd cut to an int, so each major tick lies on a whole
        // pixel and one decade equals one division.
        if (MAXX >= 2000) {
            for (int i = 0; i < 5; i++) {
                temp += (int) x_kd;

                canvas.drawLine(temp, y_yd, temp, y_yd + 20, mPaint);
            }


            /*x轴tag标*/
            temp = x_yd;
            for (int j = 0; j < 5; j++) {
                for (int i = 1; i < 11; i++) {
                    // Minor ticks sit at log10(i) of a decade for i = 1 to 10, truncated to whole
                    // pixels. With a 149 px decade, i = 2 lands 44 px in, and i = 10 repeats the
                    // next major tick.
                    temp = (float) (x_yd + j * x_kd + (int) (x_kd * Math.log10(i)));
                    canvas.drawLine(temp, y_yd, temp, y_yd + 10, mPaint);
                }
            }
            /*X标记*/
            String[] Xtag = new String[]{"1", "10", "100", "1000", "10000", "100000"};
            temp = x_yd;
            for (int i = 0; i < 6; i++) {
                mPaint.setColor(Color.rgb(80, 80, 80));
                mPaint.setTextAlign(Paint.Align.CENTER);//x坐标标记居中
                // All three branches draw the same text at the same place. Labels mark the start
                // of each decade, beginning with 1 at the origin.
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
            // In the four-decade case a decade is 5/4 of a division, so four decades fill the same
            // width as five divisions.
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
            // In the three-decade case a decade is 5/3 of a division, so the three decades still
            // fill the width of five divisions.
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
        tagy[1] = String.format("%.2f", MAXY);
        tagy[2] = String.format("%.2f", MAXY * 2);
        tagy[3] = String.format("%.2f", MAXY * 3);
        tagy[4] = String.format("%.2f", MAXY * 4);
        tagy[5] = String.format("%.2f", MAXY * 5);
        temp = y_yd;
        // Settlement labels run down from the origin in steps of y_gd, matching the downward
        // growth of the curve.
        for (int i = 0; i < 6; i++) {

            canvas.drawText(tagy[i], x_kd * 3 / 5 , temp + 10, mPaint);

            temp += y_gd;
        }
        //y轴标记
        mPaint.setColor(Color.rgb(250, 0, 0));
        temp = y_yd;
        for (int i = 0; i < 5; i++) {
            temp += y_gd;
            canvas.drawLine(Pointp.x, temp, Pointp.x + 20, temp, mPaint);
        }
        //y轴tag标记
        temp = y_yd;
        for (int i = 0; i < 25; i++) {
            temp += y_gd / 5;
            canvas.drawLine(x_yd, temp, x_yd + 10, temp, mPaint);
        }

        //画图
        mPaint.setColor(Color.rgb(48, 182, 221));
        mPaint.setStrokeWidth(3);

        // Each point is placed at x_yd + (int)(log10(load)·(XLen − XLen/18) / 5) for five decades.
        // A load of 100 with XLen 789 lands 2 × 746 / 5 = 298 px right of the origin, two decades
        // in. The log mapping needs every load to be positive.
        if (MAXX >= 2000) {
            for (int i = 0; i < lists.size(); i++) {
                /*第一个点从原点连线*/
                if (i == 0) {
                    canvas.drawLine(x_yd, y_yd, x_yd + (int) (Math.log10(lists.get(i).getsHZ()) * (XLen - XLen / 18) / 5), y_yd + (lists.get(i).getLjcj() * (YLen - YLen / 18) / (5 * MAXY)), mPaint);//起始加载点
                    canvas.drawCircle(x_yd + (int) (Math.log10(lists.get(i).getsHZ()) * (XLen - XLen / 18) / 5), y_yd + (lists.get(i).getLjcj() * (YLen - YLen / 18) / (5 * MAXY)), 8, mPaint);
                    // Drawing stops right after the point whose load equals maxLoad, so the rows
                    // after the maximum are left out. maxLoad holds hzMax cut to a whole number,
                    // and the match against that whole value must be exact.
                    if (lists.get(i).getsHZ() == maxLoad) {
                        /*到达最大载荷时停止*/
                        break;
                    }
                } else {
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
        } else if (MAXX >= 200) {
            for (int i = 0; i < lists.size(); i++) {
                /*第一个点从原点连线*/
                if (i == 0) {
                    // Same plotting as above, with the span split over four decades; the branch
                    // below splits it over three.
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
        surfaceholder.unlockCanvasAndPost(canvas);
    }

	/**
	 * Draws settlement, downward, against log time from the STdat rows, and labels each load
	 * stage. Rows whose time is "0" are not placed on the axis. The first nonzero row after such a
	 * row gets a lone dot, and a row whose own time and previous row's time are both nonzero is
	 * joined to the previous row. Times are parsed with Integer.parseInt, which relies on connect
	 * storing them as whole-number strings.
	 */
	void slgt(List<STdat> mList) {
		Canvas canvas = surfaceholder.lockCanvas(new Rect(0,0,Y.length,
				getWindowManager().getDefaultDisplay().getHeight()));

		mPaint.setAntiAlias(true);
		mPaint.setStrokeWidth(2);

		// 清屏
		canvas.drawColor(Color.rgb(247, 247, 247));

		// 在画布上画一行字
		mPaint1.setTextSize(40);
		mPaint1.setColor(Color.rgb(80, 80, 80));
		mPaint1.setTextAlign(Align.CENTER);
		canvas.drawText(Title, TitlePoint.x, Pointp.y+ YLen, mPaint1);

		// 画X轴和Y轴
		mPaint.setTextSize(35);
		mPaint.setColor(Color.rgb(250, 0, 0));
		mPaint.setStrokeWidth(4);

		canvas.drawLine(Pointp.x, Pointp.y, Pointp.x + XLen, Pointp.y, mPaint);
		canvas.drawLine(Pointp.x, Pointp.y, Pointp.x, Pointp.y + YLen, mPaint);

		canvas.drawLine(Pointp.x + XLen, Pointp.y, Pointp.x + XLen - 10,
				Pointp.y - 5, mPaint);
		canvas.drawLine(Pointp.x + XLen, Pointp.y, Pointp.x + XLen - 10,
				Pointp.y + 5, mPaint);

		mPaint.setTextAlign(Align.LEFT);
        mPaint.setColor(Color.rgb(80, 80, 80));
		canvas.drawText(XName, Pointp.x + XLen - 35, Pointp.y + 43,
				mPaint);
		mPaint.setColor(Color.rgb(250, 0, 0));

		canvas.drawLine(Pointp.x, Pointp.y + YLen, Pointp.x - 5, Pointp.y
				+ YLen - 10, mPaint);
		canvas.drawLine(Pointp.x, Pointp.y + YLen, Pointp.x + 5, Pointp.y
				+ YLen - 10, mPaint);

		mPaint.setTextAlign(Align.LEFT);  //字在左边
        mPaint.setColor(Color.rgb(80, 80, 80));
		canvas.drawText(YName, x_yd+12, y_yd + YLen+15, mPaint);
        mPaint.setColor(Color.rgb(250, 0, 0));

	//画轴标
		float x,y;
		x=x_yd;
		y=y_yd;
		if(maxTime>=1000){
 			// The (int) cast applies only to x_kd, and the rest is int arithmetic. x_kd 149 gives
 			// 149 × 5 / 4 = 186 px per decade over four decades; the else branch gives 149 × 5 / 3
 			// = 248 px over three.
 			int px=(int) x_kd*5/4;
			//画X轴标
			for(int xc=0;xc<4;xc++){
				x+=px;
				canvas.drawLine(x, y, x, y+20, mPaint);
			}
			//画X轴小标（对数刻度）
			x=x_yd;
			String []sXC4={"1","10","100","1000","10000"};
			for(int i=0;i<4;i++){
				for(int j=1;j<11;j++){
					// Minor ticks in each decade are placed at log10(j) of the decade width for j
					// = 1 to 10, the same pattern slgQ uses.
					canvas.drawLine(x_yd+px*i+(int) (px*Math.log10(j)),y_yd, x_yd+px*i+(int) (px*Math.log10(j)),y_yd+10, mPaint);
				}
			}
			//画X轴字标
			x=x_yd;
			for (int i = 0; i < 5; i++){
				mPaint.setColor(Color.rgb(80, 80, 80));
				mPaint.setTextAlign(Align.CENTER);  //字居中
				if(i==0){
					canvas.drawText(sXC4[i],x, Pointp.y - 15, mPaint);
				}else if(i==1){
					canvas.drawText(sXC4[i], x, Pointp.y - 15, mPaint);
				}else{
					canvas.drawText(sXC4[i], x, Pointp.y - 15, mPaint);
				}
				x+=px;
			}
			
		}else{
			//画X轴标
			int px= (int) x_kd*5/3;

			for(int xc=0;xc<3;xc++){
				x+=px;
				canvas.drawLine(x, y, x, y+20, mPaint);
			}
			//画X轴小标（对数刻度）
			x=x_yd;
			for(int i=0;i<3;i++){
				for(int j=1;j<11;j++){
					canvas.drawLine(x_yd+px*i+(int) (px*Math.log10(j)),y_yd, x_yd+px*i+(int) (px*Math.log10(j)),y_yd+10, mPaint);
				}
			}
			//画X轴字标
			String []sXC3={"1","10","100","1000"};
			x=x_yd;
			for (int i = 0; i < 4; i++){
				mPaint.setColor(Color.rgb(80, 80, 80));
				mPaint.setTextAlign(Align.CENTER);  //字居中
				if(i==0){
					canvas.drawText(sXC3[i],x, Pointp.y - 15, mPaint);
				}else if(i==1){
					canvas.drawText(sXC3[i], x, Pointp.y - 15, mPaint);
				}else{
					canvas.drawText(sXC3[i], x, Pointp.y - 15, mPaint);
				}
				x+=px;
			}	
		}
		
		//画Y轴标
		y=y_yd;
		// The settlement labels are the same multiples of MAXY as in QS, stepping down by y_gd
		// from the top axis.
		String []sYC4={"0.00","1.00","2.00","3.00","4.00","5.00"};
		sYC4[1]=String.format("%.2f", MAXY);  //四舍五入保留两位小数
		sYC4[2]=String.format("%.2f", MAXY*2);  //四舍五入保留两位小数
		sYC4[3]=String.format("%.2f", MAXY*3);  //四舍五入保留两位小数
		sYC4[4]=String.format("%.2f", MAXY*4);  //四舍五入保留两位小数
		sYC4[5]=String.format("%.2f", MAXY*5);  //四舍五入保留两位小数
		y=y_yd;
		for (int i = 0; i < 6; i++)
		{	
			canvas.drawText(sYC4[i], x_kd*3/5, y + 10, mPaint);
			y += y_gd;

		}
		 // 画Y轴刻度
		mPaint.setColor(Color.rgb(250, 0, 0));
		y = y_yd;
		for (int i = 0; i < 5 ; i++)
		{
			y += y_gd;

			canvas.drawLine(Pointp.x, y, Pointp.x + 20, y, mPaint);

		}
		
		//画Y轴小标
		y=y_yd;
		for (int i = 0; i < 25 ; i++)
		{
			y += y_gd/5;

			canvas.drawLine(x_yd, y, x_yd+10,y, mPaint);

		}
 

		mPaint.setColor(Color.rgb(48, 182, 221));
		mPaint.setStrokeWidth(3);
		mPaint.setTextAlign(Align.LEFT);

		int jcs=1;
		String bs="";
		
	// The four-decade branch divides each log offset by 4 and the other by 3; otherwise the two
	// loops follow the same rules.
	if(maxTime>=1000){
		// This local flag hides the activity's flag field, which therefore does not change here.
		// Once a row at maxLoad has been seen, the first later row with a smaller load ends the
		// loop, so unloading rows are not drawn.
		int flag=0;
		for (int i = 0; i < mList.size(); i++)
		{ //画注意点
			if(i>0){  //画注意点
				if(mList.get(i-1).getsTIME().equals("0")){
					// The vertical position maps settlement so that MAXY*5 reaches YLen - YLen/18.
					// For YLen = 900 that is 850 px.
					canvas.drawCircle(x_yd
							+ (int) ((XLen - XLen/18) * Math.log10((Integer.parseInt(mList.get(i).getsTIME())))/4),
							y_yd+(YLen-YLen/18)* mList.get(i).getsWY() / (MAXY*5), 8f, mPaint);	
				}
				// jcs numbers the load stages. It rises by one whenever a row's load differs from
				// the previous row's, so loads 100, 100, 200, 200 are labelled as stages (1) and
				// (2).
				if(mList.get(i-1).getsHZ()!=mList.get(i).getsHZ()){
					jcs++;
				}
				
			}				
			// A joining line needs nonzero times at both ends, because log10 of 0 has no position
			// on the axis.
			if(!mList.get(i).getsTIME().equals("0")){
				if(i>0 && !mList.get(i-1).getsTIME().equals("0")){
					canvas.drawLine(x_yd
							+ (int) ((XLen - XLen/18) * Math.log10((Integer.parseInt(mList.get(i-1).getsTIME())))/4),
							y_yd+(YLen-YLen/18)* mList.get(i-1).getsWY()/ (MAXY*5),
							x_yd
							+ (int) ((XLen  - XLen/18) * Math.log10((Integer.parseInt(mList.get(i).getsTIME())))/4),
							y_yd+(YLen-YLen/18) * mList.get(i).getsWY() / (MAXY*5), mPaint);
					canvas.drawCircle(x_yd
							+ (int) ((XLen - XLen/18) * Math.log10((Integer.parseInt(mList.get(i).getsTIME())))/4),
							y_yd+(YLen-YLen/18)* mList.get(i).getsWY() / (MAXY*5), 8f, mPaint);	
				}
			}
	
			// The label is the stage number in brackets, then the load value, then (kPa) for kind
			// 0 or (kN) otherwise.
			if(djlx.equals("0")){
				bs="("+jcs+")"+mList.get(i).getsHZ()+"(kPa)";
			}
			else{
				bs="("+jcs+")"+mList.get(i).getsHZ()+"(kN)";
			}
		    mPaint.setColor(Color.rgb(80, 80, 80));
				
			// A stage is labelled at its last row, where the next row's load differs. The final
			// row is labelled only if its load equals maxLoad. The label x is the log offset plus
			// x_kd + 40, measured from the canvas's left edge, and the text sits 10 px below the
			// point.
			if(i<mList.size()-1){
				if( mList.get(i).getsHZ()!=mList.get(i+1).getsHZ() ){					
					canvas.drawText(bs,  (int) ((XLen - XLen/18) * Math.log10((Integer.parseInt(mList.get(i).getsTIME())))/4) + x_kd + 40,
							y_yd+(YLen-YLen/18) * mList.get(i).getsWY() / (MAXY*5)+ 10, mPaint);	
				}
			}else{					
				if( mList.get(i).getsHZ()==maxLoad ){					
					canvas.drawText(bs,  (int) ((XLen - XLen/18) * Math.log10((Integer.parseInt(mList.get(i).getsTIME())))/4) + x_kd + 40,
							y_yd+(YLen-YLen/18)* mList.get(i).getsWY() / (MAXY*5) + 10, mPaint);	
				}
			}

           mPaint.setColor(Color.rgb(48, 182, 221));
//			增加判断，如果当前荷载值小于最大荷载则跳出循环
         if(mList.get(i).getsHZ()==maxLoad){
        	 flag=1;
         }
 			if(flag==1&&mList.get(i).getsHZ()<maxLoad){ 
 				break;
 			}  
		}
	}else{
			int flag=0;
			for (int i = 0; i < mList.size(); i++)
			{ //画注意点
				if(i>0){  //画注意点
					// In the three-decade loop, the lone dot after a time-zero row also requires
					// the current row's own time to be nonzero.
					if(mList.get(i-1).getsTIME().equals("0")&&!mList.get(i).getsTIME().equals("0")){
						canvas.drawCircle(x_yd
								+ (int) ((XLen - XLen/18) * Math.log10((Integer.parseInt(mList.get(i).getsTIME())))/3),
								y_yd+(YLen-YLen/18)* mList.get(i).getsWY() / (MAXY*5), 8f, mPaint);	
					}
					if(mList.get(i-1).getsHZ()!=mList.get(i).getsHZ()){
						jcs++;
					}
					
				}				
				if(!mList.get(i).getsTIME().equals("0")){
					if(!mList.get(i-1).getsTIME().equals("0")){
						canvas.drawLine(x_yd
								+ (int) ((XLen - XLen/18) * Math.log10((Integer.parseInt(mList.get(i-1).getsTIME())))/3),
								y_yd+(YLen-YLen/18)* mList.get(i-1).getsWY()/ (MAXY*5),
								x_yd
								+ (int) ((XLen  - XLen/18) * Math.log10((Integer.parseInt(mList.get(i).getsTIME())))/3),
								y_yd+(YLen-YLen/18) * mList.get(i).getsWY() / (MAXY*5), mPaint);
						canvas.drawCircle(x_yd
								+ (int) ((XLen - XLen/18) * Math.log10((Integer.parseInt(mList.get(i).getsTIME())))/3),
								y_yd+(YLen-YLen/18)* mList.get(i).getsWY() / (MAXY*5), 8f, mPaint);	
					}
				}
		
				if(djlx.equals("0")){
					bs="("+jcs+")"+mList.get(i).getsHZ()+"(kPa)";
				}
				else{
					bs="("+jcs+")"+mList.get(i).getsHZ()+"(kN)";
				}
			    mPaint.setColor(Color.rgb(80, 80, 80));
					
				if(i<mList.size()-1){
					if( mList.get(i).getsHZ()!=mList.get(i+1).getsHZ() ){					
						canvas.drawText(bs,  (int) ((XLen - XLen/18) * Math.log10((Integer.parseInt(mList.get(i).getsTIME())))/3) + x_kd + 40,
								y_yd+(YLen-YLen/18) * mList.get(i).getsWY() / (MAXY*5)+ 10, mPaint);	
					}
				}else{					
					if( mList.get(i).getsHZ()==maxLoad ){					
						canvas.drawText(bs,  (int) ((XLen - XLen/18) * Math.log10((Integer.parseInt(mList.get(i).getsTIME())))/3) + x_kd + 40,
								y_yd+(YLen-YLen/18)* mList.get(i).getsWY() / (MAXY*5) + 10, mPaint);	
					}
				}

	           mPaint.setColor(Color.rgb(48, 182, 221));
//				增加判断，如果当前荷载值小于最大荷载则跳出循环
	         if(mList.get(i).getsHZ()==maxLoad && flag==0){
	        	 flag=1;
	         }
	         
	 			if(flag==1&&mList.get(i).getsHZ()<maxLoad){ 
	 				break;
	 			}  
			}
		}
 
		surfaceholder.unlockCanvasAndPost(canvas);

	}

	// 从数据列表读取荷载与沉降数据，并通知刷新界面
	public void connect() {
		// Converts the string-valued records from ShujusActivity into typed lists, copies the
		// shared limits into the scale fields, and asks mHandler to draw. Fresh lists are created
		// on every call, so a redraw from onResume does not append to old entries. Any record
		// value that is not a number makes the parse calls throw.
		hzDats=new ArrayList<hzDat>();
		stDats = new ArrayList<STdat>();
		for (int i = 0; i < ShujusActivity.hzbDB.size(); i++) {
			hzDat hzDat = new hzDat();
			hzDat.setsHZ(Float.valueOf(ShujusActivity.hzbDB.get(i).getStrkzhz()));
			hzDat.setBjcj(Float.valueOf(ShujusActivity.hzbDB.get(i).getBjicj()));
			hzDat.setBjls(ShujusActivity.hzbDB.get(i).getBjitime());		
			hzDat.setLjcj(Float.valueOf(ShujusActivity.hzbDB.get(i).getLjicj()));
			hzDat.setLjsj(ShujusActivity.hzbDB.get(i).getLjitime());
			// Only kind 2 records carry the extra displacement pairs. QSzph and slgQzph plot these
			// above and below their middle axis.
			if(djlx.equals("2")){
				hzDat.setBjixc(Float.valueOf(ShujusActivity.hzbDB.get(i).getBjixc()));		
				hzDat.setLjixc(Float.valueOf(ShujusActivity.hzbDB.get(i).getLjixc()));
				hzDat.setBjisb(Float.valueOf(ShujusActivity.hzbDB.get(i).getBjisb()));		
				hzDat.setLjisb(Float.valueOf(ShujusActivity.hzbDB.get(i).getLjisb()));
			}
			hzDats.add(hzDat);
		}

		// Five major divisions then span hzMax. hzMax 1200 gives MAXX 240, which also puts slgQ
		// and its variants in the four-decade range, because 200 ≤ 240 < 2000.
		MAXX=(float) (ShujusActivity.hzMax/5.0);
		MAXY=(float)ShujusActivity.wyMax;
		// The casts to long drop any fraction, so hzMax 1250.5 becomes 1250, and maxTime likewise
		// becomes a whole number. Several drawing loops stop on an exact match with maxLoad.
		maxLoad=(long) ShujusActivity.hzMax;
		maxTime=(long) ShujusActivity.stmaxTime;
		
		for (int i = 0; i < ShujusActivity.slgtDB.size(); i++) {
			STdat stDat=new STdat();
			// Loads arrive as decimal strings and are parsed as double before being cut to a whole
			// number, so "1200.0" becomes 1200.
			stDat.setsHZ(Double.valueOf(ShujusActivity.slgtDB.get(i).getStrkzhz()).longValue());
			stDat.setJb(Integer.parseInt(ShujusActivity.slgtDB.get(i).getJs()));
			// Times are truncated to whole numbers and stored as strings, so "15.7" becomes "15".
			// The drawing code compares them with "0" and parses them with Integer.parseInt, which
			// rejects a decimal string.
			stDat.setsTIME(String.valueOf((int) Double.parseDouble(ShujusActivity.slgtDB.get(i).getTimejg())));
			stDat.setsWY(Float.parseFloat(ShujusActivity.slgtDB.get(i).getWy()));		
			if(djlx.equals("2")){
				stDat.setSbwy(Float.parseFloat(ShujusActivity.slgtDB.get(i).getSbwy()));	
				stDat.setXcwy(Float.parseFloat(ShujusActivity.slgtDB.get(i).getXcwy()));
			}
			stDats.add(stDat);
		}
		// 通知刷新界面
		final Message m = new Message();
		m.what = 1;
		// If the surface already exists, the draw is queued now. Otherwise a one-shot callback
		// posts the same message from surfaceCreated and removes itself, so later surface
		// recreations do not send extra draws.
		if (surfaceholder.getSurface().isValid()) {
			mHandler.sendMessage(m);
		} else {
			surfaceholder.addCallback(new SurfaceHolder.Callback() {
				@Override
				public void surfaceCreated(SurfaceHolder holder) {
					holder.removeCallback(this);
					mHandler.sendMessage(m);
				}

				@Override
				public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
				}

				@Override
				public void surfaceDestroyed(SurfaceHolder holder) {
				}
			});
		}
	}
	
	// 清屏
	void ClearDraw() {

		// Passing null locks the whole surface. This paints it black, unlike the light grey
		// background the curve methods use.
		Canvas canvas = surfaceholder.lockCanvas(null);// 锁定整个SURFACE
		canvas.drawColor(Color.BLACK);// 整个界面为黑色界面

		surfaceholder.unlockCanvasAndPost(canvas);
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
		surface_draw.setVisibility(View.VISIBLE);
	
		// Rebuilds the data and redraws once a draw message has been handled (flag 1), so
		// returning to this screen shows the curve again. The first draw comes from the connect
		// call in onCreate.
		if(flag==1){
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
		
 		// Interrupts the reader thread if one was set, then closes and clears both socket streams,
 		// as the finally block in doThread does.
 		if (thread != null) {
			thread.interrupt();
			thread = null;
		}
 
		if (mBufferedReader != null|| mPrintWriter != null) {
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

	/**
	 * Draws the U-δ curve with a fixed title. Load runs along an x axis at the bottom and
	 * displacement grows upward, with the whole frame raised by YLen/18. Apart from the flipped
	 * direction, the scales and labels match QS.
	 */
	void QSkb(List<hzDat> list) {
        // These locals w and h hide the fields of the same names for the rest of the method.
        int w = Y.length, h = this.getWindowManager().getDefaultDisplay().getHeight();
        // A negative shift of one eighteenth of YLen: with YLen 1152, every baseline moves 64 px
        // up, and the y axis starts 32 px above y_yd.
        int tab = -YLen / 18;
        SurfaceHolder sh = surfaceholder;// 获取Holder
        Canvas canvas = sh.lockCanvas(new Rect(0, 0, w, h));
        mPaint.setAntiAlias(true);// 设置抗锯齿
        mPaint.setStrokeWidth(2); //设置画笔大小
        // 填充背景色
        canvas.drawColor(Color.rgb(247, 247, 247));
        mPaint1.setTextSize(40);
        mPaint1.setColor(Color.rgb(80, 80, 80));
        mPaint1.setTextAlign(Paint.Align.CENTER); //文本位置是相对于给定的位置。
        // The title goes above the plot here, because the bottom edge is taken by the raised x
        // axis and its labels.
        canvas.drawText("U-δ 曲线", TitlePoint.x, Pointp.y + tab - 10, mPaint1);
        // 画横纵坐标
        mPaint.setTextSize(35);
        mPaint.setColor(Color.rgb(250, 0, 0));
        mPaint.setStrokeWidth(4);
        canvas.drawLine(x_yd, y_yd + YLen + tab, x_yd + XLen, y_yd + YLen  + tab, mPaint);
        canvas.drawLine(x_yd, y_yd+ tab/2, x_yd, y_yd + YLen + tab, mPaint);
        canvas.drawLine(Pointp.x + XLen, Pointp.y + YLen + tab, Pointp.x + XLen - 10, Pointp.y - 5 + YLen + tab, mPaint);
        canvas.drawLine(Pointp.x + XLen, Pointp.y + YLen + tab, Pointp.x + XLen - 10, Pointp.y + 5 + YLen  + tab, mPaint);
        mPaint.setTextAlign(Paint.Align.LEFT); //文本位置是相对于给定的位置。
        mPaint.setColor(Color.rgb(80, 80, 80));
        // The axis name sits just above the bottom axis near its right end, and the load labels
        // sit below the axis.
        canvas.drawText("U(kN)" , Pointp.x + XLen - 15, Pointp.y - 43 + YLen + tab + 12, mPaint);
        mPaint.setColor(Color.rgb(250, 0, 0));
        canvas.drawLine(Pointp.x, Pointp.y + tab/2, Pointp.x - 5, Pointp.y + 10 +tab /2, mPaint);
        canvas.drawLine(Pointp.x, Pointp.y + tab/2, Pointp.x + 5, Pointp.y + 10 +tab /2, mPaint);
        mPaint.setTextAlign(Paint.Align.LEFT); //文本位置是相对于给定的位置。
        mPaint.setColor(Color.rgb(80, 80, 80));
        canvas.drawText("δ(mm)", x_yd +12 + 5, y_yd + 10, mPaint);
        // 画坐标 和 刻度 就是画线
        String horizontolLabels1[] = new String[]{"0", "100", "200","300","400","500"};
        String verticalLabels1[] = new String[]{"0.00", "1.00", "2.00","3.00","4.00","5.00"};

        horizontolLabels1[1] = (Integer.valueOf((int)maxLoad /5).toString());
        horizontolLabels1[2] = (Integer.valueOf((int) maxLoad *2 /5).toString());
        horizontolLabels1[3] = (Integer.valueOf((int) maxLoad *3 /5).toString());
        horizontolLabels1[4] = (Integer.valueOf((int) maxLoad *4 /5).toString());
        horizontolLabels1[5] = (Integer.valueOf((int) maxLoad ).toString());

        // 横坐标
        float baseX = x_yd;
        // Labels and ticks count upward from the bottom baseline, so each step subtracts y_gd from
        // the y position.
        float baseY = y_yd + YLen + tab;

        for (int i = 0; i < horizontolLabels1.length; i++) {
            mPaint.setTextAlign(Paint.Align.CENTER);  //文本位置是相对于给定的位置。
            if(i==0) {
                canvas.drawText(horizontolLabels1[i], baseX-5,    // 坐标原点X轴的坐标向左偏移5写0(KN)
                        Pointp.y + 15 + YLen + tab + 28, mPaint);
            } else {
                canvas.drawText(horizontolLabels1[i], baseX,
                        Pointp.y + 15 + YLen + tab + 28, mPaint);
            }
            baseX += x_kd;
        }
        verticalLabels1[1] = String.format("%.2f",MAXY);
        verticalLabels1[2] = String.format("%.2f",MAXY*2);
        verticalLabels1[3] = String.format("%.2f",MAXY*3);
        verticalLabels1[4] = String.format("%.2f",MAXY*4);
        verticalLabels1[5] = String.format("%.2f",MAXY*5);
        // 纵坐标
        for (int i = 0; i < verticalLabels1.length; i++) {
            mPaint.setTextAlign(Paint.Align.CENTER);  //文本位置是相对于给定的位置。

            canvas.drawText(verticalLabels1[i], x_kd*3/5,
                    baseY + 10, mPaint);
            baseY -= y_gd;
        }
        // 横纵坐标的小刻度线
        mPaint.setColor(Color.rgb(250, 0, 0));
        float xx = x_yd;
        float yy = y_yd + YLen + tab;
        for (int i = 0; i < 25; i++)
        {
            xx += x_kd / 5;
            canvas.drawLine(xx, Pointp.y + YLen + tab, xx,
                    Pointp.y - 10 + YLen + tab, mPaint); //竖线从下向上 长度为10
            yy -= y_gd / 5;
            canvas.drawLine(Pointp.x , yy, Pointp.x + 10, yy, mPaint);// 横向移动10
        }
        xx = x_yd;
        yy = y_yd + YLen + tab;
        for (int i = 0; i < 5; i++) {
            xx += x_kd;
            yy -= y_gd;
            canvas.drawLine(xx, Pointp.y + YLen + tab, xx, Pointp.y - 20 + YLen + tab, mPaint);
            canvas.drawLine(Pointp.x , yy, Pointp.x + 20, yy, mPaint);
        }
        // 绘制曲线
        mPaint.setColor(Color.rgb(48, 182, 221));
        mPaint.setStrokeWidth(3);
        // Points rise from the baseline: y = y_yd + YLen + tab − getLjcj·(YLen − YLen/18) /
        // (MAXY·5). With y_yd 160, YLen 1152, MAXY 2 and a value of 5, the baseline is at 1248 and
        // the point at 1248 − 544 = 704.
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                canvas.drawLine(x_yd,
                        y_yd + YLen + tab,
                        x_yd
                                + list.get(i).getsHZ() * (XLen - XLen / 18) / (MAXX * 5),
                        YLen + tab + y_yd
                                - list.get(i).getLjcj()*(YLen - YLen / 18) / (MAXY * 5),
                        mPaint);
                // 画圆点
                canvas.drawCircle(
                        x_yd
                                + list.get(i).getsHZ() * (XLen - XLen / 18) / (MAXX * 5),
                        YLen + tab + y_yd
                                - list.get(i).getLjcj()*(YLen - YLen / 18) / (MAXY * 5), 8,
                        mPaint);
            } else {
                canvas.drawLine(
                        x_yd
                                + list.get(i - 1).getsHZ() * (XLen - XLen / 18) / (MAXX * 5),
                        YLen + tab + y_yd
                                - list.get(i - 1).getLjcj()*(YLen - YLen / 18) / (MAXY * 5),
                        x_yd
                                + list.get(i).getsHZ() * (XLen - XLen / 18) / (MAXX * 5),
                        YLen + tab + y_yd
                                - list.get(i).getLjcj()*(YLen - YLen / 18) / (MAXY * 5),
                        mPaint);
                // 画圆点
                canvas.drawCircle(
                        x_yd
                                + list.get(i).getsHZ() * (XLen - XLen / 18) / (MAXX * 5),
                        YLen + tab + y_yd
                                - list.get(i).getLjcj()*(YLen - YLen / 18) / (MAXY * 5), 8,
                        mPaint);
            }
        }
        surfaceholder.unlockCanvasAndPost(canvas); //更新视图
    }

    /**
     * 绘制静载试验的图-δ-lgU曲线
     */


    void slgQkb(List<hzDat> Jloadpoints) {
        // 坐标轴整体向上偏移量
        int yOffset = -YLen / 18;

        //----------------------------------------------------------------
        Canvas Jcanvas = surfaceholder.lockCanvas(new Rect(0, 0, Y.length, this.getWindowManager().getDefaultDisplay().getHeight()));
        // Draws the δ-lgU curve: displacement upward against log load, with a fixed title and the
        // frame raised by YLen/18 as in QSkb. The number of decades follows MAXX as in slgQ: five
        // from 2000, four from 200, otherwise three. Points are scaled by the whole plotted span
        // divided by the number of decades.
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
            for (int k = 0; k < 5; k++) {
                // Casting x_kd to int keeps the five major ticks of the widest range on whole
                // pixels, one per decade.
                i += (int) x_kd;
                Jcanvas.drawLine(i, y_yd + YLen + yOffset, i, y_yd - 20 + YLen + yOffset, mPaint);
            }
        } else if (MAXX >= 200) {
            // cStep is the decade width when only four decades are shown; the three-decade branch
            // below uses 5/3 of a division.
            float cStep = 5.00f * x_kd / 4;
            for (int k = 0; k < 4; k++) {
                i += cStep;
                Jcanvas.drawLine(i, y_yd + YLen + yOffset, i, y_yd - 20 + YLen + yOffset, mPaint);
            }
        } else {
            float cStep = 5.00f * x_kd / 3;
            for (int k = 0; k < 3; k++) {
                i += cStep;
                Jcanvas.drawLine(i, y_yd + YLen + yOffset, i, y_yd - 20 + YLen + yOffset, mPaint);
            }
        }


        //绘制x轴小刻度线
        if (MAXX >= 2000) {

            // Minor ticks within each decade repeat the log10(t) spacing for t = 1 to 10,
            // truncated to whole pixels.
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
        if (MAXX >= 2000) {
            // Decade labels are written below the raised baseline, starting with 1 at the origin.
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
        SHZ1[1] = String.format("%.2f", MAXY);
        SHZ1[2] = String.format("%.2f", MAXY * 2);
        SHZ1[3] = String.format("%.2f", MAXY * 3);
        SHZ1[4] = String.format("%.2f", MAXY * 4);
        SHZ1[5] = String.format("%.2f", MAXY * 5);
        // Displacement labels start at the raised baseline and climb by y_gd, reaching 5 × MAXY at
        // the top.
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
        // This local w, the running tick position, hides the width field.
        for (int k = 0; k < 25; k++) {
            w -= y_gd / 5;
            Jcanvas.drawLine(x_yd, w, x_yd + 10, w, mPaint);
        }


//--绘制荷载位移曲线---------------------------------------------------------------

        //绘制δ-lgU曲线
        mPaint.setColor(Color.rgb(48, 182, 221));
        mPaint.setStrokeWidth(3);
        int mDivisor = 18;
        // h is the raised bottom baseline here and hides the height field. kPLoadStep is the
        // plotted span in whole pixels, for example 789 − 43 = 746.
        float h = YLen + yOffset + y_yd;
        int kPLoadStep = (XLen - XLen / mDivisor);
        double kPLoadStep1;
        if (MAXX >= 2000) {
            for (int k = 0; k < Jloadpoints.size(); k++) {
                if (k == 0) {
                    // x = x_yd + (int)(kPLoadStep·log10(load) / 5). With kPLoadStep 746, a load of
                    // 1000 lands 447 px right of the origin, three of the five decades.
                    kPLoadStep1 = Math.log10(Jloadpoints.get(k).getsHZ());
                    Jcanvas.drawLine(x_yd, h, x_yd + (int) ((kPLoadStep * kPLoadStep1 / 5)), h - ((Jloadpoints.get(k).getLjcj()) * (YLen - YLen / mDivisor) / (MAXY * 5)), mPaint);
                    kPLoadStep1 = Math.log10(Jloadpoints.get(k).getsHZ());
                    Jcanvas.drawCircle(x_yd + (int) ((kPLoadStep * kPLoadStep1 / 5)), h - ((Jloadpoints.get(k).getLjcj()) * (YLen - YLen / mDivisor) / (MAXY * 5)), 8, mPaint);
                    // As in slgQ, the loop stops right after the point whose load equals maxLoad.
                    if (Jloadpoints.get(k).getsHZ() == (maxLoad)) {
                        break;
                    }
                } else {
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


        surfaceholder.unlockCanvasAndPost(Jcanvas);
    }

	// 绘制δ-lgt曲线：坐标轴、刻度、标注以及数据点和连线
    void slgtkb(List<STdat> glWydStdts){
		
		// Draws the δ-lgt curve: displacement upward against log time, one polyline over the STdat
		// rows with stage labels, in the raised bottom-baseline frame that QSkb uses. Time-zero
		// rows, stage numbering, label placement and the stop after maxLoad follow slgt, with y
		// measured up from the baseline.
		int bottom = -YLen / 18;
		Canvas canvas = surfaceholder.lockCanvas(new Rect(0,0,Y.length,this.getWindowManager().getDefaultDisplay().getHeight()));
		mPaint.setAntiAlias(true);
		mPaint.setStrokeWidth(2);
		canvas.drawColor(Color.rgb(247, 247, 247));
		
		mPaint1.setTextSize(40);
		mPaint1.setColor(Color.rgb(80, 80, 80));
		mPaint1.setTextAlign(Paint.Align.CENTER);
		
		canvas.drawText("δ-lgt 曲线", TitlePoint.x , Pointp.y + bottom -10f, mPaint1);
		
		mPaint.setTextSize(35);
		mPaint.setColor(Color.rgb(250, 0, 0));
		mPaint.setStrokeWidth(4);
		// 画x轴
		canvas.drawLine(Pointp.x, Pointp.y + YLen + bottom, Pointp.x + XLen,
				Pointp.y + YLen + bottom, mPaint);
		// 画y轴
		canvas.drawLine(Pointp.x, Pointp.y + bottom / 2, Pointp.x, Pointp.y
				+ YLen + bottom, mPaint);
		canvas.drawLine(Pointp.x + XLen, Pointp.y + YLen + bottom, Pointp.x + XLen - 10f,
				Pointp.y - 5f + YLen + bottom, mPaint);
		canvas.drawLine(Pointp.x + XLen, Pointp.y + YLen + bottom, Pointp.x + XLen - 10f,
				Pointp.y + 5f + YLen + bottom, mPaint);

		// 画x轴文字
		mPaint.setTextAlign(Paint.Align.LEFT);
		mPaint.setColor(Color.rgb(80, 80, 80));
		canvas.drawText("lgt(min)", Pointp.x + XLen -35f,Pointp.y - 43f
				+ YLen + bottom+12f, mPaint);
		mPaint.setColor(Color.rgb(250, 0, 0));
		canvas.drawLine(Pointp.x, Pointp.y + bottom / 2, Pointp.x - 5f, Pointp.y
				+ 10f + bottom / 2, mPaint);
		canvas.drawLine(Pointp.x, Pointp.y + bottom / 2, Pointp.x + 5, Pointp.y
				+ 10 + bottom / 2, mPaint);
		// 画y轴文字
		mPaint.setTextAlign(Paint.Align.LEFT);
		mPaint.setColor(Color.rgb(80, 80, 80));
		canvas.drawText("δ(mm)", x_yd + 12 + 5, y_yd + 10, mPaint);
		mPaint.setColor(Color.rgb(250, 0, 0));
		// 画x轴线上的点
		float temxstep = x_yd;
		if (maxTime >= 1000) {
			// Integer decade width: x_kd 149 gives 745 / 4 = 186 px, so four decades cover 744 px.
			int timexstep = ((int) (x_kd) * 5) / 4;
			for (int i = 0; i < 4; i++) {
				temxstep = temxstep + timexstep;
				canvas.drawLine(temxstep, y_yd + YLen + bottom, temxstep,
						y_yd - 20 + YLen + bottom, mPaint);
			}
			// 每个数量级内的对数刻度
			for (int i = 0; i < 4; i++) {
				for (int j = 1; j < 11; j++) {
					temxstep = x_yd + i * (timexstep) + (int) (timexstep * Math.log10(j));
					canvas.drawLine(temxstep, y_yd + YLen + bottom, temxstep,
							y_yd - 10 + YLen + bottom, mPaint);
				}
			}

			// Decade labels are written below the raised baseline, starting at 1 on the origin.
			String[] xValue = { "1", "10", "100", "1000", "10000" };
			temxstep = x_yd;
			for (int i = 0; i < xValue.length; i++) {
				mPaint.setColor(Color.rgb(80, 80, 80));
				mPaint.setTextAlign(Paint.Align.CENTER);
				if (i == 0) {
					canvas.drawText(xValue[i], temxstep, Pointp.y + 15 + YLen
							+ bottom + 28, mPaint);
				} else if (i == 1) {
					canvas.drawText(xValue[i], temxstep, Pointp.y + 15 + YLen
							+ bottom + 28, mPaint);
				} else {
					canvas.drawText(xValue[i], temxstep, Pointp.y + 15 + YLen
							+ bottom + 28, mPaint);
				}
				temxstep = temxstep + timexstep;
			}

		} else {
			// The three-decade width is also integer: 745 / 3 = 248 px.
			int timexstep = (int) (((int) (x_kd)) * 5) / 3;
			for (int i = 0; i < 3; i++) {
				temxstep = temxstep + timexstep;
				canvas.drawLine(temxstep, y_yd + YLen + bottom, temxstep,
						y_yd - 20 + YLen + bottom, mPaint);
			}
			// 每个数量级内的对数刻度
			for (int i = 0; i < 3; i++) {
				for (int j = 1; j < 11; j++) {
					temxstep = x_yd + i * (timexstep) + ((int) (timexstep * Math.log10(j)));
					canvas.drawLine(temxstep, y_yd + YLen + bottom, temxstep,
							y_yd - 10 + YLen + bottom, mPaint);
				}
			}

			String[] xValue = { "1", "10", "100", "1000" };
			temxstep = x_yd;
			for (int i = 0; i < xValue.length; i++) {
				mPaint.setColor(Color.rgb(80, 80, 80));
				mPaint.setTextAlign(Paint.Align.CENTER);
				if (i == 0) {
					canvas.drawText(xValue[i], temxstep, Pointp.y + 15 + YLen
							+ bottom + 28, mPaint);
				} else if (i == 1) {
					canvas.drawText(xValue[i], temxstep, Pointp.y + 15 + YLen
							+ bottom + 28, mPaint);
				} else {
					canvas.drawText(xValue[i], temxstep, Pointp.y + 15 + YLen
							+ bottom + 28, mPaint);
				}
				temxstep = temxstep + timexstep;
			}
		}

		// 画Y轴文字
		temxstep = y_yd + YLen + bottom;
		// Displacement labels climb from the raised baseline by y_gd, ending at 5 × MAXY.
		String value[] = { "0.00", "1.00", "2.00", "3.00", "4.00", "5.00" };
		value[1] = String.format("%.2f", MAXY);
		value[2] = String.format("%.2f", 2 * MAXY);
		value[3] = String.format("%.2f", 3 * MAXY);
		value[4] = String.format("%.2f", 4 * MAXY);
		value[5] = String.format("%.2f", 5 * MAXY);
		for (int i = 0; i < value.length; i++) {
			canvas.drawText(value[i], x_kd * 3 / 5, temxstep + 10, mPaint);
			temxstep = temxstep - y_gd;
		}

		mPaint.setColor(Color.rgb(250, 0, 0));
		// 画y轴线上面的点
		temxstep = y_yd + YLen + bottom;
		for (int i = 0; i < 5; i++) {
			temxstep = temxstep - y_gd;
			canvas.drawLine(Pointp.x, temxstep, Pointp.x + 20, temxstep, mPaint);
		}
		temxstep = y_yd + YLen + bottom;
		for (int i = 0; i < 25; i++) {
			temxstep = temxstep - y_gd / 5;
			canvas.drawLine(x_yd, temxstep, x_yd + 10, temxstep, mPaint);
		}

		mPaint.setColor(Color.rgb(48, 182, 221));
		mPaint.setStrokeWidth(3);
		mPaint.setTextAlign(Paint.Align.LEFT);

		// Count numbers the load stages and diaoban marks that maxLoad has been reached; together
		// they drive the labels and the early stop.
		int Count = 1;
		int diaoban=0;
		if (maxTime >= 1000) {
			for (int i = 0; i < glWydStdts.size(); i++) {
				if (i > 0) {

					if (glWydStdts.get(i - 1).getsTIME().equals("0")) {
						// The first nonzero row after a time-zero row gets only a dot. Its x is
						// x_yd + (int)(log10(t)·span / 4), so t = 100 with span 746 lands 373 px
						// right of the origin.
						float x1 = x_yd + (int) (Math.log10(Integer.parseInt(glWydStdts.get(i).getsTIME())) * (XLen - XLen / 18) / 4.0);
						float y1 = y_yd + YLen + bottom - glWydStdts.get(i).getsWY() * (YLen - YLen / 18) / (MAXY * 5f);
						canvas.drawCircle(x1, y1, 8, mPaint);
					}

					// The stage number rises whenever a row's load differs from the previous
					// row's.
					if(glWydStdts.get(i).getsHZ()!=glWydStdts.get(i-1).getsHZ()){
						Count++;
					}
					
				}

				if (!glWydStdts.get(i).getsTIME().equals("0") && i > 0 && !glWydStdts.get(i-1).getsTIME().equals("0"))
				{
					float x1 = x_yd + (int) (Math.log10(Integer.parseInt(glWydStdts.get(i-1).getsTIME())) * (XLen - XLen / 18) / 4.0);
					float x2 = x_yd + (int) (Math.log10(Integer.parseInt(glWydStdts.get(i).getsTIME())) * (XLen - XLen / 18) / 4.0);
					float y1 = y_yd + YLen + bottom - glWydStdts.get(i-1).getsWY() * (YLen - YLen / 18) / (MAXY * 5f);
					float y2 = y_yd + YLen + bottom - glWydStdts.get(i).getsWY() * (YLen - YLen / 18) / (MAXY * 5f);
					canvas.drawLine(x1, y1, x2, y2, mPaint);
					float x = x_yd + (int) (Math.log10(Integer.parseInt(glWydStdts.get(i).getsTIME())) * (XLen - XLen / 18) / 4.0);
					float y = y_yd + YLen + bottom - glWydStdts.get(i).getsWY() * (YLen - YLen / 18) / (MAXY * 5f);
					canvas.drawCircle(x, y, 8, mPaint);
				}
				

				String zsz;
				zsz=djlx.equals("0")?"("+Count+")"+glWydStdts.get(i).getsHZ()+"(kPa)":"("+Count+")"+glWydStdts.get(i).getsHZ()+"(kN)";
				mPaint.setColor(Color.rgb(80, 80, 80));
				// A stage is labelled at its last row. A final row is labelled only when its load
				// equals maxLoad, and the text sits 10 px below the point.
				if (i<glWydStdts.size()-1&&glWydStdts.get(i).getsHZ()!=glWydStdts.get(i+1).getsHZ()) {
					float x = (int) (Math.log10(Integer.parseInt(glWydStdts.get(i).getsTIME())) * (XLen - XLen / 18) / 4.0) + x_kd + 40f;
					float y = y_yd + YLen + bottom - glWydStdts.get(i).getsWY() * (YLen - YLen / 18) / (MAXY * 5f);
		
					canvas.drawText(zsz, x, y+10, mPaint);
				}
				if (i==glWydStdts.size()-1&&glWydStdts.get(i).getsHZ()==maxLoad) {
					float x = (int) (Math.log10(Integer.parseInt(glWydStdts.get(i).getsTIME())) * (XLen - XLen / 18) / 4.0) + x_kd + 40f;
					float y = y_yd + YLen + bottom - glWydStdts.get(i).getsWY() * (YLen - YLen / 18) / (MAXY * 5f);
					
					canvas.drawText(zsz, x, y+10, mPaint);
				}
				mPaint.setColor(Color.rgb(48, 182, 221));
				
				// Once a row at maxLoad has been seen, the first later row with a smaller load
				// ends the loop, so unloading rows are left out.
				if(glWydStdts.get(i).getsHZ()==maxLoad) {
					diaoban=1;
				}
				if(diaoban==1&&glWydStdts.get(i).getsHZ()<maxLoad){
					break;
					
				}
			}
		} else {
			for (int i = 0; i < glWydStdts.size(); i++) {
				
				if (i > 0) {
					// In the three-decade loop, the lone dot also needs the current row's own time
					// to be nonzero.
					if (glWydStdts.get(i - 1).getsTIME().equals("0") && !glWydStdts.get(i).getsTIME().equals("0")) { 
						float x1 = x_yd + (int) (Math.log10(Integer.parseInt(glWydStdts.get(i).getsTIME())) * (XLen - XLen / 18) / 3.0);
						float y1 = y_yd + YLen + bottom - glWydStdts.get(i).getsWY() * (YLen - YLen / 18) / (MAXY * 5f);
						canvas.drawCircle(x1, y1, 8, mPaint);
					}					
					
					if(glWydStdts.get(i).getsHZ()!=glWydStdts.get(i-1).getsHZ()){
						Count++;
					}
				}
				if (!glWydStdts.get(i).getsTIME().equals("0") && !glWydStdts.get(i-1).getsTIME().equals("0"))
				{
					float x1 = x_yd + (int) (Math.log10(Integer.parseInt(glWydStdts.get(i-1).getsTIME())) * (XLen - XLen / 18) / 3.0);
					float x2 = x_yd + (int) (Math.log10(Integer.parseInt(glWydStdts.get(i).getsTIME())) * (XLen - XLen / 18) / 3.0);
					float y1 = y_yd + YLen + bottom - glWydStdts.get(i-1).getsWY() * (YLen - YLen / 18) / (MAXY * 5f);
					float y2 = y_yd + YLen + bottom - glWydStdts.get(i).getsWY() * (YLen - YLen / 18) / (MAXY * 5f);
					canvas.drawLine(x1, y1, x2, y2, mPaint);
					float x = x_yd + (int) (Math.log10(Integer.parseInt(glWydStdts.get(i).getsTIME())) * (XLen - XLen / 18) / 3.0);
					float y = y_yd + YLen + bottom - glWydStdts.get(i).getsWY() * (YLen - YLen / 18) / (MAXY * 5f);
					canvas.drawCircle(x, y, 8, mPaint);
				}
				
				String zsz;
				zsz=djlx.equals("0")?"("+Count+")"+glWydStdts.get(i).getsHZ()+"(kPa)":"("+Count+")"+glWydStdts.get(i).getsHZ()+"(kN)";
				mPaint.setColor(Color.rgb(80, 80, 80));
				if (i<glWydStdts.size()-1&&glWydStdts.get(i).getsHZ()!=glWydStdts.get(i+1).getsHZ()) {
					float x = (int) (Math.log10(Integer.parseInt(glWydStdts.get(i).getsTIME())) * (XLen - XLen / 18) / 3.0) + x_kd + 40f;
					float y = y_yd + YLen + bottom - glWydStdts.get(i).getsWY() * (YLen - YLen / 18) / (MAXY * 5f);
					
					canvas.drawText(zsz, x, y+10, mPaint);
				}
				if (i==glWydStdts.size()-1&&glWydStdts.get(i).getsHZ()==maxLoad) {
					float x = (int) (Math.log10(Integer.parseInt(glWydStdts.get(i).getsTIME())) * (XLen - XLen / 18) / 3.0) + x_kd + 40f;
					float y = y_yd + YLen + bottom - glWydStdts.get(i).getsWY() * (YLen - YLen / 18) / (MAXY * 5f);
					
					canvas.drawText(zsz, x, y+10, mPaint);
				}
				mPaint.setColor(Color.rgb(48, 182, 221));
				if (glWydStdts.get(i).getsHZ()==maxLoad&&diaoban==0) {
					diaoban=1;
				}

				
				if(diaoban==1&&glWydStdts.get(i).getsHZ()<maxLoad){
					
					break;
					
				}

			}

		}

		surfaceholder.unlockCanvasAndPost(canvas);
	}

	/**
	 * Draws two load-displacement polylines around a horizontal axis at mid-height: getLjisb
	 * values go up from it and getLjixc values go down. Each half of the y axis carries the same
	 * MAXY labels. The frame is raised by YLen/18, and the y axis has arrowheads at both ends.
	 */
	void QSzph(final List<hzDat> loadPoints) {
		int yOffset = -YLen / 18;

		// originY is the top of the raised y axis, and the x axis lies YLen/2 below it: for y_yd
		// 160 and YLen 1152 that is 160 − 64 + 576 = 672.
		int originY = y_yd + yOffset;
		Canvas canvas = surfaceholder.lockCanvas(new Rect(0, 0,
				Y.length, getWindowManager().getDefaultDisplay()
						.getHeight()));// 关键:获取画布
		mPaint.setAntiAlias(true); // 抗锯齿
		mPaint.setStrokeWidth(2);
		canvas.drawColor(Color.rgb(247, 247, 247)); // 清除背景

		// 绘制图表的名称
		mPaint1.setTextSize(40);
		mPaint1.setColor(Color.rgb(80, 80, 80));
		mPaint1.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(Title, TitlePoint.x, Pointp.y + YLen, mPaint1);

		mPaint.setTextSize(35);
		mPaint.setColor(Color.rgb(250, 0, 0));
		mPaint.setStrokeWidth(4);

		// 横轴
		canvas.drawLine(x_yd, originY + YLen / 2, x_yd + XLen, originY + YLen / 2,
				mPaint);
		// The vertical axis runs the full YLen from originY, so the middle axis divides it into
		// two equal halves.
		canvas.drawLine(x_yd, originY, x_yd, originY + YLen, mPaint);// 纵轴
		// 绘制坐标轴上的箭头
		canvas.drawLine(Pointp.x + XLen, Pointp.y + YLen / 2 + yOffset, Pointp.x + XLen
				- 10, Pointp.y - 5 + YLen / 2 + yOffset, mPaint);
		canvas.drawLine(Pointp.x + XLen, Pointp.y + YLen / 2 + yOffset, Pointp.x + XLen
				- 10, Pointp.y + 5 + YLen / 2 + yOffset, mPaint);
		mPaint.setTextAlign(Paint.Align.LEFT);
		mPaint.setColor(Color.rgb(80, 80, 80));
		canvas.drawText(XName, Pointp.x + XLen - 15, Pointp.y - 25 + YLen / 2 + yOffset,
				mPaint);

		// 纵坐标的箭头
		mPaint.setColor(Color.rgb(250, 0, 0));
		canvas.drawLine(Pointp.x, Pointp.y + YLen + yOffset, Pointp.x - 5, Pointp.y
				+ YLen - 10 + yOffset, mPaint);
		canvas.drawLine(Pointp.x, Pointp.y + YLen + yOffset, Pointp.x + 5, Pointp.y
				+ YLen - 10 + yOffset, mPaint);
		canvas.drawLine(Pointp.x, Pointp.y + yOffset, Pointp.x - 5, Pointp.y + 10 + yOffset, mPaint);
		canvas.drawLine(Pointp.x, Pointp.y + yOffset, Pointp.x + 5, Pointp.y + 10 + yOffset, mPaint);
		mPaint.setTextAlign(Paint.Align.LEFT);
		mPaint.setColor(Color.rgb(80, 80, 80));
		canvas.drawText(YName, x_yd + 12, originY + YLen + 15, mPaint);
		// 坐标轴的刻度值标注
		String deegreeNum[] = new String[] { "0", "100", "200", "300", "400",
				"500" };// 注意每页最大荷载值
		deegreeNum[1] =       Integer.valueOf(((int)maxLoad)/5).toString();
		deegreeNum[2] =       Integer.valueOf(((int)maxLoad)*2/5).toString();
		deegreeNum[3] = Integer.valueOf(((int)maxLoad)*3/5).toString();
		deegreeNum[4] = Integer.valueOf(((int)maxLoad)*4/5).toString();
		deegreeNum[5] = Integer.valueOf(((int)maxLoad) ).toString();
		float xValue = x_yd;
		for (int i = 0; i < 6; i++) {
			mPaint.setTextAlign(Paint.Align.CENTER);
			// The 0 label at the origin is skipped; the other load labels sit 32 px below the
			// middle axis.
			if (i != 0)
				canvas.drawText(deegreeNum[i], xValue, Pointp.y + 32 + YLen
						/ 2 + yOffset, mPaint);
			xValue += x_kd;// 画X轴坐标刻度值

		}

		// Both counters start on the middle axis. One moves down and the other up in half-division
		// steps, so each half fits five divisions into YLen/2.
		float intervalValue = YLen / 2 + originY;// 刻度值的纵坐标
		float downIntervalValue = YLen / 2 + originY;

		String intervalNum[] = new String[] { "0.00", "1.00", "2.00", "3.00",
				"4.00", "5.00" };// 刻度值，注意每页最大位移值
		intervalNum[1] = String.format("%.2f", MAXY);
		intervalNum[2] = String.format("%.2f", MAXY * 2);
		intervalNum[3] = String.format("%.2f", MAXY * 3);
		intervalNum[4] = String.format("%.2f", MAXY * 4);
		intervalNum[5] = String.format("%.2f", MAXY * 5);
		// Each step writes a label below the middle and, from the second step on, the same label
		// above it. Both halves read 0.00 at the middle and 5 × MAXY at their ends.
		for (int i = 0; i < 6; i++) {
			mPaint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText(intervalNum[i], x_kd * 3 / 5, intervalValue + 10,
					mPaint);
			intervalValue += (y_gd / 2);// 画Y轴坐标刻度值

			if (i>0) {
				downIntervalValue -= (y_gd / 2);
				canvas.drawText(intervalNum[i], x_kd * 3 / 5,
						downIntervalValue + 10, mPaint);
			}

		}

		mPaint.setColor(Color.rgb(250, 0, 0));
		// 小刻度
		float oldx = x_yd;
		float upIntervalValue = YLen / 2 + originY;
		downIntervalValue = YLen / 2 + originY;
		// Minor ticks are one tenth of y_gd apart, half the usual spacing, to match the
		// half-height scale on each side.
		for (int i = 0; i < 25; i++) {

			oldx += x_kd / 5;
			canvas.drawLine(oldx, Pointp.y + YLen / 2 + yOffset, oldx, Pointp.y - 10
					+ YLen / 2 + yOffset, mPaint);

			upIntervalValue += (y_gd / 5 / 2);
			canvas.drawLine(Pointp.x, upIntervalValue, Pointp.x + 10,
					upIntervalValue, mPaint);
			downIntervalValue -= (y_gd / 5 / 2);
			canvas.drawLine(Pointp.x, downIntervalValue, Pointp.x + 10,
					downIntervalValue, mPaint);
		}
		// 大刻度

		oldx = x_yd;
		// Major ticks go both ways from the middle at y_gd / 2, matching the labels above.
		upIntervalValue = YLen / 2 + originY;
		downIntervalValue = YLen / 2 + originY;
		for (int i = 0; i < 5; i++) {
			oldx = oldx + x_kd;

			upIntervalValue += (y_gd / 2);
			downIntervalValue -= (y_gd / 2);
			canvas.drawLine(oldx, Pointp.y + YLen / 2 + yOffset, oldx, Pointp.y - 20
					+ YLen / 2 + yOffset, mPaint);

			canvas.drawLine(Pointp.x, upIntervalValue, Pointp.x + 20,
					upIntervalValue, mPaint);
			canvas.drawLine(Pointp.x, downIntervalValue, Pointp.x + 20,
					downIntervalValue, mPaint);
		}

		// 画折线
		mPaint.setColor(Color.rgb(48, 182, 221)); // 折线颜色
		mPaint.setStrokeWidth(3);
		// Upper curve: y = middle − value·(YLen/2 − YLen/2/18) / (5·MAXY). With YLen 1152 the
		// half-span is 576 − 32 = 544, so MAXY 2 and a value of 5 put the point 272 px above the
		// middle, at y = 400.
		for (int i = 0; i < loadPoints.size(); i++) {
			if (i == 0) {

				canvas.drawLine(x_yd, originY + YLen / 2, x_yd
						+ ((float) loadPoints.get(i).getsHZ())
						* (XLen - XLen / 18) / (5 * MAXX), originY + YLen / 2
						- ((float) loadPoints.get(i).getLjisb())
						* (YLen / 2 - YLen / 2 / 18) / (5 * MAXY), mPaint);
				canvas.drawCircle(
						x_yd + ((float) loadPoints.get(i).getsHZ())
								* (XLen - XLen / 18) / (5 * MAXX), originY
								+ YLen / 2 - ((float) loadPoints.get(i).getLjisb())
								* (YLen / 2 - YLen / 18 / 2) / (5 * MAXY), 8,
						mPaint);

			} else {
				canvas.drawLine(x_yd + ((float) loadPoints.get(i - 1).getsHZ())
						* (XLen - XLen / 18) / (5 * MAXX), originY + YLen / 2
						- ((float) loadPoints.get(i - 1).getLjisb())
						* (YLen / 2 - YLen / 18 / 2) / (5 * MAXY), x_yd
						+ ((float) loadPoints.get(i).getsHZ()) * (XLen - XLen / 18)
						/ (5 * MAXX), originY + YLen / 2
						- ((float) loadPoints.get(i).getLjisb())
						* (YLen / 2 - YLen / 18 / 2) / (5 * MAXY), mPaint);
				canvas.drawCircle(
						x_yd+ ((float) loadPoints.get(i).getsHZ())
								* (XLen - XLen / 18) / (5 * MAXX), originY
								+ YLen / 2 - ((float) loadPoints.get(i).getLjisb())
								* (YLen / 2 - YLen / 18/2) / (5 * MAXY), 8,
						mPaint);
			}
		}

		// Lower curve: the same mapping with the getLjixc value added, so it mirrors the upper one
		// below the middle axis. It also starts from the origin.
		for (int i = 0; i < loadPoints.size(); i++) {
			if (i == 0) {
				canvas.drawLine(x_yd, originY + YLen / 2, x_yd
						+ ((float) loadPoints.get(i).getsHZ())
						* (XLen - XLen / 18) / (5 * MAXX), originY + YLen / 2
						+ ((float) loadPoints.get(i).getLjixc())
						* (YLen / 2 - YLen / 2 / 18) / (5 * MAXY), mPaint);
				canvas.drawCircle(
						x_yd + ((float) loadPoints.get(i).getsHZ())
								* (XLen - XLen / 18) / (5 * MAXX), originY
								+ YLen / 2 + ((float) loadPoints.get(i).getLjixc())
								* (YLen / 2 - YLen / 18 / 2) / (5 * MAXY), 8,
						mPaint);
			} else {
				canvas.drawLine(x_yd + ((float) loadPoints.get(i - 1).getsHZ())
						* (XLen - XLen / 18) / (5 * MAXX), originY + YLen / 2
						+ ((float) loadPoints.get(i - 1).getLjixc())
						* (YLen / 2 - YLen / 18 / 2) / (5 * MAXY), x_yd
						+ ((float) loadPoints.get(i).getsHZ()) * (XLen - XLen / 18)
						/ (5 * MAXX), originY + YLen / 2
						+ ((float) loadPoints.get(i).getLjixc())
						* (YLen / 2 - YLen / 18 / 2) / (5 * MAXY), mPaint);
				canvas.drawCircle(
						x_yd + ((float) loadPoints.get(i).getsHZ())
								* (XLen - XLen / 18) / (5 * MAXX), originY
								+ YLen / 2 + ((float) loadPoints.get(i).getLjixc())
								* (YLen / 2 - YLen / 18 / 2) / (5 * MAXY), 8,
						mPaint);
			}
		}

		surfaceholder.unlockCanvasAndPost(canvas);
	}

    //第7步画坐标系
    void slgQzph(List<hzDat> points){
        // Log-load form of QSzph: the getLjisb polyline above a middle x axis and the getLjixc
        // polyline below it, each stopping right after the point whose load equals maxLoad. For
        // non-negative YLen, YLen/6/3 equals YLen/18, so the frame is raised by the same amount as
        // in the other methods.
        int biaogao=-YLen/6/3;
        int y0=y_yd+biaogao;
        Rect rect = new Rect(0,0,Y.length,getWindowManager().getDefaultDisplay().getHeight());
        Canvas canvas=surfaceholder.lockCanvas(rect);//利用该对象画布局
        //第8步：开始画线，浅灰色的背景；
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(2);
        canvas.drawColor(Color.rgb(247, 247, 247));

        //绘制标题、坐标名字

        mPaint1.setTextSize(40);
        mPaint1.setColor(Color.rgb(80, 80, 80));
        mPaint1.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(Title,TitlePoint.x,Pointp.y+YLen, mPaint1);//bottom center
        mPaint.setTextSize(35);
        mPaint.setColor(Color.rgb(250, 0, 0));
        mPaint.setStrokeWidth(4);
        //x轴
        canvas.drawLine(Pointp.x, Pointp.y+YLen/2+biaogao, Pointp.x+XLen, Pointp.y+YLen/2+biaogao, mPaint);
        //Y轴
        canvas.drawLine(Pointp.x,Pointp.y+biaogao,Pointp.x,Pointp.y+YLen+biaogao,mPaint);
        //x轴箭头线（上）
        canvas.drawLine(Pointp.x+XLen, Pointp.y+YLen/2+biaogao, Pointp.x+XLen-10, Pointp.y-5+YLen/2+biaogao, mPaint);
        //x轴箭头线（下）
        canvas.drawLine(Pointp.x+XLen, Pointp.y+YLen/2+biaogao, Pointp.x+XLen-10, Pointp.y+5+YLen/2+biaogao, mPaint);
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setColor(Color.rgb(80, 80, 80));
        canvas.drawText(XName, Pointp.x+XLen-44, Pointp.y-25+YLen/2+biaogao, mPaint);
        mPaint.setColor(Color.rgb(250, 0, 0));
        //y轴下端箭头线
        canvas.drawLine(Pointp.x,Pointp.y+YLen+biaogao,Pointp.x-5,Pointp.y+YLen-10+biaogao,mPaint);
        //y轴下端箭头线
        canvas.drawLine(Pointp.x,Pointp.y+YLen+biaogao,Pointp.x+5,Pointp.y+YLen-10+biaogao, mPaint);
        //y轴上端箭头线
        canvas.drawLine(Pointp.x, Pointp.y+biaogao, Pointp.x-5, Pointp.y+10+biaogao, mPaint);
        //y轴上端箭头线
        canvas.drawLine(Pointp.x, Pointp.y+biaogao, Pointp.x+5, Pointp.y+10+biaogao, mPaint);
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setColor(Color.rgb(80, 80, 80));
        canvas.drawText(YName, x_yd+12, YLen+y0+15, mPaint);
        mPaint.setColor(Color.rgb(250, 0, 0));

        //X轴为对数刻度，按MAXX确定数量级个数
        float left=x_yd;
        String[] XValue=null;
        // The number of decades follows MAXX as in slgQ. Major ticks rise from the middle axis,
        // and minor ticks follow the log10(k) spacing within each decade.
        if (MAXX>=2000){
            for (int i = 0; i < 5; i++) {
                left+=(int)x_kd;
                canvas.drawLine(left,YLen/2+y0,left,YLen/2+y0-20,mPaint);
            }
            left=x_yd;
            for (int j = 0; j < 5; j++) {
                for (int k = 1; k < 11; k++) {
                    float xx=(float) (x_yd+j*x_kd+(int) (x_kd*Math.log10(k)));
                    canvas.drawLine(xx,YLen/2+y0,xx,YLen/2+y0-10,mPaint);
                }
            }

            // The five-decade branch labels every decade start, including 1 at the origin; the two
            // branches below leave the origin blank.
            XValue=new String[]{"1","10","100","1000","10000","100000"};
            for (int i = 0; i < XValue.length; i++) {
                mPaint.setColor(Color.rgb(80, 80, 80));
                mPaint.setTextAlign(Paint.Align.CENTER);
                if(i==0){
                    canvas.drawText(XValue[i], left, Pointp.y+32+YLen/2, mPaint);

                }else if(i==1){
                    canvas.drawText(XValue[i], left, Pointp.y+32+YLen/2, mPaint);

                }else {
                    canvas.drawText(XValue[i], left, Pointp.y+32+YLen/2, mPaint);
                }
                left+=x_kd;
            }
        }else if(MAXX>=200){
            float change=x_kd*5f/4f;
            for (int i = 0; i < 4; i++) {
                left+=change;
                canvas.drawLine(left,YLen/2+y0,left,YLen/2+y0-20,mPaint);
            }
            left=x_yd;
            for (int j = 0; j < 4; j++) {
                for (int k = 1; k < 11; k++) {
                    float xx=(float) (x_yd+j*change+(int) (change*Math.log10(k)));
                    canvas.drawLine(xx,YLen/2+y0,xx,YLen/2+y0-10,mPaint);
                }
            }

            XValue=new String[]{"1","10","100","1000","10000"};
            for (int i = 0; i < XValue.length; i++) {
                mPaint.setColor(Color.rgb(80, 80, 80));
                mPaint.setTextAlign(Paint.Align.CENTER);
                if(i!=0){
                    if(i==1){
                        canvas.drawText(XValue[i], left, Pointp.y+32+YLen/2, mPaint);

                    }else {
                        canvas.drawText(XValue[i], left, Pointp.y+32+YLen/2, mPaint);
                    }
                }
                left+=change;
            }
        }else {
            float change=x_kd*5f/3f;
            for (int i = 0; i < 3; i++) {
                left+=change;
                canvas.drawLine(left,YLen/2+y0,left,YLen/2+y0-20,mPaint);
            }
            left=x_yd;
            for (int j = 0; j < 3; j++) {
                for (int k = 1; k < 11; k++) {
                    float xx=(float) (x_yd+j*change+(int) (change*Math.log10(k)));
                    canvas.drawLine(xx,YLen/2+y0,xx,YLen/2+y0-10,mPaint);
                }
            }

            XValue=new String[]{"1","10","100","1000"};
            for (int i = 0; i < XValue.length; i++) {
                mPaint.setColor(Color.rgb(80, 80, 80));
                mPaint.setTextAlign(Paint.Align.CENTER);
                if(i!=0){
                    if(i==1){
                        canvas.drawText(XValue[i], left, Pointp.y+32+YLen/2+biaogao, mPaint);

                    }else {
                        canvas.drawText(XValue[i], left, Pointp.y+32+YLen/2+biaogao, mPaint);
                    }
                }
                left+=change;
            }
        }

        //画Y轴数字（x轴上下对称）
        float distance=YLen/2+y0;
        float distance1=YLen/2+y0;
        String[] YValue={"0.00","1.00","2.00","3.00","4.00","5.00"};
        YValue[1]=String.format("%.2f", MAXY);
        YValue[2]=String.format("%.2f", MAXY*2);
        YValue[3]=String.format("%.2f", MAXY*3);
        YValue[4]=String.format("%.2f", MAXY*4);
        YValue[5]=String.format("%.2f", MAXY*5);
        distance=YLen/2+y0;
        // Each label is written once below and once above the middle axis, so 0.00 is drawn twice
        // at the same spot.
        for(int i=0;i<YValue.length;i++){
            canvas.drawText(YValue[i], x_kd*3/5, distance+10, mPaint);
            distance+=y_gd/2;
            canvas.drawText(YValue[i], x_kd*3/5, distance1+10, mPaint);
            distance1-=y_gd/2;
        }

        mPaint.setColor(Color.rgb(250, 0, 0));
        distance=YLen/2+y0;
        distance1=YLen/2+y0;
        for(int i=0;i<5;i++){
            distance+=y_gd/2;
            canvas.drawLine(Pointp.x, distance, Pointp.x+20, distance, mPaint);
            distance1-=y_gd/2;
            canvas.drawLine(Pointp.x, distance1, Pointp.x+20, distance1, mPaint);
        }

        distance=YLen/2+y0;
        distance1=YLen/2+y0;
        for(int j=0;j<25;j++){
            distance+=(y_gd/5/2);
            canvas.drawLine(x_yd,distance,x_yd+10,distance,mPaint);
            distance1-=(y_gd/5/2);
            canvas.drawLine(x_yd,distance1,x_yd+10,distance1,mPaint);
        }
         /*
         *画曲线，配置画笔颜色蓝色
         */
        mPaint.setColor(Color.rgb(48,182,221));
        mPaint.setStrokeWidth(3);
        //Ljisb曲线画在x轴上方
        if(MAXX>=2000){
            for(int i=0;i<points.size();i++){
                if(i==0){
                    // x = x_yd + (int)((XLen − XLen/6/3)·log10(load) / decades), and y = middle −
                    // value·(YLen/2 − YLen/6/3/2) / (MAXY·5). XLen/6/3 equals XLen/18, and
                    // YLen/6/3/2 equals YLen/36.
                    canvas.drawLine(x_yd, YLen/2+y0, x_yd+(int)((XLen-XLen/6/3)*Math.log10(points.get(i).getsHZ())/5), YLen/2+y0-  points.get(i).getLjisb()*(YLen/2-YLen/6/3/2)/(MAXY*5), mPaint);

                    canvas.drawCircle(x_yd+(int)((XLen-XLen/6/3)*Math.log10(points.get(i).getsHZ())/5), YLen/2+y0-  points.get(i).getLjisb()*(YLen/2-YLen/6/3/2)/(MAXY*5), 8, mPaint);
                    if(points.get(i).getsHZ()==maxLoad){
                        break;
                    }
                }else{
                    canvas.drawLine(x_yd+(int)((XLen-XLen/6/3)*Math.log10(points.get(i-1).getsHZ())/5), YLen/2+y0-  points.get(i-1).getLjisb()*(YLen/2-YLen/6/3/2)/(MAXY*5),
                            x_yd+(int)((XLen-XLen/6/3)*Math.log10(points.get(i).getsHZ())/5), YLen/2+y0-  points.get(i).getLjisb()*(YLen/2-YLen/6/3/2)/(MAXY*5), mPaint);
                    canvas.drawCircle(x_yd+(int)((XLen-XLen/6/3)*Math.log10(points.get(i).getsHZ())/5), YLen/2+y0-  points.get(i).getLjisb()*(YLen/2-YLen/6/3/2)/(MAXY*5), 8, mPaint);
                    if(points.get(i).getsHZ()==maxLoad){
                        break;
                    }
                }
            }

        }else if(MAXX<2000&&MAXX>=200){
            for(int i=0;i<points.size();i++){
                if(i==0){
                    canvas.drawLine(x_yd, YLen/2+y0, x_yd+(int)((XLen-XLen/6/3)*Math.log10(points.get(i).getsHZ())/4), YLen/2+y0-  points.get(i).getLjisb()*(YLen/2-YLen/6/3/2)/(MAXY*5), mPaint);

                    canvas.drawCircle(x_yd+(int)((XLen-XLen/6/3)*Math.log10(points.get(i).getsHZ())/4), YLen/2+y0-  points.get(i).getLjisb()*(YLen/2-YLen/6/3/2)/(MAXY*5), 8, mPaint);
                    if(points.get(i).getsHZ()==maxLoad){
                        break;
                    }
                }else{
                    canvas.drawLine(x_yd+(int)((XLen-XLen/6/3)*Math.log10(points.get(i-1).getsHZ())/4), YLen/2+y0-  points.get(i-1).getLjisb()*(YLen-YLen/6/3)/2/(MAXY*5),
                            x_yd+(int)((XLen-XLen/6/3)*Math.log10(points.get(i).getsHZ())/4), YLen/2+y0-  points.get(i ).getLjisb()*(YLen-YLen/6/3)/2/(MAXY*5), mPaint);
                    canvas.drawCircle(x_yd+(int)((XLen-XLen/6/3)*Math.log10(points.get(i).getsHZ())/4), YLen/2+y0-  points.get(i).getLjisb()*(YLen-YLen/6/3)/2/(MAXY*5), 8, mPaint);
                    if(points.get(i).getsHZ()==maxLoad){
                        break;
                    }
                }
            }
        }else{
            for(int i=0;i<points.size();i++){
                if(i==0){
                    canvas.drawLine(x_yd, YLen/2+y0, x_yd+(int)((XLen-XLen/6/3)*Math.log10(points.get(i).getsHZ())/3), YLen/2+y0-  points.get(i).getLjisb()*(YLen/2-YLen/6/3/2)/(MAXY*5), mPaint);

                    canvas.drawCircle(x_yd+(int)((XLen-XLen/6/3)*Math.log10(points.get(i).getsHZ())/3), YLen/2+y0-  points.get(i).getLjisb()*(YLen/2-YLen/6/3/2)/(MAXY*5), 8, mPaint);
                    if(points.get(i).getsHZ()==maxLoad){
                        break;
                    }
                }else{
                    canvas.drawLine(x_yd+(int)((XLen-XLen/6/3)*Math.log10(points.get(i-1).getsHZ())/3), YLen/2+y0-  points.get(i-1).getLjisb()*(YLen/2-YLen/6/3/2)/(MAXY*5),
                            x_yd+(int)((XLen-XLen/6/3)*Math.log10(points.get(i).getsHZ())/3), YLen/2+y0-  points.get(i).getLjisb()*(YLen/2-YLen/6/3/2)/(MAXY*5), mPaint);
                    canvas.drawCircle(x_yd+(int)((XLen-XLen/6/3)*Math.log10(points.get(i).getsHZ())/3), YLen/2+y0-  points.get(i).getLjisb()*(YLen/2-YLen/6/3/2)/(MAXY*5), 8, mPaint);
                    if(points.get(i).getsHZ()==maxLoad){
                        break;
                    }
                }
            }
        }

        //Ljixc曲线画在x轴下方
        if(MAXX>=2000){
            // The lower curve is a second pass over the same points, with the value added to the
            // middle. Its own stop check lets it reach maxLoad regardless of where the first pass
            // stopped.
            for(int i=0;i<points.size();i++){
                if(i==0){
                    canvas.drawLine(x_yd, YLen/2+y0, x_yd+(int)((XLen-XLen/6/3)*Math.log10(points.get(i).getsHZ())/5), YLen/2+y0+  points.get(i).getLjixc()*(YLen/2-YLen/6/3/2)/(MAXY*5), mPaint);
                    canvas.drawCircle(x_yd+(int)((XLen-XLen/6/3)*Math.log10(points.get(i).getsHZ())/5), YLen/2+y0+  points.get(i).getLjixc()*(YLen/2-YLen/6/3/2)/(MAXY*5), 8, mPaint);
                    if(points.get(i).getsHZ()==maxLoad){
                        break;
                    }
                }else{
                    canvas.drawLine(x_yd+(int)((XLen-XLen/6/3)*Math.log10(points.get(i-1).getsHZ())/5), YLen/2+y0+  points.get(i-1).getLjixc()*(YLen/2-YLen/6/3/2)/(MAXY*5),
                            x_yd+(int)((XLen-XLen/6/3)*Math.log10(points.get(i).getsHZ())/5), YLen/2+y0+  points.get(i).getLjixc()*(YLen/2-YLen/6/3/2)/(MAXY*5), mPaint);
                    canvas.drawCircle(x_yd+(int)((XLen-XLen/6/3)*Math.log10(points.get(i).getsHZ())/5), YLen/2+y0+  points.get(i).getLjixc()*(YLen/2-YLen/6/3/2)/(MAXY*5), 8, mPaint);
                    if(points.get(i).getsHZ()==maxLoad){
                        break;
                    }
                }
            }
        }else if(MAXX<2000&&MAXX>=200){
            for(int i=0;i<points.size();i++){
                if(i==0){
                    canvas.drawLine(x_yd, YLen/2+y0, x_yd+(int)((XLen-XLen/6/3)*Math.log10(points.get(i).getsHZ())/4), YLen/2+y0+  points.get(i).getLjixc()*(YLen/2-YLen/6/3/2)/(MAXY*5), mPaint);
                    canvas.drawCircle(x_yd+(int)((XLen-XLen/6/3)*Math.log10(points.get(i).getsHZ())/4), YLen/2+y0+  points.get(i).getLjixc()*(YLen/2-YLen/6/3/2)/(MAXY*5), 8, mPaint);
                    if(points.get(i).getsHZ()==maxLoad){
                        break;
                    }
                }else{
                    canvas.drawLine(x_yd+(int)((XLen-XLen/6/3)*Math.log10(points.get(i-1).getsHZ())/4), YLen/2+y0+  points.get(i-1).getLjixc()*(YLen-YLen/6/3)/2/(MAXY*5),
                            x_yd+(int)((XLen-XLen/6/3)*Math.log10(points.get(i).getsHZ())/4), YLen/2+y0+  points.get(i).getLjixc()*(YLen-YLen/6/3)/2/(MAXY*5), mPaint);
                    canvas.drawCircle(x_yd+(int)((XLen-XLen/6/3)*Math.log10(points.get(i).getsHZ())/4), YLen/2+y0+  points.get(i).getLjixc()*(YLen-YLen/6/3)/2/(MAXY*5), 8, mPaint);
                    if(points.get(i).getsHZ()==maxLoad){
                        break;
                    }
                }
            }
        }else{
            for(int i=0;i<points.size();i++){
                if(i==0){
                    canvas.drawLine(x_yd, YLen/2+y0, x_yd+(int)((XLen-XLen/6/3)*Math.log10(points.get(i).getsHZ())/3), YLen/2+y0+  points.get(i).getLjixc()*(YLen/2-YLen/6/3/2)/(MAXY*5), mPaint);
                    canvas.drawCircle(x_yd+(int)((XLen-XLen/6/3)*Math.log10(points.get(i).getsHZ())/3), YLen/2+y0+  points.get(i).getLjixc()*(YLen/2-YLen/6/3/2)/(MAXY*5), 8, mPaint);
                    if(points.get(i).getsHZ()==maxLoad){
                        break;
                    }
                }else{
                    canvas.drawLine(x_yd+(int)((XLen-XLen/6/3)*Math.log10(points.get(i-1).getsHZ())/3), YLen/2+y0+  points.get(i-1).getLjixc()*(YLen/2-YLen/6/3/2)/(MAXY*5),
                            x_yd+(int)((XLen-XLen/6/3)*Math.log10(points.get(i).getsHZ())/3), YLen/2+y0+  points.get(i).getLjixc()*(YLen/2-YLen/6/3/2)/(MAXY*5), mPaint);
                    canvas.drawCircle(x_yd+(int)((XLen-XLen/6/3)*Math.log10(points.get(i).getsHZ())/3), YLen/2+y0+  points.get(i).getLjixc()*(YLen/2-YLen/6/3/2)/(MAXY*5), 8, mPaint);
                    if(points.get(i).getsHZ()==maxLoad){
                        break;
                    }
                }
            }
        }
        surfaceholder.unlockCanvasAndPost(canvas);//解锁刷新
    }

    /**
     * Draws two displacement polylines against log time around a middle x axis: getXcwy values
     * below and getSbwy values above. Each pass numbers load stages, labels the last row of each
     * stage, skips time-zero rows and stops after the maximum load, following the same rules as
     * slgt.
     */
    void slgtzph(List<STdat> mListData){
        int YLen1 = -YLen/18;
        int XOrigin = 0;
        // y_yd1 is the raised top of the y axis, and the middle axis lies YLen/2 below it.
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
        canvas.drawLine(Pointp.x + XLen, Pointp.y + YLen / 2+YLen1, Pointp.x + XLen - 10, Pointp.y - 5 + YLen / 2+YLen1, mPaint);
        canvas.drawLine(Pointp.x + XLen, Pointp.y + YLen / 2+YLen1, Pointp.x + XLen - 10, Pointp.y + 5 + YLen / 2+YLen1, mPaint);
        //x轴横线右端标注
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setColor(Color.rgb(80, 80, 80));
        canvas.drawText(XName, Pointp.x + XLen - 35, Pointp.y + YLen / 2 - 25+YLen1, mPaint);

        mPaint.setColor(Color.rgb(250, 0, 0));
        canvas.drawLine(Pointp.x, Pointp.y + YLen+YLen1, Pointp.x - 5, Pointp.y + YLen - 10+YLen1, mPaint);
        canvas.drawLine(Pointp.x, Pointp.y + YLen+YLen1, Pointp.x + 5, Pointp.y + YLen - 10+YLen1, mPaint);
        //y轴竖线上端标注
        canvas.drawLine(Pointp.x, Pointp.y+YLen1, Pointp.x - 5, Pointp.y + 10+YLen1, mPaint);
        canvas.drawLine(Pointp.x, Pointp.y+YLen1, Pointp.x + 5, Pointp.y + 10+YLen1, mPaint);
        //y轴竖线右边标注
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setColor(Color.rgb(80, 80, 80));
        canvas.drawText(YName, x_yd + 12, YLen + y_yd1 + 15, mPaint);

        //小标尺
        mPaint.setColor(Color.rgb(250, 0, 0));

        //X轴坐标点
        float Xpoint = x_yd;
        if(maxTime>=1000) {
            // Integer decade width, as in slgtkb: x_kd 149 gives 186 px over four decades, and the
            // else branch gives 248 px over three.
            int lenX1 = ((int) x_kd) * 5 / 4;
            for (int i = 0; i<4; i++) {
                Xpoint = Xpoint + lenX1;
                canvas.drawLine(Xpoint, y_yd1 + YLen / 2, Xpoint, y_yd1 - 20+ YLen / 2, mPaint);
            }
            Xpoint=x_yd;
            for (int i = 0; i<4; i++) {
                for (int ii = 1; ii < 11; ii++) {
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
                // No label is written at the origin; the labels start with 10 at the first major
                // tick.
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
        str[1]=String.format("%.2f",MAXY*1f);
        str[2]=String.format("%.2f",MAXY*2f);
        str[3]=String.format("%.2f",MAXY*3f);
        str[4]=String.format("%.2f",MAXY*4f);
        str[5]=String.format("%.2f",MAXY*5f);
        // Two counters start on the middle axis, writing labels downward and upward in
        // half-division steps. 0.00 ends up written twice at the middle.
        float Ypointt = YLen/2 + y_yd1 ;	//Y轴坐标点-向下
        float Ypointf = YLen/2 + y_yd1 ;	//Y轴坐标点-向上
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
        for (int i = 0; i <num; i++) {
            Ypointt = Ypointt + y_gd/2	;
            canvas.drawLine(Pointp.x, Ypointt, Pointp.x + 20, Ypointt, mPaint);
            Ypointf = Ypointf - y_gd/2 ;
            canvas.drawLine(Pointp.x, Ypointf, Pointp.x + 20, Ypointf, mPaint);
        }
        int num1=25;
        Ypointt = YLen/2 + y_yd1;//y轴距离顶端的坐标
        Ypointf = YLen/2 + y_yd1 ;
        for (int i = 0; i <num1; i++) {
            Ypointt = Ypointt + y_gd/5	/2;
            canvas.drawLine(x_yd, Ypointt, x_yd + 10, Ypointt, mPaint);
            Ypointf = Ypointf - y_gd/5/2 ;
            canvas.drawLine(x_yd, Ypointf, x_yd + 10,Ypointf, mPaint);
        }

        mPaint.setColor(Color.rgb(48, 182, 221));
        mPaint.setStrokeWidth(3);
        mPaint.setTextAlign(Paint.Align.LEFT);
        int hzxh=1;
        // judgez1 is this method's stop flag, as in slgt. It is reset together with hzxh before
        // the second pass.
        int judgez1=0;//标识变量，荷载达到最大值后置1
        //绘制xcwy数据
        if(maxTime>=1000) {//当最大时间不小于1000时，对时间取对数后坐标轴画法
            for (int i = 0; i < mListData.size() ; i++) {
                //用直线连接各个测试点
                if (i > 0) {
                    if (mListData.get(i - 1).getsTIME().equals("0")) {   //前一点时间为零时，单独画出当前点
                        // The time is mapped as x_yd + log10(t) * (XLen - XLen/18) / 4. For
                        // example, XLen = 900 and t = 100 give 2 * 850/4 = 425 px.
                        double x = Math.log10(Integer.parseInt(mListData.get(i).getsTIME()))*(XLen-XLen/18)/4;
                        int newX=(int)x;
                        canvas.drawCircle(x_yd + newX, (YLen / 2 + y_yd1) + (mListData.get(i).getXcwy()) * (YLen-YLen/18) / 2 / (MAXY * 5), 8, mPaint);
                    }

                    if (mListData.get(i - 1).getsHZ() != mListData.get(i).getsHZ()) {
                        hzxh++;
                    }
                }
                //--------当前时间有数值的情况
                if (!mListData.get(i).getsTIME().equals("0")) {   //时间非零
                    if (i > 0 && !mListData.get(i - 1).getsTIME().equals("0")) {  //前一组时间也大于零，此时找两点时间的对数值距离，画直线即可
                        double x = Math.log10(Integer.parseInt(mListData.get(i - 1).getsTIME()))*(XLen-XLen/18)/4;
                        double x1 = Math.log10(Integer.parseInt(mListData.get(i).getsTIME()))*(XLen-XLen/18)/4;
                        // Below the axis, y = middle + value·(YLen − YLen/18) / 2 / (MAXY·5). With
                        // YLen 1152, MAXY 2 and a value of 5, that is 5 × 1088 / 2 / 10 = 272 px
                        // below the middle.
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
                // The label x is computed for every row. The label is drawn only at the last row
                // of a stage, or at a final row whose load is maxLoad.
                double hztime = Math.log10(Integer.parseInt(mListData.get(i).getsTIME()))*(XLen-XLen/18)/4;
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
                        canvas.drawCircle(x_yd + newX, (YLen / 2 + y_yd1) + (mListData.get(i).getXcwy()) * (YLen-YLen/18) / 2 / (MAXY * 5), 8, mPaint);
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
        // The stage counter and stop flag restart so the upper pass numbers and stops
        // independently of the lower one.
        judgez1=0;
        if(maxTime>=1000) {//当最大时间不小于1000时，对时间取对数后坐标轴画法
            for (int i = 0; i < mListData.size() ; i++) {
                //用直线连接各个测试点
                if (i > 0) {
                    if (mListData.get(i - 1).getsTIME().equals("0")) {   //前一点时间为零时，单独画出当前点
                        double x = Math.log10(Integer.parseInt(mListData.get(i).getsTIME()))*(XLen-XLen/18)/4;
                        int newX=(int)x;
                        // The upper pass subtracts getSbwy from the middle, with the same scale as
                        // the lower pass, so both curves share the mirrored labels.
                        canvas.drawCircle(x_yd + newX, (YLen / 2 + y_yd1) - (mListData.get(i).getSbwy()) * (YLen-YLen/18) / 2 / (MAXY * 5), 8, mPaint);
                    }
                    if (mListData.get(i - 1).getsHZ() != mListData.get(i).getsHZ()) {
                        hzxh++;
                    }
                }
                //--------当前时间有数值的情况
                if (!mListData.get(i).getsTIME().equals("0")) {   //时间非零
                    if (i > 0 && !mListData.get(i - 1).getsTIME().equals("0")) {  //前一组时间也大于零，此时找两点时间的对数值距离，画直线即可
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
        surfaceholder.unlockCanvasAndPost(canvas);
    }

	// P-S曲线图
	void QSmg(List<hzDat> loadPointList) {
		// 以下处理x集合
		List<Float> xList = new ArrayList<>();
		// Draws the P-s curve with the axes swapped: settlement runs along the bottom x axis and
		// load rises along the y axis. The y ticks and labels are placed at each distinct load in
		// the data, not at even steps. This loop collects those distinct loads with exact float
		// comparison, and the sort below puts them in ascending order.
		for (int i = 0; i < loadPointList.size(); i++) {
			if (i == 0) {
				Float.valueOf(loadPointList.get(i).getsHZ());
			}
			boolean isExist = false;
			Float f = loadPointList.get(i).getsHZ();
			for (int j = 0; j < xList.size(); j++) {
				// 如果已存在则标记
				if (f.floatValue() == xList.get(j).floatValue()) {
					isExist = true;
				}
			}
			if (!isExist) {
				xList.add(f);
			}
		}
		// 排序
		Collections.sort(xList);
		// 坐标轴的纵向偏移量
		int rim = -YLen / 18;

		// rim shifts the frame up by YLen/18, as in QSkb.
		Canvas canvas = surfaceholder.lockCanvas(new Rect(0, 0,
				Y.length, getWindowManager()
				.getDefaultDisplay().getHeight()));// 关键:获取画布
		mPaint.setAntiAlias(true);
		mPaint.setStrokeWidth(2);
		canvas.drawColor(Color.rgb(247, 247, 247));
		mPaint1.setTextSize(40);
		mPaint1.setColor(Color.rgb(80, 80, 80));
		mPaint1.setTextAlign(Paint.Align.CENTER);
		canvas.drawText("P-s 曲线", TitlePoint.x, Pointp.y + rim - 10,
				mPaint1);
		// 绘制坐标轴箭头
		mPaint.setTextSize(35);
		mPaint.setColor(Color.rgb(250, 0, 0));
		mPaint.setStrokeWidth(4);
		// The bottom axis carries settlement and the left axis carries load, which is why their
		// names are swapped compared with QS.
		canvas.drawLine(x_yd, y_yd + YLen + rim, x_yd + XLen, y_yd
				+ YLen + rim, mPaint);
		canvas.drawLine(x_yd, y_yd + rim / 2, x_yd, y_yd + YLen + rim, mPaint);
		canvas.drawLine(Pointp.x + XLen, Pointp.y + YLen + rim, Pointp.x + XLen - 10,
				Pointp.y + YLen + rim - 5, mPaint);
		canvas.drawLine(Pointp.x + XLen, Pointp.y + YLen + rim, Pointp.x + XLen - 10,
				Pointp.y + YLen + rim + 5, mPaint);
		mPaint.setTextAlign(Paint.Align.LEFT);
		mPaint.setColor(Color.rgb(80, 80, 80));
		canvas.drawText("S(mm)", Pointp.x + XLen - 15,
				Pointp.y + YLen + rim - 43 + 12, mPaint);
		mPaint.setColor(Color.rgb(250, 0, 0));
		canvas.drawLine(Pointp.x, Pointp.y + rim / 2, Pointp.x - 5,
				Pointp.y + 10 + rim / 2, mPaint);
		canvas.drawLine(Pointp.x, Pointp.y + rim / 2, Pointp.x + 5,
				Pointp.y + 10 + rim / 2, mPaint);
		mPaint.setTextAlign(Paint.Align.LEFT);
		mPaint.setColor(Color.rgb(80, 80, 80));
		canvas.drawText("P(kN)", x_yd + 12 + 5, y_yd + 10, mPaint);
		// 绘制P
		mPaint.setColor(Color.rgb(80, 80, 80));
		int y0 = y_yd + YLen;
		// Each distinct load is written left of the y axis at its own height: y = y_yd + YLen +
		// rim − load·(YLen − YLen/18) / (MAXX·5). With hzMax 1200 (MAXX 240), a load of 600 sits
		// 600 × 1088 / 1200 = 544 px above the baseline. The text is the float's own string, such
		// as 600.0.
		for (int i = 0; i < xList.size(); i++) {
			String s =  String.valueOf(xList.get(i).floatValue());
			canvas.drawText(s, Pointp.x - x_kd * 4 / 5, YLen
					+ rim + y_yd - xList.get(i) * (YLen - YLen / 18) / (MAXX * 5) + 10, mPaint);
		}
		// 绘制P的刻度
		mPaint.setColor(Color.rgb(250, 0, 0));
		y0 = y_yd + YLen;
		for (int i = 0; i < xList.size(); i++) {
			canvas.drawLine(Pointp.x, YLen
					+ rim + y_yd - xList.get(i) * (YLen - YLen / 18) / (MAXX * 5), Pointp.x + 15, YLen
					+ rim + y_yd - xList.get(i) * (YLen - YLen / 18) / (MAXX * 5), mPaint);
		}
		// 绘制S
		String scale[] = { "0.00", "1.00", "2.00", "3.00", "4.00", "5.00" };
		scale[1] = String.format("%.2f", MAXY);
		scale[2] = String.format("%.2f", MAXY * 2);
		scale[3] = String.format("%.2f", MAXY * 3);
		scale[4] = String.format("%.2f", MAXY * 4);
		scale[5] = String.format("%.2f", MAXY * 5);
		float space = x_yd; // 原点横坐标
		y0 = y_yd + YLen;
		mPaint.setColor(Color.rgb(80, 80, 80));
		// Settlement labels run along the bottom at x_kd steps, as multiples of MAXY; the first is
		// moved 5 px left.
		for (int i = 0; i <= 5; i++) {
			mPaint.setTextAlign(Paint.Align.CENTER);
			if (i == 0) {
				canvas.drawText(scale[i], space - 5, Pointp.y + 15 + YLen + rim + 28, mPaint);
			} else {
				canvas.drawText(scale[i], space, Pointp.y + 15 + YLen + rim + 28, mPaint);
			}
			space += x_kd;
		}
		// 绘制S刻度
		mPaint.setColor(Color.rgb(250, 0, 0));
		float count = x_yd; // 原点横坐标
		y0 = y_yd + YLen;
		for (int i = 0; i < 5; i++) {
			count += x_kd;
			canvas.drawLine(count, Pointp.y + YLen + rim,
					count, Pointp.y - 15 + YLen + rim, mPaint);
		}
		// 绘制点
		mPaint.setColor(Color.rgb(48, 182, 221));
		mPaint.setStrokeWidth(3);
		// Points take x from getLjcj scaled by MAXY and y from the load scaled by MAXX. They are
		// joined in list order from the origin, so loading and unloading rows both appear.
		for (int j = 0; j < loadPointList.size(); j++) {
			// 绘制折线
			if (j == 0) {
				// 直接从原点绘制至第一个点
				canvas.drawLine(x_yd, y_yd + YLen + rim,
						x_yd + loadPointList.get(j).getLjcj()
								* (XLen - XLen / 18) / (MAXY * 5),
						y_yd
								+ YLen
								+ rim
								- loadPointList.get(j).getsHZ()
								* (YLen - YLen / 18)
								/ (MAXX * 5), mPaint);
				// 描点
				canvas.drawCircle(x_yd + loadPointList.get(j).getLjcj()
						* (XLen - XLen / 18) / (MAXY * 5),
						y_yd
								+ YLen
								+ rim
								- loadPointList.get(j).getsHZ()
								* (YLen - YLen / 18)
								/ (MAXX * 5), 8, mPaint);
			} else {
				// 折线从前一个点绘制至相邻的下一个点
				canvas.drawLine(x_yd + loadPointList.get(j - 1).getLjcj()
						* (XLen - XLen / 18) / (MAXY * 5),
						y_yd
								+ YLen
								+ rim
								- loadPointList.get(j - 1).getsHZ()
								* (YLen - YLen / 18)
								/ (MAXX * 5),
						x_yd + loadPointList.get(j).getLjcj()
								* (XLen - XLen / 18) / (MAXY * 5),
						y_yd
								+ YLen
								+ rim
								- loadPointList.get(j).getsHZ()
								* (YLen - YLen / 18)
								/ (MAXX * 5), mPaint);
				// 描点
				canvas.drawCircle(x_yd + loadPointList.get(j).getLjcj()
						* (XLen - XLen / 18) / (MAXY * 5),
						y_yd
								+ YLen
								+ rim
								- loadPointList.get(j).getsHZ()
								* (YLen - YLen / 18)
								/ (MAXX * 5), 8, mPaint);
			}
		}

		surfaceholder.unlockCanvasAndPost(canvas);// 解锁画布，更新屏幕显示内容
	}

    /** 画荷载弹性位移、荷载塑性位移曲线 */
	void slgQmg(List<hzDat> loadpoint)
    {
        // Splits settlement into plastic and elastic parts around a vertical load axis at the
        // centre: plastic (Sp) is plotted to the right and elastic (Se) to the left. These two
        // lines repeat init's integer formula, so for the same XLen and YLen, x_kd and y_gd keep
        // the values init gave them.
        y_gd = (YLen - YLen / 18) / 5;//5代表分为5格
        x_kd = (XLen - XLen / 18) / 5;

        //XLen是x轴长度
        //坐标轴整体向上的偏移量
        int yOffset = -YLen / 18;

		//得到不同的荷载等级
		List<Float> hz = new ArrayList<Float>();
		Float Number = 0f;
		// Each distinct load is collected once and sorted. The smallest one or two become the
		// reference level spspdfzl below.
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

        // bs becomes 1 when the first row's load is found again in any later row.
        int bs = 0;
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
        // The horizontal axis runs along the raised bottom, and the load axis stands at Pointp.x +
        // XLen/2, the centre of the plot.
        mCanvas.drawLine(Pointp.x, Pointp.y + YLen + yOffset, Pointp.x + XLen,
                Pointp.y + YLen + yOffset, mPaint);
        mCanvas.drawLine(Pointp.x + XLen / 2, Pointp.y + yOffset / 2, Pointp.x
                + XLen / 2, Pointp.y + YLen + yOffset, mPaint);
        mCanvas.drawLine(Pointp.x + XLen, Pointp.y + YLen + yOffset, Pointp.x
                + XLen - 10, Pointp.y - 5 + YLen + yOffset, mPaint);
        mCanvas.drawLine(Pointp.x + XLen, Pointp.y + YLen + yOffset, Pointp.x
                        + XLen - 10, Pointp.y + 5 + YLen + yOffset, mPaint);
        // The left end of the horizontal axis gets its own arrowhead, because the Se side extends
        // leftward from the centre.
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
        // Ticks go out from the centre in half-division steps in both directions. Each side has
        // half the width, so its five steps are half-divisions.
        float ycc = Pointp.x + XLen / 2;
        float yjd = Pointp.x + XLen / 2;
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

            // Only labels 0, 1, 3 and 5 are written on each side, and the centre 0 is written
            // twice.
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
        // Distinct loads are written at the right end of the plot at their own heights, with ticks
        // on the central axis, so the load scale follows the data.
        for (int i = 0; i < hz.size(); i++) {
            String a = String.valueOf(hz.get(i));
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
        // spspdfzl is the reference level. It is the smallest distinct load when bs is 1,
        // otherwise the second smallest, and 0 when bs is 0 and there is only one distinct load.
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
            // First code group. A row whose load is at least the running maximum becomes the new
            // peak, with its settlement. A later row that drops back to spspdfzl records the peak
            // load (sp1), the peak settlement (se) and its own settlement (sp). Example with
            // spspdfzl 100: loads 100, 200, 100, 300, 100 and settlements 1, 3, 1.5, 5, 2.5 give
            // sp1 = [200, 300], se = [3, 5], sp = [1.5, 2.5].
            float dfmaxsdctfcu=0;
            float peakLjcj=0;
            for (int i = 0; i < loadpoint.size(); i++)
            {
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
            // Right side: each recorded peak load is plotted at its sp value, scaled by (XLen −
            // XLen/18) / (MAXY·10), because each side has half the width. With span 746 and MAXY
            // 2, that is 37.3 px per unit, so 1.5 and 2.5 sit 56 and 93 px right of the centre.
            // The first segment starts on the centre axis at height spspdfzl.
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
            // Left side: the same peaks are plotted at se − sp to the left of the centre. In the
            // example that is 3 − 1.5 = 1.5 and 5 − 2.5 = 2.5.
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
            // Second code group. Each row whose load is strictly higher than every earlier load
            // opens a level in sp1, with its settlement in se. A row at a lower load that matches
            // a recorded level adds its settlement to sp. Codes in neither group get only axes and
            // labels.
            float dfmaxsdctfcu = 0;
            int levelCount = 0;
            for (int i = 0; i < loadpoint.size(); i++)
            {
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
                // The last row's settlement is appended when the first collected value is not
                // positive or when the last row's load is above 50. The list is then reversed and,
                // if still too short, padded with zeros at the end until it has exactly one entry
                // fewer than sp1.
                if ((float)sp.get(0) <= 0 || loadpoint.get(loadpoint.size() - 1).getsHZ() > 50)
                {
                    sp.add(loadpoint.get(loadpoint.size() - 1).getLjcj());
                }

                Collections.reverse(sp);

                if (((sp1.size() - sp.size()) > 1))
                {
                    for (int i = 0; i < sp1.size() - sp.size() - 1; i++)
                    {
                        sp.add(0f);
                    }
                }

                // dfylse is the first sp entry minus the first se entry. It is the reference
                // offset for both sides.
                float dfylse = sp.get(0) - se.get(0);

                // Right side: the first level is a dot on the centre axis. The top level sits at
                // dfylse, and each level in between sits at dfylse − (sp − se) of its own entries,
                // each joined to the previous level.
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

                // Left side: the first level is again a dot on the centre axis. Levels in between
                // sit at sp − dfylse to the left, and the top level sits at se − dfylse.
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


		surfaceholder.unlockCanvasAndPost(mCanvas);
	}

	//识别曲线最高点  这样做是想确保曲线不会溢出显示区域 ；
	void slgtmg(List<STdat> sts){
		// Draws settlement upward against log time for the stages whose hzDats entry has getBjls
		// of at least 15. Its own scales come from the data: units is the largest settlement
		// divided by five, and the time axis ends at a tick chosen from the largest time. Dashed
		// red lines mark 15 and 60 on the time axis, and also 300 once the time reaches it.
		List<Float> hz = new ArrayList<Float>();   
		List<Float> wy = new ArrayList<Float>();   
		List<Float> time = new ArrayList<Float>(); //time 为横坐标
		List<Integer> tt = new ArrayList<Integer>();
		String[] ss;//Y坐标显示的数字
		// These locals hide the maxTime field: here the maximum is taken over the rows matched
		// below, not the value from connect.
		Float maxWy = 0.0f ,maxTime = 0.0f;
		Float thisJb  =  0.0f,units;
		int logcount, allJb;
		float allline;
		//----for循环得到 slgt数值
		for (int i = 0; i < hzDats.size(); i++) {
			// 只统计 Bjls 不小于 15 的级
			if (Float.parseFloat(hzDats.get(i).getBjls()) >= 15) {
				// hzDats entry i is matched with STdat rows whose Jb equals i + 1. The maxima
				// include every matched row, but only rows with positive time are kept, because
				// they go on a log axis.
				for (int j = 0; j < sts.size(); j++) {
					if (i+1 ==sts.get(j).getJb()){
					thisJb =(float)sts.get(j).getsHZ();
					Float thisWy = sts.get(j).getsWY();
					Float thisTime = Float.valueOf(sts.get(j).getsTIME());
					if (thisWy > maxWy)
						maxWy = thisWy;
					if (thisTime > maxTime)
						maxTime = thisTime;
					if (thisTime > 0) {
						hz.add(thisJb);
						wy.add(thisWy);
						time.add(thisTime);
					 }
					}
				   }
				}
			}
		// units is the settlement per division, one fifth of the largest matched settlement.
		// logcount is the usual upward shift of YLen/18.
		units = maxWy / 5;  logcount = -YLen / 18;
		Canvas canvas = surfaceholder.lockCanvas(new Rect(0, 0,
				Y.length, this.getWindowManager()
						.getDefaultDisplay().getHeight()));
		mPaint.setAntiAlias(true); //设置抗锯齿
		mPaint.setStrokeWidth((float) 2.0);
		canvas.drawColor(Color.rgb(247, 247, 247));
		mPaint1.setTextSize(40);
		mPaint1.setColor(Color.rgb(80, 80, 80));
		mPaint1.setTextAlign(Align.CENTER);
		canvas.drawText("s-lgt 曲线", TitlePoint.x,
				Pointp.y + logcount - 10, mPaint1);
		mPaint.setTextSize(35);
		mPaint.setColor(Color.rgb(250, 0, 0));
		mPaint.setStrokeWidth((float) 4.0);
		canvas.drawLine(Pointp.x,Pointp.y + YLen + logcount,Pointp.x + XLen,Pointp.y + YLen
						+ logcount,mPaint);
		canvas.drawLine(
				Pointp.x,Pointp.y + logcount / 2,Pointp.x, Pointp.y + YLen + logcount,
				mPaint);
		canvas.drawLine(Pointp.x + XLen, Pointp.y + YLen + logcount,Pointp.x
				+ XLen - 10.0f, Pointp.y - 5 + YLen + logcount, mPaint);
		canvas.drawLine(Pointp.x + XLen, Pointp.y + YLen + logcount,Pointp.x
				+ XLen - 10.0f, Pointp.y + 5 + YLen + logcount, mPaint);
		mPaint.setTextAlign(Align.LEFT);
		mPaint.setColor(Color.rgb(80, 80, 80));
		canvas.drawText("t(min)", Pointp.x + XLen - 35 , Pointp.y - 43
				+ YLen + logcount + 12, mPaint);
		mPaint.setColor(Color.rgb(250, 0, 0));
		canvas.drawLine(Pointp.x, Pointp.y + logcount / 2,Pointp.x - 5.0f, Pointp.y
				+ 10 + logcount / 2, mPaint);
		canvas.drawLine(Pointp.x, Pointp.y + logcount / 2,Pointp.x + 5.0f, Pointp.y
				+ 10 + logcount / 2, mPaint);
		mPaint.setTextAlign(Align.LEFT);
		mPaint.setColor(Color.rgb(80, 80, 80));
		canvas.drawText("s(mm)", x_yd + 12 + 5  , y_yd - 10 , mPaint);
    	mPaint.setColor(Color.rgb(250, 0, 0));
		//----画坐标 x刻度数字
		if(maxTime > 60){
			// Above 60, the ticks come from a fixed list of times up to 1440. The bracket
			// containing maxTime sets allJb, the index of the last tick drawn, and allline, the
			// time at the right end of the plotted span. For example maxTime 250 falls in (240,
			// 300], giving allJb 16 (tick 300) and allline 300.
			tt.add(1);
			tt.add(2);
			tt.add(3);tt.add(5);tt.add(7);tt.add(10);
			tt.add(15);tt.add(20);tt.add(30);
			tt.add(45);tt.add(60); 
			tt.add(80);
			tt.add(100);
			tt.add(120); tt.add(180);
			tt.add(240); tt.add(300);
			tt.add(360); tt.add(420);
			tt.add(480); tt.add(540);
			tt.add(600); tt.add(660);
			tt.add(720); tt.add(780);
			tt.add(840); tt.add(900);
			tt.add(960); tt.add(1020);
			tt.add(1080); tt.add(1140);
			tt.add(1200); tt.add(1260);
			tt.add(1320); tt.add(1380);
			tt.add(1440);
			if((maxTime > 60) && (maxTime <= 80)){
				allJb = 11; allline = 80;
			}
			else if((maxTime > 80) && (maxTime <= 100)){
				allJb = 12; allline = 100;
			}
			else if((maxTime > 100) && (maxTime <= 120)){
				allJb = 13; allline = 120;
			}
			else if((maxTime > 120) && (maxTime <= 180)){
				allJb = 14;allline = 180; 
			}
			else if(maxTime > 180 && (maxTime <= 240)){
				 allJb = 15; allline = 240;
			}
			else if(maxTime > 240 && (maxTime <= 300)){
				allJb = 16; allline = 300;
			}
			else if(maxTime > 300 && (maxTime <= 360)){
				allJb = 17; allline = 360;
			}
			else if(maxTime > 360 && maxTime <= 420){
				allJb = 18; allline = 420; 
			}
			else if(maxTime > 420 && maxTime <= 480){
				allJb = 19; allline = 480;
			}
			else if(maxTime > 480 && maxTime <= 540){
				allJb = 20; allline = 540;
			}
			else if(maxTime > 540 && maxTime <= 600){
				allJb = 21; allline = 600;
			}
			else if(maxTime > 600 && maxTime <=660){
				allJb = 22; allline = 660;
			}
			else if(maxTime > 660 && maxTime <=720){
				allJb = 23; allline = 720;
			}
			else if(maxTime > 720 && maxTime <= 780){
				allJb = 24; allline = 780;
			}
			else if(maxTime > 780 && maxTime <= 840){
				allJb = 25; allline = 840;
			}
			else if(maxTime > 840 && maxTime <= 900){
				allJb = 26; allline = 900;
			}
			else if(maxTime > 900 && maxTime <= 960){
				allJb = 27; allline = 960;
			}
			else if(maxTime > 960 && maxTime <= 1020){
				allJb = 28; allline = 1020;
			}
			else if(maxTime > 1020 && maxTime <= 1080){
				allJb = 29; allline = 1080;
			}
			else if(maxTime > 1080 && maxTime <= 1140){
				allJb = 30; allline = 1140;
			}
			else if((maxTime > 1140 && maxTime <= 1200) || (maxTime > 1200 && maxTime <= 1260) ||
					(maxTime > 1260 && maxTime <= 1320) || (maxTime > 1320 && maxTime <= 1380) ||
						(maxTime > 1380 && maxTime <= 1440)){
				// Every maxTime above 1140 and up to 1440 gets allJb 31 and allline 1200.
				allJb = 31; allline = 1200;
			}
			else{
				allJb = 0; allline = 0;
			}
			//log 横坐标
		      for (int i = 0; i <= allJb; i++) {
				mPaint.setColor(Color.rgb(250, 0, 0));
				// x = x_yd + log10(t)·(XLen − XLen/18) / log10(allline). With allline 300 and span
				// 746, t = 60 lands 1.778 / 2.477 × 746 ≈ 535 px right of the origin.
				float mX = (float) (x_yd + (Math.log10(tt.get(i)) * (XLen - XLen / 18)) / (Math.log10(allline)));
				// log横坐标
				canvas.drawLine(mX, y_yd + YLen + logcount, mX, y_yd
						- 15 + YLen + logcount, mPaint);
				// log  横坐标显示的数字
					mPaint.setColor(Color.rgb(80, 80, 80));//字体颜色
				mPaint.setTextAlign(Align.CENTER);
				// Tick text is thinned as the tick count grows. Up to index 11 every tick is
				// labelled. At 12, the first eleven and the last are labelled. From 13 to 17, the
				// first eleven, the even indices from 12 to allJb − 2, and the last. Beyond that,
				// the first seven, indices 9 and 12, multiples of 5 from 13 to allJb − 6, and the
				// last.
				if(allJb <= 11)
					canvas.drawText(String.valueOf(tt.get(i)), mX, Pointp.y
						+ 15 + YLen + logcount + 28, mPaint);
			   else if(allJb == 12){
				   if(i < 11)
					   canvas.drawText(String.valueOf(tt.get(i)), mX, Pointp.y
								+ 15 + YLen + logcount + 28, mPaint);
				   else if(i == allJb)
					   canvas.drawText(String.valueOf(tt.get(i)), mX, Pointp.y
								+ 15 + YLen + logcount + 28, mPaint);
			   }
			   else if(allJb >= 13 && allJb <= 17){
				   if(i < 11)
					   canvas.drawText(String.valueOf(tt.get(i)), mX, Pointp.y
								+ 15 + YLen + logcount + 28, mPaint);
				   else if((i > 11) && i < allJb - 1){
					   if(i%2 == 0)
						   canvas.drawText(String.valueOf(tt.get(i)), mX, Pointp.y
									+ 15 + YLen + logcount + 28, mPaint);
				   }
				   else if (i == allJb){
					   canvas.drawText(String.valueOf(tt.get(i)), mX, Pointp.y
								+ 15 + YLen + logcount + 28, mPaint);
				
				   }
			   }
			   else{
				   if(i < 7)
					   canvas.drawText(String.valueOf(tt.get(i)), mX, Pointp.y
								+ 15 + YLen + logcount + 28, mPaint);
				   else if(i>= 9 && i<=12){
					   if(i%3 == 0){
						   canvas.drawText(String.valueOf(tt.get(i)), mX, Pointp.y
									+ 15 + YLen + logcount + 28, mPaint);
					   }
				   }
				   else if(i > 12 && i < allJb - 5){
					   if(i%5 == 0){
						   canvas.drawText(String.valueOf(tt.get(i)), mX, Pointp.y
									+ 15 + YLen + logcount + 28, mPaint); 
					   }
				   }
				   else if (i == allJb){
					   canvas.drawText(String.valueOf(tt.get(i)), mX, Pointp.y
								+ 15 + YLen + logcount + 28, mPaint);
				   }
			   }
		     }
			}
			else{
				// At 60 or below, the axis ends at 60 with eleven labelled ticks from 1 to 60.
				// allline is set to 0 here, and the code for this case divides by log10(60)
				// directly instead.
				tt.add(1);
				tt.add(2);
				tt.add(3);tt.add(5);
				  tt.add(7);tt.add(10);
				  tt.add(15);tt.add(20);
				  tt.add(30);tt.add(45);
				  tt.add(60); 
		    for(int i = 0;i <= 10;i ++){
		    	mPaint.setColor(Color.rgb(250, 0, 0));
				float mX = (float) (x_yd + (Math.log10(tt.get(i)) * (XLen - XLen / 18)) / (Math.log10(60)));
				// log横坐标
				canvas.drawLine(mX, y_yd + YLen + logcount, mX, y_yd
						- 15 + YLen + logcount, mPaint);
				// ----log 横坐标显示的数字
				    mPaint.setColor(Color.rgb(80, 80, 80));
				mPaint.setTextAlign(Align.CENTER);
				canvas.drawText(String.valueOf(tt.get(i)), mX, Pointp.y
					+ 15 + YLen + logcount + 28, mPaint);
			 }
			allline = 0;
			}
		      //----画 y刻度数字
  			ss = new String[] { "0.00", "1.00", "2.00", "3.00", "4.00",
					"5.00" };
			// Displacement labels are multiples of units with two decimals, climbing from the
			// baseline by y_gd.
			ss[1] = String.format("%.2f", units);
			ss[2] = String.format("%.2f", 2.0f * units);
			ss[3] = String.format("%.2f", 3.0f * units);
			ss[4] = String.format("%.2f", 4.0f * units);
			ss[5] = String.format("%.2f", 5.0f * units);
			float tt2 = y_yd + YLen + logcount;
			for (int i = 0; i < 6; i++) {
				mPaint.setColor(Color.rgb(80, 80, 80));
				mPaint.setTextAlign(Align.CENTER);
				// Labels are centred three fifths of a division left of the y axis.
				canvas.drawText(ss[i], Pointp.x - 3 * x_kd / 5, tt2 + 10,
						mPaint);
				tt2 -= y_gd;
				}
		  // y轴刻度
			mPaint.setColor(Color.rgb(250, 0, 0));
			tt2 = y_yd + YLen + logcount;
			for (int i = 0; i < 5; i++) {
				tt2 -= y_gd;
				canvas.drawLine(Pointp.x, tt2, Pointp.x + 15, tt2, mPaint);
			}
			mPaint.setColor(Color.rgb(48, 182, 221));
			mPaint.setStrokeWidth((float) 3.0);
			 mPaint.setTextAlign(Align.LEFT);
			 if (maxTime > 60)
			 {
				 mPaint.setColor(Color.rgb(250, 0, 0));
	             // The reference lines use a red 3-on, 2-off dash pattern on the shared mPaint.
	             DashPathEffect df = new DashPathEffect(new float[]{3f, 2f}, 0);   //创建路径效果   虚线
	             mPaint.setPathEffect(df);
              // units·5 cancels in each end height, so every vertical line spans the full plotted
              // height YLen − YLen/18. The line from t = 1 to t = 60 has both ends at that top
              // height, so it is horizontal.
              canvas.drawLine((float) (x_yd + (Math.log10(15) * (XLen - XLen / 18)) / (Math.log10(allline))), YLen + logcount
					+ y_yd , (float) (x_yd + (Math.log10(15) * (XLen - XLen / 18)) / (Math.log10(allline))), YLen + logcount
					+ y_yd - units * 5 * (YLen-YLen/18) / (units * 5) , mPaint);//s=f(log t) 参考线
              canvas.drawLine((float) (x_yd + (Math.log10(60) * (XLen - XLen / 18)) / (Math.log10(allline))), YLen + logcount
					+ y_yd , (float) (x_yd + (Math.log10(60) * (XLen - XLen / 18)) / (Math.log10(allline))), YLen + logcount
					+ y_yd - units * 5 * (YLen-YLen/18) / (units * 5) , mPaint);//s=f(log t) 参考线
              canvas.drawLine((float) (x_yd + (Math.log10(1) * (XLen - XLen / 18)) / (Math.log10(allline))), YLen + y_yd + logcount - (YLen-YLen/18), (float) (x_yd + (Math.log10(60) * (XLen - XLen / 18)) / (Math.log10(allline))),
					 YLen + logcount + y_yd - units * 5 * (YLen-YLen/18) / (units * 5), mPaint);//s=f(log t) 参考线
              if(maxTime >= 300){
            	  canvas.drawLine((float) (x_yd + (Math.log10(300) * (XLen - XLen / 18)) / (Math.log10(allline))), YLen + logcount
       					+ y_yd , (float) (x_yd + (Math.log10(300) * (XLen - XLen / 18)) / (Math.log10(allline))), YLen + logcount
       					+ y_yd - units * 5 * (YLen-YLen/18) / (units * 5) , mPaint);//s=f(log t) 参考线
                  canvas.drawLine((float) (x_yd + (Math.log10(1) * (XLen - XLen / 18)) / (Math.log10(allline))), YLen + y_yd + logcount - (YLen-YLen/18),
                		  (float) (x_yd + (Math.log10(300) * (XLen - XLen / 18)) / (Math.log10(allline))),
      					 YLen + logcount + y_yd - units * 5 * (YLen-YLen/18) / (units * 5), mPaint); //s=f(log t) 参考线
              }
              mPaint.setColor(Color.rgb(48, 182, 221));
	          // A dash pattern with a zero gap draws solid lines. mPaint is shared, so this
	          // pattern stays set for every later draw that uses it.
	          df = new DashPathEffect(new float[]{3, 0}, 0);   //创建路径效果 实线
	          mPaint.setPathEffect(df);
           if(hz.size() > 0) thisJb = hz.get(0);//取第一组数据的 sHZ
	          int num = 0;
           // Rows with the same load are joined in order, and a load change starts a new run with
           // no connecting line. num counts segments in the current run; after the fifth, the load
           // value is written at the current x, 8 px above the previous point's height.
           for (int i = 0; i < hz.size(); i++) {   //s-lgt曲线斜率倾向图
			if ((thisJb.floatValue() == hz.get(i).floatValue()) && i > 0) {// 连续的同级数据
					canvas.drawLine((float) (x_yd + (Math.log10(time.get(i - 1)) * (XLen - XLen / 18)) / (Math.log10(allline))), 
							YLen + logcount + y_yd - wy.get(i - 1) * 
							(YLen-YLen/18) / (units * 5), 
							(float) (x_yd + (Math.log10(time.get(i)) * (XLen - XLen/18)) / (Math.log10(allline))), 
							YLen + logcount + y_yd - wy.get(i) * 
							(YLen-YLen/18) / (units * 5),	mPaint);
				num = num + 1;
					if(num == 5){
						String context = String.valueOf(hz.get(i));
					  canvas.drawText(context, (int)(x_yd + (Math.log10(time.get(i)) * (XLen - XLen / 18)) / (Math.log10(allline))),
						         YLen + logcount + y_yd - wy.get(i - 1) * (YLen-YLen/18) / (units * 5) - 8,mPaint);							       
						}
					}
				else
				{
				thisJb = hz.get(i);// 开始新一级数据
				num = 0;
				}
			 }
             }
			 else
			 {
				 mPaint.setColor(Color.rgb(250, 0, 0));
	             DashPathEffect df = new DashPathEffect(new float[]{3f, 2f}, 0);   //创建路径效果    虚线
	             mPaint.setPathEffect(df);
             canvas.drawLine((float) (x_yd + (Math.log10(15) * (XLen - XLen / 18)) / (Math.log10(60))), YLen + logcount
					+ y_yd , (float) (x_yd + (Math.log10(15) * (XLen - XLen / 18)) / (Math.log10(60))), YLen + logcount
					+ y_yd - units * 5 * (YLen-YLen/18) / (units * 5) , mPaint);//s=f(log t) 参考线
           canvas.drawLine((float) (x_yd + (Math.log10(60) * (XLen - XLen / 18)) / (Math.log10(60))), YLen + logcount
					+ y_yd , (float) (x_yd + (Math.log10(60) * (XLen - XLen / 18)) / (Math.log10(60))), YLen + logcount
					+ y_yd - units * 5 * (YLen-YLen/18) / (units * 5), mPaint);//s=f(log t) 参考线
           canvas.drawLine((float) (x_yd + (Math.log10(1) * (XLen - XLen / 18)) / (Math.log10(60))), YLen + y_yd + logcount - (YLen-YLen/18), (float) (x_yd + (Math.log10(60) * (XLen - XLen / 18)) / (Math.log10(60))),
					 YLen + logcount + y_yd - units * 5 * (YLen-YLen/18) / (units * 5), mPaint);//s=f(log t) 参考线
              mPaint.setColor(Color.rgb(48, 182, 221));
           df = new DashPathEffect(new float[]{3, 0}, 0);   //创建路径效果 实线
	         mPaint.setPathEffect(df);
          if(hz.size() > 0) thisJb = hz.get(0);//取第一组数据的 sHZ
	         int num = 0;
          for (int i = 0; i < hz.size(); i++) {   //s-lgt曲线斜率倾向图
			if ((thisJb.floatValue() == hz.get(i).floatValue()) && i > 0) {// 连续的同级数据
					canvas.drawLine((float) (x_yd + (Math.log10(time.get(i - 1)) * (XLen - XLen / 18)) / (Math.log10(60))), 
							YLen + logcount + y_yd - wy.get(i - 1) * 
							(YLen-YLen/18) / (units * 5), 
							(float) (x_yd + (Math.log10(time.get(i)) * (XLen - XLen/18)) / (Math.log10(60))), 
							YLen + logcount + y_yd - wy.get(i) * 
							(YLen-YLen/18) / (units * 5),	mPaint);
				num = num + 1;
					if(num == 5){
						String context = String.valueOf(hz.get(i));
					  canvas.drawText(context, (int)(x_yd + (Math.log10(time.get(i)) * (XLen - XLen / 18)) / (Math.log10(60))),
						         YLen + logcount + y_yd - wy.get(i - 1) * (YLen-YLen/18) / (units * 5) - 8,mPaint);							       
						}
					}
				else
				{
				thisJb = hz.get(i);// 开始新一级数据
				num = 0;
				}
			}
		}
		// 释放锁
		surfaceholder.unlockCanvasAndPost(canvas);
	}

    // 绘图入口
	void QSsp(List<JcqDataSPHzb> JcqDataSPHzblist) {
		// 初始化最大刻度
		MAXY = (float)ShujusActivity.MAXYSP;
		// Draws the H-t-Y0 chart from the separate SP record list. A band between y_yd − 50 and
		// y_yd + 50 carries the time and load divisions, and the Y0 displacements are plotted
		// below it. MAXY is first taken from ShujusActivity.MAXYSP, raised to 0.5 when below 0.5,
		// and set to 1 when strictly between 0.5 and 1; connect resets it on the next redraw.
		if (MAXY < 0.5){ MAXY = (float) 0.5;}
		else if (MAXY > 0.5 && MAXY < 1){ MAXY = (float) 1;}
		// Xnum 为横坐标刻度数，hzStep 为每个刻度对应的载荷
		int Xnum = 10;
		double hzStep;

		// The load step is the load of row 5 minus the load of row 0, and the division count is
		// maxLoad over that step, at least 10. For example loads 20 and 40 with maxLoad 400 give
		// hzStep 20 and Xnum 20. With five rows or fewer, the first row's load is the step; with
		// no rows it is 100, and Xnum stays 10.
		if (JcqDataSPHzblist.size() > 5) {// 确定X轴
			hzStep = Double.valueOf(JcqDataSPHzblist.get(5).getHz()) - Double.valueOf(JcqDataSPHzblist.get(0).getHz());
			if(hzStep!= 0){
				Xnum = (int) ((maxLoad) / hzStep);}
			if (Xnum < 10) {
				Xnum = 10;
			}
		} else if (JcqDataSPHzblist.size() > 0) {
			hzStep = Double.valueOf(JcqDataSPHzblist.get(0).getHz());
		} else {
			hzStep = 100;
		}
		Title = "H-t-Y0 曲线";

		Canvas canvas;
		// 锁定画布
		canvas = surfaceholder.lockCanvas(new Rect(0, 0, Y.length,
				this.getWindowManager().getDefaultDisplay().getHeight()));
		mPaint.setAntiAlias(true);// 设定是否使用抗锯齿功能
		mPaint.setStrokeWidth(2);// 设定画笔宽度，单位px
		canvas.drawColor(Color.rgb(247, 247, 247));// 背景
		mPaint1.setTextSize(40);
		mPaint1.setColor(Color.rgb(80, 80, 80));
		mPaint1.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(Title, TitlePoint.x, Pointp.y + YLen, mPaint1);// 画标题
        // x轴
		mPaint.setTextSize(35);// 字号
		mPaint.setColor(Color.rgb(250, 0, 0));// 字体颜色
		mPaint.setStrokeWidth(4);// 画笔宽度
		canvas.drawLine(x_yd, y_yd - 50, x_yd + XLen, y_yd - 50, mPaint);// 双线横坐标上刻度
		canvas.drawLine(x_yd, y_yd + 50, x_yd + XLen, y_yd + 50, mPaint);// 双线横坐标下刻度
		canvas.drawLine(x_yd, y_yd - 50, x_yd, y_yd + YLen+30, mPaint);// 竖坐标
		canvas.drawLine(Pointp.x + XLen, Pointp.y+50, Pointp.x + XLen -10, Pointp.y - 5 + 50, mPaint);// x轴箭头
		canvas.drawLine(Pointp.x + XLen, Pointp.y+50, Pointp.x + XLen -10, Pointp.y + 5+ 50, mPaint);
		mPaint.setTextAlign(Paint.Align.LEFT);
		mPaint.setColor(Color.rgb(80, 80, 80));
		// Time is named above the band and load below it, both near the right end.
		canvas.drawText("时间t(h)", Pointp.x + XLen - 15, Pointp.y + 43 - 50, mPaint);
		canvas.drawText("H(10kN)", Pointp.x + XLen - 15, Pointp.y + 43 + 50, mPaint);
		// y轴
		mPaint.setColor(Color.rgb(250, 0, 0));
		canvas.drawLine(Pointp.x, Pointp.y + YLen+30, Pointp.x - 5, Pointp.y + YLen - 10+30, mPaint);// y轴箭头
		canvas.drawLine(Pointp.x, Pointp.y + YLen+30, Pointp.x + 5, Pointp.y + YLen -10+30, mPaint);
		mPaint.setTextAlign(Paint.Align.LEFT);
		mPaint.setColor(Color.rgb(80, 80, 80));
		YName="Y0(mm)";
		canvas.drawText(YName, x_yd + 15, y_yd + YLen + 20 - 2, mPaint);
		// 刻度
		mPaint.setTextSize(35);
		mPaint.setTextAlign(Paint.Align.CENTER);
		// The band's 0 is written once above the origin; the loop adds the other marks per
		// division.
		canvas.drawText("0", x_yd-1, y_yd-50-15, mPaint);
		mPaint.setColor(Color.rgb(250, 0, 0));
		int index=0;
		// Each division i gets a boundary tick across the band, an o marker at its middle, and two
		// slanted marks at 0.4 and 0.6 of its width. Its load label is i·hzStep / 10 with one
		// decimal, so hzStep 20 gives 2.0, 4.0, 6.0 and so on. Every second division also gets a
		// running count above the band: 1 at i = 2, 2 at i = 4.
		for (int i = 1; i < Xnum + 1; i++) {
			canvas.drawLine(x_yd + ((i * (XLen - XLen / 18.0F)) / Xnum), y_yd -50,
					x_yd + ((i * (XLen - XLen / 18.0F)) / Xnum), y_yd + 50, mPaint);// 横坐标刻度线
			mPaint.setTextSize(32);
			mPaint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText("o", x_yd + ((i * (XLen - XLen / 18.0F)) / Xnum) - ((XLen - XLen / 18.0F) / Xnum) / 2, y_yd - 20,
					mPaint);
			canvas.drawLine(x_yd + ((i * (XLen - XLen / 18.0F)) / Xnum) - ((XLen - XLen / 18.0F) / Xnum) * 6 / 10, y_yd - 50 / 3.0F,
					x_yd + ((i * (XLen - XLen / 18.0F)) / Xnum) - ((XLen - XLen / 18.0F) / Xnum) * 6 / 10, y_yd + 50 / 3.0F, mPaint);// 数据点间隔刻度
			canvas.drawLine(x_yd + ((i * (XLen - XLen / 18.0F)) / Xnum) - ((XLen - XLen / 18.0F) / Xnum) * 4 / 10, y_yd - 50 / 3.0F,
					x_yd + ((i * (XLen - XLen / 18.0F)) / Xnum) - ((XLen - XLen / 18.0F) / Xnum) * 4 / 10, y_yd + 50 / 3.0F, mPaint);
			// 数据点间隔*刻度

			canvas.drawLine(x_yd + ((i * (XLen - XLen / 18.0F)) / Xnum) - ((XLen - XLen / 18.0F) / Xnum) * 6 / 10 - 5,
					y_yd + 50 / 3.0F - 10, x_yd + ((i * (XLen - XLen / 18.0F)) / Xnum) - ((XLen - XLen / 18.0F) / Xnum) * 6 / 10,
					y_yd + 50 / 3.0F, mPaint);
			canvas.drawLine(x_yd + ((i * (XLen - XLen / 18.0F)) / Xnum) - ((XLen - XLen / 18.0F) / Xnum) * 4 / 10, y_yd - 50 / 3.0F,
					x_yd + ((i * (XLen - XLen / 18.0F)) / Xnum) - ((XLen - XLen / 18.0F) / Xnum) * 4 / 10 + 5,
					y_yd - 50 / 3.0F + 10, mPaint);

			mPaint.setTextSize(26);
			mPaint.setTextAlign(Paint.Align.CENTER);
			double a = i * hzStep / 10;
			String am = String.format("%.1f", a);
			canvas.drawText((am), x_yd + ((i * (XLen - XLen / 18.0F)) / Xnum) - ((XLen - XLen / 18.0F) / Xnum) / 2, y_yd + 40, mPaint);
			if (i % 2 == 0) {
				index++;
				mPaint.setTextSize(35);
				mPaint.setTextAlign(Paint.Align.CENTER);
				canvas.drawText(String.valueOf(index), x_yd + ((i * (XLen - XLen / 18.0F)) / Xnum) - 1, y_yd - 50 - 15, mPaint);
			}
		}
		mPaint.setTextSize(35);
		float dy = y_yd;

		// The labels are 0, then 2, 4, 6, 8 and 10 times MAXY. For example, MAXY 1 gives 0.00,
		// 2.00, 4.00, 6.00, 8.00 and 10.00.
		String[] str = {"0.00", "1.00", "2.00", "3.00", "4.00", "5.00"};
		str[1] = String.format("%.2f", MAXY * 2);
		str[2] = String.format("%.2f", MAXY * 4);
		str[3] = String.format("%.2f", MAXY * 6);
		str[4] = String.format("%.2f", MAXY * 8);
		str[5] = String.format("%.2f", MAXY * 10);

		for (int i = 0; i < 6; i++) {
			mPaint.setTextAlign(Paint.Align.CENTER);// 双线纵坐标
			// Labels start 50 px below y_yd, at the band's lower line, and step down by y_gd.
			canvas.drawText(str[i], (x_kd * 3) / 5, dy + 10 +50, mPaint);
			dy = dy + y_gd;
		}
		mPaint.setColor(Color.rgb(250, 0, 0));// 字体颜色
		int i = 0;
		float ky = y_yd + 50;
		// 纵坐标小刻度
		for (i = 0; i < 25; i++) {
			ky = ky + y_gd / 5;
			canvas.drawLine(Pointp.x, ky, Pointp.x + 10, ky, mPaint);
		}
		ky = y_yd + 50;
		for (i = 0; i < 5; i++) {
			ky = ky + y_gd;

			canvas.drawLine(Pointp.x, ky, Pointp.x + 20, ky, mPaint);// 纵坐标大刻度
		}
		// 画数据点
		mPaint.setColor(Color.rgb(48, 182, 221));//蓝色
			mPaint.setStrokeWidth(3);// 画笔宽度
			// j and k hold the end of the previous row's stroke. They start at the left end of the
			// band's lower line.
			int j = x_yd;
			int k = y_yd + 50;
			for (i = 0; i < JcqDataSPHzblist.size(); i++) {
				// Each row takes one fifth of a division: the division comes from its load and the
				// fifth from its Xh. The middle point sits 2/3 into that fifth at the getWy2
				// height. With span 746, Xnum 20 (37 px per division after integer division), load
				// / hzStep 3 and Xh 1, the middle x is x_yd + 74 + 497 / 100, cut to x_yd + 78.
				float midX = (int) (x_yd + (Double.parseDouble(JcqDataSPHzblist.get(i).getHz()) / hzStep - 1)
								* ((XLen - XLen / 18) / Xnum)
								+ ((Double.parseDouble(JcqDataSPHzblist.get(i).getXh()) - 1 )
								* (XLen - XLen / 18) + (XLen - XLen / 18) * 2 / 3) / (Xnum * 5));
				// Y0 values are scaled so that MAXY·10 fills YLen − YLen/18 below the band,
				// matching the labels 2 to 10 times MAXY.
				float midY = (int) ((y_yd + 50) + Double.parseDouble(JcqDataSPHzblist.get(i).getWy2()) * (YLen - YLen / 18)
								/ (MAXY * 10));
				canvas.drawLine(j,
						k,
						midX,
						midY,
						mPaint);
				// The stroke ends at the right edge of the row's fifth, at the getWy4 height. Each
				// row therefore draws two segments: from the previous end to its middle point, and
				// from there to its end.
				j = (int)
						(x_yd + (Double.parseDouble(JcqDataSPHzblist.get(i).getHz()) / hzStep - 1)
								* ((XLen - XLen / 18) / Xnum)
								+ (Double.parseDouble(JcqDataSPHzblist.get(i).getXh()) - 1 + 1) * (XLen - XLen / 18)
								/ (Xnum * 5));
				k = (int)
						((y_yd + 50) + Double.parseDouble(JcqDataSPHzblist.get(i).getWy4())
								* (YLen - YLen / 18) / (MAXY * 10));
				canvas.drawLine(midX,
						midY,
						j,
						k,
						mPaint);
					}
		surfaceholder.unlockCanvasAndPost(canvas);// 提交画布
	}

	// 绘制H0--△Y0/△H0曲线
	void slgQsp(List<JcqDataSPHzb> spJclist) {
		// Draws H0 against the increase in displacement divided by the load step, using only rows
		// whose Xh is 5. hmax and times are derived the same way as hzStep and Xnum in QSsp.
		double hmax = 0;
		int times = 10;
		int spCount = spJclist.size();
		if (spCount > 5) {
			hmax = Double.valueOf(spJclist.get(5).getHz())
					- Double.valueOf(spJclist.get(0).getHz());
			if (hmax != 0) {
				times = (int) (maxLoad / hmax);
			}
			if (times < 10) {
				times = 10;
			}
		} else if (spJclist.size() > 0) {
			hmax = Double.valueOf(spJclist.get(0).getHz());
		} else {
			hmax = 100;
		}
		// yMaxs is wyMax, raised to at least one hundredth of hmax: hmax 20 and wyMax 0.1 give
		// 0.2.
		float yMaxs = (float) ShujusActivity.wyMax;
		if (yMaxs/hmax<0.01) {
			yMaxs=(float) (hmax*0.01);
		}
		// The usual upward shift of YLen/18 for a frame with its x axis at the bottom.
		int intervalY = -YLen / 18;// 上边空出一些距离

		Canvas canvas = surfaceholder.lockCanvas(new Rect(0, 0,
				Y.length, getWindowManager()
						.getDefaultDisplay().getHeight()));

		// 抗锯齿
		mPaint.setAntiAlias(true);
		mPaint.setStrokeWidth(2);
		// 给背景填充颜色
		canvas.drawColor(Color.rgb(247, 247, 247));
		String title = "";// 标题

		// 实例化标题画笔（画笔）
		mPaint1.setTextSize(40);
		mPaint1.setColor(Color.rgb(80, 80, 80));
		mPaint1.setTextAlign(Align.CENTER);

		// 标题
		title = "H0--△Y0/△H0 曲线";

		canvas.drawText(title, TitlePoint.x, Pointp.y + intervalY + (float) -10,
				mPaint1);

		/* 以下为绘制坐标轴 */
		mPaint.setTextSize(35);// 设置大小
		mPaint.setColor(Color.rgb(250, 0, 0));
		mPaint.setStrokeWidth(4);

		// 绘制横坐标轴
		canvas.drawLine(x_yd, y_yd + YLen + intervalY, x_yd + XLen,
				y_yd + YLen + intervalY, mPaint);
		canvas.drawLine(x_yd, y_yd + intervalY / 2, x_yd, y_yd
				+ YLen + intervalY, mPaint); // 纵坐标轴

		// 绘制横坐标标志三角
		canvas.drawLine(Pointp.x + XLen, Pointp.y + YLen+ intervalY,
				Pointp.x - (float) 10 + XLen, Pointp.y - (float) 5 + YLen+ intervalY, mPaint);
		canvas.drawLine(Pointp.x + XLen, Pointp.y + YLen+ intervalY,
				Pointp.x - (float) 10 + XLen, Pointp.y + (float) 5 + YLen+ intervalY, mPaint);

		mPaint.setTextAlign(Align.LEFT);
		mPaint.setColor(Color.rgb(80, 80, 80));
		// 横坐标文字
		canvas.drawText("H(10kN)", Pointp.x - (float) 15+ XLen,
				Pointp.y + YLen + intervalY - (float) 43
						+ (float) 12, mPaint);
		mPaint.setColor(Color.rgb(250, 0, 0));
		// 纵坐标标志三角
		canvas.drawLine(Pointp.x, Pointp.y + intervalY / 2, Pointp.x - (float) 5,
				Pointp.y + intervalY / 2 + (float) 10, mPaint);
		canvas.drawLine(Pointp.x, Pointp.y + intervalY / 2, Pointp.x + (float) 5,
				Pointp.y + intervalY / 2 + (float) 10, mPaint);

		mPaint.setTextAlign(Align.LEFT);
		mPaint.setColor(Color.rgb(80, 80, 80));
		canvas.drawText("△Y0/△H(mm/kN)", x_yd + 12 + 5, y_yd + 10, mPaint);

		// 绘制X坐标值
		String[] hs = { "0", "100", "200", "300", "400", "500" };
		Double h1 = 0.0;
		Double h2 = 0.0;
		Double h3 = 0.0;
		Double h4 = 0.0;
		Double h5 = 0.0;

		// 将坐标轴分为6份
		double hTotal = times * hmax;
		// hTotal is the load at the last division. The labels use the larger of hTotal and
		// maxLoad, split into fifths and divided by 10 for the 10 kN unit: hTotal 400 gives 8, 16,
		// 24, 32 and 40.
		if (maxLoad >= hTotal) {
			h1 = maxLoad*1.0 / 50;// 第一份的h值
			h2 = maxLoad*2.0 / 50;// 第二份的h值
			h3 = maxLoad*3.0 / 50;// 第三份的h值
			h4 = maxLoad*4.0 / 50;// 第四份的h值
			h5 = maxLoad*5.0 / 50;// 第五份的h值
		} else {
			h1 = 1.0 * hTotal / 50;// 第一份的h值
			h2 = 2.0 * hTotal / 50;// 第二份的h值
			h3 = 3.0 * hTotal / 50;// 第三份的h值
			h4 = 4.0 * hTotal / 50;// 第四份的h值
			h5 = hTotal * 5.0 / 50;// 第五份的h值
		}

		// One decimal is shown only when the first label has a fraction: 400 / 50 = 8 prints 8,
		// while 410 / 50 = 8.2 prints 8.2, 16.4 and so on.
		if (h1 - (int) Math.floor(h1) > 0) {
			hs[1] = String.format("%.1f", h1);
			hs[2] = String.format("%.1f", h2);
			hs[3] = String.format("%.1f", h3);
			hs[4] = String.format("%.1f", h4);
			hs[5] = String.format("%.1f", h5);
		} else {
			hs[1] = String.format("%.0f", h1);
			hs[2] = String.format("%.0f", h2);
			hs[3] = String.format("%.0f", h3);
			hs[4] = String.format("%.0f", h4);
			hs[5] = String.format("%.0f", h5);
		}

		float tTempX = x_yd;
		float tTempY = y_yd + YLen + intervalY;

		int iii = 0;
		for (iii = 0; iii < 6; iii++) {
			mPaint.setTextAlign(Align.CENTER);// 设置文字居中
			if (iii == 0) // 首个字符
				canvas.drawText(hs[iii], tTempX - (float) 5, Pointp.y
						+ (float) 15 + YLen + intervalY + (float) 28, mPaint);
			else
				canvas.drawText(hs[iii], tTempX, Pointp.y + (float) 15 + YLen
						+ intervalY + (float) 28, mPaint);
			tTempX += x_kd;
		}

		// 绘制横坐标尺
		mPaint.setColor(Color.rgb(250, 0, 0));
		tTempX = x_yd;
		tTempY = y_yd + YLen + intervalY;
		for (iii = 0; iii < 25; iii++) {
			tTempX += x_kd / 5;
			canvas.drawLine(tTempX, Pointp.y + YLen + intervalY, tTempX,
					Pointp.y - (float) 10 + YLen + intervalY, mPaint);
			tTempY -= y_gd / 5;
			canvas.drawLine(Pointp.x, tTempY, Pointp.x + (float) 10, tTempY,
					mPaint);
		}

		tTempX = x_yd;
		tTempY = y_yd + YLen + intervalY;
		for (iii = 0; iii < 5; iii++) {
			tTempX += x_kd;
			tTempY -= y_gd;
			canvas.drawLine(tTempX, Pointp.y + YLen + intervalY, tTempX,
					Pointp.y - (float) 20 + YLen + intervalY, mPaint);
			canvas.drawLine(Pointp.x, tTempY, Pointp.x + (float) 20, tTempY,
					mPaint);
		}

		// *****绘制纵坐标值
		float tTempY2 = y_yd + YLen + intervalY;

		String[] wys = { "0.00", "1.00", "2.00", "3.00", "4.00", "5.00" };
		// Division k reads k·yMaxs / hmax / 5, so yMaxs 10 and hmax 20 give 0.10 up to 0.50.
		wys[1] = String.format("%.2f", yMaxs * 1 / hmax / 5);
		wys[2] = String.format("%.2f", yMaxs * 2 / hmax / 5);
		wys[3] = String.format("%.2f", yMaxs * 3 / hmax / 5);
		wys[4] = String.format("%.2f", yMaxs * 4 / hmax / 5);
		wys[5] = String.format("%.2f", yMaxs * 5 / hmax / 5);

		for (int i = 0; i < 6; i++) {
			mPaint.setTextAlign(Align.CENTER);
			canvas.drawText(wys[i], (float) 3 * x_kd / 5, tTempY2 + (float) 10, mPaint);
			tTempY2 -= y_gd;
		}
		mPaint.setColor(Color.rgb(250, 0, 0));
		tTempX = x_yd;
		tTempY = y_yd + YLen + intervalY;
		// This pass draws y-axis minor ticks 10 px long, one fifth of a division apart, upward
		// from the raised baseline.
		for (iii = 0; iii < 25; iii++) {
			tTempY -= y_gd / 5;
			canvas.drawLine(Pointp.x, tTempY, Pointp.x + (float) 10, tTempY,
					mPaint);
		}

		mPaint.setColor(Color.rgb(48, 182, 221));
		mPaint.setStrokeWidth(3);
		float x, y;
		int ox, oy;
		ox = x_yd;
		oy = y_yd + YLen + intervalY;
		// h holds the previous plotted getWy2, so each point's height is the displacement gained
		// since the last Xh 5 row; the first is measured from 0.
		double h = 0;// 上一个点的位移
		for (int i = 0; i < spJclist.size(); i++) {
			if (spJclist.get(i).getXh().equals("5")||spJclist.get(i).getXh().equals("5.00")) {
				// x = x_yd + load·(XLen − XLen/18) / hTotal. y rises by (getWy2 − previous)·(YLen
				// − YLen/18) / yMaxs, so an increase equal to yMaxs reaches the top label, yMaxs /
				// hmax. With span 1088 and yMaxs 10, getWy2 going from 2.0 to 3.5 puts the point
				// 163 px up.
				x = (int) (x_yd + Double.parseDouble(spJclist.get(i).getHz()) * (XLen - XLen / 18) / hTotal);
				y = (int) (y_yd
						+ YLen
						+ intervalY
						-(Double.parseDouble(spJclist.get(i).getWy2())-h)* (YLen - YLen / 18) / yMaxs);
				// Points are joined in list order, starting from the origin, and each gets an 8 px
				// dot.
				canvas.drawLine(ox, oy, x, y, mPaint);
				canvas.drawCircle(x, y, 8, mPaint);
				ox = (int) x;
				oy = (int) y;
				h=Double.parseDouble(spJclist.get(i).getWy2());
			}
		}
		surfaceholder.unlockCanvasAndPost(canvas);
	}

	/**
	 * Maps the gfxz code to a curve kind: the listed codes give kinds 2, 3, 6, 4 and 5. Any other
	 * code leaves djlx unchanged, which when called from onCreate means empty, and mHandler then
	 * draws nothing. Kinds 3 and 6 lead to the same three drawing methods in mHandler.
	 */
	public void setdjlxType() {
		switch (gfxz) {
		case 15:
		case 31:
		case 45:
		case 50:
		case 51:
		case 52:
		case 61:
		case 80:
		case 82:
		case 83:
		case 84:
		case 179:
			djlx = "2";
			break;
		case 95:
		case 190:
		case 191:
		case 192:
		case 193:
		case 194:
		case 98:
		case 66:
		case 195:
		case 196:
		case 197:
		case 198:
		case 199:
		case 200:
		case 201:
		case 67:
		case 202:
		case 20:
		case 36:
		case 27:
		case 23:
		case 43:
		case 109:
		case 110:
		case 112:
		case 205:
		case 206:
		case 207:
		case 208:
		case 209:
		case 213:
		case 214:
		case 215:
		case 222:
		case 223:
		case 224:
		case 225:
		case 226:
		case 227:
		case 235:
		case 237:
		case 238:
		case 242:
		case 243:
		case 244:
		case 264:
		case 265:
		case 266:
		case 267:
		case 268:
		case 269:
		case 270:
		case 271:
		case 272:
		case 273:
			djlx = "3";
			break;
		case 100:
		case 96:
		case 180:
		case 181:
		case 99:
		case 94:
		case 185:
		case 21:
		case 186:
		case 37:
		case 187:
		case 28:
		case 188:
		case 189:
		case 29:
		case 30:
		case 24:
		case 44:
		case 106:
		case 107:
		case 108:
		case 148:
		case 111:
		case 162:
		case 163:
		case 210:
		case 211:
		case 212:
		case 216:
		case 217:
		case 218:
		case 219:
		case 220:
		case 221:
		case 228:
		case 229:
		case 230:
		case 231:
		case 232:
		case 233:
		case 234:
		case 236:
		case 239:
		case 240:
		case 241:
		case 274:
		case 275:
		case 276:
		case 277:
		case 278:
		case 279:
		case 280:
		case 281:
		case 282:
		case 283:
		case 285:
			djlx = "6";
			break;
		case 62:
		case 76:
		case 93:
		case 77:
		case 144:
		case 145:
		case 157:
		case 158:
		case 159:
		case 160:
		case 170:
		case 171:
		case 165:
		case 166:
		case 203:
			djlx = "4";
			break;
		case 13:
		case 81:
		case 19:
		case 70:
		case 115:
		case 118:
		case 140:
		case 147:
		case 152:
		case 154:
		case 169:
		case 178:
			djlx = "5";
			break;
		}
	}

}
