/*
 * Shows a paged list of filing records fetched from a server over a socket, and opens the detail
 * screen for a new or selected record. Each request opens a new SocketThread, prints one
 * pipe-delimited command and starts doThread, which appends the reply to reMsg and posts message 1
 * to mHandler. mHandler reads the first four characters of reMsg as the command code: 0729 to 0732
 * build the rows and the parallel basList, 0509 fills the unit spinner, and 0735 fills image
 * fields before opening details. When dwdm1 differs from dwdm2 and the role is not 质监员, connect
 * asks for 0509 first, and the spinner's selection events then request the records. page, qudm,
 * reMsg, st and the reader and writer are shared by all these paths.
 */
package com.example.jcqmobilesystem.jc;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.example.jcqmobilesystem.SearchActivity;
import com.example.jcqmobilesystem.SocketThread;
import com.example.jcqmobilesystem.utils.BeiAnShuEntity;
import com.example.jcqmobilesystem.utils.CustomDialog;
import com.example.jcqmobilesystem.utils.Dict;
import com.example.jcqmobilesystem.utils.Entity;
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
 * 备案书列表页面
 */
public class JCBenAnShuList extends Activity implements MyListViewUtils.LoadListener {// 实现接口
	public static boolean isConnecting = false;
	/**
	 * Connection and user settings copied from the application object in onCreate; every request
	 * string is assembled from them.
	 */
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
	public String jdName = "";
	private String jcdw = "";

	Thread thread = null;
	BufferedReader mBufferedReader = null;
	PrintWriter mPrintWriter = null;
	/**
	 * Reply text accumulated by doThread and consumed by mHandler, which resets it to empty after
	 * parsing so the next reply starts from nothing.
	 */
	private String reMsg = "";
	/**
	 * Compared with "1" to choose the add button rule and to show a fixed "未审批" status on 0729
	 * rows.
	 */
	private String bak = "";
	private String mlh;// 命令号
	private String[] strHang;
	private String[] strLie;
	/**
	 * Parallel to basList: row i shown from listItem opens basList element i, and both are
	 * recreated only when page is 1, otherwise new rows are appended.
	 */
	ArrayList<HashMap<String, Object>> listItem = null;
	ArrayList<BeiAnShuEntity> basList = null;
	Spinner sp=null;
    /**
     * Stays 0 until the first spinner selection is handled; that first selection always requests
     * 0731 and then sets it to 1.
     */
    public int count=0;
    /**
     * Raw 0509 reply text, forwarded to the details screen with every record opened.
     */
    private String dwxxs="";
    private Button btn_add=null;
    /**
     * Selected spinner index; it is sent to the details screen and read back from its result as
     * strReturn.
     */
    private int spPosition=0;
    private CustomDialog dialog;
    /**
     * Page number appended to most list requests; reset to 1 by spinner selection and by a
     * returning detail screen, raised by onLoad.
     */
    private int page=1;
    private ZProgressHUD progressHUD;
    private String rjType="";
    /**
     * Index of the last clicked row, kept so the later 0735 reply updates the same entity in
     * basList.
     */
    private int biaojibas=0;
    private EditText txtWtbh;
	private MyListViewUtils listViewUtils;
	private SpecialAdapter2 listAdapter;
	/**
	 * l1 holds the normal content and l2 is shown by message 2 when no reply arrives; Reconnect
	 * switches back.
	 */
	private LinearLayout l1;
	private LinearLayout l2;
    /**
     * Server number from the application; clicked rows request images first only when it is at
     * least 173.
     */
    public int fwqbah=0;

	/**
	 * Socket of the current request, replaced by each new request; doThread sets its timeout and
	 * closes it.
	 */
	SocketThread st;

