/*
 * Checks the wallet screens of a signed-in user (coins, balance and trade records, withdrawals
 * with their Alipay account and pay password, order earnings, invited users, invitation posters
 * and the red packet) against the fake server's data. The tests read that data both for expected
 * values and to see what the app's requests changed. Most tests start from myTab(), which stores a
 * user's token and phone and waits until the My tab names that user. From there, each tap's
 * started intent is taken with next() or forResult(), and the next screen is built and handed to
 * the Screens rule. The server keeps amounts in hundredths of the shown yuan, so 12.5 is stored as
 * 1250.
 */
package com.fenvonix.app.youhui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.durian.lib.baserRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.fenvonix.app.youhui.MainActivity;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.Screens;
import com.fenvonix.app.youhui.TestApi;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.durian.newUtils.control.pay.PasswordView;
import com.fenvonix.app.youhui.newHome.adapter.MyViewPagerAdapter;
import com.fenvonix.app.youhui.user.entity.OrderEarningsEntity;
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import okhttp3.OkHttpClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * The fake server's live data: user records, sent SMS codes and withdrawals, which the app's
     * requests change while a test runs.
     */
    private final JSONObject data = TestApi.SERVER.data();
    @Rule
    public final Screens screens = new Screens();
    /**
     * Set by myTab(), or by withdraw() when no test step built the main screen yet; withdraw()
     * reuses it when set.
     */
    private ActivityController<MainActivity> main;

    private JSONObject user(String id) {
        // get() fails the test when no user has that id.
        return data.getJSONArray("users").stream().map(o -> (JSONObject) o).filter(u -> id.equals(u.getString("user_id"))).findFirst().get();
    }

    /** The My tab of a signed-in user, once it shows the user. */
    private MainActivity myTab(String id) throws InterruptedException {
        JSONObject user = user(id);
        // Signing in is faked by storing the user's token and phone directly, as a finished
        // sign-in leaves them.
        SharedPreferencesUtil.putToken(user.getString("access_token"));
        SharedPreferencesUtil.putPhone(user.getString("mobile"));
        // the new My tab loads the user once (a second load could answer into the next test)
        GetData.setRenovate_user("no");
        main = TestApi.main();
        // The main screen is handed to the Screens rule as well.
        screens.keep(main);
        main.get().findViewById(R.id.rl_main_my).performClick();
        main.get().getSupportFragmentManager().executePendingTransactions();
        // Returns only once the tab shows this user's nickname, meaning the user load has
        // answered.
        TestApi.await(() -> user.getString("nickname").equals(text(main.get(), R.id.my_name)));
        return main.get();
    }

    private static Intent next(Activity from, Class<?> type) throws InterruptedException {
        Intent next = next(from);
        // Fails when the tap started a different screen than expected.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    private static Intent next(Activity from) throws InterruptedException {
        // A one-slot array lets the lambda both poll for the started intent and keep it.
        Intent[] next = new Intent[1];
        TestApi.await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    private static String text(Activity screen, int id) {
        // Passes the found view itself as the parent, since View.findViewById returns the view
        // when its own id matches.
        return text(screen.findViewById(id), id);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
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
        // Stops at once while the list has no adapter, so an unfilled list gives an empty list and
        // awaitRows keeps polling.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // Each row is inflated anew with no view to reuse, so rows outside the visible area
            // are read too.
            View row = list.getAdapter().getView(i, null, list);
            rows.add(text(row, R.id.fenhong_name) + " " + text(row, R.id.time) + " " + text(row, R.id.jine));
        }
        return rows;
    }

    /** The rows of a list once there are as many; the list is out of the screen while it loads. */
    private static List<String> awaitRows(Activity screen, int id, int count) throws InterruptedException {
        // Waits for the exact row count, so a list still partly filled does not pass with fewer
        // rows.
        TestApi.await(() -> screen.findViewById(id) != null && rows(screen.findViewById(id)).size() == count);
        return rows(screen.findViewById(id));
    }

    /** A trade record's detail screen, from a tap on its row: its name, signed amount and detail lines. */
    private String detail(Activity list, int id, int position) throws InterruptedException {
        ((ListView) list.findViewById(id)).performItemClick(null, position, position);
        // The row tap passes its position as both position and id, and the detail screen it starts
        // is built and returned here.
        TradingRecordDetailActivity detail = screens.follow(list, TradingRecordDetailActivity.class);
        ViewGroup lines = detail.findViewById(R.id.ll_trading_record_detail);
        // The detail lines fill after the screen's load answers, so they are awaited before
        // reading.
        TestApi.await(() -> lines.getChildCount() > 0);
        // Builds the shown text as the name and signed amount, then " | label value" for each
        // detail line, as in the expected strings of the tests.
        StringBuilder shown = new StringBuilder(text(detail, R.id.tv_trading_record_detail_name) + " " + text(detail, R.id.tv_trading_record_detail_money));
        for (int i = 0; i < lines.getChildCount(); i++) {
            shown.append(" | ").append(text(lines.getChildAt(i), R.id.tv_item_trading_record_detail_name))
                    .append(" ").append(text(lines.getChildAt(i), R.id.tv_item_trading_record_detail_context));
        }
        return shown.toString();
    }

    /** The balance screen that the My tab's "返呗" opens. */
    private HuiBiActivity balance(String id) throws InterruptedException {
        MainActivity my = myTab(id);
        my.findViewById(R.id.ll_my_withdraw).performClick();
        // The balance screen is started for a result, so its intent is taken with forResult().
        return screens.open(HuiBiActivity.class, forResult(my));
    }

    @Test
    public void youCoinsShowWithTheirRecordsAndRules() throws InterruptedException {
        MainActivity my = myTab("20001");
        my.findViewById(R.id.ll_my_youbi).performClick();
        YouBiActivity coins = screens.follow(my, YouBiActivity.class);
        awaitText(coins, R.id.youbi, "8.6优币");
        assertEquals("1.2", text(coins, R.id.tv_youbi_wait));
        assertEquals("32.6", text(coins, R.id.tv_youbi_history));
        // Gains show with a plus sign, a deduction with a minus sign, and a pending amount with no
        // sign, as 1.2 here.
        assertEquals(Arrays.asList("购物返优币 2026-03-05 10:00:00 +3", "优币抵扣 2026-03-03 11:05:00 -1.5", "待结算优币 2026-03-01 18:00:00 1.2"),
                awaitRows(coins, R.id.youbi_listView, 3));
        // Row 0 is the newest gain; its detail shows the signed amount and its order number.
        assertEquals("优币 +3 | 订单号 YH2026030501 | 时间 2026-03-05 10:00:00", detail(coins, R.id.youbi_listView, 0));
        coins.findViewById(R.id.youbi_rule).performClick();
        next(coins, YouRuleActivity.class);
    }

    @Test
    public void theBalanceShowsWithItsRecordsNotesAndRules() throws InterruptedException {
        HuiBiActivity balance = balance("20001");
        // The balance 46.5 here is 4650 in the server's hundredths, which the withdrawal test
        // checks unchanged after a wrong password.
        awaitText(balance, R.id.tv_huibi_number, "46.5元");
        assertEquals("128", text(balance, R.id.tv_huibi_history));
        assertEquals("15", text(balance, R.id.tv_huibi_wait));
        balance.findViewById(R.id.tv_huibi_whatwait).performClick();
        // The question next to the pending amount opens a dialog explaining it rather than a
        // screen.
        assertEquals("待结算", text(ShadowDialog.getLatestDialog(), R.id.tv_dialog_title));
        balance.findViewById(R.id.tv_huibi_rule).performClick();
        next(balance, HuiRuleActivity.class);
        balance.findViewById(R.id.ll_huibi_all).performClick();
        // The full balance record list holds only balance rows, while the coin rows appear in the
        // combined record list of the next test.
        HuiBiRecordActivity records = screens.follow(balance, HuiBiRecordActivity.class);
        assertEquals(Arrays.asList("推荐收益 2026-03-04 16:20:00 +12.8", "待结算收益 2026-03-02 09:40:00 5", "余额提现 2026-02-10 10:00:00 -30"),
                awaitRows(records, R.id.record_listView, 3));
        assertEquals("余额 +12.8 | 订单号 YH2026030102 | 时间 2026-03-04 16:20:00", detail(records, R.id.record_listView, 0));
    }

    @Test
    public void allTradeRecordsShowFromTheMyTabGrid() throws InterruptedException {
        MainActivity my = myTab("20001");
        ((AdapterView<?>) my.findViewById(R.id.gv_my)).performItemClick(null, 1, 1);
        // Grid position 1 opens the combined records, whose six rows are the three coin and three
        // balance rows from the tests above, newest first.
        TRecordActivity records = screens.follow(my, TRecordActivity.class);
        assertEquals(Arrays.asList("购物返优币 2026-03-05 10:00:00 +3", "推荐收益 2026-03-04 16:20:00 +12.8", "优币抵扣 2026-03-03 11:05:00 -1.5",
                "待结算收益 2026-03-02 09:40:00 5", "待结算优币 2026-03-01 18:00:00 1.2", "余额提现 2026-02-10 10:00:00 -30"),
                awaitRows(records, R.id.record_listView, 6));
        // Position 5 is the oldest row, the withdrawal, whose detail shows a withdrawal number.
        assertEquals("余额 -30 | 订单号 TX2026021000001 | 时间 2026-02-10 10:00:00", detail(records, R.id.record_listView, 5));
    }

    private String code(String mobile, String action) {
        JSONObject codes = data.getJSONObject("sms").getJSONObject(mobile);
        // Yields null when no code was ever sent to the number or none was sent for that action.
        return codes == null ? null : codes.getString(action);
    }

    /** The withdrawal screen that the balance screen's "提现" opens from the My tab. */
    private ActivityController<WithdrawActivity> withdrawFromTheMyTab(String id) throws InterruptedException {
        HuiBiActivity balance = balance(id);
        balance.findViewById(R.id.ll_huibi_withdraw).performClick();
        // The balance screen starts the withdrawal for a result, with type "1"; the binding flow
        // later sends type "2" back.
        Intent intent = forResult(balance);
        assertEquals("1", intent.getStringExtra("type"));
        // Built and kept as a controller, unlike other screens, so that the intent the binding
        // flow sends back can be delivered to it with newIntent.
        ActivityController<WithdrawActivity> withdraw = Robolectric.buildActivity(WithdrawActivity.class, intent).setup();
        screens.keep(withdraw);
        return withdraw;
    }

    /** The withdrawal screen as the balance screen starts it, for the signed-in user, once it shows the minimum. */
    private WithdrawActivity withdraw(String id) throws InterruptedException {
        if (main == null) {
            // the launcher screen, behind every other
            main = Robolectric.buildActivity(MainActivity.class).setup();
            screens.keep(main);
        }
        SharedPreferencesUtil.putToken(user(id).getString("access_token"));
        // Started directly with the same type extra the balance screen passes, skipping the My tab
        // and balance screens.
        WithdrawActivity withdraw = screens.open(WithdrawActivity.class, new Intent(RuntimeEnvironment.getApplication(), WithdrawActivity.class).putExtra("type", "1"));
        // The minimum rule text appears once the screen's load has answered, so it marks the
        // screen as ready.
        awaitText(withdraw, R.id.btn_withdraw_minmoney, "提现规则,满10元可提现");
        return withdraw;
    }

    /** Types the pay password on PayDialog's keypad, once the dialog shows; answers the dialog's password view. */
    private static PasswordView pay(String password) throws InterruptedException {
        // The pay dialog opens after the server checks the request, so the test waits until the
        // latest dialog is showing and holds the password view.
        TestApi.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_pay) != null);
        PasswordView keypad = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_pay);
        ViewGroup keys = keypad.findViewById(R.id.gl_password_keyboard);
        for (char digit : password.toCharArray()) {
            for (int i = 0; i < keys.getChildCount(); i++) {
                // Each digit of the password is typed in order by tapping every keypad key whose
                // label is that digit.
                if (String.valueOf(digit).equals(((TextView) keys.getChildAt(i)).getText().toString())) {
                    keys.getChildAt(i).performClick();
                }
            }
        }
        // The keypad is returned so a caller can check that a refused password was cleared from
        // it.
        return keypad;
    }

    /** The screen that the one before starts for a result (Robolectric keeps it in both of its lists). */
    private static Intent forResult(Activity from) throws InterruptedException {
        TestApi.await(() -> shadowOf(from).peekNextStartedActivityForResult() != null);
        // Drains the plain started list too, so a later next() on the same screen does not return
        // this same intent again.
        shadowOf(from).getNextStartedActivity();
        return shadowOf(from).getNextStartedActivityForResult().intent;
    }

    private List<JSONObject> withdrawals(String id) {
        // All withdrawals on the server for the user, in the order the server lists them.
        return data.getJSONArray("withdraws").stream().map(o -> (JSONObject) o).filter(w -> id.equals(w.getString("user_id"))).collect(Collectors.toList());
    }

    @Test
    public void anAlipayAccountIsBoundWithAnSmsCode() throws InterruptedException {
        ActivityController<WithdrawActivity> withdraw = withdrawFromTheMyTab("20003");
        withdraw.get().findViewById(R.id.ll_withdraw_addwithdraw).performClick();
        // The add-account tap opens the form for the account name and number.
        WithdrawAccountActivity account = screens.follow(withdraw.get(), WithdrawAccountActivity.class);
        type(account, R.id.et_withdrawaccount_name, "新绑定");
        type(account, R.id.et_withdrawaccount_account, "xinbangding@example.com");
        account.findViewById(R.id.btn_withdrawaccount_sure).performClick();
        WithdrawValidateActivity validate = screens.follow(account, WithdrawValidateActivity.class);
        // The validation screen shows the signed-in phone that receives the code, and carries the
        // account entered on the form before it.
        assertEquals("13700020003", text(validate, R.id.et_withdrawvalidate_phone));
        assertEquals("xinbangding@example.com", text(validate, R.id.et_withdrawvalidate_account));
        validate.findViewById(R.id.btn_withdrawvalidate_yzm).performClick();
        awaitToast("验证码已发送");
        type(validate, R.id.et_withdrawvalidate_yzm, code("13700020003", "binding_alipay"));
        validate.findViewById(R.id.btn_withdrawaccount_sure).performClick();
        awaitToast("绑定支付宝成功");
        Intent back = next(validate, WithdrawActivity.class);
        // The validation screen sends type "2" back to the withdrawal screen, unlike the "1" the
        // balance screen uses.
        assertEquals("2", back.getStringExtra("type"));
        // WithdrawActivity is singleTask: the intent comes back to the screen that is open
        withdraw.newIntent(back);
        awaitText(withdraw.get(), R.id.tv_withdraw_account, "xinbangding@example.com");
        assertEquals("新绑定", text(withdraw.get(), R.id.tv_withdraw_name));
        // Once an account is bound, the withdrawal section shows and the balance of 20 can be
        // withdrawn.
        assertEquals(View.VISIBLE, withdraw.get().findViewById(R.id.ll_withdraw_withdraw).getVisibility());
        awaitText(withdraw.get(), R.id.tv_withdraw_totalmoney, "可提现余额20");
    }

    @Test
    public void aWithdrawalWithThePayPasswordLowersTheBalance() throws InterruptedException {
        JSONObject user = user("20002");
        WithdrawActivity withdraw = withdrawFromTheMyTab("20002").get();
        // A balance of 50 shows; the server stores it as 5000 hundredths.
        awaitText(withdraw, R.id.tv_withdraw_totalmoney, "可提现余额50");
        awaitText(withdraw, R.id.btn_withdraw_minmoney, "提现规则,满10元可提现");
        awaitText(withdraw, R.id.tv_withdraw_account, "13700020002");
        assertEquals("提现达人", text(withdraw, R.id.tv_withdraw_name));
        // 12.5 is above the minimum of 10 and below the balance of 50.
        type(withdraw, R.id.et_withdraw_input, "12.5");
        withdraw.findViewById(R.id.btn_withdraw_sure).performClick();
        pay("246810");
        WithdrawOkActivity ok = screens.open(WithdrawOkActivity.class, forResult(withdraw));
        assertEquals("12.5元 1元 13700020002", text(ok, R.id.tv_wo_money) + " " + text(ok, R.id.tv_wo_counterfee) + " " + text(ok, R.id.tv_wo_account));
        // 5000 less the 1250 withdrawn leaves 3750; the fee of 1 shown on the result screen is not
        // taken from the balance as well.
        assertEquals("3750", user.getString("can_provide_hui_coin"));
        JSONObject made = withdrawals("20002").get(0);
        // The new withdrawal holds the amount in hundredths, status 1, and the account's name and
        // number.
        assertEquals("1250 1 提现达人 13700020002", made.getString("money") + " " + made.getString("status") + " " + made.getString("name") + " " + made.getString("number"));
        // The expected arrival time comes from the server's record of the withdrawal.
        assertEquals("预计将于 " + made.getString("payment_time") + " 前到账", text(ok, R.id.tv_wo_time));
    }

    @Test
    public void theWithdrawalChecksTheAmountAndThePayPassword() throws InterruptedException {
        WithdrawActivity withdraw = withdraw("20001");
        awaitText(withdraw, R.id.tv_withdraw_totalmoney, "可提现余额46.5");
        withdraw.findViewById(R.id.btn_withdraw_sure).performClick();
        // An empty field is refused locally, so the toast is read at once with no awaiting.
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        type(withdraw, R.id.et_withdraw_input, ".");
        withdraw.findViewById(R.id.btn_withdraw_sure).performClick();
        assertEquals("a lone point is no amount", "请输入提现金额", ShadowToast.getTextOfLatestToast());
        type(withdraw, R.id.et_withdraw_input, "9.99");
        withdraw.findViewById(R.id.btn_withdraw_sure).performClick();
        // 9.99 falls just under the minimum of 10.
        assertEquals("满10元可提现", ShadowToast.getTextOfLatestToast());
        type(withdraw, R.id.et_withdraw_input, "100");
        // Typing above the balance makes the field replace the text with the balance at once: 100
        // becomes 46.5.
        assertEquals("an amount above the balance becomes the balance", "46.5", text(withdraw, R.id.et_withdraw_input));
        type(withdraw, R.id.et_withdraw_input, "20");
        withdraw.findViewById(R.id.btn_withdraw_sure).performClick();
        PasswordView keypad = pay("111111");
        awaitToast("支付密码错误，请重新输入");
        // A wrong pay password clears the keypad for another try.
        assertEquals("", keypad.getStrPassword());
        // The refused withdrawal leaves the balance at 4650 and adds no record: user 20001 already
        // had 3.
        assertEquals("4650", user("20001").getString("can_provide_hui_coin"));
        assertEquals(3, withdrawals("20001").size());

        WithdrawActivity noPassword = withdraw("20004");
        awaitText(noPassword, R.id.tv_withdraw_totalmoney, "可提现余额30");
        type(noPassword, R.id.et_withdraw_input, "20");
        noPassword.findViewById(R.id.btn_withdraw_sure).performClick();
        // The dialog about a missing pay password opens after the server answers, so the test
        // waits for its message view.
        TestApi.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_message) != null);
        assertEquals("您还没有设置支付密码！", text(ShadowDialog.getLatestDialog(), R.id.tv_message));
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        // Confirming the dialog opens the screen for setting a pay password.
        next(noPassword, ChangePayPasswordActivity.class);

        WithdrawActivity unbound = withdraw("20005");
        // A user with no bound account sees the gray button drawable, awaited because it follows
        // the screen's load.
        TestApi.await(() -> shadowOf(unbound.findViewById(R.id.btn_withdraw_sure).getBackground()).getCreatedFromResId() == R.drawable.shape_withdraw_gray);
        assertEquals(View.VISIBLE, unbound.findViewById(R.id.ll_withdraw_addwithdraw).getVisibility());
        type(unbound, R.id.et_withdraw_input, "20");
        Dialog before = ShadowDialog.getLatestDialog();
        unbound.findViewById(R.id.btn_withdraw_sure).performClick();
        // Comparing the latest dialog before and after the tap shows no pay dialog opened.
        assertEquals("an unbound account's button does nothing", before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void theAlipayFormsCheckTheAccountAndTheCode() throws InterruptedException {
        SharedPreferencesUtil.putToken("token-20003");
        // Opened with empty name and account extras, as a first binding would be.
        WithdrawAccountActivity account = screens.open(WithdrawAccountActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WithdrawAccountActivity.class).putExtra("name", "").putExtra("account", ""));
        account.findViewById(R.id.btn_withdrawaccount_sure).performClick();
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        type(account, R.id.et_withdrawaccount_name, "新绑定");
        type(account, R.id.et_withdrawaccount_account, "xinbangding");
        account.findViewById(R.id.btn_withdrawaccount_sure).performClick();
        assertEquals("支付宝账号必须为手机号或邮箱", ShadowToast.getTextOfLatestToast());
        // Nothing is started while the account is neither a phone number nor an email address.
        assertNull(shadowOf(account).getNextStartedActivity());
        type(account, R.id.et_withdrawaccount_account, "13700020003");
        account.findViewById(R.id.btn_withdrawaccount_sure).performClick();
        Intent validation = next(account, WithdrawValidateActivity.class);

        // With the stored phone cleared, a validation screen opened now refuses before checking
        // the code.
        SharedPreferencesUtil.putPhone("");
        WithdrawValidateActivity signedOut = screens.open(WithdrawValidateActivity.class, validation);
        signedOut.findViewById(R.id.btn_withdrawaccount_sure).performClick();
        assertEquals("您还没有登录", ShadowToast.getTextOfLatestToast());
        SharedPreferencesUtil.putPhone("13700020003");
        // Opened anew after the phone is stored again, so this screen sees the restored phone.
        WithdrawValidateActivity validate = screens.open(WithdrawValidateActivity.class, validation);
        validate.findViewById(R.id.btn_withdrawaccount_sure).performClick();
        assertEquals("您还没有输入验证码", ShadowToast.getTextOfLatestToast());
        // A code the server never sent is refused by the server, so that toast is awaited.
        type(validate, R.id.et_withdrawvalidate_yzm, "12345");
        validate.findViewById(R.id.btn_withdrawaccount_sure).performClick();
        awaitToast("验证码错误或已失效");

        WithdrawReviseActivity revise = screens.open(WithdrawReviseActivity.class, new Intent(RuntimeEnvironment.getApplication(), WithdrawReviseActivity.class)
                .putExtra("name", "钱多多").putExtra("money", "1500").putExtra("number", "qian").putExtra("withdraw_id", "2").putExtra("counter_fee", "100"));
        // With its name and number fields empty, the revise form refuses before checking the
        // account format.
        revise.findViewById(R.id.btn_withdrawrevise_sure).performClick();
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        type(revise, R.id.et_withdrawrevise_name, "钱多多");
        type(revise, R.id.et_withdrawrevise_number, "qian");
        // The revise form applies the same phone-or-email rule as the binding form.
        revise.findViewById(R.id.btn_withdrawrevise_sure).performClick();
        assertEquals("支付宝账号必须为手机号或邮箱", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWithdrawalRefusedForItsAccountIsSentAgain() throws InterruptedException {
        HuiBiActivity balance = balance("20001");
        balance.findViewById(R.id.ll_huibi_withdrawform).performClick();
        WrecordRecordActivity records = screens.follow(balance, WrecordRecordActivity.class);
        // Waits until the third row's holder exists, so all three withdrawals are laid out before
        // reading.
        TestApi.await(() -> records.findViewById(R.id.rv_wrecordrecord_record) != null
                && ((RecyclerView) records.findViewById(R.id.rv_wrecordrecord_record)).findViewHolderForAdapterPosition(2) != null);
        RecyclerView list = records.findViewById(R.id.rv_wrecordrecord_record);
        assertEquals("30元", text(records, R.id.rv_wrecordrecord_sum));
        // Position 1 is the withdrawal refused because the account was wrong.
        View refused = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("余额提现：支付宝(qianduoduo@example.com) 15 账户错误", text(refused, R.id.tv_item_wr_name) + " "
                + text(refused, R.id.tv_item_wr_money) + " " + text(refused, R.id.tv_item_wr_status));
        refused.performClick();
        WrecordRecordDetailsActivity detail = screens.follow(records, WrecordRecordDetailsActivity.class);
        awaitText(detail, R.id.tv_wrd_statusname, "账户错误");
        assertEquals("支付宝账号与姓名不一致", text(detail, R.id.tv_wrd_comment));
        assertEquals("15元 1元", text(detail, R.id.tv_wrd_money) + " " + text(detail, R.id.tv_wrd_counterfee));
        // The resend button opens the revise form, filled from the refused withdrawal's details.
        detail.findViewById(R.id.btn_wrd_record).performClick();
        WithdrawReviseActivity revise = screens.follow(detail, WithdrawReviseActivity.class);
        assertEquals("qianduoduo@example.com 15", text(revise, R.id.tv_withdrawrevise_oldnumber) + " " + text(revise, R.id.tv_withdrawrevise_money));
        type(revise, R.id.et_withdrawrevise_name, "钱多多");
        type(revise, R.id.et_withdrawrevise_number, "13700020001");
        revise.findViewById(R.id.btn_withdrawrevise_sure).performClick();
        // Resending asks for the pay password again before the server accepts it.
        pay("135790");
        WithdrawOkActivity ok = screens.follow(revise, WithdrawOkActivity.class);
        // The revise form closes after a successful resend.
        assertTrue(revise.isFinishing());
        assertEquals("15元 13700020001", text(ok, R.id.tv_wo_money) + " " + text(ok, R.id.tv_wo_account));
        JSONObject again = withdrawals("20001").stream().filter(w -> "2".equals(w.getString("id"))).findFirst().get();
        // The resent withdrawal keeps id 2, with status 1 again and the new account number.
        assertEquals("1 13700020001", again.getString("status") + " " + again.getString("number"));
        ok.findViewById(R.id.img_base_title_left).performClick();
        // The result screen's back button opens the withdrawal record list instead of simply
        // closing.
        next(ok, WrecordRecordActivity.class);
    }

    /** The rows of an earnings tab's list, as order numbers. */
    private static List<String> orders(ViewPager pages, int tab) {
        // A tab's fragment has no view until the pager creates it, so such a tab reads as an empty
        // list.
        View page = ((MyViewPagerAdapter) pages.getAdapter()).getItem(tab).getView();
        List<String> orders = new ArrayList<>();
        if (page != null) {
            for (Object row : ((BaseQuickAdapter<?, ?>) ((RecyclerView) page.findViewById(R.id.rv_order_earnings)).getAdapter()).getData()) {
                orders.add(((OrderEarningsEntity.ResponseDataBean.ListsBean) row).getOrder_number());
            }
        }
        return orders;
    }

    @Test
    public void orderEarningsShowByStatusAndAnOrderNumberIsCopied() throws InterruptedException {
        JSONObject user = user("20001");
        MainActivity my = myTab("20001");
        my.findViewById(R.id.rl_my_income).performClick();
        OrderEarningsActivity earnings = screens.open(OrderEarningsActivity.class, forResult(my));
        // The tab headers carry totals with counts: 11.2 in cash over 2 orders and 1.5 in coins
        // over 1.
        awaitText(earnings, R.id.tv_order_hui, "现金收益\n¥11.2 (2笔)");
        assertEquals("优币收益\n¥1.5 (1笔)", text(earnings, R.id.tv_order_you));
        // Opening the earnings screen makes the server clear the user's new-order badge.
        TestApi.await(() -> user.getJSONObject("badges").getIntValue("recommend_order_num_new") == 0);
        ViewPager pages = earnings.findViewById(R.id.vp_order_earnings);
        // Only tabs 0 and 1 exist at first; 0 lists all four orders.
        TestApi.await(() -> orders(pages, 0).size() == 4 && orders(pages, 1).size() == 1);
        assertEquals(Arrays.asList("YH2026030501", "YH2026030102", "YH2026022003", "YH2026021504"), orders(pages, 0));
        assertEquals(Arrays.asList("YH2026030501"), orders(pages, 1));
        // Moving to tab 3 makes the pager create tab 3 and its neighbour 2, so those lists can now
        // fill.
        pages.setCurrentItem(3);
        TestApi.await(() -> orders(pages, 3).size() == 1 && orders(pages, 2).size() == 2);
        assertEquals(Arrays.asList("YH2026030102", "YH2026022003"), orders(pages, 2));
        assertEquals(Arrays.asList("YH2026021504"), orders(pages, 3));

        pages.setCurrentItem(0);
        // Reads back the first tab's list after returning to it, which has all four orders, newest
        // first.
        RecyclerView all = ((MyViewPagerAdapter) pages.getAdapter()).getItem(0).getView().findViewById(R.id.rv_order_earnings);
        TestApi.await(() -> all.findViewHolderForAdapterPosition(0) != null);
        View first = all.findViewHolderForAdapterPosition(0).itemView;
        // The price shows two decimals and the pending state on a second line.
        assertEquals("现金收益 3.20\n待结算", text(first, R.id.tv_order_earnings_price));
        first.findViewById(R.id.tv_order_earnings_copy).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the row's order number on the clipboard.
        assertEquals("YH2026030501", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void invitedUsersShowWithTheirQrCodes() throws InterruptedException {
        JSONObject user = user("20001");
        MainActivity my = myTab("20001");
        my.findViewById(R.id.rl_my_fans).performClick();
        FansActivity fans = screens.open(FansActivity.class, forResult(my));
        awaitText(fans, R.id.tv_fans_num, "累计推广人数：2人");
        // Opening the fans screen makes the server clear the user's new-fans badge.
        TestApi.await(() -> user.getJSONObject("badges").getIntValue("recommend_num_new") == 0);
        RecyclerView list = fans.findViewById(R.id.rv_fans_fanslist);
        TestApi.await(() -> list.findViewHolderForAdapterPosition(1) != null);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("粉丝甲 2026-02-14 20:30:00", text(first, R.id.tv_item_fans_name) + " " + text(first, R.id.tv_item_fans_time));
        assertEquals("粉丝乙 2026-01-08 12:00:00", text(second, R.id.tv_item_fans_name) + " " + text(second, R.id.tv_item_fans_time));
        first.findViewById(R.id.tv_item_fans_ewm).performClick();
        Dialog qr = ShadowDialog.getLatestDialog();
        // The first fan has a QR code, so a dialog with the image opens.
        assertTrue(qr.isShowing() && qr.findViewById(R.id.iv_dialog_ewm) != null);
        second.findViewById(R.id.tv_item_fans_ewm).performClick();
        // The second fan has none, so a toast shows instead of a dialog.
        assertEquals("用户未上传二维码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void invitationPostersAreSharedAndSavedAfterThePermission() throws InterruptedException {
        MainActivity my = myTab("20001");
        my.findViewById(R.id.rl_my_share).performClick();
        InviteFriendsActivity invite = screens.follow(my, InviteFriendsActivity.class);
        ViewPager posters = invite.findViewById(R.id.vp_if_imgpage);
        TestApi.await(() -> posters.getAdapter() != null);
        assertEquals(2, posters.getAdapter().getCount());
        // The pager starts on the poster the server marks as selected, index 1 of 2.
        assertEquals("the poster marked selected shows first", 1, posters.getCurrentItem());
        // WeChat is installed; the poster goes into the gallery (the image written where the media store keeps it) and to WeChat's chat share
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(
                new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
        // The gallery insert will receive id 1, so the stored image's URI is known in advance and
        // its bytes are caught in the stream registered below.
        Uri stored = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setNextDatabaseIdForInserts(1);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStream(stored, gallery);
        invite.findViewById(R.id.vp_if_share).performClick();
        // The share dialog's WeChat button writes the poster to the gallery and starts WeChat's
        // multi-image share with its URI.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sharebutton_wechat).performClick();
        Intent share = next(invite);
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI " + Intent.ACTION_SEND_MULTIPLE, share.getComponent().getClassName() + " " + share.getAction());
        assertEquals(Arrays.asList(stored), share.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
        // A non-empty stream shows the poster image was really written.
        assertTrue(gallery.size() > 0);

        invite.findViewById(R.id.vp_if_save).performClick();
        // The first save tap only asks for the storage permission and saves nothing.
        TestApi.await(() -> shadowOf(invite).getLastRequestedPermission() != null);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(invite).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With the permission granted, the second tap asks for confirmation in an alert dialog
        // before saving.
        invite.findViewById(R.id.vp_if_save).performClick();
        TestApi.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitToast("保存成功");
        // The poster lands in the public Pictures directory under a name ending in the poster's
        // file name.
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles((dir, name) -> name.endsWith("邀请好友.jpg"));
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);

        // an answer without posters (a login that has run out) leaves nothing to share or save
        SharedPreferencesUtil.putToken("token-expired");
        InviteFriendsActivity expired = screens.open(InviteFriendsActivity.class, new Intent());
        OkHttpClient client = ReflectionHelpers.getField(OkHttpUtil.getIntance(), "client");
        // Waits until the HTTP client has no running calls, then runs the main looper, so the
        // answer's handling is done before checking.
        TestApi.await(() -> client.dispatcher().runningCallsCount() == 0);
        ShadowLooper.idleMainLooper();
        // No posters means the pager never gets an adapter.
        assertNull(((ViewPager) expired.findViewById(R.id.vp_if_imgpage)).getAdapter());
        // Both taps must return without an exception, since no poster is there to share or save.
        expired.findViewById(R.id.vp_if_share).performClick();
        expired.findViewById(R.id.vp_if_save).performClick();
    }

    private static void shake(SensorManager sensors, Sensor accelerometer) throws InterruptedException {
        // A still reading is sent first, then a strong reading on one axis, spaced both on the
        // shadow clock and in real time.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[]{0, 0, 0}).build());
        ShadowSystemClock.advanceBy(Duration.ofMillis(200));
        Thread.sleep(150);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[]{30, 0, 0}).build());
    }

    @Test
    public void theRedPacketGoesToTheBalanceUntilNoneIsLeft() throws InterruptedException {
        JSONObject user = user("20005");
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer is added before the screens are built, so the red packet screen finds
        // it when it registers for shakes.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        MainActivity my = myTab("20005");
        // User 20005 has one red packet left.
        assertEquals("1", text(my, R.id.tv_my_hongbao));
        my.findViewById(R.id.ll_my_hongbao).performClick();
        HongbaoActivity red = screens.follow(my, HongbaoActivity.class);
        assertEquals("1.红包开抢时间为：2026-03-01-2026-12-31", text(red, R.id.time));
        // The shake button grabs the packet without a sensor shake.
        red.findViewById(R.id.yaoyiyao).performClick();
        TestApi.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.hongbao_moneyunm) != null);
        Dialog packet = ShadowDialog.getLatestDialog();
        assertEquals("1.88 剩余红包：0个", text(packet, R.id.hongbao_moneyunm) + " "
                + text(packet, R.id.hongbao_leiji));
        // The grab of 1.88 raised the stored balance to 388 and left no packets.
        assertEquals("388 0", user.getString("can_provide_hui_coin") + " " + user.getJSONObject("red").getString("surplus_num"));
        packet.findViewById(R.id.hongbao_close).performClick();
        shake(sensors, accelerometer);
        // The real shake now finds no packet left, and the balance stays the same.
        awaitToast("您的红包已经抢完了，明天再来吧");
        assertEquals("388", user.getString("can_provide_hui_coin"));

        // Resuming the host reloads the My tab, which shows no packets and the new balance of 388
        // as 3.88.
        main.pause().resume();
        awaitText(my, R.id.tv_my_hongbao, "0");
        assertEquals("3.88", text(my, R.id.tv_my_withdraw));
        my.findViewById(R.id.ll_my_hongbao).performClick();
        // With no packets left, the My tab refuses to open the red packet screen and shows a
        // toast.
        assertEquals("您还没有可用红包", ShadowToast.getTextOfLatestToast());
    }
}
