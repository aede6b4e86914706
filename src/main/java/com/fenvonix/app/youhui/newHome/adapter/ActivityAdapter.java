/*
 * Binds home-page activity sections. Each row has a banner image that opens ActivityListActivity
 * for that category. Below the banner sits a nested three-column grid of the section's products,
 * handled by ActivityItemProductAdapter.
 */
package com.fenvonix.app.youhui.newHome.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.durian.lib.baserRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.durian.lib.baserRecyclerViewAdapterHelper.BaseViewHolder;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;
import com.fenvonix.app.youhui.durian.newUtils.MyUtil;
import com.fenvonix.app.youhui.durian.newUtils.control.MyRecyclerView;
import com.fenvonix.app.youhui.newHome.entity.ActivityDateEntity;
import com.fenvonix.app.youhui.newHome.page.ActivityListActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityAdapter extends BaseQuickAdapter<ActivityDateEntity.ResponseDataBean.ListsBean, BaseViewHolder> {


    /**
     * This list is separate from the one passed to the constructor; setLists appends to it and
     * then redraws.
     */
    private List<ActivityDateEntity.ResponseDataBean.ListsBean> lists = new ArrayList<>();

    public ActivityAdapter(List<ActivityDateEntity.ResponseDataBean.ListsBean> lists) {
        super(R.layout.item_tab_home_activity_item, lists);

    }

    @Override
    protected void convert(BaseViewHolder helper, final ActivityDateEntity.ResponseDataBean.ListsBean item) {
        // The top row hides the background image; every other row shows it. The check runs on each
        // bind because rows are recycled.
        if (helper.getAdapterPosition() == 0) {
            helper.getView(R.id.img_tab_home_activity_threebg).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.img_tab_home_activity_threebg).setVisibility(View.VISIBLE);
        }


        ImageView img = helper.getView(R.id.img_tab_home_activity_item);
        GlideUtil.getIntance().loaderImg(mContext, img, item.getThumb());
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The category id, the sub-thumbnail URL and the category name travel inside a
                // Bundle stored under the extra key "bundle".
                Intent mIntent = new Intent(mContext, ActivityListActivity.class);
                Bundle b = new Bundle();
                b.putString("categoryId", item.getCategory_id());
                b.putString("imgUrl", item.getSub_thumb());
                b.putString("titleName", item.getCategory_name());
                mIntent.putExtra("bundle", b);
                mContext.startActivity(mIntent);
            }
        });

        MyRecyclerView rv = helper.getView(R.id.rv_tab_home_activity_item);
        // A new three-column grid manager and product adapter are made on every bind, so the
        // nested grid always shows this item's products.
        rv.setLayoutManager(MyUtil.getTableManager(mContext, 3));
        ActivityItemProductAdapter mAdapter = new ActivityItemProductAdapter(item.getProduct());
        rv.setAdapter(mAdapter);

    }

    public void setLists(List<ActivityDateEntity.ResponseDataBean.ListsBean> list) {
        lists.addAll(list);
        notifyDataSetChanged();
    }
}
