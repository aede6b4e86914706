/*
 * Shows a full-screen series of help images one at a time: each tap advances to the next image,
 * and a tap on the last one closes the dialog. When called with "isHelp", it first stores "1"
 * under that key in shared preferences. A single instance is created lazily.
 */
package com.fenvonix.app.youhui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newUtils.SharedPreferencesUtils;

/**
 * 帮助弹窗
 */

public class HelpDialog {
    private static HelpDialog intance = null;
    private Dialog dialog = null;

    public static HelpDialog getIntance() {
        synchronized (HelpDialog.class) {
            if (intance == null) {
                intance = new HelpDialog();
            }
        }
        return intance;
    }


    public void disDialog() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
            }
        }
    }

    public void showHelp(Context context, final int[] imgs, final String isHelp) {
        // isHelp must be non-null, since equals is called on it.
        if (isHelp.equals("isHelp")) {
            SharedPreferencesUtils.put(context, "isHelp", "1");
        }
        // A one-element array, so the anonymous click listener can advance the index held by this
        // final local.
        final int[] currentImg = {0};
        dialog = new Dialog(context, R.style.bottomDialog);
        dialog.setContentView(R.layout.dialog_help);
        final ImageView img = dialog.findViewById(R.id.img_dialog_help);
        // imgs must hold at least one drawable id; an empty array throws at imgs[0].
        img.setBackgroundDrawable(ContextCompat.getDrawable(context, imgs[currentImg[0]]));
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//点击图片换下一张,最后一张时关闭弹窗
                // With three images, taps move the index from 0 to 1 and then from 1 to 2; the
                // third tap finds index 2 equal to length - 1 and dismisses.
                if (currentImg[0] < imgs.length - 1) {
                    currentImg[0]++;
                    img.setBackgroundDrawable(ContextCompat.getDrawable(context, imgs[currentImg[0]]));
                } else {
                    disDialog();
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isHelp.equals("isHelp");
            }
        });
        dialog.show();
    }
}
