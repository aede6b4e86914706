/*
 * Binds a list of promoted products followed by one extra trailing tile. The adapter reports one
 * more item than the list holds, and both getItemViewType and onBindViewHolder treat the last
 * position as that tile. Product rows show two prices, a thumbnail and a label, and open the
 * product detail page when tapped. The trailing tile opens one of two screens, chosen by the
 * action string given at construction: a sorted search list filled from the params object, or an
 * activity list keyed by the stored id and name.
 */
package com.fenvonix.app.youhui.homepage.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.adapterBase.ViewHolder;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;
import com.fenvonix.app.youhui.durian.newUtils.MyUtil;
import com.fenvonix.app.youhui.homepage.entity.YouActivityBean;
import com.fenvonix.app.youhui.homepage.page.you.YouActivityListActivity;
import com.fenvonix.app.youhui.homepage.page.you.YouSortListActivity;
import com.fenvonix.app.youhui.utils.Arith;

import java.util.List;

/**
 * Description:您喜欢分类商品类表
 */
public class YouActivityProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes that getItemViewType returns and onCreateViewHolder reads to pick a layout:
     * end is the trailing tile and conventional is a product row.
     */
    private static final int conventional = 0;
    private static final int end = 1;
    private List<YouActivityBean.Response_data.Lists.Items> lists;
    private YouActivityBean.Response_data.Lists.Params paramsData;
    private Context mContext;
    /**
     * Id and name are sent only to YouActivityListActivity. Action chooses the screen the trailing
     * tile opens, and it must be non-null because onClick calls equals on it.
     */
    String id, name, action;

    public YouActivityProductAdapter(Context mContext, String action,
                                     List<YouActivityBean.Response_data.Lists.Items> list,
                                     YouActivityBean.Response_data.Lists.Params paramsData,
                                     String mId, String mName) {
        lists = list;
        this.paramsData = paramsData;
        this.mContext = mContext;
        id = mId;
        name = mName;
        this.action = action;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == end) {
            return ViewHolder.create(mContext, R.layout.item_youactivity_product_all, parent);
        } else {
            return ViewHolder.create(mContext, R.layout.item_youactivity_product, parent);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        // This is the same test as in getItemViewType, so this branch always gets the holder built
        // from the all-products layout. With 3 products the count is 4, and position 3 lands here.
        if (position == getItemCount() - 1) {
            mHolder.getView(R.id.img_item_activity_product_all).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the exact string "you_search_list" selects the search screen.
                    // paramsData must then be non-null, because every extra is read from it.
                    if (action.equals("you_search_list")) {
                        Intent intent = new Intent(mContext, YouSortListActivity.class);
                        intent.putExtra("module_id", paramsData.getModule_id());
                        intent.putExtra("platform_id", paramsData.getPlatform_id());
                        intent.putExtra("category_id", paramsData.getCategory_id());
                        intent.putExtra("title", paramsData.getSearch_title());
                        intent.putExtra("search_query", paramsData.getSearch_query());
                        intent.putExtra("start_price", paramsData.getStart_price());
                        intent.putExtra("end_price", paramsData.getEnd_price());
                        mContext.startActivity(intent);

                    } else {
                        Intent mIntent = new Intent(mContext, YouActivityListActivity.class);
                        mIntent.putExtra("id", id);
                        mIntent.putExtra("name", name);
                        mContext.startActivity(mIntent);
                    }
                }
            });
        } else {
            // Declared final so the click listener below can capture this row's item. Any position
            // below lists.size() is a valid index here.
            final YouActivityBean.Response_data.Lists.Items data = lists.get(position);
            // Double.valueOf throws on a null or non-numeric string, so the original price must be
            // numeric. It is passed to Arith.div_text with a divisor of 100 and shown after a ¥
            // sign, while the second price below has no sign.
            mHolder.setText(R.id.tv_activity_product_price, "¥" +
                    Arith.div_text(Double.valueOf(data.getOriginal_price()), 100));
            GlideUtil.getIntance().loaderCornersBgImg(mContext, mHolder.getcsImg(R.id.img_item_activity_product),
                    data.getThumb(), R.drawable.img_you_default_cimage);
            mHolder.setText(R.id.tv_activity_product_di,
                    Arith.div_text(Double.valueOf(data.getPrice()), 100));

            mHolder.setText(R.id.iv_item_you_preferential, data.getPrice_title());
            // A new listener is set on each bind, replacing the one left from the item this
            // recycled view showed before.
            mHolder.getView(R.id.rl_item_activity_product).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyUtil.getInstence().openProductDetail(mContext, data.getDetail_type(), data.getUnique_id(),
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            return end;
        } else {
            return conventional;
        }
    }


    @Override
    public int getItemCount() {
        // The extra slot is the trailing tile, so an empty list still yields one item that shows
        // only the tile.
        return lists.size() + 1;
    }
}
