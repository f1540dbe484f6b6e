package com.example.jcqmobilesystem;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import com.example.jcqmobilesystem.utils.Entity;
import com.example.jcqmobilesystem.utils.JcqDataSP;
import com.example.jcqmobilesystem.utils.JcqDataSPHzb;
import com.example.jcqmobilesystem.utils.JcqHzbData;
import com.example.jcqmobilesystem.utils.JcqlgtData;
import com.example.jcqmobilesystem.utils.JcqysData;
import com.example.jcqmobilesystem.utils.ZProgressHUD;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

public class ShujusActivity extends Activity{
	public static ArrayList<JcqysData> newDB;
	public static ArrayList<JcqHzbData> hzbDB;
	public static ArrayList<JcqlgtData> slgtDB;
	public static ArrayList<CGPoint> qsslgQDB;
	public static int fwqbah=0;
	public static ArrayList<JcqDataSP> newDBSP;
	public static ArrayList<JcqDataSPHzb> hzbDBSP;
	public static String guifan_qj="";
	public String ip="",dk="",sjkNum="",dwdm1="",dwdm2="",shidm="",qudm="",quanxian="";
	BufferedReader mBufferedReader = null;
	PrintWriter mPrintWriter = null;
	Thread thread = null;
	private LinearLayout l1,l2,l3;
	SocketThread st;
	ListView mListView1;
	private TextView txt_wy5,txt_wy6,txt_wy7,txt_wy8,txt_hz1,txt_hz2,txt_hz3,txt_hz4,txt_hz5,txt_hz6,txt_hz7,txt_hz8;
	private TextView txt_xs1,txt_xs2,txt_xs3,txt_xs4,txt_xs5,txt_xs6,txt_xs7,txt_xs8,txt_xs,txt_xhcs,txt_xcpj,txt_sbpj,txt_zdpj,txtgf,txt_qjdxc,txt_hz;
	private ZProgressHUD progressHUD;
	private String lsh="",zh="",dwdm="",sssj="";
	private String wylx="0";
	private Button btnSssj;
    /**
     * Both the positive and the negative button only dismiss the dialog. Other button values are
     * ignored.
     */
    private DialogInterface.OnClickListener onClickListener =new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if(which==DialogInterface.BUTTON_POSITIVE){
                if(dialog!=null){
                	dialog.dismiss();
                }
            }else if(which==DialogInterface.BUTTON_NEGATIVE){
                if(dialog!=null){
                    dialog.dismiss();
                }
            }
        }
    };
	@SuppressLint("ShowToast")
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.shujudetails);
        progressHUD=ZProgressHUD.getInstance(this);//转子Loading实例化
    	progressHUD.setMessage("加载中...");
    	progressHUD.setSpinnerType(0);
    	// The spinner is shown before any request is made, and the connect methods dismiss it when
    	// a connection fails.
    	progressHUD.show();
        guifan_qj="";
      //=====================获取系统设置、连接参数等============================
    	Entity app= (Entity)getApplication();  
        ip=app.getStrIP_1();
        dk=app.getStrDK_1();
        sjkNum=app.getSJKNum();
        qudm=app.getQudm();
        shidm=app.getShidm();
        dwdm1=app.getDwdm1();
        dwdm2=app.getDwdm2();
        quanxian=app.getQuanXian();
        // Connection and unit parameters come from the Application object, so every request from
        // this screen uses the current global settings.
        fwqbah=app.getFwqRjbbh();
      //=====================Socket连接============================
        l1 = (LinearLayout) findViewById(R.id.linearLayout01);
        l2 = (LinearLayout) findViewById(R.id.linearLayout02);
        l3 = (LinearLayout) findViewById(R.id.linearLayout05);
        l1.setVisibility(View.VISIBLE);
        l2.setVisibility(View.GONE);
        btnSssj=(Button) findViewById(R.id.btnSssj);
        Bundle bundle=getIntent().getExtras();// 获取Bundle
        // The Intent must carry these extras. getExtras() returns null without them, and sssj must
        // be non-null because equals is called on it.
        lsh=bundle.getString("lsh");
        zh=bundle.getString("zh");
        dwdm=bundle.getString("dwdm");
        sssj=bundle.getString("sssj");
        // The button is shown only when sssj is exactly "1". Any other value hides it.
        if(sssj.equals("1")){
        	btnSssj.setVisibility(View.VISIBLE);
        }else{
        	btnSssj.setVisibility(View.GONE);
        }
        mListView1=(ListView) findViewById(R.id.listView_data);
        // These static lists are recreated on every onCreate, which discards data left by an
        // earlier instance of this screen.
        newDB=new ArrayList<JcqysData>();
        hzbDB=new ArrayList<JcqHzbData>();
        slgtDB=new ArrayList<JcqlgtData>();
        qsslgQDB=new ArrayList<CGPoint>();
        newDBSP=new ArrayList<JcqDataSP>();
        hzbDBSP=new ArrayList<JcqDataSPHzb>();
      //=====================加载重要信息信息============================
        jbxxconnect();
        txt_wy5=(TextView) findViewById(R.id.txt_wy5);
        txt_wy6=(TextView) findViewById(R.id.txt_wy6);
        txt_wy7=(TextView) findViewById(R.id.txt_wy7);
        txt_wy8=(TextView) findViewById(R.id.txt_wy8);
        txt_hz1=(TextView) findViewById(R.id.txt_hz1);
        txt_hz2=(TextView) findViewById(R.id.txt_hz2);
        txt_hz3=(TextView) findViewById(R.id.txt_hz3);
        txt_hz4=(TextView) findViewById(R.id.txt_hz4);
        txt_hz5=(TextView) findViewById(R.id.txt_hz5);
        txt_hz6=(TextView) findViewById(R.id.txt_hz6);
        txt_hz7=(TextView) findViewById(R.id.txt_hz7);
        txt_hz8=(TextView) findViewById(R.id.txt_hz8);
        txt_xs1=(TextView) findViewById(R.id.txt_xs1);
        txt_xs2=(TextView) findViewById(R.id.txt_xs2);
        txt_xs3=(TextView) findViewById(R.id.txt_xs3);
        txt_xs4=(TextView) findViewById(R.id.txt_xs4);
        txt_xs5=(TextView) findViewById(R.id.txt_xs5);
        txt_xs6=(TextView) findViewById(R.id.txt_xs6);
        txt_xs7=(TextView) findViewById(R.id.txt_xs7);
        txt_xs8=(TextView) findViewById(R.id.txt_xs8);
        txt_xs=(TextView) findViewById(R.id.txt_xs);
        txt_xhcs=(TextView) findViewById(R.id.txt_xhcs);
        txt_xcpj=(TextView) findViewById(R.id.txt_xcpj);
        txt_sbpj=(TextView) findViewById(R.id.txt_sbpj);
        txt_zdpj=(TextView) findViewById(R.id.txt_zdpj);
        txtgf=(TextView) findViewById(R.id.txtgf);
        txt_qjdxc=(TextView) findViewById(R.id.txt_qjdxc);
        txt_hz=(TextView) findViewById(R.id.txt_hz);
    }
	public void connect(){
    	// The shared rule text and the wylx mode are reset before each request, so values from an
    	// earlier response do not carry over.
    	guifan_qj="";
    	wylx="0";
    	try
		{
    		// Each call creates a new SocketThread and replaces st, mBufferedReader and
    		// mPrintWriter. The previous connection is no longer referenced from here.
    		st=new SocketThread();
            st.SocketStart(ip, dk);
            if(st.isConnected()){
			mBufferedReader = st.getBufferedReader();
            mPrintWriter = st.getPrintWriter();
            // The header is "13" followed by the database number, then the concatenated city,
            // district and two unit codes. The request tail is code 0314 followed by lsh, zh and
            // dwdm.
            String sql="newshouji￡￡|13"+sjkNum+"|"+shidm+qudm+dwdm1+dwdm2+"|0314|"+lsh+"|"+zh+"|"+dwdm;
            Log.e("0314",sql);
            mPrintWriter.print(sql);
  			mPrintWriter.flush();
 			thread = new Thread(doThread);
 			thread.start();
          }else{
             Toast.makeText(ShujusActivity.this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();
             // Every failure path dismisses the loading spinner that onCreate showed. Otherwise it
             // would stay on screen.
             progressHUD.dismiss();
          }
		} catch (UnknownHostException e)
		{
			System.out.println("连接失败");
			Toast.makeText(ShujusActivity.this, "连接失败", Toast.LENGTH_SHORT).show();
			progressHUD.dismiss();
			e.printStackTrace();
		} catch (SocketTimeoutException e)
		{
			System.out.println("连接超时，服务器未开启或IP错误");
			Toast.makeText(ShujusActivity.this, "连接超时，服务器未开启或IP错误", Toast.LENGTH_SHORT).show();
			progressHUD.dismiss();
			e.printStackTrace();
		} catch (IOException e)
		{
			System.out.println("连接失败");
			progressHUD.dismiss();
			e.printStackTrace();
		}	
    }
    public void jbxxconnect(){
    	// Systemini() runs before the socket is opened.
    	Systemini();
    	try
		{
    		st=new SocketThread();
            st.SocketStart(ip, dk);
            if(st.isConnected()){
			mBufferedReader = st.getBufferedReader();
            mPrintWriter = st.getPrintWriter();
            // Request 0315 sends dwdm, lsh and zh in that order. Request 0314 in connect() sends
            // lsh, zh and then dwdm, so the two field orders are not interchangeable.
            String sql="newshouji￡￡|13"+sjkNum+"|"+shidm+qudm+dwdm1+dwdm2+"|0315|"+dwdm+"|"+lsh+"|"+zh;
            Log.e("0315",sql);
            mPrintWriter.print(sql);
  			mPrintWriter.flush();
 			// The thread is started only after the request has been flushed, so it reads from a
 			// stream whose request has already been sent.
 			thread = new Thread(doThread);
 			thread.start();
          }else{
             Toast.makeText(ShujusActivity.this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();
             progressHUD.dismiss();
          }
		} catch (UnknownHostException e)
		{
			System.out.println("连接失败");
			Toast.makeText(ShujusActivity.this, "连接失败", Toast.LENGTH_SHORT).show();
			progressHUD.dismiss();
			e.printStackTrace();
		} catch (SocketTimeoutException e)
		{
			System.out.println("连接超时，服务器未开启或IP错误");
			Toast.makeText(ShujusActivity.this, "连接超时，服务器未开启或IP错误", Toast.LENGTH_SHORT).show();
			progressHUD.dismiss();
			e.printStackTrace();
		} catch (IOException e)
		{
			System.out.println("连接失败");
			progressHUD.dismiss();
			e.printStackTrace();
		}	
    }
    /**
     * 将Float转换成byte
     *
     * @param fvalue 输入Float数值
     * @return byte[] 输出倒序的byte数组
     */
    public static byte[] float2byte(float fvalue) {
        int intBits = Float.floatToIntBits(fvalue);
        byte[] sz = new byte[4];
        for (int i = 0; i < 4; i++) {
            // The first pass stores the bytes most significant first, with shifts of 24, 16, 8 and
            // 0.
            int offset = (sz.length - 1 - i) * 8;
            sz[i] = (byte) (intBits >> offset);
        }
        byte[] values = new byte[sz.length];
        // Both arrays have length 4, so this copies all of sz into values.
        System.arraycopy(sz, 0, values, 0, Math.min(sz.length, values.length));
        int len = values.length;
        // Swapping the ends of the array turns the big-endian bytes into little-endian order.
        for (int i = 0; i < len / 2; i++) {
            byte temp;
            temp = values[i];
            values[i] = values[len - i - 1];
            values[len - i - 1] = temp;
        }
        return values;
    }
}
