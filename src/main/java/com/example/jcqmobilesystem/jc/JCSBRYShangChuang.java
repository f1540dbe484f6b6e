/*
 * Lets the user assign an instrument, sensors, jacks and staff to the commission given by lsh and
 * zh in the launching Intent, compute a calibration coefficient from the chosen devices, and
 * upload the assignment over a socket. On start it sends command 0602 to check filing status when
 * no sbbabool extra is given, and the 0602 reply then triggers command 0804 to load the
 * commission's devices; otherwise it sends 0804 directly. Each request opens a new SocketThread,
 * writes one pipe-delimited command and starts doThread, which reads the reply into reMsg and
 * posts to mHandler. The UI thread then acts on the reply's first four characters. Picker screens
 * return through onActivityResult, which fills fields and recomputes the coefficient label, and
 * ShangChuang reads that label back and sends command 0803.
 */
package com.example.jcqmobilesystem.jc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jcqmobilesystem.R;
import com.example.jcqmobilesystem.SocketThread;
import com.example.jcqmobilesystem.utils.Entity;
import com.example.jcqmobilesystem.utils.SheBeiEntity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

//设备人员上传
public class JCSBRYShangChuang extends Activity {
    //声明
    private EditText txt_jc_rysbsc_gcfzr,txt_jc_rysbsc_jcgcs,txt_jc_rysbsc_jcsyy,
            txt_jc_rysbsc_yqbh,txt_jc_rysbsc_wy,txt_jc_rysbsc_hz,txt_jc_rysbsc_yy,
            txt_jc_rysbsc_qjd,txt_jc_rysbsc_bz,txt_jc_rysbsc_lsh,txt_jc_rysbsc_zh;
    /**
     * Coefficient label showing "标定系数：" plus a number, or "参数不全" when inputs are missing;
     * ShangChuang parses the value it uploads from this text, not from bdxs.
     */
    private TextView btn_jc_rysbsc_xs;
    private Button btn_jc_rysbsc_yqbh,btn_jc_rysbsc_wy,btn_jc_rysbsc_hz,btn_jc_rysbsc_yy,
            btn_jc_rysbsc_qjd,
            btn_jc_rysbsc_gcfzr,btn_jc_rysbsc_jcgcs,btn_jc_rysbsc_jcsyy;

    private LinearLayout rjTypeLayout;  //软件供货方

    private Button simpledraw_btn;//简单制图

    /**
     * Connection for the request in flight; each request method replaces it with a new instance,
     * and doThread and mHandler use whichever one is current.
     */
    SocketThread socketThread;

    /**
     * Streams of the current socket, set by each request method and closed and nulled by doThread
     * when its read loop ends.
     */
    BufferedReader mBufferedReader = null;
    PrintWriter mPrintWriter = null;

    /**
     * Worker running doThread for the current request; mHandler interrupts it and drops the
     * reference once a reply arrives.
     */
    Thread thread = null;
    /**
     * Reply text built up by the worker thread and consumed by mHandler; the 0602, 0803 and 0804
     * branches reset it to empty after taking the payload.
     */
    private String reMsg = "";
    private String commandCode = "";
    /**
     * Rows (split on $) and columns (split on |) of the 0804 reply, of which only the first row is
     * used.
     */
    private String strHang [];
    private String strLie [];
    /**
     * Return-slot code sent back by a picker: 1 to 5 for the device kinds, 6 to 8 for the staff
     * roles.
     */
    private String strFH = "";

    private String lsh = "";
    private String zh = "";

    /**
     * Load-sensor factor from the last load-sensor pick; divided by the jack count to give the
     * coefficient.
     */
    private double hzXs = 0;
    /**
     * lmd and lc come from canshu1 and canshu2 of the chosen oil-pressure sensor; both feed the
     * oil-sensor formulas.
     */
    private double lmd = 0;
    private double lc = 0;
    /**
     * Last computed coefficient; strBdxs holds it rounded to three decimals as text.
     */
    private double bdxs = 0;
    /**
     * Set on each jack pick as the number of comma-separated entries in the jack field.
     */
    private int qjdNum = 0;  //千斤顶个数
    private double edyy = 0;  //额定压力
    private double edcl = 0;  //额定测量
    private String strBdxs = "";
    /**
     * Per-jack coefficients from the last jack pick; entries equal to "nothing" are skipped when
     * summing but still count toward the list size.
     */
    private ArrayList<String> xsList = new ArrayList<String>();
    /**
     * Combined jack coefficient 1/Σ(1/x); zeroed only when the jack picker is opened.
     */
    private double sumb = 0;

    private String ip = "";
    private String serverPort = "";

    /**
     * sjkNum and the four codes below are copied from Entity in onCreate and prefixed to every
     * outgoing command.
     */
    private String sjkNum = "";

    private String dwdm1 = "";
    private String dwdm2 = "";
    private String shidm = "";
    private String qudm = "";

    private String quanxian = "";
    private String dlname = "";
    /**
     * Any value other than "0" keeps rjTypeLayout visible.
     */
    private String rjtype = "0";
    /** 该委托下是否有设备未备案 **/
    private String sbbabool = "false";

