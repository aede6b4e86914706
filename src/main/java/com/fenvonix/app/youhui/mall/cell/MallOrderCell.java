/*
 * Binds one order entry into an item_mall_order row: its code, time, amount, the fan_you_icon_info
 * text and a thumbnail. The row has no click handling.
 */
package com.fenvonix.app.youhui.mall.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.durian.lib.baseRecyclerView.base.RVBaseCell;
import com.durian.lib.baseRecyclerView.base.RVBaseViewHolder;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;
import com.fenvonix.app.youhui.mall.entity.MallOrderEntity;
import com.fenvonix.app.youhui.utils.Arith;

public class MallOrderCell extends RVBaseCell<MallOrderEntity.ResponseDataBean.ListsBean> {
    Context mContext;

    public MallOrderCell(Context mContext, MallOrderEntity.ResponseDataBean.ListsBean data) {
        super(data);
        this.mContext = mContext;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mall_order, null));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        holder.setText(R.id.tv_item_mall_order_num, mData.getOrder_code());
        holder.setText(R.id.tv_item_mall_order_time, mData.getOrder_time());
        // The raw sales value is divided by 100.0 through Arith.div_text and then prefixed with ¥.
        // For example, sales of 1250 give 1250 / 100.0 = 12.5, which div_text then formats.
        holder.setText(R.id.tv_item_mall_order_amount, "¥" + Arith.div_text(mData.getSales(), 100.0));
        holder.setText(R.id.tv_item_mall_order_amount_out, mData.getFan_you_icon_info());
        // Uses loaderCornersImg for this thumbnail, unlike the loaderImg call in MallCell.
        GlideUtil.getIntance().loaderCornersImg(mContext, holder.getImageView(R.id.img_item_mall_order), mData.getThumb());
    }
}
