/*
 * Shows one order's details, fetched through OrderPresenter, which answers by calling this
 * activity's OrderView methods. initView reads the main and sub order ids from the launching
 * intent, binds every view and only then requests the detail. getOrderDetail fills the address,
 * amounts, product list and status. It hands the status codes to chooseButton and the server's
 * event list to setButton, which builds the action bar. The action buttons start cancel, pay-check
 * or confirm-receipt requests whose callbacks mostly set RESULT_OK and finish, so the calling
 * screen can tell the order changed. An unpaid order also gets a per-second countdown, cancelled
 * in onDestroy.
 */
package com.fenvonix.app.youhui.user.page;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mob.MobSDK;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.dialog.ShowDialog;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;
import com.fenvonix.app.youhui.durian.newUtils.MyUtil;
import com.fenvonix.app.youhui.homepage.entity.SetBean;
import com.fenvonix.app.youhui.homepage.entity.SubmitBean;
import com.fenvonix.app.youhui.homepage.page.ContactServiceActivity;
import com.fenvonix.app.youhui.shoppingcart.page.PayMentActivity;
import com.fenvonix.app.youhui.user.entity.AllFormListBean;
import com.fenvonix.app.youhui.user.entity.FormDetailsBean;
import com.fenvonix.app.youhui.user.entity.OrderEntity;
import com.fenvonix.app.youhui.user.presenter.OrderPresenter;
import com.fenvonix.app.youhui.user.view.OrderView;
import com.fenvonix.app.youhui.utils.Arith;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.ListViewForScrollView;
import com.fenvonix.app.youhui.utils.dialogUtils.DialogWait;

import java.util.List;

public class FormDetailsActivity extends BaseActivity implements OnClickListener, OrderView {

