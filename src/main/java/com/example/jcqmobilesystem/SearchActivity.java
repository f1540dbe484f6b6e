/*
 * Collects search criteria (a date range, project name, certificate number, serial or entrust
 * number and a usable/disabled filter) and passes them as one pipe-delimited string to
 * SearchResultActivity. onCreate reads connection settings and unit codes from the application
 * object and the intent extras. When the two unit codes differ, a background thread posts message
 * 3 so the Handler fills the testing-unit spinner on the main thread. Another Runnable reads a
 * server reply into reMsg and posts message 1. The Handler then parses the reply by its
 * four-character code ("0701" or "0301") into list rows whose clicks open detail screens.
 */
package com.example.jcqmobilesystem;

import android.app.Activity;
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
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.jcqmobilesystem.jc.JCBeiAnShuDetails;
import com.example.jcqmobilesystem.utils.BeiAnShuEntity;
import com.example.jcqmobilesystem.utils.CustomDialog;
import com.example.jcqmobilesystem.utils.Dict;
import com.example.jcqmobilesystem.utils.Entity;
import com.example.jcqmobilesystem.utils.LshZhEntity;
import com.example.jcqmobilesystem.utils.SpecialAdapter;
import com.example.jcqmobilesystem.utils.ZProgressHUD;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class SearchActivity extends Activity
{
	/**
	 * Server address and port, copied from the application object in onCreate.
	 */
	public String ip = "";
	public String dk = "";
    public String sjkNum="";
    /**
     * Compared with dwdm2 in onCreate and searchShuJu: equal codes mean a single unit, so the unit
     * spinner is hidden and the shorter search string is built.
     */
    public String dwdm1="";//登陆检测单位的代码
    public String dwdm2="";
    public String shidm="";//该区的上一层行政级别（即市）的行政代码
    public String qudm="";//该区的行政代码
    public String jdzdm="";
    public String jdzname="";
	Thread thread = null;
	BufferedReader mBufferedReader = null;
	PrintWriter mPrintWriter = null;
	/**
	 * Supplies the socket whose read timeout doThread sets and which it closes after a reply or a
	 * failure.
	 */
	SocketThread socketThread; // 监听服务器消息线程
	
	private EditText mEditText = null;
	private EditText mEditText2 = null;
	/**
	 * strHang holds the '$'-separated rows of the current reply and strLie the '|'-separated
	 * fields of one row; the 0301 click listener splits strHang again by position.
	 */
	private String[] strHang; 
	private String[] strLie;
	
	private ListView lv;
	ArrayList<HashMap<String, Object>> listItem =null;
	ArrayList<BeiAnShuEntity> basList = null;
	/**
	 * Only appended to, one entry per row of each 0301 reply, and never cleared.
	 */
	ArrayList<LshZhEntity> lzList = new ArrayList<LshZhEntity>();
	private EditText txtWtbh;
	/**
	 * Taken from the launching intent and forwarded unchanged to SearchResultActivity.
	 */
	private String status="";
	
	private RadioButton tm=null;
	private RadioButton wtbh=null;
	
	Spinner sp = null;
    RelativeLayout jcjg=null;
    View jcjgview=null;
    private String jcdw = "";
    
    /**
     * Fields 1 are the start date and fields 2 the end date, both with 1-based months; each picker
     * dialog reads them and writes them back.
     */
    int year1=0,month1=0,day1=0,year2=0,month2=0,day2=0;
    
    private CheckBox cboky;
    private CheckBox cboyc;
    private CheckBox cbodate;
    
    private EditText lsh;
    private EditText gcmc;
    private EditText zjbh;
    
    private CustomDialog dialog;
    
	
	private ZProgressHUD progressHUD;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.search2);
		
		/*************获取保存的全局变量值*******************/
		Entity titleEntity = (Entity) getApplication();
		ip = titleEntity.getStrIP_1(); // 获取全局变量IP值
		dk = titleEntity.getStrDK_1(); // 获取全局变量端口值
		sjkNum = titleEntity.getSJKNum();
		qudm = titleEntity.getQudm();
		shidm = titleEntity.getShidm();
        dwdm1 = titleEntity.getDwdm1();//登陆检测单位的代码
        dwdm2 = titleEntity.getDwdm2();
        jdzdm = titleEntity.getJdzdm();
        jdzname = titleEntity.getJdzName();
		
		txtWtbh=(EditText)findViewById(R.id.txtWtbh);
		lv= (ListView) findViewById(R.id.lvBas);
		tm = (RadioButton) super.findViewById(R.id.tm); //获取第一个单选按钮
        wtbh = (RadioButton) super.findViewById(R.id.wtbh);
		
		Bundle bundleFrom = this.getIntent().getExtras();
		status = bundleFrom.getString("status");
		jcdw = bundleFrom.getString("jcdw");
		jcjg=(RelativeLayout)findViewById(R.id.danweilaout);
		jcjgview=(View)findViewById(R.id.danweiview);
		
		
		cboky=(CheckBox)findViewById(R.id.cboky);
		cboyc=(CheckBox)findViewById(R.id.cboyc);
		cbodate = (CheckBox)findViewById(R.id.cbodate);
		gcmc=(EditText)findViewById(R.id.txtGcmc);
		zjbh=(EditText)findViewById(R.id.txtZjbh);
		lsh = (EditText)findViewById(R.id.txtWtbh);
	
		TextView backAm = (TextView)findViewById(R.id.txtBASName);
		backAm.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{		
				finish();
			}
		});
		
		// Calendar.MONTH is 0-based, so using it directly as a 1-based month gives last month's
		// number. For example, in March MONTH is 2, which reads as February.
		final Calendar c1 = Calendar.getInstance();
		year1 = c1.get(Calendar.YEAR);
	    // 起始日期默认为上个月的今天
	    month1 = c1.get(Calendar.MONTH);
	    // In January MONTH is 0, so the start date rolls back to December of the previous year.
	    if (month1 == 0)
		{
			year1 = year1 - 1;
			month1 = 12;
		}
		day1 = c1.get(Calendar.DAY_OF_MONTH); // 获取当前月份的日期号码
        mEditText = (EditText) findViewById(R.id.txtyy1);
        // Not focusable, so the keyboard never opens; the touch listener opens the date picker
        // instead.
        mEditText.setFocusable(false);
        mEditText.setText(year1 + "年" + month1 + "月" + day1 + "日");
        mEditText.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				// Reacting only to ACTION_DOWN opens one dialog per tap rather than one for each
				// event in the gesture.
				if (event.getAction() == MotionEvent.ACTION_DOWN)
				{
					showDatePickDlg();
					return true;
				}
				else
					return false;
			}

		});
        mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				if (hasFocus)
				{
					showDatePickDlg();
				}
			}
		});
        
        // The end date defaults to today, so this adds 1 to turn the 0-based month into the
        // 1-based value shown.
        month2 = c1.get(Calendar.MONTH) + 1;
        year2 = c1.get(Calendar.YEAR);
        day2 = c1.get(Calendar.DAY_OF_MONTH);
        mEditText2 = (EditText) findViewById(R.id.txtyy2);
        mEditText2.setFocusable(false);
        mEditText2.setText(year2 + "年" + month2 + "月" + day2 + "日");
        mEditText2.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				if (event.getAction() == MotionEvent.ACTION_DOWN)
				{
					showDatePickDlg2();
					return true;
				}
				else
					return false;
			}

		});
        mEditText2.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				if (hasFocus)
				{
					showDatePickDlg2();
				}
			}
		});
        
    	
        // Multi-unit logins see the unit row and start the thread that loads the spinner;
        // single-unit logins never create sp.
        if(dwdm1.equals(dwdm2))
        {
        	jcjg.setVisibility(View.GONE);
        	jcjgview.setVisibility(View.GONE);
        }
        else  
        {
        	jcjg.setVisibility(View.VISIBLE);
        	jcjgview.setVisibility(View.VISIBLE);
        	connect();
        }
	}

	/**
	 * Opens the picker at the current start date and stores the chosen date back into
	 * year1/month1/day1 and the text field.
	 */
	protected void showDatePickDlg()
	{
		Calendar calendar = Calendar.getInstance();
		// The stored month is 1-based, while Calendar.set needs a 0-based month, hence the minus
		// 1.
		calendar.set(year1, (month1 - 1), day1);
		
		DatePickerDialog datePickerDialog = new DatePickerDialog(this,   
				new DatePickerDialog.OnDateSetListener()
				{  
					@Override    
					public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth)
					{  
						// The picker reports a 0-based month, which is shown and stored as
						// 1-based, matching onCreate's format.
						mEditText.setText(year + "年" + (month + 1) + "月" + dayOfMonth  + "日");
						year1 = year;
						month1 = month + 1;
						day1 = dayOfMonth;
					}
				}, 
				calendar.get(Calendar.YEAR),   
				calendar.get(Calendar.MONTH),   
				calendar.get(Calendar.DAY_OF_MONTH));

		datePickerDialog.show();;
	}
	
	/**
	 * Same as showDatePickDlg, but for the end date in year2/month2/day2 and mEditText2.
	 */
	protected void showDatePickDlg2()
	{
		Calendar calendar = Calendar.getInstance();
		calendar.set(year2, (month2 - 1), day2);
		
		DatePickerDialog datePickerDialog = new DatePickerDialog(this,   
				new DatePickerDialog.OnDateSetListener()
				{  
					@Override    
					public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth)
					{  
						mEditText2.setText(year + "年" + (month + 1) + "月" + dayOfMonth  + "日");
						year2 = year;
						month2 = month + 1;
						day2 = dayOfMonth;
					}
				}, 
				calendar.get(Calendar.YEAR),   
				calendar.get(Calendar.MONTH),   
				calendar.get(Calendar.DAY_OF_MONTH));

		datePickerDialog.show();;
	}
	
	/**
	 * The thread only posts message 3, so the spinner itself is built on the UI thread in
	 * mHandler.
	 */
	public void connect()
    {
        thread = new Thread(doThread1);
        thread.start();
    }
	
	/**
	 * kyClick and ycClick keep the two status boxes exclusive: ticking one clears the other,
	 * though both may be left unticked.
	 */
	public void kyClick(View v)
    {
		cboyc.setChecked(false);
    }
    public void ycClick(View v)
    {
    	cboky.setChecked(false);
    }
    
    /**
     * A ticked date box disables both date fields. searchShuJu still sends their text, with the
     * box state in a separate field.
     */
    public void dateClick(View v)
    {
    	if(cbodate.isChecked())
    	{
    		mEditText.setEnabled(false);
            mEditText2.setEnabled(false);
    	}
    	else{
    		mEditText.setEnabled(true);
            mEditText2.setEnabled(true);
    	}
        
    }
	
	/**
	 * Builds the pipe-delimited query and starts SearchResultActivity with it and status. Field
	 * order differs between single-unit and multi-unit logins.
	 */
	public void searchShuJu(View v)
	{
		String searchStr="";
		String shi="0";
		String tmwtbh="0";
		// "0" means search by tm and "1" by entrust number; if neither button is checked the
		// default "0" stays.
		if (tm.isChecked())
        {
			tmwtbh="0";
        }
        else if (wtbh.isChecked())
        {
        	tmwtbh="1";
        }
		String date1 = mEditText.getText().toString();
		String date2 = mEditText2.getText().toString();
		String str1 = gcmc.getText().toString();
		String str3 = zjbh.getText().toString();
		String str2 = lsh.getText().toString();
		String str4=jdzname;
		String str5="";
		// Status code: "1" when cboky is ticked, "2" when cboyc is ticked, "0" when neither is.
		if(cboky.isChecked())
		{
			str5="1";
		}
		else if(cboyc.isChecked())
		{
			str5="2";
		}
		else
		{
			str5="0";
		}
		if(cbodate.isChecked())
		{
			shi = "1";
		}
		else{
			shi = "0";
		}
		// Single-unit layout, e.g. "1|0|name|cert|serial|2024年1月5日|2024年2月5日|0|jdzname": nine
		// fields, with the supervisor name last.
		if(dwdm1.equals(dwdm2))//单个单位时不选择检测单位
		{
			searchStr=str5+"|"+shi+"|"+str1+"|"+str3+"|"+str2+"|"+date1+"|"+date2+"|"+tmwtbh+"|"+str4;
		}
		else//否则按所选的检测单位查询
		{
			Dict d = (Dict) sp.getSelectedItem();
			String jcdwId = d.getId();
			// Eleven fields: the supervisor code and name, then the chosen unit id ("000" for all
			// units), then the same fields as the single-unit form minus the name. This needs sp,
			// which exists only after message 3 has been handled.
			searchStr=str5+"|"+shi+"|"+jdzdm+"|"+jdzname+"|"+jcdwId+"|"+str1+"|"+str3+"|"+str2+"|"+date1+"|"+date2+"|"+tmwtbh;
		}
		
		Intent i = new Intent();
		i.setClass(SearchActivity.this, SearchResultActivity.class);
		Bundle b = new Bundle();
		b.putString("searchStr",  searchStr);
		b.putString("status", status);
		i.putExtras(b);
		startActivity(i);
	}
	
	/****************线程类*************************/
	private Runnable doThread = new Runnable()
	{
		@Override
		public void run()
		{
			// Becomes false once a line has arrived, so a later exception does not also dismiss
			// the HUD and post failure message 2.
			boolean is = true;
			
			Message msg;
			try
			{
				// A 10-second read timeout makes readLine throw SocketTimeoutException instead of
				// blocking forever.
				socketThread.getSocket().setSoTimeout(10*1000);
				// 开始接收消息
				String line;
				// Reading stops at end of stream or at an empty line. Each line is appended to
				// reMsg, and the Handler parses reMsg.
				while ((line = mBufferedReader.readLine()) != null && line.length() != 0)
				{
					reMsg= reMsg+line;
					System.out.println(line);
					
					// 向主线程发消息
					msg = new Message();
					msg.what = 1;
					mHandler.sendMessage(msg);
					// The socket is closed right after the first line is posted, so the next
					// readLine normally throws. Because is is already false, that exception is
					// only printed.
					socketThread.AllClose();
					is = false;
				}
			} 
			catch(SocketTimeoutException e)
			{
				e.printStackTrace();
				if (is)
				{
					progressHUD.dismiss();
					try 
					{
						socketThread.AllClose();
						// 向主线程发消息
						msg = new Message();
						msg.what = 2;
						mHandler.sendMessage(msg);
					} 
					catch (IOException io)
					{
						io.printStackTrace();
					}
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
				if (is)
				{
					progressHUD.dismiss();
					try 
					{
						socketThread.AllClose();
						// 向主线程发消息
						msg = new Message();
						msg.what = 2;
						mHandler.sendMessage(msg);
					} 
					catch (IOException io)
					{
						io.printStackTrace();
					}
				}
			} 
			finally
			{
				// Closes and nulls the reader and writer whatever the outcome, so a new connection
				// must set up fresh streams.
				if (mBufferedReader != null || mPrintWriter != null)
				{
					try
					{
						mBufferedReader.close();
						mPrintWriter.close();
					} 
					catch (IOException e)
					{
						e.printStackTrace();
					}
					mBufferedReader = null;
					mPrintWriter = null;
				}
			}
		}
	};
    private Runnable doThread1 = new Runnable()
    {
        @Override
        public void run()
        {
            Message msg = new Message();
            // Posted from a worker thread so the spinner is built by the Handler on the main
            // thread.
            msg.what = 3;// 通知主线程加载检测单位列表
            mHandler.sendMessage(msg);              
        }
    };
	/****************处理接收的消息的Handler类*************************/
	Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			// Message 1 means reMsg holds a complete reply, and the worker thread reference is
			// interrupted and cleared.
			if (msg.what == 1)
			{
				if (thread != null)
				{
					thread.interrupt();
					thread = null;
				}
				
				// The first four characters are the command code, which selects the parser below.
				mlh = reMsg.substring(0, 4);
				if(mlh.equals("0701"))
				{
					// Skips the four-character code and the separator after it; for "0701|a|b$",
					// strHead is "a|b$". reMsg is cleared so the next reply starts empty.
					String strHead = reMsg.substring(5,reMsg.length());
					reMsg="";
					// The 0701 no-data reply ends with the ⊙ character, unlike the plain "NODATA"
					// checked in the 0301 branch.
					if (strHead.equals("NODATA\u2299"))
					{
						CustomDialog.Builder bulder = new CustomDialog.Builder(SearchActivity.this);
						bulder.setTitle("提示");
						bulder.setMessage("没有备案书信息！");
						bulder.setPositiveButton("确定", onClickListener);
						dialog = bulder.create();
						dialog.show();
						lv.setAdapter(null);
					}
					else
					{
						strHang = strHead.split("\\$");
						listItem= new ArrayList<HashMap<String, Object>>();
						basList = new ArrayList<BeiAnShuEntity>();
						// Rows are '$'-separated and the loop stops before the last segment; each
						// parsed row needs at least 22 '|' fields (indexes 0–21).
						for(int i =0;i<strHang.length - 1;i++)
						{
							HashMap<String, Object> map = new HashMap<String, Object>();
							strLie = strHang[i].split("\\|");
							// Each row fills both a display map and a BeiAnShuEntity at the same
							// index, so basList.get(position) matches the clicked row.
							BeiAnShuEntity entity = new BeiAnShuEntity();
							map.put("ItemTitle", "流水号    ：" + strLie[12]);
							map.put("ItemText", "备案日期：" + strLie[11]);
							map.put("ItemText", "工程地址：" + strLie[3]);
							map.put("ItemId", "工程名称：" + strLie[2]);
							map.put("wtzt", "1");
							map.put("page", "4");
							//实例化BEntity实体类和数据
							entity.setZjbh(strLie[0]);entity.setJddw(strLie[1]);entity.setGcName(strLie[2]);entity.setGcAddress(strLie[3]);
							entity.setJcdw(strLie[4]);entity.setZdHz(strLie[5]);entity.setZjNum(strLie[6]);entity.setJcyj(strLie[7]);
							entity.setScr(strLie[8]);entity.setScDate(strLie[9]);entity.setJddjr(strLie[10]);entity.setJddjrq(strLie[11]);
							entity.setLsh(strLie[12]);entity.setLshZt(strLie[13]);entity.setJzlx(strLie[14]);entity.setSyzxz(strLie[15]);
							entity.setBaszt(strLie[16]);
							entity.setDwdm(strLie[17]);
							entity.setShr(strLie[18]);entity.setShDate(strLie[19]);
							entity.setRemark(strLie[20]);entity.setId(strLie[21]);
							entity.setPagemlh(mlh);
							
							basList.add(entity);
							listItem.add(map);
						}
						// The maps' keys are bound to the three text views; the fourth key gets a
						// plain id of 1.
						SpecialAdapter listItemAdapter = new SpecialAdapter(SearchActivity.this, listItem,
						             R.layout.jc_ry_item,
						            new String[] {"ItemTitle","ItemText","ItemId","wtzt"},
						            new int[] {R.id.ItemTitle,R.id.ItemText,R.id.ItemId,1}
						    );
						 
						    //添加并且显示
						    lv.setAdapter(listItemAdapter);
						    
						    // Passes the whole entity for the clicked row to JCBeiAnShuDetails as
						    // a Serializable extra.
						    lv.setOnItemClickListener(new AdapterView.OnItemClickListener() 
							{
								public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) 
								{
									BeiAnShuEntity entity = new BeiAnShuEntity();
					        		entity = basList.get(arg2);
									Intent i = new Intent();
									i.setClass(SearchActivity.this, JCBeiAnShuDetails.class);
									Bundle b = new Bundle();
					                b.putSerializable("BeiAnShuEntity",entity);
					                i.putExtras(b);
					        		startActivity(i);
								}
							});
					}
				}
				else if (mlh.equals("0301"))
				{
					/*实收通讯信息*/
					String strHead = reMsg.substring(5,reMsg.length());
					reMsg="";
					/*解析数据*/
					if (strHead.equals("NODATA"))
					{
						CustomDialog.Builder bulder = new CustomDialog.Builder(SearchActivity.this);
						bulder.setTitle("提示")
						.setMessage("没有数据！")
				        .setPositiveButton("确定", onClickListener);
						dialog = bulder.create();
						dialog.show();
						lv.setAdapter(null);
					}
					else
					{
						// Unlike the 0701 branch, every '$' segment becomes a row; each needs at
						// least five '|' fields.
						strHang = strHead.split("\\$");
						listItem= new ArrayList<HashMap<String, Object>>();
						for(int i =0;i<strHang.length;i++)
						{
							HashMap<String, Object> map = new HashMap<String, Object>();
							strLie = strHang[i].split("\\|");
							LshZhEntity entity = new LshZhEntity();
							// "nothing" is the empty marker for project name and address and is
							// shown as blank.
							if(strLie[3].equals("nothing"))
							{
								strLie[3] = "";
							}
							if(strLie[4].equals("nothing"))
							{
								strLie[4] = "";
							}
							map.put("ItemId", "工程名称："+strLie[3]);
							map.put("ItemTitle", "流水号："+strLie[0]+"          "+"试桩个数："+strLie[1]);
							map.put("ItemText", "工程地址：" + strLie[4]);
							// The sixth field is an optional enable flag, default "1".
							// strLieTempwtbh keeps the value from the last row, and that value is
							// passed to the adapter as its fourth view id.
							if(strLie.length>=6)
							{
								map.put("wtzt", strLie[5]);
								strLieTempwtbh=strLie[5];
							}
							else
							{
								map.put("wtzt","1");
								strLieTempwtbh="1";
							}
							map.put("page", "4");
							
							lzList.add(entity);
							listItem.add(map);
						}
						    SpecialAdapter listItemAdapter = new SpecialAdapter(SearchActivity.this, listItem,
						             R.layout.jc_data_item,
						            new String[] {"ItemTitle","ItemText","ItemId","wtzt"},
						            new int[] {R.id.ItemTitle,R.id.ItemText,R.id.ItemId,Integer.parseInt(strLieTempwtbh)}
						    );
						 
						    //添加并且显示
						    lv.setAdapter(listItemAdapter);
						    lv.setOnItemClickListener(new AdapterView.OnItemClickListener() 
							{
								public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) 
								{
					        		// Re-splits the clicked row from strHang by position, because
					        		// strLie only holds the last row parsed.
					        		strLie = strHang[arg2].split("\\|");
					        		// Flag "0" marks a disabled record: a dialog is shown and no
					        		// screen opens.
					        		if(strLie.length>=6&&strLie[5].equals("0"))
					        		{
					        			CustomDialog.Builder bulder = new CustomDialog.Builder(SearchActivity.this);
										bulder.setTitle("提示").setMessage("该备案书被禁用，试验数据无效！").setPositiveButton("确定", onClickListener);
										dialog = bulder.create();
										dialog.show();
										return;
					        		}
					        		// Field 1 is the pile count. A nonzero count opens
					        		// ZhuanghaoActivity; "0" opens PictureYscActivity, each given
					        		// the serial number and page "2".
					        		if(!strLie[1].equals("0"))
					        		{
										Intent i = new Intent();
										i.setClass(SearchActivity.this, ZhuanghaoActivity.class);
										Bundle b = new Bundle();
										b.putString("lsh",  strLie[0]);
										b.putString("page", "2");
										i.putExtras(b);
										startActivity(i);
					        		}
					        		else
					        		{
					        			Intent i = new Intent();
										i.setClass(SearchActivity.this, PictureYscActivity.class);
										Bundle b = new Bundle();
										b.putString("lsh",  strLie[0]);
										b.putString("page", "2");
										i.putExtras(b);
										startActivity(i);
					        		}
								}
							});
					}
				}
				progressHUD.dismiss();
			}
            else if(msg.what == 3)//加载检测单位列表
            {
                // "000" / all units is always the first item, so the search can cover every unit.
                List<Dict> data_list = new ArrayList<Dict>();
                String[] rstr = jcdw.split("\\$");
                String chStr = "000";
                String zz = "所有检测单位";
                Dict dict = new Dict(chStr, zz);
                data_list.add(dict);
                // Starts at 1, skipping the first '$' segment of jcdw. For "x$01|A$02|B" the list
                // is all units, A (01), B (02).
                for(int j=1;j< rstr.length;j++)
                {
                    String[] r1 = rstr[j].split("\\|");
                    Dict dt = new Dict(r1[0], r1[1]);
                    data_list.add(dt);
                }
                
                sp = (Spinner)findViewById(R.id.searchsp);
                ArrayAdapter<Dict> adapter = new ArrayAdapter<Dict>(SearchActivity.this,android.R.layout.simple_spinner_item,data_list);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                sp.setAdapter(adapter);
            }
		}
	};
	/**
	 * Built up line by line on the worker thread and read and reset on the main thread by the
	 * Handler.
	 */
	private String reMsg = "";
	private String strLieTempwtbh = "";
	/**
	 * The last reply's command code, also stored on each 0701 entity.
	 */
	private String mlh;
	
	private DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener()
	{
		@Override
		public void onClick(DialogInterface dialog, int which)
		{
			// -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE; both just close
			// the dialog.
			if (which == -1)
			{
				if (dialog != null)
					dialog.dismiss();
			}
			else if (which == -2)
			{
				if (dialog != null)
					dialog.dismiss();
			}
		}
	};
}
