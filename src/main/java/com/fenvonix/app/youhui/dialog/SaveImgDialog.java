/*
 * Offers one tap target that saves a given bitmap to the gallery through
 * MyUtil.saveImageToGallery, in a dialog three quarters of the screen wide. The shared instance
 * keeps the latest dialog for disDialog, and each showDialogSaveImg call builds a fresh one
 * without closing the previous.
 */
package com.fenvonix.app.youhui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newUtils.MyUtil;
import com.fenvonix.app.youhui.utils.GetData;

public class SaveImgDialog {
    private Dialog dialog = null;

    private static SaveImgDialog intance = null;

    public static SaveImgDialog getIntance() {
        synchronized (SaveImgDialog.class) {
            if (intance == null) {
                intance = new SaveImgDialog();
            }
        }
        return intance;
    }


    public void disDialog() {

        // Closes only a showing dialog and ignores any exception from dismiss.
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
            }
        }
    }

    public void showDialogSaveImg(final Context context, final Bitmap b) {
        dialog = new Dialog(context, R.style.bottomDialog);
        dialog.setContentView(R.layout.dialog_save_img);
        dialog.setCancelable(true);
        int mScreenWidth = GetData.getScreenWidth();
        // Three quarters of the screen width, e.g. 1080 - 270 = 810 pixels, with content height.
        dialog.getWindow().setLayout(mScreenWidth - mScreenWidth / 4, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView tv_dialog_save_img = (TextView) dialog.findViewById(R.id.tv_dialog_save_img);
        // The captured bitmap is saved on every tap and the dialog stays open, so each further tap
        // calls the save again.
        tv_dialog_save_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyUtil.saveImageToGallery(context, b);
            }
        });
        dialog.show();

    }
}
