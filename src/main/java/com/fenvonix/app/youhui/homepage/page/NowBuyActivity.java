/*
 * Builds the order-confirmation screen for an immediate purchase: it posts the product_info extra
 * to the confirm endpoint for prices, coin deductions and whether an ID number is needed, and
 * separately fetches the default shipping address. Each tap on a coin checkbox flips youCheck or
 * huiCheck and asks the server again, and each response overwrites youbi, huibi, sunmoney and the
 * product list. Placing the order checks the ID number when one is required, then the remark
 * length, then that an address exists, and submits through nowBuy. nowBuy sends the stored amounts
 * and address and gives the returned order number to OrderPresenter, whose payStatus callback
 * opens either the success screen or the payment screen and closes this one. A pay-password route
 * (PayDialog, then createPay) also ends in nowBuy, with a server-issued pay code instead of an
 * empty one.
 */
package com.fenvonix.app.youhui.homepage.page;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.dialog.PayDialog;
import com.fenvonix.app.youhui.dialog.ShowDialog;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;
import com.fenvonix.app.youhui.durian.newUtils.IDCardValidate;
import com.fenvonix.app.youhui.durian.newUtils.MyUtil;
import com.fenvonix.app.youhui.durian.newUtils.control.pay.PasswordView;
import com.fenvonix.app.youhui.homepage.entity.AddressBean;
import com.fenvonix.app.youhui.homepage.entity.NowBuyBean;
import com.fenvonix.app.youhui.homepage.entity.SetBean;
import com.fenvonix.app.youhui.homepage.entity.SubmitBean;
import com.fenvonix.app.youhui.shoppingcart.page.PayMentActivity;
import com.fenvonix.app.youhui.shoppingcart.page.PaySuccessActivity;
import com.fenvonix.app.youhui.user.entity.AddressItemBean;
import com.fenvonix.app.youhui.user.entity.AllFormListBean;
import com.fenvonix.app.youhui.user.entity.FormDetailsBean;
import com.fenvonix.app.youhui.user.entity.GetPayPasswordBean;
import com.fenvonix.app.youhui.user.entity.HasPayBean;
import com.fenvonix.app.youhui.user.entity.OrderEntity;
import com.fenvonix.app.youhui.user.entity.VerifyIdNumberBean;
import com.fenvonix.app.youhui.user.listener.PayPasswordListener;
import com.fenvonix.app.youhui.user.page.login.LoginActivity;
import com.fenvonix.app.youhui.user.page.userinfo.ChangePayPasswordActivity;
import com.fenvonix.app.youhui.user.page.userinfo.UserAddressActivity;
import com.fenvonix.app.youhui.user.presenter.OrderPresenter;
import com.fenvonix.app.youhui.user.view.OrderView;
import com.fenvonix.app.youhui.utils.Arith;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.GetData;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.ListViewForScrollView;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.text.ParseException;
import java.util.List;

/**
 * 立即購買
 */

