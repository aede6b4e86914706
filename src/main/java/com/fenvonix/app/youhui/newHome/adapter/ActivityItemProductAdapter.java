/*
 * Binds one product cell in an activity section's grid. It fills the name, a coupon label when
 * there is one, the struck-through original price and the current price. It sizes the image
 * square-ish to a third of the screen width, adds a video badge, and opens the product detail on
 * tap.
 */
package com.fenvonix.app.youhui.newHome.adapter;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.RelativeLayout;

import com.durian.lib.baserRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.durian.lib.baserRecyclerViewAdapterHelper.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;
import com.fenvonix.app.youhui.durian.newUtils.MyUtil;
import com.fenvonix.app.youhui.newHome.entity.ActivityDateEntity;
import com.fenvonix.app.youhui.utils.Arith;
import com.fenvonix.app.youhui.utils.GetData;

import java.util.List;

public class ActivityItemProductAdapter extends BaseQuickAdapter<ActivityDateEntity.ResponseDataBean.ListsBean.ProductBean, BaseViewHolder> {
    public ActivityItemProductAdapter(List<ActivityDateEntity.ResponseDataBean.ListsBean.ProductBean> data) {
        super(R.layout.item_tab_home_activity_item_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ActivityDateEntity.ResponseDataBean.ListsBean.ProductBean item) {

        RoundedImageView roundedImageView = helper.getView(R.id.img_tab_home_activity_item);
        GlideUtil.getIntance().loaderCornersImg(mContext, roundedImageView, item.getThumb());

        helper.setText(R.id.tv_tab_home_activity_item_name, item.getTitle());

        // The discount label shows only for non-null, non-empty coupon text; otherwise it is
        // hidden, so a recycled cell never keeps an older label.
        if (item.getCoupon_text() != null && !item.getCoupon_text().isEmpty()) {
            helper.getView(R.id.tv_tab_home_activity_item_discount).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_tab_home_activity_item_discount, item.getCoupon_text());
        } else {
            helper.getView(R.id.tv_tab_home_activity_item_discount).setVisibility(View.GONE);
        }

        // The price is divided by 100.0 before formatting, so 1990 gives 19.9. The strikethrough
        // spans the whole string, leading space included.
        SpannableString spannable_new_rebate = new SpannableString(" \u00A5" + Arith.div_text2(item.getOriginal_price(), 100.0));
        spannable_new_rebate.setSpan(new StrikethroughSpan(), 0, spannable_new_rebate.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_tab_home_activity_item_price_original, spannable_new_rebate);
        // The current price uses the same divide-by-100 rule, without the space or the
        // strikethrough.
        helper.setText(R.id.tv_tab_home_activity_item_price, "\u00A5" + Arith.div_text2(item.getPrice(), 100.0));


        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) roundedImageView.getLayoutParams(); //取控件当前的布局参数

        // The image is a third of the screen width tall, matching the three-column grid set up in
        // ActivityAdapter.
        linearParams.height = GetData.getScreenWidth() / 3;

        roundedImageView.setLayoutParams(linearParams); //使设置好的布局参数应用到控件

        roundedImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the product detail for this detail type and product id, with
                // FLAG_ACTIVITY_CLEAR_TOP.
                MyUtil.getInstence().openProductDetail(mContext, item.getDetail_type(), item.getProduct_id(), Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        });

        // The video badge shows only when is_video is exactly 1; any other value hides it.
        if (item.getIs_video() == 1) {
            helper.getView(R.id.img_tab_home_product_item_video).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.img_tab_home_product_item_video).setVisibility(View.GONE);
        }


    }
}
