/*
 * Checks the WeChat callback activities with intents that WeChatApp builds as WeChat would send
 * them. Each test subscribes to an RxBus event type, builds the entry activity, and unsubscribes.
 * It then checks what was posted, which toast appeared and that the activity finished.
 */
package com.fenvonix.app.youhui.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.durian.lib.bus.RxBus;
import com.fenvonix.app.youhui.event.GetCodeEvent;
import com.fenvonix.app.youhui.shoppingcart.event.WxPayEvent;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import rx.Subscription;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void allowedSignInHandsTheCodeOn() {
        List<String> codes = new ArrayList<>();
        // Subscribing before the activity is built catches the event posted while it starts;
        // unsubscribing right after keeps later tests' events out of the list.
        Subscription s = RxBus.getInstance().toObserverable(GetCodeEvent.class).subscribe(e -> codes.add(e.getCode()));
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, WeChatApp.auth("wx-code-known")).setup().get();
        s.unsubscribe();
        assertEquals(Collections.singletonList("wx-code-known"), codes);
        assertTrue(entry.isFinishing());
    }

    @Test
    public void payAnswersShowTheirMessageAndOnlySuccessIsPosted() {
        List<Object> paid = new ArrayList<>();
        Subscription s = RxBus.getInstance().toObserverable(WxPayEvent.class).subscribe(paid::add);
        String[] shown = new String[3];
        // Codes -2, -1 and 0 land in shown[0], shown[1] and shown[2], so the expected messages go
        // cancel, failure, success. Success comes last, so the count stays 0 until code 0 and then
        // becomes 1.
        for (int code = -2; code <= 0; code++) {
            PayResp resp = new PayResp();
            resp.errCode = code;
            // Only create() is run here, which is enough for the answer to be handled.
            WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, WeChatApp.answer(WXPayEntryActivity.class, resp)).create().get();
            shown[code + 2] = ShadowToast.getTextOfLatestToast();
            assertTrue(entry.isFinishing());
            assertEquals(code == 0 ? 1 : 0, paid.size());
        }
        s.unsubscribe();
        assertEquals(Arrays.asList("支付取消", "支付失败", "支付成功"), Arrays.asList(shown));
    }
}
