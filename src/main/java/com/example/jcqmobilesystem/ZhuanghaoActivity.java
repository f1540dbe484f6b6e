/*
 * Shows the accounts (帐号) under one filing serial number (流水号), loaded from a line-based socket
 * server. connect and connect2 open a SocketThread and send one pipe-delimited request. The
 * command code, 0304, 0320 or paged 0322, is chosen from the server version number fwqbah. They
 * then start doThread, which reads reply lines into reMsg and posts what=1 to mHandler, or posts
 * what=2 if the read fails before any line. The handler takes the first four characters of reMsg
 * as the command code, splits rows on $ and fields on |, and rebuilds the list adapter. A tapped
 * row either sends 0308 or 0317 for that account or opens TopMenuActivity directly. reMsg, mlh,
 * strHang, strLie and the coordinate fields are shared between the reader thread, the handler and
 * the click listener.
 */
package com.example.jcqmobilesystem;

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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jcqmobilesystem.jc.JCBeiAnShuDetails;
import com.example.jcqmobilesystem.jc.JCHomeActivity;
import com.example.jcqmobilesystem.jc.JCSBRYShangChuang;
import com.example.jcqmobilesystem.utils.BeiAnShuEntity;
import com.example.jcqmobilesystem.utils.CommonUtils;
import com.example.jcqmobilesystem.utils.CustomDialog;
import com.example.jcqmobilesystem.utils.Entity;
import com.example.jcqmobilesystem.utils.LshZhEntity;
import com.example.jcqmobilesystem.utils.MyApplication;
import com.example.jcqmobilesystem.utils.MyListViewUtils;
import com.example.jcqmobilesystem.utils.SpecialAdapter;
import com.example.jcqmobilesystem.utils.ZProgressHUD;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * MyListViewUtils calls onLoad through the LoadListener interface when the list asks for more
 * rows; Init registers this activity for that.
 */
public class ZhuanghaoActivity extends Activity implements MyListViewUtils.LoadListener {

