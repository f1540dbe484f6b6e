/*
 * Shows the photos attached to one record, chosen by the "lsh" and "zh" intent extras, and lets
 * the user page through them with a spinner or with horizontal flings. onCreate opens a socket
 * through btnpicnameconnect and asks for the list of photo names. btnpicnamedoThread reads the
 * reply on a worker thread, and btnpicnamemHandler parses it on the UI thread and fills the
 * spinner. Each spinner selection either shows cached bytes or calls connect, whose worker
 * doThread reads the image and hands it to mHandler for display. Fields such as st, thread, data,
 * imgByteTemp and the imgByteTemp1..24 slots are shared between these worker threads and the
 * UI-thread handlers.
 */
package com.example.jcqmobilesystem;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jcqmobilesystem.utils.Entity;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Holds all connection state in instance fields, so only one request's streams are tracked at a
 * time; each new request replaces st and thread.
 */
public class PhotoActivity extends Activity
{
    /**
     * Directions passed to doResult; RIGHT steps back one spinner item and LEFT steps forward one.
     */
    final int RIGHT = 0;
    final int LEFT = 1;
    private TextView txt_JC_photoNum;
    private ImageView iv1;

    /**
     * Connection and unit values copied from the Entity application object in onCreate; each
     * request string is built from these fields.
     */
    public String ip = "";
    public String dk = "";
    public String sjkNum = "";
    public String dwdm1 = "";
    public String dwdm2 = "";
    public String shidm = "";
    public String qudm = "";

    public String quanxian = "";

    private Button btn_photoNext, btn_photoShang;

    /**
     * Socket wrapper for the most recent request; connect and btnpicnameconnect each replace it
     * with a new instance.
     */
    SocketThread st;

    /**
     * Worker for the latest request; btnpicnamemHandler and onDestroy interrupt it and set it to
     * null.
     */
    Thread thread = null;

    BufferedReader mBufferedReader = null;
    PrintWriter mPrintWriter = null;
    DataInputStream dataInput = null;
    /**
     * Collects the lines of the name-list reply; btnpicnamemHandler clears it after parsing a 0415
     * or 0419 reply.
     */
    private String reMsg = "";
    /**
     * First four characters of the name-list reply; they pick the parsing branch in
     * btnpicnamemHandler.
     */
    private String mlh;

    /**
     * strHang holds the split reply entries, and strLie holds the fields of one 0419 record during
     * parsing.
     */
    private String[] strHang;
    private String[] strLie;

    /**
     * Most recently decoded bitmap; distoryBitmap recycles it when the activity is destroyed.
     */
    private Bitmap bmp = null;
    /**
     * Image bytes of the latest reply with the frame bytes removed; doThread writes it and
     * mHandler decodes it.
     */
    private byte[] imgByteTemp = null;
    /**
     * Raw bytes of the latest image reply, written by doThread and read by mHandler to choose
     * between the placeholder and the photo.
     */
    byte[] data;

    /**
     * Set from the "lsh" and "zh" intent extras; both are appended to every request this activity
     * sends.
     */
    private String wtbh = "", zhuanghao = "";

    /**
     * Null until the name list has been parsed; doResult checks it before doing anything.
     */
    Spinner sp = null;
    /**
     * mCountriess holds the names shown in the spinner, and listBak keeps each full 0419 record at
     * the same index for the selection listener.
     */
    private String[] mCountriess = null;
    private String[] listBak = null;

    //定义手势检测器实例
    private GestureDetector gestureDetector;

    /**
     * Spinner position read by doResult before it moves the selection one step.
     */
    private int index = 0;

    /**
     * Image cache by spinner position: imgByteTemp1 holds position 0 and imgByteTemp24 holds
     * position 23. A null slot means that image still has to be requested.
     */
    private byte[] imgByteTemp1 = null;
    private byte[] imgByteTemp2 = null;
    private byte[] imgByteTemp3 = null;
    private byte[] imgByteTemp4 = null;
    private byte[] imgByteTemp5 = null;
    private byte[] imgByteTemp6 = null;
    private byte[] imgByteTemp7 = null;
    private byte[] imgByteTemp8 = null;
    private byte[] imgByteTemp9 = null;
    private byte[] imgByteTemp10 = null;
    private byte[] imgByteTemp11 = null;
    private byte[] imgByteTemp12 = null;
    private byte[] imgByteTemp13 = null;
    private byte[] imgByteTemp14 = null;
    private byte[] imgByteTemp15 = null;
    private byte[] imgByteTemp16 = null;
    private byte[] imgByteTemp17 = null;
    private byte[] imgByteTemp18 = null;
    private byte[] imgByteTemp19 = null;
    private byte[] imgByteTemp20 = null;
    private byte[] imgByteTemp21 = null;
    private byte[] imgByteTemp22 = null;
    private byte[] imgByteTemp23 = null;
    private byte[] imgByteTemp24 = null;

    private LinearLayout llypztime, llysctime, llyscr;
    private EditText txtpzTime, txtscTime, txtren;
    /**
     * Server version number from Entity; 186 or more selects the 0419 request and shows the extra
     * time and person rows.
     */
    private int fwqbah = 0;

    public static boolean isConnecting;

