/*
 * Shows a list of personnel records fetched from a socket server, and opens a detail screen to
 * view one or to add a new one. onCreate copies the login settings from the Entity application
 * object, decides whether the add button is shown, and calls connect. connect sends a 0501 request
 * when dwdm1 equals dwdm2 and a 0509 unit-list request otherwise. Each request opens a new
 * SocketThread, writes one command and starts doThread, which reads the reply into reMsg and posts
 * message 1, or 2 on failure, to mHandler. mHandler dispatches on the reply's first four
 * characters: 0501 and 0510 fill the ListView, and 0509 fills the unit spinner, whose selections
 * send 0510 queries.
 */
package com.example.jcqmobilesystem.jc;

import android.app.Activity;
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jcqmobilesystem.R;
import com.example.jcqmobilesystem.SocketThread;
import com.example.jcqmobilesystem.utils.CustomDialog;
import com.example.jcqmobilesystem.utils.Dict;
import com.example.jcqmobilesystem.utils.Entity;
import com.example.jcqmobilesystem.utils.RenYuanEntity;
import com.example.jcqmobilesystem.utils.SpecialAdapter2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds one connection at a time in st, mBufferedReader and mPrintWriter; each new request
 * replaces them, and doThread nulls the reader and writer when it ends.
 */
public class JCRYList extends Activity {

	/**
	 * Server address and port, passed to SocketStart for every request and read once in onCreate.
	 */
	public String ip = "";
	public String dk = "";
	/**
	 * sjkNum, shidm, qudm, dwdm1 and dwdm2 are joined into the header of every request; dwdm1
	 * equal to dwdm2 marks a same-unit login, which never shows the unit spinner.
	 */
	public String sjkNum ="";
	public String dwdm1 = "";
	public String dwdm2 = "";
	public String shidm = "";
	public String qudm = "";
	public String quanxian = "";
	Thread thread = null;
	SocketThread st;
	BufferedReader mBufferedReader = null;
	PrintWriter mPrintWriter = null;
	/**
	 * Accumulates the reply text read by doThread; the 0501, 0509 and 0510 branches of mHandler
	 * reset it to empty after taking their payload.
	 */
	private String reMsg = "";
	Spinner sp = null;
	public static boolean isConnecting = false;
	/**
	 * Stays 0 until the spinner's first selection callback sends the initial 0510 query, then
	 * becomes 1 so later selections query by unit.
	 */
	public int count = 0; //判断第一次进入页面
	private ListView lv;
	/**
	 * Rows and fields of the latest person-list reply, split on '$' and '|'.
	 */
	private String[] strHang, strLie;
	/**
	 * Flag of the last 0510 request: "1" for the query without a unit id, "0" for a query by
	 * selected unit; the 0510 handler reads it to choose labels and messages and stores it in each
	 * entity's rymlh.
	 */
	private String str = "";
	/**
	 * First four characters of the reply, used by mHandler as the command code.
	 */
	private String mlh;
	ArrayList<HashMap<String, Object>> listItem = null;
	/**
	 * Filled in step with listItem, so index i of both lists describes the same person and a click
	 * position maps straight into ryList.
	 */
	ArrayList<RenYuanEntity> ryList = null;
	private String bak = "";
	/**
	 * Raw 0509 payload, forwarded to the detail screen; it stays empty for same-unit logins.
	 */
	private String dwxxs = "";
	private Button btn_add = null;

