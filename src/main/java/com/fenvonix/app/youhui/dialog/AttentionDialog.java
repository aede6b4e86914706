/*
 * Shows a confirmation dialog that, when its button is pressed, asks the given AttentionPresenter
 * to un-follow the product and then closes itself; one shared instance is created lazily.
 */
package com.fenvonix.app.youhui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.attention.presenter.AttentionPresenter;
import com.fenvonix.app.youhui.utils.GetData;

/**
 * 关注弹窗
 */

public class AttentionDialog {
    private static AttentionDialog intance = null;
    private Dialog dialog = null;

    public static AttentionDialog getIntance() {
        synchronized (HelpDialog.class) {
            if (intance == null) {
                intance = new AttentionDialog();
            }
        }
        return intance;
    }


    public void disDialog() {
        // Only a dialog that is currently showing is dismissed, and any exception from dismiss is
        // ignored.
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
            }
        }
    }

    public void showUnAttention(Context context, String productId, AttentionPresenter attentionPresenter) {
        dialog = new Dialog(context, R.style.bottomDialog);
        dialog.setContentView(R.layout.dialog_attention);
        Button btn = dialog.findViewById(R.id.btn_dialog_attention);
        // The width is three quarters of the screen, with the integer division done first: 1080 /
        // 4 = 270, and 270 * 3 gives 810.
        dialog.getWindow().setLayout(GetData.getScreenWidth() / 4 * 3, LinearLayout.LayoutParams.WRAP_CONTENT);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attentionPresenter.unAttention(productId);
                disDialog();
            }
        });
        dialog.show();
    }
}
