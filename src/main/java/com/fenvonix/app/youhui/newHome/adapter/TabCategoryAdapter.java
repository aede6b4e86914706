/*
 * Fills a category grid: each cell shows an icon and a name, and the icon is sized from the screen
 * width. Tapping a cell opens `CategoryActivity` with a bundle holding the parent category id
 * given to the constructor, a sub-category id, a name and the tag "category". The last cell sends
 * the first entry's id and name instead of its own.
 */
package com.fenvonix.app.youhui.newHome.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.durian.lib.baserRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.durian.lib.baserRecyclerViewAdapterHelper.BaseViewHolder;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;
import com.fenvonix.app.youhui.newHome.entity.TabCategoryEntity;
import com.fenvonix.app.youhui.newHome.page.CategoryActivity;
import com.fenvonix.app.youhui.utils.GetData;

public class TabCategoryAdapter extends BaseQuickAdapter<TabCategoryEntity.ResponseDataBean.ListsBean, BaseViewHolder> {
    /**
     * This parent category id is put into the bundle of every cell's click.
     */
    private String categoryId = "";

    public TabCategoryAdapter(String categoryId) {
        super(R.layout.item_tab_category);
        this.categoryId = categoryId;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final TabCategoryEntity.ResponseDataBean.ListsBean item) {
        ImageView img = helper.getView(R.id.img_item_tab_category);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) img.getLayoutParams();
        // A `category_id` of "0" shows the bundled `category_more` icon; any other id loads the
        // item's thumbnail.
        if (!item.getCategory_id().equals("0")) {
            GlideUtil.getIntance().loaderNoAll(mContext, img, item.getThumb());
        } else {
            img.setImageResource(R.mipmap.category_more);

        }
        // The height is an eighth of the screen width; for example, a width of 1080 gives 135. The
        // layout weight is set to the same number.
        linearParams.height = (GetData.getScreenWidth() / 8) * 1;
        linearParams.weight = (GetData.getScreenWidth() / 8) * 1;
        img.setLayoutParams(linearParams);
        helper.setText(R.id.tv_item_tab_category, item.getName());
        // The listener is set on every bind and reads the cell's layout position at click time to
        // choose which entry to send.
        helper.getView(R.id.ll_tab_category).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(mContext, CategoryActivity.class);
                Bundle bundle = new Bundle();
                // the last cell is the "more" entry and opens the first category
                if (helper.getLayoutPosition() == mData.size() - 1) {
                    bundle.putString("categoryId", categoryId);
                    bundle.putString("categorySubId", mData.get(0).getCategory_id());
                    bundle.putString("categoryName", mData.get(0).getName());
                } else {
                    bundle.putString("categoryId", categoryId);
                    // Other cells send the id of the entry at the clicked position and the name of
                    // the item bound to this cell.
                    bundle.putString("categorySubId", mData.get(helper.getLayoutPosition()).getCategory_id());
                    bundle.putString("categoryName", item.getName());
                }
                // The "category" tag goes into the bundle, and the whole bundle is passed under
                // the extra "bundle".
                bundle.putString("tag", "category");
                mIntent.putExtra("bundle", bundle);
                mContext.startActivity(mIntent);
            }
        });


    }

    /**
     * Clears the list and redraws it.
     */
    public void cleanCategory() {
        mData.clear();
        notifyDataSetChanged();
    }

}
