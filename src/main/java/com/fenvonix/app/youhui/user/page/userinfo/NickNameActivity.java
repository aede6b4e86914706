/*
 * Edits either the nickname or the WeChat field of the user profile. The "sign" extra chooses the
 * field ("1" for nickname, anything else for WeChat), and the "name" extra gives the current
 * value. A TextWatcher shows an error under the input while the text equals that current value.
 * The save button builds a one-entry map under "nickname" or "wechart" and posts it as JSON with
 * the access token. When the reply has no error code the screen closes, and in nickname mode a
 * flag is also set through GetData.
 */
package com.fenvonix.app.youhui.user.page.userinfo;

import android.content.Intent;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.homepage.entity.SetBean;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.GetData;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NickNameActivity extends BaseActivity {

    /**
     * Both come from the intent and must be non-null, because equals is later called on each of
     * them.
     */
    String sign, inflow;
    TextInputLayout id_inputlayout;
    TextInputEditText idet;
    Map<String, String> inflow_map;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nickname;
    }

    @Override
    public void initView() {
        id_inputlayout = (TextInputLayout) findViewById(R.id.id_inputlayout);
        Intent intent = getIntent();
        sign = intent.getStringExtra("sign");
        inflow = intent.getStringExtra("name");
        // The "sign" extra must be present; calling equals on a missing extra throws a
        // NullPointerException.
        if (sign.equals("1")) {
            setTitle("编辑昵称");
            id_inputlayout.setHint("请输入昵称");
        } else {
            setTitle("编辑微信");
            id_inputlayout.setHint("请输入微信");
        }

        listenIn();
    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

    private void listenIn() {
        //EditText内容的改变监听
        idet = (TextInputEditText) findViewById(R.id.idet);
        idet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                //当原内容与新输入EditText的内容一样时给出重复的提示
                if (!inflow.equals("")) {
                    if (s.toString().equals(inflow)) {
                        if (sign.equals("1")) {
                            // Only sets the error text on the layout; whether saving is allowed is
                            // decided separately by the save click handler.
                            id_inputlayout.setError("昵称重复,请填写不同于\"" + inflow + "\"的昵称");
                        } else {
                            id_inputlayout.setError("微信重复,请填写不同于\"" + inflow + "\"的微信号");
                        }
                    } else {
                        // Passing null removes any error message shown earlier.
                        id_inputlayout.setError(null);
                    }
                } else {
                    id_inputlayout.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        Button btn_save = (Button) findViewById(R.id.nick_save);
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming is used only for the empty check, so "   " is rejected, while the text
                // that is sent keeps any surrounding spaces.
                if (!idet.getText().toString().trim().equals("")) {
                    // 提交输入的昵称或微信
                    inflow_map = new HashMap<>();
                    // Both branches call reviseName; only the key in the map differs.
                    if (sign.equals("1")) {
                        inflow_map.put("nickname", idet.getText().toString());
                        reviseName();
                    } else {
                        inflow_map.put("wechart", idet.getText().toString());
                        reviseName();
                    }
                } else {
                    IHDUtils.showMessage("您还没有填写任何信息");
                }
            }
        });
    }

    private void reviseName() {
        // Sends, for example, {"nickname":"abc"} as the "data" parameter.
        JSONObject params = new JSONObject(inflow_map);
        OkGo.<String>post(BlueCall.edit_user_info).tag(this)
                .params("access_token", SharedPreferencesUtil.getToken())
                .params("data", params.toString())
                .execute(new StringCallback() {
                             @Override
                             public void onSuccess(Response<String> response) {
                                 SetBean info = JSON.parseObject(response.body(), SetBean.class);
                                 if (info.getError_code() == null) {
                                     if (sign.equals("1")) {
                                         // This flag is set only in nickname mode, not after a
                                         // WeChat save.
                                         GetData.setRenovate_user("is");
                                         IHDUtils.showMessage("昵称保存成功");
                                     } else {
                                         IHDUtils.showMessage("微信号保存成功");
                                     }
                                     // The activity closes only on success; after an error message
                                     // the user can edit and save again.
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
                         }
                );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request tagged with this activity, so its callbacks do not run after the
        // screen is gone.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Closes the screen without saving.
     */
    public void back(View v) {
        finish();
    }

}
