/*
 * Shows one staff record passed in as a RenYuanEntity intent extra and lets the user add, edit,
 * review, send back or delete it over a socket. onCreate fills the form, wires the date pickers
 * and the unit, title, education and post spinners, and chooses which buttons are visible from
 * session values held by the Entity application object. Each action builds a pipe-separated
 * request, writes it through a new SocketThread and starts doThread, which stores the reply line
 * in reMsg and posts to mHandler; mHandler branches on the four-character command code at the
 * start of the reply. A successful add or edit chains into updatePhoto, which uploads any photo
 * chosen in RenYuanPhoto, and each finished action returns to JCRYList through setResult(-1) with
 * the list position in strReturn.
 */
package com.example.jcqmobilesystem.jc;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jcqmobilesystem.R;
import com.example.jcqmobilesystem.RenYuanPhoto;
import com.example.jcqmobilesystem.SocketThread;
import com.example.jcqmobilesystem.jg.JGLoginActivity;
import com.example.jcqmobilesystem.utils.CustomDialog;
import com.example.jcqmobilesystem.utils.Dict;
import com.example.jcqmobilesystem.utils.Entity;
import com.example.jcqmobilesystem.utils.RenYuanEntity;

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
 * Every action overwrites st, mBufferedReader, mPrintWriter and thread, and doThread reads from
 * whatever mBufferedReader holds when it runs, so these fields always belong to the most recent
 * request.
 */
public class JCRYDetails extends Activity {

	/**
	 * Session values copied from the Entity application object in onCreate; ip and dk are passed
	 * to SocketStart, and sjkNum, shidm, qudm, dwdm1 and dwdm2 make up the routing part of every
	 * request body.
	 */
	public String ip="";
	public String dk="";
	public String sjkNum="";
	public String dwdm1="";
	public String dwdm2="";
	public String shidm="";
	public String qudm="";
	public String quanxian="";
	public String jdzdm = "";
	
	/**
	 * Replaced in onCreate by the record from the intent; an empty id on that record selects add
	 * mode, and a non-empty one selects edit mode.
	 */
	RenYuanEntity ry = new RenYuanEntity();
	private RadioButton yes=null;
    private RadioButton no=null;
    private RadioButton nan=null;
    private RadioButton nv=null;
    
    private EditText txtName; // 姓名
	private EditText txtZc; // 职称
	private EditText txtCsrq; //出生日期
	private EditText txtXl; // 学历
	private EditText txtZw; //职务
	private EditText txtIphone; // 手机
	private EditText txtEmail; // 邮件
	private EditText txtSgzTime; // 授权证书时间
	private EditText txtSgzNum; // 授权证书编号
	private EditText txtScr; // 上传人
	private EditText txtScrq; //上传时间
	private EditText txtShr; // 审核人
	private EditText txtShrq; //审核时间
	private EditText txtBak; // 备注
	private EditText txtDwName; //单位名称
	private EditText txtSgzyxTime; //授权证书有效期
    
	/**
	 * Hidden or shown as a whole by the permission checks in onCreate.
	 */
	private LinearLayout l1;
	
	private Button btnTuihui; //退回
	private Button btnSave; //保存  
	private Button btnShenhe; //审查
	private Button btnPhoto;//照片
	private Button btn_Delete;
	
	/**
	 * sp lists units and is only filled and shown when dwdm1 differs from dwdm2; the other three
	 * spinners copy their label into the matching text box.
	 */
	Spinner sp,spZc,spXl,spZw; // 选择单位
	SocketThread st;
	BufferedReader mBufferedReader = null;
	PrintWriter mPrintWriter = null;
	Thread thread = null;
	
	/**
	 * The first four characters of the latest reply, used by mHandler to choose a branch.
	 */
	private String mlh;//命令号
	/**
	 * Written by the doThread background thread and read by mHandler on the UI thread once the
	 * message arrives.
	 */
	private String reMsg = "";//接受后台信息
	private String temp = "";
	private String id = ""; //人员ID
	private String shr = "";//审核人
	private String dwxxs = "";//单位信息
	private CustomDialog dialog;
	
	/**
	 * Date state behind the pickers: set 1 backs txtSgzTime, set 2 backs txtSgzyxTime and set 3
	 * backs txtCsrq; months are stored 1-based, so a picker month of 4 is kept as 5.
	 */
	int year1=0;  
    int month1=0;  
    int day1=0;
    int year2=0;  
    int month2=0;  
    int day2=0;
    int year3=0;  
    int month3=0;  
    int day3=0;
    /**
     * Unit id and name sent with a new record; the unit spinner sets them, or SaveClick sets them
     * to the user's own unit when dwdm1 equals dwdm2.
     */
    private String dwdmTemp="";
    private String dwnameTemp="";
    /**
     * Photo data returned by RenYuanPhoto; updatePhoto uploads it only when it is non-empty and
     * clears it after a successful save.
     */
    private String photoReturn="";//照片
    /**
     * List position handed back to JCRYList in strReturn; it starts as the "position" extra, the
     * unit spinner sets it to index + 1, and review or send-back resets it to "0".
     */
    private String spPosition="0";//分页记录
    
    /**
     * One-shot flags for the title, education and post spinners: while a flag is 0, the next
     * selection callback only sets it to 1, so the spinner's initial selection does not overwrite
     * the text box.
     */
    int bj = 0;
    int xlbj = 0;
    int zwbj = 0;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window features requested after
		// the content has been set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.jc_ry_details);
		
		// The application object is cast to Entity, so the app must declare Entity as its
		// Application class.
		Entity globalvariable = (Entity) getApplication();
		ip = globalvariable.getStrIP_1();
		dk = globalvariable.getStrDK_1();
		sjkNum = globalvariable.getSJKNum();
		qudm = globalvariable.getQudm();
		shidm = globalvariable.getShidm();
		dwdm1 = globalvariable.getDwdm1();
		dwdm2 = globalvariable.getDwdm2();
		quanxian = globalvariable.getQuanXian();
		shr = globalvariable.getName();
		jdzdm = globalvariable.getJdzdm();
		
		l1 = (LinearLayout)findViewById(R.id.linearLayout01);
		
		Intent intent =  getIntent();
		// The caller must supply both "RenYuanEntity" and "position"; if the "position" extra is
		// missing, calling toString on null throws.
		ry = (RenYuanEntity) intent.getSerializableExtra("RenYuanEntity");
		id = ry.getId();
		spPosition = intent.getSerializableExtra("position").toString();
		txtName = (EditText) findViewById(R.id.txtName);
		txtZc = (EditText) findViewById(R.id.txtZc);
		txtCsrq = (EditText) findViewById(R.id.txtCsrq);
		txtXl = (EditText) findViewById(R.id.txtXl);
		txtZw = (EditText) findViewById(R.id.txtZw);
		txtIphone = (EditText) findViewById(R.id.txtIphone);
		txtEmail = (EditText) findViewById(R.id.txtEmail);
		txtSgzTime = (EditText) findViewById(R.id.txtSgzTime);
		txtSgzyxTime=(EditText) findViewById(R.id.txtSgzyxTime);
		txtSgzNum = (EditText) findViewById(R.id.txtSgzNum);
		txtScr = (EditText) findViewById(R.id.txtScr);
		txtScrq = (EditText) findViewById(R.id.txtScrq);
		txtShr = (EditText) findViewById(R.id.txtShr);
		txtShrq = (EditText) findViewById(R.id.txtShrq);
		txtDwName = (EditText) findViewById(R.id.txtDwName);
		txtBak = (EditText) findViewById(R.id.txtRYBak);
		yes = (RadioButton) super.findViewById(R.id.yes);
    	no = (RadioButton) super.findViewById(R.id.no);
    	nan = (RadioButton) super.findViewById(R.id.nan);
    	nv = (RadioButton) super.findViewById(R.id.nv);
    	
