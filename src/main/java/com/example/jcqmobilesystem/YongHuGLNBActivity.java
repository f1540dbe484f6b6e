/*
 * Shows a form for creating, editing or deleting one user account and sends each change to a
 * server over a socket. onCreate copies the connection settings and unit codes from the
 * Application object, takes the LoginEntity extra, and sets the form mode from the logged-in name
 * and whether that entity has a name. SaveClick validates the input and builds a pipe-delimited
 * command with code 1003 (new user) or 1004 (update); confirming a delete builds code 1005. Each
 * send starts doThread on a new thread, which reads the reply lines and posts message 1 to
 * mHandler. The handler parses the reply and, on success, returns to YongHuGLActivity.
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

public class YongHuGLNBActivity extends Activity {

	/**
	 * Connection address, port, database number and city, district and unit codes, all filled in
	 * onCreate and concatenated into every command; quanxian is the logged-in user's permission,
	 * checked when the form is unlocked for editing.
	 */
	private String ip = "", dk = "", sjkNum = "", dwdm1 = "", dwdm2 = "",
			shidm = "", qudm = "", quanxian = "", jdzdm = "", bak = "";
	private String loginName = "";
	/**
	 * Replaced in onCreate by the "LoginEntity" extra; an empty name there means a new user is
	 * being created.
	 */
	private LoginEntity ry = new LoginEntity();
	private Button btnSave;
	private Button btn_Delete;

	/**
	 * Permission choices; SaveClick maps whichever one is checked to the code string sent to the
	 * server.
	 */
	private RadioButton liulan = null, luru = null, shenpi = null,
			admin = null;

	/* 变量定义 */
	SocketThread st; // 通讯Socket_Class类变量

	private EditText txtName, txtpwd1, txtpwd2;
	private TextView lblpwd1, lblpwd2;

	/**
	 * These three are replaced on every send and read by doThread, so a second send while a reply
	 * is pending redirects the reader to the new socket.
	 */
	BufferedReader mBufferedReader = null;
	PrintWriter mPrintWriter = null;
	Thread thread = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_yonghugl_nb);

		Entity ent = (Entity) getApplication(); // 获得Application

		ip = ent.getStrIP_1();
		dk = ent.getStrDK_1();
		sjkNum = ent.getSJKNum();
		qudm = ent.getQudm();
		shidm = ent.getShidm();
		dwdm1 = ent.getDwdm1();
		dwdm2 = ent.getDwdm2();
		quanxian = ent.getQuanXian();
		bak = ent.getBak();
		loginName = ent.getName();
		// The caller must pass a LoginEntity extra, because ry.getName() is dereferenced below
		// without a null check.
		ry = (LoginEntity) getIntent().getSerializableExtra("LoginEntity");

		btnSave = (Button) findViewById(R.id.btnSave);
		btn_Delete = (Button) findViewById(R.id.btn_Delete);

		txtName = (EditText) findViewById(R.id.txtName);
		txtpwd1 = (EditText) findViewById(R.id.txtpwd1);
		txtpwd2 = (EditText) findViewById(R.id.txtpwd2);

		lblpwd1 = (TextView) findViewById(R.id.lblpwd1);
		lblpwd2 = (TextView) findViewById(R.id.lblpwd2);

		liulan = (RadioButton) super.findViewById(R.id.liulan);
		luru = (RadioButton) super.findViewById(R.id.luru);
		shenpi = (RadioButton) super.findViewById(R.id.shenpi);
		admin = (RadioButton) super.findViewById(R.id.admin);

		// The admin account gets two modes: an existing user, with Delete visible and the button
		// labelled 修改 so that the first press only unlocks the fields, or an empty name, which
		// starts in 保存 mode with editable fields and 浏览 preselected.
		if (loginName.equals("admin")) {
			if (ry.getName().length() > 0) {
				btn_Delete.setVisibility(View.VISIBLE);
				btnSave.setText("修改");
				txtName.setText(ry.getName());
				// The stored password fills both boxes, so the two-box match check in SaveClick
				// passes unless one of them is edited.
				txtpwd1.setText(ry.getOldPwd());
				txtpwd2.setText(ry.getOldPwd());

				// Only these four labels select a radio button; any other permission string leaves
				// none checked, and SaveClick then sends an empty permission code.
				if (ry.getQuxian().equals("浏览")) {
					liulan.setChecked(true);
				} else if (ry.getQuxian().equals("录入")) {
					luru.setChecked(true);
				} else if (ry.getQuxian().equals("审批")) {
					shenpi.setChecked(true);
				} else if (ry.getQuxian().equals("系统维护")) {
					admin.setChecked(true);
				}
			} else {
				btnSave.setText("保存");
				txtName.setEnabled(true);
				txtpwd1.setEnabled(true);
				txtpwd2.setEnabled(true);
				liulan.setEnabled(true);
				luru.setEnabled(true);
				shenpi.setEnabled(true);
				liulan.setChecked(true);
			}

		} else {
			// Other users edit only their own record, so the labels become old and new password;
			// SaveClick later reads the label text 旧密码 to pick the old-password check.
			lblpwd1.setText("旧密码");
			lblpwd2.setText("新密码");
			btnSave.setText("修改");
			txtName.setText(ry.getName());
			txtpwd1.setText("");
			txtpwd2.setText(ry.getOldPwd());
			if (ry.getQuxian().equals("浏览")) {
				liulan.setChecked(true);
			} else if (ry.getQuxian().equals("录入")) {
				luru.setChecked(true);
			} else if (ry.getQuxian().equals("审批")) {
				shenpi.setChecked(true);
			} else if (ry.getQuxian().equals("系统维护")) {
				admin.setChecked(true);
			}
		}

		// Tapping the title returns to the user list and finishes this screen.
		TextView tv = (TextView) findViewById(R.id.txt_yhgl_nb);
		tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(YongHuGLNBActivity.this, YongHuGLActivity.class);
				YongHuGLNBActivity.this.startActivity(intent);
				YongHuGLNBActivity.this.finish();
			}
		});
	}

	/**
	 * Holds the most recently shown CustomDialog; each validation message overwrites it.
	 */
	private CustomDialog dialog;

	/* 保存操作 */
	public void SaveClick(View v) {
		// The button label doubles as the mode flag: 保存 validates and submits, while 修改 only
		// unlocks the fields and relabels the button 保存.
		if (btnSave.getText().toString().equals("保存")) {
			// The checks run in order, and the first one that fails shows a dialog and returns, so
			// nothing is sent.
			if (txtName.getText().toString().length() == 0) {
				CustomDialog.Builder builder = new CustomDialog.Builder(
						YongHuGLNBActivity.this);
				builder.setTitle("提示").setMessage("姓名不能为空！")
						.setPositiveButton("确定", onClickListener);
				dialog = builder.create();
				dialog.show();
				return;
			}
			if (txtName.getText().toString().length() > 50) {
				CustomDialog.Builder builder = new CustomDialog.Builder(
						YongHuGLNBActivity.this);
				builder.setTitle("提示").setMessage("用户名长度不能大于50！")
						.setPositiveButton("确定", onClickListener);
				dialog = builder.create();
				dialog.show();
				return;
			}
			if (txtpwd1.getText().toString().length() == 0
					|| txtpwd2.getText().toString().length() == 0) {
				CustomDialog.Builder builder = new CustomDialog.Builder(
						YongHuGLNBActivity.this);
				builder.setTitle("提示").setMessage("密码不能为空！")
						.setPositiveButton("确定", onClickListener);
				dialog = builder.create();
				dialog.show();
				return;
			}
			if (txtpwd1.getText().toString().length() > 20
					|| txtpwd2.getText().toString().length() > 20) {
				CustomDialog.Builder builder = new CustomDialog.Builder(
						YongHuGLNBActivity.this);
				builder.setTitle("提示").setMessage("密码长度不能大于20！")
						.setPositiveButton("确定", onClickListener);
				dialog = builder.create();
				dialog.show();
				return;
			}
			// "|" separates the fields of the command string, so it is refused in the name and
			// both passwords.
			if (txtName.getText().toString().contains("|")
					|| txtpwd1.getText().toString().contains("|")
					|| txtpwd2.getText().toString().contains("|")) {
				CustomDialog.Builder builder = new CustomDialog.Builder(
						YongHuGLNBActivity.this);
				builder.setTitle("提示").setMessage("用户名和密码不能包含字符“|”！")
						.setPositiveButton("确定", onClickListener);
				dialog = builder.create();
				dialog.show();
				return;
			}
			// In new-user or admin mode both boxes must match. In own-account mode txtpwd1 must
			// equal the stored old password, and txtpwd2 is the new password that gets sent.
			if (!lblpwd1.getText().toString().equals("旧密码")) {
				if (!txtpwd1.getText().toString()
						.equals(txtpwd2.getText().toString())) {
					CustomDialog.Builder builder = new CustomDialog.Builder(
							YongHuGLNBActivity.this);
					builder.setTitle("提示").setMessage("两次输入的密码不一致，请重新输入！")
							.setPositiveButton("确定", onClickListener);
					dialog = builder.create();
					dialog.show();
					return;
				}
			} else {
				if (!txtpwd1.getText().toString().equals(ry.getOldPwd())) {
					CustomDialog.Builder builder = new CustomDialog.Builder(
							YongHuGLNBActivity.this);
					builder.setTitle("提示").setMessage("旧密码错误,请重新输入！")
							.setPositiveButton("确定", onClickListener);
					dialog = builder.create();
					dialog.show();
					return;
				}
			}

			// For example, with 录入 checked qx becomes "0100"; if no button is checked it stays
			// empty.
			String qx = "";
			if (liulan.isChecked()) {
				qx = "0010";
			} else if (luru.isChecked()) {
				qx = "0100";
			} else if (shenpi.isChecked()) {
				qx = "1000";
			} else if (admin.isChecked()) {
				qx = "00001";
			}

			// The request is written only after the socket connects, and the reply is read on a
			// separate thread. An unknown host or a timeout closes this screen, while any other
			// IOException is only logged.
			try {
				st = new SocketThread();
				st.SocketStart(ip, dk); // 设置并启动socket

				if (st.isConnected()) {
					mBufferedReader = st.getBufferedReader();
					mPrintWriter = st.getPrintWriter();
					String reSave = "";
					// Code 1003 when ry has no name, otherwise 1004. For example, name "li",
					// password "abc" and 录入 give "...|1003|" + dwdm1 + "|li|abc|0100", with the
					// password taken from txtpwd2.
					if (ry.getName().length() == 0) {
						reSave = "newshouji\uffe1\uffe1|13" + sjkNum + "|" + shidm + qudm
								+ dwdm1 + dwdm2 + "|1003" + "|" + dwdm1 + "|"
								+ txtName.getText().toString() + "|"
								+ txtpwd2.getText().toString() + "|" + qx;
					} else {
						reSave = "newshouji\uffe1\uffe1|13" + sjkNum + "|" + shidm + qudm
								+ dwdm1 + dwdm2 + "|1004" + "|" + dwdm1 + "|"
								+ txtName.getText().toString() + "|"
								+ txtpwd2.getText().toString() + "|" + qx;
					}
					mPrintWriter.print(reSave);
					mPrintWriter.flush();
					thread = new Thread(doThread);
					thread.start();

				} else {
					Toast.makeText(this, "连接失败", Toast.LENGTH_SHORT).show();
				}
			} catch (UnknownHostException e) {
				System.out.println("连接失败");
				Toast.makeText(this, "连接失败", Toast.LENGTH_SHORT).show();
				finish();
				e.printStackTrace();
			} catch (SocketTimeoutException e) {
				System.out.println("连接超时，服务器未开启或IP错误");
				Toast.makeText(this, "连接超时，服务器未开启或IP错误", Toast.LENGTH_SHORT)
						.show();
				finish();
				e.printStackTrace();
			} catch (IOException e) {
				System.out.println("连接失败");
				e.printStackTrace();
			}
		} else if (btnSave.getText().toString().equals("修改")) {
			btnSave.setText("保存");
			txtpwd1.setEnabled(true);
			txtpwd2.setEnabled(true);
			if (quanxian.equals("系统维护")) {
				liulan.setEnabled(true);
				luru.setEnabled(true);
				shenpi.setEnabled(true);
			}
			if (txtName.getText().toString().equals("admin")) {
				liulan.setEnabled(false);
				luru.setEnabled(false);
				shenpi.setEnabled(false);
				admin.setEnabled(false);
			}
		}

	}

	/**
	 * Refuses to delete admin and refuses names containing "|"; otherwise it asks for
	 * confirmation, and onDeleteClickListener sends the delete command.
	 */
	public void DeleteClick(View v) {
		if (txtName.getText().toString().equals("admin")) {
			CustomDialog.Builder builder = new CustomDialog.Builder(
					YongHuGLNBActivity.this);
			builder.setTitle("提示").setMessage("admin 用户做为系统管理，不能删除！")
					.setPositiveButton("确定", onDeleteAdminClickListener);
			dialog = builder.create();
			dialog.show();
			return;
		} else if (txtName.getText().toString().contains("|")) {
			CustomDialog.Builder builder = new CustomDialog.Builder(
					YongHuGLNBActivity.this);
			builder.setTitle("提示").setMessage("用户名和密码不能包含字符“|”！")
					.setPositiveButton("确定", onClickListener);
			dialog = builder.create();
			dialog.show();
			return;
		} else {
			CustomDialog.Builder builder = new CustomDialog.Builder(
					YongHuGLNBActivity.this);
			builder.setTitle("提示").setMessage("确定删除该用户！")
					.setPositiveButton("确定", onDeleteClickListener);
			dialog = builder.create();
			dialog.show();
		}
	}

	/**
	 * reMsg is written by the reader thread and read by mHandler on the main thread; temp is the
	 * reader's loop variable.
	 */
	private String reMsg = ""; // 返回数据信息
	private String temp = ""; // 返回数据临时信息
	/**
	 * Both buttons only dismiss; no request is sent for the admin account.
	 */
	private DialogInterface.OnClickListener onDeleteAdminClickListener = new DialogInterface.OnClickListener() {

		@Override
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

	private DialogInterface.OnClickListener onDeleteClickListener = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			if (which == DialogInterface.BUTTON_POSITIVE) {
				if (dialog != null) {
					try {
						st = new SocketThread();
						st.SocketStart(ip, dk); // 设置并启动socket

						if (st.isConnected()) {
							mBufferedReader = st.getBufferedReader();
							mPrintWriter = st.getPrintWriter();
							// The delete command places the user name before dwdm1, the reverse of
							// the save command's order.
							String reSave = "newshouji\uffe1\uffe1|13" + sjkNum + "|" + shidm + qudm
									+ dwdm1 + dwdm2 + "|1005" + "|"
									+ txtName.getText().toString() + "|" + dwdm1;
							mPrintWriter.print(reSave);
							mPrintWriter.flush();
							thread = new Thread(doThread);
							thread.start();
						} else {
							Toast.makeText(YongHuGLNBActivity.this, "连接失败",
									Toast.LENGTH_SHORT).show();
						}
					} catch (UnknownHostException e) {
						System.out.println("连接失败");
						Toast.makeText(YongHuGLNBActivity.this, "连接失败",
								Toast.LENGTH_SHORT).show();
						finish();
						e.printStackTrace();
					} catch (SocketTimeoutException e) {
						System.out.println("连接超时，服务器未开启或IP错误");
						Toast.makeText(YongHuGLNBActivity.this, "连接超时，服务器未开启或IP错误",
								Toast.LENGTH_SHORT).show();
						finish();
						e.printStackTrace();
					} catch (IOException e) {
						System.out.println("连接失败");
						e.printStackTrace();
					}
					// Dismissed after the send attempt, whatever its outcome.
					dialog.dismiss();
				}
			} else if (which == DialogInterface.BUTTON_NEGATIVE) {
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		}

	};

	private Runnable doThread = new Runnable() {
		@Override
		public void run() {
			try {
				// Each line read replaces reMsg and posts message 1. AllClose shuts the connection
				// after the first line, so the next read ends the loop either with null or with
				// the SocketException caught below.
				while ((temp = mBufferedReader.readLine()) != null) {
					reMsg = "";
					reMsg += temp;
					// The result is handed to the main thread, because Toast and startActivity
					// must run there.
					Message m = new Message();
					m.what = 1;
					mHandler.sendMessage(m);
					st.AllClose();
				}
			} catch (SocketException e) {
				System.out.println("exit!");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	};
	private String mlh;
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				// The reply must have at least four characters and a second "|" field. For
				// example, "1003|YES" gives mlh "1003" and shuzu[1] "YES".
				mlh = reMsg.substring(0, 4);

				String[] shuzu = reMsg.split("\\|"); // 利用分隔符将返回数据分解为字符数组

				// Only the new-user reply distinguishes CUNZAI, meaning the name already exists;
				// any code other than 1003, 1004 or 1005 is ignored.
				if (mlh.equals("1003")) {// 回应新增命令
					if (shuzu[1].equals("YES")) {
						Toast.makeText(YongHuGLNBActivity.this, "保存成功！",
								Toast.LENGTH_LONG).show();

						Intent intent = new Intent();
						intent.setClass(YongHuGLNBActivity.this,
								YongHuGLActivity.class);
						YongHuGLNBActivity.this.startActivity(intent);
						YongHuGLNBActivity.this.finish();
					} else if (shuzu[1].equals("CUNZAI")) {
						Toast.makeText(YongHuGLNBActivity.this,
								"用户名已经存在，请重新输入用户名！", Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(YongHuGLNBActivity.this, "上传失败！",
								Toast.LENGTH_LONG).show();
					}
				} else if (mlh.equals("1004")) {// 回应修改命令
					if (shuzu[1].equals("YES")) {
						Toast.makeText(YongHuGLNBActivity.this, "保存成功！",
								Toast.LENGTH_LONG).show();

						Intent intent = new Intent();
						intent.setClass(YongHuGLNBActivity.this,
								YongHuGLActivity.class);
						YongHuGLNBActivity.this.startActivity(intent);
						YongHuGLNBActivity.this.finish();
					} else {
						Toast.makeText(YongHuGLNBActivity.this, "保存失败！",
								Toast.LENGTH_LONG).show();
					}
				} else if (mlh.equals("1005")) {// 回应删除命令
					if (shuzu[1].equals("YES")) {
						Toast.makeText(YongHuGLNBActivity.this, "删除成功！",
								Toast.LENGTH_LONG).show();

						Intent intent = new Intent();
						intent.setClass(YongHuGLNBActivity.this,
								YongHuGLActivity.class);
						YongHuGLNBActivity.this.startActivity(intent);
						YongHuGLNBActivity.this.finish();
					} else {
						Toast.makeText(YongHuGLNBActivity.this, "删除失败！",
								Toast.LENGTH_LONG).show();
					}
				}
			}
		}
	};

	/**
	 * Shared by the validation dialogs; either button only dismisses.
	 */
	private DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {

		@Override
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
