/*
 * Offers several variants of one message dialog. All are built from the dialog_nor layout at three
 * quarters of the screen width, with a message and up to two buttons. The single shared instance
 * keeps the current dialog, and each show method first calls disDialog, so a new message replaces
 * any one still on screen. Variants differ in which views are visible and which texts are set.
 * They also differ in whether back or an outside tap can close the dialog, and in how the confirm
 * tap is handled. Either it simply dismisses, or it runs a caller listener that must close the
 * dialog itself, e.g. through disDialog.
 */
package com.fenvonix.app.youhui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.utils.GetData;

public class ShowDialog {
    private Dialog dialog = null;

    private static ShowDialog intance = null;

    public static ShowDialog getIntance() {
        synchronized (ShowDialog.class) {
            if (intance == null) {
                intance = new ShowDialog();
            }
        }
        return intance;
    }


    public void disDialog() {

        // Acts only on a dialog that is showing, and logs a failed dismiss instead of rethrowing
        // it.
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Title-and-message variant whose single confirm button just closes the dialog.
     */
    public void showDialog(Context context, String title, String message) {
        // Every variant starts this way, so at most one dialog from this instance is on screen.
        disDialog();
        dialog = new Dialog(context, R.style.bottomDialog);
        dialog.setContentView(R.layout.dialog_nor);
        dialog.setCancelable(true);
        int mScreenWidth = GetData.getScreenWidth();
        // Three quarters of the screen width by integer division, e.g. 1080 - 270 = 810 pixels,
        // with content height.
        dialog.getWindow().setLayout(mScreenWidth - mScreenWidth / 4, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView tv_message = (TextView) dialog.findViewById(R.id.tv_message);
        // A minimum height of 40 pixels is set through both the TextView and View setters, and the
        // text size of 12 is in scaled pixels. This variant alone adjusts the message view.
        tv_message.setMinHeight(40);
        tv_message.setMinimumHeight(40);
        tv_message.setTextSize(12);

        TextView sure = (TextView) dialog.findViewById(R.id.sure);
        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_dialog_title);

        // Only this variant makes the title visible, while the others leave it as the layout
        // defines it.
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title);

        tv_message.setText(message);
        // Hiding cancel leaves confirm as the only button.
        cancel.setVisibility(View.GONE);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the shared field at click time, so it closes whichever dialog this
                // instance holds at that moment.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Message-only variant with the same single closing button and no title changes.
     */
    public void showDialog(Context context, String message) {
        disDialog();
        dialog = new Dialog(context, R.style.bottomDialog);
        dialog.setContentView(R.layout.dialog_nor);
        dialog.setCancelable(true);
        int mScreenWidth = GetData.getScreenWidth();
        dialog.getWindow().setLayout(mScreenWidth - mScreenWidth / 4, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView tv_message = (TextView) dialog.findViewById(R.id.tv_message);
        TextView sure = (TextView) dialog.findViewById(R.id.sure);
        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
        tv_message.setText(message);
        cancel.setVisibility(View.GONE);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Blocking variant. setCancelable(false) makes back and outside taps ignored, and confirm runs
     * the caller's listener instead of dismissing. The dialog therefore stays until that listener
     * or another call, such as disDialog, closes it.
     */
    public void showDialogNoCancel(Context context, String message, final View.OnClickListener listener) {
        disDialog();
        dialog = new Dialog(context, R.style.bottomDialog);
        dialog.setContentView(R.layout.dialog_nor);
        dialog.setCancelable(false);
        int mScreenWidth = GetData.getScreenWidth();
        dialog.getWindow().setLayout(mScreenWidth - mScreenWidth / 4, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView tv_message = (TextView) dialog.findViewById(R.id.tv_message);
        TextView sure = (TextView) dialog.findViewById(R.id.sure);
        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
        View line = (View) dialog.findViewById(R.id.line);
        tv_message.setText(message);
        cancel.setVisibility(View.GONE);
        // The divider view is hidden together with cancel here, while the other single-button
        // variants leave it as laid out.
        line.setVisibility(View.GONE);
        sure.setOnClickListener(listener);
        dialog.show();
    }

    /**
     * Two-button variant: cancel closes the dialog, and confirm runs the caller's listener, which
     * does not close the dialog by itself.
     */
    public void showDialog(Context context, String message, final View.OnClickListener listen) {
        disDialog();
        dialog = new Dialog(context, R.style.bottomDialog);
        dialog.setContentView(R.layout.dialog_nor);
        dialog.setCancelable(true);
        int mScreenWidth = GetData.getScreenWidth();
        dialog.getWindow().setLayout(mScreenWidth - mScreenWidth / 4, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView tv_message = (TextView) dialog.findViewById(R.id.tv_message);
        TextView sure = (TextView) dialog.findViewById(R.id.sure);
        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
        tv_message.setText(message);
        // Confirm gets only the caller's listener, so dismissal on confirm is left to that
        // listener.
        sure.setOnClickListener(listen);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Same as the two-button variant, but with caller-supplied labels set on confirm and cancel
     * before the listeners.
     */
    public void showDialog(Context context, String message, final View.OnClickListener listen, String sureStr, String cancelStr) {
        disDialog();
        dialog = new Dialog(context, R.style.bottomDialog);
        dialog.setContentView(R.layout.dialog_nor);
        dialog.setCancelable(true);
        int mScreenWidth = GetData.getScreenWidth();
        dialog.getWindow().setLayout(mScreenWidth - mScreenWidth / 4, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView tv_message = (TextView) dialog.findViewById(R.id.tv_message);
        TextView sure = (TextView) dialog.findViewById(R.id.sure);
        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
        sure.setText(sureStr);
        cancel.setText(cancelStr);
        tv_message.setText(message);
        sure.setOnClickListener(listen);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Two-button variant for pay settings. The confirm label is fixed and coloured with red_all,
     * and the caller's listener handles the tap while cancel just closes.
     */
    public void showPayDialog(Context context, String message, final View.OnClickListener listen) {
        disDialog();
        dialog = new Dialog(context, R.style.bottomDialog);
        dialog.setContentView(R.layout.dialog_nor);
        dialog.setCancelable(true);
        int mScreenWidth = GetData.getScreenWidth();
        dialog.getWindow().setLayout(mScreenWidth - mScreenWidth / 4, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView tv_message = (TextView) dialog.findViewById(R.id.tv_message);
        TextView sure = (TextView) dialog.findViewById(R.id.sure);
        // The colour comes from the caller's context resources, so it follows that context's theme
        // and configuration.
        sure.setTextColor(context.getResources().getColor(R.color.red_all));
        sure.setText("去设置");
        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
        tv_message.setText(message);
        sure.setOnClickListener(listen);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
