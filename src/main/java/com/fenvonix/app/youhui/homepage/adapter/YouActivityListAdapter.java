/*
 * Binds ShopListBean products to item_youactivitylist_list rows. The title gets a platform icon
 * loaded as a bitmap from a PNG under the app's files directory. Tagging the title view with the
 * bound item lets the asynchronous callback drop results meant for a row that has since been
 * rebound. The row also shows original price, monthly sales, a price with its first three
 * characters shrunk, an optional preferential label and the thumbnail. cleanRV only clears mData,
 * so the caller must notify the adapter.
 */
package com.fenvonix.app.youhui.homepage.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.durian.lib.baserRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.durian.lib.baserRecyclerViewAdapterHelper.BaseViewHolder;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;
import com.fenvonix.app.youhui.homepage.entity.ShopListBean;
import com.fenvonix.app.youhui.homepage.utils.VerticalImageSpan;
import com.fenvonix.app.youhui.utils.Arith;
import com.fenvonix.app.youhui.utils.IHDUtils;

public class YouActivityListAdapter extends BaseQuickAdapter<ShopListBean.ResponseDataBean.ListsBean, BaseViewHolder> {

    private Context context;
    RequestOptions option;

    public YouActivityListAdapter(Context context) {
        super(R.layout.item_youactivitylist_list, null);
        this.context = context;
        option = new RequestOptions()
                .override(IHDUtils.dip2px(context, 12))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ShopListBean.ResponseDataBean.ListsBean data) {
        // Id and style are joined with no separator: platform id "3" with style "a" gives
        // filesDir/icon/3a.png. This means "1" with "12" and "11" with "2" name the same file.
        String filePath = context.getFilesDir()+"/icon/" + data.getPlatform_id() + data.getPlatform_icon_style() + ".png";
        // The plain title is shown at once and replaced with the iconed title after the icon
        // loads. option limits the icon to 12 dp.
        final View titleView = helper.getView(R.id.tv_item_youactivitylist_title);
        // The view id serves as the tag key. The stored item is the identity the callbacks compare
        // against.
        titleView.setTag(R.id.tv_item_youactivitylist_title, data);
        helper.setText(R.id.tv_item_youactivitylist_title, data.getTitle());
        // A SimpleTarget is not tied to the view, so a rebind does not cancel this load; the tag
        // checks are what stop a stale result from overwriting a newer title.
        Glide.with(context).asBitmap().load(filePath).apply(option).into(new SimpleTarget<Bitmap>() {//new应用glide的回调
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // This is a reference comparison, so only the exact same item object that started
                // the load may write the title.
                if (titleView.getTag(R.id.tv_item_youactivitylist_title) != data) {
                    return;
                }
                //  SpannableString不仅可以修改文字颜色，还能加图片，设置文字大小等功能
                SpannableString spannableString = new SpannableString( "  " + data.getTitle());
                //在位置0处加入平台图标
                //VerticalImageSpan 竖直居中
                VerticalImageSpan imageSpan = new VerticalImageSpan(context, resource);
                // The image replaces index 0 of the two leading spaces, and index 1 stays as a gap
                // before the title text.
                spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                helper.setText(R.id.tv_item_youactivitylist_title, spannableString);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (titleView.getTag(R.id.tv_item_youactivitylist_title) != data) {
                    return;
                }
                // On failure the plain title is written again, which keeps the title text-only.
                helper.setText(R.id.tv_item_youactivitylist_title, data.getTitle());
            }
        });
        // This shows the original price title, a space, and the original price divided by 100;
        // 2990 gives the quotient 29.9.
        helper.setText(R.id.tv_item_youactivitylist_original, data.getOriginal_price_title() + " " + Arith.div_text(Double.valueOf(data.getOriginal_price()),100));
        helper.setText(R.id.tv_item_youactivitylist_sale, "月销" + data.getSale_num() + "笔");
        //整个字符串
        SpannableString spannableString1 = new SpannableString(data.getPrice_title() + "¥" + Arith.div_text(Double.valueOf(data.getPrice()), 100));
        //大字体 < 1 表示缩小
        RelativeSizeSpan sizeSpan01 = new RelativeSizeSpan(0.7f);
        // The span always covers the first three characters, whatever the title's length. A
        // two-character price title puts the title and "¥" at 0.7 scale. The whole string must be
        // at least three characters long for setSpan to accept the range.
        int num = 3;
        //字符串 0 到 num 应用 sizeSpan
        spannableString1.setSpan(sizeSpan01, 0, num, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_item_youactivitylist_price, spannableString1);
        // getPreferential_info must be non-null. An empty string hides the label and anything else
        // shows it with that text.
        if(!data.getPreferential_info().equals("")){
            helper.getView(R.id.iv_item_youactivitylist_preferential).setVisibility(View.VISIBLE);
            helper.setText(R.id.iv_item_youactivitylist_preferential,data.getPreferential_info());
        }else{
            helper.getView(R.id.iv_item_youactivitylist_preferential).setVisibility(View.GONE);
        }
        ImageView img = helper.getView(R.id.iv_item_youactivitylist_thumb);
        // The thumbnail loads through GlideUtil with img_you_default_image as the fallback
        // drawable.
        GlideUtil.getIntance().loaderOtherBg(context, img, data.getThumb(), R.drawable.img_you_default_image);
    }

    public void cleanRV() {
        // Only the backing list is emptied. No notify call happens here.
        mData.clear();
    }
}
