/*
 * Shows activity banner images: each image's height is set from the screen width, and the picture
 * is loaded with `GlideUtil`. The list passed to the constructor becomes the adapter's data.
 */
package com.fenvonix.app.youhui.newHome.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.durian.lib.baserRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.durian.lib.baserRecyclerViewAdapterHelper.BaseViewHolder;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;
import com.fenvonix.app.youhui.newHome.entity.TabHomeActivityEntity;
import com.fenvonix.app.youhui.utils.GetData;

import java.util.List;

public class NewActivityAdapter extends BaseQuickAdapter<TabHomeActivityEntity.ResponseDataBean.IndexActivityBean, BaseViewHolder> {
    public NewActivityAdapter(List<TabHomeActivityEntity.ResponseDataBean.IndexActivityBean> lists) {
        super(R.layout.item_tab_home_new_activity, lists);
    }

    @Override
    protected void convert(BaseViewHolder helper, TabHomeActivityEntity.ResponseDataBean.IndexActivityBean item) {
        ImageView img = helper.getView(R.id.img_tab_home_new_activity);
        // The cast requires the image's parent to be a `LinearLayout`.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) img.getLayoutParams();
        // The height is half the screen width scaled by 5/9 using integer division. For example, a
        // width of 1080 gives 1080/2 = 540, then 540/9 = 60, then 60*5 = 300.
        linearParams.height = (GetData.getScreenWidth() / 2 / 9) * 5;
        img.setLayoutParams(linearParams);
        GlideUtil.getIntance().loaderNoAll(mContext, img, item.getThumb());
    }
}
