/*
 * Shows one device record for adding, viewing, editing, approving, returning or deleting, and
 * sends each action to a server over a socket. onCreate reads connection and user settings from
 * the application object and the record from the launching Intent. An empty record id selects add
 * mode. Otherwise the stored values are shown and the button layout is chosen from the permission
 * strings. Every action writes one pipe-delimited command through a new SocketThread; doThread
 * reads the reply on a background thread and hands it to mHandler. mHandler checks the command
 * code at the start of the reply and, on success, returns spPosition to JCSheBeiList as the
 * result.
 */
package com.example.jcqmobilesystem.jc;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jcqmobilesystem.R;
import com.example.jcqmobilesystem.SocketThread;
import com.example.jcqmobilesystem.jg.JGLoginActivity;
import com.example.jcqmobilesystem.utils.CustomDialog;
import com.example.jcqmobilesystem.utils.Dict;
import com.example.jcqmobilesystem.utils.Entity;
import com.example.jcqmobilesystem.utils.SheBeiEntity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Connection settings and region codes are copied once in onCreate and reused by every request as
 * the shared prefix "newshouji￡￡|13" + sjkNum + "|" + shidm + qudm + dwdm1 + dwdm2 + "|" + command
 * code.
 */
public class JCSBDetails extends Activity {

	public String ip = "";
	public String dk = "";
	public String sjkNum = "";
	public String dwdm1 = "";
	public String dwdm2 = "";
	public String shidm = "";
	public String qudm = "";
	public String quanxian = "";
	public String jdzdm = "";
	/**
	 * Replaced in onCreate by the Intent's SheBeiEntity; its getSblx() value picks the title and
	 * the model list, and its id decides between add and edit.
	 */
	SheBeiEntity sbEntity = new SheBeiEntity();
	private String shr = "";
	/**
	 * An empty string means a new device; otherwise it is sent as the record key by the approve
	 * and return commands.
	 */
	private String id = "";

	BufferedReader mBufferedReader = null;
	PrintWriter mPrintWriter = null;
	SocketThread st;
	Thread thread = null;
	/**
	 * Written by the reader thread and read by mHandler after the message it posts; it holds only
	 * the most recent reply line.
	 */
	private String reMsg = "";
	private String temp = "";
	private String dwxxs = "";
	Spinner sp = null;
	Spinner spGgxh = null;
	/**
	 * Unit code and name sent with a new device; they are filled by the unit spinner or, when
	 * dwdm1 equals dwdm2, just before sending.
	 */
	private String dwdmTemp = "";
	private String dwnameTemp = "";
	/**
	 * year1/month1/day1 back the calibration-date picker and year2/month2/day2 the valid-until
	 * picker; months are stored 1-based.
	 */
	int year1 = 0;
	int month1 = 0;
	int day1 = 0;
	int year2 = 0;
	int month2 = 0;
	int day2 = 0;
	/**
	 * Lets the model spinner skip its first selection callback while it is still 0; add mode sets
	 * it to 1, so that callback fills the model field instead.
	 */
	int bj = 0;
	private String yqlx = "";
	/**
	 * Sent back to the list as "strReturn"; it starts as the Intent's "position" extra and becomes
	 * the unit spinner index plus one once a unit is picked.
	 */
	private String spPosition = "0";
	private CustomDialog dialog;
	private EditText txtDwName;

	private EditText txtYqbh;
	private EditText txtGgxh;
	private EditText txtBdDate;
	private EditText txtYxDate;
	private EditText txtJdjg;
	private EditText txtJdzsh;
	private EditText txtSbScr;
	private EditText txtSbScrq;
	private EditText txtBak;
	private EditText txtSbShr;
	private EditText txtSbShrq;
	private Button btnTuihui;
	private Button btnSave;
	private Button btnShenhe;
	private Button btn_Delete;
	private LinearLayout l1;

