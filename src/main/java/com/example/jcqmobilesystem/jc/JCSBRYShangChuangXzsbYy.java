/*
 * Android screen that fetches the instruments of one type from a socket server, shows them in a
 * horizontally scrollable table, and returns the chosen row to the calling screen. onCreate reads
 * the type from the intent extras and the address and unit codes from the Application object, then
 * connect() sends one request and starts a background reader. The reader gathers reply lines into
 * reMsg until it ends with "⊙" and posts message 1 to mHandler, or posts 2 on failure to show the
 * retry view. The handler splits the reply into rows by "$" and fields by "|" and binds MyAdapter.
 * A row click fills the selection text and cs1/cs2, which XzSBOK_yy returns in the result intent.
 */
package com.example.jcqmobilesystem.jc;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jcqmobilesystem.R;
import com.example.jcqmobilesystem.SocketThread;
import com.example.jcqmobilesystem.utils.CommonUtils;
import com.example.jcqmobilesystem.utils.CustomDialog;
import com.example.jcqmobilesystem.utils.Entity;
import com.example.jcqmobilesystem.utils.MyHScrollView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class JCSBRYShangChuangXzsbYy extends Activity {
	RelativeLayout mHead;
	SocketThread st;
	private LinearLayout loadingLayout;
	private LinearLayout retryLayout;
	BufferedReader mBufferedReader = null;
	PrintWriter mPrintWriter = null;
	Thread thread = null;
	/**
	 * Reply text built up by the reader thread over several readLine calls and parsed by the
	 * handler on the UI thread; the handler clears it only after parsing a reply that starts with
	 * "0802".
	 */
	private String reMsg = "";
	private String mlh = "";
	private String yqlx = ""; // 仪器类型
	private String cs1 = ""; // 仪器参数1
	private String cs2 = ""; // 仪器参数2
	private String ip = "";
	private String dk = "";
	private String sjkNum = "";
	private String dwdm1 = "";
	private String dwdm2 = "";
	private String shidm = "";
	private String qudm = "";
	private String quanxian = ""; // 权限
	TextView txt_jc_sbry_xzsb_yy;
	ListView mListView1;
	MyAdapter myAdapter;
	/**
	 * Rows of the parsed reply, read by MyAdapter and the item click by position.
	 */
	private String[] strHang;
	/**
	 * Fields of whichever row was split last; getView and the item click both overwrite it.
	 */
	private String[] strLie;
	private CustomDialog dialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.jc_sbry_shangchuan_xzsb_yy_details);

		loadingLayout = (LinearLayout) findViewById(R.id.linearLayout01);
		retryLayout = (LinearLayout) findViewById(R.id.linearLayout02);
		loadingLayout.setVisibility(View.VISIBLE);
		retryLayout.setVisibility(View.GONE);

		txt_jc_sbry_xzsb_yy = (TextView) findViewById(R.id.txt_jc_sbry_xzsb_yy);
		mListView1 = (ListView) findViewById(R.id.listView_scsb_yy);

		Bundle bundle = this.getIntent().getExtras();
		// The caller must supply "yqlx"; it becomes the last field of the request.
		yqlx = bundle.getString("yqlx");

		Entity mEntity = (Entity) getApplication();
		ip = mEntity.getStrIP_1();
		dk = mEntity.getStrDK_1();
		sjkNum = mEntity.getSJKNum();
		qudm = mEntity.getQudm();
		shidm = mEntity.getShidm();
		dwdm1 = mEntity.getDwdm1();
		dwdm2 = mEntity.getDwdm2();
		quanxian = mEntity.getQuanXian();

		// Any message connect posts is handled on the looper only after onCreate returns, so the
		// layouts above are ready by then.
		connect();

		mHead = (RelativeLayout) findViewById(R.id.head);
		mHead.setFocusable(true);
		mHead.setClickable(true);
		mHead.setBackgroundColor(Color.parseColor("#d0e3f2"));

		TextView txtTitle = (TextView) findViewById(R.id.txt_jc_sbry_xzsb_yyTitle);
		txtTitle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public void connect() {
		try {
			st = new SocketThread();// 新建SocketThread对象
			st.SocketStart(ip, dk);// 按IP和端口建立连接
			if (st.isConnected()) {
				mBufferedReader = st.getBufferedReader();
				mPrintWriter = st.getPrintWriter();

				// Request layout, for example sjkNum "01", shidm "31", qudm "02", dwdm1 "A", dwdm2
				// "B", yqlx "X" gives "newshouji￡￡|1301|3102AB|0802|X"; "0802" is the code the
				// handler expects at the start of the reply.
				String sendString = "newshouji￡￡|13"
						+ sjkNum + "|" + shidm + qudm + dwdm1 + dwdm2
						+ "|0802|" + yqlx;

				mPrintWriter.print(sendString);
				mPrintWriter.flush();
				thread = new Thread(doThread);
				thread.start();
			} else {
				Toast.makeText(JCSBRYShangChuangXzsbYy.this, "连接失败,请检查网络",
						Toast.LENGTH_LONG).show();
				// Message 2 swaps the loading view for the retry view.
				mHandler.sendEmptyMessage(2);
			}
		} catch (UnknownHostException e) {
			System.out.println("连接失败");
			Toast.makeText(JCSBRYShangChuangXzsbYy.this, "连接失败",
					Toast.LENGTH_SHORT).show();
			mHandler.sendEmptyMessage(2);
			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			System.out.println("连接超时，服务器未开启或IP错误");
			Toast.makeText(JCSBRYShangChuangXzsbYy.this, "连接超时，服务器未开启或IP错误",
					Toast.LENGTH_SHORT).show();
			mHandler.sendEmptyMessage(2);
			e.printStackTrace();
		} catch (IOException e) {
			System.out.println("连接失败");
			mHandler.sendEmptyMessage(2);
			e.printStackTrace();
		}
	}

	/**
	 * Runs the whole request again and restores the loading view; if that attempt fails too,
	 * message 2 flips back to the retry view.
	 */
	public void Reconnect(View view) {
		connect();
		loadingLayout.setVisibility(View.VISIBLE);
		retryLayout.setVisibility(View.GONE);
	}

	/**
	 * Both dialog buttons only dismiss; neither retries nor closes the screen.
	 */
	private DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			if (which == DialogInterface.BUTTON_POSITIVE) {
				if (dialog != null) {
					dialog.dismiss();
				}
			} else if (which == DialogInterface.BUTTON_NEGATIVE) {
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		}
	};

	// 确定所选设备
	public void XzSBOK_yy(View view) {
		// An empty selection text means no row has been clicked yet, so nothing is returned.
		if (txt_jc_sbry_xzsb_yy.getText().toString().length() == 0) {
			Toast.makeText(JCSBRYShangChuangXzsbYy.this, "请选择要上传的设备！",
					Toast.LENGTH_LONG).show();
		} else {
			// 将选中的设备及其参数返回上一个页面
			Bundle bunde = new Bundle();
			bunde.putString("strReturn", txt_jc_sbry_xzsb_yy.getText()
					.toString());
			bunde.putString("strFH", yqlx);
			bunde.putString("canshu1", cs1);
			bunde.putString("canshu2", cs2);

			Intent intent = new Intent(this, JCSBRYShangChuang.class);
			intent.putExtras(bunde);

			// The result must be set before finish so the caller's onActivityResult gets RESULT_OK
			// with these extras.
			setResult(RESULT_OK, intent);

			this.finish();
		}
	}

	/**
	 * Reader run on a background thread; it talks to the UI only through mHandler messages.
	 */
	private Runnable doThread = new Runnable() {
		@Override
		public void run() {
			boolean isSuccess = false;
			try {
				try {
					// 10-second read timeout: a stalled server makes readLine throw, which reaches
					// the catch and posts failure.
					st.getSocket().setSoTimeout(10000);

					String temp = null;
					// Reading stops at end of stream or at an empty line.
					while ((temp = mBufferedReader.readLine()) != null
							&& temp.length() != 0) {
						reMsg += temp;
						System.out.println(reMsg);

						// "⊙" marks the end of a reply; the check is on the whole text gathered so
						// far, so the marker may arrive in any line.
						if (reMsg.endsWith("⊙")) {
							Message msg = new Message();
							msg.what = 1;
							mHandler.sendMessage(msg);
							st.AllClose();
							isSuccess = true;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					// isSuccess stops an exception raised after the marker was seen, such as one
					// from reading on after AllClose, from showing the retry view.
					if (!isSuccess) {
						try {
							st.AllClose();
							Message msg = new Message();
							msg.what = 2;
							mHandler.sendMessage(msg);
						} catch (IOException exception) {
							exception.printStackTrace();
						}
					}
				}
			} finally {
				// The streams are closed and cleared on every exit path so the fields don't keep a
				// closed socket's streams.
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
	};

	/**
	 * Created on the UI thread, so handleMessage runs there: 1 means a complete reply, 2 means
	 * failure.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				if (null != thread) {
					thread.interrupt();
					thread = null;
				}
				// First four characters are the command code; substring(5, length - 1) drops the
				// code, the character at index 4 and the trailing marker, e.g. a 12-character
				// reply "0802xNODATA⊙" gives substring(5, 11) = "NODATA".
				mlh = reMsg.substring(0, 4);
				if (mlh.equals("0802")) {
					String Table = reMsg.substring(5, reMsg.length() - 1);
					reMsg = "";
					if (Table.equals("NODATA")) {
						CustomDialog.Builder builder = new CustomDialog.Builder(
								JCSBRYShangChuangXzsbYy.this);
						builder.setTitle("提示")
								.setMessage("没有数据！")
								.setPositiveButton("确定", onClickListener);
						dialog = builder.create();
						dialog.show();
					} else {
						// "$" is a regex metacharacter and has to be escaped to split on it.
						strHang = Table.split("\\$");
						// 为数据表格赋值
						mHead.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());

						mListView1 = (ListView) findViewById(R.id.listView_scsb_yy);
						mListView1
								.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
						myAdapter = new MyAdapter(
								JCSBRYShangChuangXzsbYy.this,
								R.layout.jc_sbry_shangchuan_xzsb_yy_title);
						mListView1.setAdapter(myAdapter);
						mListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								// A second tap arriving too soon is ignored.
								if (CommonUtils.isFastDoubleClick()) {
									return;
								}
								// Limit -1 keeps trailing empty fields, so "A|B|c|d|e|f||" gives 8
								// fields and indexes 6 and 7 exist; the default split would drop
								// them and index 7 would throw.
								strLie = strHang[position].split("\\|", -1);
								txt_jc_sbry_xzsb_yy.setText(strLie[0]);
								// An empty parameter is returned as "0".
								if (strLie[6].length() > 0) {
									cs1 = strLie[6];
								} else {
									cs1 = "0";
								}
								if (strLie[7].length() > 0) {
									cs2 = strLie[7];
								} else {
									cs2 = "0";
								}
							}
						});
					}
				}
			} else if (msg.what == 2) {
				loadingLayout.setVisibility(View.GONE);
				retryLayout.setVisibility(View.VISIBLE);
			}
		}
	};

	/**
	 * Binds strHang to rows built from the given layout; the row count equals the number of
	 * "$"-separated rows.
	 */
	public class MyAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		int id_row_layout;

		public MyAdapter(Context context, int id) {
			this.id_row_layout = id;
			this.mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return strHang.length;
		}

		/**
		 * Rows are reached by position in strHang, so item and id are not used.
		 */
		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		class ViewHolder {

			TextView txt_jc_sbry_xzsb_bh, txt_jc_sbry_xzsb_ggxh,
					txt_jc_sbry_xzsb_canshu1, txt_jc_sbry_xzsb_canshu2,
					txt_jc_sbry_xzsb_bdrq, txt_jc_sbry_xzsb_yxrq,
					txt_jc_sbry_xzsb_jdzs, txt_jc_sbry_xzsb_jdjg;
			HorizontalScrollView scrollView;
		}

		public List<ViewHolder> mHolderList = new ArrayList<ViewHolder>();

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A new row view caches its text views in a holder and registers its scroll view with
			// the header's, so header scrolling moves this row; recycled views reuse the tag and
			// add no listener.
			if (convertView == null) {
				synchronized (JCSBRYShangChuangXzsbYy.this) {
					convertView = mInflater.inflate(id_row_layout, null);
					holder = new ViewHolder();
					MyHScrollView rowScrollView = (MyHScrollView) convertView
							.findViewById(R.id.horizontalScrollView1);
					holder.scrollView = rowScrollView;
					holder.txt_jc_sbry_xzsb_bh = (TextView) convertView
							.findViewById(R.id.txt_jc_sbry_xzsb_bh);
					holder.txt_jc_sbry_xzsb_ggxh = (TextView) convertView
							.findViewById(R.id.txt_jc_sbry_xzsb_ggxh);
					holder.txt_jc_sbry_xzsb_canshu1 = (TextView) convertView
							.findViewById(R.id.txt_jc_sbry_xzsb_canshu1);
					holder.txt_jc_sbry_xzsb_canshu2 = (TextView) convertView
							.findViewById(R.id.txt_jc_sbry_xzsb_canshu2);
					holder.txt_jc_sbry_xzsb_bdrq = (TextView) convertView
							.findViewById(R.id.txt_jc_sbry_xzsb_bdrq);
					holder.txt_jc_sbry_xzsb_yxrq = (TextView) convertView
							.findViewById(R.id.txt_jc_sbry_xzsb_yxrq);
					holder.txt_jc_sbry_xzsb_jdzs = (TextView) convertView
							.findViewById(R.id.txt_jc_sbry_xzsb_jdzs);
					holder.txt_jc_sbry_xzsb_jdjg = (TextView) convertView
							.findViewById(R.id.txt_jc_sbry_xzsb_jdjg);

					MyHScrollView headSrcrollView = (MyHScrollView) mHead
							.findViewById(R.id.horizontalScrollView1);
					headSrcrollView
							.AddOnScrollChangedListener(new OnScrollChangedListenerImp(
									rowScrollView));

					convertView.setTag(holder);

					mHolderList.add(holder);
				}
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Fields 0 to 7 fill the eight columns; columns canshu1 and canshu2 show fields 6 and
			// 7, the same values the click returns as cs1 and cs2.
			strLie = strHang[position].split("\\|", -1);
			holder.txt_jc_sbry_xzsb_bh.setText(strLie[0].trim());
			holder.txt_jc_sbry_xzsb_ggxh.setText(strLie[1].trim());

			holder.txt_jc_sbry_xzsb_bdrq.setText(strLie[2].trim());
			holder.txt_jc_sbry_xzsb_yxrq.setText(strLie[3].trim());
			holder.txt_jc_sbry_xzsb_jdzs.setText(strLie[4].trim());
			holder.txt_jc_sbry_xzsb_jdjg.setText(strLie[5].trim());

			holder.txt_jc_sbry_xzsb_canshu1.setText(strLie[6].trim());
			holder.txt_jc_sbry_xzsb_canshu2.setText(strLie[7].trim());

			holder.txt_jc_sbry_xzsb_bh.setGravity(Gravity.CENTER_HORIZONTAL);
			// The first column is blue, the others gray.
			holder.txt_jc_sbry_xzsb_bh.setTextColor(Color.rgb(56, 149, 226));
			holder.txt_jc_sbry_xzsb_ggxh
					.setGravity(Gravity.CENTER_HORIZONTAL);
			holder.txt_jc_sbry_xzsb_ggxh
					.setTextColor(Color.rgb(100, 100, 100));
			holder.txt_jc_sbry_xzsb_canshu1
					.setGravity(Gravity.CENTER_HORIZONTAL);
			holder.txt_jc_sbry_xzsb_canshu1.setTextColor(Color.rgb(100, 100,
					100));
			holder.txt_jc_sbry_xzsb_canshu2
					.setGravity(Gravity.CENTER_HORIZONTAL);
			holder.txt_jc_sbry_xzsb_canshu2.setTextColor(Color.rgb(100, 100,
					100));

			holder.txt_jc_sbry_xzsb_bdrq
					.setGravity(Gravity.CENTER_HORIZONTAL);
			holder.txt_jc_sbry_xzsb_bdrq.setTextColor(Color.rgb(100, 100, 100));
			holder.txt_jc_sbry_xzsb_yxrq
					.setGravity(Gravity.CENTER_HORIZONTAL);
			holder.txt_jc_sbry_xzsb_yxrq.setTextColor(Color.rgb(100, 100, 100));
			holder.txt_jc_sbry_xzsb_jdzs
					.setGravity(Gravity.CENTER_HORIZONTAL);
			holder.txt_jc_sbry_xzsb_jdzs.setTextColor(Color.rgb(100, 100, 100));
			holder.txt_jc_sbry_xzsb_jdjg
					.setGravity(Gravity.CENTER_HORIZONTAL);
			holder.txt_jc_sbry_xzsb_jdjg.setTextColor(Color.rgb(100, 100, 100));

			// Even and odd rows alternate between two partly transparent backgrounds (alpha 0xb3).
			if (position % 2 == 0) {
				convertView.setBackgroundColor(Color.parseColor("#b3FFFFFF"));
			} else {
				convertView.setBackgroundColor(Color.parseColor("#b3F2F2F2"));
			}
			return convertView;
		}

		class OnScrollChangedListenerImp implements
				MyHScrollView.OnScrollChangedListener {
			MyHScrollView mScrollViewArg;

			public OnScrollChangedListenerImp(MyHScrollView scrollView) {
				mScrollViewArg = scrollView;
			}

			/**
			 * Copies the header's new scroll position to one row.
			 */
			public void onScrollChanged(int l, int t, int oldl, int oldt) {
				mScrollViewArg.smoothScrollTo(l, t);
			}
		}
	}

	/**
	 * Touches on the header or the list are passed to the header's scroll view, whose scroll
	 * listeners move every row; returning false leaves the event to the touched view, so list
	 * scrolling and clicks still work.
	 */
	class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener {
		public boolean onTouch(View view, MotionEvent event) {
			HorizontalScrollView headSrcrollView = (HorizontalScrollView) mHead
					.findViewById(R.id.horizontalScrollView1);
			headSrcrollView.onTouchEvent(event);
			return false;
		}
	}
}
