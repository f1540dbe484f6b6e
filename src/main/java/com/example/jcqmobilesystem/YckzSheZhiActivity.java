/*
 * Lets the user choose one of three quality levels and one of three interval values, and returns
 * the pair as a "quality$interval" string. The current choice arrives in the "bjImgSize" extra, is
 * split and preselected, and the per-minute data estimate is refreshed from then on whenever any
 * of the six buttons changes. Confirming goes through shezhiok, which builds the string, writes it
 * to a private file with writeYzm and hands it back as the "strFH" result. When
 * YckzListActivity.zjrjbb is 100 or less, a warning dialog comes first and only its positive
 * button saves. Closing finishes without setting a result.
 */
package com.example.jcqmobilesystem;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Activity for selecting remote control picture quality and write settings to file.
 */
public class YckzSheZhiActivity extends Activity {

    // RadioButton groups for quality and interval selection
    private RadioButton gq = null;
    private RadioButton bq = null;
    private RadioButton lc = null;
    /**
     * wubai, yiqian and liangqian map to the interval values 500, 1000 and 2000 in both parsing
     * and saving, just as gq, bq and lc map to quality flags 0, 1 and 2.
     */
    private RadioButton wubai = null;
    private RadioButton yiqian = null;
    private RadioButton liangqian = null;
    private TextView txtText;  // Displays estimated data usage per minute

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Remove title bar and fullscreen
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature must run before setContentView, or Android throws, so the window
        // setup stays above this call.
        setContentView(R.layout.activity_yckz_she_zhi);
        gq = (RadioButton) findViewById(R.id.gaoqing);
        bq = (RadioButton) findViewById(R.id.biaoqing);
        lc = (RadioButton) findViewById(R.id.liuchang);
        wubai = (RadioButton) findViewById(R.id.wubai);
        yiqian = (RadioButton) findViewById(R.id.yiqian);
        liangqian = (RadioButton) findViewById(R.id.liangqian);
        txtText = (TextView) findViewById(R.id.txtText);
        Bundle extras = getIntent().getExtras();
        String str = extras.getString("bjImgSize");
        // Parse current setting ("quality$interval")
        String[] strs = str.split("\\$");
        // Only the first field picks the quality, so "1$1000" checks bq. Any value other than 0, 1
        // or 2 leaves no quality button checked.
        if (strs[0].equals("0")) {
            gq.setChecked(true);
        } else if (strs[0].equals("1")) {
            bq.setChecked(true);
        } else if (strs[0].equals("2")) {
            lc.setChecked(true);
        }
        // A string without "$" splits into one element, so this guard skips the interval and
        // leaves no interval button preselected.
        if (strs.length >= 2) {
            if (strs[1].equals("500")) {
                wubai.setChecked(true);
            } else if (strs[1].equals("1000")) {
                yiqian.setChecked(true);
            } else if (strs[1].equals("2000")) {
                liangqian.setChecked(true);
            }
        }
        // The checked-change listeners are attached only at the end of onCreate, so the
        // preselection above fires none of them, and the tip must be filled once here by hand.
        updateFlowTip();
        TextView btnClose = (TextView) findViewById(R.id.btnClose);
        btnClose.bringToFront();
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView btnOk = (TextView) findViewById(R.id.btnOk);
        btnOk.bringToFront();
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the user dismisses the dialog without pressing its only button, shezhiok
                // never runs and nothing is saved.
                if (YckzListActivity.zjrjbb <= 100) {
                    // Host software too old for the delay option; warn before saving
                    AlertDialog.Builder builder = new AlertDialog.Builder(YckzSheZhiActivity.this);
                    builder.setTitle("提示");
                    builder.setMessage("您远程控制的主机端控制软件版本过低，延时时长选项功能暂未开通，为了不影响使用，请尽快更新！");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            shezhiok();
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                } else {
                    shezhiok();
                }
            }
        });
        // Each listener recomputes the whole tip from the current checked states, so it doesn't
        // matter which button fires or how many events arrive.
        gq.setOnCheckedChangeListener((compoundButton, b) -> updateFlowTip());
        bq.setOnCheckedChangeListener((compoundButton, b) -> updateFlowTip());
        lc.setOnCheckedChangeListener((compoundButton, b) -> updateFlowTip());
        wubai.setOnCheckedChangeListener((compoundButton, b) -> updateFlowTip());
        yiqian.setOnCheckedChangeListener((compoundButton, b) -> updateFlowTip());
        liangqian.setOnCheckedChangeListener((compoundButton, b) -> updateFlowTip());
    }

    /**
     * Called when user confirms settings; writes them to file and returns to parent.
     */
    private void shezhiok() {
        // Both flags default to "0", so with no interval checked the result is "2$0" for lc. A
        // quality of "0" is also what gq produces.
        String qualityFlag = "0";
        String intervalFlag = "0";
        if (gq.isChecked()) {
            qualityFlag = "0";
        } else if (bq.isChecked()) {
            qualityFlag = "1";
        } else if (lc.isChecked()) {
            qualityFlag = "2";
        }
        if (wubai.isChecked()) {
            intervalFlag = "500";
        } else if (yiqian.isChecked()) {
            intervalFlag = "1000";
        } else if (liangqian.isChecked()) {
            intervalFlag = "2000";
        }
        // For example, gq with liangqian gives "0$2000". This is the same format that onCreate
        // parses, so a returned value can be passed back in unchanged.
        String setting = qualityFlag + "$" + intervalFlag;
        writeYzm(setting);
        Bundle bundle = new Bundle();
        bundle.putString("strFH", setting);
        // For a result intent only the extras reach the caller, where "strFH" carries the same
        // string that was written to the file.
        Intent mIntent = new Intent(YckzSheZhiActivity.this, YckzImgActivity.class);
        mIntent.putExtras(bundle);
        setResult(RESULT_OK, mIntent);
        finish();
    }

    /**
     * Updates the text showing approximate flow per minute based on current selections.
     */
    private void updateFlowTip() {
        // If either group has nothing checked, no branch matches and only this prefix is shown.
        String strText = "该模式下每分钟使用流量约";
        if (gq.isChecked()) {
            // Within each quality, doubling the interval halves the figure, so gq goes 5.6, 2.8,
            // 1.4.
            if (wubai.isChecked()) {
                strText = strText + "5.6MB";
            } else if (yiqian.isChecked()) {
                strText = strText + "2.8MB";
            } else if (liangqian.isChecked()) {
                strText = strText + "1.4MB";
            }
        } else if (bq.isChecked()) {
            if (wubai.isChecked()) {
                strText = strText + "1.3MB";
            } else if (yiqian.isChecked()) {
                strText = strText + "0.65MB";
            } else if (liangqian.isChecked()) {
                strText = strText + "0.32MB";
            }
        } else if (lc.isChecked()) {
            if (wubai.isChecked()) {
                strText = strText + "0.8MB";
            } else if (yiqian.isChecked()) {
                strText = strText + "0.4MB";
            } else if (liangqian.isChecked()) {
                strText = strText + "0.2MB";
            }
        }
        txtText.setText(strText);
    }

    /**
     * Writes the given setting string to a local file "yckzImg.txt".
     */
    private void writeYzm(String content) {
        FileOutputStream fOut = null;
        try {
            // MODE_PRIVATE replaces any earlier contents, so the file holds only the latest
            // setting followed by one line separator.
            fOut = openFileOutput("yckzImg.txt", MODE_PRIVATE);
            String str = System.getProperty("line.separator");
            fOut.write(content.getBytes());
            fOut.write(str.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fOut != null) {
                    fOut.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
