/*
 * Category browser that shows one tab and pager page per category returned for a module and
 * platform. The ids arrive as intent extras; onCreate sends the tab request, and
 * getYouCategoryView builds one YouCategorySortListFragment per entry. It then opens the page
 * whose category id matches the one that was passed in. Tapping a tab jumps the pager there
 * without animation.
 */
package com.fenvonix.app.youhui.homepage.page.you;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.abase.OldBaseActivity;
import com.fenvonix.app.youhui.homepage.entity.YouCategoryBean;
import com.fenvonix.app.youhui.homepage.presenter.GetYouCategoryTabPresenter;
import com.fenvonix.app.youhui.homepage.view.YouCategoryView;
import com.fenvonix.app.youhui.utils.IHDUtils;

import java.util.ArrayList;
import java.util.List;

public class YouCategoryActivity extends OldBaseActivity implements View.OnClickListener, YouCategoryView {

    List<YouCategoryBean.Response_data.Lists> listTab;
    String module_id = "";
    String platform_id = "";
    String category_id = "";
    GetYouCategoryTabPresenter getYouCategoryTabPresenter;
    TabLayout tlTab;
    private ViewPager viewPager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youcategory);
        initView();
        // initView must run first so module_id and platform_id hold the extras when the tab
        // request is sent.
        listenIn();
//        请求标签
        getYouCategoryTabPresenter = new GetYouCategoryTabPresenter(this);
        getYouCategoryTabPresenter.getCategoryTab(module_id, platform_id);
    }

    private void initView() {
        Intent intent = getIntent();
        module_id = intent.getStringExtra("module_id");
        platform_id = intent.getStringExtra("platform_id");
        category_id = intent.getStringExtra("category_id");
//        标题
        TextView tv_title = (TextView) findViewById(R.id.tv_toolbar_title);
        tv_title.setBackground(ContextCompat.getDrawable(this, R.drawable.img_youcategoty_title));
        ImageButton ibtnBack = (ImageButton) findViewById(R.id.ibtn_toolbar_back);
        ibtnBack.setVisibility(View.VISIBLE);
        ibtnBack.setOnClickListener(this);

        TextView tvSide = (TextView) findViewById(R.id.tv_toolbar_side);
        tvSide.setBackground(ContextCompat.getDrawable(this, R.drawable.img_search_right));
        tvSide.setOnClickListener(this);

//        viewpager
        viewPager = (ViewPager) findViewById(R.id.vp_youcategory_pager);
//          Tablayout
        tlTab = (TabLayout) findViewById(R.id.tl_youcategory_tab);

    }

    private void listenIn() {
        tlTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Passing false for the smooth-scroll flag switches pages without the sliding
                // animation.
                viewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
//            返回
            case R.id.ibtn_toolbar_back:
                finish();
                break;
        }
    }

    @Override
    public void getYouCategoryView(YouCategoryBean bean) {
        if (bean.getError_code() == null) {
            List<Fragment> fragList = new ArrayList<>();
            List<String> titList = new ArrayList<>();
            // Stays 0 when no entry matches category_id, so the first tab opens. If several
            // entries match, the last one wins.
            int page = 0;
            listTab = bean.getResponse_data().getLists();
            for (int i = 0; i < listTab.size(); i++) {
//          切换指定位置

                if (listTab.get(i).getCategory_id().equals(category_id)) {
                    page = i;
                }
                titList.add(listTab.get(i).getName());
                // Tab titles and fragments are added in the same loop, so index i in both lists
                // refers to the same category.
                YouCategorySortListFragment formAllFragment = YouCategorySortListFragment.newInstance(this, listTab.get(i));
                fragList.add(formAllFragment);
            }
            viewPager.setAdapter(new BasePagerAdapter(getSupportFragmentManager(), fragList, titList));
            //  Tablayout监听绑定
            tlTab.setupWithViewPager(viewPager);

            // The matching page is selected only after the tabs are bound, so the tab strip
            // highlights the same position.
            viewPager.setCurrentItem(page);
        } else {
            IHDUtils.showMessage(bean.getError_msg());
        }
    }

    /**
     * Pages come from a fixed list built in getYouCategoryView; list and title must have the same
     * size and order, because getCount uses list while getPageTitle indexes title.
     */
    public class BasePagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> list;
        private List<String> title;

        public BasePagerAdapter(FragmentManager fm, List<Fragment> list, List<String> title) {
            super(fm);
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

        //重写这个方法，将设置每个Tab的标题
        @Override
        public CharSequence getPageTitle(int position) {
            return title.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells ViewPager that no existing page keeps its place, so on a data
            // change every page is rebuilt instead of being reused.
            return POSITION_NONE;
        }
    }

    //清除请求
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkGo requests tagged with this activity once it is destroyed.
        OkGo.getInstance().cancelTag(this);
    }
}
