/*
 * Screen that shows a link and a QR code image, both passed in through intent extras, with a
 * button that copies the link. initView reads content_url and qrcode_url, loads the image through
 * GlideUtil, and wires the copy button to the clipboard helper followed by a toast.
 */
package com.fenvonix.app.youhui.report.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;
import com.fenvonix.app.youhui.durian.newUtils.MyUtil;
import com.fenvonix.app.youhui.utils.IHDUtils;

/**
 * 我的推广：推广链接（可复制）和推广二维码
 */
public class MyTuiGuangActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_tui_guang;
    }

    @Override
    public void initView() {
        setTitle("我的推广");
        // Declared final so the click listener below copies the same string that is displayed.
        final String url = getIntent().getStringExtra("content_url");
        TextView tvUrl = getId(R.id.tv_my_tui_guang_url);
        tvUrl.setText(url);
        ImageView img = getId(R.id.img_my_tui_guang_qrcode);
        GlideUtil.getIntance().loaderImg(this, img, getIntent().getStringExtra("qrcode_url"));
        getId(R.id.btn_my_tui_guang_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copy uses the same url that was read at setup, not the current text of
                // tvUrl.
                MyUtil.getInstence().copyShearPlate(getCurrentActivity(), url);
                IHDUtils.showMessage("已复制推广链接");
            }
        });
    }

    /**
     * Unchecked cast of this to whatever subtype the caller expects. A wrong T fails only where
     * the result is used.
     */
    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }
}
