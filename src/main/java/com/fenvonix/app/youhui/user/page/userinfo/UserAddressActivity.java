/*
 * Shows the user's saved addresses and lets them add, edit, delete or make one the default. The
 * list is loaded from the server on every onResume, so returning from the add or edit screen
 * refreshes it; after a default change or a delete it is reloaded in place into the same list
 * object the adapter holds. When the intent extra "tag" is "1", tapping a row returns that address
 * with result code 101. Leaving by the back button or back view also returns the address with code
 * 101 when exactly one is saved.
 */
package com.fenvonix.app.youhui.user.page.userinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.abase.OldBaseActivity;
import com.fenvonix.app.youhui.homepage.entity.SetBean;
import com.fenvonix.app.youhui.user.entity.AddressItemBean;
import com.fenvonix.app.youhui.user.entity.AddressListBean;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;
import com.fenvonix.app.youhui.utils.dialogUtils.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class UserAddressActivity extends OldBaseActivity {

    ListView address_list;
    AddressAdapter adapter;
    /**
     * Holds the "tag" intent extra; it decides whether tapping a row returns the address to the
     * caller.
     */
    String tag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_useraddress);
        initView();
        tag = getIntent().getStringExtra("tag");
        findViewById(R.id.add_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No result is expected; the list refreshes in onResume when this screen is shown
                // again.
                Intent intent = new Intent(UserAddressActivity.this, UserAddAddressActivity.class);
                startActivity(intent);
            }
        });
        address_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if ("1".equals(tag)) {
                    // The adapter's item at the tapped position is the AddressItemBean placed in
                    // the result.
                    AddressItemBean data = (AddressItemBean) adapterView.getItemAtPosition(position);
                    Intent intent = new Intent();
                    intent.putExtra("address", data);
                    setResult(101, intent);
                    finish();
                }
            }
        });
    }

    private void initView() {
        address_list = (ListView) findViewById(R.id.address_list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Mode 1 rebuilds the adapter around the newly fetched list.
        getData(1);
    }

    /**
     * Shared between the adapter and the back handlers; mode 2 of getData edits this same list so
     * the adapter sees the change.
     */
    List<AddressItemBean> data = new ArrayList<>();

    /**
     * The parameter tag shadows the field; it picks between building a new adapter (1) and
     * refreshing the existing one (any other value).
     */
    private void getData(final int tag) {
        OkGo.<String>post(BlueCall.address_lists).tag(this)
                .params("access_token", SharedPreferencesUtil.getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        final AddressListBean info = JSON.parseObject(response.body(), AddressListBean.class);
                        if (info.getError_code() == null) {
                            if (tag == 1) {
                                data = info.getResponse_data().getLists();
                                adapter = new AddressAdapter(UserAddressActivity.this, 1, data);
                                address_list.setAdapter(adapter);
                            } else {
                                data.clear();
                                data.addAll(info.getResponse_data().getLists());
                                adapter.notifyDataSetChanged();
                            }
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
     * Marks the address with this id as default on the server, then reloads the list so the
     * selected marker moves.
     */
    private void setDefault(final String id) {
        OkGo.<String>post(BlueCall.set_default).tag(this).params("id", id).params("access_token", SharedPreferencesUtil.getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        final SetBean info = JSON.parseObject(response.body(), SetBean.class);
                        if (info.getError_code() == null) {
                            getData(2);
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
     * Deletes the address with this id on the server, then reloads the list in place.
     */
    private void delete(final String id) {
        OkGo.<String>post(BlueCall.delete_daaress).tag(this)
                .params("id", id)
                .params("access_token", SharedPreferencesUtil.getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        final SetBean info = JSON.parseObject(response.body(), SetBean.class);
                        if (info.getError_code() == null) {
                            getData(2);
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
    protected void onDestroy() {
        super.onDestroy();
        // Cancels this activity's pending requests so no callback updates a destroyed screen.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * With exactly one saved address, that address is handed back with code 101 even though none
     * was tapped.
     */
    public void back(View view) {
        if (data.size() == 1) {
            Intent intent = new Intent();
            intent.putExtra("address", data.get(0));
            setResult(101, intent);
        }
        finish();
    }

    /**
     * Binds each address to item_addresslist and wires the default, edit and delete buttons of
     * each row.
     */
    public class AddressAdapter extends ArrayAdapter<AddressItemBean> {
        private LayoutInflater inflater;

        public AddressAdapter(Context context, int textViewResourceId, List<AddressItemBean> objects) {
            // The resource id passed here is not used for inflation, because getView inflates
            // item_addresslist itself.
            super(context, textViewResourceId, objects);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Recycled rows reuse the ViewHolder stored in their tag instead of looking up the
            // views again.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_addresslist, parent, false);
                holder.mobile = (TextView) convertView.findViewById(R.id.mobile);
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.address = (TextView) convertView.findViewById(R.id.address);
                holder.addressmoren = (TextView) convertView.findViewById(R.id.addressmoren);
                holder.item_res = (TextView) convertView.findViewById(R.id.item_res);
                holder.item_del = (TextView) convertView.findViewById(R.id.item_del);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final AddressItemBean data = getItem(position);
            holder.name.setText(data.getName());
            holder.mobile.setText(data.getMobile());
            holder.address.setText(data.getArea_name() + " " + data.getAddress());
            // An is_default value of "1" shows the default marker as selected.
            if (data.getIs_default().equals("1")) {
                holder.addressmoren.setSelected(true);
            } else {
                holder.addressmoren.setSelected(false);
            }
            holder.addressmoren.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the marker of the address that is already default sends no request.
                    if (!data.getIs_default().equals("1")) {
                        setDefault(data.getId());
                    }
                }
            });
            holder.item_res.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The edit screen gets the current values as extras; the list reloads in
                    // onResume when it closes.
                    Intent intent = new Intent(UserAddressActivity.this, UserReviseAddressActivity.class);
                    intent.putExtra("id", data.getId());
                    intent.putExtra("name", data.getName());
                    intent.putExtra("mobile", data.getMobile());
                    intent.putExtra("area_name", data.getArea_name());
                    intent.putExtra("address", data.getAddress());
                    intent.putExtra("province_id", data.getProvince_id());
                    intent.putExtra("city_id", data.getCity_id());
                    intent.putExtra("area_id", data.getArea_id());
                    startActivity(intent);
                }
            });
            holder.item_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The delete request is sent only after the user confirms in the dialog.
                    final DialogUtil builder = new DialogUtil(UserAddressActivity.this);
                    builder.showDialog("确定删除地址?");
                    builder.setDialogureLitener(new DialogUtil.OnSureClickLitener() {
                        @Override
                        public void onSureClick() {
                            delete(data.getId());
                            builder.disDialog();
                        }
                    });
                }
            });
            return convertView;
        }
    }

    private class ViewHolder {
        TextView mobile, name, address, addressmoren, item_res, item_del;
    }

    /**
     * Back key handling matches back(): a single saved address is returned with code 101 before
     * finishing.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (data.size() == 1) {
                Intent intent = new Intent();
                intent.putExtra("address", data.get(0));
                setResult(101, intent);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
