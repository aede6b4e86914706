/*
 * Robolectric tests for the shop features: applying for a shop, resubmitting a refused
 * application, taking and confirming a QR-code trade, managing branch stores and payees, the
 * billing list and a payee leaving. Each test signs in a user by token, opens screens through the
 * Screens rule and follows the activities they start with screens.follow. It then checks both what
 * the screens show and the records in TestApi.SERVER's data, which some tests also edit to move a
 * trade along. rows binds every type-0 item of a screen's RecyclerView to a new holder, column
 * reads one TextView from each, records filters a data array by one string field, and later
 * advances the main looper clock so work posted with a delay can run.
 */
package com.fenvonix.app.youhui.store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fenvonix.app.youhui.MainActivity;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.Screens;
import com.fenvonix.app.youhui.TestApi;
import com.fenvonix.app.youhui.newHome.fragment.HomeNewFragment;
import com.fenvonix.app.youhui.store.fragment.ApplyForStore2Fragment;
import com.fenvonix.app.youhui.store.page.AddResearchersActivity;
import com.fenvonix.app.youhui.store.page.AddStoreActivity;
import com.fenvonix.app.youhui.store.page.ApplyForStoreActivity;
import com.fenvonix.app.youhui.store.page.BillingDetailsActivity;
import com.fenvonix.app.youhui.store.page.ChooseStoreActivity;
import com.fenvonix.app.youhui.store.page.ShopActivity;
import com.fenvonix.app.youhui.store.page.TradeInvoicingActivity;
import com.fenvonix.app.youhui.store.page.TradeInvoicingQrCodeActivity;
import com.fenvonix.app.youhui.store.page.TradeInvoicingStatusActivity;
import com.fenvonix.app.youhui.store.page.UserTradeInvoicingStatusActivity;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    /**
     * The tests both read and edit these records, for example trade.put below, and expect the
     * screens to see the changes.
     */
    private final JSONObject data = TestApi.SERVER.data();
    @Rule
    public final Screens screens = new Screens();

    /**
     * The token is set before ShopActivity is opened so that it loads as the given user.
     */
    private ShopActivity shopCentre(String user) {
        SharedPreferencesUtil.putToken("token-" + user);
        return screens.open(ShopActivity.class, null);
    }

    private static void toast(String text) throws InterruptedException {
        TestApi.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Advances the main looper's clock by whole seconds and runs whatever falls due in that time.
     */
    private static void later(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The rows of the screen's list, each bound to a fresh holder. */
    private static List<View> rows(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.lib_list);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Items of any other view type are left out, so indexes into rows and column count
            // type-0 items only.
            if (adapter.getItemViewType(i) == 0) {
                // A new holder per item, bound without layout, means every item is read whatever
                // the RecyclerView has on screen.
                RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
                adapter.bindViewHolder(holder, i);
                rows.add(holder.itemView);
            }
        }
        return rows;
    }

    private static List<String> column(Activity screen, int id) {
        return rows(screen).stream().map(row -> ((TextView) row.findViewById(id)).getText().toString()).collect(Collectors.toList());
    }

    /**
     * value.equals is called on the argument, so records without the key give null and are skipped
     * rather than throwing.
     */
    private List<JSONObject> records(String name, String key, String value) {
        return data.getJSONArray(name).stream().map(o -> (JSONObject) o).filter(r -> value.equals(r.getString(key))).collect(Collectors.toList());
    }

    private JSONObject shopOf(String user) {
        List<JSONObject> shops = records("shops", "user_id", user);
        // null when the user has no shop record; otherwise the first match.
        return shops.isEmpty() ? null : shops.get(0);
    }

    @Test
    public void aUserWithoutAShopAppliesAndWaitsForReview() throws Exception {
        ApplyForStoreActivity apply = screens.follow(shopCentre("21002"), ApplyForStoreActivity.class);
        // Each press of submit meets the next missing field in the order name, turnover, address,
        // licence, region, and the toast names that field.
        int submit = R.id.btn_fragment_apply_for_store_1;
        click(apply, submit);
        toast("请输入店铺名称");
        type(apply, R.id.edt_fragment_apply_for_store_1_name, "李想小吃");
        click(apply, submit);
        toast("请输入月营业额");
        type(apply, R.id.edt_fragment_apply_for_store_1_turnover, "45000");
        click(apply, submit);
        toast("请输入店铺地址");
        type(apply, R.id.edt_fragment_apply_for_store_1_address, "北京路9号");
        click(apply, submit);
        toast("请上传营业执照");

        // The licence is a temp file with known bytes so the upload can be compared byte for byte
        // with what the server stored.
        File licence = File.createTempFile("licence", ".jpg");
        Files.write(licence.toPath(), "licence-21002".getBytes(StandardCharsets.UTF_8));
        // Camera and storage permissions are granted up front so the image click can go on in the
        // test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(apply, R.id.img_fragment_apply_for_store_1);
        // The album entry starts an activity for result; the test feeds back a result whose data
        // is the temp file's URI.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_popup_album).performClick();
        shadowOf(apply).receiveResult(shadowOf(apply).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(licence)));
        TestApi.await(() -> ((ImageView) apply.findViewById(R.id.img_fragment_apply_for_store_1)).getDrawable() != null);
        click(apply, submit);
        toast("请选择地区");

        click(apply, R.id.tv_fragment_apply_for_store_1_city);
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView regions = picker.findViewById(R.id.lv_selector);
        List<String> picked = new ArrayList<>();
        // The picker is walked through three levels; each pass waits for that level's list,
        // records its first entry and clicks it.
        for (int level = 0; level < 3; level++) {
            TestApi.await(() -> regions.getAdapter().getCount() > 0);
            picked.add((String) regions.getAdapter().getItem(0));
            regions.performItemClick(null, 0, 0);
        }
        // The city field shows the three picked names each followed by a space, hence the trailing
        // space in the expected text.
        assertEquals(String.join(" ", picked) + " ", text(apply, R.id.tv_fragment_apply_for_store_1_city));
        click(apply, submit);
        toast("提交成功");

        JSONObject shop = shopOf("21002");
        assertEquals("李想小吃", shop.getString("shop_name"));
        assertEquals("0", shop.getString("status"));
        assertEquals(picked, Arrays.asList(shop.getString("province_name"), shop.getString("city_name"), shop.getString("area_name")));
        // The stored file is looked up by the path the server saved in business_license_src.
        assertArrayEquals(Files.readAllBytes(licence.toPath()), TestApi.SERVER.file(shop.getString("business_license_src")));
        // Re-entering through the shop centre is expected to land on ApplyForStore2Fragment now
        // that the record's status is 0.
        ApplyForStoreActivity waiting = screens.follow(screens.follow(apply, ShopActivity.class), ApplyForStoreActivity.class);
        assertTrue(waiting.getSupportFragmentManager().findFragmentById(R.id.fl_apply_for_store) instanceof ApplyForStore2Fragment);
    }

    @Test
    public void aRefusedApplicationShowsWhyAndIsSentAgainAsItWas() throws Exception {
        // shop is the live record, so the status and address asserted at the end are read after
        // the resubmission has written them.
        JSONObject shop = shopOf("21004");
        ApplyForStoreActivity refused = screens.follow(shopCentre("21004"), ApplyForStoreActivity.class);
        assertEquals(shop.getString("reason"), text(refused, R.id.tv_fragment_apply_for_store_3_msg));
        click(refused, R.id.btn_fragment_apply_for_store_3);
        // The form replaces the refusal page, so the wait first checks that the name field exists
        // and then that it holds the stored shop name.
        TestApi.await(() -> refused.findViewById(R.id.edt_fragment_apply_for_store_1_name) != null
                && shop.getString("shop_name").equals(text(refused, R.id.edt_fragment_apply_for_store_1_name)));
        assertEquals("广东省 广州市 天河区", text(refused, R.id.tv_fragment_apply_for_store_1_city));
        type(refused, R.id.edt_fragment_apply_for_store_1_address, "体育西路8号");
        click(refused, R.id.btn_fragment_apply_for_store_1);
        toast("提交成功");

        assertEquals("0", shop.getString("status"));
        assertEquals("体育西路8号", shop.getString("shop_address"));
        // Only the address was typed, so the region the form was filled with is sent unchanged as
        // these three codes.
        assertEquals(Arrays.asList("440000", "440100", "440106"), Arrays.asList(shop.getString("province_code"), shop.getString("city_code"), shop.getString("area_code")));
    }

    @Test
    public void theMerchantTakesAPaymentWithATradeQrCode() throws Exception {
        ShopActivity centre = shopCentre("21001");
        TestApi.await(() -> "汇点便利店".equals(text(centre, R.id.tv_shop_name)));
        // The owner of the shop is expected not to see the exit-payee row.
        assertEquals(View.GONE, centre.findViewById(R.id.rl_shop_exit_payee).getVisibility());
        click(centre, R.id.rl_shop_trade_invoicing);
        TradeInvoicingActivity invoicing = screens.follow(centre, TradeInvoicingActivity.class);
        click(invoicing, R.id.tv_trade_invoicing_next);
        toast("请输入金额");
        // 12.5 is stored as trade_money 1250 and the QR page offers 1.25 coins, a tenth of the
        // amount.
        type(invoicing, R.id.edt_trade_invoicing_amount, "12.5");
        type(invoicing, R.id.edt_trade_invoicing_invoice_code, "FP1250");
        click(invoicing, R.id.tv_trade_invoicing_next);

        TradeInvoicingQrCodeActivity qr = screens.follow(invoicing, TradeInvoicingQrCodeActivity.class);
        List<JSONObject> trades = records("trades", "invoice_number", "FP1250");
        // Taking the last match picks the newest trade if the data holds more than one with this
        // invoice number.
        JSONObject trade = trades.get(trades.size() - 1);
        assertEquals(1250, trade.getIntValue("trade_money"));
        assertEquals("金额：12.5元", text(qr, R.id.tv_trade_invoicing_qr_code_pay_amount));
        assertEquals("送1.25优币", text(qr, R.id.tv_trade_invoicing_qr_code_send_amount));
        ImageView code = qr.findViewById(R.id.img_trade_invoicing_qr_code);
        TestApi.await(() -> ((BitmapDrawable) code.getDrawable()).getBitmap().getPixel(0, 0) == Color.BLACK); // the served QR, not the default image

        // the customer scans the code (their part is the next test)
        trade.put("status", 3);
        // Status 3 with customer_id set is what the customer's scan leaves on the record; later(1)
        // gives the QR screen's delayed work a second to see it and open the status screen.
        trade.put("customer_id", "21006");
        later(1);
        TradeInvoicingStatusActivity status = screens.follow(qr, TradeInvoicingStatusActivity.class);
        assertEquals("等待确认", text(status, R.id.tv_trade_invoicing_status));
        assertEquals("顾客小陈", text(status, R.id.tv_trade_invoicing_status_name_user));
        // Changing the record to status 1 is expected to turn the open status screen to the
        // completed text.
        trade.put("status", 1);
        TestApi.await(() -> "交易完成".equals(text(status, R.id.tv_trade_invoicing_status)));
    }

    @Test
    public void theCustomerConfirmsATradeByScanningItsQrCode() throws Exception {
        SharedPreferencesUtil.putToken("token-21006");
        MainActivity main = screens.open(MainActivity.class, null);
        HomeNewFragment home = (HomeNewFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeNewFragment).findFirst().get();
        // Two codes are refused: a plain URL and Base64 JSON with a url but no data field;
        // ShadowToast.reset between them makes the second wait see a new toast rather than the
        // first one.
        home.onActivityResult(1, 161, new Intent().putExtra("qr_scan_result", "https://example.com/not-ours"));
        toast("非优汇平台二维码");
        ShadowToast.reset();
        home.onActivityResult(1, 161, new Intent().putExtra("qr_scan_result", Base64.getEncoder().encodeToString("{\"url\":\"x\"}".getBytes(StandardCharsets.UTF_8))));
        toast("非优汇平台二维码");

        JSONObject trade = records("trades", "trade_number", "2026000003").get(0);
        JSONObject customer = records("users", "user_id", "21006").get(0);
        JSONObject shop = shopOf("21001");
        // Both balances are read before confirming so the change can be checked as a difference.
        int coins = customer.getIntValue("you_coin");
        int shopCoins = shop.getIntValue("surplus_you_coin");
        // An accepted code is Base64 of JSON whose data field holds the trade's qr_code_data.
        String code = "{\"data\":\"" + trade.getString("qr_code_data") + "\"}";
        home.onActivityResult(1, 161, new Intent().putExtra("qr_scan_result", Base64.getEncoder().encodeToString(code.getBytes(StandardCharsets.UTF_8))));
        UserTradeInvoicingStatusActivity confirm = screens.follow(main, UserTradeInvoicingStatusActivity.class);
        assertEquals("¥66元", text(confirm, R.id.tv_trade_invoicing_status_pay_amount));
        assertEquals("汇点便利店", text(confirm, R.id.tv_trade_invoicing_status_name));
        assertEquals("等待确认", text(confirm, R.id.tv_trade_invoicing_status));
        click(confirm, R.id.btn_trade_invoicing_status_confirm);
        TestApi.await(() -> "交易完成".equals(text(confirm, R.id.tv_trade_invoicing_status)));
        assertEquals(1, trade.getIntValue("status"));
        // Confirming moves 660 coin units from the shop's surplus to the customer; if both are
        // counted in hundredths, that is a tenth of 66 yuan, the same ratio as 12.5 to 1.25 above.
        assertEquals(coins + 660, customer.getIntValue("you_coin"));
        assertEquals(shopCoins - 660, shop.getIntValue("surplus_you_coin"));
    }

    @Test
    public void theOwnerAddsAndRemovesBranchStores() throws Exception {
        ShopActivity centre = shopCentre("21001");
        click(centre, R.id.rl_shop_add);
        AddStoreActivity stores = screens.follow(centre, AddStoreActivity.class);
        // names is the expected list built from the data before any change; the add and remove
        // steps below edit it alongside the screen.
        List<String> names = records("shop_branches", "shop_id", "2101").stream().map(b -> b.getString("shop_name")).collect(Collectors.toList());
        TestApi.await(() -> column(stores, R.id.tv_item_add_store_name).equals(names));
        click(stores, R.id.btn_add_store);
        toast("请输入店铺名称");
        type(stores, R.id.edt_add_store, "汇点便利店海珠店");
        click(stores, R.id.btn_add_store);
        toast("添加成功");
        // The extra second lets the list refresh after the added toast before the column is
        // compared.
        later(1);
        names.add("汇点便利店海珠店");
        TestApi.await(() -> column(stores, R.id.tv_item_add_store_name).equals(names));

        // The new branch is last, and its remove button is expected to take it out of both the
        // list and the data.
        rows(stores).get(names.size() - 1).findViewById(R.id.btn_item_add_store).performClick();
        toast("移除成功");
        names.remove(names.size() - 1);
        assertEquals(names, column(stores, R.id.tv_item_add_store_name));
        assertEquals(names, records("shop_branches", "shop_id", "2101").stream().map(b -> b.getString("shop_name")).collect(Collectors.toList()));
    }

    @Test
    public void theOwnerAddsAPayeeToABranchAndRemovesThem() throws Exception {
        ShopActivity centre = shopCentre("21001");
        click(centre, R.id.rl_shop_researchers_add);
        AddResearchersActivity payees = screens.follow(centre, AddResearchersActivity.class);
        int before = records("shop_payees", "shop_id", "2101").size();
        TestApi.await(() -> rows(payees).size() == before);
        // 1370002100 has ten digits and is refused as a phone number; the eleven-digit number
        // passes that check and fails next on the missing branch.
        type(payees, R.id.edt_add_researchers, "1370002100");
        click(payees, R.id.btn_add_researchers);
        toast("请输入正确的手机号");
        type(payees, R.id.edt_add_researchers, "13700029999");
        click(payees, R.id.btn_add_researchers);
        toast("请选择店面");

        click(payees, R.id.rl_add_researchers);
        // The branch picker is opened from the captured for-result intent and its result is handed
        // back by receiveResult, since Robolectric does not pass results between the two
        // activities by itself.
        Intent choose = shadowOf(payees).getNextStartedActivityForResult().intent;
        ChooseStoreActivity stores = screens.open(ChooseStoreActivity.class, choose);
        TestApi.await(() -> rows(stores).size() > 0);
        String branch = ((TextView) rows(stores).get(0).findViewById(R.id.tv_item_choose_store_name)).getText().toString();
        rows(stores).get(0).performClick();
        assertTrue(stores.isFinishing());
        shadowOf(payees).receiveResult(choose, shadowOf(stores).getResultCode(), shadowOf(stores).getResultIntent());
        assertEquals(branch, text(payees, R.id.tv_add_researchers));
        click(payees, R.id.btn_add_researchers);
        // 13700029999 belongs to no user, so the add is refused; 13700021006 is then added, ending
        // with a payee record for user 21006.
        toast("该手机号未注册");

        type(payees, R.id.edt_add_researchers, "13700021006");
        click(payees, R.id.btn_add_researchers);
        // The branch field is emptied after a successful add, which the wait takes as the sign.
        TestApi.await(() -> text(payees, R.id.tv_add_researchers).isEmpty());
        assertEquals(1, records("shop_payees", "user_id", "21006").size());
        // The extra second lets the payee list reload before the new phone is looked for.
        later(1);
        TestApi.await(() -> column(payees, R.id.tv_item_researchers_phone).contains("13700021006"));
        int row = column(payees, R.id.tv_item_researchers_phone).indexOf("13700021006");
        assertEquals(branch, column(payees, R.id.tv_item_researchers_store).get(row));
        rows(payees).get(row).findViewById(R.id.btn_item_researchers).performClick();
        TestApi.await(() -> !column(payees, R.id.tv_item_researchers_phone).contains("13700021006"));
        assertEquals(0, records("shop_payees", "user_id", "21006").size());
    }

    @Test
    public void theBillingDetailsListTheShopsCompleteTrades() throws Exception {
        ShopActivity centre = shopCentre("21001");
        TestApi.await(() -> "汇点便利店".equals(text(centre, R.id.tv_shop_name)));
        click(centre, R.id.rl_shop_financial_details);
        BillingDetailsActivity billing = screens.follow(centre, BillingDetailsActivity.class);
        // surplus_you_coin is read as hundredths: scale 2, then trailing zeros stripped, so 12345
        // shows as 123.45 and 1000 as 10.
        String coins = BigDecimal.valueOf(shopOf("21001").getIntValue("surplus_you_coin"), 2).stripTrailingZeros().toPlainString();
        assertEquals(coins, text(billing, R.id.tv_billing_details_amount));
        // Only trades of shop 2101 with status 1 are listed; the last row is expected to show +300
        // in and -30 out.
        List<JSONObject> complete = records("trades", "shop_id", "2101").stream().filter(t -> t.getIntValue("status") == 1).collect(Collectors.toList());
        TestApi.await(() -> rows(billing).size() == complete.size());
        assertEquals("+300", column(billing, R.id.tv_item_trade_record_amount).get(complete.size() - 1));
        assertEquals("-30", column(billing, R.id.tv_item_trade_record_amount_out).get(complete.size() - 1));
    }

    @Test
    public void aPayeeLeavesTheShop() throws Exception {
        SharedPreferencesUtil.putToken("token-21005");
        screens.open(MainActivity.class, null); // the app's dialogs measure the screen through MainActivity
        ShopActivity centre = shopCentre("21005");
        TestApi.await(() -> "汇点便利店天河店".equals(text(centre, R.id.tv_shop_name)));
        // A payee's centre shows their branch and hides the add-branch row.
        assertEquals(View.GONE, centre.findViewById(R.id.rl_shop_add).getVisibility());
        click(centre, R.id.rl_shop_exit_payee);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否注销收款人？", ((TextView) ask.findViewById(R.id.tv_message)).getText().toString());
        // Confirming the dialog finishes the centre, and the payee record for 21005 is gone from
        // the data.
        ask.findViewById(R.id.sure).performClick();
        TestApi.await(centre::isFinishing);
        assertEquals(0, records("shop_payees", "user_id", "21005").size());
    }
}
