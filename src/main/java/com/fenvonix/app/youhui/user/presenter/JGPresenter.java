/*
 * Registers the signed-in user with JPush and then starts the view's conRY step. getJGToken posts
 * the token to get_token and parses the reply into a ChangeShopCatBean. On a null error code it
 * sets the JPush alias to the returned user id and then calls conRY. Errors and request failures
 * are shown through IHDUtils instead of the view.
 */
package com.fenvonix.app.youhui.user.presenter;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.homepage.entity.ChangeShopCatBean;
import com.fenvonix.app.youhui.user.view.RYView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;
import com.fenvonix.app.youhui.utils.jpush.TagAliasOperatorHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 获取融云token
 */
public class JGPresenter extends BasePresenter<RYView> {
    public JGPresenter(RYView view) {
        attachView(view);
    }

    /**
     * context is final so the callback can hand it to JPushInterface.setAlias after the reply
     * arrives.
     */
    public void getJGToken(final Context context) {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtil.getToken());
        //网络请求
        OkHttpUtil.getIntance().postHttp(BlueCall.get_token, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                ChangeShopCatBean info = JSON.parseObject(msg, ChangeShopCatBean.class);
                if (info.getError_code() == null) {
                    // The alias is set before conRY is called. On success, response_data must be
                    // present, or this line throws a NullPointerException.
                    // TagAliasOperatorHelper.sequence is passed as the JPush sequence number for
                    // this alias operation.
                    JPushInterface.setAlias(context, TagAliasOperatorHelper.sequence, info.getResponse_data().getUser_id());
                    //连接融云服务器
                    myView.conRY();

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
}
