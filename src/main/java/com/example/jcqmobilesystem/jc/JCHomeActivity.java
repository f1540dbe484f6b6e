/*
 * Loads a list of records for the logged-in unit from a TCP server and opens a detail screen when
 * a row is tapped. connect() opens a SocketThread, sends a pipe-delimited request carrying a
 * command number, and starts doThread, which reads the reply into reMsg and posts message 1 to
 * mHandler; a timeout or error before any reply posts message 2 instead, which swaps in the
 * no-network layout. handleMessage dispatches on the first four characters of reMsg: 0201 builds
 * the list, 0202 compares a row count and reloads, and 0308, 0317 and 0319 chain further requests
 * before starting TopMenuActivity. Row clicks store lsh, zh, the coordinates, dwdm and pic in
 * fields, which the later reply branches read, so a click and its replies share that state.
 * onResume reloads once a list has been loaded or after the upload screen returns.
 */
package com.example.jcqmobilesystem.jc;

import android.app.KeyguardManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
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

import com.example.jcqmobilesystem.BaseActivity;
import com.example.jcqmobilesystem.R;
import com.example.jcqmobilesystem.SocketThread;
import com.example.jcqmobilesystem.TopMenuActivity;
import com.example.jcqmobilesystem.utils.CommonUtils;
import com.example.jcqmobilesystem.utils.CustomDialog;
import com.example.jcqmobilesystem.utils.Entity;
import com.example.jcqmobilesystem.utils.MyApplication;
import com.example.jcqmobilesystem.utils.MyHScrollView;
import com.example.jcqmobilesystem.utils.RefreshableView;
import com.example.jcqmobilesystem.utils.SpecialAdapter;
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
 * Holds the connection settings copied from the Entity application, the socket and stream fields
 * reused by every request, and the state of the row the user last tapped.
 */
public class JCHomeActivity extends BaseActivity {

	RefreshableView refreshableView;
	/**
	 * Static, set from application.getBak() in onCreate; a value of "1" makes a row click on
	 * servers below version 162 open the detail directly, and makes the 0317 and 0319 replies open
	 * it without the role checks or chained request.
	 */
	public static String rjlx = "";//软件类型
	//获取
	public String ip = "";//IP
	public String dk = "";//端口
	public String sjkNum = "";//手机卡号
	public String dwdm1 = "";//单位代码1
	public String dwdm2 = "";//单位代码2
	public String shidm = "";//市代码
	public String qudm = "";//区代码
	public String quanxian = "";//人员权限
	public String zjy = "";//编号
	public String name = "";//人员名称
	public String jdzdm = "";
	public String jdzname = "";
	PowerManager powerManager = null;
	PowerManager.WakeLock wakeLock = null;
	ProgressDialog pd = null;
	private String mlh = "";//命令号
	/**
	 * Stays 0 until the first 0201 reply; onResume and the 0202 branch reload only when it is 1 or
	 * 2, and the "no data" dialog is shown only when it goes from 2 to a NODATA reply.
	 */
	public int flag = 0;//1：无数据 2：有数据
	/**
	 * Row count of the last 0201 reply, compared with the count returned by a 0202 request to
	 * decide whether to reload.
	 */
	private int dqsjNum = 0;

	// SocketThread
	BufferedReader mBufferedReader = null;
	PrintWriter mPrintWriter = null;
	SocketThread st;
	Thread thread = null;
	// SocketThread

	private String reMsg = "";//命令结果
	private String lsh = "";//流水号
	private String zh ="";//住户
	private String jingdu = "";//经度
	private String weidu = "";//纬度
	private String sjjingdu = "";//经度
	private String sjweidu = "";//纬度
    private String pic="";//建筑名称
	/**
	 * Set when the upload screen is launched or returns with an OK result; onResume clears it and
	 * reloads exactly once.
	 */
	private Boolean shuanxinRySb = false;//人员信息
	private String dwdm = "";
	/**
	 * Defaults to "0" and is replaced by the payload of a 0319 reply; it is passed to
	 * TopMenuActivity under the key "sssj".
	 */
	private String sssj = "0";

	/**
	 * Rows of the last 0201 payload split on '$'; row clicks index it by list position, so it must
	 * stay in the same order as listItem.
	 */
	private String[] strHang;//行
	private String[] strLie;//列

	private TextView nodata;//没有数据

	/**
	 * Server software version from the application: 176 and above adds the count column to the
	 * title, below 162 uses the old detail path, otherwise a 0319 request is sent.
	 */
	private int fwqRjbbh = 0;

    RelativeLayout mHead;
	ListView mListView1;//表格
	/**
	 * Backing data for SpecialAdapter; each 0201 reply clears and refills it.
	 */
	ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();//自定义数据类型
	MyAdapter myAdapter;

	private LinearLayout l1;//正常表格布局
	private LinearLayout l2;//没网络显示的布局
	private ZProgressHUD progressHUD;
	private CustomDialog dialog;//新建对话框

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since Android rejects window features requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题框栏
		setContentView(R.layout.jchome);

