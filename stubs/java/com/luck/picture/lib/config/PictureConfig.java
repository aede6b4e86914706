/* Stand-in for PictureSelector 2.x (not served for android.support by any registry): selection constants. */
package com.luck.picture.lib.config;

public final class PictureConfig {

    public static final int MULTIPLE = 2;
    public static final int CHOOSE_REQUEST = 909;
}
