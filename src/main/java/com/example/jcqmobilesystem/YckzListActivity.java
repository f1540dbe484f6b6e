/*
 * Keeps a list of remote hosts, one `$`-separated record per line in a private app file, and
 * queries a relay server about them over a socket. Hosts are added from an AES-encrypted QR code
 * (camera scan or gallery image) and removed through the adapter's delete callback. `connect`
 * sends command 0201 with every host number, and `connect_zxzt` sends 0208 for the tapped host;
 * both start `doThread`, which reads reply lines and posts message 1 to `mHandler` on the main
 * thread. The handler rebuilds the list from a 0201 reply, or for 0208 checks the remote password
 * before offering remote control or file export. `sbRecords`, `listZjbhs` and `batteryList` are
 * kept index-aligned, and each change to `sbRecords` is followed by `deleteFile` and then
 * `writeYzm`, so the file is rewritten in full.
 */
package com.example.jcqmobilesystem;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jcqmobilesystem.utils.Base64;
import com.example.jcqmobilesystem.utils.Battery;
import com.example.jcqmobilesystem.utils.BatteryAdapter;
import com.google.zxing.RGBLuminanceSource;
import com.example.jcqmobilesystem.utils.RefreshableView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.king.zxing.CaptureActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 远程控制列表页面
 * 显示已添加的设备列表，支持扫描二维码添加设备
 */
public class YckzListActivity extends Activity implements BatteryAdapter.OnDeleteListener {

    // ==================== 常量定义 ====================

    /** 设备信息存储文件名 */
    public static final String FILENAME = "yckzSb.txt";

    /** 扫码请求码 */
    private static final int REQUEST_CODE_SCAN = 1;

    /** 相册选择请求码 */
    private static final int REQUEST_CODE_SCAN_GALLERY = 2;

    // ==================== 静态变量 ====================

    /** 服务器IP地址 */
    public static String ip = "203.0.113.10";

    /** 服务器端口 */
    public static String dk = "8533";

    /** 数据库编号 */
    public static String sjkNum = "01";

    /** 市代码 */
    public static String shidm = "00";

    /** 区代码 */
    public static String qudm = "00";

    /** 单位代码（前两位） */
    public static String dwdm1 = "01";

    /** 单位代码（后两位） */
    public static String dwdm2 = "01";

    /** 设备唯一标识 */
    public static String android_id = "";

    /** 当前选中的设备位置 */
    public static int sbPosition = -1;

    /** 主机软件版本号（用于功能判断） */
    public static int zjrjbb = 102;

    /** Socket连接线程 */
    public static SocketThread st;

    // ==================== 成员变量 ====================

    /** 下拉刷新视图 */
    RefreshableView refreshableView;

    /** 设备列表数据 */
    ArrayList<String> sbRecords = new ArrayList<>();

    /** 存储文件完整路径 */
    String fileName = "";

    /** Socket读取流 */
    private BufferedReader mBufferedReader = null;

    /** Socket输出流 */
    private PrintWriter mPrintWriter = null;

    /** 后台通信线程 */
    private Thread thread = null;

    /** 服务器返回消息 */
    private String reMsg = "";

    /** 线程运行标志 */
    private boolean isThread = true;

    /** 消息类型标识 */
    private String mlh;

    /** 主机编号列表（用于请求状态） */
    private List<String> listZjbhs = new ArrayList<>();

    /** 列表视图 */
    private ListView listView;

    /** 列表适配器 */
    private BatteryAdapter adapter;

    /** 设备列表数据源 */
    private List<Battery> batteryList = new ArrayList<>();

    /** AES加密密钥 */
    private String key = "PLACEHOLDER_AES_KEY_32_BYTES_000";

    /** 静默刷新标志（1=下拉刷新不显示连接提示） */
    private int bjXL = 0;

    /** 列表显示的设备名称 */
    private String listName = "";

