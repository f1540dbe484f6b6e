/*
 * Loads a record's equipment rows and three staff names from a socket server and shows them in a
 * list whose columns scroll sideways in step with a header row. Tapping a staff name asks the
 * server for that person's phone number and opens the dialer with it. connect() and
 * searchphonebyname() each open a SocketThread, send one request line and start doThread. doThread
 * appends server lines to reMsg and posts what=1 to mHandler, which parses by the reply's first
 * four characters; a failure before any data posts what=2 instead. Both requests share st, the
 * streams and reMsg, so a request started before the previous one finishes overwrites them.
 */
package com.example.jcqmobilesystem.jc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import com.example.jcqmobilesystem.R;
import com.example.jcqmobilesystem.SocketThread;
import com.example.jcqmobilesystem.SurfaceViewDrawActivity;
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

public class JCSheBeiRenYuan extends Activity{
	public static boolean isConnecting = false;
	//服务器地址
	public String ip = "";
	//端口号
	public String dk = "";
	/**
	 * Filled from the application Entity in connect() and joined into the header of every request
	 * string.
	 */
	public String sjkNum = "";
	public String dwdm1 = "";
	public String dwdm2 = "";
	public String shidm = "";
	public String qudm = "";
	//用户权限
	public String quanxian = "";
	//进度条
	private ZProgressHUD progressHUD;
	
	/**
	 * l1 holds the loaded content and l2 the failure panel (they are swapped on what=2 and in
	 * Reconnect); l3 is the search bar that the completeness check shows or hides; l4 is shown
	 * only when rjtype is "1".
	 */
	private LinearLayout l1,l2,l3,l4;
	
	private String lsh = "";
	//账号
	private String zh = "";
	//软件类型
	private String rjlx = "";
	/**
	 * Defaults to "0" until connect() copies the real value from Entity.
	 */
	private String rjtype = "0";
	
    RelativeLayout mHead;
	ListView mListView1;
	MyAdapter myAdapter;
	/**
	 * Builds one list row per entry of strHang2, splitting each entry on "|" into the visible
	 * columns.
	 */
	public class MyAdapter extends BaseAdapter {
		private LayoutInflater mInflater = null;

		 //总listview存储 创建的listview 引用 即每一行的 
		public  List<ViewHolder> mHolderList = new ArrayList<ViewHolder>();			
		int id_row_layout;
		public MyAdapter(Context context,int id_row_layout) {
		    this.id_row_layout = id_row_layout;
			mInflater = LayoutInflater.from(context);

		}

		public int getCount() {
			// strHang2 is assigned in mHandler before this adapter is attached, so it is set by
			// the time the list asks for the count.
			return strHang2.length;
		}

		public java.lang.Object getItem(int arg0) {
			return null;
		}

		public long getItemId(int positioning) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
		
			ViewHolder holder = null;
			if (convertView == null) {
				synchronized(JCSheBeiRenYuan.this) { 
					convertView = mInflater.inflate(id_row_layout , null);
					holder = new ViewHolder();

					// 这里只是获得HorizontalScrollView的值，在得到view id后一定要用convertView来findviewbyid，否则获得的是listview id
					MyHScrollView scrollView1=(MyHScrollView)convertView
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
					
					// Each new row's scroller subscribes to the header scroller, so scrolling the
					// header sideways moves every row with it.
					MyHScrollView scrollView =(MyHScrollView) mHead.findViewById(R.id.horizontalScrollView1) ;
					scrollView.AddOnScrollChangedListener(new OnScrollChangedListenerImp(scrollView1)) ;
				
					convertView.setTag(holder);			
					mHolderList.add(holder);
				}
			} else {				 	
				holder = (ViewHolder) convertView.getTag();
			}
			

