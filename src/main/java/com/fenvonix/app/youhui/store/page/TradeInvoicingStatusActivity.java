/*
 * Shows the merchant's checkout result screen for one order and polls the server for that order's
 * status until it settles. initView reads the order entity and order number from the intent
 * bundle, fills in the fixed fields, draws the waiting state and starts a Timer that asks
 * TradeInvoicingQrCodePresenter for the status. The presenter answers through isUse or netError.
 * isUse maps the server status to updateUI's WAIT, SUCCESS or FAILURE and stops the timer once the
 * order is paid or has failed. CURRENT records the state last drawn, so repeated waiting replies
 * are not redrawn.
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
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;
import com.fenvonix.app.youhui.store.entity.TradeInvoicingQrCodeEntity;
import com.fenvonix.app.youhui.store.presenter.TradeInvoicingQrCodePresenter;
import com.fenvonix.app.youhui.store.view.TradeInvoicingQrCodeView;
import com.fenvonix.app.youhui.utils.Arith;
import com.fenvonix.app.youhui.utils.IHDUtils;

import java.util.Timer;
import java.util.TimerTask;

public class TradeInvoicingStatusActivity extends BaseActivity implements View.OnClickListener, TradeInvoicingQrCodeView {
    private TextView tvPayAmount;
    private TextView tvTime;
    private TextView tvName;
    private TextView tvUserName;
    private TextView tvSendAmount;
    private ImageView imgIcon;
    private ImageView imgStute;
    private TextView tvStatus;
    private Button btn;
    /**
     * Order number sent with every status request, read from the bundle key "orderNum" in
     * initView.
     */
    private String orderNum = "";
    /**
     * Order snapshot from the intent that supplies the amount, date, company name and user info
     * shown before any status reply arrives.
     */
    TradeInvoicingQrCodeEntity.ResponseDataBean data;
    private RelativeLayout rl;
    /**
     * State last drawn by updateUI, one of WAIT, SUCCESS or FAILURE. It starts at WAIT, so isUse
     * skips redrawing when a waiting reply arrives.
     */
    private int CURRENT = 1;
    private static final int WAIT = 1;
    private static final int SUCCESS = 2;
    private static final int FAILURE = 3;
    /**
     * Runs the polling task off the main thread and is cancelled on payment, failure, network
     * error or onStop.
     */
    Timer timer;
    TradeInvoicingQrCodePresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade_invoicing_status;
    }

    @Override
    public void initView() {
        setTitle("交易结账");
        presenter = new TradeInvoicingQrCodePresenter(this);
        // Both extras sit inside a Bundle stored under the key "bundle", not directly in the
        // intent extras.
        data = (TradeInvoicingQrCodeEntity.ResponseDataBean) getIntent().getBundleExtra("bundle").getSerializable("data");
        orderNum = getIntent().getBundleExtra("bundle").getString("orderNum");
        setTvLeft(this);
        tvPayAmount = (TextView) getId(R.id.tv_trade_invoicing_status_pay_amount);
        imgStute = (ImageView) getId(R.id.img_trade_invoicing_status);
        tvStatus = (TextView) getId(R.id.tv_trade_invoicing_status);
        tvSendAmount = (TextView) getId(R.id.tv_trade_invoicing_status_send_amount);
        btn = (Button) getId(R.id.btn_trade_invoicing_status_confirm);
        tvTime = (TextView) getId(R.id.tv_trade_invoicing_status_time);
        tvName = (TextView) getId(R.id.tv_trade_invoicing_status_name);
        imgIcon = (ImageView) getId(R.id.img_trade_invoicing_status_icon);
        tvUserName = (TextView) getId(R.id.tv_trade_invoicing_status_name_user);
        rl = (RelativeLayout) getId(R.id.rl_trade_invoicing_status);
        // The trade money and coin values are passed with 100.00 to Arith.div_text before the
        // label and unit text are added.
        tvPayAmount.setText("金额：" + Arith.div_text(data.getTrade_money(),100.00) + "元");
        tvTime.setText(data.getCreate_date());
        tvName.setText(data.getCompany_name());
        tvSendAmount.setText("送" + Arith.div_text(data.getFan_you_coin(),100.00)+ "优币");
        btn.setOnClickListener(this);
        timer = new Timer();
        // Draws the waiting state and the user's avatar and nickname from the intent data before
        // the first poll answers.
        updateUI(WAIT, data);
        // Poll the order status every 1.5 seconds
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                presenter.getStoreOrderStatus(orderNum);
            }
        };
        // A delay of 0 sends the first request at once, and later ones follow at 1500, 3000, 4500
        // ms and so on until the timer is cancelled.
        timer.schedule(timerTask, 0, 1500);

    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A cancelled java.util.Timer accepts no new tasks, so once it is stopped here this
        // instance sends no further status requests.
        if (timer != null)
            timer.cancel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the confirm button and the title's left image lead to ShopActivity with no
            // extras.
            case R.id.btn_trade_invoicing_status_confirm:
                intentJump(this, ShopActivity.class, null);
                break;
            case R.id.img_base_title_left:
                intentJump(this, ShopActivity.class, null);
                break;
            default:
                break;
        }
    }

    /**
     * Redraws the status area for operate. Each call first reloads the avatar and nickname from
     * data, so data and its user info must be non-null. SUCCESS and FAILURE show the button hidden
     * in WAIT and tint the status text green or red. FAILURE also replaces the coin text with the
     * failure reason. Any other operate value changes only the avatar and nickname.
     */
    public void updateUI(int operate, TradeInvoicingQrCodeEntity.ResponseDataBean data) {
        GlideUtil.getIntance().loaderImg(this, imgIcon, data.getUser_info().getAvatar());
        tvUserName.setText(data.getUser_info().getNickname());
        switch (operate) {
            case WAIT:
                CURRENT = 1;
                btn.setVisibility(View.GONE);
                tvStatus.setText("等待确认");
                imgStute.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.qr_code_status_wait));
                break;
            case SUCCESS:
                CURRENT = 2;
                btn.setVisibility(View.VISIBLE);
                btn.setBackgroundColor(Color.parseColor("#3fc73f"));
                tvStatus.setText("交易完成");
                imgStute.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.qr_code_status_success));
                tvStatus.setTextColor(Color.parseColor("#3fc73f"));
                tvSendAmount.setTextColor(Color.parseColor("#3fc73f"));
                break;
            case FAILURE:
                CURRENT = 3;
                btn.setVisibility(View.VISIBLE);
                btn.setBackgroundColor(Color.parseColor("#f23030"));
                tvStatus.setText("交易失败");
                imgStute.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.qr_code_status_failure));
                tvStatus.setTextColor(Color.parseColor("#f23030"));
                tvSendAmount.setTextColor(Color.parseColor("#f23030"));
                tvSendAmount.setText(data.getTrade_failure_reason());
                break;
            default:
                break;
        }
    }

    @Override
    public void netError(String msg) {
        IHDUtils.showMessage(msg);
        // Any network error ends polling for good, and the screen keeps the state it last drew.
        timer.cancel();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Server status: 1 = paid, 2 = still waiting, 4 = failed.
     */
    @Override
    public void isUse(TradeInvoicingQrCodeEntity bean) {
        // On payment, polling stops first so no further request goes out, then SUCCESS is drawn
        // through runOnUiThread because the reply may arrive off the main thread.
        if (1 == bean.getResponse_data().getStatus()) {
            timer.cancel();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateUI(SUCCESS, bean.getResponse_data());
                }
            });
        } else if (2 == bean.getResponse_data().getStatus()) {
            // A waiting reply redraws only when the screen shows another state. While CURRENT is
            // WAIT, as on every poll before payment, nothing changes.
            if (WAIT != CURRENT) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateUI(WAIT, bean.getResponse_data());
                    }
                });
            }
        } else if (4 == bean.getResponse_data().getStatus()) {
            // On failure, polling stops and the reply's failure reason replaces the coin text. Any
            // other status value, such as 3, matches no branch, so nothing changes and polling
            // continues.
            timer.cancel();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateUI(FAILURE, bean.getResponse_data());
                }
            });
        }
    }
}
