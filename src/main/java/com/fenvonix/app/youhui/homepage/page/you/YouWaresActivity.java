/*
 * Shows one Taobao product's details and lets the user buy or share it. initView binds the views,
 * sets up the detail WebView and asks YouWaresPresenter for the product named by the intent's "id"
 * extra. That presenter answers through getDetailsData, which fills the view and the fields
 * product_id, detail_url, comment_uri and rules. The click handlers read those fields and treat an
 * empty string as "not loaded yet". A buy tap goes through GetTaoBaoUrlPresenter to getTaoBaoUrl,
 * which opens the Alibaba trade SDK or its login. getData takes share content and builds a
 * OnekeyShare dialog from it.
 */
package com.fenvonix.app.youhui.homepage.page.you;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.homepage.entity.GetShareContextBean;
import com.fenvonix.app.youhui.homepage.entity.GetTaoBaoUrlEntity;
import com.fenvonix.app.youhui.homepage.entity.TaoBaoProductDetailEntity;
import com.fenvonix.app.youhui.homepage.presenter.GetTaoBaoUrlPresenter;
import com.fenvonix.app.youhui.homepage.presenter.YouWaresPresenter;
import com.fenvonix.app.youhui.homepage.presenter.YouWaresSharePresenter;
import com.fenvonix.app.youhui.homepage.view.GetShareContextView;
import com.fenvonix.app.youhui.homepage.view.GetTaoBaoUrlView;
import com.fenvonix.app.youhui.homepage.view.GetYouWaresView;
import com.fenvonix.app.youhui.shoppingcart.page.ShareMakeMoneyActivity;
import com.fenvonix.app.youhui.user.page.WebJsActivity;
import com.fenvonix.app.youhui.utils.Arith;
import com.fenvonix.app.youhui.utils.GetData;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;
import com.fenvonix.app.youhui.utils.banner.Banner;
import com.fenvonix.app.youhui.utils.banner.GlideImageLoader;
import com.fenvonix.app.youhui.utils.banner.listener.OnBannerListener;
import com.fenvonix.app.youhui.utils.dialogUtils.IsLoginUtil;
import com.fenvonix.app.youhui.utils.page.H5WebActivity;
import com.fenvonix.app.youhui.utils.pictureviewer.ImagePagerActivity;
import com.fenvonix.app.youhui.utils.pictureviewer.PictureConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 淘宝商品详情
 */
