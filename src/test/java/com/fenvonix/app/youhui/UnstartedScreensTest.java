/*
 * Builds the screens and fragments that no other code starts, each through Robolectric's full
 * lifecycle, and checks what they show against the fake API server's data. The activities are
 * checked for a title, a back control that finishes the screen, and a button in the layout.
 * Fragments are attached to a bare FragmentActivity by host, and their lists are awaited with
 * TestApi.await because they fill only once the server answers. records reads the server's JSON
 * arrays for user 10025, whose token is stored before the fragments load, so each expectation
 * comes from the same data the server answers with.
 */
package com.fenvonix.app.youhui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fenvonix.app.youhui.attention.adapter.AttentionListAdapter;
import com.fenvonix.app.youhui.attention.entity.AttentionListBean;
import com.fenvonix.app.youhui.attention.fragment.AttentionFragment;
import com.fenvonix.app.youhui.homepage.page.AuctionActivity;
import com.fenvonix.app.youhui.homepage.page.MessageSetActivity;
import com.fenvonix.app.youhui.report.fragment.MyPagerFragment;
import com.fenvonix.app.youhui.user.fragment.EvaluateCenterFragment;
import com.fenvonix.app.youhui.user.page.TestActivity;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.util.Collections;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The screens and fragments that nothing in the app starts or creates, started as Android does and added to a plain host. */
@RunWith(RobolectricTestRunner.class)
public class UnstartedScreensTest {
    /**
     * The server's live JSON data, so expected values follow whatever the server currently holds.
     */
    private final JSONObject data = TestApi.SERVER.data();

    @Test
    public void screensOpenWithTheirLayoutsAndFragmentsShowTheUsersData() throws InterruptedException {
        AuctionActivity auction = Robolectric.buildActivity(AuctionActivity.class).setup().get();
        assertEquals("抢购", ((TextView) auction.findViewById(R.id.tv_base_title_name)).getText().toString());
        // The first child of the layout's root is clicked, and the screen must then be finishing.
        MessageSetActivity messageSet = Robolectric.buildActivity(MessageSetActivity.class).setup().get();
        ((ViewGroup) ((ViewGroup) messageSet.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        assertTrue(messageSet.isFinishing());
        assertNotNull(Robolectric.buildActivity(TestActivity.class).setup().get().findViewById(R.id.btn_test_1));

        // The token has to be stored before the fragment is hosted, so that its request runs as
        // user 10025, the same user records filters on.
        SharedPreferencesUtil.putToken("token-10025");
        AttentionFragment attention = host(new AttentionFragment());
        AttentionListAdapter follows = (AttentionListAdapter) ((RecyclerView) attention.getView().findViewById(R.id.rv_main_attention)).getAdapter();
        TestApi.await(() -> follows.getData().size() > 0);
        // The server keeps follows in stored order and the adapter is expected to show them newest
        // first, so the expected ids are reversed: stored [a, b, c] must be listed as [c, b, a].
        List<String> newestFirst = records("follows", r -> r.getString("product_id"));
        Collections.reverse(newestFirst);
        assertEquals(newestFirst,
                follows.getData().stream().map(AttentionListBean.ResponseDataBean.ListsBean::getProduct_id).collect(Collectors.toList()));

        ListView trades = host(EvaluateCenterFragment.newInstance(null, 0)).getView().findViewById(R.id.evaluate_listView);
        TestApi.await(() -> trades.getAdapter() != null);
        // Only trade records whose money_type is "1" count, so the evaluate list's row count must
        // equal the number of this user's records with that type.
        assertEquals(records("trade_records", r -> r.getString("money_type")).stream().filter("1"::equals).count(), trades.getAdapter().getCount());

        // With 3 as its last argument the fragment is expected to show this fixed message text.
        MyPagerFragment pager = host(MyPagerFragment.newInstance(null, "", 3));
        assertEquals("升级奖励", ((TextView) pager.getView().findViewById(R.id.tv_msg)).getText().toString());
    }

    /**
     * Each call sets up a new FragmentActivity and adds the fragment to android.R.id.content with
     * commitNow, so the fragment's view already exists when host returns.
     */
    private static <T extends Fragment> T host(T fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * Keeps the records of user 10025 from the named array, in stored order, and maps each through
     * field; a record without user_id is left out.
     */
    private List<String> records(String key, Function<JSONObject, String> field) {
        return data.getJSONArray(key).stream().map(o -> (JSONObject) o).filter(r -> "10025".equals(r.getString("user_id"))).map(field).collect(Collectors.toList());
    }
}
