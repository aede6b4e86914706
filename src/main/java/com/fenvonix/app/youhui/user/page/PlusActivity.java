/*
 * Shows a web page in a WebView under a PLUS upgrade bar, configured from the "isPlus", "url" and
 * "title" extras. Tapping tv_plus asks UpgradePlusPresenter to create an upgrade order, and its
 * upgradePlus callback opens PayPlusActivity with the returned pay number. A progress bar follows
 * page loading and then runs a short timed fill once loading reports 100. onDestroy detaches and
 * destroys the WebView.
 */
package com.fenvonix.app.youhui.user.page;

import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.homepage.entity.SubmitBean;
import com.fenvonix.app.youhui.shoppingcart.page.PayPlusActivity;
import com.fenvonix.app.youhui.user.presenter.UpgradePlusPresenter;
import com.fenvonix.app.youhui.user.view.UpgradePlusView;
import com.fenvonix.app.youhui.utils.IHDUtils;

public class PlusActivity extends BaseActivity implements UpgradePlusView {
    String title = "";
    private WebView wv;
    private ProgressBar pb;
    private LinearLayout ll;
    private UpgradePlusPresenter upgradePlusPresenter;
    private String isPlus;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bulletin;
    }

    @Override
    public void initView() {
        setTitle("开通PLUS特权");

        upgradePlusPresenter = new UpgradePlusPresenter(this);


        isShowTitle(true);
        // Requires the launching intent to carry extras; if isPlus is absent, the equals check
        // below throws.
        isPlus = getIntent().getExtras().getString("isPlus");
        String url = getIntent().getExtras().getString("url");
        title = getIntent().getExtras().getString("title");
        // Replaces the fixed title set above with the one passed in the intent.
        setTitle(title);
        ll = (LinearLayout) findViewById(R.id.ll_bulletin);


        // Only the exact string "1" hides the bar; any other value, including an empty string,
        // shows it.
        if (isPlus.equals("1")) {
            ll.setVisibility(View.GONE);
        } else {
            ll.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.tv_plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upgrade_plus();
            }
        });


        pb = (ProgressBar) getId(R.id.pb_bulletin);
        pb.setVisibility(View.VISIBLE);

        wv = (WebView) getId(R.id.wv_bulletin);

        wv.loadUrl(url);
        WebSettings ws = wv.getSettings();
        //设置WebView属性，能够执行Javascript脚本
        ws.setJavaScriptEnabled(true);
        ws.setLoadWithOverviewMode(false);
        ws.setBlockNetworkImage(false);
        ws.setDomStorageEnabled(true);
        ws.setSaveFormData(true);
        ws.setAllowFileAccess(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setSupportZoom(true);
        ws.setBuiltInZoomControls(true);
        ws.setDisplayZoomControls(false);
        ws.setAppCacheEnabled(true);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        ws.setUseWideViewPort(true);
        wv.setInitialScale(1);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        // Mixed-content mode exists only from API 21, so older devices keep their default
        // handling.
        if (Build.VERSION.SDK_INT >= 21) {//允许 https 页面加载 http 资源
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // 设置WebViewClient
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Load progress of 0 to 99 is shown directly; at 100 the bar switches to the timed
                // fill.
                if (newProgress == 100) {
                    startProgress90to100();
                } else {
                    pb.setVisibility(View.VISIBLE);
                    pb.setProgress(newProgress);
                }
            }
        });


    }

    @Override
    protected void onDestroy() {
        // The WebView is removed from its parent, cleared and stopped before destroy; wv is then
        // nulled so a second call skips the block.
        super.onDestroy();
        if (wv != null) {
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

    public void startProgress90to100() {
        // Queues 101 posts, for progress values 901 to 1001, at (i + 1) * 2 ms, that is from 1802
        // ms to 2002 ms after the call; the post with value 1000 runs at 2000 ms and hides the
        // bar.
        for (int i = 900; i <= 1000; i++) {
            final int progress = i + 1;
            pb.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pb.setProgress(progress);
                    if (progress == 1000) {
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
        // Back closes the screen instead of going back through the WebView history; the event is
        // still passed to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void upgrade_plus() {
        upgradePlusPresenter.upgradePlus();
    }

    @Override
    public void upgradePlus(SubmitBean submitBean) {
        Intent intent = new Intent(getCurrentActivity(), PayPlusActivity.class);
        intent.putExtra("pay_number", submitBean.getResponse_data().getPay_number());
        startActivity(intent);
    }

    @Override
    public void netError(String msg) {
        IHDUtils.showMessage(msg);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }
}
