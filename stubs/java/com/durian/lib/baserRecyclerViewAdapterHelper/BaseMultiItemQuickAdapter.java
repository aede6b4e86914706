/*
 * Stand-in for the maker's helper library com.durian.lib (no registry serves it), written from the
 * app's callers: a BaseQuickAdapter whose row layout follows each item's type.
 */
package com.durian.lib.baserRecyclerViewAdapterHelper;

import android.util.SparseIntArray;

import com.durian.lib.baserRecyclerViewAdapterHelper.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(0, data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    public void refreshNotifyItemChanged(int position) {
        notifyItemChanged(position + headerCount());
    }

    @Override
    int dataItemType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    int layoutId(int viewType) {
        return layouts.get(viewType);
    }
}
