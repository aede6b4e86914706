/*
 * Checks with the server whether an activity is open and reports the answer to GetIsOpenView along
 * with the entry that prompted the check. getIsOpenData posts an empty map and parses
 * ActivityIsOpenEntity. On a null error code it calls myView.getIsOpenData with response_data and
 * the caller's item; errors show a message instead.
 */
package com.fenvonix.app.youhui.newHome.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.newHome.entity.ActivityIsOpenEntity;
import com.fenvonix.app.youhui.newHome.entity.TabHomeActivityEntity;
import com.fenvonix.app.youhui.newHome.view.GetIsOpenView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class GetIsOpenPresenter extends BasePresenter<GetIsOpenView> {

    public GetIsOpenPresenter(GetIsOpenView view) {
        this.attachView(view);
    }

    public void getIsOpenData(TabHomeActivityEntity.ResponseDataBean.DeductibleAreaBean item) {
        // item is not sent. It is captured by the callback and handed back unchanged, so the view
        // receives the answer paired with the DeductibleAreaBean it was asked about.
        Map<String, Object> params = new HashMap<>();
        OkHttpUtil.getIntance().postHttp(BlueCall.GET_ACTIVITY_IS_OPEN, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                ActivityIsOpenEntity bean = JSON.parseObject(msg, ActivityIsOpenEntity.class);
                if (bean.getError_code() == null) {
                    myView.getIsOpenData(bean.getResponse_data(), item);
                } else {
                    IHDUtils.showMessage(bean.getError_msg());
                }
            }

            @Override
            public void onError(Request request, IOException e) {
                IHDUtils.showMessage("网络异常");
            }
        });
    }

}