    /**
     * All of these are bound in initView before the detail request goes out, so getOrderDetail can
     * write to them without null checks.
     */
    TextView           formdt_address, formdt_name, tv_order_number, ctime, delivery_time, logistic_company, formdt_price, formdt_money, formdt_time, formdt_youbi, formdt_huibi, formdt_state, logistic_fee, real_sum_money,
            real_sum_money_lable, reason_cancellation, delivery_num, tv_formdetails_customer;
    ListViewForScrollView listview_formdt;
    LinearLayout          layout_peisong, nbs;
    ProgressDialog progressDialog;
    ImageView      img_state, shadow;
    OrderPresenter orderPresenter;
    /**
     * Read from intent extras, so either is null when the launcher left it out; the cancel, pay,
     * confirm-receipt and evaluation handlers use these values.
     */
    String order_number, sub_order_number;
    /**
     * Stays null unless the order is awaiting payment with a non-empty remaining time, which is
     * why onDestroy checks it before cancelling.
     */
    CountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_formdetails;
    }

    @Override
    public void initView() {
        setTitle("订单详情");
        orderPresenter = new OrderPresenter(this);
        Intent    intent = getIntent();
        //主订单id
        order_number = intent.getStringExtra("order_number");
        //子订单id
        sub_order_number = intent.getStringExtra("sub_order_number");
        layout_peisong = (LinearLayout) findViewById(R.id.layout_peisong);
        listview_formdt = (ListViewForScrollView) findViewById(R.id.listview_formdt);

        formdt_name = (TextView) findViewById(R.id.formdt_name);
        formdt_address = (TextView) findViewById(R.id.formdt_address);

        tv_order_number = (TextView) findViewById(R.id.tv_order_number);

        delivery_num = (TextView) findViewById(R.id.delivery_num);

        ctime = (TextView) findViewById(R.id.ctime);

        logistic_company = (TextView) findViewById(R.id.logistic_company);

        delivery_time = (TextView) findViewById(R.id.delivery_time);

        formdt_price = (TextView) findViewById(R.id.formdt_price);

        reason_cancellation = (TextView) findViewById(R.id.reason_cancellation);

        formdt_youbi = (TextView) findViewById(R.id.formdt_youbi);
        formdt_huibi = (TextView) findViewById(R.id.formdt_huibi);
        logistic_fee = (TextView) findViewById(R.id.logistic_fee);
        real_sum_money = (TextView) findViewById(R.id.real_sum_money);
        real_sum_money_lable = (TextView) findViewById(R.id.real_sum_money_lable);
        formdt_money = (TextView) findViewById(R.id.formdt_money);
        formdt_state = (TextView) findViewById(R.id.formdt_state);
        formdt_time = (TextView) findViewById(R.id.formdt_time);
        img_state = (ImageView) findViewById(R.id.img_state);
        tv_formdetails_customer = (TextView) findViewById(R.id.tv_formdetails_customer);
        nbs = (LinearLayout) findViewById(R.id.nbs);
        shadow = (ImageView) findViewById(R.id.shadow);
        // Issued last so every view field above is already bound when the presenter calls back
        // into getOrderDetail.
        orderPresenter.getOrderDetail(order_number, sub_order_number);
    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        // Unchecked cast chosen by the caller's type argument; a caller expecting another
        // BaseActivity subtype gets a ClassCastException at its own call site.
        return (T) this;
    }

    /**
     * Adds one button to nbs for each event string, in the order the server sends them; strings
     * matching none of the branches add nothing. An empty list hides the bar and its shadow
     * instead.
     */
    private void setButton(final FormDetailsBean.ResponseDataBean datas) {
        if (datas.getEvents().size() == 0) {
            shadow.setVisibility(View.GONE);
            nbs.setVisibility(View.GONE);
        } else {
            for (String s : datas.getEvents()) {
                Button button;
                // The main-order cancel uses the order_number from the intent, while the sub-order
                // cancel below takes both ids from the response data.
                if (s.equals("cancel_main_order")) {
                    button = MyUtil.getButton(this, "取消订单", getResources().getDrawable(R.drawable.selector_formdetails_button), getResources().getColor(R.color.cor_666666), new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            delete(order_number);
                        }
                    });
                    nbs.addView(button);
                    continue;
                } else if (s.equals("cancel_sub_order")) {
                    button = MyUtil.getButton(MobSDK.getContext(), "取消订单", getResources().getDrawable(R.drawable.selector_formdetails_button), getResources().getColor(R.color.cor_666666), new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            deleteSub(datas.getOrder_number(), datas.getSub_order_number());
                        }
                    });
                    nbs.addView(button);
                    continue;
                } else if (s.equals("pay")) {
                    button = MyUtil.getButton(MobSDK.getContext(), "立即支付", getResources().getDrawable(R.drawable.selector_formdetails_button_red), getResources().getColor(R.color.red_all), new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            payStatus(order_number);
                        }
                    });
                    nbs.addView(button);
                    continue;
                } else if (s.equals("confirm_receipt")) {
                    button = MyUtil.getButton(MobSDK.getContext(), "确认收货", getResources().getDrawable(R.drawable.selector_formdetails_button_red), getResources().getColor(R.color.red_all), new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Only the positive choice sends the request; the dialog is dismissed
                            // after shouHuo has already shown the progress dialog.
                            ShowDialog.getIntance().showDialog(FormDetailsActivity.this, "您是否已收到此订单中的商品？", new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    shouHuo(order_number, sub_order_number);
                                    ShowDialog.getIntance().disDialog();
                                }
                            }, "已收到", "未收到");
                        }
                    });
                    nbs.addView(button);
                    continue;
                } else if (s.equals("view_detail")) {
                    button = MyUtil.getButton(MobSDK.getContext(), "查看订单", getResources().getDrawable(R.drawable.selector_formdetails_button_red), getResources().getColor(R.color.red_all), new OnClickListener() {

                        @Override
                        public void onClick(View v) {

                        }
                    });
                    nbs.addView(button);
                    continue;
                } else if (s.equals("view_logistic")) {
                    button = MyUtil.getButton(MobSDK.getContext(), "查看物流", getResources().getDrawable(R.drawable.selector_formdetails_button_red), getResources().getColor(R.color.red_all), new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent_lt = new Intent(FormDetailsActivity.this, LogisticsActivity.class);
                            //物流单号
                            intent_lt.putExtra("logistic_number", datas.getLogistic_number());
                            startActivity(intent_lt);
                        }
                    });
                    nbs.addView(button);
                    continue;
                } else if (s.equals("comment")) {
                    button = MyUtil.getButton(MobSDK.getContext(), "评价", getResources().getDrawable(R.drawable.selector_formdetails_button_red), getResources().getColor(R.color.red_all), new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent_pj = new Intent(FormDetailsActivity.this, PublicationEvaluationActivity.class);
                            // Only the first product's thumbnail is passed, taken from the same
                            // list the product adapter shows.
                            intent_pj.putExtra("thumb", datas.getProducts().getLists().get(0).getThumb());
                            intent_pj.putExtra("sub_order_number", sub_order_number);
                            // Request code 101 is matched in onActivityResult, which closes this
                            // screen once the evaluation returns RESULT_OK.
                            startActivityForResult(intent_pj, 101);
                        }
                    });
                    nbs.addView(button);
                }
            }
        }
    }

    /**
     * Status codes arrive as strings and are compared with equals. order_status "2" takes
     * precedence over everything; pay "2" with order "1" is awaiting payment. Pay "1" with order
     * "1" branches on logistic_status, and only "5" and "1" reveal layout_peisong. Any other
     * combination leaves the image and labels as laid out.
     */
    private void chooseButton(String pay_status, String order_status, String logistic_status, String logistic_number, Double money, String left_payment_time) {
        if (order_status.equals("2")) {
            img_state.setImageResource(R.drawable.formdt_state_canale);
        } else if (pay_status.equals("2") && order_status.equals("1")) {
            img_state.setImageResource(R.drawable.formdt_state_wait);
            // For example pay "2", order "1", money 12.5 and left "90" set the wait image, write
            // 12.5 through Arith.two_text into the amount text, relabel the total and start a
            // 90-second countdown.
            formdt_money.setText("需支付：¥ " + Arith.two_text(money));
            real_sum_money_lable.setText("需支付：");
            // An empty string means no timer; a non-numeric value makes Integer.valueOf throw
            // NumberFormatException.
            if (!left_payment_time.equals("")) {
                countDown(Integer.valueOf(left_payment_time));
            }
        } else if (pay_status.equals("1") && order_status.equals("1") && logistic_status.equals("2")) {
            img_state.setImageResource(R.drawable.formdt_state_wait);
        } else if (pay_status.equals("1") && order_status.equals("1") && logistic_status.equals("3")) {
            img_state.setImageResource(R.drawable.formdt_state_wait);
        } else if (pay_status.equals("1") && order_status.equals("1") && logistic_status.equals("4")) {
            img_state.setImageResource(R.drawable.formdt_state_wait);
        } else if (pay_status.equals("1") && order_status.equals("1") && logistic_status.equals("5")) {
            img_state.setImageResource(R.drawable.formdt_state_wait);
            layout_peisong.setVisibility(View.VISIBLE);
        } else if (pay_status.equals("1") && order_status.equals("1") && logistic_status.equals("1")) {
            img_state.setImageResource(R.drawable.formdt_state_ok);
            layout_peisong.setVisibility(View.VISIBLE);
        }
    }

    private void countDown(int left_payment_time) {

        // Widened to long before multiplying by 1000, so the millisecond product is computed in
        // long arithmetic rather than int.
        long time = Long.valueOf(left_payment_time);
        // Ticks every 1000 ms; the timer is stored in the field so onDestroy can stop it.
        countDownTimer = new CountDownTimer(time * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 89999 ms remaining shows as 89 seconds.
                final long tinenow = millisUntilFinished / 1000;
                formdt_time.setText("剩余：" + cal(tinenow));
            }

            @Override
            public void onFinish() {
                // This fixed final text does not come from cal.
                formdt_time.setText("剩余：00:00");
            }
        }.start();
    }

    /**
     * Created once and reused. It is not cancelable, so it stays up until the handler dismisses it
     * on message 1 or netError dismisses it.
     */
    private ProgressDialog getPd() {

        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("loading...");
            progressDialog.setCancelable(false);
        }
        return progressDialog;
    }

    private void shouHuo(String order_number, String sub_order_number) {
        // The dialog is dismissed either by the handler after collectGoods or by netError.
        getPd().show();
        orderPresenter.collectGoods(order_number, sub_order_number);
    }

    private void delete(final String order_number) {
        // Confirms first; the positive choice starts the cancel request and then closes this
        // confirmation dialog.
        ShowDialog.getIntance().showDialog(this, "您确定要取消这笔订单吗？", new OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog(order_number);
                ShowDialog.getIntance().disDialog();
            }
        });

    }

    private void deleteDialog(String order_number) {
        // The wait dialog is hidden by the worker thread in cancelOrder or cancelSubOrder, or by
        // netError on failure.
        DialogWait.getIntance().showDialog(this);
        orderPresenter.cancelOrder(order_number);
    }

    private void deleteSub(final String order_number, final String order_sub_number) {
        ShowDialog.getIntance().showDialog(this, "您确定要取消这笔订单吗？", new OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSubDialog(order_number, order_sub_number);
                ShowDialog.getIntance().disDialog();
            }
        });
    }

    private void deleteSubDialog(String order_number, String order_sub_number) {
        DialogWait.getIntance().showDialog(this);
        orderPresenter.cancelSubOrder(order_number, order_sub_number);
    }

    private void payStatus(String order_number) {
        // Asks the server for the current pay status before opening payment; the answer arrives in
        // the payStatus(SubmitBean) overload.
        orderPresenter.payStatus(order_number);
    }

    /**
     * Built by the no-argument Handler constructor during activity construction, so it runs on
     * that thread's Looper. collectGoods posts message 1 here, so the dialog dismissal, toast and
     * finish run on that thread. Other message codes only reach the superclass.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                getPd().dismiss();
                IHDUtils.showMessage("确认收货成功");
                Intent intent = new Intent();
                // RESULT_OK with an empty intent tells the caller the order changed.
                setResult(RESULT_OK, intent);
                finish();
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();

    }

    @Override
    public void netError(String msg) {
        // Both wait dialogs are dismissed because the failed request may be either a cancel, which
        // uses DialogWait, or a receipt confirmation, which uses progressDialog. progressDialog
        // exists only after the first shouHuo, hence the null check.
        DialogWait.getIntance().disDialog();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        IHDUtils.showMessage(msg);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void getOrderDetail(FormDetailsBean bean) {
        // Declared final because the item click listener below reads the same list by position.
        final List<FormDetailsBean.ResponseDataBean.ProductsBean.ListsBean> data_product = bean.getResponse_data().getProducts().getLists();
        FormdtListAdapter adapter = new FormdtListAdapter(FormDetailsActivity.this, 1, data_product);
        listview_formdt.setAdapter(adapter);
        listview_formdt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the tapped product's page using its detail type and id, with
                // FLAG_ACTIVITY_CLEAR_TOP.
                MyUtil.getInstence().openProductDetail(FormDetailsActivity.this, data_product.get(position).getDetail_type(), data_product.get(position).getProduct_id(), Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        });
        FormDetailsBean.ResponseDataBean.AddressBean data_address = bean.getResponse_data().getAddress();
        // Receiver name and mobile share one line, separated by spaces.
        formdt_name.setText(data_address.getReceipt_username() + "      " + data_address.getReceipt_mobile());
        formdt_address.setText("地址：" + data_address.getProvince_name() + data_address.getCity_name() + data_address.getArea_name() + data_address.getReceipt_address());

        final FormDetailsBean.ResponseDataBean data = bean.getResponse_data();
        // For unpaid orders with a countdown, each tick overwrites this status description with
        // the remaining time.
        formdt_time.setText(data.getStatus_description());
        // Server amounts are divided by 100 before display; for example a pay_money of "1250"
        // becomes 12.5. Double.valueOf throws on an empty or non-numeric string.
        Double sum_money = Arith.div1(Double.valueOf(data.getPay_money()), 100);
        real_sum_money.setText("¥ " + Arith.two_text(sum_money));
        // Receives the converted amount, so the due-now text matches the total shown above.
        chooseButton(data.getPay_status(), data.getOrder_status(), data.getLogistic_status(), data.getLogistic_number(), sum_money, data.getLeft_payment_time());
        // Below API 16 no action buttons are added, and nbs keeps its layout visibility.
        if (Build.VERSION.SDK_INT >= 16) {
            setButton(data);
        }
        // The sub-order number is preferred when present and non-empty; otherwise the main order
        // number is shown.
        if (data.getSub_order_number() != null && !data.getSub_order_number().equals("")) {
            tv_order_number.setText("订单编号：" + data.getSub_order_number());
        } else {
            tv_order_number.setText("订单编号：" + data.getOrder_number());
        }
        ctime.setText("下单时间：" + data.getCtime());
        logistic_company.setText("物流公司：" + data.getLogistic_company());
        // Delivery time and logistic number are written only when a delivery time exists;
        // otherwise both labels keep their layout text.
        if (!data.getDelivery_time().equals("")) {
            delivery_time.setText("发货时间：" + data.getDelivery_time());
            delivery_num.setText("物流单号：" + data.getLogistic_number());
        }
        // The two coin amounts and the product total are also divided by 100, here through
        // Arith.div_text.
        formdt_youbi.setText("¥ " + Arith.div_text(Double.valueOf(data.getPay_you_coin()), 100));
        formdt_huibi.setText("¥ " + Arith.div_text(Double.valueOf(data.getPay_hui_coin()), 100));
        formdt_price.setText("¥ " + Arith.div_text(Double.valueOf(data.getSum_money()), 100));
        // Postage is shown exactly as received, with no division.
        logistic_fee.setText(data.getPostage());

        tv_formdetails_customer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(FormDetailsActivity.this, ContactServiceActivity.class);
                Bundle b = new Bundle();
                // Customer service receives both ids inside a Bundle stored under the extra key
                // "bundle".
                b.putString("orderNumber", data.getOrder_number());
                b.putString("subOrderNumber", data.getSub_order_number());
                mIntent.putExtra("bundle", b);
                startActivity(mIntent);
            }
        });
        // The cancellation reason appears only when it is non-null and non-empty.
        if (data.getCancel_reason() != null && !data.getCancel_reason().equals("")) {
            reason_cancellation.setVisibility(View.VISIBLE);
            reason_cancellation.setText(data.getCancel_reason());
        }
        formdt_state.setText(data.getStatus_name());
    }

    @Override
    public void collectGoods(SetBean data) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                handler.sendEmptyMessage(1);
            }
        }.start();
    }

    @Override
    public void cancelOrder(OrderEntity bean) {
        // Waits 3 seconds on a new thread, then sets the result, hides the wait dialog and
        // finishes, all directly from that worker thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                DialogWait.getIntance().disDialog();
                finish();
            }
        }).start();
    }

    @Override
    public void cancelSubOrder(OrderEntity bean) {
        // Shows the server's tip at once, then closes after the same 3-second delay as
        // cancelOrder.
        IHDUtils.showMessage(bean.getResponse_data().getTips());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                DialogWait.getIntance().disDialog();
                finish();
            }
        }).start();

    }

    @Override
    public void getOrderLists(AllFormListBean bean) {

    }

    @Override
    public void payStatus(SubmitBean bean) {
        // Only pay_status "1" counts as already paid: the screen reports it and closes with
        // RESULT_OK. Any other value opens the payment screen.
        if (bean.getResponse_data().getPay_status().equals("1")) {
            IHDUtils.showMessage("已支付过该商品,请回到订单列表查看");
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Intent intent = new Intent(FormDetailsActivity.this, PayMentActivity.class);
            // The amount is divided by 100 and passed as a Double extra, alongside the order
            // number and the four share fields from the same response.
            intent.putExtra("money", Arith.div1(Double.valueOf(bean.getResponse_data().getPay_money()), 100));
            intent.putExtra("order_number", bean.getResponse_data().getOrder_number());
            intent.putExtra("share_register_title", bean.getResponse_data().getShare_register_title());
            intent.putExtra("share_register_fan_you_coin", bean.getResponse_data().getShare_register_fan_you_coin());
            intent.putExtra("share_buy_title", bean.getResponse_data().getShare_buy_title());
            intent.putExtra("share_buy_fan_hui_coin", bean.getResponse_data().getShare_buy_fan_hui_coin());
            startActivity(intent);
        }
    }

    /**
     * Converts seconds to hours:minutes:seconds with no zero padding. For example 3725 gives temp
     * 125, h 1, d 2, s 5, so "1:2:5"; 59 gives "0:0:59"; 3600 gives "1:0:0". The Long parameter is
     * auto-unboxed, and the caller passes a boxed long.
     */
    public String cal(Long second) {
        String time;
        long h = 0;
        long d = 0;
        long s = 0;
        // The remainder within the current hour, read only on the branch where second is at least
        // 3600.
        long temp = second % 3600;
        if (second >= 3600) {
            h = second / 3600;
            if (temp != 0) {
                if (temp >= 60) {
                    d = temp / 60;
                    if (temp % 60 != 0) {
                        s = temp % 60;

                    }
                } else {
                    s = temp;
                }
            }
        } else {
            // Under an hour, minutes and seconds come straight from second, so h stays 0.
            d = second / 60;
            if (second % 60 != 0) {
                s = second % 60;
            }
        }

        time = h + ":" + d + ":" + s;

        return time;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful evaluation (request 101) is passed on as RESULT_OK and closes this screen
        // as well.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Closes without setting a result, so the caller gets RESULT_CANCELED unless an earlier
     * setResult ran.
     */
    public void back(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The timer is null when no countdown was started; cancelling stops ticks from writing to
        // this activity's views after destruction.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Caches one product row's views in the row's tag, so recycled rows skip the findViewById
     * lookups.
     */
    class ViewHolderPai {
        RoundedImageView you_listview_img;
        TextView         you_listview_name;
        TextView         you_listview_guige;
        TextView         you_listview_price;
        TextView         num;
    }

    /**
     * getView is overridden and inflates item_formdt itself, so the resource id passed to the
     * superclass constructor is not used to build rows.
     */
    public class FormdtListAdapter extends ArrayAdapter<FormDetailsBean.ResponseDataBean.ProductsBean.ListsBean> {

        private LayoutInflater inflater;

        public FormdtListAdapter(Context context, int textViewResourceId,
                                 List<FormDetailsBean.ResponseDataBean.ProductsBean.ListsBean> objects) {
            super(context, textViewResourceId, objects);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolderPai holder;
            if (convertView == null) {
                // Inflated with attachToRoot false because the list view attaches the returned row
                // itself.
                convertView = inflater.inflate(R.layout.item_formdt, parent, false);
                holder = new ViewHolderPai();
                holder.you_listview_img = (RoundedImageView) convertView.findViewById(R.id.you_listview_img);
                holder.you_listview_name = (TextView) convertView.findViewById(R.id.you_listview_name);
                holder.you_listview_guige = (TextView) convertView.findViewById(R.id.you_listview_guige);
                holder.you_listview_price = (TextView) convertView.findViewById(R.id.you_listview_price);
                holder.num = (TextView) convertView.findViewById(R.id.num);
                convertView.setTag(holder);
            } else {
                // A recycled row carries the holder set when it was first inflated.
                holder = (ViewHolderPai) convertView.getTag();
            }
            FormDetailsBean.ResponseDataBean.ProductsBean.ListsBean data = getItem(position);
            // The image is reloaded on every bind, so a recycled row gets the current product's
            // thumbnail.
            GlideUtil.getIntance().loaderCornersImg(FormDetailsActivity.this, holder.you_listview_img, data.getThumb());

            holder.you_listview_name.setText(data.getTitle());
            holder.you_listview_guige.setText(data.getStandard());
            // The price is divided by 100 like the order amounts, and the quantity gets a "×"
            // prefix.
            holder.you_listview_price.setText("¥ " + Arith.div_text(Double.valueOf(data.getPrice()), 100));
            holder.num.setText("×" + data.getNum());
            return convertView;
        }
    }
}