    	btnTuihui = (Button) findViewById(R.id.btnTuihui);
    	btnSave = (Button) findViewById(R.id.btnSave);
    	btnShenhe = (Button) findViewById(R.id.btnShenhe);
    	btn_Delete = (Button) findViewById(R.id.btn_Delete);
    	sp = (Spinner) findViewById(R.id.spDws);
    	spZc = (Spinner) findViewById(R.id.spZc);
    	spZw = (Spinner) findViewById(R.id.spZw);
    	spXl = (Spinner) findViewById(R.id.spXl);
    	
    	btnPhoto = (Button) findViewById(R.id.btnPhoto);
    	
    	//学历
    	addXl();
    	//职称
    	addZc();
    	//职务
    	addZw();
    	
		// Add mode when the record has no id. Here bj becomes 1 while xlbj and zwbj stay 0, so the
		// title spinner's first callback fills txtZc with its first entry, and txtXl and txtZw
		// stay empty until the user picks a value.
		if (id.length() == 0)
		{
			//新增
			bj = 1;
			xlbj = 0;
			zwbj = 0;
			// In add mode every input is enabled directly, whereas edit mode enables them only
			// after the first press of btnSave.
			btnPhoto.setEnabled(true);
        	txtDwName.setEnabled(false);
        	txtName.setEnabled(true);
        	txtZc.setEnabled(true);
        	txtCsrq.setEnabled(true);
        	txtXl.setEnabled(true);
        	txtZw.setEnabled(true);
        	txtIphone.setEnabled(true);
        	txtEmail.setEnabled(true);
    		txtSgzTime.setEnabled(true);
    		txtSgzyxTime.setEnabled(true);
    		txtSgzNum.setEnabled(true);
    		txtBak.setEnabled(true);
    		yes.setEnabled(true);
        	no.setEnabled(true);
        	nan.setEnabled(true);
        	nv.setEnabled(true);
        	spZc.setEnabled(true);
        	spZw.setEnabled(true);
        	spXl.setEnabled(true);
        	
        	// Review and send-back apply only to records that already exist, so add mode offers
        	// saving alone.
        	btnTuihui.setVisibility(View.GONE);//退回
	    	btnShenhe.setVisibility(View.GONE);//审核
	    	btnSave.setVisibility(View.VISIBLE);//保存
			//上传人
			txtScr.setText(shr);
			// The same minute-precision format is used for the upload time here and for the review
			// time in SaveClick.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			txtScrq.setText(formatter.format(new Date()));//上传日期
			//审核人
			if(globalvariable.getBak().equals("1") || !globalvariable.getSbrygl().equals("0"))
			{
				// Reviewer and review time are filled with the current user and the current time
				// when getBak is "1" or getSbrygl is anything other than "0"; otherwise both are
				// left blank.
				txtShr.setText(shr);
				txtShrq.setText(formatter.format(new Date()));//审核日期
			}else
			{
				txtShr.setText("");
				txtShrq.setText("");
			}
			
			//证书日期
			final Calendar c = Calendar.getInstance();        
	        // The certificate date defaults to today; Calendar.MONTH is zero-based, so 1 is added
	        // before storing and displaying it.
	        year1 = c.get(Calendar.YEAR);  
	        month1 = c.get(Calendar.MONTH) + 1;//获取的月份  
	        day1 = c.get(Calendar.DAY_OF_MONTH);//获取日份  
	        
	        // Not focusable, so the soft keyboard never opens for this field; touching it opens
	        // the date picker instead.
	        txtSgzTime.setFocusable(false); 
	        txtSgzTime.setText(year1 + "-" + month1+ "-" + day1);
	        txtSgzTime.setOnTouchListener(new OnTouchListener() 
	        { 
	        	public boolean onTouch(View view, MotionEvent event)  
	            {  
	        		// The touch is consumed only on ACTION_DOWN, so each touch opens the picker
	        		// once rather than again on the matching ACTION_UP.
	        		if(event.getAction() == MotionEvent.ACTION_DOWN)  
	        		{  
	        			showDatePickDlg();  
	        			return true;  
	        		}  
	        		
	        		return false;  
	            } 
	        }); 
	        
	        // A second way into the picker, used if the field receives focus without a touch.
	        txtSgzTime.setOnFocusChangeListener(new OnFocusChangeListener() 
	        { 
	        	public void onFocusChange(View v, boolean hasFocus) 
	        	{ 
	        		if(hasFocus) 
	        		{ 
	        			showDatePickDlg(); 
	        		}   
	        	} 
	        }); 
	        
	        
	        //出生日期
	        year3 = c.get(Calendar.YEAR);  
	        month3 = c.get(Calendar.MONTH) + 1;//获取的月份  
	        day3 = c.get(Calendar.DAY_OF_MONTH);//获取日份 
	        
	        txtCsrq.setFocusable(false); 
            txtCsrq.setText(year3 + "-" + month3+ "-" + day3);
            txtCsrq.setOnTouchListener(new OnTouchListener() 
	        	{ 
	        		public boolean onTouch(View view, MotionEvent event)  
	        		{  
	        			if(event.getAction() == MotionEvent.ACTION_DOWN)  
	        			{  
	        				showDatePickDlg3();  
	        				return true;  
	        			}  
	        			
	        			return false;  
	        		} 
	        	}); 
	        	
	        	txtCsrq.setOnFocusChangeListener(new OnFocusChangeListener() 
	        	{ 
	        		public void onFocusChange(View v, boolean hasFocus) 
	        		{ 
	        			if(hasFocus) 
	        			{ 
	        				showDatePickDlg3();
	        				}   
	        				} 
	        			});
			//证书 结束时间
			year2 = c.get(Calendar.YEAR)+1;  
	        // year2 is today's year + 1, so by default the certificate validity runs one year past
	        // today's certificate date.
	        month2 = c.get(Calendar.MONTH) + 1;//获取的月份  
	        day2 = c.get(Calendar.DAY_OF_MONTH);//获取日份  
	        
	        txtSgzyxTime.setFocusable(false); 
	        txtSgzyxTime.setText(year2 + "-" + month2+ "-" + day2);
	        txtSgzyxTime.setOnTouchListener(new OnTouchListener() 
	        { 
	        	public boolean onTouch(View view, MotionEvent event)  
	            {  
	        		if(event.getAction() == MotionEvent.ACTION_DOWN)  
	        		{  
	        			showDatePickDlg2();  
	        			return true;  
	        		}  
	        		
	        		return false;  
	            } 
	        }); 
	        
	        txtSgzyxTime.setOnFocusChangeListener(new OnFocusChangeListener() 
	        { 
	        	public void onFocusChange(View v, boolean hasFocus) 
	        	{ 
	        		if(hasFocus) 
	        		{ 
	        			showDatePickDlg2(); 
	        		}   
	        	} 
	        }); 
			
			
			
		    // If dwdm1 equals dwdm2, the user's own unit name is shown read-only. Otherwise the
		    // unit spinner is shown, built from the "dwxxs" extra, which must be present in that
		    // case.
		    if(dwdm1.equals(dwdm2))
		    {
		    	txtDwName.setText(globalvariable.getDwName());
		    }
		    else
		    {
		    	sp.setVisibility(View.VISIBLE);
		    	txtDwName.setVisibility(View.GONE);
		    	//获取单位信息
		    	 dwxxs = intent.getSerializableExtra("dwxxs").toString();
		    	 // dwxxs is split on "$" and each piece on "|"; for a piece "A|xyzName" the
		    	 // spinner entry gets id "A" and label "Name".
		    	 List<Dict> list =new ArrayList<Dict>();
		         String[] pcStr=dwxxs.split("\\$");
		         // The loop starts at index 1, so any text before the first "$" is skipped.
		         for(int pcI=1;pcI<pcStr.length;pcI++)
		         {
		             String[] pcStr1=pcStr[pcI].split("\\|");
		             // Each piece must contain a "|" followed by at least three characters, or the
		             // indexing and substring(3) throw.
		             list.add(new Dict(pcStr1[0],pcStr1[1].substring(3)));
		         }	         
		         ArrayAdapter<Dict>adapter=new ArrayAdapter<Dict>(this,
		                 android.R.layout.simple_spinner_item, list);
		         adapter.setDropDownViewResource(
		                 android.R.layout.simple_spinner_dropdown_item);
		         sp.setAdapter(adapter);
		     	 // The spinner reports its first item once it is laid out, so dwdmTemp and
		     	 // dwnameTemp are set even if the user never touches it.
		     	 sp.setOnItemSelectedListener(new my_OnSpOnSelectListener());
		    }
		}else
		{
		
		    //修改 || 删除 || 保存
		txtName.setText(ry.getName());
		// Edit mode: the form is filled from the record, but the inputs keep their layout state
		// until the "修改" press in SaveClick enables them.
		txtZc.setText(ry.getZc());
    	txtCsrq.setText(ry.getCsrq());
    	txtXl.setText(ry.getXl());
    	txtZw.setText(ry.getZw());
		txtIphone.setText(ry.getIphone());
		txtSgzNum.setText(ry.getSgzBh());
		txtSgzTime.setText(ry.getSgzDate());
		txtSgzyxTime.setText(ry.getSgzyxtime());
		txtScr.setText(ry.getScr());
		txtScrq.setText(ry.getScDate());
		txtShr.setText(ry.getShr());
		txtShrq.setText(ry.getShDate());
		txtBak.setText(ry.getBak());
		txtEmail.setText(ry.getEmail());
		txtDwName.setText(ry.getDwName());
		
		//默认日期
		final Calendar c = Calendar.getInstance();   
		
		// The stored date strings are parsed into the picker state so that each picker opens on
		// the record's own date.
		String sh1 = txtCsrq.getText().toString();
        String sh2 = txtSgzTime.getText().toString();
        String sh3 = txtSgzyxTime.getText().toString();
        //证书日期
        if(sh2.length() > 0)
        {
        	// Any time part after a space is dropped, and ".", "/" and "\" become "-", so text
        	// shaped like yyyy/M/d HH:mm becomes yyyy-M-d and splits into three numbers.
        	String[] strShuzu = sh2.split(" ");
            if(strShuzu.length > 0)
              sh2= strShuzu[0].replace('.','-').replace('/','-').replace('\\','-');
            else
            	sh2= sh2.replace('.','-').replace('/','-').replace('\\','-');
            
            String[] sh2Shuzu = sh2.split("\\-");   
            // Only a three-part date is used; any other shape falls back to today. A part that is
            // not numeric makes parseInt throw NumberFormatException.
            if(sh2Shuzu.length == 3)
            {
            	year1 = Integer.parseInt(sh2Shuzu[0]);
            	month1 = Integer.parseInt(sh2Shuzu[1]);
            	day1 = Integer.parseInt(sh2Shuzu[2]);
            }
            else
            {
            	 year1 = c.get(Calendar.YEAR);  
                 month1 = c.get(Calendar.MONTH) + 1;//获取的月份  
                 day1 = c.get(Calendar.DAY_OF_MONTH);//获取日份
            }
        }
        else
        {
        	 year1 = c.get(Calendar.YEAR);  
             month1 = c.get(Calendar.MONTH) + 1;//获取的月份  
             day1 = c.get(Calendar.DAY_OF_MONTH);//获取日份
        }
                
        // Same touch and focus wiring as in add mode, now opening on the parsed date.
        txtSgzTime.setFocusable(false); 
        txtSgzTime.setOnTouchListener(new OnTouchListener() 
        { 
        	public boolean onTouch(View view, MotionEvent event)  
            {  
        		if(event.getAction() == MotionEvent.ACTION_DOWN)  
        		{  
        			showDatePickDlg();  
        			return true;  
        		}  
        		
        		return false;  
            } 
        }); 
        
        txtSgzTime.setOnFocusChangeListener(new OnFocusChangeListener() 
        { 
        	public void onFocusChange(View v, boolean hasFocus) 
        	{ 
        		if(hasFocus) 
        		{ 
        			showDatePickDlg(); 
        		}   
        	} 
        }); 
        
        //出生日期
        
        
        if(sh1.length() > 0)
        {
        	String[] strShuzu = sh1.split(" ");
            if(strShuzu.length > 0)
              sh1= strShuzu[0].replace('.','-').replace('/','-').replace('\\','-');
            else
            	sh1= sh1.replace('.','-').replace('/','-').replace('\\','-');
            
            String[] sh1Shuzu = sh1.split("\\-");   
            // Birth date follows the same parsing rules as the certificate date, with today as the
            // fallback.
            if(sh1Shuzu.length == 3)
            {
            	year3 = Integer.parseInt(sh1Shuzu[0]);
            	month3 = Integer.parseInt(sh1Shuzu[1]);
            	day3 = Integer.parseInt(sh1Shuzu[2]);
            }
            else
            {
            	 year3 = c.get(Calendar.YEAR);  
                 month3 = c.get(Calendar.MONTH) + 1;//获取的月份  
                 day3 = c.get(Calendar.DAY_OF_MONTH);//获取日份
            }
        }
        else
        {
        	 year3 = c.get(Calendar.YEAR);  
             month3 = c.get(Calendar.MONTH) + 1;//获取的月份  
             day3 = c.get(Calendar.DAY_OF_MONTH);//获取日份
        }
        	
        txtCsrq.setFocusable(false); 
        txtCsrq.setOnTouchListener(new OnTouchListener() 
        	{ 
        		public boolean onTouch(View view, MotionEvent event)  
        		{  
        			if(event.getAction() == MotionEvent.ACTION_DOWN)  
        			{  
        				showDatePickDlg3();  
        				return true;  
        			}  
        			
        			return false;  
        		} 
        	}); 
        	
        	txtCsrq.setOnFocusChangeListener(new OnFocusChangeListener() 
        	{ 
        		public void onFocusChange(View v, boolean hasFocus) 
        		{ 
        			if(hasFocus) 
        			{ 
        				showDatePickDlg3(); 
        				}   
        				} 
        			});
        
        if(sh3.length() > 0)
        {
        	String[] strShuzu = sh3.split(" ");
            if(strShuzu.length > 0)
              sh3= strShuzu[0].replace('.','-').replace('/','-').replace('\\','-');
            else
            	sh3= sh3.replace('.','-').replace('/','-').replace('\\','-');
            
            String[] sh2Shuzu = sh3.split("\\-");   
            if(sh2Shuzu.length == 3)
            {
            	year2 = Integer.parseInt(sh2Shuzu[0]);
            	month2 = Integer.parseInt(sh2Shuzu[1]);
            	day2 = Integer.parseInt(sh2Shuzu[2]);
            }
            else
            {
            	 // When the stored validity date is missing or malformed, the fallback is one year
            	 // after today, the same default as in add mode.
            	 year2 = c.get(Calendar.YEAR)+1;  
                 month2 = c.get(Calendar.MONTH) + 1;//获取的月份  
                 day2 = c.get(Calendar.DAY_OF_MONTH);//获取日份 
               
            }
        }
        else
        {
        	 year2 = c.get(Calendar.YEAR)+1;  
             month2 = c.get(Calendar.MONTH) + 1;//获取的月份  
             day2 = c.get(Calendar.DAY_OF_MONTH);//获取日份 
        }
        
        
        //初始化时间
        txtSgzyxTime.setFocusable(false); 
        txtSgzyxTime.setOnTouchListener(new OnTouchListener() 
        { 
        	public boolean onTouch(View view, MotionEvent event)  
            {  
        		if(event.getAction() == MotionEvent.ACTION_DOWN)  
        		{  
        			showDatePickDlg2();  
        			return true;  
        		}  
        		
        		return false;  
            } 
        }); 
        //获取焦点
        txtSgzyxTime.setOnFocusChangeListener(new OnFocusChangeListener() 
        { 
        	public void onFocusChange(View v, boolean hasFocus) 
        	{ 
        		if(hasFocus) 
        		{ 
        			showDatePickDlg2(); 
        			}   
        				} 
        		});
        
		
		
		//性别
		if(ry.getSex().equals("男"))
		{
			// If the stored sex is neither "男" nor "女", both radio buttons keep their layout
			// state.
			nan.setChecked(true);
	    	nv.setChecked(false);
		}
		else if(ry.getSex().equals("女"))
		{
			nan.setChecked(false);
			nv.setChecked(true);
		}
		
		// Same rule for the "是"/"否" value: any other value leaves the radio buttons as the layout
		// sets them.
		if(ry.getSfsy().equals("是"))
		{
			yes.setChecked(true);
	    	no.setChecked(false);
		}
		else if(ry.getSfsy().equals("否"))
		{
			yes.setChecked(false);
	    	no.setChecked(true);
		}
	    //单位只有一个按编辑操作
	    if(dwdm1.equals(dwdm2))
	    {
	    	// Single-unit user: which buttons appear depends on getBak, then getSbrygl, then
	    	// quanxian and, in one branch, the record's state.
	    	if(!globalvariable.getBak().equals("1"))
		    {
	    		if(globalvariable.getSbrygl().equals("1"))
	    		{
	    			//需审核
	    			if(quanxian.equals("录入") || quanxian.equals("审核") ||quanxian.equals("系统维护"))
			    	{
			    		// With getSbrygl "1", the listed roles get an edit button labelled "修改"
			    		// plus delete; every other role loses the whole button row.
			    		btnShenhe.setVisibility(View.GONE);
				    	btnTuihui.setVisibility(View.GONE);
				    	btnSave.setVisibility(View.VISIBLE);
				    	btnSave.setText("修改");
				    	btn_Delete.setVisibility(View.VISIBLE);
			    	}
			    	else
			    	{
			    		l1.setVisibility(View.GONE);
			    		btn_Delete.setVisibility(View.GONE);
			    	}
	    		}
	    		else
	    		{
	    			//不需审核
		    		if(ry.getZt().equals("正常"))
				    {
		    			// A "正常" record cannot be changed here; other states allow editing by the
		    			// listed roles, but never deletion.
		    			l1.setVisibility(View.GONE);
		    			btn_Delete.setVisibility(View.GONE);
				    }
		    		else
		    		{
		    			if(quanxian.equals("录入") || quanxian.equals("审核") ||quanxian.equals("系统维护"))
				    	{
				    		btnShenhe.setVisibility(View.GONE);
					    	btnTuihui.setVisibility(View.GONE);
					    	btnSave.setVisibility(View.VISIBLE);
					    	btnSave.setText("修改");
					    	btn_Delete.setVisibility(View.GONE);
				    	}
				    	else
				    	{
				    		l1.setVisibility(View.GONE);
				    		btn_Delete.setVisibility(View.GONE);
				    	}
				    }
		    		
	    		}
		    }
		    else
		    {
		    	//只有审批、录入可以修改
		    	if(quanxian.equals("审批") || quanxian.equals("录入"))
		    	{
		    		// When getBak is "1", only the two listed roles may edit and delete.
		    		btnShenhe.setVisibility(View.GONE);
			    	btnTuihui.setVisibility(View.GONE);
			    	btnSave.setVisibility(View.VISIBLE);
			    	btnSave.setText("修改");
			    	btn_Delete.setVisibility(View.VISIBLE);
		    	}
		    	else
		    	{
		    		l1.setVisibility(View.GONE);
		    		btn_Delete.setVisibility(View.GONE);
		    	}
		    }
	    }
	    else
	    {
	    // Multi-unit user: szgl and qudm decide the first visibility of l1 and btn_Delete, but the
	    // quanxian check at the end of this block sets both again, so that check decides their
	    // final state.
	    if(JGLoginActivity.szgl.equals("0"))
	    	{
	    		if( qudm.equals("00") )
	    		{
	    			l1.setVisibility(View.VISIBLE);
	    			btn_Delete.setVisibility(View.VISIBLE);
	    		}
	    		else
	    		{
	    			l1.setVisibility(View.GONE);
	    			btn_Delete.setVisibility(View.GONE);
	    		}
	    	}
	    else if(JGLoginActivity.szgl.equals("1"))
	    {  
	    		l1.setVisibility(View.VISIBLE);
				btn_Delete.setVisibility(View.VISIBLE);
	    }
	    
	    // "正常" and "过期" records get only the edit button; records in any other state get review
	    // and send-back instead.
	    if(ry.getZt().equals("正常") || ry.getZt().equals("过期"))
	    {
	    		btnShenhe.setVisibility(View.GONE);
		    	btnTuihui.setVisibility(View.GONE);
		    	btnSave.setVisibility(View.VISIBLE);
		    	btnSave.setText("修改");
	    	 
	    }
	    else
	    {
	    	 btnShenhe.setVisibility(View.VISIBLE);
		     btnTuihui.setVisibility(View.VISIBLE);
			 btnSave.setVisibility(View.GONE);

	    }
	    
	    // The three listed roles lose the whole button row and delete; every other role has both
	    // shown.
	    if(quanxian.equals("浏览") || quanxian.equals("报告登记") || quanxian.equals("质监员"))
	    {
	    	//浏览无权限
	    	l1.setVisibility(View.GONE);
	    	btn_Delete.setVisibility(View.GONE);
	    	
	    }
		else
		{
			l1.setVisibility(View.VISIBLE);
	    	btn_Delete.setVisibility(View.VISIBLE);
		}
	    }
		}//else 
		
