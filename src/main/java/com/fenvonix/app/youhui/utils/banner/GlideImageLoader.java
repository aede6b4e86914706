/*
 * Loads whatever Object Glide accepts as a source into the given ImageView, using Glide's default
 * request options.
 */
package com.fenvonix.app.youhui.utils.banner;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideImageLoader {

    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