		//声明下拉刷新
		refreshableView = (RefreshableView) findViewById(R.id.refreshable_view);

		//获取正常表格布局
		l1 = (LinearLayout) findViewById(R.id.linearLayout01);
		//获取网络不好时表格
		l2 = (LinearLayout) findViewById(R.id.linearLayout02);
		//刚登陆时设置表格可见
 		l1.setVisibility(View.VISIBLE);
		l2.setVisibility(View.GONE);

		//赋值到listview表格
		mListView1 =(ListView)findViewById(R.id.listView_dqsj);

		//赋值
		Entity application = (Entity)getApplication();
		// Every field is read once here; the requests built later use these copies, while the
		// dialog listener reads the role from the application again.
		rjlx = application.getBak();
		ip= application.getStrIP_1();
		dk= application.getStrDK_1();
		sjkNum = application.getSJKNum();
		qudm = application.getQudm();
		shidm = application.getShidm();
		dwdm1 = application.getDwdm1();
		dwdm2 = application.getDwdm2();
		quanxian = application.getQuanXian();
		zjy = application.getZjy();//编号
		name = application.getName();//人员名称
		jdzdm =  application.getJdzdm();
		jdzname = application.getJdzName();

		//服务端软件版本
		fwqRjbbh = application.getFwqRjbbh();

		//登陆时系统维护人员无权限
		if(!quanxian.equals("系统维护"))
		{
			//调用通信方法
			//进度条
			progressHUD = ZProgressHUD.getInstance(this);
			progressHUD.setMessage("加载中...");
			progressHUD.setSpinnerType(0);
			progressHUD.show();

			connect();
		}
		else
		{
			//隐藏表格
			refreshableView.setVisibility(View.GONE);
		}

		// 注册Activity
		MyApplication.getInstance().addActivity(this);

		//下拉刷新
		refreshableView.setOnRefreshListener(new RefreshableView.PullToRefreshListener()
		{
			@Override
			public void onRefresh() {
				try {
					//3秒后开始执行
					Thread.sleep(3000);

					connect();

				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				//调用finishRefreshing方法通知刷新结束
				refreshableView.finishRefreshing();
			}
		}, 0);

	}

	// 屏幕控制
	public static final boolean isScreenLocked(Context c) {
		KeyguardManager mKeyguardManager = (KeyguardManager) c.getSystemService(Context.KEYGUARD_SERVICE);
		return mKeyguardManager.inKeyguardRestrictedInputMode();
	}


