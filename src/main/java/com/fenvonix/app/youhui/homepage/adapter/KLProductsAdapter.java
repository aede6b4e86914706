/*
 * A BaseQuickAdapter that starts without a data list and binds each item to an item_klproducs row.
 * The row shows title, seller, optional coupon and rebate labels, sales volume, platform, and a
 * price whose prefix is shrunk. It also shows a rounded thumbnail and an origin badge with a red
 * background for origin type "1" and yellow otherwise. cleanRV only clears mData, so the caller
 * must notify the adapter for the list to redraw.
 */
package com.fenvonix.app.youhui.homepage.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.durian.lib.baserRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.durian.lib.baserRecyclerViewAdapterHelper.BaseViewHolder;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.kl.GetKLBean;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;
import com.fenvonix.app.youhui.utils.Arith;
import com.fenvonix.app.youhui.utils.IHDUtils;

public class KLProductsAdapter extends BaseQuickAdapter<GetKLBean.ResponseDataBean.Params.Lists,BaseViewHolder> {

    private Context context;
    RequestOptions option;

    public KLProductsAdapter(Context context) {
        // No initial list is passed, so items come from later data calls on the base adapter.
        super(R.layout.item_klproducs, null);
        this.context = context;
        // override with one value requests a square of 12 dp converted to pixels, and AUTOMATIC
        // lets Glide choose the disk-cache policy.
        option = new RequestOptions()
                .override(IHDUtils.dip2px(context, 12))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GetKLBean.ResponseDataBean.Params.Lists data) {

        helper.setText(R.id.tv_item_klproducts_title,data.getTitle());
        helper.setText(R.id.tv_item_klproducts_seller,data.getSeller_name());
        // getCoupon_text must be non-null. The left label and the value are shown or hidden
        // together, and an empty string hides both, so recycled rows are reset either way.
        if(!data.getCoupon_text().equals("")){
            helper.getView(R.id.tv_item_klproducts_quanleft).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_item_klproducts_quan).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_item_klproducts_quan,data.getCoupon_text());
        }else{
            helper.getView(R.id.tv_item_klproducts_quanleft).setVisibility(View.GONE);
            helper.getView(R.id.tv_item_klproducts_quan).setVisibility(View.GONE);
        }

        // This uses the same pairing and empty-string rule as the coupon, for the rebate text.
        if(!data.getFan_text().equals("")){
            helper.getView(R.id.tv_item_klproducts_fanleft).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_item_klproducts_fan).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_item_klproducts_fan,data.getFan_text());
        }else{
            helper.getView(R.id.tv_item_klproducts_fanleft).setVisibility(View.GONE);
            helper.getView(R.id.tv_item_klproducts_fan).setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_item_klproducts_volume,data.getVolume_text());

        helper.setText(R.id.tv_item_klproducts_platform,data.getPlatform_name());
        //整个字符串
        String price = data.getPrice_title() + "¥ ";
        // The prefix is the price title plus "¥ ". A two-character title gives a prefix of length
        // 4, and a price of 1990 shows the prefix and then the quotient 19.9.
        SpannableString spannableString1 = new SpannableString(price + Arith.div_text(Double.valueOf(data.getPrice()), 100));
        //大字体 < 1 表示缩小
        RelativeSizeSpan sizeSpan01 = new RelativeSizeSpan(0.7f);
        //价格前缀应用 sizeSpan
        spannableString1.setSpan(sizeSpan01, 0, price.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_item_klproducts_price,spannableString1);
        ImageView img = helper.getView(R.id.iv_item_klproducts_thumb);
        // The rounded-corner loader shows default_image as its placeholder. It uses the base
        // adapter's mContext, not the context field.
        GlideUtil.getIntance().loaderCornersBgImg(mContext,img,data.getThumb(),R.drawable.default_image);
        // getOrigin_type must be non-null. Only the exact string "1" picks the red background;
        // anything else, including "01", picks yellow.
        if(data.getOrigin_type().equals("1")){
            helper.getView(R.id.iv_item_klproducts_text).setBackgroundResource(R.drawable.shape_klproduct_red_bg);
        }else{
            helper.getView(R.id.iv_item_klproducts_text).setBackgroundResource(R.drawable.shape_klproduct_yellow_bg);
        }
        helper.setText(R.id.iv_item_klproducts_text,data.getOrigin_text());
    }

    public void cleanRV(){
        // Only the backing list is emptied. No notify call happens here.
        mData.clear();
    }
}
