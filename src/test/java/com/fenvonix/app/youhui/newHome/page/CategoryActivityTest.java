/*
 * Follows the category tab's two-level tree into CategoryActivity, and opens CategoryActivity for
 * a senior activity. In the first test, the left list shows top-level categories. Tapping one
 * refills the right list with its sub-categories, and tapping a sub-category starts
 * CategoryActivity with one tab per sibling. In the second test, an "activity" bundle gives one
 * tab per top-level category, each listing the activity's products in that category. Each test
 * must call open() before current() or title(), because open() sets screen.
 */
package com.fenvonix.app.youhui.newHome.page;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fenvonix.app.youhui.MainActivity;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.TestApi;
import com.fenvonix.app.youhui.category.adapter.CategoryOneAdapter;
import com.fenvonix.app.youhui.category.adapter.CategoryTwoAdapter;
import com.fenvonix.app.youhui.newHome.adapter.MyViewPagerAdapter;
import com.fenvonix.app.youhui.newHome.adapter.RecommendedDailyAdapter;
import com.fenvonix.app.youhui.newHome.entity.GetAllCategoryEntity;
import com.fenvonix.app.youhui.newHome.entity.GetCategoryEntity;
import com.fenvonix.app.youhui.newHome.entity.ProductEntity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The category tab's two-level tree and CategoryActivity on a sub-category; a senior activity's pager. */
@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {
    /**
     * Server records from which every expected list is derived.
     */
    private final JSONObject data = TestApi.SERVER.data();
    /**
     * The screen built by open(), shared with the helpers that read its pager and title.
     */
    private CategoryActivity screen;

    @Test
    public void categoryTreeOpensTheSubCategoryWithItsTabsSortsAndProducts() throws InterruptedException {
        MainActivity main = TestApi.main().get();
        main.findViewById(R.id.textview_tab3).performClick();
        // The fragment switch is only queued by the click. Running it now gives the category lists
        // views that findViewById can reach.
        main.getSupportFragmentManager().executePendingTransactions();
        RecyclerView one = main.findViewById(R.id.rv_main_category_one);
        RecyclerView two = main.findViewById(R.id.rv_main_category_two);
        CategoryTwoAdapter right = (CategoryTwoAdapter) two.getAdapter();
        TestApi.await(() -> right.getItemCount() > 0);
        List<JSONObject> tops = records("categories", c -> "0".equals(c.getString("parent_id")));
        assertEquals(names(tops), ((CategoryOneAdapter) one.getAdapter()).getData().stream()
                .map(GetAllCategoryEntity.ResponseDataBean.ListsBean::getName).collect(Collectors.toList()));
        // Before any tap, the right list holds the sub-categories of the first top-level category.
        assertEquals(names(subs(tops.get(0))), rightNames(right));

        JSONObject top = tops.get(1);
        one.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The right list reloads after the tap, so the test waits until it holds the
        // sub-categories of the tapped top category.
        TestApi.await(() -> rightNames(right).equals(names(subs(top))));
        assertEquals(top.getString("name"), ((TextView) main.findViewById(R.id.tv_main_category_one_title)).getText().toString());
        List<JSONObject> subs = subs(top);
        // Tapping the second sub-category makes it the one the started screen opens on.
        two.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_category_two).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        Bundle b = intent.getBundleExtra("bundle");
        assertEquals(top.getString("category_id"), b.getString("categoryId"));
        assertEquals(subs.get(1).getString("category_id"), b.getString("categorySubId"));
        assertEquals("category", b.getString("tag"));

        // The started screen has one tab per sibling sub-category and opens on tab 1, the one
        // tapped.
        RecommendedDailyAdapter products = open(intent, names(subs), 1);
        assertEquals(subs.get(1).getString("name"), title());
        List<JSONObject> mine = records("products", p -> subs.get(1).getString("category_id").equals(p.getString("category_id")));
        // Without a sort, the products are those of the tapped sub-category in record order.
        assertEquals(titles(mine), titles(products));
        current().findViewById(R.id.ll_category_sale).performClick();
        TestApi.await(() -> products.getData().size() > 0);
        // List.sort is stable, so equal sale counts keep record order, as the shown list is
        // expected to.
        mine.sort(Comparator.comparingInt(p -> -p.getIntValue("sale_num")));
        assertEquals(titles(mine), titles(products));

        ((TabLayout) screen.findViewById(R.id.tab_category_title)).getTabAt(0).select();
        // Each tab sets the title to its own sub-category name.
        assertEquals(subs.get(0).getString("name"), title());
    }

    @Test
    public void seniorActivityListsItsProductsPerCategory() throws InterruptedException {
        JSONObject activity = data.getJSONArray("senior_activities").getJSONObject(0);
        Bundle b = new Bundle();
        b.putString("type", activity.getString("type"));
        b.putString("categoryName", activity.getString("title"));
        // The "activity" tag, together with type and categoryName, makes the screen list an
        // activity's products instead of one category's.
        b.putString("tag", "activity");
        List<JSONObject> tops = records("categories", c -> "0".equals(c.getString("parent_id")));
        RecommendedDailyAdapter products = open(new Intent().putExtra("bundle", b), names(tops), 0);
        assertEquals(activity.getString("title"), title());
        // Tab 0 lists the activity's products that fall under the first top-level category.
        assertEquals(titles(inActivity(activity, tops.get(0))), titles(products));

        ((TabLayout) screen.findViewById(R.id.tab_category_title)).getTabAt(1).select();
        RecommendedDailyAdapter second = (RecommendedDailyAdapter) ((RecyclerView) current().findViewById(R.id.rv_category)).getAdapter();
        TestApi.await(() -> second.getData().size() > 0);
        // Unlike a category, an activity keeps its own title on every tab.
        assertEquals(activity.getString("title"), title());
        current().findViewById(R.id.ll_category_price).performClick();
        TestApi.await(() -> second.getData().size() > 0);
        List<JSONObject> mine = inActivity(activity, tops.get(1));
        // Price sorts from lowest to highest.
        mine.sort(Comparator.comparingInt(p -> p.getIntValue("price")));
        assertEquals(titles(mine), titles(second));
    }

    /** CategoryActivity started by the intent: its tab names, the tab it opens on and that tab's product list once filled. */
    private RecommendedDailyAdapter open(Intent intent, List<String> tabNames, int selected) throws InterruptedException {
        // setClass changes the passed intent itself, so the caller's intent now points at
        // CategoryActivity.
        screen = Robolectric.buildActivity(CategoryActivity.class, intent.setClass(RuntimeEnvironment.getApplication(), CategoryActivity.class)).setup().get();
        TabLayout tabs = screen.findViewById(R.id.tab_category_title);
        TestApi.await(() -> tabs.getTabCount() > 0);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            shown.add(tabs.getTabAt(i).getText().toString());
        }
        assertEquals(tabNames, shown);
        // The pager's current page must be the expected tab before that page's list is read.
        assertEquals(selected, ((ViewPager) screen.findViewById(R.id.vp_category)).getCurrentItem());
        RecommendedDailyAdapter products = (RecommendedDailyAdapter) ((RecyclerView) current().findViewById(R.id.rv_category)).getAdapter();
        TestApi.await(() -> products.getData().size() > 0);
        return products;
    }

    private android.view.View current() {
        ViewPager pager = screen.findViewById(R.id.vp_category);
        // Takes the fragment for the current page from the pager adapter and returns its root
        // view.
        return ((MyViewPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    private String title() {
        return ((TextView) screen.findViewById(R.id.tv_base_title_name)).getText().toString();
    }

    private List<JSONObject> inActivity(JSONObject activity, JSONObject top) {
        List<String> subs = subs(top).stream().map(c -> c.getString("category_id")).collect(Collectors.toList());
        // The product ids named by the activity record.
        List<Object> ids = activity.getJSONArray("product_ids");
        // Products both named by the activity and filed under a sub-category of the given top
        // category, in record order.
        return records("products", p -> ids.contains(p.getString("product_id")) && subs.contains(p.getString("category_id")));
    }

    private List<JSONObject> subs(JSONObject top) {
        // Sub-categories are the records whose parent_id is the top category's id.
        return records("categories", c -> top.getString("category_id").equals(c.getString("parent_id")));
    }

    private List<JSONObject> records(String records, Predicate<JSONObject> which) {
        // Picks the records of the named array that match the predicate, keeping record order.
        return data.getJSONArray(records).stream().map(o -> (JSONObject) o).filter(which).collect(Collectors.toList());
    }

    private static List<String> rightNames(CategoryTwoAdapter right) {
        return right.getData().stream().map(GetCategoryEntity.ResponseDataBean.ListsBean::getName).collect(Collectors.toList());
    }

    private static List<String> names(List<JSONObject> categories) {
        return categories.stream().map(c -> c.getString("name")).collect(Collectors.toList());
    }

    private static List<String> titles(List<JSONObject> products) {
        return products.stream().map(p -> p.getString("title")).collect(Collectors.toList());
    }

    private static List<String> titles(RecommendedDailyAdapter products) {
        return products.getData().stream().map(ProductEntity.ResponseDataBean.ListsBean::getTitle).collect(Collectors.toList());
    }
}