	/**
	 * Each getSerializableExtra(...).toString() call below needs its extra to be present, since
	 * toString on a missing extra throws.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.jc_sb_details);
		Entity app = (Entity) getApplication();
		this.ip = app.getStrIP_1();
		this.dk = app.getStrDK_1();
		this.sjkNum = app.getSJKNum();
		this.qudm = app.getQudm();
		this.shidm = app.getShidm();
		this.dwdm1 = app.getDwdm1();
		this.dwdm2 = app.getDwdm2();
		this.quanxian = app.getQuanXian();
		this.shr = app.getName();
		this.jdzdm = app.getJdzdm();

		// 点击后页面 上部分
		l1 = (LinearLayout) findViewById(R.id.linearLayout01);
		Intent intent = getIntent();
		sbEntity = (SheBeiEntity) intent.getSerializableExtra("SheBeiEntity");
		id = sbEntity.getId();
		yqlx = intent.getSerializableExtra("yqlx").toString();
		spPosition = intent.getSerializableExtra("position").toString();

		txtDwName = (EditText) findViewById(R.id.txtDwName);
		txtYqbh = (EditText) findViewById(R.id.txtYqbh);
		txtGgxh = (EditText) findViewById(R.id.txtGgxh);
		txtBdDate = (EditText) findViewById(R.id.txtBdDate);
		txtYxDate = (EditText) findViewById(R.id.txtYxDate);
		txtJdjg = (EditText) findViewById(R.id.txtJdjg);
		txtJdzsh = (EditText) findViewById(R.id.txtJdzsh);
		txtSbScr = (EditText) findViewById(R.id.txtSbScr);
		txtSbScrq = (EditText) findViewById(R.id.txtSbScrq);
		txtSbShr = (EditText) findViewById(R.id.txtSbShr);
		txtSbShrq = (EditText) findViewById(R.id.txtSbShrq);
		txtBak = (EditText) findViewById(R.id.txtSBBak);
		btnTuihui = (Button) findViewById(R.id.btnTuihui);
		btnSave = (Button) findViewById(R.id.btnSave);
		btnShenhe = (Button) findViewById(R.id.btnShenhe);
		btn_Delete = (Button) findViewById(R.id.btn_Delete);
		sp = (Spinner) this.findViewById(R.id.spDws);
		spGgxh = (Spinner) this.findViewById(R.id.spGgxh);


		// The header text doubles as a back button; only getSblx() values 0 and 3 set its label,
		// and any other value leaves the layout's text.
		TextView txt4 = (TextView) this
				.findViewById(R.id.txt_JC_SbDetails_yqwy);
		if (sbEntity.getSblx() == 0) {
			txt4.setText(" <仪器详细信息");
		} else if (sbEntity.getSblx() == 3) {
			txt4.setText(" <位移传感器详细信息");
		}

		//设备规格型号
		addGgxh();
		
		// 点击仪器后 进来的页面 id = "" 说明点击的是 增加设备 按钮
		if (id.length() == 0) {

			// Add mode. bj is set before the model spinner's first callback arrives, so the first
			// model in the list is copied into the model field.
			bj = 1;
			txtDwName.setEnabled(false);
			txtYqbh.setEnabled(true);
			txtGgxh.setEnabled(true);
			txtBdDate.setEnabled(true);
			txtYxDate.setEnabled(true);
			txtJdjg.setEnabled(true);
			txtJdzsh.setEnabled(true);
			txtBak.setEnabled(true);
			spGgxh.setEnabled(true);

			btnTuihui.setVisibility(Button.GONE);
			btnShenhe.setVisibility(Button.GONE);
			btnSave.setVisibility(Button.VISIBLE);

			txtSbScr.setText(shr);
			// The same format, year-month-day hours:minutes, is used for the creator time and the
			// reviewer time.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			txtSbScrq.setText(sdf.format(new Date()));
			// The reviewer fields stay empty only when getBak() is not "1" and getSbrygl() is "0";
			// in every other case the current user and time are filled in, which matches the bdr
			// rule in SaveClick.
			if (!app.getBak().equals("1") && app.getSbrygl().equals("0")) {
				txtSbShr.setText("");
				txtSbShrq.setText("");
			} else {
				txtSbShr.setText(shr);
				txtSbShrq.setText(sdf.format(new Date()));
			}

			// The calibration date defaults to today and the valid-until date to the same day one
			// year later, written as unpadded numbers such as 2024-5-7 with month + 1 because
			// Calendar months start at 0.
			Calendar c = Calendar.getInstance();
			this.year1 = c.get(Calendar.YEAR);
			this.month1 = c.get(Calendar.MONTH) + 1;
			this.day1 = c.get(Calendar.DAY_OF_MONTH);
			// Turning focus off keeps the keyboard away; the touch listener opens the picker on
			// ACTION_DOWN and returns true to consume the touch.
			txtBdDate.setFocusable(false);
			txtBdDate.setText(year1 + "-" + month1 + "-" + day1);

			txtBdDate.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {
					if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
						showDatePickDlg();
						return true;
					}
					return false;
				}
			});

			txtBdDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean fs) {
					if (fs) {
						showDatePickDlg();
					}
				}
			});

			this.year2 = c.get(Calendar.YEAR) + 1;
			this.month2 = c.get(Calendar.MONTH) + 1;
			this.day2 = c.get(Calendar.DAY_OF_MONTH);
			txtYxDate.setFocusable(false);
			txtYxDate.setText(year2 + "-" + month2 + "-" + day2);

			txtYxDate.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {
					if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
						showDatePickDlg2();
						return true;
					}
					return false;
				}
			});

			txtYxDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean fs) {
					if (fs) {
						showDatePickDlg2();
					}

				}
			});

			// 如果设备部位代码存在差值
			if (!dwdm1.equals(dwdm2)) {
				// When the two unit codes differ, the unit is picked from a spinner built from the
				// "dwxxs" extra instead of being shown as fixed text.
				sp.setVisibility(View.VISIBLE);
				txtDwName.setVisibility(View.GONE);
				dwxxs = intent.getSerializableExtra("dwxxs").toString();
				List<Dict> list1 = new ArrayList<Dict>();
				// The text is split on "$" and the first piece is skipped; each later piece is
				// split on "|" into an id and a name, and the name drops its first three
				// characters. For example "x$A1|abcRoom" gives Dict("A1", "Room").
				String[] dwxxsTemp1 = dwxxs.split("\\$");
				String[] dwxxsTemp2 = null;
				for (int i = 1; i < dwxxsTemp1.length; i++) {
					dwxxsTemp2 = dwxxsTemp1[i].split("\\|");
					list1.add(new Dict(dwxxsTemp2[0], dwxxsTemp2[1]
							.substring(3)));
				}
				ArrayAdapter<Dict> adapter1 = new ArrayAdapter<Dict>(
						JCSBDetails.this, android.R.layout.simple_spinner_item,
						list1);
				adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				sp.setAdapter(adapter1);
				sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						// Stores the chosen unit for the add command; spPosition is 1-based, so
						// index 0 becomes "1".
						dwdmTemp = ((Dict) sp.getSelectedItem()).getId();
						dwnameTemp = sp.getSelectedItem().toString();
						spPosition = position+1+"";
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
			} else {
				// With equal unit codes the unit comes from the application settings, and
				// SaveClick later copies dwdm1 as the unit code.
				txtDwName.setText(app.getDwName());
			}
		} else {
			// Edit or view mode: the fields are filled from the stored record.
			txtDwName.setText(sbEntity.getDwName());
			txtYqbh.setText(sbEntity.getYqbh());
			txtGgxh.setText(sbEntity.getYqxh());
			txtBdDate.setText(sbEntity.getBdDate());
			txtYxDate.setText(sbEntity.getYxDate());
			txtJdjg.setText(sbEntity.getJdjg());
			txtJdzsh.setText(sbEntity.getJdzs());
			txtSbScr.setText(sbEntity.getScr());
			txtSbScrq.setText(sbEntity.getScDate());
			txtSbShr.setText(sbEntity.getShr());
			txtSbShrq.setText(sbEntity.getShDate());
			txtBak.setText(sbEntity.getBak());

			Calendar c = Calendar.getInstance();
			// Parsing the stored dates seeds the picker fields; if a date fails, an error dialog
			// is shown and that pair keeps its 0 values.
			if (!parseAndValidateDate(txtBdDate.getText().toString(), "标定日期")) {
				showInvalidDateDialog("标定日期");
			}
			
			if (!parseAndValidateDate(txtYxDate.getText().toString(), "有效日期")) {
				showInvalidDateDialog("有效日期");
			}

			// 标定日期点击后选择日期
			txtBdDate.setFocusable(false);
			txtBdDate.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {
					if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
						showDatePickDlg();
						return true;
					}
					return false;
				}
			});

			txtBdDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean fs) {
					if (fs) {
						showDatePickDlg();
					}
				}
			});

			// 有效日期点击后选择日期
			txtYxDate.setFocusable(false);
			txtYxDate.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {
					if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
						showDatePickDlg2();
						return true;
					}
					return false;
				}
			});

			txtYxDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean fs) {
					if (fs) {
						showDatePickDlg2();
					}
				}
			});

			// 如果设备部位代码存在差值
			if (!dwdm1.equals(dwdm2)) {

				// 部位详情设置增删按钮
				if (JGLoginActivity.szgl.equals("0")) {
					// szgl "0" shows the delete controls only when qudm is "00", and "1" always
					// shows them; the quanxian check below sets both again, so it decides their
					// final state.
					if (qudm.equals("00")) {
						l1.setVisibility(View.VISIBLE);
						btn_Delete.setVisibility(Button.VISIBLE);
					} else {
						l1.setVisibility(View.GONE);
						btn_Delete.setVisibility(Button.GONE);
					}
				} else if (JGLoginActivity.szgl.equals("1")) {
					l1.setVisibility(View.VISIBLE);
					btn_Delete.setVisibility(Button.VISIBLE);
				}

				// 设备状态等于正常、过期
				if (sbEntity.getState().equals("正常")
						|| sbEntity.getState().equals("过期")) {
					// A record in state 正常 or 过期 shows only the save button, labelled 修改; any
					// other state shows approve and return instead.
					btnShenhe.setVisibility(Button.GONE);
					btnTuihui.setVisibility(Button.GONE);
					btnSave.setVisibility(Button.VISIBLE);
					btnSave.setText("修改");
				} else {
					btnShenhe.setVisibility(Button.VISIBLE);
					btnTuihui.setVisibility(Button.VISIBLE);
					btnSave.setVisibility(Button.GONE);
				}

				// Roles 浏览, 报告登记 and 质监员 lose the delete button and the l1 panel; every other role
				// gets both.
				if (quanxian.equals("浏览") || quanxian.equals("报告登记")
						|| quanxian.equals("质监员")) {
					btn_Delete.setVisibility(Button.GONE);
					l1.setVisibility(View.GONE);
				} else {
					btn_Delete.setVisibility(Button.VISIBLE);
					l1.setVisibility(View.VISIBLE);
				}

			} else {
				// With equal unit codes the layout depends on getBak(), then getSbrygl(), then the
				// record state and the role. Only the 录入 and 审核 roles (or 审批 and 录入 when getBak()
				// is "1") get the 修改 button.
				if (!app.getBak().equals("1")) {

					if (app.getSbrygl().equals("1")) {

						if (quanxian.equals("录入") || quanxian.equals("审核")) {
							btnShenhe.setVisibility(Button.GONE);
							btnTuihui.setVisibility(Button.GONE);
							btnSave.setVisibility(Button.VISIBLE);
							btnSave.setText("修改");
							btn_Delete.setVisibility(Button.VISIBLE);
						} else {

							l1.setVisibility(View.GONE);
							btn_Delete.setVisibility(Button.GONE);
						}
					} else {

						// If getSbrygl() is not "1", a 正常 record hides l1 and delete for every
						// role.
						if (sbEntity.getState().equals("正常")) {
							l1.setVisibility(View.GONE);
							btn_Delete.setVisibility(Button.GONE);
						} else {

							if (quanxian.equals("录入") || quanxian.equals("审核")) {
								btnShenhe.setVisibility(Button.GONE);
								btnTuihui.setVisibility(Button.GONE);
								btnSave.setVisibility(Button.VISIBLE);
								btnSave.setText("修改");
								btn_Delete.setVisibility(Button.GONE);
							} else {
								l1.setVisibility(View.GONE);
								btn_Delete.setVisibility(Button.GONE);
							}
						}
					}

				} else {
					if (quanxian.equals("审批") || quanxian.equals("录入")) {
						btnShenhe.setVisibility(Button.GONE);
						btnTuihui.setVisibility(Button.GONE);
						btnSave.setVisibility(Button.VISIBLE);
						btnSave.setText("修改");
						btn_Delete.setVisibility(Button.VISIBLE);
					} else {
						l1.setVisibility(View.GONE);
						btn_Delete.setVisibility(Button.GONE);
					}
				}
			}

		}
		
		// Returns RESULT_OK with the current spPosition under "strReturn" and closes, so the list
		// can restore its unit filter.
		txt4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Bundle b = new Bundle();
				b.putString("strReturn", spPosition);
				Intent intent = new Intent(JCSBDetails.this,JCSheBeiList.class);
				intent.putExtras(b);
				setResult(RESULT_OK,intent);
				finish();
			}
		});
	}
	/**
	 * Returns true and stores the parts in year1/month1/day1 when field is "标定日期", otherwise in
	 * year2/month2/day2. Empty text, or anything not of the form number-number-number, returns
	 * false.
	 */
	private boolean parseAndValidateDate(String dateStr, String field) {
	    if (dateStr.length() == 0) {
	        return false;
	    }
	    // Dots, slashes and backslashes become dashes, and anything after the first space is
	    // dropped. For example "2021.5.7 10:30" becomes "2021-5-7" and gives 2021, 5 and 7.
	    dateStr = dateStr.replace('.', '-').replace('/', '-').replace('\\', '-');
	    String[] ymd = dateStr.split(" ")[0].split("-");
	    if (ymd.length != 3) {
	        return false;
	    }
	    try {
	        // The digit check runs before parseInt, so a sign or letter is rejected here; a number
	        // too large for int still reaches parseInt and is caught below.
	        if (!ymd[0].matches("\\d+") || !ymd[1].matches("\\d+") || !ymd[2].matches("\\d+")) {
	            return false;
	        }
	        int year = Integer.parseInt(ymd[0]);
	        int month = Integer.parseInt(ymd[1]);
	        int day = Integer.parseInt(ymd[2]);
	        if (!isValidDate(year, month, day)) {
	            return false;
	        }
	        if ("标定日期".equals(field)) {
	            year1 = year;
	            month1 = month;
	            day1 = day;
	        } else {
	            year2 = year;
	            month2 = month;
	            day2 = day;
	        }
	        return true;
	    } catch (NumberFormatException e) {
	        return false;
	    }
	}
	
