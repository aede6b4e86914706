/*
 * Caches one cart row's child views so a recycled row skips repeated lookups. The adapter stores
 * it as the row's tag and rebinds every field's content on each getView.
 */
package com.fenvonix.app.youhui.shoppingcart;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

class ViewHoldershop {
    RoundedImageView goods_image;
    /**
     * 反选
     */
    TextView single_checkBox;
    TextView goods_name;
    TextView goods_size;
    TextView goods_price;
    TextView reduce_goodsNum;
    TextView increase_goods_Num;
    /**
     * 选择数量
     */
    TextView goods_Num;
    RelativeLayout rlRepertory;
    TextView tvTips;
    LinearLayout llNum;
    TextView tv_item_shop_di;
    RelativeLayout notstarted;
}
