/*
 * Subclass of StartDownTimerView that adds no behavior, so it counts down and formats time exactly
 * the same way.
 */
package com.fenvonix.app.youhui.utils.countDownView;

import android.content.Context;
import android.util.AttributeSet;

public class EndDownTimerView extends StartDownTimerView {

    public EndDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
