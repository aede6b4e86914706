/*
 * Shows a bottom sheet with the product results of a share-code search: a heading that highlights
 * the searched text, an optional tip line and a product list. Opening a new sheet first dismisses
 * the previous one. Tapping a product opens its detail page when a login token is present, and
 * otherwise shows a login prompt. One shared instance is created lazily and keeps the current
 * dialog in mCameraDialog.
 */
package com.fenvonix.app.youhui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.durian.lib.baserRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.kl.GetKLBean;
import com.fenvonix.app.youhui.durian.newUtils.MyUtil;
import com.fenvonix.app.youhui.homepage.adapter.KLProductsAdapter;
import com.fenvonix.app.youhui.utils.GetData;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;
import com.fenvonix.app.youhui.utils.dialogUtils.IsLoginUtil;

import java.util.List;

/**
 * 口令弹窗
 */

public class KLDialog {
    private static KLDialog intance = null;
    public Dialog mCameraDialog;
    KLProductsAdapter klProductsAdapter;

    public static KLDialog getIntance() {
        synchronized (ShareYouDialog.class) {
            if (intance == null) {
                intance = new KLDialog();
            }
        }
        return intance;
    }

    public void showDialog(final Context context, final GetKLBean bean, String content) {
        // Closes any sheet still showing before mCameraDialog is replaced, so only one is open at
        // a time.
        disDialog();
        mCameraDialog = new Dialog(context, R.style.bottomDialog);
        mCameraDialog.setContentView(R.layout.dialog_kl);
        int mScreenHight = IHDUtils.getScreenHeight(context);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle);
        // Full screen width, and four fifths of the screen height after integer division: a 2000
        // px screen gives 2000 - 400 = 1600.
        mCameraDialog.getWindow().setLayout(GetData.getScreenWidth(), mScreenHight - mScreenHight / 5);
        final TextView lv_kl_close = mCameraDialog.findViewById(R.id.lv_kl_close);//关闭
        final TextView tvSearchContent = mCameraDialog.findViewById(R.id.tv_kl_search_content);
        final TextView tvips = mCameraDialog.findViewById(R.id.tv_kl_tips);
        String searchTitle = "以下是" + "\"" + bean.getResponse_data().getParams().getSearch_content() + "\"" + "的搜索结果";
        SpannableString spannableString = new SpannableString(searchTitle);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.red_all));
        // The span starts after the three-character prefix and ends before the five-character
        // suffix, so it covers the quotes and the searched text. Example: for abc, the title has
        // 13 characters and indices 3 to 8 are coloured.
        spannableString.setSpan(colorSpan, 3, searchTitle.length() - 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvSearchContent.setText(spannableString);
        // The tip view is filled and made visible only for a non-empty tip.
        if (!bean.getResponse_data().getParams().getTips().equals("")) {
            tvips.setVisibility(View.VISIBLE);
            tvips.setText(bean.getResponse_data().getParams().getTips());

        }
        RecyclerView rvProduccts = mCameraDialog.findViewById(R.id.rv_kl_produccts);
        rvProduccts.setLayoutManager(MyUtil.getInstence().getVManager(context));
        // A fresh adapter is made on each call and filled with the lists from the bean.
        rvProduccts.setAdapter(klProductsAdapter = new KLProductsAdapter(context));
        List<GetKLBean.ResponseDataBean.Params.Lists> data = bean.getResponse_data().getParams().getLists();
        klProductsAdapter.addData(data);
        mCameraDialog.setCanceledOnTouchOutside(true);
        mCameraDialog.show();
        klProductsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An empty token means the user is not logged in, so the login prompt opens and
                // the sheet stays open.
                if (SharedPreferencesUtil.getToken().equals("")) {
                    IsLoginUtil log = new IsLoginUtil();
                    log.showDialog(context, "您还未登录账号,是否登录?");
                } else {
                    // The product id is read, at the tapped position, from the same bean list that
                    // filled the adapter; it is passed with type "2" and the new-task flag.
                    MyUtil.getInstence().openProductDetail(context, "2", bean.getResponse_data().getParams().getLists().get(position).getProduct_id(), Intent.FLAG_ACTIVITY_NEW_TASK);
                    disDialog();
                }
            }
        });
        /**
         * 点击关闭弹窗
         */
        lv_kl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disDialog();
            }
        });
    }

    public void disDialog() {
        if (mCameraDialog != null && mCameraDialog.isShowing()) {
            try {
                mCameraDialog.dismiss();
            } catch (Exception e) {
            }
        }
    }
}
