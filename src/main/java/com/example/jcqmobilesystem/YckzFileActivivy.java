/*
 * Lists the files a remote server holds for the value passed in the "yckzzj" extra, and downloads
 * the ones the user ticks into the jcq/sjwj folder on external storage. Opening the screen sends a
 * 0214 request over one socket. A background reader then waits for a line containing 0215, and the
 * handler turns that line's '$'-separated names into a checkable list. Confirming opens a second
 * socket and requests the selected files one at a time with 0219. A polling thread gathers raw
 * blocks until a framed reply looks complete, and the handler then strips the frame, writes the
 * file and only afterwards sends the request for the next name. The two threads and the
 * main-thread handler share reMsg, data, chunks, filecount and the open streams.
 */
package com.example.jcqmobilesystem;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jcqmobilesystem.utils.CustomAdapter;
import com.example.jcqmobilesystem.utils.CustomDialog;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;

public class YckzFileActivivy extends Activity {
    private CustomDialog dialog;
    private ListView listView;
    private CustomAdapter adapter;
    private TextView txtSelectedCount;
    /**
     * Names from the last 0215 reply, split on '$'; they are used only to build the list items.
     */
    private String[] strHang;
    /**
     * Value of the "yckzzj" intent extra, appended to every 0214 and 0219 request.
     */
    private String yckzzjstr="";

    private PrintWriter mPrintWriter = null;
    private DataInputStream dataInput=null;
    private BufferedReader mBufferedReader = null;
    private SocketThread socketThread;
    Thread thread =null;
    /**
     * Keeps the line reader in doThread looping; it is cleared once the 0215 reply arrives or the
     * screen is destroyed.
     */
    private boolean isThread=true;
    /**
     * Keeps the polling loop in doThread2 running until every selected file has been handled or
     * the screen is destroyed.
     */
    private boolean isFileThread=true;
    private String msgText="";
    private String messageCode;
    /**
     * Last non-empty line read by doThread; the handler parses it for what==1 and then empties it.
     */
    private String reMsg="";
    /**
     * Most recent block read by doThread2; when only one block arrived, it is used directly as the
     * whole reply.
     */
    private byte[] data =null;
    /**
     * Names ticked at confirm time, in adapter order; filecount indexes the one currently
     * requested.
     */
    private List<String> fileNames = new ArrayList<>();
    /**
     * Export folder; a file is written only if its path resolves inside it, see isInsideFolder.
     */
    String folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/jcq/sjwj";
    private ProgressDialog progressDialog = null;
    /**
     * Number of files already handled in this export, which is also the index in fileNames of the
     * next name to request.
     */
    private int filecount=0;
    /**
     * Reset by connect2 and checked after the last file, to choose between the error toast and the
     * completion dialog.
     */
    private boolean exportFailed = false;// 有文件没写成

