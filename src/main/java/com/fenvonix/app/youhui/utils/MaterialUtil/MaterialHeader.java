/*
 * A refresh header view that is only a FrameLayout with a spinning ProgressBar centred in it,
 * returned as its own view to the refresh layout.
 */
package com.fenvonix.app.youhui.utils.MaterialUtil;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * 下拉刷新头：居中的圆形进度条
 */
public class MaterialHeader extends FrameLayout implements RefreshHeader {

    public MaterialHeader(Context context) {
        super(context);
        // WRAP_CONTENT with Gravity.CENTER keeps the spinner at its natural size in the middle,
        // whatever height the header is given.
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public View getView() {
        return this;
    }
}
