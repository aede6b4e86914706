/*
 * Shows order earnings as four tabs, each an OrderEarningsFrament built with its own type code,
 * above a header with cash and coin totals. initView links the TabLayout to the ViewPager, builds
 * the tab list, opens the tab index given by the "tag" extra and sends a reset request through
 * ResetPresenter. The static instance lets other code reach the live screen through getInstance
 * and call total, which fills the header only once per screen instance.
 */
package com.fenvonix.app.youhui.user.page;

import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.newHome.adapter.MyViewPagerAdapter;
import com.fenvonix.app.youhui.user.entity.OrderEarningsEntity;
import com.fenvonix.app.youhui.user.fragment.OrderEarningsFrament;
import com.fenvonix.app.youhui.user.presenter.ResetPresenter;
import com.fenvonix.app.youhui.user.view.ResetView;
import com.fenvonix.app.youhui.utils.Arith;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*********************
 * 订单收益
 */
public class OrderEarningsActivity extends BaseActivity implements ResetView {

    private TabLayout tab;
    private ViewPager viewPager;
    /**
     * names[i] labels the tab whose fragment is created with types[i], so the two arrays must keep
     * the same length and order; for example, the second tab, 待结算, gets type 2.
     */
    private String[] names = {"全部", "待结算", "已结算", "已失效"};
    private int[] types = {0, 2, 1, 3};
    private static OrderEarningsActivity instance;
    TextView tvHui, tvYou;
    private ResetPresenter getResetPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_earnings;
    }

    /**
     * Guards total so that only its first call writes the header; later calls are ignored because
     * the value is then 2.
     */
    int isfirst = 1;

    @Override
    public void initView() {
        // Kept static so getInstance can reach this screen; it returns null until initView has
        // run and once this screen is destroyed.
        instance = this;
        setTitle("订单收益");
        getResetPresenter = new ResetPresenter(this);
        tab = (TabLayout) getId(R.id.tab_order_earnings);
        viewPager = (ViewPager) getId(R.id.vp_order_earnings);
        tvHui = (TextView) getId(R.id.tv_order_hui);
        tvYou = (TextView) getId(R.id.tv_order_you);
        tab.setTabMode(TabLayout.MODE_FIXED);
        tab.setupWithViewPager(viewPager);
        List<Map<String, Object>> lists = new ArrayList<>();
        // Builds one map per tab, holding its label, type id and fragment, and hands the list to
        // MyViewPagerAdapter.
        for (int i = 0; i < names.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("name", names[i]);
            map.put("id", types[i]);
            map.put("fragment", OrderEarningsFrament.newInstance(types[i]));
            lists.add(map);
        }
        PagerAdapter pagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), lists);
        viewPager.setAdapter(pagerAdapter);
        // The "tag" extra is a tab index, and 0 (全部) is used when it is absent; passing false
        // jumps to the tab without a scroll animation.
        int tag = getIntent().getIntExtra("tag", 0);
        viewPager.setCurrentItem(tag, false);

        // The reset request is sent on every open; its getReset callback does nothing here.
        getResetPresenter.getReset("recommend_order_num_new");
    }


    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

    @Override
    public void getReset() {

    }

    @Override
    public void netError(String msg) {

    }


    public static OrderEarningsActivity getInstance() {
        return instance;
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Coin totals are divided by 100 through Arith.div_text before display, so a raw total of 1234
     * is shown as 1234 / 100 followed by the count of orders (笔).
     */
    public void total(OrderEarningsEntity bean) {

        if (isfirst == 1) {
            tvHui.setText("现金收益\n¥" + Arith.div_text(Double.valueOf(bean.getResponse_data().getTotal_hui_coin()), 100) + " (" + bean.getResponse_data().getTotal_hui_num() + "笔)");
            tvYou.setText("优币收益\n¥" + Arith.div_text(Double.valueOf(bean.getResponse_data().getTotal_you_coin()), 100) + " (" + bean.getResponse_data().getTotal_you_num() + "笔)");
            isfirst++;
        }

    }

}
