/*
 * Shows a rules page from a fixed web address in a WebView, with a progress bar tracking the load.
 * initView sets the title, starts the load, then configures the WebView settings and its two
 * clients. The chrome client feeds load progress into the bar. At completion it hands over to
 * startProgress90to100, which steps the bar on with delayed posts and then hides it. onDestroy
 * detaches and tears down the WebView, and the back key finishes the activity.
 */
package com.fenvonix.app.youhui.user.page;

import android.net.http.SslError;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;

/**
 * 优币规则页面
 */

public class YouRuleActivity extends BaseActivity {
    private WebView wv;
    private ProgressBar pb;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bulletin;
    }

    @Override
    public void initView() {
        final String url ="http://appview.app.example/user/youcoin.html";

        isShowTitle(true);
        setTitle("优币规则");

        // The bar is made visible before the load starts, so it shows from the first frame;
        // onProgressChanged keeps it visible for every value below 100.
        pb = (ProgressBar) getId(R.id.pb_bulletin);
        pb.setVisibility(View.VISIBLE);
        wv = (WebView) getId(R.id.wv_bulletin);
        wv.loadUrl(url);
        WebSettings ws = this.wv.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setLoadWithOverviewMode(false);
        ws.setBlockNetworkImage(false);
        ws.setDomStorageEnabled(true);
        ws.setSaveFormData(true);
        ws.setAllowFileAccess(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);

        ws.setSupportZoom(true);
        ws.setBuiltInZoomControls(true);
        ws.setDisplayZoomControls(false);//关闭页面缩放图标
        ws.setAppCacheEnabled(true);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        ws.setUseWideViewPort(true);      //设置此属性，可任意比例缩放
        wv.setInitialScale(1);            //设置加载进来的页面自适应手机屏幕
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//页面内容自适应

        if (Build.VERSION.SDK_INT >= 21) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);//允许加载混合内容
        }

        this.wv.setWebViewClient(new WebViewClient() {
            // Returning true tells the WebView the host has handled the navigation, and nothing
            // here opens the link, so links tapped inside the page do not navigate away.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();//证书校验失败时取消加载
            }
        });
        this.wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // 100 means the page has finished loading; any lower value is written straight to
                // the bar and also makes it visible again, so a later reload after hiding shows
                // the bar once more.
                if (newProgress == 100) {
                    //动画显示该进度
                    startProgress90to100();
                } else {
                    pb.setVisibility(View.VISIBLE);
                    //设置进度值
                    pb.setProgress(newProgress);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wv != null) {
            //如果先调用destroy()方法，则会命中if (isDestroyed()) return;这一行代码，需要先onDetachedFromWindow()，再
            //destroy()
            ViewGroup parent = (ViewGroup) wv.getParent();
            if (parent != null) {
                parent.removeView(wv);
            }
            wv.removeAllViews();
            wv.stopLoading();
            wv.setWebChromeClient(null);
            wv.setWebViewClient(null);
            wv.clearCache(true);
            wv.destroy();
            // Dropping the field releases the activity's reference to the destroyed view, and the
            // null check above depends on it.
            wv = null;
        }
    }



    /**
     * 开启当进度大于90时的动画过程
     */
    public void startProgress90to100() {
        // Posts 101 runnables carrying the values 901 through 1001, each delayed by twice its
        // value in milliseconds. The bar therefore steps by one every 2 ms from about 1.8 s to 2 s
        // after completion, and the runnable carrying 1000 hides it.
        for (int i = 900; i <= 1000; i++) {
            // Copied into a final local per iteration so each anonymous runnable captures its own
            // value.
            final int progress = i + 1;
            pb.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pb.setProgress(progress);
                    if (progress == 1000) {
                        pb.setVisibility(View.GONE);
                    }
                }
            }, progress * 2);
        }
    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        // Unchecked cast; the caller's T decides the type, and a mismatch only fails with
        // ClassCastException where the result is used.
        return (T) this;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The superclass handler still runs after finish(), so the key event is passed on
            // rather than consumed here.
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
