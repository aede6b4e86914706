/*
 * Shows a web page whose url, title and status arrive in a "bundle" extra, in a WebView with a
 * progress bar. With status MALL it also opens MallDialog with the entry's thumb and name, keeps
 * the mallId and labels a bottom bar; tapping that bar shows or hides a second WebView loaded with
 * an explanation page for that mallId. With status GENERAL the bar is hidden. The WebViewClient
 * hands pages that are neither http: nor https: to the system and steps back. The chrome client
 * drives the progress bar and the file choosers, and onActivityResult delivers a chosen file to
 * whichever upload callback is waiting. onDestroy detaches and destroys the main WebView.
 */
package com.fenvonix.app.youhui.mall.page;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.dialog.MallDialog;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.durian.newUtils.MyUtil;
import com.fenvonix.app.youhui.utils.BlueCall;

public class WebActivity extends BaseActivity implements View.OnClickListener {
    private ProgressBar pb;
    private WebView wv;
    private String url = null;
    private String title = null;
    /**
     * Stays 0, which equals GENERAL, unless the bundle carries a status; Bundle.getInt also
     * returns 0 for a missing key.
     */
    private int status = 0;
    private LinearLayout ll;
    public static final int GENERAL = 0; //常规
    public static final int MALL = 1;    //商城

