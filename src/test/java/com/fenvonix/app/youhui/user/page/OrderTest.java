/*
 * Drives the app's order screens end to end under Robolectric, against a test server whose JSON
 * records the tests both read and edit. Each test signs a user in by copying that user's token and
 * phone from the server's users record into preferences. It then opens a screen through the
 * Screens rule or by following an Intent that another screen started, and polls with TestApi.await
 * until asynchronous answers reach the views. Helpers read views back as plain strings, such as
 * row summaries and button texts, so assertions compare lists. Some tests edit server records
 * between loading a screen and tapping it, and some check the server data the app changed.
 */
package com.fenvonix.app.youhui.user.page;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenvonix.app.youhui.MainActivity;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.Screens;
import com.fenvonix.app.youhui.TestApi;
import com.fenvonix.app.youhui.homepage.page.ContactServiceActivity;
import com.fenvonix.app.youhui.shoppingcart.page.PayMentActivity;
import com.fenvonix.app.youhui.user.fragment.FormAllFragment;
import com.fenvonix.app.youhui.user.entity.MyInfoBean;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.GetData;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    /**
     * The server's own data object, not a snapshot. Edits made here (pay_status, ctime) reach the
     * app's next requests, and the app's writes show up here, as the cancel test's order_status
     * check relies on.
     */
    private final JSONObject data = TestApi.SERVER.data();
    /**
     * Every activity controller the tests build is handed to this rule through keep, and detail,
     * logistics and rating screens are opened through its open.
     */
    @Rule
    public final Screens screens = new Screens();

    /**
     * Streams the named array and returns the first object whose key field equals value.
     * value.equals tolerates records that lack the field. get() throws NoSuchElementException when
     * nothing matches, so a missing fixture fails the test at once.
     */
    private JSONObject record(String records, String key, String value) {
        return data.getJSONArray(records).stream().map(o -> (JSONObject) o).filter(r -> value.equals(r.getString(key))).findFirst().get();
    }

    /**
     * Returns the user's record so a test can later check fields the app changed on it, such as
     * the coin balances after a cancel.
     */
    private JSONObject signIn(String id) {
        GetData.setScreenWidth(IHDUtils.getScreenWidth(RuntimeEnvironment.getApplication())); // as MainActivity measures it on start
        JSONObject user = record("users", "user_id", id);
        // Token and phone are stored before any screen is built, because the screens send them
        // with their first requests.
        SharedPreferencesUtil.putToken(user.getString("access_token"));
        SharedPreferencesUtil.putPhone(user.getString("mobile"));
        return user;
    }

    /** The My tab of a signed-in user, once it shows the user's order counts. */
    private MainActivity myTab(String id) throws InterruptedException {
        signIn(id);
        GetData.setRenovate_user("no");
        ActivityController<MainActivity> main = TestApi.main();
        screens.keep(main);
        main.get().findViewById(R.id.rl_main_my).performClick();
        // Commits the fragment switch that the tap only queued, so the My fragment's views exist
        // before the wait below polls them.
        main.get().getSupportFragmentManager().executePendingTransactions();
        TestApi.await(() -> main.get().findViewById(R.id.tv_my_yhorder_num).getVisibility() == View.VISIBLE);
        return main.get();
    }

    /**
     * Polls because a screen may start the next activity only after an asynchronous answer.
     * getNextStartedActivity removes the intent it returns, so the one-slot array keeps that
     * intent for the class check and the return.
     */
    private static Intent next(Activity from, Class<?> type) throws InterruptedException {
        Intent[] next = new Intent[1];
        TestApi.await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /**
     * Compares only the latest toast, so a toast replaced by a later one before a poll is not
     * matched.
     */
    private static void awaitToast(String text) throws InterruptedException {
        TestApi.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The buttons' texts of a row or a screen's button bar. */
    private static List<String> buttons(ViewGroup bar) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < bar.getChildCount(); i++) {
            texts.add(((TextView) bar.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    /**
     * For an absent text, indexOf gives -1 and getChildAt(-1) gives null, so the caller's
     * performClick fails with a NullPointerException.
     */
    private static View button(ViewGroup bar, String text) {
        return bar.getChildAt(buttons(bar).indexOf(text));
    }

    /** The rows of a tab's list as "number status buttons". */
    private static List<String> rows(FormAllFragment tab) {
        ListView list = tab.getView().findViewById(R.id.form_listView);
        List<String> rows = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && list.getVisibility() == View.VISIBLE && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(text(row, R.id.allform_tv_ordernum).substring(4) + " " + text(row, R.id.allform_state) + " " + buttons(row.findViewById(R.id.ll_formall)));
        }
        return rows;
    }

    /** The row of a tab's list that shows the order number. */
    private static View row(FormAllFragment tab, String number) {
        // Inflates rows one by one and throws an AssertionError naming the number when no row
        // shows it.
        ListView list = tab.getView().findViewById(R.id.form_listView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (text(row, R.id.allform_tv_ordernum).equals("订单号：" + number)) {
                return row;
            }
        }
        throw new AssertionError(number + " not listed");
    }

    /**
     * Waits for the exact count and then reads the rows again. With a count of 0 it waits for an
     * empty or hidden list.
     */
    private static List<String> awaitRows(FormAllFragment tab, int count) throws InterruptedException {
        TestApi.await(() -> rows(tab).size() == count);
        return rows(tab);
    }

    /**
     * The orders screen, once its pager has laid out the tabs. Its first list is asked for in onCreate and
     * shown in the first tab's views, which the first layout makes. On a device that frame comes before a
     * network answer (its sync barrier holds later messages back); here the frame waits for the clock while
     * the stand-in answers at once, so a barrier of the test's holds the answer back until the tabs exist.
     */
    private FormActivity orders(Intent intent) throws InterruptedException {
        MessageQueue queue = Looper.getMainLooper().getQueue();
        // postSyncBarrier is a hidden MessageQueue method, so it is called reflectively. The
        // returned token is the only way to remove this barrier.
        int barrier = ReflectionHelpers.callInstanceMethod(queue, "postSyncBarrier");
        // setup() runs create, start and resume, so the first list request is already sent here.
        ActivityController<FormActivity> screen = Robolectric.buildActivity(FormActivity.class, intent).setup();
        screens.keep(screen);
        try {
            // The fifth tab's fragment having a view means the pager has made all five tabs.
            TestApi.await(() -> screen.get().formAllFragment5.getView() != null);
        } finally {
            // Removed in finally, because a barrier left behind would hold back every later
            // synchronous message on the main looper, even when the wait fails.
            ReflectionHelpers.callInstanceMethod(queue, "removeSyncBarrier", ReflectionHelpers.ClassParameter.from(int.class, barrier));
        }
        return screen.get();
    }

    /** The orders as the web page's turnOrderList opens them (no counts handed over). */
    private FormActivity orders(String user) throws InterruptedException {
        signIn(user);
        // No data_order extra is passed, so the tab badges get no counts, as the last test checks.
        return orders(new Intent().putExtra("tag", 0));
    }

    /** The detail as a row's tap opens it, once shown. */
    private FormDetailsActivity detail(String order, String sub) throws InterruptedException {
        // Either extra may be an empty string: tests open a detail by order number only, by
        // sub-order number only, or by both.
        FormDetailsActivity detail = screens.open(FormDetailsActivity.class, new Intent().putExtra("order_number", order).putExtra("sub_order_number", sub));
        // The creation time is filled only from the detail answer, so non-empty text means the
        // answer has been shown.
        TestApi.await(() -> !text(detail, R.id.ctime).isEmpty());
        return detail;
    }

    /**
     * The detail's bottom bar, which holds the action buttons for the order's current status.
     */
    private static ViewGroup bar(Activity detail) {
        return detail.findViewById(R.id.nbs);
    }

    /** Checks the latest dialog's message and taps its "sure". */
    private static void sure(String message) {
        // Takes the most recently created dialog, so the confirm dialog must be the last one
        // opened before this call.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(message, text(dialog, R.id.tv_message));
        dialog.findViewById(R.id.sure).performClick();
    }

    @Test
    public void myOrdersByStatusFromTheMyTab() throws InterruptedException {
        MainActivity my = myTab("19001");
        // Total order count on the My tab, shown once the user info has loaded.
        assertEquals("5", text(my, R.id.tv_my_yhorder_num));
        my.findViewById(R.id.rl_my_yhorder).performClick();
        Intent intent = next(my, FormActivity.class);
        // The My tab hands its counts to the orders screen as a serializable extra. Payment 3,
        // delivery 1, receipt 1 feed the tab badges.
        MyInfoBean.Response_data.Order counts = (MyInfoBean.Response_data.Order) intent.getSerializableExtra("data_order");
        assertEquals(Arrays.asList("3", "1", "1"), Arrays.asList(counts.getPayment(), counts.getDelivery(), counts.getReceipt()));
        FormActivity orders = orders(intent);
        TabLayout tabs = orders.findViewById(R.id.recruit_tablayout);
        // Tab 1's badge shows the payment count, 3. Tab 4's badge is hidden, since the counts
        // carry no value for it.
        assertEquals("3", text(tabs.getTabAt(1).getCustomView(), R.id.evatab_b));
        assertEquals(View.GONE, tabs.getTabAt(4).getCustomView().findViewById(R.id.evatab_b).getVisibility());

        // The All tab lists newest first. An order with sub-orders gives one row per sub-order
        // (-1, -2, -3), each with buttons matching its own status. A cancelled order gets no
        // buttons.
        assertEquals(Arrays.asList(
                "YH2026120505 已取消 []",
                "YH2026120404-1 待收货 [查看物流, 确认收货]",
                "YH2026120404-2 待评价 [查看物流, 评价]",
                "YH2026120404-3 已完成 [查看物流]",
                "YH2026120303 待发货 [查看详情]",
                "YH2026120202-1 待付款 [取消订单, 立即支付]",
                "YH2026120202-2 待付款 [取消订单, 立即支付]",
                "YH2026120101 待付款 [取消订单, 立即支付]"), awaitRows(orders.formAllFragment1, 8));
        ListView list = orders.formAllFragment1.getView().findViewById(R.id.form_listView);
        // Position 7 is the eighth and last row, which is the oldest order.
        View oldest = list.getAdapter().getView(7, null, list);
        assertEquals("共2件商品,还需支付", text(oldest, R.id.unmpre));
        assertEquals("¥78", text(oldest, R.id.price));
        // Each row carries its own goods grid, and cell 0 is the first product.
        assertEquals("纯棉圆领T恤", text(((GridView) oldest.findViewById(R.id.listview_item_gridview)).getAdapter().getView(0, null, null), R.id.name));

        // Selecting a tab makes that tab's fragment load its own list, so each tab is awaited
        // separately.
        tabs.getTabAt(1).select();
        assertEquals(3, awaitRows(orders.formAllFragment2, 3).size());
        tabs.getTabAt(2).select();
        assertEquals(Arrays.asList("YH2026120303 待发货 [查看详情]"), awaitRows(orders.formAllFragment3, 1));
        tabs.getTabAt(3).select();
        assertEquals(Arrays.asList("YH2026120404-1 待收货 [查看物流, 确认收货]"), awaitRows(orders.formAllFragment4, 1));
        tabs.getTabAt(4).select();
        assertEquals(Arrays.asList("YH2026120404-2 待评价 [查看物流, 评价]"), awaitRows(orders.formAllFragment5, 1));
        // Tab 3's badge is polled rather than read once.
        TestApi.await(() -> "1".equals(text(tabs.getTabAt(3).getCustomView(), R.id.evatab_b)));

        button(row(orders.formAllFragment5, "YH2026120404-2").findViewById(R.id.ll_formall), "评价").performClick();
        // The rate screen starts directly on the tap, with no server answer in between, so no wait
        // is needed.
        Intent rate = shadowOf(orders).getNextStartedActivity();
        assertEquals(PublicationEvaluationActivity.class.getName(), rate.getComponent().getClassName());
        assertEquals("YH2026120404-2", rate.getStringExtra("sub_order_number"));
    }

    @Test
    public void anUnpaidOrderIsPaidOrCancelledFromItsDetail() throws InterruptedException {
        JSONObject user = signIn("19002");
        JSONObject order = record("orders", "order_number", "YH2026121001");
        // The creation time is set 10 min 30 s back, in the pattern the server stores. The
        // countdown then reads 30:00 − 10:30 = 0:19:30, and it keeps a 0:19: prefix for about the
        // next 30 seconds.
        order.put("ctime", LocalDateTime.now().minusMinutes(10).minusSeconds(30).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        FormDetailsActivity detail = detail("YH2026121001", "");
        assertEquals("订单君      13900139001", text(detail, R.id.formdt_name));
        assertEquals("地址：广东省深圳市南山区科技园路8号", text(detail, R.id.formdt_address));
        assertEquals("¥ 144.00", text(detail, R.id.real_sum_money));
        assertEquals("¥ 5", text(detail, R.id.formdt_youbi));
        // Polled because the countdown text is set and updated on a timer, not with the first
        // answer.
        TestApi.await(() -> text(detail, R.id.formdt_time).startsWith("剩余：0:19:"));
        assertEquals(Arrays.asList("取消订单", "立即支付"), buttons(bar(detail)));

        detail.findViewById(R.id.tv_formdetails_customer).performClick();
        Bundle service = next(detail, ContactServiceActivity.class).getBundleExtra("bundle");
        assertEquals("YH2026121001", service.getString("orderNumber"));
        button(bar(detail), "立即支付").performClick();
        Intent pay = next(detail, PayMentActivity.class);
        // The payment screen gets the real sum shown above, 144.00, as a double.
        assertEquals(144.0, pay.getDoubleExtra("money", 0), 0);
        assertEquals("YH2026121001", pay.getStringExtra("order_number"));

        button(bar(detail), "取消订单").performClick();
        sure("您确定要取消这笔订单吗？");
        // Cancelling from the detail closes it with RESULT_OK, so the screen that opened it can
        // reload.
        TestApi.await(detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // Status "2" is read from the server record that the cancel changed.
        assertEquals("2", order.getString("order_status"));
        // The user's two coin fields are checked against fixed values after the cancel.
        assertEquals(Arrays.asList("800", "3000"), Arrays.asList(user.getString("you_coin"), user.getString("can_provide_hui_coin")));
    }

    @Test
    public void aSubOrderCancelledFromTheUnpaidListLeavesIt() throws InterruptedException {
        FormActivity orders = orders("19002");
        ((TabLayout) orders.findViewById(R.id.recruit_tablayout)).getTabAt(1).select();
        FormAllFragment unpaid = orders.formAllFragment2;
        TestApi.await(() -> rows(unpaid).contains("YH2026121002-1 待付款 [取消订单, 立即支付]"));
        button(row(unpaid, "YH2026121002-1").findViewById(R.id.ll_formall), "取消订单").performClick();
        sure("您确定要取消这笔订单吗？");
        awaitToast("子订单已取消");
        // The cancelled sub-order drops out of the list, while its sibling -2 stays unpaid.
        TestApi.await(() -> !rows(unpaid).contains("YH2026121002-1 待付款 [取消订单, 立即支付]"));
        assertTrue(rows(unpaid).contains("YH2026121002-2 待付款 [取消订单, 立即支付]"));
        // The parent order's pay_money in the server data is checked after only one of its
        // sub-orders was cancelled.
        assertEquals(4900, record("orders", "order_number", "YH2026121002").getIntValue("pay_money"));
    }

    @Test
    public void anOrderPaidMeanwhileIsNeitherCancelledNorPaidAgain() throws InterruptedException {
        FormActivity orders = orders("19002");
        FormAllFragment all = orders.formAllFragment1;
        TestApi.await(() -> rows(all).contains("YH2026121003 待付款 [取消订单, 立即支付]"));
        View row = row(all, "YH2026121003");
        // Marked paid only after the row loaded, so the row still offers cancel, and the server's
        // answer to the cancel is the refusal.
        record("orders", "order_number", "YH2026121003").put("pay_status", "1");
        button(row.findViewById(R.id.ll_formall), "取消订单").performClick();
        sure("您确定要取消这笔订单吗？");
        awaitToast("订单已支付，不能取消");
        // The latest dialog is the wait dialog shown during the request. It must be closed on the
        // refusal path too.
        assertFalse("the wait dialog is gone", ShadowDialog.getLatestDialog().isShowing());

        FormDetailsActivity detail = screens.open(FormDetailsActivity.class, new Intent().putExtra("order_number", "YH2026121004").putExtra("sub_order_number", ""));
        // Waits for the two unpaid buttons instead of the creation time.
        TestApi.await(() -> bar(detail).getChildCount() == 2);
        // Again paid only after the screen loaded. The pay tap's check then finds it paid, shows
        // the toast and finishes the detail.
        record("orders", "order_number", "YH2026121004").put("pay_status", "1");
        button(bar(detail), "立即支付").performClick();
        awaitToast("已支付过该商品,请回到订单列表查看");
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aShippedSubOrderIsReceivedAndThenToRate() throws InterruptedException {
        signIn("19003");
        // Opened with only the sub-order number, with an empty order number.
        FormDetailsActivity detail = detail("", "YH2026121101-1");
        assertEquals("订单编号：YH2026121101-1", text(detail, R.id.tv_order_number));
        assertEquals("物流公司：顺丰速运", text(detail, R.id.logistic_company));
        assertEquals("物流单号：SF1900000031", text(detail, R.id.delivery_num));
        button(bar(detail), "确认收货").performClick();
        sure("您是否已收到此订单中的商品？");
        awaitToast("确认收货成功");
        assertTrue(detail.isFinishing());

        // A fresh orders screen reloads from the server, where the received sub-order now waits
        // for a rating.
        FormActivity orders = orders("19003");
        ((TabLayout) orders.findViewById(R.id.recruit_tablayout)).getTabAt(4).select();
        assertEquals(Arrays.asList("YH2026121101-1 待评价 [查看物流, 评价]"), awaitRows(orders.formAllFragment5, 1));
    }

    @Test
    public void theLogisticsOfAShipmentShowItsTimeline() throws InterruptedException {
        signIn("19003");
        FormDetailsActivity detail = detail("YH2026121101", "YH2026121101-1");
        button(bar(detail), "查看物流").performClick();
        // The detail's started intent is opened as the logistics screen.
        LogisticsActivity logistics = screens.open(LogisticsActivity.class, next(detail, LogisticsActivity.class));
        // The label "物流公司：" alone is 5 characters, so a longer text means a company name from the
        // answer has been appended.
        TestApi.await(() -> text(logistics, R.id.logistic_company).length() > 5);
        assertEquals("物流单号：SF1900000031", text(logistics, R.id.logistic_num));
        assertEquals("物流公司：顺丰速运", text(logistics, R.id.logistic_company));
        ListView timeline = logistics.findViewById(R.id.wuliu_listView);
        assertEquals(3, timeline.getAdapter().getCount());
        View top = timeline.getAdapter().getView(0, null, timeline);
        assertEquals("【深圳市】快递员正在派件，电话13500135000", text(top, R.id.logiatics_context));
        // The top entry of the three-entry timeline is the latest event.
        assertEquals("2026-12-13 09:20:00", text(top, R.id.logiatics_time));
    }

    /** A tap on the star bar at its n-th star. */
    private static void stars(Activity rate, int id, int n) {
        View bar = rate.findViewById(id);
        // Aims at the middle of the n-th star, taking a star as 30 dp wide. For n = 4 at density
        // 1, x = 3.5 × 30 = 105 px. y = 5 keeps the touch inside the bar.
        float x = (n - 0.5f) * 30 * rate.getResources().getDisplayMetrics().density;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
    }

    @Test
    public void aRatingWithStarsTextAndAPhotoBecomesTheProductsComment() throws Exception {
        signIn("19004");
        FormDetailsActivity detail = detail("YH2026121201", "YH2026121201-1");
        button(bar(detail), "评价").performClick();
        // The detail starts the rating for a result. The same intent is used below to deliver that
        // result back.
        Intent intent = shadowOf(detail).getNextStartedActivityForResult().intent;
        PublicationEvaluationActivity rate = screens.open(PublicationEvaluationActivity.class, intent);
        stars(rate, R.id.sr_pevaluation_starBar_describe, 5);
        stars(rate, R.id.sr_pevaluation_starBar_logistics, 4);
        stars(rate, R.id.sr_pevaluation_starBar_serve, 3);
        rate.findViewById(R.id.ll_pevaluation_nor).performClick();
        ((TextView) rate.findViewById(R.id.tie_pevaluation_content)).setText("巧克力很香");
        // A temporary file with known bytes, so the upload can be compared byte for byte on the
        // server.
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), "photo-19004".getBytes(StandardCharsets.UTF_8));
        RecyclerView pics = rate.findViewById(R.id.rl_pevaluation_pics);
        // Measuring and laying out the list makes it create its item views. Without this,
        // findViewHolderForAdapterPosition returns null.
        pics.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST));
        pics.layout(0, 0, 1080, pics.getMeasuredHeight());
        pics.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Answers the picker started by the tap on item 0 with the temporary file's URI, as a
        // gallery would.
        shadowOf(rate).receiveResult(shadowOf(rate).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        rate.findViewById(R.id.tv_base_title_right).performClick();
        awaitToast("发送成功");
        assertTrue(rate.isFinishing());
        // The rating's RESULT_OK, delivered back, makes the detail finish.
        shadowOf(detail).receiveResult(intent, Activity.RESULT_OK, new Intent());
        assertTrue(detail.isFinishing());

        // The new comment is the last entry of the server's comments array.
        JSONObject comment = data.getJSONArray("comments").getJSONObject(data.getJSONArray("comments").size() - 1);
        assertEquals(Arrays.asList("1025", "巧克力很香", "2"), Arrays.asList(comment.getString("product_id"), comment.getString("content"), comment.getString("level")));
        // The three star bars map in order to description 5, logistics 4 and service 3.
        assertEquals(JSON.parseObject("{\"description\":5,\"logistics\":4,\"service\":3}"), comment.getJSONObject("store_score"));
        assertArrayEquals(Files.readAllBytes(photo.toPath()), TestApi.SERVER.file(comment.getJSONArray("pics").getString(0)));
        FormActivity orders = orders("19004");
        ((TabLayout) orders.findViewById(R.id.recruit_tablayout)).getTabAt(4).select();
        // After rating, the to-rate tab is empty, so its no-data view shows instead of the list.
        TestApi.await(() -> orders.formAllFragment5.getView().findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aRatingNeedsEveryStarAndAText() {
        signIn("19004");
        PublicationEvaluationActivity rate = screens.open(PublicationEvaluationActivity.class, new Intent().putExtra("thumb", "").putExtra("sub_order_number", "YH2026121201-1"));
        View publish = rate.findViewById(R.id.tv_base_title_right);
        publish.performClick();
        assertEquals("请对商品描述进行评分", ShadowToast.getTextOfLatestToast());
        stars(rate, R.id.sr_pevaluation_starBar_describe, 5);
        publish.performClick();
        assertEquals("请对物流服务进行评分", ShadowToast.getTextOfLatestToast());
        stars(rate, R.id.sr_pevaluation_starBar_logistics, 5);
        publish.performClick();
        assertEquals("请对服务态度进行评分", ShadowToast.getTextOfLatestToast());
        stars(rate, R.id.sr_pevaluation_starBar_serve, 5);
        ((TextView) rate.findViewById(R.id.tie_pevaluation_content)).setText("  ");
        publish.performClick();
        assertEquals("你还没有填写对商品的评价", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void afterSalesFromTheMyTabAndTheOrdersFromItsPage() throws InterruptedException {
        MainActivity my = myTab("19001");
        GridView grid = my.findViewById(R.id.gv_my);
        // Grid position 3 opens the after-sales web page.
        grid.performItemClick(null, 3, 3);
        Intent intent = next(my, WebJsActivity.class);
        // The page URL carries the signed-in user's access token as a query parameter.
        assertEquals(BlueCall.BaseUrl_web + "/aftersale/aftersale.html?access_token=token-19001", intent.getBundleExtra("bundle").getString("context"));
        WebJsActivity page = screens.open(WebJsActivity.class, intent);
        assertEquals("售后申请", text(page, R.id.tv_base_title_name));

        ((WebJsActivity.AndroidtoJs) shadowOf((android.webkit.WebView) page.findViewById(R.id.wv_bulletin)).getJavascriptInterface("yhAndroid")).turnOrderList();
        FormActivity orders = orders(next(page, FormActivity.class));
        // Opening the order list also closes the web page.
        assertTrue(page.isFinishing());
        assertEquals(8, awaitRows(orders.formAllFragment1, 8).size());
        TabLayout tabs = orders.findViewById(R.id.recruit_tablayout);
        // Opened from the web page with no counts, so tab 1's badge stays hidden even though the
        // user has unpaid orders.
        assertEquals(View.GONE, tabs.getTabAt(1).getCustomView().findViewById(R.id.evatab_b).getVisibility());
    }
}
