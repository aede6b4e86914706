/*
 * Binds each sales record to a row with a title, a thumbnail and a variable number of text lines.
 * The lines are built as TextViews at bind time. cleanRV empties the list before a refresh reloads
 * it.
 */
package com.fenvonix.app.youhui.marketingCenter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.durian.lib.baserRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.durian.lib.baserRecyclerViewAdapterHelper.BaseViewHolder;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;

public class SalesRecordAdapter extends BaseQuickAdapter<SalesRecordEntity.ResponseDataBean.ListsBean, BaseViewHolder> {

    Context context;

    /**
     * The base adapter starts with no data; rows arrive through addData.
     */
    public SalesRecordAdapter(Context context) {
        super(R.layout.item_sales_record, null);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, SalesRecordEntity.ResponseDataBean.ListsBean data) {
        helper.setText(R.id.tv_item_sales_record_title, data.getTitle());
        LinearLayout ll = helper.getView(R.id.ll_item_sales_record);
        // Recycled rows still hold the TextViews of their earlier item, so they are removed before
        // this item's lines are added.
        ll.removeAllViews();
        // One grey 15-size TextView per entry of getText(), each with 5 px top padding; an empty
        // list leaves the container empty.
        for (int i = 0; i < data.getText().size(); i++) {
            TextView t = new TextView(mContext);
            t.setText(data.getText().get(i));
            t.setTextColor(ContextCompat.getColor(mContext, R.color.cor_999999));
            t.setTextSize(15);
            t.setPadding(0, 5, 0, 0);
            ll.addView(t);
        }


        // The thumbnail loads with rounded corners through the context passed to the constructor,
        // and default_image is given as the placeholder.
        GlideUtil.getIntance().loaderCornersBgImg(context, (ImageView) helper.getView(R.id.img_item_sales_record), data.getThumb(), R.drawable.default_image);


    }

    /**
     * Drops all rows and redraws the list.
     */
    public void cleanRV() {
        mData.clear();
        notifyDataSetChanged();
    }
}
