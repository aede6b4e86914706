/*
 * Binds shopping-cart products to list rows and routes user actions on a row to a ShopCatLisenner
 * supplied by the owner. getView reuses a recycled row through its ViewHoldershop tag, fills in
 * the item's text, price and panels, and re-registers click handlers bound to the current item.
 * Handlers flip the item's choosed flag directly. Quantity changes, the number dialog and total
 * recalculation are left to the listener. Selection also reads the static ShopCatFragment.flag, so
 * that shared state changes what a tap can do.
 */
package com.fenvonix.app.youhui.shoppingcart;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;
import com.fenvonix.app.youhui.durian.newUtils.MyUtil;
import com.fenvonix.app.youhui.homepage.entity.ShopListBean;
import com.fenvonix.app.youhui.shoppingcart.fragment.ShopCatFragment;
import com.fenvonix.app.youhui.utils.Arith;
import com.fenvonix.app.youhui.utils.IHDUtils;

import java.util.List;

public class ShopCatAdapter extends ArrayAdapter<ShopListBean.ResponseDataBean.ListsBean> {
    private LayoutInflater inflater;
    private Context mContext;
    private ShopCatLisenner lisenner;

    /**
     * textViewResourceId goes only to ArrayAdapter; rows are inflated from item_shopcat_product in
     * getView instead.
     */
    public ShopCatAdapter(Context context, int textViewResourceId,
                          List<ShopListBean.ResponseDataBean.ListsBean> objects, ShopCatLisenner lisenner) {
        super(context, textViewResourceId, objects);
        inflater = LayoutInflater.from(context);
        mContext = context;
        this.lisenner=lisenner;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHoldershop holder;

        // A null convertView means there is no recycled row, so the layout is inflated once and
        // its children are cached in a holder stored as the tag. Later calls reuse that tag and
        // skip findViewById.
        if (convertView==null){
            convertView=inflater.inflate(R.layout.item_shopcat_product,parent,false);
            holder=new ViewHoldershop();
            holder.goods_image= (RoundedImageView) convertView.findViewById(R.id.goods_image);
            holder.single_checkBox= (TextView) convertView.findViewById(R.id.single_checkBox);
            holder.goods_name= (TextView) convertView.findViewById(R.id.goods_name);
            holder.goods_size= (TextView) convertView.findViewById(R.id.goods_size);
            holder.goods_price= (TextView) convertView.findViewById(R.id.goods_price);
            holder.reduce_goodsNum= (TextView) convertView.findViewById(R.id.reduce_goodsNum);
            holder.increase_goods_Num= (TextView) convertView.findViewById(R.id.increase_goods_Num);
            holder.goods_Num= (TextView) convertView.findViewById(R.id.goods_Num);
            holder.rlRepertory = (RelativeLayout) convertView.findViewById(R.id.repertory);
            holder.tvTips = (TextView) convertView.findViewById(R.id.tv_tips);
            holder.llNum = (LinearLayout) convertView.findViewById(R.id.ll_num);
            holder.tv_item_shop_di= (TextView) convertView.findViewById(R.id.tv_item_shop_di);
            holder.notstarted = (RelativeLayout) convertView.findViewById(R.id.notstarted);
            convertView.setTag(holder);
        }else {
            holder= (ViewHoldershop) convertView.getTag();
        }
        final ShopListBean.ResponseDataBean.ListsBean data = getItem(position);
        final int max=data.getMax_buy_num();
        final int min=data.getMin_buy_num();
        holder.goods_name.setText(data.getTitle());
        holder.goods_size.setText(data.getStandard());
        //商品挂拍价格（需要除以100）
        SpannableString spannableString1= new SpannableString("\u00A5"+Arith.div_text(Double.valueOf(data.getPrice()),100));
        // The span covers index 0 to 1, which is only the leading ¥ sign, and shrinks it to 70%
        // while the amount keeps full size. For example, a price of 1990 is parsed as a double,
        // divided by 100, and shown after the smaller ¥.
        RelativeSizeSpan sizeSpan01 = new RelativeSizeSpan(0.7f); // 0.7表示默认字体大小的70%
        spannableString1.setSpan(sizeSpan01, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.goods_price.setText(spannableString1);
        // The you_coin value is likewise divided by 100 and suffixed with 元.
        holder.tv_item_shop_di.setText(Arith.div_text(data.getYou_coin(), 100)+"元");

        //点击图片跳转到详情
        holder.goods_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyUtil.getInstence();
                MyUtil.openProductDetail(mContext,data.getDetail_type(),data.getProduct_id(), Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        });

        //购物车提示
        if (!data.getTips().equals("")){
            holder.tvTips.setVisibility(View.VISIBLE);
            holder.tvTips.setText(data.getTips());
        }else {
            holder.tvTips.setVisibility(View.GONE);
        }
        //产品状态
        if (data.getNo_stock()==2){
            holder.rlRepertory.setVisibility(View.VISIBLE);
            holder.llNum.setVisibility(View.GONE);
            holder.notstarted.setVisibility(View.GONE);
        }else {
            holder.rlRepertory.setVisibility(View.GONE);
            holder.llNum.setVisibility(View.VISIBLE);
            if (data.getFlash_sale_status().equals("1")){
                holder.notstarted.setVisibility(View.VISIBLE);
            }else{
                holder.notstarted.setVisibility(View.GONE);
            }
        }

        //默认加载商品图片
        GlideUtil.getIntance().loaderCornersImg(mContext,holder.goods_image,data.getThumb());
        // The shown quantity is capped at max_buy_num without changing the item: num 7 with max 5
        // shows 5, and num 3 shows 3.
        if (Integer.valueOf(data.getNum())<max ){
            holder.goods_Num.setText(String.valueOf(data.getNum()));
        }else {
            holder.goods_Num.setText(String.valueOf(max));
        }

        //选中状态
        if (data.getChoosed()){
            holder.single_checkBox.setSelected(true);
        }else {
            holder.single_checkBox.setSelected(false);

        }

        final ViewHoldershop holdershop = holder;

        //商品选中事件
        holder.single_checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the static ShopCatFragment.flag is false, taps toggle only items whose
                // no_stock is 1 and whose flash_sale_status is not "1". When it is true, every
                // item toggles.
                if (!ShopCatFragment.flag) {
                    //普通商品才可以选中
                    if (data.getNo_stock()!=1||data.getFlash_sale_status().equals("1")){
                        return;
                    }
                }
                // The item and the box are both flipped from the box state read before the change.
                // The listener then learns the new state and recalculates, and this order keeps
                // the item, the box and the totals in agreement.
                data.setChoosed(!holdershop.single_checkBox.isSelected());
                holdershop.single_checkBox.setSelected(!holdershop.single_checkBox.isSelected());
                lisenner.setChoose(holdershop.single_checkBox.isSelected());
                lisenner.calulate();
            }
        });

        //商品数量点击事件
        holder.goods_Num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //数字显示
                lisenner.showDialog(holdershop.goods_Num,data);
            }
        });

        //减少商品数量
        holder.reduce_goodsNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A decrement below min_buy_num is dropped silently. With min 2, num 3 is sent to
                // changeNum as 2 along with the count view to update, while num 2 stays unchanged.
                int num_zan = Integer.valueOf(data.getNum()) - 1;
                if (num_zan >= min) {
                    lisenner.changeNum(holdershop.goods_Num,data, num_zan);
                }

            }
        });
        //增加商品数量
        holder.increase_goods_Num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An increment is checked against max_buy_num. With max 5, num 4 asks changeNum
                // for 5, while num 5 calls showShopOver with "5" instead.
                int num_zan = Integer.valueOf(data.getNum()) + 1;
                if (num_zan<=Integer.valueOf(data.getMax_buy_num())){
                    lisenner.changeNum(holdershop.goods_Num,data, num_zan);
                }else{
                    IHDUtils.showShopOver(data.getMax_buy_num()+"");
                }
            }
        });
        return convertView;
    }

}
