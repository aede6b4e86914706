/*
 * Shows the QR code and order details for a newly created trade, then polls the order's status
 * once a second for up to five minutes. The first reply with status 3 stops the polling and opens
 * TradeInvoicingStatusActivity with the status data and the trade number. Polling also stops when
 * the timer ends, on a network error, or when the screen stops.
 */
package com.fenvonix.app.youhui.store.page;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;
import com.fenvonix.app.youhui.store.entity.TradeInvoicingEntity;
import com.fenvonix.app.youhui.store.entity.TradeInvoicingQrCodeEntity;
import com.fenvonix.app.youhui.store.presenter.TradeInvoicingQrCodePresenter;
import com.fenvonix.app.youhui.store.view.TradeInvoicingQrCodeView;
import com.fenvonix.app.youhui.utils.Arith;
import com.fenvonix.app.youhui.utils.IHDUtils;

public class TradeInvoicingQrCodeActivity extends BaseActivity implements View.OnClickListener, TradeInvoicingQrCodeView {
    private ImageView imgQr;
    private TextView tvPayAmount, tvSendAmount, tvName, tvTime;
    TradeInvoicingQrCodePresenter presenter;
    TradeInvoicingEntity.ResponseDataBean data;
    CountDownTimer timer;
    /**
     * Makes sure the status screen opens once, even if isUse gets further status-3 replies from
     * requests already sent.
     */
    private boolean statusShown;
    /**
     * Message 200, sent from the timer's onFinish, cancels the timer.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 200:
                    if (timer != null)
                        timer.cancel();
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade_invoicing_qr_code;
    }

    @Override
    public void initView() {
        presenter = new TradeInvoicingQrCodePresenter(this);
        // Requires the "bundle" extra containing the order under "data", as put there by
        // TradeInvoicingActivity.createTradeOder.
        data = (TradeInvoicingEntity.ResponseDataBean) getIntent().getBundleExtra("bundle").get("data");
        ((TextView) getId(R.id.tv_trade_invoicing_qr_code_title_name)).setText("交易结账");
        isShowTitle(false);
        getId(R.id.img_trade_invoicing_qr_code_title_left).setOnClickListener(this);
        imgQr = (ImageView) getId(R.id.img_trade_invoicing_qr_code);
        tvPayAmount = (TextView) getId(R.id.tv_trade_invoicing_qr_code_pay_amount);
        tvSendAmount = (TextView) getId(R.id.tv_trade_invoicing_qr_code_send_amount);
        tvName = (TextView) getId(R.id.tv_trade_invoicing_qr_code_name);
        tvTime = (TextView) getId(R.id.tv_trade_invoicing_qr_code_time);
        GlideUtil.getIntance().loaderImg(this, imgQr, data.getQr_code());
        // Amounts are divided by 100: a trade_money of 5000 shows as 50 yuan.
        tvPayAmount.setText("金额：" + Arith.div_text(data.getTrade_money(), 100.0) + "元");
        tvSendAmount.setText("送" + Arith.div_text(data.getFan_you_coin(), 100.0) + "优币");
        tvName.setText(data.getCompany_name());
        tvTime.setText(data.getCreate_date());
        // Runs for 5 × 60 × 1000 = 300000 ms and ticks every 1000 ms. Each tick sends one status
        // request for this trade number.
        timer = new CountDownTimer(1000 * 60 * 5, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                presenter.getStoreOrderStatus(data.getTrade_number());
            }

            @Override
            public void onFinish() {
                handler.sendEmptyMessage(200);
            }
        }.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Polling is cancelled once the screen is no longer visible, including after jumping to
        // the status screen.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_trade_invoicing_qr_code_title_left) {
            finish();
        }
    }

    @Override
    public void netError(String msg) {
        IHDUtils.showMessage(msg);
        // A network error ends polling.
        timer.cancel();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void isUse(TradeInvoicingQrCodeEntity bean) {
        if (bean.getResponse_data().getStatus() == 3 && !statusShown) {
            statusShown = true;
            timer.cancel();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", bean.getResponse_data());
            // The trade number is forwarded under "orderNum", next to the status data.
            bundle.putString("orderNum",data.getTrade_number());
            intentJump(getCurrentActivity(), TradeInvoicingStatusActivity.class, bundle);
        }
    }
}
