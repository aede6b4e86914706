/*
 * Binds subcategories to rows, showing each name and a thumbnail loaded through GlideUtil. Tapping
 * a row starts CategoryActivity with a bundle, stored under the extra key "bundle", that holds the
 * parent category id, the subcategory id and name, and the tag "category".
 */
package com.fenvonix.app.youhui.category.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.durian.lib.baserRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.durian.lib.baserRecyclerViewAdapterHelper.BaseViewHolder;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.category.page.CategoryFragment;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;
import com.fenvonix.app.youhui.newHome.entity.GetCategoryEntity;
import com.fenvonix.app.youhui.newHome.page.CategoryActivity;

public class CategoryTwoAdapter extends BaseQuickAdapter<GetCategoryEntity.ResponseDataBean.ListsBean, BaseViewHolder> {

    public CategoryTwoAdapter() {
        super(R.layout.item_category_two, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GetCategoryEntity.ResponseDataBean.ListsBean item) {
        helper.setText(R.id.tv_category_two_name, item.getName());
        GlideUtil.getIntance().loaderImg(mContext, (ImageView) helper.getView(R.id.img_category_two), item.getThumb());
        // The listener is set again on every bind so that a recycled row opens the item it
        // currently shows, which is captured through the final parameter.
        helper.getView(R.id.rl_category_two).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(mContext, CategoryActivity.class);
                Bundle bundle = new Bundle();
                // The parent id is read from the static CategoryFragment.nowCategoryId when the
                // row is tapped, not when it is bound, so it is whichever value is current at
                // click time.
                bundle.putString("categoryId", CategoryFragment.nowCategoryId);
                bundle.putString("categorySubId", item.getCategory_id());
                bundle.putString("categoryName", item.getName());
                bundle.putString("tag", "category");
                mIntent.putExtra("bundle", bundle);
                mContext.startActivity(mIntent);
            }
        });
    }

    /**
     * Empties the backing list and redraws, so rows can be rebuilt from a fresh load.
     */
    public void cleanRV() {
        mData.clear();
        notifyDataSetChanged();
    }

}