	private boolean isValidDate(int year, int month, int day) {
	    try {
	        Calendar calendar = Calendar.getInstance();
	        // A non-lenient Calendar rejects out-of-range parts rather than rolling them over.
	        // Month 2 with day 30 makes getTime() throw, so the method returns false.
	        calendar.setLenient(false);
	        calendar.set(year, month - 1, day);
	        // The check happens only here: set() stores the fields, and getTime() computes the
	        // date and throws if it is invalid.
	        calendar.getTime();
	        return true;
	    } catch (Exception e) {
	        return false;
	    }
	}
	
	/**
	 * Informs only; the callers return or carry on after showing it.
	 */
	private void showInvalidDateDialog(String field) {
	    new AlertDialog.Builder(this)
	            .setTitle("日期格式错误")
	            .setMessage(field + "格式不正确，请输入正确的日期格式，例如：2023-05-15")
	            .setPositiveButton("确定", null)
	            .show();
	}

	/**
	 * Model choices depend on getSblx(): 0 and 3 each have a fixed list, and other values give an
	 * empty spinner. Only the item's toString() is used, so the Dict ids do not matter here.
	 */
	private void addGgxh(){
		List<Dict> list1 = new ArrayList<Dict>();
		if(sbEntity.getSblx() == 0){
			list1.add(new Dict("0","JCQ-503A"));
			list1.add(new Dict("0","JCQ-503B"));
			list1.add(new Dict("0","JCQ-503BS"));
			list1.add(new Dict("0","JCQ-503C"));
			list1.add(new Dict("0","JCQ-503D"));
			list1.add(new Dict("0","JCQ-503E"));
			list1.add(new Dict("0","JCQ-403"));
		}else if(sbEntity.getSblx() == 3){
			list1.add(new Dict("0","JCQ-650"));
			list1.add(new Dict("1","UPM-50"));
			list1.add(new Dict("2","MFX-50"));
		}
		
		ArrayAdapter<Dict> adapter1 = new ArrayAdapter<Dict>(
				JCSBDetails.this, android.R.layout.simple_spinner_item,
				list1);
		adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spGgxh.setAdapter(adapter1);
		spGgxh.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent,
					View view, int position, long id) {
				// The first callback after setup leaves the model text alone when bj is 0 (edit
				// mode, keeping the stored model). Later picks copy the choice and move the cursor
				// to its end.
				if(bj>0){
					txtGgxh.setText(spGgxh.getSelectedItem().toString());
					txtGgxh.setSelection(txtGgxh.getText().length());
				}else{
					bj = 1;
				}
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});

	}
	

	// 整理时间格式 时间选择 标定日期
	protected void showDatePickDlg() {
		// Seeds the picker from year1/month1/day1, turning the 1-based month back to Calendar's
		// 0-based one.
		Calendar calendar = Calendar.getInstance();
		calendar.set(this.year1, this.month1 - 1, this.day1);
		DatePickerDialog datePickerDialog = new DatePickerDialog(
				JCSBDetails.this, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						// The picker reports a 0-based month, so the fifth month arrives as 4 and
						// is shown and stored as 5.
						txtBdDate.setText(year + "-" + (monthOfYear + 1) + "-"
								+ dayOfMonth);
						JCSBDetails.this.year1 = year;
						JCSBDetails.this.month1 = monthOfYear + 1;
						JCSBDetails.this.day1 = dayOfMonth;
					}
				}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		datePickerDialog.show();
	}

	// 整理时间格式 时间选择 有效日期
	protected void showDatePickDlg2() {
		// Same as showDatePickDlg, but for the valid-until date and year2/month2/day2.
		Calendar calendar = Calendar.getInstance();
		calendar.set(this.year2, this.month2 - 1, this.day2);
		DatePickerDialog datePickerDialog = new DatePickerDialog(
				JCSBDetails.this, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						txtYxDate.setText(year + "-" + (monthOfYear + 1) + "-"
								+ dayOfMonth);
						JCSBDetails.this.year2 = year;
						JCSBDetails.this.month2 = monthOfYear + 1;
						JCSBDetails.this.day2 = dayOfMonth;
					}
				}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		datePickerDialog.show();
	}

	// 点击情况（审核按钮）
	public void ShenheClick(View v) {
		// Approve action: sends the record id and the current user name. The reply is read by
		// doThread and handled under code "0612".
		try {
			st = new SocketThread();
			st.SocketStart(this.ip, this.dk);
			if (st.isConnected()) {
				mBufferedReader = st.getBufferedReader();
				mPrintWriter = st.getPrintWriter();
				// Fields are joined with "|" after the shared prefix; the server reply is expected
				// to start with the same code.
				String sendStr = "newshouji￡￡|13" + sjkNum + "|" + shidm + qudm
						+ dwdm1 + dwdm2 + "|0612|" + id + "|" + shr;
				mPrintWriter.print(sendStr);
				mPrintWriter.flush();
				// Reading runs off the UI thread; only mHandler touches views afterward.
				thread = new Thread(doThread);
				thread.start();
			} else {
				Toast.makeText(JCSBDetails.this, "连接失败", Toast.LENGTH_SHORT)
						.show();
			}
		} catch (UnknownHostException e) {
			// UnknownHostException and SocketTimeoutException are subclasses of IOException, so
			// they must be caught first. Both close the activity, while any other IOException is
			// only logged and the screen stays open.
			System.out.println("连接失败");
			Toast.makeText(JCSBDetails.this, "连接失败", Toast.LENGTH_SHORT).show();
			finish();
			e.printStackTrace();
		} catch (SocketTimeoutException aa) { // 连接超时
			System.out.println("连接超时，服务器未开启或IP错误");
			Toast.makeText(JCSBDetails.this, "连接超时，服务器未开启或IP错误",
					Toast.LENGTH_SHORT).show();
			finish();
			aa.printStackTrace();
		} catch (IOException e) {
			System.out.println("连接失败");
			e.printStackTrace();
		}
	}

	// 点击情况（退回按钮）
	public void TuihuiClick(View v) {
		try {
			st = new SocketThread();
			st.SocketStart(this.ip, this.dk);
			if (st.isConnected()) {
				mBufferedReader = st.getBufferedReader();
				mPrintWriter = st.getPrintWriter();
				// Return action: like approve, but the last field is the trimmed remark text
				// instead of the user name, and the code is "0613".
				String sendStr = "newshouji￡￡|13" + sjkNum + "|" + shidm + qudm
						+ dwdm1 + dwdm2 + "|0613|" + id + "|"
						+ txtBak.getText().toString().trim();
				mPrintWriter.print(sendStr);
				mPrintWriter.flush();
				thread = new Thread(doThread);
				thread.start();
			} else {
				Toast.makeText(JCSBDetails.this, "连接失败", Toast.LENGTH_SHORT)
						.show();
			}

		} catch (UnknownHostException e) {
			System.out.println("连接失败");
			Toast.makeText(JCSBDetails.this, "连接失败", Toast.LENGTH_SHORT).show();
			finish();
			e.printStackTrace();
		} catch (SocketTimeoutException aa) { // 连接超时
			System.out.println("连接超时，服务器未开启或IP错误");
			Toast.makeText(JCSBDetails.this, "连接超时，服务器未开启或IP错误",
					Toast.LENGTH_SHORT).show();
			finish();
			aa.printStackTrace();
		} catch (IOException e) {
			System.out.println("连接失败");
			e.printStackTrace();
		}
	}

	// 点击情况（保存按钮）
	public void SaveClick(View v) {
		// The button's label picks the mode. "保存" validates and sends an add or update, while "修改"
		// only unlocks the fields and relabels the button, so a second click is needed to send.
		String bdr = "1";
		Entity app;
		// 当保存按钮显示 保存 的时候
		if (btnSave.getText().toString().equals("保存")) {
			// 仪器编号 不能为空
			if (txtYqbh.getText().toString().length() == 0) {
				// The checks run in a fixed order (device number, model, calibration date empty
				// and parse, valid-until date empty and parse). The first failure shows a dialog
				// and returns before any connection is made.
				CustomDialog.Builder builder = new CustomDialog.Builder(this);
				builder.setTitle("提示").setMessage("仪器编号不能为空！")
						.setPositiveButton("确定", onClickListener);
				dialog = builder.create();
				dialog.show();
				return;
			}
			// 规格型号不能为空
			if (txtGgxh.getText().toString().length() == 0) {
				CustomDialog.Builder builder = new CustomDialog.Builder(this);
				builder.setTitle("提示").setMessage("规格型号不能为空！")
						.setPositiveButton("确定", onClickListener);
				dialog = builder.create();
				dialog.show();
				return;
			}
			// 标定日期不能为空
			if (txtBdDate.getText().toString().length() == 0) {
				CustomDialog.Builder builder = new CustomDialog.Builder(this);
				builder.setTitle("提示").setMessage("标定日期不能为空！")
						.setPositiveButton("确定", onClickListener);
				dialog = builder.create();
				dialog.show();
				return;
			}
			
			// Parsing here also updates the picker fields from any hand-edited text.
			if (!parseAndValidateDate(txtBdDate.getText().toString(), "标定日期")) {
				showInvalidDateDialog("标定日期");
				return;
			}
			// 有效日期不能为空
			if (txtYxDate.getText().toString().length() == 0) {
				CustomDialog.Builder builder = new CustomDialog.Builder(this);
				builder.setTitle("提示").setMessage("有效日期不能为空！")
						.setPositiveButton("确定", onClickListener);
				dialog = builder.create();
				dialog.show();
				return;
			}
			
			if (!parseAndValidateDate(txtYxDate.getText().toString(), "有效日期")) {
				showInvalidDateDialog("有效日期");
				return;
			}

			// id 为空说明是新增设备
			if (sbEntity.getId().length() == 0) {
				// Add branch (empty id), sent as code "0615".
				try {
					st = new SocketThread();
					st.SocketStart(this.ip, this.dk);
					if (st.isConnected()) {
						mBufferedReader = st.getBufferedReader();
						mPrintWriter = st.getPrintWriter();
						app = (Entity) getApplication();
						// bdr is "0" when getBak() is "1" or getSbrygl() is not "0", else "1";
						// this is the same condition that filled the reviewer fields in onCreate.
						if (app.getBak().equals("1")
								|| !app.getSbrygl().equals("0")) {
							bdr = "0";
						} else {
							bdr = "1";
						}
						// 增加设备
						if (dwdm1.equals(dwdm2)) {
							// With a single unit code no spinner was shown, so the unit comes from
							// dwdm1 and the application's unit name.
							dwdmTemp = dwdm1;
							dwnameTemp = app.getDwName();
						}
						// Field order is fixed and position-based: empty slots such as "||0||" and
						// "||||" must stay so later fields keep their places, and the message ends
						// with "| ".
						String data = dwdmTemp + 
								"|" + yqlx + 
								"|" + dwnameTemp + 
								"|" + txtYqbh.getText().toString() + 
								"|" + txtGgxh.getText().toString() + 
								"|" + txtYxDate.getText().toString() + 
								"|" + txtBdDate.getText().toString() + 
								"|" + txtJdzsh.getText().toString() + 
								"|" + txtJdjg.getText().toString() + 
								"||0||" + bdr + 
								"|" + txtBak.getText().toString() + 
								"||||" + txtSbScr.getText().toString() + 
								"|" + txtSbScrq.getText().toString() + 
								"|" + txtSbShr.getText().toString() + 
								"|" + txtSbShrq.getText().toString() + 
								"|" + app.getJdzName() + "| ";
						String sendStr = "newshouji￡￡|13" + sjkNum + "|"
								+ shidm + qudm + dwdm1 + dwdm2 + "|0615|"
								+ data;
						mPrintWriter.print(sendStr);
						mPrintWriter.flush();
						thread = new Thread(doThread);
						thread.start();
					} else {
						Toast.makeText(JCSBDetails.this, "连接失败",
								Toast.LENGTH_SHORT).show();
					}

				} catch (UnknownHostException e) {
					System.out.println("连接失败");
					Toast.makeText(JCSBDetails.this, "连接失败",
							Toast.LENGTH_SHORT).show();
					finish();
					e.printStackTrace();
				} catch (SocketTimeoutException aa) { // 连接超时
					System.out.println("连接超时，服务器未开启或IP错误");
					Toast.makeText(JCSBDetails.this, "连接超时，服务器未开启或IP错误",
							Toast.LENGTH_SHORT).show();
					finish();
					aa.printStackTrace();

				} catch (IOException e) {
					System.out.println("连接失败");
					e.printStackTrace();
				}
			} else {
				try {
					st = new SocketThread();
					st.SocketStart(this.ip, this.dk);
					if (st.isConnected()) {
						mBufferedReader = st.getBufferedReader();
						mPrintWriter = st.getPrintWriter();
						app = (Entity) getApplication();
						// Update branch, code "0616"; bdr is "0" under the same condition as for
						// adds, else "2", and it sits near the end of the payload rather than
						// after the "||0||" slot.
						if (app.getBak().equals("1")
								|| !app.getSbrygl().equals("0")) {
							bdr = "0";
						} else {
							bdr = "2";
						}

						// 修改设备
						String data = txtYqbh.getText().toString() + 
								"|" + txtGgxh.getText().toString() + 
								"|" + txtYxDate.getText().toString() + 
								"|" + txtBdDate.getText().toString() + 
								"|" + txtJdzsh.getText().toString() + 
								"|" + txtJdjg.getText().toString() + 
								"||0||" + txtBak.getText().toString() + 
								"|" + sbEntity.getId() + 
								"||||" + txtSbScr.getText().toString() + 
								"|" + txtSbScrq.getText().toString() + 
								"|" + txtSbShr.getText().toString() + 
								"|" + txtSbShrq.getText().toString() + 
								"|" + bdr + 
								"|" + app.getJdzName() + "| ";
						// The update payload carries the record id in place of the unit code, name
						// and type that an add sends.
						String sendStr = "newshouji￡￡|13" + sjkNum + "|"
								+ shidm + qudm + dwdm1 + dwdm2 + "|0616|"
								+ data;
						mPrintWriter.print(sendStr);
						mPrintWriter.flush();
						thread = new Thread(doThread);
						thread.start();
					} else {
						Toast.makeText(JCSBDetails.this, "连接失败",
								Toast.LENGTH_SHORT).show();
					}

				} catch (UnknownHostException e) {
					System.out.println("连接失败");
					Toast.makeText(JCSBDetails.this, "连接失败",
							Toast.LENGTH_SHORT).show();
					finish();
					e.printStackTrace();
				} catch (SocketTimeoutException aa) { // 连接超时
					System.out.println("连接超时，服务器未开启或IP错误");
					Toast.makeText(JCSBDetails.this, "连接超时，服务器未开启或IP错误",
							Toast.LENGTH_SHORT).show();
					finish();
					aa.printStackTrace();

				} catch (IOException e) {
					System.out.println("连接失败");
					e.printStackTrace();
				}
			}
		} else { // 当保存按钮显示为 修改 的时候

			// Unlocks the editable fields and resets the label to "保存"; nothing is sent until the
			// next click.
			txtDwName.setEnabled(false);
			txtYqbh.setEnabled(true);
			txtGgxh.setEnabled(true);
			txtBdDate.setEnabled(true);
			txtYxDate.setEnabled(true);
			txtJdjg.setEnabled(true);
			txtJdzsh.setEnabled(true);
			txtBak.setEnabled(true);
			spGgxh.setEnabled(true);
			btnSave.setText("保存");
			app = (Entity) getApplication();
			// The current user and time are written as reviewer only when getBak() is not "1" and
			// getSbrygl() is "1".
			if (!app.getBak().equals("1") && app.getSbrygl().equals("1")) {
				txtSbShr.setText(shr);
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				txtSbShrq.setText(sdf.format(new Date()));
			}
		}
	}

	// 点击情况（删除按钮）
	public void DeleteClick(View v) {
		// Deleting needs a confirmation; onDeleteClickListener sends the request.
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setTitle("提示").setMessage("确定删除该设备！")
				.setPositiveButton("确定", onDeleteClickListener);
		dialog = builder.create();
		dialog.show();
	}

	// 删除设备 点击确定 的点击事件
	private DialogInterface.OnClickListener onDeleteClickListener = new DialogInterface.OnClickListener() {

		// Only the positive button sends delete code "0617" with the record id. The dialog is
		// dismissed after the send attempt whether or not it connected.
		public void onClick(DialogInterface dialog, int which) {
			if (which == DialogInterface.BUTTON_POSITIVE) {
				if (dialog != null) {
					try {
						st = new SocketThread();
						st.SocketStart(ip, dk);
						if (st.isConnected()) {
							mBufferedReader = st.getBufferedReader();
							mPrintWriter = st.getPrintWriter();

							String sendStr = "newshouji￡￡|13" + sjkNum + "|"
									+ shidm + qudm + dwdm1 + dwdm2 + "|0617|"
									+ sbEntity.getId();
							mPrintWriter.print(sendStr);
							mPrintWriter.flush();
							thread = new Thread(doThread);
							thread.start();
						} else {
							Toast.makeText(JCSBDetails.this, "连接失败",
									Toast.LENGTH_SHORT).show();
						}

					} catch (UnknownHostException e) {
						System.out.println("连接失败");
						Toast.makeText(JCSBDetails.this, "连接失败",
								Toast.LENGTH_SHORT).show();
						finish();
						e.printStackTrace();
					} catch (SocketTimeoutException aa) { // 连接超时
						System.out.println("连接超时，服务器未开启或IP错误");
						Toast.makeText(JCSBDetails.this, "连接超时，服务器未开启或IP错误",
								Toast.LENGTH_SHORT).show();
						finish();
						aa.printStackTrace();

					} catch (IOException e) {
						System.out.println("连接失败");
						e.printStackTrace();
					}
					// Reached after every outcome of the send attempt, including the exceptions
					// that call finish().
					dialog.dismiss();
				}
			} else if (which == DialogInterface.BUTTON_NEGATIVE) {
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		}
	};

	// 点击情况（Dialog 确定）
	private DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {

		// Dismisses on the positive or negative button; other which values do nothing.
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

	// 多线程进行网络接收
	private Runnable doThread = new Runnable() {

		// Runs on the thread started by each action and uses the mBufferedReader and st set just
		// before it.
		@Override
		public void run() {

			try {

				// Each line read replaces reMsg completely, then a what = 1 message is posted to
				// mHandler on the main thread.
				while ((temp = mBufferedReader.readLine()) != null) {
					reMsg = "";
					reMsg += temp;
					Message message = new Message();
					message.what = 1;
					mHandler.sendMessage(message);
					// The socket is closed after the first reply line; a SocketException from the
					// pending read is caught below and only logged.
					st.AllClose();
				}
			} catch (SocketException e) {
				System.out.println("exit!");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Holds the first four characters of the reply, which are compared with the command codes
	 * sent.
	 */
	private String mlh;
	// 接收后的返回操作
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only what == 1 is handled. The second "|"-separated field of the reply is the
			// status, checked for "YES".
			if (msg.what == 1 ) {
				// The reply must be at least four characters for substring(0, 4), and must contain
				// a "|" for strRet[1] to exist.
				mlh = reMsg.substring(0,4);
				String[] strRet = reMsg.split("\\|");
				if(mlh.equals("0612")){
					if (strRet[1].equals("YES")) {
						Toast.makeText(JCSBDetails.this, "审核成功！",
								Toast.LENGTH_LONG).show();
						// After an approval spPosition is reset to "0", so the list gets "0"
						// rather than the unit index; return ("0613") does the same.
						spPosition="0";
						Bundle b = new Bundle();
						b.putString("strReturn", spPosition);
						final Intent intent = new Intent(
								JCSBDetails.this,JCSheBeiList.class);
						intent.putExtras(b);
						setResult(RESULT_OK,intent);
						finish();
						
					} else {
						Toast.makeText(JCSBDetails.this, "审核失败！",
								Toast.LENGTH_LONG).show();
					}
				}else if(mlh.equals("0613")){
					if (strRet[1].equals("YES")) {
						Toast.makeText(JCSBDetails.this, "退回成功！",
								Toast.LENGTH_LONG).show();
						spPosition="0";
						Bundle b = new Bundle();
						b.putString("strReturn", spPosition);
						final Intent intent = new Intent(
								JCSBDetails.this,JCSheBeiList.class);
						intent.putExtras(b);
						setResult(RESULT_OK,intent);
						finish();

					} else {
						Toast.makeText(JCSBDetails.this, "退回失败！",
								Toast.LENGTH_LONG).show();
					}
				}else if(mlh.equals("0615")){
					// Add results: "YES" closes with the current spPosition, "CUNZAI" reports that
					// the device already exists and leaves the form open for changes, and anything
					// else reports failure.
					if(strRet[1].equals("YES")){
						Toast.makeText(JCSBDetails.this, "保存成功！",
								Toast.LENGTH_LONG).show();
						Bundle b = new Bundle();
						b.putString("strReturn", spPosition);
						final Intent intent = new Intent(
								JCSBDetails.this,JCSheBeiList.class);
						intent.putExtras(b);
						setResult(RESULT_OK,intent);
						finish();
					}else if(strRet[1].equals("CUNZAI")){
						Toast.makeText(JCSBDetails.this, "该设备已存在，请重新输入！",
								Toast.LENGTH_LONG).show();
					}else{
						Toast.makeText(JCSBDetails.this, "保存失败！",
								Toast.LENGTH_LONG).show();
					}
					
					
				}else if(mlh.equals("0616")){
					// On a failed update the form stays open so it can be resent.
					if(strRet[1].equals("YES")){
						Toast.makeText(JCSBDetails.this, "修改成功！",
								Toast.LENGTH_LONG).show();
						Bundle b = new Bundle();
						b.putString("strReturn", spPosition);
						final Intent intent = new Intent(
								JCSBDetails.this,JCSheBeiList.class);
						intent.putExtras(b);
						setResult(RESULT_OK,intent);
						finish();
					}else{
						Toast.makeText(JCSBDetails.this, "修改失败！",
								Toast.LENGTH_LONG).show();	
					}
					
				}else if (mlh.equals("0617")){
					// On a successful delete the list gets the current spPosition; on failure the
					// screen stays open.
					if(strRet[1].equals("YES")){
						Toast.makeText(JCSBDetails.this, "删除成功！",
								Toast.LENGTH_LONG).show();
						Bundle b = new Bundle();
						b.putString("strReturn", spPosition);
						final Intent intent = new Intent(
								JCSBDetails.this,JCSheBeiList.class);
						intent.putExtras(b);
						setResult(RESULT_OK,intent);
						finish();
					}else{
						Toast.makeText(JCSBDetails.this, "删除失败！",
								Toast.LENGTH_LONG).show();
					}
				}

			}

		}
	};
}
