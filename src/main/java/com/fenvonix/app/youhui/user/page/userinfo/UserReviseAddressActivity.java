/*
 * Edits or deletes one saved shipping address, prefilled from the launching intent's extras. The
 * region row opens a three-level picker (province, city, county). Each level is fetched from
 * BlueCall.district, keyed by the parent_code field that showDialog1's provider sets before each
 * getCity call. Choosing a region replaces codelist, and revise posts its three codes with the
 * text fields to BlueCall.edit_daaress. The title's right button deletes the address after a
 * confirm dialog. Both requests finish the activity on success.
 */
package com.fenvonix.app.youhui.user.page.userinfo;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.homepage.entity.SetBean;
import com.fenvonix.app.youhui.user.entity.CityListBean;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;
import com.fenvonix.app.youhui.utils.dialogUtils.DialogUtil;
import com.fenvonix.app.youhui.utils.jdaddressselector.BottomDialog;
import com.fenvonix.app.youhui.utils.jdaddressselector.DataProvider;
import com.fenvonix.app.youhui.utils.jdaddressselector.ISelectAble;
import com.fenvonix.app.youhui.utils.jdaddressselector.SelectedListener;
import com.fenvonix.app.youhui.utils.jdaddressselector.Selector;

import java.util.ArrayList;
import java.util.List;

/**
 * Current class function： 编辑地址
 */
