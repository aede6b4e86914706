/*
 * Shows one stock product's detail page. initView wires the views and presenters, reads the
 * product id from the intent and requests the product data. That data comes back through
 * getProductData, which fills the banner, the price texts, the add button and the embedded web
 * description. The values it caches (no_stock, productName, productImg, productGuiderice, images)
 * gate later clicks: sharing needs a non-empty productName, adding to the list needs no_stock set
 * and not "2", and a banner tap opens the cached images. The cart badge is refreshed in onResume
 * and after each successful add, both through getNumall and the getShopNum callback.
 */
package com.fenvonix.app.youhui.physicalStore.page;

import android.content.Intent;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.homepage.entity.ChangeShopCatBean;
import com.fenvonix.app.youhui.homepage.entity.ShopListBean;
import com.fenvonix.app.youhui.newHome.entity.StockPDEntity;
import com.fenvonix.app.youhui.newHome.presenter.GetShopNumPresenter;
import com.fenvonix.app.youhui.newHome.view.GetShopNumView;
import com.fenvonix.app.youhui.physicalStore.presenter.GetStockProductDetailsPresenter;
import com.fenvonix.app.youhui.physicalStore.view.GetStockPDView;
import com.fenvonix.app.youhui.shoppingcart.page.ShopingCatActivity;
import com.fenvonix.app.youhui.shoppingcart.presenter.ShopCartPresenter;
import com.fenvonix.app.youhui.shoppingcart.view.ShopCartView;
import com.fenvonix.app.youhui.utils.Arith;
import com.fenvonix.app.youhui.utils.GetData;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;
import com.fenvonix.app.youhui.utils.banner.Banner;
import com.fenvonix.app.youhui.utils.banner.GlideImageLoader;
import com.fenvonix.app.youhui.utils.banner.listener.OnBannerListener;
import com.fenvonix.app.youhui.utils.dialogUtils.IsLoginUtil;
import com.fenvonix.app.youhui.utils.pictureviewer.ImagePagerActivity;
import com.fenvonix.app.youhui.utils.pictureviewer.PictureConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：进货商品详情页面
 */

public class StockProductDetailsActivity extends BaseActivity implements View.OnClickListener, OnBannerListener, GetStockPDView, GetShopNumView, ShopCartView {
    /**
     * View references found in initView; they are used by the presenter callbacks, so initView
     * must run before any response arrives.
     */
    Banner bnrBanner;
    WebView wvDetail; /*!< 商品详情 */
    TextView tvPrice; /*!< 商品价格 */
    TextView tvMarket; /*!< 商品市场价格 */
    TextView tvTitle; /*!< 商品标题 */
    TextView tvSub_title; /*!< 商品副标题 */
    TextView tvIscouponinfo; /*!< 加购物车 */
    TextView tvCount; /*!< 购物车数量 */

    GetStockProductDetailsPresenter getStockPDPresenter;
    GetShopNumPresenter getShopNumPresenter;
    private ShopCartPresenter shopCartPresenter; /*!< 加购物车 */

