/*
 * Shows a bottom-anchored pay-password sheet and hands the password view to a caller's listener
 * once input is finished. The one shared instance from getIntance keeps the latest Dialog and
 * PasswordView in fields. So showPay must run before disDialog or cleanPwd can act on anything,
 * and both do nothing until then. Input completion, the cancel icon and the forget-password link
 * are all wired inside showPay. The listener then reads the view and may call cleanPwd or
 * disDialog on this same instance.
 */
package com.fenvonix.app.youhui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newUtils.control.pay.OnPasswordInputFinish;
import com.fenvonix.app.youhui.durian.newUtils.control.pay.PasswordView;
import com.fenvonix.app.youhui.user.listener.PayPasswordListener;
import com.fenvonix.app.youhui.user.page.userinfo.ChangePayPasswordActivity;
import com.fenvonix.app.youhui.utils.GetData;
import com.fenvonix.app.youhui.utils.IHDUtils;

public class PayDialog {
    private Dialog dialog = null;

    private static PayDialog intance = null;

    /**
     * Creates the shared instance lazily under the class lock, so every caller gets the same
     * object and shares its dialog and password view.
     */
    public static PayDialog getIntance() {
        synchronized (PayDialog.class) {
            if (intance == null) {
                intance = new PayDialog();
            }
        }
        return intance;
    }


    public void disDialog() {

        // Dismisses only a dialog that exists and is still showing, and any exception from dismiss
        // is silently dropped.
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Set by each showPay and read by cleanPwd, so it points at the view of the most recent sheet.
     */
    private PasswordView pwdView;

    public void showPay(final Context context, final PayPasswordListener listen) {
        // A new Dialog replaces the reference each call, and any earlier one is not dismissed
        // here, so disDialog afterwards reaches only the newest.
        dialog = new Dialog(context, R.style.bottomDialog);
        dialog.setContentView(R.layout.dialog_pay_password);
        dialog.setCancelable(true);
        pwdView = (PasswordView) dialog.findViewById(R.id.dialog_pay);
        int mScreenWidth = GetData.getScreenWidth();
        int mScreenHigh = IHDUtils.getScreenHeight(context);
        // Full screen width by two thirds of the screen height, e.g. a 1920-pixel-tall screen
        // gives 1920 - 640 = 1280.
        dialog.getWindow().setLayout(mScreenWidth, mScreenHigh - mScreenHigh / 3);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);//显示在底部
        dialogWindow.setAttributes(lp);
        pwdView.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                // Passes the view itself rather than its text, so the listener reads the input
                // from it and can clear it later.
                listen.getPassword(pwdView);
            }
        });
        pwdView.getCancelImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disDialog();
            }
        });
        pwdView.getForgetTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the change-password screen from the caller's context and leaves this sheet
                // open underneath.
                Intent mIntent = new Intent(context, ChangePayPasswordActivity.class);
                context.startActivity(mIntent);
            }
        });

        dialog.show();
    }

    public void cleanPwd() {
        if (pwdView != null)
            pwdView.clear();
    }

}
