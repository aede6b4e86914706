/*
 * Shows the rules page for the user's coins in a WebView that loads BlueCall.BaseUrl_web plus
 * "/user/huicoin.html". The page gets JavaScript, DOM storage, zoom, wide viewport and mixed
 * content. The progress bar tracks loading until it reaches 100, then startProgress90to100
 * animates it out. onDestroy detaches and destroys the WebView.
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
import com.fenvonix.app.youhui.utils.BlueCall;

public class HuiRuleActivity extends BaseActivity {
    private ProgressBar pb;
    private WebView wv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bulletin;
    }

    @Override
    public void initView() {
        String url = BlueCall.BaseUrl_web + "/user/huicoin.html";
        isShowTitle(true);
        setTitle("相关规则");
        pb = (ProgressBar) getId(R.id.pb_bulletin);
        pb.setVisibility(View.VISIBLE);
        wv = (WebView) getId(R.id.wv_bulletin);
        // The URL is requested before the settings and the clients below are applied.
        wv.loadUrl(url);
        WebSettings webSetting = wv.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setLoadWithOverviewMode(false);
        webSetting.setBlockNetworkImage(false);
        webSetting.setDomStorageEnabled(true);
        webSetting.setSaveFormData(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDisplayZoomControls(false);
        webSetting.setAppCacheEnabled(true);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setUseWideViewPort(true);//解决webView加载自适应问题
        wv.setInitialScale(1);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//画面自适应手机屏幕
        if (Build.VERSION.SDK_INT >= 21) {
            // MIXED_CONTENT_ALWAYS_ALLOW exists only from API 21, hence the version check.
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        wv.setWebViewClient(new WebViewClient() {
            // Returning true means the WebView does not navigate when a link inside the page is
            // followed, so the user stays on the rules page.
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) { // 证书错误时拒绝加载
                handler.cancel();
            }
        });
        wv.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                // At 100 the bar is handed to startProgress90to100. Earlier values set the bar
                // directly and keep it visible.
                if (progress == 100) {
                    startProgress90to100();
                } else {
                    pb.setVisibility(View.VISIBLE);
                    pb.setProgress(progress);
                }
            }

        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wv != null) {
            // The view is removed from its parent before destroy(), because a WebView still
            // attached to the window should not be destroyed.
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
            wv = null;
        }
    }
    /**
     * Posts 101 delayed runnables on the progress bar, setting values 901 through 1001 at delays
     * of (i + 1) * 2 ms, which is 1802 ms up to 2002 ms. The runnable carrying 1000 runs at 2000
     * ms and hides the bar; the one carrying 1001 still sets the progress 2 ms later.
     */
    public void startProgress90to100() {
        for (int i = 900; i <= 1000; i++) {
            final int progress = i + 1;
            pb.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pb.setProgress(progress);
                    if (progress == 1000) {  //如果加载进度为1000，进度条就隐藏掉
                        pb.setVisibility(View.GONE);
                    }
                }
            }, (i + 1) * 2);
        }
    }
    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // finish() is called on back, and the key is then also passed on to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
