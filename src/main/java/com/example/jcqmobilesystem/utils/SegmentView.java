/*
 * A three-segment horizontal selector built entirely in code: init creates three TextViews,
 * configures them from static state in ShujusActivity, and adds them in order. The labels shown
 * and the segments enabled depend on ShujusActivity.djlx and on the numeric value of
 * ShujusActivity.guifan, so both must be set before this view is constructed or inflated. Clicks
 * keep exactly one segment selected and report its index, 0 to 2, to the registered listener.
 */
package com.example.jcqmobilesystem.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.jcqmobilesystem.R;
import com.example.jcqmobilesystem.ShujusActivity;

public class SegmentView extends LinearLayout {
    private TextView textView1;
    private TextView textView2;
    private TextView textView3;

    /**
     * Optional and may stay null; clicks then still move the selection but notify no one.
     */
    private onSegmentViewClickListener listener;

    public SegmentView(Context context) {
        super(context);
        init();
    }

    public SegmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        /** 初始化textView控件 并设置布局参数*/
        textView1 = new TextView(getContext());
        textView2 = new TextView(getContext());
        textView3 = new TextView(getContext());
        // A width of 0 with weight 1 splits the row into three equal columns, whatever the text
        // length.
        textView1.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        textView2.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        textView3.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // Stays 0 when guifan is empty; a non-numeric guifan makes parseInt throw, and
        // construction fails.
        int hz = 0;
        if (ShujusActivity.guifan.length() > 0) {
            hz = Integer.parseInt(ShujusActivity.guifan);
        }
        //失效
        if (ShujusActivity.djlx.equals("3") || ShujusActivity.djlx.equals("4") || ShujusActivity.djlx.equals("6")) {
            // Type 6 disables the middle and right segments first, but the hz check below can
            // re-enable both, so type 6 with hz 107 ends with all three enabled.
            if (ShujusActivity.djlx.equals("6")) {
                textView2.setEnabled(false);
                textView3.setEnabled(false);
            }
            if (hz == 107 || hz == 109 || hz == 108 || hz == 110 || hz == 111 || hz == 112 || hz == 124 || hz == 125 || hz == 127 || hz == 130 || hz == 113 || hz == 114 || hz == 116 || hz == 117 || hz == 126 || hz == 128 || hz == 129 || hz == 131 || hz == 132 || hz == 133 || hz == 134 || hz == 135) {
                textView3.setEnabled(true);
                textView2.setEnabled(true);
            } else {
                // Only the right segment is turned off here: djlx "4" with hz 200 leaves the
                // middle enabled and the right disabled.
                textView3.setEnabled(false);
            }
        }
        /** 设置文字 默认选中第一个*/
        textView1.setText("Q-s");
        textView2.setText("s-lgQ");
        textView3.setText("s-lgt");
        // Overrides the defaults just set, so those defaults show only when djlx is not 3, 4 or 6.
        // The right label is blanked for all three types, and the middle one only for type 6.
        if (ShujusActivity.djlx.equals("3") || ShujusActivity.djlx.equals("4") || ShujusActivity.djlx.equals("6")) {
            textView1.setText("曲线一");
            textView2.setText("曲线二");
            if (ShujusActivity.djlx.equals("6")) {
                textView2.setText("");
            }
            textView3.setText("");
        }
        /** 设置文字颜色选择器*/
        XmlResourceParser parser = getResources().getXml(R.color.segment_text_color_selector);
        // If the selector cannot be read, the exception is swallowed and the segments keep the
        // default text color.
        try {
            ColorStateList csl = ColorStateList.createFromXml(getResources(), parser);
            textView1.setTextColor(csl);
            textView2.setTextColor(csl);
            textView3.setTextColor(csl);
        } catch (Exception e) {
        }
        /** 设置文字居中  */
        textView1.setGravity(Gravity.CENTER);
        textView2.setGravity(Gravity.CENTER);
        textView3.setGravity(Gravity.CENTER);

        /** 设置内边距 */
        textView1.setPadding(96, 22, 86, 22);
        // Padding values are raw pixels, not dp, so the spacing looks smaller on denser screens.
        textView2.setPadding(76, 22, 76, 22);
        textView3.setPadding(86, 22, 76, 22);

        /** 设置字体大小 */
        setSegmentTextSize(15);

        /** 设置背景  */
        textView1.setBackgroundResource(R.drawable.segment_left_background);
        textView2.setBackgroundResource(R.drawable.segment_middle_background);
        textView3.setBackgroundResource(R.drawable.segment_right_background);

        // The first segment starts selected without calling the listener, so a listener set later
        // is never told about this initial choice.
        textView1.setSelected(true);

        removeAllViews();
        addView(textView1);
        addView(textView2);
        addView(textView3);
        invalidate();
        /** 左边点击 */
        textView1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the segment that is already selected returns early, so the listener
                // never fires twice in a row for the same position.
                if (textView1.isSelected()) {
                    return;
                }
                textView1.setSelected(true);
                textView2.setSelected(false);
                textView3.setSelected(false);
                if (null != listener) {
                    listener.onSegmentViewClick(textView1, 0);
                }
            }
        });

        /** 中间点击 */
        textView2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textView2.isSelected()) {
                    return;
                }
                textView2.setSelected(true);
                textView1.setSelected(false);
                textView3.setSelected(false);
                if (null != listener) {
                    listener.onSegmentViewClick(textView2, 1);
                }
            }
        });

        /** 右边点击 */
        textView3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textView3.isSelected()) {
                    return;
                }
                textView3.setSelected(true);
                textView1.setSelected(false);
                textView2.setSelected(false);
                if (null != listener) {
                    listener.onSegmentViewClick(textView3, 2);
                }
            }
        });
    }

    /**
     * 设置segment文字大小
     *
     * @param dp 文字大小(dp)
     */
    public void setSegmentTextSize(int dp) {
        // COMPLEX_UNIT_DIP scales the given number by display density, unlike the pixel padding in
        // init.
        textView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dp);
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dp);
        textView3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dp);
    }

    /**
     * DIP转像素
     *
     * @param context
     * @param dipValue dip像素值
     * @return 像素值
     */
    private static int dp2Px(Context context, float dipValue) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 15 dp at density 1.5 gives
        // 22.5 + 0.5 = 23.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /** 监听自定义的接口 */
    public interface onSegmentViewClickListener {
        void onSegmentViewClick(View view, int position);
    }

    /**
     * Replaces any previous listener; passing null stops notifications.
     */
    public void setOnSegmentViewClickListener(onSegmentViewClickListener listener) {
        this.listener = listener;
    }

    //设置segment的内容
    public void setSegmentText(CharSequence string, int num) {
        // num picks the segment by the same 0 to 2 index the listener reports; any other value
        // changes nothing.
        if (num == 0) {
            textView1.setText(string);
        }
        if (num == 1) {
            textView2.setText(string);
        }
        if (num == 2) {
            textView3.setText(string);
        }
    }
}
