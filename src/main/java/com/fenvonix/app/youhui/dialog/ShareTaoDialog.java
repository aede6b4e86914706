/*
 * Renders a shared product card from a GetTKLBean, with a thumbnail, price, title and sharer name,
 * and lets the user open the product page in WebJsActivity. The one shared instance keeps the
 * current dialog. tklDialog first closes any dialog still held, so only one card shows at a time.
 * The open button checks the stored token first. Without a token it shows a login prompt and keeps
 * the card open. Otherwise it launches the web page and then closes the card.
 */
package com.fenvonix.app.youhui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.kl.GetTKLBean;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;
import com.fenvonix.app.youhui.user.page.WebJsActivity;
import com.fenvonix.app.youhui.utils.Arith;
import com.fenvonix.app.youhui.utils.GetData;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;
import com.fenvonix.app.youhui.utils.dialogUtils.IsLoginUtil;

public class ShareTaoDialog {
    private Dialog dialog = null;

    private static ShareTaoDialog intance = null;

    public static ShareTaoDialog getIntance() {
        synchronized (ShareTaoDialog.class) {
            if (intance == null) {
                intance = new ShareTaoDialog();
            }
        }
        return intance;
    }


    public void disDialog() {

        // Only a showing dialog is dismissed, and dismiss failures are silently dropped.
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
            }
        }
    }

    public void tklDialog(final Context context, final GetTKLBean bean) {
        // Closes the previous card before the field is overwritten. Otherwise the old card would
        // stay on screen with no reference left to dismiss it.
        disDialog();
        dialog = new Dialog(context, R.style.bottomDialog);
        dialog.setContentView(R.layout.dialog_taoklshare);
        dialog.setCancelable(true);
        int mScreenWidth = GetData.getScreenWidth();
        // Three quarters of the screen width, e.g. 1080 - 270 = 810 pixels, with content height.
        dialog.getWindow().setLayout(mScreenWidth - mScreenWidth / 4, WindowManager.LayoutParams.WRAP_CONTENT);
        RoundedImageView imgIcon = (RoundedImageView) dialog.findViewById(R.id.img_dialog_share);
        TextView tvPrice = (TextView) dialog.findViewById(R.id.tv_dialog_share_price);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_dialog_share_title);
        TextView tvShare = (TextView) dialog.findViewById(R.id.tv_dialog_share);
        Button btn = (Button) dialog.findViewById(R.id.btn_dialog_share);
        Button btnClose = (Button) dialog.findViewById(R.id.btn_dialog_close);

        GlideUtil.getIntance().loaderCornersImg(context, imgIcon, bean.getResponse_data().getProduct_thumb());
        // The price string is parsed as a double and passed to Arith.div_text with 100. A
        // non-numeric string throws NumberFormatException and a null one throws
        // NullPointerException, both before the card is shown.
        tvPrice.setText(Arith.div_text(Double.valueOf(bean.getResponse_data().getProduct_price()).doubleValue(), 100));
        tvTitle.setText(bean.getResponse_data().getProduct_title());
        // The sharer name is shown as is, without the label that ShareYouDialog adds.
        tvShare.setText(bean.getResponse_data().getShare_username());

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty stored token counts as logged out. The login prompt opens on top, and
                // this card stays open because of the early return.
                if (SharedPreferencesUtil.getToken().equals("")) {
                    IsLoginUtil log = new IsLoginUtil();
                    log.showDialog(context, "您还未登录账号,是否登录?");
                    return;
                }
                // The page address goes under key "context", with type 1 and a fixed title. The
                // Bundle travels as the "bundle" extra, so WebJsActivity must read these same
                // keys.
                Bundle b = new Bundle();
                b.putString("context", bean.getResponse_data().getProduct_uri());
                b.putInt("type", 1);
                b.putString("title", "淘宝商品详情");
                Intent mIntent = new Intent(context, WebJsActivity.class);
                mIntent.putExtra("bundle", b);
                context.startActivity(mIntent);
                // Closes the card only after the start request has been made from the caller's
                // context.
                disDialog();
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
