/*
 * Binds one researcher list entry into a row: name, phone and shop name as text, the avatar
 * through GlideUtil, and a button that posts a RemoveResearchersEvent on RxBus with the row
 * position and phone, so whichever subscriber listens for that event handles the removal.
 */
package com.fenvonix.app.youhui.store.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.durian.lib.baseRecyclerView.base.RVBaseCell;
import com.durian.lib.baseRecyclerView.base.RVBaseViewHolder;
import com.durian.lib.bus.RxBus;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;
import com.fenvonix.app.youhui.event.RemoveResearchersEvent;
import com.fenvonix.app.youhui.store.entity.GetResearchersEntity;

/**
 * 收银员列表
 */

public class GetResearchersListCell extends RVBaseCell<GetResearchersEntity.ResponseDataBean.ListsBean> {
    /**
     * Held so GlideUtil has a Context when it loads the avatar at bind time.
     */
    private Context mContext;

    public GetResearchersListCell(Context mContext, GetResearchersEntity.ResponseDataBean.ListsBean listsBean) {

        super(listsBean);
        this.mContext = mContext;

    }

    @Override
    public int getItemType() {
        // Every cell of this class reports type 0, so all rows share one view type.
        return 0;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_researchers_list, null));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, final int position) {
        holder.setText(R.id.tv_item_researchers_name,mData.getNickname());
        holder.setText(R.id.tv_item_researchers_phone,mData.getPhone());
        holder.setText(R.id.tv_item_researchers_store,mData.getShop_name());
        GlideUtil.getIntance().loaderImg(mContext, holder.getImageView(R.id.img_item_researchers), mData.getAvatar());
        // The listener is set again on every bind and replaces the previous one, so a recycled row
        // posts the position and phone from its latest bind, not from an earlier entry.
        holder.getButton(R.id.btn_item_researchers).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus.getInstance().post(new RemoveResearchersEvent(position,mData.getPhone()));
            }
        });
    }
}
