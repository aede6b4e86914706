/*
 * Binds each activity entry to an item_activity row, which holds a banner image and a horizontal
 * nested RecyclerView of that activity's items. Tapping the banner routes by action.
 * "you_search_list" sends the params' module, platform, category, title, query and price range to
 * YouSortListActivity. Any other action sends the activity id and name to YouActivityListActivity.
 */
package com.fenvonix.app.youhui.homepage.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.adapterBase.CommonBaseAdapter;
import com.fenvonix.app.youhui.durian.newBase.adapterBase.ViewHolder;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;
import com.fenvonix.app.youhui.durian.newUtils.MyUtil;
import com.fenvonix.app.youhui.homepage.entity.YouActivityBean;
import com.fenvonix.app.youhui.homepage.page.you.YouActivityListActivity;
import com.fenvonix.app.youhui.homepage.page.you.YouSortListActivity;
import com.fenvonix.app.youhui.utils.GetData;

import java.util.List;

public class YouActivityAdapter extends CommonBaseAdapter<YouActivityBean.Response_data.Lists> {

    public YouActivityAdapter(Context context, List<YouActivityBean.Response_data.Lists> datas, boolean isOpenLoadMore) {
        super(context, datas, isOpenLoadMore);
    }

    @Override
    protected void convert(ViewHolder holder, final YouActivityBean.Response_data.Lists data) {
        // getImage must be non-null. Height and image are set only when an image URL is present;
        // otherwise the previous image is cleared.
        if(!data.getImage().isEmpty()){
            LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) holder.getImg(R.id.img_item_activity).getLayoutParams();
            // The height gives a 15:7 banner across the screen width; for a 1080 px screen, 1080 /
            // 15 * 7 = 504 px.
            linearParams.height = (int)(GetData.getScreenWidth() / 15 * 7);
            holder.getImg(R.id.img_item_activity).setLayoutParams(linearParams);
            // The rounded-corner loader shows img_you_default_cbigimage while loading.
            GlideUtil.getIntance().loaderCornersBgImg(mContext, holder.getImg(R.id.img_item_activity), data.getImage(), R.drawable.img_you_default_cbigimage);
        } else {
            // A load still running for the row's previous item is cancelled first.
            Glide.with(mContext).clear(holder.getImg(R.id.img_item_activity));
            // The height set by an earlier bind is not reset in this branch.
            holder.getImg(R.id.img_item_activity).setImageDrawable(null);
        }
        // The listener is set on every bind, so a tap works even when the image is empty.
        holder.getImg(R.id.img_item_activity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAction must be non-null, and the match against "you_search_list" is exact and
                // case-sensitive.
                if(data.getAction().equals("you_search_list")){
                    Intent intent = new Intent(mContext, YouSortListActivity.class);
                    // This branch reads getParams, which must be non-null for a search-list
                    // action.
                    intent.putExtra("module_id",data.getParams().getModule_id());
                    intent.putExtra("platform_id",data.getParams().getPlatform_id());
                    intent.putExtra("category_id",data.getParams().getCategory_id());
                    intent.putExtra("title",data.getParams().getSearch_title());
                    intent.putExtra("search_query",data.getParams().getSearch_query());
                    intent.putExtra("start_price",data.getParams().getStart_price());
                    intent.putExtra("end_price",data.getParams().getEnd_price());
                    mContext.startActivity(intent);
                }else {
                    Intent mIntent = new Intent(mContext, YouActivityListActivity.class);
                    mIntent.putExtra("id", data.getActivity_id());
                    mIntent.putExtra("name", data.getActivity_name());
                    mContext.startActivity(mIntent);
                }
            }
        });
        // A new horizontal adapter is built on each bind. When items are null, the adapter is
        // removed.
        RecyclerView rv = (RecyclerView) holder.getView(R.id.rv_item_activity);
        // A fresh horizontal layout manager is also set on each bind.
        rv.setLayoutManager(MyUtil.getHManager(mContext));
        if (data.getItems() != null) {
            // The nested adapter receives the action, items, params, id and name of this entry.
            rv.setAdapter(new YouActivityProductAdapter(mContext,data.getAction(), data.getItems(),data.getParams(),data.getActivity_id(),data.getActivity_name()));
        } else {
            rv.setAdapter(null);
        }
    }

    @Override
    protected int getItemLayoutId() {
        // Each row is inflated from this layout by CommonBaseAdapter.
        return R.layout.item_activity;
    }
}
