/*
 * Horizontal scroll view that rebroadcasts every scroll change to its registered listeners. This
 * lets several row views follow one header's horizontal offset. The view only keeps the listener
 * list; each listener decides what to do with the offsets.
 */
package com.example.jcqmobilesystem.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 表格用的横向滚动条：表头的滚动位置通过监听器同步给每一行。
 */
public class MyHScrollView extends HorizontalScrollView {

    // 注册到本控件的监听器（通常是表头上登记的各行）
    private final List<OnScrollChangedListener> mListeners = new ArrayList<OnScrollChangedListener>();

    public MyHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // 把滚动位置转发给所有监听器
        for (int i = 0; i < mListeners.size(); i++) {
            // Runs after super, so this view has already moved when listeners react. Listeners are
            // called in registration order, with l as the new horizontal offset and oldl as the
            // previous one.
            mListeners.get(i).onScrollChanged(l, t, oldl, oldt);
        }
    }

    /** 添加滚动监听，同一个监听器只登记一次 */
    public void AddOnScrollChangedListener(OnScrollChangedListener listener) {
        // A null listener is dropped silently. Duplicates are detected through List.contains,
        // which compares with equals().
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /** 滚动位置变化的回调 */
    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