			// Column 0 is the name, 1 the number, 3 the model and 4 the parameter; column 2 is not
			// displayed. For example "仪器|A01|x|M1|nothingmV/V" shows 仪器, A01, M1 and a blank
			// parameter.
			strLie = strHang2[position].split("\\|");
			if (strLie.length > 1){
				holder.txt_jc_sbry_name.setText(strLie[0]);
			
				holder.txt_jc_sbry_bianhao.setText(strLie[1]);
				if (strLie[3].equals("nothing")){
					holder.txt_jc_sbry_xh.setText("");
				}else{
					holder.txt_jc_sbry_xh.setText(strLie[3]);
				}
				// The "nothing" placeholder may carry a unit suffix (mV/V or MPa); all three forms
				// display as blank.
				if (strLie[4].equals("nothing")||strLie[4].equals("nothingmV/V")||strLie[4].equals("nothingMPa")){
					holder.txt_jc_sbry_canshu.setText("");
				}else{
					holder.txt_jc_sbry_canshu.setText(strLie[4]);
				}
			}
			holder.txt_jc_sbry_name.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
			holder.txt_jc_sbry_bianhao.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
			holder.txt_jc_sbry_xh.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
			holder.txt_jc_sbry_canshu.setGravity(android.view.Gravity.LEFT);
			return convertView;
		}

		class ViewHolder {
			HorizontalScrollView scrollView;
			TextView txt_jc_sbry_name;
			TextView txt_jc_sbry_bianhao;
			TextView txt_jc_sbry_xh;
			TextView txt_jc_sbry_canshu;
		}
	
