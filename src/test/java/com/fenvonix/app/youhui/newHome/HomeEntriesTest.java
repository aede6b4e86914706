/*
 * Opens the home tab of MainActivity against TestApi.SERVER data and taps each kind of entry:
 * banners, the entrance grid, the news strip, the pull-new image, the index activities, the
 * special block and the pop-up activity dialog. Each tap must start the expected screen with the
 * bundle extras that screen reads. startHome stores a token and marks the last pop-up as seen,
 * then waits until three lists and the banner pager are filled. Tests then work on the shared main
 * field. next pops one started intent and checks its target, so taps and next calls must alternate
 * one to one. assertWebPage and assertActivityList hold the extras layouts shared by several entry
 * kinds.
 */
package com.fenvonix.app.youhui.newHome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenvonix.app.youhui.MainActivity;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.TestApi;
import com.fenvonix.app.youhui.category.page.CategoryFragment;
import com.fenvonix.app.youhui.durian.newUtils.SharedPreferencesUtils;
import com.fenvonix.app.youhui.homepage.page.BulletinActivity;
import com.fenvonix.app.youhui.homepage.page.Newspaper;
import com.fenvonix.app.youhui.homepage.page.you.YouWaresActivity;
import com.fenvonix.app.youhui.mall.page.MallActivity;
import com.fenvonix.app.youhui.newHome.page.ActivityListActivity;
import com.fenvonix.app.youhui.newHome.page.CategoryActivity;
import com.fenvonix.app.youhui.newHome.page.NewYouActivity;
import com.fenvonix.app.youhui.newHome.page.ProductDetailActivity;
import com.fenvonix.app.youhui.user.page.WebJsActivity;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Every entry of the home tab opens its screen, with the extras that screen reads. */
@RunWith(RobolectricTestRunner.class)
public class HomeEntriesTest {
    private final JSONObject data = TestApi.SERVER.data();
    private final JSONObject home = data.getJSONObject("home_colligate");
    /**
     * Set by startHome or by the dialog test; count, item, tap and next all read it, so one of
     * those must run first.
     */
    private MainActivity main;

    /** The home tab with its sections filled, the last activity's dialog seen before. */
    private void startHome(String token) throws InterruptedException {
        SharedPreferencesUtil.putToken(token);
        JSONArray popups = data.getJSONArray("popup_activities");
        // Storing the last pop-up's activity_id under "activityid" marks that dialog as seen
        // before; lastActivityDialogOpensItsPageOnce leaves this step out to get the dialog.
        SharedPreferencesUtils.put(RuntimeEnvironment.getApplication(), "activityid", popups.getJSONObject(popups.size() - 1).getString("activity_id"));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // count returns 0 for a missing view or adapter, so the condition stays false instead of
        // throwing while the tab is still loading.
        TestApi.await(() -> count(R.id.rv_tab_home_entrance) > 0 && count(R.id.rv_tab_home_activity) > 0
                && count(R.id.rv_tab_home_other_activity) > 0 && ((ViewPager) main.findViewById(R.id.vp_banner)).getAdapter() != null);
    }

    @Test
    public void bannersOpenTheProductTheWebPageOrTheActivityList() throws InterruptedException {
        // An empty token makes this a guest's run.
        startHome("");
        ViewPager banner = main.findViewById(R.id.vp_banner);
        JSONArray banners = new JSONArray();
        // Only banners whose block is "index" belong on the home tab; if the screen showed any
        // others, the count check would fail.
        data.getJSONArray("banners").stream().filter(b -> "index".equals(((JSONObject) b).getString("block"))).forEach(banners::add);
        assertEquals(banners.size(), banner.getAdapter().getCount());
        for (int i = 0; i < banners.size(); i++) {
            // Jumping without smooth scrolling moves the pager straight to the page, so shown can
            // find it by scroll position at once.
            banner.setCurrentItem(i, false);
            shown(banner).performClick();
            JSONObject params = banners.getJSONObject(i).getJSONObject("params");
            // The action picks the target: hui_detail opens the product by product_id, you_detail
            // opens YouWaresActivity by unique_id, h5 opens WebJsActivity, and any other action
            // opens the activity list.
            switch (banners.getJSONObject(i).getString("action")) {
                case "hui_detail":
                    assertEquals(params.getString("product_id"), next(ProductDetailActivity.class).getStringExtra("id"));
                    break;
                case "you_detail":
                    assertEquals(params.getString("unique_id"), next(YouWaresActivity.class).getStringExtra("id"));
                    break;
                case "h5":
                    assertWebPage(next(WebJsActivity.class), params.getString("title"), params.getString("url"));
                    break;
                default:
                    assertActivityList(next(ActivityListActivity.class), params);
            }
        }
    }

