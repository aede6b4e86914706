package com.fenvonix.app.youhui.wxapi;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.RuntimeEnvironment;

/**
 * Plays the WeChat app's part for tests: the intent with which WeChat hands an answer to the app's
 * wxapi entry activity, sent through the SDK's own channel from WeChat's package, so that the SDK's
 * handleIntent accepts it (a hand-made intent is refused). Start the entry with
 * Robolectric.buildActivity(entry, intent).setup().
 */
public final class WeChatApp {

    /** A sign-in that the user allowed: WXEntryActivity gets the code. */
    public static Intent auth(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        return answer(WXEntryActivity.class, resp);
    }

    /** Any answer (e.g. a PayResp with its errCode) for the entry activity. */
    public static Intent answer(Class<? extends Activity> entry, BaseResp resp) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = entry.getName();
        args.content = "weixin://sendresp?appid=" + WXEntryActivity.APP_ID;
        args.bundle = bundle;
        args.launchMode = 0; // sent by startActivity (not a PendingIntent), so it is caught below
        Intent[] sent = new Intent[1];
        MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return MMessageActV2.MM_ENTRY_PACKAGE_NAME;
            }

            @Override
            public void startActivity(Intent intent) {
                sent[0] = intent;
            }
        }, args);
        return sent[0];
    }
}
