/*
 * Renders a product card from the extras of a GetYKLBean, with a thumbnail, price, title and a
 * labelled sharer name. On confirm it opens the product detail page through MyUtil. The one shared
 * instance holds the current dialog, and shareDialog closes the previous one before building the
 * next. Both buttons end by dismissing the card. Unlike its siblings, disDialog prints the stack
 * trace of a failed dismiss instead of dropping it.
 */
package com.fenvonix.app.youhui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.kl.GetYKLBean;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;
import com.fenvonix.app.youhui.durian.newUtils.MyUtil;
import com.fenvonix.app.youhui.utils.Arith;
import com.fenvonix.app.youhui.utils.GetData;

public class ShareYouDialog {
    private Dialog dialog = null;

    private static ShareYouDialog intance = null;

    public static ShareYouDialog getIntance() {
        synchronized (ShareYouDialog.class) {
            if (intance == null) {
                intance = new ShareYouDialog();
            }
        }
        return intance;
    }


    public void disDialog() {

        // Acts only on a showing dialog, and a failed dismiss is logged rather than rethrown.
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void shareDialog(final Context context, final GetYKLBean bean) {
        // Closes any card still held before the field is replaced, so no earlier card is left
        // unreachable on screen.
        disDialog();
        dialog = new Dialog(context, R.style.bottomDialog);
        dialog.setContentView(R.layout.dialog_share);
        dialog.setCancelable(true);
        int mScreenWidth = GetData.getScreenWidth();
        // Three quarters of the screen width, e.g. 1080 - 270 = 810 pixels, with the height
        // following the content.
        dialog.getWindow().setLayout(mScreenWidth - mScreenWidth / 4, WindowManager.LayoutParams.WRAP_CONTENT);
        RoundedImageView imgIcon = (RoundedImageView) dialog.findViewById(R.id.img_dialog_share);
        TextView tvPrice = (TextView) dialog.findViewById(R.id.tv_dialog_share_price);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_dialog_share_title);
        TextView tvShare = (TextView) dialog.findViewById(R.id.tv_dialog_share);
        Button btn = (Button) dialog.findViewById(R.id.btn_dialog_share);
        Button btnClose = (Button) dialog.findViewById(R.id.btn_dialog_close);

        // Every displayed field comes from getExtras(), so a bean without extras fails here before
        // anything is shown.
        GlideUtil.getIntance().loaderCornersImg(context, imgIcon, bean.getResponse_data().getExtras().getProduct_thumb());
        // The price string is parsed as a double and passed with 100 to Arith.div_text. A
        // non-numeric value throws NumberFormatException before show is reached.
        tvPrice.setText(Arith.div_text(Double.valueOf(bean.getResponse_data().getExtras().getPrice()).doubleValue(), 100));
        tvTitle.setText(bean.getResponse_data().getExtras().getProduct_title());
        // A fixed label is prepended to the sharer name, unlike the plain name in ShareTaoDialog.
        tvShare.setText("此分享来自于" + bean.getResponse_data().getExtras().getShare_username());

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Detail type and product id are read at click time from the captured bean, and
                // FLAG_ACTIVITY_CLEAR_TOP is passed along to openProductDetail.
                MyUtil.getInstence()
                        .openProductDetail(context,
                                bean.getResponse_data().getExtras().getDetail_type(),
                                bean.getResponse_data().getExtras().getProduct_id(), Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Dismissal follows the open call, so the card closes whether or not navigation
                // happened.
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
