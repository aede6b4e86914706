/* Stand-in for the Alibaba Baichuan trade SDK (not served by any registry): init succeeds at once and the switches are kept. */
package com.alibaba.baichuan.android.trade;

import android.app.Application;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

public class AlibcTradeSDK {

    private static Application context;
    private static boolean useAlipay, syncForTaoke;

    public static void asyncInit(Application app, AlibcTradeInitCallback callback) {
        context = app;
        callback.onSuccess();
    }

    public static void setShouldUseAlipay(boolean value) {
        useAlipay = value;
    }

    public static void setSyncForTaoke(boolean value) {
        syncForTaoke = value;
    }

    public static void destory() {
        context = null;
    }
}