		class OnScrollChangedListenerImp implements MyHScrollView.OnScrollChangedListener {
			MyHScrollView mScrollViewArg ;
			public OnScrollChangedListenerImp (MyHScrollView scrollViewar){
				mScrollViewArg = scrollViewar  ;
			}
			/**
			 * Copies the header's new scroll offset onto the row this listener was built for.
			 */
			public void onScrollChanged(int l,int t,int oldl,int oldt) {
				mScrollViewArg.smoothScrollTo(l, t);
			}
		}
	}

	
	//连接服务器线程
	SocketThread st;
	
	Thread thread = null;

	BufferedReader mBufferedReader = null;

	PrintWriter mPrintWriter = null;

	/**
	 * strZong is the reply split on ⊙, strHang1 the staff-name part, strHang2 the equipment rows
	 * split on $, and strLie one row's columns.
	 */
	private String[] strZong;
	private String[] strHang1;
	private String[] strHang2;
	private String[] strLie;
	/**
	 * Collects raw server lines until mHandler parses it and resets it to "".
	 */
	private String reMsg = "";
	private String mlh;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// mHandler was created with the activity on the main thread, so its messages run only
		// after onCreate returns, which is why mHead can be looked up after connect() has started.
		setContentView(R.layout.jc_shebeirenyun);// 设置窗口显示
		
		l1 = (LinearLayout)findViewById(R.id.linearLayout01);
		l2 = (LinearLayout)findViewById(R.id.linearLayout02);
		l3 = (LinearLayout)findViewById(R.id.llsearch);
		l4 = (LinearLayout)findViewById(R.id.linearLayout05);
		l1.setVisibility(View.VISIBLE);
		l2.setVisibility(View.GONE);
		l3.setVisibility(View.GONE);//查询条
		l4.setVisibility(View.GONE);
		
		// Precondition: the launching intent must carry extras holding lsh and zh.
		Bundle bunde = this.getIntent().getExtras();

		lsh = bunde.getString("lsh");
		zh = bunde.getString("zh");
		
		txtGcfzr = (TextView)findViewById(R.id.txt_jc_sbry_gcfzr);
		txtJcgcs = (TextView)findViewById(R.id.txt_jc_sbry_jcgcs);
		txtJcsyy = (TextView)findViewById(R.id.txt_jc_sbry_jcsyy);
		
		mListView1 = (ListView) findViewById(R.id.jc_sbry_listView);
		  
		  progressHUD = ZProgressHUD.getInstance(this);
		  progressHUD.setMessage("加载中...");
		  progressHUD.setSpinnerType(0);
		  progressHUD.show();
		  // 连接服务器并请求数据
		  connect();
		
		mHead  = (RelativeLayout) findViewById(R.id.head) ;
		mHead.setFocusable(true) ;
		mHead.setClickable(true) ;
		mHead.setBackgroundColor(Color.parseColor("#D0E3F2")) ;
	
		// All three name fields behave the same way: a tap looks up the phone number of the name
		// currently shown.
		txtGcfzr.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String strname = txtGcfzr.getText().toString().trim(); 
				if (strname != null){
					searchphonebyname(strname);
				}
				
			}
		});
		txtJcgcs.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String strname = txtJcgcs.getText().toString().trim(); 
				if (strname != null){
					searchphonebyname(strname);
				}
				
			}
		});
		txtJcsyy.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String strname = txtJcsyy.getText().toString().trim(); 
				if (strname != null){
					searchphonebyname(strname);
				}
				
			}
		});
	}
	
	private TextView txtGcfzr,txtJcgcs,txtJcsyy;
	
	public void searchphonebyname(String strname1)
	{
		try{
			// Drops everything from the first "(" on, so "Name(role)" becomes "Name".
			String strname = strname1.split("\\(")[0]; 
			
			// Reuses the ip and dk that connect() read earlier; the reply comes back under code
			// 0614.
			st = new SocketThread();
			st.SocketStart(ip, dk);
			
			if (st.isConnected() == true){
				
				mBufferedReader = st.getBufferedReader();
				mPrintWriter = st.getPrintWriter();
				// 按姓名查询电话
				String msg = "newshouji￡￡" + "|13" + sjkNum + "|" + shidm + qudm
						+ dwdm1 + dwdm2 + "|0614" + "|" + strname;
				mPrintWriter.print(msg);
				mPrintWriter.flush();
				// 创建接收线程
				thread = new Thread(doThread);
				thread.start();
			}else{
				Toast.makeText(this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();
				progressHUD.dismiss();
			}
				
		}catch(UnknownHostException e){
			System.out.println("连接失败");
			Toast.makeText(this, "连接失败", Toast.LENGTH_SHORT).show();
			progressHUD.dismiss();
			finish();
			e.printStackTrace();
		}catch(SocketTimeoutException e1){
			System.out.println("连接超时，服务器未开启或IP错误");
			Toast.makeText(this, "连接超时，服务器未开启或IP错误", Toast.LENGTH_SHORT).show();
			progressHUD.dismiss();
			finish();
			e1.printStackTrace();
		}catch (IOException e) {
			System.out.println("连接失败");
			progressHUD.dismiss();
			e.printStackTrace();
		}
	}

	public void connect() {
		try{
			// Re-reads every setting from Entity on each call, so a retry or a reload uses the
			// current values.
			Entity e = ((Entity) getApplication());
			ip = e.getStrIP_1();
			dk = e.getStrDK_1();
			sjkNum = e.getSJKNum();
			qudm = e.getQudm();
			shidm = e.getShidm();
			dwdm1 = e.getDwdm1();
			dwdm2 = e.getDwdm2();
			quanxian = e.getQuanXian();
			rjlx = e.getBak();
			rjtype = e.getRjType();
			
			if (rjtype.equals("1")){
				l4.setVisibility(View.VISIBLE);
			}
			
			
			// 创建连接线程
			st = new SocketThread();
			st.SocketStart(ip, dk);
			
			if (st.isConnected() == true){
				
				mBufferedReader = st.getBufferedReader();
				mPrintWriter = st.getPrintWriter();
				// 查询设备人员信息
				String msg = "newshouji￡￡" + "|13" + sjkNum + "|" + shidm + qudm
						+ dwdm1 + dwdm2 + "|0602" + "|" + lsh + "|" + zh;
				mPrintWriter.print(msg);
				mPrintWriter.flush();
				// 创建接收线程
				thread = new Thread(doThread);
				thread.start();
			}else{
				Toast.makeText(this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();
				progressHUD.dismiss();
			}
				
		}catch(UnknownHostException e){
			System.out.println("连接失败");
			Toast.makeText(this, "连接失败", Toast.LENGTH_SHORT).show();
			progressHUD.dismiss();
			finish();
			e.printStackTrace();
		}catch(SocketTimeoutException e1){
			System.out.println("连接超时，服务器未开启或IP错误");
			Toast.makeText(this, "连接超时，服务器未开启或IP错误", Toast.LENGTH_SHORT).show();
			progressHUD.dismiss();
			finish();
			e1.printStackTrace();
		}catch (IOException e) {
			System.out.println("连接失败");
			progressHUD.dismiss();
			e.printStackTrace();
		}
	}
	/**
	 * Set when the upload screen opens, so that onResume reloads the data exactly once after
	 * returning.
	 */
	private Boolean shuanxinRySb = false;
	public void OnSearch(View v) {//上传人员设备信息
		shuanxinRySb = true;
		Intent intent = new Intent();
		intent.setClass(JCSheBeiRenYuan.this, JCSBRYShangChuang.class);
		Bundle bundle = new Bundle();
		bundle.putString("lsh", lsh);
		bundle.putString("zh", zh);
		bundle.putString("sbbabool", sbbabool);
		intent.putExtras(bundle);
		startActivityForResult(intent,1);
	}
	
	/**
	 * Passed to the upload screen as the string "true" or "false", not as a boolean.
	 */
	private String sbbabool = "false";//是否存在未备案设备（true为存在）
	
	private Runnable doThread = new Runnable() {
		public void run() {
			boolean receiveBeginFlag = false;
			try{
				
				String msg;
				try{

					// A read that waits more than 10 seconds throws SocketTimeoutException and
					// ends the thread.
					st.getSocket().setSoTimeout(10 * 1000); // 设置接收超时
					while (true) {
						// 接收从服务器接收到的信息
						if ((msg = mBufferedReader.readLine()) == null|| msg.length() == 0) { // 服务器关闭退出
							break;// 退出循环，关闭和服务器的链接
						} else {
							// Any exception after this point is ignored rather than reported as a
							// failed connection.
							receiveBeginFlag = true; // 已收到数据，之后的异常不再按连接失败处理
							// 将信息添加到 接收
							reMsg = reMsg + msg;
							System.out.println(msg);
							
							// 通过handler发送给handlerMessage接口去更新ui
							Message m = new Message();
							m.what = 1;
							mHandler.sendMessage(m);
							// The connection is closed after the first non-empty line, so a reply
							// is expected on one line; the loop then ends on the next read.
							st.AllClose(); // 成功接收，关闭连接
						}
					}
				} catch (java.net.SocketTimeoutException e) {
					e.printStackTrace();
					// Only a failure before any data arrives sends what=2, which swaps in the
					// failure panel.
					if (receiveBeginFlag == false) {
						progressHUD.dismiss();//关闭读条
						try {
							st.AllClose();
							Message m = new Message();
							m.what = 2;
							mHandler.sendMessage(m);
						} catch (IOException ie) {
							ie.printStackTrace();
						}
					}
					return;
				}
				catch (Exception e) {
					e.printStackTrace();
					if (receiveBeginFlag == false) {
						progressHUD.dismiss();//关闭读条
						try {
							st.AllClose();
							Message m = new Message();
							m.what = 2;
							mHandler.sendMessage(m);
						} catch (IOException ie) {
							ie.printStackTrace();
						}
					}return;
				}
			}finally {
				// Runs on every exit path, closing both streams and clearing them so onDestroy
				// does not close them again.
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

	// 更新ui
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				//  将接收到的信息截取
				mlh = reMsg.substring(0, 4);
				if (mlh.equals("0602")){
					String reMsg2 = reMsg.substring(5, reMsg.length());
					reMsg = "";
					// An empty result shows the search bar only when dwdm1 equals dwdm2.
					if (reMsg2.equals("NODATA⊙")) {
						if (dwdm1.equals(dwdm2)){
							l3.setVisibility(View.VISIBLE);//查询条
						}
					} else {
						// For a payload "rowA$rowB⊙eng|tester|lead|2⊙", strZong is ["rowA$rowB",
						// "eng|tester|lead|2"], strHang2 holds the two rows and strHang1 holds the
						// three names followed by flag "2".
						strZong = reMsg2.split("\\⊙");
						strHang1 = strZong[1].split("\\|");
						strHang2 = strZong[0].split("\\$");

						if (strHang1[0].equals("nothing")){
							txtJcgcs.setText("");
						}else{
							txtJcgcs.setText(strHang1[0]);
						}
						if (strHang1[1].equals("nothing")){
							txtJcsyy.setText("");
						}else{
							txtJcsyy.setText(strHang1[1]);
						}
						if (strHang1[2].equals("nothing")){
							txtGcfzr.setText("");
						}else{
							txtGcfzr.setText(strHang1[2]);
						}
						String qckx = "";
						if (strHang1.length>3){
							qckx = strHang1[3];
						}
						// The completeness check runs only when the optional fourth name field
						// equals "2"; otherwise l3 keeps its current visibility.
						if (qckx.equals("2")){
							sbbabool = "false";
							boolean yiqi = false;
							boolean weiyi = false;
							boolean qiandingding = false;
							boolean fuzai = false;
							boolean youya = false;
							// sbbabool becomes "true" if any row's column 4 reads "设备未备案". Each
							// category flag is set when a row of that category has a non-empty
							// column 1 other than "nothing".
							for (int i=0;i<strHang2.length;i++){
								String[] strLie = strHang2[i].split("\\|");
								if (sbbabool.equals("false")){
									if (strLie[4].equals("设备未备案")){
										sbbabool = "true";
									}
								}
								if (strLie[0].equals("仪器")){
									if (strLie[1].length()>0 && strLie[1].equals("nothing")==false){
										yiqi = true;
									}
								}else if (strLie[0].equals("荷载")){
									if (strLie[1].length()>0 && strLie[1].equals("nothing")==false){
										fuzai = true;
									}
								}else if (strLie[0].equals("千斤顶")){
									if (strLie[1].length()>0 && strLie[1].equals("nothing")==false){
										qiandingding = true;
									}
								}else if (strLie[0].equals("位移")){
									if (strLie[1].length()>0 && strLie[1].equals("nothing")==false){
										weiyi = true;
										}
								}else if (strLie[0].equals("油压")){
									if (strLie[1].length()>0 && strLie[1].equals("nothing")==false){
										youya = true;
									}
								}
							}
							// l3 is hidden only when all three names are present, the 仪器, 位移 and
							// 千斤顶 rows are filled, and at least one of 荷载 or 油压 is filled. For
							// example, with every name set and rows for 仪器, 位移 and 千斤顶 but none
							// for 荷载 or 油压, it stays visible. The 浏览 permission always hides it.
							if (dwdm1.equals(dwdm2)){
								if (qckx.equals("2")){
									if (txtJcgcs.getText().toString().length()>0 && txtJcsyy.getText().toString().length()>0 && txtGcfzr.getText().toString().length()>0){
										if (yiqi==true && weiyi==true && qiandingding==true){
											if (fuzai==true || youya==true){
												l3.setVisibility(View.GONE);//查询条
											}else{
												l3.setVisibility(View.VISIBLE);//查询条
											}
										}else{
											l3.setVisibility(View.VISIBLE);//查询条
										}
									}else{
										l3.setVisibility(View.VISIBLE);//查询条
									}
									if (quanxian.equals("浏览")){
										l3.setVisibility(View.GONE);//查询条
									}
								}else{									
									l3.setVisibility(View.GONE);//查询条
								}
							}
						}
						
					
						// A new adapter and new touch listeners are created on every 0602 reply,
						// replacing the previous ones.
						mHead.setOnTouchListener(new ListViewAndHeadViewTouchLinstener()) ;
						mListView1 = (ListView) findViewById(R.id.jc_sbry_listView);
						mListView1.setOnTouchListener(new ListViewAndHeadViewTouchLinstener()) ;
						myAdapter = new MyAdapter(JCSheBeiRenYuan.this,R.layout.jc_shebeirenyuan_title);

						// Splitting an empty row part still gives one empty element, so attaching
						// the adapter would show one blank row; it is skipped instead.
						if (!strZong[0].equals("")){
							mListView1.setAdapter(myAdapter);
						}
					}
				}else if (mlh.equals("0614")){
					String reMsg2 = reMsg.substring(5, reMsg.length());
					reMsg = "";
					// The 0614 payload is either a phone number or "nothing". ACTION_DIAL only
					// fills in the dialer; it does not place the call.
					if (reMsg2.equals("nothing")==false){
						Uri uri = Uri.parse("tel:"+reMsg2);
						Intent it = new Intent(Intent.ACTION_DIAL, uri);
						startActivity(it);
					}
				}
				
				//关闭读条
				progressHUD.dismiss();
			} else if  (msg.what == 2) { // 接收失败
				l1.setVisibility(View.GONE);
				l2.setVisibility(View.VISIBLE);
			}
		

		}
	};
	
	
	
	/**
	 * Forwards touches on the header or the list to the header scroller, whose listeners then
	 * scroll every row. Returning false lets the list still handle the same event for vertical
	 * scrolling.
	 */
	class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View arg0, MotionEvent arg1) {
			//当在列头 和 listView控件上touch时，将这个touch的事件分发给 ScrollView
			HorizontalScrollView headSrcrollView = (HorizontalScrollView) mHead
					.findViewById(R.id.horizontalScrollView1);
			headSrcrollView.onTouchEvent(arg1);
			return false;
		}
	}
	
	
	
	/**
	 * Started without a result request, and shuanxinRySb is not set, so the list is not reloaded
	 * on return.
	 */
	public void OnBtnQtsb(View v){//其他设备上传
		Intent intent = new Intent();
		intent.setClass(JCSheBeiRenYuan.this, JCSBRYQiTaSBShangChuan.class);
		Bundle bundle = new Bundle();
		bundle.putString("zh", zh);
		bundle.putString("lsh", lsh);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	/**
	 * Shows the spinner again and restores the content panel while the new request runs.
	 */
	public void Reconnect(View v) {
		progressHUD = ZProgressHUD.getInstance(this);
		progressHUD.setMessage("加载中...");
		progressHUD.setSpinnerType(0);
		progressHUD.show();

		connect();
		
		l1.setVisibility(View.VISIBLE);
		l2.setVisibility(View.GONE);
	}
	
	protected void onStart() {
		super.onStart();
	}
	protected void onResume() {
		super.onResume();
		// Reloads the data after returning from the upload screen opened by OnSearch.
		if(shuanxinRySb==true){
			shuanxinRySb = false;
			connect();
		}
		// Hides the drawing surface held in SurfaceViewDrawActivity's static fields whenever its
		// flag is 1.
		if (SurfaceViewDrawActivity.surfaceflag == 1){
			SurfaceViewDrawActivity.surface_draw.setVisibility(View.GONE);
		}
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
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Interrupts the receive thread and closes the streams if doThread has not already closed
		// and cleared them.
		if (thread != null) {
			thread.interrupt();
			thread = null; 
		}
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
