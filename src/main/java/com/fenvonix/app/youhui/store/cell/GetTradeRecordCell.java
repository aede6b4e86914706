/*
 * Binds one trade record into a row: nickname, insert time, an amount shown with a plus sign, a
 * coin figure shown with a minus sign, and an avatar loaded with rounded corners through
 * GlideUtil.
 */
package com.fenvonix.app.youhui.store.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.durian.lib.baseRecyclerView.base.RVBaseCell;
import com.durian.lib.baseRecyclerView.base.RVBaseViewHolder;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;
import com.fenvonix.app.youhui.store.entity.GetTradeRecordEntity;
import com.fenvonix.app.youhui.utils.Arith;

/**
 * 交易记录列表
 */

public class GetTradeRecordCell extends RVBaseCell<GetTradeRecordEntity.ResponseDataBean.ListsBean> {
    /**
     * Context passed to GlideUtil when the avatar is loaded.
     */
    private Context mContext ;

    public GetTradeRecordCell(Context mContext, GetTradeRecordEntity.ResponseDataBean.ListsBean listsBean) {
        super(listsBean);
        this.mContext = mContext ;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trade_record, null));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        holder.setText(R.id.tv_item_trade_record_name,mData.getNickname());
        holder.setText(R.id.tv_item_trade_record_time,mData.getInsert_time());
        // Both figures go through Arith.div_text with 100.0, so a stored 1250 is shown as 12.5 in
        // whatever format div_text produces, then prefixed with + here and - on the next line.
        holder.setText(R.id.tv_item_trade_record_amount,"+" +Arith.div_text(mData.getTrade_money(),100.0));
        holder.setText(R.id.tv_item_trade_record_amount_out,"-"+Arith.div_text(mData.getFan_you_coin(),100.0));
        GlideUtil.getIntance().loaderCornersImg(mContext,holder.getImageView(R.id.img_item_trade_record_icon),mData.getAvatar());
    }
}
