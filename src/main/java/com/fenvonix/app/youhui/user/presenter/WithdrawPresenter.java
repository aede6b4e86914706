/*
 * Backs the withdrawal flow. Each of the eight public methods posts the stored access token plus
 * its own fields through the shared OkHttpUtil instance and hands the parsed bean to the matching
 * WithdrawView method. The requests are independent and the presenter keeps no state between them,
 * so the view decides their order. Seven methods treat a null error_code as success and otherwise
 * pass error_msg to netError, while createCode forwards its bean unchecked. Every transport
 * failure gives netError the same fixed message.
 */
package com.fenvonix.app.youhui.user.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.user.entity.GetPayPasswordBean;
import com.fenvonix.app.youhui.user.entity.HasPayBean;
import com.fenvonix.app.youhui.user.entity.WithdrawBean;
import com.fenvonix.app.youhui.user.view.WithdrawView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class WithdrawPresenter extends BasePresenter<WithdrawView> {

    public WithdrawPresenter(WithdrawView myView) {
        this.attachView(myView);
    }

    // 获取绑定的账户
    public void getBount() {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtil.getToken());
        OkHttpUtil.getIntance().postHttp(BlueCall.GET_IS_ALREADY_BOUND, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                // WithdrawBean is shared by six of these responses, so which of its fields matter
                // is set by the view method that receives it, not by the type.
                WithdrawBean bean = JSON.parseObject(msg, WithdrawBean.class);
                // error_code is checked only for null, so any value the server sets, including 0,
                // counts as a failure.
                if (bean.getError_code() == null) {
                    myView.getBount(bean);
                } else {
                    myView.netError(bean.getError_msg());
                }
            }

            @Override
            public void onError(Request request, IOException e) {
                // The IOException is not inspected, so timeouts and unreachable hosts look the
                // same to the view.
                myView.netError("网络异常");
            }
        });
    }

    // 获取可提现金额
    public void getCanMoney() {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtil.getToken());
        OkHttpUtil.getIntance().postHttp(BlueCall.GET_CAN_PROVIDE_MONEY, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                WithdrawBean bean = JSON.parseObject(msg, WithdrawBean.class);
                if (bean.getError_code() == null) {
                    myView.getCanMoney(bean);
                } else {
                    myView.netError(bean.getError_msg());
                }
            }

            @Override
            public void onError(Request request, IOException e) {
                myView.netError("网络异常");
            }
        });
    }

    /**
     * Like getBount and getCanMoney, this sends only the token, so the result depends solely on
     * the logged-in account.
     */
    public void getDefaultAccount() {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtil.getToken());
        OkHttpUtil.getIntance().postHttp(BlueCall.GET_GET_DEFAULT_ACCOUNT, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                WithdrawBean bean = JSON.parseObject(msg, WithdrawBean.class);
                if (bean.getError_code() == null) {
                    myView.getDefaultAccount(bean);
                } else {
                    myView.netError(bean.getError_msg());
                }
            }

            @Override
            public void onError(Request request, IOException e) {
                myView.netError("网络异常");
            }
        });
    }

    /**
     * money is put as a double, while apply() sends it as a String. The map holds Object values,
     * so both are accepted here, and how each is written into the request is up to OkHttpUtil.
     * None of the five fields is checked here, so whatever the caller passes reaches the server as
     * is.
     */
    public void getApply(double money, String type, String name, String number, String passwordCode) { // 带参数进行 post 请求
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtil.getToken());
        params.put("money", money);
        params.put("type", type);
        params.put("name", name);
        params.put("number", number);
        params.put("password_code", passwordCode);
        OkHttpUtil.getIntance().postHttp(BlueCall.GET_APPLY, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                WithdrawBean bean = JSON.parseObject(msg, WithdrawBean.class);
                if (bean.getError_code() == null) {
                    myView.getApply(bean);
                } else {
                    myView.netError(bean.getError_msg());
                }
            }

            @Override
            public void onError(Request request, IOException e) {
                myView.netError("网络异常");
            }
        });
    }

    public void hasPayPassword() {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtil.getToken());
        OkHttpUtil.getIntance().postHttp(BlueCall.HAS_PAY_PASSWORD, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                // HasPayBean replaces WithdrawBean here, and its error fields are read the same
                // way.
                HasPayBean bean = JSON.parseObject(msg, HasPayBean.class);
                if (bean.getError_code() == null) {
                    myView.hasPayPassword(bean);
                } else {
                    myView.netError(bean.getError_msg());
                }
            }

            @Override
            public void onError(Request request, IOException e) {
                myView.netError("网络异常");
            }
        });
    }

    /**
     * Sends the raw password with a type to CREATE_CODE. The resulting bean goes to createPay even
     * when the server returns an error_code, so the view has to check it itself.
     */
    public void createCode(String password, final String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtil.getToken());
        params.put("password", password);
        params.put("type", type);
        OkHttpUtil.getIntance().postHttp(BlueCall.CREATE_CODE, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                GetPayPasswordBean bean = JSON.parseObject(msg, GetPayPasswordBean.class);
                myView.createPay(bean);
            }

            @Override
            public void onError(Request request, IOException e) {
                myView.netError("网络异常");
            }
        });
    }

    /**
     * Unlike getApply, this targets GET_EDIT_ALIPAY with an existing withdraw_id and passes
     * counter_fee. money is a String here, e.g. "100.00" rather than 100.0.
     */
    public void apply(String withdraw_id, String money, String name, String number, String passwordCode, String counter_fee) { // 带参数进行 post 请求
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtil.getToken());
        params.put("withdraw_id", withdraw_id);
        params.put("money", money);
        params.put("name", name);
        params.put("number", number);
        params.put("password_code", passwordCode);
        // counter_fee is sent exactly as the caller computed it, since this presenter does no fee
        // arithmetic.
        params.put("counter_fee", counter_fee);
        OkHttpUtil.getIntance().postHttp(BlueCall.GET_EDIT_ALIPAY, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                WithdrawBean bean = JSON.parseObject(msg, WithdrawBean.class);
                if (bean.getError_code() == null) {
                    myView.apply(bean);
                } else {
                    myView.netError(bean.getError_msg());
                }
            }

            @Override
            public void onError(Request request, IOException e) {
                myView.netError("网络异常");
            }
        });
    }

    /**
     * Fetches configuration with only the token, and the result reaches the view as another
     * WithdrawBean.
     */
    public void getConfig() {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtil.getToken());
        OkHttpUtil.getIntance().postHttp(BlueCall.CONFIG, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                WithdrawBean bean = JSON.parseObject(msg, WithdrawBean.class);
                if (bean.getError_code() == null) {
                    myView.getConfig(bean);
                } else {
                    myView.netError(bean.getError_msg());
                }
            }

            @Override
            public void onError(Request request, IOException e) {
                myView.netError("网络异常");
            }
        });
    }
}
