/*
 * Fetches a list of records over a socket, shows it as a table whose header and rows scroll
 * sideways together, and lets the user pick rows whose ids and column values are returned to the
 * caller. onCreate copies settings from the Application object and calls connect(), which sends
 * one request and starts a background thread that collects the reply until it ends with ⊙. That
 * thread posts message 1 to mHandler for a complete reply, or message 2 on failure. On the main
 * thread, message 1 splits the reply into rows for MyAdapter and sets up the row click that builds
 * the pick list and averages. XzSBOK_qjd puts the picks into the result Intent and closes the
 * screen.
 */
package com.example.jcqmobilesystem.jc;

import android.app.Activity;
import android.app.Dialog;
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
import com.example.jcqmobilesystem.utils.SheBeiEntity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class JCSBRYShangChuangXzsbQjd extends Activity {
    private LinearLayout layoutConnecting;//显示正在连接
    private LinearLayout layoutFailed;//连接失败
    /**
     * Both come from the SocketThread in connect(). The reader thread's finally block closes them
     * and sets them to null.
     */
    BufferedReader mBufferedReader = null;
    PrintWriter mPrintWriter = null;
    /**
     * Background reader started by connect(). Message 1 interrupts it and clears this reference.
     */
    Thread thread = null;
    /**
     * Reply text built up on the reader thread and parsed on the main thread by mHandler. readLine
     * drops line breaks, so the lines are joined with nothing between them. connect() empties it
     * before each request, and the handler empties it after parsing.
     */
    private String reMsg = "";
    /**
     * First four characters of the reply. They are compared with 0802, the same code sent in the
     * request.
     */
    private String mlh = "";
    private String yqlx = "";
    private CustomDialog dialog;
    /**
     * Reply rows, split on $. MyAdapter's row count and the click handler both index into this
     * array by list position.
     */
    private String[] strHang;
    /**
     * Fields of one row. getView and the click handler both write this field, but each re-splits
     * its row before reading, so neither uses the value the other left.
     */
    private String[] strLie;
    /**
     * Comma-joined, trimmed column-0 values of the rows picked so far. It is shown in
     * txt_jc_sbry_xzsb_qjd and returned as strReturn.
     */
    String tempXz = "";
    /**
     * Returned as canshu1 and canshu2. After one pick they hold the raw column 6 and 7 text; after
     * more picks they hold the mean; they hold "0" when the latest pick's field is empty.
     */
    private String cs1 = "";
    private String cs2 = "";
    /**
     * Column 9 of the latest pick, or empty when that column is "nothing".
     */
    private String xsB = "";
    /**
     * Column 9 of every pick whose column 9 is not "nothing", in pick order.
     */
    private ArrayList<String> xsList = new ArrayList<String>();
    /**
     * Sums behind the cs1 and cs2 means. A later pick resets them to zero before summing again.
     */
    private double edyy = 0.0;
    private double edcl = 0.0;
    /**
     * One entry per accepted pick, holding its column 6 and 7 text. It is cleared each time a
     * reply is parsed.
     */
    ArrayList<SheBeiEntity> sbList = new ArrayList<SheBeiEntity>();
    /**
     * Copied from the Application object in onCreate. ip and dk go to SocketStart; the rest go
     * into the request line.
     */
    private String ip = "";
    private String dk = "";
    private String sjkNum = "";
    private String dwdm1 = "";
    private String dwdm2 = "";
    private String shidm = "";
    private String qudm = "";
    private String quanxian = "";
    SocketThread st;
    TextView txt_jc_sbry_xzsb_qjd;
    ListView mListView1;
    MyAdapter myAdapter;
    RelativeLayout mHead;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.jc_sbry_shangchuan_xzsb_qjd_details);
        layoutConnecting = (LinearLayout) findViewById(R.id.linearLayout01);
        layoutFailed = (LinearLayout) findViewById(R.id.linearLayout02);
        layoutConnecting.setVisibility(View.VISIBLE);
        layoutFailed.setVisibility(View.GONE);
        txt_jc_sbry_xzsb_qjd = (TextView) findViewById(R.id.txt_jc_sbry_xzsb_qjd);
        mListView1 = (ListView) findViewById(R.id.listView_scsb_qjd);
        // The caller must start this screen with extras. yqlx is sent in the request and is
        // returned as strFH.
        Bundle bundle = getIntent().getExtras();
        yqlx = bundle.getString("yqlx");
        // The app's Application class must be Entity, or this cast throws.
        Entity entity = (Entity) getApplication();//获得全局变量
        ip = entity.getStrIP_1();
        dk = entity.getStrDK_1();
        sjkNum = entity.getSJKNum();
        qudm = entity.getQudm();
        shidm = entity.getShidm();
        dwdm1 = entity.getDwdm1();
        dwdm2 = entity.getDwdm2();
        quanxian = entity.getQuanXian();
        // connect() runs before mHead is assigned below. This works because mHandler belongs to
        // the main thread, so message 1, which uses mHead, is handled only after onCreate returns.
        connect();
        mHead = (RelativeLayout) findViewById(R.id.head);
        mHead.setFocusable(true);
        mHead.setClickable(true);
        mHead.setBackgroundColor(Color.parseColor("#D0E3F2"));
        TextView txt = (TextView) findViewById(R.id.txt_jc_sbry_xzsb_qjdTitle);
        // Closing from the title sets no result, so the caller gets RESULT_CANCELED.
        txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * A failed connection shows a toast and, like a failure during reading, switches to the
     * failure layout.
     */
    public void connect() {
        try {
            st = new SocketThread();
            // SocketStart may throw the exceptions caught below, which are reported the same way
            // as a refused connection.
            st.SocketStart(ip, dk);
            if (st.isConnected()) {
                mBufferedReader = st.getBufferedReader();
                mPrintWriter = st.getPrintWriter();
                // The request joins with |: a fixed prefix, 13 followed by sjkNum, then shidm,
                // qudm, dwdm1 and dwdm2 run together with no separator, then command 0802 and
                // yqlx. No line ending is added.
                String strSend = "newshouji￡￡|13" + sjkNum + "|" + shidm + qudm + dwdm1 + dwdm2 + "|0802|" + yqlx;
                mPrintWriter.print(strSend);
                // The flush pushes the request out before the reader thread starts waiting for the
                // reply.
                mPrintWriter.flush();
                // Emptied so that text left from an earlier attempt, such as one before Reconnect,
                // is not prefixed to the new reply.
                reMsg = "";
                thread = new Thread(doThread);
                thread.start();
            } else {
                Toast.makeText(JCSBRYShangChuangXzsbQjd.this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();
                // Message 2 is queued, so the failure layout appears only after the current call
                // on the main thread returns.
                mHandler.sendEmptyMessage(2);
            }
        } catch (UnknownHostException e) {
            System.out.println("连接失败");
            Toast.makeText(JCSBRYShangChuangXzsbQjd.this, "连接失败", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            mHandler.sendEmptyMessage(2);
        } catch (SocketTimeoutException e) {
            System.out.println("连接超时，服务器未开启或IP错误");//服务器未开启
            Toast.makeText(JCSBRYShangChuangXzsbQjd.this, "连接超时，服务器未开启或IP错误", Toast.LENGTH_SHORT).show();
            mHandler.sendEmptyMessage(2);
            e.printStackTrace();
        } catch (IOException e) {
            System.out.println("连接失败");
            Toast.makeText(JCSBRYShangChuangXzsbQjd.this, "连接失败", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            mHandler.sendEmptyMessage(2);
        }

    }

    /**
     * Runs on the thread started by connect(). It only reads, closes the connection and posts
     * messages; all view work is left to mHandler.
     */
    private Runnable doThread = new Runnable() {
        public void run() {

            try {
                // Set once the terminator has been seen, so the later end-of-stream and exception
                // paths do not post message 2 over a good reply.
                boolean randFlag = false;
                try {
                    String line = "";
                    // Each readLine waits at most 10 s (1000 × 10 ms). A timeout throws, and
                    // unless the reply was already complete it ends in message 2.
                    st.getSocket().setSoTimeout(1000 * 10);
                    while ((line = mBufferedReader.readLine()) != null) {
                        // An empty line ends reading just as the end of the stream does.
                        if (line.length() == 0) {
                            break;
                        }
                        reMsg = reMsg + line;
                        System.out.println(reMsg);
                        // The check runs on the whole joined text, so the terminator may arrive in
                        // any line. Message 1 is posted before the connection is closed.
                        if (reMsg.endsWith("⊙")) {
                            Message message = new Message();
                            message.what = 1;
                            mHandler.sendMessage(message);
                            // The loop keeps going after this. Any end or exception it meets
                            // afterwards is ignored, because randFlag is now true.
                            st.AllClose();
                            randFlag = true;//正常结束
                        }
                    }
                    // The stream ended or an empty line came before the terminator was seen.
                    if (!randFlag)//非正常结束
                    {
                        st.AllClose();
                        Message message = new Message();
                        message.what = 2;
                        mHandler.sendMessage(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (!randFlag)//非正常结束
                    {
                        try {
                            st.AllClose();
                            Message message = new Message();
                            message.what = 2;
                            mHandler.sendMessage(message);
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            } finally {
                // This runs on every exit from run(). Nulling the fields keeps later code from
                // using closed streams.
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
     * This Handler is created with the Activity on the main thread, so handleMessage runs there. A
     * "what" of 1 means a complete reply; 2 means a failed connection or read.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (thread != null) {
                    thread.interrupt();
                    thread = null;
                }
                // The reply must be at least 4 characters long. Any code other than 0802 leaves
                // the screen unchanged.
                mlh = reMsg.substring(0, 4);
                if (mlh.equals("0802"))
                {
                    // Index 4 is skipped whatever it holds, and the trailing ⊙ is dropped. For
                    // example, the 12-character reply 0802|NODATA⊙ gives substring(5, 11), which
                    // is NODATA.
                    String strdata = reMsg.substring(5, reMsg.length() - 1);
                    reMsg = "";
                    sbList.clear();
                    if (strdata.equals("NODATA"))//没有数据
                    {
                        CustomDialog.Builder customBuilder = new CustomDialog.Builder(JCSBRYShangChuangXzsbQjd.this);
                        customBuilder
                                .setTitle("提示")
                                .setMessage("没有数据！")
                                .setPositiveButton(
                                        "确定",
                                        onClickListener);
                        dialog = customBuilder.create();
                        dialog.show();
                    } else {
                        // $ is escaped because split takes a regex, in which $ is an anchor.
                        strHang = strdata.split("\\$");
                        // Touches on the header and on the list are both passed to the header's
                        // scroll view.
                        mHead.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());

                        mListView1 = (ListView) findViewById(R.id.listView_scsb_qjd);
                        mListView1.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
                        // The adapter is made only after strHang is set, because getCount reads
                        // its length.
                        myAdapter = new MyAdapter(JCSBRYShangChuangXzsbQjd.this,
                                R.layout.jc_sbry_shangchuan_xzsb_qjd_title);
                        mListView1.setAdapter(myAdapter);
                        mListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View view,
                                                    int position, long id) {
                                // A second tap in quick succession is ignored and changes nothing.
                                if (CommonUtils.isFastDoubleClick()) {
                                    return;
                                }
                                // The list position indexes strHang directly. The adapter's
                                // getItem returns null, so the position is the only link to the
                                // row.
                                strLie = strHang[position].split("\\|");
                                SheBeiEntity mSheBeiEntity = new SheBeiEntity();
                                // First pick: cs1 and cs2 keep the raw text. For example, "2"
                                // stays "2", while a mean of several picks prints as "3.0".
                                if (tempXz.length() == 0) {
                                    tempXz = tempXz + strLie[0].trim();
                                    mSheBeiEntity.setXs(strLie[6]);
                                    mSheBeiEntity.setLc(strLie[7]);
                                    sbList.add(mSheBeiEntity);

                                    if (strLie[6].length() > 0) {
                                        cs1 = strLie[6];
                                        edyy = Double.parseDouble(cs1);
                                    }
                                    else {
                                        cs1 = "0";
                                    }

                                    if (strLie[7].length() > 0) {
                                        cs2 = strLie[7];
                                        edcl = Double.parseDouble(cs2);
                                    }
                                    else {
                                        cs2 = "0";
                                    }

                                    // "nothing" marks a missing column 9. xsB becomes empty and
                                    // xsList is left unchanged.
                                    if (strLie[9].equals("nothing")) {
                                        xsB = "";
                                    } else {
                                        xsB = strLie[9];
                                        xsList.add(xsB);
                                    }

                                } else {
                                    // Duplicate check on the id. For example, if tempXz is "A1,B2"
                                    // and the clicked id is "B2", a toast is shown and no state
                                    // changes.
                                    String[] tempArray = tempXz.split("\\,");
                                    Boolean is_exist = false;
                                    for (int i = 0; i < tempArray.length; i++) {
                                        if (tempArray[i].equals(strLie[0].trim())) {
                                            is_exist = true;
                                        }
                                    }
                                    if (is_exist) {
                                        Toast.makeText(JCSBRYShangChuangXzsbQjd.this, "不能选择相同编号千斤顶！", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // The loops below add up every stored pick, including the
                                        // first. Without this reset, the value parsed on the first
                                        // pick would be counted twice.
                                        edyy = 0.0;
                                        edcl = 0.0;

                                        // The new id is appended after a comma, so tempXz keeps
                                        // the order of the picks.
                                        tempXz += "," + strLie[0].trim();
                                        mSheBeiEntity.setXs(strLie[6]);
                                        mSheBeiEntity.setLc(strLie[7]);
                                        if (strLie[9].equals("nothing")) {
                                            xsB = "";
                                        } else {
                                            xsB = strLie[9];
                                            xsList.add(xsB);
                                        }
                                        sbList.add(mSheBeiEntity);
                                        if (strLie[6].length() > 0) {
                                            // cs1 becomes the mean of column 6 over all picks. For
                                            // example, picks of 2.0 and 4.0 give edyy = 6.0 and
                                            // cs1 = "3.0". The loop parses every stored non-empty
                                            // value, and an empty one counts as zero.
                                            for (int i = 0; i < sbList.size(); i++) {
                                                if (sbList.get(i).getXs().length() > 0) {
                                                    edyy += Double.parseDouble(sbList.get(i).getXs());
                                                }
                                            }
                                            cs1 = edyy / sbList.size() + "";
                                        }
                                        else {
                                            cs1 = "0";
                                        }

                                        // For example, picks with column 7 values of 10 and 20
                                        // give edcl = 30.0 and cs2 = "15.0". sbList.size() is at
                                        // least 1 here, because the new pick was just added.
                                        if (strLie[7].length() > 0) {
                                            for (int i = 0; i < sbList.size(); i++) {
                                                edcl += Double.parseDouble(sbList.get(i).getLc());
                                            }
                                            cs2 = edcl / sbList.size() + "";
                                        }
                                        else {
                                            cs2 = "0";
                                        }

                                    }
                                }
                                // Shown after every click. For a duplicate the text is unchanged.
                                txt_jc_sbry_xzsb_qjd.setText(tempXz);

                            }
                        });

                    }

                }
            } else if (msg.what == 2) {
                layoutConnecting.setVisibility(View.GONE);
                layoutFailed.setVisibility(View.VISIBLE);
            }

        }

    };

    /**
     * Closes the dialog on either button. The NODATA dialog sets only a positive button.
     */
    private DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (which == Dialog.BUTTON_POSITIVE) {
                // This dialog is the callback parameter, which hides the field of the same name.
                if (dialog != null) {
                    dialog.dismiss();
                }
            } else if (which == Dialog.BUTTON_NEGATIVE) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }
    };

    /**
     * 数据适配器
     *
     */
    public class MyAdapter extends BaseAdapter {
        /**
         * Holds one holder for each row view this adapter has inflated.
         */
        public List<ViewHolder> mHolderList = new ArrayList<ViewHolder>();
        LayoutInflater mInflater;
        int id_row_layout;

        public MyAdapter(Context context, int id_row_layout) {
            this.id_row_layout = id_row_layout;
            this.mInflater = LayoutInflater.from(context);
        }
        @Override
        public int getCount() {
            // One list row for each $-separated reply row.
            return strHang.length;
        }
        @Override
        public Object getItem(int position) {
            // getItem and getItemId carry no data. The click handler works from the position
            // alone.
            return null;
        }
        @Override
        public long getItemId(int position) {
            return 0;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new row view is inflated only when there is no recycled one. Recycled views bring
            // back their holder from the tag.
            if (convertView == null) {
                synchronized (JCSBRYShangChuangXzsbQjd.this) {
                    convertView = mInflater.inflate(id_row_layout, null);
                    holder = new ViewHolder();

                    // 主要代码，同步HorizontalScrollView的滚动
                    MyHScrollView scrollView1 = (MyHScrollView) convertView
                            .findViewById(R.id.horizontalScrollView1);

                    holder.scrollView = scrollView1;

                    holder.txt_jc_sbry_xzsb_bh = (TextView) convertView
                            .findViewById(R.id.txt_jc_sbry_xzsb_bh);
                    holder.txt_jc_sbry_xzsb_ggxh = (TextView) convertView
                            .findViewById(R.id.txt_jc_sbry_xzsb_ggxh);
                    holder.txt_jc_sbry_xzsb_canshu1 = (TextView) convertView
                            .findViewById(R.id.txt_jc_sbry_xzsb_canshu1);
                    holder.txt_jc_sbry_xzsb_canshu2 = (TextView) convertView
                            .findViewById(R.id.txt_jc_sbry_xzsb_canshu2);
                    holder.txt_jc_sbry_xzsb_bdrq = (TextView) convertView
                            .findViewById(R.id.txt_jc_sbry_xzsb_bdrq);
                    holder.txt_jc_sbry_xzsb_yxrq = (TextView) convertView
                            .findViewById(R.id.txt_jc_sbry_xzsb_yxrq);
                    holder.txt_jc_sbry_xzsb_jdzs = (TextView) convertView
                            .findViewById(R.id.txt_jc_sbry_xzsb_jdzs);
                    holder.txt_jc_sbry_xzsb_jdjg = (TextView) convertView
                            .findViewById(R.id.txt_jc_sbry_xzsb_jdjg);
                    holder.txt_jc_sbry_xzsb_xsA = (TextView) convertView
                            .findViewById(R.id.txt_jc_sbry_xzsb_xsA);
                    holder.txt_jc_sbry_xzsb_xsB = (TextView) convertView
                            .findViewById(R.id.txt_jc_sbry_xzsb_xsB);

                    // Each newly inflated row adds its own listener to the header's scroll view.
                    // Scrolling the header then moves every row view created so far, including
                    // recycled ones.
                    MyHScrollView headSrcrollView = (MyHScrollView) mHead
                            .findViewById(R.id.horizontalScrollView1);
                    headSrcrollView
                            .AddOnScrollChangedListener(new OnScrollChangedListenerImp(
                                    scrollView1));

                    convertView.setTag(holder);
                    mHolderList.add(holder);
                }
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Each row must split into at least 10 fields, because columns 0 to 9 are read below.
            // String.split drops trailing empty fields, so a row ending in empty fields yields a
            // shorter array.
            strLie = strHang[position].split("\\|");
            holder.txt_jc_sbry_xzsb_bh.setText(strLie[0].trim());
            holder.txt_jc_sbry_xzsb_ggxh.setText(strLie[1].trim());
            holder.txt_jc_sbry_xzsb_bdrq.setText(strLie[2].trim());
            holder.txt_jc_sbry_xzsb_yxrq.setText(strLie[3].trim());
            holder.txt_jc_sbry_xzsb_jdzs.setText(strLie[4].trim());
            holder.txt_jc_sbry_xzsb_jdjg.setText(strLie[5].trim());
            holder.txt_jc_sbry_xzsb_canshu1.setText(strLie[6].trim());
            holder.txt_jc_sbry_xzsb_canshu2.setText(strLie[7].trim());
            holder.txt_jc_sbry_xzsb_xsA.setText(strLie[8].trim());
            // "nothing" is shown as a blank cell.
            if (strLie[9].equals("nothing")) {
                holder.txt_jc_sbry_xzsb_xsB.setText("");
            } else {
                holder.txt_jc_sbry_xzsb_xsB.setText(strLie[9].trim());
            }
            holder.txt_jc_sbry_xzsb_bh.setGravity(Gravity.CENTER_HORIZONTAL);
            holder.txt_jc_sbry_xzsb_bh.setTextColor(Color.rgb(56, 149, 226));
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
            holder.txt_jc_sbry_xzsb_xsA.setGravity(Gravity.CENTER_HORIZONTAL);
            holder.txt_jc_sbry_xzsb_xsA.setTextColor(Color.rgb(100, 100, 100));
            holder.txt_jc_sbry_xzsb_xsB.setGravity(Gravity.CENTER_HORIZONTAL);
            holder.txt_jc_sbry_xzsb_xsB.setTextColor(Color.rgb(100, 100, 100));

            // Rows alternate in shade by position. The 8-digit colors use the #AARRGGBB form, so
            // b3 is the alpha both shades share.
            if (position % 2 == 0) {
                convertView.setBackgroundColor(Color.parseColor("#b3FFFFFF"));
            } else {
                convertView.setBackgroundColor(Color.parseColor("#b3F2F2F2"));
            }
            return convertView;
        }

        /**
         * Caches the cell views of one row so that recycled rows skip findViewById.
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
            TextView txt_jc_sbry_xzsb_xsA;
            TextView txt_jc_sbry_xzsb_xsB;
        }

        // 滚动类
        class OnScrollChangedListenerImp implements MyHScrollView.OnScrollChangedListener {
            MyHScrollView mScrollViewArg;

            public OnScrollChangedListenerImp(MyHScrollView scrollView) {
                mScrollViewArg = scrollView;
            }

            /**
             * l and t are the header's new scroll offsets. The row's scroll view is moved to the
             * same offsets.
             */
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                mScrollViewArg.smoothScrollTo(l, t);
            }

        }

    }

    /**
     * Passes each touch on the header or the list to the header's scroll view, so that horizontal
     * drags anywhere scroll the header, and its listeners scroll the rows.
     */
    class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // 当在列头 和 listView控件上touch时，将这个touch的事件分发给 ScrollView
            HorizontalScrollView headSrcrollView = (HorizontalScrollView) mHead
                    .findViewById(R.id.horizontalScrollView1);
            headSrcrollView.onTouchEvent(event);
            // Returning false leaves the event unconsumed, so the list and header still handle it
            // themselves, for example for vertical scrolling and item clicks.
            return false;
        }
    }

    /**
     * This starts a new connection and request, then shows the connecting layout again. If
     * connect() fails at once, the toast appears and message 2 brings the failure layout back.
     */
    public void Reconnect(View v)//链接
    {
        connect();
        layoutConnecting.setVisibility(View.VISIBLE);
        layoutFailed.setVisibility(View.GONE);
    }

    public void XzSBOK_qjd(View v)
    {
        // Only the row click sets this text, so empty text means nothing has been picked yet.
        if (txt_jc_sbry_xzsb_qjd.getText().toString().length() == 0) {
            Toast.makeText(JCSBRYShangChuangXzsbQjd.this, "请选择要上传的设备！", Toast.LENGTH_LONG).show();
        } else {
            Bundle bundle = new Bundle();
            // Returned extras: strReturn holds the comma-joined ids, strFH echoes yqlx, canshu1
            // and canshu2 are the averaged columns, xsB is the latest column 9 value and xslist
            // holds all of them.
            bundle.putString("strReturn", txt_jc_sbry_xzsb_qjd.getText().toString());
            bundle.putString("strFH", yqlx);
            bundle.putString("canshu1", cs1);
            bundle.putString("canshu2", cs2);
            bundle.putString("xsB", xsB);
            bundle.putStringArrayList("xslist", xsList);
            Intent intent = new Intent(JCSBRYShangChuangXzsbQjd.this,
                    JCSBRYShangChuang.class);
            intent.putExtras(bundle);
            // The result is set before finish(), so the caller receives RESULT_OK with these
            // extras.
            setResult(RESULT_OK, intent);
            finish();
        }

    }

}
