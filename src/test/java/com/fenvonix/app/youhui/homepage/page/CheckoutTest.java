/*
 * Walks the checkout from NowBuyActivity through payment to the success screen, against the
 * server's users, products, cart and orders records. signIn sets a user's coin balances in the
 * server data and stores the token and phone; checkout builds the screen from a product_info JSON
 * list and waits for the bill; submit waits for the address, taps submit and returns the intent it
 * started. Each test then reads lastOrder and the user record to check what the server stored:
 * coins spent, stock, cart lines, pay status, remark and ID number. Tests cover coin-only payment,
 * online payment, the checks before ordering, WeChat after a failed Alipay, and the success
 * screen's actions.
 */
package com.fenvonix.app.youhui.homepage.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenvonix.app.youhui.MainActivity;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.TestApi;
import com.fenvonix.app.youhui.newHome.page.ActivityListActivity;
import com.fenvonix.app.youhui.shoppingcart.page.PayMentActivity;
import com.fenvonix.app.youhui.shoppingcart.page.PaySuccessActivity;
import com.fenvonix.app.youhui.shoppingcart.page.ShareMakeMoneyActivity;
import com.fenvonix.app.youhui.user.entity.MyInfoBean;
import com.fenvonix.app.youhui.user.page.FormActivity;
import com.fenvonix.app.youhui.user.page.login.LoginActivity;
import com.fenvonix.app.youhui.user.page.userinfo.UserAddressActivity;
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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
    /**
     * A number the screen's check accepts; the one typed first differs from it only in the last
     * character and is rejected.
     */
    private static final String ID_NUMBER = "11010519491231002X";
    private final JSONObject data = TestApi.SERVER.data();

    /**
     * Returns the first matching record; with none, get throws NoSuchElementException.
     */
    private JSONObject record(String records, String key, String value) {
        return data.getJSONArray(records).stream().map(o -> (JSONObject) o).filter(r -> value.equals(r.getString(key))).findFirst().get();
    }

    /** The user signed in with the coins given. */
    private JSONObject signIn(String id, String youCoin, String huiCoin) {
        // The balances go into the live user record as strings, so the server computes the bill
        // with them; token and phone are stored for the app's requests.
        JSONObject user = record("users", "user_id", id);
        user.put("you_coin", youCoin);
        user.put("can_provide_hui_coin", huiCoin);
        SharedPreferencesUtil.putToken(user.getString("access_token"));
        SharedPreferencesUtil.putPhone(user.getString("mobile"));
        return user;
    }

    /** NowBuyActivity as the cart's "去结算" starts it, once its bill is shown. */
    private static NowBuyActivity checkout(String productInfo) throws InterruptedException {
        // product_info is a JSON array of product_id, product_sku and num entries.
        NowBuyActivity page = Robolectric.buildActivity(NowBuyActivity.class, new Intent().putExtra("product_info", productInfo)).setup().get();
        // The paid-amount line shows its label only once the bill has been computed.
        TestApi.await(() -> text(page, R.id.shifu).startsWith("实付款"));
        return page;
    }

    /** "提交订单" once the address arrived; the screen that the submitted order leads to. */
    private static Intent submit(NowBuyActivity page) throws InterruptedException {
        // The receiver line is filled once the address has arrived; clearing the earlier started
        // intents makes the returned intent the one from this submit, and peek waits without
        // removing it.
        TestApi.await(() -> text(page, R.id.nowbuy_name).startsWith("收货人"));
        ShadowActivity shadow = shadowOf(page);
        shadow.clearNextStartedActivities();
        page.findViewById(R.id.nowbuy_xiadan).performClick();
        TestApi.await(() -> shadow.peekNextStartedActivity() != null);
        return shadow.getNextStartedActivity();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString();
    }

    private static void awaitToast(String text) throws InterruptedException {
        TestApi.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Checks that the started intent names the given screen, then builds that screen from it.
     */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Scans from the newest order back; the user must have an order, since the loop has no lower
     * bound.
     */
    private JSONObject lastOrder(String user) {
        JSONArray orders = data.getJSONArray("orders");
        for (int i = orders.size() - 1; ; i--) {
            if (user.equals(orders.getJSONObject(i).getString("user_id"))) {
                return orders.getJSONObject(i);
            }
        }
    }

    @Test
    public void coinsThatCoverTheOrderPayItOnSubmit() throws InterruptedException {
        // 1000 you coins and 50000 hui coins: the bill of 137 takes 5.0 from you coins and 132.0
        // from hui coins, leaving 0.00 to pay.
        JSONObject user = signIn("16003", "1000", "50000");
        // Read before the order, so the drop of exactly 1 for num 1 can be checked.
        int stock = record("products", "product_id", "1006").getIntValue("stock");
        NowBuyActivity page = checkout("[{\"product_id\":\"1006\",\"product_sku\":0,\"num\":1},{\"product_id\":\"1003\",\"product_sku\":0,\"num\":2}]");
        assertEquals("¥ 137", text(page, R.id.shop_price));
        assertEquals("- ¥5.0", text(page, R.id.use_youbi));
        assertEquals("- ¥132.0", text(page, R.id.use_huibi));
        assertEquals("实付款 : ¥0.00", text(page, R.id.shifu));
        Intent success = submit(page);
        assertEquals("购买商品成功", ShadowToast.getTextOfLatestToast());
        assertEquals(PaySuccessActivity.class.getName(), success.getComponent().getClassName());
        Bundle bundle = success.getBundleExtra("bundle");
        assertEquals("余额支付", bundle.getString("payType"));
        assertEquals("137.0", bundle.getString("price"));
        JSONObject order = lastOrder("16003");
        assertEquals(order.getString("order_number"), bundle.getString("order_number"));
        assertEquals("1", order.getString("pay_status"));
        assertEquals(2, order.getJSONArray("products").size());
        // 1000 − 500 = 500 you coins paid ¥5 and 50000 − 36800 = 13200 hui coins paid ¥132, so
        // both coins go at 100 to the yuan.
        assertEquals("500", user.getString("you_coin"));
        assertEquals("36800", user.getString("can_provide_hui_coin"));
        assertEquals(stock - 1, record("products", "product_id", "1006").getIntValue("stock"));
    }

    @Test
    public void anOrderLeftToPayGoesToOnlinePayment() throws InterruptedException {
        // 500 you coins and no hui coins; the cart line is added so that its removal on submit can
        // be checked.
        JSONObject user = signIn("16002", "500", "0");
        JSONObject line = new JSONObject();
        line.put("user_id", "16002");
        line.put("cart_type", "1");
        line.put("product_id", "1002");
        line.put("product_sku", "0");
        line.put("num", 1);
        data.getJSONArray("cart").add(line);
        NowBuyActivity page = checkout("[{\"product_id\":\"1002\",\"product_sku\":0,\"num\":1}]");
        // 159.00 minus the ¥5 that 500 you coins cover gives 154.00, with the you-coin box
        // selected by default.
        assertEquals("实付款 : ¥154.00", text(page, R.id.shifu));
        assertTrue(page.findViewById(R.id.checkbox_jifen).isSelected());
        // With no hui coins, the hui checkbox is expected to have no click listener.
        assertFalse(page.findViewById(R.id.checkbox_hui).hasOnClickListeners());
        // Each click toggles the you coins, and the paid amount moves between 159.00 and 154.00.
        page.findViewById(R.id.checkbox_jifen).performClick();
        TestApi.await(() -> "实付款 : ¥159.00".equals(text(page, R.id.shifu)));
        page.findViewById(R.id.checkbox_jifen).performClick();
        TestApi.await(() -> "实付款 : ¥154.00".equals(text(page, R.id.shifu)));
        ((TextView) page.findViewById(R.id.remark_idet)).setText("请尽快发货");
        Intent payment = submit(page);
        assertEquals(PayMentActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals(154.0, payment.getDoubleExtra("money", 0), 0);
        JSONObject order = lastOrder("16002");
        assertEquals(order.getString("order_number"), payment.getStringExtra("order_number"));
        assertEquals("2", order.getString("pay_status"));
        // pay_money is stored in cents: 154.00 × 100 = 15400; pay status "2" means left to pay.
        assertEquals(15400, order.getIntValue("pay_money"));
        assertEquals("请尽快发货", order.getString("comment"));
        assertEquals("赵六", order.getJSONObject("address").getString("receipt_username"));
        // The you coins are spent on submit, before any payment is made.
        assertEquals("0", user.getString("you_coin"));
        // Submitting must remove the matching cart line.
        assertFalse(data.getJSONArray("cart").contains(line));
    }

    @Test
    public void aGuestNoAddressTheIdNumberAndALongRemarkStopTheOrder() throws InterruptedException {
        TestApi.main(); // the checkout's dialogs measure the screen through MainActivity, which the app opens first
        // An empty token makes this screen a guest's.
        SharedPreferencesUtil.putToken("");
        NowBuyActivity guest = Robolectric.buildActivity(NowBuyActivity.class, new Intent().putExtra("product_info", "[]")).setup().get();
        // A guest gets a login prompt; confirming starts LoginActivity for result with request
        // code 1.
        assertEquals("您还未登录账号,是否登录?", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        ShadowActivity.IntentForResult login = shadowOf(guest).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(1, login.requestCode);
        // A second guest screen, whose cancel button must finish it.
        NowBuyActivity leaves = Robolectric.buildActivity(NowBuyActivity.class, new Intent().putExtra("product_info", "[]")).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertTrue(leaves.isFinishing());

        // User 16001 has no address, so the screen offers to create one; confirming starts
        // UserAddressActivity for result with tag "1".
        signIn("16001", "0", "0");
        NowBuyActivity noAddress = checkout("[{\"product_id\":\"1002\",\"product_sku\":0,\"num\":1}]");
        TestApi.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_message) != null && "您还没有收货地址,是否去创建收货地址?".equals(dialogText()));
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(noAddress).getNextStartedActivityForResult();
        assertEquals(UserAddressActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals("1", picker.intent.getStringExtra("tag"));

        signIn("16002", "0", "0");
        NowBuyActivity page = checkout("[{\"product_id\":\"1004\",\"product_sku\":0,\"num\":1}]");
        // Product 1004 shows the ID number row.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_id).getVisibility());
        page.findViewById(R.id.nowbuy_xiadan).performClick();
        // Submitting before the ID number is confirmed only shows a toast.
        assertEquals("请点击确认按钮确认身份证！", ShadowToast.getTextOfLatestToast());
        TextView id = page.findViewById(R.id.edt_id);
        id.setText("110105194912310021");
        page.findViewById(R.id.img_id).performClick();
        assertEquals("身份证号码错误，清重新输入！", ShadowToast.getTextOfLatestToast());
        id.setText(ID_NUMBER);
        page.findViewById(R.id.img_id).performClick();
        // A confirmed ID number disables its field; the wait covers the time this takes.
        TestApi.await(() -> !id.isEnabled());
        TextView remark = page.findViewById(R.id.remark_idet);
        // 201 NUL characters each replaced by the same character make a 201-character remark, one
        // over the 200 limit.
        remark.setText(new String(new char[201]).replace('\0', '好'));
        page.findViewById(R.id.nowbuy_xiadan).performClick();
        assertEquals("备注不能超过200字", ShadowToast.getTextOfLatestToast());
        remark.setText("");
        assertEquals(PayMentActivity.class.getName(), submit(page).getComponent().getClassName());
        // The confirmed ID number is stored with the order.
        assertEquals(ID_NUMBER, lastOrder("16002").getString("receipt_id_number"));
    }

    @Test
    public void weChatPaysWhatAlipayLeavesUnpaid() throws InterruptedException {
        signIn("16002", "0", "0");
        // The payment screen is built from the intent that submit returns.
        ActivityController<PayMentActivity> screen = Robolectric.buildActivity(PayMentActivity.class, submit(checkout("[{\"product_id\":\"1002\",\"product_sku\":0,\"num\":1}]"))).setup();
        PayMentActivity payment = screen.get();
        JSONObject order = lastOrder("16002");
        // 159.00, since with 0 you coins nothing comes off.
        assertEquals("¥ 159.00", text(payment, R.id.money));
        payment.findViewById(R.id.layout_bao).performClick();
        payment.findViewById(R.id.btn_pay).performClick();
        awaitToast("支付失败");
        // Alipay fails here, yet the order's payment_type has already been set to ali_app.
        assertEquals("ali_app", order.getString("payment_type"));
        payment.findViewById(R.id.layout_weixin).performClick();
        payment.findViewById(R.id.btn_pay).performClick();
        TestApi.await(() -> "wx_app".equals(order.getString("payment_type")));
        // Choosing WeChat switches payment_type to wx_app, and the order is still unpaid.
        assertEquals("2", order.getString("pay_status"));

        // the payment platform tells the server, and WeChat hands its answer to the app
        order.put("pay_status", "1");
        // errCode 0 is a successful payment; the entry activity is built from the intent
        // WeChatApp.answer makes.
        PayResp paid = new PayResp();
        paid.errCode = 0;
        Robolectric.buildActivity(WXPayEntryActivity.class, WeChatApp.answer(WXPayEntryActivity.class, paid)).setup();
        // PaySuccessActivity is started by the payment screen, not by the entry activity.
        PaySuccessActivity success = next(payment, PaySuccessActivity.class);
        assertEquals(" 微信支付", text(success, R.id.tv_pay_success_pay_type));
        assertEquals(" 159.0", text(success, R.id.tv_pay_success_price));
        success.findViewById(R.id.tv_pay_success_ybshare).performClick();
        TestApi.await(() -> shadowOf(success).peekNextStartedActivity() != null);
        Intent share = shadowOf(success).getNextStartedActivity();
        assertEquals(ShareMakeMoneyActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("1002", share.getStringExtra("product_id"));
        assertEquals("1", share.getStringExtra("type"));
        screen.destroy(); // its subscription to WeChat's answers would take the next test's payment
    }

    @Test
    public void afterPaymentThePromotionSharesTheOrdersProductsAndOrdersAreCounted() throws InterruptedException {
        TestApi.main(); // as above, for the share dialog
        // User 16005 pays with hui coins only; the bill is 98.0, which with the first test's 137 =
        // 1006 + 2 × 1003 gives product 1003 at 39 and product 1006 at 59.
        signIn("16005", "0", "50000");
        Intent paid = submit(checkout("[{\"product_id\":\"1006\",\"product_sku\":0,\"num\":1},{\"product_id\":\"1003\",\"product_sku\":0,\"num\":1}]"));
        PaySuccessActivity success = Robolectric.buildActivity(PaySuccessActivity.class, paid).setup().get();
        assertEquals(" 98.0", text(success, R.id.tv_pay_success_price));
        assertEquals("分享好友购买", text(success, R.id.tv_pay_success_hbtitle));
        // The promotion row shows only after the server answers; its button opens category 501.
        TestApi.await(() -> success.findViewById(R.id.rl_pay_success_check_activity).getVisibility() == View.VISIBLE);
        assertEquals("  数码狂欢  ", text(success, R.id.tv_pay_success_check_activity));
        success.findViewById(R.id.iv_pay_success_check_activity).performClick();
        Intent promotion = shadowOf(success).getNextStartedActivity();
        assertEquals(ActivityListActivity.class.getName(), promotion.getComponent().getClassName());
        assertEquals("501", promotion.getBundleExtra("bundle").getString("categoryId"));

        success.findViewById(R.id.tv_pay_success_hbshare).performClick();
        TestApi.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.rv_sharept_produccts) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView products = dialog.findViewById(R.id.rv_sharept_produccts);
        assertEquals(2, products.getAdapter().getItemCount());
        // Measured at 1080 wide and at most 4000 tall, so both rows get holders; row 1 is product
        // 1003, the second entry of product_info.
        products.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        products.layout(0, 0, 1080, products.getMeasuredHeight());
        products.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_item_sshopdialog_share).performClick();
        assertEquals("1003", shadowOf(success).getNextStartedActivity().getStringExtra("product_id"));

        // The order list receives the counts: one order awaiting delivery and none awaiting
        // payment; the success screen finishes.
        success.findViewById(R.id.tv_pay_success_check_order).performClick();
        TestApi.await(() -> shadowOf(success).peekNextStartedActivity() != null);
        Intent orders = shadowOf(success).getNextStartedActivity();
        assertEquals(FormActivity.class.getName(), orders.getComponent().getClassName());
        MyInfoBean.Response_data.Order counts = (MyInfoBean.Response_data.Order) orders.getSerializableExtra("data_order");
        assertEquals("1", counts.getDelivery());
        assertEquals("0", counts.getPayment());
        assertTrue(success.isFinishing());

        // A second success screen from the same intent, whose back-home button starts
        // MainActivity.
        PaySuccessActivity again = Robolectric.buildActivity(PaySuccessActivity.class, paid).setup().get();
        again.findViewById(R.id.tv_pay_success_back_home).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
