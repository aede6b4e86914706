/*
 * Opens the second tab of the home tab bar and finds the TabFragment whose categoryId is the first
 * top-level category in TestApi.SERVER's records. It then waits until both its product list and
 * its sub-category grid have items. The tests tap grid cells and check the bundle of the started
 * screen, press each sort button, and apply and reset the filter drawer. Each time, they compare
 * the shown titles with lists built from the same records. page, products and category are set in
 * the @Before method and read by every helper.
 */
package com.fenvonix.app.youhui.newHome.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONObject;
import com.fenvonix.app.youhui.MainActivity;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.TestApi;
import com.fenvonix.app.youhui.newHome.adapter.RecommendedDailyAdapter;
import com.fenvonix.app.youhui.newHome.entity.FilterEntity;
import com.fenvonix.app.youhui.newHome.entity.ProductEntity;

import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A home category tab – its sub-category grid, the four sorts and the filter drawer. */
@RunWith(RobolectricTestRunner.class)
public class TabFragmentTest {
    /**
     * Server records from which every expected list is derived.
     */
    private final JSONObject data = TestApi.SERVER.data();
    private MainActivity main;
    private View page;
    private RecommendedDailyAdapter products;
    private String category;

    @Before
    public void openTheFirstCategoryTab() throws InterruptedException {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tab_home_title);
        TestApi.await(() -> tabs.getTabCount() > 1);
        // Tab 0 is not a category tab; the first top-level category sits at index 1.
        tabs.getTabAt(1).select();
        // A top-level category is one whose parent_id is "0", and this takes the first such record
        // in record order.
        category = records("categories", c -> "0".equals(c.getString("parent_id"))).get(0).getString("category_id");
        // The fragment is matched by categoryId, not by position, because the fragment manager
        // holds other fragments as well.
        TabFragment tab = (TabFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TabFragment && ((TabFragment) f).categoryId.equals(category)).findFirst().get();
        page = tab.getView();
        products = (RecommendedDailyAdapter) ((RecyclerView) page.findViewById(R.id.rv_tab_product)).getAdapter();
        RecyclerView grid = page.findViewById(R.id.rv_tab_category);
        // Both the products and the grid load separately, so the test waits until each has at
        // least one item.
        TestApi.await(() -> products.getData().size() > 0 && grid.getAdapter().getItemCount() > 0);
    }

    @Test
    public void gridOpensTheSubCategoryAndSortsOrderTheProducts() throws InterruptedException {
        List<JSONObject> subs = records("categories", c -> category.equals(c.getString("parent_id")));
        RecyclerView grid = page.findViewById(R.id.rv_tab_category);
        // The loop runs one past the last sub-category. With 3 subs it taps positions 0 to 3, and
        // position 3 is the extra cell.
        for (int i = 0; i <= subs.size(); i++) {
            grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.ll_tab_category).performClick();
            Bundle b = shadowOf(main).getNextStartedActivity().getBundleExtra("bundle");
            JSONObject sub = subs.get(i < subs.size() ? i : 0); // "更多" opens the first
            assertEquals(category, b.getString("categoryId"));
            assertEquals(sub.getString("category_id"), b.getString("categorySubId"));
            assertEquals(sub.getString("name"), b.getString("categoryName"));
            assertEquals("category", b.getString("tag"));
        }

        List<String> ids = subs.stream().map(c -> c.getString("category_id")).collect(Collectors.toList());
        // The products of this tab are those in any of its sub-categories, kept in record order.
        List<JSONObject> mine = records("products", p -> ids.contains(p.getString("category_id")));
        sortBy(R.id.ll_tab_price, mine, Comparator.comparingInt(p -> p.getIntValue("price")));
        // A second tap on price reverses the order, so the same button is checked ascending and
        // then descending.
        sortBy(R.id.ll_tab_price, mine, Comparator.comparingInt(p -> -p.getIntValue("price")));
        sortBy(R.id.tv_tab_sale, mine, Comparator.comparingInt(p -> -p.getIntValue("sale_num")));
        // false sorts before true, so products with coupon text come first. Because the sort is
        // stable, ties keep record order.
        sortBy(R.id.tv_tab_coupon, mine, Comparator.comparing(p -> p.getString("coupon_text").isEmpty()));
        // A comparator that always returns 0 keeps record order, since a stable sort moves
        // nothing.
        sortBy(R.id.tv_tab_recommend, mine, (a, b) -> 0);
    }

    @Test
    public void filterDrawerNarrowsTheList() throws InterruptedException {
        RecyclerView groups = page.findViewById(R.id.rv_filter);
        // The filter groups load on their own, so they must be present before chips can be chosen.
        TestApi.await(() -> groups.getAdapter().getItemCount() > 0);
        page.findViewById(R.id.tv_tab_filter).performClick();
        frames();
        choose(groups, 0, "海外购");
        choose(groups, 1, "50-200");
        page.findViewById(R.id.tv_filter_sure).performClick();
        frames();
        // A filtered result has fewer items than the full page of 8. This wait tells it apart from
        // the unfiltered list still shown.
        TestApi.await(() -> products.getData().size() > 0 && products.getData().size() < 8);
        List<String> subs = records("categories", c -> category.equals(c.getString("parent_id"))).stream()
                .map(c -> c.getString("category_id")).collect(Collectors.toList());
        // The price filter "50-200" matches prices from 5000 to 20000, so prices are stored at 100
        // times the shown amount. Unlike the sorts, the list is not cut to 8.
        List<String> expected = records("products", p -> subs.contains(p.getString("category_id")) && "2".equals(p.getString("platform_id"))
                && p.getIntValue("price") >= 5000 && p.getIntValue("price") <= 20000).stream().map(p -> p.getString("title")).collect(Collectors.toList());
        assertEquals(expected, titles());
        // While a filter is applied, the filter button stays selected.
        assertEquals(true, page.findViewById(R.id.tv_tab_filter).isSelected());

        page.findViewById(R.id.tv_tab_filter).performClick();
        frames();
        page.findViewById(R.id.tv_filter_resetting).performClick();
        frames();
        page.findViewById(R.id.tv_filter_sure).performClick();
        frames();
        // After a reset the list is back to a full page of 8 and the button is no longer selected.
        TestApi.await(() -> products.getData().size() == 8);
        assertEquals(false, page.findViewById(R.id.tv_tab_filter).isSelected());
    }

    /** Lets the drawer slide as the screen's frames would (Robolectric draws none by itself). */
    private void frames() {
        View root = main.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so the decor view must already be laid out,
        // which setup() does.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // 40 steps of 16 ms give the drawer about 640 ms to finish its slide.
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            root.draw(canvas);
        }
    }

    private void choose(RecyclerView groups, int group, String name) {
        // The chips for one filter group sit in an AdapterView inside that group's row.
        AdapterView<?> chips = groups.findViewHolderForAdapterPosition(group).itemView.findViewById(R.id.item_filter_group_name);
        for (int i = 0; i < chips.getCount(); i++) {
            if (name.equals(((FilterEntity.ResponseDataBean.ListsBean.Conditions) chips.getItemAtPosition(i)).getName())) {
                // The position is passed as the id as well.
                chips.performItemClick(chips.getChildAt(i), i, i);
                return;
            }
        }
        // A missing condition fails with its name, not with a later assertion about the list.
        throw new AssertionError("no filter " + name);
    }

    private void sortBy(int button, List<JSONObject> mine, Comparator<JSONObject> order) throws InterruptedException {
        page.findViewById(button).performClick();
        // Waits for the list to be filled again after the button press.
        TestApi.await(() -> products.getData().size() > 0);
        // The screen shows one page, so only the first 8 of the sorted records are expected.
        assertEquals(mine.stream().sorted(order).limit(8).map(p -> p.getString("title")).collect(Collectors.toList()), titles());
    }

    private List<String> titles() {
        return products.getData().stream().map(ProductEntity.ResponseDataBean.ListsBean::getTitle).collect(Collectors.toList());
    }

    private List<JSONObject> records(String records, Predicate<JSONObject> which) {
        // Picks the records of the named array that match the predicate, keeping record order.
        return data.getJSONArray(records).stream().map(o -> (JSONObject) o).filter(which).collect(Collectors.toList());
    }
}
