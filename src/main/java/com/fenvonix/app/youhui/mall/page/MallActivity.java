/*
 * Shows a fixed title and hosts one MallFragment in the fl_mall container.
 */
package com.fenvonix.app.youhui.mall.page;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.mall.fragment.MallFragment;

public class MallActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall;
    }

    @Override
    public void initView() {
        setTitle("全网赚");

        // Adding is skipped when the fragment manager has already restored a fragment there after
        // recreation, so a second MallFragment is not stacked on top.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_mall) == null) {
            MallFragment fragment = new MallFragment();

            getSupportFragmentManager().beginTransaction().add(R.id.fl_mall, fragment).commit();
        }
    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }
}
