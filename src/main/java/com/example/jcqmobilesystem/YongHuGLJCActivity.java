/*
 * Lets a user record be created, edited or deleted, sends the change to a server over a socket,
 * and reacts to the reply. onCreate reads connection settings and location codes from the
 * application object, and reads the selected LoginEntity and a "$"-separated name list from the
 * Intent. It then sets up one of three modes: admin editing an existing user, admin creating a
 * user picked from the spinner, or a non-admin changing their own password. SaveClick and the
 * delete confirmation listener open a SocketThread, write one "|"-separated request and start
 * doThread, which reads the reply on a background thread and posts message 1 to mHandler. mHandler
 * reads the command number at the start of the reply and either shows an error toast or returns to
 * YongHuGLActivity.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jcqmobilesystem.utils.CustomDialog;
import com.example.jcqmobilesystem.utils.Dict;
import com.example.jcqmobilesystem.utils.Entity;
import com.example.jcqmobilesystem.utils.LoginEntity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

/*
 * 该类是用户管理界面的编辑类，可以修改密码和权限，新建或删除用户。属于数据库的更新操作
 */
public class YongHuGLJCActivity extends Activity {
	/**
	 * Holds the last dialog built by any validation or delete prompt; each new prompt overwrites
	 * it.
	 */
	private CustomDialog dialog;// 定义定制对话框的变量

	/**
	 * Read from the application object in onCreate and passed to SocketThread.SocketStart for
	 * every request.
	 */
	private String ip = ""; // 设置服务器IP地址
	private String dk = ""; // 设置端口号
	/**
	 * These codes are concatenated into the header of every request built in SaveClick and the
	 * delete listener.
	 */
	private String sjkNum = "";
	private String dwdm1 = "";
	private String dwdm2 = "";
	private String shidm = "";
	private String qudm = "";
	private String quanxian = "";
	private String jdzdm = "";
	private String bak = "";
	private String loginName = "";
	/**
	 * Replaced in onCreate by the Intent extra; an empty name marks create mode, which later
	 * decides between command 1003 and 1004.
	 */
	private LoginEntity ry = new LoginEntity();

	private EditText txtName;
	private EditText txtpwd1;
	private EditText txtpwd2;

	private TextView lblpwd1;
	private TextView lblpwd2;
	private RadioButton liulan = null;
	private RadioButton shiyanyuan = null;
	private RadioButton gongchengfuze = null;
	private RadioButton luru = null;
	private RadioButton shenhe = null;
	private RadioButton admin = null;
	private Spinner spNames = null;
	private Button btnSave;
	private Button btn_Delete;

	/*
	 * 调用网络通信类 ，全局变量控制早各个地方的通信请求
	 */
	SocketThread st;
	/**
	 * Set on the UI thread before doThread starts and then read by that thread, so each request
	 * must assign the reader before starting the thread.
	 */
	BufferedReader mBufferedReader = null; // 定义网络读取流
	PrintWriter mPrintWriter = null; // 定义网络写入流
	Thread thread = null; // 定义线程变量
	/**
	 * Written by doThread on the background thread and read by mHandler on the main thread; it is
	 * reset before each append, so it holds only the latest line.
	 */
	private String reMsg = ""; // 定义查询返回线程接收信息
	private String mlh = ""; // 命令号

	/**
	 * Holds each line read by doThread; a null read ends the read loop.
	 */
	private String temp = "";
	/**
	 * Names separated by "$", used only to fill the spinner in admin create mode.
	 */
	private String rynames = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to run before setContentView, because Android requires window features to be
		// requested before content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_yong_hu_gl_jc);

		// 初始化面板内容，从程序全局EntityApplication中获取内容
		Entity gv = (Entity) getApplication();
		ip = gv.getStrIP_1();
		dk = gv.getStrDK_1();
		sjkNum = gv.getSJKNum();
		qudm = gv.getQudm();
		shidm = gv.getShidm();
		dwdm1 = gv.getDwdm1();
		dwdm2 = gv.getDwdm2();
		quanxian = gv.getQuanXian();
		bak = gv.getBak();
		loginName = gv.getName();
		// 获取传入的信息
		Intent intent = getIntent();
		// 获取传递过来的Object
		ry = (LoginEntity) intent.getSerializableExtra("LoginEntity");
		// Calls toString on the extra, so the extra "ryNames" must be present.
		rynames = intent.getSerializableExtra("ryNames").toString();

