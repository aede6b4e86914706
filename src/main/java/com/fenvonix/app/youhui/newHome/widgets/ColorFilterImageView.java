/*
 * An image view that darkens while pressed by tinting itself with translucent black, and removes
 * the tint on release.
 */
package com.fenvonix.app.youhui.newHome.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;

/**
 * 按下时变暗的图片
 */
public class ColorFilterImageView extends AppCompatImageView {

    public ColorFilterImageView(Context context) {
        super(context);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (pressed) {
            // 0x55000000 is ARGB black with alpha 0x55 (85 of 255, about one third opaque), so the
            // image dims without going fully dark.
            setColorFilter(0x55000000);
        } else {
            clearColorFilter();
        }
    }
}
