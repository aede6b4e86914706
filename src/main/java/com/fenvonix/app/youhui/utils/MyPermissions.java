/*
 * Checks and requests runtime permissions through EasyPermissions, one pair of methods for the
 * camera and one for storage. A request only starts the system dialog; the result arrives through
 * the Activity's permission callbacks with code 33 or 34, so those codes must match the ones
 * handled there.
 */
package com.fenvonix.app.youhui.utils;

import android.Manifest;
import android.app.Activity;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 权限：33 相机，34 存储读写（与BaseActivity.onPermissionsDenied一致）
 */
public class MyPermissions {

    /**
     * Read and write are requested together, and the check passes only when both are granted.
     */
    private static final String[] WRITE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static boolean isOpenCamera(Activity activity) {
        return EasyPermissions.hasPermissions(activity, Manifest.permission.CAMERA);
    }

    public static void setCameraPermissions(Activity activity) {
        // The rationale text is shown when the user has denied before; 33 is the code the result
        // comes back with.
        EasyPermissions.requestPermissions(activity, "需要相机权限", 33, Manifest.permission.CAMERA);
    }

    public static boolean isOpenWrite(Activity activity) {
        return EasyPermissions.hasPermissions(activity, WRITE);
    }

    public static void setWritePermissions(Activity activity) {
        // 34 distinguishes the storage result from the camera's 33.
        EasyPermissions.requestPermissions(activity, "需要存储权限", 34, WRITE);
    }
}
