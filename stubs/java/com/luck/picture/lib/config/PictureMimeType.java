/* Stand-in for PictureSelector 2.x (not served for android.support by any registry): media kinds and their mime types. */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static int ofImage() {
        return 1;
    }

    public static String mimeOf(int chooseMode) {
        return chooseMode == ofImage() ? "image/*" : "*/*";
    }

    public static int pictureToVideo(String pictureType) {
        if (pictureType != null && pictureType.startsWith("video")) {
            return 2;
        }
        return pictureType != null && pictureType.startsWith("audio") ? 3 : 1;
    }
}
