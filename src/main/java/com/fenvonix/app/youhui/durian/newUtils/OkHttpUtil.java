package com.fenvonix.app.youhui.durian.newUtils;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.welcome.view.DownView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpUtil {
    private static OkHttpUtil intance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized OkHttpUtil getIntance() {
        if (intance == null) {
            intance = new OkHttpUtil();
        }
        return intance;
    }

    public void postHttp(String url, Map<String, ?> params, StringListener listener) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            body.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        send(new Request.Builder().url(url).post(body.build()).build(), listener);
    }

    public void upLoadFile(String url, String filePath, StringListener listener, Map<String, Object> formDatas) {
        File file = new File(filePath);
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> entry : formDatas.entrySet()) {
            body.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
        }
        body.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        send(new Request.Builder().url(url).post(body.build()).build(), listener);
    }

    private void send(final Request request, final StringListener listener) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(request, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    final String data = body.string();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSusseccData(data);
                        }
                    });
                } catch (IOException e) {
                    onFailure(call, e);
                } finally {
                    body.close();
                }
            }
        });
    }

    public void downFile(String url, final String fileName, final DownView view) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.downFial();
            }

            @Override
            public void onResponse(Call call, Response response) {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                dir.mkdirs();
                ResponseBody body = response.body();
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    InputStream in = body.byteStream();
                    OutputStream out = new FileOutputStream(new File(dir, fileName));
                    try {
                        long total = body.contentLength();
                        long done = 0;
                        int shown = -1;
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) != -1; ) {
                            out.write(buf, 0, n);
                            done += n;
                            int progress = total > 0 ? (int) (done * 100 / total) : 0;
                            if (progress != shown) {
                                shown = progress;
                                view.downLoading(progress);
                            }
                        }
                    } finally {
                        out.close();
                    }
                } catch (IOException e) {
                    view.downFial();
                    return;
                } finally {
                    body.close();
                }
                view.downSuccess(fileName);
            }
        });
    }
}
