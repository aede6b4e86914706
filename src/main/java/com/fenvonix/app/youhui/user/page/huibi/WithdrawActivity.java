/*
 * Runs the balance withdrawal screen: it asks WithdrawPresenter whether a payout account is bound
 * and for the minimum amount, then, for a bound account, for the default account and the
 * withdrawable balance, and shows the matching panel. Presenter answers arrive through the
 * WithdrawView callbacks and fill the string fields that onClick later checks. Submitting runs a
 * fixed chain: hasPayPassword, then the PayDialog password through listener, then createCode, then
 * getApply with the returned code. Amounts arrive and leave in hundredths and are shown divided by
 * 100.0; returning from WithdrawOkActivity reloads the binding state.
 */
package com.fenvonix.app.youhui.user.page.huibi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.durian.lib.view.InputMoney;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.dialog.PayDialog;
import com.fenvonix.app.youhui.dialog.ShowDialog;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.durian.newUtils.control.pay.PasswordView;
import com.fenvonix.app.youhui.mall.page.WebActivity;
import com.fenvonix.app.youhui.user.entity.GetPayPasswordBean;
import com.fenvonix.app.youhui.user.entity.HasPayBean;
import com.fenvonix.app.youhui.user.entity.WithdrawBean;
import com.fenvonix.app.youhui.user.listener.PayPasswordListener;
import com.fenvonix.app.youhui.user.page.userinfo.ChangePayPasswordActivity;
import com.fenvonix.app.youhui.user.presenter.WithdrawPresenter;
import com.fenvonix.app.youhui.user.view.WithdrawView;
import com.fenvonix.app.youhui.utils.Arith;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;

/**
 * 类名：WithdrawActivity
 * 用途：提现界面
 */

public class WithdrawActivity extends BaseActivity implements View.OnClickListener, WithdrawView {

