/*
 * Presents a bottom sheet with two share targets and a close control. Each target forwards the
 * same image list to ShareMoreImgTools.shareAllMoreImage, and only the flag differs between them.
 * Unlike the singleton dialogs here, each instance is bound to the Context given to its
 * constructor and keeps its own dialog. showDialog will not rebuild that dialog while it is still
 * showing.
 */
package com.fenvonix.app.youhui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.utils.GetData;
import com.fenvonix.app.youhui.utils.shareMoreImg.ShareMoreImgTools;

import java.util.List;

public class ShareButtonDialog {

    public Context context;
    /**
     * Holds the sheet built by the latest showDialog and is reused by the showing check and by
     * disDialog.
     */
    Dialog mCameraDialog;

    public ShareButtonDialog(Context context) {
        this.context = context;
    }

    public void showDialog(final List<String> data) {
        // Stops a second sheet from stacking on repeated taps, and the new data is ignored in that
        // case.
        if (mCameraDialog != null && mCameraDialog.isShowing()) {
            return;
        }
        mCameraDialog = new Dialog(context, R.style.bottomDialog);
        mCameraDialog.setContentView(R.layout.dialog_sharebutton);

        final TextView tv_sharebutton_wechat = (TextView) mCameraDialog.findViewById(R.id.tv_sharebutton_wechat);//分享到微信
        final TextView tv_sharebutton_wechatmoments = (TextView) mCameraDialog.findViewById(R.id.tv_sharebutton_wechatmoments);//朋友圈


        final TextView lv_sharept_close = (TextView) mCameraDialog.findViewById(R.id.lv_sharept_close);//关闭
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);//显示在底部
        dialogWindow.setWindowAnimations(R.style.dialogstyle);
        // Full screen width with content height, anchored at the bottom with the dialogstyle
        // window animation.
        mCameraDialog.getWindow().setLayout(GetData.getScreenWidth(), WindowManager.LayoutParams.WRAP_CONTENT);
        mCameraDialog.setCanceledOnTouchOutside(true);
        mCameraDialog.show();

        // The listeners are attached after show(), but clicks can only arrive later on the UI
        // thread, so this order changes nothing.
        tv_sharebutton_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first target passes flag 0 and the second passes 1, both with the list
                // captured when the sheet was built.
                share(0, data);
            }
        });
        tv_sharebutton_wechatmoments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(1, data);
            }
        });

        lv_sharept_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disDialog();
            }
        });


    }

    private void share(int flag, List<String> imgs) {
        // The empty string is passed as is, together with the flag, the context and the images.
        ShareMoreImgTools.shareAllMoreImage(flag, context, "", imgs);
    }

    public void disDialog() {
        // Dismisses without an isShowing check, so it also works after the sheet was closed by an
        // outside touch.
        if (mCameraDialog != null) {
            mCameraDialog.dismiss();
        }
    }
}
