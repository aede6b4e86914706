/*
 * Binds inventory rows to item_my_inventory. Each row shows the title, the remaining quantity, a
 * price and a rounded-corner thumbnail loaded through GlideUtil. The activity appends rows via
 * addData and wipes them with cleanRV on refresh.
 */
package com.fenvonix.app.youhui.marketingCenter;

import android.content.Context;
import android.widget.ImageView;

import com.durian.lib.baserRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.durian.lib.baserRecyclerViewAdapterHelper.BaseViewHolder;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;
import com.fenvonix.app.youhui.utils.Arith;

public class MyInventoryAdapter extends BaseQuickAdapter<MyInventoryEntity.ResponseDataBean.ListsBean, BaseViewHolder> {
    Context context;

    public MyInventoryAdapter(Context context) {
        super(R.layout.item_my_inventory, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyInventoryEntity.ResponseDataBean.ListsBean item) {
        helper.setText(R.id.tv_item_my_iventory_title, item.getTitle());
        helper.setText(R.id.tv_item_my_iventory_volume, "剩余" + item.getSurplus_num());
        helper.setText(R.id.tv_item_my_iventory_price, "\u00A5" + Arith.div_text(item.getPrice(), 100.0));
        GlideUtil.getIntance().loaderCornersBgImg(context, (ImageView) helper.getView(R.id.img_item_my_iventory), item.getThumb(), R.drawable.default_image);
    }

    public void cleanRV() {
        // Clears the backing list in place and then redraws every row. Refresh calls it before
        // page 1 reloads.
        mData.clear();
        notifyDataSetChanged();
    }
}
