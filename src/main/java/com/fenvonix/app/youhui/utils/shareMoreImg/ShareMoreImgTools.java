/*
 * Shares several images with a caption to WeChat. A background thread downloads each URL through
 * Glide and inserts each bitmap into the device image store. It then posts the collected content
 * URIs to the main thread, where share sends them with an explicit ACTION_SEND_MULTIPLE intent to
 * WeChat's chat or moments screen.
 */
package com.fenvonix.app.youhui.utils.shareMoreImg;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.bumptech.glide.Glide;
import com.fenvonix.app.youhui.utils.IHDUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 多图分享到微信：flag 0 好友，1 朋友圈
 */
public class ShareMoreImgTools {

    public static void shareMoreImage(Activity activity, String content, List<String> imgs) {
        // Always passes flag 1, which targets the moments screen.
        shareAllMoreImage(1, activity, content, imgs);
    }

    /**
     * 先把图片下载并存入相册，再交给微信
     */
    public static void shareAllMoreImage(final int flag, final Context context, final String content, final List<String> imgs) {
        // Runs on a separate thread because submit().get() blocks until each download completes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<Uri> uris = new ArrayList<>();
                for (String url : imgs) {
                    try {
                        // The application context ties Glide's request to the application rather
                        // than to the calling activity.
                        Bitmap bitmap = Glide.with(context.getApplicationContext()).asBitmap().load(url).submit().get();
                        // Each image is titled with the current milliseconds. A failure for one
                        // URL is printed and skipped, so the other images are still shared.
                        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "youhui" + System.currentTimeMillis(), "");
                        if (uri != null) {
                            uris.add(Uri.parse(uri));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Hands the collected URIs to the main looper, where share starts the activity and
                // shows messages.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        share(flag, context, content, uris);
                    }
                });
            }
        }).start();
    }

    private static void share(int flag, Context context, String content, ArrayList<Uri> uris) {
        // Nothing is shared when every download failed, which includes an empty imgs list.
        if (uris.isEmpty()) {
            IHDUtils.showMessage("图片下载失败");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        // Any flag other than 0 targets the moments screen; flag 1 and flag 2 both open
        // ShareToTimeLineUI.
        intent.setComponent(new ComponentName("com.tencent.mm", flag == 0 ? "com.tencent.mm.ui.tools.ShareImgUI" : "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.putExtra("Kdescription", content);
        // resolveActivity returns null when no installed app provides that component, so a missing
        // WeChat is reported with a message rather than passed to startActivity.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            IHDUtils.showMessage("您还未安装微信客户端");
            return;
        }
        context.startActivity(intent);
    }
}
