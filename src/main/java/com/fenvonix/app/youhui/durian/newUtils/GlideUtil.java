/*
 * Loads image URLs into ImageViews with Glide. Each public method only chooses RequestOptions
 * (placeholder and error image, rounded corners, or no caching) and passes them to one shared load
 * call.
 */
package com.fenvonix.app.youhui.durian.newUtils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.fenvonix.app.youhui.R;

/**
 * 图片加载（Glide）
 */
public class GlideUtil {
    private static GlideUtil glideUtil;

    /**
     * Created on first call and reused; the instance holds no state.
     */
    public static GlideUtil getIntance() {
        if (glideUtil == null) {
            glideUtil = new GlideUtil();
        }
        return glideUtil;
    }

    public static void GuideClearMemory(Activity activity) {
        Glide.get(activity).clearMemory();
    }

    public void loaderImg(Context context, ImageView img, String url) {
        load(context, img, url, new RequestOptions().placeholder(R.drawable.default_image).error(R.drawable.default_image));
    }

    public void loaderCornersImg(Context context, ImageView img, String url) {
        loaderCornersBgImg(context, img, url, R.drawable.default_image);
    }

    public void loaderCornersBgImg(Context context, ImageView img, String url, int bg) {
        // Rounds corners with a 10 pixel radius and shows bg both while loading and on failure.
        load(context, img, url, new RequestOptions().transform(new RoundedCorners(10)).placeholder(bg).error(bg));
    }

    public void loaderOtherBg(Context context, ImageView img, String url, int bg) {
        load(context, img, url, new RequestOptions().placeholder(bg).error(bg));
    }

    public void loaderNoBg(Context context, ImageView img, String url) {
        load(context, img, url, new RequestOptions());
    }

    public void loaderNoAll(Context context, ImageView img, String url) {
        // Skips both the disk and memory caches, so the image is fetched again on every call.
        load(context, img, url, new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true));
    }

    private void load(Context context, ImageView img, String url, RequestOptions options) {
        // Glide.with(context) ties the request to that context's lifecycle.
        Glide.with(context).load(url).apply(options).into(img);
    }
}
