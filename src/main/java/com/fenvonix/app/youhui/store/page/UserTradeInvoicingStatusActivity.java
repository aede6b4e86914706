/*
 * Shows the user's checkout screen and lets the user confirm the trade, with a retry after a
 * failure. initView reads a ConfirmQrEntity from the intent extra "data", fills in the amount,
 * date and company name, hides the rl area and draws the waiting state. A button press asks
 * ConfirmCompletePresenter to confirm the trade number. The presenter answers through
 * confirmCompleteView, which draws SUCCESS, or through netError, which draws FAILURE with the
 * message. CURRENT holds the state last drawn and decides whether the button confirms again or
 * closes the screen.
 */
package com.fenvonix.app.youhui.store.page;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.store.entity.ConfirmCompleteEntity;
import com.fenvonix.app.youhui.store.entity.ConfirmQrEntity;
import com.fenvonix.app.youhui.store.presenter.ConfirmCompletePresenter;
import com.fenvonix.app.youhui.store.view.ConfirmCompleteView;
import com.fenvonix.app.youhui.utils.Arith;

public class UserTradeInvoicingStatusActivity extends BaseActivity implements View.OnClickListener, ConfirmCompleteView {
    private TextView tvPayAmount;
    private TextView tvTime;
    private TextView tvName;
    private TextView tvSendAmount;
    private ImageView imgStute;
    private TextView tvStatus;
    private Button btn;
    /**
     * Entity from the intent whose response data supplies the displayed fields and the trade
     * number sent on confirm.
     */
    ConfirmQrEntity data;
    private RelativeLayout rl;
    /**
     * State last drawn, set only by updateUI and read by onClick to pick between confirming and
     * finishing.
     */
    private int CURRENT = 1;
    private static final int WAIT = 1;
    private static final int SUCCESS = 2;
    private static final int FAILURE = 3;
    ConfirmCompletePresenter confirmCompletePresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade_invoicing_status;
    }

    @Override
    public void initView() {
        confirmCompletePresenter = new ConfirmCompletePresenter(this);
        setTitle("交易结账");
        // Unlike the merchant screen, this entity is read straight from the intent extras rather
        // than from a nested bundle.
        data = (ConfirmQrEntity) getIntent().getSerializableExtra("data");
        tvPayAmount = (TextView) getId(R.id.tv_trade_invoicing_status_pay_amount);
        imgStute = (ImageView) getId(R.id.img_trade_invoicing_status);
        tvStatus = (TextView) getId(R.id.tv_trade_invoicing_status);
        tvSendAmount = (TextView) getId(R.id.tv_trade_invoicing_status_send_amount);
        btn = (Button) getId(R.id.btn_trade_invoicing_status_confirm);
        tvTime = (TextView) getId(R.id.tv_trade_invoicing_status_time);
        tvName = (TextView) getId(R.id.tv_trade_invoicing_status_name);
        rl = (RelativeLayout) getId(R.id.rl_trade_invoicing_status);
        rl.setVisibility(View.GONE);
        tvPayAmount.setText("¥" + Arith.div_text(data.getResponse_data().getTrade_money(), 100.00) + "元");
        tvTime.setText(data.getResponse_data().getCreate_date());
        tvName.setText(data.getResponse_data().getCompany_name());
        tvSendAmount.setText("送" + Arith.div_text(data.getResponse_data().getFan_you_coin(), 100.00) + "优币");
        btn.setOnClickListener(this);
        // errorStr is read only in the FAILURE case, so null is fine for the waiting state.
        updateUI(WAIT, null);
    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

    @Override
    protected void onStop() {
        // This class starts no timer, so stopping needs nothing beyond the superclass.
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_trade_invoicing_status_confirm:
                // The WAIT and FAILURE states send the confirmation. In SUCCESS, the button
                // closes the screen.
                if (CURRENT == WAIT || CURRENT == FAILURE)
                    confirmCompletePresenter.confirmComplete(data.getResponse_data().getTrade_number());
                else finish();
                break;
            default:
                break;
        }
    }

    /**
     * Redraws the status text, icon and button label for operate. WAIT sets only text and icon and
     * leaves colours as they are. SUCCESS turns the status green and relabels the button to
     * finish. FAILURE turns it red, relabels the button for a retry and puts errorStr in place of
     * the coin text, so netError("timeout") shows "timeout" there.
     */
    public void updateUI(int operate, String errorStr) {
        switch (operate) {
            case WAIT:
                CURRENT = 1;
                btn.setText("确认");
                tvStatus.setText("等待确认");
                imgStute.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.qr_code_status_wait));
                break;
            case SUCCESS:
                CURRENT = 2;
                btn.setBackgroundColor(Color.parseColor("#3fc73f"));
                tvStatus.setText("交易完成");
                btn.setText("完成");
                imgStute.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.qr_code_status_success));
                tvStatus.setTextColor(Color.parseColor("#3fc73f"));
                tvSendAmount.setTextColor(Color.parseColor("#3fc73f"));
                break;
            case FAILURE:
                CURRENT = 3;
                btn.setBackgroundColor(Color.parseColor("#f23030"));
                tvStatus.setText("交易失败");
                btn.setText("重试");
                imgStute.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.qr_code_status_failure));
                tvStatus.setTextColor(Color.parseColor("#f23030"));
                tvSendAmount.setTextColor(Color.parseColor("#f23030"));
                tvSendAmount.setText(errorStr);
                break;
            default:
                break;
        }
    }

    @Override
    public void netError(String msg) {
        // Moves to the main thread before drawing, since the error may be reported from another
        // thread. Afterwards a button press sends the confirmation again.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateUI(FAILURE, msg);
            }
        });
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void confirmCompleteView(ConfirmCompleteEntity bean) {
        // Draws SUCCESS directly, without runOnUiThread. From then on the button closes the
        // screen.
        updateUI(SUCCESS, null);
    }
}
