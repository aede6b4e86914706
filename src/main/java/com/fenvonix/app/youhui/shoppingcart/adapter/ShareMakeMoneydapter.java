/*
 * Binds each share image entry to a list row. The entry's picture is loaded into the thumbnail,
 * and the row's check view is shown selected when the entry's selected value is 1.
 */
package com.fenvonix.app.youhui.shoppingcart.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.durian.lib.baserRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.durian.lib.baserRecyclerViewAdapterHelper.BaseViewHolder;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;
import com.fenvonix.app.youhui.homepage.entity.ShareMakeMoneyBean;

public class ShareMakeMoneydapter extends BaseQuickAdapter<ShareMakeMoneyBean.ResponseDataBean.ShareImagesBean, BaseViewHolder> {


    private Context context;
    public ShareMakeMoneydapter(Context context) {
        super(R.layout.item_sharemakemoney_list, null);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, ShareMakeMoneyBean.ResponseDataBean.ShareImagesBean data) {
        ImageView img = helper.getView(R.id.iv_item_sharemakemoney_thumb);
        // Loads with the inherited mContext rather than the context field, and passes
        // default_image as the fallback picture.
        GlideUtil.getIntance().loaderCornersBgImg(mContext, img, data.getImg(), R.drawable.default_image);


        /**
         * 選中状态
         */
        if (data.getSelected() == 1) {
            // Both branches set the state explicitly because rows are reused, so a recycled row
            // cannot keep the previous entry's selection.
            helper.getView(R.id.tv_item_sharemakemoney_checkBox).setSelected(true);
        } else {
            helper.getView(R.id.tv_item_sharemakemoney_checkBox).setSelected(false);
        }
    }


    /**
     * Empties the item list in place without a notify call, so rows already on screen stay until
     * the adapter is refreshed.
     */
    public void cleanRV() {
        mData.clear();
    }


}
