/*
 * Shows a bulletin web page. initView enables JavaScript and DOM storage on the WebView, ties a
 * progress bar to load progress and loads the URL passed in the launching intent. Back steps
 * through the page history before closing, and the WebView is destroyed with the activity.
 */
package com.fenvonix.app.youhui.homepage.page;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;

/**
 * 快报详情：加载 bundle 里的 url
 */
public class BulletinActivity extends BaseActivity {
    private ProgressBar pb;
    private WebView wv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bulletin;
    }

    @Override
    public void initView() {
        setTitle("优汇快报");
        pb = getId(R.id.pb_bulletin);
        wv = getId(R.id.wv_bulletin);
        isShowWebClose(wv);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setDomStorageEnabled(true);
        wv.setWebViewClient(new WebViewClient());
        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                pb.setProgress(progress);
                pb.setVisibility(progress == 100 ? View.GONE : View.VISIBLE);
            }
        });
        // Callers must put a Bundle under "bundle" that holds a "url" string; without that bundle,
        // getBundleExtra returns null and this line throws.
        wv.loadUrl(getIntent().getBundleExtra("bundle").getString("url"));
    }

    @Override
    public void onBackPressed() {
        if (wv.canGoBack()) {
            wv.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy so that it is released together with the
        // activity.
        wv.destroy();
        super.onDestroy();
    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }
}
