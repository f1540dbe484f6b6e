/*
 * ListView that fires one "load more" callback when the user stops scrolling at the end of a
 * non-empty list. isLoading works as a latch: onScrollStateChanged sets it and shows the footer
 * before calling onLoad(), and only loadComplete() clears it. The caller must therefore call
 * loadComplete() after every onLoad(), or no further loads fire.
 */
package com.example.jcqmobilesystem.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 带"加载更多"的ListView：滚动到底部停下时显示底部的"加载中…"并回调onLoad()，
 * 调用者取完数据后调用loadComplete()隐藏底部并允许下一次加载。
 */
public class MyListViewUtils extends ListView implements AbsListView.OnScrollListener {

    private final TextView footerText;  // 底部"加载中…"
    private LoadListener mListener;
    private boolean isLoading = false;  // 正在加载时不再回调

    public MyListViewUtils(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 12 dp to pixels, rounded. For example, density 2.0 gives 24.5, which is cast to
        // 24.
        int pad = (int) (12 * getResources().getDisplayMetrics().density + 0.5f);
        footerText = new TextView(context);
        footerText.setText("加载中…");
        footerText.setGravity(Gravity.CENTER);
        footerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        footerText.setTextColor(Color.GRAY);
        footerText.setPadding(0, pad, 0, pad);
        footerText.setVisibility(GONE);
        // 外面包一层，文字隐藏时底部高度为0
        LinearLayout footer = new LinearLayout(context);
        footer.addView(footerText, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Passing false makes the footer non-selectable, so taps on it are not reported as item
        // clicks.
        addFooterView(footer, null, false);
        // A ListView has a single scroll listener, so calling setOnScrollListener elsewhere
        // replaces this one and loading stops.
        setOnScrollListener(this);
    }

    /** 设置加载更多的监听（方法名沿用调用处的拼写） */
    public void setInteface(LoadListener listener) {
        mListener = listener;
    }

    /** 加载结束：隐藏底部，允许下一次加载 */
    public void loadComplete() {
        // Changes a view's visibility, so it must be called on the UI thread.
        isLoading = false;
        footerText.setVisibility(GONE);
    }

    /**
     * getCount() includes header and footer views. With no headers and one footer, 3 data rows
     * give a count of 4 and pass the check, while an empty list gives 1 and never loads.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 停止滚动且底部已露出时加载；列表里没有数据行时不加载
        if (scrollState == SCROLL_STATE_IDLE && !isLoading && mListener != null
                && getCount() > getHeaderViewsCount() + getFooterViewsCount()
                && isAtBottom()) {
            isLoading = true;
            footerText.setVisibility(VISIBLE);
            mListener.onLoad();
        }
    }

    // 底部已露出；底部高度为0时可能没被摆上，最后一行完整露出也算
    private boolean isAtBottom() {
        // With 3 data rows plus the footer, positions run 0 to 3, and a last visible position of 3
        // means the footer is on screen. If the footer was not laid out, a last visible position
        // of 2 also counts, provided the last child's bottom edge fits inside the padded height.
        int last = getLastVisiblePosition();
        if (last == getCount() - 1) {
            return true;
        }
        View lastChild = getChildAt(getChildCount() - 1);
        return last == getCount() - 2 && lastChild != null
                && lastChild.getBottom() <= getHeight() - getPaddingBottom();
    }

    /**
     * Loading is decided only when scrolling stops, so nothing happens while the list is still
     * moving.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /** 加载更多的回调 */
    public interface LoadListener {
        void onLoad();
    }
}
