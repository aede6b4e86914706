/*
 * Turns an image Uri into a file path.
 */
package com.fenvonix.app.youhui.durian.newUtils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class ImageDisposeUtil {

    /**
     * Uri转成文件路径
     */
    public static String getRealFilePath(Context context, Uri uri) {
        // Any Uri whose scheme is not content, such as a file Uri, just returns its path part.
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // Reads the MediaStore DATA column of the first row. The result is null when the query
        // returns no cursor or no rows.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }
}
