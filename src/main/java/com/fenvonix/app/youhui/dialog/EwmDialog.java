/*
 * Shows an image loaded from a URL in a centred, wrap-content dialog. One shared instance is
 * created lazily and keeps only the last dialog it built.
 */
package com.fenvonix.app.youhui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;

/**
 * 二维码图片弹窗
 */

public class EwmDialog {
    private static EwmDialog intance = null;
    private Dialog dialog = null;

    public static EwmDialog getIntance() {
        synchronized (LoadingDialog.class) {
            if (intance == null) {
                intance = new EwmDialog();
            }
        }
        return intance;
    }

    /**
     * Acts only on the dialog created by the latest EwmActivity call, and only if it is showing;
     * exceptions from dismiss are ignored.
     */
    public void disDialog() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
            }
        }
    }

    public void EwmActivity(Context context, String imgurl) {
        dialog = new Dialog(context, R.style.bottomDialog);
        dialog.setContentView(R.layout.dialog_ewm);
        // Cancelable, so back or a touch outside closes it; no close button is wired up here.
        dialog.setCancelable(true);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        ImageView iv_dialog_ewm = dialog.findViewById(R.id.iv_dialog_ewm);
        GlideUtil.getIntance().loaderNoBg(context, iv_dialog_ewm, imgurl);
        dialog.show();
    }
}
