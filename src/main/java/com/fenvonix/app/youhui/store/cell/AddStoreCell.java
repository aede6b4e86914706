/*
 * List cell for one store entry. It binds the shop name and insert time into item_add_store. Its
 * button posts a RemoveStoreEvent on the RxBus carrying the bound position and the shop branch id,
 * and whatever subscribes to that event performs the removal.
 */
package com.fenvonix.app.youhui.store.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.durian.lib.baseRecyclerView.base.RVBaseCell;
import com.durian.lib.baseRecyclerView.base.RVBaseViewHolder;
import com.durian.lib.bus.RxBus;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.event.RemoveStoreEvent;
import com.fenvonix.app.youhui.store.entity.GetAddStoreEntity;

/**
 * 门店列表
 */

public class AddStoreCell extends RVBaseCell<GetAddStoreEntity.ResponseDataBean.ListsBean> {

    public AddStoreCell(GetAddStoreEntity.ResponseDataBean.ListsBean listsBean) {
        super(listsBean);
    }

    @Override
    public int getItemType() {
        // Every cell of this class reports type 0.
        return 0;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_store, parent, false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, final int position) {
        holder.setText(R.id.tv_item_add_store_name, mData.getShop_name());
        holder.setText(R.id.tv_item_add_store_time, mData.getInsert_time());
        holder.getButton(R.id.btn_item_add_store).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an event is sent; this cell does not remove anything from the list itself.
                RxBus.getInstance().post(new RemoveStoreEvent(position, mData.getShop_branch_id()));
            }
        });
    }
}
