/*
 * Fetches one page of the user's followed products: it posts the stored token, page number and
 * page size to the list endpoint, parses the reply with fastjson into AttentionListBean and passes
 * it to the attached view. A failed request instead reports a fixed network-error message through
 * netError, which lets the activity close its indicators.
 */
package com.fenvonix.app.youhui.attention.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.attention.entity.AttentionListBean;
import com.fenvonix.app.youhui.attention.view.AttentionListView;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class AttentionListPresenter extends BasePresenter<AttentionListView> {

    public AttentionListPresenter(AttentionListView view) {
        attachView(view);
    }

    /**
     * Callers pass 1 for the first page and increase it by one for each further page.
     */
    public void getList(int page, int num) {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtil.getToken());
        params.put("page", page);
        params.put("num", num);

        OkHttpUtil.getIntance().postHttp(BlueCall.ATTENTION_LIST, params, new StringListener() {
            @Override
            public void onSusseccData(String s) {
                AttentionListBean bean = JSON.parseObject(s, AttentionListBean.class);
                myView.getList(bean);
            }

            @Override
            public void onError(Request request, IOException e) {
              myView.netError("网络异常");
            }
        });
    }
}
