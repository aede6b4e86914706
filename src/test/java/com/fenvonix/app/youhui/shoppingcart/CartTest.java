/*
 * Robolectric tests for the shopping cart, driven through MainActivity's cart tab, the product
 * detail spec sheet and the standalone cart screen, against TestApi.SERVER's in-memory data.
 * Before each test user 16001 is signed in, that user's cart lines are removed and
 * ShopCatFragment's static edit flag is cleared. put writes cart lines straight into the data and
 * lines reads them back as product/skuxnum strings, so assertions check the server state as well
 * as the screen. cartTab opens the tab and waits for a given row count; rows forces a layout so
 * the ListView creates its child rows, and typeQuantity and sure drive the quantity and confirm
 * dialogs.
 */
package com.fenvonix.app.youhui.shoppingcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenvonix.app.youhui.MainActivity;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.TestApi;
import com.fenvonix.app.youhui.homepage.fragment.WaresDetailsFragment;
import com.fenvonix.app.youhui.homepage.page.NowBuyActivity;
import com.fenvonix.app.youhui.newHome.page.ProductDetailActivity;
import com.fenvonix.app.youhui.shoppingcart.fragment.ShopCatFragment;
import com.fenvonix.app.youhui.shoppingcart.page.ShopingCatActivity;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CartTest {
    private final JSONObject data = TestApi.SERVER.data();

    @Before
    public void signInWithAnEmptyCart() {
        // Token and phone are set before any screen is built, so every cart a test opens loads
        // user 16001.
        SharedPreferencesUtil.putToken("token-16001");
        SharedPreferencesUtil.putPhone("13800138161");
        // Only this user's lines are removed, so each test starts from exactly the lines it adds
        // itself while other users' lines stay.
        data.getJSONArray("cart").removeIf(o -> "16001".equals(((JSONObject) o).getString("user_id")));
        // edit mode is a static of the cart screen: a test that left it on would start the next cart in it
        ShopCatFragment.flag = false;
    }

    /**
     * Writes to the data rather than through the UI, so it must run before the cart is opened for
     * the screen to load the line; cart_type is 1 for every line made here.
     */
    private void put(String product, String sku, int num) {
        JSONObject line = new JSONObject();
        line.put("user_id", "16001");
        line.put("cart_type", "1");
        line.put("product_id", product);
        line.put("product_sku", sku);
        line.put("num", num);
        data.getJSONArray("cart").add(line);
    }

    /**
     * put("1002", "0", 1) reads back as 1002/0x1; the order is that of the data array, which for
     * lines made by put is insertion order.
     */
    private List<String> lines() {
        return data.getJSONArray("cart").stream().map(o -> (JSONObject) o).filter(l -> "16001".equals(l.getString("user_id")))
                .map(l -> l.getString("product_id") + "/" + l.getString("product_sku") + "x" + l.getIntValue("num")).collect(Collectors.toList());
    }

    /** The cart tab of MainActivity once its list of n rows is shown. */
    private static View cartTab(ActivityController<MainActivity> main, int n) throws InterruptedException {
        // Executing pending transactions right after the tab click means the fragment transaction
        // has run before ShopCatFragment.getInstance is read.
        main.get().findViewById(R.id.rl_main_shopcat).performClick();
        main.get().getSupportFragmentManager().executePendingTransactions();
        View cart = ShopCatFragment.getInstance().getView();
        // For n = 0 a zero row count cannot tell an empty cart from one not yet loaded, so the
        // empty-cart layout must also be visible.
        TestApi.await(() -> rows(cart).size() == n && (n > 0 || cart.findViewById(R.id.layout_empty_shopcart).getVisibility() == View.VISIBLE));
        return cart;
    }

    private static List<View> rows(View cart) {
        ListView list = cart.findViewById(R.id.listview);
        // A ListView creates its child views only during layout, so it is measured 1080 px wide
        // and laid out before its children are read as rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<View> rows = new ArrayList<>();
        // A list with no adapter yet yields no rows, which keeps the waits polling until one is
        // set.
        for (int i = 0; list.getAdapter() != null && i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Polled rather than read once, because the toast may come from a response handled after the
     * click returns.
     */
    private static void awaitToast(String text) throws InterruptedException {
        TestApi.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The quantity dialog of a row with the amount typed in and confirmed. */
    private static void typeQuantity(View row, String num) {
        // Clicking the quantity field opens a dialog; the amount is set on its text field and
        // confirmed with the positive button, and an empty or zero amount is passed through as
        // typed.
        row.findViewById(R.id.goods_Num).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.dialog_num)).setText(num);
        dialog.findViewById(R.id.dialog_Pbutton).performClick();
    }

    private static void sure() {
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
    }

    @Test
    public void theSpecSheetAddsTheChosenSkuAndTheCartTabShowsIt() throws InterruptedException {
        // The main activity is paused while the detail screen works and resumed later to check
        // that its cart tab picks up the new line.
        ActivityController<MainActivity> main = TestApi.main();
        View cart = cartTab(main, 0);
        main.pause();
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, new Intent().putExtra("id", "1001")).setup().get();
        // The spec sheet needs the product loaded into WaresDetailsFragment before the add-to-cart
        // button is clicked.
        TestApi.await(() -> WaresDetailsFragment.getInstance() != null && WaresDetailsFragment.getInstance().data != null);
        detail.findViewById(R.id.add_shopcat).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ViewGroup specs = sheet.findViewById(R.id.v);
        TestApi.await(() -> specs.getChildCount() > 0);
        // Pressing add before every spec value is chosen must give the choose-all-specs toast and
        // add nothing.
        sheet.findViewById(R.id.dialog_shop_add).performClick();
        assertEquals("请选择全规格", ShadowToast.getTextOfLatestToast());
        // After each value click the test waits until the first spec child has been replaced, so
        // the next text lookup searches the new views rather than the old ones.
        for (String value : new String[]{"红", "L"}) {
            View before = specs.getChildAt(0);
            ArrayList<View> found = new ArrayList<>();
            specs.findViewsWithText(found, value, View.FIND_VIEWS_WITH_TEXT);
            found.get(0).performClick();
            TestApi.await(() -> specs.getChildCount() > 0 && specs.getChildAt(0) != before);
        }
        sheet.findViewById(R.id.dialog_shop_add).performClick();
        awaitToast("已成功加入购物车");
        // Choosing red and L selects sku 100102 of product 1001, added with quantity 1.
        assertEquals(Arrays.asList("1001/100102x1"), lines());
        TextView badge = detail.findViewById(R.id.text_order_count);
        TestApi.await(() -> "1".equals(badge.getText().toString()) && badge.getVisibility() == View.VISIBLE);

        // After resume the cart tab and the main badge are expected to show the one line added
        // from the detail screen.
        main.resume();
        TestApi.await(() -> rows(cart).size() == 1);
        assertEquals("碎花雪纺连衣裙", text(rows(cart).get(0), R.id.goods_name));
        assertEquals("红，L", text(rows(cart).get(0), R.id.goods_size));
        TextView mainBadge = main.get().findViewById(R.id.text_shop_count);
        TestApi.await(() -> "1".equals(mainBadge.getText().toString()));

        // The detail screen's cart button starts the cart activity, which is built from the
        // captured intent and shows the same line with its total.
        detail.findViewById(R.id.shaopcat).performClick();
        ShopingCatActivity cartScreen = Robolectric.buildActivity(ShopingCatActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        View screen = cartScreen.findViewById(R.id.fl_shopcart);
        TestApi.await(() -> rows(screen).size() == 1);
        assertEquals("合计：¥ 89", text(screen, R.id.total_price));
    }

    @Test
    public void theCartChangesQuantitiesDeletesAndGoesToCheckout() throws InterruptedException {
        // Three lines in insertion order: row 1 (1017) is expected to show the stock marker and
        // row 2 (1013) the not-started marker.
        put("1002", "0", 1);
        put("1017", "0", 1);
        put("1013", "101301", 1);
        View cart = cartTab(TestApi.main(), 3);
        List<View> rows = rows(cart);
        assertEquals(View.VISIBLE, rows.get(1).findViewById(R.id.repertory).getVisibility());
        assertEquals(View.VISIBLE, rows.get(2).findViewById(R.id.notstarted).getVisibility());
        // Clicking row 1's box changes the selection, and the total and pay count shown are those
        // of the remaining selection.
        rows.get(1).findViewById(R.id.single_checkBox).performClick();
        assertEquals("合计：¥ 159", text(cart, R.id.total_price));
        assertEquals("(1)", text(cart, R.id.go_pay));

        // Plus on row 0 raises 1002 to 2 and the total from 159 to 318, so one 1002 adds 159; the
        // server line changes too.
        rows.get(0).findViewById(R.id.increase_goods_Num).performClick();
        TestApi.await(() -> "合计：¥ 318".equals(text(cart, R.id.total_price)));
        assertEquals(Arrays.asList("1002/0x2", "1017/0x1", "1013/101301x1"), lines());
        // Typing 5 sets 1002 to 5 and the pay count goes to (5), following that line's quantity as
        // it went from (1).
        typeQuantity(rows(cart).get(0), "5");
        TestApi.await(() -> "(5)".equals(text(cart, R.id.go_pay)));
        assertEquals("1002/0x5", lines().get(0));

        // In edit mode the same checkbox click marks row 1 for deletion, and the delete button
        // asks for confirmation before 1017 leaves the data.
        cart.findViewById(R.id.shopcat_bianji).performClick();
        rows(cart).get(1).findViewById(R.id.single_checkBox).performClick();
        cart.findViewById(R.id.shaopcat_delete).performClick();
        assertEquals("确定要删除选中的商品吗?", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_message));
        sure();
        TestApi.await(() -> rows(cart).size() == 2);
        assertEquals(Arrays.asList("1002/0x5", "1013/101301x1"), lines());
        // Edit mode is turned off again before the long-press, the second way to delete a line.
        cart.findViewById(R.id.shopcat_bianji).performClick();

        ListView list = cart.findViewById(R.id.listview);
        // The long-click listener is called directly with position 1, the second remaining row,
        // 1013.
        list.getOnItemLongClickListener().onItemLongClick(list, rows(cart).get(1), 1, 1);
        assertEquals("确认要删除该商品吗?", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_message));
        sure();
        TestApi.await(() -> rows(cart).size() == 1);
        assertEquals(Arrays.asList("1002/0x5"), lines());

        // Select-all then checkout starts NowBuyActivity; comparing parsed arrays ignores
        // formatting, and product_sku is expected as the number 0, not the string.
        cart.findViewById(R.id.all_checkBox).performClick();
        cart.findViewById(R.id.shopcat_layout_jiesuan).performClick();
        Intent checkout = shadowOf(ShopCatFragment.getInstance().getActivity()).getNextStartedActivity();
        assertEquals(NowBuyActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals(JSON.parseArray("[{\"product_id\":\"1002\",\"product_sku\":0,\"num\":5}]"), JSON.parseArray(checkout.getStringExtra("product_info")));
    }

    @Test
    public void quantitiesStayWithinTheBuyBoundsAndTheStock() throws InterruptedException {
        // 1008 starts at 3, the limit named in the expected toast, so plus is refused; 1010 starts
        // at 2.
        put("1008", "0", 3);
        put("1010", "0", 2);
        View cart = cartTab(TestApi.main(), 2);
        rows(cart).get(0).findViewById(R.id.increase_goods_Num).performClick();
        assertEquals("最多只能购买3件", ShadowToast.getTextOfLatestToast());
        rows(cart).get(1).findViewById(R.id.reduce_goodsNum).performClick();
        // An empty amount is rejected and the dialog stays open, so its minus and plus buttons can
        // be pressed: from empty, plus gives 1.
        typeQuantity(rows(cart).get(1), "");
        assertEquals("请输入正确数量", ShadowToast.getTextOfLatestToast());
        TextView typed = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_num);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_reduceNum).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_increaseNum).performClick();
        assertEquals("+ on an emptied amount gives 1", "1", typed.getText().toString());
        // 0 and 101 are both rejected, the second against the 100-item ceiling, and neither
        // reaches the data: the lines and the row keep their starting quantities.
        typeQuantity(rows(cart).get(1), "0");
        assertEquals("请输入正确数量", ShadowToast.getTextOfLatestToast());
        typeQuantity(rows(cart).get(1), "101");
        assertEquals("最多只能购买100件", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("1008/0x3", "1010/0x2"), lines());
        assertEquals("2", text(rows(cart).get(1), R.id.goods_Num));
    }

    @Test
    public void nothingSelectedIsNeitherDeletedNorBought() throws InterruptedException {
        put("1002", "0", 1);
        View cart = cartTab(TestApi.main(), 1);
        // Clicking select-all with the only line in the cart takes the total to 0, so the line
        // ends up unselected.
        cart.findViewById(R.id.all_checkBox).performClick();
        assertEquals("合计：¥ 0", text(cart, R.id.total_price));
        // Checkout with nothing selected shows a toast and starts no activity, which assertNull
        // checks.
        cart.findViewById(R.id.shopcat_layout_jiesuan).performClick();
        assertEquals("您还没有选中商品！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(ShopCatFragment.getInstance().getActivity()).getNextStartedActivity());
        // In edit mode delete with nothing selected is refused too, and after leaving edit mode
        // the line is still in the data.
        cart.findViewById(R.id.shopcat_bianji).performClick();
        cart.findViewById(R.id.shaopcat_delete).performClick();
        assertEquals("您还没有选中商品", ShadowToast.getTextOfLatestToast());
        cart.findViewById(R.id.shopcat_bianji).performClick();
        assertEquals(Arrays.asList("1002/0x1"), lines());
    }
}