	/**
	 * Reads all settings, sets button and spinner visibility by unit and role, shows the progress
	 * HUD and sends the first request.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.jc_bas_list);

		Entity application = (Entity) getApplication();
		ip =application.getStrIP_1();
		dk =application.getStrDK_1();
		sjkNum = application.getSJKNum();
		qudm =application.getQudm();
		shidm =application.getShidm();
		dwdm1 =application.getDwdm1();
		dwdm2 =application.getDwdm2();
		quanxian =application.getQuanXian();
		dwname=application.getDwName();
		name=application.getName();
		jdzdm =application.getJdzdm();
		jdName = application.getJdzName();
		bak= application.getBak();
		rjType =application.getRjType();
		fwqbah=application.getFwqRjbbh();
		l1 = (LinearLayout) findViewById(R.id.linearLayout01);
		l2 = (LinearLayout) findViewById(R.id.linearLayout02);
		l1.setVisibility(View.VISIBLE);
		l2.setVisibility(View.GONE);
		// 初始化控件
		btn_add=(Button) findViewById(R.id.btn_add);
		sp=(Spinner) findViewById(R.id.spinner_1);

		// 控制按钮可视情况
		if(dwdm1.equals(dwdm2)){
			// Here the add button depends on bak, Bassc and quanxian; AddClick checks the role
			// again and shows a dialog when it is not allowed.
			if(!bak.equals("1") && application.getBassc().equals("1")){
				if(quanxian.equals("录入")|| quanxian.equals("审核") || quanxian.equals("工程负责")){
					btn_add.setVisibility(View.VISIBLE);
				}
			}else{
				if (quanxian.equals("审批") || quanxian.equals("录入")) {
					btn_add.setVisibility(View.VISIBLE);
				}
			}
			sp.setVisibility(View.GONE);
		}else {
			if (quanxian.equals("审核") || quanxian.equals("所有权限")) {
				btn_add.setVisibility(View.VISIBLE);
			}
			sp.setVisibility(View.VISIBLE);
		}

		//显示加载进度条
		progressHUD = ZProgressHUD.getInstance(JCBenAnShuList.this);
		progressHUD.setMessage("加载中...");
		progressHUD.setSpinnerType(0);
		progressHUD.show();

		// Init has to run before connect, because the handler that processes the reply uses
		// listViewUtils.
		Init();//初始化组件
		connect();

		// 返回按钮
		TextView mReturn = (TextView) findViewById(R.id.txtBASName);
		mReturn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	//初始化组件
	private void Init(){
		// Registering this activity as the load listener makes the list call onLoad when more rows
		// are wanted.
		listViewUtils=(MyListViewUtils)findViewById(R.id.lvBas);
		listViewUtils.setInteface(this);
	}

	/*=============ListView加载更多==开始===========*/
	@Override
	public void onLoad() {
		// 延迟加载更多数据
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The page is raised before connect2 builds its request, so the request asks for
				// the next page, whose rows the reply adds to the list.
				page++;
				connect2();
				// connect2 only starts the request; the new rows arrive later through mHandler,
				// which installs a fresh adapter over the whole list.
				listAdapter.notifyDataSetChanged();
				listViewUtils.loadComplete();
				// Stacking from the bottom keeps the view on the last row after rows are appended;
				// onItemSelected turns this off again.
				listViewUtils.setStackFromBottom(true);// 使列表始终定位在最后一个列表项
				listViewUtils.setTranscriptMode(listViewUtils.TRANSCRIPT_MODE_ALWAYS_SCROLL);

			}
		}, 3000);
	}
	/*=============ListView加载更多==结束===========*/

	//跳转页面结束重新刷数据
   @Override
   protected void onActivityResult(int requestCode, int resultCode,
      Intent data) {
  // Only a RESULT_OK return refreshes; strReturn must hold the spinner index as decimal text, e.g.
  // "2" sets spPosition to 2.
  if(resultCode==RESULT_OK){
	  super.onActivityResult(requestCode, resultCode, data);
   	 // Clearing the adapter and resetting page makes the coming reply replace the list instead of
   	 // being appended.
   	 listViewUtils.setAdapter(null);
		page=1;
		Bundle b=data.getExtras();
  		String string =b.getString("strReturn");
		spPosition=Integer.parseInt(string);

		if(!dwdm1.equals(dwdm2)&&!quanxian.equals("质监员")){// 质监员没有单位下拉框，同connect()重新取0730
			// 选中项改变时由下拉框的选择事件重新取数据，这里不再重复发送
			if(sp.getSelectedItemPosition()!=spPosition){
				sp.setSelection(spPosition);
				return;
			}
			// Index 0 is the first spinner entry and asks for 0731 records, but only for the four
			// listed roles; other roles just dismiss the HUD.
			if(string.equals("0")){
				st = new SocketThread();
				st.SocketStart(ip, dk);
				if (st.isConnected()) {
					try {
						mBufferedReader = st.getBufferedReader();
						mPrintWriter = st.getPrintWriter();
					} catch (IOException e) {
						e.printStackTrace();
					}
					// qudm is overwritten with the selected unit's id, so this request and every
					// later one built from qudm carry that id.
					qudm = ((Dict) sp.getSelectedItem()).getId();
					if(quanxian.equals("所有权限")||quanxian.equals("监督登记")||quanxian.equals("审核")
							||quanxian.equals("质监员")){
						String str = "newshouji\uffe1\uffe1|13" + sjkNum + "|" + shidm + qudm
								+ dwdm1 + dwdm2 + "|0731|"+jdzdm+"|"+jdName+"|"+page;// 未审核的备案信息
						mPrintWriter.print(str);
						mPrintWriter.flush();
						thread = new Thread(doThread);
						thread.start();
					}else{
						progressHUD.dismiss();
					}
				} else {
					Toast.makeText(JCBenAnShuList.this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();
				}
			}else{
				st = new SocketThread();
				st.SocketStart(ip, dk);
				if (st.isConnected()) {
					try {
						mBufferedReader = st.getBufferedReader();
						mPrintWriter = st.getPrintWriter();
					} catch (IOException e) {
						e.printStackTrace();
					}
					// A non-zero index asks for 0732 with the selected unit's id placed after the
					// two 00000 fields.
					String str = "newshouji\uffe1\uffe1|13" + sjkNum + "|" + shidm + qudm
							+ dwdm1 + dwdm2 + "|0732|"
							+ "00000|00000|" + ((Dict) sp.getSelectedItem()).getId() + "||"+jdzdm+"|"+jdName+"|"+page;
					mPrintWriter.print(str);
					mPrintWriter.flush();
					thread = new Thread(doThread);
					thread.start();
				} else {
					Toast.makeText(JCBenAnShuList.this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();
				}
			}
		}else{
			// Same-unit users and 质监员 repeat the initial request with page reset to 1.
			connect();
		}
  		}
  }
	/*=============数据收发处理==开始===========*/
	public void connect(){
		try {

			st = new SocketThread();
			st.SocketStart(ip, dk);
			if (st.isConnected()) {
				mBufferedReader = st.getBufferedReader();
				mPrintWriter = st.getPrintWriter();
				String str ="";
				if (dwdm1.equals(dwdm2)) {
					if(rjType.equals("1")){
					String zwID="0";
					if(quanxian.equals("工程负责")){
						zwID="3";
					}else{
						if(quanxian.equals("试验员")){
							zwID="4";
						}
					}
					str = "newshouji\uffe1\uffe1|13" + sjkNum + "|" + shidm + qudm
							+ dwdm1 + dwdm2 + "|0729|"+jdName+"|"+page+"|"+zwID+"|"+name;// 获取备案信息
					}else{
						str = "newshouji\uffe1\uffe1|13" + sjkNum + "|" + shidm + qudm
								+ dwdm1 + dwdm2 + "|0729|"+jdName+"|"+page;// 获取备案信息
					}
				} else {
					if(quanxian.equals("质监员")){
						str = "newshouji\uffe1\uffe1|13"
								+ sjkNum
								+ "|"
								+ shidm
								+ qudm
								+ dwdm1
								+ dwdm2
								+ "|0730|"
								+ name + "|" + "|" + "|"+page;
					}else{
					str = "newshouji\uffe1\uffe1|13"
							+ sjkNum
							+ "|" + shidm + qudm + dwdm1 + dwdm2 + "|0509|1|BAS";
					}
				}
				// The reader and writer fields are assigned above before doThread starts, because
				// the thread reads through mBufferedReader.
				mPrintWriter.print(str);
				mPrintWriter.flush();
				thread = new Thread(doThread);
				thread.start();
			} else {
				Toast.makeText(JCBenAnShuList.this, "连接失败,请检查网络",Toast.LENGTH_LONG).show();
				progressHUD.dismiss();
			}
		} catch (UnknownHostException unknownHost) {
			System.out.println("连接失败");
			Toast.makeText(JCBenAnShuList.this, "连接失败",Toast.LENGTH_SHORT).show();
			progressHUD.dismiss();
			unknownHost.printStackTrace();
		}catch (SocketTimeoutException so){//链接超时，服务器未开启或IP错误
			System.out.println("连接超时，服务器未开启或IP错误");
			Toast.makeText(JCBenAnShuList.this, "连接超时，服务器未开启或IP错误",Toast.LENGTH_SHORT).show();
			progressHUD.dismiss();
			so.printStackTrace();

		}catch (IOException e) {
			System.out.println("连接失败");
			progressHUD.dismiss();
			e.printStackTrace();
		}
	}

	/*加载更多*/
	public void connect2(){
		try {
			st = new SocketThread();
			st.SocketStart(ip, dk);
			if (st.isConnected()) {
				mBufferedReader = st.getBufferedReader();
				mPrintWriter = st.getPrintWriter();
				String str ="";
				if (dwdm1.equals(dwdm2)) {
					str = "newshouji\uffe1\uffe1|13" + sjkNum + "|" + shidm + qudm
							+ dwdm1 + dwdm2 + "|0729|"+jdName+"|"+page;// 获取备案信息
					// 与connect()相同，全功能软件带上职务和姓名
					if(rjType.equals("1")){
						// Same duty id as connect: 工程负责 gives "3", 试验员 "4", any other role "0".
						str = str+"|"+(quanxian.equals("工程负责")?"3":quanxian.equals("试验员")?"4":"0")+"|"+name;
					}
				} else {
					if(quanxian.equals("质监员")){
						str = "newshouji\uffe1\uffe1|13"
								+ sjkNum
								+ "|"
								+ shidm
								+ qudm
								+ dwdm1
								+ dwdm2
								+ "|0730|"
								+ name + "|" + "|" + "|"+page;
					}else{
						// An ArrayAdapter reports an item's position as its id, so 0 here means
						// the first spinner entry.
						if(sp.getSelectedItemId()==0){
							if(quanxian.equals("所有权限")||quanxian.equals("监督登记")||quanxian.equals("审核")
									||quanxian.equals("质监员")){
								str = "newshouji\uffe1\uffe1|13" + sjkNum + "|" + shidm + qudm
										+ dwdm1 + dwdm2 + "|0731|"+jdzdm+"|"+jdName+"|"+page;// 未审核的备案信息
							}
						}else{
							str = "newshouji\uffe1\uffe1|13" + sjkNum + "|" + shidm + qudm
									+ dwdm1 + dwdm2 + "|0732|"
									+ "00000|00000|" + ((Dict) sp.getSelectedItem()).getId() + "||"+jdzdm+"|"+jdName+"|"+page;
						}
					}
				}

				mPrintWriter.print(str);
				mPrintWriter.flush();
				thread = new Thread(doThread);
				thread.start();
			} else {
				Toast.makeText(JCBenAnShuList.this, "连接失败,请检查网络",Toast.LENGTH_LONG).show();
				progressHUD.dismiss();
			}
		} catch (UnknownHostException unknownHost) {
			System.out.println("连接失败");
			Toast.makeText(JCBenAnShuList.this, "连接失败",Toast.LENGTH_SHORT).show();
			progressHUD.dismiss();
			unknownHost.printStackTrace();

		}catch (SocketTimeoutException so){//链接超时，服务器未开启或IP错误
			System.out.println("连接超时，服务器未开启或IP错误");
			Toast.makeText(JCBenAnShuList.this, "连接超时，服务器未开启或IP错误",Toast.LENGTH_SHORT).show();
			progressHUD.dismiss();
			so.printStackTrace();

		}catch (IOException e) {
			System.out.println("连接失败");
			progressHUD.dismiss();
			e.printStackTrace();
		}
	}

	/**
	 * Sends a command string built by the caller, used by row clicks for the 0735 image request;
	 * the reply goes through the same doThread and mHandler path.
	 */
	public void connect3(String str){
		try {

			st = new SocketThread();
			st.SocketStart(ip, dk);
			if (st.isConnected()) {
				mBufferedReader = st.getBufferedReader();
				mPrintWriter = st.getPrintWriter();
				mPrintWriter.print(str);
				mPrintWriter.flush();
				thread = new Thread(doThread);
				thread.start();
			} else {
				Toast.makeText(JCBenAnShuList.this, "连接失败,请检查网络",Toast.LENGTH_LONG).show();
				progressHUD.dismiss();
			}
		} catch (UnknownHostException unknownHost) {
			System.out.println("连接失败");
			Toast.makeText(JCBenAnShuList.this, "连接失败",Toast.LENGTH_SHORT).show();
			progressHUD.dismiss();
			unknownHost.printStackTrace();

		}catch (SocketTimeoutException so){//链接超时，服务器未开启或IP错误
			System.out.println("连接超时，服务器未开启或IP错误");
			Toast.makeText(JCBenAnShuList.this, "连接超时，服务器未开启或IP错误",Toast.LENGTH_SHORT).show();
			progressHUD.dismiss();
			so.printStackTrace();

		}catch (IOException e) {
			System.out.println("连接失败");
			progressHUD.dismiss();
			e.printStackTrace();
		}
	}

	/*=============handler消息传递==开始===========*/
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					// The reader thread is interrupted and its reference dropped before parsing,
					// so the next request starts a new one.
					if (thread != null) {
						thread.interrupt();
						thread = null;
					}
					// Replies start with a four-character command code; index 4 is one separator
					// character, and the data begins at index 5.
					mlh = reMsg.substring(0, 4);
					if (mlh.equals("0730") || mlh.equals("0731") || mlh.equals("0732")) {
						// 取分割符后的数据
						String strDwmc = reMsg.substring(5, reMsg.length());
						reMsg = "";
						// The no-data marker gets a dialog; the text differs for 0731, which asks
						// for records that are not yet checked.
						if (strDwmc.equals("NODATA\u2299")) {
							CustomDialog.Builder builder = new CustomDialog.Builder(
									JCBenAnShuList.this);
							builder.setTitle("提示");
							if (mlh.equals("0731")) {
								builder.setMessage("没有未审核的备案书信息！");
							}else{
								builder.setMessage("没有备案书信息！");
							}
							builder.setPositiveButton("确定", onClickListener);
							dialog = builder.create();
							dialog.show();
						} else {
							// Rows are split on '$' and the loop stops at length - 1, so the last
							// segment is never parsed; "r1$r2$end" yields two rows.
							strHang = strDwmc.split("\\$");
							// 第一页重新显示，加载更多的页追加在后面
							if (page == 1) {
								listItem = new ArrayList<HashMap<String, Object>>();
								basList=new ArrayList<BeiAnShuEntity>();
							}
							int i;
							for (i = 0; i < strHang.length - 1; i++) {
								// 设置每列值
								HashMap<String, Object> map = new HashMap<String, Object>();
								// Columns split on '|'; fields 0 to 21 must exist, and 22 and 23
								// are optional because split drops trailing empty strings. The
								// value "nothing" becomes an empty string.
								strLie = strHang[i].split("\\|");
								BeiAnShuEntity bas=new BeiAnShuEntity();
								
								// ItemText3
								if(strLie[12].length()==0){
									map.put("ItemText3", "状态："+ strLie[16]);
								}else{
									map.put("ItemText3", " ");
								}
								// ItemTitle
								map.put("ItemTitle", "流水号    ：" + strLie[12]);
								// ItemText
								map.put("ItemText", "工程地址：" + strLie[3]);
								// ItemId
								map.put("ItemId", "工程名称：" + strLie[2]);
								map.put("wtzt", "1");
								map.put("page", "1");
								bas.setZjbh(strLie[0]);
								bas.setJddw(strLie[1]);
								bas.setGcName(strLie[2]);
								bas.setGcAddress(strLie[3]);
								bas.setJcdw(strLie[4]);
								bas.setZdHz(strLie[5]);
								bas.setZjNum(strLie[6]);
								bas.setJcyj(strLie[7]);
								bas.setScr(strLie[8]);
								bas.setScDate(strLie[9]);
								bas.setJddjr(strLie[10]);
								bas.setJddjrq(strLie[11]);
								bas.setLsh(strLie[12]);
								bas.setLshZt(strLie[13]);
								bas.setJzlx(strLie[14]);
								bas.setSyzxz(strLie[15]);

								bas.setBaszt(strLie[16]);
								bas.setDwdm(strLie[17]);
								bas.setShr(strLie[18]);
								bas.setShDate(strLie[19]);
								bas.setRemark(strLie[20]);
								bas.setId(strLie[21]);
								if(strLie.length>22){
									if(strLie[22].equals("nothing")){
										bas.setBcsl("");
									}else{
										bas.setBcsl(strLie[22]);
									}
								}
								if(strLie.length>23){
									if(strLie[23].equals("nothing")){
										bas.setGuid("");
									}else{
										bas.setGuid(strLie[23]);
									}
								}
								//传参，返回需判断名录号
								bas.setPagemlh(mlh);

								basList.add(bas);
								// 添加列单位表的每列的值
								listItem.add(map);
							}
							// 生成适配器的Item和动态数组对应的元素
							listAdapter = new SpecialAdapter2(
									JCBenAnShuList.this, listItem,// 数据源
									R.layout.jc_data_item,// listItem的XML布局实现
									new String[] { "ItemTitle", "ItemText3", "ItemText","ItemId" ,"wtzt"},
									new int[] { R.id.ItemTitle, R.id.ItemText3, R.id.ItemText, R.id.ItemId,1 });
							// 添加并且显示
							listViewUtils.setAdapter(listAdapter);
							// The listener reads basList at click time, so it also finds rows
							// appended later.
							listViewUtils.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
									biaojibas=position;
									BeiAnShuEntity _bas = new BeiAnShuEntity();
									_bas = basList.get(position);

									// Image fields start at "0"; they are filled only by a 0735
									// reply.
									_bas.setTu1("0");
									_bas.setTu2("0");
									_bas.setTu3("0");
									_bas.setTu4("0");
									// With server number 173 or more and a non-empty guid, the
									// images are fetched first and details open from the 0735
									// reply; otherwise details open at once with request code 3,
									// whose return runs onActivityResult.
									if (fwqbah >= 173){
										if(_bas.getGuid().length()>0){
											String str = "newshouji\uffe1\uffe1|13" + sjkNum + "|" + shidm + qudm
													+ dwdm1 + dwdm2 + "|0735|" + _bas.getGuid();//获取服务器图片
											connect3(str);
										}else{
											Intent intent = new Intent();
											intent.setClass(JCBenAnShuList.this, JCBeiAnShuDetails.class);
											Bundle bunder = new Bundle();
											bunder.putSerializable("BeiAnShuEntity", _bas);
											bunder.putSerializable("dwxxs", dwxxs);
											bunder.putSerializable("position", spPosition);
											intent.putExtras(bunder);
											startActivityForResult(intent, 3);
										}
									}else{
										Intent intent = new Intent();
										intent.setClass(JCBenAnShuList.this, JCBeiAnShuDetails.class);
										Bundle bunder = new Bundle();
										bunder.putSerializable("BeiAnShuEntity", _bas);
										bunder.putSerializable("dwxxs", dwxxs);
										bunder.putSerializable("position", spPosition);
										intent.putExtras(bunder);
										startActivityForResult(intent, 3);
									}
								}
							});
						}

					} else {
						// 0509 reply: each '$' segment is "id|name" and becomes a Dict; unlike the
						// row loops, every segment is parsed here.
						if (mlh.equals("0509")) {// 获取检查单位
							String strDwmc = reMsg.substring(5, reMsg.length());
							dwxxs=strDwmc;
							reMsg = "";
							jcdw=strDwmc;
							List<Dict> userlist = new ArrayList<Dict>();
							String[] Userinfo = strDwmc.split("\\$");
							String[] info;
							for (int su = 0; su < Userinfo.length; su++) {
								info = Userinfo[su].split("\\|");
								
								userlist.add(new Dict(info[0],info[1]));
							}

							ArrayAdapter<Dict> adapter = new ArrayAdapter<Dict>(JCBenAnShuList.this,
									android.R.layout.simple_spinner_item, userlist);
							adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							// Setting the adapter before the listener means the spinner's first
							// reported selection arrives with count 0 and triggers the 0731
							// request.
							sp.setAdapter(adapter);

							// 各个下拉框选项的改变事件
							sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

								@Override
								public void onItemSelected(AdapterView<?> arg0,
										View arg1, int arg2, long arg3) {
									listViewUtils.setStackFromBottom(false);//加载更多时使用
									listViewUtils.setTranscriptMode(listViewUtils.TRANSCRIPT_MODE_NORMAL);//加载更多时使用
									page=1;
									spPosition=arg2;

									//显示加载进度条
									progressHUD = ZProgressHUD.getInstance(JCBenAnShuList.this);
									progressHUD.setMessage("加载中...");
									progressHUD.setSpinnerType(0);
									progressHUD.show();
									// The second branch is taken only after the first selection,
									// when the chosen entry's text contains 未审核; it sends 0731
									// with dwname in place of jdName.
									if(sp.getSelectedItem().toString().indexOf("未审核")==-1||count==0){
										st = new SocketThread();
										st.SocketStart(ip, dk);
										if (st.isConnected()) {
											try {
												mBufferedReader = st.getBufferedReader();
												mPrintWriter = st.getPrintWriter();
											} catch (IOException e) {
												e.printStackTrace();
											}
											// The selected unit's id replaces qudm for this and
											// later requests.
											qudm=((Dict) sp.getSelectedItem()).getId();
											if(count==0){
												if(quanxian.equals("所有权限")||quanxian.equals("监督登记")||quanxian.equals("审核")
														||quanxian.equals("质监员")){
													String str = "newshouji\uffe1\uffe1|13" + sjkNum + "|" + shidm + qudm
															+ dwdm1 + dwdm2 + "|0731|"+jdzdm+"|"+jdName+"|"+page;// 未审核的备案信息
													mPrintWriter.print(str);
													mPrintWriter.flush();
													thread = new Thread(doThread);
													thread.start();
												}else{
													progressHUD.dismiss();
												}
												count=1;
											}else{
												// The list is cleared before a 0732 request, so old
												// rows are not shown while the new unit loads.
												listViewUtils.setAdapter(null);
												String str = "newshouji\uffe1\uffe1|13" + sjkNum + "|" + shidm + qudm
														+ dwdm1 + dwdm2 + "|0732|"
														+ "00000|00000|" + ((Dict) sp.getSelectedItem()).getId()
														+ "||"+jdzdm+"|"+jdName+"|"+page;
												mPrintWriter.print(str);
												mPrintWriter.flush();
												thread = new Thread(doThread);
												thread.start();
											}
										} else {
											Toast.makeText(JCBenAnShuList.this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();
										}
									}else{

										st = new SocketThread();
										st.SocketStart(ip, dk);
										if (st.isConnected()) {
											try {
												mBufferedReader = st.getBufferedReader();
												mPrintWriter = st.getPrintWriter();
											} catch (IOException e) {
												e.printStackTrace();
											}
											qudm=((Dict) sp.getSelectedItem()).getId();
											if(quanxian.equals("所有权限")||quanxian.equals("监督登记")||quanxian.equals("审核")
													||quanxian.equals("质监员")){
												String str = "newshouji\uffe1\uffe1|13" + sjkNum + "|" + shidm + qudm
														+ dwdm1 + dwdm2 + "|0731|"+jdzdm+"|"+dwname+"|"+page;// 未审核的备案信息
												mPrintWriter.print(str);
												mPrintWriter.flush();
												thread = new Thread(doThread);
												thread.start();
											}else{
												progressHUD.dismiss();
											}
										} else {
											Toast.makeText(JCBenAnShuList.this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();
										}

									}

								}

								@Override
								public void onNothingSelected(AdapterView<?> arg0) {
								}
							});
						}else if(mlh.equals("0729")){
							// 取分割符后的数据
							String strDwmc = reMsg.substring(5, reMsg.length());
						 	// 当页面需要多次reMsg的数据时应立即reMsg=""
							reMsg = "";
							
							if (strDwmc.equals("NODATA\u2299")) {
								CustomDialog.Builder builder = new CustomDialog.Builder(
										JCBenAnShuList.this);
								builder.setTitle("提示");								
								if (mlh.equals("0729")) {
									builder.setMessage("没有备案书信息！");
								}
								builder.setPositiveButton("确定", onClickListener);
								dialog = builder.create();
								dialog.show();
							} else {
								strHang = strDwmc.split("\\$");
								// 第一页重新显示，加载更多的页追加在后面
								if (page == 1) {
									listItem = new ArrayList<HashMap<String, Object>>();
									basList=new ArrayList<BeiAnShuEntity>();
								}
								int i;
								for (i = 0; i < strHang.length - 1; i++) {
									// 设置每列值
									HashMap<String, Object> map = new HashMap<String, Object>();
									strLie = strHang[i].split("\\|");
									BeiAnShuEntity bas=new BeiAnShuEntity();
									
									// ItemText3
									if(strLie[12].length()==0){
										if(bak.equals("1")){
											map.put("ItemText3", "状态：未审批");
										}else{
											map.put("ItemText3", "状态："+ strLie[16]);
										}
									}else{
										map.put("ItemText3", " ");
									}
									// ItemTitle
									map.put("ItemTitle", "流水号    ：" + strLie[12]);
									// ItemText
									map.put("ItemText", "工程地址：" + strLie[3]);
									// ItemId
									map.put("ItemId", "工程名称：" + strLie[2]);
									map.put("wtzt", "1");
									map.put("page", "1");
									bas.setZjbh(strLie[0]);
									bas.setJddw(strLie[1]);
									bas.setGcName(strLie[2]);
									bas.setGcAddress(strLie[3]);
									bas.setJcdw(strLie[4]);
									bas.setZdHz(strLie[5]);
									bas.setZjNum(strLie[6]);
									bas.setJcyj(strLie[7]);
									bas.setScr(strLie[8]);
									bas.setScDate(strLie[9]);
									bas.setJddjr(strLie[10]);
									bas.setJddjrq(strLie[11]);
									bas.setLsh(strLie[12]);
									bas.setLshZt(strLie[13]);
									bas.setJzlx(strLie[14]);
									bas.setSyzxz(strLie[15]);

									bas.setBaszt(strLie[16]);
									bas.setDwdm(strLie[17]);
									bas.setShr(strLie[18]);
									bas.setShDate(strLie[19]);
									bas.setRemark(strLie[20]);
									bas.setId(strLie[21]);
									// As in the 0730 to 0732 branch, fields 22 and 23 are each
									// read only when present.
									if(strLie.length>22){
										if(strLie[22].equals("nothing")){
											bas.setBcsl("");
										}else{
											bas.setBcsl(strLie[22]);
										}
									}
									if(strLie.length>23){
										if(strLie[23].equals("nothing")){
											bas.setGuid("");
										}else{
											bas.setGuid(strLie[23]);
										}
									}
									//传参，返回需判断名录号
									bas.setPagemlh(mlh);
									
									basList.add(bas);
									// 添加列单位表的每列的值
									listItem.add(map);
								}
								// 生成适配器的Item和动态数组对应的元素
								listAdapter = new SpecialAdapter2(
										JCBenAnShuList.this, listItem,// 数据源
										R.layout.jc_data_item,// listItem的XML布局实现
										new String[] { "ItemTitle", "ItemText3", "ItemText","ItemId","wtzt" },
										new int[] { R.id.ItemTitle, R.id.ItemText3, R.id.ItemText, R.id.ItemId,1 });
								// 添加并且显示
								listViewUtils.setAdapter(listAdapter);
								listViewUtils.setOnItemClickListener(new AdapterView.OnItemClickListener() {
									@Override
									public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
										biaojibas=position;
										BeiAnShuEntity _bas = new BeiAnShuEntity();
										_bas = basList.get(position);

										_bas.setTu1("0");
										_bas.setTu2("0");
										_bas.setTu3("0");
										_bas.setTu4("0");
										if (fwqbah >= 173){
											if(_bas.getGuid().length()>0){
												String str = "newshouji\uffe1\uffe1|13" + sjkNum + "|" + shidm + qudm
														+ dwdm1 + dwdm2 + "|0735|" + _bas.getGuid();//获取服务器图片
												connect3(str);
											}else{
												Intent intent = new Intent();
												intent.setClass(JCBenAnShuList.this, JCBeiAnShuDetails.class);
												Bundle bunder = new Bundle();
												bunder.putSerializable("BeiAnShuEntity", _bas);
												bunder.putSerializable("dwxxs", dwxxs);
												bunder.putSerializable("position", spPosition);
												intent.putExtras(bunder);
												startActivityForResult(intent, 3);
											}
										}else{
											Intent intent = new Intent();
											intent.setClass(JCBenAnShuList.this, JCBeiAnShuDetails.class);
											Bundle bunder = new Bundle();
											bunder.putSerializable("BeiAnShuEntity", _bas);
											bunder.putSerializable("dwxxs", dwxxs);
											bunder.putSerializable("position", spPosition);
											intent.putExtras(bunder);
											startActivityForResult(intent, 3);
										}
									}
								});
							}
							
						}else if(mlh.equals("0735")){
							// 0735 reply: '|' fields 1 to 4 become Tu1 to Tu4 of the entity at
							// biaojibas, which then opens in details.
							String[] strs=reMsg.split("\\|");
							reMsg="";
							BeiAnShuEntity _bas=new BeiAnShuEntity();
							_bas=basList.get(biaojibas);
							_bas.setTu1(strs[1]);
							_bas.setTu2(strs[2]);
							_bas.setTu3(strs[3]);
							_bas.setTu4(strs[4]);
							Intent intent=new Intent();
							intent.setClass(JCBenAnShuList.this, JCBeiAnShuDetails.class);
							Bundle bunder=new Bundle();
							bunder.putSerializable("BeiAnShuEntity",_bas);
							bunder.putSerializable("dwxxs", dwxxs);
							bunder.putSerializable("position", spPosition);
							intent.putExtras(bunder);
							startActivityForResult(intent, 3);
						}
					}
				// Every message-1 reply, whatever its code, dismisses the HUD.
				progressHUD.dismiss();
				break;
			case 2:
				// Shows the retry layout, whose button calls Reconnect.
				l1.setVisibility(View.GONE);
				l2.setVisibility(View.VISIBLE);
				break;
			}
		}
	};

	/*=============handler消息传递==结束===========*/

	private DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
		// -1 and -2 are the values of DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE; both
		// just close the dialog.
		@Override
		public void onClick(DialogInterface dialog, int which) {
			if (which == -1) {
				if (dialog != null)
					dialog.dismiss();
			} else if (which == -2) {
				if (dialog != null)
					dialog.dismiss();
			}
		}
	};

	/*=============数据收发处理==结束===========*/
	private Runnable doThread = new Runnable() {
		// Reads the reply on a background thread with a 10-second socket timeout and hands it to
		// mHandler.
		@Override
		public void run() {
			boolean bConnected = false;
			try{
				st.getSocket().setSoTimeout(10000);
				while (true) {
					String line = mBufferedReader.readLine();
					// A null or empty line ends the read loop.
					if (line == null || line.length() == 0) {
						break;
					} else {
						// reMsg is appended before message 1 is posted, so the handler finds the
						// text; the socket is then closed and bConnected set.
						reMsg+=line;
						System.out.println(line);
						Message message = new Message();
						message.what = 1;
						mHandler.sendMessage(message);
						st.AllClose();
						bConnected = true;
					}

				}
			}catch (SocketTimeoutException e) {
				e.printStackTrace();
				// Only a failure before any line arrived dismisses the HUD and posts message 2;
				// after a reply, a later exception posts nothing.
				if (bConnected == false) {
					progressHUD.dismiss();
					try {
						st.AllClose();

						Message message = new Message();
						message.what = 2;
						mHandler.sendMessage(message);

					} catch (IOException err) {
						err.printStackTrace();
					}
				}
			}catch (Exception e) {
				e.printStackTrace();
				if (bConnected == false) {
					progressHUD.dismiss();
					try {
						st.AllClose();

						Message message = new Message();
						message.what = 2;
						mHandler.sendMessage(message);

					} catch (IOException err) {
						err.printStackTrace();
					}
				}
			}finally{
				// Both streams are closed and nulled here; the next request assigns new ones
				// before its thread starts.
				if (mBufferedReader != null || mPrintWriter != null){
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
	 * Opens the search screen with status "1" and the 0509 unit text, which is empty until that
	 * reply has arrived.
	 */
	public void search(View v){
		Intent intent=new Intent();
		intent.setClass(JCBenAnShuList.this, SearchActivity.class);
		Bundle bundle=new Bundle();
		bundle.putString("status", "1");
		bundle.putString("jcdw", jcdw);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	// 新建
	public void AddClick(View v) {
        boolean zhi=false;
        if(dwdm1.equals(dwdm2)){
        	if(bak.equals("1")){
        		if(quanxian.equals("审批")|| quanxian.equals("录入")){
        			zhi=true;
        		}
        	}else{
        		if(quanxian.equals("录入")|| quanxian.equals("审核") || quanxian.equals("工程负责")){
        			zhi=true;
        		}
        	}
		} else {
			if(quanxian.equals("审核") || quanxian.equals("所有权限")){
				zhi=true;
			}
		}

       if(zhi){
    	    BeiAnShuEntity _bas=new BeiAnShuEntity();
			Intent intent = new Intent();
			intent.setClass(JCBenAnShuList.this, JCBeiAnShuDetails.class);
			Bundle bunder = new Bundle();
			// 新建时Id为空，GUID为全零
			_bas.setId("");
			_bas.setJddw(jdName);
			_bas.setGuid("00000000-0000-0000-0000-000000000000");
			_bas.setTu1("0");
			_bas.setTu2("0");
			_bas.setTu3("0");
			_bas.setTu4("0");
			bunder.putSerializable("BeiAnShuEntity", _bas);
			bunder.putSerializable("dwxxs", dwxxs);
			bunder.putSerializable("position", spPosition);
			intent.putExtras(bunder);
			startActivityForResult(intent, 3);
		} else {
			CustomDialog.Builder builder = new CustomDialog.Builder(JCBenAnShuList.this);
			builder.setTitle("提示");
			builder.setMessage("您暂无权限新建备案书！");
			builder.setPositiveButton("确定", onClickListener);
			dialog = builder.create();
			dialog.show();
		}	
	}
	//重新链接
	public void Reconnect(View v){
		progressHUD = ZProgressHUD.getInstance(JCBenAnShuList.this);
		progressHUD.setMessage("加载中...");
		progressHUD.setSpinnerType(0);
		progressHUD.show();
		connect();
		l1.setVisibility(View.VISIBLE);
		l2.setVisibility(View.GONE);
	}
	/**
	 * These lifecycle overrides only call the superclass.
	 */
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

}
