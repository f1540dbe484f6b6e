/*
 * Pull-to-refresh container. It inserts a text header as child 0 with a negative top margin, and
 * after inflation attaches itself to the first ListView found in its subtree. onTouch moves
 * through DONE, PULL, RELEASE and REFRESHING: dragging down from the list's top moves the header,
 * and releasing after the margin has passed zero runs onRefresh() on a lazily created
 * HandlerThread. finishRefreshing() posts back to the main thread to slide the header out of view
 * again. Every header change happens on the main thread; only the listener callback runs on the
 * worker.
 */
package com.example.jcqmobilesystem.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新控件：竖直的LinearLayout，顶部是代码生成的提示头（用负的上边距藏在列表上方），
 * 下面是布局里的ListView。列表在顶部时下拉会拉出提示头，松手时超过提示头高度就在
 * 后台线程执行onRefresh()，调用finishRefreshing()后提示头收起。
 */
public class RefreshableView extends LinearLayout implements View.OnTouchListener {

    private static final int STATE_DONE = 0;       // 空闲，提示头隐藏
    private static final int STATE_PULL = 1;       // 下拉可以刷新
    private static final int STATE_RELEASE = 2;    // 释放立即刷新
    private static final int STATE_REFRESHING = 3; // 正在刷新

    /**
     * The only child created in code, always at index 0. Its topMargin alone decides where it
     * sits, and with it where the list sits.
     */
    private final TextView header;
    private final int headerHeight;
    /**
     * Minimum downward travel in pixels before a drag counts as a pull, so small movements still
     * scroll or tap the list.
     */
    private final int touchSlop;
    /**
     * Bound to the main looper, so finishRefreshing() can be called from the worker thread.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    private ListView listView;
    private PullToRefreshListener mListener;
    private HandlerThread worker;      // 执行onRefresh的后台线程（带Looper，里面可以弹Toast）
    private Handler workerHandler;
    private ValueAnimator animator;
    private int state = STATE_DONE;
    private float yDown;               // 下拉起点（屏幕坐标）

    public RefreshableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Converts 60 dp to pixels, rounded. For example, density 3.0 gives 180.5, which is stored
        // as 180.
        headerHeight = (int) (60 * getResources().getDisplayMetrics().density + 0.5f);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        header.setTextColor(Color.GRAY);
        header.setText("下拉可以刷新");
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
        lp.topMargin = -headerHeight; // 藏在列表上方
        addView(header, 0, lp);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 布局里的ListView（布局文件的子控件排在提示头后面）
        listView = findListView(this);
        // If no ListView exists, no touch listener is set and pulling never does anything.
        if (listView != null) {
            listView.setOnTouchListener(this);
        }
    }

    /**
     * Depth-first search in child order. A child is checked itself before its descendants, the
     * first match wins, and null is returned when there is none.
     */
    private static ListView findListView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ListView) {
                return (ListView) child;
            }
            if (child instanceof ViewGroup) {
                ListView lv = findListView((ViewGroup) child);
                if (lv != null) {
                    return lv;
                }
            }
        }
        return null;
    }

    /**
     * 设置下拉刷新监听。onRefresh()在后台线程执行，结束后须调用finishRefreshing()。
     *
     * @param id 区分不同界面的编号（调用处都传0，这里不用）
     */
    public void setOnRefreshListener(PullToRefreshListener listener, int id) {
        mListener = listener;
    }

    /** 刷新结束，收起提示头。可在任意线程调用。 */
    public void finishRefreshing() {
        // Posting keeps view work on the main thread. State returns to DONE before the slide
        // starts, so a new pull may begin mid-animation and will cancel the animator.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                setState(STATE_DONE);
                animateHeaderTo(-headerHeight);
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (state == STATE_REFRESHING) {
            return false; // 刷新时列表照常滚动
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Uses raw screen Y, because moving the header shifts the list, and a
                // list-relative Y would change under a finger that has not moved.
                yDown = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (state == STATE_DONE) {
                    // 列表不在顶部或手指上移时交给列表自己滚动，只更新起点
                    if (!isListAtTop() || event.getRawY() < yDown) {
                        yDown = event.getRawY();
                        return false;
                    }
                    // Nothing is consumed until the finger has moved at least touchSlop below
                    // yDown. yDown is not reset here, so the distance keeps growing from the same
                    // start.
                    if (event.getRawY() - yDown < touchSlop) {
                        return false;
                    }
                    // 开始下拉：停掉收起动画，取消列表的按下状态（免得松手变成点击）
                    if (animator != null) {
                        animator.cancel();
                    }
                    // Only a copy becomes CANCEL. The original MOVE is still consumed below by
                    // returning true.
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    listView.onTouchEvent(cancel);
                    cancel.recycle();
                }
                // 提示头随手指移动，拉动距离减半作阻尼
                int top = Math.max((int) (event.getRawY() - yDown) / 2, 0) - headerHeight;
                setHeaderTop(top);
                setState(top > 0 ? STATE_RELEASE : STATE_PULL);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // CANCEL is treated like a release, so a pull past the threshold still refreshes
                // if the gesture is cancelled.
                if (state == STATE_RELEASE) {
                    startRefresh();
                    return true;
                }
                if (state == STATE_PULL) {
                    setState(STATE_DONE);
                    animateHeaderTo(-headerHeight);
                    return true;
                }
                // In DONE, UP and CANCEL return false, so the list handles taps and flings
                // normally.
                break;
            default:
                break;
        }
        return false;
    }

    // 列表是否已滚到最顶部
    private boolean isListAtTop() {
        // An empty list counts as being at the top, so pulling works with no items.
        if (listView.getChildCount() == 0) {
            return true;
        }
        // Counts as top only when the first item's top edge is at or below the list's top padding,
        // meaning no part of it has scrolled off.
        return listView.getFirstVisiblePosition() == 0
                && listView.getChildAt(0).getTop() >= listView.getPaddingTop();
    }

    /**
     * The header slides to margin 0, fully visible, and stays there while the state is REFRESHING,
     * so onTouch ignores new pulls until finishRefreshing().
     */
    private void startRefresh() {
        setState(STATE_REFRESHING);
        animateHeaderTo(0);
        // Created once and reused for later refreshes. onDetachedFromWindow clears it, so the
        // first refresh after reattaching creates a new thread.
        if (worker == null) {
            worker = new HandlerThread("RefreshableView");
            worker.start();
            workerHandler = new Handler(worker.getLooper());
        }
        // The listener is captured when the task is posted, so calling setOnRefreshListener
        // afterwards does not change a refresh already queued.
        final PullToRefreshListener listener = mListener;
        workerHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRefresh();
                } else {
                    // Without a listener, the header closes again right away instead of staying in
                    // REFRESHING.
                    finishRefreshing();
                }
            }
        });
    }

    /**
     * Only the state and the text change here; header position is handled separately by
     * setHeaderTop and animateHeaderTo.
     */
    private void setState(int newState) {
        state = newState;
        if (newState == STATE_RELEASE) {
            header.setText("释放立即刷新");
        } else if (newState == STATE_REFRESHING) {
            header.setText("正在刷新…");
        } else {
            header.setText("下拉可以刷新");
        }
    }

    private void setHeaderTop(int top) {
        // Writing the same LayoutParams object back triggers a relayout. Because header and list
        // share this vertical layout, moving the header also moves the list.
        LayoutParams lp = (LayoutParams) header.getLayoutParams();
        lp.topMargin = top;
        header.setLayoutParams(lp);
    }

    // 提示头平滑移动到指定的上边距
    private void animateHeaderTo(int top) {
        if (animator != null) {
            // Cancelling first guarantees that two animators never write the margin at the same
            // time.
            animator.cancel();
        }
        // Starts from the current margin, so a partly pulled header slides on from wherever it is,
        // for example from 70 to −180 over 200 ms.
        animator = ValueAnimator.ofInt(((LayoutParams) header.getLayoutParams()).topMargin, top);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderTop((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 界面销毁时结束后台线程（正在执行的onRefresh会执行完）
        if (worker != null) {
            // quitSafely still delivers messages that are already due, so a refresh posted just
            // before detaching still runs.
            worker.quitSafely();
            worker = null;
            workerHandler = null;
        }
    }

    /** 下拉刷新回调，在后台线程执行 */
    public interface PullToRefreshListener {
        void onRefresh();
    }
}
