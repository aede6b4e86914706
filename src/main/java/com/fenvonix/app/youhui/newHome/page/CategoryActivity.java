/*
 * Shows a scrollable tab strip over a ViewPager of CategoryFragment pages, one page per category
 * returned by the presenter. The "tag" extra picks the source. "category" loads the sub-categories
 * of categoryId and opens the one matching categorySubId. "activity" loads all categories and
 * passes the "type" extra to each fragment. The presenter callbacks fill titleLists with
 * name/id/fragment maps and hand them to MyViewPagerAdapter. Tab selection drives the pager and,
 * when no type is given, retitles the screen. A search button in the title bar opens
 * SearchActivity.
 */
package com.fenvonix.app.youhui.newHome.page;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.newHome.adapter.MyViewPagerAdapter;
import com.fenvonix.app.youhui.newHome.entity.GetAllCategoryEntity;
import com.fenvonix.app.youhui.newHome.entity.GetCategoryEntity;
import com.fenvonix.app.youhui.newHome.entity.TabCategoryEntity;
import com.fenvonix.app.youhui.newHome.fragment.CategoryFragment;
import com.fenvonix.app.youhui.newHome.presenter.GetCategoryActivityPresenter;
import com.fenvonix.app.youhui.newHome.view.GetCategoryView;
import com.fenvonix.app.youhui.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryActivity extends BaseActivity implements GetCategoryView {
    private TabLayout tabTitle;
    private ViewPager viewPager;
    private GetCategoryActivityPresenter getCategoryPresenter;
    /**
     * Id of the sub-category to open first; the extra overwrites the empty default and may be
     * null.
     */
    private String categorySubId="";

    /**
     * Each map holds the keys "name", "id" and "fragment"; both load callbacks append here and
     * nothing clears it.
     */
    List<Map<String, Object>> titleLists = new ArrayList<>();
    private String categoryId = "";
    private String categoryName = "";
    private String tag = "";
    /**
     * Index of the page to open after a sub-category load; it stays 0 when no id matches.
     */
    private int position;
    private ImageButton imgWebClose;
    /**
     * A null type means each selected tab's text becomes the screen title.
     */
    private String type = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_category;
    }

    @Override
    public void initView() {
        getCategoryPresenter = new GetCategoryActivityPresenter(this);
        categoryId = getIntent().getBundleExtra("bundle").getString("categoryId");
        categoryName = getIntent().getBundleExtra("bundle").getString("categoryName");
        categorySubId = getIntent().getBundleExtra("bundle").getString("categorySubId");

        tag = getIntent().getBundleExtra("bundle").getString("tag");
        type = getIntent().getBundleExtra("bundle").getString("type");
        setTitle(categoryName);
        tabTitle = (TabLayout) getId(R.id.tab_category_title);
        tabTitle.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // When a type was given, the title stays as categoryName.
                if (type == null) {
                    setMyTitle(tab.getText().toString());
                }


                // Passing false switches pages without the smooth-scroll animation.
                viewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        viewPager = (ViewPager) getId(R.id.vp_category);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabTitle.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The tabs come from the pager's adapter, which is set only once the presenter delivers
        // data.
        tabTitle.setupWithViewPager(viewPager);

        imgWebClose = (ImageButton) getId(R.id.img_base_title_close);
        imgWebClose.setVisibility(View.VISIBLE);
        imgWebClose.setBackgroundResource(R.drawable.img_search_right);

        imgWebClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CategoryActivity.this, SearchActivity.class);
                // The search screen is opened with the "taobao" tag.
                intent.putExtra("tag", "taobao");
                startActivity(intent);
            }
        });

        getData();
    }

    private void setMyTitle(String myTitle) {
        setTitle(myTitle);
    }

    private void getData() {
        // The "tag" extra must be non-null. Any value other than these two sends no request, so
        // the pager stays empty.
        if (tag.equals("category")) {
            getCategoryPresenter.getTabAllCategory(categoryId);//获取当前分类的子分类
        } else if (tag.equals("activity")) {
            getCategoryPresenter.getAllCategory();
        }
    }


    @Override
    public void getCategory(List<GetCategoryEntity.ResponseDataBean.ListsBean> list) {

    }

    @Override
    public void getTabCategory(List<TabCategoryEntity.ResponseDataBean.ListsBean> list) {

    }

    @Override
    public void getTabAllCategory(List<GetCategoryEntity.ResponseDataBean.ListsBean> list) {
        for (int i = 0; i < list.size(); i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("name", list.get(i).getName());
            map.put("id", list.get(i).getCategory_id());
            map.put("fragment", CategoryFragment.newInstance(list.get(i).getCategory_id(), null));
            titleLists.add(map);
            // On several matches the last one wins; with no match position keeps its earlier
            // value.
            if (list.get(i).getCategory_id().equals(categorySubId)){
                position = i;
            }
        }
        LogUtil.e("数" + titleLists.size());
        PagerAdapter pagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), titleLists);
        viewPager.setAdapter(pagerAdapter);
        // If categorySubId matches the third entry, position is 2 and the pager opens there
        // without animation.
        viewPager.setCurrentItem(position, false);
    }

    @Override
    public void getAllCategory(List<GetAllCategoryEntity.ResponseDataBean.ListsBean> list) {
        for (int i = 0; i < list.size(); i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("name", list.get(i).getName());
            map.put("id", list.get(i).getId());
            // The "type" extra is forwarded here, while the sub-category path passes null.
            map.put("fragment", CategoryFragment.newInstance(list.get(i).getId(), type));
            titleLists.add(map);
        }
        PagerAdapter pagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), titleLists);
        // No current item is set, so the pager opens on the first category.
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void netError(String msg) {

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
}
