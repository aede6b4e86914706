/*
 * Binds one list entry to a row showing nickname, time, paid amount, platform name, status name,
 * credited amount and avatar. The constructor stores the data item through the base cell together
 * with a Context for image loading. The recycler machinery then uses onCreateViewHolder to build
 * the row and onBindViewHolder to fill it from mData.
 */
package com.fenvonix.app.youhui.report.cell;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.durian.lib.baseRecyclerView.base.RVBaseCell;
import com.durian.lib.baseRecyclerView.base.RVBaseViewHolder;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;
import com.fenvonix.app.youhui.report.entity.FreezeAmountListsBean;
import com.fenvonix.app.youhui.utils.Arith;

public class OrderNumCell extends RVBaseCell<FreezeAmountListsBean.ResponseDataBean.ListsBean> {

    /**
     * Kept only so GlideUtil has a Context when it loads the avatar.
     */
    Context mContext;

    public OrderNumCell(Context mContext, FreezeAmountListsBean.ResponseDataBean.ListsBean mData) {
        super(mData);
        this.mContext = mContext;
    }

    @Override
    public int getItemType() {
        // Every OrderNumCell reports type 0, so all rows of this cell share one view type and can
        // reuse each other's holders.
        return 0;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated without a parent, and the new view is wrapped in a plain
        // RVBaseViewHolder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_num, null);
        return new RVBaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {

        holder.setText(R.id.tv_item_order_num_name, mData.getNickname());
        holder.setText(R.id.tv_item_order_num_time, mData.getCtime());
        // pay_money is divided by 100.0 before display. For example, a value of 1250 divides to
        // 12.5, which Arith.div_text formats and which is shown after the ¥ sign.
        holder.setText(R.id.tv_item_order_num_buy_price, "¥" + Arith.div_text(mData.getPay_money(), 100.0));

        holder.setText(R.id.tv_item_order_num_type, mData.getPlatform_name());
        // Both the amount and its status label are recoloured on every bind, because reused
        // holders keep the colour from their last row. A status of "1" gives one colour, and every
        // other value gives the other.
        if (mData.getBalance_status().equals("1")) {
            holder.getTextView(R.id.tv_item_order_num_price).setTextColor(Color.parseColor("#3fc73f"));
            holder.getTextView(R.id.tv_item_order_num_price_type).setTextColor(Color.parseColor("#3fc73f"));
        } else {
            holder.getTextView(R.id.tv_item_order_num_price).setTextColor(Color.parseColor("#f23030"));
            holder.getTextView(R.id.tv_item_order_num_price_type).setTextColor(Color.parseColor("#f23030"));
        }
        holder.setText(R.id.tv_item_order_num_price_type, mData.getStatus_name());
        // money is also divided by 100.0 and always gets a plus sign. For example, 300 divides to
        // 3.0 and appears after the "+".
        holder.setText(R.id.tv_item_order_num_price, "+" + Arith.div_text(mData.getMoney(), 100.0));

        // The avatar is loaded asynchronously with rounded corners into the row's image view.
        GlideUtil.getIntance().loaderCornersImg(mContext, holder.getImageView(R.id.img_item_order_num), mData.getAvatar());

    }

}
