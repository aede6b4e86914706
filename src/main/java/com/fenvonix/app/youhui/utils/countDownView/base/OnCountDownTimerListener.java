/*
 * Callback fired when a StartDownTimerView countdown reaches zero, after the text shows 00:00:00.
 */
package com.fenvonix.app.youhui.utils.countDownView.base;

public interface OnCountDownTimerListener {
    void onFinish();
}
