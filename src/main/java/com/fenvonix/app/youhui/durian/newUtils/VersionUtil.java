package com.fenvonix.app.youhui.durian.newUtils;

import android.app.Activity;

public class VersionUtil {

    /**
     * 两次检查更新的间隔（毫秒）
     */
    private static final long INTERVAL = 24 * 60 * 60 * 1000L;

    private static VersionUtil intance = null;

    public static VersionUtil getInstence() {
        synchronized (VersionUtil.class) {
            if (intance == null) {
                intance = new VersionUtil();
            }
        }
        return intance;
    }

    public void saveVersionTime(Activity activity) {
        SharedPreferencesUtils.put(activity, "versionTime", String.valueOf(System.currentTimeMillis()));
    }

    /**
     * 距上次检查超过间隔时返回true，并记下这次的时间
     */
    public boolean versionTime(Activity activity) {
        long last = Long.parseLong((String) SharedPreferencesUtils.get(activity, "versionTime", "0"));
        if (System.currentTimeMillis() - last < INTERVAL) {
            return false;
        }
        saveVersionTime(activity);
        return true;
    }

    public boolean isVersion(Activity activity, int code) {
        return code > PackageUtil.getVersion(activity);
    }
}
