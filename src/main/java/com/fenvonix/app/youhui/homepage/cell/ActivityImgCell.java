/*
 * A recycler cell that holds one banner image URL and loads it into cell_activity_list_banner. It
 * reports item type 1 so the list can tell it apart from other cells.
 */
package com.fenvonix.app.youhui.homepage.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.durian.lib.baseRecyclerView.base.RVBaseCell;
import com.durian.lib.baseRecyclerView.base.RVBaseViewHolder;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;
import com.fenvonix.app.youhui.utils.GetData;

public class ActivityImgCell extends RVBaseCell<String> {

    private Context mContext;

    public ActivityImgCell(String imgUrl, Context mContext) {
        super(imgUrl);
        this.mContext = mContext;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_activity_list_banner, null));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        ImageView img = holder.getImageView(R.id.img_activity_list);
        // With a null or empty URL, neither the height nor the image is set, and the view keeps
        // whatever the layout gives it.
        if (mData != null && !mData.isEmpty()) {
            // banner height is 7/15 of the screen width
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) img.getLayoutParams();
            // The division runs first, in integers, so the width is truncated to a multiple of 15:
            // 1080 px gives 72 × 7 = 504, and 1000 px gives 66 × 7 = 462. The cast above requires
            // the ImageView's parent to be a LinearLayout.
            linearParams.height = GetData.getScreenWidth() / 15 * 7;
            img.setLayoutParams(linearParams);
            GlideUtil.getIntance().loaderImg(mContext, img, mData);
        }
    }
}
