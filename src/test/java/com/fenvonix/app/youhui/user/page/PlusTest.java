/*
 * Drives a PLUS upgrade from start to finish under Robolectric, using the shared server data from
 * TestApi.SERVER. A non-PLUS user's My tab opens the PLUS dialog, and the test checks the dialog's
 * two links. Its upgrade button then creates a plus order and starts PayPlusActivity for a result.
 * The test edits the server data directly to play the payment platform's notice, then feeds a
 * successful WeChat answer through WXPayEntryActivity. Finally it hands the pay screen's result
 * code back to MainActivity, which must then show the PLUS badge and hide the upgrade button.
 */
package com.fenvonix.app.youhui.user.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenvonix.app.youhui.MainActivity;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.TestApi;
import com.fenvonix.app.youhui.report.fragment.DialogFragmentWindow;
import com.fenvonix.app.youhui.shoppingcart.page.PayPlusActivity;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;
import com.fenvonix.app.youhui.wxapi.WXPayEntryActivity;
import com.fenvonix.app.youhui.wxapi.WeChatApp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PlusTest {
    /**
     * The live server data, so puts on it change what later requests return, and reads on it see
     * what the app wrote.
     */
    private final JSONObject data = TestApi.SERVER.data();

    /** The My tab's PLUS badge opens the PLUS dialog. */
    private static Dialog plusDialog(MainActivity main) {
        // The latest dialog is read right after the click, so callers get the dialog this tap
        // showed and not one from an earlier tap.
        main.findViewById(R.id.my_plus_brank).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theMyTabsPlusDialogUpgradesOnceWeChatPays() throws InterruptedException {
        // Finds user 16004 in the server's users list, and get() throws if that user is absent.
        // Setting is_plus to "0" makes the account start as non-PLUS whatever the data held
        // before.
        JSONObject user = data.getJSONArray("users").stream().map(o -> (JSONObject) o).filter(u -> "16004".equals(u.getString("user_id"))).findFirst().get();
        user.put("is_plus", "0");
        // Signs in as user 16004 before TestApi.main() builds the activity.
        SharedPreferencesUtil.putToken("token-16004");
        ActivityController<MainActivity> controller = TestApi.main();
        MainActivity main = controller.get();
        main.findViewById(R.id.rl_main_my).performClick();
        // Commits the tab switch's fragment transaction now, so the My tab's views exist for
        // findViewById.
        main.getSupportFragmentManager().executePendingTransactions();
        // The name field showing this text marks that the non-PLUS profile has come back from the
        // server.
        TestApi.await(() -> "想升PLUS".equals(((TextView) main.findViewById(R.id.my_name)).getText().toString()));

        Dialog dialog = plusDialog(main);
        // The first link must add a DialogFragmentWindow whose "from" argument is "one". Pending
        // transactions run first so that getFragments can see it.
        dialog.findViewById(R.id.dialogplus_fan).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DialogFragmentWindow && "one".equals(f.getArguments().getString("from"))));
        // The second link starts PlusActivity with this title. Building the activity from the same
        // intent checks that its web view loads the PLUS page with the user's token appended.
        dialog.findViewById(R.id.dialogplus_more).performClick();
        Intent intro = shadowOf(main).getNextStartedActivity();
        assertEquals("Plus会员介绍", intro.getStringExtra("title"));
        PlusActivity plus = Robolectric.buildActivity(PlusActivity.class, intro).setup().get();
        assertTrue(shadowOf((WebView) plus.findViewById(R.id.wv_bulletin)).getLastLoadedUrl().endsWith("/user/plus/index.html?access_token=token-16004"));
        plus.findViewById(R.id.tv_plus).performClick();
        // The page's button does not start the pay screen at once, so the test polls until a
        // started activity is queued before taking it.
        TestApi.await(() -> shadowOf(plus).peekNextStartedActivity() != null);
        assertEquals(PayPlusActivity.class.getName(), shadowOf(plus).getNextStartedActivity().getComponent().getClassName());

        // A fresh dialog is opened because the first one's links have already navigated away.
        // dialog_Plus leads to a new plus order and starts the pay screen for a result.
        plusDialog(main).findViewById(R.id.dialog_Plus).performClick();
        ShadowActivity shadow = shadowOf(main);
        TestApi.await(() -> shadow.peekNextStartedActivity() != null);
        ShadowActivity.IntentForResult pay = shadow.getNextStartedActivityForResult();
        JSONArray orders = data.getJSONArray("plus_orders");
        // The newest order is the last element of plus_orders, and its pay_number must be the one
        // handed to the pay screen.
        JSONObject order = orders.getJSONObject(orders.size() - 1);
        assertEquals(order.getString("pay_number"), pay.intent.getStringExtra("pay_number"));
        // The controller is kept so that the pay screen can be destroyed further down.
        ActivityController<PayPlusActivity> screen = Robolectric.buildActivity(PayPlusActivity.class, pay.intent).setup();
        PayPlusActivity payPlus = screen.get();
        assertEquals("¥ 299", ((TextView) payPlus.findViewById(R.id.money)).getText().toString());
        payPlus.findViewById(R.id.btn_pay).performClick();
        // btn_pay must record payment_type wx_app on the order. pay_status stays "2" until the
        // platform notice, which the test plays next.
        TestApi.await(() -> "wx_app".equals(order.getString("payment_type")));
        assertEquals("2", order.getString("pay_status"));

        // the payment platform tells the server, and WeChat hands its answer to the app
        order.put("pay_status", "1");
        // Both server edits come before the WeChat answer, so anything the app reads after that
        // answer sees a paid order and a PLUS user.
        user.put("is_plus", "1");
        PayResp paid = new PayResp();
        paid.errCode = 0;
        // errCode 0 marks the payment as succeeded. Building WXPayEntryActivity with
        // WeChatApp.answer delivers this answer to the pay screen, which then shows the
        // congratulation dialog.
        Robolectric.buildActivity(WXPayEntryActivity.class, WeChatApp.answer(WXPayEntryActivity.class, paid)).setup();
        Dialog congratulation = ShadowDialog.getLatestDialog();
        assertEquals("恭喜您升级到PLUS会员", ((TextView) congratulation.findViewById(R.id.tv_message)).getText().toString());
        congratulation.findViewById(R.id.sure).performClick();
        // Confirming the dialog sets result code 102 on the pay screen and finishes it.
        assertEquals(102, shadowOf(payPlus).getResultCode());
        assertTrue(payPlus.isFinishing());
        screen.destroy(); // its subscription to WeChat's answers would take the next test's payment

        // Separately built activities do not pass results to each other, so the test hands 102 to
        // MainActivity itself. The badge appears once the refreshed profile arrives, and a fresh
        // dialog then hides its upgrade button.
        shadow.receiveResult(pay.intent, 102, null);
        TestApi.await(() -> main.findViewById(R.id.img_isplus).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, plusDialog(main).findViewById(R.id.dialog_Plus).getVisibility());
    }
}
