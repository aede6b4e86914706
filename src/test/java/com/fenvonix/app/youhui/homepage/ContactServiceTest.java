/*
 * Checks the contact screen, which shows a customer service's WeChat id and QR picture taken from
 * the server's customer_services records. open builds the screen from a given intent and waits
 * until the WeChat line matches the expected record, which is how each test tells which service
 * the app chose. The first test reaches the screen through the home QR button, copies the id, then
 * saves the QR once storage permission is granted. The second adds an order for a while to check
 * that an order whose product belongs to a service shows that service, and that an unknown order
 * shows service 0.
 */
package com.fenvonix.app.youhui.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fenvonix.app.youhui.MainActivity;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.TestApi;
import com.fenvonix.app.youhui.durian.newUtils.SharedPreferencesUtils;
import com.fenvonix.app.youhui.homepage.page.ContactServiceActivity;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactServiceTest {
    private final JSONObject data = TestApi.SERVER.data();

    /**
     * The live record, so any put on it changes what the server answers from then on.
     */
    private JSONObject service(int i) {
        return data.getJSONArray("customer_services").getJSONObject(i);
    }

    /**
     * The WeChat line is set only after the server answers, so open waits for the full text, the
     * screen's label followed by the id.
     */
    private static ContactServiceActivity open(Intent intent, JSONObject service) throws InterruptedException {
        ContactServiceActivity screen = Robolectric.buildActivity(ContactServiceActivity.class, intent).setup().get();
        TextView wechat = screen.findViewById(R.id.tv_contact_wechat);
        TestApi.await(() -> ("专属客服微信：" + service.getString("wechat")).equals(wechat.getText().toString()));
        return screen;
    }

    @Test
    public void homeQrButtonShowsTheServiceToCopyAndSaveItsQr() throws Exception {
        // the QR as a picture the app can load here
        File qr = new File(RuntimeEnvironment.getApplication().getCacheDir(), "kefu.png");
        try (FileOutputStream out = new FileOutputStream(qr)) {
            // A blank 40×40 PNG is enough, since the test checks only that a drawable gets set and
            // that the saved file is not empty.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Put into the record before the screen opens, so the server's answer carries this file's
        // URI.
        service(0).put("wechat_qrcode", qr.toURI().toString());
        SharedPreferencesUtil.putToken("token-10232");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_home_qr).performClick();
        // The intent the home button started is passed on whole, so the screen gets whatever
        // extras home put in it.
        ContactServiceActivity screen = open(shadowOf(main).getNextStartedActivity(), service(0));

        screen.findViewById(R.id.tv_contact_copy).performClick();
        String wechat = service(0).getString("wechat");
        // Copying must put the id both on the clipboard and in the stored "appcopy" value, then
        // show the two-line confirmation dialog.
        assertEquals(wechat, ((ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals(wechat, SharedPreferencesUtils.get(screen, "appcopy", ""));
        Dialog copied = ShadowDialog.getLatestDialog();
        assertEquals("微信号复制成功", ((TextView) copied.findViewById(R.id.tv_dialog_title)).getText().toString());
        assertEquals("您可前往微信添加客服微信~", ((TextView) copied.findViewById(R.id.tv_message)).getText().toString());

        // The save is clicked only after the QR drawable has loaded.
        TestApi.await(() -> screen.<android.widget.ImageView>findViewById(R.id.iv_gzhao_ewm).getDrawable() != null);
        screen.findViewById(R.id.iv_gzhao_save).performClick();
        // Without the permission, the first click only asks for write access to external storage.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Once the permission is granted, the same click shows a confirmation dialog, and its
        // positive button saves the picture.
        screen.findViewById(R.id.iv_gzhao_save).performClick();
        AlertDialog save = (AlertDialog) ShadowDialog.getLatestDialog();
        save.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the posted work so that the save and its toast happen before the asserts.
        ShadowLooper.idleMainLooper();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The picture must be in the public Pictures directory, under the screen's fixed file
        // name, and not be empty.
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "专属客服二维码.jpg").length() > 0);
    }

    @Test
    public void anOrderWithAProductOfItsOwnServiceShowsThatService() throws InterruptedException {
        // An order for user 10232 with one sub-order whose only product is the first of service
        // 1's product_ids.
        JSONObject order = JSONObject.parseObject("{\"user_id\":\"10232\",\"order_number\":\"YH-KF-1\",\"sub_orders\":[{\"sub_order_number\":\"YH-KF-1-1\","
                + "\"products\":[{\"product_id\":\"" + service(1).getJSONArray("product_ids").getString(0) + "\"}]}]}");
        data.getJSONArray("orders").add(order);
        // The finally block takes the order out even when an assert fails.
        try {
            SharedPreferencesUtil.putToken("token-10232");
            Bundle b = new Bundle();
            b.putString("orderNumber", "YH-KF-1");
            b.putString("subOrderNumber", "YH-KF-1-1");
            open(new Intent().putExtra("bundle", b), service(1));
            // Order number YH-KF-2 is not in the server's orders, and the screen is expected to
            // show service 0 for it.
            b.putString("orderNumber", "YH-KF-2");
            open(new Intent().putExtra("bundle", b), service(0));
        } finally {
            data.getJSONArray("orders").remove(order); // the orders area's records keep their own shape
        }
    }
}
