/*
 * Robolectric tests for the physical-store flows: the store tile of the My grid, browsing and
 * searching stock, the stock cart and its checkout, sharing a stock product at a retail price as a
 * saved QR image, and the marketing centre with its permission check. signIn() writes a user's
 * token and phone; myGrid() opens the My tab, waits until the user's nickname from the server data
 * is shown and taps one grid cell. Navigation goes through the Screens rule: follow() gives the
 * screen a tap started, open() starts one from an intent. Assertions read views and toasts, then
 * the server JSON in data (cart, stock_shares) to check stored requests.
 */
package com.fenvonix.app.youhui.physicalStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fenvonix.app.youhui.MainActivity;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.Screens;
import com.fenvonix.app.youhui.TestApi;
import com.fenvonix.app.youhui.homepage.page.NowBuyActivity;
import com.fenvonix.app.youhui.marketingCenter.MarketingCenterActivity;
import com.fenvonix.app.youhui.marketingCenter.MyInventoryActivity;
import com.fenvonix.app.youhui.marketingCenter.SalesRecordActivity;
import com.fenvonix.app.youhui.physicalStore.page.PhysicalStoreActivity;
import com.fenvonix.app.youhui.physicalStore.page.SaveProductCodeActivity;
import com.fenvonix.app.youhui.physicalStore.page.StockActivity;
import com.fenvonix.app.youhui.physicalStore.page.StockProductDetailsActivity;
import com.fenvonix.app.youhui.physicalStore.page.StockSearchActivity;
import com.fenvonix.app.youhui.physicalStore.page.StockSearchResultActivity;
import com.fenvonix.app.youhui.physicalStore.page.StockShareProductActivity;
import com.fenvonix.app.youhui.shoppingcart.page.ShopingCatActivity;
import com.fenvonix.app.youhui.user.page.WebJsActivity;
import com.fenvonix.app.youhui.utils.GetData;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhysicalStoreTest {
    /**
     * Read after actions to check what the app's requests wrote to the fake server.
     */
    private final JSONObject data = TestApi.SERVER.data();
    @Rule
    public final Screens screens = new Screens();

    /**
     * The phone is derived from the user id, e.g. "22001".substring(4) is "1", giving
     * "13800138221"; unlike the other detail tests no plus flag is set.
     */
    private static void signIn(String user) {
        SharedPreferencesUtil.putToken("token-" + user);
        SharedPreferencesUtil.putPhone("1380013822" + user.substring(4));
    }

    /** The My tab of the user, once the user's figures arrived; grid cell i tapped. */
    private MainActivity myGrid(String user, int i) throws InterruptedException {
        signIn(user);
        GetData.setRenovate_user("no");
        ActivityController<MainActivity> main = TestApi.main();
        // The rule keeps the main screen so that follow() can be called on it.
        screens.keep(main);
        main.get().findViewById(R.id.rl_main_my).performClick();
        // Commits the fragment switch at once so the My tab's views exist before they are looked
        // up.
        main.get().getSupportFragmentManager().executePendingTransactions();
        // get() throws if the user is missing from the server data; waiting for this nickname
        // shows the user's figures have arrived.
        String name = data.getJSONArray("users").stream().map(o -> (JSONObject) o).filter(u -> user.equals(u.getString("user_id"))).findFirst().get().getString("nickname");
        awaitText(main.get(), R.id.my_name, name);
        ((AdapterView<?>) main.get().findViewById(R.id.gv_my)).performItemClick(null, i, i);
        return main.get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void awaitText(Activity screen, int id, String text) throws InterruptedException {
        TestApi.await(() -> text.equals(text(screen, id)));
    }

    private static void awaitToast(String text) throws InterruptedException {
        TestApi.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The rows of a list once n are laid out. */
    private static List<View> rows(Activity screen, int id, int n) throws InterruptedException {
        RecyclerView list = screen.findViewById(id);
        // The child count check ensures the rows are laid out too, so
        // findViewHolderForAdapterPosition below does not return null.
        TestApi.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == n && list.getChildCount() == n);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            rows.add(list.findViewHolderForAdapterPosition(i).itemView);
        }
        return rows;
    }

    private static List<String> texts(List<View> rows, int id) {
        return rows.stream().map(row -> ((TextView) row.findViewById(id)).getText().toString()).collect(Collectors.toList());
    }

    /** The page that the banner's shown image opens: its title and address. */
    private static String tapBanner(Activity screen, int id) throws InterruptedException {
        ViewPager pager = screen.findViewById(id).findViewById(R.id.vp_banner);
        TestApi.await(() -> pager.getAdapter() != null);
        // Pages are added only on measure and layout; only the child whose left edge equals the
        // scroll offset is the image on screen, so neighbouring pages are not clicked.
        pager.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 320, 100);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
            }
        }
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebJsActivity.class.getName(), page.getComponent().getClassName());
        // E.g. "title address", as the bundle's "title" and "context" strings joined by a space.
        return page.getBundleExtra("bundle").getString("title") + " " + page.getBundleExtra("bundle").getString("context");
    }

    private List<String> stockCart(String user) {
        // Each line reads as type:product/skuxnum, e.g. cart type 2, product 6001, sku 0, one
        // piece gives "2:6001/0x1".
        return data.getJSONArray("cart").stream().map(o -> (JSONObject) o).filter(l -> user.equals(l.getString("user_id")))
                .map(l -> l.getString("cart_type") + ":" + l.getString("product_id") + "/" + l.getString("product_sku") + "x" + l.getIntValue("num"))
                .collect(Collectors.toList());
    }

    @Test
    public void theStoreTileShowsTheGridAndBannerWhenOpenAndTheOpeningPageOtherwise() throws InterruptedException {
        // User 22001 has an open store, so the grid shows and the title is the store one.
        PhysicalStoreActivity store = screens.follow(myGrid("22001", 4), PhysicalStoreActivity.class);
        awaitText(store, R.id.tv_base_title_name, "实体店");
        assertEquals(View.VISIBLE, store.findViewById(R.id.ll_physical_store).getVisibility());
        AdapterView<?> grid = store.findViewById(R.id.gv_physical_store);
        assertEquals(2, grid.getAdapter().getCount());
        // Cell 1 starts no screen; cell 0 leads to the stock list.
        grid.performItemClick(null, 1, 1);
        assertNull(shadowOf(store).getNextStartedActivity());
        grid.performItemClick(null, 0, 0);
        screens.follow(store, StockActivity.class);
        assertEquals("进货指南 https://appview.shopapp.example/web/physical_store/guide.html", tapBanner(store, R.id.banner_physical_store));

        // User 22002 has no store, so the same screen shows the opening page and loads the
        // server's about address into its web view.
        signIn("22002");
        PhysicalStoreActivity closed = screens.open(PhysicalStoreActivity.class, new Intent());
        awaitText(closed, R.id.tv_base_title_name, "实体店开通");
        assertEquals(View.GONE, closed.findViewById(R.id.ll_physical_store).getVisibility());
        assertEquals(data.getString("physical_store_about"), shadowOf((WebView) closed.findViewById(R.id.wv_physical_store)).getLastLoadedUrl());
    }

    @Test
    public void stockIsBrowsedBySearchedForAndAddedToTheStockCartThenCheckedOut() throws InterruptedException {
        signIn("22003");
        StockActivity stock = screens.open(StockActivity.class, new Intent());
        TabLayout tabs = stock.findViewById(R.id.tab_stock);
        // The tabs come from the server, so they are awaited before reading.
        TestApi.await(() -> tabs.getTabCount() == 2);
        assertEquals("平板电视 激光电视", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText());
        List<View> tvs = rows(stock, R.id.rv_stock_product_lists, 2);
        assertEquals(Arrays.asList("汇聚55英寸4K智能电视", "汇聚65英寸全面屏电视"), texts(tvs, R.id.tv_item_stock_product_lists_title));
        assertEquals("进货价 ¥ 2599", texts(tvs, R.id.tv_item_stock_product_lists_price).get(0));
        // The second product carries the sold-out image.
        assertEquals(View.VISIBLE, tvs.get(1).findViewById(R.id.img_item_stock_product_lists_has_gone).getVisibility());
        tvs.get(0).findViewById(R.id.img_item_stock_product_lists_add_shopcart).performClick();
        awaitText(stock, R.id.tv_stock_shop_cart_num, "1");
        // Adding from the list raises the badge and stores a stock cart line of type 2 on the
        // server.
        assertEquals(Arrays.asList("2:6001/0x1"), stockCart("22003"));

        stock.findViewById(R.id.tv_base_title_right).performClick();
        StockSearchActivity search = screens.follow(stock, StockSearchActivity.class);
        // Searching with an empty field starts nothing.
        search.findViewById(R.id.tv_stock_search).performClick();
        assertNull(shadowOf(search).getNextStartedActivity());
        ((TextView) search.findViewById(R.id.et_stock_search)).setText("激光");
        search.findViewById(R.id.tv_stock_search).performClick();
        StockSearchResultActivity found = screens.follow(search, StockSearchResultActivity.class);
        List<View> lasers = rows(found, R.id.rv_stock_product_lists, 1);
        assertEquals("汇聚100英寸激光电视", texts(lasers, R.id.tv_item_stock_product_lists_title).get(0));
        lasers.get(0).findViewById(R.id.img_item_stock_product_lists_add_shopcart).performClick();
        awaitText(found, R.id.tv_stock_shop_cart_num, "2");
        // The search result screen adds to the same cart, so the badge reads 2 and both lines
        // exist.
        assertEquals(Arrays.asList("2:6001/0x1", "2:6003/0x1"), stockCart("22003"));

        found.findViewById(R.id.rl_stock_shop_cart).performClick();
        ShopingCatActivity cart = screens.follow(found, ShopingCatActivity.class);
        ListView lines = cart.findViewById(R.id.listview);
        TestApi.await(() -> lines.getAdapter() != null && lines.getAdapter().getCount() == 2);
        cart.findViewById(R.id.shopcat_layout_jiesuan).performClick();
        NowBuyActivity buy = screens.follow(cart, NowBuyActivity.class);
        // The checkout total is the two purchase prices added, 2599 + 12999 = 15598.
        awaitText(buy, R.id.shop_price, "¥ 15598");
    }

    /** The share screen of a stock product, as the detail's share button opens it. */
    private StockShareProductActivity share(StockProductDetailsActivity detail) throws InterruptedException {
        detail.findViewById(R.id.iv_stockpd_share).performClick();
        return screens.follow(detail, StockShareProductActivity.class);
    }

    private StockProductDetailsActivity detail(String user, String id) throws InterruptedException {
        signIn(user);
        StockProductDetailsActivity detail = screens.open(StockProductDetailsActivity.class, new Intent().putExtra("id", id));
        // A non-empty purchase price is the sign that the product details have arrived.
        TestApi.await(() -> !text(detail, R.id.tv_stockpd_price).isEmpty());
        return detail;
    }

    /**
     * Sets the retail price and asks for the code in one step, as every share test needs both.
     */
    private static void typePrice(Activity share, String price) {
        ((TextView) share.findViewById(R.id.et_stock_share_product_price)).setText(price);
        share.findViewById(R.id.btn_stock_share_product_code).performClick();
    }

    @Test
    public void aStockProductIsAddedToTheStockCartAndSharedAtMyPriceAsAQrThatIsSaved() throws InterruptedException {
        StockProductDetailsActivity detail = detail("22001", "6001");
        assertEquals("汇聚55英寸4K智能电视 全面屏 远场语音", text(detail, R.id.tv_stockpd_title) + " " + text(detail, R.id.tv_stockpd_sub_title));
        // The wide gap between the two prices is part of the expected text.
        assertEquals("市场价:¥ 3999      指导价:¥ 3299", text(detail, R.id.tv_stockpd_market));
        assertEquals("进货价:¥ 2599", text(detail, R.id.tv_stockpd_price));
        // On this screen this control adds the product to the stock cart.
        detail.findViewById(R.id.tv_youwares_iscouponinfo).performClick();
        awaitToast("已成功加入购物车");
        awaitText(detail, R.id.text_shop_count, "1");
        assertEquals(Arrays.asList("2:6001/0x1"), stockCart("22001"));

        StockShareProductActivity share = share(detail);
        assertEquals("汇聚55英寸4K智能电视 ¥ 3299", text(share, R.id.tv_stock_share_product_title) + " " + text(share, R.id.tv_stock_share_product_guidericeprice));
        // The price field starts at the guide price.
        assertEquals("3299", text(share, R.id.et_stock_share_product_price));
        typePrice(share, "3599.5");
        SaveProductCodeActivity code = screens.follow(share, SaveProductCodeActivity.class);
        JSONObject shared = data.getJSONArray("stock_shares").getJSONObject(0);
        // The server keeps the price in hundredths: 3599.5 becomes 359950.
        assertEquals("22001 6001 359950", shared.getString("user_id") + " " + shared.getString("product_id") + " " + shared.getString("price"));
        // The saving screen gets the QR image address that the server stored for this share.
        assertEquals(shared.getString("qrcode"), code.getIntent().getStringExtra("ewmImg"));
        TestApi.await(() -> ((ImageView) code.findViewById(R.id.iv_save_code_ewm)).getDrawable() != null);
        // Without the storage permission the first save tap only requests it; after granting, the
        // second tap asks for confirmation.
        code.findViewById(R.id.iv_save_code_save).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(code).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        code.findViewById(R.id.iv_save_code_save).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        awaitToast("保存成功");
        // The saved file is named after the product title and lands in the public Pictures folder.
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "汇聚55英寸4K智能电视二维码.jpg").length() > 0);
    }

    @Test
    public void theMarketingCentreShowsMyLevelStockAndSales() throws InterruptedException {
        MarketingCenterActivity centre = screens.follow(myGrid("22001", 6), MarketingCenterActivity.class);
        awaitText(centre, R.id.tv_marketing_center_level, "我的级别：销售专员");
        // Total amount and television units sold for user 22001, as the centre shows them.
        assertEquals("累计金额：¥22597.00 电视销量：3台", text(centre, R.id.tv_marketing_center_consumption) + " " + text(centre, R.id.tv_marketing_center_num));
        assertEquals("晋升规则 https://appview.shopapp.example/web/salescenter/rule.html", tapBanner(centre, R.id.banner_marketing_center));

        centre.findViewById(R.id.tv_marketing_center_my_inventory).performClick();
        List<View> stock = rows(screens.follow(centre, MyInventoryActivity.class), R.id.rv_my_inventory, 2);
        assertEquals(Arrays.asList("汇聚55英寸4K智能电视", "汇聚100英寸激光电视"), texts(stock, R.id.tv_item_my_iventory_title));
        assertEquals(Arrays.asList("剩余3", "剩余1"), texts(stock, R.id.tv_item_my_iventory_volume));
        assertEquals(Arrays.asList("¥2599", "¥12999"), texts(stock, R.id.tv_item_my_iventory_price));

        centre.findViewById(R.id.tv_marketing_center_sales_record).performClick();
        // The sales record screen reuses the inventory list id for its list.
        List<View> sales = rows(screens.follow(centre, SalesRecordActivity.class), R.id.rv_my_inventory, 2);
        assertEquals(Arrays.asList("汇聚55英寸4K智能电视", "汇聚100英寸激光电视"), texts(sales, R.id.tv_item_sales_record_title));
        ViewGroup lines = sales.get(0).findViewById(R.id.ll_item_sales_record);
        // Each line of the first sale is a separate text view; they are joined with spaces for one
        // comparison.
        assertEquals("销售数量：2台 销售单价：¥3299.00 销售时间：2026-03-02 15:00:00", IntStream.range(0, lines.getChildCount())
                .mapToObj(i -> ((TextView) lines.getChildAt(i)).getText().toString()).collect(Collectors.joining(" ")));
    }

    @Test
    public void theRetailPriceMustBeGivenAndNotZeroAndTheCentreNeedsThePermission() throws InterruptedException {
        StockShareProductActivity share = share(detail("22003", "6003"));
        // An empty price and a price of zero are each refused with their own toast, no screen
        // starts and no share is stored for this user.
        typePrice(share, "");
        assertEquals("请填写售价", ShadowToast.getTextOfLatestToast());
        typePrice(share, "0.00");
        assertEquals("售价不能为0", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(share).getNextStartedActivity());
        assertTrue(data.getJSONArray("stock_shares").stream().noneMatch(o -> "22003".equals(((JSONObject) o).getString("user_id"))));

        // User 22002 lacks the salesperson level, so cell 6 only toasts and opens nothing.
        MainActivity my = myGrid("22002", 6);
        assertEquals("您暂时没有权限！需晋升为销售专员！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(my).getNextStartedActivity());
    }
}