    /**
     * 后台通信线程
     * 监听服务器返回的消息
     */
    private Runnable doThread = new Runnable() {
        // Runs on the worker thread started by `connect` or `connect_zxzt`. It reads reply lines
        // until the stream ends, `isThread` turns false, or a line containing 0201 or 0208
        // arrives. Only the latest nonempty line is kept in `reMsg`, and the handler reads that
        // field after message 1 is delivered.
        public void run() {
            try {
                reMsg = "";
                String reMsgs = "";

                // `connect` and `connect_zxzt` set `isThread` to true before starting this thread,
                // so each new request gets a fresh loop.
                while (isThread) {
                    String str = "";
                    reMsgs = "";

                    str = mBufferedReader.readLine();
                    if (str == null) {
                        // A null line means the server closed the stream; the loop ends without
                        // posting, so the list on screen stays as it was.
                        break;
                    }
                    // 回复中含有远程密码，只记录长度
                    Log.e("YckzListdoThread", "received " + str.length() + " chars");

                    if (str != null && str.length() != 0) {
                        reMsgs = str;
                    }

                    if (reMsgs.length() != 0) {
                        reMsg = reMsgs;

                        // 只处理特定响应
                        if (reMsg.indexOf("0201") != -1 || reMsg.indexOf("0208") != -1) {
                            // The command number may appear anywhere in the line, so a reply with
                            // a leading field still matches; the handler strips that field.
                            // Clearing `isThread` stops the loop after this pass, and
                            // `st.AllClose()` runs only after the message has been queued, which
                            // ends this exchange on the socket.
                            isThread = false;

                            Message m = new Message();
                            m.what = 1;
                            mHandler.sendMessage(m);
                            st.AllClose();
                        }
                    }
                }
            } catch (SocketException e) {
                // A socket closed by `AllClose` or `close` while `readLine` is blocked lands here
                // and ends the thread without a stack trace.
                System.out.println("exit!");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 消息处理Handler
     * what=1: 处理服务器返回的数据
     */
    Handler mHandler = new Handler() {
        // Runs on the main thread, because the handler is created with the activity. `reMsg` is
        // reused here as a work buffer and is rewritten in place.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (thread != null) {
                        thread.interrupt();
                        thread = null;
                    }
                    // When the reply does not start with a command number, its first `⊙` field is
                    // dropped and the rest are rejoined with a trailing `⊙`. For example,
                    // "X⊙0201⊙a|b|c|d|e" becomes "0201⊙a|b|c|d|e⊙". `substring(0, 4)` needs at
                    // least four characters.
                    mlh = reMsg.substring(0, 4);
                    if (!mlh.equals("0201") && !mlh.equals("0208")) {
                        String[] reMsgs = reMsg.split("\\⊙");
                        reMsg = "";
                        for (int i = 1; i < reMsgs.length; i++) {
                            reMsg = reMsg + reMsgs[i] + "⊙";
                        }
                    }

                    mlh = reMsg.substring(0, 4);

                    if (mlh.equals("0201")) {
                        // The old records are copied to `bsb` before all three lists are cleared,
                        // so remarks and the remember flag can be carried over by host number
                        // while the list is rebuilt in server order.
                        ArrayList<String> bsb = new ArrayList<>();
                        bsb.addAll(sbRecords);
                        sbRecords.clear();
                        batteryList.clear();
                        listZjbhs.clear();

                        String[] reMsgs = reMsg.split("\\⊙");
                        if (reMsgs.length > 1) {
                            refreshableView.setVisibility(View.VISIBLE);

                            // Field 1 holds host entries separated by `$`. Inside each entry, `|`
                            // separates the host number, three status values and the remote
                            // password at index 4. A password of "nothing" is stored as an empty
                            // string.
                            String yczt = reMsgs[1];
                            String[] yczts = yczt.split("\\$");
                            String beizhu = "";
                            String password = "0";  // 默认密码状态

                            for (int i = 0; i < yczts.length; i++) {
                                String[] yczt2 = yczts[i].split("\\|");
                                if (yczt2[4].equals("nothing"))
                                    yczt2[4] = "";

                                for (int j = 0; j < bsb.size(); j++) {
                                    // Matching compares against the first `$` field of each old
                                    // record, and the first match wins. Field 5 is the remark, and
                                    // field 6, when present, is the remember-password flag.
                                    if (yczt2[0].equals(bsb.get(j).split("\\$")[0])) {
                                        beizhu = bsb.get(j).split("\\$")[5];
                                        // 保留原有密码记录状态
                                        if (bsb.get(j).split("\\$").length > 6) {
                                            password = bsb.get(j).split("\\$")[6];
                                        }
                                        break;
                                    }
                                }

                                // 格式：编号$状态$状态$状态$密码$备注$记住密码标志
                                sbRecords.add(yczt2[0] + "$" + yczt2[1] + "$" + yczt2[2] + "$" + yczt2[3] + "$"
                                        + yczt2[4] + "$" + beizhu + "$" + password);
                                // Added right after the record, so index i in `listZjbhs` names
                                // the same host as index i in `sbRecords`.
                                listZjbhs.add(yczt2[0]);

                                // "nothing" is the marker for "no remark", so only the host number
                                // is shown.
                                if (beizhu.equals("nothing")) {
                                    listName = yczt2[0];
                                } else {
                                    listName = yczt2[0] + " - " + beizhu;
                                }

                                // 绑定相应的图标
                                if (sbRecords.get(i).split("\\$")[1].equals("1") && sbRecords.get(i).split("\\$")[3].equals("1")) {
                                    // `sbRecords.get(i)` is the record just appended, because
                                    // `sbRecords` was cleared before the loop. The online icon
                                    // `zxsb4` is chosen only when status fields 1 and 3 are both
                                    // "1"; any other combination gets `lxsb3`.
                                    Battery battery = new Battery(listName, R.drawable.zxsb4);
                                    batteryList.add(battery);
                                } else {
                                    Battery battery = new Battery(listName, R.drawable.lxsb3);
                                    batteryList.add(battery);
                                }
                            }

                            // A new adapter replaces the old one, so the delete listener is
                            // registered again here.
                            adapter = new BatteryAdapter(YckzListActivity.this, R.layout.battery_item, batteryList);
                            adapter.setOnDeleteListener(YckzListActivity.this);
                            listView.setAdapter(adapter);
                        }
                    }

                    if (mlh.equals("0208")) {
                        // Field 1 of a 0208 reply is either NODATA, meaning the host at
                        // `sbPosition` is offline, or a `|` record. In that record, index 4 is the
                        // current remote password and the optional index 5 is the host software
                        // version.
                        String xx = reMsg.split("\\⊙")[1];
                        if (xx.equals("NODATA"))
                            Toast.makeText(YckzListActivity.this, "设备 "+listZjbhs.get(sbPosition)+" 未在线！", Toast.LENGTH_LONG).show();
                        else {
                            String[] xxs = xx.split("\\|");

                            // 获取本地存储的密码信息
                            String[] localDeviceInfo = sbRecords.get(sbPosition).split("\\$");
                            String localPassword = localDeviceInfo[4];  // 本地存储的密码
                            // The flag becomes true only when the local record has a field 6 equal
                            // to "1". The dialog is skipped only if, in addition, the stored
                            // password is not "0" (the value written for new hosts) and equals the
                            // server's. For example, stored "123456", flag "1" and server "123456"
                            // go straight on; if the server now reports "654321", the password
                            // dialog appears instead.
                            boolean rememberPassword = false;

                            // 检查是否有密码记住状态标志
                            if (localDeviceInfo.length > 6 && localDeviceInfo[6].equals("1")) {
                                rememberPassword = true;
                            }

                            // 新密码（从服务器返回）
                            String newPassword = xxs[4];

                            // 密码验证逻辑
                            if (rememberPassword && !localPassword.equals("0") && localPassword.equals(newPassword)) {
                                // 密码记住且验证通过，直接跳转到操作选择页面
                                // 更新设备版本号
                                if (xxs.length > 5) {
                                    // Overwrites the static `zjrjbb`. When the reply has no index
                                    // 5, the previous value is kept, starting from 102.
                                    zjrjbb = Integer.parseInt(xxs[5]);
                                }

                                // 检查版本兼容性
                                if (zjrjbb >= 103) {
                                    // Versions of 103 or higher get the choice of remote control
                                    // or file export; lower versions get only the warning, which
                                    // leads to remote control.
                                    showOperationDialog();
                                } else {
                                    showVersionWarning();
                                }
                            } else {
                                // 需要输入密码
                                showPasswordInputDialog(xxs);
                            }
                        }
                    }
                    break;
            }
        }

        ;
    };

