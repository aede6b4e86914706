/*
 * Asks the server whether the physical store is open for the current token and routes the answer
 * either to the view or to a toast. A response whose error_code is null counts as success and goes
 * to PhysicalStoreView.isOpen. Any non-null code shows the server's error_msg instead, and a
 * transport failure shows a fixed network-error toast.
 */
package com.fenvonix.app.youhui.physicalStore.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.physicalStore.entity.StoreIsOpenEntity;
import com.fenvonix.app.youhui.physicalStore.view.PhysicalStoreView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class PhysicalStorePresenter extends BasePresenter<PhysicalStoreView> {


    public PhysicalStorePresenter(PhysicalStoreView myView) {
        attachView(myView);
    }

    /**
     * Sends only the access token, read at call time; the result is delivered later through the
     * listener.
     */
    public void isOpen(){

        Map<String,Object> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtil.getToken());
        OkHttpUtil.getIntance().postHttp(BlueCall.CHECK_IS_OPEN,params,new StringListener(){
            @Override
            public void onSusseccData(String data) {

                StoreIsOpenEntity mBean = JSON.parseObject(data,StoreIsOpenEntity.class);
                // A null error_code is the success marker, and any present code, whatever its
                // value, takes the toast branch.
                if (mBean.getError_code()==null){

                    myView.isOpen(mBean);
                }else {
                    // The view is not called on a server error, so it only hears about the open
                    // state on success.
                    IHDUtils.showMessage(mBean.getError_msg());
                }

            }

            @Override
            public void onError(Request request, IOException e) {
                IHDUtils.showMessage("网络异常");
            }
        });
    }
}
