/*
 * Drives the order screens: listing orders, loading one order's details, confirming receipt,
 * cancelling a whole order or a sub-order, and querying payment status. Every method follows the
 * same path. It builds a HashMap of form fields plus the access token read from
 * SharedPreferencesUtil, posts it through the shared OkHttpUtil instance, and parses the reply
 * with fastjson into a response bean. It then calls exactly one view method: the matching result
 * callback or netError. The class keeps no fields of its own between calls, so its methods need no
 * particular call order.
 */
package com.fenvonix.app.youhui.user.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.homepage.entity.SetBean;
import com.fenvonix.app.youhui.homepage.entity.SubmitBean;
import com.fenvonix.app.youhui.user.entity.AllFormListBean;
import com.fenvonix.app.youhui.user.entity.FormDetailsBean;
import com.fenvonix.app.youhui.user.entity.OrderEntity;
import com.fenvonix.app.youhui.user.view.OrderView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class OrderPresenter extends BasePresenter<OrderView> {
    /**
     * The view is handed to attachView. The listeners below reach it later through the inherited
     * myView field.
     */
    public OrderPresenter(OrderView view) {
        attachView(view);
    }

    /**
     * Unlike the other methods here, the endpoint comes from the caller in curl, so the caller
     * chooses which list URL is posted to. The three status codes, page and num are sent exactly
     * as given.
     */
    public void getOrderLists(String curl, int payStates, int orderStatus, int logisticStatus, int page, int num) {
        Map<String, Object> params = new HashMap<>();
        params.put("pay_status", payStates);
        params.put("order_status", orderStatus);
        params.put("logistic_status", logisticStatus);
        params.put("num", num);
        params.put("page", page);
        params.put("access_token", SharedPreferencesUtil.getToken());
        OkHttpUtil.getIntance().postHttp(curl, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                AllFormListBean bean = JSON.parseObject(msg, AllFormListBean.class);
                // A null error_code means success here, as in every method of this class. A
                // non-null code forwards only error_msg, and the bean is not passed on.
                if (bean.getError_code() == null) {
                    myView.getOrderLists(bean);
                } else {
                    myView.netError(bean.getError_msg());
                }
            }

            @Override
            public void onError(Request request, IOException e) {
                // Network failures carry no detail from the IOException; the view always receives
                // the same fixed message.
                myView.netError("网络异常");
            }
        });

    }

    /**
     * Identifies one sub-order by the pair of order number and sub-order number, both sent as
     * given, and returns the result as a FormDetailsBean.
     */
    public void getOrderDetail(String orderNumber, String subOrderNumber) {
        Map<String, Object> params = new HashMap<>();
        params.put("order_number", orderNumber);
        params.put("sub_order_number", subOrderNumber);
        params.put("access_token", SharedPreferencesUtil.getToken());
        OkHttpUtil.getIntance().postHttp(BlueCall.GET_INFO, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                FormDetailsBean bean = JSON.parseObject(msg, FormDetailsBean.class);
                if (bean.getError_code() == null) {
                    myView.getOrderDetail(bean);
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
     * Posts the same order and sub-order pair to BlueCall.CONFIRM_RECEIPT. The reply is parsed as
     * a SetBean, and only its error_code is inspected here before the whole bean goes to
     * collectGoods.
     */
    public void collectGoods(String orderNumber, String subOrderNumber) {
        Map<String, Object> params = new HashMap<>();
        params.put("order_number", orderNumber);
        params.put("sub_order_number", subOrderNumber);
        params.put("access_token", SharedPreferencesUtil.getToken());
        OkHttpUtil.getIntance().postHttp(BlueCall.CONFIRM_RECEIPT, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                SetBean bean = JSON.parseObject(msg, SetBean.class);
                if (bean.getError_code() == null) {
                    myView.collectGoods(bean);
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
     * Cancels by order number alone. cancelSubOrder below also sends sub_order_number and posts to
     * a different endpoint, and both deliver an OrderEntity to their own view callback.
     */
    public void cancelOrder(String orderNumber) {
        Map<String, Object> params = new HashMap<>();
        params.put("order_number", orderNumber);
        params.put("access_token", SharedPreferencesUtil.getToken());
        OkHttpUtil.getIntance().postHttp(BlueCall.ORDER_CANCEL, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                OrderEntity bean = JSON.parseObject(msg, OrderEntity.class);
                if (bean.getError_code() == null) {
                    myView.cancelOrder(bean);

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
     * Needs both numbers, because the sub-order is named inside its parent order. The response
     * type matches cancelOrder, so the view can handle both results alike.
     */
    public void cancelSubOrder(String orderNumber, String subOrderNumber) {
        Map<String, Object> params = new HashMap<>();
        params.put("order_number", orderNumber);
        params.put("sub_order_number", subOrderNumber);
        params.put("access_token", SharedPreferencesUtil.getToken());
        OkHttpUtil.getIntance().postHttp(BlueCall.ORDER_CHILE_CANCEL, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                OrderEntity bean = JSON.parseObject(msg, OrderEntity.class);
                if (bean.getError_code() == null) {
                    myView.cancelSubOrder(bean);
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
     * Sends only the order number and token, parses the reply as a SubmitBean and passes it whole
     * to payStatus. Reading the actual status from the bean is left to the view.
     */
    public void payStatus(String orderNumber) {
        Map<String, Object> params = new HashMap<>();
        params.put("order_number", orderNumber);
        params.put("access_token", SharedPreferencesUtil.getToken());
        OkHttpUtil.getIntance().postHttp(BlueCall.GET_PAY_STATUS, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                SubmitBean bean = JSON.parseObject(msg, SubmitBean.class);
                if (bean.getError_code() == null) {
                    myView.payStatus(bean);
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
