/*
 * Asks the server whether a newer client exists: getVersion posts the current version code and,
 * once the reply is parsed, either hands the whole result to the attached view or shows a toast.
 * The view must be attached through the constructor before any call, because the callbacks reach
 * it through myView.
 */
package com.fenvonix.app.youhui.welcome.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.LogUtil;
import com.fenvonix.app.youhui.welcome.bean.GetVersionBean;
import com.fenvonix.app.youhui.welcome.view.GetVersionView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class GetVersionPresenter extends BasePresenter<GetVersionView> {
    public GetVersionPresenter(GetVersionView view) {
        attachView(view);
    }

    public void getVersion(int code) {
        Map<String, Object> params = new HashMap<>();
        params.put("client_version_code",code);
        OkHttpUtil.getIntance().postHttp(BlueCall.GET_VERSION, params, new StringListener() {
            @Override
            public void onSusseccData(String data) {
                LogUtil.d(data);
                GetVersionBean getVersionBean = JSON.parseObject(data,GetVersionBean.class);
                // A null error_code is the only success signal; any non-null value sends the
                // server's error_msg to a toast, and the view is not called.
                if (getVersionBean.getError_code()==null){
                    myView.getVersion(getVersionBean);
                }else {
                    IHDUtils.showMessage(getVersionBean.getError_msg());
                }
            }

            @Override
            public void onError(Request call, IOException e) {
                IHDUtils.showMessage("网络异常");
            }
        });
    }
}
