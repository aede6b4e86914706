/*
 * Binds each followed-product entry to an item_attention_list row. It sets the title, rounded
 * thumbnail, price, sales, description and platform, and toggles the tips, sold-out, coupon,
 * rebate and video badges. The adapter is built with null data, so items arrive later through the
 * base adapter. cleanRV empties the backing list in place.
 */
package com.fenvonix.app.youhui.attention.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import com.durian.lib.baserRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.durian.lib.baserRecyclerViewAdapterHelper.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.attention.entity.AttentionListBean;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;
import com.fenvonix.app.youhui.utils.Arith;

public class AttentionListAdapter extends BaseQuickAdapter<AttentionListBean.ResponseDataBean.ListsBean, BaseViewHolder> {

    public AttentionListAdapter() {
        super(R.layout.item_attention_list, null);
    }


    @Override
    protected void convert(BaseViewHolder helper, AttentionListBean.ResponseDataBean.ListsBean item) {
        //商品标题
        helper.setText(R.id.tv_item_attention_title, item.getTitle());
        //商品图片
        RoundedImageView view = (RoundedImageView) helper.getView(R.id.img_item_attention);
        // GlideUtil loads the thumbnail URL into the rounded image view with corner styling.
        GlideUtil.getIntance().loaderCornersImg(mContext, view, item.getThumb());
        //价格
        String sTxt = item.getPrice_title();
        // The raw price is divided by 100 through Arith.div_text2, so a price of 1990 gives 19.9
        // (the exact text comes from div_text2), placed after the price title, a space and ¥.
        SpannableString ssText01 = new SpannableString(sTxt + " " + "¥" + Arith.div_text2(item.getPrice(), 100.00));
        RelativeSizeSpan ssSpan01 = new RelativeSizeSpan(0.7f); //0.7f表示默认字体大小的70%
        // The span covers the title plus the space and ¥ (length + 2), so for a 3-character title
        // indices 0–4 shrink to 70% and the amount keeps full size.
        ssText01.setSpan(ssSpan01, 0, sTxt.length() + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_item_attention_price, ssText01);
        //销量显示
        helper.setText(R.id.tv_item_attention_volume, item.getVolume_text());
        //商品描述
        helper.setText(R.id.tv_item_attention_describe, item.getSub_title());
        //平台名称
        helper.setText(R.id.tv_item_attention_platform, item.getPlatform_name());
        //抢购tips
        if (!item.getTips().isEmpty()){
            // Both branches set visibility because rows are recycled; without the else branch, a
            // previous item's tips would stay visible.
            helper.getView(R.id.tv_item_attention_purchasing).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_item_attention_purchasing,item.getTips());
        }else {
            helper.getView(R.id.tv_item_attention_purchasing).setVisibility(View.GONE);

        }
        //商品下架
        if (item.getNo_stock() == 2){
            // Only no_stock == 2 shows the sold-out image; any other value hides it.
            helper.getView(R.id.img_item_attention_has_gone).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.img_item_attention_has_gone).setVisibility(View.GONE);
        }

        //券的数量显示，若是没有券则不显示
        if (item.getCoupon_text().isEmpty()) {
            // An empty coupon text hides the badge; the rebate and video badges below follow the
            // same show/hide rule.
            helper.getView(R.id.tv_item_attention_quan).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_item_attention_quan).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_item_attention_quan, item.getCoupon_text());
        }
        //返的数量显示，若是没有返则不显示
        if (item.getFan_text().isEmpty()) {
            helper.getView(R.id.tv_item_attention_fan).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_item_attention_fan).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_item_attention_fan, item.getFan_text());
        }
        //是否显示视频logo
        if (item.getIs_video() == 1){
            // Only is_video == 1 shows the video icon.
            helper.getView(R.id.img_tab_home_product_item_video).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.img_tab_home_product_item_video).setVisibility(View.GONE);

        }

    }public void cleanRV(){
        // Empties the backing list only; the RecyclerView shows the change once the caller
        // notifies the adapter.
        mData.clear();
    }
}
