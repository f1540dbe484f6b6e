/*
 * Fetches a list of instruments from a socket server and lets the user pick one number, or several
 * distinct ones, to return to the calling screen. onCreate reads the type yqlx from the intent
 * extras and the server and area settings from the Application object, then calls connect, which
 * sends one request and starts a background reader thread. The reader joins the reply lines until
 * they end with "⊙" and posts message 1 (show data) or 2 (show error page) to mHandler. The
 * handler splits the reply into rows (strHang) and columns (strLie) and binds them through
 * MyAdapter, and scroll and touch listeners keep the header and row scroll views aligned.
 */
package com.example.jcqmobilesystem.jc;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jcqmobilesystem.R;
import com.example.jcqmobilesystem.SocketThread;
import com.example.jcqmobilesystem.utils.CommonUtils;
import com.example.jcqmobilesystem.utils.CustomDialog;
import com.example.jcqmobilesystem.utils.Entity;
import com.example.jcqmobilesystem.utils.MyHScrollView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class JCSBRYShangChuangXzsb extends Activity {
	
	private LinearLayout contentLayout ;
	private LinearLayout errorLayout;
	
	/**
	 * Taken from the current socketThread on each successful connect; the reader thread's finally
	 * block closes and nulls both.
	 */
	BufferedReader mBufferedReader = null; 
	PrintWriter mPrintWriter = null; 
	Thread thread=null;
	SocketThread socketThread;
	/**
	 * Joins the raw reply across readLine calls; connect clears it before each request and the
	 * handler clears it after parsing a 0802 reply.
	 */
	private String reMsg="";
	/**
	 * One reply row per element; MyAdapter.getCount reads its length, so it must be set before the
	 * adapter is attached.
	 */
	private String[] strHang;
	/**
	 * Shared scratch array: getView and the item click both overwrite it with the columns of the
	 * row they handle.
	 */
	private String[] strLie;
	
	TextView txt_jc_sbry_xzsb_yqwy;			//要处理的仪器设备
	private CustomDialog dialog; 
	private String mlh="";
	private String yqlx="";
	/**
	 * Comma-joined numbers picked so far when yqlx is "2"; it is kept across clicks and across
	 * Reconnect.
	 */
	String tempXz="";
	private String ip="";//服务器端Ip
	private String dk="";//端口
	private String sjkNum="";//数据库参数
	private String dwdm1="";
	private String dwdm2="";
	private String shidm="";
	private String qudm="";
	private String quanxian="";
	RelativeLayout mHead;
	
	ListView mListView1;
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		this.setContentView(R.layout.jc_sbry_shangchuan_xzsb_details);
	
		contentLayout = (LinearLayout)findViewById(R.id.linearLayout01);
		errorLayout = (LinearLayout) findViewById(R.id.linearLayout02);
		contentLayout.setVisibility(View.VISIBLE);
		errorLayout.setVisibility(View.GONE);
		
		txt_jc_sbry_xzsb_yqwy=(TextView)findViewById(R.id.txt_jc_sbry_xzsb_yqwy);
		mListView1=(ListView) findViewById(R.id.listView_scsb);
		
		Intent intent=this.getIntent();
		
		Bundle bundle=intent.getExtras();
		
		// The launching intent must carry extras, since getString is called on the bundle without
		// a null check.
		yqlx=bundle.getString("yqlx");
				
		Entity entity=(Entity)getApplication();
		ip=entity.getStrIP_1();
		dk=entity.getStrDK_1();
		sjkNum=entity.getSJKNum();
		
		qudm=entity.getQudm();
		shidm=entity.getShidm();
		dwdm1=entity.getDwdm1();
		dwdm2=entity.getDwdm2();
        quanxian=entity.getQuanXian();		
		// Message 1 uses mHead, which is assigned below, but handler messages run on the main
		// thread after onCreate returns, so mHead is set by then.
		connect();
	
		//在create方法里获取表头的相对布局，并设置可获取焦点
		mHead =(RelativeLayout) findViewById(R.id.head);
		mHead.setFocusable(true);
		mHead.setClickable(true);
		mHead.setBackgroundColor(Color.parseColor("#D0E3F2"));
		
		TextView txt_jhd_jcy_fhxzsb_titleBk=(TextView) findViewById(R.id.txt_jc_sbry_xzsb_yqwyTitle);
		txt_jhd_jcy_fhxzsb_titleBk.setOnClickListener(new View.OnClickListener() {
			public void onClick(View paramView) {
				finish();
			}
		});

	}

	
	/*
	 * 发送信息给服务器
	 */
	public void connect(){
		try
		{
		
			//初始化Socket
			socketThread=new SocketThread();
			socketThread.SocketStart(ip, dk);
			
			if(socketThread.isConnected()){
				
				    mBufferedReader=socketThread.getBufferedReader();
		            mPrintWriter = socketThread.getPrintWriter(); 
		            	           
		            String str= "",shixs="";
		            reMsg="";
		            
		            shixs="newshouji";	     								//方法名
		             
		            // Fields are joined with "|", and the codes inside the third field have no
		            // separator between them. Example with sjkNum "5", shidm "A", qudm "B", dwdm1
		            // "C", dwdm2 "D", yqlx "1": "newshouji￡￡|135|ABCD|0802|1".
		            str=shixs +"￡￡|"+ "13"+ sjkNum +"|"+ shidm + qudm+ dwdm1+ dwdm2+"|0802"+"|"+yqlx;//发送命令给服务器
		         			
		            mPrintWriter.print(str); 
		            mPrintWriter.flush();
		            // The reply is read on a separate thread so the blocking readLine stays off
		            // the UI thread.
		            thread=new Thread(doThread);
			        thread.start();
				}
			else{
				// A failed connection shows a toast and, as a read failure does, the error page
				// with Reconnect.
				Toast.makeText(this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();
				mHandler.sendEmptyMessage(2);
			}
	      
		}
    catch (UnknownHostException e)
    {
        // Each catch posts message 2, so the error page with its Reconnect button shows for any
        // connection failure.
        System.out.println("连接失败");        
        Toast.makeText(this, "连接失败", Toast.LENGTH_SHORT).show();
        mHandler.sendEmptyMessage(2);
        e.printStackTrace();         
    }
    catch (SocketTimeoutException e ) {
        System.out.println("连接超时，服务器未开启或IP错误");
        Toast.makeText(this, "连接超时，服务器未开启或IP错误", Toast.LENGTH_SHORT).show();
        mHandler.sendEmptyMessage(2);
        e.printStackTrace();
    } 
	catch (IOException e)
    {
        System.out.println("连接失败");
        e.printStackTrace();   
        mHandler.sendEmptyMessage(2);
    }     
	}

	/*
     * 读取信息
     */
    private Runnable doThread = new Runnable(){   	
		public void run()    {   
			try{
        	boolean recFlg=false;
        	try{   
            	// A 10-second read timeout makes a silent server throw into the catch below, which
            	// shows the error page unless a full reply was already received.
            	socketThread.getSocket().setSoTimeout(10000);
            	String readMsg="";

	        	// Reading stops at end of stream or at an empty line; lines are joined without
	        	// newlines, so the end check sees the whole reply so far.
	        	while (((readMsg = mBufferedReader.readLine()) != null) && readMsg.length() != 0)    { 
		        		reMsg=reMsg+readMsg;
			        	// On the end marker the handler is told to show the data and the socket is
			        	// closed; recFlg stops an exception from the closed socket from also
			        	// posting the error page.
			        	if(reMsg.endsWith("⊙"))//判断读取的信息是否是最后一行
			        	{
			        		Message msg = new Message();
				        	msg.what=1;//显示数据
				        	mHandler.sendMessage(msg);
					    	socketThread.AllClose();
					    	recFlg=true;
					   }  
	        	}  
            }   
        	catch (Exception e)   
            {   
        		e.printStackTrace();
            	if(recFlg==false){
	            	try {
	            		socketThread.AllClose();
                	    Message msg = new Message();
	               	    msg.what=2;//	//重新赋值,显示错误页面
	            	    mHandler.sendMessage(msg);
					} catch (IOException e1) {
						e1.printStackTrace();
					}
            	}         	
            }
	        
			}
			finally{
				// Closing and nulling the streams here means a later connect always works with
				// streams from a new SocketThread.
				if (mBufferedReader != null || mPrintWriter != null) 
	        	{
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
    
    /**
	  * 更改UI的handler
	  */
	 Handler mHandler = new Handler()
	   {
	       public void handleMessage(Message msg)
	       {
	          
	    	   super.handleMessage(msg); 
	           if (msg.what ==1)//显示
	           { 
	        	   // The reply is complete, so the reader thread is interrupted and dropped.
	        	   if(thread!=null){
		    			thread.interrupt();
		    			thread=null;
		    		}
	        	        	   
	        	   // The first four characters are the reply's command code; only replies starting
	        	   // with 0802 are parsed, and any other reply is ignored.
	        	   mlh=reMsg.substring(0, 4);											
	        	   
	        	   if(mlh.equals("0802")){
	        		   // Drops the code, the separator after it and the final marker:
	        		   // "0802|A1|x|y|z|w|v$B2|...⊙" gives "A1|x|y|z|w|v$B2|...".
	        		   String temp=reMsg.substring(5,reMsg.length()-1);
	        		   reMsg="";
	        		   // An empty result only shows a dialog; the list and strHang keep what they
	        		   // held.
	        		   if(temp.equals("NODATA")){
	        			   CustomDialog.Builder CBuild = new CustomDialog.Builder(JCSBRYShangChuangXzsb.this);
							CBuild
									.setTitle("提示")
									.setMessage("没有数据！")
									.setPositiveButton("确定",onClickListener);
							
							dialog=CBuild.create();
							dialog.show();
	        		   }
	        		   else{
		        		   // split takes a regular expression, so "$" and "|" are escaped; rows
		        		   // are separated by "$" and columns by "|".
		        		   strHang=temp.split("\\$");//按行解析数据
		        		   
		        		   // Header and list both forward touches to the header's scroll view, and
		        		   // that view's listeners scroll every row with it.
		        		   mHead.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
		        		   
		        		   mListView1 =  (ListView) findViewById(R.id.listView_scsb);
		       	           mListView1.setOnTouchListener(new ListViewAndHeadViewTouchLinstener()); 
		       	           
		       	           // A new adapter is built for each reply so the list reads the strHang
		       	           // array just parsed.
		       	           myAdapter = new MyAdapter(JCSBRYShangChuangXzsb.this , R.layout.jc_sbry_shangchuan_xzsb_title); 
		       	           mListView1.setAdapter(myAdapter);
		       	           
		       	           mListView1.setOnItemClickListener(new AdapterView.OnItemClickListener(){
		       	 
		       	        		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		       	        			
		       	        			// A second click that comes too soon after the first is
		       	        			// ignored.
		       	        			if (CommonUtils.isFastDoubleClick()) {  
		       	       	                return;  
		       	       	            }  
		       	        			strLie=strHang[position].split("\\|");
		       	        			// Type "1" replaces the field with the clicked number; type
		       	        			// "2" adds it to a comma-joined list.
		       	        			if(yqlx.equals("1")){
		       	        				txt_jc_sbry_xzsb_yqwy.setText(strLie[0]);	
		       	        			}
		       	        			else if(yqlx.equals("2")){
		       	        				if(tempXz.length()==0){			//tempXz为选中的编号，用,隔开每一个编号
		       	        			       	 tempXz=tempXz+strLie[0];
		       	        				}
		       	        				else{
		       	        					// Example: tempXz "A1,B2"; clicking B2 shows the toast
		       	        					// and leaves it unchanged, while clicking C3 gives
		       	        					// "A1,B2,C3".
		       	        					String[] temp=tempXz.split("\\,");
		       	        					
		       	        					Boolean rep=false;
		       	        					for(int j=0;j<temp.length;j++){
		       	        						if(temp[j].equals(strLie[0].trim()))
		       	        						   rep=true;
		       	        					}
		       	        					if(rep){
		       	        						Toast.makeText(JCSBRYShangChuangXzsb.this, "不能选择相同编号位移！", Toast.LENGTH_SHORT).show();
		       	        					}
		       	        					else{
		       	        						tempXz=tempXz+","+strLie[0];
		       	        					}
		       	        				}
		       	        				txt_jc_sbry_xzsb_yqwy.setText(tempXz);							//设置UI相应的文本框
		       	        			}
		       	        		}
		       	        });
	        		   }
	        	   }
	           }
	           else if(msg.what==2)
	        	{
	        		// The error page hides the content; its button calls Reconnect.
	        		contentLayout.setVisibility(View.GONE);
					errorLayout.setVisibility(View.VISIBLE);
	        	}
	       }
	   };
	   
	/**
	 * Starts a new socket and request, then shows the content again; if connect fails, its message
	 * 2 is handled after these lines and brings the error page back.
	 */
	public void Reconnect(View v)				//重连
	{
		connect();
		contentLayout.setVisibility(View.VISIBLE);
		errorLayout.setVisibility(View.GONE);
	}
	
	
	
	public void XzSBOK_yqwy(View v)				//确定
	{
		// An empty field means nothing has been picked yet.
		if(txt_jc_sbry_xzsb_yqwy.getText().toString().length()==0){
			Toast.makeText(JCSBRYShangChuangXzsb.this, "请选择要上传的设备！", Toast.LENGTH_LONG).show();
		}
		else{
			Bundle bundle=new Bundle();
			// The caller receives the picked numbers as "strReturn" and the type as "strFH", with
			// RESULT_OK.
			bundle.putString("strReturn", txt_jc_sbry_xzsb_yqwy.getText().toString());
			bundle.putString("strFH", yqlx);
			Intent intent=new Intent(JCSBRYShangChuangXzsb.this,JCSBRYShangChuang.class);
			intent.putExtras(bundle);
			setResult(RESULT_OK,intent);
			finish();
		}
	}
	
	MyAdapter myAdapter ;
	public class MyAdapter extends BaseAdapter
	{
		
		/**
		 * A holder is added for each row view that is inflated, not for recycled ones.
		 */
		public List<ViewHolder> mHolderList = new ArrayList<ViewHolder>();
		
		 LayoutInflater mInflater;
		 int id_row_layout;
		 
		 /**构造方法*/
	     public MyAdapter(Context context , int id_row_layout) 
	     {
	    	 
	    	 this.id_row_layout = id_row_layout;
             mInflater = LayoutInflater.from(context);
             
	     }
		@Override
		public int getCount() 
		{
			// One list row per reply row in strHang.
			return strHang.length;
		}

		@Override
		public Object getItem(int position) 
		{
			return null;
		}

		@Override
		public long getItemId(int position)
		{
			return 0;
		}
		
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			ViewHolder mHolder=null;
	        // A new row view registers its scroll view with the header's scroll view, so scrolling
	        // the header moves every row created so far.
	        if (convertView == null) 
	        {
	        	synchronized (JCSBRYShangChuangXzsb.this) 
	        	{
	            	 convertView = mInflater.inflate(this.id_row_layout, null);
	            	 mHolder = new ViewHolder();
	                 mHolder.scrollView=	(MyHScrollView) convertView.findViewById(R.id.horizontalScrollView1);
	                 
	                 mHolder.txt_jc_sbry_xzsb_bh = (TextView)convertView.findViewById(R.id.txt_jc_sbry_xzsb_bh);
		     	     mHolder.txt_jc_sbry_xzsb_ggxh = (TextView)convertView.findViewById(R.id.txt_jc_sbry_xzsb_ggxh);
		     	     mHolder.txt_jc_sbry_xzsb_bdrq = (TextView)convertView.findViewById(R.id.txt_jc_sbry_xzsb_bdrq);
		     	     mHolder.txt_jc_sbry_xzsb_yxrq = (TextView)convertView.findViewById(R.id.txt_jc_sbry_xzsb_yxrq);
		     	     mHolder.txt_jc_sbry_xzsb_jdzs = (TextView)convertView.findViewById(R.id.txt_jc_sbry_xzsb_jdzs);
		     	     mHolder.txt_jc_sbry_xzsb_jdjg = (TextView)convertView.findViewById(R.id.txt_jc_sbry_xzsb_jdjg); 
                     
		     	     MyHScrollView headSrcrollView = (MyHScrollView) mHead.findViewById(R.id.horizontalScrollView1);
		     	     headSrcrollView.AddOnScrollChangedListener(new OnScrollChangedListenerImp((MyHScrollView) mHolder.scrollView));
		    	     
		    	     convertView.setTag(mHolder);
		    	     mHolderList.add(mHolder);
	            }
	        }
	        else
	        {
            	 mHolder = (ViewHolder) convertView.getTag();
            }
	        // Each reply row must have at least six "|"-separated columns, or reading strLie[5]
	        // throws ArrayIndexOutOfBoundsException.
	        strLie=strHang[position].split("\\|");
	      	mHolder.txt_jc_sbry_xzsb_bh.setText(strLie[0]);
			mHolder.txt_jc_sbry_xzsb_ggxh.setText(strLie[1]);
			mHolder.txt_jc_sbry_xzsb_bdrq.setText(strLie[2]);
			mHolder.txt_jc_sbry_xzsb_yxrq.setText(strLie[3]);
			mHolder.txt_jc_sbry_xzsb_jdzs.setText(strLie[4]);
			mHolder.txt_jc_sbry_xzsb_jdjg.setText(strLie[5]);
	        
			mHolder.txt_jc_sbry_xzsb_bh.setGravity(Gravity.CENTER_HORIZONTAL);
			mHolder.txt_jc_sbry_xzsb_bh.setTextColor(Color.rgb(56, 149, 226));
		      
			mHolder.txt_jc_sbry_xzsb_ggxh.setGravity(Gravity.CENTER_HORIZONTAL);
			mHolder.txt_jc_sbry_xzsb_ggxh.setTextColor(Color.rgb(100, 100, 100));
		      
			mHolder.txt_jc_sbry_xzsb_bdrq.setGravity(Gravity.CENTER_HORIZONTAL);
			mHolder.txt_jc_sbry_xzsb_bdrq.setTextColor(Color.rgb(100, 100, 100));
		      
			mHolder.txt_jc_sbry_xzsb_yxrq.setGravity(Gravity.CENTER_HORIZONTAL);
			mHolder.txt_jc_sbry_xzsb_yxrq.setTextColor(Color.rgb(100, 100, 100));
		      
			mHolder.txt_jc_sbry_xzsb_jdzs.setGravity(Gravity.CENTER_HORIZONTAL);
			mHolder.txt_jc_sbry_xzsb_jdzs.setTextColor(Color.rgb(100, 100, 100));
		      
			mHolder.txt_jc_sbry_xzsb_jdjg.setGravity(Gravity.CENTER_HORIZONTAL);
			mHolder.txt_jc_sbry_xzsb_jdjg.setTextColor(Color.rgb(100, 100, 100));
			 // Even positions get a white background and odd positions a light gray one, both with
			 // alpha b3.
			 if(position%2==0)
			 {
	          	 convertView.setBackgroundColor(Color.parseColor("#b3FFFFFF"));
	         } 
	         else
	         {
	          	 convertView.setBackgroundColor(Color.parseColor("#b3F2F2F2"));
	         }

	         return convertView;
		}

	  	 /** 标签类 */
	     class ViewHolder
	     {
	    	 TextView  txt_jc_sbry_xzsb_bh,txt_jc_sbry_xzsb_ggxh,txt_jc_sbry_xzsb_bdrq,txt_jc_sbry_xzsb_yxrq,txt_jc_sbry_xzsb_jdzs,txt_jc_sbry_xzsb_jdjg;
	    	 
	         HorizontalScrollView scrollView ;
	     }
	     
	     /**
	      * Copies each header scroll position to one row's scroll view with smoothScrollTo.
	      */
	     class OnScrollChangedListenerImp implements MyHScrollView.OnScrollChangedListener
	     {
	          MyHScrollView mScrollViewArg;
	          //构造方法
	          public OnScrollChangedListenerImp(MyHScrollView scrollView)
	          {
	               mScrollViewArg = scrollView;
	          }
	          
	          // 传递MyHScrollView在滑动事件下
	          public void onScrollChanged(int l, int t, int oldl, int oldt)
	          {
	        	  mScrollViewArg.smoothScrollTo(l, t);
	          }

	     }
 }
	
	
	  /**对话框按钮点击方法*/
    private DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener(){
    	
		public void onClick(DialogInterface dialog, int which)
		{
			// -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE; either button
			// just dismisses the dialog.
			if (which==-1) 
			{
				if (dialog!=null) 
		        {
		           dialog.dismiss();
		        }
			}
			else if (which==-2) 
			{
				if (dialog!=null) 
		        {
		           dialog.dismiss();
		        }
			}
		}
    };
    
  //监听事件类
    class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener
    {

        /**
         * Sends the event to the header's scroll view and returns false, so the list or header
         * still handles the touch itself.
         */
        @Override
        public boolean onTouch(View arg0, MotionEvent arg1)
        {
            ((HorizontalScrollView) (HorizontalScrollView) mHead.findViewById(R.id.horizontalScrollView1)).onTouchEvent(arg1);
            return false;
        }

    }

}
