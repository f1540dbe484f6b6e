/*
 * Shows one filing record (BeiAnShuEntity, called 备案书 in the UI) so it can be viewed, created,
 * edited, registered, audited, returned or deleted, and sends each action to a socket server as
 * one pipe-separated text command. onCreate reads the user's codes and role from the Entity
 * application object and the record from the launching intent. It then enables, hides or relabels
 * fields and buttons according to whether the record id is empty, whether dwdm1 equals dwdm2, the
 * bak flag, JGLoginActivity.szgl and quanxian. Each action opens a new SocketThread, writes a
 * command that carries a four-character code, and starts doThread, which puts the reply in reMsg
 * and posts it to mHandler. mHandler acts on the reply's first four characters, either filling a
 * spinner or returning a result to JCBenAnShuList and finishing. The attachment buttons open photo
 * view or upload screens, and their results come back through onActivityResult.
 */
package com.example.jcqmobilesystem.jc;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jcqmobilesystem.BeiAnShuPhotUpload;
import com.example.jcqmobilesystem.BeiAnShuPhoto;
import com.example.jcqmobilesystem.R;
import com.example.jcqmobilesystem.SocketThread;
import com.example.jcqmobilesystem.jg.JGLoginActivity;
import com.example.jcqmobilesystem.utils.BeiAnShuEntity;
import com.example.jcqmobilesystem.utils.CustomDialog;
import com.example.jcqmobilesystem.utils.Dict;
import com.example.jcqmobilesystem.utils.Entity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * On every successful server action, and on a title-bar click, the caller gets RESULT_OK with a
 * Bundle key "strReturn" that holds jddwSpPosition. The one exception is a title-bar click when
 * the record's pagemlh is 0707, which finishes without setting a result. Connection failures that
 * call finish() also set no result.
 */
public class JCBeiAnShuDetails  extends Activity {
	private LinearLayout l1;
	private RelativeLayout rl_basTu1,rl_basTu2;

	// 定义IP和端口号
	public String ip = "";
	/**
	 * ip and dk are copied from the Entity in onCreate, and every SocketThread.SocketStart call in
	 * this class uses them.
	 */
	public String dk = "";
	/**
	 * sjkNum, shidm, qudm, dwdm1 and dwdm2 are concatenated into the header of every command.
	 * Whether dwdm1 equals dwdm2 picks the layout, the payload format and the chained requests
	 * throughout the class.
	 */
	public String sjkNum = "";
	public String dwdm1 = "";
	public String dwdm2 = "";
	public String shidm = "";
	public String qudm = "";

	/**
	 * Compared against literal role names such as "所有权限", "审核", "监督登记", "审批", "浏览" and "录入" to
	 * decide which buttons are shown and which fields are enabled.
	 */
	public String quanxian = "";
	/**
	 * Replaced in onCreate by the entity from the intent. An empty getId() puts the whole screen
	 * into new-record mode, both here and in the 0723 reply handling and SaveClick.
	 */
	BeiAnShuEntity bas=new BeiAnShuEntity();
	private EditText edtZjbh, txtJdDw,txtGcName,txtBas_Gcdz,txtJcDw,txtMaxHz,txtJzNum,txtJzBCNum,txtJcyj,txtBasSYZXZ,txtBasZJLX,txtBasWtbh,txtBak ;
	private TextView txtBasScr,txtBasScrq,txtBasShr,txtBasShrq,txtBasJddjr,txtBasJddjrq;
	private RadioButton yes = null;
	private	RadioButton no	= null;
	private	RadioButton dz	= null;
	private	RadioButton dj	= null;
	private RadioButton sz = null;
	private RadioButton gcz = null;
	private Button btnShenhe,btnTuihui,btnJddj,btnSave,btn_Delete,btn_bastu1,btn_bastu2,btn_bastu3,btn_bastu4;
	private TextView txtZjbh,txtlshzt,txtlsh,txtjiandudw,txtgongchengname,txtgcdz,txtjiancedw,txtjzsl,txtjzbcsl,txtgf,txtzjlx,txtsyzxz,txtbz,txtzdhz;

	// Socket连接
	SocketThread st;
	/**
	 * Written by the doThread worker and read by mHandler on the UI thread. It holds only the most
	 * recent reply line.
	 */
	private String reMsg = "";// 返回信息
	private String temp = "";
	private String shr="";
	private String dwxxs="";
	Spinner sp = null;
	Spinner spJcyj = null;
	Spinner spJdDw = null;
	private String dwdmTemp = "";
	private String dwnameTemp = "";
	private String jddmTemp = "";
	private String jdnameTemp = "";
	private String bak="";
	/**
	 * Position of the current spJcyj selection. It is also used as an index into gfs, because the
	 * spinner list and gfs are filled in the same loop and in the same order.
	 */
	private int jcyjNum=0;
	/**
	 * Full basis texts from the 0723 reply, in spinner order. These untrimmed strings, not the
	 * shortened display names, are what SaveClick sends. An empty list makes a new-record save
	 * stop with a toast.
	 */
	ArrayList<String> gfs=new ArrayList<>();
	/**
	 * List position received from the caller and handed back as "strReturn". After registration,
	 * return, audit and create succeed it is reset to "0"; after modify and delete it is sent back
	 * unchanged.
	 */
	private String jddwSpPosition = "0";

	/**
	 * Read from Entity.getFwqRjbbh(). At 173 or more, the attachment sections are shown and a new
	 * record is saved with code 0737 plus guid instead of 0725. At 176 or more, delete uses 0738
	 * with extra fields instead of 0728.
	 */
	public int fwqbah = 0;
	/**
	 * Sent as the last field of a 0737 save. onActivityResult overwrites it, and bas, with the
	 * guid returned by an attachment screen.
	 */
	private String guid="00000000-0000-0000-0000-000000000000";
	// 记录消息类型
	private String mlh;
	// 用于读取服务器端发来的数据
	BufferedReader mBufferedReader = null;
	// 用于向服务器端发送数据
	PrintWriter mPrintWriter = null;
	// 负责处理收到的数据的线程
	Thread thread = null;

