/*
 * Checks the activity list screen reached from a home entry. One test takes the first "mall_new"
 * entry of the home data whose action is "hui_activity_list" and opens the screen with that
 * entry's params. It then checks the title, the header height, the products listed by the matching
 * special and a tap on an item. The other test opens the screen for an id the server does not know
 * and expects its message and an empty list. Both build the screen through open(), with the same
 * bundle keys the home entries use.
 */
package com.fenvonix.app.youhui.newHome.page;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fenvonix.app.youhui.MainActivity;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.TestApi;
import com.fenvonix.app.youhui.newHome.adapter.RecommendedDailyAdapter;
import com.fenvonix.app.youhui.newHome.entity.ProductEntity;
import com.fenvonix.app.youhui.utils.GetData;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** An activity list opened from a home entry – its header image and the activity's products. */
@RunWith(RobolectricTestRunner.class)
public class ActivityListActivityTest {
    /**
     * Records held by TestApi.SERVER, read to pick the entry and to compute the expected product
     * ids.
     */
    private final JSONObject data = TestApi.SERVER.data();

    /** The app as a user has it when a home entry is tapped: the home feed shown. */
    @Before
    public void startTheApp() throws InterruptedException {
        MainActivity main = TestApi.main().get();
    }

    @Test
    public void showsTheHeaderAndTheActivitysProducts() throws InterruptedException {
        // Only the first entry with this action is used; get() throws if there is none.
        JSONObject params = data.getJSONObject("home_colligate").getJSONArray("mall_new").stream().map(o -> (JSONObject) o)
                .filter(e -> "hui_activity_list".equals(e.getString("action"))).findFirst().get().getJSONObject("params");
        ActivityListActivity screen = open(params.getString("activity_id"), params.getString("activity_image"), params.getString("activity_title"));
        assertEquals(params.getString("activity_title"), ((TextView) screen.findViewById(R.id.tv_base_title_name)).getText().toString());
        // The header is two fifths of the screen width, with integer division first. A 1080 px
        // width gives 1080 / 5 * 2 = 432.
        assertEquals(GetData.getScreenWidth() / 5 * 2, screen.findViewById(R.id.img_activity_list).getLayoutParams().height);

        RecyclerView list = screen.findViewById(R.id.rv_activity_list);
        RecommendedDailyAdapter products = (RecommendedDailyAdapter) list.getAdapter();
        TestApi.await(() -> products.getData().size() > 0);
        // The products come from the "specials" record whose category_id equals the entry's
        // activity_id.
        JSONObject special = data.getJSONArray("specials").stream().map(o -> (JSONObject) o)
                .filter(s -> params.getString("activity_id").equals(s.getString("category_id"))).findFirst().get();
        List<String> ids = products.getData().stream().map(ProductEntity.ResponseDataBean.ListsBean::getProduct_id).collect(Collectors.toList());
        // fastjson's JSONArray is a List, so equals compares the listed ids and the shown ids
        // element by element, in order.
        assertEquals(special.getJSONArray("product_ids"), ids);

        // The tap goes to the product's inner layout, not to the row itself, and uses the second
        // item so that the id check depends on position.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_tab_home_product).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(ids.get(1), detail.getStringExtra("id"));
    }

    @Test
    public void anActivityTheServerDoesNotKnowShowsItsMessage() throws InterruptedException {
        ActivityListActivity screen = open("599", "", "已结束的活动");
        // The message comes as a toast after loading, so the test waits for that text rather than
        // checking once.
        TestApi.await(() -> "活动不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.rv_activity_list)).getAdapter().getItemCount());
    }

    /** The screen as the home entries start it. */
    private static ActivityListActivity open(String id, String image, String title) {
        // The bundle goes under the "bundle" extra, with the keys categoryId, imgUrl and
        // titleName.
        Bundle b = new Bundle();
        b.putString("categoryId", id);
        b.putString("imgUrl", image);
        b.putString("titleName", title);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityListActivity.class).putExtra("bundle", b);
        return Robolectric.buildActivity(ActivityListActivity.class, intent).setup().get();
    }
}
