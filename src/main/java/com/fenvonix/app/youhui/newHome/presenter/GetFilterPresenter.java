/*
 * Fetches the list of filter conditions and hands it to GetFilterView. getFilter posts an empty
 * parameter map and parses the reply into FilterEntity. When the error code is null, it passes
 * response_data's list to myView.getFilterData. A non-null code shows the server's error_msg, and
 * a network failure shows a fixed notice.
 */
package com.fenvonix.app.youhui.newHome.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.newHome.entity.FilterEntity;
import com.fenvonix.app.youhui.newHome.view.GetFilterView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class GetFilterPresenter extends BasePresenter<GetFilterView> {

    public GetFilterPresenter(GetFilterView view) {
        this.attachView(view);
    }

    public void getFilter() {
        Map<String, Object> params = new HashMap<>();
        // No arguments are sent, so repeated calls post identical requests.
        OkHttpUtil.getIntance().postHttp(BlueCall.GET_FILTER_CONDITIONS, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                FilterEntity bean = JSON.parseObject(msg, FilterEntity.class);
                if (bean.getError_code() == null) {
                    myView.getFilterData(bean.getResponse_data().getLists());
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
