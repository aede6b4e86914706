/*
 * Lets the user pay an existing order with WeChat or Alipay. initView reads the amount and order
 * number from the launching intent, the two option rows set tag, and the pay button posts the
 * order to the charge endpoint with a payment_type that matches tag. The server reply is parsed
 * according to the method and handed either to PayUtils for WeChat or to payV2, which runs the
 * Alipay SDK on a worker thread and reports back through mHandler. Success on either path ends in
 * initSuccess: a WxPayEvent on the RxBus for WeChat, or Alipay status 9000. The RxBus subscription
 * and the tagged network requests are released in onDestroy.
 */
package com.fenvonix.app.youhui.shoppingcart.page;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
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
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.durian.newUtils.PayBean;
import com.fenvonix.app.youhui.durian.newUtils.PayUtils;
import com.fenvonix.app.youhui.homepage.entity.SubmitBean;
import com.fenvonix.app.youhui.shoppingcart.entity.PayResult;
import com.fenvonix.app.youhui.shoppingcart.event.WxPayEvent;
import com.fenvonix.app.youhui.utils.Arith;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

public class PayMentActivity extends BaseActivity implements View.OnClickListener{


    LinearLayout layout_weixin,layout_bao;

    Intent intent;

    /**
     * Order total from the money extra, defaulting to 0.0 when the extra is absent. It is used
     * both for the header label and as the price passed to the success screen.
     */
    Double pay_money = 0.00;

    String order_number;

    /**
     * Selected payment method: 1 sends wx_app and any other value sends ali_app. It starts at 1 to
     * match the WeChat row that is preselected in initView.
     */
    int tag = 1;


    /**
     * The what code on the Alipay result message that payV2's worker thread posts to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Held so that onDestroy can unsubscribe, which keeps the WxPayEvent listener from outliving
     * the activity.
     */
    private Subscription rxSbscription;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment;
    }

    @Override
    public void initView() {

        setTitle("在线支付");

        intent = getIntent();
        pay_money = intent.getDoubleExtra("money",0.0);
        order_number =  intent.getStringExtra("order_number");


        TextView money = (TextView) findViewById(R.id.money);
        money.setText("¥ "+Arith.two_text(pay_money));

        layout_weixin = (LinearLayout) findViewById(R.id.layout_weixin);
        layout_weixin.setOnClickListener(this);

        layout_bao = (LinearLayout) findViewById(R.id.layout_bao);
        layout_bao.setOnClickListener(this);

        findViewById(R.id.btn_pay).setOnClickListener(this);

        layout_weixin.setSelected(true);
        tag = 1;

        // The WeChat result does not come back to this class directly. Any WxPayEvent posted on
        // the bus counts as a successful WeChat payment, because the event's contents are never
        // read.
        rxSbscription = RxBus.getInstance().toObserverable(WxPayEvent.class).subscribe(new Action1<WxPayEvent>() {
            @Override
            public void call(WxPayEvent wxPayEvent) {
                initSuccess("微信支付");

            }
        });

        setTvLeft(this);

    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Title-bar back: when the activity was launched with a web extra, it reports result
            // 104 before finishing, the same code that onKeyDown sets.
            case R.id.img_base_title_left:
                //通过intent的getStringExtra判断
                Intent intent = getIntent();
                String web=intent.getStringExtra("web");
                if(web!=null){
                    setResult(104,null);
                }
                finish();

                break;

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
        // Tagged with this activity so that onDestroy's cancelTag can drop the request. The
        // server's reply carries a method-specific payload, which the callback hands to the
        // matching SDK.
        PostRequest<String> push  =  (PostRequest<String>) OkGo.<String>post(BlueCall.submit_charge)
                .tag(this)
                .params("order_number",order_number)
                .params("access_token", SharedPreferencesUtil.getToken());;
        if (tag==1){
            push.params("payment_type","wx_app");
        }else {
            push.params("payment_type","ali_app");
        }


        // Snapshot of tag taken when the request is sent, so switching the selection while the
        // request is in flight does not change how the reply is parsed.
        final int payTag = tag;
        push.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                if (payTag==1){
                    PayBean info = JSON.parseObject((String)response.body(), PayBean.class);
                    // A null error_code means success. Otherwise the server's error_msg is shown
                    // and no payment UI opens.
                    if (info.getError_code() == null) {
                        PayUtils.getInstence().WeChatPay(PayMentActivity.this,info.getResponse_data().getResult());
                    } else {
                        IHDUtils.showMessage(info.getError_msg());
                    }
                }else {
                    SubmitBean info = JSON.parseObject((String)response.body(), SubmitBean.class);
                    if (info.getError_code() == null) {
                        payV2(info.getResponse_data().getResult());
                    } else {
                        IHDUtils.showMessage(info.getError_msg());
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
     *
     */
    public void payV2(final String ordei_result) {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PayMentActivity.this);
                // payV2 blocks until the user leaves the Alipay screen, which is why this runs off
                // the main thread. The second argument asks the SDK to show its loading indicator.
                Map<String, String> result = alipay.payV2(ordei_result, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // mHandler is created on the main thread together with the activity, so
                // handleMessage runs there and can touch views and start activities.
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
        // Cancels any charge request still tagged with this activity so that its callback cannot
        // run after destruction.
        OkGo.getInstance().cancelTag(this);
        if (rxSbscription!=null&&!rxSbscription.isUnsubscribed()){
            rxSbscription.unsubscribe();
        }
    }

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
                        initSuccess("支付宝支付");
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

    /**
     * Shared success path for both methods, where payType is the label shown on the next screen.
     * With a web extra, the caller receives result 103 and this screen closes. Otherwise the share
     * texts from the launching intent are forwarded, and any missing one is passed as null.
     */
    private void initSuccess(String payType) {
        //通过intent的getStringExtra判断
        Intent intent = getIntent();
        String web=intent.getStringExtra("web");
        if(web!=null){
            setResult(103,null);
            finish();
        }else{
            Intent mIntent = new Intent(PayMentActivity.this, PaySuccessActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("payType", payType);
            // String.valueOf gives the Double's default text, so 12.5 becomes "12.5" rather than a
            // fixed two-decimal form.
            bundle.putString("price", String.valueOf(pay_money));
            bundle.putString("order_number", order_number);
            bundle.putString("share_register_title", intent.getStringExtra("share_register_title"));
            bundle.putString("share_register_fan_you_coin", intent.getStringExtra("share_register_fan_you_coin"));
            bundle.putString("share_buy_title", intent.getStringExtra("share_buy_title"));
            bundle.putString("share_buy_fan_hui_coin", intent.getStringExtra("share_buy_fan_hui_coin"));
            mIntent.putExtra("bundle", bundle);
            startActivity(mIntent);
            finish();

        }


    }

    //重写返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//当按下返回键的时候
            //通过intent的getStringExtra判断
            Intent intent = getIntent();
            String web = intent.getStringExtra("web");
            if (web != null) {
                // Sets the same 104 result as the title-bar back button; super then applies the
                // normal back-key handling.
                setResult(104, null);
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
}