	//屏幕横屏竖屏
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		if(this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
			Log.e("datalist", "横屏");
		}
		else if(this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){
			Log.e("datalist", "竖屏");
		}
	}


	//连接方法
	public void connect()
	{
		try{

			st = new SocketThread();
			st.SocketStart(ip,dk);
			if(st.isConnected())
			{

				//创建读取、写入
				mBufferedReader = st.getBufferedReader();
				mPrintWriter = st.getPrintWriter();
				//发送字符串
				String strPrint1 = "newshouji￡￡|13"+sjkNum+"|"+shidm+qudm+dwdm1+dwdm2+"|0201|"+zjy+"|"+name+"|"+jdzdm+"|"+jdzname;

				mPrintWriter.print(strPrint1);
				// PrintWriter执行flush后，才能发送数据
				mPrintWriter.flush();

				// The reply is read on its own thread so the blocking readLine does not hold the
				// UI thread.
				thread = new Thread(doThread);
				thread.start();
			}
			else
			{
				// A socket that did not connect only shows a toast and hides the progress
				// indicator; flag and the layouts stay as they were.
				Toast.makeText(this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();

				progressHUD.dismiss();
			}

		}catch( UnknownHostException e ){

			System.out.println("连接失败");
			Toast.makeText(this,
					"连接失败", Toast.LENGTH_SHORT).show();
			progressHUD.dismiss();
			e.printStackTrace();

		}catch(SocketTimeoutException e){

			System.out.println("连接超时，服务器未开启或IP错误");
			Toast.makeText(this,
					"连接超时，服务器未开启或IP错误",
					Toast.LENGTH_SHORT).show();
			progressHUD.dismiss();
			e.printStackTrace();

		}catch(IOException e){

			System.out.println("连接失败");
			progressHUD.dismiss();
			e.printStackTrace();

		}catch(NullPointerException e){
			// This branch only logs; the progress indicator is left as it is.
			e.printStackTrace();
			System.out.println("连接失败" + e.toString());
			Log.e(getClass().getName(), "连接失败"+e.toString());
		}
	}

	//连接方法
	public void connect_dqsjCount()
	{
		try{

			//进度条
			progressHUD = ZProgressHUD.getInstance(this);
			progressHUD.setMessage("加载中...");
			progressHUD.setSpinnerType(0);
			progressHUD.show();


			st = new SocketThread();
			st.SocketStart(ip,dk);
			if(st.isConnected())
			{

				//创建读取、写入
				mBufferedReader = st.getBufferedReader();
				mPrintWriter = st.getPrintWriter();
				//发送字符串
				String strPrint1 = "newshouji￡￡|13"+sjkNum+"|"+shidm+qudm+dwdm1+dwdm2+"|0202|";

				mPrintWriter.print(strPrint1);
				// PrintWriter执行flush后，才能发送数据
				mPrintWriter.flush();

				thread = new Thread(doThread);
				thread.start();
			}
			else
			{
				// Unlike connect, this failure branch does not dismiss the progress indicator.
				Toast.makeText(this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();
			}

		}catch( UnknownHostException e ){

			System.out.println("连接失败");
			Toast.makeText(this,
					"连接失败", Toast.LENGTH_SHORT).show();
			progressHUD.dismiss();
			e.printStackTrace();

		}catch(SocketTimeoutException e){

			System.out.println("连接超时，服务器未开启或IP错误");
			Toast.makeText(this,
					"连接超时，服务器未开启或IP错误",
					Toast.LENGTH_SHORT).show();
			progressHUD.dismiss();
			e.printStackTrace();

		}catch(IOException e){

			System.out.println("连接失败");
			progressHUD.dismiss();
			e.printStackTrace();

		}catch(NullPointerException e){
			e.printStackTrace();
			System.out.println("连接失败" + e.toString());
			Log.e(getClass().getName(), "连接失败"+e.toString());
		}
	}

	/**
	 * Reader for one request: copies the current socket and streams, reads the reply, posts
	 * message 1 on success or 2 on a failure before any reply, then closes its streams.
	 */
	private Runnable doThread = new Runnable(){
		public void run()
		{
			// This request's own socket and streams, so that a request started meanwhile from a
			// reply is not closed by this thread.
			SocketThread st = JCHomeActivity.this.st;
			BufferedReader mBufferedReader = JCHomeActivity.this.mBufferedReader;
			PrintWriter mPrintWriter = JCHomeActivity.this.mPrintWriter;
			try
			{
				String tmp;
				boolean read = false;

				try
				{
					// readLine throws SocketTimeoutException when no line arrives within 10
					// seconds; with nothing read yet, that becomes message 2.
					st.getSocket().setSoTimeout(10000);

					// The loop ends on end of stream or an empty line; each line is appended to
					// reMsg and announced as message 1, and st.AllClose() runs after the first
					// line, so whatever the next readLine does afterwards, read is already true
					// and no failure message follows.
					while ((tmp = mBufferedReader.readLine()) != null && tmp.length()!=0)
					{
						reMsg += tmp;
						Message message = new Message();
						message.what = 1;
						mHandler.sendMessage(message);
						st.AllClose();
						// Separates a failure before any reply, which shows the no-network layout,
						// from one after a reply, which is only logged.
						read = true;
					}
				}catch(SocketTimeoutException e)
				{
					e.printStackTrace();
					if(!read)
					{
						//关闭进度条
						progressHUD.dismiss();

						try {
							st.AllClose();

							//发送信息
							Message message = new Message();
							// Message 2 makes mHandler hide the table layout and show the
							// no-network layout.
							message.what = 2;
							mHandler.sendMessage(message);
						} catch (IOException e1) {
							e1.printStackTrace();
						}

					}
				} catch (Exception e)
				{
					e.printStackTrace();
					if(!read)
					{
						//关闭进度条
						progressHUD.dismiss();

						try {
							st.AllClose();

							//发送信息
							Message message = new Message();
							message.what = 2;
							mHandler.sendMessage(message);
						} catch (IOException e1) {
							e1.printStackTrace();
						}
					}
				}

			}finally
			{
				// Runs on the reader thread after the loop; it closes this request's reader and
				// writer only.
				if (mBufferedReader != null)
				{
					try
					{
						mBufferedReader.close();
					} catch (IOException e)
					{
						e.printStackTrace();
					}
					// These assignments clear only the local copies; the activity fields may
					// already belong to a newer request.
					mBufferedReader = null;
				}
				if (mPrintWriter != null)
				{
					mPrintWriter.close();
					mPrintWriter = null;
				}
			}
		}
	};

	//异步消息处理
	Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);

			if(msg.what == 1)
			{
				if (thread != null)
				{
					// interrupt does not unblock a read on a java.net socket; the point is
					// dropping the reference before a new request may store its own thread.
					thread.interrupt();
					thread = null;
				}

				//取命令号
				mlh = reMsg.substring(0, 4);

				//初始化表格数据
				if(mlh.equals("0201"))
				{
					//更新表格数据
					String reMsgAllReal = reMsg.substring(5, reMsg.length());
					reMsg = "";

					//是否有数据
					if(reMsgAllReal.equals("NODATA"))
					{
						refreshableView.setVisibility(View.GONE);

						if(flag== 2)
						{
							CustomDialog.Builder builder = new CustomDialog.Builder(JCHomeActivity.this);
							builder.setTitle("提示").setMessage("没有数据！")
									.setPositiveButton("确定", onClickListener);
							dialog = builder.create();
							dialog.show();

							mListView1.setVisibility(View.GONE);
						}

						flag = 1;
					}
					else
					{
						refreshableView.setVisibility(View.VISIBLE);
						flag = 2;

						// Rows are separated by '$' and columns by '|'; dqsjNum keeps the row
						// count for the 0202 comparison.
						strHang = reMsgAllReal.split("\\$");
						//获取当前数据数量
						dqsjNum = strHang.length;

						mListView1.setVisibility(View.VISIBLE);
						listItem.clear();
						//添加并且显示
						for(int i=0;i<strHang.length;i++)
						{
							HashMap<String, Object> map = new HashMap<String, Object>();

							strLie = strHang[i].split("\\|");

							// For example, a row of 20 columns on version 176 with column 15 "X"
							// gets the title "流水号：" + column 0 + "  检测数量: " + column 19 + a
							// newline + "X"; rows of 16 columns or fewer show only column 0.
							if(strLie.length>15)
							{
								//服务端软件版本176及以上
								if(fwqRjbbh>=176) {
									if(strLie[15].trim().length()>0) {

										map.put("ItemTitle", "流水号：" + strLie[0] + "  " + "检测数量: " + strLie[19] +"\n"+ strLie[15]);
									}
									else {
										map.put("ItemTitle", "流水号：" + strLie[0] + "  " + "检测数量: " + strLie[19]);
									}
								}
								else {
									map.put("ItemTitle", "流水号：" + strLie[0] + "  " + strLie[15]);
								}

							}
							else
							{
								map.put("ItemTitle", "流水号：" + strLie[0]);
							}

							if(strLie.length>14)
							{
								// Column 14 holds the unit name and "nothing" stands for none;
								// when dwdm1 equals dwdm2 the unit line is left empty in any case.
								if(strLie[14].equals("nothing"))
								{
									strLie[14] = "";
								}

								map.put("ItemId", "");

								if(dwdm1.equals(dwdm2))
								{
									map.put("ItemText2","");
									map.put("ItemText","工程名称："+strLie[13]);
									map.put("ItemId", "当前状态："+strLie[1]);
								}
								else
								{
									map.put("ItemText2","单位名称："+strLie[14]);
									map.put("ItemText","工程名称："+strLie[13]);
									map.put("ItemId", "当前状态："+strLie[1]);
								}
							}
							else
							{
								map.put("ItemText", "");

								map.put("ItemId", "当前状态："+strLie[1]);
							}

							// The "page" key is not in the adapter's key list and so is not bound
							// to any view.
							map.put("wtzt", "2");

							map.put("page", "0");

							// 添加列表项
							listItem.add(map);
						}

						// Binds the keys "ItemTitle", "ItemText2", "ItemText", "ItemId" and "wtzt"
						// in order to the row layout's views.
						SpecialAdapter adapter = new SpecialAdapter(JCHomeActivity.this, listItem,//数据源 listItem
								R.layout.jc_ry_item,//ListItem的XML实现
								//动态数组与ImageItem对应的子项
								new String[] {"ItemTitle","ItemText2","ItemText", "ItemId","wtzt"},
								//对应的控件ID
								new int[] {R.id.ItemTitle,R.id.ItemText2,R.id.ItemText,R.id.ItemId,2,0});

						mListView1.setAdapter(adapter);

						//添加点击
						mListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							public void onItemClick(AdapterView<?> parent, View view,
													int position, long id) {
								// Repeated taps within the interval checked by CommonUtils are
								// ignored, so one tap sends at most one request.
								if (CommonUtils.isFastDoubleClick()) {
									return;
								} else {

									strLie = strHang[position].split("\\|");
									//获取流水号
									String[] lsh_tmp = strLie[0].split("\\-");

									if (strLie.length > 17) {
										lsh = strLie[17];
										zh = strLie[18];
									} else {
										lsh = lsh_tmp[0];
										zh = strLie[0].substring(lsh.length() + 1);
									}

									//获取经度纬度
									jingdu = strLie[2];
									weidu = strLie[3];
									sjjingdu = strLie[4];
									sjweidu = strLie[5];
									pic=strLie[6];
									// A row without column 16 is of the login's own unit.
									dwdm = strLie.length > 16 ? strLie[16] : dwdm1;

									//<!-- 正常软件读取数据 -->
									if (fwqRjbbh < 162) {

										if(rjlx.equals("1"))
										{
											Intent intent = new Intent();//跳转到展示该行具体信息
											intent.setClass(JCHomeActivity.this,
													TopMenuActivity.class);

											Bundle bundle = new Bundle();

											bundle.putString("zh", zh);//间客栈号
											bundle.putString("lsh", lsh);//间客流水号

											bundle.putString("dwdm", dwdm);// 单位代码
											bundle.putDouble("jingdu", Double.parseDouble(jingdu));// 经度
											bundle.putDouble("weidu", Double.parseDouble(weidu));// 纬度
											bundle.putDouble("sjjingdu", Double.parseDouble(sjjingdu));// 数据经度
											bundle.putDouble("sjweidu", Double.parseDouble(sjweidu));// 数据纬度
											bundle.putString("pic",pic);
											bundle.putString("status", "1");
											bundle.putString("sssj", sssj);
											intent.putExtras(bundle);// 附加信息

											startActivity(intent);
										}
										else {
											//获取详细数据
											st = new SocketThread();
											st.SocketStart(ip, dk);
											if (st.isConnected()) {
												try {
													//创建读取、写入
													mBufferedReader = st.getBufferedReader();
													mPrintWriter = st.getPrintWriter();
												} catch (IOException e1) {
													e1.printStackTrace();
												}
												//发送字符串
												String strPrint1 = "newshouji￡￡|13" + sjkNum + "|" + shidm + qudm + "" + dwdm1 + dwdm2 + "|";
												//住建员及勘验复核人权限才获取最新详细数据
												if (quanxian.equals("录入") || quanxian.equals("审核")|| quanxian.equals("浏览")) {
													strPrint1 += "0308|" + lsh + "|" + zh;
												} else {
													strPrint1 += "0317|" + lsh + "|" + zh;
												}

												mPrintWriter.print(strPrint1);
												// PrintWriter执行flush后，才能发送数据
												mPrintWriter.flush();

												thread = new Thread(doThread);
												thread.start();
											}
										}
									} else {
										//服务端软件版本162及以上
										//获取详细数据
										st = new SocketThread();
										st.SocketStart(ip,dk);
										if(st.isConnected())
										{
											try {
												//创建读取、写入
												mBufferedReader = st.getBufferedReader();
												mPrintWriter = st.getPrintWriter();
											} catch (IOException e1) {
												e1.printStackTrace();
											}
											//发送字符串
											String strPrint1 = "newshouji￡￡|13"+sjkNum+"|"+shidm+qudm+""+dwdm1+dwdm2+"|0319|"+dwdm+"|"+lsh+"|"+zh;

											mPrintWriter.print(strPrint1);
											// PrintWriter执行flush后，才能发送数据
											mPrintWriter.flush();

											thread = new Thread(doThread);
											thread.start();
										}

									}
								}
							}
						});
					}
                }
				else if(mlh.equals("0202"))//刷新表格数据
				{
					// Besides the four-character command and separator, the final character is
					// also dropped; a reply of "0202|37" plus one trailing character gives "37".
					String currentBbh = reMsg.substring(5, reMsg.length()-1);

					//是否有数据
					if(!currentBbh.equals("NODATA"))
					{
						int currentBbh_int = Integer.parseInt(currentBbh);
						//判断当前界面
						if(dqsjNum != currentBbh_int)
						{
							// A reload happens only after a list request has been answered and the
							// server's count no longer matches the shown rows.
							if((flag == 1 || flag == 2))
							{
								//通信刷新数据
								connect();
							}
						}
					}

					reMsg = "";

                }
				else if(mlh.equals("0308"))//搜索数据
				{
					//更新表格数据
					String reMsgAllReal = reMsg.substring(5, reMsg.length());

					reMsg = "";

					if(!reMsgAllReal.equals("NODATA"))
					{
						// A payload of "0" asks whether to upload the staff and device
						// information; any other payload opens the detail with dwdm1 as the unit
						// code.
						if(reMsgAllReal.equals("0"))
						{
							CustomDialog.Builder builder = new CustomDialog.Builder(JCHomeActivity.this);
							builder.setTitle("提示").setMessage("未上传人员设备信息,是否上传？")
									.setNegativeButton("取消",onClickListener)
									.setPositiveButton("确定", onClickListener);
							dialog = builder.create();
							dialog.show();
						}
						else {
							//获取详细数据

							Intent intent = new Intent();//跳转到展示该行具体信息
							intent.setClass(JCHomeActivity.this,
									TopMenuActivity.class);

							Bundle bundle = new Bundle();

							bundle.putString("zh", zh);//间客栈号
							bundle.putString("lsh", lsh);//间客流水号

							bundle.putString("dwdm", dwdm1);// 单位代码
							bundle.putDouble("jingdu", Double.parseDouble(jingdu));// 经度
							bundle.putDouble("weidu", Double.parseDouble(weidu));// 纬度
							bundle.putDouble("sjjingdu", Double.parseDouble(sjjingdu));// 数据经度
							bundle.putDouble("sjweidu", Double.parseDouble(sjweidu));// 数据纬度
							bundle.putString("pic",pic);
							bundle.putString("status", "1");
							bundle.putString("sssj", sssj);
							intent.putExtras(bundle);// 附加信息

							startActivity(intent);

						}
					}
                }
				else if(mlh.equals("0317"))//搜索数据
				{
					//更新表格数据
					String reMsgAllReal = reMsg.substring(5, reMsg.length());

					reMsg = "";

					if(!reMsgAllReal.equals("NODATA"))
					{
						if(reMsgAllReal.equals("0"))
						{
							CustomDialog.Builder builder = new CustomDialog.Builder(JCHomeActivity.this);
							builder.setTitle("提示").setMessage("未上传人员设备信息或信息不全,是否上传？")
									.setNegativeButton("取消",onClickListener)
									.setPositiveButton("确定",onClickListener);
							dialog = builder.create();
							dialog.show();
						}
						else {
							//验证单位名称
							String[] strReData = reMsgAllReal.split("\\|");

							String strUnit1 = "";
							String strUnit2 = "";

							if(strReData[1].length()>0) {
								if (strReData[1].contains("(")) {
									String[] strU1 = strReData[1].split("\\(");
									strUnit1 = strU1[0];
								} else {
									strUnit1 = strReData[1];
								}
							}
							if(strReData[2].length()>0) {
								if (strReData[2].contains("(")) {
									String[] strU2 = strReData[2].split("\\(");
									strUnit2 = strU2[0];
								} else {
									if(strReData[2].equals("nothing")){
									strReData[2] = "";
									}
									strUnit2 = strReData[2];
								}
							}

							if(rjlx.equals("1")) {

								Intent intent = new Intent();//跳转到展示该行具体信息
								intent.setClass(JCHomeActivity.this,
										TopMenuActivity.class);

								Bundle bundle = new Bundle();

								bundle.putString("zh", zh);//间客栈号
								bundle.putString("lsh", lsh);//间客流水号

								bundle.putString("dwdm", dwdm1);// 单位代码
								bundle.putDouble("jingdu", Double.parseDouble(jingdu));// 经度
								bundle.putDouble("weidu", Double.parseDouble(weidu));// 纬度
								bundle.putDouble("sjjingdu", Double.parseDouble(sjjingdu));// 数据经度
								bundle.putDouble("sjweidu", Double.parseDouble(sjweidu));// 数据纬度
								bundle.putString("pic", pic);
								bundle.putString("status", "1");
								bundle.putString("sssj", sssj);
								intent.putExtras(bundle);// 附加信息

								startActivity(intent);
							}
							else
							{
								//工程负责
								if (quanxian.equals("工程负责")) {

									if (name.equals(strUnit1)) {
										//获取详细数据
										Intent intent = new Intent();//跳转到展示该行具体信息
										intent.setClass(JCHomeActivity.this,
												TopMenuActivity.class);

										Bundle bundle = new Bundle();

										bundle.putString("zh", zh);//间客栈号
										bundle.putString("lsh", lsh);//间客流水号

										bundle.putString("dwdm", dwdm1);// 单位代码

										bundle.putDouble("jingdu", Double.parseDouble(jingdu));// 经度
										bundle.putDouble("weidu", Double.parseDouble(weidu));// 纬度
										bundle.putDouble("sjjingdu", Double.parseDouble(sjjingdu));// 数据经度
										bundle.putDouble("sjweidu", Double.parseDouble(sjweidu));// 数据纬度
										bundle.putString("pic", pic);
										bundle.putString("status", "1");
										bundle.putString("sssj", sssj);
										intent.putExtras(bundle);// 附加信息

										startActivity(intent);
									} else {
										//判断有无人员数据
										if(strUnit1.length()==0)
										{
											CustomDialog.Builder builder = new CustomDialog.Builder(JCHomeActivity.this);
											builder.setTitle("提示").setMessage("未上传人员设备信息或信息不全,是否上传？")
													.setNegativeButton("取消", onClickListener)
													.setPositiveButton("确定", onClickListener);
											dialog = builder.create();
											dialog.show();
										}
										else {
											Toast.makeText(JCHomeActivity.this, "您暂无权限查看此数据！", Toast.LENGTH_SHORT).show();
										}
									}
								}//试验员
								else if (quanxian.equals("试验员")) {

									if (name.equals(strUnit2)) {
										//获取详细数据
										Intent intent = new Intent();//跳转到展示该行具体信息
										intent.setClass(JCHomeActivity.this,
												TopMenuActivity.class);

										Bundle bundle = new Bundle();

										bundle.putString("zh", zh);//间客栈号
										bundle.putString("lsh", lsh);//间客流水号

										bundle.putString("dwdm", dwdm1);// 单位代码

										bundle.putDouble("jingdu", Double.parseDouble(jingdu));// 经度
										bundle.putDouble("weidu", Double.parseDouble(weidu));// 纬度
										bundle.putDouble("sjjingdu", Double.parseDouble(sjjingdu));// 数据经度
										bundle.putDouble("sjweidu", Double.parseDouble(sjweidu));// 数据纬度
										bundle.putString("pic", pic);
										bundle.putString("status", "1");
										bundle.putString("sssj", sssj);
										intent.putExtras(bundle);// 附加信息

										startActivity(intent);
									} else {
										Toast.makeText(JCHomeActivity.this, "您暂无权限查看此数据！", Toast.LENGTH_SHORT).show();
									}
								}
								else {
									//获取详细数据
									Intent intent = new Intent();//跳转到展示该行具体信息
									intent.setClass(JCHomeActivity.this,
											TopMenuActivity.class);

									Bundle bundle = new Bundle();

									bundle.putString("zh", zh);//间客栈号
									bundle.putString("lsh", lsh);//间客流水号

									bundle.putString("dwdm", dwdm1);// 单位代码

									bundle.putDouble("jingdu", Double.parseDouble(jingdu));// 经度
									bundle.putDouble("weidu", Double.parseDouble(weidu));// 纬度
									bundle.putDouble("sjjingdu", Double.parseDouble(sjjingdu));// 数据经度
									bundle.putDouble("sjweidu", Double.parseDouble(sjweidu));// 数据纬度
									bundle.putString("pic", pic);
									bundle.putString("status", "1");
									bundle.putString("sssj", sssj);
									intent.putExtras(bundle);// 附加信息

									startActivity(intent);
								}
							}
						}
					}
                }
				else if(mlh.equals("0319"))//搜索数据
				{
					//更新表格数据
					String reMsgAllReal = reMsg.substring(5, reMsg.length());

					reMsg = "";

					// An empty or NODATA payload resets sssj to "0", so an older value is not
					// passed on.
					if(reMsgAllReal.equals("NODATA") || reMsgAllReal.length() ==0)
					{
						sssj = "0";
					}
					else
					{
						sssj = reMsgAllReal;
					}

					//<!-- 正常软件 -->
					if(rjlx.equals("1"))
					{
						//获取详细数据
						Intent intent = new Intent();//跳转到展示该行具体信息
						intent.setClass(JCHomeActivity.this,
								TopMenuActivity.class);

						Bundle bundle = new Bundle();

						bundle.putString("zh", zh);//间客栈号
						bundle.putString("lsh", lsh);//间客流水号

						// This path passes the row's own unit code dwdm, while the 0308 and 0317
						// branches pass dwdm1.
						bundle.putString("dwdm", dwdm);// 单位代码
						bundle.putDouble("jingdu", Double.parseDouble(jingdu));// 经度
						bundle.putDouble("weidu", Double.parseDouble(weidu));// 纬度
						bundle.putDouble("sjjingdu", Double.parseDouble(sjjingdu));// 数据经度
						bundle.putDouble("sjweidu", Double.parseDouble(sjweidu));// 数据纬度
						bundle.putString("pic",pic);
						bundle.putString("status", "1");
						bundle.putString("sssj", sssj);
						intent.putExtras(bundle);// 附加信息

						startActivity(intent);
					}
					else
					{
						//获取详细数据
						st = new SocketThread();
						st.SocketStart(ip,dk);
						if(st.isConnected())
						{
							try {
								//创建读取、写入
								mBufferedReader = st.getBufferedReader();
								mPrintWriter = st.getPrintWriter();
							} catch (IOException e1) {
								e1.printStackTrace();
							}
							//发送字符串
							String strPrint1 = "newshouji￡￡|13"+sjkNum+"|"+shidm+qudm+""+dwdm1+dwdm2+"|";

							//住建员及勘验复核人权限才获取最新详细数据
							if(quanxian.equals("录入") || quanxian.equals("审核") || quanxian.equals("浏览"))
							{
								strPrint1 +="0308|"+lsh+"|"+zh;
							}
							else
							{
								strPrint1 +="0317|"+lsh+"|"+zh;
							}

							mPrintWriter.print(strPrint1);
							// PrintWriter执行flush后，才能发送数据
							mPrintWriter.flush();

							thread = new Thread(doThread);
							thread.start();
						}

					}
                }

				//关闭进度条
				progressHUD.dismiss();

			}
			else if(msg.what == 2)
			{
				// Only the layouts change here; Reconnect switches them back.
				l1.setVisibility(View.GONE);
				l2.setVisibility(View.VISIBLE);
			}

		}};

	//<!-- 对话框 -->
	private DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener(){
		public void onClick(DialogInterface dialog, int which) {
			if(which == DialogInterface.BUTTON_POSITIVE)
			{
				if(dialog != null)
				{
					//定义一个全局变量对象
					Entity application = (Entity)getApplication();
					String strQuanXian = application.getQuanXian();

					if(strQuanXian.equals("录入") || strQuanXian.equals("审核") || strQuanXian.equals("工程负责"))
					{
						// Set before the upload screen opens, so onResume reloads the list when it
						// returns, whatever its result.
						shuanxinRySb = true;
						Intent intent = new Intent();//上传人员信息
						intent.setClass(JCHomeActivity.this,
								JCSBRYShangChuang.class);

						Bundle bundle = new Bundle();
						bundle.putString("lsh", lsh);
						bundle.putString("zh", zh);
						intent.putExtras(bundle);// 附加信息

						// Request code 1; onActivityResult does not check the code.
						startActivityForResult(intent, 1);
					}
					else
					{
						Toast.makeText(JCHomeActivity.this, "只有审核、录入、工程负责权限才能上传设备人员信息！", Toast.LENGTH_SHORT).show();
					}
					dialog.dismiss();
				}
			}
			else if(which == DialogInterface.BUTTON_NEGATIVE)
			{
				if(dialog != null)
				{
					dialog.dismiss();
				}
			}
		}
	};

	//重新连接
	public void Reconnect(View view)
	{
		//连接
		progressHUD = ZProgressHUD.getInstance(this);
		progressHUD.setMessage("加载中...");
		progressHUD.setSpinnerType(0);
		progressHUD.show();

		if(!quanxian.equals("系统维护"))
		{
			connect();
		}

		l1.setVisibility(View.VISIBLE);
		l2.setVisibility(View.GONE);
	}

	//回传数据处理
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// -1 is Activity.RESULT_OK; other results skip the super call and leave the flag
		// unchanged.
		if (resultCode == -1) {
			super.onActivityResult(requestCode, resultCode, data);
			shuanxinRySb = true;
		}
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

		// A pending reload from the upload screen takes priority; either way at most one connect
		// is made per resume.
		if(shuanxinRySb)
		{
			shuanxinRySb = false;
			//连接
			connect();
		}
		else
		{
			// On the first resume flag is still 0, so this does not repeat the request already
			// sent by onCreate.
			if ((flag == 1 || flag == 2))
			{
				//重新连接
				connect();
			}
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

	//退出程序
	@Override
	protected void onDestroy() {

		super.onDestroy();

	}


	//表格信息
	public class MyAdapter extends BaseAdapter {

		public List<ViewHolder> mHolderList = new ArrayList<ViewHolder>();

		LayoutInflater mInflater;

		int id_row_layout;

		public MyAdapter(Context context, int id_row_layout) {
			this.id_row_layout = id_row_layout;
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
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

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			if (convertView == null) {
				// New views are built and registered in mHolderList under the activity's lock.
				synchronized(JCHomeActivity.this){
					convertView = mInflater.inflate(id_row_layout, null);
					holder = new ViewHolder();
					MyHScrollView scrollView1 = (MyHScrollView) convertView
							.findViewById(R.id.horizontalScrollView1);
					holder.scrollView = scrollView1;

					holder.txt_lshzh = (TextView) convertView
							.findViewById(R.id.txt_lshzh);

					holder.txt_status = (TextView) convertView
							.findViewById(R.id.txt_status);

					// 设置标题滚动条
					MyHScrollView mHead = (MyHScrollView) JCHomeActivity.this.mHead
							.findViewById(R.id.horizontalScrollView1);
					// Each new row registers a listener on the header, so scrolling the header
					// scrolls every row built so far.
					mHead
							.AddOnScrollChangedListener(new OnScrollChangedListenerImp(
									scrollView1));

					convertView.setTag(holder);

					mHolderList.add(holder);
				}
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Writes the shared strLie field, which the row-click and list-building code also
			// overwrite.
			strLie = strHang[position].split("\\|");
			holder.txt_lshzh.setText(strLie[0]);

			holder.txt_status.setText(strLie[1]);

			holder.txt_lshzh.setGravity(Gravity.CENTER);
			holder.txt_status.setGravity(Gravity.CENTER);

			// Even positions get white and odd positions light grey, both with alpha 0xb3, about
			// 70 percent opacity.
			if (position % 2 == 0) {
				convertView.setBackgroundColor(Color.parseColor("#b3FFFFFF"));
			} else {
				convertView.setBackgroundColor(Color.parseColor("#b3F2F2F2"));
			}

			return convertView;
		}

		class ViewHolder {
			HorizontalScrollView scrollView;
			TextView txt_lshzh;
			TextView txt_status;
		}

		// 滚动绑定
		class OnScrollChangedListenerImp implements
				MyHScrollView.OnScrollChangedListener {
			MyHScrollView mScrollViewArg;

			public OnScrollChangedListenerImp(MyHScrollView scrollViewar) {
				mScrollViewArg = scrollViewar;
			}

			@Override
			public void onScrollChanged(int l, int t, int oldl, int oldt) {
				mScrollViewArg.smoothScrollTo(l, t);
			}
		}
	}

	// 表格标题滑动
	class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			HorizontalScrollView headSrcrollView = (HorizontalScrollView) mHead
					.findViewById(R.id.horizontalScrollView1);
			headSrcrollView.onTouchEvent(event);
			return false;
		}
	}

}
