/*
 * Runs the login screen: it asks a server for a list of names, fills the spinner with them and
 * sends the chosen name and password to log in. onCreate loads saved login lines from login.txt
 * into as and saved code lines from yzm.txt into yzms, then connect() sends a 0102 request. Every
 * request follows the same path: open a SocketThread, write one '|'-separated message, start
 * doThread, which reads the reply into the shared field reMsg and posts it to mHandler on the UI
 * thread. The 0102 reply fills the spinner, restores a saved selection and sends a 0105 request,
 * and loginClick sends 0101. The fields st, mBufferedReader, mPrintWriter, thread, reMsg and temp
 * are shared by the UI thread and the reader thread.
 */
package com.example.jcqmobilesystem;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jcqmobilesystem.utils.CustomDialog;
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
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginActivity extends Activity {  
	Spinner sp=null;    
	/**
	 * These public static connection values are copied from Entity in onCreate so other classes
	 * can read them. dk is left empty until connect() finds a port that connects.
	 */
	public static String ip="";
	public static String dk="";
	/**
	 * Set to the text after the first five characters of a 0105 reply, or to "00" when the reader
	 * thread gets an empty line or no line.
	 */
	public static String special="";
	public static String qudm="";
	public static String shidm="";
	private String mlh;
	public static String dwdm1="";
	public static String dwdm2="";
	private String[] mCountriess = null;
	public static boolean isConnecting;
	public static String sjkNum="";
	private CheckBox cbo;
	private EditText txtPwd;
	BufferedReader mBufferedReader = null;
	PrintWriter mPrintWriter = null;
	Thread thread = null;
	private String reMsg = "";
	private String temp = "";
	private CustomDialog dialog;
	/**
	 * as holds the lines of login.txt, each in the form "0-spinnerId-password" as built in the
	 * handler. yzms holds the lines of yzm.txt.
	 */
	ArrayList<String> as=new ArrayList<String>();
	ArrayList<String> yzms=new ArrayList<String>();
    public static final String FILENAME = "login.txt";
    String fileName = "";
    SocketThread st;
    String dktemp = "";
	String dk2 ="";
    /**
     * The positive button deletes yzm.txt and login.txt, but the toast reflects only whether
     * yzm.txt was deleted. It then opens YzmActivity and finishes this screen. The negative button
     * only dismisses the dialog.
     */
    private DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialogInterface, int i) {
			if (i == DialogInterface.BUTTON_POSITIVE) {
				if (deleteFile("yzm.txt")) {
					deleteFile();
					Toast toast = Toast.makeText(getApplicationContext(), "删除成功！", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				} else {
					Toast toast = Toast.makeText(getApplicationContext(), "删除失败！", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
				Intent intent=new Intent();
				intent.setClass(LoginActivity.this, YzmActivity.class);
				startActivityForResult(intent, 0);
				finish();
			} else if (i == DialogInterface.BUTTON_NEGATIVE) {
				if (dialogInterface != null){
					dialogInterface.dismiss();
				}
			}
		}
	};

    
	@Override  
	public void onCreate(Bundle savedInstanceState) {  
		super.onCreate(savedInstanceState);  
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.login);  

		// Installing a custom thread policy replaces Android's default, which kills the app for
		// network access on the main thread. With this policy, disk and network access on the UI
		// thread, as done by the socket calls here, is only logged.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads()
						.detectDiskWrites().detectNetwork().penaltyLog().build());
		// The process is killed if a SQLite object is leaked.
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects()
						.penaltyLog().penaltyDeath().build());

		txtPwd=(EditText)this.findViewById(R.id.txtPwd);  
		Entity ent=(Entity)this.getApplication();
		ip=ent.getStrIP_1();
		dktemp = ent.getStrDK_1();
		dk2 = ent.getStrDK_1();
		sjkNum = ent.getSJKNum();
		shidm=ent.getShidm();
		qudm=ent.getQudm();
		dwdm1 = ent.getDwdm1();
		dwdm2 = ent.getDwdm2();
		// Both files must be read before connect(), because the handler for the 0102 reply reads
		// as to restore the saved selection.
		fileName = getFilesDir() + File.separator + FILENAME;
		readFileByLines(fileName);
		readFileByLinesYzms();
		final TextView txtClearYzm = (TextView)findViewById(R.id.txtClearYzm);
		// The clear link is shown only when exactly one saved code line exists.
		if(yzms.size()==1){
			txtClearYzm.setVisibility(View.VISIBLE);
		}else{
			txtClearYzm.setVisibility(View.GONE);
		}
		connect();
        txtClearYzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
        		CustomDialog.Builder builder = new CustomDialog.Builder(LoginActivity.this);
        		builder.setTitle("提示").setMessage("确定要清除验证码？")
        				.setNegativeButton("取消", onClickListener)
        				.setPositiveButton("确定", onClickListener);
        		dialog = builder.create();
        		dialog.show();
            }
        });
		MyApplication.getInstance().addActivity(this);//添加当前Activity到MyApplication中
	}
	
	//登录按钮事件  
    public void  loginClick(View v){
		// sp is assigned only when the 0102 reply is handled, so login is refused until the name
		// list has arrived.
		if(sp == null || sp.getSelectedItem() == null){
			Toast.makeText(LoginActivity.this, "连接失败,请检查网络", Toast.LENGTH_SHORT).show();
			return;
		}
		try{
			st = new SocketThread();
			// Connects on dk, the port that connect() found to work.
			st.SocketStart(ip, dk);
			if(st.isConnected()){
				mBufferedReader = st.getBufferedReader();
				mPrintWriter = st.getPrintWriter();
				// The selected spinner text and the raw password are appended as the last two '|'
				// fields after command 0101.
				String usMessage = "newshouji￡￡|13"+sjkNum+"|"+shidm+qudm+dwdm1+dwdm2+"|0101|"+sp.getSelectedItem().toString()+"|"+txtPwd.getText();
				mPrintWriter.print(usMessage);
				mPrintWriter.flush();
				thread = new Thread(doThread);
				thread.start();
			}else{
		    	Toast.makeText(LoginActivity.this, "连接失败", Toast.LENGTH_SHORT).show();
			}
		} catch (UnknownHostException e) {
			System.out.println("连接失败");
	    	Toast.makeText(LoginActivity.this, "连接失败", Toast.LENGTH_SHORT).show();
			finish();
			e.printStackTrace();
		} catch (SocketTimeoutException e) { 
			System.out.println("连接超时，服务器未开启或IP错误");
	    	Toast.makeText(LoginActivity.this, "连接超时，服务器未开启或IP错误", Toast.LENGTH_SHORT).show();
			finish();
			e.printStackTrace();
		} catch (IOException e) {
			System.out.println("连接失败");
			e.printStackTrace();
		}
    }
    /**
     * Tries the port from Entity first. If that fails, it replaces everything after the first two
     * characters with "22", so "8080" becomes "8022", and saves that port back to Entity when it
     * connects. dk2 must have at least two characters.
     */
    public void connect(){
		try {
			st = new SocketThread();
			st.SocketStart(ip, dktemp);
			if(st.isConnected()){
				dk = dktemp;
				mBufferedReader = st.getBufferedReader();
				mPrintWriter = st.getPrintWriter();
				String usMessage = "newshouji￡￡|13"+sjkNum+"|"+shidm+qudm+dwdm1+dwdm2+"|0102";
				mPrintWriter.print(usMessage);
				mPrintWriter.flush();
				thread = new Thread(doThread);
				thread.start();
			}else{
				//连接失败时改用末两位为22的端口重试
				st = new SocketThread();
				dk2 = dk2.substring(0,2)+"22";
				st.SocketStart(ip, dk2);
				if(st.isConnected()){
					dk = dk2;
					((Entity)getApplication()).setStrDK_1(dk);
					mBufferedReader = st.getBufferedReader();
					mPrintWriter = st.getPrintWriter();
					String usMessage = "newshouji￡￡|13"+sjkNum+"|"+shidm+qudm+dwdm1+dwdm2+"|0102";
					mPrintWriter.print(usMessage);
					mPrintWriter.flush();
					thread = new Thread(doThread);
					thread.start();
				}else {
					Toast.makeText(LoginActivity.this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();
				}
			}
		} catch (UnknownHostException e) {
			System.out.println("连接失败");
			Toast.makeText(LoginActivity.this, "连接失败", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			System.out.println("连接超时，服务器未开启或IP错误");
			Toast.makeText(LoginActivity.this, "连接超时，服务器未开启或IP错误", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		} catch (IOException e) {
			System.out.println("连接失败");
			e.printStackTrace();
		}
	}
	/**
	 * Removes every whitespace character. For example, "a b\n" becomes "ab". A null input returns
	 * "".
	 */
	public static String replaceBlank(String str) {
		String dest = "";
		if (str != null) {
			Pattern p = Pattern.compile("\\s*|\t|\r|\n");
			Matcher m = p.matcher(str);
			dest = m.replaceAll("");
		}
		return dest;
	}

	/**
	 * Takes a copy of the shared reader, writer and socket at the start, so a later request that
	 * replaces those fields doesn't change the streams this run uses. Each line read is copied
	 * into reMsg and posted as what=1, or as what=3 if it is empty, and then socket.AllClose() is
	 * called.
	 */
	private Runnable doThread = new Runnable() {
		@Override
		public void run() {
			BufferedReader reader = mBufferedReader;
			PrintWriter writer = mPrintWriter;
			SocketThread socket = st;
			boolean received = false;
			try {
				while((temp = reader.readLine()) != null){
					reMsg = "";
					reMsg+=temp;
					Message message = new Message();
					if(reMsg.equals("") || reMsg.length() == 0){
						message.what = 3;
					}else{
						message.what = 1;
					}
					mHandler.sendMessage(message);
					received = true;
					socket.AllClose();
				}
			} catch (java.net.SocketException e) {
				System.out.println("exit!");
			} catch (IOException e) {
				e.printStackTrace();
			}finally{
				// When no line arrived, what=3 is posted so the handler sets special to "00". The
				// shared fields are cleared only if they still point to this run's streams, so
				// streams opened by a newer request are kept.
				if (reader != null || writer != null) {
					try {
						reader.close();
						writer.close();
						if (!received) {
							Message message = new Message();
							message.what = 3;
							mHandler.sendMessage(message);
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
					if (mBufferedReader == reader) {
						mBufferedReader = null;
					}
					if (mPrintWriter == writer) {
						mPrintWriter = null;
					}
				}
			}
		}
	};

	//处理服务器返回的消息
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
				// Dispatches on the first four characters of reMsg. For a 0102 reply, the text
				// after index 5 (the code and its separator) is split on '$' into spinner entries,
				// so "0102|a$b" gives ["a","b"].
				if(msg.what == 1){
				mlh = reMsg.substring(0,4);
				String[] reMsgs = reMsg.split("\\|");
				if(mlh.equals("0102")){
					reMsgs=reMsg.substring(5,reMsg.length()).split("\\$");
					mCountriess = new String[reMsgs.length];
					for(int i=0;i<reMsgs.length;i++)
					{
						mCountriess[i]= reMsgs[i];
					}
					sp = (Spinner)findViewById(R.id.spinner_1);  
					ArrayAdapter aa = new ArrayAdapter(LoginActivity.this, android.R.layout.simple_spinner_item, mCountriess);  
					aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);  
					sp.setAdapter(aa);

					// With one saved line, that line is used. With more, the line at
					// YzmListActivity.YZMNUM is used. For "0-3-pwd", the spinner selects position
					// 3, because ArrayAdapter item ids equal positions, and the password box gets
					// "pwd".
					if(as.size()==1){
						String[] spTxt = as.get(0).split("-");
						sp.setSelection(Integer.parseInt(spTxt[1]));
						txtPwd.setText(spTxt[2]);
					}else if(as.size()>1){
						String[] spTxt = as.get(YzmListActivity.YZMNUM).split("-");
						sp.setSelection(Integer.parseInt(spTxt[1]));
						txtPwd.setText(spTxt[2].trim());
					}

					// Once the list is shown, a 0105 request goes out on the same port. Its reply
					// is stored in special.
					try {
						st = new SocketThread();
						st.SocketStart(ip, dk);
						if(st.isConnected()){
							mBufferedReader = st.getBufferedReader();
							mPrintWriter = st.getPrintWriter();
							String usMessage = "newshouji￡￡|13"+sjkNum+"|"+shidm+qudm+dwdm1+dwdm2+"|0105";
							mPrintWriter.print(usMessage);
							mPrintWriter.flush();
							thread = new Thread(doThread);
							thread.start();
						}else {
							Toast.makeText(LoginActivity.this, "连接超时，服务器未开启或IP错误", Toast.LENGTH_LONG).show();
						}
					} catch (UnknownHostException e) {
						System.out.println("连接失败");
						Toast.makeText(LoginActivity.this, "连接失败", Toast.LENGTH_SHORT).show();
						e.printStackTrace();
					} catch (SocketTimeoutException e) {
						System.out.println("连接超时，服务器未开启或IP错误");
						Toast.makeText(LoginActivity.this, "连接超时，服务器未开启或IP错误", Toast.LENGTH_SHORT).show();
						e.printStackTrace();
					} catch (IOException e) {
						System.out.println("连接失败");
						e.printStackTrace();
					}
				} else {
					// Other replies are split on '|': [0] is the code, [1] is the result, and [2]
					// to [4] are values stored in Entity below. Only "YES" counts as a successful
					// login.
					if(reMsgs[0].equals("0101")){
					if(reMsgs[1].equals("YES")){
						cbo=(CheckBox)findViewById(R.id.checkBox1);
						if(cbo.isChecked()){
							// The saved line always starts with "0", followed by the spinner item
							// id and the typed password.
							String land = "0"+"-"+sp.getSelectedItemId()+"-"+txtPwd.getText();

							int count = as.size();
							FileOutputStream fos = null;

							// With no saved login, this writes the single line to login.txt, then
							// rebuilds yzm.txt from the part of its text before the first '$',
							// plus "$" and reMsgs[2]. When exactly one line is already saved,
							// neither file is changed.
							if(count==0){
								writeFiles(land);
								String yzm = null;
								try{
									FileInputStream inStream = LoginActivity.this.openFileInput("yzm.txt");
									ByteArrayOutputStream stream = new ByteArrayOutputStream();
									byte[] temp1 = new byte[1024];
									int len = 0;
									while((len = inStream.read(temp1)) != -1){
										stream.write(temp1,0,len);
									}
									yzm = stream.toString();
									inStream.close();
									stream.close();
								} catch (Exception e) {
									e.printStackTrace();
								}

								String[] yzmS = yzm.split("\\$");
								deleteFile("yzm.txt");
								try {
									//写数据到文件
									String dir= getFilesDir().toString();
									String ffff = dir+ File.separator+"yzm.txt";
									fos = new FileOutputStream(ffff,true);
									// 获取系统换行符
									String newLine=System.getProperty("line.separator");
									fos.write((yzmS[0]+"$"+reMsgs[2]).getBytes());
									fos.write(newLine.getBytes());
									// 刷新、关闭字节输出流
									fos.flush();
								} catch (FileNotFoundException e) {
									e.printStackTrace();
								} catch (IOException e) {
									e.printStackTrace();
								} finally {
									try {
										if (fos != null)
											fos.close();
									} catch (IOException e) {
										e.printStackTrace();
									}
								}
							}else if(as.size()>1){
								// The selected entry is moved to the front of both lists. Each
								// file is deleted before it is rewritten because both writes open
								// the file in append mode.
								String lands = yzms.get(YzmListActivity.YZMNUM);
								yzms.remove(YzmListActivity.YZMNUM);
								yzms.add(0,lands);
								deleteFile("yzm.txt");
								writeYzm();

								deleteFile();
								as.remove(YzmListActivity.YZMNUM);
								as.add(0,land);
								//写数据到文件
								try {
									// 将字节流写入指定文件
									String dir= getFilesDir().toString();
									String ffff = dir+ File.separator+"login.txt";
									fos = new FileOutputStream(ffff,true);
									// 获取系统换行符
									String newLine=System.getProperty("line.separator");
									for(int x=0;x<as.size();x++){
										fos.write(as.get(x).getBytes());
										fos.write(newLine.getBytes());
									}
									// 刷新、关闭字节输出流
									fos.flush();
								} catch (FileNotFoundException e) {
									e.printStackTrace();
								} catch (IOException e) {
									e.printStackTrace();
								} finally {
									try {
										if (fos != null)
											fos.close();
									} catch (IOException e) {
										e.printStackTrace();
									}
								}
							}
						}else{
							// When the box is unchecked, login.txt is removed so nothing is
							// prefilled next time.
							deleteFile();
						}
						Entity ent=(Entity)LoginActivity.this.getApplication();
						// Whitespace is stripped from reMsgs[2] before it is passed to setDwName.
						// The spinner text is stored as the name.
						reMsgs[2] = replaceBlank(reMsgs[2]);
						ent.setDwName(reMsgs[2]);
						ent.setQuanXian(reMsgs[3]);
						ent.setBak(reMsgs[4]);
						ent.setName(sp.getSelectedItem().toString());

						Intent intent=new Intent();
						intent.setClass(LoginActivity.this, BottomMenuActivity.class);
						startActivityForResult(intent, 0);
					}else{
						Toast.makeText(LoginActivity.this, "登陆失败！密码不正确！", Toast.LENGTH_LONG).show();
					}
				}else if(mlh.equals("0105")){
				// Stores everything after the code and its separator.
				special = reMsg.substring(5,reMsg.length());
				}else{
					Toast.makeText(LoginActivity.this, "登陆失败！密码不正确！", Toast.LENGTH_LONG).show();
				}
			}
			} else if (msg.what == 3) {
				// An empty reply, or no reply at all, marks special as "00".
				special = "00";
			}
		}

	}; 
	
	
	/**
	 * openFileOutput with MODE_PRIVATE overwrites login.txt, so the file ends up holding just this
	 * one line and a line separator.
	 */
	private void writeFiles(String msg){
		//将获取过来的值放入文件
		try {
			//将字节流写入指定文件
			FileOutputStream fout = openFileOutput(FILENAME,MODE_PRIVATE);
			//将字符串转化为字节数据
			byte[] bytes = msg.getBytes();
			//将字节数据写入文件
			fout.write(bytes);
			// 获取系统换行符
			String newLine=System.getProperty("line.separator");
			fout.write(newLine.getBytes());
			// 关闭字节输出流
			fout.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Appends every yzms entry, one per line. The caller deletes yzm.txt first, so the file ends
	 * up holding exactly the list.
	 */
	private void writeYzm() {
		FileOutputStream fos = null;
		try {
			//写数据到文件
			// 将字节流写入指定文件
			String dir= getFilesDir().toString();
			String ffff = dir+ File.separator+"yzm.txt";
			fos = new FileOutputStream(ffff,true);
			// 获取系统换行符
			String newLine=System.getProperty("line.separator");
			for(int x=0;x<yzms.size();x++){
				fos.write(yzms.get(x).getBytes());
				fos.write(newLine.getBytes());
			}
			// 刷新、关闭字节输出流
			fos.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (fos != null)
				    fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Appends each line of the file to as. If the file is missing, as is left unchanged. It is
	 * called once from onCreate, so lines are not loaded twice.
	 */
	public void readFileByLines(String fileName) {
		if (new File(fileName).exists()) {
			File file = new File(fileName);
			BufferedReader reader = null;
			try {
				reader = new BufferedReader(new FileReader(file));
				String tempString = null;
				while ((tempString = reader.readLine()) != null) {
					as.add(tempString);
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
	}

	public void readFileByLinesYzms() {
		String fileName = getFilesDir() + File.separator + "yzm.txt";
		if (new File(fileName).exists()) {
			File file = new File(fileName);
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
	}

	/**
	 * Returns false when login.txt does not exist or cannot be deleted.
	 */
	public boolean deleteFile() {
		String myPath= getFilesDir()+File.separator+"login.txt";
		File myFile = new File(myPath);
		boolean a;
		if(!myFile.exists()){
			a=false;
		}else{
			a=myFile.delete();
		}
		return a;
	}

	@Override
	public boolean deleteFile(String strFileName) {
		String myPath= getFilesDir()+File.separator+strFileName;
		File myFile = new File(myPath);
		boolean b;
		if(!myFile.exists()){
			b=false;
		}else{
			b=myFile.delete();
		}
		//返回文件删除是否成功
		return b;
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

		// Drops the reader thread and closes whichever request streams are still current when the
		// activity is destroyed.
		if(thread != null){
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
 
	//重写返回键
	@Override
	public void onBackPressed() {
		// Since super is not called, Back returns to YzmListActivity only when more than one code
		// line is saved. Otherwise it does nothing.
		if(yzms.size()>1){
		Intent intent=new Intent();
		intent.setClass(this, YzmListActivity.class);
		startActivityForResult(intent, 0);
		finish();
		}
	}
}
