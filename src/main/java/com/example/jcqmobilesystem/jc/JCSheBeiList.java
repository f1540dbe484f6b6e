/*
 * Shows the devices of one type (chosen by the yqlx extra) for the logged-in unit, and opens a
 * detail screen when a device is tapped or a new one is added. Each request opens a new
 * SocketThread, writes one text command and hands the reading to the shared doThread runnable.
 * doThread stores the reply in reMsg and signals mHandler, which parses it on the UI thread by its
 * four-character code. When dwdm1 equals dwdm2 the list is loaded with one 0601 request. Otherwise
 * a 0509 reply first fills a unit spinner, and each spinner choice sends a 0610 or 0611 list
 * request. Returning from a detail screen with RESULT_OK reloads the list that is showing.
 */
package com.example.jcqmobilesystem.jc;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jcqmobilesystem.R;
import com.example.jcqmobilesystem.SocketThread;
import com.example.jcqmobilesystem.utils.CustomDialog;
import com.example.jcqmobilesystem.utils.Dict;
import com.example.jcqmobilesystem.utils.Entity;
import com.example.jcqmobilesystem.utils.SheBeiEntity;
import com.example.jcqmobilesystem.utils.SpecialAdapter2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 记录卡管理模块――设备列表
 *
 */
public class JCSheBeiList extends Activity {
    //连接服务器信息-------------------------------------------------------------------------------
    SocketThread socketThread ;//通信线程
    /**
     * Host and port, read from the application object in onCreate and passed to SocketStart on
     * every request.
     */
    public String ip="";//登录地址的IP
    public String dk="";//登录地址后的端口
    /**
     * sjkNum, shidm, qudm, dwdm1 and dwdm2 all go into the header of every request as '|13' +
     * sjkNum + '|' followed by shidm + qudm + dwdm1 + dwdm2. One spinner branch overwrites qudm
     * with the chosen item's id, so later headers carry that id.
     */
    public String sjkNum="";
    public String dwdm1="";//所属单位编码
    public String dwdm2="";//机构单位编码
    public String shidm="";
    public String qudm="";
    /**
     * Role string, compared against fixed role names to decide whether the add button shows and
     * whether AddClick may open a new device.
     */
    public String quanxian="";
    //连接&接收服务-------------------------------------------------------------------------------
    Thread thread = null;
    /**
     * Reader and writer of the current connection. Each request replaces them, and doThread closes
     * them and sets them to null when its read ends, so they are valid only between a request and
     * its reply.
     */
    BufferedReader mBufferedReader=null;
    PrintWriter mPrintWriter=null;
    /**
     * Written by the reader thread and read on the UI thread by mHandler. Each recognised reply
     * branch resets it to empty after taking the body, so the next reply starts fresh.
     */
    private String reMsg="";//存放服务器返回消息-----------------------------------------------------
    //控件----------------------------------------------------------------------------------------
    Spinner spinner = null;
    /**
     * Stays 0 until the first spinner selection is handled. That selection sends 0610 and sets it
     * to 1, and later selections then send 0610 or 0611 depending on the chosen item.
     */
    public int count = 0;//记录审核中查询数量----------------------------------------------------------
    private CustomDialog dialog;//提示框--------------------------------------------------------------
    private Button btn_add = null;//新增按钮---------------------------------------------------------
    /**
     * connectLayout is shown while a request is pending. errorLayout replaces it when the reader
     * reports failure with message 2, and Reconnect swaps them back.
     */
    private LinearLayout connectLayout;
    private LinearLayout errorLayout;
    //业务----------------------------------------------------------------------------------------
    private String bak = "";//控制业务显示权限
    private String msgCode;//存放服务器返回消息编码-----------------------------------
    private String strHang[];//存放服务器返回消息行数和内容-----------------------------------------------
    private String strLie[];//存放服务器返回消息返回消息列数和内容---------------------------------------------
    /**
     * Raw 0509 reply body, kept so it can be handed unchanged to every detail screen under
     * 'dwxxs'.
     */
    private String dwxxs = "";//存放服务器返回的单位信息-------------------------------------------
    /**
     * Expected to be one of '0' to '4'. It picks the title, the list request parameter, the 0509
     * category code and which detail activity opens.
     */
    private String yqlx;//存放从上一个页面获取的设备类型----------------------------------------------
    private ListView listView;//显示设备列表-------------------------------------------------------------------
    /**
     * Filled in step with sbList, so row i of listItem and entity i of sbList describe the same
     * device, and a list position indexes sbList directly.
     */
    ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();//保存ListView的具体内容的数据集
    ArrayList<SheBeiEntity> sbList = new ArrayList<SheBeiEntity>();//保存设备信息的实体类数据集----------------------------
    /**
     * Updated on every spinner selection and sent to detail screens as 'position'.
     * onActivityResult compares the position the detail screen returns with this value.
     */
    private int spPosition = 0;//记录下拉列表选项-------------------------------------------------------------

