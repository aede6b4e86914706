/*
 * Shows one withdrawal record, fetched through WrecordRecordDetailsPresenter by the withdraw_id
 * intent extra as soon as the view is set up. The result arrives in getWrecirdRecordDetail, which
 * fills the text views and caches name, money, number and counter_fee in fields. The revise button
 * is made visible only for status "4". It forwards those cached values and the id to
 * WithdrawReviseActivity.
 */
package com.fenvonix.app.youhui.user.page.huibi;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.user.entity.WRDBean;
import com.fenvonix.app.youhui.user.presenter.WrecordRecordDetailsPresenter;
import com.fenvonix.app.youhui.user.view.WrecordRecordDetailsView;
import com.fenvonix.app.youhui.utils.Arith;
import com.fenvonix.app.youhui.utils.IHDUtils;

public class WrecordRecordDetailsActivity extends BaseActivity implements View.OnClickListener, WrecordRecordDetailsView{

    TextView tvSerial;
    TextView tvInserttime;
    TextView tvMoney;
    TextView tvNumber;
    TextView tvStatusname;
    TextView tvComment;
    TextView tvChecktime;
    TextView tvCounterfee;
    LinearLayout llComment;
    Button btnRecord;
    String withdraw_id;

    private WrecordRecordDetailsPresenter wrecordRecordDetailsPresenter;
    /**
     * These default to empty strings, so a click before the detail arrives sends empty extras
     * rather than null.
     */
    private String name = "", money = "", number = "", counter_fee = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wrecordrecorddetails;
    }

    @Override
    public void initView() {
        wrecordRecordDetailsPresenter = new WrecordRecordDetailsPresenter(this);
        setTitle("提现详情");
        // The id is read once here and reused both for the fetch and for the revise intent.
        withdraw_id = getIntent().getStringExtra("withdraw_id");
        btnRecord = findViewById(R.id.btn_wrd_record);
        btnRecord.setOnClickListener(this);
        tvSerial = findViewById(R.id.tv_wrd_serial);
        tvInserttime = findViewById(R.id.tv_wrd_inserttime);
        tvMoney = findViewById(R.id.tv_wrd_money);
        tvNumber = findViewById(R.id.tv_wrd_number);
        tvStatusname = findViewById(R.id.tv_wrd_statusname);
        tvComment = findViewById(R.id.tv_wrd_comment);
        llComment = findViewById(R.id.ll_wrd_comment);
        tvChecktime = findViewById(R.id.tv_wrd_checktime);
        tvCounterfee = findViewById(R.id.tv_wrd_counterfee);
        getData();
    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }


    private void getData(){
        wrecordRecordDetailsPresenter.getWrecirdRecordDetail(withdraw_id);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_wrd_record:
                // Money and counter_fee are forwarded as raw server strings, not divided by 100 as
                // on screen.
                Intent intent = new Intent(this,WithdrawReviseActivity.class);
                intent.putExtra("name",name);
                intent.putExtra("money",money);
                intent.putExtra("number",number);
                intent.putExtra("withdraw_id",withdraw_id);
                intent.putExtra("counter_fee",counter_fee);
                startActivity(intent);
                break;
            case R.id.ibtn_toolbar_back:
                finish();
                break;
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void getWrecirdRecordDetail(WRDBean bean) {
        // These values are cached for onClick; number is also shown directly below.
        name = bean.getResponse_data().getName();
        money = bean.getResponse_data().getMoney();
        number = bean.getResponse_data().getNumber();
        counter_fee = bean.getResponse_data().getCounter_fee();
        // Only status "4" reveals the revise button, and nothing here hides it again.
        if(bean.getResponse_data().getStatus().equals("4")){
            btnRecord.setVisibility(View.VISIBLE);
        }
        tvSerial.setText(bean.getResponse_data().getSerial_number());
        tvInserttime.setText(bean.getResponse_data().getInsert_time());
        // Money is stored in hundredths and divided by 100 for display; e.g. "2500" shows as 25 元
        // in div_text's format. A non-numeric value makes Double.valueOf throw.
        tvMoney.setText(Arith.div_text(Double.valueOf(bean.getResponse_data().getMoney()),100)+"元");
        tvNumber.setText(number);
        // Statuses "1" and "2" each get their own colour. Any other status, "4" included, gets
        // red_all and reveals the comment row with the server's comment.
        if (bean.getResponse_data().getStatus().equals("1")){
            tvStatusname.setTextColor(ContextCompat.getColor(this,R.color.cor_ff9402));
        }else if(bean.getResponse_data().getStatus().equals("2")){
            tvStatusname.setTextColor(ContextCompat.getColor(this,R.color.cor_6ee43a));
        }else {
            tvStatusname.setTextColor(ContextCompat.getColor(this,R.color.red_all));
            llComment.setVisibility(View.VISIBLE);
            tvComment.setText(bean.getResponse_data().getComment());
        }
        tvChecktime.setText(bean.getResponse_data().getCheck_time());
        // The counter fee uses the same divide-by-100 scaling as the amount.
        tvCounterfee.setText(Arith.div_text(Double.valueOf(bean.getResponse_data().getCounter_fee()),100)+"元");
        // The label is the server's status_name; only its colour is derived from the status code
        // above.
        tvStatusname.setText(bean.getResponse_data().getStatus_name());
    }

    @Override
    public void netError(String error) {
        IHDUtils.showMessage(error);
    }
}
