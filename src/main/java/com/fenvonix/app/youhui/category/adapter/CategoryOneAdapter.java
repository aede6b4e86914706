/*
 * Binds top-level categories to list rows, showing each name. The item whose check flag is set
 * gets a white background and a visible marker view; the other rows get a grey background with the
 * marker hidden.
 */
package com.fenvonix.app.youhui.category.adapter;

import android.graphics.Color;
import android.view.View;

import com.durian.lib.baserRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.durian.lib.baserRecyclerViewAdapterHelper.BaseViewHolder;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.newHome.entity.GetAllCategoryEntity;

public class CategoryOneAdapter extends BaseQuickAdapter<GetAllCategoryEntity.ResponseDataBean.ListsBean, BaseViewHolder> {

    public CategoryOneAdapter() {
        super(R.layout.item_category_one, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetAllCategoryEntity.ResponseDataBean.ListsBean item) {
        helper.setText(R.id.tv_item_category_one, item.getName());
        // Both branches set both the background and the marker because recycled holders keep the
        // state of the item they showed before.
        if (item.isCheck()) {
            helper.getView(R.id.tv_item_category_one).setBackgroundColor(Color.parseColor("#ffffff"));
            helper.getView(R.id.v_item_category_one).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_item_category_one).setBackgroundColor(Color.parseColor("#f6f6f6"));
            helper.getView(R.id.v_item_category_one).setVisibility(View.GONE);
        }
    }

    /**
     * Empties the backing list and redraws, so rows can be rebuilt from a fresh load.
     */
    public void cleanRV() {
        mData.clear();
        notifyDataSetChanged();
    }
}