    /**
     * Sets up a full-screen, keep-screen-on window, loads the stored records and builds the
     * aligned lists and adapter. The first server query is not made here: `onResume` makes it, and
     * it runs after `onCreate`.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_yckz_list);

        refreshableView = (RefreshableView) findViewById(R.id.refreshable_view);

        // 服务器地址可由系统属性 yckz.relay（ip:端口）指定，默认为上面的固定地址
        String[] relay = System.getProperty("yckz.relay", ip + ":" + dk).split(":");
        // The value is split on ':' into host and port; for example, "relayhost:9000" sets `ip` to
        // "relayhost" and `dk` to "9000". When the property is unset, the current static values
        // are kept.
        ip = relay[0];
        dk = relay[1];

        // This identifier is included in each 0201 request.
        android_id = Settings.Secure.getString(getBaseContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        listView = (ListView) findViewById(R.id.lvyckz);

        // This is the same file that `openFileOutput(FILENAME)` and the overridden `deleteFile`
        // resolve under `getFilesDir()`.
        fileName = getFilesDir() + File.separator + FILENAME;

        // 读取本地存储的设备列表
        readFileByLines(fileName);

        // Builds `listZjbhs` and `batteryList` in file order so each index matches `sbRecords`.
        // `readFileByLines` pads five- and six-field lines to seven fields, which gives them the
        // `parts[5]` remark used below.
        if (sbRecords.size() > 0) {
            for (int i = 0; i < sbRecords.size(); i++) {
                // 添加到主机编号列表
                String[] parts = sbRecords.get(i).split("\\$");
                listZjbhs.add(parts[0]);

                // 设置列表显示名称
                if (parts[5].equals("nothing")) {
                    listName = parts[0];
                } else {
                    listName = parts[0] + " - " + parts[5];
                }

                // 绑定相应的图标
                if (sbRecords.get(i).split("\\$")[1].equals("1") && sbRecords.get(i).split("\\$")[3].equals("1")) {
                    // The icon reflects the status fields saved from the last 0201 reply, until
                    // `onResume` refreshes them.
                    Battery battery = new Battery(listName, R.drawable.zxsb4);
                    batteryList.add(battery);
                } else {
                    Battery battery = new Battery(listName, R.drawable.lxsb3);
                    batteryList.add(battery);
                }
            }
        } else {
            // No adapter items exist in this case, but the adapter is still attached so later
            // additions have a list to go into.
            Toast.makeText(this, "暂无设备,请先添加设备！", Toast.LENGTH_SHORT).show();
        }

        adapter = new BatteryAdapter(this, R.layout.battery_item, batteryList);
        adapter.setOnDeleteListener(this);
        listView.setAdapter(adapter);

        // 列表项点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // `sbPosition` is static and is read later by the handler and the dialogs. The
                // tapped row must therefore keep its index until the 0208 reply has been handled.
                sbPosition = position;
                connect_zxzt(listZjbhs.get(sbPosition));  // 连接服务器查询设备状态
            }
        });

        // 下拉刷新监听器
        refreshableView.setOnRefreshListener(new RefreshableView.PullToRefreshListener() {
            @Override
            public void onRefresh() {
                // `bjXL = 1` suppresses the connection-failure toast in `connect`, and `onResume`
                // resets it to 0. `finishRefreshing` runs as soon as `connect` returns; the reply
                // arrives later through `doThread` and `mHandler`.
                bjXL = 1;  // 静默刷新，不显示连接提示
                connect();
                refreshableView.finishRefreshing();
            }
        }, 0);

        // 关闭按钮
        TextView txtBack = (TextView) findViewById(R.id.txt_ycgl_close);
        txtBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YckzListActivity.this.finish();
            }
        });

        // 管理按钮
        Button btnManage = findViewById(R.id.btn_Manage);
        btnManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no records there is nothing to delete, so the toggle is skipped.
                if (sbRecords.size() > 0) {
                    // 切换删除按钮显示状态
                    adapter.toggleDeleteButtonVisibility();
                } else {
                    Toast.makeText(YckzListActivity.this, "暂无设备,请先添加设备！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 删除回调（实现 BatteryAdapter.OnDeleteListener）
     * @param position 要删除的设备位置
     */
    @Override
    public void onDelete(int position) {
        // 确认删除弹框
        new AlertDialog.Builder(this)
                .setTitle("确认删除")
                .setMessage("确定要删除这条记录吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 执行删除操作
                        listZjbhs.remove(position);
                        // Removing the same index from all three lists keeps them aligned. The
                        // file is then deleted and rewritten from `sbRecords`.
                        sbRecords.remove(position);
                        batteryList.remove(position);
                        adapter.notifyDataSetChanged();
                        deleteFile(FILENAME);
                        writeYzm();
                        Toast.makeText(YckzListActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 添加设备
     * 弹出菜单：扫描二维码 / 从相册选择
     * @param view
     */
    public void AddSB(View view) {
        // The popup is anchored to the view that was tapped; both menu items lead to `getSB`
        // through `onActivityResult`.
        PopupMenu popup = new PopupMenu(this, view);
        popup.getMenuInflater().inflate(R.menu.menu_scan_options, popup.getMenu());

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_scan:
                        // 扫描二维码
                        startScan();
                        return true;
                    case R.id.menu_gallery:
                        // 从相册选择
                        selectImageFromGallery();
                        return true;
                    default:
                        return false;
                }
            }
        });

