/*
 * Lets a user add, edit or delete an account, or change their own password, and sends each change
 * to a socket server. onCreate reads connection and unit settings from the Application object and
 * the account passed in the Intent, then picks the screen mode from the caller's role and whether
 * that account has a name. SaveClick and the delete confirmation listener both build a
 * pipe-separated request, open a SocketThread, write the request, and start doThread to read the
 * reply. doThread puts the reply into the shared reMsg field and signals mHandler. On the main
 * thread, mHandler chooses a toast or goes back to the user list based on the reply code.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jcqmobilesystem.utils.CustomDialog;
import com.example.jcqmobilesystem.utils.Entity;
import com.example.jcqmobilesystem.utils.LoginEntity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class YongHuGLJGActivity extends Activity {
	private String ip = "";
	private String dk = "";
	
	/**
	 * Server and unit settings copied from the Application in onCreate; sjkNum and the four codes
	 * are put into every request header.
	 */
	private String sjkNum = "";//数据库标志
	private String dwdm1 = "";
	private String dwdm2 = "";
	private String shidm = "";
	private String qudm = "";
	
	/**
	 * Role of the logged-in user. SaveClick's local of the same name hides this field only inside
	 * its save branch, so the edit branch there reads this field.
	 */
	private String quanxian = ""; //权限
	private String jdzdm = "";
	
	private String bak = "";
	private String loginName = "";
	
	/**
	 * Replaced in onCreate by the Intent extra; an empty name on it means a new account is being
	 * created.
	 */
	private LoginEntity ry = new LoginEntity();
     
	private Button btnSave;
	private Button btn_Delete;
	private EditText txtName;
	private EditText txtpwd1;
	private EditText txtpwd2;
	private TextView lblpwd1;
	private TextView lblpwd2;
	
	private CustomDialog dialog;
	
	private RadioButton liulan = null;//单选按钮
	private RadioButton zhijianyuan = null;
	private RadioButton luru = null;
	private RadioButton shenhe = null;
	private RadioButton dengji = null;
	private RadioButton baogao = null;
	private RadioButton suoyou = null;
	private RadioButton admin = null;
	
	//*************Socket连接*****************
	SocketThread st;
	BufferedReader mBufferedReader = null;
	PrintWriter mPrintWriter = null;
	Thread thread = null;
	/**
	 * Written by doThread on its background thread and read by mHandler on the main thread; the
	 * Message carries no payload, so the reply is passed only through this field.
	 */
	private String reMsg  = "";
	private String temp = "";
	private String mlh;
	//***************************************
	
	
	private DialogInterface.OnClickListener onDeleteAdminClickListener = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
			if (whichButton == DialogInterface.BUTTON_POSITIVE) { // 确定
				if (dialog != null) {
					dialog.dismiss();
				}
			} else if (whichButton == DialogInterface.BUTTON_NEGATIVE) { // 取消
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		}
	};
	
	/**
	 * Runs the delete only on the positive button: it sends command 1005 with the name from
	 * txtName, and doThread and mHandler handle the reply.
	 */
	private android.content.DialogInterface.OnClickListener onDeleteClickListener = new android.content.DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
			if (whichButton == DialogInterface.BUTTON_POSITIVE) { // 确定
				if (dialog != null) {
					//发送删除用户数据报文
					try {
						st = new SocketThread();
						st.SocketStart(ip, dk);//连接
						if(st.isConnected()){
							mBufferedReader = st.getBufferedReader();
							mPrintWriter = st.getPrintWriter();
							// Header is the fixed prefix plus sjkNum, then shidm, qudm, dwdm1 and
							// dwdm2 joined with no separator; then the command code, the account
							// name, and shidm followed by "0".
							String msg = "newshouji"+"￡￡|13"+sjkNum+"|"+shidm+qudm+dwdm1+dwdm2+"|1005|"+txtName.getText().toString()+"|"+shidm+"0";
							mPrintWriter.print(msg);
							mPrintWriter.flush();
							// The reader must be assigned before this thread starts, because
							// doThread reads through mBufferedReader.
							thread = new Thread(doThread);//单独开一个线程来接收消息
							thread.start();
						}else{
							Toast.makeText(YongHuGLJGActivity.this, "连接失败", Toast.LENGTH_SHORT).show();
						}

					}catch(UnknownHostException eHost){
						System.out.println("连接失败");
						Toast.makeText(YongHuGLJGActivity.this, "连接失败", Toast.LENGTH_SHORT).show();
						finish();
						eHost.printStackTrace();
					}catch(SocketTimeoutException eTime){
						System.out.println("连接超时，服务器未开启或IP错误");
						Toast.makeText(YongHuGLJGActivity.this, "连接超时，服务器未开启或IP错误", Toast.LENGTH_SHORT).show();
						finish();
						eTime.printStackTrace();
					}catch (IOException e) {
						System.out.println("连接失败");
						e.printStackTrace();
					}
					dialog.dismiss();
				}
			} else if (whichButton == DialogInterface.BUTTON_NEGATIVE) { // 取消
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		}
	};
	
	/**
	 * Reads reply lines until the stream ends. It overwrites reMsg for each line, posts what=1 to
	 * mHandler, and calls AllClose on the connection after each line.
	 */
	private Runnable doThread = new Runnable() {
		@Override
		public void run() {
			
			try{
				while ((temp = mBufferedReader.readLine()) != null) {
					reMsg = "";
					reMsg += temp;//接收消息
					Message message = new Message();
					message.what=1;
					mHandler.sendMessage(message);//交给 mHandler 在主线程中处理
					st.AllClose();
				}
			}catch (SocketException e) {
				System.out.println("exit!");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	};
	
	Handler mHandler = new Handler() {//doThread 在后台线程中运行，不能做UI的操作，所以使用handler来处理消息。
		// The first four characters of the reply are the command code and the text after the first
		// pipe is the status. For example, "1003|CUNZAI" gives mlh "1003" and msgs[1] "CUNZAI",
		// which shows the name-exists toast and stays on the screen.
		public void handleMessage(Message message) {//根据传递过来的消息做处理
			super.handleMessage(message);
			if(message.what==1){
				mlh = reMsg.substring(0, 4);
				String msgs[] = reMsg.split("\\|");
				if(mlh.equals("1003")){//新增用户信息
					// Only command 1003 tells a duplicate name apart from other failures; for 1004
					// and 1005, any status other than YES is shown as a plain failure.
					if (msgs[1].equals("YES")){
						Toast.makeText(YongHuGLJGActivity.this,"保存成功！", 1).show();
						// On success, the list screen is started and this one finishes, so the
						// user returns to a list that was rebuilt.
						Intent intent =new Intent();
						intent.setClass(YongHuGLJGActivity.this, YongHuGLActivity.class);
						
						startActivity(intent);
						finish();
					}else if (msgs[1].equals("CUNZAI")){
						Toast.makeText(YongHuGLJGActivity.this,"用户名已经存在，请重新输入用户名！", 1).show();
					}else{
						Toast.makeText(YongHuGLJGActivity.this,"上传失败！", 1).show();
					}
				}else if(mlh.equals("1004")){//修改用户信息
					if (msgs[1].equals("YES")){
						Toast.makeText(YongHuGLJGActivity.this,"保存成功！", 1).show();
						Intent intent =new Intent();
						intent.setClass(YongHuGLJGActivity.this, YongHuGLActivity.class);
						startActivity(intent);
						finish();
					}else{
						Toast.makeText(YongHuGLJGActivity.this,"保存失败！", 1).show();
					}
				}else if(mlh.equals("1005")){//删除人员
					if (msgs[1].equals("YES")){
						Toast.makeText(YongHuGLJGActivity.this,"删除成功！", 1).show();
						Intent intent =new Intent();
						intent.setClass(YongHuGLJGActivity.this, YongHuGLActivity.class);
						startActivity(intent);
						finish();
					}else{
						Toast.makeText(YongHuGLJGActivity.this,"删除失败！", 1).show();
					}
				}
			}
		}
	};
	
	private android.content.DialogInterface.OnClickListener onClickListener = new android.content.DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
			if (whichButton == DialogInterface.BUTTON_POSITIVE) { // 确定
				if (dialog != null) {
					dialog.dismiss();
				}
			} else if (whichButton == DialogInterface.BUTTON_NEGATIVE) { // 取消
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_yong_hu_gl_jg);
		Entity entity = (Entity)getApplication();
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
		
		Intent intent = getIntent();
		// This replaces the default LoginEntity. The getName calls below read the extra's name, so
		// the extra is expected to be present.
		ry = (LoginEntity)intent.getSerializableExtra("LoginEntity");
		
		btnSave = (Button) findViewById(R.id.btnSave);
		btn_Delete = (Button) findViewById(R.id.btn_Delete);
		
		txtName = (EditText) findViewById(R.id.txtName);
		txtpwd1 = (EditText) findViewById(R.id.txtpwd1);
		txtpwd2 = (EditText) findViewById(R.id.txtpwd2);
		
		lblpwd1 = (TextView) findViewById(R.id.lblpwd1);
		lblpwd2 = (TextView) findViewById(R.id.lblpwd2);
		
		liulan = (RadioButton) super.findViewById(R.id.liulan);//找到控件id
		zhijianyuan = (RadioButton) super.findViewById(R.id.zhijianyuan);//找到控件id
		luru = (RadioButton) super.findViewById(R.id.luru);
		shenhe = (RadioButton) super.findViewById(R.id.shenhe);
		dengji = (RadioButton) super.findViewById(R.id.dengji);
		baogao = (RadioButton) super.findViewById(R.id.baogao);
		suoyou = (RadioButton) super.findViewById(R.id.suoyou);
		admin = (RadioButton) super.findViewById(R.id.admin);
		
		//“所有权限”的用户或 admin 可新增、修改、删除用户
		if (quanxian.equals("所有权限") || loginName.equals("admin")) {
			// Edit mode starts with the button showing the edit label. SaveClick's first press
			// only unlocks fields and switches the label to save, and a second press sends the
			// request.
			if (ry.getName().length()>0) {
				//视图设置
				btn_Delete.setVisibility(View.VISIBLE);
				btnSave.setText("修改");
				
				//文本框设置
				txtName.setText(ry.getName());
				// Both password boxes start with the stored password, so they match and pass the
				// equality check unless the user changes one.
				txtpwd1.setText(ry.getOldPwd());
				txtpwd2.setText(ry.getOldPwd());
				
				if (ry.getQuxian().equals("浏览")) {
					liulan.setChecked(true);
				} else if (ry.getQuxian().equals("质监员")) {
					zhijianyuan.setChecked(true);
				} else if (ry.getQuxian().equals("基础信息录入")) {
					luru.setChecked(true);
				} else if (ry.getQuxian().equals("审核")) {
					shenhe.setChecked(true);
				} else if (ry.getQuxian().equals("监督登记")) {
					dengji.setChecked(true);
				} else if (ry.getQuxian().equals("报告登记")) {
					baogao.setChecked(true);
				} else if (ry.getQuxian().equals("所有权限")) {
					suoyou.setChecked(true);
				} else if (ry.getQuxian().equals("系统维护")) {
					admin.setChecked(true);
				}
			} else {//新增
				// Add mode starts with the button already showing the save label, so the first
				// press validates and sends, and the first role option is checked by default.
				btnSave.setText("保存");
				txtName.setEnabled(true);
				txtpwd1.setEnabled(true);
				txtpwd2.setEnabled(true);
				
				liulan.setEnabled(true);
				zhijianyuan.setEnabled(true);
				luru.setEnabled(true);
				shenhe.setEnabled(true);
				dengji.setEnabled(true);
				baogao.setEnabled(true);
				suoyou.setEnabled(true);
				
				liulan.setChecked(true);
			}
		} else { //其他用户：修改密码
			// Renaming the first label switches SaveClick's password check: txtpwd1 must match the
			// stored password, and txtpwd2 is the value that gets sent.
			lblpwd1.setText("旧密码");
			lblpwd2.setText("新密码");
			
			btnSave.setText("修改");
			txtName.setText(ry.getName());
			txtpwd1.setText("");
			txtpwd2.setText(ry.getOldPwd());
			
			if (ry.getQuxian().equals("浏览")) {
				liulan.setChecked(true);
			} else if (ry.getQuxian().equals("质监员")) {
				zhijianyuan.setChecked(true);
			} else if (ry.getQuxian().equals("基础信息录入")) {
				luru.setChecked(true);
			} else if (ry.getQuxian().equals("审核")) {
				shenhe.setChecked(true);
			} else if (ry.getQuxian().equals("监督登记")) {
				dengji.setChecked(true);
			} else if (ry.getQuxian().equals("报告登记")) {
				baogao.setChecked(true);
			} else if (ry.getQuxian().equals("所有权限")) {
				suoyou.setChecked(true);
			} else if (ry.getQuxian().equals("系统维护")) {
				admin.setChecked(true);
			}
		}
		
		TextView txtBack = (TextView)findViewById(R.id.txt_yhgl_jg);
		txtBack.setOnClickListener(new View.OnClickListener() {// 返回
			@Override
			public void onClick(View v) {
				Intent intent =new Intent();
				intent.setClass(YongHuGLJGActivity.this, YongHuGLActivity.class);
				startActivity(intent);
				finish();
			}
		});
	}
	
	/**
	 * The button's label holds the screen state. The save label validates and sends a request; the
	 * edit label only unlocks fields and changes the label to save.
	 */
	public void SaveClick(View view){//保存用户信息
		if (btnSave.getText().toString().equals("保存")) {
			// Checks run in a fixed order and each failure shows one dialog and returns. For
			// example, a 51-character name passes the empty check and is stopped by the length
			// check.
			if (txtName.getText().toString().length()==0) {
				CustomDialog.Builder builder = new CustomDialog.Builder(YongHuGLJGActivity.this);
				builder.setTitle("提示").setMessage("姓名不能为空！").setPositiveButton("确定", onClickListener);
				dialog = builder.create();
				dialog.show();
				return;
			}
			if (txtName.getText().toString().length()>50) {
				CustomDialog.Builder builder = new CustomDialog.Builder(YongHuGLJGActivity.this);
				builder.setTitle("提示").setMessage("用户名长度不能大于50！").setPositiveButton("确定", onClickListener);
				dialog = builder.create();
				dialog.show();
				return;
			}	
			if (txtpwd1.getText().toString().length()==0 || txtpwd2.getText().toString().length()==0) {
				CustomDialog.Builder builder = new CustomDialog.Builder(YongHuGLJGActivity.this);
				builder.setTitle("提示").setMessage("密码不能为空！").setPositiveButton("确定", onClickListener);
				dialog = builder.create();
				dialog.show();
				return;
			}	
			if (txtpwd1.getText().toString().length()>20 || txtpwd2.getText().toString().length()>20) {
				CustomDialog.Builder builder = new CustomDialog.Builder(YongHuGLJGActivity.this);
				builder.setTitle("提示").setMessage("密码长度不能大于20！").setPositiveButton("确定", onClickListener);
				dialog = builder.create();
				dialog.show();
				return;
			}	
			// The label text selects the check. In add or admin edit mode the two boxes must be
			// equal; in password-change mode txtpwd1 must equal ry's stored password.
			if (!lblpwd1.getText().toString().equals("旧密码")) {
				if (!txtpwd1.getText().toString().equals(txtpwd2.getText().toString()) ) {
					CustomDialog.Builder builder = new CustomDialog.Builder(YongHuGLJGActivity.this);
					builder.setTitle("提示").setMessage("两次输入的密码不一致，请重新输入！").setPositiveButton("确定", onClickListener);
					dialog = builder.create();
					dialog.show();
					return;
				}
			} else {
				if (!txtpwd1.getText().toString().equals(ry.getOldPwd()) ) {
					CustomDialog.Builder builder = new CustomDialog.Builder(YongHuGLJGActivity.this);
					builder.setTitle("提示").setMessage("旧密码错误,请重新输入！").setPositiveButton("确定", onClickListener);
					dialog = builder.create();
					dialog.show();
					return;
				}
			}	

			// Maps the checked role button to the fixed string that is sent as the permission
			// field; the checks run in order, so the first checked button wins.
			String quanxian = "";
			if (liulan.isChecked()) {
				quanxian = "0010000";
			} else if (zhijianyuan.isChecked()) {
				quanxian = "0000010";
			} else if (luru.isChecked()) {
				quanxian = "0100000";
			} else if (shenhe.isChecked()) {
				quanxian = "0000100";
			} else if (dengji.isChecked()) {
				quanxian = "1000000";
			} else if (baogao.isChecked()) {
				quanxian = "0000001";
			} else if (suoyou.isChecked()) {
				quanxian = "0001000";
			} else if (admin.isChecked()) {
				quanxian = "0010000";
			}
			
			try {
				st = new SocketThread();
				st.SocketStart(ip, dk);//连接
				if(st.isConnected()){
					mBufferedReader = st.getBufferedReader();
					mPrintWriter = st.getPrintWriter();
					String msg = "";
					// Whether the record is new is decided from ry's name, not from the button
					// label: an empty name sends 1003 and any other name sends 1004. Both send
					// txtpwd2 as the password.
					if (ry.getName().length()==0) {
						msg = "newshouji"+"￡￡|13"+sjkNum+"|"+shidm+qudm+dwdm1+dwdm2+"|1003|"+shidm+"0|"+txtName.getText().toString()+"|"+txtpwd2.getText().toString()+"|"+quanxian;
					} else {
						msg = "newshouji"+"￡￡|13"+sjkNum+"|"+shidm+qudm+dwdm1+dwdm2+"|1004|"+shidm+"0|"+txtName.getText().toString()+"|"+txtpwd2.getText().toString()+"|"+quanxian;
					}
					mPrintWriter.print(msg);
					mPrintWriter.flush();
					thread = new Thread(doThread);//单独开一个线程来接收消息
					thread.start();
				}else{
					Toast.makeText(YongHuGLJGActivity.this, "连接失败", Toast.LENGTH_SHORT).show();
				}
 
			}catch(UnknownHostException eHost){
				System.out.println("连接失败");
				Toast.makeText(YongHuGLJGActivity.this, "连接失败", Toast.LENGTH_SHORT).show();
				finish();
				eHost.printStackTrace();
			}catch(SocketTimeoutException eTime){
				System.out.println("连接超时，服务器未开启或IP错误");
				Toast.makeText(YongHuGLJGActivity.this, "连接超时，服务器未开启或IP错误", Toast.LENGTH_SHORT).show();
				finish();
				eTime.printStackTrace();
			}catch (IOException e) {
				System.out.println("连接失败");
				e.printStackTrace();
			}
		} else if (btnSave.getText().toString().equals("修改")) {
			btnSave.setText("保存");
			
			txtpwd1.setEnabled(true);
			txtpwd2.setEnabled(true);
			
			if (quanxian.equals("所有权限")) {
				liulan.setEnabled(true);
				zhijianyuan.setEnabled(true);
				luru.setEnabled(true);
				shenhe.setEnabled(true);
				dengji.setEnabled(true);
				baogao.setEnabled(true);
				suoyou.setEnabled(true);
			}
			
			// This runs after the unlocking above, so an account named admin always ends with
			// every role button disabled, whatever the caller's role is.
			if (txtName.getText().toString().equals("admin")) {
				liulan.setEnabled(false);
				zhijianyuan.setEnabled(false);
				luru.setEnabled(false);
				shenhe.setEnabled(false);
				dengji.setEnabled(false);
				baogao.setEnabled(false);
				suoyou.setEnabled(false);
				admin.setEnabled(false);
			}
		}
	}
	
	/**
	 * An account named admin is refused with a dismiss-only dialog before any confirmation is
	 * shown; any other name asks for confirmation, and the delete request is sent only if the user
	 * confirms.
	 */
	public void DeleteClick(View view){//删除用户信息
		if (txtName.getText().toString().equals("admin")) {
			CustomDialog.Builder builder = new CustomDialog.Builder(YongHuGLJGActivity.this);
			builder.setTitle("提示").setMessage("admin 用户做为系统管理，不能删除！").setPositiveButton("确定", onDeleteAdminClickListener);
			dialog = builder.create();
			dialog.show();
			return;
		}
		
		CustomDialog.Builder builder = new CustomDialog.Builder(YongHuGLJGActivity.this);
		builder.setTitle("提示").setMessage("确定删除该用户！").setPositiveButton("确定", onDeleteClickListener);
		dialog = builder.create();
		dialog.show();
	}
	
}
