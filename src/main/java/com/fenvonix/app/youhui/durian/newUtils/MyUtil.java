/*
 * Groups app helpers as static methods, plus a few instance methods on a lazily created singleton:
 * opening a product detail screen, reading and writing the clipboard, resetting stored login
 * values, RecyclerView layout managers, order buttons, WebView settings, sharing a web page and
 * saving a bitmap to the gallery. The instance methods use no fields, so the singleton only serves
 * as something to call them on.
 */
package com.fenvonix.app.youhui.durian.newUtils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fenvonix.app.youhui.homepage.page.you.YouWaresActivity;
import com.fenvonix.app.youhui.newHome.page.ProductDetailActivity;
import com.fenvonix.app.youhui.utils.GetData;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;
import com.fenvonix.app.youhui.utils.pictureviewer.ImageUtil;

import cn.sharesdk.onekeyshare.OnekeyShare;

public class MyUtil {

    private static MyUtil intance = null;

    /**
     * The check and the creation sit inside one lock, so concurrent first calls still create a
     * single instance.
     */
    public static MyUtil getInstence() {
        synchronized (MyUtil.class) {
            if (intance == null) {
                intance = new MyUtil();
            }
        }
        return intance;
    }

    /**
     * 商品详情：detail_type "2" 为优商品，其余为惠商品
     */
    public static void openProductDetail(Context context, String detailType, String id, int flags) {
        // "2" picks YouWaresActivity; any other value, null included, picks ProductDetailActivity.
        // Both receive the id as extra "id".
        Intent intent = new Intent(context, "2".equals(detailType) ? YouWaresActivity.class : ProductDetailActivity.class);
        intent.putExtra("id", id);
        // Callers starting from a non-activity context need to include FLAG_ACTIVITY_NEW_TASK in
        // flags.
        intent.addFlags(flags);
        context.startActivity(intent);
    }

    /**
     * 剪切板里的文字，没有时为""
     */
    public String GangUpInvite(Activity activity) {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = cm.getPrimaryClip();
        // Returns "" when there is no clip, the clip has no items, or its first item has no text
        // form.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString().trim();
    }

    public void clearShearPlate(Context context) {
        // Places an empty plain-text clip rather than removing the clip, so GangUpInvite then
        // reads "".
        copy(context, "");
    }

    public void copyShearPlate(Context context, String text) {
        copy(context, text);
        // Also records the copied text under "appcopy" in preferences, after writing it to the
        // clipboard.
        SharedPreferencesUtils.put(context, "appcopy", text);
    }

    private void copy(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("", text));
    }

    /**
     * 清除个人信息（退出登录）
     */
    public void clearAll(Activity activity) {
        // Sets the token to "" while phone, pay and plus values are set to null, then sets both
        // renovate flags to "is".
        SharedPreferencesUtil.putToken("");
        SharedPreferencesUtil.putPhone(null);
        SharedPreferencesUtil.putPay(null);
        SharedPreferencesUtil.putIsplus(null);
        GetData.setRenovate("is");
        GetData.setRenovate_user("is");
    }

    public static RecyclerView.LayoutManager getVManager(Context context) {
        return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }

    public static RecyclerView.LayoutManager getHManager(Context context) {
        return new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    }

    public static RecyclerView.LayoutManager getTableManager(Context context, int spanCount) {
        return new GridLayoutManager(context, spanCount);
    }

    /**
     * 订单按钮
     */
    public static Button getButton(Context context, String text, Drawable background, int textColor, View.OnClickListener listener) {
        Button button = new Button(context);
        // Wraps content, with a left margin of 10dp converted to pixels. These are LinearLayout
        // params, so the button belongs in a LinearLayout parent.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = IHDUtils.dip2px(context, 10);
        button.setLayoutParams(params);
        button.setText(text);
        button.setTextColor(textColor);
        button.setBackground(background);
        button.setOnClickListener(listener);
        return button;
    }

    public static void setWeb(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport with overview mode lays pages out at their viewport meta width and zooms
        // out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    /**
     * 微信分享网页
     */
    public static void shareWX(Activity activity, String url, String thumb, String title, String description) {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        oks.setText(description);
        oks.setImageUrl(thumb);
        oks.setUrl(url);
        // OnekeyShare shows its own share panel with the title, text, thumbnail URL and page URL
        // set above.
        oks.show(activity);
    }

    /**
     * 保存图片到相册
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap) {
        // The name is "youhui" plus the current time in milliseconds, so repeated saves get
        // different names.
        ImageUtil.saveImage(context, null, bitmap, "youhui" + System.currentTimeMillis());
    }
}
