/*
 * Shows one jack record from a SheBeiEntity as a form, either blank for adding (empty id) or
 * filled for viewing and changing, and lets the user save, audit, return or delete it on a socket
 * server. onCreate copies connection and user settings from the Entity application object and the
 * intent extras into fields, then shows or hides buttons by unit codes, role and record state.
 * Each action opens a new SocketThread, writes one pipe-separated request with a four-digit
 * command code and starts doThread. doThread puts the reply into reMsg and wakes mHandler, which
 * matches the reply's first four characters against those codes. On success it returns spPosition
 * to JCSheBeiList through setResult and finishes.
 */
package com.example.jcqmobilesystem.jc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnFocusChangeListener;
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

public class JCSBQjdDetails extends Activity {

	private EditText txtDwName,txtYqbh,txtGgxh,txtBdDate,txtYxDate,txtJdjg,txtJdzsh,txtSbScr,txtSbScrq,txtSbShr,txtSbShrq,txtBak,txtEdyy,txtEdcl,txtXsA,txtXsB;
	private Button btnTuihui,btnSave,btnShenhe,btn_Delete;				
	private LinearLayout l1;
	private CustomDialog dialog;
	/**
	 * Filled once in onCreate from the application object; shidm, qudm, dwdm1 and dwdm2 are joined
	 * into the header of every request, and comparing dwdm1 with dwdm2 picks the unit-selection
	 * layout.
	 */
	public String ip="",dk="",sjkNum = "",dwdm1 ="",dwdm2 = "",shidm="",qudm = "",quanxian="";
	public String jdzdm="";
	/**
	 * Replaced in onCreate by the entity from the intent; its id decides add mode versus view
	 * mode, and it supplies the id for the delete request.
	 */
	SheBeiEntity sbEntity=new SheBeiEntity();
	private String shr = "",id="";
	BufferedReader mBufferedReader = null;
	PrintWriter mPrintWriter = null;
	Thread thread = null;
	/**
	 * reMsg holds the latest reply line; doThread writes it on the reader thread and mHandler
	 * reads it on the main thread, with mlh set to its four-character command code.
	 */
	private String mlh,reMsg = "";
	private String temp="";
	private String dwxxs="";
	Spinner sp = null,spGgxh=null;
	/**
	 * Unit code and text from the unit spinner, sent with the add request; SaveClick overwrites
	 * them with the user's own unit when dwdm1 equals dwdm2.
	 */
	private String dwdmTemp="",dwnameTemp="";
	/**
	 * Calibration date (year1/month1/day1) and validity date (year2/month2/day2), with months kept
	 * 1-12. The date pickers open on these values and write back to them, and parseAndValidateDate
	 * also sets them.
	 */
	int year1 = 0,month1 = 0,day1 = 0,year2 = 0,month2 = 0,day2 = 0;
	private String yqlx="";
	/**
	 * Sent back as "strReturn" whenever the activity finishes with a result; it starts as the
	 * "position" extra and OnSpLsn changes it.
	 */
	private String spPosition="0";
	/**
	 * The model spinner's first selection callback copies into txtGgxh only when this is already
	 * above 0, so a stored model is not replaced when a record loads.
	 */
	int bj=0;//是否是首次加载
	SocketThread st;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.jc_sb2_details);

		// The cast needs the application class to be Entity; all login, unit and permission values
		// come from it.
		Entity application = (Entity) getApplication();
		ip=application.getStrIP_1();
		dk=application.getStrDK_1();
		sjkNum=application.getSJKNum();
		qudm=application.getQudm();
		shidm=application.getShidm();
		dwdm1=application.getDwdm1();
		dwdm2=application.getDwdm2();
		quanxian=application.getQuanXian();
		shr=application.getName();
		jdzdm=application.getJdzdm();
		l1=(LinearLayout)findViewById(R.id.linearLayout01);
		

		Intent intent=getIntent();
		// The intent must carry the "SheBeiEntity", "yqlx" and "position" extras, because each one
		// is dereferenced with no null check.
		sbEntity=(SheBeiEntity)intent.getSerializableExtra("SheBeiEntity");
		id=sbEntity.getId();
		yqlx=intent.getSerializableExtra("yqlx").toString();
		spPosition=intent.getSerializableExtra("position").toString();

		txtDwName=(EditText)findViewById(R.id.txtDwName);
		txtYqbh=(EditText)findViewById(R.id.txtYqbh2);
		txtGgxh=(EditText)findViewById(R.id.txtGgxh2);
		txtBdDate=(EditText)findViewById(R.id.txtBdDate2);
		txtYxDate=(EditText)findViewById(R.id.txtYxDate2);
		txtJdjg=(EditText)findViewById(R.id.txtJdjg2);
		txtJdzsh=(EditText)findViewById(R.id.txtJdzsh2);
		txtSbScr=(EditText)findViewById(R.id.txtSbScr2);
		txtSbScrq=(EditText)findViewById(R.id.txtSbScrq2);
		txtSbShr=(EditText)findViewById(R.id.txtSbShr2);
		txtSbShrq=(EditText)findViewById(R.id.txtSbShrq2);
		txtBak=(EditText)findViewById(R.id.txtQJDBak);
		txtEdyy=(EditText)findViewById(R.id.txtEdyy);
		txtEdcl=(EditText)findViewById(R.id.txtEdcl);
		txtXsA=(EditText)findViewById(R.id.txtXsA);
		txtXsB=(EditText)findViewById(R.id.txtXsB);
		
		
		btnTuihui=(Button)findViewById(R.id.btnTuihui);
		btnSave=(Button)findViewById(R.id.btnSave);//保存/修改按钮
		btnShenhe=(Button)findViewById(R.id.btnShenhe);
		btn_Delete=(Button)findViewById(R.id.btn_Delete);
		sp=(Spinner)findViewById(R.id.spDws);
		spGgxh=(Spinner)findViewById(R.id.spGgxh2);
		TextView title=(TextView)findViewById(R.id.txt_JC_SbDetails_qjd);
		// Only entities whose getSblx() is 2 get the jack title; other types keep the layout's
		// text.
		if (sbEntity.getSblx()==2) {
			title.setText(	" <"+"千斤顶详细信息");
		}
		// Runs before bj is set, so in add mode bj is already 1 when the spinner reports its first
		// selection after layout, and the first model fills txtGgxh. In view mode bj is still 0,
		// so that first callback is skipped.
		addGgxh();
		// An empty id means a new record: fields are unlocked, only Save is shown, and the
		// data-entry person and time default to the logged-in user and now.
		if (id.length()==0) {//添加设备

			bj=1;
			txtDwName.setEnabled(false);
			txtYqbh.setEnabled(true);
			txtGgxh.setEnabled(true);
			txtBdDate.setEnabled(true);
			txtYxDate.setEnabled(true);
			txtJdjg.setEnabled(true);
			txtJdzsh.setEnabled(true);
			txtBak.setEnabled(true);
			txtEdyy.setEnabled(true);
			txtEdcl.setEnabled(true);
			txtXsA.setEnabled(true);
			txtXsB.setEnabled(true);
			spGgxh.setEnabled(true);
			btnTuihui.setVisibility(View.GONE);
			btnShenhe.setVisibility(View.GONE);
			btnSave.setVisibility(View.VISIBLE);
			txtSbScr.setText(shr);//默认当前登录人
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm");
			txtSbScrq.setText(sdf.format(new Date()));
			// The auditor fields are prefilled when getBak() is "1" or getSbrygl() is not "0".
			// SaveClick uses the same test to send bak as "0".
			if (application.getBak().equals("1")||!application.getSbrygl().equals("0") ) {
				txtSbShr.setText(shr);
				txtSbShrq.setText(sdf.format(new Date()));
			}else {
				txtSbShr.setText("");
				txtSbShrq.setText("");
			}
			// 日期
			final Calendar c1=Calendar.getInstance();
			year1=c1.get(Calendar.YEAR);
			// Calendar.MONTH counts from 0, so 1 is added to keep month1 in 1-12; for example
			// month index 0 is stored as 1.
			month1=c1.get(Calendar.MONTH)+1;
			day1=c1.get(Calendar.DAY_OF_MONTH);
			// Not focusable, so no keyboard opens; a touch-down opens the picker and returning
			// true consumes the event.
			txtBdDate.setFocusable(false);
			txtBdDate.setText(year1+"-"+month1+"-"+day1);
			txtBdDate.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {  
					case MotionEvent.ACTION_DOWN:
						showDatePickDlg();
						return true;
					} 
					return false;
				}
			});
			txtBdDate.setOnFocusChangeListener(new OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {

						showDatePickDlg();
					}
				}
			});
			// 日期
			year2=c1.get(Calendar.YEAR)+1;
			month2=c1.get(Calendar.MONTH)+1;
			day2=c1.get(Calendar.DAY_OF_MONTH);
			txtYxDate.setFocusable(false);
			txtYxDate.setText(year2+"-"+month2+"-"+day2);
			txtYxDate.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {  
					case MotionEvent.ACTION_DOWN:
						showDatePickDlg2();
						return true;
					} 
					return false;
				}
			});
			txtYxDate.setOnFocusChangeListener(new OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {

						showDatePickDlg2();
					}
				}
			});

			// When the user's two unit codes differ, the unit is picked from a spinner built from
			// the "dwxxs" extra. That string is split on '$' and the first segment is skipped;
			// each later segment is split on '|'. The first part becomes the id, and the second
			// part minus its first three characters becomes the text. For example, "A|xyzName"
			// gives Dict("A","Name").
			if (!dwdm1.equals(dwdm2)) {
				sp.setVisibility(View.VISIBLE);
				txtDwName.setVisibility(View.GONE);
				dwxxs=intent.getSerializableExtra("dwxxs").toString();
				List<Dict> diclist=new ArrayList<Dict>();
				String[] temps= dwxxs.split( "\\$" );
				for(int i = 1;i < temps.length; i++){
					String[] m=temps[i].split("\\|");
					diclist.add(new Dict(m[0],m[1].substring(3)));
				}
				ArrayAdapter<Dict> adapter=new ArrayAdapter<Dict>(this,
						android.R.layout.simple_spinner_item, diclist);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
				sp.setAdapter(adapter);
				sp.setOnItemSelectedListener(new OnSpLsn());
			}else {
				txtDwName.setText(application.getDwName());
			}
		}else {//查看，修改
			txtDwName.setText(sbEntity.getDwName());
			txtYqbh.setText(sbEntity.getYqbh());
			txtGgxh.setText(sbEntity.getYqxh());
			txtBdDate.setText(sbEntity.getBdDate());
			txtYxDate.setText(sbEntity.getYxDate());
			txtJdjg.setText(sbEntity.getJdjg());
			txtJdzsh.setText(sbEntity.getJdzs());
			// getXs() feeds the rated-oil-pressure field and getLc() feeds the rated-output field;
			// these are the same fields SaveClick sends.
			if (sbEntity.getXs().equals("")) {
				txtEdyy.setText("");
			} else {
				txtEdyy.setText(sbEntity.getXs());
			}
			if (sbEntity.getLc().equals("")) {
				txtEdcl.setText("");
			} else {
				txtEdcl.setText(sbEntity.getLc());
			}
			txtXsA.setText(sbEntity.getA());
			txtXsB.setText(sbEntity.getB());
			
			txtSbScr.setText(sbEntity.getScr());
			txtSbScrq.setText(sbEntity.getScDate());
			txtSbShr.setText(sbEntity.getShr());
			txtSbShrq.setText(sbEntity.getShDate());
			txtBak.setText(sbEntity.getBak());
			// 日期
			Calendar c=Calendar.getInstance();
			String strdate = txtBdDate.getText().toString();
			String strdate2 = txtYxDate.getText().toString();
			// Besides checking the stored dates, parseAndValidateDate copies them into year1/year2
			// and related fields so the pickers open on them. If a date is invalid, those fields
			// keep their earlier values and a dialog is shown.
			if (!parseAndValidateDate(strdate, "标定日期")) {
				showInvalidDateDialog("标定日期");
			}
			if (!parseAndValidateDate(strdate2, "有效日期")) {
				showInvalidDateDialog("有效日期");
			}
			
			txtBdDate.setFocusable(false);
			txtBdDate.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {  
					case MotionEvent.ACTION_DOWN:
						showDatePickDlg();
						return true;
					} 
					return false;
				}
			});
			txtBdDate.setOnFocusChangeListener(new OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {

						showDatePickDlg();
					}
				}
			});

			txtYxDate.setFocusable(false);
			txtYxDate.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {  
					case MotionEvent.ACTION_DOWN:
						showDatePickDlg2();
						return true;
					} 
					return false;
				}
			});
			txtYxDate.setOnFocusChangeListener(new OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {

						showDatePickDlg2();
					}
				}
			});

			// The cross-unit view first shows or hides the delete row by the static
			// JGLoginActivity.szgl and qudm. The state then picks Modify alone ("正常" normal or
			// "过期" expired) or Audit and Return. Finally the role check runs last and overrides
			// the delete-row visibility set by the szgl check.
			if (!dwdm1.equals(dwdm2)) {
				if (JGLoginActivity.szgl.equals("0")) {
					if (qudm.equals("00")) {
						l1.setVisibility(View.VISIBLE);
						btn_Delete.setVisibility(View.VISIBLE);
					}else {
						l1.setVisibility(View.GONE);
						btn_Delete.setVisibility(View.GONE);
					}

				}else if (JGLoginActivity.szgl.equals("1")) {
					l1.setVisibility(View.VISIBLE);
					btn_Delete.setVisibility(View.VISIBLE);

				}
				if (sbEntity.getState().equals("正常")||sbEntity.getState().equals("过期")) {
					btnShenhe.setVisibility(View.GONE);
					btnTuihui.setVisibility(View.GONE);
					btnSave.setVisibility(View.VISIBLE);
					btnSave.setText("修改");
				}else {
					btnShenhe.setVisibility(View.VISIBLE);
					btnTuihui.setVisibility(View.VISIBLE);
					btnSave.setVisibility(View.GONE);
				}
				if (quanxian.equals("浏览")||quanxian.equals("报告登记")||quanxian.equals("质监员")) {
					btn_Delete.setVisibility(View.GONE);
					l1.setVisibility(View.GONE);
				}else {
					btn_Delete.setVisibility(View.VISIBLE);
					l1.setVisibility(View.VISIBLE);
				}

			}else {
				// The same-unit view depends on getBak() and getSbrygl(). Only the "录入" and "审核"
				// roles (or "审批" and "录入" when getBak() is "1") get the Modify button. With
				// getSbrygl() not "1", a record in state "正常" is read-only.
				if (!application.getBak().equals("1")) {
					if (application.getSbrygl().equals("1")) {
						if (quanxian.equals("录入")||quanxian.equals("审核")) {
							btnShenhe.setVisibility(View.GONE);
							btnTuihui.setVisibility(View.GONE);
							btnSave.setVisibility(View.VISIBLE);
							btnSave.setText("修改");
							btn_Delete.setVisibility(View.VISIBLE);
						}else {
							l1.setVisibility(View.GONE);
							btn_Delete.setVisibility(View.GONE);
						}
					}else {
						if(sbEntity.getState().equals("正常")) {
							l1.setVisibility(View.GONE);
							btn_Delete.setVisibility(View.GONE);
						}else if(quanxian.equals("录入")||quanxian.equals("审核")) {
							btnShenhe.setVisibility(View.GONE);
							btnTuihui.setVisibility(View.GONE);
							btnSave.setVisibility(View.VISIBLE);
							btnSave.setText("修改");
							btn_Delete.setVisibility(View.GONE);
						}else {
							l1.setVisibility(View.GONE);
							btn_Delete.setVisibility(View.GONE);
						}

					}
				}else {
					if (quanxian.equals("审批")||quanxian.equals("录入")) {
						btnShenhe.setVisibility(View.GONE);
						btnTuihui.setVisibility(View.GONE);
						btnSave.setVisibility(View.VISIBLE);
						btnSave.setText("修改");
						btn_Delete.setVisibility(View.VISIBLE);
					}else {
						l1.setVisibility(View.GONE);
						btn_Delete.setVisibility(View.GONE);
					}
				}

			}
		}
		// The title acts as a back button and returns the current spPosition to the list.
		title.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//返回
				Bundle bunde=new Bundle();
				bunde.putString("strReturn", spPosition);
				Intent inte=new Intent(JCSBQjdDetails.this, JCSheBeiList.class);
				inte.putExtras(bunde);
				setResult(RESULT_OK, inte);
				finish();
			}
		});
	}
	  /**
	   * Accepts '.', '/' or '\' as separators and ignores anything after the first space, so a
	   * "yyyy-MM-dd HH:mm" value still passes. It needs exactly three all-digit parts. On success
	   * it overwrites the year1 group when dateName is exactly "标定日期", otherwise the year2 group,
	   * so callers must pass one of the two labels used here.
	   */
	  private boolean parseAndValidateDate(String dateStr, String dateName) {
	        if (dateStr.length() == 0) {
	            return false;
	        }
	        // 替换所有分隔符为标准格式
	        dateStr = dateStr.replace('.', '-')
	                .replace('/', '-')
	                .replace('\\', '-');

	        // 分割日期部分
	        String datePart = dateStr.split(" ")[0]; // 处理可能带时间的情况
	        String[] segments = datePart.split("-");

	        if (segments.length != 3) {
	            return false;
	        }

	        try {
	            // 确保三段都是纯数字
	            if (!segments[0].matches("\\d+") ||
	                    !segments[1].matches("\\d+") ||
	                    !segments[2].matches("\\d+")) {
	                return false;
	            }

	            // The \d+ check leaves overflow as the only way parseInt can fail here; a part
	            // like "99999999999" passes the regex, throws NumberFormatException and gives
	            // false.
	            int year = Integer.parseInt(segments[0]);
	            int month = Integer.parseInt(segments[1]);
	            int day = Integer.parseInt(segments[2]);

	            // 验证日期是否合法
	            if (!isValidDate(year, month, day)) {
	                return false;
	            }

	            // 验证通过，更新年月日变量
	            if ("标定日期".equals(dateName)) {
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

	    /**
	     * With leniency off, Calendar throws IllegalArgumentException from getTime() for fields
	     * out of range, so month 13 or day 31 in a 30-day month returns false instead of rolling
	     * over.
	     */
	    private boolean isValidDate(int year, int month, int day) {
	        try {
	            Calendar cal = Calendar.getInstance();
	            cal.setLenient(false); // 关闭自动修正
	            cal.set(year, month - 1, day); // 月份从0开始
	            cal.getTime(); // 触发有效性检查
	            return true;
	        } catch (Exception e) {
	            return false;
	        }
	    }

	    private void showInvalidDateDialog(String dateName) {
	        new AlertDialog.Builder(this)
	                .setTitle("日期格式错误")
	                .setMessage(dateName + "格式不正确，请输入正确的日期格式，例如：2023-05-15")
	                .setPositiveButton("确定", null)
	                .show();
	    }
	/**
	 * Fills the model spinner with seven fixed models. After the first skipped callback, each
	 * selection copies the item's text into txtGgxh and puts the cursor at its end; the text field
	 * stays editable for other models.
	 */
	private void addGgxh() {
		List<Dict> diclist=new ArrayList<Dict>();
		diclist.add(new Dict("0","QW-100-20"));
		diclist.add(new Dict("1","QW-200-20"));
		diclist.add(new Dict("2","QW-320-20"));
		diclist.add(new Dict("3","QF 100T-20"));
		diclist.add(new Dict("4","QF 200T-20"));
		diclist.add(new Dict("5","QF 320T-20"));
		diclist.add(new Dict("6","QF 500T-20"));
		ArrayAdapter<Dict> adapter=new ArrayAdapter<Dict>(this,
				android.R.layout.simple_spinner_item, diclist);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
		spGgxh.setAdapter(adapter);
		spGgxh.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				if (bj>0) {
					txtGgxh.setText(spGgxh.getSelectedItem().toString());
					txtGgxh.setSelection(txtGgxh.getText().length());
				}
				else {
					bj=1;
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}
	/**
	 * Records the chosen unit's id and text, and sets spPosition to position+1, so the first entry
	 * reports "1".
	 */
	class OnSpLsn implements OnItemSelectedListener{

		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1,
				int position, long arg3) {
			dwdmTemp=((Dict)sp.getSelectedItem()).getId();
			dwnameTemp=sp.getSelectedItem().toString();
			spPosition=(position+1)+"";
		}
		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}
	}
	//标定日期选择框
	protected void showDatePickDlg() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(year1,month1-1,day1);
		DatePickerDialog datePickerDialog = new DatePickerDialog(JCSBQjdDetails.this,
				new OnDateSetListener() {  
					public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
						txtBdDate.setText(year + "-" + (month+1) + "-" + dayOfMonth);
						year1 = year;
						month1 = month+1;
						day1 = dayOfMonth;
					}
				}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		datePickerDialog.show();
	}
	//有效日期选择框
	protected void showDatePickDlg2() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(year2,month2-1,day2);
		DatePickerDialog datePickerDialog = new DatePickerDialog(JCSBQjdDetails.this,
				new OnDateSetListener() {  
					public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
						txtYxDate.setText(year + "-" + (month+1) + "-" + dayOfMonth);
						year2 = year;
						month2 = month+1;
						day2 = dayOfMonth;
					}
				}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		datePickerDialog.show();
	}
	/**
	 * Only the positive button sends the delete request (command 0617 with the entity id). The
	 * dialog is dismissed whatever the outcome. An UnknownHostException or timeout also finishes
	 * the activity.
	 */
	private DialogInterface.OnClickListener onDeleteClickListener = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {

			if (which == DialogInterface.BUTTON_POSITIVE) {
				if (dialog != null) {
					
					try {
						st = new SocketThread();
						st.SocketStart(ip, dk);
						// Every request starts with the same header built from sjkNum and the unit
						// codes, followed by the command code; mHandler matches that code at the
						// start of the reply.
						if (st.isConnected()) {
							mBufferedReader = st.getBufferedReader();
							mPrintWriter = st.getPrintWriter();
							String str = "newshouji￡￡|13"+sjkNum+"|"+shidm
									+ qudm+dwdm1+dwdm2+"|0617|"+sbEntity.getId();
							mPrintWriter.print(str);
							mPrintWriter.flush();
							thread = new Thread(doThread);
							thread.start();
						} else {
							Toast.makeText(JCSBQjdDetails.this, "连接失败", Toast.LENGTH_SHORT).show();
						}
						
					} catch (UnknownHostException e) {
						System.out.println("连接失败");
						Toast.makeText(JCSBQjdDetails.this, "连接失败", Toast.LENGTH_SHORT).show();
						finish();
						e.printStackTrace();
					} catch (SocketTimeoutException e) {  
						System.out.println("连接超时，服务器未开启或IP错误");
						Toast.makeText(JCSBQjdDetails.this, "连接超时，服务器未开启或IP错误", Toast.LENGTH_SHORT).show();
						finish();
						e.printStackTrace();
					} catch (IOException e) {
						System.out.println("连接失败");
						e.printStackTrace();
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
	 * Used by the validation dialogs in SaveClick; either button just closes the dialog.
	 */
	private DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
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
	 * Sends the audit request (0612) with the record id and the logged-in user as auditor; the
	 * result arrives through doThread and mHandler.
	 */
	public void ShenheClick(View v) {
		try {
			st = new SocketThread();
			st.SocketStart(ip, dk);
			if (st.isConnected()) {
				mBufferedReader = st.getBufferedReader();
				mPrintWriter = st.getPrintWriter();
				String str = "newshouji￡￡|13"+sjkNum+"|"+shidm
						+ qudm+dwdm1+dwdm2+"|0612|"+id+"|"+shr;
				mPrintWriter.print(str);
				mPrintWriter.flush();
				thread = new Thread(doThread);
				thread.start();
			} else {
				Toast.makeText(JCSBQjdDetails.this, "连接失败", Toast.LENGTH_SHORT).show();
			}
			
		} catch (UnknownHostException e) {
			System.out.println("连接失败");
			Toast.makeText(JCSBQjdDetails.this, "连接失败", Toast.LENGTH_SHORT).show();
			finish();
			e.printStackTrace();
		} catch (SocketTimeoutException e) {  
			System.out.println("连接超时，服务器未开启或IP错误");
			Toast.makeText(JCSBQjdDetails.this, "连接超时，服务器未开启或IP错误", Toast.LENGTH_SHORT).show();
			finish();
			e.printStackTrace();
		} catch (IOException e) {
			System.out.println("连接失败");
			e.printStackTrace();
		}        

	}
	/**
	 * Sends the return request (0613) with the record id and the trimmed remark text as the
	 * reason.
	 */
	public void TuihuiClick(View v) {
		try {
			st = new SocketThread();
			st.SocketStart(ip, dk);
			if (st.isConnected()) {
				mBufferedReader = st.getBufferedReader();
				mPrintWriter = st.getPrintWriter();
				String str = "newshouji￡￡|13"+sjkNum+"|"+shidm
						+ qudm+dwdm1+dwdm2+"|0613|"+id+"|"+txtBak.getText().toString().trim();
				mPrintWriter.print(str);
				mPrintWriter.flush();
				thread = new Thread(doThread);
				thread.start();
			} else {
				Toast.makeText(JCSBQjdDetails.this, "连接失败", Toast.LENGTH_SHORT).show();
			}
			
		} catch (UnknownHostException e) {
			System.out.println("连接失败");
			Toast.makeText(JCSBQjdDetails.this, "连接失败", Toast.LENGTH_SHORT).show();
			finish();
			e.printStackTrace();
		} catch (SocketTimeoutException e) {  
			System.out.println("连接超时，服务器未开启或IP错误");
			Toast.makeText(JCSBQjdDetails.this, "连接超时，服务器未开启或IP错误", Toast.LENGTH_SHORT).show();
			finish();
			e.printStackTrace();
		} catch (IOException e) {
			System.out.println("连接失败");
			e.printStackTrace();
		}        

	}
	/**
	 * The button's text chooses the mode. "保存" validates and submits. Any other text ("修改")
	 * unlocks the fields and changes the label to "保存", so a second press submits. Checks run in
	 * form order, and the first failure shows a dialog and stops.
	 */
	@SuppressLint("SimpleDateFormat")
	public void SaveClick(View v){
		if(btnSave.getText().toString().equals("保存")){
			if (txtYqbh.getText().toString().length()==0) {
				CustomDialog.Builder builder=new CustomDialog.Builder(JCSBQjdDetails.this);
				builder.setTitle("提示").setMessage("仪器编号不能为空！")
				.setPositiveButton("确定", onClickListener);
				dialog=builder.create();
				dialog.show();
				return ;
			}
			if (txtGgxh.getText().toString().length()==0) {
				CustomDialog.Builder builder=new CustomDialog.Builder(JCSBQjdDetails.this);
				builder.setTitle("提示").setMessage("规格型号不能为空！")
				.setPositiveButton("确定", onClickListener);
				dialog=builder.create();
				dialog.show();
				return ;
			}
			if (txtBdDate.getText().toString().length() == 0) {
				CustomDialog.Builder builder=new CustomDialog.Builder(JCSBQjdDetails.this);
				builder.setTitle("提示").setMessage("标定日期不能为空！")
				.setPositiveButton("确定", onClickListener);
				dialog=builder.create();
				dialog.show();
				return ;
			}
			// Validating here also refreshes year1 and the related fields from the typed text.
			if (!parseAndValidateDate(txtBdDate.getText().toString(), "标定日期")) {
                showInvalidDateDialog("标定日期");
                return;
            }
            if (txtYxDate.getText().toString().length() == 0) {
				CustomDialog.Builder builder=new CustomDialog.Builder(JCSBQjdDetails.this);
				builder.setTitle("提示").setMessage("有效日期不能为空！")
				.setPositiveButton("确定", onClickListener);
				dialog=builder.create();
				dialog.show();
				return ;
			}
            if (!parseAndValidateDate(txtYxDate.getText().toString(), "有效日期")) {
                showInvalidDateDialog("有效日期");
                return;
            }
			if (txtEdyy.getText().toString().length()==0) {
				CustomDialog.Builder builder=new CustomDialog.Builder(JCSBQjdDetails.this);
				builder.setTitle("提示").setMessage("额定油压不能为空！")
				.setPositiveButton("确定", onClickListener);
				dialog=builder.create();
				dialog.show();
				return ;
			}
			if (txtEdcl.getText().toString().length()==0) {
				CustomDialog.Builder builder=new CustomDialog.Builder(JCSBQjdDetails.this);
				builder.setTitle("提示").setMessage("额定出力不能为空！")
				.setPositiveButton("确定", onClickListener);
				dialog=builder.create();
				dialog.show();
				return ;
			}
			// The add request (0615) is positional, so field order must match the server. Note the
			// fixed "0" between the oil-pressure and output fields, the empty field after txtXsB,
			// and the trailing "| ".
			if (sbEntity.getId().length() == 0) {// 添加
				try {
					st = new SocketThread();
					st.SocketStart(ip, dk);
					if (st.isConnected()) {
						mBufferedReader = st.getBufferedReader();
						mPrintWriter = st.getPrintWriter();
						Entity application = (Entity) getApplication();
						String bak="1";
						if (application.getBak().equals("1")||!application.getSbrygl().equals("0") ) {
							bak="0";
						}	
						// For a user whose two unit codes match, the user's own unit replaces the
						// spinner values, which were never set because no unit spinner was shown.
						if (dwdm1.equals(dwdm2)) {
							dwdmTemp=dwdm1;
							dwnameTemp=application.getDwName();
						}
						String str = "newshouji￡￡|13"+sjkNum+"|"+shidm
								+ qudm+dwdm1+dwdm2+"|0615|"+dwdmTemp+"|"+yqlx+"|"
								+ dwnameTemp + "|" + txtYqbh.getText().toString()+"|"
								+ txtGgxh.getText().toString()+"|"
								+ txtYxDate.getText().toString()+"|"
								+ txtBdDate.getText().toString()+"|"
								+ txtJdzsh.getText().toString()+"|"
								+ txtJdjg.getText().toString()+"|"
								+ txtEdyy.getText().toString()+"|"
								+ "0|"
								+ txtEdcl.getText().toString()+"|"
								+ bak+"|"
								+ txtBak.getText().toString()+"|"
								+ txtXsA.getText().toString()+"|"
								+ txtXsB.getText().toString()+"||"
								+ txtSbScr.getText().toString()+"|"
								+ txtSbScrq.getText().toString()+"|"
								+ txtSbShr.getText().toString()+"|"
								+ txtSbShrq.getText().toString()+"|"							 
								+ application.getJdzName()+"| ";	
						mPrintWriter.print(str);
						mPrintWriter.flush();
						thread = new Thread(doThread);
						thread.start();
					} else {
						Toast.makeText(JCSBQjdDetails.this, "连接失败", Toast.LENGTH_SHORT).show();
					}
					
				} catch (UnknownHostException e) {
					System.out.println("连接失败");
					Toast.makeText(JCSBQjdDetails.this, "连接失败", Toast.LENGTH_SHORT).show();
					finish();
					e.printStackTrace();
				} catch (SocketTimeoutException e) {  
					System.out.println("连接超时，服务器未开启或IP错误");
					Toast.makeText(JCSBQjdDetails.this, "连接超时，服务器未开启或IP错误", Toast.LENGTH_SHORT).show();
					finish();
					e.printStackTrace();
				} catch (IOException e) {
					System.out.println("连接失败");
					e.printStackTrace();
				}

			}else {// 修改
				// The modify request (0616) carries the id after the remark and a state of "2"
				// only when getBak() is not "1" and getSbrygl() is "0". That is the opposite case
				// of the add branch's bak flag.
				try {
					st = new SocketThread();
					st.SocketStart(ip, dk);
					if (st.isConnected()) {
						mBufferedReader = st.getBufferedReader();
						mPrintWriter = st.getPrintWriter();
						Entity application = (Entity) getApplication();
						String state="0";
						if (!application.getBak().equals("1")&&application.getSbrygl().equals("0") ) {
							state="2";
						}
						String str = "newshouji￡￡|13"+sjkNum+"|"+shidm
								+ qudm+dwdm1+dwdm2+"|0616|"+
								txtYqbh.getText().toString()+"|"+
								txtGgxh.getText().toString()+"|"+
								txtYxDate.getText().toString()+"|"+
								txtBdDate.getText().toString()+"|"+
								txtJdzsh.getText().toString()+"|"+
								txtJdjg.getText().toString()+"|"+
								txtEdyy.getText().toString()+"|"+
								"0|"+
								txtEdcl.getText().toString()+"|"+
								txtBak.getText().toString()+"|"+
								sbEntity.getId()+"|"+
								txtXsA.getText().toString()+"|"+
								txtXsB.getText().toString()+"||"+
								txtSbScr.getText().toString()+"|"+
								txtSbScrq.getText().toString()+"|"+
								txtSbShr.getText().toString()+"|"+
								txtSbShrq.getText().toString()+"|"+
								state+"|"+
								application.getJdzName()+"| ";	
						mPrintWriter.print(str);
						mPrintWriter.flush();
						thread = new Thread(doThread);
						thread.start();
					} else {
						Toast.makeText(JCSBQjdDetails.this, "连接失败", Toast.LENGTH_SHORT).show();
					}

				} catch (UnknownHostException e) {
					System.out.println("连接失败");
					Toast.makeText(JCSBQjdDetails.this, "连接失败", Toast.LENGTH_SHORT).show();
					finish();
					e.printStackTrace();
				} catch (SocketTimeoutException e) {  
					System.out.println("连接超时，服务器未开启或IP错误");
					Toast.makeText(JCSBQjdDetails.this, "连接超时，服务器未开启或IP错误", Toast.LENGTH_SHORT).show();
					finish();
					e.printStackTrace();
				} catch (IOException e) {
					System.out.println("连接失败");
					e.printStackTrace();
				}
			}
		}else {
			// Reached when the label reads "修改": fields are unlocked for editing. When getBak() is
			// not "1" and getSbrygl() is "1", the auditor is reset to the current user and time.
			txtDwName.setEnabled(false);
			txtYqbh.setEnabled(true);
			txtGgxh.setEnabled(true);
			txtBdDate.setEnabled(true);
			txtYxDate.setEnabled(true);
			txtJdjg.setEnabled(true);
			txtJdzsh.setEnabled(true);
			txtBak.setEnabled(true);
			txtEdyy.setEnabled(true);
			txtEdcl.setEnabled(true);
			txtXsA.setEnabled(true);
			txtXsB.setEnabled(true);
			spGgxh.setEnabled(true);
			btnSave.setText("保存");

			Entity application = (Entity) getApplication();
			if (!application.getBak().equals("1")) {
				if (application.getSbrygl().equals("1")) {// 名字自动添加当前登录名
					txtSbShr.setText(shr);
					SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm");
					txtSbShrq.setText(sdf.format(new Date()));
				}
			}
				
		}
	}
	/**
	 * Only asks for confirmation; the request is sent by onDeleteClickListener.
	 */
	public void DeleteClick(View v){
		CustomDialog.Builder builder = new CustomDialog.Builder(
				this);
		builder.setTitle("提示").setMessage(
				"确定删除该设备！").setPositiveButton("确定",
						onDeleteClickListener);
		dialog = builder.create();
		dialog.show();

	}
	/**
	 * Reads reply lines until the stream ends. Each line replaces reMsg, sends what=1 to mHandler
	 * and then calls st.AllClose(). A SocketException ends the loop with only a console message.
	 */
	private Runnable doThread = new Runnable()// 读取服务器返回
	{

		@Override
		public void run() {
			try {

				while ((temp = mBufferedReader.readLine()) != null) {
					reMsg = "";
					reMsg += temp;
					Message message = new Message();
					message.what = 1;
					mHandler.sendMessage(message);
					st.AllClose();
				}

			}catch (SocketException  e) { 
				System.out.println("exit!");
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

	};//为了更新控件而使用的handler
	/**
	 * Created during field initialisation on the main thread, so handleMessage runs there and can
	 * touch views. The reply needs at least four characters for substring, and a status in the
	 * second '|' field. Audit and return success reset spPosition to "0" before returning; add,
	 * modify and delete return the current value.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				mlh = reMsg.substring(0, 4);
				String[] m=  reMsg.split( "\\|" );
				if (mlh.equals("0612")) {//审核返回
					if (m[1].equals("YES")) {
						Toast.makeText(JCSBQjdDetails.this, "审核成功！",Toast.LENGTH_LONG).show();
						//返回
						spPosition="0";
						Bundle bunde=new Bundle();
						bunde.putString("strReturn", spPosition);
						Intent inte=new Intent(JCSBQjdDetails.this, JCSheBeiList.class);
						inte.putExtras(bunde);
						setResult(RESULT_OK, inte);
						finish();
					}else {
						Toast.makeText(JCSBQjdDetails.this, "审核失败！",Toast.LENGTH_LONG).show();
					}
				}else if (mlh.equals("0613")) {//退回返回
					if (m[1].equals("YES")) {
						Toast.makeText(JCSBQjdDetails.this, "退回成功！",Toast.LENGTH_LONG).show();
						//返回
						spPosition="0";
						Bundle bunde=new Bundle();
						bunde.putString("strReturn", spPosition);
						Intent inte=new Intent(JCSBQjdDetails.this, JCSheBeiList.class);
						inte.putExtras(bunde);
						setResult(RESULT_OK, inte);
						finish();
					}else {
						Toast.makeText(JCSBQjdDetails.this, "退回失败！",Toast.LENGTH_LONG).show();
					}
				}else if (mlh.equals("0615")) {//添加返回
					if (m[1].equals("YES")) {
						Toast.makeText(JCSBQjdDetails.this, "保存成功！",Toast.LENGTH_LONG).show();
						//返回
						Bundle bunde=new Bundle();
						bunde.putString("strReturn", spPosition);
						Intent inte=new Intent(JCSBQjdDetails.this, JCSheBeiList.class);
						inte.putExtras(bunde);
						setResult(RESULT_OK, inte);
						finish();
					}else if (m[1].equals("CUNZAI")) {
						Toast.makeText(JCSBQjdDetails.this, "该设备已存在，请重新输入！",Toast.LENGTH_LONG).show();
					}else {
						Toast.makeText(JCSBQjdDetails.this, "保存失败！",Toast.LENGTH_LONG).show();
					}
				}else if (mlh.equals("0616")) {//修改返回
					if (m[1].equals("YES")) {
						Toast.makeText(JCSBQjdDetails.this, "修改成功！",Toast.LENGTH_LONG).show();
						Bundle bunde=new Bundle();
						bunde.putString("strReturn", spPosition);
						Intent inte=new Intent(JCSBQjdDetails.this, JCSheBeiList.class);
						inte.putExtras(bunde);
						setResult(RESULT_OK, inte);
						finish();
					}else {
						Toast.makeText(JCSBQjdDetails.this, "修改失败！",Toast.LENGTH_LONG).show();
					}
				}else if (mlh.equals("0617")) {//删除返回
					if (m[1].equals("YES")) {
						Toast.makeText(JCSBQjdDetails.this, "删除成功！",Toast.LENGTH_LONG).show();
						//返回
						Bundle bunde=new Bundle();
						bunde.putString("strReturn", spPosition);
						Intent inte=new Intent(JCSBQjdDetails.this, JCSheBeiList.class);
						inte.putExtras(bunde);
						setResult(RESULT_OK, inte);
						finish();
					}else {
						Toast.makeText(JCSBQjdDetails.this, "删除失败！",Toast.LENGTH_LONG).show();
					}
				}
			}
		}
	};
}
