/*
 * A login screen that talks to a server over short socket connections made through SocketThread.
 * Each request is a pipe-separated "newshouji" string, and the reply comes back as a single line.
 * onCreate (and onResume when loginBj is "1") loads connection settings from the Entity
 * application object, reads login.txt and yzm.txt into savedLines and yzms, and sends a 0103
 * request. The 0103 reply fills the first spinner, and each selection there sends 0106 to fill the
 * name spinner. loginClick sends 0101 or 0104. A YES reply may save the chosen positions and
 * password, then copies role fields into Entity and opens BottomMenuActivity. doThread forwards
 * each reply to mHandler, which dispatches on the reply's leading code. The fields st,
 * mBufferedReader, mPrintWriter, sp and sp1 are shared between the UI callbacks and the reader
 * threads.
 */
package com.example.jcqmobilesystem.jg;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jcqmobilesystem.BottomMenuActivity;
import com.example.jcqmobilesystem.R;
import com.example.jcqmobilesystem.SocketThread;
import com.example.jcqmobilesystem.YzmActivity;
import com.example.jcqmobilesystem.YzmListActivity;
import com.example.jcqmobilesystem.utils.CustomDialog;
import com.example.jcqmobilesystem.utils.Dict;
import com.example.jcqmobilesystem.utils.Entity;
import com.example.jcqmobilesystem.utils.MyApplication;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JGLoginActivity extends Activity {
	BufferedReader mBufferedReader = null;// 逐行读取服务端发来的信息
	PrintWriter mPrintWriter = null;// 用于向服务端发出信息
	Thread thread = null;// thread只用来接收服务器要发送的信息。
	/**
	 * Command code of the latest reply, taken as its first four characters.
	 */
	private String mlh;
	private String reMsg = "";
	private String temp="";
	private CustomDialog dialog;
	private CheckBox cbo;
	private EditText txtPwd;
	/**
	 * Second ⊙-separated field of the 0103 reply.
	 */
	public static String szgl="";
	public static String ip="";
	public static String dk="";
	public static String dwdm1="";
	public static String dwdm2="";
	public static String qudm="";
	public static String shidm="";
	SocketThread st = null;
	/**
	 * Static, so it outlives this instance; only the value "1" makes onResume reload settings and
	 * files and reconnect, and onResume resets it to "0".
	 */
	public static String loginBj="0";
	/**
	 * Each line holds "firstSpinnerPos-nameSpinnerPos-password", e.g. "2-0-abc"; its line order is
	 * kept in step with yzms.
	 */
	public static final String FILENAME = "login.txt";
	Spinner sp = null;
	Spinner sp1 = null;
	private String[] mCountriess=null;
	public static String sjkNum="";
    /**
     * Counts 0106 requests sent from first-spinner selections; the value 1 marks the first name
     * list, when the saved selection is restored.
     */
    public int count = 0;
    ArrayList<String> savedLines=new ArrayList<String>();
    ArrayList<String> yzms=new ArrayList<String>();
    String fileName="";
    /**
     * Backup port, built in connect from the configured port.
     */
    String dk2="";
    /**
     * Port read from Entity and tried first.
     */
    String dktemp="";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.jglogin);

		// These policies only log disk and network use on the main thread, where the socket calls
		// here run, so they do not stop them; the VM policy kills the process on leaked SQLite
		// objects.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
				.detectDiskReads().detectDiskWrites().detectNetwork()
				.penaltyLog().build());
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
				.detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath()
				.build());
		txtPwd = (EditText) findViewById(R.id.txtPwd);

		Entity cd = (Entity) getApplication();

		ip = cd.getStrIP_1();
		dktemp = cd.getStrDK_1();
		dk2 = cd.getStrDK_1();
		sjkNum = cd.getSJKNum();
		shidm = cd.getShidm();
		qudm = cd.getQudm();
		dwdm1 = cd.getDwdm1();
		dwdm2 = cd.getDwdm2();
		// Default software type until a login reply sets it.
		cd.setRjType("0");
        fileName = getFilesDir()+File.separator+FILENAME;
        // Files are read before connect so saved selections are present when the 0103 and 0106
        // replies arrive.
        this.readFileByLines(fileName);
        this.readFileByLinesYzms();
        TextView txtClearYzm=(TextView)findViewById(R.id.txtClearYzm);
        // The clear link is shown only when yzm.txt held exactly one line.
        if(yzms.size()==1){
        	txtClearYzm.setVisibility(View.VISIBLE);
        }else{
        	txtClearYzm.setVisibility(View.GONE);
        	
        }
		// Sends the 0103 request whose reply fills the first spinner.
		connect();
		txtClearYzm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CustomDialog.Builder builder = new CustomDialog.Builder(
						JGLoginActivity.this);
				builder.setTitle("提示")
						.setMessage("确定要清除验证码？")
						.setNegativeButton("取消", onClickListener)
						.setPositiveButton("确定", onClickListener);
				dialog = builder.create();
				dialog.show();
				return;
			}
		});
		MyApplication.getInstance().addActivity(this);

	}

	/**
	 * Tries the configured port first, then the backup port; dk is set only to a port that
	 * connected, and loginClick and the spinner listener reuse it.
	 */
	public void connect() {
		try {
			st = new SocketThread();
			st.SocketStart(ip, dktemp);
			if(st.isConnected()){
				dk=dktemp;
				mBufferedReader = st.getBufferedReader();
				mPrintWriter = st.getPrintWriter();
				// Format: "newshouji￡￡|13<sjkNum>|<shidm><qudm><dwdm1><dwdm2>|0103|<qudm>".
				String message = "newshouji￡￡|" + "13" + sjkNum + "|"
						+ shidm + qudm + dwdm1 + dwdm2 + "|0103" +"|"+qudm;
				mPrintWriter.print(message);
				mPrintWriter.flush();
				// A new reader thread per request; it captures the current st and reader when it
				// starts.
				thread = new Thread(doThread);
				thread.start();
			}else{
				//连接失败，尝试备机的dk
				st = new SocketThread();
				
				// Keeps the first two characters of the port and appends "22", e.g. "8001" becomes
				// "8022"; the port needs at least two characters or substring throws.
				dk2=dk2.substring(0, 2)+"22";
				st.SocketStart(ip, dk2);
				if (st.isConnected()) {
					dk=dk2;
					Entity cd = (Entity) getApplication();
					// Writes the working backup port back to Entity so later reads of StrDK_1 get
					// it.
					cd.setStrDK_1(dk);
					mBufferedReader = st.getBufferedReader();
					mPrintWriter = st.getPrintWriter();
					String message = "newshouji￡￡|" + "13" + sjkNum + "|"
							+ shidm + qudm + dwdm1 + dwdm2 + "|0103" +"|"+qudm;
					mPrintWriter.print(message);
					mPrintWriter.flush();
					thread = new Thread(doThread);
					thread.start();
				}else{
					Toast.makeText(JGLoginActivity.this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();
				}
				
			}
		} catch (UnknownHostException e) {
			System.out.println("连接失败");
			Toast.makeText(JGLoginActivity.this, "连接失败", Toast.LENGTH_SHORT)
					.show();
			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			System.out.println("连接超时，服务器未开启或IP错误");
			Toast.makeText(JGLoginActivity.this, "连接超时，服务器未开启或IP错误",
					Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		} catch (IOException e) {
			System.out.println("连接失败");
			e.printStackTrace();
		}
	}

	/**
	 * Does nothing until both spinners exist, which needs the 0103 and 0106 replies to have
	 * arrived.
	 */
	public void loginClick(View view) {
		if (sp == null || sp1 == null) {
			return;
		}
		try {
			st = new SocketThread();
			// Opens a fresh connection on dk; every request here uses its own socket, which
			// doThread closes after one reply.
			st.SocketStart(ip, dk);
			
			if (st.isConnected()) {
				mBufferedReader = st.getBufferedReader();
				mPrintWriter = st.getPrintWriter();
				String message = "";
				// Equal dwdm1 and dwdm2 send 0101, with the area code taken from the selected
				// first-spinner id; otherwise 0104 uses qudm from settings.
				if(dwdm1.equals(dwdm2)){
					String qudmTemp=((Dict) sp.getSelectedItem()).getId();
					// A three-character id stands for "00", e.g. "123" becomes "00" while "05"
					// stays "05".
					if(qudmTemp.length()==3){
						qudmTemp="00";
					}else{
						qudmTemp=((Dict) sp.getSelectedItem()).getId();
					}
					// Format: "...|0101|<name>|<password>|<first-spinner id>".
					message = "newshouji￡￡|13" + sjkNum + "|" + shidm + qudmTemp+dwdm1
							+ dwdm2 + "|0101|" + sp1.getSelectedItem().toString() + "|"
							+ txtPwd.getText()+ "|"+ ((Dict) sp.getSelectedItem()).getId();
				}else{
					message = "newshouji￡￡|13" + sjkNum + "|" + shidm + qudm+dwdm1
							+ dwdm2 + "|0104|" + sp1.getSelectedItem().toString() + "|"
							+ txtPwd.getText()+ "|"+ ((Dict) sp.getSelectedItem()).getId();
				}
				
				mPrintWriter.print(message);
				mPrintWriter.flush();
				thread = new Thread(doThread);
				thread.start();

			} else {
				Toast.makeText(JGLoginActivity.this, "连接失败", Toast.LENGTH_SHORT)
				.show();
			}
		} catch (UnknownHostException e) {
			System.out.println("连接失败");
			Toast.makeText(JGLoginActivity.this, "连接失败", Toast.LENGTH_SHORT)
					.show();
			// Unknown host and timeout close the screen here, while connect only shows a toast.
			finish();
			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			System.out.println("连接超时，服务器未开启或IP错误");
			Toast.makeText(JGLoginActivity.this, "连接超时，服务器未开启或IP错误",
					Toast.LENGTH_SHORT).show();
			finish();
			e.printStackTrace();
		} catch (IOException e) {
			System.out.println("连接失败");
			e.printStackTrace();
		}

	}

	/**
	 * Runs on a background thread and posts every line read as a what=1 message to mHandler.
	 */
	private Runnable doThread = new Runnable() {
		@Override
		public void run() {

			// Local copies keep this thread on its own connection, since the fields are replaced
			// by the next request.
			final SocketThread mySt = st;
			final BufferedReader myReader = mBufferedReader;
			try {
				String line;
				while ((line = myReader.readLine()) != null) {
					android.os.Message msg = new android.os.Message();
					msg.what = 1;
					msg.obj = line;
					mHandler.sendMessage(msg);
					// Closes its socket after forwarding the first line, so each connection
					// carries one reply; the next read then ends the loop, through null or the
					// SocketException caught below.
					mySt.AllClose();
				}
			} catch (SocketException se) {
				System.out.println("exit!");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Created during activity construction on the main thread, so handleMessage runs there and may
	 * touch views.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				reMsg = (String) msg.obj;
				// Replies must be at least four characters long; 0103 and 0106 are matched on this
				// prefix, 0101 and 0104 on the first "|" field.
				mlh = reMsg.substring(0, 4);
				String[] ss=reMsg.split("\\|");
				if(mlh.equals("0103")){
					// Example reply "0103⊙X⊙01|A$02|B" gives szgl "X" and two Dict items built
					// from "01","A" and "02","B".
					String[] str = reMsg.split("\\⊙");
					szgl = str[1];

					String[] str1 = str[2].split("\\$");
					sp = (Spinner) findViewById(R.id.spinner_00);
					List<Dict> list = new ArrayList<Dict>();
					for (int i = 0; i < str1.length; i++) {
						String a = str1[i];
						String[] str2 = a.split("\\|");
						Dict dt = new Dict(str2[0], str2[1]);
						list.add(dt);

					}

					ArrayAdapter<Dict> adapter = new ArrayAdapter<Dict>(
							JGLoginActivity.this,
							android.R.layout.simple_spinner_item, list);
					// 设置下拉列表的风格
					adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					// 将adapter 添加到spinner中
					sp.setAdapter(adapter);
					
					// 添加事件Spinner事件监听
					sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> arg0,
								View arg1, int arg2, long arg3) {
							
							// Each selection opens a new connection and asks for the names of the
							// selected entry with 0106.
							st = new SocketThread();
							st.SocketStart(ip, dk);
							if (st.isConnected()) {
								
								try {
									mBufferedReader = st.getBufferedReader();
									mPrintWriter = st.getPrintWriter();
								} catch (IOException e) {
									e.printStackTrace();
								}
					    		String spId=((Dict) sp.getSelectedItem()).getId();
								
					    		if(spId.length()==3){
					    			spId="00";
					    		}else{
					    			spId=((Dict) sp.getSelectedItem()).getId();
					    		}
					    			
								String message = "newshouji￡￡|13" + sjkNum + "|" + shidm + spId
										+ dwdm1 + dwdm2 + "|0106";
								mPrintWriter.print(message);
								mPrintWriter.flush();
								thread = new Thread(doThread);
								thread.start();
								// Raised only when the request was sent; the 0106 branch uses it
								// to tell the first list from later ones.
								count = count + 1;
							} else {
								Toast.makeText(JGLoginActivity.this, "连接失败,请检查网络",
										Toast.LENGTH_LONG).show();
							}
					
						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {
						}
					});
					
				}else if(ss[0].equals("0104") && ss[1].equals("YES")){
					cbo = (CheckBox) findViewById(R.id.checkBox1);
					if (cbo.isChecked()) {
						// Saved as positions rather than ids, so a restore is valid only while the
						// server returns lists in the same order.
						String value=sp.getSelectedItemId()+"-"
								+sp1.getSelectedItemId()+"-"
								+txtPwd.getText();
						// With no saved line yet, login.txt gets this one line, and yzm.txt is
						// rewritten as its first $-field plus the selected first-spinner text,
						// e.g. "ABC$old" becomes "ABC$<item>".
						if(savedLines.size()==0){
							writeFiles(value);
							String r = null;
							try {
								FileInputStream fin = openFileInput("yzm.txt");
								ByteArrayOutputStream baos = new ByteArrayOutputStream();
								byte [] buffer = new byte[1024];  
					            int count = 0;  
					            while((count = fin.read(buffer)) != -1)  
					            {  
					                baos.write(buffer, 0, count);  
					            }  
					            r = new String(baos.toString());  
					            fin.close();
					            baos.close();
							} catch (Exception e) {
								e.printStackTrace();
							}
							String[] rs=r.split("\\$");
							
							// Deleting before opening in append mode means the file holds only the
							// new line.
							deleteFile("yzm.txt");
							FileOutputStream outputStream = null;
							try {
								String path=getFilesDir()+File.separator + "yzm.txt";
								outputStream = new FileOutputStream(path,true);
								String sysSeparator = System.getProperty("line.separator");
								outputStream.write((rs[0]+"$"+sp.getSelectedItem()).getBytes());
								outputStream.write(sysSeparator.getBytes());
								outputStream.flush();
								
								
							} catch (FileNotFoundException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							} finally {
								if (outputStream != null) {
									try {
										outputStream.close();
									} catch (IOException e) {
										e.printStackTrace();
									}
								}
							}
							
						}else if(savedLines.size()>=1){
							// With saved lines, the entry at YzmListActivity.YZMNUM is moved to
							// the front of both yzms and savedLines, keeping their indexes
							// aligned; both files are then deleted and rewritten from the lists.
							String yzmStr=yzms.get(YzmListActivity.YZMNUM);
							yzms.remove(YzmListActivity.YZMNUM);
							yzms.add(0,yzmStr);
							deleteFile("yzm.txt");
							writeYzm();
							
							deleteFile();
							savedLines.remove(YzmListActivity.YZMNUM);
							savedLines.add(0,value);
							FileOutputStream outputStream = null;
							try {
								String path=getFilesDir()+File.separator + FILENAME;
								outputStream = new FileOutputStream(path,true);
								String sysSeparator = System.getProperty("line.separator");
								for(int i=0;i<savedLines.size();i++){
									outputStream.write(savedLines.get(i).getBytes());
									outputStream.write(sysSeparator.getBytes());
								}
								
								outputStream.flush();
								
								
							} catch (FileNotFoundException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							} finally {
								if (outputStream != null) {
									try {
										outputStream.close();
									} catch (IOException e) {
										e.printStackTrace();
									}
								}
							}
							
						}
						
					}else{
						// With the box unchecked only login.txt is removed; yzm.txt is kept.
						deleteFile();
					}
					Entity cd = (Entity) getApplication();
					// Role text from ss[2] with all whitespace removed.
					ss[2]=replaceBlank(ss[2]);
					cd.setName(sp1.getSelectedItem().toString());
					// The role "质监员" sets the Zjy flag to "1"; any other role sets it to "0".
					if(ss[2].equals("质监员")){
						cd.setZjy("1");
					}else{
						cd.setZjy("0");
					}
					cd.setJdzdm(((Dict) sp.getSelectedItem()).getId());
					// The user name "admin" always gets the permission "系统维护", whatever the reply
					// says.
					if(cd.getName().equals("admin")){
						cd.setQuanXian("系统维护");
					}else{
						cd.setQuanXian(ss[2]);
					}
					
					// On this path Bak is "1" and the four fields that 0101 fills from its reply
					// are cleared.
					cd.setBak("1");
					cd.setSbsc("");
					cd.setSbrygl("");
					cd.setBassc("");
					cd.setBasgl("");
					
					// Optional trailing fields: ss[4] goes to setRjType and ss[5] is parsed as an
					// integer for setFwqRjbbh; the defaults are "0" and 0.
					if(ss.length>4){
						cd.setRjType(ss[4]);
					}else{
						cd.setRjType("0");
					}
					if(ss.length>5){
						cd.setFwqRjbbh(Integer.parseInt(ss[5]));
					}else{
						cd.setFwqRjbbh(0);
					}
					cd.setDwName(((Dict) sp.getSelectedItem()).toString());
					cd.setJdzName(((Dict) sp.getSelectedItem()).toString());
					// Same three-character rule as loginClick, e.g. id "123" stores "00".
					String qudmTemp=((Dict) sp.getSelectedItem()).getId();
					if(qudmTemp.length()==3){
						cd.setQudm("00");
					}else{
						cd.setQudm(((Dict) sp.getSelectedItem()).getId());
					}
					Intent intent = new Intent();
					intent.setClass(JGLoginActivity.this, BottomMenuActivity.class);
					startActivityForResult(intent, 0);

				}else if(mlh.equals("0106")){
					// Drops the four-character code and its separator, then splits the names on
					// "$", e.g. "0106|Li$NODATA" gives ["Li", ""].
					String rr = reMsg.substring(5, reMsg.length());
					String[] countries = rr.split("\\$");

					mCountriess = new String[countries.length];
					for (int i = 0; i < countries.length; i++) {
						if(countries[i].equals("NODATA")){
							mCountriess[i] = "";
						}else{
							mCountriess[i] = countries[i];
						}
					}
					sp1 = (Spinner) findViewById(R.id.spinner_1);
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(
							JGLoginActivity.this,
							android.R.layout.simple_spinner_item, mCountriess);

					// 设置下拉列表的风格
					adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

					// 将adapter 添加到spinner中
					sp1.setAdapter(adapter);
					// On the first list, the saved selection is restored; setting a different
					// first-spinner position fires the listener again and sends another 0106.
					if (count == 1) {
						if(savedLines.size()==1){
							String[] cStr=savedLines.get(0).split("-");
							sp.setSelection(Integer.parseInt(cStr[0]));//默认选中设置
							int q=(int) sp.getSelectedItemId();
							int k=sp1.getCount();
							// The name position is used only if it fits the new list; otherwise
							// the name resets to 0 and the password is cleared.
							if(Integer.parseInt(cStr[1])<sp1.getCount()){
								sp1.setSelection(Integer.parseInt(cStr[1]));
								txtPwd.setText(cStr[2]);
							}else{
								sp1.setSelection(0);
								txtPwd.setText("");
							}
						}else if(savedLines.size()>1){
							// With several saved lines, the one chosen by YzmListActivity.YZMNUM
							// is used.
							String[] cStr=savedLines.get(YzmListActivity.YZMNUM).split("-");
							sp.setSelection(Integer.parseInt(cStr[0]));
							// The saved line "0-0- " stands for nothing saved and clears the
							// fields.
							if(cStr[0].equals("0")&&cStr[1].equals("0")&&cStr[2].equals(" ")){
								sp1.setSelection(0);
								txtPwd.setText("");
							}else if(Integer.parseInt(cStr[1])<sp1.getCount()){
								sp1.setSelection(Integer.parseInt(cStr[1]));
								txtPwd.setText(cStr[2]);
							}else{
								sp1.setSelection(0);
								txtPwd.setText("");
							}
						}
					}else{
						// On later lists, saved values are restored only if the user went back to
						// the saved first-spinner position.
						if(savedLines.size()>=1){
							String[] cStr=savedLines.get(YzmListActivity.YZMNUM).split("-");
							if(Integer.parseInt(cStr[0])==sp.getSelectedItemPosition()){
								sp.setSelection(Integer.parseInt(cStr[0]));
								sp1.setSelection(Integer.parseInt(cStr[1]));
								txtPwd.setText(cStr[2].trim());
							}else{
								sp1.setSelection(0);
								txtPwd.setText("");
							}
						}
					}
					
				}else if(ss[0].equals("0101") && ss[1].equals("YES")){
					cbo = (CheckBox) findViewById(R.id.checkBox1);
					if (cbo.isChecked()) {
						//用户名保存到文件中
						String value=sp.getSelectedItemId()+"-"
								+sp1.getSelectedItemId()+"-"
								+txtPwd.getText();
                        if(savedLines.size()==0){
							writeFiles(value);
							String r = null;
							try {
								FileInputStream fin = openFileInput("yzm.txt");
								ByteArrayOutputStream baos = new ByteArrayOutputStream();
								byte [] buffer = new byte[1024];  
					            int count = 0;  
					            while((count = fin.read(buffer)) != -1)  
					            {  
					                baos.write(buffer, 0, count);  
					            }  
					            r = new String(baos.toString());  
					            fin.close();
					            baos.close();
							} catch (Exception e) {
								e.printStackTrace();
							}
							String[] rs=r.split("\\$");
							deleteFile("yzm.txt");
							FileOutputStream outputStream = null;
							try {
								String path=getFilesDir()+File.separator + "yzm.txt";
								outputStream = new FileOutputStream(path,true);
								String sysSeparator = System.getProperty("line.separator");
								outputStream.write((rs[0]+"$"+ss[2]).getBytes());
								outputStream.write(sysSeparator.getBytes());
								outputStream.flush();
								
							} catch (FileNotFoundException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							} finally {
								if (outputStream != null) {
									try {
										outputStream.close();
									} catch (IOException e) {
										e.printStackTrace();
									}
								}
							}
                        }else if(savedLines.size()>=1){
							String yzmStr=yzms.get(YzmListActivity.YZMNUM);
							yzms.remove(YzmListActivity.YZMNUM);
							yzms.add(0,yzmStr);
							deleteFile("yzm.txt");
							writeYzm();
							deleteFile();
							savedLines.remove(YzmListActivity.YZMNUM);
							savedLines.add(0,value);
							FileOutputStream outputStream = null;
							try {
								String path=getFilesDir()+File.separator + FILENAME;
								outputStream = new FileOutputStream(path,true);
								String sysSeparator = System.getProperty("line.separator");
								for(int i=0;i<savedLines.size();i++){
									outputStream.write(savedLines.get(i).getBytes());
									outputStream.write(sysSeparator.getBytes());
								}
								
								outputStream.flush();
								
								
							} catch (FileNotFoundException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							} finally {
								if (outputStream != null) {
									try {
										outputStream.close();
									} catch (IOException e) {
										e.printStackTrace();
									}
								}
							}
							
						}
					}else{
						deleteFile();
					}
					Entity cd= (Entity) getApplication();
					ss[2]=replaceBlank(ss[2]);
					// This path needs at least nine fields: ss[2] is the unit name, ss[3] the
					// permission and ss[4] to ss[8] go into the four setters.
					cd.setDwName(ss[2]);
					if(sp1.getSelectedItem().toString().equals("admin")){
						cd.setQuanXian("系统维护");
					}else{
						cd.setQuanXian(ss[3]);
					}
					
					cd.setBak(ss[4]);
					cd.setSbsc(ss[5]);
					cd.setSbrygl(ss[6]);
					cd.setBassc(ss[7]);
					cd.setBasgl(ss[8]);
					// Optional ss[9] and ss[10] work like ss[4] and ss[5] on the 0104 path.
					if(ss.length>9){
						cd.setRjType(ss[9]);
					}else{
						cd.setRjType("0");
					}
					if(ss.length>10){
						cd.setFwqRjbbh(Integer.parseInt(ss[10]));
					}else{
						cd.setFwqRjbbh(0);
					}
					
					cd.setName(sp1.getSelectedItem().toString());
					cd.setJdzName(sp.getSelectedItem().toString());
					String st=sp.getSelectedItem().toString();
					String qudmTemp=((Dict) sp.getSelectedItem()).getId();
					// A three-character id stores "00" as qudm; any other id is stored as it is.
					if(qudmTemp.length()==3){
						cd.setQudm("00");
					}else{
						cd.setQudm(((Dict) sp.getSelectedItem()).getId());
					}
					Intent intent = new Intent();
					intent.setClass(JGLoginActivity.this, BottomMenuActivity.class);
					startActivityForResult(intent, 0);

				}else{
					// Any other reply, including a non-YES login answer, shows the wrong-password
					// toast.
					Toast.makeText(JGLoginActivity.this, "登陆失败！密码不正确！",
					Toast.LENGTH_LONG).show();
				}
			}
		}
	};
    /**
     * Removes every whitespace character, e.g. " a b\n" becomes "ab"; a null input returns "".
     */
    public static String replaceBlank(String str) {
        String dest = "";
        if (str!=null) {
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }
	// 将指定的文件内容写入文件
	private void writeFiles(String value) {
		FileOutputStream fos;
		try {
			// MODE_PRIVATE replaces the file, so login.txt holds just this line and its separator.
			fos = openFileOutput(FILENAME, Context.MODE_PRIVATE);

			fos.write(value.getBytes());

			fos.write(System.getProperty("line.separator").getBytes());
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	// 将指定的文件内容写入文件
	private void writeYzm() {
		// Appends each yzms entry as a line; callers delete yzm.txt first, so the file then
		// matches the list.
		FileOutputStream outputStream = null;
		try {
			String path=getFilesDir()+File.separator + "yzm.txt";
			outputStream = new FileOutputStream(path,true);
			String sysSeparator = System.getProperty("line.separator");
			for(int i=0;i<yzms.size();i++){
				outputStream.write(yzms.get(i).getBytes());
				outputStream.write(sysSeparator.getBytes());
			}
			
			outputStream.flush();
			
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
    /**
     * 以行为单位读取文件，常用于读面向行的格式化文件
     *
     * @param fileName 文件名
     */
    public void readFileByLines(String fileName) {
        // Appends to savedLines without clearing it, so onResume clears the list first; a missing
        // file leaves the list unchanged.
        File file = new File(fileName);
        if (!file.exists()) {
            return;
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            String tempString = null;

            while ((tempString = reader.readLine()) != null) {
            	savedLines.add(tempString);
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e1) {
                }
            }
        }
    }
    /**
     * Same as readFileByLines, but reads yzm.txt into yzms.
     */
    public void readFileByLinesYzms() {
        String path=getFilesDir()+File.separator + "yzm.txt";
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            String tempString = null;

            while ((tempString = reader.readLine()) != null) {
            	yzms.add(tempString);
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e1) {
                }
            }
        }
    }
	// 读取login.txt的文件内容
	private String readFiles() {
		// Returns "" when login.txt is missing and null if reading fails; otherwise the whole file
		// as one string.
		String r = "";
		String path=getFilesDir()+File.separator + FILENAME;
		File file = new File(path);
		if (file.exists()) {
			r = null;
			try {
				FileInputStream fin = openFileInput(FILENAME);
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				
				byte [] buffer = new byte[1024];  
	            int count = 0;  
	            while((count = fin.read(buffer)) != -1)  
	            {  
	                baos.write(buffer, 0, count);  
	            }  
	            r = new String(baos.toString());  
	            fin.close();
	            baos.close();
	}
			 catch (Exception e) {
				e.printStackTrace();
			}
		}

		return r;
	}
	/**
	 * Returns true only when login.txt existed and was deleted.
	 */
	public boolean deleteFile() {
		String path=getFilesDir()+File.separator + FILENAME;
		File file = new File(path);
		if (file.exists()) {
			return file.delete();
		}
		return false;
	}
	@Override
	public boolean deleteFile(String fileName) {
		String path=getFilesDir()+File.separator + fileName;
		File file = new File(path);
		if (file.exists()) {
			return file.delete();
		}
		return false;
	}
	/**
	 * The dialog parameter hides the dialog field, so dismiss acts on the dialog that was clicked.
	 */
	private DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			if (which == dialog.BUTTON_POSITIVE) {
				if (dialog != null) {
					// login.txt is removed only if yzm.txt was removed; in both cases the screen
					// moves to YzmActivity and closes.
					if(deleteFile("yzm.txt")){
						deleteFile();
						Toast toast = Toast.makeText(getApplicationContext(),
								"删除成功！", Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}else{
						Toast toast = Toast.makeText(getApplicationContext(),
								"删除失败！", Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}
					Intent intent = new Intent();
					intent.setClass(JGLoginActivity.this, YzmActivity.class);
					startActivityForResult(intent, 0);
					JGLoginActivity.this.finish();

				}
			} else if (which == dialog.BUTTON_NEGATIVE) {
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		}
	};


	@Override
	protected void onStart() {
		super.onStart();
		
	}
    @Override
    protected void onResume() {
        super.onResume();
        // The first onResume after onCreate skips this unless the static flag is already "1",
        // since onCreate has already loaded and connected.
        if(loginBj.equals("1")){
            loginBj="0";
    		Entity cd = (Entity) getApplication();

    		ip = cd.getStrIP_1();
    		dktemp = cd.getStrDK_1();
    		dk2 = cd.getStrDK_1();
    		sjkNum = cd.getSJKNum();
    		shidm = cd.getShidm();
    		qudm = cd.getQudm();
    		dwdm1 = cd.getDwdm1();
    		dwdm2 = cd.getDwdm2();
    		cd.setRjType("0");
    		// Cleared before rereading because the read methods append.
    		savedLines.clear();
    		yzms.clear();
            fileName = getFilesDir()+File.separator+FILENAME;
            this.readFileByLines(fileName);
            this.readFileByLinesYzms();
    		connect();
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

	@Override
	protected void onRestart() {
		super.onRestart();
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 销毁Activity时需要释放资源
		if (thread != null) {
			thread.interrupt();
			thread = null;
		}

		if ((mBufferedReader != null) || (mPrintWriter != null)) {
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
	@Override
	public void onBackPressed() {
		// Back goes to YzmListActivity only when yzm.txt held more than one line; super is not
		// called, so otherwise back does nothing.
		if(yzms.size()>1){
			Intent intent = new Intent();
			intent.setClass(JGLoginActivity.this, YzmListActivity.class);
			startActivityForResult(intent, 0);
			finish();
		}
		
	}

}
