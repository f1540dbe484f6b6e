/*
 * Shows the rows of the shared list ShujusActivity.hzbDB as a table whose header scrolls sideways
 * together with every row, and lets the user load and upload two text fields, txtbak and txtcljl,
 * over a socket. onCreate restores the list if needed, reads the lsh, zh and dwdm extras and posts
 * message 1 through connect(). The handler then builds the adapter and, for fwqbah of 180 or more,
 * sends a 0323 query through connect2. A worker thread reads the reply into reMsg and posts
 * message 3, which is parsed by its first four characters. ShangChuan asks for confirmation and
 * then sends a 0324 upload through the same path.
 */
package com.example.jcqmobilesystem;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jcqmobilesystem.utils.CustomDialog;
import com.example.jcqmobilesystem.utils.Entity;
import com.example.jcqmobilesystem.utils.JcqHzbData;
import com.example.jcqmobilesystem.utils.MyApplication;
import com.example.jcqmobilesystem.utils.MyHScrollView;
import com.example.jcqmobilesystem.utils.ShuJuEntity;
import com.example.jcqmobilesystem.utils.hzDat;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class HzbActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题栏
		setContentView(R.layout.hzb);
		
		// Falls back to the application's copy only when the shared list is empty; size() is
		// called first, so hzbDB must already be non-null.
		if(ShujusActivity.hzbDB.size() == 0){
			Entity mappliction = (Entity)getApplication();
			if(mappliction.getHzbDB()!=null){
				ShujusActivity.hzbDB = mappliction.getHzbDB();
			}
		}
		
		contentLayout = (LinearLayout) findViewById(R.id.linearLayout01);
		errorLayout = (LinearLayout) findViewById(R.id.linearLayout02);
		
		lbak = (LinearLayout) findViewById(R.id.linearLayoutbak);
		lcljl = (LinearLayout) findViewById(R.id.linearLayoutcljl);
		txtbak = (EditText) findViewById(R.id.txtbak);
		txtcljl = (EditText) findViewById(R.id.txtcljl);
		
		contentLayout.setVisibility(View.VISIBLE);
		errorLayout.setVisibility(View.GONE);
		
		// getExtras() is used without a check, so the starting intent must carry extras with the
		// lsh, zh and dwdm strings.
		Bundle bundle = this.getIntent().getExtras();
		lsh = bundle.getString("lsh");
		zh = bundle.getString("zh");
		dwdm = bundle.getString("dwdm");
		
		// sendMessage only queues message 1, and it runs after onCreate returns, so mHead, fwqbah
		// and the other fields set below are ready by the time the handler reads them.
		connect();
		
		if(ShujusActivity.djlx.equals("2")){
			mHead = (RelativeLayout) findViewById(R.id.zphhead);
		}else{
			mHead = (RelativeLayout) findViewById(R.id.head);
		}
		
		mHead.setFocusable(true);
		mHead.setClickable(true);
		mHead.setBackgroundColor(Color.parseColor("#D0E3F2"));

		MyApplication.getInstance().addActivity(this); 
	
		txt_hz = (TextView) findViewById(R.id.txt_hz);
		// The unit text on the header is replaced only when ShujusActivity.fwqbah is at least 172
		// and dzordj is "1" (kN) or "0" (kPa); any other value keeps the layout's own text.
		if(ShujusActivity.fwqbah >= 172){
			if(ShujusActivity.dzordj.equals("1")){
				txt_hz.setText("荷载\n(kN)");
			}else if(ShujusActivity.dzordj.equals("0")){
				txt_hz.setText("荷载\n(kPa)");
			}			
		}		
		
		Entity mAppliction = (Entity)getApplication();
		ip = mAppliction.getStrIP_1();
		dk = mAppliction.getStrDK_1();
		sjkNum = mAppliction.getSJKNum();
		qudm = mAppliction.getQudm();
		shidm = mAppliction.getShidm();
		dwdm1 = mAppliction.getDwdm1();
		dwdm2 = mAppliction.getDwdm2();
		bak = mAppliction.getBak();
		fwqbah = mAppliction.getFwqRjbbh();
		
		// When dwdm1 equals dwdm2, the remark field stays editable and the processing-record field
		// is disabled, or its row is hidden when bak is "1"; otherwise only the remark field is
		// disabled. ShangChuan applies the same split to decide which field must be filled.
		if(dwdm1.equals(dwdm2)){
			if(!bak.equals("1")) txtcljl.setEnabled(false);
			else lcljl.setVisibility(View.GONE);
		}else{
			txtbak.setEnabled(false);
		}
		
		// Uses the same 180 threshold as the 0323 query in the handler, so the remark row is
		// hidden exactly when no remark is fetched.
		if(fwqbah < 180){
			lbak.setVisibility(View.GONE);
		}
	}
	
	private String ip = "";
	private String dk = "";
	private String sjkNum = "";
	private String dwdm1 = "";
	private String dwdm2 = "";
	private String shidm = "";
	private String qudm = "";
	private String bak = "";
	private int fwqbah = 0;

	SocketThread socketThread;
	
	Thread thread = null;
	BufferedReader mBufferedReader = null;
    PrintWriter mPrintWriter = null;
    
	private String reMsg = "";
	private String lsh = "";
	private String zh = "";
	private String dwdm = "";
	
	/**
	 * Runs on the thread started by connect2 and blocks in readLine until the server replies, the
	 * socket times out or the socket is closed.
	 */
	private Runnable doThread = new Runnable() {
		
		@Override
		public void run() {
			boolean tag = false;
			try {
				String msg = null;

				// After the first non-empty line it posts message 3 and closes the socket. tag
				// records that a reply arrived, so an exception thrown later by the closed socket
				// does not switch the screen to the error layout.
				while((msg = mBufferedReader.readLine()) != null&&msg.length()!=0){
					reMsg += msg;     
					System.out.println(msg);  
					Message myMsg = new Message();
					myMsg.what = 3;
					mHandler.sendMessage(myMsg);
					socketThread.AllClose();
					tag = true;
				}
			} catch (SocketTimeoutException  e) {
				e.printStackTrace();
				
				if(tag == false){
					try {
						socketThread.AllClose();
						Message msg = new Message();
						msg.what = 2;
						mHandler.sendMessage(msg);
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				
				if(tag == false){			
					try {
						socketThread.AllClose();
						Message msg = new Message();
						msg.what = 2;
						mHandler.sendMessage(msg);
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
			}finally{
				// Clears both stream fields so that the next connect2 call sets fresh ones from
				// its new SocketThread.
				if(mBufferedReader !=null || mPrintWriter != null){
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
	
	private LinearLayout contentLayout;
	private LinearLayout errorLayout;
	
	private LinearLayout lbak;
	private LinearLayout lcljl;
	
	private EditText txtbak;
	private EditText txtcljl;
	
	private String mlh;
	
	/**
	 * Runs on the main thread. Message 1 builds the table and may send the query, message 2 shows
	 * the error layout, and message 3 parses the reply gathered in reMsg.
	 */
	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			
			if(msg.what == 1){
				mHead.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
				mListView1 = (ListView)findViewById(R.id.listView_hzb);		
				mListView1.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());						
				
				// With no rows, no adapter is set and the remark row is hidden, so nothing is
				// fetched or shown.
				if(ShujusActivity.hzbDB!=null&&ShujusActivity.hzbDB.size()>0){
					if(ShujusActivity.djlx.equals("2")){
						findViewById(R.id.zphhead).setVisibility(View.VISIBLE);
						findViewById(R.id.head).setVisibility(View.GONE);
						myAdapter = new MyAdapter(HzbActivity.this,R.layout.hzbheadzph);
					}else{
						myAdapter = new MyAdapter(HzbActivity.this,R.layout.hzbhead);
					}
					mListView1.setAdapter(myAdapter);		
					
					if(fwqbah >= 180){
						// Fields are joined with "|": the prefix with sjkNum, then shidm, qudm,
						// dwdm1 and dwdm2 run together as one field, then the code 0323, lsh, zh
						// and dwdm.
						connect2("newshouji￡￡|13"+sjkNum+"|"+shidm+qudm+dwdm1+dwdm2 + "|0323|" + lsh + "|" + zh + "|" + dwdm);
					}
				}else{
					lbak.setVisibility(View.GONE);
				}
			}else if(msg.what == 2){
				contentLayout.setVisibility(View.GONE);
				errorLayout.setVisibility(View.VISIBLE);
			}else if(msg.what == 3){
				if(thread != null){
	             	thread.interrupt();
	             	thread = null;
	             }  	
				// The first four characters of the reply pick the handler. For example,
				// "0323|abc|nothing" splits into ["0323","abc","nothing"], so the remark shows
				// "abc" and the record is cleared, because "nothing" stands for an empty record.
				mlh = reMsg.substring(0, 4);
				if(mlh.equals("0323")){
					String[] rstArray = reMsg.split("\\|");
					txtbak.setText(rstArray[1]);
					if(rstArray[2].equals("nothing"))
						txtcljl.setText("");
					else
						txtcljl.setText(rstArray[2]);
				}else if(mlh.equals("0324")){
					// A 0324 reply such as "0324|YES" shows the success toast; any other second
					// field shows the failure toast.
					String[] rstArray = reMsg.split("\\|");
					if(rstArray[1].equals("YES"))
						Toast.makeText(HzbActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
					else
						Toast.makeText(HzbActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
				}
				// Clears the buffer so that the next reply is not appended to this one.
				reMsg = "";
			}
			
		};	
	};
	
	/**
	 * Wires the same touch forwarding as message 1 but always uses the plain hzbhead row layout,
	 * whatever djlx holds.
	 */
	public void showView(){
		mHead.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
		mListView1 = (ListView)findViewById(R.id.listView_hzb);		
		mListView1.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
	
		myAdapter = new MyAdapter(HzbActivity.this,R.layout.hzbhead);
		mListView1.setAdapter(myAdapter);
	}
	
	/**
	 * Only queues message 1; the table building and the optional query happen later in the
	 * handler.
	 */
	public void connect(){
		Message msg = new Message();
		msg.what = 1;
		mHandler.sendMessage(msg);
	}
	
	/**
	 * Opens a SocketThread to ip and dk, writes the request with no line terminator, flushes it,
	 * and leaves reading to doThread. Connection failures end in a toast or log here and never
	 * show errorLayout.
	 */
	public void connect2(String sjk){
		try
        {
			socketThread = new SocketThread();
			socketThread.SocketStart(ip,dk);
			
			if(socketThread.isConnected()){
				mBufferedReader = socketThread.getBufferedReader();
				mPrintWriter = socketThread.getPrintWriter();
				
				mPrintWriter.print(sjk);
				mPrintWriter.flush();
				
				thread = new Thread(doThread);
				thread.start();
	        }
			else{
				Toast.makeText(HzbActivity.this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();
			}
        }catch(UnknownHostException e)
        {
        	System.out.println("连接失败");
        	Toast.makeText(HzbActivity.this, "连接失败", Toast.LENGTH_SHORT).show();
        	e.printStackTrace();
        }catch (SocketTimeoutException  e) {
        	System.out.println("连接超时，服务器未开启或IP错误");
        	Toast.makeText(HzbActivity.this, "连接超时，服务器未开启或IP错误", Toast.LENGTH_SHORT).show();
        	e.printStackTrace();
        } catch (IOException e) {
        	System.out.println("连接失败");
            e.printStackTrace();
        } catch (NullPointerException e){
        	e.printStackTrace();
        	System.out.println("连接失败" + e.toString());
        	
        	Log.e(this.getClass().getName(), "连接失败" + e.toString());
        }
	}
	
	/**
	 * The positive button sends the 0324 upload with the trimmed remark and record, in the order
	 * dwdm, lsh, zh, remark, record, which differs from the 0323 order. Both buttons dismiss the
	 * dialog.
	 */
	private DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			if(which == DialogInterface.BUTTON_POSITIVE){
				if(dialog != null){
					connect2("newshouji￡￡|13"+sjkNum+"|"+shidm+qudm+dwdm1+dwdm2 + "|0324|" + dwdm + "|" + lsh + "|" + zh + "|" + txtbak.getText().toString().trim() + "|" + txtcljl.getText().toString().trim());
				}
				dialog.dismiss();
			}else if(which == DialogInterface.BUTTON_NEGATIVE){
				if(dialog != null){
					dialog.dismiss();
				}				
			}
		}
	};
	
	/**
	 * Takes a View so it can serve as a click handler. It rejects an empty trimmed field, choosing
	 * the remark or the record by the same dwdm1/dwdm2 test as onCreate, and only the dialog's
	 * positive button actually sends anything.
	 */
	public void ShangChuan(View v){
		String strCon;
		if(dwdm1.equals(dwdm2)){
			if(txtbak.getText().toString().trim().length()==0){
				Toast.makeText(HzbActivity.this, "备注不能为空！", Toast.LENGTH_LONG).show();
				return;
			}
			strCon = "确定执行上传备注操作吗？如果已存在，则替换！";
		}
		else{
			if(txtcljl.getText().toString().trim().length()==0){
				Toast.makeText(HzbActivity.this, "处理记录不能为空！", Toast.LENGTH_LONG).show();
				return;
			}
			strCon = "确定执行保存处理记录操作吗？如果已存在，则替换!";
		}
		
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setTitle("提示")
		.setMessage(strCon)
		.setPositiveButton("确定", onClickListener)
		.setNegativeButton("取消", onClickListener);
		builder.create().show();
	}
    
	/**
	 * Reposts message 1, which rebuilds the adapter and, when allowed, reissues the 0323 query,
	 * and shows the content layout again.
	 */
	public void Reconnect(View v){
		connect();
		contentLayout.setVisibility(View.VISIBLE);
		errorLayout.setVisibility(View.GONE);
	}
	
	/**
	 * Reads rows straight from ShujusActivity.hzbDB on every call, so the count and the cells
	 * follow that shared list; getItem and getItemId return fixed placeholders.
	 */
	public class MyAdapter extends BaseAdapter{
		/**
		 * Receives every holder created by getView; recycled rows are not added again.
		 */
		public List<ViewHolder> mHolderList = new ArrayList<ViewHolder>();
		@Override
		public int getCount() {
			return ShujusActivity.hzbDB.size();
		}
		class ViewHolder{
			HorizontalScrollView scrollView;
			TextView txt_num;
			TextView txt_hz;
			TextView txt_bjcj;
			TextView txt_ljcj;
			TextView txt_bjls;
			TextView txt_ljsj;
			
			TextView txt_bjsb;
			TextView txt_ljsb;
			TextView txt_bjzd;
			TextView txt_ljzd;
		}
	
		int id_row_layout;
		LayoutInflater mInflater ;
		public MyAdapter(Context context,int id_row_layout){
			this.id_row_layout = id_row_layout;
			this.mInflater = LayoutInflater.from(context);	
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
		public View getView(final int postion, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			// A new row is inflated and given a holder. With djlx "2" it also binds four extra
			// columns, and every new row registers a listener on the header's scroll view, so
			// scrolling the header moves that row to the same offset.
			if(convertView == null){
				synchronized (HzbActivity.this) {
					convertView = mInflater.inflate(id_row_layout, null);
					viewHolder = new ViewHolder();
					MyHScrollView scrollView = (MyHScrollView)convertView.findViewById(R.id.horizontalScrollView1);
					viewHolder.scrollView = scrollView;
					viewHolder.txt_num = (TextView)convertView.findViewById(R.id.txt_num);
					viewHolder.txt_hz = (TextView)convertView.findViewById(R.id.txt_hz);
					viewHolder.txt_bjcj = (TextView)convertView.findViewById(R.id.txt_bjcj);
					viewHolder.txt_ljcj = (TextView)convertView.findViewById(R.id.txt_ljcj);
					viewHolder.txt_bjls = (TextView)convertView.findViewById(R.id.txt_bjls);
					viewHolder.txt_ljsj = (TextView)convertView.findViewById(R.id.txt_ljsj);
					
					if(ShujusActivity.djlx.equals("2")){
						viewHolder.txt_bjsb = (TextView)convertView.findViewById(R.id.txt_bjsb);
						viewHolder.txt_ljsb = (TextView)convertView.findViewById(R.id.txt_ljsb);
						viewHolder.txt_bjzd = (TextView)convertView.findViewById(R.id.txt_bjzd);
						viewHolder.txt_ljzd = (TextView)convertView.findViewById(R.id.txt_ljzd);
					}
					
					MyHScrollView headSrcrollView = (MyHScrollView)mHead.findViewById(R.id.horizontalScrollView1);
					headSrcrollView.AddOnScrollChangedListener(new OnScrollChangedListenerImp(scrollView));

					convertView.setTag(viewHolder);
					
					mHolderList.add(viewHolder);
				}
			}else {
				viewHolder = (ViewHolder) convertView.getTag(); 
			}
			
			// The row index maps directly to the list index, and each entry must be a JcqHzbData.
			JcqHzbData hzbData = (JcqHzbData)ShujusActivity.hzbDB.get(postion);
			
			// The number shown is 1-based, so position 0 shows "1".
			viewHolder.txt_num.setText((postion+1) + "");
			viewHolder.txt_hz.setText(hzbData.getStrkzhz());			
			
			// Layout type "2" shows the getBjixc/getLjixc values in the two displacement columns,
			// and other types show getBjicj/getLjicj.
			if(ShujusActivity.djlx.equals("2")){
				viewHolder.txt_bjcj.setText(hzbData.getBjixc());
				viewHolder.txt_ljcj.setText(hzbData.getLjixc());
			}else{
				viewHolder.txt_bjcj.setText(hzbData.getBjicj());
				viewHolder.txt_ljcj.setText(hzbData.getLjicj());
			}			
			
			viewHolder.txt_bjls.setText(hzbData.getBjitime());
			viewHolder.txt_ljsj.setText(hzbData.getLjitime());	
			
			viewHolder.txt_num.setGravity(Gravity.CENTER_HORIZONTAL);			
			viewHolder.txt_hz.setGravity(Gravity.CENTER_HORIZONTAL);
			viewHolder.txt_bjcj.setGravity(Gravity.CENTER_HORIZONTAL);
			viewHolder.txt_ljcj.setGravity(Gravity.CENTER_HORIZONTAL);
			viewHolder.txt_bjls.setGravity(Gravity.CENTER_HORIZONTAL);
			viewHolder.txt_ljsj.setGravity(Gravity.CENTER_HORIZONTAL);
			
			if(ShujusActivity.djlx.equals("2")){
				viewHolder.txt_bjcj.setText(hzbData.getBjixc());
				viewHolder.txt_ljcj.setText(hzbData.getLjixc());
				viewHolder.txt_bjsb.setText(hzbData.getBjisb());
				viewHolder.txt_ljsb.setText(hzbData.getLjisb());
				viewHolder.txt_bjzd.setText(hzbData.getBjizd());
				viewHolder.txt_ljzd.setText(hzbData.getLjizd());
				
				viewHolder.txt_bjsb.setGravity(Gravity.CENTER_HORIZONTAL);
				viewHolder.txt_ljsb.setGravity(Gravity.CENTER_HORIZONTAL);
				viewHolder.txt_bjzd.setGravity(Gravity.CENTER_HORIZONTAL);
				viewHolder.txt_ljzd.setGravity(Gravity.CENTER_HORIZONTAL);
			}
			// Rows alternate in colour: even positions such as 0 get white and odd ones light
			// grey, both at alpha 0xb3, which is 179 of 255.
			if(postion % 2 == 0)
			{
				convertView.setBackgroundColor(Color.parseColor("#b3FFFFFF"));
			}
			else
			{
				convertView.setBackgroundColor(Color.parseColor("#b3F2F2F2"));
			}
			return convertView;
		}
		
		/**
		 * Copies the header's scroll offset (l, t) to one row through smoothScrollTo.
		 */
		class OnScrollChangedListenerImp implements MyHScrollView.OnScrollChangedListener{
			MyHScrollView mScrollViewArg;
			public OnScrollChangedListenerImp(MyHScrollView scrollViewar){
				mScrollViewArg = scrollViewar;		
			}
			@Override
			public void onScrollChanged(int l, int t, int oldl, int oldt) {
				mScrollViewArg.smoothScrollTo(l, t);
			}
		}
	}

	RelativeLayout mHead;
	ListView mListView1;
	/**
	 * Feeds every touch on the list or the header to the header's horizontal scroll view and
	 * returns false, so the touched view still handles the event. The header's scroll changes then
	 * reach each row through OnScrollChangedListenerImp.
	 */
	class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener{
		@Override
		public boolean onTouch(View arg0, MotionEvent arg1) {
			((HorizontalScrollView)mHead.findViewById(R.id.horizontalScrollView1)).onTouchEvent(arg1);
			return false;
		}		
	}
	
	private TextView txt_hz ;
	MyAdapter myAdapter;
	
	ArrayList<ShuJuEntity> list = new ArrayList<ShuJuEntity>();
	ShuJuEntity sje = new ShuJuEntity();
	ArrayList<hzDat> hzDats = new ArrayList<hzDat>();
	
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// When surfaceflag is 1, the static surface_draw view of SurfaceViewDrawActivity is hidden
		// each time this screen resumes.
		if(SurfaceViewDrawActivity.surfaceflag==1)
			SurfaceViewDrawActivity.surface_draw.setVisibility(View.GONE);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
