/*
 * Requests the banner list for a named page block and forwards it to GetBannerView. getBanner
 * sends the block name and parses the reply into BannerEntity. When the error code is null, it
 * delivers the list to myView; otherwise the server's error message or a fixed network notice is
 * shown.
 */
package com.fenvonix.app.youhui.newHome.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.newHome.entity.BannerEntity;
import com.fenvonix.app.youhui.newHome.view.GetBannerView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class GetBannerPresenter extends BasePresenter<GetBannerView> {

    /**
     * These are ready-made block values for getBanner, and each is sent verbatim as the block
     * parameter.
     */
    public static final String BANNER_HOME = "index";
    public static final String BANNER_Taobao = "taobao_index";

    public GetBannerPresenter(GetBannerView view) {
        this.attachView(view);
    }

    public void getBanner(String block) {
        Map<String, Object> params = new HashMap<>();
        // Unlike the optional fields in the other presenters, block is put without a null check.
        params.put("block", block);
        OkHttpUtil.getIntance().postHttp(BlueCall.GET_BANNER_BY_BLOCK, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                BannerEntity bean = JSON.parseObject(msg, BannerEntity.class);
                if (bean.getError_code() == null) {
                    myView.getBanner(bean.getResponse_data().getLists());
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
