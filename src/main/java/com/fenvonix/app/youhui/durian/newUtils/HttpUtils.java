/*
 * Runs blocking GET or JSON POST requests on one shared OkHttpClient and returns the response body
 * as a string. It returns "" when the call throws or the status is not 2xx.
 */
package com.fenvonix.app.youhui.durian.newUtils;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUtils {
    private static final OkHttpClient client = new OkHttpClient();

    public static String requsetUrl(String url) {
        return execute(new Request.Builder().url(url).build());
    }

    public static String requestPost(String url, String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return execute(new Request.Builder().url(url).post(body).build());
    }

    /**
     * Blocks the calling thread, so it must not run on Android's main thread. A returned "" cannot
     * be told apart from an empty successful body.
     */
    private static String execute(Request request) {
        try {
            Response response = client.newCall(request).execute();
            try {
                return response.isSuccessful() ? response.body().string() : "";
            } finally {
                response.close();
            }
        } catch (IOException e) {
            return "";
        }
    }
}
