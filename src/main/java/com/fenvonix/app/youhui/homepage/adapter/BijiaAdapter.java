/*
 * Binds each price-comparison entry to an item_bijia row. The row shows the platform name, a price
 * and the platform icon, and tapping the "see" image opens WebJsActivity for that platform's page.
 */
package com.fenvonix.app.youhui.homepage.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.adapterBase.CommonBaseAdapter;
import com.fenvonix.app.youhui.durian.newBase.adapterBase.ViewHolder;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;
import com.fenvonix.app.youhui.homepage.entity.BijiaBean;
import com.fenvonix.app.youhui.user.page.WebJsActivity;
import com.fenvonix.app.youhui.utils.Arith;

import java.util.List;

public class BijiaAdapter extends CommonBaseAdapter<BijiaBean.ResponseDataBean.ListsBean> {

    public BijiaAdapter(Context context, List<BijiaBean.ResponseDataBean.ListsBean> datas, boolean isOpenLoadMore) {
        super(context, datas, isOpenLoadMore);
    }

    @Override
    protected void convert(final ViewHolder holder, final BijiaBean.ResponseDataBean.ListsBean data) {

        holder.setText(R.id.tv_item_bijia_label,data.getPlatform_name());
        // The raw price is divided by 100 through Arith.div_text, so a price of 12345 is shown as
        // ¥ followed by the quotient 123.45.
        holder.setText(R.id.tv_item_bijia_price,"¥"+Arith.div_text(data.getPrice(),100));
        GlideUtil.getIntance().loaderImg(mContext,holder.getImg(R.id.img_item_bijia),data.getPlatform_icon());
        // The extras are nested in a Bundle stored under "bundle". The view URL goes under the key
        // "context", with the title and type 0, so the receiver must read them from that bundle
        // rather than from the intent directly.
        holder.getView(R.id.img_item_bijia_see).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(mContext, WebJsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("context", data.getView_url());
                bundle.putString("title", data.getPlatform_name());
                bundle.putInt("type", 0);
                mIntent.putExtra("bundle", bundle);
                mContext.startActivity(mIntent);
            }
        });
    }

    @Override
    protected int getItemLayoutId() {
        // Each row is inflated from this layout by CommonBaseAdapter.
        return R.layout.item_bijia;
    }
}
