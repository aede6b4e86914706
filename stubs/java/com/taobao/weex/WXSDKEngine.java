/* Stand-in for the Weex engine (not served by any registry): no engine runs here; init and module registration are accepted. */
package com.taobao.weex;

import android.app.Application;

import com.taobao.weex.common.WXException;
import com.taobao.weex.common.WXModule;

public class WXSDKEngine {

    public static void initialize(Application application, InitConfig initConfig) {
    }

    public static void registerModule(String name, Class<? extends WXModule> moduleClass) throws WXException {
    }
}
