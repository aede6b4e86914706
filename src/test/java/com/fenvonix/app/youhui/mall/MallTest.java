/*
 * Covers the mall flows reached from the home tab: the list of all malls, a single-mall entrance
 * for a guest and for a user, and the paged order list. Tests store a token, or none for a guest,
 * start MainActivity or a mall screen, tap through, and compare the resulting intents and rows
 * with TestApi.SERVER data. Two entry routes lead to the same web screen, and assertMallPage holds
 * the bundle rules both must meet. The rows helper creates and binds a holder for each adapter
 * position, so a list can be read whole without being laid out or scrolled. The order test appends
 * cloned orders to the fixture before opening the screen, so one status can fill more than one
 * page of twenty.
 */
package com.fenvonix.app.youhui.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fenvonix.app.youhui.MainActivity;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.TestApi;
import com.fenvonix.app.youhui.mall.page.MallActivity;
import com.fenvonix.app.youhui.mall.page.MallOrderActivity;
import com.fenvonix.app.youhui.mall.page.WebActivity;
import com.fenvonix.app.youhui.user.page.login.LoginActivity;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MallTest {
    private final JSONObject data = TestApi.SERVER.data();

    /** The home tab's entrance of the action, tapped; the screen it starts (null when none). */
    private static Intent tapEntrance(MainActivity main, String action) throws InterruptedException {
        // A one-element array lets the lambda passed to await, which can only capture effectively
        // final locals, hand the found view back out.
        RecyclerView[] grid = new RecyclerView[1];
        // The grid is filled after the home tab loads, so the wait requires both the view and at
        // least one laid-out cell.
        TestApi.await(() -> (grid[0] = main.findViewById(R.id.rv_tab_home_entrance)) != null && grid[0].getChildCount() > 0);
        JSONObject entrance = null;
        int i = 0;
        for (Object o : TestApi.SERVER.data().getJSONObject("home_colligate").getJSONArray("mall_new")) {
            // i stops growing once a match is found, so it ends as the 1-based position of the
            // first entry with that action; with actions taobao, mall, more and action "more", i
            // is 3 and cell 2 is clicked.
            i += entrance == null ? 1 : 0;
            entrance = action.equals(((JSONObject) o).getString("action")) ? (JSONObject) o : entrance;
        }
        // Remembering the dialog already open lets the wait below tell a newly shown dialog from
        // an old one.
        Dialog before = ShadowDialog.getLatestDialog();
        grid[0].getChildAt(i - 1).performClick();
        Intent[] next = new Intent[1];
        // The wait ends on either a started screen or a new dialog; a guest gets the login dialog,
        // no intent is recorded, and null is returned.
        TestApi.await(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null || ShadowDialog.getLatestDialog() != before);
        return next[0];
    }

    /**
     * findFirst().get() throws NoSuchElementException when no element matches, which fails the
     * calling test.
     */
    private static JSONObject record(JSONObject data, String records, String key, String value) {
        return data.getJSONArray(records).stream().map(o -> (JSONObject) o).filter(o -> value.equals(o.getString(key))).findFirst().get();
    }

    /** WebActivity in mall mode: the bundle its starter builds from the mall's answer. */
    private static void assertMallPage(Intent web, JSONObject mall, String user) {
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        Bundle b = web.getBundleExtra("bundle");
        // Callers pass "10232" after storing the token "token-10232", and that user id must appear
        // as the euid query parameter.
        assertEquals(mall.getString("url") + "?euid=" + user, b.getString("url"));
        assertEquals(mall.getString("name"), b.getString("title"));
        assertEquals(mall.getString("name"), b.getString("name"));
        // The mall's "name" fills both title and name, while its "title" becomes the button label.
        assertEquals(mall.getString("title"), b.getString("btnName"));
        assertEquals(mall.getString("mall_id"), b.getString("mallId"));
        assertEquals(WebActivity.MALL, b.getInt("status"));
    }

    @Test
    public void moreMallsListsThemAndOpensOneInMallMode() throws InterruptedException {
        // With a stored token the entrance opens the mall list directly instead of showing the
        // login dialog that a guest gets.
        SharedPreferencesUtil.putToken("token-10232");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent more = tapEntrance(main, "more");
        assertEquals(MallActivity.class.getName(), more.getComponent().getClassName());

        MallActivity malls = Robolectric.buildActivity(MallActivity.class, more).setup().get();
        RecyclerView list = malls.findViewById(R.id.lib_list);
        List<String> names = new ArrayList<>();
        data.getJSONArray("malls").forEach(o -> names.add(((JSONObject) o).getString("name")));
        // Rows arrive asynchronously, so the count is awaited before the names are compared in
        // order.
        TestApi.await(() -> rows(list, R.id.tv_item_mall).size() == names.size());
        assertEquals(names, rows(list, R.id.tv_item_mall));

        // The second row is clicked so the check fails if the handler always opened the first
        // mall.
        list.getChildAt(1).findViewById(R.id.ll_item_mall).performClick();
        Intent web = shadowOf(malls).getNextStartedActivity();
        JSONObject mall = data.getJSONArray("malls").getJSONObject(1);
        assertMallPage(web, mall, "10232");

        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        assertEquals(web.getBundleExtra("bundle").getString("url"), shadowOf((WebView) page.findViewById(R.id.wv_web_mall)).getLastLoadedUrl());
        // Opening a mall page also shows a dialog whose text wraps the mall's name in a fixed
        // prompt.
        TextView name = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_mall_name);
        assertEquals("需要您登录" + mall.getString("name") + "账号", name.getText().toString());
        assertEquals(mall.getString("title"), ((TextView) page.findViewById(R.id.tv_web_mall)).getText().toString());
        View explain = page.findViewById(R.id.wv_ppw_mall);
        // Clicking ll_web_mall toggles the explanation: the first click shows the web view with
        // this mall_id's explain page, and the second hides it again.
        page.findViewById(R.id.ll_web_mall).performClick();
        assertEquals(View.VISIBLE, explain.getVisibility());
        assertEquals(BlueCall.BaseUrl_web + "/mall/explain.html?mall_id=" + mall.getString("mall_id"), shadowOf((WebView) explain).getLastLoadedUrl());
        page.findViewById(R.id.ll_web_mall).performClick();
        assertEquals(View.GONE, explain.getVisibility());
    }

    @Test
    public void singleMallEntranceAsksGuestsToLogInAndOpensTheMallForAUser() throws InterruptedException {
        // The guest part runs first, before this test stores any token.
        MainActivity guest = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(tapEntrance(guest, "mall"));
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        SharedPreferencesUtil.putToken("token-10232");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent web = tapEntrance(main, "mall");
        // The expected mall is found through the entrance's params.mall_id, looked up in the
        // "malls" array.
        String id = record(data.getJSONObject("home_colligate"), "mall_new", "action", "mall").getJSONObject("params").getString("mall_id");
        assertMallPage(web, record(data, "malls", "mall_id", id), "10232");
    }

    @Test
    public void mallOrdersShowEachStatusInItsTabAndPageOn() throws InterruptedException {
        // Twenty clones of the first status-1 order, with codes JD2406100 to JD2406119, push that
        // status past one page of twenty.
        for (int i = 0; i < 20; i++) {
            // The clone keeps the put on order_code from changing the original record.
            JSONObject order = (JSONObject) record(data, "mall_orders", "status", "1").clone();
            order.put("order_code", "JD2406" + (100 + i));
            data.getJSONArray("mall_orders").add(order);
        }
        SharedPreferencesUtil.putToken("token-10232");
        MallOrderActivity orders = Robolectric.buildActivity(MallOrderActivity.class, new Intent()).setup().get();
        ViewPager pager = orders.findViewById(R.id.vp_mall_order);
        // Tab index maps to status tab + 1, so tab 0 lists status "1" and tab 2 lists status "3".
        for (int tab = 0; tab < 3; tab++) {
            pager.setCurrentItem(tab);
            RecyclerView list = (RecyclerView) pager.getChildAt(tab).findViewById(R.id.lib_list);
            List<String> codes = codes("10232", String.valueOf(tab + 1));
            // The first page holds at most twenty rows; with 23 matching codes the wait expects
            // 20, and the rows must equal the first 20 codes in fixture order.
            TestApi.await(() -> rows(list, R.id.tv_item_mall_order_num).size() == Math.min(codes.size(), 20));
            assertEquals(codes.subList(0, Math.min(codes.size(), 20)), rows(list, R.id.tv_item_mall_order_num));
            if (codes.size() > 20) {
                // Jumping to the last position, nudging by one pixel and idling the main looper
                // 1100 ms for delayed work is what the next wait relies on to bring in the rest of
                // the codes.
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                list.smoothScrollBy(0, 1);
                ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
                TestApi.await(() -> rows(list, R.id.tv_item_mall_order_num).size() == codes.size());
                assertEquals(codes, rows(list, R.id.tv_item_mall_order_num));
            }
        }
    }

    /**
     * Keeps fixture order, filtering by both user_id and status.
     */
    private List<String> codes(String user, String status) {
        List<String> codes = new ArrayList<>();
        for (Object o : data.getJSONArray("mall_orders")) {
            if (user.equals(((JSONObject) o).getString("user_id")) && status.equals(((JSONObject) o).getString("status"))) {
                codes.add(((JSONObject) o).getString("order_code"));
            }
        }
        return codes;
    }

    /** The texts of a list's rows, as its adapter binds them (the loading, empty and load-more rows left out). */
    public static List<String> rows(RecyclerView list, int text) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> shown = new ArrayList<>();
        // The loop stops at the first position whose view type is Integer.MAX_VALUE - 2 or above,
        // so those special rows must come after all data rows.
        for (int i = 0; i < adapter.getItemCount() && adapter.getItemViewType(i) < Integer.MAX_VALUE - 2; i++) {
            // A new holder is created and bound for every position, so rows that are off screen
            // are read as well.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            shown.add(((TextView) holder.itemView.findViewById(text)).getText().toString());
        }
        return shown;
    }
}
