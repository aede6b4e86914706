/* Stand-in for the Kepler (JD) SDK (not served by any registry): init succeeds at once, and a JD page opens in a browser (ACTION_VIEW). */
package com.kepler.jd.login;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.kepler.jd.sdk.exception.KeplerBufferOverflowException;

public class KeplerApiManager {

    private static final KeplerApiManager INSTANCE = new KeplerApiManager();
    private static Application context;

    public static void asyncInitSdk(Application app, String appKey, String keySecret, AsyncInitListener listener) {
        context = app;
        listener.onSuccess();
    }

    public static KeplerApiManager getWebViewService() {
        return INSTANCE;
    }

    public void openJDUrlWebViewPage(String url, KeplerAttachParameter parameter) throws KeplerBufferOverflowException {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
