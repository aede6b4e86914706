/* Stand-in for the JPush push service SDK (not served by any registry): no push service here; init and alias calls are accepted. */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }
}
