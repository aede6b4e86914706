/*
 * Shows the user's balance, cumulative income and pending amount, and links to the record,
 * withdrawal, withdrawal-history and rules screens. initView wires the click targets and asks
 * AccountInfoPresenter for account data. The presenter answers through the AccountInfoView
 * callbacks, and getInfoData writes the three amounts, received in hundredths, after dividing them
 * by 100. Withdrawal is started for a result with request code 0; returning from it fetches the
 * data again, so the balance reflects the withdrawal.
 */
package com.fenvonix.app.youhui.user.page.huibi;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.dialog.ShowDialog;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.user.entity.AccountInfoBean;
import com.fenvonix.app.youhui.user.page.HuiRuleActivity;
import com.fenvonix.app.youhui.user.presenter.AccountInfoPresenter;
import com.fenvonix.app.youhui.user.view.AccountInfoView;
import com.fenvonix.app.youhui.utils.Arith;

public class HuiBiActivity extends BaseActivity implements View.OnClickListener, AccountInfoView {
    TextView tvNumber;
    TextView tvHistory;
    TextView tvWait;
    private AccountInfoPresenter getAccountInfoPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_huibi;
    }

    @Override
    public void initView() {
        isShowTitle(false);
        setTitle("我的余额");
        getAccountInfoPresenter = new AccountInfoPresenter(this);
        tvNumber = (TextView) findViewById(R.id.tv_huibi_number);
        tvHistory = (TextView) findViewById(R.id.tv_huibi_history);
        tvWait = (TextView) findViewById(R.id.tv_huibi_wait);
        findViewById(R.id.tv_huibi_rule).setOnClickListener(this);
        findViewById(R.id.ll_huibi_all).setOnClickListener(this);
        findViewById(R.id.tv_huibi_whathistory).setOnClickListener(this);
        findViewById(R.id.tv_huibi_whatwait).setOnClickListener(this);
        findViewById(R.id.ll_huibi_withdraw).setOnClickListener(this);  //提现
        findViewById(R.id.ll_huibi_withdrawform).setOnClickListener(this);//提现记录
        // First fetch; the three text views stay as laid out until getInfoData is called back.
        getAccountInfoPresenter.getInfo();

    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_huibi_all:
                Intent record = new Intent(this, HuiBiRecordActivity.class);
                startActivity(record);
                break;
            case R.id.ll_huibi_withdraw:
                Intent withdraw = new Intent(this,WithdrawActivity.class);
                withdraw.putExtra("type","1");
                // Request code 0 is the value onActivityResult matches to re-fetch the amounts.
                startActivityForResult(withdraw,0);
                break;
            case R.id.ll_huibi_withdrawform:
                Intent intent_w = new Intent(this, WrecordRecordActivity.class);
                startActivity(intent_w);
                break;
            case R.id.tv_huibi_rule:
                Intent jifen_renwu = new Intent(this, HuiRuleActivity.class);
                startActivity(jifen_renwu);
                break;
            case R.id.tv_huibi_whathistory:
                // These two entries only open an explanatory dialog; no data is loaded.
                showDialog("历史收入", "您累计获取到的余额总额");
                break;
            case R.id.tv_huibi_whatwait:
                showDialog("待结算", "您的订单处于尚未全部完结的状态,因此对应的余额处于待结算状态,订单完成后待结算余额会进入到您的可提现余额中");
                break;
        }
    }

    public void back(View v) {
        finish();
    }

    /**
     * 展示弹框
     */
    public void showDialog(String title, String message) {
        ShowDialog.getIntance().showDialog(this, title, message);
    }

    public void userInfo() {
        getAccountInfoPresenter.getInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Runs whatever the resultCode is, including a cancelled withdrawal, so the amounts
            // are re-fetched whenever that screen closes.
            case 0: //从提现返回
                userInfo();
                break;

        }
    }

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
     * 获取账号信息接口
     *
     * @param entity
     */
    @Override
    public void getInfoData(AccountInfoBean entity) {
        // hui_coin arrives as a numeric string in hundredths. For example, "12345" is parsed by
        // Double.valueOf, divided by 100 through Arith.div_text to 123.45, and then "元" is
        // appended. A null or non-numeric value makes Double.valueOf throw.
        SpannableString spannableString = new SpannableString(Arith.div_text(Double.valueOf(entity.getResponse_data().getHui_coin()), 100) + "元");
        RelativeSizeSpan sizeSpan01 = new RelativeSizeSpan(.4f);    //设置"元"字体大小为原来的0.4倍
        // The span covers only the last character, the appended 元. Its exclusive ends keep text
        // inserted at either boundary out of the span.
        spannableString.setSpan(sizeSpan01, spannableString.length() - 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNumber.setText(spannableString);
        // The same divide-by-100 conversion is applied to the cumulative and pending amounts,
        // shown without the unit suffix.
        tvHistory.setText(Arith.div_text(Double.valueOf(entity.getResponse_data().getHui_coin_cumulative()), 100));
        tvWait.setText(Arith.div_text(Double.valueOf(entity.getResponse_data().getHui_coin_freeze()), 100));
    }
}
