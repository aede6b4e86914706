/*
 * Robolectric tests of the Taobao screens. Each test checks what the screens show, and which
 * screen or link a tap opens, against the records of TestApi.SERVER.data(). Activities are built
 * directly, and answers that arrive asynchronously are waited for with TestApi.await. The next
 * started intent is read through the activity's shadow. The helpers titles, categories and
 * recommendedRecords derive the expected lists from the same JSON. @Before resets the token to
 * empty, so every test runs as a guest unless it stores a token itself.
 */
package com.fenvonix.app.youhui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenvonix.app.youhui.durian.newUtils.SharedPreferencesUtils;
import com.fenvonix.app.youhui.durian.newUtils.control.Constant;
import com.fenvonix.app.youhui.homepage.adapter.YouActivityListAdapter;
import com.fenvonix.app.youhui.homepage.adapter.YouRecommendAdapter;
import com.fenvonix.app.youhui.homepage.entity.ShopListBean;
import com.fenvonix.app.youhui.homepage.entity.YouCategoryBean;
import com.fenvonix.app.youhui.homepage.entity.YouListBean;
import com.fenvonix.app.youhui.homepage.page.VideoDetailActivity;
import com.fenvonix.app.youhui.homepage.page.you.YouActivity;
import com.fenvonix.app.youhui.homepage.page.you.YouActivityListActivity;
import com.fenvonix.app.youhui.homepage.page.you.YouCategoryActivity;
import com.fenvonix.app.youhui.homepage.page.you.YouSortListActivity;
import com.fenvonix.app.youhui.homepage.page.you.YouWaresActivity;
import com.fenvonix.app.youhui.newHome.page.NewYouActivity;
import com.fenvonix.app.youhui.newHome.page.SearchActivity;
import com.fenvonix.app.youhui.shoppingcart.page.ShareMakeMoneyActivity;
import com.fenvonix.app.youhui.user.page.WebJsActivity;
import com.fenvonix.app.youhui.utils.GetData;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;
import com.fenvonix.app.youhui.utils.page.H5WebActivity;
import com.fenvonix.app.youhui.var.SharedPreferencesVar;
import com.fenvonix.app.youhui.welcome.WelcomeActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TaobaoTest {
    /**
     * Read-only in most tests; one test appends records and removes them again in a finally block.
     */
    private final JSONObject data = TestApi.SERVER.data();

    @Before
    public void guest() {
        // what MainActivity, always there before these screens, keeps: no token and the screen width
        SharedPreferencesUtil.putToken("");
        GetData.setScreenWidth(RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels);
    }

    @Test
    public void taobaoHomeFromTheHomeEntrance() throws InterruptedException {
        // FIRST_LOGIN is stored as false before WelcomeActivity runs, and the test then waits for
        // the startup to fill Constant.taobao.
        SharedPreferencesUtils.put(RuntimeEnvironment.getApplication(), SharedPreferencesVar.FIRST_LOGIN, false);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        TestApi.await(() -> Constant.taobao != null);
        // MainActivity is built only after Constant.taobao is set.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View[] entrance = new View[1];
        // Searches the whole window for a TextView reading "淘宝", retrying until the entrance has
        // been drawn from the answers.
        TestApi.await(() -> (entrance[0] = find(main.getWindow().getDecorView(), v -> v instanceof TextView && "淘宝".equals(((TextView) v).getText().toString()))) != null);
        ((View) entrance[0].getParent()).performClick();
        NewYouActivity you = Robolectric.buildActivity(NewYouActivity.class, next(main, NewYouActivity.class)).setup().get();
        YouRecommendAdapter list = recommended(you);
        ViewGroup words = you.findViewById(R.id.id_you_flowlayout);
        TestApi.await(() -> list.getData().size() > 0 && words.getChildCount() > 0);

        // The page shows the first 10 recommended products, in record order.
        assertEquals(titles(TaobaoTest::isRecommended).subList(0, 10), shown(list.getData()));
        JSONObject top = data.getJSONObject("taobao_index");
        // One child view per hot keyword, so the counts must match.
        assertEquals(top.getJSONArray("hot_keyword").size(), words.getChildCount());
        String word = top.getJSONArray("hot_keyword").getJSONObject(1).getString("keyword");
        words.getChildAt(1).performClick();
        // Clicking the second keyword opens WebJsActivity, whose "bundle" extra carries the search
        // page.
        Bundle search = next(you, WebJsActivity.class).getBundleExtra("bundle");
        // The expected URL is the configured search_uri with its "%s" replaced by the keyword.
        assertEquals(data.getJSONObject("config").getJSONObject("taobao").getString("search_uri").replace("%s", word), search.getString("context"));
        assertEquals("淘宝搜索", search.getString("title"));

        you.findViewById(R.id.tv_you_rule).performClick();
        assertEquals(top.getString("tutorials"), next(you, WebJsActivity.class).getBundleExtra("bundle").getString("context"));
        you.findViewById(R.id.iv_you_video).performClick();
        assertEquals(top.getJSONObject("video").getString("video_url"), next(you, VideoDetailActivity.class).getStringExtra("path"));
        ((RecyclerView) you.findViewById(R.id.rv_you_recommendshop)).getChildAt(2).performClick();
        assertEquals(list.getData().get(2).getProduct_id(), next(you, YouWaresActivity.class).getStringExtra("id"));
        you.findViewById(R.id.iv_you_search).performClick();
        // Only the target class is checked; next fails if SearchActivity was not the started
        // screen.
        next(you, SearchActivity.class);
    }

    @Test
    public void taobaoProductShowsItsDetailsCommentsAndShare() throws InterruptedException {
        // A non-empty token makes this test run as a signed-in user.
        SharedPreferencesUtil.putToken("token-10001");
        JSONObject product = recommendedRecords().get(0);
        YouWaresActivity wares = wares(product.getString("product_id"));

        assertEquals(product.getString("title"), text(wares, R.id.tv_youwares_title));
        assertEquals(product.getString("shop_name"), text(wares, R.id.tv_youwares_shop));
        // For example, a sale_num of "35" is expected as "月销35笔".
        assertEquals("月销" + product.getString("sale_num") + "笔", text(wares, R.id.tv_youwares_salenum));
        assertEquals(product.getString("coupon_text"), text(wares, R.id.tv_youwares_couponprice));
        // Integer division: a price of 1999 gives "¥19", and the shown text must end with it.
        assertTrue(text(wares, R.id.tv_youwares_price).endsWith("¥" + product.getIntValue("price") / 100));

        wares.findViewById(R.id.ll_youwares_commentall).performClick();
        // comment_uri is a format string, filled with the product id.
        assertEquals(String.format(data.getJSONObject("taobao_item").getString("comment_uri"), product.getString("product_id")),
                next(wares, WebJsActivity.class).getBundleExtra("bundle").getString("context"));
        wares.findViewById(R.id.tv_youwares_why).performClick();
        assertEquals(data.getJSONObject("taobao_item").getString("rules"), next(wares, H5WebActivity.class).getBundleExtra("bundle").getString("data"));
        wares.findViewById(R.id.ll_youwares_nocoupon).performClick();
        Intent share = next(wares, ShareMakeMoneyActivity.class);
        assertEquals(product.getString("product_id"), share.getStringExtra("product_id"));
        // The share screen gets type "2" from this product page.
        assertEquals("2", share.getStringExtra("type"));

        wares.findViewById(R.id.tv_youwares_iscouponinfo).performClick();
        TestApi.await(AlibcLogin.getInstance()::isLogin); // the first buy signs in to Taobao
        wares.findViewById(R.id.tv_youwares_iscouponinfo).performClick();
        Intent[] buy = new Intent[1];
        // The buy link opens asynchronously after the Taobao sign-in, so the test waits for the
        // intent.
        TestApi.await(() -> (buy[0] = shadowOf(wares).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, buy[0].getAction());
        // The buy intent is a plain ACTION_VIEW on tbk_click_uri filled with the product id.
        assertEquals(String.format(data.getJSONObject("taobao_item").getString("tbk_click_uri"), product.getString("product_id")), buy[0].getDataString());
    }

    @Test
    public void youScreensListCategoriesActivitiesAndTheirProducts() throws InterruptedException {
        YouActivity you = Robolectric.buildActivity(YouActivity.class).setup().get();
        AdapterView<?> grid = you.findViewById(R.id.gv_you_category);
        RecyclerView activities = you.findViewById(R.id.rv_you_activity);
        // All three lists load separately; the test waits for the category grid, the activity list
        // and the recommended products.
        TestApi.await(() -> grid.getAdapter() != null && activities.getAdapter() != null && recommended(you).getData().size() > 0);
        List<JSONObject> tops = categories("0");
        assertEquals(names(tops), gridNames(grid));
        // Unlike NewYouActivity, which shows a first page of 10, this screen lists every
        // recommended product.
        assertEquals(titles(TaobaoTest::isRecommended), shown(recommended(you).getData()));
        you.findViewById(R.id.ll_you_search).performClick();
        assertEquals("taobao", next(you, SearchActivity.class).getStringExtra("tag"));

        // Position 1, id 1: the second top-level category.
        grid.performItemClick(null, 1, 1);
        YouCategoryActivity category = Robolectric.buildActivity(YouCategoryActivity.class, next(you, YouCategoryActivity.class)).setup().get();
        TabLayout tabs = category.findViewById(R.id.tl_youcategory_tab);
        TestApi.await(() -> tabs.getTabCount() > 0);
        // The category screen opens with the tab of the clicked category selected.
        assertEquals(tops.get(1).getString("name"), tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        // The shown tab page is the fragment with a user-visible hint and a view.
        View page = category.getSupportFragmentManager().getFragments().stream().filter(f -> f.getUserVisibleHint() && f.getView() != null).findFirst().get().getView();
        AdapterView<?> subs = page.findViewById(R.id.gv_youcategory_category);
        YouRecommendAdapter products = (YouRecommendAdapter) ((RecyclerView) page.findViewById(R.id.rv_youcategory_shop)).getAdapter();
        TestApi.await(() -> subs.getAdapter() != null && products.getData().size() > 0);
        List<JSONObject> children = categories(tops.get(1).getString("category_id"));
        assertEquals(names(children), gridNames(subs));
        List<String> ids = children.stream().map(c -> c.getString("category_id")).collect(Collectors.toList());
        // A top category's products are those in any of its child categories, in record order.
        assertEquals(titles(p -> ids.contains(p.getString("category_id"))), shown(products.getData()));
        page.findViewById(R.id.ll_youcategory_price).performClick();
        TestApi.await(() -> products.getData().size() > 0);
        // After the price button, the expected order is ascending price; sorting is stable, so
        // equal prices keep record order.
        assertEquals(titles(p -> ids.contains(p.getString("category_id")), p -> p.getIntValue("price")), shown(products.getData()));

        // Tapping the second sub-category opens its own sorted list, titled with its name.
        subs.performItemClick(null, 1, 1);
        Intent sorted = next(category, YouSortListActivity.class);
        assertEquals(children.get(1).getString("name"), sorted.getStringExtra("title"));
        YouSortListActivity sortList = Robolectric.buildActivity(YouSortListActivity.class, sorted).setup().get();
        YouRecommendAdapter sub = (YouRecommendAdapter) ((RecyclerView) sortList.findViewById(R.id.rv_yousortlist_shop)).getAdapter();
        TestApi.await(() -> sub.getData().size() > 0);
        // That list holds just the products whose category_id matches the intent's category_id.
        assertEquals(titles(p -> sorted.getStringExtra("category_id").equals(p.getString("category_id"))), shown(sub.getData()));

        // A second copy of the category screen is built from the same intent so it can be
        // recreated.
        ActivityController<YouCategoryActivity> turned = Robolectric.buildActivity(YouCategoryActivity.class, category.getIntent()).setup();
        TestApi.await(() -> ((TabLayout) turned.get().findViewById(R.id.tl_youcategory_tab)).getTabCount() > 0);
        turned.recreate(); // as after a rotation, the tab pages come back from the saved state and list their category again
        TestApi.await(() -> turned.get().getSupportFragmentManager().getFragments().stream().anyMatch(f -> f.getUserVisibleHint() && f.getView() != null
                && ((YouRecommendAdapter) ((RecyclerView) f.getView().findViewById(R.id.rv_youcategory_shop)).getAdapter()).getData().size() > 0));

        JSONObject activity = data.getJSONArray("taobao_activities").getJSONObject(0);
        // Tapping the first activity's image opens its product list.
        activities.getChildAt(0).findViewById(R.id.img_item_activity).performClick();
        YouActivityListActivity list = Robolectric.buildActivity(YouActivityListActivity.class, next(you, YouActivityListActivity.class)).setup().get();
        assertEquals(activity.getString("activity_name"), text(list, R.id.tv_toolbar_title));
        YouActivityListAdapter listed = (YouActivityListAdapter) ((RecyclerView) list.findViewById(R.id.rv_yousortlist_shop)).getAdapter();
        TestApi.await(() -> listed.getData().size() > 0);
        // The list must hold exactly the activity's product_ids, in the same order.
        assertEquals(activity.getJSONArray("product_ids").toJavaList(String.class),
                listed.getData().stream().map(ShopListBean.ResponseDataBean.ListsBean::getProduct_id).collect(Collectors.toList()));
    }

    @Test
    public void recommendedPagesFollowTheCursorAndAGuestCannotBuy() throws InterruptedException {
        // Built directly, without the home entrance.
        NewYouActivity you = Robolectric.buildActivity(NewYouActivity.class).setup().get();
        YouRecommendAdapter list = recommended(you);
        TestApi.await(() -> list.getData().size() > 0);
        SmartRefreshLayout refresh = you.findViewById(R.id.refreshLayout);
        HomeFeedTest.pullUp(refresh, you.findViewById(R.id.nsv_you_page));
        // Waiting for more than 10 items shows the second page has arrived; 10 is the first page
        // size here.
        TestApi.await(() -> list.getData().size() > 10);
        List<String> all = titles(TaobaoTest::isRecommended);
        assertEquals(all, shown(list.getData()));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        HomeFeedTest.pullUp(refresh, you.findViewById(R.id.nsv_you_page));
        // The second page is short, so another pull-up must not start a load.
        assertFalse("the short last page ends load-more", refresh.isLoading());

        JSONArray products = data.getJSONArray("taobao_products");
        List<JSONObject> more = new ArrayList<>();
        // Ten extra recommended records, each titled with " 二" appended so it differs from the one
        // it copies.
        for (JSONObject p : recommendedRecords().subList(0, 10)) {
            JSONObject copy = (JSONObject) p.clone();
            copy.put("title", copy.getString("title") + " 二");
            more.add(copy);
        }
        products.addAll(more);
        try {
            YouActivity home = Robolectric.buildActivity(YouActivity.class).setup().get();
            TestApi.await(() -> recommended(home).getData().size() > 0);
            HomeFeedTest.pullUp(home.findViewById(R.id.refreshLayout), home.findViewById(R.id.nsv_you_page));
            // More than 20 items means a second page arrived with the extra records present.
            TestApi.await(() -> recommended(home).getData().size() > 20);
            assertEquals(titles(TaobaoTest::isRecommended), shown(recommended(home).getData()));
        } finally {
            // removeAll matches by equality; the copies' titles differ, so only the copies are
            // removed and the originals stay.
            products.removeAll(more);
        }

        // The token is still empty from @Before, so this product page is opened as a guest.
        YouWaresActivity wares = wares(list.getData().get(0).getProduct_id());
        wares.findViewById(R.id.tv_youwares_iscouponinfo).performClick();
        assertEquals("您还未登录账号,是否登录?", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
        // The guest gets a sign-in prompt and no activity is started.
        assertNull(shadowOf(wares).getNextStartedActivity());
    }

    private YouWaresActivity wares(String id) throws InterruptedException {
        YouWaresActivity wares = Robolectric.buildActivity(YouWaresActivity.class, new Intent().putExtra("id", id)).setup().get();
        // Waits until the product's answer has filled the title, so the callers can read the other
        // fields.
        TestApi.await(() -> !text(wares, R.id.tv_youwares_title).isEmpty());
        return wares;
    }

    private static YouRecommendAdapter recommended(Activity activity) {
        return (YouRecommendAdapter) ((RecyclerView) activity.findViewById(R.id.rv_you_recommendshop)).getAdapter();
    }

    private static Intent next(Activity from, Class<?> to) {
        // Reads an intent that is expected to have been started already; unlike Screens.follow, it
        // does not wait.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), next.getComponent().getClassName());
        return next;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean isRecommended(JSONObject product) {
        // getIntValue gives 0 for a missing key, so records without is_recommend count as not
        // recommended.
        return product.getIntValue("is_recommend") == 1;
    }

    private List<JSONObject> recommendedRecords() {
        return data.getJSONArray("taobao_products").stream().map(o -> (JSONObject) o).filter(TaobaoTest::isRecommended).collect(Collectors.toList());
    }

    private List<String> titles(Predicate<JSONObject> which) {
        // A constant key makes the stable sort keep record order.
        return titles(which, p -> 0);
    }

    private List<String> titles(Predicate<JSONObject> which, ToIntFunction<JSONObject> order) {
        // The expected lists always come from taobao_products; the predicate picks the records and
        // the key function orders them.
        return data.getJSONArray("taobao_products").stream().map(o -> (JSONObject) o).filter(which)
                .sorted(Comparator.comparingInt(order)).map(p -> p.getString("title")).collect(Collectors.toList());
    }

    private List<JSONObject> categories(String parent) {
        // Top-level categories have parent_id "0"; others name their parent's category_id.
        return data.getJSONArray("taobao_categories").stream().map(o -> (JSONObject) o).filter(c -> parent.equals(c.getString("parent_id"))).collect(Collectors.toList());
    }

    private static List<String> names(List<JSONObject> categories) {
        return categories.stream().map(c -> c.getString("name")).collect(Collectors.toList());
    }

    private static List<String> gridNames(AdapterView<?> grid) {
        return IntStream.range(0, grid.getAdapter().getCount())
                .mapToObj(i -> ((YouCategoryBean.Response_data.Lists) grid.getAdapter().getItem(i)).getName()).collect(Collectors.toList());
    }

    private static List<String> shown(List<YouListBean.Response_data.Lists> items) {
        return items.stream().map(YouListBean.Response_data.Lists::getTitle).collect(Collectors.toList());
    }

    private static View find(View root, Predicate<View> which) {
        // Pre-order, depth-first: the root is tested first, and the first match in child order
        // wins; null if none matches.
        if (which.test(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), which);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
