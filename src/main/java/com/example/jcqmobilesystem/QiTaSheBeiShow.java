/*
 * Shows a scrollable table of equipment rows for the record named by the lsh and zh extras,
 * fetched over a raw socket. connect() sends a 0806 request built from the application's stored
 * server and unit codes. doThread reads the reply on a background thread into reMsg, and mHandler
 * parses it on the main thread into strHang2, which MyAdapter renders. A horizontal swipe on the
 * header or the list is fed to the header's scroll view, whose scroll listeners move every row
 * with it. Read failures swap in a reconnect layout, and returning from the upload screen reloads
 * the list.
 */
package com.example.jcqmobilesystem;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import com.example.jcqmobilesystem.jc.JCSBRYShangChuang;
import com.example.jcqmobilesystem.utils.Entity;
import com.example.jcqmobilesystem.utils.MyHScrollView;
import com.example.jcqmobilesystem.utils.ZProgressHUD;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class QiTaSheBeiShow extends Activity {

	public String ip = "";
	public String dk = "";
	public String sjkNum = "";
	public String dwdm1 = "";
	public String dwdm2 = "";
	public String shidm = "";
	public String qudm = "";
	public String quanxian = "";
	public static boolean isConnecting = false;
	SocketThread st = null;
	Thread thread = null;
	BufferedReader mBufferedReader = null;
	PrintWriter mPrintWriter = null;
	private String reMsg = "";
	private String lsh = "";
	private String zh = "";
	private String mlh;
	ListView mListView1;
	LinearLayout main;
	MyAdapter myAdapter;
	RelativeLayout mHead;
	private LinearLayout l1;
	private LinearLayout l2;
    private LinearLayout l3;
	private String[] strHang1;
	private String[] strHang2;
	private String[] strZong;
	private String[] strLie;
	private String rjlx="";
	private ZProgressHUD progressHUD;
	private Boolean shuanxinRySb=false;
	/**
	 * Forwards each touch on the header or the list to the header's horizontal scroll view;
	 * returning false lets the touched view still handle the event, so the list scrolls vertically
	 * while the header scrolls sideways.
	 */
	class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View arg0, MotionEvent arg1) {

			HorizontalScrollView headSrcrollView = (HorizontalScrollView) mHead
					.findViewById(R.id.horizontalScrollView1);
			headSrcrollView.onTouchEvent(arg1);
			return false;
		}
	}

	/**
	 * The extras must carry lsh and zh, since both go into the 0806 request; the loading indicator
	 * shown here is dismissed by the handler or by the error paths.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.jc_shebeirenyun);
		l1 = (LinearLayout) this.findViewById(R.id.linearLayout01);// 加载布局
		l2 = (LinearLayout) this.findViewById(R.id.linearLayout02);
        l3 = (LinearLayout) this.findViewById(R.id.llsearch);
		// Starts on the loading layout; l2 appears only after a failed read, and l3 only when the
		// server reports no data for the caller's own unit.
		l1.setVisibility(android.view.View.VISIBLE);
		l2.setVisibility(android.view.View.GONE);
        l3.setVisibility(android.view.View.GONE);
		Bundle bundle = this.getIntent().getExtras();
		lsh = bundle.getString("lsh");
		zh = bundle.getString("zh");

		mListView1 = (ListView) findViewById(R.id.jc_sbry_listView);
		progressHUD = ZProgressHUD.getInstance(this);
		progressHUD.setMessage("加载中...");
		progressHUD.setSpinnerType(0);
		progressHUD.show();
		connect();
		mHead = (RelativeLayout) findViewById(R.id.head);
		mHead.setFocusable(true);
		mHead.setClickable(true);
		mHead.setBackgroundColor(Color.parseColor("#D0E3F2"));
	}

	
	
	/**
	 * Asks the server for a phone number by name with request code 0614; only the text before the
	 * first '(' is sent, so "abc(x)" sends "abc", and mHandler opens the dialer with the reply.
	 */
	public void searchphonebyname(String name) {
		try {
			String[] name2 = name.split("\\(");
			        String name3 = name2[0];
					st = new SocketThread();
					st.SocketStart(ip, dk);
					if (st.isConnected()) {
						mBufferedReader = st.getBufferedReader();
						mPrintWriter = st.getPrintWriter();
						// Request layout: a fixed header, 13 followed by the database number, the
						// city, district and unit codes joined together, then the request code and
						// its arguments, separated by '|'.
						String message = "newshouji" + "￡" + "￡" + "|13"
								+ sjkNum + "|" + shidm + qudm + dwdm1 + dwdm2
								+ "|0614|" + name3;
						mPrintWriter.print(message);
						mPrintWriter.flush();
						thread = new Thread(doThread);
						thread.start();
					} else {
						Toast.makeText(this, "连接失败,请检查网络", 1).show();
						progressHUD.dismiss();
					}
				
		} catch (UnknownHostException e) {
			System.out.println("连接失败");
			Toast.makeText(this, "连接失败", 0).show();
			progressHUD.dismiss();
			this.finish();
			e.printStackTrace();
		} catch (java.net.SocketTimeoutException e) {
			System.out.println("连接超时，服务器未开启或IP错误");
			Toast.makeText(this, "连接超时，服务器未开启或IP错误", 0).show();
			progressHUD.dismiss();
			this.finish();
			e.printStackTrace();
		} catch (IOException e) {
			System.out.println("连接失败");
			progressHUD.dismiss();
			e.printStackTrace();
		}
	}
	
	
	

	/**
	 * Reloads the connection settings and codes from the Entity application object on every call,
	 * sends the 0806 list request for lsh and zh, and leaves reading to doThread; an unknown host
	 * or a timeout also closes the activity.
	 */
	public void connect() {
		try {
			Entity me = (Entity) getApplication();
			ip = me.getStrIP_1();
			dk = me.getStrDK_1();
			sjkNum = me.getSJKNum();
			qudm = me.getQudm();
			shidm = me.getShidm();
			dwdm1 = me.getDwdm1();
			dwdm2 = me.getDwdm2();
			quanxian = me.getQuanXian();
			rjlx=me.getBak();
			st = new SocketThread();
			st.SocketStart(ip, dk);
			if (st.isConnected()) {
				mBufferedReader = st.getBufferedReader();
				mPrintWriter = st.getPrintWriter();
				String message = "newshouji" + "￡" + "￡" + "|13" + sjkNum
						+ "|" + shidm + qudm + dwdm1 + dwdm2 + "|0806|" + lsh
						+ "|" + zh;
				mPrintWriter.print(message);
				mPrintWriter.flush();
				// Each request starts a new reader thread; the thread field keeps only the latest
				// one, which onDestroy interrupts.
				thread = new Thread(doThread);
				thread.start();
			} else {
				Toast.makeText(this, "连接失败,请检查网络", 1).show();
				progressHUD.dismiss();
			}
		} catch (UnknownHostException e) {
			System.out.println("连接失败");
			Toast.makeText(this, "连接失败", 0).show();
			progressHUD.dismiss();
			this.finish();
			e.printStackTrace();
		} catch (java.net.SocketTimeoutException e) {
			System.out.println("连接超时，服务器未开启或IP错误");
			Toast.makeText(this, "连接超时，服务器未开启或IP错误", 0).show();
			progressHUD.dismiss();
			this.finish();
			e.printStackTrace();
		} catch (IOException e) {
			System.out.println("连接失败");
			progressHUD.dismiss();
			e.printStackTrace();
		}
	}

	/**
	 * Runs off the main thread, so it only collects the reply into reMsg and posts what 1 (data)
	 * or what 2 (failure) to mHandler, which does all view work.
	 */
	private Runnable doThread = new Runnable() {
		@Override
		public void run() {
			String content = null;

			try {
				boolean flag = false;
				try {
					// Reads give up after 10000 ms, so a silent server ends in a
					// SocketTimeoutException instead of blocking forever.
					st.getSocket().setSoTimeout(10000);// 设置成10秒
					// 循环读取数据，遇到空行或流结束时停止
					while ((content = mBufferedReader.readLine()) != null
							&& content.length() != 0) {
						// reMsg is appended to, not replaced; mHandler clears it after parsing.
						reMsg = reMsg + content;
						System.out.println(content);
						Message msg = new Message();
						msg.what = 1;
						mHandler.sendMessage(msg);
						// The socket is closed after the first line and flag becomes true, so an
						// exception from the next read is not reported as a failure.
						st.AllClose();
						flag = true;
					}
				} catch (java.net.SocketTimeoutException e) {
					e.printStackTrace();
					// Failure is reported only when no line arrived; message 2 makes the handler
					// show the reconnect layout.
					if (!flag) {
						// 读取返回报文超时处理

						progressHUD.dismiss();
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
					if (!flag) {
						// 读取返回报文失败处理

						progressHUD.dismiss();
						try {
							st.AllClose();
							Message msg = new Message();
							msg.what = 2;
							mHandler.sendMessage(msg);
						} catch (IOException e2) {
							e2.printStackTrace();
						}
					}

				}

			} finally { // 确保资源关闭
				// Takes the same lock as onDestroy, so the reader and writer are closed and
				// cleared by only one of the two.
				synchronized (QiTaSheBeiShow.this) {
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
			}
		}
	};

	Handler mHandler = new Handler() {

		// The first four characters of reMsg are the reply code, and one separator follows, so
		// content starts at index 5; e.g. "0614|123" gives code 0614 and content "123", which
		// opens the dialer on tel:123.
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				mlh = reMsg.substring(0, 4);
				if (mlh.equals("0806")) {
					String zhengwen = reMsg.substring(5, reMsg.length());
					reMsg = "";
					// An empty result shows l3 only when the two unit codes match.
					if (zhengwen.equals("NODATA" + "\u2299")) {
						if (dwdm1.equals(dwdm2)) {
							l3.setVisibility(android.view.View.VISIBLE);
						}
					} else {
						// Rows before the first ⊙, split by $; getView splits each row by |.
						strZong = zhengwen.split("\\⊙");
						strHang2 = strZong[0].split("\\$");
						// Touch forwarding is attached only once data has arrived.
						mHead.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());

						mListView1 = (ListView) findViewById(R.id.jc_sbry_listView);
						mListView1
								.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
						myAdapter = new MyAdapter(QiTaSheBeiShow.this,
								R.layout.jc_shebeirenyuan_title);
						// Splitting an empty string still yields one empty row, so an empty first
						// section leaves the list without an adapter rather than showing a blank
						// row.
						if (!strZong[0].equals("")) {
							mListView1.setAdapter(myAdapter);
						}

					}
				} else if (mlh.equals("0614")) {
					String zhengwen = reMsg.substring(
							5, reMsg.length());
					reMsg = "";
					// The literal nothing means no number was found, and the dialer stays closed.
					if (!zhengwen.equals("nothing")) {
						Uri uri = Uri.parse("tel:" + zhengwen);
						// 调用拨号程序
						Intent i = new Intent(Intent.ACTION_DIAL, uri);
						startActivity(i);
					}
				}			
				// The indicator is dismissed for any reply code, including unknown ones.
				progressHUD.dismiss();
			} else if (msg.what == 2) {
				l1.setVisibility(android.view.View.GONE);
				l2.setVisibility(android.view.View.VISIBLE);
			}
		}
	};

	/**
	 * getCount reads strHang2, so the adapter must be created only after mHandler has filled it;
	 * getItem and getItemId return placeholders.
	 */
	public class MyAdapter extends BaseAdapter {

		LayoutInflater mInflater;
		int id_row_layout;
		/**
		 * Collects a holder for each row view inflated.
		 */
		public List<ViewHolder> mHolderList = new ArrayList<ViewHolder>();

		public MyAdapter(Context context, int row_layout) {

			this.id_row_layout = row_layout;
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return strHang2.length;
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
		 * One listener per inflated row is registered on the header scroll view, so each header
		 * scroll change is replayed on that row's scroll view and all rows stay aligned with the
		 * header.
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

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			ViewHolder holder;

			if (convertView == null) {
				synchronized (QiTaSheBeiShow.this) {
					convertView = mInflater.inflate(id_row_layout, null);
					MyHScrollView scrollView1 = null;

					holder = new ViewHolder();
					scrollView1 = (MyHScrollView) convertView
							.findViewById(R.id.horizontalScrollView1);
					holder.scrollView = scrollView1;
					holder.txt_jc_sbry_name = (TextView) convertView
							.findViewById(R.id.txt_jc_sbry_name);
					holder.txt_jc_sbry_bianhao = (TextView) convertView
							.findViewById(R.id.txt_jc_sbry_bianhao);
					holder.txt_jc_sbry_xh = (TextView) convertView
							.findViewById(R.id.txt_jc_sbry_xh);
					holder.txt_jc_sbry_canshu = (TextView) convertView
							.findViewById(R.id.txt_jc_sbry_canshu);

					MyHScrollView headSrcrollView = (MyHScrollView) mHead
							.findViewById(R.id.horizontalScrollView1);
					// Only freshly inflated views add a listener; recycled views reuse their
					// holder through the tag, so registrations grow with inflations, not with
					// scrolling.
					headSrcrollView
							.AddOnScrollChangedListener(new OnScrollChangedListenerImp(
									scrollView1));
					convertView.setTag(holder);
					mHolderList.add(holder);
				}
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Fields are name, number, a third field that is not shown, model and parameter; e.g.
			// "a|b|c|d|nothingMPa" shows a, b, d and a blank parameter. A row that splits into one
			// field leaves the view's existing text unchanged.
			strLie = strHang2[position].split("\\|");// 竖分割|1|2|3|4
			if (strLie.length > 1) {
				holder.txt_jc_sbry_name.setText(strLie[0]);
				holder.txt_jc_sbry_bianhao.setText(strLie[1]);
				if (strLie[3].equals("nothing")) {
					holder.txt_jc_sbry_xh.setText("");
				} else {
					holder.txt_jc_sbry_xh.setText(strLie[3]);
				}
				// Placeholder values, bare or with a unit suffix, are shown as blank.
				if (strLie[4].equals("nothing")||strLie[4].equals("nothingmV/V")||strLie[4].equals("nothingMPa")) {
					holder.txt_jc_sbry_canshu.setText("");
				} else {
					holder.txt_jc_sbry_canshu.setText(strLie[4]);
				}
			}
			holder.txt_jc_sbry_name.setGravity(Gravity.CENTER_HORIZONTAL);
			holder.txt_jc_sbry_bianhao.setGravity(Gravity.CENTER_HORIZONTAL);
			holder.txt_jc_sbry_xh.setGravity(Gravity.CENTER_HORIZONTAL);
			holder.txt_jc_sbry_canshu.setGravity(Gravity.LEFT);

			return convertView;
		}

		class ViewHolder {
			HorizontalScrollView scrollView;
			TextView txt_jc_sbry_name;
			TextView txt_jc_sbry_bianhao;
			TextView txt_jc_sbry_xh;
			TextView txt_jc_sbry_canshu;
		}
	}
	
	/**
	 * Opens the upload screen for the same lsh and zh, and sets shuanxinRySb so onResume reloads
	 * the list on return.
	 */
	public void OnSearch(View view) {
		shuanxinRySb = true;
		Intent intent = new Intent();
		intent.setClass(QiTaSheBeiShow.this,
				JCSBRYShangChuang.class);
		Bundle bundle = new Bundle();
		bundle.putString("lsh", lsh);
		bundle.putString("zh", zh);
		intent.putExtras(bundle);
		startActivityForResult(intent, 1);
	}

	public void Reconnect(View view) {
		// Shows the indicator and resends the request; the layout switches back to loading right
		// after sending, while the reply is still read on the background thread.
		progressHUD = ZProgressHUD.getInstance(QiTaSheBeiShow.this);
		progressHUD.setMessage("加载中...");
		progressHUD.setSpinnerType(0);
		progressHUD.show();
		connect();
		l1.setVisibility(android.view.View.VISIBLE);
		l2.setVisibility(android.view.View.GONE);
	}
	protected void onStart() {
		super.onStart();
	}

	protected void onResume() {
		
		super.onResume();
		// Reloads only once per return from the upload screen, since the flag is cleared first.
		if(shuanxinRySb){
			shuanxinRySb=false;
			connect();
		}
		// Hides the other activity's drawing surface when its static flag is 1.
		if(SurfaceViewDrawActivity.surfaceflag==1)
			SurfaceViewDrawActivity.surface_draw.setVisibility(View.GONE);
	}

	protected void onPause() {
		super.onPause();
	}

	protected void onStop() {
		super.onStop();
	}

	protected void onRestart() {
		super.onRestart();
	}

	protected void onDestroy() {
		super.onDestroy();
		// Interrupts the latest reader thread, then closes and clears the streams under the lock
		// shared with doThread's finally block.
		if (thread != null) {
			// 中断线程
			thread.interrupt();
			thread = null;
		}

		synchronized (QiTaSheBeiShow.this) {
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
	}
}
