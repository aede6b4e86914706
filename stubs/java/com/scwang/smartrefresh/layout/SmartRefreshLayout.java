/*
 * Stand-in for SmartRefreshLayout 1.0.x (not served by any registry): a container that lays the
 * default header above its content; dragging down while the content is at its top refreshes,
 * dragging up while it is at its end loads more.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Lays the default header above the content and moves both by translation while the content, at
 * its top, is dragged down; a release past the header height starts a refresh. No footer is drawn,
 * the header gets none of the library's state callbacks or animations, and load-more fires at once
 * on an upward drag at the content's end.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static DefaultRefreshHeaderCreater headerCreater;

    private final int slop;
    private final int defaultHeight;
    private View header;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean translateContent = true;
    private boolean refreshing, loading, loadmoreFinished, pulling;
    private float downY;
    private int offset;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
        defaultHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        if (headerCreater != null) {
            header = headerCreater.createRefreshHeader(context, this).getView();
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, defaultHeight));
            }
            addView(header);
        }
    }

    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creater) {
        headerCreater = creater;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (header != null) {
            bringChildToFront(header);
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private int trigger() {
        return header != null && header.getMeasuredHeight() > 0 ? header.getMeasuredHeight() : defaultHeight;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int w = 0, h = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthSpec, heightSpec);
            if (child != header) {
                w = Math.max(w, child.getMeasuredWidth());
                h = Math.max(h, child.getMeasuredHeight());
            }
        }
        setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthSpec),
                resolveSize(h + getPaddingTop() + getPaddingBottom(), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int top = child == header ? 0 : getPaddingTop();
            int left = child == header ? 0 : getPaddingLeft();
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        move(offset);
    }

    private void move(int y) {
        offset = y;
        if (header != null) {
            header.setTranslationY(y - header.getMeasuredHeight());
        }
        View content = content();
        if (content != null) {
            content.setTranslationY(translateContent ? y : 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return true;
    }

    private boolean track(MotionEvent ev) {
        float dy = ev.getY() - downY;
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!pulling && !refreshing && !loading && content != null) {
                    if (dy > slop && !content.canScrollVertically(-1)) {
                        pulling = true;
                    } else if (dy < -slop && !content.canScrollVertically(1) && !loadmoreFinished && loadmoreListener != null) {
                        loading = true;
                        loadmoreListener.onLoadmore(this);
                    }
                }
                if (pulling) {
                    move((int) Math.max(0, (dy - slop) / 2));
                }
                return pulling;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    // The release jumps straight to the trigger offset or back to zero, with none
                    // of the library's rebound animation.
                    if (offset >= trigger()) {
                        startRefresh();
                    } else {
                        move(0);
                    }
                }
                return false;
        }
        return pulling;
    }

    private void startRefresh() {
        refreshing = true;
        move(trigger());
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    @Override
    public void setEnableHeaderTranslationContent(boolean enabled) {
        translateContent = enabled;
    }

    @Override
    public void setLoadmoreFinished(boolean finished) {
        loadmoreFinished = finished;
    }

    @Override
    public void finishRefresh() {
        refreshing = false;
        move(0);
    }

    @Override
    public void finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                finishRefresh();
            }
        }, delayed);
    }

    @Override
    public void finishLoadmore() {
        loading = false;
    }

    @Override
    public void finishLoadmore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                finishLoadmore();
            }
        }, delayed);
    }

    @Override
    public void finishLoadmore(boolean success) {
        // The success flag is ignored in this stub, so a failed load ends the same way as a
        // successful one.
        finishLoadmore();
    }

    @Override
    public void autoRefresh() {
        if (!refreshing && !loading) {
            startRefresh();
        }
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }
}