public class UserReviseAddressActivity extends BaseActivity implements View.OnClickListener {
    EditText res_name, res_mb;
    TextView res_city, res_address;
    BottomDialog dialog;
    /**
     * Parent region code for the next district request; empty asks for top-level provinces.
     */
    String parent_code = "";
    /**
     * Province, city and county codes in that order; revise reads indexes 0 to 2.
     */
    List<Integer> codelist = new ArrayList<>();
    /**
     * Server id of the address, used by both edit and delete.
     */
    String id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reviseaddress;
    }

    @Override
    public void initView() {
        setTitle("编辑地址");
        setTvRight("删除", UserReviseAddressActivity.this);
        res_name = (EditText) findViewById(R.id.res_name);
        res_mb = (EditText) findViewById(R.id.res_mb);
        res_city = (TextView) findViewById(R.id.res_city);
        res_address = (TextView) findViewById(R.id.res_address);
        findViewById(R.id.layout_diqu).setOnClickListener(this);
        findViewById(R.id.res_add).setOnClickListener(this);
        Intent intent = getIntent();

        id = intent.getStringExtra("id");
        res_name.setText(intent.getStringExtra("name"));
        res_mb.setText(intent.getStringExtra("mobile"));
        res_city.setText(intent.getStringExtra("area_name"));

        res_address.setText(intent.getStringExtra("address"));
        // Integer.valueOf throws on a null or non-numeric extra, so the caller must pass all three
        // region ids as numeric strings.
        codelist.add(Integer.valueOf(intent.getStringExtra("province_id")));
        codelist.add(Integer.valueOf(intent.getStringExtra("city_id")));
        codelist.add(Integer.valueOf(intent.getStringExtra("area_id")));
    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.res_add:
                if (isnull()) {
                    try {
                        // Any exception from revise, such as codelist holding fewer than three
                        // codes, is printed and no request is sent.
                        revise();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.tv_base_title_right:
                final DialogUtil builder = new DialogUtil(UserReviseAddressActivity.this);
                builder.showDialog("确定删除地址?");
                builder.setDialogureLitener(new DialogUtil.OnSureClickLitener() {
                    @Override
                    public void onSureClick() {
                        delete(id);
                        builder.disDialog();
                    }
                });
                break;
            case R.id.layout_diqu:
                // Reset so the picker's first request loads provinces.
                parent_code = "";
                showDialog1();
                break;
        }
    }

    private void showDialog1() {
        // A depth of 3 gives province, city and county levels. The provider is called with
        // currentDeep 0, 1 and 2, and preId is the code chosen at the level above.
        Selector selector = new Selector(this, 3);
        selector.setDataProvider(new DataProvider() {
            @Override
            public void provideData(int currentDeep, int preId, DataReceiver receiver) {
                if (currentDeep == 1) {  // receive city data
                    parent_code = String.valueOf(preId);
                    getCity(receiver);

                } else if (currentDeep == 2) { // receive county data
                    parent_code = String.valueOf(preId);
                    getCity(receiver);

                } else { // receive province data
                    parent_code = "";
                    getCity(receiver);

                }
            }
        });

        selector.setSelectedListener(new SelectedListener() {
            @Override
            public void onAddressSelected(ArrayList<ISelectAble> selectAbles) {
                String result = "";
                // A new list replaces the prefilled codes, so revise sends only the picked region.
                // An item whose getName or getId throws is skipped for both the text and the
                // codes.
                codelist = new ArrayList<>();
                for (ISelectAble selectAble : selectAbles) {
                    try {
                        // Names are joined with a trailing space each, e.g. "Province City County
                        // ".
                        result += selectAble.getName() + " ";
                        codelist.add(selectAble.getId());
                    } catch (Exception e) {

                    }
                }
                res_city.setText(result);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        dialog = new BottomDialog(this);
        dialog.init(this, selector);
        dialog.show();
    }

    private void getCity(final DataProvider.DataReceiver receiver) {
        PostRequest<String> request = OkGo.<String>post(BlueCall.district)
                .tag(UserReviseAddressActivity.this)
                .params("parent_code", parent_code);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Each district becomes an ISelectAble whose id is its code parsed as an int and
                // whose arg is itself. On a server error only a message is shown and the receiver
                // gets no data.
                final CityListBean info = JSON.parseObject(response.body(), CityListBean.class);
                if (info.getError_code() == null) {
                    ArrayList<ISelectAble> data = new ArrayList<>();
                    for (int j = 0; j < info.getResponse_data().size(); j++) {
                        final int finalJ = j;
                        data.add(new ISelectAble() {
                            @Override
                            public String getName() {
                                return info.getResponse_data().get(finalJ).getName();
                            }

                            @Override
                            public int getId() {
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
     * 编辑地址
     */
    private void revise() {
        // codelist.get(0..2) needs three entries, which initView seeds and a completed picker
        // selection supplies.
        PostRequest<String> request = OkGo.<String>post(BlueCall.edit_daaress)
                .tag(UserReviseAddressActivity.this)
                .params("id", id)
                .params("mobile", res_mb.getText().toString())
                .params("province_id", codelist.get(0).intValue())
                .params("city_id", codelist.get(1).intValue())
                .params("area_id", codelist.get(2).intValue())
                .params("address", res_address.getText().toString())
                .params("name", res_name.getText().toString())
                .params("access_token", SharedPreferencesUtil.getToken());
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                final SetBean info = JSON.parseObject(response.body(), SetBean.class);
                if (info.getError_code() == null) {
                    IHDUtils.showMessage("编辑地址成功");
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

    /**
     * 删除地址
     */
    private void delete(String id) {
        // Deletes by the id from the intent; on success the activity finishes and the screen is
        // left.
        PostRequest<String> request = OkGo.<String>post(BlueCall.delete_daaress)
                .tag(UserReviseAddressActivity.this)
                .params("id", id)
                .params("access_token", SharedPreferencesUtil.getToken());
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                final SetBean info = JSON.parseObject(response.body(), SetBean.class);
                if (info.getError_code() == null) {
                    IHDUtils.showMessage("删除地址成功");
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

    /**
     * 判断是否为空
     *
     * @return
     */
    private boolean isnull() {
        if (TextUtils.isEmpty(res_name.getText().toString())) {
            IHDUtils.showMessage("请输入您的收货人姓名...");
            return false;
        } else if (TextUtils.isEmpty(res_mb.getText().toString())) {
            IHDUtils.showMessage("请输入您的联系方式...");
            return false;
        } else if (TextUtils.isEmpty(res_city.getText().toString()) && codelist.size() > 0) {
            IHDUtils.showMessage("请输入您的所在地区...");
            return false;
        } else if (TextUtils.isEmpty(res_address.getText().toString())) {
            IHDUtils.showMessage("请输入您的详细地址...");
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity, including any pending district loads, when
        // it is destroyed.
        OkGo.getInstance().cancelTag(this);
    }
}
