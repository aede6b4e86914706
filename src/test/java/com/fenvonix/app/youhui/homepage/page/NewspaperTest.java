/*
 * Drives the flash-news screen under Robolectric and checks what it shows and the screens it
 * starts against the canned TestApi.SERVER data. The single test waits until both the article list
 * and the banner pager have adapters. It then compares each article title, clicks an article and
 * follows that intent into BulletinActivity's web view. Finally it clicks two banner pages,
 * expecting a web page from the first and a product screen from the second. The records helper
 * picks the fixture entries of one "type" that each part of the screen is expected to show.
 */
package com.fenvonix.app.youhui.homepage.page;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.TestApi;
import com.fenvonix.app.youhui.newHome.page.ProductDetailActivity;
import com.fenvonix.app.youhui.user.page.WebJsActivity;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The flash news – its banners and articles, and an article read in BulletinActivity. */
@RunWith(RobolectricTestRunner.class)
public class NewspaperTest {
    /**
     * Expected values are read from the same fixture the server answers with, rather than written
     * out in the test.
     */
    private final JSONObject data = TestApi.SERVER.data();

    @Test
    public void articlesOpenInTheBulletinAndBannersOpenTheirPageOrProduct() throws InterruptedException {
        Newspaper news = Robolectric.buildActivity(Newspaper.class, new Intent(RuntimeEnvironment.getApplication(), Newspaper.class)).setup().get();
        ListView list = news.findViewById(R.id.kuaibao_listView);
        ViewPager banner = news.findViewById(R.id.vp_banner);
        // Counts and rows taken before both adapters exist would come from views still waiting for
        // data.
        TestApi.await(() -> list.getAdapter() != null && banner.getAdapter() != null);
        // Only articles of type "3" belong in the list; with three such records among others, the
        // list must hold exactly 3 rows.
        List<JSONObject> articles = records("articles", "3");
        assertEquals(articles.size(), list.getCount());
        for (int i = 0; i < articles.size(); i++) {
            // Passing a null convertView makes the adapter build a fresh row for every position,
            // so titles are read without scrolling the list.
            TextView title = list.getAdapter().getView(i, null, list).findViewById(R.id.tv_item_kuaibao_title);
            assertEquals(articles.get(i).getString("title"), title.getText().toString());
        }
        // Position 1 is clicked so the check fails if the handler ignored the position and always
        // opened the first article.
        list.performItemClick(null, 1, 1);
        // getNextStartedActivity removes the intent it returns, so each later call sees only
        // screens started after this one.
        Intent bulletin = shadowOf(news).getNextStartedActivity();
        assertEquals(BulletinActivity.class.getName(), bulletin.getComponent().getClassName());
        assertEquals(articles.get(1).getString("app_url"), bulletin.getBundleExtra("bundle").getString("url"));
        // Building the activity from the captured intent checks that the receiving side reads the
        // same "bundle" extra the list wrote.
        BulletinActivity page = Robolectric.buildActivity(BulletinActivity.class, bulletin).setup().get();
        assertEquals(articles.get(1).getString("app_url"), shadowOf((WebView) page.findViewById(R.id.wv_bulletin)).getLastLoadedUrl());

        List<JSONObject> banners = records("type_banners", "2");
        assertEquals(banners.size(), banner.getAdapter().getCount());
        // Children are picked by index and matched to banners 0 and 1, so the first banner must be
        // a web page and the second a product in the fixture.
        banner.getChildAt(0).performClick();
        Intent web = shadowOf(news).getNextStartedActivity();
        assertEquals(WebJsActivity.class.getName(), web.getComponent().getClassName());
        // The web screen takes its address under "context", not "url".
        assertEquals(banners.get(0).getString("content_url"), web.getBundleExtra("bundle").getString("context"));
        assertEquals(banners.get(0).getString("title"), web.getBundleExtra("bundle").getString("title"));
        banner.getChildAt(1).performClick();
        Intent product = shadowOf(news).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(banners.get(1).getString("product_id"), product.getStringExtra("id"));
    }

    /**
     * Keeps array order; a record without "type" is dropped, because equals(null) is false.
     */
    private List<JSONObject> records(String records, String type) {
        return data.getJSONArray(records).stream().map(o -> (JSONObject) o).filter(r -> type.equals(r.getString("type"))).collect(Collectors.toList());
    }
}
