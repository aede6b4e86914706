/*
 * Shows the outcome of a withdrawal from the launching intent's extras: the expected arrival time,
 * the account number, and the money and fee converted from hundredths by dividing by 100.0. The
 * tag extra decides what the back button does.
 */
package com.fenvonix.app.youhui.user.page.huibi;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.utils.Arith;

/**
 * 类名：WithdrawOkActivity
 * 用途：提现成功界面
 */

public class WithdrawOkActivity extends BaseActivity implements View.OnClickListener {

    String tag = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawok;
    }

    @Override
    public void initView() {
        setTitle("余额提现");
        setTvLeft(this);

        TextView tvTime = (TextView) findViewById(R.id.tv_wo_time);
        TextView tv_wo_money = (TextView) findViewById(R.id.tv_wo_money);
        TextView tv_wo_counterfee = (TextView) findViewById(R.id.tv_wo_counterfee);
        TextView tv_wo_account = (TextView) findViewById(R.id.tv_wo_account);
        Intent intent = getIntent();
        tvTime.setText("预计将于 " + intent.getStringExtra("payment_time") + " 前到账");
        tv_wo_money.setText(Arith.div_text(Double.valueOf(intent.getStringExtra("money")), 100.0) + "元");
        tv_wo_counterfee.setText(Arith.div_text(Double.valueOf(intent.getStringExtra("counter_fee")), 100.0) + "元");
        tv_wo_account.setText(intent.getStringExtra("number"));
        tag = intent.getStringExtra("tag");
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

    @Override
    public void onClick(View v) {
        // Tag "2" comes from WithdrawReviseActivity, which has already finished, so back opens the
        // withdrawal records; any other tag finishes and returns to WithdrawActivity's request 0
        // handler.
        if (v.getId() == R.id.img_base_title_left){
            if (tag.equals("2")){
                startActivity(new Intent(this, WrecordRecordActivity.class));
            }else {
                finish();
            }
        }
    }
}