    LinearLayout llAddwithdraw, llWithdraw;
    Button btnSure;
    TextView tvName, tvAccount, tvTotalmoney, tvMinmoney;
    EditText etInput;
    WithdrawPresenter withdrawPresenter;
    /**
     * Extra "type" from the launching or redelivered intent; in onNewIntent only "2" triggers a
     * reload.
     */
    String type;
    /**
     * Binding state from the getBount response: "1" means an account is bound, "0" blocks
     * submission, and the empty start value means no response yet.
     */
    String Is_already_bound = "";
    /**
     * Withdrawable balance already divided by 100.0 for display; it stays empty until getCanMoney
     * arrives, and while empty the all-money shortcut does nothing.
     */
    String totalMoney = "";
    /**
     * Minimum amount from getConfig; while it is still empty, submission reports a network error
     * instead of comparing.
     */
    String minmoney = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void initView() {
        setTitle("提现");
        withdrawPresenter = new WithdrawPresenter(this);
        type = getIntent().getStringExtra("type");
        getTvRightBg().setBackground(ContextCompat.getDrawable(this, R.drawable.img_withdraw_more));
        setTvRightBg("", this);
        llAddwithdraw = (LinearLayout) findViewById(R.id.ll_withdraw_addwithdraw);
        llWithdraw = (LinearLayout) findViewById(R.id.ll_withdraw_withdraw);
        btnSure = (Button) findViewById(R.id.btn_withdraw_sure);
        tvName = (TextView) findViewById(R.id.tv_withdraw_name);
        tvAccount = (TextView) findViewById(R.id.tv_withdraw_account);
        tvTotalmoney = (TextView) findViewById(R.id.tv_withdraw_totalmoney);
        etInput = (EditText) findViewById(R.id.et_withdraw_input);
        tvMinmoney = (TextView) findViewById(R.id.btn_withdraw_minmoney);
        InputMoney im = new InputMoney();
        im.setPointerLength(2);
        etInput.setFilters(new InputFilter[]{im});
        llAddwithdraw.setOnClickListener(this);
        btnSure.setOnClickListener(this);
        findViewById(R.id.iv_withdraw_revise).setOnClickListener(this);
        findViewById(R.id.tv_withdraw_allmoney).setOnClickListener(this);
        // Both requests go out together and their answers can come back in either order, which is
        // why onClick checks for an empty minmoney.
        getBound();
        withdrawPresenter.getConfig();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // A new account starts WithdrawAccountActivity with empty extras; the revise branch
            // below prefills them from the displayed default account.
            case R.id.ll_withdraw_addwithdraw:
                intent = new Intent(this, WithdrawAccountActivity.class);
                intent.putExtra("name", "");
                intent.putExtra("account", "");
                startActivity(intent);
                break;
            case R.id.iv_withdraw_revise:
                Intent intent_revise = new Intent(this, WithdrawAccountActivity.class);
                intent_revise.putExtra("name", tvName.getText());
                intent_revise.putExtra("account", tvAccount.getText());
                startActivity(intent_revise);
                break;
            case R.id.tv_withdraw_allmoney:
                // Fills in the whole balance only after getCanMoney has set totalMoney.
                if (!totalMoney.equals(""))
                    etInput.setText(totalMoney);
                break;
            case R.id.btn_withdraw_sure:
                // An unbound account returns with no message; the gray button set in getBount is
                // the only cue.
                if (Is_already_bound.equals("0"))
                    return;
                // Checks run in order: empty input, missing config, unparsable text, below
                // minimum; each shows a message and stops before any request.
                if (etInput.getText().toString().equals("")) {
                    IHDUtils.showMessage("请输入提现金额");
                    return;
                }
                if (minmoney.equals("")) {
                    IHDUtils.showMessage("网络异常");
                    return;
                }
                double inputMoney;
                try {
                    // Text that the input filter lets through but Double cannot parse is caught
                    // here and treated like empty input.
                    inputMoney = Double.valueOf(etInput.getText().toString());
                } catch (NumberFormatException e) {
                    IHDUtils.showMessage("请输入提现金额");
                    return;
                }
                // Example: minmoney "10" with input 9.99 gives a negative difference, so the
                // message reads 满10元可提现; 10 or more continues.
                if (Arith.sub(inputMoney,
                        Double.valueOf(minmoney)) < 0) {
                    IHDUtils.showMessage("满" + minmoney + "元可提现");
                    return;
                }
                // Only a bound account reaches the password check; if the binding state is still
                // empty, nothing happens after validation.
                if (Is_already_bound.equals("1")) {
                    hasPassword();
                }
                break;
            case R.id.tv_base_title_bg_right:
                showPopupMenu(getTvRight());
                break;
            default:
                break;
        }
    }

    private void getBound() {
        withdrawPresenter.getBount();
    }

    private void getUserInfo() {
        withdrawPresenter.getDefaultAccount();
    }

    /**
     * Receives the pay code from createPay, not the typed password; the amount is read from the
     * field again and scaled by 100.0 through Arith.mul, so 12.5 is sent as 1250 hundredths along
     * with the displayed name and account.
     */
    private void apply(String payPassword) {
        withdrawPresenter.getApply(Arith.mul(Double.valueOf(etInput.getText().toString()), 100.0), "1",
                tvName.getText().toString(), tvAccount.getText().toString(), payPassword);
    }

    private void hasPassword() {
        withdrawPresenter.hasPayPassword();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A redelivered intent with type "2" reloads the binding state, so the panels reflect an
        // account change without recreating the screen.
        type = intent.getStringExtra("type");
        if (type.equals("2"))
            getBound();
    }

    private void createPay(String payPassword){
        // Exchanges the password for a pay code; the answer arrives in
        // createPay(GetPayPasswordBean).
        withdrawPresenter.createCode(payPassword, "2");
    }

    private void showPopupMenu(View view) {
        // 这里的view代表popupMenu需要依附的view
        PopupMenu popupMenu = new PopupMenu(this, view);
        // 获取布局文件
        popupMenu.getMenuInflater().inflate(R.menu.menu_withdraw, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent inten_h5;
                // Items are matched by title text, so renaming them in menu_withdraw breaks this
                // dispatch.
                if (item.getTitle().equals("提现记录")) {
                    Intent intent_w = new Intent(WithdrawActivity.this, WrecordRecordActivity.class);
                    startActivity(intent_w);
                } else if (item.getTitle().equals("提现规则")) {
                    inten_h5 = new Intent(WithdrawActivity.this, WebActivity.class);
                    Bundle b = new Bundle();
                    b.putString("title", "提现规则");
                    b.putInt("status", 0);
                    // The rules page URL is built on BlueCall.BaseUrl_web, and the whole bundle is
                    // passed under the key "bundle".
                    b.putString("url", BlueCall.BaseUrl_web + "/withdraw/explain.html");

                    inten_h5.putExtra("bundle", b);
                    startActivity(inten_h5);
                }
                return false;
            }
        });

        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {

            }
        });
        popupMenu.show();
    }

    /**
     * Passed to PayDialog.showPay; getPassword starts the pay-code request with the entered
     * password.
     */
    PayPasswordListener listener = new PayPasswordListener() {
        @Override
        public void getPassword(PasswordView passwordView) {
            createPay(passwordView.getStrPassword());
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is WithdrawOkActivity, started from getApply; coming back reloads
        // binding, account and balance.
        if (requestCode == 0) {
            getBound();
        }
    }

    @Override
    public void getBount(WithdrawBean bean) {
        Is_already_bound = bean.getResponse_data().getIs_already_bound();
        // Bound: show the withdraw panel and active button, then fetch the default account and
        // balance. Only this path fetches them, so an unbound screen never sets totalMoney.
        if (Is_already_bound.equals("1")) {
            llAddwithdraw.setVisibility(View.GONE);
            llWithdraw.setVisibility(View.VISIBLE);
            btnSure.setBackgroundResource(R.drawable.selector_yue_chongzhi);
            getUserInfo();
            withdrawPresenter.getCanMoney();
        } else {
            llWithdraw.setVisibility(View.GONE);
            llAddwithdraw.setVisibility(View.VISIBLE);
            btnSure.setBackgroundResource(R.drawable.shape_withdraw_gray);
        }
    }

    @Override
    public void getConfig(WithdrawBean bean) {
        // min_money comes in hundredths; dividing by 100.0 turns 1000 into 10, the figure used
        // both in the label and in the onClick comparison.
        minmoney = Arith.div_text2(Double.valueOf(bean.getResponse_data().getMin_money()), 100.0);
        tvMinmoney.setText("提现规则,满" + minmoney + "元可提现");
    }

    @Override
    public void getCanMoney(WithdrawBean bean) {
        // true_arrival_money is also in hundredths, and the converted value becomes the cap that
        // the watcher below enforces.
        totalMoney = Arith.div_text(Double.valueOf(bean.getResponse_data().getTrue_arrival_money()), 100.0);
        tvTotalmoney.setText("可提现余额" + totalMoney);
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // A value above the balance is replaced by the balance and the cursor moved to
                    // the end; that change re-enters this method but no longer exceeds the cap, so
                    // it stops. Empty or partial numbers throw and are ignored.
                    if (Double.valueOf(etInput.getText().toString()) > Double.valueOf(totalMoney)) {
                        etInput.setText(totalMoney);
                        etInput.setSelection(etInput.getText().length());
                    }
                } catch (NumberFormatException e) {
                }

            }
        });
    }

    @Override
    public void getDefaultAccount(WithdrawBean bean) {
        tvName.setText(bean.getResponse_data().getName());
        tvAccount.setText(bean.getResponse_data().getNumber());
    }

    @Override
    public void getApply(WithdrawBean bean) {
        // Closes the password dialog, then opens the result with tag "1", so that screen finishes
        // back here into onActivityResult with request 0.
        PayDialog.getIntance().disDialog();
        Intent intent = new Intent(this, WithdrawOkActivity.class);
        intent.putExtra("tag", "1");
        intent.putExtra("payment_time", bean.getResponse_data().getPayment_time());
        intent.putExtra("number", bean.getResponse_data().getNumber());
        intent.putExtra("money", bean.getResponse_data().getMoney());
        intent.putExtra("counter_fee", bean.getResponse_data().getCounter_fee());
        startActivityForResult(intent, 0);
    }

    @Override
    public void hasPayPassword(HasPayBean bean) {
        // 1 opens the password dialog; any other value offers a shortcut to
        // ChangePayPasswordActivity and closes the prompt.
        if (bean.getResponse_data().getHas_pay_password() == 1) {
            PayDialog.getIntance().showPay(this, listener);
        } else {
            ShowDialog.getIntance().showPayDialog(this, "您还没有设置支付密码！", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(WithdrawActivity.this, ChangePayPasswordActivity.class);
                    startActivity(mIntent);
                    ShowDialog.getIntance().disDialog();
                }
            });
        }

    }

    @Override
    public void createPay(GetPayPasswordBean bean) {
        // A null error_code means success; otherwise the dialog's entry is cleared for retyping
        // and the server message is shown.
        if (bean.getError_code() == null) {
            String payCode = bean.getResponse_data().getCode();
            apply(payCode);
        } else {
            PayDialog.getIntance().cleanPwd();
            IHDUtils.showMessage(bean.getError_msg());
        }
    }

    @Override
    public void apply(WithdrawBean bean) {

    }

    @Override
    public void netError(String msg) {
        // Failures only show the message; no field is reset, so earlier values stay in place.
        IHDUtils.showMessage(msg);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }
}