		//返回列表
		final TextView txtZcClick=(TextView)findViewById(R.id.txt_JC_ryDetails);
		// Tapping this text returns to JCRYList without saving and passes back the current list
		// position.
		txtZcClick.setOnClickListener(new View.OnClickListener()
		{

			public void onClick(View arg0)
			{
				Bundle bundleNew = new Bundle();
				bundleNew.putString("strReturn", spPosition);
				
				Intent intentNew = new Intent(JCRYDetails.this, JCRYList.class);
		        intentNew.putExtras(bundleNew);
		        // -1 is Activity.RESULT_OK, which is the result code the list receives.
		        JCRYDetails.this.setResult(-1, intentNew);
		        JCRYDetails.this.finish();
							
			}
			
		});
		
	}
	
	//职称
	private void addZc()
	{
		// The ids are never read by this class; only the label, from Dict.toString, is copied into
		// txtZc.
		List<Dict> list =new ArrayList<Dict>();
        
		list.add(new Dict("0","教授级高工"));
		list.add(new Dict("1","高级工程师"));
		list.add(new Dict("2","工程师"));
		list.add(new Dict("3","助理工程师"));
		list.add(new Dict("4","技术员"));
		
		 
        ArrayAdapter<Dict>adapter=new ArrayAdapter<Dict>(this,
                android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);
        
        spZc.setAdapter(adapter);
        spZc.setOnItemSelectedListener(new OnItemSelectedListener()
		{
	 	 	public void onItemSelected(AdapterView<?> arg0, View arg1, int index,
					long arg3)
			{

	 	 		// bj is 0 in edit mode, so the spinner's initial report is swallowed and the
	 	 		// stored title survives; after that every pick replaces the text, and the cursor
	 	 		// moves to the end.
	 	 		if(bj > 0)
				{
	 	 			txtZc.setText(spZc.getSelectedItem().toString());
	 	 			txtZc.setSelection(txtZc.getText().length());
				}
	 	 		else
	 	 			bj = 1;
				
			}

			
			public void onNothingSelected(AdapterView<?> arg0)
			{

				
			}

		});
	}
	
	//学历
	private void addXl()
	{
		List<Dict> list =new ArrayList<Dict>();
        
		list.add(new Dict("0","博士"));
		list.add(new Dict("1","研究生"));
		list.add(new Dict("2","本科"));
		list.add(new Dict("3","大专"));
		list.add(new Dict("4","中专"));
		// Three entries share id "4", which has no effect here because only the label reaches
		// txtXl.
		list.add(new Dict("4","高中"));
		list.add(new Dict("4","初中"));
		
		 
        ArrayAdapter<Dict>adapter=new ArrayAdapter<Dict>(this,
                android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);
        
        spXl.setAdapter(adapter);
        spXl.setOnItemSelectedListener(new OnItemSelectedListener()
		{
	 	 	public void onItemSelected(AdapterView<?> arg0, View arg1, int index,
					long arg3)
			{

	 	 		// Same one-shot guard as the title spinner, using xlbj, which is 0 in both modes.
	 	 		if(xlbj > 0)
				{
	 	 			txtXl.setText(spXl.getSelectedItem().toString());
	 	 			txtXl.setSelection(txtXl.getText().length());
	 	 			
				}
	 	 		else
	 	 			xlbj = 1;
				
			}

			
			public void onNothingSelected(AdapterView<?> arg0)
			{

				
			}

		});
	}
	
	//职务
	private void addZw()
	{
		List<Dict> list =new ArrayList<Dict>();
        
		list.add(new Dict("0","总经理"));
		list.add(new Dict("1","总经理助理"));
		list.add(new Dict("2","总工程师"));
		list.add(new Dict("3","副总工程师"));
		list.add(new Dict("4","检测部部长"));
		list.add(new Dict("5","主任"));
		list.add(new Dict("6","主任工程师"));
		list.add(new Dict("7","项目负责人"));
		list.add(new Dict("8","技术负责人"));
		list.add(new Dict("9","试验人员"));
		
		 
        ArrayAdapter<Dict>adapter=new ArrayAdapter<Dict>(this,
                android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);
        
        spZw.setAdapter(adapter);
        spZw.setOnItemSelectedListener(new OnItemSelectedListener()
		{
	 	 	public void onItemSelected(AdapterView<?> arg0, View arg1, int index,
					long arg3)
			{

	 	 		// Same one-shot guard, using zwbj.
	 	 		if(zwbj > 0)
				{
	 	 			txtZw.setText(spZw.getSelectedItem().toString());
	 	 			txtZw.setSelection(txtZw.getText().length());
					
				}
	 	 		else
	 	 			zwbj = 1;
				
			}

			
			public void onNothingSelected(AdapterView<?> arg0)
			{

				
			}

		});
	}
	
	
    /**
     * peekDecorView returns null before the window's decor exists, so the check keeps
     * hideSoftInputFromWindow from being called without a token.
     */
    protected void hideInput() { 
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE); 
            View v = getWindow().peekDecorView(); 
            if (null != v) { 
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0); 
            } 
    } 
	
	protected void showDatePickDlg() 
	{   
		Calendar calendar = Calendar.getInstance();  
        // The stored month is 1-based, so 1 is subtracted before it goes into Calendar and the
        // picker.
        calendar.set(year1, month1-1, day1);  
          
        DatePickerDialog datePickerDialog = new DatePickerDialog(JCRYDetails.this, new DatePickerDialog.OnDateSetListener() 
        {                
        	public void onDateSet(DatePicker datePicker, int year, int month, int day)  
        	{  	
        		// The display and year1/month1/day1 are updated together, so reopening the picker
        		// starts from the last chosen date.
        		txtSgzTime.setText(year + "-" + (month+1)+ "-" + day);   
        		 year1 = year;  
        		 month1 = month + 1;  
        		 day1 = day;  
			}  
              
        }, calendar .get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));  
          
        datePickerDialog.show();  

	}
	protected void showDatePickDlg2() 
	{   
		Calendar calendar = Calendar.getInstance();  
        // Same pattern for the validity date and its year2/month2/day2 state.
        calendar.set(year2, month2-1, day2);  
          
        DatePickerDialog datePickerDialog = new DatePickerDialog(JCRYDetails.this, new DatePickerDialog.OnDateSetListener() 
        {                
        	public void onDateSet(DatePicker datePicker, int year, int month, int day)  
        	{  	
        		txtSgzyxTime.setText(year + "-" + (month+1)+ "-" + day);   
        		 year2 = year;  
        		 month2 = month + 1;  
        		 day2 = day;  
			}  
              
        }, calendar .get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));  
          
        datePickerDialog.show();  

	}
	
	
	
	protected void showDatePickDlg3() 
	{   
		Calendar calendar = Calendar.getInstance();  
        // Same pattern for the birth date and its year3/month3/day3 state.
        calendar.set(year3, month3-1, day3);  
          
        DatePickerDialog datePickerDialog = new DatePickerDialog(JCRYDetails.this, new DatePickerDialog.OnDateSetListener() 
        {                
        	public void onDateSet(DatePicker datePicker, int year, int month, int day)  
        	{  	
        		txtCsrq.setText(year + "-" + (month+1)+ "-" + day);   
        		 year3 = year;  
        		 month3 = month + 1;  
        		 day3 = day;  
			}  
              
        }, calendar .get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));  
          
        datePickerDialog.show();  

	}

	
	
	/**
	 * Records the chosen unit for a new record, and also moves spPosition to the 1-based spinner
	 * index, so choosing the third unit sends "3" back to the list.
	 */
	class my_OnSpOnSelectListener implements OnItemSelectedListener
	{	    
	    public void onItemSelected(AdapterView<?> a, View v, int i, long l)
	    {	    	
	    	dwdmTemp = ((Dict)sp.getSelectedItem()).getId();
	    	dwnameTemp = sp.getSelectedItem().toString();
	    	spPosition = "" + (i+1);
	    }

	    public void onNothingSelected(AdapterView<?> a)
	    {

	    }
	}
	
	//审核
	public void ShenheClick(View v)
	{
		try
        {
			// Sends the review request for the current record id and reviewer name; the reply is
			// handled in mHandler's "0511" branch.
			st = new SocketThread();
    		st.SocketStart(ip,dk);
            if(st.isConnected())
            { 
            	mBufferedReader = st.getBufferedReader();
            	mPrintWriter = st.getPrintWriter();
            	// Every request has the same shape: a fixed header, "13" joined to sjkNum, the
            	// concatenated region and unit codes, a command code, and then the payload.
            	String body = "newshouji"+"￡￡"+"|"+"13"+sjkNum+"|"+shidm+qudm+dwdm1+dwdm2+"|0511|"+id+"|"+shr;
            	mPrintWriter.print(body);
	            mPrintWriter.flush();
	            
                // The reader thread starts only after the request is flushed, and it uses the
                // mBufferedReader assigned just above.
                thread = new Thread(doThread);
        		thread.start();	            
                
            }else {
            	Toast.makeText(JCRYDetails.this, "连接失败", Toast.LENGTH_SHORT).show();	 
            } 
 
        } catch (UnknownHostException e) {
            // An unknown host or a timeout closes this screen, while other I/O errors (the catch
            // below) are only logged and the form stays open; the subclasses have to be caught
            // before IOException for the code to compile.
            System.out.println("连接失败");Toast.makeText(JCRYDetails.this, "连接失败", Toast.LENGTH_SHORT).show();
        	JCRYDetails.this.finish();
        	e.printStackTrace();	         	
        }
        catch (SocketTimeoutException e) {
            System.out.println("连接超时，服务器未开启或IP错误");Toast.makeText(JCRYDetails.this, "连接超时，服务器未开启或IP错误", Toast.LENGTH_SHORT).show();
        	JCRYDetails.this.finish();
        	e.printStackTrace();
        } catch (IOException e) {
            System.out.println("连接失败");
            e.printStackTrace();
        }   
		
	}
	//退回
	public void TuihuiClick(View v)
	{
		try
        {
			st = new SocketThread();
    		st.SocketStart(ip,dk);
            if(st.isConnected())
            { 
            	mBufferedReader = st.getBufferedReader();
            	mPrintWriter = st.getPrintWriter();
            	// The send-back payload is the trimmed txtBak text followed by the id, the reverse
            	// of the id-first order used in ShenheClick.
            	String body = "newshouji"+"￡￡"+"|"+"13"+sjkNum+"|"+shidm+qudm+dwdm1+dwdm2+"|0512|"+txtBak.getText().toString().trim()+"|"+id;
            	mPrintWriter.print(body);
	            mPrintWriter.flush();
	            
                thread = new Thread(doThread);
        		thread.start();	            
                
            }else {
            	Toast.makeText(JCRYDetails.this, "连接失败", Toast.LENGTH_SHORT).show();	 
            } 
 
        } catch (UnknownHostException e) {
            System.out.println("连接失败");
            Toast.makeText(JCRYDetails.this, "连接失败", Toast.LENGTH_SHORT).show();
        	JCRYDetails.this.finish();
        	e.printStackTrace();	         	
        }
        catch (SocketTimeoutException e) {
            System.out.println("连接超时，服务器未开启或IP错误");
            Toast.makeText(JCRYDetails.this, "连接超时，服务器未开启或IP错误", Toast.LENGTH_SHORT).show();
        	JCRYDetails.this.finish();
        	e.printStackTrace();
        } catch (IOException e) {
            System.out.println("连接失败");
            e.printStackTrace();
        }   
	}
	
	//保存
	public void SaveClick(View v)
	{
		//保存 ||  修改（保存）
		if(btnSave.getText().toString().equals("保存"))
		{
			// In the submitting path, a blank name is the only check: a dialog appears and nothing
			// is sent.
			if(txtName.getText().toString().length() == 0)
			{
				CustomDialog.Builder builder = new CustomDialog.Builder(this);
	        	builder.setTitle("提示").setMessage("姓名不能为空！").setPositiveButton("确定", onClickListener);
	         	dialog = builder.create();
	         	dialog.show();
	         	return;
			}
			
			// ry's id decides the command: empty sends "0513" with a new record, otherwise "0514"
			// updates the existing one.
			if(ry.getId().length() == 0)
			{
			//新增  保存
			try
	        {
				st = new SocketThread();
	    		st.SocketStart(ip,dk);
	            if(st.isConnected())
	            { 
	            	mBufferedReader = st.getBufferedReader();
	            	mPrintWriter = st.getPrintWriter();
	            	
	            	Entity globalvariable = (Entity) getApplication();
	            	// RYGL is "1" only when getBak is not "1" and getSbrygl is "0"; it is "0"
	            	// otherwise.
	            	String RYGL = "0";
	            	if(!globalvariable.getBak().equals("1"))
					{
	            		if(globalvariable.getSbrygl().equals("0"))
	            		{
	            			RYGL = "1";
	            		}
					}
	            	
	            	// For a single-unit user the unit spinner was never filled, so the unit comes
	            	// from the session.
	            	if(dwdm1.equals(dwdm2))
	            	{
	            		dwdmTemp = dwdm1;
	            		dwnameTemp = globalvariable.getDwName();
	            	}
	            	
	            	// Any state other than nan being checked is sent as "女".
	            	String nv = "";
	            	if(nan.isChecked())
	            	{
	            		nv = "男";
	            	}
	            	else
	            	{
	            		nv = "女";
	            	}
	            	
	            	// "1" when yes is checked and "0" otherwise, so an unset pair counts as "0".
	            	String csjs = "";
	            	if(yes.isChecked())
	            	{
	            		csjs = "1";
	            	}
	            	else
	            	{
	            		csjs = "0";
	            	}

	            	//增加人员：1|单位代码|单位名称|员工名称|出生年月|职称|学历|性别|职务|手机号码|邮箱|证书日期|证书编号|是否实验(1:是 0:否)|授权试验项目|备注|账号管理|上传人|上传日期|审核人|审核日期|检定员代码|证书有效期
	            	String head = "1|"+dwdmTemp+"|"+dwnameTemp+"|"+txtName.getText().toString()+"|"+
	            	txtCsrq.getText().toString()+"|"+txtZc.getText().toString()+"|"+
	            	txtXl.getText().toString()+"|"+nv+"|"+txtZw.getText().toString()+"|"+
	            	txtIphone.getText().toString()+"|"+txtEmail.getText().toString()+"|"+
	            	txtSgzTime.getText().toString()+"|"+txtSgzNum.getText().toString()+"|"+  csjs+"||"
                    + txtBak.getText().toString()+"|"+  RYGL+"|"
	            	+txtScr.getText().toString() + "|" + txtScrq.getText().toString() + "|" + txtShr.getText().toString()+"|" 
	            	+ txtShrq.getText().toString() + "|" + jdzdm 
	            	+ "|"+txtSgzyxTime.getText().toString();

	            	// "csjs+'||'" in the head above leaves the field after csjs empty.
	            	String body = "newshouji"+"￡￡"+"|"+"13"+sjkNum+"|"+shidm+qudm+dwdm1+dwdm2+"|0513|"+head;
	            				
	            	mPrintWriter.print(body);
		            mPrintWriter.flush();
		            
	            	thread = new Thread(doThread);
	        		thread.start();
	            }else {
	            	Toast.makeText(JCRYDetails.this, "连接失败", Toast.LENGTH_SHORT).show();	 
	            } 
	 
	        } catch (UnknownHostException e) {
	            System.out.println("连接失败");Toast.makeText(JCRYDetails.this, "连接失败", Toast.LENGTH_SHORT).show();
	        	JCRYDetails.this.finish();
	        	e.printStackTrace();	         	
	        }
	        catch (SocketTimeoutException e) {
	            System.out.println("连接超时，服务器未开启或IP错误");Toast.makeText(JCRYDetails.this, "连接超时，服务器未开启或IP错误", Toast.LENGTH_SHORT).show();
	        	JCRYDetails.this.finish();
	        	e.printStackTrace();
	        } catch (IOException e) {
	            System.out.println("连接失败");
	            e.printStackTrace();
	        }  
			}
			else//修改
			{
				
				//修改人员
				try
		        {
					st = new SocketThread();
		    		st.SocketStart(ip,dk);
		            if(st.isConnected())
		            { 
		            	mBufferedReader = st.getBufferedReader();
		            	mPrintWriter = st.getPrintWriter();
		            	
		            	Entity globalvariable = (Entity) getApplication();
		            	// Same rule as in add mode, but the value sent is "2" instead of "1".
		            	String RYGL = "0";
		            	if(!globalvariable.getBak().equals("1"))
						{
		            		if(globalvariable.getSbrygl().equals("0"))
		            		{
		            			RYGL = "2";
		            		}
						}
		            	
		            	
		            	
		            	String nv = "";
		            	if(nan.isChecked())
		            	{
		            		nv = "男";
		            	}
		            	else
		            	{
		            		nv = "女";
		            	}
		            	
		            	String csjs = "";
		            	if(yes.isChecked())
		            	{
		            		csjs = "1";
		            	}
		            	else
		            	{
		            		csjs = "0";
		            	}

		            	//修改人员：人员名称|出生年月|职称|学历|性别|职务|手机号|邮箱|证书日期|证书编号|是否实验(1:是 0:否)|授权试验项目|备注|人员id|检定员编号|上传人|上传日期|审核人|审核日期|证书有效期|账号管理
		            	String head = txtName.getText().toString()+"|"+
		            	txtCsrq.getText().toString()+"|"+txtZc.getText().toString()+"|"+
		            	txtXl.getText().toString()+"|"+nv+"|"+txtZw.getText().toString()+"|"+
		            	txtIphone.getText().toString()+"|"+txtEmail.getText().toString()+"|"+
		            	txtSgzTime.getText().toString()+"|"+txtSgzNum.getText().toString()+"|"+  csjs+"||"
	                    + txtBak.getText().toString()+"|"+id+"|"+jdzdm+"|"
		            	+txtScr.getText().toString() + "|" + txtScrq.getText().toString() + "|" + txtShr.getText().toString()+"|" 
		            	+ txtShrq.getText().toString() + "|" + txtSgzyxTime.getText().toString()+"|" + RYGL;

		            	// In the update payload the id and jdzdm sit in the middle, and RYGL comes
		            	// last, after the validity date.
		            	String body = "newshouji"+"￡￡"+"|"+"13"+sjkNum+"|"+shidm+qudm+dwdm1+dwdm2+"|0514|"+head;
		            				
		            	mPrintWriter.print(body);
			            mPrintWriter.flush();
			            
		            	thread = new Thread(doThread);
		        		thread.start();
		            }else {
		            	Toast.makeText(JCRYDetails.this, "连接失败", Toast.LENGTH_SHORT).show();	 
		            } 
		 
		        } catch (UnknownHostException e) {
		            System.out.println("连接失败");Toast.makeText(JCRYDetails.this, "连接失败", Toast.LENGTH_SHORT).show();
	        	JCRYDetails.this.finish();
	        	e.printStackTrace();	         	
		        }
		        catch (SocketTimeoutException e) {
		            System.out.println("连接超时，服务器未开启或IP错误");Toast.makeText(JCRYDetails.this, "连接超时，服务器未开启或IP错误", Toast.LENGTH_SHORT).show();
		        	JCRYDetails.this.finish();
		        	e.printStackTrace();
		        } catch (IOException e) {
		            System.out.println("连接失败");
		            e.printStackTrace();
		        }  		
			}
		}
		else
		{
			//修改状态
			btnPhoto.setEnabled(true);
        	// The label acts as a two-step switch: the first press, on a "修改" button, unlocks the
        	// inputs and relabels it "保存", and the next press submits.
        	txtDwName.setEnabled(false);
        	txtName.setEnabled(true);
        	txtZc.setEnabled(true);
        	txtCsrq.setEnabled(true);
        	txtXl.setEnabled(true);
        	txtZw.setEnabled(true);
        	txtIphone.setEnabled(true);
        	txtEmail.setEnabled(true);
    		txtSgzTime.setEnabled(true);
    		txtSgzyxTime.setEnabled(true);
    		txtSgzNum.setEnabled(true);
    		txtBak.setEnabled(true);
    		yes.setEnabled(true);
        	no.setEnabled(true);
        	nan.setEnabled(true);
        	nv.setEnabled(true);
        	spZc.setEnabled(true);
        	spZw.setEnabled(true);
        	spXl.setEnabled(true);
        	
	    	btnSave.setText("保存");
	    	
	    	//审核保存
	    	Entity globalvariable = (Entity) getApplication();
	    	// When getBak is not "1" and getSbrygl is "1", an edit immediately records the current
	    	// user and time as reviewer.
	    	if(!globalvariable.getBak().equals("1") && globalvariable.getSbrygl().equals("1"))
	    	{
	    		//需要审核的公司
	    		txtShr.setText(shr);
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				txtShrq.setText(formatter.format(new Date()));//审核日期
	    	}	    
		}

	}
	
	/**
	 * 删除人员
	 * @param v
	 */
	public void DeleteClick(View v)
	{

		// Nothing is sent until the user confirms in onDeleteClickListener.
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
       	builder.setTitle("提示").setMessage("确定删除该人员！").setPositiveButton("确定", onDeleteClickListener);
        dialog = builder.create();
        dialog.show();
	}
	
	/**
	 * 确认删除记录
	 */
	private android.content.DialogInterface.OnClickListener onDeleteClickListener = new android.content.DialogInterface.OnClickListener()
	{
		
		public void onClick(android.content.DialogInterface dialog, int which)
	    {
			// Only the positive button sends "0515" with the record id; the reply is handled in
			// mHandler.
			if(which == AlertDialog.BUTTON_POSITIVE) // 确定
		     {
		    	if(dialog != null)
		    	{
		    		
		    		//删除信息
		    		try
		            {
		    			st = new SocketThread();
		        		st.SocketStart(ip,dk);
		                if(st.isConnected())
		                { 
		                	mBufferedReader = st.getBufferedReader();
		                	mPrintWriter = st.getPrintWriter();
		                	String body = "newshouji"+"￡￡"+"|"+"13"+sjkNum+"|"+shidm+qudm+dwdm1+dwdm2+"|0515|"+id;
		                	mPrintWriter.print(body);
			            	mPrintWriter.flush();
			            	
		                	thread = new Thread(doThread);
		            		thread.start();
		                }else {
		                	Toast.makeText(JCRYDetails.this, "连接失败", Toast.LENGTH_SHORT).show();	 
		                } 
		     
		            } catch (UnknownHostException e) {
		                System.out.println("连接失败");Toast.makeText(JCRYDetails.this, "连接失败", Toast.LENGTH_SHORT).show();
	        	JCRYDetails.this.finish();
	        	e.printStackTrace();	         	
		            }
		            catch (SocketTimeoutException e) {
		                System.out.println("连接超时，服务器未开启或IP错误");Toast.makeText(JCRYDetails.this, "连接超时，服务器未开启或IP错误", Toast.LENGTH_SHORT).show();
		            	JCRYDetails.this.finish();
		            	e.printStackTrace();
		            } catch (IOException e) {
		                System.out.println("连接失败");
		                e.printStackTrace();
		            }  
		    		// The dialog is dismissed once the send has been attempted, whether or not it
		    		// succeeded; the outcome appears later as a toast.
		    		dialog.dismiss();
		    	
		    	}
		    }
			 else if (which == AlertDialog.BUTTON_NEGATIVE) // 取消
			 {
				 if(dialog != null)
				 {
					 //不删除信息
					 dialog.dismiss();
					 
				 }
		     }
		}
	};
	
	/**
	 * Used by the empty-name dialog: after it closes, focus returns to txtName and the soft
	 * keyboard is toggled so the user can type straight away.
	 */
	private android.content.DialogInterface.OnClickListener onClickListener = new android.content.DialogInterface.OnClickListener()
	{
	    public void onClick(android.content.DialogInterface dialog, int which)
	    {
		     if(which == AlertDialog.BUTTON_POSITIVE) // 确定
		     {
			 	if(dialog != null)
			 	{
			 		dialog.dismiss();
			 		
			 		txtName.requestFocus();//请求获得焦点
					InputMethodManager m = (InputMethodManager) txtName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					m.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);//切换输入法显示状态
			 	}
		     }
			 else if (which == AlertDialog.BUTTON_NEGATIVE) // 取消
			 {
				 if(dialog != null)
				 {
					 //业务取消
					 dialog.dismiss();
				 }
		     }
		}
    };
    
    
	/**
	 * Created on the UI thread when the activity is built, so handleMessage runs there and may
	 * safely touch views and finish the activity.
	 */
	Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			
			if(msg.what==1)
			{
				// The reply must begin with a four-character command code, and field 1 after
				// splitting on "|" holds the status.
				mlh = reMsg.substring(0,4);
				String[] Returnvalue = reMsg.split("\\|");
				
		
				//审核
				if(mlh.equals("0511"))
				{
					// Only "YES" counts as success; any other status shows the failure toast and
					// keeps the screen open.
					if(Returnvalue[1].equals("YES"))
					{
						Toast.makeText(JCRYDetails.this, "审核成功！", Toast.LENGTH_LONG).show();
						
						//返回列表重新加载
						spPosition="0";
						// Success here resets the returned position to "0" instead of keeping the
						// current list position.
						Bundle bundleNew = new Bundle();
				        bundleNew.putString("strReturn", spPosition);
						Intent intentNew = new Intent(JCRYDetails.this, JCRYList.class);
				        intentNew.putExtras(bundleNew);
				        JCRYDetails.this.setResult(-1, intentNew);
				        JCRYDetails.this.finish();
					}
					else
					{
						Toast.makeText(JCRYDetails.this, "审核失败！", Toast.LENGTH_LONG).show();
					}

				}
				else if(mlh.equals("0512"))
				{
					
					if(Returnvalue[1].equals("YES"))
					{
						Toast.makeText(JCRYDetails.this, "退回成功！", Toast.LENGTH_LONG).show();
						
						//返回列表重新加载
						spPosition = "0";
						Bundle bundleNew = new Bundle();
						bundleNew.putString("strReturn", spPosition);
						Intent intentNew = new Intent(JCRYDetails.this, JCRYList.class);
				        intentNew.putExtras(bundleNew);
				        JCRYDetails.this.setResult(-1, intentNew);
						JCRYDetails.this.finish();
						
					}
					else
					{
						Toast.makeText(JCRYDetails.this, "退回失败！", Toast.LENGTH_LONG).show();
					}
				}
				else if(mlh.equals("0513"))
				{
					// On "YES", field 2 holds the server's id for the new record, which
					// updatePhoto uses as the owner of the photo.
					if(Returnvalue[1].equals("YES"))
					{
						//更新该人员的id 便于上传照片 id Returnvalue[2]
						updatePhoto(Returnvalue[2]);
					}
					else
					{
						// "CUNZAI" gets its own message; any other non-YES status shows a generic
						// failure.
						if(Returnvalue[1].equals("CUNZAI"))
						{
							Toast.makeText(JCRYDetails.this, "该人员信息已存在，请重新输入！", Toast.LENGTH_LONG).show();
						}
						else
						{

							Toast.makeText(JCRYDetails.this, "上传失败！", Toast.LENGTH_LONG).show();
						}
						
					}
					
				}
				else if(mlh.equals("0516"))
				{
					// Reply to the photo upload, the last step of a save; photoReturn is cleared
					// before the screen closes.
					if(Returnvalue[1].equals("YES"))
					{
						photoReturn = "";
						Toast.makeText(JCRYDetails.this, "保存成功！", Toast.LENGTH_LONG).show();
						
						//返回列表重新加载
						Bundle bundleNew = new Bundle();
				        bundleNew.putString("strReturn", spPosition);
						Intent intentNew = new Intent(JCRYDetails.this, JCRYList.class);
				        intentNew.putExtras(bundleNew);
				        JCRYDetails.this.setResult(-1, intentNew);
						JCRYDetails.this.finish();
						
					}
					else
					{
						Toast.makeText(JCRYDetails.this, "保存失败！", Toast.LENGTH_LONG).show();
					}
					
				}
				else if(mlh.equals("0514"))
				{
					// An update reuses the record's existing id for the photo step.
					if(Returnvalue[1].equals("YES"))
					{
						//更新人员照片
						updatePhoto(ry.getId());
					}
					else
					{
						Toast.makeText(JCRYDetails.this, "修改失败！", Toast.LENGTH_LONG).show();
					}
					
				}
				else if(mlh.equals("0515"))
				{
					// After deletion the current position is returned unchanged.
					if(Returnvalue[1].equals("YES"))
					{
						Toast.makeText(JCRYDetails.this, "删除成功！", Toast.LENGTH_LONG).show();
						
						//返回列表重新加载
						Bundle bundleNew = new Bundle();
				        bundleNew.putString("strReturn", spPosition);
						Intent intentNew = new Intent(JCRYDetails.this, JCRYList.class);
				        intentNew.putExtras(bundleNew);
				        JCRYDetails.this.setResult(-1, intentNew);
						JCRYDetails.this.finish();
					}
					else
					{
						Toast.makeText(JCRYDetails.this, "删除失败！", Toast.LENGTH_LONG).show();
					}
				}

			}
		
		
		
		}
	};
	
	//接收服务器返回信息
	private Runnable doThread = new Runnable()
	{

		
		// Runs on the background thread started by each action; each line read replaces reMsg and
		// is posted as message 1.
		public void run()
		{
			try
			{
					while ( ( temp = mBufferedReader.readLine() ) != null )
					{
						
					  // reMsg is reset before the line is appended, so it always holds exactly one
					  // reply line.
					  reMsg = "";
			          reMsg += temp;
			          
			          Message m = new Message();
					  m.what = 1;
					  mHandler.sendMessage(m);
					  
					  // st.AllClose() is called right after the first line is posted.
					  st.AllClose();
					}
			}
			catch (SocketException e)
			{
				// A SocketException ends the loop quietly with a log line; other I/O errors print
				// a stack trace.
				System.out.println("exit!");
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			
		}
		
	};

	
	/**
	 * 照片
	 * @param v
	 */
	public void photoClick(View v)
	{
		
		// Opens RenYuanPhoto with the current id and any photo already chosen, so it can show or
		// replace that photo.
		Intent intent = new Intent();
       	intent.setClass(JCRYDetails.this, RenYuanPhoto.class);
       	Bundle bundle = new Bundle();
   		bundle.putSerializable("ryid",id);
   		bundle.putSerializable("photoReturn",photoReturn);
   		intent.putExtras(bundle);
   		// The reply arrives in onActivityResult; request code 1 is not checked there.
   		startActivityForResult(intent, 1);

	}
	
	//返回参数
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only a RESULT_OK return updates photoReturn; a cancelled photo screen keeps the previous
		// value.
		if(resultCode == RESULT_OK){
		super.onActivityResult(requestCode, resultCode, data);
		Bundle bundle = data.getExtras();
		// If the result bundle has no "photo" entry, photoReturn becomes null, and updatePhoto
		// then throws when it calls length().
		photoReturn = bundle.getString("photo");
		}
	}
	
	
	/**
	 * 上传照片
	 * @param pid
	 */
	private void updatePhoto(String pid)
	{
		// Last step of add or edit: with a photo, a "0516" upload runs and the screen closes when
		// its reply arrives; without one, the save is reported and the screen closes at once.
		if(photoReturn.length() > 0)
           {
           	try
               {
					st = new SocketThread();
               		st.SocketStart(ip,dk);
                       if(st.isConnected())
                       { 
                       	mBufferedReader = st.getBufferedReader();
                       	mPrintWriter = st.getPrintWriter();
                       	
                       	// The payload is the owning person id, the photo data, and an "end"
                       	// marker.
                       	String Head = pid + "|" + photoReturn + "|end";
                       	// This request starts with "shouji" rather than the "newshouji" header
                       	// used by every other request in this class.
                       	String body = "shouji"+"￡￡"+"|"+"13"+sjkNum+"|"+shidm+qudm+dwdm1+dwdm2+"|0516|"+Head;
                       				
                       	mPrintWriter.print(body);
        	            mPrintWriter.flush();
        	            
                       	thread = new Thread(doThread);
                		thread.start();
                       }else {
                       	Toast.makeText(JCRYDetails.this, "连接失败", Toast.LENGTH_SHORT).show();	 
                       } 
        
               } catch (UnknownHostException e) {
                   System.out.println("连接失败");Toast.makeText(JCRYDetails.this, "连接失败", Toast.LENGTH_SHORT).show();
                   JCRYDetails.this.finish();
                   e.printStackTrace();	         	
               }
               catch (SocketTimeoutException e) {
                   System.out.println("连接超时，服务器未开启或IP错误");Toast.makeText(JCRYDetails.this, "连接超时，服务器未开启或IP错误", Toast.LENGTH_SHORT).show();
               	JCRYDetails.this.finish();
               	e.printStackTrace();
               } catch (IOException e) {
                   System.out.println("连接失败");
                   e.printStackTrace();
               }         	
           }
           else
           {
        	   // Success path with no photo: the same result and finish as the "0516" branch,
        	   // keeping the current list position.
        	   photoReturn = "";
        	   Toast.makeText(JCRYDetails.this, "保存成功！", Toast.LENGTH_LONG).show();
				
				//返回列表重新加载
				Bundle bundleNew = new Bundle();
		        bundleNew.putString("strReturn", spPosition);
				Intent intentNew = new Intent(JCRYDetails.this, JCRYList.class);
		        intentNew.putExtras(bundleNew);
		        JCRYDetails.this.setResult(-1, intentNew);
		        JCRYDetails.this.finish();
           }
	}
}
