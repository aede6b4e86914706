package com.fenvonix.app.youhui.utils.dialogUtils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenvonix.app.youhui.R;

/**
 * 确认弹窗：确定调用OnSureClickLitener，由调用者关闭；取消直接关闭
 */
public class DialogUtil {

    private Context context;
    private Dialog dialog = null;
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
        dialog = new Dialog(context, R.style.bottomDialog);
        dialog.setContentView(R.layout.dialog_nor);
        dialog.setCancelable(true);
        int mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
        dialog.getWindow().setLayout(mScreenWidth - mScreenWidth / 4, WindowManager.LayoutParams.WRAP_CONTENT);
        ((TextView) dialog.findViewById(R.id.tv_message)).setText(message);
        dialog.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (litener != null) {
                    litener.onSureClick();
                }
            }
        });
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disDialog();
            }
        });
        dialog.show();
    }

    public void disDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