    @Test
    public void entrancesOpenTheirScreens() throws InterruptedException {
        // A logged-in user, so entrances that need login open their screens directly.
        startHome("token-10001");
        for (Object o : home.getJSONArray("mall_new")) {
            JSONObject entrance = (JSONObject) o;
            JSONObject params = entrance.getJSONObject("params");
            if ("mall".equals(entrance.getString("action"))) {
                continue; // MallTest follows a mall: GET_SINGLE_MALL_URL, then its WebActivity
            }
            // Entrances are found by their visible name, not by position in the grid.
            tap(R.id.rv_tab_home_entrance, entrance.getString("name"));
            switch (entrance.getString("action")) {
                case "taobao":
                    next(NewYouActivity.class);
                    break;
                case "category":
                    // The category entrance switches to a fragment inside MainActivity instead of
                    // starting a screen; pending transactions run first so the fragment's hidden
                    // state is current.
                    assertNull(shadowOf(main).getNextStartedActivity());
                    main.getSupportFragmentManager().executePendingTransactions();
                    assertEquals(false, CategoryFragment.getInstance().isHidden());
                    main.findViewById(R.id.textview_tab1).performClick();
                    break;
                case "hui_activity_list":
                    assertActivityList(next(ActivityListActivity.class), params);
                    break;
                case "h5":
                    assertWebPage(next(WebJsActivity.class), entrance.getString("name"), params.getString("url"));
                    break;
                default:
                    // Every action not handled above must be "more"; any other value fails here.
                    assertEquals("more", entrance.getString("action"));
                    next(MallActivity.class);
            }
        }
    }

