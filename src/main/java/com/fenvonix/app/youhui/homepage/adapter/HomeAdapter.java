/*
 * A RecyclerView adapter over ShopListBean items that inflates item_you_v rows. Only the size of
 * mDatas is used: getItemCount returns it, while onBindViewHolder writes the same fixed title,
 * price, sales text and image into every row. A tap shows the row's position as a message, and the
 * holder finds its views in field initializers.
 */
package com.fenvonix.app.youhui.homepage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;
import com.fenvonix.app.youhui.homepage.entity.ShopListBean;
import com.fenvonix.app.youhui.utils.IHDUtils;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.MyViewHolder> {

    private List<ShopListBean.ResponseDataBean.ListsBean> mDatas;
    private LayoutInflater mInflater;
    /**
     * This is the context handed to GlideUtil for each image load.
     */
    private Context content;

    public HomeAdapter(Context context, List<ShopListBean.ResponseDataBean.ListsBean> datas) {
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
        content = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(mInflater.inflate(R.layout.item_you_v, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IHDUtils.showMessage(position+"");


            }
        });
        holder.shoplist_title.setText("");
        holder.shoplist_title.setText("联想家用坦克/飞机/机关枪帕克联想家用坦克/飞机/机关枪帕克");

        holder.shoplist_price.setText("¥ 5000");
        holder.shoplist_sales.setText("月销 1000 笔");

        GlideUtil.getIntance().loaderImg(content, holder.shoplist_img, "https://m.360buyimg.com/mobilecms/s720x322_jfs/t7813/237/1125059035/286362/b5fdc8b0/599aac2dNe9542de2.png!q70.jpg");
    }

    @Override
    public int getItemCount() {
        // datas must be non-null, or this call throws NullPointerException.
        return mDatas.size();
    }

    /**
     * The field initializers run right after super(view) returns, so itemView is already set when
     * findViewById is called. Moving these lookups before that call would not compile.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View view) {
            super(view);
        }

        TextView shoplist_title = (TextView) itemView.findViewById(R.id.shoplist_title_v);

        TextView shoplist_sales = (TextView) itemView.findViewById(R.id.shoplist_sales_v);

        TextView shoplist_price = (TextView) itemView.findViewById(R.id.shoplist_price_v);

        ImageView shoplist_img = (ImageView) itemView.findViewById(R.id.shoplist_img_v);
    }

}