		btnSave = (Button) findViewById(R.id.btnSave);
		btn_Delete = (Button) findViewById(R.id.btn_Delete);
		txtName = (EditText) findViewById(R.id.txtName);
		txtpwd1 = (EditText) findViewById(R.id.txtpwd1);
		txtpwd2 = (EditText) findViewById(R.id.txtpwd2);
		lblpwd1 = (TextView)findViewById(R.id.lblpwd1);
		lblpwd2 = (TextView)findViewById(R.id.lblpwd2);

		liulan = (RadioButton) super.findViewById(R.id.liulan);
		shiyanyuan = (RadioButton) super.findViewById(R.id.shiyanyuan);
		luru = (RadioButton) super.findViewById(R.id.luru);
		shenhe = (RadioButton) super.findViewById(R.id.shenhe);
		gongchengfuze = (RadioButton) super.findViewById(R.id.gongchengfuze);
		admin = (RadioButton) super.findViewById(R.id.admin);
		spNames = (Spinner) super.findViewById(R.id.spNames);

		// 判定当前登陆用户是否管理员 管理员能操作用户名列表 修改密码时要输入旧密码
		if (loginName.equals("admin")) {
			// A non-empty name means an existing user is being edited; an empty name means a new
			// user is being created.
			if (ry.getName().length() > 0) {
				// 显示删除按钮
				btn_Delete.setVisibility(View.VISIBLE);
				// 管理员修改
				btnSave.setText("修改");
				// 显示当前用户名
				txtName.setText(ry.getName());
				// 显示当前用户密码和权限
				txtpwd1.setText(ry.getOldPwd());
				txtpwd2.setText(ry.getOldPwd());
				// Maps the stored permission text to one radio button; text matching none of the
				// six checks no button here.
				if (ry.getQuxian().equals("浏览")) {
					liulan.setChecked(true);
				} else if (ry.getQuxian().equals("试验员")) {
					shiyanyuan.setChecked(true);
				} else if (ry.getQuxian().equals("录入")) {
					luru.setChecked(true);
				} else if (ry.getQuxian().equals("审核")) {
					shenhe.setChecked(true);
				} else if (ry.getQuxian().equals("工程负责")) {
					gongchengfuze.setChecked(true);
				} else if (ry.getQuxian().equals("系统维护")) {
					admin.setChecked(true);
				}
			} else {
				// 管理员新建用户
				btnSave.setText("保存");
				// In create mode the name is picked from the spinner instead of typed, but the
				// hidden txtName still receives the choice and is what SaveClick reads.
				txtName.setVisibility(View.GONE);
				spNames.setVisibility(View.VISIBLE);
				txtpwd1.setEnabled(true);
				txtpwd2.setEnabled(true);
				liulan.setEnabled(true);
				shiyanyuan.setEnabled(true);
				luru.setEnabled(true);
				shenhe.setEnabled(true);
				gongchengfuze.setEnabled(true);
				liulan.setChecked(true);
				// This local list shadows the ry field inside this block only, so the field keeps
				// the Intent's LoginEntity.
				List<Dict> ry = new ArrayList<Dict>();
				// The regex "\\$" escapes the dollar sign; for example, "zhang$li" gives two
				// entries with ids "0" and "1".
				String[] temp = rynames.split("\\$");
				for (int i = 0; i < temp.length; i++) {
					ry.add(new Dict("" + i, temp[i]));			
				}
				ArrayAdapter<Dict> adapter = new ArrayAdapter(this,
						android.R.layout.simple_spinner_item, ry);
		        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);	
		        spNames.setAdapter(adapter);		
				spNames.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
					@Override
					public void onItemSelected(AdapterView<?> parent, View itemView,
							int position, long id) {
						// Copies the selected item's text into the hidden txtName, so the last
						// selection is the name sent on save.
						txtName.setText(spNames.getSelectedItem().toString());	
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {			
					}
				});				
			}
		} else {
			// These label texts double as the mode flag: SaveClick checks lblpwd1 for "旧密码" to
			// choose between the old-password check and the match check.
			lblpwd1.setText("旧密码");
			lblpwd2.setText("新密码");
			// 普通用户修改
			btnSave.setText("修改");
			// 显示当前用户名
			txtName.setText(ry.getName());
			// 显示当前用户权限，旧密码由用户自行输入
			txtpwd1.setText("");
			// The first box is left empty for the user to type the old password, while the second
			// box is prefilled and is the value sent as the new password.
			txtpwd2.setText(ry.getOldPwd());
			if (ry.getQuxian().equals("浏览")) {
				liulan.setChecked(true);
			} else if (ry.getQuxian().equals("试验员")) {
				shiyanyuan.setChecked(true);
			} else if (ry.getQuxian().equals("录入")) {
				luru.setChecked(true);
			} else if (ry.getQuxian().equals("审核")) {
				shenhe.setChecked(true);
			} else if (ry.getQuxian().equals("工程负责")) {
				gongchengfuze.setChecked(true);
			} else if (ry.getQuxian().equals("系统维护")) {
				admin.setChecked(true);
			}
		}
		/* 添加事件监听，返回到用户管理界面 */
		TextView tv = (TextView) findViewById(R.id.txt_yhgl_jc);
		// Tapping the title returns to the user management screen and finishes this one without
		// saving.
		tv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// 返回用户管理界面
				Intent intent = new Intent();
				intent.setClass(YongHuGLJCActivity.this, YongHuGLActivity.class);
				startActivity(intent);
				finish();
			}
		});
	}

	/**
	 * 下面是将数据通过网络传到服务器
	 * 
	 * @param view
	 */
	public void SaveClick(View view) {
		// Only the "保存" state validates and sends; the "修改" state below only unlocks the inputs
		// and switches the text to "保存", so an edit takes two clicks.
		if (btnSave.getText().toString().equals("保存")) {
			if (txtName.getText().toString().length() == 0) {
				CustomDialog.Builder builder = new CustomDialog.Builder(this);
				builder.setTitle("提示").setMessage("姓名不能为空！")
						.setPositiveButton("确定", onClickListener);
				dialog = builder.create();
				dialog.show();
				return;
			} else {
				// The name must be 1 to 50 characters; for example, a 51-character name stops here
				// with a dialog.
				if (txtName.getText().toString().length() > 50) {
					CustomDialog.Builder builder = new CustomDialog.Builder(this);
					builder.setTitle("提示").setMessage("用户名长度不能大于50！")
							.setPositiveButton("确定", onClickListener);
					dialog = builder.create();
					dialog.show();
					return;
				}
			}
			// Each password box must hold 1 to 20 characters.
			if (txtpwd1.getText().toString().length() == 0
					|| txtpwd2.getText().toString().length() == 0) {
				CustomDialog.Builder builder = new CustomDialog.Builder(this);
				builder.setTitle("提示").setMessage("密码不能为空！")
						.setPositiveButton("确定", onClickListener);
				dialog = builder.create();
				dialog.show();
				return;
			} else {
				if (txtpwd1.getText().toString().length() > 20
						|| txtpwd2.getText().toString().length() > 20) {
					CustomDialog.Builder builder = new CustomDialog.Builder(this);
					builder.setTitle("提示").setMessage("密码长度不能大于20！")
							.setPositiveButton("确定", onClickListener);
					dialog = builder.create();
					dialog.show();
					return;
				}
				// Outside the old-password mode both boxes must match exactly, so "abc" and "abd"
				// are rejected.
				if (!lblpwd1.getText().toString().equals("旧密码")) {
					if (!txtpwd1.getText().toString()
							.equals(txtpwd2.getText().toString())) {
						CustomDialog.Builder builder = new CustomDialog.Builder(this);
						builder.setTitle("提示").setMessage("两次输入的密码不一致，请重新输入！")
								.setPositiveButton("确定", onClickListener);
						dialog = builder.create();
						dialog.show();
						return;
					}
				} else {
					// In the old-password mode the first box must equal the stored old password,
					// and the second box is then taken as the new password with no confirmation.
					if (!txtpwd1.getText().toString()
							.equals(ry.getOldPwd())) {
						CustomDialog.Builder builder = new CustomDialog.Builder(this);
						builder.setTitle("提示").setMessage("旧密码错误,请重新输入！")
								.setPositiveButton("确定", onClickListener);
						dialog = builder.create();
						dialog.show();
						return;
					}
				}
			}
			// Encodes the checked radio button as a five-character flag string with at most one
			// "1"; if none is checked, an empty string is sent.
			String quxian = "";// 权限0是无权限,1是有权限
			if (liulan.isChecked()) {
				quxian = "00000";
			} else if (shiyanyuan.isChecked()) {
				quxian = "01000";
			} else if (luru.isChecked()) {
				quxian = "10000";
			} else if (shenhe.isChecked()) {
				quxian = "00100";
			} else if (gongchengfuze.isChecked()) {
				quxian = "00010";
			} else if (admin.isChecked()) {
				quxian = "00001";
			}		
			// A new SocketThread is opened for each request, and the stream fields are rebound to
			// it.
			try {
				st = new SocketThread();
				st.SocketStart(ip, dk);// 尝试使用给定的服务器IP和端口号连接服务端程序
				if (st.isConnected()) {
					mBufferedReader = st.getBufferedReader(); // 获取网络读取流
					mPrintWriter = st.getPrintWriter(); // 获取网络写入流
					

					String mString="";
					// An entity with no name uses command 1003 (the create case); otherwise the
					// request uses 1004. Both send the header fields, dwdm1, the name, the second
					// password box and the flag string, joined by "|".
					if (ry.getName().length() == 0) {
						mString = "newshouji￡￡|13" + sjkNum + "|" + shidm + qudm
								+ dwdm1 + dwdm2 + "|1003|" + dwdm1 + "|"
								+ txtName.getText().toString() + "|"
								+ txtpwd2.getText().toString() + "|" + quxian;
					} else {
						mString = "newshouji￡￡|13" + sjkNum + "|" + shidm + qudm
								+ dwdm1 + dwdm2 + "|1004|" + dwdm1 + "|"
								+ txtName.getText().toString() + "|"
								+ txtpwd2.getText().toString() + "|" + quxian;
					}
					// The request is sent with print and no line terminator, then flushed so it
					// leaves the buffer at once.
					mPrintWriter.print(mString);// 给服务端发送保存请求
					mPrintWriter.flush(); // 刷新输出缓冲区

					// Reading runs on a separate thread because readLine blocks; results reach the
					// UI only through mHandler.
					thread = new Thread(doThread); // 启动新线程接收服务端程序返回结果
					thread.start(); // 开始接收数据
				} else {
					Toast.makeText(YongHuGLJCActivity.this, "连接失败",
							Toast.LENGTH_SHORT).show();
				}
			} catch (UnknownHostException e2) {
				// An unknown host or a timeout ends the activity after the toast, while any other
				// IOException below only prints the trace and keeps the screen open. The subclass
				// catches must come before IOException to compile.
				System.out.println("连接失败");
				Toast.makeText(YongHuGLJCActivity.this, "连接失败",
						Toast.LENGTH_SHORT).show();
				finish();
				e2.printStackTrace();
			} catch (SocketTimeoutException e3) {
				System.out.println("连接超时，服务器未开启或IP错误");
				Toast.makeText(YongHuGLJCActivity.this, "连接超时，服务器未开启或IP错误",
						Toast.LENGTH_SHORT).show();
				finish();
				e3.printStackTrace();
			} catch (IOException e1) {
				System.out.println("连接失败");
				e1.printStackTrace();
			}
		} else if (btnSave.getText().toString().equals("修改")) {
			// 可编辑各个输入框
			btnSave.setText("保存");
			txtpwd1.setEnabled(true);
			txtpwd2.setEnabled(true);

			// Only a login with permission "系统维护" may change the permission buttons, and even then
			// the admin button is not enabled here.
			if (quanxian.equals("系统维护")) {
				liulan.setEnabled(true);
				shiyanyuan.setEnabled(true);
				luru.setEnabled(true);
				shenhe.setEnabled(true);
				gongchengfuze.setEnabled(true);
			}
			// When the edited user is "admin", all six permission buttons are disabled, so its
			// permission stays fixed while the passwords remain editable.
			if (txtName.getText().toString().equals("admin")) {
				liulan.setEnabled(false);
				shiyanyuan.setEnabled(false);
				luru.setEnabled(false);
				shenhe.setEnabled(false);
				gongchengfuze.setEnabled(false);
				admin.setEnabled(false);
			}
		}
	}
	
	/**
	 * 删除用户
	 * @param view
	 */
	public void DeleteClick(View view){
		// 删除之前要确定下来
		if (txtName.getText().toString().equals("admin")) {
			// The "admin" account cannot be deleted; this dialog only informs, and its listener
			// just dismisses it.
			CustomDialog.Builder builder = new CustomDialog.Builder(this);
			builder.setTitle("提示").setMessage("admin 用户做为系统管理，不能删除！")
					.setPositiveButton("确定", onDeleteAdminClickListener);
			dialog = builder.create();
			dialog.show();
			return;
		}
		// The delete request is sent only after the positive button in this confirmation, handled
		// by onDeleteClickListener.
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setTitle("提示").setMessage("确定删除该用户！")
				.setPositiveButton("确定", onDeleteClickListener);
		dialog = builder.create();
		dialog.show();
	}

	/**
	 * 下面是启动线程,接收服务端返回程序的内容
	 * **************************************************************
	 */
	private Runnable doThread = new Runnable() {
		public void run() {
			try {
				// Each line read replaces reMsg, posts message 1 to mHandler, and then calls
				// st.AllClose.
				while ((temp = mBufferedReader.readLine()) != null) {
					reMsg = "";
					reMsg = reMsg + temp; // 读取服务端传过来的信息内容
					Message msg = new Message(); // 创建消息内容
					msg.what = 1; // 消息Id为1(区别其它消息)
					mHandler.sendMessage(msg);
					st.AllClose();
				}
			} catch (SocketException e) {
				// A SocketException is treated as the connection having closed and ends the thread
				// quietly.
				System.out.println("exit!"); // 连接已关闭，退出线程接收
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Runs on the main thread, so it can show toasts and start activities in response to the reply
	 * read by doThread.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				// The first four characters are the command number, matching the one sent; for
				// example, the reply "1003|YES" gives mlh "1003" and mStrArray ["1003", "YES"].
				mlh = reMsg.substring(0, 4);// mlh为服务端和移动端交流的命令号
				String[] mStrArray = reMsg.split("\\|"); // 以竖线为界把接收到的字符串分割成数组
				// For 1003, "YES" returns to the list, and "CUNZAI" keeps the screen open so
				// another name can be chosen. Anything else shows a failure toast.
				if (mlh.equals("1003")) {// 返回是否保存用户成功
					if (mStrArray[1].equals("YES")) {
						Toast.makeText(YongHuGLJCActivity.this, "保存成功！",
								Toast.LENGTH_LONG).show();
						// 保存成功后返回用户管理界面
						Intent intent = new Intent();
						intent.setClass(YongHuGLJCActivity.this,
								YongHuGLActivity.class);
						startActivity(intent);
						finish();
					} else if (mStrArray[1].equals("CUNZAI")) {
						Toast.makeText(YongHuGLJCActivity.this, "用户名已经存在，请重新输入用户名！",
								Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(YongHuGLJCActivity.this, "上传失败！",
								Toast.LENGTH_LONG).show();
					}
				}else if (mlh.equals("1004")) {// 返回是否保存用户成功
					if (mStrArray[1].equals("YES")) {
						Toast.makeText(YongHuGLJCActivity.this, "保存成功！",
								Toast.LENGTH_LONG).show();
						// 保存成功后返回用户管理界面
						Intent intent = new Intent();
						intent.setClass(YongHuGLJCActivity.this,
								YongHuGLActivity.class);
						startActivity(intent);
						finish();
					} else {
						Toast.makeText(YongHuGLJCActivity.this, "保存失败！",
								Toast.LENGTH_LONG).show();
					}
				}else if (mlh.equals("1005")) {// 返回是否删除用户成功
					if (mStrArray[1].equals("YES")) {
						Toast.makeText(YongHuGLJCActivity.this, "删除成功！",
								Toast.LENGTH_LONG).show();
						// 删除成功后返回用户管理界面
						Intent intent = new Intent();
						intent.setClass(YongHuGLJCActivity.this,
								YongHuGLActivity.class);
						startActivity(intent);
						finish();
					} else {
						Toast.makeText(YongHuGLJCActivity.this, "删除失败！",
								Toast.LENGTH_LONG).show();
					}
				}
			}
		}
	};

	/**
	 * 下面是对话框定义部分
	 * ********************************************************
	 */
	private DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
		// Shared by the validation dialogs; either button just dismisses, leaving the inputs as
		// typed.
		public void onClick(DialogInterface dialog, int which) {
			if (which == DialogInterface.BUTTON_POSITIVE) {
				if (dialog != null) {
					dialog.dismiss();
				}
			} else if (which == DialogInterface.BUTTON_NEGATIVE) {
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		}
	};
	/**
	 * 下面是对话框定义部分
	 * ********************************************************
	 */
	private DialogInterface.OnClickListener onDeleteClickListener 
	   = new DialogInterface.OnClickListener() {
		// On confirm it opens a socket and sends the delete request; the dialog is dismissed
		// afterwards whether or not sending succeeded, because every catch below swallows its
		// exception.
		public void onClick(DialogInterface dialog, int which) {
			if (which == DialogInterface.BUTTON_POSITIVE) {
				if (dialog != null) {
					try {
						st = new SocketThread();
						st.SocketStart(ip, dk);// 尝试使用给定的服务器IP和端口号连接服务端程序
						if (st.isConnected()) {
							mBufferedReader = st.getBufferedReader(); // 获取网络读取流
							mPrintWriter = st.getPrintWriter(); // 获取网络写入流
							
							// Command 1005 puts the name before dwdm1, the reverse of the order
							// used by 1003 and 1004.
							String mString = "newshouji￡￡|13" + sjkNum + "|" + shidm + qudm
									+ dwdm1 + dwdm2 + "|1005|" + 
									txtName.getText().toString() 
									+"|"+ dwdm1;
							mPrintWriter.print(mString);// 给服务端发送删除请求
							mPrintWriter.flush(); // 刷新输出缓冲区
							thread = new Thread(doThread); // 启动新线程接收服务端程序返回结果
							thread.start(); // 开始接收数据
						} else {
							Toast.makeText(YongHuGLJCActivity.this, "连接失败",
									Toast.LENGTH_SHORT).show();
						}
					} catch (UnknownHostException e2) {
						System.out.println("连接失败");
						Toast.makeText(YongHuGLJCActivity.this, "连接失败",
								Toast.LENGTH_SHORT).show();
						finish();
						e2.printStackTrace();
					} catch (SocketTimeoutException e3) {
						System.out.println("连接超时，服务器未开启或IP错误");
						Toast.makeText(YongHuGLJCActivity.this,
								"连接超时，服务器未开启或IP错误", Toast.LENGTH_SHORT).show();
						finish();
						e3.printStackTrace();
					} catch (IOException e1) {
						System.out.println("连接失败");
						e1.printStackTrace();
					}
					dialog.dismiss();
				}
			} else if (which == DialogInterface.BUTTON_NEGATIVE) {
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		}
	};
	
	/**
	 * Used only by the admin-protection dialog; both buttons just dismiss it, so no request is
	 * sent.
	 */
	private DialogInterface.OnClickListener onDeleteAdminClickListener = 
							new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			if (which == DialogInterface.BUTTON_POSITIVE) {
				if (dialog != null) {
					dialog.dismiss();
				}
			} else if (which == DialogInterface.BUTTON_NEGATIVE) {
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		}
	};
}
