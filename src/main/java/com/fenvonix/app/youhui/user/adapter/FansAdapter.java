/*
 * Binds each fan entry to a list row that shows the name, the addtime value and the avatar, plus a
 * WeChat QR button. Both the button's look and its click depend on whether a QR code string was
 * uploaded. The adapter starts with no data and is filled through the base adapter; cleanRV
 * empties it and refreshes the list.
 */
package com.fenvonix.app.youhui.user.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.durian.lib.baserRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.durian.lib.baserRecyclerViewAdapterHelper.BaseViewHolder;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.dialog.EwmDialog;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;
import com.fenvonix.app.youhui.report.entity.TGNumBean;
import com.fenvonix.app.youhui.utils.IHDUtils;

public class FansAdapter extends BaseQuickAdapter<TGNumBean.Response_data.Lists, BaseViewHolder> {

    Context context;

    public FansAdapter(Context context) {
        super(R.layout.item_fans, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final TGNumBean.Response_data.Lists data) {
        helper.setText(R.id.tv_item_fans_name, data.getShow_name());
        helper.setText(R.id.tv_item_fans_time, data.getAddtime());
        // The check calls equals on the value, so each bean must hold a non-null QR string. An
        // empty string selects the no-code background, and anything else selects the available
        // one.
        if (data.getWechat_qrcode().equals("")) {
            helper.getView(R.id.tv_item_fans_ewm).setBackgroundResource(R.drawable.fans_wx_nobtn);
        } else {
            helper.getView(R.id.tv_item_fans_ewm).setBackgroundResource(R.drawable.fans_wx_isbtn);
        }

        // Uses the Context given to the constructor for image loading, with default_image as the
        // placeholder.
        GlideUtil.getIntance().loaderCornersBgImg(context, (ImageView) helper.getView(R.id.riv_item_fans_head),
                data.getAvatar(), R.drawable.default_image);
        helper.getView(R.id.tv_item_fans_ewm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty check runs again at click time. With no code, a message is shown;
                // otherwise the code is opened in a dialog using the adapter's mContext.
                if (data.getWechat_qrcode().equals("")) {
                    IHDUtils.showMessage("用户未上传二维码");
                } else {
                    EwmDialog.getIntance().EwmActivity(mContext, data.getWechat_qrcode());

                }
            }
        });
    }

    public void cleanRV() {
        mData.clear();
        notifyDataSetChanged();
    }
}
