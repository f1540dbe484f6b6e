/*
 * Fetches one set of test records for a single pile from a socket server and shows them as a table
 * that scrolls sideways. onCreate reads connection settings from the application object and lsh,
 * zh and dwdm from the Intent, then connect sends one request and starts doThread. doThread blocks
 * on the reply and hands each line to mHandler through the shared reMsg string. On the main thread
 * the handler splits the reply into rows on '$' and fields on '|', then attaches MyAdapter, which
 * splits its row again on every getView. The header and every row hold a horizontal scroll view;
 * touch forwarding and scroll listeners keep them at the same horizontal offset.
 */
package com.example.jcqmobilesystem;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jcqmobilesystem.utils.CustomDialog;
import com.example.jcqmobilesystem.utils.Entity;
import com.example.jcqmobilesystem.utils.JcqHzbData;
import com.example.jcqmobilesystem.utils.JcqlgtData;
import com.example.jcqmobilesystem.utils.JcqysData;
import com.example.jcqmobilesystem.utils.MyHScrollView;
import com.example.jcqmobilesystem.utils.ZProgressHUD;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The static lists and maxima below are shared by every instance and by any other class that
 * references them, and onCreate replaces the lists each time the screen is created.
 */
public class Shujus2Activity extends Activity {
	public static boolean wy1Bool = true, wy1Boo2 = true, wy1Boo3 = true,wy1Boo4 = true;
	/**
	 * Connection settings and codes copied from the application object in onCreate; connect
	 * concatenates them into the request string.
	 */
	public String ip = "", dk = "", sjkNum = "", dwdm1 = "", dwdm2 = "", shidm = "", qudm = "",quanxian="";
	/**
	 * Created empty in onCreate; within this class only newDB receives entries, one JcqysData per
	 * reply row.
	 */
	public static ArrayList<CGPoint> qsslgQDB;
	public static ArrayList<JcqysData> newDB;
	public static ArrayList<JcqHzbData> hzbDB;
	public static ArrayList<JcqlgtData> slgtDB;
	public static double hzMax, wyMax;
	public static double stmaxTime;
	private LinearLayout guifanLayout, contentLayout, errorLayout, l5;
	// Socket功能
	BufferedReader mBufferedReader = null;// 定义BufferedReader接口对象
	PrintWriter mPrintWriter = null;// 定义PrintWriter接口对象
	MyAdapter myAdapter;
	ListView mListView1;
	/**
	 * A new SocketThread is made on every connect; doThread reads from its socket and closes it.
	 */
	SocketThread socketThread;
	/**
	 * Background reader running doThread; the handler interrupts it and clears it to null once a
	 * reply is processed.
	 */
	Thread thread = null;
	RelativeLayout mHead;
	/**
	 * Rows of the latest reply, split on '$'. MyAdapter.getCount returns its length, so it must be
	 * filled before the adapter is attached, which the handler guarantees.
	 */
	private String[] strHang;
	/**
	 * Field scratch array shared by the handler loop and getView; each getView overwrites it with
	 * its own row, so it only holds the fields of the last row bound.
	 */
	private String[] strLie;
	/**
	 * Header cells found in onCreate; getView shows or hides them as it binds rows, so the last
	 * row bound decides which header columns are visible.
	 */
	private TextView txt_xs, txt_hz, txt_hz1, txt_hz2, txt_hz3, txt_hz4,
			txt_hz5, txt_hz6, txt_hz7, txt_hz8, txt_xs1, txt_xs2, txt_xs3,
			txt_xs4, txt_xs5, txt_xs6, txt_xs7, txt_xs8, txtgf, txt_wy5,
			txt_wy6, txt_wy7, txt_wy8, txt_xhcs, txt_qjdxc, txt_zdpj, txt_xcpj,txt_sbpj;
	/**
	 * reMsg collects text from the reader thread and is cleared after parsing; mlh holds its first
	 * four characters; djlx selects the layout, where "2" picks the alternative header and row
	 * layouts.
	 */
	private String reMsg = "", mlh = "", lsh = "", zh = "", dwdm = "", djlx = "";
	/**
	 * Row text colour, reset on each getView that has more than 14 fields.
	 */
	private int red, green, blue;
	/**
	 * Channel bit mask copied from ShujusActivity; bit n set means channel n+1 is enabled, so 0x05
	 * enables channels 1 and 3.
	 */
	private int tongdao = 0;
	// 各位移通道是否启用
	private int[] wy = new int[8];
	/**
	 * Shown in onCreate and Reconnect; dismissed by the handler, by a failed connect, or by the
	 * reader thread when nothing arrives.
	 */
	private ZProgressHUD progressHUD;// 加载圈

	/**
	 * Holds the "no data" dialog built by the handler.
	 */
	private CustomDialog dialog;

