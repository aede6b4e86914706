/*
 * Loads mall data for MallView through two independent requests, both carrying the stored access
 * token. getData posts to the mall-list endpoint and passes the parsed lists to the view's
 * getData. getSingleMall posts one mall_id and passes that mall's response_data to the view's
 * getSingleMall. Each reply is parsed with fastjson and counts as success only when error_code is
 * null. Otherwise error_msg, or the fixed network message, goes to IHDUtils.showMessage, so the
 * view never hears of a failure.
 */
package com.fenvonix.app.youhui.mall.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.mall.entity.GetSingleMallEntity;
import com.fenvonix.app.youhui.mall.entity.MallEntity;
import com.fenvonix.app.youhui.mall.view.MallView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class MallPresenter extends BasePresenter<MallView> {
    public MallPresenter(MallView mallView) {
        attachView(mallView);
    }

    public void getData(){
        Map<String,Object> params=new HashMap<>();
        params.put("access_token", SharedPreferencesUtil.getToken());
        OkHttpUtil.getIntance().postHttp(BlueCall.GET_MALL_LISTS,params, new StringListener() {
            @Override
            public void onSusseccData(String response) {
                MallEntity bean=JSON.parseObject(response, MallEntity.class);
                if (bean.getError_code()==null){
                    myView.getData(bean.getResponse_data().getLists());
                }else {
                    IHDUtils.showMessage(bean.getError_msg());
                }
            }
            @Override
            public void onError(Request request, IOException e) {
                IHDUtils.showMessage("网络异常");
            }
        });
    }
    /**
     * mall_id is sent unchanged, and its result arrives on its own callback, so this call and
     * getData may finish in either order.
     */
    public void getSingleMall(String mall_id){
        Map<String,Object> params=new HashMap<>();
        params.put("access_token", SharedPreferencesUtil.getToken());
        params.put("mall_id",mall_id);
        OkHttpUtil.getIntance().postHttp(BlueCall.GET_SINGLE_MALL_URL,params, new StringListener() {
            @Override
            public void onSusseccData(String response) {
                GetSingleMallEntity bean = JSON.parseObject(response, GetSingleMallEntity.class);
                // Uses the same success rule as getData: only a null error_code reaches the view.
                if (bean.getError_code()==null){
                    myView.getSingleMall(bean.getResponse_data());
                }else {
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
