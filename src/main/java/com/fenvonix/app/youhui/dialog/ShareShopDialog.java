/*
 * Shows a bottom sheet that lists products to share in a RecyclerView, with a close control. Each
 * instance is tied to its constructor Context. showDialog builds a new dialog and a new
 * ShareShopAdapter every call and keeps both in fields, so disDialog closes only the most recent
 * sheet.
 */
package com.fenvonix.app.youhui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newUtils.MyUtil;
import com.fenvonix.app.youhui.homepage.entity.ShareShopBean;
import com.fenvonix.app.youhui.shoppingcart.adapter.ShareShopAdapter;
import com.fenvonix.app.youhui.utils.GetData;

import java.util.List;

public class ShareShopDialog {

    public Context context;
    Dialog mCameraDialog;
    /**
     * Replaced on every showDialog, so it always holds the adapter of the latest sheet.
     */
    ShareShopAdapter SShopAdapter;

    public ShareShopDialog(Context context) {
        this.context = context;
    }

    public void showDialog(List<ShareShopBean.ResponseDataBean.Products> data) {
        // No showing check is made here, so each call adds another sheet and the field keeps only
        // the last.
        mCameraDialog = new Dialog(context, R.style.bottomDialog);
        mCameraDialog.setContentView(R.layout.dialog_shareshop);

        final TextView lv_sharept_close = (TextView) mCameraDialog.findViewById(R.id.lv_sharept_close);//关闭
        RecyclerView lvProduccts = (RecyclerView) mCameraDialog.findViewById(R.id.rv_sharept_produccts);
        lvProduccts.setLayoutManager(MyUtil.getInstence().getVManager(context));
        // The adapter is attached to the list first and only then filled with the caller's
        // products through addData.
        lvProduccts.setAdapter(SShopAdapter = new ShareShopAdapter(context));
        SShopAdapter.addData(data);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);//显示在底部
        dialogWindow.setWindowAnimations(R.style.dialogstyle);
        // Full screen width with content height, at the bottom with the dialogstyle animation, and
        // closable by touching outside.
        mCameraDialog.getWindow().setLayout(GetData.getScreenWidth(), WindowManager.LayoutParams.WRAP_CONTENT);
        mCameraDialog.setCanceledOnTouchOutside(true);
        mCameraDialog.show();

        lv_sharept_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disDialog();
            }
        });


    }

    public void disDialog() {
        if (mCameraDialog != null) {
            mCameraDialog.dismiss();
        }
    }
}