public class YouWaresActivity extends BaseActivity implements View.OnClickListener, OnBannerListener, GetTaoBaoUrlView, GetYouWaresView, GetShareContextView {
    View v_youwares_view;
    TextView tvTitle;
    Banner banner_tbwares;
    LinearLayout llCommentall;
    TextView tvOprice;
    TextView tvPrice;
    TextView tvSalenum;
    TextView tvShop;
    TextView tvOpen;
    RelativeLayout rlDetails;
    NestedScrollView nslAll;
    WebView wvDetail;
    TextView tvCouponprice;
    TextView tvIscouponinfo;
    TextView tvFanhui;
    TextView tvShare;
    //图片
    ArrayList<String> images = new ArrayList<>();
    /**
     * detail_url, product_id, comment_uri, title, rules and isUrl all start as "" and are filled
     * by getDetailsData. onClick compares against "" so that taps made before the details arrive
     * do nothing.
     */
    String detail_url = "";
    String product_id = "";
    //评论链接
    String comment_uri = "";
    String title = "";
    String rules = "";
    String isUrl = "";
    /**
     * The presenters are created in initView and report back to this activity through the
     * GetYouWaresView, GetShareContextView and GetTaoBaoUrlView callbacks it implements.
     */
    YouWaresPresenter getYouWaresPresenter;
    YouWaresSharePresenter getYouWaresSharePresenter;
    private GetTaoBaoUrlPresenter getTaoBaoUrlPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_youwares;
    }


    @Override
    public void initView() {
        // getStringExtra returns null when the "id" extra is absent, and that null is passed to
        // getDetailsData unchanged.
        String unique_id = getIntent().getStringExtra("id");
        isShowTitle(false);
        setTitle("淘宝商品详情");
        getYouWaresPresenter = new YouWaresPresenter(this);
        getYouWaresSharePresenter = new YouWaresSharePresenter(this);
        banner_tbwares = (Banner) findViewById(R.id.bnr_youwares_banner);
        banner_tbwares.updateBannerStyle(2);
        // The cast assumes the banner's parent is a RelativeLayout; any other parent type would
        // throw ClassCastException here.
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) banner_tbwares.getLayoutParams();
        linearParams.height = GetData.getScreenWidth();// 控件的高强制设成屏幕宽度
        banner_tbwares.setLayoutParams(linearParams); // 重置Layout
        ImageView ivBack = (ImageView) findViewById(R.id.iv_youwares_back);
        ivBack.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_youwares_title);
        llCommentall = (LinearLayout) findViewById(R.id.ll_youwares_commentall);
        llCommentall.setOnClickListener(this);
        tvOprice = (TextView) findViewById(R.id.tv_youwares_oprice);
        tvPrice = (TextView) findViewById(R.id.tv_youwares_price);
        tvSalenum = (TextView) findViewById(R.id.tv_youwares_salenum);
        tvShop = (TextView) findViewById(R.id.tv_youwares_shop);
        tvOpen = (TextView) findViewById(R.id.tv_youwares_open);
        rlDetails = (RelativeLayout) findViewById(R.id.rl_youwares_details);
        tvOpen.setOnClickListener(this);
        tvCouponprice = (TextView) findViewById(R.id.tv_youwares_couponprice);
        tvIscouponinfo = (TextView) findViewById(R.id.tv_youwares_iscouponinfo);
        tvIscouponinfo.setOnClickListener(this);
        findViewById(R.id.ll_youwares_nocoupon).setOnClickListener(this);
        findViewById(R.id.tv_youwares_why).setOnClickListener(this);
        tvFanhui = (TextView) findViewById(R.id.tv_youwares_fanhui);
        tvShare = (TextView) findViewById(R.id.tv_youwares_share);
        wvDetail = (WebView) findViewById(R.id.rl_youwares_detail);
        nslAll = (NestedScrollView) findViewById(R.id.nsl_youwares_all);
        v_youwares_view = findViewById(R.id.v_youwares_view);

        // The WebView settings are applied here, before detail_url is ever loaded, which happens
        // only on the expand tap.
        setWb();
        getYouWaresPresenter.getDetailsData(unique_id);
        // This presenter is created after the details request has been sent. That order works
        // because it is only used from getTaoBaoData, which runs on a later user tap.
        getTaoBaoUrlPresenter = new GetTaoBaoUrlPresenter(this);
    }

    private void setWb() {
        WebSettings webSettings = wvDetail.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setBlockNetworkImage(false);
        webSettings.setDomStorageEnabled(true);//开启Dom缓存
        webSettings.setSaveFormData(true); //保存表单数据
        webSettings.setAllowFileAccess(true); //支持文件访问
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持JS打开新窗口
        webSettings.setSupportZoom(true); //支持缩放
        webSettings.setBuiltInZoomControls(true); //开启缩放模式
        webSettings.setDisplayZoomControls(false); //取消缩放按钮
        webSettings.setAppCacheEnabled(true); //开启缓存功
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//启用缓存策略
        webSettings.setUseWideViewPort(true);
        wvDetail.setInitialScale(1);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//设置布局，会引起WebView重新布局
        // setMixedContentMode exists only from API level 21, so older devices skip the call.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(0);
        }
        wvDetail.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true tells the WebView the host handled the navigation. Because
                // nothing else is done here, taps on links inside the detail page do not navigate
                // away from detail_url.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Only the default error handling runs; no message or retry is shown to the user.
                super.onReceivedError(view, errorCode, description, failingUrl);

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书错误时由默认实现取消加载
                super.onReceivedSslError(view, handler, error);
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_youwares_back:
                finish();
                break;
            case R.id.ll_youwares_commentall://所有评论
                // The tap is ignored until getDetailsData has stored a non-empty comment link. The
                // link is then passed to WebJsActivity inside a "bundle" extra.
                if (!comment_uri.equals("")) {
                    Intent mIntent = new Intent(this, WebJsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("context", comment_uri);
                    bundle.putString("title", "商品评论");
                    bundle.putInt("type", 0);
                    mIntent.putExtra("bundle", bundle);
                    startActivity(mIntent);
                }
                break;
            case R.id.tv_youwares_open://开始展开详情
                // Hiding the expand button means this branch can run at most once per detail load.
                // The WebView loads detail_url only at this point, not when the activity opens.
                tvOpen.setVisibility(View.GONE);
                v_youwares_view.setVisibility(View.VISIBLE);
                wvDetail.loadUrl(detail_url);
                rlDetails.setVisibility(View.VISIBLE);
                // Posting delays the measurement until after the next layout pass, so rlDetails
                // reports its position after becoming VISIBLE. The target is the window y minus
                // the status bar height; for example, 1500 and 60 gives a scroll to 1440.
                nslAll.post(new Runnable() {
                    @Override
                    public void run() {
                        int[] position = new int[2];
                        rlDetails.getLocationInWindow(position);
                        nslAll.smoothScrollTo(0, position[1] - IHDUtils.getStatusHeight(YouWaresActivity.this));
                    }
                });
                // The listener is installed only after the expand tap. Once the scroll offset goes
                // past 2000 pixels, for example y = 2001, the v_youwares_view made visible above
                // is hidden.
                nslAll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(NestedScrollView v, int scrollX, int y, int oldScrollX, int oldScrollY) {
                        if (y > 2000) {
                            if (v_youwares_view.getVisibility() == View.VISIBLE) {
                                v_youwares_view.setVisibility(View.GONE);
                            }
                        }
                    }
                });
                break;
            // The buy and share taps share one branch. A missing token shows the login dialog.
            // Otherwise the branch waits for a loaded product_id, then opens
            // ShareMakeMoneyActivity for the share tap or requests the Taobao link for the buy
            // tap.
            case R.id.tv_youwares_iscouponinfo://点击购买
            case R.id.ll_youwares_nocoupon://分享赚钱
                if (SharedPreferencesUtil.getToken().equals("")) {
                    IsLoginUtil log = new IsLoginUtil();
                    log.showDialog(this, "您还未登录账号,是否登录?");
                } else if (!product_id.equals("")) {
                    if (view.getId() == R.id.ll_youwares_nocoupon) {
                        Intent intentShare = new Intent(getCurrentActivity(), ShareMakeMoneyActivity.class);
                        intentShare.putExtra("product_id", product_id);
                        intentShare.putExtra("type", "2");
                        startActivity(intentShare);
                    } else {
                        getTaoBaoData();
                    }
                }
                break;
            case R.id.tv_youwares_why:
                // rules holds content for H5WebActivity's "data" entry. Until the details load it
                // is empty and the tap does nothing.
                if (!rules.equals("")) {
                    Intent rookie = new Intent(this, H5WebActivity.class);
                    Bundle rookieBundle = new Bundle();
                    rookieBundle.putString("title", "规则");
                    rookieBundle.putString("data", rules);
                    rookie.putExtra("bundle", rookieBundle);
                    startActivity(rookie);
                }
                break;
        }
    }

    /**
     * The presenter answers asynchronously through getTaoBaoUrl below; this method only starts the
     * request.
     */
    private void getTaoBaoData() {
        getTaoBaoUrlPresenter.getTaoBaoUrl(product_id);
    }

    /**
     * The unchecked cast returns this as whatever BaseActivity subtype the caller infers. A
     * mismatched type shows up as a ClassCastException at the call site, not here.
     */
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

    /**
     * The parameter shadows the images field. start() shows the banner, and taps come back through
     * OnBannerClick because this activity is set as the listener.
     */
    private void advert(final List<String> images) {
        banner_tbwares.setImages(images).setImageLoader(new GlideImageLoader())
                .setOnBannerListener(this)
                .start();
    }

    @Override
    public void netError(String msg) {

    }

    /**
     * position indexes the images field, which getDetailsData sets to the same list it passes to
     * advert, so the tapped banner page opens at the matching picture in the viewer.
     */
    public void OnBannerClick(int position) {
        PictureConfig config = new PictureConfig.Builder()
                .setListData(images)
                .setPosition(position)
                .setDownloadPath("pictureviewer")
                .needDownload(true)
                .setPlacrHolder(R.drawable.formdt_bg)
                .build();
        ImagePagerActivity.startActivity(this, config);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void getDetailsData(TaoBaoProductDetailEntity info) {
        // A null error code marks success. Any non-null code skips all view updates and only shows
        // the server's error message.
        if (info.getError_code() == (null)) {
            TaoBaoProductDetailEntity.ResponseDataBean data = info.getResponse_data();
            product_id = data.getProduct_id();
            detail_url = data.getDetail_url();
            tvOpen.setVisibility(View.VISIBLE);
            isUrl = data.getPrice_click_url();
            //评论链接
            comment_uri = data.getComment_uri();
            title = data.getTitle();
            tvTitle.setText(title);
            rules =data.getRules();
            //原价
            SpannableString spannable_new_rebate = new SpannableString(data.getOriginal_price_title() + " ¥" + Arith.div_text(Double.valueOf(data.getOriginal_price()), 100.0));
            spannable_new_rebate.setSpan(new StrikethroughSpan(), 0,
                    spannable_new_rebate.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvOprice.setText(spannable_new_rebate);
            tvSalenum.setText("月销" + data.getSale_num() + "笔");
            tvIscouponinfo.setText(data.getPrice_buy_title());
            tvFanhui.setText(data.getFan_text());
            SpannableString spannableString1 = new SpannableString(data.getPrice_title() + " ¥" + Arith.div_text(Double.valueOf(data.getPrice()), 100.0));
            RelativeSizeSpan sizeSpan01 = new RelativeSizeSpan(0.6f);
            // The span end is the title length plus 2, covering the title, the space and the "¥".
            // For a two-character title the span is 0 to 4, so the label and currency sign render
            // at 60% size while the digits stay full size.
            spannableString1.setSpan(sizeSpan01, 0, data.getPrice_title().length() + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvPrice.setText(spannableString1);
            tvShare.setText(data.getShare_title());
            tvShop.setText(data.getShop_name());
            // INVISIBLE, unlike GONE, keeps the coupon view's space in the layout when there is no
            // coupon text.
            if (!data.getCoupon_info().equals("")) {
                tvCouponprice.setVisibility(View.VISIBLE);
                tvCouponprice.setText(data.getCoupon_info());
            } else {
                tvCouponprice.setVisibility(View.INVISIBLE);
            }
            //图片轮播
            images = data.getImages();
            if (images.size() != 0) {
                advert(images);
            }
        } else {
            IHDUtils.showMessage(info.getError_msg());
        }
    }

    @Override
    public void getData(GetShareContextBean bean) {
        showShare(bean);
    }

    private void showShare(GetShareContextBean bean) {
        // All four share values come from the response data. The thumbnail URL serves both as the
        // single image and as all three entries of the image array.
        String url = bean.getResponse_data().getShare_url();
        String qrcode_url = bean.getResponse_data().getShare_thumb();
        String title = bean.getResponse_data().getShare_title();
        String text = bean.getResponse_data().getShare_description();
        OnekeyShare oks = new OnekeyShare();
        // In ShareSDK this makes authorization go through the web page instead of the platform's
        // own client.
        oks.disableSSOWhenAuthorize();
        // 设置分享图片标题
        oks.setTitle(title);
        // 分享文本
        oks.setText(text);
        oks.setImageUrl(qrcode_url);
        String[] imageArray = {qrcode_url, qrcode_url, qrcode_url};
        oks.setImageArray(imageArray);
        oks.setUrl(url);
        // Only the platform names "Wechat" and "WechatMoments" have their share type forced to a
        // web page. Every other platform keeps OnekeyShare's default type.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                if ("Wechat".equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                } else if ("WechatMoments".equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                }
            }
        });
        oks.setSite("优汇");
        // 设置自定义的网络路径
        oks.setSiteUrl(url);
        // 是否直接分享（true则直接分享）
        oks.setSilent(false);
        oks.show(this);
    }

    @Override
    public void getTaoBaoUrl(GetTaoBaoUrlEntity entity) {
        //是否已经登录授权
        if (AlibcLogin.getInstance().isLogin()) {
            Log.e("=====", AlibcLogin.getInstance().isLogin() + "-----------");
            AlibcShowParams showParams = new AlibcShowParams();
            showParams.setOpenType(OpenType.Native);
            showParams.setClientType("taobao");
            showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpDOWNLOAD);
            showParams.setBackUrl("alisdk://");
            // Only the pid from the response is set on the taoke parameters. The constructor's
            // three other values are empty, and trackParams is passed as an empty map.
            AlibcTaokeParams taokeParams = new AlibcTaokeParams("", "", "");
            taokeParams.setPid(entity.getResponse_data().getPid());
            Map<String, String> trackParams = new HashMap<String, String>();
            Log.e("=====", AlibcLogin.getInstance().isLogin()+"-----------" + entity.getResponse_data().getTbk_click_uri());
            AlibcTrade.openByUrl(YouWaresActivity.this, "", entity.getResponse_data().getTbk_click_uri(), null,
                    new WebViewClient(), new WebChromeClient(), showParams, taokeParams, trackParams, new AlibcTradeCallback() {
                        @Override
                        public void onTradeSuccess(AlibcTradeResult tradeResult) {
                            AlibcLogger.i("MainActivity", "request success");
                        }

                        @Override
                        public void onFailure(int code, String msg) {

                            AlibcLogger.e("MainActivity", "code=" + code + ", msg=" + msg);
                            // Only failure code -1 is shown to the user as a toast; every other
                            // failure is written to the SDK log only.
                            if (code == -1) {
                                Toast.makeText(YouWaresActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

        } else {
            // A successful login only logs the nickname and does not reopen the link, so the user
            // has to tap buy again. Login failures are ignored.
            AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
                @Override
                public void onSuccess(int loginResult, String openId, String userNick) {
                    Log.i("", "获取淘宝用户信息: " + userNick);
                }

                @Override
                public void onFailure(int code, String msg) {
                }
            });
        }
    }
}
