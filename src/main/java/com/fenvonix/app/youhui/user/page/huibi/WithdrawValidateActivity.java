/*
 * Confirms a withdrawal account with an SMS code. It is opened with "account" and "name" intent
 * extras and prefills the phone from SharedPreferencesUtil. Sending a code and binding are both
 * handed to BindingPresenter, which answers through the BindingView callbacks sendSms,
 * binding(LoginBean) and netError. Pressing the code button also starts a 60-second countdown that
 * locks the button. The timer is kept in a field so onDestroy can cancel it.
 */
package com.fenvonix.app.youhui.user.page.huibi;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.user.entity.LoginBean;
import com.fenvonix.app.youhui.user.presenter.BindingPresenter;
import com.fenvonix.app.youhui.user.view.BindingView;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

public class WithdrawValidateActivity extends BaseActivity implements View.OnClickListener, BindingView {
    EditText etName;
    EditText etAccount;
    EditText etPhone;
    EditText etYzm;
    Button btnYzm;
    Button btnSure;
    BindingPresenter bindingPresenter;
    CountDownTimer timer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawvalidate;
    }

    @Override
    public void initView() {
        // The presenter is created with this view before any listener is attached, so every click
        // finds it ready.
        bindingPresenter = new BindingPresenter(this);
        setTitle("手机验证");
        etName = findViewById(R.id.et_withdrawvalidate_name);
        etAccount = findViewById(R.id.et_withdrawvalidate_account);
        etPhone = findViewById(R.id.et_withdrawvalidate_phone);
        // The phone comes from stored preferences; an empty value is treated as "not logged in"
        // when the user confirms.
        etPhone.setText(SharedPreferencesUtil.getPhone());
        etYzm = findViewById(R.id.et_withdrawvalidate_yzm);
        btnYzm = findViewById(R.id.btn_withdrawvalidate_yzm);
        btnSure = findViewById(R.id.btn_withdrawaccount_sure);
        btnSure.setOnClickListener(this);
        btnYzm.setOnClickListener(this);
        Intent intent = getIntent();
        etAccount.setText(intent.getStringExtra("account"));
        etName.setText(intent.getStringExtra("name"));
    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.btn_withdrawvalidate_yzm:
                // The countdown starts before the request is sent, and netError does not reset it,
                // so the button stays locked for the full minute even if sending fails.
                countDown();
                getYzm();
                break;

            case R.id.btn_withdrawaccount_sure:
                // Confirm checks only that the stored phone is non-empty and the code is not blank
                // after trimming; account and name are passed on unchecked.
                if (etPhone.getText().toString().equals("")){
                    IHDUtils.showMessage("您还没有登录");
                }else if(etYzm.getText().toString().trim().equals("")){
                    IHDUtils.showMessage("您还没有输入验证码");
                }else {
                    binding();
                }
                break;

        }
    }

    public void countDown() {
        // 60000 ms in total with 1000 ms ticks; the label shows whole seconds left by integer
        // division, e.g. 59500 ms shows "59".
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnYzm.setText("" + millisUntilFinished / 1000);
                btnYzm.setEnabled(false);
                btnYzm.setClickable(false);


                btnYzm.setTextColor(ContextCompat.getColor(WithdrawValidateActivity.this, R.color.cor_6ee43a));

            }

            @Override
            public void onFinish() {

                btnYzm.setBackgroundResource(R.color.white);
                btnYzm.setTextColor(ContextCompat.getColor(WithdrawValidateActivity.this, R.color.red_all));
                btnYzm.setEnabled(true);
                btnYzm.setClickable(true);
                btnYzm.setText("验证码");

            }
        }.start();
    }

    private void getYzm(){
        // The code goes to the phone read from preferences again, not to the text in etPhone.
        bindingPresenter.sendSms("binding_alipay", SharedPreferencesUtil.getPhone());
    }

    private void binding(){
        // The code is sent untrimmed, although the blank check above trimmed it.
        bindingPresenter.binding(etAccount.getText().toString(),etName.getText().toString(),etYzm.getText().toString());
    }

    @Override
    public void binding(LoginBean bean) {
        IHDUtils.showMessage("绑定支付宝成功");
        Intent intent = new Intent(this, WithdrawActivity.class);
        intent.putExtra("type","2");
        startActivity(intent);

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void sendSms() {
        IHDUtils.showMessage("验证码已发送");

    }

    @Override
    public void netError(String error) {
        IHDUtils.showMessage(error);
    }

    @Override
    protected void onDestroy() {
        // The timer is null if the code button was never pressed; cancelling stops ticks from
        // touching the views of a destroyed activity.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
