/*
 * Shows each classroom entry from the user's info as an image-only row, loading the thumbnail with
 * default_image as the placeholder.
 */
package com.fenvonix.app.youhui.user.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.durian.lib.baserRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.durian.lib.baserRecyclerViewAdapterHelper.BaseViewHolder;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;
import com.fenvonix.app.youhui.user.entity.MyInfoBean;

public class MyClassroomAdapter extends BaseQuickAdapter<MyInfoBean.Response_data.Youhui_classroom, BaseViewHolder> {
    private Context context;
    public MyClassroomAdapter(Context context) {
        super(R.layout.item_myclassroom_list, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyInfoBean.Response_data.Youhui_classroom data) {
        ImageView img = helper.getView(R.id.img_item_classroom);
        GlideUtil.getIntance().loaderOtherBg(context, img, data.getThumb(), R.drawable.default_image);

    }

    /**
     * Only clears the backing data without notifying the list, so rows already on screen stay
     * until the caller triggers a refresh.
     */
    public void cleanRV() {
        mData.clear();
    }
}
