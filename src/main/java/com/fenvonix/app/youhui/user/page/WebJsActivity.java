/*
 * Hosts a WebView that loads a URL from the launching bundle and gives page scripts a "yhAndroid"
 * JavaScript bridge for opening native screens, sharing, playing video and starting an image pick,
 * crop and upload flow. The bundle's type decides whether the page loads at once or only after
 * Alibaba Baichuan Taobao login. For non-zero types, each newly finished URL goes to
 * TaoBaoPresenter, and a product result fills a share bar whose content showShare sends. Results
 * of launched screens return through onActivityResult, which either calls back into the page
 * through androidToJS or continues the crop pipeline. onDestroy tears the WebView down and sets wb
 * to null.
 */
package com.fenvonix.app.youhui.user.page;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcResultType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.alibaba.fastjson.JSON;
import com.kevin.crop.UCrop;
import com.fenvonix.app.youhui.MainActivity;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.dialog.ShowDialog;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.durian.newUtils.CropActivity;
import com.fenvonix.app.youhui.durian.newUtils.MyUtil;
import com.fenvonix.app.youhui.durian.newUtils.PopupUtil;
import com.fenvonix.app.youhui.homepage.entity.GetShareContextBean;
import com.fenvonix.app.youhui.homepage.entity.VideoDetailInfoBean;
import com.fenvonix.app.youhui.homepage.page.ContactServiceActivity;
import com.fenvonix.app.youhui.homepage.page.NowBuyActivity;
import com.fenvonix.app.youhui.homepage.page.VideoDetailActivity;
import com.fenvonix.app.youhui.homepage.presenter.PutFormNumPresenter;
import com.fenvonix.app.youhui.homepage.presenter.YouWaresSharePresenter;
import com.fenvonix.app.youhui.homepage.view.GetShareContextView;
import com.fenvonix.app.youhui.homepage.view.PutFormNumView;
import com.fenvonix.app.youhui.newHome.page.ActivityListActivity;
import com.fenvonix.app.youhui.newHome.page.NewYouActivity;
import com.fenvonix.app.youhui.shoppingcart.page.PayMentActivity;
import com.fenvonix.app.youhui.shoppingcart.page.PayPlusActivity;
import com.fenvonix.app.youhui.user.entity.TaoBaoPriceEntity;
import com.fenvonix.app.youhui.user.page.huibi.HuiBiActivity;
import com.fenvonix.app.youhui.user.page.userinfo.UploadEwmActivity;
import com.fenvonix.app.youhui.user.page.userinfo.UserAddressActivity;
import com.fenvonix.app.youhui.user.page.userinfo.UserInfoActivity;
import com.fenvonix.app.youhui.user.presenter.IsPlusPresenter;
import com.fenvonix.app.youhui.user.presenter.TaoBaoPresenter;
import com.fenvonix.app.youhui.user.presenter.UpLoadImagePresenter;
import com.fenvonix.app.youhui.user.view.IsPlusView;
import com.fenvonix.app.youhui.user.view.TaoBaoView;
import com.fenvonix.app.youhui.user.view.UploadImageView;
import com.fenvonix.app.youhui.utils.Arith;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;
import com.fenvonix.app.youhui.utils.shareMoreImg.ShareMoreImgTools;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements five presenter view interfaces plus click handling; showProgress, hideProgress,
 * setInfo and putFormNum have empty bodies here.
 */