    private Button btn_PicYsc;
    private TextView txtgcmc;
    private TextView txtgcdz;
    private TextView txtbarq;
    public String ip = "";//IP
    public String dk = "";//端口
    public String sjkNum = "";//省级库
    /**
     * Whether dwdm1 equals dwdm2 decides three things: if the picture button is shown, if a row
     * tap queries the server first, and which search string btnBasClick builds.
     */
    public String dwdm1 = "";//当前登录单位代码
    public String dwdm2 = "";//真实单位代码
    public String shidm = "";//设备地市代码
    public String qudm = "";//设备区县代码
    public String quanxian = "";//权限
    private String rjlx = "";//软件类型
    /**
     * The handler appends every parsed reply body here. For 0322 pages the click listener splits
     * this text again, so a row position also reaches rows from earlier pages.
     */
    String sxstr = "";//累计接收的列表数据
    /**
     * The handler and the click listener both overwrite strHang and strLie, so they hold only the
     * most recently split reply and row.
     */
    private String[] strHang;//存储消息中的行
    private String[] strLie;//存储消息中的列
    private String name = "";//姓名
    //通知ui主线程的handler(接收消息后进行处理)
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // When the reply is processed, the reader thread is interrupted and its reference
            // dropped, so the next connect can start a new one.
            super.handleMessage(msg);
            if (msg.what == 1) {
                //取消线程
                if (thread != null) {
                    thread.interrupt();
                    thread = null;
                }
                // A reply is a four-character command code, one separator character, then the
                // body. For example, "0320|A|B$C|D" gives mlh "0320" and, after substring(5), the
                // body "A|B$C|D". 0304 and 0320 are whole lists, and 0322 is one page.
                mlh = reMsg.substring(0, 4);
                //流水号列表下一页(获取流水号和帐号)或流水号列表刷新
                if (mlh.equals("0304") || mlh.equals("0320") || mlh.equals("0322")) {
                    reMsg = reMsg.substring(5, reMsg.length());
                    String space = reMsg;
                    //清空原有数据
                    reMsg = "";
                    // A NODATA body leaves the list, the adapter and the click listener as they
                    // were. This is also what happens when a page request has no more rows.
                    if (!space.equals("NODATA")) {
                        //非分页指令时将原有数据清空
                        if (!mlh.equals("0322")) {
                            // Only the full-list codes replace the rows. A 0322 page is appended
                            // after the rows already loaded.
                            lzList.clear();
                            listItem.clear();
                        }
                        sxstr += space;
                        //按照$进行切分
                        strHang = space.split("\\$");
                        // Splitting on $ gives one element per account row. For example, "A|1$B|2"
                        // gives the two rows "A|1" and "B|2".
                        Log.e("count", strHang.length + "");
                        for (int i = 0; i < strHang.length; i++) {
                            HashMap<String, Object> map = new HashMap<String, Object>();
                            //按照|继续切分某一行
                            strLie = strHang[i].split("\\|");
                            LshZhEntity lzEntity = new LshZhEntity();
                            // The handler accepts 0304 rows with fewer fields, but it indexes 0320
                            // and 0322 rows directly up to field 15.
                            if (mlh.equals("0304")) {
                                // A 0304 row may come without the date fields, so fields 12 and 13
                                // are read only when the row has more than 13 fields. Otherwise
                                // only the labels are shown.
                                if (strLie.length > 13) {
                                    map.put("ItemText", "备案日期：" + strLie[12]);
                                    map.put("ItemText2", "检测日期：" + strLie[13]);
                                } else {
                                    map.put("ItemText", "备案日期：");
                                    map.put("ItemText2", "检测日期：");
                                }
                                // 0304 replies carry no id text, so ItemId stays empty.
                                map.put("ItemId", "");
                            } else if (mlh.equals("0320") || mlh.equals("0322")) {
                                if (strLie[15].equals("nothing")) {
                                    // Field 15 is the row's ItemId. The literal text "nothing" is
                                    // shown as an empty id, so 0320 and 0322 rows need at least 16
                                    // fields.
                                    map.put("ItemId", "");
                                } else {
                                    map.put("ItemId", strLie[15]);
                                }
                                map.put("ItemText", "备案日期：" + strLie[12]);
                                map.put("ItemText2", "检测日期：" + strLie[13]);
                            }
                            // The title joins the serial number and the account from field 0. For
                            // example, lsh "123" and a row starting "05|" give "123-05".
                            map.put("ItemTitle", lsh + "-" + strLie[0]);
                            // wtzt is bound to view id 1 by the adapter below. The key "page" is
                            // not among the bound keys.
                            map.put("wtzt", "1");
                            map.put("page", "6");
                            //设置流水号列表
                            lzList.add(lzEntity);
                            // lzList gets one new, empty LshZhEntity per row, so it grows in step
                            // with listItem.
                            listItem.add(map);
                        }
                        // The adapter is rebuilt from the whole of listItem on every reply and set
                        // again on the list. Each key in the from-array maps to the view id at the
                        // same index.
                        listAdapter = new SpecialAdapter(ZhuanghaoActivity.this, listItem,//需要绑定的数据
                                R.layout.jc_ry_item,//每一行的布局
                                //动态数组中的数据源的键对应到定义布局的View中
                                new String[]{"ItemTitle", "ItemText2", "ItemText", "ItemId", "wtzt"},
                                new int[]{R.id.ItemTitle, R.id.ItemText2, R.id.ItemText, R.id.ItemId, 1}
                        );
                        // The click listener is installed again with each reply. It reads mlh,
                        // strHang and sxstr when the tap happens, not when the reply arrived.
                        lv.setAdapter(listAdapter);
                        //监听点击事件(发送上行指令或跳转)
                        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // isFastDoubleClick makes a second tap that follows quickly do
                                // nothing.
                                if (CommonUtils.isFastDoubleClick()) {
                                    return;
                                } else {
                                    // After a 0322 page, strHang holds only that page. For
                                    // example, with ten rows on page one, tapping position 12
                                    // needs the third row of page two. Splitting sxstr again gives
                                    // that row at index 12.
                                    if (mlh.equals("0322")) {
                                        strHang = sxstr.split("\\$");
                                    }
                                    // Field 0 is the account. Fields 1 and 2 are the unit
                                    // coordinates, fields 3 to 10 are four device coordinate
                                    // pairs, field 11 is the picture and field 13 is the detection
                                    // date. A row with 12 or fewer fields leaves these fields at
                                    // their previous values, which are the "0" defaults or the
                                    // values from an earlier tap.
                                    strLie = strHang[position].split("\\|");
                                    zh = strLie[0];
                                    if (strLie.length > 12) {
                                        jingdu = strLie[1];
                                        weidu = strLie[2];
                                        sjjingdu = strLie[3];
                                        sjweidu = strLie[4];
                                        sjjingdu2 = strLie[5];
                                        sjweidu2 = strLie[6];
                                        sjjingdu3 = strLie[7];
                                        sjweidu3 = strLie[8];
                                        sjjingdu4 = strLie[9];
                                        sjweidu4 = strLie[10];
                                        pic = strLie[11];
                                        jcrq = strLie[13];
                                    }
                                    // The real-time upload flag sssj is read only when the row has
                                    // a field 14. Otherwise it keeps its last value.
                                    if (strLie.length > 14) {
                                        sssj = strLie[14];
                                    }

                                    // The server is asked first only when JCHomeActivity.rjlx is
                                    // not "1" and the login unit equals the real unit. In every
                                    // other case TopMenuActivity opens at once with status "2".
                                    if (!JCHomeActivity.rjlx.equals("1") && dwdm1.equals(dwdm2)) {
                                        // Each tap opens its own connection. Its single reply
                                        // comes back through this same handler as a 0308 or 0317
                                        // reply.
                                        socketThread = new SocketThread();
                                        socketThread.SocketStart(ip, dk);
                                        if (socketThread.isConnected()) {
                                            try {
                                                mBufferedReader = socketThread.getBufferedReader();
                                                mPrintWriter = socketThread.getPrintWriter();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                            String str;
                                            // 录入, 审核 and 浏览 send 0308, which only reports whether
                                            // personnel and device info was uploaded. Every other
                                            // permission sends 0317, whose reply also carries the
                                            // engineer and tester names that are checked below.
                                            if (quanxian.equals("录入") || quanxian.equals("审核") || quanxian.equals("浏览")) {
                                                //上行指令
                                                str = "newshouji\uffe1\uffe1|13" + sjkNum + "|" + shidm + qudm + dwdm1 + dwdm2 + "|0308|" + lsh + "|" + zh;
                                            } else {
                                                //上行指令
                                                str = "newshouji\uffe1\uffe1|13" + sjkNum + "|" + shidm + qudm + dwdm1 + dwdm2 + "|0317|" + lsh + "|" + zh;
                                            }
                                            // The request is flushed before the reader thread
                                            // starts, so doThread only waits for the reply.
                                            mPrintWriter.print(str);
                                            mPrintWriter.flush();
                                            thread = new Thread(doThread);
                                            thread.start();
                                        }
                                    } else {
                                        // Double.parseDouble needs numeric text. The "0" defaults
                                        // cover rows that had no coordinate fields.
                                        Intent intent = new Intent();
                                        intent.setClass(ZhuanghaoActivity.this, TopMenuActivity.class);
                                        // 带上本页面的备案书信息，TopMenuActivity返回时用它重新打开本页面
                                        Bundle bundle = getIntent().getExtras();
                                        // These keys are added to the extras this activity was
                                        // started with, so TopMenuActivity receives both the old
                                        // and the new values.
                                        bundle.putString("zh", zh);
                                        bundle.putString("lsh", lsh);
                                        bundle.putDouble("jingdu", Double.parseDouble(jingdu));
                                        bundle.putDouble("weidu", Double.parseDouble(weidu));
                                        bundle.putDouble("sjjingdu", Double.parseDouble(sjjingdu));
                                        bundle.putDouble("sjweidu", Double.parseDouble(sjweidu));
                                        bundle.putDouble("sjjingdu2", Double.parseDouble(sjjingdu2));
                                        bundle.putDouble("sjweidu2", Double.parseDouble(sjweidu2));
                                        bundle.putDouble("sjjingdu3", Double.parseDouble(sjjingdu3));
                                        bundle.putDouble("sjweidu3", Double.parseDouble(sjweidu3));
                                        bundle.putDouble("sjjingdu4", Double.parseDouble(sjjingdu4));
                                        bundle.putDouble("sjweidu4", Double.parseDouble(sjweidu4));
                                        bundle.putString("pic", pic);
                                        bundle.putString("status", "2");
                                        bundle.putString("dwdm", dwdm);
                                        bundle.putString("sssj", sssj);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }
                                }
                            }
                        });
                    }
                } else if (mlh.equals("0308")) {
                    // A 0308 reply body is "0" when nothing was uploaded. In that case a prompt
                    // offers the upload screen through onClickListener.
                    reMsg = reMsg.substring(5, reMsg.length());
                    String spaceThree = reMsg;
                    reMsg = "";
                    if (spaceThree.equals("0")) {
                        CustomDialog.Builder builder = new CustomDialog.Builder(ZhuanghaoActivity.this);
                        builder.setTitle("提示").setMessage("未上传人员设备信息,是否上传？").setNegativeButton("取消", onClickListener).setPositiveButton("确定", onClickListener);
                        dialog = builder.create();
                        dialog.show();
                    } else {
                        // An uploaded 0308 record opens TopMenuActivity with a new Bundle, status
                        // "1" and only the first device coordinate pair.
                        Intent intent = new Intent();
                        intent.setClass(ZhuanghaoActivity.this, TopMenuActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("zh", zh);
                        bundle.putString("lsh", lsh);
                        // The later putString for the same key replaces this value, so the extra
                        // ends up holding dwdm.
                        bundle.putString("dwdm", dwdm1);
                        bundle.putDouble("jingdu", Double.parseDouble(jingdu));
                        bundle.putDouble("weidu", Double.parseDouble(weidu));
                        bundle.putDouble("sjjingdu", Double.parseDouble(sjjingdu));
                        bundle.putDouble("sjweidu", Double.parseDouble(sjweidu));
                        bundle.putString("pic", pic);
                        bundle.putString("status", "1");
                        bundle.putString("dwdm", dwdm);
                        bundle.putString("sssj", sssj);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                } else if (mlh.equals("0317")) {
                    // A 0317 body of "0" gets the same upload prompt. Any other body is split on
                    // |, with field 1 the engineer and field 2 the tester, so it must have at
                    // least three fields.
                    reMsg = reMsg.substring(5, reMsg.length());
                    String spaceReturn = reMsg;
                    reMsg = "";
                    if (spaceReturn.equals("0")) {
                        CustomDialog.Builder builder = new CustomDialog.Builder(ZhuanghaoActivity.this);
                        builder.setTitle("提示").setMessage("未上传人员设备信息或信息不全,是否上传？").setNegativeButton("取消", onClickListener).setPositiveButton("确定", onClickListener);
                        dialog = builder.create();
                        dialog.show();
                    } else {
                        String[] returnstr = spaceReturn.split("\\|");
                        String engineer;
                        // Only the text before the first "(" is kept. For example, "abc(01)" gives
                        // "abc", and an empty field gives an empty engineer.
                        if (returnstr[1].length() > 0) {
                            if (returnstr[1].contains("(")) {
                                String[] eng = returnstr[1].split("\\(");
                                engineer = eng[0];
                            } else {
                                engineer = returnstr[1];
                            }
                        } else {
                            engineer = "";
                        }
                        // tester stays empty when field 2 is empty or is the literal "nothing". In
                        // the "nothing" case only the array element is blanked.
                        String tester = "";
                        if (returnstr[2].length() > 0) {
                            if (returnstr[2].contains("(")) {
                                String[] engtest = returnstr[2].split("\\(");
                                tester = engtest[0];
                            } else if (returnstr[2].equals("nothing")) {
                                returnstr[2] = "";
                            } else {
                                tester = returnstr[2];
                            }
                        }
                        // When the application's rjlx value is "1", the record opens without any
                        // name check.
                        if (rjlx.equals("1")) {
                            Intent intent = new Intent();
                            intent.setClass(ZhuanghaoActivity.this, TopMenuActivity.class);
                            Bundle bundle = getIntent().getExtras();
                            bundle.putString("zh", zh);
                            bundle.putString("lsh", lsh);
                            bundle.putDouble("jingdu", Double.parseDouble(jingdu));
                            bundle.putDouble("weidu", Double.parseDouble(weidu));
                            bundle.putDouble("sjjingdu", Double.parseDouble(sjjingdu));
                            bundle.putDouble("sjweidu", Double.parseDouble(sjweidu));
                            bundle.putDouble("sjjingdu2", Double.parseDouble(sjjingdu2));
                            bundle.putDouble("sjweidu2", Double.parseDouble(sjweidu2));
                            bundle.putDouble("sjjingdu3", Double.parseDouble(sjjingdu3));
                            bundle.putDouble("sjweidu3", Double.parseDouble(sjweidu3));
                            bundle.putDouble("sjjingdu4", Double.parseDouble(sjjingdu4));
                            bundle.putDouble("sjweidu4", Double.parseDouble(sjweidu4));
                            bundle.putString("pic", pic);
                            bundle.putString("status", "2");
                            bundle.putString("dwdm", dwdm);
                            bundle.putString("sssj", sssj);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            // A 工程负责 user opens the record only if the login name equals the
                            // engineer. An empty engineer leads to the upload prompt, and any
                            // other name gets a no-permission toast.
                            if (quanxian.equals("工程负责")) {
                                if (name.equals(engineer)) {
                                    Intent intent = new Intent();
                                    intent.setClass(ZhuanghaoActivity.this, TopMenuActivity.class);
                                    Bundle bundle = getIntent().getExtras();
                                    bundle.putString("zh", zh);
                                    bundle.putString("lsh", lsh);
                                    bundle.putDouble("jingdu", Double.parseDouble(jingdu));
                                    bundle.putDouble("weidu", Double.parseDouble(weidu));
                                    bundle.putDouble("sjjingdu", Double.parseDouble(sjjingdu));
                                    bundle.putDouble("sjweidu", Double.parseDouble(sjweidu));
                                    bundle.putDouble("sjjingdu2", Double.parseDouble(sjjingdu2));
                                    bundle.putDouble("sjweidu2", Double.parseDouble(sjweidu2));
                                    bundle.putDouble("sjjingdu3", Double.parseDouble(sjjingdu3));
                                    bundle.putDouble("sjweidu3", Double.parseDouble(sjweidu3));
                                    bundle.putDouble("sjjingdu4", Double.parseDouble(sjjingdu4));
                                    bundle.putDouble("sjweidu4", Double.parseDouble(sjweidu4));
                                    bundle.putString("pic", pic);
                                    bundle.putString("status", "2");
                                    bundle.putString("dwdm", dwdm);
                                    bundle.putString("sssj", sssj);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else if (engineer.length() == 0) {
                                    CustomDialog.Builder builder = new CustomDialog.Builder(ZhuanghaoActivity.this);
                                    builder.setTitle("提示").setMessage("未上传人员设备信息或信息不全,是否上传？").setNegativeButton("取消", onClickListener).setPositiveButton("确定", onClickListener);
                                    dialog = builder.create();
                                    dialog.show();
                                } else {
                                    Toast.makeText(ZhuanghaoActivity.this, "您暂无权限查看此数据！", Toast.LENGTH_SHORT).show();
                                }
                            } else if (quanxian.equals("试验员")) {
                                // A 试验员 user must match the tester. There is no upload prompt on
                                // this path, so a mismatch always shows the toast.
                                if (name.equals(tester)) {
                                    Intent intent = new Intent();
                                    intent.setClass(ZhuanghaoActivity.this, TopMenuActivity.class);
                                    Bundle bundle = getIntent().getExtras();
                                    bundle.putString("zh", zh);
                                    bundle.putString("lsh", lsh);
                                    bundle.putDouble("jingdu", Double.parseDouble(jingdu));
                                    bundle.putDouble("weidu", Double.parseDouble(weidu));
                                    bundle.putDouble("sjjingdu", Double.parseDouble(sjjingdu));
                                    bundle.putDouble("sjweidu", Double.parseDouble(sjweidu));
                                    bundle.putDouble("sjjingdu2", Double.parseDouble(sjjingdu2));
                                    bundle.putDouble("sjweidu2", Double.parseDouble(sjweidu2));
                                    bundle.putDouble("sjjingdu3", Double.parseDouble(sjjingdu3));
                                    bundle.putDouble("sjweidu3", Double.parseDouble(sjweidu3));
                                    bundle.putDouble("sjjingdu4", Double.parseDouble(sjjingdu4));
                                    bundle.putDouble("sjweidu4", Double.parseDouble(sjweidu4));
                                    bundle.putString("pic", pic);
                                    bundle.putString("status", "2");
                                    bundle.putString("dwdm", dwdm);
                                    bundle.putString("sssj", sssj);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(ZhuanghaoActivity.this, "您暂无权限查看此数据！", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // Permissions other than 工程负责 and 试验员 open the record without a
                                // name check.
                                Intent intent = new Intent();
                                intent.setClass(ZhuanghaoActivity.this, TopMenuActivity.class);
                                Bundle bundle = getIntent().getExtras();
                                bundle.putString("zh", zh);
                                bundle.putString("lsh", lsh);
                                bundle.putDouble("jingdu", Double.parseDouble(jingdu));
                                bundle.putDouble("weidu", Double.parseDouble(weidu));
                                bundle.putDouble("sjjingdu", Double.parseDouble(sjjingdu));
                                bundle.putDouble("sjweidu", Double.parseDouble(sjweidu));
                                bundle.putDouble("sjjingdu2", Double.parseDouble(sjjingdu2));
                                bundle.putDouble("sjweidu2", Double.parseDouble(sjweidu2));
                                bundle.putDouble("sjjingdu3", Double.parseDouble(sjjingdu3));
                                bundle.putDouble("sjweidu3", Double.parseDouble(sjweidu3));
                                bundle.putDouble("sjjingdu4", Double.parseDouble(sjjingdu4));
                                bundle.putDouble("sjweidu4", Double.parseDouble(sjweidu4));
                                bundle.putString("pic", pic);
                                bundle.putString("status", "2");
                                bundle.putString("dwdm", dwdm);
                                bundle.putString("sssj", sssj);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        }
                    }
                }
                // The spinner is dismissed after every what=1 reply, including NODATA and the
                // replies to 0308 and 0317.
                progressHUD.dismiss();
            } else if (msg.what == 2) {
                // After a failed read, the loading layout is swapped for the error layout.
                // Reconnect swaps them back.
                loadingLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
            }
        }
    };
    //子线程(读取服务端信息)
    private Runnable doThread = new Runnable() {
        // run reads through the socket and streams captured at start. A later connect that assigns
        // new shared fields therefore does not swap streams during this read.
        @Override
        public void run() {
            SocketThread st = socketThread;
            BufferedReader reader = mBufferedReader;
            PrintWriter writer = mPrintWriter;
            try {
                // bu becomes true after the first line has been handled. Exceptions after that
                // point are not reported as a failure.
                boolean bu = false;
                // A setSoTimeout of 10000 ms makes a readLine that waits longer than 10 seconds
                // throw SocketTimeoutException.
                try {
                    //设置超时
                    st.getSocket().setSoTimeout(10000);
                    //读取服务端信息
                    while (true) {
                        //读数据
                        String line = reader.readLine();
                        // Each non-empty line is appended to reMsg and then posted as what=1.
                        // AllClose is then called on the socket. The loop ends on a null or empty
                        // line.
                        if (line != null && line.length() != 0) {
                            reMsg += line;
                            System.out.println(line);
                            Message message = new Message();
                            message.what = 1;
                            mHandler.sendMessage(message);
                            st.AllClose();
                        } else {
                            break;
                        }
                        bu = true;
                    }
                } catch (SocketTimeoutException e) {
                    e.printStackTrace();
                    // Only a failure before any line arrives dismisses the spinner, closes the
                    // socket and posts what=2 so the error layout appears.
                    if (!bu) {
                        progressHUD.dismiss();
                        try {
                            st.AllClose();
                            Message message = new Message();
                            message.what = 2;
                            mHandler.sendMessage(message);
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    // Any other exception is handled the same way as the timeout.
                    e.printStackTrace();
                    if (!bu) {
                        progressHUD.dismiss();
                        try {
                            st.AllClose();
                            Message message = new Message();
                            message.what = 2;
                            mHandler.sendMessage(message);
                        } catch (IOException exception) {
                            exception.printStackTrace();
                        }
                    }
                }
            } finally {
                // This thread closes the reader and writer it started with, and clears the shared
                // fields only while they still hold them. A later connect must assign fresh
                // ones before it writes.
                if (reader != null || writer != null) {
                    try {
                        reader.close();
                        writer.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (mBufferedReader == reader) {
                        mBufferedReader = null;
                    }
                    if (mPrintWriter == writer) {
                        mPrintWriter = null;
                    }
                }
            }
        }
    };
    /**
     * Each connect, and each request sent from a row tap, replaces this thread. The handler
     * interrupts it and clears it once the reply is processed.
     */
    Thread thread = null;//线程
    BufferedReader mBufferedReader = null;//读通道
    PrintWriter mPrintWriter = null;//写通道
    private CustomDialog dialog;
    /**
     * doThread appends to reMsg, and the handler strips the code and empties it.
     */
    private String reMsg = "";//服务端发来的信息
    /**
     * mlh holds the code of the last processed reply, and the click listener compares it with 0322
     * at tap time.
     */
    private String mlh;//指令号
    private String lsh = "";//流水号
    private String zh = "";//帐号
    /**
     * The coordinate fields start at "0" so that Double.parseDouble succeeds when a row carried no
     * coordinates.
     */
    private String jingdu = "0";//单位经度
    private String weidu = "0";//单位纬度
    private String sjjingdu = "0";//设备经度
    private String sjweidu = "0";//设备纬度
    private String pic = "";//照片
    private String sjjingdu2 = "0";//设备经度
    private String sjweidu2 = "0";//设备纬度
    private String sjjingdu3 = "0";//设备经度
    private String sjweidu3 = "0";//设备纬度
    private String sjjingdu4 = "0";//设备经度
    private String sjweidu4 = "0";//设备纬度
    private SpecialAdapter listAdapter;
    /**
     * listItem holds one map per row, with the keys ItemTitle, ItemText, ItemText2, ItemId, wtzt
     * and page.
     */
    ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();//存储帐号信息和单位信息
    private LinearLayout loadingLayout;//加载layout
    private LinearLayout errorLayout;//错误layout
    SocketThread socketThread;//通信类
    ArrayList<LshZhEntity> lzList = new ArrayList<LshZhEntity>();//存储流水号和帐号信息
    private String jcrq = "";//检测日期
    /**
     * sssj starts at "0" and is replaced only by a row with a field 14.
     */
    private String sssj = "0";//实时上传
    private String dwdm = "";
    private String gcmc = "";//工程名称
    private String gcdz = "";//工程地址
    private String barq = "";//备案日期
    /**
     * fwqbah selects the request: 180 or more sends paged 0322, 176 to 179 sends 0320, and lower
     * values send 0304.
     */
    private int fwqbah = 0;//服务器客户端版本号
    private MyListViewUtils lv;
    /**
     * page starts at 1. onLoad increments it before sending, and only 0322 requests include it.
     */
    private int page = 1;//第几页
    /**
     * onCreate replaces bas with the intent extra, which can be null. btnBasClick handles that
     * case.
     */
    private BeiAnShuEntity bas = new BeiAnShuEntity();
    private ZProgressHUD progressHUD;//漩涡
    private String jddwSpPosition = "0";//监督单位spPosition
    //点击按钮监听
    private DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
        // This listener is shared by the upload prompts. The dialog parameter is the dialog that
        // was clicked, not the dialog field.
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (which == DialogInterface.BUTTON_NEGATIVE)//点击取消
            {
                if (dialog != null) {
                    dialog.dismiss();
                }
            } else if (which == DialogInterface.BUTTON_POSITIVE)//点击确定
            {
                if (dialog != null) {
                    //获取整体应用
                    Entity applicationInfo = (Entity) getApplication();
                    // The permission is read again from the application object, not taken from the
                    // quanxian field.
                    String quanxian = applicationInfo.getQuanXian();//获取设备录入人员的权限
                    // Only 录入, 审核 and 工程负责 may open the upload screen, which gets this record's
                    // lsh and zh. Other permissions see a toast, and in both cases the dialog is
                    // dismissed.
                    if (quanxian.equals("录入") || quanxian.equals("审核") || quanxian.equals("工程负责")) {
                        Intent intent = new Intent();
                        intent.setClass(ZhuanghaoActivity.this, JCSBRYShangChuang.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("lsh", lsh);
                        bundle.putString("zh", zh);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 1);
                    } else {
                        Toast.makeText(ZhuanghaoActivity.this, "只有录入、审核、工程负责权限才能上传设备人员信息！", Toast.LENGTH_SHORT).show();
                    }
                    dialog.dismiss();
                }
            }
        }
    };

    /**
     * The session values are read from the application object before the views are bound. The
     * intent extras are read next, and the spinner is shown before connect so that connect's
     * failure paths can dismiss it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去除标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置屏幕布局
        setContentView(R.layout.zhuanghao);
        Entity applicationInfo = (Entity) getApplication();
        ip = applicationInfo.getStrIP_1();
        dk = applicationInfo.getStrDK_1();
        sjkNum = applicationInfo.getSJKNum();
        qudm = applicationInfo.getQudm();
        shidm = applicationInfo.getShidm();
        dwdm1 = applicationInfo.getDwdm1();
        dwdm2 = applicationInfo.getDwdm2();
        quanxian = applicationInfo.getQuanXian();
        name = applicationInfo.getName();
        rjlx = applicationInfo.getBak();
        fwqbah = applicationInfo.getFwqRjbbh();
        btn_PicYsc = (Button) findViewById(R.id.btn_PicYsc);
        txtgcmc = (TextView) findViewById(R.id.txtgcmg);
        txtgcdz = (TextView) findViewById(R.id.txtgcdz);
        txtbarq = (TextView) findViewById(R.id.txtbarq);
        loadingLayout = (LinearLayout) findViewById(R.id.linearLayout01);
        errorLayout = (LinearLayout) findViewById(R.id.linearLayout02);
        // The loading layout is shown until the first reply arrives or the read fails.
        loadingLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        if (dwdm1.equals(dwdm2)) {
            btn_PicYsc.setVisibility(View.VISIBLE);
        } else {
            btn_PicYsc.setVisibility(View.GONE);
        }

        // lsh, gcmc, gcdz, barq and dwdm all come from the launching intent, and dwdm is sent with
        // every list request.
        Bundle bundle = getIntent().getExtras();
        // The filing entity is optional. Without it, btnBasClick searches for the filing instead.
        bas = (BeiAnShuEntity) getIntent().getSerializableExtra("BeiAnShuEntity");
        lsh = bundle.getString("lsh");
        gcmc = bundle.getString("gcmc");
        gcdz = bundle.getString("gcdz");
        barq = bundle.getString("barq");
        txtgcmc.setText("工程名称：" + gcmc);
        txtgcdz.setText("工程地址：" + gcdz);
        txtbarq.setText("备案日期：" + barq);
        dwdm = bundle.getString("dwdm");

        /*
         * 显示加载
         */
        progressHUD = ZProgressHUD.getInstance(this);
        progressHUD.setMessage("加载中...");
        progressHUD.setSpinnerType(0);
        progressHUD.show();

        //执行
        Init();
        // Init runs before connect because the handler sets the adapter on lv when the reply
        // arrives.
        connect();//连接

        //返回
        ((TextView) findViewById(R.id.tvZh)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The activity is registered with MyApplication's activity list.
        MyApplication.getInstance().addActivity(this);
    }

    /**
     * Opens the filing details for this record. dwxxs and position are passed as empty strings.
     * Without the filing (opened from the 检测数据 list) it searches the filing by its 流水号 (0722),
     * whose result opens the details.
     */
    public void btnBasClick(View view) {
        // When the units match, the search string omits the supervising body code and the unit.
        // For example, lsh "123" and supervising name "X" give "0|1|||123|||0|X". Otherwise the
        // string carries the body code, its name, dwdm and lsh.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        if (bas == null) {
            Entity entity = (Entity) getApplication();
            intent.setClass(this, SearchResultActivity.class);
            bundle.putString("searchStr", dwdm1.equals(dwdm2) ? "0|1|||" + lsh + "|||0|" + entity.getJdzName()
                    : "0|1|" + entity.getJdzdm() + "|" + entity.getJdzName() + "|" + dwdm + "|||" + lsh + "|||0");
            bundle.putString("status", "1");
            intent.putExtras(bundle);
            startActivity(intent);
            return;
        }
        // With a filing available, its details open directly.
        intent.setClass(this, JCBeiAnShuDetails.class);
        bundle.putSerializable("BeiAnShuEntity", bas);
        bundle.putSerializable("dwxxs", "");
        bundle.putSerializable("position", "");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    //初始化
    private void Init() {
        // Binds the custom list and registers this activity so that scrolling to the end calls
        // onLoad.
        lv = (MyListViewUtils) findViewById(R.id.listView_zhuanghao);
        lv.setInteface(this);
    }

    /**
     * Three seconds after the list asks for more rows, page is incremented and a request is sent.
     * notifyDataSetChanged runs immediately, before the reply arrives, and the reply handler later
     * rebuilds the adapter.
     */
    @Override
    public void onLoad() {
        // 加载更多
        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        // Only servers at version 180 or more page with 0322. Older ones get
                        // connect, whose 0304 or 0320 reply replaces the whole list.
                        if (fwqbah >= 180) {
                            connect2();
                        } else {
                            connect();
                        }
                        listAdapter.notifyDataSetChanged();// 重新填充
                        lv.loadComplete();// 重新设置
                        // 第二次之后开始的子条目
                        lv.setStackFromBottom(true);
                        // From the second load on, the list stacks from the bottom and always
                        // scrolls to show new rows.
                        lv.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                    }
                }, 3000);
    }

    //连接IP
    public void connect() {
        try {
            socketThread = new SocketThread();
            socketThread.SocketStart(ip, dk);
            // If the connection fails, only a toast is shown and the spinner dismissed. The error
            // layout is not shown on this path.
            if (socketThread.isConnected()) {
                mBufferedReader = socketThread.getBufferedReader();
                mPrintWriter = socketThread.getPrintWriter();
                //发送消息(获取流水号以及帐户信息)
                String str;
                if (fwqbah >= 180) {
                    str = "newshouji\uffe1\uffe1|13" + sjkNum + "|" + shidm + qudm + dwdm1 + dwdm2 + "|0322" + "|" + lsh + "|" + dwdm + "|" + page;
                } else if (fwqbah >= 176) {
                    str = "newshouji\uffe1\uffe1|13" + sjkNum + "|" + shidm + qudm + dwdm1 + dwdm2 + "|0320" + "|" + lsh + "|" + dwdm;
                } else {
                    str = "newshouji\uffe1\uffe1|13" + sjkNum + "|" + shidm + qudm + dwdm1 + dwdm2 + "|0304" + "|" + lsh + "|" + dwdm;
                }
                mPrintWriter.print(str);
                mPrintWriter.flush();
                // The reader thread starts only after the request has been flushed.
                thread = new Thread(doThread);
                thread.start();
                Log.e("", "connect");
            } else {
                Toast.makeText(this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();
                progressHUD.dismiss();
            }
        } catch (UnknownHostException e) {
            // Each connection error dismisses the spinner. Only the unknown-host and timeout cases
            // also show a toast.
            System.out.println("连接失败");
            Toast.makeText(this, "连接失败", Toast.LENGTH_SHORT).show();
            progressHUD.dismiss();
            e.printStackTrace();
        } catch (SocketTimeoutException e) {
            System.out.println("连接超时，服务器未开启或IP错误");
            Toast.makeText(this, "连接超时，服务器未开启或IP错误", Toast.LENGTH_SHORT).show();
            progressHUD.dismiss();
            e.printStackTrace();
        } catch (IOException e) {
            System.out.println("连接失败");
            progressHUD.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * connect2 builds only the 0322 request. onLoad calls it only when fwqbah is 180 or more, so a
     * request is always built there.
     */
    public void connect2() {
        try {
            socketThread = new SocketThread();
            socketThread.SocketStart(ip, dk);
            if (socketThread.isConnected()) {
                mBufferedReader = socketThread.getBufferedReader();
                mPrintWriter = socketThread.getPrintWriter();
                //发送消息(获取流水号以及帐户信息)
                String str = "";
                if (fwqbah >= 180) {
                    str = "newshouji\uffe1\uffe1|13" + sjkNum + "|" + shidm + qudm + dwdm1 + dwdm2 + "|0322" + "|" + lsh + "|" + dwdm + "|" + page;
                }
                mPrintWriter.print(str);
                mPrintWriter.flush();
                thread = new Thread(doThread);
                thread.start();
            } else {
                Toast.makeText(this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();
                progressHUD.dismiss();
            }
        } catch (UnknownHostException e) {
            System.out.println("连接失败");
            Toast.makeText(this, "连接失败", Toast.LENGTH_SHORT).show();
            progressHUD.dismiss();
            e.printStackTrace();
        } catch (SocketTimeoutException e) {
            System.out.println("连接超时，服务器未开启或IP错误");
            Toast.makeText(this, "连接超时，服务器未开启或IP错误", Toast.LENGTH_SHORT).show();
            progressHUD.dismiss();
            e.printStackTrace();
        } catch (IOException e) {
            System.out.println("连接失败");
            progressHUD.dismiss();
            e.printStackTrace();
        } catch (NullPointerException e) {
            // A NullPointerException is only logged, and the spinner is left as it is.
            e.printStackTrace();
            System.out.println("连接失败" + e.toString());
            Log.e(getClass().getName(), "连接失败" + e.toString());
        }
    }

    //跳转工程图片页面
    public void PicYsc(View view) {
        // Opens the project picture page at page "1" with this record's identifiers. finish then
        // removes this activity from the back stack.
        Intent intent = new Intent();
        intent.setClass(ZhuanghaoActivity.this, PictureYscActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("lsh", lsh);
        bundle.putString("page", "1");
        bundle.putString("gcmc", gcmc);
        bundle.putString("gcdz", gcdz);
        bundle.putString("dwdm", dwdm);
        bundle.putString("barq", barq);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    //重新连接信号
    public void Reconnect(View view) {
        /*
         * 显示加载
         */
        progressHUD = ZProgressHUD.getInstance(this);
        // A new spinner is shown, the list listener is bound again and the list request is resent.
        // The loading layout is restored afterwards.
        progressHUD.setMessage("加载中...");
        progressHUD.setSpinnerType(0);
        progressHUD.show();

        Init();
        connect();//连接
        loadingLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    /*
     * 当当前Activity启动的时候方法被调用
     *
     * @see android.app.Activity#onStart()
     */
    @Override
    protected void onStart() {
        // The lifecycle overrides below only forward to the superclass and add no behaviour.
        super.onStart();
    }

    /*
     * 当前Activity被释放后重新启动的时候方法被调用
     *
     * @see android.app.Activity#onRestart()
     */
    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /*
     * 当前Activity被恢复的时候方法被调用。 当前Activity重新启动的时候 方法被调用。
     *
     * @see android.app.Activity#onResume()
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /*
     * 当前Activity被停止的时候方法被调用。 当前Activity被挂起的时候方法被调用。
     *
     * @see android.app.Activity#onPause()
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    /*
     * 当前Activity不可以看见的时候方法被调用。
     *
     * @see android.app.Activity#onStop()
     */
    @Override
    protected void onStop() {
        super.onStop();
    }

    /*
     * 当前Activity被销毁的时候方法被调用。
     *
     * @see android.app.Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        // 取消Activity
        super.onDestroy();
    }
}
