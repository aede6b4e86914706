/*
 * Shows a non-cancelable update prompt with a version line, a detail text, and update and cancel
 * buttons that are wired to caller listeners. dismiss closes the most recent dialog this object
 * showed.
 */
package com.fenvonix.app.youhui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenvonix.app.youhui.R;

public class UpdateDialog {

    /**
     * Only the latest dialog is kept, so dismiss after two showDialog calls closes only the second
     * one.
     */
    Dialog dialog ;

    public void showDialog(String state, Context context, String version, String detail, View.OnClickListener clickU, View.OnClickListener clickC ){
        dialog = new Dialog(context, R.style.bottomDialog);
        dialog.setContentView(R.layout.dialog_update);
        dialog.setCancelable(false);
        TextView tvVersion = (TextView) dialog.findViewById(R.id.tv_update_dialog_version);
        TextView tvDetail = (TextView) dialog.findViewById(R.id.tv_update_dialog_detail);
        Button btnC = (Button) dialog.findViewById(R.id.btn_update_dialog_cance);
        Button btnU = (Button) dialog.findViewById(R.id.btn_update_dialog_update);

        // If state parses to 1, the cancel button is hidden and the user can only press update;
        // any other number shows it. Integer.valueOf throws for null or non-numeric text before
        // anything is shown.
        if(Integer.valueOf(state) == 1){
            btnC.setVisibility(View.GONE);
        }else {
            btnC.setVisibility(View.VISIBLE);
        }

        tvVersion.setText(version);
        tvDetail.setText(detail);
        btnU.setOnClickListener(clickU);
        btnC.setOnClickListener(clickC);

        dialog.show();
        dialog.show();
    }

    public void dismiss(){
        if(dialog!= null){
            dialog.dismiss();
        }
    }
}
