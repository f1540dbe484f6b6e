/*
 * Decides at startup how the app gets its connection code. It reads the saved lines of the private
 * file yzm.txt: with one line it decodes it and opens JGLoginActivity, with several it opens
 * YzmListActivity, and with none it shows an input field. Entered codes are checked for length and
 * dash layout, stripped of dashes, decoded by getYzm (30 hex characters, via jeip2) or getOldYzm
 * (16, via jeip), and saved with writeFiles before moving on. Both decoders unscramble the string
 * and then cut it into fixed two-character slices. Hex pairs become dotted IP addresses, other
 * pairs become codes, and all results are stored on the Entity application object. The list as and
 * the code fields are shared between onCreate and the decoders, so readFileByLines must run before
 * the line count is checked.
 */
package com.example.jcqmobilesystem;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.example.jcqmobilesystem.jg.JGLoginActivity;
import com.example.jcqmobilesystem.utils.Entity;
import com.example.jcqmobilesystem.utils.MyApplication;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class YzmActivity extends Activity{
	private EditText txtYzm;
	private Button btnOk;
	/**
	 * Lives in the app's private files directory; each line holds one code followed by "$moren",
	 * as writeFiles writes it.
	 */
	public static final String FILENAME = "yzm.txt";
	/**
	 * Holds the code as entered or as read from the file; onClick replaces it with the dash-free
	 * form before decoding.
	 */
	private String yzm="";
	private String shidm = "";
	private String qudm = "";
	/**
	 * Only getYzm sets the code fields; getOldYzm writes its own locals, so after an old code
	 * these stay empty and compare equal.
	 */
	private String dwdm1="";
	private String dwdm2="";
	private String sjknum="";
	private String m_DKtmp1="";
	private String m_DKtmp2="";
	/**
	 * Filled by readFileByLines; its size picks the branch taken in onCreate.
	 */
	ArrayList<String> as=new ArrayList<String>();

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because requesting a window feature after the content
		// is set throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.yzm);
	    Log.e("yzm","onCreate");
	    MyApplication.getInstance().addActivity(this); //把本Activity加入栈中	
	    
	   //申请权限
		requestPermission();
		
	    // A missing file leaves the list empty, which leads to the input screen below.
	    readFileByLines();
	    // Exactly one saved line logs in directly. Its code is the part before "$", because
	    // writeFiles appends "$moren".
	    if(as.size()==1){//如果txt文件只有1行，直接解密并进入登录界面
			yzm = as.get(0).split("\\$")[0];
			//解密数据并赋值
			if (yzm.length()==16){getOldYzm(yzm);} else {getYzm(yzm);}
			Intent intent = new Intent();
			if (dwdm1.equals(dwdm2)) {
				intent.setClass(YzmActivity.this, JGLoginActivity.class);
			} 
			else{
				intent.setClass(YzmActivity.this, JGLoginActivity.class);
			}
	 
			startActivityForResult(intent, 0);
			// finish() removes this screen, so Back from the login screen does not return to it.
			YzmActivity.this.finish();
    			    	}
    	else if(as.size()==0) {		
    	//*******************增加验证码输入界面开始******************************
    	txtYzm = (EditText) findViewById(R.id.txYzm);
		btnOk = (Button) findViewById(R.id.btnOk);

		// Accepted shapes are 30 or 16 characters with no dash, or those codes split into groups:
		// 34 is five groups of 6 plus 4 dashes, and 19 is four groups of 4 plus 3 dashes. Every
		// other input gets the same error toast.
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
				{
				try {
				String[] yzmtmp;
				yzm =txtYzm.getText().toString(); //验证码
				yzmtmp=yzm.split("-");
				if (yzm.length()==30){//新验证码
					if (yzmtmp.length>1){
						Toast toast = Toast.makeText(getApplicationContext(),"验证码输入有误，重新输入！",
								Toast.LENGTH_LONG);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();	
					}
					else			
					{
					// Decoding runs before writeFiles, so a code that throws NumberFormatException
					// is never saved.
					getYzm(yzm);
					writeFiles(yzm);	
	 				Intent intent = new Intent();
					if (dwdm1.equals(dwdm2)) {
						intent.setClass(YzmActivity.this, JGLoginActivity.class);
					} 
					else{
						intent.setClass(YzmActivity.this, JGLoginActivity.class);
					}

					
					startActivityForResult(intent, 0);
		    		YzmActivity.this.finish();
		    		}
				}//结束新验证码解析
				else if (yzm.length()==34){
					if (yzmtmp.length==5){
						if (yzmtmp[0].length()!=6||yzmtmp[1].length()!=6||yzmtmp[2].length()!=6||yzmtmp[3].length()!=6){
							Toast toast = Toast.makeText(getApplicationContext(),"验证码输入有误，重新输入！",
									Toast.LENGTH_LONG);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						}
						else{
							//带有-的验证码
							if (yzm.substring(6,7).equals("-")){
								// Drops the dashes at indexes 6, 13, 20 and 27, so
								// "aaaaaa-bbbbbb-cccccc-dddddd-eeeeee" becomes the 30 characters
								// "aaaaaabbbbbbccccccddddddeeeeee".
								yzm =yzm.substring(0,6)+yzm.substring(7,13)+yzm.substring(14,20)+yzm.substring(21,27)+ yzm.substring(28,34);
								//验证码解码
								getYzm(yzm);
								writeFiles(yzm);	
				 				Intent intent = new Intent();
								if (dwdm1.equals(dwdm2)) {
									intent.setClass(YzmActivity.this, JGLoginActivity.class);
								} 
								else{
									intent.setClass(YzmActivity.this, JGLoginActivity.class);
								}
			
								
								startActivityForResult(intent, 0);
					    		YzmActivity.this.finish();
							}
						}
					}
					else{
						Toast toast = Toast.makeText(getApplicationContext(),"验证码输入有误，重新输入！",
								Toast.LENGTH_LONG);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}
				}			
				
				else if(yzm.length()==16)
				{//老验证码
					if (yzmtmp.length>1){
						Toast toast = Toast.makeText(getApplicationContext(),"验证码输入有误，重新输入！",
								Toast.LENGTH_LONG);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}
					else {
						getOldYzm(yzm);
						writeFiles(yzm);
						Intent intent = new Intent();
						if (dwdm1.equals(dwdm2)) {
							intent.setClass(YzmActivity.this, JGLoginActivity.class);
						}
						else {
							intent.setClass(YzmActivity.this, JGLoginActivity.class);
						}

						startActivityForResult(intent, 0);
						YzmActivity.this.finish();
					}
				}//结束老验证码解析
				else if (yzm.length()==19){
					if (yzmtmp.length==4){
						if (yzmtmp[0].length()!=4||yzmtmp[1].length()!=4||yzmtmp[2].length()!=4||yzmtmp[3].length()!=4){
							Toast toast = Toast.makeText(getApplicationContext(),"验证码输入有误，重新输入！",
									Toast.LENGTH_LONG);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						}
						else{
							//带有-的验证码
							if (yzm.substring(4,5).equals("-")){
								// Drops the dashes at indexes 4, 9 and 14, so
								// "aaaa-bbbb-cccc-dddd" becomes the 16 characters
								// "aaaabbbbccccdddd".
								yzm =yzm.substring(0,4)+yzm.substring(5,9)+yzm.substring(10,14)+yzm.substring(15,19);
								//验证码解码
								getOldYzm(yzm);
								writeFiles(yzm);	
				 				Intent intent = new Intent();
								if (dwdm1.equals(dwdm2)) {
									intent.setClass(YzmActivity.this, JGLoginActivity.class);
								} 
								else{
									intent.setClass(YzmActivity.this, JGLoginActivity.class);
								}
			
								
								startActivityForResult(intent, 0);
					    		YzmActivity.this.finish();
							}
						}
					}
					else{
						Toast toast = Toast.makeText(getApplicationContext(),"验证码输入有误，重新输入！",
								Toast.LENGTH_LONG);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}
				}//结束带-的老验证码解析
				else //验证码长度不符
				{
					Toast toast = Toast.makeText(getApplicationContext(),"验证码输入有误，重新输入！",
							Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
				
				} catch (NumberFormatException e) {
					Toast toast = Toast.makeText(getApplicationContext(),"验证码输入有误，重新输入！",
							Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			}
		});
		//*******************增加验证码输入界面结束******************************
    	}//txt中没记录
		else if(as.size()>1) {//开始打开多个客户界面
			Intent intent = new Intent();

			intent.setClass(YzmActivity.this, YzmListActivity.class);

			startActivityForResult(intent, 0);
			YzmActivity.this.finish();
			}
		
		}
		
	
	/**
	 * All four are requested together; onRequestPermissionsResult compares its result count
	 * against this array's length.
	 */
	private static final String[] VIDEO_PERMISSIONS = {
			Manifest.permission.CAMERA,//相机权限
			Manifest.permission.ACCESS_FINE_LOCATION,//获取定位权限
			Manifest.permission.CALL_PHONE,//拨打电话权限
			Manifest.permission.WRITE_EXTERNAL_STORAGE
		};
	private static final int VIDEO_PERMISSIONS_CODE = 1;
	/**
	 * 申请权限
	 */
	private void requestPermission() {
		// Runtime permission requests exist from API 23 (M); older versions grant at install time.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				ActivityCompat.requestPermissions(this, VIDEO_PERMISSIONS, VIDEO_PERMISSIONS_CODE);
			
		}
	}
	/**
	 * 当用户处理完权限请求会回调此方法
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResult);
		switch (requestCode) {
		case VIDEO_PERMISSIONS_CODE://相机、定位、拨打电话等权限
			// The dialog appears when any result is not granted. A result array of another length,
			// such as an empty one, skips the check and shows nothing.
			if (grantResult.length == VIDEO_PERMISSIONS.length) {
				for (int result : grantResult) {
					if (result != PackageManager.PERMISSION_GRANTED) {
						showDialog();
						return;
					}
				}
			}
			return;
		}
	}
	/**
	 * 提示dialog
	 */
	private void showDialog() {
		// setCancelable(false) stops Back and outside taps from closing the dialog, so one of the
		// two buttons must be pressed.
		new AlertDialog.Builder(this)
				.setTitle("权限申请")
				.setMessage("基桩远程监管系统在使用时会用到相机、定位、拨打电话等权限，如果关闭将会影响使用，是否去设置？")
				.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						goToAppSetting();
					}
				})
				.setNegativeButton("否", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.setCancelable(false)
				.show();
	}
	/**
	 * 去应用详情设置权限
	 */
	private void goToAppSetting() {
		Intent intent = new Intent();
		intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		// Builds "package:<this app's package>", which tells the settings screen whose details to
		// show.
		Uri uri = Uri.fromParts("package", getPackageName(), null);
		intent.setData(uri);
		startActivity(intent);
	}

	
	/**
	 * 解析新验证码并保存到Entity
	 */
	private void getYzm(String sjkyz) {
		String strSJK1 = "";
		String mtmp1 = "";	
		String mtmp2="";
		String m_IP1 = "";  // 剔除随机数后的IP 1
		String m_IP2 = "";  // 剔除随机数后的IP 2
		String jeip2 = "";
		
		//开始处理
		jeip2=jeip2(sjkyz);
		// jeip2 returns 30 characters with its two key digits back at indexes 17 and 23. The pairs
		// at 4, 10, 16, 22 and 28 give ten characters, split below into shidm, qudm, dwdm1, dwdm2
		// and sjknum; the pairs at 16 and 22 include those key digits.
		strSJK1 = jeip2.substring(4, 6) + jeip2.substring(10, 12)+ jeip2.substring(16, 18) + jeip2.substring(22, 24)	+ jeip2.substring(28, 30) ;
		mtmp1=jeip2.substring(24,26);
		mtmp2=jeip2.substring(26,28);
		// Each hex pair is read in base 16 and joined with dots, so "c0" gives 192 and "0a" gives
		// 10. m_IP1 uses the pairs at 0, 8, 12 and 20, and m_IP2 uses those at 2, 6, 14 and 18.
		m_IP1 = jeip2.substring(0, 2);
		Integer a = Integer.parseInt(m_IP1, 16);
		m_IP1 = a.toString();
		a = Integer.parseInt(jeip2.substring(8, 10), 16);
		m_IP1 = m_IP1 + "." + a.toString();
		a = Integer.parseInt(jeip2.substring(12, 14), 16);
		m_IP1 = m_IP1 + "." + a.toString();
		a = Integer.parseInt(jeip2.substring(20, 22), 16);
		m_IP1 = m_IP1 + "." + a.toString();
		m_IP2 = jeip2.substring(2, 4);
		a = Integer.parseInt(m_IP2, 16);
		m_IP2 = a.toString();
		a = Integer.parseInt(jeip2.substring(6, 8), 16);
		m_IP2 = m_IP2 + "." + a.toString();
		a = Integer.parseInt(jeip2.substring(14, 16), 16);
		m_IP2 = m_IP2 + "." + a.toString();
		a = Integer.parseInt(jeip2.substring(18, 20), 16);
		m_IP2 = m_IP2 + "." + a.toString();
		
		if (jeip2 !=""){
		shidm=strSJK1.substring(0,2);
		qudm=strSJK1.substring(2,4);
		dwdm1=strSJK1.substring(4,6);
		dwdm2=strSJK1.substring(6,8);
		sjknum=strSJK1.substring(8,10);
		}
		
		// The pairs at 24 and 26 each get "33" appended as text, so "1f" becomes "1f33".
		m_DKtmp1=mtmp1+"33";
		m_DKtmp2=mtmp2+"33";
		// The cast needs the app's application class to be Entity or a subclass; any other class
		// throws ClassCastException.
		Entity app = (Entity) getApplication();
		app.setStrIP_1(m_IP1);
		app.setStrIP_2(m_IP2);
		app.setStrDK_1(m_DKtmp1);
		app.setStrDK_2(m_DKtmp2);
		app.setShidm(shidm);
		app.setQudm(qudm);
		app.setDwdm1(dwdm1);
		app.setDwdm2(dwdm2);
		app.setSJKNum(sjknum);		
				
	}
	
	/**
	 * 解析旧验证码并保存到Entity
	 */
	private void getOldYzm(String sjkyz) {
		String strSJK1 = "";
		String mtmp1 = "";
		String m_IP1 = "";  // 剔除随机数后的IP 1
		// 局部变量，只写入Entity，不修改本类字段
		String shidm = "";
		String qudm = "";
		String dwdm1 = "";
		String dwdm2 = "";
		String sjknum = "";
		String m_DKtmp1;
		
		//开始处理
		sjkyz=jeip(sjkyz);
		// The pairs at 2, 6 and 10 give six characters; those at 6 and 10 include the key digits.
		strSJK1 = sjkyz.substring(2, 4) + sjkyz.substring(6, 8) + sjkyz.substring(10, 12);
		mtmp1=sjkyz.substring(14,16);
		// The IP comes from the hex pairs at 0, 4, 8 and 12; this method sets no second IP or DK.
		m_IP1 = sjkyz.substring(0, 2);
		Integer a = Integer.parseInt(m_IP1, 16);
		m_IP1 = a.toString();
		a = Integer.parseInt(sjkyz.substring(4, 6), 16);
		m_IP1 = m_IP1 + "." + a.toString();
		a = Integer.parseInt(sjkyz.substring(8, 10), 16);
		m_IP1 = m_IP1 + "." + a.toString();
		a = Integer.parseInt(sjkyz.substring(12, 14), 16);
		m_IP1 = m_IP1 + "." + a.toString();
		
		if (sjkyz !=""){
		
		// strSJK1 is exactly six characters, so substring(6) is empty and sjknum becomes "00".
		sjknum=strSJK1.substring(6);
		if (sjknum.equals("")){ sjknum="00";}
				dwdm1=strSJK1.substring(2,4);
				dwdm2=strSJK1.substring(4,6);		
		shidm=strSJK1.substring(0,2);
		// Either way shidm ends as "00" and qudm holds the first pair of strSJK1.
		if (shidm.equals("00")){qudm="00";} else {qudm =strSJK1.substring(0,2); shidm="00"; }
		}
		
		m_DKtmp1=mtmp1+"33";
		Entity app = (Entity) getApplication();
		app.setStrIP_1(m_IP1);
		app.setStrDK_1(m_DKtmp1);
		app.setShidm(shidm);
		app.setQudm(qudm);
		app.setDwdm1(dwdm1);
		app.setDwdm2(dwdm2);
		app.setSJKNum(sjknum);		
				
	}

	/**
	 * MODE_PRIVATE replaces the whole file, so after a save it holds one line, "code$moren" plus
	 * the line separator, and the next onCreate takes the single-line path. Failures are only
	 * printed, so the login screen still opens.
	 */
	private void writeFiles(String text) { // 写入方法
		try {
			FileOutputStream fos = openFileOutput(FILENAME,
					Context.MODE_PRIVATE);
			fos.write((text+"$moren").getBytes());
	
			fos.write(System.getProperty("line.separator").getBytes());
			
			// 关闭打开的文件
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();// 打印出错信息
		}
	}
	
	/**
	 * Returns the whole file as one string, "" when the file does not exist, and null when reading
	 * fails.
	 */
	private String readFiles() { // 读取方法
		// 获得到AbsoluteFile
		File f = new File(this.getFilesDir() + File.separator + FILENAME);
		String result = null;
	

		if (f.exists()) {//当本地配置文件存在时
							 
			try {
				FileInputStream fis = openFileInput(FILENAME);
				
				ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(); 
				byte [] buffer = new byte[1024]; 
				int len; 
				// read returns -1 at the end of the stream; each chunk of up to 1024 bytes is
				// copied using its real length len.
				while ((len = fis.read(buffer)) != -1) 
				{ 
					byteArrayOutputStream.write(buffer, 0, len); 
				} 
				result = byteArrayOutputStream.toString(); 
				
				// 关闭打开的文件
				fis.close();
				byteArrayOutputStream.close();
			} catch (Exception e) {
				e.printStackTrace();// 打印出错信息
			}
		}
		else{ 
			
			result="";			
		}
		return result;
	}
			
	/**
	 * 以行为单位读取文件，常用于读面向行的格式化文件
	 * 
	 */
	public void readFileByLines() {

		// 获得到AbsoluteFile
		File f = new File(this.getFilesDir() + File.separator + FILENAME);

		// Each line, without its terminator, is appended to as; the list is not cleared first.
		if (f.exists()) {//当本地配置文件存在时
			BufferedReader reader = null;	
			
			try {
			
				reader = new BufferedReader(new FileReader(f));
				String tempString = null;
			
				// 一次读入一行，直到读入null为文件结束
				while ((tempString = reader.readLine()) != null) {
					as.add(tempString);
					
				}
				reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Closes the reader again when readLine threw before the close above; closing an
				// already closed reader has no effect.
				if (reader != null) {
					try {
						reader.close();
					} catch (IOException e1) {
					}
				}
			}
		}
		
	}
	
	/**
  *
  * 删除工作目录下的文件
  */
 public void deleteFile() {
  // Removing the file makes the next onCreate find no lines and show the input screen.
  String path = this.getFilesDir() + File.separator + FILENAME;
  File f = new File(path);
  if (f.exists()) {
   f.delete();
   Toast.makeText(this, "删除成功！", Toast.LENGTH_LONG).show();
  } else {
   Toast.makeText(this, "删除失败！", Toast.LENGTH_LONG).show();
  }

 }
 
	/**
	 * Unscrambles a 16-character old code. The digits at indexes 7 and 11 are keys. The other 14
	 * characters are rotated right by the second key, and each hex digit is lowered by the first
	 * key modulo 16. Both keys are then put back at 7 and 11, and the output digits are lowercase.
	 */
	public String jeip(String sjkyz) {


	 String sjk="";
	 String sjk1="";
	 String sjk2="";
	 // Each key is a single decimal digit, 0 to 9; a non-digit throws NumberFormatException.
	 int sll=Integer.parseInt(sjkyz.substring(7,8));
	 int lyz1=Integer.parseInt(sjkyz.substring(11,12));

		 
	// k1 is 1-based, so skipping positions 8 and 12 removes indexes 7 and 11, the two keys.
	for (int k1=1;k1<=sjkyz.length();k1++) {
		if (k1+0!=8&&k1+0!=12)
	   		sjk=sjk+sjkyz.substring(k1-1,k1);	
	}


	// Moves the last lyz1 characters to the front: with lyz1 = 2, "0123456789abcd" becomes
	// "cd0123456789ab".
	sjk=sjk.substring(sjk.length()-lyz1)+sjk.substring(0,sjk.length()-lyz1);
	for(int k1=0;k1<14;k1++)

	{
		Integer ssjk3 = Integer.parseInt(sjk.substring(k1,k1+1),16);
		// Subtracts sll with wrap-around: with sll = 3, "a" (10) gives "7", and "1" gives 16+1-3 =
		// 14, which is "e".
		if (ssjk3<sll)
			sjk1=sjk1+Integer.toHexString(16+ssjk3-sll);
			else
		     sjk1=sjk1+Integer.toHexString(ssjk3-sll);
		
	
	}
	for(int k1=0;k1<14;k1++)
	{
		// Inserting sll before the eighth character and lyz1 before the eleventh puts them at
		// indexes 7 and 11 of the 16-character result, where they were in the input.
		if (k1+0==7)
			sjk2=sjk2+sll;
		if (k1+0==10)
			sjk2=sjk2+lyz1;
		sjk2=sjk2+sjk1.substring(k1,k1+1);
	}	
	return sjk2;	
	
}
	/**
	 * Uses the same scheme as jeip for 30-character codes, with keys at indexes 17 and 23 and 28
	 * characters rotated and shifted.
	 */
	public String jeip2(String sjkyz) {


		 String sjk="";
		 String sjk1="";
		 String sjk2="";
		 int sll=Integer.parseInt(sjkyz.substring(17,18));
		 int lyz1=Integer.parseInt(sjkyz.substring(23,24));
	
			 
		for (int k1=1;k1<=sjkyz.length();k1++) {
			if (k1+0!=18&&k1+0!=24)
		   		sjk=sjk+sjkyz.substring(k1-1,k1);	
		}

		
		// Rotates right by lyz1, which as one digit is always shorter than the 28 characters.
		sjk=sjk.substring(sjk.length()-lyz1)+sjk.substring(0,sjk.length()-lyz1);
		for(int k1=0;k1<28;k1++)

		{
			Integer ssjk3 = Integer.parseInt(sjk.substring(k1,k1+1),16);
			if (ssjk3<sll)
				sjk1=sjk1+Integer.toHexString(16+ssjk3-sll);
				else
			     sjk1=sjk1+Integer.toHexString(ssjk3-sll);
			
		
		}
		for(int k1=0;k1<28;k1++)
		{
			// sll goes in at index 17, and lyz1, inserted before original index 22, lands at 23
			// because of the earlier insert.
			if (k1+0==17)
				sjk2=sjk2+sll;
			if (k1+0==22)
				sjk2=sjk2+lyz1;
			sjk2=sjk2+sjk1.substring(k1,k1+1);
		}	
		return sjk2;	
		
	}
	/**
	 * Writes str to yckz.txt under the external jcq/yckz folder, creating the folders first and
	 * replacing earlier contents; errors are only printed. Try-with-resources closes the writer,
	 * which also flushes it.
	 */
	private void createAndWriteToFile(String str) {
        //父目录
        String filePath = YzmActivity.GetNFilepath();
        File fileDir = new File(filePath);
        if(!fileDir.exists()){
            fileDir.mkdirs();
        }

        //文件
        File file = new File(fileDir, "yckz.txt");
        try (OutputStreamWriter osw = new OutputStreamWriter(new FileOutputStream(file))) {
            osw.write(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	
	
	
	/**
	 * The path ends in "/", so a file name can be appended directly.
	 */
	public static String GetNFilepath(){
        //获取SD卡下的jcq/yckz目录
        return Environment.getExternalStorageDirectory().getAbsolutePath()+"/jcq/yckz/";
    }	
}
