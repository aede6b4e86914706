/*
 * Binds one mall entry to an item_mall row and turns a tap on that row into a WebActivity launch.
 * onBindViewHolder writes the entry's name and thumbnail into the row, then packs the entry's
 * fields into a Bundle that WebActivity reads back by key, with status 1 so that screen takes its
 * mall path.
 */
package com.fenvonix.app.youhui.mall.cell;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.durian.lib.baseRecyclerView.base.RVBaseCell;
import com.durian.lib.baseRecyclerView.base.RVBaseViewHolder;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;
import com.fenvonix.app.youhui.mall.entity.MallEntity;
import com.fenvonix.app.youhui.mall.page.WebActivity;

public class MallCell extends RVBaseCell<MallEntity.ResponseDataBean.ListsBean> {
    /**
     * Context given by the caller (MallFragment passes its activity), used both for image loading
     * and to start WebActivity.
     */
    private Context mContext;

    public MallCell(Context mContext, MallEntity.ResponseDataBean.ListsBean data) {
        super(data);
        this.mContext = mContext;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mall, null));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        holder.getTextView(R.id.tv_item_mall).setText(mData.getName());
        GlideUtil.getIntance().loaderImg(mContext, holder.getImageView(R.id.img_item_mall), mData.getThumb());
        holder.getView(R.id.ll_item_mall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    Intent intent = new Intent(mContext, WebActivity.class);
                    Bundle bundle = new Bundle();
                    // title and name both come from getName: WebActivity shows title in its bar
                    // and hands name to MallDialog, while btnName, taken from getTitle, labels its
                    // bottom button.
                    bundle.putString("title", mData.getName());
                    bundle.putString("url", mData.getUrl());
                    bundle.putString("thumb", mData.getThumb());
                    bundle.putString("name", mData.getName());
                    bundle.putString("btnName", mData.getTitle());
                    // 1 equals WebActivity.MALL, which makes WebActivity show the dialog, read
                    // mallId and keep the bottom bar; 0 would hide that bar.
                    bundle.putInt("status", 1);
                    bundle.putString("mallId", mData.getMall_id());
                    // WebActivity reads every value through getBundleExtra("bundle"), so these
                    // keys must stay nested under this one extra.
                    intent.putExtra("bundle", bundle);
                    mContext.startActivity(intent);
            }
        });
    }
}