	/**
	 * Sets up the screen, starts the network request, then picks the header and unit labels. The
	 * Intent must carry extras, because getExtras is used without a null check.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_shishishuju);
		// The loading indicator stays up until a reply is handled or the connection fails.
		progressHUD = ZProgressHUD.getInstance(this);
		progressHUD.setMessage("加载中...");
		progressHUD.setSpinnerType(0);// 加载样式
		progressHUD.show();// 显示加载中圈
		// 初始化服务器设置值
		Entity myApp = (Entity) getApplication();
		// These values must be loaded before connect, because connect builds its request from
		// them.
		ip = myApp.getStrIP_1();
		dk = myApp.getStrDK_1();
		sjkNum = myApp.getSJKNum();
		qudm = myApp.getQudm();
		shidm = myApp.getShidm();
		dwdm1 = myApp.getDwdm1();
		dwdm2 = myApp.getDwdm2();
		quanxian=myApp.getQuanXian();
		contentLayout = (LinearLayout) findViewById(R.id.linearLayout01);
		errorLayout = (LinearLayout) findViewById(R.id.linearLayout02);
		guifanLayout = (LinearLayout) findViewById(R.id.linearLayout06);
		// Starts with the table visible and the retry area hidden; the handler's what == 2 branch
		// swaps them.
		contentLayout.setVisibility(View.VISIBLE);// 显示ListView项目
		errorLayout.setVisibility(View.GONE); // 隐藏重连按钮
		// 规范
		txtgf = (TextView) findViewById(R.id.txtgf);
		// 获取压桩试验中保存的数据，用于实时显示台帐编号-桩号
		Bundle bundle = this.getIntent().getExtras();
		lsh = bundle.getString("lsh");
		zh = bundle.getString("zh");
		dwdm = bundle.getString("dwdm");
		// 点击标题返回上一界面
		TextView tvZh = (TextView) findViewById(R.id.tvZh);
		tvZh.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Shujus2Activity.this.finish();
			}
		});
		// The title reads "< lsh-zh", for example "< A12-3", and tapping it closes the screen.
		tvZh.setText("< " + lsh + "-" + zh);

		// 初始化基本数据
		mListView1 = (ListView) findViewById(R.id.listView_data);
		// Fresh lists on every create, so rows from a previous visit are dropped from newDB before
		// the new reply is added.
		newDB = new ArrayList<JcqysData>();
		hzbDB = new ArrayList<JcqHzbData>();
		slgtDB = new ArrayList<JcqlgtData>();
		qsslgQDB = new ArrayList<CGPoint>();
		// 连接服务器
		connect();
		// 有规范信息时显示规范
		if (ShujusActivity.guifan_qj.length() > 0) {
			guifanLayout.setVisibility(View.VISIBLE);
			txtgf.setText(ShujusActivity.guifan_qj);
		}
		// This is the initial layout mode; the handler later overwrites djlx with field 13 of the
		// reply rows.
		djlx = ShujusActivity.djlx;
		tongdao = ShujusActivity.tongdao;
		// mHead is assigned after connect has started the reader. The handler runs on the main
		// thread, so it cannot process the reply until onCreate returns and mHead is set.
		if (djlx.equals("2")) {
			mHead = (RelativeLayout) findViewById(R.id.zphhead);
		} else {
			mHead = (RelativeLayout) findViewById(R.id.head);
		}
		mHead.setFocusable(true);
		mHead.setClickable(true);
		mHead.setBackgroundColor(Color.parseColor("#D0E3F2"));
		// 获取表头中的所有数据单位信息
		txt_wy5 = (TextView) this.findViewById(R.id.txt_wy5);
		txt_wy6 = (TextView) this.findViewById(R.id.txt_wy6);
		txt_wy7 = (TextView) this.findViewById(R.id.txt_wy7);
		txt_wy8 = (TextView) this.findViewById(R.id.txt_wy8);
		txt_hz1 = (TextView) this.findViewById(R.id.txt_hz1);
		txt_hz2 = (TextView) this.findViewById(R.id.txt_hz2);
		txt_hz3 = (TextView) this.findViewById(R.id.txt_hz3);
		txt_hz4 = (TextView) this.findViewById(R.id.txt_hz4);
		txt_hz5 = (TextView) this.findViewById(R.id.txt_hz5);
		txt_hz6 = (TextView) this.findViewById(R.id.txt_hz6);
		txt_hz7 = (TextView) this.findViewById(R.id.txt_hz7);
		txt_hz8 = (TextView) this.findViewById(R.id.txt_hz8);
		txt_xs1 = (TextView) this.findViewById(R.id.txt_xs1);
		txt_xs2 = (TextView) this.findViewById(R.id.txt_xs2);
		txt_xs3 = (TextView) this.findViewById(R.id.txt_xs3);
		txt_xs4 = (TextView) this.findViewById(R.id.txt_xs4);
		txt_xs5 = (TextView) this.findViewById(R.id.txt_xs5);
		txt_xs6 = (TextView) this.findViewById(R.id.txt_xs6);
		txt_xs7 = (TextView) this.findViewById(R.id.txt_xs7);
		txt_xs8 = (TextView) this.findViewById(R.id.txt_xs8);
		txt_xs = (TextView) this.findViewById(R.id.txt_xs);
		txt_xhcs = (TextView) this.findViewById(R.id.txt_xhcs);
		txt_qjdxc = (TextView) this.findViewById(R.id.txt_qjdxc);
		txt_hz = (TextView) this.findViewById(R.id.txt_hz);

		// Unit labels are rewritten only when fwqbah is 172 or more. dzordj "1" gives kN and "0"
		// gives kPa; any other value keeps the layout's own labels.
		if (!(ShujusActivity.fwqbah < 172)) {
			if (ShujusActivity.dzordj.equals("1")) {
				txt_hz.setText("荷载\n(kN)");
				txt_hz1.setText("荷载1\n(kN)");
				txt_hz2.setText("荷载2\n(kN)");
				txt_hz3.setText("荷载3\n(kN)");
				txt_hz4.setText("荷载4\n(kN)");
				txt_hz5.setText("荷载5\n(kN)");
				txt_hz6.setText("荷载6\n(kN)");
				txt_hz7.setText("荷载7\n(kN)");
				txt_hz8.setText("荷载8\n(kN)");
			} else if (ShujusActivity.dzordj.equals("0")) { 
				txt_hz.setText("荷载\n(kPa)");
				txt_hz1.setText("荷载1\n(kPa)");
				txt_hz2.setText("荷载2\n(kPa)");
				txt_hz3.setText("荷载3\n(kPa)");
				txt_hz4.setText("荷载4\n(kPa)");
				txt_hz5.setText("荷载5\n(kPa)");
				txt_hz6.setText("荷载6\n(kPa)");
				txt_hz7.setText("荷载7\n(kPa)");
				txt_hz8.setText("荷载8\n(kPa)");
			}
		}

	}

	// 连接服务器
	public void connect() {
		try {
			socketThread = new SocketThread();
			socketThread.SocketStart(ip, dk);
			if (socketThread.isConnected()) {
				mBufferedReader = socketThread.getBufferedReader();
				mPrintWriter = socketThread.getPrintWriter();
				// 实时数据 快速查询
				String sendstr_kscx = "newshouji" + "\uffe1\uffe1" + "|13" + sjkNum + "|"
						+ shidm + qudm + dwdm1 + dwdm2 + "|0318" + "|" + lsh
						+ "|" + zh + "|" + dwdm;
				mPrintWriter.print(sendstr_kscx);
				// flush is needed so the request leaves the writer's buffer before the reader
				// starts waiting.
				mPrintWriter.flush();
				// Reading is done on its own thread, so the UI thread is not blocked for the up to
				// 10 seconds the read can wait.
				thread = new Thread(doThread);
				thread.start();
			} else {
				Toast.makeText(Shujus2Activity.this, "连接失败,请检查网络",
						Toast.LENGTH_LONG).show();
				progressHUD.dismiss();// 关闭加载圈
			}
		} catch (UnknownHostException e1) {
			System.out.println("连接失败");
			Toast.makeText(this, "连接失败", Toast.LENGTH_SHORT).show();
			progressHUD.dismiss();// 关闭加载圈
			e1.printStackTrace();
		} catch (SocketTimeoutException e1) {
			System.out.println("连接超时，服务器未开启或IP错误");
			Toast.makeText(this, "连接超时，服务器未开启或IP错误", Toast.LENGTH_SHORT)
					.show();
			progressHUD.dismiss();// 关闭加载圈
			e1.printStackTrace();
		} catch (IOException e) {
			System.out.println("连接失败");
			progressHUD.dismiss();// 关闭加载圈
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
			System.out.println("连接失败" + e.toString());
			Log.e(getClass().getName(), "连接失败" + e.toString());
		}

	}

	/***
	 * 当连网有问题时，重新连接
	 * 
	 * @param v
	 */
	public void Reconnect(View v) {
		// Shows the spinner again and reconnects. The table is made visible at once, whatever the
		// outcome; a later read failure switches back to the retry area through message 2.
		progressHUD = ZProgressHUD.getInstance(this);
		progressHUD.setMessage("加载中...");
		progressHUD.setSpinnerType(0);
		progressHUD.show();
		connect();
		contentLayout.setVisibility(View.VISIBLE);// 显示ListView项目
		errorLayout.setVisibility(View.GONE); // 隐藏重连按钮
	}

