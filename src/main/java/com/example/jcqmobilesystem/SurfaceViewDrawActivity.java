package com.example.jcqmobilesystem;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.example.jcqmobilesystem.utils.JcqDataSPHzb;
import com.example.jcqmobilesystem.utils.STdat;
import com.example.jcqmobilesystem.utils.SegmentView;
import com.example.jcqmobilesystem.utils.hzDat;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.SocketTimeoutException;
import java.util.List;

/**
 * 绘制曲线
 */
public class SurfaceViewDrawActivity extends Activity {

	SocketThread st;// Socket 连接
	BufferedReader mBufferedReader = null;// 读取流
	PrintWriter mPrintWriter = null;// 写入流
	private String reMsg = "";// 接收的消息
	private String djlx = "";

	ProgressDialog progressDialog = null;
	public static SurfaceView surface_draw;// 绘图面板
	public static int surfaceflag;
	private SurfaceHolder surfaceholder;

	private Paint mPaint;
	private Paint mPaint1;
	private SegmentView mSegmentView;

	// 坐标轴名称
	private String XName = "p(kPa)";
	private String YName = "s(mm)";

	private String Title;// 图表的名称
	private PointF TitlePoint;
	private int PL;
	private int PR;
	private int PT;
	private int PB;
	private int XLen, YLen;// 坐标轴长度
	private int[] Y;
	private PointF Pointp = new PointF();
	private double maxLoad = 5;// 最大荷载值
	private float MAXX = 1;// X 最大值
	private float MAXY = 1;// 最大的Y
	private long maxTime = 0;// 最长时间

	// 坐标原点
	int x_yd;
	int y_yd;
	float x_kd;
	float y_gd;
	private int centerY;

	private int h;// 图表的高度
	private int w;// 图表的宽度
	public int flag = 0;// 绘制完成后置 1

	List<hzDat> hzDats;
	List<STdat> stDats;
	List<JcqDataSPHzb> hzbDBSP;

	Thread thread = null;

	private int signal = 1;// 1 - q-s曲线 2 - lgq-s曲线 3 - lgt-s曲线
	private int gfxz = 0;

	// 读取服务端返回的数据，结束后关闭读写流
	private Runnable doThread = new Runnable() {
		@Override
		public void run() {
			// Set to 1 once a reply line has been handed to the handler; afterwards a read failure
			// caused by closing the socket raises no error message.
			int flag = 0;
			try {
				// A read waits at most 10 s; a timeout before any reply dismisses the progress
				// dialog and sends message 2.
				st.getSocket().setSoTimeout(10000);
				while (true) {
					String tmpStr = mBufferedReader.readLine();
					// A null (end of stream) or empty line ends reading.
					if (tmpStr == null || tmpStr.length() == 0) {
						break;
					}
					reMsg += tmpStr;

					Message msg = new Message();
					msg.what = 1;
					mHandler.sendMessage(msg);
					// The connection is closed right after the first non-empty line, so the next
					// readLine ends the loop or throws; only one reply line is taken.
					st.AllClose();
					flag = 1;
				}

			} catch (SocketTimeoutException e) {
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
				// The check passes if either stream is set, but both are then closed, so each must
				// be non-null here.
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
	 * Message 1 draws the curve chosen by signal for the test type in djlx; an unlisted djlx draws
	 * nothing but still sets flag and dismisses the dialog.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (msg.what == 1) {
				if (signal == 1) {
					if (djlx.equals("0"))
						XName = "p(kPa)";
					else
						XName = "Q(kN)";

					Title = "Q-s 曲线";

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
					if (djlx.equals("0"))
						XName = "lgp(kPa)";
					else
						XName = "lgQ(kN)";
					// The same title is used for both the lgp and lgQ axis names.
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
					XName = "lgt(min)";
					Title = "s-lgt 曲线";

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

				// This is the activity's flag field, not the local flag of doThread.
				flag = 1;
				progressDialog.dismiss();
			}
		}
	};
}
