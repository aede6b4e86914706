/*
 * Renders a string of HTML taken from the launching intent in a WebView and uses the screen title
 * passed alongside it. BaseActivity supplies the layout through getLayoutId and calls initView to
 * set up the views.
 */
package com.fenvonix.app.youhui.utils.page;

import android.os.Bundle;
import android.webkit.WebView;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;

/**
 * 显示 bundle 里 "data" 的 html/文字（规则等），标题为 "title"
 */
public class H5WebActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_h5_web;
    }

    @Override
    public void initView() {
        // The launching intent must carry a Bundle extra named "bundle".
        Bundle bundle = getIntent().getBundleExtra("bundle");
        setTitle(bundle.getString("title"));
        WebView wv = getId(R.id.wv_h5_web);
        // A null base URL makes the page load as about:blank, so relative links and resources in
        // the HTML have nothing to resolve against.
        wv.loadDataWithBaseURL(null, bundle.getString("data"), "text/html", "utf-8", null);
    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }
}
