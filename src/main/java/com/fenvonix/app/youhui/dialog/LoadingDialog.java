/*
 * Shows a full-screen loading dialog that the user cannot cancel, so it stays until disDialog is
 * called; one shared instance is created lazily.
 */
package com.fenvonix.app.youhui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;

import com.fenvonix.app.youhui.R;

/**
 * 加载中弹窗
 */

public class LoadingDialog {
    private static LoadingDialog intance = null;
    private Dialog dialog = null;

    public static LoadingDialog getIntance() {
        synchronized (LoadingDialog.class) {
            if (intance == null) {
                intance = new LoadingDialog();
            }
        }
        return intance;
    }

    /**
     * Dismisses only the dialog from the latest loadingDialog call, and only if it is showing;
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

    public void loadingDialog(Context context) {
        dialog = new Dialog(context, R.style.bottomDialog);
        dialog.setContentView(R.layout.dialog_loading_alert);
        dialog.setCancelable(false);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        dialog.show();
    }
}
