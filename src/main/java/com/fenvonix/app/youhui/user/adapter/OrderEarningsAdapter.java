/*
 * Renders each order-earnings item as a row whose labels come from the server with the values, so
 * each line reads label, full-width colon, value. The paid amount is divided by 100 for display,
 * and the colour of the status text comes straight from the item. A copy button, shown only for
 * role 1, puts the order number on the clipboard. cleanRV clears the data and refreshes the list.
 */
package com.fenvonix.app.youhui.user.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.durian.lib.baserRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.durian.lib.baserRecyclerViewAdapterHelper.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;
import com.fenvonix.app.youhui.durian.newUtils.MyUtil;
import com.fenvonix.app.youhui.user.entity.OrderEarningsEntity;
import com.fenvonix.app.youhui.utils.Arith;
import com.fenvonix.app.youhui.utils.IHDUtils;

public class OrderEarningsAdapter extends BaseQuickAdapter<OrderEarningsEntity.ResponseDataBean.ListsBean, BaseViewHolder> {
    public OrderEarningsAdapter() {
        super(R.layout.item_order_earnings, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderEarningsEntity.ResponseDataBean.ListsBean item) {
        RoundedImageView img = helper.getView(R.id.img_order_earnings_icon);
        GlideUtil.getIntance().loaderCornersImg(mContext, img, item.getAvatar());
        helper.setText(R.id.tv_order_earnings_name, item.getNickname());
        helper.setText(R.id.tv_order_earnings_order_num, item.getOrder_number_text() + "：" + item.getOrder_number());
        helper.setText(R.id.tv_order_earnings_time, item.getCreate_time_text() + "：" + item.getCtime());
        // The amount paid is divided by 100 through Arith.div_text2; for example, a pay_money of
        // 1250 is shown as 12.5 in the format div_text2 produces.
        helper.setText(R.id.tv_order_earnings_expense, item.getPlatform_name() + "：¥" + Arith.div_text2(item.getPay_money(), 100));
        helper.setText(R.id.tv_order_earnings_account_time, item.getFinal_time_text() + "：" + item.getFinal_time());
        TextView tv = helper.getView(R.id.tv_order_earnings_price);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
        // item's colour must be a valid form such as "#RRGGBB".
        tv.setTextColor(Color.parseColor(item.getColor()));
        tv.setText(item.getMoney_text() + "\n" + item.getStatus_name());
        helper.getView(R.id.tv_order_earnings_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the raw order number without its label, then shows a confirmation
                // message.
                MyUtil.getInstence().copyShearPlate(mContext, item.getOrder_number());
                IHDUtils.showMessage("复制成功");
            }
        });
        // Visibility is set in both branches on every bind because rows are recycled; setting it
        // in only one branch would leave a stale state from an earlier item.
        if (item.getRole() == 1) {
            helper.getView(R.id.tv_order_earnings_copy).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_order_earnings_copy).setVisibility(View.GONE);
        }
    }

    public void cleanRV() {
        mData.clear();
        notifyDataSetChanged();
    }
}
