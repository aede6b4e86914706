/*
 * Keeps one shared instance that shows a bottom-styled dialog with two tappable rows. The first
 * row closes the dialog and opens PlusActivity with the stored plus flag, a fixed title and a web
 * URL that carries the stored access token. The second row runs whatever listener the caller
 * passes. Each show call first dismisses any dialog still open through this instance, so it shows
 * at most one at a time.
 */
package com.fenvonix.app.youhui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.user.page.PlusActivity;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.GetData;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

/**
 * [垂直展示的Dialog：一行一个的那种]
 */
public class ShowVerticalDialog {
    /**
     * Created lazily by getIntance and held in a static field, so it outlives any one screen,
     * along with the last dialog and that dialog's Context.
     */
    private static ShowVerticalDialog intance = null;
    private Dialog dialog = null;
    public static ShowVerticalDialog getIntance(){
        // The lock is taken on every call, not only the first, so two threads cannot each create
        // an instance.
        synchronized (ShowVerticalDialog.class) {
            if(intance == null){
                intance = new ShowVerticalDialog();
            }
        }
        return intance;
    }
    public void disDialog(){
        if(dialog != null){
            if(dialog.isShowing()){
                // Any exception thrown by dismiss is caught and ignored, so the new dialog is
                // still built afterwards.
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                }
            }
        }
    }

    public void showVerticalDialog(final Context context , View.OnClickListener listen){
        disDialog();
        dialog = new Dialog(context, R.style.bottomDialog);
        dialog.setContentView(R.layout.dialog_verticalnor);
        dialog.setCancelable(true);
        int mScreenWidth = GetData.getScreenWidth();
        // The width is the screen width minus a third of it, using integer division: 1080 px gives
        // 1080 - 360 = 720 px. The height wraps its content.
        dialog.getWindow().setLayout(mScreenWidth - (mScreenWidth/3), ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tvTwo = (TextView) dialog.findViewById(R.id.tv_vn_two);
        TextView tvOne = (TextView) dialog.findViewById(R.id.tv_vn_one);

        tvTwo.setOnClickListener(listen);
        tvOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent mIntent = new Intent(context, PlusActivity.class);
                mIntent.putExtra("isPlus",SharedPreferencesUtil.getIsplus());
                mIntent.putExtra("title","Plus会员介绍");
                mIntent.putExtra("url",BlueCall.BaseUrl_web+"/user/plus/index.html?access_token="+ SharedPreferencesUtil.getToken());
                context.startActivity(mIntent);
            }
        });
        dialog.show();
    }
}
