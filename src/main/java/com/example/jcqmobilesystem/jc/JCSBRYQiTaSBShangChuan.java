/*
 * An Activity screen that loads, edits and uploads one record of form values, identified by the
 * lsh and zh values passed in the launching Intent. onCreate reads server address and unit codes
 * from the Entity application object and fills six spinners with fixed option lists. It then calls
 * connect(), which sends a 0806 request over a new SocketThread. Both connect() and ShangChuan()
 * write one pipe-delimited request and start doThread, which appends reply lines to reMsg and
 * posts message 1 (reply) or 2 (failure) to mHandler. mHandler runs on the UI thread and
 * dispatches on the first four characters of reMsg: 0806 fills the form and sets bj to 1, and 0805
 * reports the upload result.
 */
package com.example.jcqmobilesystem.jc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jcqmobilesystem.R;
import com.example.jcqmobilesystem.SocketThread;
import com.example.jcqmobilesystem.utils.CustomDialog;
import com.example.jcqmobilesystem.utils.Dict;
import com.example.jcqmobilesystem.utils.Entity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class JCSBRYQiTaSBShangChuan extends Activity {
	private Spinner sp_flpt_name;
	private Spinner sp_dygs_name;
	private Spinner sp_liang_name;
	private Spinner sp_ciliang_name;
	private Spinner sp_qjd_name;
	private Spinner sp_ydbgs_name;
	private EditText txt_flpt_name;
	private EditText txt_dygs_name;
	private EditText txt_liang_name;
	private EditText txt_liang_number;
	private EditText txt_liang_bianhao;
	private EditText txt_ciliang_name;
	private EditText txt_ciliang_number;
	private EditText txt_ciliang_bianhao;
	private EditText txt_qjd_name;
	private EditText txt_qjd_number;
	private EditText txt_qjd_bianhao;
	private EditText txt_ydbgs_name;
	private EditText txt_ydbgs_number;
	private EditText txt_ydbgs_bianhao;
	private EditText txt_hntk_number;
	private EditText txt_dianxiang_number;
	private EditText txt_dianxiang_bianhao;
	private EditText txt_jc_rysbsc_lsh;
	private EditText txt_jc_rysbsc_zh;
	private EditText txt_qtsbysdw;
	private EditText txt_qtsbdzdw;
	private EditText txt_qtsbbak;
	private LinearLayout l1;
	private Button btn_qtsbsc;
	private String lsh = "";
	private String zh = "";
	private String ip = "", dk = "";
	/**
	 * Replaced by a new SocketThread on each connect() or upload tap; doThread reads from and
	 * closes whichever instance was assigned last.
	 */
	SocketThread st;
	private String sjkNum = "";
	private String dwdm1 = "", dwdm2 = "", shidm = "", qudm = "";
	private String quanxian = "";
	private String dlname = "";
	/**
	 * Both streams are taken from st before doThread starts, and doThread's finally block closes
	 * them and sets them back to null.
	 */
	BufferedReader mBufferedReader = null;
	PrintWriter mPrintWriter = null;
	Thread thread = null;
	/**
	 * Built up by doThread on its own thread and read by mHandler on the UI thread; the handler
	 * resets it to "" after parsing a 0805 or 0806 reply.
	 */
	private String reMsg = "";
	private String mlh = "";
	/**
	 * Works as a flag for the spinner listeners: while 0, picking a spinner item copies its text
	 * into the matching field; once an 0806 reply has filled the form it is 1, and later spinner
	 * events leave the loaded text alone.
	 */
	int bj = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去掉Activity默认标题
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Must follow requestWindowFeature, because Android rejects window feature requests once
		// the content view is set.
		this.setContentView(R.layout.jc_sbry_qitasb_shangchuang);
		l1 = (LinearLayout) findViewById(R.id.linearLayout01);
		sp_flpt_name = (Spinner) findViewById(R.id.sp_flpt_name);
		sp_dygs_name = (Spinner) findViewById(R.id.sp_dygs_name);
		sp_liang_name = (Spinner) findViewById(R.id.sp_liang_name);
		sp_ciliang_name = (Spinner) findViewById(R.id.sp_ciliang_name);
		sp_qjd_name = (Spinner) findViewById(R.id.sp_qjd_name);
		sp_ydbgs_name = (Spinner) findViewById(R.id.sp_ydbgs_name);
		txt_flpt_name = (EditText) findViewById(R.id.txt_flpt_name);
		txt_dygs_name = (EditText) findViewById(R.id.txt_dygs_name);
		txt_liang_name = (EditText) findViewById(R.id.txt_liang_name);
		txt_liang_number = (EditText) findViewById(R.id.txt_liang_number);
		txt_liang_bianhao = (EditText) findViewById(R.id.txt_liang_bianhao);
		txt_ciliang_name = (EditText) findViewById(R.id.txt_ciliang_name);
		txt_ciliang_number = (EditText) findViewById(R.id.txt_ciliang_number);
		txt_ciliang_bianhao = (EditText) findViewById(R.id.txt_ciliang_bianhao);
		txt_qjd_name = (EditText) findViewById(R.id.txt_qjd_name);
		txt_qjd_number = (EditText) findViewById(R.id.txt_qjd_number);
		txt_qjd_bianhao = (EditText) findViewById(R.id.txt_qjd_bianhao);
		txt_ydbgs_name = (EditText) findViewById(R.id.txt_ydbgs_name);
		txt_ydbgs_number = (EditText) findViewById(R.id.txt_ydbgs_number);
		txt_ydbgs_bianhao = (EditText) findViewById(R.id.txt_ydbgs_bianhao);
		txt_hntk_number = (EditText) findViewById(R.id.txt_hntk_number);
		txt_dianxiang_number = (EditText) findViewById(R.id.txt_dianxiang_number);
		txt_dianxiang_bianhao = (EditText) findViewById(R.id.txt_dianxiang_bianhao);
		txt_jc_rysbsc_lsh = (EditText) findViewById(R.id.txt_jc_qtsb_lsh);
		txt_jc_rysbsc_zh = (EditText) findViewById(R.id.txt_jc_qtsb_zh);
		txt_qtsbysdw=(EditText)findViewById(R.id.txt_qtsbysdw);
		txt_qtsbdzdw=(EditText)findViewById(R.id.txt_qtsbdzdw);
		txt_qtsbbak=(EditText)findViewById(R.id.txt_qtsbbak);
		btn_qtsbsc = (Button) findViewById(R.id.btn_qtsbsc);
		Entity mEntity1 = (Entity) getApplication();
		ip = mEntity1.getStrIP_1();
		dk = mEntity1.getStrDK_1();
		sjkNum = mEntity1.getSJKNum();
		qudm = mEntity1.getQudm();
		shidm = mEntity1.getShidm();
		dwdm1 = mEntity1.getDwdm1();
		dwdm2 = mEntity1.getDwdm2();
		quanxian = mEntity1.getQuanXian();
		dlname = mEntity1.getName();
		// The linearLayout01 block is shown only when the two unit codes match.
		if (!dwdm1.equals(dwdm2)) {
			l1.setVisibility(View.GONE);
		}
		// getExtras() returns null when the Intent carries no extras, so this screen must be
		// started with lsh and zh extras or the next line throws.
		Bundle bunde = this.getIntent().getExtras();
		lsh = bunde.getString("lsh");
		zh = bunde.getString("zh");
		txt_jc_rysbsc_lsh.setText(lsh);
		txt_jc_rysbsc_zh.setText(zh);
		// Adapters are attached while bj is still 0, so each spinner's initial selection can copy
		// its first option into the matching field before the server reply arrives.
		addDygs();
		addFlpt();
		addLiang();
		addCiLiang();
		addQjd();
		addYdbgs();

		TextView tv_btn_showDetGjbj = (TextView) findViewById(R.id.txt_JC_SbRy_shangchuan);
		tv_btn_showDetGjbj.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		// Runs last, so every view and spinner already exists when the 0806 reply fills the form.
		connect();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Re-reads the same Entity values as onCreate (dlname excepted), then sends the 0806 request
	 * for the record identified by lsh and zh.
	 */
	public void connect() {
		try {
			Entity mEntity1 = (Entity) getApplication();
			ip = mEntity1.getStrIP_1();
			dk = mEntity1.getStrDK_1();
			sjkNum = mEntity1.getSJKNum();
			qudm = mEntity1.getQudm();
			shidm = mEntity1.getShidm();
			dwdm1 = mEntity1.getDwdm1();
			dwdm2 = mEntity1.getDwdm2();
			quanxian = mEntity1.getQuanXian();
			st = new SocketThread();
			st.SocketStart(ip, dk);
			if (st.isConnected()) {
				mBufferedReader = st.getBufferedReader();
				mPrintWriter = st.getPrintWriter();
				// The four unit codes are joined with no separator. For example, sjkNum "2", codes
				// "A", "B", "C", "D", lsh "L1" and zh "Z1" give newshouji￡￡|132|ABCD|0806|L1|Z1.
				String strMsg = "newshouji￡￡|13" + sjkNum + "|" + shidm + qudm
						+ dwdm1 + dwdm2 + "|0806|" + lsh + "|" + zh;
				// print() adds no line terminator, and flush() pushes the request out before the
				// reader thread starts waiting.
				mPrintWriter.print(strMsg);
				mPrintWriter.flush();
				// The reply is read off the UI thread; doThread relies on st and mBufferedReader,
				// which were assigned just above.
				thread = new Thread(doThread);
				thread.start();
			} else {
				// A failed connection only shows a toast and keeps the page open. The two
				// exception cases below close it instead.
				Toast.makeText(this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();// 显示提示
			}
		} catch (UnknownHostException e) {
			System.out.println("连接失败");
			Toast.makeText(this, "连接失败", Toast.LENGTH_SHORT).show();// 显示提示
			// 关闭当前页面
			this.finish();
			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			System.out.println("连接超时，服务器未开启或IP错误");
			Toast.makeText(this, "连接超时，服务器未开启或IP错误",
					Toast.LENGTH_SHORT).show();// 显示提示
			// A timeout also closes the page.
			this.finish();
			e.printStackTrace();
		} catch (IOException e) {
			// Any other IOException is only logged, and the page stays open.
			System.out.println("连接失败");
			e.printStackTrace();
		}
	}

	// 接收服务器返回信息的线程
	private Runnable doThread = new Runnable() {
		// Each non-empty line is appended to reMsg before message 1 is posted, so the handler sees
		// the new text. recFlag records that at least one line arrived. An exception after that
		// point posts nothing more, while an exception before any line closes the socket and posts
		// message 2.
		public void run() {
			try {
				boolean recFlag = false;// 设置接收信息标志
				try {
					// With a 10000 ms timeout, a server that sends nothing for 10 seconds makes
					// readLine throw SocketTimeoutException. That exception is caught below and
					// reported as message 2.
					st.getSocket().setSoTimeout(10000);
					while (true) {
						String strRet = mBufferedReader.readLine();
						// A null (end of stream) or an empty line ends the loop without posting a
						// message.
						if (strRet == null || strRet.length() == 0)
							break;
						reMsg = reMsg + strRet;
						System.out.println(reMsg);
						Message m = new Message();
						m.what = 1;
						mHandler.sendMessage(m);
						// The socket is closed right after the first line is handed to the
						// handler.
						st.AllClose();
						recFlag = true;// 设置接收信息标志
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					if (recFlag == false) {
						try {
							st.AllClose();
							Message m = new Message();
							m.what = 2;
							mHandler.sendMessage(m);
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			} finally {
				{
					// Clearing the shared fields after closing them leaves no closed stream
					// referenced until the next request assigns new ones.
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

	/**
	 * A Handler created with no Looper argument binds to the thread that creates it. Here that is
	 * the Activity's main thread, so handleMessage may update views.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				// The reader thread reference is dropped once its reply has been handled.
				if (thread != null) {
					thread.interrupt();
					thread = null;
				}
				// The reply must be at least four characters. The payload starts at index 5,
				// skipping one character after the code: for a reply made of 0805, one separator
				// character and YES, mlh is 0805 and ret is YES.
				mlh = reMsg.substring(0, 4);
				if (mlh.equals("0805")) {
					String ret = reMsg.substring(5, reMsg.length());
					reMsg = "";
					// Replies other than YES or NO show nothing. A success also disables the
					// upload button.
					if (ret.equals("YES")) {
						Toast.makeText(JCSBRYQiTaSBShangChuan.this, "上传成功！",
								Toast.LENGTH_LONG).show();
						btn_qtsbsc.setEnabled(false);
					} else if (ret.equals("NO")) {
						Toast.makeText(JCSBRYQiTaSBShangChuan.this, "上传失败！",
								Toast.LENGTH_LONG).show();
					}

				} else if (mlh.equals("0806")) {
					String ret = reMsg.substring(5, reMsg.length());
					reMsg = "";
					// NODATA leaves the fields with whatever the spinners copied in, and keeps
					// uploading possible.
					if (!ret.equals("NODATA")) {
						// Set before the setText calls so that spinner listeners firing later do
						// not overwrite the loaded values.
						bj = 1;
						String[] strval;
						// The -1 limit keeps trailing empty strings, so blank last fields still
						// occupy their indexes. The reply must contain at least 22 fields, or the
						// index 21 access throws. Indexes 5 and 13 are skipped, matching the two
						// empty slots in the 0805 upload message.
						strval = ret.split("\\|", -1);
						txt_flpt_name.setText(strval[0]);
						txt_dygs_name.setText(strval[1]);
						txt_liang_name.setText(strval[2]);
						txt_liang_number.setText(strval[3]);
						txt_liang_bianhao.setText(strval[4]);
						txt_hntk_number.setText(strval[6]);
						txt_qjd_name.setText(strval[7]);
						txt_qjd_number.setText(strval[8]);
						txt_qjd_bianhao.setText(strval[9]);
						txt_ydbgs_name.setText(strval[10]);
						txt_ydbgs_number.setText(strval[11]);
						txt_ydbgs_bianhao.setText(strval[12]);
						txt_dianxiang_number.setText(strval[14]);
						txt_dianxiang_bianhao.setText(strval[15]);
						txt_ciliang_name.setText(strval[16]);
						txt_ciliang_number.setText(strval[17]);
						txt_ciliang_bianhao.setText(strval[18]);
						txt_qtsbysdw.setText(strval[19]);
						txt_qtsbdzdw.setText(strval[20]);
						txt_qtsbbak.setText(strval[21]);
						// Once a stored record is shown, the upload button is disabled.
						btn_qtsbsc.setEnabled(false);
					}
				}
			} else if (msg.what == 2) {
				// This toast appears for any request that got no line before an error or the 10
				// second timeout, including the 0806 load sent from connect().
				Toast.makeText(JCSBRYQiTaSBShangChuan.this, "上传失败！",
						Toast.LENGTH_LONG).show();
			}
		}
	};

	public void OnBtnZcsb(View view) {
		this.finish();
	}

	/**
	 * Users whose quanxian is 浏览 or 试验员 only get a dialog. Everyone else opens a new socket and
	 * sends 0805 with lsh, zh and the form values.
	 */
	public void ShangChuan(View view) {
		if (quanxian.equals("浏览") || quanxian.equals("试验员")) {
			CustomDialog.Builder builder = new CustomDialog.Builder(this);
			builder.setTitle("提示");
			builder.setMessage("您暂无权限上传设备！");
			// The listener just dismisses the dialog, so nothing is sent.
			builder.setPositiveButton("确定", onClickListener);
			builder.create().show();
		} else {
			try {
				st = new SocketThread();
				st.SocketStart(ip, dk);
				if (st.isConnected()) {
					mBufferedReader = st.getBufferedReader();
					mPrintWriter = st.getPrintWriter();
					// Field order has to match how the 0806 reply is parsed. The two empty slots
					// sit at payload positions 5 and 13. Because dlname is inserted after the
					// dianxiang fields, each later upload position is one higher than the index
					// mapped to the same field in the handler.
					String strMsg = "newshouji￡￡|13" + sjkNum + "|" + shidm
							+ qudm + dwdm1 + dwdm2 + "|0805|" + lsh + "|" + zh
							+ "|" + txt_flpt_name.getText().toString() + "|"
							+ txt_dygs_name.getText().toString() + "|"
							+ txt_liang_name.getText().toString() + "|"
							+ txt_liang_number.getText().toString() + "|"
							+ txt_liang_bianhao.getText().toString() + "||"
							+ txt_hntk_number.getText().toString() + "|"
							+ txt_qjd_name.getText().toString() + "|"
							+ txt_qjd_number.getText().toString() + "|"
							+ txt_qjd_bianhao.getText().toString() + "|"
							+ txt_ydbgs_name.getText().toString() + "|"
							+ txt_ydbgs_number.getText().toString() + "|"
							+ txt_ydbgs_bianhao.getText().toString() + "||"
							+ txt_dianxiang_number.getText().toString() + "|"
							+ txt_dianxiang_bianhao.getText().toString() + "|"
							+ dlname + "|"
							+ txt_ciliang_name.getText().toString() + "|"
							+ txt_ciliang_number.getText().toString() + "|"
							+ txt_ciliang_bianhao.getText().toString() + "|"
							+ txt_qtsbysdw.getText().toString() + "|"
							+ txt_qtsbdzdw.getText().toString() + "|"
							+ txt_qtsbbak.getText().toString();
					mPrintWriter.print(strMsg);
					mPrintWriter.flush();
					thread = new Thread(doThread);
					thread.start();
				} else {
					Toast.makeText(this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();// 显示提示
				}
			} catch (UnknownHostException e) {
				System.out.println("连接失败");
				Toast.makeText(this, "连接失败", Toast.LENGTH_SHORT).show();// 显示提示
				e.printStackTrace();
			} catch (SocketTimeoutException e) {
				System.out.println("连接超时，服务器未开启或IP错误");
				Toast.makeText(this, "连接超时，服务器未开启或IP错误",
						Toast.LENGTH_SHORT).show();// 显示提示
				e.printStackTrace();
			} catch (IOException e) {
				System.out.println("连接失败");
				e.printStackTrace();
			}
		}
	}

	// 关闭当前页面
	public void CloseActivity(View view) {
		this.finish();
	}

	/**
	 * Shows two fixed options. The spinner displays each Dict through its toString(), as
	 * ArrayAdapter does. While bj is 0, a selection copies that text into txt_flpt_name and puts
	 * the caret at the end. The field stays editable, and the upload sends the field's text, not
	 * the spinner choice.
	 */
	private void addFlpt() {
		List<Dict> dict = new ArrayList<Dict>();
		dict.add(new Dict("0", "组合架"));
		dict.add(new Dict("1", "散架"));
		ArrayAdapter<Dict> dataAdapter = new ArrayAdapter<Dict>(this,
				android.R.layout.simple_spinner_item, dict);
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_flpt_name.setAdapter(dataAdapter);
		sp_flpt_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				if (bj == 0) {
					txt_flpt_name.setText(sp_flpt_name.getSelectedItem()
							.toString());
					txt_flpt_name.setSelection(txt_flpt_name.getText()
							.length());
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	/**
	 * Same spinner-to-field pattern as addFlpt, with four options feeding txt_dygs_name.
	 */
	private void addDygs() {
		List<Dict> dict = new ArrayList<Dict>();
		dict.add(new Dict("0", "顺测"));
		dict.add(new Dict("1", "志强"));
		dict.add(new Dict("2", "顺景达"));
		dict.add(new Dict("3", "銮发"));
		ArrayAdapter<Dict> dataAdapter = new ArrayAdapter<Dict>(this,
				android.R.layout.simple_spinner_item, dict);
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_dygs_name.setAdapter(dataAdapter);
		sp_dygs_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				if (bj == 0) { // 为1表示已加载服务器数据，为0表示正常添加
					txt_dygs_name.setText(sp_dygs_name.getSelectedItem()
							.toString());
					txt_dygs_name.setSelection(txt_dygs_name.getText().length());
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	/**
	 * Same pattern with eleven options feeding txt_liang_name; addCiLiang uses an identical list.
	 */
	private void addLiang() {
		List<Dict> dict = new ArrayList<Dict>();
		dict.add(new Dict("0", "1000吨(1.8米)"));
		dict.add(new Dict("1", "800吨(1.5米)"));
		dict.add(new Dict("2", "600吨(1米)"));
		dict.add(new Dict("3", "600吨(80Ⅱ)"));
		dict.add(new Dict("4", "400吨(1米)"));
		dict.add(new Dict("5", "250吨(60Ⅱ)"));
		dict.add(new Dict("6", "150吨(60Ⅱ)"));
		dict.add(new Dict("7", "100吨(56Ⅱ)"));
		dict.add(new Dict("8", "45Ⅱ组合梁"));
		dict.add(new Dict("9", "36Ⅱ组合梁"));
		dict.add(new Dict("10", "组合架"));

		ArrayAdapter<Dict> dataAdapter = new ArrayAdapter<Dict>(this,
				android.R.layout.simple_spinner_item, dict);
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_liang_name.setAdapter(dataAdapter);
		sp_liang_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				if (bj == 0) { // 为1表示已加载服务器数据，为0表示正常添加
					txt_liang_name.setText(sp_liang_name.getSelectedItem()
							.toString());
					txt_liang_name.setSelection(txt_liang_name.getText()
							.length());
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	/**
	 * Duplicates the addLiang option list, but copies selections into txt_ciliang_name.
	 */
	private void addCiLiang() {
		List<Dict> dict = new ArrayList<Dict>();
		dict.add(new Dict("0", "1000吨(1.8米)"));
		dict.add(new Dict("1", "800吨(1.5米)"));
		dict.add(new Dict("2", "600吨(1米)"));
		dict.add(new Dict("3", "600吨(80Ⅱ)"));
		dict.add(new Dict("4", "400吨(1米)"));
		dict.add(new Dict("5", "250吨(60Ⅱ)"));
		dict.add(new Dict("6", "150吨(60Ⅱ)"));
		dict.add(new Dict("7", "100吨(56Ⅱ)"));
		dict.add(new Dict("8", "45Ⅱ组合梁"));
		dict.add(new Dict("9", "36Ⅱ组合梁"));
		dict.add(new Dict("10", "组合架"));

		ArrayAdapter<Dict> dataAdapter = new ArrayAdapter<Dict>(this,
				android.R.layout.simple_spinner_item, dict);
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_ciliang_name.setAdapter(dataAdapter);
		sp_ciliang_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				if (bj == 0) {
					txt_ciliang_name.setText(sp_ciliang_name.getSelectedItem()
							.toString());
					txt_ciliang_name.setSelection(txt_ciliang_name.getText()
							.length());
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	/**
	 * Same pattern with twelve options feeding txt_qjd_name.
	 */
	private void addQjd() {
		List<Dict> dict = new ArrayList<Dict>();
		dict.add(new Dict("0", "800吨"));
		dict.add(new Dict("1", "630吨"));
		dict.add(new Dict("2", "320吨"));
		dict.add(new Dict("3", "200吨"));
		dict.add(new Dict("4", "100吨"));
		dict.add(new Dict("5", "100吨穿心千斤顶"));
		dict.add(new Dict("6", "150吨穿心千斤顶"));
		dict.add(new Dict("7", "60吨穿心千斤顶"));
		dict.add(new Dict("8", "30吨穿心千斤顶"));
		dict.add(new Dict("9", "20吨穿心千斤顶"));
		dict.add(new Dict("10", "10吨穿心千斤顶"));
		dict.add(new Dict("11", "5吨穿心千斤顶"));
		ArrayAdapter<Dict> dataAdapter = new ArrayAdapter<Dict>(this,
				android.R.layout.simple_spinner_item, dict);
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_qjd_name.setAdapter(dataAdapter);
		sp_qjd_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				if (bj == 0) {
					txt_qjd_name.setText(sp_qjd_name.getSelectedItem()
							.toString());
					txt_qjd_name.setSelection(txt_qjd_name.getText().length());
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	/**
	 * Same pattern with two options feeding txt_ydbgs_name.
	 */
	private void addYdbgs() {
		List<Dict> dict = new ArrayList<Dict>();
		dict.add(new Dict("0", "集装箱"));
		dict.add(new Dict("1", "铁柜"));
		ArrayAdapter<Dict> dataAdapter = new ArrayAdapter<Dict>(this,
				android.R.layout.simple_spinner_item, dict);
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_ydbgs_name.setAdapter(dataAdapter);
		sp_ydbgs_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				if (bj == 0) {
					txt_ydbgs_name.setText(sp_ydbgs_name.getSelectedItem()
							.toString());
					txt_ydbgs_name.setSelection(txt_ydbgs_name.getText()
							.length());
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	/**
	 * Dismisses the dialog for the positive or negative button and ignores any other button value.
	 */
	private DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			if (which == AlertDialog.BUTTON_POSITIVE) {
				if (null != dialog) {
					dialog.dismiss();
				}
			} else if (which == AlertDialog.BUTTON_NEGATIVE) {
				if (null != dialog) {
					dialog.dismiss();
				}
			}
		}
	};
}
