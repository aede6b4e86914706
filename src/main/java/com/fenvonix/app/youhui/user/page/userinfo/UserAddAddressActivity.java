/*
 * Lets the user create a delivery address and posts it to the server. The name and mobile fields
 * can be typed or filled from a picked contact, which needs the READ_CONTACTS permission and uses
 * request code 1 for both the permission prompt and the picker result. The region comes from a
 * three-level bottom-dialog selector whose levels are each loaded by a district request; the
 * chosen region ids are kept in codelist. On submit, isnull validates the form, then add posts the
 * fields and finishes the activity when the server reports no error.
 */
package com.fenvonix.app.youhui.user.page.userinfo;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.homepage.entity.SetBean;
import com.fenvonix.app.youhui.user.entity.CityListBean;
import com.fenvonix.app.youhui.user.entity.ContactBen;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;
import com.fenvonix.app.youhui.utils.jdaddressselector.BottomDialog;
import com.fenvonix.app.youhui.utils.jdaddressselector.DataProvider;
import com.fenvonix.app.youhui.utils.jdaddressselector.ISelectAble;
import com.fenvonix.app.youhui.utils.jdaddressselector.SelectedListener;
import com.fenvonix.app.youhui.utils.jdaddressselector.Selector;

import java.util.ArrayList;
import java.util.List;

public class UserAddAddressActivity extends BaseActivity implements View.OnClickListener {

