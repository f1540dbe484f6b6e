/*
 * Shows a remote host's screen by polling a relay server for one image at a time while the page is
 * visible. onResume starts doThread; each round it reads quality and delay from bjImgSize, fetches
 * one image with getImg over a fresh socket, posts the bytes to mHandler and sleeps. onPause
 * clears isThread and interrupts the sleep to stop the thread. Settings come from the saved
 * yckzImg.txt file or from the settings page result, and because doThread re-reads bjImgSize every
 * round, a new setting applies from the next image.
 */
package com.example.jcqmobilesystem;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;

/**
 * 远程控制页面
 * 按设置的画质和延时时长，从中转服务器循环获取主机的屏幕图片并显示；设置按钮打开YckzSheZhiActivity修改
 */
public class YckzImgActivity extends Activity {

    /** 设置页面请求码 */
    private static final int REQUEST_CODE_SHEZHI = 1;

    /** 主机编号 */
    private String yckzzjstr = "";

    /** 画面设置：画质（0=高清 1=标清 2=流畅）$延时时长（毫秒） */
    private String bjImgSize = "1$1000";

    /** 屏幕图片 */
    private ImageView imgYckz;

    /** 后台取图线程 */
    private Thread thread = null;

    /** 线程运行标志 */
    private boolean isThread = false;

    /**
     * 后台取图线程
     * 每隔延时时长向服务器请求一张主机屏幕图片
     */
    private Runnable doThread = new Runnable() {
        public void run() {
            // isThread is checked once per round; an interrupt from onPause ends a pending sleep
            // at once.
            while (isThread) {
                // Example: "1$1000" gives quality "1" and a 1000 ms pause after each image.
                String[] strs = bjImgSize.split("\\$");
                byte[] data = getImg(strs[0]);
                // A failed connection or read gives null, and that round shows nothing.
                if (data != null) {
                    mHandler.obtainMessage(1, data).sendToTarget();
                }
                try {
                    // An interruption from onPause returns at once instead of waiting out the
                    // delay.
                    Thread.sleep(Integer.parseInt(strs[1]));
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    };

    /**
     * 消息处理Handler
     * what=1: 显示收到的图片
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                byte[] data = (byte[]) msg.obj;
                Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
                // 主机不在线时服务器回复文字，不是图片
                if (bmp != null) {
                    imgYckz.setImageBitmap(bmp);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The screen is kept on while the remote screen is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_yckz_img);
        Bundle bundle = this.getIntent().getExtras();
        // yckzzj from the Intent is the host id sent in every request.
        yckzzjstr = bundle.getString("yckzzj");
        imgYckz = (ImageView) findViewById(R.id.img_yckz);

        // 读取保存的画面设置（YckzSheZhiActivity写入），未保存过时用默认设置
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(openFileInput("yckzImg.txt")));
            String str = reader.readLine();
            reader.close();
            // An empty first line keeps the default 1$1000.
            if (str != null && str.length() > 0) {
                bjImgSize = str;
            }
        } catch (IOException e) {
            // 未保存过设置
        }

        // 关闭按钮
        TextView txtClose = (TextView) findViewById(R.id.txt_ycimg_close);
        txtClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 设置按钮
        findViewById(R.id.btn_ycimg_shezhi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(YckzImgActivity.this, YckzSheZhiActivity.class);
                Bundle b = new Bundle();
                b.putString("bjImgSize", bjImgSize);
                it.putExtras(b);
                // Opening the settings page pauses this page, which stops polling; onResume starts
                // it again with the returned value.
                startActivityForResult(it, REQUEST_CODE_SHEZHI);
            }
        });
    }

    /**
     * 设置页面返回新的画面设置
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SHEZHI && resultCode == RESULT_OK) {
            // strFH replaces the whole quality$delay string, and onResume, which runs after this,
            // restarts polling with it.
            bjImgSize = data.getExtras().getString("strFH");
        }
    }

    /**
     * 向服务器请求一张屏幕图片
     * 发送消息：newshouji￡￡|13+数据库编号|地区代码+单位代码|0216|android_id|主机编号|画质
     * @param quality 画质
     * @return 服务器回复的全部字节，连接失败返回null
     */
    private byte[] getImg(String quality) {
        // Each image uses a new connection; the server address and codes come from static values
        // in YckzListActivity.
        SocketThread st = new SocketThread();
        st.SocketStart(YckzListActivity.ip, YckzListActivity.dk);
        if (!st.isConnected()) {
            return null;
        }
        try {
            PrintWriter mPrintWriter = st.getPrintWriter();
            mPrintWriter.print("newshouji" + "￡￡" + "|" + "13" + YckzListActivity.sjkNum + "|" + YckzListActivity.shidm
                    + YckzListActivity.qudm + YckzListActivity.dwdm1 + YckzListActivity.dwdm2 + "|" + "0216" + "|"
                    + YckzListActivity.android_id + "|" + yckzzjstr + "|" + quality);
            mPrintWriter.flush();
            // 图片读到服务器关闭连接为止
            DataInputStream dataInput = st.getDataInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            int n;
            // The server ends an image by closing the connection, so reading continues until read
            // returns -1.
            while ((n = dataInput.read(b)) != -1) {
                out.write(b, 0, n);
            }
            st.AllClose();
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new thread is started each time the page becomes visible; onPause stops the previous
        // one.
        isThread = true;
        thread = new Thread(doThread);
        thread.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag and interrupting stops a thread that is asleep or between rounds; a
        // socket read already in progress is not interrupted and still finishes its round.
        isThread = false;
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
    }
}
