package com.fenvonix.app.youhui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fenvonix.app.youhui.MainActivity;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.TestApi;
import com.fenvonix.app.youhui.durian.newUtils.control.pay.PasswordView;
import com.fenvonix.app.youhui.newHome.adapter.MyViewPagerAdapter;
import com.fenvonix.app.youhui.user.page.FansActivity;
import com.fenvonix.app.youhui.user.page.HongbaoActivity;
import com.fenvonix.app.youhui.user.page.HuiRuleActivity;
import com.fenvonix.app.youhui.user.page.InviteFriendsActivity;
import com.fenvonix.app.youhui.user.page.OrderEarningsActivity;
import com.fenvonix.app.youhui.user.page.TRecordActivity;
import com.fenvonix.app.youhui.user.page.TradingRecordDetailActivity;
import com.fenvonix.app.youhui.user.page.YouBiActivity;
import com.fenvonix.app.youhui.user.page.YouRuleActivity;
import com.fenvonix.app.youhui.user.page.huibi.HuiBiActivity;
import com.fenvonix.app.youhui.user.page.huibi.HuiBiRecordActivity;
import com.fenvonix.app.youhui.user.page.huibi.WithdrawAccountActivity;
import com.fenvonix.app.youhui.user.page.huibi.WithdrawActivity;
import com.fenvonix.app.youhui.user.page.huibi.WithdrawOkActivity;
import com.fenvonix.app.youhui.user.page.huibi.WithdrawReviseActivity;
import com.fenvonix.app.youhui.user.page.huibi.WithdrawValidateActivity;
import com.fenvonix.app.youhui.user.page.huibi.WrecordRecordActivity;
import com.fenvonix.app.youhui.user.page.huibi.WrecordRecordDetailsActivity;
import com.fenvonix.app.youhui.user.page.userinfo.ChangePayPasswordActivity;
import com.fenvonix.app.youhui.utils.GetData;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private final JSONObject data = TestApi.SERVER.data();
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private ActivityController<MainActivity> main;

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
    }

    private JSONObject user(String id) {
        return data.getJSONArray("users").stream().map(o -> (JSONObject) o).filter(u -> id.equals(u.getString("user_id"))).findFirst().get();
    }

    /** The My tab of a signed-in user, once it shows the user. */
    private MainActivity myTab(String id) throws InterruptedException {
        JSONObject user = user(id);
        SharedPreferencesUtil.putToken(user.getString("access_token"));
        SharedPreferencesUtil.putPhone(user.getString("mobile"));
        GetData.setRenovate_user("is");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(main);
        TestApi.await(() -> main.get().findViewById(R.id.rv_tab_home_product) != null);
        main.get().findViewById(R.id.rl_main_my).performClick();
        main.get().getSupportFragmentManager().executePendingTransactions();
        TestApi.await(() -> user.getString("nickname").equals(text(main.get(), R.id.my_name)));
        return main.get();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(screen);
        return screen.get();
    }

    /** The screen that the one before starts next (once its answer has come), opened. */
    private <T extends Activity> T follow(Activity from, Class<T> type) throws InterruptedException {
        return open(type, next(from, type));
    }

    private static Intent next(Activity from, Class<?> type) throws InterruptedException {
        Intent[] next = new Intent[1];
        TestApi.await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    private static String text(Activity screen, int id) {
        return text(screen.findViewById(id), id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static void awaitText(Activity screen, int id, String text) throws InterruptedException {
        TestApi.await(() -> text.equals(text(screen, id)));
    }

    private static void awaitToast(String text) throws InterruptedException {
        TestApi.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The rows of a ListView as "name time amount". */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(text(row, R.id.fenhong_name) + " " + text(row, R.id.time) + " " + text(row, R.id.jine));
        }
        return rows;
    }

    private static List<String> awaitRows(Activity screen, int id, int count) throws InterruptedException {
        ListView list = screen.findViewById(id);
        TestApi.await(() -> rows(list).size() == count);
        return rows(list);
    }

    /** A trade record's detail screen, from a tap on its row: its name, signed amount and detail lines. */
    private String detail(Activity list, int id, int position) throws InterruptedException {
        ((ListView) list.findViewById(id)).performItemClick(null, position, position);
        TradingRecordDetailActivity detail = follow(list, TradingRecordDetailActivity.class);
        ViewGroup lines = detail.findViewById(R.id.ll_trading_record_detail);
        TestApi.await(() -> lines.getChildCount() > 0);
        StringBuilder shown = new StringBuilder(text(detail, R.id.tv_trading_record_detail_name) + " " + text(detail, R.id.tv_trading_record_detail_money));
        for (int i = 0; i < lines.getChildCount(); i++) {
            shown.append(" | ").append(text(lines.getChildAt(i), R.id.tv_item_trading_record_detail_name))
                    .append(" ").append(text(lines.getChildAt(i), R.id.tv_item_trading_record_detail_context));
        }
        return shown.toString();
    }

    @Test
    public void youCoinsShowWithTheirRecordsAndRules() throws InterruptedException {
        MainActivity my = myTab("20001");
        my.findViewById(R.id.ll_my_youbi).performClick();
        YouBiActivity coins = follow(my, YouBiActivity.class);
        awaitText(coins, R.id.youbi, "8.6优币");
        assertEquals("1.2", text(coins, R.id.tv_youbi_wait));
        assertEquals("32.6", text(coins, R.id.tv_youbi_history));
        assertEquals(Arrays.asList("购物返优币 2026-03-05 10:00:00 +3", "优币抵扣 2026-03-03 11:05:00 -1.5", "待结算优币 2026-03-01 18:00:00 1.2"),
                awaitRows(coins, R.id.youbi_listView, 3));
        assertEquals("优币 +3 | 订单号 YH2026030501 | 时间 2026-03-05 10:00:00", detail(coins, R.id.youbi_listView, 0));
        coins.findViewById(R.id.youbi_rule).performClick();
        next(coins, YouRuleActivity.class);
    }

    @Test
    public void theBalanceShowsWithItsRecordsNotesAndRules() throws InterruptedException {
        MainActivity my = myTab("20001");
        my.findViewById(R.id.ll_my_withdraw).performClick();
        HuiBiActivity balance = open(HuiBiActivity.class, shadowOf(my).getNextStartedActivityForResult().intent);
        awaitText(balance, R.id.tv_huibi_number, "46.5元");
        assertEquals("128", text(balance, R.id.tv_huibi_history));
        assertEquals("15", text(balance, R.id.tv_huibi_wait));
        balance.findViewById(R.id.tv_huibi_whatwait).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        balance.findViewById(R.id.tv_huibi_rule).performClick();
        next(balance, HuiRuleActivity.class);
        balance.findViewById(R.id.ll_huibi_all).performClick();
        HuiBiRecordActivity records = follow(balance, HuiBiRecordActivity.class);
        assertEquals(Arrays.asList("推荐收益 2026-03-04 16:20:00 +12.8", "待结算收益 2026-03-02 09:40:00 5", "余额提现 2026-02-10 10:00:00 -30"),
                awaitRows(records, R.id.record_listView, 3));
        assertEquals("余额 +12.8 | 订单号 YH2026030102 | 时间 2026-03-04 16:20:00", detail(records, R.id.record_listView, 0));
    }

    @Test
    public void allTradeRecordsShowFromTheMyTabGrid() throws InterruptedException {
        MainActivity my = myTab("20001");
        ((AdapterView<?>) my.findViewById(R.id.gv_my)).performItemClick(null, 1, 1);
        TRecordActivity records = follow(my, TRecordActivity.class);
        assertEquals(Arrays.asList("购物返优币 2026-03-05 10:00:00 +3", "推荐收益 2026-03-04 16:20:00 +12.8", "优币抵扣 2026-03-03 11:05:00 -1.5",
                "待结算收益 2026-03-02 09:40:00 5", "待结算优币 2026-03-01 18:00:00 1.2", "余额提现 2026-02-10 10:00:00 -30"),
                awaitRows(records, R.id.record_listView, 6));
        assertEquals("余额 -30 | 订单号 TX2026021000001 | 时间 2026-02-10 10:00:00", detail(records, R.id.record_listView, 5));
    }
}
