/*
 * Tests the address book screens against the shared server data. UserAddressActivity works in two
 * modes chosen by the "tag" extra. With "2", opened from the profile, it manages the list:
 * default, delete, add and edit. With "1" it picks an address and returns it with result 101. The
 * list arrives from the server, so tests wait on the adapter with TestApi.await. They check
 * changes both on screen and in the server's addresses array through record and mine. pickRegion
 * drives the province, city and area selector dialog that the add and edit forms both use.
 */
package com.fenvonix.app.youhui.user.page.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.TestApi;
import com.fenvonix.app.youhui.user.entity.AddressItemBean;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserAddressActivityTest {
    /**
     * The live server data, read to confirm what the app wrote.
     */
    private final JSONObject data = TestApi.SERVER.data();

    @Test
    public void manageListSetsTheDefaultAndDeletesAfterConfirm() throws Exception {
        SharedPreferencesUtil.putToken("token-10004");
        // The profile screen's address row starts the list with tag "2".
        UserInfoActivity info = UserInfoActivityTest.profile();
        info.findViewById(R.id.tv_userinfo_address).performClick();
        Intent manage = shadowOf(info).getNextStartedActivity();
        assertEquals("2", manage.getStringExtra("tag"));
        UserAddressActivity list = Robolectric.buildActivity(UserAddressActivity.class, manage).setup().get();
        ListView rows = list.findViewById(R.id.address_list);
        // Waits for the adapter and for user 10004's two addresses. getView with a null
        // convertView builds a fresh row from the current item.
        TestApi.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        View second = rows.getAdapter().getView(1, null, rows);
        assertEquals("李四", ((TextView) second.findViewById(R.id.name)).getText().toString());
        assertEquals("浙江省 杭州市 西湖区 文三路2号", ((TextView) second.findViewById(R.id.address)).getText().toString());

        second.findViewById(R.id.addressmoren).performClick();
        // The default change waits on a server reply, so the test polls the adapter's item. On the
        // server, record 1 loses the default and record 2 gains it.
        TestApi.await(() -> "1".equals(((AddressItemBean) rows.getAdapter().getItem(1)).getIs_default()));
        assertEquals("0", record("1").getString("is_default"));
        assertEquals("1", record("2").getString("is_default"));
        // A freshly built row for position 1 shows the default toggle selected.
        assertTrue(rows.getAdapter().getView(1, null, rows).findViewById(R.id.addressmoren).isSelected());

        // Deleting the first row only asks for confirmation. Only after sure does server record 1
        // disappear and the adapter shrink to one row.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.item_del).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定删除地址?", ((TextView) confirm.findViewById(R.id.tv_message)).getText().toString());
        confirm.findViewById(R.id.sure).performClick();
        TestApi.await(() -> rows.getAdapter().getCount() == 1);
        assertEquals(null, record("1"));

        // back(null) in manage mode still sets result 101, carrying the remaining address, id 2.
        list.back(null);
        assertEquals(101, shadowOf(list).getResultCode());
        assertEquals("2", ((AddressItemBean) shadowOf(list).getResultIntent().getSerializableExtra("address")).getId());
    }

    @Test
    public void pickerReturnsTheTappedAddress() throws Exception {
        SharedPreferencesUtil.putToken("token-10005");
        // Tag "1" opens the list in picker mode.
        UserAddressActivity list = listScreen("1").get();
        ListView rows = list.findViewById(R.id.address_list);
        TestApi.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        // Tapping row 0 sets result 101 with that row's address and finishes the screen. The
        // expected value assumes row 0 is user 10005's first server record.
        rows.performItemClick(null, 0, 0);
        assertEquals(101, shadowOf(list).getResultCode());
        AddressItemBean picked = (AddressItemBean) shadowOf(list).getResultIntent().getSerializableExtra("address");
        assertEquals(mine("10005").get(0).getString("address"), picked.getAddress());
        assertTrue(list.isFinishing());
    }

    @Test
    public void newAddressPicksTheRegionLevelsAndIsInTheNextList() throws Exception {
        SharedPreferencesUtil.putToken("token-10005");
        ActivityController<UserAddressActivity> controller = listScreen("2");
        UserAddressActivity list = controller.get();
        list.findViewById(R.id.add_address).performClick();
        // The add form is built from the intent the add button started.
        UserAddAddressActivity add = Robolectric.buildActivity(UserAddAddressActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.lxr_name)).setText("赵六");
        ((EditText) add.findViewById(R.id.lxr_mb)).setText("13600136007");
        pickRegion(add, "广东省", "深圳市", "福田区");
        // The shown region is each of the three names followed by a space, hence the trailing
        // space.
        assertEquals("广东省 深圳市 福田区 ", ((TextView) add.findViewById(R.id.lxr_city)).getText().toString());
        ((TextView) add.findViewById(R.id.lxr_address)).setText("深南大道6号");
        add.findViewById(R.id.add).performClick();
        // The form finishes only after the server replies, so the test waits for isFinishing
        // before reading the toast.
        TestApi.await(add::isFinishing);
        assertEquals("新建地址成功", ShadowToast.getTextOfLatestToast());
        JSONObject saved = mine("10005").stream().filter(a -> "深南大道6号".equals(a.getString("address"))).findFirst().get();
        // The saved record carries the area_id of the last level picked, and is_default stays "0".
        assertEquals("440304", saved.getString("area_id"));
        assertEquals("0", saved.getString("is_default"));

        // Pausing and resuming the list makes it reload, and the new name must then appear.
        controller.pause().resume();
        ListView rows = list.findViewById(R.id.address_list);
        TestApi.await(() -> names(rows.getAdapter()).contains("赵六"));
    }

    @Test
    public void editChangesTheAddressInTheNextList() throws Exception {
        SharedPreferencesUtil.putToken("token-10005");
        ActivityController<UserAddressActivity> controller = listScreen("2");
        UserAddressActivity list = controller.get();
        ListView rows = list.findViewById(R.id.address_list);
        TestApi.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        // Edits whichever address comes first and keeps its id to look up the server record.
        String id = ((AddressItemBean) rows.getAdapter().getItem(0)).getId();
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.item_res).performClick();
        UserReviseAddressActivity edit = Robolectric.buildActivity(UserReviseAddressActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // Before any change, the edit form shows the record's area_name in res_city.
        assertEquals(record(id).getString("area_name"), ((TextView) edit.findViewById(R.id.res_city)).getText().toString());
        // nanoTime mod 1000 gives a street that likely differs from earlier runs on the shared
        // data, so the equality checks below point to this edit.
        String street = "新地址" + System.nanoTime() % 1000 + "号";
        ((TextView) edit.findViewById(R.id.res_address)).setText(street);
        pickRegion(edit, "浙江省", "杭州市", "滨江区");
        edit.findViewById(R.id.res_add).performClick();
        TestApi.await(edit::isFinishing);
        assertEquals("编辑地址成功", ShadowToast.getTextOfLatestToast());
        assertEquals(street, record(id).getString("address"));
        // The saved area_name joins the three names with single spaces and has no trailing space,
        // unlike the add form's shown text.
        assertEquals("浙江省 杭州市 滨江区", record(id).getString("area_name"));

        controller.pause().resume();
        TestApi.await(() -> street.equals(((AddressItemBean) rows.getAdapter().getItem(0)).getAddress()));
    }

    @Test
    public void newAddressFormNamesTheFirstEmptyField() throws Exception {
        SharedPreferencesUtil.putToken("token-10005");
        // Counted first to prove that no rejected save reached the server.
        int before = data.getJSONArray("addresses").size();
        UserAddAddressActivity add = Robolectric.buildActivity(UserAddAddressActivity.class).setup().get();
        View save = add.findViewById(R.id.add);
        // Each save checks the fields in order (name, phone, region, detail) and toasts about the
        // first empty one. Filling one field moves the message on to the next.
        save.performClick();
        assertEquals("请输入您的收货人姓名...", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.lxr_name)).setText("钱七");
        save.performClick();
        assertEquals("请输入您的联系方式...", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.lxr_mb)).setText("13600136008");
        save.performClick();
        assertEquals("请输入您的所在地区...", ShadowToast.getTextOfLatestToast());
        pickRegion(add, "浙江省", "杭州市", "西湖区");
        save.performClick();
        assertEquals("请输入您的详细地址...", ShadowToast.getTextOfLatestToast());
        assertEquals(before, data.getJSONArray("addresses").size());
    }

    private static ActivityController<UserAddressActivity> listScreen(String tag) {
        // An explicit intent with the tag extra, fully set up so the list request starts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserAddressActivity.class).putExtra("tag", tag);
        return Robolectric.buildActivity(UserAddressActivity.class, intent).setup();
    }

    /** Opens the region selector of the form and taps the province, city and area as they arrive. */
    private static void pickRegion(Activity form, String... names) throws InterruptedException {
        // The selector is a dialog whose one list shows a single level at a time. Each name is
        // awaited because each level loads after the previous tap, then clicked at its index.
        form.findViewById(R.id.layout_diqu).performClick();
        ListView levels = ShadowDialog.getLatestDialog().findViewById(R.id.lv_selector);
        for (String name : names) {
            TestApi.await(() -> names(levels.getAdapter()).contains(name));
            levels.performItemClick(null, names(levels.getAdapter()).indexOf(name), 0);
        }
    }

    private static List<String> names(ListAdapter adapter) {
        List<String> names = new java.util.ArrayList<>();
        // A null adapter yields an empty list, so await can poll before the adapter is set.
        // AddressItemBean rows give their name, and region items give their toString.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            names.add(item instanceof AddressItemBean ? ((AddressItemBean) item).getName() : item.toString());
        }
        return names;
    }

    private JSONObject record(String id) {
        // Returns null when no address has that id, as after a deletion.
        return data.getJSONArray("addresses").stream().map(o -> (JSONObject) o).filter(a -> id.equals(a.getString("id"))).findFirst().orElse(null);
    }

    private List<JSONObject> mine(String user) {
        // The user's addresses, in server order.
        return data.getJSONArray("addresses").stream().map(o -> (JSONObject) o).filter(a -> user.equals(a.getString("user_id"))).collect(Collectors.toList());
    }
}
