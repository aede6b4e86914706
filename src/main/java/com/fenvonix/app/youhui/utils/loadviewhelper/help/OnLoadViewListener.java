/*
 * Callback invoked when the retry button in LoadViewHelper's error state is clicked.
 */
package com.fenvonix.app.youhui.utils.loadviewhelper.help;

public interface OnLoadViewListener {
    void onRetryClick();
}