    String product_id; /*!< id  */
    /**
     * Stays empty until getProductData stores the server value, so taps on the add button do
     * nothing before the data loads; "2" is the value shown as 补货中 and also blocks adding.
     */
    String no_stock=""; /*!< 是否有库存 */
    /**
     * Replaced by the response's image list; the banner and the picture viewer both index this
     * same list, so a banner position maps directly to an entry here.
     */
    ArrayList<String> images = new ArrayList<String>(); /*!< 商品图  */
    /**
     * These three stay empty until a successful load; the share click checks productName and
     * passes all three on to StockShareProductActivity.
     */
    String productName = ""; /*!< 商品名称  */
    String productImg = ""; /*!< 商品图片  */
    String productGuiderice = ""; /*!< 商品指导价  */

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stockproductdetails;
    }

    @Override
    public void initView() {
        getStockPDPresenter = new GetStockProductDetailsPresenter(this);
        getShopNumPresenter = new GetShopNumPresenter(this);
        shopCartPresenter = new ShopCartPresenter( this );
        // The id extra is sent unchanged to the details request, the add-to-cart call and the
        // share page.
        product_id = getIntent().getStringExtra("id");

        isShowTitle(false);
        setTitle("进货商品详情");
        bnrBanner = (Banner) findViewById(R.id.bnr_stockpd_banner);
        bnrBanner.updateBannerStyle(2);
        // The cast assumes the banner's parent is a RelativeLayout; any other parent type throws
        // ClassCastException here.
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) bnrBanner.getLayoutParams(); //取控件当前的布局参数
        // With height equal to screen width the banner is square on every device.
        linearParams.height = GetData.getScreenWidth();// 控件的高强制设成屏幕宽度
        bnrBanner.setLayoutParams(linearParams); //使设置好的布局参数应用到控件

        tvTitle = (TextView) findViewById(R.id.tv_stockpd_title);
        tvSub_title = (TextView) findViewById(R.id.tv_stockpd_sub_title);
        tvMarket = (TextView) findViewById(R.id.tv_stockpd_market);
        tvPrice = (TextView) findViewById(R.id.tv_stockpd_price);
        tvIscouponinfo = (TextView) findViewById(R.id.tv_youwares_iscouponinfo);
        tvCount = (TextView) findViewById(R.id.text_shop_count);

        findViewById(R.id.iv_stockpd_back).setOnClickListener(this);
        findViewById(R.id.iv_stockpd_share).setOnClickListener(this);
        findViewById(R.id.rl_main_shopcat).setOnClickListener(this);
        tvIscouponinfo.setOnClickListener(this);

        wvDetail = (WebView) findViewById(R.id.rl_stockpd_detail);
        // Settings and the client are applied here, before getProductData calls loadUrl, so the
        // detail page loads with them in effect.
        setWb();

        // The reply arrives in getProductData on success or in netError on failure.
        getStockPDPresenter.getProductData(product_id);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on first show and on every return, for example back from the cart page, so
        // the badge picks up changes made elsewhere.
        getNumall();
    }

    /**
     * @说明 设置网页
     */
    private void setWb() {
        WebSettings webSettings = wvDetail.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setBlockNetworkImage(false); // 不阻止加载网络图片
        webSettings.setDomStorageEnabled(true); // 开启DOM storage API功能
        webSettings.setSaveFormData(true);
        webSettings.setAllowFileAccess(true);//设置可以访问文件
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(true);  //设置支持缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAppCacheEnabled(true);// 开启application Cache功能
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setUseWideViewPort(true);
        // A 1 percent initial scale together with the wide viewport makes the page open at the
        // smallest zoom the WebView allows, so wide content starts fully zoomed out.
        wvDetail.setInitialScale(1);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 5.0以上允许加载http和https混合的页面
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        wvDetail.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true consumes every link tapped inside the page, so the WebView never
                // leaves the detail URL.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Once the page has loaded, the view is pinned to the screen width and set to wrap
                // its content, so it takes the page's full height.
                int screenWidth = IHDUtils.getScreenWidth(StockProductDetailsActivity.this);
                ViewGroup.LayoutParams lp = wvDetail.getLayoutParams();
                lp.width = screenWidth;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                wvDetail.setLayoutParams(lp);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_stockpd_back://返回
                finish();
                break;
            case R.id.iv_stockpd_share://分享
                // An empty token means no login; the login prompt is shown instead of the share
                // page.
                if (SharedPreferencesUtil.getToken().equals("")) {
                    new IsLoginUtil().showDialog(StockProductDetailsActivity.this, "您还未登录账号,是否登录?");
                } else {
                    // productName is non-empty only after a successful load, so a tap before the
                    // data arrives does nothing.
                    if (!productName.equals("")) {
                        Intent mIntent = new Intent(this, StockShareProductActivity.class);
                        mIntent.putExtra("id", product_id);
                        mIntent.putExtra("productName", productName);
                        mIntent.putExtra("productGuiderice", productGuiderice);
                        mIntent.putExtra("productImg", productImg);
                        startActivity(mIntent);
                    }
                }
                break;
            case R.id.tv_youwares_iscouponinfo://加购物车
                // Empty means the data has not loaded and "2" means restocking; adding happens
                // only in the remaining case.
                if(!no_stock.equals("")) {
                    if(!no_stock.equals("2")){
                        getAddShop();
                    }
                }
                break;
            case R.id.rl_main_shopcat://进购物车
                Bundle bundle = new Bundle();
                // The same "2" is passed to getShopNum and addShopCart in this class; here it goes
                // to the cart page in the bundle.
                bundle.putString("type","2");
                intentJump(getCurrentActivity(), ShopingCatActivity.class, bundle);
                break;
        }
    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        // Unchecked generic cast; callers get this activity typed as whatever BaseActivity subtype
        // they expect.
        return (T) this;
    }

    /**
     * @param images  需要轮播图的数据集
     * @说明 设置广告轮播Banner
     */
    private void advert(List<String> images) {
        // The image loader and click listener are set before start(), so the banner draws and
        // handles taps with them.
        bnrBanner
                .setImages(images)
                .setImageLoader(new GlideImageLoader())
                .setOnBannerListener(this)
                .start();
    }

    /**
     * @param position 点击的轮播图位置
     * @说明 轮播图跳转
     */
    @Override
    public void OnBannerClick(int position) {
        //图片查看
        PictureConfig config = new PictureConfig.Builder()
                .setListData(images)
                .setPosition(position)
                .setDownloadPath("pictureviewer")//自定义保存路径
                .needDownload(true)
                .setPlacrHolder(R.drawable.formdt_bg)
                .build();
        // config carries the whole images list plus the tapped position, so the viewer opens on
        // that same picture.
        ImagePagerActivity.startActivity(StockProductDetailsActivity.this, config);
    }

    @Override
    public void getProductData(StockPDEntity bean) {
        // The response body is read before the error check, so on the error path data is never
        // used.
        StockPDEntity.ResponseDataBean data = bean.getResponse_data();

        // A null error code means success; otherwise only the server's error message is shown.
        if (bean.getError_code() == null) {
            tvTitle.setText(data.getTitle());
            // An empty subtitle leaves the view at its layout visibility; getSub_title must not
            // return null or equals throws.
            if (!data.getSub_title().equals("")) {
                tvSub_title.setVisibility(View.VISIBLE);
                tvSub_title.setText(data.getSub_title());
            }
            // Prices arrive as numeric strings in cents and are divided by 100, so "1990" becomes
            // 19.9 before Arith.div_text formats it; a non-numeric string makes Double.valueOf
            // throw NumberFormatException.
            tvMarket.setText(data.getMarket_price_title() + ":¥ " + Arith.div_text(Double.valueOf(data.getMarket_price()), 100.0) + "      " + data.getGuide_price_title() + ":¥ " + Arith.div_text(Double.valueOf(data.getGuide_price()), 100.0));
            tvPrice.setText(data.getPrice_title() + ":¥ " + Arith.div_text(Double.valueOf(data.getPrice()), 100.0));

            // Stored so later add-button taps can check it without another request.
            no_stock = data.getNo_stock();
            if(no_stock.equals("2")){
                tvIscouponinfo.setBackgroundColor(Color.parseColor("#cccccc"));
                tvIscouponinfo.setText("补货中");
            }else{
                tvIscouponinfo.setBackgroundColor(Color.parseColor("#f23030"));
                tvIscouponinfo.setText("加入进货清单");
            }
            productName = data.getTitle();
            // An empty image list gives an empty image string rather than an index error.
            productImg = data.getImages().isEmpty() ? "" : data.getImages().get(0);
            // Kept in yuan text; the share page shows it and pre-fills its price field with it.
            productGuiderice = Arith.div_text(Double.valueOf(data.getGuide_price()), 100.0);

            images = data.getImages();
            // The banner is started only when there is at least one image.
            if (images.size() != 0) {
                advert(images);
            }
            wvDetail.loadUrl(data.getDetail_url());
        } else {
            IHDUtils.showMessage(bean.getError_msg());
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

    @Override
    public void addShopCart(ChangeShopCatBean entity, View view) {

        if (entity.getError_code() == null) {
            IHDUtils.showMessage("已成功加入购物车");
            GetData.setRenovate("is");
            // The badge is reloaded from the server after the add instead of being incremented
            // locally.
            getNumall();
        } else {
            IHDUtils.showMessage(entity.getError_msg());
        }
    }

    @Override
    public void getShopCart(ShopListBean info) {

    }

    @Override
    public void changeNum() {

    }

    @Override
    public void deleteShopCart(List<ShopListBean.ResponseDataBean.ListsBean> delItem) {

    }

    /**
     * 加购物车
     */
    private void getAddShop() {
        // Sends the current product with the fixed arguments shown; the result returns through
        // addShopCart.
        shopCartPresenter.addShopCart(product_id, "0", 1, "2", null );
    }


    /**
     *购物车的数量
     */
    private void getNumall() {
        // Requests the count for cart type "2"; the answer arrives in getShopNum.
        getShopNumPresenter.getShopNum("2");
    }

    @Override
    public void getShopNum(ChangeShopCatBean.Response_data data) {
        // Both "0" and an empty string hide the badge; INVISIBLE keeps its space in the layout.
        if (!data.getNum().equals("0")&&!data.getNum().equals("")) {
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText(IHDUtils.getDoubleDigit(data.getNum()));
        } else {
            tvCount.setVisibility(View.INVISIBLE);
        }
    }
}
