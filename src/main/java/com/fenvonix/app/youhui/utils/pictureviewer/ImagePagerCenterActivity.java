/*
 * Same pager as ImagePagerActivity, launched through its own static starter. Images use
 * CENTER_INSIDE, so small images keep their size and large ones are scaled down to fit.
 */
package com.fenvonix.app.youhui.utils.pictureviewer;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

/**
 * 图片查看（居中显示原尺寸，评论图片用）
 */
public class ImagePagerCenterActivity extends ImagePagerActivity {

    public static void startActivity(Activity activity, PictureConfig config) {
        activity.startActivity(new Intent(activity, ImagePagerCenterActivity.class).putExtra("config", config));
    }

    @Override
    protected ImageView.ScaleType getScaleType() {
        return ImageView.ScaleType.CENTER_INSIDE;
    }
}
