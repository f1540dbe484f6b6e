/*
 * Shows one load-sensor or oil-pressure-sensor record (device type 1 or 4) for entry, viewing,
 * editing, review, return and deletion, and sends each action to a server as one pipe-separated
 * line over a socket. onCreate reads connection and user settings from the Entity application
 * object and reads the record, type, list position and unit list from the Intent. For a new record
 * (empty id) it prepares a blank form with default dates; for an existing record it fills the form
 * and chooses the visible buttons from unit codes, flow flags and the user's permission. Each
 * action opens a new SocketThread, writes a request and starts doThread, which reads the reply off
 * the UI thread, stores it in reMsg and posts to mHandler. mHandler decodes the reply code and, on
 * success, returns strReturn to the list screen and finishes.
 */
package com.example.jcqmobilesystem.jc;

import android.annotation.SuppressLint;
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
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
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

public class JCSBHzYyDetails extends Activity {

	private Button btnTuihui ,btnSave , btnShenhe , btn_Delete;
	private EditText txtYqbh , txtGgxh , txtBdDate , txtYxDate , txtJdjg , txtJdzsh , txtBak ;
	private EditText txtSbXs , txtSbLc , txtSbScr , txtSbScrq , txtSbShr , txtSbShrq ;
	private TextView txtSbXsTitle , txtSbLcTitle , txtSbXsTitle2 , txtSbLcTitle2;
	private EditText txtDwName;
	private CustomDialog dialog;
	/**
	 * Holds the first four characters of the latest reply, which mHandler uses to tell which
	 * action the reply answers.
	 */
	private String msgCode;
	private LinearLayout linearLayout;
	
