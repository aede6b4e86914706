/*
 * Binds product rows: title, seller, sales volume and platform text, a price with a smaller label,
 * optional coupon and fan labels, and a thumbnail. The constructor keeps the context for image
 * loading and builds a Glide `RequestOptions`. Each optional label is set to visible or gone on
 * every bind because rows are recycled. `cleanRV` empties the list.
 */
package com.fenvonix.app.youhui.newHome.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.durian.lib.baserRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.durian.lib.baserRecyclerViewAdapterHelper.BaseViewHolder;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;
import com.fenvonix.app.youhui.newHome.entity.TBProductListsEntity;
import com.fenvonix.app.youhui.utils.Arith;
import com.fenvonix.app.youhui.utils.IHDUtils;

public class TBProductAdapter extends BaseQuickAdapter<TBProductListsEntity.ResponseDataBean.ListsBean, BaseViewHolder> {
    Context context;
    RequestOptions option;

    public TBProductAdapter(Context context) {
        super(R.layout.item_youshoplist, null);
        this.context = context;
        // `override` with one argument sets both target width and height, here 10dp converted to
        // pixels through `IHDUtils.dip2px`.
        option = new RequestOptions()
                .override(IHDUtils.dip2px(context, 10))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);// 调用Glide自动根据src和容器scaleType进行缓存
    }

    @Override
    protected void convert(BaseViewHolder helper, TBProductListsEntity.ResponseDataBean.ListsBean data) {
        helper.setText(R.id.tv_item_youshoplist_title, data.getTitle());
        helper.setText(R.id.tv_item_youshoplist_seller, data.getSeller_name());
        helper.setText(R.id.tv_item_youshoplist_volume, data.getVolume_text());
        helper.setText(R.id.tv_item_youshoplist_volume, data.getVolume_text());
        helper.setText(R.id.tv_item_youshoplist_platform, data.getPlatform_name());

        // The price string is parsed as a double, passed with divisor 100 to `Arith.div_text`, and
        // placed after the label plus "¥ ".
        String priceTitle = data.getPrice_title() + "¥ ";
        SpannableString spannableString1 = new SpannableString(priceTitle + Arith.div_text(Double.parseDouble(data.getPrice()), 100));
        RelativeSizeSpan sizeSpan01 = new RelativeSizeSpan(0.7f);
        // Only the label and "¥ " are drawn at 70% size. For example, a label "Now" gives a prefix
        // of length 5, so the span covers 0 to 5 and the amount stays full size.
        spannableString1.setSpan(sizeSpan01, 0, priceTitle.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_item_youshoplist_price, spannableString1);

        // The coupon text and its left-hand view appear together, and only for non-empty text.
        if (!data.getCoupon_text().equals("")) {
            helper.getView(R.id.tv_item_youshoplist_quanleft).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_item_youshoplist_quan).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_item_youshoplist_quan, data.getCoupon_text());
        } else {
            helper.getView(R.id.tv_item_youshoplist_quanleft).setVisibility(View.GONE);
            helper.getView(R.id.tv_item_youshoplist_quan).setVisibility(View.GONE);

        }
        // The fan text and its left-hand view follow the same rule: both shown only for non-empty
        // text.
        if (!data.getFan_text().equals("")) {
            helper.getView(R.id.tv_item_youshoplist_fanleft).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_item_youshoplist_fan).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_item_youshoplist_fan, data.getFan_text());
        } else {
            helper.getView(R.id.tv_item_youshoplist_fanleft).setVisibility(View.GONE);
            helper.getView(R.id.tv_item_youshoplist_fan).setVisibility(View.GONE);
        }
        ImageView img = helper.getView(R.id.iv_item_youshoplist_thumb);
        // The thumbnail is loaded through `GlideUtil` with `img_you_default_image` passed as the
        // default drawable.
        GlideUtil.getIntance().loaderOtherBg(context, img, data.getThumb(), R.drawable.img_you_default_image);
    }

    /**
     * Removes all rows and redraws the list.
     */
    public void cleanRV() {
        mData.clear();
        notifyDataSetChanged();
    }
}
