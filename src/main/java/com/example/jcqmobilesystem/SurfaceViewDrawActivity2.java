package com.example.jcqmobilesystem;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Canvas;
import android.graphics.Color;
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
import com.example.jcqmobilesystem.utils.MyApplication;
import com.example.jcqmobilesystem.utils.STdat;
import com.example.jcqmobilesystem.utils.SegmentView;
import com.example.jcqmobilesystem.utils.hzDat;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.SocketTimeoutException;
import java.util.List;

public class SurfaceViewDrawActivity2 extends Activity {
	private double maxLoad = 5.0;
	private float MAXX=1, MAXY=1;
	private long maxTime = 0;// max thoi gian


	private PointF Pointp = new PointF();//x y0

	Thread thread = null;// thread xu ly
	BufferedReader mBufferedReader = null;

	SocketThread st;
	PrintWriter mPrintWriter = null;

	private String reMsg = "";

	List<hzDat> hzDats;
	List<STdat> stDats;

	private String djlx = "";
	ProgressDialog progressDialog = null;

	public int flag=0;
	private Paint mPaint;
	private Paint mPaint1;
	private SegmentView mSegmentView;
	private int h;
	private int w;
	private int PB;
	private int PT;
	private int PL;
	private int PR;
	private int XLen;
	private int YLen;
	private PointF TitlePoint;// Point tieu
	private String XName = "p(kPa)";
	private String YName = "s(mm)";
	private String Title;
	public static SurfaceView surface_draw;
	private SurfaceHolder surfaceholder;

	int x_yd;// x0,y0
	int y_yd;
	float x_kd;
	float y_gd;
	private int centerY;
	private int[] Y;

