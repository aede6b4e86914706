/*
 * Swaps a content view in and out of its parent with one inflated state view, which holds a
 * progress bar, a message and an optional retry button. The parent and layout params are captured
 * in the constructor. replace puts the requested view at the outgoing view's index with those
 * params, so the content view must already be attached when the helper is built.
 */
package com.fenvonix.app.youhui.utils.loadviewhelper.load;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.utils.loadviewhelper.help.OnLoadViewListener;

/**
 * 在内容 View 的位置上切换显示 加载中 / 出错重试 / 空数据 / 内容
 */
public class LoadViewHelper {
    private final View contentView;
    private final ViewGroup parent;
    private final ViewGroup.LayoutParams params;
    private final View stateView;
    private final ProgressBar pbLoading;
    private final TextView tvMessage;
    private final Button btnRetry;
    private OnLoadViewListener listener;

    public LoadViewHelper(View view) {
        contentView = view;
        // Read once at construction, so the view must already have a parent at this point.
        parent = (ViewGroup) view.getParent();
        params = view.getLayoutParams();
        // Inflated against the parent so its layout attributes resolve, but not attached; it
        // enters the hierarchy only through replace.
        stateView = LayoutInflater.from(view.getContext()).inflate(R.layout.view_load_helper, parent, false);
        pbLoading = (ProgressBar) stateView.findViewById(R.id.pb_load_helper);
        tvMessage = (TextView) stateView.findViewById(R.id.tv_load_helper);
        btnRetry = (Button) stateView.findViewById(R.id.btn_load_helper_retry);
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expects setListener to have been called before the retry button can be pressed.
                listener.onRetryClick();
            }
        });
    }

    public void setListener(OnLoadViewListener listener) {
        this.listener = listener;
    }

    public void showLoading(String message) {
        showState(true, message, false);
    }

    public void showError() {
        showState(false, "加载失败", true);
    }

    public void showEmpty() {
        showState(false, "暂无数据", false);
    }

    public void showContent() {
        replace(stateView, contentView);
    }

    /**
     * One state view serves loading, error and empty, so every call resets all three widgets
     * before swapping it in.
     */
    private void showState(boolean loading, String message, boolean retry) {
        pbLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
        tvMessage.setText(message);
        btnRetry.setVisibility(retry ? View.VISIBLE : View.GONE);
        replace(contentView, stateView);
    }

    private void replace(View from, View to) {
        // When from is not a child, index is -1 and nothing moves. This happens with showContent
        // while the content is already showing, or a second showState while the state view is in
        // place; in that second case the updated widgets are already visible.
        int index = parent.indexOfChild(from);
        if (index >= 0) {
            parent.removeViewAt(index);
            // Reusing the captured params keeps the swapped-in view sized and placed like the
            // content view.
            parent.addView(to, index, params);
        }
    }
}
