/*
 * Loads the report screen's basic data and passes the whole parsed GetBasicDataBean to the
 * attached view. getBasicData posts only the stored access token to BlueCall.GET_BASIC_DATA and
 * parses the reply with fastjson. A null error code means success. Server errors and transport
 * failures show the same fixed network-exception message, so the server's error text never
 * appears.
 */
package com.fenvonix.app.youhui.report.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.report.entity.GetBasicDataBean;
import com.fenvonix.app.youhui.report.view.ReportView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class ReportPresenter extends BasePresenter<ReportView> {

    public ReportPresenter(ReportView myView) {
        super();
        this.attachView(myView);
    }

    public void getBasicData() {
        Map map=new HashMap();
        map.put("access_token",SharedPreferencesUtil.getToken());

        OkHttpUtil.getIntance().postHttp(BlueCall.GET_BASIC_DATA, map, new StringListener() {
            @Override
            public void onSusseccData(String data) {
                GetBasicDataBean bean=JSON.parseObject(data,GetBasicDataBean.class);
                if (bean.getError_code()==null){
                    // Unlike the freeze-amount presenter, the view receives the full bean rather
                    // than just its response_data.
                    myView.getBasicData(bean);
                }else {
                    IHDUtils.showMessage("网络异常");
                }
            }

            @Override
            public void onError(Request request, IOException e) {
                IHDUtils.showMessage("网络异常");
            }
        });
    }
}
