/*
 * Lets the user pick one entry from a `$`-separated list stored in the app's private `yzm.txt`,
 * decodes that entry's code and opens `JGLoginActivity`. `onCreate` reads the file into `lines`,
 * then posts a message that fills the spinner with each line's second field. `yzmClick` maps the
 * selected position back to `lines`, passes the first field through `getYzm` and `jeip2`, and
 * stores the resulting IP addresses, ports and unit codes on the application's `Entity` before
 * leaving this screen.
 */
package com.example.jcqmobilesystem;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.example.jcqmobilesystem.jg.JGLoginActivity;
import com.example.jcqmobilesystem.utils.Entity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class YzmListActivity extends Activity {
	// 声明Spinner
	Spinner spinner = null;
	
	/**
	 * Static and set on every click: the selected spinner position, which is also the index of the
	 * chosen line in `lines`.
	 */
	public static int YZMNUM ;
	
	public static final String FILENAME = "yzm.txt";
	String fileName = "";
	
	private String shidm="";//市代码
	private String qudm="";//区（县）代码
	private String dwdm1="";//单位代码1
	private String dwdm2="";//单位代码2
	
	private String sjknum = "";//市局号
	
	private String m_DKtmp1 = "";//端口1
	private String m_DKtmp2 = "";//端口2
	
	/**
	 * Raw file lines in file order; spinner position i always corresponds to element i.
	 */
	private ArrayList<String> lines = new ArrayList<String>();

	private String[] spinnerItems=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 无标题

		setContentView(R.layout.yzm_list);
		
		fileName = getFilesDir() + File.separator + FILENAME;
		readFileByLines(fileName);
	}
	
	/**
	 * Does nothing while the spinner was never built, which happens when the file is missing or
	 * empty.
	 */
	public void yzmClick(View view){
		if (spinner == null) {
			return;
		}
		// For an `ArrayAdapter` the item id equals the position, so the cast gives a valid index
		// into `lines`.
		YZMNUM = (int)(spinner.getSelectedItemId());

		getYzm(lines.get(YZMNUM).split("\\$")[0]);

		Intent intent=new Intent();
		
		//集中、分散一体化登录界面
		if(dwdm1.equals(dwdm2)){
			intent.setClass(YzmListActivity.this, JGLoginActivity.class);
		}else{
			intent.setClass(YzmListActivity.this, JGLoginActivity.class);
		}		
		startActivityForResult(intent, 0);
		
		finish();
	}
	
	/**
	 * Clears `lines` first so a repeated call does not append duplicates; a missing file leaves
	 * the list empty and skips the spinner update.
	 */
	public void readFileByLines(String fileName) {
		
		lines.clear();
		
		 File file = new File(fileName);
		 if (!file.exists()) {
			 return;
		 }
	        BufferedReader reader = null;
	        try {
	            reader = new BufferedReader(new FileReader(file));
	            String tempString = null;
	            // 一次读入一行，直到读入null为文件结束
	            while ((tempString = reader.readLine()) != null) {
	            	lines.add(tempString);
	            }
	            
	            reader.close();
	            
	            // Message 1 tells `mHandler` the lines are ready to be turned into spinner items.
	            Message message = new Message();
				message.what = 1;
				mHandler.sendMessage(message);
				
	        } catch (IOException e) {
	            e.printStackTrace();
	        } finally {
	            if (reader != null) {
	                try {
	                    reader.close();
	                } catch (IOException e1) {
	                }
	            }
	        }
	}
	
	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				if (lines.size() > 0) {
					
					spinnerItems = new String[lines.size()];

					for (int i = 0; i < lines.size(); i++) {
						HashMap<String, String> item = new HashMap<String, String>();
						
						// 每行以$分隔，第二段为显示名称
						String[] items = lines.get(i).split("\\$");
						
						// Every line must contain a `$`, otherwise `items[1]` throws
						// `ArrayIndexOutOfBoundsException`.
						spinnerItems[i] = items[1];
					
					}
					
					spinner = (Spinner) findViewById(R.id.spinner_1);

					// 通过ArrayAdapter使用字符串数组
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(YzmListActivity.this,
							android.R.layout.simple_spinner_item, spinnerItems);
					  
					adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinner.setAdapter(adapter);
				}
			}
		}

	};
	
	/**
	 * Expects the 30-character output of `jeip2`. It slices that output into two dotted IPs, two
	 * ports and five 2-character unit codes, then copies them onto the shared `Entity`.
	 */
	private void getYzm(String yzm) {

		String tmpDq = "";
		
		String tmpDwdm = "";//单位代码
		String tmpDk1 = "";//单位1端口
		String tmpDk2 = "";//单位2端口
		
		String tmpIP_1 ="";//汇集中心IP
		String tmpIP_2 ="";//单位IP
		
		tmpDq = jeip2(yzm);
		
		//%DWDM1:01; %DWDM2:02; %DK1:20; %DK2:09
		//分、集中一体化二代验证码
		tmpDwdm = tmpDq.substring(4, 6) + tmpDq.substring(10, 12) + tmpDq.substring(16, 18)
				+ tmpDq.substring(22, 24) + tmpDq.substring(28, 30);
		tmpDk1 = tmpDq.substring(24,26);
		tmpDk2 = tmpDq.substring(26,28);
		
		tmpIP_1 = Integer.valueOf(Integer.parseInt(tmpDq.substring(0, 2), 16)).toString()+"."+Integer.valueOf(Integer.parseInt(tmpDq.substring(8, 10), 16)).toString()+"."+Integer.valueOf(Integer.parseInt(tmpDq.substring(12, 14), 16)).toString()+"."+Integer.valueOf(Integer.parseInt(tmpDq.substring(20, 22), 16)).toString();
		tmpIP_2 = Integer.valueOf(Integer.parseInt(tmpDq.substring(2, 4), 16)).toString()+"."+Integer.valueOf(Integer.parseInt(tmpDq.substring(6, 8), 16)).toString()+"."+Integer.valueOf(Integer.parseInt(tmpDq.substring(14, 16), 16)).toString()+"."+Integer.valueOf(Integer.parseInt(tmpDq.substring(18, 20), 16)).toString();
		
		//01 20 01 09
		if (tmpDq != "") {
			// `tmpDwdm` is 10 characters and is split into five 2-character codes, in this order:
			// city, district, unit 1, unit 2, and the bureau number.
			shidm = tmpDwdm.substring(0, 2);
			qudm = tmpDwdm.substring(2, 4);

			dwdm1 = tmpDwdm.substring(4, 6);
			dwdm2 = tmpDwdm.substring(6, 8);

			sjknum = tmpDwdm.substring(8, 10);//市局号
		}

		// A port is its two decoded characters followed by "33"; for example "20" becomes "2033".
		m_DKtmp1 = tmpDk1 + "33";
		m_DKtmp2 = tmpDk2 + "33";

		Entity entity = (Entity) getApplication();
		
		//ip地址
		entity.setStrIP_1(tmpIP_1);
		entity.setStrIP_2(tmpIP_2);
		
		entity.setStrDK_1(m_DKtmp1);
		entity.setStrDK_2(m_DKtmp2);

		entity.setShidm(shidm);
		entity.setQudm(qudm);

		entity.setDwdm1(dwdm1);
		entity.setDwdm2(dwdm2);

		entity.setSJKNum(sjknum);

	}

	/**
	 * Inverts an offset encoding. The digits at positions 18 and 24 (indices 17 and 23) are two
	 * decimal offsets. The remaining 28 characters are rotated right by `fydw2`, and every hex
	 * digit is reduced by `fydw1` modulo 16. The input must be at least 30 characters long.
	 */
	public String jeip2(String strfyzm) {
		// 去掉偏移位后的字符串
		String strDh = "";
		// 循环移位后的字符串
		String str2Dh = "";

		// 第18位与第24位为两个偏移数字
		int fydw1 = Integer.parseInt(strfyzm.substring(17, 18));
		int fydw2 = Integer.parseInt(strfyzm.substring(23, 24));

		// 去掉第18位与第24位
		for (int idw = 1; idw <= strfyzm.length(); idw++) {
			if (idw != 18 && idw != 24)
			{
				strDh = strDh + strfyzm.substring(idw - 1, idw);
			}
		}

		// 循环右移fydw2位
		str2Dh = strDh.substring(strDh.length() - fydw2);

		str2Dh = str2Dh
				+ strDh.substring(0, strDh.length() - fydw2);

		String strAdd = "";
		Integer intAdd;

		// 每位十六进制数减去fydw1（按16取模）
		for (int i = 0; i < 28; i++)
		{
			intAdd = Integer.parseInt((str2Dh.substring(i, i + 1)), 16);

			// Wraps below zero, so digit 2 with `fydw1` = 5 gives 16+2-5 = 13, written "d".
			if (intAdd < fydw1) {
				String s0 = Integer.toHexString(16 + intAdd - fydw1);
				strAdd = strAdd + s0;
			} else {
				String s1 = Integer.toHexString(intAdd - fydw1);
				strAdd = strAdd + s1;
			}
		}

		String strInsert = "";

		// 把两个偏移数字插回原位置
		for (int i = 0; i < 28; i++) {
			// Inserting `fydw1` before character 17 puts it back at index 17. Because one digit
			// has already been inserted, `fydw2` lands at index 23, and the result is again 30
			// characters.
			if (i == 17) {
				strInsert = strInsert + fydw1;
			}

			if (i == 22) {
				strInsert = strInsert + fydw2;
			}
			strInsert = strInsert + strAdd.substring(i, i + 1);
		}

		return strInsert;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.yzm_guan_li, menu);
		return true;
	}

}
