/*
 * Runs a two-step pay-password change. Step one shows the stored phone number masked, requests an
 * SMS code and requires a code to be typed. Step two reveals a PasswordView, and the finished
 * password is posted together with that code and the access token. The current step is held only
 * in the selected state of step_first and step_second and in the visibility of the two layouts and
 * pwdView. isFirst reads and resets that state for both the title-bar back button and the hardware
 * back key. A 60-second CountDownTimer locks the code button between requests and is cancelled in
 * onDestroy.
 */
package com.fenvonix.app.youhui.user.page.userinfo;

import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.durian.newUtils.control.pay.OnPasswordInputFinish;
import com.fenvonix.app.youhui.durian.newUtils.control.pay.PasswordView;
import com.fenvonix.app.youhui.user.entity.LoginBean;
import com.fenvonix.app.youhui.user.presenter.SendSmsPresenter;
import com.fenvonix.app.youhui.user.view.SendSmsView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

/* 支付密码修改的Activity */

public class ChangePayPasswordActivity extends BaseActivity implements View.OnClickListener, SendSmsView {

    PasswordView pwdView;
    TextView step_first, step_second;
    Button btn_yzm;
    EditText phone, edit_yzm;
    /**
     * After initView this holds the masked form of the stored number, not the real one.
     */
    String phone_num;
    LinearLayout layout_first, layout_second;
    private SendSmsPresenter sendSmsPresenter;
    private CountDownTimer timer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_password;
    }

    @Override
    public void initView() {
        // The presenter is given this activity as its SendSmsView, so the sendSms and netError
        // callbacks come back to this class.
        sendSmsPresenter = new SendSmsPresenter(this);
        setTitle("支付密码");
        layout_first = (LinearLayout) findViewById(R.id.layout_first);
        layout_second = (LinearLayout) findViewById(R.id.layout_second);
        step_first = (TextView) findViewById(R.id.step_first);
        step_second = (TextView) findViewById(R.id.step_second);
        btn_yzm = (Button) findViewById(R.id.btn_yzm);
        phone = (EditText) findViewById(R.id.phone);

        if (SharedPreferencesUtil.getPhone() != null) {
            phone_num = SharedPreferencesUtil.getPhone();
            // Keeps characters 0-2 and 9-10 with six asterisks between them, so an 11-character
            // number stays 11 characters long with only the first three and last two visible. The
            // stored value must have at least 11 characters, or substring throws.
            phone_num = phone_num.substring(0, 3) + "******" + phone_num.substring(9, 11);
            phone.setText(phone_num);
        }

        // The masked number is display-only, so isvalidate only has to check that it is non-empty.
        phone.setEnabled(false);
        step_first.setSelected(true);
        step_second.setSelected(false);
        edit_yzm = (EditText) findViewById(R.id.edit_yzm);

        btn_yzm.setOnClickListener(this);
        findViewById(R.id.sure_first).setOnClickListener(this);
        pwdView = (PasswordView) getId(R.id.change_pay);
        pwdView.getForgetTextView().setVisibility(View.GONE);
        pwdView.getCancelImageView().setVisibility(View.GONE);
        pwdView.getTitle().setVisibility(View.GONE);
        // The password view stays hidden until step two, so a password cannot be finished before a
        // code has been entered.
        pwdView.setVisibility(View.GONE);
        //密码输入完成后设置支付密码
        pwdView.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                // The finished password is read at completion time, and setPayPassword reads the
                // SMS code field at that same moment.
                setPayPassword(pwdView.getStrPassword());
            }
        });

        setTvLeft(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_yzm:
                // The countdown starts before the request, so the button is locked even if the SMS
                // request later fails.
                if (isvalidate()) {
                    countDown();
                    getYzm();
                }
                break;
            case R.id.sure_first:
                // Only emptiness is checked here; the code is not verified until it is sent with
                // the new password in step two.
                if (edit_yzm.getText().toString().isEmpty()) {
                    IHDUtils.showMessage("请输入验证码");
                } else {
                    step_first.setSelected(false);
                    step_second.setSelected(true);
                    layout_first.setVisibility(View.GONE);
                    layout_second.setVisibility(View.VISIBLE);
                    pwdView.setVisibility(View.VISIBLE);
                    // Hides the keyboard for both text fields so the PasswordView's own input area
                    // is not covered.
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(phone.getWindowToken(), 0);
                    imm.hideSoftInputFromWindow(edit_yzm.getWindowToken(), 0);//隐藏键盘
                }
                break;
            case R.id.img_base_title_left:
                // On step two, isFirst switches the screen back to step one instead of letting the
                // activity finish.
                if (isFirst()) {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning false skips super, so the back key does not close the activity; isFirst
            // has already restored step one.
            if (!isFirst()) {
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns true when step one is already showing; otherwise it resets the views to step one as
     * a side effect and returns false.
     */
    private boolean isFirst() {
        if (step_first.isSelected()) {
            return true;
        } else {
            step_first.setSelected(true);
            step_second.setSelected(false);
            layout_first.setVisibility(View.VISIBLE);
            layout_second.setVisibility(View.GONE);
            pwdView.setVisibility(View.GONE);
            return false;
        }
    }

    private void getYzm() {
        // Passes an empty first argument and the purpose string; the presenter decides where the
        // code goes.
        sendSmsPresenter.sendMySms("", "reset_pay_password");
    }

    private void setPayPassword(String new_password) {
        OkGo.<String>post(BlueCall.SET_PASSWORD).tag(this)
                .params("mobile_verify_code", edit_yzm.getText().toString())
                .params("access_token", SharedPreferencesUtil.getToken())
                .params("new_password", new_password)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LoginBean javaLoginBean = JSON.parseObject(response.body(), LoginBean.class);
                        // Success is signalled by a missing error_code. Otherwise the server's
                        // message is shown and the user stays on step two.
                        if (javaLoginBean.getError_code() == null) {
                            IHDUtils.showMessage("设置成功");
                            getCurrentActivity().finish();
                        } else {
                            IHDUtils.showMessage(javaLoginBean.getError_msg());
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
    public <T extends BaseActivity> T getCurrentActivity() {
        // Unchecked cast of this activity; a caller that expects another BaseActivity subtype gets
        // a ClassCastException at the call site.
        return (T) this;
    }

    private boolean isvalidate() {
        if (TextUtils.isEmpty(phone.getText().toString())) {
            IHDUtils.showMessage("请输入注册时11位手机号码...");
            return false;
        } else {
            return true;
        }
    }

    /* 验证码1分钟倒计时 */
    public void countDown() {
        // 60000 ms in total, with a tick every 1000 ms.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division shows whole seconds left, for example 42500 ms shows "42".
                btn_yzm.setText(millisUntilFinished / 1000 + "");
                btn_yzm.setEnabled(false);
                btn_yzm.setClickable(false);
                // The disabled look is reapplied on every tick and only undone in onFinish.
                btn_yzm.setBackgroundResource(R.color.cor_c0bfbf);
                btn_yzm.setTextColor(ContextCompat.getColor(getCurrentActivity(), R.color.white));
            }

            @Override
            public void onFinish() {
                // Restores the clickable look and the original label, so a new code can be
                // requested.
                btn_yzm.setBackgroundResource(R.color.white);
                btn_yzm.setTextColor(ContextCompat.getColor(getCurrentActivity(), R.color.red_all));
                btn_yzm.setEnabled(true);
                btn_yzm.setClickable(true);
                btn_yzm.setText("验证码");
            }
        };
        timer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from touching the button after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void netError(String msg) {

    }

    @Override
    public void sendSms() {
        // Called by the presenter once the code request succeeds.
        IHDUtils.showMessage("获取验证码成功");
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }
}