    @Test
    public void entrancesThatNeedLoginAskAGuestToLogIn() throws InterruptedException {
        startHome("");
        // For a guest, both of these named entrances must show the login prompt and start no
        // screen.
        for (String name : new String[]{"京东商城", "更多商城"}) {
            tap(R.id.rv_tab_home_entrance, name);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("您还未登录账号,是否登录?", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
            assertNull(shadowOf(main).getNextStartedActivity());
            dialog.dismiss();
        }
    }

    @Test
    public void newsPullNewIndexActivitiesAndActivityBlocksOpenTheirScreens() throws InterruptedException {
        startHome("");
        ViewGroup news = main.findViewById(R.id.nv_tab_home_letters);
        JSONArray express = home.getJSONArray("express_news");
        for (int i = 0; i < express.size(); i++) {
            // Strip children are matched to express_news by index, and each must open
            // BulletinActivity with that item's app_url.
            news.getChildAt(i).performClick();
            assertEquals(express.getJSONObject(i).getString("app_url"), next(BulletinActivity.class).getBundleExtra("bundle").getString("url"));
        }
        main.findViewById(R.id.tv_tab_home_letters_more).performClick();
        next(Newspaper.class);

        main.findViewById(R.id.img_tab_home_activity).performClick();
        JSONObject pullNew = home.getJSONObject("pull_new_activity");
        assertWebPage(next(WebJsActivity.class), pullNew.getString("title"), pullNew.getString("url"));

        JSONArray index = home.getJSONArray("index_activity");
        for (int i = 0; i < index.size(); i++) {
            // item returns a holder only for a laid-out position; for any other position,
            // findViewHolderForAdapterPosition gives null and the call throws.
            item(R.id.rv_tab_home_activity, i).performClick();
            JSONObject params = index.getJSONObject(i).getJSONObject("params");
            switch (index.getJSONObject(i).getString("action")) {
                // senior_activity opens CategoryActivity with the type, the title as categoryName
                // and the fixed tag "activity".
                case "senior_activity":
                    Bundle b = next(CategoryActivity.class).getBundleExtra("bundle");
                    assertEquals(params.getString("type"), b.getString("type"));
                    assertEquals(params.getString("title"), b.getString("categoryName"));
                    assertEquals("activity", b.getString("tag"));
                    break;
                case "hui_activity_list":
                    assertActivityList(next(ActivityListActivity.class), params);
                    break;
                default:
                    assertWebPage(next(WebJsActivity.class), params.getString("title"), params.getString("url"));
            }
        }

        // Only the first special is checked: its block image opens the activity list, and the
        // image of its first nested product opens that product.
        JSONObject special = data.getJSONArray("specials").getJSONObject(0);
        item(R.id.rv_tab_home_other_activity, 0).findViewById(R.id.img_tab_home_activity_item).performClick();
        Bundle b = next(ActivityListActivity.class).getBundleExtra("bundle");
        assertEquals(special.getString("category_id"), b.getString("categoryId"));
        assertEquals(special.getString("sub_thumb"), b.getString("imgUrl"));
        assertEquals(special.getString("category_name"), b.getString("titleName"));
        RecyclerView products = item(R.id.rv_tab_home_other_activity, 0).findViewById(R.id.rv_tab_home_activity_item);
        products.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_tab_home_activity_item).performClick();
        assertEquals(special.getJSONArray("product_ids").getString(0), next(ProductDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void lastActivityDialogOpensItsPageOnce() throws InterruptedException {
        // No token and no stored "activityid", unlike startHome, so the last pop-up's dialog is
        // shown.
        SharedPreferencesUtil.putToken("");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApi.await(() -> ShadowDialog.getLatestDialog() != null);
        JSONArray popups = data.getJSONArray("popup_activities");
        JSONObject last = popups.getJSONObject(popups.size() - 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.img_dialog_new_home_activity).performClick();
        assertWebPage(next(WebJsActivity.class), last.getString("activity_title"), last.getString("activity_http"));
        // After the image tap, the dialog must be closed rather than left over the page.
        assertEquals(false, ShadowDialog.getLatestDialog().isShowing());
    }

    private int count(int list) {
        RecyclerView rv = main.findViewById(list);
        return rv == null || rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private View item(int list, int position) {
        RecyclerView rv = main.findViewById(list);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Only the grid's current children are searched, so an entrance that is not laid out raises
     * the AssertionError below.
     */
    private void tap(int list, String name) {
        RecyclerView rv = main.findViewById(list);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View cell = rv.getChildAt(i);
            if (name.equals(((TextView) cell.findViewById(R.id.tv_tab_home_entrance_item)).getText().toString())) {
                cell.findViewById(R.id.rl_tab_home_entrance_item).performClick();
                return;
            }
        }
        throw new AssertionError("no entrance " + name);
    }

    /** The page of the banner's pager that is on screen. */
    private static View shown(ViewPager pager) {
        // A fixed 320 by 100 layout gives the pages real left edges; at item 2, scrollX is 640,
        // and the child whose left is 640 is returned.
        pager.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 320, 100);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    private Intent next(Class<?> screen) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void assertWebPage(Intent intent, String title, String url) {
        Bundle b = intent.getBundleExtra("bundle");
        assertEquals(title, b.getString("title"));
        assertEquals(url, b.getString("context"));
        // The default of -1 makes a missing "type" fail instead of reading as 0.
        assertEquals(0, b.getInt("type", -1));
    }

    /**
     * The params keys are renamed for the list screen: activity_id becomes categoryId,
     * activity_image becomes imgUrl and activity_title becomes titleName.
     */
    private static void assertActivityList(Intent intent, JSONObject params) {
        Bundle b = intent.getBundleExtra("bundle");
        assertEquals(params.getString("activity_id"), b.getString("categoryId"));
        assertEquals(params.getString("activity_image"), b.getString("imgUrl"));
        assertEquals(params.getString("activity_title"), b.getString("titleName"));
    }
}
