/*
 * Starts a download when a client binds, using the "download_url" and "apk_name" extras of the
 * bind Intent, and returns a binder through which the client sets a progress listener. Downloader
 * callbacks are reported as fractions on the main thread: 0 to 1 while downloading, and 2 once the
 * installer has been started. A failure shows a message instead.
 */
package com.fenvonix.app.youhui.durian.newUtils;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.welcome.view.DownView;

import java.io.File;

/**
 * 下载更新包（extras "download_url"、"apk_name"），进度 0..1 回调，完成后调起安装并回调 2
 */
public class DownloadService extends Service implements DownView {
    /**
     * Main-thread handler, so listener calls and messages run on the UI thread whatever thread the
     * downloader calls back on.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnProgressListener onProgressListener;

    public interface OnProgressListener {
        void onProgress(float fraction);
    }

    public class DownloadBinder extends Binder {
        public DownloadService getService() {
            return DownloadService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Runs on every bind; the file name is apk_name with ".apk" appended.
        OkHttpUtil.getIntance().downFile(intent.getStringExtra("download_url"), intent.getStringExtra("apk_name") + ".apk", this);
        return new DownloadBinder();
    }

    public void setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
    }

    private void progress(final float fraction) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Progress posted before a listener is set is dropped.
                if (onProgressListener != null) {
                    onProgressListener.onProgress(fraction);
                }
            }
        });
    }

    @Override
    public void downLoading(int progress) {
        // Percent becomes a fraction: 45 gives 0.45.
        progress(progress / 100f);
    }

    @Override
    public void downSuccess(String name) {
        File apkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From API 24 the file is shared through FileProvider with read permission granted, and
        // the authority must match a provider declared as the package name plus ".fileprovider".
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apkFile), "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        startActivity(intent);
        // 2 lies outside the 0 to 1 range, so the listener can tell completion apart from
        // progress.
        progress(2);
    }

    @Override
    public void downFial() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                IHDUtils.showMessage("更新失败");
            }
        });
    }

    @Override
    public void netError(String msg) {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }
}
