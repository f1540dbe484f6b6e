/*
 * Fetches a list of rows over a socket and lets the user pick up to eight of them by their first
 * column, returning the picks to the calling screen. connect sends one request built from the yqlx
 * extra and the codes held in the Entity application object, then doThread reads lines in the
 * background into reMsg until the text ends with the end marker. It then posts what 1 (or what 2
 * on failure) to mHandler, which parses reMsg on the UI thread into strHang and binds MyAdapter.
 * Row taps grow tempXz, and XzSBOK_hz returns it with yqlx and parameter1 as the result.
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

public class JCSBRYShangChuangXzsbHz extends Activity{
	RelativeLayout mHead;
	ListView mListView1;
	MyAdapter myAdapter;
	BufferedReader mBufferedReader=null;
	PrintWriter mPrintWriter=null;
	SocketThread socketThread;
	Thread thread=null;
	/**
	 * Reply text gathered across readLine calls; read by mHandler once it ends with the end
	 * marker.
	 */
	private String reMsg="";
	private String commandCode="";
	private String[] strHang;
	private String[] strLie;
	private CustomDialog dialog;
	TextView txt_jc_sbry_xzsb_hz;
	private String yqlx="";
	private String ip="";
	private String serverPort="";
	private String sjkNum="";
	private String dwdm1="";
	private String dwdm2="";  
	private String shidm="";
	private String qudm="";
	private String quanxian="";
	private LinearLayout loadingLayout;
	private LinearLayout errorLayout;
	/**
	 * Comma-separated first-column values of the rows picked so far, for example "A1,B2".
	 */
	String tempXz="";
	/**
	 * Column 6 of the single picked row, "0" when that column is empty, or "" once more than one
	 * row is picked.
	 */
	private String parameter1="";
	/** Called when the activity is first created. */
	 @Override
	    public void onCreate(Bundle savedInstanceState) { 
	        super.onCreate(savedInstanceState);
	        requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
	        setContentView(R.layout.jc_sbry_shangchuan_xzsb_hz_details);
	        loadingLayout=(LinearLayout)findViewById(R.id.linearLayout01);
			errorLayout=(LinearLayout)findViewById(R.id.linearLayout02);
			loadingLayout.setVisibility(View.VISIBLE);                 //正在加载显示   
			errorLayout.setVisibility(View.GONE);
			
	        txt_jc_sbry_xzsb_hz=(TextView)this.findViewById(R.id.txt_jc_sbry_xzsb_hz);
	        mListView1= (ListView)findViewById(R.id.listView_scsb_hz);
	         
	        Intent intent1= this.getIntent();
			Bundle bundle = intent1.getExtras();  
			// The launching Intent must carry extras with a "yqlx" entry, which is echoed back as
			// "strFH" on confirm.
			yqlx=bundle.getString("yqlx");  
			
			// The Application object must be an Entity holding the server address, port and the
			// codes sent in the request.
			Entity Entity = ((Entity) getApplication());
			ip=Entity.getStrIP_1();
			serverPort=Entity.getStrDK_1();
			sjkNum=Entity.getSJKNum();
			qudm=Entity.getQudm();
			shidm=Entity.getShidm();
			dwdm1=Entity.getDwdm1();
			dwdm2=Entity.getDwdm2();
			quanxian = Entity.getQuanXian();
				
			// connect runs before mHead is looked up, but mHandler only runs after onCreate
			// returns, so mHead is set by the time rows are bound.
			connect();
			
			mHead = (RelativeLayout)findViewById(R.id.head);
			mHead.setFocusable(true);
			mHead.setClickable(true);
			mHead.setBackgroundColor(Color.parseColor("#D0E3F2")); 
			TextView TVtitle = (TextView) this.findViewById(R.id.txt_jc_sbry_xzsb_hzTitle); 
		    TVtitle.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View view) { 
					finish();
			}});
	 }
	 public void connect(){
			 try {
				 socketThread=new SocketThread();
				 socketThread.SocketStart(ip, serverPort);
				 // When the connection fails no thread is started; the loading layout is hidden
				 // and the error layout with the Reconnect button is shown.
				 if (socketThread.isConnected()== true) {
					    mBufferedReader = socketThread.getBufferedReader();
				  	    mPrintWriter = socketThread.getPrintWriter();
				  	    // The request is one string concatenating sjkNum, the four codes and yqlx;
				  	    // it is written without a line ending and flushed so the server gets it at
				  	    // once.
				  	    String dkString="newshouji￡￡|13"+sjkNum+"|"+shidm + qudm + dwdm1 + dwdm2+"|0802|"+ this.yqlx;  
						mPrintWriter.print(dkString);
						mPrintWriter.flush();	
						// Reading happens off the UI thread; results come back only through
						// mHandler.
						thread = new Thread(doThread); 
						thread.start();												
				    } else if (socketThread.isConnected()== false) {
					    Toast.makeText(this, "连接失败,请检查网络", 1).show(); 
					    loadingLayout.setVisibility(View.GONE);
					    errorLayout.setVisibility(View.VISIBLE);
					
				   }		
			 }catch (UnknownHostException e) {
				    System.out.println("连接失败");
	                Toast.makeText(this, "连接失败", 0).show(); 
	                loadingLayout.setVisibility(View.GONE);
	                errorLayout.setVisibility(View.VISIBLE);
                    e.printStackTrace(); 
			 }catch (SocketTimeoutException aa) {
	    	        System.out.println("连接超时，服务器未开启或IP错误");    
	    	        Toast.makeText(this, "连接超时，服务器未开启或IP错误", 0).show(); 
	    	        loadingLayout.setVisibility(View.GONE);
	    	        errorLayout.setVisibility(View.VISIBLE);
	    	        aa.printStackTrace();        
	         }catch (IOException e) {
	            System.out.println("连接失败");
	            e.printStackTrace(); 	           
	            loadingLayout.setVisibility(View.GONE);
	            errorLayout.setVisibility(View.VISIBLE);
	        }  
			 
	 }
	 
	 //数据接收
	 private Runnable doThread =new Runnable() { 
			@Override
			public void run() { 
				boolean bHandled = false;
			    try {  
			    	// A read that waits more than 10 * 1000 = 10000 ms throws
			    	// SocketTimeoutException, which lands in the catch below and shows the error
			    	// layout.
			    	socketThread.getSocket().setSoTimeout(10 * 1000);
			    	String data = new String("");			    	 
			        while((data = mBufferedReader.readLine())!= null){
			        	// An empty line ends reading without posting any message, so the loading
			        	// layout stays shown.
			        	if(data.length() == 0){
			        		break;
			        	}
			        	reMsg=reMsg+data;
			        	System.out.println(reMsg);
			        	// The reply is complete only when the accumulated text ends with this
			        	// marker, however many lines it spans.
			        	if(reMsg.endsWith("⊙")){
			        		Message msg = new Message(); 
			        		msg.what=1;	
			        		mHandler.sendMessage(msg);
			        		socketThread.AllClose();
			        		// Once success is posted, a read that then fails on the closed socket
			        		// must not also post the failure message.
			        		bHandled = true;
			        	}
			        }    	
			     
		    }catch (Exception e) {
                e.printStackTrace();
                if(!bHandled){
                    try { 
            			socketThread.AllClose();
                    	Message msg = new Message(); 
                  		msg.what=2;
                  		mHandler.sendMessage(msg);
					} catch (IOException e1) {
						e1.printStackTrace();
					} 
                }
		    }finally{ 
		    	// Both streams are released and nulled so the next connect assigns fresh ones.
		    	if (mBufferedReader != null|| mPrintWriter != null) {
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
    
    
    //消息接收
	Handler mHandler = new Handler() { 
		@Override
		public void handleMessage(Message msg) {  
			super.handleMessage(msg);  
			// what 1 means a full reply is in reMsg; what 2 means the read failed.
			if(msg.what==1){
				  if (thread!=null) {
						thread.interrupt();
					    thread = null;
					  }
				loadingLayout.setVisibility(View.GONE);
				// The first four characters are the command code; only a "0802" reply is shown.
				commandCode=reMsg.substring(0,4); 
				if(commandCode.equals("0802")){
					// For reMsg "0802|A$B⊙", index 4 is the separator and the last character is
					// the marker, so this yields "A$B".
					String ChangTuTiList=reMsg.substring(5, reMsg.length()-1);  //去掉命令号和结束符
					// Cleared so a later reply does not append to this one.
					reMsg="";
					if(ChangTuTiList.equals("NODATA")){    //没有数据弹出对话框  
						CustomDialog.Builder customBuilder = new
						CustomDialog.Builder(JCSBRYShangChuangXzsbHz.this);
						customBuilder.setTitle("提示")
						.setMessage("没有数据！")
						.setPositiveButton("确定", onClickListener);        		
						 dialog = customBuilder.create();
						 dialog.show();
					}else{ 
					 // Each "$"-separated piece is one row; its "|"-separated columns need at
					 // least eight entries (0 to 7) or getView throws.
					 strHang = ChangTuTiList.split("\\$");			             	
				        // Both header and list forward touches to the header scroll view, whose
				        // listeners then scroll every row.
				        mHead.setOnTouchListener(new ListViewAndHeadViewTouchLinstener()); 
				        mListView1=(ListView)findViewById(R.id.listView_scsb_hz);
				        mListView1.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
				     	myAdapter = new MyAdapter(JCSBRYShangChuangXzsbHz.this,R.layout.jc_sbry_shangchuan_xzsb_hz_title);
						mListView1.setAdapter(myAdapter);
						mListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {  
							@Override 
							public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
								// Ignores a tap that follows the previous one too quickly.
								if (CommonUtils.isFastDoubleClick()) return;  //避免重复点击

								// Re-split here because getView overwrites strLie while binding
								// other rows.
								strLie = strHang[position].split("\\|"); 
								if(tempXz.length()==0){
									tempXz=tempXz+strLie[0].trim();
								}else{//判断ID号是否原来有
									// Rejects a value already in tempXz, so each row can be picked
									// once.
									String[] tempXz_ID=tempXz.split("\\,");
									Boolean existID=false;
									for(int i = 0;i<tempXz_ID.length;i++){
										if(tempXz_ID[i].equals(strLie[0].trim())){
											existID=true;
										}			
									}
									if(existID){ 
										Toast.makeText(JCSBRYShangChuangXzsbHz.this, "不能选择相同编号的荷载传感器！", 0).show(); 
										return;								
									}else{
										tempXz=tempXz+","+strLie[0].trim();
									}							    					
								}
								// The text view and parameter1 update only while the list holds at
								// most 8 values; beyond that only the toast is shown.
								if(tempXz.split("\\,").length>8){
									Toast.makeText(JCSBRYShangChuangXzsbHz.this, "最多只能选择8个荷载传感器！", 0).show(); 
								}else{
									txt_jc_sbry_xzsb_hz.setText(tempXz);
									// With one pick, parameter1 takes its column 6 or "0" when
									// empty; with two or more it is emptied.
									if(tempXz.split("\\,").length==1){
										if(strLie[6].length()>0){
											parameter1=strLie[6];
										}else{
											parameter1="0";
										}
									}else{
										parameter1="";
									}							
								}	
							}
						}); 
					    
				      }
				 }			 
			} else if(msg.what==2){
				loadingLayout.setVisibility(View.GONE);
				errorLayout.setVisibility(View.VISIBLE);
			}
		}
	};

    
	

	/**
	 * Dismisses the "no data" dialog for either button; other button codes do nothing.
	 */
	private DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
		 @Override
		 public void onClick(DialogInterface dialog, int which) {
		  switch (which) {
		  case DialogInterface.BUTTON_POSITIVE:
		   if (dialog != null) {
		    dialog.dismiss();
		   }
		   break;
		  case DialogInterface.BUTTON_NEGATIVE:
		   if (dialog != null) {
		    dialog.dismiss();
		   }
		   break;
		  default:
		   break;
		  }
		 }
	};
    
    //重新连接点击事件
    public void Reconnect(View view) {
    	// Opens a new socket and resends the request, then shows the loading layout again.
    	connect();
    	loadingLayout.setVisibility(View.VISIBLE);                 //正在加载显示   
		errorLayout.setVisibility(View.GONE);
    }
    
    
    
    //确定事件
    public void XzSBOK_hz(View view){
    	 // An empty selection only shows a toast and keeps the screen open.
    	 if(txt_jc_sbry_xzsb_hz.getText().toString().length()==0){
    		Toast.makeText(this, "请选择要上传的设备！", 1).show(); 
        }else{
    		Bundle bundle = new Bundle();
    		bundle.putString("strReturn", txt_jc_sbry_xzsb_hz.getText().toString());
    		bundle.putString("strFH", this.yqlx);
    		bundle.putString("canshu1", this.parameter1);
    		Intent intent3=new Intent(this,JCSBRYShangChuang.class);
    		intent3.putExtras(bundle);
        	// -1 is Activity.RESULT_OK, so the caller sees a success result with the three extras.
        	this.setResult(-1,intent3);
    		finish();
    	}    			
    }
	    
	//  适配器
  	public class MyAdapter extends BaseAdapter {
  		int id_row_layout;
  		LayoutInflater mInflater;
  		public List<ViewHolder> mHolderList = new ArrayList<ViewHolder>(); 
  		public MyAdapter(Context context,int id_ListView){
  			this.id_row_layout=id_ListView;
  			mInflater=LayoutInflater.from(context);
  		}
  		@Override
  		public int getCount() {   
  			// One list item per "$"-separated row.
  			return strHang.length;
  		}

  		@Override
  		public Object getItem(int position) {
  			return null;
  		}

  		@Override
  		public long getItemId(int position) {
  			return 0;
  		}
  		//参数说明：position-显示item项  
  		@Override
  		public View getView(final int position, View convertView, ViewGroup parent) {
    		ViewHolder holder = null;
    		// A new row view finds its text views once and keeps them in a ViewHolder tag; a
    		// recycled view reuses that holder.
    		if(convertView == null){
    			synchronized(JCSBRYShangChuangXzsbHz.this){
    				convertView = mInflater.inflate(id_row_layout, null);
        			holder = new ViewHolder();
        			MyHScrollView scrollView1 = (MyHScrollView) convertView.findViewById(R.id.horizontalScrollView1); 
        			holder.scrollView = scrollView1;   
        			holder.txt_jc_sbry_xzsb_bh = (TextView) convertView.findViewById(R.id.txt_jc_sbry_xzsb_bh);
        			holder.txt_jc_sbry_xzsb_ggxh = (TextView) convertView.findViewById(R.id.txt_jc_sbry_xzsb_ggxh);
        			holder.txt_jc_sbry_xzsb_canshu1 = (TextView) convertView.findViewById(R.id.txt_jc_sbry_xzsb_canshu1);
        			holder.txt_jc_sbry_xzsb_canshu2 = (TextView) convertView.findViewById(R.id.txt_jc_sbry_xzsb_canshu2);
        			holder.txt_jc_sbry_xzsb_bdrq = (TextView) convertView.findViewById(R.id.txt_jc_sbry_xzsb_bdrq);
        			holder.txt_jc_sbry_xzsb_yxrq = (TextView) convertView.findViewById(R.id.txt_jc_sbry_xzsb_yxrq);
        			holder.txt_jc_sbry_xzsb_jdzs = (TextView) convertView.findViewById(R.id.txt_jc_sbry_xzsb_jdzs); 
        			holder.txt_jc_sbry_xzsb_jdjg = (TextView) convertView.findViewById(R.id.txt_jc_sbry_xzsb_jdjg); 
        			// Every newly inflated row registers on the header scroll view, so a header
        			// scroll moves this row's scroll view to the same offset.
        			MyHScrollView headSrcrollView = (MyHScrollView) mHead.findViewById(R.id.horizontalScrollView1); 
        			headSrcrollView .AddOnScrollChangedListener(new OnScrollChangedListenerImp(scrollView1));  	
        			convertView.setTag(holder);
        			mHolderList.add(holder);
    			}
    		}else{
    			holder = (ViewHolder) convertView.getTag();
    		}
	 		// Columns 0 to 7 fill the eight text views in the order bh, ggxh, bdrq, yxrq, jdzs,
	 		// jdjg, canshu1, canshu2, which differs from the holder's field order.
	 		strLie = strHang[position].split("\\|");
			holder.txt_jc_sbry_xzsb_bh.setText(strLie[0].trim());
			holder.txt_jc_sbry_xzsb_ggxh.setText(strLie[1].trim());
			holder.txt_jc_sbry_xzsb_bdrq.setText(strLie[2].trim());
			holder.txt_jc_sbry_xzsb_yxrq.setText(strLie[3].trim());
			holder.txt_jc_sbry_xzsb_jdzs.setText(strLie[4].trim());
			holder.txt_jc_sbry_xzsb_jdjg.setText(strLie[5].trim());  
			holder.txt_jc_sbry_xzsb_canshu1.setText(strLie[6].trim());
			holder.txt_jc_sbry_xzsb_canshu2.setText(strLie[7].trim());  
			
			holder.txt_jc_sbry_xzsb_bh.setGravity(Gravity.CENTER_HORIZONTAL);
			holder.txt_jc_sbry_xzsb_bh.setTextColor(Color.rgb(56,149, 226));	 
			holder.txt_jc_sbry_xzsb_ggxh.setGravity(Gravity.CENTER_HORIZONTAL);
			holder.txt_jc_sbry_xzsb_ggxh.setTextColor(Color.rgb(100, 100, 100));	 
			holder.txt_jc_sbry_xzsb_canshu1.setGravity(Gravity.CENTER_HORIZONTAL);
			holder.txt_jc_sbry_xzsb_canshu1.setTextColor(Color.rgb(100, 100, 100));	 
			holder.txt_jc_sbry_xzsb_canshu2.setGravity(Gravity.CENTER_HORIZONTAL);
			holder.txt_jc_sbry_xzsb_canshu2.setTextColor(Color.rgb(100, 100, 100));	
			holder.txt_jc_sbry_xzsb_bdrq.setGravity(Gravity.CENTER_HORIZONTAL);
			holder.txt_jc_sbry_xzsb_bdrq.setTextColor(Color.rgb(100, 100, 100));	
			holder.txt_jc_sbry_xzsb_yxrq.setGravity(Gravity.CENTER_HORIZONTAL);
			holder.txt_jc_sbry_xzsb_yxrq.setTextColor(Color.rgb(100, 100, 100));	
			holder.txt_jc_sbry_xzsb_jdzs.setGravity(Gravity.CENTER_HORIZONTAL);
			holder.txt_jc_sbry_xzsb_jdzs.setTextColor(Color.rgb(100, 100, 100));	
			holder.txt_jc_sbry_xzsb_jdjg.setGravity(Gravity.CENTER_HORIZONTAL);
			holder.txt_jc_sbry_xzsb_jdjg.setTextColor(Color.rgb(100, 100, 100));	 			
	           
			// Alternates row backgrounds: even positions get #b3FFFFFF, odd ones #b3F2F2F2.
			if(position%2==0){
				convertView.setBackgroundColor(Color.parseColor("#b3FFFFFF")); 
			}else{
				convertView.setBackgroundColor(Color.parseColor("#b3F2F2F2"));
			}
  			return convertView;
  		}
  		 /**
  		  * Caches the row's scroll view and its eight column text views.
  		  */
  		 class ViewHolder {
  			HorizontalScrollView scrollView;
  			TextView txt_jc_sbry_xzsb_bh;
  			TextView txt_jc_sbry_xzsb_ggxh;
  			TextView txt_jc_sbry_xzsb_canshu1;
  			TextView txt_jc_sbry_xzsb_canshu2;
  			TextView txt_jc_sbry_xzsb_bdrq;
  			TextView txt_jc_sbry_xzsb_yxrq;
  			TextView txt_jc_sbry_xzsb_jdzs;
  			TextView txt_jc_sbry_xzsb_jdjg;
  		}
  		 
  		/**
  		 * Copies each header scroll offset onto one row's scroll view.
  		 */
  		class OnScrollChangedListenerImp implements MyHScrollView.OnScrollChangedListener {  
  			MyHScrollView mScrollViewArg;  
  			public OnScrollChangedListenerImp(MyHScrollView scrollViewar) {  
  				mScrollViewArg = scrollViewar;  
  			}  
  			//让所有列表一起滑动 
  			@Override  
  			public void onScrollChanged(int l, int t, int oldl, int oldt) {  
  				mScrollViewArg.smoothScrollTo(l, t);   
  			} 
  		}  		
  	} 
  	/**
  	 * Feeds every touch to the header scroll view and returns false so the list still handles taps
  	 * and vertical scrolling.
  	 */
  	class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener { 
  		@Override
  		public boolean onTouch(View v, MotionEvent event) {         
  			HorizontalScrollView headSrcrollView = (HorizontalScrollView) mHead     
  					.findViewById(R.id.horizontalScrollView1); 
  			headSrcrollView.onTouchEvent(event);        
  			return false;
  		}
  	} 

}
