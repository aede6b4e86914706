/*
 * A ViewFlipper for notice lines, set to flip every 3 seconds. Each new line slides up from below
 * while the previous one slides out the top. addNotice replaces all lines with one inflated
 * TextView per string, and a tap reports that line's index and text to the listener.
 */
package com.fenvonix.app.youhui.homepage.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.fenvonix.app.youhui.R;

import java.util.List;

/**
 * 上下翻动的公告条
 */
public class NoticeView extends ViewFlipper {
    private OnNoticeClickListener mOnNoticeClickListener;

    public interface OnNoticeClickListener {
        void onNotieClick(int position, String notice);
    }

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        // RELATIVE_TO_SELF values are fractions of the view's own height: fromY 1f starts one full
        // height below, and toY -1f ends one height above.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    public void setOnNoticeClickListener(OnNoticeClickListener listener) {
        mOnNoticeClickListener = listener;
    }

    public void addNotice(List<String> notices) {
        // Earlier notices are removed first, so each call replaces the list; an empty list leaves
        // the flipper with no children.
        removeAllViews();
        for (int i = 0; i < notices.size(); i++) {
            final int position = i;
            final String notice = notices.get(i);
            TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_notice, this, false);
            tv.setText(notice);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so it may be set after addNotice, but it
                    // must be set before the first tap.
                    mOnNoticeClickListener.onNotieClick(position, notice);
                }
            });
            addView(tv);
        }
    }
}