	/**
	 * These settings are copied from the Entity application object in onCreate. Every request
	 * header joins shidm, qudm, dwdm1 and dwdm2 in that order, and comparing dwdm1 with dwdm2
	 * decides which layout and button rules apply.
	 */
	public String ip = "";
	public String dk = "";
	public String sjkNum = "";
	public String dwdm1 = "";
	public String dwdm2 = "";
	public String shidm = "";
	public String qudm = "";
	public String quanxian = "";
	public String jdzdm = "";
	SocketThread socketThread;
	/**
	 * Replaced in onCreate by the record passed in the Intent. An empty id on that record marks a
	 * new entry, and getSblx picks labels, model lists and validation messages.
	 */
	SheBeiEntity sbEntity = new SheBeiEntity();
	private String shr = "";
	private String id = "";
	/**
	 * Each request replaces these with the streams of its own new SocketThread, and doThread reads
	 * from whichever reader was stored last.
	 */
	BufferedReader mBufferedReader = null;
	PrintWriter mPrintWriter = null;
	Thread thread = null;
	/**
	 * reMsg is written by the doThread worker and read by mHandler on the UI thread. temp is the
	 * loop variable for each line read.
	 */
	private String reMsg = "";
	private String temp = "";
	private String dwxxs = "";
	/**
	 * Filled only for a new record when dwdm1 differs from dwdm2; otherwise it stays hidden and
	 * empty.
	 */
	Spinner spinner = null;
	Spinner spGgxh = null;
	/**
	 * Set by the unit spinner, or in SaveClick when dwdm1 equals dwdm2. They stay empty if neither
	 * happens before a new record is sent.
	 */
	private String dwdmTemp="";
	private String dwnameTemp="";
	/**
	 * Parts of the calibration date (year1, month1, day1) and the validity date (year2, month2,
	 * day2). Months are 1-based here and converted to Calendar's 0-based months only when a picker
	 * is built.
	 */
	int year1 = 0;
	int month1 = 0;
	int day1 = 0;
	int year2 = 0;
	int month2 = 0;
	int day2 = 0;
	private String yqlx="";
	/**
	 * Comes from the Intent's "position" extra and is sent back as strReturn so the list can
	 * restore its selection. Review and return replies reset it to "0".
	 */
	private String spPosition = "0";
	/**
	 * While this is 0, the next spGgxh selection callback is swallowed and only sets it to 1. This
	 * keeps the spinner's first automatic selection from overwriting a loaded model and
	 * coefficient.
	 */
	int ready = 0;  //标记变量
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);  
		this.setContentView(R.layout.jc_sb1_details);
		// The application object must be an Entity; the cast throws otherwise.
		Entity app = (Entity)getApplication();
		ip = app.getStrIP_1(); 
		dk = app.getStrDK_1();
		sjkNum = app.getSJKNum();
		qudm = app.getQudm();
		shidm = app.getShidm();
		dwdm1 = app.getDwdm1();
		dwdm2 = app.getDwdm2();
		quanxian = app.getQuanXian();
		shr = app.getName();	
		jdzdm = app.getJdzdm();
		linearLayout = (LinearLayout) findViewById(R.id.linearLayout01);
		
		Intent intent = getIntent();
		// The Intent must carry "SheBeiEntity", "yqlx" and "position". Calling toString on a
		// missing extra throws NullPointerException, so these extras are preconditions.
		sbEntity = (SheBeiEntity) intent.getSerializableExtra("SheBeiEntity");
		id = sbEntity.getId();
		yqlx = intent.getSerializableExtra("yqlx").toString();
		spPosition = intent.getSerializableExtra("position").toString();
		txtDwName = (EditText) findViewById(R.id.txtDwName);
		txtYqbh = (EditText) findViewById(R.id.txtYqbh1);
		txtGgxh = (EditText) findViewById(R.id.txtGgxh1);
		txtBdDate = (EditText) findViewById(R.id.txtBdDate1);
		txtYxDate = (EditText) findViewById(R.id.txtYxDate1);
		txtJdjg = (EditText) findViewById(R.id.txtJdjg1);
		txtJdzsh = (EditText) findViewById(R.id.txtJdzsh1);
		txtSbScr = (EditText) findViewById(R.id.txtSbScr1);
		txtSbScrq = (EditText) findViewById(R.id.txtSbScrq1);
		txtSbShr = (EditText) findViewById(R.id.txtSbShr1);
		txtSbShrq = (EditText) findViewById(R.id.txtSbShrq1);
		txtBak = (EditText) findViewById(R.id.txtHZYYBak);
		txtSbXsTitle = (TextView) findViewById(R.id.txtSbXsTitle);
		txtSbXsTitle2 = (TextView) findViewById(R.id.txtSbXsTitle2);
		txtSbXs = (EditText) findViewById(R.id.txtSbXs);
		txtSbLcTitle = (TextView) findViewById(R.id.txtSbLcTitle);
		txtSbLcTitle2 = (TextView) findViewById(R.id.txtSbLcTitle2);
		txtSbLc = (EditText) findViewById(R.id.txtSbLc);
		btnTuihui = (Button) findViewById(R.id.btnTuihui);
		btnSave = (Button) findViewById(R.id.btnSave);
		btnShenhe = (Button) findViewById(R.id.btnShenhe);
		btn_Delete = (Button) findViewById(R.id.btn_Delete);
		spinner = (Spinner) findViewById(R.id.spDws);
		spGgxh = (Spinner) findViewById(R.id.spGgxh1);
		// Only types 1 and 4 relabel these fields. Any other type keeps the layout's own text.
		if(sbEntity.getSblx() == 1){       //根据设备类型填充界面
			txtSbXsTitle.setText("系数");
			txtSbLcTitle.setText("传感器量程");
			txtSbXsTitle2.setText("             ");
			txtSbLcTitle2.setText("(kN)     ");
		}else if(sbEntity.getSblx() == 4){
			txtSbXsTitle.setText("灵敏度");
			txtSbLcTitle.setText("传感器量程");
			txtSbXsTitle2.setText("(mV/V)");
			txtSbLcTitle2.setText("(MPa)  ");
		}
		
		TextView txtTitle = (TextView) findViewById(R.id.txt_JC_SbDetails_hzyy);
		if(sbEntity.getSblx() == 1){     //根据设备类型确定标题
			txtTitle.setText(" <荷载传感器详细信息");
		
		}else if(sbEntity.getSblx() == 4){
			txtTitle.setText(" <油压传感器详细信息");
		}
		// Builds the model spinner before ready is set. Its first selection callback arrives after
		// layout, so the ready value chosen below decides whether that callback fills the model
		// field.
		addGgxh();
		
		if(id.length()==0 )     // ID = 0，为新设备录入   
		{
			// Because ready is already 1, the spinner's first automatic selection copies the first
			// model into txtGgxh. For type 4 this clears the sensitivity field, because the first
			// model is CYB-10S.
			ready = 1;                   //标记变量
			if(sbEntity.getSblx() == 4){
				txtSbLc.setText("80");    //默认量程为80
			}
			// The unit name is never typed. It comes from the unit spinner on branch accounts or
			// from the application on head-office accounts.
			txtDwName.setEnabled(false);
			txtYqbh.setEnabled(true);
			txtGgxh.setEnabled(true);
			txtBdDate.setEnabled(true);
			txtYxDate.setEnabled(true);
			txtJdjg.setEnabled(true);
			txtJdzsh.setEnabled(true);
			txtBak.setEnabled(true); 
			txtSbXs.setEnabled(true);
			txtSbLc.setEnabled(true);
			txtSbXs.setEnabled(true);
			txtSbLc.setEnabled(true);
			spGgxh.setEnabled(true);
			btnTuihui.setVisibility(View.GONE);
			btnShenhe.setVisibility(View.GONE);
			btnSave.setVisibility(View.VISIBLE);
		
			txtSbScr.setText(shr);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");  
			txtSbScrq.setText(sdf.format(new Date()));
			// When Bak is not "1" and Sbrygl is "0", the reviewer fields stay blank so the record
			// awaits review. Otherwise the current user is written as both entry person and
			// reviewer, with the current time.
			if(!((Entity)getApplication()).getBak().equals("1") && ((Entity)getApplication()).getSbrygl().equals("0"))    //判断流程
			{
				txtSbShr.setText("");
				txtSbShrq.setText("");
			}else{
				txtSbShr.setText(shr);
				txtSbShrq.setText(sdf.format(new Date()));
			}
			// The default calibration date is today and the default validity date is the same day
			// one year later. The month is shifted to 1-based and nothing is zero-padded, so month
			// index 2 is written as "3".
			final Calendar c1 = Calendar.getInstance();
			year1 = c1.get(Calendar.YEAR);
			month1 = c1.get(Calendar.MONTH)+1;
			day1 = c1.get(Calendar.DAY_OF_MONTH);
			// With focus disabled, ACTION_DOWN opens the picker instead of the keyboard. Returning
			// true consumes that touch so the field does not also react to it.
			txtBdDate.setFocusable(false);
			txtBdDate.setText(year1 + "-" +month1 + "-" + day1);
			txtBdDate.setOnTouchListener(new OnTouchListener() {				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction() == MotionEvent.ACTION_DOWN){
						showDatePickDlg();
						return true;
					}else{
						return false;
					}
				}
			});			
			// This focus listener is a second way to open the picker if the field gains focus
			// without a touch.
			txtBdDate.setOnFocusChangeListener(new OnFocusChangeListener() {				
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if(hasFocus){
						showDatePickDlg();
					}
				}
			});
			year2 = c1.get(Calendar.YEAR)+1;
			month2 = c1.get(Calendar.MONTH)+1;
			day2 = c1.get(Calendar.DAY_OF_MONTH);
			txtYxDate.setFocusable(false);
			txtYxDate.setText(year2 + "-" + month2 + "-" + day2);
			txtYxDate.setOnTouchListener(new OnTouchListener() {				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction() == MotionEvent.ACTION_DOWN){
						showDatePickDlg2();
						return true;
					}else{
						return false;
					}
				}
			});			
			txtYxDate.setOnFocusChangeListener(new OnFocusChangeListener() {				
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if(hasFocus){
						showDatePickDlg2();
					}
				}
			});
			
			if(!dwdm1.equals(dwdm2))   //判断是否是总公司
			{
				spinner.setVisibility(View.VISIBLE);
				txtDwName.setVisibility(View.GONE);
				// The "dwxxs" extra is required on this path. Entries are separated by '$' and
				// each entry's id and name by '|'.
				dwxxs = intent.getSerializableExtra("dwxxs").toString();
				List<Dict> list = new ArrayList<Dict>(); 
				String[] dws = dwxxs.split("\\$");
				// Starting at index 1 skips whatever comes before the first '$'.
				for (int i = 1; i < dws.length; i++) {
					String[] gg = dws[i].split("\\|");				
					// Each entry needs at least two '|' parts, and a name part of at least three
					// characters, or this throws. For example, entry "7|xyzAlpha" becomes Dict
					// with id "7" and display text "Alpha".
					list.add(new Dict(gg[0],gg[1].substring(3))); 
				} 
				ArrayAdapter<Dict> adapter = new ArrayAdapter<Dict>(this,
					android.R.layout.simple_spinner_item, list);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinner.setAdapter(adapter); 
				// Every selection, including the automatic first one, stores the unit id and name
				// that SaveClick sends for a new record.
				spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int position, long id) {					
						Dict d = (Dict)spinner.getSelectedItem();
						dwdmTemp = d.getId();
						dwnameTemp = spinner.getSelectedItem().toString();
						// For example, choosing the first unit (position 0) sets spPosition to
						// "1".
						spPosition = ""+(position + 1);      //默认位置为0，改为所选位置+1
					} 
					@Override
					public void onNothingSelected(AdapterView<?> arg0) { 
						
					}		
		        });
			}else{
				// On head-office accounts the unit code is filled in only at save time, from
				// dwdm1.
				txtDwName.setText(((Entity)getApplication()).getDwName());
			}
			
			
		}else{  // ID !=0
				// Existing record: fields are filled from the passed entity. ready is still 0
				// here, so the model spinner's first callback does not overwrite txtGgxh.
				txtDwName.setText(sbEntity.getDwName());
				txtYqbh.setText(sbEntity.getYqbh());
				txtGgxh.setText(sbEntity.getYqxh());
				txtBdDate.setText(sbEntity.getBdDate());
				txtYxDate.setText(sbEntity.getYxDate());
				txtJdjg.setText(sbEntity.getJdjg());
				txtJdzsh.setText(sbEntity.getJdzs());
				if(sbEntity.getSblx() == 1){
				txtSbXs.setText(sbEntity.getXs());
				if(sbEntity.getLc().equals("")){     //处理量程为空的异常
					txtSbLc.setText("");
				}else{
					txtSbLc.setText(sbEntity.getLc());
				}
				
				}else if(sbEntity.getSblx() == 4){
					if(sbEntity.getXs().equals("")){    //处理系数为空的异常
						txtSbXs.setText("");
					}else{
						txtSbXs.setText(sbEntity.getXs());
					}
					if(sbEntity.getLc().equals("")){
						txtSbLc.setText("");
					}else{
						txtSbLc.setText(sbEntity.getLc());
					}
				}
				txtSbScr.setText(sbEntity.getScr());
				txtSbScrq.setText(sbEntity.getScDate());
				txtSbShr.setText(sbEntity.getShr());
				txtSbShrq.setText(sbEntity.getShDate());
				txtBak.setText(sbEntity.getBak());	
				
				Calendar c1 = Calendar.getInstance();
				String bdDateStr = txtBdDate.getText().toString();
				String yxDateStr = txtYxDate.getText().toString();
				// Besides checking the format, a successful parse loads year1/month1/day1 (and
				// year2/month2/day2 below) so the pickers open at the stored dates. On failure
				// those fields keep their earlier values and a dialog is shown.
				if (!parseAndValidateDate(bdDateStr, "标定日期")) {
					showInvalidDateDialog("标定日期");
				}
				if (!parseAndValidateDate(yxDateStr, "有效日期")) {
					showInvalidDateDialog("有效日期");
				}
				// Same picker wiring as for a new record, with the dates taken from the record
				// instead of from today.
				txtBdDate.setFocusable(false);
				txtBdDate.setOnTouchListener(new OnTouchListener() {				
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if(event.getAction() == MotionEvent.ACTION_DOWN){
							showDatePickDlg();
							return true;
						}else{
							return false;
						}
					}
				});			
				txtBdDate.setOnFocusChangeListener(new OnFocusChangeListener() {				
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if(hasFocus){
							showDatePickDlg();
						}
					}
				});
				txtYxDate.setFocusable(false);
				txtYxDate.setOnTouchListener(new OnTouchListener() {				
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if(event.getAction() == MotionEvent.ACTION_DOWN){
							showDatePickDlg2();
							return true;
						}else{
							return false;
						}
					}
				});			
				txtYxDate.setOnFocusChangeListener(new OnFocusChangeListener() {				
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if(hasFocus){
							showDatePickDlg2();
						}
					}
				});
				// Branch account. The delete button and linearLayout are first set from szgl and
				// qudm, but the permission check further down assigns both in each of its
				// branches, so its result is what remains.
				if( !dwdm1.equals(dwdm2) )   
				{
					if(JGLoginActivity.szgl.equals("0")){
						if(qudm.equals("00")){   ///比较区域代码是00，全局管理的总局
							linearLayout.setVisibility(View.VISIBLE);
							btn_Delete.setVisibility(View.VISIBLE);
					    }else{
							linearLayout.setVisibility(View.GONE);
							btn_Delete.setVisibility(View.GONE);
					    }
					}else if(JGLoginActivity.szgl.equals("1")){
						linearLayout.setVisibility(View.VISIBLE);
						btn_Delete.setVisibility(View.VISIBLE);
					}
					// Records in state 正常 or 过期 get an edit button labelled 修改. Records in any
					// other state get review and return buttons and no save button.
					if(sbEntity.getState().equals("正常") || sbEntity.getState().equals("过期")){  //判断状态，正常过期不能审核
						btnShenhe.setVisibility(View.GONE);
						btnTuihui.setVisibility(View.GONE);
						btnSave.setVisibility(View.VISIBLE);
						btnSave.setText("修改");
					}else{
						btnShenhe.setVisibility(View.VISIBLE);
						btnTuihui.setVisibility(View.VISIBLE);
						btnSave.setVisibility(View.GONE);
					}
					
					if(quanxian.equals("浏览") || quanxian.equals("报告登记") || quanxian.equals("质监员"))   //判断权限---针对当前账号
					{
						btn_Delete.setVisibility(View.GONE);
						linearLayout.setVisibility(View.GONE);
					}else{
						btn_Delete.setVisibility(View.VISIBLE);
						linearLayout.setVisibility(View.VISIBLE);
					} 
					
				}else{
					// Head-office account. With Bak not "1" and Sbrygl "1", 录入 and 审核 users can
					// edit and delete. With Sbrygl not "1", records in state 正常 hide the action
					// layout, and other states allow editing without delete. With Bak "1", 审批 and
					// 录入 users can edit and delete.
					if(!((Entity)getApplication()).getBak().equals("1")){ 
						if(((Entity)getApplication()).getSbrygl().equals("1")){   
							if(quanxian.equals("录入") || quanxian.equals("审核"))
							{
								btnShenhe.setVisibility(View.GONE);
								btnTuihui.setVisibility(View.GONE);
								btnSave.setVisibility(View.VISIBLE);
								btnSave.setText("修改");
								btn_Delete.setVisibility(View.VISIBLE);      
							}else{
								linearLayout.setVisibility(View.GONE);
								btn_Delete.setVisibility(View.GONE);
							}
						}else{
							if(sbEntity.getState().equals("正常")){
								linearLayout.setVisibility(View.GONE);
								btn_Delete.setVisibility(View.GONE);
							}else{
								if(quanxian.equals("录入") || quanxian.equals("审核")){
								btnShenhe.setVisibility(View.GONE);
								btnTuihui.setVisibility(View.GONE);
								btnSave.setVisibility(View.VISIBLE);
								btnSave.setText("修改");
								btn_Delete.setVisibility(View.GONE);      
								}else{
									linearLayout.setVisibility(View.GONE);
									btn_Delete.setVisibility(View.GONE);
								}
							}
						}
						
					}else{
						if(quanxian.equals("审批") || quanxian.equals("录入")){
							btnShenhe.setVisibility(View.GONE);
							btnTuihui.setVisibility(View.GONE);
							btnSave.setVisibility(View.VISIBLE);
							btnSave.setText("修改");
							btn_Delete.setVisibility(View.VISIBLE);  
						}else{
							linearLayout.setVisibility(View.GONE);
							btn_Delete.setVisibility(View.GONE);
						} 
					}
					
				}
		}
		// Tapping the title returns to the list with the current spPosition, so a unit chosen on
		// the spinner is passed back even without saving.
		txtTitle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bundle mbundle = new Bundle();
				mbundle.putString("strReturn", spPosition);
				Intent intent = new Intent(JCSBHzYyDetails.this, JCSheBeiList.class);
				intent.putExtras(mbundle);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}
	
	/**
	 * Normalises separators, keeps the part before the first space, and requires exactly three
	 * all-digit parts that form a real calendar date. As a side effect, a valid date is stored
	 * into the year1 group when the label is 标定日期 and into the year2 group for any other label.
	 * Example: "Y/05/9 10:00" becomes "Y-05-9", and month text "05" is stored as 5.
	 */
	private boolean parseAndValidateDate(String dateStr, String label) {
		if (dateStr.length() == 0) return false;
		// '.', '/' and '\' all become '-', so "Y.M.D" and "Y/M/D" are accepted like "Y-M-D". Any
		// time after the first space is ignored.
		String[] parts = dateStr.replace('.', '-').replace('/', '-').replace('\\', '-').split(" ");
		String datePart = parts[0];
		String[] ymd = datePart.split("-");
		if (ymd.length != 3) return false;
		try {
			// The digit check rejects signs, blanks and letters. A run of digits too long for an
			// int still makes parseInt throw, and that is caught below.
			if (!ymd[0].matches("\\d+") || !ymd[1].matches("\\d+") || !ymd[2].matches("\\d+")) return false;
			int year = Integer.parseInt(ymd[0]);
			int month = Integer.parseInt(ymd[1]);
			int day = Integer.parseInt(ymd[2]);
			if (!isValidDate(year, month, day)) return false;
			// assign to fields corresponding to label
			if ("标定日期".equals(label)) { year1 = year; month1 = month; day1 = day; }
			else { year2 = year; month2 = month; day2 = day; }
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * A non-lenient Calendar accepts set() but throws from getTime() when a field is out of range.
	 * For example, month 13, or day 31 in a 30-day month, returns false. The month is converted to
	 * 0-based before set.
	 */
	private boolean isValidDate(int year, int month, int dayOfMonth) {
		try {
			Calendar cal = Calendar.getInstance();
			cal.setLenient(false);
			cal.set(year, month - 1, dayOfMonth);
			cal.getTime();
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Plain AlertDialog with a null button listener, so the OK button only closes it.
	 */
	private void showInvalidDateDialog(String label) {
		new AlertDialog.Builder(this)
			.setTitle("日期格式错误")
			.setMessage(label + "格式不正确，请输入正确的日期格式，例如：2023-05-15")
			.setPositiveButton("确定", null)
			.show();
	}

	/**
	 * Type 1 gets one model and type 4 gets three. Any other type gets an empty list, so no
	 * selection callback carries a model.
	 */
	private void addGgxh(){       /////添加规格型号
		List<Dict> list = new ArrayList<Dict>(); 
		if(sbEntity.getSblx() == 1){       //根据设备类型确定规格型号
			list.add(new Dict("0", "YLR-3F"));
		}else if(sbEntity.getSblx() == 4){
			list.add(new Dict("0", "CYB-10S"));
	    	list.add(new Dict("1", "CYB-20S"));
	    	list.add(new Dict("2", "JCQ-780"));
		}
		ArrayAdapter<Dict> adapter = new ArrayAdapter<Dict>(this,
				android.R.layout.simple_spinner_item, list);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spGgxh.setAdapter(adapter); 		
		spGgxh.setOnItemSelectedListener(new OnItemSelectedListener() { ///下拉框 子项点击事件
		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1,
				int position, long id) {				
			// Once ready is 1, picking a model copies its text into txtGgxh, which can still be
			// edited by hand afterwards.
			if(ready > 0){                  //参照标记变量，规格型号下拉框和系数联动
				txtGgxh.setText(spGgxh.getSelectedItem().toString());
				// Moves the cursor to the end of the copied text.
				txtGgxh.setSelection(txtGgxh.getText().length());
				if(sbEntity.getSblx() == 4){     //判断设备类型 当下拉框选择CYB-20S和JCQ-780时，灵敏度显示2.667，否则为空
					if(spGgxh.getSelectedItem().toString().equals("CYB-20S") || spGgxh.getSelectedItem().toString().equals("JCQ-780")){
						txtSbXs.setText("2.667");
					
					}else{
						txtSbXs.setText("");
					}
				}
			}else{
				ready = 1;
			}
		}
		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
			
		}		
       });
	}
	/**
	 * Opens the picker at the stored calibration date. For example, month1 5 becomes Calendar
	 * month 4. The picked date is written back as unpadded text and stored with a 1-based month
	 * again, so later validation and reopening agree.
	 */
	protected void showDatePickDlg() {   ///更新TextView的内容，显示 年月日        
		final Calendar c = Calendar.getInstance();
        c.set(year1, month1-1, day1);
		DatePickerDialog dlg=new DatePickerDialog(this, 
				new DatePickerDialog.OnDateSetListener() {         
					@Override
					public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth ) {
						// The picker reports 0-based months; month index 4 and day 9 give text
						// ending "-5-9".
						txtBdDate.setText(year + "-" + (month+1) + "-" + dayOfMonth);
						year1 = year;
						month1 = (month+1);
						day1 = dayOfMonth;
					}
				}, 
				c.get(Calendar.YEAR), 
				c.get(Calendar.MONTH),
				c.get(Calendar.DAY_OF_MONTH));
		dlg.show();
	}
	/**
	 * Same as showDatePickDlg, but for the validity date field and the year2/month2/day2 fields.
	 */
	protected void showDatePickDlg2() {
        Calendar c = Calendar.getInstance();
        c.set(year2, month2-1, day2);
		DatePickerDialog dlg=new DatePickerDialog(this, 
				new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth ) {
						txtYxDate.setText(year + "-" + (month+1) + "-" + dayOfMonth);
						year2 = year;
						month2 = (month+1);
						day2 = dayOfMonth;
					}
				}, 
				c.get(Calendar.YEAR), 
				c.get(Calendar.MONTH),
				c.get(Calendar.DAY_OF_MONTH));
		dlg.show();
	}


	
	/**
	 * Confirmation handler for deletion. -1 is DialogInterface.BUTTON_POSITIVE and -2 is
	 * BUTTON_NEGATIVE. The positive button sends action code 0617 with the record id, and the
	 * dialog is dismissed after the attempt whether or not the connection worked.
	 */
	private DialogInterface.OnClickListener onDeleteClickListener = new DialogInterface.OnClickListener() 
	{			
	
		@Override
		public void onClick(DialogInterface dialog, int arg1) {
			if(arg1 == -1){
				if(dialog != null){
					try {
						socketThread = new SocketThread();
						socketThread.SocketStart(ip, dk);				
						if(socketThread.isConnected()){
							mBufferedReader = socketThread.getBufferedReader();
							mPrintWriter = socketThread.getPrintWriter();
							// Request header layout: fixed prefix, "13" followed by sjkNum, the
							// four area and unit codes joined without separators, the action code,
							// then action arguments.
							String str = "newshouji￡￡|13"+sjkNum+"|"+shidm+qudm+dwdm1+dwdm2+"|0617|"+sbEntity.getId();
							mPrintWriter.print(str);
							mPrintWriter.flush();
							thread = new Thread(doThread);
							thread.start();
						}else{
							Toast.makeText(JCSBHzYyDetails.this, "连接失败", Toast.LENGTH_SHORT).show();
						}
					} catch (UnknownHostException e) {
						System.out.println("连接失败");
						Toast.makeText(JCSBHzYyDetails.this, "连接失败", Toast.LENGTH_SHORT).show();
						finish();
						e.printStackTrace();
					}catch (SocketTimeoutException e) {
						System.out.println("连接超时，服务器未开启或IP错误");
						Toast.makeText(JCSBHzYyDetails.this, "连接超时，服务器未开启或IP错误", Toast.LENGTH_SHORT).show();
						finish();
						e.printStackTrace();
					}catch (IOException e) {
						System.out.println("连接失败");
						e.printStackTrace();
					}
					dialog.dismiss();
				}
			}else if(arg1 == -2){
				if(dialog != null){
					dialog.dismiss();
				}
			}
		}
		
	};
	
	/**
	 * Used for the validation prompts in SaveClick. Both buttons only dismiss the dialog.
	 */
	private DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() 
	{			
	
		@Override
		public void onClick(DialogInterface dialog, int arg1) {
			if(arg1 == -1){
				if(dialog != null){
					dialog.dismiss();
				}
			}else if(arg1 == -2){
				if(dialog != null){
					dialog.dismiss();
				}
			}
		}
		
	};
	
	/**
	 * Runs on its own thread for each request. For every line read it replaces reMsg, posts
	 * message 1 to mHandler, then calls AllClose on the current SocketThread.
	 */
	private Runnable doThread = new Runnable() {
		// 线程实现方法
		@Override
		public void run() {
			try {
				while((  temp = mBufferedReader.readLine() ) != null  ){
					// Clearing then appending leaves reMsg equal to only the latest line, not an
					// accumulation of lines.
					reMsg = "";
					reMsg += temp;
					Message message = new Message();
	                message.what = 1;
	                mHandler.sendMessage(message);
	                socketThread.AllClose();
				}
			}catch(SocketException e){
				System.out.println("exit!");
			}catch (IOException e) {
				e.printStackTrace();
			}
		}
	};

