/*
 * Shows a three-page swipe guide of coloured pages, with a button that opens MainActivity and
 * closes the guide. initView sets up three things: a ViewPager adapter that builds one plain
 * coloured View for each entry of PAGES, a page listener that shows the button only on the last
 * page, and the button's click handler.
 */
package com.fenvonix.app.youhui.welcome;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.fenvonix.app.youhui.MainActivity;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;

/**
 * 首次启动引导页，最后一页的按钮进入首页
 */
public class GuideActivity extends BaseActivity {
    /**
     * ARGB colours, one per guide page, so the page count is the length of this array (three).
     */
    private static final int[] PAGES = {0xfff23030, 0xffff9402, 0xff6ee43a};
    private ViewPager vp;
    private Button btn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initView() {
        isShowTitle(false);
        vp = getId(R.id.vp_guide);
        btn = getId(R.id.btn_guide);
        // The adapter keeps no list of its own: each page is created on demand and dropped when
        // the pager releases it.
        vp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page View itself as the key object, so identity
                // comparison is enough here.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                page.setBackgroundColor(PAGES[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The object passed in is the View returned by instantiateItem, so the cast holds
                // and the page leaves the container.
                container.removeView((View) object);
            }
        });
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With three pages, the button is visible only at position 2 and gone on positions
                // 0 and 1.
                btn.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentJump(getCurrentActivity(), MainActivity.class, null);
                // Finishing removes the guide from the back stack, so Back from MainActivity does
                // not return to it.
                finish();
            }
        });
    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        // Unchecked cast: the caller's chosen T must be a type this activity really is, or the
        // cast fails where the result is used.
        return (T) this;
    }
}
