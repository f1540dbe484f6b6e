/*
 * Takes and uploads up to four numbered photos, extra photos and staff and equipment data for one
 * lsh and pile number. Every server exchange takes the same path: a method builds a pipe-separated
 * request in msgText, connect() sends it over a new socket and starts a worker running doThread,
 * and the reply reaches mHandler on the main thread, which branches on its first four characters.
 * On each resume a chain of requests runs 0410, then 0409, then 0418, and each reply handler sends
 * the next request, to label and enable the photo buttons. A photo button checks the pile number
 * and a location fix and sends 0408; only a reply of 2, 3 or 4 opens the camera, and
 * onActivityResult hands the picture and coordinates to PhotoDetailActivity. locationListener
 * keeps longitude and latitude current for these checks.
 */
package com.example.jcqmobilesystem;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.example.jcqmobilesystem.jc.JCSBRYShangChuang;
import com.example.jcqmobilesystem.utils.CustomDialog;
import com.example.jcqmobilesystem.utils.Entity;
import com.example.jcqmobilesystem.utils.MyApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class PictureYscActivity extends Activity {

    /**
     * txtZhuanghao holds the pile number that is appended to the 0408, 0409, 0416 and 0308
     * requests; the watcher set up in onCreate strips whitespace from it and caps it at mMaxLenth
     * characters.
     */
    private EditText txtWtbh,txtZhuanghao,txtScr;
    private TextView txtRemark;
    /**
     * The four photo buttons; the 0410 reply labels them with their names, and the 0409 reply
     * marks uploaded ones and may disable them.
     */
    private Button btnPic1,btnPic2,btnPic3,btnPic4;
    private File file;//文件
    private Uri uri;//路径
    /**
     * Connection settings and unit codes copied from the Entity application object in onCreate;
     * sjkNum and the joined shidm, qudm, dwdm1 and dwdm2 form the header of every request.
     */
    public String ip="",dk="", sjkNum = "",dwdm1 = "",dwdm2 = "",shidm="",qudm="",quanxian="";
    /**
     * Static, so it is shared by all instances of this activity and keeps its value after this one
     * is destroyed; set from getFwqRjbbh in onCreate.
     */
    public static int fwqbah=0;
    /**
     * Static; holds the first field of the most recent 0418 reply.
     */
    public static String text="";

    /**
     * User name from Entity; shown in txtScr and sent as the last field of the 0418 request.
     */
    public String picscr="";

    /**
     * lsh comes from the launching intent and does not change afterwards; zh is read from the
     * intent for pages other than 1 and 2, and is overwritten with the trimmed pile number before
     * the camera or OtherPictureActivity starts.
     */
    private String lsh = "",zh="";
    /**
     * Reassigned by each photo button before it requests updates again; onDestroy removes updates
     * through whichever manager it holds then.
     */
    private LocationManager locationManager;
    private String locationProvider;
    /**
     * photostatus is the slot 1 to 4 chosen by the last photo button, sent in 0408 and passed to
     * PhotoDetailActivity; page is the intent's mode, which decides whether the pile number can be
     * edited and where back navigation goes.
     */
    String photostatus="",page="";
    /**
     * Set by connect for the latest request; doThread copies them into locals because a reply can
     * start the next connect while an earlier worker is still running.
     */
    SocketThread socketThread;
    Thread thread = null;
    BufferedReader mBufferedReader = null;
    PrintWriter mPrintWriter = null;
    /**
     * Dismissed in doThread's failure path when non-null.
     */
    ProgressDialog progressDialog = null;
    /**
     * reMsg collects reply text posted by doThread; msgText is the request that connect sends
     * next; mlh is the four-character reply code that picks a branch in mHandler.
     */
    private String reMsg = "", msgText = "",mlh="";
    /**
     * The last reply body split on "|"; every branch of mHandler uses it and each reply overwrites
     * it.
     */
    private String[] strHang;
    private Context mContext;
    /**
     * Stored as decimal strings by showLocation; both stay "" until a location arrives, and the
     * photo buttons treat that as no fix.
     */
    private String longitude="",latitude="";//经纬度
    private CustomDialog dialog;
    /**
     * Button names and remark come from the 0410 reply, and the 0409 branch reuses the names when
     * it marks a button as uploaded; otherpiccount comes from the 0416 reply.
     */
    private String otherpiccount,btnpic1name="",btnpic2name="",btnpic3name="",btnpic4name="",remark="";
    /**
     * Static; the extra name fields of the 0410 reply, each followed by "|".
     */
    public static String otherName="";

    /**
     * Upper bound on the pile number's length, enforced in afterTextChanged.
     */
    int mMaxLenth =200 ;  //EditText设置的最大长度
    /**
     * gcmc, gcdz and barq are read only when page is "1" and are passed back to ZhuanghaoActivity
     * when leaving; dw is read for every page.
     */
    private String gcmc="",gcdz="",dw="",barq="";
    /**
     * Removes every character matched by the regex class \s (spaces, tabs, line breaks and
     * similar); for example "K1 2\t3" becomes "K123".
     */
    public static String stringFilter(String str) throws PatternSyntaxException {

        String regEx = "[\\s]"; // 清除掉所有空白字符
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pictureysc);

        // The application object must be an Entity for this cast; all connection and unit codes
        // are read once here, so later changes to Entity are not seen until the activity is
        // created again.
        Entity vo = (Entity) this.getApplication();
        ip = vo.getStrIP_1();
        dk = vo.getStrDK_1();
        sjkNum = vo.getSJKNum();
        qudm=vo.getQudm();
        shidm=vo.getShidm();
        dwdm1 = vo.getDwdm1();
        dwdm2 = vo.getDwdm2();
        quanxian=vo.getQuanXian();
        fwqbah=vo.getFwqRjbbh();

        txtScr = (EditText) this.findViewById(R.id.txtScr);

        txtWtbh = (EditText) this.findViewById(R.id.txtWtbh);

        txtZhuanghao = (EditText) this.findViewById(R.id.txtZhuanghao);
        // setRawInputType only switches the keyboard to a numeric one; it installs no digit-only
        // key listener, so other characters can still be entered or pasted.
        txtZhuanghao.setRawInputType(InputType.TYPE_CLASS_NUMBER);

        btnPic1 = (Button) this.findViewById(R.id.btnPicSc1);
        btnPic2 = (Button) this.findViewById(R.id.btnPicSc2);
        btnPic3 = (Button) this.findViewById(R.id.btnPicSc3);
        btnPic4 = (Button) this.findViewById(R.id.btnPicSc4);

        txtRemark = (TextView) this.findViewById(R.id.textRemark);

        Intent intent = this.getIntent();
        // The extras bundle and its "page" entry must be present, because page.equals below is
        // called on the value.
        Bundle bundle = intent.getExtras();
        lsh = bundle.getString("lsh");
        txtWtbh.setText(lsh);

        picscr=vo.getName();
        txtScr.setText(picscr);

        page=bundle.getString("page");

        // Pages "1" and "2" leave the pile number empty and editable; page "3" fills it from zh
        // and keeps it editable; any other page fills it and locks it, so page "0" shows zh in a
        // disabled field.
        if((!page.equals("1"))&&(!page.equals("2"))){
            if(page.equals("3")){
                zh = bundle.getString("zh");
                txtZhuanghao.setText(zh);
            }else{
                zh = bundle.getString("zh");
                txtZhuanghao.setText(zh);
                txtZhuanghao.setEnabled(false);
            }
        }else{
            txtZhuanghao.setEnabled(true);
        }
        if(page.equals("1")){
            gcmc = bundle.getString("gcmc");
            gcdz = bundle.getString("gcdz");
            barq = bundle.getString("barq");
        }
        dw = bundle.getString("dwdm");

        TextView textView = (TextView)findViewById(R.id.pic);
        // Works as an on-screen back control, like onKeyDown: with a pile number entered it goes
        // to BottomMenuActivity; otherwise page decides. Unlike the back key, page "0" here just
        // finishes, and barq is passed to ZhuanghaoActivity too.
        textView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(txtZhuanghao.getText().length()>0){//判断是否有输入桩号
                    Intent intent = new Intent();
                    intent.setClass(PictureYscActivity.this,
                            BottomMenuActivity.class);
                    startActivity(intent);
                    finish();
                }else{
                    if(page.equals("1")){
                        Intent intent = new Intent();
                        intent.setClass(PictureYscActivity.this,ZhuanghaoActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("zh",zh);
                        bundle.putString("lsh",lsh);
                        bundle.putString("gcmc",gcmc);
                        bundle.putString("gcdz",gcdz);
                        bundle.putString("dwdm", dw);
                        bundle.putString("barq", barq);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    }else if (page.equals("2")||page.equals("0")){
                        finish();
                    }else{
                        // The remaining pages go to TopMenuActivity with every coordinate set to
                        // zero, pic "0" and status "3".
                        Intent intent = new Intent();
                        intent.setClass(PictureYscActivity.this,
                                TopMenuActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("zh",zh);
                        bundle.putString("lsh",lsh);
                        bundle.putDouble("jingdu", Double.parseDouble("0"));
                        bundle.putDouble("weidu", Double.parseDouble("0"));
                        bundle.putDouble("sjjingdu", Double.parseDouble("0"));
                        bundle.putDouble("sjweidu", Double.parseDouble("0"));
                        bundle.putDouble("sjjingdu2", Double.parseDouble("0"));
                        bundle.putDouble("sjweidu2", Double.parseDouble("0"));
                        bundle.putDouble("sjjingdu3", Double.parseDouble("0"));
                        bundle.putDouble("sjweidu3", Double.parseDouble("0"));
                        bundle.putDouble("sjjingdu4", Double.parseDouble("0"));
                        bundle.putDouble("sjweidu4", Double.parseDouble("0"));
                        bundle.putString("pic","0");
                        bundle.putString("status","3");
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });

        // At creation the provider is picked from all providers, enabled or not, with network
        // preferred over GPS; the photo buttons pick among enabled providers only.
        locationManager=(LocationManager)getSystemService(Context.LOCATION_SERVICE); //获取LocationManager对象
        //获取所有位置提供器
        List<String> providers = locationManager.getAllProviders();
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            //如果是网络定位
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            //如果是GPS定位
            locationProvider = LocationManager.GPS_PROVIDER;
        } else {
            Toast.makeText(this, "未获取有效的定位信息！", Toast.LENGTH_SHORT).show();
            // Returning here also skips registering with MyApplication and installing the
            // pile-number TextWatcher below.
            return;
        }

        // 通过LocationManager获取到myPostion
        Location location = null;
        try {
            // A cached fix fills longitude and latitude at once; requestLocationUpdates then
            // refreshes them through locationListener with a minimum interval of 3000 ms and a
            // minimum distance of 1 metre.
            location = locationManager.getLastKnownLocation(locationProvider);
            if(location!=null){
                showLocation(location);
            }
            locationManager.requestLocationUpdates(locationProvider, 3 * 1000, 1, locationListener);
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        MyApplication.getInstance().addActivity(PictureYscActivity.this);


        txtZhuanghao.addTextChangedListener(new TextWatcher() {
            private int cou =0;
            int selectionEnd = 0;
            public void onTextChanged(CharSequence s, int start, int before,int count) {
                cou =before+count;
                String editable = txtZhuanghao.getText().toString();
                String str = stringFilter(editable.toString());
                if(!editable.equals(str)){
                    // setText calls the watcher again; that nested pass finds no whitespace and
                    // does not call setText, so the nesting stops after one level. setText also
                    // moves the cursor to the start, hence the setSelection to the end.
                    txtZhuanghao.setText(str);
                }
                //设置新的光标所在位置
                txtZhuanghao.setSelection(txtZhuanghao.length());
                // Only this final length reaches afterTextChanged; the before+count value set
                // above is overwritten.
                cou =txtZhuanghao.length();
            }
            public void beforeTextChanged(CharSequence s, int start, int count,int after) {
            }
            public void afterTextChanged(Editable s) {
                // Deletes from index mMaxLenth to the cursor. Example: pasting text that makes the
                // field 205 characters long, with the cursor at the end, deletes indices 200 to
                // 205 and leaves 200.
                if (cou > mMaxLenth) {
                    selectionEnd = txtZhuanghao.getSelectionEnd();
                    s.delete(mMaxLenth, selectionEnd);
                }
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same routing as the pic label's click listener, except that page "0" goes to
        // TopMenuActivity here and barq is not passed to ZhuanghaoActivity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(txtZhuanghao.getText().length()>0){//判断是否有输入桩号
                Intent intent = new Intent();

                intent.setClass(PictureYscActivity.this, BottomMenuActivity.class);
                startActivity(intent);
                finish();
            }else{
                if(page.equals("1")){
                    Intent intent = new Intent();
                    intent.setClass(PictureYscActivity.this,ZhuanghaoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("zh",zh);
                    bundle.putString("lsh",lsh);
                    bundle.putString("gcmc",gcmc);
                    bundle.putString("gcdz",gcdz);
                    bundle.putString("dwdm", dw);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                }else if (page.equals("2")){
                    finish();
                }else {
                    Intent intent = new Intent();
                    intent.setClass(PictureYscActivity.this,TopMenuActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("zh",zh);
                    bundle.putString("lsh",lsh);
                    bundle.putDouble("jingdu", Double.parseDouble("0"));
                    bundle.putDouble("weidu", Double.parseDouble("0"));
                    bundle.putDouble("sjjingdu", Double.parseDouble("0"));
                    bundle.putDouble("sjweidu", Double.parseDouble("0"));
                    bundle.putDouble("sjjingdu2", Double.parseDouble("0"));
                    bundle.putDouble("sjweidu2", Double.parseDouble("0"));
                    bundle.putDouble("sjjingdu3", Double.parseDouble("0"));
                    bundle.putDouble("sjweidu3", Double.parseDouble("0"));
                    bundle.putDouble("sjjingdu4", Double.parseDouble("0"));
                    bundle.putDouble("sjweidu4", Double.parseDouble("0"));
                    bundle.putString("pic","0");
                    bundle.putString("status","3");
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                }
            }
            // Returning false without calling super.onKeyDown means the default back handling does
            // not also run.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Registered in onCreate and by each photo button, removed in onDestroy; only
     * onLocationChanged does any work.
     */
    LocationListener locationListener = new LocationListener() {
        // Provider的状态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
        // Provider被enable时触发此函数，比如GPS被打开
        @Override
        public void onProviderEnabled(String provider) {
        }
        // Provider被disable时触发此函数，比如GPS被关闭
        @Override
        public void onProviderDisabled(String provider) {
        }
        // 当坐标改变时触发此函数，如果Provider传进相同的坐标，它就不会被触发
        @Override
        public void onLocationChanged(Location location) {
            showLocation(location);
        }
    };


    /**
     * Coordinates are kept as strings because the photo buttons compare them with "", "0" and
     * "NULL" and pass them as string extras; a latitude of 30.25 is stored as "30.25".
     */
    private void showLocation(Location location){
        //记录经纬度
        latitude = Double.toString(location
                .getLatitude());
        longitude = Double.toString(location
                .getLongitude());

    }

    /**
     * Writes the same longitude and latitude fields that showLocation writes.
     */
    public class MyLocationListener implements LocationListener {// 定位

        public void onLocationChanged(Location location) {
            location.getAccuracy();
            // 记录经度
            longitude =Double.toString(location.getLongitude());
            // 记录纬度
            latitude =Double.toString(location.getLatitude());
        }

        public void onProviderDisabled(String provider) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != locationManager) {
            // removeUpdates detaches locationListener from every provider it was registered with,
            // including the registrations made by the photo buttons.
            locationManager.removeUpdates(locationListener);
        }
        if(thread!=null){
            // interrupt only sets the worker's interrupt flag; doThread's loop does not check that
            // flag.
            thread.interrupt();
            thread = null;
        }
        // Both streams are set by connect at the same time; closing them again is harmless.
        if ((mBufferedReader != null)||(mPrintWriter != null)) {
            try {
                mBufferedReader.close();
                mPrintWriter.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            mBufferedReader = null;
            mPrintWriter = null;
        }
    }

    /**
     * Photo slot 1. The pile number is checked first, then a provider and fix are obtained, and
     * only a usable fix lets the 0408 query go out; the camera itself opens from the reply
     * handler. PictureSc2 to PictureSc4 differ only in photostatus.
     */
    public void PictureSc1(View v) {
        if (txtZhuanghao.length() == 0) {
            Toast.makeText(this, "请输入桩号！", Toast.LENGTH_LONG).show();
            return;
        }
        locationManager=(LocationManager)getSystemService(Context.LOCATION_SERVICE); //获取LocationManager对象
        // getProviders(true) lists enabled providers only, so with both network and GPS location
        // switched off the upload stops here with a toast.
        List<String> providers = locationManager.getProviders(true);
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            //如果是网络定位
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            //如果是GPS定位
            locationProvider = LocationManager.GPS_PROVIDER;
        } else {
            Toast.makeText(this, "未获取有效的定位信息！", Toast.LENGTH_SHORT).show();
            return;
        }

        // 通过LocationManager获取到myPostion
        Location location = null;
        try {
            location = locationManager.getLastKnownLocation(locationProvider);
            if(location!=null){
                showLocation(location);
            }
            locationManager.requestLocationUpdates(locationProvider, 3 * 1000, 1, locationListener);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        // Rejects the fix when both coordinates are "", both "0", or both "NULL". Before any
        // location arrives both are "", so the toast shows; once showLocation stores "30.25" and
        // "120.1" the check passes.
        if((longitude.equals("") && latitude.equals(""))||(longitude.equals("0") && latitude.equals("0"))||(longitude.equals("NULL") && latitude.equals("NULL"))||(longitude==null && latitude==null)){
            Toast.makeText(this, "GPS未获得有效定位信息，请检查GPS设置或软件定位是否被阻止！", Toast.LENGTH_LONG).show();
            return;
        }

        photostatus = "1";
        // Fields separated by "|": the fixed prefix, "13" joined to sjkNum, the four unit codes
        // joined, code 0408, lsh, the trimmed pile number and the slot. With pile "K12" and slot 1
        // the request ends in "|0408|" + lsh + "|K12|1".
        msgText = "newshouji\uffe1\uffe1|13" + sjkNum + "|"+ shidm +qudm+dwdm1 + dwdm2+"|0408|" + lsh + "|"+txtZhuanghao.getText().toString().trim()+"|" + photostatus;
        connect();
    }

    /**
     * Slot 2; same steps as PictureSc1.
     */
    public void PictureSc2(View v) {
        if (txtZhuanghao.length() == 0) {
            Toast.makeText(this, "请输入桩号！", Toast.LENGTH_LONG).show();
            return;
        }
        locationManager=(LocationManager)getSystemService(Context.LOCATION_SERVICE); //获取LocationManager对象
        List<String> providers = locationManager.getProviders(true);
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            //如果是网络定位
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            //如果是GPS定位
            locationProvider = LocationManager.GPS_PROVIDER;
        } else {
            Toast.makeText(this, "未获取有效的定位信息！", Toast.LENGTH_SHORT).show();
            return;
        }

        // 通过LocationManager获取到myPostion
        Location location = null;
        try {
            location = locationManager.getLastKnownLocation(locationProvider);
            if(location!=null){
                showLocation(location);
            }
            locationManager.requestLocationUpdates(locationProvider, 3 * 1000, 1, locationListener);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        if((longitude.equals("") && latitude.equals(""))||(longitude.equals("0") && latitude.equals("0"))||(longitude.equals("NULL") && latitude.equals("NULL"))||(longitude==null && latitude==null)){
            Toast.makeText(this, "GPS未获得有效定位信息，请检查GPS设置或软件定位是否被阻止！", Toast.LENGTH_LONG).show();
            return;
        }

        photostatus = "2";
        msgText = "newshouji\uffe1\uffe1|13" + sjkNum + "|"+ shidm +qudm+dwdm1 + dwdm2+"|0408|" + lsh + "|" +txtZhuanghao.getText().toString().trim()+"|"  + photostatus;
        connect();
    }

    /**
     * Slot 3; same steps as PictureSc1.
     */
    public void PictureSc3(View v) {
        if (txtZhuanghao.length() == 0) {
            Toast.makeText(this, "请输入桩号！", Toast.LENGTH_LONG).show();
            return;
        }
        locationManager=(LocationManager)getSystemService(Context.LOCATION_SERVICE); //获取LocationManager对象
        List<String> providers = locationManager.getProviders(true);
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            //如果是网络定位
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            //如果是GPS定位
            locationProvider = LocationManager.GPS_PROVIDER;
        } else {
            Toast.makeText(this, "未获取有效的定位信息！", Toast.LENGTH_SHORT).show();
            return;
        }

        // 通过LocationManager获取到myPostion
        Location location = null;
        try {
            location = locationManager.getLastKnownLocation(locationProvider);
            if(location!=null){
                showLocation(location);
            }
            locationManager.requestLocationUpdates(locationProvider, 3 * 1000, 1, locationListener);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        if((longitude.equals("") && latitude.equals(""))||(longitude.equals("0") && latitude.equals("0"))||(longitude.equals("NULL") && latitude.equals("NULL"))||(longitude==null && latitude==null)){
            Toast.makeText(this, "GPS未获得有效定位信息，请检查GPS设置或软件定位是否被阻止！", Toast.LENGTH_LONG).show();
            return;
        }
        photostatus = "3";
        msgText = "newshouji\uffe1\uffe1|13" + sjkNum + "|" + shidm +qudm+dwdm1 + dwdm2+"|0408|" + lsh + "|"+txtZhuanghao.getText().toString().trim()+"|"  + photostatus;
        connect();
    }

    /**
     * Slot 4; same steps as PictureSc1.
     */
    public void PictureSc4(View v) {
        if (txtZhuanghao.length() == 0) {
            Toast.makeText(this, "请输入桩号！", Toast.LENGTH_LONG).show();
            return;
        }
        locationManager=(LocationManager)getSystemService(Context.LOCATION_SERVICE); //获取LocationManager对象
        List<String> providers = locationManager.getProviders(true);
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            //如果是网络定位
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            //如果是GPS定位
            locationProvider = LocationManager.GPS_PROVIDER;
        } else {
            Toast.makeText(this, "未获取有效的定位信息！", Toast.LENGTH_SHORT).show();
            return;
        }

        // 通过LocationManager获取到myPostion
        Location location = null;
        try {
            location = locationManager.getLastKnownLocation(locationProvider);
            if(location!=null){
                showLocation(location);
            }
            locationManager.requestLocationUpdates(locationProvider, 3 * 1000, 1, locationListener);
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        if((longitude.equals("") && latitude.equals(""))||(longitude.equals("0") && latitude.equals("0"))||(longitude.equals("NULL") && latitude.equals("NULL"))||(longitude==null && latitude==null)){
            Toast.makeText(this, "GPS未获得有效定位信息，请检查GPS设置或软件定位是否被阻止！", Toast.LENGTH_LONG).show();
            return;
        }
        photostatus = "4";
        msgText = "newshouji\uffe1\uffe1|13" + sjkNum + "|" + shidm +qudm+dwdm1 + dwdm2+"|0408|" + lsh + "|" +txtZhuanghao.getText().toString().trim()+"|"  + photostatus;
        connect();
    }

    /**
     * Needs no location fix, unlike the numbered slots; sends 0416 with lsh and the pile number,
     * and the photo count in the reply decides whether OtherPictureActivity opens.
     */
    public void OtherPictureSc(View v) {
        if (txtZhuanghao.length() == 0) {
            Toast.makeText(this, "请输入桩号！", Toast.LENGTH_LONG).show();
            return;
        }
        msgText = "newshouji\uffe1\uffe1|13" + sjkNum + "|"+ shidm +qudm+dwdm1 + dwdm2+"|0416|" + lsh + "|"+txtZhuanghao.getText().toString().trim();
        connect();
    }

    /**
     * Sends 0308 with lsh and the pile number; the reply handler decides whether JCSBRYShangChuang
     * opens, based on whether this pair was already uploaded and on the user's rights.
     */
    public void RysbSc(View v) {
        if (txtZhuanghao.length() == 0) {
            Toast.makeText(this, "请输入桩号！", Toast.LENGTH_LONG).show();
            return;
        }
        msgText = "newshouji\uffe1\uffe1|13" + sjkNum + "|"+ shidm +qudm+dwdm1 + dwdm2+"|0308|" + lsh + "|"+txtZhuanghao.getText().toString().trim();
        connect();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //RESULT_OK为Activity系统常量，状态码为-1
        if (resultCode == RESULT_OK) {
            // requestCode is not checked: RESULT_OK from the camera (code 2) or from
            // JCSBRYShangChuang (code 1) opens PhotoDetailActivity, using uri and file from the
            // latest camera launch.
            Intent intent1 = new Intent(PictureYscActivity.this, PhotoDetailActivity.class);
            //传递的是uri
            intent1.putExtra("uri", uri.toString());
            //传递的是路径
            intent1.putExtra("path", file.getPath());
            intent1.putExtra("photostatus",photostatus);
            intent1.putExtra("longitude",longitude);
            intent1.putExtra("latitude",latitude);
            startActivity(intent1);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each call opens a new SocketThread and overwrites socketThread, the stream fields and
     * thread, so an earlier worker keeps only its local copies. The request is written with print,
     * not println, and flushed at once; the worker then waits for reply lines.
     */
    public void connect() {
        try {
            socketThread = new SocketThread();
            socketThread.SocketStart(ip, dk);
            if (socketThread.isConnected()) {
                mBufferedReader = socketThread.getBufferedReader();
                mPrintWriter = socketThread.getPrintWriter();

                mPrintWriter.print(msgText);
                mPrintWriter.flush();
                thread = new Thread(doThread);
                thread.start();
                Log.e("", "connect");
            } else {
                // The literal 1 equals Toast.LENGTH_LONG.
                Toast.makeText(this, "连接失败,请检查网络", 1).show();
            }
        } catch (UnknownHostException ex) {
            System.out.println("连接失败");
            Toast.makeText(this, "连接失败", Toast.LENGTH_SHORT).show();
            ex.printStackTrace();
        } catch (SocketTimeoutException ex) {
            System.out.println("连接超时，服务器未开启或IP错误");
            Toast.makeText(this, "连接超时，服务器未开启或IP错误", Toast.LENGTH_SHORT).show();
            ex.printStackTrace();
        } catch (IOException ex) {
            System.out.println("连接失败");
            ex.printStackTrace();
        } catch (NullPointerException ex) {
            ex.printStackTrace();
            System.out.println("连接失败" + ex.toString());
            Log.e(getClass().getName(), "连接失败" + ex.toString());
        }
    }

    /**
     * Runs on a worker thread. It reads lines until it gets null or an empty line, and posts
     * each line as what 1 to the main thread, which appends it to reMsg. The socket is closed after the
     * first line, so the next read normally ends the loop by throwing.
     */
    private Runnable doThread = new Runnable() {
        public void run() {
            // This request's own socket and streams: a reply may send the next request before this
            // thread ends, and that one replaces the fields.
            SocketThread socketThread = PictureYscActivity.this.socketThread;
            BufferedReader mBufferedReader = PictureYscActivity.this.mBufferedReader;
            PrintWriter mPrintWriter = PictureYscActivity.this.mPrintWriter;
            // result becomes 1 once a line has been posted, so the exception that usually follows
            // the read after the socket is closed does not also report a failure.
            int result = 0;
            try {
                String str;

                // 读到空行或流结束为止
                while (true) {
                    str = mBufferedReader.readLine();
                    if ((str == null) || (str.length() == 0)) {
                        break;
                    }
                    System.out.println(str);
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = str;
                    mHandler.sendMessage(msg);
                    socketThread.AllClose();
                    result = 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Only a failure before any reply line dismisses the dialog, closes the socket and
                // posts what 2.
                if (result == 0) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    try {
                        socketThread.AllClose();
                        Message msg = new Message();
                        msg.what = 2;
                        mHandler.sendMessage(msg);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            } finally {
                // Closes the worker's own copies of the streams, not the fields, which may already
                // belong to a newer request.
                if (mBufferedReader != null) {
                    try {
                        mBufferedReader.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
                if (mPrintWriter != null) {
                    mPrintWriter.close();
                }
            }
        }
    };

    /**
     * Created with no Looper argument, so it binds to the thread that creates the activity, the
     * main thread, where all UI updates and the follow-up connect calls happen.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Clears the worker reference before any branch calls connect, which stores the
                // next worker in thread.
                if (thread != null) {
                    thread.interrupt();
                    thread = null;
                }

                // reMsg is cleared only inside the matching branches below.
                reMsg += (String) msg.obj;
                // A reply starts with a four-character code and one separator, so its body starts
                // at index 5: "0418|abc|x" gives mlh "0418" and body "abc|x". A reply shorter than
                // four characters makes substring throw.
                mlh = reMsg.substring(0, 4);

                if (mlh.equals("0408")) {
                    String data = reMsg.substring(5, reMsg.length());
                    reMsg = "";
                    strHang = data.split("\\|");
                    // A body starting with "1" shows a dialog that uses onClickListener; "2", "3"
                    // or "4" opens the camera; any other value does nothing.
                    if(strHang[0].equals("1")){
                        CustomDialog.Builder builder = new CustomDialog.Builder(PictureYscActivity.this);
                        builder.setTitle("提示").setMessage("该照片已存在！")
                                .setPositiveButton("确定", onClickListener);
                        dialog = builder.create();
                        dialog.show();
                    }else if(strHang[0].equals("2") || strHang[0].equals("3") || strHang[0].equals("4")){
                        // lsh and the pile number are stored in Entity before the camera opens, so
                        // the application object holds them while the capture runs.
                        zh = txtZhuanghao.getText().toString().trim();
                        Entity vo = (Entity) getApplication();
                        vo.setWtbh(lsh);
                        vo.setZhuanghao(zh);

                        //创建File对象，用于存储拍照后的照片
                        file = new File(getExternalFilesDir(null),"image.jpg");
                        // The authority string must match a FileProvider declared for the app,
                        // otherwise getUriForFile throws IllegalArgumentException.
                        uri=FileProvider.getUriForFile(PictureYscActivity.this,"com.example.jcqmobilesystem.fileprovider",file);
                        //启动相机程序
                        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                        intent.putExtra(MediaStore.EXTRA_OUTPUT,uri);
                        // Request code 2; the result is handled in onActivityResult.
                        startActivityForResult(intent,2);
                    }
                }else if (mlh.equals("0409")) {
                    String data = reMsg.substring(5, reMsg.length());
                    reMsg = "";
                    // NODATA skips the button update, but the 0418 request below is still sent.
                    if (!data.equals("NODATA"))
                    {
                        // Fields 0 to 3 flag slots 1 to 4 and field 4 decides locking, so five
                        // fields are needed; split drops trailing empty fields. Example:
                        // "1|0|1|0|1" marks buttons 1 and 3 as uploaded with their names and
                        // disables both; a last field of "0" leaves them enabled.
                        strHang = data.split("\\|");
                        if(!"".equals(strHang[0])){
                            if(strHang[0].equals("1")){
                                btnPic1.setText("已上传"+btnpic1name);
                                if(strHang[4].equals("1")){
                                    btnPic1.setEnabled(false);
                                }else{
                                    btnPic1.setEnabled(true);
                                }
                            }
                            if(strHang[1].equals("1")){
                                btnPic2.setText("已上传"+btnpic2name);
                                if(strHang[4].equals("1")){
                                    btnPic2.setEnabled(false);
                                }else{
                                    btnPic2.setEnabled(true);
                                }
                            }
                            if(strHang[2].equals("1")){
                                btnPic3.setText("已上传"+btnpic3name);
                                if(strHang[4].equals("1")){
                                    btnPic3.setEnabled(false);
                                }else{
                                    btnPic3.setEnabled(true);
                                }
                            }
                            if(strHang[3].equals("1")){
                                btnPic4.setText("已上传"+btnpic4name);
                                if(strHang[4].equals("1")){
                                    btnPic4.setEnabled(false);
                                }else{
                                    btnPic4.setEnabled(true);
                                }
                            }
                        }
                    }
                    // Third step of the chain started in onResume, sent whether or not any button
                    // changed.
                    msgText = "newshouji\uffe1\uffe1|13" + sjkNum + "|"+ shidm +qudm+dwdm1 + dwdm2+"|0418|" + lsh + "|"+picscr;
                    connect();
                }else if(mlh.equals("0410")) {
                    String data = reMsg.substring(5, reMsg.length());
                    reMsg = "";
                    // Body layout: remark, four button names, then any extra names. Example:
                    // "note|A|B|C|D|E|F" labels the buttons A to D and sets otherName to "E|F|".
                    // At least five fields are needed.
                    strHang = data.split("\\|");
                    remark =strHang[0];
                    btnpic1name=strHang[1];
                    btnpic2name=strHang[2];
                    btnpic3name=strHang[3];
                    btnpic4name=strHang[4];
                    txtRemark.setText(remark);
                    btnPic1.setText(btnpic1name);
                    btnPic2.setText(btnpic2name);
                    btnPic3.setText(btnpic3name);
                    btnPic4.setText(btnpic4name);

                    otherName="";
                    if (strHang.length>5){
                        for(int i = 5;i<strHang.length;i++){
                            otherName = otherName+strHang[i]+"|";
                        }
                    }

                    // Second step of the chain: asks for the upload state of this lsh and pile
                    // number.
                    msgText = "newshouji\uffe1\uffe1|13" + sjkNum + "|"+ shidm +qudm+dwdm1 + dwdm2+"|0409|" + lsh + "|"+txtZhuanghao.getText().toString().trim();
                    connect();
                }else if (mlh.equals("0416")) {
                    zh = txtZhuanghao.getText().toString().trim();
                    String data = reMsg.substring(5, reMsg.length());
                    reMsg = "";
                    strHang = data.split("\\|");
                    otherpiccount=strHang[0];
                    // Opens OtherPictureActivity unless the count field is exactly "25"; the count
                    // is stored in Entity as a string along with lsh and the pile number.
                    if (otherpiccount.equals("25")) {
                        Toast.makeText(PictureYscActivity.this,"图片已到达最大上限20张！",Toast.LENGTH_LONG).show();
                    }else {
                        Intent intent = new Intent();
                        intent.setClass(PictureYscActivity.this, OtherPictureActivity.class);
                        Entity vo = (Entity) getApplication();
                        vo.setOtherpiccount(otherpiccount);
                        vo.setWtbh(lsh);
                        vo.setZhuanghao(zh);
                        startActivity(intent);
                    }
                }else if(mlh.equals("0418")) {
                    String data = reMsg.substring(5, reMsg.length());
                    reMsg = "";
                    strHang = data.split("\\|");
                    // Only the first field is kept.
                    text=strHang[0];
                }else if (mlh.equals("0308")) {
                    String data = reMsg.substring(5, reMsg.length());
                    reMsg = "";
                    strHang = data.split("\\|");
                    if(strHang[0].equals("1")){
                        Toast.makeText(PictureYscActivity.this, "该流水号桩号已上传人员设备信息！",Toast.LENGTH_LONG).show();
                    }else{
                        Entity vo = (Entity) getApplication();
                        // getBak() equal to "1" opens the upload screen without checking rights;
                        // otherwise the rights string must be one of the three listed values.
                        if(vo.getBak().equals("1")){
                            Intent intent = new Intent();
                            intent.setClass(PictureYscActivity.this, JCSBRYShangChuang.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("lsh",lsh);
                            bundle.putString("zh",txtZhuanghao.getText().toString().trim());
                            intent.putExtras(bundle);
                            startActivityForResult(intent,1);
                        }else{
                            if(vo.getQuanXian().equals("录入") || vo.getQuanXian().equals("审核") || vo.getQuanXian().equals("工程负责")){
                                Intent intent = new Intent();
                                intent.setClass(PictureYscActivity.this, JCSBRYShangChuang.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("lsh",lsh);
                                bundle.putString("zh",txtZhuanghao.getText().toString().trim());
                                intent.putExtras(bundle);
                                startActivityForResult(intent,1);
                            }else{
                                Toast.makeText(PictureYscActivity.this, "只有录入和审核权限才能上传设备人员信息！", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the 0410, 0409, 0418 chain each time the activity comes to the foreground,
        // including after the camera and the screens started from here return, so the labels are
        // refreshed then. 0410 takes shidm as its argument, not lsh.
        msgText = "newshouji\uffe1\uffe1|13" + sjkNum + "|"+ shidm +qudm+dwdm1 + dwdm2+"|0410|" + shidm;
        connect();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only logs; location updates and sockets stay open until onDestroy.
        Log.e("PictureYscActivity", "PictureYscActivity");
    }

    /**
     * Used by the dialog in the 0408 branch; the positive and negative buttons both just dismiss
     * it, and other button values are ignored.
     */
    private DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    break;
            }
        }
    };


}
