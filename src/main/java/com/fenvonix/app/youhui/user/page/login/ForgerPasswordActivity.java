/*
 * Password reset screen: the user enters an 11-character phone, a 4-character SMS code and a new
 * password of at least 6 characters, and the submit button is enabled only while all three lengths
 * fit. Requesting a code runs a Geetest captcha first: startCustomVerify builds the helper,
 * RequestAPI1 fetches the challenge JSON off the main thread, and continueVerify hands it to the
 * SDK, whose listener supplies the phone and action and starts the 60-second resend countdown on
 * success. Submitting calls ForgetPasswordPresenter, and its forgetPassword callback returns the
 * phone and password to the caller. The gt3GeetestUtils field is shared by all captcha steps and
 * released in onDestroy.
 */
package com.fenvonix.app.youhui.user.page.login;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.geetest.sdk.Bind.GT3GeetestBindListener;
import com.geetest.sdk.Bind.GT3GeetestUtilsBind;
import com.geetest.sdk.GTCallBack;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.durian.newUtils.HttpUtils;
import com.fenvonix.app.youhui.user.entity.ValidationEntity;
import com.fenvonix.app.youhui.user.presenter.ForgetPasswordPresenter;
import com.fenvonix.app.youhui.user.presenter.SendSmsPresenter;
import com.fenvonix.app.youhui.user.view.ForgetPasswordView;
import com.fenvonix.app.youhui.user.view.SendSmsView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码
 */
public class ForgerPasswordActivity extends BaseActivity implements View.OnClickListener, ForgetPasswordView, SendSmsView {
    /**
     * imgCodeClose empties the code field, imgPwClose empties the password field, and imgEye
     * toggles password masking; all are routed through onClick.
     */
    private ImageView imgCodeClose;
    private ImageView imgEye;
    private ImageView imgPwClose;
    private TextView tvSendMsg;
    private ImageButton imgLeft;

    private EditText edtAccount;        //手机
    private EditText edtPw;           //密码
    private Button btn;                 //忘记密码

    /**
     * Built with this activity as its ForgetPasswordView, so its results come back through
     * forgetPassword() and netError().
     */
    private ForgetPasswordPresenter forgetPasswordPresenter;

