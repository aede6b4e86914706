/*
 * Eagerly created single LoadingDialog instance; showDialog shows the inherited loading dialog for
 * the given context.
 */
package com.fenvonix.app.youhui.utils.dialogUtils;

import android.content.Context;

import com.fenvonix.app.youhui.dialog.LoadingDialog;

/**
 * 加载中弹窗，即LoadingDialog
 */
public class DialogWait extends LoadingDialog {

    private static final DialogWait intance = new DialogWait();

    public static DialogWait getIntance() {
        return intance;
    }

    public void showDialog(Context context) {
        loadingDialog(context);
    }
}
