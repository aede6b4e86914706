/*
 * List cell for picking a store. It binds the shop name into item_choose_store and makes the whole
 * row clickable. A tap posts a ChooseStoreEvent on the RxBus with the branch id and shop name, so
 * the subscriber receives both without looking the item up again.
 */
package com.fenvonix.app.youhui.store.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.durian.lib.baseRecyclerView.base.RVBaseCell;
import com.durian.lib.baseRecyclerView.base.RVBaseViewHolder;
import com.durian.lib.bus.RxBus;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.event.ChooseStoreEvent;
import com.fenvonix.app.youhui.store.entity.GetAddStoreEntity;

/**
 * 选择门店
 */

public class ChooseStoreCell extends RVBaseCell<GetAddStoreEntity.ResponseDataBean.ListsBean> {

    public ChooseStoreCell(GetAddStoreEntity.ResponseDataBean.ListsBean listsBean) {
        super(listsBean);
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_store, parent, false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        holder.setText(R.id.tv_item_choose_store_name, mData.getShop_name());
        // The listener sits on itemView, so a tap anywhere on the row counts.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mData is read at click time, which means the event carries the data of the item
                // this cell currently holds.
                RxBus.getInstance().post(new ChooseStoreEvent(mData.getShop_branch_id(), mData.getShop_name()));
            }
        });
    }
}
