/*
 * Static helpers for toasts, input format checks, pixel and screen measures, badge-count text,
 * hiding the keyboard, and starting the camera or gallery after a photo popup choice. Toasts
 * always go through the application context, so they can be shown without an Activity. The photo
 * helper dismisses the shared PopupUtil popup and fires request codes 1 or 2, which the calling
 * Activity must handle in onActivityResult.
 */
package com.fenvonix.app.youhui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.fenvonix.app.youhui.abase.BaseApplication;
import com.fenvonix.app.youhui.durian.newUtils.PopupUtil;

import java.io.File;

public class IHDUtils {

    public static void showMessage(String msg) {
        // The application context keeps the toast from holding a reference to any Activity.
        Toast.makeText(BaseApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showNetErrorMessage() {
        showMessage("网络异常");
    }

    public static boolean isMobileNO(String mobile) {
        // Exactly 11 digits starting with 1 followed by 3 to 9; matches() needs the whole string
        // to fit, so spaces or a +86 prefix fail. Null returns false.
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    public static boolean isEmail(String email) {
        // A loose pattern that needs at least one dot-separated part after the @; null returns
        // false.
        return email != null && email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncation rounds to nearest: 10dp at density 2.75 is 27.5, plus 0.5
        // is 28.0, giving 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusHeight(Context context) {
        // getIdentifier returns 0 when the resource is not found, and the method then reports 0
        // instead of throwing.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static String getDoubleDigit(String num) {
        try {
            // Caps the badge text: "120" gives "99+", "99" stays "99". Text that is not a whole
            // number, null included, comes back unchanged through the catch.
            return Integer.parseInt(num) > 99 ? "99+" : num;
        } catch (NumberFormatException e) {
            return num;
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        // The decor view supplies a window token for the whole window, so no focused view is
        // needed.
        hideSoftKeyboard(activity, activity.getWindow().getDecorView());
    }

    public static void hideSoftKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 超出可购买数量
     */
    public static void showShopOver(String num) {
        showMessage("最多只能购买" + num + "件");
    }

    /**
     * 拍照/相册弹窗选中后：position 0 拍照存到path（请求码1），1 相册（请求码2）
     */
    public static void photoUtil(Activity activity, int position, String path) {
        // The shared popup is closed first, whichever branch runs; any other position only closes
        // it.
        PopupUtil.getInstence().disPopup();
        if (position == 0) {
            Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes the full-size picture to path, so the caller reads that file on
            // result code 1 instead of the returned Intent.
            takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
            activity.startActivityForResult(takeIntent, 1);
        } else if (position == 1) {
            // Request code 2; the chosen image comes back as the data Uri of the result Intent.
            Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
            pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            activity.startActivityForResult(pickIntent, 2);
        }
    }
}