public class WebJsActivity extends BaseActivity implements UploadImageView,
        View.OnClickListener, PutFormNumView, IsPlusView, TaoBaoView,
        GetShareContextView {

    /**
     * Bound in initView from R.id.wv_bulletin and set to null at the end of onDestroy.
     */
    WebView wb;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bulletin;
    }

    /**
     * context holds the page URL that setType loads; title is optional and, when present, turns
     * the title bar on.
     */
    String context, title;
    /**
     * Last URL sent for a price lookup; it starts empty, so the first page that reaches 100%
     * always triggers a lookup.
     */
    String tab_url = "";
    private ProgressBar pb;
    /**
     * 0 loads context at once, 5 loads it only once Taobao login is confirmed, and any other value
     * only drives the login flow.
     */
    int type;
    private IsPlusPresenter isPlusPresenter;
    private TaoBaoPresenter taoBaoPresenter;
    private PutFormNumPresenter putFormNumPresenter;
    private RelativeLayout rlTaobao;
    private Button btnShare;
    private TextView tvTaoBao;
    private YouWaresSharePresenter youWaresSharePresenter;
    private Map<String, String> exParams = new HashMap<>();

    @Override
    public void initView() {
        // The launching Intent must carry a Bundle under "bundle"; the type, context and title
        // keys are each read from it.
        type = this.getIntent().getBundleExtra("bundle").getInt("type");
        context = this.getIntent().getBundleExtra("bundle").getString("context");
        title = this.getIntent().getBundleExtra("bundle").getString("title");
        if (title != null) {
            isShowTitle(true);
            setTitle(title);
        }
        setTvLeft(this);
        // Assigns the presenter field declared further down; it handles both the sign request and
        // the file upload of the image flow.
        presenter = new UpLoadImagePresenter(this);
        putFormNumPresenter = new PutFormNumPresenter(this);
        taoBaoPresenter = new TaoBaoPresenter(this);
        youWaresSharePresenter = new YouWaresSharePresenter(this);
        wb = (WebView) getId(R.id.wv_bulletin);
        pb = (ProgressBar) getId(R.id.pb_bulletin);
        pb.setVisibility(View.VISIBLE);
        rlTaobao = (RelativeLayout) getId(R.id.rl_taobao);
        btnShare = (Button) getId(R.id.btn_taobao_share);
        tvTaoBao = (TextView) getId(R.id.tv_taobao);
        btnShare.setOnClickListener(this);
        isShowWebClose(wb);
        // Runs last because setWb configures wb and triggers the first load, so the WebView and
        // progress bar must already be bound.
        setWb();
    }

    /**
     * Returns true at once when Baichuan reports a session. Otherwise it opens the login UI and
     * returns false, and a successful login re-enters setType(type). With type 5 that second pass
     * finds login() true and loads context. With type 3 the second pass calls login() again, which
     * now returns true without loading anything.
     */
    public boolean login() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        if (alibcLogin.isLogin()) {
            return true;
        } else {
            alibcLogin.showLogin(new AlibcLoginCallback() {
                @Override
                public void onSuccess(int loginResult, String openId,
                                      String userNick) {
                    // 登录成功
                    setType(type);
                }

                @Override
                public void onFailure(int code, String msg) {
                    // 登录失败
                    IHDUtils.showMessage(msg);
                }
            });
            return false;
        }
    }

    private void setWb() {
        WebSettings webSettings = wb.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setBlockNetworkImage(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSaveFormData(true);// 保存表单数据
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setBuiltInZoomControls(true); // 启用内置缩放装置
        webSettings.setDisplayZoomControls(false); // 隐藏缩放按钮
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setUseWideViewPort(true);
        // Starting at scale 1 together with setUseWideViewPort(true) lets the page open at its
        // smallest zoom instead of at a fixed width.
        wb.setInitialScale(1);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // setMixedContentMode exists only from API 21, hence the guard.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        wb.setWebViewClient(wvClient);
        wb.setWebChromeClient(webChromeClient);
        // The page reaches the bridge as window.yhAndroid; only AndroidtoJs methods marked
        // @JavascriptInterface are exposed to it.
        wb.addJavascriptInterface(new AndroidtoJs(), "yhAndroid");
        // First load; the type picks between a direct load and the login route.
        setType(type);
    }

    // 从url中取出淘宝返回的bizOrderId
    private String isTaoBaoOrder(String url) {
        String[] ss = url.split("bizOrderId=");
        String orderId = "";
        String[] strs = null;
        // Takes the text between "bizOrderId=" and the next '&': "a?x=1&bizOrderId=123&y=2" gives
        // "123". When the key is absent, ss has a single element, ss[1] throws an
        // ArrayIndexOutOfBoundsException, and the catch falls through to return "".
        try {
            strs = ss[1].split("&");
            orderId = strs[0];
            return orderId;
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        return orderId;
    }

    private void setType(int type) {
        // Also reached again from the login success callback, so a completed login resumes loading
        // for type 5.
        if (type == 0) {
            wb.loadUrl(context);
        } else if (type == 5) {
            // 淘宝已登录时不再加载登录页面
            if (login()) {
                wb.loadUrl(context);
            }
        } else {
            // 加载登录淘宝页面
            login();
        }
    }

    private WebViewClient wvClient = new WebViewClient() {
        // 在webview中加载网页
        @Override
        public boolean shouldOverrideUrlLoading(WebView view,
                                                WebResourceRequest request) {
            // The default returns false, so links keep navigating inside this WebView instead of
            // leaving for another app.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view,
                                                          WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // onProgressChanged also starts this animation at 100%, so one page can schedule it
            // twice; the later pass only resets the same values.
            startProgress90to100();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            // 证书无效时停止加载
            handler.cancel();
        }
    };
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) { // 加载完成时
            // At 100% a non-zero type sends the current URL for a price lookup, but only when it
            // differs from tab_url. Repeated 100% events or reloads of the same page therefore
            // don't repeat the request.
            if (newProgress == 100) {
                if (type != 0) {
                    if (!tab_url.equals(view.getUrl())) {
                        tab_url = view.getUrl();
                        taoBaoPresenter.getPrice(view.getUrl());
                    }
                }
                startProgress90to100();
            } else { // 加载未完成时
                // Below 100% the bar is shown again, since startProgress90to100 may have hidden it
                // on the previous page.
                pb.setVisibility(View.VISIBLE);
                pb.setProgress(newProgress);
            }

        }
    };

    /**
     * Hands the uploaded image URL to the page's uploadSingleImageSuccess function, with the URL
     * placed inside double quotes. androidToJS posts once more, so the script runs a further
     * message-loop turn later.
     */
    public void upImag(String imgUrl) {
        wb.post(new Runnable() {

            @Override
            public void run() {
                androidToJS("javascript:uploadSingleImageSuccess(\"" + imgUrl
                        + "\")");
            }
        });
    }

    private UpLoadImagePresenter presenter;
    /**
     * file is the local path of the cropped image, set by the picture listener; imgUrl is kept
     * between getSignData and upLoadImage. mod and project are the values the page passed to
     * openUploadSingleImage.
     */
    private String file = null, imgUrl;
    public String mod, project;

    public interface OnPictureSelectedListener {

        void onPictureSelected(Uri fileUri, Bitmap bitmap);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void netError(String msg) {
        IHDUtils.showMessage(msg);
    }

    /**
     * Forwards the imgUrl that getSignData stored before the upload started.
     */
    @Override
    public void upLoadImage() {
        upImag(imgUrl);
    }

    /**
     * The unchecked cast returns this activity as whatever BaseActivity subtype the caller asks
     * for; the bridge uses it as an Intent context.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

    /**
     * Receives an image URL, an upload URL and its parameters. When a picked file path exists, it
     * keeps imgUrl for upLoadImage and uploads the file. While file is still null, nothing is
     * uploaded and imgUrl keeps its previous value.
     */
    @Override
    public void getSignData(String imgUrl, String url, Map<String, Object> params) {
        if (file != null) {
            this.imgUrl = imgUrl;
            presenter.upLoadImage(url, file, params);
        }
    }

    @Override
    public void setInfo() {
    }

    /**
     * Bridge methods are invoked on a WebView background thread. Calls that touch views are
     * therefore wrapped in runOnUiThread or wb.post, while startActivity calls are made directly.
     */
    public class AndroidtoJs {

        @JavascriptInterface
        public void toMemberPayController(String pay_number) {
            // Started for a result, so the result code of PayPlusActivity reaches
            // onActivityResult.
            Intent i = new Intent(getCurrentActivity(), PayPlusActivity.class);
            i.putExtra("pay_number", pay_number);
            startActivityForResult(i, 0);
        }

        @JavascriptInterface
        public void toProductPayController(String msg) {
            // msg must be JSON with orderId and pay_money and is parsed twice. A missing pay_money
            // makes Double.valueOf throw, and a non-numeric one throws NumberFormatException.
            String orderId = JSON.parseObject(msg).getString("orderId");
            String money = JSON.parseObject(msg).getString("pay_money");
            Intent i = new Intent(getCurrentActivity(), PayMentActivity.class);
            i.putExtra("money", Arith.div1(Double.valueOf(money), 100.0));
            i.putExtra("order_number", orderId);
            i.putExtra("web", "web");
            startActivityForResult(i, 0);
        }

        @JavascriptInterface
        public void toInviteFriendsController() {
            intentJump(getCurrentActivity(), InviteFriendsActivity.class, null);
        }

        @JavascriptInterface
        public void toUpdateWeChatCodeController() {
            intentJump(getCurrentActivity(), UploadEwmActivity.class, null);
        }

        @JavascriptInterface
        public void toAddressManagerController() {
            Intent login_sznologin = new Intent(getCurrentActivity(),
                    UserAddressActivity.class);
            // Started for a result; when the result code is 101, onActivityResult sends the
            // returned "address" extra back to the page as JSON.
            login_sznologin.putExtra("tag", "1");
            startActivityForResult(login_sznologin, 0);
        }

        @JavascriptInterface
        public void toConfirmOrderController(String js) {
            Intent intent = new Intent(getCurrentActivity(), NowBuyActivity.class);
            intent.putExtra("product_info", js);
            startActivity(intent);
        }

        // 跳转到订单列表
        @JavascriptInterface
        public void turnOrderList() {
            // Opens the order list with tag 0 and then finishes this activity, so Back from the
            // list does not return to this page.
            Intent inten_form = new Intent(getCurrentActivity(),
                    FormActivity.class);
            inten_form.putExtra("tag", 0);
            startActivity(inten_form);
            getCurrentActivity().finish();
        }

        @JavascriptInterface
        public void toCurrencyBalanceController() {
            intentJump(getCurrentActivity(), HuiBiActivity.class, null);
        }

        @JavascriptInterface
        public void toTaoBaoHome() {
            intentJump(getCurrentActivity(), NewYouActivity.class, null);
        }

        @JavascriptInterface
        public void toAppHome() {
            intentJump(getCurrentActivity(), MainActivity.class, null);
        }

        @JavascriptInterface
        public void toIntegrationController() {
            intentJump(getCurrentActivity(), YouBiActivity.class, null);
        }

        @JavascriptInterface
        public void setNavTitle(final String title) {
            // setTitle changes the title bar, so it must run on the UI thread rather than on the
            // bridge thread.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    setTitle(title);
                }
            });

        }

        @JavascriptInterface
        public void toPopularizeNum() {
            intentJump(getCurrentActivity(), FansActivity.class, null);
        }

        @JavascriptInterface
        public void toOrderEarnings() {
            intentJump(getCurrentActivity(), OrderEarningsActivity.class, null);
        }

        @JavascriptInterface
        public void toShareWxUrl(String msg) {// 跳转微信分享H5路径
            // All four keys are required: getString throws JSONException for a missing one, and
            // the catch only logs it, so nothing is shared.
            try {
                JSONObject obj = new JSONObject(msg);
                String share_title = obj.getString("share_title");
                String share_url = obj.getString("share_url");
                String share_thumb = obj.getString("share_thumb");
                String share_description = obj.getString("share_description");
                MyUtil.shareWX(getCurrentActivity(), share_url, share_thumb, share_title, share_description);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void getUserToken() {
            // wb.getUrl must be called on the WebView's thread, so both the check and the
            // injection are posted.
            wb.post(new Runnable() {

                @Override
                public void run() {
                    // 只把token交给本应用自己的页面
                    if (wb.getUrl().startsWith(BlueCall.BaseUrl_web + "/")) {
                        androidToJS("javascript:getUserToken(\""
                                + SharedPreferencesUtil.getToken() + "\")");
                    }
                }
            });
        }

        @JavascriptInterface
        public void toYHExclusiveServiceController() {
            Bundle b = new Bundle();
            intentJump(getCurrentActivity(), ContactServiceActivity.class, b);
        }

        @JavascriptInterface
        public void disDialog() {
            PopupUtil.getInstence().disPopup();
        }

        @JavascriptInterface
        public void showAlert(String msg) {
            // An empty message shows no dialog.
            if (!msg.equals("")) {
                ShowDialog.getIntance().showDialog(WebJsActivity.this, msg);
            }
        }

        /**
         * Starts the image chain. The popup choice runs IHDUtils.photoUtil with mTempPhotoPath.
         * onActivityResult request 1 (camera file) or 2 (gallery Uri) then leads to
         * startCropActivity. The crop result reaches handleCropResult, which calls this listener.
         * The listener stores file and requests sign data, getSignData uploads, and upLoadImage
         * reports the URL back to the page.
         */
        @JavascriptInterface
        public void openUploadSingleImage(String mProject, String mMod) {
            mod = mMod;
            project = mProject;
            // Fixed file name in the cache directory, so each crop overwrites the previous output.
            mDestinationUri = Uri.fromFile(new File(getCacheDir(), "cropImage.jpeg"));
            PopupUtil.getInstence().showCamera(WebJsActivity.this, new PopupUtil.OnSelectedListener() {
                @Override
                public void OnSelected(View v, int position) {
                    IHDUtils.photoUtil(WebJsActivity.this, position, mTempPhotoPath);
                }
            });
            // Installed after the popup is shown but before any activity result can arrive; it
            // replaces any listener from an earlier call.
            mOnPictureSelectedListener = new UserInfoActivity.OnPictureSelectedListener() {
                @Override
                public void onPictureSelected(Uri fileUri, Bitmap bitmap) {
                    // getEncodedPath keeps percent-encoding, so a path with spaces keeps them as
                    // %20.
                    file = fileUri.getEncodedPath();
                    presenter.getSignData(mod, project);
                }
            };
        }

        /**
         * 跳转到视频播放界面
         *
         * @param msg
         */
        @JavascriptInterface
        public void openMp4Video(String msg) {
            // msg must be JSON that maps onto VideoDetailInfoBean.
            VideoDetailInfoBean info = JSON.parseObject(msg, VideoDetailInfoBean.class);
            VideoDetailActivity.start(WebJsActivity.this, info);
        }

        /**
         * 跳转到商品详情界面
         *
         * @param productId
         */
        @JavascriptInterface
        public void openProductDetail(String productId) {
            MyUtil.getInstence();
            // The product id is passed with null as the second argument and the CLEAR_TOP flag.
            MyUtil.openProductDetail(getCurrentActivity(), null,productId,Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        /**
         * 跳转到多图分享界面
         *
         * @param msg
         */
        @SuppressWarnings("unchecked")
        @JavascriptInterface
        public void openShareWxImages(String msg) {
            // msg needs an "images" array and a "content" string; the local context shadows the
            // activity's URL field.
            List<String> imgs = (List<String>) JSON.parseObject(msg).get("images");
            String context = JSON.parseObject(msg).getString("content");
            ShareMoreImgTools.shareMoreImage(getCurrentActivity(), context, imgs);
        }

        /**
         * 跳转到优商品界面
         *
         * @param unitId
         */
        @JavascriptInterface
        public void openYouDetail(String unitId) {
            MyUtil.getInstence();
            // Same call as openProductDetail except that "2" takes the place of null as the second
            // argument.
            MyUtil.openProductDetail(getCurrentActivity(), "2",unitId,Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        /** 跳转到活动的专场界面
         * @param msg
         */
        @JavascriptInterface
        public void toScratchHome(String msg) {
            try {
                // The JSON keys activity_id, activity_image and activity_title are renamed to the
                // bundle keys categoryId, imgUrl and titleName. A missing key is caught and
                // logged, and no screen opens.
                JSONObject obj = new JSONObject(msg);
                String activity_id = obj.getString("activity_id");
                String activity_image = obj.getString("activity_image");
                String activity_title = obj.getString("activity_title");
                Bundle b = new Bundle();
                b.putString("categoryId", activity_id);
                b.putString("imgUrl", activity_image);
                b.putString("titleName", activity_title);
                intentJump(getCurrentActivity(), ActivityListActivity.class, b);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Only pay-type trade results are reported: the paySuccessOrders value, turned into a string,
     * goes to putFormNumPresenter together with "1".
     */
    AlibcTradeCallback call = new AlibcTradeCallback() {

        @Override
        public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
            if (alibcTradeResult.resultType.equals(AlibcResultType.TYPEPAY)) {
                putFormNumPresenter.putFormNum("1", alibcTradeResult.payResult.paySuccessOrders + "");
            }
        }

        @Override
        public void onFailure(int errCode, String errMsg) {
            IHDUtils.showMessage(errMsg);
        }
    };

    @Override
    public void putFormNum() {
    }

    @Override
    public void isPlus(int is_plus) {
        // Only is_plus 1 calls the page's toMemberPayController with "1"; any other value does
        // nothing.
        if (is_plus == 1) {
            androidToJS("javascript:toMemberPayController(\"" + is_plus + "\")");
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_taobao_share:
                showShare();
                break;
            // The title's left button steps back through WebView history and leaves the activity
            // only when no history remains.
            case R.id.img_base_title_left:
                if (wb.canGoBack()) {
                    wb.goBack();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Null until openUploadSingleImage runs; handleCropResult checks it before use.
     */
    private UserInfoActivity.OnPictureSelectedListener mOnPictureSelectedListener;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This switch looks only at resultCode, whatever the request. For example, result 103
        // calls toProductPayController(1), 104 calls it with 0, and 102 builds IsPlusPresenter to
        // ask for the plus status. Case 101 reads the "address" extra from data.
        switch (resultCode) {
            case 101:
                androidToJS("javascript:toAddressManagerController("
                        + JSON.toJSONString(data
                        .getSerializableExtra("address")) + ")");
                break;
            case 102:
                isPlusPresenter = new IsPlusPresenter(this);
                isPlusPresenter.isPlus();
                break;
            case 103:
                androidToJS("javascript:toProductPayController(1)");
                break;
            case 104:
                androidToJS("javascript:toProductPayController(0)");
                break;
        }
        // RESULT_OK is -1, so it never overlaps the codes 101 to 104 above, and at most one of the
        // two switches acts. Request 1 crops the camera file at mTempPhotoPath, and request 2
        // crops the Uri the gallery returned.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    File temp = new File(mTempPhotoPath);
                    startCropActivity(Uri.fromFile(temp));
                    break;
                case 2:
                    startCropActivity(data.getData());
                    break;
                case UCrop.REQUEST_CROP:
                    handleCropResult(data);
                    break;
                case UCrop.RESULT_ERROR:
                    handleCropError(data);
                    break;
            }
        } else if (resultCode == UCrop.RESULT_ERROR && requestCode == UCrop.REQUEST_CROP) {
            handleCropError(data);
        }
        // Called last so the base class also receives every result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Fixed camera output path on external storage; the crop handlers delete it once the crop
     * finishes or fails.
     */
    String mTempPhotoPath = Environment.getExternalStorageDirectory() + File.separator + "photo.jpeg";
    private Uri mDestinationUri;

    /**
     * Handle result from uCrop {@code Intent} and notify the picture selected listener if it is succeed or raises error otherwise.
     */
    private void handleCropResult(Intent result) {
        // Deleting the source photo first leaves the result untouched, because UCrop writes the
        // crop to mDestinationUri in the cache directory.
        deleteTempPhotoFile();
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null && mOnPictureSelectedListener != null) {
            Bitmap bitmap = null;
            // If decoding fails, the bitmap stays null and the listener still runs; the listener
            // installed by openUploadSingleImage uses only the Uri.
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mOnPictureSelectedListener.onPictureSelected(resultUri, bitmap);
        } else {
            Toast.makeText(WebJsActivity.this, "无法剪切选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handle error from uCrop {@code Intent}
     */
    private void handleCropError(Intent result) {
        deleteTempPhotoFile();
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            Log.e("", "handleCropError: ", cropError);
            Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, "无法剪切选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Delete the temporarily selected image.
     */
    private void deleteTempPhotoFile() {
        File tempFile = new File(mTempPhotoPath);
        if (tempFile.exists() && tempFile.isFile()) {
            tempFile.delete();
        }
    }

    /**
     * 跳转到剪切裁剪界面
     *
     * @param uri
     */
    public void startCropActivity(Uri uri) {
        // Forces a 1:1 crop, limits the output to 512×512 pixels and uses CropActivity as the UI.
        // The result returns under UCrop.REQUEST_CROP.
        UCrop.of(uri, mDestinationUri)
                .withAspectRatio(1, 1)
                .withMaxResultSize(512, 512)
                .withTargetActivity(CropActivity.class)
                .start(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wb != null) {
            // The WebView is detached and its clients cleared before destroy(), so no page or
            // progress callbacks reach this activity afterwards. AlibcTradeSDK.destory runs only
            // when wb was still set.
            ViewGroup parent = (ViewGroup) wb.getParent();
            if (parent != null) {
                parent.removeView(wb);
            }
            wb.removeAllViews();
            wb.stopLoading();
            wb.setWebChromeClient(null);
            wb.setWebViewClient(null);
            wb.clearCache(true);
            wb.destroy();
            wb = null;
            AlibcTradeSDK.destory();
        }
    }

    public void startProgress90to100() {
        // Posts 101 runnables: i from 900 to 1000 sets progress 901 to 1001 after (i+1)*2 ms, that
        // is 1802 to 2002 ms. The bar is hidden by the runnable with progress 1000 at 2000 ms; the
        // last one sets 1001 on the hidden bar.
        for (int i = 900; i <= 1000; i++) {
            final int progress = i + 1;
            pb.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pb.setProgress(progress);
                    if (progress == 1000)
                        pb.setVisibility(View.GONE);
                }
            }, (i + 1) * 2);
        }
    }

    @Override
    public void getPrice(TaoBaoPriceEntity entiy) {
        // An empty product_id hides the share bar. Otherwise the bar shows the returned texts and
        // requests share content, which getData stores for showShare.
        if (!entiy.getResponse_data().getProduct_id().isEmpty()) {
            rlTaobao.setVisibility(View.VISIBLE);
            btnShare.setText(entiy.getResponse_data().getShare_text());
            tvTaoBao.setText(entiy.getResponse_data().getFan_text());
            youWaresSharePresenter.getData(entiy.getResponse_data().getProduct_id());
        } else {
            rlTaobao.setVisibility(View.GONE);
        }
    }

    private GetShareContextBean shareBean = null;

    @Override
    public void getData(GetShareContextBean bean) {
        shareBean = bean;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the activity comes to the foreground, so the page can refresh after
        // returning from payment, address or other screens.
        androidToJS("javascript:toUpdateData(1)");

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through WebView history; with none left it finishes the activity and
        // still passes the key to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && wb.canGoBack()) {
            wb.goBack();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showShare() {
        // Does nothing until getData has delivered share content for the current product.
        if (shareBean == null) {
            return;
        }
        String url = shareBean.getResponse_data().getShare_url();
        String qrcode_url = shareBean.getResponse_data().getShare_thumb();
        String title = shareBean.getResponse_data().getShare_title();
        String text = shareBean.getResponse_data().getShare_description();

        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        oks.setText(text);
        oks.setImageUrl(qrcode_url);
        // The thumbnail is repeated three times to fill the image array.
        String[] imageArray = {qrcode_url, qrcode_url, qrcode_url};
        oks.setImageArray(imageArray);
        oks.setUrl(url);
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // 微信好友和朋友圈以网页形式分享
                if ("Wechat".equals(platform.getName())) {
                    // Wechat and WechatMoments are forced to webpage shares; other platforms keep
                    // the type OnekeyShare picks.
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                } else if ("WechatMoments".equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                }
            }
        });
        // site是分享此内容的网站名称
        oks.setSite("优汇");
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(url);
        // 是否直接分享（true则直接分享）
        oks.setSilent(false);
        // 启动分享GUI
        oks.show(this);
    }

    // 在WebView中执行JS
    private void androidToJS(final String url) {
        // Loading a javascript: URL runs the script in the current page. The post keeps it on the
        // WebView's thread even when called from bridge callbacks or presenter results.
        wb.post(new Runnable() {

            @Override
            public void run() {
                wb.loadUrl(url);
            }
        });
    }
}
