/*
 * Stand-in for the Geetest 3.x bot-check SDK, Bind API (not served by any registry): no dialog is shown and the person passes the check at once. The answer (challenge,
 * validate, seccode) is made from the api1 JSON; unless the app does the second step itself, it is
 * posted with gt3SecondResult()'s map to the api2 url (okhttp3) and the body goes to
 * gt3DialogSuccessResult. Callbacks run on the main thread.
 */
package com.geetest.sdk.Bind;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.geetest.sdk.GTCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class GT3GeetestUtilsBind {

    private static final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean finished, cancelled;
    private JSONObject api1Json;
    private GTCallBack callBack;

    public GT3GeetestUtilsBind(Context context) {
    }

    public void setDebug(boolean debug) {
    }

    public void setTimeout(int timeout) {
    }

    public void setWebviewTimeout(int webviewTimeout) {
    }

    public void setDialogTouch(boolean dialogTouch) {
    }

    public void showLoadingDialog(Context context, String lang) {
    }

    public void gtSetApi1Json(JSONObject json) {
        api1Json = json;
    }

    public void getGeetest(Context context, String api1, final String api2, String lang, final GT3GeetestBindListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (cancelled) {
                    return;
                }
                listener.gt3CaptchaApi1();
                if (api1Json == null) {
                    listener.gt3DialogOnError("api1");
                    return;
                }
                listener.gt3FirstResult(api1Json);
                listener.gt3DialogReady();
                String challenge = api1Json.optString("challenge");
                String validate = Integer.toHexString((challenge + "validate").hashCode());
                JSONObject result = new JSONObject();
                try {
                    result.put("geetest_challenge", challenge).put("geetest_validate", validate).put("geetest_seccode", validate);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                listener.gt3GetDialogResult(result.toString());
                if (listener.gt3SetIsCustom()) {
                    listener.gt3GetDialogResult(true, result.toString());
                } else {
                    secondStep(api2, result, listener);
                }
            }
        });
    }

    private void secondStep(String api2, JSONObject result, final GT3GeetestBindListener listener) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : listener.gt3SecondResult().entrySet()) {
            form.add(e.getKey(), e.getValue());
        }
        for (String key : new String[]{"geetest_challenge", "geetest_validate", "geetest_seccode"}) {
            form.add(key, result.optString(key));
        }
        client.newCall(new Request.Builder().url(api2).post(form.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answer(listener, null, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                answer(listener, response.body().string(), null);
            }
        });
    }

    private void answer(final GT3GeetestBindListener listener, final String body, final String error) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (cancelled) {
                    return;
                }
                if (body != null) {
                    listener.gt3DialogSuccessResult(body);
                } else {
                    listener.gt3DialogOnError(error);
                }
            }
        });
    }

    public void gt3TestFinish() {
        finished = true;
        fire();
    }

    public void setGtCallBack(GTCallBack callBack) {
        this.callBack = callBack;
        fire();
    }

    private void fire() {
        final GTCallBack cb = callBack;
        if (finished && cb != null) {
            callBack = null;
            main.post(new Runnable() {
                @Override
                public void run() {
                    cb.onCallBack();
                }
            });
        }
    }

    public void gt3TestClose() {
    }

    public void cancelAllTask() {
        cancelled = true;
    }
}
