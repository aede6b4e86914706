/*
 * Dialog that shows a Selector's view pinned to the bottom of the screen, full width and 360 dp
 * tall. init must run before the dialog is shown, and it requests the no-title feature before
 * setContentView, as Android requires.
 */
package com.fenvonix.app.youhui.utils.jdaddressselector;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

public class BottomDialog extends Dialog {

    public BottomDialog(Context context) {
        super(context);
    }

    public void init(Context context, Selector selector) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(selector.getView());
        Window window = getWindow();
        // Converts 360 dp to pixels; for example, a density of 3 gives 1080 px.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) (360 * context.getResources().getDisplayMetrics().density));
        window.setGravity(Gravity.BOTTOM);
    }
}
