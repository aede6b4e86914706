/*
 * Screen that inflates the test layout and looks up one button without attaching any click
 * handling; getCurrentActivity returns this activity cast to the requested type.
 */
package com.fenvonix.app.youhui.user.page;

import android.widget.Button;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;

public class TestActivity extends BaseActivity {

    private Button btn1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    public void initView() {
        btn1 = (Button) findViewById(R.id.btn_test_1);

    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) TestActivity.this;
    }


}
