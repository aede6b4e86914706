/*
 * Shows a non-cancelable prompt, with the mall's thumbnail, telling the user to log in with the
 * named mall account. A background thread closes the prompt by itself about three seconds later.
 * One shared instance is created lazily.
 */
package com.fenvonix.app.youhui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;

/**
 * 商城账号登录提示弹窗
 */

public class MallDialog {
    private static MallDialog intance = null;
    private Dialog dialog = null;

    public static MallDialog getIntance() {
        synchronized (MallDialog.class) {
            if (intance == null) {
                intance = new MallDialog();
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

    public void mallDialog(Context context, String thumb, String name) {
        dialog = new Dialog(context, R.style.bottomDialog);
        dialog.setContentView(R.layout.dialog_mall);
        dialog.setCancelable(false);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        RoundedImageView img = dialog.findViewById(R.id.img_dialog_mall);
        TextView tvName = dialog.findViewById(R.id.tv_dialog_mall_name);
        TextView tvDetail = dialog.findViewById(R.id.tv_dialog_mall_detail);
        GlideUtil.getIntance().loaderCornersImg(context, img, thumb);
        tvName.setText("需要您登录" + name + "账号");
        tvDetail.setText("您在浏览" + name + "网页，如果您需要下单或\n查看账户信息，请使用您的" + name + "账号登录。");
        // Captures this particular dialog so the timer closes it even if a later call has replaced
        // the dialog field.
        final Dialog shown = dialog;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // After the 3 s wait, it dismisses only if the dialog is still showing, so a
                    // dialog already closed by disDialog is left alone.
                    Thread.sleep(3000);//线程暂停3秒
                    if (shown.isShowing()) {
                        try {
                            shown.dismiss();
                        } catch (Exception e) {
                        }
                    }
                } catch (InterruptedException e) {
                    // If the thread is interrupted during the wait, the dialog is not closed by
                    // this thread.
                    e.printStackTrace();
                }
            }
        });
        thread.start();
        dialog.show();
    }
}
