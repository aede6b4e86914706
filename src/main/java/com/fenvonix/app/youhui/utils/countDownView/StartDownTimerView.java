/*
 * A text view that shows remaining time as hours, minutes and seconds. setDownTime stores a
 * duration and displays it at once. startDownTimer then builds a fresh CountDownTimer from that
 * stored value, updating the text every second. When the timer ends, it shows 00:00:00 and
 * notifies the listener. Only one timer is held at a time, because starting a timer cancels the
 * previous one first.
 */
package com.fenvonix.app.youhui.utils.countDownView;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.fenvonix.app.youhui.utils.countDownView.base.OnCountDownTimerListener;

import java.util.Locale;

/**
 * 倒计时，以 时:分:秒 显示剩余时间，到点回调 OnCountDownTimerListener
 */
public class StartDownTimerView extends AppCompatTextView {
    private long downTime;
    private CountDownTimer timer;
    private OnCountDownTimerListener listener;

    public StartDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * startDownTimer reads this value, so call this first; changing it later does not affect a
     * timer that is already running.
     */
    public void setDownTime(long millis) {
        downTime = millis;
        show(millis);
    }

    public void setDownTimerListener(OnCountDownTimerListener listener) {
        this.listener = listener;
    }

    public void startDownTimer() {
        // Cancelling first stops an older timer from overwriting the text alongside the new one.
        cancelDownTimer();
        timer = new CountDownTimer(downTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                show(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                show(0);
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
        timer.start();
    }

    public void cancelDownTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void show(long millis) {
        // Rounds up to whole seconds, so 1500 ms shows 00:00:02 and 1 ms still shows 00:00:01
        // rather than zero. Hours do not wrap: 90000 s shows 25:00:00.
        long seconds = (millis + 999) / 1000;
        setText(String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }
}