    public static boolean isConnecting = false;

    /**
     * Loads the session values, sets the title, decides whether the add button shows, then starts
     * the first request. The button is only ever made visible here, never hidden, so in other
     * cases it keeps its layout setting.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.jc_sb_list);

        // The Application object holds the login session; the cast requires the app's application
        // class to be Entity.
        Entity a = (Entity)this.getApplication();
        ip = a.getStrIP_1();
        dk = a.getStrDK_1();
        sjkNum = a.getSJKNum();
        qudm = a.getQudm();
        shidm = a.getShidm();
        dwdm1 = a.getDwdm1();
        dwdm2 = a.getDwdm2();
        quanxian = a.getQuanXian();
        bak = a.getBak();

        connectLayout = (LinearLayout) findViewById(R.id.linearLayout01);
        errorLayout = (LinearLayout) findViewById(R.id.linearLayout02);
        connectLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);

        listView = (ListView) findViewById(R.id.lv);
        final TextView txt_JC_SbList = (TextView) findViewById(R.id.txt_JC_SbList);//----------------------
        btn_add = (Button) findViewById(R.id.btn_add);
        // The launching intent must carry 'yqlx', because it is dereferenced without a null check.
        // A value outside '0' to '4' leaves the title text as laid out.
        yqlx = this.getIntent().getExtras().getString("yqlx");
        if (yqlx.equals("1")) {
            txt_JC_SbList.setText(" <荷载传感器管理");
        } else if (yqlx.equals("2")) {
            txt_JC_SbList.setText(" <千斤顶管理");
        } else if (yqlx.equals("3")) {
            txt_JC_SbList.setText(" <位移传感器管理");
        } else if (yqlx.equals("4")) {
            txt_JC_SbList.setText(" <油压传感器管理");
        } else if (yqlx.equals("0")) {
            txt_JC_SbList.setText(" <仪器管理");
        }
        // Own unit: with bak '1', the role 审批 or 录入 shows the button; otherwise the session's Sbsc
        // flag must be '1' and the role 录入 or 审核. Other units: any of the four listed roles shows
        // it.
        if (dwdm1.equals(dwdm2)) {

            if(bak.equals("1")){
                if(quanxian.equals("审批")||quanxian.equals("录入")){
                    btn_add.setVisibility(View.VISIBLE);
                }
            }else{
                if(a.getSbsc().equals("1")) {
                    if (quanxian.equals("录入")||quanxian.equals("审核")) {
                        btn_add.setVisibility(View.VISIBLE);
                    }
                }
            }

        } else {
            if (quanxian.equals("基础信息录入")||quanxian.equals("审核")||quanxian.equals("监督登记")||quanxian.equals("所有权限")) {
                btn_add.setVisibility(View.VISIBLE);
            }
        }

        // Called after the views are bound, because the reply handler writes to listView and to
        // the two layouts.
        connect();

        //头部返回
        txt_JC_SbList.setOnClickListener(new View.OnClickListener() {
            // Tapping the title closes the screen, acting as a back button.
            @Override
            public void onClick(View view) {
                JCSheBeiList.this.finish();
            }
        });
    }

    /**
     * Runs when a detail screen started by this activity returns. The request code is not checked.
     * Only RESULT_OK triggers a reload, and super is called only in that case.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {//RESULT_OK判断是否成功,RESULT_CANCELED判断失败
            super.onActivityResult(requestCode, resultCode, data);
            // Drops the old rows at once, so stale entries cannot be tapped while the new reply is
            // awaited.
            listView.setAdapter(null);
            Bundle bundle = data.getExtras();

            // The detail screen returns the spinner position as text under 'strReturn'. It must
            // parse as an int; for example, '2' gives 2.
            String strReturn = bundle.getString("strReturn");
            int spPosition1 = Integer.parseInt(strReturn);

            // Only the other-unit path has a spinner. The own-unit path goes to connect() and
            // sends 0601 again.
            if (!dwdm1.equals(dwdm2)) {
                // Restores the spinner to the returned position. If that position differs from
                // spPosition, the selection changes and the spinner's listener sends the request.
                // If it is the same, no selection event fires, so the request is sent here
                // instead.
                spinner.setSelection(spPosition1);//刷新显示最新状态
                if (spPosition == spPosition1) {
                    // Position '0' gets the 0610 request that the spinner's first load also sends.
                    // Any other position sends 0611 with the selected item's id.
                    if (strReturn.equals("0")) {
                        socketThread = new SocketThread();
                        socketThread.SocketStart(ip, dk);
                        if (socketThread.isConnected()) {
                            try {
                                mBufferedReader = socketThread.getBufferedReader();
                                mPrintWriter = socketThread.getPrintWriter();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // Same 0610 form as in the spinner listener. qudm holds whatever value
                            // the listener last stored.
                            String text = "newshouji\uffe1\uffe1|13" + sjkNum+"|"+shidm+ qudm + dwdm1 + dwdm2+"|0610|" + yqlx;
                            mPrintWriter.print(text);//发送请求
                            mPrintWriter.flush();
                            // Each request gets a new reader thread. doThread reads through the
                            // fields assigned just above, so they must be set before start().
                            thread = new Thread(doThread);
                            thread.start();
                        } else {
                            Toast.makeText(JCSheBeiList.this, "连接失败,请检查网络", 1).show();
                        }
                    } else {
                        socketThread = new SocketThread();
                        socketThread.SocketStart(ip, dk);
                        if (socketThread.isConnected()) {
                            try {
                                mBufferedReader = socketThread.getBufferedReader();
                                mPrintWriter = socketThread.getPrintWriter();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            String text = "";
                            // The 0611 request appends the id of the Dict behind the selected
                            // spinner item after the device type.
                            Dict jine = (Dict) spinner.getSelectedItem();
                            String id = jine.getId();

                            text = "newshouji\uffe1\uffe1|13" + sjkNum + "|" + shidm + qudm+ dwdm1 + dwdm2+"|0611|"+yqlx+"|"+id;

                            mPrintWriter.print(text);//发送请求
                            mPrintWriter.flush();
                            thread = new Thread(doThread);
                            thread.start();
                        } else {
                            Toast.makeText(JCSheBeiList.this, "连接失败,请检查网络", 1).show();
                        }
                    }
                }
            } else {
                // Own-unit path: reloads with the same 0601 request as onCreate.
                connect();
            }
        }
    }

    //新增设备---------------------------------------------------------------------------------------
    public void AddClick(View view) {
        // Click handler for the add button. Adding is allowed for other units with any of the four
        // listed roles. For the organisation's own unit it is allowed with 审批 or 录入 when bak is
        // '1', and otherwise with 录入 or 审核.
        boolean b = false;
        if (!dwdm1.equals(dwdm2)) {
            if (quanxian.equals("基础信息录入")||quanxian.equals("审核")||quanxian.equals("监督登记")||quanxian.equals("所有权限")) {
                b = true;
            }
        } else {
            if(bak.equals("1")){
               if(quanxian.equals("审批")||quanxian.equals("录入")){
                   b = true;
               }
            }else{
                if(quanxian.equals("录入")||quanxian.equals("审核")){
                    b = true;
                }
            }
        }
        if (b == true) {
            // A new device is passed as an entity with an empty id and the numeric type; for
            // example, yqlx '3' gives sblx 3. Integer.parseInt throws if yqlx is not numeric.
            SheBeiEntity sb = new SheBeiEntity();
            sb.setId("");
            sb.setSblx(Integer.parseInt(yqlx));
            Intent intent = new Intent();
            // Types 0 and 3 share one detail screen, 2 has its own and 1 and 4 share another. Any
            // other value leaves the intent without a target class.
            if (yqlx.equals("0")||yqlx.equals("3")) {
                intent.setClass(JCSheBeiList.this, JCSBDetails.class);//跳转到仪器/位移设备详情
            }else if(yqlx.equals("2")){
                intent.setClass(JCSheBeiList.this,JCSBQjdDetails.class);//跳转到千斤顶详情
            } else if (yqlx.equals("1")||yqlx.equals("4")) {
                intent.setClass(JCSheBeiList.this,JCSBHzYyDetails.class);//跳转到荷载传感器、油压传感器详情
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("SheBeiEntity", sb);
            bundle.putSerializable("dwxxs", dwxxs);
            bundle.putSerializable("yqlx", yqlx);
            bundle.putSerializable("position", spPosition);
            intent.putExtras(bundle);
            // Uses the same request code as opening an existing device. onActivityResult ignores
            // the code, so adds and edits both reload the list.
            startActivityForResult(intent, 4);
        } else {
            // Without permission only a dialog is shown, and onClickListener dismisses it.
            CustomDialog.Builder builder = new CustomDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("您暂无权限新建设备！");
            builder.setPositiveButton("确定", onClickListener);
            dialog = builder.create();
            dialog.show();
        }
    }

    // 连接服务器--------------------------------------------------------------------------------------
    public void connect() {
        // Opens a connection and sends the first request: 0601 with yqlx for the own unit, or 0509
        // with '|1|' and a category code for other units. For example, yqlx '2' ends the request
        // with '|0509|1|QJD'. On success, reading moves to doThread. An unknown host or a timeout
        // shows a toast and finishes the screen; any other IOException is only printed.
        try {
            socketThread = new SocketThread();
            socketThread.SocketStart(ip, dk);
            if (socketThread.isConnected()) {
                mBufferedReader = socketThread.getBufferedReader();
                mPrintWriter = socketThread.getPrintWriter();
                String text = "";
                if (dwdm1.equals(dwdm2)) {
                    text = "newshouji\uffe1\uffe1|13" + sjkNum+"|"+shidm + qudm + dwdm1 + dwdm2+"|0601|"+yqlx;
                } else {
                    String lb = "";
                    // Maps the device type to the server's category code. An unknown yqlx leaves
                    // lb empty.
                    if (yqlx.equals("1")) {
                        lb = "HZ";
                    } else if (yqlx.equals("2")) {
                        lb = "QJD";
                    } else if (yqlx.equals("3")) {
                        lb = "WY";
                    } else if (yqlx.equals("4")) {
                        lb = "YY";
                    } else if (yqlx.equals("0")) {
                        lb = "YQ";
                    }
                    text = "newshouji\uffe1\uffe1|13" + sjkNum+"|"+shidm + qudm + dwdm1 + dwdm2+"|0509|1|"+lb;
                }
                mPrintWriter.print(text);//发送请求
                mPrintWriter.flush();
                thread = new Thread(doThread);
                thread.start();
            } else {
                // If SocketStart returned without a connection, only a toast is shown and the
                // connecting layout stays visible.
                Toast.makeText(JCSheBeiList.this, "连接失败,请检查网络", 1).show();
            }
        } catch (UnknownHostException e1) {
            System.out.println("连接失败");
            Toast.makeText(JCSheBeiList.this, "连接失败", 0).show();
            JCSheBeiList.this.finish();
            e1.printStackTrace();
        } catch (SocketTimeoutException e2) {
            System.out.println("连接超时，服务器未开启或IP错误");
            Toast.makeText(JCSheBeiList.this, "连接超时，服务器未开启或IP错误", 0).show();
            JCSheBeiList.this.finish();
            e2.printStackTrace();
        } catch (IOException e3) {
            System.out.println("连接失败");
            e3.printStackTrace();
        }
    }

    // 返回数据总接口-------------------------------------------------------------------------------
    private Runnable doThread = new Runnable() {
        @Override
        public void run() {
            // Reads the reply to the request just sent, with a 10 second read timeout. Each
            // non-empty line is appended to reMsg and posts message 1, and then the socket is
            // closed; an empty line ends the loop. Message 2 (show the error view) is posted only
            // if a timeout or other exception happens before any line has arrived. Any exception
            // after the first line is only printed.
            try {
                boolean hasReceived = false;
                try {
                    // Timeout in milliseconds: a server that stays silent for 10 s raises
                    // SocketTimeoutException.
                    socketThread.getSocket().setSoTimeout(10000);
                    String result = "";
                    //---------------------接收数据总接口--------------------//
                    while ((result = mBufferedReader.readLine()) != null) {

                        if (result.length() != 0) {
                            reMsg += result;
                            System.out.println(result);
                            Message msg = new Message();
                            msg.what = 1;
                            mHandler.sendMessage(msg);
                            // The connection is closed right after the first non-empty line, so a
                            // whole reply has to arrive as one line.
                            socketThread.AllClose();
                            hasReceived = true;
                        } else {
                            break;
                        }
                    }
                } catch (SocketTimeoutException e) {
                    e.printStackTrace();
                    if(!hasReceived) {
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
                    if(!hasReceived) {
                        try {
                            socketThread.AllClose();
                            Message msg = new Message();
                            msg.what = 2;
                            mHandler.sendMessage(msg);
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                    }
                }

            } finally {
                // Clears the shared reader and writer so the next request installs its own. Both
                // are closed together, and an IOException here is only printed.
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

    // 处理返回数据--------------------------------------------------------------------------------
    Handler mHandler = new Handler() {
        // Created on the thread that builds the activity, so messages run on the main thread,
        // where views can be changed. Message 1 parses reMsg by its first four characters; message
        // 2 swaps in the error layout.
        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Interrupts the reader thread and drops the reference to it. The thread itself
                // ends when its read loop exits.
                if (thread != null) {
                    thread.interrupt();
                    thread = null;
                }
                listItem.clear();
                sbList.clear();
                // A reply is a four-character code and one more character, followed by the body,
                // so each branch takes the body from index 5. reMsg must hold at least four
                // characters.
                msgCode = reMsg.substring(0, 4);//取前4个字符串
                if (msgCode.equals("0601")) {
                    String reContent = reMsg.substring(5, reMsg.length());
                    reMsg = "";
                    // A body equal to 'NODATA⊙' means there are no devices: a dialog is shown and
                    // no rows are added.
                    if (reContent.equals("NODATA⊙")) {
                        CustomDialog.Builder builder = new CustomDialog.Builder(JCSheBeiList.this);
                        builder.setTitle("提示").setMessage("没有设备信息！").setPositiveButton("确定", onClickListener);
                        dialog = builder.create();
                        dialog.show();
                    } else {
                        // Rows are split on '$', and the piece after the last '$' is not parsed as
                        // a row; for example, 'r1$r2$x' gives three pieces and two rows. Each row
                        // splits on '|' into 17 fields: state, number, model, twelve further
                        // values, the unit name at 15 and the id at 16. A row with fewer fields
                        // throws ArrayIndexOutOfBoundsException.
                        strHang = reContent.split("\\$");// 截取行

                        Log.e("count", (strHang.length - 1) + "");
                        for (int i = 0; i < strHang.length - 1; i++) {
                            HashMap map = new HashMap();
                            SheBeiEntity shebei = new SheBeiEntity();
                            strLie = strHang[i].split("\\|");// 截取列------------------------------------
                            // These map keys match the adapter's from-array; 'page' is stored but
                            // not listed in that array.
                            map.put("ItemText3", "状态：" + strLie[0]);
                            map.put("ItemTitle", "设备编号：" + strLie[1]);
                            map.put("ItemId", "规格型号：" + strLie[2]);
                            map.put("wtzt", "1");
                            map.put("page", "2");
                            shebei.setState(strLie[0]);
                            shebei.setYqbh(strLie[1]);
                            shebei.setYqxh(strLie[2]);
                            shebei.setBdDate(strLie[3]);
                            shebei.setYxDate(strLie[4]);
                            shebei.setJdjg(strLie[5]);
                            shebei.setJdzs(strLie[6]);
                            shebei.setXs(strLie[7]);
                            shebei.setLc(strLie[8]);
                            shebei.setA(strLie[9]);
                            shebei.setB(strLie[10]);
                            shebei.setScr(strLie[11]);
                            shebei.setScDate(strLie[12]);
                            shebei.setShr(strLie[13]);
                            shebei.setShDate(strLie[14]);
                            shebei.setDwName(strLie[15]);
                            shebei.setSblx(Integer.parseInt(yqlx));
                            // Records the reply code, here 0601, in sbmlh so it travels with the
                            // entity to the detail screen.
                            shebei.setSbmlh(msgCode);
                            shebei.setId(strLie[16]);
                            sbList.add(shebei);
                            listItem.add(map);
                        }

                        SpecialAdapter2 listItemAdapter = new SpecialAdapter2(JCSheBeiList.this, listItem,
                                R.layout.jc_ry_item, new String[]{"ItemTitle", "ItemId", "ItemText3", "wtzt"},
                                new int[]{R.id.ItemTitle, R.id.ItemId, R.id.ItemText3, 1,});
                        listView.setAdapter(listItemAdapter);

                        // The listener reads sbList when the click happens, so positions line up
                        // with the rows added in the loop above.
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                SheBeiEntity shebei = new SheBeiEntity();
                                shebei = sbList.get(position);
                                Intent intent = new Intent();
                                if (yqlx.equals("0")||yqlx.equals("3")) {
                                    intent.setClass(JCSheBeiList.this, JCSBDetails.class);//跳转到仪器/位移设备详情
                                }else if(yqlx.equals("2")){
                                    intent.setClass(JCSheBeiList.this,JCSBQjdDetails.class);//跳转到千斤顶详情
                                } else if (yqlx.equals("1")||yqlx.equals("4")) {
                                    intent.setClass(JCSheBeiList.this,JCSBHzYyDetails.class);//跳转到荷载传感器、油压传感器详情
                                }
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("SheBeiEntity", shebei);
                                bundle.putSerializable("dwxxs", dwxxs);
                                bundle.putSerializable("yqlx", yqlx);
                                bundle.putSerializable("position", spPosition);
                                intent.putExtras(bundle);
                                startActivityForResult(intent,4);
                            }
                        });
                    }//0601
                } else if (msgCode.equals("0509")) {
                    // 0509 body: rows split on '$', each split on '|', with every row needing at
                    // least two fields. Unlike device lists, every piece is parsed, including the
                    // last, and each becomes a Dict of its first two fields.
                    String reContent = reMsg.substring(5, reMsg.length());
                    dwxxs = reContent;
                    reMsg = "";
                    List<Dict> dwxxList = new ArrayList<Dict>();
                    String[] dwxx = reContent.split("\\$");
                    for (int i = 0; i < dwxx.length; i++) {
                        String[] item = dwxx[i].split("\\|");
                        Dict dict = new Dict(item[0], item[1]);
                        dwxxList.add(dict);
                    }

                    // The spinner is bound only here, so it stays null until a 0509 reply has been
                    // handled.
                    spinner = (Spinner) findViewById(R.id.spinner_1);
                    spinner.setVisibility(View.VISIBLE);
                    ArrayAdapter adapter = new ArrayAdapter(JCSheBeiList.this,
                            android.R.layout.simple_spinner_item, dwxxList);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    // Setting an adapter makes the spinner report its first selection, and that
                    // report sends the first device-list request.
                    spinner.setAdapter(adapter);
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> parent, View arg1, int position, long arg3) {
                            // Request choice: an item whose text contains 未审核 sends 0610 once
                            // count is nonzero. The very first callback sends 0610 and sets count
                            // to 1. Any other later choice sends 0611 with the item's id. For
                            // example, picking position 2 stores spPosition 2 and sends '|0611|' +
                            // yqlx + '|' + id.
                            spPosition = position;
                            if (spinner.getSelectedItem().toString().indexOf("未审核") != -1 && count != 0) {
                                socketThread = new SocketThread();
                                socketThread.SocketStart(ip, dk);
                                if (socketThread.isConnected()) {
                                    try {
                                        mBufferedReader = socketThread.getBufferedReader();
                                        mPrintWriter = socketThread.getPrintWriter();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    String text;
                                    Dict jine = (Dict) spinner.getSelectedItem();
                                    String id = jine.getId();
                                    // Stores the item's id in qudm, so this request header and
                                    // every later one carry it in place of the session value.
                                    qudm = id;
                                    text = "newshouji\uffe1\uffe1|13" + sjkNum+"|"+shidm + qudm + dwdm1 + dwdm2+"|0610|" +yqlx;
                                    mPrintWriter.print(text);//发送请求
                                    mPrintWriter.flush();
                                    thread = new Thread(doThread);
                                    thread.start();
                                } else {
                                    Toast.makeText(JCSheBeiList.this, "连接失败,请检查网络", 1).show();
                                }
                            } else {
                                socketThread = new SocketThread();
                                socketThread.SocketStart(ip, dk);
                                if (socketThread.isConnected()) {
                                    try {
                                        mBufferedReader = socketThread.getBufferedReader();
                                        mPrintWriter = socketThread.getPrintWriter();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    String text = "";
                                    if (count == 0) {
                                        text ="newshouji\uffe1\uffe1|13" + sjkNum+"|" + shidm + qudm + dwdm1 + dwdm2+"|0610|"+yqlx;
                                        count = 1;//记录审核中查询数量
                                    } else {
                                        Dict jine = (Dict) spinner.getSelectedItem();
                                        String id = jine.getId();

                                        text = "newshouji\uffe1\uffe1|13" + sjkNum+"|"+shidm + qudm + dwdm1 + dwdm2+"|0611|"+yqlx+"|"+id;
                                    }

                                    mPrintWriter.print(text);//发送请求
                                    mPrintWriter.flush();
                                    thread = new Thread(doThread);
                                    thread.start();
                                } else {
                                    Toast.makeText(JCSheBeiList.this, "连接失败,请检查网络", 1).show();
                                }
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> arg0) {
                        }
                    });

                } else if ((msgCode.equals("0610") || msgCode.equals("0611"))) {
                    // 0610 and 0611 replies share the NODATA check and an 18-field row format.
                    String reContent = reMsg.substring(5, reMsg.length());
                    reMsg = "";
                    if (reContent.equals("NODATA⊙")) {
                        CustomDialog.Builder builder = new CustomDialog.Builder(JCSheBeiList.this);
                        // The dialog text depends on both the reply code and the device type. An
                        // unknown yqlx shows a dialog with no title or message set.
                        if (msgCode.equals("0610")) {
                            if(yqlx.equals("1")){
                                builder.setTitle("提示").setMessage("没有未审核的荷载传感器信息！").setPositiveButton("确定", onClickListener);
                            }else if(yqlx.equals("2")){
                                builder.setTitle("提示").setMessage("没有未审核的千斤顶信息！").setPositiveButton("确定", onClickListener);
                            }else if(yqlx.equals("3")){
                                builder.setTitle("提示").setMessage("没有未审核的位移传感器信息！").setPositiveButton("确定", onClickListener);
                            }else if(yqlx.equals("4")){
                                builder.setTitle("提示").setMessage("没有未审核的油压传感器信息！").setPositiveButton("确定", onClickListener);
                            }else if(yqlx.equals("0")){
                                builder.setTitle("提示").setMessage("没有未审核的仪器信息！").setPositiveButton("确定", onClickListener);
                            }
                        } else {
                            if(yqlx.equals("1")){
                                builder.setTitle("提示").setMessage("没有荷载传感器信息！").setPositiveButton("确定", onClickListener);
                            }else if(yqlx.equals("2")){
                                builder.setTitle("提示").setMessage("没有千斤顶信息！").setPositiveButton("确定", onClickListener);
                            }else if(yqlx.equals("3")){
                                builder.setTitle("提示").setMessage("没有位移传感器信息！").setPositiveButton("确定", onClickListener);
                            }else if(yqlx.equals("4")){
                                builder.setTitle("提示").setMessage("没有油压传感器信息！").setPositiveButton("确定", onClickListener);
                            }else if(yqlx.equals("0")){
                                builder.setTitle("提示").setMessage("没有仪器信息！").setPositiveButton("确定", onClickListener);
                            }
                        }
                        dialog = builder.create();
                        dialog.show();
                        // Hidden on an empty result; shown again when a later reply has rows.
                        listView.setVisibility(View.GONE);
                    } else {
                        listView.setVisibility(View.VISIBLE);
                        strHang = reContent.split("\\$");// 截取行
                        sbList.clear();
                        listItem.clear();
                        // Same '$' row split as 0601, but with 18 fields: bak at 16, the id at 17
                        // and the unit name still at 15.
                        for (int i = 0; i < strHang.length - 1; i++) {
                            HashMap map = new HashMap();
                            SheBeiEntity shebei = new SheBeiEntity();
                            strLie = strHang[i].split("\\|");// 截取列-------------------------------------
                            map.put("ItemText3", "状态：" + strLie[0]);
                            map.put("ItemTitle", "设备编号：" + strLie[1]);
                            // The second line of each row shows the unit name for 0610 and the
                            // model for 0611.
                            if (msgCode.equals("0610"))
                                map.put("ItemId", "单位名称：" + strLie[15]);
                            else if (msgCode.equals("0611"))
                                map.put("ItemId", "规格型号：" + strLie[2]);
                            map.put("wtzt", "1");
                            map.put("page", "2");
                            shebei.setState(strLie[0]);
                            shebei.setYqbh(strLie[1]);
                            shebei.setYqxh(strLie[2]);
                            shebei.setBdDate(strLie[3]);
                            shebei.setYxDate(strLie[4]);
                            shebei.setJdjg(strLie[5]);
                            shebei.setJdzs(strLie[6]);
                            shebei.setXs(strLie[7]);
                            shebei.setLc(strLie[8]);
                            shebei.setA(strLie[9]);
                            shebei.setB(strLie[10]);
                            shebei.setScr(strLie[11]);
                            shebei.setScDate(strLie[12]);
                            shebei.setShr(strLie[13]);
                            shebei.setShDate(strLie[14]);
                            shebei.setSblx(Integer.parseInt(yqlx));
                            shebei.setDwName(strLie[15]);
                            shebei.setBak(strLie[16]);
                            shebei.setId(strLie[17]);
                            shebei.setSbmlh(msgCode);
                            sbList.add(shebei);
                            listItem.add(map);
                        }

                        SpecialAdapter2 listItemAdapter = new SpecialAdapter2(JCSheBeiList.this, listItem,
                                R.layout.jc_ry_item, new String[]{"ItemTitle", "ItemId", "ItemText3", "wtzt"},
                                new int[]{R.id.ItemTitle, R.id.ItemId, R.id.ItemText3, 1,});
                        listView.setAdapter(listItemAdapter);

                        // Replaces any listener set by an earlier reply, and it reads sbList when
                        // the click happens, so it uses the rows just added.
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                SheBeiEntity shebei = new SheBeiEntity();
                                shebei = sbList.get(position);
                                Intent intent = new Intent();
                                if (yqlx.equals("0")||yqlx.equals("3")) {
                                    intent.setClass(JCSheBeiList.this, JCSBDetails.class);//跳转到仪器/位移设备详情
                                }else if(yqlx.equals("2")){
                                    intent.setClass(JCSheBeiList.this,JCSBQjdDetails.class);//跳转到千斤顶详情
                                } else if (yqlx.equals("1")||yqlx.equals("4")) {
                                    intent.setClass(JCSheBeiList.this,JCSBHzYyDetails.class);//跳转到荷载传感器、油压传感器详情
                                }
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("SheBeiEntity", shebei);
                                bundle.putSerializable("dwxxs", dwxxs);
                                bundle.putSerializable("yqlx", yqlx);
                                bundle.putSerializable("position", spPosition);
                                intent.putExtras(bundle);
                                startActivityForResult(intent, 4);
                            }
                        });
                    }//0610||0611
                }

            } else if (msg.what == 2) {
                // Failure before any reply line arrived: the connecting view is replaced by the
                // error view until Reconnect swaps them back.
                connectLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * 弹出框监听
     */
    private DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
        // Shared by every dialog on this screen. The positive and negative buttons both just
        // dismiss the dialog, and other buttons do nothing.
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    if (dialog!= null) {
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

    /**
     * Retries the first request after a view click. The layouts switch back to connecting after
     * connect() has started the request. An unknown host or a timeout still finishes the screen.
     */
    public void Reconnect(View view){
        Intent intent2=getIntent();
        Bundle bundle=intent2.getExtras();
        connect();
        connectLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    /**
     * These lifecycle overrides only call through to Activity and add no behaviour of their own.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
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
