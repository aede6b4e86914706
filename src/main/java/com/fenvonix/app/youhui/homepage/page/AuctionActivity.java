/*
 * Shows the activity_auction layout under the title 抢购 and adds no behaviour beyond what
 * BaseActivity already provides.
 */
package com.fenvonix.app.youhui.homepage.page;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;

public class AuctionActivity extends BaseActivity{

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auction;
    }

    @Override
    public void initView() {
        setTitle("抢购");
    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }
}