    /**
     * Runs on the first socket: reads server lines until one contains 0215, hands it to the
     * handler as what==1, then closes the socket.
     */
    private Runnable doThread = new Runnable() {
        public void run() {
            try {
                reMsg="";
                while (isThread)
                {
                    // readLine() blocks until the server sends a line. Empty lines are skipped,
                    // and a null from a closed stream ends the loop.
                    String text= mBufferedReader.readLine();
                    if(text==null)
                    {
                        break;
                    }
                    if(text.length() == 0)
                    {
                        continue;
                    }
                    reMsg = text;
                    // Here 0215 only has to appear somewhere in the line; the handler later also
                    // requires it as the first four characters.
                    if(reMsg.indexOf("0215")	!=	-1)
                    {
                        // Clearing the flag before posting ends the loop after this line; the
                        // socket is closed at once because this connection is not used again.
                        isThread = false;
                        Message msg = new Message();
                        msg.what=1;
                        mHandler.sendMessage(msg);
                        socketThread.AllClose();
                    }
                }
            }
            catch (SocketException e)
            {
                System.out.println("exit!");
            } catch (IOException e) {
                e.printStackTrace();
            }
            finally
            {
                // Closes the reader and writer and nulls both fields, so a later check sees them
                // as released.
                if (mBufferedReader != null||mPrintWriter!=null) {
                    try {
                        mBufferedReader.close();
                        mPrintWriter.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mBufferedReader = null;
                    mPrintWriter=null;
                }
            }
        }
    };

    /**
     * Blocks that doThread2 reads for the file being received; filled on the reader thread, then
     * joined and cleared by the handler.
     */
    ArrayList<byte[]> chunks = new ArrayList<>();
    /**
     * Polls the second socket every 100 ms and reads whatever bytes are available as one block, so
     * one reply may arrive split over several blocks.
     */
    private Runnable doThread2 = new Runnable() {
        public void run() {
            try {
                while (isFileThread)
                {
                    Thread.sleep(100);
                    // available() does not block; zero means nothing has arrived yet, and the loop
                    // sleeps again.
                    int length =  dataInput.available();
                    if (length>0){
                        data = new byte[length];
                        int read = 0;
                        // read may return fewer bytes than requested, so this loops until the
                        // block is full.
                        while(read<length){
                            int n =  dataInput.read(data,read,length-read);
                            read = read + n;
                        }
                        chunks.add(data);
                        // A reply counts as complete when the first block begins with a fixed
                        // 4-byte marker and the latest block ends with a fixed 5-byte marker; data
                        // is that latest block, so its length indexes the block's last bytes.
                        if(chunks.get(0).length>=4&&data.length>=5
                                &&chunks.get(0)[0]==0x30&&chunks.get(0)[1]==0x32&&chunks.get(0)[2]==0x31&&chunks.get(0)[3]==0x38
                                &&chunks.get(chunks.size()-1)[data.length - 1]==0x70 &&chunks.get(chunks.size()-1)[data.length - 2]==0x74
                                &&chunks.get(chunks.size()-1)[data.length - 3]==0x64 && chunks.get(chunks.size()-1)[data.length - 4]==0x6e
                                &&chunks.get(chunks.size()-1)[data.length - 5]==0x65){
                            mHandler.obtainMessage().sendToTarget();
                            // what==2 makes the handler join the collected blocks, save the file
                            // and clear chunks for the next reply.
                            Message msg = new Message();
                            msg.what=2;
                            mHandler.sendMessage(msg);
                        }
                    }
                }
            }
            catch (SocketException e)
            {
                System.out.println("exit!");
            } catch (IOException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Created on the main thread, so it may update views. what==1 fills the list from reMsg;
     * what==2 saves one received file and then requests the next one.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if(msg.what==1){
                if (thread!=null) {
                    thread.interrupt();
                    thread = null;
                }
                messageCode = reMsg.substring(0, 4);
                if(messageCode.equals("0215"))
                {
                    // The character at index 4 is skipped. Example: "0215|a.txt$b.txt" gives the
                    // code "0215" and msg1 "a.txt$b.txt".
                    String msg1=reMsg.substring(5,reMsg.length());
                    reMsg = "";
                    if(msg1.equals("NODATA"))
                    {

                        CustomDialog.Builder builder = new CustomDialog.Builder(YckzFileActivivy.this);
                        builder.setTitle("提示")
                                .setMessage("没有文件！")
                                .setPositiveButton("确定", onClickListener);
                        dialog= builder.create();
                        dialog.show();
                    }
                    else{
                        // '$' is a regex metacharacter, so it is escaped; "a.txt$b.txt" splits
                        // into two rows.
                        strHang	=	msg1.split("\\$");
                        // 提供要显示的数据
                        List<String> listItems = new ArrayList<>();

                        if(strHang.length>0){
                            for (int i = 0; i < strHang.length; i++) {
                                listItems.add(strHang[i]);
                            }
                        }
                         // Until this adapter is set, the confirm and clear buttons return without
                         // doing anything.
                         adapter = new CustomAdapter(YckzFileActivivy.this,listItems,txtSelectedCount);
                        listView.setAdapter(adapter);

                    }
                }
            }
            else if(msg.what==2){
                // Several blocks are joined in arrival order into one array. Example: blocks of
                // 1000 and 230 bytes make 1230 bytes, which are written as 1205 after trimming.
                if(chunks.size()>1){
                    int totalLength = 0;
                    for (int i = 0; i < chunks.size(); i++) {
                        totalLength += chunks.get(i).length;
                    }
                    byte[] finalArray = new byte[totalLength];
                    int index = 0;
                    for (int i = 0; i < chunks.size(); i++) {
                        byte[] temp = chunks.get(i);
                        for (int j = 0; j <temp.length; j++) {
                            finalArray[index] = temp[j];
                            index++;
                        }
                    }
                    byte[] finalArray2 = trimByteArray(finalArray);
                    String exportPath = folderPath+"/" + fileNames.get(filecount);
                    // A name that resolves outside folderPath is skipped: nothing is written and
                    // exportFailed is not set.
                    if (isInsideFolder(exportPath) && !writeByteArrayToFile(finalArray2, exportPath)) {
                        exportFailed = true;
                    }
                } else{
                    byte[] finalArray2 = trimByteArray(data);
                    String exportPath = folderPath+"/" + fileNames.get(filecount);
                    if (isInsideFolder(exportPath) && !writeByteArrayToFile(finalArray2, exportPath)) {
                        exportFailed = true;
                    }
                }
                // Clearing here lets the first block of the next reply be tested for the start
                // marker.
                chunks.clear();
                filecount=filecount+1;
                // The progress maximum is fileNames.size(), so three files step through 1/3, 2/3
                // and 3/3.
                progressDialog.setProgress(filecount);
                progressDialog.setMessage("已导出 "+filecount+"/"+fileNames.size()+" 条数据");
                // After the last file, the polling flag is cleared, the socket and streams are
                // closed and the result is shown.
                if(filecount==fileNames.size()){
                    isFileThread=false;
                    progressDialog.dismiss();
                    try {
                        socketThread.AllClose();
                        if (thread!=null) {
                            thread.interrupt();
                            thread = null;
                        }
                        if (dataInput != null||mPrintWriter!=null) {
                            try {
                                dataInput.close();
                                mPrintWriter.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            dataInput = null;
                            mPrintWriter=null;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (exportFailed) {
                        Toast.makeText(YckzFileActivivy.this, "文件导出失败，请检查存储空间和权限！", Toast.LENGTH_LONG).show();
                    } else {
                        showDialog();
                    }
                }
                else{
                    try {
                        // Waits one second on the handler's thread before sending the next
                        // request.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Same 0219 request as the confirm button builds, but for the name at the new
                    // filecount, sent over the still-open writer.
                    msgText="newshouji"+"\uffe1\uffe1|"+ "13" +YckzListActivity.sjkNum
                            +"|"+YckzListActivity.shidm+YckzListActivity.qudm+YckzListActivity.dwdm1+YckzListActivity.dwdm2+"|"+"0219"+"|"+YckzListActivity.android_id+"|"
                            + yckzzjstr+"|"+fileNames.get(filecount)+"|0";
                    mPrintWriter.print(msgText);
                    mPrintWriter.flush();
                }
            }

        }
    };

    /**
     * Shared listener for the no-data dialog; either button just dismisses it.
     */
    private DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialogInterface, int i) {
            if(i==DialogInterface.BUTTON_POSITIVE){
                if(dialogInterface!=null){
                    dialogInterface.dismiss();
                }
            }else if(i==DialogInterface.BUTTON_NEGATIVE){
                if(dialogInterface!=null){
                    dialogInterface.dismiss();
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_yckz_file);
        // The starting intent must carry extras, because bundle is used without a null check.
        Bundle bundle = this.getIntent().getExtras();
        yckzzjstr = bundle.getString("yckzzj");
        listView = (ListView) findViewById(R.id.lvyckzfile);
        txtSelectedCount = (TextView) findViewById(R.id.txt_selected_count);

        // The file list is requested as soon as the views are found.
        connect();

        TextView txtclose=(TextView)findViewById(R.id.txt_ycfile_close);
        txtclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 确认导出按钮点击事件
        Button btnConfirmTransfer = (Button) findViewById(R.id.btn_confirm_transfer);
        btnConfirmTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter == null) {
                    return;
                }
                // 获取选中项列表
                List<String> checkedItems = adapter.getCheckedItems();
                // Names are collected fresh on each confirm, so a second export does not reuse an
                // old selection.
                fileNames.clear();
                if (checkedItems.size()>0) {
                    for (String item : checkedItems) {
                        Log.d("CheckedItem", item);
                        fileNames.add(item);
                    }
                    // Only the first name is requested here; the handler sends each later request
                    // after the previous file is saved.
                    msgText="newshouji"+"\uffe1\uffe1|"+ "13" +YckzListActivity.sjkNum
                        +"|"+YckzListActivity.shidm+YckzListActivity.qudm+YckzListActivity.dwdm1+YckzListActivity.dwdm2+"|"+"0219"+"|"+YckzListActivity.android_id+"|"
                        + yckzzjstr+"|"+fileNames.get(0)+"|0";
                    connect2(msgText);
                }else{
                    Toast.makeText(YckzFileActivivy.this, "请选择要导出的文件！", Toast.LENGTH_LONG).show();
                }
            }
        });

        // 取消全选按钮点击事件
        Button btnCancelSelection = (Button) findViewById(R.id.btn_cancel_selection);
        btnCancelSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter == null) {
                    return;
                }
                // 取消全选
                adapter.clearCheckedItems();
                txtSelectedCount.setText("共选择了0项");
            }
        });
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing both flags ends the loops. Removing queued messages stops a pending what==2
        // from writing files or sending requests after the screen is gone.
        isThread=false;
        isFileThread=false;
        mHandler.removeCallbacksAndMessages(null);
        if (thread!=null) {
            thread.interrupt();
            thread = null;
        }
        if (socketThread!=null) {
            try {
                socketThread.AllClose();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the first socket to the address and port held in YckzListActivity, sends the 0214 list
     * request and starts doThread; on failure only a toast is shown.
     */
    public void connect()
    {
        try {
            socketThread = new SocketThread();
            socketThread.SocketStart(YckzListActivity.ip, YckzListActivity.dk);
            if (socketThread.isConnected()) {
                isThread=true;
                mBufferedReader = socketThread.getBufferedReader();
                mPrintWriter = socketThread.getPrintWriter();
                // Fields joined by '|': fixed prefix, "13" plus sjkNum, the four codes run
                // together, the request code, android_id and yckzzjstr.
                msgText="newshouji"+"\uffe1\uffe1|"+ "13" +YckzListActivity.sjkNum
                        +"|"+YckzListActivity.shidm+YckzListActivity.qudm+YckzListActivity.dwdm1+YckzListActivity.dwdm2+"|"+"0214"+"|"+YckzListActivity.android_id+"|"
                        + yckzzjstr;
                mPrintWriter.print(msgText);
                mPrintWriter.flush();
                thread = new Thread(doThread);
                thread.start();
            } else {
                Toast.makeText(this, "服务器连接失败,请检查网络", Toast.LENGTH_LONG).show();
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "服务器连接失败,请检查网络！", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens a new socket for the export, sends text2 as the first 0219 request, starts doThread2
     * and shows a progress bar sized to fileNames.
     */
    public void connect2(String text2) {

        try {
            socketThread = new SocketThread();
            socketThread.SocketStart(YckzListActivity.ip, YckzListActivity.dk);
            if (socketThread.isConnected()) {
                isFileThread=true;
                dataInput = socketThread.getDataInputStream();
                mPrintWriter = socketThread.getPrintWriter();
                mPrintWriter.print(text2);
                mPrintWriter.flush();
                thread = new Thread(doThread2);
                thread.start();
                // The counters are reset for this export run.
                filecount=0;
                exportFailed = false;
                progressDialog = new ProgressDialog(YckzFileActivivy.this);
                progressDialog.setTitle("正在导出文件...");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setMax(fileNames.size());
                progressDialog.setProgress(filecount);
                progressDialog.show();
            } else {
                Toast.makeText(this, "服务器连接失败,请检查网络", Toast.LENGTH_LONG).show();
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "服务器连接失败,请检查网络！", Toast.LENGTH_LONG).show();
        }
    }

    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("文件导出完成")
                .setMessage("导出后的文件保存在文件管理/内部存储/jcq/sjwj文件夹下！")
                .setNegativeButton("确定", null)
                .show();
    }

    private void openFolder() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        Uri uri = Uri.parse(folderPath);
        intent.setDataAndType(uri, "*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivity(Intent.createChooser(intent, "选择文件管理器"));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "请安装文件管理器应用", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Drops the 20-byte header and 5-byte trailer of a framed reply; for example, 100 bytes give
     * 75, copied from index 20 through 94. Input of 25 bytes or fewer, or null, gives an empty
     * array, so an empty file is written.
     */
    public byte[] trimByteArray(byte[] originalArray) {
        if (originalArray == null || originalArray.length <= 25) {
            return new byte[0]; // 如果原始数组为空或长度小于等于25，直接返回空数组
        }

        int numElementsToTrim = 25; // 要去掉的字节总数，包括开头20个和末尾5个
        int numElementsToKeep = 20;  // 开头要跳过的字节数
        int trimmedArrayLength = originalArray.length - numElementsToTrim;

        byte[] trimmedArray = new byte[trimmedArrayLength];
        System.arraycopy(originalArray, numElementsToKeep, trimmedArray, 0, trimmedArrayLength);

        return trimmedArray;
    }
    /**
     * Compares canonical paths, so ".." and links are resolved first. The target must lie strictly
     * below folderPath: folderPath/a.txt passes, but folderPath/../a.txt and folderPath itself
     * fail. An I/O error counts as outside.
     */
    private boolean isInsideFolder(String filePath) {
        try {
            String base = new File(folderPath).getCanonicalPath();
            String target = new File(filePath).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
    /**
     * Missing parent folders are created first. An existing file is overwritten. A write error is
     * logged and gives false.
     */
    public static boolean writeByteArrayToFile(byte[] data, String filePath) {
        File file = new File(filePath);
        File parentDir = file.getParentFile();
        if (!parentDir.exists()) {
            parentDir.mkdirs(); // 创建父目录（包括所有需要的父目录）
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // If write throws, the stream is closed quietly and the same throwable is rethrown, so
            // an IOException still reaches the outer catch and gives false.
            try {
                fos.write(data);
            } catch (Throwable throwable) {
                try {
                    fos.close();
                } catch (Throwable ignored) {
                }
                throw throwable;
            }
            fos.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
