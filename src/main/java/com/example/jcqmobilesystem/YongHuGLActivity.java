/*
 * Shows a list of user accounts fetched from a socket server and opens an edit or create screen
 * for one of them. onCreate copies connection settings and unit codes from the Application object,
 * then connect() sends one request string and starts a background thread running doThread. That
 * thread reads the reply into reMsg and posts message 1 to mHandler, or message 2 on failure. The
 * handler parses the reply by its four-character code (1001 or 1002) into two parallel lists that
 * back the ListView. Tapping a row or the add button passes a LoginEntity to one of three
 * activities and finishes this one.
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
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jcqmobilesystem.utils.CustomDialog;
import com.example.jcqmobilesystem.utils.Entity;
import com.example.jcqmobilesystem.utils.LoginEntity;
import com.example.jcqmobilesystem.utils.SpecialAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;

public class YongHuGLActivity extends Activity {
	
	/**
	 * Connection and unit fields are filled once in onCreate; connect() uses them to build the
	 * request, and the click handlers compare dwdm1 with dwdm2 to pick the target activity.
	 */
	public String ip = "";
	public String dk = "";
	public String sjkNum = "";
	public String dwdm1 = "";
	public String dwdm2 = "";
	public String shidm = "";
	public String qudm="";
	public String quanxian = "";
	public static boolean isConnecting=false;
	Thread thread = null;
	SocketThread st;
	BufferedReader mBufferedReader = null;
	PrintWriter mPrintWriter= null;
	/**
	 * Filled by doThread on the worker thread and read then cleared by mHandler on the main
	 * thread.
	 */
	private String reMsg = "";
	/**
	 * Holds the body of the last type-1 section of a 1002 reply, with any trailing $ removed; it
	 * is forwarded to YongHuGLJCActivity.
	 */
	private String rynames="";
	public int count = 0;
	private String str = "";
	private String strHang[], strLie[];
	private String loginName = "",mlh;
	/**
	 * listItem and ryList are built in the same loop iteration, so row position N in the ListView
	 * matches ryList entry N, which the item click listeners rely on.
	 */
	ArrayList<HashMap<String, Object>>listItem=null; 
	ArrayList<LoginEntity> ryList = null; 
	private ListView lv;
	private String bak = "";
	private Button btn_add = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_yonghugl_list);
		
		Entity entity = (Entity) this.getApplication();
		ip = entity.getStrIP_1();
		dk = entity.getStrDK_1();
		sjkNum = entity.getSJKNum();
		qudm = entity.getQudm();
		shidm = entity.getShidm();
		dwdm1 = entity.getDwdm1();
		dwdm2 = entity.getDwdm2();
		quanxian = entity.getQuanXian();
		bak = entity.getBak();
		loginName = entity.getName();
		
		lv = (ListView) findViewById(R.id.lvYH);
		btn_add = (Button)findViewById(R.id.btn_add);
		// The add button is made visible only for the admin login or the 所有权限 permission;
		// otherwise it keeps the visibility set in the layout.
		if(quanxian.equals("所有权限") || loginName.equals("admin")){
			btn_add.setVisibility(View.VISIBLE);
		}
		connect();
		
		TextView tv_ret = (TextView)findViewById(R.id.txtYHGLName);
		tv_ret.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				YongHuGLActivity.this.finish();
			}
		});
	}
	/**
	 * Created on the main thread, so it runs there; what 1 means a reply is in reMsg, and what 2
	 * means the connection or read failed.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				if (thread != null) {
					thread.interrupt();
					thread = null;
				}
				// The first four characters are the reply code, and the body starts at index 5,
				// past one separator; e.g. "1001|zhang|pw|x$li|pw2|y" gives body
				// "zhang|pw|x$li|pw2|y". A reply shorter than four characters would make substring
				// throw.
				mlh = reMsg.substring(0, 4);
				if (mlh.equals("1001")) {
					String str = reMsg.substring(5, reMsg.length());
					reMsg = "";
					//==分割成行=================
					if(!str.equals("NODATA")){
					strHang = str.split("\\$");
					ryList = new ArrayList<LoginEntity>();
					listItem = new ArrayList<HashMap<String, Object>>();
					for(int i = 0; i < strHang.length; i++) {		
						HashMap<String, Object> map = new HashMap<String, Object>();
						// Each row needs at least three fields: 0 is the name, 1 is stored as the
						// old password, 2 is the permission; with fewer, strLie[2] throws.
						strLie = strHang[i].split("\\|");
						if(quanxian.equals("所有权限") || loginName.equals("admin")){
							map.put("ItemTitle", "姓名：" + strLie[0]);
							map.put("ItemText", "权限：" + strLie[2]);
							map.put("ItemId", "");
							map.put("wtzt", "1");
							map.put("page", "7");
							LoginEntity lEntity = new LoginEntity(); 
							lEntity.setName(strLie[0]);
							lEntity.setOldPwd(strLie[1]);
							lEntity.setQuxian(strLie[2]);
							ryList.add(lEntity);
							listItem.add(map);
						}else{
							// Users without full rights see only their own row, and the break
							// stops at the first match, so the list holds at most one entry.
							if(strLie[0].length() > 0 && strLie[0].equals(loginName)){
								map.put("ItemTitle", "姓名：" + strLie[0]);
								map.put("ItemText", "权限：" + strLie[2]);
								map.put("ItemId", "");
								map.put("wtzt", "1");
								map.put("page", "7");
								
								LoginEntity lEntity = new LoginEntity(); 
								lEntity.setName(strLie[0]);
								lEntity.setOldPwd(strLie[1]);
								lEntity.setQuxian(strLie[2]);
								ryList.add(lEntity);
								listItem.add(map);
								break;
							}
						}
					}
					SpecialAdapter listItemAdapter = new SpecialAdapter(YongHuGLActivity.this,
							listItem,// 数据源
							R.layout.jc_ry_item,// ListItem的XML实现
							// 动态数组与ImageItem对应的子项
							new String[] { "ItemTitle", "ItemText", "ItemId", "wtzt" },
							new int[] { R.id.ItemTitle, R.id.ItemText, R.id.ItemId, 1 });
					
					// 添加并且显示
					lv.setAdapter(listItemAdapter);
					// Tapping a row sends that account to YongHuGLJGActivity when dwdm1 and dwdm2
					// differ, or to YongHuGLNBActivity when they are equal.
					lv.setOnItemClickListener(new AdapterView.OnItemClickListener(){
						
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							LoginEntity lendEntity = new LoginEntity();
							lendEntity = ryList.get(position);
							Intent intent = new Intent();
							if(!dwdm1.equals(dwdm2)){
								intent.setClass(YongHuGLActivity.this, YongHuGLJGActivity.class);
							}else{
								intent.setClass(YongHuGLActivity.this, YongHuGLNBActivity.class);
							}
							Bundle bundle = new Bundle();
							bundle.putSerializable("LoginEntity", lendEntity);
							intent.putExtras(bundle);
							startActivity(intent);
							YongHuGLActivity.this.finish();
						}
					});	
					}else{
						CustomDialog.Builder builder2 = new CustomDialog.Builder(
								YongHuGLActivity.this);
						builder2.setTitle("提示")
								.setMessage("没有人员信息！")
								.setPositiveButton("确定",onClickListener);
						dialog = builder2.create();
						dialog.show();
					}
				}
				if (mlh.equals("1002")) {
					String str = reMsg.substring(5, reMsg.length());
					reMsg = ""; 
					// The 1002 body is split into sections by ⊙. Each section has a type character
					// at index 0 and content from index 2. For example,
					// "0|admin|p|x$bob|q|y⊙1|a$b$" gives type 0 with content "admin|p|x$bob|q|y"
					// and type 1 with content "a$b$".
					String[] fd = str.split("\\⊙");
					ryList = new ArrayList<LoginEntity>();
					listItem = new ArrayList<HashMap<String, Object>>();
					for (int i = 0; i < fd.length; i++) {
						String lx = fd[i].substring(0, 1); 
						fd[i] = fd[i].substring(2, fd[i].length());

						if (lx.equals("0")) {   //机构人员
							if (fd[i].length() > 0) {
								String[] strhang = fd[i].split("\\$");
								for (int j = 0; j < strhang.length; j++) {
									HashMap<String, Object> map = new HashMap<String, Object>();
									
									String lieRY[] = strhang[j].split("\\|");
									// The admin account's permission field is replaced before it
									// is shown and stored.
									if(lieRY[0].equals("admin")){
										lieRY[2] = "系统维护";
									}
									// Here only the admin login sees every row; unlike the 1001
									// branch, 所有权限 alone does not widen the list.
									if(loginName.equals("admin")){
										map.put("ItemTitle", "姓名：" + lieRY[0]);
										map.put("ItemText", "权限：" + lieRY[2]);
										map.put("ItemId", "");
										map.put("wtzt", "1");
										map.put("page", "7");
										LoginEntity lEntity = new LoginEntity(); 
										lEntity.setName(lieRY[0]);
										lEntity.setOldPwd(lieRY[1]);
										lEntity.setQuxian(lieRY[2]);
										ryList.add(lEntity);
										listItem.add(map);
									}else{
										if(lieRY[0].length() > 0 && lieRY[0].equals(loginName)){
											map.put("ItemTitle", "姓名：" + lieRY[0]);
											map.put("ItemText", "权限：" + lieRY[2]);
											map.put("ItemId", "");
											map.put("wtzt", "1");
											map.put("page", "7");
											LoginEntity lEntity = new LoginEntity(); 
											lEntity.setName(lieRY[0]);
											lEntity.setOldPwd(lieRY[1]);
											lEntity.setQuxian(lieRY[2]);
											ryList.add(lEntity);
											listItem.add(map);
											break;
										}
									}
								}
							}
						} else if (lx.equals("1")) { //抽取人员
							// rynames is reset for each type-1 section, so the last one wins;
							// "a$b$" becomes "a$b".
							rynames = "";
							if (fd[i].length() > 0) {
								String strEnd = fd[i].substring(fd[i].length() - 1, fd[i].length());
								if (strEnd.equals("$")){
									fd[i] = fd[i].substring(0, fd[i].length() - 1); 
								}
								rynames = fd[i];
								
							}
						}
					}
					SpecialAdapter listItemAdapter = new SpecialAdapter(YongHuGLActivity.this,
							listItem,// 数据源
							R.layout.jc_ry_item,// ListItem的XML实现
							// 动态数组与ImageItem对应的子项
							new String[] { "ItemTitle", "ItemText", "ItemId", "wtzt" },
							new int[] { R.id.ItemTitle, R.id.ItemText, R.id.ItemId, 1 });
					
					// 添加并且显示
					lv.setAdapter(listItemAdapter);
					// Every row from a 1002 reply opens YongHuGLJCActivity and also carries
					// rynames.
					lv.setOnItemClickListener(new AdapterView.OnItemClickListener(){
						
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							LoginEntity lendEntity = new LoginEntity();
							lendEntity = ryList.get(position);
							Intent intent = new Intent();
							intent.setClass(YongHuGLActivity.this, YongHuGLJCActivity.class);
							Bundle bundle = new Bundle();
							bundle.putSerializable("LoginEntity", lendEntity);
							bundle.putSerializable("ryNames", rynames);
							intent.putExtras(bundle);
							startActivity(intent);
							YongHuGLActivity.this.finish();
						}
					});	
				}
			} else if (msg.what == 2) {
				thread = null;
				Toast.makeText(YongHuGLActivity.this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();
			}
		}
	};
	
	/**
	 * Sends one request whose form depends on bak and the unit codes. A bak other than "1" asks
	 * for 1002. Otherwise it asks for 1001 with two extra fields: "000|000" when dwdm1 equals
	 * dwdm2, shidm+"0" twice when qudm is "00", and otherwise shidm+"0" and qudm (shidm "12", qudm
	 * "05" gives "|1001|120|05").
	 */
	public void connect() {		
		try {
			st= new  SocketThread();  
			st.SocketStart(ip, dk);
			if(st.isConnected()){
				mBufferedReader = st.getBufferedReader();
				mPrintWriter = st.getPrintWriter();		
				String str_1 = "";
				if(!bak.equals("1")){
					str_1 = "newshouji￡￡|13" + sjkNum + "|" + shidm + qudm + dwdm1 + dwdm2 + "|1002";				
				}else{
					if(dwdm1.equals(dwdm2)){
						str_1 = "newshouji￡￡|13" + sjkNum + "|" + shidm + qudm + dwdm1 + dwdm2 + "|1001|" + "000|000";
					}else{
						if(qudm.equals("00")){
							str_1 = "newshouji￡￡|13" + sjkNum + "|" + shidm + qudm + dwdm1 + dwdm2 + "|1001|" + shidm + "0|" +  shidm + "0";
						}else{
							str_1 = "newshouji￡￡|13" + sjkNum + "|" + shidm + qudm + dwdm1 + dwdm2 + "|1001|" + shidm + "0|" + qudm;
						}
					}
				}	
				// print adds no line terminator; flush is what actually pushes the request onto
				// the socket.
				mPrintWriter.print(str_1);
				mPrintWriter.flush();	
				// The reply is read on a separate thread; results reach the UI only through
				// mHandler.
				thread = new Thread(doThread);
				thread.start();
			}else{
				Toast.makeText(this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();
			}			
		} catch (UnknownHostException e) {
			System.out.println("连接失败");
			Toast.makeText(this, "连接失败", Toast.LENGTH_SHORT).show();
			YongHuGLActivity.this.finish();
			e.printStackTrace();
		} catch (SocketTimeoutException e1) { // 连接超时
			System.out.println("连接超时，服务器未开启或IP错误");
			Toast.makeText(this, "连接超时，服务器未开启或IP错误", Toast.LENGTH_SHORT).show();
			YongHuGLActivity.this.finish();
			e1.printStackTrace();
		} catch (IOException e) {
			System.out.println("连接失败");
			e.printStackTrace();
		} 
	}
	
	/**
	 * Reads with a 10-second socket timeout. The first non-empty line is appended to reMsg, posted
	 * as message 1, and followed by closing the socket, so in practice a single line is handled; a
	 * null or empty line ends the loop.
	 */
	private Runnable doThread = new Runnable() {	
		@Override
		public void run() {
			try {
				boolean readDone = false;
				String str="";
				try {
					st.getSocket().setSoTimeout(10000);			
					// Reads until the stream ends or an empty line arrives
					while (true) {
						str = mBufferedReader.readLine();
						if (str == null || str.length() == 0) {
							break;
						}
						// reMsg is appended before the message is sent so the handler finds the
						// text when it runs.
						reMsg = reMsg + str;
						System.out.println(str);
						Message message = new Message();
						message.what = 1;
						mHandler.sendMessage(message);								
						st.AllClose();
						readDone = true;
					}
				} catch (SocketTimeoutException e) {
					e.printStackTrace();
					// readDone suppresses the failure message when an exception follows a line
					// already delivered, such as a read on the socket that has just been closed.
					if(!readDone){
						try {
							st.AllClose();
							Message message = new Message();
							message.what = 2;
							mHandler.sendMessage(message);			
						} catch (IOException e1) {
							e1.printStackTrace();
						}
					}  
				} catch (Exception e) {
					e.printStackTrace();
					if(!readDone){
						try {
							st.AllClose();
							Message message = new Message();
							message.what = 2;
							mHandler.sendMessage(message);
						} catch (IOException e1) {
							e1.printStackTrace();
						}
					}  
				}
			} finally {
				// Whatever the outcome, both streams are closed and the fields nulled, so they are
				// not reused after this reply.
				if (mBufferedReader != null || mPrintWriter!=null) {
					try {
						mBufferedReader.close();
						mPrintWriter.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					mBufferedReader = null;
					mPrintWriter=null;
				}
			}
		}
	};
	
	private CustomDialog dialog = null;
	/**
	 * Both dialog buttons only dismiss the dialog; the parameter named dialog hides the field of
	 * the same name.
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
			default:
				break;
			}
		}
	};

	/**
	 * Permission rules differ by unit. When dwdm1 equals dwdm2, only admin may add; when they
	 * differ, admin or 所有权限 may add. Anyone else gets a no-permission dialog.
	 */
	public void AddClick(View v){
		boolean canSub = false;
		if(dwdm1.equals(dwdm2)){
			if(loginName.equals("admin")){
				canSub = true; 
			}
		}else{
			if(loginName.equals("admin") || quanxian.equals("所有权限")){
				canSub = true; 
			}
		}
		
		if(canSub){
			// A LoginEntity with an empty name is sent to the chosen screen instead of an existing
			// account.
			LoginEntity loin = new LoginEntity(); //实体类
			loin.setName("");  
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			if(!dwdm1.equals(dwdm2)){
				intent.setClass(YongHuGLActivity.this, YongHuGLJGActivity.class);
				bundle.putSerializable("LoginEntity", loin);
				intent.putExtras(bundle);
				startActivity(intent);
				YongHuGLActivity.this.finish();
			}else{
				// This mirrors connect(): when bak is not "1" the 1002 request was sent, so
				// rynames may hold names for YongHuGLJCActivity; otherwise YongHuGLNBActivity
				// opens without them.
				if(!bak.equals("1")){
					intent.setClass(YongHuGLActivity.this, YongHuGLJCActivity.class);
					bundle.putSerializable("LoginEntity", loin);
					bundle.putSerializable("ryNames", rynames);
					intent.putExtras(bundle);
					startActivity(intent);
					YongHuGLActivity.this.finish();
				}else{
					intent.setClass(YongHuGLActivity.this, YongHuGLNBActivity.class);
					bundle.putSerializable("LoginEntity", loin);
					intent.putExtras(bundle);
					startActivity(intent);
					YongHuGLActivity.this.finish();
				}				
			} 
		}else{
			CustomDialog.Builder builder2 = new CustomDialog.Builder(
					YongHuGLActivity.this);
			builder2.setTitle("提示")
					.setMessage("您暂无权限新建用户！")
					.setPositiveButton("确定",onClickListener);
			dialog = builder2.create();
			dialog.show();
		}
	}
}
