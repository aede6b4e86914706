/*
 * Binds each stock product row: title, rounded thumbnail, subtitle, two price labels, an optional
 * tips label and an add-to-cart button whose icon and enabled state follow getNo_stock(). Rows are
 * appended by the hosting fragments through addData and wiped with cleanRV before a refresh.
 * convert registers the add button as a clickable child, which is how its taps reach the
 * fragment's OnItemChildClickListener.
 */
package com.fenvonix.app.youhui.physicalStore.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;

import com.durian.lib.baserRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.durian.lib.baserRecyclerViewAdapterHelper.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;
import com.fenvonix.app.youhui.physicalStore.entity.StockProductListsEntity;
import com.fenvonix.app.youhui.utils.Arith;

public class StockProductListsAdapter extends BaseQuickAdapter<StockProductListsEntity.ResponseDataBean.ListsBean, BaseViewHolder> {

    public StockProductListsAdapter() {
        super(R.layout.item_stock_product_lists, null);
    }

    /**
     * Empties the backing list and redraws all rows at once, so a refresh can refill from page 1
     * without stale rows left above.
     */
    public void cleanRV() {
        mData.clear();
        notifyDataSetChanged();
    }


    @Override
    protected void convert(BaseViewHolder helper, StockProductListsEntity.ResponseDataBean.ListsBean item) {
        helper.setText(R.id.tv_item_stock_product_lists_title, item.getTitle());

        RoundedImageView img = (RoundedImageView) helper.getView(R.id.img_item_stock_product_lists);
        GlideUtil.getIntance().loaderCornersImg(mContext, img, item.getThumb());
        helper.setText(R.id.tv_item_stock_product_lists_describe, item.getSub_title());

        RelativeSizeSpan sizeSpan01 = new RelativeSizeSpan(0.7f);

        // A null market price just blanks the label; otherwise the string must parse as a number.
        if (item.getMarket_price() != null) {
            double priceMarket = Double.parseDouble(item.getMarket_price());
            SpannableString spannableNowPrice1 = new SpannableString(item.getMarket_price_title() + " ¥ " + Arith.div_text2(priceMarket, 100));
            // The span ends at the title length plus 3, the length of " ¥ ", so with a 4-character
            // title indices 0 to 6 shrink to 0.7 size and only the amount keeps full size.
            spannableNowPrice1.setSpan(sizeSpan01, 0, (item.getMarket_price_title().length() + 3), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_item_stock_product_lists_p, spannableNowPrice1);
        } else {
            helper.setText(R.id.tv_item_stock_product_lists_p, "");
        }

        // getPrice must hold a numeric string here; null or other text makes parseDouble throw.
        double priceTitle = Double.parseDouble(item.getPrice());
        SpannableString spannableNowPrice = new SpannableString(item.getPrice_title() + " ¥ " + Arith.div_text2(priceTitle, 100));
        spannableNowPrice.setSpan(sizeSpan01, 0, (item.getPrice_title().length() + 3), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_item_stock_product_lists_price, spannableNowPrice);

        ImageView imgAdd = (ImageView) helper.getView(R.id.img_item_stock_product_lists_add_shopcart);
        if (!item.getTips().isEmpty()) {
            helper.getView(R.id.tv_item_stock_product_lists_purchasing).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_item_stock_product_lists_purchasing, item.getTips());
        } else {
            helper.getView(R.id.tv_item_stock_product_lists_purchasing).setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.img_item_stock_product_lists_add_shopcart);
        // Both branches set visibility, enabled state and icon because row views are recycled;
        // without the else branch a rebound in-stock row could keep a disabled button.
        if (item.getNo_stock() == 2) {
            helper.getView(R.id.img_item_stock_product_lists_has_gone).setVisibility(View.VISIBLE);
            imgAdd.setEnabled(false);
            imgAdd.setImageResource(R.mipmap.stock_shop_cart_off);

        } else {
            helper.getView(R.id.img_item_stock_product_lists_has_gone).setVisibility(View.GONE);
            imgAdd.setEnabled(true);
            imgAdd.setImageResource(R.mipmap.stock_shop_cart);

        }
    }
}
