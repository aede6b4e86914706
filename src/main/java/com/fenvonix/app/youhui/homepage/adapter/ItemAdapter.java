/*
 * Shows ShopListBean products in one of two row layouts, chosen by the shared GridLayoutManager's
 * current span count. A count of one gives the large item_hui_listview row and any other count
 * gives the small item_you_v row. The holder looks up different view ids per type. Binding fills
 * title, monthly sales, a price with a shrunk currency sign, two coin amounts divided by 100, an
 * optional tips label, a stock overlay and the thumbnail. A tap opens product detail through
 * MyUtil. Existing rows keep their old type until RecyclerView rebinds them, so after changing the
 * span count the caller must refresh the adapter.
 */
package com.fenvonix.app.youhui.homepage.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;
import com.fenvonix.app.youhui.durian.newUtils.MyUtil;
import com.fenvonix.app.youhui.homepage.entity.ShopListBean;
import com.fenvonix.app.youhui.utils.Arith;

import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {
    private List<ShopListBean.ResponseDataBean.ListsBean> mItems;
    private static final int VIEW_TYPE_SMALL = 1;
    private static final int VIEW_TYPE_BIG = 2;
    /**
     * This layout manager is read rather than owned. Its span count at query time decides the view
     * type of every position at once.
     */
    private GridLayoutManager mLayoutManager;
    public static final int SPAN_COUNT_ONE = 1;
    public static final int SPAN_COUNT_TWO = 2;
    Context content;


    public ItemAdapter(List<ShopListBean.ResponseDataBean.ListsBean> items, GridLayoutManager layoutManager,Context context) {
        mItems = items;
        mLayoutManager = layoutManager;
        content = context;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type ignores position: with span count 1 every item is VIEW_TYPE_BIG, and with
        // 2 every item is VIEW_TYPE_SMALL.
        if (mLayoutManager.getSpanCount() == 1) {
            return VIEW_TYPE_BIG;
        }
        return VIEW_TYPE_SMALL;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == VIEW_TYPE_BIG) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hui_listview, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_you_v, parent, false);
        }
        // The view type is passed on so the holder knows which set of view ids to look up.
        return new ItemViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // The item is final so the click listener below can capture it.
        final ShopListBean.ResponseDataBean.ListsBean data = mItems.get(position);

        holder.shoplist_title.setText(data.getTitle());
        // A sale count of 1000 gives "月销1000笔".
        holder.shoplist_sales.setText("月销" + data.getSale_num() + "笔");

        //整个字符串
        SpannableString spannableString1 = new SpannableString("¥" + Arith.div_text(Double.valueOf(data.getPrice()), 100));
        //大字体 < 1 表示缩小
        RelativeSizeSpan sizeSpan01 = new RelativeSizeSpan(0.7f);
        // num = 1 limits the 0.7 scale to index 0, the "¥" sign only. A price of 9900 becomes "¥"
        // plus the quotient 99, with just the sign shrunk.
        int num = 1;
        //字符串 0 到 num 应用 sizeSpan
        spannableString1.setSpan(sizeSpan01, 0, num, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.shoplist_price.setText(spannableString1);
        // Both coin amounts are divided by 100 like the price, then get the suffix 元 or 优币.
        holder.tv_list_di.setText((Arith.div_text(data.getMax_you_coin(), 100) + "元"));
        holder.tv_list_song.setText(Arith.div_text(data.getMax_fan_you_coin(), 100) + "优币");

        // getTips must be non-null. An empty string hides the label, and both branches set the
        // visibility so a recycled row never keeps the previous item's state.
        if(!data.getTips().equals("")){
            holder.purchasing.setVisibility(View.VISIBLE);
            holder.purchasing.setText(data.getTips());
        }else holder.purchasing.setVisibility(View.GONE);

        // A no_stock value of 1 hides the sold-out overlay; any other value, including 0, shows
        // it.
        if (data.getNo_stock() == 1) {
            holder.rl_product_has_gone.setVisibility(View.GONE);
        } else {
            holder.rl_product_has_gone.setVisibility(View.VISIBLE);
        }
        GlideUtil.getIntance().loaderImg(content, holder.shoplist_img, data.getThumb());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FLAG_ACTIVITY_CLEAR_TOP is passed along with the detail type and product id.
                MyUtil.getInstence().openProductDetail(content, data.getDetail_type(), data.getProduct_id(), Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Title, sales, price and image use different ids per layout. tv_list_di, tv_list_song,
     * rl_product_has_gone and purchasing use the same ids in both, so both layouts must contain
     * them; otherwise findViewById returns null and binding throws.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView shoplist_img;
        TextView shoplist_title;
        TextView shoplist_sales;
        TextView shoplist_price;
        TextView tv_list_di;
        TextView tv_list_song;
        RelativeLayout rl_product_has_gone;
        TextView purchasing;
        public ItemViewHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType == VIEW_TYPE_BIG) {
                shoplist_img = (ImageView) itemView.findViewById(R.id.shoplist_img_h);
                shoplist_title = (TextView) itemView.findViewById(R.id.shoplist_title_h);
                // In the large layout the sales text goes into tv_inventory.
                shoplist_sales = (TextView) itemView.findViewById(R.id.tv_inventory);
                shoplist_price = (TextView) itemView.findViewById(R.id.shoplist_price_h);
                tv_list_di = (TextView) itemView.findViewById(R.id.tv_list_di);
                tv_list_song = (TextView) itemView.findViewById(R.id.tv_list_song);
            } else {
                shoplist_img = (ImageView) itemView.findViewById(R.id.shoplist_img_v);
                shoplist_title = (TextView) itemView.findViewById(R.id.shoplist_title_v);
                shoplist_sales = (TextView) itemView.findViewById(R.id.shoplist_sales_v);
                shoplist_price = (TextView) itemView.findViewById(R.id.shoplist_price_v);
                tv_list_di = (TextView) itemView.findViewById(R.id.tv_list_di);
                tv_list_song = (TextView) itemView.findViewById(R.id.tv_list_song);
            }
            rl_product_has_gone = (RelativeLayout) itemView.findViewById(R.id.rl_product_has_gone);
            purchasing = (TextView)itemView.findViewById(R.id.purchasing);
        }
    }
}
