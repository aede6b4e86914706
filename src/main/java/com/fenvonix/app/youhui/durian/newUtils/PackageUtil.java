package com.fenvonix.app.youhui.durian.newUtils;

import android.app.Activity;
import android.content.pm.PackageManager;

public class PackageUtil {

    /**
     * 当前的versionCode
     */
    public static int getVersion(Activity activity) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
