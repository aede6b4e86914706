/*
 * Shows a home-page activity banner in a centred, full-width dialog that cannot be cancelled. It
 * closes only through the close button or, when type is "1", through a tap on the image, which
 * also opens WebJsActivity with the activity's title and link. One shared instance is created
 * lazily.
 */
package com.fenvonix.app.youhui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;
import com.fenvonix.app.youhui.homepage.entity.LastActivityBean;
import com.fenvonix.app.youhui.user.page.WebJsActivity;
import com.fenvonix.app.youhui.utils.GetData;

/**
 * 首页活动弹窗
 */

public class NewActivityDialog {
    private static NewActivityDialog intance = null;
    private Dialog dialog = null;

    public static NewActivityDialog getIntance() {
        synchronized (LoadingDialog.class) {
            if (intance == null) {
                intance = new NewActivityDialog();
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

    public void newActivity(final Context context, final String type, final LastActivityBean.Response_data.Data data) {
        dialog = new Dialog(context, R.style.bottomDialog);
        dialog.setContentView(R.layout.dialog_new_home_activity);
        // Also blocks closing by a touch outside, since setCancelable(false) covers both back and
        // outside touches.
        dialog.setCancelable(false);
        int mScreenWidth = GetData.getScreenWidth();
        dialog.getWindow().setLayout(mScreenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        final ImageView img = dialog.findViewById(R.id.img_dialog_new_home_activity);
        GlideUtil.getIntance().loaderNoBg(context, img, data.getActivity_src());
        ImageView btnClose = dialog.findViewById(R.id.btn_dialog_close);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For any other type, the tap does nothing and the dialog stays open.
                if (type.equals("1")) {
                    Intent rookie = new Intent(context, WebJsActivity.class);
                    // The extras are nested in a Bundle stored under the key "bundle": "title",
                    // "type" set to 0, and "context" holding the activity URL.
                    Bundle rookieBundle = new Bundle();
                    rookieBundle.putString("title", data.getActivity_title());
                    rookieBundle.putInt("type", 0);
                    rookieBundle.putString("context", data.getActivity_http());
                    rookie.putExtra("bundle", rookieBundle);
                    context.startActivity(rookie);
                    disDialog();
                }
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disDialog();
            }
        });
        dialog.show();
    }
}
