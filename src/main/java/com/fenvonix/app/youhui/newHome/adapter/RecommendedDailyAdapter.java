/*
 * Binds product cards: title, rounded thumbnail, a price with a smaller label, sales volume, shop
 * name and platform. It also shows optional badges for tips, out-of-stock, coupon, fan text and
 * video. Each optional view is set to visible or gone on every bind, so a recycled card never
 * keeps the previous product's badges. Tapping a card opens the product detail page through
 * `MyUtil`.
 */
package com.fenvonix.app.youhui.newHome.adapter;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import com.durian.lib.baserRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.durian.lib.baserRecyclerViewAdapterHelper.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;
import com.fenvonix.app.youhui.durian.newUtils.MyUtil;
import com.fenvonix.app.youhui.newHome.entity.ProductEntity;
import com.fenvonix.app.youhui.utils.Arith;

public class RecommendedDailyAdapter extends BaseQuickAdapter<ProductEntity.ResponseDataBean.ListsBean, BaseViewHolder> {

    public RecommendedDailyAdapter() {
        super(R.layout.item_tab_home_product_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ProductEntity.ResponseDataBean.ListsBean item) {
        helper.setText(R.id.tv_tab_home_product_item_title, item.getTitle());
        final RoundedImageView img = helper.getView(R.id.img_tab_home_product_item);

        GlideUtil.getIntance().loaderCornersImg(mContext, img, item.getThumb());
        // The text is the label, then " ¥", then the amount from `Arith.div_text2` with divisor
        // 100. The span length adds 2 so the space and "¥" shrink with the label; for example,
        // "Now" becomes "Now ¥", and 5 characters are drawn at 70%.
        String priceTitle = item.getPrice_title();
        SpannableString spannableNowPrice = new SpannableString(priceTitle + " ¥" + Arith.div_text2(item.getPrice(), 100));
        RelativeSizeSpan sizeSpan01 = new RelativeSizeSpan(0.7f);
        spannableNowPrice.setSpan(sizeSpan01, 0, priceTitle.length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//新的价格
        helper.setText(R.id.tv_tab_home_product_item_price, spannableNowPrice);
        helper.setText(R.id.tv_tab_home_product_item_volume, item.getVolume_text());
        helper.setText(R.id.tv_tab_home_product_item_describe, item.getShop_name());
        helper.setText(R.id.tv_tab_home_product_item_platform, item.getPlatform_name());
        // The click listener is set on every bind and captures this item, so a recycled card opens
        // its current product.
        helper.getView(R.id.rl_tab_home_product).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyUtil.getInstence();
                // The detail page is opened with the item's detail type and product id, using
                // `FLAG_ACTIVITY_CLEAR_TOP`.
                MyUtil.openProductDetail(mContext, item.getDetail_type(), item.getProduct_id(), Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        });
        // The tips label is shown only when tips text is present.
        if (!item.getTips().isEmpty()) {
            helper.getView(R.id.tv_tab_home_purchasing).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_tab_home_purchasing, item.getTips());
        } else {
            helper.getView(R.id.tv_tab_home_purchasing).setVisibility(View.GONE);
        }

        // Only a `no_stock` value of exactly 2 shows the has-gone image; any other value hides it.
        if (item.getNo_stock() == 2) {
            helper.getView(R.id.img_tab_home_product_has_gone).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.img_tab_home_product_has_gone).setVisibility(View.GONE);
        }

        // The coupon badge is hidden when the text is empty and shown with that text otherwise.
        if (item.getCoupon_text().isEmpty()) {
            helper.getView(R.id.tv_tab_home_product_item_quan).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_tab_home_product_item_quan).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_tab_home_product_item_quan, item.getCoupon_text());
        }

        // The fan badge follows the same rule, based on the fan text.
        if (item.getFan_text().isEmpty()) {
            helper.getView(R.id.tv_tab_home_product_item_fan).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_tab_home_product_item_fan).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_tab_home_product_item_fan, item.getFan_text());
        }

        // The video icon appears only when `is_video` equals 1.
        if (item.getIs_video() == 1) {
            helper.getView(R.id.img_tab_home_product_item_video).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.img_tab_home_product_item_video).setVisibility(View.GONE);
        }

    }

    /**
     * Removes all cards and redraws the list.
     */
    public void cleanRV() {
        mData.clear();
        notifyDataSetChanged();
    }
}