	// 线程任务
	private Runnable doThread = new Runnable() {
		// Runs on the worker thread for exactly one request, using the st, mBufferedReader and
		// mPrintWriter fields as the request method left them. A new request overwrites those
		// fields, so a later request takes over the shared reader and writer.
		public void run() {
			boolean isReceive = false;
			try {
				// 1000 * 10 milliseconds, so a read that waits 10 seconds with no data throws
				// SocketTimeoutException. That posts message 2 only if no reply has been handled
				// yet.
				st.getSocket().setSoTimeout(1000 * 10);
				while (true) {
					String line = mBufferedReader.readLine();
					// A null (end of stream) or an empty line ends the loop without posting
					// anything.
					if (line == null || line.length() == 0) {
						break;
					}
					// The reply replaces reMsg. The 0723 and 0724 branches of the handler also
					// reset it to empty.
					reMsg = line;
					System.out.println(line);
					// Message 1 tells mHandler that reMsg holds a fresh reply. The handler runs
					// later on the UI thread, so reMsg must not be overwritten before then.
					Message message = new Message();
					message.what = 1;
					mHandler.sendMessage(message);
					// The socket is closed right after the first reply. The next readLine then
					// ends the loop, and isReceive keeps the resulting exception from posting the
					// failure message 2.
					st.AllClose();
					isReceive = true;
				}
			} catch (SocketTimeoutException e1) {
				e1.printStackTrace();
				if (!isReceive) {
					try {
						st.AllClose();
						Message message = new Message();
						message.what = 2;
						mHandler.sendMessage(message);
					} catch (IOException e2) {
						e2.printStackTrace();
					}
				}
			} catch (Exception e1) {
				e1.printStackTrace();
				if (!isReceive) {
					try {
						st.AllClose();
						Message message = new Message();
						message.what = 2;
						mHandler.sendMessage(message);
					} catch (IOException e2) {
						e2.printStackTrace();
					}
				}
			} finally {
				// Both shared streams are closed and set to null once the request ends, whichever
				// way it ended.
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

	// Handler
	Handler mHandler = new Handler() {
		// Created without a Looper while the activity is being built on the main thread, so
		// handleMessage runs on the UI thread and can touch views directly.
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				// Every reply starts with a four-character code, and s holds its "|"-separated
				// fields. For example, "0721|YES" gives mlh "0721" and s[1] "YES". Status replies
				// are judged only by whether s[1] equals "YES".
				mlh = reMsg.substring(0, 4);
				String[] s = reMsg.split("\\|");
				// The 0718 reply carries the assigned number in s[1] and a date in s[2]. The
				// current user's name goes into txtBasShr next to them.
				if (mlh.equals("0718")) {
					txtBasWtbh.setText(s[1]);
					txtBasShr.setText(shr);
					txtBasShrq.setText(s[2]);
				}else if(mlh.equals("0719")){
					if (s[1].equals("YES")) {
						Toast.makeText(JCBeiAnShuDetails.this, "监督登记成功！",Toast.LENGTH_LONG).show();
						// A successful registration resets the list position to "0" before handing
						// it back.
						jddwSpPosition = "0";
						Bundle bundle = new Bundle();
						bundle.putString("strReturn", jddwSpPosition);
						Intent intent = new Intent(JCBeiAnShuDetails.this,JCBenAnShuList.class);
						intent.putExtras(bundle);
						setResult(RESULT_OK, intent);
						finish();
					}
					else{
						Toast.makeText(JCBeiAnShuDetails.this, "监督登记失败！",Toast.LENGTH_LONG).show();
					}
				}else if(mlh.equals("0720")){
					if(s[1].equals("YES")){
						Toast.makeText(JCBeiAnShuDetails.this, "退回成功！",Toast.LENGTH_LONG).show();
						// A successful return resets the list position to "0", as a successful
						// registration does.
						jddwSpPosition = "0";
						Bundle bundle = new Bundle();
						bundle.putString("strReturn", jddwSpPosition);
						Intent intent = new Intent(JCBeiAnShuDetails.this,JCBenAnShuList.class);
						intent.putExtras(bundle);
						setResult(RESULT_OK, intent);
						finish();
					}
					else{
						Toast.makeText(JCBeiAnShuDetails.this, "退回失败！",Toast.LENGTH_LONG).show();
					}
				}else if(mlh.equals("0721")){
					if(s[1].equals("YES")){
						Toast.makeText(JCBeiAnShuDetails.this, "审核成功！",Toast.LENGTH_LONG).show();
						// A successful audit resets the list position to "0" as well.
						jddwSpPosition = "0";
						Bundle bundle = new Bundle();
						bundle.putString("strReturn", jddwSpPosition);
						Intent intent = new Intent(JCBeiAnShuDetails.this,JCBenAnShuList.class);
						intent.putExtras(bundle);
						setResult(RESULT_OK, intent);
						finish();
					}
					else{
						Toast.makeText(JCBeiAnShuDetails.this, "审核失败！",Toast.LENGTH_LONG).show();
					}
				}else if(mlh.equals("0723")){
					// substring(5) drops the code and the separator after it. For example,
					// "0723|01|A$02|B" leaves "01|A$02|B": records are split on "$" and fields on
					// "|". reMsg is cleared because this reply has been consumed.
					String s1=reMsg.substring(5, reMsg.length());
					reMsg="";
					// When the server sends the NODATA marker, the spinner, gfs and the chained
					// 0724 request are all skipped.
					if (s1.equals("NODATA\u2299")) {
					} else {
						List<Dict> list = new ArrayList<Dict>();
						String[] s2 = s1.split("\\$");
						int pos = 0;
						for (int i = 0; i < s2.length; i++) {
							String[] s3 = s2[i].split("\\|");
							// The preselection index is tracked only while btnSave reads "保存",
							// which holds both for new records and after the "修改" step in
							// SaveClick. pos stays 0 when nothing matches bas.getJcyj().
							if (btnSave.getText().toString().equals("保存")) {
								if (bas.getJcyj() != null
										&& bas.getJcyj().equals(s3[1])) {
									pos = i;
								}
							}
							// A name containing "》 " after its first character is shown by the
							// text that follows the marker. For example, "《A》 B" is displayed as
							// "B", while gfs still receives "《A》 B".
							if(s3[1].indexOf("》 ")>0){
								String[] s4=s3[1].split("》 ");
								list.add(new Dict(s3[0], s4[1]));
							}else {
								list.add(new Dict(s3[0], s3[1]));
							}
							gfs.add(s3[1]);
						}
						// 0 is View.VISIBLE.
						spJcyj.setVisibility(0);
						ArrayAdapter adapter = new ArrayAdapter(
								JCBeiAnShuDetails.this,
								android.R.layout.simple_spinner_item,
								list);
						adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						spJcyj.setAdapter(adapter);
						if (btnSave.getText().toString().equals("保存")) {
							if (bas.getJcyj() != null) {
								spJcyj.setSelection(pos);
							}
						}
						spJcyj
								.setOnItemSelectedListener(new OnItemSelectedListener() {

									@Override
									public void onItemSelected(
											AdapterView<?> parent, View view,
											int position, long id) {
										// Only the index is stored; SaveClick turns it into the
										// text through gfs.
										jcyjNum = position;
									}

									@Override
									public void onNothingSelected(
											AdapterView<?> parent) {
									}
								});
						// The list of supervising units (0724) is requested only for a new record.
						// It is requested for every new record when dwdm1 differs from dwdm2; when
						// they are equal, only when szgl is "0" and bak is not "1". Sending it
						// from here means the second request starts after the 0723 reply has been
						// handled.
						if (bas.getId().length() == 0) {
							if (!dwdm1.equals(dwdm2)) {
								connectJddws();
							}else{
								if(JGLoginActivity.szgl.equals("0")){
									if (!bak.equals("1")) {//非移动端
										connectJddws();
									}
								}
							}
						} 
					}
				}else if(mlh.equals("0724")){
					// Same "$" and "|" layout as 0723, but every entry is used as-is, and an empty
					// list is not treated specially.
					String s1=reMsg.substring(5, reMsg.length());
					reMsg="";
					List<Dict> list = new ArrayList<Dict>();
					String[] s2 = s1.split("\\$");
					for (int i = 0; i < s2.length; i++) {
						String[] s3 = s2[i].split("\\|");
						list.add(new Dict(s3[0], s3[1]));
					}
					ArrayAdapter adapter = new ArrayAdapter(
							JCBeiAnShuDetails.this,
							android.R.layout.simple_spinner_item,
							list);
					adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spJdDw.setAdapter(adapter);
					spJdDw
					.setOnItemSelectedListener(new OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent,
								View view, int position, long id) {
							// The selected unit's id and display text become jddmTemp and
							// jdnameTemp, which the new-record payloads in SaveClick carry.
							jddmTemp=((Dict)spJdDw.getSelectedItem()).getId();
							jdnameTemp=spJdDw.getSelectedItem().toString();
						}

							@Override
							public void onNothingSelected(
									AdapterView<?> parent) {
							}
						});
				}else if(mlh.equals("0725")||mlh.equals("0737")){
					// Both create codes, 0725 and 0737, are handled the same way. On success the
					// list position is reset to "0".
					if (s[1].equals("YES")) {
						Toast.makeText(JCBeiAnShuDetails.this, "保存成功！",Toast.LENGTH_LONG).show();
						jddwSpPosition = "0";
						Bundle bundle = new Bundle();
						bundle.putString("strReturn", jddwSpPosition);
						Intent intent = new Intent(JCBeiAnShuDetails.this,JCBenAnShuList.class);
						intent.putExtras(bundle);
						setResult(RESULT_OK, intent);
						finish();
					}else{
						Toast.makeText(JCBeiAnShuDetails.this, "保存失败！",Toast.LENGTH_LONG).show();
					}
				}else if(mlh.equals("0726")){
					if(s[1].equals("YES")){
						Toast.makeText(JCBeiAnShuDetails.this, "修改成功！",Toast.LENGTH_LONG).show();
						// A successful modify keeps the original list position instead of
						// resetting it.
						Bundle bundle = new Bundle();
						bundle.putString("strReturn", jddwSpPosition);
						Intent intent = new Intent(JCBeiAnShuDetails.this,JCBenAnShuList.class);
						intent.putExtras(bundle);
						setResult(RESULT_OK, intent);
						finish();
					}
					else{
						Toast.makeText(JCBeiAnShuDetails.this, "修改失败！",Toast.LENGTH_LONG).show();
					}
				}else if(mlh.equals("0728")||mlh.equals("0738")){
					if(s[1].equals("YES")){
						// Both delete codes, 0728 and 0738, are handled here, and the list
						// position is kept unchanged.
						Toast.makeText(JCBeiAnShuDetails.this, "删除成功！",Toast.LENGTH_LONG).show();
						Bundle bundle = new Bundle();
						bundle.putString("strReturn", jddwSpPosition);
						Intent intent = new Intent(JCBeiAnShuDetails.this,JCBenAnShuList.class);
						intent.putExtras(bundle);
						setResult(RESULT_OK, intent);
						finish();
					}
					else{
						Toast.makeText(JCBeiAnShuDetails.this, "删除失败！",Toast.LENGTH_LONG).show();
					}
				}
			}
		}
	};

	// 创建类OnClickListener类对象实现dialog中按钮的点击事件
	private OnClickListener onClickListener = new OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Used by the validation dialogs. Confirming moves focus to edtZjbh and toggles the
			// soft keyboard so the number can be typed.
			if (which == DialogInterface.BUTTON_POSITIVE) {// 确定按钮被点击
				if (dialog != null) {
					dialog.dismiss();
					edtZjbh.requestFocus();
					InputMethodManager imm = (InputMethodManager) edtZjbh.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				}
			} else if (which == DialogInterface.BUTTON_NEGATIVE) {// 取消按钮被点击
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		}
	};

	// 创建类OnClickListener类对象实现dialog中按钮的点击事件
	private OnClickListener onDeleteClickListener = new OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			if (which == DialogInterface.BUTTON_POSITIVE) {// 确定按钮被点击
				if (dialog != null) {
					try {
						// The delete command is sent only after this confirmation. It uses the
						// same connect, send, start-reader sequence as the other actions.
						st = new SocketThread();
						st.SocketStart(ip, dk);
						// 判断连接是否成功
						if (st.isConnected()) {
							mBufferedReader = st.getBufferedReader();
							mPrintWriter = st.getPrintWriter();
							String jyStr ="";
							// When fwqbah is 176 or more, 0738 is used and also carries the user
							// name and a fixed client label. Otherwise 0728 carries only the
							// record id.
							if(fwqbah>=176){
								jyStr = "newshouji￡￡|13" + sjkNum + "|"
										+ shidm + qudm + dwdm1 + dwdm2
										+ "|0738"+"|"+bas.getId()+"|" +shr+"|安卓手机软件";
							}else{
								jyStr = "newshouji￡￡|13" + sjkNum + "|"
										+ shidm + qudm + dwdm1 + dwdm2
										+ "|0728"+"|"+bas.getId();
							}
							mPrintWriter.print(jyStr);
							// 刷新输出流
							mPrintWriter.flush();
							// 开启线程
							thread = new Thread(doThread);
							thread.start();
						} else {
							Toast.makeText(JCBeiAnShuDetails.this, "连接失败",
									Toast.LENGTH_SHORT).show();
						}
					} catch (UnknownHostException e) {
						System.out.println("连接失败");
						Toast.makeText(JCBeiAnShuDetails.this, "连接失败",
								Toast.LENGTH_SHORT).show();
						finish();
						e.printStackTrace();
					} catch (SocketTimeoutException e) {
						System.out.println("连接超时，服务器未开启或IP错误");
						Toast.makeText(JCBeiAnShuDetails.this,
								"连接超时，服务器未开启或IP错误", Toast.LENGTH_SHORT)
								.show();
						finish();
						e.printStackTrace();
					} catch (IOException e) {
						System.out.println("连接失败");
						e.printStackTrace();
					}
					// The dialog is dismissed whether or not the connection worked. The failure
					// branches may already have called finish().
					dialog.dismiss();
				}
			} else if (which == DialogInterface.BUTTON_NEGATIVE) {// 取消按钮被点击
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		}
	};

	// 定义对话框
	private CustomDialog dialog = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Layout setup runs in this order: read user settings, read the record, bind views, then
		// apply either the new-record branch or the existing-record branch. Later rules in the
		// existing-record branch can override visibility set by earlier ones.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.jc_bas_details);
		//获取需要的参数
		Entity user = (Entity) getApplication();
		this.ip = user.getStrIP_1();
		this.dk = user.getStrDK_1();
		this.sjkNum = user.getSJKNum();
		this.qudm = user.getQudm();
		this.shidm = user.getShidm();
		this.dwdm1 = user.getDwdm1();
		this.dwdm2 = user.getDwdm2();
		this.quanxian = user.getQuanXian();
		this.shr = user.getName();
		this.bak = user.getBak();
		this.fwqbah=user.getFwqRjbbh();
		
		l1 = (LinearLayout) findViewById(R.id.linearLayout01);
		rl_basTu1 = (RelativeLayout) super.findViewById(R.id.rl_basTu1);
		rl_basTu2 = (RelativeLayout) super.findViewById(R.id.rl_basTu2);
		
		Intent intent =this.getIntent();
		bas=(BeiAnShuEntity)intent.getSerializableExtra("BeiAnShuEntity");
		// The caller must supply a "position" extra, because toString() is called on it directly.
		jddwSpPosition=intent.getSerializableExtra("position").toString();
		
		edtZjbh = (EditText) super.findViewById(R.id.edtZjbh);
		txtJdDw = (EditText) super.findViewById(R.id.txtJdDw);
		txtGcName =(EditText) super.findViewById(R.id.txtGcName);
		txtBas_Gcdz =(EditText) super.findViewById(R.id.txtBas_Gcdz);
		txtJcDw =(EditText) super.findViewById(R.id.txtJcDw);
		txtMaxHz=(EditText) super.findViewById(R.id.txtMaxHz);
		txtJzNum=(EditText) super.findViewById(R.id.txtJzNum);
		txtJzBCNum=(EditText) super.findViewById(R.id.txtJzBCNum);
		txtJcyj=(EditText) super.findViewById(R.id.txtJcyj);
		txtBasScr=(TextView) super.findViewById(R.id.txtBasScr);
		txtBasScrq=(TextView) super.findViewById(R.id.txtBasScrq);
		txtBasShr=(TextView) super.findViewById(R.id.txtBasShr);
		txtBasShrq=(TextView) super.findViewById(R.id.txtBasShrq);
		txtBasJddjr=(TextView) super.findViewById(R.id.txtBasJddjr);
		txtBasJddjrq=(TextView) super.findViewById(R.id.txtBasJddjrq);
		txtBasWtbh=(EditText) super.findViewById(R.id.txtBasWtbh);
		yes= (RadioButton) super.findViewById(R.id.yes);
		no = (RadioButton) super.findViewById(R.id.no);
		dz = (RadioButton) super.findViewById(R.id.danzhuang);
		dj = (RadioButton) super.findViewById(R.id.diji);
		sz = (RadioButton) super.findViewById(R.id.shizhuang);
		gcz = (RadioButton) super.findViewById(R.id.gongchengzhuang);
		txtBasZJLX=(EditText) super.findViewById(R.id.txtBasZJLX);
		txtBasSYZXZ=(EditText) super.findViewById(R.id.txtBasSYZXZ);
		txtBak=(EditText) super.findViewById(R.id.txtBASBak);
		
		btnShenhe = (Button) super.findViewById(R.id.btnShenhe);
		btnJddj = (Button) super.findViewById(R.id.btnJddj);
		btnTuihui = (Button) super.findViewById(R.id.btnTuihui);
		btnSave = (Button) super.findViewById(R.id.btnSave);
		btn_Delete = (Button) super.findViewById(R.id.btn_Delete);
	
		txtZjbh=(TextView) super.findViewById(R.id.txtZjbh);
		txtlshzt=(TextView) super.findViewById(R.id.txtlshzt);
		txtlsh=(TextView) super.findViewById(R.id.txtlsh);
		txtjiandudw=(TextView) super.findViewById(R.id.txtjiandudw);
		txtgongchengname=(TextView) super.findViewById(R.id.txtgongchengname);
		txtgcdz=(TextView) super.findViewById(R.id.txtgcdz);
		txtjiancedw=(TextView) super.findViewById(R.id.txtjiancedw);
		txtjzsl=(TextView) super.findViewById(R.id.txtjzsl);
		txtjzbcsl=(TextView) super.findViewById(R.id.txtjzbcsl);
		txtgf=(TextView) super.findViewById(R.id.txtgf);
		txtzjlx=(TextView) super.findViewById(R.id.txtzjlx);
		txtsyzxz=(TextView) super.findViewById(R.id.txtsyzxz);
		txtbz=(TextView) super.findViewById(R.id.txtbz);
		txtzdhz=(TextView) super.findViewById(R.id.txtzdhz);
		sp = (Spinner) super.findViewById(R.id.spDws);
		spJcyj = (Spinner) super.findViewById(R.id.spJcyj);
		spJdDw = (Spinner) super.findViewById(R.id.spJdDw);
		
		btn_bastu1 = (Button) super.findViewById(R.id.btn_bastu1);
		btn_bastu2 = (Button) super.findViewById(R.id.btn_bastu2);
		btn_bastu3 = (Button) super.findViewById(R.id.btn_bastu3);
		btn_bastu4 = (Button) super.findViewById(R.id.btn_bastu4);
		// An empty id means a new record. In that case the form is editable, only the save button
		// is shown, and the 0723 list is requested at the end.
		if (bas.getId().length() == 0) {
			// At 173 or more both attachment rows are shown, except when dwdm1 equals dwdm2 and
			// bak is "1". Below 173 they are hidden.
			if(fwqbah>=173){
				rl_basTu1.setVisibility(View.VISIBLE);
				rl_basTu2.setVisibility(View.VISIBLE);
				// The fourth attachment cannot be used while the record is still being created.
				btn_bastu4.setEnabled(false);
				if (dwdm1.equals(dwdm2)) {
					if (bak.equals("1")) {//移动端
						rl_basTu1.setVisibility(View.GONE);
						rl_basTu2.setVisibility(View.GONE);
					}
				}
			}else{
				rl_basTu1.setVisibility(View.GONE);
				rl_basTu2.setVisibility(View.GONE);
			}
			txtJcyj.setVisibility(View.GONE);
			txtBasZJLX.setVisibility(View.GONE);
			txtBasSYZXZ.setVisibility(View.GONE);
			btnShenhe.setVisibility(View.GONE);
			btnJddj.setVisibility(View.GONE);
			btnTuihui.setVisibility(View.GONE);
			btnSave.setVisibility(View.VISIBLE);
			btnSave.setText("保存");
			edtZjbh.setEnabled(false);
			txtZjbh.setEnabled(false);
			txtGcName.setEnabled(true);
			txtBas_Gcdz.setEnabled(true);
			txtMaxHz.setEnabled(true);
			txtJzNum.setEnabled(true);
			txtJzBCNum.setEnabled(true);
			txtJcyj.setVisibility(View.GONE);
			spJcyj.setVisibility(View.VISIBLE);
			txtBak.setEnabled(true);
			dz.setEnabled(true);
			dj.setEnabled(true);
			sz.setEnabled(true);
			gcz.setEnabled(true);
			txtZjbh.setEnabled(false);
			
			txtlshzt.setEnabled(false);
			txtlsh.setEnabled(false);
			txtjiandudw.setEnabled(true);
			txtjiancedw.setEnabled(true);
			txtgongchengname.setEnabled(true);
			txtgcdz.setEnabled(true);
			txtjzsl.setEnabled(true);
			txtjzbcsl.setEnabled(true);
			txtgf.setEnabled(true);
			txtzjlx.setEnabled(true);
			txtsyzxz.setEnabled(true);
			txtbz.setEnabled(true);
			txtzdhz.setEnabled(true);
			// Timestamp in "yyyy-MM-dd HH:mm" form, for example "2020-01-05 09:30". The df
			// formatter is also used for the registration date in the else branch below.
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");// 设置日期格式
			// When dwdm1 differs from dwdm2, the testing unit and the supervising unit are both
			// picked from spinners (sp and spJdDw). When they are equal, the user's own unit name
			// is used as the testing unit.
			if (!dwdm1.equals(dwdm2)) {
				txtJcDw.setVisibility(View.GONE);
				txtJdDw.setVisibility(View.GONE);
				spJdDw.setVisibility(View.VISIBLE);
				sp.setVisibility(View.VISIBLE);
				// When szgl is "1" or the user's qudm is not "00", the supervising unit is fixed
				// to the user's own unit and code. The spinner is hidden, so the 0724 reply does
				// not change jddmTemp here.
				if(JGLoginActivity.szgl.equals("1")||!"00".equals(user.getQudm())){
					
					txtJdDw.setText(user.getJdzName());
					jddmTemp=user.getQudm();
					jdnameTemp=user.getJdzName();
					txtJdDw.setVisibility(View.VISIBLE);
					txtjiandudw.setVisibility(View.VISIBLE);
					spJdDw.setVisibility(View.GONE);
					txtjiandudw.setEnabled(false);
				}
				txtjiancedw.setEnabled(true);
				txtBasScr.setText("");
				txtBasScrq.setText("");
				txtBasShr.setText(shr);
				txtBasShrq.setText(df.format(new Date()));
				txtBasJddjr.setText("");
				txtBasJddjrq.setText("");
				// The caller must supply "dwxxs" whenever dwdm1 differs from dwdm2, because
				// toString() is called on it.
				dwxxs = intent.getSerializableExtra("dwxxs").toString();
				List<Dict> list=new ArrayList<>();
				String []dwxx_split=dwxxs.split("\\$");
				// The loop starts at 1, so whatever comes before the first "$" is skipped. For
				// example, "x$01|abcUnit" gives one entry, with id "01".
				for (int i = 1; i < dwxx_split.length; i++) {
					String[] s3 = dwxx_split[i].split("\\|");
					// The first three characters of each name are dropped. "abcUnit" is shown as
					// "Unit", so every name must be at least three characters long.
					list.add(new Dict(s3[0], s3[1].substring(3)));
				}
				ArrayAdapter adapter=new ArrayAdapter(JCBeiAnShuDetails.this, android.R.layout.simple_spinner_item, list);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				sp.setAdapter(adapter);
				sp.setOnItemSelectedListener(new OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						// Stores the selected testing unit's id and text, which the new-record
						// payload sends when dwdm1 differs from dwdm2.
						dwdmTemp=((Dict)sp.getSelectedItem()).getId();
						dwnameTemp=sp.getSelectedItem().toString();
					}
						@Override
						public void onNothingSelected(
								AdapterView<?> parent) {
						}
					});
			} else {
				// When dwdm1 equals dwdm2, the current user is recorded as the submitter, with the
				// current time, and the audit fields stay empty.
				SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");// 设置日期格式
				txtJcDw.setText(user.getDwName());
				txtBasScr.setText(shr);
				txtBasScrq.setText(df1.format(new Date()));
				txtBasShr.setText("");
				txtBasShrq.setText("");
				txtjiandudw.setEnabled(true);
				txtjiancedw.setEnabled(false);
				// When bak is not "1", the supervising unit is either fixed from the user (szgl
				// "1") or left to the spJdDw spinner that the chained 0724 reply fills.
				if (!bak.equals("1")) {// 电脑端
					txtBasJddjr.setText("");
					txtBasJddjrq.setText("");
					if (JGLoginActivity.szgl.equals("1")) {// 省市管理单位
						txtJdDw.setText(user.getJdzName());
						jddmTemp=user.getQudm();
						txtjiandudw.setEnabled(false);
					}else{
						txtJdDw.setVisibility(View.GONE);
						spJdDw.setVisibility(View.VISIBLE);
					}
				} else {//市级移动端
					// When bak is "1", the registration flag is preset to yes. The "审批" role also
					// becomes the registrant, with the current time.
					yes.setChecked(true);
					no.setChecked(false);
					txtJdDw.setEnabled(false);
					txtjiandudw.setEnabled(false);
					if(quanxian.equals("审批")){
						txtBasJddjr.setText(shr);
						txtBasJddjrq.setText(df.format(new Date()));
					}
				}
			}
			// Requests the basis list (0723). Its reply fills spJcyj and gfs, and may chain the
			// 0724 request.
			connect();
		} else {
			// For an existing record, attachment buttons are enabled only for files already
			// uploaded ("1"). The role and level rules below then adjust them.
			if(fwqbah>=173){
				if(bas.getTu1().equals("1")){
					btn_bastu1.setText("备案表及图纸已上传");
					btn_bastu1.setEnabled(true);
				}else{
					btn_bastu1.setText("备案表及图纸未上传");
					btn_bastu1.setEnabled(false);
				}
				if(bas.getTu2().equals("1")){
					btn_bastu2.setText("会议纪要已上传");
					btn_bastu2.setEnabled(true);
				}else{
					btn_bastu2.setText("会议纪要未上传");
					btn_bastu2.setEnabled(false);
				}
				if(bas.getTu3().equals("1")){
					btn_bastu3.setText("检测合同已上传");
					btn_bastu3.setEnabled(true);
				}else{
					btn_bastu3.setText("检测合同未上传");
					btn_bastu3.setEnabled(false);
				}
				if(bas.getTu4().equals("1")){
					btn_bastu4.setText("检测报告已上传");
				}else{
					btn_bastu4.setText("检测报告未上传");
				}
				if (dwdm1.equals(dwdm2)) {
					if (bak.equals("1")) {//移动端
						rl_basTu1.setVisibility(View.GONE);
						rl_basTu2.setVisibility(View.GONE);
					}else{
						// A non-empty lsh enables the fourth attachment. When it is not yet
						// uploaded, a "浏览" role is kept read-only. Without lsh, roles other than
						// "浏览" may upload the first three attachments.
						if(bas.getLsh().length()>0){//市级已登记
							if(bas.getTu4().equals("1")){
								btn_bastu4.setEnabled(true);
							}else{
								if(quanxian.equals("浏览")){
									btn_bastu4.setEnabled(false);
								}else{
									btn_bastu4.setEnabled(true);
								}
							}
						}else{
							btn_bastu4.setEnabled(false);
							if(!quanxian.equals("浏览")){
								btn_bastu1.setEnabled(true);
								btn_bastu2.setEnabled(true);
								btn_bastu3.setEnabled(true);
							}
						}
					}
				}else{
					if(bas.getLsh().length()>0){//市级已登记
						if(bas.getTu4().equals("1")){
							btn_bastu4.setEnabled(true);
						}else{
							btn_bastu4.setEnabled(false);
						}
					}else{
						btn_bastu4.setEnabled(false);
					}
				}
			}else{
				rl_basTu1.setVisibility(View.GONE);
				rl_basTu2.setVisibility(View.GONE);
			}
			sp.setVisibility(View.GONE);
			spJdDw.setVisibility(View.GONE);
			edtZjbh.setText(bas.getZjbh());
			txtJdDw.setText(bas.getJddw());
			txtGcName.setText(bas.getGcName());
			txtBas_Gcdz.setText(bas.getGcAddress());
			txtJcDw.setText(bas.getJcdw());
			txtMaxHz.setText(bas.getZdHz());
			txtJzNum.setText(bas.getZjNum());
			txtJzBCNum.setText(bas.getBcsl());
			txtJcyj.setText(bas.getJcyj());
			txtBasScr.setText(bas.getScr());
			txtBasScrq.setText(bas.getScDate());
			txtBasShr.setText(bas.getShr());
			txtBasShrq.setText(bas.getShDate());
			txtBasJddjr.setText(bas.getJddjr());
			txtBasJddjrq.setText(bas.getJddjrq());
			txtBasWtbh.setText(bas.getLsh());
			txtBak.setText(bas.getRemark());
			// Jzlx, Syzxz and LshZt hold the text "True" or something else. Each is mapped onto a
			// pair of radio buttons and, for the first two, a display label.
			if(bas.getJzlx().equals("True")){//单桩
				txtBasZJLX.setText("单桩");
				dz.setChecked(true);
				dj.setChecked(false);
			}else{//地基
				txtBasZJLX.setText("地基");
				dz.setChecked(false);
				dj.setChecked(true);
			}
			if(bas.getSyzxz().equals("True")){//试桩
				txtBasSYZXZ.setText("试桩");
				sz.setChecked(true);
				gcz.setChecked(false);
			}else{//工程桩
				txtBasSYZXZ.setText("工程桩");
				sz.setChecked(false);
				gcz.setChecked(true);
			}
			if(bas.getLshZt().equals("True")){//是否有监督登记编号
				yes.setChecked(true);
				no.setChecked(false);
			}else{
				yes.setChecked(false);
				no.setChecked(true);
			}
			
			// These three page codes, and the statuses "退回" and "完成", make the record read-only
			// and hide the button bar l1. The level rules below may show l1 again.
			if (bas.getPagemlh().equals("0715")||bas.getPagemlh().equals("0717")||bas.getPagemlh().equals("0701")||bas.getBaszt().equals("退回")||bas.getBaszt().equals("完成")) {
				edtZjbh.setEnabled(false);
				txtBak.setEnabled(false);
				txtZjbh.setEnabled(false);
				txtbz.setEnabled(false);
				l1.setVisibility(View.GONE);
			} else {
					l1.setVisibility(View.VISIBLE);
			}
			// This role-based setup runs before the level rules below, which may hide the buttons
			// it enables. For example, when dwdm1 differs from dwdm2 and lsh is set, audit,
			// register and return are hidden regardless of role.
			if (quanxian.equals("所有权限")) {
				btnShenhe.setEnabled(false);
				if(txtBasWtbh.getText().length()==0){
					txtZjbh.setEnabled(true);
					edtZjbh.setEnabled(true);
					txtlshzt.setEnabled(true);
					yes.setEnabled(true);
					no.setEnabled(true);
				}
			} else if (quanxian.equals("审核")) {
				if (bas.getBaszt().equals("未审核")) {
					btnShenhe.setEnabled(true);
					btnJddj.setEnabled(false);
					btnTuihui.setEnabled(true);
				} else if (bas.getBaszt().equals("未登记")) {
					btnShenhe.setEnabled(false);
					btnJddj.setEnabled(false);
					btnTuihui.setEnabled(true);
				}
				if(txtBasWtbh.getText().length()>0){
					btn_Delete.setVisibility(View.GONE);
				}else{
					btn_Delete.setVisibility(View.VISIBLE);
				}
			} else if (quanxian.equals("监督登记")) {
				if (bas.getBaszt().equals("未审核")) {
					btnShenhe.setEnabled(false);
					btnJddj.setEnabled(false);
					btnTuihui.setEnabled(true);
				} else if (bas.getBaszt().equals("未登记")) {
					btnShenhe.setEnabled(false);
					btnJddj.setEnabled(true);
					btnTuihui.setEnabled(true);
					if(txtBasWtbh.getText().length()==0){
						txtZjbh.setEnabled(true);
						edtZjbh.setEnabled(true);
						txtlshzt.setEnabled(true);
						yes.setEnabled(true);
						no.setEnabled(true);
					}
				}
			}
			// When dwdm1 differs from dwdm2, delete is offered to "监督登记" and "所有权限". Once lsh
			// exists, only save stays visible, and only for those same two roles.
			if(!dwdm1.equals(dwdm2)){//区级
				if(quanxian.equals("监督登记")||quanxian.equals("所有权限")){
					btn_Delete.setVisibility(View.VISIBLE);
				}
				if(bas.getLsh().length()>0){
					l1.setVisibility(View.VISIBLE);
					btnShenhe.setVisibility(View.GONE);
					btnJddj.setVisibility(View.GONE);
					btnTuihui.setVisibility(View.GONE);
					btnSave.setVisibility(View.GONE);
					if(quanxian.equals("监督登记")||quanxian.equals("所有权限")){
						btnSave.setVisibility(View.VISIBLE);
					}
				}
			}else{//市级
				// When bak is not "1" and lsh is empty, save and delete go to the entry roles.
				// Register is shown only to "审核" with basgl "1", which also unlocks the number
				// fields. Once lsh exists, save is offered only when getRjType() is "1".
				if(!bak.equals("1")){//电脑端
					if(bas.getLsh().length()==0){
						l1.setVisibility(View.VISIBLE);
						btnSave.setVisibility(View.GONE);
						btnJddj.setVisibility(View.GONE);
						if(quanxian.equals("审核")||quanxian.equals("工程负责")||quanxian.equals("录入")){
							btn_Delete.setVisibility(View.VISIBLE);
							btnSave.setVisibility(View.VISIBLE);
						}
						btnShenhe.setVisibility(View.GONE);
						btnTuihui.setVisibility(View.GONE);
						if(quanxian.equals("审核")&& user.getBasgl().equals("1")){
							btnJddj.setEnabled(true);
							btnJddj.setVisibility(View.VISIBLE);
							txtZjbh.setEnabled(true);
							edtZjbh.setEnabled(true);
							txtlshzt.setEnabled(true);
							yes.setEnabled(true);
							no.setEnabled(true);
						}
					}else{
						if(user.getRjType().equals("1")){//全功能软件
							if(quanxian.equals("审核")||quanxian.equals("工程负责")||quanxian.equals("试验员")||quanxian.equals("录入")){
								l1.setVisibility(View.VISIBLE);
								btnSave.setVisibility(View.VISIBLE);
								btnJddj.setVisibility(View.GONE);
								btnShenhe.setVisibility(View.GONE);
								btnTuihui.setVisibility(View.GONE);
							}
						}else{
							l1.setVisibility(View.GONE);
						}
					}
				}else{//移动端
					// When bak is "1", save and delete are limited to "审批" and "录入". Without lsh,
					// "审批" reuses btnJddj under the label "审批".
					btnSave.setVisibility(View.GONE);
					if(quanxian.equals("审批")||quanxian.equals("录入")){
						btn_Delete.setVisibility(View.VISIBLE);
						btnSave.setVisibility(View.VISIBLE);
					}
					if(bas.getLsh().length()>0){
						l1.setVisibility(View.VISIBLE);
						btnShenhe.setVisibility(View.GONE);
						btnJddj.setVisibility(View.GONE);
						btnTuihui.setVisibility(View.GONE);
					}else{
						if(quanxian.equals("审批")){
							edtZjbh.setEnabled(false);
							txtZjbh.setEnabled(false);
							l1.setVisibility(View.VISIBLE);
							btnShenhe.setVisibility(View.GONE);
							btnTuihui.setVisibility(View.GONE);
							// Renaming the button lets JddjClick send 0719 even when edtZjbh is
							// empty, because its check applies only to the "监督登记" label.
							btnJddj.setText("审批");
							btnJddj.setVisibility(View.VISIBLE);
						}else{
							l1.setVisibility(View.GONE);
						}
					}
				}
			}
		}
		((TextView) findViewById(R.id.txt_JC_BasDetails))
		.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Records opened with pagemlh 0707 close without a result. Any other record hands
				// jddwSpPosition back to the list screen.
				if ("0707".equals(bas.getPagemlh())) {
					finish();
				} else {
					Bundle bundle = new Bundle();
					bundle.putString("strReturn", jddwSpPosition);
					Intent intent = new Intent(JCBeiAnShuDetails.this,JCBenAnShuList.class);
					intent.putExtras(bundle);
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		});
	}
	//返回来传参的用
	 @Override
	 protected void onActivityResult(int requestCode,int resultCode,Intent data){ //用resultCode==-1判断
	        // -1 is Activity.RESULT_OK. Results from the view screen (request 2) and the upload
	        // screen (request 3) are handled alike, because requestCode is not checked.
	        if(resultCode==-1){//这里一定要-1，与setResult（）里对应
	            super.onActivityResult(requestCode, resultCode, data);
	            Bundle bundle=data.getExtras();
	            // "strReturn" must hold the attachment number and a guid separated by "⊙". For
	            // example, "2⊙g" marks the second attachment as uploaded and stores "g" as the
	            // guid.
	            String[] str=bundle.getString("strReturn").split("⊙");
	            String tuNum=str[0];
	            guid=str[1];
	            // The guid is kept both in the field used by a 0737 save and in bas, which the
	            // attachment buttons pass on.
	            bas.setGuid(guid);
	            if(tuNum.equals("1")){
	            	btn_bastu1.setText("备案表及图纸已上传");
	            	btn_bastu1.setEnabled(true);
	            	bas.setTu1("1");
	            }else if(tuNum.equals("2")){
	            	btn_bastu2.setText("会议纪要已上传");
	            	btn_bastu2.setEnabled(true);
	            	bas.setTu2("1");
	            }else if(tuNum.equals("3")){
	            	btn_bastu3.setText("检测合同已上传");
	            	btn_bastu3.setEnabled(true);
	            	bas.setTu3("1");
	            }else if(tuNum.equals("4")){
	            	btn_bastu4.setText("检测报告已上传");
	            	btn_bastu4.setEnabled(true);
	            	bas.setTu4("1");
	            }
	        }
	    }
	// 连接服务器
	public void connect() {
		// Sends 0723 with a trailing "0" to fetch the basis list. It is called for new records
		// from onCreate, and again when SaveClick switches to edit mode.
		try {
			this.st = new SocketThread();
			this.st.SocketStart(ip, dk);
			// 判断连接是否成功
			if (this.st.isConnected()) {
				this.mBufferedReader = this.st.getBufferedReader();
				this.mPrintWriter = this.st.getPrintWriter();
				// 获取检测依据列表用0723
				// 消息格式：newshouji￡￡|+手机卡号+|+师地代码+区域代码+单位代码+代码+0方式
				String jyStr = "newshouji￡￡|13" + sjkNum + "|" + shidm + qudm
						+ dwdm1 + dwdm2 + "|0723|" + "0";
				mPrintWriter.print(jyStr);
				// 刷新输出流
				mPrintWriter.flush();
				// 开启线程
				thread = new Thread(doThread);
				thread.start();
			} else {
				Toast.makeText(this, "连接失败,请检查网络",
						Toast.LENGTH_LONG).show();
			}
		} catch (UnknownHostException e) {
			// UnknownHostException and SocketTimeoutException are subclasses of IOException, so
			// they must be caught first. Those two close the screen, while any other IOException
			// is only logged and leaves the screen open.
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
	}

	// 连接服务器
	public void connectJddws() {
		// Sends 0724 to fetch the supervising units. It is reached only from the 0723 reply
		// handling, for new records.
		try {
			this.st = new SocketThread();
			this.st.SocketStart(ip, dk);
			// 判断连接是否成功
			if (this.st.isConnected()) {
				this.mBufferedReader = this.st.getBufferedReader();
				this.mPrintWriter = this.st.getPrintWriter();
				// 移动检测获得所有监督单位信息用0724
				// 消息格式：newshouji￡￡|+手机卡号+|+师地代码+区域代码+单位代码+代码
				String jyStr = "newshouji￡￡|13" + sjkNum + "|" + shidm + qudm
						+ dwdm1 + dwdm2 + "|0724";
				mPrintWriter.print(jyStr);
				// 刷新输出流
				mPrintWriter.flush();
				// 开启线程
				thread = new Thread(doThread);
				thread.start();
			} else {
				Toast.makeText(this, "连接失败,请检查网络",Toast.LENGTH_LONG).show();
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
	}

	/*
	 * function:监督登记
	 */
	public void JddjClick(View view) {
		// The check-number prompt applies only while the button reads "监督登记". Under the "审批" label
		// the command is sent even with an empty number.
		if (edtZjbh.getText().toString().trim().equals("")&&btnJddj.getText().toString().equals("监督登记")) {
			CustomDialog.Builder builder = new CustomDialog.Builder(
					JCBeiAnShuDetails.this);
			builder.setTitle("提示").setMessage("请输入质监编号！").setPositiveButton(
					"确定", onClickListener);
			dialog = builder.create();
			dialog.show();
		} else {
			try {
				this.st = new SocketThread();
				this.st.SocketStart(ip, dk);
				// 判断连接是否成功
				if (this.st.isConnected()) {
					this.mBufferedReader = this.st.getBufferedReader();
					this.mPrintWriter = this.st.getPrintWriter();
					// 消息格式：newshouji￡￡|+手机卡号+|+师地代码+区域代码+单位代码+代码
					String jyStr = "newshouji￡￡|13" + sjkNum + "|"
							+ shidm + qudm + dwdm1 + dwdm2
							+ "|0719"+"|"+bas.getId()+"|"+shr+"|"+bas.getDwdm()+"|"+edtZjbh.getText()+"|"+txtBasShr.getText()+"|"+txtBasShrq.getText();
					// 0719 carries the record id, the current user, the record's unit code, the
					// check number, and the reviewer name and date shown on screen.
					mPrintWriter.print(jyStr);
					// 刷新输出流
					mPrintWriter.flush();
					// 开启线程
					thread = new Thread(doThread);
					thread.start();
				} else {
					Toast.makeText(JCBeiAnShuDetails.this, "连接失败",
							Toast.LENGTH_SHORT).show();
				}
			} catch (UnknownHostException e) {
				System.out.println("连接失败");
				Toast.makeText(JCBeiAnShuDetails.this, "连接失败",
						Toast.LENGTH_SHORT).show();
				finish();
				e.printStackTrace();
			} catch (SocketTimeoutException e) {
				System.out.println("连接超时，服务器未开启或IP错误");
				Toast.makeText(JCBeiAnShuDetails.this, "连接超时，服务器未开启或IP错误",
						Toast.LENGTH_SHORT).show();
				finish();
				e.printStackTrace();
			} catch (IOException e) {
				System.out.println("连接失败");
				e.printStackTrace();
			}
		}
	}
	/*
	 * function:退回
	 */
	public void TuihuiClick(View view) {
		// Sends 0720 with the record id and the trimmed remark text. The reply is handled as code
		// 0720.
		try {
			this.st = new SocketThread();
			this.st.SocketStart(ip, dk);
			// 判断连接是否成功
			if (this.st.isConnected()) {
				this.mBufferedReader = this.st.getBufferedReader();
				this.mPrintWriter = this.st.getPrintWriter();
				// 消息格式：newshouji￡￡|+手机卡号+|+师地代码+区域代码+单位代码+代码
				String jyStr = "newshouji￡￡|13" + sjkNum + "|"
				+ shidm + qudm + dwdm1 + dwdm2
				+ "|0720"+"|"+bas.getId()+"|"+txtBak.getText().toString().trim();
				mPrintWriter.print(jyStr);
				// 刷新输出流
				mPrintWriter.flush();
				// 开启线程
				thread = new Thread(doThread);
				thread.start();
			} else {
				Toast.makeText(JCBeiAnShuDetails.this, "连接失败",
						Toast.LENGTH_SHORT).show();
			}
		} catch (UnknownHostException e) {
			System.out.println("连接失败");
			Toast.makeText(JCBeiAnShuDetails.this, "连接失败",
					Toast.LENGTH_SHORT).show();
			finish();
			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			System.out.println("连接超时，服务器未开启或IP错误");
			Toast.makeText(JCBeiAnShuDetails.this,
					"连接超时，服务器未开启或IP错误", Toast.LENGTH_SHORT).show();
			finish();
			e.printStackTrace();
		} catch (IOException e) {
			System.out.println("连接失败");
			e.printStackTrace();
		}
	}
	/*
	 * function:审核
	 */
	public void ShenheClick(View view) {
		// Sends 0721 with the record id and the current user's name as auditor.
		try {
			this.st = new SocketThread();
			this.st.SocketStart(ip, dk);
			// 判断连接是否成功
			if (this.st.isConnected()) {
				this.mBufferedReader = this.st.getBufferedReader();
				this.mPrintWriter = this.st.getPrintWriter();
				// 消息格式：newshouji￡￡|+手机卡号+|+师地代码+区域代码+单位代码+代码
				String jyStr = "newshouji￡￡|13" + sjkNum + "|"
				+ shidm + qudm + dwdm1 + dwdm2
				+ "|0721"+"|"+bas.getId()+"|"+shr;
				mPrintWriter.print(jyStr);
				// 刷新输出流
				mPrintWriter.flush();
				// 开启线程
				thread = new Thread(doThread);
				thread.start();
			} else {
				Toast.makeText(JCBeiAnShuDetails.this, "连接失败",
						Toast.LENGTH_SHORT).show();
			}
		} catch (UnknownHostException e) {
			System.out.println("连接失败");
			Toast.makeText(JCBeiAnShuDetails.this, "连接失败",
					Toast.LENGTH_SHORT).show();
			finish();
			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			System.out.println("连接超时，服务器未开启或IP错误");
			Toast.makeText(JCBeiAnShuDetails.this,
					"连接超时，服务器未开启或IP错误", Toast.LENGTH_SHORT).show();
			finish();
			e.printStackTrace();
		} catch (IOException e) {
			System.out.println("连接失败");
			e.printStackTrace();
		}
	}
	
	/*
	 * function:保存或修改
	 */
	public void SaveClick(View view) {
		// The button label selects the mode: "保存" saves (create when the id is empty, modify
		// otherwise), and "修改" unlocks the form and relabels the button "保存" for the next press.
		if(btnSave.getText().toString().equals("保存")){
			if (bas.getId().length() == 0) {
				// The test count must be non-empty and pass isNumeric. For example, "12" passes,
				// while "1e3" and "abc" fail.
				if (txtJzNum.getText().toString().length() == 0
						|| isNumeric(txtJzNum.getText().toString()) == false) {	
					CustomDialog.Builder builder = new CustomDialog.Builder(
							JCBeiAnShuDetails.this);
					builder.setTitle("提示").setMessage("请正确输入静载检测数量！")
					.setPositiveButton("确定", onClickListener);
					dialog = builder.create();
					dialog.show();
				}else if(this.gfs.isEmpty()){
					Toast.makeText(JCBeiAnShuDetails.this, "检测依据未加载，请稍后再试！",
							Toast.LENGTH_SHORT).show();
				}else{
					try {
						this.st = new SocketThread();
						this.st.SocketStart(ip, dk);
						// 判断连接是否成功
						if (this.st.isConnected()) {
							this.mBufferedReader = this.st.getBufferedReader();
							this.mPrintWriter = this.st.getPrintWriter();
							// 消息格式：newshouji￡￡|+手机卡号+|+师地代码+区域代码+单位代码+代码
							String jyStr = ""; 
							// gfs holds the 0723 list here. An empty list is turned away
							// before connecting.
							String jcyj=this.gfs.get(jcyjNum);
							// Radio states are sent as "1" or "0". dz checked gives zjlx "1", and
							// sz checked gives syzxz "1".
							String zjlx="0";
							if(dz.isChecked()){
								zjlx="1";
							}
							String syzxz="0";
							if(sz.isChecked()){
								syzxz="1";
							}
							// When dwdm1 differs from dwdm2, the body starts with "||" and uses
							// the spinner-selected testing unit (dwdmTemp, dwnameTemp) and
							// supervising unit. The flag field after the registrant is "0".
							if (!dwdm1.equals(dwdm2)) {//区级登记
								jyStr = "||" + dwdmTemp+"|"+jdnameTemp+"|"
									+ txtGcName.getText().toString() + "|"
									+ txtBas_Gcdz.getText().toString() + "|" +
											dwnameTemp+"|"
									+ txtJzNum.getText().toString() + "|" +
											txtMaxHz.getText().toString()+"|"
									+jcyj+"|"+zjlx+"|"+txtBasScr.getText().toString()+"|"+txtBasScrq.getText().toString()
									+"|"+txtBasShr.getText().toString()+"|"+txtBasShrq.getText().toString()+"|"+txtBasJddjrq.getText().toString()
									+"|"+txtBasJddjr.getText().toString()+"|0"+"|"+syzxz+"|"
									+jddmTemp+"|"+txtBak.getText().toString()+"|"+txtJzBCNum.getText().toString();
							}else{//市级登记
								if(bak.equals("1")){//市级移动端
									if(quanxian.equals("审批")){
										// Only when bak is "1" and the role is "审批" does the body
										// start with "|0|" and send the flag "1" after the
										// registrant. All other cases send "||" and "0".
										jyStr = "|0|"+ dwdm1+"|"+jdnameTemp+"|"
											+ txtGcName.getText().toString() + "|"
											+ txtBas_Gcdz.getText().toString() + "|" +
													txtJcDw.getText().toString()+"|"
											+ txtJzNum.getText().toString() + "|" +
													txtMaxHz.getText().toString()+"|"
											+jcyj+"|"+zjlx+"|"+txtBasScr.getText().toString()+"|"+txtBasScrq.getText().toString()
											+"|"+txtBasShr.getText().toString()+"|"+txtBasShrq.getText().toString()+"|"+txtBasJddjrq.getText().toString()
											+"|"+txtBasJddjr.getText().toString()+"|1"+"|"+syzxz+"|"
											+jddmTemp+"|"+txtBak.getText().toString()+"|"+txtJzBCNum.getText().toString();
									}else{
										jyStr = "||"+ dwdm1+"|"+jdnameTemp+"|"
											+ txtGcName.getText().toString() + "|"
											+ txtBas_Gcdz.getText().toString() + "|" +
													txtJcDw.getText().toString() +"|"
											+ txtJzNum.getText().toString() + "|" +
													txtMaxHz.getText().toString()+"|"
											+jcyj+"|"+zjlx+"|"+txtBasScr.getText().toString()+"|"+txtBasScrq.getText().toString()
											+"|"+txtBasShr.getText().toString()+"|"+txtBasShrq.getText().toString()+"|"+txtBasJddjrq.getText().toString()
											+"|"+txtBasJddjr.getText().toString()+"|0"+"|"+syzxz+"|"
											+jddmTemp+"|"+txtBak.getText().toString()+"|"+txtJzBCNum.getText().toString();
									}
								}else{
									// When szgl is "1" the supervising unit was fixed in onCreate,
									// so its name is read back from txtJdDw instead of a spinner.
									if(JGLoginActivity.szgl.equals("1")){//省市管理单位
										jdnameTemp=txtJdDw.getText().toString();
									}
									jyStr = "||"+ dwdm1+"|"+jdnameTemp+"|"
										+ txtGcName.getText().toString() + "|"
										+ txtBas_Gcdz.getText().toString() + "|" +
												txtJcDw.getText().toString() +"|"
										+ txtJzNum.getText().toString() + "|" +
												txtMaxHz.getText().toString()+"|"
										+jcyj+"|"+zjlx+"|"+txtBasScr.getText().toString()+"|"+txtBasScrq.getText().toString()
										+"|"+txtBasShr.getText().toString()+"|"+txtBasShrq.getText().toString()+"|"+txtBasJddjrq.getText().toString()
										+"|"+txtBasJddjr.getText().toString()+"|0"+"|"+syzxz+"|"
										+jddmTemp+"|"+txtBak.getText().toString()+"|"+txtJzBCNum.getText().toString();
								}
							}
							// The body is wrapped in the common header with code 0737 plus the
							// guid when fwqbah is 173 or more, and with 0725 otherwise.
							if(fwqbah>=173){
								jyStr="newshouji￡￡|13" + sjkNum + "|"
									+ shidm + qudm + dwdm1 + dwdm2 + "|0737"+"|"+jyStr+"|"+guid;
							}else{
								jyStr="newshouji￡￡|13" + sjkNum + "|"
									+ shidm + qudm + dwdm1 + dwdm2 + "|0725"+"|"+jyStr;
							}
							mPrintWriter.print(jyStr);
							// 刷新输出流
							mPrintWriter.flush();
							// 开启线程
							thread = new Thread(doThread);
							thread.start();
						} else {
							Toast.makeText(JCBeiAnShuDetails.this, "连接失败",
									Toast.LENGTH_SHORT).show();
						}
					} catch (UnknownHostException e) {
						System.out.println("连接失败");
						Toast.makeText(JCBeiAnShuDetails.this, "连接失败",
								Toast.LENGTH_SHORT).show();
						finish();
						e.printStackTrace();
					} catch (SocketTimeoutException e) {
						System.out.println("连接超时，服务器未开启或IP错误");
						Toast.makeText(JCBeiAnShuDetails.this,
								"连接超时，服务器未开启或IP错误", Toast.LENGTH_SHORT)
								.show();
						finish();
						e.printStackTrace();
					} catch (IOException e) {
						System.out.println("连接失败");
						e.printStackTrace();
					}
				}
				}else {
					// An existing record in "保存" mode needs a check number only when dwdm1 differs
					// from dwdm2.
					if (edtZjbh.getText().toString().trim().equals("")
							&&!dwdm1.equals(dwdm2)) {
						CustomDialog.Builder builder = new CustomDialog.Builder(
								JCBeiAnShuDetails.this);
						builder.setTitle("提示").setMessage("请输入质监编号！").setPositiveButton(
								"确定", onClickListener);
						dialog = builder.create();
						dialog.show();
					} else {
						// A bad count shows the prompt and returns before any connection is
						// opened.
						if (txtJzNum.getText().toString().length() == 0
								|| isNumeric(txtJzNum.getText().toString()) == false) {
								CustomDialog.Builder builder = new CustomDialog.Builder(
										JCBeiAnShuDetails.this);
								builder.setTitle("提示").setMessage("请正确输入静载检测数量！")
								.setPositiveButton("确定", onClickListener);
								dialog = builder.create();
								dialog.show();
							return;
						}
						try {
							this.st = new SocketThread();
							this.st.SocketStart(ip, dk);
							// 判断连接是否成功
							if (this.st.isConnected()) {
								this.mBufferedReader = this.st.getBufferedReader();
								this.mPrintWriter = this.st.getPrintWriter();
								// 消息格式：newshouji￡￡|+手机卡号+|+师地代码+区域代码+单位代码+代码
								String jyStr = "";
								// Reads the basis chosen in spJcyj from gfs. gfs is filled by the
								// 0723 reply that the "修改" step requested.
								String jcyj=this.gfs.get(jcyjNum);
								String zjlx="";
								if(dz.isChecked()){
									zjlx="1";
								}else{
									zjlx="0";
								}
								String syzxz="";
								if(sz.isChecked()){
									syzxz="1";
								}else{
									syzxz="0";
								}
								// The registration flag is sent as "1" when yes is checked, else
								// "0", and goes between zjlx and syzxz.
								String lshzt="";
								if(yes.isChecked()==true){
									lshzt="1";
								}else{
									lshzt="0";
								}
								// Modify payload order: id, check number, project name, address,
								// test count, max load, basis, zjlx, lshzt, syzxz, remark, current
								// user, extra count.
								jyStr =bas.getId()+"|"+edtZjbh.getText().toString()+"|" + txtGcName.getText().toString() + "|"
									+ txtBas_Gcdz.getText().toString() + "|" +
											txtJzNum.getText().toString() + "|" +
													txtMaxHz.getText().toString()+"|"
									+jcyj+"|"+zjlx+"|"+lshzt+"|"+syzxz+"|"+ txtBak.getText().toString()+"|"+shr+"|"+txtJzBCNum.getText().toString();
								// The modify body is wrapped with code 0726. Its reply keeps the
								// caller's list position.
								jyStr="newshouji￡￡|13" + sjkNum + "|"
								+ shidm + qudm + dwdm1 + dwdm2 + "|0726"+"|"+jyStr;
								mPrintWriter.print(jyStr);
								// 刷新输出流
								mPrintWriter.flush();
								// 开启线程
								thread = new Thread(doThread);
								thread.start();
							} else {
								Toast.makeText(JCBeiAnShuDetails.this, "连接失败",
										Toast.LENGTH_SHORT).show();
							}
						} catch (UnknownHostException e) {
							System.out.println("连接失败");
							Toast.makeText(JCBeiAnShuDetails.this, "连接失败",
									Toast.LENGTH_SHORT).show();
							finish();
							e.printStackTrace();
						} catch (SocketTimeoutException e) {
							System.out.println("连接超时，服务器未开启或IP错误");
							Toast.makeText(JCBeiAnShuDetails.this,
									"连接超时，服务器未开启或IP错误", Toast.LENGTH_SHORT)
									.show();
							finish();
							e.printStackTrace();
						} catch (IOException e) {
							System.out.println("连接失败");
							e.printStackTrace();
						}
					}
				}
		}else if(btnSave.getText().toString().equals("修改")){
			// Relabelling the button first means the next press takes the save path. The 0723
			// request at the end reloads the basis list and preselects the record's current basis.
			btnSave.setText("保存");
			txtlsh.setEnabled(false);
			txtBasWtbh.setEnabled(false);
			txtgongchengname.setEnabled(true);
			txtgcdz.setEnabled(true);
			txtjzsl.setEnabled(true);
			txtjzbcsl.setEnabled(true);
			txtgf.setEnabled(true);
			txtzjlx.setEnabled(true);
			txtsyzxz.setEnabled(true);
			txtGcName.setEnabled(true);
			txtBas_Gcdz.setEnabled(true);
			txtMaxHz.setEnabled(true);
			txtJzNum.setEnabled(true);
			txtJzBCNum.setEnabled(true);
			txtJcyj.setVisibility(View.GONE);
			spJcyj.setVisibility(View.VISIBLE);
			txtBak.setEnabled(true);
			dz.setEnabled(true);
			dj.setEnabled(true);
			sz.setEnabled(true);
			gcz.setEnabled(true);
			txtGcName.setFocusable(true);
			txtbz.setEnabled(true);
			txtzdhz.setEnabled(true);
			// When dwdm1 differs from dwdm2, the number fields and the registration flag become
			// editable.
			if(!dwdm1.equals(dwdm2)){
				yes.setEnabled(true);
				no.setEnabled(true);
				edtZjbh.setEnabled(true);
				txtZjbh.setEnabled(true);
				txtlshzt.setEnabled(true);
			}
			// When dwdm1 equals dwdm2 and there is no number yet, bak other than "1" clears the
			// number, locks it and forces the flag to no. When bak is "1", the flag is unlocked
			// only if a number already exists.
			if(dwdm1.equals(dwdm2)){
				if(!bak.equals("1")){//电脑端
					if(txtBasWtbh.getText().length()==0){
						edtZjbh.setEnabled(false);
						txtZjbh.setEnabled(false);
						edtZjbh.setText("");
						txtlshzt.setEnabled(false);
						yes.setEnabled(false);
						no.setEnabled(false);
						no.setChecked(true);
					}
				}else{
					if(txtBasWtbh.getText().length()>0){
						yes.setEnabled(true);
						no.setEnabled(true);
						txtlshzt.setEnabled(true);
					}
				}
			}
			
			// Not followed by connectJddws, because the 0723 reply chains 0724 only for records
			// without an id.
			connect();
		}
	}
	/*
	 * function:删除
	 */
	public void DeleteClick(View view) {
		// Only shows the confirmation. onDeleteClickListener sends the command when it is
		// confirmed.
		CustomDialog.Builder builder = new CustomDialog.Builder(
				JCBeiAnShuDetails.this);
		builder.setTitle("提示").setMessage("确定删除该备案书！").setPositiveButton(
				"确定", onDeleteClickListener);
		dialog = builder.create();
		dialog.show();
	}
	/*
	 * 判断是否是数字
	 */
	public static boolean isNumeric(String str) {
		// A string passes only if BigDecimal can parse it and its plain toString form matches the
		// pattern. "+5" becomes "5" and passes, ".5" becomes "0.5" and passes, and "-3" passes.
		Pattern pattern = Pattern.compile("-?[0-9]+\\.?[0-9]*");
		String bigStr;
		try {
			// BigDecimal.toString switches to exponent form for very small or exponent-written
			// values. "0.0000001" becomes "1E-7" and "1e3" becomes "1E+3", and both then fail the
			// pattern. A null or non-numeric input throws and is caught as false.
			bigStr = new BigDecimal(str).toString();
		} catch (Exception e) {
			return false;// 异常 说明包含非数字。
		}

		// matches() requires the whole string to fit the pattern, not just a prefix.
		Matcher isNum = pattern.matcher(bigStr);
		if (!isNum.matches()) {
			return false;
		}
		
		return true;
	}
	/**
	 * An uploaded attachment ("1") opens the viewer with request code 2. Otherwise the upload
	 * screen opens with code 3 and also receives the record id. The tuNum extra picks the
	 * attachment slot that onActivityResult later marks.
	 */
	public void btnClickTu1(View view){
		if(bas.getTu1().equals("1")){
			Intent intent = new Intent();
			intent.setClass(this, BeiAnShuPhoto.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("tuNum", "1");
			bundle.putSerializable("guid", bas.getGuid());
			intent.putExtras(bundle);
			startActivityForResult(intent, 2);
		}else{
			Intent intent = new Intent();
			intent.setClass(this, BeiAnShuPhotUpload.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("tuNum", "1");
			bundle.putSerializable("guid", bas.getGuid());
			bundle.putSerializable("basid", bas.getId());
			intent.putExtras(bundle);
			startActivityForResult(intent, 3);
		}
		
	}
	/**
	 * Same flow for the second attachment, with tuNum "2".
	 */
	public void btnClickTu2(View view){
		if(bas.getTu2().equals("1")){
			Intent intent = new Intent();
			intent.setClass(this, BeiAnShuPhoto.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("tuNum", "2");
			bundle.putSerializable("guid", bas.getGuid());
			intent.putExtras(bundle);
			startActivityForResult(intent, 2);
		}else{
			Intent intent = new Intent();
			intent.setClass(this, BeiAnShuPhotUpload.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("tuNum", "2");
			bundle.putSerializable("guid", bas.getGuid());
			bundle.putSerializable("basid", bas.getId());
			intent.putExtras(bundle);
			startActivityForResult(intent, 3);
		}
	}
	/**
	 * Same flow for the third attachment, with tuNum "3".
	 */
	public void btnClickTu3(View view){
		if(bas.getTu3().equals("1")){
			Intent intent = new Intent();
			intent.setClass(this, BeiAnShuPhoto.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("tuNum", "3");
			bundle.putSerializable("guid", bas.getGuid());
			intent.putExtras(bundle);
			startActivityForResult(intent, 2);
		}else{
			Intent intent = new Intent();
			intent.setClass(this, BeiAnShuPhotUpload.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("tuNum", "3");
			bundle.putSerializable("guid", bas.getGuid());
			bundle.putSerializable("basid", bas.getId());
			intent.putExtras(bundle);
			startActivityForResult(intent, 3);
		}
	}
	/**
	 * Same flow for the fourth attachment, with tuNum "4". onCreate keeps this button disabled for
	 * new records and for records without lsh.
	 */
	public void btnClickTu4(View view){
		if(bas.getTu4().equals("1")){
			Intent intent = new Intent();
			intent.setClass(this, BeiAnShuPhoto.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("tuNum", "4");
			bundle.putSerializable("guid", bas.getGuid());
			intent.putExtras(bundle);
			startActivityForResult(intent, 2);
		}else{
			Intent intent = new Intent();
			intent.setClass(this, BeiAnShuPhotUpload.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("tuNum", "4");
			bundle.putSerializable("guid", bas.getGuid());
			bundle.putSerializable("basid", bas.getId());
			intent.putExtras(bundle);
			startActivityForResult(intent, 3);
		}
	}
}
