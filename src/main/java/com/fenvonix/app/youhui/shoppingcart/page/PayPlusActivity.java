/*
 * Charges the PLUS membership upgrade named by the pay_number extra, using the same WeChat/Alipay
 * flow and layout as order payment. tag records the chosen method, and pay posts pay_number and
 * payment_type to the plus-charge endpoint. The reply goes to PayUtils for WeChat or to payV2,
 * whose worker thread reports the Alipay result through mHandler. A WxPayEvent on the RxBus and
 * Alipay status 9000 both call showDialog, whose button returns result 102 and closes the screen.
 * onDestroy cancels tagged requests and the bus subscription.
 */
package com.fenvonix.app.youhui.shoppingcart.page;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.durian.lib.bus.RxBus;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.dialog.ShowDialog;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.durian.newUtils.PayBean;
import com.fenvonix.app.youhui.durian.newUtils.PayUtils;
import com.fenvonix.app.youhui.homepage.entity.SubmitBean;
import com.fenvonix.app.youhui.shoppingcart.entity.PayResult;
import com.fenvonix.app.youhui.shoppingcart.event.WxPayEvent;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

public class PayPlusActivity extends BaseActivity implements View.OnClickListener {


    LinearLayout layout_weixin, layout_bao;

    /**
     * Identifier of the upgrade charge, sent as pay_number; it is null if the launching intent
     * does not carry it.
     */
    String pay_number;

    /**
     * 1 selects WeChat (wx_app), and any other value selects Alipay (ali_app).
     */
    int tag = 1;

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    private Subscription rxSbscription;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment;
    }

    @Override
    public void initView() {

        setTitle("在线支付");

        pay_number = getIntent().getStringExtra("pay_number");


        TextView money = (TextView) findViewById(R.id.money);
        // The shown amount is a fixed label and does not depend on pay_number or on the server
        // reply.
        money.setText("¥ 299");

        layout_weixin = (LinearLayout) findViewById(R.id.layout_weixin);
        layout_weixin.setOnClickListener(this);

        layout_bao = (LinearLayout) findViewById(R.id.layout_bao);
        layout_bao.setOnClickListener(this);

        findViewById(R.id.btn_pay).setOnClickListener(this);

        layout_weixin.setSelected(true);
        tag = 1;

        // Any WxPayEvent posted on the bus is taken as a completed WeChat payment and opens the
        // success dialog; the event's fields are not read.
        rxSbscription = RxBus.getInstance().toObserverable(WxPayEvent.class).subscribe(new Action1<WxPayEvent>() {
            @Override
            public void call(WxPayEvent wxPayEvent) {
                showDialog();

            }
        });


    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

    @Override
    public void onClick(View view) {
        // There is no title-bar case here and no onKeyDown override, so leaving without paying
        // never calls setResult.
        switch (view.getId()) {

            case R.id.layout_weixin:

                layout_bao.setSelected(false);
                layout_weixin.setSelected(true);

                tag = 1;

                break;

            case R.id.layout_bao:

                layout_weixin.setSelected(false);
                layout_bao.setSelected(true);

                tag = 2;


                break;

            case R.id.btn_pay:

                pay();

                break;
        }
    }

    public void pay() {
        // Tagged with this activity so that onDestroy can cancel the request if it is still
        // running.
        PostRequest<String> push = (PostRequest<String>) OkGo.<String>post(BlueCall.submit_pluscharge)
                .tag(this)
                .params("pay_number", pay_number)
                .params("access_token", SharedPreferencesUtil.getToken());
        ;
        if (tag == 1) {
            push.params("payment_type", "wx_app");
        } else {
            push.params("payment_type", "ali_app");
        }


        // Captures the method at send time, so a later tap on the other row cannot change how this
        // reply is parsed.
        final int payTag = tag;
        push.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                if (payTag == 1) {
                    PayBean info = JSON.parseObject((String) response.body(), PayBean.class);
                    // When error_code is not null, the generic network-error message is shown
                    // instead of the server's error_msg.
                    if (info.getError_code() == null) {
                        PayUtils.getInstence().WeChatPay(PayPlusActivity.this, info.getResponse_data().getResult());
                    } else {
                        IHDUtils.showNetErrorMessage();
                    }
                } else {
                    SubmitBean info = JSON.parseObject((String) response.body(), SubmitBean.class);
                    if (info.getError_code() == null) {
                        payV2(info.getResponse_data().getResult());
                    } else {
                        IHDUtils.showNetErrorMessage();
                    }
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                IHDUtils.showNetErrorMessage();
            }
        });

    }

    /**
     * 支付宝支付业务
     */
    public void payV2(final String ordei_result) {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PayPlusActivity.this);
                // Blocks until the user finishes in Alipay, which is why it runs on the worker
                // thread; the result map reaches mHandler as msg.obj.
                Map<String, String> result = alipay.payV2(ordei_result, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
        if (rxSbscription != null && !rxSbscription.isUnsubscribed()) {
            rxSbscription.unsubscribe();
        }
    }

    /**
     * Constructed with the activity on the main thread, so the Alipay result is handled on that
     * thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showDialog();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        IHDUtils.showMessage("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    //支付成功
    public void showDialog() {
        ShowDialog.getIntance().showDialog(this, "恭喜您升级到PLUS会员", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(102, null);
                ShowDialog.getIntance().disDialog();
                finish();
            }
        });

    }
}
