package com.fenvonix.app.youhui.newHome.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 只拦截竖直方向的滑动，横向滑动留给内部的横向列表
 */
public class HomeCategoryScrollView extends NestedScrollView {
    private float mDownX, mDownY;

    public HomeCategoryScrollView(Context context) {
        super(context);
    }

    public HomeCategoryScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getX() - mDownX) > Math.abs(ev.getY() - mDownY)) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
