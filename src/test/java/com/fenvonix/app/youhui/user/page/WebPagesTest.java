/*
 * Checks which page each web screen loads and which title it shows. open builds an activity with
 * create() only, and loaded reads the URL last given to the web view with the given id. tap clicks
 * a link, builds WebJsActivity from the intent that click started, and returns its title and
 * loaded URL joined by a space, so a single assertEquals checks both. The test covers the two rule
 * screens, PlusActivity, WebActivity, the login agreement link, and the My tab's banner, first
 * classroom, more-classes link and grid entry.
 */
package com.fenvonix.app.youhui.user.page;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fenvonix.app.youhui.MainActivity;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.TestApi;
import com.fenvonix.app.youhui.mall.page.WebActivity;
import com.fenvonix.app.youhui.user.page.login.LoginActivity;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    /**
     * The live server data, read for the expected titles and URLs.
     */
    private final JSONObject data = TestApi.SERVER.data();

    private static Activity open(Class<? extends Activity> screen, Intent intent) {
        // Only create() runs, so each page is checked as first loaded, before resuming can hand it
        // any script.
        return Robolectric.buildActivity(screen, intent).create().get();
    }

    /** The page that the screen's web view was given. */
    private static String loaded(Activity page, int web) {
        return shadowOf((WebView) page.findViewById(web)).getLastLoadedUrl();
    }

    private static String title(Activity page) {
        return ((TextView) page.findViewById(R.id.tv_base_title_name)).getText().toString();
    }

    /** The H5 page that the tap opened, as the screen it starts shows it: its title and the page loaded. */
    private static String tap(Activity from, View link) {
        link.performClick();
        // Takes the next started intent off the queue, so each tap must start one screen or later
        // taps would read a leftover intent.
        Activity page = open(WebJsActivity.class, shadowOf(from).getNextStartedActivity());
        return title(page) + " " + loaded(page, R.id.wv_bulletin);
    }

    @Test
    public void rulePagesAndTheMyTabLinksLoadTheirPages() throws InterruptedException {
        SharedPreferencesUtil.putToken("token-10001");
        // Built with a null intent, as these rule screens need no extras.
        assertEquals(BlueCall.BaseUrl_web + "/user/huicoin.html", loaded(open(HuiRuleActivity.class, null), R.id.wv_bulletin));
        // This expected address is written out in full rather than built from
        // BlueCall.BaseUrl_web.
        assertEquals("http://appview.app.example/user/youcoin.html", loaded(open(YouRuleActivity.class, null), R.id.wv_bulletin));
        String plusPage = BlueCall.BaseUrl_web + "/user/plus/index.html?access_token=token-10001";
        // PlusActivity takes isPlus, title and url extras and loads url as given.
        Activity plus = open(PlusActivity.class, new Intent().putExtra("isPlus", "1").putExtra("title", "Plus会员介绍").putExtra("url", plusPage));
        assertEquals("Plus会员介绍", title(plus));
        assertEquals(plusPage, loaded(plus, R.id.wv_bulletin));
        Bundle rules = new Bundle();
        rules.putString("title", "提现规则");
        rules.putInt("status", 0);
        rules.putString("url", BlueCall.BaseUrl_web + "/withdraw/explain.html");
        // WebActivity reads a nested bundle and uses its own web view id, wv_web_mall.
        assertEquals(BlueCall.BaseUrl_web + "/withdraw/explain.html", loaded(open(WebActivity.class, new Intent().putExtra("bundle", rules)), R.id.wv_web_mall));

        // LoginActivity is fully set up before tap clicks its agreement link.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("优汇网淘平台服务协议 " + BlueCall.BaseUrl_web + "/recommend/service_text.html", tap(login, login.findViewById(R.id.tv_login_secrecy)));

        MainActivity main = TestApi.main().get();
        main.findViewById(R.id.rl_main_my).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        RecyclerView classes = main.findViewById(R.id.rv_my_class);
        // The banner and the classroom list come from the server, so the test waits until both are
        // shown before tapping.
        TestApi.await(() -> classes.getChildCount() > 0 && main.findViewById(R.id.img_my_activity).getVisibility() == View.VISIBLE);
        JSONObject banner = data.getJSONObject("my_banner");
        assertEquals(banner.getString("title") + " " + banner.getString("url"), tap(main, main.findViewById(R.id.img_my_activity)));
        JSONObject first = data.getJSONArray("classrooms").getJSONObject(0);
        assertEquals(first.getString("title") + " " + first.getString("url"), tap(main, classes.getChildAt(0)));
        JSONObject more = data.getJSONObject("more_classroom");
        assertEquals(more.getString("title") + " " + more.getString("url"), tap(main, main.findViewById(R.id.tv_my_moreclass)));
        GridView grid = main.findViewById(R.id.gv_my);
        // Grid position 3 opens the after-sale page, with the stored token appended as
        // access_token.
        grid.performItemClick(null, 3, 3);
        Activity after = open(WebJsActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals(BlueCall.BaseUrl_web + "/aftersale/aftersale.html?access_token=token-10001", loaded(after, R.id.wv_bulletin));
    }
}
