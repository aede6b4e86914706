/*
 * Shows the shared ShowDialog with a message. Pressing confirm first dismisses that dialog and
 * then starts LoginActivity from the same context.
 */
package com.fenvonix.app.youhui.utils.dialogUtils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fenvonix.app.youhui.dialog.ShowDialog;
import com.fenvonix.app.youhui.user.page.login.LoginActivity;

/**
 * 未登录提示：确定打开登录页
 */
public class IsLoginUtil {

    public void showDialog(final Context context, String message) {
        ShowDialog.getIntance().showDialog(context, message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialog.getIntance().disDialog();
                // The context parameter is final so that this click listener can use it when it
                // runs later.
                context.startActivity(new Intent(context, LoginActivity.class));
            }
        });
    }
}
