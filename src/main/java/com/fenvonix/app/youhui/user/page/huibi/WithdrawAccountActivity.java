/*
 * Collects a name and an account for withdrawal, pre-filled from the "name" and "account" intent
 * extras. On confirm, isRight checks the fields before the trimmed values are passed on to
 * WithdrawValidateActivity. This screen stores nothing; it only validates and forwards.
 */
package com.fenvonix.app.youhui.user.page.huibi;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.utils.IHDUtils;

public class WithdrawAccountActivity extends BaseActivity implements View.OnClickListener {
    EditText etName,etAccount;
    Button btnSure;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawaccount;
    }

    @Override
    public void initView() {
        setTitle("绑定支付宝");
        etName = (EditText) findViewById(R.id.et_withdrawaccount_name);
        etAccount = (EditText) findViewById(R.id.et_withdrawaccount_account);
        btnSure = (Button) findViewById(R.id.btn_withdrawaccount_sure);
        btnSure.setOnClickListener(this);
        // A missing extra yields null, which setText shows as an empty field.
        etName.setText(getIntent().getStringExtra("name"));
        etAccount.setText(getIntent().getStringExtra("account"));
    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_withdrawaccount_sure) {
            if (isRight()){
                Intent intent =new Intent(this,WithdrawValidateActivity.class);
                // The forwarded values are the same trimmed strings isRight validated.
                intent.putExtra("account",etAccount.getText().toString().trim());
                intent.putExtra("name",etName.getText().toString().trim());
                startActivity(intent);
            }
        }
    }

    /**
     * 判断所填数据是否正确
     */
    private Boolean isRight() {
        // Blank fields are checked first so they get the "fill in" message rather than the format
        // message; whitespace-only input counts as blank because of trim.
        if (etName.getText().toString().trim().equals("")
                ||etAccount.getText().toString().trim().equals("") ){
            IHDUtils.showMessage("请填写完整信息");
            return false;
        }
        // The account passes if either the phone check or the email check accepts it; only when
        // both reject it does the format message appear.
        if (IHDUtils.isMobileNO(etAccount.getText().toString().trim())){
            return true;}
        if (IHDUtils.isEmail(etAccount.getText().toString().trim())){
            return true;}

            IHDUtils.showMessage("支付宝账号必须为手机号或邮箱");
            return false;

    }
}
