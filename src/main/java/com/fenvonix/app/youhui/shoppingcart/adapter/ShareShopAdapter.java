/*
 * Fills each row of a shared-product list with the product's title, price text, share-reward text
 * and thumbnail. Each row's share button opens ShareMakeMoneyActivity for that product. The
 * constructor's context is kept for starting that activity, while image loading uses the adapter's
 * inherited mContext.
 */
package com.fenvonix.app.youhui.shoppingcart.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.durian.lib.baserRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.durian.lib.baserRecyclerViewAdapterHelper.BaseViewHolder;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;
import com.fenvonix.app.youhui.homepage.entity.ShareShopBean;
import com.fenvonix.app.youhui.shoppingcart.page.ShareMakeMoneyActivity;
import com.fenvonix.app.youhui.utils.IHDUtils;

public class ShareShopAdapter extends BaseQuickAdapter<ShareShopBean.ResponseDataBean.Products, BaseViewHolder> {


    private Context context;
    RequestOptions option;
    public ShareShopAdapter(Context context) {
        super(R.layout.item_shareshop,null);
        this.context = context;
        option = new RequestOptions()
                .override(IHDUtils.dip2px(context, 12.0F))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShareShopBean.ResponseDataBean.Products data) {
        //1 set title
        helper.setText(R.id.tv_item_sshopdialog_title, data.getTitle());
        //2 set 面值
        helper.setText(R.id.tv_item_sshopdialog_original, data.getPrice_title());
        //3 set 分享奖励
        helper.setText(R.id.tv_item_sshopdialog_huibi, data.getParent_fan_hui_coin_title());
        //4 set image
        ImageView img = helper.getView(R.id.iv_item_sshopdialog_thumb);
        GlideUtil.getIntance().loaderCornersBgImg(mContext, img, data.getThumb(), R.drawable.default_image);

        //5 set data 跳转页面
        //跳转到分享赚钱详情页面   参数:product_id, type
        helper.getView(R.id.tv_item_sshopdialog_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShareMakeMoneyActivity.class);
                // The activity receives two extras: the product id, and a type given as the string
                // "1".
                intent.putExtra("product_id", data.getProduct_id());
                intent.putExtra("type", "1");
                context.startActivity(intent);
            }
        });
    }




    /**
     * Clears the backing list in place without notifying, so callers must refresh the adapter
     * before the emptied list is shown.
     */
    public void cleanRV() {
        mData.clear();
    }


}
