/*
 * Tests the message boxes, their unread counts, the box lists with their paging, and where each
 * message or opened push notification leads. Expected values come from the server's messages,
 * filtered by user and box through messages, and unread counts those whose is_read is "0". Each
 * screen is built from the intent the screen before it started, and results are fed back with
 * receiveResult so the earlier screens refresh. rows renders every adapter row to read what a user
 * would see. The list test and the notification test share assertOpens, so both paths must map
 * each redirect action to the same screen and extras.
 */
package com.fenvonix.app.youhui.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fenvonix.app.youhui.MainActivity;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.TestApi;
import com.fenvonix.app.youhui.homepage.page.MessageCenterActivity;
import com.fenvonix.app.youhui.homepage.page.MessageCenterNextActivity;
import com.fenvonix.app.youhui.homepage.page.you.YouWaresActivity;
import com.fenvonix.app.youhui.newHome.page.ActivityListActivity;
import com.fenvonix.app.youhui.newHome.page.ProductDetailActivity;
import com.fenvonix.app.youhui.user.page.FormDetailsActivity;
import com.fenvonix.app.youhui.user.page.HongbaoActivity;
import com.fenvonix.app.youhui.user.page.LogisticsActivity;
import com.fenvonix.app.youhui.user.page.TradingRecordDetailActivity;
import com.fenvonix.app.youhui.user.page.WebJsActivity;
import com.fenvonix.app.youhui.user.page.huibi.WrecordRecordDetailsActivity;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {
    private final JSONObject data = TestApi.SERVER.data();

    /**
     * A null box gives all of the user's messages; the result keeps the stored order.
     */
    private List<JSONObject> messages(String user, String box) {
        return data.getJSONArray("messages").stream().map(o -> (JSONObject) o)
                .filter(m -> user.equals(m.getString("user_id")) && (box == null || box.equals(m.getString("box_type")))).collect(Collectors.toList());
    }

    /**
     * Returns the count as decimal text, ready to compare with a badge's text.
     */
    private static String unread(List<JSONObject> messages) {
        return String.valueOf(messages.stream().filter(m -> "0".equals(m.getString("is_read"))).count());
    }

    /** The texts that a list's rows show in the view. */
    private static List<String> rows(ListView list, int text) {
        // getView with a null convertView builds a fresh row each time, so the texts reflect the
        // adapter's current data; a hidden text view counts as "", so a hidden badge matches an
        // empty expectation.
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView view = row.findViewById(text);
            shown.add(view.getVisibility() == View.VISIBLE ? view.getText().toString() : "");
        }
        return shown;
    }

    /**
     * Returns 0 when no drawable is set, otherwise the resource id the drawable was created from,
     * for comparison with R.drawable ids.
     */
    private static int icon(ImageView view) {
        return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static MessageCenterNextActivity box(Intent intent) throws InterruptedException {
        MessageCenterNextActivity box = Robolectric.buildActivity(MessageCenterNextActivity.class, intent).setup().get();
        // the list is in the screen again once LoadViewHelper's loading view has made way for it
        TestApi.await(() -> box.findViewById(R.id.tuiguang_listView) != null && ((ListView) box.findViewById(R.id.tuiguang_listView)).getAdapter() != null);
        return box;
    }

    @Test
    public void myTabOpensTheBoxesAndReadingABoxLowersItsUnreadCount() throws InterruptedException {
        // Adds 21 copies of the user's first box-1 message, with new titles and ctime values
        // 1700000000 to 1700000020, so that box 1 holds more than the 20 rows of the first page;
        // each copy keeps the original's is_read.
        for (int i = 0; i < 21; i++) {
            JSONObject older = (JSONObject) messages("10231", "1").get(0).clone();
            older.put("title", "历史订单消息" + i);
            older.put("ctime", String.valueOf(1700000000 + i));
            data.getJSONArray("messages").add(older);
        }
        SharedPreferencesUtil.putToken("token-10231");
        // TestApi.main returns once the home feed has laid out.
        MainActivity main = TestApi.main().get();
        main.findViewById(R.id.rl_main_my).performClick();
        // Runs the tab switch's fragment transaction now, so the My tab's views can be found.
        main.getSupportFragmentManager().executePendingTransactions();
        ImageView icon = main.findViewById(R.id.my_message);
        // The red icon shows only once the server has reported unread messages.
        TestApi.await(() -> icon(icon) == R.drawable.my_message_red);
        icon.performClick();
        // This intent is kept both to build the center and, later, to return a result to main.
        Intent centerIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageCenterActivity.class.getName(), centerIntent.getComponent().getClassName());

        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class, centerIntent).setup().get();
        TestApi.await(() -> center.findViewById(R.id.message_listView) != null && ((ListView) center.findViewById(R.id.message_listView)).getAdapter() != null);
        ListView boxes = center.findViewById(R.id.message_listView);
        List<String> names = new ArrayList<>();
        List<String> counts = new ArrayList<>();
        for (Object o : data.getJSONArray("message_boxes")) {
            names.add(((JSONObject) o).getString("name"));
            String n = unread(messages("10231", ((JSONObject) o).getString("box_type")));
            // Each expected badge is empty at zero and capped at "99": 0 gives "", 23 gives "23",
            // 150 gives "99".
            counts.add(n.equals("0") ? "" : Integer.parseInt(n) > 99 ? "99" : n);
        }
        assertEquals(names, rows(boxes, R.id.mc_title));
        assertEquals(counts, rows(boxes, R.id.text_order_count));
        // Box 1 starts with 23 unread messages and the other boxes with none.
        assertEquals(Arrays.asList("23", "", ""), counts);

        // Clicks the first box with a freshly built row, at position 0 and id 0.
        boxes.performItemClick(boxes.getAdapter().getView(0, null, boxes), 0, 0);
        Intent next = shadowOf(center).getNextStartedActivity();
        assertEquals("1", next.getStringExtra("type"));
        MessageCenterNextActivity box = box(next);
        ListView list = box.findViewById(R.id.tuiguang_listView);
        // Expected titles, newest ctime first; comparing b to a gives descending order.
        List<String> titles = messages("10231", "1").stream().sorted((a, b) -> Long.compare(b.getLongValue("ctime"), a.getLongValue("ctime")))
                .map(m -> m.getString("title")).collect(Collectors.toList());
        // Only the first 20 rows arrive at first, and box 1's unread count drops from 23 to 3, the
        // 20 shown rows no longer counting.
        assertEquals(titles.subList(0, 20), rows(list, R.id.title));
        assertEquals("3", unread(messages("10231", "1")));

        // Pulling up loads the rest, so the list must grow until it holds every title in the same
        // order.
        pullUp(box.findViewById(R.id.refreshLayout2), list);
        TestApi.await(() -> list.getAdapter().getCount() == titles.size());
        assertEquals(titles, rows(list, R.id.title));
        // A cancelled result from the box makes the center reload, and box 1's badge must empty.
        shadowOf(center).receiveResult(next, Activity.RESULT_CANCELED, null);
        TestApi.await(() -> rows(boxes, R.id.text_order_count).get(0).isEmpty());

        shadowOf(main).receiveResult(centerIntent, Activity.RESULT_CANCELED, null);
        // The result returning to main must switch the icon back to the plain one.
        TestApi.await(() -> icon(icon) == R.drawable.my_message);
    }

    @Test
    public void homeMessageIconAsksGuestsToLogInAndOpensTheBoxesForAUser() throws InterruptedException {
        // No token has been stored yet in this test, and the icon click must start nothing.
        MainActivity guest = Robolectric.buildActivity(MainActivity.class).setup().get();
        guest.findViewById(R.id.iv_home_message).performClick();
        assertNull(shadowOf(guest).getNextStartedActivity());

        SharedPreferencesUtil.putToken("token-10231");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_home_message).performClick();
        assertEquals(MessageCenterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachMessageOpensTheScreenItsRedirectNames() throws InterruptedException {
        SharedPreferencesUtil.putToken("token-10232");
        List<String> actions = new ArrayList<>();
        // Opens each of the three box types for user 10232 and clicks every row.
        for (String type : new String[]{"1", "2", "3"}) {
            MessageCenterNextActivity box = box(new Intent().putExtra("type", type));
            ListView list = box.findViewById(R.id.tuiguang_listView);
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // The message is found by its shown title, so titles must be unique within a box.
                String title = rows(list, R.id.title).get(i);
                JSONObject message = messages("10232", type).stream().filter(m -> title.equals(m.getString("title"))).findFirst().get();
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                JSONObject redirect = message.getJSONObject("extras").getJSONObject("redirect");
                assertOpens(shadowOf(box).getNextStartedActivity(), redirect);
                actions.add(redirect.getString("action"));
            }
        }
        // 11 distinct actions equals the number of case labels in assertOpens, so every branch
        // gets used.
        assertEquals(11, actions.stream().distinct().count());
    }

    @Test
    public void openedNotificationOpensTheSameScreensForAUserOnly() {
        // Notifications start screens from the application, so the started intents are read from
        // its shadow.
        Application app = RuntimeEnvironment.getApplication();
        List<JSONObject> pushes = messages("10232", null);
        notify(app, "cn.jpush.android.intent.NOTIFICATION_OPENED", pushes.get(0));
        // Without a stored token, opening a notification starts nothing.
        assertNull("signed out", shadowOf(app).getNextStartedActivity());

        SharedPreferencesUtil.putToken("token-10232");
        for (JSONObject push : pushes) {
            notify(app, "cn.jpush.android.intent.NOTIFICATION_OPENED", push);
            Intent opened = shadowOf(app).getNextStartedActivity();
            // A screen started from outside an activity needs FLAG_ACTIVITY_NEW_TASK.
            assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
            assertOpens(opened, push.getJSONObject("extras").getJSONObject("redirect"));
        }
        // Every other push action must start nothing, even with a user signed in.
        for (String other : new String[]{"NOTIFICATION_RECEIVED", "MESSAGE_RECEIVED", "ACTION_RICHPUSH_CALLBACK", "CONNECTION", "REGISTRATION"}) {
            notify(app, "cn.jpush.android.intent." + other, pushes.get(0));
            assertNull(other, shadowOf(app).getNextStartedActivity());
        }
    }

    /** The broadcast that the JPush service sends the app, its extra the message's extras. */
    private static void notify(Application app, String action, JSONObject message) {
        // The extra is a JSON string holding only the message's extras; category and package are
        // the app's, so the app's receiver gets the broadcast, and idling runs the receiver before
        // the caller's asserts.
        JSONObject extra = new JSONObject();
        extra.put("extras", message.getJSONObject("extras"));
        app.sendBroadcast(new Intent(action).addCategory(app.getPackageName()).setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", extra.toJSONString()));
        ShadowLooper.idleMainLooper();
    }

    /** The screen and the extras it reads, for each redirect action. */
    private static void assertOpens(Intent intent, JSONObject redirect) {
        // b is read only in branches whose screen takes a bundle; the others use plain extras.
        JSONObject p = redirect.getJSONObject("params");
        Bundle b = intent.getBundleExtra("bundle");
        String screen = intent.getComponent().getClassName();
        switch (redirect.getString("action")) {
            case "trade_record_detail":
                assertEquals(TradingRecordDetailActivity.class.getName(), screen);
                assertEquals(p.getString("guid"), b.getString("id"));
                break;
            case "order_main_detail":
            case "order_sub_detail":
                assertEquals(FormDetailsActivity.class.getName(), screen);
                // getOrDefault gives "" for an absent param, so a message without sub_order_number
                // must still send an empty sub-order extra.
                assertEquals(p.getOrDefault("order_number", ""), intent.getStringExtra("order_number"));
                assertEquals(p.getOrDefault("sub_order_number", ""), intent.getStringExtra("sub_order_number"));
                break;
            case "logistic_detail":
                assertEquals(LogisticsActivity.class.getName(), screen);
                assertEquals(p.getString("logistic_number"), intent.getStringExtra("logistic_number"));
                break;
            case "aftersale_detail":
                assertEquals(WebJsActivity.class.getName(), screen);
                // The address gets an https prefix and the signed-in user's token appended; these
                // tests sign in with token-10232.
                assertEquals("https://" + p.getString("url") + "&access_token=token-10232", b.getString("context"));
                assertEquals(0, b.getInt("type"));
                break;
            case "h5_detail":
                assertEquals(WebJsActivity.class.getName(), screen);
                assertEquals((p.getString("url").startsWith("http") ? "" : "http://") + p.getString("url"), b.getString("context"));
                assertEquals(p.getString("title"), b.getString("title"));
                break;
            case "product_detail":
                assertEquals(ProductDetailActivity.class.getName(), screen);
                assertEquals(p.getString("product_id"), intent.getStringExtra("id"));
                break;
            case "you_detail":
                assertEquals(YouWaresActivity.class.getName(), screen);
                assertEquals(p.getString("unique_id"), intent.getStringExtra("id"));
                break;
            case "red_detail":
                assertEquals(HongbaoActivity.class.getName(), screen);
                assertEquals(p.getString("start_date"), intent.getStringExtra("start"));
                assertEquals(p.getString("end_date"), intent.getStringExtra("end"));
                break;
            case "product_activity_detail":
                assertEquals(ActivityListActivity.class.getName(), screen);
                assertEquals(p.getString("category_id"), b.getString("categoryId"));
                assertEquals(p.getString("title"), b.getString("titleName"));
                break;
            case "withdraw_account_error":
                assertEquals(WrecordRecordDetailsActivity.class.getName(), screen);
                assertEquals(p.getString("withdraws_id"), intent.getStringExtra("withdraw_id"));
                break;
            default:
                // An action with no case fails, naming the action.
                throw new AssertionError(redirect.getString("action"));
        }
    }

    /** A pull-up as a finger does it: the list at its end, then dragged upwards on the refresh layout. */
    private static void pullUp(View refresh, ListView list) {
        // The selection puts the list at its last row, and idling applies it before the touch, so
        // the layout sees the list at its end.
        list.setSelection(list.getAdapter().getCount() - 1);
        ShadowLooper.idleMainLooper();
        // All three events share one timestamp and x = 100; y goes from 300 to 200, a 100-pixel
        // drag upwards, and each event is recycled once dispatched.
        long t = SystemClock.uptimeMillis();
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_UP, 200}}) {
            MotionEvent event = MotionEvent.obtain(t, t, (int) e[0], 100, e[1], 0);
            refresh.dispatchTouchEvent(event);
            event.recycle();
        }
    }
}
