/*
 * Builds fixed paths under the external storage root, each ending in a slash; IMAGE_CACHE_DIR is
 * cache/image/ below it.
 */
package com.fenvonix.app.youhui.durian.newUtils.contactService;

import android.os.Environment;

public class Config {
    public static final String SD_PATH = Environment.getExternalStorageDirectory() + "/";
    public static final String IMAGE_CACHE_DIR = SD_PATH + "cache/image/";
}
