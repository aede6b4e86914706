/*
 * Writes a bitmap as a JPEG at quality 100 under the public Pictures directory. It then sends a
 * media-scanner broadcast for the file and shows a success message, or shows a failure message on
 * an I/O error.
 */
package com.fenvonix.app.youhui.utils.pictureviewer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.fenvonix.app.youhui.utils.IHDUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {

    /**
     * 保存到相册目录 Pictures/name.jpg 并通知媒体库
     */
    public static void saveImage(Context context, String url, Bitmap bitmap, String name) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name + ".jpg");
        // Creates any missing folders, including those that come from a name containing slashes,
        // such as path/123.
        file.getParentFile().mkdirs();
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                // Closed in finally so the stream is released even if compress throws.
                out.close();
            }
        } catch (IOException e) {
            // On failure, the scan broadcast and the success message are both skipped.
            IHDUtils.showMessage("保存失败");
            return;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        IHDUtils.showMessage("保存成功");
    }
}
