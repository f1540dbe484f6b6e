/*
 * Lists records fetched from a socket server and lets the user open one record's detail screens.
 * onCreate copies connection and user settings from the Entity application object, then connect()
 * sends one request over a new SocketThread and starts doThread to read the single-line reply.
 * doThread stores the reply in reMsg and posts message 1 to mHandler on the main thread. mHandler
 * either fills the list (code 0316) or fills a unit spinner (code 0509) whose selection sends more
 * 0316 requests. The shared fields page, strLie, reMsg, mBufferedReader, mPrintWriter and thread
 * are reused by every request.
 */
package com.example.jcqmobilesystem.jc;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.example.jcqmobilesystem.BaseActivity;
import com.example.jcqmobilesystem.PictureYscActivity;
import com.example.jcqmobilesystem.R;
import com.example.jcqmobilesystem.SearchActivity;
import com.example.jcqmobilesystem.SocketThread;
import com.example.jcqmobilesystem.ZhuanghaoActivity;
import com.example.jcqmobilesystem.utils.CommonUtils;
import com.example.jcqmobilesystem.utils.CustomDialog;
import com.example.jcqmobilesystem.utils.Dict;
import com.example.jcqmobilesystem.utils.Entity;
import com.example.jcqmobilesystem.utils.LshZhEntity;
import com.example.jcqmobilesystem.utils.MyApplication;
import com.example.jcqmobilesystem.utils.MyListViewUtils;
import com.example.jcqmobilesystem.utils.SpecialAdapter2;
import com.example.jcqmobilesystem.utils.ZProgressHUD;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements LoadListener so MyListViewUtils can call onLoad once Init has registered this
 * activity with setInteface.
 */
public class DataActivity extends BaseActivity implements MyListViewUtils.LoadListener {

	/**
	 * These fields are filled in onCreate from Entity; ip and dk go to SocketStart, and the rest
	 * are joined into the request text.
	 */
	public String ip = "";
	public String dk = "";
	public String sjkNum = "";
	public String dwdm1 = "";
	public String dwdm2 = "";
	public String shidm = "";
	public String qudm = "";
	public String quanxian = "";
	public String zjy = "";
	public String name = "";
	public String jdzdm = "";
	public String jdzname = "";

	private LinearLayout errorLayout;
	private LinearLayout contentLayout;

	private MyListViewUtils listViewUtils;
	private SpecialAdapter2 listAdapter;
	/**
	 * strLie is shared: mHandler fills it once per row while parsing, and the item click listener
	 * later overwrites it with the clicked row's fields.
	 */
	private String[] strLie;
	private String[] strHang;
	private EditText txtWtbh;
	/**
	 * Holds the status field of the last row parsed, or "1" when that row has no sixth field, and
	 * feeds the adapter's id array.
	 */
	private String strLieTempwtbh = "";
	ProgressDialog pd = null;
	BufferedReader mBufferedReader = null;
	PrintWriter mPrintWriter = null;
	Thread thread = null;
	SocketThread st;
	/**
	 * doThread appends reply text here; mHandler reads it and resets it to "" after a 0316 or 0509
	 * reply, so the next reply starts empty.
	 */
	private String reMsg = "";
	/**
	 * The first four characters of reMsg, which choose how mHandler treats the reply.
	 */
	private String mlh = "";
	private ZProgressHUD progressHUD = null;
	Spinner sp = null;
    /**
     * Set to 1 after the first spinner-based request; both branches that test it build the same
     * request text.
     */
    public int count = 0; 
	/**
	 * One map per row for SpecialAdapter2; besides display strings, each map keeps the raw reply
	 * row under "row" for the click handler.
	 */
	ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
	ArrayList<LshZhEntity> lzList = new ArrayList<LshZhEntity>();
	private CustomDialog dialog;
	/**
	 * Raw payload of the 0509 reply, passed to SearchActivity; it stays "" when no 0509 reply has
	 * been handled.
	 */
	private String jcdw="";
	/**
	 * 创建
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.data);
		contentLayout=(LinearLayout)findViewById(R.id.linearLayout01);
		errorLayout = (LinearLayout)findViewById(R.id.linearLayout02);
		contentLayout.setVisibility(View.VISIBLE);
		errorLayout.setVisibility(View.GONE);
		MyApplication.getInstance().addActivity(this);
		progressHUD = ZProgressHUD.getInstance(DataActivity.this);
		progressHUD.setMessage("加载中...");
		progressHUD.setSpinnerType(0);
		// The HUD is dismissed by mHandler once a reply is handled, or by connect's failure paths.
		progressHUD.show();

		// Entity must be this app's Application class; otherwise this cast throws
		// ClassCastException.
		Entity entity = (Entity) getApplication();
		ip = entity.getStrIP_1();
		dk = entity.getStrDK_1();
		sjkNum = entity.getSJKNum();
		qudm = entity.getQudm();
		shidm = entity.getShidm();
		dwdm1 = entity.getDwdm1();
		dwdm2 = entity.getDwdm2();
		quanxian = entity.getQuanXian();
		zjy = entity.getZjy();
		name = entity.getName();
		jdzdm = entity.getJdzdm();
		jdzname = entity.getJdzName();
		
		// Init runs before connect so listViewUtils is set before any reply reaches mHandler.
		Init();
		connect();
	}
	
	/**
	 * Page number sent at the end of each 0316 request; onLoad increments it, spinner selection
	 * resets it to 1, and mHandler replaces the list on page 1 and appends otherwise.
	 */
	private int page=1;

