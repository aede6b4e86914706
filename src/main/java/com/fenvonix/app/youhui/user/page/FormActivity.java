/*
 * An order screen with five tabs (all, awaiting payment, shipment, receipt and review). Each tab
 * is backed by a FormAllFragment at index 0–4 in a ViewPager. Tab headers are custom views whose
 * badges show counts from the order summary passed as the "data_order" extra. Selecting a tab
 * calls getupData on that tab's fragment, and the first tab loads through getNewData at startup. A
 * static instance, read through getInstanceForm, lets other code reach the live screen, for
 * example to call updapeOrderNum, which rebuilds every tab header from a new list of counts.
 */
package com.fenvonix.app.youhui.user.page;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.user.entity.MyInfoBean;
import com.fenvonix.app.youhui.user.fragment.FormAllFragment;
import com.fenvonix.app.youhui.utils.IHDUtils;

import java.util.ArrayList;
import java.util.List;

public class FormActivity extends BaseActivity {

    private ViewPager viewPager;
    private List<Fragment> fragList = new ArrayList<>();
    private List<String> titList = new ArrayList<>();
    /**
     * These fields are kept alongside fragList, in the same order, so the tab listener can call
     * each fragment directly.
     */
    FormAllFragment formAllFragment1, formAllFragment2, formAllFragment3, formAllFragment4, formAllFragment5;
    TabLayout recruit_tablayout;
    /**
     * Null when the intent has no "data_order" extra; getTabView then shows no badges.
     */
    MyInfoBean.Response_data.Order data_order = null;
    /**
     * Set in initView and cleared in onDestroy only while it still points at the same activity, so
     * an older screen being destroyed does not clear a newer one.
     */
    private static FormActivity instance;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_form;
    }

    /**
     * FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>". After
     * recreation, the pager reuses the restored fragments instead of calling getItem. Looking them
     * up keeps the fields pointing at the fragments actually shown; for example, index 2 looks up
     * "android:switcher:" + R.id.form_pager + ":2".
     */
    private FormAllFragment findOrCreateFragment(int index) {
        Fragment f = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.form_pager + ":" + index);
        return f instanceof FormAllFragment ? (FormAllFragment) f : FormAllFragment.newInstance(this, index);
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void initView() {
        instance = this;
        setTitle("我的订单");

        data_order = (MyInfoBean.Response_data.Order) getIntent().getSerializableExtra("data_order");

        formAllFragment1 = findOrCreateFragment(0);
        formAllFragment2 = findOrCreateFragment(1);
        formAllFragment3 = findOrCreateFragment(2);
        formAllFragment4 = findOrCreateFragment(3);
        formAllFragment5 = findOrCreateFragment(4);

        fragList.add(formAllFragment1);
        fragList.add(formAllFragment2);
        fragList.add(formAllFragment3);
        fragList.add(formAllFragment4);
        fragList.add(formAllFragment5);

        recruit_tablayout = (TabLayout) findViewById(R.id.recruit_tablayout);
        viewPager = (ViewPager) findViewById(R.id.form_pager);
        //预加载
        viewPager.setOffscreenPageLimit(4);

        titList.add("全部");
        titList.add("待付款");
        titList.add("待发货");
        titList.add("待收货");
        titList.add("待评价");

        // getItemPosition returns POSITION_NONE, so any notifyDataSetChanged makes the pager treat
        // every page as removed and instantiate it again.
        viewPager.setAdapter(new BasePagerAdapter(getSupportFragmentManager(), fragList, titList));

        // setupWithViewPager builds the tabs from getPageTitle; the loop then replaces each tab's
        // view, using the same index into titList.
        recruit_tablayout.setupWithViewPager(viewPager);
        //为每个tab设置自定义视图
        for (int i = 0; i < recruit_tablayout.getTabCount(); i++) {
            TabLayout.Tab tab = recruit_tablayout.getTabAt(i);
            if (tab != null) tab.setCustomView(getTabView(i));
        }
        listenIn();
    }

    public View getTabView(int position) {
        // The throwaway LinearLayout supplies layout params without the view being attached to it.
        View v = LayoutInflater.from(this).inflate(R.layout.tablayout_evacenter, new LinearLayout(this), false);
        TextView evatab_a = (TextView) v.findViewById(R.id.evatab_a);
        evatab_a.setText(titList.get(position));
        // Tabs 0 and 4 never get a badge here, and no tab does when data_order is null. Tabs 1–3
        // show one only when the count is not "0"; for example, a payment count of "3" puts
        // getDoubleDigit("3") on tab 1.
        if (position == 0 || position == 4 || data_order == null) {

        } else if (position == 1 && !data_order.getPayment().equals("0")) {
            TextView evatab_b = (TextView) v.findViewById(R.id.evatab_b);
            evatab_b.setVisibility(View.VISIBLE);
            evatab_b.setText(IHDUtils.getDoubleDigit(data_order.getPayment()));
        } else if (position == 2 && !data_order.getDelivery().equals("0")) {
            TextView evatab_b = (TextView) v.findViewById(R.id.evatab_b);
            evatab_b.setVisibility(View.VISIBLE);
            evatab_b.setText(IHDUtils.getDoubleDigit(data_order.getDelivery()));
        } else if (position == 3 && !data_order.getReceipt().equals("0")) {
            TextView evatab_b = (TextView) v.findViewById(R.id.evatab_b);
            evatab_b.setVisibility(View.VISIBLE);
            evatab_b.setText(IHDUtils.getDoubleDigit(data_order.getReceipt()));
        }

        return v;
    }

    /**
     * Unlike getTabView, every position can get a badge here. ordernum is indexed by tab position
     * and needs an entry for each tab; "0" hides the badge.
     */
    public View getTabViewUpdata(int position, List<String> ordernum) {
        View v = LayoutInflater.from(this).inflate(R.layout.tablayout_evacenter, new LinearLayout(this), false);
        TextView evatab_a = (TextView) v.findViewById(R.id.evatab_a);
        evatab_a.setText(titList.get(position));
        if (!ordernum.get(position).equals("0")) {
            TextView evatab_b = (TextView) v.findViewById(R.id.evatab_b);
            evatab_b.setVisibility(View.VISIBLE);
            evatab_b.setText(IHDUtils.getDoubleDigit(ordernum.get(position)));
        } else {
            TextView evatab_b = (TextView) v.findViewById(R.id.evatab_b);
            evatab_b.setVisibility(View.GONE);
        }

        return v;
    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

    private void listenIn() {
        // The first tab is already selected, and the listener is added afterwards, so the first
        // fragment's data is requested here directly.
        viewPager.setCurrentItem(0);
        //初始视图
        formAllFragment1.getNewData();

        recruit_tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each position maps to its own fragment. Reselecting the current tab does
                // nothing.
                if (tab.getPosition() == 0) {
                    formAllFragment1.getupData();
                } else if (tab.getPosition() == 1) {
                    formAllFragment2.getupData();
                } else if (tab.getPosition() == 2) {
                    formAllFragment3.getupData();
                } else if (tab.getPosition() == 3) {
                    formAllFragment4.getupData();
                } else if (tab.getPosition() == 4) {
                    formAllFragment5.getupData();

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    public void updapeOrderNum(List<String> ordernum) {
        for (int i = 0; i < recruit_tablayout.getTabCount(); i++) {

            TabLayout.Tab tab1 = recruit_tablayout.getTabAt(i);
            // The old custom view is removed from its parent before the tab gets a new one.
            View customView = tab1.getCustomView();
            if (customView != null) {
                ViewParent parent = customView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(customView);
                }
            }

            // The replacement header uses the counts in ordernum.
            if (tab1 != null) tab1.setCustomView(getTabViewUpdata(i, ordernum));
        }
    }
    /**
     * Null until some FormActivity has run initView, and again once that activity is destroyed.
     */
    public static FormActivity getInstanceForm() {
        return instance;
    }

    public class BasePagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> list;
        private List<String> title;

        public BasePagerAdapter(FragmentManager fm, List<Fragment> list, List<String> title) {
            super(fm);
            // The adapter keeps the passed lists themselves, so getCount and the titles follow
            // fragList and titList.
            this.list = list;
            this.title = title;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

    }

}
