/*
 * Robolectric tests that drive the product detail screen the way a user reaches it, by tapping the
 * product's row in the home feed, then check the page, its spec sheet, checkout, share and follow
 * flows. open() finds the row in the feed adapter, taps it, builds the detail activity from the
 * intent that the main activity recorded, and waits until a new WaresDetailsFragment instance
 * holds data. Tests assert on views, toasts and started intents, then read the fake server's JSON
 * back through follows() and product() to check what the app's requests stored there.
 */
package com.fenvonix.app.youhui.newHome.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenvonix.app.youhui.MainActivity;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.TestApi;
import com.fenvonix.app.youhui.attention.page.AttentionListActivity;
import com.fenvonix.app.youhui.durian.newUtils.SharedPreferencesUtils;
import com.fenvonix.app.youhui.homepage.fragment.CommentFragment;
import com.fenvonix.app.youhui.homepage.fragment.ProductDetailVpImageFragment;
import com.fenvonix.app.youhui.homepage.fragment.WaresDetailsFragment;
import com.fenvonix.app.youhui.homepage.page.NowBuyActivity;
import com.fenvonix.app.youhui.newHome.adapter.RecommendedDailyAdapter;
import com.fenvonix.app.youhui.shoppingcart.page.ShareMakeMoneyActivity;
import com.fenvonix.app.youhui.user.page.PlusActivity;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;
import com.fenvonix.app.youhui.utils.page.H5WebActivity;
import com.fenvonix.app.youhui.utils.pictureviewer.ImagePagerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {
    /**
     * The fake server's JSON state as TestApi.SERVER.data() returns it; assertions read it after
     * an action to see what the app's requests wrote.
     */
    private final JSONObject data = TestApi.SERVER.data();

    /**
     * The user id 15001 in the token is the id that follows() and the share assertion filter on;
     * the plus flag "0" is what makes buy-now ask a logged-in user about Plus.
     */
    private static void logIn() {
        SharedPreferencesUtil.putToken("token-15001");
        SharedPreferencesUtil.putPhone("13800138015");
        SharedPreferencesUtil.putIsplus("0");
    }

    /** The detail page as a tap on the product in the home feed opens it, once its info arrived. */
    private static ProductDetailActivity open(String productId) throws InterruptedException {
        MainActivity main = TestApi.main().get();
        RecyclerView rv = main.findViewById(R.id.rv_tab_home_product);
        RecommendedDailyAdapter feed = (RecommendedDailyAdapter) rv.getAdapter();
        // The loop below has no bound, so an id absent from the feed ends in an
        // IndexOutOfBoundsException from get() instead of a clear failure.
        TestApi.await(() -> feed.getData().size() > 0);
        int position = 0;
        while (!feed.getData().get(position).getProduct_id().equals(productId)) {
            position++;
        }
        // Robolectric does not launch the started activity; it only records the intent, which the
        // next lines build by hand.
        item(rv, position).findViewById(R.id.rl_tab_home_product).performClick();
        // getInstance() is static and still returns the previous page's fragment when a product is
        // opened a second time in one test, so the wait compares identity to be sure the new
        // page's fragment has its data.
        WaresDetailsFragment before = WaresDetailsFragment.getInstance();
        // setup() runs create, start and resume, which is what starts the page's requests.
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TestApi.await(() -> WaresDetailsFragment.getInstance() != before && WaresDetailsFragment.getInstance().data != null);
        return detail;
    }

    private static View item(RecyclerView rv, int position) {
        // Without a measure and layout pass the RecyclerView binds no holders and
        // findViewHolderForAdapterPosition returns null; the 100000 px height limit lets rows far
        // down a list get bound too.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static List<View> shown(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Matches views whose text contains the string, ignoring case, not only exact matches;
        // callers either count the hits or click the first one.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    /** The spec sheet that the page shows, once its spec groups arrived. */
    private static Dialog sheet() throws InterruptedException {
        // The newest dialog is the sheet that the preceding tap opened; R.id.v is filled with one
        // child per spec group only after the groups arrive.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ViewGroup specs = sheet.findViewById(R.id.v);
        TestApi.await(() -> specs.getChildCount() > 0);
        return sheet;
    }

    /** Taps the spec value in the sheet and waits for the sheet's new spec groups. */
    private static void choose(Dialog sheet, String value) throws InterruptedException {
        ViewGroup specs = sheet.findViewById(R.id.v);
        // Choosing a value makes the app rebuild the groups, so the old first child is kept and
        // the wait ends only once a different view sits there, not while stale groups are still
        // shown.
        View before = specs.getChildAt(0);
        shown(specs, value).get(0).performClick();
        TestApi.await(() -> specs.getChildCount() > 0 && specs.getChildAt(0) != before);
    }

    @Test
    public void guestSeesTheProductItsCommentsAndPictures() throws InterruptedException {
        // No logIn() here, so the page is seen as a guest.
        ProductDetailActivity detail = open("1001");
        View page = WaresDetailsFragment.getInstance().getView();
        assertEquals("碎花雪纺连衣裙", text(page, R.id.tv_title));
        assertEquals("优惠价 ¥89", text(page, R.id.tv_waresdt_price));
        assertEquals("月销320笔", text(page, R.id.tv_stock_num));
        assertEquals("快递: 包邮", text(page, R.id.tv_despatch_money));
        assertEquals("满2件9折", text(page, R.id.tv_waresdt_discountprice));
        // This product is expected to put exactly two child views into flow_layout.
        assertEquals(2, ((ViewGroup) page.findViewById(R.id.flow_layout)).getChildCount());
        assertEquals("宝贝评论(3)", text(page, R.id.iv_waresdt_commenttitle));
        assertEquals("关注", detail.tvFollow.getText().toString());
        WebView details = detail.wcFragment.getView().findViewById(R.id.wv_wares_canshu);
        TestApi.await(() -> shadowOf(details).getLastLoadedUrl() != null);
        // The web view must load the detail_url that the server's product entry holds.
        assertEquals(product("1001").getString("detail_url"), shadowOf(details).getLastLoadedUrl());
        ViewPager images = page.findViewById(R.id.vp_waresdetails);
        // ViewPager adds its page fragments during measure and layout, so the image fragment's
        // view exists only after this pass.
        images.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        images.layout(0, 0, 1080, 1080);
        detail.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ProductDetailVpImageFragment).findFirst().get()
                .getView().findViewById(R.id.img_product_detail_vp).performClick();
        Intent viewer = shadowOf(detail).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), viewer.getComponent().getClassName());

        page.findViewById(R.id.ll_waresdt_commentall).performClick();
        View comments = CommentFragment.getInstance().getView();
        RecyclerView list = comments.findViewById(R.id.rv_comment_list);
        // Four items means the tag row at position 0 plus the three comments counted in the title
        // above.
        TestApi.await(() -> list.getAdapter().getItemCount() == 4);
        View tags = item(list, 0);
        assertEquals("追加(1)", text(tags, R.id.tv_comment_again));
        // The image filter in the tag row narrows the list to the tag row and one comment with
        // pictures.
        tags.findViewById(R.id.tv_comment_haveimg).performClick();
        TestApi.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(1, shown(item(list, 1), "上身效果不错").size());
    }

    @Test
    public void theChosenSpecsPickTheSkuThatBuyNowHandsToCheckout() throws InterruptedException {
        logIn();
        ProductDetailActivity detail = open("1001");
        detail.findViewById(R.id.ll_productdt_nowbuy).performClick();
        Dialog sheet = sheet();
        sheet.findViewById(R.id.dialog_shop_buy).performClick();
        // Buying before every spec group has a value only shows this toast and starts nothing.
        assertEquals("请选择全规格", ShadowToast.getTextOfLatestToast());
        // Blue then size M must resolve to the sku 100103 that the checkout extra carries below.
        choose(sheet, "蓝");
        choose(sheet, "M");
        assertEquals("原价:¥ 99", text(sheet.getWindow().getDecorView(), R.id.dialog_shopsku_price));
        // Together, the quantity dialog opened from goods_Num and the sheet's own increase button
        // must leave the quantity at 2 in the checkout extra.
        sheet.findViewById(R.id.goods_Num).performClick();
        Dialog quantity = ShadowDialog.getLatestDialog();
        quantity.findViewById(R.id.dialog_increaseNum).performClick();
        quantity.findViewById(R.id.dialog_Nbutton).performClick();
        sheet.findViewById(R.id.increase_goods_Num).performClick();
        sheet.findViewById(R.id.dialog_shop_buy).performClick();
        Intent checkout = shadowOf(detail).getNextStartedActivity();
        assertEquals(NowBuyActivity.class.getName(), checkout.getComponent().getClassName());
        // Both sides are parsed, so key order and spacing in the extra do not affect the
        // comparison.
        assertEquals(JSON.parseArray("[{\"product_id\":\"1001\",\"product_sku\":\"100103\",\"num\":2}]"), JSON.parseArray(checkout.getStringExtra("product_info")));
    }

    @Test
    public void buyNowAsksAGuestToLogInAndANonPlusUserAboutPlus() throws InterruptedException {
        // Guest first: the tap only shows the login prompt.
        ProductDetailActivity detail = open("1011");
        View buy = detail.findViewById(R.id.ll_productdt_nowbuy);
        buy.performClick();
        assertEquals("您还未登录账号,是否登录?", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_message));

        // The login made after the page opened is seen by the next tap, which then offers Plus to
        // this non-plus user.
        logIn();
        buy.performClick();
        // The first button leads to the Plus introduction, the second goes on to the spec sheet.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_vn_one).performClick();
        Intent plus = shadowOf(detail).getNextStartedActivity();
        assertEquals(PlusActivity.class.getName(), plus.getComponent().getClassName());
        assertEquals("Plus会员介绍", plus.getStringExtra("title"));
        buy.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_vn_two).performClick();
        assertEquals(View.VISIBLE, sheet().findViewById(R.id.dialog_shop_buy).getVisibility());
    }

    @Test
    public void stockAndFlashSaleStopTheBuy() throws InterruptedException {
        logIn();
        // A product without stock shows the sold-out label in place of the buy bar.
        ProductDetailActivity soldOut = open("1017");
        assertEquals("商品已抢光", text(soldOut.getWindow().getDecorView(), R.id.tv_product_detail_sold_out));
        assertEquals(View.GONE, soldOut.findViewById(R.id.ll_productdt_nowbuy).getVisibility());

        ProductDetailActivity lastOne = open("1001");
        lastOne.findViewById(R.id.ll_productdt_nowbuy).performClick();
        Dialog sheet = sheet();
        // Red in size L is the choice this test relies on having stock of one, so the first
        // increase is refused.
        choose(sheet, "红");
        choose(sheet, "L");
        sheet.findViewById(R.id.increase_goods_Num).performClick();
        assertEquals("购买数量不能超过库存", ShadowToast.getTextOfLatestToast());

        // A flash sale that has not begun hides the buy bar but still lets the spec sheet open
        // from the spec row.
        ProductDetailActivity notStarted = open("1013");
        assertEquals("未开始", text(notStarted.getWindow().getDecorView(), R.id.tv_product_detail_sold_out));
        assertEquals(View.GONE, notStarted.findViewById(R.id.ll_productdt_nowbuy).getVisibility());
        assertEquals("01月01日 10:00开抢", text(WaresDetailsFragment.getInstance().getView(), R.id.tv_waresdetails_starttext));
        WaresDetailsFragment.getInstance().getView().findViewById(R.id.ll_layoutspec).performClick();
        sheet = sheet();
        choose(sheet, "黑");
        // The shortcut buy in the sheet is refused with a toast while the sale has not started.
        sheet.findViewById(R.id.dialog_shop_shortcut).performClick();
        assertEquals("活动还未开始", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareToEarnSharesTheChosenImages() throws InterruptedException {
        logIn();
        ProductDetailActivity detail = open("1001");
        detail.findViewById(R.id.pintwo_share).performClick();
        ShareMakeMoneyActivity share = Robolectric.buildActivity(ShareMakeMoneyActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView images = share.findViewById(R.id.rv_share_makemney_shopimg);
        TestApi.await(() -> images.getAdapter().getItemCount() == 3);
        // Title, price with two decimals and the discount text, one per line.
        String copyWriting = "碎花雪纺连衣裙\n优惠价¥89.00\n满2件9折";
        assertEquals(copyWriting, text(share.getWindow().getDecorView(), R.id.et_share_makemney_idet));

        share.findViewById(R.id.tv_share_makemney_copy).performClick();
        assertEquals("已复制商品名到剪贴板", ShadowToast.getTextOfLatestToast());
        assertEquals(copyWriting, ((ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        // The same text is also kept in preferences under "appcopy".
        assertEquals(copyWriting, SharedPreferencesUtils.get(share, "appcopy", ""));

        share.findViewById(R.id.ll_sharemakemoney_rule).performClick();
        Intent rules = shadowOf(share).getNextStartedActivity();
        assertEquals(H5WebActivity.class.getName(), rules.getComponent().getClassName());
        // The rules page gets the address from the server's share_config.
        assertEquals(data.getJSONObject("share_config").getString("rules"), rules.getBundleExtra("bundle").getString("data"));

        // After this tap on image 1, the share below must carry images 0 and 2 only.
        item(images, 1).performClick();
        share.findViewById(R.id.tv_share_makemney_share).performClick();
        JSONArray shares = data.getJSONArray("shares");
        // The share dialog appearing marks the share request as done; its record is then the last
        // entry in shares.
        TestApi.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_sharebutton_wechat) != null);
        JSONObject shared = shares.getJSONObject(shares.size() - 1);
        assertEquals("15001", shared.getString("user_id"));
        JSONArray all = product("1001").getJSONArray("images");
        assertEquals(JSON.toJSON(new Object[]{all.get(0), all.get(2)}), shared.getJSONArray("images"));
    }

    @Test
    public void followingListsTheProductUntilUnfollowed() throws InterruptedException {
        logIn();
        ProductDetailActivity detail = open("1003");
        detail.tvFollow.performClick();
        TestApi.await(() -> detail.tvFollow.getText().toString().equals("已关注"));
        assertTrue(follows().contains("1003"));
        // Opening the page again shows the follow state from the server, not from the previous
        // page.
        ProductDetailActivity again = open("1003");
        assertEquals("已关注", again.tvFollow.getText().toString());
        again.tvFollow.performClick();
        TestApi.await(() -> again.tvFollow.getText().toString().equals("关注"));
        // Unfollowing removes the server entry, so the list is empty before following again for
        // the attention list check.
        assertEquals(new ArrayList<>(), follows());
        again.tvFollow.performClick();
        TestApi.await(() -> follows().contains("1003"));

        AttentionListActivity list = Robolectric.buildActivity(AttentionListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_attention_list);
        TestApi.await(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("纯棉圆领T恤", text(item(rows, 0), R.id.tv_item_attention_title));
        // A long press asks for confirmation; confirming removes the row, toasts and clears the
        // server entry.
        item(rows, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_attention).performClick();
        TestApi.await(() -> rows.getAdapter().getItemCount() == 0);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals(new ArrayList<>(), follows());
    }

    /**
     * Product ids followed by user 15001, in the server's order.
     */
    private List<String> follows() {
        return data.getJSONArray("follows").stream().map(o -> (JSONObject) o).filter(f -> "15001".equals(f.getString("user_id")))
                .map(f -> f.getString("product_id")).collect(Collectors.toList());
    }

    /**
     * The first server product with this id; get() throws NoSuchElementException when there is
     * none.
     */
    private JSONObject product(String id) {
        return data.getJSONArray("products").stream().map(o -> (JSONObject) o).filter(p -> id.equals(p.getString("product_id"))).findFirst().get();
    }
}