	private CustomDialog dialog;
	/**
	 * l1 holds the normal content and l2 the reconnect view; every place that changes one also
	 * changes the other, so exactly one is visible.
	 */
	private LinearLayout l1, l2;
	/**
	 * Last position chosen in the unit spinner; it is sent to the detail screen and compared in
	 * onActivityResult.
	 */
	private int spPosition = 0;
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.jc_ry_list);
			
			// All login settings are read here, once, before any request is built.
			Entity application = (Entity)getApplication();
			ip = application.getStrIP_1();
			dk = application.getStrDK_1();
			sjkNum = application.getSJKNum();
			qudm = application.getQudm();
			shidm = application.getShidm();
			dwdm1 = application.getDwdm1();
			dwdm2 = application.getDwdm2();
			quanxian = application.getQuanXian();
			bak = application.getBak();
			
			l1 = (LinearLayout) findViewById(R.id.linearLayout01);
			l2 = (LinearLayout) findViewById(R.id.linearLayout02);
			l1.setVisibility(View.VISIBLE);
			l2.setVisibility(View.GONE);
			lv = (ListView) findViewById(R.id.lv);
			
			// Visibility depends on the login type, on bak and getSbsc() for same-unit logins, and
			// on the role string in quanxian; this code only ever makes the button visible, never
			// hides it.
			btn_add = (Button)findViewById(R.id.btn_add);
			//业主单位与审批单位相同
			if(dwdm1.equals(dwdm2)){
				//没有实时监控权限，但又是审批局
				if(!bak.equals("1") && application.getSbsc().equals("1")){
					if(quanxian.equals("录入")||quanxian.equals("审核")||quanxian.equals("系统维护")){
						btn_add.setVisibility(View.VISIBLE);
					}
				}
				else{
					//审批人权限
					if (quanxian.equals("审批") || quanxian.equals("录入")){
						btn_add.setVisibility(View.VISIBLE);
					}
				}
			}else{
				//业主单位权限
				if(quanxian.equals("基础信息录入")||quanxian.equals("审核")||quanxian.equals("监督登记")||quanxian.equals("所有权限")){
					btn_add.setVisibility(View.VISIBLE);
				}
			}
		
			// Sends the first request; the list or spinner appears later, when mHandler receives
			// the reply.
			connect();
			// Tapping this text closes the screen.
			TextView txt_back = (TextView)findViewById(R.id.txt_JC_rylist);
			txt_back.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
		/**
		 * Handles the return from JCRYDetails; only RESULT_OK, whose value is -1, reloads the
		 * list, and requestCode is not checked. strReturn must be present and parse as an integer,
		 * or parseInt throws.
		 */
		protected void onActivityResult( int requestCode , int resultCode , Intent data ) { 
			if(resultCode==-1){
			super.onActivityResult( requestCode , resultCode , data ); 
			// Clears the list first, so old rows are not shown while the reload is pending.
			lv.setAdapter(null);
			String strReturn=data.getExtras().getString("strReturn");
		    int m = Integer.parseInt(strReturn);
		    // Same-unit logins just repeat the initial 0501 request. Other logins select the
		    // returned position; when it is already selected no selection fires, so it reloads here.
		    if(!dwdm1.equals(dwdm2)){
		    	sp.setSelection(m);
		    	if(spPosition==m){
		    		// Position 0 repeats the first-entry query (flag "1", empty unit id); any
		    		// other position queries the selected unit's id with flag "0". Example: m = 3
		    		// sends ...|0510|1||<id of item 3>|0.
		    		if(strReturn.equals("0"))
			    	{
			    		st = new SocketThread();
			    		st.SocketStart(ip, dk);
			    		if(st.isConnected()==false)
			    	 	{
			    			Toast.makeText(JCRYList.this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();	
			    	 	}	
			    	 	else{	
			    	 		try {
			    				mBufferedReader=st.getBufferedReader();
			    				mPrintWriter = st.getPrintWriter();
			    			}
			    	 		catch(IOException e)
				    	 	{
				    	 		
				    	 		e.printStackTrace();	
				    	 	}
			    	 		str = "1";
			    	 		String send4="";		
			    	 		send4 =  "newshouji￡￡|13" + sjkNum + "|" + shidm + qudm + dwdm1 + dwdm2 + "|0510"+"|1|||"+str; 
			    	 		mPrintWriter.print(send4);
			    			mPrintWriter.flush();
			    	 		thread = new Thread(doThread);	
			    			thread.start();
			    	 	}
			    	}
			    	else{
			    		st = new SocketThread();
			    		st.SocketStart(ip, dk);
			    		if(st.isConnected()==false)
			    	 	{
			    			Toast.makeText(JCRYList.this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();	
			    	 	}	
			    	 	else{	
			    	 		try {
			    				mBufferedReader=st.getBufferedReader();
			    				mPrintWriter = st.getPrintWriter();
			    			}
			    	 		catch(IOException e)
				    	 	{
				    	 		
				    	 		e.printStackTrace();	
				    	 	}
			    	 		str = "0";
			    			String send4="";
			    			send4 =  "newshouji￡￡|13" + sjkNum + "|" + shidm + qudm + dwdm1 + dwdm2 + "|0510"+"|1||"+ ((Dict) sp.getSelectedItem()).getId()+"|"+str; 
			    			mPrintWriter.print(send4);
			    			mPrintWriter.flush();
			    	 		thread = new Thread(doThread);	
			    			thread.start();
			    	 	}
			    	}
		    	}
		    }else{
		    	connect();
		    }
		        
		} 
		}
		/**添加人员信息
		 * @param v
		 */
		public void AddClick(View v){
			// Applies the same role rules as onCreate, except that the same-unit branch here tests
			// only bak and not getSbsc().
			boolean qx = false;
			if(!dwdm1.equals(dwdm2)){
				if(quanxian.equals("基础信息录入")||quanxian.equals("审核")||quanxian.equals("监督登记")||quanxian.equals("所有权限")){
					qx = true;
				}else{
					qx = false;
				}
			}else{
				//没有实时监控权限，但又是审批局
				if(!bak.equals("1")){
					if(quanxian.equals("录入")||quanxian.equals("审核")||quanxian.equals("系统维护")){
						qx = true;
					}else{
						qx = false;
					}
				}
				else{
					//审批人权限
					if (quanxian.equals("审批") || quanxian.equals("录入")){
						qx = true;
					}else{
						qx = false;
					}
				}
			}
			// Without permission only a notice dialog is shown, and nothing is sent to the server.
			if(qx==false)
			{
				CustomDialog.Builder builder = new CustomDialog.Builder(JCRYList.this);
				builder.setTitle("提示");
				builder.setMessage("您暂无权限新建人员！");
				builder.setPositiveButton("确定", onClickListener);
				dialog = builder.create();
				dialog.show();
			}else
			{
				// An entity with an empty id goes to the detail screen with the same extras as a
				// list click, so JCRYDetails gets dwxxs and spPosition in both cases.
				RenYuanEntity ry = new RenYuanEntity();
				ry.setId("");
				Intent ryxq = new Intent();
				ryxq.setClass(JCRYList.this, JCRYDetails.class);
				Bundle mBundle = new Bundle();
				mBundle.putSerializable("RenYuanEntity", ry);
				mBundle.putSerializable("dwxxs", dwxxs);
				mBundle.putSerializable("position", spPosition);
				ryxq.putExtras(mBundle);
				// Request code 3 brings the result back through onActivityResult.
				JCRYList.this.startActivityForResult(ryxq,3);
				
			}
		}
		/* 连接服务器  */
		public void connect(){
			// Opens a fresh socket and sends the opening request. A failed connect only shows a
			// toast; UnknownHostException and SocketTimeoutException also close the screen, and
			// any other IOException is only logged.
			try
	         {
	            // 获取连接套接字
				st = new SocketThread();
				st.SocketStart(ip, dk);
	            if(st.isConnected()==false)
        	 	{
	            	Toast.makeText(JCRYList.this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();	
        	 	}
        	 	else{
        	 		
	            	mBufferedReader=st.getBufferedReader();
	     			mPrintWriter = st.getPrintWriter();
        	 		// Fields are joined with '|': the fixed prefix plus sjkNum, then the
        	 		// concatenated region and unit codes, then the command code and its arguments.
        	 		String send = "";
        	 		if(dwdm1.equals(dwdm2)){		//本单位登录,则直接执行0501操作获得本单位人员信息
        	 			send =  "newshouji￡￡|13"+ sjkNum + "|" + shidm + qudm + dwdm1 + dwdm2 + "|0501"; 
        	 		}else{		//非本单位登录，首先执行0509查询单位列表
        	 			send =  "newshouji￡￡|13"+ sjkNum + "|" + shidm + qudm + dwdm1 + dwdm2 + "|0509|1|RY"; 
        	 		}
       			
        	 		mPrintWriter.print(send);
        			mPrintWriter.flush();
        	 		// Reading runs on a worker thread, so the UI thread never blocks on the
        	 		// socket.
        	 		thread = new Thread(doThread);	
        			thread.start();
        	 	}
         		
	         }
			 // 连接异常
	         catch (UnknownHostException e)
	         {
	            System.out.println("连接失败");
	            Toast.makeText(JCRYList.this, "连接失败", 0).show();	  
	            finish();
	            e.printStackTrace();
	            
	         }
	         catch (SocketTimeoutException e)
	         {
	            System.out.println("连接超时，服务器未开启或IP错误");
	            Toast.makeText(JCRYList.this, "连接超时，服务器未开启或IP错误", 0).show();	  	  
	            finish();
	            e.printStackTrace();
	         }
	   	  	catch (IOException e)
	         {		
	            System.out.println("连接失败");
	            e.printStackTrace();
	         }
		}
		
		//重新连接
		public void Reconnect(View v){
			// Called from the reconnect view; it resends the opening request and switches back to
			// the content layout at once, before any reply arrives.
			connect();
			l1.setVisibility(View.VISIBLE);
			l2.setVisibility(View.GONE);
		}
	
		/* 实现消息接收 */
		private Runnable doThread = new Runnable()
		{
			@Override
			public void run()
			{
				// Set once a line has been handled, so an exception from a later read does not
				// report a connection failure after data was delivered.
				boolean isFirst = false;	
				try
				{
					// After ten seconds without data, SocketTimeoutException is thrown, and
					// message 2 is posted if nothing was read yet.
					st.getSocket().setSoTimeout(10000);
					String line;
					while ((line = mBufferedReader.readLine()) != null)
					{
						// An empty line ends the reply, and null (end of stream) also ends the
						// loop.
						if (line.length() == 0)
							break;
						reMsg += line;
						System.out.println(line);
						Message msg = new Message();
						msg.what = 1;
						// The socket is closed right after the first non-empty line is queued, so
						// the whole reply must arrive as that one line; isFirst silences any
						// exception from the next read.
						mHandler.sendMessage(msg);
						st.AllClose();
						isFirst = true;
					}
				}
				//超过读取超时时间提示超时
				catch(SocketTimeoutException e)
				{
					e.printStackTrace();
					if(isFirst == false)
					{
						try
						{
							st.AllClose();
							Message msg = new Message();
							msg.what = 2;
							mHandler.sendMessage(msg);
						}
						catch (IOException e1)
						{
							e1.printStackTrace();
						}
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
					if(isFirst == false)
					{
						try
						{
							st.AllClose();
							Message msg = new Message();
							msg.what = 2;
							mHandler.sendMessage(msg);
						}
						catch (IOException e1)
						{
							e1.printStackTrace();
						}
					}
				}
				finally			//关闭socket
				{
			          // Runs on every exit path and clears the shared reader and writer fields.
			          if (mBufferedReader != null || mPrintWriter != null)
			          {
			             try
			             {
			            	mBufferedReader.close();
			            	mPrintWriter.close();
			             }
			             catch (IOException e)
			             {
			                e.printStackTrace();
			             }
			             mBufferedReader = null;
			             mPrintWriter = null;
			          }
				}
			}
		};
		
		// 	主线程（ui 线程）
		// 	接收子线程消息，并更新 UI 展示
		Handler mHandler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				super.handleMessage(msg);
			// Message 1 carries no data, and the reply is taken from the shared reMsg. Its first
			// four characters are the command code and the payload starts at index 5, after one
			// separator character. Example: "0509X1|A$2|B" gives code 0509 and payload "1|A$2|B".
			if (msg.what == 1) {
				// 关闭线程
				if (thread != null) {
					// The reader thread is interrupted and dropped; each request creates a new
					// one.
					thread.interrupt();
					thread = null;
				}
			
				mlh = reMsg.substring(0, 4);
				if(mlh.equals("0501")){
				String strSplit2 = reMsg.substring(5, reMsg.length());
				reMsg = "";
				// A payload of exactly "NODATA⊙" means no rows; only a dialog is shown, and the
				// list is left as it is.
				if(strSplit2.equals("NODATA⊙")){
				CustomDialog.Builder builder = new CustomDialog.Builder(JCRYList.this);
				builder.setTitle("提示").setMessage("没有人员信息！")
				.setPositiveButton("确定", onClickListener);
				dialog = builder.create();
				dialog.show();
				}
				else{
				// The loop skips the last element after the final '$'. Example: "r1$r2$t" splits
				// into three elements and yields rows r1 and r2. Java's split drops trailing empty
				// strings, so "r1$r2$" yields only r1.
				strHang = strSplit2.split("\\$");// 按$切割
				
				ryList = new ArrayList<RenYuanEntity>();
				listItem = new ArrayList<HashMap<String, Object>>();
				Log.e("count",(strHang.length-1)+"");
				for (int i = 0; i < strHang.length - 1; i++) {
					HashMap<String, Object> map = new HashMap<String, Object>();
					// Each row needs fields 0 to 18 or an index throws; split drops trailing empty
					// fields, so a row whose last fields are blank comes out shorter. Fields 0, 9
					// and 15 feed the three visible labels.
					strLie = strHang[i].split("\\|");
					RenYuanEntity ry = new RenYuanEntity();
					map.put("ItemTitle", "姓名：" + strLie[0]);	//人员姓名
					map.put("ItemId", "上岗证编号 ：" + strLie[9]);	//人员上岗证编号
					map.put("ItemText3","状态：" + strLie[15]);	//人员当前状态
					map.put("wtzt", "1");	//委托状态，对应listview中的wzt
					map.put("page", "8");	//页数

					ry.setName(strLie[0]);
					ry.setZc(strLie[1]);
					if(strLie[2].length()>0){
						// Dots, slashes and backslashes all become dashes, so "1980.05/01" is
						// stored as "1980-05-01"; an empty date is kept unchanged.
						ry.setCsrq(strLie[2].replace(".", "-").replace("/", "-").replace("\\", "-"));
					}else{
						ry.setCsrq(strLie[2]);
					}
					ry.setXl(strLie[3]);
					ry.setSex(strLie[4]);
					ry.setZw(strLie[5]);
					ry.setIphone(strLie[6]);
					ry.setEmail(strLie[7]);
					if(strLie[8].length()>0){
						ry.setSgzDate(strLie[8].replace(".", "-").replace("/", "-").replace("\\", "-"));
					}else{
						ry.setSgzDate(strLie[8]);
					}
					ry.setSgzBh(strLie[9]);
					ry.setSfsy(strLie[10]);
					ry.setScr(strLie[11]);
					ry.setScDate(strLie[12]);
					ry.setShr(strLie[13]);
					ry.setShDate(strLie[14]);
					ry.setZt(strLie[15]);
					// Entities from the 0501 list always get rymlh "0", while the 0510 branch
					// stores the query flag.
					ry.setRymlh(0+"");
					if(strLie[16].length()>0){
						ry.setSgzyxtime(strLie[16].replace(".", "-").replace("/", "-").replace("\\", "-"));
					}else{
						ry.setSgzyxtime(strLie[16]);
					}
					ry.setDwName(strLie[17]);
					ry.setId(strLie[18]);
					
					ryList.add(ry);
					listItem.add(map);
				}
				
				SpecialAdapter2 listItemAdapter = new SpecialAdapter2(JCRYList.this,
						listItem,// 数据源
						R.layout.jc_data_item,// ListItem的XML实现
						// 动态数组与ImageItem对应的子项
						new String[] { "ItemTitle", "ItemId", "ItemText3",
								"wtzt" },
						// 对应子项的控件ID
						new int[] {R.id.ItemTitle, R.id.ItemId, R.id.ItemText3, 1});
				lv.setAdapter(listItemAdapter);
				// Clicks index ryList directly, since it was filled in the same order as the
				// adapter's rows.
				lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						RenYuanEntity ry = new RenYuanEntity();
						ry = ryList.get(position);
						Intent ryxq = new Intent();
						ryxq.setClass(JCRYList.this, JCRYDetails.class);
						Bundle mBundle = new Bundle();
						mBundle.putSerializable("RenYuanEntity", ry);
						mBundle.putSerializable("dwxxs", dwxxs);
						mBundle.putSerializable("position", spPosition);
						ryxq.putExtras(mBundle);
						JCRYList.this.startActivityForResult(ryxq,3);
					}
				});
				}
			}else if(mlh.equals("0509")){
				// Each '$'-separated element is one unit with at least two '|' fields; unlike the
				// person lists, every element, including the last, becomes a Dict.
				String strSplit2 = reMsg.substring(5, reMsg.length());
				dwxxs = strSplit2;
				reMsg = "";
				List<Dict> dcList = new ArrayList<Dict>();
				String[] strHang = strSplit2.split("\\$");//按$切割
				for (int i = 0; i < strHang.length; i++) {
					String[] strLie = strHang[i].split("\\|");
					Dict dc = new Dict(strLie[0], strLie[1]);

					dcList.add(dc);
				}
				// The spinner is shown only for cross-unit logins, since only they send 0509.
				sp = (Spinner) findViewById(R.id.spinner_1);
				sp.setVisibility(View.VISIBLE);
				// 将可选内容与ArrayAdapter连接起来
				ArrayAdapter<Dict> adapter = new ArrayAdapter<Dict>(
						JCRYList.this,
						android.R.layout.simple_spinner_item,
						dcList);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

				// Setting the adapter makes the spinner report its initial selection; with count
				// still 0, that callback sends the first 0510 query.
				sp.setAdapter(adapter);
				sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						spPosition = position;

						// After the first load, an item whose text contains "未审核" sends the
						// flag-"1" query without a unit id, as on first entry.
						if (sp.getSelectedItem().toString().indexOf("未审核") != -1 && count != 0) {
							st = new SocketThread();
		        	 		st.SocketStart(ip, dk);
		        	 		if(st.isConnected()==false)
		        	 		{
		        	 			Toast.makeText(JCRYList.this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();	
		        	 		}
		        	 		else{
		        	 			try {
				                    mBufferedReader = st.getBufferedReader();
				                    mPrintWriter = st.getPrintWriter();
		        	 			}
		        	 			catch(IOException e)
		        	 			{
		        	 				e.printStackTrace();
		        	 			}
			        			// qudm is overwritten with the selected item's id, so every later
			        			// request header built in this screen carries it.
			        			qudm = ((Dict) sp.getSelectedItem()).getId();
			        			str = "1";
			        			String send = "";
		                		send =  "newshouji￡￡|13" + sjkNum + "|" + shidm + qudm + dwdm1 + dwdm2 + "|0510" + "|1|||" + str; 
			                	
		                		mPrintWriter.print(send);
		                		mPrintWriter.flush();
			    	 			thread = new Thread(doThread);
			    	 			thread.start();
		        	 		}
						} else {
							st = new SocketThread();
							st.SocketStart(ip, dk);
							if(st.isConnected()==false)
		        	 		{
		        	 			Toast.makeText(JCRYList.this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();	
		        	 		}
		        	 		else{
		        	 			try {
				                    mBufferedReader = st.getBufferedReader();
				                    mPrintWriter = st.getPrintWriter();
		        	 			}
		        	 			catch(IOException e)
		        	 			{
		        	 				e.printStackTrace();
		        	 			}
			        			String send = "";
			        			if (count == 0) {
			        				// 第一次进入页面，最后一个参数为1表示查询未审核人员
			        				str = "1";
			        				send = "newshouji￡￡|13" + sjkNum + "|" + shidm + qudm + dwdm1 + dwdm2 + "|0510" + "|1|||" + str; 
			        				count = 1;
			        			} else {
			        				//按所选单位查询人员信息
			        				str = "0";
			        				send =  "newshouji￡￡|13" + sjkNum + "|" + shidm + qudm + dwdm1 + dwdm2 + "|0510" + "|1||" + ((Dict) sp.getSelectedItem()).getId() + "|" + str; 
			        			}
				                mPrintWriter.print(send);
		                		mPrintWriter.flush();
			    	 			thread = new Thread(doThread);
			    	 			thread.start();
			    	 		}
						}
					}
					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
			}
			else if(mlh.equals("0510")){
				String strSplit2 = reMsg.substring(5, reMsg.length());
				reMsg = "";
				
				
				// 如果没人
				if (strSplit2.equals("NODATA⊙")) {
					CustomDialog.Builder builder = new CustomDialog.Builder(JCRYList.this);
					// The message depends on the flag of the request that produced this reply.
					if(str.equals("1")){
						builder.setTitle("提示").setMessage("没有未审核的人员信息！")
						.setPositiveButton("确定", onClickListener);
					}else{
						builder.setTitle("提示").setMessage("没有人员信息！")
						.setPositiveButton("确定", onClickListener);
					}
					dialog = builder.create();
					dialog.show();
					// The list is hidden on an empty result and shown again by the next non-empty
					// one.
					lv.setVisibility(View.GONE);
				} else {
					lv.setVisibility(View.VISIBLE);
					strHang = strSplit2.split("\\$");// 按$切割
					ryList = new ArrayList<RenYuanEntity>();
					listItem = new ArrayList<HashMap<String, Object>>();
					listItem.clear();
					
					for (int i = 0; i < strHang.length - 1; i++) {
						HashMap<String, Object> map = new HashMap<String, Object>();
						// ||人员姓名||证册号||出生日期||学历||性别||职务||联系电话
						strLie = strHang[i].split("\\|");
						RenYuanEntity ry = new RenYuanEntity();
						map.put("ItemTitle", "姓名：" + strLie[0]);	//人员姓名
						
						// Flag "1" rows show field 16 in the second label, and flag "0" rows show
						// field 9.
						if(str.equals("1")){
							map.put("ItemId", "单位名称 ：" + strLie[16]);	//单位名称
						}else{
							map.put("ItemId", "上岗证编号 ：" + strLie[9]);	//人员上岗证编号
						}
						map.put("ItemText3","状态：" + strLie[15]);	//人员当前状态
						map.put("wtzt", "1");	//委托状态，对应listview中的wzt
						map.put("page", "8");	//页数
	
						// This layout differs from 0501: field 16 is the unit name, 17 bak, 18 the
						// id and 19 the validity time, so rows need 20 fields; dates are not
						// normalized here.
						ry.setName(strLie[0]);
						ry.setZc(strLie[1]);
						ry.setCsrq(strLie[2]);
						ry.setXl(strLie[3]);
						ry.setSex(strLie[4]);
						ry.setZw(strLie[5]);
						ry.setIphone(strLie[6]);
						ry.setEmail(strLie[7]);
						ry.setSgzDate(strLie[8]);
						ry.setSgzBh(strLie[9]);
						ry.setSfsy(strLie[10]);
						ry.setScr(strLie[11]);
						ry.setScDate(strLie[12]);
						ry.setShr(strLie[13]);
						ry.setShDate(strLie[14]);
						ry.setZt(strLie[15]);
						ry.setDwName(strLie[16]);
						ry.setBak(strLie[17]);
						ry.setId(strLie[18]);
						ry.setRymlh(str);
						
						// The literal "nothing" in field 19 means no validity time and is stored
						// as an empty string.
						if(strLie[19].equals("nothing")){
							ry.setSgzyxtime("");
						}else{
							ry.setSgzyxtime(strLie[19]);
						}
						
						ryList.add(ry);
						listItem.add(map);
					}
					SpecialAdapter2 listItemAdapter = new SpecialAdapter2(
							JCRYList.this,
							listItem,// 数据源
							R.layout.jc_data_item,// ListItem的XML实现
							// 动态数组与ImageItem对应的子项
							new String[] { "ItemTitle", "ItemId", "ItemText3",
									"wtzt" },
							// 对应子项的控件ID
							new int[] {R.id.ItemTitle, R.id.ItemId, R.id.ItemText3, 1});
					lv.setAdapter(listItemAdapter);
					lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							// 返回人员信息
							RenYuanEntity ry = new RenYuanEntity();
							ry = ryList.get(position);
							Intent ryxq = new Intent();
							ryxq.setClass(JCRYList.this, JCRYDetails.class);
							Bundle mBundle = new Bundle();
							mBundle.putSerializable("RenYuanEntity", ry);
							mBundle.putSerializable("dwxxs", dwxxs);
							mBundle.putSerializable("position", spPosition);
							ryxq.putExtras(mBundle);
							JCRYList.this.startActivityForResult(ryxq,3);

						}
					});
				}
			}				
		}else if (msg.what == 2) {	//连接失败
			// Message 2 swaps to the reconnect view; Reconnect swaps back.
			l1.setVisibility(View.GONE);
			l2.setVisibility(View.VISIBLE);
		}
		}
	};
	/**
	 * 弹出对话框监听事件
	 */
	private DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// The positive and negative buttons both just dismiss the dialog, and no dialog here
			// triggers further action.
			if (which == DialogInterface.BUTTON_POSITIVE) {
				if (null != dialog) {
					dialog.dismiss();
				}
				
			} else if (which == DialogInterface.BUTTON_NEGATIVE) {
				if (null != dialog) {
					dialog.dismiss();
				}
			}

		}
	};
	/**
	 * These lifecycle overrides add nothing beyond the superclass calls.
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
