/*
 * Shows each category as a button labelled with its name. Button taps are registered as child
 * clicks, so they reach the adapter's child-click listener rather than the item click.
 */
package com.fenvonix.app.youhui.newHome.adapter;

import android.widget.Button;

import com.durian.lib.baserRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.durian.lib.baserRecyclerViewAdapterHelper.BaseViewHolder;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.newHome.entity.GetCategoryEntity;

import java.util.List;

public class CategoryAdapter extends BaseQuickAdapter<GetCategoryEntity.ResponseDataBean.ListsBean, BaseViewHolder> {


    public CategoryAdapter(List<GetCategoryEntity.ResponseDataBean.ListsBean> lists) {
        super(R.layout.item_category,lists);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetCategoryEntity.ResponseDataBean.ListsBean item) {
        // Registering the id routes taps on the button to the adapter's child-click listener.
        helper.addOnClickListener(R.id.btn_item_category);
        Button btn = helper.getView(R.id.btn_item_category);
        btn.setText(item.getName());
    }
}
