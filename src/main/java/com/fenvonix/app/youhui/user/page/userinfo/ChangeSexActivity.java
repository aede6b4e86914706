/*
 * Lets the user pick one of three sex options and saves the choice to the user-info endpoint.
 * Tapping an option clears all three check images, shows the chosen one and replaces inflow_map
 * with a one-entry map. The save button posts that map as a JSON string and closes the screen only
 * when the reply has no error code.
 */
package com.fenvonix.app.youhui.user.page.userinfo;

import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.homepage.entity.SetBean;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ChangeSexActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Stays null until an option is tapped, which is how revise detects that nothing was chosen.
     */
    Map<String, String> inflow_map;
    ImageView mig_sel1, mig_sel2, mig_sel3;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_changesex;
    }

    @Override
    public void initView() {
        setTitle("修改性别");

        findViewById(R.id.layout_sel1).setOnClickListener(this);
        findViewById(R.id.layout_sel2).setOnClickListener(this);
        findViewById(R.id.layout_sel3).setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);

        mig_sel1 = (ImageView) findViewById(R.id.mig_sel1);
        mig_sel2 = (ImageView) findViewById(R.id.mig_sel2);
        mig_sel3 = (ImageView) findViewById(R.id.mig_sel3);
    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_sel1:
                initImg();
                mig_sel1.setVisibility(View.VISIBLE);
                // A new map is built on each tap, so only the last choice is sent; for example,
                // tapping option two and then option three sends {"sex":"3"}.
                inflow_map = new HashMap<>();
                inflow_map.put("sex", "1");
                break;
            case R.id.layout_sel2:
                initImg();
                mig_sel2.setVisibility(View.VISIBLE);
                inflow_map = new HashMap<>();
                inflow_map.put("sex", "2");
                break;
            case R.id.layout_sel3:
                initImg();
                mig_sel3.setVisibility(View.VISIBLE);
                inflow_map = new HashMap<>();
                inflow_map.put("sex", "3");
                break;
            case R.id.btn_save:
                revise();
                break;
            default:
                break;
        }

    }

    private void revise() {
        // Saving before any choice only shows a prompt and sends no request.
        if (inflow_map == null) {
            IHDUtils.showMessage("请选择性别");
            return;
        }
        // The map becomes a JSON string such as {"sex":"1"} under the "data" parameter.
        JSONObject params = new JSONObject(inflow_map);
        OkGo.<String>post(BlueCall.edit_user_info).tag(this)
                .params("data",params.toString())
                .params("access_token", SharedPreferencesUtil.getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        SetBean info = JSON.parseObject(response.body(), SetBean.class);
                        // A missing error_code means success. Otherwise the server message is
                        // shown and the screen stays open.
                        if (info.getError_code() == null) {
                            IHDUtils.showMessage("保存成功");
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

    public void initImg() {
        // INVISIBLE keeps each check image's space, so the rows do not shift when the selection
        // changes.
        mig_sel1.setVisibility(View.INVISIBLE);
        mig_sel2.setVisibility(View.INVISIBLE);
        mig_sel3.setVisibility(View.INVISIBLE);
    }
}