    private TextView tvPrompt;          //重置密码提示

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pw;
    }

    /**
     * Built with this activity as its SendSmsView; sendSms() is the matching success callback and
     * only shows a toast.
     */
    private SendSmsPresenter sendSmsPresenter;

    private EditText edtCode;

    @Override
    public void initView() {
        setTitle("忘记密码");
        forgetPasswordPresenter = new ForgetPasswordPresenter(this);

        sendSmsPresenter = new SendSmsPresenter(this);

        edtAccount = (EditText) getId(R.id.edt_forget_pw_account);

        edtCode = (EditText) getId(R.id.edt_forget_pw_verification_code);

        imgCodeClose = (ImageView) getId(R.id.img_forget_pw_send_msg_close);
        imgEye = (ImageView) getId(R.id.img_forget_pw_eye);
        imgPwClose = (ImageView) getId(R.id.img_forget_pw_close);

        btn = (Button) getId(R.id.btn_forget_pw);

        tvPrompt = (TextView) getId(R.id.tv_forget_pw_prompt);

        tvSendMsg = (TextView) getId(R.id.tv_forget_pw_send_msg);

        edtPw = (EditText) getId(R.id.edt_forget_pw_pwd);

        imgLeft = (ImageButton) getId(R.id.img_base_title_left);

        imgCodeClose.setOnClickListener(this);
        imgEye.setOnClickListener(this);

        imgLeft.setOnClickListener(this);

        imgPwClose.setOnClickListener(this);

        btn.setOnClickListener(this);

        tvSendMsg.setOnClickListener(this);

        // Each of the three watchers reruns isButton after every edit, so the button state always
        // reflects all three fields together.
        edtAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isButton();
            }
        });

        edtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isButton();
            }
        });

        edtPw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isButton();
            }
        });
    }

    /**
     * Checks lengths only, not content: "13800000000", "1234" and "abc123" enable the button,
     * while a 5-character password such as "abc12" disables it. The phone format itself is checked
     * later in onClick.
     */
    private void isButton() {

        // Lengths count the raw text, so leading or trailing spaces count toward the 11, 4 and 6.
        if (edtAccount.getText().length() == 11 && edtCode.getText().length() == 4 && edtPw.getText().length() >= 6) {
            btn.setClickable(true);
            btn.setSelected(true);
        } else {
            btn.setClickable(false);
            btn.setSelected(false);
        }

    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_base_title_left:
                IHDUtils.hideSoftKeyboard(this);
                finish();
                break;

            case R.id.btn_forget_pw:
                // The trimmed phone is validated, but the untrimmed text is what gets sent to the
                // presenter.
                if (!IHDUtils.isMobileNO(edtAccount.getText().toString().trim())) {
                    IHDUtils.showMessage("请输入正确的手机");
                } else {
                    forgetPasswordPresenter.forgetPassword(edtAccount.getText().toString(), edtCode.getText().toString(), edtPw.getText().toString());
                }
                break;
            case R.id.img_forget_pw_eye:
                // A selected eye means the password is masked: selecting applies the password
                // variation, and deselecting shows plain text.
                if (imgEye.isSelected()) {
                    imgEye.setSelected(false);
                    edtPw.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    imgEye.setSelected(true);
                    edtPw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            case R.id.img_forget_pw_close:
                edtPw.setText("");
                break;

            // A valid phone is required before the captcha starts, because gt3SecondResult later
            // reads the phone from edtAccount.
            case R.id.tv_forget_pw_send_msg:
                if (!IHDUtils.isMobileNO(edtAccount.getText().toString().trim())) {
                    IHDUtils.showMessage("请输入正确的手机");
                } else {
                    startCustomVerify();
                }
                break;

            case R.id.img_forget_pw_send_msg_close:
                edtCode.setText("");
                break;
            default:
                break;
        }
    }


    /**
     * Runs 60 000 ms in 1000 ms ticks. The label shows whole seconds by integer division, so 59
     * 987 ms left reads "重新发送(59)". The label cannot be tapped during ticks and becomes tappable
     * again in onFinish.
     */
    public void countDown() {
        CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                tvSendMsg.setText("重新发送("+millisUntilFinished/1000 + ")");
                tvSendMsg.setClickable(false);
                tvSendMsg.setTextColor(ContextCompat.getColor(getCurrentActivity(), R.color.cor_999999));

            }

            @Override
            public void onFinish() {
                tvSendMsg.setTextColor(ContextCompat.getColor(getCurrentActivity(), R.color.red_all));
                tvSendMsg.setClickable(true);
                tvSendMsg.setText("获取验证码");
            }
        }.start();
    }


    @Override
    public void forgetPassword() {
        IHDUtils.showMessage("设置密码成功");
        IHDUtils.hideSoftKeyboard(this);

        Intent intent = new Intent();
        intent.putExtra("iphone", edtAccount.getText().toString());
        intent.putExtra("password", edtPw.getText().toString());
        setResult(2, intent);
        finish();
        finish();

    }

    @Override
    public void netError(String msg) {
        IHDUtils.showMessage(msg);
    }

    /**
     * The progress callbacks are empty, so no loading indicator is shown during the reset request.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void sendSms() {

        IHDUtils.showMessage("验证码发送成功");
    }


    /**
     * Log tag shared by every captcha step below.
     */
    private String TAG = "LoginActivity";

    /**
     * Null until the first code request. It is replaced on each request and shared by RequestAPI1,
     * the listener in continueVerify, RequestAPI2 and onDestroy.
     */
    private GT3GeetestUtilsBind gt3GeetestUtils;

    //启动客户端验证
    private void startCustomVerify() {
        // A new helper is created for every tap on the send label, and the field then points only
        // at the latest one.
        gt3GeetestUtils = new GT3GeetestUtilsBind(this);

        //设置是否为调试模式
        gt3GeetestUtils.setDebug(false);
        // Timeouts are in milliseconds: 15 s overall and 10 s for the web view.
        gt3GeetestUtils.setTimeout(15000);
        gt3GeetestUtils.setWebviewTimeout(10000);
        //设置touch是否失去焦点
        gt3GeetestUtils.setDialogTouch(true);

        //显示加载框
        gt3GeetestUtils.showLoadingDialog(this, null);

        // 用来获取api1数据
        new ForgerPasswordActivity.RequestAPI1().execute();
    }

    /**
     * Fetches the first-step challenge from captchaURL on a background thread. If the body fails
     * to parse, it returns null and passes that on unchanged.
     */
    class RequestAPI1 extends AsyncTask<Void, Void, JSONObject> {

        // 请求api1数据
        @Override
        protected JSONObject doInBackground(Void... params) {
            String result = HttpUtils.requsetUrl(BlueCall.captchaURL);

            JSONObject res_json = null;

            try {
                res_json = new JSONObject(result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return res_json;
        }

        // 拿到api1数据，开始第二步验证
        @Override
        protected void onPostExecute(JSONObject parmas) {
            Log.i(TAG, "RequestAPI1-->onPostExecute: " + parmas);
            // onPostExecute runs on the main thread, so continueVerify can drive the SDK dialog
            // from here.
            continueVerify(parmas);
        }
    }

    /**
     * Loads the fetched challenge into the helper, then starts the captcha against captchaURL and
     * SEND_SMS with the listener below handling each stage.
     */
    private void continueVerify(JSONObject parmas) {
        gt3GeetestUtils.gtSetApi1Json(parmas);
        gt3GeetestUtils.getGeetest(this, BlueCall.captchaURL, BlueCall.SEND_SMS, null, new GT3GeetestBindListener() {

            @Override
            public void gt3FirstResult(JSONObject jsonObject) {
                Log.i(TAG, "gt3FirstResult-->" + jsonObject);
            }

            /**
             * 设置自定义api1数据
             */
            @Override
            public Map<String, String> gt3CaptchaApi1() {
                Log.i(TAG, "gt3CaptchaApi1");
                Map<String, String> map = new HashMap<>();
                // Adds the current epoch milliseconds as "time" to the first-step request.
                map.put("time",""+System.currentTimeMillis());
                return map;
            }

            /**
             * 是否自定义api2
             */
            @Override
            public boolean gt3SetIsCustom() {
                Log.i(TAG, "gt3SetIsCustom");
                // Returning false declines the custom second-step option the SDK asks about.
                return false;
            }

            @Override
            public void gt3GeetestStatisticsJson(JSONObject jsonObject) {
                Log.i(TAG, "gt3GeetestStatisticsJson-->" + jsonObject);
            }


            /**
             * 监听验证码关闭回调
             */
            @Override
            public void gt3CloseDialog(int num) {
                Log.i(TAG, "gt3CloseDialog-->num: " + num);
            }

            /**
             * 验证码加载完毕
             */
            @Override
            public void gt3DialogReady() {
                Log.i(TAG, "gt3DialogReady");
            }

            @Override
            public void gt3GetDialogResult(String result) {
                Log.i(TAG, "gt3GetDialogResult-->" + result);
            }

            @Override
            public void gt3GetDialogResult(boolean status, String result) {
                Log.i(TAG, "gt3GetDialogResult-->status: " + status + "result: " + result);
                // On success, the three getString calls throw if any geetest field is missing,
                // which lands in the catch and skips the post. Otherwise the whole result JSON
                // string is posted by RequestAPI2.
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
                    // A failed dialog result closes the captcha as failed.
                    gt3GeetestUtils.gt3TestClose();
                }
            }

            /**
             * 设置二次验证参数
             */
            @Override
            public Map<String, String> gt3SecondResult() {
                // Extra second-step parameters: "mobile" is left out when the phone field is
                // empty, and "action" is always "password_retrieval".
                Log.i(TAG, "gt3SecondResult");
                Map<String, String> map = new HashMap<>();
                if (!edtAccount.getText().toString().isEmpty()) {
                    map.put("mobile", edtAccount.getText().toString()); // 手机号
                }
                map.put("action", "password_retrieval"); // 操作类型
                return map;
            }

            /**
             * 二次验证之后的回调
             * @param result
             */
            @Override
            public void gt3DialogSuccessResult(String result) {
                Log.i(TAG, "gt3DialogSuccessResult-->" + result);

                // The captcha is marked finished before the response is inspected, so the dialog
                // completes even when the server reports an error.
                gt3GeetestUtils.gt3TestFinish();

                // A null error_msg counts as success. The countdown and toast do not run here;
                // they sit inside the registered GTCallBack and run only when the SDK invokes it.
                ValidationEntity valEntity = JSON.parseObject(result , ValidationEntity.class);

                if (valEntity.getError_msg() == null) {
                    gt3GeetestUtils.setGtCallBack(new GTCallBack() {
                        @Override
                        public void onCallBack() {
                            countDown();
                            IHDUtils.showMessage("验证码已发送");
                        }
                    });
                } else {
                    IHDUtils.showMessage(valEntity.getError_msg());
                }


            }

            /**
             *验证码加载错误回调
             * @param error
             */
            @Override
            public void gt3DialogOnError(String error) {
                Log.i(TAG, "gt3DialogOnError-->" + error);
            }
        });
    }

    /**
     * Posts the captcha result string to SEND_SMS in the background. An empty parameter skips the
     * request and returns null, which onPostExecute treats as failure.
     */
    class RequestAPI2 extends AsyncTask< String, Void, String> {

        @Override
        protected String doInBackground( String... params) {
            if (!TextUtils.isEmpty(params[0])) {
                return HttpUtils.requestPost(BlueCall.SEND_SMS,params[0]);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            Log.i(TAG, "RequestAPI2-->onPostExecute: " + result);
            if (!TextUtils.isEmpty(result)) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    // Only a "status" of "success" finishes the captcha. Any other status, a JSON
                    // error or an empty body closes it instead, and the success path registers an
                    // empty callback.
                    if ("success".equals(status)) {
                        // 通知sdk,回调成功通知
                        gt3GeetestUtils.gt3TestFinish();
                        gt3GeetestUtils.setGtCallBack(new GTCallBack() {
                            @Override
                            public void onCallBack() {
                            }
                        });
                    } else {
                        // 通知sdk,回调失败消息
                        gt3GeetestUtils.gt3TestClose();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    gt3GeetestUtils.gt3TestClose();
                }
            } else {
                //回调失败
                gt3GeetestUtils.gt3TestClose();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Null when no code was ever requested on this screen, so the guard avoids touching a
        // helper that was never built.
        if (gt3GeetestUtils != null) {
            //释放资源
            gt3GeetestUtils.cancelAllTask();
        }
    }

}
