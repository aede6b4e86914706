/*
 * Runs the launch screen. initView asks GetVersionPresenter to check the installed version and
 * asks InitPresenter for two configuration payloads, which getTaobao and getYou store in static
 * Constant fields for other screens. When the version reply reports an update, showUpdateDialog
 * offers it: accepting binds DownloadService and feeds its progress into the bar, and declining
 * either closes this screen or moves on. With no update, isJump goes to GuideActivity on the first
 * launch and to MainActivity after that, based on a stored flag, then finishes. Presenter and
 * service callbacks change views only through runOnUiThread.
 */
package com.fenvonix.app.youhui.welcome;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenvonix.app.youhui.MainActivity;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.dialog.UpdateDialog;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.durian.newUtils.DownloadService;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;
import com.fenvonix.app.youhui.durian.newUtils.PackageUtil;
import com.fenvonix.app.youhui.durian.newUtils.SharedPreferencesUtils;
import com.fenvonix.app.youhui.durian.newUtils.VersionUtil;
import com.fenvonix.app.youhui.durian.newUtils.control.Constant;
import com.fenvonix.app.youhui.utils.LogUtil;
import com.fenvonix.app.youhui.var.SharedPreferencesVar;
import com.fenvonix.app.youhui.welcome.bean.GetTaoBaoBean;
import com.fenvonix.app.youhui.welcome.bean.GetVersionBean;
import com.fenvonix.app.youhui.welcome.bean.GetYouBean;
import com.fenvonix.app.youhui.welcome.presenter.GetVersionPresenter;
import com.fenvonix.app.youhui.welcome.presenter.InitPresenter;
import com.fenvonix.app.youhui.welcome.presenter.UpdatePresenter;
import com.fenvonix.app.youhui.welcome.view.DownView;
import com.fenvonix.app.youhui.welcome.view.GetVersionView;
import com.fenvonix.app.youhui.welcome.view.InitView;

import java.io.File;

/**
 * Serves as the view for three presenters at once, so the callbacks below come from different
 * presenters and can arrive in any order.
 */
public class WelcomeActivity extends BaseActivity implements GetVersionView,DownView,InitView {
    /**
     * Download progress bar, hidden until the user accepts an update.
     */
    private ProgressBar pb;
    /**
     * Status text, hidden until a download fails.
     */
    private TextView tv;
    /**
     * Holds the return value of bindService, so unbindService runs only while a binding exists and
     * runs at most once.
     */
    private boolean isBindService;
    private long fileSize;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    private GetVersionPresenter presenter;
    private UpdatePresenter downPresenter;
    private InitPresenter initPresenter;
    @Override
    public void initView() {
        // Each presenter receives this activity as its view and reports back through the
        // overridden callbacks.
        presenter=new GetVersionPresenter(this);
        downPresenter=new UpdatePresenter(this);
        presenter=new GetVersionPresenter(this);
        initPresenter=new InitPresenter(this);
        GlideUtil.getIntance();
        GlideUtil.GuideClearMemory(this);
        pb= (ProgressBar) getId(R.id.pb_welcome);
        tv= (TextView) getId(R.id.tv_welcome_pro);
        // Both widgets start hidden, so a launch with no update never shows them.
        pb.setVisibility(View.GONE);
        tv.setVisibility(View.GONE);
        isShowTitle(false);
        // The installed version from PackageUtil is sent to the version check, whose answer
        // arrives in getVersion.
        presenter.getVersion(PackageUtil.getVersion(getCurrentActivity()));
        // These two requests are separate from the version check, and their results only fill
        // Constant; navigation does not wait for them.
        initPresenter.getTaoBao();
        initPresenter.getYou();

    }

    /**
     * Returns this activity cast to whatever BaseActivity subtype the caller expects. It is used
     * inside anonymous classes, where `this` would refer to the inner object.
     */
    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

    /**
     * Left empty: an error reported here shows nothing and does not call isJump.
     */
    @Override
    public void netError(String errorCode) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Records the check time, then compares the server's version_code with the installed version
     * through VersionUtil.
     */
    @Override
    public void getVersion(GetVersionBean entity) {
        VersionUtil.getInstence().saveVersionTime(this);
        // version_code arrives as a string; Integer.valueOf throws NumberFormatException if it is
        // not a plain integer, for example "2a".
        int versions=Integer.valueOf(entity.getResponse_data().getVersion_code());
        if(VersionUtil.getInstence().isVersion(this,versions)){
            showUpdateDialog(entity.getResponse_data());
        }else{
            isJump();
        }
    }

