/*
 * Lists the given comparison entries in a RecyclerView inside a dialog three quarters of the
 * screen wide. The one shared instance keeps the last dialog so that disDialog can close it. Each
 * showBijia call builds a new dialog without closing one it already holds.
 */
package com.fenvonix.app.youhui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.WindowManager;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newUtils.MyUtil;
import com.fenvonix.app.youhui.homepage.adapter.BijiaAdapter;
import com.fenvonix.app.youhui.homepage.entity.BijiaBean;
import com.fenvonix.app.youhui.utils.GetData;

import java.util.List;

public class PriceRatioDialog {
    private Dialog dialog = null;

    private static PriceRatioDialog intance = null;

    public static PriceRatioDialog getIntance() {
        synchronized (PriceRatioDialog.class) {
            if (intance == null) {
                intance = new PriceRatioDialog();
            }
        }
        return intance;
    }


    public void disDialog() {

        // Only an existing, showing dialog is dismissed, and exceptions from dismiss are ignored.
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
            }
        }
    }

    public void showBijia(final Context mContext, List<BijiaBean.ResponseDataBean.ListsBean> lists) {
        dialog = new Dialog(mContext, R.style.bottomDialog);
        dialog.setContentView(R.layout.dialog_bijia);
        dialog.setCancelable(true);
        int mScreenWidth = GetData.getScreenWidth();
        // Integer division gives three quarters of the width, e.g. 1080 - 270 = 810 pixels, while
        // the height follows the content.
        dialog.getWindow().setLayout(mScreenWidth - mScreenWidth / 4, WindowManager.LayoutParams.WRAP_CONTENT);

        RecyclerView rc = (RecyclerView) dialog.findViewById(R.id.rc_bijia);
        rc.setLayoutManager(MyUtil.getVManager(mContext));
        // The caller's list is handed to the adapter as is, with false as the third argument.
        BijiaAdapter mAdapter = new BijiaAdapter(mContext, lists, false);
        rc.setAdapter(mAdapter);
        dialog.show();
    }

}
