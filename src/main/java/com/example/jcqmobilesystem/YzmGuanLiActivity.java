/*
 * Shows the entries stored in yzm.txt, each line holding a code and a region name joined by a
 * dollar sign, and lets the user add, multi-select, delete and copy them. onCreate loads yzm.txt
 * into yzmRecords and login.txt into logins, while the list keeps only the names, so row i,
 * yzmRecords i and logins i must describe the same entry; delete and add keep the three in step. A
 * long press enters multi-select mode, where taps fill list_delete for the delete and copy
 * buttons. Outside that mode a tap decodes the entry's code with jeip2, stores its parts on the
 * Entity application object through getYzm and opens JGLoginActivity.
 */
package com.example.jcqmobilesystem;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jcqmobilesystem.jg.JGLoginActivity;
import com.example.jcqmobilesystem.utils.Entity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YzmGuanLiActivity extends Activity implements View.OnClickListener {
    private TextView tv_sum;
    private Button bt_cancel, bt_delete, bt_copy;
    private ListView listView;
    /**
     * Region names shown in the ListView, one per entry in file order; the adapter holds this same
     * list object and is rebuilt after each change.
     */
    private List<String> list = new ArrayList<String>();
    /**
     * Names the user has checked in multi-select mode; delete and copy match rows against it by
     * string equality, and cancel and delete clear it.
     */
    private List<String> list_delete = new ArrayList<String>();
    private boolean isMultiSelect = false;//是否处于多选状态
    private LinearLayout linearLayout;
    public static final String FILENAME = "yzm.txt";
    private MyAdapter adapter;
    /**
     * Passed as the selected position to mean no row starts checked, since the adapter only checks
     * a row for values of zero or more.
     */
    private final static int NOSELECT_STATE = -1;
    
    /**
     * getYzm writes shidm, qudm, dwdm1 and dwdm2 here before copying them into Entity.
     */
    public String ip="";public String dk="";public String sjkNum="";public String dwdm1="";public String dwdm2="";public String shidm="";public String qudm="";public String quanxian="";
    /**
     * Also set by getYzm: sjknum from the decoded code, and each port made of two decoded
     * characters followed by "33".
     */
    private String sjknum = "";private String m_DKtmp1 = "";private String m_DKtmp2 = "";
    /**
     * Full paths of yzm.txt and login.txt under the app's files directory, set in onCreate and
     * used by AddYzm for appending and rereading.
     */
    String fileName="";String fileName2="";
    /**
     * One raw line per entry, "code$name", index-aligned with list.
     */
    ArrayList<String> yzmRecords = new ArrayList<String>();
    /**
     * One line per entry from login.txt, index-aligned with yzmRecords; AddYzm appends "0-0- " for
     * each new entry.
     */
    ArrayList<String> logins = new ArrayList<String>();
    private ClipboardManager mClipboardManager;
    private ClipData mClipData;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_yzm_guan_li);
        listView = (ListView) findViewById(R.id.lvyzm);
        bt_cancel = (Button) findViewById(R.id.bt_cancel);
        bt_delete = (Button) findViewById(R.id.bt_delete);
        bt_copy = (Button) findViewById(R.id.bt_copy);
        tv_sum = (TextView) findViewById(R.id.tv_sum);
        linearLayout = (LinearLayout) findViewById(R.id.linearLayout);        
        bt_cancel.setOnClickListener(this);
        bt_delete.setOnClickListener(this);
        bt_copy.setOnClickListener(this);
        TextView txt_yzmlist = (TextView) findViewById(R.id.txt_yzmlist);
        txt_yzmlist.setOnClickListener(new View.OnClickListener() {			
            @Override
			public void onClick(View v) {
					finish();
            }
        });
        
        fileName=getFilesDir()+File.separator+"yzm.txt";
        this.readFileByLines(fileName);
      //获取数据
        fileName2=getFilesDir()+File.separator+"login.txt";
        this.readLoginByLines(fileName2);
        list = new ArrayList<String>();
	    if(yzmRecords.size()>0){
            for(int i=0;i<yzmRecords.size();i++){
                 // Each stored line must contain a dollar sign, since tempary[1] is read
                 // unconditionally to get the name.
                 String[] tempary = yzmRecords.get(i).split("\\$");
                 list.add(tempary[1]);
		    }
	    }
        // -1 equals NOSELECT_STATE: no row starts checked, and with isMultiSelect false every
        // checkbox is invisible.
        adapter = new MyAdapter(this, list, -1);
        listView.setAdapter(adapter);
       
         
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_cancel:
                // Clearing isMultiSelect before rebuilding the adapter makes every checkbox
                // invisible and unchecked; the action bar is then hidden.
                isMultiSelect = false;
                list_delete.clear();
                adapter = new MyAdapter(YzmGuanLiActivity.this, list, NOSELECT_STATE);
                listView.setAdapter(adapter);
                linearLayout.setVisibility(View.GONE);                
                break;
            case R.id.bt_delete:
                isMultiSelect = false;
                //删除文件中正文
                boolean isFirst=false;  //判断是否删除第一行，删除空了跳到输入验证码                                
                // Removes every row whose name is in list_delete, removing the same index from
                // yzmRecords and logins to keep them aligned. After a removal i steps back so the
                // element that slid into slot i is checked too; with names [A,B,C] and A,B
                // selected, A goes at i=0, i becomes -1 then 0, and B, now at 0, is removed next.
                for (int i = 0; i < list.size(); i++) {
                    for (int j = 0; j < list_delete.size(); j++) {
                        if (list.get(i).equals(list_delete.get(j))) {
                            list.remove(i);
                            yzmRecords.remove(i);
                            logins.remove(i);
                            // isFirst notes that the top entry was removed, including an element
                            // that moved into slot 0 after an earlier removal.
                            if(i==0)isFirst=true;
                            i--;
                            break;
                        }
                    }
                }
                list_delete.clear();
                adapter = new MyAdapter(YzmGuanLiActivity.this, list, -1);
                listView.setAdapter(adapter);
                linearLayout.setVisibility(View.GONE);
                // Both files are removed and, if entries remain, rewritten from the in-memory
                // lists, so on disk they hold exactly the surviving entries.
                deleteFile("yzm.txt");
                deleteFile("login.txt");
                // With no entries left the user is sent to YzmActivity to enter a new code, and
                // the files stay deleted.
                if(yzmRecords.size()==0){
                	Intent inte=new Intent();  //切换到输入验证码界面
                  	inte.setClass(YzmGuanLiActivity.this,YzmActivity.class);startActivityForResult(inte,0);
                    finish();
                }else{
                	writeYzm();
                	writeLogin();
                	// Losing the first entry also leads to YzmActivity, after the remaining
                	// entries have been saved.
                	if(isFirst==true){
                		Intent inte=new Intent();  //切换到输入验证码界面
                    	inte.setClass(YzmGuanLiActivity.this,YzmActivity.class);startActivityForResult(inte,0);
                        finish();
                	}
                }
                break;
            case R.id.bt_copy:
                isMultiSelect = false;
              //获取文件数据
                String StringYzm="";
                
                // Collects the full stored line of each selected row, one per line, in list order
                // rather than selection order.
                for (int i = 0; i < list.size(); i++) {
                    for (int j = 0; j < list_delete.size(); j++) {
                        if (list.get(i).equals(list_delete.get(j))) {
                        	StringYzm+=yzmRecords.get(i)+"\n"; 
                        }
                    }
                }
                // Each dollar separator becomes two spaces, so a stored "code$Name" line is copied
                // as "code  Name".
                StringYzm = StringYzm.replaceAll("\\$", "  ");
                mClipboardManager = 
                        (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                mClipData = ClipData.newPlainText("Simple text", StringYzm);
                mClipboardManager.setPrimaryClip(mClipData);
                Toast.makeText(getApplicationContext(), "复制成功！", Toast.LENGTH_SHORT).show();
                // list_delete is not cleared here, but isMultiSelect is already false, so the
                // rebuilt adapter hides all checkboxes.
                adapter = new MyAdapter(YzmGuanLiActivity.this, list, -1);
                listView.setAdapter(adapter);
                linearLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }    
  
    @Override
    public boolean deleteFile(String str){
    	// Resolves the name inside getFilesDir and returns true only when the file existed and was
    	// removed.
    	String strpath=getFilesDir()+File.separator+str;
         File file = new File(strpath);
         return file.exists() && file.delete();
    }
    
    /**
     * Rewrites yzm.txt from yzmRecords; MODE_PRIVATE replaces the old contents, and each record
     * ends with the line separator so readFileByLines gets one record per line back. Write errors
     * are printed and otherwise ignored.
     */
    private void writeYzm(){
    	//保存数据
        try {
            FileOutputStream fos = openFileOutput(FILENAME, MODE_PRIVATE);
            String lineStringSeparator=System.getProperty("line.separator");
            for(int i=0;i<yzmRecords.size();i++){
            	byte[] writedata=yzmRecords.get(i).getBytes();
                fos.write(writedata);
                fos.write(lineStringSeparator.getBytes());
            }
            
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Same as writeYzm but for login.txt and logins, so the two files keep matching line counts
     * when the lists match.
     */
    private void writeLogin(){
    	//保存数据
        try {
            FileOutputStream fos1 = openFileOutput("login.txt", MODE_PRIVATE);
            String lineStringSeparator=System.getProperty("line.separator");
            for(int i=0;i<logins.size();i++){
            	byte[] writedata=logins.get(i).getBytes();
                fos1.write(writedata);
                fos1.write(lineStringSeparator.getBytes());
            }
            
            fos1.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
  //读操作，以行
	public void readFileByLines(String fileName) {		
		// Clearing first makes a reread replace rather than append; when the file does not exist
		// the list is left empty.
		yzmRecords.clear();
		File file = new File(fileName);
		BufferedReader reader = null;
      if(file.exists()){
		  try {
			reader = new BufferedReader(new FileReader(file));
			String tempString = null;
			while ((tempString = reader.readLine()) != null) {
				yzmRecords.add(tempString);	
		      }
	          reader.close();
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
	}
	
  //读操作，以行
	public void readLoginByLines(String fileName) {		
		// Mirrors readFileByLines for logins; a missing login.txt leaves logins empty.
		logins.clear();
		File file = new File(fileName);
		BufferedReader reader = null;
       if(file.exists()){
 		  try {
 			reader = new BufferedReader(new FileReader(file));
 			String tempString = null;
 			while ((tempString = reader.readLine()) != null) {
 				logins.add(tempString);	
 		      }
 	          reader.close();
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
}   
  
  //全局变量值
	private void getYzm(String jgdm){	  		
		//抽取验证码
		jgdm = jeip2(jgdm);
    	// Works on the decoded 30-character code: the unit code is the five two-character slices
    	// at 4, 10, 16, 22 and 28, ten characters in all.
    	String strDWDM = jgdm.substring(4,6)+jgdm.substring(10,12)+jgdm.substring(16,18)+jgdm.substring(22,24)+jgdm.substring(28,30);
    	// The ports are the slices at 24 and 26; e.g. decoded characters 24 to 27 of "1a2b" give
    	// "1a33" and "2b33" after the suffix below.
    	String strDK1 = jgdm.substring(24,26);
    	String strDK2 = jgdm.substring(26,28);
    	// Octets come from hex pairs at 0, 8, 12 and 20; e.g. "c0" parses in base 16 to 192, so
    	// the octet text is "192".
    	String strIP1 = 		    	
		      	Integer.valueOf(
		      		Integer.parseInt(
		      			jgdm.substring(0, 2), 16)).toString()
		      	 + "." 
		      	+ Integer.valueOf(
		      		Integer.parseInt(
		      			jgdm.substring(8, 10), 16)).toString()
		      	 + "." 
		      	+ Integer.valueOf(
		      		Integer.parseInt(
		      			jgdm.substring(12, 14), 16)).toString()
		      	 + "." 
		      	+ Integer.valueOf(
		      		Integer.parseInt(
		      			jgdm.substring(20, 22), 16)).toString();
    	// The second address uses the remaining hex pairs at 2, 6, 14 and 18.
    	String strIP2 = 		    	
    			Integer.valueOf(
    		      		Integer.parseInt(
    		      			jgdm.substring(2, 4), 16)).toString()
    		      	 + "." 
    		      	+ Integer.valueOf(
    		      		Integer.parseInt(
    		      			jgdm.substring(6, 8), 16)).toString()
    		      	 + "." 
    		      	+ Integer.valueOf(
    		      		Integer.parseInt(
    		      			jgdm.substring(14, 16), 16)).toString()
    		      	 + "." 
    		      	+ Integer.valueOf(
    		      		Integer.parseInt(
    		      			jgdm.substring(18, 20), 16)).toString();    	
    	    	
		if (jgdm!= "")
		{
			// The ten characters split into five two-character values in order: shidm, qudm,
			// dwdm1, dwdm2 and sjknum.
			shidm=strDWDM.substring(0,2);
			qudm=strDWDM.substring(2,4);
			dwdm1=strDWDM.substring(4,6);
			dwdm2=strDWDM.substring(6,8);
			sjknum=strDWDM.substring(8,10);
		}
		m_DKtmp1 = strDK1 + "33";
		m_DKtmp2 = strDK2 + "33";
		
		// getApplication must return the Entity subclass for this cast; storing the values on the
		// application object lets them outlive this activity.
		Entity yzmentity=(Entity)getApplication();
		yzmentity.setStrIP_1(strIP1);
		yzmentity.setStrIP_2(strIP2);
		yzmentity.setStrDK_1(m_DKtmp1);
		yzmentity.setStrDK_2(m_DKtmp2);
		yzmentity.setShidm(shidm);
		yzmentity.setQudm(qudm);
		yzmentity.setDwdm1(dwdm1);
		yzmentity.setDwdm2(dwdm2);
		yzmentity.setSJKNum(sjknum);
	}
	
    //解码验证码：去掉两位密钥数字，循环移位后逐位减去偏移，再把密钥数字插回
    public String jeip2(String strsource){
    	String ss="";
    	// The key digits sit at indexes 17 and 23 of the 30-character input; AddYzm's pattern
    	// requires both to be decimal, so aa and bb are 0 to 9.
    	int aa=Integer.parseInt(strsource.substring(17,18));
    	int bb=Integer.parseInt(strsource.substring(23,24));
    	String strx1="";
    	// Copies every character except 1-based positions 18 and 24, the two key digits, leaving
    	// 28 hex characters.
    	for(int i=1;i<=strsource.length();i++){
    		if(i!=18&&i!=24){
    			strx1+=strsource.substring(i-1,i);
    		}
    	}
    	// Rotates right by bb: the last bb characters move to the front, so with bb=2 a string
    	// ending in "ef" now starts with "ef", and bb=0 leaves it unchanged.
    	String strx2=strx1.substring(strx1.length()-bb)+strx1.substring(0, strx1.length()-bb);
    	String strx3="";
    	for(int i=0;i<28;i++){
    		// Subtracts aa from each hex digit modulo 16: with aa=3, 'a' (10) becomes 7 and '1'
    		// becomes 1+16-3=14, written "e". The result is 0 to 15, so toHexString yields exactly
    		// one lowercase character.
    		int ii=Integer.parseInt(strx2.substring(i,i+1),16);
    		if(ii<aa)ii=ii+16;
    		strx3+=Integer.toHexString(ii-aa);
    	}
    	// Puts the key digits back for a 30-character result: aa goes before strx3 character 17,
    	// landing at index 17, and bb before strx3 character 22, landing at index 23 after the
    	// earlier insert.
    	for(int i=0;i<28;i++){
    		if(i==17)ss+=aa;
    		if(i==22)ss+=bb;
    		ss+=strx3.substring(i,i+1);
    	}    	
    	return ss;
    }
    
    /**
     * Binds names to rows and tracks per position whether the checkbox is shown and checked. A new
     * instance is built on every mode change, so the maps reflect the mode at construction plus
     * later taps.
     */
    private class MyAdapter extends BaseAdapter {
        private List<String> list;
        private LayoutInflater inflater;
        private HashMap<Integer, Boolean> isChecked;
        private HashMap<Integer, Integer> isCheckBoxVisible;

        public MyAdapter(Context context, List<String> list, int selected) {
            inflater = LayoutInflater.from(context);
            this.list = list;
            isCheckBoxVisible = new HashMap<Integer, Integer>();
            isChecked = new HashMap<Integer, Boolean>();

            if (isMultiSelect) {
                for (int i = 0; i < list.size(); i++) {
                    isCheckBoxVisible.put(i, View.VISIBLE);
                    isChecked.put(i, false);
                }
            } else {
                for (int i = 0; i < list.size(); i++) {
                    isCheckBoxVisible.put(i, View.INVISIBLE);
                    isChecked.put(i, false);
                }
            }
            // Only in multi-select mode does a non-negative position start checked; that is the
            // long-pressed row.
            if (isMultiSelect && selected >= 0) {
                isChecked.put(selected, true);
            }
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            
            final ViewHolder viewHolder;
            // Rows are inflated once and reused; the ViewHolder caches the text and checkbox, and
            // listeners are replaced on each bind so they refer to the current position.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.yzm_item, null);
                viewHolder.tv_Name = (TextView) convertView.findViewById(R.id.tv_name);
                viewHolder.cb = (CheckBox) convertView.findViewById(R.id.cb_select);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            
            final String name = list.get(position);
            viewHolder.tv_Name.setText(name);
            // State comes from the maps rather than the recycled view, so a reused row does not
            // carry over its earlier check or visibility.
            viewHolder.cb.setChecked(isChecked.get(position));
            viewHolder.cb.setVisibility(isCheckBoxVisible.get(position));
            convertView.setOnLongClickListener(new onMyLongClick(position, list));
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isMultiSelect) {
                        //如果是多选状态
                        if (viewHolder.cb.isChecked()) {
                            //如果checkbox被选中时
                            viewHolder.cb.setChecked(false);
                            isChecked.put(position, false);
                            // A tap toggles both the checkbox and the map entry and adds or
                            // removes the name in list_delete; remove drops the first equal
                            // string.
                            list_delete.remove(name);
                        } else {
                            //如果checkbox未被选中
                            viewHolder.cb.setChecked(true);
                            isChecked.put(position, true);
                            list_delete.add(name);
                        }
                        tv_sum.setText("共选择了" + list_delete.size() + "项");
                    } else {
                    	// Looks up the row's name among yzmRecords to get its code and index; the
                    	// first record whose second field matches wins, and recordnum stays -1
                    	// when none does.
                    	int recordnum=-1;
                    	String yzm = "";
                    	if (yzmRecords.size() > 0) {	                          
                     	   for(int i=0;i<yzmRecords.size();i++){
                     	      String[] tempary = yzmRecords.get(i).split("\\$");
                     	      if(viewHolder.tv_Name.getText().equals(tempary[1])){
                     	    	  yzm = tempary[0];
                     	    	  recordnum=i;
                     	    	  break;
                     	      }
                     	    }
                        }
                        // The chosen index goes to YzmListActivity.YZMNUM before the code is
                        // decoded and JGLoginActivity opens with loginBj set to "1"; this activity
                        // then finishes.
                        YzmListActivity.YZMNUM=recordnum;
                        //抽取验证码
                        getYzm(yzm);                      
                        JGLoginActivity.loginBj="1";
                		Intent inte=new Intent();  //切换到登录界面
                		inte.setClass(YzmGuanLiActivity.this,JGLoginActivity.class);
                		startActivityForResult(inte,0);
                		finish();
                    }
                }
            });
            return convertView;
        }

        /**
         * Enters multi-select mode with the pressed row as the only selection, shows the action
         * bar and rebuilds the adapter so every checkbox appears and this row starts checked.
         */
        class onMyLongClick implements View.OnLongClickListener{
            private List<String> list;
            private int position;
            
            public onMyLongClick(int position, List<String>list){
                this.position = position;
                this.list = list;
            }
            @Override
            public boolean onLongClick(View v) {
                isMultiSelect = true;
                list_delete.clear();
                list_delete.add(list.get(position));
                linearLayout.setVisibility(View.VISIBLE);
                tv_sum.setText("共选择了" + list_delete.size() + "项");
                for (int i = 0; i < list.size(); i++) {
                    adapter.isCheckBoxVisible.put(i, View.VISIBLE);
                }
                adapter = new MyAdapter(YzmGuanLiActivity.this, list, position);
                listView.setAdapter(adapter);
                //返回true表示单独相应长按事件
                return true;
            }
        }

        class ViewHolder {
            public TextView tv_Name;
            public CheckBox cb;
        }
    }
    
	public void AddYzm(View v) {
		// Accepts a code of 30 characters with no dashes, or 34 characters as five dash-separated
		// groups whose first four have six characters; dashes are then stripped and the result
		// checked against the key-digit pattern before the duplicate check and the appends to both
		// files.
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		String icon = "添加地区";
		builder.setTitle(icon);
      
		View view = LayoutInflater.from(this).inflate(R.layout.yzmdialog,null);
			final EditText yzm = (EditText) view.findViewById(R.id.yzm);	
			final EditText pwd = (EditText) view.findViewById(R.id.bak);
			
			builder.setView(view);
			builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
				@Override
					public void onClick(DialogInterface dialog,int which) {
							String strcod = yzm.getText().toString();
							String strbak=pwd.getText().toString();
							
							// The name is required because it becomes the row label and the lookup
							// key when a row is tapped.
							if(strbak.length()==0){
								       Toast toast = Toast.makeText(YzmGuanLiActivity.this, "地区名称不能为空！",Toast.LENGTH_LONG);
								       toast.show();
								       return;
							}
							
							String[] yzmtemp = strcod.split("-");
							boolean iserrjg=true;
							// yzm.length() is the EditText's text length, the same as
							// strcod.length().
							if(yzm.length()==30&&yzmtemp.length<=1){
							     iserrjg=false;
							}else if(yzm.length()==34&&yzmtemp.length==5){
							     if(yzmtemp[0].length()==6&&yzmtemp[1].length()==6&&yzmtemp[2].length()==6&&yzmtemp[3].length()==6){
										 iserrjg=false;
								 }else{
								     iserrjg=true;
							     }
								
							}
							if(iserrjg==true){
								Toast toast1=Toast.makeText(YzmGuanLiActivity.this, "验证码输入有误，重新输入！", 1);
								toast1.show();
								return;
							}
							if(yzmtemp.length==5
									&&yzmtemp[0].length()==6
									&&yzmtemp[1].length()==6
									&&yzmtemp[2].length()==6
									&&yzmtemp[3].length()==6
									&&strcod.substring(6, 7).equals("-")){
								// Drops the dashes at 6, 13, 20 and 27, turning the 34-character
								// grouped form into 30 characters.
								strcod = strcod.substring(0, 6)+strcod.substring(7, 13)+strcod.substring(14, 20)+strcod.substring(21, 27)+strcod.substring(28,34);
							}
							// Every character must be hex and the key positions 17 and 23 decimal digits.
							if(!strcod.matches("[0-9a-fA-F]{17}[0-9][0-9a-fA-F]{5}[0-9][0-9a-fA-F]{6}")){
								Toast toast1=Toast.makeText(YzmGuanLiActivity.this, "验证码输入有误，重新输入！", 1);
								toast1.show();
								return;
							}
							
							boolean isexist=false;
							// An entry is rejected if its code or its name already appears in a
							// stored record, which keeps names unique for the tap lookup.
							for(int m=0;m<yzmRecords.size();m++){
								 String[] yzmtemp2=yzmRecords.get(m).split("\\$");
								 if(yzmtemp2[0].equals(strcod)||yzmtemp2[1].equals(strbak)){
									 isexist=true;
									 break;
								 }
							}					
							
							if(isexist==true){
								Toast toast1=Toast.makeText(YzmGuanLiActivity.this, "已存在相同验证码或地区名称，请检查！", 1);
								toast1.show();
                                return;								
							}
							
							FileOutputStream out=null;
							FileOutputStream out1=null;	
							try {
							// Appends the "code$name" line, shows the new name, then rereads the
							// file so yzmRecords matches disk including the new line.
							out=new FileOutputStream(fileName,true);
							out.write((strcod+"$"+strbak).getBytes());
							out.write(System.getProperty("line.separator").getBytes());
							out.flush();
							list.add(strbak);
				            adapter = new MyAdapter(YzmGuanLiActivity.this, list, -1);
				            listView.setAdapter(adapter);
							readFileByLines(fileName);
							
							String path= getFilesDir()+File.separator+"login.txt";
							// A "0-0- " line is appended to login.txt for each new entry so logins
							// stays index-aligned with yzmRecords.
							out1=new FileOutputStream(path,true);
							out1.write(("0-0- ").getBytes());
							out1.write(System.getProperty("line.separator").getBytes());
							out1.flush();
							readLoginByLines(fileName2);
							} catch (FileNotFoundException e) {					
								e.printStackTrace();
							} catch (IOException e) {				
								e.printStackTrace();
							} finally {
								// Each stream is closed here even when a write failed, and is
								// skipped if it was never opened.
								if(out!=null){
									try {
										out.close();
									} catch (IOException e) {
										e.printStackTrace();
									}
								}
								
								if(out1!=null){
									try {
										out1.close();
									} catch (IOException e) {
										e.printStackTrace();
									}
								}
								
							}
					}
			});
		
			// Cancel does nothing beyond the dialog's own dismiss.
			builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
				@Override
					public void onClick(DialogInterface dialog,int which) {					
					}
			});
			builder.show();			
	}    
}