    /**
     * Names of the first four list entries, set when the name list is parsed. Selections are
     * matched against them by text to choose request codes 0403 to 0406.
     */
    public static String btnpic1name = "";
    public static String btnpic2name = "";
    public static String btnpic3name = "";
    public static String btnpic4name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to run before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.photo_alyout);// 显示PhotoActivity组件

        // 创建手势检测器
        gestureDetector = new GestureDetector(this, onGestureListener);

        // The application class must be Entity, or this cast throws ClassCastException.
        Entity myApp = (Entity) getApplication();
        ip = myApp.getStrIP_1();
        dk = myApp.getStrDK_1();
        sjkNum = myApp.getSJKNum();
        qudm = myApp.getQudm();
        shidm = myApp.getShidm();
        dwdm1 = myApp.getDwdm1();
        dwdm2 = myApp.getDwdm2();
        quanxian = myApp.getQuanXian();
        fwqbah = myApp.getFwqRjbbh();

        // The launching intent must carry extras, because getExtras returns null when there are
        // none.
        Bundle b = getIntent().getExtras();  //得到传过来的bundle
        wtbh = b.getString("lsh"); //读出bundle中的数据
        zhuanghao = b.getString("zh"); //读出bundle中的数据

        iv1 = (ImageView) findViewById(R.id.iv_photo1);

        llypztime = (LinearLayout) findViewById(R.id.llypztime);
        llysctime = (LinearLayout) findViewById(R.id.llysctime);
        llyscr = (LinearLayout) findViewById(R.id.llyscr);

        txtpzTime = (EditText) findViewById(R.id.txtpzTime);
        txtscTime = (EditText) findViewById(R.id.txtscTime);
        txtren = (EditText) findViewById(R.id.txtren);

        // The three extra rows only get values from 0419 records, so they are shown only for
        // server versions that use 0419.
        if (fwqbah >= 186) {
            llypztime.setVisibility(View.VISIBLE);
            llysctime.setVisibility(View.VISIBLE);
            llyscr.setVisibility(View.VISIBLE);
        } else {
            llypztime.setVisibility(View.GONE);
            llysctime.setVisibility(View.GONE);
            llyscr.setVisibility(View.GONE);
        }

        // Starts the name-list request once the views it later fills have been found; the reply is
        // handled later on the UI thread.
        btnpicnameconnect();

        txt_JC_photoNum = (TextView) findViewById(R.id.txt_JC_photo1);
        // Tapping this text view closes the activity.
        txt_JC_photoNum.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                PhotoActivity.this.finish();
            }
        });
    }

    //把触摸事件交给手势检测器处理
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // All touches not used by child views go to the gesture detector, which turns horizontal
        // flings into doResult calls.
        return gestureDetector.onTouchEvent(event);
    }

    //创建手势检测监听器
    private GestureDetector.OnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener()
    {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY)
        {
            // The sign of the horizontal distance picks the direction. For example, a finger
            // moving from x=100 to x=400 gives 300, which steps back; a fling with no horizontal
            // change does nothing but is still consumed.
            float x = e2.getX() - e1.getX();

            if (x > 0)
            {
                doResult(RIGHT);
            }
            else if (x < 0)
            {
                doResult(LEFT);
            }
            return true;
        }
    };

    //此函数就模拟左右滑屏的时候，应该如何处理响应。
    public void doResult(int action)
    {
        // Flings before the name list arrives are ignored, because the spinner has no adapter yet.
        if (sp == null)
        {
            return;
        }
        switch (action)
        {
            case RIGHT:
                // With an ArrayAdapter the item id equals the position, so this is the current
                // index; at 0 there is no earlier image.
                index = (int) sp.getSelectedItemId();

                if (index == 0) {
                    Toast.makeText(PhotoActivity.this, "已经是第一张图片！", Toast.LENGTH_SHORT).show();
                } else {
                    sp.setSelection(index - 1);
                }
                break;
            case LEFT:
                // With 5 items and index 4, spCount equals index + 1, so the toast is shown
                // instead of moving past the end.
                int spCount = sp.getAdapter().getCount();//获取数量
                index = (int) sp.getSelectedItemId();

                if (spCount == index + 1) {
                    Toast.makeText(PhotoActivity.this, "已经是最后一张图片！", Toast.LENGTH_SHORT).show();
                } else {
                    sp.setSelection(index + 1);
                }
                break;
        }
    }

    Runnable doThread = new Runnable()
    {
        @Override
        public void run()
        {
            try
            {
                // Takes st and the selected position before sleeping, so the reply and its socket
                // stay tied to the request that started this thread.
                SocketThread mySt = st;
                long pos = sp.getSelectedItemId();
                // Waits a fixed 2000 ms, then reads the whole reply, up to its ⊙ end mark, however
                // slowly the rest arrives.
                Thread.sleep(2000);

                // Gets the stream now so it can be closed once the reply has been handled.
                DataInputStream dataInput = mySt.getDataInputStream();
                // A size of 0 skips the close and the handler message, so the view keeps
                // showing the loading image.
                data = mySt.readReply();
                int size = data.length;
                if (size > 0)
                {

                    // A reply of 14 bytes or fewer is not treated as an image. mHandler shows the
                    // placeholder drawable when the length is 14 or less.
                    if (size > 14)
                    {
                        // Removes the 5 leading and 3 trailing frame bytes, so only the image
                        // payload is cached and decoded.
                        imgByteTemp = getbyte(data);
                        // Caches the image under the position selected for this request, so position 0 goes
                        // to imgByteTemp1 and position 23 to imgByteTemp24. Positions above 23 are
                        // shown but never cached, and selecting them again asks the server again.
                        if (pos == 0) {
                            imgByteTemp1 = imgByteTemp;
                        } else if (pos == 1) {
                            imgByteTemp2 = imgByteTemp;
                        } else if (pos == 2) {
                            imgByteTemp3 = imgByteTemp;
                        } else if (pos == 3) {
                            imgByteTemp4 = imgByteTemp;
                        } else if (pos == 4) {
                            imgByteTemp5 = imgByteTemp;
                        } else if (pos == 5) {
                            imgByteTemp6 = imgByteTemp;
                        } else if (pos == 6) {
                            imgByteTemp7 = imgByteTemp;
                        } else if (pos == 7) {
                            imgByteTemp8 = imgByteTemp;
                        } else if (pos == 8) {
                            imgByteTemp9 = imgByteTemp;
                        } else if (pos == 9) {
                            imgByteTemp10 = imgByteTemp;
                        } else if (pos == 10) {
                            imgByteTemp11 = imgByteTemp;
                        } else if (pos == 11) {
                            imgByteTemp12 = imgByteTemp;
                        } else if (pos == 12) {
                            imgByteTemp13 = imgByteTemp;
                        } else if (pos == 13) {
                            imgByteTemp14 = imgByteTemp;
                        } else if (pos == 14) {
                            imgByteTemp15 = imgByteTemp;
                        } else if (pos == 15) {
                            imgByteTemp16 = imgByteTemp;
                        } else if (pos == 16) {
                            imgByteTemp17 = imgByteTemp;
                        } else if (pos == 17) {
                            imgByteTemp18 = imgByteTemp;
                        } else if (pos == 18) {
                            imgByteTemp19 = imgByteTemp;
                        } else if (pos == 19) {
                            imgByteTemp20 = imgByteTemp;
                        } else if (pos == 20) {
                            imgByteTemp21 = imgByteTemp;
                        } else if (pos == 21) {
                            imgByteTemp22 = imgByteTemp;
                        } else if (pos == 22) {
                            imgByteTemp23 = imgByteTemp;
                        } else if (pos == 23) {
                            imgByteTemp24 = imgByteTemp;
                        }
                    }
                    // Sends the position the request was made for as arg1 and the socket as obj,
                    // so mHandler can close that socket and drop the result if the selection has
                    // changed.
                    dataInput.close();
                    mHandler.obtainMessage(0, (int) pos, 0, mySt).sendToTarget();
                }
            }
            catch (SocketException e)
            {
                // A socket error ends this worker quietly and no message is sent, so the loading
                // image stays on screen.
                System.out.println("exit!");
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }

        }
    };

    /**
     * Runs on the UI thread for each finished image request; it always closes the request's socket
     * before deciding whether to show anything.
     */
    Handler mHandler = new Handler()
    {
        public void handleMessage(android.os.Message msg)
        {
            super.handleMessage(msg);

            try
            {
                ((SocketThread) msg.obj).AllClose();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }

            // Drops the result when the user has selected another item since the request began;
            // the bytes may still have been cached by doThread.
            if (msg.arg1 != sp.getSelectedItemId())
            {
                return;
            }

            // A reply of 14 bytes or fewer means there is no image. The fixed placeholder drawable is shown,
            // and the layout params are edited in place without being reassigned.
            if (data.length <= 14)
            {
                // Display size is read each time so that the image view fills the screen width.
                WindowManager wm = getWindowManager();
                int height = wm.getDefaultDisplay().getHeight();
                int width = wm.getDefaultDisplay().getWidth();

                // 取控件当前的布局参数
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv1.getLayoutParams();
                // Three quarters of the display height; for example, a 1280-pixel display gives
                // 1280 * 15 / 20 = 960.
                params.height = height * 15 / 20;
                params.width = width;
                iv1.setMaxHeight(height);
                iv1.setMaxWidth(width);

                iv1.setImageResource(R.drawable.zw);
            } else {
                // Decodes the shared imgByteTemp written by doThread; decodeByteArray returns null
                // when the bytes are not a supported image.
                bmp = getBitmapFromByte(imgByteTemp);

                WindowManager wm = getWindowManager();
                int height = wm.getDefaultDisplay().getHeight();
                int width = wm.getDefaultDisplay().getWidth();

                // 取控件当前的布局参数
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv1.getLayoutParams();
                params.height = height * 15 / 20;
                params.width = width;
                iv1.setMaxHeight(height);
                iv1.setMaxWidth(width);

                iv1.setImageBitmap(bmp);
                // In this branch the edited params are applied again, which makes the view lay
                // itself out with the new size.
                iv1.setLayoutParams(params);

            }
        }
    };

    /**
     * Sends one image request on a new socket and starts doThread to read the reply. Connection
     * errors show a toast or only print, and in that case no worker starts, so the loading image
     * stays.
     */
    public void connect(String sendData)
    {
        try
        {
            // Each request uses its own socket; this replaces st, so doThread picks up the socket
            // of the latest request.
            st = new SocketThread();
            st.SocketStart(ip, dk);

            if (st.isConnected()) {
                mBufferedReader = st.getBufferedReader();
                mPrintWriter = st.getPrintWriter();

                // The request is sent with print and no line end, and flush pushes it out before
                // the reader thread starts.
                mPrintWriter.print(sendData);
                mPrintWriter.flush();
                thread = new Thread(doThread);
                thread.start();
            } else {
                Toast.makeText(PhotoActivity.this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();
            }
        }
        catch (UnknownHostException e)
        {
            System.out.println("连接失败");
            Toast.makeText(PhotoActivity.this, "连接失败", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
        catch (SocketTimeoutException ste)
        {
            System.out.println("连接超时，服务器未开启或IP错误");
            Toast.makeText(PhotoActivity.this, "连接超时，服务器未开启或IP错误", Toast.LENGTH_SHORT).show();
            ste.printStackTrace();
        }
        catch (IOException e)
        {
            System.out.println("连接失败");
            e.printStackTrace();
        }
    }

    /**
     * Requests the list of photo names for this record and starts btnpicnamedoThread to read the
     * reply; it follows the same connect and error handling as connect.
     */
    public void btnpicnameconnect()
    {
        try
        {
            st = new SocketThread();
            st.SocketStart(ip, dk);

            if (st.isConnected()) {
                mBufferedReader = st.getBufferedReader();
                mPrintWriter = st.getPrintWriter();

                // Request fields are joined with '|': a fixed prefix, the sjkNum value, the
                // concatenated area and unit codes, the command code, wtbh and zhuanghao.
                String GetPhotoSend = "newshouji￡￡|13" + sjkNum + "|" + shidm + qudm + dwdm1 + dwdm2 + "|0415|" + wtbh + "|" + zhuanghao;

                // Newer servers get command 0419, whose reply has a record with several fields for
                // each photo, not a plain name.
                if (fwqbah >= 186) {
                    GetPhotoSend = "newshouji￡￡|13" + sjkNum + "|" + shidm + qudm + dwdm1 + dwdm2 + "|0419|" + wtbh + "|" + zhuanghao;
                }

                mPrintWriter.print(GetPhotoSend);
                mPrintWriter.flush();
                thread = new Thread(btnpicnamedoThread);
                thread.start();
            } else {
                Toast.makeText(PhotoActivity.this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();
            }
        }
        catch (UnknownHostException e)
        {
            System.out.println("连接失败");
            Toast.makeText(PhotoActivity.this, "连接失败", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
        catch (SocketTimeoutException ste)
        {
            System.out.println("连接超时，服务器未开启或IP错误");
            Toast.makeText(PhotoActivity.this, "连接超时，服务器未开启或IP错误", Toast.LENGTH_SHORT).show();
            ste.printStackTrace();
        }
        catch (IOException e)
        {
            System.out.println("连接失败");
            e.printStackTrace();
        }
    }

    Runnable btnpicnamedoThread = new Runnable()
    {

        @Override
        public void run()
        {
            boolean flag = false;
            try
            {
                // Stops waiting for the name list after 10000 ms with no data; the timeout raises
                // an exception and is handled by the catch below.
                st.getSocket().setSoTimeout(10000);
                String line = "";
                // Reads until the stream ends or an empty line arrives, adding each line to reMsg.
                while (((line = mBufferedReader.readLine()) != null) && (line.length() != 0))
                {
                    reMsg += line;
                    System.out.println(line);

                    // Each line received sends message 1 and then closes the socket, so the
                    // handler parses whatever has been collected so far.
                    Message message = new Message();
                    message.what = 1;
                    btnpicnamemHandler.sendMessage(message);

                    st.AllClose();
                    // Records that a line arrived, so a later exception from the closed socket
                    // does not also send message 2.
                    flag = true;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                // Message 2 is sent only when nothing was received; btnpicnamemHandler acts only
                // on message 1.
                if (!flag)
                {
                    try
                    {
                        st.AllClose();

                        Message message = new Message();
                        message.what = 2;
                        btnpicnamemHandler.sendMessage(message);
                    }
                    catch (IOException e1)
                    {
                        e1.printStackTrace();
                    }
                }
            }
            finally
            {
                // Closes both streams and clears the fields; onDestroy uses the same check on
                // these fields.
                if ((mBufferedReader != null) || (mPrintWriter != null))
                {
                    try
                    {
                        mBufferedReader.close();
                        mPrintWriter.close();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                    mBufferedReader = null;
                    mPrintWriter = null;
                }
            }

        }
    };

    /**
     * Parses the name list on the UI thread, fills the spinner and installs a selection listener
     * that serves images from the cache or requests them.
     */
    Handler btnpicnamemHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            if (msg.what == 1)
            {
                // The reply has arrived, so the reader thread is interrupted and dropped.
                if (thread != null)
                {
                    thread.interrupt();
                    thread = null;
                }

                // The reply must have at least five characters: four for the code and one
                // separator before the payload.
                mlh = reMsg.substring(0, 4);
                if (mlh.equals("0415"))
                {
                    // Removes the code and the character after it; for example, "0415|a|b" becomes
                    // "a|b".
                    String strMsg = reMsg.substring(5, reMsg.length());
                    reMsg = "";
                    // Each '|'-separated entry becomes one spinner item, in reply order.
                    strHang = strMsg.split("\\|");
                    mCountriess = new String[strHang.length];

                    for (int i = 0; i < strHang.length; i++) {
                        mCountriess[i] = strHang[i];
                    }

                    // Setting the adapter replaces any earlier list, and sp is not null after
                    // this, which enables flings.
                    sp = (Spinner) findViewById(R.id.spinner_1);
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(PhotoActivity.this, android.R.layout.simple_spinner_item, mCountriess);

                    //设置下拉列表的样式
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    //Spinner为下拉列表框设置数据
                    sp.setAdapter(adapter);

                    // The first four names are kept in static fields and compared by text later.
                    // Names missing from a shorter reply are set to an empty string.
                    btnpic1name = strHang[0];
                    btnpic2name = strHang.length > 1 ? strHang[1] : "";
                    btnpic3name = strHang.length > 2 ? strHang[2] : "";
                    btnpic4name = strHang.length > 3 ? strHang[3] : "";

                    //为Spinner添加选择监听
                    sp.setOnItemSelectedListener(new Spinner.OnItemSelectedListener()
                    {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, final int position, long id)
                        {
                            // Left empty when the image comes from the cache; a non-empty string
                            // at the end triggers a network request.
                            String sendPhotoName = "";

                            // The loading drawable stays until a cached bitmap or mHandler
                            // replaces it.
                            iv1.setImageResource(R.drawable.load);

                            // Matches by text, and the first match wins. If a later entry has the
                            // same name as one of the first four, it takes that earlier entry's
                            // branch and its cache slot.
                            if (btnpic1name.equals(sp.getSelectedItem().toString().trim())) {
                                if (imgByteTemp1 == null) {
                                    sendPhotoName = "newshouji￡￡|13" + sjkNum + "|" + shidm + qudm + dwdm1 + dwdm2 + "|0403|" + wtbh + "|" + zhuanghao;
                                } else {
                                    bmp = getBitmapFromByte(imgByteTemp1);
                                    iv1.setImageBitmap(bmp);
                                }
                            } else if (btnpic2name.equals(sp.getSelectedItem().toString().trim())) {
                                if (imgByteTemp2 == null) {
                                    sendPhotoName = "newshouji￡￡|13" + sjkNum + "|" + shidm + qudm + dwdm1 + dwdm2 + "|0404|" + wtbh + "|" + zhuanghao;
                                } else {
                                    bmp = getBitmapFromByte(imgByteTemp2);
                                    iv1.setImageBitmap(bmp);
                                }
                            } else if (btnpic3name.equals(sp.getSelectedItem().toString().trim())) {
                                if (imgByteTemp3 == null) {
                                    sendPhotoName = "newshouji￡￡|13" + sjkNum + "|" + shidm + qudm + dwdm1 + dwdm2 + "|0405|" + wtbh + "|" + zhuanghao;
                                } else {
                                    bmp = getBitmapFromByte(imgByteTemp3);
                                    iv1.setImageBitmap(bmp);
                                }
                            } else if (btnpic4name.equals(sp.getSelectedItem().toString().trim())) {
                                if (imgByteTemp4 == null) {
                                    sendPhotoName = "newshouji￡￡|13" + sjkNum + "|" + shidm + qudm + dwdm1 + dwdm2 + "|0406|" + wtbh + "|" + zhuanghao;
                                } else {
                                    bmp = getBitmapFromByte(imgByteTemp4);
                                    iv1.setImageBitmap(bmp);
                                }
                            } else {
                                // A request is needed when the cache slot for the selected
                                // index is still empty, or when the position is above 23 and
                                // has no slot.
                                if ((sp.getSelectedItemId() == 4 && imgByteTemp5 == null) || (sp.getSelectedItemId() == 5 && imgByteTemp6 == null) || (sp.getSelectedItemId() == 6 && imgByteTemp7 == null)
                                        || (sp.getSelectedItemId() == 7 && imgByteTemp8 == null) || (sp.getSelectedItemId() == 8 && imgByteTemp9 == null) || (sp.getSelectedItemId() == 9 && imgByteTemp10 == null)
                                || (sp.getSelectedItemId() == 10 && imgByteTemp11 == null) || (sp.getSelectedItemId() == 11 && imgByteTemp12 == null) || (sp.getSelectedItemId() == 12 && imgByteTemp13 == null)
                                || (sp.getSelectedItemId() == 13 && imgByteTemp14 == null) || (sp.getSelectedItemId() == 14 && imgByteTemp15 == null) || (sp.getSelectedItemId() == 15 && imgByteTemp16 == null)
                                || (sp.getSelectedItemId() == 16 && imgByteTemp17 == null) || (sp.getSelectedItemId() == 17 && imgByteTemp18 == null) || (sp.getSelectedItemId() == 18 && imgByteTemp19 == null)
                                || (sp.getSelectedItemId() == 19 && imgByteTemp20 == null) || (sp.getSelectedItemId() == 20 && imgByteTemp21 == null) || (sp.getSelectedItemId() == 21 && imgByteTemp22 == null)
                                || (sp.getSelectedItemId() == 22 && imgByteTemp23 == null) || (sp.getSelectedItemId() == 23 && imgByteTemp24 == null) || sp.getSelectedItemId() > 23 ) {
                                    // Positions beyond the first four use command 0414 and name
                                    // the photo explicitly, because 0403 to 0406 stand for fixed
                                    // slots.
                                    sendPhotoName = "newshouji￡￡|13" + sjkNum + "|" + shidm + qudm + dwdm1 + dwdm2 + "|0414|" + wtbh + "|" + zhuanghao + "|" + sp.getSelectedItem().toString().trim();
                                }else{
                                    // Reached only when the slot for positions 4 to 23 is filled,
                                    // so each branch here decodes a cached byte array.
                                    if (sp.getSelectedItemId() == 4) {
                                        bmp = getBitmapFromByte(imgByteTemp5);
                                    } else if (sp.getSelectedItemId() == 5) {
                                        bmp = getBitmapFromByte(imgByteTemp6);
                                    } else if (sp.getSelectedItemId() == 6) {
                                        bmp = getBitmapFromByte(imgByteTemp7);
                                    } else if (sp.getSelectedItemId() == 7) {
                                        bmp = getBitmapFromByte(imgByteTemp8);
                                    } else if (sp.getSelectedItemId() == 8) {
                                        bmp = getBitmapFromByte(imgByteTemp9);
                                    } else if (sp.getSelectedItemId() == 9) {
                                        bmp = getBitmapFromByte(imgByteTemp10);
                                    } else if (sp.getSelectedItemId() == 10) {
                                        bmp = getBitmapFromByte(imgByteTemp11);
                                    } else if (sp.getSelectedItemId() == 11) {
                                        bmp = getBitmapFromByte(imgByteTemp12);
                                    } else if (sp.getSelectedItemId() == 12) {
                                        bmp = getBitmapFromByte(imgByteTemp13);
                                    } else if (sp.getSelectedItemId() == 13) {
                                        bmp = getBitmapFromByte(imgByteTemp14);
                                    } else if (sp.getSelectedItemId() == 14) {
                                        bmp = getBitmapFromByte(imgByteTemp15);
                                    } else if (sp.getSelectedItemId() == 15) {
                                        bmp = getBitmapFromByte(imgByteTemp16);
                                    } else if (sp.getSelectedItemId() == 16) {
                                        bmp = getBitmapFromByte(imgByteTemp17);
                                    } else if (sp.getSelectedItemId() == 17) {
                                        bmp = getBitmapFromByte(imgByteTemp18);
                                    } else if (sp.getSelectedItemId() == 18) {
                                        bmp = getBitmapFromByte(imgByteTemp19);
                                    } else if (sp.getSelectedItemId() == 19) {
                                        bmp = getBitmapFromByte(imgByteTemp20);
                                    } else if (sp.getSelectedItemId() == 20) {
                                        bmp = getBitmapFromByte(imgByteTemp21);
                                    } else if (sp.getSelectedItemId() == 21) {
                                        bmp = getBitmapFromByte(imgByteTemp22);
                                    } else if (sp.getSelectedItemId() == 22) {
                                        bmp = getBitmapFromByte(imgByteTemp23);
                                    } else if (sp.getSelectedItemId() == 23) {
                                        bmp = getBitmapFromByte(imgByteTemp24);
                                    }

                                    iv1.setImageBitmap(bmp);
                                }
                            }
                            iv1.setVisibility(View.VISIBLE);
                            // Only a cache miss opens a connection; a cached image is shown with
                            // no network use.
                            if (sendPhotoName.length() > 0) {
                                connect(sendPhotoName);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent)
                        {

                        }

                    });
                }
                else if (mlh.equals("0419"))
                {
                    // Same code stripping as in the 0415 branch; the payload then holds one record
                    // per photo.
                    String strMsg = reMsg.substring(5, reMsg.length());
                    reMsg = "";
                    // Records are separated by '⊙', and each record's fields by '|'.
                    strHang = strMsg.split("\\⊙");
                    mCountriess = new String[strHang.length];
                    listBak = new String[strHang.length];

                    for (int i = 0; i < strHang.length; i++) {
                        // Field 0 of each record is the name shown in the spinner; the whole
                        // record is kept in listBak for the listener. For example,
                        // "a|t1|t2|nothing" shows "a".
                        strLie = strHang[i].split("\\|");
                        mCountriess[i] = strLie[0];
                        listBak[i] = strHang[i];
                    }

                    sp = (Spinner) findViewById(R.id.spinner_1);
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(PhotoActivity.this, android.R.layout.simple_spinner_item, mCountriess);

                    //设置下拉列表的样式
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    //Spinner为下拉列表框设置数据
                    sp.setAdapter(adapter);

                    // The first four names come from the parsed records. As with 0415, missing
                    // names are set to an empty string.
                    btnpic1name = mCountriess[0];
                    btnpic2name = mCountriess.length > 1 ? mCountriess[1] : "";
                    btnpic3name = mCountriess.length > 2 ? mCountriess[2] : "";
                    btnpic4name = mCountriess.length > 3 ? mCountriess[3] : "";

                    //为Spinner添加选择监听
                    sp.setOnItemSelectedListener(new Spinner.OnItemSelectedListener()
                    {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, final int position, long id)
                        {
                            String sendPhotoName = "";

                            String[] strLieTemp;
                            // Each record must have at least four fields, or reading strLieTemp[3]
                            // throws ArrayIndexOutOfBoundsException.
                            strLieTemp = listBak[position].split("\\|");

                            // Fields 1 and 2 fill txtpzTime and txtscTime for the selected record.
                            txtpzTime.setText(strLieTemp[1]);
                            txtscTime.setText(strLieTemp[2]);

                            // The literal "nothing" in field 3 means no value, so the person field
                            // is cleared.
                            if (strLieTemp[3].equals("nothing")) {
                                txtren.setText("");
                            } else {
                                txtren.setText(strLieTemp[3]);
                            }

                            iv1.setImageResource(R.drawable.load);

                            // From here on, the image lookup and request logic is the same as in
                            // the 0415 listener.
                            if (btnpic1name.equals(sp.getSelectedItem().toString().trim())) {
                                if (imgByteTemp1 == null) {
                                    sendPhotoName = "newshouji￡￡|13" + sjkNum + "|" + shidm + qudm + dwdm1 + dwdm2 + "|0403|" + wtbh + "|" + zhuanghao;
                                } else {
                                    bmp = getBitmapFromByte(imgByteTemp1);
                                    iv1.setImageBitmap(bmp);
                                }
                            } else if (btnpic2name.equals(sp.getSelectedItem().toString().trim())) {
                                if (imgByteTemp2 == null) {
                                    sendPhotoName = "newshouji￡￡|13" + sjkNum + "|" + shidm + qudm + dwdm1 + dwdm2 + "|0404|" + wtbh + "|" + zhuanghao;
                                } else {
                                    bmp = getBitmapFromByte(imgByteTemp2);
                                    iv1.setImageBitmap(bmp);
                                }
                            } else if (btnpic3name.equals(sp.getSelectedItem().toString().trim())) {
                                if (imgByteTemp3 == null) {
                                    sendPhotoName = "newshouji￡￡|13" + sjkNum + "|" + shidm + qudm + dwdm1 + dwdm2 + "|0405|" + wtbh + "|" + zhuanghao;
                                } else {
                                    bmp = getBitmapFromByte(imgByteTemp3);
                                    iv1.setImageBitmap(bmp);
                                }
                            } else if (btnpic4name.equals(sp.getSelectedItem().toString().trim())) {
                                if (imgByteTemp4 == null) {
                                    sendPhotoName = "newshouji￡￡|13" + sjkNum + "|" + shidm + qudm + dwdm1 + dwdm2 + "|0406|" + wtbh + "|" + zhuanghao;
                                } else {
                                    bmp = getBitmapFromByte(imgByteTemp4);
                                    iv1.setImageBitmap(bmp);
                                }
                            } else {
                                // Uses the same rule as the 0415 listener: request when the
                                // position's cache slot is empty or the position is above 23.
                                if ((sp.getSelectedItemId() == 4 && imgByteTemp5 == null) || (sp.getSelectedItemId() == 5 && imgByteTemp6 == null) || (sp.getSelectedItemId() == 6 && imgByteTemp7 == null)
                                        || (sp.getSelectedItemId() == 7 && imgByteTemp8 == null) || (sp.getSelectedItemId() == 8 && imgByteTemp9 == null) || (sp.getSelectedItemId() == 9 && imgByteTemp10 == null)
                                        || (sp.getSelectedItemId() == 10 && imgByteTemp11 == null) || (sp.getSelectedItemId() == 11 && imgByteTemp12 == null) || (sp.getSelectedItemId() == 12 && imgByteTemp13 == null)
                                        || (sp.getSelectedItemId() == 13 && imgByteTemp14 == null) || (sp.getSelectedItemId() == 14 && imgByteTemp15 == null) || (sp.getSelectedItemId() == 15 && imgByteTemp16 == null)
                                        || (sp.getSelectedItemId() == 16 && imgByteTemp17 == null) || (sp.getSelectedItemId() == 17 && imgByteTemp18 == null) || (sp.getSelectedItemId() == 18 && imgByteTemp19 == null)
                                        || (sp.getSelectedItemId() == 19 && imgByteTemp20 == null) || (sp.getSelectedItemId() == 20 && imgByteTemp21 == null) || (sp.getSelectedItemId() == 21 && imgByteTemp22 == null)
                                        || (sp.getSelectedItemId() == 22 && imgByteTemp23 == null) || (sp.getSelectedItemId() == 23 && imgByteTemp24 == null) || sp.getSelectedItemId() > 23 ) {
                                    sendPhotoName = "newshouji￡￡|13" + sjkNum + "|" + shidm + qudm + dwdm1 + dwdm2 + "|0414|" + wtbh + "|" + zhuanghao + "|" + sp.getSelectedItem().toString().trim();
                                }else{
                                    if (sp.getSelectedItemId() == 4) {
                                        bmp = getBitmapFromByte(imgByteTemp5);
                                    } else if (sp.getSelectedItemId() == 5) {
                                        bmp = getBitmapFromByte(imgByteTemp6);
                                    } else if (sp.getSelectedItemId() == 6) {
                                        bmp = getBitmapFromByte(imgByteTemp7);
                                    } else if (sp.getSelectedItemId() == 7) {
                                        bmp = getBitmapFromByte(imgByteTemp8);
                                    } else if (sp.getSelectedItemId() == 8) {
                                        bmp = getBitmapFromByte(imgByteTemp9);
                                    } else if (sp.getSelectedItemId() == 9) {
                                        bmp = getBitmapFromByte(imgByteTemp10);
                                    } else if (sp.getSelectedItemId() == 10) {
                                        bmp = getBitmapFromByte(imgByteTemp11);
                                    } else if (sp.getSelectedItemId() == 11) {
                                        bmp = getBitmapFromByte(imgByteTemp12);
                                    } else if (sp.getSelectedItemId() == 12) {
                                        bmp = getBitmapFromByte(imgByteTemp13);
                                    } else if (sp.getSelectedItemId() == 13) {
                                        bmp = getBitmapFromByte(imgByteTemp14);
                                    } else if (sp.getSelectedItemId() == 14) {
                                        bmp = getBitmapFromByte(imgByteTemp15);
                                    } else if (sp.getSelectedItemId() == 15) {
                                        bmp = getBitmapFromByte(imgByteTemp16);
                                    } else if (sp.getSelectedItemId() == 16) {
                                        bmp = getBitmapFromByte(imgByteTemp17);
                                    } else if (sp.getSelectedItemId() == 17) {
                                        bmp = getBitmapFromByte(imgByteTemp18);
                                    } else if (sp.getSelectedItemId() == 18) {
                                        bmp = getBitmapFromByte(imgByteTemp19);
                                    } else if (sp.getSelectedItemId() == 19) {
                                        bmp = getBitmapFromByte(imgByteTemp20);
                                    } else if (sp.getSelectedItemId() == 20) {
                                        bmp = getBitmapFromByte(imgByteTemp21);
                                    } else if (sp.getSelectedItemId() == 21) {
                                        bmp = getBitmapFromByte(imgByteTemp22);
                                    } else if (sp.getSelectedItemId() == 22) {
                                        bmp = getBitmapFromByte(imgByteTemp23);
                                    } else if (sp.getSelectedItemId() == 23) {
                                        bmp = getBitmapFromByte(imgByteTemp24);
                                    }

                                    iv1.setImageBitmap(bmp);
                                }
                            }
                            iv1.setVisibility(View.VISIBLE);
                            if (sendPhotoName.length() > 0) {
                                connect(sendPhotoName);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent)
                        {

                        }

                    });
                }
            }
        }
    };

    /**
     * Decodes the whole array; temp must not be null, since temp.length is read first.
     */
    public Bitmap getBitmapFromByte(byte[] temp) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(temp, 0, temp.length);
        return bitmap;
    }

    // 去掉数据前5个字节和后3个字节
    public byte[] getbyte(byte[] p) {
        // Output is 8 bytes shorter. For a 20-byte input, j runs from 5 through 16, which copies
        // 12 bytes. The input must hold at least 8 bytes; doThread calls this only for replies
        // longer than 14 bytes.
        byte[] r = new byte[p.length - 8];
        int i = 0;
        for (int j = 0; j < p.length; j++) {
            // Keeps indices from 5 up to p.length - 4, which skips 5 bytes at the start and 3 at
            // the end.
            if (j > 4 && j < p.length - 3) {
                r[i] = p[j];
                i++;
            }
        }
        return r;
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 to one fixed file under /sdcard/myFolder, so each
     * call overwrites the previous file.
     */
    public void saveMyBitmap(Bitmap bitMap1) {
        // Creates the folder if it does not exist; mkdir creates only this last level.
        File f = new File("/sdcard/myFolder");
        if (!f.exists()) {
            f.mkdir();
        }
        f = new File("/sdcard/myFolder/" + "1" + ".jpg");
        try {
            f.createNewFile();
        } catch (IOException e) {
        }
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(f);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // Encodes directly into the file stream; flush and close follow in separate try blocks so
        // that a failure in one still lets the other run.
        bitMap1.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
        try {
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * These lifecycle overrides only call the superclass and add no behavior.
     */
    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
    }

    @Override
    protected void onDestroy()
    {
        // Releases the displayed bitmap, stops the current worker thread and closes the name-list
        // streams if they are still open.
        super.onDestroy();
        distoryBitmap();
        // Interrupting the worker ends its sleep early with InterruptedException, which doThread
        // catches.
        if (thread != null)
        {
            thread.interrupt();
            thread = null;
        }

        // The streams are normally already null here, because btnpicnamedoThread clears them in
        // its finally block.
        if ((mBufferedReader != null) || (mPrintWriter != null))
        {
            try
            {
                mBufferedReader.close();
                mPrintWriter.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            mBufferedReader = null;
            mPrintWriter = null;
        }
    }

    /**
     * Recycles the bitmap only once; setting bmp to null makes later calls do nothing.
     */
    public void distoryBitmap() {
        if (bmp != null && !bmp.isRecycled()) {
            bmp.recycle();
            bmp = null;
            // Asks the runtime to collect garbage after the bitmap's memory is released; the call
            // is only a request.
            System.gc();
        }
    }
}
