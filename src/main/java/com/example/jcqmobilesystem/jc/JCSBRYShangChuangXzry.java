/*
 * Fetches a list of people from a socket server, shows it as a table and returns the name the user
 * picks to the screen that opened it. onCreate reads the "rylx" extra and the server and unit
 * settings from the application object, then connect() sends one request and starts a worker
 * thread that gathers the reply into reMsg. The worker tells mHandler the outcome: 1 for a full
 * reply, 2 for a failure. On 1 the handler splits the reply into rows and binds MyAdapter; on 2 it
 * swaps the loading view for the retry view. Touch forwarding and scroll listeners keep each row's
 * horizontal scroll aligned with the header's.
 */
package com.example.jcqmobilesystem.jc;

import android.app.Activity;
import android.app.AlertDialog;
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
import com.example.jcqmobilesystem.utils.MyHScrollView.OnScrollChangedListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

	public class JCSBRYShangChuangXzry extends Activity {
		private CustomDialog dialog;
		SocketThread socketThread;
		BufferedReader mBufferedReader = null;
		PrintWriter mPrintWriter = null;
		Thread thread = null;
		/**
		 * The worker thread appends reply text here; the handler reads it on the main thread after
		 * the terminator arrives, then clears it.
		 */
		private String reMsg = "";
		private String mlh = "";
		RelativeLayout mHead;
		ListView mListView1;
		MyAdapter myAdapter;
		private LinearLayout loadingLayout, retryLayout;
		TextView txt_jc_sbry_xzry_xzname;
		/**
		 * One entry per table row, split on "$". MyAdapter's count reads it, so the adapter must
		 * not be created before this is set.
		 */
		private String[] strHang;
		/**
		 * Holds the columns of the last row that was split. Both getView and the row click
		 * overwrite it.
		 */
		private String[] strLie;
		/**
		 * Taken from the incoming extras and sent back unchanged as "strFH", so the caller can
		 * tell which request the answer belongs to.
		 */
		private String rylx="";
		private String ip = "";//服务器IP
		private String dk = "";//服务器端口
		private String sjkNum = "";//数据库号
		private String dwdm1 = "";//单位信息
		private String dwdm2 = "";//单位信息
		private String shidm = "";
		private String qudm = "";
		private String quanxian = "";
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// 去掉窗口标题
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.jc_sbry_shangchuang_xzry_details);
			//加载提示：
			loadingLayout = (LinearLayout)findViewById(R.id.linearLayout01);
			//点击提示：
			retryLayout = (LinearLayout) findViewById(R.id.linearLayout02);
			//加载数据时的转圈页面
			loadingLayout.setVisibility(View.VISIBLE);
			//获取服务器请求信息失败后的点击提示信息页面
			retryLayout.setVisibility(View.GONE);
			txt_jc_sbry_xzry_xzname = (TextView) findViewById(R.id.txt_jc_sbry_xzry_xzname);
			mListView1 = (ListView)findViewById(R.id.listView_scry);
			// The starting intent must carry extras with "rylx": getExtras() returns null when
			// there are none.
			Intent intent = getIntent();
	        Bundle bundle = intent.getExtras();
	        rylx = bundle.getString("rylx");
			//获得全局变量
			Entity g = (Entity)getApplication();
			ip = g.getStrIP_1();
			dk = g.getStrDK_1();
			sjkNum = g.getSJKNum();
			qudm = g.getQudm();
			shidm = g.getShidm();
			dwdm1 = g.getDwdm1();
			dwdm2 = g.getDwdm2();
			quanxian = g.getQuanXian();
			// Failures inside connect() post message 2 rather than changing views directly. The
			// handler runs it after onCreate returns.
			connect();
			
			//设置Head的颜色和事件
			mHead = (RelativeLayout)findViewById(R.id.head);
			mHead.setFocusable(true);
			mHead.setClickable(true);
			mHead.setBackgroundColor(Color.parseColor("#D0E3F2"));
			
			TextView mTxtTilte = (TextView)findViewById(R.id.txt_jc_sbry_xzry_xznameTitle);
			// Tapping the title closes the screen without setting a result.
			mTxtTilte.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					JCSBRYShangChuangXzry.this.finish();
				}
			});
		}

		/**
		 * Opens the socket, sends one request and starts doThread to read the answer. Every
		 * failure branch posts message 2 so the retry view appears. The request joins the database
		 * number and the city, district and unit codes with "|" and carries command "0801". The
		 * handler expects the same code as the reply's prefix.
		 */
		public void connect(){
			try {
				socketThread = new SocketThread();
				socketThread.SocketStart(ip,dk);
				if(socketThread.isConnected()){
					mBufferedReader = socketThread.getBufferedReader();
					mPrintWriter = socketThread.getPrintWriter();
					String msg = "newshouji￡￡|13"+sjkNum+"|"+shidm+qudm
							+dwdm1+dwdm2+"|0801|00";
					mPrintWriter.print(msg);
					mPrintWriter.flush();
					// 启动一条子线程来读取服务器相应的数据
					thread = new Thread(doThread);
					thread.start();
				}else{
					Toast.makeText(this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();
					mHandler.sendEmptyMessage(2);
				}
			} catch (UnknownHostException e) {
				System.out.println("连接失败");
				Toast.makeText(this, "连接失败", Toast.LENGTH_SHORT).show();
				e.printStackTrace();
				mHandler.sendEmptyMessage(2);
			} catch (SocketTimeoutException e) {
				System.out.println("连接超时，服务器未开启或IP错误");
				Toast.makeText(this, "连接超时，服务器未开启或IP错误", Toast.LENGTH_SHORT).show();
				e.printStackTrace();
				mHandler.sendEmptyMessage(2);
			} catch (IOException e) {
				System.out.println("连接失败");
				e.printStackTrace();
				mHandler.sendEmptyMessage(2);
			}
		}
		//重新连接
		public void Reconnect(View v) {
			//重新连接服务器的代码
			connect();
			loadingLayout.setVisibility(View.VISIBLE);
			retryLayout.setVisibility(View.GONE);
		}
		
		/**
		 * 确认所选人员并返回父页面
		 * @param view
		 */
		public void XzRyOK(View view)	{
			// An empty name means no row has been tapped yet.
			if(txt_jc_sbry_xzry_xzname.getText().toString().length()==0){
				Toast.makeText(this, "请选择要上传的人员！", Toast.LENGTH_LONG).show();
			}else{
				Bundle bundle = new Bundle();
	            bundle.putString("strReturn", txt_jc_sbry_xzry_xzname.getText()
	            		.toString());
	            bundle.putString("strFH", rylx);
				Intent intent = new Intent(JCSBRYShangChuangXzry.this,JCSBRYShangChuang.class);
				intent.putExtras(bundle);
				// The caller receives "strReturn" (the chosen name) and "strFH" (the echoed rylx)
				// with RESULT_OK.
				setResult(RESULT_OK, intent);
				finish(); // 这里的finish()方法可以杀死子Activity
			}
		}
		
		/**
		 * Reads the reply on a background thread with a 10-second socket timeout. Lines are joined
		 * without separators until the text ends with "⊙". The finally block closes both streams
		 * and nulls them on every path.
		 */
		private Runnable doThread = new Runnable() {
			public void run() {
				boolean receiveFlag = false;
				try {
					try {
						socketThread.getSocket().setSoTimeout(10000);
						String line = null;
						// 读到空行或流结束时停止读取
						while ((line = mBufferedReader.readLine()) != null && line.length() > 0) {
							reMsg += line;
							// A reply may span several lines, so the test is on the accumulated
							// text, not on each line.
							if(reMsg.endsWith("⊙")){
			            		Message m=new Message();  
			            		m.what = 1;  
			            		mHandler.sendMessage(m); 
			            		receiveFlag = true;
            					// Closing the socket ends the next read. If that read throws,
            					// receiveFlag is already true, so the catch does not also post
            					// failure.
            					socketThread.AllClose();
			            	}
						}
						
					} catch (Exception e) {
						e.printStackTrace();
						try {
							// An error before the terminator counts as a failed request and shows
							// the retry view.
							if(!receiveFlag){
		            			socketThread.AllClose();
		            			Message m=new Message();  
					    		m.what = 2;  
					    		mHandler.sendMessage(m); 
		            		}
						} catch (IOException e1) {
							e1.printStackTrace();
						}
					}
				} finally {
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
		/**
		 * Created on the main thread, so it can touch views and the adapter safely posted to it.
		 */
		Handler mHandler = new Handler(){
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				
				if(msg.what==1){
					
					if (thread!=null){
						thread.interrupt();
						thread = null;
					}
					// The first four characters are the command code. Only "0801" replies are
					// handled.
					mlh = reMsg.substring(0,4);
					if(mlh.equals("0801")){
						// Drops the code, its separator at index 4 and the trailing terminator:
						// "0801|NODATA⊙" (12 chars) gives substring(5, 11) = "NODATA".
						String data = reMsg.substring(5,reMsg.length()-1);
						reMsg = "";
						if(data.equals("NODATA")){
							CustomDialog.Builder mBuilder = new CustomDialog.Builder(JCSBRYShangChuangXzry.this);
							mBuilder.setTitle("提示")
							.setMessage("没有数据！")
							.setPositiveButton("确定", onClickListener);
							dialog = mBuilder.create();
							dialog.show();
						}else{
							// For example "A|…$B|…" gives two rows.
							strHang = data.split("\\$");
							 
							// Both the header and the list forward touches to the header's scroll
							// view (see ListViewAndHeadViewTouchLinstener).
							mHead.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
							mListView1 = (ListView)findViewById(R.id.listView_scry);
							mListView1.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
							myAdapter = new MyAdapter(JCSBRYShangChuangXzry.this,R.layout.jc_sbry_shangchuang_xzry_title);
							mListView1.setAdapter(myAdapter);
							mListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								public void onItemClick(AdapterView<?> listview, View v, int pos,
										long arg3) {
									// Rapid repeat taps are ignored.
									if (CommonUtils.isFastDoubleClick()) {
										return;
									}
									// The list position indexes strHang directly; only the first
									// column, the name, is copied into the selection field.
									strLie = strHang[pos].split("\\|"); 
									txt_jc_sbry_xzry_xzname.setText(strLie[0]);
								}
							});
						}
					}
				}else if(msg.what==2){
					// Swaps the loading spinner for the tap-to-retry view.
					loadingLayout.setVisibility(View.GONE);
	            	retryLayout.setVisibility(View.VISIBLE);
				}
			}
		};

		/**
		 * 提示框按钮监听
		 */
		private DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// Both buttons just dismiss the dialog; any other button value is ignored.
				if(which == AlertDialog.BUTTON_POSITIVE && dialog != null)
				{
					dialog.dismiss();
				}
				else if (which == AlertDialog.BUTTON_NEGATIVE && dialog != null)
				{
					dialog.dismiss();
				}
			}
		};

		/**
		 * Passes every touch on the header or the list to the header's HorizontalScrollView, so
		 * dragging anywhere scrolls the columns sideways. It returns false so the touched view
		 * still handles the event, including vertical list scrolling.
		 */
		class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener{
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				HorizontalScrollView mHead1 = (HorizontalScrollView) mHead
						.findViewById(R.id.horizontalScrollView1);
				mHead1.onTouchEvent(arg1);
				return false;
			}
		}

		/**
		 * Builds one row per strHang entry from the given row layout. Each inflated row's holder
		 * is kept in mHolderList.
		 */
		public class MyAdapter extends BaseAdapter{
			int  id_row_layout;
			LayoutInflater  mInflater ;
			public List<ViewHolder> mHolderList = new ArrayList<ViewHolder>();
			public  MyAdapter( Context context  ,  int  id_row_layout){
				this.id_row_layout = id_row_layout;
				mInflater = LayoutInflater.from(context);
			}
			@Override
			public int getCount() {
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

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ViewHolder  holder;
				// A new row caches its views and registers one scroll listener on the header's
				// MyHScrollView, so the header drives that row's scroll. Recycled rows keep the
				// listener they already have.
				if (convertView == null) {
					synchronized (JCSBRYShangChuangXzry.this) {
						convertView = mInflater.inflate(this.id_row_layout, null);
						holder = new ViewHolder();
						
						MyHScrollView scrollView1 = (MyHScrollView) convertView.findViewById(R.id.horizontalScrollView1);
						holder.scrollView = scrollView1;
						//初始化数据
						holder.txt_jc_sbry_xzry_name = (TextView) convertView.findViewById(R.id.txt_jc_sbry_xzry_name);
						holder.txt_jc_sbry_xzry_birthday = (TextView) convertView.findViewById(R.id.txt_jc_sbry_xzry_birthday);
						holder.txt_jc_sbry_xzry_sex = (TextView) convertView.findViewById(R.id.txt_jc_sbry_xzry_sex);
						holder.txt_jc_sbry_xzry_zhicheng = (TextView) convertView.findViewById(R.id.txt_jc_sbry_xzry_zhicheng);
						holder.txt_jc_sbry_xzry_photo = (TextView) convertView.findViewById(R.id.txt_jc_sbry_xzry_photo);
						holder.txt_jc_sbry_xzry_sgzbh = (TextView) convertView.findViewById(R.id.txt_jc_sbry_xzry_sgzbh);
						holder.txt_jc_sbry_xzry_sy = (TextView) convertView.findViewById(R.id.txt_jc_sbry_xzry_sy);
						
						OnScrollChangedListenerImp scrollChangedListenerImp = new OnScrollChangedListenerImp(scrollView1);
						OnScrollChangedListener mOnScrollChangedListener = scrollChangedListenerImp;
						MyHScrollView headSrcrollView = (MyHScrollView) mHead.findViewById(R.id.horizontalScrollView1);
						
						headSrcrollView.AddOnScrollChangedListener(mOnScrollChangedListener);
						convertView.setTag(holder);
						mHolderList.add(holder);
					}
				} else{
					holder = (ViewHolder)convertView.getTag();
				}
				
				// The -1 limit keeps trailing empty fields: "A|1990||||||" yields seven fields
				// instead of two. Each row needs at least seven fields for the indexes below.
				strLie = strHang[position].split("\\|", -1); 
				holder.txt_jc_sbry_xzry_name.setText(strLie[0].trim());
				holder.txt_jc_sbry_xzry_birthday.setText(strLie[1].trim());
				holder.txt_jc_sbry_xzry_sex.setText(strLie[2].trim());
				holder.txt_jc_sbry_xzry_zhicheng.setText(strLie[3].trim());
				holder.txt_jc_sbry_xzry_photo.setText(strLie[4].trim());
				holder.txt_jc_sbry_xzry_sgzbh.setText(strLie[5].trim());
				holder.txt_jc_sbry_xzry_sy.setText(strLie[6].trim());
				
				// Styling is applied on every bind because a recycled row may come from any
				// position. The name is blue and the other columns grey.
				holder.txt_jc_sbry_xzry_name.setGravity(Gravity.CENTER_HORIZONTAL);
				holder.txt_jc_sbry_xzry_name.setTextColor(Color.rgb(56, 149, 226));
				
				holder.txt_jc_sbry_xzry_birthday.setGravity(Gravity.CENTER_HORIZONTAL);
				holder.txt_jc_sbry_xzry_birthday.setTextColor(Color.rgb(100, 100, 100));
				
				holder.txt_jc_sbry_xzry_sex.setGravity(Gravity.CENTER_HORIZONTAL);
				holder.txt_jc_sbry_xzry_sex.setTextColor(Color.rgb(100, 100, 100));
				
				holder.txt_jc_sbry_xzry_zhicheng.setGravity(Gravity.CENTER_HORIZONTAL);
				holder.txt_jc_sbry_xzry_zhicheng.setTextColor(Color.rgb(100, 100, 100));
				
				holder.txt_jc_sbry_xzry_photo.setGravity(Gravity.CENTER_HORIZONTAL);
				holder.txt_jc_sbry_xzry_photo.setTextColor(Color.rgb(100, 100, 100));
				
				holder.txt_jc_sbry_xzry_sgzbh.setGravity(Gravity.CENTER_HORIZONTAL);
				holder.txt_jc_sbry_xzry_sgzbh.setTextColor(Color.rgb(100, 100, 100));
				
				holder.txt_jc_sbry_xzry_sy.setGravity(Gravity.CENTER_HORIZONTAL);
				holder.txt_jc_sbry_xzry_sy.setTextColor(Color.rgb(100, 100, 100));
				
				// Alternate rows get different backgrounds, both at alpha b3 (about 70% opaque):
				// even rows white, odd rows light grey.
				if(position % 2 == 0) {
					convertView.setBackgroundColor(Color.parseColor("#b3FFFFFF"));
				} else {
					convertView.setBackgroundColor(Color.parseColor("#b3F2F2F2"));
				}
				return convertView;
			}
			class ViewHolder{
				//初始化TextView控件
				HorizontalScrollView scrollView;
				TextView txt_jc_sbry_xzry_name;//姓名
				TextView txt_jc_sbry_xzry_birthday;//出生日期
				TextView txt_jc_sbry_xzry_sex;//性别
				TextView txt_jc_sbry_xzry_zhicheng;//职称
				TextView txt_jc_sbry_xzry_photo;//照片
				TextView txt_jc_sbry_xzry_sgzbh;
				TextView txt_jc_sbry_xzry_sy;
			}

		    /**
		     * When the header scrolls, moves its row's scroll view to the same offsets, so all
		     * rows stay aligned with the header columns.
		     */
		    class OnScrollChangedListenerImp  implements OnScrollChangedListener {
		        MyHScrollView mScrollViewArg;
		        public OnScrollChangedListenerImp(MyHScrollView scrollViewar) {
		            mScrollViewArg = scrollViewar;
		        }
		        @Override
				public void onScrollChanged(int l, int t, int oldl, int oldt) {
		            mScrollViewArg.smoothScrollTo(l, t);
		        }
		    }
		}
	}