	private void Init() {
		listViewUtils = (MyListViewUtils) findViewById(R.id.listView_data);
		listViewUtils.setInteface(this);
	}

	@Override
	public void onLoad() {
		// More rows are requested after a three-second delay. connect2 only starts a background
		// read, so notifyDataSetChanged here runs before the new page arrives; the reply then adds
		// that page to the rows shown.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				page++;
				connect2();
				listAdapter.notifyDataSetChanged();
				listViewUtils.loadComplete();
				listViewUtils.setStackFromBottom(true);//设置数据加载更多后，显示更多内容
				listViewUtils.setTranscriptMode(MyListViewUtils.TRANSCRIPT_MODE_ALWAYS_SCROLL);
			}
		}, 3000);
	}
	
	/**
	 * Sends the first request; on failure it shows a toast and dismisses the HUD for a rejected
	 * connection, an unknown host or a timeout.
	 */
	public void connect() {
		try {
			String sendMsg;
			st = new SocketThread();
			st.SocketStart(ip, dk);
			if (st.isConnected()) {
				mBufferedReader = st.getBufferedReader();
				mPrintWriter = st.getPrintWriter();

				// When dwdm1 equals dwdm2 the list is requested directly for dwdm1; otherwise the
				// 0509 request asks for the unit list, and rows come later from spinner
				// selections.
				if (dwdm1.equals(dwdm2)) {
					sendMsg = "newshouji￡￡|13" + sjkNum + "|" + shidm + qudm
							+ dwdm1 + dwdm2 + "|0316||" + dwdm1 +"|"+jdzdm + "|" + jdzname+"|"+page;
				} else{
					sendMsg = "newshouji￡￡|13" + sjkNum + "|" + shidm + qudm
							+ dwdm1 + dwdm2 + "|0509|1|";
				}
				// flush pushes the request out before doThread starts blocking on the reply.
				mPrintWriter.print(sendMsg);
				mPrintWriter.flush();
				thread = new Thread(doThread);
				thread.start();
			} else {
				Toast.makeText(DataActivity.this, "连接失败,请检查网络",
						Toast.LENGTH_LONG).show();
				progressHUD.dismiss();
			}
		} catch (UnknownHostException e) {
			System.out.println("连接失败");
			Toast.makeText(DataActivity.this, "连接失败", Toast.LENGTH_SHORT).show();
			progressHUD.dismiss();
			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			System.out.println("连接超时，服务器未开启或IP错误");
			Toast.makeText(DataActivity.this, "连接超时，服务器未开启或IP错误",
					Toast.LENGTH_SHORT).show();
			progressHUD.dismiss();
			e.printStackTrace();
		} catch (IOException e) {
			System.out.println("连接失败");
			progressHUD.dismiss();
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
			System.out.println("连接失败" + e.toString());
			Log.e(this.getClass().getName(), "连接失败" + e.toString());
		}
	}
	
	/**
	 * Sends the next-page request for onLoad using the current page.
	 */
	public void connect2() {
		try {
			String sendMsg;
			st = new SocketThread();
			st.SocketStart(ip, dk);
			if (st.isConnected()) {
				mBufferedReader = st.getBufferedReader();
				mPrintWriter = st.getPrintWriter();

				if (dwdm1.equals(dwdm2)) {
					sendMsg = "newshouji￡￡|13" + sjkNum + "|" + shidm + qudm
							+ dwdm1 + dwdm2 + "|0316||" + dwdm1 +"|"+jdzdm + "|" + jdzname+"|"+page;
				} else{
					// This branch needs sp, which mHandler assigns only when it handles a 0509
					// reply; the selected Dict id takes dwdm1's place in the request.
					if(sp.getSelectedItemId()==0){
						// When quanxian equals "质监员" the name field is sent between the 0316 code
						// and the unit id; otherwise that field is empty.
						if (quanxian.equals("质监员")) 
							sendMsg = "newshouji￡￡|13" + sjkNum + "|" + shidm + qudm + dwdm1 + dwdm2 + "|0316|" + name + "|" + ((Dict) sp.getSelectedItem()).getId()+"|"+jdzdm + "|" + jdzname+"|"+page;
						else
							sendMsg = "newshouji￡￡|13" + sjkNum + "|" + shidm + qudm + dwdm1 + dwdm2 + "|0316||" + ((Dict) sp.getSelectedItem()).getId()+"|"+jdzdm + "|" + jdzname+"|"+page;
						count = 1;
					}else{
						if (quanxian.equals("质监员")) 
							sendMsg = "newshouji￡￡|13" + sjkNum + "|" + shidm + qudm + dwdm1 + dwdm2 + "|0316|" + name + "|" + ((Dict) sp.getSelectedItem()).getId()+"|"+jdzdm + "|" + jdzname+"|"+page;
						else
							sendMsg = "newshouji￡￡|13" + sjkNum + "|" + shidm + qudm + dwdm1 + dwdm2 + "|0316||" + ((Dict) sp.getSelectedItem()).getId()+"|"+jdzdm + "|" + jdzname+"|"+page;
					}
				}
				mPrintWriter.print(sendMsg);
				mPrintWriter.flush();
				thread = new Thread(doThread);
				thread.start();
			} else {
				Toast.makeText(DataActivity.this, "连接失败,请检查网络",Toast.LENGTH_LONG).show();
				progressHUD.dismiss();
			}
		} catch (UnknownHostException e) {
			System.out.println("连接失败");
			Toast.makeText(DataActivity.this, "连接失败", Toast.LENGTH_SHORT).show();
			progressHUD.dismiss();
			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			System.out.println("连接超时，服务器未开启或IP错误");
			Toast.makeText(DataActivity.this, "连接超时，服务器未开启或IP错误",Toast.LENGTH_SHORT).show();
			progressHUD.dismiss();
			e.printStackTrace();
		} catch (IOException e) {
			System.out.println("连接失败");
			progressHUD.dismiss();
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
			System.out.println("连接失败" + e.toString());
			Log.e(this.getClass().getName(), "连接失败" + e.toString());
		}
	}
	
	/**
	 * Retry for the error layout: shows the HUD again, resends with connect, which keeps the
	 * current page, and switches back to the content layout.
	 */
	public void Reconnect(View v) {
		progressHUD = ZProgressHUD.getInstance(DataActivity.this);
		progressHUD.setMessage("加载中...");
		progressHUD.setSpinnerType(0);
		progressHUD.show();
		connect();
		contentLayout.setVisibility(View.VISIBLE);
		errorLayout.setVisibility(View.GONE);
	}
	/**
	 * 该方法处理Socket接收数据，使用handler对象
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// 处理消息
			if (msg.what == 1) {
				// The reader thread is interrupted and dropped because its one reply has been
				// taken.
				if (thread != null) {
					thread.interrupt();
					thread = null;
				}
				// Replies have the form code, one separator character, payload; for example
				// "0316|NODATA" gives code "0316" and payload "NODATA". reMsg must hold at least
				// four characters here.
				mlh = reMsg.substring(0, 4);
				if (mlh.equals("0316")) {
					String msg2 = reMsg.substring(5, reMsg.length());
					reMsg = "";
					if (msg2.equals("NODATA")) {//后台未返回数据
						// 加载更多时已到最后一页：已显示的数据保留
						if (page == 1) {
							CustomDialog.Builder builder = new CustomDialog.Builder(
									DataActivity.this);
							builder.setTitle("提示").setMessage("没有数据！")
									.setPositiveButton("确定", onClickListener);

							dialog = builder.create();
							dialog.show();
							listViewUtils.setVisibility(View.GONE);
						}
					} else {
						listViewUtils.setVisibility(View.VISIBLE);
						// The payload holds rows split by '$' and fields split by '|'.
						strHang = msg2.split("\\$");
						// 第一页重新显示，加载更多的页追加在后面
						if (page == 1) {
							lzList.clear();
							listItem.clear();
						}
						// Field order per row: 0 serial number, 1 pile count, 2 filing date, 3
						// project name, 4 project address, 5 optional status; "nothing" in fields
						// 3 and 4 is shown as empty.
						for (int i = 0; i < strHang.length; i++) {
							HashMap<String, Object> map = new HashMap<String, Object>();
							strLie = strHang[i].split("\\|");
							LshZhEntity e = new LshZhEntity();
							// #将返回来的数据在我们的信息列表中打出来
							map.put("ItemBARQ", "备案日期：" + strLie[2]);
							if(strLie[3].equals("nothing"))
								strLie[3]="";
							if(strLie[4].equals("nothing"))
								strLie[4]="";
							map.put("ItemText", "工程名称：" + strLie[3]);
							map.put("ItemTitle", "流水号：" + strLie[0]);
							map.put("ItemText3", "试桩个数：" + strLie[1]);
							map.put("ItemId", "工程地址：" + strLie[4]);
							// A row with five fields gets status "1".
							if(strLie.length>=6){
								map.put("wtzt", strLie[5]);// #备案状态
								strLieTempwtbh=strLie[5];
							}else{
								map.put("wtzt", "1");
								strLieTempwtbh="1";
							}
							map.put("page","5");
							// The raw row is kept so a click can read all fields again, including
							// "nothing" values not yet replaced.
							map.put("row", strHang[i]);
							lzList.add(e);
							listItem.add(map);
						}
						// #配置适配器
						listAdapter = new SpecialAdapter2(
								DataActivity.this, listItem,//需要绑定的数据
								R.layout.jc_data_item,//每一行的布局
								//动态数组中的数据源的键对应到定义布局的View中
								new String[] { "ItemTitle","ItemText3","ItemText","ItemId",
										"wtzt","ItemBARQ" },                
								new int[] { R.id.ItemTitle,  R.id.ItemText3,R.id.ItemText,  
										R.id.ItemId,Integer.parseInt(strLieTempwtbh),R.id.ItemBARQ  });

						listViewUtils.setAdapter(listAdapter);
						listViewUtils
								.setOnItemClickListener(new AdapterView.OnItemClickListener() {
									@Override
									public void onItemClick(
											AdapterView<?> arg0, View arg1,
											int arg2, long arg3) {
										// 防止多次启动
										if (CommonUtils.isFastDoubleClick()) {
											return;
										}
										// 拆分点击项的各字段
										strLie = ((String) listItem.get(arg2).get("row")).split("\\|");

										// Status "0" blocks the record with a dialog and opens
										// nothing.
										if (strLie.length >= 6
												&& strLie[5].equals("0")) {
											CustomDialog.Builder builder = new CustomDialog.Builder(
													DataActivity.this);
											builder.setTitle("提示")
													.setMessage("该备案书被禁用，试验数据无效！")
													.setPositiveButton("确定",
															onClickListener);

											dialog = builder.create();
											dialog.show();
											return;
										} else if (!strLie[1].equals("0")) {
											Intent intent = new Intent();
											intent.setClass(DataActivity.this,ZhuanghaoActivity.class);
											Bundle bundle = new Bundle();
											bundle.putString("lsh", strLie[0]);
											if (strLie[3].equals("nothing"))
												bundle.putString("gcmc", "");
											else
												bundle.putString("gcmc", strLie[3]);
											if (strLie[4].equals("nothing"))
												bundle.putString("gcdz", "");
											else
												bundle.putString("gcdz", strLie[4]);
											if (strLie[2].equals("nothing"))
												bundle.putString("barq", "");
											else
												bundle.putString("barq", strLie[2]);
											// dwdm is dwdm1 in the single-unit case, otherwise the
											// id of the unit selected in sp.
											if (dwdm1.equals(dwdm2))
												bundle.putString("dwdm", dwdm1);
											else
												bundle.putString("dwdm", ((Dict) sp.getSelectedItem()).getId());
											intent.putExtras(bundle);
											startActivity(intent);
										} else {
											// With pile count "0", only the single-unit case opens
											// PictureYscActivity with page "2"; otherwise it shows
											// the no-data dialog.
											if(dwdm1.equals(dwdm2)){
												Intent intent = new Intent();
												intent.setClass(DataActivity.this,PictureYscActivity.class);
												Bundle bundle = new Bundle();
												bundle.putString("lsh", strLie[0]);
												bundle.putString("page", "2");
												intent.putExtras(bundle);
												startActivity(intent);
											}else{
												CustomDialog.Builder builder = new CustomDialog.Builder(
														DataActivity.this);
												builder.setTitle("提示")
														.setMessage("没有数据！")
														.setPositiveButton("确定",
																onClickListener);
												dialog = builder.create();
												dialog.show();
											}
										}
									}
								});
					}
				}else if (mlh.equals("0509")) {
					// 0509 payload: entries split by '$', each entry "id|label".
					String msg2 = reMsg.substring(5, reMsg.length());
					reMsg = "";
					jcdw = msg2;
					List<Dict> list = new ArrayList<Dict>(); 
					String temp[] = msg2.split("\\$");
					// Starts at index 1, so the first entry is skipped; for example "a$01|A$02|B"
					// yields Dict("01","A") and Dict("02","B"). An entry without '|' throws
					// ArrayIndexOutOfBoundsException.
					for (int i = 1; i < temp.length; i++) {
						String temp2[] = temp[i].split("\\|");
						list.add(new Dict(temp2[0], temp2[1]));
					}
					sp = (Spinner) findViewById(R.id.spinner_1);
					sp.setVisibility(View.VISIBLE);
					ArrayAdapter<Dict> adapter = new ArrayAdapter<Dict>(DataActivity.this,
							android.R.layout.simple_spinner_item,list);
					adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					// Android reports the spinner's initial selection to its listener after
					// layout, so the first unit's page 1 loads without a tap.
					sp.setAdapter(adapter);
					sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> arg0,View arg1, int arg2, long arg3) {
							// Each new unit starts over: page 1, list anchored at the top, normal
							// scrolling.
							listViewUtils.setStackFromBottom(false);
							listViewUtils.setTranscriptMode(MyListViewUtils.TRANSCRIPT_MODE_NORMAL);
							page=1;
							progressHUD = ZProgressHUD.getInstance(DataActivity.this);
							progressHUD.setMessage("加载中...");
							progressHUD.setSpinnerType(0);
							progressHUD.show();
							// Every selection opens its own socket and reader thread, replacing
							// the shared reader, writer and thread fields.
							st = new SocketThread();
							st.SocketStart(ip, dk);
							if (st.isConnected()) {
								try {
									mBufferedReader = st.getBufferedReader();
									mPrintWriter = st.getPrintWriter();
								} catch (IOException e) {
									e.printStackTrace();
								}
								sp = (Spinner) findViewById(R.id.spinner_1);
								String sendMsg;
								// Both branches build the same request; the first one also sets
								// count to 1.
								if (count == 0) {
									if (quanxian.equals("质监员")) 
										sendMsg = "newshouji￡￡|13" + sjkNum + "|" + shidm + qudm + dwdm1 + dwdm2 + "|0316|" + name + "|" + ((Dict) sp.getSelectedItem()).getId()+"|"+jdzdm + "|" + jdzname+"|"+page;
									else
										sendMsg = "newshouji￡￡|13" + sjkNum + "|" + shidm + qudm + dwdm1 + dwdm2 + "|0316||" + ((Dict) sp.getSelectedItem()).getId()+"|"+jdzdm + "|" + jdzname+"|"+page;
									count = 1;
								}
								else {
									if (quanxian.equals("质监员")) 
										sendMsg = "newshouji￡￡|13" + sjkNum + "|" + shidm + qudm + dwdm1 + dwdm2 + "|0316|" + name + "|" + ((Dict) sp.getSelectedItem()).getId()+"|"+jdzdm + "|" + jdzname+"|"+page;
									else
										sendMsg = "newshouji￡￡|13" + sjkNum + "|" + shidm + qudm + dwdm1 + dwdm2 + "|0316||" + ((Dict) sp.getSelectedItem()).getId()+"|"+jdzdm + "|" + jdzname+"|"+page;
								}
								mPrintWriter.print(sendMsg);
								mPrintWriter.flush();
								thread = new Thread(doThread);
								thread.start();
							} else {
								Toast.makeText(DataActivity.this, "连接失败,请检查网络",Toast.LENGTH_LONG).show();
								progressHUD.dismiss();
							}
						}
						@Override
						public void onNothingSelected(AdapterView<?> arg0) {}
					}); 
				}
				// Reached for every what 1 message, whatever the code.
				progressHUD.dismiss();
			}else if(msg.what == 2){
				contentLayout.setVisibility(View.GONE);
				errorLayout.setVisibility(View.VISIBLE);
			}
		}
	};

	/**
	 * 启用Socket接收线程
	 */
	private Runnable doThread = new Runnable() {
		@Override
		public void run() {
			try {
				boolean isHaveData = false;// 是否有数据
				try {
					// A read blocking over 10000 ms throws SocketTimeoutException, which leads to
					// the error layout.
					st.getSocket().setSoTimeout(10000);
					String msg;
					while ((msg = mBufferedReader.readLine()) != null) {
						// An empty line ends reading without data, which then counts as no reply.
						if (msg.length() == 0 || msg == null) {
							break;
						}
						// Appended rather than assigned, so text still in reMsg from an earlier
						// reply stays in front of this line.
						reMsg = reMsg + msg;
						System.out.println(msg);
						Message m = new Message();
						m.what = 1;
						mHandler.sendMessage(m);
						// st.AllClose() is called right after the first line is handed over; if
						// the next read then fails, isHaveData is already true, so neither catch
						// reports an error.
						st.AllClose();
						isHaveData = true;
					}
					// Throwing here routes the no-reply case into the general catch, which posts
					// what 2.
					if (!isHaveData) {
						throw new IOException("no reply");
					}
				} catch (SocketTimeoutException e1) {
					e1.printStackTrace();
					if (isHaveData == false) {
						progressHUD.dismiss();
						try {
							st.AllClose();
							Message m = new Message();
							m.what = 2;
							mHandler.sendMessage(m);
						} catch (IOException e2) {
							e2.printStackTrace();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (isHaveData == false) {
						progressHUD.dismiss();
						try {
							st.AllClose();
							Message m = new Message();
							m.what = 2;
							mHandler.sendMessage(m);
						} catch (IOException e2) {
							e2.printStackTrace();
						}
					}
				}
			} finally {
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
	 * 搜索
	 */
	public void search(View v){
		Intent intent = new Intent();
		intent.setClass(DataActivity.this, SearchActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("status", "2");
		bundle.putString("jcdw", jcdw);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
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
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Dialog监听事件
	 */
	private DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case DialogInterface.BUTTON_POSITIVE:
				if (dialog != null) {
					dialog.dismiss();
				}
				break;
			case DialogInterface.BUTTON_NEGATIVE:
				if (dialog != null) {
					dialog.dismiss();
				}
				break;
			}
		}
	};
}
