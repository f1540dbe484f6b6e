/*
 * Runs a search against a remote server over a socket, lists the matching records and, when one is
 * tapped, fetches that record's details and opens a detail screen. onCreate reads connection
 * settings and unit codes from the application object and the search text and status from the
 * intent, then calls connect, which sends a command-0722 request and starts a worker thread
 * running doThread. doThread reads the reply into reMsg and posts a message to mHandler, which on
 * the main thread dispatches on the reply's four-character command code. A tapped row calls
 * connect3 with a command-0707 request, whose reply the handler turns into a BeiAnShuEntity for
 * the next screen. reMsg, strHang, strLie and the captured row values are shared between those
 * steps and between the two threads.
 */
package com.example.jcqmobilesystem;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jcqmobilesystem.jc.JCBeiAnShuDetails;
import com.example.jcqmobilesystem.utils.BeiAnShuEntity;
import com.example.jcqmobilesystem.utils.CustomDialog;
import com.example.jcqmobilesystem.utils.Entity;
import com.example.jcqmobilesystem.utils.SpecialAdapter;
import com.example.jcqmobilesystem.utils.ZProgressHUD;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;

public class SearchResultActivity extends Activity {

	public String ip = "";
	public String dk = "";
	public String sjkNum = "";
	public String dwdm1 = "";
	public String dwdm2 = "";
	public String shidm = "";
	public String qudm = "";
	public String quanxian = "";
	public String dwname = "";
	public String name = "";
	public String jdzdm = "";
	public String jdzName = "";

	SocketThread socketThread;
	Thread thread = null;
	BufferedReader mBufferedReader = null;
	PrintWriter mPrintWriter = null;
	/**
	 * Appended to by the worker thread in doThread; read and then cleared by the handler on the
	 * main thread.
	 */
	private String reMsg = "";
	private String mlh;

	ArrayList<HashMap<String, Object>> listItem = null;
	private ListView lv;
	Spinner sp = null;
	public int count = 0;
	private CustomDialog dialog;
	/**
	 * Holds the rows of the last 0722 reply; the item click handler indexes it by list position,
	 * so it must stay in the same order as listItem.
	 */
	private String[] strHang;
	private String[] strLie;
	private String searchStr = "";
	private ZProgressHUD progressHUD;
	/**
	 * Taken from the intent extras; "1" opens JCBeiAnShuDetails, and any other value opens
	 * ZhuanghaoActivity.
	 */
	private String status = "";
	/**
	 * basId through barq are captured from the tapped row and later passed on with the 0707
	 * result.
	 */
	private String basId = "";
	private String basDwdm = "";
	
	private String lsh = "";
	private String gcmc = "";
	private String gcdz = "";
	private String barq = "";

	public static boolean isConnecting;

	private LinearLayout loadingLayout, errorLayout;

