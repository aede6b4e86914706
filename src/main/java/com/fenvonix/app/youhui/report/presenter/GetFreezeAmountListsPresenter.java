/*
 * Requests one page of frozen-amount list entries and hands the result to the attached view.
 * getData posts the stored access token, page index and page size through the shared OkHttpUtil
 * client, then parses the string reply with fastjson into FreezeAmountListsBean. A null error code
 * counts as success, and only the response_data part reaches the view. A server error shows the
 * server's own error_msg, and a transport failure shows a fixed network-error message.
 */
package com.fenvonix.app.youhui.report.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.report.entity.FreezeAmountListsBean;
import com.fenvonix.app.youhui.report.view.GetFreezeAmountListsView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class GetFreezeAmountListsPresenter extends BasePresenter<GetFreezeAmountListsView> {

    public GetFreezeAmountListsPresenter(GetFreezeAmountListsView myView) {
        super();
        // attachView stores the view that the response callback later reaches as myView.
        this.attachView(myView);
    }

    public void getData(final int page, int num) {
        Map map = new HashMap();
        map.put("access_token", SharedPreferencesUtil.getToken());
        map.put("page", page);
        map.put("num", num);

        OkHttpUtil.getIntance().postHttp(BlueCall.FREEZE_AMOUNT_LISTS, map, new StringListener() {
            @Override
            public void onSusseccData(String data) {
                FreezeAmountListsBean bean = JSON.parseObject(data, FreezeAmountListsBean.class);
                if (bean.getError_code() == null) {
                    myView.getData(bean.getResponse_data());
                } else {
                    IHDUtils.showMessage(bean.getError_msg());
                }
            }

            @Override
            public void onError(Request request, IOException e) {
                IHDUtils.showMessage("网络错误");
            }
        });
    }
}
