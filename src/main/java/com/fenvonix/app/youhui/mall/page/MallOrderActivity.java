/*
 * Shows orders in three tabs, each a MallOrderFragment with its own status. The tabs are paged by
 * a NoScrollViewPager that takes its titles from the string array, and a tab strip is bound to
 * that pager.
 */
package com.fenvonix.app.youhui.mall.page;

import android.support.v4.app.Fragment;

import com.gxz.PagerSlidingTabStrip;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.durian.newPage.ItemTitlePagerAdapter;
import com.fenvonix.app.youhui.durian.newPage.NoScrollViewPager;
import com.fenvonix.app.youhui.mall.fragment.MallOrderFragment;

import java.util.ArrayList;
import java.util.List;

public class MallOrderActivity extends BaseActivity {
    private PagerSlidingTabStrip psts;
    private NoScrollViewPager vp;
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_order;
    }

    @Override
    public void initView() {
        setTitle("全网订单");
        psts = (PagerSlidingTabStrip) getId(R.id.psts_mall_order);
        vp = (NoScrollViewPager) getId(R.id.vp_mall_order);
        // Statuses 1, 2 and 3 line up with the three titles by position, so tab i shows status i +
        // 1.
        fragmentList.add(MallOrderFragment.newInstance(1));
        fragmentList.add(MallOrderFragment.newInstance(2));
        fragmentList.add(MallOrderFragment.newInstance(3));
        vp.setAdapter(new ItemTitlePagerAdapter(getSupportFragmentManager(), fragmentList,
                new String[]{"未审核", "已审核", "无效"}));
        // A limit of 3 keeps the other pages alive, so switching tabs does not recreate a fragment
        // and repeat its first request.
        vp.setOffscreenPageLimit(3);
        // Bound after the adapter is set, so the strip has the pager's pages and titles to build
        // its tabs from.
        psts.setViewPager(vp);
    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }
}