        popup.show();
    }

    /**
     * 启动扫码
     */
    private void startScan() {
        // The result comes back in `onActivityResult` under `REQUEST_CODE_SCAN`, with the text in
        // the "SCAN_RESULT" extra.
        Intent intent = new Intent(YckzListActivity.this, CaptureActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    /**
     * 从相册选择图片
     */
    public void selectImageFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
        startActivityForResult(intent, REQUEST_CODE_SCAN_GALLERY);
    }

    /**
     * 处理扫码和相册选择结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than `RESULT_OK`, such as a cancelled scan or pick, are ignored.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_SCAN) {
                // 处理扫描结果
                String resu = data.getStringExtra("SCAN_RESULT");
                Log.e("扫描", "resu-->" + resu);
                getSB(resu);
            } else if (requestCode == REQUEST_CODE_SCAN_GALLERY) {
                // 处理相册选择结果
                Uri selectedImageUri = data.getData();
                try {
                    // 获取选中图片的Bitmap
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImageUri);
                    // 解析二维码
                    String qrCodeContent = decodeQRCode(bitmap);
                    // `decodeQRCode` returns null when no code is found. An `IOException` while
                    // loading the image is only printed and shows no toast.
                    if (qrCodeContent != null) {
                        getSB(qrCodeContent);
                    } else {
                        Toast.makeText(this, "未能识别二维码", Toast.LENGTH_LONG).show();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 解析Bitmap中的二维码
     * @param bitmap 二维码图片
     * @return 二维码内容，解析失败返回null
     */
    private String decodeQRCode(Bitmap bitmap) {
        // Copies the bitmap's ARGB pixels into an int array of width × height, turns it into
        // luminance, binarizes it with `HybridBinarizer` and decodes it with a UTF-8 hint. A 1000
        // × 1000 image needs a 1,000,000-int array, about 4 MB.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
        MultiFormatReader reader = new MultiFormatReader();
        try {
            Hashtable<DecodeHintType, String> hts = new Hashtable<DecodeHintType, String>();
            hts.put(DecodeHintType.CHARACTER_SET, "UTF-8");
            Result result = reader.decode(binaryBitmap, hts);
            return result.getText();
        } catch (NotFoundException e) {
            e.printStackTrace();
            Log.e("相册", e.toString());
        }
        return null;
    }

    /**
     * 处理扫描结果
     * 显示添加设备对话框
     * @param resu 扫描结果（AES加密的设备信息）
     */
    private void getSB(String resu) {
        // Decryption errors, such as a bad ciphertext length or bad padding, show the toast and
        // add nothing. An empty scan decrypts to "", which `split` turns into a single element
        // that the length check below rejects.
        try {
            // AES解密
            resu = aesDecrypt(resu, key);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "未能识别二维码", Toast.LENGTH_LONG).show();
            return;
        }
        // The decrypted text is split on `|`, and field 1 fills the host-number box. For example,
        // "P|H1" prefills "H1", and the user may edit it before confirming.
        String[] resuParts = resu.split("\\|");
        if (resuParts.length < 2) {
            Toast.makeText(this, "未能识别二维码", Toast.LENGTH_LONG).show();
            return;
        }
        final AlertDialog.Builder bd = new AlertDialog.Builder(this);
        bd.setTitle("添加设备");
        View dl = LayoutInflater.from(this).inflate(R.layout.yckzdialog, null);

        final EditText txtbh = (EditText) dl.findViewById(R.id.bh);
        // 解析设备编号（格式：prefix|deviceId）
        txtbh.setText(resuParts[1]);
        final EditText txbak = (EditText) dl.findViewById(R.id.bak);

        bd.setView(dl);

        bd.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // The host number is taken from the edit box, not from the QR code, and is
                // compared exactly against every entry in `listZjbhs` to reject duplicates.
                String resu = txtbh.getText().toString();
                String beizhu = txbak.getText().toString();
                String mark = "$";
                if (resu.length() == 0) {
                    Toast.makeText(YckzListActivity.this, "设备编号不能为空！", Toast.LENGTH_LONG).show();
                } else {
                    // 检查是否已存在
                    boolean flag = false;
                    if (listZjbhs.size() > 0) {
                        for (int i = 0; i < listZjbhs.size(); i++) {
                            if (resu.equals(listZjbhs.get(i))) {
                                flag = true;
                                break;
                            }
                        }
                    }

                    if (flag) {
                        Toast.makeText(YckzListActivity.this, "已存在相同设备，请重新添加！", Toast.LENGTH_SHORT).show();
                    } else {
                        // An empty remark is stored as "nothing", the same marker that
                        // `readFileByLines` adds for old lines and that the name code checks.
                        if (beizhu.length() == 0) {
                            listName = resu;
                            beizhu = "nothing";
                        } else {
                            listName = resu + " - " + beizhu;
                        }
                        // 格式：设备编号 + 初始为0的状态与密码字段 + 备注 + 记住密码标志
                        sbRecords.add(resu + mark + "0" + mark + "0" + mark + "0" + mark + "0" + mark + beizhu + mark + "0");
                        // The new record has seven fields: three status values of "0", a password
                        // of "0", the remark and a remember flag of "0". A stored password of "0"
                        // never lets the 0208 check skip the password dialog.
                        listZjbhs.add(resu);
                        Battery battery = new Battery(listName, R.drawable.lxsb3);
                        batteryList.add(battery);
                        // The file is deleted and rewritten in full. `connect` then asks the
                        // server for statuses, and a 0201 reply rebuilds the list and its icons.
                        deleteFile(FILENAME);
                        writeYzm();
                        connect();  // 连接服务器查询新设备状态
                    }
                }
            }
        });

        bd.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });

        bd.show();
    }

    /**
     * 从文件读取设备列表
     * @param fileName 文件完整路径
     */
    public void readFileByLines(String fileName) {
        // Clearing first keeps repeated calls from duplicating entries, and a missing file leaves
        // the list empty. Old lines are padded: "H1$1$0$1$0" (five fields) becomes
        // "H1$1$0$1$0$nothing$0", and a six-field line gains "$0".
        sbRecords.clear();
        File file = new File(fileName);
        BufferedReader reader = null;
        if (file.exists()) {
            try {
                reader = new BufferedReader(new FileReader(file));
                String tempString = null;
                while ((tempString = reader.readLine()) != null) {
                    // 兼容旧格式：添加缺失的字段
                    if (tempString.split("\\$").length == 5)
                        tempString = tempString + "$nothing$0";
                    else if (tempString.split("\\$").length == 6)
                        tempString = tempString + "$0";
                    sbRecords.add(tempString);
                }
                // The `finally` block closes the reader again when an exception skipped this line;
                // closing an already-closed `BufferedReader` has no effect.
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

    /**
     * 删除文件
     * @param fileName 文件名
     * @return true-删除成功
     */
    @Override
    public boolean deleteFile(String fileName) {
        // Resolves the bare name against `getFilesDir()`, the directory `writeYzm` writes to.
        // Returns false when the file does not exist.
        String path = getFilesDir() + File.separator + fileName;
        File file = new File(path);
        // 判断文件是否存在
        if (file.exists()) {
            // 删除文件
            return file.delete();
        }
        return false;
    }

    /**
     * 保存设备列表到文件
     */
    private void writeYzm() {
        // `MODE_PRIVATE` replaces any existing content. Each record is written with the platform
        // default charset and followed by the system line separator. Any exception is only
        // printed.
        FileOutputStream stream;
        try {
            stream = this.openFileOutput(FILENAME, Context.MODE_PRIVATE);
            String lineSeparator = System.getProperty("line.separator");
            for (int l = 0; l < sbRecords.size(); l++) {
                stream.write(sbRecords.get(l).getBytes());
                stream.write(lineSeparator.getBytes());
            }
            stream.close();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * 连接服务器
     * 发送消息：newshouji￡￡|13+数据库编号|地区代码+单位代码|命令号|android_id|设备编号列表
     * 命令号 0201：查询设备在线状态
     */
    public void connect() {
        // Each call creates a new `SocketThread` in the static `st`. With the defaults, the
        // request looks like "newshouji￡￡|1301|00000101|0201|<android_id>|H2$H1$".
        st = new SocketThread();
        st.SocketStart(ip, dk);
        if (st.isConnected() == true) {
            isThread = true;
            try {
                mBufferedReader = st.getBufferedReader();
                mPrintWriter = st.getPrintWriter();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "连接失败,请检查网络！", Toast.LENGTH_SHORT).show();
            }

            // 构建设备编号列表
            String zjs = "";
            if (listZjbhs.size() > 0) {
                for (int i = 0; i < listZjbhs.size(); i++) {
                    // Each number is prepended, so ["H1", "H2"] becomes "H2$H1$", in reverse order
                    // with a trailing `$`.
                    zjs = listZjbhs.get(i) + "$" + zjs;
                }
            }

            String shoujiNum = "13" + sjkNum;
            String text = "newshouji" + "￡￡" + "|" + shoujiNum + "|" + shidm + qudm + dwdm1 + dwdm2 + "|" + "0201" + "|" + android_id + "|" + zjs;

            // The request is sent without a line terminator; the reply is read line by line by
            // `doThread`.
            mPrintWriter.print(text);
            mPrintWriter.flush();
            // The reader thread starts only after the request has been flushed.
            thread = new Thread(doThread);
            thread.start();
        } else {
            // With `bjXL == 1`, as set by pull-to-refresh, a failed connection is silent.
            if (bjXL == 0) {
                System.out.println("exit!");
                Toast.makeText(this, "连接失败,请检查网络！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 查询单个设备状态
     * @param zjbh 主机编号
     */
    public void connect_zxzt(String zjbh) {
        // Works like `connect` but asks about one host with command 0208 and sends no device
        // identifier, for example "newshouji￡￡|1301|00000101|0208|H1".
        st = new SocketThread();
        st.SocketStart(ip, dk);
        if (st.isConnected() == true) {
            isThread = true;
            try {
                mBufferedReader = st.getBufferedReader();
                mPrintWriter = st.getPrintWriter();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "连接失败,请检查网络！", Toast.LENGTH_SHORT).show();
            }

            String shoujiNum = "13" + sjkNum;
            String text = "newshouji" + "￡￡" + "|" + shoujiNum + "|" + shidm + qudm + dwdm1 + dwdm2 + "|" + "0208" + "|" + zjbh;

            mPrintWriter.print(text);
            mPrintWriter.flush();
            thread = new Thread(doThread);
            thread.start();
        } else {
            System.out.println("exit!");
            Toast.makeText(this, "连接失败,请检查网络！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 显示密码输入对话框
     * @param xxs 服务器返回的设备信息
     */
    private void showPasswordInputDialog(String[] xxs) {
        // Accepts digits only, up to six. The checkbox starts checked when field 6 of the selected
        // record is "1".
        AlertDialog.Builder bd = new AlertDialog.Builder(this);
        bd.setTitle("输入远程密码");
        View dl = LayoutInflater.from(this).inflate(R.layout.yckzdialog_password, null);

        final EditText txtbh = (EditText) dl.findViewById(R.id.bh);
        txtbh.setEnabled(true);
        txtbh.setHint("输入远程密码");
        txtbh.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
        txtbh.setFilters(new InputFilter[] {new InputFilter.LengthFilter(6)});

        // 查找复选框
        final CheckBox rememberPassword = (CheckBox) dl.findViewById(R.id.chkRememberPassword);
        rememberPassword.setVisibility(View.VISIBLE);

        // 检查是否之前记住过密码
        String[] deviceInfo = sbRecords.get(sbPosition).split("\\$");
        if (deviceInfo.length > 6 && deviceInfo[6].equals("1")) {
            rememberPassword.setChecked(true);
        }

        bd.setView(dl);

        bd.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                String resu = txtbh.getText().toString();
                boolean rememberFlag = rememberPassword.isChecked();

                if (resu.length() == 0) {
                    Toast.makeText(YckzListActivity.this, "远程密码不能为空！", Toast.LENGTH_LONG).show();
                } else {
                    // 验证远程密码
                    if (!xxs[4].equals(resu.trim())) {
                        // The trimmed input must equal the server's password at `xxs[4]` exactly.
                        // The dialog closes in either case, so the user must tap the row again to
                        // retry.
                        Toast.makeText(YckzListActivity.this, "远程密码错误，请重新输入！", Toast.LENGTH_SHORT).show();
                    } else {
                        // 更新设备记录，保存或清除密码记住状态
                        String[] parts = sbRecords.get(sbPosition).split("\\$");
                        // 确保数组长度至少为7
                        if (parts.length < 7) {
                            // `Arrays.copyOf` fills new slots with null; this gives the record a
                            // slot 6 to assign below.
                            parts = Arrays.copyOf(parts, 7);
                        }
                        if (rememberFlag) {
                            // Leaving the box unchecked keeps whatever is in field 4 but sets the
                            // flag to "0", so the next tap asks for the password again.
                            parts[4] = resu;  // 保存密码
                            parts[6] = "1";   // 标记为需要记住密码
                        } else {
                            parts[6] = "0";   // 清除记住密码标志
                        }
                        // 重新组合成字符串
                        sbRecords.set(sbPosition, String.join("$", parts));
                        deleteFile(FILENAME);
                        writeYzm();

                        // 更新版本号
                        if (xxs.length > 5) {
                            // Like the remembered-password path, this updates the static version
                            // before choosing which dialog to show.
                            zjrjbb = Integer.parseInt(xxs[5]);
                        }

                        // 检查版本兼容性
                        if (zjrjbb >= 103) {
                            showOperationDialog();
                        } else {
                            showVersionWarning();
                        }
                    }
                }
            }
        });

        bd.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });

        bd.show();
    }

    /**
     * 显示操作选择对话框
     * 提供：远程控制 / 文件导出
     */
    private void showOperationDialog() {
        // Both items pass the selected host number under "yckzzj", read from `listZjbhs` at
        // `sbPosition`. Item 0 opens `YckzImgActivity` and item 1 opens `YckzFileActivivy`.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(YckzListActivity.this);
        builder.setTitle("选择操作")
                .setItems(new String[]{"远程控制", "文件导出"}, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                // 远程控制
                                Intent it = new Intent();
                                it.setClass(YckzListActivity.this, YckzImgActivity.class);
                                Bundle b_yckz = new Bundle();
                                b_yckz.putString("yckzzj", listZjbhs.get(sbPosition));
                                it.putExtras(b_yckz);
                                startActivity(it);
                                break;
                            case 1:
                                // 文件导出
                                Intent it1 = new Intent();
                                it1.setClass(YckzListActivity.this, YckzFileActivivy.class);
                                Bundle b_yckzfile = new Bundle();
                                b_yckzfile.putString("yckzzj", listZjbhs.get(sbPosition));
                                it1.putExtras(b_yckzfile);
                                startActivity(it1);
                                break;
                        }
                    }
                });
        android.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * 显示版本过低警告
     * 主机版本低于103时显示
     */
    private void showVersionWarning() {
        // The only button opens `YckzImgActivity` with the same "yckzzj" extra; file export is not
        // offered for older host versions.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(YckzListActivity.this);
        builder.setTitle("提示");
        builder.setMessage("您即将远程控制的主机端控制软件版本过低，为了不影响使用，请尽快更新！");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Intent it = new Intent();
                it.setClass(YckzListActivity.this, YckzImgActivity.class);
                Bundle b_yckz = new Bundle();
                b_yckz.putString("yckzzj", listZjbhs.get(sbPosition));
                it.putExtras(b_yckz);
                startActivity(it);
            }
        });
        android.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    // ==================== AES加密解密 ====================

    /**
     * AES加密
     * @param cleartext 明文
     * @return Base64编码的密文
     * @throws Exception 加密失败
     */
    public static String aesEncrypt(String cleartext, String key) throws Exception {
        // The key bytes in the default charset must be 16, 24 or 32 long for AES. ECB with PKCS5
        // padding means a five-byte text fills one 16-byte block, which becomes 24 Base64
        // characters. Empty input returns "" without encrypting.
        String result = "";
        if (cleartext.length()>0) {
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            byte[] encrypted = cipher.doFinal(cleartext.getBytes());
            Base64 base64 = new Base64();
            result = base64.encode(encrypted);
        }
        return result;
    }

    /**
     * AES解密
     * @param encrypted Base64编码的密文
     * @return 明文
     * @throws Exception 解密失败
     */
    public static String aesDecrypt(String encrypted, String key) throws Exception {
        // Reverses `aesEncrypt`. `doFinal` throws when the decoded length is not a multiple of 16
        // or the padding does not check out, and `getSB` treats that as an unreadable code. The
        // plaintext bytes are turned into a string with the default charset.
        String result = "";
        if (encrypted.length()>0) {
            Base64 decoder = new Base64();
            byte[] decodeByte = decoder.decode(encrypted);
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            byte[] encrypted1 = cipher.doFinal(decodeByte);
            result = new String(encrypted1);
        }
        return result;
    }

    // ==================== 生命周期方法 ====================

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets `bjXL` so connection failures are reported again, then queries statuses whenever
        // there are records. This covers the first display after `onCreate` and every return to
        // this screen.
        bjXL = 0;
        if(sbRecords.size()>0)
            connect();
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
        close();
    }

    /**
     * 关闭Socket连接和线程
     */
    private void close() {
        // Interrupts and drops the reader thread, then closes both streams and sets them to null,
        // so a second call skips the stream block.
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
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