/**
 * Created on the UI thread, so handleMessage runs there and may touch views and call finish.
 */
@SuppressLint("HandlerLeak")
Handler mHandler = new Handler() 
{
	public void handleMessage(Message msg)          
	{                         
		super.handleMessage(msg);
		if (msg.what == 1)                           
		{                               
		   // A reply starts with a four-character action code. Its second '|'-separated field
		   // holds the result: YES for success, CUNZAI on a duplicate save, anything else for
		   // failure.
		   msgCode = reMsg.substring(0, 4);
		   String[] strs1 = reMsg.split("\\|");
		   // Review (0612) and return (0613) success reset spPosition to "0" before going back to
		   // the list.
		   if(msgCode.equals("0612")){
				if(strs1[1].equals("YES")){
					Toast.makeText(JCSBHzYyDetails.this, "审核成功！", Toast.LENGTH_LONG).show();
					spPosition = "0";
					Bundle mBundle = new Bundle();
					mBundle.putString("strReturn", spPosition);
					Intent intent = new Intent(JCSBHzYyDetails.this, JCSheBeiList.class);
					intent.putExtras(mBundle);
					setResult(RESULT_OK, intent);
					finish();
				}else{
					Toast.makeText(JCSBHzYyDetails.this, "审核失败！", Toast.LENGTH_LONG).show();
				}
		   }else if(msgCode.equals("0613")){
				if(strs1[1].equals("YES")){
					Toast.makeText(JCSBHzYyDetails.this, "退回成功！", Toast.LENGTH_LONG).show();
					spPosition = "0";
					Bundle mBundle = new Bundle();
					mBundle.putString("strReturn", spPosition);
					Intent intent = new Intent(JCSBHzYyDetails.this, JCSheBeiList.class);
					intent.putExtras(mBundle);
					setResult(RESULT_OK, intent);
					finish();
				}else{
					Toast.makeText(JCSBHzYyDetails.this, "退回失败！", Toast.LENGTH_LONG).show();
				}
		   }else if(msgCode.equals("0615")){
				// Save of a new record (0615): CUNZAI gets its own message about a record that
				// already exists.
				if(strs1[1].equals("YES")){
					Toast.makeText(JCSBHzYyDetails.this, "保存成功！", Toast.LENGTH_LONG).show();
					Bundle mBundle = new Bundle();
					mBundle.putString("strReturn", spPosition);
					Intent intent = new Intent(JCSBHzYyDetails.this, JCSheBeiList.class);
					intent.putExtras(mBundle);
					setResult(RESULT_OK, intent);
					finish();
				}else{
					if(strs1[1].equals("CUNZAI")){
						Toast.makeText(JCSBHzYyDetails.this, "该设备已存在，请重新输入！", Toast.LENGTH_LONG).show();
					}else{
						Toast.makeText(JCSBHzYyDetails.this, "保存失败！", Toast.LENGTH_LONG).show();
					}
				}
		   }else if(msgCode.equals("0616")){
				// Edit (0616) and delete (0617) success keep the current spPosition in the result.
				if(strs1[1].equals("YES")){
					Toast.makeText(JCSBHzYyDetails.this, "修改成功！", Toast.LENGTH_LONG).show();
					Bundle mBundle = new Bundle();
					mBundle.putString("strReturn", spPosition);
					Intent intent = new Intent(JCSBHzYyDetails.this, JCSheBeiList.class);
					intent.putExtras(mBundle);
					setResult(RESULT_OK, intent);
					finish();
				}else{
					Toast.makeText(JCSBHzYyDetails.this, "修改失败！", Toast.LENGTH_LONG).show();
				}
		   }else if(msgCode.equals("0617")){
				if(strs1[1].equals("YES")){
					Toast.makeText(JCSBHzYyDetails.this, "删除成功！", Toast.LENGTH_LONG).show();
					Bundle mBundle = new Bundle();
					mBundle.putString("strReturn", spPosition);
					Intent intent = new Intent(JCSBHzYyDetails.this, JCSheBeiList.class);
					intent.putExtras(mBundle);
					setResult(RESULT_OK, intent);
					finish();
				}else{
					Toast.makeText(JCSBHzYyDetails.this, "删除失败！", Toast.LENGTH_LONG).show();
				}
		   }
		}                 
	}       
};

	

	/**
	 * Sends action 0612 with the record id and the current user's name. The reply is handled by
	 * mHandler.
	 */
	public void ShenheClick(View v) {
		try {
			socketThread = new SocketThread();
			socketThread.SocketStart(ip, dk);				
			if(socketThread.isConnected()){
				mBufferedReader = socketThread.getBufferedReader();
				mPrintWriter = socketThread.getPrintWriter();
				String str = "newshouji￡￡|13"+sjkNum+"|"+shidm+qudm+dwdm1+dwdm2+"|0612|"+id+"|"+shr;
				mPrintWriter.print(str);
				mPrintWriter.flush();
				thread = new Thread(doThread);
				thread.start();
			}else{
				Toast.makeText(JCSBHzYyDetails.this, "连接失败", Toast.LENGTH_SHORT).show();
			}
		} catch (UnknownHostException e) {
			System.out.println("连接失败");
			Toast.makeText(JCSBHzYyDetails.this, "连接失败", Toast.LENGTH_SHORT).show();
			finish();
			e.printStackTrace();
		}catch (SocketTimeoutException e) {
			System.out.println("连接超时，服务器未开启或IP错误");
			Toast.makeText(JCSBHzYyDetails.this, "连接超时，服务器未开启或IP错误", Toast.LENGTH_SHORT).show();
			finish();
			e.printStackTrace();
		}catch (IOException e) {
			System.out.println("连接失败");
			e.printStackTrace();
		}
	}

	/**
	 * Sends action 0613 with the record id and the trimmed remark text as its argument.
	 */
	public void TuihuiClick(View v) {
		try {
			socketThread = new SocketThread();
			socketThread.SocketStart(ip, dk);				
			if(socketThread.isConnected()){
				mBufferedReader = socketThread.getBufferedReader();
				mPrintWriter = socketThread.getPrintWriter();
				String str = "newshouji￡￡|13"+sjkNum+"|"+shidm+qudm+dwdm1+dwdm2+"|0613|"+id+"|"+txtBak.getText().toString().trim();
				mPrintWriter.print(str);
				mPrintWriter.flush();
				thread = new Thread(doThread);
				thread.start();
			}else{
				Toast.makeText(JCSBHzYyDetails.this, "连接失败", Toast.LENGTH_SHORT).show();
			}
		} catch (UnknownHostException e) {
			System.out.println("连接失败");
			Toast.makeText(JCSBHzYyDetails.this, "连接失败", Toast.LENGTH_SHORT).show();
			finish();
			e.printStackTrace();
		}catch (SocketTimeoutException e) {
			System.out.println("连接超时，服务器未开启或IP错误");
			Toast.makeText(JCSBHzYyDetails.this, "连接超时，服务器未开启或IP错误", Toast.LENGTH_SHORT).show();
			finish();
			e.printStackTrace();
		}catch (IOException e) {
			System.out.println("连接失败");
			e.printStackTrace();
		}
	}

	/**
	 * Works in two modes chosen by the button text. "保存" validates the form and sends; any other
	 * text (修改) unlocks the fields and switches the text to "保存", so a second press is needed to
	 * send.
	 */
	public void SaveClick(View v) {
		if(btnSave.getText().toString().equals("保存")){
			// Checks run in order and the first failure shows one dialog and returns. Required are
			// the instrument number, model, both dates (non-empty and valid), the coefficient for
			// types 1 and 4, and the range.
			if(txtYqbh.getText().toString().length() == 0){
				CustomDialog.Builder builder = new CustomDialog.Builder(this);
				builder.setTitle("提示").setMessage("仪器编号不能为空！").setPositiveButton("确定", onClickListener);
				dialog = builder.create();
				dialog.show();
				return;
			}
			if(txtGgxh.getText().toString().length() == 0){
				CustomDialog.Builder builder = new CustomDialog.Builder(this);
				builder.setTitle("提示").setMessage("规格型号不能为空！").setPositiveButton("确定", onClickListener);
				dialog = builder.create();
				dialog.show();
				return;
			}
			if(txtBdDate.getText().toString().length() == 0){
				CustomDialog.Builder builder = new CustomDialog.Builder(this);
				builder.setTitle("提示").setMessage("标定日期不能为空！").setPositiveButton("确定", onClickListener);
				dialog = builder.create();
				dialog.show();
				return;
			}
			// Besides validating, this refreshes year1/month1/day1 from hand-typed text.
			if (!parseAndValidateDate(txtBdDate.getText().toString(), "标定日期")) {
				showInvalidDateDialog("标定日期");
				return;
			}
			if(txtYxDate.getText().toString().length() == 0){
				CustomDialog.Builder builder = new CustomDialog.Builder(this);
				builder.setTitle("提示").setMessage("有效日期不能为空！").setPositiveButton("确定", onClickListener);
				dialog = builder.create();
				dialog.show();
				return;
			}
			if (!parseAndValidateDate(txtYxDate.getText().toString(), "有效日期")) {
				showInvalidDateDialog("有效日期");
				return;
			}
			// The message differs by type (系数 for type 1, 灵敏度 for type 4). Other types skip the
			// coefficient check.
			if(sbEntity.getSblx()==1){
				if(txtSbXs.getText().toString().length() == 0){
					CustomDialog.Builder builder = new CustomDialog.Builder(this);
					builder.setTitle("提示").setMessage("系数不能为空！").setPositiveButton("确定", onClickListener);
					dialog = builder.create();
					dialog.show();
					return;
				}
			}else if(sbEntity.getSblx() == 4){
				if(txtSbXs.getText().toString().length() == 0){
					CustomDialog.Builder builder = new CustomDialog.Builder(this);
					builder.setTitle("提示").setMessage("灵敏度不能为空！").setPositiveButton("确定", onClickListener);
					dialog = builder.create();
					dialog.show();
					return;
				}
			}
			if(txtSbLc.getText().toString().length() == 0){
				CustomDialog.Builder builder = new CustomDialog.Builder(this);
				builder.setTitle("提示").setMessage("传感器量程不能为空！").setPositiveButton("确定", onClickListener);
				dialog = builder.create();
				dialog.show();
				return;
			}
			// An empty id sends action 0615 with the full record. Otherwise action 0616 sends the
			// edited fields with the id.
			if(sbEntity.getId().length() == 0){  ///新设备添加   ID长度为0
				try {
					socketThread = new SocketThread();
					socketThread.SocketStart(ip, dk);					
					if(socketThread.isConnected()){
						mBufferedReader = socketThread.getBufferedReader();
						mPrintWriter = socketThread.getPrintWriter();
						
						// flg becomes "1" under the same condition that left the reviewer fields
						// blank in onCreate (Bak not "1", Sbrygl "0"). Otherwise it is "0".
						String flg = "0";
						
						if( !((Entity)getApplication()).getBak().equals("1") && ((Entity)getApplication()).getSbrygl().equals("0"))
						{
							flg = "1";
						}else{
							flg = "0";
						}
						// On head-office accounts the unit code and name come from the account
						// itself. On branch accounts they are the values last stored by the unit
						// spinner.
						if(dwdm1.equals(dwdm2)){
							dwdmTemp = dwdm1;
							dwnameTemp = ((Entity)getApplication()).getDwName();
						}
						// The field order is fixed: unit code, yqlx, unit name, number, model,
						// validity date, calibration date, certificate, agency, coefficient,
						// literal 0, range, flg, remark, three empty fields, entry person and
						// time, reviewer and time, and getJdzName. A trailing space ends the line.
						String str1 = dwdmTemp + "|"+ yqlx + "|" + dwnameTemp + "|"+ txtYqbh.getText().toString() + "|" + txtGgxh.getText().toString() + "|"
										+ txtYxDate.getText().toString() + "|" + txtBdDate.getText().toString() + "|" + txtJdzsh.getText().toString() + "|" + txtJdjg.getText().toString() 
										+ "|" + txtSbXs.getText().toString() + "|0|" + txtSbLc.getText().toString() + "|" + flg + "|" + txtBak.getText().toString() + "||||"
										+ txtSbScr.getText().toString() + "|" + txtSbScrq.getText().toString() + "|" + txtSbShr.getText().toString() + "|" + txtSbShrq.getText().toString() + "|" + ((Entity)getApplication()).getJdzName() + "| ";
						
						String str = "newshouji￡￡|13"+sjkNum+"|"+shidm+qudm+dwdm1+dwdm2+"|0615|"+ str1;
						mPrintWriter.print(str);
						mPrintWriter.flush();
						thread = new Thread(doThread);
						thread.start();
					}else{
						Toast.makeText(JCSBHzYyDetails.this, "连接失败", Toast.LENGTH_SHORT).show();
					}
				} catch (UnknownHostException e) {
					System.out.println("连接失败");
					Toast.makeText(JCSBHzYyDetails.this, "连接失败", Toast.LENGTH_SHORT).show();
					finish();
					e.printStackTrace();
				}catch (SocketTimeoutException e) {
					System.out.println("连接超时，服务器未开启或IP错误");
					Toast.makeText(JCSBHzYyDetails.this, "连接超时，服务器未开启或IP错误", Toast.LENGTH_SHORT).show();
					finish();
					e.printStackTrace();
				}catch (IOException e) {
					System.out.println("连接失败");
					e.printStackTrace();
				}
				
			}else{   //详情修改
				try {
					socketThread = new SocketThread();
					socketThread.SocketStart(ip, dk);					
					if(socketThread.isConnected()){
						mBufferedReader = socketThread.getBufferedReader();
						mPrintWriter = socketThread.getPrintWriter();
						// shenhe is "2" under the same Bak/Sbrygl condition and "0" otherwise. It
						// is sent after the reviewer time.
						String shenhe = "0";
						if( !((Entity)getApplication()).getBak().equals("1") && ((Entity)getApplication()).getSbrygl().equals("0"))
						{
							shenhe = "2";
						}
						
						// The edit layout omits the unit code, yqlx and unit name, and places the
						// record id after the remark.
						String str1 = txtYqbh.getText().toString() + "|" + txtGgxh.getText().toString() + "|"
										+ txtYxDate.getText().toString() + "|" + txtBdDate.getText().toString() + "|" + txtJdzsh.getText().toString() + "|" + txtJdjg.getText().toString() 
										+ "|" + txtSbXs.getText().toString() + "|0|" + txtSbLc.getText().toString() + "|"  
										+ txtBak.getText().toString() + "|" + sbEntity.getId() + "||||"
										+ txtSbScr.getText().toString() + "|" + txtSbScrq.getText().toString() + "|" + txtSbShr.getText().toString() + "|" + txtSbShrq.getText().toString()+"|"+shenhe + "|" + ((Entity)getApplication()).getJdzName() + "| ";
						String str = "newshouji￡￡|13"+sjkNum+"|"+shidm+qudm+dwdm1+dwdm2+"|0616|"+ str1;
						mPrintWriter.print(str);
						mPrintWriter.flush();
						thread = new Thread(doThread);
						thread.start();
					}else{
						Toast.makeText(JCSBHzYyDetails.this, "连接失败", Toast.LENGTH_SHORT).show();
					}
				} catch (UnknownHostException e) {
					System.out.println("连接失败");
					Toast.makeText(JCSBHzYyDetails.this, "连接失败", Toast.LENGTH_SHORT).show();
					finish();
					e.printStackTrace();
				}catch (SocketTimeoutException e) {
					System.out.println("连接超时，服务器未开启或IP错误");
					Toast.makeText(JCSBHzYyDetails.this, "连接超时，服务器未开启或IP错误", Toast.LENGTH_SHORT).show();
					finish();
					e.printStackTrace();
				}catch (IOException e) {
					System.out.println("连接失败");
					e.printStackTrace();
				}
			}
		}else{
			// Re-enables the inputs. The date fields stay non-focusable, so they still open their
			// pickers. When Bak is not "1" and Sbrygl is "1", the current user becomes the
			// reviewer with the current time.
			txtDwName.setEnabled(false);
			txtYqbh.setEnabled(true);
			txtGgxh.setEnabled(true);
			txtBdDate.setEnabled(true);
			txtYxDate.setEnabled(true);
			txtJdjg.setEnabled(true);
			txtJdzsh.setEnabled(true);
			txtBak.setEnabled(true); 
			txtSbXs.setEnabled(true);
			txtSbLc.setEnabled(true);
			txtSbXs.setEnabled(true);
			txtSbLc.setEnabled(true);
			spGgxh.setEnabled(true);
			btnSave.setText("保存");
			if( !((Entity)getApplication()).getBak().equals("1") )   //判断流程 
			{
				if( ((Entity)getApplication()).getSbrygl().equals("1") )    //判断设备人员流程
				{
					//审核人
					txtSbShr.setText(shr);        
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");  
					txtSbShrq.setText(sdf.format(new Date()));
				}
				
			}
			
		}
	}
	
	/**
	 * Only asks for confirmation. The delete request itself is sent by onDeleteClickListener.
	 */
	public void DeleteClick(View v) {
    	CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setTitle("提示").setMessage("确定删除该设备！").setPositiveButton("确定", onDeleteClickListener);
		dialog = builder.create();
		dialog.show();
	}
	
}
