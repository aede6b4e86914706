/*
 * Resubmits an earlier withdrawal with corrected payout details: the old number, name and amount
 * arrive as intent extras, and the user types a new name and account. Submission follows the same
 * chain as WithdrawActivity: hasPayPassword, PayDialog, createCode, then apply. The amount is
 * shown divided by 100.0 but sent back unchanged in hundredths, together with the original
 * withdraw id and fee. On success it opens WithdrawOkActivity with tag "2" and finishes itself.
 */
package com.fenvonix.app.youhui.user.page.huibi;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.dialog.PayDialog;
import com.fenvonix.app.youhui.dialog.ShowDialog;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.durian.newUtils.control.pay.PasswordView;
import com.fenvonix.app.youhui.user.entity.GetPayPasswordBean;
import com.fenvonix.app.youhui.user.entity.HasPayBean;
import com.fenvonix.app.youhui.user.entity.WithdrawBean;
import com.fenvonix.app.youhui.user.listener.PayPasswordListener;
import com.fenvonix.app.youhui.user.page.userinfo.ChangePayPasswordActivity;
import com.fenvonix.app.youhui.user.presenter.WithdrawPresenter;
import com.fenvonix.app.youhui.user.view.WithdrawView;
import com.fenvonix.app.youhui.utils.Arith;
import com.fenvonix.app.youhui.utils.IHDUtils;

/**
 * 类名：WithdrawReviseActivity
 * 用途：提现重新提交
 */

public class WithdrawReviseActivity extends BaseActivity implements View.OnClickListener, WithdrawView {

    TextView tvOldnumber, tvOldname, tvOldmoney, tvMoney;
    EditText etNumber, etName;
    Button btnSure;
    /**
     * Id and fee of the withdrawal being corrected, passed through to apply untouched.
     */
    String withdraw_id = "";
    String counter_fee = "";
    /**
     * Raw money extra in hundredths; it is kept unconverted because apply sends it exactly as
     * received.
     */
    String huibi = "";
    WithdrawPresenter withdrawPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawrevise;
    }

    @Override
    public void initView() {
        setTitle("修改到账信息");
        withdrawPresenter = new WithdrawPresenter(this);
        tvOldnumber = (TextView) findViewById(R.id.tv_withdrawrevise_oldnumber);
        etNumber = (EditText) findViewById(R.id.et_withdrawrevise_number);
        tvOldname = (TextView) findViewById(R.id.tv_withdrawrevise_oldname);
        etName = (EditText) findViewById(R.id.et_withdrawrevise_name);
        tvOldmoney = (TextView) findViewById(R.id.tv_withdrawrevise_oldmoney);
        tvMoney = (TextView) findViewById(R.id.tv_withdrawrevise_money);
        btnSure = (Button) findViewById(R.id.btn_withdrawrevise_sure);
        btnSure.setOnClickListener(this);
        Intent intent = getIntent();
        huibi = intent.getStringExtra("money");
        tvOldnumber.setText(intent.getStringExtra("number"));
        tvOldname.setText(intent.getStringExtra("name"));
        // Old and new amount show the same figure, since only the name and account can change on
        // this screen.
        tvOldmoney.setText(Arith.div_text(Double.valueOf(huibi), 100.0));
        tvMoney.setText(Arith.div_text(Double.valueOf(huibi), 100.0));
        withdraw_id = intent.getStringExtra("withdraw_id");
        counter_fee = intent.getStringExtra("counter_fee");
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_withdrawrevise_sure) {
            // Validation must pass before the password check starts; a failed check shows its own
            // message.
            if (isRight()) {
                hasPassword();
            }
        }
    }

    PayPasswordListener listener = new PayPasswordListener() {
        @Override
        public void getPassword(PasswordView passwordView) {
            createPay(passwordView.getStrPassword());
        }
    };
    /**
     * Requires a non-empty trimmed name and account, then accepts an account that passes
     * isMobileNO, or, failing that, isEmail. Example: "abc" fails both and shows the message,
     * while a valid email skips the mobile rule.
     */
    private Boolean isRight() {
        if (etName.getText().toString().trim().equals("") ||
                etNumber.getText().toString().trim().equals("")) {
            IHDUtils.showMessage("请填写完整信息");
            return false;
        }
        if (!IHDUtils.isMobileNO(etNumber.getText().toString().trim())) {
            if (IHDUtils.isEmail(etNumber.getText().toString().trim())) {
                return true;
            } else {
                IHDUtils.showMessage("支付宝账号必须为手机号或邮箱");
                return false;
            }
        }
        return true;
    }
    private void hasPassword(){
        withdrawPresenter.hasPayPassword();
    }
    private void createPay(String payPassword){
        withdrawPresenter.createCode(payPassword, "2");
    }
    private void apply(String payPassword){
        // payPassword holds the pay code from createPay; name and account are trimmed as in
        // isRight, so the values checked are the values sent.
        withdrawPresenter.apply(withdraw_id, huibi, etName.getText().toString().trim(),
                etNumber.getText().toString().trim(), payPassword, counter_fee);
    }
    /**
     * Left empty; on this screen only the password, code and apply callbacks do any work.
     */
    @Override
    public void getBount(WithdrawBean bean) {

    }

    @Override
    public void getConfig(WithdrawBean bean) {

    }

    @Override
    public void getCanMoney(WithdrawBean bean) {

    }

    @Override
    public void getDefaultAccount(WithdrawBean bean) {

    }

    @Override
    public void getApply(WithdrawBean bean) {

    }

    @Override
    public void hasPayPassword(HasPayBean bean) {
        // Same branch as in WithdrawActivity: 1 shows the password dialog, and any other value
        // points to setting a pay password first.
        if (bean.getResponse_data().getHas_pay_password() == 1) {
            PayDialog.getIntance().showPay(this,listener);
        } else {
            ShowDialog.getIntance().showPayDialog(this, "您还没有设置支付密码！", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(WithdrawReviseActivity.this, ChangePayPasswordActivity.class);
                    startActivity(mIntent);
                    ShowDialog.getIntance().disDialog();
                }
            });
        }
    }

    @Override
    public void createPay(GetPayPasswordBean bean) {
        // Success passes the pay code on to apply; on error the entered password is cleared and
        // the server message shown.
        if (bean.getError_code()==null){
            String payCode = bean.getResponse_data().getCode();
            apply(payCode);
        }else {
            PayDialog.getIntance().cleanPwd();
            IHDUtils.showMessage(bean.getError_msg());
        }
    }

    @Override
    public void apply(WithdrawBean bean) {
        Intent intent = new Intent(this, WithdrawOkActivity.class);
        // Tag "2" makes the result screen's back button open the records; finishing here keeps
        // this form off the back stack.
        intent.putExtra("tag", "2");
        intent.putExtra("payment_time", bean.getResponse_data().getPayment_time());
        intent.putExtra("number", bean.getResponse_data().getNumber());
        intent.putExtra("money", bean.getResponse_data().getMoney());
        intent.putExtra("counter_fee", bean.getResponse_data().getCounter_fee());
        startActivity(intent);
        finish();
    }

    @Override
    public void netError(String msg) {
        IHDUtils.showMessage(msg);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }
}
