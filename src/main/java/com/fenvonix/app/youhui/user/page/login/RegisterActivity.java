/*
 * Finishes sign-up for an account whose nickname, sex, avatar and token arrive in the launching
 * intent's "bundle" extra, collecting a phone number, SMS code and invite code. Pressing btn_yzm
 * checks the number, then runs a captcha flow: RequestAPI1 fetches parameters off the main thread,
 * continueVerify hands them to a GT3GeetestUtilsBind helper, and a successful dialog result starts
 * a 60-second countdown on the button. Pressing login runs isnull, then goLogin posts the form; on
 * success the token is stored and ryPrensenter.getJGToken is called, while conRY, the RYView
 * callback, closes this screen. gt3GeetestUtils and countDownTimer are shared fields released in
 * onDestroy.
 */
package com.fenvonix.app.youhui.user.page.login;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.geetest.sdk.Bind.GT3GeetestBindListener;
import com.geetest.sdk.Bind.GT3GeetestUtilsBind;
import com.geetest.sdk.GTCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.durian.newUtils.HttpUtils;
import com.fenvonix.app.youhui.user.entity.GetWXInfoBean;
import com.fenvonix.app.youhui.user.entity.LoginBean;
import com.fenvonix.app.youhui.user.entity.RegisterBean;
import com.fenvonix.app.youhui.user.entity.ValidationEntity;
import com.fenvonix.app.youhui.user.page.WebJsActivity;
import com.fenvonix.app.youhui.user.presenter.JGPresenter;
import com.fenvonix.app.youhui.user.view.RYView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.GetData;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements View.OnClickListener, RYView {

    Button btn_yzm;
    EditText phone;
    EditText password;
    EditText edit_yzm;
    TextView checkBox_ps;
    CheckBox checkbox_is;
    private TextView agreement;
    private EditText edtInviteCode;
    /**
     * Filled once in initView from the serializable "info" entry; goLogin reads nickname, sex and
     * headimgurl from it.
     */
    private GetWXInfoBean.ResponseDataBean bean;
    private String wxToken;
    /**
     * Holds the timer from the latest countDown call so onDestroy can cancel it; otherwise onTick
     * could keep changing btn_yzm after the activity is gone.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    /**
     * Built at field initialisation with this activity as its RYView; goLogin calls getJGToken on
     * it after a successful register.
     */
    private JGPresenter ryPrensenter = new JGPresenter(this);

    /**
     * Stays null until the first btn_yzm press, since startCustomVerify creates a new helper on
     * each press; onDestroy checks for null for that reason.
     */
    private GT3GeetestUtilsBind gt3GeetestUtils;
    private String TAG ="LoginActivity";



    @Override
    public void initView() {


        setTitle("完善资料");
        // The launching intent must carry a "bundle" extra; both this line and the next
        // dereference it directly.
        bean = (GetWXInfoBean.ResponseDataBean) getIntent().getBundleExtra("bundle").getSerializable("info");
        wxToken = getIntent().getBundleExtra("bundle").getString("wxToken");
        findViewById(R.id.login).setOnClickListener(this);

        checkbox_is = findViewById(R.id.checkbox_is);
        // Starts ticked, so isnull's agreement check passes unless the user unticks it.
        checkbox_is.setChecked(true);
        btn_yzm = findViewById(R.id.btn_yzm);
        phone = findViewById(R.id.phone);
        password = findViewById(R.id.password);
        edit_yzm = findViewById(R.id.edit_yzm);
        findViewById(R.id.password_del).setOnClickListener(this);
        checkBox_ps = findViewById(R.id.checkBox_ps);
        edtInviteCode = findViewById(R.id.edt_register_invite_code);
        checkBox_ps.setOnClickListener(this);
        agreement = findViewById(R.id.agreement);
        // Unselected matches the masked password; the checkBox_ps branch of onClick keeps
        // selection and transformation in step.
        checkBox_ps.setSelected(false);

        btn_yzm.setOnClickListener(this);
        agreement.setOnClickListener(this);
    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_yzm:
                // Only the phone number is checked here, because no code exists before the captcha
                // and SMS step.
                if (isvalidate()) {
                    startCustomVerify();
                }
                break;
            case R.id.agreement:
                Intent mIntent = new Intent(this, WebJsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", "优汇服务协议&法律声明及隐私权政策");
                bundle.putInt("type", 0);
                // WebJsActivity reads its title, type and page address from a Bundle stored under
                // the "bundle" key.
                bundle.putString("context", BlueCall.BaseUrl_web + "/recommend/service_text.html");
                mIntent.putExtra("bundle", bundle);
                startActivity(mIntent);
                break;
            case R.id.login:
                // Checks run in a fixed order and only the first failure's message is shown, e.g.
                // a bad number hides a missing code.
                if (isnull()) {
                    goLogin();
                }
                break;
            case R.id.password_del:
                password.setText("");
                break;
            case R.id.checkBox_ps:
                // Selected means the password is shown: HideReturnsTransformationMethod displays
                // plain text, PasswordTransformationMethod masks it.
                if (checkBox_ps.isSelected()) {
                    checkBox_ps.setSelected(false);
                    password.setTransformationMethod(PasswordTransformationMethod.getInstance());

                } else {
                    checkBox_ps.setSelected(true);
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                }
                // Swapping the transformation method can move the cursor, so it is put back at the
                // end of the text.
                password.setSelection(password.getText().toString().length());
                break;
        }
    }

    /**
     * Requests an SMS code directly with action "register"; the reply is parsed as a LoginBean.
     */
    private void getYzm() {
        OkGo.<String>post(BlueCall.SEND_SMS)
                .tag(this)
                .params("mobile", phone.getText().toString().trim())
                .params("action", "register")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LoginBean info = JSON.parseObject(response.body(), LoginBean.class);
                        // A null error_code counts as success; any other value shows the server's
                        // error_msg.
                        if (info.getError_code() == null) {
                            IHDUtils.showMessage("验证码已发送");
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
     * Posts the trimmed code, phone and invite code with the profile fields from bean and wxToken;
     * the invite code is not validated, so an empty string is sent when it is left blank.
     */
    private void goLogin() {
        OkGo.<String>post(BlueCall.register)
                .tag(this)
                .params("mobile_verify_code", edit_yzm.getText().toString().trim())
                .params("mobile", phone.getText().toString().trim())
                .params("nickname", bean.getNickname())
                .params("sex", bean.getSex())
                .params("weixin_token", wxToken)
                .params("avatar", bean.getHeadimgurl())
                .params("bind_code", edtInviteCode.getText().toString().trim())

                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // This local bean shadows the field, so inside this callback bean is the
                        // RegisterBean reply, not the profile.
                        RegisterBean bean = JSON.parseObject(response.body(), RegisterBean.class);
                        if (bean.getError_code() == null) {
                            // The access token is saved before any other step so later requests
                            // made after getJGToken can use it.
                            SharedPreferencesUtil.putToken(bean.getResponse_data().getAccess_token());
                            GetData.setRenovate("is");
                            GetData.setRenovate_user("is");
                            IHDUtils.showMessage("登录成功");
                            // The keyboard is hidden only when a view holds focus, since
                            // getCurrentFocus can return null.
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            //隐藏软键盘
                            if (getCurrentFocus() != null)
                                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                        InputMethodManager.HIDE_NOT_ALWAYS);
                            // Hands off to the presenter; closing this screen happens when conRY
                            // is called back.
                            ryPrensenter.getJGToken(RegisterActivity.this);

                        } else {
                            IHDUtils.showMessage(bean.getError_msg());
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
     * The empty check uses the untrimmed text, so "  " is not empty and reaches isMobileNO, which
     * decides on it.
     */
    private boolean isvalidate() {
        if (TextUtils.isEmpty(phone.getText().toString())) {
            IHDUtils.showMessage("请输入您的手机号...");
            return false;
        } else
            if (!IHDUtils.isMobileNO(phone.getText().toString())) {
                IHDUtils.showMessage("您输入的不是手机号");
                return false;
            } else {
                return true;
            }
    }

    /**
     * Emptiness is tested on trimmed text but the format on untrimmed text, so " 13" passes the
     * first test and is judged by isMobileNO as typed.
     */
    private boolean isnull() {
        if (TextUtils.isEmpty(phone.getText().toString().trim())) {
            IHDUtils.showMessage("请输入您的手机号...");
            return false;
        } else if (!IHDUtils.isMobileNO(phone.getText().toString())) {
            IHDUtils.showMessage("请输入正确的手机格式");
            return false;
        } else if (TextUtils.isEmpty(edit_yzm.getText().toString().trim())) {
            IHDUtils.showMessage("请输入验证码..");
            return false;
        } else if (!checkbox_is.isChecked()) {
            IHDUtils.showMessage("你需要同意用户使用协议");
            return false;
        }
        return true;
    }

    public void countDown() {
        // 60000 ms total with 1000 ms ticks; onTick shows whole seconds left by integer division,
        // e.g. 42700 ms displays "42".
        countDownTimer = new CountDownTimer(60000, 1000) {

            //millisUntilFinished 参数是当前剩余的毫秒数
            @Override

            public void onTick(long millisUntilFinished) {
                btn_yzm.setText(millisUntilFinished / 1000 + "");
                // The button stays disabled and greyed for every tick, so a second captcha cannot
                // start until onFinish restores it.
                btn_yzm.setEnabled(false);
                btn_yzm.setClickable(false);
                btn_yzm.setBackgroundResource(R.color.cor_c0bfbf);
                btn_yzm.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.white));
            }

            //倒计时完成调此方法

            @Override

            public void onFinish() {
                btn_yzm.setBackgroundResource(R.color.white);
                btn_yzm.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.red_all));
                btn_yzm.setEnabled(true);
                btn_yzm.setClickable(true);
                btn_yzm.setText("验证码");

            }

        }.start();

    }

    /**
     * These RYView callbacks are left empty, so presenter errors and progress are not shown on
     * this screen.
     */
    @Override
    public void netError(String msg) {

    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }


    /**
     * Closes LoginActivity through its static instance when set, then this activity, so neither
     * screen is left on the back stack.
     */
    @Override
    public void conRY() {
        if (LoginActivity.instance != null) {
            LoginActivity.instance.finish();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending captcha work and the countdown so no callback touches this destroyed
        // activity's views.
        if (null != gt3GeetestUtils) {
            gt3GeetestUtils.cancelAllTask();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }



    /**
     * Builds a fresh helper with a 15000 ms load timeout and a 10000 ms webview timeout, shows its
     * loading dialog, then starts RequestAPI1; continueVerify runs only once that task returns.
     */
    private void startCustomVerify() {

// 1. 创建验证管理类：
        gt3GeetestUtils = new GT3GeetestUtilsBind(this);
        // 设置debug模式
        gt3GeetestUtils.setDebug(false);
        // 设置加载超时时间
        gt3GeetestUtils.setTimeout(15000);
        // 设置webview加载超时时间
        gt3GeetestUtils.setWebviewTimeout(10000);
        // 设置对话框是否可以被取消
        gt3GeetestUtils.setDialogTouch(true);
        gt3GeetestUtils.showLoadingDialog(RegisterActivity.this, null);
        new RequestAPI1().execute();

    }

    /**
     * parmas is null when RequestAPI1 could not parse the reply; it is passed on unchanged.
     */
    private void continueVerify(JSONObject parmas) {
        gt3GeetestUtils.gtSetApi1Json(parmas);
        // 设置回调监听
        gt3GeetestUtils.getGeetest(RegisterActivity.this, BlueCall.captchaURL, BlueCall.SEND_MY_SMS, null, new GT3GeetestBindListener() {
            @Override
            public void gt3CloseDialog(int num) {
                Log.i(TAG, "gt3CloseDialog-->num: " + num);
            }

            @Override
            public Map<String, String> gt3CaptchaApi1() {
                Log.i(TAG, "gt3CaptchaApi1");
                Map<String, String> map = new HashMap<>();
                // Adds the current time in milliseconds, as a string, to the first captcha
                // request.
                map.put("time", System.currentTimeMillis() + "");
                return map;
            }

            @Override
            public void gt3FirstResult(JSONObject jsonObject) {
                Log.i(TAG, "gt3FirstResult-->" + jsonObject);
            }

            @Override
            public void gt3DialogReady() {
                Log.i(TAG, "gt3DialogReady");
            }

            @Override
            public void gt3GeetestStatisticsJson(JSONObject jsonObject) {
                Log.i(TAG, "gt3GeetestStatisticsJson-->" + jsonObject);
            }

            @Override
            public boolean gt3SetIsCustom() {
                Log.i(TAG, "gt3SetIsCustom");
                return false;
            }

            @Override
            public void gt3GetDialogResult(String result) {
                Log.i(TAG, "gt3GetDialogResult-->" + result);
            }

            @Override
            public void gt3GetDialogResult(boolean status, String result) {
                Log.i(TAG, "gt3GetDialogResult-->status: " + status + "result: " + result);

                // On success the three geetest fields are read and the whole result JSON goes to
                // RequestAPI2; a missing field throws JSONException, which is only printed.
                if (status) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        Map<String, String> validateParams = new HashMap<>();
                        validateParams.put("geetest_challenge", jsonObject.getString("geetest_challenge"));
                        validateParams.put("geetest_validate", jsonObject.getString("geetest_validate"));
                        validateParams.put("geetest_seccode", jsonObject.getString("geetest_seccode"));
                        validateParams.put("test", "test");
                        new RequestAPI2().execute(jsonObject.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A failed dialog result closes the captcha dialog.
                    gt3GeetestUtils.gt3TestClose();
                }
            }

            @Override
            public Map<String, String> gt3SecondResult() {
                Log.i(TAG, "gt3SecondResult");
                Map<String, String> second = new HashMap<>();
                // mobile is added only when the field has text; action is always "register".
                if (!phone.getText().toString().isEmpty())
                    second.put("mobile", phone.getText().toString());
                second.put("action", "register");
                return second;
            }

            @Override
            public void gt3DialogSuccessResult(String result) {
                IHDUtils.showMessage(result);
                Log.i(TAG, "gt3DialogSuccessResult-->" + result);
                gt3GeetestUtils.gt3TestFinish();
                // A null error_msg counts as success; the countdown and the "sent" message then
                // wait until the helper calls the GTCallBack set here.
                ValidationEntity entity = JSON.parseObject(result, ValidationEntity.class);
                if (entity.getError_msg() == null) {
                    gt3GeetestUtils.setGtCallBack(new GTCallBack() {
                        @Override
                        public void onCallBack() {
                            countDown();
                            IHDUtils.showMessage("验证码已发送");
                        }
                    });
                } else {
                    // Any other reply shows the server's error_msg and no countdown starts.
                    IHDUtils.showMessage(entity.getError_msg());
                }


            }

            @Override
            public void gt3DialogOnError(String error) {
                Log.i(TAG, "gt3DialogOnError-->" + error);
            }
        });
    }


    /**
     * 请求gt接口,获取流水号
     */
    class RequestAPI1 extends AsyncTask<Void, Void, JSONObject> {
        @Override
        protected JSONObject doInBackground(Void... params) {

            // Runs on a worker thread; if the body is not valid JSON the exception is printed and
            // null is returned.
            String resultJson = HttpUtils.requsetUrl(BlueCall.captchaURL);
            JSONObject gt3result = null;
            try {
                gt3result = new JSONObject(resultJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return gt3result;
        }

        @Override
        protected void onPostExecute(JSONObject parmas) {
            // onPostExecute runs on the main thread, so it can drive the dialog helper directly.
            Log.i(TAG, "RequestAPI1-->onPostExecute: " + parmas);
            // 设置api1参数
            continueVerify(parmas);
        }
    }

    /**
     * 二次验证
     */
    class RequestAPI2 extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            // An empty argument skips the request and returns null, which onPostExecute treats as
            // failure.
            if (!TextUtils.isEmpty(params[0])) {
                String responseInfo = HttpUtils.requestPost(BlueCall.SEND_MY_SMS, params[0]);
                return responseInfo;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            Log.i(TAG, "RequestAPI2-->onPostExecute: " + result);
            if (!TextUtils.isEmpty(result)) {
                try {
                    JSONObject res_json = new JSONObject(result);
                    String status = res_json.getString("status");

                    // Only a "success" status finishes the dialog, with a no-op callback; any
                    // other status, unparsable JSON or an empty reply closes it.
                    if ("success".equals(status)) {
                        gt3GeetestUtils.gt3TestFinish();
                        gt3GeetestUtils.setGtCallBack(new GTCallBack() {
                            @Override
                            public void onCallBack() {
                            }
                        });
                    } else {
                        gt3GeetestUtils.gt3TestClose();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    gt3GeetestUtils.gt3TestClose();
                }
            } else {
                gt3GeetestUtils.gt3TestClose();
            }
        }
    }


}
