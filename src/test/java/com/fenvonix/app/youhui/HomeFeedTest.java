/*
 * Robolectric tests of MainActivity's home screen: the category tabs, the paged product feed, a
 * category tab's sub-category grid and products, and the bottom tabs that swap fragments. Expected
 * lists come from TestApi.SERVER.data() through titles, kept in record order. Each test waits with
 * TestApi.await for the asynchronous answers before comparing. pullUp imitates a finger drag to
 * trigger load-more and is shared with TaobaoTest.
 */
package com.fenvonix.app.youhui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.fenvonix.app.youhui.category.page.CategoryFragment;
import com.fenvonix.app.youhui.newHome.adapter.RecommendedDailyAdapter;
import com.fenvonix.app.youhui.newHome.adapter.TabCategoryAdapter;
import com.fenvonix.app.youhui.newHome.entity.ProductEntity;
import com.fenvonix.app.youhui.newHome.entity.TabCategoryEntity;
import com.fenvonix.app.youhui.newHome.fragment.HomeNewFragment;
import com.fenvonix.app.youhui.newHome.fragment.TabFragment;
import com.fenvonix.app.youhui.shoppingcart.fragment.ShopCatFragment;
import com.fenvonix.app.youhui.user.fragment.MyFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    private final JSONObject data = TestApi.SERVER.data();
    private MainActivity main;
    private TabLayout tabs;

    @Before
    public void startMain() throws InterruptedException {
        // Runs before each test, so every test starts from a freshly built MainActivity and its
        // title tabs.
        main = TestApi.main().get();
        tabs = main.findViewById(R.id.tab_home_title);
    }

    @Test
    public void homeTabShowsTheCategoriesAndPagesTheFeedToItsEnd() throws InterruptedException {
        List<String> names = new ArrayList<>();
        // The first tab is the fixed home tab, followed by every top-level category (parent_id
        // "0") in record order.
        names.add(data.getJSONObject("home_tab").getString("name"));
        names.addAll(titles("categories", "name", c -> "0".equals(c.getString("parent_id"))));
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            shown.add(tabs.getTabAt(i).getText().toString());
        }
        assertEquals(names, shown);

        List<String> all = titles("products", "title", p -> true);
        RecommendedDailyAdapter feed = (RecommendedDailyAdapter) ((RecyclerView) main.findViewById(R.id.rv_tab_home_product)).getAdapter();
        // The feed fills asynchronously, so the first page is compared only after at least one
        // item has arrived.
        TestApi.await(() -> feed.getData().size() > 0);
        // The first page holds the first 20 products of the records.
        assertEquals(all.subList(0, 20), productTitles(feed.getData()));

        SmartRefreshLayout refresh = main.findViewById(R.id.srl_tab_home);
        pullUp(refresh, main.findViewById(R.id.nsv_tab_home_page));
        TestApi.await(() -> feed.getData().size() > 20);
        // After one load-more the feed equals all products, so the records fit in two pages and
        // the second is shorter than 20.
        assertEquals(all, productTitles(feed.getData()));
        pullUp(refresh, main.findViewById(R.id.nsv_tab_home_page));
        // A third pull-up must not leave the layout loading, because the short second page marks
        // the end.
        assertFalse("the short last page ends load-more", refresh.isLoading());
    }

    @Test
    public void categoryTabShowsItsSubCategoriesAndOnlyItsProducts() throws InterruptedException {
        // Index 1 is the second top-level category; it sits on tab 2 because tab 0 is the home
        // tab.
        String category = titles("categories", "category_id", c -> "0".equals(c.getString("parent_id"))).get(1);
        tabs.getTabAt(2).select();
        TabFragment page = (TabFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TabFragment && ((TabFragment) f).categoryId.equals(category)).findFirst().get();
        RecommendedDailyAdapter products = (RecommendedDailyAdapter) ((RecyclerView) page.getView().findViewById(R.id.rv_tab_product)).getAdapter();
        TabCategoryAdapter grid = (TabCategoryAdapter) ((RecyclerView) page.getView().findViewById(R.id.rv_tab_category)).getAdapter();
        TestApi.await(() -> products.getData().size() > 0 && grid.getData().size() > 0);

        List<String> subs = titles("categories", "name", c -> category.equals(c.getString("parent_id")));
        // The grid ends with an extra "更多" cell after the real sub-categories.
        subs.add("更多");
        assertEquals(subs, grid.getData().stream().map(TabCategoryEntity.ResponseDataBean.ListsBean::getName).collect(Collectors.toList()));
        List<String> ids = titles("categories", "category_id", c -> category.equals(c.getString("parent_id")));
        // Products count as this category's own when their category_id is one of its
        // sub-categories' ids.
        List<String> mine = titles("products", "title", p -> ids.contains(p.getString("category_id")));
        // Only the first 8 of those products appear on the tab.
        assertEquals(mine.subList(0, 8), productTitles(products.getData()));
    }

    @Test
    public void bottomTabsSwitchFragments() {
        assertEquals(HomeNewFragment.class, shown());
        main.findViewById(R.id.textview_tab3).performClick();
        assertEquals(CategoryFragment.class, shown());
        main.findViewById(R.id.rl_main_shopcat).performClick();
        assertEquals(ShopCatFragment.class, shown());
        main.findViewById(R.id.rl_main_my).performClick();
        assertEquals(MyFragment.class, shown());
        main.findViewById(R.id.textview_tab1).performClick();
        assertEquals(HomeNewFragment.class, shown());
    }

    private Class<?> shown() {
        // Runs the fragment transactions posted by the clicks first, so the hidden flags are
        // current.
        main.getSupportFragmentManager().executePendingTransactions();
        List<Class<?>> shown = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.main_container && !f.isHidden()).map(Object::getClass).collect(Collectors.toList());
        // Exactly one fragment in main_container may be unhidden; two visible or none fails here.
        assertEquals(1, shown.size());
        return shown.get(0);
    }

    private List<String> titles(String records, String key, Predicate<JSONObject> which) {
        // Filtering keeps record order, so the expected lists line up with the server's order.
        return data.getJSONArray(records).stream().map(o -> (JSONObject) o).filter(which).map(o -> o.getString(key)).collect(Collectors.toList());
    }

    private static List<String> productTitles(List<ProductEntity.ResponseDataBean.ListsBean> products) {
        return products.stream().map(ProductEntity.ResponseDataBean.ListsBean::getTitle).collect(Collectors.toList());
    }

    /** A pull-up as a finger does it: the list scrolled to its end, then dragged upwards on the refresh layout. */
    static void pullUp(View refresh, NestedScrollView list) {
        // Scrolling to the content's full height puts the list at its end, which the refresh
        // layout needs before a pull-up counts as load-more.
        list.scrollTo(0, list.getChildAt(0).getHeight());
        long t = SystemClock.uptimeMillis();
        // Down at y=300, move to y=200, up at y=200 (all at x=100): a 100-pixel upward drag.
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_UP, 200}}) {
            // Every event uses the same time t, so the drag carries no velocity.
            MotionEvent event = MotionEvent.obtain(t, t, (int) e[0], 100, e[1], 0);
            refresh.dispatchTouchEvent(event);
            // Returns the event to MotionEvent's pool once it has been dispatched.
            event.recycle();
        }
    }
}
