/*
 * Binds shop list entries into the item_youshoplist row through BaseQuickAdapter. The adapter
 * starts with no data, and convert runs once for each bound row. Each row gets a title, shop,
 * sales volume, platform, a price with a shrunk prefix, optional coupon and rebate labels, and a
 * thumbnail with a default image.
 */
package com.fenvonix.app.youhui.homepage.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;

import com.durian.lib.baserRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.durian.lib.baserRecyclerViewAdapterHelper.BaseViewHolder;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;
import com.fenvonix.app.youhui.homepage.entity.YouListBean;
import com.fenvonix.app.youhui.utils.Arith;

public class YouRecommendAdapter extends BaseQuickAdapter<YouListBean.Response_data.Lists, BaseViewHolder> {
    Context context;

    public YouRecommendAdapter(Context context) {
        super(R.layout.item_youshoplist, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, YouListBean.Response_data.Lists data) {
        helper.setText(R.id.tv_item_youshoplist_title, data.getTitle());
        helper.setText(R.id.tv_item_youshoplist_seller, data.getShop_name());
        helper.setText(R.id.tv_item_youshoplist_volume, data.getVolume_text());
        helper.setText(R.id.tv_item_youshoplist_platform, data.getPlatform_name());
        // The label and currency sign form the prefix that the span below shrinks to 70%. For
        // example, the title "Now" gives "Now¥ ", so characters 0 to 4 are reduced and the number
        // after them stays full size.
        String priceTitle = data.getPrice_title() + "¥ ";
        SpannableString spannableString1 = new SpannableString(priceTitle +
                Arith.div_text(Double.valueOf(data.getPrice()), 100));
        RelativeSizeSpan sizeSpan01 = new RelativeSizeSpan(0.7f);
        // INCLUSIVE_EXCLUSIVE means text inserted at the span start would also be shrunk, while
        // text added at its end would not.
        spannableString1.setSpan(sizeSpan01, 0, priceTitle.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_item_youshoplist_price, spannableString1);
        // getCoupon_text and getFan_text must not be null. An empty string means the coupon or
        // rebate label is hidden.
        if (!data.getCoupon_text().equals("")) {
            // Both views are set in each branch because rows are recycled: a row hidden for an
            // earlier item must be made visible again here.
            helper.getView(R.id.tv_item_youshoplist_quanleft).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_item_youshoplist_quan).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_item_youshoplist_quan, data.getCoupon_text());
        } else {
            helper.getView(R.id.tv_item_youshoplist_quanleft).setVisibility(View.GONE);
            helper.getView(R.id.tv_item_youshoplist_quan).setVisibility(View.GONE);
        }
        if (!data.getFan_text().equals("")) {
            helper.getView(R.id.tv_item_youshoplist_fanleft).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_item_youshoplist_fan).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_item_youshoplist_fan, data.getFan_text());
        } else {
            helper.getView(R.id.tv_item_youshoplist_fanleft).setVisibility(View.GONE);
            helper.getView(R.id.tv_item_youshoplist_fan).setVisibility(View.GONE);
        }
        ImageView img = helper.getView(R.id.iv_item_youshoplist_thumb);
        GlideUtil.getIntance().loaderOtherBg(context, img, data.getThumb(), R.drawable.img_you_default_image);
    }

    /**
     * Empties the backing list in place. No change notification is sent here, so the rows on
     * screen stay until the adapter is next notified.
     */
    public void cleanRV() {
        mData.clear();
    }
}