    ArrayList<SheBeiEntity> qjdList = new ArrayList<SheBeiEntity>();

    /**
     * Binds the views, copies settings and codes from the application object, then starts the
     * first network request before the title's close handler is attached.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去除标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.jc_sbry_shangchuang);

        txt_jc_rysbsc_gcfzr = (EditText)findViewById(R.id.txt_jc_rysbsc_gcfzr);
        txt_jc_rysbsc_jcgcs = (EditText)findViewById(R.id.txt_jc_rysbsc_jcgcs);
        txt_jc_rysbsc_jcsyy = (EditText)findViewById(R.id.txt_jc_rysbsc_jcsyy);
        txt_jc_rysbsc_yqbh = (EditText)findViewById(R.id.txt_jc_rysbsc_yqbh);
        txt_jc_rysbsc_wy = (EditText)findViewById(R.id.txt_jc_rysbsc_wy);
        txt_jc_rysbsc_hz = (EditText)findViewById(R.id.txt_jc_rysbsc_hz);
        txt_jc_rysbsc_yy = (EditText)findViewById(R.id.txt_jc_rysbsc_yy);
        txt_jc_rysbsc_qjd = (EditText)findViewById(R.id.txt_jc_rysbsc_qjd);
        txt_jc_rysbsc_bz = (EditText)findViewById(R.id.txt_jc_rysbsc_bz);
        txt_jc_rysbsc_lsh = (EditText)findViewById(R.id.txt_jc_rysbsc_lsh);
        txt_jc_rysbsc_zh = (EditText)findViewById(R.id.txt_jc_rysbsc_zh);
        btn_jc_rysbsc_xs = (TextView)findViewById(R.id.btn_jc_rysbsc_xs);
        btn_jc_rysbsc_yqbh = (Button)findViewById(R.id.btn_jc_rysbsc_yqbh);
        btn_jc_rysbsc_wy = (Button)findViewById(R.id.btn_jc_rysbsc_wy);
        btn_jc_rysbsc_hz = (Button)findViewById(R.id.btn_jc_rysbsc_hz);
        btn_jc_rysbsc_yy = (Button)findViewById(R.id.btn_jc_rysbsc_yy);
        btn_jc_rysbsc_qjd = (Button)findViewById(R.id.btn_jc_rysbsc_qjd);
        btn_jc_rysbsc_gcfzr = (Button)findViewById(R.id.btn_jc_rysbsc_gcfzr);
        btn_jc_rysbsc_jcgcs = (Button)findViewById(R.id.btn_jc_rysbsc_jcgcs);
        btn_jc_rysbsc_jcsyy = (Button)findViewById(R.id.btn_jc_rysbsc_jcsyy);

        simpledraw_btn = (Button)findViewById(R.id.simpledraw_btn);//简单制图

        rjTypeLayout = (LinearLayout)findViewById(R.id.linearLayout03);


        // The Application object is an Entity; its getters supply the server address and port, the
        // codes prefixed to every command, and the login name sent with uploads.
        Entity myApp = (Entity) getApplication();
        ip = myApp.getStrIP_1();
        serverPort = myApp.getStrDK_1();
        sjkNum = myApp.getSJKNum();

        qudm = myApp.getQudm();
        shidm = myApp.getShidm();
        dwdm1 = myApp.getDwdm1();
        dwdm2 = myApp.getDwdm2();

        quanxian = myApp.getQuanXian();
        dlname = myApp.getName();

        rjtype = myApp.getRjType();

        // rjtype "0" hides the software-supplier section.
        if(rjtype.equals("0")){

            rjTypeLayout.setVisibility(View.GONE);

        }


        // The launching Intent must carry extras; lsh and zh identify the commission in every
        // command sent from this screen.
        Bundle bundle = this.getIntent().getExtras();
        lsh = bundle.getString("lsh");
        zh = bundle.getString("zh");
        sbbabool = bundle.getString("sbbabool");
        txt_jc_rysbsc_lsh.setText(lsh);
        txt_jc_rysbsc_zh.setText(zh);

        //如果 sbbabool == null 则先请求该委托下设备数据库备案情况
        if (sbbabool == null) {
            //调用请求公用方法
            connectSBBA();
        } else {//否则直接请求委托单设备
            //调用请求公用方法
            connect();
        }


        // Tapping this title text closes the screen without uploading.
        txt_JC_SbRy_shangchuan=(TextView)findViewById(R.id.txt_JC_SbRy_shangchuan);
        txt_JC_SbRy_shangchuan.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {

                JCSBRYShangChuang.this.finish();

            }

        });

    }

   private TextView txt_JC_SbRy_shangchuan;
    //上传
    public void ShangChuan(View view){

        // Checks run in this order: coefficient, instrument, displacement sensor, load or oil
        // sensor, jack. The first failure shows a toast and returns before connecting. The three
        // staff fields are not required.
        String strXs = btn_jc_rysbsc_xs.getText().toString();

        if((strBdxs.length()!=0 && !strBdxs.equals("")) || (strXs.length()!=0 && !strXs.equals("标定系数：")) ){

        }else{
            Toast.makeText(JCSBRYShangChuang.this, "标定系数计算有误，请重新选择设备！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The uploaded value is whatever follows the "标定系数：" prefix in the label. For "标定系数：0.667"
        // this gives "0.667"; for "参数不全" the split has one part and yields "", which the next
        // check rejects.
        strBdxs = strXs.split("标定系数：").length > 1 ? strXs.split("标定系数：")[1] : "";
        // Also rejects text that isNumeric refuses and any value equal to zero, such as "0.000".
        if(strBdxs.length()==0 || !isNumeric(strBdxs) || Float.parseFloat(strBdxs)==0){
            Toast.makeText(JCSBRYShangChuang.this, "标定系数计算有误，请重新选择设备！", Toast.LENGTH_SHORT).show();
            return;
        }

        if(txt_jc_rysbsc_yqbh.getText().toString().trim().length()==0){
            Toast.makeText(JCSBRYShangChuang.this, "请选择仪器！", Toast.LENGTH_SHORT).show();
            return;
        }
        if(txt_jc_rysbsc_wy.getText().toString().trim().length()==0){
            Toast.makeText(JCSBRYShangChuang.this, "请选择位移传感器！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only one of the two sensor kinds is needed, since picking either one clears the other.
        if(txt_jc_rysbsc_hz.getText().toString().trim().length()==0 && txt_jc_rysbsc_yy.getText().toString().trim().length()==0){
            Toast.makeText(JCSBRYShangChuang.this, "请选择荷载传感器或油压传感器！", Toast.LENGTH_SHORT).show();
            return;
        }
        if(txt_jc_rysbsc_qjd.getText().toString().trim().length()==0){
            Toast.makeText(JCSBRYShangChuang.this, "请选择千斤顶！", Toast.LENGTH_SHORT).show();
            return;
        }

        // SocketStart and the write happen on the calling thread; only the reply is read on the
        // worker.
        try{
            socketThread = new SocketThread();
            socketThread.SocketStart(ip, serverPort);
            if (socketThread.isConnected()) {
                mBufferedReader = socketThread.getBufferedReader();
                mPrintWriter = socketThread.getPrintWriter();

                // Fields go out in the 0803 order: lsh, zh, instrument, displacement, load, oil,
                // jack, the two staff fields, remark, coefficient, project lead, the literal 1 and
                // the login name.
                String strYqbh = txt_jc_rysbsc_yqbh.getText().toString();
                String strDzycgq = txt_jc_rysbsc_wy.getText().toString();
                String strHzcgq = txt_jc_rysbsc_hz.getText().toString();
                String strYycgq = txt_jc_rysbsc_yy.getText().toString();
                String strQjd = txt_jc_rysbsc_qjd.getText().toString();
                String strGcfzr = txt_jc_rysbsc_gcfzr.getText().toString();
                String strJcgcs = txt_jc_rysbsc_jcgcs.getText().toString();
                String strJcsyy = txt_jc_rysbsc_jcsyy.getText().toString();
                String strBz	= txt_jc_rysbsc_bz.getText().toString();

                //委托上传设备数据信息
                String outStr = "newshouji￡￡|13"+sjkNum+"|"+shidm+qudm+dwdm1+dwdm2+"|0803|"+lsh+"|"+zh+"|"
                        +strYqbh+"|"+strDzycgq+"|"+strHzcgq+"|"+strYycgq+"|"+strQjd+"|"+strJcgcs+"|"+strJcsyy+"|"+strBz+"|"+strBdxs+"|"+strGcfzr+"|1|"+dlname;

                // print adds no line terminator, so the command goes out exactly as built once
                // flush is called.
                mPrintWriter.print(outStr);
                mPrintWriter.flush();

                // Success or failure is reported later by mHandler, not by this method.
                thread = new Thread(doThread);
                thread.start();
            }else{
                Toast.makeText(JCSBRYShangChuang.this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();
            }
        } catch (UnknownHostException e) {
            System.out.println("连接失败");
            Toast.makeText(JCSBRYShangChuang.this, "连接失败", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        } catch (SocketTimeoutException e){
            System.out.println("连接超时，服务器未开启或IP错误");
            Toast.makeText(JCSBRYShangChuang.this, "连接超时，服务器未开启或IP错误", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        } catch (IOException e) {
            System.out.println("连接失败");
            e.printStackTrace();
        }
    }

    //关闭界面
    public void CloseActivity(View view){
        finish();
    }

    //选择人员
    public void XzRy(View view){
        // Codes 6, 7 and 8 mark the three staff roles and match the strFH codes onActivityResult
        // uses to pick which staff field to fill.
        String rylx = "";
        if (view.getId() == R.id.btn_jc_rysbsc_gcfzr) {
            rylx = "6";
        }else if (view.getId() == R.id.btn_jc_rysbsc_jcgcs) {
            rylx = "7";
        }else if (view.getId() == R.id.btn_jc_rysbsc_jcsyy) {
            rylx = "8";
        }
        // Request code 1 is shared with the device pickers; onActivityResult tells results apart
        // by strFH, not by request code.
        Intent intent = new Intent();
        intent.setClass(JCSBRYShangChuang.this,JCSBRYShangChuangXzry.class);
        Bundle bundle = new Bundle();
        bundle.putString("rylx", rylx);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1);
    }

    //选择设备
    public void XzSb(View view){

        // Load, oil-pressure and jack each use their own picker screen; instrument and
        // displacement share one.
        String yqlx = "";	//设备类型  1仪器  2位移传感器  3荷载传感器  4油压传感器  5千斤顶

        Intent intent = new Intent();

        //仪器
        if (view.getId() == R.id.btn_jc_rysbsc_yqbh) {
            intent.setClass(JCSBRYShangChuang.this,JCSBRYShangChuangXzsb.class);
            yqlx = "1";
        }
        //位移传感器
        else if (view.getId() == R.id.btn_jc_rysbsc_wy) {
            intent.setClass(JCSBRYShangChuang.this,JCSBRYShangChuangXzsb.class);
            yqlx = "2";
        }
        //荷载传感器
        else if (view.getId() == R.id.btn_jc_rysbsc_hz) {
            intent.setClass(JCSBRYShangChuang.this,JCSBRYShangChuangXzsbHz.class);
            yqlx = "3";
        }
        //油压传感器
        else if (view.getId() == R.id.btn_jc_rysbsc_yy) {
            intent.setClass(JCSBRYShangChuang.this,JCSBRYShangChuangXzsbYy.class);
            yqlx = "4";
        }
        //千斤定
        else if (view.getId() == R.id.btn_jc_rysbsc_qjd) {
            // Needed because onActivityResult adds to sumb for every jack result; without this a
            // second jack pick would combine with the first.
            sumb = 0;//对设备的标定系数合计初始化
            intent.setClass(JCSBRYShangChuang.this,JCSBRYShangChuangXzsbQjd.class);
            yqlx = "5";
        }

        Bundle bundle = new Bundle();
        bundle.putString("yqlx", yqlx);

        intent.putExtras(bundle);
        startActivityForResult(intent, 1);

    }

    /**
     * Handles every picker result. Only RESULT_OK (-1) is processed, and the returned bundle must
     * carry strReturn and strFH.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == -1){
            super.onActivityResult(requestCode, resultCode, data);
            Bundle bundle = data.getExtras();
            //对应选择人员界面的人名,选择设备界面的仪器编号
            String str = bundle.getString("strReturn");
            //填充的位置
            strFH = bundle.getString("strFH");

            // Jack results first fold the per-jack coefficients into sumb as 1/Σ(1/x). Example:
            // xslist ["2","2"] gives 1/(0.5+0.5) = 1; ["4","nothing"] gives 4; all "nothing"
            // leaves sumb at 0.
            if (strFH.equals("5")) {
                xsList = bundle.getStringArrayList("xslist");
                for(int i=0;i<xsList.size();i++){
                    if(!xsList.get(i).equals("nothing")){
                        sumb+=1/Double.parseDouble(xsList.get(i));
                    }
                }
                if (sumb != 0) {
                    sumb = 1/sumb;
                }
            }

            //填充仪器
            if (strFH.equals("1")) {
                txt_jc_rysbsc_yqbh.setText(str);
            }//填充位移传感器
            else if (strFH.equals("2")) {
                txt_jc_rysbsc_wy.setText(str);
            }//填充荷载传感器
            else if (strFH.equals("3")) {
                // Picking a load sensor clears the oil-pressure sensor and sets the remark text,
                // since the coefficient is based on one or the other.
                txt_jc_rysbsc_hz.setText(str);
                txt_jc_rysbsc_yy.setText("");
                txt_jc_rysbsc_bz.setText("荷载传感器千斤顶不需要标定");
                // An empty canshu1 clears the label; a non-numeric one makes parseDouble throw.
                if(bundle.getString("canshu1").equals("")){
                    btn_jc_rysbsc_xs.setText("");
                }else{
                    hzXs = Double.parseDouble(bundle.getString("canshu1"));
                    // With no jack chosen yet the label is left as it is; a later jack pick
                    // recomputes it from hzXs.
                    if (qjdNum > 0) {
                        // Example: hzXs 1.5 with 3 jacks gives 0.5, shown as "标定系数：0.500".
                        bdxs = hzXs/ qjdNum;
                        if(bdxs==0)
                            btn_jc_rysbsc_xs.setText("参数不全");
                        else{
                            // new BigDecimal(double) keeps the exact binary value before HALF_UP
                            // rounding to three places, so 0.6666… becomes "0.667".
                            strBdxs = new BigDecimal(bdxs).setScale(3,   BigDecimal.ROUND_HALF_UP).toString();
                            btn_jc_rysbsc_xs.setText("标定系数："+strBdxs);
                        }
                    }
                }
            }//填充油压传感器
            else if (strFH.equals("4")) {
                txt_jc_rysbsc_yy.setText(str);
                txt_jc_rysbsc_hz.setText("");
                txt_jc_rysbsc_bz.setText("油压传感器千斤顶必须标定");
                // canshu1 and canshu2 must both be numeric; an empty or missing value makes
                // parseDouble throw.
                lmd = Double.parseDouble(bundle.getString("canshu1"));
                lc = Double.parseDouble(bundle.getString("canshu2"));
                if (qjdNum > 0) {
                    // Zeroed first so a coefficient from an earlier pick cannot survive when the
                    // checks below fail.
                    bdxs = 0;
                    // When every jack returned an xslist entry, the combined sumb is used.
                    // Example: lc 60, sumb 1, lmd 0.5 gives 1200/60*1*0.5 = 10. Otherwise the
                    // jacks' rated values edyy and edcl are used.
                    if (xsList.size()==qjdNum) {
                        if (lmd == 0 || lc == 0) {
                            btn_jc_rysbsc_xs.setText("参数不全");
                        } else {
                            bdxs = 1200/lc*sumb*lmd;
                        }
                    }else{
                        if (edyy == 0)//千斤顶额定压力
                        {
                            btn_jc_rysbsc_xs.setText("参数不全");
                        }
                        else if (edcl == 0)//千斤顶额定测量
                        {
                            btn_jc_rysbsc_xs.setText("参数不全");
                        }
                        else if (lmd == 0)
                        {
                            btn_jc_rysbsc_xs.setText("参数不全");
                        }
                        else if (lc == 0)//	油压传感器量程
                        {
                            btn_jc_rysbsc_xs.setText("参数不全");
                        }
                        else {
                            // Example: edyy 500, lmd 0.5, lc 60, edcl 100 and 2 jacks give
                            // 300000/12000 = 25, shown as "25.000".
                            bdxs = (edyy*lmd*1200)/(lc*edcl*qjdNum);
                        }
                    }
                    // The rounded value is written only when a branch above computed a non-zero
                    // bdxs. Otherwise the label shows "参数不全".
                    if (bdxs == 0) {
                        btn_jc_rysbsc_xs.setText("参数不全");
                    } else {
                        strBdxs = new BigDecimal(bdxs).setScale(3, BigDecimal.ROUND_HALF_UP).toString();
                        btn_jc_rysbsc_xs.setText("标定系数："+strBdxs);
                    }
                }
            }//填充千斤定
            else if (strFH.equals("5")) {
                txt_jc_rysbsc_qjd.setText(str);
                // Jack count is the number of comma-separated codes, so "a,b,c" gives 3; an empty
                // string still splits into one part and counts as 1.
                qjdNum = txt_jc_rysbsc_qjd.getText().toString().split(",").length;

                // Rated values from the jack picker; both must parse as numbers or parseDouble
                // throws.
                edyy = Double.parseDouble(bundle.getString("canshu1"));
                edcl = Double.parseDouble(bundle.getString("canshu2"));
                // A load sensor already chosen takes priority over an oil-pressure sensor when
                // recomputing.
                if (txt_jc_rysbsc_hz.getText().toString().length() > 0){
                    // More than one load-sensor code clears the label instead of computing a
                    // coefficient.
                    if(txt_jc_rysbsc_hz.getText().toString().split("\\,").length>1){
                        btn_jc_rysbsc_xs.setText("");
                    }else{
                        if (qjdNum > 0) {
                            bdxs = hzXs/ qjdNum;
                            if(bdxs==0)
                                btn_jc_rysbsc_xs.setText("参数不全");
                            else{
                                strBdxs = new BigDecimal(bdxs).setScale(3,   BigDecimal.ROUND_HALF_UP).toString();
                                btn_jc_rysbsc_xs.setText("标定系数："+strBdxs);
                            }
                        }
                    }
                }else if (txt_jc_rysbsc_yy.getText().length() > 0){
                    // Same two formulas as the oil-sensor branch, using lmd and lc from the last
                    // oil-sensor pick and sumb from this jack pick.
                    if (qjdNum > 0) {
                        if(xsList.size()==qjdNum){
                            if (lmd == 0) {
                                btn_jc_rysbsc_xs.setText("参数不全");
                            } else {
                                bdxs = 1200/lc*sumb*lmd;
                            }
                        }else{
                            if (edyy == 0)//千斤顶额定压力
                            {
                                btn_jc_rysbsc_xs.setText("参数不全");
                            }
                            else if (edcl == 0)//千斤顶额定测量
                            {
                                btn_jc_rysbsc_xs.setText("参数不全");
                            }
                            else if (lmd == 0)
                            {
                                btn_jc_rysbsc_xs.setText("参数不全");
                            }
                            else if (lc == 0)//	油压传感器量程
                            {
                                btn_jc_rysbsc_xs.setText("参数不全");
                            }
                            else {
                                bdxs = (edyy*lmd*1200)/(lc*edcl*qjdNum);
                            }
                        }
                    }
                    // The label is written here whether or not a branch above set bdxs, so it
                    // shows whatever bdxs holds at this point, which can be 0.000 or a value from
                    // an earlier pick, and it replaces any "参数不全" set just above.
                    strBdxs = new BigDecimal(bdxs).setScale(3, BigDecimal.ROUND_HALF_UP).toString();
                    btn_jc_rysbsc_xs.setText("标定系数："+strBdxs);
                }
            }//填充工程负责人
            else if (strFH.equals("6")) {
                txt_jc_rysbsc_gcfzr.setText(str);
            }else if (strFH.equals("7")) {
                txt_jc_rysbsc_jcgcs.setText(str);
            }else if (strFH.equals("8")) {
                txt_jc_rysbsc_jcsyy.setText(str);
            }
        }
    }

    /**
     * Runs on the worker: waits up to 10 seconds per read, passes each non-empty reply line to
     * mHandler, and reports failure only when an exception comes before any line was received.
     */
    private Runnable doThread = new Runnable(){

        @Override
        public void run() {
            boolean isJx = false;
            try {
                // A timeout before any reply goes to the catch block and becomes message 2.
                socketThread.getSocket().setSoTimeout(10000);
                while (true) {
                    String str = mBufferedReader.readLine();
                    // A null line (end of stream) or an empty line ends the loop without posting
                    // anything.
                    if (str == null || str.length() == 0) {
                        break;//对方断开链接
                    }
                    else {
                        // reMsg is appended to rather than replaced, so text the handler has not
                        // yet consumed would be prefixed to the next reply.
                        reMsg = reMsg+str;
                        System.out.println(reMsg);

                        Message msg = new Message();
                        msg.what = 1;
                        mHandler.sendMessage(msg);
                        // The socket is closed right after the first line is posted; isJx keeps
                        // any later read failure from being reported as an upload failure.
                        socketThread.AllClose();

                        isJx = true;
                    }
                }
            }catch(Exception e){
                e.printStackTrace();

                // Only failures before any reply line show the upload-failed toast, whichever
                // command was sent.
                if (isJx == false) {
                    try {
                        socketThread.AllClose();
                        Message msg = new Message();
                        msg.what = 2;
                        mHandler.sendMessage(msg);
                    }
                    catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            } finally {

                // Runs on every exit path; the fields are nulled so the next request sets fresh
                // streams.
                if(mBufferedReader != null || mPrintWriter != null){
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
     * Created with the activity, so it handles messages on the main thread. Message 1 means a
     * reply is in reMsg; message 2 means the connection failed or timed out before any reply.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if(msg.what == 1){
                // The worker is interrupted and dropped before the reply is handled, since a
                // handler branch may start a new request that replaces thread.
                if (thread != null) {
                    thread.interrupt();
                    thread = null;
                }

                // Replies start with the four-character command code; the payload starts at index
                // 5, after one separator character, so a 0803 reply ending in "YES" yields
                // strReturn "YES".
                commandCode = reMsg.substring(0, 4);
                //上传结果
                if(commandCode.equals("0803")){
                    String strReturn = reMsg.substring(5,reMsg.length());
                    reMsg = "";

                    // Only YES closes the screen; NO shows a toast and any other text shows
                    // nothing.
                    if (strReturn.equals("YES")) {
                        Toast.makeText(JCSBRYShangChuang.this, "上传成功！", Toast.LENGTH_LONG).show();
                        JCSBRYShangChuang.this.finish();
                    }else{
                        if (strReturn.equals("NO"))
                            Toast.makeText(JCSBRYShangChuang.this, "上传失败！", Toast.LENGTH_LONG).show();
                    }
                }
                //请求委托单设备
                else if(commandCode.equals("0804")){
                    String strReturn = reMsg.substring(5,reMsg.length());
                    reMsg = "";

                    // NODATA leaves the form as it is, so all devices and staff can be chosen by
                    // hand.
                    if(strReturn.equals("NODATA")){

                    }else{
                        //筛选委托单中设备
                        strHang = strReturn.split("\\$");
                        // Columns of the first row: 0 instrument, 1 displacement sensor, 2 load
                        // sensor, 3 oil sensor, 4 jack, 5 and 6 the two staff fields, 7 remark, 8
                        // coefficient, 9 project lead, 10 status. At least 11 columns are needed.
                        strLie = strHang[0].split("\\|");

                        // Any status other than "2" only fills and locks the instrument;
                        // everything else stays editable.
                        if(!strLie[10].equals("2")){
                            txt_jc_rysbsc_yqbh.setText(strLie[0]);
                            txt_jc_rysbsc_yqbh.setEnabled(false);
                            btn_jc_rysbsc_yqbh.setEnabled(false);
                        }else{
                            if(strLie[10].equals("2")){

                                // bool ends up true whenever a device field is left for the user
                                // to choose; together with bool_ry it decides whether
                                // simpledraw_btn is enabled.
                                boolean bool = true;

                                txt_jc_rysbsc_yqbh.setText(strLie[0]);
                                txt_jc_rysbsc_wy.setText(strLie[1]);
//								设备类型填充
                                if((strLie[4].trim().length()>0) && (strLie[2].trim().length()>0 || strLie[3].trim().length()>0)){
                                    // A jack plus at least one sensor means a stored device set:
                                    // it is shown and the three pickers locked, unless column 8 is
                                    // not numeric, in which case the set is cleared and unlocked.
                                    txt_jc_rysbsc_hz.setText(strLie[2]);
                                    txt_jc_rysbsc_yy.setText(strLie[3]);
                                    txt_jc_rysbsc_qjd.setText(strLie[4]);
                                    btn_jc_rysbsc_xs.setText("标定系数："+strLie[8]);

                                    btn_jc_rysbsc_hz.setEnabled(false);
                                    btn_jc_rysbsc_yy.setEnabled(false);
                                    btn_jc_rysbsc_qjd.setEnabled(false);

                                    if(!isNumeric(strLie[8])){
                                        txt_jc_rysbsc_hz.setText("");
                                        txt_jc_rysbsc_yy.setText("");
                                        txt_jc_rysbsc_qjd.setText("");
                                        btn_jc_rysbsc_xs.setText("标定系数：");

                                        btn_jc_rysbsc_hz.setEnabled(true);
                                        btn_jc_rysbsc_yy.setEnabled(true);
                                        btn_jc_rysbsc_qjd.setEnabled(true);

                                        bool=true;
                                    }else{
                                        bool=false;
                                    }
                                }else{
                                    txt_jc_rysbsc_hz.setText("");
                                    txt_jc_rysbsc_yy.setText("");
                                    txt_jc_rysbsc_qjd.setText("");
                                    btn_jc_rysbsc_xs.setText("标定系数：");

                                    btn_jc_rysbsc_hz.setEnabled(true);
                                    btn_jc_rysbsc_yy.setEnabled(true);
                                    btn_jc_rysbsc_qjd.setEnabled(true);
                                    bool=true;
                                }

                                //人员填充
                                txt_jc_rysbsc_gcfzr.setText(strLie[9]);
                                // Staff names and the remark are filled from columns 5, 6 and 7,
                                // with the project lead from column 9 above.
                                txt_jc_rysbsc_jcgcs.setText(strLie[5]);
                                txt_jc_rysbsc_jcsyy.setText(strLie[6]);
                                txt_jc_rysbsc_bz.setText(strLie[7]);
                                boolean bool_ry = true;
                                // The staff pickers stay locked only when all three staff columns
                                // are non-empty.
                                if( strLie[5].length()==0 || strLie[6].length()==0 || strLie[9].length()==0 ){
                                    btn_jc_rysbsc_gcfzr.setEnabled(true);
                                    btn_jc_rysbsc_jcgcs.setEnabled(true);
                                    btn_jc_rysbsc_jcsyy.setEnabled(true);
                                    bool_ry = true;
                                }else{
                                    btn_jc_rysbsc_gcfzr.setEnabled(false);
                                    btn_jc_rysbsc_jcgcs.setEnabled(false);
                                    btn_jc_rysbsc_jcsyy.setEnabled(false);

                                    bool_ry = false;
                                }

                                // Instrument and displacement pickers lock only when both are
                                // filled.
                                if(strLie[0].length()>0 && strLie[1].length()>0){
                                    btn_jc_rysbsc_yqbh.setEnabled(false);
                                    btn_jc_rysbsc_wy.setEnabled(false);
                                }else{
                                    btn_jc_rysbsc_yqbh.setEnabled(true);
                                    btn_jc_rysbsc_wy.setEnabled(true);
                                    bool = true;
                                }
//								存在未备案设备时清空设备并允许重新选择

                                if("true".equals(sbbabool)){
                                    // An unfiled device (sbbabool "true", from the extra or the
                                    // 0602 reply) overrides the choices above: every device field
                                    // is cleared and unlocked.
                                    txt_jc_rysbsc_yqbh.setText("");
                                    txt_jc_rysbsc_wy.setText("");

                                    btn_jc_rysbsc_yqbh.setEnabled(true);
                                    btn_jc_rysbsc_wy.setEnabled(true);

                                    txt_jc_rysbsc_hz.setText("");
                                    txt_jc_rysbsc_yy.setText("");
                                    txt_jc_rysbsc_qjd.setText("");
                                    btn_jc_rysbsc_xs.setText("标定系数：");

                                    btn_jc_rysbsc_hz.setEnabled(true);
                                    btn_jc_rysbsc_yy.setEnabled(true);
                                    btn_jc_rysbsc_qjd.setEnabled(true);

                                    bool = true;
                                }

                                // simpledraw_btn is enabled while any staff or device field is
                                // still open for choosing.
                                if(bool_ry || bool){
                                    simpledraw_btn.setEnabled(true);
                                }else{
                                    simpledraw_btn.setEnabled(false);
                                }

                            }
                        }
                    }

                }else if(commandCode.equals("0602")){
                    String strReturn = reMsg.substring(5,reMsg.length());
                    reMsg = "";
                    // The 0602 reply holds device rows and a summary row separated by ⊙; "NODATA⊙"
                    // means there is nothing to check.
                    if(strReturn.equals("NODATA⊙")){
                        sbbabool="false";
                    }
                    else{
                        String table []= strReturn.split("\\⊙");
                        // These locals shadow the fields used by 0804. Column 3 of the summary row
                        // is the filing flag, and a shorter row counts as no flag.
                        String strLie [] = table[1].split("\\|");
                        String strHang [] = table[0].split("\\$");
//					是否备案信息
                        String strBabool = strLie.length>3?strLie[3]:"";

                        // Only flag "2" triggers the scan; otherwise sbbabool keeps its earlier
                        // value, which is null when reached from onCreate and is treated as not
                        // "true" by the 0804 branch.
                        if(strBabool.equals("2")){
                            sbbabool="false";
                            // Column 4 of each device row holds its filing status; one "设备未备案" is
                            // enough, and later rows are not checked again.
                            for(int i=0;i<strHang.length;i++){
                                String strSb[] = strHang[i].split("\\|");
                                if(sbbabool.equals("false")){
                                    if(strSb[4].equals("设备未备案")){
                                        sbbabool="true";
                                    }
                                }
                            }
                        }
                    }

                    // 0804 is sent after every 0602 reply, so the form loads with sbbabool already
                    // decided.
                    connect();
                }
            }
            else if (msg.what == 2) {
                // Shown for any request that failed before a reply, including the 0602 and 0804
                // lookups.
                Toast.makeText(JCSBRYShangChuang.this, "上传失败！", Toast.LENGTH_LONG).show();
            }
        }

    };

    //请求委托单设备
    public void connect(){
        // Sends command 0804 with lsh and zh; the reply is handled by the 0804 branch of mHandler,
        // and connection errors are reported here on the calling thread.
        try{
            socketThread = new SocketThread();
            socketThread.SocketStart(ip, serverPort);
            if (socketThread.isConnected()) {
                mBufferedReader = socketThread.getBufferedReader();
                mPrintWriter = socketThread.getPrintWriter();

                //请求委托单设备
                String outStr = "newshouji￡￡|13"+sjkNum+"|"+shidm+qudm+dwdm1+dwdm2+"|0804|"+lsh+"|"+zh;
                mPrintWriter.print(outStr);
                mPrintWriter.flush();

                thread = new Thread(doThread);
                thread.start();
            }
            else {
                Toast.makeText(JCSBRYShangChuang.this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();
            }
        } catch (UnknownHostException e) {
            System.out.println("连接失败");
            Toast.makeText(JCSBRYShangChuang.this, "连接失败", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        } catch (SocketTimeoutException e){
            System.out.println("连接超时，服务器未开启或IP错误");
            Toast.makeText(JCSBRYShangChuang.this, "连接超时，服务器未开启或IP错误", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        } catch (IOException e) {
            System.out.println("连接失败");
            e.printStackTrace();
        }
    }

    //请求该委托下设备数据库备案情况
    public void connectSBBA(){
        // Sends command 0602 for the same commission; its handler branch sets sbbabool and then
        // calls connect.
        try{
            socketThread = new SocketThread();
            socketThread.SocketStart(ip, serverPort);
            if (socketThread.isConnected()) {
                mBufferedReader = socketThread.getBufferedReader();
                mPrintWriter = socketThread.getPrintWriter();

                //请求该委托下设备数据库备案情况
                String outStr = "newshouji￡￡|13"+sjkNum+"|"+shidm+qudm+dwdm1+dwdm2+"|0602|"+lsh+"|"+zh;
                mPrintWriter.print(outStr);
                mPrintWriter.flush();

                thread = new Thread(doThread);
                thread.start();
            }
            else {
                Toast.makeText(JCSBRYShangChuang.this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();
            }
        } catch (UnknownHostException e) {
            System.out.println("连接失败");
            Toast.makeText(JCSBRYShangChuang.this, "连接失败", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        } catch (SocketTimeoutException e){
            System.out.println("连接超时，服务器未开启或IP错误");
            Toast.makeText(JCSBRYShangChuang.this, "连接超时，服务器未开启或IP错误", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        } catch (IOException e) {
            System.out.println("连接失败");
            e.printStackTrace();
        }
    }
    // ======使用Pattern 类的matches方法验证是否为数字
    public static boolean isNumeric(String str) {
        // Accepts a string only if BigDecimal parses it and its canonical form is digits with an
        // optional leading minus and at most one decimal point. Null and unparsable text return
        // false, and "1E3" also fails because BigDecimal renders it as "1E+3".
        Pattern pattern = Pattern.compile("-?[0-9]+\\.?[0-9]*");
        String bigStr;
        try {
            bigStr = new BigDecimal(str).toString();
        } catch (Exception e) {
            return false;//异常 说明包含非数字。
        }
        Matcher isNum = pattern.matcher(bigStr);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    /**
     * Opens the other-device upload screen for the same commission, passing zh and lsh; no result
     * is awaited.
     */
    public void OnBtnQtsb(View view){
        Intent intent = new Intent();
        intent.setClass(JCSBRYShangChuang.this,JCSBRYQiTaSBShangChuan.class);
        Bundle bundle = new Bundle();

        bundle.putString("zh", zh);
        bundle.putString("lsh", lsh);

        intent.putExtras(bundle);
        startActivity(intent);
    }

}
