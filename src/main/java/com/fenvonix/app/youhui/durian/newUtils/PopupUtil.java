package com.fenvonix.app.youhui.durian.newUtils;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.fenvonix.app.youhui.R;

/**
 * 拍照/相册选择弹窗：position 0 拍照，1 相册
 */
public class PopupUtil {

    private static PopupUtil intance = null;
    private PopupWindow popupWindow = null;

    public static PopupUtil getInstence() {
        synchronized (PopupUtil.class) {
            if (intance == null) {
                intance = new PopupUtil();
            }
        }
        return intance;
    }

    public interface OnSelectedListener {
        void OnSelected(View v, int position);
    }

    public void showCamera(Activity activity, OnSelectedListener listener) {
        disPopup();
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_camera, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        select(view.findViewById(R.id.tv_popup_camera), 0, listener);
        select(view.findViewById(R.id.tv_popup_album), 1, listener);
        view.findViewById(R.id.tv_popup_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disPopup();
            }
        });
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void showCamera1(Activity activity, OnSelectedListener listener) {
        showCamera(activity, listener);
    }

    private void select(View item, final int position, final OnSelectedListener listener) {
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnSelected(v, position);
            }
        });
    }

    public void disPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
