/*
 * Binds a context and a sure-click listener to the shared ShowDialog singleton. showDialog
 * forwards the sure button's click to the listener, and disDialog closes that same shared dialog.
 */
package com.fenvonix.app.youhui.utils.dialogUtils;

import android.content.Context;
import android.view.View;

import com.fenvonix.app.youhui.dialog.ShowDialog;

/**
 * 确认弹窗（ShowDialog）：确定调用OnSureClickLitener，由调用者关闭；取消直接关闭
 */
public class DialogUtil {

    private Context context;
    private OnSureClickLitener litener = null;

    public interface OnSureClickLitener {
        void onSureClick();
    }

    public DialogUtil(Context context) {
        this.context = context;
    }

    public void setDialogureLitener(OnSureClickLitener litener) {
        this.litener = litener;
    }

    public void showDialog(String message) {
        ShowDialog.getIntance().showDialog(context, message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires a listener set through setDialogureLitener before the button is
                // pressed; nothing here dismisses the dialog.
                litener.onSureClick();
            }
        });
    }

    public void disDialog() {
        ShowDialog.getIntance().disDialog();
    }
}
