/*
 * Pages fragments from a list of maps, where each map supplies the page's fragment under
 * "fragment" and its tab title under "name". The page count is the list size.
 */
package com.fenvonix.app.youhui.newHome.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;
import java.util.Map;

public class MyViewPagerAdapter extends FragmentPagerAdapter {

    private List<Map<String, Object>> titleLists;


    public MyViewPagerAdapter(FragmentManager fm, List<Map<String, Object>> titleLists) {
        super(fm);
        this.titleLists = titleLists;
    }

    @Override
    public Fragment getItem(int position) {
        // Each map must hold a `Fragment` under "fragment" and a `CharSequence` under "name", or
        // the casts throw.
        return (Fragment) titleLists.get(position).get("fragment");
    }

    @Override
    public int getCount() {
        return titleLists.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (CharSequence) titleLists.get(position).get("name");
    }
}
