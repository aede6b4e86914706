/*
 * Dialog fragment that pages through five MyPagerFragment pages in a ViewPager. It reads each
 * page's text from its arguments and opens on the page named by the "from" argument. Arguments
 * must be set before the view is created, because both the adapter and the start page read them.
 */
package com.fenvonix.app.youhui.report.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvonix.app.youhui.R;

import java.util.Arrays;

/**
 * PLUS 权益浮层：五页 MyPagerFragment，从参数 "from"（one…five）那一页开始
 */
public class DialogFragmentWindow extends DialogFragment {
    /**
     * The position of a value in this array is the page index that "from" selects. Its length is
     * the page count.
     */
    private static final String[] FROM = {"one", "two", "three", "four", "five"};
    /**
     * Argument keys, one per page. Page i reads its text from args under MESSAGE[i].
     */
    private static final String[] MESSAGE = {"first", "second", "three", "four", "five"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_window, container, false);
        final Bundle args = getArguments();
        ViewPager vp = view.findViewById(R.id.vp_dialog_fragment_window);
        vp.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Pages are numbered from 1, so position 0 becomes page 1 and position 4 becomes
                // page 5.
                return MyPagerFragment.newInstance(DialogFragmentWindow.this, args.getString(MESSAGE[position]), position + 1);
            }

            @Override
            public int getCount() {
                return FROM.length;
            }
        });
        // indexOf gives -1 when "from" is missing or not one of the five values.
        vp.setCurrentItem(Arrays.asList(FROM).indexOf(args.getString("from")));
        return view;
    }
}