	/****
	 * 创建一个线程
	 */
	private Runnable doThread = new Runnable() {
		// Reads lines until an empty or null one. Each non-empty line is appended to reMsg and
		// announced with message 1, and the socket is closed after it. b_rev records that data
		// arrived, so any exception after that point does not trigger the retry screen.
		@Override
		public void run() {
			// 接收服务器发送过来的数据
			boolean b_rev = false;
			try {
				// A 10 second read timeout; if no line comes in time, readLine throws
				// SocketTimeoutException, which is handled below.
				socketThread.getSocket().setSoTimeout(10000);
				while (true) {
					String str = mBufferedReader.readLine();
					// A null line (end of stream) or an empty line ends the loop without notifying
					// the handler.
					if (str != null && str.length() != 0 && !"".equals(str)) {
						reMsg += str;
						Message message = new Message();
						message.what = 1;
						mHandler.sendMessage(message);
						socketThread.AllClose();
						b_rev = true;
					} else {
						break;
					}
				}
			} catch (SocketTimeoutException e) { // 接收超时
				e.printStackTrace();
				// The error path runs only when nothing was received: it closes the socket and
				// sends message 2 so the handler shows the reconnect area.
				if (!b_rev) {
					progressHUD.dismiss();// 关闭加载圈
					// 接收超时后
					try {
						socketThread.AllClose();
						Message message = new Message();
						message.what = 2;
						mHandler.sendMessage(message);
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (!b_rev) {
					progressHUD.dismiss();// 关闭加载圈
					// 接收异常后
					try {
						socketThread.AllClose();
						Message message = new Message();
						message.what = 2;
						mHandler.sendMessage(message);
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
			} finally {
				// Closing and nulling both streams here means a later connect always works with
				// new streams from a new SocketThread.
				if (mBufferedReader != null) {
					try {
						mBufferedReader.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					mBufferedReader = null;
				}
				if (mPrintWriter != null) {
					mPrintWriter.close();
					mPrintWriter = null;
				}
			}
		}
	};

	/**
	 * Runs on the main thread. Message 1 parses reMsg and fills the table; message 2 hides the
	 * table and shows the reconnect area.
	 */
	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {
		@SuppressWarnings("deprecation")
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				// The reply is already in reMsg, so the reader thread is interrupted and released.
				if (thread != null) {
					thread.interrupt();
					thread = null;
				}
				// The reply must hold at least four characters, otherwise substring throws. Only
				// the "0318" code is parsed, but the spinner is closed for any code.
				mlh = reMsg.substring(0, 4);
				if (mlh.equals("0318")) {
					// Skips the code and the single separator after it; "0318|NODATA" gives mlh
					// "0318" and payload "NODATA".
					String str_shuju = reMsg.substring(5, reMsg.length());

					// Cleared so the next reply is not appended to this one.
					reMsg = "";
					if (str_shuju.equals("NODATA")) {// 如果str_shuju 返回的是空
						CustomDialog.Builder builder = new CustomDialog.Builder(
								Shujus2Activity.this);
						builder.setTitle("提示")
								.setMessage("没有数据！")
								.setPositiveButton("确定", onClickListener);
						dialog = builder.create();
						dialog.show();
					} else {
						// 显示实时数据
						strHang = str_shuju.split("\\$");
						// Every row must have at least 14 '|' fields, since index 13 is read.
						// Fields 0, 1 and 6 go into newDB, and djlx takes field 13 of each row, so
						// the last row decides the layout. For example, "10|08:30|…$20|08:45|…"
						// yields two rows.
						for (int i = 0; i < strHang.length; i++) {
							strLie = strHang[i].split("\\|");
							JcqysData jcqysdata = new JcqysData();
							jcqysdata.setHz(strLie[0].trim());
							jcqysdata.setTime(strLie[1].trim());
							jcqysdata.setWypj(strLie[6].trim());
							newDB.add(jcqysdata); // Add JcqDB
							djlx = strLie[13].trim();
						}
						// =================================================
						// ①设置ListView滚动屏，和表头disabled不可用
						mHead.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
						// The rows go into listView_shuju, a different view from the listView_data
						// looked up in onCreate. Both the header and the list forward touches to
						// the header's scroll view.
						mListView1 = (ListView) findViewById(R.id.listView_shuju);
						mListView1.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
						// Mode "2" swaps the visible header and uses the zipinghengshujuhead row
						// layout; mHead stays whatever onCreate chose from the initial djlx.
						if (djlx.equals("2")) {
							findViewById(R.id.zphhead).setVisibility(
									View.VISIBLE);
							findViewById(R.id.head).setVisibility(View.GONE);
							myAdapter = new MyAdapter(Shujus2Activity.this,
									R.layout.zipinghengshujuhead);
						} else {
							myAdapter = new MyAdapter(Shujus2Activity.this,
									R.layout.shujuhead);
						}
						// The adapter is created only here, after strHang is filled, so getCount
						// never sees a null array.
						mListView1.setAdapter(myAdapter);
						mListView1.setSelection(mListView1.getBottom());
					}
				}
				progressHUD.dismiss();// 关闭加载圈
			} else if (msg.what == 2) {
				// 接收失败，显示重新连接按钮
				contentLayout.setVisibility(View.GONE);
				errorLayout.setVisibility(View.VISIBLE);
			}

		}
	};

	/**
	 * 弹出询问框点击按钮事件
	 */
	private DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {

		// which -1 is DialogInterface.BUTTON_POSITIVE and -2 is BUTTON_NEGATIVE; both only dismiss
		// the dialog.
		public void onClick(DialogInterface dialog, int which) {

			if (which == -1) {// 点击确定按钮
				if (null != dialog) {
					dialog.dismiss();
				}
			} else if (which == -2) {// 点击取消按钮
				if (null != dialog) {
					dialog.dismiss();
				}
			}
		}
	};

	/***
	 * 实时数据列表适配器
	 */
	public class MyAdapter extends BaseAdapter {
		/**
		 * Row layout resource passed by the handler, chosen from djlx.
		 */
		int id_row_layout;
		LayoutInflater mInflater;
		/**
		 * Every newly inflated row's holder is appended here and never removed in this class.
		 */
		public List<ViewHolder> mHolderList = new ArrayList<ViewHolder>();

		public MyAdapter(Context context, int id_row_layout) {
			this.id_row_layout = id_row_layout;
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// One list row per reply row in strHang.
			return strHang.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Inflates or reuses a row, splits strHang[position] again into strLie, and fills the
		 * cells according to the field count and djlx. It also toggles header columns, so
		 * visibility follows whichever row was bound last.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v;
			ViewHolder holder;
			if (convertView == null) {
				// Locks on the activity while a new row view is built and registered with the
				// header scroll view.
				synchronized (Shujus2Activity.this) {
					v = mInflater.inflate(id_row_layout, null);
					holder = new ViewHolder();
					MyHScrollView scrollView = (MyHScrollView) v
							.findViewById(R.id.horizontalScrollView1);
					holder.scrollView = scrollView;
					// The mode "2" layout binds the three average cells instead of txt_average and
					// the hz1–hz8 and xs1–xs8 cells, which stay null. Code that touches those
					// cells runs only when djlx is not "2".
					if (djlx.equals("2")) {
						holder.txt_num = ((TextView) v
								.findViewById(R.id.txt_num));
						holder.txt_xhcs = (TextView) v
								.findViewById(R.id.txt_xhcs);
						holder.txt_hz = (TextView) v.findViewById(R.id.txt_hz);
						holder.txt_yy = (TextView) v.findViewById(R.id.txt_yy);
						holder.txt_qjdxc = (TextView) v
								.findViewById(R.id.txt_qjdxc);
						holder.txt_time = (TextView) v
								.findViewById(R.id.txt_time);
						holder.txt_timeinterval = (TextView) v
								.findViewById(R.id.txt_timeinterval);
						holder.txt_xcpj = (TextView) v.findViewById(R.id.txt_xcpj);
						holder.txt_sbpj = (TextView) v.findViewById(R.id.txt_sbpj);
						holder.txt_zdpj = (TextView) v.findViewById(R.id.txt_zdpj);
						holder.txt_wy1 = (TextView) v.findViewById(R.id.txt_wy1);
						holder.txt_wy2 = (TextView) v.findViewById(R.id.txt_wy2);
						holder.txt_wy3 = (TextView) v.findViewById(R.id.txt_wy3);
						holder.txt_wy4 = (TextView) v.findViewById(R.id.txt_wy4);
						holder.txt_jstime = (TextView) v
								.findViewById(R.id.txt_jstime);
						holder.txt_xs = (TextView) v.findViewById(R.id.txt_xs);
						holder.txt_xginfo = (TextView) v
								.findViewById(R.id.txt_xginfo);
						holder.txt_wy5 = (TextView) v.findViewById(R.id.txt_wy5);
						holder.txt_wy6 = (TextView) v.findViewById(R.id.txt_wy6);
						holder.txt_wy7 = (TextView) v.findViewById(R.id.txt_wy7);
						holder.txt_wy8 = (TextView) v.findViewById(R.id.txt_wy8);
					} else {
						holder.txt_num = ((TextView) v
								.findViewById(R.id.txt_num));
						holder.txt_xhcs = (TextView) v
								.findViewById(R.id.txt_xhcs);
						holder.txt_hz = (TextView) v.findViewById(R.id.txt_hz);
						holder.txt_yy = (TextView) v.findViewById(R.id.txt_yy);
						holder.txt_qjdxc = (TextView) v
								.findViewById(R.id.txt_qjdxc);
						holder.txt_time = (TextView) v
								.findViewById(R.id.txt_time);
						holder.txt_timeinterval = (TextView) v
								.findViewById(R.id.txt_timeinterval);
						holder.txt_average = (TextView) v
								.findViewById(R.id.txt_average);
						holder.txt_wy1 = (TextView) v.findViewById(R.id.txt_wy1);
						holder.txt_wy2 = (TextView) v.findViewById(R.id.txt_wy2);
						holder.txt_wy3 = (TextView) v.findViewById(R.id.txt_wy3);
						holder.txt_wy4 = (TextView) v.findViewById(R.id.txt_wy4);
						holder.txt_jstime = (TextView) v
								.findViewById(R.id.txt_jstime);
						holder.txt_xs = (TextView) v.findViewById(R.id.txt_xs);
						holder.txt_xginfo = (TextView) v
								.findViewById(R.id.txt_xginfo);
						holder.txt_wy5 = (TextView) v.findViewById(R.id.txt_wy5);
						holder.txt_wy6 = (TextView) v.findViewById(R.id.txt_wy6);
						holder.txt_wy7 = (TextView) v.findViewById(R.id.txt_wy7);
						holder.txt_wy8 = (TextView) v.findViewById(R.id.txt_wy8);
						holder.txt_hz1 = (TextView) v.findViewById(R.id.txt_hz1);
						holder.txt_hz2 = (TextView) v.findViewById(R.id.txt_hz2);
						holder.txt_hz3 = (TextView) v.findViewById(R.id.txt_hz3);
						holder.txt_hz4 = (TextView) v.findViewById(R.id.txt_hz4);
						holder.txt_hz5 = (TextView) v.findViewById(R.id.txt_hz5);
						holder.txt_hz6 = (TextView) v.findViewById(R.id.txt_hz6);
						holder.txt_hz7 = (TextView) v.findViewById(R.id.txt_hz7);
						holder.txt_hz8 = (TextView) v.findViewById(R.id.txt_hz8);
						holder.txt_xs1 = (TextView) v.findViewById(R.id.txt_xs1);
						holder.txt_xs2 = (TextView) v.findViewById(R.id.txt_xs2);
						holder.txt_xs3 = (TextView) v.findViewById(R.id.txt_xs3);
						holder.txt_xs4 = (TextView) v.findViewById(R.id.txt_xs4);
						holder.txt_xs5 = (TextView) v.findViewById(R.id.txt_xs5);
						holder.txt_xs6 = (TextView) v.findViewById(R.id.txt_xs6);
						holder.txt_xs7 = (TextView) v.findViewById(R.id.txt_xs7);
						holder.txt_xs8 = (TextView) v.findViewById(R.id.txt_xs8);

					}
					((MyHScrollView) mHead
							.findViewById(R.id.horizontalScrollView1))
							.AddOnScrollChangedListener(new OnScrollChangedListenerImp(
									scrollView));
					// The holder is stored as the view's tag for reuse. The statement above
					// registered this row's scroll view with the header's scroll view, so that
					// scrolling the header moves the row to the same offset.
					v.setTag(holder);
					mHolderList.add(holder);
				}
			} else {
				v = convertView;
				holder = (ViewHolder) v.getTag();
			}

			// The row is split again on every bind, which overwrites the shared strLie.
			strLie = strHang[position].split("\\|");
			// Rows are numbered from 1, so position 0 shows "1".
			holder.txt_num.setText((position + 1) + "");

			// A row of exactly 14 fields shows field 0 as the load and alternates white and light
			// grey by list position. Longer rows take the else path.
			if (strLie.length == 14) {
				holder.txt_hz.setText(strLie[0].trim());// 设置最后荷载
				if (position % 2 == 0) {
					v.setBackgroundColor(Color.parseColor("#b3FFFFFF"));// 双数的行颜色
				} else {
					v.setBackgroundColor(Color.parseColor("#b3F2F2F2"));// 单数的行颜色
				}
			} else {
				// Longer rows show field 14 as the load. Field 15 equal to "0" colours the text
				// blue (65,105,225); any other value colours it dark grey (80,80,80).
				holder.txt_hz.setText(strLie[14].trim());// 设置最后荷载
				if (strLie[15].trim().equals("0")) {
					red = 65;
					green = 105;
					blue = 225;
				} else {
					red = 80;
					green = 80;
					blue = 80;
				}
				if (djlx.equals("2")) {
					holder.txt_num.setTextColor(Color.rgb(red, green, blue));// 设置颜色
					holder.txt_hz.setTextColor(Color.rgb(red, green, blue));// 设置颜色
					holder.txt_yy.setTextColor(Color.rgb(red, green, blue));// 设置颜色
					holder.txt_time.setTextColor(Color.rgb(red, green, blue));// 设置颜色
					holder.txt_timeinterval
							.setTextColor(Color.rgb(red, green, blue));// 设置颜色
					holder.txt_xcpj.setTextColor(Color.rgb(red, green, blue));// 设置颜色
					holder.txt_sbpj.setTextColor(Color.rgb(red, green, blue));// 设置颜色
					holder.txt_zdpj.setTextColor(Color.rgb(red, green, blue));// 设置颜色
					holder.txt_wy1.setTextColor(Color.rgb(red, green, blue));// 设置颜色
					holder.txt_wy2.setTextColor(Color.rgb(red, green, blue));// 设置颜色
					holder.txt_wy3.setTextColor(Color.rgb(red, green, blue));// 设置颜色
					holder.txt_wy4.setTextColor(Color.rgb(red, green, blue));// 设置颜色
					holder.txt_jstime.setTextColor(Color.rgb(red, green, blue));// 设置颜色
					holder.txt_xs.setTextColor(Color.rgb(red, green, blue));// 设置颜色
					holder.txt_xginfo.setTextColor(Color.rgb(red, green, blue));// 设置颜色
					holder.txt_wy5.setTextColor(Color.rgb(red, green, blue));// 设置颜色
					holder.txt_wy6.setTextColor(Color.rgb(red, green, blue));// 设置颜色
					holder.txt_wy7.setTextColor(Color.rgb(red, green, blue));// 设置颜色
					holder.txt_wy8.setTextColor(Color.rgb(red, green, blue));// 设置颜色

				} else {
					holder.txt_num.setTextColor(Color.rgb(red, green, blue));// 设置颜色
					holder.txt_xhcs.setTextColor(Color.rgb(red, green, blue));// 设置颜色
					holder.txt_hz.setTextColor(Color.rgb(red, green, blue));// 设置颜色
					holder.txt_yy.setTextColor(Color.rgb(red, green, blue));// 设置颜色
					holder.txt_qjdxc = ((TextView) v
							.findViewById(R.id.txt_qjdxc));
					holder.txt_time.setTextColor(Color.rgb(red, green, blue));// 设置颜色
					holder.txt_timeinterval
							.setTextColor(Color.rgb(red, green, blue));// 设置颜色
					holder.txt_average
							.setTextColor(Color.rgb(red, green, blue));// 设置颜色
					holder.txt_wy1.setTextColor(Color.rgb(red, green, blue));// 设置颜色
					holder.txt_wy2.setTextColor(Color.rgb(red, green, blue));// 设置颜色
					holder.txt_wy3.setTextColor(Color.rgb(red, green, blue));// 设置颜色
					holder.txt_wy4.setTextColor(Color.rgb(red, green, blue));// 设置颜色
					holder.txt_jstime.setTextColor(Color.rgb(red, green, blue));// 设置颜色
					holder.txt_xs.setTextColor(Color.rgb(red, green, blue));// 设置颜色
					holder.txt_xginfo.setTextColor(Color.rgb(red, green, blue));// 设置颜色
					holder.txt_wy5.setTextColor(Color.rgb(red, green, blue));// 设置颜色
					holder.txt_wy6.setTextColor(Color.rgb(red, green, blue));// 设置颜色
					holder.txt_wy7.setTextColor(Color.rgb(red, green, blue));// 设置颜色
					holder.txt_wy8.setTextColor(Color.rgb(red, green, blue));// 设置颜色
					holder.txt_hz1.setTextColor(Color.rgb(red, green, blue));// 设置颜色
					holder.txt_hz2.setTextColor(Color.rgb(red, green, blue));// 设置颜色
					holder.txt_hz3.setTextColor(Color.rgb(red, green, blue));// 设置颜色
					holder.txt_hz4.setTextColor(Color.rgb(red, green, blue));// 设置颜色
					holder.txt_hz5.setTextColor(Color.rgb(red, green, blue));// 设置颜色
					holder.txt_hz6.setTextColor(Color.rgb(red, green, blue));// 设置颜色
					holder.txt_hz7.setTextColor(Color.rgb(red, green, blue));// 设置颜色
					holder.txt_hz8.setTextColor(Color.rgb(red, green, blue));// 设置颜色
					holder.txt_xs1.setTextColor(Color.rgb(red, green, blue));// 设置颜色
					holder.txt_xs2.setTextColor(Color.rgb(red, green, blue));// 设置颜色
					holder.txt_xs3.setTextColor(Color.rgb(red, green, blue));// 设置颜色
					holder.txt_xs4.setTextColor(Color.rgb(red, green, blue));// 设置颜色
					holder.txt_xs5.setTextColor(Color.rgb(red, green, blue));// 设置颜色
					holder.txt_xs6.setTextColor(Color.rgb(red, green, blue));// 设置颜色
					holder.txt_xs7.setTextColor(Color.rgb(red, green, blue));// 设置颜色
					holder.txt_xs8.setTextColor(Color.rgb(red, green, blue));// 设置颜色
				}
				// The background alternates on the integer in field 16, not on the list position.
				// A non-numeric value throws NumberFormatException.
				if (Integer.parseInt(strLie[16].trim()) % 2 == 0) {
					v.setBackgroundColor(Color.parseColor("#D9D9D9"));// 双数的行颜色
				} else {
					v.setBackgroundColor(Color.parseColor("#F2F2F2"));// 单数的行颜色
				}

				// Channels 5–8 show values from fields 17–20, gated by flags in fields 21–24, so
				// such rows need at least 25 fields. If all four flags are "0" or blank, mode "2"
				// shows "--" in each column and other modes hide the columns.
				if (strLie.length > 17) {
					if ((strLie[21].trim().equals("0") || strLie[21].trim()
							.equals(""))
							&& (strLie[22].trim().equals("0") || strLie[22]
									.trim().equals(""))
							&& (strLie[23].trim().equals("0") || strLie[23]
									.trim().equals(""))
							&& (strLie[24].trim().equals("0") || strLie[24]
									.trim().equals(""))) {
						if (djlx.equals("2")) {
							txt_wy5.setVisibility(View.VISIBLE);
							holder.txt_wy5.setVisibility(View.VISIBLE);
							txt_wy6.setVisibility(View.VISIBLE);
							holder.txt_wy6.setVisibility(View.VISIBLE);
							txt_wy7.setVisibility(View.VISIBLE);
							holder.txt_wy7.setVisibility(View.VISIBLE);
							txt_wy8.setVisibility(View.VISIBLE);
							holder.txt_wy8.setVisibility(View.VISIBLE);

							holder.txt_wy5.setText("--");
							holder.txt_wy5.setGravity(Gravity.CENTER_HORIZONTAL);

							holder.txt_wy6.setText("--");
							holder.txt_wy6.setGravity(Gravity.CENTER_HORIZONTAL);

							holder.txt_wy7.setText("--");
							holder.txt_wy7.setGravity(Gravity.CENTER_HORIZONTAL);

							holder.txt_wy8.setText("--");
							holder.txt_wy8.setGravity(Gravity.CENTER_HORIZONTAL);
						} else {
							txt_wy5.setVisibility(View.GONE);
							holder.txt_wy5.setVisibility(View.GONE);
							txt_wy6.setVisibility(View.GONE);
							holder.txt_wy6.setVisibility(View.GONE);
							txt_wy7.setVisibility(View.GONE);
							holder.txt_wy7.setVisibility(View.GONE);
							txt_wy8.setVisibility(View.GONE);
							holder.txt_wy8.setVisibility(View.GONE);
						}
					} else {
						txt_wy5.setVisibility(View.VISIBLE);
						holder.txt_wy5.setVisibility(View.VISIBLE);
						txt_wy6.setVisibility(View.VISIBLE);
						holder.txt_wy6.setVisibility(View.VISIBLE);
						txt_wy7.setVisibility(View.VISIBLE);
						holder.txt_wy7.setVisibility(View.VISIBLE);
						txt_wy8.setVisibility(View.VISIBLE);
						holder.txt_wy8.setVisibility(View.VISIBLE);
						// Each column shows "--" when its flag is "0" or blank; otherwise it shows
						// the value, for example flag field 21 "1" displays field 17 in txt_wy5.
						if (strLie[21].trim().equals("0")
								|| strLie[21].trim().equals("")) {
							holder.txt_wy5.setText("--");
							holder.txt_wy5.setGravity(Gravity.CENTER_HORIZONTAL);
						} else {
							holder.txt_wy5.setText(strLie[17].trim());// 设置五
							holder.txt_wy5.setGravity(Gravity.CENTER_HORIZONTAL);
						}
						if (strLie[22].trim().equals("0")
								|| strLie[22].trim().equals("")) {
							holder.txt_wy6.setText("--");
							holder.txt_wy6.setGravity(Gravity.CENTER_HORIZONTAL);
						} else {
							holder.txt_wy6.setText(strLie[18].trim());// 设置六
							holder.txt_wy6.setGravity(Gravity.CENTER_HORIZONTAL);
						}
						if (strLie[23].trim().equals("0")
								|| strLie[23].trim().equals("")) {
							holder.txt_wy7.setText("--");
							holder.txt_wy7.setGravity(Gravity.CENTER_HORIZONTAL);
						} else {
							holder.txt_wy7.setText(strLie[19].trim());// 设置七
							holder.txt_wy7.setGravity(Gravity.CENTER_HORIZONTAL);
						}
						if (strLie[24].trim().equals("0")
								|| strLie[24].trim().equals("")) {
							holder.txt_wy8.setText("--");
							holder.txt_wy8.setGravity(Gravity.CENTER_HORIZONTAL);
						} else {
							holder.txt_wy8.setText(strLie[20].trim());// 设置八
							holder.txt_wy8.setGravity(Gravity.CENTER_HORIZONTAL);
						}
					}

					// Pairs hzN/xsN take their values from fields 25–32 and 33–40, so the row
					// needs 41 fields. A coefficient that is blank or "-100" hides the pair; for
					// example field 33 "-100" hides hz1 and xs1.
					if (!djlx.equals("2") && strLie.length > 25) {
						if (strLie[33].trim().equals("")
								|| strLie[33].trim().equals("-100")) {
							txt_hz1.setVisibility(View.GONE);
							holder.txt_hz1.setVisibility(View.GONE);
							txt_xs1.setVisibility(View.GONE);
							holder.txt_xs1.setVisibility(View.GONE);
						} else {
							txt_hz1.setVisibility(View.VISIBLE);
							holder.txt_hz1.setVisibility(View.VISIBLE);
							holder.txt_hz1.setText(strLie[25].trim());
							holder.txt_hz1.setGravity(Gravity.CENTER_HORIZONTAL); // 设置水平居中
							txt_xs1.setVisibility(View.VISIBLE);
							holder.txt_xs1.setVisibility(View.VISIBLE);
							holder.txt_xs1.setText(strLie[33].trim());
							holder.txt_xs1.setGravity(Gravity.CENTER_HORIZONTAL); // 设置水平居中
						}
						if (strLie[34].trim().equals("")
								|| strLie[34].trim().equals("-100")) {
							txt_hz2.setVisibility(View.GONE);
							holder.txt_hz2.setVisibility(View.GONE);
							txt_xs2.setVisibility(View.GONE);
							holder.txt_xs2.setVisibility(View.GONE);
						} else {
							txt_hz2.setVisibility(View.VISIBLE);
							holder.txt_hz2.setVisibility(View.VISIBLE);
							holder.txt_hz2.setText(strLie[26].trim());
							holder.txt_hz2.setGravity(Gravity.CENTER_HORIZONTAL); // 设置水平居中
							txt_xs2.setVisibility(View.VISIBLE);
							holder.txt_xs2.setVisibility(View.VISIBLE);
							holder.txt_xs2.setText(strLie[34].trim());
							holder.txt_xs2.setGravity(Gravity.CENTER_HORIZONTAL); // 设置水平居中
						}
						if (strLie[35].trim().equals("")
								|| strLie[35].trim().equals("-100")) {
							txt_hz3.setVisibility(View.GONE);
							holder.txt_hz3.setVisibility(View.GONE);
							txt_xs3.setVisibility(View.GONE);
							holder.txt_xs3.setVisibility(View.GONE);
						} else {
							txt_hz3.setVisibility(View.VISIBLE);
							holder.txt_hz3.setVisibility(View.VISIBLE);
							holder.txt_hz3.setText(strLie[27].trim());
							holder.txt_hz3.setGravity(Gravity.CENTER_HORIZONTAL); // 设置水平居中
							txt_xs3.setVisibility(View.VISIBLE);
							holder.txt_xs3.setVisibility(View.VISIBLE);
							holder.txt_xs3.setText(strLie[35].trim());
							holder.txt_xs3.setGravity(Gravity.CENTER_HORIZONTAL); // 设置水平居中
						}
						if (strLie[36].trim().equals("")
								|| strLie[36].trim().equals("-100")) {
							txt_hz4.setVisibility(View.GONE);
							holder.txt_hz4.setVisibility(View.GONE);
							txt_xs4.setVisibility(View.GONE);
							holder.txt_xs4.setVisibility(View.GONE);
						} else {
							txt_hz4.setVisibility(View.VISIBLE);
							holder.txt_hz4.setVisibility(View.VISIBLE);
							holder.txt_hz4.setText(strLie[28].trim());
							holder.txt_hz4.setGravity(Gravity.CENTER_HORIZONTAL); // 设置水平居中
							txt_xs4.setVisibility(View.VISIBLE);
							holder.txt_xs4.setVisibility(View.VISIBLE);
							holder.txt_xs4.setText(strLie[36].trim());
							holder.txt_xs4.setGravity(Gravity.CENTER_HORIZONTAL); // 设置水平居中
						}
						if (strLie[37].trim().equals("")
								|| strLie[37].trim().equals("-100")) {
							txt_hz5.setVisibility(View.GONE);
							holder.txt_hz5.setVisibility(View.GONE);
							txt_xs5.setVisibility(View.GONE);
							holder.txt_xs5.setVisibility(View.GONE);
						} else {
							txt_hz5.setVisibility(View.VISIBLE);
							holder.txt_hz5.setVisibility(View.VISIBLE);
							holder.txt_hz5.setText(strLie[29].trim());
							holder.txt_hz5.setGravity(Gravity.CENTER_HORIZONTAL); // 设置水平居中
							txt_xs5.setVisibility(View.VISIBLE);
							holder.txt_xs5.setVisibility(View.VISIBLE);
							holder.txt_xs5.setText(strLie[37].trim());
							holder.txt_xs5.setGravity(Gravity.CENTER_HORIZONTAL); // 设置水平居中
						}
						if (strLie[38].trim().equals("")
								|| strLie[38].trim().equals("-100")) {
							txt_hz6.setVisibility(View.GONE);
							holder.txt_hz6.setVisibility(View.GONE);
							txt_xs6.setVisibility(View.GONE);
							holder.txt_xs6.setVisibility(View.GONE);
						} else {
							txt_hz6.setVisibility(View.VISIBLE);
							holder.txt_hz6.setVisibility(View.VISIBLE);
							holder.txt_hz6.setText(strLie[30].trim());
							holder.txt_hz6.setGravity(Gravity.CENTER_HORIZONTAL); // 设置水平居中
							txt_xs6.setVisibility(View.VISIBLE);
							holder.txt_xs6.setVisibility(View.VISIBLE);
							holder.txt_xs6.setText(strLie[38].trim());
							holder.txt_xs6.setGravity(Gravity.CENTER_HORIZONTAL); // 设置水平居中
						}
						if (strLie[39].trim().equals("")
								|| strLie[39].trim().equals("-100")) {
							txt_hz7.setVisibility(View.GONE);
							holder.txt_hz7.setVisibility(View.GONE);
							txt_xs7.setVisibility(View.GONE);
							holder.txt_xs7.setVisibility(View.GONE);
						} else {
							txt_hz7.setVisibility(View.VISIBLE);
							holder.txt_hz7.setVisibility(View.VISIBLE);
							holder.txt_hz7.setText(strLie[31].trim());
							holder.txt_hz7.setGravity(Gravity.CENTER_HORIZONTAL); // 设置水平居中
							txt_xs7.setVisibility(View.VISIBLE);
							holder.txt_xs7.setVisibility(View.VISIBLE);
							holder.txt_xs7.setText(strLie[39].trim());
							holder.txt_xs7.setGravity(Gravity.CENTER_HORIZONTAL); // 设置水平居中
						}
						if (strLie[40].trim().equals("")
								|| strLie[40].trim().equals("-100")) {
							txt_hz8.setVisibility(View.GONE);
							holder.txt_hz8.setVisibility(View.GONE);
							txt_xs8.setVisibility(View.GONE);
							holder.txt_xs8.setVisibility(View.GONE);
						} else {
							txt_hz8.setVisibility(View.VISIBLE);
							holder.txt_hz8.setVisibility(View.VISIBLE);
							holder.txt_hz8.setText(strLie[32].trim());
							holder.txt_hz8.setGravity(Gravity.CENTER_HORIZONTAL); // 设置水平居中
							txt_xs8.setVisibility(View.VISIBLE);
							holder.txt_xs8.setVisibility(View.VISIBLE);
							holder.txt_xs8.setText(strLie[40].trim());
							holder.txt_xs8.setGravity(Gravity.CENTER_HORIZONTAL); // 设置水平居中
						}
						// The single xs column is shown, with field 8, only when all eight
						// per-channel coefficients are absent; otherwise it is hidden in favour of
						// the pairs.
						if ((strLie[33].trim().equals("") || strLie[33].trim()
								.equals("-100"))
								&& (strLie[34].trim().equals("") || strLie[34]
										.trim().equals("-100"))
								&& (strLie[35].trim().equals("") || strLie[35]
										.trim().equals("-100"))
								&& (strLie[36].trim().equals("") || strLie[36]
										.trim().equals("-100"))
								&& (strLie[37].trim().equals("") || strLie[37]
										.trim().equals("-100"))
								&& (strLie[38].trim().equals("") || strLie[38]
										.trim().equals("-100"))
								&& (strLie[39].trim().equals("") || strLie[39]
										.trim().equals("-100"))
								&& (strLie[40].trim().equals("") || strLie[40]
										.trim().equals("-100"))) {
							txt_xs.setVisibility(View.VISIBLE);
							holder.txt_xs.setVisibility(View.VISIBLE);
							holder.txt_xs.setText(strLie[8].trim());
							holder.txt_xs.setGravity(Gravity.CENTER_HORIZONTAL); // 设置水平居中
						} else {
							txt_xs.setVisibility(View.GONE);
							holder.txt_xs.setVisibility(View.GONE);
						}
					}
				}
			}

			// Field 41 equal to "1" shows the jack stroke column with field 45, where "nothing"
			// displays as blank, so this path needs at least 46 fields. A non-blank field 44
			// switches the header text from working stroke to actual stroke.
			if (strLie.length > 41) {
				if (strLie[41].equals("1")) {
					holder.txt_qjdxc.setVisibility(View.VISIBLE);
					if (strLie[45].equals("nothing")) {
						holder.txt_qjdxc.setText("");
					} else {
						holder.txt_qjdxc.setText(strLie[45].trim());
					}
					if (strLie[44].trim().length() > 0) {
						txt_qjdxc.setText("千斤顶\n实际行程(mm)");
					} else {
						txt_qjdxc.setText("千斤顶\n工作行程(mm)");
					}
					txt_qjdxc.setVisibility(View.VISIBLE);
				} else {
					holder.txt_qjdxc.setVisibility(View.GONE);
					txt_qjdxc.setVisibility(View.GONE);
				}
			} else {
				holder.txt_qjdxc.setVisibility(View.GONE);
				txt_qjdxc.setVisibility(View.GONE);
			}
			// Time text must be "HH:mm" or "--:--"; the interval below parses fixed character
			// positions 0–1 and 3–4.
			holder.txt_yy.setText(strLie[12].trim());
			holder.txt_time.setText(strLie[1].trim());
			// The first row, or a row whose time is "--:--", shows "--". A previous row with
			// "--:--" or a blank time shows "0".
			if (strLie[1].trim().equals("--:--") || position == 0) {
				holder.txt_timeinterval.setText("--");
			} else {
				if (strHang[position - 1].split("\\|")[1].trim().equals("--:--")
						|| strHang[position - 1].split("\\|")[1].trim().equals(
								"")) {
					holder.txt_timeinterval.setText("0");
				} else {
					// Minutes between the previous row and this one. Past midnight, a day of 1440
					// minutes is added; for example "23:50" then "00:10" gives min1 1430 and min2
					// 10, so (10 + 1440) − 1430 = 20.
					String ben = strHang[position - 1].split("\\|")[1].trim();
					String qian = strLie[1].trim();
					int qf_f = Integer.parseInt(ben.substring(0, 2));
					int qf_m = Integer.parseInt(ben.substring(3, 5));
					int min1 = qf_f * 60 + qf_m;
					int qt_f = Integer.parseInt(qian.substring(0, 2));
					int qt_m = Integer.parseInt(qian.substring(3, 5));
					int min2 = qt_f * 60 + qt_m;
					int final_min;
					if (min2 < min1) {
						min2 += 1440;
						final_min = min2 - min1;
					} else {
						final_min = min2 - min1;
					}
					holder.txt_timeinterval.setText(String.valueOf(final_min));// 设置停锤时间间隔
				}
			}
			// In mode "2" an untrimmed "--:--" time shows "--:--" in the three average cells
			// instead of computing them.
			if (djlx.equals("2")) {
				if (strLie[1].equals("--:--")) {
					holder.txt_xcpj.setText("--:--");
					holder.txt_sbpj.setText("--:--");
					holder.txt_zdpj.setText("--:--");
				}else{
					// wy1和wy2通道序号分别为1和2，wy3和wy4通道序号分别为4和8，wy5和wy6通道序号分别为16和32
					if ((tongdao & 0x01) == 1) {
						wy[0] = 1;
					} else {
						wy[0] = 0;
					}
					if ((tongdao & 0x02) == 2) {
						wy[1] = 1;
					} else {
						wy[1] = 0;
					}
					if ((tongdao & 0x04) == 4) {
						wy[2] = 1;
					} else {
						wy[2] = 0;
					}
					if ((tongdao & 0x08) == 8) {
						wy[3] = 1;
					} else {
						wy[3] = 0;
					}
					if ((tongdao & 0x10) == 16) {
						wy[4] = 1;
					} else {
						wy[4] = 0;
					}
					if ((tongdao & 0x20) == 32) {
						wy[5] = 1;
					} else {
						wy[5] = 0;
					}
					if ((tongdao & 0x40) == 64) {
						wy[6] = 1;
					} else {
						wy[6] = 0;
					}
					if ((tongdao & 0x80) == 128) {
						wy[7] = 1;
					} else {
						wy[7] = 0;
					}
					// 位移1、2的平均值
					if (wy[0] + wy[1] == 0) {
						holder.txt_xcpj.setText("0.00");
					} else {
						DecimalFormat df = new DecimalFormat("#,##0.00");
						holder.txt_xcpj.setText(df.format(ShujusActivity.my_round((Float.parseFloat(strLie[2])
								+ Float.parseFloat(strLie[3]))
								/ (wy[0] + wy[1]), 2)));
					}
					// 位移3、4的平均值
					if (wy[2] + wy[3] == 0) {
						holder.txt_sbpj.setText("0.00");
					} else {
						DecimalFormat df = new DecimalFormat("#,##0.00");
						holder.txt_sbpj.setText(df.format(ShujusActivity.my_round((Float.parseFloat(strLie[4])
								+ Float.parseFloat(strLie[5]))
								/ (wy[2] + wy[3]), 2)));
					}
					// 位移5、6的平均值
					if (wy[4] + wy[5] == 0) {
						// Same rule for fields 17 and 18, counted against channels 5 and 6; the
						// fields must parse as floats or parseFloat throws.
						holder.txt_zdpj.setText("0.00");
					} else {
						DecimalFormat df = new DecimalFormat("#,##0.00");
						holder.txt_zdpj.setText(df.format(ShujusActivity.my_round((Float.parseFloat(strLie[17])
								+ Float.parseFloat(strLie[18]))
								/ (wy[4] + wy[5]), 2)));
					}
				}
			} else {
				// Outside mode "2", field 6 is shown directly as the average.
				holder.txt_average.setText(strLie[6].trim());
				// 第51项存在且不为nothing时显示该列
				if (strLie.length > 50) {
					if (strLie[50].equals("nothing")) {
						holder.txt_xhcs.setVisibility(View.GONE);
						txt_xhcs.setVisibility(View.GONE);
					} else {
						holder.txt_xhcs.setVisibility(View.VISIBLE);
						txt_xhcs.setVisibility(View.VISIBLE);
						holder.txt_xhcs.setText(strLie[50]);
					}
				} else {
					holder.txt_xhcs.setVisibility(View.GONE);
				}
			}
			// Fields 2–5, 7, 8 and 9 are written in every mode, so every row needs at least 10
			// fields, and fields 12 and 13 are read as well.
			holder.txt_wy1.setText(strLie[2].trim());
			holder.txt_wy2.setText(strLie[3].trim());
			holder.txt_wy3.setText(strLie[4].trim());
			holder.txt_wy4.setText(strLie[5].trim());
			holder.txt_jstime.setText(strLie[7].trim());
			holder.txt_xs.setText(strLie[8].trim());
			holder.txt_xginfo.setText(strLie[9].trim());
			holder.txt_num.setGravity(Gravity.CENTER_HORIZONTAL); // 设置水平居中
			holder.txt_hz.setGravity(Gravity.CENTER_HORIZONTAL); // 设置水平居中
			holder.txt_yy.setGravity(Gravity.CENTER_HORIZONTAL); // 设置水平居中
			holder.txt_time.setGravity(Gravity.CENTER_HORIZONTAL); // 设置水平居中
			holder.txt_timeinterval.setGravity(Gravity.CENTER_HORIZONTAL); // 设置水平居中
			if (djlx.equals("2")) {
				holder.txt_xcpj.setGravity(Gravity.CENTER_HORIZONTAL); // 设置水平居中
				holder.txt_sbpj.setGravity(Gravity.CENTER_HORIZONTAL); // 设置水平居中
				holder.txt_zdpj.setGravity(Gravity.CENTER_HORIZONTAL); // 设置水平居中
			} else {
				holder.txt_average.setGravity(Gravity.CENTER_HORIZONTAL); // 设置水平居中
			}
			holder.txt_wy1.setGravity(Gravity.CENTER_HORIZONTAL); // 设置水平居中
			holder.txt_wy2.setGravity(Gravity.CENTER_HORIZONTAL); // 设置水平居中
			holder.txt_wy3.setGravity(Gravity.CENTER_HORIZONTAL); // 设置水平居中
			holder.txt_wy4.setGravity(Gravity.CENTER_HORIZONTAL); // 设置水平居中
			holder.txt_jstime.setGravity(Gravity.CENTER_HORIZONTAL); // 设置水平居中
			holder.txt_xs.setGravity(Gravity.CENTER_HORIZONTAL); // 设置水平居中
			holder.txt_xginfo.setGravity(Gravity.CENTER_HORIZONTAL); // 设置水平居中
			return v;
		}

		/**
		 * Caches one row's cells; in each mode only the cells present in that layout are bound.
		 */
		class ViewHolder {
			HorizontalScrollView scrollView;
			TextView txt_num, txt_hz, txt_yy, txt_time, txt_timeinterval,
					txt_wy1, txt_wy2, txt_wy3, txt_wy4, txt_average,
					txt_jstime, txt_xs, txt_xginfo, txt_wy5, txt_wy6, txt_wy7,
					txt_wy8, txt_hz1, txt_hz2, txt_hz3, txt_hz4, txt_hz5,
					txt_hz6, txt_hz7, txt_hz8, txt_xs1, txt_xs2, txt_xs3,
					txt_xs4, txt_xs5, txt_xs6, txt_xs7, txt_xs8, txt_qjdxc,
					txt_xhcs,txt_xcpj,txt_sbpj,txt_zdpj;

		}

		/**
		 * Mirrors the header's scroll offset onto one row's scroll view through smoothScrollTo.
		 */
		class OnScrollChangedListenerImp implements
				MyHScrollView.OnScrollChangedListener {
			MyHScrollView mScrollViewArg;

			public OnScrollChangedListenerImp(
					MyHScrollView scrollViewar) {
				mScrollViewArg = scrollViewar;
			}

			@Override
			public void onScrollChanged(int l, int t, int oldl, int oldt) {
				mScrollViewArg.smoothScrollTo(l, t);
			}
		}
	}

	/**
	 * Passes every touch on the header or list to the header's horizontal scroll view. Returning
	 * false lets the touched view handle the event too, so the list still scrolls vertically while
	 * a horizontal drag moves the header and, through the listeners, every row.
	 */
	class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			((HorizontalScrollView) mHead.findViewById(R.id.horizontalScrollView1))
					.onTouchEvent(event);
			return false;
		}
	}

	@Override
	protected void onStart() {

		super.onStart();
	}

	/**
	 * Hides SurfaceViewDrawActivity's shared drawing view when its flag is 1, and hides the
	 * standard text in landscape.
	 */
	@Override
	protected void onResume() {

		super.onResume();
		// 详细数据界面显示
		if (SurfaceViewDrawActivity.surfaceflag == 1) {
			SurfaceViewDrawActivity.surface_draw.setVisibility(View.GONE);
		}
		if (isScreenChange()) {
			guifanLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * The remaining lifecycle overrides only call the superclass.
	 */
	@Override
	protected void onPause() {

		super.onPause();
	}

	@Override
	protected void onStop() {

		super.onStop();
	}

	@Override
	protected void onRestart() {

		super.onRestart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 关闭当前界面
	 * 
	 * @param view
	 */
	public void OnBtnYssj(View view) {
		// Closes this screen and returns to the previous one.
		finish();
	}

	/**
	 * 实时数据
	 * 
	 * @param view
	 */
	public void OnBtnSssj(View view) {
	}

	/**
	 * 是否为横屏
	 */
	public boolean isScreenChange() {
		// Returns true only for landscape; portrait and undefined orientations give false.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			return true;
		} else {
			return false;
		}
	}
}
