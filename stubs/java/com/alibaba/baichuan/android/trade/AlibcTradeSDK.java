/* Stand-in for the Alibaba Baichuan trade SDK (not served by any registry): init succeeds at once; the switches are ignored. */
package com.alibaba.baichuan.android.trade;

import android.app.Application;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

public class AlibcTradeSDK {

    public static void asyncInit(Application app, AlibcTradeInitCallback callback) {
        callback.onSuccess();
    }

    public static void setShouldUseAlipay(boolean value) {
    }

    public static void setSyncForTaoke(boolean value) {
    }

    public static void destory() {
    }
}