	/**
	 * Runs on the worker thread with a 10-second read timeout. After the first non-empty line it
	 * posts message 1 and closes the socket, so normally a single line forms the whole reply.
	 */
	private Runnable doThread = new Runnable() {
		public void run() {
			boolean connectedFalg = false;

			String msg = null;
			try {
				socketThread.getSocket().setSoTimeout(1000 * 10);

				while ((msg = mBufferedReader.readLine()) != null
						&& msg.length() != 0) {
					reMsg += msg;
					System.out.println(msg);

					Message message = new Message();
					message.what = 1;
					mHandler.sendMessage(message);
					socketThread.AllClose();
					// Once set, a later exception from reading the closed stream does not post the
					// error message 2.
					connectedFalg = true;
				}
			} catch (SocketTimeoutException e) {
				e.printStackTrace();
				if (!connectedFalg) {
					progressHUD.dismiss();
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
				if (!connectedFalg) {
					progressHUD.dismiss();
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
				{

					// Always closes and nulls the reader and writer. If the loop stopped on an
					// empty line rather than end of stream, message 3 shows the "not yet
					// available" toast.
					if (mBufferedReader != null || mPrintWriter != null) {
						progressHUD.dismiss();
						try {
							mBufferedReader.close();
							mPrintWriter.close();
							if (msg != null && msg.length() == 0) {
								Message message = new Message();
								message.what = 3;
								mHandler.sendMessage(message);
							}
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
	 * Runs on the main thread: 1 means a reply is in reMsg, 2 means connection failure, and 3
	 * means the server returned an empty line.
	 */
	Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (msg.what == 1) {
				if (thread != null) {
					thread.interrupt();
					thread = null;
				}
				// The first four characters of a reply are the command code
				mlh = reMsg.substring(0, 4);

				if (mlh.equals("0722")) {
					// Index 4 is skipped as a separator. For a reply "0722|NODATA", mlh is "0722"
					// and the payload is "NODATA".
					String reSRData = reMsg.substring(5, reMsg.length());
					reMsg = "";
					// The dialog's OK button goes to onClickListener, which also finishes this
					// activity.
					if (reSRData.equals("NODATA")) {
						CustomDialog.Builder builder = new CustomDialog.Builder(SearchResultActivity.this);
						builder.setTitle("提示");
						builder.setMessage("查询结果为空！");
						builder.setPositiveButton("确定", onClickListener);
						dialog = builder.create();
						dialog.show();
					} else {
						// Rows are split on '$' and fields on '|'. Field 0 is the serial number, 1
						// the project name, 2 the address and 3 the record id. For example,
						// "A1|N|D|7$B2|M|E|8" gives two list rows.
						strHang = reSRData.split("\\$");
						listItem = new ArrayList<HashMap<String, Object>>();
						for (int i = 0; i < strHang.length; i++) {
							HashMap<String, Object> map = new HashMap<String, Object>();
							strLie = strHang[i].split("\\|");
							map.put("ItemTitle", "流水号    ：" + strLie[0]);
							map.put("ItemText", "工程地址：" + strLie[2]);
							map.put("ItemId", "工程名称：" + strLie[1]);
							
							map.put("wtzt", "1");
							map.put("page", "3");
							listItem.add(map);
						}
						SpecialAdapter adapter = new SpecialAdapter(SearchResultActivity.this,
								listItem, R.layout.jc_ry_item, new String[] {
										"ItemTitle", "ItemText", "ItemId","wtzt" },
								new int[] { R.id.ItemTitle, R.id.ItemText,
										R.id.ItemId,1});
						lv.setAdapter(adapter);
						lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								// Re-splits the tapped row, because strLie was overwritten by the
								// loop that built the list.
								strLie = strHang[position].split("\\|");
								lsh = strLie[0];
								gcmc = strLie[1];
								gcdz = strLie[2];
								basId = strLie[3];
								// Picks basDwdm in this order: field 4 if present; otherwise dwdm1
								// when both unit codes match; otherwise the first two characters
								// of a six-character serial number. If none applies, the previous
								// value is kept. Example: serial "AB1234" with differing unit
								// codes gives "AB".
								if (strLie.length > 4) {
									basDwdm = strLie[4];
								} else {
									if (dwdm1.equals(dwdm2)) {
										basDwdm = dwdm1;
									} else {
										if (strLie[0].length() == 6) {
											basDwdm = strLie[0].substring(0, 2);
										}
									}
								}
								// Field 5 is optional and is reset to empty so a date from an
								// earlier tap is not carried over.
								if (strLie.length >= 6) {
									barq = strLie[5];
								}else{
									barq = "";
								}
								// Uses the same layout as the search request in connect, but with
								// command 0707 and the row's record id in place of the search
								// text.
								String str3 = "newshouji\uffe1\uffe1|13" + sjkNum
										+ "|" + shidm
										+ qudm + dwdm1 + dwdm2
										+ "|0707|"
										+ strLie[3];

								// Replaces socketThread, the reader, the writer and thread; the
								// reply comes back through doThread and this handler.
								connect3(str3);
							}

						});
					}
				} else if (mlh.equals("0707")) {
					String reSRData = reMsg.substring(5, reMsg.length());
					reMsg = "";
					if (reSRData.equals("NODATA")) {
						CustomDialog.Builder builder = new CustomDialog.Builder(SearchResultActivity.this);
						builder.setTitle("提示");
						builder.setMessage("没有备案书信息！");
						builder.setPositiveButton("确定", onClickListener);
						dialog = builder.create();
						dialog.show();
					} else {
						// The detail reply must have at least 25 '|'-separated fields (indices 0
						// to 24), or the indexing below throws.
						strLie = reSRData.split("\\|");
						
						BeiAnShuEntity bas = new BeiAnShuEntity();
						bas.setId(basId);
						bas.setBaszt("完成");
						bas.setDwdm(basDwdm);

						bas.setZjbh(strLie[0]);
						// Flags are stored as the exact strings "True" or "Flase", so readers of
						// the entity must compare against those literals.
						if (strLie[1].equals("可用")) {
							bas.setLshZt("True");
						} else {
							bas.setLshZt("Flase");
						}
						bas.setLsh(strLie[2]);
						bas.setJddw(strLie[3]);
						bas.setGcName(strLie[4]);
						bas.setGcAddress(strLie[5]);
						bas.setJcdw(strLie[6]);
						bas.setZdHz(strLie[7]);
						bas.setZjNum(strLie[8]);
						bas.setJcyj(strLie[9]);
						if (strLie[10].equals("单桩")) {
							bas.setJzlx("True");
						} else {
							bas.setJzlx("Flase");
						}
						if (strLie[11].equals("试桩")) {
							bas.setSyzxz("True");
						} else {
							bas.setSyzxz("Flase");
						}
						bas.setScr(strLie[12]);
						bas.setScDate(strLie[13]);
						bas.setShr(strLie[14]);
						bas.setShDate(strLie[15]);
						bas.setJddjr(strLie[16]);
						bas.setJddjrq(strLie[17]);
						bas.setBcsl(strLie[18]);
						bas.setRemark(strLie[19]);
						bas.setGuid(strLie[20]);
						bas.setTu1(strLie[21]);
						bas.setTu2(strLie[22]);
						bas.setTu3(strLie[23]);
						bas.setTu4(strLie[24]);
						// Records "0707" as the page's command code.
						bas.setPagemlh(mlh);

						Intent intent = new Intent();
						Bundle bundle = new Bundle();

						// status must be non-null here, since equals is called on it.
						if (status.equals("1")) {													
							intent.setClass(SearchResultActivity.this,
									JCBeiAnShuDetails.class);
							bundle.putSerializable("BeiAnShuEntity", bas);
							bundle.putSerializable("dwxxs", "");
							bundle.putSerializable("position", "");
							intent.putExtras(bundle);							
							startActivity(intent);
						}else {							
							intent.setClass(SearchResultActivity.this,
									ZhuanghaoActivity.class);
							bundle.putSerializable("BeiAnShuEntity", bas);
							bundle.putSerializable("dwxxs", "");
							bundle.putSerializable("position", "");
							bundle.putString("lsh", lsh);
							bundle.putString("gcmc", gcmc);
							bundle.putString("gcdz", gcdz);
							bundle.putString("barq", barq);
							bundle.putString("dwdm", basDwdm);
							intent.putExtras(bundle);							
							startActivity(intent);
						}

					}
				}
				// Runs for every message-1 reply, including command codes that neither branch
				// handles.
				progressHUD.dismiss();
			} else if (msg.what == 2) {
				loadingLayout.setVisibility(View.GONE);
				errorLayout.setVisibility(View.VISIBLE);
			} else if (msg.what == 3) {
				Toast.makeText(SearchResultActivity.this, "暂未开通此功能！",
						Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * The positive button closes the dialog and this activity; the negative button only closes the
	 * dialog.
	 */
	private DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialogInterface, int i) {

			switch (i) {
			case DialogInterface.BUTTON_POSITIVE:
				if (dialogInterface != null) {
					dialogInterface.dismiss();
					SearchResultActivity.this.finish();
				}
				break;
			case DialogInterface.BUTTON_NEGATIVE:
				if (dialogInterface != null) {
					dialogInterface.dismiss();
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.search_result);

		// The application object must be an Entity; the cast fails otherwise.
		Entity entity = (Entity) getApplication();

		this.ip = entity.getStrIP_1();
		this.dk = entity.getStrDK_1();
		this.sjkNum = entity.getSJKNum();
		this.qudm = entity.getQudm();
		this.shidm = entity.getShidm();
		this.dwdm1 = entity.getDwdm1();
		this.dwdm2 = entity.getDwdm2();
		this.quanxian = entity.getQuanXian();
		this.dwname = entity.getDwName();
		this.name = entity.getName();
		this.jdzdm = entity.getJdzdm();
		this.jdzName = entity.getJdzName();

		// The starting intent must carry extras, or getString is called on null.
		Bundle bundle = this.getIntent().getExtras();
		searchStr = bundle.getString("searchStr");
		status = bundle.getString("status");

		loadingLayout = (LinearLayout) findViewById(R.id.linearLayout01sr);
		errorLayout = (LinearLayout) findViewById(R.id.linearLayout02sr);
		loadingLayout.setVisibility(View.VISIBLE);
		errorLayout.setVisibility(View.GONE);

		lv = (ListView) findViewById(R.id.lvsearchresult);

		progressHUD = ZProgressHUD.getInstance(this);
		progressHUD.setMessage("加载中...");
		progressHUD.setSpinnerType(0);
		// On failure, connect dismisses this progress indicator; on success, the handler or
		// doThread does.
		progressHUD.show();
		connect();

		((TextView) findViewById(R.id.txtSRName))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
	}

	/**
	 * Opens the connection on the caller's thread and hands only the reading to the worker thread.
	 * The request is the fixed prefix, "|13" with sjkNum, the city, district and two unit codes
	 * joined, then "|0722|" and the search text.
	 */
	public void connect() {
		try {
			socketThread = new SocketThread();
			socketThread.SocketStart(ip, dk);
			if (socketThread.isConnected()) {
				mBufferedReader = socketThread.getBufferedReader();
				mPrintWriter = socketThread.getPrintWriter();

				String str3 = "newshouji\uffe1\uffe1|13" + sjkNum
						+ "|" + shidm + qudm
						+ dwdm1 + dwdm2 + "|0722|"
						+ searchStr;
				// No line terminator is written; flush is what actually sends the request.
				mPrintWriter.print(str3);
				mPrintWriter.flush();

				thread = new Thread(doThread);
				thread.start();
			} else {
				// The literal 1 is Toast.LENGTH_LONG and 0 is Toast.LENGTH_SHORT.
				Toast.makeText(SearchResultActivity.this, "连接失败,请检查网络", 1).show();
				progressHUD.dismiss();
			}

		} catch (UnknownHostException ex) {
			System.out.println("连接失败");
			Toast.makeText(SearchResultActivity.this, "连接失败", 0).show();
			progressHUD.dismiss();
			ex.printStackTrace();
		} catch (SocketTimeoutException ste) {
			System.out.println("连接超时，服务器未开启或IP错误");
			Toast.makeText(SearchResultActivity.this, "连接超时，服务器未开启或IP错误", 0)
					.show();
			progressHUD.dismiss();
			ste.printStackTrace();
		} catch (IOException ex) {
			System.out.println("连接失败");
			progressHUD.dismiss();
			ex.printStackTrace();
		}

	}

	/**
	 * Same as connect, but sends the caller's request string unchanged.
	 */
	public void connect3(String strTemp) {
		try {
			socketThread = new SocketThread();
			socketThread.SocketStart(ip, dk);
			if (socketThread.isConnected()) {
				mBufferedReader = socketThread.getBufferedReader();
				mPrintWriter = socketThread.getPrintWriter();

				String str3 = strTemp;
				mPrintWriter.print(str3);
				mPrintWriter.flush();

				thread = new Thread(doThread);
				thread.start();
			} else {
				Toast.makeText(SearchResultActivity.this, "连接失败,请检查网络", 1).show();
				progressHUD.dismiss();
			}

		} catch (UnknownHostException ex) {
			System.out.println("连接失败");
			Toast.makeText(SearchResultActivity.this, "连接失败", 0).show();
			progressHUD.dismiss();
			ex.printStackTrace();
		} catch (SocketTimeoutException ste) {
			System.out.println("连接超时，服务器未开启或IP错误");
			Toast.makeText(SearchResultActivity.this, "连接超时，服务器未开启或IP错误", 0)
					.show();
			progressHUD.dismiss();
			ste.printStackTrace();
		} catch (IOException ex) {
			System.out.println("连接失败");
			progressHUD.dismiss();
			ex.printStackTrace();
		}
	}

	/**
	 * Shows a fresh progress indicator, repeats the original search and switches back from the
	 * error layout to the loading layout.
	 */
	public void Reconnect(View v) {

		progressHUD = ZProgressHUD.getInstance(this);
		progressHUD.setMessage("加载中...");
		progressHUD.setSpinnerType(0);
		progressHUD.show();
		connect();
		loadingLayout.setVisibility(View.VISIBLE);
		errorLayout.setVisibility(View.GONE);
	}

	/**
	 * These lifecycle overrides only call through to Activity and hold no logic of their own.
	 */
	protected void onStart() {
		super.onStart();
	}

	protected void onResume() {
		super.onResume();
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
	}
}
