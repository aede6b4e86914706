/*
 * Stacks its children one view height apart and slides them together by a shared offset: the first
 * child fills the view when closed (offset 0), the second when open (offset minus the height).
 * onInterceptTouchEvent decides when a vertical drag belongs to the layout rather than a child,
 * onTouchEvent moves the offset with the finger and calls requestLayout, and on release finish
 * animates to the chosen state.
 */
package com.fenvonix.app.youhui.durian.newPage;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 上下两页：第一个子 View 为商品页，第二个为详情页。商品页滑到底再上拉打开详情，详情页到顶再下拉关闭
 */
public class SlideDetailsLayout extends ViewGroup {

    public enum Status {
        OPEN, CLOSE
    }

    public interface OnSlideDetailsListener {
        void onStatucChanged(Status status);
    }

    private Status mStatus = Status.CLOSE;
    private OnSlideDetailsListener mListener;
    private final int mTouchSlop;
    private float mDownX, mDownY;
    /**
     * Vertical shift of every child in pixels, kept between minus the height and 0.
     */
    private int mOffset;

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = getMeasuredHeight();
        for (int i = 0; i < getChildCount(); i++) {
            // With height 1000 and offset -300, the first child spans -300 to 700 and the second
            // 700 to 1700.
            int top = mOffset + i * height;
            getChildAt(i).layout(0, top, r - l, top + height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - mDownY;
            // Only a drag longer than the touch slop and more vertical than horizontal counts. The
            // down point recorded here is also the reference onTouchEvent measures from.
            if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(ev.getX() - mDownX)) {
                // Closed and dragging up: the layout takes over only once the first page cannot
                // scroll further down.
                if (mStatus == Status.CLOSE && dy < 0) {
                    return !canScroll(getChildAt(0), 1);
                }
                // Open and dragging down: the layout takes over only once the second page cannot
                // scroll further up.
                if (mStatus == Status.OPEN && dy > 0) {
                    return !canScroll(getChildAt(1), -1);
                }
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int height = getMeasuredHeight();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int base = mStatus == Status.CLOSE ? 0 : -height;
                // The finger's travel is added to the resting offset and clamped. When closed with
                // height 1000, a 300 pixel upward drag gives -300, and a downward drag stays at 0.
                mOffset = (int) Math.max(-height, Math.min(0, base + ev.getY() - mDownY));
                requestLayout();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mStatus == Status.CLOSE) {
                    // Opening needs more than a fifth of the height: with height 1000, -250 opens
                    // and -150 springs back closed.
                    finish(mOffset < -height / 5 ? Status.OPEN : Status.CLOSE);
                } else {
                    // Closing needs a downward pull of more than a fifth: -750 closes and -850
                    // stays open.
                    finish(mOffset > -height * 4 / 5 ? Status.CLOSE : Status.OPEN);
                }
                break;
        }
        return true;
    }

    private void finish(final Status status) {
        ValueAnimator animator = ValueAnimator.ofInt(mOffset, status == Status.OPEN ? -getMeasuredHeight() : 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mOffset = (Integer) animation.getAnimatedValue();
                requestLayout();
            }
        });
        animator.start();
        // The state changes as the animation starts, and the listener hears only real changes, not
        // spring-backs.
        if (status != mStatus) {
            mStatus = status;
            mListener.onStatucChanged(status);
        }
    }

    /**
     * Checks the view, then every visible descendant recursively, so a scrollable list nested
     * inside a page still holds off the switch.
     */
    private boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i).getVisibility() == VISIBLE && canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}
