/*
 * Binds marketplace product rows: title, subtitle and platform text, a price whose label part is
 * drawn smaller, an optional coupon label, and a thumbnail. The context passed to the constructor
 * is kept for image loading, and `cleanRV` empties the list.
 */
package com.fenvonix.app.youhui.newHome.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;

import com.durian.lib.baserRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.durian.lib.baserRecyclerViewAdapterHelper.BaseViewHolder;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;
import com.fenvonix.app.youhui.newHome.entity.JDProductListsEntity;
import com.fenvonix.app.youhui.utils.Arith;

public class JDProductAdapter extends BaseQuickAdapter<JDProductListsEntity.ResponseDataBean.ListsBean, BaseViewHolder> {
    Context context;

    public JDProductAdapter(Context context) {
        super(R.layout.item_product_jd, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, JDProductListsEntity.ResponseDataBean.ListsBean data) {
        helper.setText(R.id.tv_item_product_jd_title, data.getTitle());
        helper.setText(R.id.tv_item_product_jd_seller, data.getSub_title());
        helper.setText(R.id.tv_item_product_jd_platform, data.getPlatform_name());
        // The price string is parsed as a double and passed with divisor 100 to `Arith.div_text`;
        // the result is appended after the label plus "¥ ".
        String priceTitle = data.getPrice_title() + "¥ ";
        SpannableString spannableString1 = new SpannableString(priceTitle + Arith.div_text(Double.parseDouble(data.getPrice()), 100));
        RelativeSizeSpan sizeSpan01 = new RelativeSizeSpan(0.7f);
        // Only the label and the "¥ " are drawn at 70% size, and the amount stays full size. For
        // example, a label "Now" gives a prefix "Now¥ " of length 5, so the span covers 0 to 5.
        spannableString1.setSpan(sizeSpan01, 0, priceTitle.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_item_product_jd_price, spannableString1);

        // The coupon text and its left-hand view appear only when the text is non-empty. Both
        // branches set visibility because rows are recycled.
        if (!data.getCoupon_text().equals("")) {
            helper.getView(R.id.tv_item_product_jd_quanleft).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_item_product_jd_quan).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_item_product_jd_quan, data.getCoupon_text());
        } else {
            helper.getView(R.id.tv_item_product_jd_quanleft).setVisibility(View.GONE);
            helper.getView(R.id.tv_item_product_jd_quan).setVisibility(View.GONE);
        }
        ImageView img = helper.getView(R.id.iv_item_product_jd_thumb);

        // The thumbnail is loaded through `GlideUtil` with `img_jd_default_image` passed as the
        // default drawable.
        GlideUtil.getIntance().loaderOtherBg(context, img, data.getThumb(), R.drawable.img_jd_default_image);
    }

    /**
     * Removes all rows and redraws the list.
     */
    public void cleanRV() {
        mData.clear();
        notifyDataSetChanged();
    }
}