	private int gfxz = 0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.quxian_quanping);


		// An empty guifan keeps gfxz at 0; a non-numeric value throws here.
		if(ShujusActivity.guifan.length()>0){
			gfxz = Integer.parseInt(ShujusActivity.guifan);
		}
		djlx = ShujusActivity.djlx;
		if (djlx.equals("")) {

			setdjlxType();
		}
		// Nhận danh sách dữ liệu q-s động
		if(ShujusActivity.hzbDB.size()==0)
		{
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
		// The intent must carry "signal" as a numeric string. If it is missing or not numeric, the
		// activity fails during creation.
		signal = Integer.parseInt(getIntent().getExtras().getString("signal"));

		surface_draw = (SurfaceView) findViewById(R.id.surfaceview_draw2);
		surfaceholder = surface_draw.getHolder();
		surface_draw.setZOrderOnTop(true);
		h = this.getWindowManager().getDefaultDisplay().getHeight();
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) surface_draw.getLayoutParams();
		layoutParams.height = h;
		surface_draw.setLayoutParams(layoutParams);

		MyApplication.getInstance().addActivity(this);

		init();

		centerY = 300; // at start:

		Y = new int[this.getWindowManager().getDefaultDisplay()
				.getWidth()];


		// Y holds one sine sample per screen pixel around centerY. Only its length is used for the
		// lock rectangle in QS.
		for (int i = 1; i < Y.length + 1; i++) {
			Y[i - 1] = centerY
					+ (int) (100 * Math.sin(i * 2 * Math.PI / 180));
		}

		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在加载...");// đang tải
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// Kiểu khởi tạo
		// Đặt xem có thể tiếp tục hay không
		progressDialog.setCanceledOnTouchOutside(false);
		// The dialog is shown before connect so it covers the whole socket round trip. Both the
		// handler and the error path dismiss it.
		progressDialog.show();
		connect();

	}

	/**
	 * Đóng màn hình hiện tại
	 */
	public void btnClick(View view) {
		this.finish();

	}

	/**
	 * Khởi tạo kích thước, tọa độ và bút vẽ
	 */
	private void init() {
		WindowManager manager = this.getWindowManager();
		h = manager.getDefaultDisplay().getHeight();
		w = manager.getDefaultDisplay().getWidth();
		mPaint = new Paint();
		mPaint1 = new Paint();
		setTitleName("Q-s 曲线");// Xác định tên tiêu đề
		TitlePoint = new PointF(w / 2, h / 12);// Đặt lại điểm

		x_yd = w / 20* 3;// set toa do
		y_yd = h / 12;


		setCoordinatesPadding(0, 0, 0, 0);
		XLen = w - PL - PR;// toa do x
		// The y length also subtracts one and a half times the top offset so that the title, drawn
		// at y_yd + YLen, stays on screen.
		YLen = h - PB - PT - y_yd * 3 / 2;

		Pointp.set(x_yd, y_yd);

		// The usable axis length leaves one eighteenth as margin and is split into five major
		// divisions. With XLen = 900, 900 - 50 = 850 and 850 / 5 = 170 pixels per division. The
		// division is integer before widening to float.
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

		// The padding depends on x_yd and y_yd, so init must set those before calling this method.
		PL = left + x_yd;
		PR = right + x_yd * 4 / 5;
		PT = top + y_yd;
		PB = bottom + y_yd * 23 / 10;
	}


	/**
	 * Vẽ đường cong Q-s
	 */
	void QS(List<hzDat> q) {
		// The lock rectangle is as wide as the Y array, which holds one entry per pixel of display
		// width, so the whole surface is redrawn. lockCanvas returns null if the surface is not
		// yet created, and the drawing calls below would then fail.
		Canvas localCanvas = this.surfaceholder.lockCanvas(new Rect(0, 0, Y.length, this.getWindowManager().getDefaultDisplay().getHeight()));
		mPaint.setAntiAlias(true);// anti-aliasing
		mPaint.setStrokeWidth(2);
		// 背景颜色
		localCanvas.drawColor(Color.rgb(247, 247, 247));

		mPaint1.setTextSize(40);//tiêu đề q-s
		mPaint1.setColor(Color.rgb(80, 80, 80));
		mPaint1.setTextAlign(Paint.Align.CENTER);
		// The y axis grows downward from y_yd, so the title sits at the far end of the y axis,
		// below the plot.
		localCanvas.drawText(Title, TitlePoint.x, Pointp.y + YLen, mPaint1);

		mPaint.setTextSize(35);// Kích thước văn bản
		mPaint.setColor(Color.rgb(250, 0, 0));// Màu sắc
		mPaint.setStrokeWidth(4);

		//Thiết lập trục x Y
		localCanvas.drawLine(x_yd, y_yd, x_yd + XLen, y_yd, mPaint);
		localCanvas.drawLine(x_yd, y_yd, x_yd, y_yd + YLen, mPaint);

		localCanvas.drawLine(Pointp.x + XLen, Pointp.y, Pointp.x + XLen - 10, Pointp.y - 5, mPaint);
		localCanvas.drawLine(Pointp.x + XLen, Pointp.y, Pointp.x + XLen - 10, Pointp.y + 5, mPaint);
		mPaint.setTextAlign(Paint.Align.LEFT);
		mPaint.setColor(Color.rgb(80, 80, 80));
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
		// Labels are integer fifths of maxLoad, cast before dividing. With the default maxLoad of
		// 5.0 they read 0, 1, 2, 3, 4, 5; with 1234 they read 0, 246, 493, 740, 987, 1234, so
		// rounding can differ slightly from the plotted scale.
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
		// Each major y step is labelled as a multiple of MAXY. With MAXY = 1 the labels are 0.00
		// to 5.00, which matches the point scaling below, where 5 * MAXY spans the usable axis
		// length.
		strygrid[1] = String.format("%.2f", MAXY);
		strygrid[2] = String.format("%.2f", MAXY * 2);
		strygrid[3] = String.format("%.2f", MAXY * 3);
		strygrid[4] = String.format("%.2f", MAXY * 4);
		strygrid[5] = String.format("%.2f", MAXY * 5);

		for (i = 0; i < 6; i++) {
			mPaint.setTextAlign(Paint.Align.CENTER);

			localCanvas.drawText(strygrid[i], x_kd * 3 / 5, drawy + 10, mPaint);// 文本
			drawy += y_gd;
		}


		// Vạch chia tỉ lệ x
		mPaint.setColor(Color.rgb(250, 0, 0));
		// Biến đổi bước nhảy trục x
		drawx = x_yd;
		drawy = y_yd;
		// Twenty-five minor ticks at one fifth of a division give five per major division across
		// all five divisions on both axes.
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
		for (i = 0; i < q.size(); i++) {
			if (i == 0) {
				// The first point is joined to the axis origin (x_yd, y_yd), so the curve always
				// starts at zero load and zero settlement. Each value is scaled so that 5 * MAXX
				// fills XLen - XLen/18 pixels; MAXX or MAXY of zero divides by zero and yields
				// infinite coordinates.
				localCanvas.drawLine(x_yd, y_yd, x_yd + q.get(i).getsHZ() * (XLen - XLen / 18) / (MAXX * 5), y_yd + q.get(i).getLjcj() * (YLen - YLen / 18) / (MAXY * 5), mPaint);
				localCanvas.drawCircle(x_yd + q.get(i).getsHZ() * (XLen - XLen / 18) / (MAXX * 5), y_yd + q.get(i).getLjcj() * (YLen - YLen / 18) / (MAXY * 5), 8, mPaint);
			} else {
				localCanvas.drawLine(x_yd + q.get(i - 1).getsHZ() * (XLen - XLen / 18) / (MAXX * 5), y_yd + q.get(i - 1).getLjcj() * (YLen - YLen / 18) / (MAXY * 5), x_yd + q.get(i).getsHZ() * (XLen - XLen / 18) / (MAXX * 5), y_yd + q.get(i).getLjcj() * (YLen - YLen / 18) / (MAXY * 5), mPaint);
				localCanvas.drawCircle(x_yd + q.get(i).getsHZ() * (XLen - XLen / 18) / (MAXX * 5), y_yd + q.get(i).getLjcj() * (YLen - YLen / 18) / (MAXY * 5), 8, mPaint);
			}
		}
		this.surfaceholder.unlockCanvasAndPost(localCanvas);

	}



	private int signal = 1;// 1: Q-s, 2: s-lgQ, 3: s-lgt

	// Đọc dữ liệu trả về từ socket
	private Runnable doThread = new Runnable() {
		@Override
		public void run() {
			boolean isGet = false;
			try {
				// A read that blocks longer than ten seconds raises SocketTimeoutException. This
				// only counts as a failure if no line has arrived yet.
				st.getSocket().setSoTimeout(10000);
				while (true) {
					String content = mBufferedReader.readLine();
					// An empty line or end of stream ends the read. Each received line is appended
					// to reMsg before the handler is signalled.
					if (content == null || content.length() == 0) {
						break;
					}
					reMsg += content;
					Message message = new Message();
					message.what = 1;
					mHandler.sendMessage(message);
					// The socket is closed after the first line, so the next readLine normally
					// throws. Because isGet is already true, that exception does not report an
					// error.
					st.AllClose();
					isGet = true;
				}
			} catch (SocketTimeoutException e) {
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
				// The check passes if either stream is non-null, but both are closed. If only one
				// is set, the other close throws NullPointerException.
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
	 * Message 1 redraws the chart chosen by signal and djlx on the UI thread, then sets flag and
	 * dismisses the progress dialog. Message 2 is sent only when nothing was received.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {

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
						// Type "4" uses the ordinary s-lgt drawing here, while for the other two
						// charts it uses a separate data list.
						slgt(stDats);
					}
				}
				flag = 1;
				progressDialog.dismiss();
			}
		}
	};
}