    /**
     * Reads FIRST_LOGIN with a default of true, so a fresh install goes to GuideActivity, and the
     * flag is set to false before leaving so that later launches go to MainActivity.
     */
    public void isJump(){
        boolean isFirst= (boolean) SharedPreferencesUtils.get(getCurrentActivity(), SharedPreferencesVar.FIRST_LOGIN,true);
        if(isFirst){
            SharedPreferencesUtils.put(getCurrentActivity(),SharedPreferencesVar.FIRST_LOGIN,false);
            intentJump(this,GuideActivity.class,null);
        }else{
            intentJump(this,MainActivity.class,null);
        }
        // Finishing removes the launch screen from the back stack, so Back from the next screen
        // does not return here.
        finish();
    }
    @Override
    public void downLoading(final int process) {
        LogUtil.e(String.valueOf(process));
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pb.setProgress(process);
            }
        });

    }

    @Override
    public void downSuccess(final String name) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder dialog = new AlertDialog.Builder(getCurrentActivity());
                dialog.setIcon(android.R.drawable.ic_dialog_info);
                dialog.setTitle("下载完成");
                dialog.setMessage("是否安装");
                // Not cancelable, so only the two buttons close the dialog.
                dialog.setCancelable(false);
                dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        File apkFile = new File(Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DOWNLOADS), name);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (Build.VERSION.SDK_INT >= 24) { //判读版本是否在7.0以上
                            Uri apkUri =
                                    FileProvider.getUriForFile(getCurrentActivity(), getCurrentActivity().getPackageName() + ".fileprovider", apkFile);
                            // Grants the installer temporary read access to the content URI.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                        } else {
                            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                        }
                        getCurrentActivity().startActivity(intent);
                    }
                });
                // Cancelling only closes the dialog; the user stays on this screen with no
                // navigation.
                dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                    }
                });
                dialog.create().show();
            }
        });
    }
    /**
     * Builds and shows UpdateDialog on the UI thread; the first listener starts the download and
     * the second handles refusal.
     */
    public void showUpdateDialog(final GetVersionBean.ResponseDataBean bean){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final UpdateDialog dialog=new UpdateDialog();
                // The content text turns literal two-character "\n" sequences into real line
                // breaks, so "a\nb" from the server shows as two lines.
                dialog.showDialog(bean.getIs_force(),getCurrentActivity(), bean.getVersion_name(), bean.getContent().replace("\\n","\n"), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        pb.setVisibility(View.VISIBLE);
                        // The dialog is dismissed and the bar shown before binding, so progress is
                        // visible from the first update.
                        bindService(bean.getDownload_url(),bean.getVersion_name());
                    }
                },new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // When is_force parses to 1, refusing finishes this activity without
                        // navigating anywhere; any other value continues through isJump as if
                        // there were no update.
                        if(Integer.valueOf(bean.getIs_force())==1){
                            getCurrentActivity().finish();
                        }else{
                            isJump();
                        }
                    }
                });
            }
        });

    }

    @Override
    public void downFial() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv.setText("更新失败");
                tv.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    public void getTaobao(GetTaoBaoBean.ResponseDataBean entity) {
        // Calls getters on entity directly, so a null response would throw here.
        Constant.taobao=entity;
        Constant.taobao_password_left_marker=entity.getTaobao_password_left_marker();
        Constant.taobao_password_right_marker=entity.getTaobao_password_right_marker();
    }

    @Override
    public void getYou(GetYouBean.ResponseDataBean bean) {
        Constant.you=bean;
    }

    /**
     * Passes the download URL and package name to DownloadService as intent extras.
     * BIND_AUTO_CREATE creates the service if it is not running, and the boolean result shows
     * whether the binding was made. The three-argument call inside is Context's bindService, not
     * this two-argument method.
     */
    public void bindService(String download_url,String apk_name) {
        Intent bindIntent = new Intent(WelcomeActivity.this, DownloadService.class);
        bindIntent.putExtra("download_url", download_url);
        bindIntent.putExtra("apk_name", apk_name);
        // 参数是：服务绑定的意图，服务链接，标志
        isBindService=bindService(bindIntent, conn, Context.BIND_AUTO_CREATE);
    }

    /**
     * Receives the service once bound and registers a progress listener on it.
     */
    private ServiceConnection conn = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            // 获取下载服务并监听下载进度
            DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) service;

            DownloadService downloadService = binder.getService();
            downloadService.setOnProgressListener(new DownloadService.OnProgressListener() {

                @Override
                public void onProgress(float fraction) {
                    // 通过传递过来的百分比更新进度条
                    LogUtil.i("下载进度：" + (int) (fraction*100));
                    // The fraction is turned into a whole percentage by truncation; for example,
                    // 0.456 gives 45.6, which is cast to 45.
                    updateUI((int) (fraction*100));
                    // Unbinding happens only when the reported fraction is exactly 2; at any other
                    // value the binding is kept.
                    if (fraction == 2) {
                        // 解除服务绑定
                        if (isBindService) {
                            unbindService(conn);
                            isBindService = false;
                        }
                    }
                }
            });
        }
    };

    /**
     * Sets the bar from the service's listener thread by posting to the UI thread; if it is
     * already on that thread, the runnable runs at once.
     */
    public void updateUI(final int process) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pb.setProgress(process);
            }
        });

    }
}