    EditText lxr_name, lxr_mb;
    TextView lxr_city, lxr_address;
    /**
     * Read by getCity when it builds the district request, so provideData must set it before each
     * getCity call.
     */
    String parent_code = "";
    /**
     * Region ids in selection order; add reads indexes 0, 1 and 2 as province, city and area.
     */
    List<Integer> codelist = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_useraddaddress;
    }

    @Override
    public void initView() {
        setTitle("新建地址");
        lxr_name = (EditText) findViewById(R.id.lxr_name);
        lxr_mb = (EditText) findViewById(R.id.lxr_mb);
        lxr_city = (TextView) findViewById(R.id.lxr_city);
        lxr_address = (TextView) findViewById(R.id.lxr_address);
        findViewById(R.id.linkman).setOnClickListener(this);
        findViewById(R.id.layout_diqu).setOnClickListener(this);
        findViewById(R.id.add).setOnClickListener(this);
    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linkman:
                // Without the permission, the picker is opened from onRequestPermissionsResult
                // once it is granted.
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.READ_CONTACTS}, 1);
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.layout_diqu:
                // Cleared so a new selection does not start from the parent code left by an
                // earlier one.
                parent_code = "";
                showDialog1();
                break;
            case R.id.add:
                // isnull returns true only when every field passes; any exception thrown while add
                // builds the request is caught and printed, for example codelist holding fewer
                // than three ids.
                if(isnull()) {
                    try {
                        add();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                break;
        }
    }


    /**
     * Reads the picked contact's display name and a mobile number into a ContactBen. Returns null
     * when the HAS_PHONE_NUMBER column cannot be read, and a bean with null fields when the
     * contact has no phone number.
     */
    private ContactBen getContactPhone(Cursor cursor, Context context) {
        ContactBen vo = new ContactBen();
        // 取得电话号码(可能存在多个号码)
        int phoneColumn = cursor
                .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER);
        int phoneNum = 0;
        try {
            phoneNum = cursor.getInt(phoneColumn);
        } catch (Exception e) {
            return null;
        }
        // A count of zero leaves both name and phone null, so the caller fills no field.
        if (phoneNum > 0) {
            // 获得联系人的ID号
            int idColumn = cursor.getColumnIndex(ContactsContract.Contacts._ID);
            String contactId = cursor.getString(idColumn);
            // 获得联系人姓名
            int displayNameColumn = cursor
                    .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
            vo.name = cursor.getString(displayNameColumn);
            // 获取联系人电话号码的URI
            Uri phoneUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
            // 调用ContentResolver的query方法
            Cursor phones = context.getContentResolver().query(phoneUri, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId},
                    null);
            // Phone rows are queried by CONTACT_ID, so every number of the contact is visited.
            if (phones.moveToFirst()) {
                // 遍历所有电话号码
                for (; !phones.isAfterLast(); phones.moveToNext()) {
                    int index = phones
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    int typeindex = phones
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE);
                    int phone_type = phones.getInt(typeindex);
                    String phoneNumber = phones.getString(index);
                    // Type 2 is Phone.TYPE_MOBILE; other number types are skipped, and if there
                    // are several mobile numbers the last one read wins.
                    if (phone_type == 2) {
                        vo.phone = phoneNumber;
                    }
                }
                // The cursor is only closed when it has at least one row.
                if (!phones.isClosed()) {
                    phones.close();
                }
            }
        }
        return vo;
    }

    private void showDialog1() {
        // Three levels: province, city and area.
        Selector selector = new Selector(this, 3);
        selector.setDataProvider(new DataProvider() {
            @Override
            public void provideData(int currentDeep, int preId,
                                    DataProvider.DataReceiver receiver) {
                // Depths 1 and 2 load the children of the item chosen at the previous level, and
                // any other depth sends an empty parent code; for example, choosing an item with
                // id 11 at the first level sets parent_code to "11" before the next list loads.
                if (currentDeep == 1) {
                    parent_code = String.valueOf(preId);
                    getCity(receiver);
                } else if (currentDeep == 2) {
                    parent_code = String.valueOf(preId);
                    getCity(receiver);
                } else {
                    parent_code = "";
                    getCity(receiver);
                }
            }
        });
        selector.setSelectedListener(new SelectedListener() {
            @Override
            public void onAddressSelected(ArrayList<ISelectAble> selectAbles) {
                // Names are joined with a trailing space each, so "A", "B" and "C" show as "A B C
                // ".
                String result = "";
                // A fresh list replaces the old one, so ids from an earlier selection are not
                // kept.
                codelist = new ArrayList<>();
                for (ISelectAble selectAble : selectAbles) {
                    result += selectAble.getName() + " ";
                    codelist.add(selectAble.getId());
                }
                lxr_city.setText(result);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        dialog = new BottomDialog(this);
        dialog.init(this, selector);
        dialog.show();
    }

    /**
     * Assigned in showDialog1 and dismissed by the selection listener once all levels are chosen.
     */
    BottomDialog dialog;

    /**
     * Posts the current parent_code to the district endpoint and hands the parsed items to the
     * selector's receiver. On a server error the message is shown and receiver.send is not called.
     */
    private void getCity(final DataProvider.DataReceiver receiver) {
        OkGo.<String>post(BlueCall.district).tag(this).params("parent_code", parent_code).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                final CityListBean info = JSON.parseObject(response.body(), CityListBean.class);
                // A null error code is the success case throughout these screens.
                if (info.getError_code() == null) {
                    final ArrayList<ISelectAble> data = new ArrayList<>();
                    for (int j = 0; j < info.getResponse_data().size(); j++) {
                        // Copied to a final local so each anonymous item keeps its own index.
                        final int finalJ = j;
                        data.add(new ISelectAble() {
                            @Override
                            public String getName() {
                                return info.getResponse_data().get(finalJ).getName();
                            }

                            @Override
                            public int getId() {
                                // The server's code string is parsed to an int; this id becomes
                                // the next level's preId and ends up in codelist.
                                return Integer.valueOf(info.getResponse_data().get(finalJ).getCode());
                            }

                            @Override
                            public Object getArg() {
                                return this;
                            }
                        });
                    }
                    receiver.send(data);
                } else {
                    IHDUtils.showMessage(info.getError_msg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                IHDUtils.showNetErrorMessage();
            }
        });
    }

    /**
     * Sends the address with the three region ids from codelist and the stored access token; on
     * success it shows a confirmation and closes, so the list screen reloads in its onResume.
     */
    private void add() {
        OkGo.<String>post(BlueCall.add_daaress).tag(this)
                .params("mobile", lxr_mb.getText().toString())
                .params("province_id", codelist.get(0))
                .params("city_id", codelist.get(1))
                .params("area_id", codelist.get(2))
                .params("address", lxr_address.getText().toString())
                .params("name", lxr_name.getText().toString())
                .params("access_token", SharedPreferencesUtil.getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        final SetBean info = JSON.parseObject(response.body(), SetBean.class);
                        if (info.getError_code() == null) {
                            IHDUtils.showMessage("新建地址成功");
                            finish();
                        } else {
                            IHDUtils.showMessage(info.getError_msg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        IHDUtils.showNetErrorMessage();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK && data != null) {
                    // 获得联系人的数据Uri
                    Uri contactData = data.getData();
                    // The cursor is moved to the first row because getContactPhone reads columns
                    // directly without moving it.
                    Cursor c = managedQuery(contactData, null, null, null, null);
                    c.moveToFirst();
                    // 获得联系人信息
                    ContactBen infobean = getContactPhone(c, this);
                    // A null result becomes an empty bean so the null checks below simply skip
                    // both fields.
                    if (infobean == null) {
                        infobean = new ContactBen();
                    }
                    if (infobean.name != null) {
                        lxr_name.setText("" + infobean.name);
                    }
                    if (infobean.phone != null) {
                        lxr_mb.setText("" + infobean.phone);
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // On grant the picker opens at once, so the user does not have to tap the
                    // contact button again.
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(intent, 1);
                } else {
                    IHDUtils.showMessage("获取联系人的权限申请失败");
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Checks name, mobile, region and detailed address in that order and shows the message for the
     * first empty one. Returns true only when all pass.
     */
    private boolean isnull(){
        if (TextUtils.isEmpty(lxr_name.getText().toString())){
            IHDUtils.showMessage("请输入您的收货人姓名...");
            return false;
        }
        if (TextUtils.isEmpty(lxr_mb.getText().toString())){
            IHDUtils.showMessage("请输入您的联系方式...");
            return false;
        }
        // Region text alone is not enough; at least one id must have been selected.
        if (TextUtils.isEmpty(lxr_city.getText().toString())||codelist.size()==0){
            IHDUtils.showMessage("请输入您的所在地区...");
            return false;
        }
        if (TextUtils.isEmpty(lxr_address.getText().toString())){
            IHDUtils.showMessage("请输入您的详细地址...");
            return false;
        }
        return true;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity so their callbacks do not run against a
        // destroyed screen.
        OkGo.getInstance().cancelTag(this);
    }

}
