package com.fenvonix.app.youhui.homepage.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.fenvonix.app.youhui.durian.newPage.ItemTitlePagerAdapter;

import java.util.List;

public class ProductDetailVpAdapter extends ItemTitlePagerAdapter {

    public ProductDetailVpAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments, new String[fragments.size()]);
    }
}