    private ImageView img;
    private WebView wbPpw;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_mall;
    }

    /**
     * There are two pending-upload callbacks: mUploadMessage takes a single Uri from the
     * openFileChooser overloads, and uploadMessage takes a Uri array from onShowFileChooser. The
     * two request codes below tell their results apart in onActivityResult.
     */
    private ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> uploadMessage;
    public static final int REQUEST_SELECT_FILE = 100;
    private final static int FILECHOOSER_RESULTCODE = 2;

    @Override
    public void initView() {
        // Each read calls getBundleExtra("bundle") and needs that extra, which MallCell supplies;
        // url and title are null if their keys are absent.
        url = getIntent().getBundleExtra("bundle").getString("url");
        title = getIntent().getBundleExtra("bundle").getString("title");
        status = getIntent().getBundleExtra("bundle").getInt("status");
        isShowTitle(true);
        setTitle(title);
        pb = (ProgressBar) getId(R.id.pb_web_mall);
        pb.setVisibility(View.VISIBLE);
        wv = (WebView) getId(R.id.wv_web_mall);
        ll = (LinearLayout) getId(R.id.ll_web_mall);
        ll.setOnClickListener(this);
        img = (ImageView) getId(R.id.img_web_mall);
        img.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.mall_btn_up));
        tvBtn = (TextView) getId(R.id.tv_web_mall);

        wbPpw = (WebView) getId(R.id.wv_ppw_mall);//底部说明webView
        wbPpw.setVisibility(View.GONE);
        wbPpw.setBackgroundColor(0);//背景颜色透明
        wv.loadUrl(url);
        isShowWebClose(wv);
        setTvLeft(this);

        MyUtil.setWeb(wbPpw);
        MyUtil.setWeb(wv);
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // http: and https: pages go on as usual. Any other scheme, such as a tel: link,
                // becomes an ACTION_VIEW intent for the system; if no app can take it,
                // ActivityNotFoundException is caught and nothing else happens.
                if (url.startsWith("http:")) {
                    super.onPageStarted(view, url, favicon);
                } else if (url.startsWith("https:")) {
                    super.onPageStarted(view, url, favicon);
                } else {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the WebView from loading URLs that begin with "intent".
                // Every other URL, and a null one, returns false and loads here.
                if (url != null && url.startsWith("intent")) {
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Started on every finish, before the scheme check. A finished page outside http:
                // and https: makes the WebView go back to the page that came before the hand-off
                // in onPageStarted.
                startProgress90to100();
                if (url.startsWith("http:")) {
                    super.onPageFinished(view, url);
                } else if (url.startsWith("https:")) {
                    super.onPageFinished(view, url);
                } else {
                    wv.goBack();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every SSL error cancels the load; no certificate error is let through.
                handler.cancel();
            }
        });
        wv.setWebChromeClient(myWebChromeClient);
        // MALL is 1, the status MallCell sends. Only then are the dialog, mallId and button label
        // set, so mallId stays null for any other status.
        if (status == MALL) {
            MallDialog.getIntance().mallDialog(this, getIntent().getBundleExtra("bundle").getString("thumb"),
                    getIntent().getBundleExtra("bundle").getString("name"));
            mallId = getIntent().getBundleExtra("bundle").getString("mallId");
            tvBtn.setText(getIntent().getBundleExtra("bundle").getString("btnName"));
        }
        // GENERAL hides the bottom bar, so its click case and the explanation WebView cannot be
        // reached.
        if (status == GENERAL) {
            ll.setVisibility(View.GONE);
        }
    }

    /**
     * A field initializer, so it exists before initView runs and is non-null when it is passed to
     * setWebChromeClient.
     */
    WebChromeClient myWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is handed to startProgress90to100, which finishes and hides it; any
            // lower value shows the bar and sets that value directly.
            if (newProgress == 100) {
                startProgress90to100();
            } else {
                pb.setVisibility(View.VISIBLE);
                pb.setProgress(newProgress);
            }
        }

        // These overloads carry no @Override because WebChromeClient declares no public method of
        // this name. Each stores its callback in mUploadMessage and opens an image picker under
        // FILECHOOSER_RESULTCODE, which the pre-Lollipop branch of onActivityResult answers.
        protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
        }

        protected void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "File Browser"), FILECHOOSER_RESULTCODE);
        }

        // For Android >= 5.0
        @Override
        public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // A callback that is still pending is answered with null before it is replaced, so no
            // request is left without a value.
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
            uploadMessage = filePathCallback;
            // The picker intent is built from the page's own chooser parameters.
            Intent intent = fileChooserParams.createIntent();
            try {
                startActivityForResult(intent, REQUEST_SELECT_FILE);
            } catch (ActivityNotFoundException e) {
                // When no app can pick a file, the callback is dropped and false is returned,
                // which tells the WebView the chooser was not shown.
                uploadMessage = null;
                Toast.makeText(getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                return false;
            }
            return true;
        }
    };

    private String mallId;
    private TextView tvBtn;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The branch depends on the SDK level, not on which callback is set. On Lollipop and up
        // only REQUEST_SELECT_FILE is handled, and parseResult turns a cancelled pick into null.
        // Below Lollipop, FILECHOOSER_RESULTCODE delivers the data Uri, or null when no intent
        // came back or the result is not RESULT_OK, and any other code shows the toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode != REQUEST_SELECT_FILE)
                return;
            if (uploadMessage == null)
                return;
            uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            // Cleared after delivery, so a later result for the same code finds null and returns
            // early.
            uploadMessage = null;
        } else if (requestCode == FILECHOOSER_RESULTCODE) {
            if (mUploadMessage == null)
                return;
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else {
            Toast.makeText(getBaseContext(), "Failed to Upload Image", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is removed from its parent and both clients are cleared before destroy, so
        // callbacks stop reaching this activity; wv is then set to null.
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

    //模拟加载网页进度条
    public void startProgress90to100() {
        // Posts 101 delayed steps: i runs from 900 to 1000, so progress goes from 901 to 1001 with
        // delays of (i + 1) * 2, that is 1802 to 2002 ms. The step with progress 1000, posted at
        // 2000 ms, hides the bar. onPageFinished and a progress of 100 each call this, and each
        // call posts its own set of steps.
        for (int i = 900; i <= 1000; i++) {
            final int progress = i + 1;
            pb.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pb.setProgress(progress);
                    if (progress == 1000) pb.setVisibility(View.GONE);
                }
            }, (i + 1) * 2);
        }
    }

    //返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with history goes back one page and consumes the key. Back without history calls
        // finish, then still falls through to the base handler.
        if (keyCode == KeyEvent.KEYCODE_BACK && wv.canGoBack()) {
            wv.goBack();    //后退
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK)
            finish();
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Whether the explanation WebView is open. It starts closed, matching the mall_btn_up icon set
     * in initView.
     */
    private boolean flag = false;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_base_title_left:
                // Same rule as the back key: step back in history, or close the screen when there
                // is none.
                if (wv.canGoBack()) {
                    wv.goBack();    //后退
                } else
                    finish();
                break;
            case R.id.ll_web_mall:
                // Opening reloads the explanation URL every time; for example, mallId 12 gives
                // BaseUrl_web + "/mall/explain.html?mall_id=12", and the icon swaps to the down
                // one. Closing only hides the view and restores the up icon. flag flips after
                // either branch.
                if (!flag) {
                    img.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.mall_btn_down));
                    wbPpw.loadUrl(BlueCall.BaseUrl_web + "/mall/explain.html" + "?mall_id=" + mallId);
                    wbPpw.setVisibility(View.VISIBLE);
                } else {
                    img.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.mall_btn_up));
                    wbPpw.setVisibility(View.GONE);
                }
                flag = !flag;
                break;
        }
    }
}
