/*
 * Shows a product's graphic detail page. newInstance keeps the product id both in a field and in
 * the arguments, and initData asks GetBasicInfoPresenter for the product's basic info. The
 * getBasicInfo callback then loads the returned detail_url into the WebView that init prepared.
 * Network errors appear as a message, and the progress hooks do nothing.
 */
package com.fenvonix.app.youhui.homepage.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseFragment;
import com.fenvonix.app.youhui.homepage.entity.ShopDetailsBean;
import com.fenvonix.app.youhui.homepage.presenter.GetBasicInfoPresenter;
import com.fenvonix.app.youhui.homepage.view.GetBasicInfoView;
import com.fenvonix.app.youhui.utils.IHDUtils;

/**
 * 商品详情（图文）：加载商品的 detail_url
 */
public class WaresCanshuFragment extends BaseFragment implements GetBasicInfoView {
    private String product_id;
    private WebView wv;

    public static WaresCanshuFragment newInstance(String id) {
        WaresCanshuFragment f = new WaresCanshuFragment();
        f.product_id = id;
        Bundle args = new Bundle();
        args.putString("product_id", id);
        f.setArguments(args);
        return f;
    }

    @Override
    protected int setView() {
        return R.layout.fragment_wares_canshu;
    }

    @Override
    protected void init(View view) {
        wv = view.findViewById(R.id.wv_wares_canshu);
        wv.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView.
        wv.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Reading the id back from the arguments keeps it available after the system recreates
            // the fragment, when the field set by newInstance is lost.
            product_id = getArguments().getString("product_id");
        }
        new GetBasicInfoPresenter(this).getBasicInfo(product_id);
    }

    @Override
    public void getBasicInfo(ShopDetailsBean bean) {
        // Both response_data and detail_url are checked, so a response without a URL leaves the
        // page unloaded instead of failing.
        if (bean.getResponse_data() != null && bean.getResponse_data().getDetail_url() != null) {
            wv.loadUrl(bean.getResponse_data().getDetail_url());
        }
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
