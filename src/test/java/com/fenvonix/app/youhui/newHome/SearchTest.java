/*
 * Drives the search flow in Robolectric from the home search bar to the result screen, and checks
 * the search screen's history, hot words and empty-input check. Each screen is built from the
 * intent the previous one recorded as started, so it gets the extras that screen really passed.
 * TestApi.await polls until loaded data shows up. What the views show is compared with lists
 * computed from the JSON records in TestApi.SERVER. Private helpers at the end read text out of
 * flow layouts and adapters, find a result tab's fragment view and tap a list's first item.
 */
package com.fenvonix.app.youhui.newHome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fenvonix.app.youhui.MainActivity;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.TestApi;
import com.fenvonix.app.youhui.durian.newPage.NoScrollViewPager;
import com.fenvonix.app.youhui.homepage.page.you.YouWaresActivity;
import com.fenvonix.app.youhui.newHome.adapter.JDProductAdapter;
import com.fenvonix.app.youhui.newHome.adapter.RecommendedDailyAdapter;
import com.fenvonix.app.youhui.newHome.adapter.TBProductAdapter;
import com.fenvonix.app.youhui.newHome.entity.JDProductListsEntity;
import com.fenvonix.app.youhui.newHome.entity.ProductEntity;
import com.fenvonix.app.youhui.newHome.entity.TBProductListsEntity;
import com.fenvonix.app.youhui.newHome.fragment.SearchResultHuiFragment;
import com.fenvonix.app.youhui.newHome.fragment.SearchResultJDFragment;
import com.fenvonix.app.youhui.newHome.fragment.SearchResultTBFragment;
import com.fenvonix.app.youhui.newHome.page.ProductDetailActivity;
import com.fenvonix.app.youhui.newHome.page.SearchActivity;
import com.fenvonix.app.youhui.newHome.page.SearchResultActivity;
import com.fenvonix.app.youhui.utils.searchDB.History;
import com.fenvonix.app.youhui.utils.searchDB.SearchDBManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Records held by TestApi.SERVER. Expected lists are computed from them rather than written
     * out, so the assertions follow any change to those records.
     */
    private final JSONObject data = TestApi.SERVER.data();

    @Test
    public void aWordTypedIsKeptAndFoundOnTheThreeTabs() throws InterruptedException {
        MainActivity main = TestApi.main().get();
        main.findViewById(R.id.ll_home_search).performClick();
        // The click only records an intent, so the search screen is built from it by hand. That
        // way it receives whatever extras the home bar put in.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((TabLayout) search.findViewById(R.id.tl_search_tablayout)).getTabAt(2).select();
        ViewGroup hot = search.findViewById(R.id.tfl_search_hotflow);
        // Hot words appear only after loading, so the test waits for all three chips before
        // reading the first one.
        TestApi.await(() -> hot.getChildCount() == 3);
        assertEquals(View.VISIBLE, hot.getVisibility());
        assertEquals("电饭煲", ((TextView) hot.getChildAt(0)).getText().toString());

        ((EditText) search.findViewById(R.id.et_search_input)).setText("电饭煲");
        // The word must be at the top of the history right after the click, before the result
        // screen is even built.
        search.findViewById(R.id.tv_search_ok).performClick();
        assertEquals("电饭煲", texts(search.findViewById(R.id.tfl_search_history)).get(0));
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        NoScrollViewPager pager = result.findViewById(R.id.vp_search_result);
        // The adapter is null until the screen has loaded, so page titles can only be read after
        // this wait.
        TestApi.await(() -> pager.getAdapter() != null);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            titles.add(pager.getAdapter().getPageTitle(i).toString());
        }
        // Each title carries its tab's result count, and these match the item counts awaited
        // below: 4 on page 0, 3 on page 1 and 2 on page 2.
        assertEquals(Arrays.asList("淘宝(4)", "京东券(3)", "优汇电器(2)"), titles);

        // Page 2 is the tab selected on the search screen before searching, so that choice carries
        // over to the result screen.
        assertEquals(2, pager.getCurrentItem());
        RecyclerView hui = list(result, SearchResultHuiFragment.class);
        TestApi.await(() -> hui.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("智能电饭煲 4L", "迷你电饭煲 2L"), titles(((RecommendedDailyAdapter) hui.getAdapter()).getData(), ProductEntity.ResponseDataBean.ListsBean::getTitle));
        // Tapping the first item must open the product detail, with that item's id under the "id"
        // extra.
        Intent item = click(result, hui);
        assertEquals(ProductDetailActivity.class.getName(), item.getComponent().getClassName());
        assertEquals("1027", item.getStringExtra("id"));

        pager.setCurrentItem(0);
        RecyclerView taobao = list(result, SearchResultTBFragment.class);
        TestApi.await(() -> taobao.getAdapter().getItemCount() == 4);
        // The expected titles are every "taobao_products" record whose title contains the word, in
        // record order. Four such records give the four items awaited above.
        assertEquals(found("taobao_products", "电饭煲"), titles(((TBProductAdapter) taobao.getAdapter()).getData(), TBProductListsEntity.ResponseDataBean.ListsBean::getTitle));
        item = click(result, taobao);
        assertEquals(YouWaresActivity.class.getName(), item.getComponent().getClassName());
        assertEquals("tb2001", item.getStringExtra("id"));

        pager.setCurrentItem(1);
        RecyclerView jd = list(result, SearchResultJDFragment.class);
        TestApi.await(() -> jd.getAdapter().getItemCount() == 3);
        assertEquals(found("jd_products", "电饭煲"), titles(((JDProductAdapter) jd.getAdapter()).getData(), JDProductListsEntity.ResponseDataBean.ListsBean::getTitle));
        // A JD item is opened by its data string rather than by a component class, so the intent's
        // data string is what gets compared.
        assertEquals("https://item.jd.example/jd3001.html", click(result, jd).getDataString());
    }

    @Test
    public void historyKeepsTheTenNewestWithARepeatedWordOnTopAndIsClearedOnConfirm() {
        SearchDBManager db = SearchDBManager.getDBManager();
        // Emptying the store first makes the starting history exactly the ten records inserted
        // below.
        db.deleteAll();
        for (int i = 0; i < 10; i++) {
            History old = new History();
            old.setContent("旧词" + i);
            // The time strings differ only by i, so record 9 is the newest and the screen lists it
            // first.
            old.setTime("2020年01月01日    00:00:0" + i + "     ");
            db.insert(old);
        }
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ViewGroup history = search.findViewById(R.id.tfl_search_history);
        assertEquals("旧词9", texts(history).get(0));

        // Child 4 is "旧词5", since the list starts 9, 8, 7, 6, 5. Tapping it moves it to the top
        // without duplicating it: 5, 9, 8, 7, 6, 4, 3, 2, 1, 0. Searching "新词" then pushes out
        // "旧词0" to stay at ten.
        history.getChildAt(4).performClick();
        ((EditText) search.findViewById(R.id.et_search_input)).setText("新词");
        search.findViewById(R.id.tv_search_ok).performClick();
        List<String> expected = Arrays.asList("新词", "旧词5", "旧词9", "旧词8", "旧词7", "旧词6", "旧词4", "旧词3", "旧词2", "旧词1");
        assertEquals(expected, texts(history));
        // The stored rows must come back in the same order as the screen shows them.
        assertEquals(expected, db.queryAll().stream().map(History::getContent).collect(Collectors.toList()));

        // Clearing goes through a confirm dialog. Only its "sure" button empties the view and the
        // store.
        search.findViewById(R.id.iv_search_histotydel).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定清空历史记录吗", ((TextView) confirm.findViewById(R.id.tv_message)).getText().toString());
        confirm.findViewById(R.id.sure).performClick();
        assertEquals(View.GONE, history.getVisibility());
        assertTrue(db.queryAll().isEmpty());
    }

    @Test
    public void anEmptyOrBlankWordIsRefused() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Both the empty string and one made only of spaces must be refused the same way.
        for (String word : new String[]{"", "   "}) {
            ((EditText) search.findViewById(R.id.et_search_input)).setText(word);
            search.findViewById(R.id.tv_search_ok).performClick();
            assertEquals("请输入内容进行搜索", ShadowToast.getTextOfLatestToast());
            // A refused word must start no result screen at all.
            assertNull(shadowOf(search).getNextStartedActivity());
        }
    }

    @Test
    public void taobaoTabSortsByPriceAndKeepsOnlyTmall() throws InterruptedException {
        // The result screen is built directly, with the word under "str", instead of going through
        // the search screen.
        Intent intent = new Intent().putExtra("str", "电饭煲").putExtra("state", 0);
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        TestApi.await(() -> ((NoScrollViewPager) result.findViewById(R.id.vp_search_result)).getAdapter() != null);
        View tab = tab(result, SearchResultTBFragment.class);
        TBProductAdapter taobao = (TBProductAdapter) ((RecyclerView) tab.findViewById(R.id.rv_search_result)).getAdapter();
        TestApi.await(() -> taobao.getItemCount() == 4);

        // Tapping price reloads the same four items in the order the server's prices give them.
        tab.findViewById(R.id.ll_search_result_price).performClick();
        TestApi.await(() -> taobao.getItemCount() == 4);
        assertEquals(Arrays.asList("tb2003", "tb2004", "tb2001", "tb2002"), ids(taobao));
        // The Tmall box keeps two of the four items. They stay in the price order above, since
        // tb2001 came before tb2002 there.
        tab.findViewById(R.id.cb_search_result_tmall).performClick();
        TestApi.await(() -> taobao.getItemCount() == 2);
        assertEquals(Arrays.asList("tb2001", "tb2002"), ids(taobao));
    }

    private static List<String> ids(TBProductAdapter taobao) {
        // Reuses titles() with the product-id getter, so the order of ids is checked rather than
        // titles.
        return titles(taobao.getData(), TBProductListsEntity.ResponseDataBean.ListsBean::getProduct_id);
    }

    private static View tab(SearchResultActivity result, Class<?> tab) {
        // Takes the first attached fragment of the given class. get() throws
        // NoSuchElementException if none is attached.
        return result.getSupportFragmentManager().getFragments().stream().filter(tab::isInstance).findFirst().get().getView();
    }

    private static RecyclerView list(SearchResultActivity result, Class<?> tab) {
        return tab(result, tab).findViewById(R.id.rv_search_result);
    }

    private static Intent click(SearchResultActivity result, RecyclerView list) {
        // The item at position 0 must already be bound, or findViewHolderForAdapterPosition gives
        // null.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(result).getNextStartedActivity();
        // The intent is looked for on the activity first, then on the application, so the helper
        // works whichever context started the next screen.
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private List<String> found(String records, String word) {
        // Titles of the named record array that contain the word, kept in record order.
        return data.getJSONArray(records).stream().map(o -> ((JSONObject) o).getString("title")).filter(t -> t.contains(word)).collect(Collectors.toList());
    }

    /**
     * Maps each adapter item with the given getter, keeping adapter order.
     */
    private static <T> List<String> titles(List<T> items, Function<T, String> title) {
        return items.stream().map(title).collect(Collectors.toList());
    }

    /**
     * Every child of the flow layout must be a TextView, or the cast throws.
     */
    private static List<String> texts(ViewGroup flow) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            texts.add(((TextView) flow.getChildAt(i)).getText().toString());
        }
        return texts;
    }
}
