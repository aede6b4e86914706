/*
 * Follows or unfollows a product for the current user. Each method posts the product id and stored
 * token to its own endpoint and parses the reply as AttentionBean. The view is called back only
 * when the reply carries no error_code; otherwise the server's error_msg is shown. Network
 * failures show a generic message and never reach the view.
 */
package com.fenvonix.app.youhui.attention.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.attention.view.AttentionView;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.homepage.entity.AttentionBean;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class AttentionPresenter extends BasePresenter<AttentionView> {

    public AttentionPresenter(AttentionView view) {
        attachView(view);
    }

    public void attention(String productId) {
        Map<String, Object> params = new HashMap<>();
        params.put("product_id", productId);
        params.put("access_token", SharedPreferencesUtil.getToken());

        OkHttpUtil.getIntance().postHttp(BlueCall.ATTENTION, params, new StringListener() {
            @Override
            public void onSusseccData(String s) {
                AttentionBean info = JSON.parseObject(s, AttentionBean.class);
                // Success is judged only by error_code being absent; any non-null code goes to the
                // message branch, and the view is not told.
                if (info.getError_code() == null) {
                    myView.attention();
                } else {
                    IHDUtils.showMessage(info.getError_msg());
                }
            }

            @Override
            public void onError(Request request, IOException e) {
                IHDUtils.showNetErrorMessage();
            }
        });
    }

    /**
     * Same flow as attention with the unfollow endpoint; AttentionListActivity removes the pressed
     * row when unAttention fires.
     */
    public void unAttention(String productId) {
        Map<String, Object> params = new HashMap<>();
        params.put("product_id", productId);
        params.put("access_token", SharedPreferencesUtil.getToken());

        OkHttpUtil.getIntance().postHttp(BlueCall.UN_ATTENTION, params, new StringListener() {
            @Override
            public void onSusseccData(String s) {
                AttentionBean info = JSON.parseObject(s, AttentionBean.class);
                if (info.getError_code() == null) {
                    myView.unAttention();
                } else {
                    IHDUtils.showMessage(info.getError_msg());
                }
            }

            @Override
            public void onError(Request request, IOException e) {
                // The view gets no callback here, so the list keeps the row after a failed
                // unfollow.
                IHDUtils.showNetErrorMessage();
            }
        });
    }
}
