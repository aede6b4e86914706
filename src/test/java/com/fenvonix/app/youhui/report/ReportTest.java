/*
 * Robolectric tests for the report home fragment and the screens it opens, run against the
 * in-memory data from TestApi.SERVER. The first test adds twenty copies to user 10232's
 * freeze_amounts records and signs in with that user's token. It compares the promote count, order
 * count and income shown by the fragment with figures recomputed from the same data, then clicks
 * each link and checks the started intent or the opened screen, including loading a second page of
 * the order list. The second test starts MainActivity without setting a token and expects the
 * figures hidden and a login prompt.
 */
package com.fenvonix.app.youhui.report;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fenvonix.app.youhui.MainActivity;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.TestApi;
import com.fenvonix.app.youhui.mall.MallTest;
import com.fenvonix.app.youhui.report.page.MyTuiGuangActivity;
import com.fenvonix.app.youhui.report.page.OrderNumActivity;
import com.fenvonix.app.youhui.report.page.ReportFragment;
import com.fenvonix.app.youhui.user.page.PlusActivity;
import com.fenvonix.app.youhui.utils.Arith;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    /**
     * The tests edit this object directly and recompute their expected figures from it, so the
     * assertions rely on the screens reading the same records.
     */
    private final JSONObject data = TestApi.SERVER.data();

    /** The report home as a host shows it: added to a plain support activity. */
    private static FragmentActivity host() {
        // setup() takes the activity through create, start and resume; commitNow attaches the
        // fragment synchronously, so its views exist when host() returns.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ReportFragment()).commitNow();
        return host;
    }

    /**
     * Read again on every call rather than kept, so after the loop in the first test adds twenty
     * copies the list and its size include them; only records whose user_id is the string 10232
     * are counted.
     */
    private List<JSONObject> earnings() {
        return data.getJSONArray("freeze_amounts").stream().map(o -> (JSONObject) o).filter(e -> "10232".equals(e.getString("user_id"))).collect(Collectors.toList());
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void reportHomeShowsTheFiguresAndOpensItsLinks() throws InterruptedException {
        // Twenty clones of the first earning get distinct order numbers YH20240301100 to
        // YH20240301119, so the user has more rows than the 20 the order screen is awaited for
        // below; the scroll that loads the rest depends on this.
        for (int i = 0; i < 20; i++) {
            // The clone keeps the original's user_id and money, so each copy counts for this user
            // and adds the same amount to the income total.
            JSONObject older = (JSONObject) earnings().get(0).clone();
            older.put("order_number", "YH20240301" + (100 + i));
            data.getJSONArray("freeze_amounts").add(older);
        }
        // Set before the fragment is created so that its first load runs as user 10232.
        SharedPreferencesUtil.putToken("token-10232");
        FragmentActivity host = host();
        // The figures are read only after the promote block turns visible, which the test takes as
        // the sign that the load has finished.
        TestApi.await(() -> host.findViewById(R.id.ll_report_promote).getVisibility() == View.VISIBLE);
        // Invited is the number of users whose inviter_id is 10232; income sums money over every
        // earning and is divided by 100 through Arith.div_text, the same call used for the
        // expected strings.
        long invited = data.getJSONArray("users").stream().filter(u -> "10232".equals(((JSONObject) u).getString("inviter_id"))).count();
        int income = earnings().stream().mapToInt(e -> e.getIntValue("money")).sum();
        assertEquals(String.valueOf(invited), text(host, R.id.tv_report_promote_num));
        assertEquals(String.valueOf(earnings().size()), text(host, R.id.tv_report_order_num));
        assertEquals(Arith.div_text(income, 100), text(host, R.id.tv_report_income_statement));

        host.findViewById(R.id.ll_report_income_statement).performClick();
        Intent sunyi = shadowOf(host).getNextStartedActivity();
        assertEquals(BlueCall.BaseUrl_web + "/report/youhuisunyi/sunyi.html?access_token=token-10232", sunyi.getStringExtra("url"));
        // The page is built from the captured intent to check what a user who is not PLUS sees
        // there.
        PlusActivity page = Robolectric.buildActivity(PlusActivity.class, sunyi).setup().get();
        assertEquals("not PLUS: the PLUS offer shows", View.VISIBLE, page.findViewById(R.id.ll_bulletin).getVisibility());

        host.findViewById(R.id.ll_report_promote_num).performClick();
        assertEquals(MyTuiGuangActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        host.findViewById(R.id.ll_report_order_num).performClick();
        OrderNumActivity orders = Robolectric.buildActivity(OrderNumActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = orders.findViewById(R.id.lib_list);
        // The first load is expected to stop at exactly 20 rows even though the user has more.
        TestApi.await(() -> MallTest.rows(list, R.id.tv_item_order_num_name).size() == 20);
        assertEquals("订单数：" + earnings().size() + " | 累计收益" + Arith.div_text(income, 100) + "元", text(orders, R.id.tv_order_num));
        // Scrolling to the last row and nudging by one pixel is the gesture that reaches the next
        // page; idling the main looper for 1100 ms lets delayed work run before waiting for every
        // earning to be listed.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.smoothScrollBy(0, 1);
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        TestApi.await(() -> MallTest.rows(list, R.id.tv_item_order_num_name).size() == earnings().size());
        // Each row's price is the matching earning's money divided by 100.0 with a leading plus,
        // in the order of the freeze_amounts records.
        assertEquals(earnings().stream().map(e -> "+" + Arith.div_text(e.getIntValue("money"), 100.0)).collect(Collectors.toList()),
                MallTest.rows(list, R.id.tv_item_order_num_price));
    }

    @Test
    public void guestIsAskedToLogIn() {
        Robolectric.buildActivity(MainActivity.class).setup(); // the app running for a guest
        FragmentActivity host = host();
        // With no signed-in user the figures block stays GONE and the latest dialog is the login
        // question.
        assertEquals(View.GONE, host.findViewById(R.id.ll_report_promote).getVisibility());
        assertEquals("您还未登录账号,是否登录?", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
    }
}
