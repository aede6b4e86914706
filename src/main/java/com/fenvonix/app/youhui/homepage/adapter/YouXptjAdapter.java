/*
 * Binds special-offer items into the item_xptj layout through CommonBaseAdapter, which supplies
 * the holder and the load-more option set in the constructor. Each row shows the current price
 * with a smaller ¥ sign, the market price struck through, the title and an image.
 */
package com.fenvonix.app.youhui.homepage.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.widget.TextView;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.adapterBase.CommonBaseAdapter;
import com.fenvonix.app.youhui.durian.newBase.adapterBase.ViewHolder;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;
import com.fenvonix.app.youhui.homepage.entity.TeJiaBean;
import com.fenvonix.app.youhui.utils.Arith;

import java.util.List;

public class YouXptjAdapter extends CommonBaseAdapter<TeJiaBean.Response_data.Lists> {

    /**
     * @param mContext       上下文
     * @param mDatas         集合数据
     * @param isOpenLoadMore 是否开启加载更多
     */
    public YouXptjAdapter(Context mContext, List<TeJiaBean.Response_data.Lists> mDatas, boolean isOpenLoadMore) {
        super(mContext, mDatas, isOpenLoadMore);
    }

    @Override
    protected void convert(ViewHolder holder, TeJiaBean.Response_data.Lists data) {
        // Both price fields are parsed with Double.valueOf, which throws on null or non-numeric
        // text, and each is then passed with 100 to Arith.div_text.
        SpannableString spannableString = new SpannableString("¥" +
                Arith.div_text(Double.valueOf(data.getPrice()), 100));
        RelativeSizeSpan sizeSpan01 = new RelativeSizeSpan(0.7f);
        // The span covers index 0 only, which is the ¥ sign, so the sign renders at 70% and the
        // digits at full size.
        spannableString.setSpan(sizeSpan01, 0, 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableString spannable_new_rebate = new SpannableString("¥" +
                Arith.div_text(Double.valueOf(data.getMarket_price()), 100));
        spannable_new_rebate.setSpan(new StrikethroughSpan(), 0,
                spannable_new_rebate.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.setText(R.id.tv_item_xptj_price, spannableString);
        holder.setText(R.id.tv_item_xptj_sale, spannable_new_rebate + "");
        holder.setText(R.id.tv_item_xptj_name, data.getTitle());
        TextView saleView = (TextView) (holder.getView(R.id.tv_item_xptj_sale));
        // The strike-through on the market price is drawn by this paint flag. OR-ing it in keeps
        // the view's other paint flags set.
        saleView.setPaintFlags(saleView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        GlideUtil.getIntance().loaderImg(mContext, holder.getImg(R.id.img_item_xptj), data.getImage());
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_xptj;
    }
}