public class NowBuyActivity extends BaseActivity implements View.OnClickListener, OrderView {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_nowbuy;
    }

    TextView nowbuy_name;
    TextView nowbuy_mb;
    TextInputEditText remark_idet;
    TextView nowbuy_address;
    ListViewForScrollView nowbuy_listview;
    TextView nowbuy_xiadan;
    ImageView imgId, imgIdDel;
    TextView youbi_num_tag, huibi_num_tag;
    TextView youbi_num;
    TextView huibi_num;
    TextView shifu;
    TextView shop_price, postage;
    TextView checkbox_jifen, checkbox_hui;
    RelativeLayout rlShowId;
    EditText edtId;
    LinearLayout llId;
    /**
     * 优币使用
     */
    TextView use_youbi;
    /**
     * 惠币使用
     */
    TextView use_huibi;
    /**
     * Raw string from the launching intent, sent unchanged to both the confirm and the submit
     * endpoints; getStringExtra returns null when the extra is absent, so the empty default only
     * holds until initView runs.
     */
    String product_info = "";
    /**
     * Chosen shipping address; null until the default-address lookup or the address picker fills
     * it, and nowBuy reads its fields without a check, so callers must make sure it is set first.
     */
    AddressItemBean addressData;
    /**
     * Coin deductions from the latest confirm response, sent back as pay_you_coin and pay_hui_coin
     * and added together for the price shown on the success screen.
     */
    Double youbi, huibi;
    /**
     * Integer copies of the same two coin values, written alongside youbi and huibi in
     * getOrderInfo.
     */
    int youbi_str = 0;
    int huibi_str = 0;
    /**
     * Amount to pay from the latest confirm response, after Arith.div1 with 100.00; it stays null
     * until the first response, and the order button uses that null to decide whether to submit or
     * to fetch again.
     */
    Double sunmoney;
    /**
     * Held in a field so the click handlers built in dialogShow can dismiss it; each call to
     * dialogShow replaces it with a new dialog.
     */
    Dialog dialog;
    /**
     * Set while list rows are drawn to the stock name of a product whose stock status is not 2;
     * later rows overwrite earlier ones.
     */
    String shortSupply = "";
    /**
     * Becomes true only after the server accepts the ID number in verifyIdNumber, and returns to
     * false when the edit icon is tapped; while it is false the order button refuses to submit if
     * an ID is required.
     */
    Boolean isId = false;

    @Override
    public void initView() {
        // Starts both coin amounts at zero so that submission and the success-screen sum have
        // numbers even before a confirm response arrives.
        huibi = 0.00;
        youbi = 0.00;
        setTitle("确定订单");
        setTvLeft(this);
        orderPresenter = new OrderPresenter(this);
        nowbuy_name = (TextView) findViewById(R.id.nowbuy_name);
        nowbuy_mb = (TextView) findViewById(R.id.nowbuy_mb);
        remark_idet = (TextInputEditText) findViewById(R.id.remark_idet);
        nowbuy_address = (TextView) findViewById(R.id.nowbuy_address);
        nowbuy_listview = (ListViewForScrollView) findViewById(R.id.nowbuy_listview);
        nowbuy_xiadan = (TextView) findViewById(R.id.nowbuy_xiadan);
        shop_price = (TextView) findViewById(R.id.shop_price);
        youbi_num_tag = (TextView) findViewById(R.id.youbi_num_tag);
        huibi_num_tag = (TextView) findViewById(R.id.huibi_num_tag);
        youbi_num = (TextView) findViewById(R.id.youbi_num);
        huibi_num = (TextView) findViewById(R.id.huibi_num);
        shifu = (TextView) findViewById(R.id.shifu);
        checkbox_jifen = (TextView) findViewById(R.id.checkbox_jifen);
        checkbox_hui = (TextView) findViewById(R.id.checkbox_hui);
        rlShowId = findViewById(R.id.rl_show_id);
        postage = findViewById(R.id.postage);
        RelativeLayout sel_add = (RelativeLayout) findViewById(R.id.sel_add);
        llId = findViewById(R.id.ll_id);
        edtId = findViewById(R.id.edt_id);
        imgId = findViewById(R.id.img_id);
        imgIdDel = findViewById(R.id.img_id_del);
        imgIdDel.setVisibility(View.GONE);
        // Enables the confirm icon only while the field holds text. Clearing the field through
        // setText("") also runs this watcher, which turns the icon off again.
        edtId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: typing a single digit gives length 1, so the clear icon appears and the
                // save icon becomes tappable; tapping the clear icon empties the field, length is
                // 0, and both go back to the hidden and disabled state.
                if (s.length() > 0) {
                    imgIdDel.setVisibility(View.VISIBLE);
                    imgId.setBackgroundDrawable(ContextCompat.getDrawable(NowBuyActivity.this, R.mipmap.id_save));
                    imgId.setEnabled(true);
                } else {
                    imgIdDel.setVisibility(View.GONE);
                    imgId.setBackgroundDrawable(ContextCompat.getDrawable(NowBuyActivity.this, R.mipmap.id_unsave));
                    imgId.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        imgIdDel.setOnClickListener(this);
        imgId.setOnClickListener(this);
        sel_add.setOnClickListener(this);
        use_youbi = (TextView) findViewById(R.id.use_youbi);
        use_huibi = (TextView) findViewById(R.id.use_huibi);
        checkbox_jifen.setOnClickListener(this);
        checkbox_hui.setOnClickListener(this);
        nowbuy_xiadan.setOnClickListener(this);
        product_info = getIntent().getStringExtra("product_info");
        // Data is requested only when a non-empty token is stored; otherwise the login prompt
        // opens, and its result (request code 1) runs the same two requests from onActivityResult.
        if (SharedPreferencesUtil.getToken() != null && !SharedPreferencesUtil.getToken().equals("")) {
            getOrderInfo();
            getMoAddress();
        } else {
            sDialog(NowBuyActivity.this, "您还未登录账号,是否登录?");
        }


    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

    private void getMoAddress() {
        // Posts the token to the default-address endpoint. If there is no error code but the data
        // has no id, the user is asked to create an address and nothing is stored.
        PostRequest post = OkGo.post(BlueCall.get_default).tag(this);
        post.params("access_token", SharedPreferencesUtil.getToken());
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                AddressBean info = JSON.parseObject(response.body(), AddressBean.class);
                if (info.getError_code() == null) {
                    AddressBean.Response_data data = info.getResponse_data();
                    if (data.getId() == null) {
                        dialogShow();
                        return;
                    }
                    // The JSON round trip turns the response data into an AddressItemBean by
                    // matching field names; any field the two types do not share keeps its default
                    // value.
                    String msg = JSON.toJSONString(data);
                    addressData = JSON.parseObject(msg, AddressItemBean.class);
                    nowbuy_name.setText("收货人 : " + addressData.getName());
                    nowbuy_mb.setText(addressData.getMobile());
                    // The area name here comes from the response data, while name and mobile come
                    // from the converted bean.
                    nowbuy_address.setText("收货地址 : " + data.getArea_name() + " " + data.getAddress());
                } else {
                    IHDUtils.showMessage(info.getError_msg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                IHDUtils.showNetErrorMessage();
            }
        });
    }

    private void dialogShow() {
        // Non-cancelable prompt for a missing address. Its width is three quarters of the screen,
        // for example 1080 - 1080 / 4 = 810 pixels.
        dialog = new Dialog(this, R.style.bottomDialog);
        dialog.setContentView(R.layout.dialog_nor);
        dialog.setCancelable(false);
        int mScreenWidth = GetData.getScreenWidth(); //获取当前屏幕
        dialog.getWindow().setLayout(mScreenWidth - mScreenWidth / 4, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView tv_message = dialog.findViewById(R.id.tv_message);
        TextView sure = dialog.findViewById(R.id.sure);
        TextView cancel = dialog.findViewById(R.id.cancel);
        tv_message.setText("您还没有收货地址,是否去创建收货地址?");
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the address list with tag "1" and request code 0; a result code of 101
                // there fills addressData in onActivityResult.
                Intent login_sznologin = new Intent(NowBuyActivity.this, UserAddressActivity.class);
                login_sznologin.putExtra("tag", "1");
                startActivityForResult(login_sznologin, 0);
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Declining also closes this screen, because an order cannot be placed without an
                // address.
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Sent as use_you_coin and use_hui_coin; each checkbox tap flips its flag between 1 and 2,
     * starting from 1, and the checkbox's selected look is then taken from the server response
     * rather than set here.
     */
    int youCheck = 1;
    int huiCheck = 1;

    /**
     * Server-provided labels for the coin rows, shown in youbi_num and huibi_num.
     */
    String you_text;
    String hui_text;

    private void getOrderInfo() {
        // Posts the product info, token and both coin flags. On success it replaces the coin
        // amounts, postage, the ID requirement, the state of both checkboxes, the totals and the
        // product list. It runs at start, after each checkbox tap, after login, and when the order
        // button is pressed before sunmoney is known.
        PostRequest post = OkGo.post(BlueCall.confirm).tag(this);
        post.params("product_info", product_info);
        post.params("access_token", SharedPreferencesUtil.getToken());
        post.params("use_you_coin", youCheck);
        post.params("use_hui_coin", huiCheck);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                NowBuyBean info = JSON.parseObject(response.body(), NowBuyBean.class);
                if (info.getError_code() == null) {
                    NowBuyBean.ResponseDataBean data_a = info.getResponse_data();
                    List<NowBuyBean.ResponseDataBean.ProductInfoBean> data = info.getResponse_data().getProduct_info();
                    // The same coin values are kept twice: as Double for submission and the
                    // success-screen sum, and as int in the _str fields.
                    youbi = Double.valueOf(data_a.getPay_you_coin());
                    huibi = Double.valueOf(data_a.getPay_hui_coin());
                    youbi_str = data_a.getPay_you_coin();
                    huibi_str = data_a.getPay_hui_coin();
                    postage.setText(data_a.getSum_postage());
                    you_text = data_a.getPay_you_coin_text();
                    hui_text = data_a.getPay_hui_coin_text();
                    // isShowId controls this visibility and also decides whether onClick checks
                    // the ID and whether nowBuy sends it.
                    isShowId = data_a.getNeed_id_number();
                    if (isShowId == 1) {
                        // 显示身份证
                        rlShowId.setVisibility(View.VISIBLE);
                        llId.setVisibility(View.VISIBLE);
                    } else {
                        rlShowId.setVisibility(View.GONE);
                        llId.setVisibility(View.GONE);
                    }
                    // When the server allows the coin, the click listener is attached again,
                    // because an earlier response may have removed it. When it is not allowed, the
                    // listener is removed and the box is deselected, so taps do nothing, and the
                    // labels are greyed out.
                    if (data_a.getPay_you_coin_can_select() == 1) {
                        youbi_num.setTextColor(ContextCompat.getColor(NowBuyActivity.this, R.color.cor_666666));
                        youbi_num_tag.setTextColor(ContextCompat.getColor(NowBuyActivity.this, R.color.cor_333333));
                        checkbox_jifen.setOnClickListener(NowBuyActivity.this);
                        if (data_a.getPay_you_coin_selected() == 1) {
                            checkbox_jifen.setSelected(true);
                        } else {
                            checkbox_jifen.setSelected(false);
                        }
                    } else {
                        checkbox_jifen.setOnClickListener(null);
                        checkbox_jifen.setSelected(false);
                        youbi_num.setTextColor(ContextCompat.getColor(NowBuyActivity.this, R.color.cor_999999));
                        youbi_num_tag.setTextColor(ContextCompat.getColor(NowBuyActivity.this, R.color.cor_999999));
                    }
                    if (data_a.getPay_hui_coin_can_select() == 1) {
                        huibi_num.setTextColor(ContextCompat.getColor(NowBuyActivity.this, R.color.cor_666666));
                        huibi_num_tag.setTextColor(ContextCompat.getColor(NowBuyActivity.this, R.color.cor_333333));
                        checkbox_hui.setOnClickListener(NowBuyActivity.this);
                        if (data_a.getPay_hui_coin_selected() == 1) {
                            checkbox_hui.setSelected(true);
                        } else {
                            checkbox_hui.setSelected(false);
                        }
                    } else {
                        checkbox_hui.setOnClickListener(null);
                        checkbox_hui.setSelected(false);
                        huibi_num.setTextColor(ContextCompat.getColor(NowBuyActivity.this, R.color.cor_999999));
                        huibi_num_tag.setTextColor(ContextCompat.getColor(NowBuyActivity.this, R.color.cor_999999));
                    }
                    // Goods total and amount to pay both pass through Arith with 100.00. sunmoney
                    // keeps the div1 result so that nowBuy can turn it back with Arith.mul and the
                    // same factor.
                    shop_price.setText("¥ " + Arith.div_text(Double.valueOf(data_a.getSum_money()), 100.00));
                    sunmoney = Arith.div1(Double.valueOf(data_a.getPay_money()), 100.00);
                    shifu.setText("实付款 : ¥" + Arith.two_text(sunmoney));
                    // A new adapter is built for every response, so the list and shortSupply are
                    // rebuilt after each toggle. The resource id 1 goes to ArrayAdapter, but
                    // getView inflates item_nowbuy itself and never calls super, so rows never use
                    // it.
                    XiadanListAdapter adapter = new XiadanListAdapter(NowBuyActivity.this, 1, data);
                    nowbuy_listview.setAdapter(adapter);
                    // The deduction rows show the two coin amounts, converted with 100.00, after a
                    // minus sign.
                    use_huibi.setText("- ¥" + Arith.div1(Double.valueOf(data_a.getPay_hui_coin()), 100.00));
                    use_youbi.setText("- ¥" + Arith.div1(Double.valueOf(data_a.getPay_you_coin()), 100.00));
                    youbi_num.setText(you_text);
                    huibi_num.setText(hui_text);
                } else {
                    IHDUtils.showMessage(info.getError_msg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                IHDUtils.showNetErrorMessage();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only empties the field; the text watcher then hides this icon and disables the
            // confirm icon.
            case R.id.img_id_del:
                edtId.setText("");
                break;
            case R.id.img_id:
                // The same icon works as confirm and edit. Once verified, a tap resets the flag,
                // clears the text and unlocks the field; before that, a tap runs the local check
                // and then the server check.
                if (isId) {
                    isId = false;
                    edtId.setText("");
                    imgId.setEnabled(false);
                    edtId.setEnabled(true);
                } else {
                    String id = edtId.getText().toString().trim();
                    try {
                        // A valid number gives an empty string from IDCardValidate, which the
                        // order button also relies on when it shows a non-empty result as the
                        // error; only a valid number is sent to the server. A ParseException is
                        // only logged, so the tap has no visible effect.
                        if (IDCardValidate.IDCardValidate(id).equals("")) {
                            verifyIdNumber();
                        } else {
                            IHDUtils.showMessage("身份证号码错误，清重新输入！");
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.img_base_title_left:
                finish();
                // The keyboard is hidden after finish() is called, with the activity still passed
                // in.
                IHDUtils.hideSoftKeyboard(this);
                break;
            case R.id.sel_add:
                // Request code 0 with tag "1"; the chosen address comes back through
                // onActivityResult when the result code is 101.
                Intent login_sznologin = new Intent(this, UserAddressActivity.class);
                login_sznologin.putExtra("tag", "1");
                startActivityForResult(login_sznologin, 0);
                break;
            case R.id.checkbox_jifen:
                // The flag is flipped before the refresh, so the request carries the new value;
                // the checkbox look changes only when the response arrives.
                if (youCheck == 1) {
                    youCheck = 2;
                } else {
                    youCheck = 1;
                }
                getOrderInfo();
                break;
            case R.id.checkbox_hui:
                if (huiCheck == 1) {
                    huiCheck = 2;
                } else {
                    huiCheck = 1;
                }
                getOrderInfo();
                break;
            case R.id.nowbuy_xiadan:
                //验证身份证
                if (isShowId == 1) {
                    String id = edtId.getText().toString().trim();
                    try {
                        // isId is set only after the server check; the field is locked once
                        // verified, so the text checked again here is the text that was verified.
                        if (!isId) {//校验身份证是否点击确认按钮
                            IHDUtils.showMessage("请点击确认按钮确认身份证！");
                            return;
                        } else {//校验身份证是否合法
                            if (!IDCardValidate.IDCardValidate(id).equals("")) {
                                IHDUtils.showMessage(IDCardValidate.IDCardValidate(id));
                                return;
                            }
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                        return;
                    }
                }

                // A remark of exactly 200 characters is accepted, while 201 is rejected.
                if (remark_idet.getText().length() > 200) {
                    IHDUtils.showMessage("备注不能超过200字");
                } else {
                    if (addressData != null) {
                        // Submits with an empty pay code once the confirm response has set the amount;
                        // until then the amount is asked for again.
                        if (sunmoney != null) {
                            nowBuy(sunmoney, "");
                        } else {
                            getOrderInfo();
                        }
                    } else {
                        dialogShow();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Starts at 0, so no ID checks apply until a confirm response sets it to 1.
     */
    private int isShowId = 0;//是否显示身份证输入0-不显示 1-显示

    /**
     * 身份证校验
     */
    private void verifyIdNumber() {
        // Sends the trimmed ID number. When is_id_number is 1 it locks the field, hides the clear
        // icon, shows the edit icon and sets isId; the confirm icon stays enabled, so the next tap
        // takes the reset branch in onClick.
        PostRequest post = OkGo.post(BlueCall.VERIFY_ID_NUMBER).tag(this);
        post.params("access_token", SharedPreferencesUtil.getToken());
        post.params("receipt_id_number", edtId.getText().toString().trim());
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                VerifyIdNumberBean info = JSON.parseObject(response.body(), VerifyIdNumberBean.class);
                if (info.getError_code() == null) {
                    if (info.getResponse_data().getIs_id_number() == 1) {
                        edtId.setEnabled(false);
                        imgIdDel.setVisibility(View.GONE);
                        imgId.setBackgroundDrawable(ContextCompat.getDrawable(NowBuyActivity.this, R.mipmap.id_edit));
                        isId = true;
                    } else {
                        IHDUtils.showMessage("身份证号码错误，清重新输入！");
                    }

                } else {
                    IHDUtils.showMessage(info.getError_msg());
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
     * 是否有支付密码
     */
    private void hasPassword() {
        // Asks whether the account has a pay password. If it has, PayDialog opens with listener;
        // if not, a prompt offers to open ChangePayPasswordActivity to set one.
        PostRequest post = OkGo.post(BlueCall.HAS_PAY_PASSWORD).tag(this);
        post.params("access_token", SharedPreferencesUtil.getToken());
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                HasPayBean info = JSON.parseObject(response.body(), HasPayBean.class);
                if (info.getError_code() == null) {
                    if (info.getResponse_data().getHas_pay_password() == 1) {
                        PayDialog.getIntance().showPay(NowBuyActivity.this, listener);
                    } else {
                        ShowDialog.getIntance().showPayDialog(NowBuyActivity.this, "您还没有设置支付密码！", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent mIntent = new Intent(NowBuyActivity.this, ChangePayPasswordActivity.class);
                                startActivity(mIntent);
                                ShowDialog.getIntance().disDialog();
                            }
                        });
                    }
                } else {
                    IHDUtils.showMessage(info.getError_msg());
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
     * Receives the entered password from PayDialog and passes its text to createPay.
     */
    PayPasswordListener listener = new PayPasswordListener() {
        @Override
        public void getPassword(PasswordView Passwordview) {
            createPay(Passwordview.getStrPassword());
        }
    };

    private void createPay(String code) {
        // Exchanges the password, with type "2", for a pay code. On success it submits the order
        // with that code. On an error code it clears the digits in PayDialog so the user can try
        // again.
        PostRequest post = OkGo.post(BlueCall.CREATE_CODE).tag(this);
        post.params("password", code);
        post.params("type", "2");
        post.params("access_token", SharedPreferencesUtil.getToken());
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                GetPayPasswordBean info = JSON.parseObject(response.body(), GetPayPasswordBean.class);
                if (info.getError_code() == null) {
                    String payCode = info.getResponse_data().getCode();
                    Double sunmoney_zan = 0.00;
                    // A positive sunmoney is passed on as it is; a zero or negative amount is sent
                    // as 0.00.
                    if (sunmoney > 0) {
                        sunmoney_zan = sunmoney;
                        nowBuy(sunmoney_zan, payCode);
                    } else {
                        nowBuy(sunmoney_zan, payCode);
                    }
                } else {
                    PayDialog.getIntance().cleanPwd();
                    IHDUtils.showMessage(info.getError_msg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                IHDUtils.showNetErrorMessage();
            }
        });

    }


    private void nowBuy(Double sunmoney_zan, String code) {
        // Posts the order with the coin amounts and sunmoney from the latest confirm response that
        // has arrived, the stored address, the remark and the token. A toggle whose refresh is
        // still pending therefore submits the earlier values.
        PostRequest postRequest = OkGo.post(BlueCall.submit).tag(this);
        postRequest.params("product_info", product_info);
        postRequest.params("pay_you_coin", youbi);
        postRequest.params("pay_hui_coin", huibi);
        // Turns the displayed amount back with Arith.mul and 100.00, reversing the div1 done in
        // getOrderInfo.
        postRequest.params("pay_money", Arith.mul(sunmoney_zan, 100.00));
        postRequest.params("receipt_username", addressData.getName());
        postRequest.params("receipt_mobile", addressData.getMobile());
        postRequest.params("receipt_address", addressData.getAddress());
        postRequest.params("province_code", addressData.getProvince_id());
        postRequest.params("city_code", addressData.getCity_id());
        postRequest.params("area_code", addressData.getArea_id());
        postRequest.params("comment", remark_idet.getText().toString());
        postRequest.params("access_token", SharedPreferencesUtil.getToken());
        if (isShowId == 1) {
           // The ID number is sent only when the confirm response asked for one; by then the field
           // is locked, so it holds the verified text.
           postRequest.params("receipt_id_number", edtId.getText().toString().trim());
        }
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                SubmitBean info = JSON.parseObject(response.body(), SubmitBean.class);
                if (info.getError_code() == null) {
                    // The new order number goes to the presenter, whose result arrives in
                    // payStatus(SubmitBean) or netError.
                    payStatus(info.getResponse_data().getOrder_number());
                } else {
                    IHDUtils.showMessage(info.getError_msg());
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
     * Created in initView with this activity as its view. Of the OrderView callbacks below, only
     * payStatus and netError have bodies.
     */
    private OrderPresenter orderPresenter;

    private void payStatus(String orderNumber) {
        orderPresenter.payStatus(orderNumber);
    }



    @Override
    public void getOrderDetail(FormDetailsBean bean) {

    }

    @Override
    public void collectGoods(SetBean bean) {

    }

    @Override
    public void cancelOrder(OrderEntity bean) {

    }

    @Override
    public void cancelSubOrder(OrderEntity bean) {

    }

    @Override
    public void payStatus(SubmitBean bean) {
        // GetData.setRenovate("is") is called before either screen is opened, whatever the pay
        // status.
        GetData.setRenovate("is");
        // When pay_status is "1", the success screen gets its data in a bundle; any other value
        // opens the payment screen with the returned pay_money and the share fields as separate
        // extras. Both paths finish this screen.
        if (bean.getResponse_data().getPay_status().equals("1")) {
            IHDUtils.showMessage("购买商品成功");
            Intent mIntent = new Intent(this, PaySuccessActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("payType", "余额支付");
            // The price shown on the success screen is the coin total, youbi + huibi, from the
            // last confirm response, converted with 100.00, and not the returned pay_money.
            bundle.putString("price", String.valueOf(Arith.div1(Double.valueOf(youbi + huibi), 100.00)));
            bundle.putString("order_number", bean.getResponse_data().getOrder_number());
            bundle.putString("share_register_title", bean.getResponse_data().getShare_register_title());
            bundle.putString("share_register_fan_you_coin", bean.getResponse_data().getShare_register_fan_you_coin());
            bundle.putString("share_buy_title", bean.getResponse_data().getShare_buy_title());
            bundle.putString("share_buy_fan_hui_coin", bean.getResponse_data().getShare_buy_fan_hui_coin());
            mIntent.putExtra("bundle", bundle);
            startActivity(mIntent);
            finish();
        } else {
            Intent intent = new Intent(this, PayMentActivity.class);
            intent.putExtra("money", Arith.div1(Double.valueOf(bean.getResponse_data().getPay_money()), 100.00));
            intent.putExtra("order_number", bean.getResponse_data().getOrder_number());
            intent.putExtra("share_register_title", bean.getResponse_data().getShare_register_title());
            intent.putExtra("share_register_fan_you_coin", bean.getResponse_data().getShare_register_fan_you_coin());
            intent.putExtra("share_buy_title", bean.getResponse_data().getShare_buy_title());
            intent.putExtra("share_buy_fan_hui_coin", bean.getResponse_data().getShare_buy_fan_hui_coin());
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void getOrderLists(AllFormListBean bean) {

    }

    @Override
    public void netError(String msg) {
        // Errors reported by the presenter are shown through IHDUtils.showMessage.
        IHDUtils.showMessage(msg);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Login prompt with the same layout and width rule as dialogShow. Confirming starts
     * LoginActivity with request code 1, which onActivityResult uses to reload; cancelling closes
     * this screen.
     */
    public void sDialog(final Context context, String message) {
        final Dialog dialog = new Dialog(context, R.style.bottomDialog);
        dialog.setContentView(R.layout.dialog_nor);
        dialog.setCancelable(false);
        int mScreenWidth = GetData.getScreenWidth(); //获取当前屏幕
        dialog.getWindow().setLayout(mScreenWidth - mScreenWidth / 4, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView tv_message = dialog.findViewById(R.id.tv_message);
        TextView sure = dialog.findViewById(R.id.sure);
        TextView cancel = dialog.findViewById(R.id.cancel);
        tv_message.setText(message);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent login_nologin = new Intent(context, LoginActivity.class);
                startActivityForResult(login_nologin, 1);
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the address picker: only result code 101 replaces addressData and
        // redraws the address, so other results keep the previous address. Request code 1 is the
        // login screen: both requests run again only when GetData.renovate_user equals "is".
        switch (requestCode) {
            case 0:
                if (resultCode == 101) {
                    addressData = (AddressItemBean) data.getSerializableExtra("address");
                    nowbuy_name.setText("收货人 : " + addressData.getName());
                    nowbuy_mb.setText(addressData.getMobile());
                    nowbuy_address.setText("收货地址 : " + addressData.getArea_name() + " " + addressData.getAddress());
                }
                break;
            case 1:
                if (GetData.renovate_user.equals("is")) {
                    getOrderInfo();
                    getMoAddress();
                }
                break;


        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity, so late callbacks do not run against a
        // destroyed screen.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Caches one row's views so recycled rows skip the findViewById lookups.
     */
    class ViewHolderXiadan {
        RoundedImageView nowbuy_listview_img;
        TextView nowbuy_listview_name;
        TextView nowbuy_listview_price;
        TextView num;
        TextView tvTips;
        TextView you_listview_sales;
        TextView tv_item_shop_di;
    }

    /**
     * Shows each product from the confirm response, built again with every getOrderInfo response.
     */
    public class XiadanListAdapter extends ArrayAdapter<NowBuyBean.ResponseDataBean.ProductInfoBean> {
        private LayoutInflater inflater;

        public XiadanListAdapter(Context context, int textViewResourceId, List<NowBuyBean.ResponseDataBean.ProductInfoBean> objects) {
            super(context, textViewResourceId, objects);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Reuses the cached holder when a recycled view is passed in, then binds image,
            // deduction, title, price, quantity, tips and standard for the item at this position.
            ViewHolderXiadan holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_nowbuy, parent, false);
                holder = new ViewHolderXiadan();
                holder.nowbuy_listview_img = (RoundedImageView) convertView.findViewById(R.id.nowbuy_listview_img);
                holder.nowbuy_listview_name = (TextView) convertView.findViewById(R.id.nowbuy_listview_name);
                holder.nowbuy_listview_price = (TextView) convertView.findViewById(R.id.nowbuy_listview_price);
                holder.num = (TextView) convertView.findViewById(R.id.num);
                holder.tvTips = convertView.findViewById(R.id.tv_tips);
                holder.you_listview_sales = (TextView) convertView.findViewById(R.id.you_listview_sales);
                holder.tv_item_shop_di = convertView.findViewById(R.id.tv_item_shop_di);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolderXiadan) convertView.getTag();
            }
            final NowBuyBean.ResponseDataBean.ProductInfoBean data = getItem(position);
            GlideUtil.getIntance().loaderCornersImg(NowBuyActivity.this, holder.nowbuy_listview_img, data.getThumb());
            holder.tv_item_shop_di.setText(Arith.div_text(data.getYou_coin(), 100.00) + "元");
            holder.nowbuy_listview_name.setText(data.getTitle());
            holder.nowbuy_listview_price.setText("¥ " + Arith.div_text(Double.valueOf(data.getPrice()), 100.00));
            holder.num.setText("×" + data.getNum());
            // The else branch matters because a recycled row may still show a tip from the product
            // it displayed before.
            if (!data.getTips().equals("")) {
                holder.tvTips.setVisibility(View.VISIBLE);
                holder.tvTips.setText(data.getTips());
            } else {
                holder.tvTips.setVisibility(View.GONE);
            }
            holder.you_listview_sales.setText(data.getStandard());
            holder.nowbuy_listview_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the image opens the product detail with FLAG_ACTIVITY_CLEAR_TOP,
                    // using the item's detail type and product id.
                    MyUtil.getInstence().openProductDetail(NowBuyActivity.this, data.getDetail_type() , data.getProduct_id(), Intent.FLAG_ACTIVITY_CLEAR_TOP);

                }
            });
            // shortSupply is written while rows are drawn, so its value depends on which rows have
            // been rendered and in what order.
            if (data.getStock().getStatus() != 2) {
                shortSupply = data.getStock().getName();
            }
            return convertView;
        }

    }
}
